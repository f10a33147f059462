/*
 * Holds a category's id and names and parses a JSON array of categories.
 */
package com.evmeto.news.socialHub.bean;

import com.alibaba.fastjson.JSON;
import com.evmeto.news.util.GsonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class CategoryBean implements Serializable {
    public int id;
    public String name;
    public String catName;


        /**
         * Tries Gson first. On an exception it retries with fastjson on the text passed through
         * GsonUtils.jsonString. A null from fastjson or a second failure gives a new empty list.
         * Whatever Gson returns, null included, is passed back unchanged.
         */
        public static ArrayList<CategoryBean> arrayListFromData(String str) {
            try {
                Type listType = new TypeToken<ArrayList<CategoryBean>>() {}.getType();
                return new Gson().fromJson(str, listType);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    ArrayList<CategoryBean> shopBeans = (ArrayList<CategoryBean>) JSON.parseArray(GsonUtils.jsonString(str), CategoryBean.class);
                    if (shopBeans == null) {
                        return new ArrayList<CategoryBean>();
                    } else {
                        return shopBeans;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return new ArrayList<CategoryBean>();
                }
            }
        }




}
