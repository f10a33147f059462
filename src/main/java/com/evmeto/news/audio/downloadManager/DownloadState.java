/*
 * Integer codes for a download's lifecycle: unknown, prepared, running, finished, failed, paused
 * and waiting. Unknown is -1 and the rest count up from 0.
 */
package com.evmeto.news.audio.downloadManager;

public class DownloadState {
    /**
     * 未知状态 *
     */
    public static final int STATE_UNKONW = -1;
    /**
     * 准备下载 *
     */
    public static final int STATE_PREPARED = 0;
    /**
     * 下载中 *
     */
    public static final int STATE_RUNNING = 1;
    /**
     * 下载完成 *
     */
    public static final int STATE_FINISHED = 2;
    /**
     * 下载失败 *
     */
    public static final int STATE_FAILED = 3;
    /**
     * 下载暂停 *
     */
    public static final int STATE_PAUSED = 4;

    /**
     * 下载等待中
     */

    public static final int STATE_WAITING = 5;

}
