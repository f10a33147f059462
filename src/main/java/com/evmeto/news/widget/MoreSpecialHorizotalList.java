/*
 * Builds one row of a home list that shows a titled group of recommended special topics, either as
 * a banner slideshow or as a horizontal row of image cards. The constructor stores its arguments,
 * then initView inflates and fills the layout and initData sets the heading. initView reads those
 * fields, so they must be assigned before it runs. While its window is visible the view is
 * registered with SubjectManager, and the up and down scroll callbacks it receives move the card
 * row sideways, with lifeLastScrollX carrying the previous distance from one call to the next.
 * Tapping a card opens NewsSpecialActivity for that topic.
 */
package com.evmeto.news.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.observer.IObserverListener;
import com.evmeto.news.home.observer.SubjectManager;
import com.evmeto.news.life.LifeBannerView;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.NewsSpecialActivity;
import com.evmeto.news.subscribe.presenter.SubFollowPresenterIml;
import com.evmeto.news.subscribe.view.SubFollowViewK;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多-的专题栏目
 */
public class MoreSpecialHorizotalList extends LinearLayout implements SubFollowViewK,IObserverListener {
    private Context mContext;
    /**
     * Cache built on the application context; getAccountInfo reads its "login" entry.
     */
    private ACache mCache = ACache.get(ReaderApplication.applicationContext);
    private String recParentID;//推荐父专题ID
    private String recName;
    private TextView itemSpecialTitleTv;
    private List<RecSubColumn.RecSubsBean> recSubList;//推荐子模块专题
    private Activity activity;
    private LinearLayout mHomeLay;
    private LinearLayout mSpecialContextLay;//专题列表容器
    private SlideHorizontalScrollView horizontal_scrollview;
    private int dialogColor;
    /**
     * Any value other than 1 adds 4dp of bottom padding to mHomeLay in initView.
     */
    private int listStyle = 1;
    /**
     * The cast assumes the application object is a ThemeData, otherwise field initialisation
     * throws ClassCastException before the constructor body runs.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String tag;//二级栏目标签
    private TextView subItemMoreTv;
    private String subShowStyle;//4.左右滑列表，5-幻灯片

    /**
     * All fields are assigned before initView because it branches on listStyle, tag, recSubList,
     * subShowStyle and recParentID.
     */
    public MoreSpecialHorizotalList(Activity activity, Context context, String subShowStyle, String recName, String recParentID, List<RecSubColumn.RecSubsBean> recSubList, int listStyle, String tag, int line) {
        super(context);
        this.mContext = context;
        this.activity = activity;
        this.recName = recName;
        this.recParentID = recParentID;
        this.listStyle = listStyle;
        this.recSubList = recSubList;
        this.tag = tag;
        this.line = line;
        this.hideReadCountFromServer = hideReadCountFromServer;
        this.subShowStyle = subShowStyle;
        initView();
        initData();
    }

    /**
     * These layout constructors only call super, so initView and initData never run and
     * horizontal_scrollview stays null, which the scroll callbacks check for.
     */
    public MoreSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MoreSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initView() {
        // Inflated without a parent and attached with addView only after the header is styled.
        View home_view = LayoutInflater.from(mContext).inflate(R.layout.news_list_item_single_special, null);
        mHomeLay = home_view.findViewById(R.id.item_special_home_zong);
        itemSpecialTitleTv = home_view.findViewById(R.id.item_special_title_tv);
        mSpecialContextLay = home_view.findViewById(R.id.news_special_context_lay);
        horizontal_scrollview = home_view.findViewById(R.id.horizontal_scrollview);
        subItemMoreTv = home_view.findViewById(R.id.news_sub_item_more_tv);
        subItemMoreTv.setVisibility(GONE);//首页专题不显示更多
        TextView type_tv = home_view.findViewById(R.id.news_list_item_single_sub_type);//标记
        View list_special_single_view = home_view.findViewById(R.id.news_list_item_single_sub_view);
        if (listStyle != 1){
            mHomeLay.setPadding(0,0, 0, DisplayUtil.dip2px(mContext,4));
        }
        //黑灰主题处理
        if(themeData.themeGray == 1){
            dialogColor = getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray == 0){
            dialogColor = Color.parseColor(themeData.themeColor);
        }else{
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // A non-empty tag shows a white label on a rounded background in the theme colour and
        // hides the divider view; otherwise the divider is shown, tinted with that colour.
        if (tag != null && !tag.equals("")) {
            type_tv.setVisibility(VISIBLE);
            list_special_single_view.setVisibility(GONE);
            type_tv.setText(tag);
            type_tv.setTextColor(mContext.getResources().getColor(R.color.white));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(5);
            drawable.setColor(dialogColor);
            type_tv.setBackgroundDrawable(drawable);
        } else {
            list_special_single_view.setVisibility(VISIBLE);
            type_tv.setVisibility(GONE);
            list_special_single_view.setBackgroundColor(dialogColor);
        }
        addView(home_view);
        mSpecialContextLay.setOrientation(LinearLayout.HORIZONTAL);
        // A null or empty list leaves the content container empty and the scroll view's margins
        // untouched.
        if (recSubList != null && recSubList.size() > 0) {
            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) horizontal_scrollview.getLayoutParams();
            // Only "5", compared case-insensitively, builds a banner; every other value, including
            // null, builds the card row.
            if("5".equalsIgnoreCase(subShowStyle)){//幻灯片
                param.bottomMargin = 0;
                double height = 1.778;
                ArrayList<NewColumn> bannerlist = new ArrayList<>();
                for (int j =0;j < recSubList.size();j++){
                    NewColumn newColumn = RecSubColumn.RecSubsBean.recSubColumn2NewColumn(recSubList.get(j));
                    bannerlist.add(newColumn);
                }

                // Integer.valueOf throws NumberFormatException when recParentID is null or not a
                // number.
                LifeBannerView lifeBannerView = new LifeBannerView(activity,mContext, recSubList, false, false, 1, bannerlist.size(),Integer.valueOf(recParentID),height,false, true);
                lifeBannerView.isMoreSpecialList(true);
                lifeBannerView.updateDataList(bannerlist);
                mSpecialContextLay.addView(lifeBannerView);
                // Sliding is turned off so the banner handles its own swiping.
                horizontal_scrollview.setSlide(false);
                //左右滑
            }else{
                param.bottomMargin = DisplayUtil.dip2px(mContext,10);
                horizontal_scrollview.setSlide(true);
                View view;
                for (int i = 0; i < recSubList.size(); i++) {
                    final int position = i;
                    // Each card is added to the container before it is configured, so cards appear
                    // in list order.
                    view = View.inflate(mContext, R.layout.news_list_more_special_col_item, null);
                    mSpecialContextLay.addView(view);
                    final ImageView moreSpecialColItemIv = (ImageView) view.findViewById(R.id.more_special_col_item_iv);
                    TextView moreSpecialColItemTitle = view.findViewById(R.id.more_special_col_item_name_title);
                    RelativeLayout itemLay = view.findViewById(R.id.more_special_col_item_lay);
                    // The cast assumes the item background is a GradientDrawable; in dark mode it
                    // is recoloured and its stroke removed.
                    if (ReaderApplication.getInstace().isDarkMode) {
                        GradientDrawable bgShape = (GradientDrawable) itemLay.getBackground();
                        bgShape.setColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
                        bgShape.setStroke(0,0);
                    }
                    // With one or two cards each gets half the width left after a 31dp margin, at
                    // a 4:3 ratio; for a 1080px screen where 31dp is 93px, w = (int)(987 * 0.5) =
                    // 493 and height = (int)(493 * 0.75) = 369.
                    if (recSubList.size() == 2 || recSubList.size() == 1) {
                        int screenwidth = this.getResources().getDisplayMetrics().widthPixels;
                        int w = (int) ((screenwidth - DisplayUtil.dip2px(mContext, 31)) * 0.5);
                        ViewGroup.LayoutParams params = itemLay.getLayoutParams();
                        params.width = w;
                        params.height = (int) (w * 0.75);
                        itemLay.setLayoutParams(params);
                    }
                    LinearLayout itemHomeLay = (LinearLayout) view.findViewById(R.id.more_special_col_item_home_lay);
                    moreSpecialColItemTitle.setText(StringUtils.formatString(recSubList.get(i).getColumnName(), mContext));

                    moreSpecialColItemIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Without Wi-Fi only the placeholder is shown and no image is requested, so
                    // the grey filter below is applied only on Wi-Fi.
                    if (!themeData.isWiFi) {
                        moreSpecialColItemIv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.holder_big_43));
                    } else {
                        // recommendedPic is used when non-empty, otherwise the image URL; the
                        // SimpleTarget sets the drawable into the captured ImageView once it
                        // loads.
                        Glide.with(mContext)
                                .load(!StringUtils.isEmpty(recSubList.get(position).recommendedPic) ? recSubList.get(position).recommendedPic : recSubList.get(position).getImgUrl())
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(mContext.getResources().getDrawable(R.drawable.holder_big_43))
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        moreSpecialColItemIv.setImageDrawable(resource);
                                    }
                                });
                        if (themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(moreSpecialColItemIv);
                        }
                    }
                    // The listener captures position, so each card opens its own topic;
                    // isFastDoubleClick drops rapid repeat taps.
                    itemLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (!ViewUtil.isFastDoubleClick()) {
                                Intent intent = new Intent(mContext, NewsSpecialActivity.class);
                                Bundle bundle = new Bundle();
                                // Prefixing "" turns the IDs into strings for the bundle extras.
                                bundle.putString("fileID", "" + recSubList.get(position).getFileID());
                                bundle.putString("specialTitle", recSubList.get(position).getColumnName());
                                bundle.putString("linkID", "" + recSubList.get(position).getColumnID());
                                bundle.putString("titleImageUrl", recSubList.get(position).getImgUrl());
                                bundle.putString("share_pic", recSubList.get(position).getSharePic());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    // Only the last card gets 30 raw pixels of right padding; with three cards
                    // that is position 2.
                    if (recSubList.size() == position + 1) {
                        itemHomeLay.setPadding(0, 0, 30, 0);
                    } else {
                        itemHomeLay.setPadding(0, 0, 0, 0);
                    }

                }
            }
            // param was changed in place in both branches and is set again so the new bottom
            // margin is applied.
            horizontal_scrollview.setLayoutParams(param);
        }
    }

    private void initData() {
        // A blank or null name gives an empty heading.
        itemSpecialTitleTv.setText((!StringUtils.isBlank(recName)) ? recName : "");
    }

    private int line;
    private boolean hideReadCountFromServer;
    private SubFollowPresenterIml subFollowImlK;
    private String type = "0";

    /**
     * Returns null when the cached login string is missing or only whitespace, otherwise parses it
     * into an Account.
     */
    public Account getAccountInfo() {
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            return Account.objectFromData(account_str);
        } else
            return null;
    }

    /**
     * Loading and error callbacks from the view interface do nothing here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showException(String exception) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void subColFollow() {

        // Creates the follow presenter bound to this view and keeps it in subFollowImlK.
        subFollowImlK = new SubFollowPresenterIml(this);

    }

    /**
     * 横滑控件
     */
    private int lifeLastScrollX = 0; //记录上次的滑动长度

    /**
     * Only style "4" reacts. On the first call or when the distance is 10 or less it moves 1px
     * right; otherwise the result is never positive, for example last 50 and distance 30 gives 20,
     * negated to scroll 20px left, and distance 80 gives -30, replaced by -50. The absolute
     * distance is stored for the next call.
     */
    @Override
    public void onUpScrolling(int distance) {
        if (horizontal_scrollview == null) return;
        if (!"4".equalsIgnoreCase(subShowStyle))
            return;//横滑
        int scrollXLenth = 1;//横滑距离
        if (lifeLastScrollX != 0 && Math.abs(distance) > 10) {
            scrollXLenth = lifeLastScrollX - Math.abs(distance);
            if (scrollXLenth < 0)
                scrollXLenth = -lifeLastScrollX;
            if (scrollXLenth > 0)
                scrollXLenth = -scrollXLenth;
        }
        horizontal_scrollview.scrollBy(scrollXLenth, 0);
        lifeLastScrollX = Math.abs(distance);
    }

    /**
     * With no previous distance nothing moves; otherwise it scrolls right by the distance when it
     * shrank, or by the increase. For example, last 50 and distance 30 scrolls 30, and distance 80
     * scrolls 30.
     */
    @Override
    public void onDownScrolling(int distance) {
        if (horizontal_scrollview == null) return;
        if (!"4".equalsIgnoreCase(subShowStyle))
            return;//横滑
        int scrollXLenth = 0;
        if (lifeLastScrollX == 0) {
            scrollXLenth = 0;
        } else if (Math.abs(distance) - lifeLastScrollX < 0) {
            scrollXLenth = Math.abs(distance);
        } else {
            scrollXLenth = Math.abs(distance) - lifeLastScrollX;
        }
        horizontal_scrollview.scrollBy(scrollXLenth, 0);
        lifeLastScrollX = Math.abs(distance);

    }

    /**
     * Clears the stored distance so the next up scroll starts fresh, and scrolls the row back to
     * its start.
     */
    @Override
    public void onScrollToTop() {
        if (horizontal_scrollview == null) return;
        if (!"4".equalsIgnoreCase(subShowStyle))
            return;//横滑
        lifeLastScrollX = 0;
        horizontal_scrollview.smoothScrollTo(0, 0);
    }

    /**
     * Only the guards run; reaching the bottom moves nothing.
     */
    @Override
    public void onScrollToBottom() {

        if (horizontal_scrollview == null) return;
        if (!"4".equalsIgnoreCase(subShowStyle))
            return;//横滑
    }

    /**
     * Registration follows window visibility, so scroll callbacks arrive only while this view's
     * window is shown.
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
