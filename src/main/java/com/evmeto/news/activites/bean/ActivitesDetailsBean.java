/*
 * Models an activity-detail response: a success flag, a message, and an InfoBean holding the
 * activity's fields, a nested top-picture list and a list of attachment descriptors.
 * objectFromData builds the whole tree from a JSON string with Gson. Gson fills the private fields
 * by matching JSON keys to their exact names, so renaming a field changes which key it reads. The
 * accessors only read and write fields without checks, so absent keys reach callers as 0, false or
 * null.
 */
package com.evmeto.news.activites.bean;

import com.google.gson.Gson;

import java.util.List;

public class ActivitesDetailsBean {

    /**
     * False both when the response says so and when objectFromData falls back after a parse error.
     */
    private boolean success;
    private String msg;
    /**
     * Null when the JSON has no info object or after a failed parse, so callers must check it
     * before reading from it.
     */
    private InfoBean info;

    /**
     * A parse error is printed and replaced by a new instance with success false and msg and info
     * null, so malformed JSON does not throw out of here. A null input string, however, makes Gson
     * return null.
     */
    public static ActivitesDetailsBean objectFromData(String str) {

        try {
            // The class literal is enough because this type has no type parameters; the nested
            // lists take their element types from the field declarations.
            return new Gson().fromJson(str, ActivitesDetailsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ActivitesDetailsBean();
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

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Filled from the info object; int fields absent from the JSON stay 0 and object fields stay
     * null.
     */
    public static class InfoBean {

        private String sharePic;
        /**
         * Spelled takePartStatus here, while ActivitesListBean reads takepartStatus; Gson matches
         * keys by exact case, so one JSON key fills only one of the two.
         */
        private int takePartStatus;
        private int fileID;
        private String title;
        private int activeListType;
        /**
         * Enrollment and activity times are kept as the raw JSON strings; nothing in this class
         * parses or compares them.
         */
        private String enterStartTime;
        private String enterEndTime;
        private String activeStartTime;
        private String activeEndTime;
        /**
         * Numeric codes such as writeOff, activeType, activeluckDraw and activeIsEnter are stored
         * as given, with no range checks here.
         */
        private int writeOff;
        private int activeType;
        private int activeluckDraw;
        private String activeAdress;
        private int activeIsEnter;
        /**
         * Nested object whose pics list holds the top picture strings; null if the key is absent.
         */
        private ActiveTopPicBean activeTopPic;
        private String activeRuls;
        private String activeSponsor;
        private String activeSponsorOrBus;
        private int activeParticipation;
        private int activeOnlineNum;
        private int activeReservedNum;
        /**
         * activeCost, deposit and activeIntegral are plain ints, so a non-whole JSON number such
         * as 1.5 here makes Gson throw. The whole parse then falls back to the empty bean.
         */
        private int activeCost;
        private int deposit;
        private int activeIntegral;
        /**
         * Declared as Object, so Gson fills it with whatever shape the JSON has: a map for an
         * object, a list for an array, or a String, Double or Boolean.
         */
        private Object activePayMent;
        private String activeBusName;
        private String activeContent;
        private int bigPic;
        private String pic1;
        private String activeOpTionLable; //活动选项标签
        /**
         * The three Closed values are ints read as given; this class does not turn them into
         * booleans.
         */
        private int activeDiscussClosed;
        private int activeTumbsClosed;
        private int activeShareClosed;
        private String activePrizes;
        /**
         * Counters are floats, so Gson accepts both whole and decimal JSON numbers for them.
         */
        private float countClick;
        private float countPraise;
        private float countShare;
        private float countDiscuss;
        private float countSign;
        /**
         * Null when the key is absent; otherwise one ActiveAttachmentsBean per array entry, in
         * JSON order.
         */
        private List<ActiveAttachmentsBean> activeAttachments;

        public int getTakePartStatus() {
            return takePartStatus;
        }

        public void setTakePartStatus(int takePartStatus) {
            this.takePartStatus = takePartStatus;
        }

        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public int getFileID() {
            return fileID;
        }

        public void setFileID(int fileID) {
            this.fileID = fileID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getActiveListType() {
            return activeListType;
        }

        public void setActiveListType(int activeListType) {
            this.activeListType = activeListType;
        }

        public String getEnterStartTime() {
            return enterStartTime;
        }

        public void setEnterStartTime(String enterStartTime) {
            this.enterStartTime = enterStartTime;
        }

        public String getEnterEndTime() {
            return enterEndTime;
        }

        public void setEnterEndTime(String enterEndTime) {
            this.enterEndTime = enterEndTime;
        }

        public String getActiveStartTime() {
            return activeStartTime;
        }

        public void setActiveStartTime(String activeStartTime) {
            this.activeStartTime = activeStartTime;
        }

        public String getActiveEndTime() {
            return activeEndTime;
        }

        public void setActiveEndTime(String activeEndTime) {
            this.activeEndTime = activeEndTime;
        }

        public int getWriteOff() {
            return writeOff;
        }

        public void setWriteOff(int writeOff) {
            this.writeOff = writeOff;
        }

        public int getActiveType() {
            return activeType;
        }

        public void setActiveType(int activeType) {
            this.activeType = activeType;
        }

        public int getActiveluckDraw() {
            return activeluckDraw;
        }

        public void setActiveluckDraw(int activeluckDraw) {
            this.activeluckDraw = activeluckDraw;
        }

        public String getActiveAdress() {
            return activeAdress;
        }

        public void setActiveAdress(String activeAdress) {
            this.activeAdress = activeAdress;
        }

        public int getActiveIsEnter() {
            return activeIsEnter;
        }

        public void setActiveIsEnter(int activeIsEnter) {
            this.activeIsEnter = activeIsEnter;
        }

        public ActiveTopPicBean getActiveTopPic() {
            return activeTopPic;
        }

        public void setActiveTopPic(ActiveTopPicBean activeTopPic) {
            this.activeTopPic = activeTopPic;
        }

        public String getActiveRuls() {
            return activeRuls;
        }

        public void setActiveRuls(String activeRuls) {
            this.activeRuls = activeRuls;
        }

        public String getActiveSponsor() {
            return activeSponsor;
        }

        public void setActiveSponsor(String activeSponsor) {
            this.activeSponsor = activeSponsor;
        }

        public String getActiveSponsorOrBus() {
            return activeSponsorOrBus;
        }

        public void setActiveSponsorOrBus(String activeSponsorOrBus) {
            this.activeSponsorOrBus = activeSponsorOrBus;
        }

        public int getActiveParticipation() {
            return activeParticipation;
        }

        public void setActiveParticipation(int activeParticipation) {
            this.activeParticipation = activeParticipation;
        }

        public int getActiveOnlineNum() {
            return activeOnlineNum;
        }

        public void setActiveOnlineNum(int activeOnlineNum) {
            this.activeOnlineNum = activeOnlineNum;
        }

        public int getActiveReservedNum() {
            return activeReservedNum;
        }

        public void setActiveReservedNum(int activeReservedNum) {
            this.activeReservedNum = activeReservedNum;
        }

        public int getActiveCost() {
            return activeCost;
        }

        public void setActiveCost(int activeCost) {
            this.activeCost = activeCost;
        }

        public int getDeposit() {
            return deposit;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        public int getActiveIntegral() {
            return activeIntegral;
        }

        public void setActiveIntegral(int activeIntegral) {
            this.activeIntegral = activeIntegral;
        }

        /**
         * The value keeps the shape Gson gave it, so callers must check its runtime type before
         * casting.
         */
        public Object getActivePayMent() {
            return activePayMent;
        }

        public void setActivePayMent(Object activePayMent) {
            this.activePayMent = activePayMent;
        }

        public String getActiveBusName() {
            return activeBusName;
        }

        public void setActiveBusName(String activeBusName) {
            this.activeBusName = activeBusName;
        }

        public String getActiveContent() {
            return activeContent;
        }

        public void setActiveContent(String activeContent) {
            this.activeContent = activeContent;
        }

        public int getBigPic() {
            return bigPic;
        }

        public void setBigPic(int bigPic) {
            this.bigPic = bigPic;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getActiveOpTionLable() {
            return activeOpTionLable;
        }

        public void setActiveOpTionLable(String activeOpTionLable) {
            this.activeOpTionLable = activeOpTionLable;
        }

        public int getActiveDiscussClosed() {
            return activeDiscussClosed;
        }

        public void setActiveDiscussClosed(int activeDiscussClosed) {
            this.activeDiscussClosed = activeDiscussClosed;
        }

        public int getActiveTumbsClosed() {
            return activeTumbsClosed;
        }

        public void setActiveTumbsClosed(int activeTumbsClosed) {
            this.activeTumbsClosed = activeTumbsClosed;
        }

        public int getActiveShareClosed() {
            return activeShareClosed;
        }

        public void setActiveShareClosed(int activeShareClosed) {
            this.activeShareClosed = activeShareClosed;
        }

        public String getActivePrizes() {
            return activePrizes;
        }

        public void setActivePrizes(String activePrizes) {
            this.activePrizes = activePrizes;
        }

        public float getCountClick() {
            return countClick;
        }

        /**
         * The setter takes an int that is widened to float, so 7 is stored as 7.0f and read back
         * as a float; the four counter setters below work the same way.
         */
        public void setCountClick(int countClick) {
            this.countClick = countClick;
        }

        public float getCountPraise() {
            return countPraise;
        }

        public void setCountPraise(int countPraise) {
            this.countPraise = countPraise;
        }

        public float getCountShare() {
            return countShare;
        }

        public void setCountShare(int countShare) {
            this.countShare = countShare;
        }

        public float getCountDiscuss() {
            return countDiscuss;
        }

        public void setCountDiscuss(int countDiscuss) {
            this.countDiscuss = countDiscuss;
        }

        public float getCountSign() {
            return countSign;
        }

        public void setCountSign(int countSign) {
            this.countSign = countSign;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this bean.
         */
        public List<ActiveAttachmentsBean> getActiveAttachments() {
            return activeAttachments;
        }

        public void setActiveAttachments(List<ActiveAttachmentsBean> activeAttachments) {
            this.activeAttachments = activeAttachments;
        }

        /**
         * Wraps the activeTopPic object; pics is null if that object has no pics key.
         */
        public static class ActiveTopPicBean {

            private List<String> pics;

            public List<String> getPics() {
                return pics;
            }

            public void setPics(List<String> pics) {
                this.pics = pics;
            }
        }

        /**
         * One attachment descriptor from activeAttachments; Gson parses each array entry into
         * these fields on its own.
         */
        public static class ActiveAttachmentsBean {

            private String label; //附件标签
            private String type;  //附件类型
            private String tipInfo; //提示信息
            /**
             * used and required are ints read as given, not booleans.
             */
            private int used;//是否使用
            private int required; //是否必选
            private String code; //编码
            /**
             * Like activePayMent, this takes whatever JSON shape arrives, so getOptions may return
             * a map, list, string, number or boolean.
             */
            private Object options;//选项

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTipInfo() {
                return tipInfo;
            }

            public void setTipInfo(String tipInfo) {
                this.tipInfo = tipInfo;
            }

            public int getUsed() {
                return used;
            }

            public void setUsed(int used) {
                this.used = used;
            }

            public int getRequired() {
                return required;
            }

            public void setRequired(int required) {
                this.required = required;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Object getOptions() {
                return options;
            }

            public void setOptions(Object options) {
                this.options = options;
            }
        }


    }
}
