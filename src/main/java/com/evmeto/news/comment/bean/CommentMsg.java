/*
 * Holds a server message together with a noAudit integer; both fields are public, set in the
 * constructor and also reachable through getters and setters, and the class is Serializable.
 */
package com.evmeto.news.comment.bean;

import java.io.Serializable;

public class CommentMsg implements Serializable {

public String msg;
public int noAudit;

public CommentMsg(String msg,int noAudit) {
    this.msg=msg;
    this.noAudit=noAudit;
        }

public String getMsg() {
        return msg;
        }

public void setMsg(String msg) {
        this.msg=msg;
        }

public int getNoAudit() {
        return noAudit;
        }

public void setNoAudit(int noAudit) {
        this.noAudit=noAudit;
        }
}
