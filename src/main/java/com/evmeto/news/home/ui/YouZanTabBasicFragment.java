/*
 * Shows a web store page in a YouzanBrowser inside a fragment and, on the home tab, slides the
 * home toolbar away or back as the user drags the page. getBundleExtras supplies the url and the
 * isHomeScroll flag; onViewCreated binds the views, subscribes the SDK event handlers, installs a
 * page-padding WebViewClient and loads the url. initViewsAndEvents attaches a touch listener that
 * calls animToolBar, which reads and writes the shared isZoom flag on ReaderApplication to track
 * whether the toolbar is hidden. Auth events fetch a token through YouzanPresenterIml, either a
 * user login or an anonymous initToken, and sync it into the SDK and the browser; a login started
 * here reports back through onActivityResult with REQUEST_CODE_LOGIN.
 */
package com.evmeto.news.home.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.YouZanBean;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.home.presenter.YouzanPresenterIml;
import com.evmeto.news.home.view.YouZanView;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsChooserEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.event.AbsStateEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;
import com.youzan.androidsdkx5.YouzanBrowser;

public class YouZanTabBasicFragment extends WebViewFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned in setupViews from getWebView(), so it is null until onViewCreated has run.
     */
    public YouzanBrowser mView;
    private SwipeRefreshLayout mRefreshLayout;
    /**
     * Passed to the login flow as "needForResult_FLAG" and matched in onActivityResult to tell a
     * login result from a file-chooser result.
     */
    static final int REQUEST_CODE_LOGIN = 0x11;
    Toolbar homeToolbar;
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    /**
     * Replaced in getBundleExtras by the "url" extra, and loaded in onViewCreated.
     */
    public String url = "url";
    LinearLayout logo_search_custom_column_layout;
    /**
     * When true and the config's isScroll is on, every finished page load gets top padding so its
     * content starts below the toolbar.
     */
    boolean isHomeScroll = false;
    /**
     * Only index 0 gets the touch-driven toolbar animation and the larger 86 dp page padding.
     */
    int currentIndex = 0;
    View toolHeaderLine;
    ValueAnimator anim;
    /**
     * Y of the latest move event, truncated to whole pixels.
     */
    int mCurrentY;
    int mFirstY;

    /**
     * Animates homeToolbar; animator1 animates layout_toolbar_container. animToolBar cancels a
     * running animator1 on every call, and a running mAnimator only when the direction flips.
     */
    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;
    private float mStartY = 0.0f;
    private float mLastY = 0.0f;
    /**
     * Integer Y of the previous move, which the 20 px slop test measures against.
     */
    int mLastDeltaY = 0;
    View toolbar_top_v0;
    /**
     * Leaves every toolbar reference null, so animToolBar does nothing and initViewsAndEvents
     * falls back to static padding.
     */
    public YouZanTabBasicFragment() {

    }

    /**
     * The views are stored only when homeToolbar is non-null; otherwise all stay null and
     * currentIndex keeps 0.
     */
    public YouZanTabBasicFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View view, int currentIndex, View toolbar_top_v0) {
        if (homeToolbar != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = view;
            this.currentIndex = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before setupYouzan, because it assigns mView, which setupYouzan subscribes on.
        setupViews(view);
        setupYouzan();
        mView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The status bar height is converted to dp because the page padding is set in CSS
                // px. For example, 72 px at density 3 gives 24, so the padding is 110px with the
                // header and 70px without.
                int dp2px = DisplayUtil.px2dip(mContext, readApp.staBarHeight);
                if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
                    if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        // The trailing "void 0" makes the javascript: URL yield undefined, so the
                        // browser does not replace the page with the expression's result.
                        view.loadUrl("javascript:document.body.style.paddingTop=\"" + (dp2px + 86) + "px\"; void 0");
                    } else {
                        view.loadUrl("javascript:document.body.style.paddingTop=\"" + (dp2px + 46) + "px\"; void 0");
                    }
                }
            }
        });
        // The Referer is built from whatever URL the browser holds before this load.
        mView.loadUrl(url, WebViewUtils.getRefererHeader(mView.getUrl()));
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_youzan;
    }

    @Override
    protected void initViewsAndEvents() {
        // With scrolling disabled in config, neither the touch listener nor the static padding is
        // applied.
        if (!readApp.configBean.FenceSetting.isScroll) {
            return;
        }
        // Same condition as the 86 dp branch in onPageFinished, so padding and animation agree.
        if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            mView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float e = event.getY();
                    float translationY = homeToolbar.getTranslationY();
                    boolean mShow = false;
                    float tranLength;
                    int direction = 0;
                    int mTouchSlop = 20;
                    switch (event.getAction()) {
                        // Seeds every tracker with the touch point, so the first move is measured
                        // from where the finger went down.
                        case MotionEvent.ACTION_DOWN:
                            mFirstY = (int) event.getY();
                            mLastY = mFirstY;
                            mLastDeltaY = mFirstY;
                            break;
                        case MotionEvent.ACTION_MOVE:
                            mCurrentY = (int) event.getY();
                            float mDeltaY = e - mLastY;
                            Log.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));
                            tranLength = translationY + mDeltaY;
                            // Compares only successive move events. For example, 300 then 275
                            // differs by 25 > 20 and hides the toolbar, while 300 then 290 differs
                            // by only 10, so nothing fires but the baseline still moves to 290.
                            if (Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop && !mShow) {
                                animToolBar(direction, mCurrentY, mLastDeltaY);
                            }
                            mLastY = e;
                            mLastDeltaY = mCurrentY;
                            break;
                        case MotionEvent.ACTION_UP:
                            Log.d("xinwa", "Action_up");
                            break;
                    }
                    // Returning false leaves the event unconsumed, so the web view still scrolls
                    // the page itself.
                    return false;
                }
            });
        } else {
            // Static fallback: 46 dp in pixels plus the status bar height in pixels, set as
            // padding on the browser view.
            mView.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
        }
    }

    //后面的俩个参数是当前位置和isShow的上个位置
    private void animToolBar(int flag, int mCurrentY, int mFirstY) {
        // Without a home toolbar the whole method is a no-op.
        if (homeToolbar != null) {
            Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mFirstY);
            // True when the requested direction differs from the stored state. For example, isZoom
            // false with a delta of -25 gives false != true, so the toolbar changes.
            boolean toolbarChanged = ReaderApplication.getInstace().isZoom != (mCurrentY - mFirstY < 0);
            // A same-direction drag leaves a running toolbar animation alone instead of restarting
            // it.
            if (toolbarChanged && mAnimator != null && mAnimator.isRunning()) {
                mAnimator.cancel();
            }
            if (animator1 != null && animator1.isRunning()) {
                animator1.cancel();
            }
            if (anim != null && anim.isRunning()) {
                anim.cancel();
            }
            // A negative delta (finger moving up) hides the toolbar by 46 dp; a new animator is
            // built only if it is not already hidden.
            if (mCurrentY - mFirstY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
                    toolbar_top_v1.getLayoutParams();
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // Once hidden, the top strip view is shown, and on API 23+ the status
                            // bar switches to light mode.
                            toolbar_top_v0.setVisibility(View.VISIBLE);
                            if (VersionJudgeUtils.API23()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                toolbar_top_v1.getLayoutParams();
                // Reverse case: only when currently hidden, animate back to 0, then hide the strip
                // and reset the system UI flags.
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
            // Whenever toolbarChanged is true, one of the branches above has just built a fresh
            // mAnimator, so an old animator is never restarted here.
            if (toolbarChanged && mAnimator != null) {
                // Duration comes from the ScrollAnimatorTime integer resource, shared with the
                // container animation.
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // isZoom is updated only here, after toolbarChanged and both branches above have read
            // its old value; moving this earlier would break the direction test.
            if (mCurrentY - mFirstY < 0) {
                ReaderApplication.getInstace().isZoom = true;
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

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Extras must be non-null; if the "url" key is absent, url becomes null.
        url = extras.getString("url");
        isHomeScroll = extras.getBoolean("isHomeScroll", false);
    }

    private void setupViews(View contentView) {
        mView = getWebView();
        mRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeColors(Color.BLUE, Color.RED);
        // Pull-to-refresh stays off until the first AbsStateEvent enables it.
        mRefreshLayout.setEnabled(false);
    }

    private void setupYouzan() {
        // Handles the page's auth request in three ways: login for an app-logged-in user, the
        // app's login flow when the page demands a user, or an anonymous token otherwise.
        mView.subscribe(new AbsAuthEvent() {
            @Override
            public void call(final Context context, boolean userLogin) {

                if (readApp.isLogins) {
                    Loger.e("======setupYouzan=====subscribe=", "=========readApp.isLogins====" + userLogin);
                    YouZanView youZanView = new YouZanView() {
                        @Override
                        public void loginView(String s) {
                            if (s != null) {
                                YouZanBean youZanBean = new YouZanBean();
                                // objectFromData returns the parsed bean, which replaces the empty
                                // instance created just before.
                                youZanBean = youZanBean.objectFromData(s);
                                Loger.e("======loginView===0=", "=========open/login ====" + youZanBean.isSuccess());
                                if (youZanBean != null && youZanBean.isSuccess()) {
                                    YouzanToken token = new YouzanToken();
                                    token.setAccessToken(youZanBean.getData().getAccess_token());
                                    token.setCookieValue(youZanBean.getData().getCookie_value());
                                    token.setCookieKey(youZanBean.getData().getCookie_key());
                                    // The token reaches the SDK and the browser only when privacy
                                    // consent is given and the config switch is on; otherwise it
                                    // is dropped.
                                    if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                        YouzanSDK.sync(ReaderApplication.getInstace().getApplicationContext(), token);
                                        mView.sync(token);
                                    }
                                } else {
                                    // On failure it toasts the server message, or an empty string
                                    // when there is none.
                                    ToastUtils.show(youZanBean != null && !StringUtils.isBlank(youZanBean.getMsg()) ? youZanBean.getMsg() : "");
                                }
                            }
                        }

                        @Override
                        public void initTokenView(String s) {

                        }
                    };
                    Account account = getAccountInfo();
                    YouzanPresenterIml youzanPresenterIml = new YouzanPresenterIml(mContext, this, youZanView);
                    // With no account, no request is sent and the page stays unauthorised.
                    if (account != null) {
                        youzanPresenterIml.login("zwbd", String.valueOf(account.getUid()), TokenUtils.getDeviceID());
                    }
                } else {
                    // The page requires a user the app has not logged in: start the login flow,
                    // whose result comes back to onActivityResult under REQUEST_CODE_LOGIN.
                    if (userLogin) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isRedirectLogin", true);
                        bundle.putBoolean("needForResult", true);
                        bundle.putBoolean("isYouzanLogin", true);
                        bundle.putBoolean("isYouzanFrom", true);
                        bundle.putInt("needForResult_FLAG", REQUEST_CODE_LOGIN);
                        new OneKeyLoginCommon(activity, mContext, bundle);
                    } else {
                        // Anonymous case: a token is requested with only the device id and is
                        // applied in initTokenView.
                        Loger.e("======setupYouzan=====subscribe=", "=========else====" + userLogin);
                        YouZanView youZanView = new YouZanView() {
                            @Override
                            public void loginView(String s) {
                            }

                            @Override
                            public void initTokenView(String s) {
                                if (s != null) {
                                    YouZanBean youZanBean = new YouZanBean();
                                    youZanBean = youZanBean.objectFromData(s);
                                    Loger.e("======loginView===1=", "=========open/login ====" + youZanBean.isSuccess());
                                    if (youZanBean != null && youZanBean.isSuccess()) {
                                        YouzanToken token = new YouzanToken();
                                        token.setAccessToken(youZanBean.getData().getAccess_token());
                                        token.setCookieValue(youZanBean.getData().getCookie_value());
                                        token.setCookieKey(youZanBean.getData().getCookie_key());
                                        if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                            // Syncs with the event's context, while the logged-in
                                            // branch uses the application context.
                                            YouzanSDK.sync(context, token);
                                            mView.sync(token);
                                        }
                                    }
                                }
                            }
                        };
                        YouzanPresenterIml youzanPresenterIml = new YouzanPresenterIml(mContext, this, youZanView);
                        youzanPresenterIml.initToken("zwbd", TokenUtils.getDeviceID());
                    }
                }
            }
        });

        mView.subscribe(new AbsChooserEvent() {
            @Override
            public void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException {
                // Forwarded so the chooser result reaches onActivityResult, whose non-login branch
                // hands it to isReceiveFileForWebView.
                startActivityForResult(intent, requestCode);
            }
        });

        mView.subscribe(new AbsStateEvent() {
            @Override
            public void call(Context context) {
                // Fires on page state changes: it stops any refresh spinner and turns
                // pull-to-refresh on.
                mRefreshLayout.setRefreshing(false);
                mRefreshLayout.setEnabled(true);
            }
        });

        mView.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel data) {
                // The shared text is the description directly followed by the link, with no
                // separator; the title becomes the subject.
                String tag = data.getDesc() + data.getLink();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, tag);
                intent.putExtra(Intent.EXTRA_SUBJECT, data.getTitle());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType("text/plain");
                startActivity(intent);
            }
        });
    }

    @Override
    protected int getWebViewId() {
        return R.id.view;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzan;
    }

    @Override
    public boolean onBackPressed() {
        // Back navigation goes through the browser's page history, and its result tells the caller
        // whether back was handled.
        return getWebView().pageGoBack();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showException(String msg) {
    }

    @Override
    public void onRefresh() {
        // The spinner started by the pull is cleared when the reload raises the next
        // AbsStateEvent.
        mView.reload();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request code passes, whatever its result, including a cancelled login.
        if (requestCode == REQUEST_CODE_LOGIN) {
            // Re-subscribes the auth handler for the reload below; its logged-in branch repeats
            // the login path from setupYouzan.
            mView.subscribe(new AbsAuthEvent() {

                @Override
                public void call(final Context context, boolean userLogin) {
                    if (readApp.isLogins) {
                        Loger.e("======onActivityResult=====subscribe=", "=========readApp.isLogins====" + userLogin);
                        YouZanView youZanView = new YouZanView() {
                            @Override
                            public void loginView(String s) {
                                if (s != null) {
                                    YouZanBean youZanBean = new YouZanBean();
                                    youZanBean = youZanBean.objectFromData(s);
                                    if (youZanBean != null && youZanBean.isSuccess()) {
                                        YouzanToken token = new YouzanToken();
                                        token.setAccessToken(youZanBean.getData().getAccess_token());
                                        token.setCookieValue(youZanBean.getData().getCookie_value());
                                        token.setCookieKey(youZanBean.getData().getCookie_key());
                                        if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                            YouzanSDK.sync(context, token);
                                            mView.sync(token);
                                        }
                                    } else {
                                        ToastUtils.show(youZanBean != null && !StringUtils.isBlank(youZanBean.getMsg()) ? youZanBean.getMsg() : "");
                                    }
                                }
                            }

                            @Override
                            public void initTokenView(String s) {

                            }
                        };
                        Account account = getAccountInfo();
                        YouzanPresenterIml youzanPresenterIml = new YouzanPresenterIml(mContext, this, youZanView);
                        if (account != null) {
                            youzanPresenterIml.login("zwbd", String.valueOf(account.getUid()), TokenUtils.getDeviceID());
                        }
                    } else {
                        Loger.e("=======onActivityResult=====", "========else=====" + userLogin);
                        // Login still did not happen and the page demanded a user: leave the gated
                        // page, then setupYouzan re-subscribes the original handlers.
                        if (userLogin) {
                            mView.pageGoBack();
                        }
                        setupYouzan();
                    }
                }

            });
            // Reloads so the page raises its auth event again and reaches the handler just
            // subscribed.
            mView.reload();
        } else {
            Loger.e("=======onActivityResult=====", "========requestCode=====" + requestCode);
            // Other results go to the page's file chooser.
            mView.isReceiveFileForWebView(requestCode, data);
        }
    }
}
