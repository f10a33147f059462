/*
 * Binds a list of payment records to rows that show the amount, pay status, time and article
 * title. Rows are inflated once and then reused, with a MyPayListHolder stored in each view's tag
 * so that later calls skip the view lookups. When the list is null, the adapter reports zero rows,
 * and getItem returns 0 instead of a record. The amount text and a rounded center shape both take
 * dialogColor, which comes from BaseListViewAdapter.
 */
package com.evmeto.news.pay.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

import com.evmeto.news.R
import com.evmeto.news.base.BaseListViewAdapter
import com.evmeto.news.pay.PayCommentBean

import java.text.DecimalFormat
import java.util.ArrayList

/**
 * 我的-付费记录列表
 * */
class MyPayListAdapterK(val list: ArrayList<PayCommentBean.ListBean>?, val context: Context) : BaseListViewAdapter() {
    @SuppressLint("SetTextI18n")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: MyPayListHolder
        var convertView = convertView
        // A new row is inflated only when there is no recycled view; otherwise the holder is read
        // back from the tag set here.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_pay_comment, null)
            holder = MyPayListHolder(convertView)
            convertView.tag = holder
        } else {
            holder = convertView.tag as MyPayListHolder
        }
        if (list != null) {
            // The digit count of the raw amount decides the font size: 12345 has five characters,
            // so it is drawn at 16f, while 999 stays at 18f.
            if (("" + list[position].payAmount).length > 4) {
                holder.amountTv.textSize = 16f
            } else {
                holder.amountTv.textSize = 18f
            }
            // For example, 12345 becomes 123.45 after the division below and is shown as ￥123.45.
            val padamount = list[position].payAmount.toDouble()
            // 金额以分为单位，显示为元
            holder.amountTv.text = "￥${DecimalFormat("0.00").format(padamount / 100)}"
            // Only status 0 and 1 set text here; any other value leaves channelTv unchanged.
            when (list[position].payStatus) {
                0 -> holder.channelTv.text = "未支付"
                1 -> holder.channelTv.text = "已支付"
            }
            if (list[position].payTime == null) {
                holder.timeTv.text = ""
            } else {
                holder.timeTv.text = "" + list[position].payTime
            }
            if (list[position].articalTitle == null) {
                holder.titleTv.text = ""
            } else {
                holder.titleTv.text = "" + list[position].articalTitle
            }
            // A new drawable is built for each bind: a filled shape with a 30f corner radius and a
            // 1px stroke, all in dialogColor.
            val gd = GradientDrawable()
            holder.amountTv.setTextColor(dialogColor)
            gd.setColor(dialogColor)
            gd.cornerRadius = 30f
            gd.setStroke(1, dialogColor)
            holder.centerView.setBackgroundDrawable(gd)
        }
        // This cannot be null here, because the null case was replaced with an inflated view
        // above.
        return convertView!!
    }

    override fun getItem(position: Int): Any {
        return if (list == null) 0 else list[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return list?.size ?: 0
    }
}
