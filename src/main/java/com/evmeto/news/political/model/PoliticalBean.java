/*
 * Gson model of the politics question list. objectFromData parses {"list":[...]} into
 * PoliticalListchildBean entries, which PoliticalListAdatper shows one row each. There are only
 * getters, so values come solely from parsing.
 */
package com.evmeto.news.political.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Describe:   问政列表 (politics/getPoliticalList, politics/search: {"list":[...]})
 */
public class PoliticalBean implements Serializable {

    /**
     * Null, not empty, when the JSON has no "list" key, because the field has no initializer.
     */
    private ArrayList<PoliticalListchildBean> list;

    public static PoliticalBean objectFromData(String str) {

        return new Gson().fromJson(str, PoliticalBean.class);
    }

    public ArrayList<PoliticalListchildBean> getList() {
        return list;
    }

    /**
     * One question. currentStatus: 0 submitted, 1 not passed (refuse_log), 2-4 accepted, 5 replied
     * (evaluation 0 not yet evaluated), 6 transferred; region and askTo name where it was put.
     */
    public static class PoliticalListchildBean implements Serializable {
        /**
         * The list adapter passes this id on to open the question's detail.
         */
        private int fileID;
        private String title;
        private String content;
        private int currentStatus;
        /**
         * The adapter shows this through DateUtils with the pattern yyyy-MM-dd HH:mm. The other
         * time fields are not formatted in this class.
         */
        private String createTime;
        private String acceptTime;
        private String answerTime;
        private String evaluateTime;
        private int evaluation;
        /**
         * The field name is the JSON key itself, so no SerializedName is needed.
         */
        private String refuse_log;
        private String region;
        private String askTo;

        public int getFileID() {
            return fileID;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public int getCurrentStatus() {
            return currentStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getAcceptTime() {
            return acceptTime;
        }

        public String getAnswerTime() {
            return answerTime;
        }

        public String getEvaluateTime() {
            return evaluateTime;
        }

        public int getEvaluation() {
            return evaluation;
        }

        public String getRefuse_log() {
            return refuse_log;
        }

        public String getRegion() {
            return region;
        }

        public String getAskTo() {
            return askTo;
        }
    }
}
