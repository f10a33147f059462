/*
 * Callback contract for a search screen: implementers receive result rows as string maps, with a
 * flag marking appended loads, plus the hot-search-terms bean.
 */
package com.evmeto.news.search.view;

import com.evmeto.news.search.bean.SearchHotBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface SearchView extends BaseView {

    /**
     * 加载数据
     *
     * @param list
     * @param isLoadMore
     */
    void loadSearchData(ArrayList<HashMap<String, String>> list, boolean isLoadMore);

    /**
     * @param hotSearchBean 加载热词数据
     */
    void loadHotSearchData(SearchHotBean hotSearchBean);
}
