package com.evmeto.news.memberCenter.beans;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's own comments as getMyCommentDy gives it.
 */
public class MyComment implements Serializable {

    private List<ListEntity> list;

    /**
     * Null when the text is not a comment page.
     */
    public static MyComment objectFromData(String str) {
        try {
            return new Gson().fromJson(str, MyComment.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * A comment and the article it was made on: the article's id, type, source, column (linkID)
     * and title (topic).
     */
    public static class ListEntity implements Serializable {
        private int commentID;
        private int articleID;
        private int articleType;
        private int source;
        private Integer linkID;
        private String topic;
        private String content;
        private String createTime;
        private int userID;
        private String userName;

        public int getCommentID() {
            return commentID;
        }

        public int getArticleID() {
            return articleID;
        }

        public int getArticleType() {
            return articleType;
        }

        public int getSource() {
            return source;
        }

        public Integer getLinkID() {
            return linkID;
        }

        public String getTopic() {
            return topic;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getUserID() {
            return userID;
        }

        public String getUserName() {
            return userName;
        }
    }
}
