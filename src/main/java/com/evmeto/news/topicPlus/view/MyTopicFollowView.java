package com.evmeto.news.topicPlus.view;

import com.evmeto.news.topicPlus.bean.TopicListBean;

/**
 * 我的话题关注
 */
public interface MyTopicFollowView {
    /**
     * 我的话题关注
     * @param data
     */
    void getTopicFollow(TopicListBean data);
}
