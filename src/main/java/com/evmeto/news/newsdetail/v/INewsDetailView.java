/*
 * Declares the generic callbacks a news or audio detail screen implements. They toggle the
 * content, error and loading states, show toasts, and deliver article content, a typed article
 * bean for refresh, stat counts and item clicks.
 */
package com.evmeto.news.newsdetail.v;

import android.view.View;

import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.ArticleStatDyBean;

import java.util.HashMap;

/**
 * 新闻，新听详情页view接口
 */
public interface INewsDetailView<T> {
    void showContentLayout(boolean isShow);

    void showError(boolean isShow, Throwable throwable);

    void setLoading(boolean isShow);

    void showToast(String message);

    void getArticle(HashMap<String, String> newsContent);

    void refreshView(T articleBean);

    void getArticleStatCount(ArticalStatCountBean data);

    void getArticleStatDy(ArticleStatDyBean data);

    void onItemClick(View itemView);
}
