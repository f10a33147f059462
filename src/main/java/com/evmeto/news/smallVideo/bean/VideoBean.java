/*
 * Holds one video's URL and parses a JSON array of such entries with Gson, using a TypeToken so
 * each element becomes a VideoBean rather than a map.
 */
package com.evmeto.news.smallVideo.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One entry of an article's "videos".
 */
public class VideoBean implements Serializable {
    public String videoUrl;

    public static ArrayList<VideoBean> arrayRecSubsBeanFromData(String str) {
        Type listType = new TypeToken<ArrayList<VideoBean>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
