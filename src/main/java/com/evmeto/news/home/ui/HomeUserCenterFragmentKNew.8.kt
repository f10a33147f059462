package com.evmeto.news.home.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView

import cn.sharesdk.framework.PlatformActionListener

import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.baoliao.ui.BaoLiaoActivity
import com.evmeto.news.base.BaseActivity
import com.evmeto.news.base.BaseFragment
import com.evmeto.news.common.TokenUtils
import com.evmeto.news.common.reminder.ReminderProgressUtils
import com.evmeto.news.digital.epaper.ui.EpapaerActivity
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity
import com.evmeto.news.jifenMall.CreditActivity
import com.evmeto.news.memberCenter.ui.AboutActivity
import com.evmeto.news.memberCenter.ui.MyMemberCenterActivity
import com.evmeto.news.memberCenter.ui.SettingActivity
import com.evmeto.news.memberCenter.view.LoginView
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon
import com.evmeto.news.search.ui.SearchNewsActivity
import com.evmeto.news.sharesdk.HeaderUrlUtils
import com.evmeto.news.systemMsg.SystemMsgActivity
import com.evmeto.news.util.StringUtils
import com.hjq.toast.ToastUtils

import java.io.Serializable

/**
 * User-center fragment. It also serves as the click listener, the login view and the ShareSDK
 * platform callback.
 */
class HomeUserCenterFragmentKNew : BaseFragment(), View.OnClickListener, LoginView,
    PlatformActionListener {

    // Handles clicks on the left-menu items by matching the item's name against the configured menu names
    private val olderVersionItemClickListener = object : AdapterView.OnItemClickListener {

        // Dispatches a left-menu click to the page whose configured name equals the clicked item's
        // leftName. Most branches record the click for analytics after starting the page.
        override fun onItemClick(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // The adapter position runs one ahead of homeTabBeanList, so item n of the list is
            // reported at position n + 1. A click reported at position 0 would index -1 and throw
            // IndexOutOfBoundsException.
            val homeBean = homeTabBeanList[position - 1]
            val intent = Intent()
            val bundle = Bundle()
            // Items are matched by their display name against names from the config, not by id or
            // position. The first equal name in this chain wins, so if two configured names are
            // the same, the later branch can never run. A name that matches nothing does nothing.
            if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen) { //判断是否是我的积分
                // Both the login flag and a non-null accountInfo are required. Otherwise the
                // one-key login flow starts with isRedirectLogin set.
                if (readApp.isLogins && accountInfo != null) {
                    val bundle2 = Bundle()
                    val uid = ReaderApplication.getInstace().accountInfo.uid
                    val sid = "zwbd"
                    // For example, a uid of 12 gives headerUrl + "/myScore?uid=12&sid=zwbd". The
                    // uid is concatenated as is, without URL encoding.
                    val url =
                        HeaderUrlUtils.getInstance().headerUrl + "/myScore?uid=" + uid + "&sid=" + sid
                    bundle2.putString("url", url)
                    bundle2.putString(
                        "isInviteCode",
                        "1"
                    )
                    bundle2.putBoolean(
                        "isMall",
                        true
                    )
                    //点击积分商城添加参数
                    bundle2.putString(
                        "columnName",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen
                    )
                    intent.putExtras(bundle2)
                    intent.setClass(
                        activity,
                        HomeInviteCodeWebViewActivity::class.java
                    )
                    //点击积分商城埋点
                    (getActivity() as BaseActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_left_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen
                    )
                    startActivity(intent)
                } else {
                    val bundleLogin = Bundle()
                    bundleLogin.putBoolean("isRedirectLogin", true)
                    OneKeyLoginCommon(getActivity(), context, bundleLogin)
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao) { // 举报
                // Repeated taps within the fast-double-click window are ignored here. The points
                // and in-site message branches start their activity without this guard.
                if (!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, ReportActivity::class.java)
                    // Target, ID and type are all "0", so the report is not tied to any content
                    // item.
                    bundle.putString("target", "0")
                    bundle.putString("targetID", "0")
                    bundle.putString("targetType", "0")
                    intent.putExtras(bundle)
                    startActivity(intent)
                    //点击举报埋点
                    (getActivity() as BaseActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao
                    )
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen) { // 积分商城
                if (!ViewUtil.isFastDoubleClick()) {
                    val custom_jifen_link_url =
                        readApp.configBean.UserCenterSetting.custom_jifen_link_url
                    // A non-empty custom link takes priority over both shops below. When
                    // isMaiLeJiFenUrl returns true, this method starts no activity itself. The
                    // click is still recorded in all three paths, because the analytics call sits
                    // after the if chain.
                    if (!StringUtils.isEmpty(custom_jifen_link_url)) {
                        val intentCustom = Intent()
                        val bundleCustom = Bundle()
                        bundleCustom.putString(
                            "columnName",
                            ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen
                        )
                        bundleCustom.putString("url", custom_jifen_link_url)
                        intentCustom.putExtras(bundleCustom)
                        intentCustom.setClass(
                            context!!,
                            HomeServiceWebViewActivity::class.java
                        )
                        startActivity(intentCustom)
                    } else if (StringUtils.isMaiLeJiFenUrl(
                            "home", activity, true, null
                        )
                    ) {
                    } else {
                        intent.setClass(mContext, CreditActivity::class.java)
                        intent.putExtra(
                            "url",
                            if (readApp != null && readApp.configresponse != null) readApp.configresponse.duibaMallUrl else null
                        )
                        // bundle is still empty in this branch, so only the url extra is carried.
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                    //点击我的积分兑吧商城埋点
                    (getActivity() as BaseActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen
                    )
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName) { // 有赞商城
                if (!ViewUtil.isFastDoubleClick()) {
                    // Opening the shop requires privacy consent. Without it, the privacy dialog is
                    // shown instead, and only when the host is a BaseActivity.
                    if (readApp.isAgreePrivacy) {
                        intent.setClass(mContext, YouZanBasicActivity::class.java)
                        startActivity(intent)
                        //有赞商城点击埋点
                        (getActivity() as BaseActivity).AnalysisColumnClickCount(
                            "left_function",
                            "home_tab_select_click",
                            ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName
                        )
                    } else if (activity is BaseActivity) {
                        (activity as BaseActivity).showPrivacyDialog()
                        (activity as BaseActivity).setmOnPrivacyClickListener { isAllow ->
                            (activity as BaseActivity).materialPrivacyDialog = null
                            // Allowing only initialises the SDK; it does not open the shop. The
                            // user has to tap the item again, and that tap passes the
                            // isAgreePrivacy check.
                            if (isAllow) {
                                (activity as BaseActivity).initSDKMethod()
                            }
                        }
                    }
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active) { // 我的活动
                if (!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, MyInteractionActivity::class.java)
                    // The interaction extra is optional. It is only added when interactionEntity
                    // has been loaded.
                    if (interactionEntity != null) {
                        intent.putExtra("interaction", interactionEntity as Serializable)
                    }
                    startActivity(intent)
                    //点击我的活动埋点
                    (getActivity() as BaseActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active
                    )
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment) { // 我的评论
                if (!ViewUtil.isFastDoubleClick()) {
                    if (readApp.isLogins && accountInfo != null) {
                        intent.setClass(mContext, MyMemberCenterActivity::class.java)
                        // mctype selects the page in MyMemberCenterActivity: 1 here for comments,
                        // 4 in the collection branch.
                        bundle.putInt(
                            "mctype",
                            1)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        //点击我的评论埋点
                        (getActivity() as BaseActivity).AnalysisColumnClickCount(
                            "left_function",
                            "home_tab_select_click",
                            ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment
                        )
                    } else {
                        // Unlike the points and message branches, this login call passes a null
                        // bundle, so isRedirectLogin is not set.
                        OneKeyLoginCommon(getActivity(), context, null)
                    }
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_zhanneixin) { // 站内信
                if (readApp.isLogins && accountInfo != null) {
                    intent.setClass(mContext, SystemMsgActivity::class.java)
                    // The page title is the configured menu name itself.
                    bundle.putString("title", homeBean.leftName)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    //点击站内信埋点
                    (getActivity() as BaseActivity).AnalysisColumnClickCount(
                        "my_interaction",
                        "my_interaction_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg
                    )
                } else {
                    val bundleLogin = Bundle()
                    bundleLogin.putBoolean("isRedirectLogin", true)
                    OneKeyLoginCommon(getActivity(), context, bundleLogin)
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect) { // 我的收藏
                if (!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, MyMemberCenterActivity::class.java)
                    bundle.putInt(
                        "mctype",
                        4)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    //点击我的收藏埋点
                    (getActivity() as BaseActivity).AnalysisColumnClickCount(
                        "tab_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect
                    )
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search) { // 搜索
                if (!ViewUtil.isFastDoubleClick()) {
                    // columnId "0" is passed as a string, not an int.
                    intent.putExtra("columnId", "0")
                    intent.setClass(mContext, SearchNewsActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    //点击搜索埋点
                    (getActivity() as BaseActivity).AnalysisColumnClickCount(
                        "tab_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search
                    )
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager) { // 电子报
                if (!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, EpapaerActivity::class.java)
                    // leftOrTab "1" and isHomeLeft mark the paper as opened from the left menu,
                    // and isBackVisible shows a back button.
                    bundle.putString("leftOrTab", "1")
                    bundle.putBoolean("isHomeLeft", true)
                    bundle.putBoolean("isBackVisible", true)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    //点击电子报埋点
                    (getActivity() as BaseActivity).AnalysisColumnClickCount(
                        "tab_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager
                    )
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao) { // 爆料
                // A report that is still uploading blocks a new one. This check runs before the
                // double-click guard, so every tap during an upload shows the toast.
                if (!ReminderProgressUtils.getInstance().getisSubmiting()) {
                    if (!ViewUtil.isFastDoubleClick()) {
                        intent.setClass(mContext, BaoLiaoActivity::class.java)
                        intent.putExtra("isHomeLeft", true)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        //点击爆料埋点
                        (getActivity() as BaseActivity).AnalysisColumnClickCount(
                            "tab_function",
                            "home_tab_select_click",
                            ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao
                        )
                    }
                } else {
                    ToastUtils.show(resources.getString(R.string.baoliao_uploading_waiting))
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting) { // 设置
                if (!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, SettingActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    //点击设置埋点
                    (getActivity() as BaseActivity).AnalysisColumnClickCount(
                        "tab_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting
                    )
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_about) { // 关于
                if (!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, AboutActivity::class.java)
                    startActivity(intent)
                    //点击关于埋点
                    (getActivity() as BaseActivity).AnalysisColumnClickCount(
                        "tab_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_about
                    )
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan) { //扫码
                if (!ViewUtil.isFastDoubleClick()) {
                    // The camera permission dialog uses this text as its message. The same text,
                    // together with intent and bundle, goes to OlderVersionSwitchCallback, which
                    // does the follow-up work once the dialog resolves.
                    val string = mContext.resources.getString(R.string.camera_can)
                    (activity as BaseActivity).showPermissionDialog(string, OlderVersionSwitchCallback(intent, this@HomeUserCenterFragmentKNew, bundle, string), Manifest.permission.CAMERA)
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_yaoqing) {
                if (!ViewUtil.isFastDoubleClick()) {
                    val bundle2 = Bundle()
                    // Invite data falls back to an empty code and a count of 0 when accountInfo is
                    // null. This branch does not require login.
                    var code = ""
                    var num = 0
                    if (accountInfo != null) {
                        accountInfo.uid
                        code = accountInfo.inviteCode
                        num = accountInfo.inviteNum
                    }
                    // The invite URL is built from the code and count only. The uid is not passed.
                    val url = TokenUtils.getInviteCodeUrl(code, num)
                    bundle2.putString("url", url)
                    bundle2.putString(
                        "columnName",
                        resources.getString(R.string.share_invite_code)
                    )
                    bundle2.putString(
                        "isInviteCode",
                        "1"
                    )
                    intent.putExtras(bundle2)
                    intent.setClass(
                        mContext,
                        HomeInviteCodeWebViewActivity::class.java
                    )
                    startActivity(intent)
                }
            }
        }
    }

    companion object
}
