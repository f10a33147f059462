/*
 * Turns the app's configuration JSON into a ConfigResponse tree with Gson. The main objectFromData
 * entry also pushes theme colors and the dark-mode flag into the shared ReaderApplication instance
 * and the ThemeData application context. That entry first records the normal and dark theme colors
 * on ReaderApplication, then decides dark mode, then writes the effective color to ThemeData, and
 * last backfills an empty themeColor, so the result depends on that order. The keyed and list
 * helpers only parse, reading a named member through org.json before handing it to Gson. Nested
 * beans hold theme, share, icon-link, xiaoe and advertisement settings, with lazy getters for
 * theme and xiaoe.
 */
package com.evmeto.news.welcome.beans;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.util.ColorUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gson fills public and private fields alike by reflection, from JSON keys matching the field
 * names, so renaming a field changes which key it reads; parsing does not go through the getters
 * and setters.
 */
public class ConfigResponse implements Serializable {

    /**
     * code, msg and success come straight from the response envelope and are not printed by
     * toString.
     */
    public String code;
    public String msg;
    public boolean success;

    /**
     * 商城积分模式 1:独立的积分模式 2:打通的积分模式
     */
    public String jifenMallType;
    /**
     * seb页面积分跳转积分模式2的host名
     */
    public ArrayList<String> jifenMaileHostMatch;
    /**
     * 积分模式1时host名
     */
    public ArrayList<String> fxElecBookHostMatch;

    public String duibaMallUrl;
    private String mallUrl;
    public String templateUrl;
    public String webUrl;
    public String youZanMallUrl;
    public String appStylePreviewUrl;
    /**
     * An int, so a missing key leaves it at 0.
     */
    public  int userContribute;//贡献率 0,1是 有

    /**
     * Parsed from a JSON array of AdvEntity objects; stays null when the key is absent, and getAdv
     * returns it as is.
     */
    private List<AdvEntity> adv;
    private String ucUrl;
    private String configUrl;
    private String androidVer;
    private String androidDes;
    private String androidUrl;
    private String appName;
    /**
     * A missing key leaves 0, the int default.
     */
    private int forceUpdate;
    private String founderBDAppID;
    private String founderBDUrl;
    private String ucTabisShow;
    private String ucTabPosition;
    private String ucTabString;
    private String officialIcon;
    private String ucTabIcon;
    public String ucTabOut;//官方号是否跳转外链
    public String ucTabUncheckIcon;
    private String payChannel;

    public String  founderNewBDUrl;//新版base 地址
    public String  founderNewBDStatus;
    private String pnvsStatus;
    private String pnvsAndroidEncrypt;
    /**
     * Starts as "" and keeps that when the key is absent, because Gson builds the object through
     * its default constructor; an explicit JSON null still overwrites it with null.
     */
    public String shequHomeUrl="";
    public String activityUrl;
    public String closeApp;
    public String closeAppContent;
    public String closeAppTitle;
    /**
     * Public, so direct reads see null when the JSON has no theme, while getTheme creates an empty
     * ThemeBean on first call; objectFromData only rewrites theme colors when this is non-null.
     */
    public ThemeBean  theme;
    /**
     *  privateTitle :隐私政策标题
     *  privateText:"说明文案",
     *  privateUpdateVersion":"更新后的版本号"
     */
    public String privateTitle;
    public String privateText;
    public String privateUpdateVersion;



    /**
     * Lazily creates an empty xiaoeBean and stores it, so later calls return the same instance
     * rather than null; its getters then turn empty values into "".
     */
    public xiaoeBean getXiaoe() {
        if(xiaoe==null){
            xiaoe = new xiaoeBean();
        }
        return xiaoe;
    }

    private xiaoeBean xiaoe;



    /**
     * Static nested class, so it needs no enclosing ConfigResponse; ThemeBean.topIconLink holds
     * the parsed object.
     */
    public static class topIconLinkBean implements  Serializable{
        public String cashPraise;
        public String scoreLink;
        public String signInLink;

    }
    /**
     * Inner (non-static) class referenced from ThemeBean.appShare.
     */
    public  class appShareBean implements  Serializable{
        public String summary;
        public String titlePrefix;//标题前缀
        public String titleSuffix;//标题后缀
        public String thumbnail;
        public String appShareSwitch;
        public String showAbstractType;//  1 摘要、2 副标题、3 导读
    }

    /**
     * Holds the theme block; objectFromData reads themeColor, darkThemeColor and themeGray from it
     * and may overwrite themeColor in place. themeGray is an int, so a missing key reads as 0, and
     * only the value 1 forces dark mode off.
     */
    public static class ThemeBean implements Serializable{

        public String themeColor;
        public int themeGray;
        public String themTopBg;
        public String placeholderImg;   //   占位图
        public boolean isHideAllReadCount;
        public boolean isHideAllPublishDate;
        public String placeVoice;//我听 占位图
        public String placeVideo;//我看 占位图
        public String themeTopLogo;
        public String newHomeFlag; // 0 电子杂志   1 订阅模式    2 新模板首页
        public String  elderMode; // 0关闭   1开启   //老年模式

        public String ipSwitch;

        public int interestLabelCheck;
        //是否关闭评论
        public String closeDiscuss;
        //是否开启夜间模式 1夜间模式开启 2关闭
        public String darkSwitch;
        //深颜色
        public String darkThemeColor;
        public String discussShowType;

        /**
         * Parses a standalone theme object; unlike ConfigResponse.objectFromData it touches no
         * shared state and lets Gson exceptions propagate.
         */
        public static ThemeBean objectFromData(String str) {
            return new Gson().fromJson(str, ThemeBean.class);
        }

        /**
         * The anonymous TypeToken subclass keeps the generic ArrayList<ThemeBean> type at runtime,
         * so Gson builds ThemeBean elements rather than maps.
         */
        public static List<ThemeBean> arrayThemeBeanFromData(String str) {
            Type listType = new TypeToken<ArrayList<ThemeBean>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        }
        //图片播放比例 16:9、4:3、3:4、1:1
        public String rollPicRatio;
        /**
         * 1 开启图片分享 0  自选 2 关闭
         */
        public String rememberAppShareLocation;
        public appShareBean appShare;
        public topIconLinkBean topIconLink;



        /**
         * Prints only the fields up to elderMode; the later switches, dark color, ratio and the
         * nested share and icon-link beans are left out.
         */
        @Override
        public String toString() {
            return "ThemeBean{" +
                    "themeColor='" + themeColor + '\'' +
                    ", themeGray=" + themeGray +
                    ", themTopBg='" + themTopBg + '\'' +
                    ", placeholderImg='" + placeholderImg + '\'' +
                    ", isHideAllReadCount=" + isHideAllReadCount +
                    ", isHideAllPublishDate=" + isHideAllPublishDate +
                    ", placeVoice='" + placeVoice + '\'' +
                    ", placeVideo='" + placeVideo + '\'' +
                    ", themeTopLogo='" + themeTopLogo + '\'' +
                    ", newHomeFlag='" + newHomeFlag + '\'' +
                    ", elderMode='" + elderMode + '\'' +
                    '}';
        }
    }
    /**
     * Parses the full config and syncs theme state into the application. Any exception thrown
     * during parsing or theme handling drops to a second plain parse, whose own exceptions are not
     * caught.
     */
    public static ConfigResponse objectFromData(String str) {
        ConfigResponse configResponse;
        try {
            // Gson returns null for empty input; the steps below then either skip on null or throw
            // into the catch, and both routes end in a null result.
            configResponse = new Gson().fromJson(str, ConfigResponse.class);
            if(configResponse!=null&&configResponse.theme!=null){
                // Falls back to the app's theme_color resource, converted by ColorUtil.int2Hex,
                // when the server sends no themeColor.
                String themeColor = StringUtils.isEmpty(configResponse.theme.themeColor)?ColorUtil.int2Hex(ReaderApplication.getInstace().getResources().getColor(R.color.theme_color)): configResponse.theme.themeColor;
                // Stored before dark mode is decided, so normalThemeColor keeps the light color
                // even when theme.themeColor is replaced further down.
                ReaderApplication.getInstace().normalThemeColor =themeColor;
                // Same fallback for the dark color, taken from
                // configBean.OverallSetting.theme_color_dark; if configBean or OverallSetting is
                // null, the exception sends control to the plain parse in the catch.
                String darkThemeColor = StringUtils.isEmpty(configResponse.theme.darkThemeColor)?ReaderApplication.getInstace().configBean.OverallSetting.theme_color_dark: configResponse.theme.darkThemeColor;
                ReaderApplication.getInstace().darkThemeColor =darkThemeColor;
            }
            // Dark mode is only re-derived while the flag is false; once true, this method never
            // turns it off, so themeGray cannot clear it on a later parse.
            if (!ReaderApplication.getInstace().isDarkMode) {
                // Takes the system status from VertifyUtils, then themeGray == 1 overrides it to
                // false. Example: system dark with themeGray 1 gives false; system dark with
                // themeGray 0 gives true.
                ReaderApplication.getInstace().isDarkMode = VertifyUtils.getDarkModeStatus(ReaderApplication.applicationContext);
                if (configResponse.theme != null) {
                    if (configResponse.theme.themeGray == 1) {
                        ReaderApplication.getInstace().isDarkMode = false;
                    }
                }
            }
            // The application context is cast to ThemeData; if it is not of that type, the
            // ClassCastException sends control to the plain parse.
            ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
            // Dark branch, which needs a non-null themeColor. Example: themeColor "#123456" and
            // darkThemeColor "#222222" make both theme.themeColor and ThemeData.themeColor
            // "#222222", while normalThemeColor keeps "#123456". With an empty darkThemeColor
            // nothing changes here, and ThemeData keeps its earlier color.
            if (ReaderApplication.getInstace().isDarkMode && configResponse != null && configResponse.theme != null && configResponse.theme.themeColor != null) {
                if (!StringUtils.isEmpty(configResponse.theme.darkThemeColor)) {
                    configResponse.theme.themeColor = configResponse.theme.darkThemeColor;
                    themeData.themeColor = configResponse.theme.themeColor;
                }
            } else {
                // Light branch, also reached in dark mode when themeColor is null; it copies only
                // a non-empty themeColor into ThemeData.
                if (configResponse != null && configResponse.theme != null && !StringUtils.isEmpty(configResponse.theme.themeColor)) {
                    themeData.themeColor = configResponse.theme.themeColor;
                }
            }
            // Runs after ThemeData was updated, so this backfill from OverallSetting.theme_color
            // reaches only the returned bean, not ThemeData.
            if(configResponse!=null&&configResponse.theme!=null&&StringUtils.isEmpty(configResponse.theme.themeColor)){
                configResponse.theme.themeColor=ReaderApplication.getInstace().configBean.OverallSetting.theme_color;
            }
           // In dark mode the returned theme.themeColor is the dark color; the light one survives
           // only in normalThemeColor.
           return configResponse;
        }catch (Exception e){
            // fall back to a plain parse without theme handling
        }

        // Plain parse with no shared-state updates; a malformed string throws here again and the
        // exception leaves the method. State written before the first failure, such as
        // normalThemeColor, is not rolled back.
        configResponse = new Gson().fromJson(str, ConfigResponse.class);
        return configResponse;
    }

    /**
     * Reads the member named key as a string with org.json, then parses it with Gson and applies
     * no theme handling. A missing key or invalid outer JSON raises JSONException and yields null;
     * Gson errors are not caught here.
     */
    public static ConfigResponse objectFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            return new Gson().fromJson(jsonObject.getString(key), ConfigResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses a top-level JSON array without theme handling; Gson errors propagate.
     */
    public static List<ConfigResponse> arrayConfigResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<ConfigResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Unlike the single-object keyed variant, a JSONException here yields an empty list rather
     * than null.
     */
    public static List<ConfigResponse> arrayConfigResponseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);

            Type listType = new TypeToken<ArrayList<ConfigResponse>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public String getOfficialIcon() {
        return officialIcon;
    }

    public void setOfficialIcon(String officialIcon) {
        this.officialIcon = officialIcon;
    }

    public String getPnvsStatus() {
        return pnvsStatus;
    }

    public String getPnvsAndroidEncrypt() {
        return pnvsAndroidEncrypt;
    }

    public String getUcUrl() {
        return ucUrl;
    }

    public String getMallUrl() {
        return mallUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public void setUcUrl(String ucUrl) {
        this.ucUrl = ucUrl;
    }

    public void setMallUrl(String mallUrl) {
        this.mallUrl = mallUrl;
    }

    public List<AdvEntity> getAdv() {
        return adv;
    }

    public void setAdv(List<AdvEntity> adv) {
        this.adv = adv;
    }

    public void setAndroidVer(String androidVer) {
        this.androidVer = androidVer;
    }

    public void setAndroidDes(String androidDes) {
        this.androidDes = androidDes;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setFounderBDAppID(String founderBDAppID) {
        this.founderBDAppID = founderBDAppID;
    }

    public String getAndroidVer() {
        return androidVer;
    }

    public String getAndroidDes() {
        return androidDes;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public String getAppName() {
        return appName;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public String getFounderBDAppID() {
        return founderBDAppID;
    }

    public String getFounderBDUrl() {
        return founderBDUrl;
    }

    public void setFounderBDUrl(String founderBDUrl) {
        this.founderBDUrl = founderBDUrl;
    }

    public String getUcTabisShow() {
        return ucTabisShow;
    }

    public void setUcTabisShow(String ucTabisShow) {
        this.ucTabisShow = ucTabisShow;
    }

    public String getUcTabPosition() {
        return ucTabPosition;
    }

    public void setUcTabPosition(String ucTabPosition) {
        this.ucTabPosition = ucTabPosition;
    }

    public String getUcTabString() {
        return ucTabString;
    }

    public void setUcTabString(String ucTabString) {
        this.ucTabString = ucTabString;
    }

    public String getUcTabIcon() {
        return ucTabIcon;
    }

    public void setUcTabIcon(String ucTabIcon) {
        this.ucTabIcon = ucTabIcon;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * Lazily creates and stores an empty ThemeBean so callers can chain without null checks; the
     * public theme field itself may still be null before the first call.
     */
    public ThemeBean getTheme() {
        if(theme==null){
              theme=  new ThemeBean();
        }
        return theme;
    }

    public void setTheme(ThemeBean theme) {
        this.theme = theme;
    }

    /**
     * Each getter stores "" in place of any value StringUtils.isEmpty reports as empty, then
     * returns the stored field.
     */
    public static class xiaoeBean implements Serializable{
        /**
         * 小鹅通appid
         * */
        private String app_id;
        /**
         * 小鹅通颁发的 SDK App ID。
         * */
        private String sdk_app_id;
        /**
         * 小鹅通颁发的 SDK App Secret。
         * */
        private String sdk_app_secret;

        /**
         * 小鹅通颁发的，该 AppID 对应的 host
         * */
        private String host;

        public String getApp_id() {
            if(StringUtils.isEmpty(app_id)){
                app_id = "";
            }
            return app_id;
        }



        public String getSdk_app_id() {
            if(StringUtils.isEmpty(sdk_app_id)){
                sdk_app_id = "";
            }
            return sdk_app_id;
        }



        public String getSdk_app_secret() {
            if(StringUtils.isEmpty(sdk_app_secret)){
                sdk_app_secret = "";
            }
            return sdk_app_secret;
        }



        public String getHost() {
            if(StringUtils.isEmpty(host)){
                host = "";
            }
            return host;
        }
        /**
         * Declared among the getters but parsed by Gson like the other private fields.
         */
        private String app_home_url;

        public String getApp_home_url() {
            if(StringUtils.isEmpty(app_home_url)){
                app_home_url = "";
            }
            return app_home_url;
        }
    }

    /**
     * One entry of the adv array; its static helpers mirror ConfigResponse's parsers but differ in
     * which exceptions they catch.
     */
    public static class AdvEntity implements Serializable{
        /**
         * adLinkType:外链跳转类型
         * articleLinkID:跳转文章id
         * isShowTitle:是否显示跳过按钮标题，1是，0否
         * videoLoopPlayMode: 视频是否循环播放 1 是 、0 否
         * articleID:点击后内部详情起始位置的文章id
         */

        public static AdvEntity objectFromData(String str) {
            // Catches every exception and returns null, whereas the keyed variant catches only
            // JSONException.
            try {
                return new Gson().fromJson(str, AdvEntity.class);
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * A missing key or invalid outer JSON returns null; Gson errors inside the member
         * propagate.
         */
        public static AdvEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), AdvEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        /**
         * No exception handling, so Gson errors reach the caller.
         */
        public static List<AdvEntity> arrayAdvEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<AdvEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * A JSONException yields an empty list rather than null.
         */
        public static List<AdvEntity> arrayAdvEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                Type listType = new TypeToken<ArrayList<AdvEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
                return new ArrayList<>();
            }
        }

        /**
         * The int fields below default to 0 when their keys are absent.
         */
        private int advID;
        private String title;
        private int type;
        private int style;
        private String imgUrl;
        private String imgUrl189;
        private String imgUrl199;
        private String imgUrl209;
        private String contentUrl;
        private String videoUrl;
        private String startTime;
        private String endTime;
        private int pageTime;
        private String sharePic;//分享图片
        private int videoLoopPlayMode;//视频是否循环播放
        private int isShowTitle;//是否显示跳过按钮标题
        /**
         * A missing key leaves 0, which is neither listed value; callers decide how to treat it.
         */
        private int adLinkType;//外链跳转类型 1为外链 2为文章 ，缺省为文章
        private int articleID;
        private int articleLinkID;//跳转文章id
        public int getAdLinkType() {
            return adLinkType;
        }

        public void setAdLinkType(int adLinkType) {
            this.adLinkType = adLinkType;
        }

        public int getArticleID() {
            return articleID;
        }

        public void setArticleID(int articleID) {
            this.articleID = articleID;
        }

        public int getArticleLinkID() {
            return articleLinkID;
        }

        public void setArticleLinkID(int articleLinkID) {
            this.articleLinkID = articleLinkID;
        }



        /**
         * These accessors say articleType but read and write adArticleType, which is also the JSON
         * key Gson fills.
         */
        public int getArticleType() {
            return adArticleType;
        }

        public void setArticleType(int articleType) {
            this.adArticleType = articleType;
        }

        private int adArticleType;//1:文章，2:专题类型

        public int getIsShowTitle() {
            return isShowTitle;
        }

        public void setIsShowTitle(int isShowTitle) {
            this.isShowTitle = isShowTitle;
        }

        /**
         * Returns the raw int videoLoopPlayMode, not a boolean, so callers compare it with a
         * number.
         */
        public int isReplayVideoState() {
            return videoLoopPlayMode;
        }

        public void setReplayVideoState(int replayVideoState) {
        }

        public String getImgUrl209() {
            return imgUrl209;
        }

        public void setImgUrl209(String imgUrl209) {
            this.imgUrl209 = imgUrl209;
        }

        public String getSharePic() {
            return sharePic;
        }

        public void setSharePic(String sharePic) {
            this.sharePic = sharePic;
        }

        public int getAdvID() {
            return advID;
        }

        public void setAdvID(int advID) {
            this.advID = advID;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStyle() {
            return style;
        }

        public void setStyle(int style) {
            this.style = style;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getImgUrl189() {
            return imgUrl189;
        }

        public void setImgUrl189(String imgUrl189) {
            this.imgUrl189 = imgUrl189;
        }

        public String getImgUrl199() {
            return imgUrl199;
        }

        public void setImgUrl199(String imgUrl199) {
            this.imgUrl199 = imgUrl199;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getPageTime() {
            return pageTime;
        }

        public void setPageTime(int pageTime) {
            this.pageTime = pageTime;
        }


        /**
         * Lists every field, including the link and article ids.
         */
        @Override
        public String toString() {
            return "AdvEntity{" +
                    "advID=" + advID +
                    ", title='" + title + '\'' +
                    ", type=" + type +
                    ", style=" + style +
                    ", imgUrl='" + imgUrl + '\'' +
                    ", imgUrl189='" + imgUrl189 + '\'' +
                    ", imgUrl199='" + imgUrl199 + '\'' +
                    ", imgUrl209='" + imgUrl209 + '\'' +
                    ", contentUrl='" + contentUrl + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", startTime='" + startTime + '\'' +
                    ", endTime='" + endTime + '\'' +
                    ", pageTime=" + pageTime +
                    ", sharePic='" + sharePic + '\'' +
                    ", videoLoopPlayMode=" + videoLoopPlayMode +
                    ", isShowTitle=" + isShowTitle +
                    ", adLinkType=" + adLinkType +
                    ", articleID=" + articleID +
                    ", articleLinkID=" + articleLinkID +
                    ", adArticleType=" + adArticleType +
                    '}';
        }
    }

    /**
     * Prints a subset of fields: code, msg, success, the jifen fields, appStylePreviewUrl,
     * userContribute, the founderNewBD fields, the pnvs fields and xiaoe are left out. theme and
     * adv print through their own toString.
     */
    @Override
    public String toString() {
        return "ConfigResponse{" +
                "ucUrl='" + ucUrl + '\'' +
                ", mallUrl='" + mallUrl + '\'' +
                ", configUrl='" + configUrl + '\'' +
                ", templateUrl='" + templateUrl + '\'' +
                ", androidVer='" + androidVer + '\'' +
                ", androidDes='" + androidDes + '\'' +
                ", androidUrl='" + androidUrl + '\'' +
                ", appName='" + appName + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", founderBDAppID='" + founderBDAppID + '\'' +
                ", founderBDUrl='" + founderBDUrl + '\'' +
                ", ucTabisShow='" + ucTabisShow + '\'' +
                ", ucTabPosition='" + ucTabPosition + '\'' +
                ", ucTabString='" + ucTabString + '\'' +
                ", officialIcon='" + officialIcon + '\'' +
                ", ucTabIcon='" + ucTabIcon + '\'' +
                ", ucTabOut='" + ucTabOut + '\'' +
                ", ucTabUncheckIcon='" + ucTabUncheckIcon + '\'' +
                ", payChannel='" + payChannel + '\'' +
                ", shequHomeUrl='" + shequHomeUrl + '\'' +
                ", webUrl='" + webUrl + '\'' +
                ", activityUrl='" + activityUrl + '\'' +
                ", closeApp='" + closeApp + '\'' +
                ", closeAppContent='" + closeAppContent + '\'' +
                ", closeAppTitle='" + closeAppTitle + '\'' +
                ", theme=" + theme +
                ", youZanMallUrl='" + youZanMallUrl + '\'' +
                ", duibaMallUrl='" + duibaMallUrl + '\'' +
                ", privateTitle='" + privateTitle + '\'' +
                ", privateText='" + privateText + '\'' +
                ", privateUpdateVersion='" + privateUpdateVersion + '\'' +
                ", adv=" + adv +
                '}';
    }
}
