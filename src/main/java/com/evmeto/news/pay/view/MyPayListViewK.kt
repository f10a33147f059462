/*
 * Callback contract through which a view receives one optional pay-comment result.
 */
package com.evmeto.news.pay.view

import com.evmeto.news.pay.PayCommentBean
import com.evmeto.news.welcome.view.base.BaseView

interface MyPayListViewK : BaseView {
    fun getMyPayListView(payCommentBean: PayCommentBean? = null)
}
