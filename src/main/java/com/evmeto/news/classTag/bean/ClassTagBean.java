/*
 * Holds one category tag with a local follow flag, and parses a JSON array of tags into a list.
 */
package com.evmeto.news.classTag.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ClassTagBean implements Serializable {

    public int cid;
    public String createTime;
    public int id;
    public int labelID;
    public String tagName;
    public String tagPic;
    public int tagParentID;

    /**
     * Uses a Gson TypeToken so the generic element type survives erasure; any parse exception is
     * printed and an empty list is returned instead.
     */
    public static List<ClassTagBean> jsonDataArticleList(String json) {

        try {
            Type listType = new TypeToken<List<ClassTagBean>>() {
            }.getType();
            Gson gson = new Gson();
            return gson.fromJson(json, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * The select screen sets this to true on each tag it saves.
     */
    public boolean isFollow;


}
