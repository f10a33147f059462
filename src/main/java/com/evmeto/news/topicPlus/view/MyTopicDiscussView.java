package com.evmeto.news.topicPlus.view;

import com.evmeto.news.topicPlus.bean.TopicDetailDiscussListResponse;

/**
 * 我的话题讨论
 */
public interface MyTopicDiscussView {

    /**
     * 我的话题讨论列表数据
     * @param data
     */
    void getTopicDiscussList(TopicDetailDiscussListResponse data);
}
