/*
 * Holds the success flag, message and info of an upload response and parses them from JSON with
 * Gson, returning null when parsing throws.
 */
package com.evmeto.news.home.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class UploadEnCodingResponse implements Serializable {

    public boolean success;
    public String msg;
    public String info;

    public static UploadEnCodingResponse objectFromData(String str) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(str, UploadEnCodingResponse.class);
        } catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
