/*
 * Single-method callback interface whose leftBackListener takes no arguments and returns nothing.
 */
package com.evmeto.news.activites.view;

public interface LeftBackListener {
    public void leftBackListener();
}
