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

    public static SmallRelatedVideoBean objectFromData(String str) {
        return new Gson().fromJson(str, SmallRelatedVideoBean.class);
    }

    public static ArrayList<SmallRelatedVideoBean> arraySmallRelatedBeanFromData(String str) {
        Type listType = new TypeToken<ArrayList<SmallRelatedVideoBean>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public int getRelId() {
        return relId;
    }

    public void setRelId(int relId) {
        this.relId = relId;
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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getRelUrl() {
        return relUrl;
    }

    public void setRelUrl(String relUrl) {
        this.relUrl = relUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getArticleType() {
        return articleType;
    }

    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    public int getLinkID() {
        return linkID;
    }

    public void setLinkID(int linkID) {
        this.linkID = linkID;
    }

    public int getTipOffType() {
        return tipOffType;
    }

    public void setTipOffType(int tipOffType) {
        this.tipOffType = tipOffType;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getAccessType() {
        return accessType;
    }

    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public String getAllowUserGroupID() {
        return allowUserGroupID;
    }

    public void setAllowUserGroupID(String allowUserGroupID) {
        this.allowUserGroupID = allowUserGroupID;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
