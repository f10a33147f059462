/*
 * Orders horizontal tab items from the user-center settings by ascending order value, so an item
 * with order 1 comes before one with order 3.
 */
package com.evmeto.news.home.ui

import com.evmeto.news.bean.ConfigBean

class HorizontalTabOrderComparator : Comparator<ConfigBean.UserCenterSettingBean.HorizontalTabItemBean> {
    override fun compare(homeTabBean1: ConfigBean.UserCenterSettingBean.HorizontalTabItemBean, homeTabBean2: ConfigBean.UserCenterSettingBean.HorizontalTabItemBean): Int {
        if (homeTabBean1.order != homeTabBean2.order) {
            // The difference is negative when the first order is smaller: 1 - 3 gives -2, which
            // puts the first item ahead.
            return homeTabBean1.order - homeTabBean2.order
        }
        return 0
    }
}
