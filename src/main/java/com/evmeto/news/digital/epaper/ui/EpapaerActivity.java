/*
 * Hosts the e-paper screen by choosing a fragment and styling the status bar. The epaper_style
 * value in the application config drives both steps. With style 1, initView gives a light,
 * full-screen-layout status bar and initData shows EpaperFragmentNew. With any other value,
 * initView colours the status bar through setStatusBar and initData shows EpaperFragment. The
 * intent extras become the fragment's arguments, and each pause reports a page-time analytics
 * event.
 */
package com.evmeto.news.digital.epaper.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.digital.BaseFragmentActivity;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.NetworkUtils;
import com.galvovex.common.util.VersionJudgeUtils;

public class EpapaerActivity extends BaseFragmentActivity{

    @Override
    protected  boolean toggleOverridePendingTransitionStart() {
        return true;
    }
    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }
    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_epaper;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme is applied before super.setContentView so the layout is inflated with
        // EdgeEffectTheme's attributes; views that already exist do not pick up a theme set later.
        setTheme(R.style.EdgeEffectTheme);
        super.setContentView(layoutResID);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initView() {
        // Style 1 asks for dark status-bar icons and lets the content draw under the status bar,
        // so no status-bar colour is set on this path.
        if(ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 1){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }else{
            if(VersionJudgeUtils.API21()){
                Window window = getWindow();
                // Adding and then clearing FLAG_TRANSLUCENT_STATUS leaves it cleared. With
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, the colour passed to setStatusBarColor in
                // setStatusBar is the one that shows.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            setStatusBar();
        }
    }

    @Override
    public void leftMoveEvent() {}

    @Override
    public void rightMoveEvent() {}

    @Override
    public void onNetDisConnect() {}

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {}

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if(ReaderApplication.getInstace().configBean.EpaperSetting.epaper_style == 1){
            EpaperFragmentNew mEpaperFragment = new EpaperFragmentNew();
            // The intent's extras bundle itself is reused as the fragment arguments, so keys the
            // caller sent also reach the fragment.
            Bundle bundle = getIntent().getExtras();
            bundle.putString("leftOrTab", bundle.getString("leftOrTab"));
            // ColumnLvPosition falls back to "3" when the caller did not supply it.
            bundle.putString("ColumnLvPosition", bundle.getString("ColumnLvPosition","3"));
            // The value is cast to Boolean and unboxed, so the intent must carry isHomeLeft and
            // isBackVisible; a missing key unboxes null and throws.
            bundle.putBoolean("isHomeLeft", (Boolean) bundle.get("isHomeLeft"));
            bundle.putBoolean("isBackVisible",(Boolean)bundle.get("isBackVisible"));
            mEpaperFragment.setArguments(bundle);
            ft.replace(R.id.fl_epager_content, mEpaperFragment);
            // commitAllowingStateLoss still commits after the activity has saved its state, but
            // the replacement can be lost if the activity is later restored.
            ft.commitAllowingStateLoss();
        }else{
            EpaperFragment mEpaperFragment = new EpaperFragment();
            Bundle bundle = getIntent().getExtras();
            bundle.putString("leftOrTab", bundle.getString("leftOrTab"));
            bundle.putBoolean("isHomeLeft", (Boolean) bundle.get("isHomeLeft"));
            bundle.putBoolean("isBackVisible",(Boolean)bundle.get("isBackVisible"));
            mEpaperFragment.setArguments(bundle);
            ft.replace(R.id.fl_epager_content, mEpaperFragment);
            ft.commitAllowingStateLoss();
        }

    }

    /**
     *设置状态栏颜色
     */
    @Override
    protected void setStatusBar() {
        // Colours come from the config as strings for Color.parseColor, which throws on an
        // unparseable value. A status colour equal to the theme colour is replaced by the
        // inherited dialogColor.
        int statusBarColor = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color);
        if(statusBarColor == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)){
            statusBarColor = dialogColor;
        }
        // The white check uses the colour before the gray-theme override below. On API 23+ a white
        // bar gets dark icons.
        if(statusBarColor == getResources().getColor(R.color.white) && VersionJudgeUtils.API23()){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // setSystemUiVisibility replaces the whole flag set, so in gray mode LAYOUT_STABLE drops
        // any light-status-bar flag set just above. Example: a white bar on API 23 with themeGray
        // 1 ends with light icons and dialogColor as the bar colour.
        if(themeData.themeGray == 1){
            if(VersionJudgeUtils.API16()){
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            statusBarColor = dialogColor;
        }
        if (VersionJudgeUtils.API21()) {
            getWindow().setStatusBarColor(statusBarColor);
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
    protected void onPause() {
        super.onPause();
        // Sent on every pause, including when the activity is finishing, so each visit reports one
        // remaining-time event.
        GetuiGsDataAnalysis.getInstance().pageRemainTimeEvent("0","", "报纸","报纸","",1f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
