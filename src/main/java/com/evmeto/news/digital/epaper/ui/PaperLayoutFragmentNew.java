/*
 * Shows the page layouts of one e-paper edition as a vertically paged image viewer with tappable
 * article areas. loadLayout reads the locally held paper list, or fetches it through loadEpaper
 * and calls itself again. It then filters and orders the papers by showPaper, resolves the
 * "paperId:date" key and requests that edition's layouts. refreshView builds one MapAreaView per
 * layout, loads the first page image with Glide, sizes the pager to it, and fetches the paper's
 * available dates for the parent's date picker. Page changes load each page image on demand, and
 * hot-area taps reach singleTouch through SingleTouchHandler, which opens the article detail.
 * iamgeViews, response, layoutPosition and curLayoutIdAndDate are the state shared by these paths.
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
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.digital.Constants;
import com.evmeto.news.digital.EpaperBaseFragment;
import com.evmeto.news.digital.epaper.bean.EPaperLayoutResponse;
import com.evmeto.news.digital.epaper.bean.EPaperPerResponse;
import com.evmeto.news.digital.epaper.ui.view.MapAreaView;
import com.evmeto.news.digital.epaperhistory.bean.EPaperResponse;
import com.evmeto.news.digital.epaperhistory.bean.PerEpaperResponse;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.model.EpaperService;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.VerticalViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Child fragment of EpaperFragmentNew when that is its parent: most parent calls are guarded by an
 * instanceof check, but onCreateView casts the parent to VerticalViewPager.TouchCallBackListener
 * without one, so any parent must implement that interface. The pager in the layout must be a
 * VerticalViewPager, because it is cast to that type both here and in the adapter.
 */
public class PaperLayoutFragmentNew extends EpaperBaseFragment {
    private MaterialProgressBar progressBar;
    public ViewPager viewPager;
    private Drawable drawableHolder;
    private Activity activity;
    private MyViewPagerAdapter pageAdapter;
    /**
     * One view per layout of the current edition, indexed like response.layouts; rebuilt by
     * refreshView and served directly by the adapter.
     */
    private MapAreaView[] iamgeViews;
    private onPageSelectListener onPageSelectListener;
    private SingleTouchHandler handler;
    private EPaperLayoutResponse response;
    public String ColumnLvPosition;
    /**
     * Pager height measured when the first page image arrives and reused afterwards, so later
     * pages are scaled against the same height even after the pager has been resized.
     */
    public int viewPageHeight = 0;
    /**
     * Index of the page currently shown; used to pick the layout for taps and to clear the
     * previous page's image on a page change.
     */
    public  int layoutPosition = 0;
    public ArrayList<NewColumn.showPaperBean> showPaper;
    /**
     * Key of the edition to show, in the form "paperId:date"; an empty value means the first paper
     * and the server's default date.
     */
    public String curLayoutIdAndDate = "";
    private float pageRate;
    /**
     * Width-to-height ratio of each page, filled in refreshView from the layout's declared size.
     */
    private float[] pageRates;
    /**
     * One-shot flag: while set, the next page selection keeps the old layoutPosition and then
     * clears the flag.
     */
    public boolean isSelectDate = false;
    public boolean isHomeLeft = false;
    /**
     * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday), so slot 0 is an
     * unused placeholder.
     */
    String[] dateDays = new String[]{"", "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private String defaultLayoutId;
    /**
     * Copied from the selected paper's closeShare flag and passed to the date picker text and to
     * the article detail screen.
     */
    private boolean currentPaperCloseShare = false;
    private boolean refresh = false;

    /**
     * 控件高度
     */
    private LinkedHashMap<Integer, Integer> saveItemHeight = new LinkedHashMap<>();

    /**
     * Inflates the view, wires the vertical pager to the parent fragment and the page listener,
     * then starts the first load. The handler is created before any page view exists, because
     * refreshView passes it to every MapAreaView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();
        mainView = (LinearLayout) inflater.inflate(R.layout.fragment_epaperlayout_new, container, false);
        progressBar = (MaterialProgressBar) mainView.findViewById(R.id.progress_bar);
        //设置progressBar为theme color
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        drawableHolder = activity.getResources().getDrawable(R.drawable.holder_big_11);
        viewPager = mainView.findViewById(R.id.viewPager_epaperlayout);
        ((VerticalViewPager) viewPager).setTouchCallBackListener((VerticalViewPager.TouchCallBackListener) this.getParentFragment());
        viewPager.setVisibility(View.VISIBLE);
        // Page changes go to MyOnPageChangeListener, which loads each page's image when that page
        // is selected.
        viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
        ((VerticalViewPager) viewPager).setCurFragment(this);

        handler = new SingleTouchHandler(this);

        // Asks the ancestors not to intercept touches that start on this view; returning false
        // still lets the event reach the children.
        mainView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // When a subset of papers is configured, the cached paper list under this key is removed
        // so the list is read afresh, not from an earlier unfiltered cache.
        if (showPaper != null && showPaper.size() > 0) {//按指定版面过滤显示时,把版面列表缓存删除
            mCache.remove("getEpaperList_response");
        }
        // First load of the current key; upateLayout skips it if an article detail was just
        // opened.
        upateLayout();
        return mainView;
    }

    /**
     * Looks the progress bar up lazily if it is still null, so it can be called before or after
     * onCreateView without failing.
     */
    public void setLoading(boolean loading) {
        if (progressBar == null && mainView != null) {
            progressBar = (MaterialProgressBar) mainView.findViewById(R.id.progress_bar);
        }
        if (progressBar != null) {
            progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Besides the base error view, tells an EpaperFragmentNew parent to show its own error state,
     * and makes a tap on the error view retry the current key.
     */
    @Override
    public void showError() {
        super.showError();
        if (getParentFragment() != null && getParentFragment() instanceof EpaperFragmentNew) {
            ((EpaperFragmentNew) getParentFragment()).showErrorData();
        }

        if (errorView != null && !isRemoving() && !isDetached()) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a second tap in quick succession so one retry is not started twice.
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    loadLayout(curLayoutIdAndDate);
                }
            });
        }
    }

    /**
     * Set when a hot-area tap opens an article; the next onResume or upateLayout skips its reload
     * once and then clears the flag, so returning from the article keeps the current page.
     */
    private boolean isClickNewsDetail = false;

    /**
     * Reloads the layouts only when the app config flag isBottomEpaperVerticalLoad is "0" and the
     * fragment is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()) {
            if (ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad.equals("0")) {
                // Inside EpapaerActivity the reload only happens when the parent shows paper index
                // 0; elsewhere it happens unless the user is returning from an article.
                if (activity instanceof EpapaerActivity) {
                    if (getParentFragment() != null && getParentFragment() instanceof EpaperFragmentNew) {
                        int position = ((EpaperFragmentNew) getParentFragment()).getPaperIndex();
                        if (position == 0) {
                            loadLayout(curLayoutIdAndDate);
                        }
                    }
                } else {
                    if (!isClickNewsDetail) {
                        loadLayout(curLayoutIdAndDate);
                    }
                }
            }
            // Cleared in every visible resume, so the skip covers a single return only.
            isClickNewsDetail = false;
        }
    }

    /**
     * Reloads the current key unless an article detail was just opened, and always clears that
     * flag afterwards.
     */
    public void upateLayout() {
        if (!isClickNewsDetail) {
            loadLayout(curLayoutIdAndDate);
        }
        isClickNewsDetail = false;
    }

    /**
     * A negative paperItem means "next page", wrapping to 0 after the last one; a larger value is
     * clamped. With 4 pages, layoutPosition 3 and paperItem -1, the pager goes to page 0.
     */
    public void setCurrentViewPagerItem(int paperItem, boolean isVerticalRefresh) {
        if (viewPager != null && pageAdapter != null) {
            // For a vertical refresh on the last page of a multi-page edition the page is left
            // unchanged.
            if (isVerticalRefresh && iamgeViews.length - 1 == layoutPosition && layoutPosition != 0) {
                return;
            }
            viewPager.setCurrentItem(paperItem < 0 ? (layoutPosition + 1 < pageAdapter.getCount() ? (layoutPosition + 1) : 0) : (paperItem > pageAdapter.getCount() ? (pageAdapter.getCount() - 1) : paperItem));
        }
    }

    /**
     * Resolves which paper and date to show, then requests its page layouts. The pager stays
     * invisible until refreshView has built the pages, and if no paper list is held locally,
     * loadEpaper fetches it and calls back here.
     */
    public void loadLayout(final String curLayoutIdAndDate) {
        viewPager.setVisibility(View.INVISIBLE);
        Loger.i("loadLayout", "loadLayout-curLayoutIdAndDate:" + curLayoutIdAndDate);
        this.curLayoutIdAndDate = curLayoutIdAndDate;
        // "0" is only an initial value; when the paper list has entries it is replaced by the
        // first paper's id or by the id in the key.
        defaultLayoutId = "0";
        String defaultDate = "";

        showContent();

        EPaperResponse ePaperResponse = EpaperService.getInstance().getLoaclEpaperList();
        if (ePaperResponse != null && ePaperResponse.papers != null && ePaperResponse.papers.size() > 0) {
            // Keeps only the configured papers, in two passes. The first pass collects matches in
            // the server's order and stops early once every configured id is found; the second
            // pass reorders them by the configured list. Server [3, 5, 7] with configured [7, 3]
            // gives [3, 7] and then [7, 3].
            if (showPaper != null && showPaper.size() > 0) {//按指定栏目的排序显示
                List<EPaperResponse.Paper> papers = new ArrayList<EPaperResponse.Paper>();
                for (int i = 0; i < ePaperResponse.papers.size(); i++) {//版面排序按中台顺序
                    EPaperResponse.Paper epaper = ePaperResponse.papers.get(i);
                    for (int j = 0; j < showPaper.size(); j++) {
                        NewColumn.showPaperBean showPaperBean = showPaper.get(j);
                        if (epaper.id == showPaperBean.id) {
                            papers.add(epaper);
                            break;
                        }
                    }
                    if (papers.size() == showPaper.size()) {
                        break;
                    }
                }
                List<EPaperResponse.Paper> papersT = new ArrayList<EPaperResponse.Paper>();
                for (int j = 0; j < showPaper.size(); j++) {//再按指定栏目的顺序排列
                    NewColumn.showPaperBean showPaperBean = showPaper.get(j);
                    for (int i = 0; i < papers.size(); i++) {
                        if (showPaperBean.id == papers.get(i).id) {
                            papersT.add(papers.get(i));
                        }
                    }
                }
                papers = papersT;

                // If none of the configured ids match, the unfiltered list is kept so there is
                // still a paper to show.
                if (papers.size() > 0) {
                    ePaperResponse.papers = papers;
                }
            }
            // Defaults to the first paper after filtering; a key of the form "id:date" overrides
            // both id and date, while a key without a colon is ignored.
            defaultLayoutId = ePaperResponse.papers.get(0).id + "";
            if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
                String temps[] = curLayoutIdAndDate.split(":");
                if (temps != null && temps.length >= 2) {
                    defaultLayoutId = temps[0];
                    defaultDate = temps[1];
                }
            }
            final String tempId = defaultLayoutId;
            // Sets the close-share flag from the chosen paper; if the id is not in the list, the
            // flag keeps its previous value.
            for (int i = 0; i < ePaperResponse.papers.size(); i++) {
                if (tempId.equals("" + ePaperResponse.papers.get(i).id)) {
                    if (ePaperResponse.papers.get(i).closeShare == 1) {
                        currentPaperCloseShare = true;
                        break;
                    }
                    currentPaperCloseShare = false;
                }
            }
            // On success the layouts are stored in response and rendered; an empty date asks the
            // service for its default edition.
            EpaperService.getInstance().getPerPaperLayout(defaultLayoutId, defaultDate, new CallBackListener<EPaperLayoutResponse>() {

                @Override
                public void onStart() {
                    setLoading(true);
                }

                @Override
                public void onSuccess(EPaperLayoutResponse result) {
                    setLoading(false);
                    response = result;
                    // A null key is filled with the id and the edition date returned by the
                    // server, so later retries and the date lookup use a concrete date.
                    if (response != null && PaperLayoutFragmentNew.this.curLayoutIdAndDate == null) {
                        PaperLayoutFragmentNew.this.curLayoutIdAndDate = tempId + ":" + response.date;
                    }
                    refreshView(result);
                }

                @Override
                public void onFail(EPaperLayoutResponse result) {
                    setLoading(false);
                    showError();
                }
            });
        } else {
            //没有数据时请求版面列表
            setLoading(false);
            // Fetches the paper list; its success path re-enters loadLayout, which then finds the
            // list and continues.
            loadEpaper();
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
                loadLayout(curLayoutIdAndDate);
            }

            @Override
            public void onFail(EPaperResponse result) {
                setLoading(false);
                showError();
            }
        }, null);
    }

    /**
     * Rebuilds the page views for a new set of layouts and, when the key has a numeric paper id,
     * loads that paper's date list for the parent's date picker. It returns early when the
     * fragment is detached or the result has no layouts, leaving the old pages in place.
     */
    public void refreshView(final EPaperLayoutResponse result) {
        super.showContent();
        if (isDetached() || !isAdded()) {
            return;
        }
        if (result == null || result.layouts == null || result.layouts.size() <= 0) {
            return;
        }
        layoutPosition = 0;
        // The old array is replaced before the adapter is notified, so the adapter's count already
        // reflects the new layouts.
        iamgeViews = new MapAreaView[result.layouts.size()];
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }
        pageRates = new float[result.layouts.size()];

        viewPager.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.topMargin = 0;
        params.bottomMargin = 0;
        viewPager.setLayoutParams(params);
        //移除原来保存的高度，重新设置高度
        saveItemHeight.clear();
        // Page construction runs 100 ms later on the pager's message queue. The adapter is created
        // and attached only at the end of that runnable, so the pager has no new pages until then.
        viewPager.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;
                viewPager.setLayoutParams(layoutParams);

                // Every page gets a placeholder image, its hot areas from the layout item, the
                // shared handler for taps, and a height entry of 0 in saveItemHeight.
                for (int i = 0; i < result.layouts.size(); i++) {
                    MapAreaView imageView = new MapAreaView(activity, ReaderApplication.getInstace());
                    imageView.viewPager = viewPager;
                    EPaperLayoutResponse.EpaperLayout item = result.layouts.get(i);

                    imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT));
                    imageView.setImageDrawable(drawableHolder);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                    iamgeViews[i] = imageView;
                    imageView.getScrollBounds(viewPager);
                    // Ratio of the layout's declared width to its height, both converted through
                    // strings to float; a 1200 by 1800 layout gives 0.667.
                    pageRate = Float.parseFloat(item.width + "") / Float.parseFloat(item.height + "");
                    pageRates[i] = pageRate;

                    imageView.pageRate = pageRate;

                    imageView.initMapArea(item);
                    imageView.setHandler(handler);

                    //每页高度先置为0
                    saveItemHeight.put(i, 0);
                }
                EPaperLayoutResponse.EpaperLayout info = result.layouts.get(0);
                String imageUrl = info.picUrl;
                if (iamgeViews == null && iamgeViews.length == 0) {
                    return;
                }
                // Only the first page image is requested here; the other pages keep the
                // placeholder until they are selected.
                iamgeViews[0].setImageDrawable(drawableHolder);
                if (StringUtils.isBlank(imageUrl)) {
                    iamgeViews[0].setImageDrawable(drawableHolder);
                } else {
                    try {
                        if (iamgeViews[0] != null) {
                            // The image is loaded into a custom target, so the callback can scale
                            // both the page view and the pager before showing the bitmap.
                            RequestBuilder<Drawable> thumbnailRequest = Glide.with(getActivity())
                                    .load(imageUrl)
                                    .placeholder(drawableHolder);
                            thumbnailRequest.into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    // Skipped once the fragment has lost its context, so sizes are
                                    // not computed for a view that is gone.
                                    if (getContext() != null && viewPager != null) {
                                        resource.getIntrinsicWidth();
                                        Bitmap bitmap = BitmapUtil.drawable2Bitmap2(resource);
                                        int imageHeightPicture = bitmap.getHeight();
                                        int imagewidthPicture = bitmap.getWidth();
                                        float picturewhRate = (float) imagewidthPicture / imageHeightPicture;
                                        // Target width is the screen width minus 24 dp. With a
                                        // 1080 px screen at density 3 that is 1008 px, and a 1000
                                        // by 1500 picture gives a height of 1008 / 0.667 = 1512.
                                        int imageWidth = readApp.screenWidth - DisplayUtil.dip2px(getContext(), 24);
                                        int mPaperLayoutHeight = 0;
                                        if (viewPageHeight == 0) {
                                            mPaperLayoutHeight = viewPager.getMeasuredHeight();
                                            viewPageHeight = mPaperLayoutHeight;
                                        } else {
                                            mPaperLayoutHeight = viewPageHeight;
                                        }
                                        int imageHeightTemp = (int) (1.0f * imageWidth / ((float) imagewidthPicture / imageHeightPicture));
                                        int imageHeight = imageHeightTemp;
                                        if (iamgeViews == null || iamgeViews.length <= 0 || iamgeViews[0] == null) {
                                            return;
                                        }
                                        // A page taller than the pager is fitted to the pager
                                        // height instead. With a pager 1400 px tall, the example
                                        // above becomes 1400 by 933 (1400 × 0.667); otherwise it
                                        // keeps 1008 by 1512.
                                        if (imageHeight > mPaperLayoutHeight) {
                                            int width = (int) (1.0f * mPaperLayoutHeight * ((float) imagewidthPicture / imageHeightPicture));
                                            ViewGroup.LayoutParams layoutParams = iamgeViews[0].getLayoutParams();
                                            layoutParams.height = mPaperLayoutHeight;
                                            layoutParams.width = width;
                                            iamgeViews[0].setLayoutParams(layoutParams);

                                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                            params.height = mPaperLayoutHeight;
                                            params.width = width;
                                            refresh = true;
                                            viewPager.setLayoutParams(params);
                                        } else {
                                            ViewGroup.LayoutParams layoutParams = iamgeViews[0].getLayoutParams();
                                            layoutParams.height = imageHeight;
                                            layoutParams.width = imageWidth;
                                            iamgeViews[0].setLayoutParams(layoutParams);

                                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                            params.height = imageHeight;
                                            params.width = imageWidth;
                                            refresh = true;
                                            viewPager.setLayoutParams(params);
                                        }
                                        //保存第一页的高度
                                        saveItemHeight.put(0, mPaperLayoutHeight);
                                        // Returns to the first page after the pager has been
                                        // resized for it.
                                        viewPager.setCurrentItem(0);
                                        if (bitmap != null && iamgeViews[0] != null) {
                                            iamgeViews[0].setImageBitmap(bitmap);
                                        }
                                    }
                                }
                            });
                            // With the gray theme on, the first page view is given a gray color
                            // filter.
                            if (themeData.themeGray == 1) {
                                ColorFilterUtils.setImageView2Gray(iamgeViews[0]);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A new adapter is attached only after all page views exist, because getCount and
                // instantiateItem read iamgeViews directly.
                pageAdapter = new MyViewPagerAdapter();
                viewPager.setAdapter(pageAdapter);
                ((VerticalViewPager) viewPager).setImageView(iamgeViews[0]);
            }
        }, 100);

        // Runs at once, not after the delay: fetches the dates for the paper id in the key and
        // hands them to the parent's date picker.
        if (!StringUtils.isBlank(curLayoutIdAndDate)) {
            final String[] split = curLayoutIdAndDate.split(":");
            if (split == null || !StringUtils.isNumber(split[0])) {
                return;
            }
            String paperId = split[0];
            EpaperService.getInstance().getPerEpaperList(paperId, new CallBackListener<PerEpaperResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(PerEpaperResponse result) {
                    // Nothing is passed on when there are no dates or the fragment is no longer
                    // attached.
                    if (result == null || result.dates == null || result.dates.isEmpty() || !isAdded() || isDetached()) {
                        return;
                    }
                    LinkedHashMap<String, String> dateMap = new LinkedHashMap<>();
                    LinkedHashMap<String, String> datePaperIdMap = new LinkedHashMap<>();
                    String str = "fixedFlag";
                    String defaultDate = "";
                    // The current date from the key is shown with dots in place of dashes and is
                    // sent to the date picker text.
                    if (split.length > 1) {
                        defaultDate = split[1].replaceAll("-", ".");
                    }
                    // The first and last entries of the returned list are taken as the lower and
                    // upper bounds of the picker range.
                    String date_min = result.dates.get(0).date.replaceAll("-", ".");
                    String date_month = "";
                    String date_max = result.dates.get(result.dates.size() - 1).date.replaceAll("-", ".");
                    for (int i = 0; i < result.dates.size(); i++) {
                        String date = result.dates.get(i).date.replaceAll("-", ".");
                        String[] tempDate = date.split("\\.");
                        if (tempDate.length == 3) {
                            // A leading zero is dropped from month and day, so a month part "05"
                            // becomes "5"; dateMap keys use this form and all map to the fixed
                            // marker value.
                            if (tempDate[1].substring(0, 1).equals("0")) {
                                tempDate[1] = tempDate[1].replace("0", "");
                            }
                            if (tempDate[2].substring(0, 1).equals("0")) {
                                tempDate[2] = tempDate[2].replace("0", "");
                            }
                            dateMap.put(tempDate[0] + "." + tempDate[1] + "." + tempDate[2], str);
                            // This map keeps the zero-padded dotted form as its key and maps it to
                            // that edition's id, so the picker can look up which edition to load.
                            datePaperIdMap.put(result.dates.get(i).date.replaceAll("-", "."), result.dates.get(i).id + "");
                        }
                    }
                    // The first date is converted to the same unpadded form and passed as
                    // date_month together with both maps and the last date.
                    if (getParentFragment() != null && getParentFragment() instanceof EpaperFragmentNew) {
                        String[] tempDate = date_min.split("\\.");
                        if (tempDate.length == 3) {
                            if (tempDate[1].substring(0, 1).equals("0")) {
                                tempDate[1] = tempDate[1].replace("0", "");
                            }
                            if (tempDate[2].substring(0, 1).equals("0")) {
                                tempDate[2] = tempDate[2].replace("0", "");
                            }
                            date_month = tempDate[0] + "." + tempDate[1] + "." + tempDate[2];
                        }
                        ((EpaperFragmentNew) getParentFragment()).setDatePickerTv(defaultDate, currentPaperCloseShare);
                        ((EpaperFragmentNew) getParentFragment()).setDatePickerDialogData(dateMap, datePaperIdMap, date_max, date_month);

                    }
                }

                @Override
                public void onFail(PerEpaperResponse result) {

                }
            });
        }
    }


    /**
     * Number of built page views, or 0 before the first refreshView.
     */
    public int getImagesLength() {
        return iamgeViews == null ? 0 : iamgeViews.length;
    }

    public void setOnPageSelectListener(onPageSelectListener onPageSelectListener) {
        this.onPageSelectListener = onPageSelectListener;
    }

    /**
     * Callback for a page selection; it receives the pager position, not layoutPosition.
     */
    public interface onPageSelectListener {
        void onPageSelectListener(int position);
    }

    /**
     * Serves the prebuilt views from iamgeViews: each page is a MapAreaView added straight into
     * the pager and identified by the view itself.
     */
    class MyViewPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reads the array live, so it must be replaced before notifyDataSetChanged is called.
            return iamgeViews.length;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Removes the page view at this position if the array still holds it; errors from the
         * removal are swallowed.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            try {
                if (iamgeViews != null && iamgeViews.length > position && iamgeViews[position] != null) {
                    container.removeView(iamgeViews[position]);
                }
                if (pageAdapter != null) {
                    pageAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        }


        /**
         * Adds the existing view for this position to the pager and returns that view as the page
         * key, which isViewFromObject compares by identity.
         */
        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            try {
                VerticalViewPager mViewPager = (VerticalViewPager) container;
                mViewPager.addView(iamgeViews[position]);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return iamgeViews[position];
        }
    }

    /**
     * Handles page changes: it clears the previous page's image, moves layoutPosition, loads the
     * selected page image and scales it like refreshView does, then notifies the listener and the
     * parent.
     */
    private class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Keeps the ancestors from stealing the gesture while a page is scrolling.
            viewPager.getParent().requestDisallowInterceptTouchEvent(true);
        }

        @Override
        public void onPageSelected(final int position) {
            SystemClock.sleep(5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            viewPager.setLayoutParams(params);
            // Drops the image of the page being left so that only the selected page holds a
            // bitmap; when it is selected again, its image is loaded again.
            if (iamgeViews.length > layoutPosition && iamgeViews[layoutPosition] != null) {//上次的选中item高亮图片
                iamgeViews[layoutPosition].setImageDrawable(null);
            }
            // After a date selection, layoutPosition keeps its old value for this one event, and
            // the layout info below is then read at that old index.
            if (isSelectDate) {
                isSelectDate = false;
            } else {
                layoutPosition = position;
            }

            Loger.e("onPageSelected : ", "" + position);
            EPaperLayoutResponse.EpaperLayout info = null;
            // Everything below runs only when layouts are loaded; otherwise neither the listener
            // nor the parent is notified.
            if (response != null && response.layouts != null && response.layouts.size() > 0) {
                info = response.layouts.get(layoutPosition);
            }
            if (info != null) {
                String imageUrl = info.picUrl;
                if (iamgeViews != null && iamgeViews.length > position && (iamgeViews[position] != null)) {
                    if (StringUtils.isBlank(imageUrl)) {
                        // With no image URL the placeholder is set as the background, not as the
                        // image.
                        iamgeViews[position].setBackgroundDrawable(drawableHolder);
                    } else {
                        final int finalPosition = position;
                        try {
                            Glide.with(getActivity())
                                    .asDrawable()
                                    .load(imageUrl)
                                    .placeholder(drawableHolder)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                            try {
                                                Bitmap bitmap = BitmapUtil.drawable2Bitmap2(resource);
                                                int imageHeightPicture = bitmap.getHeight();
                                                int imagewidthPicture = bitmap.getWidth();
                                                // Same scaling as the first page: fit to screen
                                                // width minus 24 dp, or to the pager height cached
                                                // in viewPageHeight when the scaled height would
                                                // exceed it.
                                                int imageWidth = readApp.screenWidth - DisplayUtil.dip2px(getActivity(), 24);
                                                int mPaperLayoutHeight = 0;
                                                if (viewPageHeight == 0) {
                                                    mPaperLayoutHeight = viewPager.getMeasuredHeight();
                                                    viewPageHeight = mPaperLayoutHeight;
                                                } else {
                                                    mPaperLayoutHeight = viewPageHeight;
                                                }
                                                int imageHeightTemp = (int) (1.0f * imageWidth / ((float) imagewidthPicture / imageHeightPicture));
                                                int imageWidthTemp = imageWidth;
                                                int imageHeight = imageHeightTemp;
                                                if (imageHeight > mPaperLayoutHeight) {
                                                    int width = (int) (1.0f * mPaperLayoutHeight * ((float) imagewidthPicture / imageHeightPicture));
                                                    ViewGroup.LayoutParams layoutParams = iamgeViews[finalPosition].getLayoutParams();
                                                    layoutParams.height = mPaperLayoutHeight;
                                                    layoutParams.width = width;
                                                    iamgeViews[finalPosition].setLayoutParams(layoutParams);

                                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                                    params.height = mPaperLayoutHeight;
                                                    params.width = width;
                                                    viewPager.setLayoutParams(params);
                                                    // Scroll bounds are recomputed after both the page
                                                    // view and the pager have been resized.
                                                    iamgeViews[finalPosition].getScrollBounds(viewPager);
                                                } else {
                                                    ViewGroup.LayoutParams layoutParams = iamgeViews[finalPosition].getLayoutParams();
                                                    layoutParams.height = imageHeight;
                                                    layoutParams.width = imageWidthTemp;
                                                    iamgeViews[finalPosition].setLayoutParams(layoutParams);

                                                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
                                                    params.height = imageHeight;
                                                    params.width = imageWidthTemp;
                                                    viewPager.setLayoutParams(params);
                                                    iamgeViews[finalPosition].getScrollBounds(viewPager);
                                                }
                                                if (bitmap != null) {
                                                    iamgeViews[finalPosition].setImageBitmap(bitmap);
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
                    // Tells the vertical pager which view is now current.
                    if (iamgeViews[position] != null) {
                        ((VerticalViewPager) viewPager).setImageView(iamgeViews[position]);
                    }
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(iamgeViews[position]);
                    }
                    viewPager.setCurrentItem(position);
                }
                Loger.e("imageUrl : ", "" + position + " : " + imageUrl);
                // The listener receives the position; the parent receives it together with the
                // total page count.
                if (onPageSelectListener != null) {
                    onPageSelectListener.onPageSelectListener(position);
                }
                if (getParentFragment() != null && getParentFragment() instanceof EpaperFragmentNew) {
                    ((EpaperFragmentNew) getParentFragment()).onChildScrollListener(position, iamgeViews.length);
                }
            }
        }
    }

    /**
     * Converts dp to px using the app's display density; the added 0.5 rounds the value when a
     * caller casts it to int, for example 24 dp at density 3 gives 72.5.
     */
    public float dip2px(float dipValue) {
        float scale = ReaderApplication.getInstace().getResources().getDisplayMetrics().density;
        return (dipValue * scale + 0.5f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Drops pending tap messages and releases the handler, so nothing reaches singleTouch
            // after the view is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Carries hot-area taps from the page views to singleTouch on the main thread. It holds the
     * fragment only weakly, so queued messages do not keep a destroyed fragment alive.
     */
    static class SingleTouchHandler extends Handler {
        private WeakReference<PaperLayoutFragmentNew> fragmentWeak;

        public SingleTouchHandler(PaperLayoutFragmentNew fragment) {
            this.fragmentWeak = new WeakReference<PaperLayoutFragmentNew>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the fragment has been collected are dropped.
            PaperLayoutFragmentNew fragment = fragmentWeak.get();
            if (fragment != null) {
                switch (msg.what) {
                    // This message carries an article id string from a tapped hot area of a
                    // MapAreaView.
                    case Constants.HANDLER_MESSAGE_VALUE:
                        fragment.singleTouch((String) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 点击版面热区后打开对应稿件详情
     *
     * @param id 稿件id
     */
    public void singleTouch(String id) {
        // Clears the tapped page's focus highlight and redraws it before the article is opened.
        if (iamgeViews != null && iamgeViews.length > layoutPosition) {
            iamgeViews[layoutPosition].mFocus.clear();
            iamgeViews[layoutPosition].invalidate();
        }

        StringBuilder idList = new StringBuilder();
        // Stops without opening anything when layoutPosition has no layout.
        if (response == null || response.layouts == null || response.layouts.size() <= layoutPosition) {
            return;
        }
        EPaperLayoutResponse.EpaperLayout currentLayout = response.layouts.get(layoutPosition);
        // Takes the first layout whose id equals the current page's id and searches its articles
        // for the tapped id, compared as a string ignoring case. The outer loop stops after that
        // layout even when no article matches.
        for (EPaperLayoutResponse.EpaperLayout norLayout : response.layouts) {
            if (norLayout.id == currentLayout.id && norLayout.list != null && norLayout.list.size() > 0) {
                for (EPaperPerResponse ePaperPerResponse : norLayout.list) {
                    idList.append(ePaperPerResponse.id);
                    idList.append(";");
                    if (ePaperPerResponse != null && id.equalsIgnoreCase(ePaperPerResponse.id + "")) {
                        // Marks that a detail screen is being opened, so the next resume does not
                        // reload the layouts.
                        isClickNewsDetail = true;
                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        b.putInt("news_id", ePaperPerResponse.id);
                        b.putInt("column_id", AppConstants.detail.EPAPER_DEFAULT_COLUMNID);
                        b.putString("news_title", ePaperPerResponse.title);
                        b.putString("column_url", ePaperPerResponse.curl);
                        b.putString("article_version", ePaperPerResponse.version);
                        b.putString("news_abstract", "");
                        b.putBoolean("parent_close_share", currentPaperCloseShare);
                        b.putString("paperID", defaultLayoutId);
                        intent.putExtras(b);
                        // The detail screen is started as a new task; its extras carry the article
                        // id, title, URL, version, the paper's close-share flag and the paper id.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setClass(getContext(), EpaperNewsDetailService.EpapaerNewsDetailActivity.class);
                        activity.startActivity(intent);
                        Loger.e("norLayout", "break2");
                        break;
                    }
                }
                Loger.e("norLayout", "break1");
                break;
            }
        }
    }

    /**
     * Returns the weekday name for a dash-separated year-month-day string; input with another
     * shape or non-numeric parts gives an empty string.
     */
    public String showDay(String time) {
        try {
            String[] timetemp = time.split("-");
            if (timetemp != null && timetemp.length == 3) {
                int year = Integer.parseInt(timetemp[0]);
                int month = Integer.parseInt(timetemp[1]);
                int day = Integer.parseInt(timetemp[2]);

                Calendar calendar = Calendar.getInstance();
                // Calendar months start at 0, so the month is shifted down by one.
                calendar.set(year, month - 1, day);

                int number = calendar.get(Calendar.DAY_OF_WEEK);
                return dateDays[number];
            }
        } catch (Exception e) {
            return "";
        }
        return "";

    }

}
