/*
 * Gson model of the user's own question list. objectFromData parses the reply, and each ListEntity
 * holds one question, its answer, and the title, top image and share picture of the ask bar it was
 * put to. The asker's IP location is computed from ipAddress and ip by the application singleton
 * on every call.
 */
package com.evmeto.news.askbarPlus.bean;

import com.evmeto.news.ReaderApplication;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe:   我的问答吧提问列表 (getMyAskPlusQuestionList: {"list":[...]})
 */
public class MyAskBarQuestionBean implements Serializable {

    /**
     * Null when the reply has no "list" key; the presenter then gives its view null.
     */
    private ArrayList<ListEntity> list;

    /**
     * Malformed JSON throws, and null or empty input returns null; MyAskBarPresenterIml catches
     * the throw.
     */
    public static MyAskBarQuestionBean objectFromData(String str) {

        return new Gson().fromJson(str, MyAskBarQuestionBean.class);
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * One of the user's questions, with the ask bar it was put to.
     */
    public static class ListEntity implements Serializable {
        private int qid;
        private String sid;
        /**
         * The ask bar the question was put to; askbarTitle and askbarTopImg below arrive with it
         * in the same entry.
         */
        private int askbarID;
        private String uid;
        private String askUserName;
        private String askFaceUrl;
        private String content;
        private String createTime;
        /**
         * Kept as the server's int; a missing key reads as 0.
         */
        private int askStatus;
        private int orderID;
        private String answerName;
        private String answerFaceUrl;
        private String answerContent;
        private String answerTime;
        private int praiseCount;
        private String askbarTitle;
        private String askbarTopImg;
        private String sharePic;
        private String ip;
        private String ipAddress;

        /**
         * There is no stored override here, unlike the entity in AskBarPlusQuestListResponse: the
         * string is rebuilt from ipAddress and ip each time.
         */
        public String getIpLocation() {
            return ReaderApplication.getInstace().getIpLocationStr(ipAddress, ip);
        }

        public int getQid() {
            return qid;
        }

        public String getSid() {
            return sid;
        }

        public int getAskbarID() {
            return askbarID;
        }

        public String getUid() {
            return uid;
        }

        public String getAskUserName() {
            return askUserName;
        }

        public String getAskFaceUrl() {
            return askFaceUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getAskStatus() {
            return askStatus;
        }

        public int getOrderID() {
            return orderID;
        }

        public String getAnswerName() {
            return answerName;
        }

        public String getAnswerFaceUrl() {
            return answerFaceUrl;
        }

        public String getAnswerContent() {
            return answerContent;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public String getAskbarTitle() {
            return askbarTitle;
        }

        public String getAskbarTopImg() {
            return askbarTopImg;
        }

        public String getSharePic() {
            return sharePic;
        }
    }
}
