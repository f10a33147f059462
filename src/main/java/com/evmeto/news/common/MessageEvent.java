/*
 * Defines the message objects that one part of the app builds and another receives: a general
 * event with an int code and a text, plus many static nested event classes, each a public, mutable
 * data holder that its constructor fills. No nested class uses another, and none keeps shared or
 * static state; a receiver simply reads the public fields. Constructors store the references they
 * are given, so lists, maps, beans and bitmaps reach the receiver as the same objects the sender
 * holds. Only two classes do more than plain assignment: RefreshUserInfoMessageEvent turns a blank
 * country code into an empty string, and JiFenMessageEvent replaces a null interaction entity with
 * a new one.
 */
package com.evmeto.news.common;

import android.graphics.Bitmap;

import com.evmeto.news.bean.AdvBean;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.memberCenter.beans.AccountBaseInfo;
import com.evmeto.news.tvcast.bean.TvcastProgrammeBean;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.videoPlayer.bean.VideoDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The nested classes below are static, so they can be created without a MessageEvent instance and
 * cannot reach these two fields.
 */
public class MessageEvent {
    /**
     * Both fields belong to each instance, so every MessageEvent keeps its own type and message.
     */
    public int type;
    public String message;

    /**
     * Neither argument is checked: any int is accepted as type, and a null message is stored as
     * null.
     */
    public MessageEvent(int type, String message) {
        // Assigning through this writes this instance's own fields.
        this.type = type;
        this.message = message;
    }

    //切换电视直播的播放地址
    public static class ChangeTvCastPlayAddressMessageEvent {
        /**
         * The constructor takes the list first and this entry second, which is the reverse of the
         * field order, so callers must keep to the parameter order.
         */
        public TvcastProgrammeBean.SvaListBean bean;
        public boolean isLiving;
        /**
         * Holds the caller's list reference rather than a copy, so items the sender adds or
         * removes later are seen by whoever holds this event.
         */
        public ArrayList<TvcastProgrammeBean.SvaListBean> right_sav_list;
        public int parentPagecolumnID;
        public int currentPlayingMuenID;
        /**
         * The index is stored as given; nothing here checks that it falls within right_sav_list.
         */
        public int currentPlayingIndex;
        public String currentPlayingDate;

        public ChangeTvCastPlayAddressMessageEvent(ArrayList<TvcastProgrammeBean.SvaListBean> right_sav_list,
                TvcastProgrammeBean.SvaListBean bean, boolean isLiving, int parentPagecolumnID,
                int currentPlayingMuenID, int currentPlayingIndex, String currentPlayingDate) {
            this.bean = bean;
            this.isLiving = isLiving;
            this.right_sav_list = right_sav_list;
            this.parentPagecolumnID = parentPagecolumnID;
            this.currentPlayingMuenID = currentPlayingMuenID;
            this.currentPlayingIndex = currentPlayingIndex;
            this.currentPlayingDate = currentPlayingDate;
        }
    }

    /**
     * Carries a single id string, stored unchecked, so it may be null.
     */
    public static class SocialUpdateListMessageEvent {
        public String id;

        public SocialUpdateListMessageEvent(String id) {
            this.id = id;
        }
    }

    /**
     * Both strings are kept exactly as given, so a receiver can compare the before and after
     * content directly.
     */
    public static class ArticalMessageEvent {
        public String articalPublishContentBefore;
        public String articalPublishContentAfter;

        public ArticalMessageEvent(String articalPublishContentBefore, String articalPublishContentAfter) {
            this.articalPublishContentBefore = articalPublishContentBefore;
            this.articalPublishContentAfter = articalPublishContentAfter;
        }
    }

    /**
     * Carries a single success flag; it differs from the other single-boolean events in this file
     * only by its class.
     */
    public static class StoreCheckColumnMessageEvent {
        public boolean success;

        public StoreCheckColumnMessageEvent(boolean success) {
            this.success = success;
        }
    }

    /**
     * Wraps the caller's HashMap reference, so entries changed after sending are visible to the
     * receiver; values are typed Object and must be cast by whoever reads them.
     */
    public static class WxOpenSDKSendMessageEvent {
        public HashMap<String, Object> map;

        public WxOpenSDKSendMessageEvent(HashMap<String, Object> map) {
            this.map = map;
        }
    }

    public static class SpecialColumnMessageEvent {
        /**
         * Any int is accepted; no range is enforced here.
         */
        public int switchNum;

        public SpecialColumnMessageEvent(int switchNum) {
            this.switchNum = switchNum;
        }
    }

    public static class DownloadFailedMessageEvent {
        public long fileID;

        /**
         * The int parameter is widened into the long field, so only values in int range can pass
         * through; for example, 42 is stored as 42L.
         */
        public DownloadFailedMessageEvent(int fileID) {
            this.fileID = fileID;
        }
    }

    public static class EpaperEditionDataMessageEvent {
        /**
         * The two values are stored independently; nothing keeps position below length, so a
         * receiver must check before indexing with it.
         */
        public int length;
        public int position;

        public EpaperEditionDataMessageEvent(int length, int position) {
            this.length = length;
            this.position = position;
        }
    }

    /**
     * The raw string is kept exactly as received.
     */
    public static class TuiSongMessageEvent {
        public String getuiData;

        public TuiSongMessageEvent(String getuiData) {
            this.getuiData = getuiData;
        }
    }

    /**
     * Another single success flag, kept apart from StoreCheckColumnMessageEvent by its class.
     */
    public static class ActiviteCancleMessageEvent {
        public boolean success;

        public ActiviteCancleMessageEvent(boolean success) {
            this.success = success;
        }
    }

    /**
     * Holds one message string, unchanged.
     */
    public static class FlutterZQMessageEvent {
        public String msg;

        public FlutterZQMessageEvent(String msg) {
            this.msg = msg;
        }
    }

    //打开首页指定栏目的专题详情
    public static class IntoLevelOneColumnMessageEvent {
        public int columnID;
        public String columnName;

        /**
         * The parameters are named type and msg but fill columnID and columnName, so callers pass
         * the column id first and the name second.
         */
        public IntoLevelOneColumnMessageEvent(int type, String msg) {
            columnID = type;
            columnName = msg;
        }
    }

    /**
     * Pairs the flag isFraise with the id string aid, both stored as passed.
     */
    public static class smallMessageEvent {
        public boolean isFraise;
        public String aid;

        public smallMessageEvent(boolean isFraise, String aid) {
            this.isFraise = isFraise;
            this.aid = aid;
        }
    }

    //点击微信分享后的消息，传递选择的type
    public static class ShareClickMessageEvent {
        public int flag;
        /**
         * shareType is a String, so receivers must compare it with equals and not with ==.
         */
        public String shareType;
        public String msg;

        public ShareClickMessageEvent(int flag, String shareType, String msg) {
            this.flag = flag;
            this.shareType = shareType;
            this.msg = msg;
        }
    }

    //切换夜间模式
    public static class SwitchDarkModeMessageEvent {
        /**
         * A String rather than a boolean, so the receiver interprets its text; no set of allowed
         * values is enforced.
         */
        public String darkMode;

        public SwitchDarkModeMessageEvent(String darkMode) {
            this.darkMode = darkMode;
        }
    }


    //视频在线直播，选集播放成功、失败
    public static class VideoPlayMessageEvent {
        /**
         * msg is stored whether success is true or false.
         */
        public boolean success;
        public String msg;

        public VideoPlayMessageEvent(boolean success, String msg) {
            this.success = success;
            this.msg = msg;
        }
    }

    //视频重新播放
    public static class VideoRePlayMessageEvent {
        /**
         * Only a flag is carried, with no message text, unlike VideoPlayMessageEvent.
         */
        public boolean success;

        public VideoRePlayMessageEvent(boolean success) {
            this.success = success;
        }
    }

    //账号相关操作失败消息
    public static class AccountFailedMessageEvent {
        /**
         * Both the flag and the text travel together, so a receiver reads success instead of
         * assuming it is false.
         */
        public boolean success;
        public String msg;

        public AccountFailedMessageEvent(boolean success, String msg) {
            this.success = success;
            this.msg = msg;
        }
    }

    //专题详情页滑动到指定位置
    public static class SpecialScrollMessageEvent {
        /**
         * The offset is passed through untouched; negative values are not rejected.
         */
        public int scrollY;

        public SpecialScrollMessageEvent(int scrollY) {
            this.scrollY = scrollY;
        }
    }

    public static class refreshList {
        public String msg;
        public int flag;

        /**
         * The string parameter is named refresh but is stored in msg.
         */
        public refreshList(String refresh, int flag) {
            this.msg = refresh;
            this.flag = flag;
        }
    }

    //获取到数据后，更新FlutterActivity的底部角标
    public static class UpdateFlyCardBottomIcon {
        public boolean isShow;
        public String msg;
        public String dataFileID;

        /**
         * The parameter show becomes isShow; dataFileID is carried as a string, not a number.
         */
        public UpdateFlyCardBottomIcon(boolean show, String msg, String dataFileID) {
            this.isShow = show;
            this.msg = msg;
            this.dataFileID = dataFileID;
        }
    }

    /**
     * Has the same shape as VideoPlayMessageEvent, success plus msg, but a separate class keeps
     * receivers that check the type from confusing the two.
     */
    public static class ClearWxBitmap {
        public boolean success;
        public String msg;

        public ClearWxBitmap(boolean success, String msg) {
            this.success = success;
            this.msg = msg;
        }
    }

    public static class VideoFullSwitch {
        public boolean isFullWindows;

        /**
         * The single boolean argument b becomes isFullWindows.
         */
        public VideoFullSwitch(boolean b) {
            this.isFullWindows = b;
        }
    }

    public static class SpeechLanguageSwitch {
        /**
         * Stored as a free-form string; no list of languages is checked.
         */
        public String language;

        public SpeechLanguageSwitch(String language) {
            this.language = language;
        }
    }

    public static class HomeBottomColumnSwitch {
        /**
         * Carries both the previous and the new index so a receiver can act on the change; equal
         * values are not filtered out.
         */
        public int lastIndex;
        public int newIndex;

        public HomeBottomColumnSwitch(int lastIndex, int newIndex) {
            this.lastIndex = lastIndex;
            this.newIndex = newIndex;
        }
    }

    //定时关闭，播放状态的改变
    public static class TvcastPlayState {
        public String state_n;
        public boolean is_hide;
        public int index;
        public int viewpagerfragment_index;

        /**
         * All four values are stored in the constructor's parameter order, with no checks.
         */
        public TvcastPlayState(String state_n, boolean is_hide, int index, int viewpagerfragment_index) {
            this.state_n = state_n;
            this.is_hide = is_hide;
            this.index = index;
            this.viewpagerfragment_index = viewpagerfragment_index;
        }
    }

    //视频详情数据回传
    public static class VideoDetailsEvent {
        public String columnFullName;
        public String keyWords;
        public String pic1;
        /**
         * Both lists are the caller's references, so later changes to them show through this
         * event, and null lists are stored as null.
         */
        public List<VideoDetailResponse.RelatedEntity> related;
        public List<AdvBean> advList;
        /**
         * Kept as a String, so a receiver must parse it before doing arithmetic.
         */
        public String countClick;
        public String content;

        public VideoDetailsEvent(String columnFullName, String keyWords, String pic1, List<VideoDetailResponse.RelatedEntity> related
                , List<AdvBean> advList, String countClick, String content) {
            this.columnFullName = columnFullName;
            this.keyWords = keyWords;
            this.pic1 = pic1;
            this.related = related;
            this.advList = advList;
            this.countClick = countClick;
            this.content = content;
        }


    }

    //刷新列表
    public static class FreshListME {
        /**
         * cid and type are both strings, passed in that order after the boolean state.
         */
        public boolean state;
        public String cid;
        public String type;

        public FreshListME(boolean state, String cid, String type) {
            this.state = state;
            this.cid = cid;
            this.type = type;
        }
    }

    //刷新数字报首页
    public static class PaperRefreshME {
        /**
         * Has the same shape as SubRecFreshStateME, a single boolean, but is a separate class.
         */
        public boolean state;

        public PaperRefreshME(boolean state) {
            this.state = state;
        }
    }

    public static class WXSubscribeMessageEvent {
        public String openid;
        public String template_id;
        public String reserved;
        public String scene;

        /**
         * The four strings are assigned in parameter order, openid first and scene last; none are
         * trimmed or checked.
         */
        public WXSubscribeMessageEvent(String openid, String template_id, String reserved, String scene) {
            this.openid = openid;
            this.template_id = template_id;
            this.reserved = reserved;
            this.scene = scene;
        }
    }

    //首页标题切换
    public static class RefreshHomeTitleME {
        /**
         * The column id is an int here, while ListViewToTopMessageEvent carries columnID as a
         * String, so receivers must convert to match the two.
         */
        public int columnID;
        public String title;

        public RefreshHomeTitleME(int columnID, String title) {
            this.columnID = columnID;
            this.title = title;
        }
    }

    //位置选择
    public static class LocationSelectME {
        /**
         * All five location values are strings, state and locationID included, so any comparison
         * is done by text.
         */
        public String locationName;
        public String locationID;
        public String state;
        public String locationStyle;
        public String locationUrl;

        public LocationSelectME(String locationName, String locationID, String state, String locationStyle, String locationUrl) {
            this.locationName = locationName;
            this.locationID = locationID;
            this.state = state;
            this.locationStyle = locationStyle;
            this.locationUrl = locationUrl;
        }
    }

    //排序管理，点击头部返回后，需要更新订阅界面
    public static class SubSortStateMessEvent {
        public boolean state;
        public String colsId;

        /**
         * The boolean parameter b sets state; colsId is stored as one string.
         */
        public SubSortStateMessEvent(boolean b, String colsId) {
            this.state = b;
            this.colsId = colsId;
        }
    }

    //刷新订阅推荐状态
    public static class SubRecFreshStateME {

        public boolean state;

        public SubRecFreshStateME(boolean b) {
            this.state = b;
        }
    }

    //公共订阅管理转订阅管理，头部刷新
    public static class SubRecStateMessEvent {
        /**
         * type comes first and the boolean second, the reverse of the order in
         * SubSortStateMessEvent.
         */
        public String type;
        public boolean state;

        public SubRecStateMessEvent(String type, boolean b) {
            this.type = type;
            this.state = b;
        }
    }

    //订阅管理添加删除栏目
    public static class SubRecAddMessEvent {
        public boolean isAdd;
        public String colsId;
        public boolean needRequestInterface;//是否需要调用接口更新服务器数据

        public SubRecAddMessEvent(boolean isAdd, String colsId, boolean needRequestInterface) {
            this.isAdd = isAdd;
            this.colsId = colsId;
            this.needRequestInterface = needRequestInterface;
        }
    }

    //注册登陆成功，其他页面可以监听
    public static class RegistLoginMessageEvent {
        public boolean isSuccess;
        public String code;

        /**
         * code is a String, so receivers compare result codes as text.
         */
        public RegistLoginMessageEvent(boolean isSuccess, String code) {
            this.isSuccess = isSuccess;
            this.code = code;
        }
    }

    public static class RedirectLoginMessageEvent {
        public boolean isRedirect;

        public RedirectLoginMessageEvent(boolean isRedirect) {
            this.isRedirect = isRedirect;
        }
    }

    //绑定手机号的时候，用于区分国家和选择将新手机号更新到页面上
    public static class RefreshUserInfoMessageEvent {
        public String countryCode;
        public String otherPhone;

        public RefreshUserInfoMessageEvent(String countryCode, String otherPhone) {
            // countryCode starts as an empty string and is replaced only when the argument is not
            // blank, so a blank argument leaves it as "" and a non-blank "44" is kept as is.
            this.countryCode = "";
            if (!StringUtils.isBlank(countryCode)) {
                this.countryCode = countryCode;
            }
            // otherPhone gets no such handling and is stored as passed.
            this.otherPhone = otherPhone;
        }
    }

    //绑定手机号的时候，用于区分国家
    public static class CountryCodeMessageEvent {
        public String countryName;
        public String countryCode;

        /**
         * Unlike RefreshUserInfoMessageEvent, this class stores a blank code unchanged.
         */
        public CountryCodeMessageEvent(String countryName, String countryCode) {
            this.countryName = countryName;
            this.countryCode = countryCode;
        }
    }

    //讨论详情页的点赞事件更新列表页点赞数
    public static class TopicPraiseME {
        public int praiseCount;
        public String discussID;

        /**
         * An int count paired with a string discussion id, both stored as given.
         */
        public TopicPraiseME(int praiseCount, String discussID) {
            this.praiseCount = praiseCount;
            this.discussID = discussID;
        }
    }

    //讨论发布之后更新列表的数据
    public static class TopicPublishMessEvent {
        public boolean isUpdate;
        public String topicID;

        public TopicPublishMessEvent(boolean isUpdate, String topicID) {
            this.isUpdate = isUpdate;
            this.topicID = topicID;
        }
    }

    //社交，关注/取消关注话题
    public static class MyTopicFollowsDataMessageEvent {
        public boolean isUpdate;
        public String topicID;
        public int type;

        public MyTopicFollowsDataMessageEvent(boolean isUpdate, String topicID, int type) {
            this.isUpdate = isUpdate;
            this.topicID = topicID;
            this.type = type;
        }

        /**
         * This constructor sets only isUpdate, leaving topicID null and type 0, so receivers must
         * handle those defaults.
         */
        public MyTopicFollowsDataMessageEvent(boolean isUpdate) {
            this.isUpdate = isUpdate;
        }
    }

    //社交，关注/取消关注问吧
    public static class MyAskBarFollowsDataMessageEvent {
        /**
         * Same fields as MyTopicFollowsDataMessageEvent, keyed by aid, but with only the full
         * constructor.
         */
        public boolean isUpdate;
        public String aid;
        public int type;

        public MyAskBarFollowsDataMessageEvent(boolean isUpdate, String aid, int type) {
            this.isUpdate = isUpdate;
            this.aid = aid;
            this.type = type;
        }
    }

    //讨论详情的点赞数和评论数的更新
    public static class TopicDataMessageEvent {
        /**
         * The id is an int here, while TopicPublishMessEvent carries its topic id as a String.
         */
        public int id;
        public int praiseCount;
        public int commentCount;

        public TopicDataMessageEvent(int id, int praiseCount, int commentCount) {
            this.id = id;
            this.praiseCount = praiseCount;
            this.commentCount = commentCount;
        }
    }

    //问吧详情页的数据更新
    public static class AskBarDataMessageEvent {
        public boolean updateNotify;
        public boolean updateNewDataNotify;
        public int position;

        /**
         * The two notify flags are independent and may both be true at once.
         */
        public AskBarDataMessageEvent(boolean updateNotify, boolean updateNewDataNotify, int position) {
            this.updateNotify = updateNotify;
            this.updateNewDataNotify = updateNewDataNotify;
            this.position = position;
        }
    }

    //模糊算法，将图片传回到详情页展示
    public static class FastBlurMessageEvent {
        public String imageURl;
        public boolean isBlur;
        public Bitmap blurBitmap;

        /**
         * blurBitmap is the caller's Bitmap reference, so sender and receiver share the same
         * object; imageURl is stored whatever the value of isBlur.
         */
        public FastBlurMessageEvent(String imageURl, boolean isBlur, Bitmap blurBitmap) {
            this.imageURl = imageURl;
            this.isBlur = isBlur;
            this.blurBitmap = blurBitmap;
        }
    }

    //二维码扫一扫消息, 拍摄后图片处理完成的消息
    public static class QRCodeScanMessageEvent {
        public boolean isDone;
        public String imagePath;

        /**
         * The path is stored even when isDone is false.
         */
        public QRCodeScanMessageEvent(boolean isDone, String imagePath) {
            this.isDone = isDone;
            this.imagePath = imagePath;
        }
    }

    //视频上传界面消息传递
    public static class TopicVideoUploadMessageEvent {
        public boolean isVideo;
        /**
         * This instance field shadows MessageEvent.message and holds only the text
         * passed in as msg.
         */
        public String message;
        public boolean isSuccess;

        /**
         * The parameter msg is stored in message; the two classes that follow have the same three
         * fields.
         */
        public TopicVideoUploadMessageEvent(boolean isVideo, String msg, boolean isSuccess) {
            this.isVideo = isVideo;
            this.message = msg;
            this.isSuccess = isSuccess;
        }
    }

    //视频上传界面消息传递
    public static class VideoUploadMessageEvent {
        /**
         * The fields are identical to the classes before and after it; separate classes let a
         * receiver that checks the type tell them apart.
         */
        public boolean isVideo;
        public String message;
        public boolean isSuccess;

        public VideoUploadMessageEvent(boolean isVideo, String msg, boolean isSuccess) {
            this.isVideo = isVideo;
            this.message = msg;
            this.isSuccess = isSuccess;
        }
    }

    //视频上传界面消息传递
    public static class VideoNotificationMessageEvent {
        public boolean isVideo;
        public String message;
        public boolean isSuccess;

        public VideoNotificationMessageEvent(boolean isVideo, String msg, boolean isSuccess) {
            this.isVideo = isVideo;
            this.message = msg;
            this.isSuccess = isSuccess;
        }
    }

    //标记积分商城登陆页的刷新问题
    public static class JiFenMallLoginMessageEvent {
        /**
         * Carries a single refresh flag, stored as given.
         */
        public boolean isRefresh;

        public JiFenMallLoginMessageEvent(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }
    }

    //积分商城跳转地址
    public static class JiFenMallMessageEvent {
        /**
         * The constructor never sets addScore, so it stays 0 unless a holder assigns the public
         * field afterwards.
         */
        public int addScore;
        public String redirectUrl;

        public JiFenMallMessageEvent(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }
    }

    //标记是否需要显示清理按钮
    public static class ClearMessageEvent {
        public boolean isClear;

        public ClearMessageEvent(boolean isClear) {
            this.isClear = isClear;
        }
    }

    //修改用户图像二次压缩后的图片
    public static class UpdateUserPicMessageEvent {
        public Bitmap bitmap;

        public UpdateUserPicMessageEvent(Bitmap bitmap) {
            // Stores the caller's Bitmap reference, not a copy.
            this.bitmap = bitmap;
        }
    }

    //修改用户信息
    public static class UpdateUserInfoMessageEvent {
        public boolean isUpdate;

        public UpdateUserInfoMessageEvent(boolean isUpdate) {
            this.isUpdate = isUpdate;
        }
    }

    //积分，需要增加多少积分或者减少多少积分
    public static class JiFenMessageEvent {
        public int sex;
        public int sumScore;
        public String userDes;
        public String userCover;
        public int addScore;
        public int inviteNum;
        public String nickName;
        public String address;
        public String faceUrl;
        public String uType;
        public AccountBaseInfo.InteractionEntity interactionEntity;

        /**
         * This constructor sets only uType, the three counts and interactionEntity; sex stays 0,
         * and nickName, address, faceUrl, userDes and userCover stay null.
         */
        public JiFenMessageEvent(int sumScore, int addScore, int inviteNum, String uType, AccountBaseInfo.InteractionEntity interactionEntity) {
            this.uType = uType;
            this.sumScore = sumScore;
            this.addScore = addScore;
            this.inviteNum = inviteNum;
            // A null argument is replaced by a new InteractionEntity, so receivers can read this
            // field without a null check.
            this.interactionEntity = interactionEntity == null ? new AccountBaseInfo.InteractionEntity() : interactionEntity;
        }

        /**
         * Here desc fills userDes and face fills userCover, separately from faceUrl; uType is not
         * set and stays null.
         */
        public JiFenMessageEvent(int sumScore, int addScore, int inviteNum, AccountBaseInfo.InteractionEntity interactionEntity, String nickName, String address, String faceUrl,
                                 String desc, String face, int sex) {
            this.sex = sex;
            this.sumScore = sumScore;
            this.userDes = desc;
            this.userCover = face;
            this.addScore = addScore;
            this.inviteNum = inviteNum;
            this.interactionEntity = interactionEntity == null ? new AccountBaseInfo.InteractionEntity() : interactionEntity;
            this.nickName = nickName;
            this.address = address;
            this.faceUrl = faceUrl;
        }
    }

    //返回当前栏目列表的最顶部
    public static class ListViewToTopMessageEvent {
        public boolean toTop;
        public String columnID;
        public String childID;

        /**
         * This constructor leaves childID null.
         */
        public ListViewToTopMessageEvent(boolean toTop, String columnID) {
            this.toTop = toTop;
            this.columnID = columnID;
        }

        public ListViewToTopMessageEvent(boolean toTop, String columnID, String childID) {
            this.toTop = toTop;
            this.columnID = columnID;
            this.childID = childID;
        }
    }

    //切换无图可见模式
    public static class SwitchNetLoadMessageEvent {
        /**
         * The trailing underscore is needed because switch is a Java keyword and cannot be a field
         * name.
         */
        public String switch_;

        public SwitchNetLoadMessageEvent(String switch_) {
            this.switch_ = switch_;
        }
    }

    //登出成功
    public static class LoginOutInfoMessageEvent {
        public String out;

        /**
         * The string s is stored in out unchanged.
         */
        public LoginOutInfoMessageEvent(String s) {
            out = s;
        }
    }

    //登录成功
    public static class LoginInfoMessageEvent {
        public Account account;

        public LoginInfoMessageEvent(Account account) {
            // Stores the Account reference passed in, not a copy.
            this.account = account;
        }
    }

    //登陆页面，登录成功后结束开始页面的启动页
    public static class LoginMessageEvent {
        public boolean isFlag;
        public LoginMessageEvent(boolean isFlag) {
            this.isFlag = isFlag;
        }
    }

    //一般的调用类型，状态码和数据返回
    public static class RegistMessageEvent2 {
        public int event;
        public int result;
        public Object data;
        /**
         * event and result are plain ints; data is an Object that receivers must cast to the type
         * they expect.
         */
        public RegistMessageEvent2(int event, int result, Object data) {
            this.event = event;
            this.result = result;
            this.data = data;
        }
    }


    //一般的调用类型，状态码和数据返回
    public static class RegistMessageEvent {
        /**
         * Same fields as RegistMessageEvent2; because the two are distinct types, instanceof
         * checks tell them apart.
         */
        public int event;
        public int result;
        public Object data;
        public RegistMessageEvent(int event, int result, Object data) {
            this.event = event;
            this.result = result;
            this.data = data;
        }
    }


    //切换老年版模式
    public static class SwitchOlderVersionMessageEvent {
        public boolean olderVersion;

        public SwitchOlderVersionMessageEvent(boolean switch_) {
            // The parameter switch_ becomes olderVersion.
            this.olderVersion = switch_;
        }
    }
}
