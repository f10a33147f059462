/*
 * Shows a first-run consent screen that must be accepted before SplashActivity starts. initView
 * picks one accent color, either from the shared ThemeData state or from the app config, and
 * paints the links, the checkbox and the OK button with it. It then opens on the agreement panel.
 * A checkbox listener mirrors the box's state into isAgree, which onClick reads when OK is
 * pressed: accepting stores a "check_user_privacy" flag in mCache and moves on, while cancel
 * finishes and exits the app. The privacy and terms links switch to a scrolling description panel
 * through selectShowView, and close switches back.
 */
package com.evmeto.news.welcome.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.btn_close)
    public TextView btn_close;

    @BindView(R.id.btn_privacy_cancel)
    public TextView btn_privacy_cancel;

    @BindView(R.id.btn_privacy_ok)
    public TextView btn_privacy_ok;

    @BindView(R.id.btn_privacy_privacy)
    public TextView btn_privacy_privacy;

    @BindView(R.id.btn_privacy_use)
    public TextView btn_privacy_use;

    @BindView(R.id.cb_agreement)
    public AppCompatCheckBox cb_agreement;
    /**
     * Accent color resolved once in initView and reused for link text, checkbox tint and OK button
     * fill; it stays 0 until initView runs.
     */
    private int dialogColor;
    /**
     * Mirror of the checkbox state, kept in sync by the change listener; OK proceeds only when it
     * is true.
     */
    private boolean isAgree;

    @BindView(R.id.layout_des)
    public RelativeLayout layout_des;

    @BindView(R.id.layout_privacy_container)
    public LinearLayout layout_privacy_container;

    @BindView(R.id.imageView1)
    ImageView logoIv;
    /**
     * Theme state read through the application context cast to ThemeData; initView may write
     * themeGray on this shared object itself.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @BindView(R.id.tv_content)
    public TextView tv_content;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void leftMoveEvent() {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @Override
    public void rightMoveEvent() {
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_privacy;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        // Adding and then clearing the same flag leaves it cleared. Only
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS remains added.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // Color.parseColor would throw on a blank themeColor, so a themeGray of 0 with no color is
        // rewritten to 2 to use the config color instead; e.g. themeGray 0 and themeColor "" ends
        // up in the final else branch below.
        if (this.themeData.themeGray == 0 && StringUtils.isBlank(this.themeData.themeColor)) {
            this.themeData.themeGray = 2;
        }
        // 1 selects the fixed grey resource, 0 parses the custom themeColor, and any other value
        // (including the 2 set above) parses the config's theme_color; parseColor throws if the
        // chosen string is not a valid color.
        if (this.themeData.themeGray == 1) {
            this.dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (this.themeData.themeGray == 0) {
            this.dialogColor = Color.parseColor(this.themeData.themeColor);
        } else {
            this.dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        setStatusBar();
        setSwipeBackEnable(false);
        // Lets tv_content scroll long privacy or terms text within its own bounds.
        this.tv_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Start on the agreement panel; the description panel appears only after a link is tapped.
        selectShowView(false, 0);
        // Seed isAgree from the box's initial state so OK behaves correctly even if the box is
        // never toggled.
        this.isAgree = this.cb_agreement.isChecked();
        this.cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrivacyActivity.this.isAgree = isChecked;
            }
        });
        // In grey mode the logo is also filtered grey to match the grey accent.
        if (this.themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(this.logoIv);
        }
        this.btn_privacy_privacy.setTextColor(this.dialogColor);
        this.btn_privacy_use.setTextColor(this.dialogColor);
        this.btn_close.setTextColor(this.dialogColor);
        // All four color slots get dialogColor here, so the box starts in the accent color
        // whatever its checked state.
        this.cb_agreement.setSupportButtonTintList(BitmapUtil.createColorStateList(this.dialogColor, this.dialogColor, this.dialogColor, this.dialogColor));
        // On each toggle, updates isAgree and retints the box: the first slot becomes dialogColor
        // when checked and the fixed constant -7829368 when unchecked, while the other three stay
        // dialogColor.
        this.cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrivacyActivity.this.isAgree = isChecked;
                PrivacyActivity.this.cb_agreement.setSupportButtonTintList(BitmapUtil.createColorStateList(isChecked ? PrivacyActivity.this.dialogColor : -7829368, PrivacyActivity.this.dialogColor, PrivacyActivity.this.dialogColor, PrivacyActivity.this.dialogColor));
            }
        });
        // Cancel button background: white fill, 15px corners and a 1px grey border, combined by
        // addStateDrawable2 with the first_quick_customize_ok_press drawable.
        GradientDrawable rgd = new GradientDrawable();
        rgd.setColor(getResources().getColor(R.color.white));
        rgd.setCornerRadius(15.0f);
        rgd.setStroke(1, getResources().getColor(R.color.one_key_grey));
        this.btn_privacy_cancel.setTextColor(getResources().getColor(R.color.one_key_grey));
        this.btn_privacy_cancel.setBackgroundDrawable(BitmapUtil.addStateDrawable2(this, rgd, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));
        // The OK button uses the same shape filled with dialogColor, so it carries the accent
        // color while cancel stays neutral.
        GradientDrawable lgd = new GradientDrawable();
        lgd.setColor(this.dialogColor);
        lgd.setCornerRadius(15.0f);
        lgd.setStroke(1, getResources().getColor(R.color.one_key_grey));
        this.btn_privacy_ok.setBackgroundDrawable(BitmapUtil.addStateDrawable2(this, lgd, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @OnClick({R.id.btn_privacy_cancel, R.id.btn_privacy_ok, R.id.btn_privacy_privacy, R.id.btn_privacy_use, R.id.btn_close})
    public void onClick(View view) {
        // Dispatches on the clicked view's id; every branch returns or ends the method, so only
        // one action runs per click.
        int id = view.getId();
        if (id == R.id.btn_close) {
            selectShowView(false, 0);
            return;
        }
        if (id == R.id.btn_privacy_cancel) {
            // Declining stores nothing: the screen finishes and the base application is asked to
            // exit.
            finish();
            getBaseApplication().exitApp();
            return;
        }
        if (id == R.id.btn_privacy_ok) {
            // Without the box ticked, OK only shows a toast and stays here; with it, the consent
            // flag is written to mCache before SplashActivity is started and this screen is
            // finished.
            if (this.isAgree) {
                this.mCache.put("check_user_privacy", "yes");
                startActivity(new Intent(this, SplashActivity.class));
                finish();
                return;
            } else {
                ToastUtils.show(getString(R.string.privacy_agree_toast));
                return;
            }
        }
        // Link taps switch to the description panel: 1 loads privacy_des and 2 loads privacy_use.
        if (id == R.id.btn_privacy_privacy) {
            selectShowView(true, 1);
        } else if (id == R.id.btn_privacy_use) {
            selectShowView(true, 2);
        }
    }

    /**
     * With selectShow false, the agreement panel is shown and the text is left as it was. With
     * selectShow true, the description panel is shown, with text 1 for privacy or 2 for terms of
     * use.
     */
    private void selectShowView(boolean selectShow, int showText) {
        if (selectShow) {
            this.layout_privacy_container.setVisibility(View.GONE);
            this.layout_des.setVisibility(View.VISIBLE);
            if (showText == 1) {
                this.tv_content.setText(getString(R.string.privacy_des));
                return;
            } else {
                if (showText == 2) {
                    this.tv_content.setText(getString(R.string.privacy_use));
                    return;
                }
                // Any other showText still shows the description panel but leaves tv_content's
                // previous text in place.
                return;
            }
        }
        // With selectShow false, the agreement panel is shown again and the description panel is
        // hidden.
        this.layout_privacy_container.setVisibility(View.VISIBLE);
        this.layout_des.setVisibility(View.GONE);
    }
}
