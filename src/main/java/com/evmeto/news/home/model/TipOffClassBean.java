/*
 * Turns JSON array text into a list of tip-off classification entries. It cleans the text first,
 * parses with Gson, falls back to fastjson, and ends with an empty list.
 */
package com.evmeto.news.home.model;

import com.alibaba.fastjson.JSON;
import com.evmeto.news.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class TipOffClassBean implements Serializable {

    public int id;
    public int pid;
    public String name;
    public String description;
    public String createTime;

    /**
     * The fallback path never returns null: a null fastjson result or a second exception both
     * yield an empty list.
     */
    public static ArrayList<TipOffClassBean> arrayListFromData(String str) {
        try {
            /**
             * 替换空数组attachements为空对象，并替换回车换行和转义的斜杠
             */
            str = str.replaceAll("\"attachements\":\\[]", "\"attachements\":{}");
            // Each carriage return and line feed becomes two spaces, so raw line breaks inside
            // string values do not reach the parser.
            str = str.replaceAll("\r",  "  ");
            str = str.replaceAll("\n",  "  ");

            // The regex matches a backslash followed by a slash, turning that escaped form into a
            // plain slash.
            str = str.replaceAll("\\\\/", "/");

            String strT = GsonUtils.jsonString(str);
            Type listType = new TypeToken<ArrayList<TipOffClassBean>>() {
            }.getType();
            return new Gson().fromJson(strT, listType);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ArrayList<TipOffClassBean> shopBeans = (ArrayList<TipOffClassBean>) JSON.parseArray(str, TipOffClassBean.class);
                if (shopBeans == null) {
                    return new ArrayList<>();
                } else {
                    return shopBeans;
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                return new ArrayList<>();
            }
        }
    }
}
