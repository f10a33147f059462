/*
 * Holds one related article as Gson parses it from a JSON array, with a static parser and getters
 * for most fields. The fields are public and non-final, so callers may also read or write them
 * directly; only columnID and columnName have setters.
 */
package com.evmeto.news.smallVideo.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One related article under a small video ("related" of getArticle).
 */
public class SmallRelatedVideoBean implements Serializable {
    public int relId;
    public int columnID;
    public String columnName;
    public String title;
    public String pic1;
    public String relUrl;
    public String publishTime;
    public int articleType;
    public int linkID;
    public int tipOffType;
    public String keyword;
    public int accessType;
    public String allowUserGroupID;
    public String source;
    public String fileID;

    /**
     * Returns null for null or empty text and throws JsonSyntaxException on malformed JSON;
     * missing keys leave the int fields at 0 and the strings null. The TypeToken keeps the element
     * type so Gson builds SmallRelatedVideoBean objects rather than maps.
     */
    public static ArrayList<SmallRelatedVideoBean> arraySmallRelatedBeanFromData(String str) {
        Type listType = new TypeToken<ArrayList<SmallRelatedVideoBean>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public int getRelId() {
        return relId;
    }

    public int getColumnID() {
        return columnID;
    }

    public void setColumnID(int columnID) {
        this.columnID = columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getTitle() {
        return title;
    }

    public String getPic1() {
        return pic1;
    }

    public String getRelUrl() {
        return relUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getArticleType() {
        return articleType;
    }

    public int getLinkID() {
        return linkID;
    }

    public int getTipOffType() {
        return tipOffType;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSource() {
        return source;
    }
}
