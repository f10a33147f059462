/*
 * Contract for a news detail presenter that starts loading, attaches a view, and detaches it.
 */
package com.evmeto.news.newsdetail.p;

import com.evmeto.news.newsdetail.v.INewsDetailView;

/**
* <p>
* 新闻详情，基类，
*/
public interface INewsDetailPresenter<T> {
	void start();

	void setView(INewsDetailView<T> view);

	void detachView();
}
