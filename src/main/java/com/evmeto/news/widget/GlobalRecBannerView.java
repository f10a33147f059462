/*
 * Shows a horizontally paged banner of recommended articles, with a row of line-shaped page
 * indicators under it. The six-argument constructor inflates the banner layout into this view,
 * sets up the RollPagerView and builds one indicator view per page. updateDataList then installs a
 * pager adapter: type "1" with one or two items per page uses the type-1 card layout, and every
 * other case uses the type-2/3/4 layout. Both adapters hand card filling to the parent list's
 * setType1Views or setType234Views and forward taps to the registered onItemClick listener.
 * onMeasure derives the card width itemW from the screen width, and the adapters read that field
 * when they build pages. Page changes reach onPageSelected, which uses oldPosition to move the
 * highlight from the previous indicator to the new one.
 */
package com.evmeto.news.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.widget.RollViewPager.LoopPagerAdapter;
import com.evmeto.news.widget.RollViewPager.RollPagerView;

import java.util.ArrayList;
import java.util.List;

public class GlobalRecBannerView extends LinearLayout implements ViewPager.OnPageChangeListener {
  
  /**
   * Set to this view in initHeaderInfo and used as the inflation root, so the banner layout
   * becomes this view's own child.
   */
  private GlobalRecBannerView instance = null;
  /**
   * Because inflate is given a non-null root, the returned view is the root itself, so lookups
   * through singlePage search this view's hierarchy.
   */
  private View singlePage;
  public RollPagerView viewPager;
  private Context mContext = null;
  public Activity mActivity = null;
  
  /**
   * Indicator views in page order. onPageSelected and updateDataList index into this list by page
   * number.
   */
  private ArrayList<View> dots_top = null;
  /**
   * Index of the indicator currently drawn as selected. onPageSelected restyles it as unselected
   * before recording the new index.
   */
  private int oldPosition = 0;
  private int bgColor = 0;
  /**
   * Number of pages and indicators. dataGroup may lower it to 1 when paired data fits on a single
   * page, and updateTopArticleNum may replace it.
   */
  private int dotsCount = 0;
  /**
   * Items per page. Only 2 switches the adapters to paired pages built by dataGroup. Any other
   * value shows one item per page.
   */
  private int showCount = 0;
  private LinearLayout header_dots;
  
  /**
   * Screen width in pixels, read once at construction. Both the onMeasure card width and the
   * single-item card width start from it.
   */
  private int windowsW;
  
  /**
   * Width divided by height for cards. At 0.92 a type-1 card is slightly taller than wide, and at
   * 1.78 a type-2/3/4 card is much wider than tall.
   */
  private double type1Ratio = 0.92;
  private double type234Ratio = 1.78;
  /**
   * Width of one card in paired mode. It is only assigned in onMeasure, so it stays 0 until the
   * first measure pass.
   */
  private int itemW;
  private String type;
  LayoutInflater inflater;
  List<RecSubColumn.RecArticlesBean> recSubList;
  
  private GlobalRec1PagerAdapter GlobalRec1PagerAdapter;
  private GlobalRec234PagerAdapter GlobalRec234PagerAdapter;
  /**
   * Supplies the card-filling methods setType1Views and setType234Views used by both adapters.
   */
  private SingleSpecialHorizotalList parent;
  
  /**
   * Only the six-argument constructor inflates the layout and builds the indicators. This one and
   * the next two only construct the LinearLayout.
   */
  public GlobalRecBannerView(Context context) {
    super(context);
  }
  
  public GlobalRecBannerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  public GlobalRecBannerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  /**
   * Fields must be assigned before initHeaderInfo and initDot run: setSlide reads dotsCount, and
   * createDot loops over it.
   */
  public GlobalRecBannerView(SingleSpecialHorizotalList parent, String type, Context context, List<RecSubColumn.RecArticlesBean> recSublist, int itemShowCount, int dotsCount) {
    super(context);
    this.parent = parent;
    this.type = type;
    this.recSubList = recSublist;
    this.dotsCount = dotsCount;
    this.showCount = itemShowCount;
    
    initHeaderInfo(context);
    initDot();
  }
  
  private void initHeaderInfo(Context context) {
    instance = this;
    this.mContext = context;
    // The context must be an Activity, or this cast throws ClassCastException.
    this.mActivity = (Activity) mContext;
    inflater = LayoutInflater.from(context);
    singlePage = inflater.inflate(R.layout.life_banner_view, instance);
    viewPager = singlePage.findViewById(R.id.viewpager);
    viewPager.setVisibility(View.VISIBLE);
    
    windowsW = StatusBarUtil.getScreenWidth(context);
    viewPager.getViewPager().addOnPageChangeListener(this);
    viewPager.getViewPager().setOffscreenPageLimit(1);
    viewPager.setPlayDelay(0);
    viewPager.getViewPager().setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
    // The auto-play delay comes from the application's banner configuration and replaces the 0 set
    // above.
    viewPager.setPlayDelay(ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime);
    // Swiping is enabled only when there is more than one page.
    viewPager.setSlide(this.dotsCount > 1);
  }
  
  private void initDot() {
    dots_top = new ArrayList<>();
    header_dots = singlePage.findViewById(R.id.header_ll_dots);
    // The dot row's bottom margin is forced to 0, whatever the layout file sets.
    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) header_dots.getLayoutParams();
    layoutParams.bottomMargin = 0;
    header_dots.setLayoutParams(layoutParams);
    createDot();
  }
  
  /**
   * Rebuilds the whole indicator row from dotsCount. The first view gets the selected style, 15dp
   * wide, and the rest get the unselected style, 10dp wide, all 2.5dp tall. The margins are the
   * same raw-pixel values that onPageSelected applies, so a page change alters only width and
   * drawable.
   */
  private void createDot() {
    if (header_dots != null) {
      header_dots.removeAllViews();
    }
    header_dots.setGravity(Gravity.CENTER);
    if (dots_top != null) {
      dots_top.clear();
    }
    boolean bottom_dot_style = true;
    int diameter = DisplayUtil.dip2px(mContext, 5);
    int diameterLineStyleHeight = DisplayUtil.dip2px(mContext, 2.5f);
    int diameterLineSel = DisplayUtil.dip2px(mContext, 15);
    int diameterLineNormal = DisplayUtil.dip2px(mContext, 10);
    
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(diameter, diameter);
    
    // With dotsCount 0 no views are added, but the row is still made visible.
    for (int i = 0; i < dotsCount; i++) {
      View view = new View(mContext);
      if (i == 0) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(bgColor);
        gd.setCornerRadius(15f);
        if (bottom_dot_style) {
          params = new LinearLayout.LayoutParams(diameterLineSel, diameterLineStyleHeight);
        } else {
          params = new LinearLayout.LayoutParams(diameter, diameter);
        }
        view.setBackgroundResource(bottom_dot_style ?
            R.drawable.focused_black_line : R.drawable.focused_white);
      } else {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(15f);
        gd.setStroke(4, 0);
        gd.setColor(bgColor);
        if (bottom_dot_style) {
          params = new LinearLayout.LayoutParams(diameterLineNormal, diameterLineStyleHeight);
        } else {
          params = new LinearLayout.LayoutParams(diameter, diameter);
        }
        view.setBackgroundResource(bottom_dot_style ? R.drawable.normal_gray_line :
            R.drawable.normal_gray);
      }
      params.setMargins(6, 4, 6, 4);
      header_dots.addView(view, params);
      dots_top.add(view);
    }
    header_dots.setVisibility(VISIBLE);
  }
  
  /**
   * Acts only when the count actually changes. It rebuilds the indicators, and in one- or
   * two-per-page mode it asks the current adapter to refresh its page count, because getRealCount
   * reads dotsCount.
   */
  public void updateTopArticleNum(int topArticleNum) {
    if (this.dotsCount != topArticleNum) {
      this.dotsCount = topArticleNum;
      this.createDot();
      if (showCount == 2 || showCount == 1) {
        // Type "1" refreshes the type-1 adapter if one exists. Otherwise the type-2/3/4 adapter is
        // refreshed if it exists.
        if ("1".equalsIgnoreCase(type) && GlobalRec1PagerAdapter != null) {
          GlobalRec1PagerAdapter.notifyDataSetChanged();
        } else if (GlobalRec234PagerAdapter != null) {
          GlobalRec234PagerAdapter.notifyDataSetChanged();
        }
      }
    }
  }
  
  /**
   * Replaces the data with a new adapter each time, so a paired adapter regroups the items in its
   * constructor. For example, showCount 2 with type "3" gives GlobalRec234PagerAdapter, while
   * showCount 4 always gives GlobalRec234PagerAdapter, which then shows one item per page.
   */
  public void updateDataList(List<RecSubColumn.RecArticlesBean> data) {
    recSubList = data;
    if (showCount == 2 || showCount == 1) {
      if ("1".equalsIgnoreCase(type)) {
        GlobalRec1PagerAdapter = new GlobalRec1PagerAdapter(viewPager, recSubList);
        viewPager.setAdapter(GlobalRec1PagerAdapter);
        
      } else {
        GlobalRec234PagerAdapter = new GlobalRec234PagerAdapter(viewPager, recSubList);
        viewPager.setAdapter(GlobalRec234PagerAdapter);
      }
      
    } else {
      GlobalRec234PagerAdapter = new GlobalRec234PagerAdapter(viewPager, recSubList);
      viewPager.setAdapter(GlobalRec234PagerAdapter);
    }
    viewPager.setVisibility(VISIBLE);
    
    // The new adapter starts on page 0, so the highlight is reset to the first indicator. The loop
    // below runs after the adapter constructor, so it sees any dotsCount that dataGroup lowered to
    // 1.
    oldPosition = 0;
    boolean bottom_dot_style = true;
    // reset the dots so that the first one is selected
    for (int i = 0; i < dotsCount; i++) {
      if (i == 0) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(bgColor);
        gd.setCornerRadius(15f);
        dots_top.get(0).setBackgroundResource(bottom_dot_style ?
            R.drawable.focused_black_line :
            R.drawable.focused_white);
      } else {
        // Any exception from fetching or restyling a later indicator is caught here, so the loop
        // goes on to the next index.
        try {
          GradientDrawable gd = new GradientDrawable();
          gd.setColor(bgColor);
          gd.setCornerRadius(15f);
          gd.setStroke(4, 0);
          dots_top.get(i).setBackgroundResource(bottom_dot_style ?
              R.drawable.normal_gray_line :
              R.drawable.normal_gray);
        } catch (Exception e) {
        }
        
      }
    }
  }
  
  /**
   * Caches the views of the type-1 page layout. The names ending in 2 belong to the second card,
   * used only in paired mode.
   */
  static class ViewHolder1 {
    View splite_layout;
    ImageView center_icon;
    ImageView center_icon2;
    ImageView special_col_item_iv;
    ImageView special_col_item_iv2;
    LinearLayout special_col_item_lay;
    LinearLayout special_col_item_lay2;
    TextView special_col_item_name_title;
    TextView special_col_item_name_title2;
    TextView special_col_item_des_time;
    TextView special_col_item_des_time2;
    TextView special_col_item_des_readnum;
    TextView special_col_item_des_readnum2;
    
    ViewHolder1(View view) {
      splite_layout = view.findViewById(R.id.splite_layout);
      center_icon = view.findViewById(R.id.center_icon);
      center_icon2 = view.findViewById(R.id.center_icon2);
      special_col_item_iv = view.findViewById(R.id.special_col_item_iv);
      special_col_item_iv2 = view.findViewById(R.id.special_col_item_iv2);
      special_col_item_lay = view.findViewById(R.id.special_col_item_lay);
      special_col_item_lay2 = view.findViewById(R.id.special_col_item_lay2);
      special_col_item_name_title = view.findViewById(R.id.special_col_item_name_title);
      special_col_item_name_title2 = view.findViewById(R.id.special_col_item_name_title2);
      special_col_item_des_time = view.findViewById(R.id.special_col_item_des_time);
      special_col_item_des_time2 = view.findViewById(R.id.special_col_item_des_time2);
      special_col_item_des_readnum = view.findViewById(R.id.special_col_item_des_readnum);
      special_col_item_des_readnum2 = view.findViewById(R.id.special_col_item_des_readnum2);
    }
  }
  
  /**
   * Caches the views of the type-2/3/4 page layout. Each card has an image frame (parent_layout)
   * and a plain-text area, with a second copy for paired mode.
   */
  static class ViewHolder234 {
    View splite_layout;
    FrameLayout parent_layout;
    FrameLayout parent_layout2;
    LinearLayout plain_text_layout;
    LinearLayout plain_text_layout2;
    ImageView special_col_item_iv;
    ImageView special_col_item_iv2;
    ImageView center_icon;
    ImageView center_icon2;
    TextView special_col_item_bottom_tv;
    TextView special_col_item_bottom_tv2;
    TextView special_col_item_plain_tv;
    TextView special_col_item_plain_tv2;
    TextView special_col_item_plain_see;
    TextView special_col_item_plain_see2;
    TextView special_col_item_plain_time;
    TextView special_col_item_plain_time2;
    
    ViewHolder234(View view) {
      splite_layout = view.findViewById(R.id.splite_layout);
      parent_layout = view.findViewById(R.id.parent_layout);
      parent_layout2 = view.findViewById(R.id.parent_layout2);
      plain_text_layout = view.findViewById(R.id.plain_text_layout);
      plain_text_layout2 = view.findViewById(R.id.plain_text_layout2);
      
      special_col_item_iv = view.findViewById(R.id.special_col_item_iv);
      special_col_item_iv2 = view.findViewById(R.id.special_col_item_iv2);
      center_icon = view.findViewById(R.id.center_icon);
      center_icon2 = view.findViewById(R.id.center_icon2);
      
      special_col_item_bottom_tv = view.findViewById(R.id.special_col_item_bottom_tv);
      special_col_item_bottom_tv2 = view.findViewById(R.id.special_col_item_bottom_tv2);
      special_col_item_plain_tv = view.findViewById(R.id.special_col_item_plain_tv);
      special_col_item_plain_tv2 = view.findViewById(R.id.special_col_item_plain_tv2);
      special_col_item_plain_see = view.findViewById(R.id.special_col_item_plain_see);
      special_col_item_plain_see2 = view.findViewById(R.id.special_col_item_plain_see2);
      special_col_item_plain_time = view.findViewById(R.id.special_col_item_plain_time);
      special_col_item_plain_time2 = view.findViewById(R.id.special_col_item_plain_time2);
    }
  }
  
  /**
   * Pager adapter for type "1" cards. In paired mode a page shows one group from dataGroup, and
   * otherwise it shows pageData.get(position).
   */
  private class GlobalRec1PagerAdapter extends LoopPagerAdapter {
    List<RecSubColumn.RecArticlesBean> pageData = new ArrayList<>();
    /**
     * Pages of up to showCount items, filled only when showCount is 2.
     */
    private List<ArrayList<RecSubColumn.RecArticlesBean>> dataGroup = new ArrayList<>();
    
    public GlobalRec1PagerAdapter(RollPagerView viewPager, List<RecSubColumn.RecArticlesBean> pageData) {
      super(viewPager);
      this.pageData = pageData;
      // Grouping happens once, at construction. Data given later through setData is not regrouped.
      if (showCount == 2) {
        dataGroup(dataGroup, pageData);
      }
    }
    
    public void setData(ArrayList<RecSubColumn.RecArticlesBean> data) {
      this.pageData = data;
    }
    
    @Override
    public View getView(ViewGroup container, final int position) {
      // Each call inflates a new page and binds it fully, so no state carries over between
      // positions.
      View view = LayoutInflater.from(mContext).inflate(R.layout.global_banner_type1_layout, container, false);
      ViewHolder1 holder;
      if (view.getTag() == null) {
        holder = new ViewHolder1(view);
        view.setTag(holder);
      } else {
        holder = (ViewHolder1) view.getTag();
      }
      
      // In dark mode both cards get the dark rounded background. Otherwise the layout's own
      // background stays.
      if (ReaderApplication.getInstace().isDarkMode) {
        holder.special_col_item_lay.setBackground(mContext.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
        holder.special_col_item_lay2.setBackground(mContext.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
      }
      if (showCount == 2) {
        holder.splite_layout.setVisibility(VISIBLE);
        holder.special_col_item_lay2.setVisibility(VISIBLE);
        ArrayList<RecSubColumn.RecArticlesBean> newColumns = dataGroup.get(position);
        // A group can hold one or two items. The first card is filled only when the group has a
        // first element.
        if (newColumns.size() > 0 && newColumns != null && newColumns.get(0) != null) {
          final RecSubColumn.RecArticlesBean thisMap = newColumns.get(0);
          final ViewHolder1 holder1 = holder;
          holder.special_col_item_lay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              if (onItemClick != null) {
                // The title is greyed only when a listener exists, so a tap with no listener
                // changes nothing.
                holder1.special_col_item_name_title.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                onItemClick.onItemClick(thisMap);
              }
            }
          });
          
          parent.setType1Views(thisMap, holder.center_icon, holder.special_col_item_name_title, holder.special_col_item_des_time, holder.special_col_item_des_readnum, holder.special_col_item_iv);
        }
        
        // In paired mode each card is itemW wide and itemW / 0.92 tall. For example, itemW 475
        // gives a height of 516.
        ViewGroup.LayoutParams layoutParams1 = holder.special_col_item_lay.getLayoutParams();
        layoutParams1.width = (itemW);
        layoutParams1.height = (int) ((itemW) / type1Ratio);
        holder.special_col_item_lay.setLayoutParams(layoutParams1);
        
        // A group with one item leaves the second card INVISIBLE rather than GONE, so it keeps its
        // space and the first card stays at half width.
        if (1 < newColumns.size() && newColumns != null && newColumns.get(1) != null) {
          holder.special_col_item_lay2.setVisibility(VISIBLE);
          final RecSubColumn.RecArticlesBean thisMap = newColumns.get(1);
          final ViewHolder1 holder1 = holder;
          holder.special_col_item_lay2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              if (onItemClick != null) {
                holder1.special_col_item_name_title2.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                onItemClick.onItemClick(thisMap);
              }
            }
          });
          parent.setType1Views(thisMap, holder.center_icon2, holder.special_col_item_name_title2, holder.special_col_item_des_time2, holder.special_col_item_des_readnum2, holder.special_col_item_iv2);
        } else {
          holder.special_col_item_lay2.setVisibility(INVISIBLE);
        }
        
        ViewGroup.LayoutParams layoutParams2 = holder.special_col_item_lay2.getLayoutParams();
        layoutParams2.width = (itemW);
        layoutParams2.height = (int) ((itemW) / type1Ratio);
        holder.special_col_item_lay2.setLayoutParams(layoutParams2);
        view.setPadding(DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, 0), DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, 0));
        
      } else {
        // In single mode the divider and second card are GONE, so the first card takes the page
        // width.
        holder.splite_layout.setVisibility(GONE);
        holder.special_col_item_lay2.setVisibility(GONE);
        
        final RecSubColumn.RecArticlesBean newColumn = pageData.get(position);
        parent.setType1Views(newColumn, holder.center_icon, holder.special_col_item_name_title, holder.special_col_item_des_time, holder.special_col_item_des_readnum, holder.special_col_item_iv);
        
        // The full-width size is the screen width minus 43dp, with height a quarter of that. For
        // example, 1080 px with 43dp at 129 px gives 951 by 237.
        int itemWOne = windowsW - DisplayUtil.dip2px(mContext, 43);
        ViewGroup.LayoutParams layoutParams = holder.special_col_item_lay2.getLayoutParams();
        layoutParams.width = (itemWOne);
        layoutParams.height = (itemWOne) / 4;
        holder.special_col_item_lay2.setLayoutParams(layoutParams);
        view.setPadding(DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, 0), DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, 0));
        
        final ViewHolder1 holder1 = holder;
        holder.special_col_item_lay.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (onItemClick != null) {
              holder1.special_col_item_name_title.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
              onItemClick.onItemClick(newColumn);
            }
          }
        });
      }
      return view;
    }
    
    
    @Override
    public int getRealCount() {
      // The page count is the smaller of dotsCount and the item count. With 3 dots and 5 items
      // that is 3, and with 3 dots and 2 items it is 2.
      return dotsCount < pageData.size() ? dotsCount : pageData.size();
    }
    
    @Override
    protected boolean infiniteSliding() {
      // Returning false turns off looping, so the first and last pages are ends of the pager.
      return false;
    }
  }
  
  
  /**
   * Pager adapter for types other than "1", and for every type when showCount is not 1 or 2. It
   * follows the same paired and single rules as the type-1 adapter, using the type-2/3/4 layout
   * and ratio.
   */
  private class GlobalRec234PagerAdapter extends LoopPagerAdapter {
    List<RecSubColumn.RecArticlesBean> pageData = new ArrayList<>();
    private List<ArrayList<RecSubColumn.RecArticlesBean>> dataGroup = new ArrayList<>();
    /**
     * Set to 0 in the constructor.
     */
    private int height = 0;
    
    public GlobalRec234PagerAdapter(RollPagerView viewPager, List<RecSubColumn.RecArticlesBean> pageData) {
      super(viewPager);
      this.pageData = pageData;
      height = 0;
      if (showCount == 2) {
        dataGroup(dataGroup, pageData);
      }
    }
    
    public void setData(ArrayList<RecSubColumn.RecArticlesBean> data) {
      this.pageData = data;
    }
    
    @Override
    public View getView(ViewGroup container, final int position) {
      View view = LayoutInflater.from(mContext).inflate(R.layout.global_banner_type234_layout, container, false);
      ViewHolder234 holder;
      if (view.getTag() == null) {
        holder = new ViewHolder234(view);
        view.setTag(holder);
      } else {
        holder = (ViewHolder234) view.getTag();
      }
      if (ReaderApplication.getInstace().isDarkMode) {
        holder.parent_layout.setBackground(mContext.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
        holder.parent_layout2.setBackground(mContext.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
      }
      if (showCount == 2) {
        holder.splite_layout.setVisibility(VISIBLE);
        holder.parent_layout2.setVisibility(VISIBLE);
        
        ArrayList<RecSubColumn.RecArticlesBean> newColumns = dataGroup.get(position);
        // The first card is filled only when the current group has a first element.
        if (newColumns.size() > 0 && newColumns != null && newColumns.get(0) != null) {
          final RecSubColumn.RecArticlesBean thisMap = newColumns.get(0);
          // Taps are forwarded without any change to the card's text.
          holder.parent_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              if (onItemClick != null) {
                onItemClick.onItemClick(thisMap);
              }
            }
          });
          parent.setType234Views(thisMap, holder.center_icon, holder.special_col_item_iv, holder.special_col_item_bottom_tv, holder.special_col_item_plain_tv, holder.special_col_item_plain_see, holder.special_col_item_plain_time, holder.plain_text_layout);
        }
        
        // Paired cards are itemW wide and itemW / 1.78 tall. For example, itemW 475 gives 266.
        ViewGroup.LayoutParams layoutParams1 = holder.parent_layout.getLayoutParams();
        layoutParams1.width = (itemW);
        layoutParams1.height = (int) ((itemW) / type234Ratio);
        holder.parent_layout.setLayoutParams(layoutParams1);
        
        // When the group has no second item, the second card is made INVISIBLE so its slot still
        // takes up space.
        if (1 < newColumns.size() && newColumns != null && newColumns.get(1) != null) {
          holder.parent_layout2.setVisibility(VISIBLE);
          final RecSubColumn.RecArticlesBean thisMap2 = newColumns.get(1);
          holder.parent_layout2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
              if (onItemClick != null) {
                onItemClick.onItemClick(thisMap2);
              }
            }
          });
          parent.setType234Views(thisMap2, holder.center_icon2, holder.special_col_item_iv2, holder.special_col_item_bottom_tv2, holder.special_col_item_plain_tv2, holder.special_col_item_plain_see2, holder.special_col_item_plain_time2, holder.plain_text_layout2);
        } else {
          holder.parent_layout2.setVisibility(INVISIBLE);
        }
        
        ViewGroup.LayoutParams layoutParams2 = holder.parent_layout2.getLayoutParams();
        layoutParams2.width = (itemW);
        layoutParams2.height = (int) ((itemW) / type234Ratio);
        holder.parent_layout2.setLayoutParams(layoutParams2);
        view.setPadding(DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, 0), DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, 0));
        
      } else {
        holder.splite_layout.setVisibility(GONE);
        holder.parent_layout2.setVisibility(GONE);
        final RecSubColumn.RecArticlesBean newColumn = pageData.get(position);
        parent.setType234Views(newColumn, holder.center_icon, holder.special_col_item_iv, holder.special_col_item_bottom_tv, holder.special_col_item_plain_tv, holder.special_col_item_plain_see, holder.special_col_item_plain_time, holder.plain_text_layout);
        // Same full-width sizing as the type-1 single card: the screen width minus 43dp, with
        // height a quarter of that. Here it is applied to parent_layout.
        int itemWOne = windowsW - DisplayUtil.dip2px(mContext, 43);
        ViewGroup.LayoutParams layoutParams = holder.parent_layout.getLayoutParams();
        layoutParams.width = (itemWOne);
        layoutParams.height = (itemWOne) / 4;
        holder.parent_layout.setLayoutParams(layoutParams);
        view.setPadding(DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, 0), DisplayUtil.dip2px(mContext, 14), DisplayUtil.dip2px(mContext, 0));
        
        holder.parent_layout.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View v) {
            if (onItemClick != null) {
              onItemClick.onItemClick(newColumn);
            }
          }
        });
      }
      return view;
    }
    
    @Override
    public int getRealCount() {
      // As in the type-1 adapter, the smaller of dotsCount and the item count.
      return dotsCount < pageData.size() ? dotsCount : pageData.size();
    }
    
    @Override
    protected boolean infiniteSliding() {
      return false;
    }
  }
  
  // splits pageData into pages of showCount items, at most dotsCount pages
  private void dataGroup(List<ArrayList<RecSubColumn.RecArticlesBean>> dataGroup, List<RecSubColumn.RecArticlesBean> pageData) {
    // Clearing first makes the call repeatable on the same list. Empty groups are never added, so
    // there can be fewer groups than dotsCount. For example, 5 items, showCount 2 and dotsCount 3
    // give [0,1],[2,3],[4], while 7 items give [0,1],[2,3],[4,5], with item 6 left out.
    dataGroup.clear();
    int p = 0;
    for (int i = 0; i < dotsCount; i++) {
      ArrayList<RecSubColumn.RecArticlesBean> newColumns = new ArrayList<>();
      for (int k = 0; k < showCount && p < pageData.size(); p++, k++) {
        newColumns.add(pageData.get(p));
      }
      if (newColumns.size() > 0) {
        dataGroup.add(newColumns);
      }
    }
    // When everything fits on at most one page, the page count drops to 1 and swiping is turned
    // off. The indicator views are not rebuilt here.
    if (dataGroup.size() <= 1 && dotsCount != 1) {
      dotsCount = 1;
      viewPager.setSlide(false);
    }
  }
  
  /**
   * Both adapters read this listener when a card is tapped, so it can be set before or after
   * updateDataList.
   */
  public void setOnItemClick(GlobalRecBannerView.onItemClick onItemClick) {
    this.onItemClick = onItemClick;
  }
  
  private GlobalRecBannerView.onItemClick onItemClick;
  
  public interface onItemClick {
    void onItemClick(RecSubColumn.RecArticlesBean recSubColumn);
  }
  
  
  @Override
  public void onPageScrolled(int i, float v, int i2) {
  
  }
  
  @Override
  public void onPageScrollStateChanged(int i) {
  }
  
  @Override
  public void onPageSelected(int pos) {
    // The position is folded into the range 0 to dotsCount - 1 before indexing the indicators, so
    // dotsCount must not be 0. For example, position 4 with 3 dots gives 1.
    pos = pos % dotsCount;
    
    GradientDrawable gd = new GradientDrawable();
    gd.setCornerRadius(15f);
    GradientDrawable gd2 = new GradientDrawable();
    gd.setColor(bgColor);
    gd2.setColor(bgColor);
    gd2.setCornerRadius(15f);
    gd2.setStroke(4, 0);
    
    boolean bottom_dot_style = true;
    LinearLayout.LayoutParams params;
    LinearLayout.LayoutParams params_old;
    
    int diameterLineStyleHeight = DisplayUtil.dip2px(mContext, 2.5f);
    int diameterLineSel = DisplayUtil.dip2px(mContext, 15);
    int diameterLineNormal = DisplayUtil.dip2px(mContext, 10);
    
    // The new indicator becomes 15dp wide and the previous one goes back to 10dp. The margins
    // match createDot.
    if (bottom_dot_style) {
      params = new LinearLayout.LayoutParams(diameterLineSel, diameterLineStyleHeight);
      params_old = new LinearLayout.LayoutParams(diameterLineNormal, diameterLineStyleHeight);
      params.setMargins(6, 4, 6, 4);
      params_old.setMargins(6, 4, 6, 4);
      dots_top.get(pos).setLayoutParams(params);
      dots_top.get(oldPosition).setLayoutParams(params_old);
    }
    
    dots_top.get(pos).setBackgroundResource(bottom_dot_style ?
        R.drawable.focused_black_line :
        R.drawable.focused_white);
    dots_top.get(oldPosition).setBackgroundResource(bottom_dot_style ? R.drawable.normal_gray_line :
        R.drawable.normal_gray);
    // Records the new selection so the next page change knows which indicator to restyle.
    oldPosition = pos;
  }
  
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    MeasureSpec.toString(widthMeasureSpec);
    MeasureSpec.toString(heightMeasureSpec);
    // Only the width in the incoming spec is used. The height is computed from the screen width,
    // whatever the parent offers.
    int width = MeasureSpec.getSize(widthMeasureSpec);
    MeasureSpec.getSize(heightMeasureSpec);
    
    MeasureSpec.getMode(heightMeasureSpec);
    MeasureSpec.getMode(widthMeasureSpec);
    // height follows the item width derived from the screen width
    int itemH = 0;
    double ratio = "1".equals(type) ? type1Ratio : type234Ratio;
    // The card width is half of the screen width minus 43dp. For example, 1080 px with 43dp at 129
    // px gives (1080 - 129) / 2 = 475, because integer division drops the half.
    itemW = ((windowsW - DisplayUtil.dip2px(mContext, 43)) / 2);
    // The height adds 18dp for type "1" and 14dp otherwise. With itemW 475 and 3 px per dp, type
    // "1" gives (int)(516.3 + 54) = 570, and other types give (int)(266.9 + 42) = 308.
    itemH = (int) ((itemW) / (ratio) + DisplayUtil.dip2px(mContext, "1".equals(type) ? 18 : 14));
    
    setMeasuredDimension(width, itemH);
    int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
    int childHeight = MeasureSpec.makeMeasureSpec(itemH, MeasureSpec.EXACTLY);
    // Children are measured at exactly this width and height, so the pager fills the computed
    // banner size.
    measureChildren(childWidth, childHeight);
  }
}
