/*
 * Declares callbacks that hand a live report screen its report list, the related article data and
 * a list of comment entries.
 */
package com.evmeto.news.newsdetail.view;

import com.evmeto.news.audio.bean.AudioArticleParentBean;
import com.evmeto.news.comment.bean.NewsComment;
import com.evmeto.news.newsdetail.bean.LivingResponse;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.List;

public interface LivePortView extends BaseView {
    void getReportListData(LivingResponse data);

    void getArticleData(AudioArticleParentBean data);

    void getCommentListData(List<NewsComment.ListEntity> data);
}
