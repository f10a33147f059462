package com.evmeto.news.digital.epaper.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getPaperArticles for one paper and date: the articles of its layouts.
 */
public class EPaperLayoutListResponse implements Serializable {

    public boolean success;
    public List<EPaperPerResponse> list;

    public static EPaperLayoutListResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, EPaperLayoutListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
