/*
 * Holds creation statistics split into a daily group and a total group of counters, parsed from
 * JSON. objectFromData2 unescapes slashes, then tries Gson, then fastjson, and returns an empty
 * bean if both throw.
 */
package com.evmeto.news.creation.beans;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import java.io.Serializable;

public class CreationStatBean implements Serializable {


    public daylizeBean daylize;
    public totlizeBean totlize;

    public static CreationStatBean objectFromData2(String str) {

        try{
            // The regex matches a backslash followed by a slash and replaces it with a plain
            // slash, so "a\/b" becomes "a/b". Because str is reassigned here, the fastjson
            // fallback also gets the unescaped text.
            str=str.replaceAll("\\\\/","\\/");
            return new Gson().fromJson( str, CreationStatBean.class);
        }catch (Exception e){
            e.printStackTrace();

        }
        try{
            return  JSON.parseObject( str, CreationStatBean.class);
        }catch (Exception e){
            e.printStackTrace();

        }
        return new CreationStatBean();
    }
    /**
     * Non-static inner class, so each instance belongs to an enclosing CreationStatBean. The
     * parsers fill its fields from JSON keys that have the same names.
     */
    public class daylizeBean implements Serializable {

        public long contributePraiseNum;
        public long discussCount;
        public long discussNum;
        public long praiseCount;
        public long readCount;
        public long readNum;
    }

    public class totlizeBean implements Serializable {

        public long contributeNum;
        public long contributePraiseNum;
        /**
         * Unlike the other counters, this is kept as the raw string from the JSON, with no date
         * conversion here.
         */
        public String contributeTime;
        public long discussNum;
        public long fansNum;
        public long followNum;
        public long getPraiseNum;
        public long postNum;
        public long readNum;
    }
}
