package com.evmeto.news.topicPlus.view;

import com.evmeto.news.topicPlus.bean.TopicDiscussContentResponse;

/**
 * 话题讨论内容
 */
public interface DetailTopicDiscussContentView {

    /**
     * 设置话题讨论内容
     * @param data
     */
    void setTopicDiscussContent(TopicDiscussContentResponse data);
}
