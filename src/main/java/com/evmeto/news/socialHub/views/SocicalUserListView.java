/*
 * View contract fed by SocialUserListPresenterIml: first pages go to getNewData, later pages to
 * getNextData, with an empty list on failure.
 */
package com.evmeto.news.socialHub.views;

import com.evmeto.news.socialHub.bean.SocialUserListBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface SocicalUserListView extends BaseView {
    void getNewData(ArrayList<SocialUserListBean.listBean> newsListBeans);
    void getNextData(ArrayList<SocialUserListBean.listBean> newsListBeans);

    void showCloseApp();
}
