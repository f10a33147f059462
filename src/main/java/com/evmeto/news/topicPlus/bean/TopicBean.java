/*
 * Carries one discussion post of a topic, with its ids, content, video links and publish status,
 * all kept as strings. Every field is public; the getter and setter pairs only read or write the
 * matching field.
 */
package com.evmeto.news.topicPlus.bean;

import java.io.Serializable;

public class TopicBean implements Serializable {
    /**
     * Has no accessor pair, unlike the other fields, so code reaches it through the public field.
     */
    public String discussID;
    public String uid;
    public String topicID;

    /**
     * Both the video fields hold single strings, so any several-item value has to be packed into
     * one string by whoever fills them.
     */
    public String videoPics;
    public String videos;
    public String publishstatus;
    public String discussContent;

    public String getPublishstatus() {
        return publishstatus;
    }

    public void setPublishstatus(String publishstatus) {
        this.publishstatus = publishstatus;
    }

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public String getVideoPics() {
        return videoPics;
    }

    public void setVideoPics(String videoPics) {
        this.videoPics = videoPics;
    }

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDiscussContent() {
        return discussContent;
    }

    public void setDiscussContent(String discussContent) {
        this.discussContent = discussContent;
    }
}
