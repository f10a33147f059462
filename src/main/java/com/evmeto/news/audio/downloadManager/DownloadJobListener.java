/*
 * Callbacks for a download job's creation and start, and for its completion, with a cancellation
 * flag.
 */
package com.evmeto.news.audio.downloadManager;

public interface DownloadJobListener {// 下载callback
    void onCreated(DownloadInfo downloadInfo);// task已经创建

    void onStarted(DownloadInfo downloadInfo);// 下载开始

    void onCompleted(boolean canceled, DownloadInfo downloadInfo); // 下载完成
}
