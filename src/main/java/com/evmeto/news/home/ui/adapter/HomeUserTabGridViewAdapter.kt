package com.evmeto.news.home.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.home.ui.HomeTabBean
import com.evmeto.news.memberCenter.beans.AccountBaseInfo

/**
 * One page of the user-centre tab grid: the tabs from pageIndex * PAGE_SIZE on, at most
 * PAGE_SIZE of them. The "my activities" tab shows a red dot while there are unread replies.
 */
class HomeUserTabGridViewAdapter(
    val context: Context,
    val list: List<HomeTabBean>,
    val pageIndex: Int,
    val dialogColor: Int
) : BaseAdapter() {

    companion object {
        /** Tabs per page, as the user centre pages them (item_grid_num). */
        const val PAGE_SIZE = 10
    }

    private var interactDotData: AccountBaseInfo.InteractionEntity? = null

    override fun getCount(): Int {
        val rest = list.size - pageIndex * PAGE_SIZE
        return if (rest > PAGE_SIZE) PAGE_SIZE else if (rest < 0) 0 else rest
    }

    override fun getItem(position: Int): Any = list[pageIndex * PAGE_SIZE + position]

    override fun getItemId(position: Int): Long = (pageIndex * PAGE_SIZE + position).toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: View.inflate(context, R.layout.item_home_user_tab_grid, null)
        val bean = list[pageIndex * PAGE_SIZE + position]
        val icon = view.findViewById<ImageView>(R.id.home_user_tab_icon)
        if (bean.leftIcon != 0) {
            icon.setImageResource(bean.leftIcon)
        }
        icon.setColorFilter(dialogColor)
        view.findViewById<TextView>(R.id.home_user_tab_name).text = bean.leftName
        val dot = view.findViewById<ImageView>(R.id.left_drawer_red_dot)
        val data = interactDotData
        val hasReply = data != null && (data.tipoffReply == 1 || data.politicsReply == 1 || data.unRedMsgReply >= 1 || data.commentReply == 1)
        dot.visibility = if (hasReply && bean.leftName == ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active) View.VISIBLE else View.GONE
        return view
    }

    /** Unread replies; null clears the dot. */
    fun setInteractDotData(data: AccountBaseInfo.InteractionEntity?) {
        interactDotData = data
        notifyDataSetChanged()
    }
}
