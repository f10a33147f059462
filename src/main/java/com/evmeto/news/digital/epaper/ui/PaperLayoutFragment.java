/*
 * Shows one e-paper issue as a pager of page images, with one MapAreaView per layout that
 * EpaperService returns. loadLayout works out a layout id and date, either from the "id:date" key
 * or from the first locally cached paper; if no list is cached, loadEpaper downloads it first and
 * then calls loadLayout again. refreshView then builds the page views and the adapter, and Glide
 * loads the first page image. The pager is sized so each page keeps its width/height ratio, with
 * equal gaps above and below. MyOnPageChangeListener repeats that sizing for every page the user
 * selects, and a tap on an article area reaches singleTouch through SingleTouchHandler, which
 * opens the detail screen. The isBottomEpaperVerticalLoad config value and isFromWhere decide
 * between the VerticalViewPager and NewsViewPager casts, and between sizing with margins or with
 * padding.
 */
package com.evmeto.news.digital.epaper.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.AppConstants;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.Column;
import com.evmeto.news.digital.Constants;
import com.evmeto.news.digital.EpaperBaseFragment;
import com.evmeto.news.digital.epaper.bean.EPaperLayoutResponse;
import com.evmeto.news.digital.epaper.bean.EPaperPerResponse;
import com.evmeto.news.digital.epaper.ui.view.MapAreaView;
import com.evmeto.news.digital.epaper.ui.view.NewsViewPager;
import com.evmeto.news.digital.epaperhistory.bean.EPaperResponse;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.model.EpaperService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.VerticalViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Fields such as mainView, themeData, dialogColor, readApp and errorView are inherited rather than
 * declared here, and so are showContent and showError.
 */
public class PaperLayoutFragment extends EpaperBaseFragment {
    private Activity activity;
    public Column column;
    private ViewPager viewPager;
    /**
     * Holds one view per layout, and the array index equals the pager position. refreshView
     * replaces the whole array. The adapter's count reads its length, so the array must exist
     * before the adapter is used.
     */
    private MapAreaView[] iamgeViews;
    /**
     * Ratio of the layout most recently processed in refreshView. The per-page values live in
     * pageRates.
     */
    private float pageRate;
    /**
     * Width/height ratio per page, used to derive the pager height as screen width / ratio. For a
     * 1200x1600 layout the ratio is 0.75, so on a 1080 px wide screen the pager becomes 1440 px
     * tall.
     */
    private float[] pageRates;
    private MyViewPagerAdapter pageAdapter;
    private MaterialProgressBar progressBar;
    private Drawable drawableHolder;
    /**
     * Reset to "0" on every loadLayout call. It is then replaced by the first cached paper id or
     * by the id part of the key, and later sent to the detail screen as "paperID".
     */
    private String defaultLayoutId;
    /**
     * Created in onCreateView and handed to every MapAreaView so their taps arrive as messages.
     * onDestroyView clears its queue.
     */
    private SingleTouchHandler handler;
    /**
     * An empty key means the first cached paper with an empty date. A null key is filled in after
     * a successful load from the requested id and the returned date.
     */
    public String curLayoutIdAndDate = "";//layoutId:date
    /**
     * Set by singleTouch when a detail screen opens. onResume and upateLayout read it to skip one
     * reload, then reset it to false.
     */
    private boolean isClickNewsDetail = false;
    /**
     * Index of the page currently shown. It is reset to 0 by refreshView and by the first-page
     * image callback, and updated in onPageSelected.
     */
    public int layoutPosition = 0;
    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday), so slot 0 is
     * only a blank filler.
     */
    String[] dateDays = new String[]{"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private TypefaceTextView textViewDate;
    private EPaperLayoutResponse response;
    public boolean isHomeLeft = false; //是否在首页左滑展示的E版
    /**
     * onCreateView switches this to 1 when the vertical-load config is "1", so every later check
     * of isFromWhere == 1 also covers that mode.
     */
    public int isFromWhere = 0;//0-碎片显示在E版框架中，1-碎片显示在首页左滑中。
    /**
     * Set when the first page is laid out in vertical mode. onPageSelected uses it to ignore
     * forward jumps of two or more pages, and clears it once a short page at position 1 or later
     * is shown.
     */
    private boolean refresh = false;
    /**
     * Pager height measured for each page index, where 0 means not measured yet. The first
     * measurement is kept, so a page revisited after the pager was resized reuses its original
     * height.
     */
    private LinkedHashMap<Integer, Integer> saveItemHeight = new LinkedHashMap<>();
    /**
     * Records whether the last laid-out bitmap was no taller than the computed gap, hd.
     */
    private boolean lastIsSmall = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached for resource access, for building MapAreaView instances and for starting the
        // detail activity.
        activity = getActivity();
        mainView = (LinearLayout) inflater.inflate(R.layout.fragment_epaperlayout, container, false);
        progressBar = mainView.findViewById(R.id.progressBar_menu_file);
        textViewDate = (TypefaceTextView) mainView.findViewById(R.id.main_date);
        Loger.e("isFromWhere", isFromWhere + "");
        // With neither a gray setting nor a theme color, themeGray becomes 2. Only the value 1
        // triggers the gray filter further down, so pages stay in color.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));

        // One placeholder drawable is shared by every page view and by the Glide requests.
        drawableHolder = activity.getResources().getDrawable(com.evmeto.news.R.drawable.holder_big_11);
        // On the home left-swipe screen the vertical pager is used, and the parent fragment must
        // implement its touch callback or the cast throws ClassCastException.
        if (isFromWhere == 1) {
            viewPager = (VerticalViewPager) mainView.findViewById(R.id.viewPager_epaperlayout);
            ((VerticalViewPager) viewPager).setTouchCallBackListener((VerticalViewPager.TouchCallBackListener) getParentFragment());
            viewPager.setVisibility(View.VISIBLE);
        } else {
            // The layout holds two pagers. Config "1" picks the vertical one, anything else picks
            // the second id, and only the chosen pager is made visible.
            if ("1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                viewPager = mainView.findViewById(R.id.viewPager_epaperlayout);
                ((VerticalViewPager) viewPager).setTouchCallBackListener((VerticalViewPager.TouchCallBackListener) getParentFragment());
                isFromWhere = 1;//上下滑动时按左滑页面处理
            } else {
                viewPager = mainView.findViewById(R.id.viewPager_epaperlayout2);
            }
            viewPager.setVisibility(View.VISIBLE);
        }

        // The date label is shown only when this config value is exactly "1".
        String isShowLayoutData = readApp.configBean.EpaperSetting.isShowEpaperLayoutData;
        if ("1".equals(isShowLayoutData)) {
            textViewDate.setVisibility(View.VISIBLE);
        } else {
            textViewDate.setVisibility(View.GONE);
        }
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // Only the vertical pager is told which fragment it belongs to.
        if (isFromWhere == 1) {
            ((VerticalViewPager) viewPager).setCurFragment(this);
        }
        handler = new SingleTouchHandler(this);
        // Asks the parent not to intercept gestures that start on this root view. Returning false
        // lets the event continue to the children.
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // The first load at creation. isClickNewsDetail starts false, so this always requests the
        // current key here.
        upateLayout();
        return mainView;
    }

    /**
     * Finds the progress bar again if it is missing, because network callbacks may arrive after
     * the view was rebuilt. With no view at all, the call does nothing.
     */
    public void setLoading(boolean active) {
        if (progressBar == null && mainView != null) {
            progressBar = mainView.findViewById(R.id.progressBar_menu_file);
        }
        if (progressBar != null) {
            progressBar.setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showError() {
        super.showError();
        // After the base class shows the error view, tapping it retries loadLayout with the same
        // key. Fast double taps are ignored.
        if (errorView != null && !isRemoving() && !isDetached()) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewUtil.isFastDoubleClick()) return;
                    loadLayout(curLayoutIdAndDate);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when visible and shown on the home left swipe. isClickNewsDetail is cleared
        // inside this branch whether or not a reload happened.
        if (isVisible() && isHomeLeft) {

            // Reloading is limited to horizontal mode ("0"). Inside EpapaerActivity it also
            // requires the parent EpaperFragment to be showing paper index 0; elsewhere it is
            // skipped when returning from a detail screen.
            if (ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad.equals("0")) {    //0：左右滑动
                if (activity instanceof EpapaerActivity) {
                    if (getParentFragment() != null && getParentFragment() instanceof EpaperFragment) {
                        int paperIndex = ((EpaperFragment) getParentFragment()).getPaperIndex();
                        if (paperIndex == 0) {
                            loadLayout(curLayoutIdAndDate);  //刷新本期第一个版面
                        }
                    }
                } else {
                    if (!isClickNewsDetail) {
                        loadLayout(curLayoutIdAndDate);  //刷新本期第一个版面
                    }
                }
            }
            isClickNewsDetail = false;
        }
    }

    public void upateLayout() {
        // Reloads the current key unless a detail screen was just opened, and clears the flag in
        // both cases.
        if (!isClickNewsDetail) {
            loadLayout(curLayoutIdAndDate);  //刷新本期第一个版面
        }
        isClickNewsDetail = false;
    }

    /**
     * A negative position means "next page", wrapping to 0 when there is none. With 5 pages and
     * layoutPosition 2, passing -1 selects page 3.
     */
    public void setCurrentViewPagerItem(int position) {
        if (viewPager != null && pageAdapter != null) {
            // While the last page of a multi-page issue is showing, the call does nothing. With 5
            // pages and layoutPosition 4, no page change happens.
            if ((iamgeViews.length - 1) == layoutPosition && layoutPosition != 0) {
                return;
            }
            if (position < 0) {
                int tmpY = layoutPosition + 1;
                if (tmpY < pageAdapter.getCount()) {
                    position = layoutPosition + 1;
                } else {
                    position = 0;
                }
            } else if (position > pageAdapter.getCount()) {
                position = pageAdapter.getCount() - 1;
            }

            viewPager.setCurrentItem(position);
        }
    }

    /**
     * 加载版面内容
     *
     * @param curLayoutIdAndDate1
     */
    public void loadLayout(final String curLayoutIdAndDate1) {
        // The pager stays hidden until refreshView shows it again with the new pages.
        viewPager.setVisibility(View.INVISIBLE);
        Loger.i("loadLayout", "loadLayout-curLayoutIdAndDate:" + curLayoutIdAndDate1);
        curLayoutIdAndDate = curLayoutIdAndDate1;

        defaultLayoutId = "0";
        String defaultDate = "";
        showContent();
        // The paper list stored locally. Without entries, the else branch downloads it and comes
        // back here.
        EPaperResponse ePaperResponse = EpaperService.getInstance().getLoaclEpaperList();
        if (ePaperResponse != null && ePaperResponse.papers != null && ePaperResponse.papers.size() > 0) {
            // The default is the first cached paper's id with an empty date, used when the key is
            // empty or has no colon.
            defaultLayoutId = ePaperResponse.papers.get(0).id + "";
            if (!TextUtils.isEmpty(curLayoutIdAndDate1)) {
                // "12:x" gives id "12" and date "x". A key without ':' splits into one part and
                // keeps the defaults, and parts after the second are ignored.
                String strs[] = curLayoutIdAndDate1.split(":");
                if (strs != null && strs.length >= 2) {
                    defaultLayoutId = strs[0];
                    defaultDate = strs[1];
                }
            }
            // The callback runs later, possibly after another loadLayout has changed
            // defaultLayoutId. That is why the id is captured here.
            final String tempId = defaultLayoutId;//防止defaultLayoutId发生变化
            EpaperService.getInstance().getPerPaperLayout(defaultLayoutId, defaultDate, new CallBackListener<EPaperLayoutResponse>() {
                @Override
                public void onStart() {
                    setLoading(true);
                }

                @Override
                public void onSuccess(EPaperLayoutResponse result) {
                    setLoading(false);
                    response = result;
                    if (response != null) {
                        if (textViewDate == null) {
                            textViewDate = (TypefaceTextView) mainView.findViewById(R.id.main_date);
                        }
                        // The label shows the returned date followed by its weekday name from
                        // showDay.
                        textViewDate.setText(response.date + "   " + showDay(response.date));
                        // Only a null key is rebuilt from the captured id. An empty key stays
                        // empty, so later reloads still mean the default paper.
                        if (curLayoutIdAndDate == null) {
                            curLayoutIdAndDate = tempId + ":" + response.date;
                        }
                    }
                    // Called even when the result is null, because refreshView returns early on
                    // missing layouts.
                    refreshView(result);
                }

                @Override
                public void onFail(EPaperLayoutResponse result) {
                    setLoading(false);
                    showError();
                }
            });
        } else {
            setLoading(false);
            // On success, loadEpaper calls loadLayout again with the same key, which then reads
            // the freshly stored list.
            loadEpaper(); //先下载报纸列表
        }
    }

    public void loadEpaper() {
        EpaperService.getInstance().getEpaperList(new CallBackListener<EPaperResponse>() {

            @Override
            public void onStart() {
                setLoading(true);
            }

            @Override
            public void onSuccess(EPaperResponse result) {
                // Re-entering loadLayout after the list is stored lets the cached-list branch pick
                // the default id.
                loadLayout(curLayoutIdAndDate); //重新加载版面
            }

            @Override
            public void onFail(EPaperResponse result) {
                setLoading(false);
                showError();
            }
        }, null);
    }

    public void refreshView(final EPaperLayoutResponse result) {
        super.showContent();
        // Stops when the fragment is no longer attached, since the work below needs the activity
        // and views.
        if (isDetached() || !isAdded()) {
            return;
        }
        if (result == null || result.layouts == null || result.layouts.size() <= 0) {
            return;
        } else {
            for (int i = 0; i < result.layouts.size(); i++) {
                EPaperLayoutResponse.EpaperLayout layout = result.layouts.get(i);
                List<EPaperPerResponse> news = layout.list;
            }
        }
        // The position is reset and both arrays are sized to the layout count before the adapter
        // is notified, because getCount reads iamgeViews.length.
        layoutPosition = 0;
        iamgeViews = new MapAreaView[result.layouts.size()];
        pageRates = new float[result.layouts.size()];
        // An existing adapter is told about the new page count only in horizontal mode. In both
        // modes the delayed task below installs a fresh adapter.
        if (pageAdapter != null && !isDetached() && isAdded() && "0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
            pageAdapter.notifyDataSetChanged();  //刷新父类
        }
        viewPager.setVisibility(View.VISIBLE);
        // Resets the pager to fill its parent with zero margins, dropping the sizing left over
        // from the previous page.
        LinearLayout.LayoutParams vpPams = new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        vpPams.topMargin = 0;
        vpPams.bottomMargin = 0;
        viewPager.setLayoutParams(vpPams);
        // Forgets the heights measured for the previous issue; each index is set to 0 again below.
        saveItemHeight.clear();

        // View construction and the first image request run 100 ms later on the pager's queue, not
        // inside this call.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < result.layouts.size(); i++) {
                    // Each layout gets its own MapAreaView carrying the placeholder, its ratio,
                    // its tappable areas and the shared handler.
                    final MapAreaView mapImageView = new MapAreaView(activity, ReaderApplication.getInstace());
                    mapImageView.viewPager = viewPager;

                    EPaperLayoutResponse.EpaperLayout layout = result.layouts.get(i);

                    mapImageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    mapImageView.setImageDrawable(drawableHolder);
                    mapImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    iamgeViews[i] = mapImageView;

                    mapImageView.getScrollBounds(viewPager);
                    // Converts through strings to get a float ratio. A 1200x1600 layout gives
                    // 0.75. A zero height does not throw; it yields Infinity, or NaN when both
                    // values are 0.
                    pageRate = Float.parseFloat(layout.width + "") / Float.parseFloat(layout.height + "");// 布局内容：宽/高。
                    pageRates[i] = pageRate;
                    mapImageView.pageRate = pageRate;
                    mapImageView.initMapArea(layout);
                    mapImageView.setHandler(handler);
                    // 0 marks the page as not yet measured, which onPageSelected checks.
                    saveItemHeight.put(i, 0);
                }
                // Only the first page's image is loaded here. Other pages load when onPageSelected
                // fires for them.
                EPaperLayoutResponse.EpaperLayout layout = result.layouts.get(0);
                String imageUrl = layout.picUrl;
                if (iamgeViews == null && iamgeViews.length == 0)
                    return;

                // A blank image URL leaves the placeholder on page 0 and skips Glide.
                if (!StringUtils.isBlank(imageUrl)) {
                    if (iamgeViews[0] != null) {
                        try {
                            // Glide shows the placeholder while loading and caches the decoded
                            // resource on disk. The callback below sizes the pager once the bitmap
                            // is ready.
                            Glide.with(getActivity()).load(imageUrl).placeholder(drawableHolder)// 开始有一个默认的图片
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    int customerBMPW = resource.getIntrinsicWidth();
                                    // 从drawable中得到bitmap,可能需要自定义
                                    Bitmap bm = BitmapUtil.drawable2Bitmap2(resource);
                                    // The bitmap's pixel height becomes the image view height, and
                                    // it is compared with the gap below.
                                    int ch = bm.getHeight();
                                    int cw = bm.getWidth();
                                    // 图片的宽高比
                                    float rate = (float) cw / (float) ch;
                                    int screenWdith = readApp.screenWidth;
                                    int screenHeight = readApp.screenHeight;
                                    // The pager height as measured right now, before it is resized
                                    // for this page.
                                    int mViewPagerHeight =  viewPager.getMeasuredHeight();
                                    int mPagerHeight = (int) (mViewPagerHeight * pageRates[0]);
                                    if (iamgeViews != null && iamgeViews.length > 0) {
                                        if (iamgeViews[0] != null) {
                                            ViewGroup.LayoutParams layoutParams = iamgeViews[0].getLayoutParams();
                                            layoutParams.height = ch;
                                            iamgeViews[0].setLayoutParams(layoutParams);
                                            //page高度 比例 不正确 需要黑边
                                            int hd = (int)((mViewPagerHeight - (screenWdith / pageRates[0])) / 2);
                                            float tempHD = (mViewPagerHeight - (screenWdith / pageRates[0])) / 2;
                                            if (tempHD < 0) {
                                                hd = 0;
                                                tempHD = 0;
                                            }
                                            //左右滑动黑框
                                            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                            // The pager height becomes the page height at full
                                            // width, 1440 px in that example. The weight is set to
                                            // the screen width.
                                            linearParams.height = (int) (screenWdith / pageRates[0]);
                                            linearParams.weight = screenWdith;

                                            if (ch <= hd) {
                                                lastIsSmall = true;
                                            } else {
                                                lastIsSmall = false;
                                            }
                                            // Horizontal mode spaces the pager with margins.
                                            // Vertical mode uses padding, passes the gap to the
                                            // view and sets refresh for onPageSelected.
                                            if ("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                                                linearParams.setMargins(0, hd, 0, hd);
                                            } else {
                                                viewPager.setPadding(0, (int) tempHD, 0, (int) tempHD);
                                                iamgeViews[0].setMarginSize(tempHD);
                                                refresh = true;//上下切换
                                            }

                                            viewPager.setLayoutParams(linearParams);
                                            // Stores page 0's original pager height so later
                                            // visits use it rather than the resized height.
                                            saveItemHeight.put(0, mViewPagerHeight);
                                            // Moves to page 0 and keeps layoutPosition in step.
                                            viewPager.setCurrentItem(0);
                                            layoutPosition = 0;
                                            if (bm != null) {
                                                if(iamgeViews[0] != null){
                                                    iamgeViews[0].setImageBitmap(bm);
                                                }
                                            }
                                        }
                                    }
                                }
                            });

                            // The gray filter is applied right after the request is queued, only
                            // when themeGray is 1.
                            if (themeData.themeGray == 1) {
                                ColorFilterUtils.setImageView2Gray(iamgeViews[0]);
                            }
                        } catch (Exception e) {
                            // Any exception thrown while setting up the request is printed and
                            // ignored, and the adapter is still installed.
                            e.printStackTrace();
                        }
                    }
                } else {
                    iamgeViews[0].setImageDrawable(drawableHolder);
                }
                // A new adapter is built on every refresh, after every page view exists, so
                // instantiateItem never reads an empty slot.
                pageAdapter = new MyViewPagerAdapter();
                viewPager.setAdapter(pageAdapter);
                // The same condition as onCreateView decides the cast, so it matches the pager
                // that was actually picked.
                if (isFromWhere == 1 || "1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                    ((VerticalViewPager) viewPager).setImageView(iamgeViews[0]);
                } else {
                    ((NewsViewPager) viewPager).setImageView(iamgeViews[0]);
                }
            }
        }, 100);
    }

    /**
     * Converts dp to pixels using the display density. Adding 0.5 makes a later int cast round to
     * nearest: 10 dp at density 3 gives 30.5, which becomes 30.
     */
    public float dip2px(float dpValue) {
        float scale = ReaderApplication.getInstace().getResources().getDisplayMetrics().density;
        return (dpValue * scale + 0.5f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued tap messages so a pending tap cannot open a detail screen after the view is
        // gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Clears the tap highlight on the current page, then looks up the tapped article among the
     * layouts named like the current one.
     */
    public void singleTouch(String articleId) {
        if (iamgeViews != null && iamgeViews.length > layoutPosition) {
            iamgeViews[layoutPosition].mFocus.clear();
            iamgeViews[layoutPosition].invalidate();
        }

        StringBuilder sb = new StringBuilder();
        // Nothing is opened when the response is missing or the current position lies past its
        // layouts.
        if (response == null || response.layouts == null || response.layouts.size() <= layoutPosition) {
            return;
        }
        EPaperLayoutResponse.EpaperLayout curLayout = response.layouts.get(layoutPosition);
        for (EPaperLayoutResponse.EpaperLayout norLayout : response.layouts) {
            // Matching is by layout name, ignoring case. The first layout with that name and a
            // non-empty list is the only one searched.
            if (norLayout.name.equalsIgnoreCase(curLayout.name) && norLayout.list != null && norLayout.list.size() > 0) {
                for (EPaperPerResponse news : norLayout.list) {
                    sb.append(news.id);
                    sb.append(";");
                    // Article ids are compared as strings, ignoring case, with the id that came in
                    // the tap message.
                    if (news != null && articleId.equalsIgnoreCase(news.id + "")) {
                        // Set before launching so the resume that follows the detail screen skips
                        // a reload.
                        isClickNewsDetail = true;
                        Intent toNewDetail = new Intent();
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("news_id", news.id);
                        // The detail screen gets a fixed e-paper column id, and receives the
                        // resolved layout id as paperID.
                        mBundle.putInt("column_id", AppConstants.detail.EPAPER_DEFAULT_COLUMNID);
                        mBundle.putString("news_title", news.title);
                        mBundle.putString("column_url", news.curl);
                        mBundle.putString("article_version", news.version);
                        mBundle.putString("news_abstract", "");
                        //开始加载详情需要的 数据
                        mBundle.putString("paperID", defaultLayoutId);//版面id
                        mBundle.putSerializable("column", column);

                        toNewDetail.putExtras(mBundle);
                        // NEW_TASK lets the detail activity start from any context.
                        toNewDetail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        toNewDetail.setClass(this.getContext(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                        activity.startActivity(toNewDetail);
                        Loger.e("norLayout", "break2");
                        // Leaves only the inner loop; the return below then ends the search.
                        break;
                    }
                }
                Loger.e("norLayout", "break1");
                // Returns after the first name-matched layout, whether or not the article was
                // found in it.
                return;
            }
        }
    }

    /**
     * Holds the fragment through a WeakReference and ignores messages once it has been collected.
     */
    class SingleTouchHandler extends Handler {
        private WeakReference<PaperLayoutFragment> fragmentWeak;

        public SingleTouchHandler(PaperLayoutFragment f) {
            fragmentWeak = new WeakReference<>(f);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            PaperLayoutFragment f = fragmentWeak.get();
            if (f != null) {
                switch (msg.what) {
                    // This message carries the tapped article id as a String in obj.
                    case Constants.HANDLER_MESSAGE_VALUE:
                        f.singleTouch((String) msg.obj);
                        break;
                }
            }
        }
    }

    /**
     * Serves the prebuilt views from iamgeViews: instantiateItem adds the view for a position and
     * destroyItem removes it.
     */
    class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count follows the views array, so it changes only when refreshView replaces that
            // array.
            return iamgeViews.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page view is also its own key object, as returned by instantiateItem.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // The bounds and null checks skip slots from a previous, larger array. Any
                // exception here is swallowed.
                if (iamgeViews != null && iamgeViews.length > position) {
                    if(iamgeViews[position] != null){
                        container.removeView(iamgeViews[position]);
                    }
                }

                if (pageAdapter != null) {
                    pageAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            try {
                // The cast depends on the same mode check used when the pager was chosen.
                if (isFromWhere == 1 || "1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                    ((VerticalViewPager) container).addView(iamgeViews[position]);
                } else {
                    ((NewsViewPager) container).addView(iamgeViews[position]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returns the view itself, which isViewFromObject compares by identity.
            return iamgeViews[position];
        }
    }

    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Keeps parent views from taking over the gesture while a page is scrolling.
            viewPager.getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onPageSelected(final int position) {
            // Blocks the calling thread for 5 ms before handling the selection.
            SystemClock.sleep(5);
            // With refresh set and a previous position other than 0, forward jumps of two or more
            // pages are ignored. For example, moving from page 1 to page 3 leaves layoutPosition
            // at 1.
            if (layoutPosition != 0 && (position - layoutPosition) >= 2 && refresh) {
                return;
            }
            // The pager goes back to full size before the selected page's sizing is applied.
            LinearLayout.LayoutParams vpPams = new LinearLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            viewPager.setLayoutParams(vpPams);
            // In vertical mode the previous page's image is cleared before layoutPosition moves
            // on.
            if ("1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                if(iamgeViews.length > layoutPosition && iamgeViews[layoutPosition] != null){
                    iamgeViews[layoutPosition].setImageDrawable(null);
                }
            }
            layoutPosition = position;


            Loger.e("onPageSelected : ", position + "");
            EPaperLayoutResponse.EpaperLayout layout = null;
            String imageUrl = "";
            if (response != null && response.layouts != null && response.layouts.size() > 0) {
                layout = response.layouts.get(position);
            }
            if(layout != null){
                imageUrl = layout.picUrl;
                if (iamgeViews != null && iamgeViews.length > position && iamgeViews[position] != null) {

                    // A blank URL sets the placeholder as the background and leaves the current
                    // image as it is.
                    if (StringUtils.isBlank(imageUrl)) {
                        iamgeViews[position].setBackgroundDrawable(drawableHolder);
                    } else {
                        try {
                            // Caches both the source and the decoded image on disk, unlike the
                            // first-page request.
                            Glide.with(getActivity())
                                    .asDrawable()
                                    .load(imageUrl)
                                    .placeholder(drawableHolder)
                                    // 开始有一个默认的图片
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    // 硬盘缓存
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            try {
                                                int customerBMPW = resource.getIntrinsicWidth();

                                                // 从drawable中得到bitmap,可能需要自定义
                                                Bitmap bm = BitmapUtil.drawable2Bitmap2(resource);
                                                int ch = bm.getHeight();
                                                int cw = bm.getWidth();
                                                int screenWdith = readApp.screenWidth;
                                                int screenHeight = readApp.screenHeight;
                                                int mViewPagerHeight = viewPager.getMeasuredHeight();  //获取的实时某个版面的高度
                                                // The first visit stores the measured height. Later
                                                // visits reuse it: if 1800 px was stored and the
                                                // pager is now 1440 px, 1800 is used.
                                                if (saveItemHeight.get(position) == 0) {
                                                    saveItemHeight.put(position, mViewPagerHeight);
                                                } else {
                                                    mViewPagerHeight = saveItemHeight.get(position);
                                                }
                                                int mPagerHeight = (int) (mViewPagerHeight * pageRates[position] );//pageRates是宽高比
                                                ViewGroup.LayoutParams layoutParams = iamgeViews[position].getLayoutParams();
                                                layoutParams.height = ch;
                                                iamgeViews[position].setLayoutParams(layoutParams);

                                                //page高度 比例 不正确 需要黑边
                                                int hd = (int)((mViewPagerHeight - (screenWdith / pageRates[position])) / 2);
                                                float tempHD = (mViewPagerHeight - (screenWdith / pageRates[position])) / 2;
                                                //左右滑动黑框
                                                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                                linearParams.height = (int) (screenWdith / pageRates[position]);
                                                linearParams.weight = screenWdith;
                                                boolean isFull = false;// 是全面屏，无法完整展示黑边。
                                                float bOffY = 1.0F;
                                                if (tempHD < 0) {
                                                    hd = 0;
                                                    tempHD = 0;
                                                }
                                                // On screens at least 2030 px tall, a gap that
                                                // rounds up to at least the bitmap width is capped
                                                // at minTop, and bOffY keeps the remainder. With
                                                // tempHD 600 and a pager height of 1440, half is
                                                // 720, so minTop is 440 and bOffY is 160.
                                                if(readApp.screenHeight >= 2030 && Math.ceil(tempHD) >= cw){
                                                    float minTop = linearParams.height / 2 < 400 ? 400 : 440;//最小显示高度，让其顶栏无覆盖。
                                                    bOffY = tempHD - minTop;
                                                    tempHD = minTop;
                                                    hd = (int) minTop;
                                                    isFull = true;
                                                }
                                                // A bitmap no taller than the gap counts as a short
                                                // page.
                                                if (ch <= hd) {
                                                    // While refresh is set, the margins apply only in
                                                    // vertical mode, and refresh is cleared from
                                                    // position 1 onward. Without refresh, margins are
                                                    // always used.
                                                    if (refresh) {
                                                        if ("1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                                                            linearParams.setMargins(0, hd, 0, hd);
                                                        }
                                                        if (position >= 1) {
                                                            refresh = false;
                                                        }
                                                    } else {
                                                        linearParams.setMargins(0, hd, 0, hd);
                                                    }
                                                    lastIsSmall = true;
                                                    // Full-height screens pass the leftover offset to
                                                    // the view; otherwise 1 is passed.
                                                    iamgeViews[position].setMarginSize(isFull ? bOffY : 1.0F);
                                                } else {
                                                    // Taller bitmaps follow the first-page rule: margins
                                                    // in horizontal mode, padding plus the view's gap
                                                    // size in vertical mode.
                                                    if ("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                                                        linearParams.setMargins(0, hd, 0, hd);
                                                    } else {
                                                        viewPager.setPadding(0, (int) tempHD, 0, (int) tempHD);
                                                        iamgeViews[position].setMarginSize(tempHD);
                                                    }
                                                    lastIsSmall = false;
                                                }
                                                viewPager.setLayoutParams(linearParams);
                                                // Scroll bounds are recomputed after the pager's
                                                // size has changed.
                                                iamgeViews[position].getScrollBounds(viewPager);

                                                if (bm != null) {
                                                    if(iamgeViews[position] != null){
                                                        iamgeViews[position].setImageBitmap(bm);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Hands the selected view to whichever pager subclass is in use.
                    if (isFromWhere == 1 || "1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                        if (iamgeViews[position] != null) {
                            ((VerticalViewPager) viewPager).setImageView(iamgeViews[position]);
                        }
                    } else {
                        if (iamgeViews[position] != null) {
                            ((NewsViewPager) viewPager).setImageView(iamgeViews[position]);
                        }
                    }

                    // Repeats the gray filter for each selected page when themeGray is 1.
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(iamgeViews[position]);
                    }
                    // Selecting the position that is already current keeps the pager and
                    // layoutPosition aligned.
                    viewPager.setCurrentItem(position);
                }
                Loger.e("imageUrl : ",  position + " : " + imageUrl);
            }


        }
    }

    /**
     * Expects "year-month-day" as three integers and returns the weekday name. Any other shape or
     * a non-numeric part returns "".
     */
    public String showDay(String date) {
        try {
            String[] timetemp = date.split("-");
            if (timetemp != null && timetemp.length == 3) {
                int year = Integer.parseInt(timetemp[0]);
                int month = Integer.parseInt(timetemp[1]);
                int day = Integer.parseInt(timetemp[2]);
                Calendar aCalendar = Calendar.getInstance();
                // Calendar months start at 0, hence month - 1. The default lenient Calendar rolls
                // out-of-range values over instead of rejecting them.
                aCalendar.set(year, month - 1, day);
                // Yields 1 to 7, which matches the dateDays slots 1 to 7.
                int xingqi = aCalendar.get(Calendar.DAY_OF_WEEK);
                return dateDays[xingqi];
            } else {
                return "";
            }
        } catch (Exception e) {
        }
        return "";
    }

}
