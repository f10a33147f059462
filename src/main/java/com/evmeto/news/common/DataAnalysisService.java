/*
 * Reports user actions such as app start, column and article actions, media playback and install
 * channel through the SensorsDataAPI SDK. The constructor reads the cached config and calls init,
 * which turns tracking on and starts the SDK only when the user has agreed to the privacy terms
 * and the remote upload switch is on. Each event method repeats that gate, runs init again if
 * tracking is not yet open, then builds JSON properties on a new thread and sends them with the
 * current uid. Failures inside those threads are logged, not rethrown; progress reporting instead
 * goes through UserBehaviorService without the gate.
 */
package com.evmeto.news.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.ConfigResponse;
import com.galvovex.common.util.Loger;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONObject;

//数据埋点上报
public class DataAnalysisService {
    private static volatile DataAnalysisService instance;
    /**
     * Becomes true only after init passes the privacy and switch checks; while it is false, each
     * event method calls init again before sending.
     */
    private boolean isOpenDataDm = false;
    private ACache mCache;
    protected static String TAG_LOG = DataAnalysisService.class.getName();
    private String appid;
    /**
     * Both come from the cached "cache_config" entry; appid falls back to "0" and hostURL to null
     * when no app id is configured.
     */
    private String hostURL;
    //数据打点开关 状态
    private boolean uploadSwitch;
    //数据打点开关 上传地址
    private String uploadAddress;
    //上传类型
    private Integer uploadType;

    /**
     * Both are set to the package versionName during init.
     */
    private String mainVersion;
    private String version;
    private String uid;
    private String separator = "~";
    private String bid = "";
    /**
     * Parses the cached config to pick appid and hostURL, then runs init, which may leave tracking
     * off.
     */
    private DataAnalysisService(){
        isOpenDataDm = false;
        mCache = ACache.get(ReaderApplication.getInstace());
        String dataSet = mCache.getAsString("cache_config");
        ConfigResponse configBean = ConfigResponse.objectFromData(dataSet);
        // A config that is missing, yields no bean or has a blank app id takes the fallback
        // branch.
        if(configBean!=null && !StringUtils.isBlank(configBean.getFounderBDAppID())){
            appid = configBean.getFounderBDAppID();
            hostURL = configBean.getFounderBDUrl();
        }else{
            appid = "0";
            hostURL = null;
        }
        init();
    }

    /**
     * Refreshes uploadSwitch and uploadAddress from the live config; if that config is null, the
     * previous switch value stays, which is false on the first run. Only when privacy consent and
     * the switch both hold does it mark tracking open, start the SDK with the upload address and
     * fill in version, uid and uploadType.
     */
    public void init(){
        if(ReaderApplication.getInstace().configresponse!=null){
            // Only the exact string "1" turns the switch on; any other value, null included, turns
            // it off.
            uploadSwitch = "1".equals(ReaderApplication.getInstace().configresponse.founderNewBDStatus);
            uploadAddress = ReaderApplication.getInstace().configresponse.founderNewBDUrl;
        }
        if(!ReaderApplication.getInstace().isAgreePrivacy||!uploadSwitch){
            return;
        }else{
            isOpenDataDm = true;
            ReaderApplication.getInstace().initFounderSDK(uploadAddress);
            mainVersion= version= getVersion(ReaderApplication.getInstace().getApplicationContext());

            uid = getUid();
            // uploadType comes from configBean.OverallSetting, a different config object from the
            // configresponse read above.
            uploadType = ReaderApplication.getInstace().configBean.OverallSetting.founder_upload_type;
            Loger.i(TAG_LOG, "" + TAG_LOG + "-DataAnalysisService-data-init-");
        }

    }

    /**
     * The first call runs the constructor and therefore init; later calls return the same
     * instance.
     */
    public static DataAnalysisService getInstance() {
        if (instance == null) {
            synchronized (DataAnalysisService.class) {
                if (instance == null) {
                    instance = new DataAnalysisService();
                }
            }
        }
        return instance;
    }

    // 启动应用
    public void DMAppStartEvent(){
        // The same gate opens every event method except the progress one: nothing is sent without
        // privacy consent and the switch value that init last read.
        if(!ReaderApplication.getInstace().isAgreePrivacy||!uploadSwitch){
            return;
        }
        // Reached when consent and the switch now hold but the last init ran before they did; this
        // call to init then starts the SDK.
        if(!isOpenDataDm){
            init();
        }
        Loger.i(TAG_LOG, "" + TAG_LOG + "-AppStart-");

        // Each event gets its own short-lived thread, and exceptions from building or sending the
        // event are caught and logged with the method name.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // FounderTrackEvent starts a thread of its own for the send, so AppStart
                    // passes through two threads.
                    FounderTrackEvent("AppStart",null);
                } catch (Exception e) {
                    Loger.i(TAG_LOG, "" + TAG_LOG + "-AppStart-"+e);
                }
            }
        }).start();
    }
    // 应用结束
    public void DMAPPExitEvent(){
        if(!ReaderApplication.getInstace().isAgreePrivacy||!uploadSwitch){
            return;
        }
        if(!isOpenDataDm){
            init();
        }
        // The send still runs on FounderTrackEvent's own thread, so this returns without waiting
        // for it.
        FounderTrackEvent("AppEnd",null);
    }

    // 点击栏目
    public void DMColumnClickEvent(final String cname, final  String lastCname){
        if(!ReaderApplication.getInstace().isAgreePrivacy||!uploadSwitch){
            return;
        }
        if(!isOpenDataDm){
            init();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject properties = new JSONObject();
                    // ElementClick carries the clicked column as element_name and the previous
                    // column as referrer_element_name.
                    properties.put("referrer_element_name", lastCname);
                    properties.put("element_name", cname);
                    // A value of 0 sends and flushes at once; any other value leaves flushing to
                    // the SDK.
                    if(uploadType==0){
                        SensorsDataAPI.sharedInstance().trackEventAndFlush("ElementClick", properties, getUid());
                    }else{
                        SensorsDataAPI.sharedInstance().trackEvent("ElementClick", properties, getUid());
                    }
                } catch (Exception e) {
                    Loger.i(TAG_LOG, "" + TAG_LOG + "-DMColumnClickEvent-"+e);
                }
            }
        }).start();
    }

    // 点击稿件
    public void ArticalListItemClickEvent(final String cname, final  String aid){
        if(!ReaderApplication.getInstace().isAgreePrivacy||!uploadSwitch){
            return;
        }
        if(!isOpenDataDm){
            init();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }
    // 稿件浏览开始/结束
    public void ArticalDetailShowEvent(final String cname, final  String aid,boolean end){
        if(!ReaderApplication.getInstace().isAgreePrivacy||!uploadSwitch){
            return;
        }
        if(!isOpenDataDm){
            init();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("aid", aid);
                    String eventName = "ArticleView" ;
                    // The end flag picks ArticleViewEnd over ArticleView; the aid is the only
                    // property sent.
                    if(end){
                        eventName = "ArticleViewEnd";
                    }
                    if(uploadType==0){

                        SensorsDataAPI.sharedInstance().trackEventAndFlush(eventName,properties,getUid());
                    }else{

                        SensorsDataAPI.sharedInstance().trackEvent(eventName,properties,getUid());
                    }
                } catch (Exception e) {
                    Loger.i(TAG_LOG, "" + TAG_LOG + "-ArticalDetailShowEvent-"+e);
                }
            }
        }).start();
    }

    // 稿件评论
    public void ArticalCommentEvent(final String cname, final  String aid){
        if(!ReaderApplication.getInstace().isAgreePrivacy||!uploadSwitch){
            return;
        }
        if(!isOpenDataDm){
            init();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("aid", aid);
                    if(uploadType==0){

                        SensorsDataAPI.sharedInstance().trackEventAndFlush("ArticleComment",properties,getUid());
                    }else{

                        SensorsDataAPI.sharedInstance().trackEvent("ArticleComment",properties,getUid());
                    }
                } catch (Exception e) {
                    Loger.i(TAG_LOG, "" + TAG_LOG + "-ArticalCommentEvent-"+e);
                }
            }
        }).start();
    }

    // 分享
    public void ArticalShareEvent(final String cname, final  String aid,String chtype){
        if(!ReaderApplication.getInstace().isAgreePrivacy||!uploadSwitch){
            return;
        }
        if(!isOpenDataDm){
            init();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("aid", aid);
                    // chtype is effectively final, so the anonymous Runnable may capture it
                    // without the final modifier.
                    properties.put("share_channel", chtype);
                    if(uploadType==0){

                        SensorsDataAPI.sharedInstance().trackEventAndFlush("ArticleShare",properties,getUid());
                    }else{

                        SensorsDataAPI.sharedInstance().trackEvent("ArticleShare",properties,getUid());
                    }
                } catch (Exception e) {
                    Loger.i(TAG_LOG, "" + TAG_LOG + "-ArticalShareEvent-" + e);
                }
            }
        }).start();
    }
    // 收藏
    public void ArticalCollectedEvent(final String cname, final  String aid){
        if(!ReaderApplication.getInstace().isAgreePrivacy||!uploadSwitch){
            return;
        }
        if(!isOpenDataDm){
            init();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("aid", aid);
                    if(uploadType==0){

                        SensorsDataAPI.sharedInstance().trackEventAndFlush("ArticleFavorite",properties,getUid());
                    }else{

                        SensorsDataAPI.sharedInstance().trackEvent("ArticleFavorite",properties,getUid());
                    }
                } catch (Exception e) {
                    Loger.i(TAG_LOG, "" + TAG_LOG + "-ArticalCollectedEvent-"+e);
                }
            }
        }).start();
    }

    // 稿件详情返回
    public void ArticalDetailBackEvent(final String cname, final  String aid){
        if(!ReaderApplication.getInstace().isAgreePrivacy||!uploadSwitch){
            return;
        }
        if(!isOpenDataDm){
            init();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();
    }

    /**
     * 埋点上传
     * @param eventName eventName
     * @param jsonObject jsonObject
     */
    public void FounderTrackEvent(final String eventName,final JSONObject jsonObject) {
        // Returns before any gate or thread when StringUtils.isEmpty reports the name empty.
        if(StringUtils.isEmpty(eventName)){
            return;
        }

        if(!ReaderApplication.getInstace().isAgreePrivacy||!uploadSwitch){
            return;
        }

        if(!isOpenDataDm){
            init();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if(uploadType==0){
                        // jsonObject is passed as given, and AppStart and AppEnd pass null.
                        SensorsDataAPI.sharedInstance().trackEventAndFlush(eventName, jsonObject, getUid());
                    }else{
                        SensorsDataAPI.sharedInstance().trackEvent(eventName, jsonObject, getUid());
                    }
                } catch (Exception e) {
                    Loger.i(TAG_LOG, "" + TAG_LOG + "-FounderTrackEvent-"+e);
                }
            }
        }).start();
    }

    // 注册
    public void RegisterFounderEvent(){
        if(!ReaderApplication.getInstace().isAgreePrivacy||!uploadSwitch){
            return;
        }
        if(!isOpenDataDm){
            init();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // UserRegister carries no properties, only the event name and the uid.
                    JSONObject properties = new JSONObject();
                    if(uploadType==0){

                        SensorsDataAPI.sharedInstance().trackEventAndFlush("UserRegister",properties,getUid());
                    }else{

                        SensorsDataAPI.sharedInstance().trackEvent("UserRegister",properties,getUid());
                    }
                } catch (Exception e) {
                    Loger.i(TAG_LOG, "" + TAG_LOG + "-ArticalDetailBackEvent-"+e);
                }
            }
        }).start();

    }
    // 点赞
    public void ArticlelikeEvent(final String cname, final  String aid){
        if(!ReaderApplication.getInstace().isAgreePrivacy||!uploadSwitch){
            return;
        }
        if(!isOpenDataDm){
            init();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("aid", aid);
                    if(uploadType==0){

                        SensorsDataAPI.sharedInstance().trackEventAndFlush("ArticleLike",properties,getUid());
                    }else{

                        SensorsDataAPI.sharedInstance().trackEvent("ArticleLike",properties,getUid());
                    }
                } catch (Exception e) {
                    Loger.i(TAG_LOG, "" + TAG_LOG + "-ArticlelikeEvent-"+e);
                }
            }
        }).start();
    }
    // 下载渠道
    public void ChannelInstallEvent(final String channelName){
        if(!ReaderApplication.getInstace().isAgreePrivacy||!uploadSwitch){
            return;
        }
        if(!isOpenDataDm){
            init();
        }
        // The empty-channel check comes after init, so init may still run for a call that then
        // sends nothing.
        if(StringUtils.isEmpty(channelName)){
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("download_channel",channelName);
                    if(uploadType==0){

                        SensorsDataAPI.sharedInstance().trackEventAndFlush("AppInstall",properties,getUid());
                    }else{

                        SensorsDataAPI.sharedInstance().trackEvent("AppInstall",properties,getUid());
                    }
                    // Written after the track call inside the try, so the flag is stored only when
                    // that call does not throw.
                    ACache.get(ReaderApplication.applicationContext).put("cache_install_channel_flag","true");
                } catch (Exception e) {
                    Loger.i(TAG_LOG, "" + TAG_LOG + "-AppInstallEvent-"+e);
                }
            }
        }).start();
    }

    // 媒体稿件数据埋点上传（音视频播放）：
    // MediaPlay、MediaPause、MediaEnded、MediaError、MediaBuffered、MediaFullscreen
    public void MediaPlayDateAnalyEvent(String maidianType, final String mediaName, final String aid, final String mediaUrl
            , final String mediaType, final String coverPic, final String createTime, final  String eventType, final String progress, final String duration){

        if(!ReaderApplication.getInstace().isAgreePrivacy||!uploadSwitch){
            return;
        }
        if(!isOpenDataDm){
            init();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {


                    JSONObject properties = new JSONObject();
                    // JSONObject.put with a null value removes that key instead of storing it, so
                    // null media fields are simply absent.
                    properties.put("aid", aid);
                    properties.put("file_title", mediaName);
                    properties.put("file_url", mediaUrl);
                    properties.put("file_format", mediaType);
                    properties.put("file_coverimg", coverPic);
                    properties.put("file_createtime", createTime);
                    properties.put("file_progress", progress);
                    properties.put("file_duration", duration);

                    // The first match wins, and most checks use a lowercase substring: "onPause"
                    // becomes "onpause" and maps to MediaPause, "PlayEnded" maps to MediaEnded,
                    // and only text containing "MediaBuffered" in that exact case maps to
                    // MediaBuffered. Anything unmatched stays MediaPlay, and a null eventType
                    // throws and is logged.
                    String eventName = "MediaPlay" ;

                    if(eventType.toLowerCase().contains("end")){
                        eventName = "MediaEnded";
                    }else if(eventType.toLowerCase().contains("error")){
                        eventName = "MediaError";
                    } else if(eventType.toLowerCase().contains("pause")){
                        eventName = "MediaPause";
                    }else if(eventType.toLowerCase().contains("full")){
                        eventName = "MediaFullscreen";
                    }else if(eventType.contains("MediaBuffered")){
                        eventName = "MediaBuffered";
                    }
                    if(uploadType==0){

                        SensorsDataAPI.sharedInstance().trackEventAndFlush(eventName,properties,getUid());
                    }else{

                        SensorsDataAPI.sharedInstance().trackEvent(eventName,properties,getUid());
                    }
                } catch (Exception e) {
                    Loger.i(TAG_LOG, "" + TAG_LOG + "-MediaPlayDateAnalyEvent-"+e);
                }
            }
        }).start();
    }

    /**
     * 媒体进度数据上传
     */
    public void MediaPlayDateAnalyProgressEvent(String maidianType,final String aid,final String recordProgress, final String duration, CallBackListener<EventResponse> callBackListener){
        // Unlike the other methods, this one skips the consent and switch checks and posts through
        // UserBehaviorService on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A maidianType of "smallvideo" sends "1", and any other value sends "0".
                UserBehaviorService.getInstance().postVideoPlayEvent(aid,"0","12",maidianType.equals("smallvideo")?"1":"0",recordProgress,duration,new CallBackListener<EventResponse>() {
                    @Override
                    public void onStart() {

                    }
                    @Override
                    public void onSuccess(EventResponse result) {
                        // Only non-null results are forwarded, and callBackListener may be null,
                        // so both callbacks check it.
                        if(result!=null){
                            Loger.e("maidian","埋点事件："+result.toString());
                            if(callBackListener!=null)  callBackListener.onSuccess(result);
                        }
                    }

                    @Override
                    public void onFail(EventResponse result) {
                        if(callBackListener!=null)  callBackListener.onFail(result);
                    }
                });
            }
        }).start();


    }

    public String getUid(){
        // Reads uid again from TokenUtils' request headers and params on every call and overwrites
        // the cached field, so each event carries the uid at send time.
        uid = TokenUtils.getRequestHeadersAndParams().get("uid");
        return uid;
    }

    /*
 *获取版本名
 */
    private   String getVersion(Context mContext) {
        // Returns the installed versionName, or the can_not_find_version_name string if the
        // package lookup throws.
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo info = manager.getPackageInfo(mContext.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (Exception e) {
            e.printStackTrace();
            return mContext.getString(R.string.can_not_find_version_name);
        }
    }
}
