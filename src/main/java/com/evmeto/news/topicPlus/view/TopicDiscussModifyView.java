package com.evmeto.news.topicPlus.view;

import com.evmeto.news.welcome.view.base.BaseView;

/**
 * 话题讨论修改
 */
public interface TopicDiscussModifyView extends BaseView {

    /**
     * 修改话题讨论信息
     */
    void modifyTopicDiscuss();
}
