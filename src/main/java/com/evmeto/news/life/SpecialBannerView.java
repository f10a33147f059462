/*
 * Shows a horizontally paged strip of column items with a row of line-shaped page indicators
 * beneath it, and picks one of three pager adapters by showCount, the number of items per page.
 * The full constructor inflates the layout, sets up the RollPagerView and builds dotsCount
 * indicator views. The caller then passes items to updateDataList, which creates the matching
 * adapter, and can change the page count later with updateTopArticleNum. The adapters for two,
 * three or four items per page split the flat list into per-page groups with dataGroup, which can
 * also lower dotsCount to one. onPageSelected moves the highlight between indicators using
 * oldPosition, onMeasure sets the height from the width divided by ratio, and taps open either
 * NewsSpecialActivity or the shared item-click handler.
 */
package com.evmeto.news.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.newsdetail.NewsSpecialActivity;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.RollViewPager.LoopPagerAdapter;
import com.evmeto.news.widget.RollViewPager.RollPagerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 轮播图
 */

public class SpecialBannerView extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * The adapters pass this pager to their LoopPagerAdapter constructors, so it must exist before
     * updateDataList runs.
     */
    public RollPagerView viewPager;
    private FrameLayout frame_layout;
    LayoutInflater inflater;

    private View singlePage;
    private LinearLayout header_dots;//轮播图小圆点

    /**
     * Width-to-height ratio, which the full constructor overwrites with its radio argument.
     * onMeasure uses it for the whole view, and the single-item adapter uses it for image height
     * in more-special mode; for example, a width of 1080 px over 1.3333 gives a height of 810 px.
     */
    private double ratio=1.3333f;      // 轮播图片宽高比
    /**
     * Set to this in initHeaderInfo and used as the inflate root, so the layout's children are
     * attached directly to this LinearLayout.
     */
    private SpecialBannerView instance=null;
    public Context mContext = null;
    /**
     * activity is the constructor argument handed to ActivityUtils.LifeItemClick; mActivity is the
     * constructor's context cast to Activity.
     */
    public Activity activity = null;
    public Activity mActivity = null;
    /**
     * Holds the list from the last updateDataList call by reference; updateTopArticleNum rebuilds
     * or refills adapters from it.
     */
    public ArrayList<NewColumn> topDataList = new ArrayList<NewColumn>();

    /**
     * Indicator views in page order; onPageSelected indexes them by page number, so the list needs
     * at least dotsCount entries.
     */
    private ArrayList<View> dots_top = null;

    private LifeType12PagerAdapter LifeType12PagerAdapter;
    private LifeType2PagerAdapter lifeType2PagerAdapter;
    private LifeType34PagerAdapter LifeType4PagerAdapter;

    /**
     * Index of the indicator currently drawn as selected. It is reset to 0 whenever the indicators
     * or the data are rebuilt, because index 0 is the one drawn as selected at that point.
     */
    private int oldPosition=0;
    private boolean isShowQuick = true;
    /**
     * Number of pages and indicators. The single-item adapter's getRealCount reads it live, and
     * dataGroup can lower it to 1.
     */
    private int dotsCount = 0;
    /**
     * Items per page: 1 gives a single wide image, 2 gives two-up cards, and 3 or 4 give a grid;
     * updateDataList sends any other value to the single-item adapter.
     */
    private int showCount = 0;
    /**
     * Set to 0 in the full constructor when hasTopBanner is true.
     */
    private int paddingTop = 14;
    private boolean isMoreSpecialList = false;
    /**
     * Recommended-subscription entries indexed in parallel with the page data. The two-up adapter
     * always reads from it, and the single-item adapter reads from it only when it is non-null.
     */
    List<RecSubColumn.RecSubsBean> recSubList;
    private int columnID;
    boolean audioListState;
    private boolean hasTopBanner;
    /**
     * Screen width in pixels, used by the single-item adapter to size its images.
     */
    private int windowsW;


    /**
     * Fields are assigned first because initHeaderInfo reads ratio and dotsCount, and initDot must
     * come after initHeaderInfo because it searches the inflated singlePage. radio is unboxed into
     * the double field, so it must not be null.
     */
    public SpecialBannerView(final Activity activity, Context context, List<RecSubColumn.RecSubsBean> recSubList,
                             boolean isShowQuick, boolean hasTopBanner, int showCount, int dotsCount, int columnID, Double radio, boolean audioListState) {
        super(context);
        this.activity = activity;
        this.recSubList = recSubList;
        this.columnID = columnID;
        this.dotsCount = dotsCount;
        this.showCount = showCount;
        this.ratio = radio;
        this.audioListState = audioListState;
        this.isShowQuick = isShowQuick;
        this.hasTopBanner = hasTopBanner;
        if (hasTopBanner) {
            paddingTop = 0;
        }
        initHeaderInfo(context);
        initDot();

    }

    /**
     * These framework constructors skip initHeaderInfo and initDot, so viewPager, header_dots,
     * dots_top and mContext stay unset; setRatio, updateDataList and updateTopArticleNum need the
     * full constructor.
     */
    public SpecialBannerView(Context context) {
        super(context);
    }

    public SpecialBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * The context must be an Activity, or the cast below throws ClassCastException. Because
     * inflate attaches to instance, the view it returns is this view, and the findViewById calls
     * search this view's own children.
     */
    private void initHeaderInfo(Context context) {
        instance=this;
        mContext = context;
        mActivity = (Activity) context;

        inflater = LayoutInflater.from(context);
        singlePage = inflater.inflate(R.layout.life_small__banner_view,instance);
        viewPager = (RollPagerView) singlePage.findViewById(R.id.viewpager);

        frame_layout= (FrameLayout) singlePage.findViewById(R.id.frame_layout);
        viewPager.setRatio(ratio);
        viewPager.setVisibility(VISIBLE);
        windowsW= StatusBarUtil.getScreenWidth(context);

        // Registering this view as the page listener is what drives the indicator updates in
        // onPageSelected.
        viewPager.getViewPager().addOnPageChangeListener(this);
        // Keeps one page on each side of the current page alive.
        viewPager.getViewPager().setOffscreenPageLimit(1);
        viewPager.setPlayDelay(0);
        viewPager.setBackgroundColor(getResources().getColor(R.color.bg_live_item));
        // Sliding is enabled only when there is more than one page; updateTopArticleNum and
        // dataGroup change this setting again later.
        viewPager.setSlide(dotsCount > 1);

    }

    /**
     * Updates both the field, which onMeasure and the single-item adapter read, and the pager.
     */
    public void setRatio(double ratio){
        this.ratio = ratio;
        viewPager.setRatio(ratio);
    }

    //初始化圆点
    private void initDot() {
        // The list is created before createDot runs because createDot clears and fills it.
        dots_top = new ArrayList<View>();
        header_dots= (LinearLayout) singlePage.findViewById(R.id.header_ll_dots);
        createDot();
    }

    //创建圆点
    private void createDot() {
        // Rebuilds every indicator from scratch. isLineStyle is fixed to true, so the first bar is
        // 15 dp by 2.5 dp with focused_black_line and the rest are 10 dp by 2.5 dp with
        // normal_gray_line; for example, at density 3 these are about 45 px and 30 px wide.
        if (header_dots != null) {
            header_dots.removeAllViews();
        }
        header_dots.setGravity(Gravity.CENTER);
        if (dots_top != null) {
            dots_top.clear();
        }
        int diameter = DisplayUtil.dip2px(mContext , 5);
        int diameterLineStyleHeight = DisplayUtil.dip2px(mContext , 2.5f);
        int diameterLineSel = DisplayUtil.dip2px(mContext , 15);
        int diameterLineNormal = DisplayUtil.dip2px(mContext , 10);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(diameter, diameter);
        boolean isLineStyle = true;
        // A dotsCount of zero adds no views, but the container is still made visible below.
        for (int i = 0; i < dotsCount; i++) {
            View view = new View(mContext);
            if (i == 0) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(ReaderApplication.getInstace().dialogColor);
                gd.setCornerRadius(15);
                if (isLineStyle) {
                    params = new LinearLayout.LayoutParams(diameterLineSel, diameterLineStyleHeight);
                } else {
                    params = new LinearLayout.LayoutParams(diameter, diameter);
                }
                view.setBackgroundResource(isLineStyle ? R.drawable.focused_black_line : R.drawable.focused_white);

            } else {
                GradientDrawable gd = new GradientDrawable();
                gd.setCornerRadius(15);
                gd.setStroke(4, 0);
                gd.setColor(ReaderApplication.getInstace().dialogColor);
                if (isLineStyle) {
                    params = new LinearLayout.LayoutParams(diameterLineNormal, diameterLineStyleHeight);
                } else {
                    params = new LinearLayout.LayoutParams(diameter, diameter);
                }
                view.setBackgroundResource(isLineStyle ? R.drawable.normal_gray_line : R.drawable.normal_gray);

            }
            // These margins are raw pixels, not dp, and onPageSelected uses the same values so the
            // spacing stays the same when the highlight moves.
            params.setMargins(6, 4, 6, 4);
            header_dots.addView(view, params);
            dots_top.add(view);
        }
        header_dots.setVisibility(VISIBLE);
    }

    //更新个数
    public void updateTopArticleNum(int topArticleNum){
        // Does nothing when the count is unchanged. Otherwise it rebuilds the indicators,
        // re-enables or disables sliding, and refreshes the adapter for the current showCount.
        if (dotsCount != topArticleNum) {
            dotsCount = topArticleNum;
            viewPager.setSlide(dotsCount > 1);
            createDot();
            // The new dots show the first one selected.
            oldPosition = 0;
            // For one item per page, a notify is enough because getRealCount returns the smaller
            // of dotsCount and the list size. The two-up branch builds a new adapter so the list
            // is regrouped, and the grid branch regroups through setData first.
            if (showCount == 1 && LifeType12PagerAdapter != null) {
                LifeType12PagerAdapter.notifyDataSetChanged();
            } else if (showCount == 2) {
                lifeType2PagerAdapter = new LifeType2PagerAdapter(viewPager, topDataList);
                viewPager.setAdapter(lifeType2PagerAdapter);
            } else if (showCount == 3 || showCount == 4) {
                if (LifeType4PagerAdapter != null) {
                    LifeType4PagerAdapter.setData(topDataList);
                    LifeType4PagerAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    //更多专栏界面 使用
    public void isMoreSpecialList(boolean isMoreSpecialList) {
        // Read by onMeasure and by the single-item adapter when it builds a page, so it should be
        // set before layout and before updateDataList.
        this.isMoreSpecialList = isMoreSpecialList;
    }

    //更新数据列表
    public void updateDataList(ArrayList<NewColumn> data) {
        // Each call replaces the pager's adapter with a new one. Creating a grouped adapter runs
        // dataGroup at once, which may lower dotsCount.
        topDataList = data;

        if (showCount == 1) {
            LifeType12PagerAdapter = new LifeType12PagerAdapter(viewPager, data);
            viewPager.setAdapter(LifeType12PagerAdapter);
        } else if(showCount == 2) {
            lifeType2PagerAdapter = new LifeType2PagerAdapter(viewPager, data);
            viewPager.setAdapter(lifeType2PagerAdapter);
        } else if(showCount == 3 || showCount == 4){
            LifeType4PagerAdapter = new LifeType34PagerAdapter(viewPager, data);
            viewPager.setAdapter(LifeType4PagerAdapter);
        } else {
            LifeType12PagerAdapter = new LifeType12PagerAdapter(viewPager, data);
            viewPager.setAdapter(LifeType12PagerAdapter);
        }

        viewPager.setVisibility(VISIBLE);
        // Resetting to 0 matches the loop below, which marks indicator 0 as selected.
        oldPosition = 0;

        //设置圆点
        boolean isLineStyle = true;

        // Restores the selected and normal drawables without changing the bar widths. Errors for
        // the second and later indicators are caught inside the loop, so the remaining ones are
        // still processed.
        for (int i = 0; i<dotsCount; i++) {
            if (i == 0) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(ReaderApplication.getInstace().dialogColor);
                gd.setCornerRadius(15);

                dots_top.get(0).setBackgroundResource(isLineStyle ? R.drawable.focused_black_line : R.drawable.focused_white);
            } else {
                try{
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(ReaderApplication.getInstace().dialogColor);
                    gd.setCornerRadius(15);
                    gd.setStroke(4, 0);

                    dots_top.get(i).setBackgroundResource(isLineStyle ? R.drawable.normal_gray_line : R.drawable.normal_gray);
                }catch (Exception e){
                }
            }
        }
    }

    /**
     * Splits pageData into consecutive groups of showCount items, up to dotsCount groups, and
     * drops empty groups; items past dotsCount × showCount are ignored. For example, dotsCount 3,
     * showCount 2 and 5 items give [0,1], [2,3], [4].
     */
    private void dataGroup(ArrayList<ArrayList<NewColumn>> dataGroup,ArrayList<NewColumn> pageData){
        dataGroup.clear();
        int p = 0;
        for (int i = 0; i < dotsCount; i++) {
            ArrayList<NewColumn> newColumns = new ArrayList<>();
            for (int k = 0; k < showCount && p < pageData.size(); k++,p++) {
                newColumns.add(pageData.get(p));
            }
            if (newColumns.size() > 0) {
                dataGroup.add(newColumns);
            }
        }
        // With one group or none, the count becomes 1 and sliding is turned off. For example, 1
        // item with dotsCount 3 gives dotsCount 1, and dotsCount 0 also becomes 1. Only the count
        // and the slide setting change; the indicator views already built stay as they are.
        if (dataGroup.size() <= 1 && dotsCount != 1) {
            dotsCount = 1;
            viewPager.setSlide(false);
        }
    }

    //加载图片
    private void setImageGlide(final ImageView image, String url, int holder, final Drawable drawable, final boolean customHolder) {
        // Loads through Glide only when the app-wide isAgreeWifiLoadPic flag is set and the URL is
        // non-empty; otherwise it shows a fixed fallback. With customHolder, Glide shows the
        // holder resource while loading. Without it, the listener swaps the drawable background in
        // on failure and clears it on success.
        if (ReaderApplication.getInstace().isAgreeWifiLoadPic && !StringUtils.isEmpty(url)) {
            if (customHolder) {
                Glide.with(mContext)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(holder)
                        .into(image);
            } else {
                Glide.with(mContext)
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                if (!customHolder) {
                                    image.setBackground(drawable);
                                }
                                // Returning false lets Glide carry on with its default handling
                                // after this callback.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                if (!customHolder) {
                                    image.setBackground(null);
                                }
                                return false;
                            }
                        })
                        .into(image);
            }
            // The grey filter is applied right after the load is started, whenever the app-wide
            // isOneKeyGray flag is set.
            if (ReaderApplication.getInstace().isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(image);
            }
        } else {
            // When there is no load, the image gets the holder resource, or else its image is
            // cleared and the drawable is used as its background.
            if (customHolder) {
                image.setImageResource(holder);
            } else {
                image.setImageDrawable(null);
                image.setBackground(drawable);
            }
        }
    }

    //更多专栏
    private class MoreSpecialBannerOnClickListener implements View.OnClickListener {
        /**
         * The recommended-subscription entry whose ids, name and images are passed to
         * NewsSpecialActivity as string extras.
         */
        private RecSubColumn.RecSubsBean data;
        public MoreSpecialBannerOnClickListener(RecSubColumn.RecSubsBean data) {
            this.data = data;
        }
        @Override
        public void onClick(View v) {
            // A null entry is ignored, and ViewUtil.isFastDoubleClick filters out rapid repeat
            // taps.
            if (data != null) {
                if (!ViewUtil.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, NewsSpecialActivity.class);
                    Bundle bundle = new Bundle();
                    // Numeric ids are turned into strings by concatenation, so every extra in this
                    // bundle is a String.
                    bundle.putString("fileID", ""+data.getFileID());
                    bundle.putString("specialTitle", data.getColumnName());
                    bundle.putString("linkID", "" + data.getColumnID());
                    bundle.putString("titleImageUrl", data.getImgUrl());
                    bundle.putString("share_pic", data.getSharePic());
                    intent.putExtras(bundle);
                    // mContext is the Activity from initHeaderInfo, so the new screen starts in
                    // that activity's task.
                    mContext.startActivity(intent);
                }
            }

        }
    }

    /**
     * Passes the tapped NewColumn, along with the constructor's activity and the view's context,
     * to ActivityUtils.LifeItemClick; a null item is ignored.
     */
    private class LifeBannerOnClickListener implements View.OnClickListener {
        private NewColumn data;
        public LifeBannerOnClickListener(NewColumn data) {
            this.data = data;

        }
        @Override
        public void onClick(View v) {
            if (data != null) {
                ActivityUtils.LifeItemClick(activity, mContext, data);
            }
        }
    }

    /**
     * Grid pages with three or four items, each page drawn from one dataGroup entry;
     * infiniteSliding is false, so the pages do not wrap around.
     */
    private class LifeType34PagerAdapter extends LoopPagerAdapter {
        ArrayList<NewColumn> pageData = new ArrayList<>();
        private ArrayList<ArrayList<NewColumn>> dataGroup = new ArrayList<>();

        /**
         * Grouping runs in the constructor, so creating this adapter can change the outer
         * dotsCount and the slide setting.
         */
        public LifeType34PagerAdapter(RollPagerView viewPager, ArrayList<NewColumn> pageData) {
            super(viewPager);
            this.pageData = pageData;
            dataGroup(dataGroup,pageData);
        }

        /**
         * Regroups the new list; the caller must then call notifyDataSetChanged, as
         * updateTopArticleNum does.
         */
        public void setData(ArrayList<NewColumn> pageData) {
            this.pageData = pageData;
            dataGroup(dataGroup,pageData);
        }

        @Override
        public View getView(ViewGroup container, int position) {
            // Each page is inflated fresh with attachToRoot false, and the pager adds it to the
            // container.
            View view = LayoutInflater.from(mContext).inflate(R.layout.life_banner_type34_layout, container, false);

            ViewHolder34 holder;
            if (view.getTag() == null) {
                holder = new ViewHolder34(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder34) view.getTag();
            }

            // Java binds && before ||, so the position check applies only when showCount is 4; for
            // showCount 3 the page is filled whenever the adapter asks for it.
            if (showCount == 3 || showCount == 4 && position < dataGroup.size()) {

                // Slot 1 is filled whenever the group has an item. Slots 2 and 3 use INVISIBLE
                // when empty so the remaining cards keep their width.
                ArrayList<NewColumn> newColumns = dataGroup.get(position);
                if (newColumns.size() > 0 && newColumns != null && newColumns.get(0) != null) {

                    NewColumn thisMap = newColumns.get(0);
                    holder.item_title1.setText(thisMap.columnName);
                    holder.item_img.setOnClickListener(new LifeBannerOnClickListener(thisMap));
                    setImageGlide(holder.item_img, thisMap.imgUrl, R.drawable.holder_11, null, true);
                }

                if (1 < newColumns.size() && newColumns != null && newColumns.get(1) != null) {

                    holder.item2_layout.setVisibility(VISIBLE);
                    NewColumn thisMap = newColumns.get(1);
                    holder.item_title2.setText(thisMap.columnName);
                    holder.item_img2.setOnClickListener(new LifeBannerOnClickListener(thisMap));
                    setImageGlide(holder.item_img2, thisMap.imgUrl, R.drawable.holder_11, null, true);
                } else {
                    holder.item2_layout.setVisibility(INVISIBLE);
                }

                if (2 < newColumns.size() && newColumns != null && newColumns.get(2) != null) {

                    holder.item3_layout.setVisibility(VISIBLE);
                    NewColumn thisMap = newColumns.get(2);
                    holder.item_title3.setText(thisMap.columnName);
                    holder.item_img3.setOnClickListener(new LifeBannerOnClickListener(thisMap));
                    setImageGlide(holder.item_img3, thisMap.imgUrl, R.drawable.holder_11, null, true);
                } else {
                    holder.item3_layout.setVisibility(INVISIBLE);
                }

                // Slot 4 is hidden but keeps its space when a four-item page is short; with
                // showCount 3 it is GONE so the row splits into three.
                if (4 == showCount) {
                    if (3 < newColumns.size() && newColumns != null && newColumns.get(3) != null) {
                        holder.item4_layout.setVisibility(VISIBLE);
                        NewColumn thisMap = newColumns.get(3);
                        holder.item_title4.setText(thisMap.columnName);
                        holder.item_img4.setOnClickListener(new LifeBannerOnClickListener(thisMap));
                        setImageGlide(holder.item_img4, thisMap.imgUrl, R.drawable.holder_11, null, true);
                    } else {
                        holder.item4_layout.setVisibility(INVISIBLE);
                    }
                } else {
                    holder.item4_layout.setVisibility(View.GONE);
                }

                // Sides are 14 dp and the bottom is 12 dp; the top is -4 dp under a top banner and
                // 0 dp otherwise.
                view.setPadding(DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, hasTopBanner?-4:0), DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, 12));
            }
            return view;
        }

        @Override
        public int getRealCount() {
            // The page count equals the number of groups, which is at most dotsCount.
            return dataGroup.size();
        }

        @Override
        protected boolean infiniteSliding() {
            return false;
        }

    }

    /**
     * Two-up cards: images and titles come from the grouped NewColumn list, while taps on the card
     * layouts open NewsSpecialActivity for the matching recSubList entry.
     */
    private class LifeType2PagerAdapter extends LoopPagerAdapter {
        ArrayList<NewColumn> pageData = new ArrayList<>();
        private ArrayList<ArrayList<NewColumn>> dataGroup = new ArrayList<>();

        public LifeType2PagerAdapter(RollPagerView viewPager, ArrayList<NewColumn> pageData) {
            super(viewPager);
            this.pageData = pageData;
            dataGroup(dataGroup,pageData);
        }

        public void setData(ArrayList<NewColumn> pageData) {
            this.pageData = pageData;
            dataGroup(dataGroup,pageData);
        }



        @Override
        public View getView(ViewGroup container, int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recommend_two_special_item, container, false);

            ViewHolder2 holder;
            if (view.getTag() == null) {
                holder = new ViewHolder2(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder2) view.getTag();
            }

            if (showCount == 2 && position < dataGroup.size()) {

                ArrayList<NewColumn> newColumns = dataGroup.get(position);
                if (newColumns.size() > 0 && newColumns != null && newColumns.get(0) != null) {

                    NewColumn thisMap = newColumns.get(0);
                    holder.item_title1.setText(thisMap.columnName);
                    holder.item_img.setOnClickListener(new LifeBannerOnClickListener(thisMap));
                    setImageGlide(holder.item_img, thisMap.imgUrl, R.drawable.holder_11, null, true);
                }

                if (1 < newColumns.size() && newColumns != null && newColumns.get(1) != null) {
                    holder.item2_layout.setVisibility(VISIBLE);
                    NewColumn thisMap = newColumns.get(1);
                    holder.item_title2.setText(thisMap.columnName);
                    holder.item_img2.setOnClickListener(new LifeBannerOnClickListener(thisMap));
                    setImageGlide(holder.item_img2, thisMap.imgUrl, R.drawable.holder_11, null, true);
                } else {
                    holder.item2_layout.setVisibility(INVISIBLE);
                }

                // Both card backgrounds are tinted with the app-wide dialogColor.
                holder.img_bj.setBackgroundColor(ReaderApplication.getInstace().dialogColor);
                holder.img_bj2.setBackgroundColor(ReaderApplication.getInstace().dialogColor);
                // The entry index is the page's first flat index, position × showCount; for
                // example, page 2 uses entries 4 and 5. recSubList must be non-null and long
                // enough for the first card, while the second card gets a listener only when its
                // index exists. The images carry their own listeners, so a tap on an image goes to
                // the item handler and not to the card.
                holder.item_layout.setOnClickListener(new MoreSpecialBannerOnClickListener(recSubList.get(position * showCount)));
                if (position * showCount + 1 < recSubList.size()) {
                    holder.item2_layout.setOnClickListener(new MoreSpecialBannerOnClickListener(recSubList.get(position * showCount + 1)));
                }
                view.setPadding(DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, hasTopBanner?-4:0), DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, 12));
            }
            return view;
        }

        @Override
        public int getRealCount() {
            return dataGroup.size();
        }

        @Override
        protected boolean infiniteSliding() {
            return false;
        }

    }

    /**
     * Single-item pages by default; with showCount 2 it groups items in pairs and lays them out
     * side by side. infiniteSliding is false.
     */
    private class LifeType12PagerAdapter extends LoopPagerAdapter {
        ArrayList<NewColumn> pageData = new ArrayList<>();
        private ArrayList<ArrayList<NewColumn>> dataGroup = new ArrayList<>();
        private int height = 0;

        public LifeType12PagerAdapter(RollPagerView viewPager, ArrayList<NewColumn> pageData) {
            super(viewPager);
            this.pageData = pageData;
            height = 0;
            // Items are grouped only for the paired layout; single-item pages read pageData
            // directly by position.
            if (showCount == 2) {
                dataGroup(dataGroup,pageData);
            }
        }

        /**
         * Replaces the list without regrouping, so paired pages keep their old groups.
         */
        public void setData(ArrayList<NewColumn> pageData) {
            this.pageData = pageData;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.life_banner_type12_layout, container, false);


            ViewHolder12 holder;
            if (view.getTag() == null) {
                holder = new ViewHolder12(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder12) view.getTag();
            }
            // Loaded once per page and passed as the fallback background for setImageGlide.
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.life_banner_item_bg);
            if (showCount == 2) {
                holder.splite_layout.setVisibility(View.VISIBLE);
                holder.item_img2.setVisibility(View.VISIBLE);
                ArrayList<NewColumn> newColumns = dataGroup.get(position);
                // Each of the paired images is half of the screen width minus 43 dp, with a height
                // of half that width. For example, on a 1080 px screen at density 3: (1080 − 129)
                // / 2 = 475 px wide and 237 px high.
                int itemW = (windowsW - DisplayUtil.dip2px(mContext, 43)) / 2;
                if (newColumns.size() > 0 && newColumns != null && newColumns.get(0) != null) {
                    NewColumn thisMap = newColumns.get(0);
                    holder.item_img.setOnClickListener(new LifeBannerOnClickListener(thisMap));


                    setImageGlide(holder.item_img, thisMap.imgUrl, R.drawable.holder_21, drawable, true);

                    ViewGroup.LayoutParams layoutParams = holder.item_img_layout.getLayoutParams();
                    layoutParams.width = itemW;
                    layoutParams.height = itemW / 2;
                    holder.item_img_layout.setLayoutParams(layoutParams);
                }

                if (1 < newColumns.size() && newColumns != null && newColumns.get(1) != null) {
                    holder.item_img2.setVisibility(View.VISIBLE);
                    NewColumn thisMap = newColumns.get(1);
                    holder.item_img2.setOnClickListener(new LifeBannerOnClickListener(thisMap));

                    setImageGlide(holder.item_img2, thisMap.imgUrl, R.drawable.holder_21, drawable, true);
                } else {
                    holder.item_img2.setVisibility(View.INVISIBLE);
                }

                // The same LayoutParams object taken from item_img is given to item_img2, so both
                // images share one size.
                ViewGroup.LayoutParams layoutParams = holder.item_img.getLayoutParams();
                layoutParams.width = itemW;
                layoutParams.height = itemW / 2;
                holder.item_img2.setLayoutParams(layoutParams);
                // The top padding is 0 dp under a top banner, otherwise 10 dp with quick entries
                // or 14 dp without; the bottom is 10 dp or 20 dp.
                view.setPadding(DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, (hasTopBanner ? 0 : (isShowQuick ? 10 : 14))), DisplayUtil.dip2px(mContext, 14),
                        DisplayUtil.dip2px(mContext, hasTopBanner ? 10 : 20));

            } else {

                // position is below getRealCount, which never exceeds pageData's size, so this
                // lookup stays in range.
                NewColumn newColumn = pageData.get(position);
                holder.splite_layout.setVisibility(View.GONE);
                holder.item_img2.setVisibility(View.GONE);

                // In more-special mode the title is shown and the height comes from ratio;
                // otherwise the image is four times as wide as it is high.
                if (isMoreSpecialList) {
                    holder.title.setVisibility(VISIBLE);
                    holder.title.setText(newColumn.columnName);
                } else {
                    holder.title.setVisibility(GONE);
                }
                setImageGlide(holder.item_img, newColumn.imgUrl, isMoreSpecialList ? R.drawable.holder_big_169 : R.drawable.holder_41, drawable, true);


                // Full width minus 43 dp; for example, 1080 − 129 = 951 px, giving a height of 237
                // px at 4:1 or 713 px at ratio 1.3333.
                int itemW = windowsW - DisplayUtil.dip2px(mContext, 43);

                ViewGroup.LayoutParams layoutParams = holder.item_img_layout.getLayoutParams();
                layoutParams.width = itemW;
                layoutParams.height = (int)(itemW/(isMoreSpecialList? ratio :4f));
                holder.item_img_layout.setLayoutParams(layoutParams);

                view.setPadding(DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, hasTopBanner ? 0 : (isShowQuick ? 10 : 14)), DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, 0));


                // When recSubList is set, the tap opens the special screen for the entry at the
                // same position, so recSubList must line up with pageData.
                if (recSubList != null) {
                    holder.item_img.setOnClickListener(new MoreSpecialBannerOnClickListener(recSubList.get(position)));
                } else {
                    holder.item_img.setOnClickListener(new LifeBannerOnClickListener(newColumn));
                }
            }


            return view;
        }

        @Override
        public int getRealCount() {
            // The smaller of dotsCount and the list size; for example, dotsCount 5 with 3 items
            // gives 3 pages. It reads dotsCount each time it is called, so a notify after the
            // count changes resizes the pager.
            return dotsCount < pageData.size() ? dotsCount : pageData.size();
        }

        @Override
        protected boolean infiniteSliding() {
            return false;
        }
    }


    ///////////////////////////////////////
    //公用接口

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The scroll callbacks are empty; only onPageSelected updates the indicators.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }
    //切换选中圆点
    @Override
    public void onPageSelected(int position) {
        // The modulo keeps the index within 0 to dotsCount − 1; for example, position 4 with
        // dotsCount 3 gives 1. dotsCount must be non-zero.
        int actualIndex = position % dotsCount;
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(15);
        GradientDrawable gd2 = new GradientDrawable();

        gd.setColor(ReaderApplication.getInstace().dialogColor);
        gd2.setColor(ReaderApplication.getInstace().dialogColor);
        gd2.setCornerRadius(15);
        gd2.setStroke(4, 0);

        boolean isLineStyle = true;
        int diameterLineStyleHeight = DisplayUtil.dip2px(mContext , 2.5f);
        int diameterLineSel = DisplayUtil.dip2px(mContext , 15);
        int diameterLineNormal = DisplayUtil.dip2px(mContext , 10);
        // The selected bar is 15 dp wide and the previous one 10 dp, both 2.5 dp high, with the
        // same raw margins as in createDot.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(diameterLineSel, diameterLineStyleHeight);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(diameterLineNormal, diameterLineStyleHeight);
        if (isLineStyle) {


            params.setMargins(6, 4, 6, 4);
            params2.setMargins(6, 4, 6, 4);
            // The new index is styled first and the old one second, so when both are the same
            // index the normal style is the one that remains.
            dots_top.get(actualIndex).setLayoutParams(params);
            dots_top.get(oldPosition).setLayoutParams(params2);
        }
        dots_top.get(actualIndex).setBackgroundResource(isLineStyle ? R.drawable.focused_black_line : R.drawable.focused_white);
        dots_top.get(oldPosition).setBackgroundResource(isLineStyle ? R.drawable.normal_gray_line : R.drawable.normal_gray);

        // Remembered so the next selection can restore this indicator to normal.
        oldPosition = actualIndex;

    }


    /**
     * Ignores the height spec and sets the height from the width divided by ratio, truncated to an
     * int; both branches give the same height. For example, width 1080 and ratio 1.3333 give 810.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int)(width/ ratio);


        if (isMoreSpecialList){
            height = (int)(width/ ratio);
        }else {
            int modeh = MeasureSpec.getMode(heightMeasureSpec);
            int modew = MeasureSpec.getMode(widthMeasureSpec);
            MeasureSpec.toString(modew);
            MeasureSpec.toString(height);
        }

        setMeasuredDimension(width, height);

        // Every child is measured at exactly this width and height.
        measureChildren(MeasureSpec.makeMeasureSpec(width,
                MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height,
                MeasureSpec.EXACTLY));
    }


    ///////////////////////////////////////
    //viewholder
    static class ViewHolder2 implements View.OnClickListener{
        /**
         * Views of one two-up card layout: two images, two tinted background images, two titles
         * and the two card containers that receive the special-screen listeners.
         */
        ImageView item_img,item_img2,img_bj,img_bj2;
        TextView item_title1,item_title2,item_title3,item_title4;
        LinearLayout item_layout,item2_layout;

        ViewHolder2(View view){
            item_img = view.findViewById(R.id.column_special_img);
            item_img2 = view.findViewById(R.id.column_special_img2);
            img_bj = view.findViewById(R.id.img_bj);
            img_bj2 = view.findViewById(R.id.img_bj2);
            item_title1 = view.findViewById(R.id.column_special_name);
            item_title2 = view.findViewById(R.id.column_special_name2);
            item_layout = view.findViewById(R.id.more_special_col_item_lay);
            item2_layout = view.findViewById(R.id.more_special_col_item_lay2);
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Views of one grid page; slots 2 to 4 have container fields so they can be hidden, while slot
     * 1 is always shown.
     */
    static class ViewHolder34 {
        ImageView item_img,item_img2,item_img3,item_img4;
        RelativeLayout item2_layout,item3_layout,item4_layout;
        TextView item_title1,item_title2,item_title3,item_title4;
        ViewHolder34(View view){
            item_img = view.findViewById(R.id.item_img);
            item_img2 = view.findViewById(R.id.item_img2);
            item_img3 = view.findViewById(R.id.item_img3);
            item_img4 = view.findViewById(R.id.item_img4);
            item_title1 = view.findViewById(R.id.item_title1);
            item_title2 = view.findViewById(R.id.item_title2);
            item_title3 = view.findViewById(R.id.item_title3);
            item_title4 = view.findViewById(R.id.item_title4);
            item4_layout = view.findViewById(R.id.item4_layout);
            item3_layout = view.findViewById(R.id.item3_layout);
            item2_layout = view.findViewById(R.id.item2_layout);
        }
    }

    /**
     * Views of one single or paired page; the adapter sizes item_img_layout, and splite_layout and
     * item_img2 are shown only in paired mode.
     */
    static class ViewHolder12 {
        ImageView item_img,item_img2;
        TextView  title;
        RelativeLayout item_img_layout;
        LinearLayout parent_layout;
        View splite_layout;
        ViewHolder12(View view){
            item_img = view.findViewById(R.id.item_img);
            item_img2 = view.findViewById(R.id.item_img2);
            splite_layout = view.findViewById(R.id.splite_layout);
            parent_layout =  view.findViewById(R.id.parent_layout);
            item_img_layout = view.findViewById(R.id.item_img_layout);
            title = view.findViewById(R.id.title);
        }
    }
}
