/*
 * Carries an article's dynamic statistics, namely click, discussion, praise and share counts and a
 * ratio, in public fields that also have getters and setters. objectFromData logs the raw input
 * under the "NewsSimpleDetail" tag and parses it with Gson, turning any parse exception into a
 * null result.
 */
package com.evmeto.news.newsdetail.bean;

import com.galvovex.common.util.Loger;
import com.google.gson.Gson;

import java.io.Serializable;

public class ArticleStatDyBean implements Serializable {
    public String sid;
    public int countClick;
    public int countClickInit;
    public int countDiscuss;
    public int countPraise;
    public int countShare;
    public int countShareClick;
    /**
     * Stored as a float here, while ArticalStatCountBean keeps its field of the same name as a
     * double.
     */
    public float countRatio;
    public int countWxLiteClick;
    public int countSumClick;

    /**
     * The explicit no-argument constructor lets Gson create an instance and then set the fields by
     * name.
     */
    public ArticleStatDyBean() {

    }


    public static ArticleStatDyBean objectFromData(String str) {
        // The input is logged before parsing, so it appears in the log even when parsing fails.
        Loger.e("NewsSimpleDetail",str);
        try {
            return new Gson().fromJson(str, ArticleStatDyBean.class);
        } catch (Exception e) {
            return null;
        }

    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getCountClick() {
        return countClick;
    }

    public void setCountClick(int countClick) {
        this.countClick = countClick;
    }

    public int getCountClickInit() {
        return countClickInit;
    }

    public void setCountClickInit(int countClickInit) {
        this.countClickInit = countClickInit;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public void setCountDiscuss(int countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(int countPraise) {
        this.countPraise = countPraise;
    }

    public int getCountShare() {
        return countShare;
    }

    public void setCountShare(int countShare) {
        this.countShare = countShare;
    }

    public int getCountShareClick() {
        return countShareClick;
    }

    public void setCountShareClick(int countShareClick) {
        this.countShareClick = countShareClick;
    }

    public float getCountRatio() {
        return countRatio;
    }

    public void setCountRatio(float countRatio) {
        this.countRatio = countRatio;
    }

    public int getCountWxLiteClick() {
        return countWxLiteClick;
    }

    public void setCountWxLiteClick(int countWxLiteClick) {
        this.countWxLiteClick = countWxLiteClick;
    }

    public int getCountSumClick() {
        return countSumClick;
    }

    public void setCountSumClick(int countSumClick) {
        this.countSumClick = countSumClick;
    }
}
