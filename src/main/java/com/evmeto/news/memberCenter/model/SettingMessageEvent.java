/*
 * Event carrying a settings action type, such as clearing the cache, plus text.
 */
package com.evmeto.news.memberCenter.model;

public class SettingMessageEvent {
    public static final int CLEAR_CACHE = 1;   //清除缓存

    public int type ;

    public String message;

    public SettingMessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
