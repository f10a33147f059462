/*
 * Parses a reply carrying a success flag and a list of WxListEntity entries, each with an ID,
 * position, image, titles, URL, and begin and end times kept as strings. Gson fills the private
 * fields by name, so JSON keys must match the field names exactly, including their case. Static
 * parsers come in plain and keyed forms for both the response and its entries. They differ in how
 * they fail: a blank response object, null, an empty list, or a thrown exception.
 */
package com.evmeto.news.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeWxResponse implements Serializable {


    private boolean success;
    /**
     * Stays null when the JSON has no wxList key, so check it before iterating.
     */
    private java.util.ArrayList<WxListEntity> wxList;

    /**
     * Unlike the other single-object parsers in this class, a parse failure yields a fresh
     * HomeWxResponse with success false and wxList null rather than null, after printing the stack
     * trace.
     */
    public static HomeWxResponse objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, HomeWxResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new HomeWxResponse();
    }

    /**
     * A missing key or a malformed outer object returns null; a Gson error in the nested text is
     * not caught.
     */
    public static HomeWxResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), HomeWxResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Nothing is caught, so malformed input throws out of this method.
     */
    public static List<HomeWxResponse> arrayHomeWxResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<HomeWxResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * A bad outer object or a missing key yields an empty list rather than null.
     */
    public static List<HomeWxResponse> arrayHomeWxResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<HomeWxResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ArrayList<WxListEntity> getWxList() {
        return wxList;
    }

    public void setWxList(ArrayList<WxListEntity> wxList) {
        this.wxList = wxList;
    }

    /**
     * One entry of wxList. The field endtime is spelled with a lower-case t, and Gson matches that
     * exact key, so an "endTime" key would be ignored.
     */
    public static class WxListEntity implements Serializable {

        /**
         * wxMsgID and wxMsgPos are ints: an absent key leaves 0, and a non-numeric value makes
         * Gson throw.
         */
        private int wxMsgID;
        private String sid;
        private int wxMsgPos;
        private String wxMsgImg;
        private String wxMsgTitle;
        private String wxMsgPageTitle;
        private String wxMsgUrl;
        private String beginTime;
        private String endtime;

        /**
         * No catch here: malformed JSON throws, unlike the outer class's plain parser.
         */
        public static WxListEntity objectFromData(String str) {

            return new Gson().fromJson(str, WxListEntity.class);
        }

        /**
         * A missing key returns null; Gson errors in the nested text propagate.
         */
        public static WxListEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), WxListEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<WxListEntity> arrayWxListEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<WxListEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * An empty list comes back when the outer JSON or the key is bad.
         */
        public static List<WxListEntity> arrayWxListEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<WxListEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return new ArrayList<>();
        }

        public int getWxMsgID() {
            return wxMsgID;
        }

        public void setWxMsgID(int wxMsgID) {
            this.wxMsgID = wxMsgID;
        }


        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public int getWxMsgPos() {
            return wxMsgPos;
        }

        public void setWxMsgPos(int wxMsgPos) {
            this.wxMsgPos = wxMsgPos;
        }

        public String getWxMsgImg() {
            return wxMsgImg;
        }

        public void setWxMsgImg(String wxMsgImg) {
            this.wxMsgImg = wxMsgImg;
        }

        public String getWxMsgTitle() {
            return wxMsgTitle;
        }

        public void setWxMsgTitle(String wxMsgTitle) {
            this.wxMsgTitle = wxMsgTitle;
        }

        public String getWxMsgPageTitle() {
            return wxMsgPageTitle;
        }

        public void setWxMsgPageTitle(String wxMsgPageTitle) {
            this.wxMsgPageTitle = wxMsgPageTitle;
        }

        public String getWxMsgUrl() {
            return wxMsgUrl;
        }

        public void setWxMsgUrl(String wxMsgUrl) {
            this.wxMsgUrl = wxMsgUrl;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        /**
         * The accessor pair keeps the field's lower-case t, so it is getEndtime rather than
         * getEndTime.
         */
        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }
    }
}
