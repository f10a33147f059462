package com.evmeto.news.home.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.base.BaseFragment
import com.evmeto.news.common.JifenBehaviorService
import com.evmeto.news.common.MapUtils
import com.evmeto.news.common.MessageEvent
import com.evmeto.news.common.MessageEvent.JiFenMallLoginMessageEvent
import com.evmeto.news.common.MessageEvent.JiFenMessageEvent
import com.evmeto.news.common.MessageEvent.LoginInfoMessageEvent
import com.evmeto.news.common.MessageEvent.LoginOutInfoMessageEvent
import com.evmeto.news.common.MessageEvent.UpdateUserInfoMessageEvent
import com.evmeto.news.common.MessageEvent.UpdateUserPicMessageEvent
import com.evmeto.news.home.ui.adapter.HomeUserTabGridViewAdapter
import com.evmeto.news.home.ui.adapter.UserCenterAdapterKNew
import com.evmeto.news.memberCenter.beans.Account
import com.evmeto.news.memberCenter.beans.AccountBaseInfo
import com.evmeto.news.memberCenter.presenter.LoginPresenterImpl
import com.evmeto.news.memberCenter.view.LoginView
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon
import com.evmeto.news.util.LocationUtil
import com.evmeto.news.util.StringUtils
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl
import com.evmeto.news.widget.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.common.util.ColorFilterUtils
import com.galvovex.common.util.Loger
import com.google.gson.Gson
import com.hjq.toast.ToastUtils
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeUserCenterFragmentKNew: BaseFragment(),View.OnClickListener,LoginView, PlatformActionListener{
    private var myAdapter: UserCenterAdapterKNew? = null
    private var user_header_name_tv: TextView? = null
    private var user_header_jifen_tv: TextView? = null
    private var user_header_url_iv: ImageView? = null
    private val TAG: String
    private val MSG_LOGIN: Int
    private val MSG_AUTH_CANCEL: Int
    private val MSG_AUTH_ERROR: Int
    private val MSG_AUTH_COMPLETE: Int
    private var loginPresenterImpl: LoginPresenterImpl? = null
    private var forcePointPresenter: ForcePointPresenterImpl? = null
    private var flag: String? = null
    private var LoginOthersType: String? = null
    private var materialDialog: MaterialDialog? = null
    private var isLogin: Boolean = false
    private var isAuthorize: Boolean = false
    var isAuthorizeQQ: Boolean = false
    var isAuthorizeSina: Boolean = false
    var isAuthorizeWechat: Boolean = false
    var isAuthorizeFacebook: Boolean = false
    private var isSyrb: Boolean=false
    private var interactionEntity: AccountBaseInfo.InteractionEntity? = null

    private var lastUserPic: String? = null
    private val topTabGridAdapterList:MutableList<HomeUserTabGridViewAdapter> = mutableListOf()
    private var nickNameMaxLine: Int = 0

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun getUserJiFenScore(jiFenMessageEvent: JiFenMessageEvent) {

        val account = getAccountInfo()

        //账户余额改变后，刷新积分
        refreshLoginInfo(account)
        if (jiFenMessageEvent.addScore > 0) {
            // When both are positive, sumScore overwrites the value addScore just produced; e.g.
            // scores 100, addScore 5, sumScore 200 gives 200, not 205.
            account.setScores(account.scores + jiFenMessageEvent!!.addScore)
        }
        if (jiFenMessageEvent.sumScore > 0) {
            account.setScores(jiFenMessageEvent!!.sumScore)
        }

        if (jiFenMessageEvent.inviteNum > 0) {
            account.inviteNum = jiFenMessageEvent!!.inviteNum
        }

        //更新的互动内容
        if (jiFenMessageEvent.interactionEntity != null) {
            interactionEntity = jiFenMessageEvent.interactionEntity
            myAdapter!!.setShowInteractDot(jiFenMessageEvent!!.interactionEntity)
            // Every top grid adapter gets the same interaction entity so their dots agree with the
            // list adapter.
            if (topTabGridAdapterList != null && topTabGridAdapterList.size > 0)

                for (i in 0 until topTabGridAdapterList.size) {

                    topTabGridAdapterList[i]!!.setInteractDotData(jiFenMessageEvent!!.interactionEntity)
                }
        }

        if (account != null) {
            // The score label is the formatted score, the mall unit, and " >" unless isSyrb is
            // set.
            user_header_jifen_tv!!.setText(StringUtils.getCountRule(account.scores) +
                    readApp.configBean.OverallSetting.scoreMallUnit + if (isSyrb) "" else " >")

            // Names longer than nickNameMaxLine characters are cut and get "..."; with a limit of
            // 4, "abcdef" shows as "abcd...".
            if (account.nickName.length > nickNameMaxLine) {
                user_header_name_tv!!.setText(account.nickName.toString().substring(0, nickNameMaxLine) + "...")
            } else {
                user_header_name_tv!!.setText(account.nickName)
            }

            val drawable = resources.getDrawable(R.drawable.auditing_name_icon_new)
            // setCompoundDrawables uses the drawable's current bounds, so they are set to its
            // intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
            // The auditing badge is shown only while the name is under audit and the user is
            // logged in.
            user_header_name_tv!!.setCompoundDrawables(null, null, if (readApp.isAuditingName && readApp.isLogins) drawable else null, null)


            // The avatar is reloaded only when its URL differs from the last one shown; both Glide
            // caches are skipped so each reload fetches the image again.
            if (!account.faceUrl.equals(lastUserPic)) {
                Glide.with(mContext)
                        .load(account.faceUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(user_header_url_iv!!)
                // The gray filter is reapplied on every reload because a new load replaces the
                // image.
                if (readApp.isOneKeyGray) {
                    ColorFilterUtils.setImageView2Gray(user_header_url_iv)
                }
            }
            lastUserPic = account.faceUrl
        }else{
            user_header_name_tv!!.setCompoundDrawables(null, null, null, null)
        }

        // The updated account is saved as JSON so later reads see the new score.
        updateAccountInfo(Gson().toJson(account))
        // Removed after handling so this sticky event is not delivered again when the fragment
        // re-registers; the login, picture and logout events are kept and replay on
        // re-registration.
        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent)
    }



    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun refreshLoginInfo(event: LoginInfoMessageEvent) {
        refreshLoginInfo(event!!.account)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateUserPic(event: UpdateUserPicMessageEvent) {
        if (event!!.bitmap != null) {
            user_header_url_iv!!.setImageBitmap(event!!.bitmap)
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun loginout(event: LoginOutInfoMessageEvent) {
        isAuthorize = false
        isAuthorizeQQ = false
        isAuthorizeSina = false
        isAuthorizeWechat = false
        isAuthorizeFacebook = false
        dimissMdDialog()
        if (!readApp.isLogins) {
            // The account is reset to uid 0 and userID "0" only when the application no longer
            // reports a login.
            account!!.uid = 0
            account!!.userID = "0"
            account!!.isSuccess = false
        }
        refreshLoginInfo(account)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun updateUserInfo(event: UpdateUserInfoMessageEvent) {
        // Base info is requested only when the event asks for an update and an account exists; the
        // reply arrives through JifenBehaviorService.
        if (event!!.isUpdate && account != null) {
            Loger.i(TAG_LOG, TAG_LOG + "-update user info")
            val jiFenBehaviorService = JifenBehaviorService.getInstance()
            jiFenBehaviorService.getUserBaseInfo("" + account!!.uid)
        }
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onDestroy() {
        super.onDestroy()
        dimissMdDialog()
        isAuthorize = false
        // Unregistering stops sticky and normal events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this)
    }


    private fun showMdDialog(content: String) {

        materialDialog = MaterialDialog.Builder(activity)
                .content(content)
                .canceledOnTouchOutside(false)
                .widgetColor(dialogColor)
                .progress(true, 0)
                .typeface(ReaderApplication.getInstace().typeface, ReaderApplication.getInstace().typeface)
                .show()
    }

    private fun dimissMdDialog() {
        if (materialDialog != null) {
            // The dialog is kept open while isLogin is true; loginComplete clears isLogin only
            // after its own dismiss call.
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
        Loger.i(TAG, "authorize执行了")
        Loger.i(TAG, "plat==$plat-authorize-$authorize")
        // Three keys are matched exactly; the Facebook key ignores case.
        if (authorize != null && authorize == "isAuthorizeQQ") {
            isAuthorizeQQ = true
        } else if (authorize != null && authorize == "isAuthorizeSina") {
            isAuthorizeSina = true
        } else if (authorize != null && authorize == "isAuthorizeWechat") {
            isAuthorizeWechat = true
        } else if (authorize != null && authorize.equals("isAuthorizeFacebook", ignoreCase = true)) {
            isAuthorizeFacebook = true
        }
        // Clearing the stored account makes showUser run a fresh authorization, so onComplete
        // receives the user info map instead of reusing old credentials.
        plat.removeAccount(true)
        plat.setPlatformActionListener(this)
        // true不使用SSO授权，false使用SSO授权
        plat.SSOSetting(false)
        // Requests the authorized user's own profile; the callbacks act only when the action is
        // ACTION_USER_INFOR.
        plat.showUser(null)
    }

    /**
     * 授权第三方登录成功的执行方法
     */
    override fun onComplete(platform: Platform, action: Int, res: HashMap<String, Any>) {
        // Callbacks that arrive without authorize() having set the flag are ignored; onDestroy,
        // onError, onCancel and logout all clear it.
        if (isAuthorize) {
            if (action == Platform.ACTION_USER_INFOR) {
                EventBus.getDefault().post(MessageEvent(
                        MSG_AUTH_COMPLETE,
                        resources.getString(R.string.auth_complete)))
                // Known platforms get a localized name for the "logging in" message; others use
                // the platform's own name.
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
            // The flag comes from the platform's string form and must match the branch names in
            // dealThirdPartyLoginSuccess; if nothing matches, the previous flag is reused.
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
        // Only a failure of the user-info request resets the flags; any other action only logs the
        // error.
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
        // Both flags are set before res is checked; a failed login in loginComplete sets isLogins
        // back to false.
        readApp.isLogins = true
        readApp!!.isLoginOthers = true

        var NICKNAME = ""
        // 用于保存用户图片路径
        var userPhoto = ""
        var unionid = ""

        var type = ""

        // With an empty map no login request is sent.
        if (res != null && res!!.size > 0) {
            when (flag) {
                "Wechat" -> {
                    // These codes are mapped back to names in loginComplete and sent as uType; an
                    // unmatched flag leaves type empty.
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
                    // Facebook reads the same keys as Wechat.
                    NICKNAME = MapUtils.getString(res, "nickname")
                    userPhoto = MapUtils.getString(res, "headimgurl")

                }

            }
            LoginOthersType = type
            Loger.i(TAG, "NICKNAME===" + NICKNAME + ",userPhoto===" + userPhoto
                    + ",userId===" + userId)
            mCache!!.put("thirdPartyUserId", userId)
            if (loginPresenterImpl != null) {
                loginPresenterImpl!!.loginOthers(getLoginOthersInfo(type, NICKNAME, userId, unionid), userPhoto)
            }
        }
    }

    override fun loginComplete(account: Account?, isLoginOthers: Boolean) {
        if (account != null) {
            this.account = account
            readApp.isLoginOthers = isLoginOthers
            if (isLoginOthers) {
                var login_type: String? = ""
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
                            // The event JSON is built by hand; login_type stays empty for an
                            // unknown type.
                            forcePointPresenter!!.forcePoint("login_app", "{\"login_type\":\"" + login_type + "\",\"is_success\":true}")
                    }

                    // The old cached login is removed before the new account JSON is written under
                    // the same key.
                    mCache!!.remove("login")
                    mCache!!.put("login", Gson().toJson(account))
                    readApp!!.isLogins = true
                    EventBus.getDefault().postSticky(LoginInfoMessageEvent(account))
                    ToastUtils.show(resources.getString(R.string.login_success))
                    dimissMdDialog()
                    // Behaviour code "1" is sent for a first registration, "2" for any later
                    // login.
                    if (account.isFirstRegister)
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("1", "0")
                    else {
                        JifenBehaviorService.getInstance().CommitJiFenUserBehavior("2", "0")
                    }
                    val account1 = getAccountInfo()
                    if (account1 != null) {
                        // Phone binding is shown only for a third-party user type (uType > 0),
                        // when config requires it and no mobile is stored.
                        if (account1!!.getuType() > 0 && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            if (StringUtils.isBlank(account1.mobile)) {
                                val bundle = Bundle()
                                bundle.putBoolean("isBingPhone", true)
                                bundle.putBoolean("isChangePhone", false)
                                OneKeyLoginCommon(activity, mContext, bundle, true)
                            }
                        }
                        JifenBehaviorService.getInstance().getUserBaseInfo("" + account1.uid)
                    }
                }
                // Posted whenever a third-party login returns an account, including when isSuccess
                // is false.
                EventBus.getDefault().postSticky(JiFenMallLoginMessageEvent(true))
            }
        } else {
            isAuthorizeQQ = false
            isAuthorizeSina = false
            isAuthorizeWechat = false
            isAuthorizeFacebook = false
            readApp!!.isLogins = false
            dimissMdDialog()
            ToastUtils.show(resources.getString(R.string.login_fail))
        }
        isLogin = false

    }


    fun getLoginOthersInfo(type: String, nickName: String, userId: String, unionid: String): HashMap<String, String> {
        val params = HashMap<String, String>()
        params.put("sid", "zwbd")
        params.put("code", userId)
        // The same id is also cached under "thirdPartyUserId" before the request.
        mCache!!.put("thirdCode", userId)
        params.put("uType", type)
        params.put("nickName", nickName)
        params.put("owncity", LocationUtil.getLocCityName())
        // Only Wechat logins send a unionid.
        if (type.equals("3"))
            params.put("unionid", unionid)
        return params
    }

}
