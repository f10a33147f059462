package com.evmeto.news.political.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Describe:   问政栏目设置 (politics/getColumnsInfo: {"info":{...}}): allowDiscuss 1 comments
 * allowed, anonymous 1 anonymous asking offered, agreement 1 agreement shown, search 1 search by
 * type.
 */
public class PoliticalColumnsResponse implements Serializable {

    private int allowDiscuss;
    private int anonymous;
    private int agreement;
    private int search;

    public static PoliticalColumnsResponse politicalColumnsFromData(String str) {

        return new Gson().fromJson(str, PoliticalColumnsResponse.class);
    }

    public int getAllowDiscuss() {
        return allowDiscuss;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public int getAgreement() {
        return agreement;
    }

    public int getSearch() {
        return search;
    }
}
