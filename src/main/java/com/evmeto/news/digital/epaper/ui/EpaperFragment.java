/*
 * Builds the e-paper screen: a title bar styled from the remote configuration and two tabs, one
 * for the page layout and one for the article list. onCreateView reads the fragment arguments,
 * looks up and tints the views, then calls refreshView(""). refreshView either fills a two-page
 * ViewPager with the layout and list child fragments, or leaves the plain container for swichView
 * to fill with fragment transactions, and then starts the presenter. The presenter reports back
 * through setView, which picks the active tab with showSwitch and swichView. The history screen
 * returns a "layoutId:date" selection that is stored in curLayoutIdAndDate and reloaded, and
 * EventBus stays registered from view creation until onDestroy.
 */
package com.evmeto.news.digital.epaper.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.EpaperBaseFragment;
import com.evmeto.news.digital.epaper.bean.EPaperLayoutResponse;
import com.evmeto.news.digital.epaper.p.EpaperPresenter;
import com.evmeto.news.digital.epaper.p.IEpaperPresenter;
import com.evmeto.news.digital.epaper.v.IEpaperView;
import com.evmeto.news.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.widget.PosterAlertDialog;
import com.evmeto.news.widget.VerticalViewPager;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, as the click listener for every header button and tab, and as the
 * VerticalViewPager touch callback through moveX.
 */
public class EpaperFragment extends EpaperBaseFragment implements IEpaperView, View.OnClickListener, VerticalViewPager.TouchCallBackListener {

    android.widget.LinearLayout epaper_layout;
    LinearLayout logo_search_custom_column_layout; // logo、search、自定义栏目view集合
    /**
     * These home toolbar views are set only by the seven-argument constructor, and only when its
     * toolbar argument is non-null; otherwise they stay null and the padding branches that test
     * homeToolbar are skipped.
     */
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    Toolbar homeToolbar;
    View toolHeaderLine;
    int currentIndex;
    View toolbar_top_v0;

    /**
     * isHomeScroll and isHome come from the arguments and choose the top padding of epaper_layout
     * in onCreateView.
     */
    boolean isHomeScroll = false;
    public boolean isHome;

    private String columnId;

    /**
     * Holds the current selection as "layoutId:date", the form posterShare splits on ':'; it is
     * empty until the history screen returns a value.
     */
    private String curLayoutIdAndDate;

    private boolean isHomeLeft = false;//从侧滑栏进入，需要变更标题

    /**
     * whereCome 1 hides the back button and always swaps child fragments in ll_container; 0 with
     * isBottomEpaperVerticalLoad "1" uses the ViewPager instead.
     */
    private int whereCome;//0:首页导航，1:首页外传（轮播）

    private MaterialProgressBar mLoadingView;
    private LinearLayout layoutContainer;
    /**
     * l2 is the layout tab and l3 the list tab; both route clicks to onClick.
     */
    private LinearLayout l2, l3;
    private ViewPager viewPagerContent;
    private ArrayList<Fragment> fragmentList;
    private PaperLayoutFragment paperLayoutFragment;//紙面
    private PaperListFragmentK paperListFragment;//列表

    private ImageView main_history_btn, main_share_btn_right; //历史板按钮   分享按钮
    private RelativeLayout main_history_btn_left;
    private ImageView main_history_img_left;

    /**
     * Rounded tab background, built only when epaper_news_indicator_style is 1, so with any other
     * style it stays null.
     */
    private GradientDrawable mGD;

    private EPaperLayoutResponse response;

    private TextView textViewDate; //日期文字框
    private ImageView tv2, tv3; //版面和列表导航线
    private TextView titleTv2, titleTv3; //版面和列表导航字样
    private IEpaperPresenter presenter;
    private int offset;// 动画图片偏移量
    private int bmpW;// 动画图片宽度
    /**
     * Set from onPageSelected to the selected pager page, 0 for layout and 1 for list.
     */
    private int currIndex;// 当前页卡编号
    private boolean isBackVisible = false;
    private ImageView imgEpaperBack;

    private View mDivideLine; //底部分割线
    private ImageView left_drawer_red_dot;
    private boolean showDotStarted = false;

    /**
     * Overwritten from the arguments, so it becomes null when the "leftOrTab" key is absent; the
     * check in onCreateView guards against that.
     */
    private String leftOrTab = "0";//0、侧滑栏，1、顶部tab导航栏,后台切换模板结构
    private RelativeLayout home_slideleft, epaper_title_lay;
    private View epaperTitleV;
    private int staBarHeight = 0; //状态栏高度
    /**
     * Only when this is 1 and epaper_title_bg_style is 1 does the title bar take
     * epaper_title_bg_color.
     */
    private int fromState = 0;//为0时，即默认代表搜索栏目触发，为1时，为首页点击触发
    /**
     * Application context cast to ThemeData; a themeGray of 1 forces white tab text and gray-theme
     * colours throughout.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Lets setUserVisibleHint skip its padding work on the first visible call and act only on
     * later ones.
     */
    private boolean isFirstVisible = true;

    private int statusColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in mainView so setLoading can look views up again later.
        mainView = (LinearLayout) inflater.inflate(R.layout.fragment_epaper, container, false);
        // onCreateView can run again for the same instance when its view is recreated, and
        // greenrobot EventBus throws on a second register of one subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);
            isHome = bundle.getBoolean("isHome", false);
            // A missing "epaper" key yields 0, the home navigation case.
            whereCome = bundle.getInt("epaper");
            isHomeLeft = bundle.getBoolean("isHomeLeft");
            isBackVisible = bundle.getBoolean("isBackVisible");
            showDotStarted = bundle.getBoolean("showDotStarted");
            leftOrTab = bundle.getString("leftOrTab");
            columnId = bundle.getString("columnId");
            if (bundle.containsKey("staBarHeight")) {
                staBarHeight = bundle.getInt("staBarHeight");
            }
            if (bundle.containsKey("from_state")) {
                fromState = bundle.getInt("from_state");
            }
        }
        mLoadingView = mainView.findViewById(R.id.progressBar);
        mLoadingView.setVisibility(View.GONE);
        mDivideLine = mainView.findViewById(R.id.divide_line);

        // With style 1 the selected tab gets a filled background, with a 1 px stroke and an 8 px
        // corner radius, both in the indicator colour; style 0 uses the underline images tv2 and
        // tv3 instead.
        if (readApp.configBean.EpaperSetting.epaper_news_indicator_style == 1) {
            mGD = new GradientDrawable();//创建drawable
            mGD.setColor(Color.parseColor(readApp.configBean.EpaperSetting.epaper_news_indicator_bg));
            mGD.setStroke(1, Color.parseColor(readApp.configBean.EpaperSetting.epaper_news_indicator_bg));
            //说明：互相覆盖会以后面的为准，渐变色下颜色设置无效
            mGD.setCornerRadius(8);
        }
        mLoadingView.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        viewPagerContent = (ViewPager) mainView.findViewById(R.id.viewpager_epaper_content);
        // Reads ViewPager's private right EdgeEffect through reflection so
        // onPageScrollStateChanged can tell when the user overscrolls past the last page. If the
        // field cannot be found, the exception is caught and rightEdge stays null, which turns
        // that gesture off.
        Field mFldRightEdge = null;
        try {
            Field mFldLeftEdge = viewPagerContent.getClass().getDeclaredField("mLeftEdge");
            mFldRightEdge = viewPagerContent.getClass().getDeclaredField("mRightEdge");
            if (mFldLeftEdge != null && mFldRightEdge != null) {
                mFldLeftEdge.setAccessible(true);
                mFldRightEdge.setAccessible(true);

                rightEdge = (EdgeEffect) mFldRightEdge.get(viewPagerContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        layoutContainer = (LinearLayout) mainView.findViewById(R.id.ll_container);
        l2 = (LinearLayout) mainView.findViewById(R.id.l2);
        l2.setOnClickListener(this);
        l3 = (LinearLayout) mainView.findViewById(R.id.l3);
        l3.setOnClickListener(this);

        epaper_layout = mainView.findViewById(R.id.epaper_layout);
        home_slideleft = (RelativeLayout) mainView.findViewById(R.id.home_slideleft);
        epaperTitleV = mainView.findViewById(R.id.epaper_toolbar_top_v);
        epaper_title_lay = mainView.findViewById(R.id.epaper_title_lay);
        imgEpaperBack = (ImageView) mainView.findViewById(R.id.img_epaper_back);
        left_drawer_red_dot = (ImageView) mainView.findViewById(R.id.left_drawer_red_dot);

        home_slideleft.setOnClickListener(this);
        main_history_btn = (ImageView) mainView.findViewById(R.id.main_history_btn);
        // tint右侧icon颜色
        Drawable drawable = getResources().getDrawable(R.drawable.epaper_header_right);
        drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(iconColor));
        main_history_btn.setImageDrawable(drawable);

        main_history_btn.setOnClickListener(this);
        main_history_btn_left = (RelativeLayout) mainView.findViewById(R.id.main_history_btn_left);
        main_share_btn_right = (ImageView) mainView.findViewById(R.id.main_share_btn_right);
        main_history_img_left = (ImageView) mainView.findViewById(R.id.main_history_img_left);

        main_share_btn_right.setOnClickListener(this);
        main_history_btn_left.setOnClickListener(this);

        // The status-bar spacer above the title is shown only when the scrolling fence layout is
        // on.
        if (readApp.configBean.FenceSetting.isScroll) {
            epaperTitleV.setVisibility(View.VISIBLE);
        } else {
            epaperTitleV.setVisibility(View.GONE);
        }


        // In top-tab mode ("1") the back button shows only when isBackVisible is set. Any other
        // value, including null, sizes the spacer to the passed status-bar height and decides the
        // back button and red dot from whereCome and login state.
        if (null != leftOrTab && leftOrTab.equals("1")) {
            home_slideleft.setVisibility(View.GONE);
            if (isBackVisible) {
                home_slideleft.setVisibility(View.VISIBLE);
            }
        } else {
            DisplayUtil.setLayoutHeight(epaperTitleV, staBarHeight);
            if (1 == whereCome) {
                home_slideleft.setVisibility(View.GONE);
            } else {
                home_slideleft.setVisibility(View.VISIBLE);

            }

            if (showDotStarted && readApp.isLogins) {
                left_drawer_red_dot.setVisibility(View.VISIBLE);
            } else {
                left_drawer_red_dot.setVisibility(View.GONE);
            }
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(left_drawer_red_dot);
            }
        }

        // With the left-history, right-share layout, the history button moves to the left and a
        // share button appears. A configured padding of 10 or -10 leaves the layout's own padding;
        // any other value is read as dp, so 6 becomes 12 px on all sides on a 2x screen.
        if (readApp.configBean.EpaperSetting.epaper_left_history_right_share) {
            main_history_btn_left.setVisibility(View.VISIBLE);
            main_history_btn.setVisibility(View.GONE);
            main_share_btn_right.setVisibility(View.VISIBLE);
            int padding = readApp.configBean.EpaperSetting.epaper_left_history_right_share_padding;
            if (Math.abs(padding) != 10) {
                padding = DisplayUtil.dip2px(getContext(), padding);
                main_history_btn_left.setPadding(padding, padding, padding, padding);
            }
        } else {
            main_history_btn_left.setVisibility(View.GONE);
            main_history_btn.setVisibility(View.VISIBLE);
            main_share_btn_right.setVisibility(View.GONE);
        }

        // tint左侧icon颜色
        drawable = getResources().getDrawable(isHomeLeft ? R.drawable.new_title_imagebtn_back : (readApp.configBean.TopNewSetting.news_head_icon_style == 1 ? R.drawable.icon_lefthead_menu_new : R.drawable.icon_lefthead_menu));
        drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(iconColor));
        imgEpaperBack.setImageDrawable(drawable);
        // tint分享icon颜色
        drawable = getResources().getDrawable(R.drawable.new_share_btn_icon);
        drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(iconColor));
        main_share_btn_right.setImageDrawable(drawable);
        // tint历史记录icon颜色
        drawable = getResources().getDrawable(R.drawable.epaper_header_right);
        drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(iconColor));
        main_history_img_left.setImageDrawable(drawable);

        tv2 = (ImageView) mainView.findViewById(R.id.v2);
        // This indicator drawable is tinted with the indicator colour here but is only placed on
        // tv2 and tv3 after the title-bar colour is known below.
        drawable = getResources().getDrawable(R.drawable.news_tab_indicator);
        drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.parseColor(readApp.configBean.EpaperSetting.epaper_news_indicator_bg)));
        tv3 = (ImageView) mainView.findViewById(R.id.v3);
        textViewDate = (TextView) mainView.findViewById(R.id.main_date);
        titleTv2 = (TextView) mainView.findViewById(R.id.tv2);
        titleTv3 = (TextView) mainView.findViewById(R.id.tv3);

        // 设置导航tab前景色
        if (readApp.isThemeColor(readApp.configBean.EpaperSetting.digitalNaviSelectedFontColor)) {
            titleTv2.setTextColor(dialogColor);
        } else {
            titleTv2.setTextColor(Color.parseColor(readApp.configBean.EpaperSetting.digitalNaviSelectedFontColor));
        }
        if (readApp.isThemeColor(readApp.configBean.EpaperSetting.digitalNaviUnSelectedFontColor)) {
            titleTv3.setTextColor(dialogColor);
        } else {
            titleTv3.setTextColor(Color.parseColor(readApp.configBean.EpaperSetting.digitalNaviUnSelectedFontColor));
        }

        if (themeData.themeGray == 1) {
            titleTv2.setTextColor(getResources().getColor(R.color.white));
            titleTv3.setTextColor(getResources().getColor(R.color.white));
        }
        l2.setBackgroundDrawable(readApp.configBean.EpaperSetting.epaper_news_indicator_style == 1 ?  mGD : null);
        l3.setBackgroundDrawable(null);
        // Must follow the view lookups above, because refreshView and its showSwitch call use the
        // pager, the container, the tabs and their text views.
        refreshView("");

        // 标题栏
        GradientDrawable rgd = new GradientDrawable();
        GradientDrawable lgd = new GradientDrawable();
        int titlelaybg;
        // titlelaybg records the final title-bar colour so the indicator tint below can be
        // compared against it.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            epaper_title_lay.setBackgroundColor(dialogColor);
            rgd.setColor(dialogColor);
            titlelaybg = dialogColor;
        } else {
            epaper_title_lay.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            rgd.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            titlelaybg = Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg);
            if (themeData.themeGray == 1) {
                epaper_title_lay.setBackgroundColor(dialogColor);
                rgd.setColor(dialogColor);
                titlelaybg = dialogColor;
            }
        }

        // When the bar and the indicator share one colour, the indicator is retinted white, or
        // light gray if the bar itself is white, so it still stands apart from the bar.
        if (titlelaybg == Color.parseColor(readApp.configBean.EpaperSetting.epaper_news_indicator_bg)) {
            if (titlelaybg != getResources().getColor(R.color.white)) {
                drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(getResources().getColor(R.color.white)));
            } else {
                drawable = BitmapUtil.tintDrawable(drawable, ColorStateList.valueOf(Color.parseColor("#CFCFCF")));
            }
        }

        tv2.setImageDrawable(drawable);
        tv3.setImageDrawable(drawable);


        if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_status_color)) {
            statusColor = dialogColor;
        } else {
            statusColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
        }
        epaperTitleV.setBackgroundColor(statusColor);
        // A white status-bar colour needs dark status icons, so the light-status-bar flag is set,
        // but only in HomeActivity and only from API 23, where the flag exists.
        if (statusColor == getResources().getColor(R.color.white)) {
            if (getActivity() instanceof HomeActivity && VersionJudgeUtils.API23()) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopNewSetting.toolbar_bottom_line_color)) {
            mDivideLine.setBackgroundColor(dialogColor);
        } else {
            mDivideLine.setBackgroundColor(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_bottom_line_color));
            if (themeData.themeGray == 1) {
                mDivideLine.setBackgroundColor(dialogColor);
            }
        }

        // Each header button gets a state background built from rgd, the title-bar colour, and
        // lgd, the press colour.
        lgd.setColor(getResources().getColor(R.color.icon_selector_press));
        home_slideleft.setBackgroundDrawable(BitmapUtil.addStateDrawable1(getContext(), rgd, lgd, lgd, lgd));
        main_history_btn.setBackgroundDrawable(BitmapUtil.addStateDrawable1(getContext(), rgd, lgd, lgd, lgd));
        main_history_btn_left.setBackgroundDrawable(BitmapUtil.addStateDrawable1(getContext(), rgd, lgd, lgd, lgd));
        main_share_btn_right.setBackgroundDrawable(BitmapUtil.addStateDrawable1(getContext(), rgd, lgd, lgd, lgd));

        if (readApp.configBean.EpaperSetting.epaper_title_bg_style == 1 && fromState == 1) {
            epaper_title_lay.setBackgroundColor(Color.parseColor(readApp.configBean.EpaperSetting.epaper_title_bg_color));
            if (themeData.themeGray == 1) {
                epaper_title_lay.setBackgroundColor(dialogColor);
            }
        }

        // currentIndex is read again from the host activity, overriding any constructor value; -1
        // means a host that is neither home activity.
        if (getActivity() instanceof HomeActivity) {
            currentIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (getActivity() instanceof HomeActivityNew) {
            currentIndex = ((HomeActivityNew) getActivity()).currentIndex;
        } else {
            currentIndex = -1;
        }

        // Leaves room for the home header above this screen. For example, with the header shown on
        // tab 0 on a 3x screen and a 72 px status bar, the top padding is 86 × 3 + 72 = 330 px;
        // with no home header it is 46 dp plus the status bar, and inside home only the status
        // bar.
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                epaper_layout.setPadding(0, DisplayUtil.dip2px(getActivity(), 86) + readApp.staBarHeight, 0, 0);
            } else if (!isHome) {
                epaper_layout.setPadding(0, DisplayUtil.dip2px(getActivity(), 46) + readApp.staBarHeight, 0, 0);
            } else {
                epaper_layout.setPadding(0, readApp.staBarHeight, 0, 0);
            }
        }

        return mainView;
    }

    /**
     * Required for the framework to recreate the fragment; an instance made this way has no
     * toolbar references.
     */
    public EpaperFragment() {

    }

    /**
     * Keeps the home activity's toolbar views so padding can follow the home header; nothing is
     * stored when homeToolbar is null.
     */
    @SuppressLint("ValidFragment")
    public EpaperFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1,
                          LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (homeToolbar != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
        // The presenter may call this before or after onCreateView, so the progress bar is looked
        // up lazily and skipped while no view exists.
        if (mLoadingView == null && mainView != null) {
            mLoadingView = mainView.findViewById(R.id.progressBar);
        }
        if (mLoadingView != null)
            mLoadingView.setVisibility(pullToRefresh ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showError(Throwable exception) {
        // The exception is not used; the base class error display takes over.
        super.showError();
    }

    @Override
    public void refreshView(String curLayoutIdAndDate) {
        Loger.i("EpaperFragment","EpaperFragment-refreshView:"+curLayoutIdAndDate);
        // Pager mode runs only for home navigation with vertical loading "1". Each call builds a
        // fresh list and adapter but reuses existing child fragments, and always returns to page
        // 0.
        if (whereCome == 0 && "1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
            viewPagerContent.setVisibility(View.VISIBLE);
            layoutContainer.setVisibility(View.GONE);

            fragmentList = new ArrayList<Fragment>();
            if (paperLayoutFragment == null) {
                paperLayoutFragment = new PaperLayoutFragment();
            }
            paperLayoutFragment.isHomeLeft = isHomeLeft;
            paperLayoutFragment.isFromWhere = 0;
            // This reads the field, not the parameter; the parameter only goes to presenter.start
            // below.
            paperLayoutFragment.curLayoutIdAndDate = this.curLayoutIdAndDate;

            if (paperListFragment == null) {
                paperListFragment = new PaperListFragmentK();
            }
            fragmentList.add(paperLayoutFragment);
            fragmentList.add(paperListFragment);

            viewPagerContent.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
            viewPagerContent.setCurrentItem(0);
            viewPagerContent.setOnPageChangeListener(new MyOnPageChangeListener());
        } else {
            viewPagerContent.setVisibility(View.GONE);
            layoutContainer.setVisibility(View.VISIBLE);
        }
        if (paperLayoutFragment != null) {
            // In container mode the layout page position is reset to 0 so the next layout fragment
            // starts at the first page.
            if ("0".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                paperLayoutFragment.layoutPosition = 0;
            }
        }
        showContent();
        // The presenter is created once and reused; start(1, ...) asks it to load the layout view
        // for the given selection, and "" loads the default.
        if (presenter == null) {
            presenter = new EpaperPresenter();
            presenter.setView(this);
        }

        showSwitch(true);
        presenter.start(1,curLayoutIdAndDate);

    }

    /**
     * Yields the current page position of the layout fragment, or 0 when there is none;
     * posterShare puts it into the share URL.
     */
    public int getPaperIndex() {
        if (paperLayoutFragment != null) {
            if (paperLayoutFragment.layoutPosition != 0) {
                return paperLayoutFragment.layoutPosition;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Pages come straight from the list in refreshView: position 0 is the layout fragment and 1 is
     * the list fragment.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        ArrayList<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // An unfinished right EdgeEffect when the scroll state changes means the user dragged
            // beyond the last page; in pager mode that opens the history screen.
            if (rightEdge != null && !rightEdge.isFinished()) {
                if (whereCome == 0 && "1".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                    historyOnClick(null);
                }
            }
        }

        @Override
        public void onPageSelected(int arg0) {
            currIndex = arg0;
            if (arg0 == 0) {
                showSwitch(true);
            } else {
                showSwitch(false);
                if (paperListFragment != null) {
                    paperListFragment.curLayoutIdAndDate = curLayoutIdAndDate;
                }
            }
        }
    }

    /**
     * Marks one tab as selected. Style 0 shows the selected tab's underline image, style 1 gives
     * it the mGD background, and the selected and unselected font colours swap between titleTv2
     * and titleTv3. The gray theme then forces both white.
     */
    private void showSwitch(boolean isPaperLayout) {
        //版面
        if (isPaperLayout) {
            tv2.setVisibility(readApp.configBean.EpaperSetting.epaper_news_indicator_style==0 ? View.VISIBLE : View.INVISIBLE);
            tv3.setVisibility(View.INVISIBLE);
            l2.setBackgroundDrawable(readApp.configBean.EpaperSetting.epaper_news_indicator_style == 1 ? mGD : null);
            l3.setBackgroundDrawable(null);

            if (readApp.isThemeColor(readApp.configBean.EpaperSetting.digitalNaviSelectedFontColor)) {
                titleTv2.setTextColor(dialogColor);
            } else {
                titleTv2.setTextColor(Color.parseColor(readApp.configBean.EpaperSetting.digitalNaviSelectedFontColor));
            }
            if (readApp.isThemeColor(readApp.configBean.EpaperSetting.digitalNaviUnSelectedFontColor)) {
                titleTv3.setTextColor(dialogColor);
            } else {
                titleTv3.setTextColor(Color.parseColor(readApp.configBean.EpaperSetting.digitalNaviUnSelectedFontColor));
            }
            if (themeData.themeGray == 1) {
                titleTv2.setTextColor(getResources().getColor(R.color.white));
                titleTv3.setTextColor(getResources().getColor(R.color.white));
            }
        } else {
            tv2.setVisibility(View.INVISIBLE);
            tv3.setVisibility(readApp.configBean.EpaperSetting.epaper_news_indicator_style==0 ? View.VISIBLE : View.INVISIBLE);
            l2.setBackgroundDrawable(null);
            l3.setBackgroundDrawable(readApp.configBean.EpaperSetting.epaper_news_indicator_style == 1 ? mGD : null);

            if (readApp.isThemeColor(readApp.configBean.EpaperSetting.digitalNaviSelectedFontColor)) {
                titleTv3.setTextColor(dialogColor);
            } else {
                titleTv3.setTextColor(Color.parseColor(readApp.configBean.EpaperSetting.digitalNaviSelectedFontColor));
            }
            if (readApp.isThemeColor(readApp.configBean.EpaperSetting.digitalNaviUnSelectedFontColor)) {
                titleTv2.setTextColor(dialogColor);
            } else {
                titleTv2.setTextColor(Color.parseColor(readApp.configBean.EpaperSetting.digitalNaviUnSelectedFontColor));
            }
            if (themeData.themeGray == 1) {
                titleTv2.setTextColor(getResources().getColor(R.color.white));
                titleTv3.setTextColor(getResources().getColor(R.color.white));
            }

        }
    }

    @Override
    public void setView(Object entity, int flg) {
        Loger.i("EpaperFragment","EpaperFragment-flg:"+flg);
        if (flg == 1) {
            showSwitch(true);
            swichView(true);
        } else {
            showSwitch(false);
            swichView(false);
        }
    }

    public void paperLayoutOnClick(View v) {
        // In pager mode the pager moves to page 0, and its page listener also updates the header;
        // any exception is swallowed. Otherwise the container content is swapped.
        if (whereCome == 0 && "1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
            try {
                viewPagerContent.setCurrentItem(0);
            } catch (Exception e) {
            }
        } else {
            swichView(true);
        }
        showSwitch(true);
    }

    /**
     * Mirrors paperLayoutOnClick for page 1, the list.
     */
    public void paperListOnClick(View v) {
        if (whereCome == 0 && "1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
            try {
                viewPagerContent.setCurrentItem(1);
            } catch (Exception e) {
            }
        } else {
            swichView(false);
        }
        showSwitch(false);
    }

    /**
     * Passes the current selection so the history screen can mark it, and waits for a result under
     * request code 2001.
     */
    public void historyOnClick(View v) {
        Intent i = new Intent(getActivity(), HistoryEpaperActivity.class);
        i.putExtra("currentEpaper", curLayoutIdAndDate);
        startActivityForResult(i, 2001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch tests the result code, not the request code. A result of 2001 with data posts
        // a sticky refresh event, stores the returned "layoutId:date" and reloads the screen; any
        // exception is printed and ignored.
        switch (resultCode) {
            case 2001:
                if (data != null) {
                    try {
                        EventBus.getDefault().postSticky(new MessageEvent.PaperRefreshME(true));
                        curLayoutIdAndDate = data.getStringExtra("selectData");
                        Loger.i("onActivityResult", "onActivityResult-curLayoutIdAndDate:" + curLayoutIdAndDate);

                        refreshView(curLayoutIdAndDate);
                        showSwitch(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each layout switch creates a new PaperLayoutFragment, while the list fragment is reused.
     * With whereCome 1 the container is always replaced; otherwise only vertical loading "0"
     * replaces it, and other values make no transaction. Every replacement is pushed onto the
     * child back stack, and commitAllowingStateLoss avoids an exception after state is saved, at
     * the cost of losing the change on restore.
     */
    public void swichView(boolean isPaper) {
        if (presenter == null) {
            presenter = new EpaperPresenter();
            presenter.setView(this);
        }

        if (isPaper) {
            paperLayoutFragment = new PaperLayoutFragment();//紙面最新

            paperLayoutFragment.curLayoutIdAndDate = curLayoutIdAndDate;
            if (paperListFragment != null) {
                paperListFragment.curLayoutIdAndDate = curLayoutIdAndDate;
            }
            if (1 == whereCome) {
                Loger.i("EpaperFragment", "-EpaperFragment-child");
                paperLayoutFragment.isHomeLeft = isHomeLeft;
                paperLayoutFragment.isFromWhere = 1;
                getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, paperLayoutFragment).commitAllowingStateLoss();
            } else {//从侧滑栏、顶部导航栏传过来
                Loger.i("EpaperFragment", "-EpaperFragment-activity");
                paperLayoutFragment.isHomeLeft = isHomeLeft;
                paperLayoutFragment.isFromWhere = 0;
                if ("0".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                    getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, paperLayoutFragment).commitAllowingStateLoss();
                }
            }
        } else {
            if (paperListFragment == null) {
                paperListFragment = new PaperListFragmentK();//列表
            }
            paperListFragment.curLayoutIdAndDate = curLayoutIdAndDate;
            if (1 == whereCome) {
                getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, paperListFragment).commitAllowingStateLoss();
            } else {
                if ("0".equals(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                    getChildFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.ll_container, paperListFragment).commitAllowingStateLoss();
                }
            }
        }
    }

    public void updatePageLayout(boolean isShow) {
        if (isShow) {
            // The refresh reaches the layout fragment only while it is attached and visible, so
            // calls made while hidden do nothing.
            if (paperLayoutFragment != null && paperLayoutFragment.isAdded() && paperLayoutFragment.isVisible()) {
                paperLayoutFragment.upateLayout();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detach before unregistering, so the presenter stops calling into a destroyed view.
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);//反注册EventBus
    }

    /**
     * As a sticky subscriber it also receives the last event posted before registration. The red
     * dot shows when any tip-off, politics or comment reply flag is 1 or the unread-message count
     * is at least 1, and hides otherwise; a null entity leaves it unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getUserJiFenScore(MessageEvent.JiFenMessageEvent userJiFenScoreEvent) {
        if (userJiFenScoreEvent.interactionEntity != null) {
            if (userJiFenScoreEvent.interactionEntity.getTipoffReply() == 1 ||
                    userJiFenScoreEvent.interactionEntity.getUnRedMsgReply() >= 1 ||
                    userJiFenScoreEvent.interactionEntity.getPoliticsReply() == 1 ||
                    userJiFenScoreEvent.interactionEntity.getCommentReply() == 1) {
                left_drawer_red_dot.setVisibility(View.VISIBLE);
            } else {
                left_drawer_red_dot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 从首页关闭小红点
     */
    public void closeRedDot(boolean isClose) {
        // true hides the dot and false shows it.
        left_drawer_red_dot.setVisibility(isClose ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                refreshView("");
                break;
            // From the side menu the button closes the host activity; otherwise it toggles the
            // drawer.
            case R.id.home_slideleft:// 返回
                if (isHomeLeft) {
                    getActivity().finish();
                } else {
                    showLeftMenu(v);
                }
                break;
            // Each tab click also records an analytics event whose value is the tab's label
            // string.
            case R.id.l2:
                paperLayoutOnClick(v);
                AnalysisColumnClickCount("epaper_use", "epaper_use_click", getString(R.string.epaper_layout));
                break;
            case R.id.l3:
                paperListOnClick(v);
                AnalysisColumnClickCount("epaper_use", "epaper_use_click", getString(R.string.epaper_list));
                break;
            case R.id.main_history_btn:
            case R.id.main_history_btn_left:
                historyOnClick(v);
                AnalysisColumnClickCount("epaper_use", "epaper_use_click", getString(R.string.forward_epaper));
                break;
            case R.id.main_share_btn_right://点击分享按钮
                // Fast repeated taps are dropped so only one poster dialog and download start.
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                posterShare();
                break;
            default:
                break;
        }
    }

    /**
     * Sharing waits for privacy consent. Without it the privacy dialog is shown, the listener
     * clears it and starts the SDKs on agreement, and this call returns without sharing. With
     * consent the poster dialog opens at once, and the poster image is requested only when a
     * layout fragment exists.
     */
    private void posterShare() {
        if (getActivity() != null) {
            FragmentActivity parent = getActivity();
            if (parent != null && parent instanceof BaseActivity) {
                if (!ReaderApplication.getInstace().isAgreePrivacy) {
                    ((BaseActivity) parent).showPrivacyDialog();
                    //隐私协议框点击事件
                    ((BaseActivity) parent).setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
                        @Override
                        public void onPrivacyClickListener(boolean isAgree) {
                            ((BaseActivity) parent).materialPrivacyDialog = null;
                            if (isAgree) {
                                //初始化SDK
                                ((BaseActivity) parent).initSDKMethod();
                            }
                        }
                    });
                    return;
                }
                //海报分享+二维码分享
                ((BaseActivity) parent).posterAlertDialog = new PosterAlertDialog(getContext(), getActivity(), 1, "-1", "3");
                if (!((BaseActivity) parent).posterAlertDialog.isShowing()) {
                    ((BaseActivity) parent).posterAlertDialog.show();
                }
                //下载分享的图片
                HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
                // The selection is split on ':'; "abc:xyz" gives layoutId "abc" and date "xyz",
                // extra parts are ignored, and a value with no colon leaves both empty.
                if (paperLayoutFragment != null) {
                    String curLayoutIdAndDate = paperLayoutFragment.curLayoutIdAndDate;
                    String layoutId = "";
                    String date = "";
                    if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
                        String[] strs = curLayoutIdAndDate.split(":");
                        if (strs != null && strs.length >= 2) {
                            layoutId = strs[0];
                            date = strs[1];
                        }
                    }

                    String downLoadUrl = TokenUtils.getSharePosterUrl(params.get("sid"), "", columnId, "0", getPaperIndex() + "", layoutId, date);
                    // A timestamped name gives each download its own file.
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
                    Date curDate = new Date();
                    String nowTime = format.format(curDate);
                    String fileName = "posterPage" + nowTime + ".png";
                    BaseService.getInstance().downloadImagesFile(downLoadUrl, fileName, new CallBackListener<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            // The callback may arrive after the fragment has left, so it checks
                            // attachment first, switches to the UI thread, and fills the dialog
                            // only while it is still showing.
                            if (getActivity() != null && !isDetached() && !isRemoving()) {
                                getActivity().runOnUiThread(new Runnable() {
                                    public void run() {
                                        if (((BaseActivity) parent).posterAlertDialog != null) {
                                            if (((BaseActivity) parent).posterAlertDialog.isShowing()) {
                                                ((BaseActivity) parent).posterAlertDialog.setShowViews(fileName, downLoadUrl);
                                            }
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(String code) {

                        }
                    });
                }
            }
        }
    }

    /**
     * 打开左边侧滑栏
     */
    public void showLeftMenu(View v) {
        // The soft keyboard is hidden first when a view supplies a window token; a null view skips
        // that.
        if (v != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Only the two home activities own a drawer; in any other host nothing happens.
        if (getActivity() instanceof HomeActivity) {
            if (((HomeActivity) getActivity()).mNavigationDrawerFragment.isDrawerOpen()) {
                ((HomeActivity) getActivity()).mNavigationDrawerFragment.closeDrawer();
            } else {
                ((HomeActivity) getActivity()).mNavigationDrawerFragment.openDrawer();
            }
        } else if (getActivity() instanceof HomeActivityNew) {
            if (((HomeActivityNew) getActivity()).mNavigationDrawerFragment.isDrawerOpen()) {
                ((HomeActivityNew) getActivity()).mNavigationDrawerFragment.closeDrawer();
            } else {
                ((HomeActivityNew) getActivity()).mNavigationDrawerFragment.openDrawer();
            }
        }
    }

    private EdgeEffect rightEdge; //关联拖动事件

    /**
     * A horizontal drag of more than 50 dp moves the pager to the list page. For a leftward drag
     * in vertical-load mode, the layout fragment is also given item -1. Exceptions are swallowed
     * and the return value is always 0.
     */
    @Override
    public int moveX(float x, boolean isLeft) {//value正值右移动，负值左移动
        if (x > DisplayUtil.dip2px(getContext(), 50)) {
            try {
                viewPagerContent.setCurrentItem(1);
                if (isLeft && paperLayoutFragment != null) {
                    if ("1".equalsIgnoreCase(ReaderApplication.getInstace().configBean.EpaperSetting.isBottomEpaperVerticalLoad)) {
                        paperLayoutFragment.setCurrentViewPagerItem(-1);
                    }
                }
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * 栏目点击流程分析：单次
     * 参数1 eventID
     * 参数2 tag
     * 参数3 内容
     */
    public void AnalysisColumnClickCount(String eventID, String key, String value) {
        // No event is sent until the user has agreed to privacy and the SDK has been initialised;
        // each call sends one key-value pair.
        if (!ReaderApplication.getInstace().isAgreePrivacy || !ReaderApplication.getInstace().isInitedSDK) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put(key, value);
        Loger.i("eventID", "eventID=" + eventID + ",hashMap=" + hashMap.toString());
        MobclickAgent.onEvent(getContext(), eventID, hashMap);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only visible calls after the first reset the top padding, and only for the home header
        // on tab 0 outside home with scrolling on: 46 dp when zoom is on, 86 dp otherwise, plus
        // the status bar.
        if (isVisibleToUser) {
            if (!isFirstVisible) {
                // 当不是第一次显示时，才去设置标题栏高度
                if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && !isHome) {
                    if (isHomeScroll) {
                        if (ReaderApplication.getInstace().isZoom) {
                            epaper_layout.setPadding(0, DisplayUtil.dip2px(getActivity(), 46) + readApp.staBarHeight, 0, 0);
                        } else {
                            epaper_layout.setPadding(0, DisplayUtil.dip2px(getActivity(), 86) + readApp.staBarHeight, 0, 0);
                        }
                    }
                }
            }
            isFirstVisible = false;
        }
    }

}
