/*
 * Turns one JSON page of tip-offs into rows through Gson, starting at objectFromData. Each row
 * carries its text, category, times, location, three status codes and attachments. Missing
 * attachments and media lists come back as new empty objects rather than null, so readers can walk
 * them without checks.
 */
package com.evmeto.news.home.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of published tip-offs (报料) with their review and reply state.
 */
public class TipOffListBean implements Serializable {

    private List<TipOffList> list;

    /**
     * Any parse failure is printed and turned into null, so callers must test the result; Gson
     * also returns null for a null or empty input string.
     */
    public static TipOffListBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, TipOffListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null when the JSON has no list key; unlike the attachment getters, this one supplies no
     * empty default.
     */
    public List<TipOffList> getList() {
        return list;
    }

    public static class TipOffList implements Serializable {
        /** Marks the single placeholder row that shows emptyDataHint instead of a tip-off. */
        public boolean emptyData;
        public String emptyDataHint;

        /**
         * A key missing from the JSON leaves these ints at 0, which cannot be told apart here from
         * a 0 the server sent.
         */
        private int id;
        private String topic;
        private String content;
        private String classifyName;
        private String createTime;
        private String ipLocation;
        private int shStatus;
        private int auditType;
        private int replyStatus;
        private String replyTime;
        private Attachments attachments;

        public int getId() {
            return id;
        }

        public String getTopic() {
            return topic;
        }

        public String getContent() {
            return content;
        }

        public String getClassifyName() {
            return classifyName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIpLocation() {
            return ipLocation;
        }

        public int getShStatus() {
            return shStatus;
        }

        public int getAuditType() {
            return auditType;
        }

        public int getReplyStatus() {
            return replyStatus;
        }

        public String getReplyTime() {
            return replyTime;
        }

        public Attachments getAttachments() {
            // When no attachments were sent, a new empty one is built on each call and not stored
            // back in the row.
            return attachments == null ? new Attachments() : attachments;
        }
    }

    public static class Attachments implements Serializable {
        private List<String> pics;
        private List<String> videos;
        private List<String> videoPics;

        public List<String> getPics() {
            // The fallback list is new on each call and not kept, so adding to it leaves the bean
            // unchanged; a list the JSON did carry is returned itself.
            return pics == null ? new ArrayList<String>() : pics;
        }

        public List<String> getVideos() {
            return videos == null ? new ArrayList<String>() : videos;
        }

        public List<String> getVideoPics() {
            return videoPics == null ? new ArrayList<String>() : videoPics;
        }
    }
}
