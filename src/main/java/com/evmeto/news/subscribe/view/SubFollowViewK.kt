/*
 * View contract adding to BaseView one callback that takes no arguments.
 */
package com.evmeto.news.subscribe.view

import com.evmeto.news.welcome.view.base.BaseView

interface SubFollowViewK : BaseView {
    fun subColFollow();
}
