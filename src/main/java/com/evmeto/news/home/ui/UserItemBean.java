package com.evmeto.news.home.ui;

import java.io.Serializable;

/**
 * One item of the user-centre list; eventCode tells what the item does.
 */
public class UserItemBean implements Serializable {

    public String name;
    public String eventCode;

    public String getEventCode() {
        return eventCode;
    }
}
