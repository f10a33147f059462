/*
 * Models one question-and-answer entry of an ask bar and turns JSON text into instances or lists
 * with Gson. Gson fills the private fields by matching them to JSON keys with the same names, so
 * renaming a field changes which key it reads. The keyed overloads first parse the outer text with
 * org.json, take the string value stored under the key, and hand it to Gson. On a JSON error, the
 * keyed single-object overload returns null and the keyed list overload returns an empty list. The
 * accessors only read and write the fields. The exception is getIpLocation, which formats location
 * text through the application singleton.
 */
package com.evmeto.news.askbarPlus.bean;

import com.evmeto.news.ReaderApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:   问答吧问题答案回复列表实体类
 */
public class AskBarQuestionDetailBean implements Serializable {
    /**
     * Passes ipAddress first and ip second to the application's location formatter. Whatever that
     * formatter returns is passed back unchanged, so nulls from an unfilled bean reach it as they
     * are.
     */
    public String getIpLocation() {
        return ReaderApplication.getInstace().getIpLocationStr(ipAddress, ip);
    }

    /**
     * This field and ipAddress are read only by getIpLocation and have no accessors, so Gson is
     * the only thing that fills them.
     */
    private String ip;
    private String ipAddress;
    private int askbarID;
    private int qid;
    private String title;
    private String imgUrl;
    private String answerContent;
    private int praiseCount;
    private int uid;
    private String askUserName;
    private String askFaceUrl;
    private String content;
    private String createTime;
    private int answerID;
    private String answerName;
    private String answerFaceUrl;
    private String answerTime;
    /**
     * Filled from a boolean "success" key when one is present. It stays false when the key is
     * missing.
     */
    private boolean success;

    /**
     * Gson returns null for empty input, so callers must check the result for null.
     */
    public static AskBarQuestionDetailBean objectFromData(String str) {

        return new Gson().fromJson(str, AskBarQuestionDetailBean.class);
    }

    /**
     * getString throws JSONException when the text is not a JSON object or the key is missing.
     * Either case is caught, printed, and turned into a null result.
     */
    public static AskBarQuestionDetailBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), AskBarQuestionDetailBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The TypeToken keeps the element type at runtime, which lets Gson build
     * AskBarQuestionDetailBean items rather than generic maps.
     */
    public static List<AskBarQuestionDetailBean> arrayAskBarQuestionDetailBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<AskBarQuestionDetailBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Unlike the single-object overload, a parse failure here gives an empty ArrayList rather than
     * null. Callers can iterate the result directly after a JSON error, though Gson can still
     * return null for a blank value under the key.
     */
    public static List<AskBarQuestionDetailBean> arrayAskBarQuestionDetailBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AskBarQuestionDetailBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException. A fresh list is returned so the result is non-null.
        return new ArrayList<>();
    }

    public int getAskbarID() {
        return askbarID;
    }

    public void setAskbarID(int askbarID) {
        this.askbarID = askbarID;
    }

    public int getQid() {
        return qid;
    }

    public void setQid(int qid) {
        this.qid = qid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getAskUserName() {
        return askUserName;
    }

    public void setAskUserName(String askUserName) {
        this.askUserName = askUserName;
    }

    public String getAskFaceUrl() {
        return askFaceUrl;
    }

    public void setAskFaceUrl(String askFaceUrl) {
        this.askFaceUrl = askFaceUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getAnswerID() {
        return answerID;
    }

    public void setAnswerID(int answerID) {
        this.answerID = answerID;
    }

    public String getAnswerName() {
        return answerName;
    }

    public void setAnswerName(String answerName) {
        this.answerName = answerName;
    }

    public String getAnswerFaceUrl() {
        return answerFaceUrl;
    }

    public void setAnswerFaceUrl(String answerFaceUrl) {
        this.answerFaceUrl = answerFaceUrl;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(String answerTime) {
        this.answerTime = answerTime;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
