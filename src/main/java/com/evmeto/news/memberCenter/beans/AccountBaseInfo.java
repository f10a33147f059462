/*
 * Maps a user profile reply onto plain fields with Gson through objectFromData, with nested types
 * for the user's groups, the unread reply counts and the relation totals. Keys missing from the
 * JSON leave ints at 0 and objects and lists null, so callers check interaction, relateTotalNum,
 * auditStatusList and userGroupInfo before use. Getters return the parsed objects themselves.
 */
package com.evmeto.news.memberCenter.beans;

import com.evmeto.news.bean.AuditBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A user's profile as getUserBaseInfoDy gives it: the user's data, the profiles under audit, the
 * user groups, the unread replies and, for another user, the relation and the counts.
 */
public class AccountBaseInfo implements Serializable {

    private int uid;
    private String nickName;
    private String faceUrl;
    private String userCover;
    private String userDes;
    private String address;
    private int sex;
    private int scores;
    private int inviteNum;
    private String relateType;
    private List<AuditBean> auditStatusList;
    private ArrayList<UserGroupInfoEntity> userGroupInfo;
    private InteractionEntity interaction;
    /**
     * Filled from the JSON key relateTotalNum.
     */
    private relateTotalNumBean relateTotalNum;

    /**
     * Null when the text is not a profile.
     */
    public static AccountBaseInfo objectFromData(String str) {
        try {
            // Invalid JSON is caught and gives null; a null input gives null too.
            return new Gson().fromJson(str, AccountBaseInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getUid() {
        return uid;
    }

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

    public String getUserCover() {
        return userCover;
    }

    public String getUserDes() {
        return userDes;
    }

    public String getAddress() {
        return address;
    }

    public int getSex() {
        return sex;
    }

    public int getScores() {
        return scores;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public String getRelateType() {
        return relateType;
    }

    public List<AuditBean> getAuditStatusList() {
        return auditStatusList;
    }

    public ArrayList<UserGroupInfoEntity> getUserGroupInfo() {
        return userGroupInfo;
    }

    public InteractionEntity getInteraction() {
        return interaction;
    }

    public relateTotalNumBean getRelateTotalNum() {
        return relateTotalNum;
    }

    /**
     * Only the group id is read from each group object; Gson ignores the other keys in it.
     */
    public static class UserGroupInfoEntity implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
    }

    /**
     * Counts of unread replies; the user centre shows a dot while one is not 0.
     */
    public static class InteractionEntity implements Serializable {
        private int commentReply;
        private int couponReply;
        private int activityReply;
        private int tipoffReply;
        private int politicsReply;
        /**
         * Read as int; a count too large for an int, or one that is not numeric, makes Gson throw,
         * which objectFromData turns into a null profile.
         */
        private int unRedMsgReply;
        private int askPlusReply;

        public int getCommentReply() {
            return commentReply;
        }

        public int getCouponReply() {
            return couponReply;
        }

        public int getActivityReply() {
            return activityReply;
        }

        public int getTipoffReply() {
            return tipoffReply;
        }

        public int getPoliticsReply() {
            return politicsReply;
        }

        public int getUnRedMsgReply() {
            return unRedMsgReply;
        }

        public int getAskPlusReply() {
            return askPlusReply;
        }
    }

    /**
     * The four totals are String fields: Gson fills them from JSON strings or numbers alike, so
     * arithmetic needs parsing first, and a missing key leaves null.
     */
    public static class relateTotalNumBean implements Serializable {
        public String postNum;
        public String fansNum;
        public String followNum;
        public String contributeNum;
    }
}
