/*
 * Holds the logged-in user as Gson maps it from JSON, and turns it into the JSON text the H5 pages
 * take. objectFromData parses a reply into an Account. getAesToMd5Pwd reads the saved, encrypted
 * password from the user_info preferences and hashes it, and getPostUserInfo combines an Account
 * with that hash. userLogout builds the logout payload from a uid alone. Fields missing from the
 * JSON keep Java defaults: 0, false or null.
 */
package com.evmeto.news.memberCenter.beans;

import android.content.Context;

import com.evmeto.news.home.presenter.AESCrypt;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;

/**
 * The logged-in user as the login, register and profile replies give it. It is stored as JSON in
 * ACache under "login" (ReaderApplication.updateAccountInfo / getAccountInfo).
 */
public class Account implements Serializable {

    /** The key the login page stores the user's password under, AES-encrypted, in "user_info". */
    private static final String PASSWORD_AES_KEY = "AES_KEY_PLACEHOLDER";

    private int uid;
    public String userID;
    private String sid;
    private String mobile;
    private String countryCode;
    private String nickName;
    private String fullName;
    private String faceUrl;
    private String userCover;
    private String userDes;
    private String address;
    private int sex;
    private int scores;
    public String inviteCode;
    private int inviteNum;
    public int uType;
    private boolean isThirdPartyLogin;
    /**
     * The JSON key isFirstRegister fills firstRegister; the other fields are matched by their own
     * names.
     */
    @SerializedName("isFirstRegister")
    private boolean firstRegister;
    private boolean success;
    private String msg;
    /**
     * Uses the entity type of AccountBaseInfo, so both beans read the same group JSON shape.
     */
    private ArrayList<AccountBaseInfo.UserGroupInfoEntity> userGroupInfo;

    /**
     * Null when the text is not an account.
     */
    public static Account objectFromData(String str) {
        // Malformed JSON throws inside Gson and is caught, returning null; a null input also
        // yields null, so callers check for null either way.
        try {
            return new Gson().fromJson(str, Account.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The MD5 (lower-case hex) of the password the login page kept; "" when none is kept.
     */
    public static String getAesToMd5Pwd(Context context) {
        try {
            String stored = context.getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("password", "");
            if (stored == null || stored.isEmpty()) {
                return "";
            }
            // Decryption uses PASSWORD_AES_KEY, so it matches only text stored with that same key;
            // any failure here or in hashing lands in the catch and returns "".
            String password = AESCrypt.decrypt(PASSWORD_AES_KEY, stored);
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, digest) reads the 16 bytes as a positive number and %032x pads it to
            // 32 hex digits, so a digest starting with byte 0x0a prints as "0a..." instead of
            // losing the leading zero.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The user as the H5 pages' postUserInfo(...) takes it: a JSON object of the user's fields and
     * the password's MD5.
     */
    public static String getPostUserInfo(Account account, String md5Pwd) {
        JSONObject json = new JSONObject();
        // A null account gives "{}" rather than null.
        if (account == null) {
            return json.toString();
        }
        try {
            json.put("uid", account.getUid());
            // A missing userID falls back to the numeric uid as text, so uid 42 sends "42".
            json.put("userID", account.userID == null ? String.valueOf(account.getUid()) : account.userID);
            // org.json drops a key whose value is null, so an account without sid, mobile or names
            // sends JSON without those keys.
            json.put("sid", account.getSid());
            json.put("mobile", account.getMobile());
            json.put("nickName", account.getNickName());
            json.put("fullName", account.getFullName());
            json.put("faceUrl", account.getFaceUrl());
            json.put("uType", account.getuType());
            // md5Pwd is sent as given: an empty string from getAesToMd5Pwd is sent as an empty
            // value, while null drops the key.
            json.put("password", md5Pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * The user that logged out, as the H5 pages' userLogout(...) takes it: {"uid": ...}.
     */
    public static String userLogout(String uid) {
        JSONObject json = new JSONObject();
        try {
            // A null uid is sent as "". Here uid is a string, so "7" gives {"uid":"7"}, unlike the
            // number that getPostUserInfo puts under the same key.
            json.put("uid", uid == null ? "" : uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getSid() {
        return sid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFullName() {
        return fullName;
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

    public void setUserCover(String userCover) {
        this.userCover = userCover;
    }

    public String getUserDes() {
        return userDes;
    }

    public void setUserDes(String userDes) {
        this.userDes = userDes;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getScores() {
        return scores;
    }

    public void setScores(int scores) {
        this.scores = scores;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public int getuType() {
        return uType;
    }

    public boolean isIsThirdPartyLogin() {
        return isThirdPartyLogin;
    }

    public void setIsThirdPartyLogin(boolean isThirdPartyLogin) {
        this.isThirdPartyLogin = isThirdPartyLogin;
    }

    public boolean isFirstRegister() {
        return firstRegister;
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

    public ArrayList<AccountBaseInfo.UserGroupInfoEntity> getUserGroupInfo() {
        return userGroupInfo;
    }
}
