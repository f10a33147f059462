/*
 * Holds a HomeServiceColumnView that getSunColumnsView can replace and detachView clears;
 * initialized does nothing, and no method here calls the view.
 */
package com.evmeto.news.home.presenter

import com.evmeto.news.home.view.HomeServiceColumnView
import com.evmeto.news.welcome.presenter.Presenter

public class ServiceClassifyPresenterImlK(homeServiceColumnView: HomeServiceColumnView) : Presenter {
    /**
     * Nullable so that detachView can drop the view.
     */
    var homeServiceColumnView: HomeServiceColumnView? = null

    init {
        this.homeServiceColumnView = homeServiceColumnView
    }

    override fun initialized() {}

    fun getSunColumnsView(homeServiceColumnView: HomeServiceColumnView) {
        this.homeServiceColumnView = homeServiceColumnView
    }

    fun detachView() {
        if (homeServiceColumnView != null) {
            homeServiceColumnView = null
        }
    }
}
