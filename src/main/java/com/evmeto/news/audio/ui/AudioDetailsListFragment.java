/*
 * Lists an audio column's episodes in pages. getBundleExtras reads the column id, count and
 * display options; initViewsAndEvents builds the adapter around the shared list, then the
 * presenter, and starts the first load. The presenter answers through the AudioDetailsListView
 * methods: getNewData replaces the list, getNextData appends a page, and the error methods stop
 * the loading indicators. The isAsc flag is read by every fetch, so toggling it and refetching
 * changes the order. The header button either starts the list at its first item or hands control
 * to AudioPlayerManager.
 */
package com.evmeto.news.audio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evmeto.news.R;
import com.evmeto.news.audio.adapter.AudioDetailsListAdapter;
import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.audio.presenter.AudioDetailsListPresenterIml;
import com.evmeto.news.audio.view.AudioDetailsListView;
import com.evmeto.news.base.BaseFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

/**
 * The "音频" tab of an audio column (AudioContentActivity): the column's episodes, paged, with a
 * header that plays the list from the top or pauses/resumes it and shows the episode count (a tap
 * on it reverses the order).
 */
public class AudioDetailsListFragment extends BaseFragment implements AudioDetailsListView {
    /**
     * Passed to the presenter as the size of each fetched page.
     */
    private static final int PAGE_SIZE = 20;

    XRecyclerView recyclerview;
    TextView play_btn;
    TextView sum_count;
    RelativeLayout top_header_play_layout;
    LinearLayout layout_error;
    ImageView view_error_iv;
    View splite_line;
    TextView view_error_tv;
    AVLoadingIndicatorView loadingView;

    /**
     * The episodes loaded so far; AudioContentActivity hands it to the download picker.
     */
    public ArrayList<AudioColumnsBean.ColumnBean.ListBean> list = new ArrayList<>();
    private AudioDetailsListAdapter adapter;
    private AudioDetailsListPresenterIml presenter;
    private String columnID;
    /**
     * Null until set from the extras or from getColumnsDetailsData; setSumCount falls back to the
     * list size while it is null.
     */
    private String total;
    private int ratio = 1;
    private int showColPubTime;
    private int showColRead;
    /**
     * 1 means 正序 and 0 means 倒序; every fetch passes the current value.
     */
    private int isAsc = 0;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // A missing column id becomes "0".
            columnID = extras.getString("columnID", "0");
            total = extras.getString("total");
            ratio = extras.getInt("ratio", 1);
            showColPubTime = extras.getInt("ShowColPubTime", 0);
            showColRead = extras.getInt("ShowColRead", 0);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.audio_details_list_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        // Pull-to-refresh refetches from the first page, and scrolling to the end fetches the next
        // page, both in the current order.
        recyclerview.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                presenter.getNetData(isAsc);
            }

            @Override
            public void onLoadMore() {
                presenter.getNextData(isAsc);
            }
        });
        // The adapter holds this same list object, so the list must be changed in place, as the
        // callbacks below do, and never reassigned.
        adapter = new AudioDetailsListAdapter(list, mContext, themeData.themeGray == 1, dialogColor, ratio, this, showColPubTime, showColRead);
        recyclerview.setAdapter(adapter);
        play_btn.setTextColor(dialogColor);
        setSumCount();
        // Created after the adapter because its callbacks update the adapter; the loading
        // indicator stays until getNewData or an error callback hides it.
        presenter = new AudioDetailsListPresenterIml(PAGE_SIZE, mContext, this, isAsc, columnID, readApp);
        showLoading();
        presenter.getColumnsList();
    }

    private void setSumCount() {
        // With total "36" and isAsc 0 this shows "共36集 · 倒序".
        String count = total != null ? total : String.valueOf(list.size());
        sum_count.setText("共" + count + "集 · " + (isAsc == 1 ? "正序" : "倒序"));
    }

    /**
     * Shows "暂停" while this list is playing, else "播放全部".
     */
    public void updateHeaderPlayBtn(boolean isPlaying) {
        play_btn.setText(isPlaying ? "暂停" : "播放全部");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.play_btn:
                if (list.isEmpty()) {
                    return;
                }
                // When this list's audio is the current one and a player exists, control goes to
                // AudioPlayerManager.play(false), and the label follows
                // AudioPlayerManager.isPause; otherwise playback starts at the first item.
                if (adapter.currentListIsPlaying && AudioPlayerManager.get().getPlayer() != null) {
                    AudioPlayerManager.get().play(false);
                    updateHeaderPlayBtn(!AudioPlayerManager.isPause);
                } else {
                    adapter.playAudio(0, false);
                    updateHeaderPlayBtn(true);
                }
                break;
            case R.id.sum_count:
                // Flips between 0 and 1, relabels at once and refetches from the first page.
                isAsc = isAsc == 1 ? 0 : 1;
                setSumCount();
                presenter.getNetData(isAsc);
                break;
            default:
                break;
        }
    }

    @Override
    public void getNewData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> beans) {
        hideLoading();
        recyclerview.refreshComplete();
        // The page replaces the list; an empty or null result shows the error layout and hides the
        // play header and its divider.
        list.clear();
        if (beans != null) {
            list.addAll(beans);
        }
        adapter.notifyDataSetChanged();
        layout_error.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        top_header_play_layout.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        splite_line.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        setSumCount();
    }

    @Override
    public void getNextData(ArrayList<AudioColumnsBean.ColumnBean.ListBean> beans) {
        recyclerview.loadMoreComplete();
        // An empty or null page turns off further loading instead of appending.
        if (beans == null || beans.isEmpty()) {
            recyclerview.setNoMore(true);
            return;
        }
        list.addAll(beans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getColumnsDetailsData(AudioColumnsBean.ColumnBean columnBean) {
        if (columnBean != null && columnBean.getTotal() != null) {
            // The column's own total replaces the one from the extras.
            total = columnBean.getTotal();
            setSumCount();
        }
    }

    @Override
    public void showCloseApp() {
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {
        // Only stops the indicators; the entries already shown stay.
        hideLoading();
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
    }

    @Override
    public void showNetError() {
        hideLoading();
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        // Unlike showError, this also sets the network hint text on the error layout.
        view_error_tv.setText(R.string.audio_intro_network_hint);
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String errorMsg) {
        hideLoading();
        recyclerview.refreshComplete();
        recyclerview.loadMoreComplete();
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
        // Redraws every row each time the tab becomes visible again.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void onDestroy() {
        // The presenter is null if the fragment is destroyed before initViewsAndEvents ran.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
