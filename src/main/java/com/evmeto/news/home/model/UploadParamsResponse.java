/*
 * Maps upload configuration JSON (keys, token, bucket, endpoint and paths) onto public fields with
 * Gson. Callers can parse the whole text, or first read the string under a named key with org.json
 * and parse that. There are single-object and list forms.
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

public class UploadParamsResponse implements Serializable {

    public String accessKeySecret;
    public String accessKeyId;
    public String region;
    public String uploadFile;
    public String endpoint;
    public String callbackBody;
    public String name;
    public int siteID;
    public String stsToken;
    public String webRoot;
    public String bucket;
    public String webUrl;
    public String uploadDir;
    public String appKey;
    public String code;
    public String picRoot;

    public static UploadParamsResponse objectFromData(String str) {

        try {
            Gson gson = new Gson();
            // Any exception, including malformed JSON, yields null and nothing is logged.
            return gson.fromJson(str, UploadParamsResponse.class);
        }catch (Exception e){
            return null;
        }

    }

    public static UploadParamsResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException when the key is absent, so a missing key ends in the
            // null return below.
            return new Gson().fromJson(jsonObject.getString(key), UploadParamsResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
        }.getType();

        // Unlike the keyed variant, parse errors here are not caught and reach the caller.
        return new Gson().fromJson(str, listType);
    }

    public static List<UploadParamsResponse> arrayUploadParamsResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<UploadParamsResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, such as a missing key, so this variant returns an
        // empty list rather than null.
        return new ArrayList<UploadParamsResponse>();
    }
}
