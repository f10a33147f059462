/*
 * Holds a live-stream response parsed by Gson: a success flag, a message, the current stream in
 * liveStream and a list of streams in liveStreamArray. Both nested classes hold the same
 * per-stream fields, such as title, stream ID, RTMP, HLS, push and playback URLs, line ID, name,
 * sort and status, player and applicant users, and several flags. Every class here is
 * Serializable, so the whole object can be passed as one value. Fields map to JSON keys by their
 * Java names, so renaming a field changes which key it reads.
 */
package com.evmeto.news.newsdetail.model;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class LiveExtParamsBean implements Serializable {

    /**
     * Private but still filled by Gson, which sets fields by reflection; read it through
     * isSuccess.
     */
    private boolean success;
    public String msg;
    /**
     * Public and also exposed through accessors; both paths read and write the same field.
     */
    public LiveStreamBean liveStream;
    /**
     * Null when the key is missing, so callers iterating it must check first.
     */
    public List<LiveStreamArrayBean> liveStreamArray;

    /**
     * Returns null and prints the stack trace when the text does not parse into this shape; Gson
     * also returns null for null or empty input.
     */
    public static LiveExtParamsBean objectFromData(String str) {
        try {
            return new Gson().fromJson(str, LiveExtParamsBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * False when the key is missing, since a boolean field starts as false.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public LiveStreamBean getLiveStream() {
        return liveStream;
    }

    public void setLiveStream(LiveStreamBean liveStream) {
        this.liveStream = liveStream;
    }

    public List<LiveStreamArrayBean> getLiveStreamArray() {
        return liveStreamArray;
    }

    public void setLiveStreamArray(List<LiveStreamArrayBean> liveStreamArray) {
        this.liveStreamArray = liveStreamArray;
    }

    /**
     * Per-stream data for the single current stream. Here isStartLive, isPlayBack, isPhotoLive,
     * liveLineImage and disabled are public, so they can be changed without their setters.
     */
    public static class LiveStreamBean implements Serializable{

        /**
         * Playback state as an int code from the parsed JSON; this class does not interpret its
         * values.
         */
        private int playStatus;
        private String title;
        /**
         * Starts as null, so a missing key leaves it null, whereas LiveStreamArrayBean starts
         * rtmpUrl and playbackUrl as empty strings.
         */
        private String rtmpUrl;
        private String pushUrl;
        private String streamID;
        private String hlsUrl;
        /**
         * Kept as raw strings; no parsing into parts happens here.
         */
        private String converts;
        private String defaultConvert;
        private String liveLineID;
        private String liveLineName;
        private String playUser;
        /**
         * User IDs are ints and names are strings; a missing numeric key leaves 0.
         */
        private int playUid;
        private String applyUser;
        private int applyUid;
        public int isStartLive;

        private String playbackUrl;// 回看地址

        private int liveLineSort;  //直播线路顺序
        private int liveLineStatus;
        public int isPlayBack; //查看回放开启状态
        private int applyAudit; //是否关闭申请观看
        public int isPhotoLive;//状态： 1：连续图片 2：视频

        /**
         * Held as a long, so values past the int range fit without overflow.
         */
        private long startTime;

        public String liveLineImage;


        /**
         * Public boolean that also has isDisabled and setDisabled; Gson fills it from the key
         * disabled.
         */
        public boolean disabled;
        private boolean showPbUrl; //显示回看地址


        /**
         * The accessors below are plain get/set pairs over these fields, with no checks or
         * conversion.
         */
        public String getLiveLineImage() {
            return liveLineImage;
        }

        public void setLiveLineImage(String liveLineImage) {
            this.liveLineImage = liveLineImage;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }


        public String getStreamID() {
            return streamID;
        }

        public void setStreamID(String streamID) {
            this.streamID = streamID;
        }

        /**
         * May return null, since this class gives the field no default.
         */
        public String getRtmpUrl() {
            return rtmpUrl;
        }

        public void setRtmpUrl(String rtmpUrl) {
            this.rtmpUrl = rtmpUrl;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public void setHlsUrl(String hlsUrl) {
            this.hlsUrl = hlsUrl;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        /**
         * Null when the key is absent, unlike getPlaybackUrl in LiveStreamArrayBean.
         */
        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public void setPlaybackUrl(String playbackUrl) {
            this.playbackUrl = playbackUrl;
        }

        /**
         * Returns the public field, so a direct write to isPhotoLive also shows up here.
         */
        public int getIsPhotoLive() {
            return isPhotoLive;
        }

        public void setIsPhotoLive(int isPhotoLive) {
            this.isPhotoLive = isPhotoLive;
        }

        public int getIsPlayBack() {
            return isPlayBack;
        }

        public void setIsPlayBack(int isPlayBack) {
            this.isPlayBack = isPlayBack;
        }

        public int getLiveLineSort() {
            return liveLineSort;
        }

        public void setLiveLineSort(int liveLineSort) {
            this.liveLineSort = liveLineSort;
        }

        public int getLiveLineStatus() {
            return liveLineStatus;
        }

        public void setLiveLineStatus(int liveLineStatus) {
            this.liveLineStatus = liveLineStatus;
        }

        public String getLiveLineID() {
            return liveLineID;
        }

        public void setLiveLineID(String liveLineID) {
            this.liveLineID = liveLineID;
        }

        public String getLiveLineName() {
            return liveLineName;
        }

        public void setLiveLineName(String liveLineName) {
            this.liveLineName = liveLineName;
        }

        public String getPlayUser() {
            return playUser;
        }

        public void setPlayUser(String playUser) {
            this.playUser = playUser;
        }

        public int getPlayUid() {
            return playUid;
        }

        public void setPlayUid(int playUid) {
            this.playUid = playUid;
        }

        public String getApplyUser() {
            return applyUser;
        }

        public void setApplyUser(String applyUser) {
            this.applyUser = applyUser;
        }

        public int getApplyUid() {
            return applyUid;
        }

        public void setApplyUid(int applyUid) {
            this.applyUid = applyUid;
        }

        public int getApplyAudit() {
            return applyAudit;
        }

        public void setApplyAudit(int applyAudit) {
            this.applyAudit = applyAudit;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        public boolean isShowPbUrl() {
            return showPbUrl;
        }

        public void setShowPbUrl(boolean showPbUrl) {
            this.showPbUrl = showPbUrl;
        }

        public String getConverts() {
            return converts;
        }

        public void setConverts(String converts) {
            this.converts = converts;
        }

        public String getDefaultConvert() {
            return defaultConvert;
        }

        public void setDefaultConvert(String defaultConvert) {
            this.defaultConvert = defaultConvert;
        }

        public int getIsStartLive() {
            return isStartLive;
        }

        public void setIsStartLive(int isStartLive) {
            this.isStartLive = isStartLive;
        }

        /**
         * Returns the stored long unchanged; 0 means the key was absent or held zero.
         */
        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Entry type of liveStreamArray, with the same fields as LiveStreamBean. Here playStatus and
     * liveLineImage are public, while isPhotoLive, isPlayBack, isStartLive and disabled are
     * private.
     */
    public static class LiveStreamArrayBean implements Serializable{

        private String title;
        private String streamID;
        /**
         * Public, so list consumers can read the play state without the getter.
         */
        public int playStatus;

        public String getLiveLineImage() {
            return liveLineImage;
        }

        public void setLiveLineImage(String liveLineImage) {
            this.liveLineImage = liveLineImage;
        }

        /**
         * Declared after its accessors; field order does not affect how Gson maps keys.
         */
        public String liveLineImage;

        private int isPhotoLive;//状态： 1：连续图片 2：视频

        /**
         * Initialised to an empty string, so when the key is absent from the JSON the getter
         * returns "" instead of null. An explicit JSON null still overwrites it with null.
         */
        private String rtmpUrl = "";
        private String hlsUrl;

        private String pushUrl;

        /**
         * Starts as an empty string like rtmpUrl, so an absent playback URL reads as empty.
         */
        private String playbackUrl = "";// 回看地址

        private int isPlayBack; //查看回放开启状态
        private int applyAudit; //是否关闭申请观看
        /**
         * A long, as in LiveStreamBean, so values beyond the int range fit.
         */
        private long startTime;

        private String converts;
        private String defaultConvert;
        private int isStartLive;

        private String liveLineID;
        private int liveLineSort;
        private String liveLineName;
        private int liveLineStatus;
        private String playUser;
        private int playUid;
        private String applyUser;
        private int applyUid;
        /**
         * Private here, unlike the public field of the same name in LiveStreamBean, so only
         * isDisabled and setDisabled reach it.
         */
        private boolean disabled;
        private boolean showPbUrl; //显示回看地址

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(int playStatus) {
            this.playStatus = playStatus;
        }

        public String getStreamID() {
            return streamID;
        }

        public void setStreamID(String streamID) {
            this.streamID = streamID;
        }

        /**
         * Returns an empty string until it is set or overwritten by parsed JSON.
         */
        public String getRtmpUrl() {
            return rtmpUrl;
        }

        public void setRtmpUrl(String rtmpUrl) {
            this.rtmpUrl = rtmpUrl;
        }

        public String getHlsUrl() {
            return hlsUrl;
        }

        public void setHlsUrl(String hlsUrl) {
            this.hlsUrl = hlsUrl;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        /**
         * Empty string by default; it becomes null only through a setter call with null or an
         * explicit JSON null.
         */
        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public void setPlaybackUrl(String playbackUrl) {
            this.playbackUrl = playbackUrl;
        }

        public int getIsPhotoLive() {
            return isPhotoLive;
        }

        public void setIsPhotoLive(int isPhotoLive) {
            this.isPhotoLive = isPhotoLive;
        }

        public int getIsPlayBack() {
            return isPlayBack;
        }

        public void setIsPlayBack(int isPlayBack) {
            this.isPlayBack = isPlayBack;
        }

        public int getLiveLineSort() {
            return liveLineSort;
        }

        public void setLiveLineSort(int liveLineSort) {
            this.liveLineSort = liveLineSort;
        }

        public int getLiveLineStatus() {
            return liveLineStatus;
        }

        public void setLiveLineStatus(int liveLineStatus) {
            this.liveLineStatus = liveLineStatus;
        }

        public String getLiveLineID() {
            return liveLineID;
        }

        public void setLiveLineID(String liveLineID) {
            this.liveLineID = liveLineID;
        }

        public String getLiveLineName() {
            return liveLineName;
        }

        public void setLiveLineName(String liveLineName) {
            this.liveLineName = liveLineName;
        }

        public String getPlayUser() {
            return playUser;
        }

        public void setPlayUser(String playUser) {
            this.playUser = playUser;
        }

        public int getPlayUid() {
            return playUid;
        }

        public void setPlayUid(int playUid) {
            this.playUid = playUid;
        }

        public String getApplyUser() {
            return applyUser;
        }

        public void setApplyUser(String applyUser) {
            this.applyUser = applyUser;
        }

        public int getApplyUid() {
            return applyUid;
        }

        public void setApplyUid(int applyUid) {
            this.applyUid = applyUid;
        }

        public int getApplyAudit() {
            return applyAudit;
        }

        public void setApplyAudit(int applyAudit) {
            this.applyAudit = applyAudit;
        }

        public boolean isDisabled() {
            return disabled;
        }

        public void setDisabled(boolean disabled) {
            this.disabled = disabled;
        }

        /**
         * Reads the flag parsed from the showPbUrl key; nothing here ties it to playbackUrl.
         */
        public boolean isShowPbUrl() {
            return showPbUrl;
        }

        public void setShowPbUrl(boolean showPbUrl) {
            this.showPbUrl = showPbUrl;
        }

        public String getConverts() {
            return converts;
        }

        public void setConverts(String converts) {
            this.converts = converts;
        }

        public String getDefaultConvert() {
            return defaultConvert;
        }

        public void setDefaultConvert(String defaultConvert) {
            this.defaultConvert = defaultConvert;
        }

        public int getIsStartLive() {
            return isStartLive;
        }

        public void setIsStartLive(int isStartLive) {
            this.isStartLive = isStartLive;
        }

        /**
         * Returns 0 when the key was absent.
         */
        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
