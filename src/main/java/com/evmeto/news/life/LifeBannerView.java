/*
 * Builds a horizontally paged banner of column entries, with a row of line-shaped page dots under
 * it. The full constructor stores the layout options and inflates the pager and dots.
 * updateDataList then picks a pager adapter by showCount: one image, two side by side, or a three-
 * or four-cell grid per page. It also resets the dots, and onPageSelected keeps the highlighted
 * dot in step with the page. dotsCount is shared by both adapters, the dot row and the page
 * listener, and grouping can lower it to 1; the view's height is its width divided by ratio.
 */
package com.evmeto.news.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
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

/**
 * Serves as its own ViewPager listener, so page changes move the dot highlight; the nested
 * adapters read and write its fields, such as dotsCount, showCount and windowsW, directly.
 */
public class LifeBannerView extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Width-to-height ratio: onMeasure divides this view's width by it, and the one-image adapter
     * divides the special-list image width by it. The full constructor overwrites the default.
     */
    private double ratio = 1.3333f;

    /**
     * Set to this in initHeaderInfo and used there as the root the banner layout is inflated into.
     */
    private LifeBannerView instance = null;
    private Context mContext = null;
    public Activity mActivity = null;
    /**
     * Last list handed to updateDataList; updateTopArticleNum regroups it for the grid adapter.
     */
    public ArrayList<NewColumn> topDataList = new ArrayList<NewColumn>();
    private LinearLayout header_dots;
    /**
     * One entry per child of header_dots, in the same order, so a dot index from onPageSelected
     * addresses both.
     */
    private ArrayList<View> dots_top = null;
    /**
     * Index of the dot currently drawn as selected; reset to 0 whenever the dots or the data are
     * rebuilt.
     */
    private int oldPosition = 0;
    private boolean isShowQuick = true;
    /**
     * Also caps the page count: dataGroup makes at most this many groups, the one/two adapter
     * never reports more pages, and dataGroup can lower it to 1.
     */
    private int dotsCount = 0; //轮播点数量
    /**
     * Entries per page: 2 gives side-by-side pairs, 3 or 4 a grid, any other value one image per
     * page.
     */
    private int showCount = 0;
    private int dialogColor;
    /**
     * Screen width in pixels, read once in initHeaderInfo and used to size the images of the
     * one/two adapter.
     */
    private int windowsW;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private int paddingTop = 14;

    private LifeType12PagerAdapter LifeType12PagerAdapter;
    private LifeType34PagerAdapter LifeType4PagerAdapter;
    LayoutInflater inflater;
    private View singlePage;
    private boolean isMoreSpecialList = false;
    private FrameLayout frame_layout;
    private boolean showTitle;
    /**
     * When non-null, it is indexed by the same page position as the data list in one-image mode,
     * and its entry decides where a tap goes.
     */
    List<RecSubColumn.RecSubsBean> recSubList;
    /**
     * Passed to ActivityUtils.LifeItemClick when an entry is tapped.
     */
    private Activity activity;
    private int columnID;boolean audioListState;
    private CardView cardView;
    private boolean hasTopBanner;
    public RollPagerView viewPager;

    /**
     * These three constructors only build an empty LinearLayout: nothing is inflated and viewPager
     * stays null, so the other methods need the full constructor.
     */
    public LifeBannerView(Context context) {
        super(context);

    }

    public LifeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LifeBannerView(Context context, AttributeSet attrs, int defStyle)  {
        super(context, attrs, defStyle);
    }

    /**
     * ratio and dotsCount are read by initHeaderInfo and initDot, so they are assigned first and
     * those two calls must stay at the end. radio is a boxed Double, unboxed for the addition and
     * the assignment.
     */
    public LifeBannerView(Activity activity ,Context context, List<RecSubColumn.RecSubsBean> recSubList, boolean isShowQuick, boolean hasTopBanner, int showCount, int dotsCount, int columnID, Double radio, boolean audioListState, boolean showTitle) {
        super(context);

        this.showTitle = showTitle;
        this.recSubList = recSubList;
        this.activity = activity;
        this.columnID = columnID;
        this.dotsCount = dotsCount;
        this.showCount = showCount;
        // Grids without titles get a wider ratio and so a shorter view: a width of 1080 px gives
        // 810 px with 1.3333, but 623 px with 1.7333.
        if(showCount>=3&&!showTitle){
            radio+= 0.4;
        }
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
     * Inflates the banner layout into this view, so its children become this view's children, and
     * sets up the pager. context must be an Activity, since it is cast to one here.
     */
    private void initHeaderInfo(Context context) {
        instance = this;
        mContext = context;
        mActivity = (Activity) context;
        inflater = LayoutInflater.from(context);
        singlePage = inflater.inflate(R.layout.life_banner_view, instance);
        viewPager = singlePage.findViewById(R.id.viewpager);
        frame_layout = singlePage.findViewById(R.id.frame_layout);
        cardView = singlePage.findViewById(R.id.cardView);
        viewPager.setRatio(ratio);
        viewPager.setVisibility(View.VISIBLE);
        windowsW = StatusBarUtil.getScreenWidth(context);
        // Registering this view makes onPageSelected run on each page change.
        viewPager.getViewPager().addOnPageChangeListener(this);
        viewPager.getViewPager().setOffscreenPageLimit(1);
        viewPager.setPlayDelay(0);// 设置不循环
        // Swiping is allowed only with more than one dot; dataGroup and updateTopArticleNum change
        // this later.
        viewPager.setSlide(dotsCount > 1);
        viewPager.setPlayDelay(ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime);//设置自动轮播播放时间间隔
        // The card shows no background of its own.
        cardView.setCardBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The pager and the ratio field, which onMeasure uses for this view's own height, get the new
     * ratio.
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
        viewPager.setRatio(ratio);
    }
    /**
     * The list must exist before createDot, which clears and fills it.
     */
    private void initDot() {
        dots_top = new ArrayList<View>();
        header_dots = singlePage.findViewById(R.id.header_ll_dots);
        createDot();
    }

    /**
     * 新增轮播图点
     */
    private void createDot() {

        if (header_dots != null) {
            header_dots.removeAllViews();
        }

        header_dots.setGravity(Gravity.CENTER);
        if (dots_top != null) {
            dots_top.clear();
        }
        // With this fixed to true, each dot is a bar 2.5 dp high, 15 dp wide when selected and 10
        // dp otherwise, rather than a 5 dp square.
        boolean bottom_dot_style = true;
        int diameter = DisplayUtil.dip2px(mContext, 5);
        int diameterLineStyleHeight = DisplayUtil.dip2px(mContext, 2.5f);
        int diameterLineSel = DisplayUtil.dip2px(mContext, 15);
        int diameterLineNormal = DisplayUtil.dip2px(mContext, 10);
        new LinearLayout.LayoutParams(diameter,diameter);
        for (int i = 0; i < dotsCount; i++) {
            View view = new View(mContext);
            LinearLayout.LayoutParams lp = null;

            if (i == 0) {
                GradientDrawable drawable=new GradientDrawable();
                drawable.setColor(dialogColor);
                drawable.setCornerRadius(15f);
                if (bottom_dot_style){
                     lp = new LinearLayout.LayoutParams(diameterLineSel, diameterLineStyleHeight);
                } else {
                     lp = new LinearLayout.LayoutParams(diameter, diameter);
                }
                // In dark mode the selected bar uses the dark drawable variant.
                view.setBackgroundResource(bottom_dot_style?(ReaderApplication.getInstace().isDarkMode?R.drawable.focused_black_line_dark:R.drawable.focused_black_line):R.drawable.focused_white);
            } else {
                GradientDrawable drawable=new GradientDrawable();
                drawable.setCornerRadius(15f);
                drawable.setStroke(4, Color.TRANSPARENT);
                drawable.setColor(dialogColor);
                if (bottom_dot_style){
                     lp = new LinearLayout.LayoutParams(diameterLineNormal, diameterLineStyleHeight);
                } else {
                     lp = new LinearLayout.LayoutParams(diameter, diameter);
                }
                view.setBackgroundResource(bottom_dot_style?(ReaderApplication.getInstace().isDarkMode?R.drawable.normal_gray_line_dark:R.drawable.normal_gray_line):R.drawable.normal_gray);
            }
            // Margins are raw pixels, not dp; onPageSelected uses the same values, so dots keep
            // their spacing when restyled.
            lp.setMargins(6, 4, 6, 4);

            header_dots.addView(view, lp);
            dots_top.add(view);

        }
        header_dots.setVisibility(View.VISIBLE);

    }

    /**
     * Does nothing when the count is unchanged. Otherwise the dot row is rebuilt for the new count
     * and the current adapter refreshed; the grid adapter first regroups topDataList, which can
     * set dotsCount back to 1 when one page or fewer results.
     */
    public void updateTopArticleNum(int topArticleNum) {
        if (this.dotsCount != topArticleNum) {
            this.dotsCount = topArticleNum;
            viewPager.setSlide(dotsCount > 1);
            createDot();
            // The new dots show the first one selected.
            oldPosition = 0;
            if (showCount == 2 || showCount == 1) {
                if (LifeType12PagerAdapter!= null){
                    LifeType12PagerAdapter.notifyDataSetChanged();
                }

            } else  if (showCount ==3 ||  showCount ==4){
                if (LifeType4PagerAdapter!= null){
                    LifeType4PagerAdapter.setData(topDataList);
                    LifeType4PagerAdapter.notifyDataSetChanged();
                }

            }
        }
    }



    /**
     * Switches one-image pages to special-list mode (title shown, height by ratio, another
     * placeholder and top padding) and changes onMeasure's branch; pages already created keep the
     * look they had.
     */
    public void isMoreSpecialList(boolean isMoreSpecialList) {
        this.isMoreSpecialList = isMoreSpecialList;
    }

    /**
     * 更新数据列表
     *
     * @param data
     */
    public void updateDataList(ArrayList<NewColumn> data) {
        this.topDataList = data;

        if (showCount == 2 || showCount == 1) {
            LifeType12PagerAdapter = new LifeType12PagerAdapter(viewPager, data);
            viewPager.setAdapter(LifeType12PagerAdapter);
        } else  if (showCount ==3 ||  showCount ==4){
            LifeType4PagerAdapter = new LifeType34PagerAdapter(viewPager, data);
            viewPager.setAdapter(LifeType4PagerAdapter);
        }else {
            LifeType12PagerAdapter = new LifeType12PagerAdapter(viewPager, data);
            viewPager.setAdapter(LifeType12PagerAdapter);
        }
        viewPager.setVisibility(View.VISIBLE);
        // 当前点
        oldPosition = 0;
        // Resets dot backgrounds so the first is selected, matching the new adapter starting on
        // page 0; dot sizes are not reset here.
        boolean bottom_dot_style = true;
        for (int i = 0; i < dotsCount; i++) {
            if (i == 0) {
                GradientDrawable drawable=new GradientDrawable();
                drawable.setColor(dialogColor);
                drawable.setCornerRadius(15f);
                dots_top.get(0).setBackgroundResource(bottom_dot_style?R.drawable.focused_black_line:R.drawable.focused_white);
            } else {
                // Any exception from looking up or styling a later dot is caught and ignored, and
                // the loop goes on with the next dot.
                try {
                    GradientDrawable drawable=new GradientDrawable();
                    drawable.setColor(dialogColor);
                    drawable.setCornerRadius(15f);
                    drawable.setStroke(4, Color.TRANSPARENT);
                    dots_top.get(i).setBackgroundResource(bottom_dot_style?R.drawable.normal_gray_line:R.drawable.normal_gray);
                }catch (Exception e){

                }
            }
        }


    }


    //数据分组  showCount
    private void dataGroup(ArrayList<ArrayList<NewColumn> >dataGroup,ArrayList<NewColumn> pageData){
        // The target list is cleared first, so a second call replaces the groups instead of adding
        // to them.
        dataGroup.clear();
        int p = 0;
        for (int i =0;i<dotsCount;i++){
            ArrayList<NewColumn> newColumns= new ArrayList<>();
            for (int k =0;k<showCount&&p<pageData.size();k++,p++){
                newColumns.add(pageData.get(p));
            }
            if (newColumns.size() > 0) {
                dataGroup.add(newColumns);
            }
        }
        // With one page or none, dotsCount drops to 1 and swiping stops; the dot row itself is not
        // rebuilt here.
        if (dataGroup.size() <= 1 && dotsCount != 1) {
            dotsCount = 1;
            viewPager.setSlide(false);
        }

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        // Maps the page index onto a dot, so dotsCount must be above zero here. Example: dotsCount
        // 3 and page 4 give dot 1.
        int newPosition = i % dotsCount;

        GradientDrawable drawable10=new GradientDrawable();
        drawable10.setCornerRadius(15f);
        GradientDrawable drawable20=new GradientDrawable();
        drawable10.setColor(dialogColor);
        drawable20.setColor(dialogColor);
        drawable20.setCornerRadius(15f);
        drawable20.setStroke(4, Color.TRANSPARENT);
        boolean bottom_dot_style = true;

        int diameterLineStyleHeight = DisplayUtil.dip2px(mContext, 2.5f);
        int diameterLineSel = DisplayUtil.dip2px(mContext, 15);
        int diameterLineNormal = DisplayUtil.dip2px(mContext, 10);
        //新增轮播 dot
        if (bottom_dot_style){
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(diameterLineSel, diameterLineStyleHeight);
            LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(diameterLineNormal, diameterLineStyleHeight);
            lp3.setMargins(6, 4, 6, 4);
            lp4.setMargins(6, 4, 6, 4);
            dots_top.get(newPosition).setLayoutParams(lp3);
            dots_top.get(oldPosition).setLayoutParams(lp4);
        }
        dots_top.get(newPosition).setBackgroundResource(bottom_dot_style?R.drawable.focused_black_line:R.drawable.focused_white);
        dots_top.get(oldPosition).setBackgroundResource(bottom_dot_style?R.drawable.normal_gray_line:R.drawable.normal_gray);

        // Remembered so the next page change knows which dot to turn off.
        oldPosition = newPosition;
    }

    /**
     * Loads imgUrl only when themeData.isWiFi is true and the URL is non-empty; otherwise the
     * fallback shows at once. With customHolder the fallback is the holder resource, also used as
     * Glide's placeholder; without it, drawable is set as the view's background.
     */
    private void setImageGlide(ImageView image, String imgUrl, int holder, Drawable drawable, boolean customHolder){
        if (themeData.isWiFi){
            if (!StringUtils.isEmpty(imgUrl)) {

                if (customHolder) {
                    Glide.with(mContext)
                            .load(imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(holder)
                            .into(image);
                }else {
                    Glide.with(mContext)
                            .load(imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    if (!customHolder) {
                                        image.setBackground(drawable);
                                    }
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
                // In gray theme the gray filter is applied to the view right after the load is
                // started.
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(image);
                }
            }else {
                if (customHolder){
                    image.setImageResource(holder);
                }else {
                    image.setImageDrawable(null);
                    image.setBackground(drawable);
                }
            }
        }else {
            if (customHolder){
                image.setImageResource(holder);
            }else {
                image.setImageDrawable(null);
                image.setBackground(drawable);
            }
        }

    }

    /**
     * Grid pages of three or four entries, one page per group built by dataGroup, so the group
     * count is the page count.
     */
    private class LifeType34PagerAdapter extends LoopPagerAdapter {

        ArrayList<NewColumn> pageData = new ArrayList<NewColumn>();
        private ArrayList<ArrayList<NewColumn> >dataGroup = new ArrayList<>();

        public LifeType34PagerAdapter(RollPagerView viewPager, ArrayList<NewColumn> pageData){
            super(viewPager);
            this.pageData = pageData;
            // Grouping reads the outer showCount and dotsCount and may lower dotsCount.
            dataGroup(dataGroup,pageData);
        }

        /**
         * Regroups the new list; the caller notifies the adapter afterwards.
         */
        public void setData(ArrayList<NewColumn> pageData) {
            this.pageData = pageData;
            dataGroup(dataGroup,pageData);
        }


        /**
         * Inflates a fresh page on each call, picking the older-style layout when olderVersion is
         * set, then fills cells 1 to showCount from the page's group.
         */
        @Override
        public View getView(ViewGroup container, int position) {
            View v;
            if (ReaderApplication.getInstace().olderVersion){
                v = LayoutInflater.from(mContext).inflate(R.layout.life_banner_type34_layout_older, container, false);
            }else {
                v = LayoutInflater.from(mContext).inflate(R.layout.life_banner_type34_layout, container, false);
            }

            ViewHolder34 holder = null;
            if (v.getTag() == null) {
                holder = new ViewHolder34(v);
                v.setTag(holder);
            } else {
                holder = (ViewHolder34)v.getTag();
            }
            // With showCount 4 a position past the last group leaves the page unfilled; with 3 the
            // position is used directly.
            if (showCount == 3||( showCount==4&&position<dataGroup.size())) {
                ArrayList<NewColumn> newColumns = dataGroup.get(position);
                if (newColumns.size() > 0 && newColumns != null) {
                    if(newColumns.get(0) != null){
                        NewColumn thisMap = newColumns.get(0);

                        holder.item_title1.setText(thisMap.columnName);

                        //显示标题
                        if(!showTitle){
                            holder.item_title1.setVisibility(GONE);
                        }else {
                            holder.item_title1.setVisibility(VISIBLE);
                        }
                        holder.item_img.setOnClickListener(new LifeBannerOnClickListener(thisMap));
                        // recommendedPic is preferred; an empty one falls back to imgUrl.
                        String url = ((!StringUtils.isEmpty(thisMap.recommendedPic) ? thisMap.recommendedPic: thisMap.imgUrl));
                        setImageGlide(holder.item_img, url, R.drawable.holder_11, null, true);

                    }

                }
                if (1 < newColumns.size() && newColumns != null && newColumns.get(1) != null) {
                    holder.item2_layout.setVisibility(View.VISIBLE);
                    NewColumn thisMap = newColumns.get(1);
                    holder.item_title2.setText(thisMap.columnName);
                    if(!showTitle){
                        holder.item_title2.setVisibility(GONE);
                    }else {
                        holder.item_title2.setVisibility(VISIBLE);
                    }
                    holder.item_img2.setOnClickListener(new LifeBannerOnClickListener(thisMap));
                    String url = ((!StringUtils.isEmpty(thisMap.recommendedPic) ?  thisMap.recommendedPic: thisMap.imgUrl));
                    setImageGlide(holder.item_img2, url, R.drawable.holder_11, null, true);

                }else {
                    // INVISIBLE rather than GONE keeps the empty cell's space, so the filled cells
                    // keep their width.
                    holder.item2_layout.setVisibility(View.INVISIBLE);
                }
                if (2 < newColumns.size()  && newColumns != null && newColumns.get(2) != null) {
                    holder.item3_layout.setVisibility(View.VISIBLE);
                    NewColumn thisMap = newColumns.get(2);
                    holder.item_title3.setText(thisMap.columnName);
                    if(!showTitle){
                        holder.item_title3.setVisibility(GONE);
                    }else {
                        holder.item_title3.setVisibility(VISIBLE);
                    }
                    holder.item_img3.setOnClickListener(new LifeBannerOnClickListener(thisMap));
                    String url = (!StringUtils.isEmpty(thisMap.recommendedPic) ? thisMap.recommendedPic: thisMap.imgUrl);
                    setImageGlide(holder.item_img3, url, R.drawable.holder_11, null, true);

                }else {
                    holder.item3_layout.setVisibility(View.INVISIBLE);
                }
                if (4 == showCount){
                    if (3 < newColumns.size()  && newColumns != null && newColumns.get(3) != null) {
                        holder.item4_layout.setVisibility(View.VISIBLE);
                        NewColumn thisMap = newColumns.get(3);
                        holder.item_title4.setText(thisMap.columnName);
                        //显示标题
                        if(!showTitle){
                            holder.item_title4.setVisibility(GONE);
                        }else {
                            holder.item_title4.setVisibility(VISIBLE);
                        }
                        holder.item_img4.setOnClickListener(new LifeBannerOnClickListener(thisMap));
                        String url = (!StringUtils.isEmpty(thisMap.recommendedPic) ? thisMap.recommendedPic: thisMap.imgUrl);
                        setImageGlide(holder.item_img4, url, R.drawable.holder_11, null, true);

                    }else {
                        holder.item4_layout.setVisibility(View.INVISIBLE);
                    }
                }else {
                    // With three per page, the fourth cell takes no space.
                    holder.item4_layout.setVisibility(View.GONE);
                }



                // Top padding is −4 dp under a top banner, else 0. Since this adapter only serves
                // showCount 3 or 4, the 12 dp bottom padding applies only when titles are shown.
                v.setPadding(DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, hasTopBanner ? -4 : 0), DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, (showCount <3 ||showTitle )? 12 : 0));


            }
            return v;
        }

        @Override
        public int getRealCount() {
            return dataGroup.size();
        }

        @Override
        protected boolean infiniteSliding() {
            // No wrap-around: the pager stops at the first and last page.
            return false;
        }

    }
    /**
     * Pages of one image, or two side by side when showCount is 2; pairs come from dataGroup,
     * single images straight from pageData by position.
     */
    private class LifeType12PagerAdapter extends LoopPagerAdapter {

        ArrayList<NewColumn> pageData = new ArrayList<NewColumn>();
        private ArrayList<ArrayList<NewColumn> >dataGroup = new ArrayList<>();
        private int height = 0;

        public LifeType12PagerAdapter(RollPagerView viewPager, ArrayList<NewColumn> pageData){
            super(viewPager);
            this.pageData = pageData;
            height =   0;
            // Only pairs are grouped; single-image pages index pageData directly.
            if(showCount == 2){
                dataGroup(dataGroup, pageData);
            }
        }

        /**
         * Replaces the list without regrouping, so pair pages keep their old groups.
         */
        public void setData(ArrayList<NewColumn> pageData) {
            this.pageData = pageData;
        }
        @Override
        public View getView(ViewGroup container, int position) {

            View v = LayoutInflater.from(mContext).inflate(R.layout.life_banner_type12_layout, container, false);

            ViewHolder12 holder = null;
            if (v.getTag() == null) {
                holder = new ViewHolder12(v);
                v.setTag(holder);
            } else {
                holder = (ViewHolder12)v.getTag();
            }

            Drawable drawable = mContext.getResources().getDrawable(R.drawable.life_banner_item_bg);
            int itemWidth;
            int itemPic;
            if (showCount == 2 ) {
                holder.splite_layout.setVisibility(View.VISIBLE);
                holder.item_img2.setVisibility(View.VISIBLE);
                ArrayList<NewColumn> newColumns = dataGroup.get(position);
                // Each image of a pair gets half the screen width less 43 dp of padding and gap.
                // Example: 1080 px at 3 px per dp makes 43 dp = 129 px, so (1080 − 129) / 2 = 475
                // px wide and 237 px tall.
                itemPic = (windowsW-DisplayUtil.dip2px(mContext, 14+15+14))/2;
                if (newColumns.size() > 0 && newColumns != null) {
                    if(newColumns.get(0) != null){
                        NewColumn thisMap = newColumns.get(0);
                        holder.item_img.setOnClickListener(new LifeBannerOnClickListener(thisMap));
                        String url = ((!StringUtils.isEmpty(thisMap.recommendedPic) ? thisMap.recommendedPic: thisMap.imgUrl));
                        setImageGlide(holder.item_img, url, R.drawable.holder_21, drawable, true);
                        //修改为2:1
                        itemWidth = itemPic;
                        ViewGroup.LayoutParams cdP = holder.item_img_layout.getLayoutParams();
                        cdP.width = itemWidth;
                        // Half the width as height gives a 2:1 image.
                        cdP.height =itemWidth/2;

                        holder.item_img_layout.setLayoutParams(cdP);


                    }

                }
                if (1 < newColumns.size()  && newColumns != null && newColumns.get(1) != null) {
                    holder.item_img2.setVisibility(View.VISIBLE);
                    NewColumn thisMap = newColumns.get(1);
                    holder.item_img2.setOnClickListener(new LifeBannerOnClickListener(thisMap));
                    String url = (!StringUtils.isEmpty(thisMap.recommendedPic) ? thisMap.recommendedPic: thisMap.imgUrl);
                    setImageGlide(holder.item_img2, url, R.drawable.holder_21, drawable, true);

                }else {
                    // INVISIBLE keeps the right-hand slot's space when a pair has only one entry.
                    holder.item_img2.setVisibility(View.INVISIBLE);
                }
                ViewGroup.LayoutParams cdP2 = holder.item_img2.getLayoutParams();
                cdP2.width = itemPic;
                cdP2.height = itemPic/2;
                holder.item_img2.setLayoutParams(cdP2);
                // Top padding: under a top banner, 10 dp with the new gallery style, else 0;
                // otherwise 10 dp with quick entries, else 14. Bottom is 10 dp under a top banner,
                // else 20.
                v.setPadding(DisplayUtil.dip2px(mContext, 14),  DisplayUtil.dip2px(mContext, hasTopBanner ? ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style?10:0:isShowQuick?10:14),DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, hasTopBanner?10:20));

            }else {
                // getRealCount keeps position below pageData's size, so this lookup stays in
                // range.
                NewColumn newColumn = pageData.get(position);
                holder.splite_layout.setVisibility(View.GONE);
                holder.item_img2.setVisibility(View.GONE);
                itemPic = windowsW -DisplayUtil.dip2px(mContext, 14+15+14);
                if (isMoreSpecialList){
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(newColumn.columnName);
                }else {
                    holder.title.setVisibility(View.GONE);
                }
                String url = (!StringUtils.isEmpty(newColumn.recommendedPic) ? newColumn.recommendedPic: newColumn.imgUrl);
                setImageGlide(holder.item_img, url, isMoreSpecialList?R.drawable.holder_big_169:R.drawable.holder_41, drawable, true);

                itemWidth = windowsW -DisplayUtil.dip2px(mContext, 14+15+14);
                ViewGroup.LayoutParams cdP = holder.item_img_layout.getLayoutParams();
                cdP.width = itemWidth;
                // Height is width / ratio in special-list mode, otherwise a 4:1 strip. Example:
                // 951 px wide gives 237 px at 4:1, or 713 px at ratio 1.3333.
                cdP.height = (int) (itemPic*1f/(isMoreSpecialList?ratio:4f));
                holder.item_img_layout.setLayoutParams(cdP);
                v.setPadding(DisplayUtil.dip2px(mContext, 14),  DisplayUtil.dip2px(mContext, hasTopBanner ? ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style?10:0:isMoreSpecialList?0:isShowQuick?10:14),DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, 0));
                // With recSubList present, a tap opens the matching special topic, so recSubList
                // needs an entry for every page position.
                if (recSubList != null){
                    holder.item_img.setOnClickListener(new MoreSpecialBannerOnClickListener(recSubList.get(position)));
                }else {
                    holder.item_img.setOnClickListener(new LifeBannerOnClickListener(newColumn));
                }

            }


            return v;
        }

        @Override
        public int getRealCount() {

            // Pages never exceed dotsCount. Example: dotsCount 5 and 3 entries give 3 pages;
            // dotsCount 2 and 3 entries give 2.
            if (showCount == 2) {
                return Math.min(dotsCount, dataGroup.size());
            }
            return dotsCount<pageData.size()?dotsCount:pageData.size();
        }

        @Override
        protected boolean infiniteSliding() {

            return false;
        }
    }
    /**
     * Opens NewsSpecialActivity for one special-topic entry, passing its details as string extras.
     */
    private class MoreSpecialBannerOnClickListener implements OnClickListener {

        private RecSubColumn.RecSubsBean data;

        public MoreSpecialBannerOnClickListener(RecSubColumn.RecSubsBean data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // Null data is ignored, as are taps that ViewUtil.isFastDoubleClick() reports as
            // coming too fast.
            if (this.data != null&&!ViewUtil.isFastDoubleClick()) {

                Intent intent = new Intent(mContext, NewsSpecialActivity.class);
                Bundle bundle = new Bundle();
                // Numeric IDs are turned into strings by concatenation before they are put in the
                // bundle.
                bundle.putString("fileID", data.getFileID() + "");
                bundle.putString("specialTitle", data.getColumnName());
                bundle.putString("linkID", data.getColumnID() + "");
                bundle.putString("titleImageUrl", data.getImgUrl());
                bundle.putString("share_pic", data.getSharePic());
                intent.putExtras(bundle);
                // mContext is the Activity cast in initHeaderInfo, so the new screen starts in the
                // current task.
                mContext.startActivity(intent);

            }
        }
    }
    /**
     * Hands a tapped entry to ActivityUtils.LifeItemClick together with the constructor's
     * activity; a null entry is ignored.
     */
    private class LifeBannerOnClickListener implements View.OnClickListener {

        private NewColumn data;
        public LifeBannerOnClickListener(NewColumn data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            if (this.data != null) {

                ActivityUtils.LifeItemClick(activity,mContext,data);
            }
        }
    }


    /**
     * Height always follows width: width / ratio, whatever the height spec or mode, and both
     * branches compute the same value. Example: 1080 px with ratio 1.3333 gives 810 px. Children
     * are then measured against exact specs of that size, combined with their own layout params.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        String msgWidth = MeasureSpec.toString(widthMeasureSpec);
        String msgHeight = MeasureSpec.toString(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = (int)  (widthSize/ratio);
        if (isMoreSpecialList){
            heightSize = (int)  (widthSize/ratio);
        }else {
            int heightModel = MeasureSpec.getMode(heightMeasureSpec);
            int widthModel =MeasureSpec.getMode(widthMeasureSpec);
            String msgHeight2 = MeasureSpec.toString(widthModel);
            String msgspecHeight = MeasureSpec.toString(heightSize);
        }
        setMeasuredDimension(widthSize, heightSize);

        int widthSizeExactly = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        int heightSizeExactly = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        //根据数值，构建一个具有EXACTLY的XXXMeasureSpec
        measureChildren(widthSizeExactly, heightSizeExactly);

    }

    /**
     * Caches the child views of one inflated one/two page, looked up once when the holder is
     * built.
     */
    static class ViewHolder12 {
        RelativeLayout item_img_layout;
        LinearLayout parent_layout;
        TextView title;
        ImageView item_img;
        ImageView item_img2;
        View splite_layout;
        ViewHolder12(View view){
            item_img= view.findViewById(R.id.item_img);
            item_img2= view.findViewById(R.id.item_img2);
            splite_layout= view.findViewById(R.id.splite_layout);
            parent_layout = view.findViewById(R.id.parent_layout);
            item_img_layout = view.findViewById(R.id.item_img_layout);
            title = view.findViewById(R.id.title);

        }
    }

    /**
     * Caches the image, title and cell views of one inflated grid page, looked up once when the
     * holder is built.
     */
    static class ViewHolder34 {
        RelativeLayout item2_layout;
        RelativeLayout item3_layout;
        RelativeLayout item4_layout;
        ImageView item_img;
        ImageView item_img2;
        ImageView item_img3;
        ImageView item_img4;
        TextView item_title1;
        TextView item_title2;
        TextView item_title3;
        TextView item_title4;
        ViewHolder34(View view){
            item_img= view.findViewById(R.id.item_img);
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

}
