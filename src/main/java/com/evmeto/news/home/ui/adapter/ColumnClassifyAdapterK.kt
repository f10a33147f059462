/*
 * Renders a flat list of string maps as column categories: section title rows and two kinds of
 * image item rows. getItemViewType reads each row's "type" and "showclo" keys to pick one of three
 * view types. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in text,
 * image and theme colors and attaches click handlers. Theme state is read from the
 * application-wide ThemeData, where themeGray == 1 turns title backgrounds grey and desaturates
 * images. Call setOnItemClick before rows bind, because handlers are only attached when a listener
 * is already present at bind time.
 */
package com.evmeto.news.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.ThemeData
import com.evmeto.news.common.FileUtils
import com.evmeto.news.util.BitmapUtil
import com.evmeto.news.util.DisplayUtil
import com.evmeto.news.util.StringUtils
import com.bumptech.glide.Glide
import com.galvovex.common.util.ColorFilterUtils
import com.galvovex.common.util.VersionJudgeUtils

import java.io.File
import java.util.ArrayList
import java.util.HashMap

class ColumnClassifyAdapterK(
    list: ArrayList<HashMap<String, String>>,
    context: Context,
    showCols: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Value 0, which is also the fallback type for rows with no "type" key or an unrecognised
     * type.
     */
    var COLUMN_CLASSIFY_TITLE = 0
        private set
    val COLUMN_CLASSIFY_ITEM = 1
    val COLUMN_CLASSIFY_ITEM2 = 2


    /**
     * Holds the caller's list itself, not a copy. Rows are expected to carry "column", and item
     * rows also carry "url" and "showclo".
     */
    var listData: ArrayList<HashMap<String, String>>? = null


    var inflater: LayoutInflater? = null

    var context: Context

    var listener: OnItemClickListerner? = null

    var themeData: ThemeData

    var showCols: Int = 0

    var drawable169: Drawable? = null


    /**
     * Rows that are already bound keep their old click state until they are bound again.
     */
    fun setOnItemClick(listener: OnItemClickListerner) {
        this.listener = listener
    }

    /**
     * Casting the application context to ThemeData throws ClassCastException if the application
     * class does not implement it.
     */
    init {
        this.inflater = LayoutInflater.from(context)
        this.listData = list
        this.context = context
        this.showCols = showCols
        this.themeData = ReaderApplication.applicationContext as ThemeData
    }

    /**
     * Any unknown viewType falls back to the title layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder
        if (COLUMN_CLASSIFY_TITLE == viewType) {
            val view = inflater!!.inflate(R.layout.service_column_title, parent, false)
            viewHolder = ViewHolderTitle(view)
        } else if (COLUMN_CLASSIFY_ITEM == viewType) {
            val view = inflater!!.inflate(R.layout.service_column_item, parent, false)
            viewHolder = ViewHolderItem(view)
        } else if (COLUMN_CLASSIFY_ITEM2 == viewType) {
            val view = inflater!!.inflate(R.layout.service_column_item2, parent, false)
            viewHolder = ViewHolderItem2(view)
        } else {
            val view = inflater!!.inflate(R.layout.service_column_title, parent, false)
            viewHolder = ViewHolderTitle(view)
        }

        // Runs on every holder creation and checks the file system each time. With a non-blank
        // placeholderImg and an existing bitmap_md169.png, that file is decoded. Otherwise, on API
        // 21 and above, the bundled holder_big_169 is used. If neither applies, the previous value
        // is kept.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg)
            && File(FileUtils.ImagePictures + "/bitmap_md169.png").exists()
        ) {
            val md169Bmp = BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md169.png")
            drawable169 = BitmapDrawable(md169Bmp)
        } else if (VersionJudgeUtils.API21()) {
            drawable169 = context.getResources().getDrawable(R.drawable.holder_big_169)
        }
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == COLUMN_CLASSIFY_TITLE) {
            val viewHolderTitle = holder as ViewHolderTitle
            viewHolderTitle.titleTv.setText(listData!!.get(position).get("column"))

            // Any themeGray other than 1 parses themeColor, and Color.parseColor throws
            // IllegalArgumentException on a string it cannot read.
            if (themeData.themeGray == 1) {
                viewHolderTitle.titleView.setBackgroundColor(context.getResources().getColor(R.color.one_key_grey))
            } else {
                viewHolderTitle.titleView.setBackgroundColor(Color.parseColor(themeData.themeColor))
            }


            if (listener != null) {
                // The lambda reports the position captured at this bind, not one looked up at
                // click time.
                viewHolderTitle.titleLay.setOnClickListener {
                    listener!!.OnClassifyItemClick(
                        viewHolderTitle.itemView,
                        position,
                        COLUMN_CLASSIFY_TITLE
                    )
                }
            }

            // Fewer than three columns gives padding of 7.5 left and 10 top, right and bottom.
            // Otherwise it is 12 on each side, 18 top and 0 bottom. All values go through dip2px.
            if (showCols < 3) {
                val dp8 = DisplayUtil.dip2px(context, 10f)
                val dp6 = DisplayUtil.dip2px(context, 7.5f)
                val dp16 = DisplayUtil.dip2px(context, 20f)
                viewHolderTitle.top_title_layout.setPadding(dp6, dp8, dp8, dp8)
            } else {
                val dp10 = DisplayUtil.dip2px(context, 12f)
                val dp20 = DisplayUtil.dip2px(context, 18f)
                viewHolderTitle.top_title_layout.setPadding(dp10, dp20, dp10, 0)

            }

        } else if (viewType == COLUMN_CLASSIFY_ITEM) {
            val viewHolderItem = holder as ViewHolderItem
            viewHolderItem.itemTv.setText(listData!!.get(position).get("column"))

            // The dark background selector is only applied to ITEM rows and is never reset here
            // for light mode.
            if(ReaderApplication.getInstace().isDarkMode) {
                viewHolderItem.service_column_item_lay.background = context.resources.getDrawable(R.drawable.selector_home_service_item_bg_dark)
            }
            // The image comes from the row's "url" key, and the placeholder shows until Glide
            // finishes loading.
            Glide.with(context)
                .load(listData!!.get(position)["url"])
                .placeholder(context.getResources().getDrawable(R.drawable.holder_big_11))
                .into(viewHolderItem.itemIv)

            // The grey filter is set on the ImageView, so it also covers the image Glide delivers
            // later.
            if (this.themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(viewHolderItem.itemIv)
            }

            if (listener != null) {
                viewHolderItem.itemLay.setOnClickListener {
                    listener!!.OnClassifyItemClick(
                        viewHolderItem.itemView,
                        position,
                        COLUMN_CLASSIFY_ITEM
                    )
                }
            }
        } else if (viewType == COLUMN_CLASSIFY_ITEM2) {
            // ITEM2 rows use the wider holder_big_169 placeholder and get no dark-mode background.
            val viewHolderItem = holder as ViewHolderItem2
            viewHolderItem.itemTv.setText(listData!!.get(position).get("column"))

            Glide.with(context)
                .load(listData!!.get(position)["url"])
                .placeholder(context.getResources().getDrawable(R.drawable.holder_big_169))
                .into(viewHolderItem.itemIv)

            if (this.themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(viewHolderItem.itemIv)
            }

            if (listener != null) {
                viewHolderItem.itemLay.setOnClickListener {
                    listener!!.OnClassifyItemClick(
                        viewHolderItem.itemView,
                        position,
                        COLUMN_CLASSIFY_ITEM
                    )
                }
            }

        }
    }

    override fun getItemCount(): Int {
        return listData!!.size
    }

    /**
     * The three checks run in order, and a later match overrides an earlier one. For example, type
     * "1" with showclo "2" gives ITEM2, type "1" with showclo "3" gives ITEM, and type "0", a
     * missing type or "7" gives TITLE. A type "1" row without "showclo" throws
     * NullPointerException at the !!.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = COLUMN_CLASSIFY_TITLE
        if (listData!!.get(position).containsKey("type")) {
            if (listData!!.get(position).get("type") == "0") {
                viewType = COLUMN_CLASSIFY_TITLE
            }
        }

        if (listData!!.get(position).containsKey("type")) {
            if (listData!!.get(position).get("type") == "1" && listData!!.get(position)["showclo"]!! != "2") {
                viewType = COLUMN_CLASSIFY_ITEM
            }
        }

        if (listData!!.get(position).containsKey("type")) {
            if (listData!!.get(position).get("type") == "1" && listData!!.get(position)["showclo"]!! == "2") {
                viewType = COLUMN_CLASSIFY_ITEM2
            }
        }
        return viewType
    }

    /**
     * Receives the clicked row view, the adapter position captured at bind, and a view type
     * constant.
     */
    interface OnItemClickListerner {
        fun OnClassifyItemClick(view: View, position: Int, type: Int)
    }
}
