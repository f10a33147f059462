/*
 * Pairs a display title with a flag string, both set once at construction.
 */
package com.evmeto.news.audio.bean;

public class OrderDataBean {
    public String title;
    public String flag;

    public OrderDataBean(String title, String flag) {
        this.title = title;
        this.flag = flag;
    }
}
