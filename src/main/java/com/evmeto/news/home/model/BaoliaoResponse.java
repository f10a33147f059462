/*
 * Parses the server's success/msg reply with Gson, either as one object or as a list, optionally
 * taken from a nested key of an outer JSON object.
 */
package com.evmeto.news.home.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoliaoResponse implements Serializable {

    /**
     * success : true
     * msg :
     */

    public boolean success;
    public String msg;

    /**
     * Returns null on any failure, so callers must check for null before reading success; an
     * absent success key leaves it false.
     */
    public static BaoliaoResponse objectFromData(String str) {
        try {
            Gson mGson = new Gson();
            return mGson.fromJson(str, BaoliaoResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A missing key or a malformed outer object gives null; Gson errors in the nested text still
     * propagate.
     */
    public static BaoliaoResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BaoliaoResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Nothing is caught, so malformed input throws.
     */
    public static List<BaoliaoResponse> arrayBaoliaoResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<BaoliaoResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Returns an empty list instead of null when the outer JSON or the key is bad.
     */
    public static List<BaoliaoResponse> arrayBaoliaoResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<BaoliaoResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new ArrayList<>();
    }
}
