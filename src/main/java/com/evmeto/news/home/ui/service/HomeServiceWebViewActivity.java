/*
 * Hosts a WebView for a service column. The launch extras supply the page address, the column and
 * the title. initView adds theme and device parameters to the address and styles the toolbar.
 * initData then either loads the page or shows a restricted-access panel, depending on the
 * column's user-group check. Login round trips are tracked through isLoginReturn and
 * fromColumnRestrictLogin, which are set before a login screen opens and handled in onResume. The
 * nested web and chrome clients drive the loading indicator, the error panel, the title and the
 * share buttons, and StoreJsInterface lets page script reach the static storeListenerActivity.
 * Results go back to the page as javascript: URLs such as postUserInfo, userLogout, checkIsLogin
 * and appreciateResult.
 */
package com.evmeto.news.home.ui.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.WebViewBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewCustomChromeClientX5;
import com.evmeto.news.common.WebViewCustomClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.view.StoreListener;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.pay.view.PayView;
import com.evmeto.news.topicPlus.ui.TopicPublishActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.wxapi.PayUtils;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/**
 * Implements PayView so PayUtils can report a payment outcome to payCallback, which forwards it to
 * the page.
 */
public class HomeServiceWebViewActivity extends WebViewBaseActivity implements PayView {


    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;

    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;

    @BindView(R.id.loading_view)
    AVLoadingIndicatorView contentInitProgressbar;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.img_right_share)
    ImageView img_right_share;

    @BindView(R.id.img_right_finish)
    ImageView img_right_finish;


    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    @BindView(R.id.error_iv)
    ImageView errorIv;

    /**
     * Page address. initView rewrites it with query parameters and onResume rewrites it again
     * after a login, so every later load uses the rewritten form.
     */
    private String m_url;

    private String newsAbstract;

    private String thisColumnName;//当前分类栏目的名称

    /**
     * mInited and mNetworkError together decide in onPageFinished whether the error panel stays.
     * mInited becomes true on the first finish without a network error, and a tap on the error
     * panel resets both.
     */
    private boolean mInited = false;
    private boolean mNetworkError = false;

    /**
     * Read from the extras under "Column" or "column". It is null when neither key is present, and
     * then initData does not recompute columnRestrict.
     */
    Column parentColumn;

    /**
     * Set when the page navigates to a checkuserlogin link. onResume then patches the uid into
     * m_url, posts the user info and clears it.
     */
    private boolean isLoginReturn = false;
    private ThemeData themeData;
    private boolean isShowShare = true;
    private String columnID;
    /**
     * Becomes true once any load reaches 100 percent. The restriction panel's click handler and
     * onResume read it to decide whether a reload is needed.
     */
    private boolean loadedData = false;
    /**
     * Marks that the login screen was opened from the restriction panel, so onResume rechecks
     * access once the user is logged in.
     */
    private boolean fromColumnRestrictLogin = false;

    /**
     * Static, so every StoreJsInterface uses the listener built by the latest initStorJsInterface
     * call. It stays null until initData runs with the fence config switch on, and until then each
     * bridge method does nothing.
     */
    public static StoreListener storeListenerActivity;

    /**
     * Casts the application context to ThemeData, so the application object must implement it. The
     * theme color and the gray flag are read from it later in initView, showError and
     * onProgressChanged.
     */
    public HomeServiceWebViewActivity() {
        themeData = (ThemeData) ReaderApplication.applicationContext;
    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    /**
     * Reads all extras inside one try block. A null bundle, or a wrong type stored under "Column",
     * is printed and stops the remaining reads, which leaves the later fields unset.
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
            newsAbstract = extras.getString("newsAbstract", "");
            // May be null when absent; the null and blank checks in initView cover that case.
            m_url = extras.getString("url");
            isShowShare = extras.getBoolean("isShowShare", true);
            // Stays null when absent. String concatenation then passes the text "null" to the
            // share dialog and to analytics.
            if (extras.containsKey("columnID")) {
                columnID = extras.getString("columnID");
            }
            Loger.i(TAG_LOG, TAG_LOG + "-m_url-" + m_url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_webview_activity;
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
        return thisColumnName;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    /**
     * Applies window flags, toolbar buttons, URL parameters, web clients and colors. It must run
     * before initData, because it attaches the WebView and sets the clients that react to the
     * load.
     */
    @Override
    protected void initView() {
        super.initView();
        setSwipeBackEnable(false);//不可以滑动返回
        // On API 21 and above the translucent-status flag ends up cleared and the window draws
        // system bar backgrounds, so a color can be applied to the status bar.
        if (VersionJudgeUtils.API21()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        contentInitProgressbar.setIndicatorColor(dialogColor);

        setStatusBar();

        imgRightSubmit.setVisibility(View.VISIBLE);
        boolean link_right_share_btn = readApp.configBean.ShareSetting.link_right_share_btn;
        // There are two toolbar layouts. If sharing is off in the extras or in config, or the
        // column name matches R.string.my_duanhuanquan, only the right close button shows.
        // Otherwise share and the left close button show and the right close button is hidden.
        if (!isShowShare || !link_right_share_btn || getString(R.string.my_duanhuanquan).equalsIgnoreCase(thisColumnName)) {
            img_right_share.setVisibility(View.INVISIBLE);
            img_left_close.setVisibility(View.GONE);
            imgRightSubmit.setVisibility(View.VISIBLE);
        } else {
            img_right_share.setVisibility(View.VISIBLE);
            img_left_close.setVisibility(View.VISIBLE);
            imgRightSubmit.setVisibility(View.GONE);
            getToolbarTitle();
        }
        // Pages whose address lacks "newaircloud" load with the app cache turned off.
        if (m_url != null && !m_url.contains("newaircloud")) {
            webView.getSettings().setAppCacheEnabled(false);
        }
        if (m_url != null && m_url.contains("voteTopicDetail")) {// 链接带有voteTopicDetail时，拼接设备号和uid参数
            HashMap<String, String> deviceIdUid = TokenUtils.getRequestHeadersAndParams();
            // Example: "a.html?id=3" becomes "a.html?id=3&xky_deviceid=<id>&uid=<uid>". An address
            // without '?' starts the parameters with '?' instead.
            if (m_url.contains("?")) {
                m_url = m_url + "&xky_deviceid=" + deviceIdUid.get("deviceID") + "&uid=" + deviceIdUid.get("uid");
            } else {
                m_url = m_url + "?xky_deviceid=" + deviceIdUid.get("deviceID") + "&uid=" + deviceIdUid.get("uid");
            }
        }

        // Theme parameters are added only to non-blank addresses that lack "openid" and contain
        // "newaircloud". themeColor drops the first character of the stored color, so "#FF0000"
        // gives "FF0000", and it stays empty while gray mode is on.
        if (StringUtils.isBlank(m_url) || !m_url.contains("openid")) {
            if (!StringUtils.isBlank(m_url) && m_url.contains("newaircloud")) {
                String theme_color = "";
                if (themeData != null && themeData.themeGray == 0) {
                    theme_color = themeData.themeColor.substring(1, themeData.themeColor.length());
                }
                m_url += ((!m_url.contains("?")) ? "?themeColor=" : "&themeColor=") + theme_color + "&themeGray=" + themeData.themeGray;
            }
        }

        // Both clients are inner classes so they can reach this activity's views and flags.
        webView.setWebViewClient(new HomeWebViewClientX5(ReaderApplication.getInstace().getApplicationContext()));
        webView.setWebChromeClient(new HomeWebChromeClientX5());

        flHomeWebviewActivity.addView(webView);

        // Starts from the configured toolbar color; one-key gray mode replaces it with
        // dialogColor.
        int color = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);

        if (readApp.isOneKeyGray) {
            color = dialogColor;
        }
        // A nonzero color with the toolbar-color switch on paints the toolbar and the divider. The
        // status bar then takes dialogColor when the fence config switch is on, and the same color
        // otherwise. In every other case dialogColor is used for both the status bar and the
        // toolbar.
        if (color != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
            mToolbar.setBackgroundColor(color);
            mLineV.setBackgroundColor(color);
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                StatusBarUtil.setStatusBarColors(HomeServiceWebViewActivity.this, dialogColor);
            } else {
                StatusBarUtil.setStatusBarColors(HomeServiceWebViewActivity.this, color);
            }
        } else {
            StatusBarUtil.setStatusBarColors(HomeServiceWebViewActivity.this, dialogColor);
            mToolbar.setBackgroundColor(dialogColor);
        }

        // Gray theme is applied last, so it overrides any status bar color chosen above.
        if (themeData.themeGray == 1) {
            StatusBarUtil.setStatusBarColors(HomeServiceWebViewActivity.this, dialogColor);
        }

        // Each toolbar icon is tinted with iconColor and its background is removed, so only the
        // tinted glyph shows against the toolbar.
        img_right_share.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_share_btn_icon), iconColor));
        img_left_navagation_back.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back), iconColor));
        img_left_close.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.icon_close), iconColor));
        imgRightSubmit.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.icon_close), iconColor));
        img_left_navagation_back.setBackground(null);
        img_right_share.setBackground(null);
        img_left_close.setBackground(null);
        imgRightSubmit.setBackground(null);
    }

    /**
     * Repeats the toolbar button choice from initView. It is called before each access-checked
     * load so the buttons match the page being shown.
     */
    private void initTitleTopViews() {
        imgRightSubmit.setVisibility(View.VISIBLE);
        boolean link_right_share_btn = readApp.configBean.ShareSetting.link_right_share_btn;
        if (!isShowShare || !link_right_share_btn || getString(R.string.my_duanhuanquan).equalsIgnoreCase(thisColumnName)) {
            img_right_share.setVisibility(View.INVISIBLE);
            img_left_close.setVisibility(View.GONE);
            imgRightSubmit.setVisibility(View.VISIBLE);
        } else {
            img_right_share.setVisibility(View.VISIBLE);
            img_left_close.setVisibility(View.VISIBLE);
            imgRightSubmit.setVisibility(View.GONE);
            getToolbarTitle();
        }
    }

    /**
     * Also rerun when location permission request 1 returns and when the error panel is tapped.
     * Each call therefore loads m_url again and, with the config switch on, registers the bridge
     * again.
     */
    @Override
    protected void initData() {
        // 检查当前栏目的访问权限
        if (parentColumn != null) {
            // A true columnRestrict means access is granted: the true branch below loads the page
            // and the false branch shows the panel.
            columnRestrict = checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
        }
        if (readApp.isDarkMode) {
            webView.setBackgroundColor(getResources().getColor(R.color.black));//设置背景色
        }
        if (columnRestrict) {
            initTitleTopViews();

            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {// 注册js交互类
                webView.addJavascriptInterface(new StoreJsInterface(), "store_app");
                // The listener is built right after the bridge is registered, so calls coming from
                // the page find storeListenerActivity set.
                initStorJsInterface();
            }

            // Referer headers here and throughout are built from the address currently in the
            // WebView.
            webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));

            // After the load is requested, a logged-out user triggers loginOutToHtml.
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                if (!readApp.isLogins) {
                    loginOutToHtml();
                }
            }
        } else {
            showColumnRestrictError(true);
        }
    }

    /**
     * Shows or hides the restriction panel. The hint is column_restrict_hint2 only when access is
     * denied and the user is logged in; every other case uses column_restrict_hint.
     */
    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            restrict_error_tv.setText(
                    getResources().getString(
                            columnRestrict ? R.string.column_restrict_hint : readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));

            // The click listener is set only when the panel goes from hidden to visible.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored for a logged-in user who is denied access.
                        if (!columnRestrict && readApp.isLogins) {
                            return;
                        }
                        // A logged-in user with data already loaded, or with an account, gets the
                        // panel hidden and the page reloaded. Anyone else goes to the login
                        // screen, and onResume handles the return through fromColumnRestrictLogin.
                        if (readApp.isLogins && loadedData) {//已加载过数据
                            showColumnRestrictError(false);
                            initTitleTopViews();
                            webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
                        } else if (readApp.isLogins && getAccountInfo() != null) {
                            showColumnRestrictError(false);
                            initTitleTopViews();
                            webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
                        } else {
                            fromColumnRestrictLogin = true;
                            Bundle bundleLogin = new Bundle();
                            bundleLogin.putBoolean("isdetail", true);
                            new OneKeyLoginCommon(HomeServiceWebViewActivity.this, mContext, bundleLogin);
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Calls the page's userLogout function with Account.userLogout's value for the cached user_id.
     * It acts only when there is no account or the app is not logged in. The call is posted to the
     * UI thread because WebView calls must run there.
     */
    private void loginOutToHtml() {
        Account account = getAccountInfo();
        if (account == null || !readApp.isLogins) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    String uid = mCache.getAsString("user_id");
                    webView.loadUrl("javascript: userLogout('" + Account.userLogout(uid) + "')", WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Builds the listener that StoreJsInterface forwards to. The two visibility callbacks only
     * log, and both back callbacks close the activity rather than stepping back through WebView
     * history.
     */
    private void initStorJsInterface() {
        storeListenerActivity = new StoreListener() {
            @Override
            public void setTitleVisiable(WebView webView, boolean showOrHide, String titleName) {
                Loger.e("store", "setTitleVisiable");
            }

            @Override
            public void setBottomColumnsVisiable(WebView webView, boolean showOrHide) {
                Loger.e("store", "setBottomColumnsVisiable");
            }

            @Override
            public void webviewGoBack(WebView webView) {
                Loger.e("store", "webviewGoBack");
                finish();
            }

            @Override
            public void checkIsLogin(WebView webView) {
                Loger.e("store", "checkIsLogin");
                // Answers the page by calling its checkIsLogin function with the string 'true' or
                // 'false'.
                if (readApp.isLogins) {
                    webView.loadUrl("javascript: checkIsLogin('" + true + "')", WebViewUtils.getRefererHeader(webView.getUrl()));
                } else {
                    webView.loadUrl("javascript: checkIsLogin('" + false + "')", WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            }

            @Override
            public void windowsBack(WebView webView) {
                finish();
            }

            @Override
            public void showShareDialog(String title, String sharurl, String abstractX, String shareimg) {// 分享
                // Opens only when the page supplies both a title and a share address. The dialog's
                // title arguments use the column name, and the column id is -1 when no column was
                // passed.
                if (!StringUtils.isBlank(title) && !StringUtils.isBlank(sharurl)) {
                    NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerviews = new NewShareAlertDialogRecyclerview(HomeServiceWebViewActivity.this.mContext, thisColumnName, parentColumn != null ? parentColumn.columnId : -1, thisColumnName, abstractX, "0", "-1", shareimg, sharurl, "" + columnID, "" + columnID, null, null);
                    newShareAlertDialogRecyclerviews.createDialog(HomeServiceWebViewActivity.this, false);
                    newShareAlertDialogRecyclerviews.setCustomReportTargetType("4");
                    newShareAlertDialogRecyclerviews.hidesharePoster();
                    newShareAlertDialogRecyclerviews.hideReportButton();
                    newShareAlertDialogRecyclerviews.show();
                }
            }
        };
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
     * Handles the return from login screens before resuming the WebView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Example with uid 42: "a?b=1&uid=0" becomes "a?b=1&uid=42" and is reloaded. An address
        // without "uid=" gets "&uid=42" appended and is reloaded. One that already carries a
        // nonzero uid is left as is and not reloaded.
        if (isLoginReturn) {
            if (!StringUtils.isEmpty(m_url) && readApp.isLogins) {
                Account account = getAccountInfo();
                int uid = account.getUid();
                if (!m_url.contains("uid=")) {
                    m_url += ("&uid=" + uid);
                    webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
                } else {
                    if (m_url.contains("uid=0")) {
                        m_url = m_url.replace("uid=0", "uid=" + uid);
                        webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
                    }
                }
            }
            // Runs whether or not the login succeeded; postUserInfoToHtml itself acts only when an
            // account exists.
            postUserInfoToHtml();
            isLoginReturn = false;
        }

        // After a login started from the restriction panel, access is rechecked for columns with a
        // nonzero accessType. Granted access hides the panel and loads the page unless a load
        // already finished; denied access shows the panel with the logged-in hint.
        if (fromColumnRestrictLogin && readApp.isLogins) {
            if (parentColumn != null && parentColumn.accessType != 0) {
                columnRestrict = checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
                if (columnRestrict) {//权限后 刷新页面
                    if (readApp.isLogins) {
                        showColumnRestrictError(false);
                        if (!loadedData) {
                            initTitleTopViews();
                            webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
                        }
                    } else {
                        showColumnRestrictError(true);
                    }
                } else {
                    showColumnRestrictError(true);
                }
            }
        }
        // Both calls run on every resume, whichever branch above ran.
        webView.onResume();
        webView.resumeTimers();
    }

    /**
     * Sends the account to the page's postUserInfo function only when an account exists and
     * WebViewUtils.isTrustedPage accepts the current address. The payload from
     * Account.getPostUserInfo, built with the value of Account.getAesToMd5Pwd, goes through
     * JSONObject.quote so it arrives as one escaped JavaScript string literal.
     */
    private void postUserInfoToHtml() {
        Account account = getAccountInfo();
        if (account != null && WebViewUtils.isTrustedPage(webView.getUrl(), null)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    String passwordMD5 = Account.getAesToMd5Pwd(mContext);
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, passwordMD5)) + ")", WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            });
        }
    }

    /**
     * Swaps the error panel and the WebView container. In gray theme the error image is grayed
     * each time the panel shows.
     */
    public void showError(boolean isShowError) {
        if (isShowError) {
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
     * 获取定位权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //permissions权限数组，里面存储的是你要申请的权限，grantResults是一个数组对应permissions数组，里面存储的是设置权限后的结果
        if (requestCode == 1) {
            initData();
        }
        if (mGeolocationCallback != null && requestCode == 2) {
            // Only a non-empty result answers the page. The origin and callback are then cleared
            // so a later result cannot reuse them.
            if (grantResults.length > 0) {
                boolean geoAllow = (grantResults[0] == PackageManager.PERMISSION_GRANTED);
                mGeolocationCallback.invoke(locationPermissionUrl, geoAllow, false);
                mGeolocationCallback = null;
                locationPermissionUrl = "";
            }
        }
    }

    /**
     * Back walks WebView history first and closes the activity only when no history is left. Other
     * keys return false without reaching the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        if ((keyCode == KeyEvent.KEYCODE_BACK) && !webView.canGoBack()) {
            finish();
        }
        return false;
    }

    /**
     * Network changes are ignored here; load failures reach onReceivedError instead.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Reports page stay time on each pause with the column id, the parent column's id and name,
     * and the abstract. Missing column and abstract values are sent as empty strings.
     */
    @Override
    protected void onPause() {
        super.onPause();
        GetuiGsDataAnalysis.getInstance().pageRemainTimeEvent("" + columnID,
                (parentColumn != null ? ("" + parentColumn.getColumnId()) : ""),
                (parentColumn != null ? ("" + parentColumn.getColumnName()) : ""),
                newsAbstract == null ? "" : newsAbstract, "", 1.0F);
    }

    @Override
    protected void onDestroy() {
        // The base helper tears down the WebView together with its container before the superclass
        // destroy runs.
        onDestroyWebViewX5(flHomeWebviewActivity, webView);
        super.onDestroy();
    }

    /**
     * Handles toolbar and error-panel taps. The close buttons and finish always end the activity,
     * and back steps through WebView history first.
     */
    @OnClick({R.id.img_left_navagation_back, R.id.img_right_finish, R.id.img_right_share,
            R.id.img_right_submit, R.id.layout_error, R.id.img_left_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right_finish:
                HomeServiceWebViewActivity.this.finish();
                break;
            case R.id.img_left_navagation_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    HomeServiceWebViewActivity.this.finish();
                }
                break;
            case R.id.img_left_close:
            case R.id.img_right_submit:
                HomeServiceWebViewActivity.this.finish();
                break;
            case R.id.img_right_share:
                // Priority 0 prefers the passed abstract and falls back to the configured content;
                // any other priority does the reverse. Example: priority 0 with a blank abstract
                // and configured text "X" gives "X".
                String shareFrom = newsAbstract;
                String localCustomShareContent = readApp.configBean.ShareSetting.link_share_content;
                int custom_link_share_priority = readApp.configBean.ShareSetting.share_abs_content_priority;
                String shareAbstract;
                if (custom_link_share_priority == 0) {
                    if (!StringUtils.isBlank(shareFrom)) {
                        shareAbstract = shareFrom;
                    } else {
                        shareAbstract = localCustomShareContent;
                    }
                } else {
                    if (!StringUtils.isBlank(localCustomShareContent)) {
                        shareAbstract = localCustomShareContent;
                    } else {
                        shareAbstract = shareFrom;
                    }
                }
                // The share needs both a column name and an address, otherwise the tap does
                // nothing. An empty image is passed for this share.
                if (!StringUtils.isBlank(thisColumnName) && !StringUtils.isBlank(m_url)) {
                    NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerviews = new NewShareAlertDialogRecyclerview(mContext, thisColumnName, parentColumn != null ? parentColumn.columnId : -1,
                            thisColumnName, shareAbstract, "0", "-1", "", m_url, "" + columnID, "" + columnID, null, null);
                    newShareAlertDialogRecyclerviews.createDialog(HomeServiceWebViewActivity.this, false);
                    newShareAlertDialogRecyclerviews.setCustomReportTargetType("4");
                    newShareAlertDialogRecyclerviews.hidesharePoster();
                    newShareAlertDialogRecyclerviews.hideReportButton();
                    newShareAlertDialogRecyclerviews.show();
                }
                break;
            case R.id.layout_error:
                // Ignores rapid double taps, then clears both load flags so the next
                // onPageFinished can mark success. It reloads through initData and hides the panel
                // at once; a new error shows the panel again.
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                mNetworkError = false;
                mInited = false;
                initData();
                showError(false);
                break;
        }

    }


    /**
     * Swipe events are ignored; swipe back is also turned off in initView.
     */
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * Passes msg inside single quotes to the page's appreciateResult function. isSuccess is not
     * forwarded, so the page reads the outcome from msg alone.
     */
    @Override
    public void payCallback(boolean isSuccess, String msg) {

        Loger.e("newsdetail onWxPayResult:", msg);
        if (webView != null) {
            webView.loadUrl("javascript: appreciateResult('" + msg + "')", WebViewUtils.getRefererHeader(webView.getUrl()));
        }
    }

    /**
     * Drives the loading indicator and the error panel, and takes over all navigation for this
     * activity.
     */
    private class HomeWebViewClientX5 extends WebViewCustomClientX5 {
        HomeWebViewClientX5(Context context) {
            super(context, HomeServiceWebViewActivity.this);
        }

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String paramString) {
            super.shouldOverrideUrlLoading(view, paramString);
            Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + paramString);
            if (!StringUtils.isBlank(paramString) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(paramString))) {
                Uri uri = Uri.parse(paramString);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (paramString.contains("goappreciate://")) {
                if (ViewUtil.isFastDoubleClick()) {
                    return true;
                }
                PayUtils payUtils = new PayUtils(HomeServiceWebViewActivity.this, findViewById(R.id.homeservice_rl), HomeServiceWebViewActivity.this);
                payUtils.goToPay(paramString);
            } else if (!StringUtils.isBlank(paramString)
                    && (paramString.startsWith("http") || paramString.startsWith("https"))) {
                webView.loadUrl(paramString, WebViewUtils.getRefererHeader(webView.getUrl()));
            } else if (paramString.toLowerCase().startsWith("jointopicdiscuss")) {// 加入话题讨论
                if (!readApp.isLogins) {
                    new OneKeyLoginCommon(HomeServiceWebViewActivity.this, mContext, null);
                } else {
                    if (paramString.contains("topicID")) {
                        // Only the first topicID value is passed to TopicPublishActivity, under
                        // the extra "topicid".
                        Map<String, List<String>> params = LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(paramString);
                        List<String> topicIDs = params.get("topicID");
                        Intent intenttopicID = new Intent();
                        intenttopicID.setClass(mContext, TopicPublishActivity.class);
                        intenttopicID.putExtra("topicid", topicIDs.get(0).toString());
                        startActivity(intenttopicID);
                    }

                }
            } else if (paramString.toLowerCase().startsWith("checkuserlogin")) {// 去登录
                // Set before branching so onResume handles the return from whichever screen opens.
                isLoginReturn = true;
                if (getAccountInfo() == null) {
                    Bundle bundleLogin = new Bundle();
                    bundleLogin.putBoolean("isdetail", true);
                    new OneKeyLoginCommon(HomeServiceWebViewActivity.this, mContext, bundleLogin);
                    return true;
                } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);

                    new OneKeyLoginCommon(HomeServiceWebViewActivity.this, HomeServiceWebViewActivity.this.mContext, bundle, true);
                    return true;
                } else {
                    postUserInfoToHtml();
                }
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView paramWebView, int paramInt, String paramString1, String paramString2) {
            // Every error shows the panel. The three codes below also set mNetworkError, and
            // before the first successful finish that stops onPageFinished from marking the page
            // loaded, so the panel stays.
            super.onReceivedError(paramWebView, paramInt, paramString1, paramString2);
            showError(true);
            if (paramInt == -6 || paramInt == -8 || paramInt == -2) {// -6,-8,-2 连接不到服务器；没有网络
                mNetworkError = true;
            }
            Loger.e("onReceivedError1 ", paramInt + " : " + paramString2);
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            if (StringUtils.isMaiLeJiFenUrl(s)) {
                img_right_share.setVisibility(View.INVISIBLE);
                img_left_close.setVisibility(View.INVISIBLE);
            }
            if (!mInited && !mNetworkError) {
                mInited = true;
            }

            if (mInited) {
                showError(false);
            } else {
                showError(true);
            }

            if (!StringUtils.isEmpty(thisColumnName)) {
                setTitle(thisColumnName);
            } else {
                setTitle(view.getTitle());
            }
        }

    }

    /**
     * Answers geolocation prompts, updates the toolbar on page titles and tracks load progress.
     */
    private class HomeWebChromeClientX5 extends WebViewCustomChromeClientX5 {
        public HomeWebChromeClientX5() {
            super(HomeServiceWebViewActivity.this);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            if (verifyLocationPermissions(HomeServiceWebViewActivity.this)) {
                callback.invoke(origin, true, false);
            } else {
                locationPermissionUrl = origin;
                mGeolocationCallback = callback;
            }
        }

        //获得网页的标题
        @Override
        public void onReceivedTitle(WebView webView, String s) {
            // Re-shows share and the left close button on each title, under the same conditions as
            // initView. The check below then hides them again on isMaiLeJiFenUrl pages.
            if (isShowShare && readApp.configBean.ShareSetting.link_right_share_btn && !getString(R.string.my_duanhuanquan).equalsIgnoreCase(thisColumnName)) {
                img_right_share.setVisibility(View.VISIBLE);
                img_left_close.setVisibility(View.VISIBLE);
                imgRightSubmit.setVisibility(View.GONE);
                TextView toolbarTitle = getToolbarTitle();
                if (toolbarTitle != null) {
                    Rect rect = new Rect();
                    toolbarTitle.getPaint().getTextBounds(s, 0, s.length(), rect);
                    toolbarTitle.getWidth();
                }
            }
            if (!StringUtils.isEmpty(webView.getUrl()) && StringUtils.isMaiLeJiFenUrl(webView.getUrl())) {
                img_right_share.setVisibility(View.INVISIBLE);
                img_left_close.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // Returns early once the activity is finishing or destroyed. At 100 it sets
            // loadedData, hides the indicator and applies gray mode, or else dark mode, to the
            // page; gray takes precedence. Any lower value shows the indicator again.
            if (HomeServiceWebViewActivity.this.isDestroyed() || HomeServiceWebViewActivity.this.isFinishing() || contentInitProgressbar == null || themeData == null) {
                return;
            }
            if (i == 100) {//加载结束
                loadedData = true;//已加载过数据
                contentInitProgressbar.setVisibility(View.GONE);
                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(webView);
                } else if (readApp.isDarkMode) {
                    js2JavaDocumentDarkMode(HomeServiceWebViewActivity.this.webView);
                }
            } else {
                if (contentInitProgressbar.getVisibility() != View.VISIBLE) {
                    contentInitProgressbar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Exposed to page script as store_app. Bridge calls arrive off the UI thread, so each method
     * posts to the WebView before touching the listener, and each does nothing while
     * storeListenerActivity is null.
     */
    public class StoreJsInterface {
        @JavascriptInterface
        public void setTitleVisiable(final boolean showOrHide, final String titleName) {
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.setTitleVisiable(webView, showOrHide, titleName);
                    }
                });
            }
        }

        @JavascriptInterface
        public void setBottomColumnsVisiable(final boolean showOrHide) {
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.setBottomColumnsVisiable(webView, showOrHide);
                    }
                });
            }
        }

        @JavascriptInterface
        public void webviewGoBack() {
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.webviewGoBack(webView);
                    }
                });
            }
        }

        @JavascriptInterface
        public void checkIsLogin() {
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.checkIsLogin(webView);
                    }
                });
            }
        }

        @JavascriptInterface
        public void windowsBack() {
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.windowsBack(webView);
                    }
                });
            }

        }

        @JavascriptInterface
        public void showShareDialog(final  String title, final String sharurl, final String abstractX, final  String shareimg) {
            if (storeListenerActivity != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListenerActivity.showShareDialog(title, sharurl, abstractX, shareimg);
                    }
                });
            }
        }
    }
}
