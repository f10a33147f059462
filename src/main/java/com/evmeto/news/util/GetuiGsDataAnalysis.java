/*
 * Reports user actions in the news reader to the Getui GS analytics SDK (GsManager) as named
 * events with JSON properties. A single lazily created instance first checks two application
 * flags: the analytics switch in the loaded configuration and the user's privacy consent. If
 * either is false, each reporting method sends and logs nothing. When both are true, a method
 * makes sure the SDK has been initialised, builds a JSONObject holding the event code, a display
 * name, a page type and any caller values, and sends it through GsManager. It then writes a log
 * line. Channel and service dwell time use paired begin and end calls through two private helpers;
 * every other event is a single onEvent call.
 */
package com.evmeto.news.util;

import com.evmeto.news.ReaderApplication;
import com.galvovex.common.util.Loger;
import com.getui.gs.sdk.GsManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach the class only through getInstance(). The instance keeps the SDK-initialised flag,
 * so the SDK init happens once per process no matter how many events are reported.
 */
public class GetuiGsDataAnalysis {

    /**
     * Used as the log tag and also as the prefix of every log message. The full class name
     * therefore shows up twice in each log line.
     */
    protected static String TAG_LOG = GetuiGsDataAnalysis.class.getName();

    /**
     * Becomes true only once init() has reached GsManager.init, and is never reset. It lets the
     * event methods retry init after consent is granted later than the singleton was created.
     */
    private boolean isInited = false;

    /**
     * Volatile so that a thread passing the unsynchronised null check in getInstance() sees a
     * fully constructed instance.
     */
    private static volatile GetuiGsDataAnalysis instance;

    //事件ID
    private static final String startEventId = "AS0000";
    /**
     * Each ID constant is used twice per event: as the SDK event ID and as the EventCode field in
     * the JSON payload. Editing a constant changes both.
     */
    private static final String navClickEventId = "10001";

    private static final String searchClickEventId = "A0013";
    private static final String channelClickEventId = "20001";
    private static final String articleClickEventId = "20002";
    /**
     * Used only for begin/end pairs in channelRemainEvent. The two calls for one channel visit
     * must share this ID so the SDK can match them.
     */
    private static final String channelRemainClickEventId = "APS0021";
    private static final String thridShareSuccessEventId = "A0022";
    private static final String copyLinkEventId = "A0030";
    private static final String articleRemainEventId = "APS0010";
    private static final String commentSuccessEventId = "A0023";
    private static final String articleLikeClickEventId = "A0021";
    private static final String collectClickEventId = "A0021";

    /**
     * Sent in place of collectClickEventId when articleLikeClickEvent is called with isCollect
     * false.
     */
    private static final String collectCancleClickEventId = "A0124";
    private static final String commentLikeClickEventId = "A0021";
    private static final String commentDeleteEventId = "A0123";
    private static final String serviceClickEventId = "30001";

    /**
     * Like channelRemainClickEventId, this ID is only passed to onBeginEvent/onEndEvent, from
     * servicePageRemainTimeEvent.
     */
    private static final String serviceRemainEventId = "APS0007";
    private static final String pushOpenClickEventId = "40001";

    /**
     * 是否随事件上报 JSON 属性
     */
    private boolean pushJson = true;

    /**
     * Private, so the only way in is getInstance(). The init attempt here has no effect if consent
     * or the config switch is still off when the instance is first created.
     */
    private GetuiGsDataAnalysis() {
        init();
    }

    /**
     * Public and unguarded against repeats. The event methods call it only while isInited is
     * false, but an outside caller could run GsManager.init again.
     */
    public void init() {
        // Reads ReaderApplication's config bean and consent flag on each call. configBean and the
        // nested settings must already be loaded, or this dereference throws.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            GsManager.getInstance().init(ReaderApplication.applicationContext);
            isInited = true;

        }
    }

    /**
     * Double-checked locking: the outer check skips the lock on the common path, and the inner
     * check inside the class lock stops two threads that both saw null from creating two
     * instances.
     */
    public static GetuiGsDataAnalysis getInstance() {
        if (instance == null) {
            synchronized (GetuiGsDataAnalysis.class) {
                if (instance == null) {
                    instance = new GetuiGsDataAnalysis();
                }
            }
        }
        return instance;
    }


    /**
     * app启动事件
     */
    public void appStartEvent() {
        // Same two-flag gate as every reporting method. Unlike the others, this method does not
        // retry init() before sending, so it relies on the constructor's init having succeeded.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            // pushJson chooses between a JSON-carrying event and a bare event ID. In the shown
            // code it keeps its initial true value, so the JSON branch is the one that runs.
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", startEventId);
                    appJson.put("EventName", "客户端启动");
                    GsManager.getInstance().onEvent(startEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(startEventId);
            }

            // Runs after either branch, including after a caught JSONException, so a log line does
            // not prove the SDK received the event.
            Loger.i(TAG_LOG, TAG_LOG + "-app start-");
        }
    }


    /**
     * 导航栏点击量统计
     */
    public void navClickEvent(String EventAction) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            // Lazy init covers the case where the singleton was created before consent. The first
            // event after consent initialises the SDK and then sends.
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", navClickEventId);
                    appJson.put("EventName", "导航栏点击");
                    appJson.put("EventAction", EventAction);
                    // PageType copies EventAction except for "资讯", which is reported as "首页". For
                    // example, "资讯" gives PageType "首页", while "服务" stays "服务". A null EventAction
                    // throws NullPointerException from equals, which the JSONException catch does
                    // not handle.
                    String pageType = EventAction;
                    if (EventAction.equals("资讯")) {
                        pageType = "首页";
                    }
                    appJson.put("PageType", pageType);
                    GsManager.getInstance().onEvent(navClickEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(navClickEventId);
            }

            Loger.i(TAG_LOG, TAG_LOG + "-app navClickEvent-");
        }
    }

    /**
     * 点击搜索
     */
    public void searchClickEvent(String EventSearchWord) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", searchClickEventId);
                    appJson.put("EventName", "点击搜索");
                    appJson.put("PageType", "首页");
                    // The org.json put removes the key when given a null value, so a null search
                    // word is simply left out of the payload.
                    appJson.put("EventSearchWord", EventSearchWord);
                    GsManager.getInstance().onEvent(searchClickEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(searchClickEventId);
            }
            Loger.i(TAG_LOG, TAG_LOG + "-app searchClickEvent-");
        }
    }


    /**
     * 频道切换统计
     */
    public void channelSwichClickEvent(String EventAction, String pageType) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", channelClickEventId);
                    appJson.put("EventName", "频道切换");
                    // PageType comes from the pageType argument, but the test is on EventAction:
                    // when EventAction is "资讯", PageType becomes "首页" whatever pageType was.
                    // EventAction must be non-null.
                    String pageTypeTextView = pageType;
                    if (EventAction.equals("资讯")) {
                        pageTypeTextView = "首页";
                    }
                    appJson.put("PageType", pageTypeTextView);
                    appJson.put("EventAction", EventAction);
                    GsManager.getInstance().onEvent(channelClickEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(channelClickEventId);
            }

            Loger.i(TAG_LOG, TAG_LOG + "-app channelSwichClickEvent-");
        }
    }


    /**
     * 新闻列表点击量统计
     */
    public void articleClickEvent(String SelfObjectId, String EventChannelClassId, String EventChannelClassName, String EventObjectName) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", articleClickEventId);
                    appJson.put("EventName", "新闻列表点击");
                    appJson.put("PageType", "首页");
                    appJson.put("SelfObjectId", SelfObjectId);
                    appJson.put("EventChannelClassId", EventChannelClassId);
                    appJson.put("EventChannelClassName", EventChannelClassName);
                    appJson.put("EventObjectName", EventObjectName);
                    // A fixed object-type code shared by the article-related events (list click,
                    // like, collect, share, copy link, dwell, push open).
                    appJson.put("EventObjectType", "C01");
                    GsManager.getInstance().onEvent(articleClickEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(articleClickEventId);
            }
            Loger.i(TAG_LOG, TAG_LOG + "-app articleClickEvent-");
        }
    }


    /**
     * Overload that takes the page type from the caller instead of fixing it to "首页".
     */
    public void articleClickEvent(String SelfObjectId, String EventChannelClassId, String EventChannelClassName, String EventObjectName, String PageType) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", articleClickEventId);
                    appJson.put("EventName", "新闻列表点击");

                    String pageTypeView = PageType;
                    // Uses contains rather than equals, so any page type holding "资讯" maps to
                    // "首页", and so does the empty string. For example, "本地资讯" gives "首页", "" gives
                    // "首页", and "视频" stays "视频". A null PageType throws NullPointerException.
                    if (PageType.contains("资讯") || PageType.equals("")) {
                        pageTypeView = "首页";
                    }
                    appJson.put("PageType", pageTypeView);
                    appJson.put("SelfObjectId", SelfObjectId);
                    appJson.put("EventChannelClassId", EventChannelClassId);
                    appJson.put("EventChannelClassName", EventChannelClassName);
                    appJson.put("EventObjectName", EventObjectName);
                    appJson.put("EventObjectType", "C01");
                    GsManager.getInstance().onEvent(articleClickEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(articleClickEventId);
            }
            Loger.i(TAG_LOG, TAG_LOG + "-app articleClickEvent-");
        }
    }

    /**
     * 频道停留时间
     */
    public void channelRemainEvent(String EventAction, String PageType, boolean beginOrEnd) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", channelRemainClickEventId);
                    appJson.put("EventName", "频道停留时长");
                    String pageTypeView = PageType;
                    // Here equals is used, not contains, so only exactly "资讯" maps to "首页". A null
                    // PageType throws NullPointerException before anything is sent.
                    if (PageType.equals("资讯")) {
                        pageTypeView = "首页";
                    }

                    appJson.put("PageType", pageTypeView);
                    appJson.put("EventAction", EventAction);
                    // Dwell events carry a different object-type code from the article events.
                    appJson.put("EventObjectType", "C90");
                    // The begin/end helpers check pushJson and null themselves, so this branch
                    // just picks the direction.
                    if (beginOrEnd) {
                        onBeginEvent(channelRemainClickEventId, appJson);

                    } else {
                        onEndEvent(channelRemainClickEventId, appJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Passing null makes the helpers fall back to the ID-only SDK calls.
                if (beginOrEnd) {
                    onBeginEvent(channelRemainClickEventId, null);
                } else {
                    onEndEvent(channelRemainClickEventId, null);
                }
            }
            Loger.i(TAG_LOG, TAG_LOG + "-app channelRemainEvent-");
        }
    }


    /**
     * detailsOrList true means the comment was posted from the article details page; false means
     * from the comment page.
     */
    public void commentSuccessEvent(boolean detailsOrList, String SelfObjectId, String EventChannelClassId, String EventChannelClassName, String EventObjectName,
                                    String EventLinkUrl) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", commentSuccessEventId);
                    // Both the display name and the page type switch on the same flag, so the two
                    // values always match.
                    appJson.put("EventName", detailsOrList ? "文章评论成功" : "发表评论成功");
                    appJson.put("PageType", detailsOrList ? "新闻详情页" : "评论页");
                    appJson.put("SelfObjectId", SelfObjectId);
                    appJson.put("EventChannelClassId", EventChannelClassId);
                    appJson.put("EventChannelClassName", EventChannelClassName);
                    // Only details-page comments carry article name, link and object type. A
                    // comment-page event sends just the ID and channel fields.
                    if (detailsOrList) {
                        appJson.put("EventObjectName", EventObjectName);
                        appJson.put("EventLinkUrl", EventLinkUrl);
                        appJson.put("EventObjectType", "C01");
                    }
                    GsManager.getInstance().onEvent(commentSuccessEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(commentSuccessEventId);
            }
            Loger.i(TAG_LOG, TAG_LOG + "-app channelRemainEvent-");
        }
    }

    /**
     * Reports a like on an article from the details page, with the full article identification
     * set.
     */
    public void articleLikeClickEvent(String SelfObjectId, String EventChannelClassId, String EventChannelClassName, String EventObjectName,
                                      String EventLinkUrl) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", articleLikeClickEventId);
                    appJson.put("EventName", "点击点赞");
                    appJson.put("PageType", "新闻详情页");
                    appJson.put("SelfObjectId", SelfObjectId);
                    appJson.put("EventChannelClassId", EventChannelClassId);
                    appJson.put("EventChannelClassName", EventChannelClassName);
                    appJson.put("EventObjectName", EventObjectName);
                    appJson.put("EventLinkUrl", EventLinkUrl);
                    appJson.put("EventObjectType", "C01");
                    GsManager.getInstance().onEvent(articleLikeClickEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(articleLikeClickEventId);
            }

            Loger.i(TAG_LOG, TAG_LOG + "-app articleLikeClickEvent-");
        }
    }

    /**
     * Despite the name, this overload reports collecting and uncollecting. isCollect picks both
     * the ID and the display name, true for collect and false for cancel.
     */
    public void articleLikeClickEvent(boolean isCollect, String SelfObjectId, String EventChannelClassId, String EventChannelClassName, String EventObjectName,
                                      String EventLinkUrl) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    // EventCode here and the SDK event ID below are picked by mirrored ternaries
                    // that give the same result. If one is edited, the other has to be edited with
                    // it to keep them in step.
                    appJson.put("EventCode", isCollect ? collectClickEventId : collectCancleClickEventId);
                    appJson.put("EventName", isCollect ? "点击收藏" : "取消收藏");
                    appJson.put("PageType", "新闻详情页");
                    appJson.put("SelfObjectId", SelfObjectId);
                    appJson.put("EventChannelClassId", EventChannelClassId);
                    appJson.put("EventChannelClassName", EventChannelClassName);
                    appJson.put("EventObjectName", EventObjectName);
                    appJson.put("EventLinkUrl", EventLinkUrl);
                    appJson.put("EventObjectType", "C01");
                    GsManager.getInstance().onEvent(!isCollect ? collectCancleClickEventId : collectClickEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(!isCollect ? collectCancleClickEventId : collectClickEventId);
            }
            // Logged with isCollect appended so collect and cancel can be told apart in the log.
            Loger.i(TAG_LOG, TAG_LOG + "-app articleLikeClickEvent-" + "isCollect:" + isCollect);
        }
    }


    /**
     * EventAction names the share target and is also sent as its own property.
     */
    public void thridShareSuccessEvent(String EventAction, String SelfObjectId, String EventChannelClassId, String EventChannelClassName, String EventObjectName,
                                       String EventLinkUrl) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", thridShareSuccessEventId);
                    // For the action "复制链接" the display name is the action itself. Any other
                    // action X gives "分享到X成功". EventAction must be non-null.
                    if (EventAction.equals("复制链接")) {
                        appJson.put("EventName", "复制链接");
                    } else {
                        appJson.put("EventName", "分享到" + EventAction + "成功");
                    }

                    appJson.put("EventAction", EventAction);
                    appJson.put("PageType", "新闻详情页");
                    appJson.put("SelfObjectId", SelfObjectId);
                    appJson.put("EventChannelClassId", EventChannelClassId);
                    appJson.put("EventChannelClassName", EventChannelClassName);
                    appJson.put("EventObjectName", EventObjectName);
                    appJson.put("EventLinkUrl", EventLinkUrl);
                    appJson.put("EventObjectType", "C01");
                    GsManager.getInstance().onEvent(thridShareSuccessEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(thridShareSuccessEventId);
            }
            Loger.i(TAG_LOG, TAG_LOG + "-app thridShareSuccessEvent-");
        }
    }


    /**
     * Separate from thridShareSuccessEvent's copy-link case: this sends under copyLinkEventId
     * rather than thridShareSuccessEventId, with the same payload fields minus EventAction.
     */
    public void copyLinkEvent(String SelfObjectId, String EventChannelClassId, String EventChannelClassName, String EventObjectName,
                              String EventLinkUrl) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", copyLinkEventId);
                    appJson.put("EventName", "复制链接");
                    appJson.put("PageType", "新闻详情页");
                    appJson.put("SelfObjectId", SelfObjectId);
                    appJson.put("EventChannelClassId", EventChannelClassId);
                    appJson.put("EventChannelClassName", EventChannelClassName);
                    appJson.put("EventObjectName", EventObjectName);
                    appJson.put("EventLinkUrl", EventLinkUrl);
                    appJson.put("EventObjectType", "C01");
                    GsManager.getInstance().onEvent(copyLinkEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(copyLinkEventId);
            }
            Loger.i(TAG_LOG, TAG_LOG + "-app copyLinkEvent-");
        }
    }


    /**
     * Reports dwell on an article as one onEvent after the fact, not as a begin/end pair, with the
     * scroll or read fraction passed by the caller.
     */
    public void pageRemainTimeEvent(String SelfObjectId, String EventChannelClassId, String EventChannelClassName, String EventObjectName,
                                    String EventLinkUrl, float EventPagePercent) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", articleRemainEventId);
                    appJson.put("EventName", "页面停留时长");
                    appJson.put("PageType", "新闻详情页");
                    appJson.put("SelfObjectId", SelfObjectId);
                    appJson.put("EventChannelClassId", EventChannelClassId);
                    appJson.put("EventChannelClassName", EventChannelClassName);
                    appJson.put("EventObjectName", EventObjectName);
                    appJson.put("EventLinkUrl", EventLinkUrl);
                    appJson.put("EventObjectType", "C01");
                    // The float is widened to double. A NaN or infinite value makes put throw
                    // JSONException, so the event is skipped but still logged.
                    appJson.put("EventPagePercent", EventPagePercent);
                    GsManager.getInstance().onEvent(articleRemainEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(articleRemainEventId);
            }
            Loger.i(TAG_LOG, TAG_LOG + "-app pageRemainTimeEvent-");
        }
    }


    /**
     * Takes no arguments, so the payload cannot tell which comment was liked; only the event ID,
     * name and page type are sent.
     */
    public void commentLikeEvent() {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", commentLikeClickEventId);
                    appJson.put("EventName", "评论点赞");
                    appJson.put("PageType", "评论页");
                    GsManager.getInstance().onEvent(commentLikeClickEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(commentLikeClickEventId);
            }

            Loger.i(TAG_LOG, TAG_LOG + "-app commentLikeEvent-");
        }
    }


    /**
     * Like commentLikeEvent, this sends a fixed payload with no identification of the deleted
     * comment.
     */
    public void commentDeleteEvent() {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", commentDeleteEventId);
                    appJson.put("EventName", "删除评论");
                    appJson.put("PageType", "评论页");
                    GsManager.getInstance().onEvent(commentDeleteEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(commentDeleteEventId);
            }
            Loger.i(TAG_LOG, TAG_LOG + "-app commentDeleteEvent-");
        }
    }


    /**
     * Reports a tap on a service entry. Null ServiceId or ServiceName values are dropped from the
     * payload by put.
     */
    public void serviceClickEvent(String ServiceId, String ServiceName) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", serviceClickEventId);
                    appJson.put("EventName", "点击服务");
                    appJson.put("PageType", "服务");
                    appJson.put("ServiceId", ServiceId);
                    appJson.put("ServiceName", ServiceName);
                    GsManager.getInstance().onEvent(serviceClickEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(serviceClickEventId);
            }

            Loger.i(TAG_LOG, TAG_LOG + "-app serviceClickEvent-");
        }
    }


    /**
     * Same begin/end pattern as channelRemainEvent but with a fixed payload, so callers pass only
     * the direction. Begin and end calls must be paired.
     */
    public void servicePageRemainTimeEvent(boolean beginOrEnd) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", serviceRemainEventId);
                    appJson.put("EventName", "服务页停留时长");
                    appJson.put("PageType", "服务");
                    if (beginOrEnd) {
                        onBeginEvent(serviceRemainEventId, appJson);
                    } else {
                        onEndEvent(serviceRemainEventId, appJson);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                if (beginOrEnd) {
                    onBeginEvent(serviceRemainEventId, null);
                } else {
                    onEndEvent(serviceRemainEventId, null);
                }
            }
            Loger.i(TAG_LOG, TAG_LOG + "-app servicePageRemainTimeEvent-");
        }
    }


    /**
     * Reports opening an app page from a push notification. EventAction and PageType are fixed to
     * the push-open values.
     */
    public void openPushEvent(String EventObjectId, String SelfObjectId, String EventChannelClassId, String EventChannelClassName,
                              String EventObjectName) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            if (pushJson) {
                try {
                    JSONObject appJson = new JSONObject();
                    appJson.put("EventCode", pushOpenClickEventId);
                    appJson.put("EventName", "推送消息打开");
                    appJson.put("EventAction", "推送打开");
                    appJson.put("PageType", "通知栏");
                    appJson.put("EventObjectId", EventObjectId);
                    appJson.put("SelfObjectId", SelfObjectId);
                    appJson.put("EventChannelClassId", EventChannelClassId);
                    appJson.put("EventChannelClassName", EventChannelClassName);
                    appJson.put("EventObjectType", "C01");
                    GsManager.getInstance().onEvent(pushOpenClickEventId, appJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                GsManager.getInstance().onEvent(pushOpenClickEventId);
            }

            Loger.i(TAG_LOG, TAG_LOG + "-app openPushEvent-");
        }
    }


    /**
     * Generic sender with the same gate and lazy init as the public methods. Its pushJson
     * parameter hides the field of the same name, so the caller decides whether JSON is attached.
     */
    private void onEvent(String eventID, boolean pushJson, JSONObject jsonObject) {
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.getui_gs_point && ReaderApplication.getInstace().isAgreePrivacy) {
            if (!isInited) {
                init();
            }
            // Falls back to the ID-only call when JSON is disabled or no object was given, so a
            // null payload never reaches the SDK's JSON overload.
            if (pushJson && jsonObject != null) {
                GsManager.getInstance().onEvent(eventID, jsonObject);
            } else {
                GsManager.getInstance().onEvent(eventID);
            }

            Loger.i(TAG_LOG, TAG_LOG + "onEvent-" + eventID);

        }
    }

    /**
     * Does no consent or config check of its own and does not call init(). It must only be reached
     * from methods that have already passed the gate and run init().
     */
    private void onBeginEvent(String eventID, JSONObject jsonObject) {
        // Reads the pushJson field, so this check repeats the caller's choice, and a null
        // jsonObject selects the ID-only SDK call.
        if (pushJson && jsonObject != null) {
            GsManager.getInstance().onBeginEvent(eventID, jsonObject);
        } else {
            GsManager.getInstance().onBeginEvent(eventID);
        }

    }

    /**
     * Closes the measurement begun by onBeginEvent for the same eventID. It has the same ungated
     * contract and the same null/pushJson fallback.
     */
    private void onEndEvent(String eventID, JSONObject jsonObject) {
        if (pushJson && jsonObject != null) {
            GsManager.getInstance().onEndEvent(eventID, jsonObject);
        } else {
            GsManager.getInstance().onEndEvent(eventID);
        }

    }

}
