/*
 * Extends BaseView with callbacks that hand the view ActivitesListBean lists through getNewData
 * and getNextData, plus a showCloseApp call.
 */
package com.evmeto.news.activites.view;

import com.evmeto.news.activites.bean.ActivitesListBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface ActivitesCollectListView extends BaseView{

    void getNextData(ArrayList<ActivitesListBean> tempArray);

    void getNewData(ArrayList<ActivitesListBean> activesListBeanArrayList);

    void showCloseApp();
}
