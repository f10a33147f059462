/*
 * Holds the app's configuration as a tree of public-field beans that Gson fills from one JSON
 * string. objectFromData parses the whole tree in a single call and returns null when parsing
 * fails. Keys missing from the JSON leave their fields at Java defaults, so nested groups can be
 * null and flags false. createConfigBean instead builds a tree whose top-level setting groups are
 * already allocated. getGlobalBannerRatio reads the parsed banner ratio through
 * ReaderApplication.getInstace() and lets a server theme code override it. Every nested type
 * implements Serializable, so the whole tree can go through Java serialization as one unit.
 */
package com.evmeto.news.bean;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Gson maps JSON keys to these fields by exact, case-sensitive name, so keys such as FenceSetting
 * or app_name_en must be spelled exactly as the field is. Renaming a field makes its value
 * silently disappear on the next parse instead of raising an error. Fields are public and
 * non-final and are read and written directly; there are no getters or setters.
 */
public class ConfigBean implements Serializable {


    /**
     * Like every other String field in this tree, this one has no initializer, so it stays null
     * when the JSON omits the key and readers must null-check it.
     */
    public String appName ;
    /**
     * 应用的 APP Name 英文缩写
     */
    public String app_name_en;
    /**
     * 应用的版本名
     */
    public String androidAppVersion ;
    /**
     * 应用的版本号
     */
    public int androidVersionCode ;

    /**
     * An int, so an absent key and an explicit 0 both read as 0; a style code that must be told
     * apart from "unset" cannot use 0.
     */
    public int use_home_style ;
    /**
     * 应用名称
     */
    public String androidAppName ;
    /**
     * 应用包名
     */
    public String packageName ;
    /**
     * 应用的 APPsid
     */
    public String sid ;
    public String postSid ;
    /**
     * jks签名配置
     */
    public KeyStoreSettingBean keyStoreSetting;

    /**
     * The setting groups from here down are capitalised to match their JSON keys. Each is null
     * after parsing if its key is absent. createConfigBean allocates all of them and leaves only
     * keyStoreSetting null.
     */
    public FenceSettingBean FenceSetting;
    public LeakSettingBean LeakSetting;
    public EngineerSettingBean EngineerSetting;
    public EpaperSettingBean EpaperSetting;
    public ShareSettingBean ShareSetting;
    public ListFunctionSettingBean ListFunctionSetting;
    public DetailsSettingBean DetailsSetting;
    public OverallSettingBean OverallSetting;
    /**
     * Unlike the capitalised groups around it, this key is lower-case, so the JSON must say
     * thirdParam exactly.
     */
    public thirdParamBean thirdParam;
    public TopNewSettingBean TopNewSetting;
    public UserCenterSettingBean UserCenterSetting;
    public BannerSettingBean BannerSetting;
    public TopOldSettingBean TopOldSetting;
    public NewsListSettingBean  NewsListSetting;

    /**
     * Four signing values kept as plain strings; createConfigBean never allocates this group, so
     * code reading keyStoreSetting must handle a null group.
     */
    public static class KeyStoreSettingBean implements Serializable{
        public String releaseKeyStorePassword;
        public String releaseKeyAlias ;
        public String releaseKeyPassword ;
        public String releaseKeyStoreFile;
    }
    public static class ShareSDKBean implements Serializable{
        public String mobAppKey;
        public String mobAppSecret;
        public String WechatAppId;
        public String WechatAppSecret;
        public String WxMinProgramID;
        public String WechatCallbackUri;
        public String mobUriScheme;
        public String QQappId;
        public String QQappKey;
        public String SinaWeiboAppKey;
        public String SinaWeiboAppSecret;
        public String SinaWeiboCallbackUri;
        public String mobAppLinkHost;
        public String mobLinkSchmeid;
        public String wxAppID;
        public String wxAppSecret;
        public String wxAppTemplateID;

    }

    /**
     * Splits the third-party values into wechat, weibo and qq objects. Those inner beans stay null
     * unless the JSON nests them, even after createConfigBean, which allocates only this outer
     * bean.
     */
    public static class thirdParamBean implements Serializable{
        public String mobAppKey;
        public String mobAppSecret;
        public wechatBean wechat;
        public weiboBean weibo;
        public QQBean qq;
    }
    /**
     * Lower-case type names such as this one do not matter to Gson, which maps field names and
     * never type names to JSON keys.
     */
    public static class wechatBean implements Serializable{

        public String appId;
        public String appSecret;
        public String universalLink;
        public String callbackUri;
        public String miniProgramId;
        public String wxAppId;
        public String wxAppSecret;
        public String wxAppTemplateId;
    }
    public static class weiboBean implements Serializable{

        public String appKey;
        public String appSecret;
        public String callbackUri;

    }

    /**
     * Filled from the JSON key qq, which is the field name in thirdParamBean, not from the class
     * name.
     */
    public static class QQBean implements Serializable{

        public String appKey;
        public String appId;

    }

    /**
     * Parses str with a new Gson instance into a fresh ConfigBean. Any exception, such as
     * malformed JSON or an object where a String field is expected, is printed and turned into a
     * null return, so every caller must null-check the result. Keys the bean lacks are ignored,
     * and fields whose keys are missing keep their defaults; neither case counts as a failure.
     */
    public static ConfigBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, ConfigBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null result here means no usable config at all, which callers must not treat as an
        // empty but valid tree.
        return null;
    }

    /**
     * Six SDK sub-groups hang off this bean. createConfigBean does not allocate them, so
     * XunfeiSDK, MaidianSDK, ArSDK, PushSDK, ManaSDK and OthersSDK are null unless the JSON
     * supplies them.
     */
    public static class OverallSettingBean implements Serializable {
        /***
         * 是否是测试模式
         */
        public boolean istest ;
        /***
         * 用于中英文混排优化
         */
        public int disposeChineseAndEnglishNewline = 0;
        public int founder_upload_type ;
        /**
         * 统一主题色, 用来改变多个配色
         */
        public String theme_color;
        /**
         * 夜间模式下的主题色, 用来改变多个配色
         */
        public String theme_color_dark;
        public  boolean columnFirstCustom;
        public String scoreMallUnit;
        public String font_name_title;
        public String font_name;
        public String font_name_quick;
        /***
         * 是否开启本地
         */
        public  boolean isLocal;

        public boolean isAuthorityDenied ;//是否拒绝第一次安装时权限处理

        /**
         * The explicit false only restates the Java default. Gson builds beans through the no-arg
         * constructor, so field initializers do run. A true initializer here would therefore
         * become the value for any config that omits the key.
         */
        public boolean twoColumnOpenCache=false;
        public boolean isShowPoliticalListArticle ;
        public boolean isShowPoliticalListLeftAndRight ;
        /**
         * 禁止item 上下左右连续滑动 默认是false
         */
        public boolean disableItemScroll ;
        /**
         * Typed as String even though it reads as a flag, so callers must compare its text rather
         * than test a boolean, and an absent key gives null, not false. The same holds for the
         * other String-typed is* fields in this tree.
         */
        public String isAllTextBold ;
        /**
         * 是否打开定位权限
         */
        public boolean open_location_permission;

        public String sortRule;

        /**
         * 是否开启深色模式切换
         */
        public boolean openDarkModeSwitch;

        public XunfeiSDKBean XunfeiSDK;
        public MaidianSDKBean MaidianSDK;
        public ArSDKBean ArSDK;
        public PushSDKBean PushSDK;
        public ManaSDKBean ManaSDK;
        public OthersSDKBean OthersSDK;
    }
    public static class ArSDKBean implements Serializable{
        public String dumixar_api_key;
        public String dumixar_secret_key;
        public String dumixar_app_id;

        public  boolean use_ar;
    }
    public static class XunfeiSDKBean implements Serializable{

        public String xunfeiAppID;
        /**
         * A String field of the same name also exists in DetailsSettingBean. The two are filled
         * from different JSON paths and do not affect each other.
         */
        public String isShowSpeechTSS;
    }


    public static class OthersSDKBean implements Serializable{
        public boolean youzan_sdk_init_switch;
        public String youzanClientId;
        public String BAIDU_LOC_APPKEY;
    }
    public static class MaidianSDKBean implements Serializable{
        public  boolean isOpenForce;
        public boolean use_news_analytics;
        public String news_analytics_organization_logServer;
        public String news_analytics_organization_id;
        public String news_analytics_channel;
        public String news_analytics_appkey;
        public boolean news_analytics_upload_immediately;

        public boolean getui_gs_point;

        public String Four_force_AppKey;
        public String Four_force_BaseUrl;
    }

    public static class ManaSDKBean implements Serializable{
        public String mana_appkey;
        public String mana_channel;
        public String mana_recommend_key;
        public String mana_app_version;
        public boolean mana_init_switch_flag;
    }
    /**
     * Every value in this group is a String, including identifiers that look numeric, and each is
     * null when its key is absent.
     */
    public static class PushSDKBean implements Serializable{
        public String GETUI_APPID ;
        /***
         * App Key
         */
        public String GETUI_APP_KEY ;
        /***
         * Master Secret
         */
        public String GETUI_APP_SECRET ;

        public String GT_INSTALL_CHANNEL;
        public String XIAOMI_APP_KEY ;
        public String XIAOMI_APP_ID ;
        public String MEIZU_APP_KEY ;
        /***
         * id
         */
        public String MEIZU_APP_ID ;
        /*
        VIVO 各自应用account AppID
         */
        public String VIVO_APP_ID;

        public String VIVO_APP_KEY;

        /**
         * HUAWEI APPLICATION ID
         */
        public String HUAWEI_APP_ID;

        public String OPPO_APP_KEY;

        public String OPPO_APP_SECRET;
    }

    public static class ListFunctionSettingBean implements Serializable {
        public boolean use_help;
        public int use_help_num ;
        public int subscribe_list_style ;//0,1
        public String zhuantiTopCountType;
        public  boolean isOpenIntentActivity;
        public  boolean isShowListStickTopView;
        public boolean isAutoCheckLocationColumn;
        public String LocalLocationButtonName;
        public String HomeLocationButtonName;

    }

    /**
     * Its nested DetailTopSetting is not allocated by createConfigBean, so it is null unless the
     * JSON nests it inside DetailsSetting.
     */
    public static class DetailsSettingBean implements Serializable{
        public String special_top_img;
        public int Subscribe_style;
        public int upload_video_max_minute;
        public int upload_video_max_size;
        //题图前的分隔符
        public int videodetails_tag_splite=0;
        public String baoliao_activity_title;
        public int baoliao_input_text_length;
        public String baoliao_input_font_length;

        public boolean news_details_hide_all_like_button;

        public boolean news_details_show_share_count;
        public boolean news_details_show_publish_dialog;
        public boolean news_details_publish_dialog_goto_comment_list;
        public boolean news_details_show_publish_button;
        public boolean news_details_every_add_count;
        public boolean audio_details_show_author;
        public boolean imageview_show_artwork;

        public int selectStyle;

        public boolean isOpenNotLoggedInCommitComment;

        public boolean isOpenPageScanQrCode;

        /**
         * The flag and the size below are separate keys. When absent they read false and 0, and
         * nothing in this bean links one to the other.
         */
        public boolean isOpenCommitMinLimit;
        public int openCommitMinLimitSize;

        public String isShowDiscussCount;


        /**
         * Independent of OverallSetting.XunfeiSDK.isShowSpeechTSS. Both are text, so an absent key
         * here gives null rather than a false flag.
         */
        public String isShowSpeechTSS;

        public String isLivingShowVideo;
        public boolean LivingDetailShowJoinCount;
        public boolean isOpenCommitDictation;

        public int sub_classify_font_size;
        public boolean isUseNewOriginalVideDetails ;

        /**
         * 是否使用新的分享页
         */
        public boolean isShowNewsPoster;

        //小窗口播放
        public boolean isOpenSmallWindowsPlayer;

        public boolean smallVideoAuto;
        public boolean topic_discuss_details_title_share_custom;
        public int update_decline_button_style;
        /**
         * Null unless the JSON has a DetailTopSetting object inside DetailsSetting.
         */
        public DetailTopSettingBean DetailTopSetting;

        public static class DetailTopSettingBean implements Serializable{
            public boolean detailToolbarTopping;
            public boolean isShowImageView;
            public boolean isOpenToolbarColr;
            public String detailToolbarColor;

            public boolean isChangeImageColor;
            public boolean isChangeLogoImageColor;

            public String imgColor;
        }

    }

    public static class EngineerSettingBean implements Serializable{
        public boolean addWebviewRefererHeader ;
        public String app_source;
        //app_version
        public String appVersion;
        /**
         * A separate key from appVersion above and from the top-level androidAppVersion. None of
         * these three values is derived from another in this class.
         */
        public String version;
        public String app_token_version;

        public  String thumbnailAspectRatio;
    }

    public static class ShareSettingBean implements Serializable{
        //仅展示图标
        public String isShareImageOnlyAppIcon;
        public boolean isShowWxMinProgram;
        public boolean isShareImageUseNewShareIcon;
        public int share_abs_content_priority;
        public String link_share_content ;
        public boolean link_right_share_btn ;
        public String news_share_channel;
        public String epaper_share_channel;
        public String epaper_share_icons;
    }

    /**
     * Only headrViewRatio from this group is read inside this class, by getGlobalBannerRatio.
     */
    public static class BannerSettingBean implements Serializable{
        public boolean headrViewIsAutoScroll;
        public int headrViewIsAutoScrollTime;
        /**
         * getGlobalBannerRatio runs Double.parseDouble on this value before it checks anything
         * else. It must therefore hold decimal text such as "2.0", because null or non-numeric
         * text makes that method throw before any server override is considered.
         */
        public String headrViewRatio;
        public String isHeadViewShowPublishTime;
        public String isHeadViewShowReadCount;
        public String isHeadViewLiveShowReadCount;

        public int header_gallery;
        public int header_indicator;
        /**
         * This initializer and the other "= 0" initializers below only restate the Java default,
         * so an omitted key and an explicit 0 behave the same.
         */
        public int  header_abel = 0;
        public int header_round_size = 0 ;
        public int header_marin_size = 0 ;
        public int header_marin_size_bottom = 0 ;
        public int header_inmarin_size_bottom = 0 ;
        public int header_splite_line_margin_top_size = 0 ;
        public int news_head_title_rows ;
        /**
         * 0代表 圆点 1代表指示器样式
         */
        public int header_bottom_dot_style;
        /**
         * 0是默认不显示标题 1是显示,2是增加黑色背景区域更显示,
         */
        public int header_title_show;
        public int  header_left_right_magin;
        public boolean header_gallery_new_style;
        public String headerBottomBgAlpha;
        public boolean header_no_padding_new_style ;
        public boolean header_bottom_line_show ;
        public int list_banner_title_size_normal ;
        public int list_banner_title_size_older ;
        public int headerTagPosition ;
        /**
         * 变成卡片
         */
        public int  header_cardView_marin_size ;
    }

    public static class TopNewSettingBean implements Serializable{
        public int status_bar_tv_color;
        /**
         * 导航区域
         */
        public int  top_style_navagation_place;
        public int  top_style_type;

        public String top_reg_img_bg_color;
        public String top_style_bg;
        //导航栏目的位置
        public int top_view_margintop_size;
        /**
         * 左按钮选择
         * */
        public int top_style_left_button;
        public int top_style_left_button_style;

        /**
         * 右按钮选择
         */
        public int top_style_right_button_style;
        public int top_style_right_button;
        public boolean toolbar_status_color_switch;
        public int news_head_icon_style;
        public int news_tab_style;
        public int indicator_corner_radius;
        public int user_open_style;
        public String logo_right_btn_type2_url;
        public int bottom_user_center_style;

        public  boolean top_user_icon_type;
        public  boolean user_qiangguo_header_style;
        /***
         * 底部导航的UI
         */
        public int bottom_icon_width_height;
        public int bottom_icon_width_height2;

        public int bottom_scale_size;
        public int bottom_scale_size_older;
        public String logo_toolbar_home_news_one_column_ishow;
        public String toolbar_status_color;
        public String toolbar_status_color_details;
        public String toolbar_news_indicator_bg;
        public String toolbar_icon_bg;

        public int column_left_custom_btn;
        public String column_left_custom_icon_color;
        public String toolbar_home_news_bottom_line_color;
        /**
         * Null unless the JSON nests TopNewSearchViewSetting inside TopNewSetting;
         * createConfigBean allocates only the outer TopNewSetting.
         */
        public TopNewSearchViewSettingBean TopNewSearchViewSetting;
        public boolean top_icon_type;

        public  int tl_indicator_style;

        public String toolbar_bottom_line_color;
        public  int UserOrTab;
        public  int toolbar_item_style;

        public  boolean follow_banner_change;
        public  boolean follow_banner_change_bg_show;
        public  int follow_banner_change_style;
        public  int follow_banner_change_bg_alpha;

        public String top_column_select_color;
        public String top_column_un_select_color;
        public String top_column_select_color_2;
        public String top_column_un_select_color_2;
        public String top_columns_bg;
        public String top_column2_bg_color;

        /**
         * Zero here is also what an absent key yields, so any code that wants "unset" to mean a
         * nonzero size must supply that value itself.
         */
        public int toolbar_home_news_colomn_selected_text_bold = 0;
        public int toolbar_home_news_colomn_selected_text_size = 0;
        public int toolbar_home_news_colomn_text_size = 0;
        public int toolbar_home_news_padding = 0;
        public int right_icon_padding = 0;
        public int user_icon_padding = 0;
        public static class TopNewSearchViewSettingBean implements Serializable{
           public int search_lr;
           public String top_search_hint;
           public String top_search_hint_color;
           public int top_search_height;
           public  int top_search_radius_size;
           public String top_search_icon_color;
           public String top_search_bg_color;
        }
    }

    /**
     * Its nested groups (UserLeftSetting, home_tab_icons, home_tab_icons_new, home_user_top_tab,
     * horizontal_tab and my_interaction_names) use mixed-case keys. Each is null unless present,
     * and createConfigBean allocates none of them.
     */
    public static class UserCenterSettingBean implements Serializable{

        public String custom_jifen_link_url;
        public UserLeftSettingBean UserLeftSetting;
        public HomeTabIconsBean home_tab_icons;
        public HomeTabIconsNewBean home_tab_icons_new;

        public HomeUserTopTabBean home_user_top_tab;
        public HorizontalTabBean horizontal_tab;

        /**
         * 是否必须登陆才能进入的逻辑
         */
        public boolean is_need_login_into_app;
        /**
         *是否屏蔽积分体系,包括签到等
         */
        public boolean close_my_integral;

        public MyInteractionNamesBean my_interaction_names;

        public boolean isMustBingPhone;
        public boolean isShowFacebook;
        public boolean isShowQQLogin;
        /**
         * A String, unlike the boolean login flags next to it, so it must be compared as text and
         * reads null when absent.
         */
        public String isShowScoreMall;
        public boolean isShowWeiBoLogin;
        public boolean isShowWeiXinLogin;
        public boolean isSingleLogin;
        public boolean regist_app_normal_name;
        public int user_center_list_icon_size;

        public String leftUIBg;
        public String leftUITextColor;
        public static class HomeUserTopTabBean implements Serializable{
            public String activites;
            public String social;
            public String tougao;
            public String huati;
            public String collect;
            public String wenda;
            public String msg;
            public String download;
            public String push;
            public String comment;
            public String wenzheng;
            public String creation;
        }

        public static class UserLeftSettingBean implements Serializable{
            public String interaction_my_soical;
            public String interaction_my_activity;
            public String interaction_my_ask;
            public String interaction_my_collect;
            public String interaction_my_download;
            public String interaction_my_msg;
            public String interaction_my_duihuanquan;
            public String interaction_my_ask_plus;
            public String interaction_my_creation;
            public String interaction_my_tipoffs_detail;
            public String interactionmy_my_comment;
            public String interaction_my_pay;
            public String interaction_my_topic_plus;
            public String interaction_my_topic_plus_detail;

            public HomeLeftIconsBean home_left_icons;
            public HomeLeftNameBean home_left_name;
            public String navigation_left_wodejifen;
            public String navigation_left_jifen;//商城
            public String navigation_left_pager;//已读列表
            public String navigation_left_active;//我的活动
            public String navigation_left_collect;//我的收藏
            public String navigation_left_search;//搜索
            public String navigation_left_about;//关于我们
            public String navigation_left_setting;//系统设置
            public String navigation_left_qrc_scan;//二维码扫描
            public String navigation_left_yaoqing;//邀请好友
            public String navigation_left_jubao;//我的举报
            public String navigation_left_baoliao;//我的爆料
            public String navigation_left_comment;
            public String navigation_left_zhanneixin;
            public String youZanLeftName;


            public static class HomeLeftIconsBean implements Serializable{
                public String icon_left_search;
                public String icon_left_about;
                public String icon_left_baoliao;
                public String icon_tab_yaoqing;//yaoqing
                public String icon_left_jifen_mall;//商城
                public String icon_left_my_collect;//我的收藏
                public String icon_left_my_comment;
                public String icon_left_pager;//历史浏览
                public String icon_left_jifen_youzan;
                public String icon_left_my_active;//我的活动
                public String icon_left_setting;//设置
                public String icon_left_qrc_scan;//扫一扫
                public String icon_tab_zhanneixin;
                public String icon_tab_jubao;//我的举报
                public String icon_tab_my_zhuanjifen;
            }

            public static class HomeLeftNameBean implements Serializable{
                public String home_left_jifenshangcheng;
                public String home_left_paper;
                public String home_left_yaoqing;
                public String home_left_about;
                public String home_left_search;
                public String home_left_collect;
                public String home_left_comment;
                public String home_left_qrscan;
                public String home_left_baoliao;
                public String home_left_active;
                public String home_left_setting;
                public String home_left_youzanshangcheng;
                public String home_left_zhuanjifen;

                public String home_left_creation;
                public String home_left_jubao;
                public String home_left_zhanneixin;
            }
        }


        public static class HomeTabIconsNewBean implements Serializable{
            public String icon_tab_comment;
            public String icon_tab_wenzheng;
            public String icon_tab_tougao;
            public String icon_tab_huati;
            public String icon_tab_wenda;
            public String icon_tab_push;
            public String icon_tab_activites;


            public String icon_tab_collect;//我的收藏
            public String icon_tab_msg;


        }

        public static class HomeTabIconsBean implements Serializable{
            // 关于我们
            public String icon_tab_about;
            //搜索
            public String icon_tab_search;
            //我的评论
            public String icon_tab_my_comment;
            public String icon_tab_zhanneixin;

            public String icon_tab_my_zhuanjifen;
            //要爆料
            public String icon_tab_baoliao;
            public String icon_tab_pager;
            //要投诉
            public String icon_tab_jubao;
            //扫一扫
            public String icon_tab_qrc_scan;
            //我的活动
            public String icon_tab_my_active;
            //设置
            public String icon_tab_setting;
            //积分商城
            public String icon_tab_jifen_mall;

            public String icon_tab_youzan_mall;
            //邀请好友
            public String icon_tab_yaoqing;

            public String icon_left_my_collect;
        }

        /**
         * Three fixed slots that share one item type. The JSON keys jifen, duihuanquan and custom1
         * each fill their own HorizontalTabItemBean, and any slot not given stays null.
         */
        public static class HorizontalTabBean implements Serializable{
            public HorizontalTabItemBean jifen;

            public HorizontalTabItemBean duihuanquan;
            public HorizontalTabItemBean custom1;

        }

        public static class HorizontalTabItemBean implements Serializable{
            public String des;
            public String name;
            public String function;
            public String icon;
            public int order;
            /**
             * An int held apart from the String icon above; an absent key reads 0, as does an
             * absent order.
             */
            public int drawableIcon;

        }

        /**
         * Mixes name strings with a few icon_ keys and a nested icon table. The icon_my_* strings
         * here and the same-named ones in MyInteractionIconsBean come from different JSON levels
         * and are filled independently.
         */
        public static class MyInteractionNamesBean implements Serializable{
            public MyInteractionIconsBean my_interaction_icons;

            public String my_ask_plus;
            public String my_collect;
            public String my_activity;
            public String my_topic_plus;
            public String my_duihuanquan;
            public String icon_my_social;
            public String my_comment;
            public String my_ask;
            public String my_pay;
            public String icon_my_download;
            public String icon_my_msg;
            public String icon_my_tipoff;
            public String icon_my_political;

            public static class MyInteractionIconsBean implements Serializable{
                public String icon_my_activity;
                public String icon_my_duihuanquan;
                public String icon_my_download;
                public String icon_my_collect;
                public String icon_my_ask;
                public String icon_my_pay;
                public String icon_my_msg;
                public String icon_my_topic_plus;
                public String icon_my_comment;
                public String icon_my_ask_plus;
                public String icon_my_social;
                public String icon_my_tipoff;
                public String icon_my_political;

            }

        }
    }


    /**
     * When the group or a key is absent, each flag here is false and SignSHA1 is null.
     * createConfigBean allocates this group but leaves its values at those defaults.
     */
    public static class LeakSettingBean implements Serializable{
        public boolean openSignCheck;
        public String SignSHA1;
        public boolean open_root_check;
        public boolean forbidPaste;
        public boolean openDebuggableDetector;
        public boolean forbidScreenShot;
        public boolean openPreventDetector;
        public boolean openPasswordKeywordRandom;
        public boolean openPhoneKeywordRandom;
    }
    /***
     * 创建各项设置都已初始化的配置
     */
    public ConfigBean createConfigBean(){
        // Builds a new bean instead of filling this one, so the receiver is left unchanged. The
        // method reads no instance state despite being non-static.
        ConfigBean config = new ConfigBean();
        // Fourteen of the fifteen top-level groups are allocated here; keyStoreSetting stays null.
        // Every bean nested inside these groups, for example OverallSetting.XunfeiSDK or
        // DetailsSetting.DetailTopSetting, also stays null, and primitives keep 0 or false while
        // Strings stay null.
        config.OverallSetting = new OverallSettingBean();
        config.thirdParam = new thirdParamBean();
        config.ListFunctionSetting = new   ListFunctionSettingBean();
        config.DetailsSetting = new DetailsSettingBean();
        config.TopOldSetting = new TopOldSettingBean();
        config.TopNewSetting = new TopNewSettingBean();
        config.NewsListSetting = new NewsListSettingBean();
        config.BannerSetting = new BannerSettingBean ();
        config.ShareSetting = new ShareSettingBean();
        config.UserCenterSetting = new UserCenterSettingBean();
        config.EpaperSetting = new EpaperSettingBean();
        config.EngineerSetting = new EngineerSettingBean();
        config.LeakSetting = new LeakSettingBean();
        config.FenceSetting = new FenceSettingBean();
        return config;
    }

    /**
     * 轮播图比例: 服务端主题配置的比例优先于本地配置
     */
    public static double getGlobalBannerRatio() {
        // The local ratio is parsed first and always. This needs ReaderApplication's configBean
        // and its BannerSetting to be set and headrViewRatio to be numeric, or the call throws
        // here.
        double localRatio = Double.parseDouble(ReaderApplication.getInstace().configBean.BannerSetting.headrViewRatio);
        // With no server config response, the parsed local ratio is returned unchanged.
        if (ReaderApplication.getInstace().configresponse != null) {
            // getTheme() is dereferenced directly, so a non-null response is expected to carry a
            // theme.
            ConfigResponse.ThemeBean theme = ReaderApplication.getInstace().configresponse.getTheme();
            String bannerRatio = theme.rollPicRatio;
            // Empty text, "0" and any text containing "0.0" fall back to the local ratio. For
            // example "0.05" contains "0.0" and is skipped, while "10" passes this guard but
            // matches no code below, so it also keeps the local ratio.
            if (!StringUtils.isEmpty(bannerRatio) && !bannerRatio.contains("0.0") && !bannerRatio.equals("0")) {
                try {
                    // Only the exact codes "1", "2" and "3" override, and each ignores the local
                    // value: "1" gives 3.0, "2" gives 1.333400011062622 and "3" gives
                    // 1.7777999639511108.
                    if ("1".equals(bannerRatio)) {
                        localRatio = 3.0;
                    } else if ("2".equals(bannerRatio)) {
                        localRatio = 1.333400011062622;
                    } else if ("3".equals(bannerRatio)) {
                        localRatio = 1.7777999639511108;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The result is either the parsed local value or one of the three fixed values chosen by
        // the server code.
        return localRatio;
    }

    public static class EpaperSettingBean implements Serializable{
        public String isShowEpaperLayoutData;
        public boolean isOpenPaperListControl;
        public String isSearchPaper;
        public int paperControlSubListLength;
        public boolean epaper_details_hide_share_button;
        public String epaper_news_indicator_bg;
        public boolean epaper_left_history_right_share;
        public String epaper_type;
        public int epaper_style;
        /**
         * 底部报纸阅读模式是否是纵向滚动
         */
        public String isBottomEpaperVerticalLoad;
        /**
         * 数字报左右版面切换的文字默认颜色和选中 颜色
         */
        public String digitalNaviUnSelectedFontColor;
        public String digitalNaviSelectedFontColor;
        public int epaper_left_history_right_share_padding;
        public int epaper_news_indicator_style;
        public int epaper_title_bg_style;
        public String epaper_title_bg_color ;
    }

    public static class NewsListSettingBean implements Serializable {
        /**
         * 文章人头像格式调整 圆形
         */
        public int news_list_round_size;
        public String isShowPullSearchBar;
        /**
         * Sizes in this group come as separate _normal and _older keys. Each reads 0 when absent,
         * so a config that sets only one key of a pair leaves the other at 0.
         */
        public int top_quick_tag_size_normal;
        public int top_quick_tag_size_older;
        public int top_quick2_font_size_normal;
        public int top_quick2_font_size_older;
        public int quick2_font_size_normal;
        public int quick2_font_size_older;
        /**
         * top_quick_font_size_normal
         * top_quick_font_size_older
         */
        public int top_quick_font_size_normal;
        public int top_quick_font_size_older;
        public int quick_font_size_normal;//头部悬浮条字体大小
        public int quick_font_size_older;//头部悬浮条字体大小
        public String quick_scroll_tv_color;
        public String quick_scroll_bg_color;
        public int quick_scroll_center_splite;
        public String top_quick_bg_color;
        public String unifyPatternFormat;
        public String unifyCollectPatternFormat;
        /**
         * 是否统一日期格式,就是最前面的时间是否开启
         */
        public boolean isUnifyPublishTimeFormat;
        public int news_title_text_size ;
        public int news_title_text_size_older ;
        public int news_list_big_title_length ;
        public int news_list_small_title_length ;
        public int news_list_tag_length = 0 ;
        public int news_list_padding_top_bottom ;
        public boolean news_list_time_today_style ;
        public boolean news_list_read_status ;
        public String news_list_tag_color ;

        public int news_list_quick_icon_margin = 0;
        public int news_list_quick_text_size = 0;
        public int news_list_quick_interval;
        public int news_list_quick_number;
        public int news_list_quick_icon_width;
        public int news_list_quick_icon_height;
        /**
         * Kept as String, unlike the int sizes around it, so any numeric use needs its own parsing
         * and null handling.
         */
        public String listThreeArticalImageShowNormalRatio;
        public String leftImageShowNormalRatio;
        public boolean isShowBigPicHolder;
        public String newListImageIsLeft ;
        public String isShowVideoPublishTime ;
        public String isShowVideoReadCount;
        public boolean video_list_show_author;
        public boolean video_list_show_title;
        public boolean small_video_list_show_author_compile;
        public boolean isShowVideoDetailQQ;
        public boolean isShowVideoDetailSina;
        public boolean isShowVideoDetailWechat;
        public boolean isShowVideoDetailWechatmoments;
        public String isShowVideoAdv ;

        public String isShowPublishTime ;
        public String isShowReadCount ;

        public String isShowLiveReadCount ;

        public int news_list_style ;//0,1





        public  int life_normal_item_width_height ;

        public  int life_normal_img_margin ;


    }
    public static class TopOldSettingBean implements Serializable {

        public String toolbar_news_bg ;//主题色默认背景 1
        public String toolbar_news_bg2;//主题色默认背景2
        public String toolbar_home_news_bg;

        public String toolbar_news_nomal_font_bg1 ;//未选中文字
        public String toolbar_news_nomal_font_bg2 ;//未选中文字2
        public String toolbar_news_selected_font_bg1  ;//选中文字背景1
        public String toolbar_news_selected_font_bg2  ;//选中文字背景

        public String  toolsbar_header_theme_color;
        public boolean  logo_left_search ;
        /**
         * 0 代表 跳转扫一扫 1 代表搜索
         */
        public boolean  tab_search_left ;

        public String isChangeSubColumnColor ;
        public int logo_right_btn_type;

        public boolean isShowLogoThemeColor;
        public String logo_right_btn_color;
        /**
         * logo 位置右按钮的切换 到直接功能
         */
        public int logo_right_icon_switch_to_function;
        public int search_to_scan_state;

        public boolean logo_right_btn;
        public String toolbar_bg;

        public String toolbar_font_bg ;

        /**
         * Null unless the JSON nests TopOldSettingList inside TopOldSetting; createConfigBean
         * allocates only the outer TopOldSetting.
         */
        public TopOldSettingListBean TopOldSettingList;
        public static class TopOldSettingListBean implements Serializable {
            public String home_nomal_toolbar_search;
            public String isShowSearchIcon;
            public String isShowToolsBarHeader;
        }
    }

    public static class FenceSettingBean implements Serializable{
        public int font_size_normal_size;
        /**
         * An int paired in meaning with isOpeanMonitorReturnHome only by name. Both are separate
         * keys, and when absent they read 0 and false.
         */
        public int MonitorReturnHomePageTime;
        public String custom_column_unselect_color;
        public boolean isOpeanMonitorReturnHome;
        public boolean isScroll;
        public boolean huashu_tv;
        public boolean isOpen3DFanzhuan;
        public String share_sdk_qq_id ;
        public String share_sdk_qq_key ;
        public String test_address ;
        public String release_address;
        public String verify_base_user_sid;
        public boolean openCrash ;
        public  boolean political_detail_hide_des;
        public  String video_editor_start_str;
        public  int video_icon_position;
        public boolean isOpenVideoStatistics;

        public String home_rightredeem_address;

        public String home_right_sign_address;
        /**
         * 主界面的右边首按钮
         */
        public boolean home_right_jifen_btn;

        /***
         * 是否在左侧首页展示GeTuiSDK 信息
         */
        public  boolean showGeTuiClientID;

        public boolean open_xiaoetong_sdk;
        public boolean auto_select_index0_page;
        /**
         * Mapped from the lower-case key jrnshSetting, unlike the capitalised top-level groups. It
         * is null unless present, including after createConfigBean.
         */
        public JrnshSettingBean jrnshSetting;

        public static class JrnshSettingBean implements Serializable{
            public boolean open_jrnsh_config;
            public int toolbar_home_news_colomn_noramal_text_size2;
            public int toolbar_home_news_colomn_selected_text_size2;
        }
    }

}
