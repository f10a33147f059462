package com.evmeto.news.home.view;

import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * View contract for one column's news list: cached data, first and next page fetches, and refresh
 * feedback.
 */
public interface NewsColumnListView extends BaseView {

    /**
     *  当前页面的栏目信息
     * @param currentCol 当前栏目
     */
    void getCurrentColumn(NewColumn currentCol);

    /**
     * 当前页面栏目下的订阅栏目
     * @param currentCol 当前栏目
     * @param subColumnList 当前栏目的订阅栏目
     */
    void setSubColumn(NewColumn currentCol, ArrayList<NewColumn> subColumnList);

    /**
     * 开始获取新闻列表
     */
    void startLoadNetData(boolean showCache, boolean isVisibleScreen);

    /**
     * 加载本地缓存数据
     */
    void loadLocalData(ArrayList<HashMap<String, String>> news);

    /**
     * 获取最新数据
     *
     * @param type              查询类型： 1 下拉/刷新   2 获取跟多上拉/
     * @param news              数据
     * @param isVisibleScreen   是否在当前可见的Fragment
     * @param showCache         是否首次加载 true:首次加载，或者是下拉刷新
     */
    void getNewData(int type, ArrayList<HashMap<String, String>> news, boolean hasMoreData, boolean isVisibleScreen, boolean showCache);

    /**
     * 再次获取新数据
     * @param type  查询类型： 1 下拉/刷新  2 获取跟多上拉
     * @param news  数据
     */
    void getNextData(int type, ArrayList<HashMap<String, String>> news);

    /**
     * 下拉刷新回参
     * @param hasNewData    是否有更多回参
     * @param refreshNum    刷新条数
     */
    void setHasMoretData(boolean hasNewData, int refreshNum, int startIndex, int datasize, int refreshType);

    /**
     * Shows the expired-tenant dialog with the error text the server returned.
     */
    void showTenantExpireDialog(String error);

    void showLoading();

    void hideLoading();

    /**
     * Asks the view to show the close-app prompt.
     */
    void showCloseApp();
}
