/*
 * Builds a user-centre screen from configuration strings and keeps its header in step with the
 * stored account. initData turns comma-separated config entries into sorted lists, filtered by
 * visibility, for the paged top-tab grid, the ListView menu and the horizontal shortcut row.
 * olderVersionSwitch then inflates the header and binds the view fields that refreshLoginInfo
 * later draws into, so these three run in that order. Third-party login passes through authorize,
 * the ShareSDK callbacks, dealThirdPartyLoginSuccess and LoginPresenterImpl.loginOthers to
 * loginComplete, which posts a sticky LoginInfoMessageEvent that redraws the header. Score,
 * avatar, logout and refresh changes also arrive as sticky EventBus events.
 */
package com.evmeto.news.home.ui

import android.os.Bundle
import android.view.View
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import cn.sharesdk.framework.PlatformActionListener
import com.evmeto.news.R
import com.evmeto.news.base.BaseFragment
import com.evmeto.news.bean.ConfigBean
import com.evmeto.news.common.MessageEvent
import com.evmeto.news.home.ui.adapter.HomeUserTabGridViewAdapter
import com.evmeto.news.home.ui.adapter.UserCenterAdapterKNew
import com.evmeto.news.memberCenter.beans.AccountBaseInfo
import com.evmeto.news.memberCenter.presenter.LoginPresenterImpl
import com.evmeto.news.memberCenter.view.LoginView
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl
import com.evmeto.news.widget.materialdialogs.MaterialDialog
import com.evmeto.news.ReaderApplication
import com.evmeto.news.util.StringUtils
import java.util.Collections
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import cn.sharesdk.facebook.Facebook
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import com.evmeto.news.base.BaseActivity
import com.evmeto.news.common.JifenBehaviorService
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.memberCenter.beans.Account
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon
import com.evmeto.news.socialHub.SocialDataCommon
import com.evmeto.news.util.IsInstallClientUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.common.util.ColorFilterUtils
import com.hjq.toast.ToastUtils
import com.evmeto.news.common.MapUtils
import com.evmeto.news.common.MessageEvent.JiFenMallLoginMessageEvent
import com.evmeto.news.common.MessageEvent.JiFenMessageEvent
import com.evmeto.news.common.MessageEvent.LoginInfoMessageEvent
import com.evmeto.news.common.MessageEvent.LoginOutInfoMessageEvent
import com.evmeto.news.common.MessageEvent.UpdateUserInfoMessageEvent
import com.evmeto.news.common.MessageEvent.UpdateUserPicMessageEvent
import com.evmeto.news.util.LocationUtil
import com.galvovex.common.util.Loger
import com.google.gson.Gson
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.evmeto.news.util.DisplayUtil
import com.evmeto.news.util.DrawableUtils
import com.evmeto.news.widget.CustomRoundView
import com.evmeto.news.widget.WaveView
import com.evmeto.news.widget.shadowLayout.ShadowLayout
import com.evmeto.news.activites.ui.MyActivitesContainerActivity
import com.evmeto.news.audio.download.DownloadActivity
import com.evmeto.news.baoliao.ui.BaoLiaoActivity
import com.evmeto.news.bean.NewColumn
import com.evmeto.news.common.reminder.ReminderProgressUtils
import com.evmeto.news.creation.views.CreationUserActivity
import com.evmeto.news.home.presenter.AESCrypt
import com.evmeto.news.home.ui.adapter.UserHorizontalAdapter
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity
import com.evmeto.news.jifenMall.CreditActivity
import com.evmeto.news.memberCenter.ui.MyMemberCenterActivity
import com.evmeto.news.political.ui.MyPoliticalListActivity
import com.evmeto.news.push.PushHistoryListActivity
import com.evmeto.news.socialHub.MySocialActivity
import com.evmeto.news.systemMsg.SystemMsgActivity
import com.evmeto.news.topicPlus.ui.MyTopicPlusHomeActivity
import java.security.GeneralSecurityException
import com.evmeto.news.sharesdk.HeaderUrlUtils
import android.Manifest
import com.evmeto.news.common.TokenUtils
import com.evmeto.news.digital.epaper.ui.EpapaerActivity
import com.evmeto.news.memberCenter.ui.AboutActivity
import com.evmeto.news.memberCenter.ui.SettingActivity
import com.evmeto.news.search.ui.SearchNewsActivity
import java.io.Serializable

/**
 * User-centre fragment. It refreshes the login header and handles the click flows
 * for third-party authorization and privacy consent.
 *
 * This is the user-centre screen. It routes taps on the horizontal shortcut list, the paged tab
 * grid and the header to the matching activities, and counts each tap for analytics.
 *
 * The user-center screen. Every entry point sends a user who is not logged in to login, and a
 * bound user to the personal page.
 *
 * User-center fragment. It also serves as the click listener, the login view and the ShareSDK
 * platform callback.
 */
class HomeUserCenterFragmentKNew : BaseFragment(),View.OnClickListener,LoginView,PlatformActionListener {
    val TAG = "HomeUserCenterFragmentK"
    /**
     * The MSG_ values are the codes carried by the MessageEvent posts in onComplete, onError and
     * onCancel: logging in, cancelled, failed and completed.
     */
    val MSG_LOGIN = 2
    val MSG_AUTH_CANCEL = 3
    val MSG_AUTH_ERROR = 4
    val MSG_AUTH_COMPLETE = 5
    companion object {
        /**
         * Display name of the message tab. onHomeTabSelected routes a grid tap to
         * SystemMsgActivity only when the tab's configured name equals this value exactly. It is a
         * mutable static field, so one assignment applies to every instance.
         */
        @JvmField var msgName: String = "消息"
    }
    /**
     * Platform label ('SinaWeibo', 'QZone', 'Wechat' or 'facebook') chosen in onComplete from the
     * platform's toString. It keeps its previous value when none of those substrings match.
     * dealThirdPartyLoginSuccess switches on it to pick the response keys.
     */
    var flag:String = ""
    var materialDialog: MaterialDialog? = null
    /**
     * Master gate for the third-party callbacks. authorize sets it, and onComplete ignores results
     * while it is false. onError, onCancel, loginout and onDestroy clear it.
     */
    var isAuthorize  = false  //验证
    var loginPresenterImpl: LoginPresenterImpl?=null
    var forcePointPresenter: ForcePointPresenterImpl? = null
    var fromLeftInto:Boolean = false
    /**
     * Platform code saved by dealThirdPartyLoginSuccess so that loginComplete, which receives only
     * the account, can map it back to a platform name for its analytics event. It stays empty
     * until the first third-party login.
     */
    var LoginOthersType:String = ""

    override fun onStart() {
        super.onStart()
    }
    override fun onResume() {
        super.onResume()
    }
    /**
     * Adapter of the menu ListView, built over homeTabBeanList in initViewsAndEvents.
     * refreshLoginInfo and getUserJiFenScore push interaction data into it to show or clear its
     * dot.
     */
    var myAdapter:UserCenterAdapterKNew? = null
    /**
     * The LoginView progress and error callbacks do nothing here. A third-party login shows its
     * own progress dialog and reports its outcome through loginComplete and loginFail.
     */
    override fun showLoading() {}
    override fun hideLoading() {}
    override fun showError(msg: String?) {}
    override fun showException(msg: String?) {}
    override fun showNetError() {}
    //用户相关
    var isLogin:Boolean = false
    /**
     * Per-platform in-flight flags. authorize sets the one that matches its key string, and
     * onClick answers with a waiting toast instead of starting a second request while it is set.
     * onError, onCancel, loginFail and loginout clear all four together.
     */
    var isAuthorizeQQ:Boolean = false
    var isAuthorizeWechat:Boolean = false
    var isAuthorizeSina:Boolean = false
    var isAuthorizeFacebook:Boolean = false
    var isGetingUserInfo = false
    /**
     * Chooses between the two header layouts and their feature sets. It is set once at the start
     * of initViewsAndEvents, before initData reads it.
     */
    private var isSyrb = false
    /**
     * The ListView header currently installed. olderVersionSwitch keeps it so the old header can
     * be removed before a freshly inflated one is added; otherwise each rebuild would stack
     * another header.
     */
    var headerView:View? = null
    /**
     * Header views bound by olderVersionSwitch each time the header is inflated. They start null
     * and are dereferenced with !! in refreshLoginInfo and the event handlers, so those may run
     * only after olderVersionSwitch. In the non-syrb layout the name, avatar and score fields are
     * rebound to the top_tab views, so they point at different widgets depending on the layout.
     */
    var user_header_no_login_lay:LinearLayout? = null
    var user_header_login_lay:LinearLayout? = null
    var user_header_new_login_lay:LinearLayout?=null
    var user_header_url_iv: ImageView? = null
    var name_right_tag: ImageView? = null
    var auditing_head_icon: View? = null
    var user_header_name_tv: TextView? = null
    var top_tab_user_details: TextView?= null//跳转用户详情页
    var facebook_tv:TextView?=null
    var wechat_tv:TextView?=null
    var sina_tv:TextView?=null
    var qq_tv:TextView?=null
    var phone_tv:TextView?=null
    var user_header_jifen_tv: TextView? = null

    var user_header_facebook_iv:ImageView? = null
    var header_shadow_img: ImageView? = null
    var header_shadow_tv: TextView? = null

    /**
     * Pager adapter for the top-tab grids. It is replaced on every header rebuild and filled with
     * one GridView per page.
     */
    var homeuserTabPagerAdapter:HomeUserTabViewPagerAdapter?=null
    /**
     * Latest interaction data from a JiFenMessageEvent. It is passed to MyInteractionActivity when
     * the active menu item is tapped, and reset to null when refreshLoginInfo takes its logged-out
     * branch.
     */
    var interactionEntity: AccountBaseInfo.InteractionEntity?=null

    override fun onFirstUserVisible() {}
    override fun onUserVisible() {}
    override fun onUserInvisible() {}

    /**
     * Each Temp list holds every parsed entry in sort order, and its partner holds only the
     * entries whose show flag is set, in the same order. homeTopTabBeanList feeds the paged grid,
     * homeTabBeanList the menu ListView and horizontalScrollList the shortcut row. initData
     * appends to all of them without clearing.
     */
    var homeTabBeanListTemp: ArrayList<HomeTabBean> = arrayListOf()
    var homeTabBeanList: ArrayList<HomeTabBean> = arrayListOf()
    var horizontalScrollListTemp = arrayListOf<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean>()
    var horizontalScrollList = arrayListOf<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean>()

    var homeTopTabBeanListTemp: ArrayList<HomeTabBean> = arrayListOf()
    var homeTopTabBeanList: ArrayList<HomeTabBean> = arrayListOf()
    /**
     * Names that onHomeTabSelected compares with each tab's leftName to choose a destination. A
     * tab routes only when its configured display name equals one of these exactly. Only
     * socialName changes at runtime: initData replaces it with the social module name.
     */
    var collectName = "收藏"
    var commentName = "评论"
    var tougaoName = "投稿"
    var activiteName = "活动"
    var huatiName = "话题"
    var askName = "问答"
    var askPoliticalName = "问政"
    var pushName = "推送"
    var socialName = "圈子"
    var downloadName = "下载"
    var creationName = "创作中心"

    /**
     * Avatar URL last handed to Glide. Both avatar loads skip the request when the URL equals this
     * value, so an unchanged image is not fetched again. The logged-out branch resets it to empty,
     * so the next login's avatar is loaded again.
     */
    var lastUserPic = ""

    /**
     * Grid paging: item_grid_num tabs per ViewPager page, laid out in number_columns columns, so a
     * full page is two rows of five. With 13 visible tabs there are two pages, holding 10 and 3.
     */
    var item_grid_num = 10
    var number_columns = 5
    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_user_center
    }
    /**
     * Order matters here. isSyrb is fixed first because initData branches on it, and initData
     * fills the lists before the menu adapter is built over homeTabBeanList. The header is built
     * next, which binds the view fields. getUserBaseInfo runs last because refreshLoginInfo
     * dereferences those fields.
     */
    override fun initViewsAndEvents() {
        // Compares two fixed literals, so isSyrb is false and every isSyrb check below takes its
        // other branch.
        isSyrb =  "zwbd" == "syrb"
        initData()
        myAdapter = UserCenterAdapterKNew(homeTabBeanList, mContext,isSyrb)
        // view!! relies on the fragment's root view already existing when this initialisation
        // runs.
        view!!.findViewById<ListView>(R.id.user_center_mlv).adapter = myAdapter
        // The EventBus handler is called directly with an event built from the current
        // olderVersion setting. The first header is thus built by the same code that rebuilds it
        // when the setting changes later.
        val isOne = readApp.olderVersion
        olderVersionSwitch(MessageEvent.SwitchOlderVersionMessageEvent(isOne))

        getUserBaseInfo()
    }
    /**
     * Arguments must be present, because extras!! throws on a null bundle. An absent fromLeftInto
     * key defaults to false; true gives the tab card a larger top margin in olderVersionSwitch.
     */
    override fun getBundleExtras(extras: Bundle?) {
        fromLeftInto = extras!!.getBoolean("fromLeftInto",false)

    }

    /**
     * One GridView and one adapter per grid page. olderVersionSwitch clears and refills both on
     * every header rebuild, and the adapter list is also walked to push or clear interaction dots.
     */
    private val topTabGridList: MutableList<GridView> = ArrayList()
    private val topTabGridAdapterList: MutableList<HomeUserTabGridViewAdapter> = ArrayList()

    /**
     * Character limit for the displayed nickname before '...' is appended, applied in both
     * refreshLoginInfo and getUserJiFenScore.
     */
    private var nickNameMaxLine: Int = 6


 /**
  * Each config entry is a comma-separated string read by position. Field 0 is the display name and
  * field 1 a key matched by substring to pick the icon. Field 2 sets visibility ('1' or '2' shows
  * the entry, anything else hides it), and field 3 is an integer sort key. For example,
  * 'Collect,collect,1,3' gives a visible tab named Collect with the collect icon and sort 3. Fewer
  * than four fields throws an index exception, and a non-numeric sort field throws
  * NumberFormatException.
  */
 fun initData() {
     // The paged top-tab grid is built only for the non-syrb layout; the left menu and shortcut
     // lists below are built in either case.
     if (!isSyrb){
         //数据初始化逻辑
         val comparator1 = object : Comparator<HomeTabBean> {
             // Sorts ascending by sort. Collections.sort is stable, so entries with equal sort
             // keys keep the order in which they were added below.
             override fun compare(o1: HomeTabBean, o2: HomeTabBean): Int = o1.sort - o2.sort
         }
         val homeUserTopTab = readApp.configBean.UserCenterSetting.home_user_top_tab
         val homeUserTopTabList = ArrayList<String>()
         // Candidate entries are appended in this fixed order, and that order breaks ties between
         // equal sort keys.
         homeUserTopTabList.add(homeUserTopTab.msg)
         homeUserTopTabList.add(homeUserTopTab.collect)
         homeUserTopTabList.add(homeUserTopTab.comment)
         homeUserTopTabList.add(homeUserTopTab.tougao)
         homeUserTopTabList.add(homeUserTopTab.push)
         homeUserTopTabList.add(homeUserTopTab.activites)
         homeUserTopTabList.add(homeUserTopTab.huati)
         homeUserTopTabList.add(homeUserTopTab.wenda)
         homeUserTopTabList.add(homeUserTopTab.wenzheng)
         homeUserTopTabList.add(homeUserTopTab.download)
         //圈子文案
         if (!StringUtils.isEmpty(readApp.socialModuleName)) {
             socialName = readApp.socialModuleName
             homeUserTopTabList.add(homeUserTopTab.social.replace("圈子", socialName))
         } else {
             homeUserTopTabList.add(homeUserTopTab.social)
         }
         // The creation tab is offered only when its entry exists and the server config reports
         // userContribute == 1.
         if (homeUserTopTab.creation != null && readApp.configresponse != null && readApp.configresponse.userContribute == 1) {
             homeUserTopTabList.add(homeUserTopTab.creation)
         }
         for (i in 0 until homeUserTopTabList.size) {
             val tab = homeUserTopTabList[i]
             // dropLastWhile removes trailing empty fields, so 'Msg,msg,1,0,' still yields four
             // fields.
             val nameStr = tab.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
             var leftDecorationIcon = 0
             var leftDecorationIconName = ""
             // The first branch whose substring is found in field 1 wins. With no match the icon
             // stays 0 and the icon name stays empty.
             when {
                 nameStr[1].contains("msg") -> {
                     leftDecorationIcon = R.drawable.icon_tab_msg
                     leftDecorationIconName = "icon_tab_msg"
                 }
                 nameStr[1].contains("collect") -> {
                     leftDecorationIcon = R.drawable.icon_tab_collect
                     leftDecorationIconName = "icon_tab_collect"
                 }
                 nameStr[1].contains("comment") -> {
                     leftDecorationIcon = R.drawable.icon_tab_comment
                     leftDecorationIconName = "icon_tab_comment"
                 }
                 nameStr[1].contains("tougao") -> {
                     leftDecorationIcon = R.drawable.icon_tab_tougao
                     leftDecorationIconName = "icon_tab_tougao"
                 }
                 nameStr[1].contains("push") -> {
                     leftDecorationIcon = R.drawable.icon_tab_push
                     leftDecorationIconName = "icon_tab_push"
                 }
                 nameStr[1].contains("activites") -> {
                     leftDecorationIcon = R.drawable.icon_tab_activites
                     leftDecorationIconName = "icon_tab_activites"
                 }
                 nameStr[1].contains("huati") -> {
                     leftDecorationIcon = R.drawable.icon_tab_huati
                     leftDecorationIconName = "icon_tab_huati"
                 }
                 nameStr[1].contains("wenda") -> {
                     leftDecorationIcon = R.drawable.icon_tab_wenda
                     leftDecorationIconName = "icon_tab_wenda"
                 }
                 nameStr[1].contains("wenzheng") -> {
                     leftDecorationIcon = R.drawable.icon_tab_wenzheng
                     leftDecorationIconName = "icon_tab_wenzheng"
                 }
                 nameStr[1].contains("social") -> {
                     leftDecorationIcon = R.drawable.icon_tab_social
                     leftDecorationIconName = "icon_tab_social"
                 }
                 nameStr[1].contains("download") -> {
                     leftDecorationIcon = R.drawable.icon_tab_download
                     leftDecorationIconName = "icon_tab_download"
                 }
                 nameStr[1].contains("creation") -> {
                     leftDecorationIcon = R.drawable.icon_tab_creation
                     leftDecorationIconName = "icon_tab_creation"
                 }
             }
             val tabBean = HomeTabBean()
             tabBean.leftName = nameStr[0]
             tabBean.leftIcon = leftDecorationIcon
             tabBean.leftIconName = leftDecorationIconName
             tabBean.isShow = (nameStr[2] == "1" || nameStr[2] == "2")
             tabBean.sort = Integer.parseInt(nameStr[3])
             tabBean.isShowNewData = false
             homeTopTabBeanListTemp.add(tabBean)
         }
         // Sorting before filtering keeps the visible list in sort order.
         Collections.sort(homeTopTabBeanListTemp, comparator1)
         for (i in homeTopTabBeanListTemp.indices) {
             if (homeTopTabBeanListTemp[i].isShow) homeTopTabBeanList.add(homeTopTabBeanListTemp[i])
         }
     }

        // The presenter must exist before any third-party login completes, because
        // dealThirdPartyLoginSuccess hands the request to it.
        loginPresenterImpl = LoginPresenterImpl(activity, this)
        loginPresenterImpl!!.initialized()

        val comparator = object : Comparator<HomeTabBean> {
            override fun compare(o1: HomeTabBean, o2: HomeTabBean): Int = o1.sort - o2.sort
        }
    val leftSetList = ArrayList<String>()
    val settingList = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting
    // Left-menu entries use the same four-field format and are added in this fixed order, which
    // settles ties in the sort below.
    val homeLeftZhanneixin = settingList.home_left_name.home_left_zhanneixin
    leftSetList.add(homeLeftZhanneixin)
    val homeLeftJifenshangcheng = settingList.home_left_name.home_left_jifenshangcheng
    leftSetList.add(homeLeftJifenshangcheng)
    val homeLeftYouzanshangcheng = settingList.home_left_name.home_left_youzanshangcheng
    leftSetList.add(homeLeftYouzanshangcheng)
    val homeLeftActive = settingList.home_left_name.home_left_active
    leftSetList.add(homeLeftActive)
    val homeLeftZhuanjifen = settingList.home_left_name.home_left_zhuanjifen
    leftSetList.add(homeLeftZhuanjifen)
    val homeLeftComment = settingList.home_left_name.home_left_comment
    leftSetList.add(homeLeftComment)
    val homeLeftCollect = settingList.home_left_name.home_left_collect
    leftSetList.add(homeLeftCollect)
    val homeLeftSearch = settingList.home_left_name.home_left_search
    leftSetList.add(homeLeftSearch)
    val homeLeftPaper = settingList.home_left_name.home_left_paper
    leftSetList.add(homeLeftPaper)
    val homeLeftBaoliao = settingList.home_left_name.home_left_baoliao
    leftSetList.add(homeLeftBaoliao)
    val homeLeftSetting = settingList.home_left_name.home_left_setting
    leftSetList.add(homeLeftSetting)
    val homeLeftQrscan = settingList.home_left_name.home_left_qrscan
    leftSetList.add(homeLeftQrscan)
    val homeLeftAbout = settingList.home_left_name.home_left_about
    leftSetList.add(homeLeftAbout)
    val homeLeftYaoqing = settingList.home_left_name.home_left_yaoqing
    leftSetList.add(homeLeftYaoqing)
    val homeLeftJubao = settingList.home_left_name.home_left_jubao
    leftSetList.add(homeLeftJubao)
    for (i in 0 until leftSetList.size) {
        val tab = leftSetList[i]
        val nameStr = tab.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var leftDecorationIcon = 0
        var leftDecorationIconName = ""
        // As in the top tabs, the first substring match chooses the icon. Branch order therefore
        // decides the icon for any key that contains more than one of the listed words.
        when {
            nameStr[1].contains("zhanneixin") -> {
                leftDecorationIcon = R.drawable.icon_tab_zhanneixin
                leftDecorationIconName = "icon_tab_zhanneixin"
            }
            nameStr[1].contains("jifen") -> {
                leftDecorationIcon = R.drawable.icon_tab_jifen_mall
                leftDecorationIconName = "icon_tab_jifen_mall"
            }
            nameStr[1].contains("youzan") -> {
                leftDecorationIcon = R.drawable.icon_tab_youzan_mall
                leftDecorationIconName = "icon_tab_youzan_mall"
            }
            nameStr[1].contains("active") -> {
                leftDecorationIcon = R.drawable.icon_tab_my_active
                leftDecorationIconName = "icon_tab_my_active"
            }
            nameStr[1].contains("zhuanjifen") -> {
                leftDecorationIcon = R.drawable.icon_tab_my_zhuanjifen
                leftDecorationIconName = "icon_tab_my_zhuanjifen"
            }
            nameStr[1].contains("comment") -> {
                leftDecorationIcon = R.drawable.icon_tab_my_comment
                leftDecorationIconName = "icon_tab_my_comment"
            }
            nameStr[1].contains("collect") -> {
                leftDecorationIcon = R.drawable.icon_left_my_collect
                leftDecorationIconName = "icon_left_my_collect"
            }
            nameStr[1].contains("search") -> {
                leftDecorationIcon = R.drawable.icon_tab_search
                leftDecorationIconName = "icon_tab_search"
            }
            nameStr[1].contains("pager") -> {
                leftDecorationIcon = R.drawable.icon_tab_pager
                leftDecorationIconName = "icon_tab_pager"
            }
            nameStr[1].contains("baoliao") -> {
                leftDecorationIcon = R.drawable.icon_tab_baoliao
                leftDecorationIconName = "icon_tab_baoliao"
            }
            nameStr[1].contains("setting") -> {
                leftDecorationIcon = R.drawable.icon_tab_setting
                leftDecorationIconName = "icon_tab_setting"
            }
            nameStr[1].contains("qrc_scan") -> {
                leftDecorationIcon = R.drawable.icon_tab_qrc_scan
                leftDecorationIconName = "icon_tab_qrc_scan"
            }
            nameStr[1].contains("about") -> {
                leftDecorationIcon = R.drawable.icon_tab_about
                leftDecorationIconName = "icon_tab_about"
            }
            nameStr[1].contains("yaoqing") -> {
                leftDecorationIcon = R.drawable.icon_tab_yaoqing
                leftDecorationIconName = "icon_tab_yaoqing"
            }
            nameStr[1].contains("jubao") -> {
                leftDecorationIcon = R.drawable.icon_tab_jubao
                leftDecorationIconName = "icon_tab_jubao"
            }
        }

        val tabBean = HomeTabBean()
        tabBean.leftName = nameStr[0]
        tabBean.leftIcon = leftDecorationIcon
        tabBean.leftIconName = leftDecorationIconName
        tabBean.isShow = (nameStr[2] == "1" || nameStr[2] == "2")
        tabBean.sort = Integer.parseInt(nameStr[3])
        tabBean.isShowNewData = false
        homeTabBeanListTemp.add(tabBean)
    }
    Collections.sort(homeTabBeanListTemp, comparator)
    for (i in homeTabBeanListTemp.indices) {
        if (homeTabBeanListTemp[i].isShow) homeTabBeanList.add(homeTabBeanListTemp[i])
    }
    // Shortcut items sort ascending by their order value.
    val comparatorHorizontalScroll = object : Comparator<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean> {
        override fun compare(
            o1: ConfigBean.UserCenterSettingBean.HorizontalTabItemBean,
            o2: ConfigBean.UserCenterSettingBean.HorizontalTabItemBean
        ): Int = o1.order - o2.order
    }
    val horizontalScroll = ArrayList<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean>()
    // Without a horizontal_tab config the shortcut lists stay empty, and olderVersionSwitch then
    // hides the shortcut card.
    if (ReaderApplication.getInstace().configBean.UserCenterSetting.horizontal_tab != null) {
        val settingList = ReaderApplication.getInstace().configBean.UserCenterSetting.horizontal_tab
        val jifenMall= settingList.jifen
        // A negative order leaves an item out, so the config can switch a shortcut off. With jifen
        // at order 2, duihuanquan at 0 and custom1 at 1, the row reads duihuanquan, custom1,
        // jifen.
        if (jifenMall != null && jifenMall.order>=0)horizontalScroll.add(jifenMall)
        val donghuanquanMall= settingList.duihuanquan
        if (donghuanquanMall != null && donghuanquanMall.order>=0)horizontalScroll.add(donghuanquanMall)
        val customMall= settingList.custom1
        if (customMall != null && customMall.order>=0)horizontalScroll.add(customMall)
        for (i in 0 until horizontalScroll.size) {
            val item = horizontalScroll[i]
            val iconName = item.icon
            // Maps the configured icon name to a bundled drawable by substring; any other name
            // gets 0.
            var drawableIcon = when {
                iconName.contains("icon_tab_cert") -> {
                    R.drawable.icon_tab_cert
                }
                iconName.contains("icon_tab_credit") -> {
                    R.drawable.icon_tab_credit
                }
                iconName.contains("icon_tab_xiaoetong") -> {
                    R.drawable.icon_tab_xiaoetong
                }
                else -> 0
            }
            item.drawableIcon = drawableIcon
            horizontalScrollListTemp.add(item)
        }
        Collections.sort(horizontalScrollListTemp, comparatorHorizontalScroll)
        horizontalScrollList.addAll(horizontalScrollListTemp)
    }
}

    /**
     * 获取个人基本信息
     */
    @SuppressLint("SetTextI18n")
    fun getUserBaseInfo() {
        //获取用户的基本信息
        val accountInfo = accountInfo
        // Draws the header from the stored account first, so a null account shows the logged-out
        // header. For a known account, the score text is set to StringUtils.getCountRule of the
        // score, then the configured unit, then ' >' outside the syrb layout. Fresh base info is
        // then requested from JifenBehaviorService for the account's uid.
        refreshLoginInfo(accountInfo)
        if (accountInfo != null) {
            isGetingUserInfo = true

            //显示用户的积分
            user_header_jifen_tv!!.text =
                StringUtils.getCountRule(accountInfo.scores) + readApp.configBean.OverallSetting.scoreMallUnit + (if (isSyrb) "" else " >")

            //获取用户基本信息
            JifenBehaviorService.getInstance().getUserBaseInfo("" + accountInfo.uid)
        }
    }

    /**
     * Handles taps on the four third-party login icons and on the new-login header block. Each
     * icon branch checks privacy consent first. All but Facebook then check that the platform's
     * client app is installed. Finally each checks that no request for that platform is pending
     * before starting authorization.
     */
    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ViewUtil.isFastDoubleClick()) {
            return
        }
        val intent = Intent()
        val bundle = Bundle()
        when (v?.id) {
            R.id.user_header_new_login_lay -> {
                // A logged-in third-party account (uType > 0) with no mobile number is sent to
                // phone binding when the config demands it. Every other logged-in user goes to the
                // personal page.
                if (readApp.isLogins) {
                    if (account != null && account.getuType() > 0 && StringUtils.isBlank(account.mobile)
                        && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone
                    ) {
                        bundle.putBoolean("isBingPhone", true)
                        bundle.putBoolean("isChangePhone", false)
                        OneKeyLoginCommon(
                            activity,
                            mContext,
                            bundle,
                            true
                        )
                    } else {
                        SocialDataCommon()
                            .intoPersonActivity(mContext)
                    }
                } else {
                    // When not logged in, the login flow opens with isNewLogin set.
                    bundle.putBoolean("isNewLogin", true)
                    OneKeyLoginCommon(
                        getActivity(),
                        context,
                        bundle
                    )
                }
            }
            R.id.user_header_sina_iv -> {
                // Consent is stored as a cache string. Only exactly 'true' counts; an absent or
                // blank value is treated as not agreed.
                val where_or_not_approve: String = mCache.getAsString("cache_private_where_or_not_approve") ?: ""
                val orNotApprove: Boolean = if (!StringUtils.isBlank(where_or_not_approve)) {
                    where_or_not_approve == "true"
                } else {
                    false
                }
                // Without consent the flag is written back as 'false', the privacy dialog is shown
                // and the tap ends here. Agreeing initialises the third-party SDKs and requests
                // the phone-state permission, but does not resume this login; the user must tap
                // the icon again.
                if (!orNotApprove) {
                    mCache.put("cache_private_where_or_not_approve", "false")
                    readApp.isAgreePrivacy = false

                    //显示私隐协议弹出框，是因为目前尚未同意私隐协议
                    //显示私隐协议弹出框
                    val mActivity = activity as BaseActivity?
                    mActivity!!.showPrivacyDialog()
                    mActivity.setmOnPrivacyClickListener(object :
                        BaseActivity.onPrivacyClickListener {
                        override fun onPrivacyClickListener(isAgree: Boolean) {
                            mActivity.materialPrivacyDialog = null
                            if (isAgree) {
                                //如果同意私隐协议，则初始化各个第三方SDK
                                mActivity.initSDKMethod()
                                //申请READ_PHONE_STATUS
                                mActivity.checkReadPhoneStatusPermissions()
                            }
                        }
                    })
                    return
                }

                // Authorization needs the platform's client app. Without it the user gets a toast
                // and nothing is started.
                if (!IsInstallClientUtils.checkInstalled(context, "com.sina.weibo")) {
                    ToastUtils.show(mContext.getString(R.string.open_error_not_install_sina))
                    return
                }
                // Reaching this point means consent was already given; it is written again before
                // the request starts.
                mCache.put("cache_private_where_or_not_approve", "true")
                readApp.isAgreePrivacy = true
                showMdDialog(resources.getString(R.string.login_shouquanzhong))
                // A request already pending for this platform is not restarted.
                if (isAuthorizeSina) {
                    ToastUtils.show(resources.getString(R.string.login_waiting))
                    return
                }
                val sina: Platform = SinaWeibo()
                authorize(sina, "isAuthorizeSina")
            }
            R.id.user_header_wechat_iv -> {
                var orNotApprove: Boolean
                val where_or_not_approve: String = mCache.getAsString("cache_private_where_or_not_approve") ?: ""
                orNotApprove = if (!StringUtils.isBlank(where_or_not_approve)) {
                    where_or_not_approve == "true"
                } else {
                    false
                }
                // Same consent gate as the Weibo branch, followed by an installed-app check for
                // the WeChat client.
                if (!orNotApprove) {
                    mCache.put("cache_private_where_or_not_approve", "false")
                    readApp.isAgreePrivacy = false

                    //显示私隐协议弹出框，是因为目前尚未同意私隐协议
                    //显示私隐协议弹出框
                    val mActivity = activity as BaseActivity?
                    mActivity!!.showPrivacyDialog()
                    mActivity.setmOnPrivacyClickListener(object :
                        BaseActivity.onPrivacyClickListener {
                        override fun onPrivacyClickListener(isAgree: Boolean) {
                            mActivity.materialPrivacyDialog = null
                            if (isAgree) {
                                //如果同意私隐协议，则初始化各个第三方SDK
                                mActivity.initSDKMethod()
                                //申请READ_PHONE_STATUS
                                mActivity.checkReadPhoneStatusPermissions()
                            }
                        }
                    })
                    return
                }

                if (!IsInstallClientUtils.checkInstalled(context, "com.tencent.mm")) {
                    ToastUtils.show(mContext.getString(R.string.open_error_not_install_wechat))
                    return
                }
                mCache.put("cache_private_where_or_not_approve", "true")
                readApp.isAgreePrivacy = true
                showMdDialog(resources.getString(R.string.login_shouquanzhong))
                if (isAuthorizeWechat) {
                    ToastUtils.show(resources.getString(R.string.login_waiting))
                    return
                }
                // WeChat is looked up from ShareSDK by name. Authorization starts only if that
                // lookup returns a platform.
                val wechat: Platform? = ShareSDK.getPlatform(Wechat.NAME)
                if (wechat != null) {
                    authorize(wechat, "isAuthorizeWechat")
                }
            }
            R.id.user_header_qq_iv -> {
                val where_or_not_approve: String = mCache.getAsString("cache_private_where_or_not_approve") ?: ""
                val orNotApprove: Boolean = if (!StringUtils.isBlank(where_or_not_approve)) {
                    where_or_not_approve == "true"
                } else {
                    false
                }
                // Same consent gate as above. The installed-app check then looks for the QQ
                // client, and authorization goes through QZone.
                if (!orNotApprove) {
                    mCache.put("cache_private_where_or_not_approve", "false")
                    readApp.isAgreePrivacy = false

                    //显示私隐协议弹出框，是因为目前尚未同意私隐协议
                    //显示私隐协议弹出框
                    val mActivity = activity as BaseActivity?
                    mActivity!!.showPrivacyDialog()
                    mActivity.setmOnPrivacyClickListener(object :
                        BaseActivity.onPrivacyClickListener {
                        override fun onPrivacyClickListener(isAgree: Boolean) {
                            mActivity.materialPrivacyDialog = null
                            if (isAgree) {
                                //如果同意私隐协议，则初始化各个第三方SDK
                                mActivity.initSDKMethod()
                                //申请READ_PHONE_STATUS
                                mActivity.checkReadPhoneStatusPermissions()
                            }
                        }
                    })
                    return
                }

                if (!IsInstallClientUtils.checkInstalled(context, "com.tencent.mobileqq")) {
                    ToastUtils.show(mContext.getString(R.string.open_error_not_install_qq))
                    return
                }
                mCache.put("cache_private_where_or_not_approve", "true")
                readApp.isAgreePrivacy = true
                showMdDialog(resources.getString(R.string.login_shouquanzhong))
                if (isAuthorizeQQ) {
                    ToastUtils.show(resources.getString(R.string.login_waiting))
                    return
                }
                val qq: Platform = QZone()
                authorize(qq, "isAuthorizeQQ")
            }
            // Facebook uses the same consent gate but has no installed-app check, so authorization
            // starts even without the client.
            R.id.user_header_facebook_iv -> {
                val where_or_not_approve: String = mCache.getAsString("cache_private_where_or_not_approve") ?: ""
                val orNotApprove: Boolean = if (!StringUtils.isBlank(where_or_not_approve)) {
                    where_or_not_approve == "true"
                } else {
                    false
                }
                if (!orNotApprove) {
                    mCache.put("cache_private_where_or_not_approve", "false")
                    readApp.isAgreePrivacy = false

                    //显示私隐协议弹出框，是因为目前尚未同意私隐协议
                    //显示私隐协议弹出框
                    val mActivity = activity as BaseActivity?
                    mActivity!!.showPrivacyDialog()
                    mActivity.setmOnPrivacyClickListener(object :
                        BaseActivity.onPrivacyClickListener {
                        override fun onPrivacyClickListener(isAgree: Boolean) {
                            mActivity.materialPrivacyDialog = null
                            if (isAgree) {
                                //如果同意私隐协议，则初始化各个第三方SDK
                                mActivity.initSDKMethod()
                                //申请READ_PHONE_STATE
                                mActivity.checkReadPhoneStatusPermissions()
                            }
                        }
                    })
                    return
                }
                mCache.put("cache_private_where_or_not_approve", "true")
                readApp.isAgreePrivacy = true

                showMdDialog(resources.getString(R.string.login_shouquanzhong))
                if (isAuthorizeFacebook) {
                    ToastUtils.show(resources.getString(R.string.login_waiting))
                    return
                }
                val facebook: Platform = Facebook()
                authorize(facebook, "isAuthorizeFacebook")
            }
        }
    }

    /**
     * The header shows the logged-in layout only when an account is given and readApp.isLogins is
     * set. Otherwise it resets to the logged-out layout and clears the interaction dots.
     */
    @SuppressLint("SetTextI18n")
    fun refreshLoginInfo(account: Account?) {
        if (account != null && readApp.isLogins) {
            user_header_new_login_lay!!.visibility = View.GONE
            user_header_no_login_lay!!.visibility = View.GONE
            user_header_login_lay!!.visibility = View.VISIBLE
            // With nickNameMaxLine at 6, a 12-character name shows its first 6 characters plus
            // "...", which is 9 characters in all.
            if (account.nickName.length > nickNameMaxLine) {
                user_header_name_tv!!.text =
                    account.nickName.toString().substring(0, nickNameMaxLine) + "..."
            } else {
                user_header_name_tv!!.text = account.nickName
            }

            // setCompoundDrawables uses the drawable's existing bounds, so the audit badge's
            // bounds are set to its intrinsic size first. The badge is attached only while the
            // name is under audit.
            val shenHeDrawable: Drawable = resources.getDrawable(R.drawable.auditing_name_icon_new)
            shenHeDrawable.setBounds(
                0,
                0,
                shenHeDrawable.intrinsicWidth,
                shenHeDrawable.intrinsicHeight
            )
            user_header_name_tv!!.setCompoundDrawables(
                null,
                null,
                if (readApp.isAuditingName && readApp.isLogins) shenHeDrawable else null,
                null
            )

            user_header_jifen_tv!!.text =
                StringUtils.getCountRule(account.scores) + readApp.configBean.OverallSetting.scoreMallUnit + (if (isSyrb) "" else " >")

            // A blank face URL leaves the current avatar and lastUserPic unchanged. When image
            // loading is allowed, a new URL goes to Glide with memory and disk caching off, so the
            // picture is fetched fresh; otherwise the placeholder is shown. lastUserPic is updated
            // in both cases.
            if (!StringUtils.isBlank(account.faceUrl)) {
                if(readApp.isAgreeWifiLoadPic) {
                    //同意在非Wifi加载图片
                    if (!account.faceUrl.equals(lastUserPic)) {
                        Glide.with(mContext).load(account.faceUrl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.sub_normal_icon11)
                            .into(user_header_url_iv!!)
                        // In one-key gray mode the avatar is desaturated right after the load is
                        // requested.
                        if (readApp.isOneKeyGray) {
                            ColorFilterUtils.setImageView2Gray(user_header_url_iv)
                        }
                    }
                }else{
                    user_header_url_iv!!.setImageDrawable(mContext.resources.getDrawable(R.drawable.sub_normal_icon11))
                }

                lastUserPic = account.faceUrl
            }
            // While the avatar is under audit, a shadow image and text cover it, and the non-syrb
            // layout also shows an audit icon.
            if (readApp.isAuditingPic) {
                header_shadow_img!!.visibility = View.VISIBLE
                header_shadow_tv!!.visibility = View.VISIBLE
                if (!isSyrb) {
                    auditing_head_icon!!.visibility = View.VISIBLE
                }
            } else {
                header_shadow_img!!.visibility = View.GONE
                header_shadow_tv!!.visibility = View.GONE
                if (!isSyrb) {
                    auditing_head_icon!!.visibility = View.GONE
                }
            }
            if (readApp.isAuditingName) {
                name_right_tag!!.visibility = View.VISIBLE
            } else {
                name_right_tag!!.visibility = View.GONE
            }
        } else {
            // Logged out: lastUserPic is cleared so the next login reloads the avatar. The
            // interaction dot is cleared on the menu adapter and on every grid page, and the
            // stored interaction data is dropped.
            lastUserPic = ""
            if (!isSyrb) {
                auditing_head_icon!!.visibility = View.GONE
            }
            user_header_no_login_lay!!.visibility = View.GONE
            user_header_login_lay!!.visibility = View.GONE
            user_header_new_login_lay!!.visibility = View.VISIBLE
            user_header_url_iv!!.setImageDrawable(mContext.resources.getDrawable(R.drawable.sub_normal_icon11))
            user_header_name_tv!!.setCompoundDrawables(null, null, null, null)

            myAdapter?.setShowInteractDot(null)

            if (topTabGridAdapterList != null && topTabGridAdapterList.size > 0) {
                for (i in 0..(topTabGridAdapterList.size - 1)) {
                    val topTabGridAdapter: HomeUserTabGridViewAdapter =
                        topTabGridAdapterList.get(i)
                    topTabGridAdapter.setInteractDotData(null)
                }
            }
            interactionEntity = null
        }
        // In the non-syrb layout, when logged out, the name and score texts are overwritten with
        // the login prompt and the default score label, and the details link is hidden.
        if (!isSyrb) {
            if (readApp.isLogins) {
                top_tab_user_details!!.visibility = View.VISIBLE
            } else {
                user_header_name_tv!!.text = "点击登录"
                user_header_jifen_tv!!.text = "我的积分 >"
                top_tab_user_details!!.visibility = View.GONE
            }
        }
    }

    /**
     * Runs on the main thread for each score event, including one posted before registration,
     * since it is sticky. The header is first redrawn from the stored account. The account's
     * score, invite count and interaction data are then updated from the event, and the header
     * text and avatar are redrawn with the new values. Finally the account is saved as JSON and
     * the sticky event is removed so it is not delivered again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun getUserJiFenScore(jiFenMessageEvent: JiFenMessageEvent) {

        val account = getAccountInfo()

        //账户余额改变后，刷新积分
        refreshLoginInfo(account)
        // Both score fields may be set; sumScore is applied last and wins. With a stored score of
        // 100, addScore 5 alone gives 105, while addScore 5 with sumScore 200 gives 200. Zero or
        // negative values leave the score alone.
        if (jiFenMessageEvent.addScore > 0) {
            account?.setScores(account.scores + jiFenMessageEvent!!.addScore)
        }
        if (jiFenMessageEvent.sumScore > 0) {
            account?.setScores(jiFenMessageEvent!!.sumScore)
        }

        // inviteNum replaces the stored count only when it is positive.
        if (jiFenMessageEvent.inviteNum > 0) {
            account?.inviteNum = jiFenMessageEvent!!.inviteNum
        }

        //更新的互动内容
        if (jiFenMessageEvent.interactionEntity != null) {
            interactionEntity = jiFenMessageEvent.interactionEntity
            myAdapter!!.setShowInteractDot(jiFenMessageEvent!!.interactionEntity)
            if (topTabGridAdapterList != null && topTabGridAdapterList.size > 0)

                for (i in 0 until topTabGridAdapterList.size) {

                    topTabGridAdapterList[i]!!.setInteractDotData(jiFenMessageEvent!!.interactionEntity)
                }
        }

        if (account != null) {
            user_header_jifen_tv!!.setText(StringUtils.getCountRule(account.scores) +
                    readApp.configBean.OverallSetting.scoreMallUnit + if (isSyrb) "" else " >")

            if (account.nickName.length > nickNameMaxLine) {
                user_header_name_tv!!.setText(account.nickName.toString().substring(0, nickNameMaxLine) + "...")
            } else {
                user_header_name_tv!!.setText(account.nickName)
            }

            val drawable = resources.getDrawable(R.drawable.auditing_name_icon_new)
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
            user_header_name_tv!!.setCompoundDrawables(null, null, if (readApp.isAuditingName && readApp.isLogins) drawable else null, null)


            // Same URL comparison as in refreshLoginInfo, so an unchanged avatar is not requested
            // again.
            if (!account.faceUrl.equals(lastUserPic)) {
                Glide.with(mContext)
                        .load(account.faceUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(user_header_url_iv!!)
                if (readApp.isOneKeyGray) {
                    ColorFilterUtils.setImageView2Gray(user_header_url_iv)
                }
            }
            lastUserPic = account.faceUrl
        }else{
            user_header_name_tv!!.setCompoundDrawables(null, null, null, null)
        }

        // Persisting the updated account keeps the new score for later reads of the stored
        // account.
        if (account != null) updateAccountInfo(Gson().toJson(account))
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent)
    }



    /**
     * Login events are sticky and never removed here. Registering again redelivers the last one,
     * and the header is redrawn from it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshLoginInfo(event: LoginInfoMessageEvent) {
        refreshLoginInfo(event!!.account)
    }

    /**
     * Shows a new avatar bitmap immediately; lastUserPic is left unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateUserPic(event: UpdateUserPicMessageEvent) {
        if (event!!.bitmap != null) {
            user_header_url_iv!!.setImageBitmap(event!!.bitmap)
        }
    }

    /**
     * Logout clears every authorization flag and closes the progress dialog. If the app is no
     * longer logged in, the stored account is reset to uid 0, userID '0' and not successful;
     * account must be non-null here. The header is then redrawn and takes its logged-out branch.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun loginout(event: LoginOutInfoMessageEvent) {
        isAuthorize = false
        isAuthorizeQQ = false
        isAuthorizeSina = false
        isAuthorizeWechat = false
        isAuthorizeFacebook = false
        dimissMdDialog()
        if (!readApp.isLogins) {
            account!!.uid = 0
            account!!.userID = "0"
            account!!.isSuccess = false
        }
        refreshLoginInfo(account)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateUserInfo(event: UpdateUserInfoMessageEvent) {
        // Only a flagged update for a known account triggers a fresh base-info request; the sticky
        // event is removed in both cases.
        if (event!!.isUpdate && account != null) {
            Loger.i(TAG_LOG, TAG_LOG + "-update user info")
            val jiFenBehaviorService = JifenBehaviorService.getInstance()
            jiFenBehaviorService.getUserBaseInfo("" + account!!.uid)
        }
        EventBus.getDefault().removeStickyEvent(event)
    }

    /**
     * Unregisters from EventBus, matching the guarded register in olderVersionSwitch, so no
     * further events reach this fragment's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        dimissMdDialog()
        isAuthorize = false
        EventBus.getDefault().unregister(this)
    }


    /**
     * Shows an indeterminate progress dialog tinted with dialogColor that a touch outside cannot
     * close. Each call replaces the stored reference, so dimissMdDialog can close only the latest
     * one.
     */
    private fun showMdDialog(content: String) {

        materialDialog = MaterialDialog.Builder(activity)
                .content(content)
                .canceledOnTouchOutside(false)
                .widgetColor(dialogColor)
                .progress(true, 0)
                .typeface(ReaderApplication.getInstace().typeface, ReaderApplication.getInstace().typeface)
                .show()
    }

    /**
     * Closes the dialog only when it is showing and isLogin is false.
     */
    private fun dimissMdDialog() {
        if (materialDialog != null) {
            if (materialDialog!!.isShowing && !isLogin) {
                if (materialDialog != null) {
                    materialDialog!!.dismiss()
                }
            }
        }
    }


    /**
     * 授权
     *
     * @param plat
     */
    private fun authorize(plat: Platform, authorize: String?) {
        //授权
        isAuthorize = true
        // The key string selects which in-flight flag to set. Facebook's comparison ignores case,
        // and a null or unknown key sets none.
        Loger.i(TAG, "authorize执行了")
        Loger.i(TAG, "plat==$plat-authorize-$authorize")
        if (authorize != null && authorize == "isAuthorizeQQ") {
            isAuthorizeQQ = true
        } else if (authorize != null && authorize == "isAuthorizeSina") {
            isAuthorizeSina = true
        } else if (authorize != null && authorize == "isAuthorizeWechat") {
            isAuthorizeWechat = true
        } else if (authorize != null && authorize.equals("isAuthorizeFacebook", ignoreCase = true)) {
            isAuthorizeFacebook = true
        }
        // Removes any stored authorization for the platform before a new one is requested, so the
        // user authorizes afresh.
        plat.removeAccount(true)
        plat.setPlatformActionListener(this)
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false)
        // showUser(null) requests the authorized user's own profile. The outcome arrives through
        // onComplete, onError or onCancel with ACTION_USER_INFOR.
        plat.showUser(null)
    }

    /**
     * 授权第三方登录成功的执行方法
     */
    override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
        // Results are ignored unless a request from authorize is open. For the user-info action,
        // an auth-complete message and a logging-in message naming the platform are posted; QQ,
        // Weibo and WeChat get localised names and others their raw name. The platform label is
        // then derived and the response goes to dealThirdPartyLoginSuccess with the platform's
        // stored user id.
        if (isAuthorize) {
            if (action == Platform.ACTION_USER_INFOR) {
                EventBus.getDefault().post(MessageEvent(
                        MSG_AUTH_COMPLETE,
                        resources.getString(R.string.auth_complete)))
                var plantName: String
                if (QZone.NAME.equals(platform.name)) {
                    plantName = resources.getString(R.string.ssdk_qq)
                } else if (SinaWeibo.NAME.equals(platform.name)) {
                    plantName = resources.getString(R.string.ssdk_sinaweibo)
                } else if (Wechat.NAME.equals(platform.name)) {
                    plantName = resources.getString(R.string.weixin)
                } else {
                    plantName = platform.name
                }
                EventBus.getDefault().post(MessageEvent(
                        MSG_LOGIN,
                        resources.getString(R.string.logining,
                                plantName)))
            }
            Loger.i(TAG, "res===$res")
            Loger.i(TAG, "User Name===" + platform.db.userName)
            Loger.i(TAG, "User ID===" + platform.db.userId)
            // The label comes from substrings of platform.toString(). These are exactly the labels
            // dealThirdPartyLoginSuccess recognises.
            if (platform.toString().contains("SinaWeibo")) {
                flag = "SinaWeibo"
            } else if (platform.toString().contains("QZone")) {
                flag = "QZone"
            } else if (platform.toString().contains("Wechat")) {
                flag = "Wechat"
            } else if (platform.toString().contains("facebook")) {
                flag = "facebook"
            }
            dealThirdPartyLoginSuccess(flag, res, platform.db.userId)
        }
    }

    /**
     * 授权第三方登录失败的执行方法
     */
    override fun onError(platform: Platform, action: Int, t: Throwable) {
        // Only a failed user-info request resets state: all in-flight flags drop, the dialog
        // closes and an auth-error message is posted. The stack trace is printed for any action.
        if (action == Platform.ACTION_USER_INFOR) {
            isAuthorize = false
            isAuthorizeQQ = false
            isAuthorizeSina = false
            isAuthorizeWechat = false
            isAuthorizeFacebook = false
            dimissMdDialog()
            EventBus.getDefault().post(MessageEvent(MSG_AUTH_ERROR,
                    resources.getString(R.string.auth_error)))
        }
        t.printStackTrace()
    }

    /**
     * 取消授权第三方登录的执行方法
     */
    override fun onCancel(platform: Platform, action: Int) {
        // Cancelling the user-info request resets state the same way as onError and posts an
        // auth-cancel message; other actions are ignored.
        if (action == Platform.ACTION_USER_INFOR) {
            isAuthorize = false
            isAuthorizeQQ = false
            isAuthorizeSina = false
            isAuthorizeWechat = false
            isAuthorizeFacebook = false
            dimissMdDialog()
            EventBus.getDefault().post(MessageEvent(MSG_AUTH_CANCEL,
                    resources.getString(R.string.auth_cancel)))
        }
    }

    /**
     * 授权第三方登录成功后，处理返回的数据
     *
     * @param flag
     * @param res
     * @param userId
     */

    private fun dealThirdPartyLoginSuccess(flag: String?, res: HashMap<String, Any>, userId: String) {

        // Each platform names its profile fields differently, so the nickname and avatar keys are
        // chosen by label. WeChat and Facebook read 'nickname' and 'headimgurl', and WeChat also
        // reads 'unionid'. QQ reads 'nickname' and 'figureurl_qq_2', and Weibo reads 'name' and
        // 'avatar_large'. An empty or null result map does nothing, while an unknown label still
        // sends an empty type and empty names.
        var NICKNAME = ""
        // 用于保存用户图片路径
        var userPhoto = ""
        var unionid = ""

        var type = ""

        if (res != null && res!!.size > 0) {
            // Both flags are set only when a request is sent; a failed login in loginComplete sets
            // isLogins back to false.
            readApp.isLogins = true
            readApp!!.isLoginOthers = true
            when (flag) {
                "Wechat" -> {
                    type = "3"//1为sina微博，2为QQ，3为微信,4为Facebook
                    NICKNAME = MapUtils.getString(res, "nickname")
                    userPhoto = MapUtils.getString(res, "headimgurl")
                    unionid = MapUtils.getString(res, "unionid")
                }

                "QZone" -> {
                    //QQ好友
                    type = "2"
                    NICKNAME = MapUtils.getString(res, "nickname")
                    userPhoto = MapUtils.getString(res, "figureurl_qq_2")
                }

                "SinaWeibo" -> {
                    //新浪微博
                    type = "1"
                    NICKNAME = MapUtils.getString(res, "name")
                    userPhoto = MapUtils.getString(res, "avatar_large")
                }

                "facebook" -> {
                    //Facebook
                    type = "4"
                    NICKNAME = MapUtils.getString(res, "nickname")
                    userPhoto = MapUtils.getString(res, "headimgurl")

                }

            }
            // Saved for loginComplete, which maps it back to a platform name.
            LoginOthersType = type
            Loger.i(TAG, "NICKNAME===" + NICKNAME + ",userPhoto===" + userPhoto
                    + ",userId===" + userId)
            // The platform user id is cached before the login request; getLoginOthersInfo caches
            // it again under thirdCode.
            mCache!!.put("thirdPartyUserId", userId)
            if (loginPresenterImpl != null) {
                loginPresenterImpl!!.loginOthers(getLoginOthersInfo(type, NICKNAME, userId, unionid), userPhoto)
            }
        }
    }

    /**
     * A null account goes to loginFail. A non-null account is always stored, but the rest runs
     * only for third-party logins, where an unsuccessful account also goes to loginFail. On
     * success an optional analytics event names the platform, and the account JSON replaces the
     * cached 'login' entry. isLogins is set and a sticky LoginInfoMessageEvent redraws the header.
     * A first registration is reported as behaviour '1' and any other login as '2'. The mall login
     * event is posted whether or not the login succeeded.
     */
    override fun loginComplete(account: Account?, isLoginOthers: Boolean) {
        if (account != null) {
            this.account = account
            readApp.isLoginOthers = isLoginOthers
            if (isLoginOthers) {
                var login_type: String? = ""
                // Maps the saved platform code to the login_type label sent in the analytics JSON;
                // an unrecognised code leaves it empty.
                if (LoginOthersType == "2") {
                    login_type = "QQ"
                } else if (LoginOthersType == "1") {
                    login_type = "SinaWeibo"
                } else if (LoginOthersType == "3") {
                    login_type = "Wechat"
                } else if (LoginOthersType == "4") {
                    login_type = "facebook"
                }
                if (account.isSuccess) {
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        forcePointPresenter = ForcePointPresenterImpl()
                        if (forcePointPresenter != null)
                            forcePointPresenter!!.forcePoint("login_app", "{\"login_type\":\"" + login_type + "\",\"is_success\":true}")
                    }

                    mCache!!.remove("login")
                    mCache!!.put("login", Gson().toJson(account))
                    readApp!!.isLogins = true
                    EventBus.getDefault().postSticky(LoginInfoMessageEvent(account))
                    ToastUtils.show(resources.getString(R.string.login_success))
                    dimissMdDialog()
                    if (account.isFirstRegister)
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("1", "0")
                    else {
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("2", "0")
                    }
                    val account1 = getAccountInfo()
                    if (account1 != null) {
                        if (account1!!.getuType() > 0 && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            // After the success path, a third-party account without a mobile
                            // number is sent to phone binding when the config requires it, and
                            // base info is refreshed for its uid.
                            if (StringUtils.isBlank(account1.mobile)) {
                                val bundle = Bundle()
                                bundle.putBoolean("isBingPhone", true)
                                bundle.putBoolean("isChangePhone", false)
                                OneKeyLoginCommon(activity, mContext, bundle, true)
                            }
                        }
                        JifenBehaviorService.getInstance().getUserBaseInfo("" + account1.uid)
                    }
                } else {
                    loginFail()
                }
                EventBus.getDefault().postSticky(JiFenMallLoginMessageEvent(true))
            }
        } else {
            loginFail()
        }
        // isLogin is cleared at the end of every outcome, which allows dimissMdDialog to close the
        // dialog afterwards.
        isLogin = false

    }

    // A login that did not succeed: the platform flags and isLogins are cleared, the dialog
    // closes and the failure is shown.
    private fun loginFail() {
        isAuthorizeQQ = false
        isAuthorizeSina = false
        isAuthorizeWechat = false
        isAuthorizeFacebook = false
        readApp!!.isLogins = false
        dimissMdDialog()
        ToastUtils.show(resources.getString(R.string.login_fail))
    }


    /**
     * Builds the request parameters for the third-party login. sid is fixed and code is the
     * platform user id, also cached as thirdCode. uType is the platform code, and owncity comes
     * from LocationUtil. unionid is added only for WeChat (type '3'); other platforms send no
     * unionid key.
     */
    fun getLoginOthersInfo(type: String, nickName: String, userId: String, unionid: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        params.put("sid", "zwbd")
        params.put("code", userId)
        mCache!!.put("thirdCode", userId)
        params.put("uType", type)
        params.put("nickName", nickName)
        params.put("owncity", LocationUtil.getLocCityName())
        if (type.equals("3"))
            params.put("unionid", unionid)
        return params
    }

    /**
     * Builds or rebuilds the ListView header. It is called directly from initViewsAndEvents and
     * again on every SwitchOlderVersionMessageEvent. It removes the previous header, inflates the
     * layout for the current mode, rebinds every header view field and reinstalls the click
     * listeners. It reads homeTopTabBeanList and horizontalScrollList, so initData must have run
     * first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun olderVersionSwitch(event: MessageEvent.SwitchOlderVersionMessageEvent) {
        if(headerView != null){
            view?.findViewById<ListView>(R.id.user_center_mlv)!!.removeHeaderView(headerView)
        }
        // The syrb header only tints its two divider lines in gray mode; the paged tab grid and
        // the shortcut row are built only in the other branch.
        if (isSyrb) {
            headerView = LayoutInflater.from(mContext).inflate(R.layout.view_user_header_sy, null)
            val line_111 = headerView!!.findViewById<View>(R.id.line_111)
            val line_222 = headerView!!.findViewById<View>(R.id.line_222)
            if (readApp.isOneKeyGray) {
                line_111.setBackgroundColor(dialogColor)
                line_222.setBackgroundColor(dialogColor)
            }
        }else{
            // The older-version layout is chosen from readApp.olderVersion at inflate time, so
            // switching modes needs a rebuild.
            headerView =  LayoutInflater.from(mContext)
                .inflate(if (readApp.olderVersion) R.layout.view_user_header_older_new else R.layout.view_user_header_new, null)
            top_tab_user_details = headerView!!.findViewById(R.id.top_tab_user_details)
            val top_tabLayout = headerView!!.findViewById<ShadowLayout>(R.id.top_tabLayout)
            val shadow_layout = headerView!!.findViewById<ShadowLayout>(R.id.shadow_layout)
            val view_pager = headerView!!.findViewById<View>(R.id.view_pager)
            val indicator_layout = headerView!!.findViewById<LinearLayout>(R.id.indicator_layout)
            val indicator1 = headerView!!.findViewById<View>(R.id.indicator1)
            val indicator2 = headerView!!.findViewById<View>(R.id.indicator2)
            val top_bg_view = headerView!!.findViewById<CustomRoundView>(R.id.top_bg_view)
            val horizontalScollView = headerView!!.findViewById<View>(R.id.horizontalScollView)

            top_bg_view.setColor(dialogColor)
            // An empty shortcut list hides its card; otherwise setup is posted to the RecyclerView
            // so it runs after layout.
            if (horizontalScrollList.size == 0) {
                shadow_layout.visibility = View.GONE
            } else {
                (horizontalScollView as RecyclerView).post { setupHorizontalScroll(horizontalScollView) }
            }

            if (readApp.isDarkMode) {
                shadow_layout.setLayoutBackground(resources.getColor(R.color.card_bg_color_dark))
                top_tabLayout.setLayoutBackground(resources.getColor(R.color.card_bg_color_dark))
            }

            // Entering from the drawer moves the tab card down to a 35dp top margin.
            if (fromLeftInto) {//从抽屉进入，换个外边距
                val top_tableParams = top_tabLayout.layoutParams as ViewGroup.MarginLayoutParams
                top_tableParams.topMargin = DisplayUtil.dip2px(mContext, 35f)
                top_tabLayout.layoutParams = top_tableParams
            }

            //HomeUserTabViewPagerAdapter
            homeuserTabPagerAdapter = HomeUserTabViewPagerAdapter()
            (view_pager as ViewPager).adapter = homeuserTabPagerAdapter
            // The page count is the ceiling of tabs divided by item_grid_num. 10 tabs give 1 page
            // and 11 give 2; no visible tabs give 0 pages and no grids.
            val pageSize =
                if (homeTopTabBeanList.size % item_grid_num == 0) homeTopTabBeanList.size / item_grid_num else homeTopTabBeanList.size / item_grid_num + 1

            // There are only two indicator dots. Page 0 lights the first, and every later page
            // lights the second.
            if (pageSize > 1) {
                indicator_layout.visibility = View.VISIBLE
                val sel = DrawableUtils.getDrawable(
                    DisplayUtil.dip2px(mContext, 50f),
                    dialogColor,
                    true,
                    0
                )
                val nor = DrawableUtils.getDrawable(
                    DisplayUtil.dip2px(mContext, 50f),
                    Color.parseColor("#30000000"),
                    true,
                    0
                )
                (indicator1 as ImageView).background = sel
                (indicator2 as ImageView).background = nor

                view_pager.addOnPageChangeListener(
                    object : ViewPager.OnPageChangeListener {
                        override fun onPageScrolled(
                            position: Int,
                            positionOffset: Float,
                            positionOffsetPixels: Int
                        ) {
                        }

                        override fun onPageSelected(position: Int) {
                            // 切换页面指示器
                            if (position == 0) {
                                indicator1.background = sel
                                indicator2.background = nor
                            } else {
                                indicator1.background = nor
                                indicator2.background = sel
                            }
                        }

                        override fun onPageScrollStateChanged(state: Int) {
                        }
                    }
                )
            } else if (homeTopTabBeanList.size <= 5) {
                val layoutParams = view_pager.layoutParams
                layoutParams.height = DisplayUtil.dip2px(context, 60f)
                view_pager.layoutParams = layoutParams
            }

            // Old grids and adapters are dropped before the pages are rebuilt, so dot updates
            // reach only the current adapters.
            topTabGridList.clear()
            topTabGridAdapterList.clear()
            for (i in 0 until pageSize) {//处理每页Tab分组
                val gridView = GridView(mContext)
                // Each adapter gets the whole visible tab list plus its page index i.
                val adapter = HomeUserTabGridViewAdapter(mContext, homeTopTabBeanList, i, dialogColor)
                gridView.numColumns = number_columns//列数
                gridView.adapter = adapter
                gridView.selector = ColorDrawable(Color.TRANSPARENT)

                topTabGridList.add(gridView)
                topTabGridAdapterList.add(adapter)
                // The lambda's i is the tapped item's position within its page and shadows the
                // loop index. onHomeTabSelected turns it into a list index using the pager's
                // current page.
                gridView.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, i, id ->
                        onHomeTabSelected(view_pager, parent, view, i, id)
                    }
            }

            // Pages are handed to the pager adapter only after all grids exist.
            homeuserTabPagerAdapter!!.add(topTabGridList)
            // The details link forwards to the name view's click, so both end in onOrderClick.
            top_tab_user_details!!.setOnClickListener { view -> onUserHeaderClick(view) }
        }

        // Added as a non-selectable header, which shifts ListView positions by one; that is why
        // the menu click listener subtracts 1.
        view?.findViewById<ListView>(R.id.user_center_mlv)!!.addHeaderView(headerView, null, false)
        val waveView = headerView!!.findViewById<WaveView>(R.id.user_header_wv)
        val user_header_login_tv = headerView!!.findViewById<TextView>(R.id.user_header_login_tv)
        val user_header_no_jifen_tv =
            headerView!!.findViewById<TextView>(R.id.user_header_no_jifen_tv)
        // Generic header ids are bound first. In the non-syrb branch below, the name, avatar and
        // score fields are rebound to the top_tab views, so later code writes to those.
        user_header_name_tv = headerView!!.findViewById<TextView>(R.id.user_header_name_tv)
        user_header_jifen_tv = headerView!!.findViewById<TextView>(R.id.user_header_jifen_tv)
        user_header_url_iv = headerView!!.findViewById<ImageView>(R.id.user_header_url_iv)
        val user_header_jifen_iv =
            headerView!!.findViewById<ImageView>(R.id.user_header_jifen_iv)
        user_header_facebook_iv = headerView!!.findViewById<ImageView>(R.id.user_header_facebook_iv)
        val user_header_qq_iv = headerView!!.findViewById<ImageView>(R.id.user_header_qq_iv)
        val user_header_wechat_iv =
            headerView!!.findViewById<ImageView>(R.id.user_header_wechat_iv)
        val user_header_phone_iv =
            headerView!!.findViewById<ImageView>(R.id.user_header_phone_iv)
        val user_header_sina_iv =
            headerView!!.findViewById<ImageView>(R.id.user_header_sina_iv)

        // These text views exist only in the non-syrb layouts.
        if (!isSyrb) {
            phone_tv = headerView!!.findViewById(R.id.phone_tv)
            qq_tv = headerView!!.findViewById(R.id.qq_tv)
            wechat_tv = headerView!!.findViewById(R.id.wechat_tv)
            sina_tv = headerView!!.findViewById(R.id.sina_tv)
            facebook_tv = headerView!!.findViewById(R.id.facebook_tv)
        }

        user_header_login_lay = headerView!!.findViewById<LinearLayout>(R.id.user_header_login_lay)
        header_shadow_img = headerView!!.findViewById(R.id.header_shadow_img)
        header_shadow_tv = headerView!!.findViewById(R.id.header_shadow_tv)
        name_right_tag = headerView!!.findViewById<ImageView>(R.id.name_right_tag);
        user_header_new_login_lay =
            headerView!!.findViewById<LinearLayout>(R.id.user_header_new_login_lay)
        user_header_no_login_lay =
            headerView!!.findViewById<LinearLayout>(R.id.user_header_no_login_lay)

        if (!isSyrb) {
            user_header_name_tv = headerView!!.findViewById(R.id.top_tab_name)
            auditing_head_icon = headerView!!.findViewById(R.id.auditing_head_icon)
            user_header_url_iv = headerView!!.findViewById(R.id.top_tab_head)
            user_header_jifen_tv = headerView!!.findViewById(R.id.top_tab_right_credit_tv)//积分标签

            val user_header_top_lay = headerView!!.findViewById<FrameLayout>(R.id.user_header_top_lay)
            user_header_top_lay.visibility = View.GONE

            // The config can hide the score label entirely.
            if (ReaderApplication.getInstace().configBean.UserCenterSetting.close_my_integral) {
                user_header_jifen_tv!!.visibility = View.GONE
            }
        } else {
            // These fields are looked up only in the non-syrb branch, so here they hold whatever
            // an earlier rebuild left, and the ?. calls skip them while null. Each label shows
            // only in older-version mode and only for a platform enabled in the config.
            phone_tv?.visibility = if (readApp.olderVersion) View.VISIBLE else View.GONE
            qq_tv?.visibility =
                if (readApp.olderVersion && readApp.configBean.UserCenterSetting.isShowQQLogin) View.VISIBLE else View.GONE
            wechat_tv?.visibility =
                if (readApp.olderVersion && readApp.configBean.UserCenterSetting.isShowWeiXinLogin) View.VISIBLE else View.GONE
            sina_tv?.visibility =
                if (readApp.olderVersion && readApp.configBean.UserCenterSetting.isShowWeiBoLogin) View.VISIBLE else View.GONE
            facebook_tv?.visibility =
                if (readApp.olderVersion && readApp.configBean.UserCenterSetting.isShowFacebook) View.VISIBLE else View.GONE

            // The Facebook icon shows only when the config enables it.
            if (readApp.configBean.UserCenterSetting.isShowFacebook) {
                user_header_facebook_iv!!.visibility = View.VISIBLE
            } else {
                user_header_facebook_iv!!.visibility = View.GONE
            }
            if (readApp.isDarkMode) {
                waveView.setColor(Color.BLACK, Color.BLACK)
            }
        }

        // Registration is guarded because this method runs on every rebuild, and EventBus throws
        // when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Header clicks route to the login, profile and score handlers below; both the score text
        // and the score icon open the score page.
        user_header_login_tv.setOnClickListener { v -> onLoginStatusClick(v) }
        user_header_no_jifen_tv.setOnClickListener { v -> onLoginHintClick(v) }
        user_header_name_tv!!.setOnClickListener { v -> onOrderClick(v) }
        user_header_url_iv!!.setOnClickListener { v -> onHeaderImageClick(v) }
        user_header_jifen_iv.setOnClickListener { v -> onInviteCodeClick(v) }
        user_header_jifen_tv!!.setOnClickListener { v -> onScoreImageClick(v) }
        // Each platform icon shows only when its config flag is on.
        if (readApp.configBean.UserCenterSetting.isShowQQLogin) {
            user_header_qq_iv.visibility = View.VISIBLE
        } else {
            user_header_qq_iv.visibility = View.GONE
        }
        if (readApp.configBean.UserCenterSetting.isShowWeiXinLogin) {
            user_header_wechat_iv.visibility = View.VISIBLE
        } else {
            user_header_wechat_iv.visibility = View.GONE
        }
        if (readApp.configBean.UserCenterSetting.isShowWeiBoLogin) {
            user_header_sina_iv.visibility = View.VISIBLE
        } else {
            user_header_sina_iv.visibility = View.GONE
        }
        // The platform icons share this fragment's onClick.
        user_header_facebook_iv!!.setOnClickListener(this)
        user_header_phone_iv.setOnClickListener(this)
        user_header_qq_iv.setOnClickListener(this)
        user_header_wechat_iv.setOnClickListener(this)
        user_header_sina_iv.setOnClickListener(this)

        //header高度变化处理
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The wave animation reports a y value that setBottomMargin turns into lp's bottom margin.
        lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
        waveView.setOnWaveAnimationListener { y -> setBottomMargin(lp, y) }
        // Gray mode desaturates every platform icon and the avatar. In the non-syrb layout, the
        // credit icon also gets a zero-saturation ColorMatrix filter, the score text turns black
        // and its background takes dialogColor. That background must be a GradientDrawable, or the
        // cast throws.
        if (readApp.isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(user_header_phone_iv)
            ColorFilterUtils.setImageView2Gray(user_header_qq_iv)
            ColorFilterUtils.setImageView2Gray(user_header_wechat_iv)
            ColorFilterUtils.setImageView2Gray(user_header_sina_iv)
            ColorFilterUtils.setImageView2Gray(user_header_facebook_iv)
            ColorFilterUtils.setImageView2Gray(user_header_url_iv)
            if (!isSyrb) {
                val drawable = resources.getDrawable(R.drawable.credit_icon)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                val matrixpic = ColorMatrix()
                matrixpic.setSaturation(0f)
                drawable.colorFilter = ColorMatrixColorFilter(matrixpic)
                user_header_jifen_tv!!.setCompoundDrawables(drawable, null, null, null)
                user_header_jifen_tv!!.setTextColor(Color.BLACK)
                val background =
                    user_header_jifen_tv!!.background as GradientDrawable
                background.setColor(dialogColor)
            }
        }

        if (isSyrb) {
            headerView!!.setBackgroundColor(dialogColor)
        }

        // Menu row taps go to olderVersionItemClickListener, reassigned on each rebuild.
        view?.findViewById<ListView>(R.id.user_center_mlv)?.onItemClickListener = olderVersionItemClickListener
    }

    // Runs once the horizontal list has been laid out, so its width is known
    private fun setupHorizontalScroll(horizontalScollView: RecyclerView) {
        // The measured width is passed to UserHorizontalAdapter. Cert items open the coupon page.
        // Credit items replay the score text's click, which has its own double-tap check. Any
        // other item opens its function URL. Cert and other items require login and otherwise open
        // the login flow.
        val width = horizontalScollView.width
        val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        horizontalScollView.layoutManager = linearLayoutManager
        val userHorizontalAdapter = UserHorizontalAdapter(horizontalScrollList, mContext, width)
        horizontalScollView.adapter = userHorizontalAdapter
        userHorizontalAdapter.setOnItemClickListener { view, i, bean ->
            val function = bean.function
            val iconName = bean.icon
            if (iconName.contains("icon_tab_cert")) {
                if (!ViewUtil.isFastDoubleClick()) {
                    val intent = Intent()
                    val bundle = Bundle()
                    if (readApp.isLogins && accountInfo != null) {
                        var uid2 = accountInfo.getUid()
                        val sid2 = "YOUR_SID"
                        try {
                            // The coupon URL carries sid, uid and a sign from AESCrypt.encrypt
                            // over sid followed by uid. If encryption throws, the trace is printed
                            // and the page opens without a url extra.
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
                        // Dispatch by function URL. A URL accepted by StringUtils.isMaiLeJiFenUrl
                        // goes to its four-argument overload. Otherwise the first substring check
                        // opens CreditActivity. The second opens XiaoETongWebViewActivity, with
                        // the configured home URL replacing the url extra. Anything else opens the
                        // generic web view. The click is counted in every case.
                        if (StringUtils.isMaiLeJiFenUrl(function)) {
                            StringUtils.isMaiLeJiFenUrl(function, mContext, true, null)
                        } else {
                            if (function.contains("duiba")) {
                                intent.setClass(mContext, CreditActivity::class.java)
                                startActivity(intent)
                            } else if (function.contains("小鹅通")) {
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

    /**
     * Grid positions are per page, so the list index adds item_grid_num when the pager is past
     * page 0; position 3 on the second page becomes index 13. The destination is chosen by
     * comparing the tab's display name with the name fields. Most destinations require login and
     * otherwise open the login flow with isRedirectLogin. Push needs no login, and tougao is
     * blocked while an upload is in progress.
     */
    private fun onHomeTabSelected(viewPager: ViewPager, parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val addCount = if (viewPager.currentItem > 0) {
            item_grid_num
        } else
            0
        val homeTabBean = homeTopTabBeanList[position + addCount]
        var intent = Intent()
        val bundle = Bundle()

        if (homeTabBean.leftName == creationName) {//创作中心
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
        } else if (homeTabBean.leftName == msgName) {//消息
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
        } else if (homeTabBean.leftName == socialName) {//社交中心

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
        } else if (homeTabBean.leftName == collectName) {//我的收藏
            if (readApp.isLogins && accountInfo != null) {
                // mctype selects the member-centre section: 4 for collections here, 1 for comments
                // in the next branch.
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
        } else if (homeTabBean.leftName == commentName) {//我的评论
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
        } else if (homeTabBean.leftName == tougaoName) {//我要爆料
            // Tougao opens BaoLiaoActivity without a login check, but not while
            // ReminderProgressUtils reports a submission in progress.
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
        } else if (homeTabBean.leftName == pushName) {//我的推送
            intent = Intent()
            intent.setClass(mContext, PushHistoryListActivity::class.java)
            startActivity(intent)
            (activity as BaseActivity).AnalysisColumnClickCount("my_interaction", "my_interaction_click", getString(R.string.my_push))
        } else if (homeTabBean.leftName == downloadName) {//我的下载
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
        } else if (homeTabBean.leftName == activiteName) {//我的活动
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
                    // The ask page URL carries sid, sc, uid and a sign from AESCrypt.encrypt over
                    // sid followed by uid. If encryption throws, the page opens without a url
                    // extra.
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
                // The political list receives a synthetic column with id -1 and the localised
                // title.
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

    /**
     * Forwards to the name view, which olderVersionSwitch wires to onOrderClick.
     */
    private fun onUserHeaderClick(it: View) {
        user_header_name_tv!!.performClick()
    }

    // Click handlers used by the older-version layout

    private fun onLoginStatusClick(view: View) {
        // When logged in, a third-party account (uType > 0) without a mobile number goes to phone
        // binding if the config requires it, and anyone else goes to the personal page. When
        // logged out, the login flow opens with no extras. onLoginHintClick, onOrderClick and
        // onHeaderImageClick apply the same rule. The first two read the account property and the
        // last two call getAccountInfo(); in all four a null account counts as uType 0.
        if (!ViewUtil.isFastDoubleClick()) {
            Intent()
            if (readApp.isLogins) {
                // A logged-in user without a mobile number is sent to phone binding when the config requires it
                if ((account?.uType ?: 0) > 0 && StringUtils.isBlank(account?.mobile) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    val bundle = Bundle()
                    bundle.putBoolean("isBingPhone", true)
                    bundle.putBoolean("isChangePhone", false)
                    OneKeyLoginCommon(
                        activity, mContext, bundle, true)
                } else {
                    var socialDataCommon = SocialDataCommon()
                    socialDataCommon.intoPersonActivity(mContext)
                }
            } else {
                OneKeyLoginCommon(getActivity(), context, null)
            }
        }
    }

    /**
     * Same routing as onLoginStatusClick, for the no-score hint text.
     */
    private fun onLoginHintClick(view: View) {
        if (!ViewUtil.isFastDoubleClick()) {
            Intent()
            if (readApp.isLogins) {
                if ((account?.uType ?: 0) > 0 && StringUtils.isBlank(account?.mobile) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    val bundle = Bundle()
                    bundle.putBoolean("isBingPhone", true)
                    bundle.putBoolean("isChangePhone", false)
                    OneKeyLoginCommon(
                        activity, mContext, bundle, true)
                } else {
                    var socialDataCommon = SocialDataCommon()
                    socialDataCommon.intoPersonActivity(mContext)
                }
            } else {
                OneKeyLoginCommon(getActivity(), context, null)
            }
        }
    }

    /**
     * Same routing, for taps on the name view and, through onUserHeaderClick, on the details link.
     */
    private fun onOrderClick(view: View) {
        if (!ViewUtil.isFastDoubleClick()) {
            Intent()
            if (readApp.isLogins) {
                if ((getAccountInfo()?.uType ?: 0) > 0 && StringUtils.isBlank(getAccountInfo()?.mobile) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    val bundle = Bundle()
                    bundle.putBoolean("isBingPhone", true)
                    bundle.putBoolean("isChangePhone", false)
                    OneKeyLoginCommon(
                        activity, mContext, bundle, true)
                } else {
                    var socialDataCommon = SocialDataCommon()
                    socialDataCommon.intoPersonActivity(mContext)
                }
            } else {
                OneKeyLoginCommon(getActivity(), context, null)
            }
        }
    }

    /**
     * Same routing, for taps on the avatar.
     */
    private fun onHeaderImageClick(view: View) {
        if (!ViewUtil.isFastDoubleClick()) {
            Intent()
            if (readApp.isLogins == true) {
                if ((getAccountInfo()?.uType ?: 0) > 0 && StringUtils.isBlank(getAccountInfo()?.mobile) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    val bundle = Bundle()
                    bundle.putBoolean("isBingPhone", true)
                    bundle.putBoolean("isChangePhone", false)
                    OneKeyLoginCommon(activity, mContext, bundle, true)
                } else {
                    var socialDataCommon = SocialDataCommon()
                    socialDataCommon.intoPersonActivity(mContext)
                }
            } else {
                OneKeyLoginCommon(getActivity(), context, null)
            }
        }
    }

    /**
     * Opens the score page in HomeInviteCodeWebViewActivity. The URL is the configured header URL
     * plus /myScore with uid and sid, so uid 42 gives <headerUrl>/myScore?uid=42&sid=zwbd. The
     * title is '我的' followed by the score unit. When logged out, login opens with isdetail set.
     */
    private fun onInviteCodeClick(view: View) {
        if (!ViewUtil.isFastDoubleClick()) {
            val intent = Intent()
            val bundle = Bundle()
            if (readApp.isLogins == true && getAccountInfo() != null) {
                val uid = getAccountInfo()?.uid
                val sid = "zwbd"
                val url =
                    HeaderUrlUtils.getInstance().headerUrl + "/myScore?uid=" + uid + "&sid=" + sid
                bundle.putString("url", url)
                bundle.putString("isInviteCode", "1")
                bundle.putBoolean("isMall", true)
                bundle.putString("columnName", "我的" + readApp.configBean.OverallSetting.scoreMallUnit)
                intent.putExtras(bundle)
                intent.setClass(mContext, HomeInviteCodeWebViewActivity::class.java)
                startActivity(intent)
            } else {
                var bundle = Bundle()
                bundle.putBoolean("isdetail",true);
                OneKeyLoginCommon(getActivity(), context, bundle)
            }
        }
    }

    /**
     * Identical to onInviteCodeClick. It is reached from the score label and, through
     * performClick, from credit shortcuts.
     */
    private fun onScoreImageClick(view: View) {
        if (!ViewUtil.isFastDoubleClick()) {
            val intent = Intent()
            val bundle = Bundle()
            if (readApp.isLogins == true&& getAccountInfo() != null) {
                val uid = getAccountInfo()?.uid
                val sid = "zwbd"
                val url =
                    HeaderUrlUtils.getInstance().headerUrl + "/myScore?uid=" + uid + "&sid=" + sid
                bundle.putString("url", url)
                bundle.putString("isInviteCode", "1")
                bundle.putBoolean("isMall", true)
                bundle.putString("columnName", "我的" + readApp.configBean.OverallSetting.scoreMallUnit)
                intent.putExtras(bundle)
                intent.setClass(mContext, HomeInviteCodeWebViewActivity::class.java)
                startActivity(intent)
            } else {
                var bundle = Bundle()
                bundle.putBoolean("isdetail",true);
                OneKeyLoginCommon(getActivity(), context, bundle)
            }
        }
    }

    /**
     * The bottom margin is the wave's y truncated to an int plus 12, so y = 30.7 gives 42.
     */
    private fun setBottomMargin(lp: FrameLayout.LayoutParams, y: Float) {
        lp.setMargins(0, 0, 0, y.toInt() + 12)
    }

    // Handles clicks on the left-menu items by matching the item's name against the configured menu names
    private val olderVersionItemClickListener = object : AdapterView.OnItemClickListener {

        // position counts the header view, so row 1 maps to index 0 of homeTabBeanList. The item
        // is matched by name against the configured left-menu names in order, and the first equal
        // name decides; a name matching none does nothing.
        override fun onItemClick(
            parent: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            val homeBean = homeTabBeanList[position - 1]
            val intent = Intent()
            val bundle = Bundle()
            // My score requires login and opens the score page titled with the menu name, using
            // the uid from ReaderApplication's account. The click is counted before the activity
            // starts.
            if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen) { //判断是否是我的积分
                if (readApp.isLogins && accountInfo != null) {
                    val bundle2 = Bundle()
                    val uid = ReaderApplication.getInstace().accountInfo.uid
                    val sid = "zwbd"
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
                if (!ViewUtil.isFastDoubleClick()) {
                    // The report screen opens with target, targetID and targetType all set to '0'.
                    intent.setClass(mContext, ReportActivity::class.java)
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
                    // Mall routing: a configured custom link opens in the generic web view.
                    // Otherwise, if isMaiLeJiFenUrl accepts the 'home' case, it has already acted
                    // and nothing more happens here. Failing both, CreditActivity opens with the
                    // mall URL from the server config, or a null url when that config is absent.
                    // The click is counted in all three cases.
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
                    // The store activity needs prior privacy consent. Without it the privacy
                    // dialog is shown; agreeing initialises the SDKs but does not open the store,
                    // so the user must tap again.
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
                            if (isAllow) {
                                (activity as BaseActivity).initSDKMethod()
                            }
                        }
                    }
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active) { // 我的活动
                if (!ViewUtil.isFastDoubleClick()) {
                    // The activity receives the last interaction data as a Serializable extra once
                    // any has arrived.
                    intent.setClass(mContext, MyInteractionActivity::class.java)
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
                        OneKeyLoginCommon(getActivity(), context, null)
                    }
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_zhanneixin) { // 站内信
                // Site messages need login; the page title is the menu item's own name.
                if (readApp.isLogins && accountInfo != null) {
                    intent.setClass(mContext, SystemMsgActivity::class.java)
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
                    // The e-paper screen opens with leftOrTab '1', isHomeLeft and isBackVisible
                    // set.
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
                // Like the tougao tab, this entry is blocked while a submission is in progress.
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
                    // together with intent and bundle, goes to QrScanPermissionCallback, which
                    // does the follow-up work once the dialog resolves.
                    val string = mContext.resources.getString(R.string.camera_can)
                    (activity as BaseActivity).showPermissionDialog(string, QrScanPermissionCallback(intent, this@HomeUserCenterFragmentKNew, bundle, string), Manifest.permission.CAMERA)
                }
            } else if (homeBean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_yaoqing) {
                // Invite sharing also works when logged out. Without an account the code is empty
                // and the count is 0, and TokenUtils builds the URL from those values.
                if (!ViewUtil.isFastDoubleClick()) {
                    val bundle2 = Bundle()
                    var code = ""
                    var num = 0
                    if (accountInfo != null) {
                        accountInfo.uid
                        code = accountInfo.inviteCode
                        num = accountInfo.inviteNum
                    }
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
}
