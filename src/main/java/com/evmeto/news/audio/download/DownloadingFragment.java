/*
 * Shows the download manager's unfinished items and keeps them current through a DownloadListener
 * registered in initViewsAndEvents and removed in onDestroy. reload rebuilds the list from
 * getAllInfo, drops finished items, and switches between the list and the empty hint. Progress
 * callbacks store a percent per key and refresh just that row, while a finish triggers a reload so
 * the item leaves the page. Row text comes from the manager's live state plus the stored percent,
 * and taps and the close button act on the manager directly.
 */
package com.evmeto.news.audio.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.audio.downloadManager.DownloadInfo;
import com.evmeto.news.audio.downloadManager.DownloadListener;
import com.evmeto.news.audio.downloadManager.DownloadState;
import com.evmeto.news.base.BaseFragment;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The "下载中" page of DownloadActivity: downloads not yet finished, with their progress. Tapping a
 * failed or paused one starts it again; the close button drops it.
 */
public class DownloadingFragment extends BaseFragment {
    /**
     * Unfinished items in the order getAllInfo returns them. Adapter positions index into this
     * list, so it changes only in reload, just before notifyDataSetChanged.
     */
    private final List<DownloadInfo> downloads = new ArrayList<>();
    /**
     * The last percent for each download key, filled only by progress callbacks. Entries survive
     * reloads, so a row shows its last known percent.
     */
    private final HashMap<String, Integer> progress = new HashMap<>();
    private RecyclerView recyclerView;
    private View nodata_hint;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    private final DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onProgressChanged(String key, int percent, long speed, long remainSize) {
            // The percent is stored before the refresh so stateText reads the new value when the
            // row is rebound.
            progress.put(key, percent);
            notifyItem(key);
        }

        @Override
        public void onStateChanged(String key, int state) {
            if (state == DownloadState.STATE_FINISHED) {
                // A finished item must leave this page, which needs a full reload rather than a
                // single row refresh.
                reload();
            } else {
                notifyItem(key);
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_downloaded;
    }

    @Override
    protected void initViewsAndEvents() {
        View root = getView();
        recyclerView = root.findViewById(R.id.download_recycler_view);
        nodata_hint = root.findViewById(R.id.download_hint);
        // The shared layout has selection and delete controls; this page uses neither, so they are
        // hidden.
        root.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        root.findViewById(R.id.bottom_checkbox).setVisibility(View.GONE);
        root.findViewById(R.id.select_hint).setVisibility(View.GONE);
        root.findViewById(R.id.bottom_delete_button).setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_downloaded_list_item, parent, false);
                v.findViewById(R.id.download_checkbox).setVisibility(View.GONE);
                return new RecyclerView.ViewHolder(v) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                final DownloadInfo info = downloads.get(position);
                View v = holder.itemView;
                ((TextView) v.findViewById(R.id.download_name)).setText(info.name);
                ((TextView) v.findViewById(R.id.download_timestamp)).setText(info.mediaTime);
                ((TextView) v.findViewById(R.id.download_size)).setText(stateText(info));
                // The download's extras string is loaded as the thumbnail; the placeholder shows
                // until it arrives.
                Glide.with(mContext).load(info.extras).placeholder(R.drawable.holder_43).centerCrop()
                        .into((ImageView) v.findViewById(R.id.download_icon));
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the live state rather than the bound text, so a stale row still
                        // acts on the current state. States other than failed or paused ignore the
                        // tap.
                        int state = readApp.downloadManager.getItemState(info.key);
                        if (state == DownloadState.STATE_FAILED || state == DownloadState.STATE_PAUSED) {
                            // A new task is built from the stored fields and extras, so the
                            // restarted download keeps its name, time, column and thumbnail.
                            readApp.downloadManager.newTask(info.id, info.url, info.name, info.mediaTime, info.columnID, info.contentLength2)
                                    .extras(info.extras).create().start();
                        }
                    }
                });
                v.findViewById(R.id.download_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        readApp.downloadManager.delete(info);
                        // Reloading after the delete removes the row and, if it was the last one,
                        // brings up the empty hint.
                        reload();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return downloads.size();
            }
        };
        recyclerView.setAdapter(adapter);
        readApp.downloadManager.addDownloadListener(downloadListener);
        reload();
    }

    private String stateText(DownloadInfo info) {
        switch (readApp.downloadManager.getItemState(info.key)) {
            case DownloadState.STATE_RUNNING:
                Integer percent = progress.get(info.key);
                // A running item with no progress callback yet shows "0%"; one last reported at 45
                // shows "45%".
                return (percent == null ? 0 : percent) + "%";
            case DownloadState.STATE_FAILED:
                return "下载失败，点击重试";
            case DownloadState.STATE_PAUSED:
                return "已暂停，点击继续";
            default:
                return "等待下载";
        }
    }

    private void notifyItem(String key) {
        // Linear scan by key. A key not in the list, such as one already finished or deleted,
        // refreshes nothing.
        for (int i = 0; i < downloads.size(); i++) {
            if (downloads.get(i).key.equals(key)) {
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    private void reload() {
        // Guards calls made before initViewsAndEvents has built the adapter, or after the fragment
        // is detached, when the views cannot be updated.
        if (adapter == null || !isAdded()) {
            return;
        }
        downloads.clear();
        for (DownloadInfo info : readApp.downloadManager.getAllInfo()) {
            if (!info.isFinished()) {
                downloads.add(info);
            }
        }
        adapter.notifyDataSetChanged();
        recyclerView.setVisibility(downloads.isEmpty() ? View.GONE : View.VISIBLE);
        nodata_hint.setVisibility(downloads.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener so the manager stops calling into this fragment once it is
        // destroyed.
        if (readApp.downloadManager != null) {
            readApp.downloadManager.removeDownloadListener(downloadListener);
        }
        super.onDestroy();
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
        // Rebuilds the list each time the page is shown again, picking up items added or finished
        // while it was hidden.
        reload();
    }

    @Override
    protected void onUserInvisible() {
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
}
