/*
 * Orders HomeTabBean items by ascending sort value; equal sort values compare as 0.
 */
package com.evmeto.news.home.ui

import java.util.Comparator

public class HomeUserCenterFragmentK2TabComparator : Comparator<HomeTabBean> {
    override fun compare(homeTabBean1: HomeTabBean, homeTabBean2: HomeTabBean): Int {
        return if (homeTabBean1.sort != homeTabBean2.sort) homeTabBean1.sort - homeTabBean2.sort
            else 0
    }
}
