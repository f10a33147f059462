/*
 * Shows a special column's articles in an XRecyclerView, either from a list handed to the
 * constructor (style "0", no paging) or page by page from the server through BaseService. Each
 * server page is appended to the one list the adapter reads, and the paging cursors are taken from
 * that response for the next load-more call, while pull-to-refresh resets them. For each page,
 * ordinary articles whose detail is not cached both in mCache and on disk get a
 * NewsListDetailPresenter that loads the detail ahead of time. EventBus events drive scrolling to
 * a position, rebuilding the adapter and stopping inline video, and a turn to landscape moves the
 * list's player into the activity's full-screen view.
 */
package com.evmeto.news.newsdetail.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.ReaderHelper;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.adapter.RvNewsAdapter;
import com.evmeto.news.home.ui.persenter.NewsListDetailPresenter;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.FullScreenDialog;
import com.galvovex.common.util.Loger;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import retrofit2.Call;

public class SpecialColumnFragment extends BaseFragment   {

    LinearLayoutManager linearLayoutManager;
    /**
     * Set only by moveToPosition when the target lies below the visible rows; the scroll listener
     * consumes it once to finish pinning that row to the top.
     */
    boolean isMove = false;//记录目标项是否需要在滚动监听中继续置顶
    /**
     * An adapter position, not a data index; SpecialColumnMessageEvent sets it to the event's
     * number plus 2.
     */
    int moveIndex = 0;//记录目标项位置
    @BindView(R.id.xrv_new)
    XRecyclerView recyclerView;
    RvNewsAdapter rvNewsAdapter;
    /**
     * True only after a pull-to-refresh, so onSuccess clears the list before appending; load-more
     * sets it false so pages accumulate.
     */
    boolean isRefresh = false;
    /**
     * Refreshed from the "recLastID" field of each parsed response, or set to 0 when that field is
     * missing or JSON null, and sent as the first argument of the next load-more request.
     */
    int recLastID = 0;//栏目中最后一篇稿件ID
    /**
     * Holds the calls returned for the latest request; each new request overwrites it.
     */
    private Call[] articlesDyRequest;
    /**
     * Together with theRowNumber, updated only when a page brings at least one item, so an empty
     * page leaves the load-more cursor where it was.
     */
    public int theLastFileID = 0;//当前取得稿件的最后一个ID
    public int theRowNumber = 0;//当前取得稿件的最后一个roownumber
    /**
     * The adapter reads this same instance, so onSuccess changes it in place and then calls
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    ArrayList<HashMap<String, String>> dataHashMap;
    Column parentColumn;
    /**
     * The application context is cast to ThemeData to read the theme settings.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Used as the refresh and load-more progress colour.
     */
    private int dialogColor;
    private int iconColor;
    /**
     * "0" shows the constructor's list without paging; "1" turns off the scroll-position
     * broadcast; any other value loads from the server with the broadcast on.
     */
    String switchStyle;
    String cid;
    int parentColumnID;
    /**
     * Leaves every argument null or 0, so initViewsAndEvents takes the server branch with a null
     * cid.
     */
    public SpecialColumnFragment() {

    }


    /**
     * Only stores the arguments; nothing is built or requested until initViewsAndEvents runs.
     */
    public SpecialColumnFragment(ArrayList<HashMap<String, String>> dataHashMap, Column parentColumn, String switchStyle, String cid, int parentColumnID) {
        this.dataHashMap = dataHashMap;
        this.parentColumn = parentColumn;
        this.switchStyle = switchStyle;
        this.cid = cid;
        this.parentColumnID = parentColumnID;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_special_column;
    }

    @Override
    protected void initViewsAndEvents() {
        //如果事件还没被注册，则要进行注册
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // themeGray 1 uses the grey colour, 0 parses the user theme colour, and any other value
        // falls back to the configured theme colour; Color.parseColor throws on a string it cannot
        // read.
        if (themeData.themeGray == 1) {
            dialogColor=getResources().getColor(R.color.one_key_grey);
        }else if (themeData.themeGray == 0) {
            dialogColor=Color.parseColor(themeData.themeColor);
        }
        else {
            dialogColor=Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);

        }
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The header takes a position ahead of the articles, which is part of why data indexes and
        // adapter positions differ.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.special_column_header_view, null);
        recyclerView.addHeaderView(headerView);
        //设置刷新进度颜色
        recyclerView.setLoadingColor(dialogColor,readApp.isDarkMode);
        // Second step of moveToPosition: after scrollToPosition has brought a far row onto the
        // screen, this scrolls again so the row's top meets the list's top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                             @Override
                                             public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                                 super.onScrolled(recyclerView, dx, dy);
                                                 if (isMove) {
                                                     isMove = false;
                                                     //获取要置顶的项在当前屏幕的位置，moveIndex是记录的要置顶项在RecyclerView中的位置
                                                     int n = moveIndex - linearLayoutManager.findFirstVisibleItemPosition();
                                                     // The target may still be off screen or not yet laid
                                                     // out; the row is then left where it is and the flag
                                                     // is already cleared.
                                                     if (n >= 0 && n < recyclerView.getChildCount()) {
                                                         //获取要置顶的项顶部离RecyclerView顶部的距离
                                                         int top = recyclerView.getChildAt(n).getTop();
                                                         //最后的移动
                                                         recyclerView.scrollBy(0, top);
                                                     }
                                                 }
                                             }
                                         }
        );
        // Style "0" shows the list passed to the constructor with paging and refresh turned off.
        // Any other style, including null, loads pages from the server; the no-argument
        // constructor leaves it null.
        if ("0".equals(switchStyle)) {
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setPullRefreshEnabled(false);
            // The same adapter arguments are used in both branches and in olderVersionSwitch; only
            // the list behind them differs.
            rvNewsAdapter = new RvNewsAdapter(getActivity(), dataHashMap, 0, parentColumn, "", false, recyclerView, null,"专栏");
            recyclerView.setAdapter(rvNewsAdapter);
        } else {
            recyclerView.setLoadingMoreEnabled(true);
            recyclerView.setPullRefreshEnabled(true);
            recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    Loger.e("audio", "audio list onRefresh");
                    isRefresh = true;
                    // Refresh restarts paging from the beginning, so both cursors and the passed
                    // recLastID are 0.
                    theLastFileID = 0;
                    theRowNumber = 0;
                    getSpecialColumnArticles(0, cid, theLastFileID, theRowNumber);
                }

                @Override
                public void onLoadMore() {
                    isRefresh = false;
                    // Load-more continues from the cursors stored by the last page that had items.
                    getSpecialColumnArticles(recLastID, cid, theLastFileID, theRowNumber);
                    Loger.e("audio", "audio list onLoadMore");
                }
            });
            // A fresh, empty list is created before the first request, and the callback later
            // appends to this instance, which the adapter below also holds.
            dataHashMap = new ArrayList<>();
            getSpecialColumnArticles(0, cid, theLastFileID, theRowNumber);
            rvNewsAdapter = new RvNewsAdapter(getActivity(), dataHashMap, 0, parentColumn, "", false, recyclerView, null,"专栏");
            recyclerView.setAdapter(rvNewsAdapter);
        }
        // The adapter receives the parent column ID the fragment was built with.
        rvNewsAdapter.thisParentColumnId =parentColumnID;
        if (!"1".equals(switchStyle)){
            // On each scroll change the first visible position is posted as a sticky event, so a
            // subscriber that registers later still gets the latest position.
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {


                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    EventBus.getDefault().postSticky(new MessageEvent.SpecialScrollMessageEvent(firstVisibleItemPosition));
                }
            });
        }
    }

    /**
     * Sends one page request; on success the response is parsed into item maps, appended, used to
     * update the cursors and to prefetch details, and the list is redrawn; on failure only the
     * loading indicator is stopped.
     */
    private void getSpecialColumnArticles(int _recLastID, String linkIDOneColumn, int lastFileID, int rowNumber){
            // Each request starts with the service's first-load retry counter at 0.
            BaseService.getInstance().firstLoadRetry = 0;
            articlesDyRequest = BaseService.getInstance().getArticlesDyRequest(activity, _recLastID, linkIDOneColumn, lastFileID, rowNumber, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }
                @Override
                public void onSuccess(String result) {
                    try {

                        ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
                        HashMap<String, Object> map = new HashMap<>();
                        // The map handed to ReaderHelper gets "articles" only when the body is not
                        // blank, contains "list" and that list is not blank; a missing "rowNumber"
                        // makes getInt throw, and the outer catch then skips all list and cursor
                        // updates.
                        if (!StringUtils.isBlank(result)) {
                            if (result.contains("list")) {
                                JSONObject jsonObj = new JSONObject(result);
                                String articles = jsonObj.getString("list");
                                Integer rowNumber = jsonObj.getInt("rowNumber");
                                if (!StringUtils.isBlank(articles)) {
                                    // Fixed version and hasMore values are stored with the
                                    // articles string for ReaderHelper's parser.
                                    map.put("version", "0");
                                    map.put("hasMore", true);
                                    map.put("articles", articles);
                                }
                                map.put("rowNumber", rowNumber);
                            }
                        }
                        // Clearing happens before the page is parsed, so a refresh whose response
                        // then fails to parse leaves the list empty.
                        if(isRefresh){
                            dataHashMap.clear();
                        }
                        ArrayList<HashMap<String, String>> dataListsTemp = ReaderHelper.getColumnArticalsList(map, 0);
                        // The body is parsed a second time here; a blank body makes this throw,
                        // and recLastID then keeps its previous value.
                        JSONObject jsonObjAds = new JSONObject(result);
                        if (!jsonObjAds.isNull("recLastID")) {
                            recLastID = jsonObjAds.optInt("recLastID",0);
                        } else {
                            recLastID = 0;
                        }
                        if (null != dataListsTemp && dataListsTemp.size() > 0) {
                            dataHashMap.addAll(dataListsTemp);
                            // Prefetch loop over the new page; only items whose articleType is "0"
                            // are considered.
                            for (int i = 0; i < dataListsTemp.size(); i++) {
                                try {
                                    HashMap<String, String> thisMap = dataListsTemp.get(i);
                                    int newsID = MapUtils.getInteger(thisMap, "fileID");
                                    int columnId = 0;
                                    // Without a parent column the cache key and file path use
                                    // column 0.
                                    if(parentColumn != null)
                                        columnId = parentColumn.columnId;
                                    String articleVersion = MapUtils.getString(thisMap, "version");
                                    String contentUrl = MapUtils.getString(thisMap, "contentUrl");
                                    String headerType = MapUtils.getString(thisMap, "articleType");
                                    // A missing articleType makes this throw, and the break below
                                    // then stops prefetching for the rest of the page, though all
                                    // items were already added.
                                    if (headerType.equalsIgnoreCase("0")) {
                                        int isactive = 0;
                                        String startTime = MapUtils.getString(thisMap, "活动开始时间");
                                        // An item counts as an activity only when this start-time
                                        // field is non-empty and is not the text "null".
                                        if (null != startTime && !"null".equalsIgnoreCase(startTime) && startTime.length() > 0) {
                                            isactive = 1;
                                        }

                                        int articleType = MapUtils.getInteger(thisMap, "articleType");

                                        // For example, column 5, article 100 and version "3" give
                                        // the key "news_detail_5_100_3".
                                        String hasDownThisVersion = mCache.getAsString("news_detail_" + columnId + "_" + newsID + "_" + articleVersion);
                                        Loger.e("=======getNewsJsonFromServer=hasDownThisVersion=", "" + hasDownThisVersion);
                                        String fileDir = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + columnId + "/" + "article_" + newsID + ".js";
                                        Loger.e("=======getNewsJsonFromServer=fileDir=", "" + fileDir);
                                        File fileCache = new File(fileDir);
                                        boolean isLocalCache = false;
                                        if (fileCache.exists()) {
                                            isLocalCache = true;
                                        } else {
                                            isLocalCache = false;
                                        }

                                        // A detail is skipped only when this version is marked
                                        // downloaded and its file also exists; if either is
                                        // missing it is loaded again.
                                        if ("true".equalsIgnoreCase(hasDownThisVersion) && isLocalCache) {
                                            //本地已有稿件，并且版本没有更新，不请求
                                        } else {
                                            //本地无稿件或版本有更新，请求稿件详情
                                            new NewsListDetailPresenter(columnId, newsID, contentUrl, articleVersion, isactive, articleType).loadNewsDetail();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    break;
                                }
                            }

                            // The last item of the page gives theLastFileID, and the response's
                            // rowNumber gives theRowNumber, for the next load-more call.
                            HashMap<String, String> lastItem = dataListsTemp.get(dataListsTemp.size() - 1);
                            if (null != lastItem && lastItem.containsKey("fileID")) {
                                theLastFileID = Integer.parseInt(lastItem.get("fileID"));
                                int tempRowNumber = (int) map.get("rowNumber");
                                theRowNumber = tempRowNumber;
                            }
                            Loger.i(TAG_LOG, TAG_LOG + dataListsTemp.size() + " , theLastFileID:" + theLastFileID + ",theRowNumber:" + theRowNumber);
                        }

                    } catch (Exception e) {
                    }
                    // Runs even after a parse error, so the indicator always stops and the list
                    // shows what it holds.
                    rvNewsAdapter.notifyDataSetChanged();
                    recyclerView.refreshComplete();

                }

                @Override
                public void onFail(String result) {
                    // The cursors are left unchanged, so the next load-more asks for the same page
                    // again.
                    recyclerView.refreshComplete();
                }
            });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(MessageEvent.SwitchOlderVersionMessageEvent event) {
        boolean olderVersion = readApp.olderVersion;
        rvNewsAdapter = new RvNewsAdapter(getActivity(), dataHashMap, 0, parentColumn, "", false, recyclerView, null,"专栏");
        recyclerView.setAdapter(rvNewsAdapter);
        recyclerView.refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpecialColumnMessageEvent(MessageEvent.SpecialColumnMessageEvent event) {
        // For example, an event number of 3 gives adapter position 5, skipping the two rows placed
        // ahead of the data.
        moveIndex = event.switchNum + 2;
        recyclerView.scrollToPosition(moveIndex);
        //再通过LayoutManager来滚动移动到指定位置
        LinearLayoutManager mLayoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        // scrollToPosition alone only makes the row visible; an offset of 0 puts its top at the
        // list's top.
        mLayoutManager.scrollToPositionWithOffset(moveIndex, 0);
    }

    /**
     * Puts row n at the top, then turns on stack-from-end, which makes the manager lay out its
     * rows from the bottom.
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        manager.scrollToPositionWithOffset(n, 0);
        manager.setStackFromEnd(true);
    }

    /**
     * Pins row n to the top in three cases: above the screen it is scrolled to directly; on screen
     * it is scrolled by its top distance, for example n 8 with first visible 5 uses child 3; below
     * the screen it is first brought into view and the scroll listener finishes the move.
     */
    private void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            recyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            recyclerView.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            isMove = true;
        }
    }



    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Smooth scroller whose target row is aligned with the list's start on both axes when it
     * finishes.
     */
    public class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

    }

    /**
     * Unregisters the subscription made in initViewsAndEvents, so events stop reaching this
     * fragment.
     */
    public void onDestroy() {
        super.onDestroy();
        //注销注册事件
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Same three cases as moveToPosition but with no follow-up scroll, so a row below the screen
     * is only brought into view and not pinned to the top.
     */
    public static void MoveToPosition(LinearLayoutManager manager,RecyclerView mRecyclerView, int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        //然后区分情况
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mRecyclerView.scrollToPosition(n);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Video in the list stops when the fragment pauses.
        stopVideoPlay();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoRePlayMessageEvent(MessageEvent.VideoRePlayMessageEvent event) {
        if(event != null && rvNewsAdapter != null){
            // Only events marked successful stop playback.
            if(event.success){
                stopVideoPlay();
            }
        }
    }

    private void stopVideoPlay(){
        if (rvNewsAdapter != null) {
            //列表视频播放的
            if(rvNewsAdapter.isCurVideoPlaying()){
                AliyunScreenMode aliyunScreenMode = rvNewsAdapter.getBraviZo().getmCurrentScreenMode();
                boolean isFullWindow =  aliyunScreenMode == AliyunScreenMode.Full;
                // A full-screen player keeps playing; a small one is stopped.
                if(isFullWindow){
                    //全屏时不停止播放
                }else{
                    //非全屏 停止播放
                    rvNewsAdapter.stopCurVideoView();
                }
            }

            // The small-window player is paused in every case once the adapter exists.
            rvNewsAdapter.BravizoSmallWindowsPause();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {//屏幕旋转时调用此方法
        int newOrientation = newConfig.orientation;//获取屏幕方向
        super.onConfigurationChanged(newConfig);
        //切换视频的全屏显示
        updateConfiguration(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * Does nothing until the adapter has a player; otherwise it moves the player between the list
     * and full screen and updates its mode, controls, back button and gestures.
     */
    private void updateConfiguration(boolean isPortrait) {
        if (rvNewsAdapter == null || rvNewsAdapter.getBraviZo() == null) {
            return;
        }

        if (!isPortrait) {
            AliyunVodPlayerView bravizoFrames = rvNewsAdapter.getBraviZo();
            // A view can have only one parent, so in landscape the player's current container is
            // emptied before the activity adds it to the full-screen view.
            ViewGroup contentView = (ViewGroup) bravizoFrames.getParent();
            contentView.removeAllViews();
        }
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showFullScreenVideo(isPortrait, rvNewsAdapter.getBraviZo(), new FullScreenDialog.toPortaitCallBack() {
                @Override
                public void toPortaitCallBack(AliyunVodPlayerView aliyunVodPlayerView) {
                    if (aliyunVodPlayerView != null) {
                        //非正常横屏切回竖屏
                        rvNewsAdapter.check2PortaitWindow(aliyunVodPlayerView);
                    }
                }
            });

        }
        // The adapter's full-screen flag, the player's mode and its controls are all set from the
        // same orientation so they agree.
        rvNewsAdapter.changeIsFull(!isPortrait);
        rvNewsAdapter.getBraviZo().setScreenMode(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        rvNewsAdapter.getBraviZo().getmControlView().setScreenModeStatus(isPortrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
        rvNewsAdapter.getBraviZo().updateBackBtn();
        // Gestures on the player are turned on only in landscape full screen.
        rvNewsAdapter.getBraviZo().setOpenGesture(!isPortrait);
    }

}
