package com.evmeto.news.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * One activity group (a tab of the activity column): its id and name, as the group list sends
 * them.
 */
public class ActivitesGroupBean {

    private int id;
    private String name;

    /**
     * Parses a JSON array of groups. Malformed input is printed and gives an empty list.
     */
    public static ArrayList<ActivitesGroupBean> arrayListFromData(String str) {
        try {
            Type listType = new TypeToken<ArrayList<ActivitesGroupBean>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<ActivitesGroupBean>();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
