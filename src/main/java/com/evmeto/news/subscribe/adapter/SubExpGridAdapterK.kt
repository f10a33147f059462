/*
 * Fills a grid of subscription columns from a list of string maps, each read by the keys name,
 * url, id and state. Each cell shows the name and a Glide-loaded logo over a placeholder, and
 * greys the logo when the theme is grey. Each cell also marks its subscribe button as added or
 * not, based on state. Tapping the logo opens one of two detail screens, chosen by the configured
 * subscribe style. Tapping the button only reports the position to a listener that can be replaced
 * later, and row views are reused through a holder kept in each view's tag.
 */
package com.evmeto.news.subscribe.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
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

class SubExpGridAdapterK(val list: ArrayList<HashMap<String, String>>, val context: Context, val activity: Activity, listener: onItemSelectListener) : BaseAdapter(){
    /**
     * Nullable, so button taps do nothing when no listener is set; it starts as the constructor's
     * listener.
     */
    var listener: onItemSelectListener? = listener
    /**
     * Shared across rows and reassigned on every getView call, so it holds whichever placeholder
     * was chosen last.
     */
    var drawable11: Drawable? = null
    /**
     * Assumes the application context implements ThemeData; if it does not, this cast throws
     * ClassCastException when the adapter is created.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData
    override fun getItem(position: Int): Any {
        return list[position]
    }

    override fun getCount(): Int {
       return  list.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View
        var holder: SubExpGridHolderK
        // A new row stores its holder in the tag, and a recycled row must already carry one or the
        // cast below fails.
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_sub_recommend_grid, null)!!
            holder = SubExpGridHolderK(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as SubExpGridHolderK
        }
        // A missing name key shows the text "null", because toString on a null value returns that
        // string.
        holder.subTv1.text = list[position]["name"].toString()

        // The custom placeholder is used only when the theme names one and the bitmap file exists;
        // otherwise the bundled default image is used.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {
            drawable11 = BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md11.png"))
        } else {
            drawable11 = context.getResources().getDrawable(R.drawable.holder_big_11)
        }

        holder.subImg.setScaleType(ImageView.ScaleType.CENTER_CROP)
        // Loading into the holder's image view replaces any pending load that a recycled row
        // started for an earlier position.
        Glide.with(context)
                .load(list[position]["url"].toString())
                .placeholder(drawable11)
                .into(holder.subImg)

        // Only a themeGray value of exactly 1 greys the logo.
        if (themeData.themeGray ==1) {
            ColorFilterUtils.setImageView2Gray(holder.subImg)
        }

        // The lambda captures position, so each getView rebinds a recycled row to its current
        // item.
        holder.subImg.setOnClickListener { v ->
            if (!ViewUtil.isFastDoubleClick()) {
                val columnFullName = list[position]["name"].toString()
                val intent = Intent()
                intent.putExtra("cid", list[position]["id"].toString())
                intent.putExtra("news_title", list[position]["name"].toString())
                intent.putExtra("columnFullName", columnFullName)
                // GIF logos keep their format, everything else is converted to webp
                intent.putExtra("logourl", list[position]["url"] + if(list[position]["url"] != null && (list[position]["url"]!!.endsWith(".gif") || list[position]["url"]!!.endsWith(".GIF"))) "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1" else "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp")
                // Style 0 opens SubDetailActivityK; any other value opens NewSubDetailActivityK.
                var subStyle = ReaderApplication.getInstace().configBean.DetailsSetting.Subscribe_style

                if (subStyle == 0) {
                    Loger.d("zzz", "SubDetailActivityK得到订阅的样式值：" + subStyle)
                    intent.setClass(this.context, SubDetailActivityK::class.java)
                } else {
                    Loger.d("zzz", "NewSubDetailActivityK得到订阅的样式值：" + subStyle)
                    intent.setClass(this.context, NewSubDetailActivityK::class.java)
                }

                if (VersionJudgeUtils.API16()) {
                    context.startActivity(intent)
                } else {
                    context.startActivity(intent)
                }
            }
        }

        for(map in list){
            Loger.e("========position=$position",list[position]["state"].toString())
        }
        
        // A missing state key compares false, so the row shows the add icon and add background.
        if(list[position]["state"].equals("true")){

            Glide.with(context)
                    .load(R.drawable.icon_sub_yes)
                    .placeholder(R.drawable.icon_sub_yes)
                    .into(holder.subIv)

            // Fill and 1px stroke use the same colour: themeGray 1 uses the grey resource, 0 uses
            // the theme colour, and any other value uses the configured overall theme colour.
            // Color.parseColor throws IllegalArgumentException on a malformed string.
            val myGrad = GradientDrawable()
            if (themeData.themeGray ==1) {
                myGrad.setStroke(1, context.getResources().getColor(R.color.one_key_grey))
                myGrad.setColor(context.getResources().getColor(R.color.one_key_grey))
            }else if(themeData.themeGray ==0) {
                myGrad.setStroke(1, Color.parseColor(themeData.themeColor))
                myGrad.setColor(Color.parseColor(themeData.themeColor))
            }else{
                myGrad.setStroke(1, Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
                myGrad.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
            }
            myGrad.cornerRadius = 4f
            holder.subLay.setBackgroundDrawable(myGrad)
        }else{
            Glide.with(context)
                    .load(R.drawable.icon_sub_add)
                    .placeholder(R.drawable.icon_sub_add)
                    .into(holder.subIv)
            // This branch must set its own background, because a recycled row may still carry the
            // coloured subscribed one.
            holder.subLay.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.sub_rec_add_bg))
        }

        // The adapter does not change state here; the listener receives only the position.
        holder.subLay.setOnClickListener { listener?.onSelectClick(position) }

        return view
    }

    /**
     * Finds the four child views once per inflated row, so recycled rows skip findViewById.
     */
    class SubExpGridHolderK(var viewItem: View) {
        val subTv1 : TextView
        val subImg : ImageView
        var subLay : LinearLayout
        val subIv : ImageView
        init {
            subTv1 = viewItem.findViewById(R.id.item_sub_rec_tv1) as TextView
            subImg = viewItem.findViewById(R.id.item_sub_rec_url) as ImageView
            subLay = viewItem.findViewById(R.id.item_sub_rec_lay) as LinearLayout
            subIv = viewItem.findViewById(R.id.item_sub_rec_iv) as ImageView
        }
    }

    /**
     * Taps read the field at tap time, so rows that are already bound also use the new listener.
     */
    fun setOnItemSelectClickListener(listener: onItemSelectListener) {
        this.listener = listener
    }

    /**
     * 获取item里选择事件
     */
    interface onItemSelectListener {
        /**
         * Receives the index in list of the row whose subscribe button was tapped.
         */
        fun onSelectClick(i: Int)
    }

}
