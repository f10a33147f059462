/*
 * View callback that receives filtered search results as PoliticalListchildBean items, plus an
 * isRefresh flag that the implementing screen interprets.
 */
package com.evmeto.news.political.view;

import com.evmeto.news.political.model.PoliticalBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

/**
 * 在线答疑执行筛选操作
 */
public interface PoliticalSearchView extends BaseView {
	void loadSearchDataView(ArrayList<PoliticalBean.PoliticalListchildBean> searchListEntities, boolean isRefresh);
}
