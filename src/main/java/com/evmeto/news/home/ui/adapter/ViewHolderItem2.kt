package com.evmeto.news.home.ui.adapter

/**
 * Views of the second service column item style (service_column_item2), which has the same views
 * as ViewHolderItem.
 */
typealias ViewHolderItem2 = ViewHolderItem
