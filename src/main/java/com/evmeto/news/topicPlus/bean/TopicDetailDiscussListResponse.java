/*
 * Models JSON pages of topic discussions for Gson, which maps each field to the JSON key of the
 * same name. objectFromData parses a body into the whole tree at once. ListEntity holds one
 * discussion with its media lists, and ConfigBean holds labels and picture settings. Keys missing
 * from the body leave strings and lists null and ints 0. Every class is Serializable, so parsed
 * objects can be put into a Bundle or an Intent.
 */
package com.evmeto.news.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a topic's discussions (topicApi/getDiscussListDy, getMyDiscussListDy,
 * getMyDiscussCommentPraiseList) with the topic words of the column config. Gson fills the fields
 * by name.
 */
public class TopicDetailDiscussListResponse implements Serializable {

    /**
     * Null when the body has no "list" key, so callers must check before iterating.
     */
    private List<ListEntity> list;
    private ConfigBean config;

    /**
     * Nothing here catches Gson's JsonSyntaxException, so malformed JSON propagates to the caller.
     */
    public static TopicDetailDiscussListResponse objectFromData(String str) {

        return new Gson().fromJson(str, TopicDetailDiscussListResponse.class);
    }

    public List<ListEntity> getList() {
        return list;
    }

    public ConfigBean getConfig() {
        return config;
    }

    /**
     * A single discussion. Its id fields are ints, so a JSON value beyond the int range makes
     * parsing fail.
     */
    public static class ListEntity implements Serializable {

        /**
         * The setter below lets a parsed entry take a different id after parsing.
         */
        private int discussID;
        private int topicID;
        private int uid;
        private int aid;
        private String nickName;
        private String faceUrl;
        private String content;
        private String title;
        private String imgUrl;
        private String createTime;
        private String ipLocation;
        /**
         * praiseCount and commentCount have setters so a screen can adjust the counts locally
         * after a like or a comment, without reloading the page.
         */
        private int praiseCount;
        private int commentCount;
        private int discussStatus;
        private String reason;
        private int isTop;
        private String source;
        /**
         * Null when the discussion has no "attUrls" object. Its three lists may also each be null.
         */
        private AttUrlsEntity attUrls;

        public int getDiscussID() {
            return discussID;
        }

        public void setDiscussID(int discussID) {
            this.discussID = discussID;
        }

        public int getTopicID() {
            return topicID;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public int getAid() {
            return aid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIpLocation() {
            return ipLocation;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getDiscussStatus() {
            return discussStatus;
        }

        public String getReason() {
            return reason;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getSource() {
            return source;
        }

        public AttUrlsEntity getAttUrls() {
            return attUrls;
        }

        /**
         * Pictures, videos and video covers all use the same entry type, which carries only a url.
         */
        public static class AttUrlsEntity implements Serializable {

            private List<PicsEntity> pics;
            private List<PicsEntity> videos;
            private List<PicsEntity> videoPics;

            public List<PicsEntity> getPics() {
                return pics;
            }

            public List<PicsEntity> getVideos() {
                return videos;
            }

            public List<PicsEntity> getVideoPics() {
                return videoPics;
            }

            /**
             * Shared by all three media lists; any other keys in an entry are ignored by Gson.
             */
            public static class PicsEntity implements Serializable {

                private String url;

                public String getUrl() {
                    return url;
                }


            }

        }

    }
    /**
     * The values are read as plain strings; any interpretation is left to the code that uses them.
     */
    public static class ConfigBean implements Serializable {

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
        private String img_param_global;
        private String img_param_format;
        private String img_param_size_one;
        private String img_param_size_more;
        private String img_param_waterMark;

        public String getTopic() {
            return topic;
        }

        public String getAttention() {
            return attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public String getParticipate() {
            return participate;
        }

        public String getTalkAbout() {
            return talkAbout;
        }

        public String getMyTopic() {
            return myTopic;
        }

        public String getMyAttention() {
            return myAttention;
        }

        public String getMyParticipate() {
            return myParticipate;
        }

        public String getGovImage() {
            return govImage;
        }

        public String getGovName() {
            return govName;
        }

        public String getImg_param_global() {
            return img_param_global;
        }

        public String getImg_param_format() {
            return img_param_format;
        }

        public String getImg_param_size_one() {
            return img_param_size_one;
        }

        public String getImg_param_size_more() {
            return img_param_size_more;
        }

        public String getImg_param_waterMark() {
            return img_param_waterMark;
        }


    }

}
