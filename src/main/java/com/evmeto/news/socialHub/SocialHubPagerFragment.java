/*
 * Hosts a two-page ViewPager of social post lists: square and follow, or latest and hottest when
 * isSocialDetailPage is set. The pages are gated behind a column access check and login.
 * getBundleExtras reads the arguments first. initViewsAndEvents then registers with EventBus,
 * resolves the create-button label and checks access. initAllDataAndViews builds the child list
 * fragments once, using an empty fragments list as the "not built" signal, and initViewPager
 * attaches the adapter and this fragment as page listener. Tab highlight, share-button visibility
 * and the host's swipe-refresh are kept in step with paging, and a floating column ad may be
 * loaded when isFloatAdv is set.
 */
package com.evmeto.news.socialHub;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.activites.ActivitesFragmentPagerAdapter;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.adv.bean.NoOneFloatingAdvBean;
import com.evmeto.news.adv.persenter.AdvPresenter;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.digital.CallAdvBackListener;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.socialHub.bean.SocialDetailBean;
import com.evmeto.news.socialHub.presenter.SocialConfigPresenterIml;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.ViewPagerSlide;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnPageChangeListener so the pager reports selection and scroll state here;
 * initViewPager registers it.
 */
public class SocialHubPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    LinearLayout logo_search_custom_column_layout;
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    View toolbar_top_v0;
    Toolbar homeToolbar;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    View toolHeaderLine;
    /**
     * Read from the "isShowIcon" argument.
     */
    private String isShowIcon;
    /**
     * Label for the create button and title passed to CreateSocialActivity; when empty at setup it
     * is fetched once through getSocialDetail.
     */
    private String socialCreateModuleName;

    private int currentIndex;
    private int categoryID;
    private int inHomeCurrentIndex;
    /**
     * Switches the tab titles, the listType values sent to the pages, and hides the top tab row
     * and the create, publish and share buttons.
     */
    private boolean isSocialDetailPage;
    private boolean hideReadCountFromServer;
    private String aid;
    /**
     * Decides which pages are built: "1" builds only the first list, "2" only the second, and "0"
     * or the default "-1" builds both.
     */
    private String showType;

    /**
     * Column from the "column" argument; may be null, in which case the access check in
     * initViewsAndEvents is skipped and the inherited columnRestrict keeps its earlier value.
     */
    private NewColumn currentColumn;
    @BindView(R.id.img_Floating_home_msg)
    ImageView imgFloatingHomeMsg;
    /**
     * Width reported back by initFloatAdvertising once the floating ad image is loaded.
     */
    int imgWight = 0;
    private ActivitesFragmentPagerAdapter pagerAdapter;
    @BindView(R.id.square_tv)//广场
    TextView square_tv;
    @BindView(R.id.follow_tv)//关注
    TextView follow_tv;

    @BindView(R.id.top_layout)
    LinearLayout top_layout;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.create_social)
    ImageView create_social;
    @BindView(R.id.publish_social)
    ImageView publish_social;
    @BindView(R.id.create_social_name)
    TextView create_social_name;
    @BindView(R.id.share_social)
    ImageView share_social;
    private boolean isLvOneColumn;
    /**
     * Created lazily on the first share click and reused afterwards.
     */
    private SocialDataCommon socialDataCommon;

    /**
     * Filled with two titles per build in initAllDataAndViews and handed to the pager adapter with
     * fragments.
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Doubles as the built flag: while empty, initAllDataAndViews creates the pages; once filled,
     * onUserVisible and the restrict-error click skip rebuilding.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Page index last passed to setCurrentPosition; onPageSelected does not update it, so
     * getCurrentShowFragment reflects the last programmatic choice.
     */
    private int currentPosition = 0;

    boolean isHomeScroll = false;
    /**
     * When true, initAllDataAndViews requests the column's floating ad; set from arguments and
     * toggled by NoOneFloatingAdv.
     */
    boolean isFloatAdv = false;
    boolean isPetsOneFloatAdv = false;
    boolean isTop = true;
    /**
     * Host index given to the second constructor.
     */
    int currentIndex1 = 0;

    public SocialHubPagerFragment() {
    }

    /**
     * Stores the host toolbar views only when home_toolbar is non-null. A fragment recreated by
     * the system through the no-argument constructor has all of these as null.
     */
    public SocialHubPagerFragment(Toolbar home_toolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (home_toolbar != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = home_toolbar;
            this.toolHeaderLine = toolHeaderLine;
            currentIndex1 = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.social_hub_view_pager;
    }

    /**
     * A fragment shown again through show/hide does not get a fresh visibility callback, so this
     * reruns the access and build logic.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onUserVisible();
        }
    }

    /**
     * Re-checks access on every visible callback because login state may have changed while
     * hidden. accessType 0 means unrestricted and goes straight to building. Otherwise, allowed
     * and logged in hides the error and builds; allowed but logged out, or not allowed, shows the
     * restrict page. Example: accessType 2 with the user outside allowUserGroupID leads to
     * showColumnRestrictError(true).
     */
    @Override
    protected void onUserVisible() {
        //权限判断
        if (currentColumn != null && currentColumn.accessType != 0) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
            if (columnRestrict) {//有权限-判断是否登录
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    // Pages already exist, so only the error page needed hiding; returning avoids
                    // building a second set.
                    if (fragments.size() > 0) {
                        return;
                    }
                    if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {//当前栏目可见时再加载
                        initAllDataAndViews();
                    }
                } else {//登录
                    showColumnRestrictError(true);
                }
            } else {
                //无权限-显示无权限错误页
                showColumnRestrictError(true);
            }
        } else {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) //当前栏目可见时再加载
                initAllDataAndViews();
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
        // EventBus throws if a subscriber registers twice, so registration is guarded in case
        // views are initialised again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Applies the current text size straight away; the event argument is never read, so null
        // is accepted.
        olderVersionSwitch(null);

        if (readApp.isDarkMode) {
            parent_layout.setBackgroundColor(mContext.getResources().getColor(R.color.item_bg_color_dark));
        }
        // Copies the host's current tab index when hosted by either home activity; any other host
        // leaves it 0.
        if (activity instanceof HomeActivity) {
            inHomeCurrentIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (activity instanceof HomeActivityNew) {
            inHomeCurrentIndex = ((HomeActivityNew) getActivity()).currentIndex;
        }
        if (StringUtils.isEmpty(socialCreateModuleName)) {
            SocialConfigPresenterIml socialConfigPresenterIml = new SocialConfigPresenterIml(mContext);
            // Asynchronous; the label keeps its layout text until onSuccess or onFail runs.
            socialConfigPresenterIml.getSocialDetail("0", new CallBackListener<SocialDetailBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(SocialDetailBean bean) {
                    // Only a non-empty createModuleName changes anything; an empty or missing one
                    // leaves the label untouched.
                    if (bean != null && bean.info != null && !StringUtils.isEmpty(bean.info.createModuleName)) {
                        // Re-checked because a value may have been set between the request and
                        // this callback.
                        if (StringUtils.isEmpty(socialCreateModuleName))
                            socialCreateModuleName = bean.info.createModuleName;
                        if (!isSocialDetailPage) {
                            create_social_name.setText(socialCreateModuleName);
                        } else {
                            create_social_name.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFail(SocialDetailBean bean) {
                    create_social_name.setVisibility(View.GONE);
                }
            });
        } else {
            if (!isSocialDetailPage) {
                create_social_name.setText(socialCreateModuleName);
            } else {
                create_social_name.setVisibility(View.GONE);
            }
        }
        // A limit of 2 keeps every page alive off screen, as there are at most two pages.
        vpNews.setOffscreenPageLimit(2);

        setViewPagerSlide(true);

        //权限判断
        if (currentColumn != null) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
        }
        if (columnRestrict) {//有权限
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) //当前栏目可见时再加载
                initAllDataAndViews();
        } else {
            //无权限-显示无权限错误页
            showColumnRestrictError(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViewsAndEvents so the bus no longer delivers to a
        // destroyed fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs on the main thread because it touches views. It reads readApp.olderVersion rather than
     * the event and sets both tab labels to 18sp in older mode or 14sp otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(MessageEvent.SwitchOlderVersionMessageEvent msg) {
        boolean isOlder = readApp.olderVersion;
        square_tv.setTextSize(isOlder ? 18 : 14);
        follow_tv.setTextSize(isOlder ? 18 : 14);
    }

    /**
     * Has no Subscribe annotation, so it only runs when called directly. A null event is ignored.
     * isVs true hides the floating ad; false shows it, but only once an ad has been chosen into
     * listBean. isFloatAdv changes only when the parent is a NewsViewPagerFragment.
     */
    public void NoOneFloatingAdv(NoOneFloatingAdvBean event) {
        Log.e("===============>", "=========>zhixingle ");
        if (null != event) {
            if (event.isVs()) {
                if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
                    isFloatAdv = false;
                }
                isPetsOneFloatAdv = true;
                if (imgFloatingHomeMsg != null) {
                    imgFloatingHomeMsg.setVisibility(View.GONE);
                }
            } else {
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

    /**
     * Only waterfall pages receive the new category; SocialHubListFragment pages and unbuilt
     * (null) pages fail the instanceof test and are left alone.
     */
    public void updateCategoryListData(int categoryID) {
        if (newfragment instanceof SocialWaterfallsListFragment) {
            ((SocialWaterfallsListFragment) newfragment).categoryID = categoryID;
            ((SocialWaterfallsListFragment) newfragment).updateCategoryIDListData(categoryID);
        }
        if (newfragment2 instanceof SocialWaterfallsListFragment) {
            ((SocialWaterfallsListFragment) newfragment2).categoryID = categoryID;
            ((SocialWaterfallsListFragment) newfragment2).updateCategoryIDListData(categoryID);
        }

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The float and scroll flags come from extras, while the rest come from getArguments().
        // Defaults: showType "-1", aid "0", categoryID 0, and all flags false.
        isFloatAdv = extras.getBoolean("isFloatAdv", false);
        isHomeScroll = extras.getBoolean("isHomeScroll", false);
        currentColumn = (NewColumn) getArguments().getSerializable("column");
        isShowIcon = getArguments().getString("isShowIcon");
        showType = getArguments().getString("showType", "-1");
        currentIndex = getArguments().getInt("currentIndex");
        categoryID = getArguments().getInt("categoryID", 0);
        isLvOneColumn = getArguments().getBoolean("isLvOneColumn", false);
        isSocialDetailPage = getArguments().getBoolean("isSocialDetailPage", false);
        aid = getArguments().getString("aid", "0");
    }

    /**
     * Text choice: column_restrict_hint2 when the user is logged in but lacks access, otherwise
     * column_restrict_hint. The click listener is attached only when the page turns visible, not
     * on every call.
     */
    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            restrict_error_tv.setText(getResources().getString(!columnRestrict && readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!columnRestrict) {
                            if (!readApp.isLogins) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isdetail", true);
                                new OneKeyLoginCommon(activity, mContext, bundle);
                            }
                            return;
                        }
                        if (readApp.isLogins && fragments.size() > 0) {
                            showColumnRestrictError(false);
                            return;
                        }
                        if (readApp.isLogins && getAccountInfo() != null) {
                            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) //当前栏目可见时再加载
                                initAllDataAndViews();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isdetail", true);
                        new OneKeyLoginCommon(activity, mContext, bundle);
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE)
                layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    private void initAllDataAndViews() {
        // Page creation runs once per fragment instance; the ad and button handling below it run
        // on every call.
        if (fragments.size() == 0) {
            // Resets the tab highlight to the first tab before the pager exists.
            initTopLayoutViews(0);
            if (isSocialDetailPage) {
                titles.add("最新");
                titles.add("最热");
            } else {
                titles.add(getResources().getString(R.string.social_square_tv));
                titles.add(getResources().getString(R.string.social_follow_tv));
            }
            // Waterfall pages are used only inside a SocialDetailsActivity that asks for them;
            // everywhere else plain list pages are built.
            boolean isShowWaterfalls = false;
            if (activity instanceof SocialDetailsActivity) {
                isShowWaterfalls = ((SocialDetailsActivity) activity).isWaterFallsList();
            }
            // Example: showType "2" on a detail page skips this block and builds only the second
            // page, with listType 3.
            if ("1".equals(showType) || "-1".equals(showType) || "0".equals(showType)) {
                if (isShowWaterfalls) {
                    newfragment = new SocialWaterfallsListFragment();
                } else {
                    newfragment = new SocialHubListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", -1);
                // listType codes: 0 square, 1 follow, 2 latest, 3 hottest.
                bundle.putInt("listType", isSocialDetailPage ? 2 : 0);//详情页：最新；否则：广场
                bundle.putString("aid", aid);
                bundle.putInt("categoryID", categoryID);
                bundle.putBoolean("isSocialDetailPage", isSocialDetailPage);
                newfragment.setArguments(bundle);
                fragments.add(newfragment);
            }

            if ("2".equals(showType) || "-1".equals(showType) || "0".equals(showType)) {
                if (isShowWaterfalls) {
                    newfragment2 = new SocialWaterfallsListFragment();
                } else {
                    newfragment2 = new SocialHubListFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("thisAttID", -1);
                bundle.putInt("listType", isSocialDetailPage ? 3 : 1);//详情页：最热；否则：关注
                bundle.putString("aid", aid);
                bundle.putInt("categoryID", categoryID);
                bundle.putBoolean("isSocialDetailPage", isSocialDetailPage);
                newfragment2.setArguments(bundle);
                fragments.add(newfragment2);
            }

            initViewPager(fragments);
            if (isSocialDetailPage) {
                top_layout.setVisibility(View.GONE);
            }
        }
        // Skipped while the ad image is already visible, so repeated visibility callbacks do not
        // refetch the ad.
        if (isFloatAdv) {
            if (imgFloatingHomeMsg.getVisibility() != View.VISIBLE) {
                AdvPresenter advPresenter = new AdvPresenter();
                // Reads currentColumn.columnID, so a column must be present whenever isFloatAdv is
                // true.
                advPresenter.getColumnWindowAdv(currentColumn.columnID + "", new CallAdvBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result, String previewId) {
                        if (result != null) {
                            ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(result);
                            // Parses the response and acts only on a successful payload; items are
                            // scanned in list order.
                            if (columenAdvBean.getSuccess()) {
                                List<ColumenAdvBean.ListBean> List = columenAdvBean.getList();
                                for (int i = 0; i < List.size(); i++) {
                                    ColumenAdvBean.ListBean listBeans = List.get(i);
                                    Integer type = listBeans.getType();
                                    // Takes type 11 items and drops those with adLinkType 4 when a
                                    // config exists and userContribute is 0. The loop does not
                                    // stop at a match: with two matches both load, and listBean
                                    // ends as the later one.
                                    if (type == 11 && (readApp.configresponse == null
                                            || listBeans.getAdLinkType() != 4
                                            || readApp.configresponse.userContribute != 0)) {
                                        listBean = listBeans;
                                        initFloatAdvertising(listBean.getImgUrl(), imgFloatingHomeMsg, new CallBackListener<Integer>() {
                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess(Integer imgWidth) {
                                                imgWight = imgWidth;
                                            }

                                            @Override
                                            public void onFail(Integer integer) {

                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String result, String previewId) {

                    }
                });
                // Reads listBean at click time, so taps before any ad is chosen do nothing.
                imgFloatingHomeMsg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listBean != null) {
                            ActivityUtils.FloatingHomeMsgClick(activity, listBean);
                        }
                    }
                });
            }
        }
        // INVISIBLE rather than GONE keeps the share button's space in the layout.
        if (isSocialDetailPage) {
            publish_social.setVisibility(View.GONE);
            create_social.setVisibility(View.GONE);
            share_social.setVisibility(View.INVISIBLE);
        } else {
            // Gray mode desaturates the three action icons.
            if (readApp.isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(publish_social);
                ColorFilterUtils.setImageView2Gray(create_social);
                ColorFilterUtils.setImageView2Gray(share_social);
            }
        }
    }

    /**
     * Highlights tab 0 or 1. Any other position leaves both tabs in the plain style. The top row
     * is made visible first, and initAllDataAndViews hides it again on detail pages.
     */
    private void initTopLayoutViews(int position) {
        if (top_layout.getVisibility() != View.VISIBLE) {
            top_layout.setVisibility(View.VISIBLE);
        }
        GradientDrawable drawableStranger = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 4), readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE, true, 0);
        // Replacing "#" with "#10" turns a six-digit theme color into ARGB with alpha 0x10; for
        // example "#3366CC" becomes "#103366CC", a faint tint. Gray mode uses fixed "#DCDCDC"
        // instead.
        GradientDrawable drawableBlue = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 4), Color.parseColor(readApp.isOneKeyGray ? "#DCDCDC" : themeData.themeColor.replace("#", "#10")), true, 0);
        int colorBlue, colorBlack;
        if (readApp.isDarkMode) {
            colorBlack = getResources().getColor(R.color.title_text_color_dark);
        } else {
            colorBlack = Color.BLACK;
        }
        // Selected text color comes from the inherited dialogColor; unselected text is black, or
        // the dark-mode title color.
        colorBlue = dialogColor;
        if (square_tv != null) {
            square_tv.setBackground(position == 0 ? drawableBlue : drawableStranger);
            square_tv.setTextColor(position == 0 ? colorBlue : colorBlack);
        }
        if (follow_tv != null) {
            follow_tv.setBackground(position == 1 ? drawableBlue : drawableStranger);
            follow_tv.setTextColor(position == 1 ? colorBlue : colorBlack);
        }
    }

    private void initViewPager(ArrayList<Fragment> fragmentList) {
        // The pages are nested in this fragment, so the child fragment manager owns them.
        pagerAdapter = new ActivitesFragmentPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        vpNews.setAdapter(pagerAdapter);
        vpNews.addOnPageChangeListener(this);

        // Pulls an out-of-range saved index back to the last page; for example, with 2 pages a
        // saved position of 3 becomes 1.
        if (currentPosition > fragmentList.size()) {
            currentPosition = fragmentList.size() - 1;
        }
        setCurrentPosition(currentPosition, false);
    }

    /**
     * Records the position even when the pager is not bound yet, so initViewPager can apply it
     * later.
     */
    public void setCurrentPosition(int currentPosition, boolean smoothScroll) {
        Loger.i(TAG_LOG, TAG_LOG + "-setCurrentPosition-" + currentPosition);
        if (vpNews != null) {
            vpNews.setCurrentItem(currentPosition, smoothScroll);
        }
        this.currentPosition = currentPosition;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Loger.i(TAG_LOG, TAG_LOG + "-onPageScrollStateChanged-");

        // Refresh is re-enabled only once paging settles and only if the detail activity allows
        // refresh; onPageScrolled disables it while a page moves.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            if (activity instanceof SocialDetailsActivity) {//社交详情页面
                if (((SocialDetailsActivity) activity).isEnableRefresh) {
                    ((SocialDetailsActivity) activity).swiperefresh.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Loger.i(TAG_LOG, TAG_LOG + "-onPageScrolled-");
        if (activity instanceof SocialDetailsActivity) {//社交详情页面
            if (((SocialDetailsActivity) activity).isEnableRefresh) {
                ((SocialDetailsActivity) activity).swiperefresh.setEnabled(false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {

        Loger.i(TAG_LOG, TAG_LOG + "-onPageSelected-news-columns-position-" + position);

        // On the detail page the activity owns the tab views; elsewhere this fragment's own top
        // row is restyled.
        if (activity instanceof SocialDetailsActivity) {//社交详情页面
            ((SocialDetailsActivity) activity).updateTabLayoutViews(position);
        } else {
            initTopLayoutViews(position);
        }
        // Share is hidden on the second (follow) page and shown on the first.
        if (!isSocialDetailPage) {
            share_social.setVisibility(position == 1 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public Fragment getCurrentShowFragment() {
        // Returns null when currentPosition is past the end, for example before the pages are
        // built.
        return fragments.size() > currentPosition ? fragments.get(currentPosition) : null;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Slide and child-scroll stopping are set as opposites: enabling paging lets children scroll,
     * and disabling paging stops them.
     */
    public void setViewPagerSlide(boolean slide) {
        //控制viewPager是否可以滑动
        vpNews.setSlide(slide);
        vpNews.setStopChildScroll(!slide);
    }

    /**
     * Kept so updateCategoryListData can reach the pages directly; null until initAllDataAndViews
     * builds them, and stays null when showType skips that page.
     */
    public Fragment newfragment;
    public Fragment newfragment2;

    /**
     * The tab handlers restyle before switching pages, and onPageSelected then restyles again.
     * Create and publish open the login flow for logged-out users. Share sends the column name as
     * both title and name, plus the description, with empty strings when no column is set.
     */
    @OnClick({R.id.layout_error, R.id.square_tv, R.id.follow_tv, R.id.create_social, R.id.publish_social, R.id.share_social})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error://错误页面重新加载
                initAllDataAndViews();
                break;
            case R.id.square_tv://广场
                initTopLayoutViews(0);
                if (vpNews != null) {
                    vpNews.setCurrentItem(0);
                }
                break;
            case R.id.follow_tv:
                initTopLayoutViews(1);
                if (vpNews != null) {
                    vpNews.setCurrentItem(1);
                }
                break;
            case R.id.create_social:
                if (!readApp.isLogins) {
                    new OneKeyLoginCommon(activity, mContext, null);
                } else {
                    Intent intent = new Intent(mContext, CreateSocialActivity.class);
                    intent.putExtra("title", socialCreateModuleName);
                    startActivity(intent);
                }
                break;
            case R.id.publish_social://发布动态内容
                if (!readApp.isLogins) {
                    new OneKeyLoginCommon(activity, mContext, null);
                } else {
                    Intent intent = new Intent(mContext, PublishDynamicSocialActivity.class);

                    startActivity(intent);
                }
                break;
            case R.id.share_social://分享分类
                //分享社交分类
                if (socialDataCommon == null)
                    socialDataCommon = new SocialDataCommon();
                socialDataCommon.showSocialListShare(mContext, currentColumn != null ? currentColumn.columnName : "", "", aid, currentColumn != null ? currentColumn.columnName : "", currentColumn != null ? currentColumn.description : "");
                break;
        }
    }

    /**
     * Floating ad chosen by the column-ad request; null until one matches, and read by the ad
     * click and NoOneFloatingAdv.
     */
    ColumenAdvBean.ListBean listBean;
}
