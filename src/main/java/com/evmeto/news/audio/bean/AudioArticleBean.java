/*
 * Gson model of one article, shared by several list and detail replies. objectFromData2 parses a
 * single object and jsonDataArticleList parses a JSON array; both swallow parse errors and return
 * null or an empty list instead. Fields are filled by key name and read through getters, and
 * content, audioUrl and userInfo also have setters so they can be changed after parsing. Because
 * the class is Serializable, a bean can be put in a Bundle or Intent as a Serializable extra.
 */
package com.evmeto.news.audio.bean;

import com.evmeto.news.socialHub.bean.DynamicSocialListBean;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One article as the article endpoints return it (getArticle for audio, search hot lists, social
 * pages, user contributions, live reports). Nearly the shape of AudioColumnsBean.ColumnBean.ListBean,
 * with the keys those other lists add.
 */
public class AudioArticleBean implements Serializable {

    /**
     * Ids and counts are ints, so a missing key reads as 0, not as absent.
     */
    private int fileID;
    private int linkID;
    private int columnID;
    private String columnName;
    private int articleType;
    private int status;
    private String title;
    /**
     * "abstract" is a Java keyword, so the field has another name and this annotation maps the
     * JSON key onto it.
     */
    @SerializedName("abstract")
    private String abstractX;
    private String content;
    private String contentUrl;
    private int version;
    private String publishTime;
    private String editor;
    private String reporter;
    private String author;
    private String pic1;
    private String pic2;
    private String pic3;
    private String sharePic;
    /**
     * bigPic and the two triple-image fields are int flags kept as the server sends them; this
     * class does not interpret them.
     */
    private int bigPic;
    private int isTripleGraph;
    private int isThreeArticleImg;
    private int countClick;
    private int countDiscuss;
    private int countPraise;
    /**
     * The three …Closed fields are int switches kept as sent; checking them is left to the caller.
     */
    private int discussClosed;
    private int shareClosed;
    private int thumbsClosed;
    private String audioUrl;
    private String audioPoster;
    private String audioTime;
    /**
     * A String, unlike the int counters above, so it is shown as sent and may be null.
     */
    private String total;
    private String praiseDescription;
    private String startTime;
    private String endTime;
    private String liveSetDisplayOrder;
    private String topicName;
    private String auditResult;
    /**
     * A nested object from the social-hub bean. For Java serialization of this bean to succeed,
     * the object held here must be Serializable too.
     */
    private DynamicSocialListBean.userInfoBean userInfo;

    /**
     * The bean from an object's JSON; null when it cannot be parsed.
     */
    public static AudioArticleBean objectFromData2(String str) {
        // Any exception, not only a syntax error, is printed and turned into null. Null or empty
        // input also gives null, so callers must check for null.
        try {
            return new Gson().fromJson(str, AudioArticleBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The beans of a JSON array; an empty list when it cannot be parsed.
     */
    public static ArrayList<AudioArticleBean> jsonDataArticleList(String jsonData) {
        try {
            // The TypeToken subclass keeps the generic type, so Gson builds AudioArticleBean
            // elements rather than maps.
            ArrayList<AudioArticleBean> list = new Gson().fromJson(jsonData, new TypeToken<ArrayList<AudioArticleBean>>() {
            }.getType());
            // Gson returns null for empty input, and this fallback ensures callers always get a
            // list they can iterate.
            return list != null ? list : new ArrayList<AudioArticleBean>();
        } catch (Exception e) {
            e.printStackTrace();
            // A bad array yields an empty list, which looks the same as an empty reply.
            return new ArrayList<AudioArticleBean>();
        }
    }

    public int getFileID() {
        return fileID;
    }

    public int getLinkID() {
        return linkID;
    }

    public int getColumnID() {
        return columnID;
    }

    public String getColumnName() {
        return columnName;
    }

    public int getArticleType() {
        return articleType;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public int getVersion() {
        return version;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getEditor() {
        return editor;
    }

    public String getReporter() {
        return reporter;
    }

    public String getAuthor() {
        return author;
    }

    public String getPic1() {
        return pic1;
    }

    public String getPic2() {
        return pic2;
    }

    public String getPic3() {
        return pic3;
    }

    public String getSharePic() {
        return sharePic;
    }

    public int getBigPic() {
        return bigPic;
    }

    public int getIsTripleGraph() {
        return isTripleGraph;
    }

    public int getIsThreeArticleImg() {
        return isThreeArticleImg;
    }

    public int getCountClick() {
        return countClick;
    }

    public int getCountDiscuss() {
        return countDiscuss;
    }

    public int getCountPraise() {
        return countPraise;
    }

    public int getDiscussClosed() {
        return discussClosed;
    }

    public int getShareClosed() {
        return shareClosed;
    }

    public int getThumbsClosed() {
        return thumbsClosed;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getAudioPoster() {
        return audioPoster;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public String getTotal() {
        return total;
    }

    public String getPraiseDescription() {
        return praiseDescription;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLiveSetDisplayOrder() {
        return liveSetDisplayOrder;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getAuditResult() {
        return auditResult;
    }

    public DynamicSocialListBean.userInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(DynamicSocialListBean.userInfoBean userInfo) {
        this.userInfo = userInfo;
    }
}
