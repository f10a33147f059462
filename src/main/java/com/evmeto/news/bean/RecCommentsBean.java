/*
 * Gson bean for one recommended comment; JSON keys fill the public fields with matching names, and
 * arrayListBeanFromData reads a JSON array into a list of them.
 */
package com.evmeto.news.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A recommended comment of a news list block, with the article it is on.
 */
public class RecCommentsBean implements Serializable {
    public int fileID;
    public String title;
    public String content;
    public String userName;
    public int countPraise;
    public int articleType;
    /**
     * An int flag kept exactly as received; no code here interprets it.
     */
    public int discussClosed;
    public int columnID;

    public int getFileID() {
        return fileID;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public int getArticleType() {
        return articleType;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public int getColumnID() {
        return columnID;
    }

    /**
     * Text that fails to parse is logged and gives an empty list, but null or empty input makes
     * Gson return null rather than throwing, so callers still receive null in that case.
     */
    public static List<RecCommentsBean> arrayListBeanFromData(String str) {
        try {
            // The anonymous TypeToken subclass preserves the ArrayList<RecCommentsBean> element
            // type at runtime, so Gson builds beans instead of generic maps.
            Type listType = new TypeToken<ArrayList<RecCommentsBean>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
