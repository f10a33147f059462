/*
 * Binds a list of paying users to rows that show a nickname, a pay date and an avatar. Views are
 * reused through a UserListHolder kept in each row's tag. The app-wide ThemeData decides two
 * things for each row: whether the avatar is loaded over the network or replaced by a fixed icon,
 * and whether the image is turned gray. When the list is null, the adapter has zero rows.
 */
package com.evmeto.news.pay.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.ThemeData
import com.evmeto.news.pay.PayCommentBean
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galvovex.common.util.ColorFilterUtils

import java.util.ArrayList

class UserListAdapterK(val list: ArrayList<PayCommentBean.ListBean>?, val context: Context) : BaseAdapter() {
    /**
     * The application context is cast to ThemeData, so the application class has to implement it;
     * otherwise this cast throws when the adapter is constructed.
     */
    var themeData: ThemeData = ReaderApplication.applicationContext as ThemeData

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: UserListHolder
        var convertView = convertView
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_pay_user_list, null)
            holder = UserListHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as UserListHolder
        }
        if (list != null) {
            holder.nameTv.text = "" + list[position].nickName
            // This keeps at most the first ten characters of payTime, or nothing if it is
            // missing.
            holder.timeTv.text = "" + (list[position].payTime?.take(10) ?: "")
            // When isWiFi is false, no network load is made and the default icon is shown; when it
            // is true, Glide loads faceUrl and shows that same icon as a placeholder until the
            // image arrives.
            if (!themeData.isWiFi) {
                holder.urlIv.setImageDrawable(context.resources.getDrawable(R.drawable.sub_normal_icon11))
            } else {
                Glide.with(context)
                        .load(list[position].faceUrl)
                        .centerCrop()
                        .placeholder(R.drawable.sub_normal_icon11)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.urlIv)
            }
            // The gray filter is applied only when themeGray equals 1.
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(holder.urlIv)
            }
        }
        return convertView!!
    }

    override fun getItem(position: Int): Any {
        // If the list is null, this returns 0 instead of a record.
        return if (list == null) 0 else list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list?.size ?: 0
    }
}
