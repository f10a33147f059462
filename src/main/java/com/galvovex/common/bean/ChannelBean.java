/*
 * Serializable data holder for one channel: a name, several address strings, an int play status, a
 * disabled flag, and conversion options with a default. Every field is read and written through
 * plain getters and setters with no checks, so any value, including null, is stored exactly as
 * given.
 */
package com.galvovex.common.bean;

import java.io.Serializable;

public class ChannelBean implements Serializable {


    /**
     * Public as well as covered by getter and setter, so callers can change the name directly
     * without going through setChannelName.
     */
    public String ChannelName;
    private String rtmpUrl ;
    private String hlsUrl ;
    private String playbackUrl;
    private String flvUrl;

    /**
     * Meaning of the code values is not defined here; an unset bean reports 0.
     */
    private int playStatus;
    /**
     * Defaults to false, so a newly created bean counts as usable until setDisabled(true) is
     * called.
     */
    private boolean disabled; //是否可用
    /**
     * Held as one String with no parsing in this class; callers decide its format.
     */
    private String converts;

    private String defaultConvert; //默认清晰度


    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public int getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(int playStatus) {
        this.playStatus = playStatus;
    }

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

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public String getFlvUrl() {
        return flvUrl;
    }

    public void setFlvUrl(String flvUrl) {
        this.flvUrl = flvUrl;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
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
}
