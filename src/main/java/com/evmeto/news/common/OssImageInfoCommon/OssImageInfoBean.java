/*
 * Gson-backed model of an image's metadata: size, format, height and width. Each is wrapped in an
 * object holding one string value. The static factories either parse a whole JSON text, or first
 * read the string under a key with org.json and parse that. Single-object factories return null
 * when the key lookup fails, and list factories return an empty list. FileSizeEntity supplies the
 * wrapper type and the same four factories.
 */
package com.evmeto.news.common.OssImageInfoCommon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OssImageInfoBean implements Serializable {
    /**
     * FileSize : {"value":"3286331"}
     * Format : {"value":"webp"}
     * ImageHeight : {"value":"538"}
     * ImageWidth : {"value":"1080"}
     */

    private FileSizeEntity FileSize;
    /**
     * Gson fills fields by their exact names, so these capitalised names must match the JSON keys.
     * All four share FileSizeEntity because each key holds an object with one string "value". For
     * example, {"ImageWidth":{"value":"640"}} makes getImageWidth().getValue() return the string
     * "640", which callers must parse themselves.
     */
    private FileSizeEntity Format;
    private FileSizeEntity ImageHeight;
    private FileSizeEntity ImageWidth;

    public static OssImageInfoBean objectFromData(String str) {

        return new Gson().fromJson(str, OssImageInfoBean.class);
    }

    public static OssImageInfoBean objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            // getString throws JSONException when the key is absent. The text found under the key
            // is parsed a second time by Gson, so it must itself be the bean's JSON.
            return new Gson().fromJson(jsonObject.getString(key), OssImageInfoBean.class);
        } catch (JSONException e) {
            // A failed lookup is only printed, and control falls through to return null.
            e.printStackTrace();
        }
        return null;
    }

    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str) {

        // The anonymous TypeToken subclass keeps the generic element type that erasure would lose.
        // Without it Gson could not know the list holds OssImageInfoBean.
        Type listType = new TypeToken<ArrayList<OssImageInfoBean>>() {
        }.getType();
        return new Gson().fromJson(str, listType);
    }

    public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<OssImageInfoBean>>() {
            }.getType();
            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When the key lookup fails, an empty list is returned rather than null.
        return new ArrayList();
    }

    public FileSizeEntity getFileSize() {
        return FileSize;
    }

    public void setFileSize(FileSizeEntity FileSize) {
        this.FileSize = FileSize;
    }

    public FileSizeEntity getFormat() {
        return Format;
    }

    public void setFormat(FileSizeEntity Format) {
        this.Format = Format;
    }

    public FileSizeEntity getImageHeight() {
        return ImageHeight;
    }

    public void setImageHeight(FileSizeEntity ImageHeight) {
        this.ImageHeight = ImageHeight;
    }

    public FileSizeEntity getImageWidth() {
        return ImageWidth;
    }

    public void setImageWidth(FileSizeEntity ImageWidth) {
        this.ImageWidth = ImageWidth;
    }

    /**
     * Wrapper for one metadata value, kept as text whatever it represents.
     */
    public static class FileSizeEntity implements Serializable {
        /**
         * value : 3286331
         */

        private String value;

        public static FileSizeEntity objectFromData(String str) {

            return new Gson().fromJson(str, FileSizeEntity.class);
        }

        public static FileSizeEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), FileSizeEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<FileSizeEntity>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }

        public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<FileSizeEntity>>() {
                }.getType();
                // This uses the same key-then-parse steps as the outer list helper, with the same
                // empty-list result on failure.
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList();
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
