/*
 * Models a topic's detail header: its counts, time window, status flags, share image and the
 * nested ConfigEntity text settings. Each class has four static Gson factories: single object or
 * list, each parsing either the whole string or one named property. Gson sets the private fields
 * by name, so JSON keys must match the field names exactly, and any absent field keeps its default
 * of 0, false or null. Both classes are Serializable so that a whole response, config included,
 * can be passed through Java serialization.
 */
package com.evmeto.news.topicPlus.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailMainInfoResponse implements Serializable {

    private int topicID;
    private String sid;
    private String title;
    private String description;
    private String imgUrl;
    private int initInterestCount;
    private int interestCount;
    private int initTopicCount;
    private int topicCount;
    private String beginTime;
    private String endTime;
    private int orderID;
    private int publishStatus;
    private int isFollow;
    private int readCount;
    private int isBigPic;
    private int auditStatus;
    private String shareImg;
    private int isShowAllTopics;
    private boolean success;
    /**
     * Filled from the "config" property of the same JSON object; it stays null when that property
     * is absent.
     */
    private ConfigEntity config;

    /**
     * Parses the whole string as one object; a JSON array or malformed text makes Gson throw
     * instead of returning null.
     */
    public static TopicDetailMainInfoResponse objectFromData(String str) {

        return new Gson().fromJson(str, TopicDetailMainInfoResponse.class);
    }

    /**
     * Uses org.json to pull the named property out as text, then parses that text with Gson. For
     * example, with str {"data":{"topicID":5}} and key "data", getString gives {"topicID":5} and
     * the result has topicID 5. When str is not a JSON object or lacks the key, the JSONException
     * is printed and null is returned.
     */
    public static TopicDetailMainInfoResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), TopicDetailMainInfoResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<TopicDetailMainInfoResponse> arrayTopicDetailMainInfoResponseFromData(String str) {

        // The anonymous TypeToken keeps the element type at runtime so that Gson builds response
        // objects inside the list.
        Type listType = new TypeToken<ArrayList<TopicDetailMainInfoResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Works like the keyed object parser, but a JSONException yields an empty list rather than
     * null, so callers can iterate over the result without a null check.
     */
    public static List<TopicDetailMainInfoResponse> arrayTopicDetailMainInfoResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<TopicDetailMainInfoResponse>>() {
            }.getType();

            // Only JSONException is caught; text under key that is not valid JSON for a list makes
            // Gson throw out of this method.
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public int getIsShowAllTopics() {
        return isShowAllTopics;
    }

    public void setIsShowAllTopics(int isShowAllTopics) {
        this.isShowAllTopics = isShowAllTopics;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public int getTopicID() {
        return topicID;
    }

    public void setTopicID(int topicID) {
        this.topicID = topicID;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getInitTopicCount() {
        return initTopicCount;
    }

    public void setInitTopicCount(int initTopicCount) {
        this.initTopicCount = initTopicCount;
    }

    public int getTopicCount() {
        return topicCount;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public int getInitInterestCount() {
        return initInterestCount;
    }

    public void setInitInterestCount(int initInterestCount) {
        this.initInterestCount = initInterestCount;
    }

    public int getInterestCount() {
        return interestCount;
    }

    public void setInterestCount(int interestCount) {
        this.interestCount = interestCount;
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

    public int getOrderID() {
        return orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getIsBigPic() {
        return isBigPic;
    }

    public void setIsBigPic(int isBigPic) {
        this.isBigPic = isBigPic;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ConfigEntity getConfig() {
        return config;
    }

    public void setConfig(ConfigEntity config) {
        this.config = config;
    }

    /**
     * Holds the display strings and government image and name sent with a topic detail. It needs
     * Serializable because serializing the outer response with a non-null config would otherwise
     * fail.
     */
    public static class ConfigEntity implements Serializable {

        private String description;
        private String hintWord;
        private String topic;
        private String attention;
        private String hasAttention;
        private String participate;
        private String talkAbout;
        private String myTopic;
        private String myAttention;
        private String myParticipate;
        private String govImage;
        private String govName;

        public static ConfigEntity objectFromData(String str) {

            return new Gson().fromJson(str, ConfigEntity.class);
        }

        /**
         * Like the outer keyed parser, this returns null when str is not a JSON object or has no
         * property named key.
         */
        public static ConfigEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ConfigEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<ConfigEntity> arrayConfigEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ConfigEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Returns an empty list instead of null when the outer JSON cannot be read or key is
         * missing.
         */
        public static List<ConfigEntity> arrayConfigEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<ConfigEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getHintWord() {
            return hintWord;
        }

        public void setHintWord(String hintWord) {
            this.hintWord = hintWord;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getAttention() {
            return attention;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public void setHasAttention(String hasAttention) {
            this.hasAttention = hasAttention;
        }

        public String getParticipate() {
            return participate;
        }

        public void setParticipate(String participate) {
            this.participate = participate;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public void setTalkAbout(String talkAbout) {
            this.talkAbout = talkAbout;
        }

        public String getMyTopic() {
            return myTopic;
        }

        public void setMyTopic(String myTopic) {
            this.myTopic = myTopic;
        }

        public String getMyAttention() {
            return myAttention;
        }

        public void setMyAttention(String myAttention) {
            this.myAttention = myAttention;
        }

        public String getMyParticipate() {
            return myParticipate;
        }

        public void setMyParticipate(String myParticipate) {
            this.myParticipate = myParticipate;
        }

        public String getGovImage() {
            return govImage;
        }

        public void setGovImage(String govImage) {
            this.govImage = govImage;
        }

        public String getGovName() {
            return govName;
        }

        public void setGovName(String govName) {
            this.govName = govName;
        }
    }
}
