package com.evmeto.news.comment.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One page of comments (getCommentsDy / getHotCommentsDy): the list and its paging values.
 */
public class NewsComment implements Serializable {
    public List<ListEntity> list;
    public boolean success;
    public String msg;
    public String lastFileID;
    public int rowNumber;
    public boolean hasMore;
    public int total;
    public String discussShowType;

    public static NewsComment objectFromData(String str) {
        return new Gson().fromJson(str, NewsComment.class);
    }

    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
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

    public String getLastFileID() {
        return lastFileID;
    }

    public void setLastFileID(String lastFileID) {
        this.lastFileID = lastFileID;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getDiscussShowType() {
        return discussShowType;
    }

    public void setDiscussShowType(String discussShowType) {
        this.discussShowType = discussShowType;
    }

    /**
     * One comment; parent* hold the comment it answers (parentID -1 when none).
     */
    public static class ListEntity implements Serializable {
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
        public boolean isHotComment;
        public boolean customFlag;

        public static ListEntity objectFromData(String str) {
            return new Gson().fromJson(str, ListEntity.class);
        }

        public int getCommentID() {
            return commentID;
        }

        public void setCommentID(int commentID) {
            this.commentID = commentID;
        }

        public int getRootID() {
            return rootID;
        }

        public void setRootID(int rootID) {
            this.rootID = rootID;
        }

        public int getParentID() {
            return parentID;
        }

        public void setParentID(int parentID) {
            this.parentID = parentID;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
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

        public void setUserID(int userID) {
            this.userID = userID;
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

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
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

        public void setIpLocation(String ipLocation) {
            this.ipLocation = ipLocation;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getParentUserID() {
            return parentUserID;
        }

        public void setParentUserID(int parentUserID) {
            this.parentUserID = parentUserID;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public void setParentUserName(String parentUserName) {
            this.parentUserName = parentUserName;
        }

        public String getParentContent() {
            return parentContent;
        }

        public void setParentContent(String parentContent) {
            this.parentContent = parentContent;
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
    }
}
