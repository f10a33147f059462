package com.evmeto.news.tvcast.bean;

import java.io.Serializable;

/**
 * One entry of the TV/radio play list: a channel (from a column) or a programme (from a sva list).
 * articleTime is the programme's start time; ProhibitedPlay marks programmes that may not be
 * played yet.
 */
public class CastPlayerDataBean implements Serializable {
    public int fileID;
    public int columnID;
    public String title;
    public String url;
    public String pic;
    public String articleTime;
    public boolean ProhibitedPlay;

    public int getFileID() {
        return fileID;
    }

    public String getTitle() {
        return title;
    }
}
