/*
 * Callback contract a presenter uses to deliver sub-list items or to report that there is no data.
 */
package com.evmeto.news.tvcast.view;

import com.evmeto.news.tvcast.bean.GetSubListBean;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.List;

public interface GetSubListView extends BaseView{
    void getSubListData(List<GetSubListBean> data);

    void emptyData();
}
