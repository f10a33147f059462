package com.evmeto.news.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The few fields of getArticle that the detail screen needs before it loads the article file from contentUrl.
 */
public class NewsSimpleDetail implements Serializable {
    public int fileID;
    public int columnID;
    public String title;
    public String pic1;
    public String contentUrl;

    public static NewsSimpleDetail objectFromData(String str) {
        return new Gson().fromJson(str, NewsSimpleDetail.class);
    }
}
