/*
 * Holds the fields of a BaoliaoPost (content, contact details, device, source, topic,
 * classification, signature) and turns JSON text into one bean or a list of beans with Gson. Each
 * parser has a plain form and a keyed form that first reads a nested value by key through
 * org.json. The forms differ in what bad input produces: null, an empty list, or a thrown
 * exception. AttachmentBean repeats the same four parsers for its three string lists.
 */
package com.evmeto.news.home.model;

import com.evmeto.news.core.bean.BaseBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaoliaoPostBean extends BaseBean {

    @Expose
    public String sid;
    @Expose
    public String content;
    @Expose
    public String userName;
    @Expose
    public String phone;
    @Expose
    public String userID;
    @Expose
    public String topic;
    @Expose
    public String deviceID;
    @Expose
    public String source;
    @Expose
    public String attachment;

    public AttachmentBean attachmentBean;
    @Expose
    public int classifyID;
    @Expose
    public String sign;

    public static BaoliaoPostBean objectFromData(String str) {
        new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        Gson mGson;
        try {
            mGson = new Gson();
            return mGson.fromJson(str, BaoliaoPostBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The value under key is read through getString and parsed as the bean. A missing key or a
     * malformed outer object returns null, but only JSONException is caught, so a Gson syntax
     * error in the inner text propagates.
     */
    public static BaoliaoPostBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), BaoliaoPostBean.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Nothing is caught here, so malformed input throws out of this method.
     */
    public static List<BaoliaoPostBean> arrayBaoliaoPostBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<BaoliaoPostBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * A missing key or a malformed outer object yields an empty list rather than null; a Gson
     * error in the nested text still throws.
     */
    public static List<BaoliaoPostBean> arrayBaoliaoPostBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<BaoliaoPostBean>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }


    /**
     * Prints the raw attachment string only; attachmentBean, classifyID and sign are left out.
     */
    @Override
    public String toString() {
        return "BaoliaoPostBean{" +
                "sid='" + sid + '\'' +
                ", content='" + content + '\'' +
                ", userName='" + userName + '\'' +
                ", phone='" + phone + '\'' +
                ", userID='" + userID + '\'' +
                ", topic='" + topic + '\'' +
                ", deviceID='" + deviceID + '\'' +
                ", source='" + source + '\'' +
                ", attachment=" + attachment +
                '}';
    }


    /**
     * Three string lists parsed by Gson into its default ArrayList, which is Serializable, so the
     * bean can be Java-serialized with its lists.
     */
    public static class AttachmentBean implements Serializable {
        public List<String> videoPics;
        public List<String> videos;
        public List<String> pics;

        /**
         * Any parse failure returns null, matching the outer class's plain parser.
         */
        public static AttachmentBean objectFromData(String str) {

            try {
                return new Gson().fromJson(str, AttachmentBean.class);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * A missing key returns null; errors Gson raises on the nested text are not caught.
         */
        public static AttachmentBean objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), AttachmentBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        public static List<AttachmentBean> arrayAttachmentBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<AttachmentBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        public static List<AttachmentBean> arrayAttachmentBeanFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<AttachmentBean>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }
    }
}
