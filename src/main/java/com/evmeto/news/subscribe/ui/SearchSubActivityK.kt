/*
 * Searches the subscription columns of one group and lets the user follow or unfollow the results.
 * The group id `cid` comes from the launch extras. The query comes from the edit text, through the
 * IME search key or the search icon. `SubSearchPresenterImlK` is given `cid`, `uid` and the text,
 * and answers with JSON in `searchSubColumnsView`, which rebuilds `dataList` for
 * `SubExpListAdapterK`. Follow requests arrive as sticky EventBus events that set `selectId` and
 * `type`, check login and phone binding, then call `subColFollow`, with `clickState` letting one
 * request through at a time. Later state events either toggle a row's `state` or re-run the
 * current search, so EventBus is registered in `initView` and unregistered in `onDestroy`.
 */
package com.evmeto.news.subscribe.ui

import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.base.BaseActivity
import com.evmeto.news.common.MessageEvent
import com.evmeto.news.common.TokenUtils
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon
import com.evmeto.news.subscribe.adapter.SubExpListAdapterK
import com.evmeto.news.subscribe.bean.FolSubscribeBean
import com.evmeto.news.subscribe.bean.SearchSubscribeBean
import com.evmeto.news.subscribe.presenter.SubFollowPresenterIml
import com.evmeto.news.subscribe.presenter.SubSearchPresenterImlK
import com.evmeto.news.subscribe.view.SearchSubViewK
import com.evmeto.news.subscribe.view.SubFollowViewK
import com.evmeto.news.util.CursorUtil
import com.evmeto.news.util.NetworkUtils
import com.evmeto.news.util.SoftInputManager
import com.evmeto.news.util.StringUtils
import com.evmeto.news.widget.ListViewOfNews
import com.evmeto.news.widget.TypefaceEditText
import com.evmeto.news.widget.TypefaceTextView
import com.galvovex.common.util.Loger
import com.galvovex.common.util.VersionJudgeUtils
import com.hjq.toast.ToastUtils
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view for both the search and the follow presenters. The loading, error and network
 * callbacks have empty bodies, so every visible result state is set in `searchSubColumnsView`.
 */
class SearchSubActivityK : BaseActivity(), SearchSubViewK, SubFollowViewK,
    TextView.OnEditorActionListener {
    override fun setDarkModeTheme(): Int {
        return R.style.MyAppThemeDark
    }

    override fun setNormalModeTheme(): Int {
        return R.style.MyAppTheme
    }

    override fun showLoading() {

    }

    /**
     * Null until `initData` builds it over `dataList`, so calls made before then go through `?.`
     * and do nothing.
     */
    var adapter: SubExpListAdapterK? = null
    var subSearchImlK: SubSearchPresenterImlK? = null
    /**
     * Column id of the latest follow request from `subRecAddEV`. It is sent by `subColFollow` and
     * matched against each row's "id" in `subFreshRecState`.
     */
    var selectId: String = ""

    /**
     * Has three outcomes. A non-empty, successful response with columns shows the list. A
     * successful response with no columns, a failed response, or an empty string shows the error
     * layout instead. If parsing returns null, nothing on screen changes.
     */
    override fun searchSubColumnsView(str: String) {

        if (str != "") {
            subSearchBean = SearchSubscribeBean.objectFromData(str)
            if (subSearchBean != null) {
                if (subSearchBean.isSuccess) {
                    if (dataList != null) {
                        // Cleared only on a successful response so repeated searches don't append.
                        // On a failed response the old rows stay in `dataList`, but the list view
                        // is hidden.
                        dataList.clear()
                    }
                    if (subSearchBean.subCols != null && subSearchBean.subCols.size > 0) {
                        for (cols in subSearchBean.subCols) {
                            // Each column becomes a string map. For example, `columnID` 12 is
                            // stored as "12", and `isIsSubscribed` is stored as "true" or "false",
                            // the form `subFreshRecState` compares against.
                            val map = HashMap<String, String>()
                            map["id"] = "" + cols.columnID
                            map["url"] = "" + cols.imgUrl
                            map["name"] = "" + cols.columnName
                            map["context"] = "" + cols.description
                            map["state"] = "" + cols.isIsSubscribed
                            map["columnStyle"] = cols.columnStyle
                            dataList.add(map)
                        }
                        // One notify after every map is added, then the list is shown and the
                        // error layout and sort header are hidden.
                        adapter?.notifyDataSetChanged()
                        findViewById<LinearLayout>(R.id.layout_error).visibility = View.GONE
                        //当前页头部显示区域
                        findViewById<View>(R.id.sub_more_sort_lay).visibility = View.GONE//隐藏graphic
                        //列表显示区域
                        findViewById<ListViewOfNews>(R.id.sub_more_lv).visibility = View.VISIBLE//显示list
                    } else {
                        findViewById<LinearLayout>(R.id.layout_error).visibility = View.VISIBLE
                        // With `themeGray` 1, saturation 0 turns the error image grayscale. The
                        // same step is repeated in each error branch.
                        if (themeData.themeGray == 1) {
                            val matrixpic = ColorMatrix()
                            matrixpic.setSaturation(0f)//设置饱和度
                            findViewById<ImageView>(R.id.view_error_iv).colorFilter =
                                (ColorMatrixColorFilter(matrixpic))//颜色处理
                        }
                        //当前页头部显示区域
                        findViewById<View>(R.id.sub_more_sort_lay).visibility = View.GONE//隐藏graphic
                        //列表显示区域
                        findViewById<ListViewOfNews>(R.id.sub_more_lv).visibility = View.GONE//隐藏list
                        // Here `view_error_tv` keeps whatever text it already has; only the toast
                        // says there are no results.
                        ToastUtils.show("暂无相关订阅号信息!")
                    }
                } else {
                    findViewById<LinearLayout>(R.id.layout_error).visibility = View.VISIBLE
                    if (themeData.themeGray == 1) {
                        val matrixpic = ColorMatrix()
                        matrixpic.setSaturation(0f)//设置饱和度
                        findViewById<ImageView>(R.id.view_error_iv).colorFilter =
                            (ColorMatrixColorFilter(matrixpic))//颜色处理
                    }
                    // A failed response shows `sub_search_no_data` and toasts the server's `msg`.
                    findViewById<TypefaceTextView>(R.id.view_error_tv).text =
                        resources.getString(R.string.sub_search_no_data)
                    //当前页头部显示区域
                    findViewById<View>(R.id.sub_more_sort_lay).visibility = View.GONE//隐藏graphic
                    //列表显示区域
                    findViewById<ListViewOfNews>(R.id.sub_more_lv).visibility = View.GONE
                    ToastUtils.show(subSearchBean.msg)
                }
            }
        } else {
            // An empty response string shows `sub_no_data` instead.
            findViewById<LinearLayout>(R.id.layout_error).visibility = View.VISIBLE
            if (themeData.themeGray == 1) {
                val matrixpic = ColorMatrix()
                matrixpic.setSaturation(0f)//设置饱和度
                findViewById<ImageView>(R.id.view_error_iv).colorFilter =
                    (ColorMatrixColorFilter(matrixpic))//颜色处理
            }
            findViewById<TypefaceTextView>(R.id.view_error_tv).text =
                resources.getString(R.string.sub_no_data)
            //当前页头部显示区域
            findViewById<View>(R.id.sub_more_sort_lay).visibility = View.GONE//隐藏graphic
            //列表显示区域
            findViewById<ListViewOfNews>(R.id.sub_more_lv).visibility = View.GONE
            ToastUtils.show("暂无相关订阅号信息!")
        }

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String?) {

    }

    override fun showException(msg: String?) {

    }

    override fun showNetError() {

    }

    /**
     * Starts as an empty bean so the property is non-null before the first response.
     */
    var subSearchBean = SearchSubscribeBean()
    var softInputManager: SoftInputManager? = null
    /**
     * Set once a follow request's first result succeeds, and read in `onDestroy`.
     */
    var isSubFol: Boolean = false//是否订阅栏目

    /**
     * Registration happens here because the sticky subscribers below depend on it. The
     * `isRegistered` check avoids registering twice.
     */
    override fun initView() {
        //注册事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        if (VersionJudgeUtils.API21()) {
            val window: Window = window//获取窗口
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // The translucent flag is added and then cleared, and bar-background drawing is
            // enabled, so `statusBarColor` takes effect with the theme's `dialogColor`.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = dialogColor
        }
    }

    /**
     * Empty when there is no account; the account's uid otherwise.
     */
    var uid: String = ""
    /**
     * Both null and "" block every search path.
     */
    var cid: String? = ""
    /**
     * The keyboard helper and editor listener are bound to the input before the presenter and
     * adapter are created. The search icon depends on both being present.
     */
    override fun initData() {
        //获取uid
        uid = if (getAccountInfo() != null) "" + getAccountInfo()!!.uid else ""
        //初始化键盘控制物料
        softInputManager = SoftInputManager.from(findViewById(R.id.sub_more_search_tv))
        //监听键盘回车键事件结构体
        findViewById<TypefaceEditText>(R.id.sub_more_search_tv).setOnEditorActionListener(this)
        CursorUtil.setCursorDrawableColor(findViewById(R.id.sub_more_search_tv), dialogColor)
        //设置输入框光标显示
        if (VersionJudgeUtils.API28()) {
            // Posted so focus and the keyboard are requested after the view is attached.
            findViewById<TypefaceEditText>(R.id.sub_more_search_tv).post {
                findViewById<TypefaceEditText>(R.id.sub_more_search_tv).requestFocus()
                softInputManager?.show()
            }
        }
        // Runs before the click listener is set, so this click does not trigger the error-hiding
        // handler.
        findViewById<TypefaceEditText>(R.id.sub_more_search_tv).performClick()//输入框显示光标
        // Tapping the input hides any error layout left by the previous search.
        findViewById<TypefaceEditText>(R.id.sub_more_search_tv).setOnClickListener {
            //出错则隐藏
            findViewById<LinearLayout>(R.id.layout_error).visibility = View.GONE
        }
        //初始化订阅模块初始化
        subSearchImlK = SubSearchPresenterImlK(this)
        //初始化适配器
        adapter = SubExpListAdapterK(dataList, this, this)
        findViewById<ListViewOfNews>(R.id.sub_more_lv).adapter = adapter
        // Hides the keyboard, then searches only when both the text and `cid` are non-empty.
        // Unlike the IME path, it does not clear `dataList` first.
        findViewById<ImageView>(R.id.sub_more_search_iv).setOnClickListener {
            //隐藏软键盘
            if (softInputManager != null && softInputManager != null) {
                softInputManager!!.hide()
            }
            if (!findViewById<TypefaceEditText>(R.id.sub_more_search_tv).text.toString()
                    .equals("") && cid != null && !cid.equals("")
            ) subSearchImlK?.getSearSubColumnsData(
                cid!!,
                uid,
                findViewById<TypefaceEditText>(R.id.sub_more_search_tv).text.toString()
            )
        }
    }

    override fun onNetConnected(netType: NetworkUtils.NetType?) {

    }

    override fun onNetDisConnect() {

    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_sub_more
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    override fun getBundleExtras(extras: Bundle?) {
        // A missing "cid" extra leaves `cid` null, which disables searching.
        cid = extras?.getString("cid")
    }

    override fun ActivityIsBackUp(): Boolean {
        // Hides the keyboard on back and returns true.
        if (softInputManager != null && softInputManager != null) {
            softInputManager!!.hide()
        }
        return true
    }

    override fun ActivityTitle(): String {
        return resources.getString(R.string.sub_search_title)
    }


    /**
     * Passed to the adapter in `initData`. Rows are cleared, added or edited in place, and each
     * change is followed by `notifyDataSetChanged`.
     */
    var dataList: ArrayList<HashMap<String, String>> = ArrayList()

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters before posting, so this activity never receives its own
        // `SubRecStateMessEvent`. The post is sticky, so a subscriber that registers later still
        // gets it.
        EventBus.getDefault().unregister(this)
        if (isSubFol) {
            EventBus.getDefault().postSticky(MessageEvent.SubRecStateMessEvent(type, true))
        }
    }

    var subFollowImlK: SubFollowPresenterIml? = null
    /**
     * Re-reads `uid` in case login changed. `subFollowImlK` is created in `subRecAddEV` right
     * before this call; if it were null, nothing would be sent.
     */
    override fun subColFollow() {
        uid = if (getAccountInfo() != null) "" + getAccountInfo()!!.uid else ""
        subFollowImlK?.subColFollow(uid, selectId, type, TokenUtils.getDeviceID(),
            object : CallBackListener<String> {
                override fun onStart() {

                }

                override fun onSuccess(result: String?) {
                    // Only a non-empty result is parsed and resets `clickState`.
                    if (result != null && result != "") {

                        subFolBean = FolSubscribeBean.objectFromData(result)
                        if (subFolBean != null && subFolBean != null) {
                            // 只检查第一个栏目的订阅结果
                            for (subCol in subFolBean.cids) {
                                if (subCol.isSuccess) {
                                    isSubFol = true
                                    EventBus.getDefault()
                                        .postSticky(MessageEvent.SubRecFreshStateME(true))
                                }
                                break
                            }
                        }
                        // Re-enables follow requests once a response has been handled.
                        clickState = true
                    }
                }

                // A failure also re-enables requests and shows `sub_dy_fail`.
                override fun onFail(result: String) {
                    clickState = true
                    ToastUtils.show(resources.getString(R.string.sub_dy_fail))
                }
            })
    }

    /**
     * True when no follow request is in flight. `subRecAddEV` sets it false when sending; the
     * callbacks set it true again.
     */
    var clickState: Boolean = true
    var isAdd: Boolean = false
    /**
     * "1" follows and "0" unfollows, taken from the event's `isAdd`. It is also carried in the
     * sticky event posted from `onDestroy`.
     */
    var type: String = "1"
    var subFolBean = FolSubscribeBean()

    /**
     * Delivered on the main thread, including a sticky event posted before registration. Every
     * path removes the sticky event, so it is not redelivered.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subRecAddEV(subRecAddMessEvent: MessageEvent.SubRecAddMessEvent) {

        isAdd = subRecAddMessEvent.isAdd
        selectId = subRecAddMessEvent.colsId
        Loger.e("====subRecAddEV====" + subRecAddMessEvent.isAdd, "========" + subRecAddMessEvent.colsId)
        if (isAdd) {
            type = "1"
        } else {
            type = "0"
        }
        if (readApp.isLogins) {
            //手机号绑定强制绑定功能
            if (getAccountInfo() != null && getAccountInfo()!!.getuType() > 0 && StringUtils.isBlank(
                    getAccountInfo()!!.mobile
                ) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone
            ) {
                val options = Bundle()
                options.putBoolean("isBingPhone", true)
                options.putBoolean("isChangePhone", false)
                OneKeyLoginCommon(mContext as Activity, mContext, options, true)
                EventBus.getDefault().removeStickyEvent(subRecAddMessEvent)
                return
            }

            // A new follow presenter is created for each event before the guarded call.
            subFollowImlK = SubFollowPresenterIml(this)
            if (clickState) {
                subColFollow()
                clickState = false
            }

        } else {
            // A user who is not logged in gets the login flow, and the follow request is dropped.
            OneKeyLoginCommon(this as Activity, mContext, null)
        }

        EventBus.getDefault().removeStickyEvent(subRecAddMessEvent)
    }

    /**
     * Consumes only `IME_ACTION_SEARCH` by returning true; other actions return false and keep
     * their default handling.
     */
    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        var flag: Boolean = false
        when (i) {
            EditorInfo.IME_ACTION_SEARCH -> {
                flag = true
                // The list is cleared before the new query, and the adapter is told at once.
                if (dataList != null) {
                    dataList.clear()
                    adapter?.notifyDataSetChanged()
                }
                if (softInputManager != null && softInputManager != null) {
                    softInputManager!!.hide()
                }
                if (!findViewById<TypefaceEditText>(R.id.sub_more_search_tv).text.toString()
                        .equals("") && cid != null && !cid.equals("")
                ) subSearchImlK?.getSearSubColumnsData(
                    cid!!,
                    uid,
                    findViewById<TypefaceEditText>(R.id.sub_more_search_tv).text.toString()
                )
            }
        }
        return flag
    }

    /**
     * Flips `state` on every row whose "id" equals `selectId`. For example, "false" becomes
     * "true", and any value other than "true" also becomes "true". This sticky event is not
     * removed here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecState(event: MessageEvent.SubSortStateMessEvent) {
        Loger.e("====subFreshRecState====", "====SearchSubActivityK====" + event.state)
        if (event.state) {
            dataList.forEach {
                if (it["id"] == selectId){
                    it["state"] = if (it["state"] == "true") "false" else "true"
                }
            }
            adapter?.notifyDataSetChanged()
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun subFreshRecBackState(event: MessageEvent.SubRecStateMessEvent) {
        Loger.e("====subFreshRecBackState====", "====SearchSubActivityK====" + event.state)
        // A true state re-runs the current query so subscription flags are reloaded. The presenter
        // is created if this arrives while `subSearchImlK` is still null, and the same text and
        // `cid` checks apply.
        if (event.state) {
            //获取uid
            uid = if (getAccountInfo() != null) "" + getAccountInfo()!!.uid else ""
            if (subSearchImlK == null) {
                //初始化订阅模块初始化
                subSearchImlK = SubSearchPresenterImlK(this)
            }
            if (!findViewById<TypefaceEditText>(R.id.sub_more_search_tv).text.toString()
                    .equals("") && cid != null && !cid.equals("")
            ) subSearchImlK?.getSearSubColumnsData(
                cid!!,
                uid,
                findViewById<TypefaceEditText>(R.id.sub_more_search_tv).text.toString()
            )
        }

    }

}
