/*
 * Collects the client's shared constants in one class: relative endpoint paths and query prefixes
 * for the server API, image-processing query strings added to image URLs, crop ratios and ratio
 * tags, numeric article and source type codes, column style labels matched as text, analytics
 * event ids and keys, local file and folder names, page sizes and a few timing values. No method
 * here runs any logic, so callers read the fields directly and the values themselves are the
 * contract. Endpoint values carry no scheme or host, so each one is only the tail of a request
 * address. A trailing '?', '=' or '/' on an endpoint decides what kind of text may follow it.
 */
package com.evmeto.news.common;

/**
 * Each final String or primitive field initialised with a literal is a compile-time constant, so
 * Java copies its value into every class that reads it. After changing one, recompile every user,
 * or classes that were not rebuilt keep the old value. The String array and the two non-final ints
 * at the end are read at run time instead.
 */
public class UrlConstants {
    /**
     * A single path element with no separator, so it can be joined under any storage root to name
     * one cache folder.
     */
    public static final String CACHE_FOLDER = "FounderReader";
    public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    //===========================采集数据SharedPreferences常量Key设置==========================
    public static final String COLLECTPROVIDER = "collect_save_news_";
    /**
     * The keys in this group end in an underscore and act as prefixes: appending an item
     * identifier gives one preference key per item, e.g. 'prise_save_news_' + '123' gives
     * 'prise_save_news_123'.
     */
    public static final String PRISEPROVIDER = "prise_save_news_";
    /**
     * The read-state prefix differs from the liked and collected prefixes, so the three states for
     * the same item never share a key.
     */
    public static final String READPROVIDER = "read_save_news_";
    /**
     * Unlike the prefixes above, this key and USER_ASK_PLUS have no trailing underscore and are
     * complete keys on their own.
     */
    public static final String NEWDETAILCHECKUSERLOGIN = "checkuserlogin";
    public static final String USER_ASK_PLUS = "myAskPlus";
    //===========================URL请求参数设置==========================
    //文章详情状态
    public static final String EPAPERNEWDETAIL_ARTICAL_STAT = "getPaperArticleStat";
    /**
     * Endpoint names are bare method paths with no leading slash. Suffixes such as 'Dy' are part
     * of the path that is sent, so the string must be kept character for character.
     */
    public static final String URL_STATDy = "getArticleStatDy";
    //--------------和系统消息相关相关接口---------------------------
    public static final String URL_GET_MY_MSG_LIST = "getAppSysMsgList";
    //系统消息状态
    public static final String URL_SYSTEM_ITEM_STATUS = "readAppSysMsg";
    //未读消息Ids
    public static final String URL_SYSTEM_GET_UN_READ_IDS = "getAppSysMsgUnRead";
    //消息详情
    public static final String URL_SYSTEM_GET_MSG_DETAILS = "getAppSysMsgInfo";
    //--------------和会员中心相关接口开始---------------------------
    //获取会员基本信息
    public static final String URL_MEMBER_CENTER_GETUSERBASEINFO = "getUserBaseInfoDy";
    //修改基本信息
    public static final String URL_MEMBER_CENTER_MODIFYUSERINFO = "modifyUserInfoDy";
    //注册
    public static final String URL_MEMBER_CENTER_REGISTER = "registerDy";
    //登录
    public static final String URL_MEMBER_CENTER_LOGIN = "loginDy";
    //三方登录
    public static final String URL_MEMBER_CENTER_LOGINOTHER = "loginByOtherDy";
    //退出
    public static final String URL_MEMBER_CENTER_LOGIN_OUT = "logout";
    //获取短信验证码
    public static final String URL_MEMBER_CENTER_GETSMSCODEAFS = "sendSMSVerifyCode";
    //微信支付
    public static final String URL_WX_PAY = "wxPay/payDy";
    //支付宝支付配置
    public static final String URL_ALI_PAY = "aliPay/getClientPayConfigDy";
    //获取支付结果
    public static final String URL_Order_Result = "wxPay/orderResultDy";
    //使用邀请码
    public static final String URL_MEMBER_CENTER_ACTIVETE_INVITEEX = "activateInviteDy";
    //--------------和会员中心相关接口结束---------------------------
    //--------------和积分商城，积分相关接口开始---------------------------
    //获取积分商城地址
    public static final String URL_MEMBER_CENTER_GETJIFENMALLURL = "getMall";
    //给服务器添加行为
    public static final String URL_MEMBER_CENTER_SCOREEVENT = "scoreEventPro";
    //积分行为类型
    public static final String MEMBER_CENTER_JIFEN_BEHAVIOR_INSTALL_REGIST = "1";
    /**
     * Behaviour codes are strings rather than ints, so compare them with equals and convert any
     * numeric code before matching. The set is not contiguous ('5' is followed by '16'), so a
     * range check cannot validate it.
     */
    public static final String MEMBER_CENTER_JIFEN_BEHAVIOR_START = "2";
    public static final String MEMBER_CENTER_JIFEN_BEHAVIOR_COMMENT = "3";
    public static final String MEMBER_CENTER_JIFEN_BEHAVIOR_SHARE = "4";
    public static final String MEMBER_CENTER_JIFEN_BEHAVIOR_READ = "5";
    public static final String MEMBER_CENTER_JIFEN_BEHAVIOR_COLUMN = "16";
    //--------------和积分商城，积分相关接口结束---------------------------
    //忘记密码
    public static final String URL_MEMBER_CENTER_FORGETPASSWORD = "forgetPasswordDy";
    //曝料接口开始
    //曝料状态
    public static final String URL_POST_DISCLOSURE_MARQUEE = "getTipOffMsgDy";
    //爆料详情
    public static final String URL_BAOLIAO_DETAILS = "tipOff_detail/";
    //爆料列表
    public static final String BAOLIAOLIST = "getTipOffList";

    //推送历史列表
    public static final String URL_GET_MY_PUSH_HISTORY_LIST = "getPushHistoryList";
    //曝料接口结束
    //我的爆料
    public static final String URL_MY_TIPPOFFS = "getMyTipOffsDy";
    public static final String URL_POST_EVENTDY = "eventPro";
    //反馈接口
    public static final String URL_POST_FEEDBACK = "feedBack";
    //---------------我的互动--------------------------------------
    public static final String MY_INTERACTION_TIPOFFLY = "tipOffReply";
    /**
     * The interaction types are compared as whole strings. Every one ends in 'Reply', so a suffix
     * test cannot tell them apart; only the full value can.
     */
    public static final String MY_INTERACTION_POLITICAL = "politicsReply";
    public static final String MY_INTERACTION_COUPONREPLY = "couponReply";
    public static final String MY_INTERACTION_COMMENTREPLY = "commentReply";
    public static final String MY_INTERACTION_ACTIVITYREPLY = "activityReply";
    public static final String MY_INTERACTION_ASKPLUSREPLY = "askPlusReply";
    //---------------------------------------------------------

    public static final String URL_IMGE_TYPE_SMALL = "?x-oss-process=image/resize,m_lfit,w_160,limit_0/auto-orient,1/format,webp";
    /**
     * Each image style is a query string starting with '?', meant to follow a bare image URL.
     * m_lfit scales the image to fit the given width and keeps its aspect ratio. limit_0 lets
     * smaller sources be enlarged. auto-orient,1 rotates by the photo's orientation tag, and
     * format,webp converts the output. This GIF form is the same chain without the format step, so
     * the file keeps its own format.
     */
    public static final String URL_IMGE_TYPE_SMALL_GIF = "?x-oss-process=image/resize,m_lfit,w_160,limit_0/auto-orient,1";

    /**
     * m_fill, unlike m_lfit, scales the image to cover both sides and crops the overflow, so the
     * result is exactly 160x160 whatever the source ratio. A 320x200 photo scales by 0.8 to
     * 256x160, and then 48 pixels are cut from each side.
     */
    public static final String URL_IMGE_TYPE_SMALL11 = "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp";
    /**
     * Because every style begins with '?', these constants assume the image URL has no query
     * string of its own yet.
     */
    public static final String URL_IMGE_TYPE_SMALL11_GIF = "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1";

    /**
     * Same fit-to-width chain as the 160 style, at 480 pixels. The height follows the source
     * ratio, so a 1200x800 source becomes 480x320.
     */
    public static final String URL_IMGE_TYPE_MIDDLE = "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,1/format,webp";
    /**
     * GIF form of the 480 fit: a 1200x800 GIF becomes 480x320 and stays a GIF.
     */
    public static final String URL_IMGE_TYPE_MIDDLE_GIF = "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,1";

    /**
     * Square crop at 480, three times the 160 of the small square style.
     */
    public static final String URL_IMGE_TYPE_MIDDLE11 = "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1/format,webp";
    public static final String URL_IMGE_TYPE_MIDDLE11_GIF = "?x-oss-process=image/resize,m_fill,w_480,h_480,limit_0/auto-orient,1";

    /**
     * A 720 fit with limit_0, so a 500-wide source is enlarged to 720. URL_IMGE_TYPE_BIG uses
     * limit_1 instead and leaves such a source at 500.
     */
    public static final String URL_IMGE_TYPE_LGG = "?x-oss-process=image/resize,m_lfit,w_720,limit_0/auto-orient,1/format,webp";
    /**
     * The GIF form keeps limit_0, so small GIFs are enlarged too.
     */
    public static final String URL_IMGE_TYPE_LGG_GIF = "?x-oss-process=image/resize,m_lfit,w_720,limit_0/auto-orient,1";

    /**
     * The 500x167 crop box is close to 3:1: 500 / 3 is 166.67, rounded up to 167.
     */
    public static final String URL_IMGE_TYPE_LGO31 = "?x-oss-process=image/resize,m_fill,w_500,h_167,limit_0/auto-orient,1/format,webp";
    public static final String URL_IMGE_TYPE_LGO31_GIF = "?x-oss-process=image/resize,m_fill,w_500,h_167,limit_0/auto-orient,1";

    /**
     * At 1024 pixels this is the widest fit in the class, so large sources shrink less than with
     * the 720 styles.
     */
    public static final String URL_IMGE_TYPE_HIGHG_BIG = "?x-oss-process=image/resize,m_lfit,w_1024,limit_0/auto-orient,1/format,webp";
    public static final String URL_IMGE_TYPE_HIGHG_BIG_GIF = "?x-oss-process=image/resize,m_lfit,w_1024,limit_0/auto-orient,1";

    /**
     * Adds quality,q_90 before the webp step. The fit styles above send no quality parameter and
     * leave output quality to the service.
     */
    public static final String URL_IMGE_TYPE_W200 = "?x-oss-process=image/resize,m_lfit,w_200,limit_0/auto-orient,1/quality,q_90/format,webp";
    /**
     * The GIF form keeps the q_90 step and drops only the format conversion.
     */
    public static final String URL_IMGE_TYPE_W200_GIF = "?x-oss-process=image/resize,m_lfit,w_200,limit_0/auto-orient,1/quality,q_90";
    //图片自定义裁剪比例
    public static final String URL_IMGE_TYPE_11 = "1";
    /**
     * Crop ratios are written as width divided by height: whole numbers for n:1 shapes and
     * decimals otherwise, e.g. 4/3 = 1.3333 is stored as 1.3334. Because they are strings, they
     * need parsing before any arithmetic.
     */
    public static final String URL_IMGE_TYPE_21 = "2";
    public static final String URL_IMGE_TYPE_31 = "3";
    public static final String URL_IMGE_TYPE_41 = "4";
    /**
     * A width of 480 at this ratio gives 480 / 1.3334 ≈ 360, the height used by
     * URL_IMGE_TYPE_MIDDLE43.
     */
    public static final String URL_IMGE_TYPE_43 = "1.3334";
    public static final String URL_IMGE_TYPE_32 = "1.5";
    /**
     * 16/9 rounds to 1.7778. A width of 720 gives 720 / 1.7778 ≈ 405, the crop box height of
     * URL_IMGE_TYPE_BIG169.
     */
    public static final String URL_IMGE_TYPE_169 = "1.7778";
    /**
     * 5:2 is stored as 2.5, and 720 / 2.5 = 288, the height in URL_IMGE_TYPE_BIG52.
     */
    public static final String URL_IMGE_TYPE_52 = "2.5";
    /**
     * 5:4 is stored as 1.25, and 750 / 1.25 = 600, the box of URL_IMGE_TYPE_BIG54.
     */
    public static final String URL_IMGE_TYPE_54 = "1.25";
    //图片比例标识
    public static final String imgratio11 = "11";
    /**
     * Ratio tags join the two sides with no separator, matching the digits in each field name.
     * They use a different format from the decimal ratios above, so a tag such as '11' cannot be
     * compared directly with the ratio '1'.
     */
    public static final String imgratio169 = "169";
    public static final String imgratio31 = "31";
    public static final String imgratio43 = "43";
    public static final String imgratio916 = "916";
    //图片自定义裁剪小
    public static final String URL_IMGE_TYPE_SMALL169 = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1/format,webp";
    /**
     * The small 16:9 box is 240x135, since 240 / 1.7778 ≈ 135.
     */
    public static final String URL_IMGE_TYPE_SMALL169_GIF = "?x-oss-process=image/resize,m_fill,w_240,h_135,limit_0/auto-orient,1";

    /**
     * 160x80 is 2:1 at the small width of 160.
     */
    public static final String URL_IMGE_TYPE_SMALL21 = "?x-oss-process=image/resize,m_fill,w_160,h_80,limit_0/auto-orient,1/format,webp";
    public static final String URL_IMGE_TYPE_SMALL21_GIF = "?x-oss-process=image/resize,m_fill,w_160,h_80,limit_0/auto-orient,1";

    /**
     * 180x60 is 3:1. The small 3:1 and 3:2 styles share the 180 width.
     */
    public static final String URL_IMGE_TYPE_SMALL31 = "?x-oss-process=image/resize,m_fill,w_180,h_60,limit_0/auto-orient,1/format,webp";
    public static final String URL_IMGE_TYPE_SMALL31_GIF = "?x-oss-process=image/resize,m_fill,w_180,h_60,limit_0/auto-orient,1";

    public static final String URL_IMGE_TYPE_SMALL32 = "?x-oss-process=image/resize,m_fill,w_180,h_120,limit_0/auto-orient,1/format,webp";
    public static final String URL_IMGE_TYPE_SMALL32_GIF = "?x-oss-process=image/resize,m_fill,w_180,h_120,limit_0/auto-orient,1";

    /**
     * 240x180 is 4:3 and shares the 240 width of the small 16:9 box.
     */
    public static final String URL_IMGE_TYPE_SMALL43 = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1/format,webp";
    public static final String URL_IMGE_TYPE_SMALL43_GIF = "?x-oss-process=image/resize,m_fill,w_240,h_180,limit_0/auto-orient,1";

    /**
     * 160x40 is 4:1, the flattest small crop.
     */
    public static final String URL_IMGE_TYPE_SMALL41 = "?x-oss-process=image/resize,m_fill,w_160,h_40,limit_0/auto-orient,1/format,webp";
    public static final String URL_IMGE_TYPE_SMALL41_GIF = "?x-oss-process=image/resize,m_fill,w_160,h_40,limit_0/auto-orient,1";

    /**
     * 200x80 is 5:2, since 200 / 2.5 = 80.
     */
    public static final String URL_IMGE_TYPE_SMALL52 = "?x-oss-process=image/resize,m_fill,w_200,h_80,limit_0/auto-orient,1/format,webp";
    public static final String URL_IMGE_TYPE_SMALL52_GIF = "?x-oss-process=image/resize,m_fill,w_200,h_80,limit_0/auto-orient,1";

    /**
     * The small 5:4 box is 200x160 and asks for q_100, the highest quality setting among these
     * styles.
     */
    public static final String URL_IMGE_TYPE_SMALL54 = "?x-oss-process=image/resize,m_fill,w_200,h_160,limit_0/auto-orient,1/quality,q_100/format,webp";
    /**
     * The GIF form keeps q_100 and drops only the format step.
     */
    public static final String URL_IMGE_TYPE_SMALL54_GIF = "?x-oss-process=image/resize,m_fill,w_200,h_160,limit_0/auto-orient,1/quality,q_100";

    // 大图 _11
    public static final String URL_IMGE_TYPE_BIG11 = "?x-oss-process=style/lg11";

    /**
     * @desc 本地支持的图标类型
     */
    public static final String[] TITLE_IMAGES_NAMES = new String[]{"标准图文", "大图发布", "三张标题图"};

    /**
     * The local names are plain file or folder names with no separators, so each is a single path
     * element.
     */
    public static final String LOCAL_CLIENTTEMPLATE_DIR = "localClientTemplate";
    public static final String LOCAL_CONTENTTEMPLATE_DIR = "localClientTemplate";
    /**
     * A .zip archive name. LOCAL_WEATHERTAMPLATE_NAME follows the same pattern with its own folder
     * constant.
     */
    public static final String LOCAL_CONTENTTEMPLATE_NAME = "localContentTemplate.zip";
    public static final String LOCAL_WEATHERTAMPLATE_DIR = "localWeatherTemplate";
    public static final String LOCAL_WEATHERTAMPLATE_NAME = "localWeatherTemplate.zip";
    /**
     * The local and remote server-config file names differ, so both files can sit in the same
     * folder without clashing.
     */
    public static final String LOCAL_APP_INTERFACESERVER = "localInterfaceServer.cfg";
    /**
     * Uses the .plist property-list extension, unlike the .cfg files next to it.
     */
    public static final String LOCAL_APP_ADVERTCONFIG = "ycwbAd.plist";
    public static final String URL_APP_INTERFACESERVER = "produceInterfaceServer.cfg";
    /**
     * Ends in '?', so appended text starts the query string, e.g. 'getAppToken?' + 'a=1' gives
     * 'getAppToken?a=1'. A second '?' would become part of the first parameter.
     */
    public static final String URL_APP_TOKEN = "getAppToken?";
    public static final String URL_APPCONFIG = "getConfigDy";
    public static final String INVITE_CODE2 = "invitecodeDy";

    public static final String LOCAL_GETUI_DIR = "localGetuiContent";
    /**
     * Also ends in '?', ready for query parameters to be appended directly.
     */
    public static final String URL_SCAN_DATA = "checkQRCodeDy?";
    public static final String URL_GET_CURRENT_COLUMN = "getColumnDy";
    /*接口*/
    public static final String URL_GET_NEWS_DETAIL = "news_detail?newsid=";
    /**
     * This full-content path and URL_GET_ARTICLE_SIMPLE differ only by the 'Content' suffix, so
     * choose the endpoint by its whole value, not by prefix.
     */
    public static final String URL_GET_ARTICLE = "getArticleContent";
    public static final String URL_GET_ARTICLE_SIMPLE = "getArticle";
    public static final String URL_GET_OSS_ARTICLES = "getOSSArticle";
    /**
     * Ends in '/', so an appended identifier becomes the next path segment, e.g. 'detailsvd/' +
     * '42' gives 'detailsvd/42'.
     */
    public static final String URL_GET_SMALL_VIDEO = "detailsvd/";
    /**
     * Values with a slash name an area before the method, here 'activity'. They are still
     * relative, with no leading slash.
     */
    public static final String URL_GET_ACTIVITES_LIST = "activity/getActiveList";//活动列表
    public static final String URL_GET_ACTIVITES_SATA = "activity/getActiveSata";
    public static final String URL_GET_CANCLE_ACTIVITE_SATA = "activity/cancleActive";
    public static final String URL_GET_GET_AREALIST = "socialCircle/getAreaList";
    public static final String URL_GET_ACTIVITES_DETAILS = "activity/getActiveInfo";//获取活动详情
    public static final String URL_ACTIVITES_DETAILS = "activeInfo/";
    public static final String URL_GET_ACTIVITES_GROUP = "activity/getGroup";//获取分组
    public static final String URL_GET_MY_ACTIVITES_COLLECT_LIST = "activity/getCollectList";//我的收藏活动
    public static final String URL_ACTIVITES_SUB = "activeSub/";
    /**
     * Like the other '_detail?newsid=' values, this one ends just after '=', so the id is appended
     * directly, e.g. 'epaper_detail?newsid=' + 7 gives 'epaper_detail?newsid=7'. Any further
     * parameter then needs '&'.
     */
    public static final String URL_GET_NEWS_EPAPER_DETAIL = "epaper_detail?newsid=";
    public static final String URL_GET_SPECIAL_DETAIL = "special_detail?newsid=";
    public static final String URL_GET_LIVE_DETAIL = "live_detail?newsid=";
    public static final String URL_GET_NEW_COMMENTS = "getCommentsDy";
    public static final String URL_COMMINT_COMMENT = "discuss";
    public static final String URL_GET_COLUMNLINK_DETAIL = "columnLink_detail?newsid=";
    public static final String URL_GET_LINK_DETAIL = "link_detail?newsid=";
    public static final String URL_GET_SEARCHALL = "searchAllDy";
    public static final String URL_DELETE_INTERACTION_STATUS = "removeInteractionStatus";
    public static final String URL_GET_HOT_SEARCH = "getHotSearch";
    public static final String URL_GET_ADV_DETAIL = "adv_detail?newsid=";
    public static final String URL_POST_COMMITWRITING = "commitWriting";
    public static final String URL_TIPPOFFS_CLASS = "getTipOffClassify";
    public static final String URL_POST_DISCLOSURE = "tipOffDy";
    public static final String URL_POST_MODIIFY_DISCLOSURE = "modiifyTipOff";

    public static final String URL_MYCOMMENT = "getMyCommentDy";
    public static final String URL_POST_SUBMMIT_COMMENT = "submitCommentPro";
    public static final String URL_POLITICAL_LIST = "politics/getPoliticalList";
    public static final String URL_GET_HOT_COMMENTS = "getHotCommentsDy";
    //设置栏目接口
    public static final String URL_GET_COLUMNS = "getColumnsDy";
    public static final String URL_GET_ALL_COLUMN_TAG = "getAllColumnTag";
    public static final String URL_GET_MY_COLUMN_TAG = "getMyColumnTags";
    public static final String URL_GET_SUN_COLUMNS = "getSunColumnsDy";
    public static final String URL_GET_MY_ARTICLE_STAT_COLUMN = "getMyArticlesStat";

    public static final String URL_GET_COLUMN_ARTICLES = "getArticlesDy";
    public static final String URL_GET_COLUMN_ATTACHMENTS = "getAttachment";
    public static final String URL_INTENT_ALARM = "intent_alarm";
    public static final String URL_IP_ADDRESS = "appIPLBSAddress";
    //栏目广告
    public static final String GETCOLUMNALLADV = "getColumnAllAdv";
    /**
     * The column ad paths lack the URL_ prefix in their field names but are request paths like the
     * rest. This one and GETCOLUMNALLADV are different endpoints.
     */
    public static final String COLUMNWINDOWADV = "getColumnWindowAdv";
    //广告跳转类型
    public static final int ADV_LINKTYPE_CREATION_HOME = 4;
    /**
     * Ad link types are plain ints, and only 4 and 6 are named here. Any other value has no
     * constant in this class.
     */
    public static final int ADV_LINKTYPE_SOCIAL_HOME = 6;

    /**
     * The two wxSubMsg paths end in '?', ready for query text.
     */
    public static final String URL_WX_MSG_LIST = "wxSubMsg/getWXMsgList?";
    public static final String URL_WX_MSG_SEND = "wxSubMsg/sendWxSubMsg?";

    public static final String URL_VERIFY_USER_INFO = "api/verifyBaseUserInfo?";
    public static final String URL_SET_MY_COLUMN_TAG = "setMyColumnTag";
    public static final String URL_SET_MY_COLUMN_TAG_ARTICLES = "getMyFollowTagArticles";
    /**
     * The pay endpoints use different forms: this one has no '?', while the two list paths after
     * it do. Appending parameters must follow each path's own ending.
     */
    public static final String URL_PAY_CREATE = "payApi/createPayment";
    public static final String URL_PAY_USER_LIST = "payApi/getArticalPayUserList?";
    public static final String URL_MY_PAY_LIST = "payApi/getMyPayList?";
    public static final String URL_SHARE_POSTER = "sharePoster";

    //社圈
    public static final String URL_GET_DYNAMIC_SOCIAL_LIST = "socialCircle/getPostList";
    /**
     * The social-circle values are exact server method names and must be copied character for
     * character when edited.
     */
    public static final String URL_POST_PUBLISH_DYNAMIC_SOCIAL = "socialCircle/creatSocialPost";
    public static final String URL_POST_SOCIAL_DYNAMIC_DETAILS = "socialCircle/getPostInfo";
    public static final String URL_POST_CREATE_SOCIAL = "socialCircle/creatSocialCircle";


    public static final String URL_GET_SOCIAL_CONFIG = "socialCircle/getCircleSetting";
    public static final String URL_GET_SOCIAL_LIST = "socialCircle/getSocialCircleList";
    public static final String URL_GET_SOCIAL_DETAIL_INFO = "socialCircle/getSocialInfo";
    public static final String URL_POST_SOCIAL_FOLLOW = "socialCircle/follow";
    /**
     * Ends in '/', so an appended value becomes a path segment, unlike the socialCircle method
     * paths around it.
     */
    public static final String URL_REPORT_SUB = "reportSubmitInfo/";
    public static final String URL_GET_SOCIAL_DELETE_DYNAMIC = "socialCircle/deleteSocialCirclePost";
    public static final String URL_GET_SOCIAL_DELETE_ITEM = "socialCircle/deleteSocialCircle";
    public static final String URL_GET_SOCIAL_REC = "socialCircle/getRecommendCircle";
    public static final String URL_GET_SOCIAL_NOTICE_LIST = "socialCircle/getSocialCircleNoticeList";
    public static final String URL_POST_SOCIAL_OPERA_NOTICE = "socialCircle/operateSocialCircleNotice";
    public static final String URL_GET_SOCIAL_NOTICE_DETAIL = "socialCircle/getSocialCircleNoticeInfo";
    //用户关注
    public static final String URL_POST_USER_FOLLOW = "userFollow";
    public static final String URL_POST_SOCIAL_USER_FOLLOW_LIST = "getUserRelationList";
    //用户个人页面
    public static final String URL_GET_APP_MOBILE_USER_DATA = "getAppDypnsUserInfo";
    //我的订阅列表
    public static final String URL_GET_SUBLIST = "getSubList";
    /**
     * The trailing '2' appears only in the field name; the path value has no such suffix.
     */
    public static final String URL_GET_OSS_TOKEN_INFO2 = "getOssAccessTokenInfoDy";
    public static final String URL_GET_CATEGORY = "socialCircle/getCategory";
    /**
     * The two token and login paths here end in '?', while the xiaoe paths below do not.
     */
    public static final String URL_YOUZAN_GET_TOKEN = "youzanInitToken?";
    public static final String URL_YOUZAN_LOGIN = "youzanLogin?";
    public static final String URL_POST_XIAOE_LOGIN = "xiaoe/xiaoeLogin";
    public static final String URL_POST_XIAOE_LOGINOUT = "xiaoe/xiaoeLogout";

    //订阅
    public static final String URL_GET_SUB_COLUMN_TYPE = "getRecSubColumnsType";
    /**
     * Within the subscribe group only some paths end in '?'. A query appended to one without it
     * needs the '?' added first.
     */
    public static final String URL_SUB_RECSUBCOLUMNS = "subscribe/getRecSubColumns?";
    public static final String URL_SUB_MYSUBSCRIBE2 = "subscribe/getMySubscribeDy?";
    public static final String URL_SUB_SUBCOLFOLLOW = "subscribe/subColFollowDy";
    public static final String URL_SUB_SUBCOLUMNS = "subscribe/getSubColumns?";
    /**
     * Ends in '=' like the newsid paths, so the subscription id follows directly.
     */
    public static final String URL_SUB_SHARE = "subDetail?subID=";
    public static final String URL_SUB_SEARCH = "subscribe/searchSubColumns?";
    public static final String URL_SUB_SUBDETAIL = "subscribe/getSubDetail";

    //用户投稿
    public static final String URL_GET_USER_CONTRIBUTER_STAT = "getUserContributeStat";
    public static final String URL_GET_USER_CONTRIBUTER_ARTICLEINFO = "getContributeArticleInfo";
    public static final String URL_GET_USER_CONTRIBUTE_ARTICLE = "getContributeArticle";
    public static final String URL_GET_USER_CONTRIBUTE_ARTICLE_LIST = "getUserContributeArticleList";//列表
    public static final String URL_GET_DELETE_USER_CONTRIBUTE = "deleteUserContribute";
    public static final String URL_POST_SUBMIT_CONTRIBUTE_ARTICLE = "submitContributeArticle";//提交稿件
    public static final String URL_GET_USER_CONTRIBUTER_CONFIG = "getContributeConfig";//获取配置

    public static final String URL_PHASE_LIST_INFO = "subscribe/getSubRankPhaseList";
    public static final String URL_SUBRANK_DETAILS = "subscribe/subRankDetail";
    public static final String URL_SUBRANK_LIST = "subscribe/getSubRankList";
    public static final String URL_SUB_RecSubRankList = "subscribe/getRecSubRankList";
    public static final String URL_AUDIO_COLUMNS_DATA = "audio/getAudios";
    public static final String URL_AUDIO_DETAILS_LIST_DATA = "audio/getAudoList";
    public static final String URL_AUDIO_COLUMN_STAT_EVENT = "audio/columnStatEvent";
    /**
     * 'audioList/' and 'audioInfo/' end in '/', so an id is appended as a path segment.
     */
    public static final String URL_GET_AUDIO_COLUMN_DETAIL = "audioList/";
    public static final String URL_GET_AUDIO_DETAIL = "audioInfo/";
    public static final String URL_POST_DELMYCOMMENTDY = "delMyCommentDy";

    //我的活动
    public static final String USER_ACTIVITY = "myactivity";
    //我的提问
    public static final String USER_ASK = "my_ask";
    public static final String USER_COUPON = "wenjuan/myCoupon";
    //问政详情
    public static final String URL_POLITICAL_DETAILS = "politicsDetail/";
    public static final String URL_POLITICAL_INFO = "politics/getPoliticsInfo";
    public static final String URL_POLITICAL_EVALUATE = "politics/evaluatePolitical";
    //提交问政
    public static final String URL_SUBMIT_POLITICAL = "politics/submitPolitical";
    public static final String URL_POLITICAL_COLUMN_INFO = "politics/getColumnsInfo";
    //问政分类
    public static final String URL_POLITICAL_CATALOG_LIST = "politics/getCatalogList";
    public static final String URL_POLITICAL_SEARCH = "politics/search";
    public static final String URL_POLITICAL_STAT = "politics/getPoliticalStatDy";
    public static final String URL_POST_URL_SUBMIT_ASK_EVENT = "submitAskPlusQuestionEvent";
    public static final String URL_ASKBAR_PLUS_DETAIL_URL = "getAskBarPlusDetail";
    public static final String URL_ASKBAR_PLUS_DETAIL_QUESTION_LIST_URL = "getAskPlusQuestionList";
    /**
     * Ends in '=', so the column id is appended directly.
     */
    public static final String URL_GET_ASK_PLUS_DETAIL = "askPlusColumn?newsid=";
    public static final String URL_ASKBAR_PLUS_DETAIL_QUESTION_DETAIL_URL = "getAskBarPlusQuestionDetail";
    public static final String URL_COMMIT_ASKBARPLUS_QUESTION = "addAskBarPlusQuestion";
    public static final String URL_ASKBAR_PLUS_MY_QUESTION_LIST_URL = "getMyAskPlusQuestionList";
    public static final String URL_ASKBAR_PLUS_MY_FOLLOWS_LIST_URL = "getMyAskBarPlusFollows";
    public static final String URL_ASKBARPLUS_FOLLOW = "submitAskBarPlusFollow";
    public static final String URL_ASKBARPLUS = "getAskBarPlusList";
    /**
     * These two labels are matched as whole Chinese strings. Their field names start with 'Column'
     * rather than 'COLUMN', so a search for COLUMN_STYLE_ misses them.
     */
    public static final String Column_STYLE_TOP_QUICK = "置顶快讯";
    public static final String Column_STYLE_QUICK = "快讯公告";

    /**
     * @desc 每页新闻条数
     */
    public static final int TEXT_NEWS_PER = 20;
    /**
     * Page sizes as item counts: a news page holds 20 items and an author page 10, so the first 40
     * news items take two pages.
     */
    public static final int TEXT_AUTHOR_NEWS_PER = 10;

    /**
     * @desc 图文（newsType）
     */
    public static final int DOC_TYLE_TEXT = 0;//普通图文
    /**
     * Document types 0, 1 and 2 use the same numbers as URL_ARTICALTYPE_ARTICAL, _IMAGES and
     * _VEDIO, so for these three a value means the same thing in both sets.
     */
    public static final int DOC_TYLE_IMAGE = 1;//组图
    public static final int DOC_TYLE_VIDEO = 2;//视频
    /**
     * @desc 新闻详情类型
     */
    public static final int URL_ARTICALTYPE_ARTICAL = 0;
    /**
     * Article types are plain ints, not an enum, and are not declared in numeric order: 1 is
     * declared after 2, and the codes jump to 99 and past 100. A switch over them must list each
     * case rather than rely on a range.
     */
    public static final int URL_ARTICALTYPE_VEDIO = 2;
    public static final int URL_ARTICALTYPE_IMAGES = 1;
    public static final int URL_ARTICALTYPE_LINK = 4;
    public static final int URL_ARTICALTYPE_NEWSPAPER = 99;
    public static final int URL_ARTICALTYPE_TEMP = 5;
    public static final int URL_ARTICALTYPE_SMALLVIDEO = 21;
    public static final int URL_ARTICALTYPE_LIVE = 6;
    public static final int URL_ARTICALTYPE_SPECIAL = 3;
    public static final int URL_ARTICALTYPE_ACTIVE = 7;
    public static final int URL_ARTICALTYPE_NEW_ACTIVES = 20;
    public static final int URL_ARTICALTYPE_POLOTICAL = 16;//问政
    public static final int URL_ARTICALTYPE_ADS = 8;//广告
    public static final int URL_ARTICALTYPE_AUDIO = 22;//音频
    public static final int URL_ARTICALTYPE_HELP = 103;
    public static final int URL_ARTICALTYPE_TOPIC = 103;//话题
    public static final int URL_ARTICALTYPE_ASKBAR = 102;

    /**
     * @desc 来源类型
     */
    public static final int URL_SOURCETYPE_ARTICAL = 0;
    /**
     * Source types run from 0 to 6, then 9 and 10. They are a separate code space from the article
     * types, so 4 here does not mean URL_ARTICALTYPE_LINK.
     */
    public static final int URL_SOURCETYPE_LIVE = 1;
    public static final int URL_SOURCETYPE_TEMP = 2;
    public static final int URL_SOURCETYPE_DIGITAL = 3;
    public static final int URL_SOURCETYPE_ASKBAR = 4;
    public static final int URL_SOURCETYPE_TOPIC = 5;
    public static final int URL_SOURCETYPE_HELP = 6;
    public static final int URL_SOURCETYPE_POLITICAL = 9;
    public static final int URL_SOURCETYPE_ACTIVITES = 10;

    /**
     * @desc 栏目类型
     */
    //活动
    public static final String COLUMN_STYLE_ACTIVITES = "活动";
    //问答
    public static final String COLUMN_STYLE_ASKBAR = "问答";
    //问答+
    public static final String COLUMN_STYLE_ASKBAR_PLUS = "问答+";
    //报料
    public static final String COLUMN_STYLE_BAOLIAO = "报料";
    //书架
    public static final String COLUMN_STYLE_BOOKCASE = "书架";
    //电视
    public static final String COLUMN_STYLE_TV = "电视";
    //社圈
    public static final String COLUMN_STYLE_SOCIAL_HUB = "社圈";
    //广播
    public static final String COLUMN_STYLE_CAST = "广播";
    //推荐
    public static final String COLUMN_STYLE_RECOMMEND = "推荐";
    /**
     * Column styles are compared as full strings, and several share a stem: '推荐' sits inside this
     * label, '问答' inside '问答+', and '服务' inside '服务分类'. A contains or startsWith test would
     * therefore match the wrong style.
     */
    public static final String COLUMN_STYLE_PD_RECOMMEND = "人民日报推荐";
    //音频
    public static final String COLUMN_STYLE_AUDIO = "音频";

    //问政
    public static final String COLUMN_STYLE_ASK_POWER = "问政";
    //关注
    public static final String COLUMN_STYLE_NEWS_TAG = "关注";
    //飞卡
    public static final String COLUMN_STYLE_FEIKA_COLUMN = "飞卡";
    //专栏
    public static final String COLUMN_STYLE_SPECIAL_COLUMN = "专栏";
    //视频
    public static final String COLUMN_STYLE_VIDEOPLAYER = "视频";
    //定位栏目
    public static final String COLUMN_STYLE_HOME_LOCATION = "定位栏目";

    /**
     * Mixes Latin letters with Chinese. String equality is case sensitive, so 'icon' must stay
     * lower case.
     */
    public static final String COLUMN_STYLE_NEWS_ICON = "新闻icon";
    //积分商城
    public static final String COLUMN_STYLE_SCORE_MALL = "积分商城";
    //跳转App
    public static final String COLUMN_STYLE_JUMPAPP = "跳转App";

    //外链
    public static final String COLUMN_STYLE_LINK = "外链";

    public static final String COLUMN_STYLE_SERVICE = "服务";
    //新闻
    public static final String COLUMN_STYLE_NEWS = "新闻";
    public static final String COLUMN_STYLE_NEWSPAGER = "读报";
    public static final String COLUMN_STYLE_TOPIC_PLUS_DETAIL = "话题详情";

    public static final String COLUMN_STYLE_SMALL_VIDEOPLAYER = "小视频";
    public static final String COLUMN_STYLE_POLITICAL = "政情";
    public static final String COLUMN_STYLE_LIVING = "直播";
    /**
     * '话题+' and '话题详情' share the stem '话题', so only an exact comparison tells them apart.
     */
    public static final String COLUMN_STYLE_TOPIC_PLUS = "话题+";

    //会员投稿
    public static final String COLUMN_STYLE_USER_CREATION = "会员投稿";
    //地方
    public static final String COLUMN_STYLE_LOCAL = "地方";
    //本地
    public static final String COLUMN_STYLE_LOCATION = "本地";
    /**
     * '订阅' is the stem of both '订阅分类' and '关联订阅', so only equality separates the three labels.
     */
    public static final String COLUMN_STYLE_SUBSCRIBE = "订阅";
    public static final String COLUMN_STYLE_SUBSCRIBE_CLASS = "订阅分类";
    //关联订阅
    public static final String COLUMN_STYLE_SUB_REL = "关联订阅";
    public static final String COLUMN_STYLE_LIFING = "生活";
    public static final String COLUMN_STYLE_SERVICE_CLASSIFY = "服务分类";
    /**
     * Unlike the labels around it, this is a numeric code held as a string. Compare it with
     * equals, not with an int.
     */
    public static final String TOP_QUICK_TYPE = "1101";
    //个人中心
    public static final String COLUMN_STYLE_USER_CENTER = "个人中心";

    /**
     * @desc 设置不同图标类型
     */
    public static final String URL_IMGE_TYPE_BIG = "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp";
    /**
     * limit_1 keeps sources narrower than 720 at their own size, so a 500-wide image stays 500
     * wide where URL_IMGE_TYPE_LGG would enlarge it. The GIF form drops only the format step.
     */
    public static final String URL_IMGE_TYPE_BIG_GIF = "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1";
    //裁剪图标
    public static final String URL_IMGE_TYPE_BIG43 = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,1/format,webp";
    //裁剪图标
    public static final String URL_IMGE_TYPE_BIG43_GIF = "?x-oss-process=image/resize,m_fill,w_720,h_540,limit_0/auto-orient,1";
    //裁剪图标
    public static final String URL_IMGE_TYPE_BIG169 = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp";
    //裁剪图标
    public static final String URL_IMGE_TYPE_BIG169_GIF = "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1";
    //裁剪图标
    public static final String URL_IMGE_TYPE_BIG21 = "?x-oss-process=style/lg21";
    //裁剪图标
    public static final String URL_IMGE_TYPE_BIG52 = "?x-oss-process=image/resize,m_fill,w_720,h_288,limit_0/auto-orient,1/format,webp";
    //裁剪图标
    public static final String URL_IMGE_TYPE_BIG52_GIF = "?x-oss-process=image/resize,m_fill,w_720,h_288,limit_0/auto-orient,1";

    //裁剪图标
    public static final String URL_IMGE_TYPE_BIG31 = "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1/format,webp";
    //裁剪图标
    public static final String URL_IMGE_TYPE_BIG31_GIF = "?x-oss-process=image/resize,m_fill,w_720,h_240,limit_0/auto-orient,1";
    //裁剪图标
    public static final String URL_IMGE_TYPE_BIG32 = "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,1/format,webp";
    //裁剪图标
    public static final String URL_IMGE_TYPE_BIG32_GIF = "?x-oss-process=image/resize,m_fill,w_720,h_480,limit_0/auto-orient,1/format,webp";
    //裁剪图标
    public static final String URL_IMGE_TYPE_BIG41 = "?x-oss-process=style/lg41";
    /**
     * The 5:4 large crop is 750 wide rather than 720 like the other large crops, and it adds
     * quality,q_90.
     */
    public static final String URL_IMGE_TYPE_BIG54 = "?x-oss-process=image/resize,m_fill,w_750,h_600,limit_0/auto-orient,1/quality,q_90/format,webp";
    //裁剪图标
    public static final String URL_IMGE_TYPE_BIG54_GIF = "?x-oss-process=image/resize,m_fill,w_750,h_600,limit_0/auto-orient,1/quality,q_90";
    //裁剪图标系统默认大图变小图样式
    public static final String URL_IMGE_TYPE_MIDDLE43 = "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,1/format,webp";
    //裁剪图标系统默认大图变小图样式
    public static final String URL_IMGE_TYPE_MIDDLE43_GIF = "?x-oss-process=image/resize,m_fill,w_480,h_360,limit_0/auto-orient,1";
    //裁剪图标系统默认大图变小图样式
    public static final String URL_IMGE_TYPE_MIDDLE169 = "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1/format,webp";
    //裁剪图标系统默认大图变小图样式
    public static final String URL_IMGE_TYPE_MIDDLE169_GIF = "?x-oss-process=image/resize,m_fill,w_480,h_270,limit_0/auto-orient,1";
    //裁剪图标系统默认大图变小图样式
    public static final String URL_IMGE_TYPE_MIDDLE21 = "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,1/format,webp";
    //裁剪图标系统默认大图变小图样式
    public static final String URL_IMGE_TYPE_MIDDLE52 = "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,1/format,webp";
    //裁剪图标系统默认大图变小图样式
    public static final String URL_IMGE_TYPE_MIDDLE52_GIF = "?x-oss-process=image/resize,m_fill,w_480,h_192,limit_0/auto-orient,1";

    //裁剪图标系统默认大图变小图样式
    public static final String URL_IMGE_TYPE_MIDDLE21_GIF = "?x-oss-process=image/resize,m_fill,w_480,h_240,limit_0/auto-orient,1";
    //裁剪图标系统默认大图变小图样式
    public static final String URL_IMGE_TYPE_MIDDLE31 = "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1/format,webp";
    //裁剪图标系统默认大图变小图样式
    public static final String URL_IMGE_TYPE_MIDDLE31_GIF = "?x-oss-process=image/resize,m_fill,w_480,h_160,limit_0/auto-orient,1";
    //裁剪图标系统默认大图变小图样式
    public static final String URL_IMGE_TYPE_MIDDLE32 = "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1/format,webp";
    //裁剪图标系统默认大图变小图样式
    public static final String URL_IMGE_TYPE_MIDDLE32_GIF = "?x-oss-process=image/resize,m_fill,w_480,h_320,limit_0/auto-orient,1";
    /**
     * The only crop here taller than it is wide: 150x200 gives width over height of 0.75, below
     * every decimal ratio in URL_IMGE_TYPE_11 to _54.
     */
    public static final String URL_IMGE_TYPE_MIDDLE34 = "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100/format,webp";
    /**
     * GIF form of the 150x200 crop, with the same q_100.
     */
    public static final String URL_IMGE_TYPE_MIDDLE34_GIF = "?x-oss-process=image/resize,m_fill,w_150,h_200,limit_0/auto-orient,1/quality,q_100";
    //裁剪图标系统默认大图变小图样式
    public static final String URL_IMGE_TYPE_MIDDLE41 = "?x-oss-process=image/resize,m_fill,w_480,h_120,limit_0/auto-orient,1/format,webp";
    //裁剪图标系统默认大图变小图样式
    public static final String URL_IMGE_TYPE_MIDDLE41_GIF = "?x-oss-process=image/resize,m_fill,w_480,h_120,limit_0/auto-orient,1";
    /**
     * 400x320 is 5:4, since 400 / 1.25 = 320. It uses q_90, while the small 5:4 style uses q_100.
     */
    public static final String URL_IMGE_TYPE_MIDDLE54 = "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,1/quality,q_90/format,webp";
    /**
     * The GIF form keeps q_90 and drops only the format step.
     */
    public static final String URL_IMGE_TYPE_MIDDLE54_GIF = "?x-oss-process=image/resize,m_fill,w_400,h_320,limit_0/auto-orient,1/quality,q_90";

    /**
     * A custom-scheme URI ending in '?', so share parameters appended to it form its query.
     */
    public static final String NEWDETAILAPPSHARETYPE = "xkyapp://appShare?";

    /**
     * @desc 打点
     */
    public static final String FORCE_BURIED_POINT = "analysis/api/upload/client/info";
    //安装完成更新
    public static final int INSTALL_APK_RESULT_CODE = 10001;
    /**
     * These three values are names, not request paths, and contain no '?' or slash.
     */
    public static final String INVITE_CODE_USERSCORE_RECORD = "userscore_record";
    public static final String INVITE_CODE_USERSCORE_MYSCORE = "myScore";
    public static final String INVITE_CODE_USERSCORE_MYSCORETASK = "myScoreTask";
    public static final String URL_GET_SPECIAL = "getSubColumnsDy";
    public static final String URL_GET_TVCAST_LIST = "getSvaListDy";
    public static final String URL_GET_TVCAST_LIST_AND_PROGRAM = "getSvaProListDy";
    public static final String URL_GET_LIVEPARAMS = "getLiveExtParamsDy";
    public static final String URL_GET_LIVELIST = "getLiveListDy";
    public static final String URL_GET_POLITICAL_LIST = "getPoliticalListDy";
    public static final String URL_TOPICPLUS = "topicApi/getTopicListDy";


    //话题
    public static final String URL_TOPIC_PLUS_DETAIL_URL = "topicApi/getTopicInfoDy";
    /**
     * Ends in '/' for an appended topic id, while the topicApi entries around it are method paths.
     */
    public static final String URL_GET_TOPIC_PLUS_DETAIL = "topicColumn/";
    public static final String URL_TOPIC_PLUS_FOLLOW = "topicApi/topicFollowDy";
    public static final String URL_TOPIC_PLUS_MY_FOLLOW_LIST_URL = "topicApi/getMyFollowListDy";
    public static final String URL_TOPIC_PLUS_MY_DISCUSS_LIST_URL = "topicApi/getMyDiscussListDy";
    public static final String URL_TOPIC_PLUS_MY_COMMENT_LIST_URL = "topicApi/getMyDiscussCommentsList";
    public static final String URL_TOPIC_PLUS_MY_COMMENT_PRAISE_LIST_URL = "topicApi/getMyDiscussCommentPraiseList";

    //话题讨论列表
    public static final String URL_TOPIC_PLUS_DETAIL_DISCUSS_LIST_URL = "topicApi/getDiscussListDy";
    //提交讨论观点
    public static final String URL_TOPIC_PLUS_DETAIL_INSERT_DISCUSS = "topicApi/insertDiscussDy";

    //更新讨论观点
    public static final String URL_TOPIC_PLUS_DETAIL_UPDATE_DISCUSS = "topicApi/modifyDiscussDy";
    /**
     * The two modify-discussion paths differ only by the 'Dy' suffix. They are distinct endpoints,
     * so keep the two values apart.
     */
    public static final String URL_TOPIC_PLUS_DETAIL_MODIFY_DISCUSS = "topicApi/modifyDiscuss";
    //讨论的点赞
    public static final String URL_TOPIC_PLUS_DETAIL_DISCUSS_EVENT = "topicApi/discussPraiseDy";
    //话题广告
    public static final String URL_TOPIC_ADV_URL = "topicApi/getTopicAdv";

    //观点详情
    public static final String URL_TOPIC_PLUS_DISCUSS_CONTENT_URL = "topicApi/getTopicDiscussContentDy";

    //获取所有报纸
    public static final String EPAPERNEWDETAIL_GET_PAPERS = "getPapersDy";
    //====================================UMCount常量==========================================
    public static final String UMENG_TAB_FUNCTION_EVENT_ID = "tab_function";
    /**
     * Analytics constants come in pairs: an event id and a key naming the click inside that event.
     * The tab pair is declared id first and the left-menu pair key first, so match them by name,
     * not by position.
     */
    public static final String UMENG_TAB_FUNCTION_KEY = "home_tab_select_click";
    public static final String UMENG_LEFT_FUNCTION_KEY = "home_left_select_click";
    public static final String UMENG_LEFT_FUNCTION_EVENT_ID = "left_function";
    //我的互动
    public static final String UMENG_MY_INTERACTION_KEY = "my_interaction_click";
    public static final String UMENG_MY_INTERACTION_EVENT_ID = "my_interaction";
    //设置
    public static final String UMENG_SETTING_USE_EVENT_ID = "setting_use";
    public static final String UMENG_SETTING_USE_KEY = "setting_use_click";
    //电子报纸
    public static final String UMENG_EPAPER_USE_EVENT_ID = "epaper_use";
    public static final String UMENG_EPAPER_USE_KEY = "epaper_use_click";
    //功能导航
    public static final String UMENG_FUNCTION_NAVIGATION_EVENT_ID = "function_nav";
    public static final String UMENG_FUNCTION_NAVIGATION_HOME_COLUMN_CLICK_KEY = "home_column_click";
    public static final String UMENG_FUNCTION_NAVIGATION_HOME_CUSTOMN_COLUMN_BUTTON_CLICK_KEY = "home_custom_column_button_click";
    /**
     * VALUE entries are readable labels sent alongside a key. This one reads 'home page custom
     * column button'.
     */
    public static final String UMENG_FUNCTION_NAVIGATION_HOME_CUSTOMN_COLUMN_BUTTON_CLICK_VALUE = "主页自定义栏目按钮";
    public static final String UMENG_FUNCTION_NAVIGATION_HOME_LEFT_NAVIGATION_BUTTON_CLICK_KEY = "home_left_nav_buttion_click";
    public static final String UMENG_FUNCTION_NAVIGATION_HOME_LEFT_NAVIGATION_BUTTON_CLICK_VALUE = "主页左侧滑呼出按钮";
    //push打开
    public static final String UMENG_PUSH_OPEN_USE_EVENT_ID = "push_open_use";
    public static final String UMENG_PUSH_OPEN_USE_CLICK = "push_open_click";
    public static final String UMENG_PUSH_OPEN_USE_CLICK_ARTICAL_ID_TITLE = "push_open_click_id_title";
    //------------------------------------2.0接口更新--------------------------------------------
    public static final int LIVING_MAX_DELAYTIME = 1000;
    /**
     * Not final, so not a compile-time constant: each read fetches the current field value, and an
     * assignment anywhere changes it for every reader. No unit is given here.
     */
    public static int wxListUrlDelayedTime = 1500;
    /**
     * Also a mutable static starting at 3000. Nothing in this class resets it, so it keeps any
     * assigned value while the class stays loaded.
     */
    public static int HomeTopHotListTime = 3000;


}
