/*
 * Serializable value holder of thirteen string fields, each starting as the empty string, so a
 * fresh bean's getters return "" rather than null. Setters store whatever they are given, null
 * included, so "" is only the initial value. The fields are package-private, so other classes in
 * com.evmeto.news.home.model can read or write them without going through the accessors.
 */
package com.evmeto.news.home.model;

import java.io.Serializable;

public class SplashBean implements Serializable {


    String aid = "";
    String ti = "";
    String id = "";
    String liveMode = "";
    String ty = "";
    String isComment = "";
    /**
     * fileID and cid, like isComment and liveMode, are held as text; this class does no parsing or
     * checking of them.
     */
    String fileID = "";
    /**
     * Raw text kept as a String; nothing here parses it.
     */
    String json = "";
    String link = "";
    String key = "";
    String inviteCode = "";
    String cid = "";
    String topicDetailType = "";

    public String getTopicDetailType() {
        return topicDetailType;
    }

    public void setTopicDetailType(String topicDetailType) {
        this.topicDetailType = topicDetailType;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getTi() {
        return ti;
    }

    public void setTi(String ti) {
        this.ti = ti;
    }

    public String getLiveMode() {
        return liveMode;
    }

    public void setLiveMode(String liveMode) {
        this.liveMode = liveMode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTy() {
        return ty;
    }

    public void setTy(String ty) {
        this.ty = ty;
    }
}
