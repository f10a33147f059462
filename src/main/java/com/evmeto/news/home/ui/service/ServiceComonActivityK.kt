/*
 * Hosts one of six content fragments in a single container, chosen by the "style" string passed in
 * the launching extras. getBundleExtras stores the style, the column name, the whole extras bundle
 * and the topic detail type. initData then builds the fragments and commits one replace into
 * R.id.service_comon_fl, and ActivityTitle shows the column name. The style and topicDetailType
 * only take effect if getBundleExtras has run before initData.
 */
package com.evmeto.news.home.ui.service

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.evmeto.news.R
import com.evmeto.news.askbarPlus.ui.AskBarPlusColumnListFragment
import com.evmeto.news.base.BaseActivity
import com.evmeto.news.home.ui.newsFragments.NewsColumnListFragment
import com.evmeto.news.home.ui.political.HomePoliticalFragment
import com.evmeto.news.topicPlus.ui.TopicPlusColumnListFragment
import com.evmeto.news.util.NetworkUtils
import com.galvovex.common.util.VersionJudgeUtils

class ServiceComonActivityK : BaseActivity() {

    /**
     * Key from the extras that picks the fragment; null or an unmatched value leaves the container
     * empty.
     */
    var style: String? = null
    var bundle: Bundle? = null
    var thisColumnName: String? = null
    var manager: FragmentManager? = null
    var transaction: FragmentTransaction? = null
    /**
     * Defaults to 2, the same fallback getBundleExtras uses when the extra is missing, and is
     * passed to the topic fragment's constructor.
     */
    var topicDetailType = 2

    override fun setDarkModeTheme(): Int {
        return R.style.MyAppThemeDark
    }

    override fun setNormalModeTheme(): Int {
        return R.style.MyAppTheme
    }

    override fun initView() {
        // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it off, which together with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the statusBarColor below take effect.
        if (VersionJudgeUtils.API21()) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor =dialogColor
        }
    }

    override fun onNetConnected(netType: NetworkUtils.NetType?) {

    }
    override fun initData() {

        manager = supportFragmentManager
        transaction = manager!!.beginTransaction();


        // All six fragments are created on every call, though at most one is attached; the topic
        // fragment takes topicDetailType at construction.
        val serviceClassifyFragmentK = HomeServiceClassifyFragmentK()
        val serviceFragment = HomeServiceFragment()
        val homeSunShineFragment = NewsColumnListFragment()
        val homePoliticalFragment = HomePoliticalFragment();
        val askBarFragemnt = AskBarPlusColumnListFragment()
        val topicFragment = TopicPlusColumnListFragment(topicDetailType)
        // Each branch replaces whatever is in the container; only the "直播" branch passes the
        // stored extras bundle on as fragment arguments.
        if(style != null){
            when (style) {
                "服务" -> transaction!!.replace(R.id.service_comon_fl, serviceFragment)
                "服务分类" -> transaction!!.replace(R.id.service_comon_fl, serviceClassifyFragmentK)
                "政情" -> transaction!!.replace(R.id.service_comon_fl, homePoliticalFragment)
                "直播" ->{
                    homeSunShineFragment.setArguments(bundle)
                    transaction!!.replace(R.id.service_comon_fl, homeSunShineFragment)
                }
                "问答+" -> transaction!!.replace(R.id.service_comon_fl, askBarFragemnt)
                "话题+" -> transaction!!.replace(R.id.service_comon_fl, topicFragment)
            }
        }
        // Committed even when no branch matched, in which case the transaction is empty and the
        // container shows nothing.
        transaction!!.commit()
    }

    override fun onNetDisConnect() {
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_service_comon
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    override fun getBundleExtras(extras: Bundle?) {
        // extras!! throws if the activity was started without extras; style and columnName keep
        // their previous values when their keys are absent.
        if (extras!!.containsKey("style")) {
            style = extras.getString("style")
        }
        if (extras.containsKey("columnName")) {
            thisColumnName = extras.getString("columnName")
        }

        // The full extras are kept, not just the style, so the "直播" fragment can read them as its
        // arguments.
        bundle = extras;
        topicDetailType = extras.getInt("topicDetailType", 2);
    }

    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    override fun ActivityTitle(): String {
        // Throws if the extras had no columnName key, since thisColumnName is then still null.
        return thisColumnName!!
    }
}
