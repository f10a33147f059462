/*
 * Holds one draft as plain fields with bean accessors. A form can write its state in, and the
 * draft can later be read back to restore the form. The media lists and the extra form fields are
 * public and set directly. Text, topic, selection lists, contact fields and media type go through
 * getters and setters. Because the class is Serializable, every value stored in a field must
 * itself be serializable for the draft to be written out: ArrayList and String are, and so must be
 * the CategoryBean elements.
 */
package com.evmeto.news.home.model;

import com.evmeto.news.socialHub.bean.CategoryBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An unsent draft (tip-off, topic post or circle post) kept in the cache so the form can be
 * filled again: text, chosen images and videos with their thumbnails, and the form fields.
 */
public class BaoliaoBackBean implements Serializable {

    /**
     * These two lists are public and also have accessors; both paths reach the same field.
     */
    public ArrayList<String> mImageList;
    public ArrayList<String> mVideoList;
    private String baoliaoContent;
    private String topic;
    /**
     * Kept independently of mImageList and mVideoList; nothing in this class keeps the two pairs
     * in step.
     */
    private ArrayList<String> inselectImgDataList;
    private ArrayList<String> inselectVideoDataList;
    private String name;
    private String phone;
    private String mediaType;

    public String city;
    public String takeTime;
    public String takePosition;
    public ArrayList<CategoryBean> categoryBeans;
    public ArrayList<CategoryBean> cityListData;
    /**
     * Primitive fields, so a draft that never set them reads back 0 rather than an unset marker.
     */
    public long selectCatID;
    public int selectIndex;

    public ArrayList<String> getmImageList() {
        return mImageList;
    }

    /**
     * Each setter stores the caller's list itself, not a copy, so later changes to that list show
     * in the draft.
     */
    public void setmImageList(ArrayList<String> mImageList) {
        this.mImageList = mImageList;
    }

    public ArrayList<String> getmVideoList() {
        return mVideoList;
    }

    public void setmVideoList(ArrayList<String> mVideoList) {
        this.mVideoList = mVideoList;
    }

    public String getBaoliaoContent() {
        return baoliaoContent;
    }

    public void setBaoliaoContent(String baoliaoContent) {
        this.baoliaoContent = baoliaoContent;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public ArrayList<String> getInselectImgDataList() {
        return inselectImgDataList;
    }

    public void setInselectImgDataList(ArrayList<String> inselectImgDataList) {
        this.inselectImgDataList = inselectImgDataList;
    }

    public ArrayList<String> getInselectVideoDataList() {
        return inselectVideoDataList;
    }

    public void setInselectVideoDataList(ArrayList<String> inselectVideoDataList) {
        this.inselectVideoDataList = inselectVideoDataList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
