/*
 * Callback delivering the user's followed ask-bar entries to the screen that shows them.
 */
package com.evmeto.news.askbarPlus.view;

import com.evmeto.news.askbarPlus.bean.MyAskBarFollowsBean;

import java.util.List;

public interface MyAskBarFollowsView {
    void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList);
}
