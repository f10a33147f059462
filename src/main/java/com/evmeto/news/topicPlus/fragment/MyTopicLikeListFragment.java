/*
 * Shows a paged list of the user's topic comments or likes, chosen by page_type from the
 * fragment's arguments. initViewsAndEvents configures the XRecyclerView, builds the adapter over
 * the shared list and asks the presenter for the first page. The presenter answers through
 * getNewData, getNextData or showError, which update the list, the adapter and the loading and
 * error views. Pull-to-refresh asks again for the first page. Load-more sends the last item's ID
 * with a page size of 20, so the list field is state shared between the callbacks and onLoadMore.
 * page_type has to be set before initViewsAndEvents, because the adapter and presenter take its
 * value when they are built.
 */
package com.evmeto.news.topicPlus.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.topicPlus.adapter.MyTopicCommentAndLikeListAdapter;
import com.evmeto.news.topicPlus.bean.MyTopicCommentBean;
import com.evmeto.news.topicPlus.presenter.MyTopicCommentListPresenterIml;
import com.evmeto.news.topicPlus.view.MytopicCommentListView;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.TypefaceTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class MyTopicLikeListFragment extends BaseFragment implements XRecyclerView.LoadingListener, MytopicCommentListView {


    /**
     * Created once in initViewsAndEvents; the data callbacks null-check it in case they arrive
     * before it exists.
     */
    private MyTopicCommentAndLikeListAdapter myTopicCommentAndLikeListAdapter;

    /**
     * getNewData replaces this reference, possibly with null, and getNextData appends to it.
     * onLoadMore reads its last element as the paging cursor.
     */
    private ArrayList<MyTopicCommentBean> list = new ArrayList<>();

    private int page_type;//0评论，1点赞

    /**
     * Built in initViewsAndEvents, so onRefresh and onLoadMore assume setup has already run.
     */
    private MyTopicCommentListPresenterIml myTopicCommentListPresenterIml;


    @BindView(R.id.img_bj)
    ImageView img_bj;

    @BindView(R.id.recyclerview)
    XRecyclerView recyclerview;

    @BindView(R.id.loading_view)
    AVLoadingIndicatorView loadingView;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    /**
     * Hidden or shown by the layout; code only makes it visible for page_type 0.
     */
    @BindView(R.id.top_layout)
    LinearLayout top_layout;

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
        return R.layout.my_topic_like_list_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        recyclerview.setRefreshProgressStyle(22);
        recyclerview.setLoadingMoreProgressStyle(22);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setNestedScrollingEnabled(true);
        recyclerview.setLoadingListener(this);
        recyclerview.setItemViewCacheSize(20);
        recyclerview.setDrawingCacheEnabled(true);
        recyclerview.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        final FooterView footerView = new FooterView(mContext);
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);
        loadingView.setIndicatorColor(dialogColor);
        recyclerview.setLoadingColor(dialogColor, readApp.isDarkMode);
        recyclerview.addLoadingView(footerView);
        // Only the comments page shows and tints the header strip; the likes page keeps the
        // layout's default.
        if (page_type == 0) {
            top_layout.setVisibility(View.VISIBLE);
            img_bj.setBackgroundColor(dialogColor);
        }
        // The adapter receives the same list instance and page_type, so it renders comment or like
        // rows to match the cursor used in onLoadMore.
        myTopicCommentAndLikeListAdapter = new MyTopicCommentAndLikeListAdapter(page_type, list, dialogColor, mContext);
        recyclerview.setAdapter(myTopicCommentAndLikeListAdapter);
        // The indicator is shown before the first request; getNewData or showError later hides it.
        showLoading();
        myTopicCommentListPresenterIml = new MyTopicCommentListPresenterIml(mContext, page_type, this);

        myTopicCommentListPresenterIml.getList();
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // A missing key gives 0 from getInt, and null extras leave the field at 0, so both
            // cases open the comments page.
            page_type = extras.getInt("page_type");
        }
    }


    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        // Presenter replies can arrive after the fragment has left its host; the guard keeps them
        // from touching views then.
        if (!isDetached() && !isRemoving() && isAdded()) {
            // The binding's unbind sets these fields to null, so a reply after unbind returns
            // here.
            if (loadingView == null || layout_error == null || view_error_tv == null) {
                return;
            }
            // Both refresh and load-more indicators are stopped, because either kind of request
            // can end in this state.
            recyclerview.refreshComplete();
            recyclerview.loadMoreComplete();
            loadingView.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            // Every caller gets the same text, including the empty first page coming from
            // getNewData.
            view_error_tv.setText("暂无内容");
        }
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getNewData(ArrayList<MyTopicCommentBean> dataList, String msg) {
        // The list is replaced rather than merged, so after a refresh the next load-more cursor
        // comes from the new first page.
        this.list = dataList;
        loadingView.setVisibility(View.GONE);
        recyclerview.refreshComplete();
        if (dataList != null && dataList.size() > 0) {
            if (myTopicCommentAndLikeListAdapter != null) {
                myTopicCommentAndLikeListAdapter.setDataList(list);
            }
        } else {
            // A null or empty first page is shown as the error or empty state, not as an empty
            // list.
            showError("");
        }
    }

    @Override
    public void getNextData(ArrayList<MyTopicCommentBean> dataList, String msg) {
        // The load-more indicator stops even when the page is empty, so the footer doesn't keep
        // spinning.
        recyclerview.loadMoreComplete();
        if (dataList != null && dataList.size() > 0) {
            // Items are appended to both the field and the adapter so the cursor stays on the last
            // shown item. For example, if the page ends with commentID 57, the next request is
            // getNextData(57, 20).
            list.addAll(dataList);
            if (myTopicCommentAndLikeListAdapter != null) {
                myTopicCommentAndLikeListAdapter.addDataList(dataList);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Fetches the first page again; getNewData then replaces the list and stops the refresh
        // indicator.
        myTopicCommentListPresenterIml.getList();
    }

    @Override
    public void onLoadMore() {
        // 没有数据时无法取最后一条的ID
        if (list == null || list.isEmpty()) {
            recyclerview.loadMoreComplete();
            return;
        }
        // The cursor comes from the last item: commentID by default, praiseID on the likes page.
        // For example, if the last praiseID is 310, the request is getNextData(310, 20).
        int id = list.get(list.size() - 1).commentID;
        if (page_type == 1) {
            id = list.get(list.size() - 1).praiseID;
        }
        myTopicCommentListPresenterIml.getNextData(id, 20);
    }
}
