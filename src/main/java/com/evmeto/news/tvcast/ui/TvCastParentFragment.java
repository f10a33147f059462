/*
 * Hosts the TV-cast content of one news column and picks which child fragment shows it. On setup,
 * initViewsAndEvents checks whether the user may open the column, then loadSunIml asks a
 * LocationPresenterImlK for the column's sub-columns. The presenter is given this fragment as its
 * view, and getSunColumnsX parses the reply and drops hidden sub-columns. With no visible
 * sub-columns it shows a live or a recorded-video details fragment; otherwise it shows a list or a
 * grid. Visibility callbacks, onStop and EventBus events then pause, resume or rebuild the two
 * details players, all gated on the shared columnRestrict flag.
 */
package com.evmeto.news.tvcast.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.home.presenter.LocationPresenterImlK;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.home.view.LocationViewK;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.tvcast.presenter.TvcastParentPresenterImpl;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.welcome.beans.ColumnClassifyResponse;
import com.galvovex.common.util.Loger;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TvCastParentFragment extends BaseFragment implements LocationViewK {
    @BindView(R.id.container_child_tvcast_list)
    FrameLayout container_child_tvcast_list;
    @BindView(R.id.container_child_tvcast_details)
    FrameLayout container_child_tvcast_details;
    @BindView(R.id.loading_layout)
    LinearLayout loading_layout;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    /**
     * Created lazily by loadSunIml, and detached and cleared in onDestroy.
     */
    private LocationPresenterImlK locPreImlK;
    private TvcastParentPresenterImpl tvcastParentPresenter;
    /**
     * Child fragment manager, set only in initViewsAndEvents; getSunColumnsX opens transactions on
     * it, so that setup has to run before any sub-column reply arrives.
     */
    private FragmentManager fm;
    /**
     * When true, loadSunIml returns at once and no sub-columns are ever requested.
     */
    private boolean isBannerFragment;
    private int columnId;
    private NewColumn currentColumn;
    private int currentIndex;
    TvCastFragment tvFragment;
    TvCastGonggeFragment tvGonggeFragment;
    TvCastBannerFragment tvCastBannerFragment;
    private boolean isNewsViewPager;
    boolean isLive = true;
    private String theParentColumnName;
    /**
     * Index of the host activity's current tab, read at setup; pausePlayer compares it with the
     * index carried by each play-state event.
     */
    private int currentHomeIndex = -1;
    Toolbar homeToolbar;
    View toolbar_top_v0;
    boolean isHomeScroll = false;
    LinearLayout layout_toolbar_container;
    private int parentID = 0;
    private int childPosition = 0;
    private int currentPostion = 0;
    /**
     * Passed unchanged to whichever details fragment is created.
     */
    private ArrayList<ColumnClassifyResponse.ColumnBean> childList = null;
    LinearLayout logo_search_custom_column_layout;
    View toolbar_top_v1, toolHeaderLine;
    /**
     * Set only by the header-aware constructor. A value of 0 (with the scroll and header settings
     * on) makes children get the host toolbar views; the default -1 never does.
     */
    int currentIndex1 = -1;
    boolean isShowForOneColumn;
    /**
     * One-shot flag: the next details reply re-feeds arguments to an existing live fragment and
     * re-runs its setup, then clears the flag.
     */
    public boolean fromPiP = false;
    /**
     * Set on the first non-empty sub-column reply, and used to avoid loading again for restricted
     * columns.
     */
    private boolean loadedData = false;

    @Override
    public void showLoading() {
        // Shows both the loading container and its spinner; hideLoading hides only the spinner.
        loading_layout.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showException(String errorMsg) {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetError() {
        avloadingprogressbar.setVisibility(View.GONE);
        loading_layout.setVisibility(View.GONE);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
        // Details activities skip the access re-check when the page becomes visible.
        if (!(activity instanceof TvCastDetailsActivity)) {
            setColumnRestrict();
        }
    }

    /**
     * Re-evaluates access each time the page is shown. An accessType of 0 means open: the
     * sub-columns are requested whenever this fragment sits in the current column, even if already
     * loaded. Otherwise access needs both the group check to pass and a login; a restricted column
     * loads only once.
     */
    private void setColumnRestrict() {
        // Pauses playback first when content is already on screen, so the access decision starts
        // from a stopped player.
        if (loadedData)
            onPause();

        if (currentColumn != null && currentColumn.accessType != 0) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType,
                    currentColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                    // For example, a logged-in user with a permitted group, no data yet and this
                    // fragment in the shown column gets the error hidden and the request sent.
                    if (!loadedData && IsLocatedInCurrentColumn_Fragment(getParentFragment()))
                        loadSunIml(columnId);
                } else {
                    // Permitted group but not logged in still shows the restriction layout, whose
                    // click then leads to login.
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        } else {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                loadSunIml(columnId);
            }
        }
    }

    /**
     * Pauses the players when the page leaves view, but only for a permitted column with a live
     * player.
     */
    @Override
    protected void onUserInvisible() {
        if (columnRestrict && tvCastDetailsFragment != null && tvCastDetailsFragment.getAli_player() != null) {
            boolean pip = ((BaseActivity) activity).isPIP();
            // The live player pauses only in a HomeActivityNew host, and the outer test skips it
            // for a details activity in picture-in-picture.
            if (!(activity instanceof TvCastDetailsActivity) || !pip) {
                if (activity instanceof HomeActivityNew) {
                    tvCastDetailsFragment.getAli_player().HideSurfaceViewAndPause();
                }
            }
        }
        if (columnRestrict && tvCastvideoDetailsFragment != null && tvCastvideoDetailsFragment.getAli_player() != null) {
            // The video player keeps running while the application reports picture-in-picture
            // mode.
            if (!readApp.isInPictureInPictureMode) {
                tvCastvideoDetailsFragment.getAli_player().HideSurfaceViewAndPause();
            }
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding always pauses first, whatever the column's access state.
        if (hidden) {
            onPause();
        }
        // A live player that exists is hidden or shown with the fragment. A details fragment
        // without a player is rebuilt through initBravizo(null), but only when becoming visible.
        if (columnRestrict && tvCastDetailsFragment != null && tvCastDetailsFragment.getAli_player() != null) {
            if (hidden) {
                tvCastDetailsFragment.getAli_player().HideSurfaceViewAndPause();
            } else {
                tvCastDetailsFragment.getAli_player().ShowSurfaceViewAndPlay();
            }
        } else {
            if (columnRestrict && tvCastDetailsFragment != null) {
                if (!hidden && tvCastDetailsFragment.getAli_player() == null) {
                    tvCastDetailsFragment.initBravizo(null);
                }
            }
        }
        // Same hide/show or rebuild rule for the recorded-video details fragment, whose
        // initBravizo takes no argument.
        if (columnRestrict && tvCastvideoDetailsFragment != null && tvCastvideoDetailsFragment.getAli_player() != null) {
            if (hidden) {
                tvCastvideoDetailsFragment.getAli_player().HideSurfaceViewAndPause();
            } else {
                tvCastvideoDetailsFragment.getAli_player().ShowSurfaceViewAndPlay();
            }
        } else {
            if (columnRestrict && tvCastvideoDetailsFragment != null) {
                if (!hidden && tvCastvideoDetailsFragment.getAli_player() == null) {
                    tvCastvideoDetailsFragment.initBravizo();
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // readApp is null before the fragment is attached, so the access check is skipped for
        // early calls.
        if (readApp != null) {
            setColumnRestrict();
        }
        if (!isVisibleToUser) {
            onPause();
        }
        if (isVisibleToUser) {
            if (columnRestrict && tvCastDetailsFragment != null && tvCastDetailsFragment.getAli_player() != null) {
                tvCastDetailsFragment.getAli_player().ShowSurfaceViewAndPlay();
            } else {
                if (columnRestrict && tvCastDetailsFragment != null) {
                    tvCastDetailsFragment.initBravizo(null);
                }
            }
            try {
                // When the scroll fence is on, the header is shown and this is tab 0, the live
                // details layout is pushed below the host header. The padding is 46dp zoomed or
                // 88dp otherwise, plus the status bar height; at density 2 with a 50px status bar,
                // the zoomed case gives 92 + 50 = 142px.
                if (isHomeScroll && readApp.configBean.FenceSetting.isScroll && tvCastDetailsFragment != null && homeToolbar != null && currentIndex1 == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                    if (ReaderApplication.getInstace().isZoom)
                        tvCastDetailsFragment.tvcast_parent_layout.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
                    else
                        tvCastDetailsFragment.tvcast_parent_layout.setPadding(0, DisplayUtil.dip2px(mContext, 88) + readApp.staBarHeight, 0, 0);
                    // In zoomed mode a grid still at its top scrolls by 46dp once, and isTop is
                    // cleared so a later visit does not scroll again. This only runs inside the
                    // live-details branch above.
                    if (readApp.configBean.FenceSetting.isScroll && tvGonggeFragment != null && homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && tvGonggeFragment.isTop) {
                        if (ReaderApplication.getInstace().isZoom) {
                            tvGonggeFragment.tvRecyclerView.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                            tvGonggeFragment.isTop = false;
                        }
                    }
                    // Same one-time 46dp offset for the list fragment's ListView.
                    if (readApp.configBean.FenceSetting.isScroll && tvFragment != null && homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1") && tvFragment.isTop) {
                        if (ReaderApplication.getInstace().isZoom) {
                            tvFragment.listView.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                            tvFragment.isTop = false;
                        }
                    }
                }
                // The video player is resumed or rebuilt even when the header branch did not run.
                if (columnRestrict && tvCastvideoDetailsFragment != null && tvCastvideoDetailsFragment.getAli_player() != null) {
                    tvCastvideoDetailsFragment.getAli_player().ShowSurfaceViewAndPlay();
                } else if (columnRestrict && tvCastvideoDetailsFragment != null) {
                    tvCastvideoDetailsFragment.initBravizo();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The live player keeps playing in picture-in-picture; the video player is paused on every
        // stop.
        if (null != tvCastDetailsFragment && !((BaseActivity) activity).isPIP()) {
            tvCastDetailsFragment.pausePlay(true);
        }

        if (null != tvCastvideoDetailsFragment) {
            tvCastvideoDetailsFragment.pausePlay(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(MessageEvent.VideoRePlayMessageEvent event) {
        if (event != null) {
            if (event.success) {
                if (null != tvCastDetailsFragment) {
                    tvCastDetailsFragment.pausePlay(true);
                }

                if (null != tvCastvideoDetailsFragment) {
                    tvCastvideoDetailsFragment.pausePlay(true);
                }
            } else if (null != tvCastDetailsFragment) {
                tvCastDetailsFragment.initBravizo(null);
            }

        }
    }


    public TvCastDetailsFragment tvCastDetailsFragment = null;
    public TvCastVideoDetailsFragment tvCastvideoDetailsFragment = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locPreImlK != null) {
            locPreImlK.detachView();
            locPreImlK = null;
        }
        if (tvCastDetailsFragment != null) {
            tvCastDetailsFragment.onDestroy();
        }
        if (tvCastvideoDetailsFragment != null) {
            tvCastvideoDetailsFragment.onDestroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.tvcast_parent_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The registration guard keeps repeated setup from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getActivity() instanceof HomeActivity) {
            currentHomeIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (getActivity() instanceof HomeActivityNew) {
            currentHomeIndex = ((HomeActivityNew) getActivity()).currentIndex;
        }
        // The flag is true only when the configuration value is exactly "1"; it is passed on to a
        // HomeActivity host.
        isShowForOneColumn = readApp.configBean.TopNewSetting.logo_toolbar_home_news_one_column_ishow.equals("1");
        avloadingprogressbar.setIndicatorColor(dialogColor);
        // The rest of setup runs only while the fragment exists, so fm stays null otherwise.
        if (fragmentIsExist()) {
            if (activity instanceof HomeActivity) {
                ((HomeActivity) activity).setIsShowSubScribe(isNewsViewPager);
                ((HomeActivity) activity).setIsShowNiceTab(isShowForOneColumn, isNewsViewPager, theParentColumnName);
            }
            fm = getChildFragmentManager();
            // Without a column argument, columnRestrict keeps whatever value it already had.
            if (currentColumn != null) {
                columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType,
                        currentColumn.allowUserGroupID);
            }
            // true lets content load when this fragment belongs to the column now shown; false
            // shows the restriction layout instead.
            if (columnRestrict) {
                if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                    loadSunIml(columnId);
                }
            } else {
                showColumnRestrictError(true);
            }
        }
    }

    /**
     * Shows or hides the restriction layout. The text is hint2 for a logged-in user whose group is
     * not permitted, and hint for all other cases.
     */
    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            restrict_error_tv.setText(getResources().getString(
                    (!columnRestrict && readApp.isLogins) ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the layout turns visible, so repeated calls
            // do not stack listeners.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-in user without permission can do nothing here, so the click is
                        // ignored.
                        if (!columnRestrict && readApp.isLogins) {
                            return;
                        }
                        // After a login, an already loaded column only needs the layout hidden; an
                        // unloaded one also sends the request. Without a login or account info,
                        // the one-key login flow opens with isdetail set.
                        if (readApp.isLogins && loadedData) {
                            showColumnRestrictError(false);
                        } else if (readApp.isLogins && getAccountInfo() != null) {
                            showColumnRestrictError(false);
                            loadSunIml(columnId);
                        } else {
                            Bundle bundleLogin = new Bundle();
                            bundleLogin.putBoolean("isdetail", true);
                            new OneKeyLoginCommon(activity, mContext, bundleLogin);
                        }
                    }
                });
            }
            // Showing the restriction always pauses playback.
            onPause();
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE) {
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pausePlayer(MessageEvent.TvcastPlayState playState) {
        if (playState.state_n.equals("广播电视")) {
            if (tvCastDetailsFragment != null && getParentFragment() != null && getParentFragment().getParentFragment() == null) {
                Loger.e("tvcast", "当前页面的parent fragment:" + getParentFragment().toString());
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    // A matching home tab and pager page pass the event's is_hide through; any
                    // other page is paused. With currentHomeIndex 2 and page 3, an event (2, 3)
                    // uses is_hide and an event (2, 1) calls pausePlay(true).
                    if (currentHomeIndex == playState.index && playState.viewpagerfragment_index == inFragmentCurrentIndex) {
                        tvCastDetailsFragment.pausePlay(playState.is_hide);
                    } else {
                        tvCastDetailsFragment.pausePlay(true);
                    }
                }
            }

            if (tvCastvideoDetailsFragment != null && getParentFragment() != null && getParentFragment().getParentFragment() == null) {
                Loger.e("tvcast", "当前页面的parent fragment:" + getParentFragment().toString());
                if (getParentFragment() instanceof NewsViewPagerFragment) {
                    // Same rule for the video details fragment.
                    if (currentHomeIndex == playState.index && playState.viewpagerfragment_index == inFragmentCurrentIndex) {
                        tvCastvideoDetailsFragment.pausePlay(playState.is_hide);
                    } else {
                        tvCastvideoDetailsFragment.pausePlay(true);
                    }
                }
            }
        }
    }

    private void loadSunIml(int columnID) {
        if (isBannerFragment) {
            return;
        }
        if (locPreImlK == null) {
            locPreImlK = new LocationPresenterImlK(this);
        }
        // The id is sent as a string, so 105 becomes "105".
        locPreImlK.getSunColumnsXData("" + columnID);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Each key is optional and a missing one keeps the field's default, for example isLive
        // stays true and columnId stays 0. Any exception, such as null extras or a failed cast, is
        // printed and the fields read so far are kept.
        try {
            if (extras.containsKey("column")) {
                currentColumn = (NewColumn) extras.getSerializable("column");
                if (extras.containsKey("theParentColumnName")) {
                    // The column name is used only when the stored parent name is null, since the
                    // key is already known to exist.
                    theParentColumnName = extras.getString("theParentColumnName", currentColumn.columnName);
                }
            }
            isHomeScroll = extras.getBoolean("isHomeScroll", false);
            if (extras.containsKey("thisAttID")) {
                columnId = extras.getInt("thisAttID", -1);
            }
            if (extras.containsKey("currentIndex")) {
                currentIndex = extras.getInt("currentIndex", -1);
            }
            if (extras.containsKey("currentViewpagerIndex")) {
                inFragmentCurrentIndex = extras.getInt("currentViewpagerIndex", -1);
            }
            if (extras.containsKey("isNewsViewPager")) {
                isNewsViewPager = extras.getBoolean("isNewsViewPager");
            }
            if (extras.containsKey("isLive")) {
                isLive = extras.getBoolean("isLive");
            }
            if (extras.containsKey("childList")) {
                childList = (ArrayList<ColumnClassifyResponse.ColumnBean>) extras.getSerializable("childList");
            }
            if (extras.containsKey("parentID")) {
                parentID = extras.getInt("parentID");
            }
            if (extras.containsKey("childPosition")) {
                childPosition = extras.getInt("childPosition");
            }
            if (extras.containsKey("currentPostion")) {
                currentPostion = extras.getInt("currentPostion");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                break;
        }
    }

    @Override
    public void getSunColumnsX(String data) {
        // A null or empty reply is ignored and nothing is marked as loaded.
        if (null == data || data.equals("")) {
            return;
        }
        // Both loaded flags are set before parsing, so a reply that fails to parse still counts as
        // loaded.
        loadedData = true;
        loadedSuccessData = true;
        final ColumnClassifyResponse columnsResponse = ColumnClassifyResponse.objectFromData(data);
        if (columnsResponse == null) {
            return;
        }
        List<ColumnClassifyResponse.ColumnsBean> list = columnsResponse.getColumns();
        if (list != null && list.size() > 0) {
            // iterate backwards so removing an entry does not skip the next one
            for (int i = list.size() - 1; i >= 0; i--) {
                ColumnClassifyResponse.ColumnsBean records = list.get(i);
                // Any non-zero isHide value removes the sub-column. For example, flags 0, 1, 0
                // leave two entries and lead to the list/grid branch, while all hidden leaves none
                // and leads to a details fragment.
                if (records.getIsHide() != 0) {
                    columnsResponse.getColumns().remove(i);
                }
            }
        }
        // A single transaction serves whichever branch adds a child below.
        FragmentTransaction ft = fm.beginTransaction();
        if (columnsResponse == null || columnsResponse.getColumn() == null
                || columnsResponse.getColumns() == null || columnsResponse.getColumns().size() <= 0) {
            // A details fragment is made only when the column itself is present and its visible
            // sub-column list is empty; a missing column or a missing list adds nothing.
            if (columnsResponse != null && columnsResponse.getColumn() != null
                    && columnsResponse.getColumns() != null && columnsResponse.getColumns().size() <= 0) {
                if (activity instanceof TvCastDetailsActivity) {
                    ((TvCastDetailsActivity) activity).toorbar_back_lay.setVisibility(View.GONE);
                }
                // isLive, from the arguments, chooses the live fragment; otherwise the
                // recorded-video fragment is used.
                if (isLive) {
                    if (tvCastDetailsFragment == null) {
                        // The header-aware constructor is used only with the scroll fence on, tab
                        // index 0 and the header setting "1"; otherwise the plain constructor is
                        // used.
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex1 == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            tvCastDetailsFragment = new TvCastDetailsFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex1, toolbar_top_v0);
                        } else {
                            tvCastDetailsFragment = new TvCastDetailsFragment();
                        }
                        Bundle args = new Bundle();
                        ColumnClassifyResponse.ColumnBean column = columnsResponse.getColumn();
                        args.putSerializable("column", column);
                        args.putBoolean("isHomeScroll", isHomeScroll);
                        args.putInt("currentIndex", currentIndex);
                        args.putInt("currentViewpagerIndex", inFragmentCurrentIndex);
                        args.putSerializable("childList", childList);
                        args.putInt("parentID", parentID);
                        args.putInt("childPosition", childPosition);
                        tvCastDetailsFragment.setArguments(args);
                        // The container takes the column id as its view id, and the same id as a
                        // string tags the child, so commitAllReplace can look the child up by that
                        // tag.
                        container_child_tvcast_details.setId(columnsResponse.getColumn().getColumnID());
                        // A fragment already added is never added twice.
                        if (tvCastDetailsFragment == null || tvCastDetailsFragment.isAdded()) {
                            return;
                        }
                        ft.add(container_child_tvcast_details.getId(), tvCastDetailsFragment,
                                columnsResponse.getColumn().getColumnID() + "");
                        commitAllReplace(ft, columnsResponse);
                    } else {
                        // An existing live fragment is reused. Only after returning from
                        // picture-in-picture is it handed fresh arguments and set up again,
                        // without a new transaction.
                        if (fromPiP) {
                            fromPiP = false;
                            Bundle args = new Bundle();
                            ColumnClassifyResponse.ColumnBean column = columnsResponse.getColumn();
                            args.putSerializable("column", column);
                            args.putBoolean("isHomeScroll", isHomeScroll);
                            args.putInt("currentIndex", currentIndex);
                            args.putInt("currentViewpagerIndex", inFragmentCurrentIndex);
                            args.putSerializable("childList", childList);
                            args.putInt("parentID", parentID);
                            args.putInt("childPosition", childPosition);
                            tvCastDetailsFragment.getBundleExtras(args);
                            tvCastDetailsFragment.initViewsAndEvents();
                        }
                    }
                    // The details container is shown and the list container hidden; the list
                    // branch below does the reverse.
                    container_child_tvcast_list.setVisibility(View.GONE);
                    container_child_tvcast_details.setVisibility(View.VISIBLE);
                } else {
                    if (tvCastvideoDetailsFragment == null) {
                        if (readApp.configBean.FenceSetting.isScroll && currentIndex1 == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                            tvCastvideoDetailsFragment = new TvCastVideoDetailsFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex1, toolbar_top_v0);
                        } else {
                            tvCastvideoDetailsFragment = new TvCastVideoDetailsFragment();
                        }
                        Bundle args = new Bundle();
                        ColumnClassifyResponse.ColumnBean column = columnsResponse.getColumn();
                        args.putSerializable("column", column);
                        args.putBoolean("isHomeScroll", isHomeScroll);
                        args.putInt("currentIndex", currentIndex);
                        args.putInt("currentViewpagerIndex", inFragmentCurrentIndex);
                        // Unlike the live fragment, the video fragment also receives
                        // currentPostion.
                        args.putInt("currentPostion", currentPostion);
                        args.putSerializable("childList", childList);
                        args.putInt("parentID", parentID);
                        args.putInt("childPosition", childPosition);
                        tvCastvideoDetailsFragment.setArguments(args);
                        container_child_tvcast_details.setId(columnsResponse.getColumn().getColumnID());
                        if (tvCastvideoDetailsFragment == null || tvCastvideoDetailsFragment.isAdded()) {
                            return;
                        }
                        ft.add(container_child_tvcast_details.getId(), tvCastvideoDetailsFragment,
                                columnsResponse.getColumn().getColumnID() + "");
                        commitAllReplace(ft, columnsResponse);
                    }
                    container_child_tvcast_list.setVisibility(View.GONE);
                    container_child_tvcast_details.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A columnShowStyle of 1 gives the list fragment; every other value gives the grid.
            // Each is created only once, and later replies only toggle the containers.
            if (columnsResponse.getColumn().columnShowStyle == 1) {
                if (tvFragment == null) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex1 == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        tvFragment = new TvCastFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex1, toolbar_top_v0);
                    } else {
                        tvFragment = new TvCastFragment();
                    }
                    Bundle args = new Bundle();
                    args.putBoolean("isHomeScroll", isHomeScroll);
                    // List children receive the whole parsed response under "column", while
                    // details children receive only the column bean.
                    args.putSerializable("column", columnsResponse);
                    tvFragment.setArguments(args);
                    container_child_tvcast_list.setId(columnsResponse.getColumn().getColumnID());
                    if (tvFragment == null || tvFragment.isAdded()) {
                        return;
                    }
                    // replace is used here, while the details branch uses add, so the list
                    // container holds one child at a time.
                    ft.replace(container_child_tvcast_list.getId(), tvFragment,
                            columnsResponse.getColumn().getColumnID() + "");
                    commitAllReplace(ft, columnsResponse);
                }
            } else {
                if (tvGonggeFragment == null) {
                    if (readApp.configBean.FenceSetting.isScroll && currentIndex1 == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                        tvGonggeFragment = new TvCastGonggeFragment(homeToolbar, layout_toolbar_container, toolbar_top_v1, logo_search_custom_column_layout, toolHeaderLine, currentIndex1, toolbar_top_v0);
                    } else {
                        tvGonggeFragment = new TvCastGonggeFragment();
                    }
                    Bundle args = new Bundle();
                    args.putBoolean("isHomeScroll", isHomeScroll);
                    args.putSerializable("column", columnsResponse);
                    tvGonggeFragment.setArguments(args);
                    container_child_tvcast_list.setId(columnsResponse.getColumn().getColumnID());
                    if (tvGonggeFragment == null || tvGonggeFragment.isAdded()) {
                        return;
                    }
                    ft.replace(container_child_tvcast_list.getId(), tvGonggeFragment,
                            columnsResponse.getColumn().getColumnID() + "");
                    commitAllReplace(ft, columnsResponse);
                }
            }
            // A details activity rebuilds its top bar for list content.
            if (getActivity() instanceof TvCastDetailsActivity) {
                ((TvCastDetailsActivity) getActivity()).initTopView(false);
            }
            container_child_tvcast_list.setVisibility(View.VISIBLE);
            container_child_tvcast_details.setVisibility(View.GONE);
        }
    }

    private void commitAllReplace(FragmentTransaction ft, ColumnClassifyResponse columnsResponse) {
        // State loss is allowed, so a reply that arrives after the state is saved does not throw.
        ft.commitAllowingStateLoss();
        // run the committed transaction right away once the child fragment is registered
        if (fm != null && !isDetached() && fm.findFragmentByTag(columnsResponse.getColumn().getColumnID() + "") != null) {
            fm.executePendingTransactions();
        }
    }

    /**
     * Keeps the host header views for header-aware children, but only when a toolbar is given.
     * With a null toolbar every view stays null and currentIndex1 stays -1, so children always get
     * plain constructors.
     */
    public TvCastParentFragment(Toolbar homeToolbar, LinearLayout home_linearLayout, View toolbar_top,
                                LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if (homeToolbar != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = home_linearLayout;
            this.toolbar_top_v1 = toolbar_top;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex1 = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }

    /**
     * Plain constructor: no host header views, so children never receive header-aware setup.
     */
    public TvCastParentFragment() {
    }

}
