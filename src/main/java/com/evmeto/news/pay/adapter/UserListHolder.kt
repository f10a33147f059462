/*
 * Caches a paying-user row's name, time and avatar views, found by id once so UserListAdapterK can
 * rebind recycled rows cheaply.
 */
package com.evmeto.news.pay.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.evmeto.news.R

class UserListHolder(var viewItem: View) {
    val timeTv: TextView
    var nameTv: TextView
    val urlIv: ImageView

    init {
        timeTv = viewItem.findViewById(R.id.pay_user_list_time_tv)
        nameTv = viewItem.findViewById(R.id.pay_user_list_name_tv)
        urlIv = viewItem.findViewById(R.id.pay_user_list_url_iv)
    }
}
