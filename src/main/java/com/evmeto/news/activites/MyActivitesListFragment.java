/*
 * Shows a paged list of activity items in an XRecyclerView. A mode value from the arguments
 * (default 1) is passed to both the adapter and the presenter. getBundleExtras reads the column id
 * and the mode, and initViewsAndEvents sets up the list, creates the presenter and asks for the
 * first page. The presenter answers through getNewData, which replaces the list, or getNextData,
 * which appends to it; both record lastFileID and rowNumber as the cursor for the next page.
 * Pull-to-refresh, a tap on the error layout and a sticky cancel event each reset the presenter's
 * cursor and reload. The fragment registers with EventBus during setup and, in onDestroy,
 * unregisters and detaches the presenter.
 */
package com.evmeto.news.activites;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.activites.adapter.MyActivitesListAdapter;
import com.evmeto.news.activites.bean.ActivitesListBean;
import com.evmeto.news.activites.presenter.MyActivitesListPresenterIml;
import com.evmeto.news.activites.view.ActivitesCollectListView;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.FooterView;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyActivitesListFragment extends BaseFragment implements XRecyclerView.LoadingListener, ActivitesCollectListView {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;
    @BindView(R.id.errorIv)
    ImageView errorIv;
    /**
     * The adapter is given this same list instance, so updates must change it in place and then
     * call notifyDataSetChanged; swapping in a new list would leave the adapter showing stale
     * data.
     */
    private ArrayList<ActivitesListBean> dataList = new ArrayList<>();
    private MyActivitesListAdapter adapter;
    /**
     * File id of the last item received so far; sent to the presenter together with rowNumber to
     * request the next page.
     */
    private int lastFileID;//加载更多标识
    /**
     * Total number of items currently held in dataList.
     */
    private int rowNumber; // 已加载的条数
    /**
     * Stays 0 unless the arguments carry "thisAttID".
     */
    private int parentColumnId = 0;// 当前栏目id
    /**
     * Mode flag given to the adapter and the presenter; 1 when the arguments lack it.
     */
    private int collectListOrMyActivitesList;

    private MyActivitesListPresenterIml presenterIml;
    private boolean isRefresh;// 是否刷新
    private boolean isHashMore = false; // 是否有更多数据了
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;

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
        return R.layout.activites_list_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The guard prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(22);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(true);
        // 设置刷新监听
        recyclerView.setLoadingListener(this);
        // Keeps up to 20 off-screen item views ready for reuse instead of rebinding them.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // 自定义底部加载更多vIew
        FooterView footerView = new FooterView(mContext);
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);

        recyclerView.setLoadingColor(dialogColor, readApp.isDarkMode);
        recyclerView.addLoadingView(footerView);
        // The indicator stays visible until the first getNewData callback hides it.
        loadingView.setVisibility(View.VISIBLE);


        // Built around the shared dataList, so later callbacks only need to mutate that list and
        // notify.
        adapter = new MyActivitesListAdapter(collectListOrMyActivitesList,dataList, dialogColor, mContext);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyActivitesListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position is used directly as an index into dataList; the file id is
                // turned into a string for two of the arguments.
                ActivitesListBean bean = dataList.get(position);
                ActivityUtils.ActivitesDetailsItemClick(mContext,bean.getFileID() + "",bean.getActiveListType(),bean.getFileID() + "","1","我的活动",bean.getSharePic(),null);
            }
        });
        // Uses parentColumnId as set in getBundleExtras, or 0 if it was never set.
        presenterIml = new MyActivitesListPresenterIml(mContext,this, parentColumnId,readApp);
        presenterIml.getActivitesList(collectListOrMyActivitesList);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt returns 0 when the key is absent.
        parentColumnId = extras.getInt("thisAttID");
        collectListOrMyActivitesList = extras.getInt("collectListOrMyActivitesList",1);
    }

    @Override
    public void getNewData(final ArrayList<ActivitesListBean> dataLists) {
        // Callbacks that arrive while the fragment is being removed or is detached are ignored.
        if (dataLists == null || isRemoving() || isDetached()) {
            return;
        }
        // A null loadingView means the views are not bound, so no UI update is tried.
        if (null == loadingView){
            return;
        }
        if (loadingView!=null) loadingView.setVisibility(View.GONE);
        // A non-empty batch replaces the list. For example, 10 items whose last fileID is 345 give
        // lastFileID 345 and rowNumber 10.
        if (dataLists.size() > 0) {
            isRefresh = false;
            dataList.clear();
            dataList.addAll(dataLists);
            lastFileID = dataLists.get(dataLists.size() - 1).getFileID();
            rowNumber = dataList.size();
            if (null != layoutError) layoutError.setVisibility(View.GONE);
            if (recyclerView.getVisibility() != View.VISIBLE)
                recyclerView.setVisibility(View.VISIBLE);
            if (null == adapter) {
                adapter = new MyActivitesListAdapter(collectListOrMyActivitesList,dataList, dialogColor, mContext);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // An empty first page shows the no-data message, hides the list and empties the held
            // data.
            showError(getResources().getString(R.string.activites_no_data));
            if (recyclerView.getVisibility() != View.GONE) recyclerView.setVisibility(View.GONE);
            Loger.d("========", "dataLists的长度：" + dataLists.size());
            dataList.clear();
        }

        // 刷新完成标志
        recyclerView.refreshComplete();
    }

    @Override
    public void getNextData(ArrayList<ActivitesListBean> dataLists) {
        if (dataLists == null || isRemoving() || isDetached()) {
            return;
        }
        if (dataLists.size() > 0) {
            isRefresh = false;
            // Appends the new page. For example, 10 held items plus 5 new ones give rowNumber 15,
            // and lastFileID comes from the last item of the new batch.
            dataList.addAll(dataLists);
            lastFileID = dataLists.get(dataLists.size() - 1).getFileID();
            rowNumber = dataList.size();
            if (null == adapter) {
                adapter = new MyActivitesListAdapter(collectListOrMyActivitesList,dataList, dialogColor, mContext);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        recyclerView.loadMoreComplete();
        // An empty batch marks the end; a non-empty one re-enables load-more after onLoadMore set
        // it to no-more.
        recyclerView.setNoMore(dataLists.size() > 0 ? false : true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showCloseApp() {
        // The close dialog is only shown when the host is a BaseActivity.
        if (activity instanceof BaseActivity){
            ((BaseActivity)activity).showCloseAppDialog();
        }
    }

    @Override
    public void showError(String msg) {
        // Assumes the views are bound; getNewData calls this for an empty first page.
        layoutError.setVisibility(View.VISIBLE);
        view_error_tv.setText(msg);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");
            if (null != presenterIml) {
                // 设置标志位
                presenterIml.lastFileID = 0;
                presenterIml.rowNum = 0;
                presenterIml.getNetData();
            }
        } else {
            // When offline, a toast is shown and the refresh spinner is stopped so it does not
            // hang.
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // The log text says onMyRefresh although this is the load-more path.
            Loger.i(TAG_LOG, TAG_LOG + "-onMyRefresh-");

            if (null != presenterIml) {
                presenterIml.getNextData(lastFileID, rowNumber);
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
            recyclerView.loadMoreComplete();
        }
        // Runs right after the request is made, whatever the network state; getNextData later sets
        // no-more back to false if a non-empty page arrives.
        recyclerView.setNoMore(true);
    }

    @Override
    public void onDestroy() {
        // Detaching the presenter stops its callbacks from reaching the destroyed fragment.
        super.onDestroy();
        if(null != presenterIml) {
            presenterIml.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because the event is sticky, it is delivered even if it was posted before this fragment
     * registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void listenerCancleActiviteRefresh(MessageEvent.ActiviteCancleMessageEvent activiteCancleMessageEvent){
        // The sticky event is removed at once, so it is handled one time and is not handed again
        // to later subscribers.
        EventBus.getDefault().removeStickyEvent(activiteCancleMessageEvent);
        // A reload happens only when the event reports success.
        if (activiteCancleMessageEvent !=null && activiteCancleMessageEvent.success){
            onRefresh();
        }
    }

    @OnClick({R.id.layout_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_error:
                // Hides the error and reloads from the first page as onRefresh does, but without
                // the network check.
                layoutError.setVisibility(View.GONE);
                if (null != presenterIml) {
                    presenterIml.lastFileID = 0;
                    presenterIml.rowNum = 0;
                    presenterIml.getNetData();
                }
                break;
            default:
                break;
        }
    }
}
