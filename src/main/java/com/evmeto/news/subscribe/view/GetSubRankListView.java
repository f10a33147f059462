/*
 * Contract for a view that receives a subscription ranking list as string maps, with a flag for
 * pull-to-refresh.
 */
package com.evmeto.news.subscribe.view;

import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.HashMap;

public interface GetSubRankListView extends BaseView {
    void getSubRankListView(boolean pullToRefresh, ArrayList<HashMap<String, String>> arrayList);
}
