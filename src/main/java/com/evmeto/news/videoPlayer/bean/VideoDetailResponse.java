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
    public String countClick;
    public String countPraise;
    public String countDiscuss;
    public int discussClosed;
    public int shareClosed;
    public int thumbsClosed;
    public List<VideoEntity> videos;
    public List<RelatedEntity> related;
    public NewsDetailResponse.WidgetsBean widgets;
    public List<AdvBean> adv;
    public List<CustomizeFieldsBean> customizeFields;

    public static VideoDetailResponse objectFromData(String str) {
        return new Gson().fromJson(str, VideoDetailResponse.class);
    }

    public int getFileID() {
        return fileID;
    }

    public void setFileID(int fileID) {
        this.fileID = fileID;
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

    public void setAbstractX(String abstractX) {
        this.abstractX = abstractX;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getReporter() {
        return reporter;
    }

    public void setReporter(String reporter) {
        this.reporter = reporter;
    }

    public String getLiability() {
        return liability;
    }

    public void setLiability(String liability) {
        this.liability = liability;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getpublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public String getCountClick() {
        return countClick;
    }

    public void setCountClick(String countClick) {
        this.countClick = countClick;
    }

    public String getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(String countPraise) {
        this.countPraise = countPraise;
    }

    public String getCountDiscuss() {
        return countDiscuss;
    }

    public void setCountDiscuss(String countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public void setDiscussClosed(int discussClosed) {
        this.discussClosed = discussClosed;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public void setShareClosed(int shareClosed) {
        this.shareClosed = shareClosed;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    public void setThumbsClosed(int thumbsClosed) {
        this.thumbsClosed = thumbsClosed;
    }

    public List<VideoEntity> getVideos() {
        return videos;
    }

    public void setVideos(List<VideoEntity> videos) {
        this.videos = videos;
    }

    public List<RelatedEntity> getRelated() {
        return related;
    }

    public void setRelated(List<RelatedEntity> related) {
        this.related = related;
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

        public static VideoEntity objectFromData(String str) {
            return new Gson().fromJson(str, VideoEntity.class);
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    /**
     * An article shown under the video as related.
     */
    public static class RelatedEntity implements Serializable {
        public int relId;
        public String title;
        public int columnID;
        public int articleType;
        public String pic1;
        public String publishtime;
        public String relUrl;

        public static RelatedEntity objectFromData(String str) {
            return new Gson().fromJson(str, RelatedEntity.class);
        }

        public int getRelId() {
            return relId;
        }

        public void setRelId(int relId) {
            this.relId = relId;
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

        public void setColumnID(int columnID) {
            this.columnID = columnID;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getpublishtime() {
            return publishtime;
        }

        public void setPublishtime(String publishtime) {
            this.publishtime = publishtime;
        }

        public String getRelUrl() {
            return relUrl;
        }

        public void setRelUrl(String relUrl) {
            this.relUrl = relUrl;
        }
    }
}
