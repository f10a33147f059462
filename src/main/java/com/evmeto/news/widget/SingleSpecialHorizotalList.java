/*
 * Renders one recommended block of articles inside a news list, choosing one of several layouts
 * from the titleType and subShowStyle values in the block's map. The full constructor stores its
 * arguments and derives subShowStyle. It then runs initView, which inflates the shared layout,
 * reads titleType and the more-entry keys and calls one layout builder. Next comes initData, which
 * fills the header titles and more buttons and needs titleType to be read already, and last
 * initLivingStatusBitmap, which builds the theme stroke drawable. Taps on cards and items this
 * class lays out itself go to clickItem, which picks a destination activity by article type; the
 * league header card goes through ActivityUtils, and the recycler-based layouts hand their lists
 * to adapters. While its window is visible the view is registered with SubjectManager, and for
 * subShowStyle 4 it turns vertical list scrolling into horizontal scrolling of its strip.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.activites.ui.ActivitesDetailsActivity;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.observer.IObserverListener;
import com.evmeto.news.home.observer.SubjectManager;
import com.evmeto.news.home.ui.trade.SingleSpecialNewStyle2Adapter;
import com.evmeto.news.home.ui.trade.SingleSpecialNewStyle3IconAdapter;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.ImageViewActivity;
import com.evmeto.news.newsdetail.LinkAndAdvDetailService;
import com.evmeto.news.newsdetail.LivingListItemDetailActivity;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.newsdetail.NewsSpecialActivity;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.subscribe.presenter.SubFollowPresenterIml;
import com.evmeto.news.subscribe.view.SubFollowViewK;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.videoPlayer.ui.VideoDetailsActivity;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements SubFollowViewK, but only subColFollow does anything; the other view callbacks are
 * empty. It is its own click listener for the four story cards and the two more entries, and an
 * IObserverListener that receives list scroll events while attached to a visible window.
 */
public class SingleSpecialHorizotalList extends LinearLayout implements SubFollowViewK, View.OnClickListener, IObserverListener {
    /**
     * Set only by the full constructor. The three AttributeSet constructors leave it null and
     * never inflate anything.
     */
    private Context mContext;
    private TextView itemSpecialTitleTv;
    private TextView itemSpecialTitleTv2;
    private String recName;
    private String recType;
    private String recParentID;
    /**
     * The same list object the caller passed in, not a copy. setNewStyleLeagueViews removes its
     * first item, and the titleType 8 path removes five items when there are more than five, so
     * the caller's list shrinks too.
     */
    private List<RecSubColumn.RecArticlesBean> recArticlesList;
    private LinearLayout mSpecialContextLay;
    private LinearLayout mHomeLay;
    private RelativeLayout newsItemSingleSpecialMore;
    private RelativeLayout newsItemSingleSpecialMore2;
    private TextView newsSubItemMoreTv;
    private TextView newsSubItemMoreTv2;
    /**
     * Application-wide cache; getAccountInfo reads the "login" entry from it.
     */
    private ACache mCache = ACache.get(ReaderApplication.applicationContext);
    private SubFollowPresenterIml subFollowImlK = null;
    private int listStyle = 1;
    private List<RecSubColumn.RecSubsBean> recSubList;
    private LinearLayout titleTypeLayout;
    private boolean hideReadCountFromServer;
    private String tag;
    private View bottom_splite_line;
    private LinearLayout new_style_parent_layout;//新样式的外面父控件
    /**
     * The application object cast to ThemeData. themeGray 1 means grey mode, 0 means use
     * themeColor, and any other value means use the configured theme_color. isWiFi decides whether
     * images are loaded or replaced by placeholders.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private SlideHorizontalScrollView horizontal_scrollview;

    private LinearLayout story_type1_click;
    private TypefaceTextView story_tpye_1_living_tag;
    private TypefaceTextView story_tpye_1_living_time;
    private RoundImageView story_tpye_1_img;
    private TypefaceTextView story_tpye_1_tv, story_tpye_2_tv, story_tpye_3_tv, story_tpye_4_tv;
    private TypefaceTextView story_tpye_1_time, story_tpye_2_time, story_tpye_3_time, story_tpye_4_time;
    private TypefaceTextView story_tpye_1_see, story_tpye_2_see, story_tpye_3_see, story_tpye_4_see;
    private TypefaceTextView story_tpye_1_abs, story_tpye_2_abs, story_tpye_3_abs, story_tpye_4_abs;
    private RelativeLayout story_type2_click, story_type3_click;
    private LinearLayout story_type4_click;
    private RoundImageView story_tpye_4_img, story_tpye_4_img_right;
    private EllipsisTextView story_tpye_4_living_tag;
    private TypefaceTextView story_tpye_4_living_time;
    /**
     * Filled only by initOldStyle, in item order, so index i is the title of the item clickItem(i,
     * null) opens. Every other layout leaves it empty, and clickItem then skips recolouring.
     */
    List<TextView> textViewList = new ArrayList<>();//各item的标题控件

    /**
     * Play-triangle and type icons for story cards 1 and 4. Card 4 has a left and a right variant,
     * chosen by newListImageIsLeft.
     */
    private ImageView story_tpye_1_icon, story_tpye_1_playicon, story_tpye_4_playicon, story_tpye_4_icon, story_tpye_4_playicon_right;//是否显示播放的三角
    /**
     * Absolute dy of the previous scroll callback. It is reset to 0 by onScrollToTop and drives
     * the horizontal offset in onUpScrolling and onDownScrolling.
     */
    private int lifeLastScrollX = 0;
    /**
     * Frames around card 4's left and right images. The one on the active side is hidden when the
     * article has no picture.
     */
    private RatioFrameLayout ratio2_layout, ratio2_layout_right;//4的图片控件
    private TypefaceTextView news_sub_item_more_tv_new;

    /**
     * Theme accent colour. initView computes it, initLivingStatusBitmap computes it again, the
     * league layout's special-topic branch overwrites it, and setLivingTag reads it for
     * news_list_style 2.
     */
    private int dialogColor;

    private LinearLayout new_style2_parent_layout;
    private TypefaceTextView news_style2_right_into;
    private TypefaceTextView news_list_item_single_sub_type2_2;
    private View news_list_item_single_sub_view2_2;
    private TypefaceTextView item_special_title_tv2_2;
    private MarqueeViewCustom item_special_title_tv2_2_marquee;
    private RecyclerView new_style2_recyclerview;
    private View top_splite_line;
    private RelativeLayout rl_news_item_single_special_more2_2;

    private RelativeLayout league_parent_layout;
    private RecyclerView league_reyclerview, new_style3_recy_layout;


    /**
     * Clickable area of the league layout's big header card. Its listener is set in
     * setNewStyleLeagueViews.
     */
    private LinearLayout item_sub_home_big_context_lay;//item大部分点击的范围
    private TypefaceTextViewInCircle tv_news_item_title, tv_news_item_type_left, tv_news_item_copyright;
    private TypefaceTextViewInCircle tv_read_count,//阅读数
            tv_news_item_publish_time;//发布时间信息
    private ImageView tv_news_item_type;//新闻类型
    private TypefaceTextViewInCircle tv_news_item_living_time;//直播时间
    private RoundImageView img_news_item_big_riv_image;//模板大图图片
    private ImageView img_news_item_tag;//类型图标
    private TypefaceTextViewInCircle tv_news_item_tag;

    private String subShowMoreType;//有无更多入口功能
    private String subShowMoreCid;//栏目id
    private String subShowMoreCidName;//栏目名字
    /**
     * Read from the map only when the article list is non-empty. Otherwise it stays null, no
     * layout builder runs, and initData's marquee test is false.
     */
    private String titleType;
    /**
     * True when the configured newListImageIsLeft value equals "0". Card 4 then uses the left
     * image, play icon and frame instead of the right ones.
     */
    private boolean newListImageIsLeft;
    /**
     * livingKeyStartData and livingKeyEndData go into every live-article click bundle as they are,
     * whatever article is tapped. activeStartTime is used as a key into thisMap in the vote
     * branch, not as a time.
     */
    private String readCount, livingKeyStartData, livingKeyEndData, activeStartTime;
    /**
     * Block-level map. Keys read include subShowStyle, titleType, subShowMoreType, subShowMoreCid,
     * subShowMoreCidName, recName, columnID, fileID, articleType, imgUrl and 音频文件. columnID must
     * hold an integer string wherever Integer.valueOf parses it.
     */
    private HashMap<String, String> thisMap;
    private AdapterCommon adapterCommon;
    private Column column;
    /**
     * "5" selects the banner, "4" enables scroll-linked horizontal movement, and it defaults to
     * "3" when the map has no value. It stays null when the map itself is null.
     */
    private String subShowStyle;
    private boolean isShowReadCount, isShowPublishTime;
    /**
     * Rounded stroke drawable (radius 8, stroke 1px) used as the grey-theme background for live,
     * vote and activity tags in setLivingTag. It is created last in the constructor.
     */
    private GradientDrawable commonGd;
    private int line;

    /**
     * XML inflation constructor. It only calls super, so no child layout is inflated and all view
     * fields stay null.
     */
    public SingleSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SingleSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Main constructor. The order of the calls at the end matters: initView reads titleType and
     * the more-entry keys that initData relies on, and commonGd exists only after
     * initLivingStatusBitmap.
     */
    public SingleSpecialHorizotalList(Context context, String recName, final String recType, String recParentID,
                                      final List<RecSubColumn.RecArticlesBean> recArticlesList, int listStyle,
                                      final List<RecSubColumn.RecSubsBean> recSubList, boolean hideReadCountFromServer, String tag
            , String livingKeyStartData, String livingKeyEndData, HashMap<String, String> thisMap, String activeStartTime,
                                      boolean isShowReadCount, boolean isShowPublishTime, int line, Column column) {
        super(context);
        this.mContext = context;
        this.recName = recName;
        this.recType = recType;
        this.recParentID = recParentID;
        this.recArticlesList = recArticlesList;
        this.listStyle = listStyle;
        this.recSubList = recSubList;
        this.hideReadCountFromServer = hideReadCountFromServer;
        this.tag = tag;
        this.livingKeyStartData = livingKeyStartData;
        this.livingKeyEndData = livingKeyEndData;
        this.thisMap = thisMap;
        this.activeStartTime = activeStartTime;
        this.isShowReadCount = isShowReadCount;
        this.isShowPublishTime = isShowPublishTime;
        this.line = line;
        this.column = column;
        // With a null map, subShowStyle stays null. Each later check is written as
        // "literal".equalsIgnoreCase(subShowStyle), which returns false for null, so none of the
        // styled branches trigger.
        if (thisMap != null) {
            subShowStyle = thisMap.get("subShowStyle");
            if (StringUtils.isBlank(subShowStyle)) {
                //如果为空 则默认是3
                subShowStyle = "3";
            }
        }
        // initView also chooses and fills the article layout, so the whole view is built before
        // initData sets the header texts.
        initView();
        initData();
        initLivingStatusBitmap();
    }


    /**
     * Builds commonGd with an 8px corner radius and a 1px stroke, and sets dialogColor using the
     * same three-way theme choice as initView. Color.parseColor throws IllegalArgumentException on
     * a malformed string, so themeColor must be a valid colour when themeGray is 0, and
     * theme_color must be one otherwise.
     */
    private void initLivingStatusBitmap() {
        commonGd = new GradientDrawable();
        commonGd.setCornerRadius(8f);
        if (themeData.themeGray == 1) {
            commonGd.setStroke(1, mContext.getResources().getColor(R.color.one_key_grey));
            dialogColor = mContext.getResources().getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0) {
                commonGd.setStroke(1, Color.parseColor(themeData.themeColor));
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                commonGd.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }
        }
    }

    /**
     * Inflates the layout, looks up every child view, styles the header tag or accent bars, adds
     * the tree to this view, and then dispatches on titleType to exactly one layout builder.
     * Nothing is dispatched when the article list is empty.
     */
    private void initView() {
        // Inflating with a null root drops the root's layout_ attributes. The tree is added later
        // with addView and gets default LinearLayout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.news_list_item_single_special, null);
        mHomeLay = (LinearLayout) view.findViewById(R.id.item_special_home_zong);
        itemSpecialTitleTv = (TextView) view.findViewById(R.id.item_special_title_tv);
        itemSpecialTitleTv2 = (TextView) view.findViewById(R.id.item_special_title_tv2);
        mSpecialContextLay = (LinearLayout) view.findViewById(R.id.news_special_context_lay);
        newsItemSingleSpecialMore = (RelativeLayout) view.findViewById(R.id.rl_news_item_single_special_more);
        newsItemSingleSpecialMore2 = (RelativeLayout) view.findViewById(R.id.rl_news_item_single_special_more2);
        newsSubItemMoreTv = (TextView) view.findViewById(R.id.news_sub_item_more_tv);
        newsSubItemMoreTv2 = (TextView) view.findViewById(R.id.news_sub_item_more_tv2);
        TextView news_list_item_single_sub_type = (TextView) view.findViewById(R.id.news_list_item_single_sub_type);
        TextView news_list_item_single_sub_type2 = (TextView) view.findViewById(R.id.news_list_item_single_sub_type2);
        View news_list_item_single_sub_view = view.findViewById(R.id.news_list_item_single_sub_view);
        View news_list_item_single_sub_view2 = view.findViewById(R.id.news_list_item_single_sub_view2);
        titleTypeLayout = (LinearLayout) view.findViewById(R.id.titleTypeLayout);
        new_style_parent_layout = (LinearLayout) view.findViewById(R.id.new_style_parent_layout);
        horizontal_scrollview = (SlideHorizontalScrollView) view.findViewById(R.id.horizontal_scrollview);

        story_tpye_1_img = (RoundImageView) view.findViewById(R.id.story_tpye_1_img);
        story_tpye_1_tv = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_tv);
        story_tpye_1_abs = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_abs);
        story_tpye_1_see = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_see);
        story_tpye_1_time = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_time);

        story_tpye_2_tv = (TypefaceTextView) view.findViewById(R.id.story_tpye_2_tv);
        story_tpye_2_abs = (TypefaceTextView) view.findViewById(R.id.story_tpye_2_abs);
        story_tpye_2_see = (TypefaceTextView) view.findViewById(R.id.story_tpye_2_see);
        story_tpye_2_time = (TypefaceTextView) view.findViewById(R.id.story_tpye_2_time);

        story_tpye_3_tv = (TypefaceTextView) view.findViewById(R.id.story_tpye_3_tv);
        story_tpye_3_abs = (TypefaceTextView) view.findViewById(R.id.story_tpye_3_abs);
        story_tpye_3_see = (TypefaceTextView) view.findViewById(R.id.story_tpye_3_see);
        story_tpye_3_time = (TypefaceTextView) view.findViewById(R.id.story_tpye_3_time);

        story_tpye_4_img = (RoundImageView) view.findViewById(R.id.story_tpye_4_img);
        story_tpye_4_img_right = (RoundImageView) view.findViewById(R.id.story_tpye_4_img_right);
        story_tpye_4_tv = (TypefaceTextView) view.findViewById(R.id.story_tpye_4_tv);
        story_tpye_4_abs = (TypefaceTextView) view.findViewById(R.id.story_tpye_4_abs);
        story_tpye_4_see = (TypefaceTextView) view.findViewById(R.id.story_tpye_4_see);
        story_tpye_4_time = (TypefaceTextView) view.findViewById(R.id.story_tpye_4_time);
        story_tpye_1_living_tag = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_living_tag);
        story_tpye_4_living_tag = (EllipsisTextView) view.findViewById(R.id.story_tpye_4_living_tag);
        story_tpye_1_living_time = (TypefaceTextView) view.findViewById(R.id.story_tpye_1_living_time);
        story_tpye_4_living_time = (TypefaceTextView) view.findViewById(R.id.story_tpye_4_living_time);


        story_type1_click = (LinearLayout) view.findViewById(R.id.story_type1_click);
        story_type2_click = (RelativeLayout) view.findViewById(R.id.story_type2_click);
        story_type3_click = (RelativeLayout) view.findViewById(R.id.story_type3_click);
        story_type4_click = (LinearLayout) view.findViewById(R.id.story_type4_click);
        story_tpye_1_icon = (ImageView) view.findViewById(R.id.story_tpye_1_icon);
        story_tpye_1_playicon = (ImageView) view.findViewById(R.id.story_tpye_1_playicon);
        story_tpye_4_playicon = (ImageView) view.findViewById(R.id.story_tpye_4_playicon);
        story_tpye_4_playicon_right = (ImageView) view.findViewById(R.id.story_tpye_4_playicon_right);
        story_tpye_4_icon = (ImageView) view.findViewById(R.id.story_tpye_4_icon);
        story_tpye_4_icon = (ImageView) view.findViewById(R.id.story_tpye_4_icon);
        ratio2_layout = (RatioFrameLayout) view.findViewById(R.id.ratio2_layout);
        ratio2_layout_right = (RatioFrameLayout) view.findViewById(R.id.ratio2_layout_right);


        story_type1_click.setOnClickListener(this);
        story_type2_click.setOnClickListener(this);
        story_type3_click.setOnClickListener(this);
        story_type4_click.setOnClickListener(this);
        news_sub_item_more_tv_new = (TypefaceTextView) view.findViewById(R.id.news_sub_item_more_tv_new);
        // The marquee view is looked up only when this config flag is on. initData touches it only
        // under the same flag, so the field is never read while null.
        if (ReaderApplication.getInstace().configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            item_special_title_tv2_2_marquee = (MarqueeViewCustom) view.findViewById(R.id.item_special_title_tv2_2_marquee);
        }
        new_style2_parent_layout = (LinearLayout) view.findViewById(R.id.new_style2_parent_layout);
        news_style2_right_into = (TypefaceTextView) view.findViewById(R.id.news_style2_right_into);
        news_list_item_single_sub_type2_2 = (TypefaceTextView) view.findViewById(R.id.news_list_item_single_sub_type2_2);
        news_list_item_single_sub_view2_2 = view.findViewById(R.id.news_list_item_single_sub_view2_2);
        item_special_title_tv2_2 = (TypefaceTextView) view.findViewById(R.id.item_special_title_tv2_2);
        new_style2_recyclerview = (RecyclerView) view.findViewById(R.id.new_style2_recyclerview);
        bottom_splite_line = view.findViewById(R.id.bottom_splite_line);
        top_splite_line = view.findViewById(R.id.top_splite_line);
        rl_news_item_single_special_more2_2 = (RelativeLayout) view.findViewById(R.id.rl_news_item_single_special_more2_2);

        new_style3_recy_layout = (RecyclerView) view.findViewById(R.id.new_style3_recy_layout);

        league_parent_layout = (RelativeLayout) view.findViewById(R.id.league_parent_layout);
        league_reyclerview = (RecyclerView) view.findViewById(R.id.league_reyclerview);

        /*新的item样式*/
        tv_news_item_title = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_title);
        tv_news_item_type_left = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_type_left);
        tv_news_item_copyright = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_copyright);
        tv_read_count = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_read_count);
        tv_news_item_publish_time = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_publish_time);
        tv_news_item_type = (ImageView) view.findViewById(R.id.tv_news_item_type);
        tv_news_item_living_time = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_living_time);
        img_news_item_big_riv_image = (RoundImageView) view.findViewById(R.id.img_news_item_big_riv_image);
        img_news_item_tag = (ImageView) view.findViewById(R.id.img_news_item_tag);

        item_sub_home_big_context_lay = (LinearLayout) view.findViewById(R.id.item_sub_home_big_context_lay);
        tv_news_item_tag = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_tag);

        // Only this entry gets the listener here. news_sub_item_more_tv_new gets it in
        // setTitleType5Views, and only for titleType 6 with more enabled.
        news_style2_right_into.setOnClickListener(this);


        // Grey mode uses one_key_grey, themeGray 0 parses themeColor, and any other value parses
        // the configured theme_color. The result colours the tag labels or accent bars below.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else {
            if (themeData.themeGray == 0) {
                dialogColor =Color.parseColor(themeData.themeColor);
            } else {
                dialogColor =Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }
        }


        // With a non-empty tag, the three tag labels show it and the three accent bars are hidden.
        // Otherwise the bars show in dialogColor and the labels are hidden. The first two labels
        // get white text and share one pill drawable filled with dialogColor.
        if (tag != null && !tag.equals("")) {
            news_list_item_single_sub_type.setVisibility(VISIBLE);
            news_list_item_single_sub_type2.setVisibility(VISIBLE);
            news_list_item_single_sub_type2_2.setVisibility(VISIBLE);
            news_list_item_single_sub_view.setVisibility(GONE);
            news_list_item_single_sub_view2.setVisibility(GONE);
            news_list_item_single_sub_view2_2.setVisibility(GONE);

            news_list_item_single_sub_type.setText(tag);
            news_list_item_single_sub_type2.setText(tag);
            news_list_item_single_sub_type2_2.setText(tag);

            news_list_item_single_sub_type.setTextColor(mContext.getResources().getColor(R.color.white));
            news_list_item_single_sub_type2.setTextColor(mContext.getResources().getColor(R.color.white));
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(5f);
            gd.setColor(dialogColor);
            news_list_item_single_sub_type.setBackgroundDrawable(gd);
            news_list_item_single_sub_type2.setBackgroundDrawable(gd);
            news_list_item_single_sub_type2_2.setBackgroundDrawable(gd);
        } else {
            news_list_item_single_sub_view.setVisibility(VISIBLE);
            news_list_item_single_sub_view2.setVisibility(VISIBLE);
            news_list_item_single_sub_view2_2.setVisibility(VISIBLE);
            news_list_item_single_sub_type.setVisibility(GONE);
            news_list_item_single_sub_type2.setVisibility(GONE);
            news_list_item_single_sub_type2_2.setVisibility(GONE);
            news_list_item_single_sub_view.setBackgroundColor(dialogColor);
            news_list_item_single_sub_view2.setBackgroundColor(dialogColor);
            news_list_item_single_sub_view2_2.setBackgroundColor(dialogColor);
        }


        // The inflated tree is attached before any layout builder runs, so the builders only
        // toggle visibility and fill views inside it.
        this.addView(view);

        // Compared with equals, so a null config value would throw here.
        newListImageIsLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");//是否左图右文


        // Items appended by initOldStyle and initNewTitleTypeStyle are laid out side by side
        // inside the horizontal scroll view.
        mSpecialContextLay.setOrientation(LinearLayout.HORIZONTAL);
        // With a null or empty list nothing below runs. titleType stays null, and every section
        // keeps the visibility given in the XML.
        if (recArticlesList != null && recArticlesList.size() > 0) {
            // thisMap is read here without a null check, so a non-empty article list requires a
            // non-null map.
            boolean contains = thisMap.containsKey("titleType");
            if (contains) {
                titleType = thisMap.get("titleType");
            }
            if (thisMap.containsKey("subShowMoreType")) {
                subShowMoreType = thisMap.get("subShowMoreType");
            }
            if (thisMap.containsKey("subShowMoreCidName")) {
                subShowMoreCidName = thisMap.get("subShowMoreCidName");
            }
            if (thisMap.containsKey("subShowMoreCid")) {
                subShowMoreCid = thisMap.get("subShowMoreCid");
            }

            // The right-hand entry shows only when subShowMoreType equals "1". For example, a
            // missing key or "0" makes it INVISIBLE, so it still keeps its space in the header
            // row.
            if (StringUtils.isBlank(subShowMoreType) || !"1".equalsIgnoreCase(subShowMoreType)) {//没有更多入口
                news_style2_right_into.setVisibility(INVISIBLE);
            } else {
                news_style2_right_into.setVisibility(VISIBLE);
            }


            // titleType 5 needs exactly four articles to get the four-card layout, while 6 accepts
            // three or more. For example, "5" with 3 articles falls back to the old style, "6"
            // with 3 fills three cards, and "6" with 6 shows only the first four.
            if ((contains && "5".equalsIgnoreCase(titleType)) || (contains && "6".equalsIgnoreCase(titleType))) {
                //使用新的UI
                if (recArticlesList.size() == 4 || ("6".equalsIgnoreCase(titleType) && recArticlesList.size() >= 3)) {
                    //如果数据只有4个……则使用新的样式布局
                    setTitleType5Views();
                } else {
                    //否则使用老的样式
                    initOldStyle(view, mSpecialContextLay);
                }

            } else {
                // Dispatch table: 2, 3 and 4 go to initNewTitleTypeStyle; 7, 8 and 9 go to
                // setNewStyle23Views with 2, 3 and 4; 10 goes to the vertical list; 11 goes to the
                // league layout. Any other value, or a missing key, falls back to initOldStyle.
                if ((contains && ("2".equalsIgnoreCase(titleType) || "3".equalsIgnoreCase(titleType) || "4".equalsIgnoreCase(titleType))))
                {
                    initNewTitleTypeStyle(view, mSpecialContextLay);
                } else if (contains && "7".equalsIgnoreCase(titleType)) {
                    setNewStyle23Views(2);
                } else if (contains && "8".equalsIgnoreCase(titleType)) {
                    setNewStyle23Views(3);
                } else if (contains && "9".equalsIgnoreCase(titleType)) {
                    setNewStyle23Views(4);
                } else if (contains && "10".equalsIgnoreCase(titleType)) {
                    setNewStyleTongYeViews();
                } else if (contains && "11".equalsIgnoreCase(titleType)) {
                    setNewStyleLeagueViews();
                } else {
                    initOldStyle(view, mSpecialContextLay);
                }
            }


        }
    }

    /**
     * League layout. The first article becomes a large header card handled here, and the rest go
     * into a horizontal recycler. All other sections are hidden, and the entry text is set without
     * its arrow.
     */
    private void setNewStyleLeagueViews() {
        titleTypeLayout.setVisibility(GONE);
        new_style_parent_layout.setVisibility(GONE);
        newsItemSingleSpecialMore2.setVisibility(GONE);
        newsItemSingleSpecialMore.setVisibility(GONE);
        horizontal_scrollview.setVisibility(GONE);
        bottom_splite_line.setVisibility(VISIBLE);
        top_splite_line.setVisibility(GONE);
        new_style3_recy_layout.setVisibility(GONE);
        new_style2_recyclerview.setVisibility(GONE);
        // Dark mode uses card_bg_color_dark for the header strip and the recycler, light mode
        // plain white.
        rl_news_item_single_special_more2_2.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? mContext.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        new_style2_recyclerview.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? mContext.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        news_style2_right_into.setText("进入");
        // setCompoundDrawables with all nulls removes any arrow left from the XML.
        news_style2_right_into.setCompoundDrawables(null, null, null, null);
        if (recArticlesList.size() > 0) {
            new_style2_parent_layout.setVisibility(VISIBLE);
            new_style2_parent_layout.setPadding(0, 0, 0, 0);
            league_parent_layout.setVisibility(VISIBLE);
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(45f);

            if (themeData.themeGray == 1) {
                gd.setStroke(1, mContext.getResources().getColor(R.color.one_key_grey));
            } else {
                if (themeData.themeGray == 0) {
                    if (!StringUtils.isBlank(themeData.themeColor)) {
                        gd.setStroke(1, mContext.getResources().getColor(R.color.living_type_end_color));
                    } else {
                        gd.setStroke(1, dialogColor);
                    }
                } else {
                    gd.setStroke(1, dialogColor);
                }
            }

            // Takes the first article off the shared list. From here on recArticlesList holds only
            // the articles for the lower row, and the caller's list is one item shorter.
            RecSubColumn.RecArticlesBean data = null;
            data = recArticlesList.get(0);//取出第一个数据
            recArticlesList.remove(0);//删除第一个数据
            String publishTime_new = data.getRealPublishTime();
            String publishTime = data.getPublishTime();
            String isCopyright = "";
            // Built from an int by string concatenation, so article_type is never null even where
            // it is tested against null below.
            String article_type = "" + data.getArticleType();
            tv_news_item_title.setText(StringUtils.formatString(data.getTitle(), mContext));
            if (adapterCommon == null) {
                adapterCommon = new AdapterCommon(mContext);
            }
            adapterCommon.setTitleSize(tv_news_item_title);
            adapterCommon.setSmallTitleMaxLine(tv_news_item_title);

            if (article_type != null && article_type.equals("6")) {
                tv_read_count.setVisibility(isShowReadCount ? VISIBLE : GONE);
            } else {
                //其它情况
                tv_read_count.setVisibility(isShowReadCount ? VISIBLE : GONE);

            }

            // Live articles (type 6) show the click count with the participants suffix; all other
            // types use the reads suffix.
            if ("6".equals(article_type)) {
                tv_read_count.setText(data.getCountClick() + "人参与");
            } else {
                tv_read_count.setText(data.getCountClick() + "阅读");
            }

            // Special topics (type 3) prefer the real publish time when it is present. Otherwise
            // the plain publish time is used, and if both are blank the text stays as the layout
            // provides it. Visibility is then set from isShowPublishTime alone.
            if (article_type.equals("3") && !StringUtils.isBlank(publishTime_new)) {
                tv_news_item_publish_time.setText(getDateStyleStr(publishTime_new));

            } else if (!StringUtils.isBlank(publishTime)) {
                tv_news_item_publish_time.setText(getDateStyleStr(publishTime));
            }

            tv_news_item_publish_time.setVisibility(isShowPublishTime ? VISIBLE : GONE);

            //设置Tag标签
            if (StringUtils.isBlank(data.getTag())) {
                tv_news_item_tag.setVisibility(GONE);
            } else {
                tv_news_item_tag.setVisibility(VISIBLE);
                String tag = data.getTag();
                // Tags longer than six characters are cut. For example, a nine-character tag keeps
                // its first six.
                if (tag.length() > 6) {
                    tag = tag.substring(0, 6);
                }
                tv_news_item_tag.setText(tag);//最多6个字
            }

            //版权信息
            tv_news_item_copyright.setVisibility(GONE);
            if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                //是版权才显示版权信息
                showAndSetCopyrightView(tv_news_item_copyright);
            }


            //设置状态
            tv_news_item_living_time.setVisibility(GONE);
            // Special topic: the image-type icon is hidden and a pill label with the special_title
            // string is shown. The pill stroke and the dialogColor field both follow the current
            // theme.
            if (article_type != null && article_type.equals("3")) {
                tv_news_item_type.setVisibility(View.GONE);
                tv_news_item_type_left.setVisibility(View.VISIBLE);
                // This local drawable shadows the commonGd field and has a larger 45px radius.
                // Assigning dialogColor here also changes the field for later readers.
                GradientDrawable commonGd = new GradientDrawable();
                commonGd.setCornerRadius(45f);

                if (themeData.themeGray == 1) {
                    commonGd.setStroke(1, mContext.getResources().getColor(R.color.one_key_grey));
                    dialogColor = mContext.getResources().getColor(R.color.one_key_grey);
                } else {
                    if (themeData.themeGray == 0) {
                        if (!StringUtils.isBlank(themeData.themeColor)) {
                            commonGd.setStroke(1, Color.parseColor(themeData.themeColor));
                            dialogColor = Color.parseColor(themeData.themeColor);
                        } else {
                            commonGd.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                        }
                    } else {
                        commonGd.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                        dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
                    }
                }

                // In grey mode, or when themeColor is set, the label uses the pill just built.
                // When themeColor is blank, or themeGray is neither 0 nor 1, it uses the
                // sub_item_type_zt drawable resource and the configured theme colour.
                if (themeData.themeGray == 1) {
                    tv_news_item_type_left.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                    tv_news_item_type_left.setBackgroundDrawable(commonGd);
                } else {
                    if (themeData.themeGray == 0) {
                        if (!StringUtils.isBlank(themeData.themeColor)) {
                            tv_news_item_type_left.setTextColor(Color.parseColor(themeData.themeColor));
                            tv_news_item_type_left.setBackgroundDrawable(commonGd);
                        } else {
                            tv_news_item_type_left.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                            tv_news_item_type_left.setBackgroundResource(R.drawable.sub_item_type_zt);
                        }
                    } else {
                        tv_news_item_type_left.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                        tv_news_item_type_left.setBackgroundResource(R.drawable.sub_item_type_zt);
                    }
                }
                tv_news_item_type_left.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_title));
            } else if (article_type != null && article_type.equals("6")) {
                //直播
                HashMap<String, String> livingStatusMap = getLivingStatus(data, "living");
                // A blank status, which includes the exact start minute, leaves the time line
                // hidden and the icon as it was, though the icon view is still made visible below.
                if (!StringUtils.isBlank(livingStatusMap.get("livingStatus"))) {
                    tv_news_item_living_time.setVisibility(View.VISIBLE);
                    tv_news_item_living_time.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
                    if ("0".equals(livingStatusMap.get("livingStatus"))) {
                        tv_news_item_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.living_not_begin_icon));
                    } else if ("1".equals(livingStatusMap.get("livingStatus"))) {
                        tv_news_item_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.living_icon));
                        tv_news_item_living_time.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
                    } else if ("2".equals(livingStatusMap.get("livingStatus"))) {
                        tv_news_item_type.setImageDrawable(mContext.getResources().getDrawable(R.drawable.living_end_icon));
                        tv_news_item_living_time.setVisibility(View.GONE);
                    }
                }
                tv_news_item_type.setVisibility(View.VISIBLE);
                // Live cards never show the publish time, even when isShowPublishTime is true.
                tv_news_item_publish_time.setVisibility(View.GONE);

                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(tv_news_item_type);
                }
            } else {
                tv_news_item_type.setVisibility(GONE);
            }

            //设置图片
            img_news_item_big_riv_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img_news_item_big_riv_image.setAdjustViewBounds(true);

            // With no pic1 and no recommendedPic the placeholder is used. Otherwise recommendedPic
            // wins over pic1. Off WiFi the placeholder is shown, so no network load starts.
            if (StringUtils.isBlank(data.getPic1()) && StringUtils.isEmpty(data.recommendedPic)) {
                img_news_item_big_riv_image.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
            } else {
                String imgUrl = data.getPic1();
                if (!StringUtils.isEmpty(data.recommendedPic)) {
                    imgUrl = data.recommendedPic;
                }
                if (!themeData.isWiFi) {
                    img_news_item_big_riv_image.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
                } else {
                    // DiskCacheStrategy.RESOURCE keeps only the decoded, transformed image on
                    // disk. The same placeholder drawable covers both loading and failure.
                    Glide.with(mContext).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(getResources().getDrawable(R.drawable.holder_31)).error(getResources().getDrawable(R.drawable.holder_31)).into(img_news_item_big_riv_image);
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(img_news_item_big_riv_image);
                    }
                }
            }


            // The small corner icon shows for video (type 2). The audio check below can force it
            // visible for any type with an audio URL and switch it to the voice icon.
            if (article_type != null && article_type.equals("2")) {
                img_news_item_tag.setVisibility(View.VISIBLE);
            } else {
                img_news_item_tag.setVisibility(View.GONE);
            }

            String audioUrl = data.音频文件;


            if (audioUrl != null && audioUrl.length() > 0) {
                img_news_item_tag.setVisibility(View.VISIBLE);
                img_news_item_tag.setImageDrawable(getResources().getDrawable(R.drawable.icon_sub_voice));
                img_news_item_tag.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img_news_item_tag.setAdjustViewBounds(true);
            } else {
                // With no audio, the icon is set to the video drawable. Its visibility stays as
                // the type-2 check left it.
                img_news_item_tag.setImageDrawable(getResources().getDrawable(R.drawable.icon_sub_video));
                img_news_item_tag.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img_news_item_tag.setAdjustViewBounds(true);
            }   //判断已读、未读

            // Read state is looked up by the fileID in the block map, not by the header article's
            // own id. The same check is repeated for type 3 and again after the click listener,
            // always with the same outcome.
            if (ReadStatusHelper.isRead(mContext, MapUtils.getInteger(thisMap, "fileID"))) {
                tv_news_item_title.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            } else {
                tv_news_item_title.setTextColor(mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark
                        : R.color.new_list_text_color_nomal));
            }
            if (!StringUtils.isBlank(article_type)) {
                if (article_type.equals("3")) {
                    if (ReadStatusHelper.isRead(mContext, MapUtils.getInteger(thisMap, "fileID"))) {
                        tv_news_item_title.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                    } else {
                        tv_news_item_title.setTextColor(mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark
                                : R.color.new_list_text_color_nomal));
                    }
                }
            }

            tv_news_item_tag.setTextColor(mContext.getResources().getColor(R.color.sub_item_tag));

            // Effectively-final copy captured by the click listener, so it still opens this
            // article after the list changes.
            final RecSubColumn.RecArticlesBean finalData = data;
            item_sub_home_big_context_lay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Greys the title at once as a read mark, before navigation starts.
                    tv_news_item_title.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                    // Inside the listener, thisMap is the clicked article's own map. The block map
                    // is reached through SingleSpecialHorizotalList.this.thisMap for recName and
                    // columnID.
                    HashMap<String, String> thisMap = MapUtils.object2HashMap(finalData);
                    thisMap.put("columnFullColumn", SingleSpecialHorizotalList.this.thisMap.get("recName"));
                    GetuiGsDataAnalysis.getInstance().articleClickEvent("" + (SingleSpecialHorizotalList.this.thisMap.get("columnID")), "", "", SingleSpecialHorizotalList.this.thisMap.get("recName"));
                    String articleType = MapUtils.getString(thisMap, "articleType");
                    String askTime = thisMap.get("提问开始时间");
                    // Type 4 with a non-empty, non-"null" ask start time is treated as a Q&A item.
                    // Type 4 without one falls through to dealAdItemClick further down. The
                    // branches mix articleType from the article's map with the captured
                    // article_type string; both come from the same article.
                    if (articleType.equalsIgnoreCase("4") && (askTime != null && !"null".equalsIgnoreCase(askTime) && askTime.length() > 0)) {
                        ActivityUtils.dealAsk(mContext, thisMap);
                    } else if ("22".equalsIgnoreCase(articleType)) {
                        Intent tuiIntent = new Intent(mContext, AudioDialogActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isLinkInto", true);
                        if (thisMap.containsKey("originColumnID")) {
                            bundle.putString("columnID", "" + thisMap.get("originColumnID"));
                        } else {
                            bundle.putString("columnID", "" + thisMap.get("columnID"));
                        }
                        // Integer.parseInt throws NumberFormatException if the article map has no
                        // numeric fileID.
                        bundle.putInt("playingID", Integer.parseInt(thisMap.get("fileID")));
                        bundle.putBoolean("showLoading", true);//是否显示loading动画
                        tuiIntent.putExtras(bundle);
                        mContext.startActivity(tuiIntent);
                    } else if (articleType.equalsIgnoreCase("0")) {
                        // Integer.valueOf of the block's columnID throws if that key is missing or
                        // not numeric. The same holds for the image and vote branches.
                        ActivityUtils.dealItemClick(mContext, thisMap, Integer.valueOf(SingleSpecialHorizotalList.this.thisMap.get("columnID")), column);
                    } else if (article_type.equalsIgnoreCase("2")) {
                        ActivityUtils.dealVideoItemClick(mContext, thisMap, column);
                    } else if (article_type.equalsIgnoreCase("21")) {
                        ActivityUtils.dealSmallVideoItemClick(mContext, thisMap, column);
                    } else if (article_type.equalsIgnoreCase("1")) {
                        //点击的是图片
                        ActivityUtils.dealImageItemClick(mContext, thisMap, Integer.valueOf(SingleSpecialHorizotalList.this.thisMap.get("columnID")), column);

                    } else if (article_type.equalsIgnoreCase("3")) {
                        //是专题
                        ActivityUtils.dealSpecialColumn(mContext, thisMap, column);

                    } else if (article_type.equalsIgnoreCase("4")) {
                        ActivityUtils.dealAdItemClick(mContext, thisMap, article_type, column);

                    } else if (article_type.equalsIgnoreCase("6")) {
                        //是直播
                        ActivityUtils.dealLive(mContext, thisMap, column);

                    } else if (article_type.equals("7")) {
                        //投票
                        ActivityUtils.dealItemClick(mContext, thisMap, Integer.valueOf(SingleSpecialHorizotalList.this.thisMap.get("columnID")), column);
                    } else if (article_type.equals("8")) {
                        //广告
                        ActivityUtils.dealAdItemClick(mContext, thisMap, article_type, column);
                    }
                }
            });


            if (ReadStatusHelper.isRead(mContext, MapUtils.getInteger(thisMap, "fileID"))) {
                tv_news_item_title.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
            } else {
                tv_news_item_title.setTextColor(mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark
                        : R.color.new_list_text_color_nomal));
            }

            //设置布局
            if (recArticlesList.size() > 0) {
                // The remaining articles fill a horizontal row using adapter style 4. For example,
                // 5 articles give one header card and 4 row items; a single article leaves the row
                // hidden.
                SingleSpecialNewStyle2Adapter style2Adapter = new SingleSpecialNewStyle2Adapter(4, thisMap.get("recName"), Integer.valueOf(thisMap.get("columnID")), mContext, recArticlesList, column);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                league_reyclerview.setLayoutManager(linearLayoutManager);
                league_reyclerview.setAdapter(style2Adapter);
                league_reyclerview.setVisibility(VISIBLE);
            } else {
                league_reyclerview.setVisibility(GONE);
            }
        } else {
            // Hides both league sections when the list is empty.
            league_parent_layout.setVisibility(GONE);
            new_style2_parent_layout.setVisibility(GONE);
        }

    }

    /**
     * 显示并设置版权标签
     *
     * @param tvNewsItemCopyright
     */
    private void showAndSetCopyrightView(TextView tvNewsItemCopyright) {
        // Returns without changes if no context was set, as in the XML constructors.
        if (mContext == null) {
            return;
        }
        GradientDrawable bgCopyright = new GradientDrawable();
        // 0.5dp stroke with 3dp corners. Outside grey mode both the stroke and the text parse
        // themeColor, so it must be a valid colour string.
        bgCopyright.setStroke(DisplayUtil.dip2px(mContext, 0.5f),
                themeData.themeGray == 1 ? mContext.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        bgCopyright.setCornerRadius(DisplayUtil.dip2px(mContext, 3));
        tvNewsItemCopyright.setBackgroundDrawable(bgCopyright);
        tvNewsItemCopyright.setTextColor(themeData.themeGray == 1 ? mContext.getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor));
        tvNewsItemCopyright.setVisibility(VISIBLE);
    }

    /**
     * Vertical list layout for titleType 10. Every article, with none removed, goes to
     * OnlyNewsAdapter in a vertical LinearLayoutManager, and the other sections are hidden.
     */
    private void setNewStyleTongYeViews() {
        titleTypeLayout.setVisibility(GONE);
        new_style_parent_layout.setVisibility(GONE);
        newsItemSingleSpecialMore2.setVisibility(GONE);
        newsItemSingleSpecialMore.setVisibility(GONE);
        horizontal_scrollview.setVisibility(GONE);
        bottom_splite_line.setVisibility(VISIBLE);
        top_splite_line.setVisibility(VISIBLE);
        new_style3_recy_layout.setVisibility(GONE);
        league_parent_layout.setVisibility(GONE);
        new_style2_parent_layout.setVisibility(VISIBLE);
        // Zero horizontal padding on the parent and the recycler lets rows run edge to edge.
        new_style2_parent_layout.setPadding(DisplayUtil.dip2px(mContext, 0), 0, DisplayUtil.dip2px(mContext, 0), 0);
        new_style2_recyclerview.setPadding(0, 0, 0, 0);
        rl_news_item_single_special_more2_2.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? mContext.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        // Clearing the background removes any rounded drawable from the XML; only the header strip
        // gets a dark or white fill.
        new_style2_recyclerview.setBackground(null);
        news_style2_right_into.setText("查看更多");
        news_style2_right_into.setCompoundDrawables(null, null, null, null);


        // The adapter receives the same shared list object, recName and the block's columnID
        // parsed as an integer.
        OnlyNewsAdapter onlyNewsAdapter = new OnlyNewsAdapter(mContext, thisMap.get("recName"), Integer.valueOf(thisMap.get("columnID")), recArticlesList, column);
        onlyNewsAdapter.setHideReadCountFromServer(hideReadCountFromServer);
        onlyNewsAdapter.setHidePublishTimeFromServer(isShowPublishTime);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        new_style2_recyclerview.setLayoutManager(linearLayoutManager);
        new_style2_recyclerview.setAdapter(onlyNewsAdapter);
    }


    /**
     * Recycler layouts for titleType 7, 8 and 9, passed as 2, 3 and 4. Type 4 is flat, full width
     * and square-cornered. Types 2 and 3 are inset cards with rounded top and bottom and an arrow
     * on the entry link.
     */
    private void setNewStyle23Views(int type) {
        titleTypeLayout.setVisibility(GONE);
        league_parent_layout.setVisibility(GONE);
        new_style_parent_layout.setVisibility(GONE);
        newsItemSingleSpecialMore2.setVisibility(GONE);
        newsItemSingleSpecialMore.setVisibility(GONE);
        horizontal_scrollview.setVisibility(GONE);

        // The bottom divider shows with a 12dp top margin for type 4 or in dark mode, and is
        // hidden for light-mode types 2 and 3.
        if (type == 4 || ReaderApplication.getInstace().isDarkMode) {
            bottom_splite_line.setVisibility(VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LayoutParams) bottom_splite_line.getLayoutParams();
            layoutParams.topMargin = DisplayUtil.dip2px(mContext, 12);
            bottom_splite_line.setLayoutParams(layoutParams);
        } else {
            bottom_splite_line.setVisibility(GONE);
        }


        top_splite_line.setVisibility(GONE);
        new_style2_parent_layout.setVisibility(VISIBLE);
        // Parent padding is 13dp on the sides and 12dp top and bottom for types 2 and 3, and 0 all
        // round for type 4.
        new_style2_parent_layout.setPadding(type == 4 ? 0 : DisplayUtil.dip2px(mContext, 13), type == 4 ? 0 : DisplayUtil.dip2px(mContext, 12), type == 4 ? 0 : DisplayUtil.dip2px(mContext, 13), type == 4 ? 0 : DisplayUtil.dip2px(mContext, 12));
        // The recycler always has 13dp left padding. The 13dp right padding is dropped for type 4,
        // and 13dp bottom padding is added only for types 2 and 3.
        new_style2_recyclerview.setPadding(DisplayUtil.dip2px(mContext, 13), 0, type == 4 ? 0 : DisplayUtil.dip2px(mContext, 13), type == 2 || type == 3 ? DisplayUtil.dip2px(mContext, 13) : 0);
        // Type 4 gets flat fills. Types 2 and 3 get rounded top and bottom drawables, and mutate
        // on the bottom one keeps its state from being shared with other users of the same
        // resource.
        if (type == 4) {
            rl_news_item_single_special_more2_2.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? mContext.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
            new_style2_recyclerview.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? mContext.getResources().getColor(R.color.card_bg_color_dark) : Color.WHITE);
        } else {
            rl_news_item_single_special_more2_2.setBackground(mContext.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.white_top_radius_bg_dark : R.drawable.white_top_radius_bg));
            new_style2_recyclerview.setBackground(mContext.getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.white_bottom_radius_bg_dark : R.drawable.white_bottom_radius_bg).mutate());
        }

        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing unless
        // bounds are set, so the arrow is first given its intrinsic size.
        if (type == 2 || type == 3) {
            news_style2_right_into.setText("进入");
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.right_back_small);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            news_style2_right_into.setCompoundDrawables(null, null, drawable, null);
        } else {
            news_style2_right_into.setText("进入");
            news_style2_right_into.setCompoundDrawables(null, null, null, null);
        }

        // Type 3 splits the list. Up to five articles go into an icon row, and any beyond five go
        // into the horizontal list below.
        if (type == 3) {
            new_style3_recy_layout.setVisibility(View.VISIBLE);
            List<RecSubColumn.RecArticlesBean> tempList = new ArrayList<>();
            // The bound is min(size, 5). For example, 3 articles copy 3 and 8 articles copy the
            // first 5.
            for (int i = 0; i < (recArticlesList.size() > 5 ? 5 : recArticlesList.size()); i++) {
                tempList.add(recArticlesList.get(i));
            }
            SingleSpecialNewStyle3IconAdapter style2Adapter = new SingleSpecialNewStyle3IconAdapter(mContext, thisMap.get("recName"), Integer.valueOf(thisMap.get("columnID")), tempList, column);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            new_style3_recy_layout.setLayoutManager(linearLayoutManager);
            new_style3_recy_layout.setAdapter(style2Adapter);
            // With more than five, the first five are removed from the shared list so the second
            // adapter gets only the rest. For example, 8 articles give 5 icons and 3 row items.
            if (recArticlesList.size() > 5) {
                new_style2_recyclerview.setVisibility(View.VISIBLE);
                for (int i = 0; i < 5; i++) {
                    recArticlesList.remove(0);
                }
                SingleSpecialNewStyle2Adapter adapter2 = new SingleSpecialNewStyle2Adapter(type, thisMap.get("recName"), Integer.valueOf(thisMap.get("columnID")), mContext, recArticlesList, column);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
                linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                new_style2_recyclerview.setLayoutManager(linearLayoutManager2);
                new_style2_recyclerview.setAdapter(adapter2);
                new_style3_recy_layout.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);
            } else {

                // Five or fewer: the lower list is hidden, and the icon row itself takes a
                // rounded-bottom background.
                new_style2_recyclerview.setVisibility(View.GONE);

                // mutate gives this row its own copy before setStroke and setColor, so other views
                // using white_bottom_radius_bg keep its original look.
                GradientDrawable commonGd = (GradientDrawable) getResources().getDrawable(R.drawable.white_bottom_radius_bg).mutate();
                commonGd.setStroke(DisplayUtil.dip2px(mContext, 1), ReaderApplication.getInstace().isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);
                commonGd.setColor(ReaderApplication.getInstace().isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);
                new_style3_recy_layout.setBackground(commonGd);

            }
        } else {
            // Types 2 and 4 put the whole list in one horizontal row, and the adapter receives the
            // type to choose its item look.
            new_style3_recy_layout.setVisibility(View.GONE);
            new_style2_recyclerview.setVisibility(View.VISIBLE);
            new_style3_recy_layout.setBackgroundColor(ReaderApplication.getInstace().isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);
            SingleSpecialNewStyle2Adapter adapter2 = new SingleSpecialNewStyle2Adapter(type, thisMap.get("recName"), Integer.valueOf(thisMap.get("columnID")), mContext, recArticlesList, column);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
            linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
            new_style2_recyclerview.setLayoutManager(linearLayoutManager2);
            new_style2_recyclerview.setAdapter(adapter2);
        }

    }

    /**
     * Layout for titleType 2, 3 and 4. With subShowStyle 5 a paged banner is used; otherwise one
     * inflated item per article is added to the horizontal scroll content.
     */
    private void initNewTitleTypeStyle(View view, LinearLayout mSpecialContextLay) {
        titleTypeLayout.setVisibility(GONE);
        new_style_parent_layout.setVisibility(GONE);
        newsItemSingleSpecialMore2.setVisibility(GONE);
        newsItemSingleSpecialMore.setVisibility(VISIBLE);

        if ("5".equalsIgnoreCase(subShowStyle)) {
            //如果是5 说明是滚动的样式 使用轮播控件显示
            horizontal_scrollview.setInterceptSlide(true);
            // Two articles per page, rounded up. For example, 5 articles give 3 dots and 4 give 2.
            int dotCount = 0;
            if (recArticlesList.size() % 2 == 0) {
                dotCount = recArticlesList.size() / 2;
            } else {
                dotCount = recArticlesList.size() / 2 + 1;
            }
            // Passes "2" where initOldStyle passes "1". Banner taps arrive with the article itself
            // and go to clickItem with position -1.
            GlobalRecBannerView globalRecBannerView = new GlobalRecBannerView(SingleSpecialHorizotalList.this, "2", mContext, recArticlesList, 2, dotCount);
            globalRecBannerView.updateDataList(recArticlesList);
            mSpecialContextLay.addView(globalRecBannerView);
            globalRecBannerView.setOnItemClick(new GlobalRecBannerView.onItemClick() {
                @Override
                public void onItemClick(RecSubColumn.RecArticlesBean entity) {
                    clickItem(-1, entity);
                }
            });
        } else {
            horizontal_scrollview.setInterceptSlide(false);
            for (int i = 0; i < recArticlesList.size(); i++) {
                RecSubColumn.RecArticlesBean data = recArticlesList.get(i);
                View view1 = View.inflate(mContext, R.layout.news_list_special_col_item_new, null);
                mSpecialContextLay.addView(view1);
                ImageView special_col_item_iv = (ImageView) view1.findViewById(R.id.special_col_item_iv);
                TypefaceTextView special_col_item_bottom_tv = (TypefaceTextView) view1.findViewById(R.id.special_col_item_bottom_tv);
                LinearLayout itemLay = (LinearLayout) view1.findViewById(R.id.special_col_item_lay);
                ImageView center_icon = (ImageView) view1.findViewById(R.id.center_icon);
                LinearLayout plain_text_layout = (LinearLayout) view1.findViewById(R.id.plain_text_layout);
                TypefaceTextViewNoPadding special_col_item_plain_tv = (TypefaceTextViewNoPadding) view1.findViewById(R.id.special_col_item_plain_tv);
                TypefaceTextView special_col_item_plain_time = (TypefaceTextView) view1.findViewById(R.id.special_col_item_plain_time);
                TypefaceTextView special_col_item_plain_see = (TypefaceTextView) view1.findViewById(R.id.special_col_item_plain_see);
                // The last item gets an 8dp right margin so it does not touch the screen edge.
                if (i == recArticlesList.size() - 1) {
                    ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) itemLay.getLayoutParams();
                    params2.rightMargin = DisplayUtil.dip2px(mContext, 8);
                }

                setType234Views(recArticlesList.get(i), center_icon, special_col_item_iv, special_col_item_bottom_tv, special_col_item_plain_tv, special_col_item_plain_see, special_col_item_plain_time, plain_text_layout);

                if (ReaderApplication.getInstace().isDarkMode) {
                    plain_text_layout.setBackground(mContext.getResources().getDrawable(R.drawable.selector_border_bg_dark));
                }
                // With exactly two articles each item takes half of the screen width minus 31dp.
                // For example, a 1080px screen at density 3 gives (1080 - 93) * 0.5 = 493px.
                if (recArticlesList.size() == 2) {
                    int screenwidth = getResources().getDisplayMetrics().widthPixels;
                    int w = screenwidth - DisplayUtil.dip2px(mContext, 31);
                    int v = (int) (w * 0.5);
                    ViewGroup.LayoutParams params = itemLay.getLayoutParams();
                    params.width = v;
                    itemLay.setLayoutParams(params);
                }
                final int finalI = i;
                itemLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // textViewList is never filled in this layout, so clickItem skips the
                        // title recolour and only navigates.
                        clickItem(finalI, null);
                    }
                });
            }
        }


    }

    /**
     * Fills one titleType 2/3/4 item. Layout 3 is text-only, 2 is image plus title, and 4 is image
     * only. The centre icon is suppressed for text-only layout 3.
     */
    public void setType234Views(RecSubColumn.RecArticlesBean entity, ImageView center_icon, ImageView special_col_item_iv, TextView special_col_item_bottom_tv, TextView special_col_item_plain_tv, TextView special_col_item_plain_see, TextView special_col_item_plain_time, LinearLayout plain_text_layout) {
        // Outside layout 3, video without audio shows the play icon, any article with an audio
        // value shows the audio icon, and everything else hides the icon but keeps its space.
        if (!"3".equalsIgnoreCase(titleType) && 2 == entity.getArticleType() && StringUtils.isBlank(entity.音频文件)) {
            center_icon.setImageDrawable(getResources().getDrawable(R.drawable.video_play_start));
            center_icon.setVisibility(View.VISIBLE);
        } else if (!"3".equalsIgnoreCase(titleType) && !StringUtils.isBlank(entity.音频文件)) {
            center_icon.setImageDrawable(getResources().getDrawable(R.drawable.audio_new_icon));
            center_icon.setVisibility(View.VISIBLE);
        } else {
            center_icon.setVisibility(View.INVISIBLE);
        }


        special_col_item_bottom_tv.setText(entity.getTitle());
        special_col_item_plain_tv.setText(entity.getTitle());
        // Read count and publish time follow the constructor flags. The count suffix is the
        // participants one for live (type 6) and the reads one otherwise.
        special_col_item_plain_see.setVisibility(isShowReadCount ? VISIBLE : GONE);
        if (6 == entity.getArticleType()) {
            special_col_item_plain_see.setText(entity.getCountClick() + "人参与");
        } else {
            special_col_item_plain_see.setText(entity.getCountClick() + "阅读");
        }
        special_col_item_plain_time.setVisibility(isShowPublishTime ? VISIBLE : GONE);
        special_col_item_plain_time.setText(getDateStyleStr(entity.getPublishTime()));
        // Off WiFi a 16:9 placeholder is shown. On WiFi recommendedPic wins over pic1, and grey
        // mode filters the image view after the load starts.
        if (!themeData.isWiFi) {
            special_col_item_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_169));
        } else {
            Glide.with(mContext).
                    load(!StringUtils.isEmpty(entity.recommendedPic) ? entity.recommendedPic : entity.getPic1()).
                    diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                    placeholder(R.drawable.holder_big_169).
                    into(special_col_item_iv);

            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(special_col_item_iv);
            }
        }

        // titleType is non-null here because this method is reached only from
        // initNewTitleTypeStyle, which runs only for 2, 3 or 4.
        if (titleType.equalsIgnoreCase("2")) {
            special_col_item_iv.setVisibility(View.VISIBLE);
            special_col_item_bottom_tv.setVisibility(View.VISIBLE);
            plain_text_layout.setVisibility(View.GONE);
        } else if (titleType.equalsIgnoreCase("3")) {
            special_col_item_iv.setVisibility(View.GONE);
            special_col_item_bottom_tv.setVisibility(View.GONE);
            plain_text_layout.setVisibility(View.VISIBLE);
            if (ReaderApplication.getInstace().isDarkMode) {
                plain_text_layout.setBackground(mContext.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
            }
        } else if (titleType.equalsIgnoreCase("4")) {
            //只显示图片
            special_col_item_bottom_tv.setVisibility(View.GONE);
            plain_text_layout.setVisibility(View.GONE);
            special_col_item_iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fallback layout. It shows the header "more" row and the horizontal scroll view, then either
     * a banner for subShowStyle 5 or one card per article.
     */
    private void initOldStyle(View view, LinearLayout mSpecialContextLay) {
        titleTypeLayout.setVisibility(GONE);
        new_style_parent_layout.setVisibility(GONE);
        newsItemSingleSpecialMore2.setVisibility(GONE);
        horizontal_scrollview.setVisibility(VISIBLE);
        newsItemSingleSpecialMore.setVisibility(VISIBLE);
        // Same banner set-up as initNewTitleTypeStyle, with two articles per page and ceil(size /
        // 2) dots, but in banner mode "1".
        if ("5".equalsIgnoreCase(subShowStyle)) {
            //如果是5 说明是滚动的样式 使用轮播控件显示
            horizontal_scrollview.setInterceptSlide(true);
            int dotCount = 0;
            if (recArticlesList.size() % 2 == 0) {
                dotCount = recArticlesList.size() / 2;
            } else {
                dotCount = recArticlesList.size() / 2 + 1;
            }
            GlobalRecBannerView globalRecBannerView = new GlobalRecBannerView(SingleSpecialHorizotalList.this, "1", mContext, recArticlesList, 2, dotCount);
            globalRecBannerView.updateDataList(recArticlesList);
            mSpecialContextLay.addView(globalRecBannerView);
            globalRecBannerView.setOnItemClick(new GlobalRecBannerView.onItemClick() {
                @Override
                public void onItemClick(RecSubColumn.RecArticlesBean entity) {
                    clickItem(-1, entity);
                }
            });
        } else {
            horizontal_scrollview.setInterceptSlide(false);
            // Each card is inflated and added before its views are looked up and filled, so the
            // list index i stays the card's position.
            for (int i = 0; i < recArticlesList.size(); i++) {
                View view1 = View.inflate(mContext, R.layout.news_list_special_col_item, null);
                mSpecialContextLay.addView(view1);
                ImageView special_col_item_iv = (ImageView) view1.findViewById(R.id.special_col_item_iv);
                TextView special_col_item_name_tv = (TextView) view1.findViewById(R.id.special_col_item_name_title);
                TextView special_col_item_des_time = (TextView) view1.findViewById(R.id.special_col_item_des_time);
                TextView special_col_item_des_readnum = (TextView) view1.findViewById(R.id.special_col_item_des_readnum);
                LinearLayout itemLay = (LinearLayout) view1.findViewById(R.id.special_col_item_lay);
                LinearLayout itemHomeLay = (LinearLayout) view1.findViewById(R.id.special_col_item_home_lay);
                ImageView center_icon = (ImageView) view1.findViewById(R.id.center_icon);

                // Dark mode replaces the card background with the rounded dark selector.
                if (ReaderApplication.getInstace().isDarkMode) {
                    itemLay.setBackground(mContext.getResources().getDrawable(R.drawable.selector_news_bg_round_dark));
                }

                // Two cards share the width as in initNewTitleTypeStyle: (screen width - 31dp) / 2
                // each.
                if (recArticlesList.size() == 2) {
                    int screenwidth = getResources().getDisplayMetrics().widthPixels;
                    int w = screenwidth - DisplayUtil.dip2px(mContext, 31);
                    int v = (int) (w * 0.5);
                    ViewGroup.LayoutParams params = itemLay.getLayoutParams();
                    params.width = v;
                    itemLay.setLayoutParams(params);
                }
                final int finalI = i;
                itemLay.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clickItem(finalI, null);
                    }
                });
                // setPadding takes pixels, so the last card gets 30px of right padding whatever
                // the screen density; the others have none.
                if (i == (recArticlesList.size() - 1)) {
                    itemHomeLay.setPadding(0, 0, 30, 0);
                } else {
                    itemHomeLay.setPadding(0, 0, 0, 0);
                }
                // Added in loop order so textViewList.get(i) is the title of article i, which
                // clickItem relies on.
                textViewList.add(special_col_item_name_tv);
                setType1Views(recArticlesList.get(i), center_icon, special_col_item_name_tv, special_col_item_des_time, special_col_item_des_readnum, special_col_item_iv);

            }
        }
    }

    /**
     * Fills one old-style card: centre icon, title with read colour, publish time, read count and
     * image.
     */
    public void setType1Views(RecSubColumn.RecArticlesBean entity, ImageView center_icon, TextView special_col_item_name_tv, TextView special_col_item_des_time, TextView special_col_item_des_readnum, ImageView special_col_item_iv) {
        // Video without audio shows the play icon. Without audio and not type 22 the icon is
        // hidden but keeps its space. Type 22, or any article with an audio value, shows the audio
        // icon.
        if (2 == entity.getArticleType() && StringUtils.isBlank(entity.音频文件)) {
            center_icon.setImageDrawable(getResources().getDrawable(R.drawable.video_play_start));
            center_icon.setVisibility(View.VISIBLE);
        } else if (StringUtils.isBlank(entity.音频文件) && entity.getArticleType() != 22) {
            center_icon.setVisibility(View.INVISIBLE);
        } else {
            center_icon.setImageDrawable(getResources().getDrawable(R.drawable.audio_new_icon));
            center_icon.setVisibility(View.VISIBLE);
        }
        special_col_item_name_tv.setText(StringUtils.formatString(entity.getTitle(), mContext));
        // Read state here is keyed by the article's own fileID, unlike the league header card.
        if (ReadStatusHelper.isRead(mContext, entity.getFileID())) {
            special_col_item_name_tv.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
        } else {
            special_col_item_name_tv.setTextColor(mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark
                    : R.color.new_list_text_color_nomal));
        }

        String publishTime = entity.getPublishTime();
        int countClick = entity.getCountClick();
        Loger.d("zzz", "点击数：" + countClick);
        // Visibility follows the constructor flags. The text is set anyway, so it is ready if
        // shown.
        special_col_item_des_time.setVisibility(isShowPublishTime ? VISIBLE : GONE);
        special_col_item_des_time.setText(getDateStyleStr(publishTime));

        special_col_item_des_readnum.setVisibility(isShowReadCount ? VISIBLE : GONE);
        if (6 == entity.getArticleType()) {
            special_col_item_des_readnum.setText(countClick + "人参与");
        } else {
            special_col_item_des_readnum.setText(countClick + "阅读");
        }
        if (!themeData.isWiFi) {
            special_col_item_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_169));
        } else {
            Glide.with(mContext).
                    load(!StringUtils.isEmpty(entity.recommendedPic) ? entity.recommendedPic : entity.getPic1()).
                    diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                    placeholder(R.drawable.holder_big_169).
                    into(special_col_item_iv);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(special_col_item_iv);
            }
        }
    }

    /**
     * Classifies an article as not started "0", ongoing "1" or ended "2" from a start/end pair
     * chosen by type. It returns a map with livingStatus and, for "0" and "1", showTime. An
     * unknown type or a blank time gives an empty map.
     */
    private HashMap<String, String> getLivingStatus(RecSubColumn.RecArticlesBean data, String type) {
        HashMap<String, String> livingStatusMap = new HashMap<>();
        String livingStartData = "";
        String livingEndData = "";
        // "living", "active" and "vote" pick the live, activity or vote time fields. Any other
        // type keeps both strings empty, so the map stays empty.
        if ("living".equalsIgnoreCase(type)) {
            livingStartData = data.直播开始时间;
            livingEndData = data.直播结束时间;
        } else if ("active".equalsIgnoreCase(type)) {
            livingStartData = data.活动开始时间;
            livingEndData = data.活动结束时间;
        } else if ("vote".equalsIgnoreCase(type)) {
            livingStartData = data.投票开始时间;
            livingEndData = data.投票结束时间;
        }
        if (!StringUtils.isBlank(livingStartData) && !StringUtils.isBlank(livingEndData)) {
            String startTimeStr = livingStartData;
            String endTimeStr = livingEndData;
            // Times are compared at minute precision using "yyyy-MM-dd HH:mm". A time that fails
            // to parse leaves startTime or endTime null, and no status is set.
            Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.str2Date(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.str2Date(endTimeStr, "yyyy-MM-dd HH:mm");
            if (startTime != null && endTime != null) {
                String livingStatus = "";
                String time = "";
                // For a normal window, with start 10:00 and end 12:00: at 09:30 the status is "0"
                // with time to start, at 11:00 it is "1" with time to end, and at 12:30 it is "2".
                if (endTime.after(startTime)) {
                    if (currentTime.before(startTime)) {
                        // 直播未开始
                        livingStatus = "0";
                        time = DateUtils.compressDataTime(null, currentTime, startTime);
                        livingStatusMap.put("livingStatus", livingStatus);
                        livingStatusMap.put("showTime", time);

                    } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        // 直播中
                        livingStatus = "1";
                        time = DateUtils.compressDataTime(null, currentTime, endTime);
                        livingStatusMap.put("livingStatus", livingStatus);
                        livingStatusMap.put("showTime", time);

                    } else if (currentTime.after(endTime)) {
                        // 直播已结束
                        livingStatus = "2";
                        time = DateUtils.compressDataTime(null, currentTime, endTime);
                        livingStatusMap.put("livingStatus", livingStatus);
                    } else {
                        livingStatus = "";
                        livingStatusMap.put("livingStatus", livingStatus);
                    }
                } else if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                    livingStatus = "2";
                    time = DateUtils.compressDataTime(null, currentTime, endTime);
                    livingStatusMap.put("livingStatus", livingStatus);
                }
            }
        }
        return livingStatusMap;
    }


    /**
     * Styles a status pill and its time line from getLivingStatus's map. type is 6 for live, 7 for
     * vote and 0 for activity, as the callers pass it; it only picks the pill's wording.
     */
    private void setLivingTag(HashMap<String, String> livingStatusMap, TypefaceTextView tv, TypefaceTextView tv_time, int type) {
        //直播标签
        if (!StringUtils.isBlank(livingStatusMap.get("livingStatus"))) {
            tv.setVisibility(View.VISIBLE);
            // Default text and look, replaced by each status branch below.
            tv.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            tv.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
            tv.setTextColor(mContext.getResources().getColor(R.color.white));
            int livingStatus = -1;
            // A non-numeric status leaves -1 and falls to the generic branch.
            if (!StringUtils.isBlank(livingStatusMap.get("livingStatus"))) {
                try {
                    livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                } catch (Exception e) {

                }
            }
            // Not started: the pill shows the waiting wording and the time line shows the
            // countdown to start. Grey mode uses the commonGd outline with grey text instead of
            // the coloured drawable.
            if (livingStatus == 0) {
                if (type == 6) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_prepare));
                } else if (type == 0) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                } else if (type == 7) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_wait_start));
                }
                if (themeData.themeGray == 1) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                    tv.setBackgroundDrawable(commonGd);
                } else {
                    tv.setBackgroundResource(R.drawable.news_item_type_pre_start);
                }
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));

            } else if (1 == livingStatus) {
                if (type == 6) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_going));
                } else if (type == 0) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                } else if (type == 7) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_starting));
                }
                if (themeData.themeGray == 1) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                    tv.setBackgroundDrawable(commonGd);
                } else {
                    tv.setBackgroundResource(R.drawable.news_item_type_starting);
                }

                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_end));
            } else if (2 == livingStatus) {
                if (type == 6) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.live_gone));
                } else if (type == 0) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_active_back));
                } else if (type == 7) {
                    tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_vote_back));
                }
                if (themeData.themeGray == 1) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                    tv.setBackgroundDrawable(commonGd);
                } else {
                    tv.setBackgroundResource(R.drawable.news_item_type_ending);
                }
                tv_time.setVisibility(View.GONE);
            } else {
                tv.setText(ReaderApplication.getInstace().getResources().getString(R.string.special_living));
                if (themeData.themeGray == 1) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                    tv.setBackgroundDrawable(commonGd);
                } else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
                }
            }
            // News list style 2 replaces whatever the branch chose with a dialogColor outline
            // pill, dialogColor text and 5dp/1.5dp padding.
            if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
                tv.setBackgroundDrawable(DrawableUtils.getRoundRectDrawable(30, 0, dialogColor, 1));
                tv.setTextColor(dialogColor);
                tv.setPadding(DisplayUtil.dip2px(mContext, 5), DisplayUtil.dip2px(mContext, 1.5f), DisplayUtil.dip2px(mContext, 5), DisplayUtil.dip2px(mContext, 1.5f));
            }
        }
    }

    /**
     * Four-card layout for titleType 5 and 6. Card 1 is a large image with a status tag, cards 2
     * and 3 are text cards side by side, and card 4 is a row with a side image. It reads indexes 0
     * to 2 unconditionally and index 3 only when present; initView guarantees at least three
     * articles.
     */
    private void setTitleType5Views() {
        new_style2_parent_layout.setVisibility(GONE);
        titleTypeLayout.setVisibility(VISIBLE);
        new_style_parent_layout.setVisibility(VISIBLE);
        newsItemSingleSpecialMore.setVisibility(GONE);
        horizontal_scrollview.setVisibility(GONE);
        bottom_splite_line.setVisibility(GONE);
        // Dark mode swaps the header and card 4 backgrounds, shows the bottom divider and darkens
        // the container. Light mode only sets a light grey container.
        if (ReaderApplication.getInstace().isDarkMode) {
            newsItemSingleSpecialMore2.setBackground(mContext.getResources().getDrawable(R.drawable.white_top_radius_bg_dark));
            story_type4_click.setBackground(mContext.getResources().getDrawable(R.drawable.selector_news_bottom_radius_bg_dark));
            bottom_splite_line.setVisibility(VISIBLE);
            new_style_parent_layout.setBackgroundColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
        } else {
            new_style_parent_layout.setBackgroundColor(mContext.getResources().getColor(R.color.gray_ededed));
        }
        // The extra "more" link shows only for titleType 6 with subShowMoreType "1", and routes
        // through onClick like the header entry.
        if ("6".equalsIgnoreCase(titleType) && !StringUtils.isBlank(subShowMoreType) && "1".equalsIgnoreCase(subShowMoreType)) {
            news_sub_item_more_tv_new.setVisibility(View.VISIBLE);
            news_sub_item_more_tv_new.setOnClickListener(this);
        } else {
            news_sub_item_more_tv_new.setVisibility(View.GONE);
        }

        RecSubColumn.RecArticlesBean bean1 = recArticlesList.get(0);
        // Tag priority is a live article with both live times, then any vote window, then any
        // activity window. Only the first match sets the tag, and with none it keeps its XML
        // state.
        if (bean1.getArticleType() == 6 && !StringUtils.isBlank(bean1.直播开始时间) && !StringUtils.isBlank(bean1.直播结束时间)) {
            HashMap<String, String> livingStatusMap = getLivingStatus(bean1, "living");
            setLivingTag(livingStatusMap, story_tpye_1_living_tag, story_tpye_1_living_time, 6);
        } else if (!StringUtils.isBlank(bean1.投票开始时间) && !StringUtils.isBlank(bean1.投票结束时间)) {
            HashMap<String, String> livingStatusMap = getLivingStatus(bean1, "vote");
            setLivingTag(livingStatusMap, story_tpye_1_living_tag, story_tpye_1_living_time, 7);
        } else if (!StringUtils.isBlank(bean1.活动开始时间) && !StringUtils.isBlank(bean1.活动结束时间)) {
            HashMap<String, String> livingStatusMap = getLivingStatus(bean1, "active");
            setLivingTag(livingStatusMap, story_tpye_1_living_tag, story_tpye_1_living_time, 0);
        }
        // Off WiFi a 3:1 placeholder is shown. Otherwise recommendedPic wins over pic1 and the
        // image is centre-cropped.
        if (!themeData.isWiFi) {
            story_tpye_1_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_31));
        } else {
            Glide.with(mContext).
                    load(!StringUtils.isEmpty(bean1.recommendedPic) ? bean1.recommendedPic : bean1.getPic1()).
                    centerCrop().
                    diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                    placeholder(R.drawable.holder_31).
                    into(story_tpye_1_img);
        }
        story_tpye_1_tv.setText(StringUtils.formatString(bean1.getTitle(), mContext));
        story_tpye_1_time.setVisibility(isShowPublishTime ? VISIBLE : GONE);
        story_tpye_1_time.setText(getDateStyleStr(bean1.getPublishTime()));
        story_tpye_1_see.setVisibility(isShowReadCount ? VISIBLE : GONE);
        if (6 == bean1.getArticleType()) {
            story_tpye_1_see.setText(bean1.getCountClick() + "人参与");
        } else {
            story_tpye_1_see.setText(bean1.getCountClick() + "阅读");
        }
        // The type icon is tinted with themeColor, or greyed together with the image in grey mode.
        // The image itself is greyed only in grey mode.
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(story_tpye_1_img);
            ColorFilterUtils.setImageView2Gray(story_tpye_1_icon);
        } else {
            story_tpye_1_icon.setColorFilter(Color.parseColor(themeData.themeColor));
        }

        // Card 1 shows the video badge and play triangle only for type 2.
        if (bean1.getArticleType() == 2) {
            story_tpye_1_icon.setVisibility(View.VISIBLE);
            story_tpye_1_playicon.setVisibility(View.VISIBLE);
        } else {
            story_tpye_1_icon.setVisibility(View.GONE);
            story_tpye_1_playicon.setVisibility(View.GONE);
        }


        RecSubColumn.RecArticlesBean bean2 = recArticlesList.get(1);
        story_tpye_2_tv.setText(StringUtils.formatString(bean2.getTitle(), mContext));
        story_tpye_2_time.setVisibility(isShowPublishTime ? VISIBLE : GONE);
        story_tpye_2_time.setText(getDateStyleStr(bean2.getPublishTime()));
        story_tpye_2_see.setVisibility(isShowReadCount ? VISIBLE : GONE);
        if (6 == bean2.getArticleType()) {
            story_tpye_2_see.setText(bean2.getCountClick() + "人参与");
        } else {
            story_tpye_2_see.setText(bean2.getCountClick() + "阅读");
        }


        RecSubColumn.RecArticlesBean bean3 = recArticlesList.get(2);
        story_tpye_3_tv.setText(StringUtils.formatString(bean3.getTitle(), mContext));
        // Cards 2 and 3 sit side by side, so their titles are forced to the same line count before
        // the first draw. For example, if card 2 wraps to 2 lines and card 3 to 1, both get 2
        // lines and card 3, the shorter one, gets 2dp bottom padding. Equal counts change nothing.
        story_tpye_3_tv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                final int lineCount2 = story_tpye_2_tv.getLineCount();
                final int lineCount3 = story_tpye_3_tv.getLineCount();
                if (lineCount2 != lineCount3) {
                    if (lineCount2 > lineCount3) {
                        story_tpye_2_tv.setLines(lineCount2);
                        story_tpye_3_tv.setPadding(0, 0, 0, DisplayUtil.dip2px(mContext, 2));
                    } else {
                        story_tpye_2_tv.setLines(lineCount3);
                        story_tpye_3_tv.setPadding(0, 0, 0, DisplayUtil.dip2px(mContext, 0));
                    }
                    if (lineCount2 > lineCount3) {
                        story_tpye_3_tv.setLines(lineCount2);
                        story_tpye_2_tv.setPadding(0, 0, 0, DisplayUtil.dip2px(mContext, 0));
                    } else {
                        story_tpye_3_tv.setLines(lineCount3);
                        story_tpye_2_tv.setPadding(0, 0, 0, DisplayUtil.dip2px(mContext, 2));
                    }
                }
                // The listener removes itself so it runs once. Returning false cancels this frame
                // so the next one draws with the new line settings.
                story_tpye_3_tv.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });

        story_tpye_3_time.setVisibility(isShowPublishTime ? VISIBLE : GONE);
        story_tpye_3_time.setText(getDateStyleStr(bean3.getPublishTime()));
        story_tpye_3_see.setVisibility(isShowReadCount ? VISIBLE : GONE);
        if (6 == bean3.getArticleType()) {
            story_tpye_3_see.setText(bean3.getCountClick() + "人参与");
        } else {
            story_tpye_3_see.setText(bean3.getCountClick() + "阅读");
        }
        // titleType 6 with exactly three articles stops here. Everything below, including the
        // read-state colouring of all four titles, runs only when a fourth article exists.
        if (recArticlesList != null && recArticlesList.size() < 4) {
            return;
        }
        RecSubColumn.RecArticlesBean bean4 = recArticlesList.get(3);
        // Card 4 uses the same live, then vote, then activity order for its tag.
        if (bean4.getArticleType() == 6 && !StringUtils.isBlank(bean4.直播开始时间) && !StringUtils.isBlank(bean4.直播结束时间)) {
            HashMap<String, String> livingStatusMap = getLivingStatus(bean4, "living");
            setLivingTag(livingStatusMap, story_tpye_4_living_tag, story_tpye_4_living_time, 6);
        } else if (!StringUtils.isBlank(bean4.投票开始时间) && !StringUtils.isBlank(bean4.投票结束时间)) {
            HashMap<String, String> livingStatusMap = getLivingStatus(bean4, "vote");
            setLivingTag(livingStatusMap, story_tpye_4_living_tag, story_tpye_4_living_time, 7);
        } else if (!StringUtils.isBlank(bean4.活动开始时间) && !StringUtils.isBlank(bean4.活动结束时间)) {
            HashMap<String, String> livingStatusMap = getLivingStatus(bean4, "active");
            setLivingTag(livingStatusMap, story_tpye_4_living_tag, story_tpye_4_living_time, 0);
        }
        story_tpye_4_tv.setText(StringUtils.formatString(bean4.getTitle(), mContext));
        story_tpye_4_time.setVisibility(isShowPublishTime ? VISIBLE : GONE);
        story_tpye_4_time.setText(getDateStyleStr(bean4.getPublishTime()));

        // When the status tag is ellipsized, the publish time is hidden to leave room. It shows
        // again only if the tag fits and isShowPublishTime is true.
        story_tpye_4_living_tag.setOnEllipsisListener(new EllipsisTextView.OnEllipsisListener() {
            @Override
            public void onEllipsis(boolean isEllipsis, int ellipsisCount) {
                story_tpye_4_time.setVisibility(!isEllipsis && isShowPublishTime ? VISIBLE : GONE);
            }
        });
        story_tpye_4_see.setVisibility(isShowReadCount ? VISIBLE : GONE);
        if (6 == bean4.getArticleType()) {
            story_tpye_4_see.setText(bean4.getCountClick() + "人参与");
        } else {
            story_tpye_4_see.setText(bean4.getCountClick() + "阅读");
        }
        // Only the image on the active side is loaded, left when newListImageIsLeft and right
        // otherwise, with a 4:3 placeholder.
        if (!themeData.isWiFi) {
            if (newListImageIsLeft) {
                story_tpye_4_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            } else {
                story_tpye_4_img_right.setImageDrawable(getResources().getDrawable(R.drawable.holder_43));
            }
        } else {
            Glide.with(mContext).
                    load(!StringUtils.isEmpty(bean4.recommendedPic) ? bean4.recommendedPic : bean4.getPic1()).
                    diskCacheStrategy(DiskCacheStrategy.RESOURCE).
                    placeholder(R.drawable.holder_43).
                    into(newListImageIsLeft ? story_tpye_4_img : story_tpye_4_img_right);
        }

        // With no pic1 and no recommendedPic, the active side's frame is hidden so the text takes
        // the full row.
        if (StringUtils.isBlank(bean4.getPic1()) && StringUtils.isBlank(bean4.recommendedPic)) {
            if (newListImageIsLeft) {
                ratio2_layout.setVisibility(View.GONE);
            } else {
                ratio2_layout_right.setVisibility(View.GONE);
            }
        } else {
            if (newListImageIsLeft) {
                ratio2_layout.setVisibility(View.VISIBLE);
            } else {
                ratio2_layout_right.setVisibility(View.VISIBLE);
            }
        }


        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(newListImageIsLeft ? story_tpye_4_img : story_tpye_4_img_right);
            ColorFilterUtils.setImageView2Gray(story_tpye_4_icon);
        } else {
            story_tpye_4_icon.setColorFilter(Color.parseColor(themeData.themeColor));
        }

        // Video (type 2) shows the badge and the play triangle on the active side.
        if (bean4.getArticleType() == 2) {
            story_tpye_4_icon.setVisibility(View.VISIBLE);
            if (newListImageIsLeft) {
                story_tpye_4_playicon.setVisibility(View.VISIBLE);
            } else {
                story_tpye_4_playicon_right.setVisibility(View.VISIBLE);
            }
        } else {
            story_tpye_4_icon.setVisibility(View.GONE);
            if (newListImageIsLeft) {
                story_tpye_4_playicon.setVisibility(View.GONE);
            } else {
                story_tpye_4_playicon_right.setVisibility(View.GONE);
            }
        }

        // Each title is greyed when its own fileID is marked read, and otherwise uses the normal
        // colour for the current mode.
        if (ReadStatusHelper.isRead(mContext, bean1.getFileID())) {
            story_tpye_1_tv.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
        } else {
            story_tpye_1_tv.setTextColor(mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark
                    : R.color.new_list_text_color_nomal));
        }

        if (ReadStatusHelper.isRead(mContext, bean2.getFileID())) {
            story_tpye_2_tv.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
        } else {
            story_tpye_2_tv.setTextColor(mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark
                    : R.color.new_list_text_color_nomal));
        }

        if (ReadStatusHelper.isRead(mContext, bean3.getFileID())) {
            story_tpye_3_tv.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
        } else {
            story_tpye_3_tv.setTextColor(mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark
                    : R.color.new_list_text_color_nomal));
        }

        if (ReadStatusHelper.isRead(mContext, bean4.getFileID())) {
            story_tpye_4_tv.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
        } else {
            story_tpye_4_tv.setTextColor(mContext.getResources().getColor(!ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal :
                    R.color.new_list_text_color_nomal_dark));
        }
    }

    /**
     * This view's width minus its horizontal padding. It is 0 or negative before the first layout
     * pass.
     */
    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * Compares the measured text width of card 4's live time with the available width. Before
     * layout the available width is 0 or less, so any non-empty text counts as overflowing.
     */
    private boolean isOverFlowed() {
        Paint paint = story_tpye_4_living_time.getPaint();
        float width = paint.measureText(story_tpye_4_living_time.getText().toString());
        return width > getAvailableWidth();
    }

    /**
     * Resolves the article either from entityJ (banner taps) or from recArticlesList at position
     * (cards and old-style items). It records an analytics event and starts the activity for its
     * article type. position must be a valid index when entityJ is null.
     */
    private void clickItem(int position, RecSubColumn.RecArticlesBean entityJ) {
        RecSubColumn.RecArticlesBean entity;
        if (entityJ != null) {
            entity = entityJ;
        } else {
            // Greys the tapped old-style title as read. In dark mode the normal dark colour is
            // used instead, since dark_gray would not read as dimmed.
            if (textViewList.size() > 0 && textViewList.get(position) != null) {
                textViewList.get(position).setTextColor(mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark
                        : R.color.dark_gray));
            }
            entity = recArticlesList.get(position);
        }
        // column must be non-null here, because its id and name are read for the analytics event.
        GetuiGsDataAnalysis.getInstance().articleClickEvent("" + entity.getColumnID(), "" + column.getColumnId(), column.getColumnName(), entity.getTitle());
        int articleType = entity.getArticleType();
        // Live article: builds a SeeLiving from the file and link ids and opens the live detail
        // screen.
        if (articleType == 6) {
            // 直播
            SeeLiving seeLiving = new SeeLiving();
            seeLiving.fileId = String.valueOf(entity.getFileID());
            seeLiving.linkID = String.valueOf(entity.getLinkID());
            seeLiving.title = entity.getTitle();
            // The fast double-click guard comes after the SeeLiving is built but before anything
            // is started, so a second quick tap does nothing.
            if (ViewUtil.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent(mContext, LivingListItemDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("seeLiving", seeLiving);
            bundle.putInt("column_id", entity.getColumnID());
            // The live times come from the constructor's block-level values, not from the tapped
            // article.
            bundle.putSerializable("liveStartTime", livingKeyStartData);
            bundle.putSerializable("liveEndTime", livingKeyEndData);
            bundle.putSerializable("liveJoinCount", entity.getCountClick());
            bundle.putString("share_pic", entity.getSharePic());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            // When forced tracking is enabled, a page-click event with the news id is sent. The
            // presenter is created on first use and then reused; the same pattern repeats in the
            // branches below.
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (forcePointPresenter == null) {
                    forcePointPresenter = new ForcePointPresenterImpl();
                }
                forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" + seeLiving.fileId + "\",\"category_column_source\":\"直播\",\"section_source\":\"新闻图文列表栏\"}");
            }
        } else if (articleType == 20) {
            //点击活动文章
            Intent intent = new Intent(mContext, ActivitesDetailsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("activites_sharePic", entity.sharePic);
            int fileID = entity.fileID;
            int linkID = entity.linkID;
            // An activity article opens with its linkID when non-zero, otherwise its fileID. For
            // example, linkID 0 and fileID 123 give "123", while article_fileid always carries the
            // fileID.
            bundle.putString("activites_fileid", (linkID != 0 ? linkID : fileID) + "");
            bundle.putString("article_fileid", fileID + "");
            bundle.putString("activites_ismine", "0");
            bundle.putString("activites_columnName", entity.title);
            bundle.putInt("activites_activeListType", 0);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        } else if (articleType == 1) {
            //点击的是图片
            if (ViewUtil.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Column", column);
            bundle.putInt("news_id", entity.getFileID());
            bundle.putString("news_title", entity.getTitle());
            bundle.putString("news_abstract", entity.getAbstractX());
            bundle.putInt("countComment", entity.getCountDiscuss());
            bundle.putInt("countPraise", entity.getCountPraise());
            bundle.putInt("discussClosed", entity.getDiscussClosed());
            bundle.putInt("column_id", entity.getColumnID());
            bundle.putString("share_pic", entity.getSharePic());
            intent.putExtras(bundle);
            intent.setClass(mContext, ImageViewActivity.class);
            mContext.startActivity(intent);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (forcePointPresenter == null) {
                    forcePointPresenter = new ForcePointPresenterImpl();
                }
                forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" + entity.getFileID() + "\",\"category_column_source\":\"组图\",\"section_source\":\"新闻图文列表栏\"}");
            }
        } else if (articleType == 2 && ReaderApplication.getInstace().configBean.DetailsSetting.isUseNewOriginalVideDetails) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("countPraise", entity.getCountPraise());
            bundle.putInt("countComment", entity.getCountDiscuss());
            Loger.e("dealItemClick", entity.getCountDiscuss() + "");
            bundle.putInt("news_id", entity.getFileID());
            bundle.putString("news_title", entity.getTitle());
            bundle.putString("news_abstract", entity.getAbstractX());
            bundle.putSerializable("Column", column);

            String imageUrl = entity.getPic1();
            String sharePic = entity.getSharePic();
            bundle.putString("leftImageUrl", imageUrl);
            bundle.putString("share_pic", sharePic);
            bundle.putString("column_url", entity.getContentUrl());
            bundle.putInt("discussClosed", entity.getDiscussClosed());
            bundle.putInt("column_id", entity.getColumnID());
            bundle.putString("article_type", String.valueOf(2));
            // Passed as the string "true" or "false", not as a boolean extra.
            bundle.putString("isShowReadCount", isShowReadCount + "");
            intent.putExtras(bundle);
            intent.setClass(mContext, VideoDetailsActivity.class);
            mContext.startActivity(intent);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (forcePointPresenter == null) {
                    forcePointPresenter = new ForcePointPresenterImpl();
                }
                forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" + entity.getFileID() + "\",\"category_column_source\":\"视频\",\"section_source\":\"新闻图文列表栏\"}");
            }
        } else if (articleType == 3) {
            if (ViewUtil.isFastDoubleClick()) {
                return;
            }
            //是专题
            Intent intent = new Intent(mContext, NewsSpecialActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Column", column);
            bundle.putString("specialTitle", entity.getTitle());
            bundle.putString("abstract", entity.getAbstractX());
            bundle.putString("linkID", entity.getLinkID() + "");
            bundle.putString("fileID", entity.getFileID() + "");
            bundle.putInt("column_id", entity.getColumnID());
            bundle.putString("titleImageUrl", entity.getPic1());
            bundle.putString("share_pic", entity.getSharePic());
            intent.putExtras(bundle);
            mContext.startActivity(intent);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (forcePointPresenter == null) {
                    forcePointPresenter = new ForcePointPresenterImpl();
                }
                forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" + entity.getFileID() + "\",\"category_column_source\":\"专题\",\"section_source\":\"新闻图文列表栏\"}");
            }
        } else if (articleType == 7) {
            //投票
            if (ViewUtil.isFastDoubleClick()) {
                return;
            }
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Column", column);
            bundle.putInt("countPraise", entity.getCountPraise());
            bundle.putInt("countComment", entity.getCountDiscuss());
            Loger.e("dealItemClick", entity.getCountDiscuss() + "");
            bundle.putInt("news_id", entity.getFileID());
            bundle.putString("news_title", entity.getTitle());
            bundle.putString("news_abstract", entity.getAbstractX());
            String imageUrl = entity.getPic1();
            String sharePic = entity.getSharePic();

            // A missing image (null, "null" or empty) falls back to the block map's imgUrl.
            if ((imageUrl == null || "null".equalsIgnoreCase(imageUrl) || "".equalsIgnoreCase(imageUrl))) {
                imageUrl = MapUtils.getString(thisMap, "imgUrl");
            }
            bundle.putString("leftImageUrl", imageUrl);
            bundle.putString("share_pic", sharePic);
            bundle.putString("column_url", entity.getContentUrl());
            bundle.putInt("discussClosed", entity.getDiscussClosed());
            bundle.putInt("column_id", entity.getColumnID());

            bundle.putString("article_version", entity.getVersion() + "");
            bundle.putString("article_audiourl", MapUtils.getString(thisMap, "音频文件"));
            // activeStartTime is the key looked up in the block map. A non-empty, non-"null" value
            // there marks the detail screen as an activity with isactive 1.
            String startTime = MapUtils.getString(thisMap, activeStartTime);

            if (startTime != null && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {
                bundle.putInt("isactive", 1);
            }

            intent.putExtras(bundle);
            intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);

            mContext.startActivity(intent);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (forcePointPresenter == null) {
                    forcePointPresenter = new ForcePointPresenterImpl();
                }
                forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" + entity.getFileID() + "\",\"category_column_source\":\"图文\",\"section_source\":\"新闻图文列表栏\"}");
            }


        } else if (articleType == 22) {
            Intent tuiIntent = new Intent(mContext, AudioDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLinkInto", true);
            HashMap<String, String> thisMap = MapUtils.object2HashMap(entity);
            if (thisMap.containsKey("originColumnID")) {
                bundle.putString("columnID", "" + thisMap.get("originColumnID"));
            } else {
                bundle.putString("columnID", "" + thisMap.get("columnID"));
            }
            // parseInt throws NumberFormatException if the article's fileID is absent or not
            // numeric.
            bundle.putInt("playingID", Integer.parseInt(thisMap.get("fileID")));
            bundle.putBoolean("showLoading", true);//是否显示loading动画
            tuiIntent.putExtras(bundle);
            mContext.startActivity(tuiIntent);
        } else if (articleType == 4) {
            //链接
            if (ViewUtil.isFastDoubleClick()) {
                return;
            }

            Intent intent2 = new Intent();
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("Column", column);
            Loger.d("zzz", "dfjdakf:" + entity.getTitle());
            bundle2.putString("news_title", entity.getTitle());
            bundle2.putString("news_abstract", entity.getAbstractX());
            bundle2.putString("article_type", "" + articleType);
            bundle2.putInt("countPraise", entity.getCountPraise());
            bundle2.putInt("countComment", entity.getCountDiscuss());
            // Inside this branch articleType is always 4, so the news id and link URL go into the
            // bundle together with a link-category tracking event.
            if (4 == articleType) {

                bundle2.putInt("news_id", entity.getFileID());
                bundle2.putString("newsLink", entity.getContentUrl());
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (forcePointPresenter == null) {
                        forcePointPresenter = new ForcePointPresenterImpl();
                    }
                    forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" + entity.getFileID() + "\",\"category_column_source\":\"链接\",\"section_source\":\"新闻图文列表栏\"}");
                }
            } else {
                bundle2.putInt("news_id", MapUtils.getInteger(thisMap, "advID"));
                if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                    if (forcePointPresenter == null) {
                        forcePointPresenter = new ForcePointPresenterImpl();
                    }
                    forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" + entity.getFileID() + "\",\"category_column_source\":\"广告\",\"section_source\":\"新闻图文列表栏\"}");
                }
            }

            String imageUrl = entity.getPic1();
            String sharePic = entity.getSharePic();

            if ((imageUrl == null || "null".equalsIgnoreCase(imageUrl) || "".equalsIgnoreCase(imageUrl))) {
                imageUrl = MapUtils.getString(thisMap, "imgUrl");
            }
            bundle2.putString("leftImageUrl", imageUrl);
            bundle2.putString("share_pic", sharePic);
            bundle2.putInt("discussClosed", entity.getDiscussClosed());
            // column_id is added only when the block map has a columnID key, but the value comes
            // from the article.
            if (thisMap.containsKey("columnID")) {
                bundle2.putInt("column_id", entity.getColumnID());
            }
            intent2.putExtras(bundle2);
            String url = entity.getContentUrl();
            // URLs accepted by isMaiLeJiFenUrl are handed to its overload with a callback. onStart
            // stores the URL as pending and, when the user is not logged in, sets the login-load
            // flag so the URL can be opened after login.
            if (StringUtils.isMaiLeJiFenUrl(url)) {
                final String finalUrl = url;
                StringUtils.isMaiLeJiFenUrl(url, mContext, true, new CallBackListener<String>() {
                    @Override
                    public void onStart() {
                        if (!ReaderApplication.getInstace().isLogins) {
                            ReaderApplication.getInstace().fromMaileJiFenLoginLoad = true;
                        }
                        ReaderApplication.getInstace().preparLoadMaileJifenUrl = finalUrl;
                    }

                    @Override
                    public void onSuccess(String url) {

                    }

                    @Override
                    public void onFail(String msg) {

                    }
                });

            } else {

                // URLs accepted by isXiaoETongUrl are not opened by this method; it only makes
                // that call with the context and true.
                if (StringUtils.isXiaoETongUrl(url, mContext, true)) {
                    //小鹅通链接不在此处打开

                } else {
                    // A URL containing the checked substring opens CreditActivity. The user's uid
                    // is appended first when an account exists.
                    if ((url != null && url.toLowerCase() != null && url.contains("duiba"))) {
                        //如果是兑吧活动
                        Account account = ReaderApplication.getInstace().getAccountInfo();
                        if (account != null) {
                            String uid = String.valueOf(account.getUid());
                            // The uid is added with '&', so the URL is expected to carry a query
                            // already. For example, "...?a=1" becomes "...?a=1&uid=42".
                            url = url + "&uid=" + uid;
                        }
                        intent2.putExtra("url", url);//兑吧链接
                        Loger.e("duiba url", "" + url);
                        intent2.setClass(mContext, CreditActivity.class);
                        mContext.startActivity(intent2);
                    } else {
                        // Any other non-empty URL opens the link detail screen.
                        if (url != null && !url.equals("")) {
                            intent2.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                            mContext.startActivity(intent2);
                        } else {
                            ToastUtils.show("暂无信息");
                        }
                    }
                }
            }


        } else {

            // Every remaining type, including plain articles (0) and type 2 when the new video
            // screen is off, opens the generic news detail with the counts, image, share picture
            // and content URL.
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Column", column);

            bundle.putInt("countPraise", entity.getCountPraise());
            bundle.putInt("countComment", entity.getCountDiscuss());
            Loger.e("dealItemClick", entity.getCountDiscuss() + "");
            bundle.putInt("news_id", entity.getFileID());
            bundle.putString("news_title", entity.getTitle());
            bundle.putString("news_abstract", entity.getAbstractX());
            String imageUrl = entity.getPic1();
            String sharePic = entity.getSharePic();

            bundle.putString("leftImageUrl", imageUrl);
            bundle.putString("share_pic", sharePic);
            bundle.putString("column_url", entity.getContentUrl());
            bundle.putInt("discussClosed", entity.getDiscussClosed());
            bundle.putInt("column_id", entity.getColumnID());
            intent.putExtras(bundle);
            intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
            mContext.startActivity(intent);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                if (forcePointPresenter == null) {
                    forcePointPresenter = new ForcePointPresenterImpl();
                }
                forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" + entity.getFileID() + "\",\"category_column_source\":\"图文\",\"section_source\":\"新闻图文列表栏\"}");
            }
        }
    }

    /**
     * Created on the first tracked click and reused for every later click on this view.
     */
    ForcePointPresenterImpl forcePointPresenter;

    /**
     * Fills the header titles and wires the "more" rows. It must run after initView, because it
     * reads titleType and the marquee view set there.
     */
    private void initData() {
        // Both header variants get the same name, or "" when it is blank.
        itemSpecialTitleTv.setText(StringUtils.isBlank(recName) ? "" : recName);
        itemSpecialTitleTv2.setText(!StringUtils.isBlank(recName) ? recName : "");

        if (ReaderApplication.getInstace().configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            //单独的子标题 titleType为8且名称较长时滚动显示
            if (!StringUtils.isBlank(titleType) && "8".equalsIgnoreCase(titleType) && recName.length() > 5) {
                item_special_title_tv2_2_marquee.setVisibility(VISIBLE);
                item_special_title_tv2_2.setVisibility(GONE);
                item_special_title_tv2_2_marquee.setText(!StringUtils.isBlank(recName) ? recName : "");
                item_special_title_tv2_2_marquee.setTextColor(Color.parseColor("#333333"));
                item_special_title_tv2_2_marquee.setScrollType(3);
                item_special_title_tv2_2_marquee.setSpeedType(4);
            } else {
                item_special_title_tv2_2.setText(!StringUtils.isBlank(recName) ? recName : "");
                item_special_title_tv2_2.setVisibility(VISIBLE);
                item_special_title_tv2_2_marquee.setVisibility(GONE);
            }
        } else {
            item_special_title_tv2_2.setText(!StringUtils.isBlank(recName) ? recName : "");
        }
        // recType must be non-null. "5" hides both "more" labels and attaches no listeners to the
        // rows.
        if (recType.equals("5")) {
            newsSubItemMoreTv.setVisibility(View.GONE);
            newsSubItemMoreTv2.setVisibility(View.GONE);
        } else {
            newsSubItemMoreTv.setVisibility(View.VISIBLE);
            newsSubItemMoreTv2.setVisibility(View.VISIBLE);
            // Opens NewsSpecialActivity for the first sub-column. An empty recSubList still starts
            // the activity, but with an empty bundle.
            newsItemSingleSpecialMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, NewsSpecialActivity.class);
                    Bundle bundle = new Bundle();

                    if (recSubList.size() > 0) {
                        GetuiGsDataAnalysis.getInstance().articleClickEvent("" + recSubList.get(0).getColumnID(), "" + column.getColumnId(), column.getColumnName(), recSubList.get(0).getColumnName());
                        bundle.putString("fileID", "" + recSubList.get(0).getFileID());
                        bundle.putString("specialTitle", recSubList.get(0).getColumnName());
                        bundle.putString("linkID", "" + recSubList.get(0).getColumnID());
                        bundle.putString("titleImageUrl", recSubList.get(0).getImgUrl());
                    }
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            // Same navigation for the second header variant, without the analytics event.
            newsItemSingleSpecialMore2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    Intent intent = new Intent(mContext, NewsSpecialActivity.class);
                    Bundle bundle = new Bundle();
                    if (recSubList.size() > 0) {
                        bundle.putString("fileID", "" + recSubList.get(0).getFileID());
                        bundle.putString("specialTitle", recSubList.get(0).getColumnName());
                        bundle.putString("linkID", "" + recSubList.get(0).getColumnID());
                        bundle.putString("titleImageUrl", recSubList.get(0).getImgUrl());
                    }
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                }
            });
        }
        // Article type 24 in the block map hides only the first "more" label. The second stays
        // visible and both rows keep their listeners.
        if (thisMap != null) {
            String articleType = thisMap.get("articleType");
            if ("24".equals(articleType)) {
                newsSubItemMoreTv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 根据时间格式获取时间字符串
     *
     * @param time
     * @return
     */
    private String getDateStyleStr(String time) {
        /*统一配置项：发布时间格式*/
        String timeStr = time;
        // Formats a publish time for display. Null or empty input is returned unchanged. With the
        // unified-format option on, the configured pattern is applied; otherwise the time is
        // turned into relative text.
        boolean isUnifyPublishTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
        String unifyPatternFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
        if (timeStr != null && !timeStr.equals("")) {
            if (isUnifyPublishTimeFormat) {
                // Strings with a "T" and a trailing "Z", as in "yyyy-MM-ddTHH:mm:ssZ", go through
                // getFormatTime; every other form goes through getFormatTime3.
                if (timeStr.contains("T") && timeStr.endsWith("Z")) {
                    timeStr = DateUtils.getFormatTime(timeStr, unifyPatternFormat);
                } else {
                    timeStr = DateUtils.getFormatTime3(timeStr, unifyPatternFormat);
                }
            } else {
                timeStr = DateUtils.transRelativeTime(timeStr);//'昨天' ,1小时前'这种
            }
        }
        return timeStr;
    }


    @Override
    public void onClick(View view) {
        // Shared handler for the more entries and the four story cards in setTitleType5Views.
        // Cards 1 to 4 map to list positions 0 to 3.
        switch (view.getId()) {
            case R.id.news_style2_right_into:
            case R.id.news_sub_item_more_tv_new:
                //更多入口
                if (!StringUtils.isBlank(subShowMoreCid)) {
                    // Posts an event to move to the level-one column with this id and name. A
                    // blank id does nothing, and a non-numeric one makes Integer.valueOf throw.
                    EventBus.getDefault().post(new MessageEvent.IntoLevelOneColumnMessageEvent(Integer.valueOf(subShowMoreCid), subShowMoreCidName));
                }

                break;
            case R.id.story_type1_click:
                clickItem(0, null);
                break;

            case R.id.story_type2_click:
                clickItem(1, null);
                break;

            case R.id.story_type3_click:
                clickItem(2, null);
                break;
            case R.id.story_type4_click:
                clickItem(3, null);
                break;
        }
    }

    /**
     * Reads the cached "login" JSON from mCache and builds an Account from it. A missing or
     * whitespace-only value gives null.
     */
    public Account getAccountInfo() {
        Account account = null;
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }


    /**
     * The SubFollowViewK display callbacks below are all empty; this view shows no loading, error
     * or network state.
     */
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
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Only creates the follow presenter with this view attached. No request is started here.
     */
    @Override
    public void subColFollow() {
        subFollowImlK = new SubFollowPresenterIml(this);
    }

    /**
     * Scroll-linked mode (subShowStyle 4) moves the strip left as the list scrolls. y2 starts at
     * 1, so with no previous delta or a small one (|dy| <= 10) it moves 1px right. Otherwise it
     * moves left by lifeLastScrollX - |dy|, capped at lifeLastScrollX. For example, last 30 and dy
     * 20 give -10, and last 30 and dy 50 give -30.
     */
    @Override
    public void onUpScrolling(int dy) {
        if (horizontal_scrollview == null) {
            return;
        }
        if ("4".equalsIgnoreCase(subShowStyle)) {
            int y2 = 1;
            if (lifeLastScrollX != 0 && Math.abs(dy) > 10) {
                y2 = lifeLastScrollX - Math.abs(dy);
                if (y2 < 0) {
                    y2 = -lifeLastScrollX;
                }
                if (y2 > 0) {
                    y2 = -y2;
                }
            }
            Loger.e("types_25", recName + " 下滑：" + dy + "  lifeLastScrollX ：" + lifeLastScrollX + "  y2:" + y2);
            horizontal_scrollview.scrollBy(y2, 0);
            // Stores this delta so the next callback measures against it.
            lifeLastScrollX = Math.abs(dy);
        }

    }

    /**
     * Moves the strip right when the list scrolls the other way. With no previous delta it does
     * not move. Otherwise it moves by |dy| when |dy| is smaller than the previous delta, and by
     * the difference when not. For example, last 30 with dy 20 gives 20, and with dy 50 also gives
     * 20.
     */
    @Override
    public void onDownScrolling(int dy) {
        if (horizontal_scrollview == null) {
            return;
        }
        if ("4".equalsIgnoreCase(subShowStyle)) {
            int y2 = 0;
            if (lifeLastScrollX == 0) {
                y2 = 0;
            } else {
                y2 = Math.abs(dy) - lifeLastScrollX < 0 ? Math.abs(dy) : (Math.abs(dy) - lifeLastScrollX);
            }
            Loger.e("types_25", "上滑：" + dy + "  lifeLastScrollX ：" + lifeLastScrollX + "  y2:" + y2);
            horizontal_scrollview.scrollBy(y2, 0);
            lifeLastScrollX = Math.abs(dy);
        }

    }

    /**
     * Back at the top of the list, the strip smoothly returns to its start and the stored delta is
     * cleared, so the next up-scroll starts from the 1px default.
     */
    @Override
    public void onScrollToTop() {
        if (horizontal_scrollview == null) {
            return;
        }
        if ("4".equalsIgnoreCase(subShowStyle)) {
            lifeLastScrollX = 0;
            horizontal_scrollview.smoothScrollTo(0, 0);
        }
    }

    /**
     * Reaching the bottom triggers nothing in either mode.
     */
    @Override
    public void onScrollToBottom() {
        if (horizontal_scrollview == null) {
            return;
        }
        if ("4".equalsIgnoreCase(subShowStyle)) {

        }
    }


    /**
     * Registers with SubjectManager only while the window is visible, so off-screen instances stop
     * receiving scroll events. A hidden or gone window unregisters it.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // VISIBLE = 0 ;INVISIBLE = 4 ;  GONE = 8 ;
        if (visibility == VISIBLE) {
            //添加回调
            SubjectManager.getInstance().registrationObserver(this);
        } else {
            //移除回调
            SubjectManager.getInstance().unregistrationObserver(this);
        }
    }
}
