/*
 * Shows a column's activity categories as swipeable pages with a tab strip of radio buttons or,
 * when the activites_ismine argument is not "0", two fixed pages for the user's signed-up and
 * collected activities. Arguments are read in getBundleExtras. initViewsAndEvents then either
 * builds the fixed pages, or checks the column's user-group restriction and calls
 * initAllDataAndViews, which may fetch a floating ad and asks the presenter for the category list.
 * The presenter answers through getActivitesGroup, which creates the titles, tab buttons, child
 * fragments and adapter only while fragments is still empty. Tabs and pages stay in step both
 * ways: a tab click moves the pager, and onPageSelected clicks the matching tab.
 */
package com.evmeto.news.activites;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.activites.bean.ActivitesDetailsBean;
import com.evmeto.news.activites.bean.ActivitesGroupBean;
import com.evmeto.news.activites.bean.ActivitesListBean;
import com.evmeto.news.activites.bean.ActivitesSataBean;
import com.evmeto.news.activites.presenter.ActivitesListPresenterIml;
import com.evmeto.news.activites.ui.MyActivitesContainerActivity;
import com.evmeto.news.activites.view.ActivitesListView;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.adv.bean.NoOneFloatingAdvBean;
import com.evmeto.news.adv.persenter.AdvPresenter;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.digital.CallAdvBackListener;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ScrollFloatinigButton;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.ViewPagerSlide;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the pager's page listener and as the view the activity presenter reports back to; the
 * toolbar views from the second constructor are only handed on to child list fragments.
 */
public class ActivitesViewPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener, ActivitesListView {
    /**
     * "0" (the default) means column mode, driven by the server's categories; any other value
     * builds the two personal lists.
     */
    private String isMine;

    private ActivitesFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.top_scroll_view)
    HorizontalScrollView top_scroll_view;

    private boolean isLvOneColumn;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.political_group_layout)
    RadioGroup political_group_layout;

    private String isShowIcon;
    private int thisParentColumnId;
    /**
     * titles and fragments are index-aligned: entry i of each, and the tab button with id i,
     * describe the same page.
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * An empty list acts as the not-yet-loaded marker checked in getActivitesGroup, onUserVisible
     * and the restriction message click.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Page index applied to the pager by initViewPager; it changes through setCurrentPosition, not
     * when the user swipes.
     */
    private int currentPosition = 0;
    /**
     * Set when the column keyword JSON has hideReadCount equal to 1.
     */
    private boolean hideReadCountFromServer;
    private NewColumn currentColumn;
    private int topCount = 0;
    /**
     * Id, equal to the position, of the last tab acted on; it starts at 0, matching the first tab
     * that is checked by default, so tapping the current tab again does nothing.
     */
    private int lastClickGroupId;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    @BindView(R.id.adv_layout)
    ScrollFloatinigButton adv_layout;
    /**
     * Whether child pages should show a floating ad; seeded from the arguments and toggled by
     * NoOneFloatingAdv.
     */
    boolean isHomeScroll = false;
    boolean isFloatAdv = false;
    boolean isPetsOneFloatAdv = false;
    /**
     * Floating ad picked from the last successful ad response; while null, the floating image
     * stays hidden and the ad click does nothing.
     */
    ColumenAdvBean.ListBean listBean;
    @BindView(R.id.splite_line)
    View splite_line;
    /**
     * Created once, on the first load, for this column's id.
     */
    private ActivitesListPresenterIml presenterIml;

    /**
     * This container only acts on the category list, restriction and error callbacks; list,
     * details and stats callbacks are left empty.
     */
    @Override
    public void getNewData(ArrayList<ActivitesListBean> activitesNewsArray) {

    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> activitesNewsArray) {

    }

    @Override
    public void getActivitesGroup(ArrayList<ActivitesGroupBean> activitesGroupBeans) {
        // A non-null reply, even one with no categories, clears any restriction message first.
        showColumnRestrictError(false);
        if (activitesGroupBeans != null) {
            loadedSuccessData = true;
            if (layoutError.getVisibility() == View.VISIBLE) {
                layoutError.setVisibility(View.GONE);
            }
            // Pages are built only once; later replies, for example from a reload on becoming
            // visible, only hide the error view.
            if (fragments == null || fragments.size() == 0) {
                initColumnTabTitle(activitesGroupBeans);
                fragments = getNewsViewPagerFragments(activitesGroupBeans);
                initViewPager(fragments);
            }
        } else {
            // A null list shows the retry layout with the no-data text; tapping it reaches
            // onViewClicked.
            layoutError.setVisibility(View.VISIBLE);
            viewErrorTv.setText(getResources().getString(R.string.activites_no_data));
            Loger.e("activites", "getActivitesGroup 没有活动分类数据");
        }
    }

    @Override
    public void getActivitesDetailsData(ActivitesDetailsBean activitesDetailsBean) {

    }

    @Override
    public void getActivitesSataData(ActivitesSataBean data) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {


    }

    @Override
    public void showCloseApp() {
        // Only a BaseActivity host can show the close-app dialog; other hosts ignore the request.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showCloseAppDialog();
        }
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        // Errors are shown as a toast, without changing the page layout.
        ToastUtils.show(msg);
    }

    /**
     * Used when the framework recreates the fragment; the toolbar fields then stay null, so child
     * pages get the constructor without toolbar views.
     */
    public ActivitesViewPagerFragment() {

    }

    private boolean isSlideAdv = false;

    /**
     * Keeps the host's toolbar views only when a toolbar is given; getNewsViewPagerFragments
     * passes them to children when scroll fencing is on, currentIndex1 is 0 and the header flag is
     * "1".
     */
    @SuppressLint("ValidFragment")
    public ActivitesViewPagerFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (homeToolbar != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex1 = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.actives_view_pager;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after a hide takes the same path as a user-visible event, so
        // the restriction check runs again on each switch back.
        if (!hidden) {
            onUserVisible();
        }

    }


    @Override
    protected void onUserVisible() {
        // Realigns the top scroll view with the home toolbar each time the page is seen.
        initTopScrollViewFromUserVisiable(isHomeScroll, homeToolbar, currentIndex, top_scroll_view);
        // A non-zero accessType marks a restricted column; the user's groups are checked again on
        // every visible event, so a login or logout in between takes effect.
        if (currentColumn != null && currentColumn.accessType != 0) {
            columnRestrict = ((BaseActivity) activity)
                    .checkColumnContainUserGroupID(currentColumn.accessType,
                            currentColumn.allowUserGroupID);
            if (columnRestrict) {
                // Access granted and logged in: hide the message, and load only if no pages exist
                // yet and this fragment sits in the parent's current column.
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    //判断当前栏目
                    if (fragments.size() <= 0 && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                        initAllDataAndViews();
                    }
                } else {
                    // Logged out, or lacking access: show the restriction message; its text and
                    // click action depend on which of these applies.
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            // Open columns request the category list on every visible event while they are the
            // current column; getActivitesGroup keeps pages that already exist.
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                initAllDataAndViews();
            }
        }

    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void onFirstUserVisible() {
        Loger.i(TAG_LOG, TAG_LOG + "-onFirstUserVisible-");

    }

    @Override
    protected void initViewsAndEvents() {
        Loger.i(TAG_LOG, TAG_LOG + "-initViewsAndEvents-");
        if (activity instanceof HomeActivity) {
            // Records which home tab hosts this fragment.
            inHomeCurrentIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (activity instanceof HomeActivityNew) {
            inHomeCurrentIndex = ((HomeActivityNew) getActivity()).currentIndex;
        }
        initTopScrollView(isHomeScroll, homeToolbar, currentIndex, top_scroll_view);
        // Keeps two pages on each side of the current one alive, so switching nearby categories
        // does not rebuild them.
        vpNews.setOffscreenPageLimit(2);
        if (isLvOneColumn) {
            // setViewPagerSlide(false) turns off setSlide and turns on setStopChildScroll;
            // setSlide2(true) then allows swiping between pages, per the inline note.
            setViewPagerSlide(false);
            vpNews.setSlide2(true);//可以左右滑动切换viewpager
        } else {
            setViewPagerSlide(false);
            vpNews.setSlide2(true);
        }
        if ("0".equalsIgnoreCase(isMine)) {
            splite_line.setVisibility(View.VISIBLE);
            // Without a column, columnRestrict keeps whatever value it already had.
            if (currentColumn != null) {
                columnRestrict = ((BaseActivity) activity).
                        checkColumnContainUserGroupID(currentColumn.accessType,
                                currentColumn.allowUserGroupID);

            }
            // columnRestrict true is the case that lets the column load; otherwise the restriction
            // message is shown.
            if (columnRestrict) {
                //判断当前栏目
                if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                    initAllDataAndViews();
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            splite_line.setVisibility(View.GONE);
            // Personal mode needs no server call: both titles and pages are fixed and the adapter
            // is set at once.
            titles.add("我报名的活动");
            titles.add("我收藏的活动");
            //我报名的活动
            MyActivitesListFragment newfragment = new MyActivitesListFragment();
            Bundle args1 = new Bundle();
            args1.putInt("thisAttID", -1);
            args1.putString("activites_columnName", titles.get(0));
            args1.putInt("currentViewpagerIndex", 0);
            // collectListOrMyActivitesList selects the list: 1 for signed-up activities, 0 for
            // collected ones; thisAttID is -1 because these lists have no category.
            args1.putInt("collectListOrMyActivitesList", 1);
            newfragment.setArguments(args1);
            fragments.add(newfragment);
            //我收藏的活动
            MyActivitesListFragment newfragment2 = new MyActivitesListFragment();
            Bundle args2 = new Bundle();
            args2.putInt("thisAttID", -1);
            args2.putString("theParentColumnName", titles.get(1));
            args2.putInt("currentViewpagerIndex", 1);
            args2.putInt("collectListOrMyActivitesList", 0);
            newfragment2.setArguments(args2);
            fragments.add(newfragment2);
            initViewPager(fragments);
        }

    }

    int mFirstY;
    int mCurrentY;
    ValueAnimator anim;
    private int currentIndex;
    int currentIndex1 = 0;
    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;
    private float mStartY = 0.0F;
    private float mLastY = 0.0F;
    int mLastDeltaY = 0;
    private int inHomeCurrentIndex;
    LinearLayout logo_search_custom_column_layout;
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    Toolbar homeToolbar;
    View toolHeaderLine;
    View toolbar_top_v0;


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    /**
     * Switches floating ads by the event's isVs flag. Pages that already exist keep the ad flags
     * they were built with, because getNewsViewPagerFragments copies the flags into their
     * arguments.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean event) {

        Log.e("===============>", "=========>zhixingle ");
        if (event != null) {
            // isVs true marks a pet activity, per the inline note: floating ads are turned off
            // (only under a NewsViewPagerFragment parent) and the floating image is hidden.
            if (event.isVs()) {//true  是宠物 活动
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = false;
                }
                isPetsOneFloatAdv = true;
                if (imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
            } else {//false 不是
                // Otherwise ads are turned back on under that parent, and the image is shown only
                // if an ad has already been loaded.
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = true;
                }
                isPetsOneFloatAdv = false;
                if (listBean != null && imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        isFloatAdv = extras.getBoolean("isFloatAdv", false);
        // Missing value defaults to "0", column mode; the column fields below are read only in
        // that mode.
        isMine = extras.getString("activites_ismine", "0");
        isHomeScroll = extras.getBoolean("isHomeScroll", false);
        if ("0".equalsIgnoreCase(isMine)) {
            currentColumn = (NewColumn) getArguments().getSerializable("column");
            isShowIcon = getArguments().getString("isShowIcon");
            currentIndex = getArguments().getInt("currentIndex");
            thisParentColumnId = getArguments().getInt("thisParentColumnId");
            isLvOneColumn = getArguments().getBoolean("isLvOneColumn", false);
            if (currentColumn != null) {
                // Only set when a column was passed; otherwise topCount stays 0.
                topCount = currentColumn.topCount;
            }
            // The column keyword may hold JSON; {"hideReadCount":1} sets the flag. Any parse
            // failure, including a keyword that is not JSON, is caught and printed, and the flag
            // stays false.
            try {
                if (!StringUtils.isBlank(currentColumn.keyword)) {
                    JSONObject jsonObject1 = new JSONObject(currentColumn.keyword);
                    if (1 == jsonObject1.getInt("hideReadCount")) {
                        hideReadCountFromServer = true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            // hint2 is chosen only for a logged-in user who lacks access; a logged-out user always
            // gets the general hint.
            restrict_error_tv.setText(getResources()
                    .getString(!columnRestrict && readApp.isLogins ? R.string.column_restrict_hint2 :
                            R.string.column_restrict_hint));
            // The click listener is attached when the layout turns visible; calling again while it
            // is already visible only refreshes the text.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user without access gets no action. Logged in with pages
                        // already built: just hide the message. Logged in with account info but no
                        // pages: load now. Otherwise: start one-key login with isdetail set to
                        // true.
                        if (columnRestrict || !readApp.isLogins) {
                            if (readApp.isLogins && fragments.size() > 0) {
                                showColumnRestrictError(false);
                            } else if (readApp.isLogins && getAccountInfo() != null) {
                                if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                                    initAllDataAndViews();
                                }
                            } else {
                                Bundle bundleLogin = new Bundle();
                                bundleLogin.putBoolean("isdetail", true);
                                new OneKeyLoginCommon(activity, mContext, bundleLogin);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Needs currentColumn, whose columnID keys both the ad request and the category request. Both
     * replies arrive asynchronously, and their order is not fixed.
     */
    private void initAllDataAndViews() {
        // The ad is fetched only when floating ads are on and the floating image is not already
        // showing, so repeated loads do not request it again.
        if (isFloatAdv && imgFloatingHomeMsg.getVisibility() != View.VISIBLE) {
            AdvPresenter advPresenter = new AdvPresenter();
            advPresenter.getColumnWindowAdv(currentColumn.columnID + "", new CallAdvBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result, String cid) {
                    if (result != null) {
                        ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(result);
                        if (columenAdvBean.getSuccess()) {
                            List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                            for (int i = 0; i < list.size(); i++) {
                                ColumenAdvBean.ListBean listBeans = list.get(i);
                                Integer type = listBeans.getType();
                                // Only entries of type 11 count; when several qualify, the last
                                // one wins because the loop never stops early.
                                if (type == 11) {
                                    // An ad with adLinkType 4, which the inline note ties to
                                    // contributions, is skipped when the server config has
                                    // userContribute 0.
                                    if (readApp.configresponse != null && listBeans.getAdLinkType() == 4 && readApp.configresponse.userContribute == 0) {
                                        //投稿
                                    } else {
                                        listBean = listBeans;
                                        // displayLocation 1 marks a sliding ad; child pages built
                                        // after this point receive the flag.
                                        isSlideAdv = listBean.displayLocation == 1 ? true : false;
                                        initFloatAdvertising(listBean.getImgUrl(), imgFloatingHomeMsg, new CallBackListener<Integer>() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(Integer result) {
                                                // Keeps the loaded image width reported back by
                                                // initFloatAdvertising.
                                                imgWight = result;
                                            }

                                            @Override
                                            public void onFail(Integer result) {

                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }
                }

                @Override
                public void onFail(String result, String cid) {

                }
            });
            // Clears mScrollEnable on the ad container; its click opens the stored ad only after
            // one has been chosen.
            adv_layout.mScrollEnable = false;
            adv_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listBean != null) {
                        ActivityUtils.FloatingHomeMsgClick(activity, listBean);
                    }
                }
            });
        }

        if (presenterIml == null) {
            presenterIml = new ActivitesListPresenterIml(mContext, this, currentColumn.columnID, readApp);
        }
        // The retry counter is reset before each request, so a manual retry starts counting from
        // zero.
        presenterIml.firstLoadRetry = 0;
        presenterIml.getActivitesGroup();
    }

    /**
     * Width of the floating ad image; 0 until the image reports it.
     */
    int imgWight = 0;

    private void initColumnTabTitle(ArrayList<ActivitesGroupBean> groupBeans) {
        titles.clear();
        for (ActivitesGroupBean groupBean : groupBeans) {
            titles.add(groupBean.getName());
        }
        // The tab strip appears only for two or more categories; with one or none, the strip and
        // the split line are hidden and only the pager shows.
        if (groupBeans.size() > 1) {
            top_scroll_view.setVisibility(View.VISIBLE);
            for (int i = 0; i < groupBeans.size(); i++) {
                ActivitesGroupBean bean = groupBeans.get(i);
                getGroupButton(i, bean.getName(), bean);
            }
        } else {
            splite_line.setVisibility(View.GONE);
            top_scroll_view.setVisibility(View.GONE);
        }
    }

    private RadioButton getGroupButton(int i, String s, ActivitesGroupBean bean) {
        RadioButton tv = new RadioButton(mContext);
        // The button id is its position, which the click guard, the initial check and
        // autoCheckTopGroup rely on.
        tv.setId(i);
        tv.setTextSize(13);
        int[] color1;
        // Checked tabs use dialogColor; unchecked ones use a gray that follows dark mode. The
        // empty state array matches every state, so it must stay after the checked entry.
        if (readApp.isDarkMode) {
            color1 = new int[]{dialogColor, getResources().getColor(R.color.title_text_color_dark)};
        } else {
            color1 = new int[]{dialogColor, getResources().getColor(R.color.gray_999_light)};
        }
        int[][] state = new int[][]{
                new int[]{android.R.attr.state_checked},
                // 空状态，默认状态
                new int[]{}
        };
        ColorStateList colorList = new ColorStateList(state, color1);
        tv.setTextColor(colorList);
        // Removing the radio circle leaves only the text on the drawn background.
        tv.setButtonDrawable(null);
        tv.setGravity(Gravity.CENTER);
        tv.setText(s);
        int paddingL = DisplayUtil.dip2px(mContext, 10);
        int paddingT = DisplayUtil.dip2px(mContext, 2);
        tv.setPadding(paddingL, paddingT, paddingL, paddingT);
        RadioGroup.LayoutParams layoutParams = getLayoutParams(i == 0);
        tv.setLayoutParams(layoutParams);
        tv.setMinWidth(DisplayUtil.dip2px(mContext, 50));
        //根据皮肤修改栏目
        tv.setBackground(DrawableUtils.getGroupDrawable(themeData.themeGray, Color.parseColor("#FFDDDDDD"),
                0, mContext, 4));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lastClickGroupId == tv.getId()) {
                    return;
                }
                // Centres the tapped tab in the strip. For a 1080 px screen, a 200 px tab and a
                // left edge of 900, it scrolls to 900 - (540 - 100) = 460; smoothScrollTo keeps
                // values inside the scroll range.
                int screenWidth = readApp.screenWidth;
                View itemView = political_group_layout.getChildAt(i);
                int width = itemView.getWidth();
                int scrollWidth = itemView.getLeft() - (screenWidth / 2 - width / 2);
                top_scroll_view.smoothScrollTo(scrollWidth, 0);
                lastClickGroupId = tv.getId();
                // The RadioGroup checks the tapped button itself; here only the pager is moved.
                vpNews.setCurrentItem(i);
            }
        });
        // The first tab starts checked, in line with lastClickGroupId starting at 0.
        if (tv.getId() == 0) {
            tv.setChecked(true);
        }
        political_group_layout.addView(tv, layoutParams);
        return tv;
    }

    /**
     * Clicking the button runs the same centring and page change as a tap; the pager is already on
     * that page, so setCurrentItem adds nothing. If no button exists at pos, nothing happens.
     */
    private void autoCheckTopGroup(int pos) {
        View childAt = political_group_layout.getChildAt(pos);
        if (childAt != null && childAt instanceof TextView) {
            childAt.performClick();
        }
    }

    private RadioGroup.LayoutParams getLayoutParams(boolean isFirst) {
        // Each tab is 25dp high with a 14dp right margin; only the first also gets a 14dp left
        // margin, so the strip starts and ends with the same gap.
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dip2px(mContext, 25));
        params.rightMargin = DisplayUtil.dip2px(mContext, 14);
        if (isFirst) {
            params.leftMargin = DisplayUtil.dip2px(mContext, 14);
        }
        return params;
    }

    private void initViewPager(ArrayList<Fragment> datas) {
        // The adapter uses the child fragment manager, so the pages live inside this fragment. The
        // stored position is then bounded and applied without animation.
        pagerAdapter = new ActivitesFragmentPagerAdapter(getChildFragmentManager(), datas, titles);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);
        String s = "0";
        if (themeData.themeGray == 1 && s.equals("0")) {
        }
        if (currentPosition > datas.size()) {
            currentPosition = datas.size() - 1;
        }
        setCurrentPosition(currentPosition, false);


    }


    /**
     * Stores the position even when the pager is not bound yet, so initViewPager can apply it
     * later.
     */
    public void setCurrentPosition(int position, boolean isSet) {
        Loger.i(TAG_LOG, TAG_LOG + "-setCurrentPosition-" + position);
        if (vpNews != null) {
            vpNews.setCurrentItem(position, isSet);
        }
        currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Loger.i(TAG_LOG, TAG_LOG + "-onPageScrollStateChanged-");

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Loger.i(TAG_LOG, TAG_LOG + "-onPageScrolled-");
    }

    @Override
    public void onPageSelected(int position) {
        Loger.i(TAG_LOG, TAG_LOG + "-onPageSelected-news-columns-position-" + position);
        // In the personal-lists host, the selection is forwarded to the activity's checkViewPager;
        // elsewhere the matching tab is clicked to keep the strip in step.
        if (activity instanceof MyActivitesContainerActivity) {
            ((MyActivitesContainerActivity) activity).checkViewPager(position);
        } else {
            autoCheckTopGroup(position);
        }
        return;

    }


    /**
     * Returns the page at currentPosition, or null if none exists there; since swipes do not
     * change currentPosition, this is the page last set through setCurrentPosition.
     */
    public Fragment getCurrentShowFragment() {
        Fragment fragment = null;
        if (fragments.size() > currentPosition) {
            fragment = fragments.get(currentPosition);
        }
        return fragment;


    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private ArrayList<Fragment> getNewsViewPagerFragments(ArrayList<ActivitesGroupBean> groupBeans) {
        ArrayList<Fragment> datas = new ArrayList<>();
        // Returns an empty list when detached or without a context, so initViewPager then sets an
        // adapter with no pages.
        if (isDetached() || mContext == null) {
            return new ArrayList<>();
        }
        if (groupBeans == null || groupBeans.size() <= 0) {
            return datas;
        }
        for (int i = 0; i < groupBeans.size(); i++) {
            ActivitesGroupBean bean = groupBeans.get(i);
            Fragment newfragment = null;
            // Toolbar-aware pages are built only when scroll fencing is on, currentIndex1 is 0 and
            // the header flag is "1"; every other case gets the plain constructor.
            if (readApp.configBean.FenceSetting.isScroll && currentIndex1 == 0) {
                if (readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    newfragment = new ActivitesChildListFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex1, toolbar_top_v0, imgFloatingHomeMsg, isSlideAdv, adv_layout);
                } else {
                    newfragment = new ActivitesChildListFragment(imgFloatingHomeMsg, isSlideAdv, adv_layout);
                }
            } else {
                newfragment = new ActivitesChildListFragment(imgFloatingHomeMsg, isSlideAdv, adv_layout);
            }
            // Each page gets its category id, the column id, the current ad flags, its name and
            // its position; the ad flags are copied now, so later NoOneFloatingAdv events do not
            // reach pages that are already built.
            Bundle args = new Bundle();
            args.putInt("thisAttID", bean.getId());
            args.putBoolean("isFloatAdv", isFloatAdv);  //是否插入广告
            args.putInt("cid", currentColumn.columnID);
            args.putBoolean("isPetsOneFloatAdv", isPetsOneFloatAdv);//true  是宠物 活动 否则 不是

            args.putString("activites_columnName", bean.getName());
            if (getActivity() instanceof HomeActivity) {
                args.putInt("currentIndex", ((HomeActivity) getActivity()).currentIndex);
            } else if (getActivity() instanceof HomeActivityNew) {
                args.putInt("currentIndex", ((HomeActivityNew) getActivity()).currentIndex);
            }
            args.putInt("currentViewpagerIndex", i);
            newfragment.setArguments(args);
            datas.add(newfragment);
        }
        return datas;
    }


    /**
     * A pager that cannot slide also stops child scrolling, and the other way round.
     */
    public void setViewPagerSlide(boolean canSlide) {
        vpNews.setSlide(canSlide);
        vpNews.setStopChildScroll(!canSlide);
    }


    /**
     * The generic error layout works as a retry button that reruns the full load, ad check
     * included.
     */
    @OnClick(R.id.layout_error)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                initAllDataAndViews();
                break;
        }
    }
}
