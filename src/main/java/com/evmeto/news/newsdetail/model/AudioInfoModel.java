package com.evmeto.news.newsdetail.model;

import java.io.Serializable;

/**
 * One entry of AudioService's playlist: the article it belongs to, the title shown while it plays,
 * the audio file and the cover picture.
 */
public class AudioInfoModel implements Serializable {

    private String newsId;
    private String audioName;
    private String audioUrl;
    private String pic1;

    public AudioInfoModel(String newsId, String audioName, String audioUrl, String pic1) {
        this.newsId = newsId;
        this.audioName = audioName;
        this.audioUrl = audioUrl;
        this.pic1 = pic1;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getAudioName() {
        return audioName;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getPic1() {
        return pic1;
    }
}
