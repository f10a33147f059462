/*
 * Serializable set of public fields describing an article to submit: title, content, up to three
 * picture strings, topic and link IDs, draft and type flags, and a sign string.
 */
package com.evmeto.news.creation.beans;

import java.io.Serializable;

public class CreationSubmitBean implements Serializable {

    public int aid;
    public int bigPic;
    public String content;
    public int isDarft;
    public long linkID;
    public String pic1;
    public String pic2;
    public String pic3;
    public boolean saveFlag;
    public String title;
    public long topicID;
    public String topicName;

    public int isThreeArticleImg;
    /**
     * 标题图类型
     */
    public int titleImageType;
    public String sign;
}
