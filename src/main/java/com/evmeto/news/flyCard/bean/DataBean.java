/*
 * Plain holder for a title string and a color string, both kept in public, mutable fields.
 */
package com.evmeto.news.flyCard.bean;

public class DataBean {
    public String title;
    public String color;

    public DataBean(String title, String color) {
        this.title = title;
        this.color = color;
    }

    public DataBean() {

    }
}
