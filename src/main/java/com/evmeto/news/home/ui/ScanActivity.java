/*
 * Hosts one scanner fragment in R.id.container, picked at startup from the app config, and passes
 * it the launch extras as its arguments. arFullScreen lets the hosted scanner switch the window's
 * full-screen flag.
 */
package com.evmeto.news.home.ui;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.evmeto.news.R;
import com.evmeto.news.ar.ARQCFragment;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;

/**
 * The scan screen: the QR code scanner, or the AR scanner when config enables AR. The extras
 * (ar_key, ar_type, ar_path) are handed to the scanner.
 */
public class ScanActivity extends BaseActivity {

    /**
     * scanExtras holds the launch extras from getBundleExtras until initData hands them to the
     * fragment.
     */
    private Bundle scanExtras;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scan;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        scanExtras = extras;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        setStatusBar();
        Fragment fragment;
        // A null configBean falls back to the QR scanner rather than reading the AR setting.
        if (readApp.configBean != null && readApp.configBean.OverallSetting.ArSDK.use_ar) {
            fragment = new ARQCFragment();
        } else {
            fragment = new QrCodeFragment();
        }
        // The fragment receives this same Bundle object as its arguments, not a copy.
        fragment.setArguments(scanExtras);
        // replace removes any fragment already in the container. commitAllowingStateLoss lets the
        // commit proceed after state has been saved, but the change can be lost if the activity is
        // later restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
    }

    /** The AR scene shows full screen; scanning shows the status bar. */
    public void arFullScreen(boolean isFull) {
        if (isFull) {
            // FLAG_FULLSCREEN hides the status bar, and clearing it brings the bar back.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.scan_title);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }
}
