/*
 * Parses a JSON page of askbar entries with Gson into this object and its ListEntity list. Fields
 * are matched by name, so an absent key leaves null for strings and lists and 0 for ints. Parsing
 * problems are printed and turned into a null result, which callers must check.
 */
package com.evmeto.news.home.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of Q&A rooms (askbar) as the column list returns it.
 */
public class AskBarListResponse implements Serializable {

    /**
     * Null when the JSON has no "list" key.
     */
    private ArrayList<ListEntity> list;

    /**
     * Returns null on a parse error as well as for a null input string.
     */
    public static AskBarListResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AskBarListResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * Must be Serializable too, because the outer object holds a list of these and Java
     * serialization of it needs every element to serialize.
     */
    public static class ListEntity implements Serializable {
        private int aid;
        private String title;
        private String tag;
        private String imgUrl;
        private String sharePic;
        /**
         * Times are kept exactly as the server's strings; nothing here parses them.
         */
        private String beginTime;
        private String endTime;
        /**
         * A raw int code; this class maps it to no meaning.
         */
        private int askbarType;
        private int authorID;
        private String authorName;
        private String authorTitle;
        private String authorFace;
        /**
         * "abstract" is a Java keyword, so the JSON key is bound to abstractStr by name.
         */
        @com.google.gson.annotations.SerializedName("abstract")
        private String abstractStr;
        private int askCount;
        private int interestCount;
        /**
         * An int flag as the server sends it; along with interestCount it has a setter, unlike the
         * other counters, so it can be changed after parsing.
         */
        private int isFollow;
        private int publishStatus;
        private int countDiscuss;
        private int countPraise;
        private int discussClosed;

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        /**
         * Unlike imgUrl, sharePic has no setter and is only read.
         */
        public String getSharePic() {
            return sharePic;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getAskbarType() {
            return askbarType;
        }

        public void setAskbarType(int askbarType) {
            this.askbarType = askbarType;
        }

        public int getAuthorID() {
            return authorID;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorTitle() {
            return authorTitle;
        }

        public String getAuthorFace() {
            return authorFace;
        }

        public String getAbstractStr() {
            return abstractStr;
        }

        public int getAskCount() {
            return askCount;
        }

        public int getInterestCount() {
            return interestCount;
        }

        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getPublishStatus() {
            return publishStatus;
        }

        public int getCountDiscuss() {
            return countDiscuss;
        }

        public int getCountPraise() {
            return countPraise;
        }

        /**
         * A raw int flag, read only, with no mapping here.
         */
        public int getDiscussClosed() {
            return discussClosed;
        }
    }
}
