package com.evmeto.news.common;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * The reply of scoreEventPro: whether the points were given, and how many.
 */
public class JiFenResponse implements Serializable {
    public boolean success;
    public String msg;
    public int score;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getScore() {
        return score;
    }

    /**
     * Null when the text is not a JiFenResponse.
     */
    public static JiFenResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, JiFenResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
