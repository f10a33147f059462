/*
 * Backs a list view with rows held as string-keyed maps, shown either as title rows or as article
 * rows depending on each map's "type" value. setPaperData must run before the list is drawn,
 * because getView dereferences context with !! to inflate layouts and read resources. For each
 * row, getView inflates or reuses a view and keeps its holder in the view's tag. It then picks a
 * placeholder image, binds text, color and image from the map keys, and on article rows installs a
 * click handler that opens the e-paper detail screen. The holder fields are shared scratch state,
 * overwritten on every getView call.
 */
package com.evmeto.news.digital.adapter

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.evmeto.news.AppConstants
import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.ThemeData
import com.evmeto.news.common.FileUtils
import com.evmeto.news.common.ReadStatusHelper
import com.evmeto.news.digital.epaper.ui.EpaperNewsDetailService
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.util.BitmapUtil
import com.evmeto.news.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.common.util.ColorFilterUtils
import com.galvovex.common.util.VersionJudgeUtils

import java.io.File

class PaperListAdapterK : BaseAdapter() {
    /**
     * Holds the holder of the row being bound at the moment; each getView call overwrites it.
     */
    var titleHolder: EpaperTitleHolder? = null
    var itemHolder: EpaperItemHolder? = null
    /**
     * The cast runs at construction and throws if the application context does not implement
     * ThemeData.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    /**
     * These values double as view-type indices, so they must stay within 0 until
     * getViewTypeCount().
     */
    val PAPER_TITLE_TYPE = 0
    val PAPER_ITEM_TYPE = 1

    /**
     * Placeholder for article images, recomputed on every getView call.
     */
    var drawable43: Drawable? = null
    /**
     * Each map is one row: "type" picks the layout; title rows read "name"; article rows read
     * "title", "pic1", "id", "curl" and "version".
     */
    var list: ArrayList<HashMap<String, Any>> = ArrayList()
    var context: Context? = null
    var dialogColor: Int = 0

    override fun getItem(position: Int): Any {
        return list!![position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes to that list appear on
     * the next redraw.
     */
    fun setPaperData(list: ArrayList<HashMap<String, Any>>, context: Context){
        this.list = list
        this.context = context
    }

    override fun getCount(): Int {
        return list!!.size
    }

    /**
     * The stored value must be a boxed Int to match. A "type" of 1 gives an article row, but a
     * missing key, the String "1" or a Long 1L all fall back to 0, a title row.
     */
    override fun getItemViewType(position: Int): Int {
        var type = 0
        if (list!![position].containsKey("type")) {
            val itemViewType = list!![position]["type"]
            if (itemViewType == 0) {
                type = PAPER_TITLE_TYPE
            } else if (itemViewType == 1) {
                type = PAPER_ITEM_TYPE
            }
        }
        return type
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * Both branches handle only types 0 and 1, which are the only values getItemViewType returns,
     * so itemview is always set by the time it is returned.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var itemview: View? = null
        if (convertView == null) {
            val type = getItemViewType(position)
            if (type == PAPER_TITLE_TYPE) {
                itemview = View.inflate(context, R.layout.digital_fragment2_columnitem, null)
                titleHolder = EpaperTitleHolder(itemview)
                itemview!!.tag = titleHolder
            } else if (type == PAPER_ITEM_TYPE) {
                itemview = View.inflate(context, R.layout.digital_fragment2_columnt_listitem, null)
                itemHolder = EpaperItemHolder(itemview)
                itemview!!.tag = itemHolder
            }
        } else {
            // The list view hands back a recycled view only for the same view type, so the tag
            // cast matches the holder class inflated for that type.
            itemview = convertView
            val type = getItemViewType(position)
            if (type == PAPER_TITLE_TYPE) {
                titleHolder = itemview!!.tag as EpaperTitleHolder
            } else if (type == PAPER_ITEM_TYPE) {
                itemHolder = itemview!!.tag as EpaperItemHolder
            }
        }
        // A custom placeholder file is used when the theme names one and the file exists.
        // Otherwise API 21 and above fall back to the bundled holder_43. Below that, drawable43
        // keeps whatever it held before, which is null on first use.
        if (themeData != null && !StringUtils.isBlank(themeData!!.placeholderImg) && File(FileUtils.ImagePictures + "/bitmap_md43.png").exists()){
            drawable43 = BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures +"/bitmap_md43.png"))
        } else if (VersionJudgeUtils.API21()){
            drawable43 = context!!.getDrawable(R.drawable.holder_43)
        }


        val itemType = getItemViewType(position)
        if (itemType == PAPER_TITLE_TYPE) {
            // Gray mode tints the icon and the text the same grey. Otherwise themeColor goes
            // through Color.parseColor, which throws on a string it cannot parse.
            if (themeData.themeGray == 1) {
                titleHolder?.titleIv?.setImageDrawable(BitmapUtil.tintDrawable(context!!.resources.getDrawable(R.drawable.icon_vertical_read),
                        ColorStateList.valueOf(context!!.resources.getColor(R.color.one_key_grey))))

                titleHolder?.titleTv?.setTextColor(context!!.resources.getColor(R.color.one_key_grey))
            } else {
                titleHolder?.titleIv?.setImageDrawable(BitmapUtil.tintDrawable(context!!.resources.getDrawable(R.drawable.icon_vertical_read),
                        ColorStateList.valueOf(Color.parseColor(themeData.themeColor))))
                titleHolder?.titleTv?.setTextColor(Color.parseColor(themeData.themeColor))
            }
            // A missing key still yields text, because null.toString() gives "null".
            titleHolder?.titleTv?.text = list!![position]["name"].toString().trim()

        } else if (itemType == PAPER_ITEM_TYPE) {
            itemHolder?.itemTv?.text = list!![position]["title"].toString().trim()

            var spec = "1"
            if ("1" == spec) {
                // A GIF URL, for example "a.gif", gets only the fill-crop to 240x180. Any other
                // URL, such as "a.jpg", also gets "/format,webp" appended, so non-GIF images are
                // requested as WebP. Glide decodes at 360x270 and caches the transformed result on
                // disk.
                if (!StringUtils.isBlank(list!![position]["pic1"].toString())) {
                    itemHolder?.let { itemHolder ->
                        itemHolder.itemIv.visibility = View.VISIBLE
                    }
                    Glide.with(context!!).load(list!![position]["pic1"].toString() +
                            if (list!![position]["pic1"] != null && (list!![position]["pic1"].toString().endsWith(".gif") || list!![position]["pic1"].toString().endsWith(".GIF"))) "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1"
                            else "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp")
                            .override(120 * 3, 90 * 3)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(drawable43).into(itemHolder?.itemIv!!)

                    // Runs after the load is started and acts on the ImageView, so the grey filter
                    // covers the placeholder and the loaded image alike.
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(itemHolder?.itemIv)
                    }
                } else {
                    itemHolder?.let { itemHolder ->
                        itemHolder.itemIv.visibility = View.GONE
                    }
                }
            } else if ("2" == spec) {
                if (!StringUtils.isBlank(list!![position]["pic1"].toString())) {
                    itemHolder?.let { itemHolder ->
                        itemHolder.itemIv.visibility = View.VISIBLE
                    }
                    Glide.with(context!!).load(list!![position]["pic1"].toString() +
                            if (list!![position]["pic1"] != null && (list!![position]["pic1"].toString().endsWith(".gif") || list!![position]["pic1"].toString().endsWith(".GIF"))) "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1"
                            else "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp")
                            .override(120 * 3, 90 * 3)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .placeholder(drawable43).into(itemHolder?.itemIv!!)

                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(itemHolder?.itemIv)
                    }
                } else {
                    itemHolder?.let { itemHolder ->
                        itemHolder.itemIv.setImageDrawable(drawable43)
                    }
                }
            } else {
                itemHolder?.let { itemHolder ->
                    itemHolder.itemIv.visibility = View.GONE
                }
            }

            itemHolder?.let { itemHolder ->
                itemHolder.lineV.visibility = View.VISIBLE
            }

            // The id is parsed with toInt, which throws NumberFormatException when the key is
            // missing or not integer text. Read rows get dark gray, and unread rows get the normal
            // color for the current day or dark mode.
            if (ReadStatusHelper.isRead(context, list!![position]["id"].toString().toInt())) {
                itemHolder?.let { itemHolder ->
                    itemHolder.itemTv.setTextColor(context?.resources!!.getColor(R.color.dark_gray))
                }
            } else {
                itemHolder?.let { itemHolder ->
                    itemHolder.itemTv.setTextColor(context?.resources!!.getColor(if (ReaderApplication.getInstace().isDarkMode) R.color.new_list_text_color_nomal_dark else R.color.new_list_text_color_nomal))
                }
            }


            // A new listener replaces the old one on each bind and captures this call's position
            // and holder, so a recycled view always opens its current row.
            itemHolder?.let { itemHolder ->
                itemHolder.viewItem.setOnClickListener {
                    // Repeated taps within the helper's time window are ignored, so only one
                    // detail screen opens.
                    if (!ViewUtil.isFastDoubleClick()) {
                        // Mark the clicked row's title as read
                        itemHolder.let { itemHolder ->
                            itemHolder.itemTv.setTextColor(context?.resources!!.getColor(R.color.dark_gray))
                        }


                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putInt("news_id", list!![position]["id"].toString().toInt())
                        bundle.putInt("column_id", AppConstants.detail.EPAPER_DEFAULT_COLUMNID)
                        bundle.putString("news_title", list!![position]["title"].toString())
                        bundle.putString("column_url", list!![position]["curl"].toString())
                        bundle.putString("article_version", list!![position]["version"].toString())
                        // The detail screen receives an empty abstract and the fixed e-paper
                        // column id, not per-row values.
                        bundle.putString("news_abstract", "")
                        intent.putExtras(bundle)
                        intent.setClass(context!!, EpaperNewsDetailService.EpapaerNewsDetailActivity::class.java)
                        // NEW_TASK allows startActivity to work when the stored context is not an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context!!.startActivity(intent)
                    }
                }
            }

        }

        return itemview!!
    }

    /**
     * View lookups happen once per inflated view. Reused views get this holder back from the tag.
     */
    class EpaperTitleHolder(var viewItem: View) {
        var titleTv: TextView
        var titleIv: ImageView

        init {
            this.titleIv = viewItem.findViewById(R.id.fragment2_columnitem_IV)
            this.titleTv = viewItem.findViewById(R.id.fragment2_columnitem_title)

        }
    }

    /**
     * lineV is the row divider, which getView always makes visible.
     */
    class EpaperItemHolder(var viewItem: View) {
        var itemTv: TextView
        var itemIv: ImageView
        val lineV: View

        init {
            this.itemTv = viewItem.findViewById(R.id.fragment2_column_list_TV)
            this.itemIv = viewItem.findViewById(R.id.sa_img_news_image)
            this.lineV = viewItem.findViewById(R.id.fragment2_column_list_v)
        }
    }
}
