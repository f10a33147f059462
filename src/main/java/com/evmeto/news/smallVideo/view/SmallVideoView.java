package com.evmeto.news.smallVideo.view;

import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;

import java.util.HashMap;

/**
 * What SmallVideoPresenterIml hands its results to: the article as a string map (null when the
 * article is gone) and the article's stat counts, each with the article id they belong to.
 */
public interface SmallVideoView {

    void getArticle(HashMap<String, String> map, String aid);

    void getArticleStatCount(ArticalStatCountBean data, String aid);
}
