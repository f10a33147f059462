/*
 * Holds a subscription ranking response parsed by Gson: a success flag, a message and a list of
 * ranked entries. Each RecSubListBean carries its column ID, position, recommendation ID and
 * image. It also nests phase info, subscriptions and articles using types from RecSubColumn.
 */
package com.evmeto.news.subscribe.bean;

import com.evmeto.news.bean.RecSubColumn;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * Description: 订阅排行实体类
 */

public class SubRankListBean implements Serializable {

    public boolean success;
    public String msg;
    public List<RecSubListBean> recSubList;
    /**
     * Malformed JSON is caught and logged, and then an empty bean is returned with success false
     * and a null list. A null or empty string makes Gson return null, so callers still need a null
     * check.
     */
    public static SubRankListBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, SubRankListBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return new SubRankListBean();
    }



    public static class RecSubListBean implements Serializable{
        public String columnID;
        public int columnPos;
        public int recID;
        public String recName;
        public String subRecImage;
        public String creatTime;
        public RecSubColumn.RecSubsPhaseInfoBean rankPhaseInfor;
        public List<RecSubColumn.RecSubsBean> recSubs;
        public List<RecSubColumn.RecArticlesBean> recArticles;
        public String titleType;
        public String recType;

    }


    public static class recSubsBean implements Serializable{

        public String columnID;
        public String recName;
        public int columnPos;
        public String recType;
        public int recID;
        public String subRecImage;

    }




    public static class recArticlesBean implements Serializable{

        public String columnID;
        public int columnPos;
        public String recName;
        public String recType;
        public int recID;
        public String subRecImage;
    }


}
