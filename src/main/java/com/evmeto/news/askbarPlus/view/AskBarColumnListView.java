/*
 * View callbacks for an ask-bar column list screen: they deliver list entries, report whether more
 * pages exist and return a follow action's result.
 */
package com.evmeto.news.askbarPlus.view;

import com.evmeto.news.home.model.AskBarListResponse;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface AskBarColumnListView extends BaseView {

    void setAskBarColumnListData(ArrayList<AskBarListResponse.ListEntity> listEntities, int setNum);

    void setHasMoretData(boolean isRefresh, int ShowHasmore, int setNum, int itemCout);

    void followResult(String result, int isFollow);
}
