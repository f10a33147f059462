package com.evmeto.news.home.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.sharesdk.framework.PlatformActionListener
import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.activites.ui.MyActivitesContainerActivity
import com.evmeto.news.audio.download.DownloadActivity
import com.evmeto.news.baoliao.ui.BaoLiaoActivity
import com.evmeto.news.base.BaseActivity
import com.evmeto.news.base.BaseFragment
import com.evmeto.news.bean.NewColumn
import com.evmeto.news.common.reminder.ReminderProgressUtils
import com.evmeto.news.creation.views.CreationUserActivity
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.home.presenter.AESCrypt
import com.evmeto.news.home.ui.adapter.UserHorizontalAdapter
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity
import com.evmeto.news.jifenMall.CreditActivity
import com.evmeto.news.memberCenter.ui.MyMemberCenterActivity
import com.evmeto.news.memberCenter.view.LoginView
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon
import com.evmeto.news.political.ui.MyPoliticalListActivity
import com.evmeto.news.push.PushHistoryListActivity
import com.evmeto.news.socialHub.MySocialActivity
import com.evmeto.news.systemMsg.SystemMsgActivity
import com.evmeto.news.topicPlus.ui.MyTopicPlusHomeActivity
import com.evmeto.news.util.StringUtils
import com.hjq.toast.ToastUtils
import java.security.GeneralSecurityException

/**
 * This is the user-centre screen. It routes taps on the horizontal shortcut list, the paged tab
 * grid and the header to the matching activities, and counts each tap for analytics.
 */
class HomeUserCenterFragmentKNew : BaseFragment(), View.OnClickListener, LoginView, PlatformActionListener {
    companion object {
        @JvmField
        var msgName = "消息"
    }

    /**
     * This stays null until the header is bound. The credit shortcut dereferences it with !!.
     */
    var user_header_jifen_tv: TextView? = null

    // Runs once the horizontal list has been laid out, so its width is known
    private fun setupHorizontalScroll(horizontalScollView: RecyclerView) {
        // The width is read before the layout manager is set and passed to the adapter. If the
        // view has not been measured yet, this is 0.
        val width = horizontalScollView.width
        val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        horizontalScollView.layoutManager = linearLayoutManager
        val userHorizontalAdapter = UserHorizontalAdapter(horizontalScrollList, mContext, width)
        horizontalScollView.adapter = userHorizontalAdapter
        userHorizontalAdapter.setOnItemClickListener { view, i, bean ->
            val function = bean.function
            val iconName = bean.icon
            // Items are recognised by a substring of their icon name, so the cert check runs
            // before the credit check. Everything else falls to the generic branch.
            if (iconName.contains("icon_tab_cert")) {
                // Rapid repeated taps are ignored, so two activities are not opened for one
                // gesture.
                if (!ViewUtil.isFastDoubleClick()) {
                    val intent = Intent()
                    val bundle = Bundle()
                    if (readApp.isLogins && accountInfo != null) {
                        var uid2 = accountInfo.getUid()
                        val sid2 = "YOUR_SID"
                        try {
                            // The base address has "api/" removed, so the path hangs off the host
                            // root. The sign is the AES encryption of sid followed by uid, with no
                            // separator. If encrypt throws, no "url" extra is stored, yet the web
                            // activity is still started.
                            bundle.putString("url", "https://config.example/api/".replace("api/", "") + "wenjuan/myCoupon?sid=$sid2&uid=$uid2&sign=" + AESCrypt.encrypt("YOUR_AES_KEY", sid2 + uid2))
                        } catch (e: GeneralSecurityException) {
                            e.printStackTrace()
                        }
                        // 我的兑换券
                        bundle.putString("columnName", getString(R.string.my_duanhuanquan))
                        intent.putExtras(bundle)
                        intent.setClass(mContext, HomeServiceWebViewActivity::class.java)
                        startActivity(intent)
                        (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_duihuanquan)
                    } else {
                        OneKeyLoginCommon(activity, context, null)
                    }
                }
            } else if (iconName.contains("icon_tab_credit")) {
                // The credit icon reuses the click handler of the header points view, so both
                // entry points behave the same. The view must be set before this item can be
                // tapped.
                user_header_jifen_tv!!.performClick()
            } else {
                if (!ViewUtil.isFastDoubleClick()) {
                    val intent = Intent()
                    val bundle = Bundle()
                    if (readApp.isLogins && accountInfo != null) {
                        accountInfo.getUid()
                        try {
                            bundle.putString("url", function)
                        } catch (e: GeneralSecurityException) {
                            e.printStackTrace()
                        }
                        bundle.putString("columnName", bean.name)
                        intent.putExtras(bundle)
                        // These addresses are opened by StringUtils itself, so no intent is
                        // started here. The click is still counted below.
                        if (StringUtils.isMaiLeJiFenUrl(function)) {
                            StringUtils.isMaiLeJiFenUrl(function, mContext, true, null)
                        } else {
                            // Matching is by substring of the configured function value, checked
                            // in this order. Anything unmatched opens the generic web page with
                            // the function value as the URL.
                            if (function.contains("duiba")) {
                                intent.setClass(mContext, CreditActivity::class.java)
                                startActivity(intent)
                            } else if (function.contains("小鹅通")) {
                                // This replaces the "url" put earlier with the configured home
                                // page. putExtras must run again because the earlier call copied
                                // the bundle into the intent before this change.
                                bundle.putString("url", readApp.configresponse.getXiaoe().getApp_home_url())
                                intent.putExtras(bundle)
                                intent.setClass(mContext, XiaoETongWebViewActivity::class.java)
                                startActivity(intent)
                            } else {
                                intent.setClass(mContext, HomeServiceWebViewActivity::class.java)
                                startActivity(intent)
                            }
                        }
                        (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", bean.name)
                    } else {
                        OneKeyLoginCommon(activity, context, null)
                    }
                }
            }
        }
    }

    private fun onHomeTabSelected(viewPager: ViewPager, parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The same grid position maps to different list entries depending on the page. On any page
        // after the first, the index is shifted by item_grid_num. For example, if item_grid_num is
        // 8 and the pager is on page 1, position 2 reads homeTopTabBeanList[10].
        val addCount = if (viewPager.currentItem > 0) {
            item_grid_num
        } else
            0
        // The position must stay within the list once the offset is added. Otherwise this throws.
        val homeTabBean = homeTopTabBeanList[position + addCount]
        var intent = Intent()
        val bundle = Bundle()

        // Tabs are told apart only by their left name, compared with the configured names in this
        // order. The first match wins, and a name matching none does nothing.
        if (homeTabBean.getLeftName() == creationName) {//创作中心
            // Most entries need a logged-in user with account info. Otherwise the one-key login
            // flow starts with isRedirectLogin set, whereas the horizontal list starts it with no
            // bundle.
            if (readApp.isLogins && accountInfo != null) {
                intent.setClass(mContext, CreationUserActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", "创作中心")
            } else {
                val bundle1 = Bundle()
                bundle1.putBoolean("isRedirectLogin", true)
                OneKeyLoginCommon(activity, context, bundle1)
            }
        } else if (homeTabBean.getLeftName() == msgName) {//消息
            if (readApp.isLogins && accountInfo != null) {
                intent.setClass(mContext, SystemMsgActivity::class.java)
                bundle.putString("title", msgName)
                intent.putExtras(bundle)
                startActivity(intent)
                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg)
            } else {
                val bundle1 = Bundle()
                bundle1.putBoolean("isRedirectLogin", true)
                OneKeyLoginCommon(activity, context, bundle1)
            }
        } else if (homeTabBean.getLeftName() == socialName) {//社交中心

            if (readApp.isLogins && accountInfo != null) {
                intent.setClass(mContext, MySocialActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_soical)
            } else {
                val bundle1 = Bundle()
                bundle1.putBoolean("isRedirectLogin", true)
                OneKeyLoginCommon(activity, context, bundle1)
            }
        } else if (homeTabBean.getLeftName() == collectName) {//我的收藏
            if (readApp.isLogins && accountInfo != null) {
                intent.setClass(mContext, MyMemberCenterActivity::class.java)
                bundle.putInt("mctype", 4)
                intent.putExtras(bundle)
                startActivity(intent)
                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_collect)
            } else {
                val bundle1 = Bundle()
                bundle1.putBoolean("isRedirectLogin", true)
                OneKeyLoginCommon(activity, context, bundle1)
            }
        } else if (homeTabBean.getLeftName() == commentName) {//我的评论
            if (readApp.isLogins && accountInfo != null) {
                intent.setClass(mContext, MyMemberCenterActivity::class.java)
                bundle.putInt("mctype", 1)
                intent.putExtras(bundle)
                startActivity(intent)
                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interactionmy_my_comment)
            } else {
                val bundle1 = Bundle()
                bundle1.putBoolean("isRedirectLogin", true)
                OneKeyLoginCommon(activity, context, bundle1)
            }
        } else if (homeTabBean.getLeftName() == tougaoName) {//我要爆料
            // A new report cannot be opened while an earlier one is still uploading; the user gets
            // a toast instead. This entry does not require login.
            if (!ReminderProgressUtils.getInstance().getisSubmiting()) {
                if (!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, BaoLiaoActivity::class.java)
                    intent.putExtra("isHomeLeft", true)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    (activity as BaseActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao)
                }
            } else {
                ToastUtils.show(resources.getString(R.string.baoliao_uploading_waiting))
            }
        } else if (homeTabBean.getLeftName() == pushName) {//我的推送
            // The push history is the only entry here that opens without a login check.
            intent = Intent()
            intent.setClass(mContext, PushHistoryListActivity::class.java)
            startActivity(intent)
            (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_push))
        } else if (homeTabBean.getLeftName() == downloadName) {//我的下载
            if (readApp.isLogins && accountInfo != null) {
                intent = Intent()
                intent.setClass(mContext, DownloadActivity::class.java)
                startActivity(intent)
                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", "我的下载")
            } else {
                val bundle1 = Bundle()
                bundle1.putBoolean("isRedirectLogin", true)
                OneKeyLoginCommon(activity, context, bundle1)
            }
        } else if (homeTabBean.getLeftName() == activiteName) {//我的活动
            if (readApp.isLogins && accountInfo != null) {
                intent = Intent()
                intent.setClass(mContext, MyActivitesContainerActivity::class.java);
                startActivity(intent)
                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_activity))
            } else {
                val bundle1 = Bundle()
                bundle1.putBoolean("isRedirectLogin", true)
                OneKeyLoginCommon(activity, context, bundle1)
            }

        } else if (homeTabBean.leftName == huatiName) {//我的话题
            if (readApp.isLogins && accountInfo != null) {
                intent = Intent()
                bundle.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus)
                bundle.putString("myTopicTitle", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus)
                intent.putExtras(bundle)
                intent.setClass(mContext, MyTopicPlusHomeActivity::class.java)
                startActivity(intent)
                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus)
            } else {
                val bundle1 = Bundle()
                bundle1.putBoolean("isRedirectLogin", true)
                OneKeyLoginCommon(activity, context, bundle1)
            }
        } else if (homeTabBean.leftName == askName) {//我的问政
            if (readApp.isLogins && accountInfo != null) {
                val uId = accountInfo.getUid()
                val scid = "YOUR_SID"
                try {
                    // This follows the same signing scheme as the coupon link. The sid value is
                    // also sent as the sc parameter.
                    bundle.putString("url", "https://config.example/api/".replace("api/", "") + "my_ask?sid=$scid&sc=$scid&uid=$uId&sign=" + AESCrypt.encrypt("YOUR_AES_KEY", scid + uId))
                } catch (e: GeneralSecurityException) {
                    e.printStackTrace()
                }
                bundle.putString("columnName", getString(R.string.my_ask))
                intent.putExtras(bundle)
                intent.setClass(mContext, HomeServiceWebViewActivity::class.java)
                startActivity(intent)
                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_ask)
            } else {
                val bundle1 = Bundle()
                bundle1.putBoolean("isRedirectLogin", true)
                OneKeyLoginCommon(activity, context, bundle1)
            }
        } else if (homeTabBean.leftName == askPoliticalName) {//我的政务
            if (readApp.isLogins && accountInfo != null) {
                intent = Intent()
                // The political list receives a NewColumn built here rather than one from the
                // column list. Its title is set to the same string as columnName.
                val newColumn = NewColumn()
                newColumn.columnName = getString(R.string.my_political)
                newColumn.columnID = -1
                bundle.putString("columnName", getString(R.string.my_political))
                bundle.putBoolean("isMyPolitical", true)
                bundle.putSerializable("column", newColumn)
                intent.putExtras(bundle)
                intent.setClass(mContext, MyPoliticalListActivity::class.java)
                startActivity(intent)
                (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_political))

            } else {
                val bundle1 = Bundle()
                bundle1.putBoolean("isRedirectLogin", true)
                OneKeyLoginCommon(activity, context, bundle1)
            }
        }
    }

    private fun onUserHeaderClick(it: View) {
        // Header taps are forwarded to the name view so they share its click handling.
        user_header_name_tv!!.performClick()
    }
}
