/*
 * Sorts HomeTabBean ascending by sort; the subtraction gives a negative, zero or positive
 * difference.
 */
package com.evmeto.news.home.ui

import java.util.Comparator

public class HomeUserCenterFragmentKTabComparator : Comparator<HomeTabBean> {
    override fun compare(homeTabBean1: HomeTabBean, homeTabBean2: HomeTabBean): Int {
        return if (homeTabBean1.sort != homeTabBean2.sort) homeTabBean1.sort - homeTabBean2.sort
            else 0
    }
}
