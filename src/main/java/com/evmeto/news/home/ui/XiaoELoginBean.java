package com.evmeto.news.home.ui;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The XiaoE shop login reply: the token pair and how long it stays valid (seconds).
 */
public class XiaoELoginBean implements Serializable {

    public LoginInfo loginInfo;
    /** Reason given when the login fails. */
    public String msg;

    public static XiaoELoginBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, XiaoELoginBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static class LoginInfo implements Serializable {
        public Data data;
    }

    public static class Data implements Serializable {
        public String token_key;
        public String token_value;
        public int expires;
    }
}
