/*
 * A single shared manager holds every audio download as a DownloadInfo in an in-memory map and
 * rewrites the JSON record whenever an item is registered, deleted or changes state. The flow is
 * newTask(...).create() to register or look up an item, DownloadTask.start() to queue it through
 * enqueue, then setState and progress calls from the worker thread. Listener callbacks for those
 * calls are posted to the main thread. The map, both listener lists and the record file are
 * guarded by the manager's monitor. Call initialize first so saved items are loaded before
 * create() looks them up.
 */
package com.evmeto.news.audio.downloadManager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evmeto.news.R;
import com.evmeto.news.audio.download.DownloadDialogCallback;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.widget.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Audio episode downloads. Each item is kept as a DownloadInfo under its key (the episode's fileID
 * as text); the list is saved as JSON in FileUtils.media_downloads, and each episode is written as
 * name + ".mp3" in a folder of its own there, named by its key, so episodes sharing a title keep
 * their own files. Tasks run on a pool of the size given to initialize.
 */
public class DownloadManager {
    /**
     * Name of the record inside FileUtils.media_downloads; initialize reads this file and save()
     * overwrites it.
     */
    private static final String RECORD_FILE = "downloads.json";
    /**
     * volatile is what makes the double-checked locking in getInstance work, so no thread sees a
     * partly built instance.
     */
    private static volatile DownloadManager instance;

    /**
     * Insertion-ordered and keyed by DownloadInfo.key, so the saved JSON keeps the order in which
     * items were registered; every read and write happens under this object's monitor.
     */
    private final LinkedHashMap<String, DownloadInfo> infos = new LinkedHashMap<>();
    /**
     * Listeners are added and removed under the monitor, while dispatch iterates a copy, so a
     * listener may unregister itself while being notified.
     */
    private final List<DownloadJobListener> jobListeners = new ArrayList<>();
    private final List<DownloadListener> listeners = new ArrayList<>();
    /**
     * Every listener callback runs on the main thread through this handler, whichever thread
     * changed the state.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created once and never replaced, so a later initialize with a different maxRunning keeps the
     * first pool size.
     */
    private ExecutorService executor;
    private Context context;
    /**
     * At most one confirmation dialog is tracked; showDialog dismisses the previous one first.
     */
    private AlertDialog dialog;

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the saved list. Downloads cut off by the end of the last run are marked paused.
     */
    public synchronized void initialize(Context context, int maxRunning) {
        // The application context is kept because this singleton outlives any Activity; the passed
        // context is used only if it has none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (executor == null) {
            // Zero or a negative count still gives one thread; with 3, three downloads run at once
            // and later ones wait in the pool's queue.
            executor = Executors.newFixedThreadPool(Math.max(1, maxRunning));
        }
        // Clearing first makes a repeated call replace the map with the file's contents; those are
        // new objects, so isRemoved then reports older running tasks as removed.
        infos.clear();
        File record = new File(FileUtils.media_downloads, RECORD_FILE);
        if (record.exists()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(record), "UTF-8")) {
                List<DownloadInfo> list = new Gson().fromJson(reader, new TypeToken<List<DownloadInfo>>() {
                }.getType());
                if (list != null) {
                    for (DownloadInfo info : list) {
                        // A fresh process has no running or queued jobs, so these states would be
                        // stuck; PAUSED is not refused by DownloadTask.start, so the user can
                        // restart them.
                        if (info.state == DownloadState.STATE_RUNNING || info.state == DownloadState.STATE_WAITING
                                || info.state == DownloadState.STATE_PREPARED) {
                            info.state = DownloadState.STATE_PAUSED;
                        }
                        // If two saved entries share a key, the later one wins.
                        infos.put(info.key, info);
                    }
                }
            } catch (Exception e) {
                // A read or parse failure is only logged; the map keeps whatever was put before
                // it, possibly nothing, and the next save() writes that back.
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing is registered until create() is called on the returned builder.
     */
    public TaskBuilder newTask(long id, String url, String name, String mediaTime, long columnID, String contentLength2) {
        return new TaskBuilder(id, url, name, mediaTime, columnID, contentLength2);
    }

    /**
     * Collects the item's fields; create() registers the item (or finds it again) and returns its
     * task, which start() runs.
     */
    public class TaskBuilder {
        private final long id;
        private final String url;
        private final String name;
        private final String mediaTime;
        private final long columnID;
        private final String contentLength2;
        /**
         * Optional and null unless extras() is called before create().
         */
        private String extras;

        TaskBuilder(long id, String url, String name, String mediaTime, long columnID, String contentLength2) {
            this.id = id;
            this.url = url;
            this.name = name;
            this.mediaTime = mediaTime;
            this.columnID = columnID;
            this.contentLength2 = contentLength2;
        }

        public TaskBuilder extras(String extras) {
            this.extras = extras;
            return this;
        }

        public DownloadTask create() {
            // The key is the id as decimal text, e.g. id 42 gives "42", which is also the folder
            // name.
            String key = "" + id;
            DownloadInfo info;
            boolean created = false;
            // Lookup and insert share one lock, so two create() calls for the same id end up with
            // one DownloadInfo.
            synchronized (DownloadManager.this) {
                info = infos.get(key);
                // An existing item is returned as is: this builder's url, name and other values
                // are ignored, and a finished item yields a task whose start() does nothing.
                if (info == null) {
                    info = new DownloadInfo(id, key, url, name, FileUtils.media_downloads + File.separator + key, "audio", extras, mediaTime, columnID, contentLength2);
                    info.state = DownloadState.STATE_PREPARED;
                    infos.put(key, info);
                    save();
                    created = true;
                }
            }
            // onCreated fires only for a newly registered item, outside the lock and on the main
            // thread.
            if (created) {
                final DownloadInfo createdInfo = info;
                post(new Runnable() {
                    @Override
                    public void run() {
                        for (DownloadJobListener l : new ArrayList<>(jobListeners)) {
                            l.onCreated(createdInfo);
                        }
                    }
                });
            }
            // Each call returns a new task object around the shared DownloadInfo.
            return new DownloadTask(DownloadManager.this, info);
        }
    }

    void enqueue(final DownloadTask task) {
        if (executor == null) {
            // Fallback when initialize was never called: downloads then run one at a time.
            executor = Executors.newFixedThreadPool(1);
        }
        // Marking WAITING before execute makes a second start() on the same item return early.
        setState(task.info, DownloadState.STATE_WAITING);
        executor.execute(task);
    }

    public synchronized DownloadInfo getInfo(String key) {
        return infos.get(key);
    }

    /**
     * Every item, newest finished first.
     */
    public synchronized List<DownloadInfo> getAllInfo() {
        // A copy, so callers can iterate it without the lock; the sort uses DownloadInfo's own
        // ordering.
        List<DownloadInfo> list = new ArrayList<>(infos.values());
        Collections.sort(list);
        return list;
    }

    /**
     * True when the item is queued, downloading, paused or done.
     */
    public synchronized boolean checkIsExist(String key) {
        return infos.containsKey(key);
    }

    /**
     * The item's DownloadState, or STATE_UNKONW when there is none.
     */
    public synchronized int getItemState(String key) {
        DownloadInfo info = infos.get(key);
        return info == null ? DownloadState.STATE_UNKONW : info.state;
    }

    /**
     * Forgets the item and deletes its file. A running download stops at its next chunk.
     */
    public void delete(DownloadInfo info) {
        if (info == null) {
            return;
        }
        synchronized (this) {
            // Removing the entry is what stops a running task, because isRemoved compares object
            // identity on each chunk.
            infos.remove(info.key);
            save();
        }
        new File(fileOf(info)).delete();
        // The partial file a running task writes before renaming it.
        new File(fileOf(info) + ".tmp").delete();
    }

    public synchronized void addDownloadJobListener(DownloadJobListener listener) {
        // Null and duplicate registrations are ignored.
        if (listener != null && !jobListeners.contains(listener)) {
            jobListeners.add(listener);
        }
    }

    public synchronized void removeDownloadJobListener(DownloadJobListener listener) {
        jobListeners.remove(listener);
    }

    public synchronized void addDownloadListener(DownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeDownloadListener(DownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * true: the items were queued; false: they were queued or downloaded before.
     */
    public void showToast(boolean added) {
        ToastUtils.show(added ? "已加入下载队列" : "该音频已在下载队列或已下载");
    }

    /**
     * Asks whether to download over mobile data (type "2"; "1" just asks whether to download).
     * OK stores the mobile-data permission for type "2" and answers true; cancel answers false.
     */
    public void showDialog(Context context, final String type, final DownloadDialogCallback callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_download_delete_confirm_custom_view, null);
        TextView ok = view.findViewById(R.id.ok);
        TextView cancle = view.findViewById(R.id.cancle);
        TextView content = view.findViewById(R.id.content);
        // Any type other than "1" shows the mobile-data question.
        content.setText("1".equals(type) ? "是否下载？" : "当前设置为关闭非WiFi网络下载，是否开启非WiFi网络下载？");
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(type)) {
                    SharedPreferencesUtils.putString(appContext, "not_wifi_status_download_cache_", "true");
                }
                dismissDialog();
                if (callback != null) {
                    callback.downloadDialogCallback(true);
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                if (callback != null) {
                    callback.downloadDialogCallback(false);
                }
            }
        });
        dismissDialog();
        // Built with the caller's context, not appContext, since a dialog window needs an
        // Activity's window token.
        dialog = new AlertDialog.Builder(context).setView(view).create();
        dialog.show();
        // Attributes are changed after show() so the window exists; a 1080-pixel-wide screen gives
        // an 864-pixel dialog.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        dialog.getWindow().setAttributes(lp);
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    static String fileOf(DownloadInfo info) {
        // For path ".../42" and name "Ep1" this gives ".../42/Ep1.mp3"; the name is used verbatim.
        return info.path + "/" + info.name + ".mp3";
    }

    synchronized boolean isRemoved(DownloadInfo info) {
        // True when the item was deleted or its key now maps to a different object, as after
        // initialize reloads the record.
        return infos.get(info.key) != info;
    }

    /**
     * State is written and saved under the lock; finishTime is stamped only for STATE_FINISHED.
     */
    void setState(final DownloadInfo info, final int state) {
        synchronized (this) {
            info.state = state;
            if (state == DownloadState.STATE_FINISHED) {
                info.finishTime = System.currentTimeMillis();
            }
            save();
        }
        // The posted callback reports the state passed to this call, even if info.state has
        // changed again by the time it runs.
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : new ArrayList<>(listeners)) {
                    l.onStateChanged(info.key, state);
                }
                // RUNNING also fires onStarted; FINISHED and FAILED fire onCompleted with success
                // true only for FINISHED; other states fire only onStateChanged.
                if (state == DownloadState.STATE_RUNNING) {
                    for (DownloadJobListener l : new ArrayList<>(jobListeners)) {
                        l.onStarted(info);
                    }
                } else if (state == DownloadState.STATE_FINISHED || state == DownloadState.STATE_FAILED) {
                    for (DownloadJobListener l : new ArrayList<>(jobListeners)) {
                        l.onCompleted(state == DownloadState.STATE_FINISHED, info);
                    }
                }
            }
        });
    }

    void progress(final DownloadInfo info, final long speed) {
        // Integer percent, e.g. 512000 of 2048000 bytes gives 25; an unknown length (zero or less)
        // gives 0, and remain is clamped so it then reads 0 too.
        final int percent = info.contentLength > 0 ? (int) (info.finishedLength * 100 / info.contentLength) : 0;
        final long remain = Math.max(0, info.contentLength - info.finishedLength);
        post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener l : new ArrayList<>(listeners)) {
                    l.onProgressChanged(info.key, percent, speed, remain);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * Called while callers already hold the monitor, which is reentrant; mkdirs makes the first
     * save create the folder, and a write failure is only logged, leaving the map unchanged.
     */
    private synchronized void save() {
        File dir = new File(FileUtils.media_downloads);
        dir.mkdirs();
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, RECORD_FILE)), "UTF-8")) {
            new Gson().toJson(new ArrayList<>(infos.values()), writer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
