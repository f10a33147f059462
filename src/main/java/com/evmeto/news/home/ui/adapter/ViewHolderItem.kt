/*
 * Holds the views of one service column item row for a RecyclerView. It looks up the root layout,
 * label and icon once, when the holder is built.
 */
package com.evmeto.news.home.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evmeto.news.R

class ViewHolderItem(itemView: View) : RecyclerView.ViewHolder(itemView) {

    // 根部局
    val service_column_item_lay: LinearLayout = itemView.findViewById(R.id.service_column_item_lay)

    // 根部局
    val itemLay: LinearLayout = itemView.findViewById(R.id.service_column_item_lay)

    //标题文字
    val itemTv: TextView = itemView.findViewById(R.id.service_column_item_tv)

    //图标
    val itemIv: ImageView = itemView.findViewById(R.id.service_column_item_iv)
}
