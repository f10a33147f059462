/*
 * Plain event object with the same playback flags, audio URL and news response as
 * AudioMessageEvent, plus a first-click flag and a string map of current news info.
 */
package com.evmeto.news.newsdetail.model;

import com.evmeto.news.newsdetail.bean.NewsDetailResponse;

import java.util.HashMap;

/**
 * 功能：音频服务的消息事件
 */
public class AudioServiceMessageEvent {
    public boolean isNext;//是否是下一条
    public boolean isStop;//是否停止播放
    public boolean isPlaying;//是否正在播放
    public boolean isKill; //是否是清除播放的评论card

    public String audioUrl;//获取音频的地址，判断是否是正在播放

    public NewsDetailResponse newsDetailResponse;//传递的新闻信息

    public boolean isDetailClick;//初始的点击事件

    public HashMap<String,String> curNewsDetailInfo;
}
