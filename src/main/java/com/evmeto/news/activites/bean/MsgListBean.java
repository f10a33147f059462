package com.evmeto.news.activites.bean;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * One system message of getAppSysMsgList / getAppSysMsgInfo. msgStatus "3" is unread and "4"
 * read; the bean travels to the detail page as a Serializable extra.
 */
public class MsgListBean implements Serializable {

    private String id;
    private String msgType;
    private String title;
    private String time;
    private String content;
    private String msgStatus;

    public static MsgListBean objectFromData(String str) {

        return new Gson().fromJson(str, MsgListBean.class);
    }

    public String getId() {
        return id;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }
}
