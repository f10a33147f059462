/*
 * Callback receiving a NewColumn together with a list of ServiceBean.ColumnsBeanX column entries.
 */
package com.evmeto.news.home.view;

import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.ServiceBean;

import java.util.List;

public interface GetServiceColumnsView {

    void getSunColumnsData(NewColumn newColumn, List<ServiceBean.ColumnsBeanX> columnsBeanArrayList);
}
