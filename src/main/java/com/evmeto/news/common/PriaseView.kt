/*
 * Adds to BaseView one callback that delivers a string result.
 */
package com.evmeto.news.common

import com.evmeto.news.welcome.view.base.BaseView

interface PriaseView : BaseView{
    public fun priaseResult(result : String)
}
