/*
 * Hosts a XiaoETongWebViewFragment full screen and wraps it in an app toolbar with back, close and
 * share buttons. getBundleExtras stores the launch extras, and initView hands that same bundle to
 * the fragment as its arguments, so both read the same keys. Toolbar clicks, hardware keys and
 * activity results go to the fragment's XiaoEWeb first, and only when it is absent or declines
 * does the activity act itself. pageIsDestroy guards each of those calls so that none reaches a
 * fragment that is gone or detached.
 */
package com.evmeto.news.home.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.WebViewBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.wang.avi.AVLoadingIndicatorView;

public class XiaoETongWebViewActivity extends WebViewBaseActivity {
    /**
     * Application-wide theme state; only its themeGray flag is read here, to force grey status bar
     * and error icon.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    private String m_url;
    private boolean isShowShare = true;

    private String columnID;

    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.img_right_share)
    ImageView img_right_share;

    @BindView(R.id.img_right_finish)
    ImageView img_right_finish;

    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;

    @BindView(R.id.loading_view)
    AVLoadingIndicatorView contentInitProgressbar;

    @BindView(R.id.view_error_iv)
    ImageView errorIv;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    Column parentColumn;

    private Bundle parentBundle;
    /**
     * Created in initView. It stays null until then, which pageIsDestroy treats as destroyed.
     */
    private XiaoETongWebViewFragment xiaoETongWebViewFragment;

    private String thisColumnName;


    /**
     * Close, finish and submit all end the activity. Back and share go through the fragment. The
     * error layout works as a retry button.
     */
    @OnClick({R.id.img_left_navagation_back, R.id.img_left_close, R.id.img_right_finish, R.id.img_right_submit, R.id.img_right_share, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_close:
            case R.id.img_right_finish:
            case R.id.img_right_submit:
                finish();
                break;
            case R.id.img_left_navagation_back:
                // Calling getXiaoEWeb may build the web view lazily when it is still null, so the
                // null check can pass here even before the fragment has built one.
                if (!pageIsDestroy()) {
                    if (xiaoETongWebViewFragment.getXiaoEWeb() != null) {
                        xiaoETongWebViewFragment.goBack();
                    } else {
                        finish();
                    }
                }

                break;
            case R.id.img_right_share:
                if (!pageIsDestroy()) {
                    if (xiaoETongWebViewFragment.getXiaoEWeb() != null) {
                        xiaoETongWebViewFragment.getXiaoEWeb().share();
                    }
                }

                break;
            case R.id.layout_error:
                // A fast repeated tap is dropped so that one retry does not run twice. On retry
                // the error layout is hidden and the fragment container is shown again.
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                initData();
                showError(false);
                break;
        }
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * Accepts the column under either "Column" or "column" and reads the title, URL (empty if
     * absent), share flag (true if absent) and optional column id. Any exception is only printed,
     * and the fields read up to that point are kept.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            if (extras.containsKey("Column")) {
                parentColumn = (Column) extras.getSerializable("Column");
            } else if (extras.containsKey("column")) {
                parentColumn = (Column) extras.getSerializable("column");
            }
            thisColumnName = extras.getString("columnName");
            m_url = extras.getString("url", "");
            isShowShare = extras.getBoolean("isShowShare", true);
            if (extras.containsKey("columnID")) {
                columnID = extras.getString("columnID");
            }

            Loger.i(TAG_LOG, TAG_LOG + "-m_url-" + m_url);
            // Assigned last, so if an earlier line throws, parentBundle stays null and the
            // fragment is created with no arguments.
            parentBundle = extras;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_xiaoetong_webview_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return thisColumnName;
    }

    /**
     * The order matters here. Window and status-bar colours are set first, then the toolbar is
     * tinted, and only then is the fragment attached. Swipe-back is turned off so that horizontal
     * gestures stay with the web page.
     */
    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);


        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        contentInitProgressbar.setIndicatorColor(dialogColor);
        setStatusBar();
        initTitleTopViews();

        xiaoETongWebViewFragment = new XiaoETongWebViewFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // The fragment is built with the activity's own extras, so it parses the same "url",
        // "columnName" and "columnID" keys itself in its getBundleExtras.
        xiaoETongWebViewFragment.setArguments(parentBundle);
        fragmentTransaction.replace(R.id.fl_home_webview_activity, xiaoETongWebViewFragment);
        fragmentTransaction.commit();

    }

    /**
     * Colours the toolbar, status bar and icons from the detail-page top settings in the remote
     * config. It then fixes which buttons are shown: back, close and share are visible and submit
     * is hidden.
     */
    private void initTitleTopViews() {
        //顶部主配置色
        int first_str = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
        // One-key grey mode overrides the configured toolbar colour with dialogColor.
        if (readApp.isOneKeyGray) {
            first_str = dialogColor;
        }
        // A parsed colour of 0 (fully transparent) or a disabled toolbar-colour switch falls back
        // to dialogColor for both the status bar and the toolbar.
        if (first_str != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
            mToolbar.setBackgroundColor(first_str);
            mLineV.setBackgroundColor(first_str);
            if (!readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                StatusBarUtil.setStatusBarColors(this, first_str);
            } else {
                StatusBarUtil.setStatusBarColors(this, dialogColor);

            }
        } else {
            StatusBarUtil.setStatusBarColors(this, dialogColor);
            mToolbar.setBackgroundColor(dialogColor);
        }
        // Grey theme always repaints the status bar with dialogColor, even after a configured
        // colour was set above.
        if (themeData.themeGray == 1) {
            StatusBarUtil.setStatusBarColors(this, dialogColor);
        }

        // Color.parseColor returns -1 for opaque white (0xFFFFFFFF). On a white toolbar the icons
        // and title are tinted with dialogColor so they stay visible, and otherwise every icon is
        // tinted with the configured imgColor.
        if (first_str == -1) {
            img_left_navagation_back.setColorFilter(dialogColor);
            img_right_share.setColorFilter(dialogColor);
            img_left_close.setColorFilter(dialogColor);
            imgRightSubmit.setColorFilter(dialogColor);
            tv_title.setTextColor(dialogColor);

        } else {
            img_right_share.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_share_btn_icon),
                    Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            img_left_navagation_back.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                    Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            img_left_close.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.icon_close),
                    Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
            imgRightSubmit.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.icon_close),
                    Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));

        }
        // Clears the ripple backgrounds. The back button is hidden and then shown again, so only
        // the final visibility calls take effect.
        img_left_navagation_back.setBackground(null);
        img_left_navagation_back.setVisibility(View.GONE);
        img_right_share.setBackground(null);
        img_left_close.setBackground(null);
        imgRightSubmit.setBackground(null);
        img_right_share.setVisibility(View.VISIBLE);
        img_left_close.setVisibility(View.VISIBLE);
        img_left_navagation_back.setVisibility(View.VISIBLE);
        imgRightSubmit.setVisibility(View.GONE);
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
     * Swaps between the error layout and the fragment container. Exactly one of the two is visible
     * after each call, and in grey theme the error image is also greyed.
     */
    public void showError(boolean ifError) {
        if (ifError) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(errorIv);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Request code 1 re-runs initData. Request code 2 answers a pending web geolocation prompt
     * using the inherited mGeolocationCallback and locationPermissionUrl.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            initData();
        }
        if (mGeolocationCallback != null) {
            // Only the first grant result decides the answer. The callback is invoked with retain
            // set to false, then cleared, so each prompt is answered at most once.
            if (requestCode == 2 && grantResults.length > 0) {
                boolean hasPermission = false;
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    hasPermission = true;
                }
                mGeolocationCallback.invoke(locationPermissionUrl, hasPermission, false);
                mGeolocationCallback = null;
                locationPermissionUrl = "";
            }
        }
    }

    /**
     * The web view gets the key first, for example Back to go back in page history. The default
     * activity handling runs only when the web view does not consume the key or the page is
     * already gone.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handlerKeyEvent = false;
        if (!pageIsDestroy()) {
            if (xiaoETongWebViewFragment.getXiaoEWeb() != null) {
                handlerKeyEvent = xiaoETongWebViewFragment.getXiaoEWeb().handlerKeyEvent(keyCode, event);
            }
            if (handlerKeyEvent) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Returns true when the context is null, the activity is finishing or destroyed, or the
     * fragment is null or detached. Every caller checks it before dereferencing
     * xiaoETongWebViewFragment.
     */
    public boolean pageIsDestroy() {
        boolean isDestroy = false;
        if (mContext == null || isDestroyed() || isFinishing()) {
            isDestroy = true;
        } else if (null == xiaoETongWebViewFragment || (null != xiaoETongWebViewFragment && xiaoETongWebViewFragment.isDetached())) {
            isDestroy = true;
        }
        return isDestroy;
    }


    /**
     * Results such as file pickers opened by the web page are passed to XiaoEWeb once the base
     * handling has run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!pageIsDestroy()) {
            if (xiaoETongWebViewFragment.getXiaoEWeb() != null) {
                xiaoETongWebViewFragment.getXiaoEWeb().onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
