/*
 * Holds one reply's author name, text and creation time as plain public fields that Serializable
 * lets travel in a Bundle, with read-only getters.
 */
package com.evmeto.news.comment.bean;


import java.io.Serializable;

/**
 * One reply in a comment thread.
 */
public class Comment implements Serializable {
    public String userName;
    public String content;
    public String created;

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getCreated() {
        return created;
    }
}
