/*
 * Holds the four result strings of an SMS captcha check and builds one from JSON through Gson,
 * which maps keys to these field names.
 */
package com.evmeto.news.memberCenter.beans;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;

public class SMSVerifyCodeBean implements Serializable {
    String nc_token;
    String scenenc;
    String csessionid;
    String sig;

    /**
     * Parses a single JSON object, not an array; malformed JSON surfaces as a Gson exception, and
     * a null or empty string gives null.
     */
    public static SMSVerifyCodeBean arraySMSVerifyCodeBean(String str){
        Type listType = new TypeToken<SMSVerifyCodeBean>(){}.getType();
        return new Gson().fromJson(str,listType);
    }


    public String getNc_token() {
        return nc_token;
    }

    public void setNc_token(String nc_token) {
        this.nc_token = nc_token;
    }

    public String getScenenc() {
        return scenenc;
    }

    public void setScenenc(String scenenc) {
        this.scenenc = scenenc;
    }

    public String getCsessionid() {
        return csessionid;
    }

    public void setCsessionid(String csessionid) {
        this.csessionid = csessionid;
    }

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
