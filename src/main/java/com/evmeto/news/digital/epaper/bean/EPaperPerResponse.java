/*
 * Gson-mapped entry for one e-paper item, with parsers for a single object or a list, taken from
 * the whole string or from the value under a key of a JSON object. The four parsers differ in how
 * they fail, as noted on each.
 */
package com.evmeto.news.digital.epaper.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EPaperPerResponse implements Serializable {

    public int id;
    public String pic1;
    public String layoutIndex;
    public String curl;
    public String date;
    public String title;
    public String version;

    /**
     * Any exception yields null.
     */
    public static EPaperPerResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, EPaperPerResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A JSONException from malformed JSON or a missing key is printed and yields null; a Gson
     * error in the nested value is not caught and propagates.
     */
    public static EPaperPerResponse objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), EPaperPerResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Nothing is caught here: malformed input throws Gson's exception, and an empty string yields
     * null rather than an empty list.
     */
    public static List<EPaperPerResponse> arrayEPaperPerResponseFromData(String str) {
        Type listType = new TypeToken<ArrayList<EPaperPerResponse>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    /**
     * Unlike the one-argument form, a JSONException here gives an empty list instead of failing,
     * while a Gson error still propagates.
     */
    public static List<EPaperPerResponse> arrayEPaperPerResponseFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<EPaperPerResponse>>() {
            }.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }
}
