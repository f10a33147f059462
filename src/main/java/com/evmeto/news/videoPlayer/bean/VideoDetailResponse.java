/*
 * Holds a video article as Gson builds it from the getArticle JSON: objectFromData matches JSON
 * keys to the public field names, and the one annotated field is the exception. Keys missing from
 * the JSON leave object fields null and int fields 0, so callers must check lists such as videos
 * and related before using them. VideoEntity and RelatedEntity are the element types of those two
 * lists. widgets reuses the news-detail widget type, which is how VideoAttachmentAdapter gets its
 * file entries. The outer class and both nested classes implement Serializable.
 */
package com.evmeto.news.videoPlayer.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import com.evmeto.news.bean.AdvBean;
import com.evmeto.news.bean.CustomizeFieldsBean;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;

/**
 * A video article as getArticle returns it: its text, counts, flags, videos and related articles.
 */
public class VideoDetailResponse implements Serializable {
    public int fileID;
    public String title;
    /**
     * "abstract" is a Java keyword, so the JSON key is bound to a field with a different name.
     */
    @SerializedName("abstract")
    public String abstractX;
    public String content;
    public String contentUrl;
    public String pic1;
    public String sharePic;
    public String columnName;
    public String source;
    public String tag;
    public String keywords;
    public String author;
    public String editor;
    public String reporter;
    public String liability;
    public String version;
    public String publishtime;
    /**
     * The click, praise and discuss counts arrive as strings; they must be parsed before any
     * arithmetic.
     */
    public String countClick;
    public String countPraise;
    public String countDiscuss;
    /**
     * An absent key leaves these flags at 0.
     */
    public int discussClosed;
    public int shareClosed;
    public int thumbsClosed;
    public List<VideoEntity> videos;
    public List<RelatedEntity> related;
    /**
     * Setter-backed so screens can replace the parsed widgets after loading.
     */
    public NewsDetailResponse.WidgetsBean widgets;
    public List<AdvBean> adv;
    public List<CustomizeFieldsBean> customizeFields;

    /**
     * A new Gson is built on each call; malformed JSON throws the unchecked JsonSyntaxException.
     */
    public static VideoDetailResponse objectFromData(String str) {
        return new Gson().fromJson(str, VideoDetailResponse.class);
    }

    public int getFileID() {
        return fileID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPic1() {
        return pic1;
    }

    public String getSharePic() {
        return sharePic;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getAuthor() {
        return author;
    }

    public String getEditor() {
        return editor;
    }

    public String getReporter() {
        return reporter;
    }

    public String getLiability() {
        return liability;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The lower-case getter name does not affect parsing, because Gson reads and writes fields,
     * not getters.
     */
    public String getpublishtime() {
        return publishtime;
    }

    public String getCountClick() {
        return countClick;
    }

    public String getCountPraise() {
        return countPraise;
    }

    public String getCountDiscuss() {
        return countDiscuss;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    public List<VideoEntity> getVideos() {
        return videos;
    }

    public List<RelatedEntity> getRelated() {
        return related;
    }

    public NewsDetailResponse.WidgetsBean getWidgets() {
        return widgets;
    }

    public void setWidgets(NewsDetailResponse.WidgetsBean widgets) {
        this.widgets = widgets;
    }

    /**
     * One video of the article.
     */
    public static class VideoEntity implements Serializable {
        public String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /**
     * An article shown under the video as related.
     */
    public static class RelatedEntity implements Serializable {
        /**
         * relId and the other fields are filled only from keys with the same names in each related
         * entry.
         */
        public int relId;
        public String title;
        public int columnID;
        public int articleType;
        public String pic1;
        public String publishtime;
        /**
         * relUrl has no getter, so code needing it reads the public field.
         */
        public String relUrl;

        public int getRelId() {
            return relId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getColumnID() {
            return columnID;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getPic1() {
            return pic1;
        }

        /**
         * RelatedAdapter shows this value as the row's time text.
         */
        public String getpublishtime() {
            return publishtime;
        }
    }
}
