/*
 * Carries read, comment, like and share counters parsed from JSON by eventFromData and exposed
 * through getters and setters. toString prints every field, so the whole response fits in one log
 * line.
 */
package com.evmeto.news.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class EventResponse {

    /**
     * success : true
     * sid : 0
     * countClick : 17170
     * countClickInit : 0
     * countDiscuss : 0
     * countPraise : 0
     * countShare : 0
     * countShareClick : 30
     * countRatio : 0.0
     * countWxLiteClick : 0
     * countSumClick : 17730
     * msg :
     */

    private boolean success = true;
    /**
     * A String although the sample shows a number; Gson's string adapter accepts a JSON number
     * here and keeps its text, so sid 0 arrives as "0".
     */
    private String sid;
    private int countClick;  //稿件阅读量
    private int countClickInit;
    private int countDiscuss; //评论数(特别)
    private int countPraise; //点赞量  (特别)
    private int countShare; //原生分享量 (特别)
    private int countShareClick; //虚拟分享量 (特别)
    /**
     * A float, so a ratio such as 0.0 in the JSON maps directly, and a JSON integer is accepted
     * too.
     */
    private float countRatio;
    private int countWxLiteClick; //精悦版前端阅读量
    private int countSumClick;
    /**
     * An absent key leaves null while the sample carries empty text, so both can appear here.
     */
    private String msg;

    @Override
    public String toString() {
        // Quotes sid and msg with single quotes so that empty strings stay visible in the output.
        return "EventResponse{" +
                "success=" + success +
                ", sid='" + sid + '\'' +
                ", countClick=" + countClick +
                ", countClickInit=" + countClickInit +
                ", countDiscuss=" + countDiscuss +
                ", countPraise=" + countPraise +
                ", countShare=" + countShare +
                ", countShareClick=" + countShareClick +
                ", countRatio=" + countRatio +
                ", countWxLiteClick=" + countWxLiteClick +
                ", countSumClick=" + countSumClick +
                ", msg='" + msg + '\'' +
                '}';
    }

    public static EventResponse eventFromData(String data) {
        // For a non-generic class this TypeToken gives the same type as EventResponse.class; null
        // input returns null, and malformed JSON throws Gson's JsonSyntaxException because nothing
        // is caught.
        Type listType = new TypeToken<EventResponse>() {
        }.getType();
        return new Gson().fromJson(data, listType);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
