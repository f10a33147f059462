/*
 * Mutable tab entry; the tab comparators order tabs by sort.
 */
package com.evmeto.news.home.ui

public class HomeTabBean {
    var isShow = false
    var isShowNewData = false
    var leftIcon = 0
    var sort = 0
    var leftName: String? = ""
    var leftIconName: String? = ""
}
