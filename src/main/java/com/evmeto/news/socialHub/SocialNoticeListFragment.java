/*
 * Shows a paged list of social notices, with a loading spinner first and an error panel when a
 * load fails or comes back empty. initViewsAndEvents builds the presenter and adapter around the
 * shared dataList and starts the first load. Pull-to-refresh asks for the first page again, and
 * load-more asks for the next one. The getNewData and getNextData callbacks then replace or extend
 * dataList and store the paging cursor that the next load-more sends.
 */
package com.evmeto.news.socialHub;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.socialHub.adapter.SocialNoticeListAdapter;
import com.evmeto.news.socialHub.bean.SocialDetailBean;
import com.evmeto.news.socialHub.presenter.SocialNoticeListPresenterIml;
import com.evmeto.news.socialHub.views.SocicalNoticeListView;
import com.evmeto.news.widget.FooterView;
import com.jcodecraeer.xrecyclerview.ProgressStyle;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class SocialNoticeListFragment extends BaseFragment implements SocicalNoticeListView, XRecyclerView.LoadingListener {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.layoutError)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    @BindView(R.id.view_error_tv)
    TextView view_error_tv;

    private boolean isRefresh;
    private boolean isHashMore;
    /**
     * The adapter is given this same list object, so it is only cleared and refilled in place,
     * never reassigned, and notifyDataSetChanged makes the adapter show the new contents.
     */
    private ArrayList<SocialDetailBean.infoBean> dataList = new ArrayList<>();
    private SocialNoticeListAdapter adapter;
    private SocialNoticeListPresenterIml presenterIml;
    /**
     * aid, type and page_type come only from getBundleExtras and stay null if no extras arrived
     * before initViewsAndEvents passes them to the presenter and adapter.
     */
    private String aid;
    private String type;
    /**
     * Paging cursor: the converted noticeID of the last item held, plus the total row count. For
     * example, a first page of 10 items ending with noticeID "57" makes load-more call
     * getNextData(57, 10).
     */
    private int lastFileID;
    private int rowNumber;
    private String originUid;
    private String page_type;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.more_social_list_fragment_layout;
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
    protected void initViewsAndEvents() {
        recyclerView.setRefreshProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setLoadingMoreProgressStyle(ProgressStyle.BallSpinFadeLoader);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setLoadingListener(this);
        // Keeps up to 20 off-screen rows and their drawing caches, so scrolling back does not
        // rebind them.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // The footer and both spinners are tinted with dialogColor and follow the app's dark-mode
        // flag.
        FooterView footerView = new FooterView(mContext);
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);

        loadingView.setIndicatorColor(dialogColor);
        recyclerView.setLoadingColor(dialogColor, readApp.isDarkMode);
        recyclerView.addLoadingView(footerView);
        // The spinner shows until the first page callback hides it.
        loadingView.setVisibility(View.VISIBLE);
        presenterIml = new SocialNoticeListPresenterIml(mContext, aid, type, this);
        adapter = new SocialNoticeListAdapter(this, page_type, aid, type, dataList, dialogColor, mContext, presenterIml);
        recyclerView.setAdapter(adapter);
        // Fetches the first page; the result is expected in getNewData.
        presenterIml.getSocialNoticeList();
    }

    @Override
    public void onRefresh() {
        // A refresh or load-more that fires before initViewsAndEvents has created the presenter is
        // ignored.
        if (presenterIml != null)
            presenterIml.getSocialNoticeList();
    }

    @Override
    public void onLoadMore() {
        if (presenterIml != null)
            presenterIml.getNextData(lastFileID,rowNumber);
    }

    @Override
    public void getNewData(ArrayList<SocialDetailBean.infoBean> dataLists, String msg) {
        // A null list, or a fragment on its way out, ends the refresh, hides the loading view,
        // shows the error text and returns.
        if (dataLists == null || isRemoving() || isDetached()) {
            if (recyclerView != null)
                recyclerView.refreshComplete();
            if (loadingView != null)
                loadingView.setVisibility(View.GONE);
            showError(msg);
            return;
        }
        recyclerView.refreshComplete();
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
        if (dataLists.size() > 0) {
            isRefresh = false;
            // Replacing rather than appending makes a refresh drop every page loaded before it.
            dataList.clear();
            dataList.addAll(dataLists);
            // Integer.valueOf throws NumberFormatException if the last item's noticeID is not a
            // plain integer.
            lastFileID = Integer.valueOf(dataLists.get(dataLists.size()-1).noticeID);
            rowNumber = dataList.size();
            if (layoutError != null) {
                layoutError.setVisibility(View.GONE);
            }
            if (recyclerView.getVisibility() != View.VISIBLE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new SocialNoticeListAdapter(this, page_type, aid, type, dataList, dialogColor, mContext, presenterIml);
            }
        } else {
            // An empty first page shows the error text and hides the list in place of items.
            showError(msg);
            if (recyclerView.getVisibility() != View.GONE) {
                recyclerView.setVisibility(View.GONE);
            }
            dataList.clear();
        }
    }
    @Override
    public void getNextData(ArrayList<SocialDetailBean.infoBean> list, String msg) {
        // A null list ends the load-more state of the footer and returns.
        if (list == null || isRemoving() || isDetached()) {
            if (recyclerView != null)
                recyclerView.loadMoreComplete();
            return;
        }
        recyclerView.loadMoreComplete();
        if (list.size() > 0) {

            isRefresh = false;
            // Next-page items are appended after those already shown, and the cursor then moves to
            // the last of them.
            dataList.addAll(list);
            lastFileID = Integer.valueOf(list.get(list.size()-1).noticeID);
            rowNumber = dataList.size();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                adapter = new SocialNoticeListAdapter(this, page_type, aid, type, dataList, dialogColor, mContext, presenterIml);
                recyclerView.setAdapter(adapter);
            }
        }
        recyclerView.loadMoreComplete();
        // Load-more is switched off only when a next-page result comes back empty.
        recyclerView.setNoMore(list.size() == 0);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            aid = extras.getString("aid");
            type = extras.getString("type");
            originUid = extras.getString("originUid");
            // A missing page_type becomes the empty string, while the other extras stay null.
            page_type = extras.getString("page_type","");
        }
    }

    /**
     * These view callbacks and the ones below, except showError, have empty bodies, so calling
     * them changes nothing on screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // view_error_tv is used without its own null check, because it is bound and cleared
        // together with layoutError.
        if (layoutError != null) {
            layoutError.setVisibility(View.VISIBLE);
            view_error_tv.setText(msg);
        }
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showCloseApp() {

    }
}
