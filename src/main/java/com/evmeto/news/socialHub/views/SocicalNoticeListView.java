/*
 * View callbacks that deliver SocialDetailBean.infoBean lists in separate first-page and next-page
 * calls, each tagged with the list type string.
 */
package com.evmeto.news.socialHub.views;

import com.evmeto.news.socialHub.bean.SocialDetailBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface SocicalNoticeListView extends BaseView {

    void getNewData(ArrayList<SocialDetailBean.infoBean> newsListBeans, String listDataType);

    void getNextData(ArrayList<SocialDetailBean.infoBean> newsListBeans, String listDataType);

    void showCloseApp();

}
