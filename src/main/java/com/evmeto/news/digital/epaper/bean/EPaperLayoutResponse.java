/*
 * Gson-mapped e-paper issue: a version, a date and its page layouts, each with picture and PDF
 * links, size strings, its item list and per-article mappings of string lists.
 */
package com.evmeto.news.digital.epaper.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class EPaperLayoutResponse implements Serializable {

    public long version;
    public String date;
    public List<EpaperLayout> layouts;

    /**
     * Any parse failure returns null rather than throwing, so callers must check for null.
     */
    public static EPaperLayoutResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, EPaperLayoutResponse.class);
        } catch (Exception e) {
            return null;
        }

    }

    public class EpaperLayout implements Serializable {

        public int id;
        public String date;
        public String name;
        public String pdfUrl;
        public String picUrl;
        public String width;
        public String height;
        public List<EPaperPerResponse> list;
        public List<HotLayout> mapping;
    }

    public class HotLayout implements Serializable {

        public long articleID;
        public List<String> mapping;
    }
}
