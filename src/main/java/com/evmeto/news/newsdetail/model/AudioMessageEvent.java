/*
 * Plain event object that passes audio playback commands and state between components, along with
 * the audio URL, the related news response and the article column ID. toString prints the flags,
 * the URL and the response for logging.
 */
package com.evmeto.news.newsdetail.model;

import com.evmeto.news.newsdetail.bean.NewsDetailResponse;

/**
 * 功能：传递音频消息
 */
public class AudioMessageEvent {

    public boolean isNext;//是否是下一条
    public boolean isStop;//是否停止播放
    public boolean isPlaying;//是否正在播放
    public boolean isKill; //是否是清除播放的评论card

    public String audioUrl;//获取音频的地址，判断是否是正在播放

    public NewsDetailResponse newsDetailResponse;//传递的新闻信息

    public boolean isNewDetail;//判断是否从新闻详情页

    public boolean isAudioCompletion;//是否播放完成

    public int aduioArticleColumnID;

    @Override
    public String toString() {
        return "AudioMessageEvent{" +
                "isNext=" + isNext +
                ", isStop=" + isStop +
                ", isPlaying=" + isPlaying +
                ", isKill=" + isKill +
                ", audioUrl='" + audioUrl + '\'' +
                ", newsDetailResponse=" + newsDetailResponse +
                ", isNewDetail=" + isNewDetail +
                ", isAudioCompletion=" + isAudioCompletion +
                '}';
    }
}
