/*
 * Builds the home screen's side panel: a header with the user's avatar, name and score plus
 * third-party login buttons, above a list of menu rows read from configuration. initViewsAndEvents
 * parses the configured rows into HomeTabBeans and hands the visible ones to UserCenterAdapterK.
 * It then inflates the header through olderVersionSwitch, which also registers the fragment with
 * EventBus, and fills the header from the stored account. A social login runs through onClick
 * (privacy consent and install checks), then authorize (ShareSDK showUser), then onComplete, then
 * dealThirdPartyLoginSuccess (LoginPresenterImpl), and ends in loginComplete, which caches the
 * account and posts a sticky LoginInfoMessageEvent. Sticky score, avatar, login and logout events
 * all end in refreshLoginInfo, which picks one of three header layouts. The header view fields
 * stay null until olderVersionSwitch has run, so any code that touches them must run after it.
 */
package com.evmeto.news.home.ui

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import cn.sharesdk.facebook.Facebook
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat

import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.baoliao.ui.BaoLiaoActivity
import com.evmeto.news.base.BaseActivity
import com.evmeto.news.base.BaseFragment
import com.evmeto.news.common.JifenBehaviorService
import com.evmeto.news.common.MapUtils
import com.evmeto.news.common.MessageEvent
import com.evmeto.news.common.TokenUtils
import com.evmeto.news.common.reminder.ReminderProgressUtils
import com.evmeto.news.digital.epaper.ui.EpapaerActivity
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.home.ui.adapter.UserCenterAdapterK
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity
import com.evmeto.news.jifenMall.CreditActivity
import com.evmeto.news.memberCenter.beans.Account
import com.evmeto.news.memberCenter.beans.AccountBaseInfo
import com.evmeto.news.memberCenter.presenter.LoginPresenterImpl
import com.evmeto.news.memberCenter.ui.AboutActivity
import com.evmeto.news.memberCenter.ui.MyMemberCenterActivity
import com.evmeto.news.memberCenter.ui.SettingActivity
import com.evmeto.news.memberCenter.view.LoginView
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon
import com.evmeto.news.search.ui.SearchNewsActivity
import com.evmeto.news.sharesdk.HeaderUrlUtils
import com.evmeto.news.socialHub.SocialDataCommon
import com.evmeto.news.systemMsg.SystemMsgActivity
import com.evmeto.news.util.IsInstallClientUtils
import com.evmeto.news.util.LocationUtil
import com.evmeto.news.util.StringUtils
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl
import com.evmeto.news.widget.WaveView
import com.evmeto.news.widget.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.common.util.ColorFilterUtils
import com.galvovex.common.util.Loger
import com.google.gson.Gson
import com.hjq.toast.ToastUtils

import java.io.Serializable
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @desc 侧边栏
 */
class HomeUserCenterFragmentK : BaseFragment(), View.OnClickListener, LoginView, PlatformActionListener {
    /**
     * The ListView header inflated by olderVersionSwitch; it is kept so that the next switch can
     * remove it before adding a new one.
     */
    var headerView: View? = null
    /**
     * These view fields point into the current headerView and are bound again each time
     * olderVersionSwitch inflates a header.
     */
    var user_header_facebook_iv: ImageView? = null
    var user_header_name_tv: TextView? = null
    var user_header_url_iv: ImageView? = null
    var user_header_jifen_tv: TextView? = null
    var header_shadow_img: ImageView? = null
    var header_shadow_tv: TextView? = null
    var name_right_tag: ImageView? = null
    /**
     * Three header states that refreshLoginInfo keeps exclusive: the logged-in layout, the
     * new-style logged-out layout and the no-login layout, with exactly one of them VISIBLE after
     * each call.
     */
    var user_header_login_lay: LinearLayout? = null
    var user_header_new_login_lay: LinearLayout? = null
    var user_header_no_login_lay: LinearLayout? = null
    val TAG = "HomeUserCenterFragmentK"
    /**
     * Codes carried by the MessageEvent posts in onComplete, onError and onCancel, so receivers
     * can tell a login in progress from a cancelled, failed or completed authorization.
     */
    val MSG_LOGIN = 2
    val MSG_AUTH_CANCEL = 3
    val MSG_AUTH_ERROR = 4
    val MSG_AUTH_COMPLETE = 5
    /**
     * Holds every parsed menu row, shown or hidden, so they can be sorted together before
     * filtering.
     */
    var homeTabBeanListTemp = ArrayList<HomeTabBean>()
    /**
     * The visible rows in sorted order; this same list object is given to the adapter, and the
     * item click handler indexes it.
     */
    var homeTabBeanList = ArrayList<HomeTabBean>()
    var myAdapter: UserCenterAdapterK? = null
    var materialDialog: MaterialDialog? = null
    /**
     * Set to true once a base-info request has been sent for a stored account.
     */
    var isGetingUserInfo = false
    /**
     * Master flag for a pending ShareSDK authorization; onComplete ignores callbacks while it is
     * false.
     */
    var isAuthorize: Boolean = false
    /**
     * Per-platform flags that stop a second authorization of the same platform while one is
     * running; onError, onCancel, loginout and loginFail reset them.
     */
    var isAuthorizeQQ: Boolean = false
    var isAuthorizeSina: Boolean = false
    var isAuthorizeWechat: Boolean = false
    var isAuthorizeFacebook = false
    /**
     * When true, dimissMdDialog leaves the progress dialog open; loginComplete sets it back to
     * false.
     */
    var isLogin: Boolean = false
    /**
     * Platform key chosen in onComplete and passed to dealThirdPartyLoginSuccess to pick the
     * profile fields.
     */
    var flag = ""
    /**
     * URL of the last avatar handed to Glide, compared so that an unchanged URL is not fetched
     * again.
     */
    var lastUserPic = ""
    var loginPresenterImpl: LoginPresenterImpl? = null
    /**
     * uType code ("1" to "4") kept between dealThirdPartyLoginSuccess and loginComplete, where it
     * is turned back into a platform name for the analytics point.
     */
    var LoginOthersType = ""
    var forcePointPresenter: ForcePointPresenterImpl? = null
    /**
     * Interaction data from the latest score event; it drives the adapter's dot and is passed on
     * when the activity row is opened.
     */
    var interactionEntity: AccountBaseInfo.InteractionEntity? = null

    /**
     * Layout holding the ListView user_center_mlv, which every other view in this fragment is
     * attached to.
     */
    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_user_center
    }

    /**
     * The BaseFragment visibility hooks are left empty; the header is refreshed by EventBus events
     * rather than each time the panel is shown.
     */
    override fun onFirstUserVisible() {

    }

    override fun onUserVisible() {

    }

    override fun onUserInvisible() {

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * The order matters: initData fills homeTabBeanList before the adapter takes it, and
     * olderVersionSwitch binds the header fields before getUserBaseInfo dereferences them with !!.
     */
    override fun initViewsAndEvents() {
        initData()
        // The adapter keeps a reference to homeTabBeanList rather than a snapshot, so the list
        // must be complete by this point.
        myAdapter = UserCenterAdapterK(homeTabBeanList, mContext, if ("zwbd" == "syrb") true else false)
        view!!.findViewById<ListView>(R.id.user_center_mlv).adapter = myAdapter
        // Called directly with the current olderVersion setting to build the first header; the
        // same method also receives later switch events from EventBus.
        olderVersionSwitch(MessageEvent.SwitchOlderVersionMessageEvent(readApp.olderVersion))
        getUserBaseInfo()
    }

    /**
     * No arguments are read from the fragment's bundle.
     */
    override fun getBundleExtras(extras: Bundle) {

    }

    //==========================数据处理===========================================
    fun initData() {
        // The presenter gets this fragment as its LoginView; initialized() must run before
        // loginOthers is used in dealThirdPartyLoginSuccess.
        loginPresenterImpl = LoginPresenterImpl(this.activity, this)
        loginPresenterImpl!!.initialized()
        // Sorts rows ascending by their numeric sort field; for example sorts 3, 1 and 2 come out
        // in the order 1, 2, 3.
        var mComparator = Comparator<HomeTabBean> { o1, o2 -> o1.sort - o2.sort }
        val home_tab_name = ArrayList<String>()
        // Each configured entry is one comma-separated string: a display name, a key that picks
        // the icon, a show flag and a sort number, in that order.
        home_tab_name.add(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_zhanneixin)
        home_tab_name.add(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_jifenshangcheng)
        home_tab_name.add(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_youzanshangcheng)
        home_tab_name.add(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_active)
        home_tab_name.add(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_zhuanjifen)
        home_tab_name.add(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_comment)
        home_tab_name.add(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_collect)
        home_tab_name.add(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_search)
        home_tab_name.add(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_paper)
        home_tab_name.add(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_baoliao)
        home_tab_name.add(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_setting)
        home_tab_name.add(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_qrscan)
        home_tab_name.add(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_about)
        home_tab_name.add(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_yaoqing)
        home_tab_name.add(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_jubao)

        // Every entry needs at least four comma fields with a numeric fourth field; a shorter
        // string throws an index error and a non-numeric sort throws NumberFormatException.
        for (index in 0..home_tab_name.size - 1) {
            var index_name = home_tab_name.get(index)
            // dropLastWhile only drops trailing empty parts, so "Name,search,1,5" splits into four
            // fields, with "search" at index 1.
            var home_tab_split = index_name.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            var home_tab_name_en = home_tab_split[1]
            var leftIconId = 0
            var leftIconName = ""
            // The key is matched by substring in this fixed order, and the first branch that
            // matches wins; a key matching none keeps icon id 0 and an empty icon name.
            if (home_tab_name_en.contains("zhanneixin")) {
                leftIconId = R.drawable.icon_tab_zhanneixin
                leftIconName = "icon_tab_zhanneixin"
            } else if (home_tab_name_en.contains("jifen")) {
                leftIconId = R.drawable.icon_tab_jifen_mall
                leftIconName = "icon_tab_jifen_mall"
            } else if (home_tab_name_en.contains("youzan")) {
                leftIconId = R.drawable.icon_tab_youzan_mall
                leftIconName = "icon_tab_youzan_mall"
            } else if (home_tab_name_en.contains("active")) {
                leftIconId = R.drawable.icon_tab_my_active
                leftIconName = "icon_tab_my_active"
            } else if (home_tab_name_en.contains("zhuanjifen")) {
                leftIconId = R.drawable.icon_tab_my_zhuanjifen
                leftIconName = "icon_tab_my_zhuanjifen"
            } else if (home_tab_name_en.contains("comment")) {
                leftIconId = R.drawable.icon_tab_my_comment
                leftIconName = "icon_tab_my_comment"
            } else if (home_tab_name_en.contains("collect")) {
                leftIconId = R.drawable.icon_left_my_collect
                leftIconName = "icon_left_my_collect"
            } else if (home_tab_name_en.contains("search")) {
                leftIconId = R.drawable.icon_tab_search
                leftIconName = "icon_tab_search"
            } else if (home_tab_name_en.contains("pager")) {
                leftIconId = R.drawable.icon_tab_pager
                leftIconName = "icon_tab_pager"
            } else if (home_tab_name_en.contains("baoliao")) {
                leftIconId = R.drawable.icon_tab_baoliao
                leftIconName = "icon_tab_baoliao"
            } else if (home_tab_name_en.contains("setting")) {
                leftIconId = R.drawable.icon_tab_setting
                leftIconName = "icon_tab_setting"
            } else if (home_tab_name_en.contains("qrc_scan")) {
                leftIconId = R.drawable.icon_tab_qrc_scan
                leftIconName = "icon_tab_qrc_scan"
            } else if (home_tab_name_en.contains("about")) {
                leftIconId = R.drawable.icon_tab_about
                leftIconName = "icon_tab_about"
            } else if (home_tab_name_en.contains("yaoqing")) {
                leftIconId = R.drawable.icon_tab_yaoqing
                leftIconName = "icon_tab_yaoqing"
            } else if (home_tab_name_en.contains("jubao")) {
                leftIconId = R.drawable.icon_tab_jubao
                leftIconName = "icon_tab_jubao"
            }

            var bean = HomeTabBean()
            // leftName is the text the item click handler later compares with the configured
            // navigation names.
            bean.leftName = home_tab_split[0]
            bean.leftIcon = leftIconId
            bean.leftIconName = leftIconName
            // A show flag of "1" or "2" makes the row visible, and any other value, such as "0",
            // hides it; hidden rows are still parsed and sorted.
            bean.isShow = home_tab_split[2].equals("1") || home_tab_split[2].equals("2")
            bean.sort = home_tab_split[3].toInt()
            bean.isShowNewData = false
            homeTabBeanListTemp.add(bean)
        }

        // Collections.sort is stable, so rows with equal sort numbers keep their configuration
        // order.
        Collections.sort(homeTabBeanListTemp, mComparator)

        // Only visible rows are copied in sorted order; the item click handler relies on this
        // order matching the ListView rows.
        for (index in 0..homeTabBeanListTemp.size - 1) {
            val homeTabBean = homeTabBeanListTemp.get(index)
            if (homeTabBean.isShow) {
                homeTabBeanList.add(homeTabBean)
            }
        }
    }

    //获取用户信息
    fun getUserBaseInfo() {
        // 如果已经登录,获取用户基本信息
        var account = getAccountInfo()
        // Switches the header layout first, so a missing or logged-out account shows the login
        // prompt before any score is written.
        refreshLoginInfo(account)
        if (account != null) {
            isGetingUserInfo = true
            var scores = account.scores
            // The score is shown with the configured unit appended; 120 with unit U gives "120U".
            user_header_jifen_tv!!.text = "" + scores + this.readApp.configBean.OverallSetting.scoreMallUnit

            // Asks the score service for fresh user data by uid, passed as a string.
            JifenBehaviorService.getInstance().getUserBaseInfo("" + account.uid)
        }
    }

    //登录更新头像信息
    fun refreshLoginInfo(account: Account?) {
        // Both conditions are needed: a cached account alone does not count as logged in unless
        // the application flag isLogins is also set.
        if (account != null && this.readApp.isLogins) {
            user_header_new_login_lay!!.visibility = View.GONE
            user_header_no_login_lay!!.visibility = View.GONE
            user_header_login_lay!!.visibility = View.VISIBLE
            user_header_name_tv!!.text = account.nickName

            /**
             * 积分展示
             */
            user_header_jifen_tv!!.text = "" + account.scores + this.readApp.configBean.OverallSetting.scoreMallUnit
            if (!StringUtils.isBlank(account.faceUrl)) {
                // Off Wi-Fi a local placeholder is shown instead of downloading the avatar.
                if (!themeData.isWiFi) {
                    user_header_url_iv!!.setImageDrawable(mContext.resources.getDrawable(R.drawable.sub_normal_icon11))
                } else {
                    // On Wi-Fi the avatar is loaded only when its URL has changed; memory and disk
                    // caches are skipped, so each load goes to the network.
                    if (!account.faceUrl.equals(lastUserPic)) {
                        var bm = Glide.with(mContext).load(account.faceUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        bm.into(user_header_url_iv!!)
                        // When the gray theme is on, the avatar is desaturated to match the rest
                        // of the interface.
                        if (themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(user_header_url_iv)
                        }
                    }
                }
                // The URL is recorded on both the Wi-Fi and the placeholder path.
                lastUserPic = account.faceUrl
            }
            // The shadow overlay and its label are shown while the application reports that the
            // avatar is under review.
            if (this.readApp.isAuditingPic) {
                header_shadow_img!!.visibility = View.VISIBLE
                header_shadow_tv!!.visibility = View.VISIBLE
            } else {
                header_shadow_img!!.visibility = View.GONE
                header_shadow_tv!!.visibility = View.GONE
            }

            // The tag next to the name is shown while the application reports that the nickname is
            // under review.
            if (this.readApp.isAuditingName) {
                name_right_tag!!.visibility = View.VISIBLE
            } else {
                name_right_tag!!.visibility = View.GONE
            }

        } else {
            // The logged-out state also clears the interaction dot and the stored
            // interactionEntity, so a later user does not see the previous user's data.
            user_header_no_login_lay!!.visibility = View.GONE
            user_header_login_lay!!.visibility = View.GONE
            user_header_new_login_lay!!.visibility = View.VISIBLE
            if (myAdapter != null) {
                myAdapter!!.setShowInteractDot(null)
            }
            interactionEntity = null
        }
    }

    /**
     * Shared handler for the phone and social login icons; the fast double click guard drops
     * repeated taps.
     */
    override fun onClick(v: View?) {
        if (!ViewUtil.isFastDoubleClick()) {
            val intent = Intent()
            val bundle = Bundle()
            when (v?.id) {
                R.id.user_header_sina_iv -> {
                    // Consent counts as given only when the cached value is exactly "true"; a
                    // missing or blank value counts as not agreed.
                    val approve = mCache.getAsString("cache_private_where_or_not_approve")
                    val isPprove = !StringUtils.isBlank(approve) && approve == "true"
                    if (isPprove) {
                        // Weibo login needs the client installed; without it a toast is shown and
                        // nothing else happens.
                        if (!IsInstallClientUtils.checkInstalled(context, "com.sina.weibo")) {
                            ToastUtils.show(mContext.getString(R.string.open_error_not_install_sina))
                            return
                        }
                        // The consent value is written back to the cache and mirrored into
                        // readApp.isAgreePrivacy, which other screens read.
                        mCache.put("cache_private_where_or_not_approve", "true")
                        readApp.isAgreePrivacy = true
                    } else {
                        mCache.put("cache_private_where_or_not_approve", "false")
                        readApp.isAgreePrivacy = false
                        // Without consent the privacy dialog is shown and this tap ends; if the
                        // user allows, the SDKs are initialised and the phone-state permission is
                        // checked, and the user has to tap the icon again to log in.
                        val activity = activity as BaseActivity
                        activity.showPrivacyDialog()
                        activity.setmOnPrivacyClickListener(){ isAllow: Boolean ->
                            activity.materialPrivacyDialog = null
                            if (isAllow) {
                                activity.initSDKMethod()
                                activity.checkReadPhoneStatusPermissions()
                            }
                        }
                        return
                    }
                    // The progress dialog is shown before the pending-login check.
                    showMdDialog(this.resources.getString(R.string.login_shouquanzhong))

                    //新浪授权
                    if (isAuthorizeSina) {
                        ToastUtils.show(this.resources.getString(R.string.login_waiting))
                    } else {
                        authorize(SinaWeibo(), "isAuthorizeSina")
                    }
                }
                R.id.user_header_qq_iv -> {
                    // Same consent and install flow as the Weibo branch, but it checks the QQ
                    // client and authorizes through QZone.
                    val approve = mCache.getAsString("cache_private_where_or_not_approve")
                    val isPprove = !StringUtils.isBlank(approve) && approve == "true"
                    if (isPprove) {
                        if (!IsInstallClientUtils.checkInstalled(context, "com.tencent.mobileqq")) {
                            ToastUtils.show(mContext.getString(R.string.open_error_not_install_qq))
                            return
                        }
                        mCache.put("cache_private_where_or_not_approve", "true")
                        readApp.isAgreePrivacy = true
                    } else {
                        mCache.put("cache_private_where_or_not_approve", "false")
                        readApp.isAgreePrivacy = false
                        val activity = activity as BaseActivity
                        activity.showPrivacyDialog()
                        activity.setmOnPrivacyClickListener(){ isAllow: Boolean ->
                            activity.materialPrivacyDialog = null
                            if (isAllow) {
                                activity.initSDKMethod()
                                activity.checkReadPhoneStatusPermissions()
                            }
                        }
                        return
                    }
                    showMdDialog(this.resources.getString(R.string.login_shouquanzhong))

                    //QQ授权
                    if (isAuthorizeQQ) {
                        ToastUtils.show(this.resources.getString(R.string.login_waiting))
                    } else {
                        authorize(QZone(), "isAuthorizeQQ")
                    }
                }
                R.id.user_header_wechat_iv -> {
                    // Same consent and install flow, checking the WeChat client.
                    val approve = mCache.getAsString("cache_private_where_or_not_approve")
                    val isPprove = !StringUtils.isBlank(approve) && approve == "true"
                    if (isPprove) {
                        if (!IsInstallClientUtils.checkInstalled(context, "com.tencent.mm")) {
                            ToastUtils.show(mContext.getString(R.string.open_error_not_install_wechat))
                            return
                        }
                        mCache.put("cache_private_where_or_not_approve", "true")
                        readApp.isAgreePrivacy = true
                    } else {
                        mCache.put("cache_private_where_or_not_approve", "false")
                        readApp.isAgreePrivacy = false
                        val activity = activity as BaseActivity
                        activity.showPrivacyDialog()
                        activity.setmOnPrivacyClickListener(){ isAllow: Boolean ->
                            activity.materialPrivacyDialog = null
                            if (isAllow) {
                                activity.initSDKMethod()
                                activity.checkReadPhoneStatusPermissions()
                            }
                        }
                        return
                    }
                    showMdDialog(this.resources.getString(R.string.login_shouquanzhong))

                    //微信授权
                    if (isAuthorizeWechat) {
                        ToastUtils.show(this.resources.getString(R.string.login_waiting))
                    } else {
                        // The WeChat platform comes from the ShareSDK registry; if it returns
                        // null, no authorization starts.
                        val weChat = ShareSDK.getPlatform(Wechat.NAME)
                        if (weChat != null) {
                            authorize(weChat, "isAuthorizeWechat")
                        }
                    }
                }
                // Logged-in third-party users (uType greater than 0) without a mobile number are
                // sent to phone binding when the configuration requires it; other logged-in users
                // open their profile, and logged-out users get the one-key login with isNewLogin
                // set.
                R.id.user_header_phone_iv -> {
                    if (readApp.isLogins) {
                        if (account != null && account.uType > 0) {
                            if (StringUtils.isBlank(account.mobile) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                                var bundle = Bundle()
                                bundle.putBoolean("isBingPhone", true)
                                bundle.putBoolean("isChangePhone", false)
                                OneKeyLoginCommon(activity, mContext, bundle, true)
                            } else {
                                var socialDataCommon = SocialDataCommon()
                                socialDataCommon.intoPersonActivity(mContext)
                            }
                        } else {
                            var socialDataCommon = SocialDataCommon()
                            socialDataCommon.intoPersonActivity(mContext)
                        }
                    } else {
                        var bundle = Bundle()
                        bundle.putBoolean("isNewLogin", true)
                        OneKeyLoginCommon(getActivity(), context, bundle)
                    }
                }
                R.id.user_header_facebook_iv -> {
                    // Facebook uses the same consent flow but has no client install check.
                    val approve = mCache.getAsString("cache_private_where_or_not_approve")
                    val isPprove = !StringUtils.isBlank(approve) && approve == "true"
                    if (isPprove) {
                        mCache.put("cache_private_where_or_not_approve", "true")
                        readApp.isAgreePrivacy = true
                    } else {
                        mCache.put("cache_private_where_or_not_approve", "false")
                        readApp.isAgreePrivacy = false
                        val activity = activity as BaseActivity
                        activity.showPrivacyDialog()
                        activity.setmOnPrivacyClickListener(){ isAllow: Boolean ->
                            activity.materialPrivacyDialog = null
                            if (isAllow) {
                                activity.initSDKMethod()
                                activity.checkReadPhoneStatusPermissions()
                            }
                        }
                        return
                    }
                    showMdDialog(this.resources.getString(R.string.login_shouquanzhong))
                    //facebook授权
                    if (isAuthorizeFacebook) {
                        ToastUtils.show(this.resources.getString(R.string.login_waiting))
                    } else {
                        authorize(Facebook(), "isAuthorizeFacebook")
                    }
                }
            }
        }
    }

    /**
     * A sticky subscriber on the main thread, so a score event posted before registration is still
     * delivered when olderVersionSwitch registers the fragment.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun getUserJiFenScore(jiFenMessageEvent: MessageEvent.JiFenMessageEvent) {
        var account = getAccountInfo()
        // The layout is refreshed from the stored account before the event's values are applied
        // below.
        refreshLoginInfo(account)
        // addScore is added first and sumScore then replaces the total; with scores 100 and
        // addScore 5 the result is 105, but if sumScore is 200 as well, the total becomes 200.
        if (account != null && jiFenMessageEvent.addScore > 0) {
            account.scores = account.scores + jiFenMessageEvent.addScore
        }
        if (account != null && jiFenMessageEvent.sumScore > 0) {
            account.scores = jiFenMessageEvent.sumScore
        }

        if (account != null && jiFenMessageEvent.inviteNum > 0) {
            account.inviteNum = jiFenMessageEvent.inviteNum
        }


        // A non-null interaction entity is stored and shown as a dot in the list; myAdapter must
        // already exist, which holds once initViewsAndEvents has run.
        if (jiFenMessageEvent.interactionEntity != null) {
            interactionEntity = jiFenMessageEvent.interactionEntity
            myAdapter!!.setShowInteractDot(jiFenMessageEvent.interactionEntity)
        }

        if (account != null) {
            user_header_jifen_tv!!.text = "" + account.scores + this.readApp.configBean.OverallSetting.scoreMallUnit
            user_header_name_tv!!.text = account.nickName
            // The same changed-URL check as refreshLoginInfo, but here the Wi-Fi setting is not
            // consulted.
            if (!account.faceUrl.equals(lastUserPic)) {
                var bm = Glide.with(mContext).load(account.faceUrl).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                bm.into(user_header_url_iv!!)
            }
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(user_header_url_iv)
            }
            lastUserPic = account.faceUrl
        }
        if (account != null) {
            // The updated account is serialized with Gson and written back, so later calls to
            // getAccountInfo see the new score and invite count.
            val threadJSonData = Gson().toJson(account)
            updateAccountInfo(threadJSonData)
        }
        // Removing the sticky event stops it from being applied a second time on the next
        // registration.
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateUserPic(updateUserPicMessageEvent: MessageEvent.UpdateUserPicMessageEvent) {
        // A null bitmap is ignored. This sticky event is not removed here, so it stays available
        // to later registrations.
        if (updateUserPicMessageEvent.bitmap != null) {
            user_header_url_iv!!.setImageBitmap(updateUserPicMessageEvent.bitmap)
        }
    }

    /**
     * 刷新登录信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshLoginInfo(loginInfoMessageEvent: MessageEvent.LoginInfoMessageEvent) {
        // Turns a login event into a header refresh; loginComplete posts this event as a sticky
        // event after a successful social login.
        refreshLoginInfo(loginInfoMessageEvent.account)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun loginout(loginInfoMessageEvent: MessageEvent.LoginOutInfoMessageEvent) {
        // Logout clears every pending authorization flag and closes the progress dialog.
        isAuthorize = false
        isAuthorizeQQ = false
        isAuthorizeSina = false
        isAuthorizeWechat = false
        isAuthorizeFacebook = false
        dimissMdDialog()
        // If the application is now logged out, the account identity is zeroed (uid 0, userID "0",
        // not successful); this needs a non-null account.
        if (!this.readApp.isLogins) {
            account!!.uid = 0
            account!!.userID = "0"
            account!!.isSuccess = false
        }
        // With isLogins false, refreshLoginInfo shows the logged-out header.
        refreshLoginInfo(account)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateUserInfo(updateUserInfoMessageEvent: MessageEvent.UpdateUserInfoMessageEvent) {
        // A refresh request sends a new base-info request only when a stored account exists.
        if (updateUserInfoMessageEvent.isUpdate) {
            if (account != null) {
                Loger.i(TAG_LOG, TAG_LOG + "-update user info")
                JifenBehaviorService.getInstance().getUserBaseInfo("" + account!!.uid)
            }
        }
        EventBus.getDefault().removeStickyEvent(updateUserInfoMessageEvent)
    }

    /**
     * isAuthorize is reset so that a late ShareSDK callback is ignored by onComplete, and the
     * fragment is unregistered so that no more events reach destroyed views.
     */
    override fun onDestroy() {
        super.onDestroy()
        dimissMdDialog()
        isAuthorize = false
        EventBus.getDefault().unregister(this)
    }

    private fun showMdDialog(content: String) {
        // An indeterminate progress dialog that a touch outside cannot close; each call replaces
        // the stored reference with the new dialog.
        materialDialog = MaterialDialog.Builder(activity).content(content).canceledOnTouchOutside(false).widgetColor(dialogColor).progress(true, 0).typeface(ReaderApplication.getInstace().typeface, ReaderApplication.getInstace().typeface).show()
    }

    private fun dimissMdDialog() {
        if (materialDialog != null) {
            // The dialog is closed only while it is showing and isLogin is false.
            if (materialDialog!!.isShowing && !isLogin) {
                if (materialDialog != null) {
                    materialDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * 第三方登录授权
     * @param plat
     */
    private fun authorize(plat: Platform, authorize: String) {
        // The key string picks which per-platform flag to set; the Facebook key is compared
        // ignoring case, the others exactly.
        isAuthorize = true
        Loger.i(TAG, "authorize执行了")
        Loger.i(TAG, "plat==" + plat + "-authorize-" + authorize)
        if (authorize.equals("isAuthorizeQQ")) {
            isAuthorizeQQ = true
        } else if (authorize.equals("isAuthorizeSina")) {
            isAuthorizeSina = true
        } else if (authorize.equals("isAuthorizeWechat")) {
            isAuthorizeWechat = true
        } else if (authorize.equals("isAuthorizeFacebook", true)) {
            isAuthorizeFacebook = true
        }
        // Removing the saved account makes ShareSDK authorize again instead of reusing an earlier
        // token.
        plat.removeAccount(true)
        plat.setPlatformActionListener(this@HomeUserCenterFragmentK)
        plat.SSOSetting(false)
        // Asking for the current user's profile starts the authorization; the outcome comes back
        // through onComplete, onError or onCancel on this listener.
        plat.showUser(null)
    }

    override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
        // Callbacks are ignored unless this fragment started an authorization.
        if (isAuthorize) {
            // For a user-info action, an auth-complete message and a logging-in message naming the
            // platform are posted; QQ, Weibo and WeChat use localized names, and any other
            // platform uses its raw name.
            if (action == Platform.ACTION_USER_INFOR) {
                EventBus.getDefault().post(MessageEvent(MSG_AUTH_COMPLETE, this.resources.getString(R.string.auth_complete)))
                val plantName: String
                if (QZone.NAME == platform.name) {
                    plantName = this.resources.getString(R.string.ssdk_qq)
                } else if (SinaWeibo.NAME == platform.name) {
                    plantName = this.resources.getString(R.string.ssdk_sinaweibo)
                } else if (Wechat.NAME == platform.name) {
                    plantName = this.resources.getString(R.string.weixin)
                } else {
                    plantName = platform.name
                }
                EventBus.getDefault().post(MessageEvent(MSG_LOGIN, this.resources.getString(R.string.logining, plantName)))
            }

            Loger.i(TAG, "res===" + res)
            Loger.i(TAG, "User Name===" + platform.db.userName)
            Loger.i(TAG, "User ID===" + platform.db.userId)

            // The platform key is taken from the platform's string form by substring; if none
            // matches, flag keeps the value from the previous login.
            if (platform.toString().contains("SinaWeibo")) {
                flag = "SinaWeibo"
            } else if (platform.toString().contains("QZone")) {
                flag = "QZone"
            } else if (platform.toString().contains("Wechat")) {
                flag = "Wechat"
            } else if (platform.toString().contains("facebook")) {
                flag = "facebook"
            }
            // res carries the profile fields returned by the platform, and db.userId is the
            // platform's user id.
            dealThirdPartyLoginSuccess(flag, res, platform.db.userId)
        }
    }

    override fun onError(platform: Platform, action: Int, t: Throwable) {
        // Only a failed user-info action resets the flags, closes the dialog and posts the error
        // message; the stack trace is printed for every action.
        if (action == Platform.ACTION_USER_INFOR) {
            isAuthorize = false
            isAuthorizeQQ = false
            isAuthorizeSina = false
            isAuthorizeWechat = false
            isAuthorizeFacebook = false
            dimissMdDialog()
            EventBus.getDefault().post(MessageEvent(MSG_AUTH_ERROR, this.resources.getString(R.string
                    .auth_error)))
        }
        t.printStackTrace()
    }

    override fun onCancel(platform: Platform, action: Int) {
        // A cancelled user-info action resets all flags and the dialog so the user can try again.
        if (action == Platform.ACTION_USER_INFOR) {
            isAuthorize = false
            isAuthorizeQQ = false
            isAuthorizeSina = false
            isAuthorizeWechat = false
            isAuthorizeFacebook = false
            dimissMdDialog()
            EventBus.getDefault().post(MessageEvent(MSG_AUTH_CANCEL, this.resources.getString(R.string.auth_cancel)))
        }
    }

    //第三方登录成功后封装登录信息并登录
    private fun dealThirdPartyLoginSuccess(flag: String, res: HashMap<String, Any>?, userId: String) {
        var NICKNAME: String
        var userPhoto: String
        var uType: String
        var unionid: String
        NICKNAME = ""
        userPhoto = ""
        unionid = ""
        uType = ""
        // An empty or null profile does nothing, so the progress dialog stays open.
        if (res != null && res.size > 0) {
            // The login flags are set before the server confirms; if it fails, loginFail clears
            // isLogins.
            this.readApp.isLogins = true
            this.readApp.isLoginOthers = true
            // Each platform has its own uType code and profile keys: Weibo "1", QQ "2", WeChat "3"
            // (which also reads unionid) and Facebook "4".
            when (flag) {
                "QZone" -> {
                    //QQ用户信息（获取用户名称和用户头像）
                    uType = "2"
                    NICKNAME = MapUtils.getString(res, "nickname")
                    userPhoto = MapUtils.getString(res, "figureurl_qq_2")
                }

                "SinaWeibo" -> {
                    //新浪微博用户信息（获取用户名称和用户头像）
                    uType = "1"
                    NICKNAME = MapUtils.getString(res, "name")
                    userPhoto = MapUtils.getString(res, "avatar_large")
                }

                "Wechat" -> {
                    //微信用户信息（获取用户名称和用户头像）
                    uType = "3"
                    NICKNAME = MapUtils.getString(res, "nickname")
                    userPhoto = MapUtils.getString(res, "headimgurl")
                    unionid = MapUtils.getString(res, "unionid")

                }
                "facebook" -> {
                    //facebook用户信息（获取用户名称和用户头像）
                    uType = "4"
                    NICKNAME = MapUtils.getString(res, "nickname")
                    userPhoto = MapUtils.getString(res, "headimgurl")

                }
            }

            // Stored so that loginComplete can name the platform in its analytics point.
            LoginOthersType = uType

            Loger.i(TAG, "NICKNAME===" + NICKNAME + ",userPhoto===" + userPhoto + ",userId===" + userId)
            //第三方登录成功，缓存第三方用户ID
            mCache.put("thirdPartyUserId", userId)
            // The presenter sends the parameter map built by getLoginOthersInfo along with the
            // avatar URL.
            loginPresenterImpl?.loginOthers(getLoginOthersInfo(uType, NICKNAME, userId, unionid), userPhoto)

        }
    }

    /**
     * 登录结果回调
     */
    override fun loginComplete(account: Account?, isLoginOthers: Boolean) {
        // A null account counts as a failure; a non-null account is stored even if its isSuccess
        // flag is false.
        if (account != null) {
            this.account = account
            this.readApp.isLoginOthers = isLoginOthers
            // Only the social-login path is handled further; when isLoginOthers is false the
            // account is just stored.
            if (isLoginOthers) {
                var login_type = ""
                // Turns the uType code back into a platform name; for example "3" becomes
                // "Wechat", and an unknown code leaves it empty.
                if (this.LoginOthersType.equals("2")) {
                    login_type = "QQ"
                } else if (this.LoginOthersType.equals("1")) {
                    login_type = "SinaWeibo"
                } else if (this.LoginOthersType.equals("3")) {
                    login_type = "Wechat"
                } else if (this.LoginOthersType.equals("4")) {
                    login_type = "facebook"
                }
                if (account.isSuccess) {
                    // When the configuration turns on forced analytics, a login_app point is sent
                    // with a JSON body naming the platform and success.
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        //强制埋点：登录
                        forcePointPresenter = ForcePointPresenterImpl()
                        forcePointPresenter!!.forcePoint("login_app", "{\"login_type\":\"" + login_type + "\",\"is_success\":true}")
                    }
                    // The cached login JSON and user_id are replaced with the new account before
                    // the sticky login event goes out, so its receivers read the new values.
                    mCache.remove("login")
                    mCache.put("user_id", account.uid.toString())
                    mCache.put("login", Gson().toJson(account))
                    this.readApp.isLogins = true
                    // A sticky post, so screens that register later also see the new login; this
                    // fragment receives it through refreshLoginInfo(event).
                    EventBus.getDefault().postSticky(MessageEvent.LoginInfoMessageEvent(account))
                    ToastUtils.show(this.resources.getString(R.string.login_success))
                    dimissMdDialog()
                    /**
                     * 上报积分行为
                     */
                    if (account.isFirstRegister) {
                        // The score behaviour sent is "1" for a first registration and "2"
                        // otherwise.
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("1", "0")
                    } else {
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("2", "0")
                    }
                    // Reads the account back from storage, which shadows the parameter, and uses
                    // it for the phone-binding check and the info request.
                    val account = getAccountInfo()
                    if (account != null) {
                        // Third-party users without a mobile number are sent to phone binding when
                        // the configuration requires it.
                        if (account.uType > 0 && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            if (StringUtils.isBlank(account.mobile)) {
                                var bundle = Bundle()
                                bundle.putBoolean("isBingPhone", true)
                                bundle.putBoolean("isChangePhone", false)
                                OneKeyLoginCommon(activity, mContext, bundle, true)
                            }
                        }
                        JifenBehaviorService.getInstance().getUserBaseInfo("" + account.uid)
                    }
                } else {
                    loginFail()
                }
                // Sent after every social-login result, success or failure, once a non-null
                // account has come back.
                EventBus.getDefault().postSticky(MessageEvent.JiFenMallLoginMessageEvent(true))
            }
        } else {
            loginFail()
        }
        // Cleared on every outcome, so later dimissMdDialog calls can close the dialog.
        isLogin = false
    }

    // A login that did not succeed: the platform flags and isLogins are cleared, the dialog
    // closes and the failure is shown.
    private fun loginFail() {
        isAuthorizeQQ = false
        isAuthorizeSina = false
        isAuthorizeWechat = false
        isAuthorizeFacebook = false
        this.readApp.isLogins = false
        dimissMdDialog()
        ToastUtils.show(this.resources.getString(R.string.login_fail))
    }

    /**
     * The LoginView progress and error hooks are left empty; this fragment reports progress with
     * its own dialog and toasts.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showError(msg: String) {

    }

    override fun showNetError() {

    }

    override fun showException(msg: String) {

    }


    /**
     * Builds the third-party login request; for type "3", nick "A" and userId "u1" the map holds
     * sid, code u1, uType 3, nickName A, owncity and unionid.
     */
    fun getLoginOthersInfo(type: String, nickName: String, userId: String, unionid: String): HashMap<String, String> {
        var params = HashMap<String, String>()
        params.put("sid", "zwbd")
        params.put("code", userId)
        // The platform user id is also cached as thirdCode while the map is built.
        mCache.put("thirdCode", userId)
        params.put("uType", type)//(1:新浪,2:qq),
        params.put("nickName", nickName)
        // The city comes from LocationUtil at the moment the request is built.
        params.put("owncity", LocationUtil.getLocCityName())//城市设置
        // unionid is added only for WeChat, type "3".
        if (type.equals("3")) {
            params.put("unionid", unionid);//微信登录
        }
        return params
    }

    /**
     * 是否使用旧版本样式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun olderVersionSwitch(switchOlderVersionMessageEvent: MessageEvent.SwitchOlderVersionMessageEvent?) {
        // The previous header is removed first, so repeated switch events do not add headers on
        // top of each other.
        if (headerView != null) {
            view!!.findViewById<ListView>(R.id.user_center_mlv).removeHeaderView(headerView)
        }

        if ("zwbd" == "syrb") {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.view_user_header_sy, null)
        } else {
            // 按旧版或新版布局样式加载
            headerView = LayoutInflater.from(mContext).inflate(if (readApp.olderVersion) R.layout.view_user_header_older else R.layout.view_user_header, null)
            // 手机登录
            val phone_tv = headerView!!.findViewById<TextView>(R.id.phone_tv)
            // qq登录
            val qq_tv = headerView!!.findViewById<TextView>(R.id.qq_tv)
            // 微信登录
            val wechat_tv = headerView!!.findViewById<TextView>(R.id.wechat_tv)
            // 微博登录
            val sina_tv = headerView!!.findViewById<TextView>(R.id.sina_tv)
            // facebook
            val facebook_tv = headerView!!.findViewById<TextView>(R.id.facebook_tv)

            // 在旧版布局样式的情况下，显示手机登录，如果在config里面配置了qq，微信，微博或者facebook登录，则显示。
            phone_tv.visibility = if (readApp.olderVersion) View.VISIBLE else View.GONE
            // The text labels are shown only in the older layout, and only when the configuration
            // enables that login; olderVersion true with isShowQQLogin false hides qq_tv.
            qq_tv.visibility = if (readApp.olderVersion && readApp.configBean.UserCenterSetting.isShowQQLogin) View.VISIBLE else View.GONE
            wechat_tv.visibility = if (readApp.olderVersion && readApp.configBean.UserCenterSetting.isShowWeiXinLogin) View.VISIBLE else View.GONE
            sina_tv.visibility = if (readApp.olderVersion && readApp.configBean.UserCenterSetting.isShowWeiBoLogin) View.VISIBLE else View.GONE
            facebook_tv.visibility = if (readApp.olderVersion && readApp.configBean.UserCenterSetting.isShowFacebook) View.VISIBLE else View.GONE
        }

        // Added as a non-selectable header, so it takes list position 0 and the item click handler
        // subtracts one.
        view!!.findViewById<ListView>(R.id.user_center_mlv).addHeaderView(headerView, null, false)
        // 波纹
        val waveView = headerView!!.findViewById<WaveView>(R.id.user_header_wv)
        // 点击登录
        val user_header_login_tv = headerView!!.findViewById<TextView>(R.id.user_header_login_tv)
        // 点击登录
        val user_header_no_jifen_tv = headerView!!.findViewById<TextView>(R.id.user_header_no_jifen_tv)
        // 用户名称
        user_header_name_tv = headerView!!.findViewById<TextView>(R.id.user_header_name_tv)
        // 用户积分
        user_header_jifen_tv = headerView!!.findViewById<TextView>(R.id.user_header_jifen_tv)
        // 用户头像
        user_header_url_iv = headerView!!.findViewById<ImageView>(R.id.user_header_url_iv)
        // 积分图标
        val user_header_jifen_iv = headerView!!.findViewById<ImageView>(R.id.user_header_jifen_iv)
        //facebook
        user_header_facebook_iv = headerView!!.findViewById<ImageView>(R.id.user_header_facebook_iv)
        // QQ
        val user_header_qq_iv = headerView!!.findViewById<ImageView>(R.id.user_header_qq_iv)
        // 微信
        val user_header_wechat_iv = headerView!!.findViewById<ImageView>(R.id.user_header_wechat_iv)

        // 手机
        val user_header_phone_iv = headerView!!.findViewById<ImageView>(R.id.user_header_phone_iv)

        //新浪微博
        val user_header_weibo_iv = headerView!!.findViewById<ImageView>(R.id.user_header_sina_iv)
        // 登录信息
        user_header_login_lay = headerView!!.findViewById<LinearLayout>(R.id.user_header_login_lay)

        // The header fields are bound again to the new header's views, so refreshLoginInfo and the
        // event handlers write into the header that is currently shown.
        header_shadow_img = headerView!!.findViewById<ImageView>(R.id.header_shadow_img)
        header_shadow_tv = headerView!!.findViewById<TextView>(R.id.header_shadow_tv)

        name_right_tag = headerView!!.findViewById(R.id.name_right_tag) as ImageView
        //新的登录样式
        user_header_new_login_lay = headerView!!.findViewById<LinearLayout>(R.id.user_header_new_login_lay)
        //没有登录样式
        user_header_no_login_lay = headerView!!.findViewById<LinearLayout>(R.id.user_header_no_login_lay)

        // Facebook icon visibility depends only on the configuration flag, whichever layout is in
        // use.
        if (readApp.configBean.UserCenterSetting.isShowFacebook) {
            user_header_facebook_iv!!.visibility = View.VISIBLE
        } else {
            user_header_facebook_iv!!.visibility = View.GONE
        }

        // In dark mode the wave is drawn in black.
        if (this.readApp.isDarkMode) {
            //深色模式下波纹颜色设为黑色
            waveView.setColor(Color.BLACK, Color.BLACK)
        }
        // Registration happens here, guarded against registering twice; this is when sticky score,
        // avatar and login events get delivered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Same routing as the phone icon: logged-in users either bind a phone or open their
        // profile, and logged-out users get the one-key login with an empty bundle.
        user_header_login_tv!!.setOnClickListener {
            if (!ViewUtil.isFastDoubleClick()) {
                val intent = Intent()
                if (readApp.isLogins) {
                    if (account != null && account.uType > 0) {
                        if (StringUtils.isBlank(account.mobile) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            var bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            OneKeyLoginCommon(activity, mContext, bundle, true)
                        } else {
                            var socialDataCommon = SocialDataCommon()
                            socialDataCommon.intoPersonActivity(mContext)
                        }
                    } else {
                        var socialDataCommon = SocialDataCommon()
                        socialDataCommon.intoPersonActivity(mContext)
                    }

                } else {
                    var bundle = Bundle()
                    OneKeyLoginCommon(getActivity(), context, bundle)
                }
            }
        }
        // Same routing as the login text, but a logged-out user gets the one-key login with a null
        // bundle.
        user_header_no_jifen_tv!!.setOnClickListener {
            if (!ViewUtil.isFastDoubleClick()) {
                val intent = Intent()
                if (readApp.isLogins) {
                    if (account != null && account.uType > 0) {
                        if (StringUtils.isBlank(account.mobile) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            var bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            OneKeyLoginCommon(activity, mContext, bundle, true)
                        } else {
                            var socialDataCommon = SocialDataCommon()
                            socialDataCommon.intoPersonActivity(mContext)
                        }
                    } else {
                        var socialDataCommon = SocialDataCommon()
                        socialDataCommon.intoPersonActivity(mContext)
                    }

                } else {
                    OneKeyLoginCommon(getActivity(), context, null)
                }
            }
        }
        // Same routing again, but the account is read with getAccountInfo on each tap instead of
        // from the account field.
        user_header_name_tv!!.setOnClickListener {
            if (!ViewUtil.isFastDoubleClick()) {
                val intent = Intent()
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().uType > 0) {
                        if (StringUtils.isBlank(getAccountInfo().mobile) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            var bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            OneKeyLoginCommon(activity, mContext, bundle, true)
                        } else {
                            var socialDataCommon = SocialDataCommon()
                            socialDataCommon.intoPersonActivity(mContext)
                        }
                    } else {
                        var socialDataCommon = SocialDataCommon()
                        socialDataCommon.intoPersonActivity(mContext)
                    }

                } else {
                    OneKeyLoginCommon(getActivity(), context, null)
                }
            }
        }
        user_header_url_iv!!.setOnClickListener {
            if (!ViewUtil.isFastDoubleClick()) {
                val intent = Intent()
                if (readApp.isLogins) {
                    if (getAccountInfo() != null && getAccountInfo().uType > 0) {
                        if (StringUtils.isBlank(getAccountInfo().mobile) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            var bundle = Bundle()
                            bundle.putBoolean("isBingPhone", true)
                            bundle.putBoolean("isChangePhone", false)
                            OneKeyLoginCommon(activity, mContext, bundle, true)
                        } else {
                            var socialDataCommon = SocialDataCommon()
                            socialDataCommon.intoPersonActivity(mContext)
                        }
                    } else {
                        var socialDataCommon = SocialDataCommon()
                        socialDataCommon.intoPersonActivity(mContext)
                    }

                } else {
                    OneKeyLoginCommon(getActivity(), context, null)
                }
            }
        }
        // Logged-in users open the score page at headerUrl + "/myScore?uid=" + uid + "&sid=zwbd",
        // so uid 123 gives ".../myScore?uid=123&sid=zwbd"; others are sent to login with isdetail
        // set.
        user_header_jifen_iv!!.setOnClickListener {
            if (!ViewUtil.isFastDoubleClick()) {
                val intent = Intent()
                val bundle = Bundle()
                if (readApp.isLogins && getAccountInfo() != null) {
                    var uid = getAccountInfo().uid
                    val columnId = "zwbd"
                    var url = HeaderUrlUtils.getInstance().headerUrl + "/myScore?uid=" + uid + "&sid=" + columnId
                    bundle.putString("url", url)
                    bundle.putString("isInviteCode", "1")
                    bundle.putBoolean("isMall", true)
                    bundle.putString("columnName", "我的${this.readApp.configBean.OverallSetting.scoreMallUnit}")
                    intent.putExtras(bundle)
                    intent.setClass(mContext, HomeInviteCodeWebViewActivity::class.java)
                    startActivity(intent)
                } else {
                    var bundle = Bundle()
                    bundle.putBoolean("isdetail", true)
                    OneKeyLoginCommon(getActivity(), context, bundle)
                }
            }
        }

        //积分加点击事件
        user_header_jifen_tv!!.setOnClickListener {
            // The score text uses the same flow as the score icon, so tapping either opens the
            // same page.
            if (!ViewUtil.isFastDoubleClick()) {
                val intent = Intent()
                val bundle = Bundle()
                if (readApp.isLogins && getAccountInfo() != null) {
                    var uid = getAccountInfo().uid
                    val columnId = "zwbd"
                    var url = HeaderUrlUtils.getInstance().headerUrl + "/myScore?uid=" + uid + "&sid=" + columnId
                    bundle.putString("url", url)
                    bundle.putString("isInviteCode", "1")
                    bundle.putBoolean("isMall", true)
                    bundle.putString("columnName", "我的${this.readApp.configBean.OverallSetting.scoreMallUnit}")
                    intent.putExtras(bundle)
                    intent.setClass(mContext, HomeInviteCodeWebViewActivity::class.java)
                    startActivity(intent)
                } else {
                    var bundle = Bundle()
                    bundle.putBoolean("isdetail", true)
                    OneKeyLoginCommon(getActivity(), context, bundle)
                }
            }
        }

        // The QQ, WeChat and Weibo icons are shown or hidden from configuration alone.
        if (readApp.configBean.UserCenterSetting.isShowQQLogin) {
            user_header_qq_iv!!.visibility = View.VISIBLE
        } else {
            user_header_qq_iv!!.visibility = View.GONE
        }

        if (readApp.configBean.UserCenterSetting.isShowWeiXinLogin) {
            user_header_wechat_iv!!.visibility = View.VISIBLE
        } else {
            user_header_wechat_iv!!.visibility = View.GONE
        }

        if (readApp.configBean.UserCenterSetting.isShowWeiBoLogin) {
            user_header_weibo_iv!!.visibility = View.VISIBLE
        } else {
            user_header_weibo_iv!!.visibility = View.GONE
        }

        // The phone and social icons all go to onClick, which tells them apart by view id.
        user_header_facebook_iv!!.setOnClickListener(this)
        user_header_phone_iv!!.setOnClickListener(this)
        user_header_qq_iv!!.setOnClickListener(this)
        user_header_wechat_iv!!.setOnClickListener(this)
        user_header_weibo_iv!!.setOnClickListener(this)
        // Each wave animation frame sets a bottom margin of the wave offset plus 12; an offset of
        // 30.6 truncates to 30 and gives 42.
        val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        waveView.setOnWaveAnimationListener { y -> lp.setMargins(0, 0, 0, y.toInt() + 12) }
        // In the gray theme every login icon is desaturated.
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(user_header_phone_iv)
            ColorFilterUtils.setImageView2Gray(user_header_qq_iv)
            ColorFilterUtils.setImageView2Gray(user_header_wechat_iv)
            ColorFilterUtils.setImageView2Gray(user_header_weibo_iv)
            ColorFilterUtils.setImageView2Gray(user_header_facebook_iv)
        }
        // The header background uses the same colour as the dialogs.
        headerView!!.setBackgroundColor(dialogColor)

        // Rows are matched by display name against the configured navigation names, in the order
        // below; a row whose name matches none of them does nothing.
        view?.findViewById<ListView>(R.id.user_center_mlv)?.setOnItemClickListener { parent: AdapterView<*>?,
                                                                                     view: View?,
                                                                                     position: Int,
                                                                                     id: Long ->
            val homeBean: HomeTabBean
            // Position 0 is the header, so row n of the list is homeTabBeanList[n - 1].
            homeBean = homeTabBeanList.get(position - 1)
            val intent = Intent()
            val bundle = Bundle()
            val homeBeanName = homeBean.leftName
            if (homeBeanName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen) {//我的积分
                if (readApp.isLogins && getAccountInfo() != null) {
                    var bundle = Bundle()
                    // The uid comes from ReaderApplication's account, while the login check above
                    // uses getAccountInfo.
                    var uid = ReaderApplication.getInstace().accountInfo.uid
                    val columnId = "zwbd"
                    var url = HeaderUrlUtils.getInstance().headerUrl + "/myScore?uid=" + uid + "&sid=" + columnId

                    bundle.putString("url", url)
                    bundle.putString("isInviteCode", "1")
                    bundle.putBoolean("isMall", true)
                    bundle.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen)
                    intent.putExtras(bundle)
                    intent.setClass(activity, HomeInviteCodeWebViewActivity::class.java)
                    (getActivity() as BaseActivity).AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen)
                    startActivity(intent)
                } else {
                    var bundle = Bundle()
                    bundle.putBoolean("isRedirectLogin", true)
                    OneKeyLoginCommon(getActivity(), context, bundle)
                }
            } else if (homeBeanName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao) {//举报
                // The report screen opens with target, targetID and targetType all set to "0".
                if (!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, ReportActivity::class.java)
                    bundle.putString("target", "0")
                    bundle.putString("targetID", "0")
                    bundle.putString("targetType", "0")
                    intent.putExtras(bundle)
                    startActivity(intent)
                    (getActivity() as BaseActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao)
                }
            } else if (homeBeanName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_zhanneixin) {//我的站内信
                // The inbox needs a login; without one, the one-key login opens with
                // isRedirectLogin set.
                if (readApp.isLogins && getAccountInfo() != null) {
                    intent.setClass(mContext, SystemMsgActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    (getActivity() as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_msg)
                } else {
                    var bundle = Bundle()
                    bundle.putBoolean("isRedirectLogin", true)
                    OneKeyLoginCommon(getActivity(), context, bundle)
                }
            } else if (homeBeanName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen) {//积分商城
                if (!ViewUtil.isFastDoubleClick()) {
                    // A configured custom mall URL wins and opens in the service web view;
                    // otherwise CreditActivity opens with the configured mall URL, unless
                    // StringUtils.isMaiLeJiFenUrl returns true.
                    var custom_jifen_link_url = this.readApp.configBean.UserCenterSetting.custom_jifen_link_url
                    if (!StringUtils.isEmpty(custom_jifen_link_url)) {
                        var intentCustom = Intent()
                        var bundleCustom = Bundle()
                        bundleCustom.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen)
                        bundleCustom.putString("url", custom_jifen_link_url)
                        intentCustom.putExtras(bundleCustom)
                        intentCustom.setClass(context!!, HomeServiceWebViewActivity::class.java)
                        startActivity(intentCustom)
                    } else {
                        if (!StringUtils.isMaiLeJiFenUrl("home", activity, true, null)) {
                            intent.setClass(mContext, CreditActivity::class.java)
                            var url = this.readApp?.configresponse?.duibaMallUrl
                            intent.putExtra("url", url)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        }
                    }
                    (getActivity() as BaseActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen)
                }
            } else if (homeBeanName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName) {//有赞积分商城
                if (!ViewUtil.isFastDoubleClick()) {
                    // This mall opens only after privacy consent; without it the privacy dialog is
                    // shown, and allowing only initialises the SDKs, so the row has to be tapped
                    // again.
                    if (this.readApp.isAgreePrivacy) {
                        intent.setClass(mContext, YouZanBasicActivity::class.java)
                        startActivity(intent)
                        (getActivity() as BaseActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName)
                    } else {
                        if (activity is BaseActivity) {
                            (activity as BaseActivity).showPrivacyDialog()
                            (activity as BaseActivity).setmOnPrivacyClickListener { isAllow: Boolean ->
                                (activity as BaseActivity).materialPrivacyDialog = null
                                if (isAllow) {
                                    (activity as BaseActivity).initSDKMethod()
                                }
                            }
                        }
                    }
                }
            } else if (homeBeanName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active) {//我的活动
                if (!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, MyInteractionActivity::class.java)
                    // The interaction data from the latest score event is passed along when
                    // present.
                    if (interactionEntity != null) {
                        intent.putExtra("interaction", interactionEntity as Serializable)
                    }
                    startActivity(intent)
                    (getActivity() as BaseActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active)
                }
            } else if (homeBeanName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment) {// 我的评论
                if (!ViewUtil.isFastDoubleClick()) {
                    // Comments need a login and open the member centre with mctype 1; collections
                    // open it with mctype 4 and need no login.
                    if (readApp.isLogins && getAccountInfo() != null) {
                        intent.setClass(mContext, MyMemberCenterActivity::class.java)
                        bundle.putInt("mctype", 1)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        (getActivity() as BaseActivity).AnalysisColumnClickCount("left_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment)
                    } else {
                        OneKeyLoginCommon(getActivity(), context, null)
                    }
                }
            } else if (homeBeanName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect) {//我的收藏
                if (!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, MyMemberCenterActivity::class.java)
                    bundle.putInt("mctype", 4)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    (getActivity() as BaseActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect)
                }
            } else if (homeBeanName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search) {//搜索
                // Search opens with columnId "0".
                if (!ViewUtil.isFastDoubleClick()) {
                    intent.putExtra("columnId", "0")
                    intent.setClass(mContext, SearchNewsActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    (getActivity() as BaseActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search)
                }
            } else if (homeBeanName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager) {//电子报
                // The e-paper screen opens with the left-menu flags and a visible back button.
                if (!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, EpapaerActivity::class.java)
                    bundle.putString("leftOrTab", "1")
                    bundle.putBoolean("isHomeLeft", true)
                    bundle.putBoolean("isBackVisible", true)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    (getActivity() as BaseActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager)
                }
            } else if (homeBeanName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao) {//爆料
                // While a submission is still uploading, a waiting toast is shown instead of
                // opening a new form.
                if (ReminderProgressUtils.getInstance().getisSubmiting()) {
                    ToastUtils.show(this.resources.getString(R.string.baoliao_uploading_waiting))
                } else {
                    if (!ViewUtil.isFastDoubleClick()) {
                        intent.setClass(mContext, BaoLiaoActivity::class.java)
                        intent.putExtra("isHomeLeft", true)
                        intent.putExtras(bundle)
                        startActivity(intent)
                        (getActivity() as BaseActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao)
                    }
                }
            } else if (homeBeanName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting) {//设置
                if (!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, SettingActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent)
                    (getActivity() as BaseActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting)
                }
            } else if (homeBeanName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_about) {//关于
                if (!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, AboutActivity::class.java)
                    startActivity(intent)
                    (getActivity() as BaseActivity).AnalysisColumnClickCount("tab_function", "home_tab_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_about)
                }
            } else if (homeBeanName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan) {//二维码扫描
                // The scanner opens through a camera permission dialog; CameraPermissionCallBack
                // receives the intent and bundle to start once permission is granted.
                if (!ViewUtil.isFastDoubleClick()) {
                    // 调用相机检查权限
                    val camera_can = mContext.resources.getString(R.string.camera_can)
                    (activity as BaseActivity).showPermissionDialog(camera_can, CameraPermissionCallBack(intent, this, bundle, camera_can), Manifest.permission.CAMERA)
                }
            } else if (homeBeanName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_yaoqing) {//邀请码
                if (!ViewUtil.isFastDoubleClick()) {
                    var bundle = Bundle()
                    var inviteCode = ""
                    var  uid = 0
                    var inviteNum = 0
                    // Without an account, the invite page is built from an empty code, uid 0 and
                    // an invite count of 0.
                    if (getAccountInfo() != null) {
                        uid = getAccountInfo().uid
                        inviteCode = getAccountInfo().inviteCode
                        inviteNum = getAccountInfo().inviteNum
                    }
                    // TokenUtils builds the invite page URL from the code and count.
                    var url = TokenUtils.getInviteCodeUrl(inviteCode, inviteNum)
                    bundle.putString("url", url)
                    bundle.putString("columnName", resources.getString(R.string.share_invite_code))
                    bundle.putString("isInviteCode", "1")
                    intent.putExtras(bundle)
                    intent.setClass(mContext, HomeInviteCodeWebViewActivity::class.java)
                    startActivity(intent)
                }
            }
        }
    }
}
