/*
 * Receives a list of DownloadInfo entries in a single notify call.
 */
package com.evmeto.news.audio.downloadManager;

import java.util.List;

public interface DownloadNotifier {
    void notify(List<DownloadInfo> downloadInfos);
}
