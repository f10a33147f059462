/*
 * Models a version number plus a list of papers, filled from JSON by Gson, where objectFromData
 * returns null if parsing throws. Each Paper carries an id, code, name, poster and poster layout
 * fields, a last date and an integer closeShare value.
 */
package com.evmeto.news.digital.epaperhistory.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class EPaperResponse implements Serializable {

    public long version;
    public List<Paper> papers;

    public static EPaperResponse objectFromData(String str) {

        try {
            Gson gson = new Gson();
            return gson.fromJson(str, EPaperResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    public class Paper implements Serializable {
        public long id;
        public String code;
        public String name;
        public String poster;
        public String posterLayoutID;
        public String posterLayoutName;
        public String lastDate;
        public int closeShare;
    }

}
