/*
 * Gson model of a paid-user list answer. objectFromData fills success, msg and list from the JSON
 * keys of the same names. Each ListBean holds one payment's user, amount, status, time and article
 * title. Keys absent from the JSON leave list null and success false, so callers check both.
 */
package com.evmeto.news.pay;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 付费用户列表（文章的付费用户、我的付费记录）
 */

public class PayCommentBean implements Serializable {

    private boolean success;
    private String msg;
    private List<ListBean> list;

    public static PayCommentBean objectFromData(String str) {

        return new Gson().fromJson(str, PayCommentBean.class);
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

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Field names must match the JSON keys exactly, articalTitle included, or Gson leaves the
     * field null or 0.
     */
    public static class ListBean implements Serializable {
        private String nickName;
        private String faceUrl;
        //金额，单位为分
        private int payAmount;
        //0 未支付，1 已支付
        private int payStatus;
        /**
         * Kept as the server's text; nothing here parses it.
         */
        private String payTime;
        private String articalTitle;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getFaceUrl() {
            return faceUrl;
        }

        public void setFaceUrl(String faceUrl) {
            this.faceUrl = faceUrl;
        }

        /**
         * Returns the raw amount in fen: 150 stands for 1.50 yuan, so it is divided by 100 for
         * display.
         */
        public int getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(int payAmount) {
            this.payAmount = payAmount;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public String getArticalTitle() {
            return articalTitle;
        }

        public void setArticalTitle(String articalTitle) {
            this.articalTitle = articalTitle;
        }
    }
}
