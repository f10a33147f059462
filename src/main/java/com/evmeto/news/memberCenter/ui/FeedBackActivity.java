/*
 * Collects a feedback message typed by the user and posts it to a fixed feedback endpoint.
 * initData attaches a watcher that shows a live character count and turns it red past 1000. The
 * commit click runs submit, which trims the text, checks it in submitCheck, hides the keyboard and
 * sends a two-entry map through BaseService. The isupload flag is raised before the request and
 * lowered by the success or failure callback. The three back paths (toolbar home, onBackPressed,
 * hardware back key) all read that flag and refuse to leave while a send is in flight.
 */
package com.evmeto.news.memberCenter.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.DeviceUuidFactory;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.CursorUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 反馈留言
 */

public class FeedBackActivity extends BaseActivity {
    /**
     * True from the moment submit sends the request until onSuccess or onFail runs; while true,
     * every back path shows the baoliao_now_tijiao toast instead of leaving.
     */
    private boolean isupload = false;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.edt_feedback_content)
    TypefaceEditText edtFeedbackContent;
    @BindView(R.id.tv_feedback_wordnum)
    TypefaceTextView tvFeedbackWordnum;
    @BindView(R.id.btn_feedback_commit)
    Button btnFeedbackCommit;
    private String contentStr;
    private String userId;
    private String userName;
    private String phoneIMEI;
    /**
     * Chooses the branch in submit: when null the user is treated as a guest with id "0" and the
     * base_mobile_user name, otherwise the uid and the application's originName are used.
     */
    public Account account = null;
    @BindView(R.id.toolbar)
    Toolbar mTitleTb;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.feedback_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.voice_replay);

    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {

        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setSwipeBackEnable(false);
        setStatusBar();
        // The commit button's normal background is a rounded rectangle filled and outlined in the
        // inherited dialogColor, with a 15 px corner radius and a 1 px stroke;
        // BitmapUtil.addStateDrawable2 receives it together with the same pressed drawable
        // resource passed three times.
        GradientDrawable rgd = new GradientDrawable();
        rgd.setColor(dialogColor);
        rgd.setCornerRadius(15);
        rgd.setStroke(1, dialogColor);
        btnFeedbackCommit.setBackgroundDrawable(BitmapUtil.addStateDrawable2(this, rgd, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));
        CursorUtil.setCursorDrawableColor(edtFeedbackContent, dialogColor);
    }

    @Override
    protected void initData() {
        edtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the raw length, spaces included, while submitCheck measures
                // the trimmed text; for example, 1001 characters ending in 5 spaces show 1001 in
                // red yet pass the check at 996.
                tvFeedbackWordnum.setText(s.length() + "");
                // Keep this 1000 in step with submitCheck, which rejects trimmed text longer than
                // 1000.
                if (s.length() > 1000) {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    /**
     * Both bound views route here through the listeners set up by the ButterKnife binding class,
     * so a new case also needs its id added to this annotation.
     */
    @OnClick({R.id.img_left_navagation_back, R.id.btn_feedback_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
            case R.id.btn_feedback_commit:
                submit();
                break;
        }
    }

    private void submit() {
        contentStr = edtFeedbackContent.getText().toString().trim();
        if (account != null) {
            userId = "" + account.getUid();
            userName = ReaderApplication.getInstace().originName;
        } else {
            userId = "0";//游客ID
            userName = getString(R.string.base_mobile_user);
        }
        phoneIMEI = new DeviceUuidFactory(ReaderApplication.getInstace().getApplicationContext()).getDeviceId();

        // Nothing is sent when the check fails, because submitCheck has already shown the reason
        // as a toast.
        if (submitCheck()) {

            //提交
            HideInput(edtFeedbackContent);
            // The request body has exactly two entries: a fixed sid value and the trimmed text.
            HashMap map = new HashMap();
            map.put("sid", "zwbd");
            map.put("content", contentStr);
            // Raised before posting so that a back press during the request is refused; each
            // callback lowers it again.
            isupload = true;
            postSubmitFeedback(getFeedBackUrl(), map);
        }
    }

    /**
     * 隐藏键盘
     */
    private void HideInput(View v) {
        // Uses the window token of the edit view to close the soft keyboard; flags 0 asks for no
        // special hide behaviour.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 获取feedback地址
     */
    private String getFeedBackUrl() {
        return "https://api.feedback.example/api/feedBack";
    }

    /**
     * post提交反馈
     */
    private void postSubmitFeedback(String url, HashMap params) {
        // The request is sent without headers; the listener gets the raw response body in
        // onSuccess or an error string in onFail.
        BaseService.getInstance().simplePostRequestNoHead(url, params, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Cleared first so that a null or empty body, which skips the parsing below, still
                // unblocks the back paths.
                isupload = false;
                Loger.i(TAG_LOG, TAG_LOG + "-postSubmitFeedback-onSuccess-" + result);
                if (result != null) {
                    if (!result.equals("")) {
                        try {
                            // The body must be a JSON object with a boolean "success". True shows
                            // the success toast and closes the screen, and false keeps the screen
                            // open with the failure toast. A missing key or a non-JSON body lands
                            // in the catch and shows the same failure toast.
                            JSONObject object = new JSONObject(result);
                            boolean isSucess = object.getBoolean("success");
                            if (isSucess) {
                                ToastUtils.show(FeedBackActivity.this.getResources().getString(R.string.ask_feedback_submint_success));
                                finish();
                            } else {
                                ToastUtils.show(FeedBackActivity.this.getString(R.string.upload_fail_replay));
                            }
                        } catch (JSONException e) {
                            ToastUtils.show(FeedBackActivity.this.getString(R.string.upload_fail_replay));
                        }
                        isupload = false;
                    }
                }
            }

            @Override
            public void onFail(String result) {
                // The typed text stays in the field on failure, so the user can press commit
                // again.
                ToastUtils.show(FeedBackActivity.this.getString(R.string.upload_fail_replay));
                Loger.i(TAG_LOG, TAG_LOG + "-postSubmitFeedback-onFail-" + result);
                isupload = false;
            }

        });
    }

    /**
     * 提交前检查
     *
     * @return true通过，反之不通过
     */
    private boolean submitCheck() {
        //在提交之前检查数据是否正常
        if (StringUtils.isBlank(contentStr)) {
            ToastUtils.show(getString(R.string.input_replay_content));
            return false;
        } else if (contentStr.length() > 1000) {
            ToastUtils.show(getString(R.string.input_replay_content_almit));
            return false;
        }

        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button follows the same three-way rule as onBackPressed and the back
        // key: refuse while uploading, hand unsent text to cancelAction, otherwise finish.
        if (item.getItemId() == android.R.id.home) {
            if (isupload) {
                ToastUtils.show(getString(R.string.baoliao_now_tijiao));
            } else if (!edtFeedbackContent.getText().toString().equals("")) {
                cancelAction();
            } else {
                finish();
            }
            return true;
        }
        super.onOptionsItemSelected(item);
        return true;
    }

    /**
     * Also reached from the back image through onClick, so that arrow obeys the upload and
     * unsent-text rules too.
     */
    @Override
    public void onBackPressed() {
        if (isupload) {
            ToastUtils.show(getString(R.string.baoliao_now_tijiao));
        } else if (!edtFeedbackContent.getText().toString().equals("")) {
            cancelAction();
        } else {
            finish();
        }
    }

    /**
     * 点击back键触发的事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is handled (repeat count 0), so holding the
        // key does not toast or close repeatedly; returning true marks the key as consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (isupload) {
                ToastUtils.show(getString(R.string.baoliao_now_tijiao));
            } else if (!edtFeedbackContent.getText().toString().equals("")) {
                cancelAction();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
