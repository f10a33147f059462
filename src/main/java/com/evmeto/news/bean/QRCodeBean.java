package com.evmeto.news.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The QR codes found in a picture (checkQRCodeDy): each with the address it holds.
 */
public class QRCodeBean implements Serializable {
    public boolean success;
    public String msg;
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Null when the text is not a QRCodeBean.
     */
    public static QRCodeBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, QRCodeBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class ListBean implements Serializable {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
