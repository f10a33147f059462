/*
 * Wraps the SHWAnalytics SDK as a lazily built singleton that records article events: entering,
 * leaving, praising, forwarding, commenting and playing video. Building the instance runs
 * initData. initData initializes the SDK only when the application reports privacy consent, an
 * initialized SDK and the news-analytics config flag, and it captures the application's ip. A
 * caller first fills the shared properties map through one of the three set*Parames methods, then
 * fires events, and every event sends whatever that map holds at that moment. Each event method
 * re-checks the same three application flags and picks immediate or default upload from config.
 */
package com.evmeto.news.newsAnalytics;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.util.StringUtils;
import com.shuwen.analytics.SHWAnalytics;
import com.shuwen.analytics.SHWAnalyticsConfig;

public class NewsAnalyticsUtils {
    private String TAG_LOG = "NewsAnalyticsUtils";
    private Context context;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private volatile static NewsAnalyticsUtils instance;
    /**
     * Shared event payload: each setter clears and refills it, and every event method sends it as
     * is, so an event carries the fields of whichever setter ran last.
     */
    ArrayMap<String, String> properties = new ArrayMap<>();

    private String userid; //用户id
    private String sex; //性别
    private String profession; //职业
    private String age; //年龄
    /**
     * Starts empty and is overwritten in initData with the application's ip; each setter copies it
     * into the payload.
     */
    private String ip = ""; //ip地址
    private String url; //稿件地址
    private String targetId; //稿件id
    private String siteId;
    private String videoUrl;
    private String targetURL;
    private String comment;
    private boolean inited = false;

    private NewsAnalyticsUtils() {
    }

    private NewsAnalyticsUtils(
            Context context) {
        this.context = context;
        initData();
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance and ignore
     * their argument. The second null check inside the lock keeps two racing first calls from
     * building two instances.
     */
    public static NewsAnalyticsUtils getInstance(
            Context mContext) {
        if (instance == null) {
            synchronized (NewsAnalyticsUtils.class) {
                if (instance == null) {
                    instance = new NewsAnalyticsUtils(mContext);
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds the payload for plain article events. clear() also drops the logServer entry added
     * by initData, so afterwards the map holds exactly these eight keys.
     */
    public void setNewsInfoParames(String userid, String sex, String profession, String age, String targetId,
                                   String url, String siteId) {
        this.userid = userid;
        this.sex = sex;
        this.profession = profession;
        this.age = age;
        this.targetId = targetId;
        this.url = url;
        this.siteId = siteId;

        properties.clear();
        properties.put("userid", this.userid);
        properties.put("sex", this.sex);
        properties.put("profession", this.profession);
        properties.put("age", this.age);
        properties.put("ip", ip);
        properties.put("targetId", this.targetId);
        properties.put("url", this.url);
        properties.put("siteId", this.siteId);
    }

    /**
     * Comment variant: the same eight keys plus comment, and targetURL only when
     * StringUtils.isEmpty does not reject it. Because the map was cleared first, a targetURL from
     * an earlier call never lingers.
     */
    public void setNewsCommentParames(String userid, String sex, String profession, String age, String targetId, String url, String siteId, String targetURL, String comment) {
        this.userid = userid;
        this.sex = sex;
        this.profession = profession;
        this.age = age;
        this.targetId = targetId;
        this.url = url;
        this.siteId = siteId;
        this.targetURL = targetURL;
        this.comment = comment;

        properties.clear();
        properties.put("userid", this.userid);
        properties.put("sex", this.sex);
        properties.put("profession", this.profession);
        properties.put("age", this.age);
        properties.put("ip", ip);
        properties.put("targetId", this.targetId);
        properties.put("url", this.url);
        properties.put("siteId", this.siteId);
        if (!StringUtils.isEmpty(this.targetURL)) properties.put("targetURL", this.targetURL);
        properties.put("comment", this.comment);

    }

    /**
     * Video variant: the eight common keys plus videoUrl, which playVideo events then carry.
     */
    public void setNewsVideoParames(String userid, String sex, String profession, String age, String targetId,
                                    String url, String siteId, String videoUrl) {
        this.userid = userid;
        this.sex = sex;
        this.profession = profession;
        this.age = age;
        this.targetId = targetId;
        this.url = url;
        this.siteId = siteId;
        this.videoUrl = videoUrl;

        properties.clear();
        properties.put("userid", this.userid);
        properties.put("sex", this.sex);
        properties.put("profession", this.profession);
        properties.put("age", this.age);
        properties.put("ip", ip);
        properties.put("targetId", this.targetId);
        properties.put("url", this.url);
        properties.put("siteId", this.siteId);
        properties.put("videoUrl", this.videoUrl);
    }

    /**
     * Runs only from the context constructor, so SDK setup is attempted once, when the singleton
     * is built; if any gate is false at that moment, this class does not set the SDK up later.
     */
    private void initData() {
        if (!inited && ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK && ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            String logServer = ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_organization_logServer;
            // Replaces a value StringUtils.isEmpty rejects with an empty string before it reaches
            // the builder and the map.
            if (StringUtils.isEmpty(logServer)) logServer = "";
            SHWAnalyticsConfig config = new SHWAnalyticsConfig.Builder()
                    .logServer(logServer)//数据回传地址
                    .printLog(ReaderApplication.getInstace().configBean.FenceSetting.openCrash)//是否打印sdk的日志
                    .build();
            SHWAnalytics.init(ReaderApplication.getInstace(), config);
            // This entry lasts only until the first set*Parames call clears the map.
            properties.put("logServer", logServer);

            inited = true;
        }
        // Read even when the SDK gates fail, so the ip is captured regardless of consent.
        ip = ReaderApplication.getInstace().ip;
    }

    /**
     * Gate shared by all six event methods: consent, SDK init and use_news_analytics are read
     * again on every call, so later changes take effect without rebuilding the singleton.
     * upload_immediately selects the overload with the extra true argument.
     */
    public void comeIn() {
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK && ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately) {
                SHWAnalytics.recordEvent("comeIn", properties, true);
            } else {
                SHWAnalytics.recordEvent("comeIn", properties);
            }
        }
    }

    /**
     * Without a setter call in between, it carries the same fields as the preceding comeIn.
     */
    public void leave() {
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK && ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately) {
                SHWAnalytics.recordEvent("leave", properties, true);
            } else {
                SHWAnalytics.recordEvent("leave", properties);
            }
        }
    }

    public void praise() {
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK && ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately) {
                SHWAnalytics.recordEvent("praise", properties, true);
            } else {
                SHWAnalytics.recordEvent("praise", properties);
            }
        }
    }

    public void forward() {
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK && ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately) {
                SHWAnalytics.recordEvent("forward", properties, true);
            } else {
                SHWAnalytics.recordEvent("forward", properties);
            }
        }
    }

    /**
     * The comment key is present only if setNewsCommentParames was the last setter called.
     */
    public void comment() {
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK && ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately) {
                SHWAnalytics.recordEvent("comment", properties, true);
            } else {
                SHWAnalytics.recordEvent("comment", properties);
            }
        }
    }

    /**
     * videoUrl is present only if setNewsVideoParames was the last setter called.
     */
    public void playVideo() {
        if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK && ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.use_news_analytics) {
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.news_analytics_upload_immediately) {
                SHWAnalytics.recordEvent("playVideo", properties, true);
            } else {
                SHWAnalytics.recordEvent("playVideo", properties);
            }
        }
    }
}
