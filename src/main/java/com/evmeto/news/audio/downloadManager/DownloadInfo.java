/*
 * Holds one download's metadata and progress. Both constructors stamp createTime with the current
 * time, and a state of 2 marks completion. Ordering uses finishTime, newest first, so sorting a
 * list puts the most recently finished download at the front.
 */
package com.evmeto.news.audio.downloadManager;

public class DownloadInfo implements Comparable<DownloadInfo> {

    public long id;
    public String key;
    public String url;// 下载地址
    public String path;// 本地保存地址
    public String name;// 名称
    public String source;// 内容的来源
    public String extras;
    public long contentLength;// 总大小
    /**
     * Package-private, like state, so only code in this package updates progress.
     */
    long finishedLength;// 已完成大小
    public long createTime;// 创建时间
    public long finishTime;// 完成下载时间
    int state;// 下载状态
    public long columnID;
    public String mediaTime;
    public String contentLength2;

    DownloadInfo(long id, String key, String url, String name, String path, String source, String extras, String mediaTime,
                 long columnID, String contentLength2) {
        this.id = id;
        this.key = key;
        this.url = url;
        this.name = name;
        this.path = path;
        this.source = source;
        this.extras = extras;
        this.createTime = System.currentTimeMillis();
        this.mediaTime = mediaTime;
        this.columnID = columnID;
        this.contentLength2 = contentLength2;
    }

    DownloadInfo() {
        this.createTime = System.currentTimeMillis();
    }

    public boolean isFinished() {
        // 2 表示下载已完成
        return 2 == state;
    }

    @Override
    public int compareTo(DownloadInfo another) {
        // Only the sign of the difference is used rather than casting it to int, so large
        // millisecond gaps cannot overflow. For example, finishTime 200 against 100 gives comp 100
        // and returns -1, placing this first.
        long comp = this.finishTime - another.finishTime;
        if (comp == 0) {
            return 0;
        }
        return comp > 0 ? -1 : 1;
    }
}
