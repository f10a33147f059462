/*
 * Holds one entry of the user's tip list as Gson fills it by field name, and exposes it through
 * read-only getters.
 */
package com.evmeto.news.baoliao.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Describe:   我的报料 (getMyTipOffsDy: {"list":[...]}). shStatus: 0 pending review, 1 approved,
 * 2 awaiting reply, 3 not approved; replyStatus 1 once replied (replyContent, replyTime).
 * Travels to the edit screen as a Serializable extra.
 */
public class MySourceReplyListResponse implements Serializable {

    /**
     * Gson fills these fields by name; numbers missing from the JSON stay 0 and missing strings
     * stay null.
     */
    private int id;
    private int classifyID;
    private String topic;
    private String content;
    private String createTime;
    private int auditType;
    private int shStatus;
    private int replyStatus;
    private String replyContent;
    private String replyTime;
    /**
     * Null when the JSON has no attachments object.
     */
    private AttachmentsBean attachments;

    /**
     * Expects the JSON array itself, e.g. the value of "list", not the wrapping object; Gson
     * returns null for a null or empty string.
     */
    public static ArrayList<MySourceReplyListResponse> arrayTipoffsDiscussListResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<MySourceReplyListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getId() {
        return id;
    }

    public int getClassifyID() {
        return classifyID;
    }

    public String getTopic() {
        return topic;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getAuditType() {
        return auditType;
    }

    public int getShStatus() {
        return shStatus;
    }

    public int getReplyStatus() {
        return replyStatus;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public AttachmentsBean getAttachments() {
        return attachments;
    }

    /**
     * The tip's pictures, videos and the videos' cover pictures, as URLs.
     */
    public static class AttachmentsBean implements Serializable {
        /**
         * Each list is null when its key is absent from the JSON.
         */
        private ArrayList<String> pics;
        private ArrayList<String> videos;
        private ArrayList<String> videoPics;

        public ArrayList<String> getPics() {
            return pics;
        }

        public ArrayList<String> getVideos() {
            return videos;
        }

        public ArrayList<String> getVideoPics() {
            return videoPics;
        }
    }
}
