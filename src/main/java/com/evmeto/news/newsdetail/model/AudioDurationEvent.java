/*
 * Carries audio duration and playback state as an event object, and converts it to and from JSON
 * with Gson. Input can be a whole string or the string under one key of a JSONObject.
 */
package com.evmeto.news.newsdetail.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：音频长度事件
 */
public class AudioDurationEvent implements Serializable {
    public String duration;
    public int durationInt;  //音频时长的int
    public boolean isCurPlaying;

    public int flag;//判断能否播放音频的标志

    public boolean isKill;//是否清空

    public HashMap<String,String> curNewsDetailInfo;

    /**
     * Any parse failure, including Gson syntax errors, yields null instead of an exception; Gson
     * also returns null for null or empty input.
     */
    public static AudioDurationEvent objectFromData(String str) {
        try {
            return new Gson().fromJson(str, AudioDurationEvent.class);
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Only JSONException is caught, so invalid outer JSON or a missing key gives null, while a
     * malformed value under the key still throws from Gson.
     */
    public static AudioDurationEvent objectFromData(String str, String key) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), AudioDurationEvent.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // AudioDurationEvent items rather than maps.
        Type listType = new TypeToken<ArrayList<AudioDurationEvent>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

    public static List<AudioDurationEvent> arrayAudioDurationEventFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<AudioDurationEvent>>(){}.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When the outer JSON or the key fails, the result is an empty list, not null.
        return new ArrayList<>();
    }


    public static String objectToString(AudioDurationEvent object){
        return new Gson().toJson(object);
    }
}
