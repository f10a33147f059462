/*
 * Holds per-article statistics (click, discussion, praise and share counts, ratios, and read,
 * collect and praise flags), parsed from JSON with Gson, along with a closeShare value. Two pairs
 * of static parsers exist: one form of each parses the whole string, and the other first uses
 * org.json to pull out the value stored under a key and then hands that value's text to Gson. Gson
 * fills the private fields by name, so the field names must match the JSON keys.
 */
package com.evmeto.news.newsdetail.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticalStatCountBean implements Serializable {
    private double statProgress;
    // 后台给我的关闭分享按钮参数
    private int closeShare;

    private String sid;
    private int countClick;
    private int countClickInit;
    private int countDiscuss;
    private int countPraise;
    private int countShare;
    private int countShareClick;
    private double countRatio;
    private int countWxLiteClick;
    private int countSumClick;
    /**
     * isRead, isCollect and isPraise are ints rather than booleans, so the JSON must carry numbers
     * for them; a missing key leaves the field at 0.
     */
    private int isRead;
    private int isCollect;
    private int isPraise;


    public static ArticalStatCountBean objectFromData(String str) {

        // Gson returns null for a null or empty string, and for malformed JSON it throws
        // JsonSyntaxException, which this overload lets reach the caller.
        return new Gson().fromJson(str, ArticalStatCountBean.class);
    }

    public static ArticalStatCountBean objectFromData(String str, String key) {

        try {
            // getString throws JSONException when the key is missing, and for a nested object it
            // returns that object's JSON text; for example, {"data":{"sid":"7"}} with key "data"
            // gives Gson {"sid":"7"}.
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ArticalStatCountBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached only after a JSONException, meaning str is not a JSON object or has no entry
        // under key.
        return null;
    }

    public static List<ArticalStatCountBean> arrayArticalStatCountBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ArticalStatCountBean elements rather than plain maps.
        Type listType = new TypeToken<ArrayList<ArticalStatCountBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<ArticalStatCountBean> arrayArticalStatCountBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ArticalStatCountBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException here gives an empty list, whereas the keyed single-object parser gives
        // null in the same case.
        return new ArrayList<>();
    }

    public int getCloseShare() {
        return closeShare;
    }

    public void setCloseShare(int closeShare) {
        this.closeShare = closeShare;
    }

    public double getStatProgress() {
        return statProgress;
    }

    public void setStatProgress(double statProgress) {
        this.statProgress = statProgress;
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

    public double getCountRatio() {
        return countRatio;
    }

    public void setCountRatio(double countRatio) {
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

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }
}
