/*
 * Gson-mapped article detail for an e-paper story: text fields, layout references, images reusing
 * NewsDetailResponse.ImagesBean, attachments, and a related-article list held privately behind a
 * getter and setter. RelatedEntity repeats the four parsing variants used for e-paper items, and
 * AttachmentBean adds a parser that returns null on failure. Gson fills fields by reflection, so
 * renaming any field breaks its match with the incoming JSON key.
 */
package com.evmeto.news.digital.epaper.bean;

import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EpaperNewsDetailResponse implements Serializable {

    public int articleType;
    public String title;
    public String author;
    public String fileId;
    public String shareUrl;
    public String content;
    public String attAbstract;
    public String source;
    public String publishtime;
    /**
     * version is a long here, while EPaperPerResponse.version is a String, so the two cannot be
     * compared directly.
     */
    public long version;
    public String layout;
    public String layoutId;
    public String subtitle;
    public String collaborator;
    public String editor;
    public int discussClosed;
    public ArrayList<NewsDetailResponse.ImagesBean> images;
    public List<AttachmentBean> attachment;

    /**
     * Though private, related is still filled by Gson under the key "related"; the getter returns
     * this same list, not a copy, so changes made through it alter this object.
     */
    private ArrayList<RelatedEntity> related;

    public ArrayList<RelatedEntity> getRelated() {
        return related;
    }

    public void setRelated(ArrayList<RelatedEntity> related) {
        this.related = related;
    }

    /**
     * Any exception yields null.
     */
    public static EpaperNewsDetailResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, EpaperNewsDetailResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Static nested, so Gson can create it without an outer EpaperNewsDetailResponse; all its
     * fields are private and reached through getters and setters.
     */
    public static class RelatedEntity implements Serializable {

        private int sourceID;
        private String title;
        private String publishtime;
        private String source;
        private String relUrl;
        private int relId;
        private int articleType;

        /**
         * Returns null on any parse failure.
         */
        public static RelatedEntity objectFromData(String str) {
            try {
                return new Gson().fromJson(str, RelatedEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * A JSONException from malformed JSON or a missing key is printed and yields null; Gson
         * errors in the nested value propagate.
         */
        public static RelatedEntity objectFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), RelatedEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Uncaught: malformed JSON throws, and empty input yields null.
         */
        public static List<RelatedEntity> arrayRelatedEntityFromData(String str) {
            Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }

        /**
         * A JSONException gives an empty list instead of null, so callers can iterate without a
         * check when the key is missing.
         */
        public static List<RelatedEntity> arrayRelatedEntityFromData(String str, String key) {
            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<RelatedEntity>>() {
                }.getType();
                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public int getSourceID() {
            return sourceID;
        }

        public void setSourceID(int sourceID) {
            this.sourceID = sourceID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public void setRelUrl(String relUrl) {
            this.relUrl = relUrl;
        }

        public int getRelId() {
            return relId;
        }

        public void setRelId(int relId) {
            this.relId = relId;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }
    }

    /**
     * Static nested attachment entry: an int type with a url and content string, each filled
     * directly from JSON.
     */
    public static class AttachmentBean implements Serializable {

        public int type;
        public String url;
        public String content;

        /**
         * Returns null on any parse failure.
         */
        public static AttachmentBean objectFromData(String str) {
            try {
                return new Gson().fromJson(str, AttachmentBean.class);
            } catch (Exception e) {
                return null;
            }

        }
    }
}
