package com.evmeto.news.home.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Body of the analytics event report: the device and app description, with the event itself
 * (ContentBean) carried as its JSON text in content. toString gives the JSON that is posted.
 */
public class ForceUrlBean implements Serializable {

    public String deviceId;
    public String appName;
    public String appkey;
    public String appVersion;
    public String appPackage;
    public String deviceModel;
    public String brand;
    public String system;
    public String osVersion;
    public String networkType;
    public String resolution;
    public String carrier;
    public String clientIp;
    public String locCountryId;
    public String locProvinceId;
    public String locCity_id;
    public String locCounty;
    public String content;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    public static class ContentBean implements Serializable {
        public String time;
        public String event;
        public String remark;

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }
    }
}
