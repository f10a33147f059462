package com.evmeto.news.topicPlus.view;

import com.evmeto.news.topicPlus.bean.MyTopicCommentBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

/**
 * getNewData carries the newest post time, and getNextData carries the smallest post time for
 * loading the following page.
 */
public interface MytopicCommentListView extends BaseView {

    /**
     * 最新数据
     * @param datas
     * @param newPostTime
     */
    void getNewData(ArrayList<MyTopicCommentBean> datas, String newPostTime);

    /**
     * 下拉数据
     * @param datas
     * @param minPostTime
     */
    void getNextData(ArrayList<MyTopicCommentBean> datas, String minPostTime);

    /**
     * 关闭页面
     */
    void showCloseApp();
}
