/*
 * Describes one subscribed article for display: a header image URL, a cover image URL, a title, a
 * content title, a source name and a hot count held as a string. Instances come either from the
 * six-argument constructor or from arraySubNewsFromData, which parses a JSON array with Gson. The
 * getters and setters only read and write the fields.
 */
package com.evmeto.news.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:订阅文章类
 */

public class SubNewsResponse implements Serializable{
    private String header_url;
    private String content_title;
    private String img_url;
    private String title;
    private String hot_count;
    private String name;

    /**
     * The argument order differs from the field order: img_url comes before title, and
     * content_title follows title. Callers must pass values in exactly this order.
     */
    public SubNewsResponse(String header_url, String img_url, String title, String content_title, String name, String hot_count) {
        this.header_url = header_url;
        this.img_url = img_url;
        this.title = title;
        this.content_title = content_title;
        this.name = name;
        this.hot_count = hot_count;
    }

    public String getHeader_url() {
        return header_url;
    }

    public String getContent_title() {
        return content_title;
    }

    public void setContent_title(String content_title) {
        this.content_title = content_title;
    }

    public void setHeader_url(String header_url) {
        this.header_url = header_url;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHot_count() {
        return hot_count;
    }

    public void setHot_count(String hot_count) {
        this.hot_count = hot_count;
    }
    /**
     * The class has no no-argument constructor, so Gson creates instances without running the
     * constructor. It then sets the fields from JSON keys such as header_url and hot_count.
     */
    public static List<SubNewsResponse> arraySubNewsFromData(String str) {

        Type listType = new TypeToken<ArrayList<SubNewsResponse>>(){}.getType();

        return new Gson().fromJson(str, listType);
    }

}
