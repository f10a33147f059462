/*
 * Callback contract that delivers a programme schedule list with the current time slot's index,
 * the full programme data, or an empty result.
 */
package com.evmeto.news.tvcast.view;

import com.evmeto.news.tvcast.bean.TvcastProgrammeBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface TvcastView extends BaseView{
    void initTvcastListData(List<TvcastProgrammeBean.SvaListBean> svaListBeans,int curTimeIndex);
    void initTvcastProData(ArrayList<TvcastProgrammeBean> list);
    void emptyData();
}
