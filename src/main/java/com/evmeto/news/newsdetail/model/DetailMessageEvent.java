/*
 * Event object sent when the detail page switches to another news item. It holds the item's ID,
 * column, title, position and image list, with getters for most fields.
 */
package com.evmeto.news.newsdetail.model;

import com.evmeto.news.newsdetail.bean.NewsDetailResponse;

import java.util.ArrayList;

/**
 * 功能：详情页切换的消息事件
 */

public class DetailMessageEvent {
    public int newsID;                     //新闻id
    public boolean isNewDetail;            //是否进入新的详情，请求数据
    public String isNewDetailStr;
    public String newDetailTitle;          //新的新闻标题
    public int columnID;
    public int currentPosition;
    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> detailImgBeanArray;

    public int getNewsID() {
        return newsID;
    }

    public boolean isNewDetail() {

        return isNewDetail;
    }

    /**
     * Named like a boolean accessor, but returns the string form of the flag, which the full
     * constructor sets.
     */
    public String isNewDetailStr() {
        return isNewDetailStr;
    }

    public String getNewDetailTitle() {
        return newDetailTitle;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> getDetailImgBeanArray(){
        return detailImgBeanArray;
    }

    /**
     * Leaves every field at its default, for callers that fill the public fields directly.
     */
    public DetailMessageEvent() {
    }

    /**
     * Sets isNewDetailStr, leaving the boolean isNewDetail at its default false unless it is
     * assigned directly.
     */
    public DetailMessageEvent(int newsID, int columnID, String isNewDetailStr, String newDetailTitle,int currentPosition, ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> detailImgBeanArray) {

        this.newsID = newsID;

        this.isNewDetailStr = isNewDetailStr;

        this.newDetailTitle = newDetailTitle;

        this.currentPosition = currentPosition;

        this.detailImgBeanArray = detailImgBeanArray;

        this.columnID = columnID;
    }
}
