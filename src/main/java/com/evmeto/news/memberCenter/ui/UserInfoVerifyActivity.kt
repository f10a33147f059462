/*
 * Screen where a user enters a name and an identity verification code before registering. initView
 * styles the status bar, the cursors and the submit button, and it creates the presenter that
 * initData's click handler relies on. The handler checks the input and calls
 * UserInfiVerifyPresentImpl.getVerifyResult, which calls back into verifyResult or showError.
 * isEnable is cleared on submit and restored in both callbacks, which keeps a second request from
 * being sent while one is pending. For an identity not yet registered, the screen hands over to
 * NewRegisterActivity2 and finishes.
 */
package com.evmeto.news.memberCenter.ui

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.WindowManager
import com.evmeto.news.R
import com.evmeto.news.base.BaseActivity
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.memberCenter.presenter.UserInfiVerifyPresentImpl
import com.evmeto.news.memberCenter.view.UserInfoVerifyView
import com.evmeto.news.util.BitmapUtil
import com.evmeto.news.util.CursorUtil
import com.evmeto.news.util.NetworkUtils
import com.evmeto.news.util.StringUtils
import com.evmeto.news.widget.TypefaceEditText
import com.evmeto.news.widget.TypefaceTextView
import com.galvovex.common.util.VersionJudgeUtils
import com.hjq.toast.ToastUtils
import org.json.JSONObject

class UserInfoVerifyActivity : BaseActivity(), UserInfoVerifyView {

    var userInfiVerifyPresentImpl: UserInfiVerifyPresentImpl? = null;
    /**
     * Submit gate: false from a valid click until the presenter reports a result or an error.
     */
    var isEnable = true;
    /**
     * Read from the extras, where Bundle.getInt gives 0 for a missing key; -1 remains only if
     * getBundleExtras never runs.
     */
    var isForgetOrRegist = -1;

    /**
     * Forwarded unchanged to NewRegisterActivity2 when registration starts.
     */
    var isNeedLoginIntoApp = false;

    override fun setDarkModeTheme(): Int {
        return R.style.MyAppThemeDark
    }

    override fun setNormalModeTheme(): Int {
        return R.style.MyAppTheme
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
    }

    override fun showError(msg: String?) {
        // re-enable the submit button after a failed request
        isEnable = true
    }

    override fun showException(msg: String?) {
    }

    override fun showNetError() {
    }

    override fun ActivityTitle(): String {
        return "注册用户身份验证"
    }

    override fun ActivityIsBackUp(): Boolean {
        return true
    }

    override fun getBundleExtras(extras: Bundle?) {
        // extras!! throws if the activity was launched without extras.
        isForgetOrRegist = extras!!.getInt("isForgetOrRegist");
        isNeedLoginIntoApp = extras!!.getBoolean("need_login_into_app", false); //是否注册后进行登录
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.activity_user_info_verify
    }

    override fun getContentViewLayoutOlderVersionID(): Int {
        return 0
    }

    override fun initView() {
        if (VersionJudgeUtils.API21()) {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = dialogColor
        }
        //设置光标颜色
        CursorUtil.setCursorDrawableColor(findViewById<TypefaceEditText>(R.id.edit_verify_pwd), dialogColor)
        CursorUtil.setCursorDrawableColor(findViewById<TypefaceEditText>(R.id.edit_verify_name), dialogColor)
        //设置按钮drawable
        val lgd = GradientDrawable()
        // Button background: a rounded shape in dialogColor with a 15 px corner radius and a 1 px
        // border, wrapped by BitmapUtil.addStateDrawable2 together with the pressed drawable.
        lgd.setColor(dialogColor)
        lgd.cornerRadius = 15f
        lgd.setStroke(1, dialogColor)
        findViewById<TypefaceTextView>(R.id.btn_user_info_verify).setBackgroundDrawable(BitmapUtil.addStateDrawable2(
            this, lgd,
            R.drawable.first_quick_customize_ok_press,
            R.drawable.first_quick_customize_ok_press,
            R.drawable.first_quick_customize_ok_press
        ))

        // Created here so the click handler set in initData can use it; the handler's ?. call does
        // nothing while the presenter is still null.
        userInfiVerifyPresentImpl = UserInfiVerifyPresentImpl(this);
    }

    override fun onNetConnected(netType: NetworkUtils.NetType?) {
    }

    override fun initData() {

        findViewById<TypefaceTextView>(R.id.btn_user_info_verify).setOnClickListener {
            // Checks run in order: pending request, fast double click, empty code, empty name;
            // none of the early returns changes isEnable, so the user can retry after a toast.
            if (!isEnable) {
                return@setOnClickListener

            }
            if (ViewUtil.isFastDoubleClick()) {
                return@setOnClickListener
            }
            if (StringUtils.isBlank(findViewById<TypefaceEditText>(R.id.edit_verify_pwd).text.toString())) {
                ToastUtils.show("身份验证码不能为空")
                return@setOnClickListener
            }
            if (StringUtils.isBlank(findViewById<TypefaceEditText>(R.id.edit_verify_name).text.toString())) {
                ToastUtils.show("姓名不能为空")
                return@setOnClickListener
            }
            // Cleared before the request so that further clicks are ignored until verifyResult or
            // showError sets it back; the code field is passed first, matching getVerifyResult's
            // parameter order.
            isEnable = false
            userInfiVerifyPresentImpl?.getVerifyResult(findViewById<TypefaceEditText>(R.id.edit_verify_pwd).text.toString(), findViewById<TypefaceEditText>(R.id.edit_verify_name).text.toString());
        }
    }

    override fun onNetDisConnect() {
    }

    override fun verifyResult(result: String?) {
        // Re-enabled first, so the button works again whichever branch runs, even if the JSON
        // parsing below throws.
        isEnable = true;
        // A result that is not a JSON object, or one without a boolean success field, makes this
        // line or the next throw JSONException.
        val jsonobj_verify: JSONObject = JSONObject(result);
        if (jsonobj_verify.getBoolean("success")) {
            val otherID = jsonobj_verify.getString("otherID");
            val isRegister = jsonobj_verify.getBoolean("isRegister");
            // Only an identity not yet registered goes on to registration; otherID from the
            // response is passed along with isForgetOrRegist set to 0 and isFromVerify set to
            // true.
            if (!isRegister) {
                ToastUtils.show("验证成功，请开始注册");
                val intent = Intent(mContext, NewRegisterActivity2::class.java);
                val bundle = Bundle();
                bundle.putInt("isForgetOrRegist", 0);
                bundle.putString("otherID", otherID);
                bundle.putBoolean("isFromVerify", true);
                bundle.putBoolean("need_login_into_app", isNeedLoginIntoApp); //是否注册后进行登录
                intent.putExtras(bundle);
                startActivity(intent);
                // finish removes this screen, so Back from registration does not return to it.
                finish()
            } else {
                ToastUtils.show("该验证信息已被验证过，请确认后再提交。")
            }
        } else {
            // On failure the server's msg text is shown as is, and getString throws if msg is
            // missing.
            ToastUtils.show(jsonobj_verify.getString("msg"));
        }
    }
}
