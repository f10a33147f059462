/*
 * Callbacks that deliver a video's detail response and its article stat counts to a view extending
 * BaseView.
 */
package com.evmeto.news.videoPlayer.view;

import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.videoPlayer.bean.VideoDetailResponse;
import com.evmeto.news.welcome.view.base.BaseView;

public interface VideoDetailsView extends BaseView {

    void getVideoDetailsData(VideoDetailResponse videoDetails);

    void getArticleStatCount(ArticalStatCountBean articalStatCountBean);
}
