/*
 * Parses a columns JSON response with Gson into close-app fields, a single column, a column list
 * and channel entries held by the inner ChannelBean class.
 */
package com.evmeto.news.welcome.beans;

import com.evmeto.news.bean.NewColumn;
import com.galvovex.common.util.Loger;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class ColumnsResponse implements Serializable{

    public String closeApp;
    public String serviceOrLocalData;
    public String closeAppTitle;
    public String closeAppContent;
    public NewColumn column;
    public ArrayList<NewColumn> columns;
    public ArrayList<ChannelBean> channel;

    /**
     * Any exception from Gson is logged through Loger.e and its stack trace printed, after which
     * null is returned; Gson also yields null for empty input, so callers must check for null.
     */
    public static ColumnsResponse objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ColumnsResponse.class);
        }catch (Exception e){
            Loger.e("log","====="+e.getMessage());
            e.printStackTrace();
            return null;
        }

    }

    public  class ChannelBean implements Serializable {

        public int id;
        public String name;
        public int type;
        public int cid;

    }
}
