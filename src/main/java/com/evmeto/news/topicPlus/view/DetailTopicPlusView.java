/*
 * Contract for the topic detail screen: it receives the topic's base info, its discussion list,
 * and a follow result tagged with a type string and list position.
 */
package com.evmeto.news.topicPlus.view;

import com.evmeto.news.topicPlus.bean.TopicDetailDiscussListResponse;
import com.evmeto.news.topicPlus.bean.TopicDetailMainInfoResponse;
import com.evmeto.news.welcome.view.base.BaseView;

public interface DetailTopicPlusView extends BaseView {

    /**
     * 设置话题详情基础信息
     * @param data
     */
    void setTopicDetailBaseInfo(TopicDetailMainInfoResponse data);

    void setTopicDetailDiscussListData(TopicDetailDiscussListResponse data);

    void followResult(String type, int position);
}
