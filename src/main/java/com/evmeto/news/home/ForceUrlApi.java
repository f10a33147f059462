/*
 * Builds and sends one analytics event report. getForcePoint gathers device, app, network,
 * carrier, IP and location details into a ForceUrlBean. It wraps the event, remark and a seconds
 * timestamp as the bean's content, and posts the bean's string form as a JSON body through
 * BaseApiInterface. The request is signed with an MD5 built from the app key and that same
 * timestamp, so the timestamp header and the sign always come from one value. Callers reach
 * getForcePoint only through getInstance, since the constructor is private.
 */
package com.evmeto.news.home;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.home.model.ForceUrlBean;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.IntenetUtil;
import com.evmeto.news.util.IpUtils;
import com.evmeto.news.util.MD5Util;
import com.evmeto.news.util.SystemUtil;
import com.galvovex.common.util.Loger;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public class ForceUrlApi  {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    private static volatile ForceUrlApi instance;
    private static BaseApiInterface baseApiInterface;
    private ForceUrlApi() {
    }

    /**
     * Checks once without the lock, then again inside the class lock, so two threads racing on
     * first use create only one instance and one API client.
     */
    public static ForceUrlApi getInstance() {
        if (instance == null) {
            synchronized (ForceUrlApi.class) {
                if (instance == null) {
                    instance = new ForceUrlApi();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }

    public Call getForcePoint(String urlParams,String event,String remark) {
        // Whole seconds since the epoch, e.g. 1700000000123 ms becomes 1700000000; this one value
        // goes into the content, the timestamp header and the signed key.
        long timeStamp = System.currentTimeMillis()/1000;
        HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
        String Three_force_AppKey = ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.Four_force_AppKey;
        String App_name = "掌握保定";
        String App_package = SystemUtil.getPackageName(ReaderApplication.getInstace());
        String App_version = SystemUtil.getVersionName(ReaderApplication.getInstace());
        String device_model = SystemUtil.getSystemModel();
        String brand = SystemUtil.getDeviceBrand();
        String os_version = SystemUtil.getSystemVersion();
        String network_type = "";
        int networkState = IntenetUtil.getNetworkState(ReaderApplication.getInstace());
        // Network codes 1 to 4 map to WIFI, 2G, 3G and 4G; any other code leaves the type as an
        // empty string.
        if (networkState == 1) {
            network_type = "WIFI";
        } else if (networkState == 2) {
            network_type = "2G";
        } else if (networkState == 3) {
            network_type = "3G";
        } else if (networkState == 4) {
            network_type = "4G";
        }
        int phoneW = DisplayUtil.getWidth(ReaderApplication.getInstace());
        int phoneH = DisplayUtil.getHeight(ReaderApplication.getInstace());
        String carrier = "";
        int subscriptionOperatorType = SystemUtil.getSubscriptionOperatorType();
        // Operator codes 1 to 3 map to three fixed carrier names; any other code leaves carrier
        // empty.
        if (subscriptionOperatorType == 1){
            carrier = "中国移动";
        } else if (subscriptionOperatorType == 2){
            carrier = "中国联通";
        } else if (subscriptionOperatorType == 3){
            carrier = "中国电信";
        }
        String loc_ip = IpUtils.getLocalIpAddress(ReaderApplication.getInstace());
        Loger.i("getNewsList", "-getNewsList-" + urlParams);
        ForceUrlBean bean = new ForceUrlBean();
        bean.deviceId = requestHeadersAndParams.get("deviceID");
        bean.appName = App_name;
        bean.appkey = Three_force_AppKey;
        bean.appVersion = App_version;
        bean.appPackage = App_package;
        bean.deviceModel = device_model;
        bean.brand = brand;
        bean.system = "android";
        bean.osVersion = os_version;
        bean.networkType = network_type;
        // Width and height joined by a colon, e.g. 1080 and 1920 give 1080:1920.
        bean.resolution = phoneW + ":" + phoneH;
        bean.carrier = carrier;
        bean.clientIp = loc_ip;
        bean.locCountryId = ReaderApplication.getInstace().nation;
        bean.locProvinceId = ReaderApplication.getInstace().province;
        bean.locCity_id = ReaderApplication.getInstace().city;
        bean.locCounty = ReaderApplication.getInstace().district;
        ForceUrlBean.ContentBean contentBean = new ForceUrlBean.ContentBean();
        contentBean.time = timeStamp + "";
        contentBean.event = event;
        contentBean.remark = remark;
        // The content field holds the nested bean's string form, so it travels as a string inside
        // the outer body.
        bean.content = contentBean.toString();
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        String json = bean.toString();
        // The sign input is the literal appkey, the key, the literal timestamp, the seconds value
        // and a fixed constant, in that order; changing any part, its order or the timestamp unit
        // changes the MD5 sent as sign.
        String key = "appkey" + Three_force_AppKey + "timestamp" + timeStamp + "SIGN_SECRET_PLACEHOLDER";
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        String sign = MD5Util.md5(key);
        // Returns the Call without running it; the caller decides whether to execute it or enqueue
        // it.
        return  baseApiInterface.customPost4_force_appVersion(Three_force_AppKey, timeStamp + "", sign, urlParams, body);
    }
}
