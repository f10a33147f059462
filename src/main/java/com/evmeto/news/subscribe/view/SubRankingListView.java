/*
 * Contract for a view that is given ranked subscription articles through one callback and the
 * ranking phases through another, each as a list.
 */
package com.evmeto.news.subscribe.view;

import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.subscribe.bean.RankPhaseResponse;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface SubRankingListView extends BaseView {
    void loadRankListView(ArrayList<RecSubColumn.RecSubsArticlesBean> arrayList);

    void loadPhaseView(ArrayList<RankPhaseResponse> arrayList);
}
