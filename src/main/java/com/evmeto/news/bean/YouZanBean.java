package com.evmeto.news.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The reply of the Youzan shop login (youzanInitToken, youzanLogin): the token and cookie to hand to the shop.
 */
public class YouZanBean implements Serializable {
    public boolean success;
    public String msg;
    public DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Null when the text is not a YouZanBean.
     */
    public static YouZanBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, YouZanBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class DataBean implements Serializable {
        public String access_token;
        public String cookie_key;
        public String cookie_value;

        public String getAccess_token() {
            return access_token;
        }

        public String getCookie_key() {
            return cookie_key;
        }

        public String getCookie_value() {
            return cookie_value;
        }
    }
}
