/*
 * Holds the string keys for stored values and the names of extras passed between screens, grouped
 * by feature into nested holder classes, plus a few int values. Each field is a compile-time
 * constant, so Java copies its value into every class that reads it, and a changed value takes
 * effect only in code recompiled against it. The holders only group the names: two constants with
 * equal strings would address the same entry in any store or Bundle they share, whichever holder
 * they sit in.
 */
package com.evmeto.news;

/**
 * The "ALL" token suppresses warnings for the whole class, the nested holders included.
 */
@SuppressWarnings("ALL")
public final class AppConstants {

    /**
     * Five keys, each beginning with cache_; every string differs, so each one addresses its own
     * stored entry.
     */
    public static final class PrivateAbout {
        public static final String KEY_CACHE_INSTALL_CHANNEL_FLAG = "cache_install_channel_flag";
        public static final String KEY_CACHE_PRIVATE_FIRSTIN = "cache_private_first_in";
        public static final String KEY_CACHE_PRIVATE_WHERE_CLICK = "cache_private_where_click";// 点击了同意还是暂不使用
        /**
         * This has the same trailing comment as the line above but a different string value, so
         * the two keys address separate entries and cannot stand in for each other.
         */
        public static final String KEY_CACHE_PRIVATE_WHERE_OR_NOT_APPROVE = "cache_private_where_or_not_approve";// 点击了同意还是暂不使用
        public static final String KEY_CACHE_PERMISSIONS_FIRSTIN = "cache_permissions_first_in";
    }


    public static final class SpeechLanguage {
        /**
         * Anything stored under this key is found again only by this exact string, so editing the
         * value leaves earlier entries behind under the old text.
         */
        public static final String KEY_CACHE_SPEECH_LANGUAGE = "cache_speech_lanauage";
    }

    public static final class ScoreMall {
        /**
         * The refresh key below differs from this one only by its _refresh suffix, so the two
         * address separate entries.
         */
        public static final String KEY_CACHE_SCOREMALL_URL = "score_mall_url";
        public static final String KEY_CACHE_SCOREMALL_URL_REFRESH = "score_mall_url_refresh";
    }

    /****************************************个人中心*******************************************/
    public static final class memberCenter {
        /**
         * Despite the KEY_CACHE_ prefix, the value is a file name with a .png extension rather
         * than a plain key string.
         */
        public static final String KEY_CACHE_USER_HEAD = "userphoto.png";
        public static final String KEY_CACHE_MY_COMMENT_LIST = "my_comment";
        public static final String KEY_CACHE_IS_LOGIN = "is_login";
        public static final String KEY_CACHE_MY_LOGIN = "login";
        public static final String KEY_CACHE_USER_ID = "user_id";
        public static final String KEY_CACHE_USER_JIFEN = "member_jifen";
    }

    /*************************************首页**********************************************/
    public static final class home {

        /**
         * A count rather than a key, so this holder mixes int values with string keys.
         */
        public static final int NEWS_TYPE_COUNT = 9;  //新闻列表
        /**
         * Evaluates at compile time to 1800, which is thirty minutes counted in seconds; a caller
         * working in milliseconds must multiply it by 1000.
         */
        public static final int TIME_30 = 30 * 60;
        /**
         * These three are names of intent extras rather than storage keys, and their strings do
         * not follow the INTENT_INVITE_ constant names, so only the constants give the right key.
         */
        public static final String INTENT_INVITE_IS_SHOW_TOP_BG = "news_top_banner_bg";
        public static final String INTENT_INVITE_IS_SHOW_SEARCHBAR = "searchbar";
        public static final String INTENT_INVITE_CODE_MALL = "isMall";

        public static final String KEY_CACHE_DYNAMIC_DATA = "dynamic_data";
        public static final String KEY_CACHE_TOPIC_DATA = "topic_data";

        /**
         * This value and several below end in an underscore, so text appended to them keeps the
         * separator: appending 12 to news_list_ gives news_list_12. KEY_CACHE_HOME_SERVICE and
         * KEY_CACHE_BAOLIAO_DATA have no trailing underscore.
         */
        public static final String KEY_CACHE_AUTOPLAY = "isautoplay_cache_";
        public static final String KEY_CACHE_WIFI_DOWNLOAD = "not_wifi_status_download_cache_";
        public static final String KEY_CACHE_ACTIVITES = "activites_cache_";          //活动
        public static final String KEY_CACHE_POLITICAL = "political_cache_";          //从政
        public static final String KEY_CACHE_NET = "net_cache_";                      //网络问政
        public static final String KEY_CACHE_BAOLIAO = "baoliao_cache_";
        public static final String KEY_CACHE_HOME_SERVICE = "home_service_data";
        public static final String KEY_CACHE_BAOLIAO_DATA = "baoliao_data"; //白名单用户爆料提交数据
        public static final String KEY_CACHE_NEWS_LIST = "news_list_";
        /**
         * The value is only time_, so any other key that begins with time_ would clash with it
         * once text is appended.
         */
        public static final String KEY_CACHE_NEWS_CACHE_TIME = "time_"; // 首页缓存时间的key

        public static final String KEY_CACHE_QUITE_PUSH = "quitepush_cache_"; // 是否开启静默推送

        public static final String KEY_CACHE_DARK_MODE_CUSTOM = "dark_mode_cache_custom_";
        /**
         * This begins with the same text as the key above, so a prefix match on
         * dark_mode_cache_custom_ would also match it, yet it is a separate entry with no trailing
         * underscore.
         */
        public static final String KEY_CACHE_DARK_MODE_CUSTOM_UPDATE_FLAG = "dark_mode_cache_custom_update_flag";

        public static final String KEY_CACHE_FIRST = "news_first";// 第一次进入应用

    }

    /**
     * ***************************启动页***************************
     **/
    public static final class welcome {
        public static final String KEY_CACHE_APP_TOKEN = "app_token"; // 第三方推送的token
        public static final String KEY_CACHE_CHECK_PRIVACY = "check_user_privacy"; // 登录隐私检测
        /**
         * These column keys end in an underscore and share the cache_ lead with their neighbours;
         * each suffix-free string differs, so they stay separate entries.
         */
        public static final String KEY_CACHE_COLUMNS_CHANGE = "serverColumnChange_";
        public static final String KEY_CACHE_MY_COLUMNS = "cache_myColumns_";
        public static final String KEY_CACHE_MORE_COLUMNS = "cache_moreColumns_";
        public static final String KEY_CACHE_ALL_COLUMNS = "cache_allColumns_";
        public static final String KEY_CACHE_CONFIG = "cache_config";
        /**
         * The value begins with cache_config, the value of the key above, so the two overlap as
         * prefixes but remain separate entries.
         */
        public static final String KEY_CACHE_CONFIG_NORMAL_THEMECOLOR = "cache_config_theme_color";
        public static final String KEY_CACHE_DEFAULT_SWITCH_COLUMN_ID = "cache_first_defaultswitch_column_id_";

        /**
         * This holds a file name, not a key; the NAME_ prefix sets it apart from the KEY_CACHE_
         * entries around it.
         */
        public static final String NAME_CACHE_TEMPLATE_NAME = "localTemplate.zip";// 安装包中内置的模板名称
        public static final String KEY_CACHE_TEMPLATE = "cache_Template_";
        public static final String KEY_CACHE_TEMPLATE_NAME = "cache_Template_Name_";
        public static final String NAME_CACHE_IGNORE_VERSION = "ignore_version";

        public static final String UPDATE_LOCAL_VERSION = "update_local_version";//本地版本号
        public static final String UPDATE_IS_NEWVERSION_VERSION = "update_is_new_version";//是否最新版本
        public static final String UPDATE_DIALOG_CLICKED = "update_dialog_clicked";//是否在点击过一次立即更新

        /**
         * The values olderVersion and isCustomSmallVideoAuto are camelCase, unlike the snake_case
         * keys above. Java strings compare case-sensitively, so a lookup must match that case
         * exactly.
         */
        public static final String GLOBAL_OLDER_VERSION = "olderVersion";
        public static final String GLOBAL_IS_CUSTOM_SMALL_VIDEO_AUTO = "isCustomSmallVideoAuto"; // 自定义短视频是否自动流

        /**
         * These are names of intent extras; sender and receiver must use the same constant for the
         * value to arrive.
         */
        public static final String INTENT_MAGIC_WINDOW_FLAG = "magic_window_flag";
        public static final String INTENT_MAGIC_WINDOW_ID = "magic_window_id";
        public static final String INTENT_MAGIC_WINDOW_TYPE = "magic_window_type";

    }


    /***************************************新闻详情*****************************************/
    public static final class detail {
        /**
         * Ends in an underscore, like KEY_CACHE_NEWS_LIST, so appended text keeps the separator.
         */
        public static final String KEY_CACHE_NEWS_DETAIL = "news_detail_"; //新闻详情
        public static final String KEY_CACHE_LIVING = "news_living";//图文直播
        public static final String KEY_CACHE_SPECIAL = "news_special";//专题
        public static final String KEY_CACHE_NEWS_DETAIL_SHARE_PIC = "share_pic"; //详情分享所用的图片地址
        public static final String KEY_CACHE_NEWS_DETAIL_IS_AUDIO = "isAudio";
        public static final String KEY_CACHE_NEWS_DETAIL_AUDIO_RATIO = "audioRatio";
        public static final String KEY_CACHE_DETAIL_FONTSIZE = "detailFontSize";
        public static final String KEY_CACHE_TEMPLATE_DOWN = "newsTemplateDown";

        /**
         * These are names of intent extras for opening a detail screen. Some are camelCase, such
         * as countComment and countPraise, and some are snake_case, so copying a neighbour's
         * pattern instead of using the constant gives a different key.
         */
        public static final String KEY_INTENT_ARTICLE_AUDIOURL = "article_audiourl";
        public static final String KEY_INTENT_ARTICLE_TYPE = "article_type";          //文章的类型
        public static final String KEY_INTENT_ARTICLE_VERSION = "article_version";    //文章的版本号
        public static final String KEY_INTENT_NEWCOMMENT_COUNT = "countComment";      //最新评论数量
        public static final String KEY_INTENT_NEWSPRISE_COUNT = "countPraise";        //点赞的数量
        public static final String KEY_INTENT_COLUMNID_CONTENTURL = "column_url";      //该栏目自己的contenturl
        public static final String KEY_INTENT_COLUMNID = "column_id";                  //传递过来的栏目id
        public static final String KEY_INTENT_EPAPER = "epaper";
        public static final String KEY_INTENT_CUREPAPER = "currentEpaper";
        public static final String KEY_INTENT_NEWSID = "news_id";                      //新闻的ID
        public static final String KEY_INTENT_DISCUSSCLOSED = "discussClosed";         //是否允许评论
        public static final String KEY_INTENT_NEWSTITLE = "news_title";                //新闻标题
        public static final String KEY_INTENT_NEWSABSTRACT = "news_abstract";          //新闻摘要
        public static final String KEY_NEED_LOGIN_INTO_APP = "need_login_into_app";
        public static final String KEY_INTENT_COLUMN_SWITCH_STYLE = "switchStyle";     //透传当前栏目的扩展字段
        public static final String KEY_INTENT_COLUMN_ISASK = "isAsk";       //纠错
        public static final String KEY_INTENT_COLUMN_ISASK_PLUS = "isAskPlus";//新增纠错
        public static final String KEY_INTENT_COLUMN_FULL_NAME = "columnFullName";//栏目名称
        public static final String KEY_INTENT_COLUMN_IMAGEURL = "leftImageUrl";//第一个栏目的图片
        public static final String KEY_INTENT_COLUMN_NEW_URL = "newsUrl";
        public static final String KEY_INTENT_NEWS_LINK = "newsLink";                 //详情页h5链接的地址
        public static final String KEY_INTENT_IS_FX_ELECBOOK_URL = "isFxElecBookUrl";
        public static final String KEY_INTENT_FROM_COLUMN_ADV_DIALOG = "from_column_adv_dialog";

        /* ------------------- 活动详情页相关 ------------------------ */
        public static final String KEY_INTENT_FILEID = "article_fileid";               //文章的ID
        public static final String KEY_INTENT_ISDETAIL = "isdetail";                   //是否是详情页
        public static final String KEY_INTENT_ISACTIVE = "isactive";       //是否是活动
        public static final String KEY_INTENT_ISACTIVE_STATUS = "activestatus";       //活动的状态
        public static final String KEY_INTENT_LIVE_VIDEOURL = "liveVidoUrl";         //视频地址
        public static final String KEY_INTENT_LIVE_STARTTIME = "liveStartTime";
        public static final String KEY_INTENT_LIVE_ENDTIME = "liveEndTime";
        public static final String KEY_INTENT_LIVE_JOINCOUNT = "liveJoinCount";
        /**
         * Holds the string "1", not an int, so it matches only another string "1", for example
         * through equals, and never the number 1.
         */
        public static final String KEY_FIRST_SHOW = "1";//显示栏目内容

        /**
         * 999999999 stays below Integer.MAX_VALUE (2147483647), so it fits an int without
         * overflow.
         */
        public static final int EPAPER_DEFAULT_COLUMNID = 999999999; // 电子报默认栏目id
    }


    /**
     * Every value here starts with activites_, which keeps these extras apart from the detail
     * ones. KEY_INTENT_AID is activites_fileid while detail.KEY_INTENT_FILEID is article_fileid,
     * so both can sit in one Bundle.
     */
    public static final class ActivitesDetails {

        public static final String KEY_INTENT_ISMINE = "activites_ismine";                   //是不是自己点进去的活动详情
        public static final String KEY_INTENT_LIST_TYPE = "activites_activeListType";
        public static final String KEY_INTENT_IS_ENTER = "activites_isEnter";        //是否报名
        public static final String KEY_INTENT_AID = "activites_fileid";        //活动id
        public static final String KEY_INTENT_TYPE = "activites_activeType";        //活动类型
        public static final String KEY_INTENT_TITLE = "activites_title";        //活动标题
        public static final String KEY_INTENT_LUCK_DRAW = "activites_activeluckDraw";                 //是否有抽奖
        public static final String KEY_INTENT_CLOSE_COMMENT = "activites_activeDiscussClosed";        //活动评论关闭
        public static final String KEY_INTENT_CLOSE_SHARE = "activites_activeShareClosed";             //活动分享关闭
        public static final String KEY_INTENT_CLOSE_THUMBS = "activites_activeTumbsClosed";           //活动点赞关闭
        public static final String KEY_INTENT_LIST_ADDRESS = "activites_activeAdress";
        public static final String KEY_INTENT_SHARE_PIC = "activites_sharePic";
    }

    public static final class AUDIO {

        /**
         * Ends in an underscore, so text appended to it keeps the separator.
         */
        public static final String CACHE_ITEM_NAME = "audio_details_list_item_read_"; //音频频道列表已读项

    }
}
