package com.evmeto.news.home.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import cn.sharesdk.framework.PlatformActionListener
import com.evmeto.news.ReaderApplication
import com.evmeto.news.base.BaseFragment
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.memberCenter.view.LoginView
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon
import com.evmeto.news.sharesdk.HeaderUrlUtils
import com.evmeto.news.socialHub.SocialDataCommon
import com.evmeto.news.util.StringUtils

/**
 * The user-center screen. Every entry point sends a user who is not logged in to login, and a
 * bound user to the personal page.
 */
class HomeUserCenterFragmentKNew : BaseFragment(), View.OnClickListener, LoginView,
PlatformActionListener {

    // Click handlers used by the older-version layout

    private fun onLoginStatusClick(view: View) {
        // Every handler here ignores taps that ViewUtil reports as a fast double click.
        if (!ViewUtil.isFastDoubleClick()) {
            Intent()
            if (readApp.isLogins) {
                // A logged-in user without a mobile number is sent to phone binding when the config requires it
                if ((account?.uType ?: 0) > 0 && StringUtils.isBlank(account?.mobile) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    // Asks the login flow to bind a new phone, not to change an existing one.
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
                // A user who is not logged in gets the login flow with no extras.
                OneKeyLoginCommon(getActivity(), context, null)
            }
        }
    }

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

    private fun onOrderClick(view: View) {
        if (!ViewUtil.isFastDoubleClick()) {
            Intent()
            if (readApp.isLogins) {
                // A null account counts as uType 0, so it never triggers phone binding and falls
                // through to the personal page.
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

    private fun onInviteCodeClick(view: View) {
        if (!ViewUtil.isFastDoubleClick()) {
            val intent = Intent()
            val bundle = Bundle()
            // Needs both the login flag and a non-null account; if either is missing, the login
            // flow opens instead of the score page.
            if (readApp.isLogins == true && getAccountInfo() != null) {
                val uid = getAccountInfo()?.uid
                val sid = "zwbd"
                // With a uid of 42 this gives headerUrl + "/myScore?uid=42&sid=zwbd".
                val url =
                    HeaderUrlUtils.getInstance().headerUrl + "/myScore?uid=" + uid + "&sid=" + sid
                bundle.putString("url", url)
                bundle.putString("isInviteCode", "1")
                bundle.putBoolean("isMall", true)
                // The page title is "我的" followed by the configured score-mall unit name.
                bundle.putString("columnName", "我的" + readApp.configBean.OverallSetting.scoreMallUnit)
                intent.putExtras(bundle)
                intent.setClass(mContext, HomeInviteCodeWebViewActivity::class.java)
                startActivity(intent)
            } else {
                var bundle = Bundle()
                bundle.putBoolean("isdetail",true);
                // The isdetail flag is the only extra sent to login from the score entries. The
                // plain login entries send none.
                OneKeyLoginCommon(getActivity(), context, bundle)
            }
        }
    }

    /**
     * Opens the same score page with the same extras as the invite-code entry.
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

    private fun setBottomMargin(lp: FrameLayout.LayoutParams, y: Float) {
        // Float is truncated toward zero before the 12 is added, so y = 30.9 gives a bottom margin
        // of 42 px. Left, top and right margins are reset to 0.
        lp.setMargins(0, 0, 0, y.toInt() + 12)
    }
}
