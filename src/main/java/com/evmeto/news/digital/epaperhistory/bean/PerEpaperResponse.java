/*
 * Parses a response made of a success flag, a version, a message and a list of EpaperData entries,
 * each holding a date string and an id. Each class offers a direct Gson parse and a variant that
 * first reads the value under a given key of an outer JSON object as text and then parses that
 * text. The single-object readers give null on bad input, while the keyed list readers give an
 * empty list when the outer object or key cannot be read.
 */
package com.evmeto.news.digital.epaperhistory.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PerEpaperResponse implements Serializable {

    public boolean success;
    public List<EpaperData> dates;
    public int version;
    public String msg;

    public static PerEpaperResponse objectFromData(String str) {

        // Null, empty and the literal text "null" (any case) are all treated as no data and return
        // null before Gson is called.
        if(str==null || "".equals(str) || "null".equalsIgnoreCase(str)) {
            return null;
        }
        try {
            Gson gson = new Gson();
            return gson.fromJson(str, PerEpaperResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The value under key is read as a string and parsed again, so a payload like {"data":"{...}"}
     * works; a missing key or malformed outer text raises JSONException, which is printed and
     * gives null.
     */
    public static PerEpaperResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Gson gson = new Gson();
            return gson.fromJson(jsonObject.getString(key), PerEpaperResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds PerEpaperResponse elements instead of generic maps.
        Type listType = new TypeToken<ArrayList<PerEpaperResponse>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<PerEpaperResponse> arrayPerEpaperResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<PerEpaperResponse>>(){}.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the single-object variant, a JSON error here yields an empty list rather than
        // null, so callers can iterate without a null check.
        return new ArrayList<>();
    }
    /**
     * Applies the same parsing pattern to a single date entry: the plain reader rejects null,
     * empty or "null" input, and the keyed readers read the nested text under a key first.
     */
    public static class EpaperData implements Serializable {

        public String date;
        public int id;

        public static EpaperData objectFromData(String str) {

            if(str==null || "".equals(str) || "null".equalsIgnoreCase(str)) {
                return null;
            }
            try {
                Gson gson = new Gson();
                return gson.fromJson(str, EpaperData.class);
            } catch (Exception e) {
                return null;
            }
        }

        public static EpaperData objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Gson gson = new Gson();
                return gson.fromJson(jsonObject.getString(key), EpaperData.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<EpaperData> arrayDatesBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<EpaperData>>(){}.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<EpaperData> arrayDatesBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<EpaperData>>(){}.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
    }
}
