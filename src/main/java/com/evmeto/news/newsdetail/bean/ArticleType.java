/*
 * Defines type codes for articles and related content as constants: most are strings compared
 * against codes in article data, and a few are ints.
 */
package com.evmeto.news.newsdetail.bean;

public class ArticleType {
    /**
     * The constant has the same name as its class, so in expressions inside this class the simple
     * name ArticleType resolves to this field.
     */
    public static final String ArticleType = "0";//文章类型
    public static final String ImageType = "1";//组图类型
    public static final String VideoType = "2";//视频
    public static final String LinkType = "4";//链接
    public static final String AudioType = "22";//音频

    public static final String SpecialType = "3";//专栏
    public static final String LivingType = "6";//直播


    public static final String AskPoliticalType = "16";
    public static final String ActivitesType = "20";

    /**
     * EpaperArticleType below has the same value "99", so an equals check cannot tell the two
     * apart.
     */
    public static final String EpaperType = "99";

    public static final String AskBaType = "101";
    public static final String AskBaPlusType = "102";
    public static final String TopicPlusType = "103";

    public static final String EpaperArticleType = "99";//文章
    /**
     * These int codes sit beside the string ones; AudioDialogType is the int 22 while AudioType is
     * the string "22", so the two never match with equals.
     */
    public static final int AudioArticleType = 72;//音频文章

    public static final int AudioDialogType = 22;//音频弹窗
    public static final int AudioDialogType2 = 221;//音频弹窗2

    public static final int AudioColumnDetailsType = 220;

    public static final String SmallVideoType = "21";//小视频
    public static final String CommonArticleType = "63";//普通文章
    public static final String CommonVideoType = "71";//普通视频
    public static final String FoodArticleType = "65";//美食攻略（文章）
    public static final String ScoreArticleType = "70";//积分（文章）
    public static final String VoteArticleType = "69";//投票（文章）
    public static final String ActivityArticleType = "64";//报名（文章）

}
