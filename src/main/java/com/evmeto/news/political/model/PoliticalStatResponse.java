/*
 * Holds a political-inquiry post's praise and discussion counts and whether the current user has
 * praised or collected it, parsed from JSON by Gson.
 */
package com.evmeto.news.political.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Describe:   问政统计 (politics/getPoliticalStatDy: {"info":{...}})
 */
public class PoliticalStatResponse implements Serializable {

    /**
     * Set to 0 so that a reply without the key reads as zero rather than null, because Gson runs
     * the no-argument constructor before it fills the fields.
     */
    private Integer countPraise = 0;
    private Integer countDiscuss = 0;
    private int isPraise;
    private int isCollect;

    public static PoliticalStatResponse PoliticalStatFromData(String str) {

        return new Gson().fromJson(str, PoliticalStatResponse.class);
    }

    public Integer getCountPraise() {
        return countPraise;
    }

    public Integer getCountDiscuss() {
        return countDiscuss;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsCollect() {
        return isCollect;
    }
}
