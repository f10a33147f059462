/*
 * Holds the reply to a subscribe or unsubscribe request, which objectFromData parses with Gson.
 * success and msg describe the request as a whole, and cids gives one result per column. Each
 * CidsBean carries its own success and msg, so one column can fail while the top-level flag says
 * otherwise.
 */
package com.evmeto.news.subscribe.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 订阅/取消订阅的结果，每个栏目一条
 */

public class FolSubscribeBean implements Serializable {

    private boolean success;
    private String msg;
    //"1" 订阅，"0" 取消订阅
    private String type;
    /**
     * Null, not empty, when the reply has no cids array.
     */
    private List<CidsBean> cids;

    /**
     * Uses a fresh Gson on each call. Null or empty input returns null, and malformed JSON throws.
     */
    public static FolSubscribeBean objectFromData(String str) {

        return new Gson().fromJson(str, FolSubscribeBean.class);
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<CidsBean> getCids() {
        return cids;
    }

    public void setCids(List<CidsBean> cids) {
        this.cids = cids;
    }

    /**
     * cid is a String while the other beans keep column IDs as ints, so matching it against a
     * columnID needs a conversion.
     */
    public static class CidsBean implements Serializable {
        private String cid;
        private boolean success;
        private String msg;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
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
    }
}
