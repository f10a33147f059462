/*
 * Lists the sub-columns of one category from a MoreSubscribeBean, or shows an empty-state view
 * when none are left. getBundleExtras supplies the bean, cid and colId. initViewsAndEvents then
 * finds the category whose sortSubColum.columnID equals colId, turns each visible sub-column into
 * a map of strings and hands the list to SubExpListAdapterK. The title and search areas of the
 * layout are hidden for this screen. The loading, error and visibility callbacks do nothing.
 */
package com.evmeto.news.subscribe.ui

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.ThemeData
import com.evmeto.news.base.BaseFragment
import com.evmeto.news.subscribe.adapter.SubExpListAdapterK
import com.evmeto.news.subscribe.bean.MoreSubscribeBean
import com.evmeto.news.widget.ListViewOfNews
import com.evmeto.news.widget.TypefaceTextView

class SubSortFragmentK : BaseFragment() {
    var uid = "";
    /**
     * The category to show, compared with each sortSubColum.columnID. It is 0 when col_id is
     * absent.
     */
    var colId = 0;
    var cid = ""
    var subMoreBean = MoreSubscribeBean()
    /**
     * Each entry holds the keys id, url, name, context, state and columnStyle.
     */
    var dataList = java.util.ArrayList<HashMap<String, String>>()
    var adapter: SubExpListAdapterK? = null
    var themeData = ReaderApplication.applicationContext as ThemeData


    override fun getContentViewLayoutID(): Int {
        return R.layout.fragment_sub_more
    }

    override fun initViewsAndEvents() {
        view!!.findViewById<View>(R.id.sub_more_title_lay).visibility = View.GONE
        view!!.findViewById<LinearLayout>(R.id.sub_more_search_par_lay).visibility = View.GONE
        // setPadding takes pixels, so the list gets 10 px on the left and right.
        view!!.findViewById<ListViewOfNews>(R.id.sub_more_lv).setPadding(10, 0, 10, 0)
        if (subMoreBean != null) {
            // Every matching category clears the list before adding to it. If two categories share
            // colId, only the last one's sub-columns remain.
            for (i in subMoreBean!!.sortSubCols) {
                if (i.sortSubColum.columnID == colId) {
                    if (dataList != null) {
                        dataList!!.clear()
                    }
                    for (j in i.subCols) {
                        // Sub-columns with isHide equal to 1 are left out, and every other value
                        // is shown.
                        if (1 == j.isHide) {
                            continue
                        }
                        val map = HashMap<String, String>()
                        // Adding to "" turns each value into text, so a null field becomes the
                        // text "null".
                        map["id"] = "" + j.columnID
                        map["url"] = "" + j.imgUrl
                        map["name"] = "" + j.columnName
                        map["context"] = "" + j.description
                        map["state"] = "" + j.isIsSubscribed
                        map["columnStyle"] = j.columnStyle
                        dataList!!.add(map)
                    }
                }
            }
        }
        // The adapter receives this same dataList instance.
        adapter = SubExpListAdapterK(dataList, activity as Context, activity)

        view!!.findViewById<ListViewOfNews>(R.id.sub_more_lv).adapter = adapter

        // The list is empty when no category matches colId or every sub-column has isHide 1. In
        // that case the error layout shows with the no-data text.
        if (dataList == null || dataList!!.size == 0) {
            view?.findViewById<LinearLayout>(R.id.layout_error)!!.visibility = View.VISIBLE
            //主题适配
            if (readApp!!.isOneKeyGray) {
                val matrixpic = ColorMatrix()
                // A saturation of 0 draws the error image in grey when isOneKeyGray is set.
                matrixpic.setSaturation(0f) //饱和度 0为灰色
                view!!.findViewById<ImageView>(R.id.view_error_iv)
                    .colorFilter = ColorMatrixColorFilter(matrixpic)
            }
            // The maximum size is 70% of the image's current size. For example, 200×100 gives a
            // maximum of 140×70.
            val width: Int = view!!.findViewById<ImageView>(R.id.view_error_iv).getWidth();
            val height: Int = view!!.findViewById<ImageView>(R.id.view_error_iv).getHeight();
            view!!.findViewById<ImageView>(R.id.view_error_iv).setMaxWidth((width * 0.7).toInt());//这里测得是磨平规定长宽的0.7倍
            view!!.findViewById<ImageView>(R.id.view_error_iv).setMaxHeight((height * 0.7).toInt());//这里测得是磨平规定长宽的0.7倍
            view!!.findViewById<TypefaceTextView>(R.id.view_error_tv).setTextSize(14F);
            view?.findViewById<TypefaceTextView>(R.id.view_error_tv)!!.text = resources.getString(R.string.sub_no_data);
        } else {
            view?.findViewById<LinearLayout>(R.id.layout_error)!!.visibility = View.GONE
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showError(msg: String) {
    }

    override fun showException(msg: String) {
    }

    override fun showNetError() {
    }

    override fun onFirstUserVisible() {
    }

    override fun onUserVisible() {
    }

    override fun onUserInvisible() {
    }

    override fun getBundleExtras(extras: Bundle?) {
        // A missing "cid" key gives the text "null", and a missing col_id gives getInt's default
        // of 0.
        subMoreBean = (if (extras == null) null else extras.getSerializable("submorebean")) as MoreSubscribeBean
        cid = (if (extras == null) null else extras.getString("cid")).toString()
        colId = (if (extras == null) null else extras.getInt("col_id"))!!
    }


}
