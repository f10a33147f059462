/*
 * Shows the news list for a column opened from the home "service" entry. The column id, name and
 * column object come in through the launch extras. A ServiceNewListPresenterIml resolves the
 * column and then pages its news back through the view callbacks. getServiceColumnsID adopts the
 * resolved column and asks for the first page. getServiceNewListData merges each page into
 * dataLists and builds or refreshes the adapter, and isHashNextPager stores the cursors that
 * onMyGetBootom sends for the next page. Rotation moves the adapter's video player between its
 * list item and video_layout to switch between small and full-screen play.
 */
package com.evmeto.news.home.ui.service;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.NewsListBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ReaderHelper;
import com.evmeto.news.home.presenter.ServiceNewListPresenterIml;
import com.evmeto.news.home.ui.adapter.NewsAdapter;
import com.evmeto.news.home.view.HomeServiceNewListView;
import com.evmeto.news.subscribe.adapter.SubAdapter;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 从首页“服务”栏目进去的列表
 */
public class HomeServiceNewsListActivity extends NewsListBaseActivity implements HomeServiceNewListView, NewsListBaseActivity.ListViewOperationInterface {

  @BindView(R.id.lv_home_service_newlist)
  ListViewOfNews lvHomeServiceNewlist;
  @BindView(R.id.loading_view)
  AVLoadingIndicatorView contentInitProgressbar;
  @BindView(R.id.tv_home_title)
  TextView tvHomeTitle;
  @BindView(R.id.video_layout)
  RelativeLayout video_layout;
  @BindView(R.id.parent_layout)
  LinearLayout parent_layout;
  /**
   * Column being listed; it starts from the "column" extra and is replaced when
   * getServiceColumnsID receives a resolved column.
   */
  private Column column;
  /**
   * Top style handed to SubAdapter; nothing in this class changes it from 1.
   */
  private int topStyle = 1;
  /**
   * Read from the app config in getColumnAdapter: 1 or 2 selects SubAdapter, any other value
   * selects NewsAdapter.
   */
  private int listStyle = 0;
  private NewsAdapter adapter = null;
  private SubAdapter subAdapter;
  /**
   * Column id sent with every page request; it is 0 when the "thisAttID" extra is absent.
   */
  private int theParentColumnId = 0;
  private ServiceNewListPresenterIml serviceNewListPresenterIml;
  /**
   * Every row loaded so far; this list object is handed to the adapter, and its size is sent as
   * the offset for the next page.
   */
  private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
  private int lastFileId = 0;//list中最后一条数据的ID
  /**
   * Second paging cursor reported by isHashNextPager; it is sent with lastFileId on bottom loads
   * and reset to 0 by onMyRefresh.
   */
  int recLastID = 0;
  private String theParentColumnName;
  @BindView(R.id.layout_error)
  LinearLayout layout_error;
  @BindView(R.id.tv_message)
  TextView viewErrorTv;
  /**
   * Orientation last applied by updateConfiguration; it is false until the first configuration
   * change.
   */
  private boolean isPortait = false;
  /**
   * Holds the adapter's player while it sits full-screen in video_layout, so it can be handed back
   * in portrait and destroyed in onDestroy.
   */
  private AliyunVodPlayerView FullScreePlayer;

  @Override
  protected void getBundleExtras(Bundle extras) {
    // thisAttID arrives as a string, so it must hold a decimal integer or Integer.parseInt throws
    // NumberFormatException.
    theParentColumnId = extras.containsKey("thisAttID") ? Integer.parseInt(extras.getString("thisAttID")) : 0;
    theParentColumnName = extras.getString("columnName");
    NewColumn columnBean = (NewColumn) extras.getSerializable("column");
    column = ExchangeColumnBean.exchangeNewColumn(columnBean);
  }

  @Override
  protected int getContentViewLayoutID() {
    return R.layout.home_service_newlist_activity;
  }

  @Override
  protected int getContentViewLayoutOlderVersionID() {
    return 0;
  }

  @Override
  protected void initView() {
    // The system-bar background flag exists only from API 21, so the status bar is styled only on
    // those versions.
    if (VersionJudgeUtils.API21()){
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      setStatusBar();
    }
    lvHomeServiceNewlist.setLoadingColor(dialogColor);
    setListView(lvHomeServiceNewlist, this);
    // The presenter is given the column taken from the extras, so getBundleExtras must have run
    // before this point.
    serviceNewListPresenterIml = new ServiceNewListPresenterIml(this, column);
  }

  @Override
  protected void initData() {
    // Requests the service column for theParentColumnId; getServiceColumnsID is the callback that
    // then starts the news request.
    serviceNewListPresenterIml.getHomeServiceColumnsData(theParentColumnId);
  }

  @Override
  protected int setDarkModeTheme() {
    return R.style.TopicDetailTheme_Dark;
  }

  @Override
  protected int setNormalModeTheme() {
    return R.style.TopicDetailTheme;
  }

  @Override
  protected boolean isHideNavigation() {
    return false;
  }

  @Override
  protected boolean ActivityIsBackUp() {
    return true;
  }

  @Override
  protected String ActivityTitle() {
    return theParentColumnName;
  }

  @Override
  public void leftMoveEvent() {

  }

  @Override
  public void rightMoveEvent() {

  }

  @Override
  public void showLoading() {
    // The spinner is shown only while the base isFirst flag is set. A gray theme uses a fixed
    // grey; otherwise themeColor is parsed, and Color.parseColor throws IllegalArgumentException
    // for an invalid colour string.
    if (isFirst) {
      if (themeData.themeGray == 1) {
        contentInitProgressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
      } else {
        contentInitProgressbar.setIndicatorColor(Color.parseColor(themeData.themeColor));
      }
      contentInitProgressbar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void hideLoading() {
    contentInitProgressbar.setVisibility(View.GONE);
  }

  @Override
  public void showException(String msg) {
    // msg is never shown; every failure callback shows the same retry toast and hides the spinner.
    ToastUtils.show(getString(R.string.base_load_fail_try_again));
    contentInitProgressbar.setVisibility(View.GONE);
  }

  @Override
  public void showNetError() {
    ToastUtils.show(getString(R.string.base_load_fail_try_again));
    contentInitProgressbar.setVisibility(View.GONE);
  }

  @Override
  public void showError(String msg) {
    ToastUtils.show(getString(R.string.base_load_fail_try_again));
    contentInitProgressbar.setVisibility(View.GONE);
  }

  @Override
  public void isHashNextPager(boolean isHashMore, int lastFileId, int recLastID) {
    // Stores the paging state reported with a page: onMyGetBootom checks isHashMore and sends
    // lastFileId and recLastID back to fetch the following page.
    this.isHashMore = isHashMore;
    this.lastFileId = lastFileId;
    this.recLastID = recLastID;
    addFootViewForListView(isHashMore);
  }

  @Override
  public void getServiceColumnsID(NewColumn columnID) {
    // A missing column or a blank name keeps the current id and reloads from the start. Otherwise
    // the resolved column replaces the one from the extras and its name becomes the title.
    if (columnID == null || StringUtils.isBlank(columnID.columnName)) {
      onMyRefresh();
    } else {
      column = ExchangeColumnBean.exchangeNewColumn(columnID);
      if (column != null) {
        theParentColumnId = column.columnId;
        theParentColumnName = column.columnName;
        tvHomeTitle.setText(theParentColumnName);
        // Sends the current cursors and the list size as the offset; all three are 0 before any
        // page has arrived.
        serviceNewListPresenterIml.getHomeServiceColumnData(this, recLastID, theParentColumnId, lastFileId, dataLists.size());
      }
    }
  }

  @Override
  public void getServiceNewListData(ArrayList<HashMap<String, String>> dataLists) {
    // A refresh replaces the rows, while a bottom load appends them. For example, 3 loaded rows
    // plus a page of 10 give 13.
    if (isRefresh) {
      this.dataLists.clear();
    }
    this.dataLists.addAll(dataLists);
    // If the list is still empty after merging, the placeholder is shown; tapping it calls
    // initData to load again.
    if (this.dataLists.size() <= 0) {
      layout_error.setVisibility(View.VISIBLE);
      viewErrorTv.setText("暂时还没有内容");
    } else {
      layout_error.setVisibility(View.GONE);
      updateAdapterView();
    }
    // Ends the pull-refresh state on both branches.
    lvHomeServiceNewlist.onRefreshComplete();
  }

  private void getColumnAdapter() {
    Loger.i(TAG_LOG, TAG_LOG + "-currentColumn-" + theParentColumnId);
    // Uses the column's own top number when it is set, else the global count; a non-zero global
    // count then wins anyway. Column 3 with global 0 gives 3; column 3 with global 2 gives 2.
    int topCount = (column == null || 0 == column.getColumnTopNum()) ? ReaderHelper.topColumnAndAdvCount : column.getColumnTopNum();
    if (0 != ReaderHelper.topColumnAndAdvCount) {
      topCount = ReaderHelper.topColumnAndAdvCount;
    }
    listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;
    if (listStyle == 1 || listStyle == 2) {
      // SubAdapter takes column.topCount directly, not the topCount computed above.
      subAdapter = new SubAdapter(mContext, null, dataLists, column != null ? column.topCount : 0, column, topStyle, listStyle, true);
      subAdapter.thisParentColumnId = theParentColumnId;
    } else {
      adapter = new NewsAdapter(this, dataLists, topCount, column);
      adapter.thisParentColumnId = theParentColumnId;
    }
  }

  /**
   * Builds the adapter that matches listStyle and attaches it; it is called only from
   * updateAdapterView when neither adapter exists yet.
   */
  private void initAdapter() {
    getColumnAdapter();
    if ((listStyle == 1 || listStyle == 2)) {
      if (subAdapter != null) lvHomeServiceNewlist.setAdapter(subAdapter);
    } else {
      if (adapter != null) lvHomeServiceNewlist.setAdapter(adapter);
    }
    lvHomeServiceNewlist.setDateByColumnId(theParentColumnId);
  }

  /**
   * Reuses whichever adapter exists, checking SubAdapter first. An adapter is created only when
   * neither exists, which first happens on a non-empty page.
   */
  private void updateAdapterView() {
    if (subAdapter != null) {
      subAdapter.setNewsDataList(dataLists);
      subAdapter.notifyDataSetChanged();
    } else {
      if (adapter != null) {
        adapter.setNewsDataList(dataLists);
        Loger.e("===", "===" + column.getTopCount());
        adapter.notifyDataSetChanged();
      } else {
        initAdapter();
      }
    }
  }

  @Override
  protected boolean isRefreshData() {
    return true;
  }

  @Override
  protected boolean isGetBootomData() {
    return true;
  }

  @Override
  public void onMyRefresh() {
    // Pull-to-refresh restarts paging by sending 0 for both cursors and for the offset.
    recLastID = 0;
    serviceNewListPresenterIml.getHomeServiceColumnData(this, 0, theParentColumnId, 0, 0);
  }

  @Override
  public void onMyGetBootom() {
    // Bottom loads are skipped once isHashNextPager has reported no more pages.
    if (isHashMore) {
      serviceNewListPresenterIml.getHomeServiceColumnData(this, recLastID, theParentColumnId, lastFileId, dataLists.size());
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    updateConfiguration(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pauses the adapter's video only while it is playing.
    if (adapter != null && adapter.isCurVideoPlaying()) {
      adapter.getBraviZo().pause();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // After a resume in landscape with a full-screen player, the navigation bar is hidden again.
    if (!isPortait && FullScreePlayer != null) {
      VertifyUtils.showOrHideNavigation(this, false);
    }
  }
  /**
   * Switches the NewsAdapter player between small and full-screen mode. In landscape the player
   * moves into video_layout and the list layout is hidden; in portrait it is handed back. Nothing
   * happens without a NewsAdapter that has a player.
   */
  private void updateConfiguration(boolean portait) {
    isPortait = portait;
    if (adapter != null && adapter.getBraviZo() != null) {
      if (portait) {
        VertifyUtils.showOrHideNavigation(this, true);
        // The player is handed back only if video_layout actually holds it, so turning to portrait
        // without a prior full screen leaves the views alone.
        if (video_layout.getChildCount() > 0) {
          video_layout.removeAllViews();
          adapter.check2PortaitWindow(FullScreePlayer);
        }
      } else {
        VertifyUtils.showOrHideNavigation(this, false);
        AliyunVodPlayerView player = adapter.getBraviZo();
        // A view can have only one parent, so the player's current container is emptied first;
        // otherwise addView would throw IllegalStateException.
        ViewGroup parent = (ViewGroup) player.getParent();
        parent.removeAllViews();
        FullScreePlayer = player;
        video_layout.removeAllViews();
        video_layout.addView(player);
      }
      // Portrait shows the list and hides video_layout, landscape does the reverse, and gestures
      // are enabled only in full screen.
      parent_layout.setVisibility(portait ? View.VISIBLE : View.GONE);
      video_layout.setVisibility(portait ? View.GONE : View.VISIBLE);
      adapter.getBraviZo().setScreenMode(portait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
      adapter.getBraviZo().getmControlView().setScreenModeStatus(portait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
      adapter.getBraviZo().updateBackBtn();
      adapter.getBraviZo().setOpenGesture(!portait);
    }

    if (adapter != null && adapter.getBraviZo() != null) {
      if (portait) {
        if (video_layout.getChildCount() > 0) {
          video_layout.removeAllViews();
          adapter.check2PortaitWindow(FullScreePlayer);
        }
      } else {
        AliyunVodPlayerView player = adapter.getBraviZo();
        ViewGroup parent = (ViewGroup) player.getParent();
        parent.removeAllViews();
        FullScreePlayer = player;
        video_layout.removeAllViews();
        video_layout.addView(player);
      }
      parent_layout.setVisibility(portait ? View.VISIBLE : View.GONE);
      video_layout.setVisibility(portait ? View.GONE : View.VISIBLE);
      adapter.getBraviZo().setScreenMode(portait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
      adapter.getBraviZo().getmControlView().setScreenModeStatus(portait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
      adapter.getBraviZo().updateBackBtn();
      adapter.getBraviZo().setOpenGesture(!portait);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // In landscape, Back only requests portrait and consumes the key. The first press leaves
      // full screen and a later press closes the screen.
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return true;
      }
      onBackPressed();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onNetDisConnect() {

  }

  @Override
  public void onNetConnected(NetworkUtils.NetType type) {

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    serviceNewListPresenterIml.detachView();
    // Stops the list's current player, then releases the full-screen one and clears its reference.
    if (adapter != null) adapter.stopLastPlayer();
    if (FullScreePlayer != null) {
      FullScreePlayer.onDestroy();
      FullScreePlayer = null;
    }
  }

  @OnClick({R.id.layout_error})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Tapping the empty or error layout reruns initData, starting again from the column request.
      case R.id.layout_error:
        initData();
        break;
    }
  }
}
