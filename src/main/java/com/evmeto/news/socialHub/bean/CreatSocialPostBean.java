/*
 * Holds the fields of a new social post: text, attachment and its type, area, GPS position,
 * category, capture details and certification ID.
 */
package com.evmeto.news.socialHub.bean;

import java.io.Serializable;

public class CreatSocialPostBean implements Serializable {

    public String content;
    public String attach;
    public String areaID;
    public String gpsPosition;
    public String categoryID;
    public String takePhotoTime;//拍摄时间
    public String takePhotoPosition;//拍摄位置
    public String attachType;//1:视频 2:图片
    public String aid;//认证ID

}
