/*
 * Gson model of the ask-bar detail reply. objectFromData maps the JSON object onto the top-level
 * model; the ModelEntity fields are filled by matching key names and are read only through
 * getters.
 */
package com.evmeto.news.askbarPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Describe:   问答吧详情 (getAskBarPlusDetail: {"model":{...}})
 */
public class AskBarPlusMainInfoResponse implements Serializable {

    /**
     * Null when the reply has no "model" key.
     */
    private ModelEntity model;

    /**
     * Builds a new Gson on each call. Malformed JSON throws JsonSyntaxException, and null or empty
     * input gives null, so callers must handle both.
     */
    public static AskBarPlusMainInfoResponse objectFromData(String str) {

        return new Gson().fromJson(str, AskBarPlusMainInfoResponse.class);
    }

    public ModelEntity getModel() {
        return model;
    }

    /**
     * The ask bar: its guest (author), times, publish status (3 ended) and counts.
     */
    public static class ModelEntity implements Serializable {
        /**
         * Keys missing from the reply leave int fields at 0 and String fields null, so an aid or
         * count of 0 can mean the key was absent.
         */
        private int aid;
        private String title;
        private String imgUrl;
        private int authorID;
        private String authorName;
        private String authorFace;
        private String authorTitle;
        private String authorDesc;
        /**
         * Times are kept as the server's strings; nothing here parses them.
         */
        private String beginTime;
        private String endTime;
        private int publishStatus;
        private int askCount;
        private int interestCount;
        /**
         * A numeric flag from the server, not a boolean; the getter passes it through unchanged.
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

        public int getAuthorID() {
            return authorID;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public String getAuthorTitle() {
            return authorTitle;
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

        public int getPublishStatus() {
            return publishStatus;
        }

        public int getAskCount() {
            return askCount;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public int getIsFollow() {
            return isFollow;
        }
    }
}
