/*
 * Builds a checkable list of audio episodes and turns the checked ones into download tasks.
 * initData takes its entries from a cached column list when the bundle flag fromAudioColumnPage is
 * true, and from the audio player's current playlist otherwise. Each entry becomes a
 * MyDownloadBean holding a formatted size, publish time, read count and duration, and the list
 * goes to DownloadQueeListAdapter. The adapter owns selectedList and calls back into
 * setBottomNumberHint, which adds up the selected bytes and keeps the select-all checkbox in step.
 * The download button checks the network and the non-Wi-Fi setting, then addDownloadTask starts
 * one task per checked entry.
 */
package com.evmeto.news.audio.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.audio.downloadManager.DownloadTask;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.CacheUtil;
import com.evmeto.news.core.cache.ACacheAudioDownloadArgs;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.SharedPreferencesUtils;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadQueeActivity extends BaseActivity {
    /**
     * Flipped on every call to showOrHideEpisodesView; true means the episodes dialog is meant to
     * be open.
     */
    public boolean isShowingEpisodesDialog = false;
    /**
     * The full list built by initData. addDownloadTask looks up selected ids in it, and
     * setBottomNumberHint compares the selected count against its size.
     */
    public ArrayList<MyDownloadBean> dataList = new ArrayList();
    /**
     * Looked up by the page position picked in the episodes dialog; the matching list then
     * replaces spliteList in the adapter.
     */
    public HashMap<Integer, List<MyDownloadBean>> dataListMap = new HashMap();
    DownloadQueeListAdapter downloadQueeListAdapter;
    ArrayList<String> episodesList = new ArrayList();
    private boolean fromAudioColumnPage;
    private int lastFileID;
    @BindView(R.id.left_back)
    ImageView left_back;
    List<MyDownloadBean> spliteList = new ArrayList();
    /**
     * Free space on the data partition, formatted once in initView; it reads "0MB" until then and
     * is shown in the selection hint.
     */
    public String totalFormatSize = "0MB";
    /**
     * Sum of audioSizeLong over the selected entries in bytes, rebuilt from zero on each
     * setBottomNumberHint call.
     */
    public float totalSelectSize;
    private int total;
    private int perPageNumber = 50;
    /**
     * Holds only the tasks built by the latest addDownloadTask call, since that method clears it
     * first.
     */
    private List<DownloadTask> tasks = new ArrayList();
    private AlertDialog episodesDialog = null;
    /**
     * Index of the chosen episode page; it is handed to EpisodesListAdapter so the dialog marks
     * the current page.
     */
    public int currentEpisodesPos = 0;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {
    }

    @Override
    public void onNetDisConnect() {
    }

    @BindView(R.id.right_manager)
    TextView right_manager;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.total_episodes)
    TextView total_episodes;
    @BindView(R.id.select_episodes)
    TextView select_episodes;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.bottom_checkbox)
    CheckBox bottom_checkbox;
    @BindView(R.id.select_hint)
    TextView select_hint;
    @BindView(R.id.bottom_download_button)
    TextView bottom_download_button;
    @BindView(R.id.episodes_layout)
    RelativeLayout episodes_layout;
    @BindView(R.id.error_layout)
    RelativeLayout error_layout;

    @Override
    protected void initView() {
        if (readApp.isDarkMode) {
            StatusBarUtil.transparencyBar(this);
        } else {
            StatusBarUtil.StatusBarLightMode(this);
        }
        // Status bar styling is applied first, then the top padding equal to the status bar height
        // keeps the content from being drawn beneath it.
        parent_layout.setPadding(0, readApp.staBarHeight, 0, 0);
        if (readApp.isDarkMode) {
            episodes_layout.setBackgroundColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        // The whole list is shown at once, so pull-to-refresh and load-more are switched off.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        // Free space is block size times available blocks. For example, 4096 bytes × 1,000,000
        // blocks = 4,096,000,000 bytes, which CacheUtil.getFormatSize then turns into display
        // text.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getAvailableBlocksLong();
        totalFormatSize = CacheUtil.getFormatSize(blockSize * totalBlocks);

        bottom_download_button.setBackground(DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 50), dialogColor, true, 0));

        // Both checkbox backgrounds are tinted once and reused by the listener below: the checked
        // one takes dialogColor and the unchecked one takes a grey.
        final Drawable select_icon = mContext.getResources().getDrawable(R.drawable.checkbox_select_icon);
        select_icon.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
        final Drawable normal_icon = mContext.getResources().getDrawable(R.drawable.checkbox_normal_icon);
        normal_icon.setColorFilter(Color.parseColor("#C3C3C3"), PorterDuff.Mode.SRC_IN);

        bottom_checkbox.setBackground(normal_icon);
        // Only swaps the background. It also runs when setChecked is called from code, so
        // setBottomNumberHint and addDownloadTask keep the icon correct.
        bottom_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    bottom_checkbox.setBackground(select_icon);
                } else {
                    bottom_checkbox.setBackground(normal_icon);
                }
            }
        });

        // Select-all is tied to the click rather than to the checked-change event. As a result,
        // the setChecked calls made from code change the icon without checking or clearing the
        // whole list.
        bottom_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isChecked = bottom_checkbox.isChecked();
                if (downloadQueeListAdapter != null) {
                    if (isChecked) {
                        downloadQueeListAdapter.CheckAllState();
                    } else {
                        downloadQueeListAdapter.resetCheckAllState();
                    }
                }
            }
        });

        bottom_download_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, nothing is queued and a toast is shown.
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    ToastUtils.show(getResources().getString(R.string.audio_intro_network_hint));
                    return;
                }
                if (downloadQueeListAdapter != null && downloadQueeListAdapter.selectedList.size() > 0) {
                    // The setting is stored as a string. Boolean.valueOf gives true only for
                    // "true" in any case, so a missing or other value means not allowed. Being on
                    // Wi-Fi overrides the setting.
                    boolean netWorkCanDownload = Boolean.valueOf(SharedPreferencesUtils.getString(mContext, "not_wifi_status_download_cache_"));
                    if (NetworkUtils.isWifi(mContext)) {
                        netWorkCanDownload = true;
                    }
                    if (!netWorkCanDownload) {
                        // On mobile data without the setting, the download manager's dialog
                        // decides, and the tasks are queued only if the callback reports
                        // permission.
                        readApp.downloadManager.showDialog(mContext, "2", new DownloadDialogCallback() {
                            @Override
                            public void downloadDialogCallback(boolean hasPermission) {
                                if (hasPermission) {
                                    addDownloadTask();
                                }
                            }
                        });
                    } else {
                        addDownloadTask();
                    }
                } else {
                    // Shown when no entry is checked.
                    ToastUtils.show("请勾选音频");
                }
            }
        });
    }

    @Override
    protected void initData() {
        List<AudioColumnsBean.ColumnBean.ListBean> columnListBeans = new ArrayList<>();
        if (fromAudioColumnPage) {
            // The cache object is created on first use and kept on the application object.
            if (readApp.mAcacheAudioDownloadArgs == null) {
                readApp.mAcacheAudioDownloadArgs = ACacheAudioDownloadArgs.get(this);
            }
            columnListBeans = readApp.mAcacheAudioDownloadArgs.getAsList("downloadingListCacheKey");
            // After reading, the key is overwritten with an empty list, so a later open that has
            // no new column data finds nothing there.
            ReaderApplication.getInstace().mAcacheAudioDownloadArgs.putList("downloadingListCacheKey", new ArrayList());
        } else {
            columnListBeans = AudioPlayerManager.get().getPlayerListData();
        }
        // A null source list gives total 0 and an empty dataList.
        total = columnListBeans != null ? columnListBeans.size() : 0;
        if (columnListBeans != null) {
            for (int i = 0; i < columnListBeans.size(); i++) {
                AudioColumnsBean.ColumnBean.ListBean intro = columnListBeans.get(i);
                MyDownloadBean bean = new MyDownloadBean();
                // The id is kept as text; addDownloadTask parses it back into the numeric task id.
                bean.id = "" + intro.getFileID();
                String audioSize = intro.getAudioSize();
                // A numeric size such as "5242880" fills both the display text and audioSizeLong.
                // Any other value shows "0MB" and leaves audioSizeLong unset, so it adds nothing
                // to the selected total.
                if (StringUtils.isNumber(audioSize)) {
                    bean.audioSize = CacheUtil.getFormatSize(Long.valueOf(audioSize).longValue());
                    bean.audioSizeLong = Long.valueOf(audioSize);
                } else {
                    bean.audioSize = "0MB";
                }
                bean.pic = intro.getPic1();
                bean.columnID = intro.getColumnID();
                bean.url = intro.getAudioUrl();
                bean.title = intro.getTitle();
                String pub = intro.getPublishTime();
                boolean unifyTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.isUnifyPublishTimeFormat;
                String dateTimeFormat = ReaderApplication.getInstace().configBean.NewsListSetting.unifyPatternFormat;
                // A null or empty time is kept as is. Under the unified setting, a value
                // containing "T" and ending in "Z" goes through getFormatTime and any other value
                // through getFormatTime3, both with the configured pattern; otherwise the time is
                // shown as a relative time.
                if (pub != null && !pub.equals("")) {
                    if (unifyTimeFormat) {
                        if (pub.contains("T") && pub.endsWith("Z")) {
                            pub = DateUtils.getFormatTime(pub, dateTimeFormat);
                        } else {
                            pub = DateUtils.getFormatTime3(pub, dateTimeFormat);
                        }
                    } else {
                        pub = DateUtils.transRelativeTime(pub);
                    }
                }
                bean.publishTime = pub;
                String readCount = StringUtils.getCountRule(intro.getCountClick());
                bean.readCount = readCount;
                String audioTime = intro.getAudioTime();
                // A blank or non-numeric duration is defaulted to "0".
                if (StringUtils.isBlank(audioTime) || !StringUtils.isNumber(audioTime)) {
                    audioTime = "0";
                }
                // The duration is parsed as seconds and turned into display text by secondToTime.
                bean.audioTime = DateUtils.secondToTime(Long.valueOf(audioTime).longValue());
                dataList.add(bean);
            }
        }
        // This must run before the adapter is created, because the adapter is built from
        // spliteList.
        initTopEpisodeData();

        DownloadQueeListAdapter listAdapter = new DownloadQueeListAdapter(spliteList, this.dialogColor, this.mContext, this);
        this.downloadQueeListAdapter = listAdapter;
        this.recyclerView.setAdapter(listAdapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext));
        // An empty list shows the error layout in place of the rows.
        if (dataList.size() == 0) {
            this.error_layout.setVisibility(View.VISIBLE);
        } else {
            this.error_layout.setVisibility(View.GONE);
        }
        // Both labels show the full count of dataList.
        total_episodes.setText("共" + dataList.size() + "集");
        select_episodes.setText("共" + this.dataList.size() + "集");
    }

    /**
     * Makes spliteList refer to the same list object as dataList rather than a copy, so the
     * adapter starts with every entry.
     */
    private void initTopEpisodeData() {
        int pageNumber = this.perPageNumber;
        this.select_episodes.setVisibility(View.VISIBLE);
        this.spliteList = this.dataList;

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
        return R.layout.download_quee_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing flag or null extras leaves fromAudioColumnPage false, so the entries come from
        // the player's playlist.
        if (extras != null) {
            fromAudioColumnPage = extras.getBoolean("fromAudioColumnPage", false);
        }
    }


    @OnClick({R.id.left_back, R.id.right_manager, R.id.select_episodes, R.id.bg_shadow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                return;
            // The checked state is cleared before DownloadActivity opens. Its request code is the
            // one onActivityResult matches.
            case R.id.right_manager:
                if (this.downloadQueeListAdapter != null) {
                    this.downloadQueeListAdapter.resetCheckAllState();
                }
                startActivityForResult(new Intent(this, DownloadActivity.class), 10086);
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws the rows on return from DownloadActivity.
        if (requestCode == 10086 && this.downloadQueeListAdapter != null) {
            this.downloadQueeListAdapter.notifyDataSetChanged();
        }
    }

    private void showOrHideEpisodesView() {
        // Each call clears the old dialog reference, so every opening builds and places a fresh
        // dialog.
        this.episodesDialog = null;
        boolean showDialog = !this.isShowingEpisodesDialog;
        this.isShowingEpisodesDialog = showDialog;
        // mutate() lets setCompoundDrawables tint this arrow without changing the shared drawable
        // from resources.
        setCompoundDrawables(this.select_episodes, getResources().getDrawable(R.drawable.up_gray_icon).mutate());
        if (this.isShowingEpisodesDialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.mContext);
            View view = LayoutInflater.from(this.mContext).inflate(R.layout.episodes_dialog_layout, null);
            RecyclerView recyclerView = view.findViewById(R.id.top_episodes_dialog_list);

            EpisodesListAdapter adapter = new EpisodesListAdapter(this.episodesList, this.dialogColor, this.mContext, this.currentEpisodesPos);
            LinearLayoutManager manager = new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(manager);
            // Picking a page swaps the adapter's rows for that page's list and closes the dialog.
            adapter.setOnItemClickListener(new EpisodesListAdapter.OnRecyclerViewItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    DownloadQueeActivity.this.currentEpisodesPos = position;
                    DownloadQueeActivity.this.spliteList = DownloadQueeActivity.this.dataListMap.get(Integer.valueOf(DownloadQueeActivity.this.currentEpisodesPos));
                    DownloadQueeActivity.this.downloadQueeListAdapter.setDataList(DownloadQueeActivity.this.spliteList);
                    if (DownloadQueeActivity.this.episodesDialog != null) {
                        DownloadQueeActivity.this.episodesDialog.dismiss();
                    }
                }
            });
            builder.setView(view);
            if (this.episodesDialog == null) {
                this.episodesDialog = builder.create();
                int[] location = new int[2];
                // The dialog's top is lined up with the episodes bar on screen. For example, if
                // the bar sits at y = 240 px, wl.y becomes 240 with gravity TOP.
                this.episodes_layout.getLocationOnScreen(location);
                float y = (float) location[1];
                Window window = this.episodesDialog.getWindow();
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams wl = window.getAttributes();
                // The dialog spans the width and wl.y is measured from the top.
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                wl.gravity = Gravity.TOP;
                wl.y = (int) y;
                window.setAttributes(wl);
                window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
                this.episodesDialog.show();
            } else {
                this.episodesDialog.show();
            }
            // When the dialog closes, the arrow on the episodes label is set back to the down
            // icon.
            this.episodesDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    DownloadQueeActivity downloadQueeActivity = DownloadQueeActivity.this;
                    downloadQueeActivity.setCompoundDrawables(downloadQueeActivity.select_episodes, DownloadQueeActivity.this.getResources().getDrawable(R.drawable.down_gray_icon).mutate());
                }
            });
        }
    }

    /**
     * Called by the adapter whenever the selection changes. It rebuilds the byte total from zero,
     * for example 1,048,576 + 2,097,152 = 3,145,728 bytes, formats it, and writes the count, size
     * and free space into the hint.
     */
    public void setBottomNumberHint(boolean isCheckAll) {
        this.totalSelectSize = 0.0f;
        if (this.downloadQueeListAdapter != null && this.downloadQueeListAdapter.selectedList != null) {
            ArrayList<MyDownloadBean> selectedList = this.downloadQueeListAdapter.selectedList;
            for (int i = 0; i < selectedList.size(); i++) {
                this.totalSelectSize += (float) selectedList.get(i).audioSizeLong;
            }
            String formatSelectSize = CacheUtil.getFormatSize(this.totalSelectSize);
            this.select_hint.setText("已选择" + this.downloadQueeListAdapter.selectedList.size() + "条 共" + formatSelectSize + " 可用空间" + this.totalFormatSize);
            // The box is checked when something is selected and either every dataList entry is
            // selected or the caller reports select-all. It is unchecked only when it is currently
            // checked and fewer entries than dataList are selected.
            if (this.downloadQueeListAdapter.selectedList.size() > 0 && (this.downloadQueeListAdapter.selectedList.size() == this.dataList.size() || isCheckAll)) {
                this.bottom_checkbox.setChecked(true);
            } else if (this.bottom_checkbox.isChecked() && this.downloadQueeListAdapter.selectedList.size() < this.dataList.size()) {
                this.bottom_checkbox.setChecked(false);
            }
            // With nothing selected the hint goes INVISIBLE, which keeps its space in the layout.
            // Visibility is set only when it actually changes.
            if (this.downloadQueeListAdapter.selectedList.size() == 0) {
                if (this.select_hint.getVisibility() != View.INVISIBLE) {
                    this.select_hint.setVisibility(View.INVISIBLE);
                }
            } else if (this.select_hint.getVisibility() != View.VISIBLE) {
                this.select_hint.setVisibility(View.VISIBLE);
            }
        }
    }

    private void addDownloadTask() {
        if (this.downloadQueeListAdapter != null) {
            ArrayList<MyDownloadBean> list = this.downloadQueeListAdapter.selectedList;
            // Cleared so that only this round's selection is started below.
            this.tasks.clear();
            // Each selected entry is matched by id against dataList, and every dataList entry with
            // that id yields a task. The task id is the numeric id when the id parses, for example
            // "1234" gives 1234; otherwise it is the dataList index j.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < this.dataList.size(); j++) {
                    if (this.dataList.get(j).id.equals(list.get(i).id)) {
                        MyDownloadBean intro = this.dataList.get(j);
                        this.tasks.add(readApp.downloadManager.newTask(StringUtils.isNumber(intro.id) ? Integer.valueOf(intro.id).intValue() : j, intro.url, intro.title, intro.audioTime, intro.columnID, intro.audioSize).extras(intro.pic).create());
                        this.downloadQueeListAdapter.notifyDataSetChanged();
                    }
                }
            }
            for (DownloadTask task : this.tasks) {
                // state 4: paused by the user, so it is not restarted here
                if (task.getItemState("" + task.id) != 4) {
                    task.start();
                } else {
                    Loger.e(TAG_LOG, "手动暂停的数据，先不下载");
                }
            }
            // The download manager's toast is shown after the tasks are started.
            readApp.downloadManager.showToast(true);
        }
        // Unchecking from code only resets the icon; it does not clear the adapter's selection.
        this.bottom_checkbox.setChecked(false);
    }

    public void setCompoundDrawables(TextView tv, Drawable drawable) {
        drawable.setColorFilter(Color.parseColor("#7E7E7E"), PorterDuff.Mode.SRC_IN);
        // Bounds are set by hand because TextView.setCompoundDrawables uses a drawable's existing
        // bounds as they are. The drawable goes in the right-hand slot and the other slots are
        // cleared.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables((Drawable) null, (Drawable) null, drawable, (Drawable) null);
    }


}
