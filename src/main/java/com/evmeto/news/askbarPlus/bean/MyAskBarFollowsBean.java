/*
 * Gson model of the list of followed ask bars. objectFromData parses the reply into entities
 * holding title, picture, guest and time fields, which are read through getters only.
 */
package com.evmeto.news.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe:   我关注的问答吧列表 (getMyAskBarPlusFollows: {"list":[...]})
 */
public class MyAskBarFollowsBean implements Serializable {

    /**
     * Null when the reply has no "list" key; MyAskBarPresenterIml passes it on to its view
     * unchanged.
     */
    private ArrayList<ListEntity> list;

    /**
     * Throws JsonSyntaxException on malformed JSON and returns null for null or empty input.
     */
    public static MyAskBarFollowsBean objectFromData(String str) {

        return new Gson().fromJson(str, MyAskBarFollowsBean.class);
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * One followed ask bar.
     */
    public static class ListEntity implements Serializable {
        /**
         * Ask-bar id; 0 if the key is missing.
         */
        private int aid;
        private String title;
        private String imgUrl;
        private String authorName;
        private String authorFace;
        private String authorDesc;
        private String beginTime;
        private String endTime;
        /**
         * Follow flag kept as the server's int; a missing key reads as 0.
         */
        private int isFollow;

        public int getAid() {
            return aid;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public String getAuthorDesc() {
            return authorDesc;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getIsFollow() {
            return isFollow;
        }
    }
}
