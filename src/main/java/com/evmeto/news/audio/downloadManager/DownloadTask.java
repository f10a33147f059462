/*
 * Runs one item's download on DownloadManager's executor: start() queues it through enqueue, and
 * run() marks it running, streams the response body to disk, and reports progress after every
 * chunk. It ends with FINISHED, or with FAILED unless the item has been deleted. Deleting the item
 * through DownloadManager.delete is the only way to stop it; run() checks
 * DownloadManager.isRemoved before starting and before each write. Each run starts again from byte
 * zero.
 */
package com.evmeto.news.audio.downloadManager;

import com.evmeto.news.core.network.httpclient.OkHttpClientFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one episode with OkHttp into its folder under DownloadManager's: the body goes to
 * name.mp3.tmp, which is renamed to name.mp3 once complete.
 */
public class DownloadTask implements Runnable {
    /**
     * Copied from the item so callers can read it without reaching into DownloadInfo.
     */
    public final long id;
    final DownloadInfo info;
    private final DownloadManager manager;

    DownloadTask(DownloadManager manager, DownloadInfo info) {
        this.manager = manager;
        this.info = info;
        this.id = info.id;
    }

    /**
     * Queues the download unless it is queued, running or done already.
     */
    public void start() {
        int state = info.state;
        // PREPARED, PAUSED, FAILED and unknown states are queued again, and the download restarts
        // from the beginning.
        if (state == DownloadState.STATE_RUNNING || state == DownloadState.STATE_WAITING || state == DownloadState.STATE_FINISHED) {
            return;
        }
        manager.enqueue(this);
    }

    public int getItemState(String key) {
        return manager.getItemState(key);
    }

    @Override
    public void run() {
        // Skips an item deleted while it waited in the queue.
        if (manager.isRemoved(info)) {
            return;
        }
        File target = new File(DownloadManager.fileOf(info));
        File temp = new File(target.getPath() + ".tmp");
        // Creates the item's key folder on first use.
        target.getParentFile().mkdirs();
        manager.setState(info, DownloadState.STATE_RUNNING);
        Request request = new Request.Builder().url(info.url).build();
        try (Response response = OkHttpClientFactory.getClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            // OkHttp reports -1 when the server sends no length, which makes progress show 0
            // percent.
            info.contentLength = body.contentLength();
            info.finishedLength = 0;
            long start = System.currentTimeMillis();
            try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // Checked before each write, so deletion stops the loop within one 8 KB chunk.
                    if (manager.isRemoved(info)) {
                        temp.delete();
                        return;
                    }
                    out.write(buffer, 0, read);
                    info.finishedLength += read;
                    // At least 1 ms avoids division by zero; 81920 bytes after 500 ms gives 163840
                    // bytes per second.
                    long elapsed = Math.max(1, System.currentTimeMillis() - start);
                    manager.progress(info, info.finishedLength * 1000 / elapsed);
                }
            }
            if (info.contentLength <= 0) {
                // An unknown length takes the received size, so the finished item reads as 100
                // percent.
                info.contentLength = info.finishedLength;
            }
            if (target.exists()) {
                // The old file is removed first, since renameTo can fail when the target exists.
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new java.io.IOException("cannot write " + target);
            }
            manager.setState(info, DownloadState.STATE_FINISHED);
        } catch (Exception e) {
            e.printStackTrace();
            temp.delete();
            // A deleted item is not marked failed, so no onCompleted fires for it.
            if (!manager.isRemoved(info)) {
                manager.setState(info, DownloadState.STATE_FAILED);
            }
        }
    }
}
