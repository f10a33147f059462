/*
 * Orders home tabs by ascending sort value; tabs with equal values compare as equal.
 */
package com.evmeto.news.home.ui

class HomeTabSortComparator : Comparator<HomeTabBean> {
    override fun compare(homeTabBean1: HomeTabBean, homeTabBean2: HomeTabBean): Int {
        if (homeTabBean1.sort != homeTabBean2.sort) {
            return homeTabBean1.sort - homeTabBean2.sort
        }
        return 0
    }
}
