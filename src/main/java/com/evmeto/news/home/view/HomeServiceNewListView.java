/*
 * Paged list view: receives rows as string maps, the listed NewColumn, and whether more pages
 * remain, with the page counters.
 */
package com.evmeto.news.home.view;

import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface HomeServiceNewListView extends BaseView {

    void getServiceNewListData(ArrayList<HashMap<String, String>> dataList);

    void getServiceColumnsID(NewColumn newColumn);

    void isHashNextPager(boolean hasMoreData, int pageNum, int pageIndex);
}
