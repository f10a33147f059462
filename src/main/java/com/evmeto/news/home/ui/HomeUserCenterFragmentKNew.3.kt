package com.evmeto.news.home.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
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
import com.evmeto.news.base.BaseActivity
import com.evmeto.news.base.BaseFragment
import com.evmeto.news.common.JifenBehaviorService
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.home.ui.adapter.HomeUserTabGridViewAdapter
import com.evmeto.news.home.ui.adapter.UserCenterAdapterKNew
import com.evmeto.news.memberCenter.beans.Account
import com.evmeto.news.memberCenter.beans.AccountBaseInfo
import com.evmeto.news.memberCenter.view.LoginView
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon
import com.evmeto.news.socialHub.SocialDataCommon
import com.evmeto.news.util.IsInstallClientUtils
import com.evmeto.news.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.common.util.ColorFilterUtils
import com.hjq.toast.ToastUtils

/**
 * User-centre fragment. It refreshes the login header and handles the click flows
 * for third-party authorization and privacy consent.
 */
class HomeUserCenterFragmentKNew : BaseFragment(), LoginView, View.OnClickListener,
    PlatformActionListener {

    //顶部的一个Menu
    private var user_header_name_tv: TextView? = null
    private var auditing_head_icon: View? = null
    private var user_header_jifen_tv: TextView? = null
    private var header_shadow_img: ImageView? = null
    private var header_shadow_tv: TextView? = null
    private var name_right_tag: ImageView? = null
    private var user_header_new_login_lay: LinearLayout? = null
    private var user_header_no_login_lay: LinearLayout? = null
    private var user_header_login_lay: LinearLayout? = null
    private var top_tab_user_details: TextView? = null
    private var user_header_url_iv: ImageView? = null

    private var myAdapter: UserCenterAdapterKNew? = null
    /**
     * This list is created non-null and empty, so the null check when clearing dots never
     * triggers.
     */
    private val topTabGridAdapterList: MutableList<HomeUserTabGridViewAdapter>? = ArrayList()

    private var interactionEntity: AccountBaseInfo.InteractionEntity? = null

    /**
     * Holds the avatar URL last handled, so refreshes with the same URL skip reloading.
     */
    private var lastUserPic = ""

    private var isSyrb = false
    private var isGetingUserInfo = false

    /**
     * One in-progress flag for each platform, checked before its authorization starts.
     */
    private var isAuthorizeFacebook = false
    private var isAuthorizeQQ = false
    private var isAuthorizeSina = false
    private var isAuthorizeWechat = false


    /**
     * The limit is counted in characters of the nickname.
     */
    var nickNameMaxLine = 10 //用户昵称最多显示的字数

    /**
     * 获取个人基本信息
     */
    @SuppressLint("SetTextI18n")
    fun getUserBaseInfo() {
        //获取用户的基本信息
        val accountInfo = accountInfo
        // The header is refreshed first even when the account is null, so the logged-out layout is
        // shown without waiting for the request.
        refreshLoginInfo(accountInfo)
        if (accountInfo != null) {
            // This is set when the request is sent and is not cleared in this method.
            isGetingUserInfo = true

            //显示用户的积分
            user_header_jifen_tv!!.text =
                StringUtils.getCountRule(accountInfo.scores) + readApp.configBean.OverallSetting.scoreMallUnit + (if (isSyrb) "" else " >")

            //获取用户基本信息
            JifenBehaviorService.getInstance().getUserBaseInfo("" + accountInfo.uid)
        }
    }

    override fun onClick(v: View?) {
        // Taps that come too fast after the last one are dropped before any intent or bundle is
        // built, so a double tap cannot start two login or authorization flows.
        if (ViewUtil.isFastDoubleClick()) {
            return
        }
        val intent = Intent()
        val bundle = Bundle()
        when (v?.id) {
            R.id.user_header_new_login_lay -> {
                if (readApp.isLogins) {
                    // A logged-in account with uType above 0 and a blank mobile is sent to phone
                    // binding instead of the profile page, but only when the config requires a
                    // bound phone.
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
                    // When logged out, the tap opens the login flow with isNewLogin set.
                    bundle.putBoolean("isNewLogin", true)
                    OneKeyLoginCommon(
                        getActivity(),
                        context,
                        bundle
                    )
                }
            }
            R.id.user_header_sina_lay -> {
                val where_or_not_approve: String = mCache.getAsString("cache_private_where_or_not_approve") ?: ""
                val orNotApprove: Boolean = if (!StringUtils.isBlank(where_or_not_approve)) {
                    where_or_not_approve == "true"
                } else {
                    false
                }
                // Consent is stored as the string "true" or "false". A missing or blank value
                // counts as not agreed, so on first use every third-party button opens the privacy
                // dialog and nothing else.
                if (!orNotApprove) {
                    // "false" is written before the dialog opens. The click then returns, so no
                    // authorization starts on this tap even if the user agrees. The listener does
                    // not store "true" itself; this branch goes past the check only once the cache
                    // already reads "true".
                    mCache.put("cache_private_where_or_not_approve", "false")
                    readApp.isAgreePrivacy = false

                    //显示私隐协议弹出框，是因为目前尚未同意私隐协议
                    //显示私隐协议弹出框
                    val mActivity = activity as BaseActivity?
                    mActivity!!.showPrivacyDialog()
                    // Each tap sets a new listener on the activity. On either choice the stored
                    // dialog reference is cleared, and the SDKs are initialised and the
                    // phone-state permission is requested only on agreement.
                    mActivity.setmOnPrivacyClickListener(object :
                        BaseActivity.OnPrivacyClickListener {
                        override fun onPrivacySelect(isAgree: Boolean) {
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

                if (!IsInstallClientUtils.checkInstalled(context, "com.sina.weibo")) {
                    ToastUtils.show(mContext.getString(R.string.open_error_not_install_sina))
                    return
                }
                // To reach this line the cached value must already be "true", so this write and
                // the flag below keep the cache and readApp in step with each other.
                mCache.put("cache_private_where_or_not_approve", "true")
                readApp.isAgreePrivacy = true
                // The progress dialog opens before the in-progress check, so a repeat tap during
                // authorization still shows it along with the waiting toast.
                showMdDialog(resources.getString(R.string.login_shouquanzhong))
                // While this flag is set, no second Weibo authorization starts. The flag's name is
                // passed as a string to authorize.
                if (isAuthorizeSina) {
                    ToastUtils.show(resources.getString(R.string.login_waiting))
                    return
                }
                val sina: Platform = SinaWeibo()
                authorize(sina, "isAuthorizeSina")
            }
            R.id.user_header_wechat_lay -> {
                var orNotApprove: Boolean
                val where_or_not_approve: String = mCache.getAsString("cache_private_where_or_not_approve") ?: ""
                orNotApprove = if (!StringUtils.isBlank(where_or_not_approve)) {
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
                        BaseActivity.OnPrivacyClickListener {
                        override fun onPrivacySelect(isAgree: Boolean) {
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
                // ShareSDK.getPlatform can return null. In that case no authorization starts, and
                // the progress dialog opened above is left showing.
                val wechat: Platform? = ShareSDK.getPlatform(Wechat.NAME)
                if (wechat != null) {
                    authorize(wechat, "isAuthorizeWechat")
                }
            }
            R.id.user_header_qq_lay -> {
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
                        BaseActivity.OnPrivacyClickListener {
                        override fun onPrivacySelect(isAgree: Boolean) {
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
            // Unlike Weibo, WeChat and QQ, this branch does not check that a client app is
            // installed before authorizing.
            R.id.user_header_fb_lay -> {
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
                        BaseActivity.OnPrivacyClickListener {
                        override fun onPrivacySelect(isAgree: Boolean) {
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
     * Switches the header between the logged-in and logged-out layouts. Both readApp.isLogins and
     * a non-null account are needed for the logged-in layout. The final block depends only on
     * isLogins.
     */
    @SuppressLint("SetTextI18n")
    fun refreshLoginInfo(account: Account?) {
        if (account != null && readApp.isLogins) {
            user_header_new_login_lay!!.visibility = View.GONE
            user_header_no_login_lay!!.visibility = View.GONE
            user_header_login_lay!!.visibility = View.VISIBLE
            // With nickNameMaxLine at 10, a 12-character name shows its first 10 characters plus
            // "...", which is 13 characters in all.
            if (account.nickName.length > nickNameMaxLine) {
                user_header_name_tv!!.text =
                    account.nickName.toString().substring(0, nickNameMaxLine) + "..."
            } else {
                user_header_name_tv!!.text = account.nickName
            }

            val shenHeDrawable: Drawable = resources.getDrawable(R.drawable.auditing_name_icon_new)
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its intrinsic size.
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

            if (!StringUtils.isBlank(account.faceUrl)) {
                if(readApp.isAgreeWifiLoadPic) {
                    //同意在非Wifi加载图片
                    if (!account.faceUrl.equals(lastUserPic)) {
                        Glide.with(mContext).load(account.faceUrl)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.drawable.sub_normal_icon11)
                            .into(user_header_url_iv!!)
                        // The gray filter is applied right after the load starts, and only when
                        // readApp.isOneKeyGray is set.
                        if (readApp.isOneKeyGray) {
                            ColorFilterUtils.setImageView2Gray(user_header_url_iv)
                        }
                    }
                }else{
                    user_header_url_iv!!.setImageDrawable(mContext.resources.getDrawable(R.drawable.sub_normal_icon11))
                }

                // This is recorded even when the picture was not loaded.
                lastUserPic = account.faceUrl
            }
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
            // Clearing the last URL makes the next login load the avatar again, even if the URL is
            // the same.
            lastUserPic = ""
            if (!isSyrb) {
                auditing_head_icon!!.visibility = View.GONE
            }
            user_header_no_login_lay!!.visibility = View.GONE
            user_header_login_lay!!.visibility = View.GONE
            user_header_new_login_lay!!.visibility = View.VISIBLE
            user_header_url_iv!!.setImageDrawable(mContext.resources.getDrawable(R.drawable.sub_normal_icon11))
            user_header_name_tv!!.setCompoundDrawables(null, null, null, null)

            // Interaction dots are cleared in the list adapter and in every grid adapter, and the
            // stored entity is dropped with them.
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
        // When isSyrb is off, the fixed logged-out labels override the name and score text set
        // above whenever readApp.isLogins is false.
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

}
