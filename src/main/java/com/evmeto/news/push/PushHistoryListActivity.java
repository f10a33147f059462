/*
 * Shows a pull-to-refresh, load-more list of past push messages. initView sets up the
 * XRecyclerView, its footer and the loading indicator. initData then creates the adapter over the
 * shared dataList and a presenter that fetches the first page. The presenter answers through
 * getNewData, which replaces the list, or getNextData, which appends to it. Refresh and load-more
 * reach the presenter only when the network is up; otherwise they just stop the spinner. onDestroy
 * detaches the presenter and drops it.
 */
package com.evmeto.news.push;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.activites.adapter.PushHistoryListAdapter;
import com.evmeto.news.activites.view.PushListView;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.systemMsg.presenter.PushListPresenterIml;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.VersionJudgeUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;

public class PushHistoryListActivity extends BaseActivity implements XRecyclerView.LoadingListener, PushListView {

    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.view_error_iv)
    ImageView viewErrorIv;
    @BindView(R.id.view_error_tv)
    TypefaceTextView viewErrorTv;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;

    private Bundle myBundle;

    String uid;

    /**
     * The adapter keeps this same list, so it must be changed in place with clear and addAll,
     * followed by notifyDataSetChanged. Assigning a new list would leave the adapter showing the
     * old one.
     */
    private ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    private PushHistoryListAdapter pushHistoryListAdapter;
    private PushListPresenterIml pushListPresenterIml;
    private int rowNumber = 0;
    private int lastFileID = 0;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "推送";
    }

    @Override
    protected void initView() {
        //使得API版本在5.0以上能够沉浸式状态栏
        if (VersionJudgeUtils.API21()) {
            Window window = this.getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        //设置头部
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(22);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        xRecyclerView.setLayoutManager(layoutManager);
        xRecyclerView.setNestedScrollingEnabled(true);
        // Registers this activity so that a pull down calls onRefresh and scrolling to the end
        // calls onLoadMore.
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setItemViewCacheSize(20);
        xRecyclerView.setDrawingCacheEnabled(true);
        xRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The footer, the loading indicator and the recycler's loading views all take the theme's
        // dialogColor and the app's dark-mode flag, so they match in both themes.
        FooterView footerView = new FooterView(mContext);
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);
        xRecyclerView.setLoadingColor(dialogColor, readApp.isDarkMode);
        xRecyclerView.addLoadingView(footerView);

        //每次都显示
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // uid is filled only when account info exists; otherwise it stays null.
        if (getAccountInfo() != null)
            uid = getAccountInfo().getUid() + "";

        // The adapter must exist before the presenter's first callback, because getNewData calls
        // notifyDataSetChanged on it.
        pushHistoryListAdapter = new PushHistoryListAdapter(dataList, mContext);
        xRecyclerView.setAdapter(pushHistoryListAdapter);

        pushListPresenterIml = new PushListPresenterIml(this);
        pushListPresenterIml.getNetData();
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_push_history_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        myBundle = extras;
    }

    @Override
    public void onRefresh() {
        // With no network, the header animation is ended here so it does not keep spinning with no
        // request behind it.
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            // The presenter is null after onDestroy, so a late refresh gesture does nothing.
            if (pushListPresenterIml != null)
                pushListPresenterIml.getNetData();
        } else {
            xRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onLoadMore() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            if (pushListPresenterIml != null)
                pushListPresenterIml.getNextData();
        } else {
            xRecyclerView.loadMoreComplete();
        }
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

    @Override
    public void getNewData(ArrayList<HashMap<String, String>> getDataList) {
        // A network reply can arrive after the screen is finishing or destroyed; returning early
        // avoids touching views that are being torn down.
        if (isDestroyed() || isFinishing() || mContext == null)
            return;

        if (getDataList != null) {
            if (getDataList.size() > 0) {
                dataList.clear();
                dataList.addAll(getDataList);
                pushHistoryListAdapter.notifyDataSetChanged();

                layoutError.setVisibility(View.GONE);
                xRecyclerView.setVisibility(View.VISIBLE);

            } else {
                layoutError.setVisibility(View.VISIBLE);
                xRecyclerView.setVisibility(View.GONE);
            }
        } else {
            layoutError.setVisibility(View.VISIBLE);
            xRecyclerView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(dataList.size() > 0 ? View.GONE : View.VISIBLE);
        // Both completion calls run because this callback can follow either a refresh or the first
        // load, and each clears only its own animation.
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();

    }

    @Override
    public void getNextData(ArrayList<HashMap<String, String>> getDataList) {
        if (isDestroyed() || isFinishing() || mContext == null)
            return;

        // A null page adds nothing and an empty one adds no rows, but both still stop the spinners
        // so the user can pull again.
        if (getDataList != null) {
            dataList.addAll(getDataList);
            pushHistoryListAdapter.notifyDataSetChanged();
        }
        xRecyclerView.refreshComplete();
        xRecyclerView.loadMoreComplete();
    }

    @Override
    public void showCloseApp() {
        showCloseAppDialog();
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the presenter stops it from calling back into this destroyed view, and nulling
        // it makes onRefresh and onLoadMore skip it.
        if (pushListPresenterIml != null) {
            pushListPresenterIml.detachView();
            pushListPresenterIml = null;
        }
    }

}
