/*
 * Shows a list of NewColumn entries as tappable column tiles, either as grid pages inside a
 * ViewPager or as one scrolling HorizontalListView, and opens a screen when a tile is tapped. The
 * full constructors store the list, the per-row count and the divider style, then call initView to
 * inflate the layout and size the bottom divider. They then call initData to compute the page
 * count, build the grid pages and choose which of the two containers is visible. Both adapters
 * read the shared listData and defaultPageCount, and taps from either container go through
 * onMyItemClick, which maps the position back into listData and dispatches on the column's style
 * string. An optional large image is loaded asynchronously through AsyncImageLoader and turned
 * gray when the gray theme is on.
 */
package com.evmeto.news.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.askbarPlus.ui.AskBarPlusColumnListActivity;
import com.evmeto.news.baoliao.ui.BaoLiaoActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.reminder.ReminderProgressUtils;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.NewsListActivity;
import com.evmeto.news.home.ui.service.HomeServiceViewPagerNewsListActivity;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.political.ui.MyPoliticalListActivity;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.subscribe.ui.NewSubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubDetailActivityK;
import com.evmeto.news.subscribe.ui.SubHomeMoreActivityK;
import com.evmeto.news.subscribe.ui.SubListActivityK;
import com.evmeto.news.subscribe.ui.SubMoreActivity;
import com.evmeto.news.topicPlus.ui.TopicDetailActivity;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnListActivity;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.videoPlayer.ui.VideoListFragmentActivity;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.evmeto.news.wxapi.PayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LinearLayout that holds a single inflated layout_viewpager_gridview child; its child views are
 * looked up once in initView and kept in fields for initData, the adapters and the click handler.
 */
public class ViewPagerGridView extends LinearLayout {
	private HorizontalListView myHorListView;
	private ViewPager myViewPager;
	/**
	 * Shared by the grid pages, the horizontal adapter and onMyItemClick, which all index into it
	 * directly.
	 */
	private ArrayList<NewColumn> listData;
	/**
	 * One prebuilt page view per page index, in page order, handed as is to
	 * ViewPagerGridViewAdapter.
	 */
	private List<View> list_Views;
	private int totalPageSize;//总页数
	/**
	 * Replaced by showCols in the full constructors; both adapters also use it to pick the tile
	 * layout (4 or 3 use the round icon with a name, 2 or 1 use image-only blocks).
	 */
	private int defaultPageCount = 4;//默认一页显示的个数
	private ImageView[] spots;//定义底部小圆点
	/**
	 * Changed only by setCurDot when the pager reports a newly selected page; onMyItemClick uses
	 * it to turn a page-local position into a listData index.
	 */
	private int currentPageIndex;//记录当前位置
	private LinearLayout layoutBottomSpot;//底部小圆点的布局
	/**
	 * The application object is cast to ThemeData, so the running application class must be a
	 * ThemeData for this field initializer to succeed.
	 */
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;//主题样式；
	/**
	 * Filled just before the external-link URL is built and read only there.
	 */
	int themeColor;
	private LinearLayout layHorLay;
    private LinearLayout layHome;
    private ImageView ivHome;
    private String imgBigUrl;
    private View bottomV;
    private Context context;
    private Activity activity;
    private int lineStyle;//2为带边距的细分割线样式

	/**
	 * Fields must be set before initView and initData run: initView reads lineStyle and context,
	 * and initData reads listData, defaultPageCount and imgBigUrl. The raw list is expected to
	 * hold NewColumn items, since the adapters and the click handler cast to that type.
	 */
	public ViewPagerGridView(Activity activity, Context context, ArrayList list, int showCols, String imgBigUrl, int lineStyle) {
		super(context);
		this.activity = activity;
		this.context = context;
		this.listData = list;
		this.defaultPageCount = showCols;
		this.imgBigUrl = imgBigUrl;
		this.lineStyle = lineStyle;
		initView();
		initData();

	}

    /**
     * Same setup as the other full constructor but with no large image; imgBigUrl stays null, so
     * initData hides ivHome.
     */
    public ViewPagerGridView(Activity activity, Context context, ArrayList list, int showCols, int lineStyle) {
        super(context);
        this.activity = activity;
        this.context = context;
        this.listData = list;
        this.defaultPageCount = showCols;
        this.lineStyle = lineStyle;
        initView();
        initData();
    }

    /**
     * These two constructors inflate nothing and leave every view field null, so the widget stays
     * empty.
     */
    public ViewPagerGridView(Context context) {
		super(context);
	}
	public ViewPagerGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void initView(){
	    // Inflated with a null root and then added with addView, so the root's XML layout
	    // parameters are not applied and the child gets default LinearLayout parameters.
	    View view  = LayoutInflater.from(context).inflate(R.layout.layout_viewpager_gridview,  null);
        myViewPager = (ViewPager) view.findViewById(R.id.myViewPager);
        layoutBottomSpot = (LinearLayout) view.findViewById(R.id.bottom_spot);
        myHorListView = (HorizontalListView)view.findViewById(R.id.vp_hor_lv);
        layHorLay = (LinearLayout)view.findViewById(R.id.vp_hor_lay);
        layHome = (LinearLayout)view.findViewById(R.id.vp_lay);
        ivHome = (ImageView)view.findViewById(R.id.vp_gv_iv);
        bottomV = view.findViewById(R.id.vp_lay_bottom_v);
		// The thin style (0.5dp high with 8dp side margins) is used when lineStyle is 2 or the
		// app-wide news list style is 2; otherwise the divider is 1dp and full width. The cast
		// means the divider's parent in the layout must be a LinearLayout.
		if (lineStyle==2||ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style==2) {
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bottomV.getLayoutParams(); //取控件layout当前的布局参数
			linearParams.height = DisplayUtil.dip2px(context, 0.5f);// 控件的高强制设成
			linearParams.rightMargin= DisplayUtil.dip2px(context, 8f);
			linearParams.leftMargin= DisplayUtil.dip2px(context, 8f);
			bottomV.setLayoutParams(linearParams); //使设置好的布局参数应用到控件和上
		} else {
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bottomV.getLayoutParams(); //取控件layout当前的布局参数
			linearParams.height = DisplayUtil.dip2px(context, 1f);// 控件的高强制设成
			linearParams.rightMargin= DisplayUtil.dip2px(context, 0f);
			linearParams.leftMargin= DisplayUtil.dip2px(context, 0f);
			bottomV.setLayoutParams(linearParams); //使设置好的布局参数应用到控件和上
		}
		bottomV.setVisibility(View.VISIBLE);
		this.addView(view);
	   }

	public void initData() {
		// The page count is the item count divided by the per-page count, rounded up: 4 items at 4
		// per page give 1, 10 items at 4 per page give ceil(2.5) = 3, and 3 items at 4 per page
		// give 1. A null or empty list leaves totalPageSize unchanged, which is 0 on the first
		// call.
		if (listData !=null && listData.size()>0) {
            if (listData.size() == defaultPageCount) {
                totalPageSize = listData.size()/defaultPageCount;
            } else if (listData.size() > defaultPageCount) {
                totalPageSize = (int)Math.ceil((double)listData.size()/defaultPageCount);
            } else if (listData.size() < defaultPageCount) {
                totalPageSize = (int)Math.ceil((double)listData.size()/defaultPageCount);
            }
        }
        // Dots are built only when there is more than one page. They go into layoutBottomSpot,
        // which is set GONE in both branches, and spots caches them by page index for setCurDot.
        if(totalPageSize>1){
			layoutBottomSpot.removeAllViews();
			layoutBottomSpot.setVisibility(View.GONE);;
        	for (int i = 0; i < totalPageSize; i++) {
                //小圆点图标
        		ImageView image = new ImageView(context);
                // Dot size and margins are raw pixels, not dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(10, 10);
                //默认边距0，设置边距
                params.setMargins(3, 0, 3, 0);
                image.setBackgroundResource(R.drawable.spot_nol);
                layoutBottomSpot.addView(image, params);
        	}
        	// The array is filled from the dots just added, so spots[i] is the dot for page i.
        	spots = new ImageView[totalPageSize];
        	for (int i = 0; i < totalPageSize; i++) {
                spots[i] = (ImageView) layoutBottomSpot.getChildAt(i);
            }
            // Starts on the first page with its dot highlighted, matching the pager's first page.
            currentPageIndex=0;
            spots[0].setBackgroundResource(R.drawable.spot_clicked);//默认第一个点
            // Only onPageSelected does anything; it moves the highlighted dot to the selected
            // page.
            myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					setCurDot(position);
				}
				
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {
					
				}
			});
        }else {
            layoutBottomSpot.setVisibility(View.GONE);
        }
        // One grid page per page index, so the pager adapter's count equals totalPageSize and
        // stays 0 for an empty list.
        list_Views = new ArrayList<View>();
        list_Views.clear();
        for(int i=0;i<totalPageSize;i++){
        	list_Views.add(getViewPagerItem(i));
        }
        // The large image appears only with 4 per row, at most 4 items and a non-blank URL;
        // otherwise ivHome is hidden.
        if((defaultPageCount ==4&&listData.size()<=4)&&!StringUtils.isBlank(imgBigUrl)) {
            ivHome.setVisibility(VISIBLE);
            loadUrl(imgBigUrl, ivHome);
        } else {
            ivHome.setVisibility(GONE);
        }
        // The pager is used only when defaultPageCount is 1 to 4 and every item fits on one page,
        // for example 3 items at 3 per row. Any other per-row value, or more items than fit, uses
        // the horizontal list, whose adapter shows all of listData at once.
        if ((defaultPageCount == 4&&listData.size()<=4)||(defaultPageCount == 3&&listData.size()<=3)||(defaultPageCount == 2&&listData.size()<=2)||(defaultPageCount == 1&&listData.size()<=1)){
            myViewPager.setVisibility(View.VISIBLE);
            layHorLay.setVisibility(View.GONE);
            myViewPager.setAdapter(new ViewPagerGridViewAdapter(list_Views));
        } else {
            // In this mode the pager is hidden and never swiped, so currentPageIndex is not
            // changed by setCurDot.
            myViewPager.setVisibility(View.GONE);
            layHorLay.setVisibility(View.VISIBLE);
            myHorListView.setAdapter(new HorizontalAdapter());
            myHorListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    onMyItemClick(position);
                }
            });
        }

	}

    /**
     * Builds the grid for page i. The adapter gets the full list plus the page index and shows at
     * most defaultPageCount items, starting at i * defaultPageCount.
     */
    private View getViewPagerItem(int i) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Only the GridView inside the inflated root is returned, so the GridView keeps that root
		// as its parent until instantiateItem detaches it.
		View viewPager = inflater.inflate(R.layout.layout_gridview, null,false);
		GridView grid_view =  (GridView)viewPager.findViewById(R.id.vp_gv);
		grid_view.setNumColumns(defaultPageCount);
		ViewPagerGalleryItemAdapter adpter = new ViewPagerGalleryItemAdapter(context, listData, i, defaultPageCount);
		grid_view.setAdapter(adpter);
		grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is within this page's grid; onMyItemClick adds the page offset.
                onMyItemClick(position);
			}
		});
		return grid_view;
	}
    /**
     * Pager adapter over the prebuilt page views; pages are never recreated, only attached and
     * detached.
     */
    class ViewPagerGridViewAdapter extends PagerAdapter {
        private List<View> lists;
        public ViewPagerGridViewAdapter(List<View> data) {
            lists = data;
        }

        @Override
        public int getCount() {
            return lists.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }
        @Override
        public Object instantiateItem(View container, int position) {
        	try {
            	// A view can have only one parent, so every child is cleared from the page's
            	// current parent (the inflated grid root at first) before the page is added to the
            	// pager at index 0.
            	ViewGroup vp = (ViewGroup) lists.get(position).getParent();
                if (vp != null){
                    vp.removeAllViews();
                }
                ((ViewPager) container).addView(lists.get(position),0);
			} catch (Exception e) {
				e.printStackTrace();
			}
           return lists.get(position);
        }
        @Override
        public void destroyItem(View container, int position, Object object) {
            try {
            	 ((ViewPager) container).removeView(lists.get(position));
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * Ignores positions outside 0 to totalPageSize - 1 and repeats of the current page. Otherwise
	 * it resets every dot to the normal drawable, highlights the selected one and records it as
	 * currentPageIndex.
	 */
	private void setCurDot(int positon){
		if(positon<0||positon>totalPageSize-1||currentPageIndex==positon){
			return;
		}
		for(int i=0;i<spots.length;i++){
			spots[i].setBackgroundResource(R.drawable.spot_nol);
		}
		spots[positon].setBackgroundResource(R.drawable.spot_clicked);
		currentPageIndex=positon;
	}
	/**
	 * Grid adapter for one pager page. The paging constructor copies the tail of the list from
	 * index * pageItemCount onward and keeps the full list size, so getCount can cap the page.
	 */
	class ViewPagerGalleryItemAdapter extends BaseAdapter {
        private List list_info;
        private Context context;
        private int index, totalSize, pageItemCount;
        /**
         * This constructor keeps the given list as is and leaves index, totalSize and
         * pageItemCount at 0.
         */
        public ViewPagerGalleryItemAdapter(Context context, List<?> list_info) {
            this.context = context;
            this.list_info = list_info;
        }
        public ViewPagerGalleryItemAdapter(Context context, List<?> list, int index, int pageItemCount) {
            this.context = context;
            this.index = index;
            this.pageItemCount = pageItemCount;
            list_info = new ArrayList();
            totalSize = list.size();
            int list_index = index * pageItemCount;
            for (int i = list_index; i < list.size(); i++) {
                list_info.add(list.get(i));
            }
        }
        @Override
        public int getCount() {
            // On the last page, the page index equals the integer quotient, so the count is the
            // remainder; every other page is full. With 10 items at 4 per page, page 0 gives 4,
            // and for page 2, 10 / 4 = 2 matches the index, so it gives 10 - 8 = 2.
            if ( totalSize / pageItemCount == index) {
                return totalSize - pageItemCount * index;
            }
            return pageItemCount;
        }
        @Override
        public Object getItem(int arg0) {
            // Positions index into the copied tail, so position 0 is the first item of this page.
            return list_info.get(arg0);
        }
        @Override
        public long getItemId(int arg0) {
            return arg0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder iv;
            // View holder reuse: a tile is inflated and its views are looked up once, then fetched
            // from the tag when the tile is recycled.
            if (convertView == null) {
                iv = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.channel_gridview_item, null);
                iv.tv_name = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);
                iv.iv_icon1 = (CircleImageView) convertView.findViewById(R.id.iv_gv_item_icon1);
                iv.iv_icon2 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon2);
                iv.iv_icon3 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon3);
                iv.iv_icon4 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon4);
                iv.lay1 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay1);
                iv.lay2 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay2);
                iv.lay3 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay3);
                convertView.setTag(iv);
            }else{
                iv = (ViewHolder) convertView.getTag();
            }


            // 4 or 3 per row: only the first block is shown, with a round icon and the column
            // name.
            if (defaultPageCount ==4||defaultPageCount ==3){
                iv.lay1.setVisibility(View.VISIBLE);
                iv.lay2.setVisibility(View.GONE);
                iv.lay3.setVisibility(View.GONE);

                // Without Wi-Fi only the placeholder is set and nothing is fetched. With Wi-Fi,
                // Glide loads the icon and caches the decoded resource on disk, and in the gray
                // theme the image view is desaturated.
                if (!themeData.isWiFi) {
                    iv.iv_icon1.setImageResource(R.drawable.holder_43);
                }else {
                    Glide.with(context).load(((NewColumn) list_info.get(position)).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.holder_43)
                            .into(iv.iv_icon1);
                    if(themeData.themeGray == 1){
                        ColorFilterUtils.setImageView2Gray(iv.iv_icon1);
                    }
                }

                iv.tv_name.setText(((NewColumn) list_info.get(position)).columnName);
            }else if (defaultPageCount ==2||defaultPageCount ==1){
                iv.lay1.setVisibility(View.GONE);
                iv.lay3.setVisibility(View.GONE);
                iv.lay2.setVisibility(View.VISIBLE);

                iv.iv_icon2.setVisibility(GONE);
                iv.iv_icon4.setVisibility(VISIBLE);

                if (defaultPageCount ==2) {
                    // These paddings are raw pixels and are applied to the outer layHome
                    // container, not only to this tile, every time a tile is bound.
                    layHome.setPadding(10,30,10,30);
                    iv.lay2.setPadding(15,0,15,0);
                } else {
                    layHome.setPadding(30,30,30,30);
                }

                if (!themeData.isWiFi) {
                    iv.iv_icon4.setImageResource(R.drawable.holder_43);
                }else {
                    Glide.with(context).load(((NewColumn) list_info.get(position)).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.holder_43)
                            .into(iv.iv_icon4);
                    if(themeData.themeGray == 1){
                        ColorFilterUtils.setImageView2Gray(iv.iv_icon4);
                    }
                }

            }
            return convertView;
        }
    }
	/**
	 * Adapter for the horizontal list: one tile per listData item, with the block again chosen by
	 * defaultPageCount.
	 */
	class HorizontalAdapter extends BaseAdapter {
        public HorizontalAdapter() {
        }
        @Override
        public int getCount() {

            return  listData.size();
        }

        @Override
        public Object getItem(int position) {
            return   listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder iv;
            // iv_icon4 is not looked up here because this adapter never uses it.
            if (convertView == null) {
                iv = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(R.layout.channel_gridview_item, null);
                iv.tv_name = (TextView) convertView.findViewById(R.id.tv_gv_item_Name);
                iv.iv_icon1 = (CircleImageView) convertView.findViewById(R.id.iv_gv_item_icon1);
                iv.iv_icon2 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon2);
                iv.iv_icon3 = (ImageView) convertView.findViewById(R.id.iv_gv_item_icon3);
                iv.lay1 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay1);
                iv.lay2 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay2);
                iv.lay3 = (LinearLayout) convertView.findViewById(R.id.channel_grid_lay3);
                convertView.setTag(iv);
            }else{
                iv = (ViewHolder) convertView.getTag();
            }

            // Per-row values other than 1 to 4 match no branch, and the tile is returned as
            // inflated, without image or name.
            if (defaultPageCount ==4||defaultPageCount ==3){
                iv.lay1.setVisibility(View.VISIBLE);
                iv.lay2.setVisibility(View.GONE);
                iv.lay3.setVisibility(View.GONE);
                // Side padding in raw pixels: 55 for 4 per row and 90 for 3 per row.
                if (defaultPageCount ==4) {
                    iv.lay1.setPadding(55,0,55,0);
                } else {
                    iv.lay1.setPadding(90,0,90,0);
                }

                if (!themeData.isWiFi) {
                    iv.iv_icon1.setImageResource(R.drawable.holder_43);
                }else {
                    Glide.with(context).load(listData.get(position).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.holder_43)
                            .into(iv.iv_icon1);
                    if(themeData.themeGray == 1){
                        ColorFilterUtils.setImageView2Gray(iv.iv_icon1);
                    }
                }

                iv.tv_name.setText(listData.get(position).columnName);
            }else if (defaultPageCount ==2){
                iv.lay1.setVisibility(View.GONE);
                iv.lay2.setVisibility(View.VISIBLE);
                iv.lay3.setVisibility(View.GONE);
                iv.lay2.setPadding(20,20,20,20);

                if (!themeData.isWiFi) {
                    iv.iv_icon2.setImageResource(R.drawable.holder_43);
                }else {
                    Glide.with(context).load(listData.get(position).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.holder_big_169)
                            .into(iv.iv_icon2);
                    if(themeData.themeGray == 1){
                        ColorFilterUtils.setImageView2Gray(iv.iv_icon2);
                    }
                }
            }else if (defaultPageCount ==1){
                iv.lay1.setVisibility(View.GONE);
                iv.lay2.setVisibility(View.GONE);
                iv.lay3.setVisibility(View.VISIBLE);
                iv.lay3.setPadding(20,20,20,20);

                if (!themeData.isWiFi) {
                    iv.iv_icon3.setImageResource(R.drawable.holder_43);
                }else {
                    Glide.with(context).load(listData.get(position).imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(R.drawable.holder_43)
                            .into(iv.iv_icon3);
                    if(themeData.themeGray == 1){
                        ColorFilterUtils.setImageView2Gray(iv.iv_icon3);
                    }
                }
            }
            return convertView;
        }
    }

    class ViewHolder {
        CircleImageView iv_icon1; //每行4个或3个
        ImageView iv_icon2; //横向列表每行2个
        ImageView iv_icon3; //横向列表每行1个
        ImageView iv_icon4; //分页每行2个或1个
        TextView tv_name;
        LinearLayout lay1;
        LinearLayout lay2;
        LinearLayout lay3;
    }

    /**
     * Turns a tap into navigation for the tapped column. The item is taken from listData at
     * currentPageIndex * defaultPageCount + position; for example, page 1 at 4 per page with grid
     * position 2 gives index 6. Rapid repeat taps are dropped by ViewUtil.isFastDoubleClick after
     * the lookup.
     */
    private void onMyItemClick(int position) {
        NewColumn item = listData.get(currentPageIndex * defaultPageCount + position);
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        if (item != null) {
            //判断微信小程序模式
            String keyword = item.keyword;
            // A keyword holding JSON with both wxUserName and wxPath opens a mini program and ends
            // the tap. A keyword that is not JSON throws JSONException, which is printed, and
            // handling falls through to the style checks.
            if (!StringUtils.isBlank(keyword)){
                try {
                    JSONObject keyWordObj = new JSONObject(keyword);
                    if (keyWordObj.has("wxUserName")&&keyWordObj.has("wxPath")) {
                        String columnName = item.columnName;
                        String wxUserName = keyWordObj.getString("wxUserName");
                        String wxPath = keyWordObj.getString("wxPath");
                        // Until the user has agreed to the privacy terms, the tap only shows the
                        // privacy dialog, and the mini program is not opened by this tap even if
                        // the user then agrees. On agreement the listener initializes the SDKs and
                        // checks the phone-state permission. Nothing happens when the activity is
                        // not a BaseActivity.
                        if (!ReaderApplication.getInstace().isAgreePrivacy) {
                            if (activity instanceof BaseActivity){
                                ((BaseActivity)activity).showPrivacyDialog();
                                ((BaseActivity)activity).setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
                                    @Override
                                    public void onPrivacyClickListener(boolean isAllow) {
                                        // 点击不同意的时候 取消弹出框，当点击同意的时候初始化 sdk 和 判断权限
                                        ((BaseActivity)activity).materialPrivacyDialog = null;
                                        if (isAllow){
                                            ((BaseActivity)activity).initSDKMethod();
                                            ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                                        }
                                    }
                                });
                            }
                        } else {
                            ShareAndBusnessUtils.openWxMiniProgram(activity, context, columnName, wxUserName,wxPath);
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            //判断跳转App
            if ("跳转App".equals(item.columnStyle)){
                // linkAppType 1 opens a mini program from the column's own linkmp fields behind
                // the same privacy check; any other type passes the Android package name to
                // checkIsInstall.
                if (item.linkAppType == 1){
                    if (!ReaderApplication.getInstace().isAgreePrivacy) {
                        if (activity instanceof BaseActivity){
                            ((BaseActivity)activity).showPrivacyDialog();
                            ((BaseActivity)activity).setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
                                @Override
                                public void onPrivacyClickListener(boolean isAllow) {
                                    // 点击不同意的时候 取消弹出框，当点击同意的时候初始化 sdk 和 判断权限
                                    ((BaseActivity)activity).materialPrivacyDialog = null;
                                    if (isAllow){
                                        ((BaseActivity)activity).initSDKMethod();
                                        ((BaseActivity)activity).checkReadPhoneStatusPermissions();
                                    }
                                }
                            });
                        }
                    } else {
                        ShareAndBusnessUtils.openWxMiniProgram(activity, context, item.columnName, item.linkmpUserName,item.linkmpPath);
                    }
                } else {
                    ShareAndBusnessUtils.checkIsInstall(context,item.linkappAndroidpkg,item.columnName);
                }
            } else {
                // Styles are matched against fixed labels, and a style that matches none of them
                // does nothing. columnStyle is dereferenced here, so it must not be null on this
                // path.
                if (item.columnStyle.equalsIgnoreCase("广播") || item.columnStyle.equalsIgnoreCase("电视")) {
                    ColumnClassifyResponse.ColumnBean beanNew = ColumnClassifyResponse.ColumnBean.NewColumn2ColumnBean(item);
                    ActivityUtils.tvcastItemClick(context, beanNew);
                } else if ("音频".equalsIgnoreCase(item.columnStyle)) {
                    // The numeric column id is passed as a string.
                    ActivityUtils.AudioListActivity(context, item.columnID + "", item.columnName);
                } else if ("本地".equalsIgnoreCase(item.columnStyle)) {
                    ActivityUtils.LocationActivity(context, ExchangeColumnBean.exchangeNewColumn(item));
                } else if ("外链".equalsIgnoreCase(item.columnStyle)) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    // Links containing duiba open CreditActivity. When an account is present, its
                    // uid is appended with &, so the link is expected to already carry a query
                    // string.
                    if (item.linkUrl != null && item.linkUrl.contains("duiba")) {//积分商城
                        Account account = PayUtils.getAccountInfo();

                        String url = item.linkUrl;
                        if (account != null) {
                            url += "&uid=" + account.getUid();
                        }
                        intent.putExtra("url", url);
                        Loger.e("duiba url", url);
                        intent.setClass(context, CreditActivity.class);
                        context.startActivity(intent);
                    } else {
                        // Theme color sent to the web page: the gray resource in the gray theme,
                        // the theme's own color when themeGray is 0, and otherwise the configured
                        // overall color.
                        if (themeData.themeGray == 1) {
                            themeColor = ReaderApplication.getInstace().getResources().getColor(R.color.one_key_grey);
                        } else if (themeData.themeGray == 0) {
                            themeColor = Color.parseColor(themeData.themeColor);
                        } else {
                            themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                        }
                        // uid
                        Account account = ReaderApplication.getInstace().getAccountInfo();
                        String uid = "0";
                        if (account != null) {
                            uid = "" + account.getUid();
                        }
                        // The link is built from the base address with its api/ segment removed,
                        // the column id with _zwbd appended, the device id from the request
                        // headers, the theme color and gray flag, and the uid (0 when there is no
                        // account). themeColor is an int, so it is sent as its signed decimal
                        // value; opaque red 0xFFFF0000, for example, becomes -65536.
                        String ColumnlinkUrl = "https://apiconfigtest.example/api/".replace("api/", "") + "columnLink_detail?newsid=" + item.getColumnID() + "_zwbd&xky_deviceid=" + TokenUtils.getRequestHeadersAndParams().get("deviceID") + "&themeColor=" + String.valueOf(themeColor).replace("#","")+"&themeGray=" + themeData.themeGray + "&uid=" + uid;
                        bundle.putString("url", ColumnlinkUrl);
                        bundle.putString("columnName", item.columnName);
                        intent.putExtras(bundle);
                        intent.setClass(context, HomeServiceWebViewActivity.class);
                        context.startActivity(intent);
                    }
                } else if (("新闻".equalsIgnoreCase(item.columnStyle)||"新闻icon".equalsIgnoreCase(item.columnStyle)) && item.hasSubColumn == 0) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(item));
                    intent.putExtras(bundle);
                    intent.setClass(context, NewsListActivity.class);
                    context.startActivity(intent);
                } else if (("新闻".equalsIgnoreCase(item.columnStyle)||"新闻icon".equalsIgnoreCase(item.columnStyle)) && item.hasSubColumn > 0) {//新闻的二级栏目
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("thisAttID", item.columnID + "");
                    bundle.putString("columnName", item.columnName + "");
                    bundle.putSerializable("column", item);
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeServiceViewPagerNewsListActivity.class);
                    context.startActivity(intent);
                } else if ("报料".equalsIgnoreCase(item.columnStyle)) {
                    // BaoLiaoActivity opens only when ReminderProgressUtils reports no submission
                    // in progress; otherwise a toast asks the user to wait.
                    if (!ReminderProgressUtils.getInstance().getisSubmiting()) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        intent.setClass(context, BaoLiaoActivity.class);
                        intent.putExtra("isHomeLeft", true);
                        intent.putExtra("title", item.columnName);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    } else {
                        ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                    }
                } else if ("话题+".equals(item.columnStyle)) {// 话题+
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, TopicPlusColumnListActivity.class);
                    bundle.putBoolean("isAddTopImage", true);
                    bundle.putSerializable("column", item);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if ("话题详情".equals(item.columnStyle)) {// 话题文章详情
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The detail id comes from the keyword JSON and stays 0 when topicDetailID is
                    // missing or the keyword is not valid JSON.
                    int newsid = 0;
                    String keywordNew = item.keyword;
                    try {
                        JSONObject keyWordObj = new JSONObject(keywordNew);
                        if (keyWordObj.has("topicDetailID")) {
                            newsid = keyWordObj.getInt("topicDetailID");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent.setClass(context, TopicDetailActivity.class);
                    bundle.putInt("news_id", newsid);
                    bundle.putSerializable("column", Column.NewColumn2ColumnBean(item));
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if ("视频".equals(item.columnStyle)) {   //视频栏目
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The video screen gets a Column copied field by field from the item.
                    Column column = new Column();
                    column.setColumnStyle(item.columnStyle);
                    column.setColumnType(item.channelType);
                    column.setColumnId(item.columnID);
                    column.setColumnName(item.columnName);
                    column.setDescription(item.description);
                    column.setLinkUrl(item.linkUrl);
                    column.setColumnImgUrl(item.imgUrl);
                    column.setTopCount(item.topCount);
                    column.hasSubColumn = item.hasSubColumn;
                    column.setKeyword(item.keyword);
                    column.setFullNodeName(item.fullColumn);
                    column.showColRead = item.showColRead;
                    bundle.putSerializable("column", column);
                    bundle.putString("style", item.columnStyle);
                    bundle.putString("thisAttID", item.columnID + "");
                    bundle.putString("columnName", item.columnName);
                    intent.putExtras(bundle);
                    intent.setClass(context, VideoListFragmentActivity.class);
                    context.startActivity(intent);
                } else if ("问答+".equals(item.columnStyle)) {   // 问答+
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(context, AskBarPlusColumnListActivity.class);
                    bundle.putSerializable("column", item);
                    bundle.putBoolean("isAddTopImage", true);
                    bundle.putBoolean("isFromMyAskbar", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if ("关联订阅".equalsIgnoreCase(item.columnStyle)) {   // 订阅
                    String colSubRelID = item.getColSubRelID();
                    // colSubRelID must parse as an integer, or Integer.valueOf throws
                    // NumberFormatException. A value of 0 makes the tap do nothing; colSubType
                    // values 1 to 4 each choose their own target screen and extras.
                    if (Integer.valueOf(colSubRelID) != 0) {
                        Intent intent = new Intent();
                        if (item.colSubType == 1) {// 全部订阅号
                            intent.setClass(context, SubListActivityK.class);
                            Bundle b1 = new Bundle();
                            Column column = ExchangeColumnBean.exchangeNewColumn(item);
                            // The copied Column's id is replaced by the linked subscription id, so
                            // the list screen loads that subscription's column rather than this
                            // one.
                            column.columnId = Integer.valueOf(colSubRelID);
                            b1.putSerializable("column", column);//对应的是订阅号的ColID
                            intent.putExtras(b1);
                        }
                        if (item.colSubType == 2) {// 单个分组订阅
                            intent.setClass(context, SubHomeMoreActivityK.class);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("columnName", item.getColumnName());
                            intent.putExtra("cid", colSubRelID + "");
                        }
                        if (item.colSubType == 3) {//单个订阅号
                            intent.setClass(context, SubMoreActivity.class);
                            intent.putExtra("column", item);
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", colSubRelID + "");
                        }
                        if (item.colSubType == 4) {
                            // Subscribe_style 0 opens SubDetailActivityK; any other value opens
                            // NewSubDetailActivityK.
                            int Subscribe_style = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style;
                            if (Subscribe_style == 0) {
                                intent.setClass(context, SubDetailActivityK.class);
                            } else {
                                intent.setClass(context, NewSubDetailActivityK.class);
                            }
                            intent.putExtra("click_from", "service_h5");
                            intent.putExtra("cid", colSubRelID + "");
                            // Image resize parameters are appended to the logo URL; non-GIF URLs
                            // also request webp format and GIF URLs do not. A null imgUrl becomes
                            // an empty string.
                            intent.putExtra("logourl", item.imgUrl == null ? "" : item.imgUrl.toString() + ((item.imgUrl.toString().endsWith(".gif") || item.imgUrl.toString().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"));
                        }
                        context.startActivity(intent);
                    }
                } else if ("问政".equalsIgnoreCase(item.columnStyle)) {   // 问政
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("columnName", item.columnName);
                    bundle.putBoolean("isMyPolitical", false);
                    bundle.putSerializable("column", item);
                    intent.putExtras(bundle);
                    intent.setClass(context, MyPoliticalListActivity.class);
                    context.startActivity(intent);
                }
            }
        }
    }

	/**
	 * Loads asynchronously; the callback captures the target view and the current gray flag at
	 * request time.
	 */
	private void loadUrl(String imgUrl,final ImageView imageView) {
        AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
        asyncImageLoader.loadDrawable(imgUrl, new MyImageCallback(imageView, themeData.themeGray));
    }

    /**
     * Static, so it keeps no reference to the widget itself, only to the target ImageView.
     */
    private static class MyImageCallback implements AsyncImageLoader.ImageCallback {
        ImageView imageView;
        int themeGray;
        public MyImageCallback(ImageView imageView, int themeGray) {
            this.imageView = imageView;
            this.themeGray = themeGray;
        }

        @Override
        public void imageLoaded(Drawable imageDrawable, String imageUrl) {
            // A null drawable leaves the view unchanged. In the gray theme a saturation-0 color
            // matrix is set as the filter before the drawable, so the image shows in grayscale.
            if (imageDrawable != null) {
                if (themeGray == 1) {
                    ColorMatrix matrixpic = new ColorMatrix();
                    matrixpic.setSaturation(0);
                    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                    imageView.setColorFilter(filter);
                }
                imageView.setImageDrawable(imageDrawable);
            }
        }
    }

}
