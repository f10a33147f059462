/*
 * Callback contract a view implements to receive an optional pay-comment result and a string map
 * for getArticle.
 */
package com.evmeto.news.pay.view

import com.evmeto.news.pay.PayCommentBean
import com.evmeto.news.welcome.view.base.BaseView

import java.util.HashMap

interface ArticalPayUserListViewK:BaseView {
    fun getArticalPayUserListView(payCommentBean: PayCommentBean? = null)
    fun getArticle(
        shareClosed: HashMap<String, String>
    )
}
