/*
 * Shows a grid of service entries under one parent column and opens the matching screen when an
 * entry is tapped. The visibility callbacks check the parent column's access rule and ask the list
 * presenter for the child entries. The presenter answers through getServiceColumn, which reads the
 * grid's column count from the parent's keyword JSON, drops hidden entries, builds the adapter and
 * installs the tap router. When the host passes its toolbar views in, touch and scroll listeners
 * slide the toolbar and its container away or back through animToolBar, keeping the hidden state
 * in the application-wide isZoom flag. The other callbacks read that flag to adjust scroll offset
 * and top padding.
 */
package com.evmeto.news.home.ui.service;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.baoliao.ui.BaoLiaoActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
import com.evmeto.news.digital.epaper.ui.EpapaerActivity;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.model.CiticbankSignBean;
import com.evmeto.news.home.presenter.ServiceColumnPresenterIml;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListActivity;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.home.ui.political.HomePoliticalActivity;
import com.evmeto.news.home.view.CiticbankView;
import com.evmeto.news.home.view.HomeServiceView;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.jifenMall.CreditPresenterIml;
import com.evmeto.news.jifenMall.CreditView;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.political.ui.MyPoliticalListActivity;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.subscribe.ui.NewSubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubHomeMoreActivityK;
import com.evmeto.news.subscribe.ui.SubListActivityK;
import com.evmeto.news.subscribe.ui.SubMoreActivity;
import com.evmeto.news.topicPlus.ui.TopicDetailActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.videoPlayer.ui.VideoListFragmentActivity;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view of three presenters: the list presenter calls getServiceColumn and the
 * loading and error methods, the credit presenter calls getHomeMallUrl, and the sign request
 * started from a tap answers through the sign callback near the end.
 */
public class HomeServiceFragment extends BaseFragment implements HomeServiceView, CreditView, CiticbankView {

    @BindView(R.id.ww_home_service)
    RecyclerView wwHomeService;
    @BindView(R.id.content_init_progressbar)
    AVLoadingIndicatorView contentInitProgressbar;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    /**
     * True while the list cannot scroll further up. The scroll listener updates it, and the
     * visibility callbacks read it before shifting the list by the toolbar height.
     */
    boolean isTop = true;
    /**
     * Read from the isHomeScroll extra. Together with the scroll setting in config it switches on
     * all toolbar hiding, padding and scroll compensation below.
     */
    boolean isHomeScroll = false;
    /**
     * Index passed by the host. Toolbar animation and the matching padding only apply when it is
     * 0; it stays 0 when no toolbar was passed.
     */
    int currentIndex = 0;
    /**
     * Animates homeToolbar's translationY. It is kept in a field so that a move in the other
     * direction can cancel a running slide.
     */
    ObjectAnimator mAnimator = null;
    /**
     * Animates the toolbar container's translationY alongside mAnimator. It is replaced on every
     * animToolBar call.
     */
    ObjectAnimator animator1 = null;
    ValueAnimator anim;
    /**
     * Touch positions in pixels, truncated to int and written by the list's touch listener.
     */
    int mCurrentX;
    int mFirstX;
    int mCurrentY;
    int mFirstY;
    /**
     * Set once the list has been scrolled down by the toolbar height to match a hidden toolbar, so
     * the same shift is not applied a second time.
     */
    boolean isZoomScroll = false;
    private float mStartY = 0.0f;
    private float mLastY = 0.0f;
    /**
     * Y and X of the previous MOVE event. Each MOVE compares against them, so the slop test
     * measures motion between two events, not the distance from the touch-down point.
     */
    int mLastDeltaY = 0;
    int mLastDeltaX = 0;
    /**
     * Visible child entries. The adapter and the tap handler read this same list, so changing its
     * contents changes what the grid shows and what a position maps to.
     */
    private ArrayList<NewColumn> columns = new ArrayList<>();
    private int theParentColumnId = 0;
    /**
     * Grid column count. When read from the parent's keyword it is clamped to 2..4. It also
     * selects the cell layout, the placeholder pair and the item-count thresholds used for toolbar
     * behaviour.
     */
    private int showCols = 4;
    private ServiceColumnPresenterIml serviceColumnPresenterIml;
    private String theParentColumnName;
    private MyRecylerViewAdapter myRecylerViewAdapter;
    LinearLayout logo_search_custom_column_layout;
    Toolbar homeToolbar;
    LinearLayout layout_toolbar_container;
    View toolHeaderLine;
    View toolbar_top_v1;
    View toolbar_top_v0;
    /**
     * Entry tapped last. The sign callback builds its mini program path from this entry, so it
     * still refers to the tapped cell when the response arrives.
     */
    NewColumn column;
    Column parentColumn;
    /**
     * Set together with loadedSuccessData once a response carries the parent column. The
     * visibility callbacks check it so they do not request the list again.
     */
    private boolean loadedData;
    /**
     * Created on the first tap that needs a tracking point while tracking is on, then reused for
     * later taps.
     */
    ForcePointPresenterImpl forcePointPresenter;
    private WebView creditWebView;
    private CreditPresenterIml creditPresenterIml;
    /**
     * Placeholder for the cell being bound. It is reassigned on every bind, so its value only
     * matters during one onBindViewHolder call.
     */
    private Drawable drawable;

    public HomeServiceFragment() {
    }

    /**
     * Keeps the host's toolbar views only when homeToolbar is non-null. Otherwise they stay null
     * and currentIndex stays 0. Every toolbar step checks homeToolbar first, so the fragment also
     * works without them.
     */
    public HomeServiceFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout,
                               View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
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

    // 设置二级Activity获取的数据
    @Override
    protected void getBundleExtras(Bundle extras) {
        //获取从首页传递过来的栏目Id
        parentColumn = (Column) extras.getSerializable("Column");
        // Missing keys fall back to false, 0 and an empty name.
        isHomeScroll = extras.getBoolean("isHomeScroll", false);
        // thisAttID is the parent id sent to the presenter, read with getInt. 0 is sent when the
        // key is absent.
        theParentColumnId = extras.containsKey("thisAttID") ? extras.getInt("thisAttID") : 0;
        theParentColumnName = extras.containsKey("theParentColumnName") ? extras.getString("theParentColumnName") : "";
        // getString returns null when the key maps to null, so the name is checked before
        // trimming.
        if (theParentColumnName != null) {
            theParentColumnName = theParentColumnName.trim();
        }
    }


    /**
     * Retry from the error layout. It swaps the error view for the spinner and the list, then
     * calls onFirstUserVisible, whose body in this class is empty.
     */
    @OnClick({R.id.layout_error})
    public void onClick(View view) {
        if (ViewUtil.isFastDoubleClick()) return;//重复点击
        switch (view.getId()) {
            case R.id.layout_error://布局
                showError(false);
                onFirstUserVisible();
                break;
            default:
                break;
        }
    }

    /**
     * true hides the spinner and the list and shows the error layout, greying its icon when the
     * grey theme is on. false reverses this and shows the spinner.
     */
    public void showError(boolean isShowError) {
        if (isShowError) {
            hideLoading();
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(errorIv);
            }
            wwHomeService.setVisibility(View.GONE);
        } else {
            showLoading();
            layoutError.setVisibility(View.GONE);
            wwHomeService.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_service_fragment;
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Access is checked again on every resume, so a login done elsewhere takes effect when the
        // user returns. With a nonzero accessType, only a true columnRestrict with a logged-in
        // user hides the notice and loads; every other case shows the notice.
        if (parentColumn != null && parentColumn.accessType != 0) {
            columnRestrict = ((BaseActivity) activity).
                    checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    // The request goes out only if nothing has loaded yet and the parent fragment
                    // reports this column as the current one. Off-screen pages of a pager
                    // therefore do not fetch.
                    if (!loadedData && !loadedSuccessData && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                        serviceColumnPresenterIml.getHomeServiceParentColumns(theParentColumnId);
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            // Without an access rule the list is requested until a successful response. Unlike
            // onUserVisible, this branch tests loadedSuccessData instead of loadedData.
            if (!loadedSuccessData && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                serviceColumnPresenterIml.getHomeServiceParentColumns(theParentColumnId);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onUserVisible();
        }
    }

    @Override
    protected void onUserVisible() {
        // Same access gate as onResume. The unrestricted branch below tests loadedData, not
        // loadedSuccessData.
        if (parentColumn != null && parentColumn.accessType != 0) {
            columnRestrict = ((BaseActivity) activity).
                    checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    if (!loadedData && !loadedSuccessData && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                        serviceColumnPresenterIml.getHomeServiceParentColumns(theParentColumnId);
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            if (!loadedData && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                serviceColumnPresenterIml.getHomeServiceParentColumns(theParentColumnId);
            }
        }

        // Aligns the list with the shared toolbar state, which another page may have changed. At
        // the top of the list, a hidden toolbar (isZoom) shifts the content by 46 dp once and sets
        // isZoomScroll. A shown toolbar with the flag set undoes that shift and clears the flag.
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (isTop && ReaderApplication.getInstace().isZoom && !isZoomScroll) {
                    wwHomeService.scrollBy(0, DisplayUtil.dip2px(mContext, 46.0f));
                    isZoomScroll = true;
                } else if (isTop && !ReaderApplication.getInstace().isZoom && isZoomScroll) {
                    wwHomeService.scrollBy(0, -DisplayUtil.dip2px(mContext, 46.0f));
                    Loger.i(TAG_LOG, isTop + "-onUserInvisible之行到此-" + (ReaderApplication.getInstace().isZoom));
                    isZoomScroll = false;
                }
            }
            // Lists shorter than 12, 13 or 20 entries for 2, 3 or 4 columns stay under the touch
            // listener's thresholds and never trigger the slide. Their top padding is set from the
            // current state instead: 46 dp plus status bar when hidden, 40 dp plus toolbar top
            // height plus status bar when shown.
            if (showCols == 2) {
                if (columns.size() < 12) {
                    if (ReaderApplication.getInstace().isZoom) {
                        wwHomeService.setPadding(0, DisplayUtil.dip2px(mContext, 46.0f) + readApp.staBarHeight, 0, 0);
                    } else {
                        wwHomeService.setPadding(0, DisplayUtil.dip2px(mContext, 40.0f) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                    }
                }
            } else if (showCols == 3) {
                if (columns.size() < 13) {
                    if (ReaderApplication.getInstace().isZoom) {
                        wwHomeService.setPadding(0, DisplayUtil.dip2px(mContext, 46.0f) + readApp.staBarHeight, 0, 0);
                    } else {
                        wwHomeService.setPadding(0, DisplayUtil.dip2px(mContext, 40.0f) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                    }
                }
            } else if (showCols == 4) {
                if (columns.size() < 20) {
                    if (ReaderApplication.getInstace().isZoom) {
                        wwHomeService.setPadding(0, DisplayUtil.dip2px(mContext, 46.0f) + readApp.staBarHeight, 0, 0);
                    } else {
                        wwHomeService.setPadding(0, DisplayUtil.dip2px(mContext, 40.0f) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
                    }
                }
            }

        }
    }

    @Override
    protected void onUserInvisible() {
        Loger.i(TAG_LOG, isTop + "-onUserInvisible-" + (ReaderApplication.getInstace().isZoom));
        // Under the same toolbar conditions as onUserVisible, a list at its top is scrolled by +46
        // dp if the toolbar is hidden and by −46 dp if it is shown.
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll && homeToolbar != null && currentIndex == 0 && "1".equals(readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader)) {
            if (isTop && ReaderApplication.getInstace().isZoom) {
                wwHomeService.scrollBy(0, DisplayUtil.dip2px(mContext, 46.0f));
            } else if (isTop && !ReaderApplication.getInstace().isZoom) {
                wwHomeService.scrollBy(0, -DisplayUtil.dip2px(mContext, 46.0f));
            }
        }
        // A second +46 dp follows when the toolbar is hidden and isZoomScroll is still false. In
        // that case the list moves 92 dp in total and the flag is set.
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll && homeToolbar != null && currentIndex == 0 && "1".equals(readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader)) {
            if (isTop && ReaderApplication.getInstace().isZoom && !isZoomScroll) {
                wwHomeService.scrollBy(0, DisplayUtil.dip2px(mContext, 46.0f));
                isZoomScroll = true;
            }
        }
    }

    @Override
    public void showLoading() {
        // The theme colour is copied from config on every call, before the spinner is tinted.
        themeData.themeColor = readApp.configresponse.theme.themeColor;
        if (contentInitProgressbar != null) {
            // The grey theme wins over the configured colour. An empty or null colour leaves the
            // spinner's current colour.
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
            } else {
                if (themeData.themeColor != null && !themeData.themeColor.equals("")) {
                    contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
                }
            }
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void showNetError() {
        // A network failure shows both the error layout and a toast. showError(String) shows only
        // the layout and ignores the message.
        showError(true);
        ToastUtils.show(getResources().getString(R.string.network_error));
    }

    @Override
    public void showError(String msg) {
        showError(true);
    }

    @Override
    protected void initViewsAndEvents() {
        // The list presenter is created here, before any request. onResume, onUserVisible, the
        // notice's tap handler and onDestroy all call it, so this method has to run before them.
        serviceColumnPresenterIml = new ServiceColumnPresenterIml(this);
        // Without a parent column, columnRestrict keeps its inherited value, and that value
        // decides below whether to load or show the notice.
        if (parentColumn != null) {
            columnRestrict = ((BaseActivity) activity).
                    checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
        }

        if (columnRestrict) {
            if (!loadedSuccessData && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                serviceColumnPresenterIml.getHomeServiceParentColumns(theParentColumnId);
            }
        } else {
            showColumnRestrictError(true);
        }

        // The credit presenter is used only for the sign request that one fixed mini program entry
        // starts.
        creditPresenterIml = new CreditPresenterIml(this);

        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            // In home scroll mode with the toolbar header shown, the list gets top padding for the
            // whole toolbar area, 40 dp plus toolbar top height plus status bar, so the first row
            // starts below it.
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                wwHomeService.setPadding(0, DisplayUtil.dip2px(mContext, 40.0f) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0,0);
                // Drives the toolbar from raw touches. It returns false, so the list still
                // receives the events and scrolls normally.
                wwHomeService.setOnTouchListener(new View.OnTouchListener(){

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float y = event.getY();
                        float mTranslationY = homeToolbar.getTranslationY();
                        // Both slop values are raw pixels, not dp, so the threshold is smaller in
                        // physical size on denser screens.
                        int mTouchSlop = 5;
                        int mTouchSlopX = 5;
                        switch (event.getAction()){
                            // Touch-down seeds the last Y from the first Y, so the first MOVE of a
                            // gesture measures from the touch point.
                            case MotionEvent.ACTION_DOWN:
                                mFirstY = (int) event.getY();
                                mFirstX = (int) event.getX();
                                mLastY = mFirstY;
                                mLastDeltaY = mFirstY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                mCurrentY = (int) event.getY();
                                mCurrentX = (int) event.getX();
                                float deltaY = y - mLastY;
                                Log.d("xinwa",mLastDeltaY+"Action_up"+mCurrentY+"<==========>"+(mCurrentY-mLastDeltaY));
                                float translationY = mTranslationY + deltaY;
                                boolean hide = false;
                                // A move counts only when the list is longer than the
                                // column-specific threshold, sideways motion since the last MOVE
                                // is under 5 px, and vertical motion is over 5 px. Example: last Y
                                // 300, current Y 290, X changed by 2. Then |−10| > 5 and 2 < 5, so
                                // animToolBar(0, 290, 300) runs with a negative delta and hides
                                // the toolbar.
                                if (showCols == 2){
                                    if (columns.size() > 12 &&
                                            Math.abs(mCurrentX - mLastDeltaX) <mTouchSlopX &&
                                            (Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop) && !hide){
                                        animToolBar(0, mCurrentY, mLastDeltaY);
                                    }
                                }else if (showCols == 3){
                                    if (columns.size() > 13 &&
                                            Math.abs(mCurrentX - mLastDeltaX) <mTouchSlopX&&
                                            (Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop) && !hide){
                                        animToolBar(0, mCurrentY, mLastDeltaY);
                                    }
                                }else if (showCols == 4){
                                    if (columns.size() > 20 &&
                                            Math.abs(mCurrentX - mLastDeltaX) <mTouchSlopX&&
                                            (Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop) && !hide){
                                        animToolBar(0, mCurrentY, mLastDeltaY);
                                    }
                                }
                                // The last values are stored after the test, so the next MOVE
                                // measures from this event.
                                mLastY = y;
                                mLastDeltaY = mCurrentY;
                                mLastDeltaX = mCurrentX;
                                break;
                            case MotionEvent.ACTION_UP:
                                Log.d("xinwa","Action_up");
                                break;
                        }
                        return false;
                    }
                });

            } else if (isHomeScroll) {
                wwHomeService.setPadding(0, DisplayUtil.dip2px(mContext, 46.0f) + readApp.staBarHeight, 0,0);
            }
        }
    }

    private void showColumnRestrictError(boolean isShowError) {
        // The text is hint2 when access is denied to a logged-in user, and the general hint in all
        // other cases.
        if (isShowError) {
            restrict_error_tv.setText(getResources().getString(
                    (!columnRestrict && readApp.isLogins) ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The tap listener is set each time the notice changes from hidden to visible.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() { //绑定点击事件
                    @Override
                    public void onClick(View v) {
                        // A denied, logged-in user gets no reaction. Otherwise: a logged-in user
                        // with loaded data just hides the notice; a logged-in user with account
                        // info hides it and requests the list; anyone else gets the one-key login
                        // with isdetail set.
                        if (columnRestrict || !readApp.isLogins) {
                            if (readApp.isLogins && loadedData) {
                                showColumnRestrictError(false);
                            } else if (readApp.isLogins && getAccountInfo() != null) {
                                showColumnRestrictError(false);
                                serviceColumnPresenterIml.getHomeServiceParentColumns(theParentColumnId);
                            } else {
                                Bundle bundleLogin = new Bundle();
                                bundleLogin.putBoolean("isdetail", true);
                                new OneKeyLoginCommon(activity, mContext, bundleLogin);
                            }
                        }
                    }
                });
            }
        } else {//隐藏提示控件
            // The visibility check avoids a redundant setVisibility when the notice is already
            // gone.
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 根据滑动方向隐藏或显示toolbar
     */
    private void animToolBar(int flag, int mCurrentY, int mFirstY) {
        // The direction comes only from the sign of mCurrentY minus the mFirstY parameter, not the
        // field. A negative value, a finger moving up, hides the toolbar; zero or positive shows
        // it.
        if (homeToolbar != null) {
            Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mFirstY);
            // The toolbar animation is cancelled only when the direction differs from the shared
            // isZoom state, so a repeat in the same direction lets a running slide finish. The
            // container animator and anim are cancelled on every call.
            if (mAnimator != null && mAnimator.isRunning() && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.cancel();
            }
            if (animator1 != null && animator1.isRunning()) {
                animator1.cancel();
            }
            if (anim != null && anim.isRunning()) {
                anim.cancel();
            }
            if ((mCurrentY - mFirstY) < 0) {
                //隐藏
                if (!ReaderApplication.getInstace().isZoom) {
                    // Slides the toolbar up to −46 dp from its current offset. When it ends,
                    // toolbar_top_v0 becomes visible and, on API 23 and later, the status bar
                    // switches to light mode.
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY",
                            homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext, 46.0f));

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
                //显示
                if (ReaderApplication.getInstace().isZoom) {
                    // Slides the toolbar back to 0. When it ends, toolbar_top_v0 is hidden and the
                    // system UI flags are set to layout-stable only, which drops the light status
                    // bar flag.
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY",
                            homeToolbar.getTranslationY(), 0);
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
            // Starts only on a change of state. Example: isZoom is false and the delta is −10, so
            // true != false and the hide starts. A second upward move gives true != true, and
            // nothing restarts.
            if (mAnimator != null && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // isZoom is written only after the decision above, so the next call compares against
            // the new state. The container always gets a fresh animator toward −46 dp or 0 from
            // its current offset, which moves nothing if it is already there.
            if ((mCurrentY - mFirstY) < 0) {
                ReaderApplication.getInstace().isZoom = true;
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY",
                        layout_toolbar_container.getTranslationY(), -DisplayUtil.dip2px(mContext, 46.0f));
            } else {
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY",
                        layout_toolbar_container.getTranslationY(), 0);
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
    public void getServiceColumn(ColumnsResponse columnsResponse) {
        // A response with the parent column marks the data as loaded, even if its list turns out
        // to be empty.
        if (columnsResponse.column != null) {
            loadedSuccessData = true;
            loadedData = true;
            String keyword = columnsResponse.column.keyword;
            if (!StringUtils.isBlank(keyword)) {
                try {
                    JSONObject jsonObject = new JSONObject(keyword);
                    // showCols comes from the keyword JSON and is clamped, so 1 becomes 2 and 6
                    // becomes 4. Without the key, the earlier value, 4 at start, stays.
                    if (jsonObject.has("showCols")) {
                        showCols = jsonObject.optInt("showCols");
                    }
                    if (showCols < 2) {
                        showCols = 2;
                    } else if (showCols > 4) {
                        showCols = 4;
                    }
                    wwHomeService.setLayoutManager(new GridLayoutManager(mContext, showCols));
                } catch (Exception e1) {
                    wwHomeService.setLayoutManager(new GridLayoutManager(mContext, 4));
                }
            } else {
                wwHomeService.setLayoutManager(new GridLayoutManager(mContext, 4));
            }
        } else {
            // Without a parent column the grid has 4 columns and both loaded flags stay false, so
            // the next visibility check requests again.
            wwHomeService.setLayoutManager(new GridLayoutManager(mContext, 4));

        }

        // A null or empty list leaves columns and any earlier adapter untouched.
        if (columnsResponse.columns != null && columnsResponse.columns.size() > 0) {
            ArrayList<NewColumn> columnsTemp = new ArrayList<>();
            columns.clear();
            for (int i = 0; i < columnsResponse.columns.size(); i++) {
                NewColumn newColumn = columnsResponse.columns.get(i);
                // Only entries with isHide 0 are kept. For example, 5 entries with two hidden give
                // a grid of 3, and tap positions index this filtered list.
                if (newColumn.isHide == 0) {
                    columnsTemp.add(newColumn);
                }
            }
            columns.addAll(columnsTemp);

            // The adapter constructor assigns the same list back to columns, so the adapter and
            // the tap handler share one list object.
            myRecylerViewAdapter = new MyRecylerViewAdapter(columns);

            // Two-column grids in home scroll mode get 7.5 dp side and bottom padding. The top
            // padding follows the same toolbar rule used elsewhere.
            if (isHomeScroll && readApp.configBean.FenceSetting.isScroll && showCols == 2) {
                int padding = DisplayUtil.dip2px(mContext, 7.5f);
                if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    wwHomeService.setPadding(padding, DisplayUtil.dip2px(mContext, 40.0f) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, padding, padding);
                } else {
                    wwHomeService.setPadding(padding, DisplayUtil.dip2px(mContext, 46.0f) + readApp.staBarHeight, padding, padding);
                }
            }
            wwHomeService.setAdapter(myRecylerViewAdapter);
            //设置增加或删除条目的动画
            wwHomeService.setItemAnimator(new DefaultItemAnimator());
            // Adds scroll listeners on every non-empty response; listeners from earlier responses
            // are not removed.
            listenerListViewScrollOrientation();
            myRecylerViewAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {

                @Override
                public void onItemClick(View view, int position) {
                    // Kept in the field so the sign callback can use the tapped entry later.
                    column = columns.get(position);
                    String keyword = column.keyword;
                    // A keyword holding both wxUserName and wxPath overrides the style and opens
                    // that mini program. It then returns before the double-click guard and the
                    // click event. Keyword text that is not valid JSON falls through to the style
                    // routing.
                    if (!StringUtils.isBlank(keyword)) {
                        try {
                            JSONObject jsonObject = new JSONObject(keyword);
                            //如果有wxUserName、wxPath跳转小程序
                            if (jsonObject.has("wxUserName") && jsonObject.has("wxPath")) {
                                String columnName = column.columnName;
                                String wxUserName = jsonObject.getString("wxUserName");
                                String wxPath = jsonObject.getString("wxPath");
                                //跳转微信小程序
                                if (!ReaderApplication.getInstace().isAgreePrivacy) {
                                    if (activity instanceof BaseActivity) {
                                        ((BaseActivity) activity).showPrivacyDialog();
                                        ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
                                            @Override
                                            public void onPrivacyClickListener(boolean isAllow) {
                                                ((BaseActivity) activity).materialPrivacyDialog = null;
                                                if (isAllow) {
                                                    ((BaseActivity) activity).initSDKMethod();
                                                    ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    ShareAndBusnessUtils.openWxMiniProgram(
                                            activity,
                                            mContext,
                                            columnName,
                                            wxUserName,
                                            wxPath
                                    );
                                }
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The double-click guard comes after the mini program check, so only the
                    // routing below is debounced.
                    if (ViewUtil.isFastDoubleClick()) return;//重复点击
                    // The click event carries the tapped id, the parent id and name (empty without
                    // a parent column), and the entry name.
                    GetuiGsDataAnalysis.getInstance().articleClickEvent("" + column.getColumnID(),
                            parentColumn != null ? "" + parentColumn.getColumnId() : "",
                            parentColumn != null ? parentColumn.getColumnName() : "", column.columnName);
                    // The first matching style wins. The hasSubColumn test comes after the first
                    // five style branches, so an entry with any later style and more than one
                    // sub-column opens the sub-column pager instead.
                    if ("跳转App".equals(column.columnStyle)) {
                        //这里是跳转插件
                        if (column.linkAppType == 1) { //小程序
                            // This one fixed user name needs a login and a signed path. The credit
                            // presenter fetches it, and the sign callback opens the mini program.
                            // Other mini programs open directly after the privacy check.
                            if (column.linkmpUserName.equals("gh_a9869b51c299")) {
                                if (ReaderApplication.getInstace().isLogins) {
                                    creditPresenterIml.setCiticbankView(HomeServiceFragment.this);
                                    creditPresenterIml.getCiticbankSignAndEncrypt();
                                } else {
                                    new OneKeyLoginCommon(activity, mContext, null);
                                }
                            } else {
                                if (!ReaderApplication.getInstace().isAgreePrivacy) {
                                    if (activity instanceof BaseActivity) {
                                        ((BaseActivity) activity).showPrivacyDialog();
                                        ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
                                            @Override
                                            public void onPrivacyClickListener(boolean isAllow) {
                                                ((BaseActivity) activity).materialPrivacyDialog = null;
                                                if (isAllow) {
                                                    ((BaseActivity) activity).initSDKMethod();
                                                    ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                                                }
                                            }
                                        });
                                    }
                                } else {
                                    ShareAndBusnessUtils.openWxMiniProgram(
                                            activity,
                                            mContext,
                                            column.columnName,
                                            column.linkmpUserName,
                                            column.linkmpPath
                                    );
                                }
                            }
                        } else { //APP
                            // Any other link app type is passed to checkIsInstall with its package
                            // name and the entry name.
                            ShareAndBusnessUtils.checkIsInstall(mContext, column.linkappAndroidpkg, column.columnName);
                        }
                        // When tracking is on, each tracked branch sends the entry id and a fixed
                        // source label in a hand-built JSON string. The presenter is created
                        // lazily on first use.
                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (forcePointPresenter == null) {
                                forcePointPresenter = new ForcePointPresenterImpl();
                            }
                            forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" +
                                    column.getColumnID() + "\",\"category_column_source\":\"跳转小程序\"}");
                        }
                    } else if ("电视".equals(column.columnStyle) || "广播".equals(column.columnStyle)) {//电视栏目
                        // TV and radio entries are converted to a ColumnBean and opened through
                        // ActivityUtils. No tracking point is sent for them or for audio entries.
                        ColumnClassifyResponse.ColumnBean newsColumn2ColumnBean = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(column);
                        ActivityUtils.tvcastItemClick(mContext, newsColumn2ColumnBean);
                    } else if ("音频".equalsIgnoreCase(column.columnStyle)) { //音频列表
                        ActivityUtils.AudioListActivity(mContext, column.columnID + "", column.columnName);
                    } else if ("外链".equals(column.columnStyle)) {//外链
                        String columnValue = column.linkUrl;
                        bundle.putString("url", columnValue);
                        bundle.putString("columnName", column.columnName);
                        bundle.putString("columnID", column.columnID + "");
                        bundle.putSerializable("Column", ExchangeColumnBean.exchangeNewColumn(column));
                        // Link routing: a URL containing the fixed credit-mall marker opens
                        // CreditActivity. A URL accepted by isXiaoETongUrl sets intent to null, so
                        // nothing starts here. An FxElecBook link opens the link detail page with
                        // the URL kept for comparison. Every other link opens the service web
                        // view.
                        if (column.linkUrl.toLowerCase().contains("duiba")) {//积分商城链接
                            intent.setClass(mContext, CreditActivity.class);
                        } else if (StringUtils.isXiaoETongUrl(column.linkUrl, mContext, true)) {//新增小e通 悬浮按钮 功能
                            intent = null;
                        } else if (StringUtils.isFxElecBookUrl(column.linkUrl)) { //报纸跳转
                            bundle.putBoolean("isFxElecBookUrl", true);//当前链接为FXElecBook报纸链接
                            bundle.putString("newsLink", column.linkUrl);//当前链接(对比用)
                            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                        } else {
                            intent.setClass(mContext, HomeServiceWebViewActivity.class);
                        }
                        if (intent != null) {
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (forcePointPresenter == null) {
                                forcePointPresenter = new ForcePointPresenterImpl();
                            }
                            forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" +
                                    column.getColumnID() + "\",\"category_column_source\":\"外链\"}");
                        }
                    } else if ("生活".equals(column.columnStyle)) {//生活
                        // Entries of this style go to the column list with a converted Column
                        // under the lowercase column key.
                        bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
                        intent.putExtras(bundle);
                        intent.setClass(mContext, NewsColumnListActivity.class);
                        activity.startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (forcePointPresenter == null) {
                                forcePointPresenter = new ForcePointPresenterImpl();
                            }
                            forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" +
                                    column.getColumnID() + "\",\"category_column_source\":\"生活\"}");
                        }
                    } else if (column.hasSubColumn > 1) {//有子栏目继续跳转
                        // More than one sub-column opens the pager list. thisAttID is passed as a
                        // String here, and the NewColumn itself is passed as column.
                        bundle.putString("thisAttID", "" + column.columnID);
                        bundle.putString("columnName", "" + column.columnName);
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                        intent.setClass(activity.getBaseContext(), HomeServiceViewPagerNewsListActivity.class);
                        activity.startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (forcePointPresenter == null) {
                                forcePointPresenter = new ForcePointPresenterImpl();
                            }
                            forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" +
                                    column.getColumnID() + "\",\"category_column_source\":\"服务\"}");
                        }
                    } else if ("新闻".equals(column.columnStyle)) {
                        // News entries without sub-columns open the plain news list with the same
                        // String id and the NewColumn.
                        bundle.putString("thisAttID", "" + column.columnID);
                        bundle.putString("columnName", "" + column.columnName);
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                        intent.setClass(activity.getBaseContext(), HomeServiceNewsListActivity.class);
                        activity.startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (forcePointPresenter == null) {
                                forcePointPresenter = new ForcePointPresenterImpl();
                            }
                            forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" +
                                    column.getColumnID() + "\",\"category_column_source\":\"新闻\"}");
                        }
                    } else if ("视频".equals(column.columnStyle)) { //视频列表
                        bundle.putString("columnName", "" + column.columnName);
                        // The entry is copied into a Column for the video list. The later setClass
                        // replaces ServiceComonActivityK, so VideoListFragmentActivity is the
                        // screen that starts.
                        Column newColumn = new Column();
                        newColumn.setColumnStyle(column.columnStyle);
                        newColumn.setColumnType(column.channelType);
                        newColumn.setColumnId(column.columnID);
                        newColumn.setColumnName(column.columnName);
                        newColumn.setDescription(column.description);
                        newColumn.setLinkUrl(column.linkUrl);
                        newColumn.setColumnImgUrl(column.imgUrl);
                        newColumn.setTopCount(column.topCount);
                        newColumn.hasSubColumn = column.hasSubColumn;
                        newColumn.setKeyword(column.keyword);
                        newColumn.setFullNodeName(column.fullColumn);
                        newColumn.showColRead = column.showColRead;
                        intent.setClass(mContext, ServiceComonActivityK.class);
                        bundle.putSerializable("column", newColumn);
                        bundle.putString("style", column.columnStyle);
                        bundle.putString("thisAttID", "" + column.columnID);
                        bundle.putString("columnName", column.columnName);
                        intent.putExtras(bundle);
                        intent.setClass(activity.getBaseContext(), VideoListFragmentActivity.class);
                        activity.startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (forcePointPresenter == null) {
                                forcePointPresenter = new ForcePointPresenterImpl();
                            }
                            forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" +
                                    column.getColumnID() + "\",\"category_column_source\":\"视频\"}");
                        }
                    } else if ("报料".equals(column.columnStyle)) {//报料
                        // The report form opens only while no upload is in progress; otherwise a
                        // wait toast appears. The tracking point is sent in both cases.
                        if (!ReminderVideoProgressUtils.getInstance().getisSubmiting()) {
                            intent.setClass(mContext, BaoLiaoActivity.class);
                            intent.putExtra("isHomeLeft",true);
                            startActivity(intent);
                        } else {
                            ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                        }
                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (forcePointPresenter == null) {
                                forcePointPresenter = new ForcePointPresenterImpl();
                            }
                            forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" +
                                    column.getColumnID() + "\",\"category_column_source\":\"报料\"}");
                        }
                    } else if ("积分商城".equals(column.columnStyle)) {//积分商城
                        // The credit screen gets the entry's link as the url extra. Its target
                        // does not depend on the link text, unlike the link branch above.
                        intent.setClass(mContext, CreditActivity.class);
                        intent.putExtra("url", column.linkUrl);
                        startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (forcePointPresenter == null) {
                                forcePointPresenter = new ForcePointPresenterImpl();
                            }
                            forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" +
                                    column.getColumnID() + "\",\"category_column_source\":\"积分商城\"}");
                        }
                    } else if ("读报".equals(column.columnStyle)) {//读报
                        // The paper reader opens with fixed flags for entry from the home side
                        // with a back button; no entry data is passed.
                        intent.setClass(mContext, EpapaerActivity.class);
                        bundle.putString("leftOrTab", "1");
                        bundle.putBoolean("isHomeLeft", true);//是否是首页左侧进入
                        bundle.putBoolean("isBackVisible", true);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (forcePointPresenter == null) {
                                forcePointPresenter = new ForcePointPresenterImpl();
                            }
                            forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" +
                                    column.getColumnID() + "\",\"category_column_source\":\"读报\"}");
                        }
                    } else if ("直播".equals(column.columnStyle)) {//直播
                        // Live entries get the same Column copy as video entries, without
                        // showColRead, and open ServiceComonActivityK.
                        Column newColumn = new Column();
                        newColumn.setColumnStyle(column.columnStyle);
                        newColumn.setColumnType(column.channelType);
                        newColumn.setColumnId(column.columnID);
                        newColumn.setColumnName(column.columnName);
                        newColumn.setDescription(column.description);
                        newColumn.setLinkUrl(column.linkUrl);
                        newColumn.setColumnImgUrl(column.imgUrl);
                        newColumn.setTopCount(column.topCount);
                        newColumn.hasSubColumn = column.hasSubColumn;
                        newColumn.setKeyword(column.keyword);
                        newColumn.setFullNodeName(column.fullColumn);
                        intent.setClass(mContext, ServiceComonActivityK.class);
                        bundle.putSerializable("column", newColumn);
                        bundle.putString("style", column.columnStyle);
                        bundle.putString("thisAttID", "" + column.columnID);
                        bundle.putString("columnName", column.columnName);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (forcePointPresenter == null) {
                                forcePointPresenter = new ForcePointPresenterImpl();
                            }
                            forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" +
                                    column.getColumnID() + "\",\"category_column_source\":\"直播\"}");
                        }
                    } else if ("政情".equals(column.columnStyle)) {//政情
                        intent.setClass(mContext, HomePoliticalActivity.class);
                        // Here thisAttID is put as an int, which matches the getInt in
                        // getBundleExtras. Other branches put it as a String.
                        bundle.putInt("thisAttID", column.columnID);
                        bundle.putString("theParentColumnName", column.columnName);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (forcePointPresenter == null) {
                                forcePointPresenter = new ForcePointPresenterImpl();
                            }
                            forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" +
                                    column.getColumnID() + "\",\"category_column_source\":\"政情\"}");
                        }
                    } else if ("服务".equals(column.columnStyle)
                            || "服务分类".equals(column.columnStyle)
                            || "问答+".equals(column.columnStyle)
                            || "话题+".equals(column.columnStyle)) {//服务
                        // These four styles share ServiceComonActivityK. They pass a minimal
                        // Column, the topic detail type and the style string.
                        Column newColumn = new Column();
                        newColumn.setColumnId(column.columnID);
                        newColumn.setColumnName(column.columnName);
                        newColumn.setColumnStyle(column.columnStyle);
                        newColumn.setColumnImgUrl(column.imgUrl);
                        newColumn.setColumnType(column.channelType);
                        intent.setClass(mContext, ServiceComonActivityK.class);
                        bundle.putSerializable("column", newColumn);
                        bundle.putInt("topicDetailType", column.getTopicDetailType());
                        bundle.putString("style", column.columnStyle);
                        bundle.putString("thisAttID", "" + column.columnID);
                        bundle.putString("columnName", column.columnName);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (forcePointPresenter == null) {
                                forcePointPresenter = new ForcePointPresenterImpl();
                            }
                            forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" +
                                    column.getColumnID() + "\",\"category_column_source\":\"服务\"}");
                        }
                    } else if ("问政".equalsIgnoreCase(column.columnStyle)) { //进入问政
                        // Opens the political list with the NewColumn and isMyPolitical false,
                        // started from the context instead of the activity.
                        bundle.putString("columnName", column.columnName);
                        bundle.putBoolean("isMyPolitical", false);
                        bundle.putSerializable("column", column);
                        intent.putExtras(bundle);
                        intent.setClass(mContext, MyPoliticalListActivity.class);
                        mContext.startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (forcePointPresenter == null) {
                                forcePointPresenter = new ForcePointPresenterImpl();
                            }
                            forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" +
                                    column.getColumnID() + "\",\"category_column_source\":\"问政\"}");
                        }
                    } else if ("话题详情".equals(column.columnStyle)) {//话题详情
                        // news_id comes from topicDetailID in the keyword. A blank keyword, bad
                        // JSON or a missing key leaves news_id out, and the page still opens. No
                        // tracking point is sent for this branch.
                        if (!StringUtils.isBlank(column.keyword)) {
                            try {
                                bundle.putInt("topicDetailType", column.topicDetailType);
                                JSONObject jsonObject = new JSONObject(column.keyword);
                                int topicDetailID = jsonObject.getInt("topicDetailID");
                                bundle.putInt("news_id", topicDetailID);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        bundle.putString("news_title", "");
                        bundle.putInt("isAskPlus", 1);
                        bundle.putSerializable("column", Column.NewColumn2ColumnBean(column));
                        bundle.putString("article_type", String.valueOf(103));
                        intent.putExtras(bundle);
                        intent.setClass(mContext, TopicDetailActivity.class);
                        mContext.startActivity(intent);
                    } else if ("关联订阅".equals(column.columnStyle)) {//关联订阅
                        // colSubType picks the target. 1 opens the sub list with the related id as
                        // columnId. 2 opens the subscription home and 3 the subscription category,
                        // both tagged with click_from. 4 opens subscription detail with a logo
                        // URL.
                        if (column.colSubType == 1) {
                            intent.setClass(getActivity(), SubListActivityK.class);
                            Column columnTemp = ExchangeColumnBean.exchangeNewColumn(column);
                            columnTemp.columnId = Integer.valueOf(column.getColSubRelID());
                            bundle.putSerializable("column", columnTemp);
                            intent.putExtras(bundle);
                        }
                        if (column.colSubType == 2) { //订阅号首页
                            intent.setClass(getActivity(), SubHomeMoreActivityK.class);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", column.colSubRelID + "");
                            intent.putExtra("columnName", column.columnName);
                        }
                        if (column.colSubType == 3) { // 订阅号分类
                            intent.setClass(getActivity(), SubMoreActivity.class);
                            intent.putExtra("column", column);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", column.getColSubRelID() + "");
                            intent.putExtra("columnName", column.columnName);
                        }
                        if (column.colSubType == 4) { // 订阅号
                            // Subscribe_style 0 selects SubDetailActivityK; any other value
                            // selects NewSubDetailActivityK.
                            if (ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style == 0) {
                                intent.setClass(getActivity(), SubDetailActivityK.class);
                            } else {
                                intent.setClass(getActivity(), NewSubDetailActivityK.class);
                            }
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", column.getColSubRelID() + "");
                            intent.putExtra("columnName", column.columnName);
                            // GIF logos get only the fixed resize query. Other URLs also get a
                            // webp format suffix, so a.png becomes
                            // a.png?x-oss-process=…/format,webp. A null URL stays null.
                            String imgUrl = column.imgUrl != null ? column.imgUrl.toString() : null;
                            if (column.imgUrl != null && (column.imgUrl.toString().endsWith(".gif") || column.imgUrl.toString().endsWith(".GIF"))) {
                                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1";
                            } else if (imgUrl != null) {
                                imgUrl = imgUrl + "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp";
                            }
                            intent.putExtra("logourl", imgUrl);
                        }
                        getActivity().startActivity(intent);

                        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                            if (forcePointPresenter == null) {
                                forcePointPresenter = new ForcePointPresenterImpl();
                            }
                            forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" +
                                    column.getColumnID() + "\",\"category_column_source\":\"订阅号\"}");
                        }
                    }
                }
            });
        }
    }

    /**
     * Adds a listener that tracks isTop and the summed scroll distance. When location checking is
     * on and the parent pager shows its location button, it adds a second listener that hides the
     * button on downward scrolls and shows it otherwise.
     */
    private void listenerListViewScrollOrientation() {
        /****监听页面滑动事件使用-start*********/
        // mRecyclerView 滑动位置监听
        wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sum of every dy since this listener was added, in pixels. It is never reset, so it
            // tracks the list's offset only if the listener exists from the first scroll.
            int mmRvScrollY = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // canScrollVertically(-1) is false only when the list is at its very top.
                boolean b = recyclerView.canScrollVertically(-1);
                // 标记 recyclerView 是否滑动到了顶部
                isTop = !b;
                // A list not at the top but scrolled by exactly the 46 dp toolbar height counts as
                // being at the top. The toolbar is then shown: animToolBar(0, 2, 1) has a positive
                // delta of 1.
                if(!isTop && Math.abs(mmRvScrollY)==Math.abs(DisplayUtil.dip2px(mContext,46.0f))){
                    isTop = true;
                    animToolBar(0, 2, 1);
                    Log.d("getDistance", mmRvScrollY + "----1111111111111111---> ???" + isTop);
                }
                Log.d("getDistance", mmRvScrollY + "-------> ???" + b);
            }

            //累计滑动距离
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mmRvScrollY += dy;
                Log.d("getDistance", mmRvScrollY + "-------> ???" + dy);
            }
        });
        /****监听页面滑动事件使用-end*********/

        if(!readApp.configBean.ListFunctionSetting.isAutoCheckLocationColumn){
            // The location-button logic below needs this config flag. The first listener above is
            // added either way.
            return;
        }

        //首页定位按钮逻辑
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            NewsViewPagerFragment newsViewPagerFragment = (NewsViewPagerFragment) getParentFragment();
            // The second listener is added only while the parent pager shows its location button.
            if (!newsViewPagerFragment.isHomeLocation) {
                return;
            }
            // mRecyclerView 滑动位置监听
            wwHomeService.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int mmRvScrollY = 0;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    boolean b = recyclerView.canScrollVertically(-1);
                    // 标记 recyclerView 是否滑动到了顶部
                    isTop = !b;
                    if(!isTop && Math.abs(mmRvScrollY)==Math.abs(DisplayUtil.dip2px(mContext,46.0f))){
                        isTop = true;
                        Log.d("getDistance", mmRvScrollY + "----1111111111111111---> ???" + isTop);
                    }
                    Log.d("getDistance", mmRvScrollY + "-------> ???" + b);
                }

                //累计滑动距离
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    mmRvScrollY += dy;
                    Log.d("getDistance", mmRvScrollY + "-------> ???" + dy);
                    // 向下滚动，隐藏定位图标，向上滚动，显示定位图标
                    if (dy > 0) {
                        newsViewPagerFragment.hideShowHomeLocationBtn(false);
                    } else {
                        newsViewPagerFragment.hideShowHomeLocationBtn(true);
                    }
                }


            });
        }
    }

    private int getDistance() {
        // GridLayoutManager extends LinearLayoutManager, so this cast holds for the grids set in
        // getServiceColumn.
        LinearLayoutManager layoutManager = (LinearLayoutManager) wwHomeService.getLayoutManager();

        View firstVisibItem = wwHomeService.getChildAt(0);
        if (firstVisibItem != null) {
            int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
            //条目总数
            int itemCount = layoutManager.getItemCount();
            //当前RecyclerView的高度
            int recycleViewHeight = wwHomeService.getHeight();
            //该View的高度
            int itemHeight = firstVisibItem.getHeight();
            layoutManager.getDecoratedBottom(firstVisibItem);

            // Estimates the content left below the viewport as (itemCount − firstVisible − 1) ×
            // first child height − list height. For example, 20 items, first visible 4, child 200
            // px and list 1000 px give 15 × 200 − 1000 = 2000. No child gives 0.
            int loadMoreHeight = itemCount - firstItemPosition - 1;
            int totalHeight = loadMoreHeight * itemHeight;
            return totalHeight - recycleViewHeight;
        } else {
            return 0;
        }
    }

    /**
     * Grid adapter over the fragment's columns list. The cell layout and placeholder follow
     * showCols, and taps go to the one listener that getServiceColumn sets.
     */
    public class MyRecylerViewAdapter extends RecyclerView.Adapter<MyRecylerViewAdapter.MyViewHolder> {

        /**
         * Null until setOnItemClickListener runs; taps before then are ignored.
         */
        private OnRecyclerViewItemClickListener mOnItemClickListener = null;

        /**
         * Holder for one grid cell. The generated binding fills its three views, and the whole
         * cell view is the tap target.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @BindView(R.id.home_service_griditem_title)
            TextView homeServiceGriditemTitle;
            @BindView(R.id.home_service_griditem_image)
            ImageView homeServiceGriditemImage;
            @BindView(R.id.parent_layout) LinearLayout parent_layout;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // getAdapterPosition gives the cell's position in the current data, which the
                    // tap handler uses as an index into columns.
                    mOnItemClickListener.onItemClick(v, getAdapterPosition());
                }
            }
        }

        //构造函数
        public MyRecylerViewAdapter(ArrayList<NewColumn> items) {
            // Writes the fragment's field, not a field of the adapter, so the passed list becomes
            // the one every other method reads.
            columns = items;
        }

        @Override
        public int getItemCount() {
            return columns == null ? 0 : columns.size();
        }

        /**
         * 加载布局文件的方法，也就是把item的布局文件转换成view
         */
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // Two and three columns have their own cell layouts. Any other value uses the default
            // layout.
            if (showCols == 2) {
                view = LayoutInflater.from(mContext).inflate(R.layout.home_service_grid_item_tow, parent, false);
                Loger.i(TAG_LOG,TAG_LOG + "-onCreateViewHolder-0");
            } else if (showCols == 3) {
                view = LayoutInflater.from(mContext).inflate(R.layout.home_service_grid_item3, parent, false);
                Loger.i(TAG_LOG,TAG_LOG + "-onCreateViewHolder-1");
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.home_service_grid_item, parent, false);
                Loger.i(TAG_LOG,TAG_LOG + "-onCreateViewHolder-1");
            }
            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        /**
         * 绑定的方法，我们需要在这里对控件进行操作
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Dark mode sets a dark selector background. Otherwise the background is left as it
            // is.
            if(readApp.isDarkMode) {
                holder.parent_layout.setBackground(getResources().getDrawable(R.drawable.selector_home_service_item_bg_dark));
            }
            NewColumn column = columns.get(position);
            if (column != null) {
                String imageUrl = column.imgUrl;
                // A downloaded placeholder file is used only if the theme names a placeholder and
                // the file exists. Two-column cells use the md169 file or resource; all others use
                // the md11 pair.
                if (showCols == 2) {
                    if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md169.png").exists()) {
                        drawable = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md169.png"));
                    } else {
                        drawable = mContext.getResources().getDrawable(R.drawable.holder_big_169);
                    }
                } else {
                    if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {
                        drawable = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md11.png"));
                    } else {
                        drawable = mContext.getResources().getDrawable(R.drawable.holder_big_11);
                    }
                }

                // Images load only when a URL exists and themeData.isWiFi is true. Otherwise the
                // cell shows only the placeholder.
                if (!StringUtils.isBlank(imageUrl) && themeData.isWiFi) {
                    Glide.with(mContext).load(imageUrl)
                            .placeholder(drawable)
                            .into(holder.homeServiceGriditemImage);
                    // The grey filter is applied only to loaded images. Placeholder-only cells
                    // stay in colour.
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(holder.homeServiceGriditemImage);
                    }
                } else {
                    holder.homeServiceGriditemImage.setImageDrawable(drawable);
                }
                holder.homeServiceGriditemTitle.setText(column.columnName);
            }
        }


        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            mOnItemClickListener = listener;
        }

    }


    @Override
    public void getHomeMallUrl(String homeMallUrl) {
    }

    @Override
    public void getCiticbankSign(CiticbankSignBean citicbankSignBean) {
        try {
            // Appends the returned encrypted body and sign as query parameters to the tapped
            // entry's path: path p becomes p?encryptBody=E&sign=S.
            String linkmpPath = column.linkmpPath + "?encryptBody=" + citicbankSignBean.getEncryptBody() + "&sign=" + citicbankSignBean.getSign();
            Log.e("linkmpPathlinkmpPath", column.linkmpPath);
            // Same privacy gate as in the tap handler. Any exception while building or opening is
            // printed, and the tap then has no further effect.
            if (!ReaderApplication.getInstace().isAgreePrivacy) {
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showPrivacyDialog();
                    ((BaseActivity) activity).setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
                        @Override
                        public void onPrivacyClickListener(boolean isAllow) {
                            ((BaseActivity) activity).materialPrivacyDialog = null;
                            if (isAllow) {
                                ((BaseActivity) activity).initSDKMethod();
                                ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                            }
                        }
                    });
                }
            } else {
                ShareAndBusnessUtils.openWxMiniProgram(activity, mContext, column.columnName, column.linkmpUserName, linkmpPath);
            }

        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Single-method callback that the adapter calls with the tapped cell view and its adapter
     * position.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the list presenter that initViewsAndEvents created.
        serviceColumnPresenterIml.detachView();
    }
}
