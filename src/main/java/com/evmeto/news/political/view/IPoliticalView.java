/*
 * View callback through which a presenter hands an ArticalStatCountBean of article statistics to
 * the screen.
 */
package com.evmeto.news.political.view;

import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.welcome.view.base.BaseView;

/**
 * 在线答疑问政IView
 */
public interface IPoliticalView extends BaseView {
	void getArticleStatCount(ArticalStatCountBean itemData);
}
