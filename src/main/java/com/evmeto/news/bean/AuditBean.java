/*
 * Holds one audit task record and parses a JSON array of such records with Gson.
 */
package com.evmeto.news.bean;

import com.evmeto.news.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AuditBean implements Serializable {

    /**
     * taskID : 任务标识
     * status : 任务处理状态(0:新任务，1:通过，2:拒绝，3:转审核)
     * auditFaceUrl : 审核操作人头像地址
     * type : 类型(0:站内审核，1:跨站拍错，2:图说，3:问政)
     * auditNickName : 处理人昵称
     */

    public String taskID;
    /**
     * status and type are ints, so an absent JSON key leaves them 0, which the codes above read as
     * new task and in-site audit.
     */
    public int status;
    public String auditFaceUrl;
    public int type;
    public String auditNickName;


    public static List<AuditBean> arrayAuditBeanFromData(String json) {
        try {
            Type listType = null;
            // Blank input, as judged by StringUtils.isBlank, and any exception during parsing both
            // yield a new empty list, so callers get a list rather than an exception.
            if (!StringUtils.isBlank(json)) {
                listType = new TypeToken<ArrayList<AuditBean>>() {
                }.getType();
                return new Gson().fromJson(json, listType);
            } else {
                return new ArrayList<>();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }


}
