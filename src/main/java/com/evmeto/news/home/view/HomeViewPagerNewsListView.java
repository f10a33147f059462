/*
 * View that receives the column shown on the current pager page together with its sub-column list.
 */
package com.evmeto.news.home.view;

import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.welcome.view.base.BaseView;

import java.util.ArrayList;

public interface HomeViewPagerNewsListView extends BaseView {

    void getServiceViewPagerColumns(NewColumn currentPageColumn, ArrayList<NewColumn> subColumnList);

}
