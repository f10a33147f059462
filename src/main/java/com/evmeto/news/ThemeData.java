/*
 * Carries theme and configuration values as public mutable fields on an application subclass, read
 * directly by screens.
 */
package com.evmeto.news;

import com.evmeto.news.welcome.beans.ConfigResponse;

import java.util.ArrayList;

public class ThemeData extends ReaderApplication {
    public String rememberAppShareLocation;
    /**
     * 主题色
     */
    public String themeColor = "";
    /**
     * 新主页风格标识:1 双列；2 瀑布流
     */
    public String newHomeFlag;
    /**
     * 夜间模式开关
     */
    public String darkSwitch;
    /**
     * 所有新闻列表发布时间是否隐藏
     */
    public boolean isHideAllPublishDate;
    /**
     * 所有新闻列表阅读数量是否隐藏
     */
    public boolean isHideAllReadCount;
    /**
     * The detail screen treats 1 here as the gray mode for images and loading colours.
     */
    public int themeGray;
    public int interestLabelCheck;

    /**
     * 图片和视频新闻列表中没有封面时，要显示的占位图
     */
    public String placeholderImg;

    /**
     * 视频新闻显示时的占位图
     */
    public String placeVideo;

    /**
     * 音频新闻显示时的占位图
     */
    public String placeVoice;
    public String closeDiscuss;
    public String themeTopLogo;

    public String themTopBg;
    public String elderMode;

    /**
     * IP属地开关,0:打开，1:关闭
     */
    public String ipSwitch;
    public String jifenMallType;//积分商城的类型
    /**
     * Defaults to true until something assigns it.
     */
    public boolean isWiFi = true;

    // 分享配置
    public String shareTitleConfigAfter;
    public String shareTitleConfigBefore;
    public String shareConfigAbstract;
    public String shareConfigThumbnail;
    public boolean enableShareContentConfig = false;//默认关闭 分享内容的配置

    public ConfigResponse configResponse;         //各个属性的具体值
    public ArrayList<String> jifenMaileHostMatch; //积分商城域名白名单
    public ArrayList<String> fxElecBookHostMatch; //电子书域名匹配白名单

}
