/*
 * One-method contract, so implementers can be lambdas taking the isShown flag.
 */
package com.evmeto.news.audio.download;

/**
 * 音频下载的dialog显示与隐藏的回调
 *
 */

public interface DownloadDialogCallback {
    void downloadDialogCallback(boolean isShown);
}
