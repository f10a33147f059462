/*
 * Lets the user pick Chinese or English for speech, storing the choice in the inherited cache
 * under the key "cache_speech_lanauage" as "zh_cn" or "en_us". initView reads that key and shows a
 * tick beside the current language. onClick writes the new value, moves the tick and posts a
 * sticky SpeechLanguageSwitch event carrying the same code. The @BindView fields and the @OnClick
 * method are filled and wired by SpeechSettingsActivity_ViewBinding.
 */
package com.evmeto.news.memberCenter.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.VersionJudgeUtils;

import org.greenrobot.eventbus.EventBus;

public class SpeechSettingsActivity extends BaseActivity {


    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.toolbar)
    Toolbar mTitleTb;
    /**
     * Tick beside Chinese; after initView or a language click, exactly one of the two ticks is
     * visible.
     */
    @BindView(R.id.right_ok_img1)
    ImageView right_ok_img1;
    /**
     * Tick beside English.
     */
    @BindView(R.id.right_ok_img2)
    ImageView right_ok_img2;
    @BindView(R.id.ch_layout)
    LinearLayout ch_layout;
    @BindView(R.id.en_layout)
    LinearLayout en_layout;
    public Account account = null;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.speech_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return getString(R.string.speech_setting_title);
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

            // Lets the window draw the system bar backgrounds itself; it is set only when
            // VersionJudgeUtils.API21() is true.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setSwipeBackEnable(false);
        setStatusBar();
        // Both ticks are tinted with the inherited dialogColor before either one is shown.
        right_ok_img1.setColorFilter(dialogColor);
        right_ok_img2.setColorFilter(dialogColor);
        // The comparisons below ignore case, so a stored "ZH_CN" or "En_Us" also matches.
        String c_language = mCache.getAsString("cache_speech_lanauage");
        // Blank or unknown values fall to the last branch and show the Chinese tick, so Chinese is
        // the default; a stored "fr", for example, shows right_ok_img1.
        if(!StringUtils.isBlank(c_language) && c_language.equalsIgnoreCase("zh_cn")){
            right_ok_img1.setVisibility(View.VISIBLE);
            right_ok_img2.setVisibility(View.GONE);
        }else if(!StringUtils.isBlank(c_language) && c_language.equalsIgnoreCase("en_us")){
            right_ok_img1.setVisibility(View.GONE);
            right_ok_img2.setVisibility(View.VISIBLE);
        }else{
            right_ok_img1.setVisibility(View.VISIBLE);
            right_ok_img2.setVisibility(View.GONE);
        }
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
    protected void initData() {

    }

    /**
     * Handles the back arrow and both language rows, choosing by the clicked view's id.
     */
    @OnClick({R.id.img_left_navagation_back, R.id.ch_layout, R.id.en_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
            case R.id.ch_layout:
                // Stores "zh_cn" and moves the tick. postSticky keeps this event as the latest
                // SpeechLanguageSwitch, so subscribers that register later still receive it.
                // Tapping the row that is already selected repeats all three steps.
                mCache.put("cache_speech_lanauage","zh_cn");
                right_ok_img1.setVisibility(View.VISIBLE);
                right_ok_img2.setVisibility(View.GONE);
                EventBus.getDefault().postSticky(new MessageEvent.SpeechLanguageSwitch("zh_cn"));
                break;
            case R.id.en_layout:
                // Same steps for English. The stored value and the event payload must stay equal
                // to the strings initView compares against.
                mCache.put("cache_speech_lanauage","en_us");
                right_ok_img1.setVisibility(View.GONE);
                right_ok_img2.setVisibility(View.VISIBLE);
                EventBus.getDefault().postSticky(new MessageEvent.SpeechLanguageSwitch("en_us"));
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back only finishes the activity and does not call super.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
