/*
 * View callback whose getSunColumnsX receives a raw, possibly null string result.
 */
package com.evmeto.news.home.view

import com.evmeto.news.welcome.view.base.BaseView

interface LocationViewK: BaseView{
    fun getSunColumnsX(result:String?)
}
