/*
 * Gson models of a column ad reply: a success flag, a message and a list of ad entries.
 * objectFromData parses the object form and gives null on failure. jsonDataList accepts either
 * that object or a bare array and falls back to an empty list when parsing fails or the list is
 * missing.
 */
package com.evmeto.news.adv.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The ads of a column (getColumnAllAdv, getColumnWindowAdv, getTopicAdv).
 */
public class ColumenAdvBean implements Serializable {
    /**
     * Boxed, so null when the reply omits it, and unboxing it then throws.
     */
    public Boolean success;
    public String msg;
    public List<ListBean> list;

    public Boolean getSuccess() {
        return success;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Null when the text is not a ColumenAdvBean.
     */
    public static ColumenAdvBean objectFromData(String str) {
        try {
            // Malformed JSON throws inside Gson and is printed and turned into null. An empty
            // string parses to null without an exception.
            return new Gson().fromJson(str, ColumenAdvBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The ads of a reply: its "list", or the reply itself when it is an array.
     */
    public static List<ListBean> jsonDataList(String str) {
        try {
            // The TypeToken keeps the ListBean element type through erasure, so Gson builds
            // ListBean objects, not maps.
            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();
            // A null input becomes "", takes the object path, parses to null and ends as an empty
            // list.
            String trimmed = str == null ? "" : str.trim();
            // Trimming lets " [ ... ]" take the array path. Any other text, for example an object
            // with a "list" key, is read as a ColumenAdvBean.
            if (!trimmed.startsWith("[")) {
                ColumenAdvBean bean = objectFromData(trimmed);
                // A failed parse or a reply without "list" gives a new empty list, not null.
                return bean != null && bean.list != null ? bean.list : new ArrayList<ListBean>();
            }
            // A bare JSON array is read directly as the list of ads.
            return new Gson().fromJson(trimmed, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception, which has already been printed.
        return new ArrayList<>();
    }

    /**
     * One ad entry. Fields missing from the JSON keep Java defaults, so ints are 0 and strings
     * null.
     */
    public static class ListBean implements Serializable {
        public int advID;
        public int type;
        public String title;
        public String imgUrl;
        public String contentUrl;
        public int adLinkType;
        public int adArticleType;
        public int articleID;
        public int articleLinkID;
        public int sizeScale;
        public int displayLocation;
        public int adTopicType;
        public String adTopicIDs;
        public String adSubscript;
        public int pageTime;
        public int isShowTitle;
        public int fileID;
        /**
         * Gson fills this from "recall" when present, and setRecall can change it after parsing.
         */
        public boolean recall;

        public int getAdvID() {
            return advID;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        /**
         * Lets callers replace the link after parsing, since the entry is otherwise read-only
         * through its getters.
         */
        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public int getAdLinkType() {
            return adLinkType;
        }

        public int getAdArticleType() {
            return adArticleType;
        }

        public int getArticleID() {
            return articleID;
        }

        public int getArticleLinkID() {
            return articleLinkID;
        }

        public int getSizeScale() {
            return sizeScale;
        }

        public int getAdTopicType() {
            return adTopicType;
        }

        public String getAdTopicIDs() {
            return adTopicIDs;
        }

        public String getAdSubscript() {
            return adSubscript;
        }

        public int getPageTime() {
            return pageTime;
        }

        public int getIsShowTitle() {
            return isShowTitle;
        }

        public int getFileID() {
            return fileID;
        }

        public void setRecall(boolean recall) {
            this.recall = recall;
        }
    }
}
