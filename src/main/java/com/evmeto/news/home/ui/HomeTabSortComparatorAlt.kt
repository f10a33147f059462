/*
 * Orders home tabs by ascending sort value, checking for equal values first and then subtracting.
 */
package com.evmeto.news.home.ui

class HomeTabSortComparatorAlt : Comparator<HomeTabBean> {
    override fun compare(homeTabBean1: HomeTabBean, homeTabBean2: HomeTabBean): Int {
        if (homeTabBean1.sort == homeTabBean2.sort) {
            return 0
        }
        return homeTabBean1.sort - homeTabBean2.sort
    }
}
