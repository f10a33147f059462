package com.evmeto.news.topicPlus.view;

import com.evmeto.news.topicPlus.bean.TopicListBean;
import com.evmeto.news.welcome.view.base.BaseView;

/**
 * 话题精选接口回调
 */
public interface TopicColumnListView extends BaseView {

    /**
     * 显示话题精选数据
     * @param data
     */
    void getTopicColumnListData(TopicListBean data);

    /**
     * 上拉刷新事件
     * @param isHaveMoreData
     * @param minTimestamp
     * @param data
     */
    void setHasMoretData(boolean isHaveMoreData, int minTimestamp, TopicListBean data);
}
