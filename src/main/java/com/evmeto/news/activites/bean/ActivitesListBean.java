/*
 * Models one activity row from a list response. arrayListFromData parses a JSON array of such rows
 * into an ArrayList with Gson and returns an empty list if parsing throws. Gson fills the private
 * fields by exact key name, and the accessors just read and write them. MyActivitesListAdapter
 * reads the title, the two activity times and takepartStatus from these rows to build each item.
 */
package com.evmeto.news.activites.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ActivitesListBean {

    private String sharePic;
    /**
     * Lowercase p, unlike takePartStatus in ActivitesDetailsBean, so this reads a different JSON
     * key; the adapter treats 1 or 2 as joined.
     */
    private int takepartStatus;
    private int fileID;
    private String title;
    private int activeListType;
    private String enterStartTime;
    private String enterEndTime;
    /**
     * Raw strings handed unchanged to the adapter, both for display and for working out the
     * not-started, in-progress or ended status.
     */
    private String activeStartTime;
    private String activeEndTime;
    private int activeType;
    private int activeluckDraw;
    private String activeAdress;
    private int activeIsEnter;
    private int bigPic;
    private String pic1;
    /**
     * Kept as text and not parsed here.
     */
    private String tag;
    /**
     * An int, so a non-whole JSON number here makes the whole parse fail and return an empty list.
     */
    private int countClickInit;
    /**
     * Kept as a string, so any numeric use needs parsing by the caller.
     */
    private String countRatio;
    /**
     * Counters are floats with float setters here, unlike the int-taking setters in
     * ActivitesDetailsBean.InfoBean.
     */
    private float countClick;
    private float countPraise;
    private float countShare;
    private float countDiscuss;
    private float countSign;
    /**
     * The Closed values are ints read as given, not booleans.
     */
    private int activeDiscussClosed;
    private int activeTumbsClosed;
    private int activeShareClosed;

    /**
     * A parse error, such as a JSON object where an array is expected, is printed and yields a new
     * empty list; a null input string makes Gson return null instead.
     */
    public static ArrayList<ActivitesListBean> arrayListFromData(String str) {
        try {
            // The anonymous TypeToken subclass keeps the element type that erasure would otherwise
            // drop; with plain ArrayList.class, Gson would fill the list with maps instead of
            // ActivitesListBean objects.
            Type listType = new TypeToken<ArrayList<ActivitesListBean>>() {
            }.getType();
            return new Gson().fromJson(str, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<ActivitesListBean>();
    }


    public String getSharePic() {
        return sharePic;
    }

    public void setSharePic(String sharePic) {
        this.sharePic = sharePic;
    }

    public int getTakepartStatus() {
        return takepartStatus;
    }

    public void setTakepartStatus(int takepartStatus) {
        this.takepartStatus = takepartStatus;
    }

    /**
     * This setter sits apart from getCountSign at the end of the class; both work on the same
     * float field.
     */
    public void setCountSign(float countSign) {
        this.countSign = countSign;
    }

    public int getFileID() {
        return fileID;
    }

    public void setFileID(int fileID) {
        this.fileID = fileID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getActiveListType() {
        return activeListType;
    }

    public void setActiveListType(int activeListType) {
        this.activeListType = activeListType;
    }

    public String getEnterStartTime() {
        return enterStartTime;
    }

    public void setEnterStartTime(String enterStartTime) {
        this.enterStartTime = enterStartTime;
    }

    public String getEnterEndTime() {
        return enterEndTime;
    }

    public void setEnterEndTime(String enterEndTime) {
        this.enterEndTime = enterEndTime;
    }

    public String getActiveStartTime() {
        return activeStartTime;
    }

    public void setActiveStartTime(String activeStartTime) {
        this.activeStartTime = activeStartTime;
    }

    public String getActiveEndTime() {
        return activeEndTime;
    }

    public void setActiveEndTime(String activeEndTime) {
        this.activeEndTime = activeEndTime;
    }

    public int getActiveType() {
        return activeType;
    }

    public void setActiveType(int activeType) {
        this.activeType = activeType;
    }

    public int getActiveluckDraw() {
        return activeluckDraw;
    }

    public void setActiveluckDraw(int activeluckDraw) {
        this.activeluckDraw = activeluckDraw;
    }

    public String getActiveAdress() {
        return activeAdress;
    }

    public void setActiveAdress(String activeAdress) {
        this.activeAdress = activeAdress;
    }

    public int getActiveIsEnter() {
        return activeIsEnter;
    }

    public void setActiveIsEnter(int activeIsEnter) {
        this.activeIsEnter = activeIsEnter;
    }

    public int getBigPic() {
        return bigPic;
    }

    public void setBigPic(int bigPic) {
        this.bigPic = bigPic;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getCountClickInit() {
        return countClickInit;
    }

    public void setCountClickInit(int countClickInit) {
        this.countClickInit = countClickInit;
    }

    public String getCountRatio() {
        return countRatio;
    }

    public void setCountRatio(String countRatio) {
        this.countRatio = countRatio;
    }

    public int getActiveDiscussClosed() {
        return activeDiscussClosed;
    }

    public void setActiveDiscussClosed(int activeDiscussClosed) {
        this.activeDiscussClosed = activeDiscussClosed;
    }

    public int getActiveTumbsClosed() {
        return activeTumbsClosed;
    }

    public void setActiveTumbsClosed(int activeTumbsClosed) {
        this.activeTumbsClosed = activeTumbsClosed;
    }

    public int getActiveShareClosed() {
        return activeShareClosed;
    }

    public void setActiveShareClosed(int activeShareClosed) {
        this.activeShareClosed = activeShareClosed;
    }

    public float getCountClick() {
        return countClick;
    }

    public void setCountClick(float countClick) {
        this.countClick = countClick;
    }

    public float getCountPraise() {
        return countPraise;
    }

    public void setCountPraise(float countPraise) {
        this.countPraise = countPraise;
    }

    public float getCountShare() {
        return countShare;
    }

    public void setCountShare(float countShare) {
        this.countShare = countShare;
    }

    public float getCountDiscuss() {
        return countDiscuss;
    }

    public void setCountDiscuss(float countDiscuss) {
        this.countDiscuss = countDiscuss;
    }

    public float getCountSign() {
        return countSign;
    }


}
