/*
 * Holds one entry of a user's topic comment or praise activity as public fields. The static helper
 * turns a JSON array into a list of such entries with Gson, matching JSON keys to the field names
 * exactly.
 */
package com.evmeto.news.topicPlus.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyTopicCommentBean implements Serializable {

    public int topicID;
    public int topicDetailType;//详情类型1评论点赞2参与讨论点赞 3直接删除
    public long selfCommentID;//topicCommentID
    public int commentID;
    public String commentUserName;
    public String columnID;
    public String createTime;
    public String selfContent;//自己评论内容
    public int discussID;
    public String commentContent;//评论内容
    public String avatar;
    public int praiseID;
    public String topicTitle;
    public long commentUid;
    public String praiseUserName;
    public long praiseUid;


    /**
     * The anonymous TypeToken subclass keeps the ArrayList element type at runtime, so Gson builds
     * MyTopicCommentBean objects rather than plain maps.
     */
    public static List<MyTopicCommentBean> arrayConfigBeanFromData(String str) {

        Type listType = new TypeToken<ArrayList<MyTopicCommentBean>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

}
