package com.evmeto.news.home.model;

import com.evmeto.news.bean.NewColumn;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Columns each with their latest articles, as the political column list returns them.
 */
public class ListResponse implements Serializable {

    public ArrayList<ColumnList> list;

    public static class ColumnList implements Serializable {
        public NewColumn column;
        public ArrayList<ListArticles> list;
    }

    /** One article row; read through MapUtils.object2HashMap, so the names are the JSON keys. */
    public static class ListArticles implements Serializable {
        public String fileID;
        public String title;
        public String articleType;
        public String linkID;
        public String contentUrl;
        public String pic1;
        public String publishTime;
        public String version;
    }
}
