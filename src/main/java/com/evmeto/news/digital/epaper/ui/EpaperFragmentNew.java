/*
 * Drives the e-paper screen: a two-page pager holding a page-layout child fragment (page 0) and a
 * page-list child fragment (page 1), a radio row for past issues, layout, edition picker and list,
 * a date label that opens a calendar dialog, and share and search buttons. Loading goes through
 * refreshView, which builds the pager and children once (guarded by loadedData), creates the
 * presenter if needed, and calls presenter.start with a date key. The key is held as
 * "layoutId:date" in curLayoutIdAndDate and copied into the child fragments whenever history or
 * the calendar changes it. Column access is checked on creation and again on sticky login/logout
 * and score events, showing a restriction overlay instead of loading. EventBus registration in
 * onCreateView is paired with unregistering in onDestroy.
 */
package com.evmeto.news.digital.epaper.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.EpaperBaseFragment;
import com.evmeto.news.digital.epaper.bean.DateBean;
import com.evmeto.news.digital.epaper.p.EpaperPresenter;
import com.evmeto.news.digital.epaper.p.IEpaperPresenter;
import com.evmeto.news.digital.epaper.ui.adapter.EditionGridAdapter;
import com.evmeto.news.digital.epaper.ui.listener.GetCurrentMonthViewsListener;
import com.evmeto.news.digital.epaper.ui.listener.OnPagerChangeListener;
import com.evmeto.news.digital.epaper.ui.listener.OnSingleChooseListener;
import com.evmeto.news.digital.epaper.v.IEpaperView;
import com.evmeto.news.digital.epaperhistory.ui.HistoryEpaperActivityNew;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.model.EpaperGetPagesCallBackInterface;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.search.ui.SearchNewsActivity;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.PosterAlertDialog;
import com.evmeto.news.widget.TriangleView;
import com.evmeto.news.widget.VerticalViewPager;
import com.evmeto.news.widget.ViewPagerSlideEpaper;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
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
 * Also acts as the VerticalViewPager touch callback; its moveX reports 0 in every case.
 */
public class EpaperFragmentNew extends EpaperBaseFragment implements IEpaperView,View.OnClickListener, VerticalViewPager.TouchCallBackListener {

    /**
     * Read from the arguments (default "") and handed to the layout fragment on the first load
     * only.
     */
    public String ColumnLvPosition;
    /**
     * Together with FenceSetting.isScroll, decides whether onCreateView adds top padding to
     * epaper_layout.
     */
    boolean isHomeScroll = false;
    private boolean isHomeLeft = false;
    private boolean isBackVisible = false;
    private boolean showDotStarted = false;
    /**
     * Defaults to "0", but getString returns null when the argument is missing, which is why its
     * only check in onCreateView tests for null first.
     */
    private String leftOrTab = "0";
    private int fromState = 0;
    private String columnId;
    private int whereCome;
    private LinearLayout epaper_layout;
    public LinearLayout content_layout;
    private RelativeLayout top_layout;
    private RadioButton baozhi_btn, banmian_btn, banci_btn, emun_btn;
    private RadioGroup radio_group_layout;
    private MaterialProgressBar mLoadingView;
    public TextView date_picker_tv;
    TextView restrict_error_tv;
    private ImageView share_img, search_img, down_icon;
    public TextView bottom_hint_tv;
    private LinearLayout banmian_layout, banci_layout, emun_layout, baozhi_layout;
    private ViewPagerSlideEpaper viewPagerContent;
    /**
     * Issue key in "layoutId:date" form. The calendar builds the date part as yyyy-MM-dd. It is
     * null until a history result or a calendar choice sets it; refreshView passes it to the
     * layout fragment only on the first load.
     */
    private String curLayoutIdAndDate;
    private IEpaperPresenter presenter;
    /**
     * Cached dialogs. The date dialog is built once and reused until setDatePickerDialogData or
     * updatePageLayout drops the reference. The edition dialog is rebuilt on every open.
     */
    MaterialDialog materiaEditionlDialog, materialDatePickerDialog;
    /**
     * Fraction of the screen width given to both dialogs. The edition dialog's pointer offset also
     * uses it to find the dialog's left edge.
     */
    private float dialogRatio = 0.8f;
    /**
     * The toolbar-padding update in setUserVisibleHint is skipped on the first visible call,
     * because onCreateView already sets the padding.
     */
    private boolean isFirstVisible = true;
    /**
     * True means the user may open the column. The default of true lets columns with no column
     * object load without any check.
     */
    private boolean columnRestrict = true;
    /**
     * Set by showErrorData and cleared by refreshView; while true, posterShare does nothing.
     */
    private boolean showError = false;
    /**
     * One-time guard: the child fragments, adapter and presenter are created only when this is
     * still false.
     */
    private boolean loadedData = false;
    /**
     * Calendar marking and id maps, replaced as a whole by setDatePickerDialogData and passed to
     * the calendar when the date dialog is built.
     */
    private HashMap<String, String> fixedFlagMap = new HashMap<>(), epaperIdMap = new HashMap<>();
    public boolean fromDateDialogChange = false;
    /**
     * Makes the calendar's first month-views callback skip setLayoutParams; later callbacks resize
     * the calendar.
     */
    private boolean firstNormalHeight = true;
    private NewColumn currentColumn;
    LinearLayout layout_column_restrict_error, logo_search_custom_column_layout, layout_toolbar_container;
    View toolbar_top_v1, toolHeaderLine, toolbar_top_v0;
    private String endDateStr, startDateStr;
    Toolbar homeToolbar;
    private int currIndex;
    private int bmpW;
    private int offset;
    private int statusColor;

    /**
     * Half of the edition button's measured width, used to centre the dialog's pointer. Zero means
     * it has not been measured yet, so the next edition dialog measures it in a posted runnable.
     */
    int triangleViewMarginLeft = 0;

    private PaperLayoutFragmentNew paperLayoutFragment;
    private PaperListFragmentK paperListFragment;
    private ArrayList<Fragment> fragmentList;

    /**
     * Set when a page is picked from the edition grid so that onChildScrollListener does not
     * reshow the bottom hint; the edition dialog's dismiss listener clears it.
     */
    private boolean fromEditionAdapterClick = false;

    /**
     * Used when the framework recreates the fragment. The toolbar fields stay null, so every
     * home-toolbar padding branch is skipped.
     */
    public EpaperFragmentNew() {

    }

    /**
     * Stores the home toolbar views only when a toolbar is given. The index stored here is
     * overwritten in onCreateView from the hosting activity's currentIndex, or set to -1 when the
     * host is not a home activity.
     */
    public EpaperFragmentNew(Toolbar mHomeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1,
                             LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (null != mHomeToolbar) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = mHomeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            inHomeCurrentIndex = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy unregisters.
        mainView = (RelativeLayout) inflater.inflate(R.layout.fragment_epaper_new, container, false);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            isHomeScroll = bundle.getBoolean("isHomeScroll", false);
            whereCome = bundle.getInt("epaper");
            isHomeLeft = bundle.getBoolean("isHomeLeft");
            isBackVisible = bundle.getBoolean("isBackVisible");
            showDotStarted = bundle.getBoolean("showDotStarted");
            leftOrTab = bundle.getString("leftOrTab");
            columnId = bundle.getString("columnId");
            ColumnLvPosition = bundle.getString("ColumnLvPosition", "");
            if (bundle.containsKey("from_state")) {
                fromState = bundle.getInt("from_state");
            }
            // The cast from the Serializable argument is wrapped so that a bad "column" value
            // leaves currentColumn null instead of crashing view creation.
            try {
                if (bundle.containsKey("column")) {
                    currentColumn = (NewColumn) bundle.getSerializable("column");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Position of this fragment inside a parent NewsViewPagerFragment, compared with the
            // parent's current position before loading.
            if (bundle.containsKey("fragmentIndex")) {
                inFragmentCurrentIndex = bundle.getInt("fragmentIndex");
            }
        }

        //the code of init view
        layout_column_restrict_error = (LinearLayout) mainView.findViewById(R.id.layout_column_restrict_error);
        restrict_error_tv = (TextView) mainView.findViewById(R.id.restrict_error_tv);

        epaper_layout = (LinearLayout) mainView.findViewById(R.id.epaper_layout);
        content_layout = (LinearLayout) mainView.findViewById(R.id.content_layout);
        top_layout = (RelativeLayout) mainView.findViewById(R.id.top_layout);
        radio_group_layout = (RadioGroup) mainView.findViewById(R.id.radio_group_layout);
        baozhi_btn = (RadioButton) mainView.findViewById(R.id.baozhi_btn);
        banmian_btn = (RadioButton) mainView.findViewById(R.id.banmian_btn);
        banci_btn = (RadioButton) mainView.findViewById(R.id.banci_btn);
        emun_btn = (RadioButton) mainView.findViewById(R.id.emun_btn);
        date_picker_tv = (TextView) mainView.findViewById(R.id.date_picker_tv);
        share_img = (ImageView) mainView.findViewById(R.id.share_img);
        search_img = (ImageView) mainView.findViewById(R.id.search_img);
        bottom_hint_tv = (TextView) mainView.findViewById(R.id.bottom_hint_tv);
        down_icon = (ImageView) mainView.findViewById(R.id.down_icon);
        viewPagerContent = (ViewPagerSlideEpaper) mainView.findViewById(R.id.viewpager_epaper_content);

        share_img.setOnClickListener(this);
        search_img.setOnClickListener(this);
        date_picker_tv.setOnClickListener(this);
        bottom_hint_tv.setOnClickListener(this);
        down_icon.setOnClickListener(this);

        // The close icon is shown only inside EpapaerActivity; its click finishes that activity.
        if ((getActivity() instanceof EpapaerActivity)) {
            down_icon.setVisibility(View.VISIBLE);
        }

        // Listens for checked-state changes only, so tapping the already checked button does
        // nothing. For that reason, the edition dialog's dismiss listener checks the layout or
        // list button again, which lets the edition button be tapped a second time.
        radio_group_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.baozhi_btn:
                        //快速重复点击时直接返回
                        if (ViewUtil.isFastDoubleClick()) {
                            return;
                        }
                        historyOnClick(group);
                        AnalysisColumnClickCount("epaper_use", "epaper_use_click", getString(R.string.forward_epaper));
                        break;
                    case R.id.banmian_btn:
                        paperLayoutOnClick(group);
                        AnalysisColumnClickCount("epaper_use", "epaper_use_click", getString(R.string.epaper_layout));
                        break;
                    case R.id.banci_btn:
                        showEditionPickerDialog();
                        break;
                    case R.id.emun_btn:
                        paperListOnClick(group);
                        AnalysisColumnClickCount("epaper_use", "epaper_use_click", getString(R.string.epaper_list));
                        break;
                }
            }
        });

        // Inside a NewsViewPagerFragment the header gets a 15dp top margin. Elsewhere it gets the
        // status bar height plus 10dp, which requires the host to be a BaseActivity. Both cases
        // use a 20dp bottom margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) top_layout.getLayoutParams();
        if (getParentFragment() != null && getParentFragment() instanceof NewsViewPagerFragment) {
            layoutParams.topMargin = DisplayUtil.dip2px(getContext(), 15);
            layoutParams.bottomMargin = DisplayUtil.dip2px(getContext(), 20);
        } else {
            layoutParams.topMargin = ((BaseActivity) getActivity()).readApp.staBarHeight + DisplayUtil.dip2px(getContext(), 10);
            layoutParams.bottomMargin = DisplayUtil.dip2px(getContext(), 20);
        }
        top_layout.setLayoutParams(layoutParams);

        // Each radio button gets a white-tinted icon when pressed or checked and the plain icon
        // otherwise.
        addSelectorIcon(R.drawable.epaper_baozhi_icon, baozhi_btn);
        addSelectorIcon(R.drawable.epaper_banmian_icon, banmian_btn);
        addSelectorIcon(R.drawable.epaper_banci_icon, banci_btn);
        addSelectorIcon(R.drawable.epaper_emun_icon, emun_btn);
        mLoadingView = (MaterialProgressBar) mainView.findViewById(R.id.progress);
        mLoadingView.setVisibility(View.GONE);
        mLoadingView.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));

        if ((leftOrTab == null || !leftOrTab.equals("1")) && showDotStarted) {
            boolean isLogins = readApp.isLogins;
        }
        // The index of the home tab that contains this fragment. With -1 for other hosts,
        // IsLocatedInCurrentColumn_Activity returns true.
        if (getActivity() instanceof HomeActivity) {
            inHomeCurrentIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (getActivity() instanceof HomeActivityNew) {
            inHomeCurrentIndex = ((HomeActivityNew) getActivity()).currentIndex;
        } else {
            inHomeCurrentIndex = -1;
        }
        // Access is computed from the column's access type and allowed user groups only when a
        // column was passed; otherwise the default of true stands.
        if (null != currentColumn) {
            columnRestrict = ((BaseActivity) getActivity()).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
        }
        // Loads right away only when access is allowed and this fragment sits on the visible tab
        // or page; a restricted column shows the overlay instead.
        if (columnRestrict) {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                refreshView("");
            }
        } else {
            showColumnRestrictError(true);
        }
        // The status colour is either the theme dialog colour or the configured colour string. A
        // white result switches to dark status bar icons on HomeActivity from API 23.
        if (readApp.isThemeColor(readApp.configBean.TopNewSetting.toolbar_status_color)) {
            statusColor = dialogColor;
        } else {
            statusColor = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);
        }
        if (statusColor == getResources().getColor(R.color.white)) {
            if (getActivity() instanceof HomeActivity && VersionJudgeUtils.API23())
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // With the home toolbar on home tab 0 and the header enabled, the content is padded by
        // 86dp plus the status bar; in every other scrolling case it is padded by the status bar
        // only.
        if (readApp.configBean.FenceSetting.isScroll && isHomeScroll) {
            if (homeToolbar != null && inHomeCurrentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                epaper_layout.setPadding(0, DisplayUtil.dip2px(getActivity(), 86) + readApp.staBarHeight, 0, 0);
            } else {
                epaper_layout.setPadding(0, readApp.staBarHeight, 0, 0);
            }
        }
        return mainView;
    }

    /**
     * Decides whether this fragment should load now. Under a NewsViewPagerFragment it needs both
     * no successful load yet and fragmentIndex equal to the parent's current position; for
     * example, index 2 with the parent on 2 goes on to the activity check. Once refreshView sets
     * loadedSuccessData, this returns false under that parent, so later visibility changes don't
     * reload. Other parents, or no parent, go straight to the activity check.
     */
    public boolean IsLocatedInCurrentColumn_Fragment(Fragment mParentFragment) {
        if (null != mParentFragment) {
            if (mParentFragment instanceof NewsViewPagerFragment) {
                int currentPositionViewPagerFragment = ((NewsViewPagerFragment) mParentFragment).getCurrentPosition();
                if (!loadedSuccessData && inFragmentCurrentIndex == currentPositionViewPagerFragment) {
                    return IsLocatedInCurrentColumn_Activity();
                }
            } else {
                return IsLocatedInCurrentColumn_Activity();
            }
        } else {
            return IsLocatedInCurrentColumn_Activity();
        }
        return false;
    }

    /**
     * Home activities compare their currentIndex with inHomeCurrentIndex. Any other host, or a
     * detached fragment, counts as the current column.
     */
    public boolean IsLocatedInCurrentColumn_Activity() {
        if (getActivity() != null) {
            if (getActivity() instanceof HomeActivityNew) {
                HomeActivityNew homeActivityNew = (HomeActivityNew) getActivity();
                boolean locatedInCurrentColumn = inHomeCurrentIndex == homeActivityNew.currentIndex;
                if (!locatedInCurrentColumn) {
                    return false;
                } else {
                    return true;
                }
            } else if (getActivity() instanceof HomeActivity) {
                HomeActivity homeActivity = (HomeActivity) getActivity();
                boolean locatedInCurrentColumn = inHomeCurrentIndex == homeActivity.currentIndex;
                if (!locatedInCurrentColumn) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return true;
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
        if (isAdded() && !isDetached() && !isRemoving() && getActivity() != null && !getActivity().isFinishing()) {
            if (null == mLoadingView && mainView != null) {
                mLoadingView = (MaterialProgressBar) mainView.findViewById(R.id.progress);
            }
            if (null != mLoadingView)
                mLoadingView.setVisibility(pullToRefresh ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * The throwable is not used; this delegates to the base class's no-argument showError.
     */
    public void showError(Throwable error) {
        super.showError();
    }


    /**
     * Disables the layout, edition and list buttons but leaves the past-issues button enabled, so
     * another issue can still be chosen. INVISIBLE keeps the date label's space in the header.
     */
    public void showErrorData() {
        showError = true;
        bottom_hint_tv.setVisibility(View.GONE);
        banmian_btn.setEnabled(false);
        banci_btn.setEnabled(false);
        emun_btn.setEnabled(false);
        date_picker_tv.setVisibility(View.INVISIBLE);
    }

    /**
     * The hint text depends on the state: when the column is restricted and the user is logged in,
     * the second hint is shown; otherwise the first. The click listener is installed only when the
     * overlay turns visible, and it reads columnRestrict and the login state at click time.
     */
    private void showColumnRestrictError(boolean isError) {
        if (isError) {
            restrict_error_tv.setText(getResources().getString(!columnRestrict && readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);

                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A logged-in user outside the allowed groups gets no action from tapping.
                        if (!columnRestrict && readApp.isLogins) {
                            return;
                        }

                        // With pages already in the pager list, hiding the overlay is enough. A
                        // logged-in user with account info reloads. Anyone else is sent to the
                        // one-key login flow.
                        if (readApp.isLogins && fragmentList != null && fragmentList.size() > 0) {
                            //不需要重新调用接口获取数据，恢复列表数据显示就好，并去掉提示
                            showColumnRestrictError(false);

                        } else if (readApp.isLogins && readApp.getAccountInfo() != null) {
                            showColumnRestrictError(false);
                            refreshView("");
                        } else {

                            Bundle bundleLogin = new Bundle();
                            bundleLogin.putBoolean("isdetail", true);
                            new OneKeyLoginCommon(getActivity(), getContext(), bundleLogin);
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

    @Override
    public void refreshView(String dateStr) {

        // Without this guard, a call arriving after detach would touch views and
        // getChildFragmentManager on a dead fragment.
        if (!isAdded() || isDetached() || isRemoving() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // Marked before the request is made, so IsLocatedInCurrentColumn_Fragment stops further
        // automatic loads even while this one is still running.
        loadedSuccessData = true;
        showError = false;
        date_picker_tv.setVisibility(View.VISIBLE);
        Loger.i("EpaperFragment", "EpaperFragment-refreshView:" + dateStr);

        banmian_btn.setEnabled(true);
        banci_btn.setEnabled(true);
        emun_btn.setEnabled(true);
        if (viewPagerContent.getVisibility() != View.VISIBLE) {
            viewPagerContent.setVisibility(View.VISIBLE);
        }
        // Checking the layout button fires the radio listener, which moves the pager back to page
        // 0.
        if (!banmian_btn.isChecked()) {
            banmian_btn.setChecked(true);
        }

        if (paperLayoutFragment != null) {
            paperLayoutFragment.layoutPosition = 0;
        }

        // A new list is assigned on every call but filled only in the first-load branch below; the
        // overlay click checks its size.
        fragmentList = new ArrayList<Fragment>();
        if (null != paperLayoutFragment) {
            paperLayoutFragment.onDestroy();
        }
        if (null == paperLayoutFragment) {
            paperLayoutFragment = new PaperLayoutFragmentNew();
        }
        // The child fragments, adapter, page listener and presenter are set up once; later calls
        // only restart the presenter with the new date.
        if (!loadedData) {
            loadedData = true;

            paperLayoutFragment.isHomeLeft = isHomeLeft;
            paperLayoutFragment.ColumnLvPosition = ColumnLvPosition;
            paperLayoutFragment.curLayoutIdAndDate = curLayoutIdAndDate;

            if (currentColumn != null) {
                paperLayoutFragment.showPaper = (ArrayList) currentColumn.showPaper;
            }

            // The list fragment is flagged as belonging to this screen; an existing one also
            // receives the layout fragment's key.
            if (paperListFragment == null) {
                paperListFragment = new PaperListFragmentK();
                paperListFragment.setFromNewEpaper(true);
            } else {
                paperListFragment.curLayoutIdAndDate = paperLayoutFragment.curLayoutIdAndDate;
                paperListFragment.setFromNewEpaper(true);
            }

            fragmentList.add(paperLayoutFragment);
            fragmentList.add(paperListFragment);

            viewPagerContent.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), fragmentList));
            viewPagerContent.setCurrentItem(0);
            viewPagerContent.setOnPageChangeListener(new MyOnPageChangeListener());
            showContent();

            // The presenter's page-count callback hides the past-issues button when the reported
            // size is 1.
            if (null == presenter) {
                presenter = new EpaperPresenter();
                ((EpaperPresenter) presenter).setEpaperGetPagesCallBackInterface(new EpaperGetPagesCallBackInterface() {
                    @Override
                    public void onEpaperGetPagesCallback(int responseSize) {
                        updateEpaperButtonShowHide(responseSize);
                    }
                });
                presenter.setView(this);
            }
        }

        presenter.start(1, dateStr);

    }


    /**
     * Current page of the layout fragment, or 0 when there is none. Both the share URL and the
     * edition grid's highlight use it.
     */
    public int getPaperIndex() {
        if (paperLayoutFragment != null && paperLayoutFragment.layoutPosition != 0) {
            return paperLayoutFragment.layoutPosition;
        } else {
            return 0;
        }
    }

    /**
     * When closeShare is true the share icon is hidden. An empty date becomes today in yyyy.MM.dd,
     * the format the date dialog later splits on dots.
     */
    public void setDatePickerTv(String dateStr, boolean closeShare) {

        share_img.setVisibility(!closeShare ? View.VISIBLE : View.GONE);
        String dateTemp = dateStr;
        if (StringUtils.isEmpty(dateStr)) {
            SimpleDateFormat authorDateFormat = new SimpleDateFormat("yyyy.MM.dd");
            dateTemp = authorDateFormat.format(new Date());
        }
        date_picker_tv.setText(dateTemp);
    }

    /**
     * The hint is reshown unless a grid pick is in progress or the list tab is checked. A
     * bounds-less drawable would not draw with setCompoundDrawables, so the arrow's bounds are set
     * from its minimum size. For example, (0, 1) is the last page and gets the plain text; (0, 2)
     * gets the swipe text with the down arrow.
     */
    public void onChildScrollListener(int currentIndex, int totalSize) {
        if (!fromEditionAdapterClick && !emun_btn.isChecked() && bottom_hint_tv.getVisibility() != View.VISIBLE) {
            bottom_hint_tv.setVisibility(View.VISIBLE);
        }

        if (currentIndex == totalSize - 1) {
            bottom_hint_tv.setText("已到底部，可选择往期");
            bottom_hint_tv.setCompoundDrawables(null, null, null, null);
        } else {
            bottom_hint_tv.setText("滑动查看下一版");
            Drawable rightDrawable = getResources().getDrawable(R.drawable.down_icon);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            bottom_hint_tv.setCompoundDrawables(null, null, rightDrawable, null);
        }
    }

    /**
     * Stores the calendar data and drops both cached dialogs so that the next open builds them
     * with the new maps and range. The hint is then primed: zero or one image reads as the last
     * page, and more images show the swipe hint.
     */
    public void setDatePickerDialogData(HashMap<String, String> fixedFlagMap, HashMap<String, String> epaperIdMap, String endDateStr, String startDateStr) {
        this.epaperIdMap = epaperIdMap;
        this.fixedFlagMap = fixedFlagMap;
        this.endDateStr = endDateStr;
        this.startDateStr = startDateStr;

        if (materialDatePickerDialog != null) {
            materialDatePickerDialog = null;
        }
        if (materiaEditionlDialog != null) {
            materiaEditionlDialog = null;
        }
        if (null != paperLayoutFragment) {
            if (paperLayoutFragment.getImagesLength() <= 1) {
                onChildScrollListener(0, 1);
            } else {
                onChildScrollListener(0, 2);
            }
        }
    }

    @Override
    public void setView(Object object, int flg) {
        Loger.i("EpaperFragment", "EpaperFragment-flg:" + flg);
        if (isAdded() && !isDetached() && !isRemoving() && getActivity() != null && !getActivity().isFinishing()) {
            if (flg == 1) {
                swichView(true);
            } else {
                swichView(false);
            }

            if (currentColumn != null) {
                readApp.commitColumnJiFenBehavior(currentColumn.columnID + "", currentColumn.columnName);
            }
        }
    }

    /**
     * Page 0 of the content pager is the layout fragment.
     */
    public void paperLayoutOnClick(View view) {
        try {
            viewPagerContent.setCurrentItem(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page 1 is the list fragment; selecting it triggers MyOnPageChangeListener, which loads the
     * list.
     */
    public void paperListOnClick(View view) {
        try {
            viewPagerContent.setCurrentItem(1);
        } catch (Exception e) {

        }
    }

    /**
     * Prefers the layout fragment's key over this class's own. showPaper is attached only when
     * non-empty. Request code 2001 starts the history screen.
     */
    public void historyOnClick(View view) {
        Intent i = new Intent(getActivity(), HistoryEpaperActivityNew.class);
        Bundle data = new Bundle();
        data.putString("currentEpaper", paperLayoutFragment != null ? paperLayoutFragment.curLayoutIdAndDate : curLayoutIdAndDate);
        if (currentColumn != null && currentColumn.showPaper != null && currentColumn.showPaper.size() > 0) {
            data.putSerializable("showPaper", (Serializable) currentColumn.showPaper);
        }
        i.putExtras(data);
        this.startActivityForResult(i, 2001);
    }

    /**
     * Branches on result code 2001. The returned selectData key resets the layout pager to its
     * first page and is pushed into the layout fragment. A sticky refresh event is posted, and the
     * screen reloads for that key.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 2001:
                if (data != null) {
                    try {
                        curLayoutIdAndDate = data.getStringExtra("selectData");
                        if (paperLayoutFragment != null) {
                            paperLayoutFragment.viewPager.setCurrentItem(0);
                            paperLayoutFragment.curLayoutIdAndDate=curLayoutIdAndDate;
                        }
                        EventBus.getDefault().postSticky(new MessageEvent.PaperRefreshME(true));
                        Loger.i("onActivityResult","onActivityResult-curLayoutIdAndDate:"+curLayoutIdAndDate);
                        refreshView(curLayoutIdAndDate);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paperLayoutFragment != null) {
            if (viewPagerContent.getCurrentItem() == 0) {
                banmian_btn.setChecked(true);
            } else {
                emun_btn.setChecked(true);
            }
        }
    }

    @Override
    public void swichView(boolean databool) {
        if (null == presenter) {
            presenter = new EpaperPresenter();
            presenter.setView(this);
        }
    }

    /**
     * 更新版面
     *
     * @param lastRefresh 更新数据
     */
    public void updatePageLayout(boolean lastRefresh) {
        if (lastRefresh) {
            if (paperLayoutFragment != null && paperLayoutFragment.isAdded() && paperLayoutFragment.isVisible() && null != materiaEditionlDialog) {
                materiaEditionlDialog = null;
            }
        }
    }

    /**
     * Detaches the presenter from this view and unregisters from EventBus, matching the
     * registration in onCreateView.
     */
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery on the main thread means an event posted before registration still arrives.
     * Removing it afterwards stops it from being delivered again on the next registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(MessageEvent.JiFenMessageEvent jiFenMessageEvent) {
        if (jiFenMessageEvent.interactionEntity != null) {
            if (jiFenMessageEvent.interactionEntity.getTipoffReply() != 1 && jiFenMessageEvent.interactionEntity.getUnRedMsgReply() < 1 && jiFenMessageEvent.interactionEntity.getPoliticsReply() != 1 && jiFenMessageEvent.interactionEntity.getCommentReply() != 1) {
            }
        }

        checkShowOrHide();

        EventBus.getDefault().removeStickyEvent(jiFenMessageEvent);
    }

    /**
     * For columns with a non-zero access type, access is recomputed. If access is allowed and the
     * user is logged in, the overlay is hidden and the pager is built if it never was. If the user
     * is not logged in, or access is denied, the overlay is shown. Open columns load only when
     * nothing has loaded successfully yet and this fragment is the visible one.
     */
    private void checkShowOrHide() {
        if (null != currentColumn && currentColumn.accessType != 0) {
            columnRestrict = ((BaseActivity) getActivity()).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    if (!loadedData && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                        refreshView("");
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            if (!loadedSuccessData && IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                refreshView("");
            }
        }
    }


    /**
     * Login and logout re-run the access check. This sticky event is not removed here, so each new
     * registration receives it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void loginout(MessageEvent.LoginOutInfoMessageEvent eventLoginOut) {
        checkShowOrHide();
    }

    /**
     * The share and search taps are debounced. The bottom hint advances the layout pager by one
     * page with animation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_refresh:
                refreshView("");
                break;
            case R.id.date_picker_tv:
                showDatePickerDialog();
                break;
            case R.id.share_img:
                //快速重复点击时直接返回
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                posterShare();
                break;
            case R.id.search_img:
                //快速重复点击时直接返回
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // Search opens with column id "0" and the fromEaperSearch flag.
                Intent intent = new Intent();
                intent.putExtra("columnId", "0");
                intent.putExtra("fromEaperSearch", true);
                intent.setClass(getContext(), SearchNewsActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.down_icon:
                getActivity().finish();
                break;
            case R.id.bottom_hint_tv:
                if (paperLayoutFragment != null) {
                    paperLayoutFragment.setCurrentViewPagerItem(paperLayoutFragment.layoutPosition + 1, true);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Needs an attached BaseActivity and no error state. Without privacy consent it shows the
     * privacy dialog instead; agreeing initialises the SDKs but does not resume the share.
     */
    private void posterShare() {
        if (getActivity() == null || showError) {
            return;
        }

        FragmentActivity parent = getActivity();

        if (parent == null || !(parent instanceof BaseActivity)) {
            return;
        }

        if (!ReaderApplication.getInstace().isAgreePrivacy) {
            ((BaseActivity) parent).showPrivacyDialog();
            ((BaseActivity) parent).setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
                @Override
                public void onPrivacyClickListener(boolean isBtnType) {
                    ((BaseActivity) parent).materialPrivacyDialog = null;
                    if (isBtnType) {
                        ((BaseActivity) parent).initSDKMethod();
                    }
                }
            });

            return;
        }

        ((BaseActivity) parent).posterAlertDialog = new PosterAlertDialog(getContext(), getActivity(), 1, "-1", "3");

        if (((BaseActivity) parent).posterAlertDialog != null && !((BaseActivity) parent).posterAlertDialog.isShowing()) {
            ((BaseActivity) parent).posterAlertDialog.show();
        }

        HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();

        // The key is split on ":"; for example, "A:B" gives layout A and date B. A key with no
        // colon leaves both empty. The URL also carries the session id, the column id and the
        // current page index.
        if (paperLayoutFragment != null) {
            String curLayoutIdAndDate = paperLayoutFragment.curLayoutIdAndDate;
            String layoutId = "", date = "";
            if (!TextUtils.isEmpty(curLayoutIdAndDate)) {
                String[] split = curLayoutIdAndDate.split(":");
                if (split != null && split.length >= 2) {
                    layoutId = split[0];
                    date = split[1];
                }
            }

            String shareUrl = TokenUtils.getSharePosterUrl(requestHeadersAndParams.get("sid"), "", columnId, "0", "" + getPaperIndex(), layoutId, date);

            // The file name gets a timestamp to the second, for example posterPage +
            // yyyyMMdd_HHmmss + .png.
            SimpleDateFormat imageNameSimpleDataFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA);
            String fileName = "posterPage" + imageNameSimpleDataFormat.format(new Date()) + ".png";

            BaseService.getInstance().downloadImagesFile(shareUrl, fileName, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String mResult) {
                    // The download may finish after the fragment is gone, so attachment is checked
                    // again. The dialog is filled in on the UI thread only if it is still showing.
                    // A failed download leaves the dialog without an image.
                    if (!isAdded() || isDetached() || isRemoving() || getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (((BaseActivity) parent).posterAlertDialog != null && ((BaseActivity) parent).posterAlertDialog.isShowing()) {
                                ((BaseActivity) parent).posterAlertDialog.setShowViews(fileName, shareUrl);
                            }
                        }
                    });
                }

                @Override
                public void onFail(String error) {

                }
            });
        }
    }

    /**
     * Hides the soft keyboard for the given view's window, then toggles the navigation drawer of
     * either home activity; other hosts only get the keyboard hidden.
     */
    public void showLeftMenu(View view) {
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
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

    @Override
    public int moveX(float fraction, boolean nextState) {
        return 0;
    }

    /**
     * Sends one analytics event with a single key/value pair through MobclickAgent and logs it.
     */
    public void AnalysisColumnClickCount(String eventid, String key, String value) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put(key, value);
        Loger.i("eventID", "eventID=" + eventid + ",hashMap=" + map.toString());
        MobclickAgent.onEvent(getContext(), eventid, map);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isFirstVisible) {
                if (homeToolbar != null && inHomeCurrentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    if (ReaderApplication.getInstace().isZoom) {
                        epaper_layout.setPadding(0, DisplayUtil.dip2px(getActivity(), 46) + readApp.staBarHeight, 0, 0);
                    } else {
                        epaper_layout.setPadding(0, DisplayUtil.dip2px(getActivity(), 86) + readApp.staBarHeight, 0, 0);
                    }
                }
            }
            isFirstVisible = false;
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                refreshView("");
            }
        }
    }

    /**
     * A size of 1 hides the past-issues button; any other size shows it.
     */
    public void updateEpaperButtonShowHide(int size) {
        baozhi_btn.setVisibility(size == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Without both range dates the calendar can't be bounded, so nothing opens. The dialog is
     * built once, and later calls just show it again until its reference is dropped.
     */
    public void showDatePickerDialog() {

        if (StringUtils.isBlank(endDateStr) || StringUtils.isBlank(startDateStr)) {
            return;
        }

        if (null == materialDatePickerDialog) {
            materialDatePickerDialog = new MaterialDialog.Builder(getContext())
                    .customView(R.layout.epaper_date_picker_layout, false)
                    .canceledOnTouchOutside(true)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            View view = materialDatePickerDialog.getCustomView();
            if (view != null) {

                TriangleView view1 = (TriangleView) view.findViewById(R.id.view1);
                RelativeLayout top_layout = (RelativeLayout) view.findViewById(R.id.top_layout);

                TextView title = (TextView) view.findViewById(R.id.title);
                ImageView last_month = (ImageView) view.findViewById(R.id.last_month);
                ImageView next_month = (ImageView) view.findViewById(R.id.next_month);
                final CalendarView calendarView = (CalendarView) view.findViewById(R.id.calendar);

                // In dark mode the pointer, header and calendar backgrounds, which the layout
                // defines as GradientDrawables, are recoloured.
                if (readApp.isDarkMode) {
                    view1.setColor(getResources().getColor(R.color.card_bg_color_dark));

                    GradientDrawable topg = (GradientDrawable) top_layout.getBackground();
                    topg.setColor(getResources().getColor(R.color.card_bg_color_dark));

                    GradientDrawable callg = (GradientDrawable) calendarView.getBackground();
                    callg.setColor(getResources().getColor(R.color.card_bg_color_dark));
                }

                CalendarUtil.getCurrentDate();
                last_month.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calendarView.lastMonth();
                    }
                });
                next_month.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        calendarView.nextMonth();
                    }
                });

                // Highlight for the selected day: the theme dialog colour with 20dp rounded
                // corners.
                final GradientDrawable gd = new GradientDrawable();
                gd.setColor(dialogColor);
                gd.setCornerRadius(DisplayUtil.dip2px(getContext(), 20));
                gd.setStroke(10, 10);
                // The label text, in yyyy.MM.dd, is both the initial month and the preselected
                // day.
                final String trim = date_picker_tv.getText().toString().trim();
                calendarView.setSpecifyMap(fixedFlagMap)
                        .setEpaperIdMap(epaperIdMap)
                        .setStartEndDate(endDateStr, startDateStr)
                        .setInitDate(trim)
                        .setSingleDate(trim)
                        .setSelectedBgColor(gd).getCurrentMonthViewsDataListener(new GetCurrentMonthViewsListener() {
                    @Override
                    public void getCurrentMonthViewsData(int count, int tag) {

                        Log.e("calendarView", "count:" + count + "   line:" + tag);

                        // A tag of 5 sets 240dp, but not on the first callback. Any other tag sets
                        // 270dp. The first callback never calls setLayoutParams; it only clears
                        // firstNormalHeight.
                        ViewGroup.LayoutParams layoutParams = calendarView.getLayoutParams();
                        if (tag == 5) {
                            if (!firstNormalHeight) {
                                layoutParams.height = DisplayUtil.dip2px(getContext(), 240);
                            }
                        } else {
                            layoutParams.height = DisplayUtil.dip2px(getContext(), 270);
                        }
                        if (firstNormalHeight) {
                            firstNormalHeight = false;
                        } else {
                            calendarView.setLayoutParams(layoutParams);
                        }


                    }
                }).init();

                // Asks for month data again 500ms after init, after the calendar has had time to
                // lay out.
                calendarView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calendarView.getCurrentMonthViewsData();
                    }
                }, 500);

                // Needs at least two dot-separated parts in the label. A month with a leading zero
                // loses its zeros, so "03" becomes "3", while "11" stays as it is.
                String year = trim.split("\\.")[0];
                String month = trim.split("\\.")[1];
                String monthStr = month.substring(0, 1).equals("0") ? month.replace("0", "") : month;
                String title_content = year + "年" + monthStr + "月";
                title.setText(title_content);

                // Arrow tints are swapped for dark mode so that the disabled arrow always
                // contrasts less with the background.
                final int forbidColor = Color.parseColor(readApp.isDarkMode ? "#333333" : "#CCCCCC");
                final int allowColor = Color.parseColor(readApp.isDarkMode ? "#CCCCCC" : "#333333");

                // Initial arrow tints: with a single page both are greyed; on the first page only
                // the previous arrow is greyed, on the last page only the next arrow, and in the
                // middle neither.
                calendarView.initListener(new OnPagerChangeListener() {
                    @Override
                    public void onPagerChanged(int[] date, int state, int totalPage) {

                    }

                    @Override
                    public void onPageInitListener(int currentLocation, int totalNum) {
                        if (totalNum == 1) {
                            last_month.setColorFilter(forbidColor);
                            next_month.setColorFilter(forbidColor);
                        } else {
                            if (currentLocation == 0) {
                                last_month.setColorFilter(forbidColor);
                                next_month.setColorFilter(allowColor);
                            } else if (currentLocation == totalNum - 1) {
                                next_month.setColorFilter(forbidColor);
                                last_month.setColorFilter(allowColor);
                            } else {
                                last_month.setColorFilter(allowColor);
                                next_month.setColorFilter(allowColor);
                            }
                        }
                    }
                });
                // The counters make sure each arrow gets exactly one tint. For example, page 0 of
                // 3 greys previous and allows next; page 2 of 3 greys next and allows previous; 1
                // page greys both.
                calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
                    @Override
                    public void onPagerChanged(int[] date, int state, int totalPage) {
                        String title_content = date[0] + "年" + date[1] + "月";
                        title.setText(title_content);
                        int leftCount = 0, rightCount = 0;
                        if (state == 0) {
                            last_month.setColorFilter(forbidColor);
                            leftCount++;
                        }
                        if (state == totalPage - 1) {
                            next_month.setColorFilter(forbidColor);
                            rightCount++;
                            if (totalPage == 1) {
                                last_month.setColorFilter(forbidColor);
                                leftCount++;
                            }
                        }

                        if (leftCount == 0) {
                            last_month.setColorFilter(allowColor);
                        }
                        if (rightCount == 0) {
                            next_month.setColorFilter(allowColor);
                        }
                    }

                    @Override
                    public void onPageInitListener(int currentLocation, int totalNum) {

                    }
                });

                // Only days of type 1 act on a tap. Month and day are zero-padded, so a solar date
                // of year Y, month 3, day 7 gives "Y-03-07" for the key and "Y.03.07" for the
                // label.
                calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
                    @Override
                    public void onSingleChoose(View view, DateBean date) {
                        String month = date.getSolar()[1] <= 9 ? "0" + date.getSolar()[1] : date.getSolar()[1] + "";
                        String day = date.getSolar()[2] <= 9 ? "0" + date.getSolar()[2] : date.getSolar()[2] + "";
                        String title_content = date.getSolar()[0] + "年" + date.getSolar()[1] + "月";
                        title.setText(title_content);
                        if (date.getType() == 1) {
                            date.getDateId();

                            try {
                                String[] split = paperLayoutFragment.curLayoutIdAndDate.split(":");
                                String selectMatchCurrent = date.getSolar()[0] + "-" + month + "-" + day;

                                // A reload happens only when the key has no date part or a
                                // different one. The new key keeps the old layout id with the new
                                // date; it is stored here, reloaded, and pushed into the layout
                                // fragment.
                                if (split.length < 2 || !split[1].equals(selectMatchCurrent)) {
                                    if (paperLayoutFragment != null) {
                                        paperLayoutFragment.viewPager.setCurrentItem(0);
                                    }
                                    int month_ = date.getSolar()[1];
                                    int day_ = date.getSolar()[2];
                                    String m = month_ + "", d = day_ + "";
                                    if (month_ < 10) {
                                        m = "0" + m;
                                    }
                                    if (day_ < 10) {
                                        d = "0" + d;
                                    }
                                    date_picker_tv.setText(date.getSolar()[0] + "." + m + "." + d);
                                    fromDateDialogChange = true;
                                    EventBus.getDefault().postSticky(new MessageEvent.PaperRefreshME(true));
                                    curLayoutIdAndDate = split[0] + ":" + selectMatchCurrent;
                                    Loger.i("onActivityResult","onActivityResult-curLayoutIdAndDate:"+curLayoutIdAndDate);
                                    refreshView(curLayoutIdAndDate);
                                    if (paperLayoutFragment != null) {
                                        paperLayoutFragment.curLayoutIdAndDate = curLayoutIdAndDate;
                                        paperLayoutFragment.upateLayout();
                                    }
                                }

                                if (materialDatePickerDialog != null && materialDatePickerDialog.isShowing()) {
                                    materialDatePickerDialog.dismiss();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();

                                if (materialDatePickerDialog != null && materialDatePickerDialog.isShowing()) {
                                    materialDatePickerDialog.dismiss();
                                }
                            }
                        }
                    }
                });
            }
        } else {
            materialDatePickerDialog.show();
        }
        // The window settings are applied on every show. Width is 80% of the screen, so 1080px
        // gives 864px, and the height wraps the content. With top gravity, y equals the date
        // label's screen top, so the dialog opens at the label.
        Window dialogWindow = materialDatePickerDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.AnimTools);
            dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            dialogWindow.setLayout((int) (readApp.screenWidth * dialogRatio), WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            int x[] = new int[2];
            date_picker_tv.getLocationOnScreen(x);
            lp.y = x[1];
            // The changed attributes take effect only once handed back to the dialog.
            materialDatePickerDialog.onWindowAttributesChanged(lp);
        }
    }


    /**
     * Requires the layout fragment for its page count. The grid shows labels "1" to n in five
     * columns, with the current page highlighted.
     */
    public void showEditionPickerDialog() {

        if (null == paperLayoutFragment) {
            return;
        }

        materiaEditionlDialog = new MaterialDialog.Builder(getContext())
                .customView(R.layout.epaper_edition_picker_layout, false)
                .canceledOnTouchOutside(true)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();
        View view = materiaEditionlDialog.getCustomView();
        if (view != null) {
            GridView gridview = (GridView) view.findViewById(R.id.gridview);

            if (readApp.isDarkMode) {

                GradientDrawable mgradientDrawable = (GradientDrawable) gridview.getBackground();
                mgradientDrawable.setColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            gridview.setNumColumns(5);
            gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
            final ArrayList<String> listData = new ArrayList<String>();
            for (int i = 1; i <= paperLayoutFragment.getImagesLength(); i++) {
                listData.add(i + "");
            }
            final EditionGridAdapter adapter = new EditionGridAdapter(getContext(), listData, getPaperIndex());
            gridview.setAdapter(adapter);

            if (null != paperLayoutFragment) {
                // While the dialog exists, swiping the layout pager moves the grid highlight and
                // scrolls the list fragment to the same index.
                paperLayoutFragment.setOnPageSelectListener(new PaperLayoutFragmentNew.onPageSelectListener() {
                    @Override
                    public void onPageSelectListener(int position) {
                        if (null != adapter) {
                            adapter.updateCurrentSelectIndex(position);
                        }
                        if (paperListFragment != null && null != paperLayoutFragment) {
                            paperListFragment.smoothTo(position, true);
                        }
                    }
                });
            }

            // Label minus 1 equals the grid position, so label "3" opens page 2 without animation.
            // The list fragment follows, and the flag keeps the bottom hint hidden until the
            // dialog closes.
            gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.updateCurrentSelectIndex(position);
                    fromEditionAdapterClick = true;
                    if (paperLayoutFragment != null) {
                        paperLayoutFragment.setCurrentViewPagerItem(Integer.valueOf(listData.get(position)) - 1, false);
                    }

                    if (materiaEditionlDialog != null && materiaEditionlDialog.isShowing()) {
                        materiaEditionlDialog.dismiss();
                    }

                    if (paperListFragment != null && null != paperLayoutFragment) {
                        paperListFragment.smoothTo(position, true);
                    }
                }
            });

            // Checks the layout or list button again so that the edition button is not left
            // checked, then clears the grid-click flag.
            materiaEditionlDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (paperLayoutFragment != null) {
                        if (viewPagerContent.getCurrentItem() == 0) {
                            banmian_btn.setChecked(true);
                        } else {
                            emun_btn.setChecked(true);
                        }
                        fromEditionAdapterClick = false;
                    }
                }
            });
        }
        // With bottom gravity, y is the distance from the screen bottom. It starts as screen
        // height minus the button's top, minus 46dp on home activities. For example, a 2000px
        // screen with the button at 1700 outside both the home activities and EpapaerActivity
        // gives 300 plus 10dp. Screens of 2030px or more, and EpapaerActivity, use the other
        // offsets below.
        Window dialogWindow = materiaEditionlDialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.AnimTools);
            dialogWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.md_transparent));
            dialogWindow.setLayout((int) (readApp.screenWidth * dialogRatio), WindowManager.LayoutParams.WRAP_CONTENT);
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            int x[] = new int[2];
            banci_btn.getLocationOnScreen(x);
            lp.y = readApp.screenHeight - x[1] - (((getActivity() instanceof HomeActivity) || (getActivity() instanceof HomeActivityNew)) ? DisplayUtil.dip2px(getContext(), 46) : 0);
            if (getActivity() instanceof EpapaerActivity) {
                if (readApp.screenHeight >= 2030) {
                    lp.y = lp.y - readApp.staBarHeight / 2 + DisplayUtil.dip2px(getContext(), 12);
                } else {
                    lp.y = lp.y - readApp.staBarHeight - DisplayUtil.dip2px(getContext(), 10);
                }
            } else {
                if (readApp.screenHeight >= 2030) {
                    lp.y = lp.y + readApp.staBarHeight + DisplayUtil.dip2px(getContext(), 2);
                } else {
                    lp.y = lp.y + DisplayUtil.dip2px(getContext(), 10);
                }
            }
            materiaEditionlDialog.onWindowAttributesChanged(lp);

            // The pointer's left margin is the button's screen x, minus the dialog's left inset,
            // plus half the button width, minus half the pointer width. For example, with a width
            // of 1080 and ratio 0.8 the inset is 108; a button at 400 that is 200 wide with a 40px
            // pointer gives 400 - 108 + 100 - 20 = 372.
            final TriangleView bottom_view = (TriangleView) materiaEditionlDialog.getView().findViewById(R.id.bottom_view);
            if (readApp.isDarkMode) {
                bottom_view.setColor(getResources().getColor(R.color.card_bg_color_dark));
            }
            final LinearLayout.LayoutParams l_lp = (LinearLayout.LayoutParams) bottom_view.getLayoutParams();
            // The first time, the width is read in a runnable posted to the button; the cached
            // half-width is reused afterwards. A measured width of 0 leaves the value at 0, so the
            // next open measures again.
            if (triangleViewMarginLeft == 0) {
                banci_btn.post(new Runnable() {
                    @Override
                    public void run() {
                        triangleViewMarginLeft = banci_btn.getMeasuredWidth();
                        if (triangleViewMarginLeft > 0) {
                            triangleViewMarginLeft = triangleViewMarginLeft / 2;
                        }
                        l_lp.leftMargin = (int) (x[0] - (readApp.screenWidth * (1 - dialogRatio) / 2)) + triangleViewMarginLeft - l_lp.width / 2;
                        bottom_view.setLayoutParams(l_lp);
                        bottom_view.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                l_lp.leftMargin = (int) (x[0] - (readApp.screenWidth * (1 - dialogRatio) / 2)) + triangleViewMarginLeft - l_lp.width / 2;
                bottom_view.setLayoutParams(l_lp);
                bottom_view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Page 0 shows the bottom hint. Page 1 hides it and loads the list for this class's current
     * key.
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private int one = offset * 2 + bmpW;

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        public void onPageScrollStateChanged(int arg0) {
        }

        public void onPageSelected(int arg0) {

            currIndex = arg0;
            if (arg0 == 0) {
                bottom_hint_tv.setVisibility(View.VISIBLE);
            } else {
                bottom_hint_tv.setVisibility(View.GONE);
                if (paperListFragment != null) {
                    paperListFragment.curLayoutIdAndDate = curLayoutIdAndDate;
                    paperListFragment.loadEpaperList(curLayoutIdAndDate);
                }
            }
        }
    }

    /**
     * Holds the list given at the first load; later reassignments of fragmentList leave this
     * adapter's list unchanged.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
            super(fm);
            list = fragmentList;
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

    /**
     * A mutated copy keeps the white filter off the plain drawable. StateListDrawable uses the
     * first matching entry, so the pressed and checked states are listed before their negations.
     * Bounds from the minimum size are needed for setCompoundDrawables, and the icon is drawn
     * above the text.
     */
    private void addSelectorIcon(int unSelectImgId, RadioButton btn) {
        StateListDrawable bg = new StateListDrawable();
        Drawable unSelect = getResources().getDrawable(unSelectImgId);

        Drawable selector = getResources().getDrawable(unSelectImgId).mutate();
        selector.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);

        bg.addState(new int[]{
                android.R.attr.state_pressed
        }, selector);

        bg.addState(new int[]{
                android.R.attr.state_checked
        }, selector);

        bg.addState(new int[]{
                -android.R.attr.state_checked
        }, unSelect);

        bg.addState(new int[]{
                -android.R.attr.state_pressed
        }, unSelect);

        bg.setBounds(0, 0, bg.getMinimumWidth(), bg.getMinimumHeight());

        btn.setCompoundDrawables(null, bg, null, null);
    }

}
