/*
 * View callbacks that receive RecSocialListBean lists. First-page and next-page results come with
 * a list type string, and a separate method takes another list.
 */
package com.evmeto.news.socialHub.views;

import com.evmeto.news.socialHub.bean.RecSocialListBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface MoreSocicalListView extends BaseView {

    void getNewData(ArrayList<RecSocialListBean> newsListBeans, String listDataType);

    void getNextData(ArrayList<RecSocialListBean> newsListBeans, String listDataType);
    void getRecSocialListData(ArrayList<RecSocialListBean> newColumnList);
    void showCloseApp();

}
