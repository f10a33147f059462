/*
 * Shows a recommendation block as a LinearLayout: one inflated header-and-strip layout whose
 * horizontal strip gets one fixed-size card per recommended short video. Tapping a card opens a
 * list player seeded with every video in the block. The full constructor stores its arguments and
 * then calls initView, initData and initLivingStatusBitmap in that order. initView inflates the
 * layout, styles the header tag and builds the cards through initOldStyle. initData sets the
 * titles and the "more" click handlers. setIsChange swaps in a new config map and article list and
 * rebuilds the cards. While its window is visible, the view is registered with SubjectManager, and
 * in subShowStyle "4" it moves the strip sideways as the page scrolls vertically.
 */
package com.evmeto.news.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.observer.IObserverListener;
import com.evmeto.news.home.observer.SubjectManager;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.NewsSpecialActivity;
import com.evmeto.news.smallVideo.SmallVideoActivity;
import com.evmeto.news.smallVideo.SmallVideoListPlayerActivity;
import com.evmeto.news.subscribe.presenter.SubFollowPresenterIml;
import com.evmeto.news.subscribe.view.SubFollowViewK;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays three roles: the SubFollowViewK view whose callbacks are empty, the click listener for the
 * four story slots and the right-arrow entry, and the IObserverListener that gets vertical scroll
 * events from SubjectManager.
 */
public class SmallVideoRecHorizotalList extends LinearLayout implements SubFollowViewK, View.OnClickListener, IObserverListener {
    /**
     * The strip that holds the cards; the scroll callbacks move it with scrollBy and
     * smoothScrollTo.
     */
    private SlideHorizontalScrollView horizontal_scrollview;
    /**
     * True when the config value NewsListSetting.newListImageIsLeft is "0"; initView sets it.
     */
    private boolean newListImageIsLeft;
    private RoundImageView img_news_item_big_riv_image;
    private TypefaceTextViewInCircle tv_news_item_title, tv_news_item_type_left, tv_news_item_copyright, tv_read_count, tv_news_item_publish_time
            , tv_news_item_living_time, tv_news_item_tag;
    private ImageView img_news_item_tag;
    private LinearLayout item_sub_home_big_context_lay;
    private Context mContext;
    /**
     * Shared cache opened on the application context; getAccountInfo reads the stored login string
     * from it.
     */
    private ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * Replaced by a new presenter on each subColFollow call.
     */
    private SubFollowPresenterIml subFollowImlK = null;

    /**
     * The articles behind the cards; a card's index in the strip equals its index in this list,
     * and clickItem relies on that.
     */
    private List<RecSubColumn.RecArticlesBean> recArticlesList;
    private List<RecSubColumn.RecSubsBean> recSubList;
    /**
     * Per-block display settings read by key, such as subShowStyle, titleType, subShowMoreType,
     * subShowMoreCid, subShowMoreCidName and recName; the "more" click handler reads it again at
     * tap time.
     */
    private HashMap<String, String> thisMap;


    private String recName;
    private String recType;
    private String recParentID;
    private int listStyle = 1;

    /**
     * The application object cast to ThemeData; its themeGray, themeColor and isWiFi values pick
     * colours and whether covers are loaded.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;


    private RelativeLayout newsItemSingleSpecialMore;
    private TextView itemSpecialTitleTv;
    private LinearLayout titleTypeLayout;
    private String titleType;
    private TextView newsSubItemMoreTv;
    private LinearLayout new_style_parent_layout;

    private TypefaceTextView story_tpye_1_tv;
    private TypefaceTextView story_tpye_1_abs;
    private TypefaceTextView story_tpye_1_see;
    private TypefaceTextView story_tpye_1_time;
    private TypefaceTextView story_tpye_1_living_tag;
    private TypefaceTextView story_tpye_1_living_time;
    private TypefaceTextView story_tpye_2_tv;
    private TypefaceTextView story_tpye_2_abs;
    private TypefaceTextView story_tpye_2_see;
    private TypefaceTextView story_tpye_2_time;
    private TypefaceTextView story_tpye_3_tv;
    private TypefaceTextView story_tpye_3_abs;
    private TypefaceTextView story_tpye_3_see;
    private TypefaceTextView story_tpye_3_time;
    private TypefaceTextView story_tpye_4_tv;
    private TypefaceTextView story_tpye_4_abs;
    private TypefaceTextView story_tpye_4_see;
    private TypefaceTextView story_tpye_4_time;
    private TypefaceTextView story_tpye_4_living_time;

    private RoundImageView story_tpye_1_img;
    private RoundImageView story_tpye_4_img;
    private RoundImageView story_tpye_4_img_right;
    private EllipsisTextView story_tpye_4_living_tag;

    private LinearLayout story_type1_click;
    private RelativeLayout story_type2_click;
    private RelativeLayout story_type3_click;
    private LinearLayout story_type4_click;


    private ImageView story_tpye_1_icon;
    private ImageView story_tpye_1_playicon;
    private ImageView story_tpye_4_playicon;
    private ImageView story_tpye_4_playicon_right;
    private ImageView story_tpye_4_icon;
    /**
     * Rounded outline used by setLivingTag for status labels in the grey theme; it only exists
     * once initLivingStatusBitmap has run.
     */
    private GradientDrawable commonGd;
    /**
     * Accent colour for tag chips, accent bars and styled status labels; it comes from the same
     * themeGray rule in both initView and initLivingStatusBitmap.
     */
    private int dialogColor;


    private TypefaceTextView news_sub_item_more_tv_new;

    /**
     * Copied from thisMap in initView when the article list is non-empty; "1" makes the "more"
     * entries visible.
     */
    private String subShowMoreType;
    private String subShowMoreCidName;
    /**
     * Target column id posted by onClick for the right-arrow entry; stays null when the map lacks
     * the key.
     */
    private String subShowMoreCid;

    private LinearLayout new_style2_parent_layout;

    private TypefaceTextView news_style2_right_into;
    private TypefaceTextView news_list_item_single_sub_type2_2;
    private View news_list_item_single_sub_view2_2;
    private TypefaceTextView item_special_title_tv2_2;

    private RecyclerView new_style2_recyclerview;
    private View bottom_splite_line;
    private View top_splite_line;
    private RelativeLayout rl_news_item_single_special_more2_2;
    private RecyclerView new_style3_recy_layout;

    /**
     * Absolute dy of the previous scroll event; 0 means no event since the last reset, which the
     * scroll callbacks treat as a first step.
     */
    private int lifeLastScrollX = 0;
    private int after_height;


    /**
     * Style code from thisMap, defaulted to "3"; only "4" makes the scroll callbacks move the
     * strip.
     */
    private String subShowStyle;
    /**
     * Root of the inflated block layout; initView adds it as this view's only child.
     */
    View view;
    private RelativeLayout league_parent_layout;
    private RecyclerView league_reyclerview;
    private RatioFrameLayout ratio2_layout;
    private RatioFrameLayout ratio2_layout_right;
    private boolean hideReadCountFromServer;
    private String readCount;
    private String tag;
    private LinearLayout mHomeLay;
    private LinearLayout mSpecialContextLay;
    private String livingKeyStartData;
    private String livingKeyEndData;
    private String activeStartTime;
    /**
     * clickItem reads it to recolour a tapped title when the list holds entries.
     */
    List<TextView> textViewList = new ArrayList<>();
    private RelativeLayout newsItemSingleSpecialMore2;
    private TextView newsSubItemMoreTv2;
    private TextView itemSpecialTitleTv2;
    private boolean isShowReadCount;
    private boolean isShowPublishTime;
    private int line;


    /**
     * Inflation constructor: it only calls super, so no content is built and the fields stay null.
     */
    public SmallVideoRecHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallVideoRecHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SmallVideoRecHorizotalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Main constructor; it stores every argument before building views, because initView and
     * initData read these fields.
     */
    public SmallVideoRecHorizotalList(Context context, String recName, String recType, String recParentID,
                                      List<RecSubColumn.RecArticlesBean> recArticlesList, int listStyle, List<RecSubColumn.RecSubsBean> recSubList, boolean hideReadCountFromServer
            , String tag, String livingKeyStartData, String livingKeyEndData, HashMap<String, String> thisMap, String activeStartTime, boolean isShowReadCount, boolean isShowPublishTime, int line) {

        super(context);
        mContext = context;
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


        // With a map present, a blank or missing subShowStyle becomes "3". With a null map it
        // stays null, so no scroll callback ever matches "4".
        if (thisMap != null) {
            subShowStyle = thisMap.get("subShowStyle");
            if (StringUtils.isBlank(subShowStyle))
                subShowStyle = "3";
        }

        // initView must run first because initData writes to views it looks up.
        // initLivingStatusBitmap runs last, so commonGd is only ready once construction finishes.
        initView();
        initData();
        initLivingStatusBitmap();

    }


    /**
     * Builds the grey-theme outline: 8 px corners and a 1 px stroke. themeGray 1 uses the grey
     * colour resource, 0 parses themeData.themeColor, and any other value parses the configured
     * theme_color. Color.parseColor throws IllegalArgumentException on a malformed colour string.
     */
    private void initLivingStatusBitmap() {
        commonGd = new GradientDrawable();
        commonGd.setCornerRadius(8);
        if (themeData.themeGray == 1) {
            commonGd.setStroke(1, mContext.getResources().getColor(R.color.one_key_grey));
            dialogColor = mContext.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            commonGd.setStroke(1, Color.parseColor(themeData.themeColor));
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            commonGd.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
    }

    /**
     * Inflates the block, looks up every child view and attaches click listeners. It then styles
     * the header tag or accent bar and, when articles exist, reads the "more" settings and builds
     * the cards.
     */
    private void initView() {

        // Inflated with a null parent, so the XML root's layout params are dropped; addView later
        // gives it this LinearLayout's defaults.
        view = LayoutInflater.from(mContext).inflate(R.layout.news_list_item_single_special, null);

        mHomeLay = view.findViewById(R.id.item_special_home_zong);
        itemSpecialTitleTv = view.findViewById(R.id.item_special_title_tv);
        itemSpecialTitleTv2 = view.findViewById(R.id.item_special_title_tv2);


        mSpecialContextLay = (LinearLayout) view.findViewById(R.id.news_special_context_lay);
        newsItemSingleSpecialMore = view.findViewById(R.id.rl_news_item_single_special_more);
        newsItemSingleSpecialMore2 = view.findViewById(R.id.rl_news_item_single_special_more2);
        newsSubItemMoreTv = view.findViewById(R.id.news_sub_item_more_tv);
        newsSubItemMoreTv2 = view.findViewById(R.id.news_sub_item_more_tv2);


        TextView newsListItemSingleSubType = view.findViewById(R.id.news_list_item_single_sub_type);
        TextView newsListItemSingleSubType2 = view.findViewById(R.id.news_list_item_single_sub_type2);
        View newsListItemSingleSubView = view.findViewById(R.id.news_list_item_single_sub_view);
        View newsListItemSingleSubView2 = view.findViewById(R.id.news_list_item_single_sub_view2);
        titleTypeLayout = view.findViewById(R.id.titleTypeLayout);

        new_style_parent_layout = view.findViewById(R.id.new_style_parent_layout);
        horizontal_scrollview = view.findViewById(R.id.horizontal_scrollview);
        story_tpye_1_img = view.findViewById(R.id.story_tpye_1_img);
        story_tpye_1_tv = view.findViewById(R.id.story_tpye_1_tv);
        story_tpye_1_abs = view.findViewById(R.id.story_tpye_1_abs);
        story_tpye_1_see = view.findViewById(R.id.story_tpye_1_see);
        story_tpye_1_time = view.findViewById(R.id.story_tpye_1_time);

        story_tpye_2_tv = view.findViewById(R.id.story_tpye_2_tv);
        story_tpye_2_abs = view.findViewById(R.id.story_tpye_2_abs);
        story_tpye_2_see = view.findViewById(R.id.story_tpye_2_see);
        story_tpye_2_time = view.findViewById(R.id.story_tpye_2_time);
        story_tpye_3_tv = view.findViewById(R.id.story_tpye_3_tv);
        story_tpye_3_abs = view.findViewById(R.id.story_tpye_3_abs);
        story_tpye_3_see = view.findViewById(R.id.story_tpye_3_see);
        story_tpye_3_time = view.findViewById(R.id.story_tpye_3_time);
        story_tpye_4_img = view.findViewById(R.id.story_tpye_4_img);
        story_tpye_4_img_right = view.findViewById(R.id.story_tpye_4_img_right);
        story_tpye_4_tv = view.findViewById(R.id.story_tpye_4_tv);
        story_tpye_4_abs = view.findViewById(R.id.story_tpye_4_abs);
        story_tpye_4_see = view.findViewById(R.id.story_tpye_4_see);
        story_tpye_4_time = view.findViewById(R.id.story_tpye_4_time);
        story_tpye_1_living_tag = view.findViewById(R.id.story_tpye_1_living_tag);
        story_tpye_4_living_tag = view.findViewById(R.id.story_tpye_4_living_tag);
        story_tpye_1_living_time = view.findViewById(R.id.story_tpye_1_living_time);
        story_tpye_4_living_time = view.findViewById(R.id.story_tpye_4_living_time);


        story_type1_click = view.findViewById(R.id.story_type1_click);
        story_type2_click = view.findViewById(R.id.story_type2_click);
        story_type3_click = view.findViewById(R.id.story_type3_click);
        story_type4_click = view.findViewById(R.id.story_type4_click);

        story_tpye_1_icon = view.findViewById(R.id.story_tpye_1_icon);
        story_tpye_1_playicon = view.findViewById(R.id.story_tpye_1_playicon);
        story_tpye_4_playicon = view.findViewById(R.id.story_tpye_4_playicon);
        story_tpye_4_playicon_right = view.findViewById(R.id.story_tpye_4_playicon_right);
        story_tpye_4_icon = view.findViewById(R.id.story_tpye_4_icon);
        ratio2_layout = (RatioFrameLayout) view.findViewById(R.id.ratio2_layout);
        ratio2_layout_right = (RatioFrameLayout) view.findViewById(R.id.ratio2_layout_right);


        // All four story slots share this view's onClick, which turns the slot into a fixed
        // article index from 0 to 3.
        story_type1_click.setOnClickListener(this);
        story_type2_click.setOnClickListener(this);
        story_type3_click.setOnClickListener(this);
        story_type4_click.setOnClickListener(this);

        news_sub_item_more_tv_new = view.findViewById(R.id.news_sub_item_more_tv_new);
        new_style2_parent_layout = view.findViewById(R.id.new_style2_parent_layout);

        news_style2_right_into = view.findViewById(R.id.news_style2_right_into);
        news_list_item_single_sub_type2_2 = view.findViewById(R.id.news_list_item_single_sub_type2_2);
        news_list_item_single_sub_view2_2 = view.findViewById(R.id.news_list_item_single_sub_view2_2);
        item_special_title_tv2_2 = view.findViewById(R.id.item_special_title_tv2_2);

        new_style2_recyclerview = view.findViewById(R.id.new_style2_recyclerview);
        bottom_splite_line = view.findViewById(R.id.bottom_splite_line);
        top_splite_line = view.findViewById(R.id.top_splite_line);

        rl_news_item_single_special_more2_2 = view.findViewById(R.id.rl_news_item_single_special_more2_2);
        new_style3_recy_layout = view.findViewById(R.id.new_style3_recy_layout);


        league_parent_layout = view.findViewById(R.id.league_parent_layout);
        league_reyclerview = view.findViewById(R.id.league_reyclerview);


        tv_news_item_title = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_title);
        tv_news_item_type_left = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_type_left);
        tv_news_item_copyright = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_copyright);


        tv_read_count = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_read_count);
        tv_news_item_publish_time = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_publish_time);
        tv_news_item_living_time = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_living_time);

        img_news_item_big_riv_image = (RoundImageView) view.findViewById(R.id.img_news_item_big_riv_image);

        img_news_item_tag = (ImageView) view.findViewById(R.id.img_news_item_tag);
        item_sub_home_big_context_lay = (LinearLayout) view.findViewById(R.id.item_sub_home_big_context_lay);

        tv_news_item_tag = (TypefaceTextViewInCircle) view.findViewById(R.id.tv_news_item_tag);

        news_style2_right_into.setOnClickListener(this);
        // dialogColor is computed here as well because the tag chips below need it, and
        // initLivingStatusBitmap has not run yet.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        // A non-empty tag shows it in the three header chips on a rounded (radius 5) dialogColor
        // background and hides the plain accent bars. A null or empty tag does the reverse and
        // fills the bars with dialogColor.
        if (tag != null && !tag.equals("")) {
            newsListItemSingleSubType.setVisibility(View.VISIBLE);
            newsListItemSingleSubType2.setVisibility(View.VISIBLE);
            news_list_item_single_sub_type2_2.setVisibility(View.VISIBLE);
            newsListItemSingleSubView.setVisibility(View.GONE);
            newsListItemSingleSubView2.setVisibility(View.GONE);
            news_list_item_single_sub_view2_2.setVisibility(View.GONE);
            newsListItemSingleSubType.setText(tag);
            newsListItemSingleSubType2.setText(tag);
            news_list_item_single_sub_type2_2.setText(tag);
            newsListItemSingleSubType.setTextColor(mContext.getResources().getColor(R.color.white));
            newsListItemSingleSubType2.setTextColor(mContext.getResources().getColor(R.color.white));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(5);
            drawable.setColor(dialogColor);
            newsListItemSingleSubType.setBackgroundDrawable(drawable);
            newsListItemSingleSubType2.setBackgroundDrawable(drawable);
            news_list_item_single_sub_type2_2.setBackgroundDrawable(drawable);

        } else {
            newsListItemSingleSubView.setVisibility(View.VISIBLE);
            newsListItemSingleSubView2.setVisibility(View.VISIBLE);
            news_list_item_single_sub_view2_2.setVisibility(View.VISIBLE);
            newsListItemSingleSubType.setVisibility(View.GONE);
            newsListItemSingleSubType2.setVisibility(View.GONE);
            news_list_item_single_sub_type2_2.setVisibility(View.GONE);
            newsListItemSingleSubView.setBackgroundColor(dialogColor);
            newsListItemSingleSubView2.setBackgroundColor(dialogColor);
            news_list_item_single_sub_view2_2.setBackgroundColor(dialogColor);
        }
        // Adds the inflated block as a child only after its tag styling is finished.
        addView(view);

        newListImageIsLeft = ReaderApplication.getInstace().configBean.NewsListSetting.newListImageIsLeft.equals("0");


        // Forced horizontal so the cards line up side by side inside the horizontal scroll view.
        LinearLayout contein = mSpecialContextLay;
        contein.setOrientation(LinearLayout.HORIZONTAL);

        // A null or empty article list leaves the strip as inflated, with no cards and the "more"
        // settings unread. When articles exist, thisMap must be non-null because it is queried
        // directly.
        if (recArticlesList != null && recArticlesList.size() > 0) {
            boolean isTitleTypeContain = thisMap.containsKey("titleType");
            if (isTitleTypeContain)
                titleType = thisMap.get("titleType");


            if (thisMap.containsKey("subShowMoreType")) {
                subShowMoreType = thisMap.get("subShowMoreType");
            }


            if (thisMap.containsKey("subShowMoreCidName")) {
                subShowMoreCidName = thisMap.get("subShowMoreCidName");
            }
            if (thisMap.containsKey("subShowMoreCid")) {
                subShowMoreCid = thisMap.get("subShowMoreCid");
            }

            // Only the value "1" shows both "more" entries. Other values use INVISIBLE rather than
            // GONE, so the header keeps its space.
            if (!StringUtils.isBlank(subShowMoreType) && "1".equalsIgnoreCase(subShowMoreType)) {
                news_style2_right_into.setVisibility(View.VISIBLE);
                newsSubItemMoreTv.setVisibility(View.VISIBLE);
            } else {
                news_style2_right_into.setVisibility(View.INVISIBLE);
                newsSubItemMoreTv.setVisibility(View.INVISIBLE);
            }
            initOldStyle(view, contein);

        }

    }


    /**
     * Shows only the horizontal strip and the first "more" header, hiding the alternate header and
     * new-style area. It then rebuilds one card per article.
     */
    private void initOldStyle(View view, LinearLayout contein) {
        titleTypeLayout.setVisibility(View.GONE);
        new_style_parent_layout.setVisibility(View.GONE);
        newsItemSingleSpecialMore2.setVisibility(GONE);

        horizontal_scrollview.setVisibility(VISIBLE);
        newsItemSingleSpecialMore.setVisibility(VISIBLE);
        horizontal_scrollview.setInterceptSlide(false);


        // Clears earlier cards so that a rebuild from setIsChange does not stack a second set.
        contein.removeAllViews();

        for (int i = 0; i < recArticlesList.size(); i++) {

            // Each card is added to the strip before its params are edited; the edits are made on
            // itemLay inside the card.
            View v = View.inflate(mContext, R.layout.small_video_rec, null);
            contein.addView(v);
            ImageView small_video_img = v.findViewById(R.id.small_video_img);
            CardView headed_newcardView = v.findViewById(R.id.headed_newcardView);
            TextView small_video_item_name_title = v.findViewById(R.id.small_video_item_name_title);
            ImageView iv_empty_pic = v.findViewById(R.id.iv_empty_pic);

            LinearLayout itemLay = v.findViewById(R.id.itemLay);

            // Dark mode hides the empty-picture backdrop. Otherwise its background must be a
            // GradientDrawable, or the cast throws, and its corners follow the configured
            // header_round_size in dp.
            if (ReaderApplication.getInstace().isDarkMode) {
                iv_empty_pic.setVisibility(View.GONE);
            } else {
                GradientDrawable background = (GradientDrawable) iv_empty_pic.getBackground();
                background.setCornerRadius(DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
            }
            headed_newcardView.setRadius(DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
            // Copied to a final local so that each card's listener keeps its own index for
            // clickItem.
            int finalI = i;
            itemLay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickItem(finalI, null);
                }
            });

            // Every card is fixed at 140 by 240 dp, whatever the cover size.
            ViewGroup.LayoutParams params = itemLay.getLayoutParams();
            params.width = DisplayUtil.dip2px(mContext, 140);
            params.height = DisplayUtil.dip2px(mContext, 240);
            itemLay.setLayoutParams(params);
            // The cast needs itemLay's parent in the card layout to give MarginLayoutParams;
            // otherwise it throws ClassCastException.
            ViewGroup.MarginLayoutParams params1 = (ViewGroup.MarginLayoutParams) itemLay.getLayoutParams();

            // Margins depend on position. With three cards, card 0 gets 10 dp left and 8 dp right,
            // card 1 gets 8 dp right, and card 2 gets 10 dp right. A single card gets only a 10 dp
            // left margin.
            if (recArticlesList.size() == 1) {
                params1.setMargins(DisplayUtil.dip2px(mContext, 10), 0, 0, 0);
            } else if (recArticlesList.size() == i + 1) {//最后一个
                params1.setMargins(0, 0, DisplayUtil.dip2px(mContext, 10), 0);
            } else if (i == 0) {
                params1.setMargins(DisplayUtil.dip2px(mContext, 10), 0, DisplayUtil.dip2px(mContext, 8), 0);
            } else
                params1.setMargins(0, 0, DisplayUtil.dip2px(mContext, 8), 0);
            itemLay.setLayoutParams(params1);


            RecSubColumn.RecArticlesBean recArticlesBean = recArticlesList.get(i);
            small_video_item_name_title.setText(recArticlesBean.getTitle());
            // When themeData.isWiFi is false, the 9:16 placeholder is shown and no cover is
            // fetched.
            if (!themeData.isWiFi) {
                small_video_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_916));
            } else {
                // The cover URL is the first video's image URL; it stays an empty string when the
                // article has no videos.
                String ImgUrl = "";
                List<RecSubColumn.VideoBean> videos = recArticlesBean.getVideos();
                if (videos != null && videos.size() > 0) {
                    RecSubColumn.VideoBean videoBean = videos.get(0);
                    ImgUrl = videoBean.getImageUrl();
                }
                String finalImgUrl = ImgUrl;
                // The first load goes into a custom target only to learn the cover's shape. The
                // black background stays behind letterboxed or failed images, and onResourceReady
                // starts a second Glide load straight into the ImageView with the fit that shape
                // calls for.
                Glide.with(mContext).load(ImgUrl).centerCrop().dontAnimate().placeholder(R.drawable.holder_big_916).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        small_video_img.setBackgroundColor(Color.BLACK);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                        small_video_img.setImageDrawable(getResources().getDrawable(R.drawable.holder_big_916));
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        small_video_img.setBackgroundColor(Color.BLACK);
                        // Converted to a bitmap only to read its pixel size.
                        Bitmap bitmap = BitmapUtil.drawable2Bitmap(resource);
                        small_video_img.setImageDrawable(resource);
                        float width = DisplayUtil.dip2px(mContext, 140);

                        small_video_img.getLayoutParams();
                        // The 140 dp width cancels out, so the test is just bitmap height below
                        // bitmap width. For a 1280x720 cover, height = 720 * w / 1280 = 0.5625w,
                        // which is less than w, so it uses centerInside. A 720x1280 cover gives
                        // about 1.78w and uses centerCrop.
                        float height = bitmap.getHeight() * width / bitmap.getWidth();
                        // Wide covers are shown whole, tall ones are cropped
                        if (height < width) {
                            small_video_img.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(finalImgUrl).centerInside().dontAnimate().into(small_video_img);
                        } else {
                            Glide.with(mContext).load(finalImgUrl).centerCrop().dontAnimate().into(small_video_img);
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        small_video_img.setBackgroundColor(Color.BLACK);
                    }
                });
                // In the grey theme a colour filter is put on the ImageView right after the load
                // starts.
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(small_video_img);
                }
            }
        }
    }


    /**
     * 更新配置和数据并重新生成列表
     *
     * @param thisMap
     * @param recArticlesListF
     */
    public void setIsChange(HashMap<String, String> thisMap, List<RecSubColumn.RecArticlesBean> recArticlesListF) {
        // thisMap must be non-null. Only subShowMoreType is re-read here, so subShowMoreCid,
        // subShowMoreCidName and titleType keep the values read at construction. An empty article
        // list clears the strip. This path does not change the right-arrow entry's visibility.
        this.thisMap = thisMap;
        recArticlesList = recArticlesListF;
        if (thisMap.containsKey("subShowMoreType")) {
            subShowMoreType = thisMap.get("subShowMoreType");
        }
        if (!StringUtils.isBlank(subShowMoreType) && "1".equalsIgnoreCase(subShowMoreType)) {
            newsSubItemMoreTv.setVisibility(View.VISIBLE);
        } else {
            newsSubItemMoreTv.setVisibility(View.INVISIBLE);
        }

        initOldStyle(view, mSpecialContextLay);

    }


    /**
     * Works out the schedule state of a live, active or vote item from the start and end field
     * pair picked by type; any other type leaves both blank and returns an empty map. Times are
     * parsed as "yyyy-MM-dd HH:mm". The map holds livingStatus "0" before the start, "1" while
     * running and "2" after the end. showTime is present only for "0", counted down to the start,
     * and "1", counted down to the end.
     */
    private HashMap<String, String> getLivingStatus(RecSubColumn.RecArticlesBean data, String type) {
        String livingStartData = "";
        String livingEndData = "";
        HashMap<String, String> livingStatusMap = new HashMap<>();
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

            Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
            Date startTime = DateUtils.str2Date(startTimeStr, "yyyy-MM-dd HH:mm");
            Date endTime = DateUtils.str2Date(endTimeStr, "yyyy-MM-dd HH:mm");
            String livingStatus;
            // A start or end that fails to parse gives an empty map. An end before the start, with
            // differing strings, also gives an empty map.
            if (startTime != null && endTime != null) {
                if (endTime.after(startTime)) {
                    if (currentTime.before(startTime)) {
                        livingStatus = "0";//表示未开始
                        String time = DateUtils.compressDataTime(null, currentTime, startTime);
                        livingStatusMap.put("livingStatus", livingStatus);
                        livingStatusMap.put("showTime", time);
                    } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                        livingStatus = "1";//表示正在进行中
                        String time = DateUtils.compressDataTime(null, currentTime, endTime);
                        livingStatusMap.put("livingStatus", livingStatus);
                        livingStatusMap.put("showTime", time);
                    } else if (currentTime.after(endTime)) {
                        livingStatus = "2";//表示已结束
                        DateUtils.compressDataTime(null, currentTime, endTime);
                        livingStatusMap.put("livingStatus", livingStatus);
                    } else {
                        livingStatus = "";
                        livingStatusMap.put("livingStatus", livingStatus);
                    }

                } else if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                    livingStatus = "2";//表示已结束
                    DateUtils.compressDataTime(null, currentTime, endTime);
                    livingStatusMap.put("livingStatus", livingStatus);
                }
            }
        }
        return livingStatusMap;
    }

    /**
     * 直播状态标签判断
     *
     * @param livingStatusMap 直播状态
     * @param tv              Tv
     * @param tv_time         时间
     * @param type            6直播、0活动、7投票
     */
    private void setLivingTag(HashMap<String, String> livingStatusMap, TypefaceTextView tv, TypefaceTextView tv_time, int type) {
        // A missing or blank status leaves both views as they were, so a map from getLivingStatus
        // with status "" changes nothing on screen.
        if (!StringUtils.isBlank(livingStatusMap.get("livingStatus"))) {

            tv.setVisibility(View.VISIBLE);
            // Default text and colours that the branches below replace. For a type other than 6, 0
            // or 7, the text stays the showTime plus start wording.
            tv.setText(livingStatusMap.get("showTime") + ReaderApplication.getInstace().getResources().getString(R.string.special_start));
            tv.setBackgroundResource(R.drawable.news_item_type_bg_nomal);
            tv.setTextColor(mContext.getResources().getColor(R.color.white));

            // A non-numeric status stays -1 and falls to the final else, which shows the generic
            // living label.
            int livingStatus = -1;
            if (!StringUtils.isBlank(livingStatusMap.get("livingStatus"))) {
                try {
                    livingStatus = Integer.parseInt(livingStatusMap.get("livingStatus"));
                } catch (Exception e) {
                }
            }
            // Type 6 uses the live-specific wording; types 0 and 7 share their text, except in the
            // ended branch, where each has its own.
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

                // Upcoming items show the time until the start; running items show the time until
                // the end; ended items hide the time view.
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
            // List style 2 replaces the background and text colour chosen above, including the
            // grey-theme outline. It uses a rounded dialogColor shape from DrawableUtils and 5 by
            // 1.5 dp padding.
            if (ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style == 2) {
                tv.setBackgroundDrawable(DrawableUtils.getRoundRectDrawable(30, 0, dialogColor, 1));
                tv.setTextColor(dialogColor);
                tv.setPadding(DisplayUtil.dip2px(mContext, 5), DisplayUtil.dip2px(mContext, 1.5f), DisplayUtil.dip2px(mContext, 5), DisplayUtil.dip2px(mContext, 1.5f));
            }
        }
    }

    /**
     * Width minus left and right padding; it is 0 until the view has been laid out.
     */
    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }


    /**
     * Opens the short-video list player. A non-null data argument picks the current article;
     * otherwise the article at position is used. Every article in the block is passed as a map of
     * fileID, title and, when present, the first video's URL. position is sent as the start index
     * in both cases.
     */
    private void clickItem(int position, RecSubColumn.RecArticlesBean data) {
        RecSubColumn.RecArticlesBean recArticles;
        if (data != null) {
            recArticles = data;
        } else {

            // Recolours the tapped title only when the list holds entries; the colour depends on
            // dark mode.
            if (textViewList.size() > 0 && textViewList.get(position) != null) {
                textViewList.get(position).setTextColor(mContext.getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.new_list_text_color_nomal_dark : R.color.dark_gray));
            }

            recArticles = recArticlesList.get(position);
        }

        recArticles.getArticleType();
        Intent intent = new Intent(mContext, SmallVideoListPlayerActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<HashMap<String, String>> dataMapList = new ArrayList<>();
        for (int j = 0; j < recArticlesList.size(); j++) {
            RecSubColumn.RecArticlesBean recArticles1 = recArticlesList.get(j);
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("fileID", "" + recArticles1.getFileID());
            List<RecSubColumn.VideoBean> videos = recArticles1.getVideos();
            if (videos != null && videos.size() > 0) {
                dataMap.put("videoUrl", videos.get(0).getVideoUrl());
            }
            dataMap.put("title", recArticles1.getTitle());
            dataMapList.add(dataMap);
        }
        // The receiving activity reads these keys as spelled, including "currentPostion".
        bundle.putSerializable("dataMapList", dataMapList);
        bundle.putInt("currentPostion", position);
        bundle.putBoolean("isSmallViewRecommend", true);
        bundle.putString("aid", "" + recArticles.getFileID());
        bundle.putString("columnID", "" + recArticles.getColumnID());
        // The column object carries only the chosen article's column id.
        Column currentColumn = new Column();
        currentColumn.setColumnId(recArticles.getColumnID());
        bundle.putSerializable("currentColumn", currentColumn);

        intent.putExtras(bundle);


        mContext.startActivity(intent);


    }

    private void initData() {
        // A blank name shows an empty title in all three header variants.
        itemSpecialTitleTv.setText(StringUtils.isBlank(recName) ? "" : recName);
        itemSpecialTitleTv2.setText(StringUtils.isBlank(recName) ? "" : recName);
        item_special_title_tv2_2.setText(StringUtils.isBlank(recName) ? "" : recName);

        // recType is used without a null check. Type "5" hides the second "more" text and attaches
        // no "more" handlers; any other type wires both headers.
        if (recType.equals("5")) {
            newsSubItemMoreTv2.setVisibility(View.GONE);
        } else {
            newsSubItemMoreTv2.setVisibility(View.VISIBLE);
            // Opens the short-video column named by subShowMoreCid. Taps for which
            // ViewUtil.isFastDoubleClick returns true are skipped.
            newsItemSingleSpecialMore.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ViewUtil.isFastDoubleClick()) {
                        // A missing or non-numeric subShowMoreCid is ignored. Ids of 0 or below
                        // open nothing.
                        int cid;
                        try {
                            // Read from thisMap at tap time, so a map passed to setIsChange
                            // applies. Integer.parseInt(null) also throws NumberFormatException,
                            // so a missing key takes the return below.
                            cid = Integer.parseInt(thisMap.get("subShowMoreCid"));
                        } catch (NumberFormatException e) {
                            return;
                        }
                        if (cid > 0) {
                            Intent intent1 = new Intent(mContext, SmallVideoActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("column", ColumnClassifyResponse.columnsBean2NewColumn(cid));
                            // The column name comes from the map's "recName" key, not from the
                            // recName field.
                            b.putString("columnName", thisMap.get("recName"));
                            intent1.putExtras(b);
                            mContext.startActivity(intent1);
                        }

                    }

                }
            });


            // Opens the special-topic page. With a non-empty recSubList, it passes the first
            // subscription's fileID, name, column id (as linkID) and image URL. An empty list
            // sends an empty bundle.
            newsItemSingleSpecialMore2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!ViewUtil.isFastDoubleClick()) {
                        Intent intent = new Intent(mContext, NewsSpecialActivity.class);
                        Bundle bundle = new Bundle();
                        if (recSubList.size() > 0) {
                            bundle.putString("fileID", recSubList.get(0).getFileID() + "");
                            bundle.putString("specialTitle", recSubList.get(0).getColumnName());
                            bundle.putString("linkID", recSubList.get(0).getColumnID() + "");
                            bundle.putString("titleImageUrl", recSubList.get(0).getImgUrl());
                        }

                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }
                }
            });
        }

    }


    @Override
    public void onClick(View v) {
        // Each story slot opens the article at a fixed index from 0 to 3, whatever is shown in it.
        switch (v.getId()) {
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
            case R.id.news_sub_item_more_tv_new:
            case R.id.news_style2_right_into:
                // A non-blank column id is posted on the default EventBus to switch to a top-level
                // column. Integer.valueOf throws NumberFormatException if the id is not numeric.
                if (!StringUtils.isBlank(subShowMoreCid)) {
                    //跳转到一级栏目
                    EventBus.getDefault().post(new MessageEvent.IntoLevelOneColumnMessageEvent(Integer.valueOf(subShowMoreCid), subShowMoreCidName));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns null when no login string is cached or it is blank; otherwise it returns the Account
     * parsed from it.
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
     * Loading and error callbacks from the follow presenter produce no UI here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }


    @Override
    public void subColFollow() {
        // Each call builds a fresh presenter bound to this view and drops any earlier one.
        subFollowImlK = new SubFollowPresenterIml(this);
    }


    /**
     * Style "4" only. The step starts at 1 px right and is used as is for the first event after a
     * reset or when abs(dy) is 10 or less. Otherwise the step becomes leftward or zero. With last
     * 30 and dy -12, 30 - 12 = 18, flipped to -18. With last 5 and dy 20, 5 - 20 = -15, which is
     * below 0, so it becomes -5.
     */
    @Override
    public void onUpScrolling(int dy) {
        if (horizontal_scrollview != null) {
            if ("4".equalsIgnoreCase(subShowStyle)) {
                int scrollX = 1;
                if (!(lifeLastScrollX == 0 || Math.abs(dy) <= 10)) {
                    scrollX = lifeLastScrollX - Math.abs(dy);
                    if (scrollX < 0)
                        scrollX = -lifeLastScrollX;
                    if (scrollX > 0)
                        scrollX = -scrollX;
                }
                Loger.e("types_25", recName + " 下滑：" + dy + "  lifeLastScrollX ：" + lifeLastScrollX + "  y2:" + scrollX);
                horizontal_scrollview.scrollBy(scrollX, 0);
                // Stores this event's size so that the next callback can step by the difference.
                lifeLastScrollX = Math.abs(dy);
            }
        }
    }

    /**
     * Style "4" only; the strip moves right, never left. The step is 0 for the first event after a
     * reset. Otherwise it is abs(dy) when that is below the stored value, else the excess. With
     * last 10 and dy 25 it moves 15 px; with last 10 and dy 4 it moves 4 px.
     */
    @Override
    public void onDownScrolling(int dy) {
        if (horizontal_scrollview != null) {
            if ("4".equalsIgnoreCase(subShowStyle)) {
                int scrollX = lifeLastScrollX == 0 ? 0 :
                        Math.abs(dy) - lifeLastScrollX < 0 ? Math.abs(dy) : Math.abs(dy) - lifeLastScrollX;
                Loger.e("types_25", "上滑：" + dy + "  lifeLastScrollX ：" + lifeLastScrollX + "  y2:" + scrollX);
                horizontal_scrollview.scrollBy(scrollX, 0);
                lifeLastScrollX = Math.abs(dy);
            }
        }
    }

    /**
     * Reaching the top resets the stored step and smoothly returns the strip to its start.
     */
    @Override
    public void onScrollToTop() {
        if (horizontal_scrollview != null) {
            if ("4".equalsIgnoreCase(subShowStyle)) {
                lifeLastScrollX = 0;
                horizontal_scrollview.smoothScrollTo(0, 0);
            }
        }
    }

    /**
     * Reaching the bottom does not move the strip.
     */
    @Override
    public void onScrollToBottom() {
        if (horizontal_scrollview != null) {
            if ("4".equalsIgnoreCase(subShowStyle)) {
            }

        }
    }

    /**
     * Registers for scroll events while the window is VISIBLE and unregisters for INVISIBLE or
     * GONE, so scroll callbacks only reach a visible block.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            SubjectManager.getInstance().registrationObserver(this);
        } else {
            SubjectManager.getInstance().unregistrationObserver(this);
        }
    }


}
