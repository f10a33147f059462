package com.evmeto.news.smallVideo.bean;

/**
 * 用来标示视频类型
 */
public enum VideoSourceType {
    //可用url地址直接播放的视频
    TYPE_URL,
    //需要根据sts获取鉴权地址的阿里云视频
    TYPE_STS,
    //直播类型
    TYPE_LIVE,
    //不显示
    TYPE_ERROR_NOT_SHOW
}
