/*
 * Hosts one column's web page in a WebView, placed either as a page of a NewsViewPagerFragment or
 * directly as a home-screen tab. Bundle extras and the host constructor supply the column, the URL
 * and the host toolbar views. initViewsAndEvents attaches the custom clients, checks column access
 * and loads the URL once this fragment is the visible page. The visibility callbacks, EventBus
 * events and lifecycle methods all go through pauseWeview, which either blanks the page to stop
 * scripts or reloads it if it never finished loading. For the first home column, touch moves
 * collapse or restore the home toolbar, and the global isZoom flag records that state across
 * fragments.
 */
package com.evmeto.news.home.ui.newsFragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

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
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.pay.view.PayView;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.topicPlus.ui.TopicPublishActivity;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.ScrollWebViewX5;
import com.evmeto.news.wxapi.PayUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class NewsWebViewFragment extends WebViewBaseFragment implements PayView {
    @BindView(R.id.fl_news_webview)
    FrameLayout flNewsWebview;
    @BindView(R.id.img_share)
    ImageView img_share;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.layout_content)
    RelativeLayout layout_content;//分享 收藏布局
    @BindView(R.id.pro_newslist)
    MaterialProgressBar proNewslist;

    @BindView(R.id.imgbtn_webview_back)
    ImageView imgbtnWebviewBack;//返回键
    @BindView(R.id.img_close)
    ImageView img_close;//关闭键

    /**
     * Set from the "isHomeScroll" extra; the toolbar scroll behaviour applies only when this and
     * the FenceSetting.isScroll config are both true.
     */
    boolean isHomeScroll = false;
    /**
     * Read from the "Column" extra and used for access checks and the share dialog's column id;
     * this is a different key from the lowercase "column" used for currentColumn.
     */
    Column parentColumn;
    private Column currentColumn = null;
    /**
     * Despite its name, this is filled from currentColumn's name, and it is the title used for
     * sharing.
     */
    private String theParentColumnName = "";
    protected int theParentColumnId = 0;
    /**
     * True once loadUrl has run; blanking the page in pauseWeview resets it, so the next visible
     * pass loads again.
     */
    private boolean loadedData;
    /**
     * Set when the page asks for a login check, so that onResume sends the account to the page
     * after the login screen closes.
     */
    private boolean isLoginReturn = false;
    /**
     * Home tab index passed in by the host constructor; 0 marks the first home column, which gets
     * the collapsing toolbar.
     */
    int currentIndex = 0;
    /**
     * shareUrl follows the page's current address and is updated on each navigation and on full
     * load; m_url is the start page that reloads return to.
     */
    private String shareUrl, m_url;
    /**
     * This fragment's position in the parent NewsViewPagerFragment, compared with the pager's
     * current position before resuming.
     */
    private int fragmentIndex;
    /**
     * Home tab index that was current when the views were built, taken as this fragment's own tab
     * in later comparisons.
     */
    private int inHomeCurrentIndex;

    public NewsWebViewFragment() {
    }

    //host Page
    LinearLayout logo_search_custom_column_layout, layout_toolbar_container;
    Toolbar homeToolbar;
    View toolHeaderLine;
    View toolbar_top_v1;
    View toolbar_top_v0;

    /**
     * Used by the home screen to hand over its toolbar views; when homeToolbar is null, nothing is
     * stored, so every host view stays null and currentIndex stays 0.
     */
    public NewsWebViewFragment(Toolbar homeToolbar, LinearLayout l1, View toolbar_top_v1, LinearLayout l2, View toolLine, int index, View toolbar_top_v0) {
        if (homeToolbar != null) {
            logo_search_custom_column_layout = l2;
            layout_toolbar_container = l1;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            toolHeaderLine = toolLine;
            currentIndex = index;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            // Each lookup can throw if extras is null; the catch below then leaves the remaining
            // fields at their defaults.
            parentColumn = (Column) extras.getSerializable("Column");
            isHomeScroll = extras.getBoolean("isHomeScroll", false);
            currentColumn = (Column) extras.getSerializable("column");//跳转过来的栏目
            if (extras.containsKey("theParentColumnID"))
                theParentColumnId = extras.getInt("theParentColumnID");//分享传过来的参数
            else
                theParentColumnId = 0;
            m_url = extras.getString("URL");//跳转过来的链接
            if (m_url != null) {
                if (m_url.contains("voteTopicDetail")) {//投票调研转入
                    // Vote pages get the device id and uid as query parameters; the separator is
                    // "&" if the URL already has a query and "?" otherwise. For example,
                    // "...voteTopicDetail?id=5" becomes
                    // "...voteTopicDetail?id=5&xky_deviceid=D&uid=U".
                    HashMap<String, String> map = TokenUtils.getRequestHeadersAndParams();
                    if (m_url.contains("?"))
                        m_url += ("&xky_deviceid=" + map.get("deviceID") + "&uid=" + map.get("uid"));
                    else
                        m_url += ("?xky_deviceid=" + map.get("deviceID") + "&uid=" + map.get("uid"));
                }
            }
            fragmentIndex = extras.getInt("fragmentIndex", 0);
            // Runs last because it throws when no "column" extra was given; in that case
            // everything above is already set and only the name stays empty.
            theParentColumnName = currentColumn.getColumnName();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_webview_fragment;
    }

    @Override
    public void showLoading() {
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onUserInvisible() {
        pauseWeview(true);
    }

    @Override
    protected void onUserVisible() {
        pauseWeview(false);
        // An accessType of 0 means the column is open, so only restricted columns go through the
        // group check.
        if (parentColumn != null && parentColumn.accessType != 0) {
            // A true result lets the content load, but only for a logged-in user. A false result,
            // or a user who is not logged in, shows the restriction panel instead.
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    // Loads only once, and only while the parent's selected column is the one
                    // holding this fragment.
                    if (!loadedData && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                        loadUrl();
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                //栏目权限提示
                showColumnRestrictError(true);
            }
        } else {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                loadUrl();
            }
        }

        // When the toolbar is already collapsed (isZoom), this injects a topFunction definition
        // that sets the page scroll to 146px.
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            //首页下拉专用
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                String jsColor = "function topFunction() {\n" +
                        "    document.body.scrollTop = 146;\n" +
                        "    document.documentElement.scrollTop = 146;\n" +
                        "}";
                if (ReaderApplication.getInstace().isZoom) {
                    // evaluateJavascript is used from API 19 on; older versions fall back to a
                    // "javascript:" URL.
                    if (VersionJudgeUtils.API19()) {
                        webView.evaluateJavascript(jsColor, new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {
                            }
                        });
                    } else {
                        webView.loadUrl("javascript:" + jsColor, WebViewUtils.getRefererHeader(webView.getUrl()));
                    }
                }
            }
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        Loger.i(TAG_LOG, TAG_LOG + ",m_url:" + m_url);
        if (StringUtils.isFxElecBookUrl(m_url)) {//电子书
            isFxElecBookUrl = true;
        }

        // A column passed in by the caller overrides the "URL" extra, including the vote
        // parameters added earlier, with the columnLink_detail page built from the column id plus
        // the device id and uid.
        if (currentColumn != null) {
            HashMap<String, String> map = TokenUtils.getRequestHeadersAndParams();
            m_url = "https://apiconfigtest.example/api/".replace("api/", "") + "columnLink_detail" + "?newsid=" + currentColumn.columnId + "_zwbd" + "&xky_deviceid=" + TokenUtils.getRequestHeadersAndParams().get("deviceID") + "&uid=" + map.get("uid");
        }
        // EventBus rejects a second registration of the same subscriber, so the check keeps
        // repeated initialisation from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        webView.setWebViewClient(new NewsWebViewClientX5());

        webView.setWebChromeClient(new NewsWebChromeClientX5());

        // Records the home tab that is current now; later resume and pause decisions compare
        // against this value.
        if (getActivity() instanceof HomeActivity)
            inHomeCurrentIndex = ((HomeActivity) getActivity()).currentIndex;
        else if (getActivity() instanceof HomeActivityNew) {
            inHomeCurrentIndex = ((HomeActivityNew) getActivity()).currentIndex;
        }
        flNewsWebview.addView(webView);

        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {//首页栏目
                // Returns false so the WebView still receives every touch and scrolls normally;
                // this listener only observes the gesture. Each ACTION_MOVE compares the new y
                // with the previous move's y, and a jump of more than 20px in one step triggers
                // animToolBar.
                webView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float deltaY = 0;
                        float y = event.getY();
                        deltaY = y - mLastY;
                        float curY = homeToolbar.getTranslationY() + deltaY;
                        boolean mShow = false;
                        int mTouchSlop = 20;
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // ACTION_DOWN resets every tracker to the touch point, so the
                                // first move's distance is measured from where the finger landed.
                                mFirstY = (int) event.getY();
                                mLastY = mFirstY;
                                mLastDeltaY = mFirstY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                mCurrentY = (int) event.getY();
                                deltaY = y - mLastY;
                                Log.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));
                                curY = homeToolbar.getTranslationY() + deltaY;
                                if (Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop && !mShow) {
                                    animToolBar(0, mCurrentY, mLastDeltaY);
                                }
                                mLastY = y;
                                // Storing the current y makes the next comparison step by step
                                // rather than from the touch-down point. Slow drags of 20px or
                                // less per event therefore never move the toolbar.
                                mLastDeltaY = mCurrentY;
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.d("xinwa", "Action_up");
                                break;
                        }
                        return false;
                    }
                });
            } else if (homeToolbar != null) {//首页非头条栏目
                // Other home columns keep a fixed toolbar, so the content is pushed down by the
                // 46dp toolbar plus the status bar height.
                flNewsWebview.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }
        }
        /**
         * 判断是不是视频Url
         */
        checkIsVideoUrl();
        // When parentColumn is null, columnRestrict keeps its previous value and alone decides
        // whether to load or show the restriction panel.
        if (parentColumn != null)
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
        if (columnRestrict) {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                loadUrl();
            }
        } else {
            showColumnRestrictError(true);
        }
        proNewslist.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        // Must run after addView and the clients are set up, because it installs a scroll listener
        // on the same webView.
        listenerListViewScrollOrientation();
    }

    /**
     * Marks the data as loaded before deciding how to load. Video pages in a pager are not loaded
     * directly: after 100ms they are resumed through pauseWeview(false), and only if this fragment
     * is still the pager's current page.
     */
    private void loadUrl() {
        loadedData = true;
        if (isVideoUrl && getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            // A one-element array lets the anonymous Runnable clear the handler reference, which a
            // plain local variable captured by the Runnable could not do.
            Handler[] handler = new Handler[]{new Handler()};
            handler[0].postDelayed(new Runnable() {
                @Override
                public void run() {
                    NewsViewPagerFragment nvFragment = (NewsViewPagerFragment) getParentFragment();
                    int fragmentCurPos = nvFragment.getCurrentPosition();
                    if (fragmentIndex == fragmentCurPos) {
                        pauseWeview(false);
                    }
                    handler[0].removeCallbacksAndMessages(null);
                    handler[0] = null;
                }
            }, 100);
        } else {
            /**
             * 电子书开启硬件加速并交由WebView分发触摸事件
             */
            if (isFxElecBookUrl) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                webView.reequestDisPatchTouch = true;
            }
            webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
        }
    }

    /**
     * Shows or hides the restriction panel. Its text is column_restrict_hint when access is
     * granted or the user is not logged in, and column_restrict_hint2 for a logged-in user whose
     * group is denied.
     */
    private void showColumnRestrictError(boolean isShow) {
        if (isShow) {
            //栏目权限提示
            restrict_error_tv.setText(getResources().getString(columnRestrict || !readApp.isLogins ? R.string.column_restrict_hint : R.string.column_restrict_hint2));
            // The click listener is attached only when the panel changes to visible, so repeated
            // calls do not re-attach it.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                //点击没有权限提示界面，重新弹出登录框
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user whose group is denied gets no action on click.
                        // Otherwise, a user with loaded data only has the panel hidden, a user
                        // with an account has it hidden and the page loaded, and anyone else is
                        // sent to one-key login.
                        if (columnRestrict || !readApp.isLogins) {
                            if (readApp.isLogins && loadedData) {//已登录的情况下将提示界面去除掉
                                showColumnRestrictError(false);
                            } else if (readApp.isLogins && getAccountInfo() != null) {//已登录的情况下将提示界面去除掉
                                showColumnRestrictError(false);
                                loadUrl();
                            } else {
                                Bundle bundleLogin = new Bundle();
                                bundleLogin.putBoolean("isdetail", true);
                                new OneKeyLoginCommon(activity, mContext, bundleLogin);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE)
                layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    ValueAnimator anim;
    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;
    private float mStartY = 0;
    private float mLastY = 0;
    int mLastDeltaY = 0;

    /**
     * Collapses the home toolbar and its container by 46dp when the finger moves up (mCurrentY
     * below the previous y), and restores both to 0 otherwise. isZoom records the collapsed state.
     * For example, previous y 500 and current y 470 give -30, which is up; if isZoom was false,
     * the toolbar slides up and isZoom becomes true.
     */
    private void animToolBar(int flag, int mCurrentY, int mFirstY) {
        if (homeToolbar == null) {
            return;
        }
        Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mFirstY);
        // True exactly when the direction differs from the stored state, meaning moving up while
        // expanded or down while collapsed. Those are the only cases in which a new mAnimator is
        // built below.
        boolean toolbarChanged = ReaderApplication.getInstace().isZoom != (mCurrentY - mFirstY < 0);
        if (toolbarChanged && mAnimator != null && mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        if (animator1 != null && animator1.isRunning()) {
            animator1.cancel();
        }
        if (anim != null && anim.isRunning()) {
            anim.cancel();
        }
        if (mCurrentY - mFirstY < 0) {
            if (!ReaderApplication.getInstace().isZoom) {
                // On collapse end, toolbar_top_v0 is shown, and on API 23+ the status bar switches
                // to light mode. Restoring hides toolbar_top_v0 again and resets the system UI
                // flags.
                mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));
                //上滑
                toolbar_top_v1.getLayoutParams();
                mAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        toolbar_top_v0.setVisibility(View.VISIBLE);
                        if (VersionJudgeUtils.API23()) {
                            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                        }
                    }
                });
            }
        } else {
            toolbar_top_v1.getLayoutParams();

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
        if (toolbarChanged && mAnimator != null) {
            mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
            mAnimator.start();
            mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
        }
        // The container animates on every call, even without a state change, and restarts from its
        // current translation, so repeated moves in one direction simply re-target the same end
        // value.
        if (mCurrentY - mFirstY < 0) {
            ReaderApplication.getInstace().isZoom = true;
            animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), -DisplayUtil.dip2px(mContext, 46));//滑动坐标
        } else {
            animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), 0);//还原坐标
            ReaderApplication.getInstace().isZoom = false;
        }
        if (animator1 != null) {
            animator1.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
            animator1.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            animator1.start();
        }
    }

    boolean isVideoUrl = false;

    /**
     * Substring matching over the whole URL, so a query such as "?file=a.mp4" also marks the page
     * as video. m_url must be non-null here.
     */
    private void checkIsVideoUrl() {
        if (m_url.contains(".avi") || m_url.contains(".m3u8") || m_url.contains(".mp4") || m_url.contains(".mp3") || m_url.contains(".flv") || m_url.contains(".wmv") || m_url.contains(".rtmp")) {
            isVideoUrl = true;
        }
    }

    //根据滑动方向显示或隐藏首页定位按钮
    private void listenerListViewScrollOrientation() {
        // Active only when the app integrates the auto-located column and the parent pager has
        // that column selected.
        if (!readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn)//没有集成自动定位栏目功能
            return;
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            final NewsViewPagerFragment nvFragment = (NewsViewPagerFragment) getParentFragment();
            if (!nvFragment.isHomeLocation)//不是选中的自动定位栏目
                return;
            webView.setScrollViewListener(new ScrollWebViewX5.ScrollViewListener() {
                @Override
                public void onScrollChanged(WebView scrollWebView, int x, int y, int oldx, int oldy) {
                    Loger.e("log", "y===:" + y + "-----------oldY:" + oldy);
                    // Scrolling toward the page bottom, or no change (y equal to oldy), hides the
                    // parent's locate button, and scrolling back up shows it.
                    if (y >= oldy) {
                        nvFragment.hideShowHomeLocationBtn(false);
                    } else {
                        nvFragment.hideShowHomeLocationBtn(true);
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only video pages are paused when the fragment pauses; other pages keep running in the
        // background.
        if (isVideoUrl) {
            pauseWeview(true);
        }
    }

    @Override
    public boolean stopSoftSpeed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Video playback resumes only on the visible page. Inside a pager that means this fragment
        // is the current position; directly on HomeActivity it means its home tab is the current
        // tab.
        if (isVideoUrl) {
            if (getParentFragment() != null) {//栏目
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    NewsViewPagerFragment nvFragment = (NewsViewPagerFragment) getParentFragment();
                    int fragmentCurPos = nvFragment.getCurrentPosition();
                    if (fragmentIndex == fragmentCurPos) {
                        pauseWeview(false);
                    }
                }
            } else {//首页
                if (activity instanceof HomeActivity) {
                    int homeViewPagerPosition = ((HomeActivity) activity).currentIndex;
                    if (inHomeCurrentIndex == homeViewPagerPosition) {
                        pauseWeview(false);
                    }
                }
            }
        }

        // Sends the account to the page after returning from login, then clears the flag so the
        // page receives it only once per return.
        if (isLoginReturn) {//从登录界面返回的
            postUserInfoToHtml();
            isLoginReturn = false;
        }

        // Runs for every page type after the checks above.
        webView.onResume();
        webView.resumeTimers();
    }

    /**
     * Sends nothing when no account is stored or the isTrustedPage check fails for the current URL
     * against m_url. The payload goes through JSONObject.quote so that it becomes a valid JS
     * string argument to postUserInfo, and the load is posted to the UI thread.
     */
    private void postUserInfoToHtml() {
        final Account account = getAccountInfo();
        if (account != null && WebViewUtils.isTrustedPage(webView.getUrl(), m_url)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isLoginReturn = false;
                    String passWord = Account.getAesToMd5Pwd(mContext);
                    //通知登录成功
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, passWord)) + ")", WebViewUtils.getRefererHeader(webView.getUrl()));
                }
            });
        }
    }

    @OnClick({R.id.img_close, R.id.img_share, R.id.imgbtn_webview_back})
    public void onClick(View v) {
        int id = v.getId();
        // Close destroys the current WebView through the activity and builds a new one with fresh
        // clients, so the page history is dropped and m_url loads again.
        if (id == R.id.img_close) {
            if (activity != null && activity instanceof BaseActivity) {
                ((BaseActivity) activity).onDestroyWebViewX5(flNewsWebview, webView);
                super.initViewsAndEvents();
                webView.setWebViewClient(new NewsWebViewClientX5());
                webView.setWebChromeClient(new NewsWebChromeClientX5());
                flNewsWebview.addView(webView);
                webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
            }
        } else if (id == R.id.img_share) {// 分享
            String content = "";
            if (currentColumn != null) content = currentColumn.description;
            String pageTitle = readApp.configBean.ShareSetting.link_share_content;//APP 配置

            String abstractTxt = "";
            int sharePri = readApp.configBean.ShareSetting.share_abs_content_priority;
            // Priority 0 uses the column description and falls back to the configured share text
            // when the description is blank; any other value uses the configured text unless it is
            // blank. For example, priority 1 with blank config text keeps the description.
            if (sharePri == 0) {//0 栏目简介
                if (StringUtils.isBlank(content))
                    content = pageTitle;
            } else {//1APP 配置',
                if (!StringUtils.isBlank(pageTitle))
                    content = pageTitle;
            }
            abstractTxt = content;
            String title = "";
            ShareAndBusnessUtils.getInstance(mContext).setBusnessParames("", "", "0", "3");
            // No dialog opens until a page has set shareUrl (from navigation or full load) and a
            // column name exists.
            if (StringUtils.isBlank(theParentColumnName) || StringUtils.isBlank(shareUrl))
                return;
            NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(
                    mContext, theParentColumnName, parentColumn != null ? parentColumn.columnId : -1, theParentColumnName, abstractTxt, "0", "-1",
                    title, shareUrl, "" + theParentColumnId, "" + theParentColumnId, null, null);
            newShareAlertDialogRecyclerview.createDialog(activity, false);
            newShareAlertDialogRecyclerview.setCustomReportTargetType("4");
            newShareAlertDialogRecyclerview.hidesharePoster();
            newShareAlertDialogRecyclerview.hideReportButton();
            newShareAlertDialogRecyclerview.show();

        } else if (id == R.id.imgbtn_webview_back) {//返回键
            // Back only steps through the page history and does nothing on the first page.
            if (webView.canGoBack()) {
                webView.goBack();//返回上一页面
            }
        }
    }

    private boolean isFxElecBookUrl = false;

    @Override
    public void payCallback(boolean isSuccess, String msg) {//微信打赏接口回调
        Loger.e("newsdetail onWxPayResult:", msg);
        if (webView != null) {
            //调用js,将回调结果作为参数传入
            webView.loadUrl("javascript: appreciateResult('" + msg + "')", WebViewUtils.getRefererHeader(webView.getUrl()));
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding blanks or pauses the page, and showing reloads it if needed, both through
        // pauseWeview.
        pauseWeview(hidden);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(MessageEvent.HomeBottomColumnSwitch columnSwitch) {
        // Only video pages react. Switching to this fragment's home tab resumes the page, and
        // switching from another tab to a different tab pauses it. Selecting the same tab again,
        // when that tab is not this fragment's, does nothing.
        if (isVideoUrl) {
            if (inHomeCurrentIndex == columnSwitch.newIndex)
                pauseWeview(false);
            else if (columnSwitch.lastIndex != columnSwitch.newIndex) {
                pauseWeview(true);
            }
        }
    }

    /**
     * 监听视频切换
     *
     * @param s
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void PlayerSwitch(MessageEvent.TvcastPlayState s) {
        // Applies only to events whose state_n matches the label checked here, and only when this
        // fragment belongs to the home tab that is current now. is_hide then decides between
        // pausing and resuming.
        if (isVideoUrl && s.state_n.equals("广播电视")) {
            if (getActivity() instanceof HomeActivity || getActivity() instanceof HomeActivityNew) {
                int currentPage = 0;
                if (getActivity() instanceof HomeActivity) {
                    currentPage = ((HomeActivity) getActivity()).currentIndex;
                } else if (getActivity() instanceof HomeActivityNew) {
                    currentPage = ((HomeActivityNew) getActivity()).currentIndex;
                }
                if (inHomeCurrentIndex == currentPage) {
                    pauseWeview(s.is_hide);
                }
            }
        }
    }

    /**
     * Electronic book pages are skipped. Hiding any page other than a columnLink_detail page loads
     * about:blank and clears loadedData. Showing a page reloads m_url only if it never reached
     * full progress, and only when this fragment is the current pager page or the current
     * HomeActivity tab.
     */
    private void pauseWeview(boolean ishide) {
        if (webView != null && !isFxElecBookUrl) {//电子书 隐藏 不设置空白页 ,不清除H5记录
            if (ishide && !m_url.contains("columnLink_detail")) {//加载空页面
                webView.loadUrl("about:blank");//为了停止js
                loadedData = false;
            } else {
                if (!loadedSuccessData) {//没有初始化成功的
                    Fragment parentFragment = getParentFragment();
                    if (parentFragment != null) {//栏目
                        if (parentFragment instanceof NewsViewPagerFragment) {
                            NewsViewPagerFragment nvFragment = (NewsViewPagerFragment) parentFragment;
                            //栏目内容
                            int fragmentCurPos = nvFragment.getCurrentPosition();
                            if (fragmentCurPos == fragmentIndex) {
                                webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
                            }
                        }
                    } else {//首页
                        if (activity instanceof HomeActivity) {
                            int homeViewPagerPosition = ((HomeActivity) activity).currentIndex;
                            if (homeViewPagerPosition == inHomeCurrentIndex) {
                                webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
                            }
                        }
                    }
                }
            }
        }
        // This audio pause runs on both hide and show calls for URLs containing "hzmorning",
        // independent of the book check above.
        if (webView != null) {
            if (m_url.contains("hzmorning")) {
                jsPauseAudio();
            }
        }
    }

    /**
     * Defines pauseAudio and calls it at once; it clicks the first element with both aplayer-pause
     * and aplayer-button classes. On API 19+ this uses evaluateJavascript, otherwise a
     * "javascript:" URL.
     */
    private void jsPauseAudio() {
        String functionJs = "function pauseAudio(){\n" +
                "document.querySelector(\".aplayer-pause.aplayer-button\").click();}\n" +
                "pauseAudio();";
        if (VersionJudgeUtils.API19()) {
            webView.evaluateJavascript(functionJs, null);
        } else {
            webView.loadUrl("javascript:" + functionJs, WebViewUtils.getRefererHeader(webView.getUrl()));
        }
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed before the base view teardown, and the EventBus registration
        // from initViewsAndEvents is released afterwards.
        onDestroyWebViewX5(null, webView);
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Touch positions from the toolbar touch listener: the current move's y and the touch-down y.
     */
    int mCurrentY;
    int mFirstY;

    private class NewsWebViewClientX5 extends WebViewCustomClientX5 {
        private NewsWebViewClientX5() {
            super(ReaderApplication.getInstace().getApplicationContext(), NewsWebViewFragment.this.activity);
        }

        /**
         * The body is empty and super is not called, so no page-start handling from the base
         * client runs.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            super.shouldOverrideUrlLoading(view, url);
            shareUrl = url;
            if (!StringUtils.isBlank(url) && VertifyUtils.isDownloadFile(VertifyUtils.getURLExtensionName(url))) {
                Uri geoLocation = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, geoLocation);
                startActivity(intent);
            } else if (url.toLowerCase().startsWith("checkuserlogin")) {//登录
                // Set before login starts so that onResume sends the user info when the login
                // screen returns; an already logged-in user gets it sent immediately.
                isLoginReturn = true;
                if (getAccountInfo() == null) {//登录
                    Bundle bundleLogin = new Bundle();
                    bundleLogin.putBoolean("isdetail", true);
                    new OneKeyLoginCommon(NewsWebViewFragment.this.activity, NewsWebViewFragment.this.mContext, bundleLogin);
                } else {
                    postUserInfoToHtml();//通知登录成功
                }
            } else if (url.toLowerCase().startsWith("jointopicdiscuss")) {//参与话题讨论
                if (!readApp.isLogins) {
                    new OneKeyLoginCommon(NewsWebViewFragment.this.activity, NewsWebViewFragment.this.mContext, null);
                } else {
                    if (url.contains("topicID")) {
                        // Opens the publish screen with the first topicID value from the query
                        // string.
                        Map<String, List<String>> map = LinkAndAdvDetailService.LinkNewsDetailActivity.getQueryParams(url);
                        List<String> ids = map.get("topicID");
                        Intent intenttopicID = new Intent();
                        intenttopicID.setClass(NewsWebViewFragment.this.mContext, TopicPublishActivity.class);
                        intenttopicID.putExtra("topicid", ids.get(0).toString());
                        startActivity(intenttopicID);
                    }
                }
            } else if (url.contains("goappreciate://")) {//回调微信接口
                // A second tap within the double-click window is consumed without starting another
                // payment.
                if (ViewUtil.isFastDoubleClick()) {
                    return true;
                }
                PayUtils payUtils = new PayUtils(NewsWebViewFragment.this.activity, NewsWebViewFragment.this.activity.findViewById(R.id.linkandadvdetail_ll), NewsWebViewFragment.this);
                payUtils.goToPay(url);
            } else if (StringUtils.isURL(url)) {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                if (hitTestResult != null) {
                    int type = hitTestResult.getType();
                    Loger.i(TAG_LOG, TAG_LOG + "-BaseFragment-hitType-" + type);
                    // Hit type 0 (unknown) gets an explicit load with a referer header. Returning
                    // false also lets the WebView continue its own load, while link hits are
                    // loaded only by the WebView.
                    if (type == 0) {// 未知类型
                        view.loadUrl(url, WebViewUtils.getRefererHeader(view.getUrl()));
                    }
                } else {
                    view.loadUrl(url, WebViewUtils.getRefererHeader(view.getUrl()));
                }
                return false;
            }
            return true;
        }

        /**
         * When FenceSetting.isScroll is on, pads the page body below the overlaying toolbar: 86
         * plus the status bar (in dp) for the first home column, and 46 plus the status bar
         * otherwise. For example, a 24dp status bar gives 110px or 70px.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            int sbHeight = DisplayUtil.px2dip(NewsWebViewFragment.this.mContext, readApp.staBarHeight);
            if (readApp.configBean.FenceSetting.isScroll) {
                if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {//首页栏目
                    webView.loadUrl("javascript:document.body.style.paddingTop=" + "\""
                            + (86 + sbHeight) + "px\"; void 0");

                    String jsColor = "function topFunction() {\n" +
                            "    document.body.scrollTop = 46;\n" +
                            "    document.documentElement.scrollTop = 46;\n" +
                            "}";
                    // Runs only when the toolbar is collapsed (isZoom); it injects a topFunction
                    // definition that sets the scroll to 46px.
                    if (ReaderApplication.getInstace().isZoom) {
                        if (VersionJudgeUtils.API19()) {
                            webView.evaluateJavascript(jsColor, new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                }
                            });
                        } else {
                            webView.loadUrl("javascript:" + jsColor, WebViewUtils.getRefererHeader(webView.getUrl()));
                        }
                    }
                } else {
                    webView.loadUrl("javascript:document.body.style.paddingTop=" + "\""
                            + (46 + sbHeight) + "px\"; void 0");
                }
            }
        }
    }

    private class NewsWebChromeClientX5 extends WebViewCustomChromeClientX5 {
        private NewsWebChromeClientX5() {
            super(NewsWebViewFragment.this);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress can arrive after the fragment has left its activity, so the view updates
            // are skipped once it is detached, removing or has no context.
            if (isDetached() || isRemoving() || !isAdded() || NewsWebViewFragment.this.mContext == null) {
                return;
            }
            if (proNewslist != null) {
                if (newProgress == 100) {
                    // Marks a full load, which stops pauseWeview(false) from reloading the page on
                    // later visibility changes.
                    loadedSuccessData = true;
                    proNewslist.setVisibility(View.GONE);
                    if (layout_content.getVisibility() != View.VISIBLE) {
                        layout_content.setVisibility(View.VISIBLE);
                    }
                    if (img_share.getVisibility() != View.VISIBLE) {
                        img_share.setVisibility(View.VISIBLE);
                        // When HomeActivity has any bottom hump indexes, the share and collect
                        // layout is lifted by 20dp. This is applied only the first time the share
                        // button becomes visible.
                        if (NewsWebViewFragment.this.activity != null && NewsWebViewFragment.this.activity instanceof HomeActivity) {
                            boolean contains = ((HomeActivity) NewsWebViewFragment.this.activity).bottomHumpIndexs.size() > 0;
                            if (contains) {
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout_content.getLayoutParams();
                                params.bottomMargin = DisplayUtil.dip2px(NewsWebViewFragment.this.mContext, 20);
                                layout_content.setLayoutParams(params);
                            }
                        }
                    }
                    if (view != null)
                        shareUrl = view.getOriginalUrl();
                    // Back and close buttons appear only when the page has history; electronic
                    // book pages never show them.
                    if (!isFxElecBookUrl && view != null && view.canGoBack()) {
                        imgbtnWebviewBack.setVisibility(View.VISIBLE);
                        img_close.setVisibility(View.VISIBLE);
                    } else {
                        imgbtnWebviewBack.setVisibility(View.GONE);
                        img_close.setVisibility(View.GONE);
                    }
                } else {
                    proNewslist.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
