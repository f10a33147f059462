package com.evmeto.news.topicPlus.view;

import com.evmeto.news.welcome.view.base.BaseView;

/**
 * 点击关注话题事件
 */
public interface TopicFollowView extends BaseView {

    /**
     * 关注最终返回结果
     * @param type
     * @param position
     */
    void followResult(String type, int position);
}
