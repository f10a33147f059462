/*
 * Gson-mapped bean for one recommended column with its display settings and its nested article and
 * sub-column lists, whose element types come from RecSubColumn. objectFromData2 turns a JSON array
 * string into a list of these beans by matching JSON keys to the public field names.
 */
package com.evmeto.news.tvcast.bean;

import com.evmeto.news.bean.RecSubColumn;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GetSubListBean implements Serializable{

    /**
     * recName : 市长视台
     * creatTime : 2021-01-27 19:44:15
     * recID : 1
     * recTag : 首页热推
     * recType : 1
     * columnPos : 1
     * titleType : 3
     * columnID : 36
     * subCountDownStyle : 01
     * subShowStyle : 2
     * subArticleCount : 2
     * subRecImage :
     * subTitleShowMode : 1
     * subCountDownCount : 2
     * subShowMoreType : 1
     * subShowMoreCid : 19
     * subShowMoreCidName : 精选
     * subEndTime :
     * subCountDownUnitName : 2
     * recArticles : []
     * recSubs : []
     */

    public String recName;
    public String creatTime;
    public int recID;
    public String recTag;
    public int recType;
    public int columnPos;
    public int titleType;
    public int columnID;
    public int subCountDownStyle;
    public int subShowStyle;
    public int subArticleCount;
    public String subRecImage;
    public int subTitleShowMode;
    public int subCountDownCount;
    public int subShowMoreType;
    public int subShowMoreCid;
    public String subShowMoreCidName;
    public String subEndTime;
    public int subCountDownUnitName;
    public List<RecSubColumn.RecArticlesBean> recArticles;
    public List<RecSubColumn.RecSubsBean> recSubs;


    /**
     * Parses a JSON array into beans. On any parse exception the stack trace is printed and the
     * empty list created first is returned. Gson itself returns null for a null or empty string,
     * so callers must still check for null.
     */
    public static ArrayList<GetSubListBean> objectFromData2(String str) {
        ArrayList<GetSubListBean> getObjects = new ArrayList<>();
        try {
            Type type = new TypeToken<ArrayList<GetSubListBean>>(){}.getType();
            getObjects = new Gson().fromJson(str,type);
        } catch (Exception e){
            e.printStackTrace();
        }

        return getObjects;
    }
}
