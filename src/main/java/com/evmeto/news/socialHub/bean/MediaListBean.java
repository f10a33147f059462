/*
 * Models a media list response: success flag, message, media type and separate lists of images,
 * videos, audio and e-books. All four lists share the videoListBean entry type, which
 * ArticalPublishBean attachments also extend.
 */
package com.evmeto.news.socialHub.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class MediaListBean implements Serializable {

    public boolean success;
    public String msg;
    public String mediaType;
    public ArrayList<videoListBean> imageList;
    public ArrayList<videoListBean> videoList;
    public ArrayList<videoListBean> audioList;
    public ArrayList<videoListBean> ebookList;

    public static class videoListBean implements Serializable {
        public int id;
        public String title;
        public String url;
        public String type;
        public long imageGroupID;
        public long imageGroupOrder;
        public String createTime;
        public String modifyTime;
        public String status;
        public int width;
        public int height;
        public String picUrl;
        public String transStatus;
        public float size;
        public int time;
        public int imageGroupCount;
        public boolean customFlag;
    }



    /**
     * Parses with Gson only. An exception gives a new instance whose lists are null and whose
     * success is false; a null result from Gson is passed through.
     */
    public static MediaListBean objectFromData(String str) {

        try {
            return new Gson().fromJson(str, MediaListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return new MediaListBean();
        }
    }



}
