package com.evmeto.news.tvcast.bean;

import java.io.Serializable;

/**
 * The programme a TV/radio column is airing now (the column's nowSvgInfo key). Times are
 * "yyyy-MM-dd HH:mm:ss" strings.
 */
public class TvNowSvgInfoBean implements Serializable {
    private String title;
    private String startTime;
    private String endTime;
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getCreateTime() {
        return createTime;
    }
}
