/*
 * Plain holder pairing a name with an int resID, both public and set directly.
 */
package com.evmeto.news.home.ui;

public class HomeUserTabDataBean {
    public String name;
    public int resID;
}
