/*
 * Builds a titled strip of special-topic cards for a news feed from a list of recommended
 * sub-columns. The cards appear either as a horizontally scrolling row or, when show style is "5"
 * and there are more than two items, as a SpecialBannerView. All content is built once by the long
 * constructor, which stores its arguments and then runs initView and initData; the XML
 * constructors add no views. Tapping a card opens NewsSpecialActivity with that item's IDs and
 * images. While its window is visible the view is registered with SubjectManager, and for show
 * style "4" the vertical scroll callbacks it receives become horizontal scrolling of its row.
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
import com.evmeto.news.life.SpecialBannerView;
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

public class MoreTwoSpecialHorizotalList extends LinearLayout implements SubFollowViewK, IObserverListener {
    private Context mContext;
    private Activity activity;
    private LinearLayout mHomeLay;
    private TextView subItemMoreTv;
    private TextView itemSpecialTitleTv;
    private LinearLayout mSpecialContextLay;
    private ACache mCache = ACache.get(ReaderApplication.applicationContext);
    RelativeLayout rlNewsItemSingleSpecialMore;
    private SubFollowPresenterIml subFollowImlK = null;
    private String type = "0";
    private int listStyle = 1;
    private boolean hideReadCountFromServer;
    private String recName;
    private String tag;
    private List<RecSubColumn.RecSubsBean> recSubList;
    /**
     * Theme accent colour chosen in initView and used for the tag label, the divider bar and each
     * card's flag background.
     */
    private int dialogColor;
    private SlideHorizontalScrollView horizontal_scrollview;
    private String columnID;
    private int line;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String recParentID;
    /**
     * Absolute value of the last y passed to a scroll callback. A value of 0 means there was no
     * previous event, so the next up-scroll steps by 1 and the next down-scroll by 0.
     * onScrollToTop resets it.
     */
    private int lifeLastScrollX = 0;
    /**
     * Display style code: "5" selects the banner layout when there are more than two items, and
     * "4" turns on linking of feed scrolling to the row.
     */
    private String subShowStyle;

    /**
     * The layout-inflation constructors only call super. They leave recSubList and the other
     * fields unset and add no child views, so the view stays empty.
     */
    public MoreTwoSpecialHorizotalList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreTwoSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public MoreTwoSpecialHorizotalList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Fields must be assigned before initView, which reads tag, recSubList, subShowStyle, activity
     * and recParentID. initData must run after it because it writes into the title view that
     * initView finds.
     */
    public MoreTwoSpecialHorizotalList(String columnID, Activity activity, Context context, String subShowStyle, String recName, String recParentID,
                                       List<RecSubColumn.RecSubsBean> columnBeans, int listStyle, String tag, int line) {
        super(context);
        this.columnID = columnID;
        this.activity = activity;
        mContext = context;
        this.recName = recName;
        this.recParentID = recParentID;
        this.listStyle = listStyle;
        recSubList = columnBeans;
        this.tag = tag;
        this.line = line;
        this.hideReadCountFromServer = hideReadCountFromServer;
        this.subShowStyle = subShowStyle;
        initView();
        initData();
    }

    /**
     * Inflates the item layout, picks the accent colour, styles the tag marker and fills the
     * content row. The layout is inflated with no parent and then added to this LinearLayout.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.news_list_item_single_two_special, null);
        rlNewsItemSingleSpecialMore = view.findViewById(R.id.rl_news_item_single_special_more);
        rlNewsItemSingleSpecialMore.setVisibility(View.GONE);
        mHomeLay = view.findViewById(R.id.item_special_home_zong);
        itemSpecialTitleTv = view.findViewById(R.id.item_special_title_tv);
        mSpecialContextLay = (LinearLayout) view.findViewById(R.id.news_special_context_lay);
        horizontal_scrollview = (SlideHorizontalScrollView) view.findViewById(R.id.horizontal_scrollview);

        subItemMoreTv = view.findViewById(R.id.news_sub_item_more_tv);
        subItemMoreTv.setVisibility(GONE);

        TextView singleSubType = (TextView) view.findViewById(R.id.news_list_item_single_sub_type);
        View singleSubView = view.findViewById(R.id.news_list_item_single_sub_view);
        // themeGray 1 selects the grey resource and 0 parses themeData.themeColor; any other value
        // falls back to the app config's theme colour. Color.parseColor throws
        // IllegalArgumentException if the chosen string is not a valid colour.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // A non-empty tag is shown as white text on a rounded label filled with the accent colour,
        // and the plain bar is hidden. With a null or empty tag only the bar shows, painted in the
        // accent colour.
        if (tag != null && !tag.equals("")) {
            singleSubType.setVisibility(View.VISIBLE);
            singleSubView.setVisibility(View.GONE);
            singleSubType.setText(tag);
            singleSubType.setTextColor(mContext.getResources().getColor(R.color.white));
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(5);
            drawable.setColor(dialogColor);
            singleSubType.setBackgroundDrawable(drawable);
        } else {
            singleSubView.setVisibility(View.VISIBLE);
            singleSubType.setVisibility(View.GONE);
            singleSubView.setBackgroundColor(dialogColor);
        }
        this.addView(view);
        // A horizontal orientation places the cards or the banner side by side inside the scroll
        // view.
        mSpecialContextLay.setOrientation(LinearLayout.HORIZONTAL);

        // A null or empty list skips all card building, leaving only the title and the marker.
        if (recSubList != null && recSubList.size() > 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) horizontal_scrollview.getLayoutParams();
            // Style "5" with three or more items uses a banner: each item is converted to a
            // NewColumn, and the count passed is half the list size rounded up (5 items give 5/2 +
            // 5%2 = 3). recParentID must parse as an int, or Integer.valueOf throws
            // NumberFormatException. The bottom margin is dropped and the scroll view's sliding is
            // switched off.
            if ("5".equalsIgnoreCase(subShowStyle) && recSubList.size() > 2) {
                layoutParams.bottomMargin = 0;
                ArrayList<NewColumn> list = new ArrayList<>();
                double ratio = 7;
                for (int i = 0; i < recSubList.size(); i++) {
                    list.add(RecSubColumn.RecSubsBean.recSubColumn2NewColumn(recSubList.get(i)));
                }
                SpecialBannerView bannerView = new SpecialBannerView(activity, mContext, recSubList, true, true, 2, list.size() / 2 + list.size() % 2, Integer.valueOf(recParentID), ratio, false);
                bannerView.isMoreSpecialList(true);
                bannerView.updateDataList(list);
                mSpecialContextLay.addView(bannerView);
                horizontal_scrollview.setSlide(false);
            } else {
                // Otherwise each entry gets its own recommend_special_item card in the scrollable
                // row, and sliding stays on.
                horizontal_scrollview.setSlide(true);
                for (int i = 0; i < recSubList.size(); i++) {
                    view = View.inflate(mContext, R.layout.recommend_special_item, null);
                    mSpecialContextLay.addView(view);
                    // The index is copied into a final local so the click listener below reads
                    // this card's entry rather than the loop's final index.
                    final int position = i;
                    ImageView moreSpecialColItemIv = view.findViewById(R.id.column_special_img);
                    TextView moreSpecialColItemTitle = view.findViewById(R.id.column_special_name);
                    final LinearLayout moreSpecialColItemLay = view.findViewById(R.id.more_special_col_item_lay);
                    ImageView moreSpecialColFlag = view.findViewById(R.id.img_bj);
                    moreSpecialColFlag.setBackgroundColor(dialogColor);
                    LinearLayout moreSpecialColItemHomeLay = view.findViewById(R.id.more_special_col_item_home_lay);

                    // In dark mode the card background is cast to GradientDrawable and recoloured.
                    // The layout's background must therefore be a shape drawable, or the cast
                    // throws ClassCastException.
                    if(ReaderApplication.getInstace().isDarkMode){
                        GradientDrawable drawable = (GradientDrawable) moreSpecialColItemHomeLay.getBackground();
                        drawable.setColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
                        drawable.setStroke(DisplayUtil.dip2px(mContext,1),mContext.getResources().getColor(R.color.item_bg_color_dark));
                    }

                    // With exactly two cards, each takes half the screen width after 30dp of gaps.
                    // With more, each takes half after 36dp, minus another 6dp. At 1080px wide
                    // with 1dp = 3px, that gives (1080 - 90) * 0.5 = 495px for two cards and (1080
                    // - 108) * 0.5 - 18 = 468px for more. A single card keeps its layout width.
                    if (recSubList.size() == 2) {
                        int screenwidth = getResources().getDisplayMetrics().widthPixels;
                        int widgetViewWidth = (int) ((screenwidth - DisplayUtil.dip2px(mContext, 30)) * 0.5);
                        ViewGroup.LayoutParams params = moreSpecialColItemHomeLay.getLayoutParams();
                        params.width = widgetViewWidth;
                        moreSpecialColItemHomeLay.setLayoutParams(params);
                    } else if (recSubList.size() > 2) {
                        int screenwidth = getResources().getDisplayMetrics().widthPixels;
                        int widgetViewWidth = (int) ((screenwidth - DisplayUtil.dip2px(mContext, 36)) * 0.5) - DisplayUtil.dip2px(mContext, 6);
                        ViewGroup.LayoutParams params = moreSpecialColItemHomeLay.getLayoutParams();
                        params.width = widgetViewWidth;
                        moreSpecialColItemHomeLay.setLayoutParams(params);
                    }
                    String name = recSubList.get(i).getColumnName();
                    name = StringUtils.formatString(name, mContext);
                    // A blank name leaves the title as the layout sets it. Names longer than six
                    // characters are cut to six and end with "...", so an eight-character name
                    // shows its first six characters plus the dots.
                    if (!StringUtils.isBlank(name)) {
                        if (name.length() <= 6) {
                            moreSpecialColItemTitle.setText(name);
                        } else {
                            name = name.substring(0, 6);
                            name += "...";
                            moreSpecialColItemTitle.setText(name);
                        }
                    }

                    moreSpecialColItemIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    final Drawable model = mContext.getResources().getDrawable(R.drawable.holder_11);
                    // When themeData.isWiFi is false, no image is loaded and the holder_11
                    // placeholder shows. Otherwise recommendedPic is preferred with imgUrl as the
                    // fallback, and a failed load also shows the placeholder.
                    if (!themeData.isWiFi) {
                        moreSpecialColItemIv.setImageDrawable(model);
                    } else {
                        String url = "";
                        if (!StringUtils.isEmpty(recSubList.get(i).recommendedPic)) {
                            url = recSubList.get(i).recommendedPic;
                        } else {
                            url = recSubList.get(i).getImgUrl();
                        }
                        // The custom target sets the drawable itself, so the success and failure
                        // callbacks decide what the card shows. RESOURCE keeps the decoded result
                        // in Glide's disk cache.
                        Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                moreSpecialColItemIv.setImageDrawable(resource);
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                moreSpecialColItemIv.setImageDrawable(model);
                            }
                        });
                        //灰度的
                        if (themeData.themeGray == 1) {
                            ColorFilterUtils.setImageView2Gray(moreSpecialColItemIv);
                        }
                    }
                    moreSpecialColItemLay.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isFastDoubleClick filters out quick repeated taps so that one tap
                            // opens one screen. linkID and columnID both carry the item's column
                            // ID, turned into strings by appending an empty string.
                            if (!ViewUtil.isFastDoubleClick()) {
                                Intent intent = new Intent(mContext, NewsSpecialActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("fileID", recSubList.get(position).getFileID() + "");
                                bundle.putString("specialTitle", recSubList.get(position).getColumnName());
                                bundle.putString("linkID", recSubList.get(position).getColumnID() + "");
                                bundle.putString("columnID", recSubList.get(position).getColumnID() + "");
                                bundle.putString("titleImageUrl", recSubList.get(position).getImgUrl());
                                bundle.putString("share_pic", recSubList.get(position).getSharePic());
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        }
                    });

                    // Each card gets a 10dp left margin, and only the last card also gets a 10dp
                    // right margin, so the row ends with the same gap it starts with. The two-card
                    // branch applies the same rule.
                    ViewGroup.MarginLayoutParams recommend_layoutParams = (ViewGroup.MarginLayoutParams) moreSpecialColItemHomeLay.getLayoutParams();
                    if (recSubList.size() != 2) {
                        if (recSubList.size() == position + 1) {
                            recommend_layoutParams.leftMargin = DisplayUtil.dip2px(mContext, 10);
                            recommend_layoutParams.rightMargin = DisplayUtil.dip2px(mContext, 10);
                        } else {
                            recommend_layoutParams.leftMargin = DisplayUtil.dip2px(mContext, 10);
                            recommend_layoutParams.rightMargin = DisplayUtil.dip2px(mContext, 0);
                        }
                    } else {
                        if (recSubList.size() == 2) {
                            if (recSubList.size() == position + 1) {
                                recommend_layoutParams.leftMargin = DisplayUtil.dip2px(mContext, 10);
                                recommend_layoutParams.rightMargin = DisplayUtil.dip2px(mContext, 10);
                            } else {
                                recommend_layoutParams.leftMargin = DisplayUtil.dip2px(mContext, 10);
                                recommend_layoutParams.rightMargin = DisplayUtil.dip2px(mContext, 0);
                            }
                        } else {
                            recommend_layoutParams.leftMargin = DisplayUtil.dip2px(mContext, 10);
                        }
                    }
                }
            }
            // Reapplies the scroll view's params so that the bottom-margin change made in the
            // banner case takes effect.
            horizontal_scrollview.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sets the strip title to recName, or to an empty string when recName is null or blank.
     */
    private void initData() {
        itemSpecialTitleTv.setText(StringUtils.isBlank(recName) ? "" : recName);
    }

    /**
     * Reads the cached "login" string and parses it into an Account. Returns null when there is no
     * entry or the entry is blank.
     */
    public Account getAccountInfo() {
        Account account = null;
        String account_str = mCache.getAsString("login");
        if (account_str == null || account_str.trim().equals("")) {
        } else {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorType) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void subColFollow() {
        subFollowImlK = new SubFollowPresenterIml(MoreTwoSpecialHorizotalList.this);

    }

    /**
     * Only for style "4": turns an upward feed scroll into a non-positive horizontal step. On the
     * first event, or when |y| is 10 or less, it nudges by +1px. Otherwise the step is -(last -
     * |y|), capped at -last once |y| exceeds last. For example, last 50 with y 30 gives -20, last
     * 50 with y 80 gives -50, and equal values give 0. |y| is then stored for the next event.
     */
    @Override
    public void onUpScrolling(int y) {
        if (horizontal_scrollview != null && "4".equalsIgnoreCase(subShowStyle)) {
            int ScrollX = 1;
            if (lifeLastScrollX == 0 || Math.abs(y) <= 10) {
                ScrollX = 1;
            } else {
                ScrollX = lifeLastScrollX - Math.abs(y);
                if (ScrollX < 0) ScrollX = -lifeLastScrollX;
                if (ScrollX > 0) ScrollX = -ScrollX;
            }
            horizontal_scrollview.scrollBy(ScrollX, 0);
            lifeLastScrollX = Math.abs(y);
        }
    }

    /**
     * Only for style "4": scrolls the row right by how much |y| grew since the last event (last
     * 20, y 50 moves 30px). If |y| shrank, the row moves by |y| itself (last 50, y 20 moves 20px).
     * There is no movement when there was no previous event.
     */
    @Override
    public void onDownScrolling(int y) {
        if (horizontal_scrollview != null && "4".equalsIgnoreCase(subShowStyle)) {
            int carryScroll = 0;
            if (lifeLastScrollX == 0) {
                carryScroll = 0;
            } else {
                int scrollxyccc = Math.abs(y);
                int sss = scrollxyccc - lifeLastScrollX;
                if (sss < 0) carryScroll = scrollxyccc;
                else   carryScroll = scrollxyccc - lifeLastScrollX;
            }
            horizontal_scrollview.scrollBy(carryScroll, 0);
            lifeLastScrollX = Math.abs(y);
        }
    }


    /**
     * Clears the remembered offset so the next scroll starts afresh, then animates the row back to
     * its start.
     */
    @Override
    public void onScrollToTop() {
        if (horizontal_scrollview != null && "4".equalsIgnoreCase(subShowStyle)) {
            lifeLastScrollX = 0;
            horizontal_scrollview.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onScrollToBottom() {
        if (horizontal_scrollview != null && "4".equalsIgnoreCase(subShowStyle)) {
        }
    }


    /**
     * Registers as a SubjectManager observer while the window is visible and unregisters for any
     * other visibility. Scroll callbacks therefore arrive only between those two calls.
     */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE) {
            SubjectManager.getInstance().registrationObserver(this);
        } else {
            SubjectManager.getInstance().unregistrationObserver(this);
        }
    }

}
