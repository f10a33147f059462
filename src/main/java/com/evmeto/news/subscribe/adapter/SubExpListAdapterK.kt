/*
 * Binds rows of a recommended-subscription list into recycled item views, where each row is a
 * string map with keys such as name, context, url, id, state and columnStyle. Each getView call
 * picks a placeholder, then either shows only that placeholder or loads the row url with Glide. It
 * also sizes the text by the olderVersion flag and styles the subscribe button from the row's
 * state. A row whose columnStyle equals the category literal hides the button and opens
 * SubMoreActivity; every other row opens one of two detail screens, chosen by the configured
 * Subscribe_style. Tapping the button does not touch the list; it only posts a sticky EventBus
 * message.
 */
package com.evmeto.news.subscribe.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.ThemeData
import com.evmeto.news.base.BaseListViewAdapter
import com.evmeto.news.common.FileUtils
import com.evmeto.news.common.MessageEvent
import com.evmeto.news.digital.utils.ViewUtil
import com.evmeto.news.subscribe.ui.NewSubDetailActivityK
import com.evmeto.news.subscribe.ui.SubDetailActivityK
import com.evmeto.news.subscribe.ui.SubMoreActivity
import com.evmeto.news.util.BitmapUtil
import com.evmeto.news.util.DisplayUtil
import com.evmeto.news.util.DrawableUtils
import com.evmeto.news.util.StringUtils
import com.bumptech.glide.Glide
import com.galvovex.common.util.ColorFilterUtils
import com.galvovex.common.util.Loger
import com.galvovex.common.util.VersionJudgeUtils

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class SubExpListAdapterK(
    val list: ArrayList<HashMap<String, String>>,
    val context: Context,
    val activity: Activity
) : BaseListViewAdapter() {

    override fun getItem(position: Int): Any {
        return list[position]
    }

    /**
     * The id is the list index itself, so an id names a position, not a particular row.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list.size
    }

    /**
     * A given convertView is expected to carry a holder in its tag, set by an earlier call here;
     * otherwise the layout is inflated and a new holder is stored as the tag.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val view: View
        val holder: SubExpListHolderK
        if (convertView == null) {
            view = View.inflate(context, R.layout.item_sub_recommend_list, null)
            holder = SubExpListHolderK(view)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as SubExpListHolderK
        }
        // The themed placeholder is used only when the theme names a placeholderImg and
        // bitmap_md11.png exists under FileUtils.ImagePictures; otherwise the bundled
        // holder_big_11 is used. This choice, and the file read, happen again on every call.
        if (themeData != null && !StringUtils.isBlank(themeData!!.placeholderImg) && File(FileUtils.ImagePictures + "/bitmap_md11.png").exists()) {
            drawable11 =
                BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md11.png"))
        } else {
            drawable11 =
                context.resources.getDrawable(com.evmeto.news.R.drawable.holder_big_11)
        }
        // When isWiFi is false no network load starts and the placeholder stays as the image. A
        // missing url key would reach Glide as the text null, because toString is called on the
        // nullable lookup.
        if (!themeData!!.isWiFi) {
            holder.subImg.setImageDrawable(drawable11)
        } else {
            Glide.with(context)
                .load(list[position]["url"].toString())
                .placeholder(drawable11)
                .into(holder.subImg)
        }

        //如果灰色模式 把图片设为黑白
        if (themeData!!.themeGray == 1) {
            // The grey filter is applied after the image is set or the load is started, in both
            // the WiFi and the non-WiFi case.
            ColorFilterUtils.setImageView2Gray(holder.subImg);
        }

        if (ReaderApplication.getInstace().olderVersion) {
            holder.subTv1.textSize = 24f
            holder.subTv2.textSize = 16f
        } else {
            // Outside olderVersion only the title size is set, from config, and subTv2 is left as
            // it is. configBean must be non-null here or the call throws.
            holder.subTv1.textSize =
                ReaderApplication.getInstace().configBean!!.DetailsSetting.sub_classify_font_size.toFloat()
        }

        holder.subTv1.text = list[position]["name"].toString()
        holder.subTv2.text = list[position]["context"].toString()
        // A missing columnStyle turns into the text null, so that row counts as a normal column
        // and not as a category.
        val isSubClass: Boolean =
            "订阅分类" == list[position]["columnStyle"].toString()
        if (isSubClass) {
            holder.subTv3.visibility = View.GONE
        } else {
            holder.subTv3.visibility = View.VISIBLE
            // Only the exact string false shows the subscribe label, in dialogColor with a rounded
            // outline built in code. Any other value, including a missing key, takes the
            // subscribed branch.
            if (list[position]["state"].toString() == "false") {
                holder.subTv3.text =
                    context.resources.getString(R.string.sub_dy)
                holder.subTv3.setTextColor(dialogColor)
                holder.subTv3.textSize =
                    if (!ReaderApplication.getInstace().olderVersion) 14f else 17f
                holder.subTv3.setBackgroundDrawable(DrawableUtils.getDrawable(
                    DisplayUtil.dip2px(context, 4f), dialogColor, false,
                    DisplayUtil.dip2px(context, 0.5f)
                ) as Drawable);
            } else {
                holder.subTv3.text =
                    context.resources.getString(R.string.sub_ydy)
                holder.subTv3.setTextColor(context.resources.getColor(R.color.text_color_999))
                holder.subTv3.textSize =
                    if (!ReaderApplication.getInstace().olderVersion) 13f else 17f
                // The stroke of the current background is recoloured in place. The cast needs the
                // background already on this view to be a GradientDrawable.
                val myGrad: GradientDrawable =
                    holder.subTv3.background as GradientDrawable
                myGrad.setStroke(1, context.resources.getColor(R.color.text_color_999))
                holder.subTv3.setBackgroundDrawable(myGrad)
            }

        }
        holder.subTv3.setOnClickListener {
            // The requested state is the inverse of the stored one: true gives false, and anything
            // else gives true. For example, a row with state false posts true together with its
            // id.
            val state: Boolean =
                !list[position]["state"].equals("true")
            EventBus.getDefault().postSticky(
                MessageEvent.SubRecAddMessEvent(
                    state,
                    list[position]["id"].toString(),
                    true
                )
            )
        }

        // Both listeners are replaced on every bind, so a recycled view always acts on the
        // position it was last bound to.
        view.setOnClickListener {
            if (!ViewUtil.isFastDoubleClick()) {
                if (isSubClass) {
                    val intent: Intent = Intent()
                    intent.setClass(context, SubMoreActivity::class.java)
                    // A category sends its id twice, as both cid and columnID.
                    intent.putExtra("cid", list[position]["id"].toString())
                    intent.putExtra("columnID", list[position]["id"].toString())
                    context.startActivity(intent)
                } else {
                    // With the rule below, a url a.GIF gets only the resize suffix and a.png also
                    // gets /format,webp. A missing url becomes null followed by the webp suffix,
                    // since Kotlin writes null when a null string is concatenated.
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
                    val subStyle = ReaderApplication.getInstace().configBean!!.DetailsSetting.Subscribe_style
                    // A Subscribe_style of 0 opens SubDetailActivityK, and any other value opens
                    // NewSubDetailActivityK.
                    if (subStyle == 0) {
                        Loger.d("zzz","SubDetailActivityK得到订阅的样式值："+subStyle)
                        intent.setClass(context, SubDetailActivityK::class.java)
                    } else {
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
        }
        return view
    }

    /**
     * One field is shared by all rows and is overwritten by each getView with the placeholder it
     * picked.
     */
    var drawable11: Drawable? = null
    /**
     * The four row views are looked up once per inflated view. Each cast throws if the layout
     * lacks that id or holds a different view type.
     */
    class SubExpListHolderK(var viewItem: View) {
        val subTv1: TextView = viewItem.findViewById<View>(R.id.item_sub_rec_tv1) as TextView
        val subImg: ImageView = viewItem.findViewById<View>(R.id.item_sub_rec_url) as ImageView
        val subTv2: TextView = viewItem.findViewById<View>(R.id.item_sub_rec_tv2) as TextView
        val subTv3: TextView = viewItem.findViewById<View>(R.id.item_sub_rec_tv3) as TextView
    }

    /**
     * The cast runs when the adapter is constructed and throws ClassCastException if the
     * application context is not a ThemeData.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

}
