/*
 * Holds a political-inquiry detail record that Gson fills from JSON text: its title, creation time
 * and current status. A nested type parses a JSON array of attachment URLs. Both parsers make a
 * new Gson per call and fill the private fields by reflection, so the JSON keys must match the
 * field names.
 */
package com.evmeto.news.political.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Describe:   问政详情 (politics/getPoliticsInfo: {"info":{...}})
 */
public class PoliticalDetailsResponse implements Serializable {

    private String title;
    private String createTime;
    private int currentStatus;

    /**
     * Gson returns null for null or empty text and throws JsonSyntaxException on malformed JSON;
     * keys missing from the reply keep the Java defaults, so currentStatus reads 0.
     */
    public static PoliticalDetailsResponse PoliticalCataDetailsFromData(String str) {

        return new Gson().fromJson(str, PoliticalDetailsResponse.class);
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * One attached file; the detail page hands a JSON array of them in its image links.
     */
    public static class AttachmentBean implements Serializable {
        private String url;

        public static ArrayList<AttachmentBean> PoliticalAttachFromData(String str) {
            // The anonymous TypeToken subclass keeps the element type at run time, so Gson builds
            // AttachmentBean objects rather than maps.
            Type listType = new TypeToken<ArrayList<AttachmentBean>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }

        public String getUrl() {
            return url;
        }
    }
}
