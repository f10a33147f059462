/*
 * View contract for a paged list screen: the caller toggles loading, supplies sub-columns, and
 * hands over rows as string maps, with separate calls for local, fresh and next-page data.
 */
package com.evmeto.news.memberCenter.view;

import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface MyArticlesStatView extends BaseView{
    public void showLoading();

    public void hideLoading();

    public void setSubColumn(ArrayList<NewColumn> subColumnLists);

    public void loadLocalData(ArrayList<HashMap<String,String>> datas);

    public void getNewData(ArrayList<HashMap<String,String>> datas);

    public void getNextData(ArrayList<HashMap<String,String>> datas);

    /**
     * Also carries the page number and the total click and share counts.
     */
    public void setHasMoretData(boolean hasMoretData,int pageNo,int totalClickNum,int totalShareNum);

    public void showCloseApp();

    public void startLoadNetData(boolean isLoadEmpty,boolean isLoadMoreNews);
}
