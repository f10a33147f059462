/*
 * Shows one home-screen column as a web page, in either the base fragment's X5 WebView or a Youzan
 * browser, chosen from the url and the isYouZan flag in the arguments. getBundleExtras reads the
 * column and url first. initViewsAndEvents then rewrites m_url, builds and attaches the chosen
 * view, and loads it when the column is allowed and currently shown. onUserVisible, reached from
 * onResume and onHiddenChanged, repeats the load or opens login each time the page becomes
 * visible. The inner WebViewClient turns custom url schemes into native screens and toggles the
 * error layout, while the chrome clients drive the spinner and the back/close buttons. Shared
 * flags such as loaded, mInited, mNetworkError, isRefreshing and loginFlag carry state between
 * these callbacks, and login state reaches the page through injected javascript calls and, under
 * open_jrnsh_config, the store_app bridge.
 */
package com.evmeto.news.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.WebViewBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewCustomChromeClientX5;
import com.evmeto.news.common.WebViewCustomClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.home.view.StoreListener;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.pay.view.PayView;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.topicPlus.ui.TopicPublishActivity;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.widget.CustomYouzanBrowser;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.ScrollWebViewX5;
import com.evmeto.news.wxapi.PayUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.youzan.androidsdkx5.YouzanBrowser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 主页 webViewFragment
 * <p>
 * 参数：Column 父栏目，url 链接
 */
public class HomeWebViewFragment extends WebViewBaseFragment implements PayView {

    /**
     * Close button. Clicking it rebuilds the native WebView and reloads m_url; it is only made
     * visible once a finished page has history and the page is not an isFxElecBookUrl page.
     */
    @BindView(R.id.img_close)
    ImageView img_close;

    /**
     * Back button, shown and hidden together with img_close by the chrome clients' progress
     * callbacks.
     */
    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;

    /**
     * Share button; hidden on the Youzan path and visible otherwise.
     */
    @BindView(R.id.img_share)
    ImageView img_share;

    //底部留出空距
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;

    /**
     * Assigned only by initStorJsInterface, which runs only when open_jrnsh_config is on; every
     * StoreJsInterface method does nothing while it is null.
     */
    public StoreListener storeListener;
    /**
     * Container animator rebuilt and restarted on every animToolBar call; any running instance is
     * cancelled first so two slides never fight over translationY.
     */
    ObjectAnimator animator1 = null;
    ValueAnimator anim;
    LinearLayout logo_search_custom_column_layout;
    LinearLayout layout_toolbar_container;
    /**
     * These toolbar views come only from the second constructor and stay null with the no-argument
     * one, so animToolBar and the padding choice in onPageFinished check homeToolbar before using
     * them.
     */
    Toolbar homeToolbar;
    View toolbar_top_v1, toolHeaderLine, toolbar_top_v0;

    /**
     * Bottom-tab index of this fragment, compared with the host activity's currentIndex so only
     * the visible tab can open login; getBundleExtras overwrites the constructor value, and it
     * becomes 0 when the argument is absent.
     */
    int currentIndex = 0;
    /**
     * Request code that onActivityResult treats as a return from login; every other code is
     * forwarded to the Youzan file chooser.
     */
    public static final int REQUEST_LOGIN = 16;
    /**
     * Only looked up when open_jrnsh_config is off, so under that config it stays null and all
     * pull-to-refresh wiring is skipped.
     */
    SwipeRefreshLayout swipeRefreshWebview;
    /**
     * Url to load, rewritten several times: the vote parameters in getBundleExtras, the column
     * link in initViewsAndEvents, the domain swap on the Youzan path, and the resolved address
     * from maiLeJiFenUrlCallBackListener.
     */
    private String m_url;
    /**
     * mInited becomes true on the first onPageFinished that had no network error and stays true
     * until the error layout is clicked; mNetworkError records a timeout, host lookup or connect
     * failure.
     */
    private boolean mInited = false;
    private boolean mNetworkError = false;

    /**
     * Container that receives either webView or youZanWebViewBrowser as its child.
     */
    @BindView(R.id.fl_home_webview)
    FrameLayout flHomeWebview;

    /**
     * Used as share title and dialog column name; the toolbar share dialog is only built when this
     * is not blank.
     */
    private String columnName;
    private String description;

    /**
     * isYouZan comes from the JSON argument; isMaiLeJiFenUrl switches loading to the
     * resolve-then-load path through maiLeJiFenUrlCallBackListener.
     */
    private boolean isYouZan, isMaiLeJiFenUrl;
    /**
     * Set once the callback has delivered a url; after that, a logged-in reload re-resolves the
     * page currently shown instead of m_url.
     */
    private boolean MaiLeJiFenUrlGetSuccess = false;

    /**
     * Created only on the Youzan path; it is null for native pages, so the methods that
     * dereference it directly may only be used there.
     */
    private CustomYouzanBrowser youZanWebViewBrowser;

    /**
     * Taken from thisAttID, else 0; passed as a string for both column id arguments of the share
     * dialogs.
     */
    private int theParentColumnId = 0;
    private int RequestCode = 100;

    protected Boolean ifRefresh = true;

    /**
     * While true, showLoading leaves the centre spinner hidden so only the refresh indicator
     * shows; set by a pull-to-refresh or a retry and cleared by a successful onPageFinished.
     */
    private boolean isRefreshing = false;

    /**
     * True when the Youzan browser was built; every load, back and close path then uses
     * youZanWebViewBrowser instead of webView.
     */
    private boolean isYouzanScoreMall = false;

    /**
     * This fragment's page position inside a NewsViewPagerFragment, compared with the pager's
     * current position before loading or prompting login.
     */
    private int fragmentIndex;

    /**
     * Set when the page asks for checkuserlogin; onResume then posts the account to the page once
     * and clears it.
     */
    private boolean isLoginReturn = false;

    int mCurrentY;
    int mFirstY;
    /**
     * Toolbar animator; it is only started when the swipe direction changes the isZoom state.
     */
    ObjectAnimator mAnimator = null;

    @BindView(R.id.view_error_iv)
    ImageView errorIv;

    /**
     * Network error layout toggled by showError; clicking it retries the load.
     */
    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    /**
     * Layout shown by showColumnRestrictError when the user cannot open this column.
     */
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;


    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * When non-null, its accessType and allowUserGroupID decide columnRestrict, and for
     * non-MaiLeJiFen urls its columnId replaces m_url with a column link page.
     */
    Column parentColumn;

    /**
     * Centre loading spinner; the chrome clients show it below 100% progress and hide it at 100%.
     */
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView proNewslist;

    /**
     * Status bar spacer found only in the jrnsh layout.
     */
    View status_bar_view;

    private float mStartY = 0, mLastY = 0;
    int mLastDeltaY = 0;
    /**
     * Keeps the MaiLeJiFen login from opening repeatedly. It is cleared when a login is launched,
     * or when the callback starts while logged out, and loginOutToHtml sets it back to true.
     */
    private boolean loginFlag = true;

    /**
     * Marks an electronic book url: back/close stay hidden and the WebView gets a hardware layer
     * before loading.
     */
    private boolean isFxElecBookUrl = false;

    /**
     * No-argument form leaves all host toolbar fields null, so toolbar animation and the taller
     * padding variant never apply.
     */
    public HomeWebViewFragment() {
    }

    /**
     * Keeps the host's toolbar views and tab index only when toolbar is non-null; otherwise every
     * one of these fields, currentIndex included, keeps its default.
     */
    public HomeWebViewFragment(Toolbar toolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (toolbar != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = toolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }


    /**
     * Reads the column, url, name, description and indices from the arguments. Any exception,
     * including a missing or malformed isYouZan JSON string, lands in the catch, which sets
     * isYouZan false; fields after the line that failed keep their defaults.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            parentColumn = (Column) extras.getSerializable("Column");
            m_url = extras.getString("url");
            columnName = extras.getString("theParentColumnName");
            description = extras.getString("description");
            fragmentIndex = extras.getInt("fragmentIndex");
            currentIndex = extras.getInt("currentIndex");

            // Adds device id and uid from the token headers, choosing the separator by whether a
            // query already exists: a url ending in "voteTopicDetail?id=5" gets
            // "&xky_deviceid=D&uid=U", and one with no "?" gets "?xky_deviceid=D&uid=U".
            if (m_url != null && m_url.contains("voteTopicDetail")) {
                HashMap<String, String> info = TokenUtils.getRequestHeadersAndParams();
                if (m_url.contains("?")) {
                    m_url += "&xky_deviceid=" + info.get("deviceID") + "&uid=" + info.get("uid");
                } else {
                    m_url += "?xky_deviceid=" + info.get("deviceID") + "&uid=" + info.get("uid");
                }
            }
            // Uses containsKey because getInt would silently give 0 for a missing key; the result
            // is 0 either way, but the intent is explicit.
            theParentColumnId = extras.containsKey("thisAttID") ? extras.getInt("thisAttID") : 0;

            // The argument is a JSON string whose integer field isYouZan must equal 1; a missing
            // field or a null string throws and falls to the catch.
            String isYouZanStrKey = extras.getString("isYouZan");
            JSONObject jsonObject = new JSONObject(isYouZanStrKey);
            isYouZan = jsonObject.getInt("isYouZan") == 1;

        } catch (Exception e) {
            isYouZan = false;
        }
    }

    /**
     * Chooses the layout by open_jrnsh_config; only the jrnsh layout is searched for
     * status_bar_view, and only the other layout is searched for the swipe refresh view.
     */
    @Override
    protected int getContentViewLayoutID() {
        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            return R.layout.home_webview_fragment_jrnsh;
        } else {
            return R.layout.home_webview_fragment;
        }
    }

    /**
     * Skipped while refreshing so the pull-to-refresh indicator and the centre spinner never show
     * together.
     */
    @Override
    public void showLoading() {
        if (!isRefreshing) {
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    /**
     * The PayView error callbacks only hide the spinner; their message is not shown.
     */
    @Override
    public void showException(String msg) {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        proNewslist.setVisibility(View.GONE);
    }

    /**
     * Show and hide transactions do not trigger onResume, so becoming unhidden runs the same
     * visibility logic directly.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onUserVisible();
        }
    }

    /**
     * Runs on every resume and unhide. MaiLeJiFen pages reload when logged in, or, when logged
     * out, open one-key login at most once and only for the visible tab and pager page. Other
     * pages check column access first and load only once, and only when this fragment belongs to
     * the current column.
     */
    @Override
    protected void onUserVisible() {
        if (isMaiLeJiFenUrl) {
            if (readApp.isLogins) {
                webViewLoadUrl();
            } else {
                //未登录脉乐积分
                if (loginFlag && getParentFragment() != null && currentPositionInViewPager()) {
                    // Swallows a second visibility event fired right after the first, so login is
                    // not opened twice.
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    // Both the pager position and the host activity's bottom tab must match this
                    // fragment's indices; otherwise a hidden tab or page would open login.
                    if (getParentFragment() != null) {
                        if (getParentFragment() instanceof NewsViewPagerFragment) {
                            int currentPosition = ((NewsViewPagerFragment) getParentFragment()).getCurrentPosition();
                            if (currentPosition != fragmentIndex) {
                                return;
                            }
                        }
                        if (activity instanceof HomeActivity) {
                            int activity_currentIndex = ((HomeActivity) activity).currentIndex;
                            if (activity_currentIndex != currentIndex) {
                                return;
                            }
                        } else if (activity instanceof HomeActivityNew) {
                            int activity_currentIndex = ((HomeActivityNew) activity).currentIndex;
                            if (activity_currentIndex != currentIndex) {
                                return;
                            }
                        }
                    }
                    if (getParentFragment() == null) {
                        if (activity instanceof HomeActivity) {
                            int activity_currentIndex = ((HomeActivity) activity).currentIndex;
                            if (activity_currentIndex != currentIndex) {
                                return;
                            }
                        }else if (activity instanceof HomeActivityNew) {
                            int activity_currentIndex = ((HomeActivityNew) activity).currentIndex;
                            if (activity_currentIndex != currentIndex) {
                                return;
                            }
                        }
                    }
                    //未登录的脉乐积分登录
                    loginFlag = false;
                    // loginFlag is cleared before login opens, so later visibility callbacks skip
                    // this branch until loginOutToHtml resets it.
                    new OneKeyLoginCommon(activity, mContext, null);
                } else if (!readApp.isLogins) {
                    m_url = "";
                    webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            }
        } else {
            // accessType 0 means an open column. For others, columnRestrict true lets a logged-in
            // user load; false, or any logged-out user, gets the restriction layout.
            if (parentColumn != null && parentColumn.accessType != 0) {
                columnRestrict = ((BaseActivity) activity)
                        .checkColumnContainUserGroupID(parentColumn.accessType,
                                parentColumn.allowUserGroupID);
                if (columnRestrict) {
                    if (readApp.isLogins) {
                        showColumnRestrictError(false);
                        // loaded stops a reload on every resume once a page has finished
                        // successfully.
                        if (!loaded) {
                            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                                webViewLoadUrl();
                            }
                        }
                    } else {
                        showColumnRestrictError(true);
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                //fragment所属页面嵌套在viewpager中时，判断是不是当前的colunm
                if (!loaded && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                    webViewLoadUrl();
                }
            }
        }
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * Nothing happens on first visibility or on becoming invisible; loading is driven from
     * onUserVisible and initViewsAndEvents.
     */
    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * Order matters: a pending post of login info runs first, then WebView timers resume, then
     * onUserVisible may load or open login. The null check covers a webView that has not been
     * created.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isLoginReturn) {
            postUserInfoToHtml();
            isLoginReturn = false;
        }

        if (null != webView) {
            webView.onResume();
            // 在页面resume时恢复webView
            webView.resumeTimers();
        }
        onUserVisible();
    }

    /**
     * 传给h5页面登录用户信息
     */
    private void postUserInfoToHtml() {
        // Acts only when an account exists. The javascript runs on the UI thread and only while
        // the shown page's host matches homeUrl or m_url, so this method never posts the account
        // and password hash to pages from other hosts. JSONObject.quote turns the payload into a
        // valid JS string literal.
        Account account = getAccountInfo();
        if (account != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    if (!isOwnPageUrl(webView.getUrl())) {
                        return;
                    }
                    String passwordMD5 = Account.getAesToMd5Pwd(mContext);
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, passwordMD5)) + ")", WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            });
        }
    }

    /**
     * m_url as it stood after initViewsAndEvents rewrote it; serves as the host to match in
     * isOwnPageUrl and as the fallback url for MaiLeJiFen reloads.
     */
    private String homeUrl;

    /**
     * Compares hosts without regard to case, so a url whose host differs from homeUrl's only in
     * letter case matches. A blank url, or one without a host such as about:blank, returns false,
     * and so does a blank homeUrl or m_url on its side.
     */
    private boolean isOwnPageUrl(String url) {
        if (StringUtils.isBlank(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return (!StringUtils.isBlank(homeUrl) && host.equalsIgnoreCase(Uri.parse(homeUrl).getHost()))
                || (!StringUtils.isBlank(m_url) && host.equalsIgnoreCase(Uri.parse(m_url).getHost()));
    }

    /**
     * Sets the flags from m_url, then picks the rendering path. Order matters: m_url is rewritten
     * before homeUrl captures it, and the chosen view is built before the listeners, padding,
     * swipe wiring and bottom layout that depend on it.
     */
    @Override
    protected void initViewsAndEvents() {
        Loger.d(TAG_LOG, TAG_LOG + "-initViewsAndEvents-m_url:" + m_url);

        // Electronic book pages never show back or close; onProgressChanged honours the same flag.
        if (StringUtils.isFxElecBookUrl(m_url)) {
            isFxElecBookUrl = true;
            imgbtnWebviewBack.setVisibility(View.GONE);
            img_close.setVisibility(View.GONE);
        }

        isMaiLeJiFenUrl = StringUtils.isMaiLeJiFenUrl(m_url);
        // For any column url that is not MaiLeJiFen, the given url is replaced by a
        // columnLink_detail page keyed by columnId plus "_zwbd", device id and uid; the replace
        // call strips the "api/" segment from the base address first.
        if (!isMaiLeJiFenUrl && parentColumn != null) {
            HashMap<String, String> info = TokenUtils.getRequestHeadersAndParams();
            String mURL = "https://api.example/api/";
            String api = "api/";
            mURL = mURL.replace(api, "");
            m_url = mURL + "columnLink_detail?newsid=" + parentColumn.columnId + "_zwbd" + "&xky_deviceid=" + TokenUtils.getRequestHeadersAndParams().get("deviceID") + "&uid=" + info.get("uid");
        }

        // Under jrnsh the status bar spacer is sized to the status bar height, but only inside
        // HomeActivity; the swipe layout is looked up only without jrnsh.
        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            status_bar_view=rootView.findViewById(R.id.status_bar_view);
            if (isHomeActivity()){
                ViewGroup.LayoutParams layoutParams=status_bar_view.getLayoutParams();
                layoutParams.height=StatusBarUtil.getStatusBarHeight(mContext);
                status_bar_view.setLayoutParams(layoutParams);
            }
        } else {
            swipeRefreshWebview = rootView.findViewById(R.id.swiperefresh_webview);
        }

        proNewslist.setIndicatorColor(dialogColor);

        // When m_url contains either checked domain, or isYouZan is set, the first domain is
        // rewritten to the second and a Youzan browser replaces the base WebView setup, which is
        // skipped.
        if ((!StringUtils.isBlank(m_url) && m_url.contains("koudaitong.com")) || (!StringUtils.isBlank(m_url) && m_url.contains("youzan.com")) || isYouZan) {
            /*  有赞  */
            m_url = m_url.replace("koudaitong.com", "youzan.com");
            youZanWebViewBrowser = new CustomYouzanBrowser(mContext);
            // The referer comes from the new browser's own current url, taken before anything has
            // loaded.
            youZanWebViewBrowser.loadUrl(m_url, WebViewUtils.getRefererHeader(youZanWebViewBrowser.getUrl()));
            isYouzanScoreMall = true;
            initYouZanWebView();
            flHomeWebview.addView(youZanWebViewBrowser);
            youZanWebViewBrowser.setWebChromeClient(new HomeYouZanWebChromeClient());
        } else {
            super.initViewsAndEvents();
        }

        //webview url
        homeUrl = m_url;

        // Native path only: isYouzanScoreMall was set before this check, so webView is configured
        // here just when the base setup ran.
        if (!isYouzanScoreMall) {
            /*  原生 */
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.requestFocus();
            webView.setWebViewClient(new HomeWebViewClientX5());
            webView.setWebChromeClient(new HomeWebChromeClientX5());

            flHomeWebview.addView(webView);
            // Without a parent column, columnRestrict keeps whatever the base fragment holds.
            if (parentColumn != null) {
                columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(parentColumn.accessType,
                        parentColumn.allowUserGroupID);
            }

            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
                // Exposes StoreJsInterface to page scripts as store_app, then creates the listener
                // its methods forward to.
                webView.addJavascriptInterface(new StoreJsInterface(), "store_app");
                initStorJsInterface();
            }

            // Allowed pages load now, but only on the current pager page or column. MaiLeJiFen
            // urls are first resolved through StringUtils.isMaiLeJiFenUrl, which answers via the
            // callback. A page that is not allowed clears the MaiLeJiFen flag and shows the
            // restriction layout.
            if (columnRestrict) {
                if (isMaiLeJiFenUrl || StringUtils.isMaiLeJiFenUrl(m_url)) {
                    isMaiLeJiFenUrl = true;
                    if (currentPositionInViewPager()) {
                        StringUtils.isMaiLeJiFenUrl(m_url, activity, false, maiLeJiFenUrlCallBackListener);
                    }
                } else {
                    if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                        webViewLoadUrl();
                    }
                }
            } else {
                isMaiLeJiFenUrl = false;
                showColumnRestrictError(true);
            }

            //未登录时通知html退出登录
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && !readApp.isLogins) {
                // Logged out under jrnsh, the page is told to log out so it does not keep a
                // previous session.
                loginOutToHtml();
            }
        }

        // Scrolling toolbars overlap the content, so the container is pushed down by 46dp plus the
        // status bar height.
        if (readApp.configBean.FenceSetting.isScroll) {
            flHomeWebview.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
        }

        // The tag mirrors the refresh layout's enabled state as a Boolean, so the scroll listener
        // can skip redundant setEnabled calls; it starts as true.
        if (webView != null && swipeRefreshWebview != null) {
            swipeRefreshWebview.setTag(true);
            swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // isRefreshing hides the centre spinner. Logged-in users reload the shown url,
                    // while logged-out MaiLeJiFen pages re-resolve homeUrl; in every case the
                    // indicator is stopped at once and the Youzan progress callback may restart
                    // it.
                    isRefreshing = true;
                    if (readApp.isLogins && !StringUtils.isEmpty(webView.getUrl())) {
                        //获取当前url，重新加载
                        webView.loadUrl(webView.getUrl(), WebViewUtils.getRefererHeader(webView.getUrl()));
                    } else if (!readApp.isLogins && isMaiLeJiFenUrl) {
                        StringUtils.isMaiLeJiFenUrl(homeUrl, activity, false, maiLeJiFenUrlCallBackListener);
                    }
                    swipeRefreshWebview.setRefreshing(false);
                }
            });
            //刷新颜色设置为主题颜色
            swipeRefreshWebview.setColorSchemeColors(Color.parseColor(themeData.themeColor), Color.parseColor(themeData.themeColor));
            //当前webVIew 滚动到顶部才能触发swipeRefreshWebview
            webView.setScrollViewListener(new ScrollWebViewX5.ScrollViewListener() {

                // Pull-to-refresh works only when the page is at the top. Scrolling from y 0 to
                // 120 disables it once, 120 to 300 changes nothing because the tag is already
                // false, and returning to 0 re-enables it.
                @Override
                public void onScrollChanged(WebView scrollWebView,
                                            int x, int y, int oldx, int oldy) {
                    Loger.i("onScrollChanged" , "onScrollChanged-ScrollWebView-y-"+y);

                    if (y == 0) {
                        if (!Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                            swipeRefreshWebview.setEnabled(true);
                            swipeRefreshWebview.setTag(true);
                        }
                    } else {
                        if (Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                            swipeRefreshWebview.setEnabled(false);
                            swipeRefreshWebview.setTag(false);
                        }
                    }
                }
            });
        }

        // Urls containing "rcb", and MaiLeJiFen pages, hide layout_content; showError(false)
        // applies the same rule when it restores the view.
        if (m_url.contains("rcb") || isMaiLeJiFenUrl) {
            layout_content.setVisibility(View.GONE);
        } else {
            layout_content.setVisibility(View.VISIBLE);
        }

        // Youzan pages hide share. Otherwise, inside HomeActivity with any bottom hump index,
        // layout_content gets a 20dp bottom margin.
        if (isYouZan || isYouzanScoreMall) {
            img_share.setVisibility(View.GONE);
        } else {
            img_share.setVisibility(View.VISIBLE);
            if (activity != null) {
                if (activity instanceof HomeActivity) {
                    boolean isShow = false;
                    isShow = ((HomeActivity) activity).bottomHumpIndexs.size() > 0;
                    if (isShow) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layout_content.getLayoutParams();
                        lp.bottomMargin = DisplayUtil.dip2px(mContext, 20);
                        layout_content.setLayoutParams(lp);
                    }
                }
            }
        }
    }

    /**
     * Receives the result of StringUtils.isMaiLeJiFenUrl. onStart clears m_url, marks the page as
     * MaiLeJiFen and, when logged out, clears loginFlag so onUserVisible does not open its own
     * login. onSuccess stores the url and loads it; because m_url was just set to "", an empty
     * result never loads. Failures are ignored.
     */
    CallBackListener maiLeJiFenUrlCallBackListener = new CallBackListener<String>() {
        @Override
        public void onStart() {
            m_url = "";
            isMaiLeJiFenUrl = true;
            //未登录时，等待脉乐积分的登录跳转
            if (!readApp.isLogins) {
                loginFlag = false;
            }
        }

        @Override
        public void onSuccess(String url) {
            m_url = "";
            if (!m_url.equals(url)) {
                m_url = url;
                MaiLeJiFenUrlGetSuccess = true;
                webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
            }
        }

        @Override
        public void onFail(String str) {
        }
    };

    /**
     * True once a native page finished with mInited set, or the Youzan browser reached 100%; it
     * guards the one-time loads in onUserVisible and the restriction click.
     */
    private boolean loaded = false;

    /**
     * Single load entry point. The Youzan path reloads m_url in its own browser. Plain pages load
     * m_url with a referer from the current page. MaiLeJiFen pages choose url_start and re-resolve
     * it through the callback rather than loading it directly.
     */
    private void webViewLoadUrl() {
        if (!isYouzanScoreMall) {
            if (isMaiLeJiFenUrl) {
                //mailejifen
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                //当前网址
                String url_now = webView.getUrl();
                //脉乐积分url
                String url = m_url;
                // Compared before m_url can fall back to homeUrl, so the check uses the url as it
                // was on entry: with m_url "" and some page shown it is false, and resolution goes
                // ahead.
                boolean m_url_url = url.equals(url_now);
                //当前是否是脉乐积分登录链接：是不用刷新
                //否则，刷新不同的连接
                if (readApp.isLogins && StringUtils.isEmpty(m_url)) {
                    m_url = homeUrl;
                }

                //刷新页面的url
                String url_start;
                // Logged in with no resolved url yet uses m_url (homeUrl if it had been cleared);
                // logged in with a resolved url re-resolves the page now shown; logged out always
                // starts from homeUrl.
                if (readApp.isLogins) {
                    if (!MaiLeJiFenUrlGetSuccess) {
                        //重新加载脉乐积分页面
                        url_start = m_url;
                    } else {
                        //主动加载脉乐积分页面
                        url_start = url_now;
                    }
                } else {
                    url_start = homeUrl;
                }

                // Skipped when the shown page already is m_url or this fragment is not the current
                // pager page.
                if (!m_url_url && currentPositionInViewPager()) {
                    StringUtils.isMaiLeJiFenUrl(url_start, activity, false, maiLeJiFenUrlCallBackListener);
                }

            } else {
                // Electronic book pages get a hardware layer before loading, as MaiLeJiFen pages
                // do above.
                if (isFxElecBookUrl) {
                    webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
                webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
            }
        } else {
            youZanWebViewBrowser.loadUrl(m_url, WebViewUtils.getRefererHeader(youZanWebViewBrowser.getUrl()));
        }
    }

    /**
     * False only when the parent is a NewsViewPagerFragment whose current position differs from
     * fragmentIndex: index 2 with the pager on 0 gives false, and a fragment with no parent, or
     * another parent type, gives true.
     */
    private boolean currentPositionInViewPager() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment != null && parentFragment instanceof NewsViewPagerFragment) {
            int currentPosition = ((NewsViewPagerFragment) parentFragment).getCurrentPosition();
            if (currentPosition != fragmentIndex) {
                return false;
            }
        }
        return true;
    }

    /**
     * Shows or hides the restriction layout. The text is hint2 only for a logged-in user who is
     * not allowed, and hint for everything else. The click listener is attached only on the
     * hidden-to-visible change, so repeated calls do not rebind it.
     */
    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            restrict_error_tv.setText(getResources().getString(
                    (!columnRestrict && readApp.isLogins) ? R.string.column_restrict_hint2
                            : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user who is not allowed gets no action. A logged-in user
                        // just hides the layout if the page is loaded, or hides it and loads when
                        // an account exists; anyone else is sent to one-key login in detail mode.
                        if (!columnRestrict && readApp.isLogins) {
                            return;
                        }
                        if (readApp.isLogins && loaded) {
                            showColumnRestrictError(false);
                        } else if (readApp.isLogins && getAccountInfo() != null) {
                            showColumnRestrictError(false);
                            webViewLoadUrl();
                        } else {
                            //一键快速登录
                            Bundle bundleLogin = new Bundle();
                            bundleLogin.putBoolean("isdetail", true);
                            new OneKeyLoginCommon(activity, mContext, bundleLogin);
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
     * Native pages get the same scroll bar style and focus in initViewsAndEvents.
     */
    private void initYouZanWebView() {
        youZanWebViewBrowser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        youZanWebViewBrowser.requestFocus();
    }

    private void syncYzUser() {
        getAccountInfo();
    }


    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * A login result (REQUEST_LOGIN) syncs the account on success and steps the Youzan browser
     * back otherwise. Any other request code is handed to the Youzan browser's file chooser when
     * that browser exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-0-");
        if (requestCode == REQUEST_LOGIN) {
            Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-1-");
            if (resultCode == Activity.RESULT_OK) {
                Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-2-");
                syncYzUser();
            } else {
                Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-3-");
                onWebViewBackPressed();
            }
        } else {
            Loger.i(TAG_LOG, TAG_LOG + "-youzan-onActivityResult-4-");
            //调用有赞的文件选择器
            if (youZanWebViewBrowser != null) {
                youZanWebViewBrowser.isReceiveFileForWebView(requestCode, data);
            }
        }
    }

    @Override
    public boolean stopSoftSpeed() {
        if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            return true;
        }
        return false;
    }

    /**
     * Uses youZanWebViewBrowser without a null check, so it must only be called on the Youzan
     * path; when pageGoBack reports false, goBack is still called, and the pageGoBack result is
     * returned.
     */
    public boolean onWebViewBackPressed() {
        //判断有赞WebView是否能后退到上一页
        boolean isCanGoBack = false;
        isCanGoBack = youZanWebViewBrowser.pageGoBack();

        Loger.i(TAG_LOG, TAG_LOG + "-onWebViewBackPressed-youzan-isCanGoBack-" + isCanGoBack);

        if (!isCanGoBack) {
            youZanWebViewBrowser.goBack();
        }
        return isCanGoBack;
    }

    /**
     * Calls the same pageGoBack as onWebViewBackPressed and likewise needs the Youzan browser.
     */
    public boolean webViewCanGoBack() {
        return youZanWebViewBrowser.pageGoBack();
    }

    public YouzanBrowser getYouZanWebViewBrowser() {
        return youZanWebViewBrowser;
    }

    /**
     * Releases webView through the base helper, passing no container, before the base class's own
     * destroy runs.
     */
    @Override
    public void onDestroy() {
        onDestroyWebViewX5(null, webView);
        super.onDestroy();
    }

    /**
     * WebViewClient
     */
    private class HomeWebViewClientX5 extends WebViewCustomClientX5 {

        /**
         * Gives the base client the application context plus the host activity, which the base
         * uses for any screens it opens.
         */
        private HomeWebViewClientX5() {
            super(ReaderApplication.getInstace().getApplicationContext(),
                    activity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }


        /**
         * Routes every navigation. The base method runs first, but its result is ignored. This
         * returns true, so the WebView does nothing itself, in every case but one: a normal url
         * tapped on a known hit type returns false and lets the WebView navigate.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);

            if (StringUtils.isBlank(url)) {
                return true;
            }
            // Urls whose extension is a downloadable file type are opened by an external
            // ACTION_VIEW handler instead of the page.
            if (!StringUtils.isBlank(url) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url))) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.toLowerCase().startsWith("jointopicdiscuss")) {
                if (!readApp.isLogins) {
                    //h5互动页面登录
                    new OneKeyLoginCommon(activity, mContext, null);
                } else {
                    if (url.contains("topicID")) {
                        Map<String, List<String>> map = LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(url);
                        List<String> beantypes = map.get("topicID");
                        Intent intenttopicID = new Intent();
                        intenttopicID.setClass(mContext, TopicPublishActivity.class);
                        intenttopicID.putExtra("topicid", beantypes.get(0).toString());
                        startActivity(intenttopicID);
                    }
                }
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {
                // Set before login opens, so onResume posts the user info when the login screen
                // returns; with an account already present the info is posted now.
                isLoginReturn = true;
                Account account = getAccountInfo();
                if (account == null) {
                    Bundle bundleLogin = new Bundle();
                    bundleLogin.putBoolean("isdetail", true);
                    new OneKeyLoginCommon(activity, mContext, bundleLogin);
                } else {
                    postUserInfoToHtml();
                }
            } else if (url.contains("goappreciate://")) {
                //赞赏
                if (ViewUtil.isFastDoubleClick()) {
                    return true;
                }
                // PayUtils reports back through payCallback because this fragment is passed as its
                // PayView.
                PayUtils payUtils = new PayUtils(activity, activity.findViewById(R.id.linkandadvdetail_ll), HomeWebViewFragment.this);
                payUtils.goToPay(url);
            } else if (StringUtils.isURL(url)) {
                //带xky_newpage=0的链接直接在当前webView中加载
                if (url.contains("xky_newpage=0")) {
                    // Links marked xky_newpage=0 stay in this WebView regardless of hit type.
                    webView.loadUrl(url, WebViewUtils.getRefererHeader(webView.getUrl()));
                    return true;
                }

                if (!StringUtils.isBlank(url)) {
                    // UNKNOWN_TYPE means the hit test found no link or image under the last touch,
                    // so the navigation is loaded in place; any known hit type returns false.
                    WebView.HitTestResult hit = view.getHitTestResult();
                    Loger.i(TAG_LOG, TAG_LOG + "-BaseFragment-hit-" + hit);

                    if (hit != null) {
                        int hitType = hit.getType();
                        Loger.i(TAG_LOG, TAG_LOG + "-BaseFragment-hitType-" + hitType);
                        //未知类型的点击在当前webView中加载
                        if (hitType == WebView.HitTestResult.UNKNOWN_TYPE) {
                            view.loadUrl(url, WebViewUtils.getRefererHeader(view.getUrl()));
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        // With no hit result the url is also loaded in place, with the current
                        // page as referer.
                        view.loadUrl(url, WebViewUtils.getRefererHeader(view.getUrl()));
                        return true;
                    }
                }

            } else if (!StringUtils.isBlank(url) && (url.startsWith("http") || url.startsWith("https"))) {
                // Catches http and https addresses that StringUtils.isURL rejected; any other
                // unmatched scheme is swallowed by the final return true.
                webView.loadUrl(url, WebViewUtils.getRefererHeader(webView.getUrl()));
            }
            return true;
        }

        /**
         * Every error shows the error layout, but only timeout, host lookup and connect errors set
         * mNetworkError, which is what keeps onPageFinished from clearing the error on the first
         * load.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            if (errorCode == WebViewClient.ERROR_TIMEOUT
                    || errorCode == WebViewClient.ERROR_HOST_LOOKUP
                    || errorCode == WebViewClient.ERROR_CONNECT) {
                mNetworkError = true;
            }
            Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Example: a first load that times out leaves mInited false, so the error stays. Once
            // mInited is true, later network errors are hidden again when the page finishes; only
            // a click on the error layout resets both flags.
            if (!mInited && mNetworkError == false) {
                mInited = true;
            }
            if (mInited) {
                showError(false);
                isRefreshing = false;
                loaded = true;
            } else {
                showError(true);
            }

            // The status bar height is converted to dp and added to a fixed bar height: with a
            // 24dp status bar the body padding is "110px" when the first tab shows the toolbar
            // header, and "70px" otherwise.
            int barHeight = DisplayUtil.px2dip(mContext, readApp.staBarHeight);
            if (readApp.configBean.FenceSetting.isScroll) {
                if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (barHeight + 86) + "px\"; void 0");
                } else {
                    webView.loadUrl("javascript:document.body.style.paddingTop=\"" + (barHeight + 46) + "px\"; void 0");
                }
            }
        }
    }

    /**
     * Progress callbacks for the native WebView: they drive the centre spinner and the back/close
     * buttons.
     */
    private class HomeWebChromeClientX5 extends WebViewCustomChromeClientX5 {


        public HomeWebChromeClientX5() {
            super(HomeWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress can arrive after the fragment has left its activity, when its views and
            // context can no longer be used.
            if (HomeWebViewFragment.this.isDetached() || HomeWebViewFragment.this.isRemoving() || !HomeWebViewFragment.this.isAdded() || mContext == null) {
                return;
            }
            if (newProgress == 100) {
                // 网页加载完成
                proNewslist.setVisibility(View.GONE);

                // Back and close appear only when the page has history and it is not an electronic
                // book page.
                if (!isFxElecBookUrl && view != null && view.canGoBack()) {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                    img_close.setVisibility(View.GONE);
                }
            } else {
                // 加载中
                proNewslist.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Slides the host toolbar and its container up 46dp when mCurrentY is below mFirstY, and back
     * to 0 otherwise. The app-wide isZoom records the hidden state, so a repeated swipe in the
     * same direction does not restart the toolbar animation. Example: mFirstY 500 and mCurrentY
     * 420 give -80, so hide; if isZoom is already true only the container animator is rebuilt.
     */
    private void animToolBar(int flag, int mCurrentY, int mFirstY) {
        if (null != homeToolbar) {
            if (null != mAnimator) {
                // A running toolbar animation is cancelled only when this swipe would move the
                // toolbar the other way.
                if (mAnimator.isRunning() && ((mCurrentY - mFirstY) < 0) != ReaderApplication.getInstace().isZoom) {
                    mAnimator.cancel();
                }
            }
            if (null != animator1) {
                if (animator1.isRunning()) {
                    animator1.cancel();
                }
            }
            if (null != anim) {
                if (anim.isRunning()) {
                    anim.cancel();
                }
            }

            /**
             * 上滑隐藏，下滑显示
             */
            if ((mCurrentY - mFirstY) < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
                    ViewGroup.LayoutParams lp = toolbar_top_v1.getLayoutParams();

                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // After hiding, the top spacer becomes visible and, on API 23 and up,
                            // the status bar switches to dark icons.
                            toolbar_top_v0.setVisibility(View.VISIBLE);
                            if (VersionJudgeUtils.API23()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });

                }
            } else {
                ViewGroup.LayoutParams lp = toolbar_top_v1.getLayoutParams();
                if (ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            toolbar_top_v0.setVisibility(View.GONE);
                            if (VersionJudgeUtils.API16()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }

            // Started only when the direction disagrees with the isZoom state from before this
            // call; isZoom is updated just below, after this check.
            if (mAnimator != null && ((mCurrentY - mFirstY) < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }

            // The container always animates from its current offset, whether or not the toolbar
            // animation ran.
            if ((mCurrentY - mFirstY) < 0) {
                ReaderApplication.getInstace().isZoom = true;
                //上层区域
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
            } else {
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }

            if (animator1 != null) {
                animator1.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                animator1.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                animator1.start();
            }
        }
    }

    /**
     * Toggles between the error layout and the web container, and does nothing once the fragment
     * is detached or removing. Each change is posted to its own view's queue with no delay, so it
     * runs on the UI thread after the current callback and in the order posted. When the error is
     * hidden, layout_content returns only under the same "rcb"/MaiLeJiFen rule used in
     * initViewsAndEvents.
     */
    public void showError(final boolean isShowError) {
        Loger.i(TAG_LOG, TAG_LOG + "-showError-isShowError-" + isShowError);
        if (isDetached() || !isAdded() || isRemoving()) {
            return;
        }
        if (isShowError) {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.VISIBLE);
                }
            }, 0);
            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.GONE);
                }
            }, 0);
            layout_content.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layout_content.setVisibility(View.GONE);
                }
            }, 0);
        } else {
            layoutError.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(View.GONE);
                }
            }, 0);
            flHomeWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    flHomeWebview.setVisibility(View.VISIBLE);
                }
            }, 0);
            if (!m_url.contains("rcb") && !isMaiLeJiFenUrl) {
                layout_content.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_content.setVisibility(View.VISIBLE);
                    }
                }, 0);
            }

        }
    }

    /**
     * Click handler bound to the close, error, share and back views.
     */
    @OnClick({R.id.img_close, R.id.layoutError,
            R.id.img_share, R.id.imgbtn_webview_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                // Rebuilds instead of navigating back: the host activity destroys the current
                // WebView, the base initViewsAndEvents makes a new one, this fragment's clients
                // are reattached and m_url reloads, so history is dropped. Nothing happens when
                // the host is not a BaseActivity.
                if (!isYouzanScoreMall) {
                    if (activity != null && activity instanceof BaseActivity) {
                        //销毁当前webView后重建
                        ((BaseActivity) activity).onDestroyWebViewX5(flHomeWebview, webView);

                        super.initViewsAndEvents();
                        webView.setWebViewClient(new HomeWebViewClientX5());
                        webView.setWebChromeClient(new HomeWebChromeClientX5());

                        flHomeWebview.addView(webView);
                        webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
                    }
                } else {
                    youZanWebViewBrowser.loadUrl(m_url);
                }

                break;

            case R.id.layoutError:
                // Retry: clearing mNetworkError and mInited lets the next onPageFinished decide
                // the error state again. The container's INVISIBLE post runs after showError's
                // VISIBLE post, so it stays hidden until onPageFinished shows it again.
                if (ViewUtil.isFastDoubleClick())
                    return;
                showError(false);
                mNetworkError = false;
                mInited = false;
                isRefreshing = true;

                layoutError.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutError.setVisibility(View.GONE);
                    }
                }, 0);

                flHomeWebview.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        flHomeWebview.setVisibility(View.INVISIBLE);
                    }
                }, 0);

                webViewLoadUrl();
                break;
            case R.id.img_share:
                // share_abs_content_priority 0 prefers the column description over the configured
                // text; any other value prefers the configured text. Example: priority 0 with a
                // blank description and configured text "X" gives "X".
                String shareAbstract = "";
                String content = description;
                String content_webXKY_share_abs_content = readApp.configBean.ShareSetting.link_share_content;
                int share_abs_content_priority = readApp.configBean.ShareSetting.share_abs_content_priority;
                if (share_abs_content_priority == 0) {
                    if (!StringUtils.isBlank(content)) {
                        shareAbstract = content;
                    } else {
                        shareAbstract = content_webXKY_share_abs_content;
                    }
                } else {
                    if (!StringUtils.isBlank(content_webXKY_share_abs_content)) {
                        shareAbstract = content_webXKY_share_abs_content;
                    } else {
                        shareAbstract = content;
                    }
                }

                //webView分享
                ShareAndBusnessUtils.getInstance(mContext).setBusnessParames("", "", "0", "3");

                // The dialog is built only with a column name and a url; the column id is -1
                // without a parent column.
                if (!StringUtils.isBlank(columnName) && !StringUtils.isBlank(m_url)) {

                    NewShareAlertDialogRecyclerview shareAlertDialog = null;

                    shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, columnName, parentColumn != null ? parentColumn.columnId : -1, columnName, shareAbstract, "0", "-1",
                            "", m_url, theParentColumnId + "", theParentColumnId + "", null, null);

                    shareAlertDialog.createDialog(activity, false);
                    shareAlertDialog.setCustomReportTargetType("4");
                    shareAlertDialog.hidesharePoster();
                    shareAlertDialog.hideReportButton();

                    shareAlertDialog.show();
                }
                break;
            case R.id.imgbtn_webview_back:

                // Steps back only when history exists, in whichever browser this page uses.
                if (!isYouzanScoreMall) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                } else {
                    if (youZanWebViewBrowser.canGoBack()) {
                        youZanWebViewBrowser.goBack();
                    }
                }
                break;
        }
    }

    /**
     * Only value reaches the page, wrapped in single quotes as the argument of appreciateResult;
     * the boolean result is not passed.
     */
    @Override
    public void payCallback(boolean result, String value) {
        Loger.e("newsdetail onWxPayResult:", value);
        if (null != webView) {
            webView.loadUrl("javascript: appreciateResult('" + value + "')", WebViewUtils.getRefererHeader(webView.getUrl()));
        }
    }

    /**
     * Forwards store_app calls to HomeActivity or HomeActivityNew; under any other host, title and
     * bottom-column calls do nothing.
     */
    private void initStorJsInterface() {
        storeListener = new StoreListener() {
            @Override
            public void setTitleVisiable(WebView webView, boolean b, String title) {
                Loger.e("store", "setTitleVisiable");
                if (isHomeActivity()) {
                    ((HomeActivity) activity).setCurrentColumnName(webView, b, title);
                } else if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).setCurrentColumnName(webView, b, title);
                }
            }

            @Override
            public void setBottomColumnsVisiable(WebView webView, boolean b) {
                Loger.e("store", "setBottomColumnsVisiable");
                if (isHomeActivity()) {
                    ((HomeActivity) activity).setBottomColumnShowOrHide(b);
                } else if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).setBottomColumnShowOrHide(b);
                }
            }

            @Override
            public void windowsBack(WebView webView) {

            }

            // Home activities switch to tab 0. Any other host posts a sticky
            // StoreCheckColumnMessageEvent, which stays available to subscribers that register
            // later, and then finishes itself.
            @Override
            public void webviewGoBack(WebView webView) {
                Loger.e("store", "webviewGoBack");
                if (isHomeActivity()) {
                    ((HomeActivity) activity).goToHome(0);
                } else if (activity instanceof HomeActivityNew) {
                    ((HomeActivityNew) activity).goToHome(0);
                } else {
                    EventBus.getDefault().postSticky(new MessageEvent.StoreCheckColumnMessageEvent(true));
                    activity.finish();
                }
            }

            // Answers the page with 'true' only when logged in and an account is stored; otherwise
            // 'false'.
            @Override
            public void checkIsLogin(WebView webView) {
                Loger.e("store", "checkIsLogin");
                if (readApp.isLogins && getAccount() != null) {
                    webView.loadUrl("javascript: checkIsLogin('" + "true" + "')", WebViewUtils.getRefererHeader(webView.getUrl()));
                } else {
                    webView.loadUrl("javascript: checkIsLogin('" + "false" + "')", WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            }

            // Both title and shareUrl are required; otherwise no dialog is shown.
            @Override
            public void showShareDialog(String title, String shareUrl, String shareAbstract, String sharePic) {
                NewShareAlertDialogRecyclerview shareAlertDialog = null;
                if (!StringUtils.isBlank(title) && !StringUtils.isBlank(shareUrl)) {

                    shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, title, parentColumn != null ? parentColumn.columnId : -1, columnName, shareAbstract, "0", "-1",
                            sharePic, shareUrl, theParentColumnId + "", theParentColumnId + "", null, null);

                    shareAlertDialog.createDialog(activity, false);
                    shareAlertDialog.setCustomReportTargetType("4");
                    shareAlertDialog.hidesharePoster();
                    shareAlertDialog.hideReportButton();

                    shareAlertDialog.show();
                }
            }
        };
    }

    /**
     * Acts only inside HomeActivity on a real tab change. Entering the store tab reloads m_url on
     * native non-MaiLeJiFen pages; every other switch loads about:blank on native pages, so the
     * store page restarts fresh each time it is entered. Youzan pages are left untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(MessageEvent.HomeBottomColumnSwitch event) {
        if (!isHomeActivity() || event.lastIndex == event.newIndex) {
            return;
        }
        if (activity != null && activity instanceof HomeActivity) {

            if (!isYouzanScoreMall && event.newIndex == ((HomeActivity) activity).storePageIndex && !isMaiLeJiFenUrl) {
                //加载首页
                webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
            } else {
                //退出
                if (!isYouzanScoreMall) {
                    webView.loadUrl("about:blank");
                }
            }
        }
    }

    /**
     * True only for HomeActivity; HomeActivityNew hosts are checked separately wherever needed.
     */
    public boolean isHomeActivity() {
        return activity != null && activity instanceof HomeActivity;
    }

    /**
     * 登录退出
     *
     * @param loginout
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(MessageEvent.LoginOutInfoMessageEvent loginout) {
        // The sticky event is removed first so it is handled once and not redelivered to later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(loginout);

        loginOutToHtml();
    }

    /**
     * Acts when there is no account or the user is not logged in: loginFlag is reset so the
     * MaiLeJiFen login can open again, and the page's userLogout runs on the UI thread with the
     * cached user id.
     */
    private void loginOutToHtml() {
        Account account = getAccountInfo();
        if (account == null || !readApp.isLogins) {
            loginFlag = true;
            activity.runOnUiThread(new Runnable() {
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
     * html提供给javascript可访问的方法
     */
    public class StoreJsInterface {

        /**
         * The WebView calls bridge methods on a thread of its own, so each method posts to webView
         * before touching the listener or any view. Every method is a no-op on the Youzan path or
         * before storeListener exists.
         */
        @JavascriptInterface
        public void setTitleVisiable(boolean b, String title) {
            if (!isYouzanScoreMall && storeListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListener.setTitleVisiable(webView, b, title);
                    }
                });
            }
        }

        @JavascriptInterface
        public void setBottomColumnsVisiable(boolean b) {
            if (!isYouzanScoreMall && storeListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListener.setBottomColumnsVisiable(webView, b);
                    }
                });
            }
        }

        @JavascriptInterface
        public void webviewGoBack() {
            if (!isYouzanScoreMall && storeListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListener.webviewGoBack(webView);
                    }
                });
            }
        }

        @JavascriptInterface
        public void checkIsLogin() {
            if (!isYouzanScoreMall && storeListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListener.checkIsLogin(webView);
                    }
                });
            }
        }

        @JavascriptInterface
        public void showShareDialog(String title, String shareUrl, String shareAbstract, String sharePic) {
            if (!isYouzanScoreMall && storeListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        storeListener.showShareDialog(title, shareUrl, shareAbstract, sharePic);
                    }
                });
            }
        }
    }

    /**
     * Progress handling for the Youzan browser. At 100% it marks the page loaded, updates the
     * back/close buttons and stops the swipe indicator. Below 100% it shows the spinner and turns
     * the swipe indicator on only during a user refresh that is not already animating.
     */
    private class HomeYouZanWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Stops when fragmentIsExist reports false, so the views below are not touched.
            if (!fragmentIsExist()) {
                return;
            }

            if (newProgress == 100) {
                // 网页加载完成
                loaded = true;
                loadedSuccessData = true;
                proNewslist.setVisibility(View.GONE);

                if (!isFxElecBookUrl && view != null && view.canGoBack()) {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                    img_close.setVisibility(View.GONE);
                }
                if (swipeRefreshWebview != null) {
                    swipeRefreshWebview.setRefreshing(false);
                }

            } else {
                // 加载中
                proNewslist.setVisibility(View.VISIBLE);
                if (swipeRefreshWebview != null && !swipeRefreshWebview.isRefreshing() && isRefreshing) {
                    swipeRefreshWebview.setRefreshing(true);
                }
            }
        }
    }
}
