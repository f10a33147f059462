/*
 * View contract for a paged column screen. It receives the current page's column, the chosen and
 * not-chosen sub-columns and, in the long overload, the channel list, a map of column lists keyed
 * by integer, the page index and a follow flag. initializeUnChosenColumns takes a single column
 * list.
 */
package com.evmeto.news.home.view;

import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface NewsViewPageView extends BaseView {

    /**
     * 初始化页面栏目
     * @param currentPageColumn 当前页栏目
     * @param currentSubPageColumnList 已选栏目
     * @param unSelectedSubPageColumnList 未选栏目
     */
    void initializePageColumns(NewColumn currentPageColumn, ArrayList<NewColumn> currentSubPageColumnList, ArrayList<NewColumn> unSelectedSubPageColumnList, ArrayList<ColumnsResponse.ChannelBean> currentColsList,
                               HashMap<Integer, ArrayList<NewColumn>> HashMap, int pageindex,boolean isFollow);

    /**
     * Short overload without the channel list, map, page index or follow flag.
     */
    void initializePageColumns(NewColumn currentPageColumns, ArrayList<NewColumn> currentSubPageColumnList, ArrayList<NewColumn> unSelectedSubPageColumnList);


    void initializeUnChosenColumns(ArrayList<NewColumn> currentSubPageColumnList);

}
