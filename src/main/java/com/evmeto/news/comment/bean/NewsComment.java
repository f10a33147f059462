/*
 * Gson model of a comment page: objectFromData maps the JSON keys straight onto the field names,
 * nesting each comment into ListEntity and its pictures into AttachmentEntity. No field carries a
 * rename annotation, so renaming any field silently stops that key from being read. Every class is
 * Serializable, so a whole page or a single comment can be put into an Intent or Bundle. Keys
 * absent from the JSON leave objects null, numbers 0 and booleans false.
 */
package com.evmeto.news.comment.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of comments (getCommentsDy / getHotCommentsDy): the list and its paging values.
 */
public class NewsComment implements Serializable {
    /**
     * Null when the JSON has no list key; Gson does not create an empty list.
     */
    public List<ListEntity> list;
    public boolean success;
    public String msg;
    public String lastFileID;
    public int rowNumber;
    public boolean hasMore;
    public int total;
    public String discussShowType;

    /**
     * A new Gson per call. Malformed JSON throws JsonSyntaxException, while an empty string gives
     * null rather than a page.
     */
    public static NewsComment objectFromData(String str) {
        return new Gson().fromJson(str, NewsComment.class);
    }

    public List<ListEntity> getList() {
        return list;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * One comment; parent* hold the comment it answers (parentID -1 when none).
     */
    public static class ListEntity implements Serializable {
        /**
         * Set through the few setters below after parsing; the other fields are only read.
         */
        public int commentID;
        public int rootID;
        public int parentID;
        public int sourceType;
        public int articleType;
        public String topic;
        public String content;
        public int userID;
        public String userName;
        public String faceUrl;
        public String createTime;
        public int countPraise;
        public String ipLocation;
        public String imgUrl;
        public int parentUserID;
        public String parentUserName;
        public String parentContent;
        /**
         * The field starts with "is", so its getter is getIsHotComment and the JSON key must be
         * "isHotComment" exactly.
         */
        public boolean isHotComment;
        public boolean customFlag;
        /**
         * Null when the comment has no attachment key, so callers check it before reading pics.
         */
        public AttachmentEntity attachment;

        public int getCommentID() {
            return commentID;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public int getParentID() {
            return parentID;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getCountPraise() {
            return countPraise;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public String getIpLocation() {
            return ipLocation;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getParentUserID() {
            return parentUserID;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public String getParentContent() {
            return parentContent;
        }

        public boolean getIsHotComment() {
            return isHotComment;
        }

        public void setIsHotComment(boolean isHotComment) {
            this.isHotComment = isHotComment;
        }

        public boolean getCustomFlag() {
            return customFlag;
        }

        public void setCustomFlag(boolean customFlag) {
            this.customFlag = customFlag;
        }

        public AttachmentEntity getAttachment() {
            return attachment;
        }

        /**
         * The pictures posted with the comment.
         */
        public static class AttachmentEntity implements Serializable {
            /**
             * Null when the attachment object has no pics key; the order of the URLs follows the
             * JSON array.
             */
            public ArrayList<String> pics;

            public ArrayList<String> getPics() {
                return pics;
            }
        }
    }
}
