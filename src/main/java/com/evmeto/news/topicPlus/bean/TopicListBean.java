/*
 * Models a JSON page of topics for Gson, with fields matching keys by name, and objectFromData
 * parses the whole tree. TopicColumnListAdapter reads ListBean entries and ConfigBean labels from
 * the map the screen fills with this data.
 */
package com.evmeto.news.topicPlus.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One page of topics (topicApi/getTopicListDy, getMyFollowListDy) with the words of the topic
 * config. Gson fills the fields by name.
 */
public class TopicListBean implements Serializable {

    /**
     * Null when the body has no "list" key.
     */
    private List<ListBean> list;
    private ConfigBean config;

    /**
     * Malformed JSON throws Gson's JsonSyntaxException to the caller.
     */
    public static TopicListBean objectFromData(String str) {

        return new Gson().fromJson(str, TopicListBean.class);
    }

    public List<ListBean> getList() {
        return list;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public static class ListBean implements Serializable {

        private int topicID;
        private String title;
        private String description;
        private String imgUrl;
        /**
         * The adapter treats only 1 as followed. The setter lets the screen flip the state after a
         * follow request and then refresh.
         */
        private int isFollow;
        private int interestCount;
        private int discussCount;

        public int getTopicID() {
            return topicID;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getInterestCount() {
            return interestCount;
        }

        /**
         * Lets the screen change the follower count shown in a row after a follow or unfollow.
         */
        public void setInterestCount(int interestCount) {
            this.interestCount = interestCount;
        }

        public int getDiscussCount() {
            return discussCount;
        }


    }
    /**
     * Labels for the follow button and count. A blank value makes the adapter use its built-in
     * words.
     */
    public static class ConfigBean implements Serializable {

        private String attention;
        private String hasAttention;
        private String participate;

        public String getAttention() {
            return attention;
        }

        public String getHasAttention() {
            return hasAttention;
        }

        public String getParticipate() {
            return participate;
        }


    }

}
