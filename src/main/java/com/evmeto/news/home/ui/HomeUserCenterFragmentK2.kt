/*
 * Runs a user-center screen as a fragment: a ListView whose header shows the signed-in account's
 * name, avatar and score plus shortcut buttons, and whose rows are menu entries parsed from
 * configuration strings. initViewsAndEvents first runs initData, which creates the login presenter
 * and builds the sorted list of visible entries; it then inflates the header, wires each button to
 * an activity launch (many of them gated by login and a double-click check) and registers with
 * EventBus. Third-party login runs from onClick through authorize to the ShareSDK callbacks, then
 * dealThirdPartyLoginSuccess hands profile fields to LoginPresenterImpl, and loginComplete, the
 * LoginView callback, stores the returned account. Sticky EventBus subscribers redraw the header
 * when score, login, logout or update events arrive, and onDestroy unregisters. The isAuthorize
 * flag, the per-platform flags and the progress dialog are shared by these steps and are cleared
 * on error, cancel, logout and failed login.
 */
package com.evmeto.news.home.ui

import android.Manifest
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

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
import com.evmeto.news.bean.Column
import com.evmeto.news.common.JifenBehaviorService
import com.evmeto.news.common.MapUtils
import com.evmeto.news.common.MessageEvent
import com.evmeto.news.common.TokenUtils
import com.evmeto.news.common.reminder.ReminderProgressUtils
import com.evmeto.news.digital.epaper.ui.EpapaerActivity
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.home.presenter.AESCrypt
import com.evmeto.news.home.ui.adapter.UserCenterAdapterK
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity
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
import com.evmeto.news.subscribe.ui.MySubActivityK
import com.evmeto.news.topicPlus.ui.MyTopicPlusHomeActivity
import com.evmeto.news.userCenter.UserCenterActivity
import com.evmeto.news.util.DisplayUtil
import com.evmeto.news.util.IsInstallClientUtils
import com.evmeto.news.util.LocationUtil
import com.evmeto.news.util.StringUtils
import com.evmeto.news.view.CircleImageView
import com.evmeto.news.widget.TypefaceTextView
import com.evmeto.news.widget.TypefaceTextViewBold
import com.evmeto.news.widget.TypefaceTextViewInCircle
import com.evmeto.news.widget.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.common.util.ColorFilterUtils
import com.galvovex.common.util.Loger
import com.google.gson.Gson
import com.hjq.toast.ToastUtils

import java.io.Serializable
import java.security.GeneralSecurityException
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the click listener for the five social-login icons, dispatched in onClick by view id.
 * It is the LoginView that LoginPresenterImpl is built with in initData. It is also the
 * PlatformActionListener that authorize installs on each ShareSDK platform, so authorization
 * results arrive in onComplete, onError and onCancel.
 */
class HomeUserCenterFragmentK2:BaseFragment(),View.OnClickListener, LoginView,PlatformActionListener{

    /**
     * Tag for the Loger calls in authorize and onComplete; updateUserInfo logs with TAG_LOG
     * instead.
     */
    val TAG ="HomeUserCenterFragmentK"
    /**
     * Inflated in initViewsAndEvents and added as the ListView's only header, which shifts every
     * menu row's click position up by one.
     */
    var headerView : View ?= null

    var myAdapter: UserCenterAdapterK? =null
    /**
     * Key passed to AESCrypt.encrypt when the my-activity URL is signed; changing it changes every
     * sign value sent with that URL.
     */
    var key: String = "YOUR_SIGN_KEY"
    /**
     * Created in initData with this fragment as its view; dealThirdPartyLoginSuccess sends the
     * third-party login through it.
     */
    var loginPresenterImpl: LoginPresenterImpl? = null

    /**
     * Ids for the MessageEvent posts in onComplete, onError and onCancel. All of these posts share
     * one event type, so the id and the text are the only things that tell them apart.
     */
    val MSG_LOGIN = 2
    val MSG_AUTH_CANCEL = 3
    val MSG_AUTH_ERROR = 4
    val MSG_AUTH_COMPLETE = 5

    /**
     * Set by authorize and checked first in onComplete, so a completion callback arriving when no
     * authorization was started here is ignored. onError, onCancel, loginout and onDestroy clear
     * it.
     */
    var isAuthorize : Boolean = false
    /**
     * Set by authorize for the platform being authorized. While a flag is true, another tap on
     * that icon only shows the wait toast and starts nothing. Error, cancel, logout and loginFail
     * reset it.
     */
    var isAuthorizeQQ : Boolean = false
    var isAuthorizeSina : Boolean = false
    var isAuthorizeWechat : Boolean = false
    var isAuthorizeFacebook : Boolean = false
    /**
     * Only getUserBaseInfo assigns this flag, setting it to true when a stored account exists.
     */
    var isGetingUserInfo : Boolean = false
    /**
     * Progress dialog opened by showMdDialog while a platform authorizes; dimissMdDialog closes it
     * on the success, failure, cancel, error and logout paths.
     */
    var materialDialog: MaterialDialog? = null

    /**
     * Every parsed menu entry, visible or not, sorted by its sort value. initData appends to this
     * list, so a second call would add each entry again.
     */
    var homeTabBeanListTemp: ArrayList<HomeTabBean> = ArrayList()
    /**
     * Only the visible entries, in sorted order. The item click handler indexes this list by
     * position minus one, so its order must match the rows on screen.
     */
    var homeTabBeanList: ArrayList<HomeTabBean> = ArrayList()

    /**
     * Latest interaction data taken from a JiFenMessageEvent. It is sent to MyInteractionActivity
     * when the active entry is tapped, and it is set back to null when the header switches to the
     * logged-out state.
     */
    var interactionEntity: AccountBaseInfo.InteractionEntity? = null
    /**
     * While true, dimissMdDialog leaves the dialog open; loginComplete sets it to false as its
     * last step.
     */
    var isLogin=false
    /**
     * Read from the arguments in getBundleExtras; when true, initViewsAndEvents hides top_view.
     */
    var fromLeftInto = false
    /**
     * Platform tag chosen in onComplete from the platform's string form. Because it is a field, it
     * keeps its earlier value when none of the names match.
     */
    var flag = ""

    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_user_center_jrnsh
    }

    /**
     * Order matters here. initData runs first so the presenter and the menu lists exist before any
     * click. The header is added before setAdapter. EventBus registration comes after myAdapter is
     * built, because sticky events are replayed on register: getUserJiFenScore calls myAdapter!!,
     * and the other subscribers write to views found through view!!.
     */
    override fun initViewsAndEvents() {

        initData()

        var inflater = LayoutInflater.from(mContext)
        headerView =  inflater.inflate(R.layout.view_user_header_jrnsh,null)
        // The last argument, false, makes the header non-selectable, so taps on it never reach the
        // item click listener; the header's buttons have listeners of their own below. Older
        // Android versions also require headers to be added before setAdapter.
        view!!.findViewById<ListView>(R.id.user_center_mlv).addHeaderView(headerView,null,false)
        val list:ArrayList<HomeTabBean> = arrayListOf<HomeTabBean>()
        myAdapter = UserCenterAdapterK(list, mContext, false)

        view!!.findViewById<ListView>(R.id.user_center_mlv).setAdapter(myAdapter)

        // Paired with the unregister call in onDestroy; staying registered after destroy would
        // deliver events to dead views.
        EventBus.getDefault().register(this)

        // Four header views share this routine: this text, user_header_no_jifen_tv, the name and
        // the avatar. A logged-in account with uType above 0, a blank mobile and isMustBingPhone
        // set opens OneKeyLoginCommon in bind-phone mode. Any other logged-in user goes to the
        // personal page through SocialDataCommon. A logged-out user gets the login flow with no
        // extras.
        view!!.findViewById<TypefaceTextViewInCircle>(R.id.user_header_login_tv).setOnClickListener{
            if(ViewUtil.isFastDoubleClick()) {
                return@setOnClickListener;
            }
            var socialDataCommon : SocialDataCommon ?= null
            var intent: Intent = Intent()
            if (readApp.isLogins){
                //绑定手机号
                if (account != null&& account.uType>0 && StringUtils.isBlank(account.mobile)&& ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    var bundle=Bundle()
                    bundle.putBoolean("isBingPhone",true);
                    bundle.putBoolean("isChangePhone",false);
                    OneKeyLoginCommon(activity!!,mContext,bundle,true)
                }else{
                    socialDataCommon = SocialDataCommon()
                    socialDataCommon!!.intoPersonActivity(mContext)
                }
            }else{
                OneKeyLoginCommon(activity!!,context!!,null)
            }
        }
        view!!.findViewById<TypefaceTextViewInCircle>(R.id.user_header_no_jifen_tv).setOnClickListener{
            if(ViewUtil.isFastDoubleClick()) {
                return@setOnClickListener;
            }
            var socialDataCommon : SocialDataCommon ?= null
            var intent: Intent = Intent()
            if (readApp.isLogins){
                //绑定手机号
                if (account != null&& account.uType>0 && StringUtils.isBlank(account.mobile)&& ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    var bundle=Bundle()
                    bundle.putBoolean("isBingPhone",true);
                    bundle.putBoolean("isChangePhone",false);
                    OneKeyLoginCommon(activity!!,mContext,bundle,true)
                }else{
                    socialDataCommon = SocialDataCommon()
                    socialDataCommon!!.intoPersonActivity(mContext)
                }
            }else{
                OneKeyLoginCommon(activity!!,context!!,null)
            }
        }
        // Same routine as the login text above, but the account is read through getAccountInfo()
        // rather than the account property.
        view!!.findViewById<TypefaceTextViewBold>(R.id.user_header_name_tv).setOnClickListener{
            if(ViewUtil.isFastDoubleClick()) {
                return@setOnClickListener;
            }
            var socialDataCommon : SocialDataCommon ?= null
            var intent: Intent = Intent()
            if (readApp.isLogins){
                //绑定手机号
                if (getAccountInfo() != null&& getAccountInfo().uType>0 && StringUtils.isBlank(getAccountInfo().mobile)&& ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    var bundle=Bundle()
                    bundle.putBoolean("isBingPhone",true);
                    bundle.putBoolean("isChangePhone",false);
                    OneKeyLoginCommon(activity!!,mContext,bundle,true)
                }else{
                    socialDataCommon = SocialDataCommon()
                    socialDataCommon!!.intoPersonActivity(mContext)
                }
            }else{
                OneKeyLoginCommon(activity!!,context!!,null)
            }
        }
        view!!.findViewById<CircleImageView>(R.id.user_header_url_iv).setOnClickListener{
            if(ViewUtil.isFastDoubleClick()) {
                return@setOnClickListener;
            }
            var socialDataCommon : SocialDataCommon ?= null
            var intent: Intent = Intent()
            if (readApp.isLogins){
                //绑定手机号
                if (getAccountInfo() != null&& getAccountInfo().uType>0 && StringUtils.isBlank(getAccountInfo().mobile)&& ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    var bundle=Bundle()
                    bundle.putBoolean("isBingPhone",true);
                    bundle.putBoolean("isChangePhone",false);
                    OneKeyLoginCommon(activity!!,mContext,bundle,true)
                }else{
                    socialDataCommon = SocialDataCommon()
                    socialDataCommon!!.intoPersonActivity(mContext)
                }
            }else{
                OneKeyLoginCommon(activity!!,context!!,null)
            }
        }
        // Settings open without a login check; goSetting applies the double-click guard.
        view!!.findViewById<TypefaceTextViewInCircle>(R.id.right_setting).setOnClickListener{
            var intent: Intent = Intent()
            var bundle : Bundle = Bundle()
            goSetting(intent,bundle)
        }
        // Subscriptions need a login and an account; cid "0" is passed to MySubActivityK.
        view!!.findViewById<TypefaceTextView>(R.id.top_sub).setOnClickListener{
            var intent: Intent = Intent()
            var bundle : Bundle = Bundle()
            if(!ViewUtil.isFastDoubleClick()) {
                if (readApp.isLogins && getAccountInfo() != null) {
                    intent.putExtra("cid", "0")
                    intent.setClass(context!!, MySubActivityK::class.java)
                    startActivity(intent)
                } else {
                    OneKeyLoginCommon(activity!!, context!!, null)
                }
            }
        }

        // Both read-history shortcuts go through goReadHistory. historyType "1" is used for
        // courses and "2" for books, and the name is used as both the page title and the analytics
        // label.
        view!!.findViewById<TypefaceTextView>(R.id.top_course).setOnClickListener{
            goReadHistory("1", "我的课程")
        }
        view!!.findViewById<TypefaceTextView>(R.id.top_book).setOnClickListener{
            goReadHistory("2", "我的书籍")
        }
        // The my-activity page needs a login. It opens HomeServiceWebViewActivity on a signed URL
        // and then records an analytics click.
        view!!.findViewById<TypefaceTextView>(R.id.top_apply).setOnClickListener{
            var intent: Intent = Intent()
            var bundle : Bundle = Bundle()
            if(!ViewUtil.isFastDoubleClick()) {
                if (readApp.isLogins && getAccountInfo() != null) {
                    intent.setClass(mContext, HomeServiceWebViewActivity::class.java)
                    bundle.putString("columnName", getString(R.string.my_activity))
                    var sid: String = "YOUR_SITE_ID";
                    try {
                        // Removing "api/" puts the page at the host root, followed by myactivity
                        // with sid, uid and sign. The sign is AESCrypt.encrypt(key, sid + uid)
                        // with the two joined as text, so for uid 42 the plaintext is the site id
                        // followed by 42. If encryption throws GeneralSecurityException, the url
                        // extra is left out but the activity still starts.
                        bundle.putString("url",
                            "https://config.example/api/"
                                    .replace("api/", "") + "myactivity?sid=" + sid + "&uid=" + getAccountInfo().uid + "&sign=" +
                                    AESCrypt.encrypt(key, sid + getAccountInfo().uid)
                        );
                    } catch (e: GeneralSecurityException) {
                        e.printStackTrace();
                    }
                    intent.putExtras(bundle);
                    startActivity(intent);

                    // Analytics go to HomeActivity or UserCenterActivity, whichever hosts this
                    // fragment; under any other host nothing is recorded. The same two-way check
                    // recurs in the helpers below.
                    if (activity is HomeActivity) {
                        (activity as HomeActivity).AnalysisColumnClickCount(
                            "left_function",
                            "home_tab_select_click",
                            getString(R.string.my_activity)
                        )
                    } else if (activity is UserCenterActivity) {
                        (activity as UserCenterActivity).AnalysisColumnClickCount(
                            "left_function",
                            "home_tab_select_click",
                            getString(R.string.my_activity)
                        )
                    }
                } else {
                    OneKeyLoginCommon(activity!!, context!!, null)
                }
            }
        }
        view!!.findViewById<TypefaceTextView>(R.id.top_collect).setOnClickListener{
            goMyCollect()
        }

        // The three store shortcuts open fixed shop pages in HomeServiceWebViewActivity with
        // isShowToolbar false and isUserCenter=true in the URL fragment, and each one needs a
        // login. This one passes its label as title; the order and address shortcuts pass it as
        // columnName.
        view!!.findViewById<LinearLayout>(R.id.store_collect_layout).setOnClickListener{
            if(ViewUtil.isFastDoubleClick()) {
                return@setOnClickListener;
            }
            var intent: Intent = Intent()
            var bundle : Bundle = Bundle()

            if (readApp.isLogins && getAccountInfo() != null) {
                intent.setClass(mContext, HomeServiceWebViewActivity::class.java)
                bundle.putString("url", "http://shop.example:8888/#/collection?isUserCenter=true")
                bundle.putString("title", "商品收藏")
                bundle.putBoolean("isShowToolbar", false)
                intent.putExtras(bundle)
                startActivity(intent)
                if (activity is HomeActivity) {
                    (activity as HomeActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_tab_select_click","商品收藏"
                    )
                } else if (activity is UserCenterActivity) {
                    (activity as UserCenterActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_tab_select_click","商品收藏"
                    )
                }
            }else{
                OneKeyLoginCommon(activity!!,context!!,null)
            }
        }
        view!!.findViewById<LinearLayout>(R.id.store_order_layout).setOnClickListener{
            if(ViewUtil.isFastDoubleClick()) {
                return@setOnClickListener;
            }
            var intent: Intent = Intent()
            var bundle : Bundle = Bundle()

            if (readApp.isLogins && getAccountInfo() != null) {
                intent.setClass(mContext, HomeServiceWebViewActivity::class.java)
                bundle.putString("columnName", "商品订单")
                bundle.putString("url", "http://shop.example:8888/#/myOrder?type=0&isUserCenter=true")
                bundle.putBoolean("isShowToolbar", false)
                intent.putExtras(bundle)
                startActivity(intent)
                if (activity is HomeActivity) {
                    (activity as HomeActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_tab_select_click","商品订单"
                    )
                } else if (activity is UserCenterActivity) {
                    (activity as UserCenterActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_tab_select_click","商品订单"
                    )
                }
            }else{
                OneKeyLoginCommon(activity!!,context!!,null)
            }
        }
        view!!.findViewById<LinearLayout>(R.id.store_address_layout).setOnClickListener{
            if(ViewUtil.isFastDoubleClick()) {
                return@setOnClickListener;
            }
            var intent: Intent = Intent()
            var bundle : Bundle = Bundle()

            if (readApp.isLogins && getAccountInfo() != null) {
                intent.setClass(mContext, HomeServiceWebViewActivity::class.java)
                bundle.putString("columnName", "我的地址")
                bundle.putString("url", "http://shop.example:8888/#/addressManage?isUserCenter=true")
                bundle.putBoolean("isShowToolbar", false)
                intent.putExtras(bundle)
                startActivity(intent)
                if (activity is HomeActivity) {
                    (activity as HomeActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_tab_select_click","我的地址"
                    )
                } else if (activity is UserCenterActivity) {
                    (activity as UserCenterActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_tab_select_click","我的地址"
                    )
                }
            }else{
                OneKeyLoginCommon(activity!!,context!!,null)
            }
        }

        // My comments open through goMyComment, which checks login and adds mctype 1 to the bundle
        // built here.
        view!!.findViewById<LinearLayout>(R.id.my_comment_layout).setOnClickListener{
            var intent: Intent = Intent()
            var bundle : Bundle = Bundle()
            goMyComment(intent,bundle)
        }

        // My topics open through goMyTopic, which needs a login.
        view!!.findViewById<LinearLayout>(R.id.my_ask_layout).setOnClickListener(){
            goMyTopic()
        }

        // QR scanning needs no login; goZxing asks for camera permission before anything opens.
        view!!.findViewById<LinearLayout>(R.id.zxing_layout).setOnClickListener{
            goZxing()
        }

        // Feedback needs no login; goBaoliao refuses while a submission is still uploading.
        view!!.findViewById<LinearLayout>(R.id.feedback_layout).setOnClickListener{
            goBaoliao()
        }

        // Invite opens without any login check; with no account, goInvite builds the URL from an
        // empty code and a count of 0.
        view!!.findViewById<LinearLayout>(R.id.invite_layout).setOnClickListener{
            goInvite()
        }

        // The score icon and the score text run the same routine. With a login, the page is the
        // header URL plus /myScore?uid=<uid>&sid=<sid>, opened in HomeInviteCodeWebViewActivity
        // and titled "我的" followed by the configured score unit; uid 42, for example, gives
        // .../myScore?uid=42&sid=... Without a login, the login flow opens with isdetail true.
        view!!.findViewById<ImageView>(R.id.user_header_jifen_iv).setOnClickListener{
            if (ViewUtil.isFastDoubleClick()) {
                return@setOnClickListener
            }
            var intent: Intent = Intent()
            var bundle : Bundle = Bundle()
            if(readApp.isLogins&& getAccountInfo()!= null) {
                var userId: Int = getAccountInfo().uid;
                val sid = "YOUR_SITE_ID"
                val url = HeaderUrlUtils.getInstance().getHeaderUrl() + "/myScore?uid=" + userId + "&sid=" + sid;
                bundle.putString("url", url);
                bundle.putString("isInviteCode", "1");
                bundle.putBoolean("isMall", true);
                bundle.putString("columnName", "我的"+readApp.configBean.OverallSetting.scoreMallUnit);
                intent.putExtras(bundle)
                intent.setClass(mContext, HomeInviteCodeWebViewActivity::class.java)
                startActivity(intent);
            }else{
                var bundleLogin = Bundle()
                bundleLogin.putBoolean("isdetail", true);
                OneKeyLoginCommon(activity!!,context!!,bundleLogin)
            }
        }

        view!!.findViewById<TypefaceTextView>(R.id.user_header_jifen_tv).setOnClickListener{
            if (ViewUtil.isFastDoubleClick()) {
                return@setOnClickListener
            }
            var intent: Intent = Intent()
            var bundle : Bundle = Bundle()
            if(readApp.isLogins&& getAccountInfo()!= null) {
                var userId: Int = getAccountInfo().uid;
                val sid = "YOUR_SITE_ID"
                val url = HeaderUrlUtils.getInstance().getHeaderUrl() + "/myScore?uid=" + userId + "&sid=" + sid;
                bundle.putString("url", url);
                bundle.putString("isInviteCode", "1");
                bundle.putBoolean("isMall", true);
                bundle.putString("columnName", "我的"+readApp.configBean.OverallSetting.scoreMallUnit);
                intent.putExtras(bundle)
                intent.setClass(mContext, HomeInviteCodeWebViewActivity::class.java)
                startActivity(intent);
            }else{
                var bundleLogin = Bundle()
                bundleLogin.putBoolean("isdetail", true);
                OneKeyLoginCommon(activity!!,context!!,bundleLogin)
            }
        }

        // Each social icon is shown or removed (GONE, taking no space) by its own config switch.
        // This code never changes the phone icon's visibility.
        if (readApp.configBean.UserCenterSetting.isShowFacebook) {
            view!!.findViewById<ImageView>(R.id.user_header_facebook_iv).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<ImageView>(R.id.user_header_facebook_iv).setVisibility(View.GONE)
        }
        if (readApp.configBean.UserCenterSetting.isShowQQLogin) {
            view!!.findViewById<ImageView>(R.id.user_header_qq_iv).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<ImageView>(R.id.user_header_qq_iv).setVisibility(View.GONE)
        }
        if (readApp.configBean.UserCenterSetting.isShowWeiXinLogin) {
            view!!.findViewById<ImageView>(R.id.user_header_wechat_iv).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<ImageView>(R.id.user_header_wechat_iv).setVisibility(View.GONE)
        }
        if (readApp.configBean.UserCenterSetting.isShowWeiBoLogin) {
            view!!.findViewById<ImageView>(R.id.user_header_sina_iv).setVisibility(View.VISIBLE)
        } else {
            view!!.findViewById<ImageView>(R.id.user_header_sina_iv).setVisibility(View.GONE)
        }

        // All five icons share onClick, which branches on the view id.
        view!!.findViewById<ImageView>(R.id.user_header_facebook_iv).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.user_header_phone_iv).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.user_header_qq_iv).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.user_header_wechat_iv).setOnClickListener(this)
        view!!.findViewById<ImageView>(R.id.user_header_sina_iv).setOnClickListener(this)

        // When themeGray is 1, the login icons are drawn gray. The avatar is grayed separately
        // each time refreshLoginInfo or getUserJiFenScore loads it, because a new image replaces
        // the old one.
        if (themeData.themeGray==1){
            ColorFilterUtils.setImageView2Gray(view?.findViewById(R.id.user_header_phone_iv));
            ColorFilterUtils.setImageView2Gray(view?.findViewById(R.id.user_header_qq_iv));
            ColorFilterUtils.setImageView2Gray(view?.findViewById(R.id.user_header_wechat_iv));
            ColorFilterUtils.setImageView2Gray(view?.findViewById(R.id.user_header_sina_iv));
            ColorFilterUtils.setImageView2Gray(view?.findViewById(R.id.user_header_facebook_iv));
        }

        // The theme color dialogColor tints the top bar, the rounded background and the store
        // header below.
        view!!.findViewById<View>(R.id.top_view).setBackgroundColor(dialogColor)

        if(fromLeftInto){
            view!!.findViewById<View>(R.id.top_view).setVisibility(View.GONE);
        }
        // mutate() gives this view its own drawable state, so recoloring does not change other
        // views that share the background resource. The cast on the next line requires top_bg's
        // background to be a GradientDrawable; any other drawable type throws ClassCastException.
        var gradientDrawable: Drawable = view!!.findViewById<ImageView>(R.id.top_bg).getBackground()
        gradientDrawable.mutate()
        (gradientDrawable as GradientDrawable).setStroke(0, dialogColor)
        gradientDrawable.setColor(dialogColor)
        //8个参数 依次是 左上xy 右上xy 右下xy 左下xy
        var temp : FloatArray = kotlin.FloatArray(8)
        for (i in 0..7){
            temp[i] = 0f
        }
        // 10dp converted to pixels for this screen's density, used as the bottom corner radius.
        var tempF = DisplayUtil.dip2px(mContext,10f).toFloat();
        // The two top corners stay square and the two bottom corners are rounded by tempF on both
        // axes.
        temp[0] = 0f
        temp[1] = 0f
        temp[2] = 0f
        temp[3] = 0f
        temp[4] = tempF
        temp[5] = tempF
        temp[6] = tempF
        temp[7] = tempF
        gradientDrawable.setCornerRadii(temp)

        view!!.findViewById<ImageView>(R.id.store_top_img_bg).setColorFilter(dialogColor);
        view!!.findViewById<TypefaceTextView>(R.id.store_top_tv).setTextColor(dialogColor);

        // position counts the header as row 0, so the first menu row is position 1 and maps to
        // homeTabBeanList[0]. Each entry is matched by leftName against the configured names in
        // branch order, so two entries configured with the same name both take the earlier branch.
        view?.findViewById<ListView>(R.id.user_center_mlv)?.setOnItemClickListener { parent, view, position, id ->

            var homeBean: HomeTabBean = homeTabBeanList.get(position-1);

            var intent: Intent = Intent()
            var bundle : Bundle = Bundle()

            if (homeBean.leftName== ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen){
                ViewUtil.isFastDoubleClick()
            }else if (homeBean.leftName== ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName){
                if(!ViewUtil.isFastDoubleClick()) {
                    if (readApp.isAgreePrivacy) {
                        intent.setClass(mContext, YouZanBasicActivity::class.java)
                        startActivity(intent);

                        (activity as HomeActivity).AnalysisColumnClickCount("left_function","home_tab_select_click",
                            ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName);

                    } else {
                        if (activity is BaseActivity) {
                            (activity as BaseActivity).showPrivacyDialog()
                            (activity as BaseActivity).setmOnPrivacyClickListener { isAllow ->
                                (activity as BaseActivity).materialPrivacyDialog = null
                                //同意隐私协议
                                if(isAllow){
                                    (activity as BaseActivity).initSDKMethod()
                                }
                            }
                        }
                    }
                }
            }else if (homeBean.leftName== ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active){
                // Opens with no login check; the interaction extra is added only when a
                // JiFenMessageEvent has supplied one.
                if(!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, MyInteractionActivity::class.java)
                    if (interactionEntity != null) {
                        intent.putExtra("interaction", interactionEntity as Serializable)
                    }
                    startActivity(intent);

                    (activity as HomeActivity).AnalysisColumnClickCount("left_function","home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active);
                }
            }else
                if (homeBean.leftName== ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment){
                // Needs a login; mctype 1 is the value goMyComment also uses for comments.
                if(!ViewUtil.isFastDoubleClick()) {
                    if (readApp.isLogins&& getAccountInfo()!= null) {
                        intent.setClass(mContext, MyMemberCenterActivity::class.java)
                        bundle.putInt("mctype", 1)
                        intent.putExtras(bundle)
                        startActivity(intent);

                        (activity as HomeActivity).AnalysisColumnClickCount("left_function","home_tab_select_click",
                            ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment);
                    }else{
                        OneKeyLoginCommon(activity!!,context!!,null)
                    }
                }
            } else if (homeBean.leftName== ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect){
                // Unlike goMyCollect, this path opens MyMemberCenterActivity with mctype 4 without
                // checking login.
                if(!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, MyMemberCenterActivity::class.java)
                    bundle.putInt("mctype", 4)
                    intent.putExtras(bundle)
                    startActivity(intent);

                    (activity as HomeActivity).AnalysisColumnClickCount("tab_function","home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect);
                }
            }else if (homeBean.leftName== ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search){
                // columnId "0" is sent as the search scope.
                if(!ViewUtil.isFastDoubleClick()) {
                    intent.putExtra("columnId", "0");
                    intent.setClass(mContext, SearchNewsActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent);

                    (activity as HomeActivity).AnalysisColumnClickCount("tab_function","home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search);
                }
            }else if (homeBean.leftName== ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager){
                // Opens the e-paper with leftOrTab "1" and the flags for launch from the left menu
                // with a visible back button.
                if(!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, EpapaerActivity::class.java)
                    bundle.putString("leftOrTab", "1")
                    bundle.putBoolean("isHomeLeft", true)
                    bundle.putBoolean("isBackVisible", true)
                    intent.putExtras(bundle)
                    startActivity(intent);

                    (activity as HomeActivity).AnalysisColumnClickCount("tab_function","home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager);
                }
            }else if (homeBean.leftName== ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao){
                // Feedback is refused while ReminderProgressUtils reports a submission in
                // progress; the toast asks the user to wait.
                if(!ReminderProgressUtils.getInstance().getisSubmiting()) {
                    if (!ViewUtil.isFastDoubleClick()){
                        intent.setClass(mContext, BaoLiaoActivity::class.java)
                        intent.putExtra("isHomeLeft", true);
                        intent.putExtras(bundle)
                        startActivity(intent);

                        (activity as HomeActivity).AnalysisColumnClickCount("tab_function","home_tab_select_click",
                            ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao);
                    }
                } else {
                    ToastUtils.show(resources.getString(R.string.baoliao_uploading_waiting));
                }
            } else if (homeBean.leftName== ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting){
                if(!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, SettingActivity::class.java)
                    intent.putExtras(bundle)
                    startActivity(intent);

                    (activity as HomeActivity).AnalysisColumnClickCount("tab_function","home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting);
                }
            }else if (homeBean.leftName== ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_about){
                if(!ViewUtil.isFastDoubleClick()) {
                    intent.setClass(mContext, AboutActivity::class.java)
                    startActivity(intent);
                    (activity as HomeActivity).AnalysisColumnClickCount("tab_function","home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_about);
                }
            }else if(homeBean.leftName==ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan){
                // Camera permission is requested through the host's showPermissionDialog.
                // HomeUserCenterFragmentK2ScanCallback receives this intent, the bundle, the
                // fragment and the message and carries on from there.
                if (!ViewUtil.isFastDoubleClick()) {
                    var msg = mContext.resources.getString(R.string.camera_can)
                    //申请Camera权限
                    (activity as BaseActivity).showPermissionDialog(msg, HomeUserCenterFragmentK2ScanCallback(intent, this, bundle, msg), Manifest.permission.CAMERA);
                }

            }else if(homeBean.leftName==ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_yaoqing){
                // Goes straight to goInvite, which applies no double-click or login check.
                goInvite()
            }
        }

        // Fills the header from the stored account once every view and listener is in place.
        getUserBaseInfo();
    }


    /**
     * Needs a login. Opens MyTopicPlusHomeActivity with mctype 1 and the topic title, and records
     * analytics under the comment entry's configured name.
     */
    private fun goMyTopic() {
        var intent: Intent = Intent()
        var bundle: Bundle = Bundle()
        if (!ViewUtil.isFastDoubleClick()) {
            if (readApp.isLogins && getAccountInfo() != null) {
                intent.setClass(mContext, MyTopicPlusHomeActivity::class.java)
                bundle.putString("columnName",
                    ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus)
                bundle.putString("myTopicTitle", "我的话题");
                bundle.putInt("mctype", 1);
                intent.putExtras(bundle)
                startActivity(intent);
                if (activity is HomeActivity) {
                    (activity as HomeActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment
                    )
                } else if (activity is UserCenterActivity) {
                    (activity as UserCenterActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment
                    )
                }
            } else {
                OneKeyLoginCommon(activity!!, context!!, null)
            }
        }
    }

    /**
     * The empty intent and bundle are handed to HomeUserCenterFragmentK2GoZxingCallback, which
     * continues once the camera permission dialog is settled; no login is needed.
     */
    private fun goZxing(){
        var intent: Intent = Intent()
        var bundle : Bundle = Bundle()
        if (!ViewUtil.isFastDoubleClick()) {
            var  msg = mContext.resources.getString(R.string.camera_can)
            //申请Camera权限
            (activity as BaseActivity).showPermissionDialog(msg, HomeUserCenterFragmentK2GoZxingCallback(intent, this, bundle, msg), Manifest.permission.CAMERA);

        }
    }
    /**
     * Refused while a submission is uploading, then guarded against double clicks. Unlike the
     * menu-entry path, it also sets the title extra.
     */
    private fun goBaoliao() {
        var intent: Intent = Intent()
        var bundle : Bundle = Bundle()
        if(!ReminderProgressUtils.getInstance().getisSubmiting()) {
            if (!ViewUtil.isFastDoubleClick()) {
                intent.setClass(mContext, BaoLiaoActivity::class.java)
                intent.putExtra("isHomeLeft", true);
                intent.putExtra("title", "意见反馈");
                intent.putExtras(bundle)
                startActivity(intent);

                if (activity is HomeActivity) {
                    (activity as HomeActivity).AnalysisColumnClickCount(
                        "tab_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao
                    )
                } else if (activity is UserCenterActivity) {
                    (activity as UserCenterActivity).AnalysisColumnClickCount(
                        "tab_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao
                    )
                }
            }
        } else {
            ToastUtils.show(resources.getString(R.string.baoliao_uploading_waiting));
        }
    }
    /**
     * No login or double-click check. Without an account, TokenUtils.getInviteCodeUrl receives an
     * empty code and 0 invites, and the page opens anyway.
     */
    private fun goInvite() {
        var userId : Int= 0
        var bundle2: Bundle =  Bundle()
        var inviteCode: String = "";
        var inviteNum: Int = 0;
        var intent: Intent = Intent()
        if (getAccountInfo() != null) {
            userId = getAccountInfo().uid
            inviteCode = getAccountInfo().inviteCode;
            inviteNum = getAccountInfo().inviteNum;
        }
        val url = TokenUtils.getInviteCodeUrl(inviteCode, inviteNum);
        bundle2.putString("url", url);
        bundle2.putString("columnName", resources.getString(R.string.share_invite_code))
        bundle2.putString("isInviteCode", "1");
        intent.putExtras(bundle2);
        intent.setClass(mContext, HomeInviteCodeWebViewActivity::class.java)
        startActivity(intent);
    }

    /**
     * Fills the caller's intent and bundle and opens MyMemberCenterActivity with mctype 1. Without
     * a login and an account, it opens the login flow instead.
     */
    fun goMyComment(intent: Intent,bundle: Bundle) {
        if (!ViewUtil.isFastDoubleClick()) {
            if (readApp.isLogins && getAccountInfo() != null) {
                intent.setClass(mContext, MyMemberCenterActivity::class.java)
                bundle.putInt("mctype", 1)
                intent.putExtras(bundle)
                startActivity(intent);
                if (activity is HomeActivity) {
                    (activity as HomeActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment
                    )
                } else if (activity is UserCenterActivity) {
                    (activity as UserCenterActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment
                    )
                }
            } else {
                OneKeyLoginCommon(activity!!, context!!, null)
            }
        }
    }


    /**
     * Needs a login; mctype 4 is the value used for collections, here and in the list entry.
     */
    private fun goMyCollect() {
        var intent: Intent = Intent()
        var bundle: Bundle = Bundle()
        if (!ViewUtil.isFastDoubleClick()) {
            if (readApp.isLogins && getAccountInfo() != null) {
                intent.setClass(mContext, MyMemberCenterActivity::class.java)
                bundle.putInt("mctype", 4)
                intent.putExtras(bundle)
                startActivity(intent);
                if (activity is HomeActivity) {
                    (activity as HomeActivity).AnalysisColumnClickCount(
                        "tab_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect
                    )
                } else if (activity is UserCenterActivity) {
                    (activity as UserCenterActivity).AnalysisColumnClickCount(
                        "tab_function",
                        "home_tab_select_click",
                        ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect
                    )
                }
            } else {
                OneKeyLoginCommon(activity!!, context!!, null)
            }
        }
    }

    /**
     * Opens NewsListActivity in read-history mode. historyType selects the kind of history, name
     * becomes the title and the analytics label, and a Column with columnId -1 is sent as the
     * column extra.
     */
    fun goReadHistory(historyType:String, name:String) {
        var intent: Intent = Intent()
        var bundle : Bundle = Bundle()
        if (!ViewUtil.isFastDoubleClick()) {
            if (readApp.isLogins && getAccountInfo() != null) {
                intent.setClass(mContext, NewsListActivity::class.java)
                bundle.putBoolean("isReadHistoryClassBook", true);
                bundle.putString("historyType", historyType);
                bundle.putString("titleName", name);
                var column = Column()
                column.columnId=-1;
                bundle.putSerializable("column", column)
                intent.putExtras(bundle)
                startActivity(intent);
                if (activity is HomeActivity) {
                    (activity as HomeActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_tab_select_click",name)
                } else if (activity is UserCenterActivity) {
                    (activity as UserCenterActivity).AnalysisColumnClickCount(
                        "left_function",
                        "home_tab_select_click", name)
                }
            } else {
                OneKeyLoginCommon(activity!!, context!!, null)
            }
        }
    }

    /**
     * Needs no login; fills the caller's intent with the bundle and opens SettingActivity.
     */
    fun goSetting(intent: Intent,bundle: Bundle) {
        if (!ViewUtil.isFastDoubleClick()) {
            intent.setClass(mContext, SettingActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent);

            if (activity is HomeActivity) {
                (activity as HomeActivity).AnalysisColumnClickCount(
                    "tab_function",
                    "home_tab_select_click",
                    ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting
                )
            } else if (activity is UserCenterActivity) {
                (activity as UserCenterActivity).AnalysisColumnClickCount(
                    "tab_function",
                    "home_tab_select_click",
                    ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting
                )
            }
        }
    }

    /**
     * These LoginView hooks do nothing here; progress during third-party login is shown with
     * showMdDialog instead.
     */
    override fun showLoading() {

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
     * The visibility hooks do nothing; the header is kept current through the EventBus subscribers
     * instead.
     */
    override fun onFirstUserVisible() {

    }

    override fun onUserInvisible() {

    }

    override fun onUserVisible() {

    }



    /**
     * extras!! throws if no arguments bundle is given. A missing key leaves fromLeftInto false.
     * The value is read in initViewsAndEvents, so the top bar is hidden only if this runs first.
     */
    override fun getBundleExtras(extras: Bundle?) {
        fromLeftInto = extras!!.getBoolean("fromLeftInto",false)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * Creates the login presenter and builds both menu lists from the fifteen configured entry
     * strings.
     */
    fun initData() {

        // initialized() is called right after construction, so the presenter is ready before
        // dealThirdPartyLoginSuccess can call loginOthers.
        loginPresenterImpl =  LoginPresenterImpl(activity, this);
        loginPresenterImpl!!.initialized();

        // Orders entries by ascending sort value.
        val homeTabComparator = object : Comparator<HomeTabBean> {
            override fun compare(o1: HomeTabBean, o2: HomeTabBean): Int {
                return o1.sort.compareTo(o2.sort)
            }
        }

        // The fifteen config strings are added in this fixed order. sortWith is stable, so this
        // order decides only between entries with equal sort values.
        val home_tab_name : ArrayList<String> = ArrayList<String>();
        //“通用”->"zhanneixin" 站内信
        val home_left_zhanneixin = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_zhanneixin
        home_tab_name.add(home_left_zhanneixin);
        //“通用”->"jifenshangcheng" 积分商城
        val home_left_jifenshangcheng = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_jifenshangcheng
        home_tab_name.add(home_left_jifenshangcheng);
        //“通用”->"youzanshangcheng" 有赞商城
        val home_left_youzanshangcheng = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_youzanshangcheng
        home_tab_name.add(home_left_youzanshangcheng);
        //“通用”->"active" 我的活动
        val home_left_active = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_active
        home_tab_name.add(home_left_active);
        //“通用”->"zhuanjifen" 转积分
        val home_left_zhuanjifen = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_zhuanjifen
        home_tab_name.add(home_left_zhuanjifen);
        // “我”->"mycomment" 我的评论
        val home_left_comment = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_comment
        home_tab_name.add(home_left_comment);
        //“我”->"mycollect" 我的收藏
        val home_left_collect = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_collect
        home_tab_name.add(home_left_collect);
        // “发现”->"search" 搜索
        val home_left_search = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_search
        home_tab_name.add(home_left_search);
        // “发现”->"paper" 报纸
        val home_left_paper = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_paper
        home_tab_name.add(home_left_paper);
        // “发现”->"baoliao" 意见反馈
        val home_left_baoliao = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_baoliao
        home_tab_name.add(home_left_baoliao);
        //“设置”->"setting" 设置
        val home_left_setting = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_setting
        home_tab_name.add(home_left_setting);
        //“设置”->"home_left_qrscan" 扫一扫
        val home_left_qrscan = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_qrscan
        home_tab_name.add(home_left_qrscan);
        //“设置”->"about" 关于
        val home_left_about = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_about
        home_tab_name.add(home_left_about);
        //“设置”->"home_left_yaoqing" 邀请
        val home_left_yaoqing = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_yaoqing
        home_tab_name.add(home_left_yaoqing);
        //“设置”->"home_left_jubao" 举报
        val home_left_jubao = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.home_left_name.home_left_jubao
        home_tab_name.add(home_left_jubao);

        // 每项格式：显示名,英文名,是否显示,排序
        for( nameStrAttr in home_tab_name){
            // Each entry string has the form display name, English name, show code, sort. Example:
            // "Inbox,zhanneixin,1,3" gives leftName Inbox, the zhanneixin icon, shown, sort 3.
            // dropLastWhile strips only trailing empty pieces, so an entry with fewer than four
            // fields makes the get calls below throw.
            var homeTabItem : Array<String> = nameStrAttr.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray();
            var homeTabNameEn = homeTabItem.get(1);

            var drawableIcon = 0;
            var iconName : String = ""
            // The first matching contains test wins, so branch order matters when one key is part
            // of another English name. When nothing matches, the icon stays 0 and the icon name
            // stays empty.
            if(homeTabNameEn.contains("zhanneixin")){
                drawableIcon = R.drawable.icon_tab_zhanneixin;
                iconName = "icon_tab_zhanneixin"
            }else if(homeTabNameEn.contains("jifen")){
                drawableIcon = R.drawable.icon_tab_jifen_mall;
                iconName = "icon_tab_jifen_mall"
            }else if(homeTabNameEn.contains("youzan")){
                drawableIcon = R.drawable.icon_tab_youzan_mall;
                iconName = "icon_tab_youzan_mall"
            }else if(homeTabNameEn.contains("active")){
                drawableIcon = R.drawable.icon_tab_my_active;
                iconName = "icon_tab_my_active"
            }else if(homeTabNameEn.contains("zhuanjifen")){
                drawableIcon = R.drawable.icon_tab_my_zhuanjifen;
                iconName = "icon_tab_my_zhuanjifen"
            }else if(homeTabNameEn.contains("comment")){
                drawableIcon = R.drawable.icon_tab_my_comment;
                iconName = "icon_tab_my_comment"
            }else if(homeTabNameEn.contains("collect")){
                drawableIcon = R.drawable.icon_left_my_collect;
                iconName = "icon_left_my_collect"
            }else if(homeTabNameEn.contains("search")){
                drawableIcon = R.drawable.icon_tab_search;
                iconName = "icon_tab_search"
            }else if(homeTabNameEn.contains("pager")){
                drawableIcon = R.drawable.icon_tab_pager;
                iconName = "icon_tab_pager"
            }else if(homeTabNameEn.contains("baoliao")){
                drawableIcon = R.drawable.icon_tab_baoliao;
                iconName = "icon_tab_baoliao"
            }else if(homeTabNameEn.contains("setting")){
                drawableIcon = R.drawable.icon_tab_setting;
                iconName = "icon_tab_setting"
            }else if(homeTabNameEn.contains("qrc_scan")){
                drawableIcon = R.drawable.icon_tab_qrc_scan;
                iconName = "icon_tab_qrc_scan"
            }else if(homeTabNameEn.contains("about")){
                drawableIcon = R.drawable.icon_tab_about;
                iconName = "icon_tab_about"
            }else if(homeTabNameEn.contains("yaoqing")){
                drawableIcon = R.drawable.icon_tab_yaoqing;
                iconName = "icon_tab_yaoqing"
            }else if(homeTabNameEn.contains("jubao")){
                drawableIcon = R.drawable.icon_tab_jubao;
                iconName = "icon_tab_jubao"
            }

            val homeTabBean: HomeTabBean = HomeTabBean();
            homeTabBean.leftName = homeTabItem.get(0);
            homeTabBean.leftIcon = drawableIcon;
            homeTabBean.leftIconName = iconName;

            // Show codes "1" and "2" both make the entry visible; any other value, such as "0",
            // hides it, although it stays in the temporary list.
            var isShow = homeTabItem.get(2)=="1" || homeTabItem.get(2)=="2";
            homeTabBean.isShow = isShow;
            // parseInt throws NumberFormatException for a non-numeric sort field, which stops
            // initData.
            homeTabBean.sort = Integer.parseInt(homeTabItem.get(3));
            homeTabBean.isShowNewData = false;

            homeTabBeanListTemp.add(homeTabBean)
        }

        // Sorted before filtering, so the visible list inherits the same order: sort values 3, 1
        // and 2 end up as rows 1, 2 and 3.
        homeTabBeanListTemp.sortWith(homeTabComparator)

        for (entity:HomeTabBean in homeTabBeanListTemp){
            if (entity.isShow){
                homeTabBeanList.add(entity);
            }
        }
    }

    /**
     * Redraws the header through refreshLoginInfo. When an account exists, it also writes the
     * score line and asks JifenBehaviorService for the user's base info, keyed by uid as text.
     */
    fun getUserBaseInfo(){
        var userInfo = getAccountInfo()
        refreshLoginInfo(userInfo)
        if (userInfo != null){
            isGetingUserInfo=true;
            val userJiFenScore = userInfo.scores
            // The score line is the configured unit, a full-width colon and the score; a unit
            // "Points" with 120 shows "Points：120".
            view!!.findViewById<TypefaceTextView>(R.id.user_header_jifen_tv).setText(readApp.configBean.OverallSetting.scoreMallUnit + "："+ userJiFenScore)

            /**获取红点 */
            JifenBehaviorService.getInstance().getUserBaseInfo("" + userInfo.uid);
        }
    }

    /**
     * The logged-in look needs both a non-null account and readApp.isLogins; either one missing
     * gives the logged-out look.
     */
    fun refreshLoginInfo(userInfo : Account?){
        if(userInfo != null && readApp.isLogins){
            view!!.findViewById<TypefaceTextViewBold>(R.id.user_header_name_tv).setText(userInfo.nickName)
            view!!.findViewById<TypefaceTextView>(R.id.user_header_jifen_tv).setText(readApp.configBean.OverallSetting.scoreMallUnit + "："+ userInfo.scores)

            if (!StringUtils.isBlank(userInfo.faceUrl)) {
                // The disk cache is skipped, so a new avatar stored at the same URL is fetched
                // again. A blank faceUrl leaves whatever image was shown before.
                Glide.with(mContext).load(userInfo.faceUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.new_user_icon)
                    .into(view!!.findViewById<ImageView>(R.id.user_header_url_iv))
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(view?.findViewById(R.id.user_header_url_iv));
                }
            }
        }else{
            // The logged-out header shows the login prompt text, the default icon and an empty
            // score line.
            view!!.findViewById<TypefaceTextViewBold>(R.id.user_header_name_tv).setText(resources.getString(R.string.login_zhuan_jifen))
            Glide.with(mContext).load(resources.getDrawable(R.drawable.new_user_icon))
                .into(view!!.findViewById<ImageView>(R.id.user_header_url_iv))
            view!!.findViewById<TypefaceTextView>(R.id.user_header_jifen_tv).setText("");
            /**清除红点 */
            if(myAdapter != null)
                // Clears the interaction red dot; interactionEntity is dropped too, so
                // MyInteractionActivity opens without an interaction extra.
                myAdapter!!.setShowInteractDot(null);
            interactionEntity = null;
        }
    }

    /**
     * One double-click check covers all five icons. Each platform branch needs cached privacy
     * consent before it authorizes; the phone branch does not.
     */
    override fun onClick(v: View?) {
        if(ViewUtil.isFastDoubleClick()) {
            return;
        }
        var intent: Intent = Intent()
        var bundle: Bundle =  Bundle()
        when(v?.id){
            R.id.user_header_facebook_iv -> {//facebook授权
                // Consent counts only when the cached string is exactly "true". A missing, blank
                // or other value writes "false", shows the privacy dialog and returns without
                // logging in; if the user allows, the SDKs start and phone-status permission is
                // checked, and the icon must then be tapped again.
                var where_or_not_approve = mCache.getAsString("cache_private_where_or_not_approve");
                var isPprove = !StringUtils.isBlank(where_or_not_approve) && where_or_not_approve == "true";
                if (!isPprove) {
                    mCache.put("cache_private_where_or_not_approve", "false");
                    readApp.isAgreePrivacy = false
                    var homeActivity = activity as BaseActivity
                    homeActivity!!.showPrivacyDialog()
                    homeActivity.setmOnPrivacyClickListener { isAllow ->
                        homeActivity.materialPrivacyDialog = null
                        //同意隐私协议
                        if(isAllow){
                            homeActivity.initSDKMethod()
                            homeActivity.checkReadPhoneStatusPermissions()
                        }
                    }
                    return
                }else{
                    mCache.put("cache_private_where_or_not_approve", "true");
                    readApp.isAgreePrivacy = true
                    var content = resources.getString(R.string.login_shouquanzhong)
                    showMdDialog(content)

                    // Facebook has no install check. A repeat tap while isAuthorizeFacebook is set
                    // only shows the wait toast.
                    if (isAuthorizeFacebook) {
                        ToastUtils.show(resources.getString(R.string.login_waiting))
                    }else{
                        authorize(Facebook(), "isAuthorizeFacebook");
                    }
                }
            }
            // Same routine as the header login text, except that a logged-out user gets the login
            // flow with isNewLogin true.
            R.id.user_header_phone_iv -> {//手机登录
                var socialDataCommon : SocialDataCommon ?= null
                if (readApp.isLogins){
                    //绑定手机号
                    if (account != null&& account.uType>0 && StringUtils.isBlank(account.mobile)&& ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        var bundle=Bundle()
                        bundle.putBoolean("isBingPhone",true);
                        bundle.putBoolean("isChangePhone",false);
                        OneKeyLoginCommon(activity!!,mContext,bundle,true)
                    }else{
                        socialDataCommon = SocialDataCommon()
                        socialDataCommon!!.intoPersonActivity(mContext)
                    }
                }else{
                    var bundle=Bundle()
                    bundle.putBoolean("isNewLogin",true);
                    OneKeyLoginCommon(activity!!,context!!,bundle)
                }
            }
            R.id.user_header_qq_iv -> {//QQ登录
                var where_or_not_approve = mCache.getAsString("cache_private_where_or_not_approve");
                var isPprove = !StringUtils.isBlank(where_or_not_approve) && where_or_not_approve == "true";
                if (!isPprove) {
                    mCache.put("cache_private_where_or_not_approve", "false");
                    readApp.isAgreePrivacy = false
                    var homeActivity = activity as BaseActivity
                    homeActivity!!.showPrivacyDialog()
                    homeActivity.setmOnPrivacyClickListener { isAllow ->
                        homeActivity.materialPrivacyDialog = null
                        //同意隐私协议
                        if(isAllow){
                            homeActivity.initSDKMethod()
                            homeActivity.checkReadPhoneStatusPermissions()
                        }
                    }
                    return
                }else{
                    // QQ login runs through the QZone platform. The install check for the QQ
                    // client comes before consent is written back, so a missing client stops here
                    // with a toast.
                    if(!IsInstallClientUtils.checkInstalled(context,"com.tencent.mobileqq")){//未安装qq则提示
                        ToastUtils.show(mContext.getString(R.string.open_error_not_install_qq));
                        return
                    }
                    mCache.put("cache_private_where_or_not_approve", "true");
                    readApp.isAgreePrivacy = true
                    var content = resources.getString(R.string.login_shouquanzhong)
                    showMdDialog(content)

                    if(isAuthorizeQQ){
                        ToastUtils.show(resources.getString(R.string.login_waiting))
                    }else{
                        authorize(QZone(), "isAuthorizeQQ");
                    }
                }
            }
            R.id.user_header_wechat_iv -> {//wechat登录
                var where_or_not_approve = mCache.getAsString("cache_private_where_or_not_approve");
                var isPprove = !StringUtils.isBlank(where_or_not_approve) && where_or_not_approve == "true";
                if (!isPprove) {
                    mCache.put("cache_private_where_or_not_approve", "false");
                    readApp.isAgreePrivacy = false
                    var homeActivity = activity as BaseActivity
                    homeActivity!!.showPrivacyDialog()
                    homeActivity.setmOnPrivacyClickListener { isAllow ->
                        homeActivity.materialPrivacyDialog = null
                        //同意隐私协议
                        if(isAllow){
                            homeActivity.initSDKMethod()
                            homeActivity.checkReadPhoneStatusPermissions()
                        }
                    }
                    return
                }else{
                    if(!IsInstallClientUtils.checkInstalled(context,"com.tencent.mm")){//未安装微信则提示
                        ToastUtils.show(mContext.getString(R.string.open_error_not_install_wechat));
                        return
                    }else{
                        mCache.put("cache_private_where_or_not_approve", "true");
                        readApp.isAgreePrivacy = true
                        var content = resources.getString(R.string.login_shouquanzhong)
                        showMdDialog(content)

                        // Unlike the other platforms, WeChat's Platform object is fetched from
                        // ShareSDK.getPlatform rather than constructed.
                        if (isAuthorizeWechat) {
                            ToastUtils.show(resources.getString(R.string.login_waiting))
                        }else{
                            //微信提交授权
                            val wechat: Platform = ShareSDK.getPlatform(Wechat.NAME)
                            authorize(wechat, "isAuthorizeWechat");
                        }
                    }
                }
            }
            R.id.user_header_sina_iv -> {//sina微博
                var where_or_not_approve = mCache.getAsString("cache_private_where_or_not_approve");
                var isPprove = !StringUtils.isBlank(where_or_not_approve) && where_or_not_approve == "true";
                if (!isPprove) {
                    mCache.put("cache_private_where_or_not_approve", "false");
                    readApp.isAgreePrivacy = false
                    var homeActivity = activity as BaseActivity
                    homeActivity!!.showPrivacyDialog()
                    homeActivity.setmOnPrivacyClickListener { isAllow ->
                        homeActivity.materialPrivacyDialog = null
                        //同意隐私协议
                        if(isAllow){
                            homeActivity.initSDKMethod()
                            homeActivity.checkReadPhoneStatusPermissions()
                        }
                    }
                    return
                }else{
                    // The Weibo client must be installed; otherwise a toast is shown and nothing
                    // is authorized.
                    if(!IsInstallClientUtils.checkInstalled(context,"com.sina.weibo")){//未安装新浪微博则提示
                        ToastUtils.show(mContext.getString(R.string.open_error_not_install_sina))
                        return
                    }else{
                        mCache.put("cache_private_where_or_not_approve", "true");
                        readApp.isAgreePrivacy = true
                        var content = resources.getString(R.string.login_shouquanzhong)
                        showMdDialog(content)

                        if (isAuthorizeSina) {
                            ToastUtils.show(resources.getString(R.string.login_waiting))
                        }else{
                            authorize(SinaWeibo(), "isAuthorizeSina");
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives score updates, including the last one posted before registration, because the
     * subscription is sticky. It redraws the header, applies the changes, saves the account, then
     * removes the sticky event so later registrations do not replay it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun getUserJiFenScore(jiFenMessageEvent : MessageEvent.JiFenMessageEvent) {
        var userInfo = getAccountInfo()
        refreshLoginInfo(userInfo)
        // An addScore adds to the score and a sumScore replaces it, and sumScore is applied
        // second. With scores 100: addScore 5 alone gives 105; addScore 5 with sumScore 200 gives
        // 200; zero or negative values change nothing.
        if(userInfo != null && jiFenMessageEvent.addScore > 0){
            userInfo.scores =  userInfo.scores + jiFenMessageEvent.addScore;
        }

        if(userInfo != null && jiFenMessageEvent.sumScore > 0){
            userInfo.scores =  jiFenMessageEvent.sumScore;
        }

        // A positive inviteNum replaces the stored count; goInvite reads it later when building
        // the invite URL.
        if(userInfo != null && jiFenMessageEvent.inviteNum > 0){
            userInfo.inviteNum =  jiFenMessageEvent.inviteNum;
        }

        /**获取红点 */
        if(jiFenMessageEvent.interactionEntity != null){
            // Kept for the active menu entry; the adapter shows the red dot from the same object.
            interactionEntity = jiFenMessageEvent.interactionEntity;
            myAdapter!!.setShowInteractDot(jiFenMessageEvent.interactionEntity);
        }


        if (userInfo!=null){
            view!!.findViewById<TypefaceTextView>(R.id.user_header_jifen_tv).setText(readApp.configBean.OverallSetting.scoreMallUnit + "："+ userInfo.scores)

            view!!.findViewById<TypefaceTextViewBold>(R.id.user_header_name_tv).setText(userInfo.nickName)
            Glide.with(mContext).load(userInfo.faceUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.new_user_icon)
                .into(view!!.findViewById<ImageView>(R.id.user_header_url_iv))
            if (themeData.themeGray==1){
                ColorFilterUtils.setImageView2Gray(view?.findViewById(R.id.user_header_url_iv));
            }
        }

        // The changed account is written back as Gson JSON through updateAccountInfo so later
        // getAccountInfo calls see the new score and invite count.
        if (userInfo != null) updateAccountInfo(Gson().toJson(userInfo));

        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent);

    }

    /**
     * loginComplete posts this event itself after a successful login. The sticky event is not
     * removed, so each later registration replays the last login.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshLoginInfo(userInfo : MessageEvent.LoginInfoMessageEvent) {
        refreshLoginInfo(userInfo.account);
    }

    /**
     * Clears every authorization flag and closes the dialog. If readApp.isLogins is already false,
     * the account's uid, userID and success flag are reset, so refreshLoginInfo draws the
     * logged-out header.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun loginout(loginout : MessageEvent.LoginOutInfoMessageEvent){
        isAuthorize=false;
        isAuthorizeQQ=false;
        isAuthorizeSina=false;
        isAuthorizeWechat=false;
        isAuthorizeFacebook=false;
        dimissMdDialog();
        if (!readApp.isLogins){
            account.uid = 0;
            account.userID = "0"
            account.isSuccess = false;
        }
        refreshLoginInfo(account)
    }

    /**
     * When isUpdate is true and an account exists, base info is requested again by uid. The sticky
     * event is removed in every case.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateUserInfo(updateUserInfo: MessageEvent.UpdateUserInfoMessageEvent) {
        if(updateUserInfo.isUpdate && account != null){
            Loger.i(TAG_LOG,TAG_LOG + "-update user info")
            JifenBehaviorService.getInstance().getUserBaseInfo("" + account.uid);
        }
        EventBus.getDefault().removeStickyEvent(updateUserInfo);
    }

    /**
     * Closes the dialog, clears isAuthorize so a late onComplete is ignored, and unregisters from
     * EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        dimissMdDialog();
        isAuthorize=false;
        EventBus.getDefault().unregister(this)
    }

    /**
     * Builds an indeterminate progress dialog that a tap outside cannot close, colored with
     * dialogColor and using the app's typeface. It replaces the dialog stored in materialDialog;
     * activity!! throws if the fragment is detached.
     */
    private fun showMdDialog(content: String){
        materialDialog = MaterialDialog.Builder(activity!!)
            .content(content)
            .canceledOnTouchOutside (false)
            .widgetColor(dialogColor)
            .progress(true, 0)
            .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()) // custom font
            .show()
    }

    /**
     * Closes the dialog only when it is showing and no login is marked in progress by isLogin.
     */
    private fun dimissMdDialog(){
        if(materialDialog != null){
            if(materialDialog!!.isShowing && !isLogin){
                materialDialog?.dismiss()
            }
        }
    }

    /**
     * The authorize string selects the flag to set: QQ, Sina and WeChat match exactly, Facebook
     * ignores case, and any other value or null sets only isAuthorize.
     */
    private fun authorize(plat: Platform, authorize: String?) {
        isAuthorize = true;
        Loger.i(TAG,"authorize执行了");
        Loger.i(TAG,"plat=="+plat+"-"+"authorize-"+authorize)

        if(authorize != null && authorize == "isAuthorizeQQ") {
            isAuthorizeQQ=true;
        }else if(authorize != null && authorize == "isAuthorizeSina"){
            isAuthorizeSina=true;
        }else if(authorize != null && authorize == "isAuthorizeWechat"){
            isAuthorizeWechat=true;
        }else if(authorize != null && authorize.equals("isAuthorizeFacebook", ignoreCase = true)){
            isAuthorizeFacebook=true;
        }

        // removeAccount(true) drops the stored authorization so the user signs in again. The
        // listener routes results to this fragment's callbacks, and showUser(null) requests the
        // signed-in user's own profile.
        plat.removeAccount(true);
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
    }

    /**
     * Ignored unless isAuthorize is set. Action 8 posts auth-complete and logging-in events; the
     * flag and dealThirdPartyLoginSuccess run for any action.
     */
    override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
        if(isAuthorize) {
            if (action == 8) {
                EventBus.getDefault().post(MessageEvent(MSG_AUTH_COMPLETE, resources.getString(R.string.auth_complete)))
            }

            if (action == 8) {
                var plantName: String? = "";
                // QQ, Weibo and WeChat get localized display names; any other platform, Facebook
                // included, shows its raw name.
                if (QZone.NAME == platform.getName()) {
                    plantName = resources.getString(R.string.ssdk_qq);
                }else if(SinaWeibo.NAME == platform.getName()){
                    plantName = resources.getString(R.string.ssdk_sinaweibo);
                } else if(Wechat.NAME == platform.getName()){
                    plantName = resources.getString(R.string.weixin);
                }else{
                    plantName = platform.getName();
                }
                EventBus.getDefault().post(MessageEvent(MSG_LOGIN, resources.getString(R.string.logining,plantName)));
            }
            Loger.i(TAG, "res===" + res)
            Loger.i(TAG, "User Name===" + platform.db.userName)
            Loger.i(TAG, "User ID===" + platform.db.userId)

            // Facebook is matched by lowercase "facebook", while the other names are matched as
            // written.
            if (platform.toString().contains("SinaWeibo")) {
                flag = "SinaWeibo"
            } else if (platform.toString().contains("QZone")) {
                flag = "QZone"
            } else if (platform.toString().contains("Wechat")) {
                flag = "Wechat"
            } else if (platform.toString().contains(("facebook"))) {
                flag = "facebook"
            }
            dealThirdPartyLoginSuccess(
                flag,
                res,
                platform.db.userId
            )
        }
    }

    /**
     * Only action 8 resets the flags, closes the dialog and posts the error event; the stack trace
     * is printed for every action.
     */
    override fun onError(platform: Platform, action: Int, t: Throwable) {
        if(action == 8){
            isAuthorize = false;
            isAuthorizeQQ=false;
            isAuthorizeSina=false;
            isAuthorizeWechat=false;
            isAuthorizeFacebook=false;
            dimissMdDialog();
            EventBus.getDefault().post(MessageEvent(MSG_AUTH_ERROR, resources.getString(R.string.auth_error)))
        }
        t.printStackTrace()
    }

    /**
     * Same reset as onError, for action 8 only, but posts the cancel event.
     */
    override fun onCancel(platform: Platform, action: Int) {
        if(action == 8){
            isAuthorize = false;
            isAuthorizeQQ=false;
            isAuthorizeSina=false;
            isAuthorizeWechat=false;
            isAuthorizeFacebook=false;
            dimissMdDialog();
            EventBus.getDefault().post(MessageEvent(MSG_AUTH_CANCEL, resources.getString(R.string.auth_cancel)))
        }
    }

    /**
     * Maps the platform tag to the server's uType and pulls the nickname and photo out of the
     * profile map, then sends them through loginOthers. An empty or null map ends the attempt.
     */
    private fun dealThirdPartyLoginSuccess(
        flag: String,
        res: HashMap<String, Any>?,
        userId: String
    ) {

        // Login is marked before the server answers; the empty-map branch, loginFail and
        // loginComplete adjust it afterwards.
        readApp.isLogins = true;
        readApp.isLoginOthers = true;

        var NICKNAME = "";
        var userPhoto = ""
        var unionid = ""
        var type = ""
        if (res != null && res!!.size > 0) {
            // QZone is type 2, SinaWeibo 1, Wechat 3 and facebook 4, each read from its own
            // profile keys. An unknown tag leaves the type and names empty but still sends the
            // request.
            if (flag == "QZone") {
                type = "2"
                NICKNAME = MapUtils.getString(res, "nickname")
                userPhoto = MapUtils.getString(res, "figureurl_qq_2")
            } else if (flag == "SinaWeibo") {
                type = "1"
                NICKNAME = MapUtils.getString(res, "name")
                userPhoto = MapUtils.getString(res, "avatar_large")
            } else if (flag == "Wechat") {
                type = "3"
                NICKNAME = MapUtils.getString(res, "nickname")
                userPhoto = MapUtils.getString(res, "headimgurl")
                unionid = MapUtils.getString(res, "unionid")
            } else if(flag == "facebook") {
                type = "4"
                NICKNAME = MapUtils.getString(res, "nickname")
                userPhoto = MapUtils.getString(res, "headimgurl")
            }
            Loger.i(TAG, "NICKNAME===" + NICKNAME + ",userPhoto===" + userPhoto+",userId==="+userId);
            // Cached under thirdPartyUserId; getLoginOthersInfo also caches the same id as
            // thirdCode.
            mCache.put("thirdPartyUserId", userId);
            loginPresenterImpl?.loginOthers(getLoginOthersInfo(type, NICKNAME, userId, unionid), userPhoto);
        } else {
            readApp.isLogins = false;
        }
    }

    /**
     * A null account counts as failure. Otherwise the account and the isLoginOthers flag are
     * stored, and the cache writes, events and point commits run only for a third-party login.
     */
    override fun loginComplete(userinfo: Account?, isLoginOthers: Boolean) {

        if (userinfo!=null) {
            account = userinfo;
            readApp.isLoginOthers=isLoginOthers;

            // For a non-third-party login, only the account and flag are stored here, the dialog
            // is left alone, and no event is posted.
            if (isLoginOthers){
                if (true==userinfo!!.isSuccess) {
                    mCache.remove( "login");
                    mCache.put("user_id",userinfo!!.uid.toString())
                    mCache.put("login", Gson().toJson(userinfo!!));//保存登录状态
                    readApp.isLogins = true;

                    // This sticky event also reaches this fragment's own refreshLoginInfo
                    // subscriber, which redraws the header.
                    EventBus.getDefault().postSticky(MessageEvent.LoginInfoMessageEvent(userinfo));
                    ToastUtils.show(resources.getString(R.string.login_success))
                    dimissMdDialog();
                    // Commits point behavior "1" for a first registration and "2" for any other
                    // login, both with "0" as the second argument.
                    if(userinfo.isFirstRegister){
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("1","0");
                    }else{
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("2","0");
                    }
                    var account = getAccountInfo()
                    if (account != null) {
                        //绑定手机号
                        if (account!!.uType>0 && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone && StringUtils.isBlank(account!!.mobile)){
                            var bundle=Bundle()
                            bundle.putBoolean("isBingPhone",true);
                            bundle.putBoolean("isChangePhone",false);
                            OneKeyLoginCommon(activity!!,mContext,bundle,true)
                        }
                        JifenBehaviorService.getInstance().getUserBaseInfo("" + account!!.uid);
                    }
                } else {
                    loginFail();
                }
                // Posted after both success and failure within a third-party login.
                EventBus.getDefault().postSticky(MessageEvent.JiFenMallLoginMessageEvent(true))
            }
        } else{
            loginFail();
        }
        isLogin = false;
    }

    // A login that did not succeed: the platform flags and isLogins are cleared, the dialog
    // closes and the failure is shown.
    private fun loginFail(){
        isAuthorizeQQ=false;
        isAuthorizeSina=false;
        isAuthorizeWechat=false;
        isAuthorizeFacebook=false;
        // Undoes the isLogins = true that dealThirdPartyLoginSuccess set before the server
        // answered.
        readApp.isLogins = false;
        dimissMdDialog();
        ToastUtils.show(resources.getString(R.string.login_fail))
    }

    /**
     * Builds the request map for loginOthers: site id, the platform user id as code, uType,
     * nickname and the current city. Example: type "3", nickname "N" and id "abc" give code=abc,
     * uType=3, nickName=N, plus unionid; other types send no unionid.
     */
    fun getLoginOthersInfo(type: String, nickName: String, userId: String, unionid : String): HashMap<String, String> {

        var params: HashMap<String, String> = hashMapOf<String, String>()
        params.put("sid", "YOUR_SITE_ID");
        params.put("code", userId)
        // The platform user id is also cached as thirdCode on every call.
        mCache.put("thirdCode", userId)

        params.put("uType", type)
        params.put("nickName", nickName)
        params.put("owncity", LocationUtil.getLocCityName())

        if (type == "3") {
            params.put("unionid", unionid)
        }

        return params
    }

}
