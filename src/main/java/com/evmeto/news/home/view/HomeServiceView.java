/*
 * View that receives the column configuration as a ColumnsResponse, beside the BaseView callbacks.
 */
package com.evmeto.news.home.view;

import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.view.base.BaseView;

public interface HomeServiceView extends BaseView {

    void getServiceColumn(ColumnsResponse columnsResponse);
}
