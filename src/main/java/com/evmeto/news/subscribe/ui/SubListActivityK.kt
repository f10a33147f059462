/*
 * Hosts one SubListFragmentK inside a screen with a back-button toolbar and passes it the Column
 * taken from the launch extras. initView reads column when it builds the fragment's arguments, so
 * getBundleExtras has to run first, or the fragment gets a default Column. onPause and onDestroy
 * reach into the fragment's mSubAda to pause and stop playback. isVideoFull, set through
 * changeFullFlag, decides whether Back first returns to portrait or leaves the screen.
 * hideOrShowToolbar switches between the toolbar and fullscreen.
 */
package com.evmeto.news.subscribe.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evmeto.news.R
import com.evmeto.news.base.BaseActivity
import com.evmeto.news.bean.Column
import com.evmeto.news.util.NetworkUtils
import com.galvovex.common.util.VersionJudgeUtils

class SubListActivityK: BaseActivity(), View.OnClickListener {
    /**
     * Replaced by the "column" extra in getBundleExtras. Its columnName is the screen title.
     */
    var column = Column()
    /**
     * Set in initView. The lifecycle hooks below check it for null before touching its adapter.
     */
    var fragment: SubListFragmentK? = null
    /**
     * Only changeFullFlag writes it. onKeyDown reads it when Back is pressed.
     */
    var isVideoFull: Boolean = false

    override fun setDarkModeTheme(): Int {
        return R.style.TopicDetailTheme_Dark
    }

    override fun setNormalModeTheme(): Int {
        return R.style.TopicDetailTheme
    }

    override fun onNetConnected(currentNetType: NetworkUtils.NetType?) {

    }

    override fun initView() {
        // The window flags and setStatusBar are applied only when VersionJudgeUtils.API21()
        // returns true.
        if (VersionJudgeUtils.API21()) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.setStatusBar()
        }
        findViewById<ImageView>(R.id.img_left_navagation_back).setOnClickListener(this)
        var fm1 = supportFragmentManager
        val transaction = fm1.beginTransaction()
        // A new fragment replaces whatever is in fl_sub_list_container, carrying the column value
        // as it stands at this moment.
        fragment = SubListFragmentK()
        val bundle = Bundle()
        bundle.putBoolean("isHomeLeft", true)
        bundle.putSerializable("column", column)
        fragment!!.arguments = bundle
        transaction.replace(R.id.fl_sub_list_container, fragment!!)
        transaction.commit()

    }

    override fun getBundleExtras(extras: Bundle?) {
        // The default column is kept when the key is missing.
        if (extras!!.containsKey("column")) {
            column = extras.get("column") as Column
        }

    }

    override fun initData() {

    }

    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    override fun canBackFinish(): Boolean {
        return false
    }

    override fun ActivityTitle(): String {
        return column.columnName
    }

    override fun isHideNavigation(): Boolean {
        return false
    }

    override fun onNetDisConnect() {

    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_sub_list_k
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.img_left_navagation_back -> onBackPressed()
        }

    }


    override fun onPause() {
        super.onPause()
        // The pause runs only when both the adapter and braviZo exist, and after super.onPause.
        if (fragment?.mSubAda != null && fragment!!.mSubAda!!.braviZo != null) {
            fragment!!.mSubAda?.braviZo!!.HideSurfaceViewAndPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // stopLastPlayer runs after super.onDestroy, and only if the fragment has an adapter.
        if (fragment?.mSubAda != null) {
            fragment?.mSubAda?.stopLastPlayer()
        }
    }

    /**
     * The toolbar is hidden exactly when FLAG_FULLSCREEN is set: true shows the toolbar and clears
     * the flag, false hides it and adds the flag.
     */
    fun hideOrShowToolbar(isShow: Boolean) {
        if (isShow) {
            (findViewById<RelativeLayout>(R.id.toorbar_back_lay)).visibility = View.VISIBLE
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        } else {
            (findViewById<RelativeLayout>(R.id.toorbar_back_lay)).visibility = View.GONE
            /*隐藏状态栏*/
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    //同时为视频多加了一个返回键
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // In fullscreen the first Back only forces portrait and clears the flag, and a
                    // second Back then calls onBackPressed. Both branches consume the event by
                    // returning true.
                    if (isVideoFull) {
                        //如果是全屏，先切换屏幕
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                        isVideoFull = false
                    } else {
                        //直接返回
                        onBackPressed()
                    }
                    return true
                }

            }
        }
        // Other keys, and calls with a null event, fall through to the default handling.
        return super.onKeyDown(keyCode, event)
    }

    fun changeFullFlag(isFull: Boolean) {
        this.isVideoFull = isFull
    }

}
