package com.evmeto.news.political.view;

import com.evmeto.news.political.model.PoliticalBean;
import com.evmeto.news.political.model.PoliticalCatalogResponse;
import com.evmeto.news.political.model.PoliticalColumnsResponse;
import com.evmeto.news.political.model.PoliticalDetailsResponse;
import com.evmeto.news.political.model.PoliticalStatResponse;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

/**
 * 在线答疑问政IView
 */
public interface PoliticalView extends BaseView {
	/**
	 * @Title: getPoliticalList
	 *
	 */
	void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> list);

	/**
	 * @Title: getMyPoliticalList
	 *
	 */
	void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> list);

	/**
	 * @Title: getPoliticalStat
	 *
	 */
	void getPoliticalStat(PoliticalStatResponse data);

	/**
	 * @Title: getPoliticalDetailsData
	 *
	 */
	void getPoliticalDetailsData(PoliticalDetailsResponse data);

	/**
	 * @Title: evaluatePolitical
	 *
	 */
	void evaluatePolitical(boolean result);

	/**
	 *
	 * @Title: getPoliticalColumnsData  <BR>
	 * @param data
	 */
	void getPoliticalColumnsData(PoliticalColumnsResponse data);
	/**
	 *
	 * @Title: getPoliticalCatalogList  <BR>
	 * @param newRecord
	 */
	void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean newRecord);
}
