/*
 * Caches the seven child views of a payment-record row, looked up once by id when the row is
 * inflated. MyPayListAdapterK stores the holder in the row's tag and sets the amount, status,
 * time, title and center background through it.
 */
package com.evmeto.news.pay.adapter

import android.view.View
import android.widget.TextView

import com.evmeto.news.R

class MyPayListHolder(var viewItem: View) {
    val amountTv: TextView
    var channelTv: TextView
    val topView: View
    var centerView: View
    var bottomView: View
    val timeTv: TextView
    var titleTv: TextView

    init {
        amountTv = viewItem.findViewById(R.id.pay_comment_amount_tv)
        channelTv = viewItem.findViewById(R.id.pay_comment_cannel_tv)
        topView = viewItem.findViewById(R.id.pay_comment_top_v)
        centerView = viewItem.findViewById(R.id.pay_comment_center_v)
        bottomView = viewItem.findViewById(R.id.pay_comment_bottom_v)
        timeTv = viewItem.findViewById(R.id.pay_comment_time_tv)
        titleTv = viewItem.findViewById(R.id.pay_comment_title_tv)
    }
}
