/*
 * Builds the image carousel at the top of a news column list. The view is a LinearLayout that
 * inflates one of two header layouts and drives the Banner library through an inner adapter that
 * turns each article map into a slide. Each long constructor copies the column settings and
 * decides from app config and theme whether read counts and publish times show. It then calls
 * initHeaderInfo, which sizes the banner, card and indicators from the configured ratio and
 * margins. A caller then passes the article list to updateDataList, which installs a fresh
 * HeaderBannerAdapter, sends taps to clickItemActivity and computes the accent color used when
 * slides are bound. In background-follow mode, slide colors are fetched remotely or computed with
 * Palette, cached in a map on the application object and reported to its followBannerScroll
 * listener, and onMeasure records the banner's bottom screen position once in shared application
 * state.
 */
package com.evmeto.news.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bravizo.model.utils.ScreenUtils;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ConfigBean;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallMessBackListener;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.DynamicHeightImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galvovex.common.util.ColorFilterUtils;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleInEqualdicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewHeaderView extends android.widget.LinearLayout implements ViewPager.OnPageChangeListener {
    private static final String TAG = "NewHeaderViewForNew";

    /**
     * Set to this at the start of initHeaderInfo and used as the inflate root, so the header
     * layout is attached as this view's child.
     */
    private NewHeaderView instance = null;
    private Context mContext = null;
    public Activity mActivity = null;
    public TextView mHeaderTitle1;
    public TextView mHeaderTitle2;
    public ImageView mHeaderIv;
    public TextView mHeaderTag1;
    public FrameLayout mHeaderFl;
    public CornerTipView mHeaderCtv;
    public TextView mHeaderTag2;
    public TextView mTuiGuangTv;
    public TextView mHeaderReadCount;
    public TextView mHeaderReadCount2;
    public TextView mHeaderTime;
    public TextView mHeaderTime2;
    public TextView mHeaderCopyright;
    public LinearLayout mHeaderLay1;
    public FrameLayout mHeaderLay2;
    public FrameLayout mHeaderLay;
    private View singlePage;
    private DynamicHeightImageView vignetting;
    private android.widget.LinearLayout header_dots;
    /**
     * Width divided by height of one slide. This starting value holds only for the short framework
     * constructors. Every long constructor replaces it with ConfigBean.getGlobalBannerRatio(), and
     * initHeaderInfo may lower it further in the no-padding style.
     */
    private double ratio = 1.333299994468689;
    /**
     * Used as the modulus in onPageSelected to fold a pager position back into the real slide
     * range, so it must be positive when a page is selected. For example, position 7 with 5
     * articles gives slide 2.
     */
    private int topArticleNum = 0;

    /**
     * The list currently shown, replaced by reference in updateDataList. Taps and page changes
     * index into it with banner positions, so it must hold an entry for every page the banner
     * reports.
     */
    public ArrayList<HashMap<String, String>> topDataList = new ArrayList<HashMap<String, String>>();

    /**
     * Indicator dot views indexed by slide position. onPageSelected reads the entries at the new
     * and the previous position, so it needs one entry per slide.
     */
    private ArrayList<View> dots_top = null;

    /**
     * Slide index last chosen in onPageSelected and reset to 0 by updateDataList.
     * TopNewsOnClickListener opens the article at this index.
     */
    private int currentViewPagerItem = 0;
    /**
     * Slide whose dot was styled as selected before the current change, so onPageSelected can
     * switch that dot back to the unselected look.
     */
    private int oldPosition = 0;
    public TextView mHeaderBottomTag;

    private int columnID;
    /**
     * These three display flags are settled once in each long constructor. The theme's global hide
     * switches win over the column setting, and the column setting wins over the BannerSetting
     * strings.
     */
    private boolean isHeadViewShowReadCount = true;
    private boolean isHeadViewLiveShowReadCount = true;
    private boolean isHeadViewShowPublishTime = true;
    private boolean headrViewIsAutoScroll = true;
    /**
     * Auto-scroll interval read from BannerSetting. initHeaderInfo also passes the same config
     * value straight to setLoopTime.
     */
    private int headrViewIsAutoScrollTime;
    /**
     * Each long constructor loads these placeholder drawables from a saved bitmap file when the
     * theme names a placeholder image and that file exists, otherwise from bundled resources.
     */
    private Drawable drawable43;
    private Drawable drawable169;
    private TextView header_left_original;
    private TextView header_left_tag;

    /**
     * Slide layout variant. 1 shows the lower bar with left tags and a spanned title. Any other
     * value shows the plain overlay title with a floating tag. Constructors without a topStyle
     * argument leave it at 0.
     */
    private int topStyle = 0;
    private ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * The cast gives the application object itself. Binding and updateDataList both write
     * themeGray on it, so a change made here is seen by every other reader of the theme.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Two full-width spaces used as invisible filler after the original mark in tag-prefixed
     * titles. The no-padding style subtracts their length when it trims an overlong title.
     */
    private String titleLeftBlank = "　　";
    /**
     * Size in dp of the invisible title prefix when the application runs its older layout;
     * otherwise 10 dp is used.
     */
    private int titleLeftBlankSize = 15;

    private View mHeaderBottomV;
    private NewHeaderViewOnClickListener clickListener;
    /**
     * Accent color computed at the end of updateDataList from the theme gray mode, the theme color
     * or the config color. It tints tags, counts, corner tips and dots, and it is 0 until that
     * method has run.
     */
    private int dialogColor;
    //定义Banner变量
    Banner header_banner;
    CircleInEqualdicator circleIndicator;
    RectangleIndicator rectangIndicator;
    public LinearLayout header_bottom_lay1_1;

    ArrayList<HashMap<String, String>> dataList;
    LayoutInflater inflater;
    RelativeLayout header_banner_layout;
    LinearLayout layoutGallery;
    FrameLayout no_padding_style_layout;
    FrameLayout header_bannner_fragment, header_bottom_lay1_parent;
    FrameLayout header_fragment;
    CardView header_cardView;
    LinearLayout layoutNormal;
    TextView header_bottom_title;
    /**
     * True until the first color for slide 0 has been reported to followBannerScroll. The
     * average-hue callback in onBindView and loadNormalColor both check and clear it, so only the
     * first color to arrive is pushed.
     */
    private boolean firstCallBackColorBg = true;
    Activity activity;
    Column column;
    /**
     * Header margin in pixels from BannerSetting.header_marin_size. initHeaderInfo subtracts it
     * from the banner height, onMeasure adds it to the header height, and both use it for card and
     * indicator margins.
     */
    private float headerMargin;
    /**
     * Copied from BannerSetting in initHeaderInfo. It selects the edge-to-edge layout with a
     * two-digit slide number, and it also lowers the ratio there.
     */
    private boolean header_no_padding_new_style;
    private TextView no_padding_style_title, no_padding_style_count;
    /**
     * Passed on to ActivityUtils.dealItemClick together with dataList when a plain article is
     * tapped.
     */
    boolean audioListState;
    /**
     * Only the last constructor and setISTopQuick set this. When true, top margins are dropped and
     * the indicators sit closer to the bottom.
     */
    boolean isTopQuick;
    /**
     * When true, slide image colors are fetched or computed, cached on the application object and
     * reported so an outer background can follow the current slide. Only the constructor that
     * takes it as an argument sets it.
     */
    private boolean isFllowBannerBg;

    /**
     * Framework constructors that skip initHeaderInfo, so every view field stays null. Any method
     * that touches the banner needs a view built with one of the long constructors.
     */
    public NewHeaderView(Context context) {
        super(context);
    }

    public NewHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public NewHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Stores the column, listener and data, reads the auto-scroll settings and placeholders,
     * builds the layout, then settles the read-count and publish-time flags. isFllowBannerBg and
     * isTopQuick stay false here. The context must be an Activity, because initHeaderInfo casts
     * it.
     */
    public NewHeaderView(Context context, int topArticleNum, int columnID, boolean hideReadCountFromServer, int topStyle, Column column, NewHeaderViewOnClickListener clickListener, boolean audioListState, ArrayList<HashMap<String, String>> dataList, Activity activity) {
        super(context);
        this.columnID = columnID;
        this.topArticleNum = topArticleNum;
        this.ratio = ConfigBean.getGlobalBannerRatio();
        this.topStyle = topStyle;
        this.column = column;
        this.clickListener = clickListener;
        this.audioListState = audioListState;
        this.dataList = dataList;
        this.activity = activity;
        //轮播图是否自动滚动
        boolean headrViewIsAutoScrollStr = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll;
        // The copy into headrViewIsAutoScroll matters because onWindowVisibilityChanged starts and
        // stops the loop only when it is true.
        if (headrViewIsAutoScrollStr) {
            headrViewIsAutoScroll = true;
        } else {
            headrViewIsAutoScroll = false;
        }
        //轮播图自动滚动间隔时间
        headrViewIsAutoScrollTime = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime;
        // A themed placeholder is read from disk only when the theme names one and the file has
        // already been written. If either is missing, the bundled drawable is used.
        if (null != themeData && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
            drawable43 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
        } else {
            drawable43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (null != themeData && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md169.png").exists()) {
            drawable169 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md169.png"));
        } else {
            drawable169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        // Runs before the flag logic below. The layout step does not read those flags; they matter
        // only once slides are bound.
        initHeaderInfo(context);

        String isShowReadCountStr = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowReadCount;
        String isShowLiveReadCountStr = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewLiveShowReadCount;
        //每个banner是否显示阅读数
        if (null != themeData && themeData.isHideAllReadCount) {
            //隐藏banner阅读数
            isHeadViewShowReadCount = false;
            //隐藏直播banner的阅读数
            isHeadViewLiveShowReadCount = false;
        } else if (null != themeData && !themeData.isHideAllReadCount) {
            // A column value of exactly "1" hides both kinds of count in the banner, whatever
            // BannerSetting says.
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                // 当栏目设置中特别设置了不显示阅读数，则banner里面也不显示
                isHeadViewShowReadCount = false;
                isHeadViewLiveShowReadCount = false;
            } else {
                // A blank or any non-"0" setting shows counts; only the exact string "0" hides
                // them. For example, null shows, "1" shows and "0" hides. The live setting below
                // follows the same rule.
                if (StringUtils.isBlank(isShowReadCountStr) || (!StringUtils.isBlank(isShowReadCountStr) && !isShowReadCountStr.equals("0"))) {
                    isHeadViewShowReadCount = true;
                } else {
                    isHeadViewShowReadCount = false;
                }
                if (StringUtils.isBlank(isShowLiveReadCountStr) || (!StringUtils.isBlank(isShowLiveReadCountStr) && !isShowLiveReadCountStr.equals("0"))) {
                    isHeadViewLiveShowReadCount = true;
                } else {
                    isHeadViewLiveShowReadCount = false;
                }
            }
        } else {
            if (StringUtils.isBlank(isShowReadCountStr) || (!StringUtils.isBlank(isShowReadCountStr) && !isShowReadCountStr.equals("0"))) {
                // In this branch the server flag can still hide counts that the setting would
                // show.
                isHeadViewShowReadCount = !hideReadCountFromServer;
            } else {
                isHeadViewShowReadCount = false;
            }
            if (StringUtils.isBlank(isShowLiveReadCountStr) || (!StringUtils.isBlank(isShowLiveReadCountStr) && !isShowLiveReadCountStr.equals("0"))) {
                isHeadViewLiveShowReadCount = !hideReadCountFromServer;
            } else {
                isHeadViewLiveShowReadCount = false;
            }
        }

        //是否显示发布时间
        String isShowPublishTimeStr = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowPublishTime;
        // Publish time uses the same precedence as read counts, but reads the column key
        // showColPubTime, and no server flag takes part.
        if (null != themeData && themeData.isHideAllPublishDate) {
            //隐藏了banner的发布时间
            isHeadViewShowPublishTime = false;
        } else if (null != themeData && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                isHeadViewShowPublishTime = false;
            } else {
                if (StringUtils.isBlank(isShowPublishTimeStr) || (!StringUtils.isBlank(isShowPublishTimeStr) && !isShowPublishTimeStr.equals("0"))) {
                    isHeadViewShowPublishTime = true;
                } else {
                    isHeadViewShowPublishTime = false;
                }
            }
        } else {
            if (StringUtils.isBlank(isShowPublishTimeStr) || (!StringUtils.isBlank(isShowPublishTimeStr) && !isShowPublishTimeStr.equals("0"))) {
                isHeadViewShowPublishTime = true;
            } else {
                isHeadViewShowPublishTime = false;
            }
        }

    }

    /**
     * Variant without topStyle, audio flag or dataList. topStyle stays 0, audioListState stays
     * false and dataList stays null, so plain-article taps pass a null list to ActivityUtils.
     */
    public NewHeaderView(Context context, int topArticleNum, int columnID, boolean hideReadCountFromServer, Column column, NewHeaderViewOnClickListener clickListener, Activity activity) {
        super(context);
        this.columnID = columnID;
        this.topArticleNum = topArticleNum;
        this.ratio = ConfigBean.getGlobalBannerRatio();
        this.activity = activity;
        this.column = column;
        this.clickListener = clickListener;
        //轮播图是否自动滚动
        boolean headrViewIsAutoScrollStr = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll;
        if (headrViewIsAutoScrollStr) {
            headrViewIsAutoScroll = true;
        } else {
            headrViewIsAutoScroll = false;
        }
        //轮播图自动滚动间隔时间
        headrViewIsAutoScrollTime = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime;
        if (null != themeData && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
            drawable43 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
        } else {
            drawable43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (null != themeData && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md169.png").exists()) {
            drawable169 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md169.png"));
        } else {
            drawable169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        // Runs with dataList null; that is acceptable only because isFllowBannerBg is false here
        // and the color prefetch is skipped.
        initHeaderInfo(context);

        String isShowReadCountStr = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowReadCount;
        String isShowLiveReadCountStr = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewLiveShowReadCount;
        //每个banner是否显示阅读数
        if (null != themeData && themeData.isHideAllReadCount) {
            //隐藏banner阅读数
            isHeadViewShowReadCount = false;
            //隐藏直播banner的阅读数
            isHeadViewLiveShowReadCount = false;
        } else if (null != themeData && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                // 当栏目设置中特别设置了不显示阅读数，则banner里面也不显示
                isHeadViewShowReadCount = false;
                isHeadViewLiveShowReadCount = false;
            } else {
                if (StringUtils.isBlank(isShowReadCountStr) || (!StringUtils.isBlank(isShowReadCountStr) && !isShowReadCountStr.equals("0"))) {
                    isHeadViewShowReadCount = true;
                } else {
                    isHeadViewShowReadCount = false;
                }
                if (StringUtils.isBlank(isShowLiveReadCountStr) || (!StringUtils.isBlank(isShowLiveReadCountStr) && !isShowLiveReadCountStr.equals("0"))) {
                    isHeadViewLiveShowReadCount = true;
                } else {
                    isHeadViewLiveShowReadCount = false;
                }
            }
        } else {
            if (StringUtils.isBlank(isShowReadCountStr) || (!StringUtils.isBlank(isShowReadCountStr) && !isShowReadCountStr.equals("0"))) {
                isHeadViewShowReadCount = !hideReadCountFromServer;
            } else {
                isHeadViewShowReadCount = false;
            }
            if (StringUtils.isBlank(isShowLiveReadCountStr) || (!StringUtils.isBlank(isShowLiveReadCountStr) && !isShowLiveReadCountStr.equals("0"))) {
                isHeadViewLiveShowReadCount = !hideReadCountFromServer;
            } else {
                isHeadViewLiveShowReadCount = false;
            }
        }

        //是否显示发布时间
        String isShowPublishTimeStr = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowPublishTime;
        if (null != themeData && themeData.isHideAllPublishDate) {
            //隐藏了banner的发布时间
            isHeadViewShowPublishTime = false;
        } else if (null != themeData && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                isHeadViewShowPublishTime = false;
            } else {
                if (StringUtils.isBlank(isShowPublishTimeStr) || (!StringUtils.isBlank(isShowPublishTimeStr) && !isShowPublishTimeStr.equals("0"))) {
                    isHeadViewShowPublishTime = true;
                } else {
                    isHeadViewShowPublishTime = false;
                }
            }
        } else {
            if (StringUtils.isBlank(isShowPublishTimeStr) || (!StringUtils.isBlank(isShowPublishTimeStr) && !isShowPublishTimeStr.equals("0"))) {
                isHeadViewShowPublishTime = true;
            } else {
                isHeadViewShowPublishTime = false;
            }
        }

    }

    /**
     * Same as the first long constructor but with topStyle left at 0, so slides use the plain
     * overlay title instead of the lower bar.
     */
    public NewHeaderView(Context context, int topArticleNum, int columnID, boolean hideReadCountFromServer, Column column, NewHeaderViewOnClickListener clickListener, boolean audioListState, ArrayList<HashMap<String, String>> dataList, Activity activity) {
        super(context);
        this.columnID = columnID;
        this.topArticleNum = topArticleNum;
        this.ratio = ConfigBean.getGlobalBannerRatio();
        this.clickListener = clickListener;
        this.audioListState = audioListState;
        this.column = column;
        this.dataList = dataList;
        this.activity = activity;

        //轮播图是否自动滚动
        boolean headrViewIsAutoScrollStr = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll;
        if (headrViewIsAutoScrollStr) {
            headrViewIsAutoScroll = true;
        } else {
            headrViewIsAutoScroll = false;
        }
        //轮播图自动滚动间隔时间
        headrViewIsAutoScrollTime = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime;
        if (null != themeData && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
            drawable43 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
        } else {
            drawable43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (null != themeData && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md169.png").exists()) {
            drawable169 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md169.png"));
        } else {
            drawable169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        // As in the other constructors, the layout is built first and the display flags are
        // settled afterwards. Binding is the first code that reads the flags.
        initHeaderInfo(context);

        String isShowReadCountStr = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowReadCount;
        String isShowLiveReadCountStr = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewLiveShowReadCount;
        //每个banner是否显示阅读数
        if (null != themeData && themeData.isHideAllReadCount) {
            //隐藏banner阅读数
            isHeadViewShowReadCount = false;
            //隐藏直播banner的阅读数
            isHeadViewLiveShowReadCount = false;
        } else if (null != themeData && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                // 当栏目设置中特别设置了不显示阅读数，则banner里面也不显示
                isHeadViewShowReadCount = false;
                isHeadViewLiveShowReadCount = false;
            } else {
                if (StringUtils.isBlank(isShowReadCountStr) || (!StringUtils.isBlank(isShowReadCountStr) && !isShowReadCountStr.equals("0"))) {
                    isHeadViewShowReadCount = true;
                } else {
                    isHeadViewShowReadCount = false;
                }
                if (StringUtils.isBlank(isShowLiveReadCountStr) || (!StringUtils.isBlank(isShowLiveReadCountStr) && !isShowLiveReadCountStr.equals("0"))) {
                    isHeadViewLiveShowReadCount = true;
                } else {
                    isHeadViewLiveShowReadCount = false;
                }
            }
        } else {
            if (StringUtils.isBlank(isShowReadCountStr) || (!StringUtils.isBlank(isShowReadCountStr) && !isShowReadCountStr.equals("0"))) {
                isHeadViewShowReadCount = !hideReadCountFromServer;
            } else {
                isHeadViewShowReadCount = false;
            }
            if (StringUtils.isBlank(isShowLiveReadCountStr) || (!StringUtils.isBlank(isShowLiveReadCountStr) && !isShowLiveReadCountStr.equals("0"))) {
                isHeadViewLiveShowReadCount = !hideReadCountFromServer;
            } else {
                isHeadViewLiveShowReadCount = false;
            }
        }

        //是否显示发布时间
        String isShowPublishTimeStr = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowPublishTime;
        if (null != themeData && themeData.isHideAllPublishDate) {
            //隐藏了banner的发布时间
            isHeadViewShowPublishTime = false;
        } else if (null != themeData && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                isHeadViewShowPublishTime = false;
            } else {
                if (StringUtils.isBlank(isShowPublishTimeStr) || (!StringUtils.isBlank(isShowPublishTimeStr) && !isShowPublishTimeStr.equals("0"))) {
                    isHeadViewShowPublishTime = true;
                } else {
                    isHeadViewShowPublishTime = false;
                }
            }
        } else {
            if (StringUtils.isBlank(isShowPublishTimeStr) || (!StringUtils.isBlank(isShowPublishTimeStr) && !isShowPublishTimeStr.equals("0"))) {
                isHeadViewShowPublishTime = true;
            } else {
                isHeadViewShowPublishTime = false;
            }
        }

    }

    /**
     * The only constructor that sets isFllowBannerBg and isTopQuick. Both are assigned before
     * initHeaderInfo, which reads them to prefetch colors and set margins. dataList must therefore
     * be non-null when isFllowBannerBg is true.
     */
    @SuppressWarnings("unused")
    public NewHeaderView(Context context, boolean isFllowBannerBg, int topArticleNum, int columnID, boolean hideReadCountFromServer, int topStyle, Column column, NewHeaderViewOnClickListener clickListener, boolean audioListState, ArrayList<HashMap<String, String>> dataList, boolean isTopQuick, Activity activity) {
        super(context);
        this.isFllowBannerBg = isFllowBannerBg;
        this.columnID = columnID;
        this.topArticleNum = topArticleNum;
        this.ratio = ConfigBean.getGlobalBannerRatio();
        this.column = column;
        this.topStyle = topStyle;
        this.clickListener = clickListener;
        this.audioListState = audioListState;
        this.dataList = dataList;
        this.isTopQuick = isTopQuick;
        this.activity = activity;

        //轮播图是否自动滚动
        boolean headrViewIsAutoScrollStr = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll;
        if (headrViewIsAutoScrollStr) {
            headrViewIsAutoScroll = true;
        } else {
            headrViewIsAutoScroll = false;
        }
        //轮播图自动滚动间隔时间
        headrViewIsAutoScrollTime = ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime;
        if (null != themeData && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()) {
            drawable43 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md43.png"));
        } else {
            drawable43 = context.getResources().getDrawable(R.drawable.holder_big_43);
        }
        if (null != themeData && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md169.png").exists()) {
            drawable169 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md169.png"));
        } else {
            drawable169 = context.getResources().getDrawable(R.drawable.holder_big_169);
        }

        // isFllowBannerBg, isTopQuick, dataList and ratio are all in place at this point, which
        // initHeaderInfo relies on.
        initHeaderInfo(context);

        String isShowReadCountStr = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowReadCount;
        String isShowLiveReadCountStr = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewLiveShowReadCount;
        //每个banner是否显示阅读数
        if (null != themeData && themeData.isHideAllReadCount) {
            //隐藏banner阅读数
            isHeadViewShowReadCount = false;
            //隐藏直播banner的阅读数
            isHeadViewLiveShowReadCount = false;
        } else if (null != themeData && !themeData.isHideAllReadCount) {
            if (column != null && column.showColRead != null && column.showColRead.equals("1")) {
                // 当栏目设置中特别设置了不显示阅读数，则banner里面也不显示
                isHeadViewShowReadCount = false;
                isHeadViewLiveShowReadCount = false;
            } else {
                if (StringUtils.isBlank(isShowReadCountStr) || (!StringUtils.isBlank(isShowReadCountStr) && !isShowReadCountStr.equals("0"))) {
                    isHeadViewShowReadCount = true;
                } else {
                    isHeadViewShowReadCount = false;
                }
                if (StringUtils.isBlank(isShowLiveReadCountStr) || (!StringUtils.isBlank(isShowLiveReadCountStr) && !isShowLiveReadCountStr.equals("0"))) {
                    isHeadViewLiveShowReadCount = true;
                } else {
                    isHeadViewLiveShowReadCount = false;
                }
            }
        } else {
            if (StringUtils.isBlank(isShowReadCountStr) || (!StringUtils.isBlank(isShowReadCountStr) && !isShowReadCountStr.equals("0"))) {
                isHeadViewShowReadCount = !hideReadCountFromServer;
            } else {
                isHeadViewShowReadCount = false;
            }
            if (StringUtils.isBlank(isShowLiveReadCountStr) || (!StringUtils.isBlank(isShowLiveReadCountStr) && !isShowLiveReadCountStr.equals("0"))) {
                isHeadViewLiveShowReadCount = !hideReadCountFromServer;
            } else {
                isHeadViewLiveShowReadCount = false;
            }
        }

        //是否显示发布时间
        String isShowPublishTimeStr = ReaderApplication.getInstace().configBean.BannerSetting.isHeadViewShowPublishTime;
        if (null != themeData && themeData.isHideAllPublishDate) {
            //隐藏了banner的发布时间
            isHeadViewShowPublishTime = false;
        } else if (null != themeData && !themeData.isHideAllPublishDate) {
            if (column != null && column.showColPubTime != null && column.showColPubTime.equals("1")) {
                isHeadViewShowPublishTime = false;
            } else {
                if (StringUtils.isBlank(isShowPublishTimeStr) || (!StringUtils.isBlank(isShowPublishTimeStr) && !isShowPublishTimeStr.equals("0"))) {
                    isHeadViewShowPublishTime = true;
                } else {
                    isHeadViewShowPublishTime = false;
                }
            }
        } else {
            if (StringUtils.isBlank(isShowPublishTimeStr) || (!StringUtils.isBlank(isShowPublishTimeStr) && !isShowPublishTimeStr.equals("0"))) {
                isHeadViewShowPublishTime = true;
            } else {
                isHeadViewShowPublishTime = false;
            }
        }

    }


    /**
     * Prefetches background colors when needed, then inflates the header and chooses one of three
     * header layouts from config. It sizes the banner, card and indicators from the screen width,
     * ratio and margins, attaches the banner page listener and looks up the single-article views.
     * It needs the constructor to have set isFllowBannerBg, isTopQuick, dataList and ratio first.
     */
    private void initHeaderInfo(Context context) {
        //轮播图背景色获取逻辑处理
        if (isFllowBannerBg) {
            //取前三张轮播图的颜色即可
            int size = (dataList.size() <= 3 ? dataList.size() : 3);
            for (int i = 0; i < size; i++) {
                HashMap<String, String> thisMap = dataList.get(i);
                String articleType = thisMap.get("articleType");
                String imgUrl;
                // Image choice by article type matches onBindView: type "21" prefers pic2 then
                // pic1, type "8" uses imgUrl, and every other type uses pic1.
                if (articleType != null && articleType.equals("21")) {
                    imgUrl = thisMap.get("pic2");
                    if (StringUtils.isBlank(imgUrl)) {
                        imgUrl = thisMap.get("pic1");
                    }
                } else if (articleType != null && articleType.equals("8")) {
                    String adImg = thisMap.get("imgUrl");
                    imgUrl = adImg;
                } else {
                    String newImg = thisMap.get("pic1");
                    imgUrl = newImg;
                }
                if (!StringUtils.isEmpty(imgUrl)) {
                    String finalImgUrl = imgUrl;
                    // Appends the average-hue query with "&" when the URL already has a query
                    // string and with "?" otherwise. For example ".../a.jpg?w=1" becomes
                    // ".../a.jpg?w=1&x-oss-process=image/average-hue".
                    String requestUrl = imgUrl + (imgUrl.contains("?") ? "&" : "?") + "x-oss-process=image/average-hue";
                    // Requests a color only for URLs not yet in the shared color map that contain
                    // one of three host substrings. Other images get a color from Palette after
                    // Glide loads them in onBindView.
                    if (null == ReaderApplication.getInstace().fllowBannerBgColorMap.get(imgUrl) && (requestUrl.contains("newaircloud") || requestUrl.contains("zwbd") || requestUrl.contains("xkycs"))) {
                        BaseService.getInstance().simpleGetRequest(requestUrl, new CallMessBackListener<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(boolean state, String result) {
                                if (!StringUtils.isBlank(result)) {
                                    int colorInt = 0;
                                    try {
                                        JSONObject object = new JSONObject(result);
                                        String colorStr = object.optString("RGB");
                                        if (!StringUtils.isEmpty(colorStr)) {
                                            // The response gives the color as 0x-prefixed hex, and
                                            // swapping the prefix for "#" makes it readable by
                                            // Color.parseColor. For example "0x336699" becomes
                                            // "#336699". An empty RGB field stores 0.
                                            colorStr = colorStr.replace("0x", "#");
                                            colorInt = Color.parseColor(colorStr);
                                        }
                                        // Cached under the plain image URL rather than the request
                                        // URL, because the plain URL is the key that onBindView
                                        // and the page listener look up.
                                        ReaderApplication.getInstace().fllowBannerBgColorMap.put(finalImgUrl, colorInt);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // A parse error or a blank body both end in the empty
                                        // onFail, so nothing is cached and the image can be asked
                                        // for again on a later bind.
                                        onFail(false, "");
                                    }
                                } else {
                                    onFail(false, "");
                                }
                            }

                            @Override
                            public void onFail(boolean state, String result) {

                            }
                        });
                    }
                }
            }
        }
        instance = this;
        mContext = context;
        // Throws ClassCastException if the context is not an Activity.
        mActivity = (Activity) context;
        inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout and returns the root, so singlePage
        // is this view and the lookups below search the whole header.
        singlePage = inflater.inflate(ReaderApplication.getInstace().olderVersion ? R.layout.new_headerview_older : R.layout.new_headerview, instance);
        layoutNormal = (LinearLayout) singlePage.findViewById(R.id.layout_normal);
        layoutGallery = (LinearLayout) singlePage.findViewById(R.id.layout_gallery);
        no_padding_style_layout = singlePage.findViewById(R.id.no_padding_style_layout);
        no_padding_style_title = singlePage.findViewById(R.id.no_padding_style_title);
        no_padding_style_count = singlePage.findViewById(R.id.no_padding_style_count);
        header_no_padding_new_style = ReaderApplication.getInstace().configBean.BannerSetting.header_no_padding_new_style;
        // The gallery layout wins when gallery mode is 1 and header_abel is 0. Otherwise the
        // no-padding flag chooses between its own layout and the normal one, so exactly one of the
        // three is visible.
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 0) {
            layoutNormal.setVisibility(View.GONE);
            layoutGallery.setVisibility(View.VISIBLE);
            no_padding_style_layout.setVisibility(View.GONE);
        } else {
            if (header_no_padding_new_style) {
                layoutNormal.setVisibility(View.GONE);
                layoutGallery.setVisibility(View.GONE);
                no_padding_style_layout.setVisibility(View.VISIBLE);
            } else {
                layoutNormal.setVisibility(View.VISIBLE);
                layoutGallery.setVisibility(View.GONE);
                no_padding_style_layout.setVisibility(View.GONE);
            }
        }
        header_bottom_title = singlePage.findViewById(R.id.header_bottom_title);
        header_banner_layout = singlePage.findViewById(R.id.header_banner_layout);
        header_banner = singlePage.findViewById(R.id.header_banner);
        // Auto-loop and interval come straight from config. onWindowVisibilityChanged later starts
        // and stops the loop.
        header_banner.isAutoLoop(ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScroll);
        header_banner.setLoopTime(ReaderApplication.getInstace().configBean.BannerSetting.headrViewIsAutoScrollTime);
        header_bannner_fragment = singlePage.findViewById(R.id.header_bannner_fragment);
        circleIndicator = (CircleInEqualdicator) singlePage.findViewById(R.id.circle_indicator);
        rectangIndicator = (RectangleIndicator) singlePage.findViewById(R.id.rectang_indicator);
        CardView headerBannerLayout = singlePage.findViewById(R.id.headed_newcardView);
        LinearLayout header_fragment = singlePage.findViewById(R.id.header_fragment);
        //轮播图页面底部的分隔线高度
        int bottomSpliteLineHeight = ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_line_show ? DisplayUtil.dip2px(mContext, 4) : 0;

        int width = ScreenUtils.getWidth(mContext);
        // The card's corner radius comes from config in dp. Gallery mode later resets
        // header_cardView, which is found with the same id, to 0.
        headerBannerLayout.setRadius(DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
        // The edge-to-edge style lowers the ratio to make slides taller. A ratio in [1.3, 1.4]
        // drops by 0.2, one in [1.7, 1.8] by 0.4, and exactly 3 becomes 2, so 1.3333 becomes about
        // 1.1333. Other ratios are kept. onMeasure, the vignette and the placeholders all read the
        // lowered value.
        if (header_no_padding_new_style) {
            if (this.ratio >= 1.3 && this.ratio <= 1.4) {
                this.ratio -= 0.2;
            } else if (this.ratio >= 1.7 && this.ratio <= 1.8) {
                this.ratio -= 0.4;
            } else if (this.ratio == 3) {
                this.ratio -= 1;
            }
        }
        headerMargin = DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_marin_size);
        // Base banner height is screen width over ratio, minus the header margin. With width 1080,
        // ratio 1.5 and a 30 px margin, 720 − 30 gives 690 px for both the banner layout and the
        // banner.
        int widthT = (int) (width / this.ratio);
        int widthT1 = (int) (widthT - headerMargin);
        ViewGroup.LayoutParams layoutParams4 = header_fragment.getLayoutParams();
        // The outer container wraps its content so it follows the heights set on the banner below.
        layoutParams4.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        header_fragment.setLayoutParams(layoutParams4);
        ViewGroup.LayoutParams layoutParams1 = header_banner_layout.getLayoutParams();
        layoutParams1.height = widthT1;
        header_banner_layout.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams = header_banner.getLayoutParams();
        layoutParams.height = widthT1;
        header_banner.setLayoutParams(layoutParams);
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1) {
            // Turns on the library's gallery effect. The scale argument is 0.85 in the new gallery
            // style and 1 otherwise.
            header_banner.setBannerGalleryEffect(6, 10, ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style ? 0.85f : 1f);
            if (headerMargin > 0f) {
                //实际的1:ratio宽高比的高度
                int height = (int) ((width - DisplayUtil.dip2px(mContext, 16)) / this.ratio) - bottomSpliteLineHeight;
                //给banner设置高度
                ViewGroup.LayoutParams layoutParamsBanner = header_banner.getLayoutParams();
                layoutParamsBanner.height = height;
                header_banner.setLayoutParams(layoutParamsBanner);
                //给banner外包裹的CardView设置高度
                ViewGroup.MarginLayoutParams layoutParams2 = (MarginLayoutParams) headerBannerLayout.getLayoutParams();
                layoutParams2.height = height;
                headerBannerLayout.setLayoutParams(layoutParams2);
                //设置轮播图容器的高度（banner的高度+底部的分隔线的高度--->带有边框的样式）
                ViewGroup.LayoutParams layoutParams4fragment = header_fragment.getLayoutParams();
                // The container adds the line height back, so the line has room below the banner:
                // 676 + 12 = 688 px in the example above.
                layoutParams4fragment.height = height + bottomSpliteLineHeight;
                header_fragment.setLayoutParams(layoutParams4fragment);
                //设置CircleIndicator的距离底部的高度
                ViewGroup.MarginLayoutParams layoutParamsIndicator = (ViewGroup.MarginLayoutParams) circleIndicator.getLayoutParams();
                // Indicators are lifted by the card margin from config. The header margin is added
                // unless in top-quick mode, and 10 dp more is added when the theme is in its older
                // version.
                if (isTopQuick) {
                    layoutParamsIndicator.bottomMargin = DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + (themeData.olderVersion ? DisplayUtil.dip2px(mContext, 10) : 0);
                } else {
                    layoutParamsIndicator.bottomMargin = (int) (DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + headerMargin + (themeData.olderVersion ? DisplayUtil.dip2px(mContext, 10) : 0));
                }
                circleIndicator.setLayoutParams(layoutParamsIndicator);
                //设置RectangleIndicator的距离底部的高度
                ViewGroup.MarginLayoutParams layoutParamsIndicator2 = (ViewGroup.MarginLayoutParams) rectangIndicator.getLayoutParams();
                if (isTopQuick) {
                    layoutParamsIndicator2.bottomMargin = DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + (themeData.olderVersion ? DisplayUtil.dip2px(mContext, 10) : 0);
                } else {
                    layoutParamsIndicator2.bottomMargin = (int) (DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + headerMargin + (themeData.olderVersion ? DisplayUtil.dip2px(mContext, 10) : 0));
                }
                rectangIndicator.setLayoutParams(layoutParamsIndicator2);
                // In gallery mode the card has no side margins. Its top margin is the header
                // margin unless top-quick mode removes it.
                MarginLayoutParams layoutParams5 = (MarginLayoutParams) headerBannerLayout.getLayoutParams();
                layoutParams5.leftMargin = 0;
                layoutParams5.rightMargin = 0;
                layoutParams5.topMargin = (int) headerMargin;
                if (isTopQuick) {
                    layoutParams5.topMargin = 0;
                }
                headerBannerLayout.setLayoutParams(layoutParams5);
                //添加关注状态下，首页的轮播图的背景处理
                if (null != activity && activity instanceof HomeActivityNew) {
                    int currentIndex = ((HomeActivityNew) activity).currentIndex;
                    if (currentIndex == 0 && ReaderApplication.getInstace().configBean.TopNewSetting.follow_banner_change) {
                        //banner背景透明
                        header_banner.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                MarginLayoutParams layoutParamsBanner = (MarginLayoutParams) header_banner.getLayoutParams();
                // Gallery without a margin uses width less 5 dp, over ratio; for example (1080 −
                // 15) / 1.5 = 710 px.
                layoutParamsBanner.height = (int) ((width - DisplayUtil.dip2px(mContext, 5)) / this.ratio);
                header_banner.setLayoutParams(layoutParamsBanner);
                MarginLayoutParams layoutParamsIndicator = (MarginLayoutParams) circleIndicator.getLayoutParams();
                layoutParamsIndicator.bottomMargin = DisplayUtil.dip2px(mContext, 23) + (themeData.olderVersion ? DisplayUtil.dip2px(mContext, 10) : 0);
                // The application-level older flag adds another 10 dp, plus 10 more when the theme
                // is older too. With both flags set, the circle indicator sits 23 + 10 + 10 + 10 =
                // 53 dp up.
                if (ReaderApplication.getInstace().olderVersion) {
                    layoutParamsIndicator.bottomMargin = layoutParamsIndicator.bottomMargin + DisplayUtil.dip2px(mContext, 10) + (themeData.olderVersion ? DisplayUtil.dip2px(mContext, 10) : 0);
                }
                circleIndicator.setLayoutParams(layoutParamsIndicator);
                MarginLayoutParams layoutParamsIndicator2 = (MarginLayoutParams) rectangIndicator.getLayoutParams();
                layoutParamsIndicator2.bottomMargin = DisplayUtil.dip2px(mContext, 13) + (themeData.olderVersion ? DisplayUtil.dip2px(mContext, 10) : 0);
                rectangIndicator.setLayoutParams(layoutParamsIndicator2);
            }
        } else {
            // Outside gallery mode the banner takes its side margins from config. The card margins
            // then depend on whether a header margin is configured.
            MarginLayoutParams layoutParams3 = (MarginLayoutParams) header_banner.getLayoutParams();
            layoutParams3.leftMargin = DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_left_right_magin);
            layoutParams3.rightMargin = DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_left_right_magin);
            header_banner.setLayoutParams(layoutParams3);
            if (headerMargin > 0f) {
                MarginLayoutParams layoutParams2 = (MarginLayoutParams) headerBannerLayout.getLayoutParams();
                if (isTopQuick) {
                    layoutParams2.topMargin = 0;
                } else {
                    // Top-quick mode and background-follow mode both drop the card's top margin,
                    // so the card meets whatever sits above it.
                    layoutParams2.topMargin = isFllowBannerBg ? 0 : ((int) headerMargin);
                }
                layoutParams2.leftMargin = (int) headerMargin;
                layoutParams2.rightMargin = (int) headerMargin;
                // The bottom margin is the header margin less 4 dp, so a margin under 4 dp gives a
                // negative value.
                layoutParams2.bottomMargin = (int) headerMargin - DisplayUtil.dip2px(mContext, 4);//头条、订阅首页文章顶部轮播图页面底部的间距
                headerBannerLayout.setLayoutParams(layoutParams2);
                MarginLayoutParams layoutParamsIndicator = (MarginLayoutParams) circleIndicator.getLayoutParams();
                if (isTopQuick) {
                    layoutParamsIndicator.bottomMargin = DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + (themeData.olderVersion ? DisplayUtil.dip2px(mContext, 10) : 0);
                } else {
                    layoutParamsIndicator.bottomMargin = DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + (themeData.olderVersion ? DisplayUtil.dip2px(mContext, 10) : 0);
                }
                circleIndicator.setLayoutParams(layoutParamsIndicator);
                MarginLayoutParams layoutParamsIndicator2 = (MarginLayoutParams) rectangIndicator.getLayoutParams();
                if (isTopQuick) {
                    layoutParamsIndicator2.bottomMargin = (int) (DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + headerMargin) + (themeData.olderVersion ? DisplayUtil.dip2px(mContext, 10) : 0);
                } else {
                    layoutParamsIndicator2.bottomMargin = (int) (DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + headerMargin) + (themeData.olderVersion ? DisplayUtil.dip2px(mContext, 10) : 0);
                }
                rectangIndicator.setLayoutParams(layoutParamsIndicator2);
            } else {
                MarginLayoutParams layoutParamsIndicator = (MarginLayoutParams) circleIndicator.getLayoutParams();
                // With no header margin, headerMargin is 0 here, so both indicators sit just the
                // configured card margin up, plus 10 dp for the older theme.
                layoutParamsIndicator.bottomMargin = (int) (DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + headerMargin) + (themeData.olderVersion ? DisplayUtil.dip2px(mContext, 10) : 0);
                circleIndicator.setLayoutParams(layoutParamsIndicator);
                MarginLayoutParams layoutParamsIndicator2 = (MarginLayoutParams) rectangIndicator.getLayoutParams();
                layoutParamsIndicator2.bottomMargin = (int) (DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_cardView_marin_size) + headerMargin) + (themeData.olderVersion ? DisplayUtil.dip2px(mContext, 10) : 0);
                rectangIndicator.setLayoutParams(layoutParamsIndicator2);
            }
        }
        //banner滚动监听
        addBannerScrollListener();
        // 置顶文,单图
        mHeaderTitle1 = singlePage.findViewById(R.id.title);
        mHeaderTitle2 = singlePage.findViewById(R.id.header_bottom_title2);
        mHeaderIv = singlePage.findViewById(R.id.img_top_news_image);
        mHeaderTag1 = singlePage.findViewById(R.id.header_tag);
        //微调标签
        mHeaderFl = singlePage.findViewById(R.id.header_tag_fl);
        mHeaderCtv = singlePage.findViewById(R.id.header_tag_ctv);
        //banner底部标签
        mHeaderBottomTag = singlePage.findViewById(R.id.tv_bottom_tag);
        mHeaderTag2 = singlePage.findViewById(R.id.header_tag_tv);
        mTuiGuangTv = singlePage.findViewById(R.id.header_tag_tg);
        mHeaderReadCount = singlePage.findViewById(R.id.read_count);
        mHeaderReadCount2 = singlePage.findViewById(R.id.read_count_2);
        mHeaderTime = singlePage.findViewById(R.id.time);
        mHeaderTime2 = singlePage.findViewById(R.id.time_2);
        mHeaderCopyright = singlePage.findViewById(R.id.tv_news_item_copyright);
        mHeaderLay = singlePage.findViewById(R.id.header_view_lay);
        header_cardView = singlePage.findViewById(R.id.headed_newcardView);
        header_cardView.setRadius(DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
        //设置文字的大小
        int size = ReaderApplication.getInstace().olderVersion ? ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_older : ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_normal;
        no_padding_style_title.setTextSize(size);
        header_bottom_title.setTextSize(size);
        mHeaderTitle2.setTextSize(size);
        mHeaderTitle1.setTextSize(size);
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1) {
            // Gallery mode squares the header card, overriding the configured radius set a few
            // lines above.
            header_cardView.setRadius(0);
        }
        // In background-follow mode the card is transparent, so the color behind the header shows
        // through instead of white.
        header_cardView.setCardBackgroundColor(mContext.getResources().getColor(isFllowBannerBg ? R.color.transparent : R.color.white));
        mHeaderLay1 = singlePage.findViewById(R.id.header_bottom_lay1);
        mHeaderLay2 = singlePage.findViewById(R.id.header_bottom_lay2);
        mHeaderBottomV = singlePage.findViewById(R.id.header_view_bottom_v);
        header_left_original = singlePage.findViewById(R.id.header_left_original);
        header_left_tag = singlePage.findViewById(R.id.header_left_tag);
        header_bottom_lay1_parent = singlePage.findViewById(R.id.header_bottom_lay1_parent);
        header_bottom_lay1_1 = singlePage.findViewById(R.id.header_bottom_lay1_1);
        // The divider under the banner shows only when topStyle is not 0 and the config enables
        // it. When shown, its top margin comes from config if that value is positive.
        mHeaderBottomV.setVisibility((topStyle == 0) || !ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_line_show ? View.GONE : View.VISIBLE);
        if (mHeaderBottomV.getVisibility() == View.VISIBLE) {
            if (ReaderApplication.getInstace().configBean.BannerSetting.header_splite_line_margin_top_size > 0) {
                ViewGroup.MarginLayoutParams bottomLineLayoutParm = (ViewGroup.MarginLayoutParams) mHeaderBottomV.getLayoutParams();
                bottomLineLayoutParm.topMargin = DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_splite_line_margin_top_size);
                mHeaderBottomV.setLayoutParams(bottomLineLayoutParm);
            }
        }
        // The single-article block starts hidden, and updateDataList hides it again, so content is
        // shown through the banner.
        mHeaderLay.setVisibility(View.GONE);
        vignetting = singlePage.findViewById(R.id.vignetting);
        // Passes the inverse of the possibly lowered ratio; for example ratio 1.5 gives about
        // 0.667.
        vignetting.setHeightRatio(1 / this.ratio);
    }

    /**
     * Adds a page listener to the library banner. In background-follow mode it looks up the new
     * slide's cached color and reports it. Nothing is added if the banner is still null.
     */
    public void addBannerScrollListener() {
        if (null != header_banner) {
            header_banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int position) {
                    //添加关注状态下，首页的轮播图的背景处理
                    if (isFllowBannerBg && null != ReaderApplication.getInstace().followBannerScroll) {
                        // The position comes from the banner and indexes topDataList directly, so
                        // that list must match the adapter's data.
                        HashMap<String, String> data = topDataList.get(position);
                        // Uses pic1 as the key, with imgUrl as fallback. A URL not yet in the
                        // color map is reported as white.
                        String newImg = data.get("pic1");
                        if (StringUtils.isBlank(newImg)) {
                            newImg = data.get("imgUrl");
                        }
                        String picUrl = newImg;
                        int favaColor = null != ReaderApplication.getInstace().fllowBannerBgColorMap.get(picUrl) ? ReaderApplication.getInstace().fllowBannerBgColorMap.get(picUrl) : Color.WHITE;
                        ReaderApplication.getInstace().followBannerScroll.followBannerScroll(picUrl, favaColor, position, isTopQuick);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }
    }

    /**
     * Click listener that opens the slide last selected through onPageSelected, not the page the
     * banner library is showing.
     */
    private class TopNewsOnClickListener implements OnClickListener {
        private NewHeaderViewOnClickListener clickListener;

        public TopNewsOnClickListener(NewHeaderViewOnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            clickItemActivity(currentViewPagerItem);
        }
    }

    /**
     * Opens the article at position in topDataList. It sends an analytics click event first, then
     * routes on articleType to the matching ActivityUtils helper or starts an activity directly.
     * articleType must be present and column non-null, since both are dereferenced before any
     * routing.
     */
    private void clickItemActivity(int position) {
        HashMap<String, String> data = topDataList.get(position);

        String headerType = MapUtils.getString(data, "articleType");
        //发送个推数据统计
        GetuiGsDataAnalysis.getInstance().articleClickEvent(MapUtils.getInteger(data, "fileID") + "", columnID + "", column.getColumnName(), MapUtils.getString(data, "columnFullColumn"));

        // Digit type codes select the handler. A type without a branch, such as "5", does nothing
        // beyond the analytics event.
        if (headerType.equalsIgnoreCase("0")) {
            ActivityUtils.dealItemClick(mContext, data, columnID, audioListState, dataList, column);
        } else if (headerType.equalsIgnoreCase("2")) {
            ActivityUtils.dealVideoItemClick(mContext, data, column);
        } else if (headerType.equalsIgnoreCase("1")) {
            ActivityUtils.dealImageItemClick(mContext, data, columnID);
        } else if (headerType.equalsIgnoreCase("3")) {
            ActivityUtils.dealSpecial(mContext, data);
        } else if (headerType.equalsIgnoreCase("4")) {
            ActivityUtils.dealAdItemClick(mContext, data, headerType, column);
        } else if (headerType.equalsIgnoreCase("6")) {
            ActivityUtils.dealLive(mContext, data, column);
        } else if (headerType.equals("7")) {
            ActivityUtils.dealItemClick(mContext, data, columnID);
        } else if (headerType.equals("8")) {
            // Type 8 links branch on adLinkType: 1 opens a web URL and 2 opens an in-app article.
            // Any other value does nothing after the event.
            int adLinkType = MapUtils.getInteger(data, "adLinkType");
            if (adLinkType == 1) {
                // A blank contentUrl ends the tap with no navigation.
                if (StringUtils.isBlank(data.get("contentUrl"))) {
                    return;
                }
                // Matching is done on the lowercased URL. Matching links open CreditActivity with
                // the user's uid appended when logged in, so "...?a=1" becomes "...?a=1&uid=42".
                // activity must be a BaseActivity for the cast.
                if (data.get("contentUrl").toLowerCase().contains("duiba")) {
                    Bundle bundle = new Bundle();
                    Account account = ((BaseActivity) activity).getAccountInfo();
                    String url = data.get("contentUrl");
                    if (account != null) {
                        url = url + "&uid=" + account.getUid();
                    }
                    bundle.putString("url", url);
                    Intent intent1 = new Intent(mContext, CreditActivity.class);
                    intent1.putExtras(bundle);
                    mContext.startActivity(intent1);
                } else {
                    ActivityUtils.dealAdItemClick(mContext, data, headerType, column);
                }
            } else if (adLinkType == 2) {
                int adArticleType = MapUtils.getInteger(data, "adArticleType");
                int articleLinkID = MapUtils.getInteger(data, "articleLinkID");
                int articleID = MapUtils.getInteger(data, "articleID");
                String title = MapUtils.getString(data, "title");
                String contentUrl = MapUtils.getString(data, "contentUrl");
                Bundle bundle = new Bundle();
                // Live (6) and special (3) ads use articleLinkID as id, and other types use
                // articleID. For aid only type 20 takes articleLinkID. For example, type 6 with
                // link 11 and article 22 gives id 11 and aid 22.
                bundle.putInt("id", (adArticleType == 6 || adArticleType == 3) ? articleLinkID : articleID);
                bundle.putInt("aid", adArticleType == 20 ? articleLinkID : articleID);
                bundle.putString("ti", title);
                bundle.putInt("ty", adArticleType);
                bundle.putString("link", contentUrl);
                // The BaseActivity turns the bundle into an intent. A null result means no target,
                // and nothing starts.
                Intent intent = ((BaseActivity) activity).getActivityFromLinkType(bundle);
                if (null != intent) {
                    mContext.startActivity(intent);
                }
            }
        } else if (headerType.equals("21")) {
            ActivityUtils.dealSmallVideoItemClick(mContext, data, column);
        } else if (headerType.equals("20")) {
            String activeListType = data.get("activeListType");
            String fileID = data.get("fileID");
            int t = -1;
            // A blank list type passes -1. A non-numeric one throws NumberFormatException from
            // Integer.valueOf.
            if (activeListType != null && !StringUtils.isBlank(activeListType)) {
                t = Integer.valueOf(activeListType);
            }

            ActivityUtils.ActivitesDetailsItemClick(mContext, fileID, t, data.get("activityFileID"), "0", data.get("columnFullColumn"), data.get("sharePic"), column);
        } else if ("22".equalsIgnoreCase(headerType)) {
            // Audio items open a dialog activity that starts on this file, so fileID must be a
            // decimal integer string or Integer.parseInt throws.
            Intent tuiIntent = new Intent(mContext, AudioDialogActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isLinkInto", true);
            bundle.putString("columnID", "" + data.get("originColumnID"));
            bundle.putInt("playingID", Integer.parseInt(data.get("fileID")));
            bundle.putBoolean("showLoading", true);
            tuiIntent.putExtras(bundle);
            mContext.startActivity(tuiIntent);
        }
    }


    /**
     * Changes only the vignette height. The banner layout and the ratio field keep their values.
     */
    public void setRatio(double ratio) {
        vignetting.setHeightRatio(1 / ratio);
    }

    public void setVignetResource(int resId) {
        vignetting.setBackgroundResource(resId);
    }

    /**
     * Stores the count that onPageSelected uses as its modulus. An equal value is left untouched.
     */
    public void updateTopArticleNum(int articleNum) {
        if (topArticleNum != articleNum) {
            topArticleNum = articleNum;
        }
    }

    /**
     * Records top-quick mode and reapplies the banner margin and padding rules from updateDataList
     * to the current topDataList. With a non-empty list and rectangle dots outside top-quick mode,
     * gallery mode gets a 10 dp top margin and 10 dp bottom padding, and other modes get 0. Other
     * non-empty cases reset to 0, and an empty list resets only in the no-padding style.
     */
    public void setISTopQuick(boolean isTopQuick) {
        this.isTopQuick = isTopQuick;
        if (topDataList != null && topDataList.size() >= 1) {
            if (!isTopQuick && ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style == 1) {
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) header_banner.getLayoutParams();
                layoutParams.topMargin = ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 ? DisplayUtil.dip2px(mContext, 10) : 0;
                header_banner.setLayoutParams(layoutParams);
                header_banner.setPadding(0, 0, 0, ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 ? DisplayUtil.dip2px(mContext, 10) : 0);
                ScreenUtils.getWidth(mContext);
            } else {
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) header_banner.getLayoutParams();
                layoutParams.topMargin = DisplayUtil.dip2px(mContext, 0);
                header_banner.setLayoutParams(layoutParams);
                header_banner.setPadding(0, 0, DisplayUtil.dip2px(mContext, 0), 0);
            }
        } else {
            if (header_no_padding_new_style) {
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) header_banner.getLayoutParams();
                layoutParams.topMargin = DisplayUtil.dip2px(mContext, 0);
                header_banner.setLayoutParams(layoutParams);
                header_banner.setPadding(0, 0, DisplayUtil.dip2px(mContext, 0), 0);
            }
        }
    }

    /**
     * Adapter the library banner uses to turn each article map into a slide view. Binding reads
     * many fields of the enclosing view, such as topStyle, dialogColor, ratio, the display flags
     * and the indicator geometry.
     */
    public class HeaderBannerAdapter extends BannerAdapter<HashMap<String, String>, ImageHolder> {
        Context mContext1;

        public HeaderBannerAdapter(List<HashMap<String, String>> mDatas) {
            super(mDatas);
        }

        /**
         * Replaces the adapter's items with the given list and rebinds every slide.
         */
        public void updateData(List<HashMap<String, String>> mDatas) {
            this.mDatas.clear();
            this.mDatas.addAll(mDatas);
            notifyDataSetChanged();
        }

        @Override
        public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Inflates with the enclosing view's context. The older layout is chosen from the same
            // application flag as the header layout.
            View inflate = LayoutInflater.from(mContext).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.top_new_viewpager_item_older : R.layout.top_new_viewpager_item, parent, false);
            return new ImageHolder(inflate);
        }

        @Override
        public void onBindView(ImageHolder holder, HashMap<String, String> data, int position, int size) {
            holder.header_cardView.setRadius(DisplayUtil.dip2px(mContext, ReaderApplication.getInstace().configBean.BannerSetting.header_round_size));
            // In any gallery mode other than 0, the slide card gets the header margin below it,
            // except in top-quick mode.
            if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery != 0) {
                if (!isTopQuick) {
                    MarginLayoutParams layoutParams2 = (MarginLayoutParams) holder.header_cardView.getLayoutParams();
                    layoutParams2.bottomMargin = (int) headerMargin;
                    holder.header_cardView.setLayoutParams(layoutParams2);
                }
            }
            if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 0) {
                holder.layoutGallery.setVisibility(View.VISIBLE);
                holder.layoutNormal.setVisibility(View.GONE);
                //设置底部文字
                holder.header_bottom_title.setText(data.get("title"));
                // In gallery mode, a header_title_show value of 1 hides the bottom title.
                if (ReaderApplication.getInstace().configBean.BannerSetting.header_title_show == 1) {
                    holder.header_bottom_title.setVisibility(View.GONE);
                }
            } else {
                if (header_no_padding_new_style) {
                    holder.layoutGallery.setVisibility(View.GONE);
                    holder.layoutNormal.setVisibility(View.GONE);
                    holder.no_padding_style_layout.setVisibility(View.VISIBLE);
                    holder.no_padding_style_title.setText(data.get("title"));
                    String s;
                    // The slide number is shown with two digits: position 0 shows "01" and
                    // position 11 shows "12".
                    int t = position + 1;
                    if (t < 10) {
                        s = "0" + t;
                    } else {
                        s = "" + t;
                    }
                    // The number takes the accent color, which is 0 if updateDataList has not yet
                    // computed it.
                    holder.no_padding_style_count.setTextColor(dialogColor);
                    holder.no_padding_style_count.setText(s);
                    // After layout, trims an ellipsized title by hand so it ends in "...". For
                    // example, 40 characters with 8 elided on the last line keep 40 − 8 − 2 = 30
                    // characters. The listener removes itself first, so it runs once per bind.
                    holder.no_padding_style_title.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onGlobalLayout() {
                            holder.no_padding_style_title.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            Layout contentLayout = holder.no_padding_style_title.getLayout();
                            if (contentLayout != null) {
                                int ellipsisCount = contentLayout.getEllipsisCount(holder.no_padding_style_title.getLineCount() - 1);
                                if (ellipsisCount > 0) {
                                    String s = holder.no_padding_style_title.getText().toString();
                                    int length = holder.no_padding_style_title.getText().length();
                                    String title = s.substring(0, length - ellipsisCount - titleLeftBlank.length()) + "...";
                                    holder.no_padding_style_title.setText(title);
                                }
                            }
                        }
                    });
                } else {
                    holder.layoutGallery.setVisibility(View.GONE);
                    // header_abel 1 shows the normal layout. Otherwise its visibility stays as
                    // inflated or as the previous bind left it.
                    if (ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 1) {
                        holder.layoutNormal.setVisibility(View.VISIBLE);
                    }
                }
            }

            String publishTime = null;
            String realPublishTime = null;
            String isCopyright = null;
            String articleType = data.get("articleType");
            // Starts as the raw countClick value joined to the read-people text. A non-blank
            // countClick is replaced by the count formatted with StringUtils.getCountRule,
            // followed by the join text for live type 6 or the read text for other types.
            // countClick must then parse as a float.
            String readCount = data.get("countClick") + mContext.getString(R.string.home_read_people);
            if (!StringUtils.isBlank(data.get("countClick"))) {
                readCount = StringUtils.getCountRule(Float.valueOf(data.get("countClick"))) + mContext.getString("6".equals(articleType) ? R.string.people_join : R.string.people_read);
            }

            String publishTimeStr = data.get("publishTime");
            if (!StringUtils.isBlank(publishTimeStr)) {
                // Both times become relative strings through DateUtils. realPublishTime is used
                // later only for type 3.
                publishTime = DateUtils.transRelativeTime(publishTimeStr);
            }
            String realPublishTimeStr = data.get("realPublishTime");
            if (realPublishTimeStr != null && !realPublishTimeStr.equals("")) {
                realPublishTime = DateUtils.transRelativeTime(realPublishTimeStr);
            }
            if (data.containsKey("isCopyright")) {
                isCopyright = data.get("isCopyright");
            }
            // Image fallback for ordinary types is pic1, then pic2, then pic3.
            String newImg = data.get("pic1");
            if (StringUtils.isBlank(newImg)) {
                newImg = data.get("pic2");
            }
            if (StringUtils.isBlank(newImg)) {
                newImg = data.get("pic3");
            }
            String adImg = data.get("imgUrl");
            String title = data.get("title");
            //设置文字的大小
            int size2 = ReaderApplication.getInstace().olderVersion ? ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_older : ReaderApplication.getInstace().configBean.BannerSetting.list_banner_title_size_normal;
            holder.header_bottom_title.setTextSize(size2);
            holder.title.setTextSize(size2);
            holder.title2.setTextSize(size2);
            holder.no_padding_style_title.setTextSize(size2);
            //设置轮播图背景底部的颜色
            float headerBottomBgAlpha = Float.parseFloat(ReaderApplication.getInstace().configBean.BannerSetting.headerBottomBgAlpha);
            if (headerBottomBgAlpha != 0.5f) {
                Drawable normalDrawable = null;
                if (headerBottomBgAlpha == 1f) {
                    normalDrawable = getResources().getDrawable(R.drawable.news_top_shape_bg3);
                } else if (headerBottomBgAlpha == 0f) {
                    normalDrawable = null;
                } else {
                    normalDrawable = mContext.getResources().getDrawable(R.drawable.news_top_shape_bg2);
                }
                holder.gallery_bottom_bg_layout.setBackground(normalDrawable);
                holder.gallery_bottom_bg_layout2.setBackground(normalDrawable);
                holder.header_bottom_lay1_1.setBackground(normalDrawable);
                holder.gallery_bottom_bg_layout.setAlpha(headerBottomBgAlpha);
                holder.gallery_bottom_bg_layout2.setAlpha(headerBottomBgAlpha);
                holder.header_bottom_lay1_1.setAlpha(headerBottomBgAlpha);
            }
            //顶底tag 显示(子标题 )
            final String adSubscript = !StringUtils.isBlank(MapUtils.getString(data, "adSubscript")) ? MapUtils.getString(data, "adSubscript") : "";

            // topStyle 1 switches to the lower bar. Link ads (type 8) get one title line so a
            // subscript can follow, and other types get two.
            if (topStyle == 1) {
                holder.lay1.setVisibility(View.GONE);
                holder.lay2.setVisibility(View.VISIBLE);
                holder.header_bottom_lay1_1.setVisibility(View.GONE);
                holder.header_bottom_lay1_parent.setVisibility(View.GONE);
                //跳链的标题行数控制
                if ("8".equalsIgnoreCase(articleType)) {
                    holder.title2.setMaxLines(1);
                } else {
                    holder.title2.setMaxLines(2);
                }
            } else {
                holder.lay1.setVisibility(View.VISIBLE);
                holder.lay2.setVisibility(View.GONE);
                holder.header_bottom_lay1_1.setVisibility(View.VISIBLE);
                holder.header_bottom_lay1_parent.setVisibility(View.VISIBLE);
            }

            holder.title.setText(data.get("title"));
            //顶底tag 对应显示(子标题 )
            if (topStyle == 1) {
                if (!StringUtils.isBlank(isCopyright) && "1".equalsIgnoreCase(isCopyright)) {
                    holder.header_left_original.setVisibility(View.VISIBLE);
                    setLeftTagView(holder.header_left_original, dialogColor);
                } else {
                    holder.header_left_original.setVisibility(View.GONE);
                }
                String leftText = "";
                // Tag-capable types are 20, 3, 6, 0 and 4. Type 3 always gets a fixed label, type
                // 6 gets a state from its live start and end keys, and the others get a state only
                // when both activity keys or both vote keys are present.
                if ("20".equals(articleType) || "3".equals(articleType) || "6".equals(articleType) || "0".equals(articleType) || "4".equals(articleType)) {
                    holder.header_left_tag.setVisibility(View.VISIBLE);
                    if ("3".equals(articleType)) {
                        //专题（板块）
                        leftText = "专题";
                        setLeftTagView(holder.header_left_tag, dialogColor);
                    } else if ("6".equals(articleType)) {
                        //直播
                        HashMap<String, String> living = getLivingStatus(data, "living");
                        if (!StringUtils.isBlank(living.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(living.get("livingStatus"));
                            } catch (Exception e) {
                            }
                            if (livingStatus == 0) {
                                // An upcoming item shows its start time reformatted to month, day,
                                // hour and minute. Ongoing and replay items show the formatted
                                // click count, with a blank count read as "0".
                                String startTime = DateUtils.getFormatTime4(data.get("startTime"), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
                                leftText = "预告 " + startTime;
                                setLeftTagView(holder.header_left_tag, dialogColor);
                            } else if (1 == livingStatus) {
                                leftText = "直播 " + StringUtils.getCountRule(Float.valueOf(StringUtils.isBlank(data.get("countClick")) ? "0" : data.get("countClick"))) + "人参与";
                                setLeftTagView(holder.header_left_tag, dialogColor);
                            } else if (2 == livingStatus) {
                                leftText = "回顾 " + StringUtils.getCountRule(Float.valueOf(StringUtils.isBlank(data.get("countClick")) ? "0" : data.get("countClick"))) + "人已看";
                                // Finished states use a fixed grey instead of the accent color.
                                setLeftTagView(holder.header_left_tag, Color.parseColor("#FF999999"));
                            }
                        }
                    } else if (!StringUtils.isBlank(data.get("activeStartTime")) && !StringUtils.isBlank(data.get("activeEndTime"))) {
                        //活动
                        HashMap<String, String> living = getLivingStatus(data, "active");
                        if (!StringUtils.isBlank(living.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(living.get("livingStatus"));
                            } catch (Exception e) {
                            }
                            if (livingStatus == 0) {
                                leftText = "活动未开始";
                                setLeftTagView(holder.header_left_tag, dialogColor);
                            } else if (1 == livingStatus) {
                                leftText = "活动进行中";
                                setLeftTagView(holder.header_left_tag, dialogColor);
                            } else if (2 == livingStatus) {
                                leftText = "活动已结束";
                                setLeftTagView(holder.header_left_tag, Color.parseColor("#FF999999"));
                            }
                        }
                    } else if (!StringUtils.isBlank(data.get("投票开始时间")) && !StringUtils.isBlank(data.get("投票结束时间"))) {
                        //投票
                        HashMap<String, String> living = getLivingStatus(data, "vote");
                        if (!StringUtils.isBlank(living.get("livingStatus"))) {
                            int livingStatus = -1;
                            try {
                                livingStatus = Integer.parseInt(living.get("livingStatus"));
                            } catch (Exception e) {
                            }
                            if (livingStatus == 0) {
                                leftText = "投票未开始";
                                setLeftTagView(holder.header_left_tag, dialogColor);
                            } else if (1 == livingStatus) {
                                leftText = "投票进行中";
                                setLeftTagView(holder.header_left_tag, dialogColor);
                            } else if (2 == livingStatus) {
                                leftText = "投票已结束";
                                setLeftTagView(holder.header_left_tag, Color.parseColor("#FF999999"));
                            }
                        }
                    }
                    // With a label, the title span is the label, then the original mark and filler
                    // if that mark shows, then filler, then the title. The leading part is made
                    // transparent and sized at 10 dp, or 15 dp in the older layout. For example, a
                    // four-character label with no mark makes characters 0 to 3 invisible.
                    if (!StringUtils.isBlank(leftText)) {
                        holder.header_left_tag.setText(leftText);
                        String tempBlant = "";
                        if (holder.header_left_original.getVisibility() == View.VISIBLE) {
                            tempBlant = holder.header_left_original.getText().toString() + "　 ";
                        }
                        SpannableStringBuilder span = new SpannableStringBuilder(holder.header_left_tag.getText() + tempBlant + "　 " + title);
                        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.TRANSPARENT);
                        span.setSpan(span1, 0, holder.header_left_tag.getText().length() + tempBlant.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan((ReaderApplication.getInstace().olderVersion ? titleLeftBlankSize : 10), true);
                        span.setSpan(span2, 0, holder.header_left_tag.getText().length() + tempBlant.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.title2.setText(span);
                        // The line count is known only after layout, so this runnable moves the
                        // tags down by 2 dp and 4 dp when the title wraps. It leaves them at 0
                        // when the title fits on one line or the screen height is at least 2200.
                        holder.title2.post(new Runnable() {
                            @Override
                            public void run() {
                                int lineCount = holder.title2.getLineCount();
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.header_left_tag.getLayoutParams();
                                boolean hwCustom = ReaderApplication.getInstace().screenHeight >= 2200;
                                layoutParams.topMargin = DisplayUtil.dip2px(mContext, lineCount < 2 || hwCustom ? 0 : 2);
                                holder.header_left_tag.setLayoutParams(layoutParams);
                                if (holder.header_left_original.getVisibility() == View.VISIBLE) {
                                    LinearLayout.LayoutParams l2 = (LinearLayout.LayoutParams) holder.header_left_original.getLayoutParams();
                                    l2.topMargin = DisplayUtil.dip2px(mContext, lineCount < 2 || hwCustom ? 0 : 4);
                                    holder.header_left_original.setLayoutParams(l2);
                                }
                            }
                        });
                    } else {
                        // With no label, the tag is hidden. If the original mark shows, room for
                        // it is reserved with the two full-width spaces; otherwise the title is
                        // formatted plainly.
                        holder.header_left_tag.setVisibility(View.GONE);
                        if (holder.header_left_original.getVisibility() == View.VISIBLE) {
                            String tempBlant = holder.header_left_original.getText().toString() + titleLeftBlank;
                            SpannableStringBuilder span = new SpannableStringBuilder(tempBlant + title);
                            ForegroundColorSpan span1 = new ForegroundColorSpan(Color.TRANSPARENT);
                            span.setSpan(span1, 0, tempBlant.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan((ReaderApplication.getInstace().olderVersion ? titleLeftBlankSize : 10), true);
                            span.setSpan(span2, 0, tempBlant.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.title2.setText(span);
                        } else {
                            holder.title2.setText(StringUtils.formatString(title, mContext));
                        }
                    }
                } else if ("8".equals(articleType)) {
                    holder.header_left_tag.setVisibility(View.GONE);
                    holder.title2.setText(StringUtils.formatString(title, mContext));
                    //跳链，自动追加截断的描述
                    holder.title2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onGlobalLayout() {
                            holder.title2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            Layout contentLayout = holder.title2.getLayout();
                            if (contentLayout != null) {
                                int ellipsisCount = contentLayout.getEllipsisCount(holder.title2.getLineCount() - 1);
                                if (ellipsisCount > 0) {
                                    if (!StringUtils.isBlank(adSubscript)) {
                                        int adLength = adSubscript.length();
                                        holder.tuiguangTag.setVisibility(View.VISIBLE);
                                        String title = holder.title2.getText()
                                                .toString()
                                                .substring(0, holder.title2.getText().length() - ellipsisCount - adLength) + "...";
                                        holder.title2.setText(title);
                                    }
                                } else {
                                    //无截断
                                    if (!StringUtils.isBlank(adSubscript)) {
                                        String tempS = adSubscript;
                                        tempS = (" " + tempS);
                                        holder.tuiguangTag.setVisibility(View.GONE);
                                        // Built from the raw map title, and the span covers only
                                        // the appended space and subscript.
                                        SpannableString styledText = new SpannableString(title + tempS);
                                        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(mContext, R.style.header_view_title_start_tab_style);
                                        styledText.setSpan(textAppearanceSpan, title.length(), title.length() + tempS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        holder.title2.setText(styledText, TextView.BufferType.SPANNABLE);
                                    }
                                }
                            }
                        }
                    });
                } else {
                    holder.header_left_tag.setVisibility(View.GONE);
                    if (holder.header_left_original.getVisibility() == View.VISIBLE) {
                        String tempBlant = holder.header_left_original.getText().toString() + titleLeftBlank;
                        SpannableStringBuilder span = new SpannableStringBuilder(tempBlant + title);
                        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.TRANSPARENT);
                        span.setSpan(span1, 0, tempBlant.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan((ReaderApplication.getInstace().olderVersion ? titleLeftBlankSize : 10), true);
                        span.setSpan(span2, 0, tempBlant.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.title2.setText(span);
                    } else {
                        holder.title2.setText(StringUtils.formatString(title, mContext));
                    }
                }
            }
            // A theme with gray mode 0 and no theme color is switched to mode 2 on the shared
            // theme object, so later color choices fall through to the config color.
            if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
                themeData.themeGray = 2;
            }
            // Title rows: 1 allows two lines and centers the lower bar vertically, 0 forces single
            // lines, and any other value keeps the layout's setting.
            if (ReaderApplication.getInstace().configBean.BannerSetting.news_head_title_rows == 1) {
                holder.title.setMaxLines(2);
                holder.title2.setMaxLines(2);
                holder.lay1.setGravity(Gravity.CENTER_VERTICAL);
            } else if (ReaderApplication.getInstace().configBean.BannerSetting.news_head_title_rows == 0) {
                holder.title.setSingleLine();
                holder.title2.setSingleLine();
            }

            String tag = data.get("tag");
            // Tags show only outside topStyle 1. Position 0 shows them at the bottom, cut to 6
            // characters, so an 8-character tag shows its first 6. Other positions show the full
            // tag in the corner tip tinted with the accent color.
            if (!StringUtils.isBlank(tag) && topStyle != 1) {
                //配置中的position = 0，浮标显示到banner的左下角；如果position=1，浮标显示到banner的右上角
                if (ReaderApplication.getInstace().configBean.BannerSetting.headerTagPosition == 0) {
                    holder.headerTag.setVisibility(View.GONE);
                    holder.fly.setVisibility(View.GONE);
                    holder.headerBottomTag.setVisibility(View.VISIBLE);
                    if (tag != null && tag.length() > 6) {
                        tag = tag.substring(0, 6);
                    }
                    holder.headerBottomTag.setText(tag);
                } else {
                    holder.headerTag.setVisibility(View.GONE);
                    holder.fly.setVisibility(View.VISIBLE);
                    holder.ctv.setText(data.get("tag"));
                    holder.headerTag2.setText(data.get("tag"));
                    holder.ctv.setTipBackgroundColor(dialogColor);
                }
            } else {
                holder.headerTag.setVisibility(View.GONE);
                holder.fly.setVisibility(View.GONE);
            }

            // Type 8 and a null type skip this and show the ad subscript in the count slot
            // instead. Live type 6 follows the live flag and other types the normal flag. The
            // gallery read count shows only in the new gallery style with header_abel 0.
            if (articleType != null && !articleType.equals("8")) {
                if (!StringUtils.isBlank(readCount) && isHeadViewShowReadCount && !articleType.equals("6")) {
                    holder.readCount.setVisibility(View.VISIBLE);
                    holder.readCount.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.readCount.setText(readCount);
                    holder.readCount2.setVisibility(View.VISIBLE);
                    holder.readCount2.setText(readCount);
                    if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style && ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 0) {
                        holder.gallery_read_count.setText(readCount);
                        holder.gallery_read_count.setVisibility(View.VISIBLE);
                    }
                } else if (!StringUtils.isBlank(readCount) && isHeadViewLiveShowReadCount && articleType.equals("6")) {
                    holder.readCount.setVisibility(View.VISIBLE);
                    holder.readCount.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.readCount.setText(readCount);
                    holder.readCount2.setVisibility(View.VISIBLE);
                    holder.readCount2.setText(readCount);
                    if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style && ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 0) {
                        holder.gallery_read_count.setText(readCount);
                        holder.gallery_read_count.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.gallery_read_count.setVisibility(View.GONE);
                    holder.readCount.setVisibility(View.GONE);
                    holder.readCount2.setVisibility(View.GONE);
                }
            } else {
                // The separate promotion tag shows here only for a null type with topStyle 1; for
                // type 8 it is hidden.
                holder.readCount.setVisibility(View.VISIBLE);
                holder.readCount.setTextColor(dialogColor);
                holder.readCount.setText(adSubscript);
                holder.tuiguangTag.setVisibility(topStyle == 1 && !"8".equals(articleType) ? View.VISIBLE : View.GONE);
                if (topStyle == 1) {
                    holder.tuiguangTag.setText(adSubscript);
                }
            }

            // The publish time shows only when it is non-blank and the flag is on. Gallery padding
            // is then widened either for the new gallery style or for gallery mode without an
            // indicator.
            if (!StringUtils.isBlank(publishTime) && isHeadViewShowPublishTime) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(publishTime);
                holder.time2.setVisibility(View.VISIBLE);
                holder.time2.setText(publishTime);
                if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery_new_style && ReaderApplication.getInstace().configBean.BannerSetting.header_abel == 0) {
                    holder.gallery_time.setVisibility(View.VISIBLE);
                    holder.gallery_time.setText(publishTime);
                    int top_padding = DisplayUtil.dip2px(mContext, 6);
                    int bottom_padding = DisplayUtil.dip2px(mContext, 12);
                    holder.gallery_child_layout.setPadding(top_padding, top_padding, top_padding, bottom_padding);
                } else if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_indicator == 0) {

                    int top_padding = DisplayUtil.dip2px(mContext, 6);
                    int bottom_padding = DisplayUtil.dip2px(mContext, 20);
                    int t = DisplayUtil.dip2px(mContext, 5);
                    holder.gallery_child_layout.setPadding(top_padding, bottom_padding, top_padding, t);
                }
                //与指示器重叠时，先隐藏时间，仍重叠则再隐藏阅读数
                holder.readCount2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        holder.readCount2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int time_width = holder.time2.getMeasuredWidth();
                        int right_bottom_width = holder.right_bottom_layout.getMeasuredWidth();
                        if (dots_x_right + right_bottom_width >= width) {
                            holder.time2.setVisibility(View.GONE);
                            if (dots_x_right + (right_bottom_width - time_width) >= width) {
                                holder.readCount2.setVisibility(View.GONE);
                            }
                        }
                    }
                });
            } else {
                holder.time.setVisibility(View.GONE);
                holder.time2.setVisibility(View.GONE);
            }

            // Specials (type 3) show realPublishTime instead. That value is null when its key is
            // blank, and visibility stays as set above.
            if (articleType != null && articleType.equals("3")) {
                holder.time.setText(realPublishTime);
                holder.time2.setText(realPublishTime);
            }
            // Hidden before the check because holder views are reused across slides.
            holder.tvNewsItemCopyright.setVisibility(View.GONE);
            if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
                showAndSetCopyrightView(holder.tvNewsItemCopyright);
            }

            String imgUrl;
            if (articleType != null && articleType.equals("21")) {
                imgUrl = data.get("pic2");
                if (StringUtils.isBlank(imgUrl)) {
                    imgUrl = data.get("pic1");
                }
            } else if (articleType != null && articleType.equals("8")) {
                imgUrl = adImg;
            } else {
                imgUrl = newImg;
            }

            // Placeholder chosen by ratio: exactly 3 uses holder_31, [1.3, 1.7) uses holder_43,
            // [1.7, 1.8) uses holder_big_169, and anything else keeps holder_43. GIF URLs get the
            // same choice. A ratio lowered to about 1.1333 by the no-padding style therefore keeps
            // holder_43.
            if (imgUrl != null && !imgUrl.equals("")) {
                Drawable holdDrawable = mContext.getResources().getDrawable(R.drawable.holder_43);
                if (ratio == 3) {
                    if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                        holdDrawable = mContext.getResources().getDrawable(R.drawable.holder_31);
                    } else {
                        holdDrawable = mContext.getResources().getDrawable(R.drawable.holder_31);
                    }
                } else if (ratio >= 1.3 && ratio < 1.7) {
                    if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                        holdDrawable = mContext.getResources().getDrawable(R.drawable.holder_43);
                    } else {
                        holdDrawable = mContext.getResources().getDrawable(R.drawable.holder_43);
                    }
                } else if (ratio >= 1.7 && ratio < 1.8) {
                    if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                        holdDrawable = mContext.getResources().getDrawable(R.drawable.holder_big_169);
                    } else {
                        holdDrawable = mContext.getResources().getDrawable(R.drawable.holder_big_169);
                    }
                } else if (ratio == 1.5) {
                    if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {

                    } else {
                    }
                } else if (ratio == 2.0) {
                    if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {

                    } else {
                    }
                }
                String temp = imgUrl;
                String imgTopUrl;
                if (header_no_padding_new_style) {
                    imgTopUrl = temp;
                } else {
                    imgTopUrl = temp;
                }
                // Without the WiFi flag only the placeholder is shown, and no network request is
                // made.
                if (!themeData.isWiFi) {
                    holder.imgTopNewsImage.setImageDrawable(holdDrawable);
                } else {
                    String requestUrl = imgUrl + (imgUrl.contains("?") ? "&" : "?") + "x-oss-process=image/average-hue";
                    if (isFllowBannerBg) {
                        //轮播图背景去的颜色
                        if (null == ReaderApplication.getInstace().fllowBannerBgColorMap.get(imgUrl)) {
                            if (requestUrl.contains("newaircloud") || requestUrl.contains("zwbd") || requestUrl.contains("xkycs")) {
                                String s = temp;
                                int finalPosition = position;
                                BaseService.getInstance().simpleGetRequest(requestUrl, new CallMessBackListener<String>() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(boolean state, String result) {
                                        if (!StringUtils.isBlank(result)) {
                                            int colorInt = 0;
                                            try {
                                                JSONObject object = new JSONObject(result);
                                                String colorStr = object.optString("RGB");
                                                if (!StringUtils.isEmpty(colorStr)) {
                                                    colorStr = colorStr.replace("0x", "#");
                                                    colorInt = Color.parseColor(colorStr);
                                                }
                                                ReaderApplication.getInstace().fllowBannerBgColorMap.put(s, colorInt);
                                                if (firstCallBackColorBg && finalPosition == 0) {
                                                    firstCallBackColorBg = false;
                                                    if (null != ReaderApplication.getInstace().followBannerScroll) {
                                                        colorInt = colorInt != 0 ? colorInt : Color.WHITE;
                                                        ReaderApplication.getInstace().followBannerScroll.followBannerScroll(s, colorInt, finalPosition, isTopQuick);
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                                onFail(false, "");
                                            }
                                        } else {
                                            onFail(false, "");
                                        }
                                    }

                                    @Override
                                    public void onFail(boolean state, String result) {

                                    }
                                });
                            }
                        }
                        String s = temp;
                        int finalPosition2 = position;
                        // Loads as a bitmap so Palette can read it. When an image outside the
                        // three hosts has no cached color, loadNormalColor computes one. The
                        // listener returns false, so Glide still places the image into the view.
                        Glide.with(mContext)
                                .asBitmap()
                                .load(imgTopUrl)
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        if (ReaderApplication.getInstace().fllowBannerBgColorMap.get(s) == null && !StringUtils.isEmpty(s) && (!requestUrl.contains("newaircloud") && !requestUrl.contains("zwbd") && !requestUrl.contains("xkycs")))
                                            loadNormalColor(resource, s, finalPosition2);
                                        return false;
                                    }
                                })
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(holdDrawable)
                                .into(holder.imgTopNewsImage);
                    } else {
                        Glide.with(mContext)
                                .load(imgTopUrl)
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .placeholder(holdDrawable)
                                .into(holder.imgTopNewsImage);
                    }
                    // Gray mode 1 adds a grayscale filter to the image view after the load has
                    // been started.
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(holder.imgTopNewsImage);
                    }
                }
            } else {
                // With no image URL, only a placeholder is shown. Here ratio exactly 2 picks
                // holder_big_21, and the other ranges match the choice above.
                Drawable holdDrawable;
                holdDrawable = mContext.getResources().getDrawable(R.drawable.holder_43);
                if (ratio == 3) {
                    holdDrawable = mContext.getResources().getDrawable(R.drawable.holder_31);
                } else if (ratio >= 1.3 && ratio < 1.7) {
                    holdDrawable = mContext.getResources().getDrawable(R.drawable.holder_43);
                } else if (ratio == 2) {
                    holdDrawable = mContext.getResources().getDrawable(R.drawable.holder_big_21);
                } else if (ratio >= 1.7 && ratio < 1.8) {
                    holdDrawable = mContext.getResources().getDrawable(R.drawable.holder_big_169);
                }
                holder.imgTopNewsImage.setImageDrawable(holdDrawable);
            }

        }
    }

    /**
     * Holds one slide's views, looked up once per inflated item. The ids match those in the header
     * layout, so the same names appear in both.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        LinearLayout layoutNormal, gallery_child_layout;
        LinearLayout layoutGallery;
        FrameLayout no_padding_style_layout;
        TextView no_padding_style_title, no_padding_style_count;
        TextView gallery_time, gallery_read_count;
        FrameLayout gallery_bottom_bg_layout, gallery_bottom_bg_layout2;
        CardView header_cardView;
        FrameLayout header_fragment;
        TextView header_left_original, header_left_tag;
        TextView header_bottom_title, title2, tuiguangTag;
        TextView title;
        ImageView imgTopNewsImage;
        TextView headerTag, headerBottomTag, readCount, readCount2, time, time2;
        FrameLayout fly;
        CornerTipView ctv;
        TextView tvNewsItemCopyright, headerTag2;
        LinearLayout lay1, right_bottom_layout,header_bottom_lay1_1;
        FrameLayout lay2, header_bottom_lay1_parent;

        public ImageHolder(View view) {
            super(view);
            no_padding_style_layout = view.findViewById(R.id.no_padding_style_layout);
            no_padding_style_title = view.findViewById(R.id.no_padding_style_title);
            no_padding_style_count = view.findViewById(R.id.no_padding_style_count);
            layoutGallery = view.findViewById(R.id.layout_gallery);
            layoutNormal = view.findViewById(R.id.layout_normal);
            gallery_time = view.findViewById(R.id.gallery_time);
            gallery_read_count = view.findViewById(R.id.gallery_read_count);
            gallery_child_layout = view.findViewById(R.id.gallery_child_layout);
            gallery_bottom_bg_layout = view.findViewById(R.id.gallery_bottom_bg_layout);
            gallery_bottom_bg_layout2 = view.findViewById(R.id.gallery_bottom_bg_layout2);
            header_bottom_title = view.findViewById(R.id.header_bottom_title);
            header_cardView = view.findViewById(R.id.header_cardView);
            header_fragment = view.findViewById(R.id.header_fragment);
            header_left_original = view.findViewById(R.id.header_left_original);
            header_left_tag = view.findViewById(R.id.header_left_tag);
            title = view.findViewById(R.id.title);
            title2 = view.findViewById(R.id.header_bottom_title2);
            tuiguangTag = view.findViewById(R.id.header_tag_tg);
            imgTopNewsImage = view.findViewById(R.id.img_top_news_image);
            headerTag = view.findViewById(R.id.header_tag);
            headerBottomTag = view.findViewById(R.id.tv_bottom_tag);
            fly = view.findViewById(R.id.header_tag_fl);
            ctv = view.findViewById(R.id.header_tag_ctv);
            tvNewsItemCopyright = view.findViewById(R.id.tv_news_item_copyright);
            headerTag2 = view.findViewById(R.id.header_tag_tv);
            readCount = view.findViewById(R.id.read_count);
            readCount2 = view.findViewById(R.id.read_count_2);
            time = view.findViewById(R.id.time);
            time2 = view.findViewById(R.id.time_2);
            lay1 = view.findViewById(R.id.header_bottom_lay1);
            lay2 = view.findViewById(R.id.header_bottom_lay2);
            header_bottom_lay1_parent = view.findViewById(R.id.header_bottom_lay1_parent);
            header_bottom_lay1_1 = view.findViewById(R.id.header_bottom_lay1_1);
            right_bottom_layout = view.findViewById(R.id.right_bottom_layout);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initOneData(HashMap<String, String> data) {
        String publishTime = null;
        String realPublishTime = null;
        String isCopyright = null;
        String articleType = data.get("articleType");
        String readCount;
        if (!StringUtils.isBlank(data.get("countClick"))) {
            // A blank countClick gives an empty string, which keeps the count views hidden below.
            readCount = StringUtils.getCountRule(Float.valueOf(data.get("countClick"))) + mContext.getString(R.string.home_read_people);
        } else {
            readCount = "";
        }
        String publishTimeStr = data.get("publishTime");
        if (!StringUtils.isBlank(publishTimeStr)) {
            publishTime = DateUtils.transRelativeTime(publishTimeStr);
        }
        String realPublishTimeStr = data.get("realPublishTime");
        if (realPublishTimeStr != null && !realPublishTimeStr.equals("")) {
            realPublishTime = DateUtils.transRelativeTime(realPublishTimeStr);
        }
        if (data.containsKey("isCopyright")) {
            isCopyright = data.get("isCopyright");
        }
        String newImg = data.get("pic1");
        if (StringUtils.isBlank(newImg)) {
            newImg = data.get("pic2");
        }
        if (StringUtils.isBlank(newImg)) {
            newImg = data.get("pic3");
        }
        String adImg = data.get("imgUrl");

        mHeaderLay1.setVisibility(View.GONE);
        header_bottom_lay1_1.setVisibility(View.GONE);
        mHeaderLay2.setVisibility(View.VISIBLE);
        String title = data.get("title");
        mHeaderTitle1.setText(StringUtils.formatString(title, mContext));
        header_bottom_title.setText(StringUtils.formatString(title, mContext));
        //顶底tag 显示(子标题 )
        final String adSubscript = !StringUtils.isBlank(MapUtils.getString(data, "adSubscript")) ? MapUtils.getString(data, "adSubscript") : "";
        // For topStyle 1 the title is built with the same invisible tag prefix as in onBindView,
        // applied to mHeaderTitle2 and the header's own tag views.
        if (topStyle == 1) {
            if (!StringUtils.isBlank(isCopyright) && "1".equalsIgnoreCase(isCopyright)) {
                header_left_original.setVisibility(View.VISIBLE);
                setLeftTagView(header_left_original, dialogColor);
            } else {
                header_left_original.setVisibility(View.GONE);
            }
            String leftText = "";
            if ("20".equals(articleType) || "3".equals(articleType) || "6".equals(articleType) || "0".equals(articleType) || "4".equals(articleType)) {
                header_left_tag.setVisibility(View.VISIBLE);
                if ("3".equals(articleType)) {
                    //专题（板块）
                    leftText = "专题";
                    setLeftTagView(header_left_tag, dialogColor);
                } else if ("6".equals(articleType)) {
                    //直播
                    HashMap<String, String> living = getLivingStatus(data, "living");
                    if (!StringUtils.isBlank(living.get("livingStatus"))) {
                        int livingStatus = -1;
                        try {
                            livingStatus = Integer.parseInt(living.get("livingStatus"));
                        } catch (Exception e) {
                        }
                        if (livingStatus == 0) {
                            String startTime = DateUtils.getFormatTime4(data.get("startTime"), "yyyy-MM-dd HH:mm", "MM-dd HH:mm");
                            leftText = "预告 " + startTime;
                            setLeftTagView(header_left_tag, dialogColor);
                        } else if (1 == livingStatus) {
                            // countClick must parse as a float here, because it is passed to
                            // Float.valueOf with no blank fallback.
                            leftText = "直播 " + StringUtils.getCountRule(Float.valueOf(data.get("countClick"))) + "人参与";
                            setLeftTagView(header_left_tag, dialogColor);
                        } else if (2 == livingStatus) {
                            leftText = "回顾 " + StringUtils.getCountRule(Float.valueOf(data.get("countClick"))) + "人已看";
                            setLeftTagView(header_left_tag, Color.parseColor("#FF999999"));
                        }
                    }
                } else if (!StringUtils.isBlank(data.get("activeStartTime")) && !StringUtils.isBlank(data.get("activeEndTime"))) {
                    //活动
                    HashMap<String, String> living = getLivingStatus(data, "active");
                    if (!StringUtils.isBlank(living.get("livingStatus"))) {
                        int livingStatus = -1;
                        try {
                            livingStatus = Integer.parseInt(living.get("livingStatus"));
                        } catch (Exception e) {
                        }
                        if (livingStatus == 0) {
                            leftText = "活动未开始";
                            setLeftTagView(header_left_tag, dialogColor);
                        } else if (1 == livingStatus) {
                            leftText = "活动进行中";
                            setLeftTagView(header_left_tag, dialogColor);
                        } else if (2 == livingStatus) {
                            leftText = "活动已结束";
                            setLeftTagView(header_left_tag, Color.parseColor("#FF999999"));
                        }
                    }
                } else if (!StringUtils.isBlank(data.get("投票开始时间")) && !StringUtils.isBlank(data.get("投票结束时间"))) {
                    //投票
                    HashMap<String, String> living = getLivingStatus(data, "vote");
                    if (!StringUtils.isBlank(living.get("livingStatus"))) {
                        int livingStatus = -1;
                        try {
                            livingStatus = Integer.parseInt(living.get("livingStatus"));
                        } catch (Exception e) {
                        }
                        if (livingStatus == 0) {
                            leftText = "投票未开始";
                            setLeftTagView(header_left_tag, dialogColor);
                        } else if (1 == livingStatus) {
                            leftText = "投票进行中";
                            setLeftTagView(header_left_tag, dialogColor);
                        } else if (2 == livingStatus) {
                            leftText = "投票已结束";
                            setLeftTagView(header_left_tag, Color.parseColor("#FF999999"));
                        }
                    }
                }
                if (!StringUtils.isBlank(leftText)) {
                    header_left_tag.setText(leftText);
                    String tempBlant = "";
                    //左侧标签不为空的情况下，判断左侧文本是否为空
                    if (header_left_original.getVisibility() == View.VISIBLE) {
                        tempBlant = header_left_original.getText().toString() + "　 ";
                    }
                    // Span layout matches onBindView: label, mark and filler when the mark shows,
                    // then filler and title, with the leading part transparent at 10 dp or 15 dp.
                    SpannableStringBuilder span = new SpannableStringBuilder(header_left_tag.getText() + tempBlant + "　 " + title);
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.TRANSPARENT);
                    span.setSpan(span1, 0, header_left_tag.getText().length() + tempBlant.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    AbsoluteSizeSpan span2 = new AbsoluteSizeSpan((ReaderApplication.getInstace().olderVersion ? titleLeftBlankSize : 10), true);
                    span.setSpan(span2, 0, header_left_tag.getText().length() + tempBlant.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mHeaderTitle2.setText(span);
                    mHeaderTitle2.post(new Runnable() {
                        @Override
                        public void run() {
                            int lineCount = mHeaderTitle2.getLineCount();
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) header_left_tag.getLayoutParams();
                            boolean hwCustom = ReaderApplication.getInstace().screenHeight >= 2200;
                            layoutParams.topMargin = DisplayUtil.dip2px(mContext, lineCount < 2 || hwCustom ? 0 : 2);
                            header_left_tag.setLayoutParams(layoutParams);
                            if (header_left_original.getVisibility() == View.VISIBLE) {
                                LinearLayout.LayoutParams l2 = (LinearLayout.LayoutParams) header_left_original.getLayoutParams();
                                l2.topMargin = DisplayUtil.dip2px(mContext, lineCount < 2 || hwCustom ? 0 : 4);
                                header_left_original.setLayoutParams(l2);
                            }
                        }
                    });
                } else {
                    header_left_tag.setVisibility(View.GONE);
                    if (header_left_original.getVisibility() == View.VISIBLE) {
                        String tempBlant = header_left_original.getText().toString() + titleLeftBlank;
                        SpannableStringBuilder span = new SpannableStringBuilder(tempBlant + title);
                        ForegroundColorSpan span1 = new ForegroundColorSpan(Color.TRANSPARENT);
                        span.setSpan(span1, 0, tempBlant.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan((ReaderApplication.getInstace().olderVersion ? titleLeftBlankSize : 10), true);
                        span.setSpan(span2, 0, tempBlant.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mHeaderTitle2.setText(span);
                    } else {
                        mHeaderTitle2.setText(StringUtils.formatString(title, mContext));
                    }
                }
            } else if ("8".equals(articleType)) {
                header_left_tag.setVisibility(View.GONE);
                mHeaderTitle2.setText(StringUtils.formatString(title, mContext));
                //跳链，自动追加截断的描述
                mHeaderTitle2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onGlobalLayout() {
                        mHeaderTitle2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Layout contentLayout = mHeaderTitle2.getLayout();
                        if (contentLayout != null) {
                            int ellipsisCount = contentLayout.getEllipsisCount(mHeaderTitle2.getLineCount() - 1);
                            if (ellipsisCount > 0) {
                                if (!StringUtils.isBlank(adSubscript)) {
                                    int adLength = adSubscript.length();
                                    mTuiGuangTv.setVisibility(View.VISIBLE);
                                    String title = mHeaderTitle2.getText()
                                            .toString()
                                            .substring(0, mHeaderTitle2.getText().length() - ellipsisCount - adLength) + "...";
                                    mHeaderTitle2.setText(title);
                                }
                            } else {
                                //无截断
                                if (!StringUtils.isBlank(adSubscript)) {
                                    String tempS = adSubscript;
                                    tempS = " " + tempS;
                                    mTuiGuangTv.setVisibility(View.GONE);
                                    SpannableString styledText = new SpannableString(title + tempS);
                                    TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(mContext, R.style.header_view_title_start_tab_style);
                                    styledText.setSpan(textAppearanceSpan, title.length(), title.length() + tempS.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    mHeaderTitle2.setText(styledText, TextView.BufferType.SPANNABLE);
                                }
                            }
                        }
                    }
                });
            } else {
                header_left_tag.setVisibility(View.GONE);
                if (header_left_original.getVisibility() == View.VISIBLE) {
                    String tempBlant = header_left_original.getText().toString() + titleLeftBlank;
                    SpannableStringBuilder span = new SpannableStringBuilder(tempBlant + title);
                    ForegroundColorSpan span1 = new ForegroundColorSpan(Color.TRANSPARENT);
                    span.setSpan(span1, 0, tempBlant.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    AbsoluteSizeSpan span2 = new AbsoluteSizeSpan((ReaderApplication.getInstace().olderVersion ? titleLeftBlankSize : 10), true);
                    span.setSpan(span2, 0, tempBlant.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mHeaderTitle2.setText(span);
                } else {
                    mHeaderTitle2.setText(StringUtils.formatString(title, mContext));
                }
            }
        }

        // Same row rules as onBindView, except that rows 1 centers mHeaderTitle2 rather than the
        // bar around it.
        if (ReaderApplication.getInstace().configBean.BannerSetting.news_head_title_rows == 1) {
            mHeaderTitle1.setMaxLines(2);
            mHeaderTitle2.setMaxLines(2);
            mHeaderTitle2.setGravity(Gravity.CENTER_VERTICAL);
            mHeaderTitle2.setGravity(Gravity.CENTER_VERTICAL);
        } else if (ReaderApplication.getInstace().configBean.BannerSetting.news_head_title_rows == 0) {
            mHeaderTitle1.setSingleLine();
            mHeaderTitle2.setSingleLine();
        }
        String tag = data.get("tag");
        // Tag placement matches onBindView: bottom tag cut to 6 characters for position 0,
        // otherwise the full tag in the corner tip.
        if (!StringUtils.isBlank(tag) && topStyle != 1) {
            if (ReaderApplication.getInstace().configBean.BannerSetting.headerTagPosition == 0) {
                mHeaderTag1.setVisibility(View.GONE);
                mHeaderFl.setVisibility(View.GONE);
                mHeaderBottomTag.setVisibility(View.VISIBLE);
                if (tag != null && tag.length() > 6) {
                    tag = tag.substring(0, 6);
                }
                mHeaderBottomTag.setText(tag);
            } else {
                mHeaderTag1.setVisibility(View.GONE);
                mHeaderFl.setVisibility(View.VISIBLE);
                mHeaderCtv.setText(data.get("tag"));
                mHeaderTag2.setText(data.get("tag"));
                mHeaderCtv.setTipBackgroundColor(dialogColor);
            }
        } else {
            mHeaderTag1.setVisibility(View.GONE);
            mHeaderFl.setVisibility(View.GONE);
        }
        if (articleType != null && !articleType.equals("8")) {
            if (!StringUtils.isBlank(readCount) && isHeadViewShowReadCount && !articleType.equals("6")) {
                mHeaderReadCount.setVisibility(View.VISIBLE);
                mHeaderReadCount.setTextColor(getResources().getColor(R.color.white));
                mHeaderReadCount.setText(readCount);
                mHeaderReadCount2.setVisibility(View.VISIBLE);
                mHeaderReadCount2.setText(readCount);
            } else if (!StringUtils.isBlank(readCount) && isHeadViewLiveShowReadCount && articleType.equals("6")) {
                mHeaderReadCount.setVisibility(View.VISIBLE);
                mHeaderReadCount.setTextColor(getResources().getColor(R.color.white));
                mHeaderReadCount.setText(readCount);
                mHeaderReadCount2.setVisibility(View.VISIBLE);
                mHeaderReadCount2.setText(readCount);
            } else {
                mHeaderReadCount.setVisibility(View.GONE);
                mHeaderReadCount2.setVisibility(View.GONE);
            }
        } else {
            // For type 8 or a null type, the count slot shows the subscript in the accent color;
            // the later setTextColor replaces colorPrimary. The promotion tag shows only with
            // topStyle 1.
            mHeaderReadCount.setVisibility(View.VISIBLE);
            mHeaderReadCount.setTextColor(getResources().getColor(R.color.colorPrimary));
            mHeaderReadCount.setText(adSubscript);
            mHeaderReadCount.setTextColor(dialogColor);
            mHeaderReadCount2.setVisibility(View.VISIBLE);
            mHeaderReadCount2.setText(adSubscript);
            mTuiGuangTv.setVisibility(topStyle == 1 ? View.VISIBLE : View.GONE);
        }

        if (!StringUtils.isBlank(publishTime) && isHeadViewShowPublishTime) {
            mHeaderTime.setVisibility(View.VISIBLE);
            mHeaderTime.setText(publishTime);
            mHeaderTime2.setVisibility(View.VISIBLE);
            mHeaderTime2.setText(publishTime);
        } else {
            mHeaderTime.setVisibility(View.GONE);
            mHeaderTime2.setVisibility(View.GONE);
        }
        // Specials show realPublishTime, as in onBindView.
        if (articleType != null && articleType.equals("3")) {
            mHeaderTime.setText(realPublishTime);
            mHeaderTime2.setText(realPublishTime);
        }
        if (!StringUtils.isBlank(isCopyright) && isCopyright.equals("1")) {
            showAndSetCopyrightView(mHeaderCopyright);
        }

        String imgUrl;
        if (articleType != null && articleType.equals("21")) {
            imgUrl = data.get("pic2");
            if (StringUtils.isBlank(imgUrl)) {
                imgUrl = data.get("pic1");
            }
        } else if (articleType != null && articleType.equals("8")) {
            imgUrl = adImg;
        } else {
            imgUrl = newImg;
        }

        // Placeholder choice matches onBindView.
        if (imgUrl != null && !imgUrl.equals("")) {
            Drawable holdDrawable = getResources().getDrawable(R.drawable.holder_43);
            if (ratio == 3) {
                if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                    holdDrawable = getResources().getDrawable(R.drawable.holder_31);
                } else {
                    holdDrawable = getResources().getDrawable(R.drawable.holder_31);
                }
            } else if (ratio >= 1.3 && ratio < 1.7) {
                if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                    holdDrawable = getResources().getDrawable(R.drawable.holder_43);
                } else {
                    holdDrawable = getResources().getDrawable(R.drawable.holder_43);
                }
            } else if (ratio >= 1.7 && ratio < 1.8) {
                if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
                    holdDrawable = getResources().getDrawable(R.drawable.holder_big_169);
                } else {
                    holdDrawable = getResources().getDrawable(R.drawable.holder_big_169);
                }
            } else if (ratio == 1.5) {
                if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {

                } else {

                }
            } else if (ratio == 2.0) {
                if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {

                } else {

                }
            }
            String temp = imgUrl;
            String imgTopUrl;
            if (header_no_padding_new_style) {
                imgTopUrl = temp;
            } else {
                imgTopUrl = temp;
            }
            if (!themeData.isWiFi) {
                mHeaderIv.setImageDrawable(holdDrawable);
            } else {
                // Crops the image to fill the view. Gray mode 1 adds a grayscale filter
                // afterwards.
                Glide.with(mContext)
                        .load(imgTopUrl)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(holdDrawable)
                        .into(mHeaderIv);
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(mHeaderIv);
                }
            }
        } else {
            Drawable holdDrawable = getResources().getDrawable(R.drawable.holder_43);
            if (ratio == 3) {
                holdDrawable = getResources().getDrawable(R.drawable.holder_31);
            } else if (ratio >= 1.3 && ratio < 1.7) {
                holdDrawable = getResources().getDrawable(R.drawable.holder_43);
            } else if (ratio >= 1.7 && ratio < 1.8) {
                holdDrawable = getResources().getDrawable(R.drawable.holder_big_169);
            } else if (ratio == 2.0) {
                holdDrawable = getResources().getDrawable(R.drawable.holder_big_21);
            }
            mHeaderIv.setImageDrawable(holdDrawable);
        }
    }

    private void showAndSetCopyrightView(TextView tvNewsItemCopyright) {
        GradientDrawable bgCopyright = new GradientDrawable();
        bgCopyright.setStroke(DisplayUtil.dip2px(mContext, 0.5f), themeData.themeGray == 1 ? mContext.getResources().getColor(R.color.one_key_grey) : Color.parseColor(!StringUtils.isBlank(themeData.themeColor) ? themeData.themeColor : ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        bgCopyright.setCornerRadius(DisplayUtil.dip2px(mContext, 3));
        tvNewsItemCopyright.setBackgroundDrawable(bgCopyright);
        tvNewsItemCopyright.setTextColor(themeData.themeGray == 1 ? mContext.getResources().getColor(R.color.one_key_grey) : Color.parseColor(!StringUtils.isBlank(themeData.themeColor) ? themeData.themeColor : ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        tvNewsItemCopyright.setVisibility(View.VISIBLE);
    }

    /**
     * Installs a list. It keeps the reference, builds a new adapter around it, applies the same
     * margin rules as setISTopQuick and sends taps to clickItemActivity. It also sets up the
     * chosen indicator, records the indicator's right edge after layout and computes dialogColor.
     * Call it after construction and before relying on taps or page changes.
     */
    public void updateDataList(ArrayList<HashMap<String, String>> list) {
        topDataList = list;
        // A new adapter is built on every call.
        headerBannerAdapter = new HeaderBannerAdapter(list);
        header_banner.setAdapter(headerBannerAdapter);
        if (topDataList != null && list.size() >= 1) {
            if (!isTopQuick && ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style == 1) {
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) header_banner.getLayoutParams();
                layoutParams.topMargin = ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 ? DisplayUtil.dip2px(mContext, 10) : 0;
                header_banner.setLayoutParams(layoutParams);

                header_banner.setPadding(0, 0, 0, ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 ? DisplayUtil.dip2px(mContext, 10) : 0);
                ScreenUtils.getWidth(mContext);
            } else {
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) header_banner.getLayoutParams();
                layoutParams.topMargin = DisplayUtil.dip2px(mContext, 0);
                header_banner.setLayoutParams(layoutParams);
                header_banner.setPadding(0, 0, DisplayUtil.dip2px(mContext, 0), 0);
            }
        } else {
            if (header_no_padding_new_style) {
                ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) header_banner.getLayoutParams();
                layoutParams.topMargin = DisplayUtil.dip2px(mContext, 0);
                header_banner.setLayoutParams(layoutParams);
                header_banner.setPadding(0, 0, DisplayUtil.dip2px(mContext, 0), 0);
            }
        }
        //设置banner点击事件
        header_banner.setOnBannerListener((datas, position) -> clickItemActivity(position));
        // Style 0 uses round dots, 5 dp wide when selected. Any other style uses rectangles, 15 dp
        // wide when selected and 10 dp otherwise. The no-padding style hides whichever indicator
        // is chosen.
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style == 0) {
            //默认圆点
            circleIndicator.setVisibility(header_no_padding_new_style ? View.GONE : View.VISIBLE);
            rectangIndicator.setVisibility(View.GONE);
            header_banner.setIndicator(circleIndicator, false);
            header_banner.setIndicatorSelectedColor(Color.WHITE);//设置指示器选中颜色
            header_banner.setIndicatorNormalColor(getResources().getColor(R.color.B0F));//设置指示器未选中颜色
            header_banner.setIndicatorSelectedWidth(BannerUtils.dp2px(5));//设置指示器宽度
        } else {
            //矩形
            circleIndicator.setVisibility(View.GONE);
            rectangIndicator.setVisibility(header_no_padding_new_style ? View.GONE : View.VISIBLE);
            header_banner.setIndicator(rectangIndicator, false);
            header_banner.setIndicatorSelectedColor(Color.WHITE);//设置指示器选中颜色
            header_banner.setIndicatorNormalColor(getResources().getColor(R.color.B0F));//设置指示器未选中颜色
            header_banner.setIndicatorSelectedWidth(BannerUtils.dp2px(15));//设置指示器宽度
            header_banner.setIndicatorNormalWidth(BannerUtils.dp2px(10));
        }
        //如果是画廊模式处理，底部指示器不显示
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1 && ReaderApplication.getInstace().configBean.BannerSetting.header_indicator == 0) {
            circleIndicator.setVisibility(View.GONE);
            rectangIndicator.setVisibility(View.GONE);
        }
        // After layout, stores the banner width and the right edge of the centered indicator. A
        // 1000 px banner with a 100 px indicator gives (1000 − 100) / 2 + 100 = 550. onBindView
        // compares against these values.
        rectangIndicator.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rectangIndicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                width = header_banner.getMeasuredWidth();
                int width1 = rectangIndicator.getMeasuredWidth();
                dots_x_right = (width - width1) / 2 + width1;
            }
        });

        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {
            themeData.themeGray = 2;
        }

        // Accent color: gray mode 1 gives grey, mode 0 with a theme color uses that color, and
        // anything else uses the config color, including mode 2 set just above.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        mHeaderLay.setVisibility(View.GONE);
        // Resets the selection so the first dot and the click target both point at slide 0.
        currentViewPagerItem = 0;
        oldPosition = 0;
    }

    /**
     * Banner width and indicator right edge in pixels, filled by the layout listener in
     * updateDataList. Both are 0 until it runs.
     */
    private int width;
    private int dots_x_right;
    HeaderBannerAdapter headerBannerAdapter;

    @Override
    public void onPageSelected(final int position) {
        final int newPosition = position % this.topArticleNum;
        currentViewPagerItem = newPosition;
        // 当前点点选效果
        GradientDrawable gd = new GradientDrawable();// 创建drawable
        // The corner radius and stroke here are raw pixels, not dp.
        gd.setCornerRadius(15);
        GradientDrawable gd2 = new GradientDrawable();// 创建drawable
        gd.setColor(dialogColor);
        gd2.setColor(dialogColor);
        gd2.setCornerRadius(15);
        gd2.setStroke(4, mContext.getResources().getColor(R.color.transparent));

        boolean bottom_dot_style_new = ReaderApplication.getInstace().configBean.BannerSetting.header_bottom_dot_style == 1;

        int diameterLineStyleHeight = DisplayUtil.dip2px(mContext, 2.5f);
        int diameterLineSel = DisplayUtil.dip2px(mContext, 15);
        int diameterLineNormal = DisplayUtil.dip2px(mContext, 10);

        // Line-style dots with topStyle 1 are resized: the selected one 15 dp wide and the
        // previous one 10 dp, both 2.5 dp tall, with 6 px and 4 px margins.
        if (bottom_dot_style_new && topStyle == 1) {
            LinearLayout.LayoutParams parames = new LinearLayout.LayoutParams(diameterLineSel, diameterLineStyleHeight);
            LinearLayout.LayoutParams parames2 = new LinearLayout.LayoutParams(diameterLineNormal, diameterLineStyleHeight);
            parames.setMargins(6, 4, 6, 4);
            parames2.setMargins(6, 4, 6, 4);

            dots_top.get(newPosition).setLayoutParams(parames);
            dots_top.get(oldPosition).setLayoutParams(parames2);
        }

        // These resource backgrounds are replaced by the branch below for both the new and the
        // previous dot, so the final look comes from that branch.
        dots_top.get(newPosition).setBackgroundResource((topStyle == 1 ? bottom_dot_style_new ? R.drawable.focused_white_line : R.drawable.focused_white : R.drawable.focused));
        dots_top.get(oldPosition).setBackgroundResource(topStyle == 1 ? bottom_dot_style_new ? R.drawable.normal_gray_line : R.drawable.normal_gray : R.drawable.normal);

        // With topStyle 1, gray mode gives the selected dot the white line or the tinted rounded
        // drawable, and other themes give it a white resource. With other styles, both dots use
        // accent-colored drawables, the previous one with a transparent 4 px stroke.
        if (topStyle == 1) {
            if (themeData.themeGray == 1) {
                dots_top.get(newPosition).setBackgroundDrawable(bottom_dot_style_new ? getResources().getDrawable(R.drawable.focused_white_line) : gd);
            } else {
                dots_top.get(newPosition).setBackgroundResource(bottom_dot_style_new ? R.drawable.focused_white_line : R.drawable.focused_white);
            }
            dots_top.get(oldPosition).setBackgroundResource(bottom_dot_style_new ? R.drawable.normal_gray_line : R.drawable.normal_gray);
        } else {
            dots_top.get(newPosition).setBackgroundDrawable(gd);
            dots_top.get(oldPosition).setBackgroundDrawable(gd2);
        }

        // Saved after styling so the next call can restore this dot.
        oldPosition = newPosition;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Colors a tag's text and its 0.5 dp border. The view's background must be a GradientDrawable,
     * or the cast fails.
     */
    private void setLeftTagView(TextView tv, int color) {
        tv.setTextColor(color);
        GradientDrawable background = (GradientDrawable) tv.getBackground();
        background.setStroke(DisplayUtil.dip2px(mContext, 0.5f), color);
    }

    /**
     * Works out a time-window state from start and end strings chosen by type: "living", "active"
     * (with the second key pair as fallback when the first is empty), "vote" or "ask". It returns
     * an empty map when either value is blank or unparsable. Otherwise livingStatus is "0" before
     * the start, "1" between start and end, and "2" after the end, with showTime added for the
     * first two. Type matching ignores case except for "ask".
     */
    private HashMap<String, String> getLivingStatus(HashMap<String, String> data, String type) {
        HashMap<String, String> livingStatusMap = new HashMap<>();
        String livingStartData = "";
        String livingEndData = "";
        if ("living".equalsIgnoreCase(type)) {
            livingStartData = data.get("直播开始时间");
            livingEndData = data.get("直播结束时间");
        } else if ("active".equalsIgnoreCase(type)) {
            livingStartData = data.get("活动开始时间");
            if (StringUtils.isEmpty(livingStartData)) {
                livingStartData = data.get("activeStartTime");
            }
            livingEndData = data.get("活动结束时间");
            if (StringUtils.isEmpty(livingEndData)) {
                livingEndData = data.get("activeEndTime");
            }
        } else if ("vote".equalsIgnoreCase(type)) {
            livingStartData = data.get("投票开始时间");
            livingEndData = data.get("投票结束时间");
        } else if ("ask".equals(type)) {
            livingStartData = data.get("提问开始时间");
            livingEndData = data.get("提问结束时间");
        }
        if (StringUtils.isBlank(livingStartData) || StringUtils.isBlank(livingEndData)) {
            return livingStatusMap;
        }
        String startTimeStr = livingStartData;
        String endTimeStr = livingEndData;
        // All three times are parsed at minute precision, so the current time is truncated to the
        // minute.
        Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm");
        Date startTime = DateUtils.str2Date(startTimeStr, "yyyy-MM-dd HH:mm");
        Date endTime = DateUtils.str2Date(endTimeStr, "yyyy-MM-dd HH:mm");
        if (startTime == null || endTime == null) {
            return livingStatusMap;
        }

        String livingStatus = "";
        // Only a window whose end follows its start is classified. An equal or reversed window
        // returns "2" only when both strings are identical, and otherwise an empty map.
        if (endTime.after(startTime)) {
            if (currentTime.before(startTime)) {
                livingStatus = "0";
                String time = DateUtils.compressDataTime(null, currentTime, startTime);
                livingStatusMap.put("livingStatus", livingStatus);
                livingStatusMap.put("showTime", time);
            } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                livingStatus = "1";
                String time = DateUtils.compressDataTime(null, currentTime, endTime);
                livingStatusMap.put("livingStatus", livingStatus);
                livingStatusMap.put("showTime", time);
            } else if (currentTime.after(endTime)) {
                livingStatus = "2";
                String time = DateUtils.compressDataTime(null, currentTime, endTime);
                livingStatusMap.put("livingStatus", livingStatus);
            } else {
                livingStatus = "";
                livingStatusMap.put("livingStatus", livingStatus);
            }
        } else {
            if (startTimeStr.equalsIgnoreCase(endTimeStr)) {
                livingStatus = "2";
                String time = DateUtils.compressDataTime(null, currentTime, endTime);
                livingStatusMap.put("livingStatus", livingStatus);
            }
        }
        return livingStatusMap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthmodel;
        int heightmodel;
        widthmodel = MeasureSpec.getMode(widthMeasureSpec);
        heightmodel = MeasureSpec.getMode(heightMeasureSpec);
        MeasureSpec.toString(widthMeasureSpec);
        MeasureSpec.toString(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Normal height is width over ratio plus the header margin: 1080 / 1.5 + 30 = 750 px.
        int height = (int) (width / this.ratio + headerMargin);
        // 画廊模式下的高度处理
        if (ReaderApplication.getInstace().configBean.BannerSetting.header_gallery == 1) {
            if (headerMargin > 0f) {
                // Gallery with a margin gives (1080 − 48) / 1.5 = 688 px at density 3; without a
                // margin, 1080 / 1.5 = 720 px. Children are then measured at exactly that size.
                height = (int) ((width - DisplayUtil.dip2px(mContext, 16)) / this.ratio);
            } else {
                height = (int) ((width + 0) / this.ratio);
            }
            heightmodel = MeasureSpec.getMode(heightMeasureSpec);
            widthmodel = MeasureSpec.getMode(widthMeasureSpec);
            MeasureSpec.toString(widthmodel);
            MeasureSpec.toString(height);
            setMeasuredDimension(width, height);
            measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        // Records only while the shared value is still 1 or less. A header top at y 300 with
        // height 750 gives 1050. The position is taken during measure, so it reflects where the
        // view sits at that moment.
        if (isFllowBannerBg && ReaderApplication.getInstace().bannerBottomOnScreenY <= 1) {
            //计算banner底部屏幕上的位置
            try {
                int[] location = new int[2];
                NewHeaderView.this.getLocationOnScreen(location);
                int y = location[1];
                ReaderApplication.getInstace().bannerBottomOnScreenY = height + y;
                ReaderApplication.getInstace().bannerHeight = height;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (headrViewIsAutoScroll && header_banner != null) {
            if (isFllowBannerBg && null != ReaderApplication.getInstace().banneronWindowVisibilityChangedListener) {
                ReaderApplication.getInstace().banneronWindowVisibilityChangedListener.banneronWindowVisibilityChangedListener(visibility);
            }
            if (visibility == View.VISIBLE) {
                header_banner.start();
            } else {
                header_banner.stop();
            }
        }
    }

    /**
     * Computes a color from a loaded bitmap asynchronously with at most 10 palette colors. It
     * prefers the vibrant swatch, then the dominant one, and gives 0 when neither exists. The
     * result is cached under picUrl, and the first slide-0 result is reported with 0 turned into
     * white.
     */
    private void loadNormalColor(Bitmap resource, String picUrl, int position) {
        Palette.from(resource).maximumColorCount(10).generate(new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {
                //主色调
                Palette.Swatch s = palette.getDominantSwatch();
                //充满活力的颜色
                Palette.Swatch s1 = palette.getVibrantSwatch();
                Palette.Swatch s2 = palette.getDarkVibrantSwatch();
                Palette.Swatch s3 = palette.getLightVibrantSwatch();
                //柔和的
                Palette.Swatch s4 = palette.getMutedSwatch();
                Palette.Swatch s5 = palette.getDarkMutedSwatch();
                Palette.Swatch s6 = palette.getLightMutedSwatch();
                int rgb = 0;
                if (s1 != null) {
                    rgb = s1.getRgb();
                } else if (s != null) {
                    rgb = s.getRgb();
                }
                ReaderApplication.getInstace().fllowBannerBgColorMap.put(picUrl, rgb);
                if (firstCallBackColorBg && position == 0) {
                    firstCallBackColorBg = false;
                    if (null != ReaderApplication.getInstace().followBannerScroll) {
                        rgb = rgb != 0 ? rgb : Color.WHITE;
                        ReaderApplication.getInstace().followBannerScroll.followBannerScroll(picUrl, rgb, position, isTopQuick);
                    }
                }
            }
        });
    }
}
