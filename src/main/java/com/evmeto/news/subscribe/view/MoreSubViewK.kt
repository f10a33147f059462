/*
 * View contract adding to BaseView one callback that receives string data.
 */
package com.evmeto.news.subscribe.view

import com.evmeto.news.welcome.view.base.BaseView

interface MoreSubViewK: BaseView{
    fun getSubColumnsView(data:String);
}
