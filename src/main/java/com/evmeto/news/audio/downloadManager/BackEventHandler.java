/*
 * Callback the activity invokes on a back press, returning a boolean result.
 */
package com.evmeto.news.audio.downloadManager;

public interface BackEventHandler {
    boolean onBackPressed();//activity回调
}
