package com.evmeto.news.comment.view;

import com.evmeto.news.comment.bean.NewsComment;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.List;

/**
 * 描述：展示评论视图View接口
 */
public interface CommentView extends BaseView {

    /**
     * 获取正常的评论数据
     */
    void getNomalCommentsData(List<NewsComment.ListEntity> listDatas, String nextId);

    /**
     * 获取正常的评论数据
     */
    void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> listDatas);

    /**
     * 获取热门的评论的数据
     */
    void getHotCommentsData(List<NewsComment.ListEntity> listDatas);

    /**
     * 设置是否分页的状态
     */
    void setHasMoretData(boolean hasMore, String lastCode);
}
