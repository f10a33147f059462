/*
 * Hosts a points-mall web page inside a home tab, using the base class's webView. It builds the
 * page URL from bundle extras plus uid, sid and device values from TokenUtils. It loads the page
 * once the column access check passes, and reloads it on visibility, resume, pull-to-refresh,
 * error retry and a sticky login event. A custom WebViewClient intercepts "checkuserlogin" and
 * link clicks, and a chrome client drives the loading indicator and back button from progress. A
 * JavaScript bridge named duiba_app forwards login, copy-code and credit-refresh calls to the
 * static CreditActivity.creditsListener that initCreditsListener installs. When scroll hiding is
 * enabled, vertical drags on the page slide the home toolbar and its container, and
 * ReaderApplication's shared isZoom flag records whether they are hidden.
 */
package com.evmeto.news.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.WebViewBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewCustomChromeClientX5;
import com.evmeto.news.common.WebViewCustomClientX5;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.jifenMall.CreditPresenterIml;
import com.evmeto.news.jifenMall.CreditView;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.ScrollWebViewX5;
import com.evmeto.news.widget.materialdialogs.DialogAction;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 积分商城首页
 */
public class HomeScoreMallFragment extends WebViewBaseFragment implements CreditView {

    @BindView(R.id.fl_home_webview)
    FrameLayout flHomeWebview;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.swiperefresh_webview)
    SwipeRefreshLayout swipeRefreshWebview;
    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;
    @BindView(R.id.pro_newslist)
    AVLoadingIndicatorView proNewslist;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    /**
     * onPageFinished clears this after the first finished page and then reloads getUrl() once.
     */
    public boolean isFirst = true;
    /**
     * Latches true on the first finished page that had no network error. While it stays false,
     * onPageFinished keeps the error layout shown. The retry click resets it.
     */
    private boolean mInited = false;
    /**
     * Set by onReceivedError for three specific error codes. While true, mInited cannot latch, so
     * every finished page shows the error layout until the retry click clears the flag.
     */
    private boolean mNetworkError = false;

    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;
    ValueAnimator anim;
    Column parentColumn;
    /**
     * Tells shouldOverrideUrlLoading whether to open login right away. When false, the request is
     * deferred through isShowLogin to the next onUserVisible.
     */
    public boolean isShow = false;
    public boolean isShowLogin = false;//判断是否进入登录
    /**
     * Cleared when the page itself starts a login. While false, onUserInvisible leaves isShow set
     * to true.
     */
    public boolean isIntentLogin = true;
    /**
     * For vote-topic pages this is the extra URL with device and uid appended. For all other pages
     * it holds getUrl()'s result.
     */
    private String m_url;
    private int theParentColumnId = 0;
    /**
     * Passed to startActivityForResult when a dbnewopen link opens CreditActivity.
     */
    private int RequestCode = 100;
    protected Boolean ifRefresh = true;
    /**
     * True from a pull-to-refresh until the next page finishes successfully. It suppresses
     * showLoading's indicator and lets onProgressChanged turn the swipe spinner on.
     */
    private boolean isRefreshing = false;//表示是否正在刷新
    /**
     * True while progress is below 100. The back button ignores taps while it is set.
     */
    private boolean isLoading = false;
    /**
     * Set at 100 percent progress. For access-restricted columns it stops onUserVisible and the
     * restriction layout from loading the page again.
     */
    private boolean loadedData = false;
    Toolbar homeToolbar;
    /**
     * The scroll-hiding touch listener is attached only when this is 0.
     */
    int currentIndex = 0;
    View toolHeaderLine, toolbar_top_v0, toolbar_top_v1;
    LinearLayout layout_toolbar_container, logo_search_custom_column_layout;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    public boolean isHome;
    boolean isHomeScroll;
    String columnName;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    /**
     * The framework re-creates fragments through a public no-argument constructor. On that path
     * homeToolbar stays null, so the touch handler and animToolBar do nothing.
     */
    public HomeScoreMallFragment() {
    }

    /**
     * The toolbar views are stored only when homeToolbar is non-null. Otherwise every one of them
     * stays null and currentIndex stays 0.
     */
    public HomeScoreMallFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1,
                                 LinearLayout logo_search_custom_column_layout, View toolHeaderLine,
                                 int currentIndex, View toolbar_top_v0) {
        if (homeToolbar != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }

    /**
     * Builds m_url from the extras. For example, "…/voteTopicDetail?id=5" becomes
     * "…/voteTopicDetail?id=5&xky_deviceid=D&uid=U", and a URL without '?' gets '?' before
     * xky_deviceid instead. Any exception, such as one from a null bundle, is printed, and the
     * fields not yet read keep their defaults.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            isHome = extras.getBoolean("isHome", false);
            m_url = extras.getString("url");
            parentColumn = (Column) extras.getSerializable("Column");
            columnName = extras.getString("columnName");
            isHomeScroll = extras.getBoolean("isHomeScroll", false);
            if (m_url != null && m_url.contains("voteTopicDetail")) {
                HashMap<String, String> mapRequest = TokenUtils.getRequestHeadersAndParams();
                if (m_url.contains("?"))
                    m_url = m_url + "&xky_deviceid=" + mapRequest.get("deviceID") +
                            "&uid=" + mapRequest.get("uid");
                else
                    m_url = m_url + "?xky_deviceid=" + mapRequest.get("deviceID") +
                            "&uid=" + mapRequest.get("uid");
            } else {
                m_url = getUrl();
            }
            // A missing thisAttID gives 0, and that value later goes into the share dialogs as a
            // string.
            theParentColumnId = extras.containsKey("thisAttID") ? extras.getInt("thisAttID") : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_webview_fragment;
    }

    /**
     * During a pull-to-refresh the swipe spinner already shows progress, so the centre indicator
     * stays hidden. Its colour is grey when themeGray is 1 and the theme colour otherwise.
     */
    @Override
    public void showLoading() {
        if (!isRefreshing) {
            if (themeData.themeGray == 1) {
                proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
            }
            proNewslist.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    /**
     * Each of the presenter's error callbacks only hides the indicator. The error layout is driven
     * by the WebViewClient instead.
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

    @Override
    protected void onUserInvisible() {
        if (isIntentLogin) {
            isShow = false;
        }
    }

    /**
     * First handles a login deferred by shouldOverrideUrlLoading, opening login only if there is
     * still no account. Then it repeats the column access check on every visibility.
     */
    @Override
    protected void onUserVisible() {
        isShow = true;
        if (isShowLogin) {
            if (getAccount() == null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isMallCredit", true);
                new OneKeyLoginCommon(activity, mContext, bundle);
            }
            isShowLogin = false;
        }
        // A non-zero accessType triggers the user-group check. A true result from
        // checkColumnContainUserGroupID lets the page load, and a false one shows the restriction
        // layout.
        if (parentColumn != null && parentColumn.accessType != 0) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    // For restricted columns the page is loaded only once per successful load,
                    // tracked by loadedData, and only when this fragment is in the current column.
                    if (!loadedData && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                        webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            // Unrestricted columns reload the page every time the fragment becomes visible in the
            // current column.
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
            }
        }
    }

    @Override
    protected void onFirstUserVisible() {
        if (isHome) {
            isShow = true;
        }
    }

    /**
     * ifRefreshWebView consumes a one-shot cache flag, so a requested reload happens on only one
     * resume. The JavaScript call that follows runs on every resume and invokes the page's
     * onDBNewOpenBack hook only if the page defines it, for example after returning from
     * CreditActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (ifRefreshWebView()) {
            isRefreshing = false;
            webView.loadUrl(getUrl(), WebViewUtils.getRefererHeader(webView.getUrl()));
        }
        Loger.i("HomeWebViewFragment", "HomeWebViewFragment-onResume-0");
        webView.loadUrl("javascript:if(window.onDBNewOpenBack){onDBNewOpenBack()}", WebViewUtils.getRefererHeader(webView.getUrl()));
    }

    @Override
    public boolean stopSoftSpeed() {
        return true;
    }

    /**
     * Wires the web view, loads the page if access allows it, and installs pull-to-refresh and
     * scroll gating. The isRegistered check is needed because EventBus throws when the same
     * subscriber registers twice.
     */
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        img_close.setVisibility(View.GONE);
        webView.setWebViewClient(new HomeWebViewClient(mContext, activity));
        // Pages call the CreditJsInterface methods through the JavaScript object name duiba_app.
        webView.addJavascriptInterface(new CreditJsInterface(), "duiba_app");
        webView.setWebChromeClient(new HomeWebChromeClientX5());
        flHomeWebview.addView(webView);
        creditPresenterIml = new CreditPresenterIml(HomeScoreMallFragment.this);
        creditPresenterIml.initialized();
        // Touch-driven toolbar hiding needs all of these: the isHomeScroll extra, the scroll
        // setting, the first tab, and the toolbar-header setting equal to "1".
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                // The listener returns false, so the WebView still receives every event and
                // scrolls normally.
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if (homeToolbar != null) {
                            /**
                             * 当前的Y坐标与上一次的Y坐标的差值，确定上拉下滑的距离
                             */

                            float curY = motionEvent.getY();
                            float deltaY = homeToolbar.getTranslationY() + (curY - mLastY);

                            /**
                             * 滑动距离判断依据
                             */
                            int mTouchSlop = 20;
                            int mTouchSlopX = 20;

                            /**
                             * 隐藏显示动画标识
                             */
                            boolean mShow = false;

                            /**
                             * 标识上拉下滑
                             */
                            int flag = 0;


                            switch (motionEvent.getAction()) {
                                // A new gesture resets the y baselines to the touch point. The x
                                // baseline keeps the last move's x value.
                                case MotionEvent.ACTION_DOWN: {
                                    mFirstX = (int) motionEvent.getX();
                                    mFirstY = (int) motionEvent.getY();
                                    mLastY = mFirstY;
                                    mLastDeltaY = mFirstY;
                                    break;
                                }
                                // Example: previous move at y=500 and this move at y=470 with x
                                // unchanged gives |470−500|=30, which is over 20, so
                                // animToolBar(0, 470, 500) sees a negative difference and hides
                                // the toolbar. Because baselines advance on every move, a slow
                                // drag of 15 px per event never triggers.
                                case MotionEvent.ACTION_MOVE: {
                                    mCurrentY = (int) motionEvent.getY();
                                    mCurrentX = (int) motionEvent.getX();
                                    float dy = curY - mLastY;
                                    Log.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));

                                    float movedTranslationY = homeToolbar.getTranslationY() + dy;

                                    if (Math.abs(mCurrentX - mLastDeltaX) < mTouchSlopX)//X轴移动小于阈值
                                    {
                                        if (Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop) {
                                            if (!mShow) {
                                                flag = 0;
                                                //根据滑动方向隐藏或显示Toolbar
                                                animToolBar(flag, mCurrentY, mLastDeltaY);
                                            }
                                        }
                                    }
                                    mLastY = curY;
                                    mLastDeltaY = mCurrentY;
                                    mLastDeltaX = mCurrentX;
                                    break;
                                }
                                case MotionEvent.ACTION_UP: {
                                    Log.d("xinwa", "Action_up");
                                    break;
                                }
                            }
                        }
                        return false;
                    }
                });
            } else {
                // Without touch hiding, the web frame is padded by 46 dp plus the status-bar
                // height, so the page starts below the toolbar area.
                flHomeWebview.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }
        }
        // If parentColumn is null, columnRestrict keeps the value it already had from the base
        // class.
        if (parentColumn != null) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
        }
        if (columnRestrict) {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
            }
        } else {
            showColumnRestrictError(true);
        }
        initCreditsListener();
        swipeRefreshWebview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefreshing = true;
                webView.loadUrl(getUrl(), WebViewUtils.getRefererHeader(webView.getUrl()));
            }
        });
        // The tag mirrors the enabled state, so setEnabled is called only when the page crosses
        // between the top and any other position. It starts at true to match the enabled layout.
        swipeRefreshWebview.setTag(true);
        webView.setScrollViewListener(new ScrollWebViewX5.ScrollViewListener() {
            @Override
            public void onScrollChanged(WebView scrollView,
                                        int x, int y, int oldx, int oldy) {
                Loger.i(TAG_LOG, TAG_LOG + "-ScrollWebView-y-" + y);
                // Pull-to-refresh is enabled only at y == 0, so dragging down inside a scrolled
                // page scrolls the page instead of refreshing.
                if (y == 0) {//滚动到顶端时允许下拉刷新
                    if (!Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                        swipeRefreshWebview.setEnabled(true);
                        swipeRefreshWebview.setTag(true);
                    }
                } else {//不在顶端时禁止下拉刷新
                    if (Boolean.valueOf(swipeRefreshWebview.getTag().toString())) {
                        swipeRefreshWebview.setEnabled(false);
                        swipeRefreshWebview.setTag(false);
                    }
                }
            }
        });
        swipeRefreshWebview.setColorSchemeColors(Color.parseColor(themeData.themeColor), Color.parseColor(themeData.themeColor));
    }

    /**
     * Shows or hides the restriction layout. The first hint appears when access passed or the user
     * is logged out; the second appears when a logged-in user fails the group check. The click
     * listener is attached only when the layout switches to visible.
     */
    private void showColumnRestrictError(boolean isShow) {
        if (isShow) {
            restrict_error_tv.setText(getResources().getString(columnRestrict || !readApp.isLogins ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user who failed the group check gets no click action at all.
                        if (columnRestrict || !readApp.isLogins) {
                            if (readApp.isLogins && loadedData) {//已登录已经成功加载获取对应数据，不需要再获取数据
                                showColumnRestrictError(false);
                            } else if (readApp.isLogins && getAccountInfo() != null) {//已登录但尚未加载数据
                                showColumnRestrictError(false);
                                webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
                            } else {//用户未登录去登录
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginCommon(activity, mContext, bundle);
                            }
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
     * 开始动画
     *
     * @param flag 标记上拉下拉
     */
    private void animToolBar(int flag, int mCurrentY, int mFirstY) {
        if (homeToolbar == null) return;
        Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mFirstY);
        // The running toolbar animation is cancelled only when the requested direction differs
        // from the current isZoom state. The container and value animators are always cancelled.
        if (mAnimator != null && mAnimator.isRunning() && ((mCurrentY - mFirstY) < 0) != ReaderApplication.getInstace().isZoom) {
            mAnimator.cancel();
        }
        if (animator1 != null && animator1.isRunning()) {
            animator1.cancel();
        }
        if (anim != null && anim.isRunning()) {
            anim.cancel();
        }
        if ((mCurrentY - mFirstY) < 0) {
            if (!ReaderApplication.getInstace().isZoom) {
                // Slides the toolbar up by 46 dp. When that finishes, the top placeholder view
                // appears and, on API 23 and later, dark status-bar icons are requested.
                mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
                toolbar_top_v1.getLayoutParams();
                mAnimator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        toolbar_top_v0.setVisibility(View.VISIBLE);
                        if (VersionJudgeUtils.API23())
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                });
            }
        } else {
            toolbar_top_v1.getLayoutParams();
            if (ReaderApplication.getInstace().isZoom) {
                // Slides the toolbar back to 0. setSystemUiVisibility replaces the whole flag set,
                // so LAYOUT_STABLE here also drops the light-status-bar flag set on hide.
                mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
                mAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        toolbar_top_v0.setVisibility(View.GONE);
                        if (VersionJudgeUtils.API16())
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    }
                });
            }
        }
        if (mAnimator != null && ((mCurrentY - mFirstY) < 0) != ReaderApplication.getInstace().isZoom) {
            //设置动画时长
            mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
            mAnimator.start();
            mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }
        // The container is re-animated toward its target on every triggering move, even when its
        // state is unchanged.
        if ((mCurrentY - mFirstY) < 0) {
            ReaderApplication.getInstace().isZoom = true;
            animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(),
                    -DisplayUtil.dip2px(mContext, 46));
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

    @Override
    public void onStop() {
        super.onStop();
        swipeRefreshWebview.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);

    }

    public void getMalllUrlInfo() {

    }

    @Override
    public void getHomeMallUrl(String url) {

    }

    /**
     * The event is sticky, so one posted before registration is delivered when initViewsAndEvents
     * registers. Removing it after the reload stops it from replaying. When webView is null it
     * returns first, and the event stays stored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void refreshLoginInfo(MessageEvent.JiFenMallMessageEvent event) {
        Loger.i(TAG_LOG, TAG_LOG + "-refreshLoginInfo-0:" + event.redirectUrl);
        if (webView == null) {
            return;
        }
        webView.loadUrl(getUrl(), WebViewUtils.getRefererHeader(webView.getUrl()));
        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Adds identity parameters to m_url. An empty m_url falls back to a login endpoint carrying
     * sid and uid. Example: "…/p?a=1&uid=0" loses "&uid=0", gains "&uid=U", then gains
     * "&xkydeviceid=D". A URL that already contains a non-zero uid is left alone. The device
     * parameter is added only when "xkydeviceid=" is absent.
     */
    public String getUrl() {
        String urlTarget = m_url;
        HashMap<String, String> mapRequest = TokenUtils.getRequestHeadersAndParams();
        String uid = mapRequest.get("uid");
        String sid = mapRequest.get("sid");
        if (StringUtils.isEmpty(urlTarget)) {
            urlTarget = "https://api.example/api/duibaLogin?sid=" + sid + "&uid=" + uid;
        }
        if (urlTarget.contains("uid") && !urlTarget.contains("uid=0")) {

        } else {
            urlTarget = urlTarget.replace("&uid=0", "");
            urlTarget = urlTarget + "&uid=" + uid;
        }
        if (!urlTarget.contains("xkydeviceid=")) {
            urlTarget = urlTarget + "&xkydeviceid=" + mapRequest.get("deviceID");
        }
        return urlTarget;
    }

    /**
     * Reads the one-shot flag and removes it whatever its value. Only the exact string "1"
     * requests a reload.
     */
    private boolean ifRefreshWebView() {
        String isRefresh = mCache.getAsString("score_mall_url_refresh");
        Loger.i(TAG_LOG, TAG_LOG + "-ifRefreshWebView-isRefresh-" + isRefresh);
        mCache.remove("score_mall_url_refresh");
        if (!StringUtils.isBlank(isRefresh) && isRefresh.equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * Detaching the presenter and unregistering here stops further presenter and EventBus calls
     * into the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (creditPresenterIml != null) {
            creditPresenterIml.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 向js传递用户信息
     */
    public void postUserInfoToHtml() {
        final Account account = getAccountInfo();
        if (account != null && WebViewUtils.isTrustedPage(webView.getUrl(), m_url)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String password = Account.getAesToMd5Pwd(mContext);
                    String url = "javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, password)) + ")";
                    webView.loadUrl(url, WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            });
        }
    }


    /**
     * Switches between the error layout and the web frame. With the grey theme, saturation 0 turns
     * the error image to grayscale, and the filter is not removed when the error layout is hidden.
     */
    public void showError(boolean show) {
        if (show) {
            layoutError.setVisibility(View.VISIBLE);
            if (errorIv != null && themeData.themeGray == 1) {
                //彩色转黑白
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter);
            }
            flHomeWebview.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Touch-tracking state for the scroll-hiding listener. mLastY holds the previous raw y, and
     * mLastDeltaY and mLastDeltaX hold the previous move's integer coordinates.
     */
    private ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;
    int mCurrentX;
    int mCurrentY;
    int mFirstY;
    int mFirstX;
    private float mStartY = 0;
    private float mLastY = 0;
    int mLastDeltaY = 0;
    int mLastDeltaX = 0;

    /**
     * Share picks the abstract by priority. With priority 0 it uses the column name, or the
     * configured content if the name is blank. With any other priority it uses the configured
     * content, or the column name if that is blank. The dialog opens only when both columnName and
     * m_url are non-blank.
     */
    @OnClick({R.id.img_share, R.id.imgbtn_webview_back, R.id.layout_error})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_share:
                String share_Img = "";
                String shareFrom = columnName;
                String localCustomShareContent = readApp.configBean.ShareSetting.link_share_content;
                int sharePri = readApp.configBean.ShareSetting.share_abs_content_priority;
                String shareAbstract;
                if (sharePri == 0) {
                    if (!StringUtils.isBlank(shareFrom)) {
                        shareAbstract = shareFrom;
                    } else {
                        shareAbstract = localCustomShareContent;
                    }
                } else if (!StringUtils.isBlank(localCustomShareContent)) {
                    shareAbstract = localCustomShareContent;
                } else {
                    shareAbstract = shareFrom;
                }
                ShareAndBusnessUtils shareAndBusnessUtils = ShareAndBusnessUtils.getInstance(mContext);
                shareAndBusnessUtils.setBusnessParames("", "", "0", "3");
                if (!StringUtils.isBlank(columnName) && !StringUtils.isBlank(m_url)) {
                    NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(mContext, columnName, -1, columnName,
                            shareAbstract, "0", "-1", share_Img, m_url, theParentColumnId + "", theParentColumnId + "", null, null);
                    dialog.createDialog(activity, false);
                    dialog.setCustomReportTargetType("4");
                    dialog.hidesharePoster();
                    dialog.hideReportButton();
                    dialog.show();
                }
                break;
            // Back navigation is ignored while a page is loading. With no history the button is
            // kept visible.
            case R.id.imgbtn_webview_back:
                if (webView.canGoBack()) {
                    if (!isLoading) {
                        webView.goBack();
                    }
                } else {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                }
                break;

            // Retry ignores fast double taps. It resets both error flags so the next
            // onPageFinished can latch mInited and hide the error layout.
            case R.id.layout_error:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                showError(false);
                mNetworkError = false;
                mInited = false;
                webView.loadUrl(getUrl(), WebViewUtils.getRefererHeader(webView.getUrl()));
                break;

        }
    }

    private class HomeWebViewClient extends WebViewCustomClientX5 {

        public HomeWebViewClient(Context context, Activity activity) {
            super(context, activity);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returning true means the WebView never navigates by itself, so every accepted URL is
         * loaded explicitly with a referer header.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //判断是 电商券免登陆的url
            super.shouldOverrideUrlLoading(view, url);
            Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
            //url是js中需要登录时传过来的字符串
            if (url.toLowerCase().startsWith("checkuserlogin")) {
                if (getAccountInfo() == null) {
                    if (isShow) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isMallCredit", true);
                        new OneKeyLoginCommon(activity, mContext, bundle);
                        isIntentLogin = false;
                    } else {
                        isShowLogin = true;
                    }
                } else {
                    postUserInfoToHtml();
                }
            } else if (StringUtils.isURL(url)) {
                WebView.HitTestResult hit = webView.getHitTestResult();
                Loger.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-hit-" + hit);
                if (hit == null) {
                    view.loadUrl(url, WebViewUtils.getRefererHeader(view.getUrl()));
                    return false;
                }
                int hitType = hit.getType();
                Loger.i(TAG_LOG, TAG_LOG + "-BaseFragment-hitType-" + hitType);
                //7、8：点击的是链接或带链接的图片
                if (hitType != 7 && hitType != 8) {
                    view.loadUrl(url, WebViewUtils.getRefererHeader(view.getUrl()));
                } else {
                    //处理 在h5页面上 点击弹窗 加载 dbnewopen链接
                    if (url.contains("dbnewopen")) {
                        Intent intent = new Intent();
                        intent.setClass(mContext, CreditActivity.class);
                        url = url.replace("dbnewopen", "none");
                        intent.putExtra("url", url);
                        startActivityForResult(intent, RequestCode);
                    }
                }
            } else {
                //在url的地址改变后，手动加载数据
                view.loadUrl(url, WebViewUtils.getRefererHeader(view.getUrl()));
            }
            return true;
        }

        /**
         * Any error shows the error layout. Only the three listed codes block mInited, so after
         * other errors onPageFinished can hide the layout again.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            showError(true);
            if (errorCode == -6 || errorCode == -8 || errorCode == -2) {
                mNetworkError = true;
            }

            Loger.e("onReceivedError1 ", errorCode + " : " + failingUrl);
        }

        /**
         * Applies top padding inside the page. Example: a 24 dp status bar gives 24+80+6=110 px
         * with the touch-hiding toolbar and 24+46=70 px otherwise. It then shows or hides the
         * error layout, and on the first finish reloads getUrl() once.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            if (!mInited && !mNetworkError) {
                mInited = true;
            }
            int statusbarHeight = DisplayUtil.px2dip(mContext, readApp.staBarHeight);
            if (readApp.configBean.FenceSetting.isScroll) {
                if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    webView.loadUrl("javascript:document.body.style.paddingTop=\""
                            + (statusbarHeight + 80 + 6) + "px\"; void 0");
                } else {
                    webView.loadUrl("javascript:document.body.style.paddingTop=\""
                            + (statusbarHeight + 46) + "px\"; void 0");
                }
            }

            if (mInited) {//显示webView
                showError(false);
                isRefreshing = false;
            } else {
                showError(true);
            }

            if (isFirst) {
                isFirst = false;
                webView.loadUrl(getUrl(), WebViewUtils.getRefererHeader(webView.getUrl()));
            }

        }
    }

    private class HomeWebChromeClientX5 extends WebViewCustomChromeClientX5 {
        private HomeWebChromeClientX5() {
            super(HomeScoreMallFragment.this);
        }

        /**
         * Any progress below 100 marks loading and shows the indicator, and the swipe spinner is
         * turned on only for a user-started refresh. At 100 loading ends, both loaded flags are
         * set, and the back button shows only if the view has history.
         */
        @Override
        public void onProgressChanged(WebView view, int newProgress) {//newProgress 0-100 之间的整数
            if (proNewslist == null) {
                return;
            }
            isLoading = true;
            if (newProgress == 100) {
                loadedData = true;
                loadedSuccessData = true;
                isLoading = false;
                proNewslist.setVisibility(View.GONE);//加载完网页进度条消失
                swipeRefreshWebview.setRefreshing(false);
                if (view != null && view.canGoBack()) {
                    imgbtnWebviewBack.setVisibility(View.VISIBLE);
                } else {
                    imgbtnWebviewBack.setVisibility(View.GONE);
                }
            } else {                                      //加载中
                if (themeData.themeGray == 1) {
                    proNewslist.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
                } else {
                    proNewslist.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }
                proNewslist.setVisibility(View.VISIBLE); //开始加载网页时显示进度条
                if (!swipeRefreshWebview.isRefreshing() && isRefreshing) {
                    swipeRefreshWebview.setRefreshing(true);
                }
            }
        }
    }

    /**
     * creditsListener is a static field on CreditActivity, so the most recent assignment handles
     * callbacks from both that activity and this fragment's JavaScript bridge.
     */
    private void initCreditsListener() {
        CreditActivity.creditsListener = new CreditActivity.CreditsListener() {
            @Override
            public void onShareClick(WebView webView, String link, String img, String title, String desc) {
                // The share text is the jfmall_share_desc template filled with a fixed app name.
                // The dialog opens only when both title and link are non-blank.
                String shareContent = ReaderApplication.getInstace().getResources().getString(R.string.jfmall_share_desc);
                shareContent = String.format(shareContent, "掌握保定");
                if (!StringUtils.isBlank(title) && !StringUtils.isBlank(link)) {
                    NewShareAlertDialogRecyclerview dialog = new NewShareAlertDialogRecyclerview(mContext, title, parentColumn != null ? parentColumn.columnId : -1, columnName, shareContent,
                            "0", "-1", img, link, theParentColumnId + "", theParentColumnId + "", null, null);
                    dialog.createDialog(activity, false);
                    dialog.setCustomReportTargetType("4");
                    dialog.hidesharePoster();
                    dialog.hideReportButton();
                    dialog.show();
                }
            }

            @Override
            public void onLoginClick(WebView webView, String url) {
                Loger.i("initCreditsListener", "-initCreditsListener-" + url);
                if (!readApp.isLogins) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isMallCredit", true);
                    bundle.putString("redirect", url);
                    new OneKeyLoginCommon(activity, mContext, bundle);
                } else {
                    //判断是否手机号完善
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle msg = new Bundle();
                        msg.putBoolean("isBingPhone", true);
                        msg.putBoolean("isChangePhone", false);
                        new OneKeyLoginCommon(activity, mContext, msg, true);
                    }
                }
            }

            @Override
            public void onCopyCode(WebView webView, String code) {
                MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
                        .title(getString(R.string.home_quan_title))
                        .content(getString(R.string.home_quan_already_title) + code)
                        .positiveText(getString(R.string.base_yes))
                        .positiveColor(dialogColor)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                StringUtils.copy(mContext, code);
                                dialog.dismiss();
                            }
                        })
                        .negativeText(getString(R.string.base_no))
                        .negativeColor(dialogColor)
                        .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                        .build();
                materialDialog.show();
            }

            @Override
            public void onLocalRefresh(WebView webView, String credits) {
                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.jfmall_refresh) + credits);
                Account account = getAccountInfo();
                if (account != null) {
                    JifenBehaviorService.getInstance().getUserBaseInfo(account.getUid() + "");

                }
            }
        };
    }

    /**
     * Exposed to page JavaScript as duiba_app. Bridge methods are called off the UI thread, so
     * each one posts its work to webView before touching views or the listener.
     */
    public class CreditJsInterface {

        @JavascriptInterface
        public void login() {

            Loger.e("CreditJsInterface", "login");
            //检查打开的页面是否登录
            if (readApp.isLogins && account != null) {
                if (CreditActivity.creditsListener != null) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            CreditActivity.creditsListener.onLoginClick(webView, webView.getUrl());
                        }
                    });
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isdetail", true);
                new OneKeyLoginCommon(activity, mContext, bundle);
            }
        }

        @JavascriptInterface
        public void copyCode(final String code) {
            Loger.e("CreditJsInterface", "copyCode");
            if (CreditActivity.creditsListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        CreditActivity.creditsListener.onCopyCode(webView, code);
                    }
                });
            }
        }

        @JavascriptInterface
        public void localRefresh(final String credits) {
            Loger.e("CreditJsInterface", "localRefresh");
            if (CreditActivity.creditsListener != null) {
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        CreditActivity.creditsListener.onLocalRefresh(webView, credits);
                    }
                });
            }
        }
    }

    /**
     * Created and initialized in initViewsAndEvents, and detached in onDestroy.
     */
    private CreditPresenterIml creditPresenterIml;


}
