/*
 * Serializable holder for one date entry, keeping the full date string alongside separate date,
 * weekday and id strings, set together by the four-argument constructor or field by field.
 */
package com.evmeto.news.tvcast.bean;

import java.io.Serializable;

public class TvDateBean implements Serializable {

    /**所要展示的日期 占位 2020-01-29*/
    public String allDateStr;

    public String date;
    public String week;
    public String id;

    public TvDateBean() {
    }

    public TvDateBean(String allDateStr, String date, String week, String id) {
        this.allDateStr = allDateStr;
        this.date = date;
        this.week = week;
        this.id = id;
    }


}
