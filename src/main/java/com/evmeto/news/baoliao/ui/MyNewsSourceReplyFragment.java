/*
 * Shows one list of the user's tips, fetched through a presenter and shown in a list with
 * pull-to-refresh and load-more. The first load starts when the views are set up. A pull-down or a
 * tap on the error layout reloads from the start, and reaching the bottom asks for the page after
 * the last shown item. getMySourceReplyList decides from two flags whether a response replaces the
 * list, shows the empty state or appends. The flags are firstLoadData and isRefresh.
 */
package com.evmeto.news.baoliao.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.baoliao.adapter.MyNewsSourceReplyListAdatper;
import com.evmeto.news.baoliao.bean.MySourceReplyListResponse;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.home.presenter.MySourceReplyPresenterIml;
import com.evmeto.news.home.view.MySourceReplyView;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * One tab of "my tips" (MySourceReplyListActivity): the user's tips of one replyType (1 awaiting
 * reply, 2 replied, 3 not approved), paged by the last tip's id.
 */
public class MyNewsSourceReplyFragment extends NewsListBaseFragment implements NewsListBaseFragment.ListViewOperationInterface, MySourceReplyView, View.OnClickListener {
    @BindView(R.id.lv_my_tipoffs)
    ListViewOfNews lvMyTipoffs;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.layout_error)
    LinearLayout layout_error;
    @BindView(R.id.view_error_tv)
    TypefaceTextView view_error_tv;

    /**
     * Handed to the adapter at construction; later data reaches the adapter through setNewData and
     * setNextData.
     */
    private ArrayList<MySourceReplyListResponse> mySourceReplyList = new ArrayList<>();
    private MyNewsSourceReplyListAdatper myNewsSourceReplyListAdatper;
    private MySourceReplyPresenterIml mySourceReplyPresenterIml;
    /**
     * The application context is cast to ThemeData to read the theme gray flag and color.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private String uid;
    private int replyType;
    /**
     * Set by a refresh or an error-layout retry and cleared by a bottom load; while true, each
     * response replaces the list.
     */
    private boolean isRefresh = false;
    /**
     * True until the first response arrives, so that response replaces the list even when no
     * refresh was asked for.
     */
    private boolean firstLoadData = true;

    @Override
    public void showLoading() {
        avloadingprogressbar.setVisibility(View.VISIBLE);
        layout_error.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        avloadingprogressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String showMsg) {
        // The response can arrive after the fragment has left its activity; nothing is touched
        // then.
        if (isDetached() || isRemoving() || !isAdded()) {
            return;
        }
        // The views may already be unbound, and in that case the call does nothing.
        if (avloadingprogressbar != null && layout_error != null && view_error_tv != null) {
            avloadingprogressbar.setVisibility(View.GONE);
            layout_error.setVisibility(View.VISIBLE);
            // The fixed empty-list text is shown whatever showMsg holds, so both failures and
            // empty results look the same.
            view_error_tv.setText("暂无报料内容");
        }
    }

    @Override
    public void showException(String showMsg) {

    }

    @Override
    public void showNetError() {

    }

    /**
     * Example: on the first load an empty or null list shows the error layout and hides the list.
     * Twenty items replace the adapter's data. After that, with isRefresh false, ten more items
     * are appended, and an empty page adds the footer instead.
     */
    @Override
    public void getMySourceReplyList(ArrayList<MySourceReplyListResponse> list) {
        if (isRefresh || firstLoadData) {
            if (list == null || list.size() <= 0) {
                showError("");
                lvMyTipoffs.setVisibility(View.GONE);
            } else {
                myNewsSourceReplyListAdatper.setNewData(list);
                lvMyTipoffs.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
            }
            // Cleared only here, so later responses replace the list only while isRefresh is still
            // set.
            firstLoadData = false;
        } else if (list != null && list.size() > 0) {
            myNewsSourceReplyListAdatper.setNextData(list);
        } else {
            addFootViewForListView(false);
        }
    }

    @Override
    public void onMyRefresh() {
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            isRefresh = true;
            // Resetting firstLoadRetry restarts the presenter's retry count for this new request.
            mySourceReplyPresenterIml.firstLoadRetry = 0;
            // Offset id 0 and count 0 ask for the list from its start.
            mySourceReplyPresenterIml.getMySourceReplyListData(uid, 0, 0);
        } else {
            ToastUtils.show(getResources().getString(R.string.network_error));
        }
        // The refresh indicator is stopped at once, whether or not a request went out.
        lvMyTipoffs.onRefreshComplete();
    }

    @Override
    public void onMyGetBootom() {
        // With nothing shown there is no last id to page from, so an empty adapter goes to the
        // footer branch, as does having no network.
        if (NetworkUtils.isNetworkAvailable(mContext) && myNewsSourceReplyListAdatper.getCount() > 0) {
            isRefresh = false;
            mySourceReplyPresenterIml.firstLoadRetry = 0;
            ArrayList<MySourceReplyListResponse> shown = myNewsSourceReplyListAdatper.getListEntityList();
            // Example: with 20 items shown and the last id 512, this requests (uid, 512, 20), the
            // page after that item.
            mySourceReplyPresenterIml.getMySourceReplyListData(uid, shown.get(shown.size() - 1).getId(), shown.size());
        } else {
            addFootViewForListView(false);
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

    /**
     * Loading does not depend on visibility: the first request is made in initViewsAndEvents.
     */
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
        return R.layout.fragment_my_tipoffs_list;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // getInt yields 0 when replyType is absent, and that 0 goes to the presenter.
        replyType = extras.getInt("replyType");
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        setListView(lvMyTipoffs, this);
        // themeGray 1 picks the gray color; otherwise themeColor must parse as a color string, or
        // Color.parseColor throws.
        int color = themeData.themeGray == 1 ? getResources().getColor(R.color.one_key_grey) : Color.parseColor(themeData.themeColor);
        lvMyTipoffs.setLoadingColor(color);
        avloadingprogressbar.setIndicatorColor(color);
        // With no account the uid is "-1", and the requests are still sent with it.
        uid = getAccountInfo() != null ? "" + getAccountInfo().getUid() : "-1";
        // The adapter must exist before the first request, because its response goes straight into
        // it.
        myNewsSourceReplyListAdatper = new MyNewsSourceReplyListAdatper(activity, mContext, mySourceReplyList);
        lvMyTipoffs.setAdapter(myNewsSourceReplyListAdatper);
        mySourceReplyPresenterIml = new MySourceReplyPresenterIml(mContext, replyType, this);
        mySourceReplyPresenterIml.getMySourceReplyListData(uid, 0, 0);
        // Tapping the error layout retries; see onClick.
        layout_error.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mySourceReplyPresenterIml != null) {
            // Detaching stops a response that lands after destruction from reaching this fragment.
            mySourceReplyPresenterIml.detachView();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_error && mySourceReplyPresenterIml != null) {
            // A retry behaves like a pull-down refresh: the retry count is reset and the list
            // reloads from the start.
            isRefresh = true;
            mySourceReplyPresenterIml.firstLoadRetry = 0;
            mySourceReplyPresenterIml.getMySourceReplyListData(uid, 0, 0);
        }
    }
}
