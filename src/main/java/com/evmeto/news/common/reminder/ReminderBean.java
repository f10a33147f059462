/*
 * Data holder for one live-stream reminder: content and link ids, title and alarm time in epoch
 * milliseconds. ReminderHelper serializes it to JSON for the alarm intent, and ReminderDbHelper
 * maps it to a table row.
 */
package com.evmeto.news.common.reminder;

import java.io.Serializable;

public class ReminderBean implements Serializable {
    private int fileID = 0;
    private int linkID = 0;
    private String title = null;
    private long alarm = 0;

    public void setFileId(int nid) {
        this.fileID = nid;
    }
    public void setLinkID(int linkId) {
        this.linkID = linkId;
    }


    public void setTitle(String str) {
        this.title = str;
    }

    public void setAlarm(long alr) {
        this.alarm = alr;
    }


    public int getFileID() {
        return fileID;
    }
    public int getLinkID() {
        return linkID;
    }

    public String getTitle() {
        return title;
    }

    public long getAlarm() {
        return alarm;
    }
}
