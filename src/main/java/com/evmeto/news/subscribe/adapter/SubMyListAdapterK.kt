/*
 * Binds the user's subscribed columns into recycled row views, where each row is a string map with
 * name, context, time, url and id. getView fills the three texts and then picks a placeholder,
 * either the themed bitmap file or the bundled drawable. With isWiFi set, Glide loads the url
 * behind that placeholder; otherwise the placeholder is shown alone. Tapping a row builds a detail
 * intent carrying the id, the name and a resized logo url, and the configured Subscribe_style
 * picks which detail activity receives it.
 */
package com.evmeto.news.subscribe.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.ThemeData
import com.evmeto.news.common.FileUtils
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.subscribe.ui.NewSubDetailActivityK
import com.evmeto.news.subscribe.ui.SubDetailActivityK
import com.evmeto.news.util.BitmapUtil
import com.evmeto.news.util.StringUtils
import com.bumptech.glide.Glide
import com.galvovex.common.util.ColorFilterUtils
import com.galvovex.common.util.Loger
import com.galvovex.common.util.VersionJudgeUtils

import java.io.File
import java.util.ArrayList
import java.util.HashMap

class SubMyListAdapterK(
    val list: ArrayList<HashMap<String, String>>,
    val context: Context,
    val activity: Activity
) : BaseAdapter() {
    override fun getItem(position: Int): Any {
        return list[position]
    }

    /**
     * The id is the list index, not a value taken from the row.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view: View
        val holder: SubMyListHolderK

        if (convertView == null) {
            // The row is inflated against parent without being attached, so its root layout params
            // are resolved for the list. The holder is kept in the tag for reuse.
            view = LayoutInflater.from(context).inflate(R.layout.item_sub_my_list, parent, false)
            holder = SubMyListHolderK(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as SubMyListHolderK
        }

        // Sizes are set only under olderVersion; otherwise the sizes already on the views stay.
        if (ReaderApplication.getInstace().olderVersion) {
            holder.subTv1.textSize = 24f
            holder.subTv2.textSize = 16f
            holder.subTv3.textSize = 14f
        }
        holder.subTv1.text = list[position]["name"].toString()
        holder.subTv2.text = list[position]["context"].toString()
        // A missing key shows the text null, because toString is called on the nullable lookup.
        holder.subTv3.text = list[position]["time"].toString()

        // The themed bitmap_md11.png is used when placeholderImg is set and the file exists;
        // otherwise holder_big_11 is used. The check and the file read run again on every bind.
        if (themeData != null && !StringUtils.isBlank(themeData!!.placeholderImg) && File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {
            drawable11 = BitmapDrawable(
                BitmapUtil.getBitmapFromFile(
                    FileUtils.ImagePictures + "/bitmap_md11.png"
                )
            )
        } else {
            drawable11 =
                context.resources.getDrawable(com.evmeto.news.R.drawable.holder_big_11)
        }
        if (!themeData!!.isWiFi) {
            holder.subImg.setImageDrawable(drawable11)
        } else {
            // Unlike the texts, the url goes to Glide as a nullable string, without toString.
            Glide.with(context)
                .load(list[position]["url"])
                .placeholder(drawable11)
                .into(holder.subImg)

            //如果灰色模式 把图片设为黑白
            if (themeData!!.themeGray == 1) {
                // The grey filter is applied only on the Glide path, so a placeholder shown
                // without WiFi stays in colour.
                ColorFilterUtils.setImageView2Gray(holder.subImg);
            }
        }
        // This is set visible on every bind, so a recycled row never keeps it hidden.
        holder.subV.visibility = View.VISIBLE

        view.setOnClickListener { v ->
            if (!ViewUtil.isFastDoubleClick()) {
                // The logo url gets a resize suffix: a.gif gets only the resize part, while a.png
                // also gets /format,webp. A missing url becomes null plus the webp suffix.
                val intent: Intent = Intent()
                intent.putExtra("cid", list[position]["id"].toString())
                intent.putExtra("news_title", list[position]["name"].toString())
                intent.putExtra("columnFullName", list[position]["name"].toString())
                // GIF logos keep their original format, everything else is converted to webp
                intent.putExtra(
                    "logourl", list[position]["url"] +
                            if (list[position]["url"] != null && (list[position]["url"]!!.endsWith(
                                    ".gif"
                                ) || list[position]["url"]!!.endsWith(".GIF"))
                            )
                                "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1"
                            else
                                "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp"
                )
                // configBean must be non-null. A Subscribe_style of 0 opens SubDetailActivityK,
                // and any other value opens NewSubDetailActivityK.
                val subStyle = ReaderApplication.getInstace().configBean!!.DetailsSetting.Subscribe_style
                if (subStyle == 0){
                    Loger.d("zzz","SubDetailActivityK得到订阅的样式值："+subStyle)
                    intent.setClass(context, SubDetailActivityK::class.java)
                }else{
                    Loger.d("zzz","NewSubDetailActivityK得到订阅的样式值："+subStyle)
                    intent.setClass(context, NewSubDetailActivityK::class.java)
                }
                if (VersionJudgeUtils.API16()) {
                    context.startActivity(intent)
                } else {
                    context.startActivity(intent)
                }
            }
        }
        return view
    }

    /**
     * One field is shared by all rows and holds the placeholder chosen by the latest getView.
     */
    var drawable11: Drawable? = null

    /**
     * The five row views are looked up once per inflated view. A cast throws if an id is missing
     * from item_sub_my_list.
     */
    class SubMyListHolderK(var viewItem: View) {
        val subTv1: TextView = viewItem.findViewById<View>(R.id.item_sub_my_tv1) as TextView
        val subImg: ImageView = viewItem.findViewById<View>(R.id.item_sub_my_url) as ImageView
        val subTv2: TextView = viewItem.findViewById<View>(R.id.item_sub_my_tv2) as TextView
        val subTv3: TextView = viewItem.findViewById<View>(R.id.item_sub_my_tv3) as TextView
        val subV: View = viewItem.findViewById<View>(R.id.item_sub_my_v) as View
    }

    /**
     * The cast runs when the adapter is constructed and throws ClassCastException if the
     * application context is not a ThemeData.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
}
