/*
 * Adapts a list of HomeTabBean entries into rows for a ListView-style user center menu. Each
 * getView call inflates a fresh row and sets up the left icon, label, arrow, square icon size,
 * background and red dot on that row. The interaction data set through setShowInteractDot is state
 * shared by all rows, and it decides whether the dot appears. The view fields below are also
 * shared, and each getView call overwrites them.
 */
package com.evmeto.news.home.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.evmeto.news.R
import com.evmeto.news.ReaderApplication
import com.evmeto.news.ThemeData
import com.evmeto.news.home.ui.HomeTabBean
import com.evmeto.news.memberCenter.beans.AccountBaseInfo
import com.evmeto.news.util.DisplayUtil
import com.galvovex.common.util.ColorFilterUtils

import java.util.ArrayList

open class UserCenterAdapterKNew(
    val list: ArrayList<HomeTabBean>,
    val context: Context,
    var isSyrb: Boolean
) : BaseAdapter() {

    /**
     * When null, no row shows the red dot. setShowInteractDot replaces this value and redraws
     * every row.
     */
    var InteractDotData: AccountBaseInfo.InteractionEntity? = null
    /**
     * These view fields always point at the row that getView built most recently, not at any
     * particular position, so they should not be read outside getView.
     */
    var splite_line: View? = null
    var userCenterLeftIv: ImageView? = null
    var userCenterMiddleTv: TextView? = null
    var userCenterRightIv: ImageView? = null
    var left_drawer_red_dot: ImageView? = null
    var user_center_item_layout: RelativeLayout? = null
    var themeData: ThemeData


    /**
     * themeData is the application context cast to ThemeData. A themeGray of 1 grays the left icon
     * and the red dot.
     */
    init {
        themeData = ReaderApplication.applicationContext as ThemeData
    }

    override fun getCount(): Int = list.size

    override fun getItem(position: Int): Any = list[position]

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is never reused, so each row starts from its layout file's defaults and
        // nothing carries over from another position. olderVersion picks which layout is inflated.
        var view: View = View.inflate(
            context,
            if (ReaderApplication.getInstace().olderVersion)
                R.layout.user_center_item_older
            else
                R.layout.user_center_item, null
        )
        splite_line = view.findViewById(R.id.splite_line)
        userCenterLeftIv = view.findViewById(R.id.user_center_item_left_iv)
        userCenterMiddleTv = view.findViewById(R.id.user_center_item_middle_tv)
        userCenterRightIv = view.findViewById(R.id.user_center_item_right_iv)
        left_drawer_red_dot = view.findViewById(R.id.left_drawer_red_dot);
        user_center_item_layout = view.findViewById(R.id.user_center_item_layout)

        // When isSyrb is false the left icon is removed from layout entirely, so the tint, gray
        // filter and icon size below have no visible effect.
        if (!isSyrb) {
            userCenterLeftIv?.visibility = View.GONE
        } else {
            //若是举报项，图标单独着色为橙色#EA9030
            if (list[position].leftName?.contains(
                    ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao
                )!!
            ) {
                // SRC_IN keeps the icon's shape and replaces its colours with the tint.
                userCenterLeftIv?.setColorFilter(Color.parseColor("#EA9030"), PorterDuff.Mode.SRC_IN);
                userCenterLeftIv?.setImageResource(list[position].leftIcon)
            } else {
                userCenterLeftIv?.setImageResource(list[position].leftIcon)
            }
            userCenterLeftIv?.setImageResource(list[position].leftIcon)

            // The gray filter runs after the image is set, so it covers the final drawable.
            if (themeData.themeGray == 1)
                ColorFilterUtils.setImageView2Gray(userCenterLeftIv)
        }

        userCenterMiddleTv?.text = list[position].leftName
        userCenterRightIv?.setImageDrawable(context.resources.getDrawable(R.drawable.backback))

        var ivLayoutParams = userCenterLeftIv?.layoutParams;
        ivLayoutParams?.width = DisplayUtil.dip2px(
            context,
            ReaderApplication.getInstace().configBean
                .UserCenterSetting.user_center_list_icon_size
        );
        // The height is copied from the width, which keeps the icon square at whatever size the
        // config gives.
        ivLayoutParams?.height = ivLayoutParams?.width!!
        userCenterLeftIv?.setLayoutParams(ivLayoutParams)


        //根据皮肤切换
        if (ReaderApplication.getInstace().isDarkMode) {
            user_center_item_layout?.background = context.resources.getDrawable(
                R.drawable.selector_news_bg_transparent_dark
            )
        } else {
            user_center_item_layout?.background = context.resources.getDrawable(
                R.drawable.selector_news_bg
            )
        }

        // Any one pending flag turns the dot on. For example, unRedMsgReply 3 with every other
        // flag 0 is enough.
        if (InteractDotData != null && ((InteractDotData!!.tipoffReply == 1)
                    || InteractDotData!!.politicsReply == 1 || InteractDotData!!.unRedMsgReply >= 1 || InteractDotData!!.commentReply == 1)
        ) {
            // Only the row whose label equals the configured navigation_left_active name shows the
            // dot. Other rows keep the layout's default visibility.
            if (list[position].leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active)) {
                left_drawer_red_dot?.visibility = View.VISIBLE
                if (themeData.themeGray == 1)
                    ColorFilterUtils.setImageView2Gray(left_drawer_red_dot)
            }
        } else {
            left_drawer_red_dot?.visibility = View.GONE
        }
        return view
    }

    //互动红点
    fun setShowInteractDot(data: AccountBaseInfo.InteractionEntity?) {
        // Passing null clears the dot. notifyDataSetChanged makes the list call getView again for
        // the visible rows.
        this.InteractDotData = data
        notifyDataSetChanged()

    }
}
