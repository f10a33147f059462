/*
 * Callback through which a view receives the ColumnClassifyResponse of a sub-column request.
 */
package com.evmeto.news.home.view

import com.evmeto.news.welcome.beans.ColumnClassifyResponse
import com.evmeto.news.welcome.view.base.BaseView

interface HomeServiceColumnView: BaseView{

    fun getServiceSubColumn(columnsResponse: ColumnClassifyResponse);
}
