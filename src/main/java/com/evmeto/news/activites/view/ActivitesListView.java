/*
 * Extends BaseView with callbacks that deliver activity data to a view: ActivitesListBean lists
 * through getNewData and getNextData, an ActivitesGroupBean list, a single ActivitesSataBean and a
 * single ActivitesDetailsBean, plus showCloseApp.
 */
package com.evmeto.news.activites.view;

import com.evmeto.news.activites.bean.ActivitesDetailsBean;
import com.evmeto.news.activites.bean.ActivitesGroupBean;
import com.evmeto.news.activites.bean.ActivitesListBean;
import com.evmeto.news.activites.bean.ActivitesSataBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface ActivitesListView extends BaseView{

    void getNextData(ArrayList<ActivitesListBean> tempArray);

    void getNewData(ArrayList<ActivitesListBean> activesListBeanArrayList);
    void getActivitesGroup(ArrayList<ActivitesGroupBean> arrayList);
    void showCloseApp();

    void getActivitesSataData(ActivitesSataBean activesSataBean);

    void getActivitesDetailsData(ActivitesDetailsBean activesDetailsBean);
}
