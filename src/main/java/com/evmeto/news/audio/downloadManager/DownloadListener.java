/*
 * Global callbacks keyed by download key, for progress, speed, remaining size and state.
 */
package com.evmeto.news.audio.downloadManager;

public interface DownloadListener {// 全局通知
    void onProgressChanged(String key, int progress, long speed, long remainSize); // 进度变化

    void onStateChanged(String key, int state); // 任务状态变化
}
