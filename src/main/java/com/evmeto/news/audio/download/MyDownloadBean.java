package com.evmeto.news.audio.download;

/**
 * One row of the download picker: an audio item with its formatted size, duration and queue state.
 */
public class MyDownloadBean {
    public String id;
    public String title;
    public String url;
    public String pic;
    public int columnID;
    public String publishTime;
    public String readCount;
    public String audioTime;
    public String audioSize;
    public long audioSizeLong;
    public String state;

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public long getAudioSizeLong() {
        return audioSizeLong;
    }
}
