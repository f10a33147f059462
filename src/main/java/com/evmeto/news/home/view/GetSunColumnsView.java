/*
 * Same callback shape as GetServiceColumnsView, but the column list holds
 * SunColumnsBean.ColumnsBeanX entries.
 */
package com.evmeto.news.home.view;

import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bean.SunColumnsBean;

import java.util.List;

public interface GetSunColumnsView {

    void getSunColumnsData(NewColumn newColumn, List<SunColumnsBean.ColumnsBeanX> columnsBeanArrayList);
}
