/*
 * Carries the outcome of a comment deletion, which the commit-comment presenter posts on EventBus.
 * It holds the server message, the comment ID (-1 when the reply could not be read or the request
 * failed) and a success flag.
 */
package com.evmeto.news.comment.bean;

import java.io.Serializable;

public class CommentDeleteMsg implements Serializable {

public String msg;

public int commentID;
boolean success;

public CommentDeleteMsg(String msg,int commentID,boolean isSucess) {
    this.msg=msg;
    this.commentID =commentID;
        this.success = isSucess;
        }

public String getMsg() {
        return msg;
        }

public void setMsg(String msg) {
        this.msg=msg;
        }

public int getCommentID() {
        return commentID;
        }

public void setCommentID(int commentID) {
        this.commentID =commentID;
        }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
