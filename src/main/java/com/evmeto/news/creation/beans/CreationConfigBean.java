/*
 * Holds a topic ID and title parsed from a JSON string. objectFromData2 tries Gson first and falls
 * back to fastjson if Gson throws. A default bean is returned only when both parsers throw.
 */
package com.evmeto.news.creation.beans;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

public class CreationConfigBean {
    public int topicID;
    public String topicTitle;

    public static CreationConfigBean objectFromData2(String str) {

        try{
            return new Gson().fromJson( str, CreationConfigBean.class);
        }catch (Exception e){
            e.printStackTrace();

        }
        try{
            return  JSON.parseObject( str, CreationConfigBean.class);
        }catch (Exception e){
            e.printStackTrace();

        }
        return new CreationConfigBean();
    }
}
