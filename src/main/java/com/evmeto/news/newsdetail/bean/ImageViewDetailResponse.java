/*
 * Holds one picture-article reply parsed by objectFromData, which uses Gson to map JSON keys to
 * the public fields by name. Getters expose the fields, and each entry of images is an
 * ImagesEntity. Both classes are Serializable, so an instance can travel in an Intent or Bundle.
 */
package com.evmeto.news.newsdetail.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

import com.evmeto.news.bean.AdvBean;

/**
 * A picture article (getArticle): its title, flags, images and the column's adverts.
 */
public class ImageViewDetailResponse implements Serializable {
    public int fileID;
    public int columnID;
    public String title;
    public int discussClosed;
    public int shareClosed;
    public int thumbsClosed;
    public List<ImagesEntity> images;
    public List<AdvBean> adv;

    public static ImageViewDetailResponse objectFromData(String str) {
        // A new Gson per call; keys absent from the JSON leave ints at 0 and strings and lists
        // null, so getImages may return null.
        return new Gson().fromJson(str, ImageViewDetailResponse.class);
    }

    public int getColumnID() {
        return columnID;
    }

    public String getTitle() {
        return title;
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

    public List<ImagesEntity> getImages() {
        return images;
    }

    /**
     * One picture with its caption; imageType 1 marks an advert page, filled from an AdvBean.
     */
    public static class ImagesEntity implements Serializable {
        public String imageUrl;
        public String summary;
        public String sharePic;
        public int imageType;
        public String advTitle;
        public int advID;
        public String contentUrl;
        public String type;
        public String adSubscript;
        public int adArticleType;
        public int adLinkType;
        public int articleID;
        public int articleLinkID;

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * Only imageUrl and summary have setters; the other fields are public and are set
         * directly.
         */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSharePic() {
            return sharePic;
        }
    }
}
