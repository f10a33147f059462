/*
 * Serializable holder for the data of one live-stream detail page: title, header image, display
 * style, main stream and stream list, article info, status, abstract and refresh flags. Unset
 * fields start at Java defaults, except liveStatus at -1, publish at 1 and both refresh flags at
 * false.
 */
package com.evmeto.news.newsdetail.model;

import com.evmeto.news.newsdetail.bean.LivingResponse;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 直播详情事件实体类
 */
public class LivingResponseEvent implements Serializable{

    public String liveTitle;

    public String headerImgUrl;

    public int liveDateStyle;

    public int liveJoinCountShow;

    public int flag;

    public LivingResponse.MainEntity.LiveStream liveStream;

    /**
     * Holds the list of streams; the single liveStream field above is held separately.
     */
    public ArrayList<LivingResponse.MainEntity.liveStreamArray> liveStreamArray;

    //视频直播
    public LivingResponse.MainEntity.ArticleInfo articleInfo;

    /**
     * 直播状态
     */
    public int liveStatus=-1;

    /**
     * 文章简介
     */
    public String  abstractX;

    /**
     * Prints only title, header image, flag, liveStream and articleInfo. The counts, style,
     * status, abstract, publish and refresh fields are left out of the output.
     */
    @Override
    public String toString() {
        return "LivingResponseEvent{" +
                "liveTitle='" + liveTitle + '\'' +
                ", headerImgUrl='" + headerImgUrl + '\'' +
                ", flag=" + flag +
                ", liveStream=" + liveStream +
                ", articleInfo=" + articleInfo +
                '}';
    }


    public int publish=1;

    /**
     * 是否刷新页面
     */
    public boolean isRefresh=false;

    /**
     * 是否由Fragment触发刷新
     */
    public boolean isFromFragmentRefresh =false;

}
