/*
 * Holds the subscription home reply. Each sublist entry pairs one followed column with that
 * column's latest articles, and objectFromData builds the whole tree from JSON with Gson in one
 * call. Gson fills fields by reflection, so each field name must match its JSON key; the one
 * exception is abstractX, which the annotation maps to abstract. The nested SubcolumnBean is its
 * own four-field class, separate from DetailSubscribeBean.SubcolumnBean, so code handling both
 * must copy values by hand. Missing keys leave null lists and zero or false values.
 */
package com.evmeto.news.subscribe.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 订阅首页：每个已订阅的订阅号（subcolumn）带它的最新文章（subArticallist）
 */

public class HomeSubscribeBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * Read as sent and never checked against sublist.size(). The two can differ, so loops should
     * rely on the list itself.
     */
    private int sublistSize;
    /**
     * Null, not empty, when the reply has no sublist key, so iterate only after a null check.
     */
    private List<SublistBean> sublist;

    /**
     * Uses a fresh Gson on each call. Null or empty input returns null, and malformed JSON throws
     * JsonSyntaxException, which the caller must catch.
     */
    public static HomeSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, HomeSubscribeBean.class);
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSublistSize() {
        return sublistSize;
    }

    public void setSublistSize(int sublistSize) {
        this.sublistSize = sublistSize;
    }

    public List<SublistBean> getSublist() {
        return sublist;
    }

    public void setSublist(List<SublistBean> sublist) {
        this.sublist = sublist;
    }

    /**
     * Either member can be null on its own when its key is missing. Every nested class is
     * Serializable, so a field type added here that is not Serializable would break Java
     * serialization of the whole tree.
     */
    public static class SublistBean implements Serializable {
        private SubcolumnBean subcolumn;
        private List<SubArticallistBean> subArticallist;

        public SubcolumnBean getSubcolumn() {
            return subcolumn;
        }

        public void setSubcolumn(SubcolumnBean subcolumn) {
            this.subcolumn = subcolumn;
        }

        public List<SubArticallistBean> getSubArticallist() {
            return subArticallist;
        }

        public void setSubArticallist(List<SubArticallistBean> subArticallist) {
            this.subArticallist = subArticallist;
        }

        /**
         * Only these four keys are read. Any other column keys in the reply are dropped, because
         * Gson skips keys with no matching field.
         */
        public static class SubcolumnBean implements Serializable {
            private int columnID;
            private String columnName;
            private String imgUrl;
            private String description;

            public int getColumnID() {
                return columnID;
            }

            public void setColumnID(int columnID) {
                this.columnID = columnID;
            }

            public String getColumnName() {
                return columnName;
            }

            public void setColumnName(String columnName) {
                this.columnName = columnName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }

        /**
         * The page turns each entry back into JSON and reads it as a list row, so the fields here
         * are the article keys the list rows show.
         */
        public static class SubArticallistBean implements Serializable {
            /**
             * fileID and columnID are ints, so one article with a non-integer value makes Gson
             * reject the whole reply, not just that article.
             */
            private int fileID;
            private int columnID;
            private String title;
            /**
             * Kept as a raw string; this bean does not map it to a row layout.
             */
            private String articleType;
            /**
             * abstract is a Java keyword, so the field is named abstractX and this annotation
             * binds it to the key abstract. The mapping also applies when Gson writes an entry
             * back to JSON, so the re-serialized row still carries abstract; without the
             * annotation abstractX stays null.
             */
            @SerializedName("abstract")
            private String abstractX;
            /**
             * Stays in whatever text form the server sends; no date parsing happens here.
             */
            private String publishTime;
            private String source;
            /**
             * pic1 to pic3, imgUrl, bigPic and sharePic are independent image slots, and each is
             * null when its key is absent.
             */
            private String pic1;
            private String pic2;
            private String pic3;
            private String imgUrl;
            private String bigPic;
            private String sharePic;
            private String videoUrl;
            private String contentUrl;
            private String linkID;
            private String linkUrl;
            /**
             * The four counters are Strings. Gson stores a numeric JSON value as the number's
             * text, so arithmetic on them needs parsing and a null guard.
             */
            private String countClick;
            private String countPraise;
            private String countDiscuss;
            private String countShare;
            private String tag;
            /**
             * Kept exactly as sent; this bean neither compares nor interprets it.
             */
            private String version;

            public int getFileID() {
                return fileID;
            }

            public void setFileID(int fileID) {
                this.fileID = fileID;
            }

            public int getColumnID() {
                return columnID;
            }

            public void setColumnID(int columnID) {
                this.columnID = columnID;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getArticleType() {
                return articleType;
            }

            public void setArticleType(String articleType) {
                this.articleType = articleType;
            }

            public String getAbstractX() {
                return abstractX;
            }

            public void setAbstractX(String abstractX) {
                this.abstractX = abstractX;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public String getPic1() {
                return pic1;
            }

            public void setPic1(String pic1) {
                this.pic1 = pic1;
            }

            public String getPic2() {
                return pic2;
            }

            public void setPic2(String pic2) {
                this.pic2 = pic2;
            }

            public String getPic3() {
                return pic3;
            }

            public void setPic3(String pic3) {
                this.pic3 = pic3;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getBigPic() {
                return bigPic;
            }

            public void setBigPic(String bigPic) {
                this.bigPic = bigPic;
            }

            public String getSharePic() {
                return sharePic;
            }

            public void setSharePic(String sharePic) {
                this.sharePic = sharePic;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public String getContentUrl() {
                return contentUrl;
            }

            public void setContentUrl(String contentUrl) {
                this.contentUrl = contentUrl;
            }

            public String getLinkID() {
                return linkID;
            }

            public void setLinkID(String linkID) {
                this.linkID = linkID;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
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

            public String getCountShare() {
                return countShare;
            }

            public void setCountShare(String countShare) {
                this.countShare = countShare;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getVersion() {
                return version;
            }

            public void setVersion(String version) {
                this.version = version;
            }
        }
    }
}
