/*
 * Holds a code and message parsed from JSON text with Gson; objectFromData turns any parsing
 * exception into a null result instead of throwing.
 */
package com.evmeto.news.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;

public class ActivateEcardResponse implements Serializable {

    public String code;
    public String msg;

    public static ActivateEcardResponse objectFromData(String lenovoDefaultResponse) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(lenovoDefaultResponse, ActivateEcardResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

}
