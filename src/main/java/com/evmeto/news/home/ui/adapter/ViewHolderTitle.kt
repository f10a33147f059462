/*
 * Holds the views of one service column title row for a RecyclerView. It caches the spacer views,
 * red bar, label and root layout, found by id when the holder is built.
 */
package com.evmeto.news.home.ui.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evmeto.news.R

class ViewHolderTitle(itemView: View) : RecyclerView.ViewHolder(itemView) {
    //底部间隔view
    val titleV: View = itemView.findViewById(R.id.service_column_title_v);

    //顶部间隔view
    val top_title_layout: View = itemView.findViewById(R.id.top_title_layout)

    //红条view
    val titleView: View = itemView.findViewById(R.id.service_column_title_view);

    //标题文字
    val titleTv: TextView = itemView.findViewById(R.id.service_column_title_tv)

    //根部局
    val titleLay: LinearLayout = itemView.findViewById(R.id.service_column_title_lay)
}
