/*
 * Gson model of the ask-bar question list. objectFromData parses the whole reply, and
 * ListEntity.objectFromData parses one question; each entity carries the asker's and the
 * answerer's details. The two IP-location getters ask the application singleton to build a display
 * string from the stored address and IP every time they are called. The setters let code fill in
 * or change an entity after parsing.
 */
package com.evmeto.news.askbarPlus.bean;

import com.evmeto.news.ReaderApplication;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe:   问答吧问题列表实体类 (getAskPlusQuestionList: {"list":[...]})
 */
public class AskBarPlusQuestListResponse implements Serializable {

    /**
     * Null when the reply has no "list" key; Gson keeps the array's order.
     */
    private ArrayList<ListEntity> list;

    public static AskBarPlusQuestListResponse objectFromData(String str) {

        return new Gson().fromJson(str, AskBarPlusQuestListResponse.class);
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    /**
     * One question with its answer. The IP lines are worked out from ipAddress/ip (asker) and
     * answerIpAddress/answerIp (answerer) unless ipLocation was set when copying another entity.
     */
    public static class ListEntity implements Serializable {
        /**
         * Question id; together with the setters below, an entity can be built field by field
         * instead of parsed.
         */
        private int qid;
        private String sid;
        private int askbarID;
        private String uid;
        private String askUserName;
        private String askFaceUrl;
        private String content;
        private String createTime;
        private int askStatus;
        private int orderID;
        private String answerName;
        private String answerFaceUrl;
        private String answerContent;
        private String answerTime;
        private int praiseCount;
        private String ip;
        private String ipAddress;
        private String answerIp;
        private String answerIpAddress;
        /**
         * Gson sets this only if the reply has an "ipLocation" key; otherwise it stays null until
         * setIpLocation is called, and null means the location is computed.
         */
        private String ipLocation;

        /**
         * Parses a single question object with the same Gson behaviour as the list parser, so
         * malformed JSON throws.
         */
        public static ListEntity objectFromData(String str) {

            return new Gson().fromJson(str, ListEntity.class);
        }

        public String getIpLocation() {
            // Uses ipLocation when it is non-null. Otherwise it passes ipAddress and ip to
            // ReaderApplication.getIpLocationStr, so the result is whatever that method returns,
            // including for null inputs.
            return ipLocation != null ? ipLocation : ReaderApplication.getInstace().getIpLocationStr(ipAddress, ip);
        }

        /**
         * Passing null switches getIpLocation back to the computed value.
         */
        public void setIpLocation(String ipLocation) {
            this.ipLocation = ipLocation;
        }

        public String getAnswerIpLocation() {
            // Unlike getIpLocation there is no override: the answerer's line is always computed
            // from answerIpAddress and answerIp.
            return ReaderApplication.getInstace().getIpLocationStr(answerIpAddress, answerIp);
        }

        public int getQid() {
            return qid;
        }

        public void setQid(int qid) {
            this.qid = qid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setAskbarID(int askbarID) {
            this.askbarID = askbarID;
        }

        public void setUid(String uid) {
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

        public void setAskStatus(int askStatus) {
            this.askStatus = askStatus;
        }

        public void setOrderID(int orderID) {
            this.orderID = orderID;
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

        public String getAnswerContent() {
            return answerContent;
        }

        public void setAnswerContent(String answerContent) {
            this.answerContent = answerContent;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }
    }
}
