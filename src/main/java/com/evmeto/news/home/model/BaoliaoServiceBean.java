/*
 * Serializable holder for a BaoliaoServicePresenterIml. Serializing it also serializes the held
 * presenter, which must then be Serializable itself.
 */
package com.evmeto.news.home.model;

import com.evmeto.news.home.presenter.BaoliaoServicePresenterIml;

import java.io.Serializable;

public class BaoliaoServiceBean implements Serializable {


    public BaoliaoServicePresenterIml baoliaoPresenterIml;

    public BaoliaoServicePresenterIml getBaoliaoPresenterIml() {
        return baoliaoPresenterIml;
    }

    public void setBaoliaoPresenterIml(BaoliaoServicePresenterIml baoliaoPresenterIml) {
        this.baoliaoPresenterIml = baoliaoPresenterIml;
    }


}
