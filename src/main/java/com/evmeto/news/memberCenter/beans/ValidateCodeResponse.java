/*
 * Gson-backed result of a validate-code request, with parse helpers that read either a whole JSON
 * string or the string stored under one key of a wrapping object, and return either one result or
 * a list.
 */
package com.evmeto.news.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateCodeResponse implements Serializable {

    public String code;
    public String msg;
    public boolean success;

    /**
     * Any parse failure, from Gson or otherwise, yields null instead of an exception.
     */
    public static ValidateCodeResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ValidateCodeResponse.class);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * The value under key must itself be JSON text; a missing key or invalid outer JSON is logged
     * and gives null.
     */
    public static ValidateCodeResponse objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), ValidateCodeResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Nothing is caught here, so malformed input throws to the caller.
     */
    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str) {
        Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>(){}.getType();
        return new Gson().fromJson(str, listType);
    }

    public static List<ValidateCodeResponse> arrayValidateCodeResponseFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<ValidateCodeResponse>>(){}.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so a missing key gives an empty list rather than
        // null.
        return new ArrayList<>();
    }
}
