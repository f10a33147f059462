/*
 * Shows location columns as large header rows and small selectable chips, built from string maps
 * with "type", "columnName", "columnID" and "state" keys. getItemViewType maps type "1" to the
 * small layout and everything else to the large one. A chip whose state is "1" is drawn as
 * selected: white text on a rounded filled background. The fill color follows ThemeData.themeGray:
 * 1 gives grey, 0 gives themeColor, and any other value uses the configured overall theme color.
 * Only chips are clickable, and they report their id and name to the listener set through
 * setOnItemClick before binding.
 */
package com.evmeto.news.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.ThemeData

import java.util.ArrayList
import java.util.HashMap

class LocationAdapterK(val list: ArrayList<HashMap<String, String>>,val context :Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var LOCATION_LARGE_ITEM = 0
        private set
    val LOCATION_SMALL_ITEM = 1

    var listener : OnItemClickListerner? = null
    var themeData : ThemeData = ReaderApplication.applicationContext as ThemeData
    /**
     * Shared across all rows and overwritten on each selected-chip bind, so it only holds the
     * color of the most recently bound selected chip.
     */
    var dialogColor= 0

    class ViewHolderLarge(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val largeTv: TextView = itemView.findViewById(R.id.location_large_tv)
    }
    class ViewHolderSmall(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var smallTv: TextView = itemView.findViewById(R.id.location_small_tv)
    }

    fun setOnItemClick(listener: OnItemClickListerner) {
        this.listener = listener
    }

    /**
     * Unknown view types fall back to the large layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder : RecyclerView.ViewHolder
        if(LOCATION_LARGE_ITEM == viewType) {
            var view = LayoutInflater.from(context).inflate(R.layout.item_location_large,parent,false)
            viewHolder = ViewHolderLarge(view)
        } else if(LOCATION_SMALL_ITEM == viewType) {
            var view = LayoutInflater.from(context).inflate(R.layout.item_location_small,parent,false)
            viewHolder = ViewHolderSmall(view)
        } else {
            var view = LayoutInflater.from(context).inflate(R.layout.item_location_large,parent,false)
            viewHolder = ViewHolderLarge(view)
        }
        return viewHolder
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if(viewType == LOCATION_LARGE_ITEM) {
            val viewLarge = holder as ViewHolderLarge
            // When "columnName" is missing, Kotlin's nullable toString() yields the literal text
            // "null".
            viewLarge.largeTv.setText(list.get(position).get("columnName").toString())

        } else if(viewType == LOCATION_SMALL_ITEM) {

            val viewSmall = holder as ViewHolderSmall

            viewSmall.smallTv.setText(list.get(position).get("columnName").toString())

            // Only the exact string "1" counts as selected. A missing or different state falls
            // through to the unselected styling.
            if(list.get(position)["state"] == "1") {
                viewSmall.smallTv.setTextColor(context.getResources().getColor(R.color.white))

                if(themeData.themeGray == 1) {
                    dialogColor = context.getResources().getColor(R.color.one_key_grey)
                } else if (themeData.themeGray == 0) {
                    dialogColor = Color.parseColor(themeData.themeColor)
                } else {
                    // For themeGray values other than 0 or 1, this reads the color from the
                    // application config, and parseColor throws if that string is not a valid
                    // color.
                    dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)
                }

                // A fresh drawable per bind with a 4px corner radius and a 1px stroke in the fill
                // color, so the border is indistinguishable from the fill.
                val gd = GradientDrawable()
                gd.setColor(dialogColor);
                gd.setCornerRadius(4f);
                gd.setStroke(1,dialogColor)
                viewSmall.smallTv.setBackgroundDrawable(gd)

            } else {
                viewSmall.smallTv.setTextColor(context.getResources().getColor(R.color.text_color_666))
                viewSmall.smallTv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.location_unselect_bg))
            }

            // columnID and columnName can be null if the row lacks them, which the listener
            // signature allows.
            if(listener != null) {
                viewSmall.smallTv.setOnClickListener{
                    listener?.OnLocationItemClick(viewSmall.smallTv,position,list.get(position).get("columnID"),list.get(position).get("columnName"))
                }
            }
        }
    }

    /**
     * Type "1" gives the small layout. Type "0", a missing type or any other value stays large.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = LOCATION_LARGE_ITEM
        if(list.get(position).containsKey("type") && list.get(position).get("type") == "0") {
            viewType = LOCATION_LARGE_ITEM
        }
        if(list.get(position).containsKey("type") && list.get(position).get("type") == "1") {
            viewType = LOCATION_SMALL_ITEM
        }
        return viewType
    }

    interface OnItemClickListerner {
        fun OnLocationItemClick(view : View,position: Int,columnID : String?,columnName : String?)
    }
}
