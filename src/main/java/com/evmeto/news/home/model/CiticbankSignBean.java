/*
 * Gson target for a reply made of a sign, an encrypted body and an integer code. objectFromData
 * maps the JSON keys by name onto the private fields.
 */
package com.evmeto.news.home.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class CiticbankSignBean implements Serializable {


    private String sign;
    private String encryptBody;
    private int code;

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getEncryptBody() {
        return encryptBody;
    }

    public void setEncryptBody(String encryptBody) {
        this.encryptBody = encryptBody;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns null instead of throwing when the text does not parse; an absent code stays 0 and
     * absent strings stay null.
     */
    public static CiticbankSignBean objectFromData(String str) {
        try {
            Gson mGson = new Gson();
            return mGson.fromJson(str, CiticbankSignBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
