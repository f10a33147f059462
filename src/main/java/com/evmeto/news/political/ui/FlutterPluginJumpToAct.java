/*
 * Bridges a Flutter political-column page to native Android: Dart calls arrive on one method
 * channel and are dispatched by method name in onMethodCall. Some calls are answered with strings
 * built from the column id, session values, device info and theme colour; others start native
 * activities or post an EventBus event and get no reply. registerWith must run first, because it
 * creates the static channel that later calls use to talk back to Dart. Every registration
 * replaces that shared channel and flutterID, so only the latest engine gets messages pushed from
 * native. Any exception is printed and swallowed, which leaves the Dart call without a result.
 */
package com.evmeto.news.political.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.home.ui.political.HomePoliticalDetailActivity;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.ColorUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.galvovex.common.util.Loger;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles calls from Dart on the "com.galvovex/native_get" channel. It answers data requests and
 * opens native pages for the political column.
 */
public class FlutterPluginJumpToAct implements MethodChannel.MethodCallHandler {
    /**
     * Channel name that the Dart side must use for its MethodChannel.
     */
    public static String CHANNEL = "com.galvovex/native_get";
    /**
     * Holds the id passed to the most recent registerWith call; later registrations overwrite it.
     */
    public static int flutterID = 0;
    /**
     * Shared by every handler instance; intoZqListDetails sends to Dart through this, so it must
     * be set by registerWith before that method is called.
     */
    static MethodChannel channel;
    private Context mContext;
    /**
     * Column id sent to Dart by getParamMethod, passed to the detail page, and reported with every
     * click event.
     */
    private String cid;
    /**
     * Colour string that must be parseable by Color.parseColor, or getDeviceInfo fails.
     */
    private String themeColor;
    private FlutterPoliticalFragment fragment;
    /**
     * Created on the first goZqDetail that needs it, then reused by later calls on this handler.
     */
    ForcePointPresenterImpl forcePointPresenter;
    /**
     * May be null; scrollPosition then skips the swipe flags.
     */
    private NewsViewPagerFragment parentFragment;

    public FlutterPluginJumpToAct(Context context, String cid, String themeColor, FlutterPoliticalFragment fragment, NewsViewPagerFragment parentFragment) {
        mContext = context;
        this.fragment = fragment;
        this.parentFragment = parentFragment;
        this.themeColor = themeColor;
        this.cid = cid;
    }

    /**
     * Creates the channel on the engine's Dart executor, stores it in the static field, and
     * installs a new handler holding the page's context and fragments.
     */
    public static void registerWith(FlutterEngine flutterEngine, Context context, String cid, String themeColor, FlutterPoliticalFragment fragment, NewsViewPagerFragment parentFragment, int id) {
        flutterID = id;
        channel = new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL);
        FlutterPluginJumpToAct pluginJumpToAct = new FlutterPluginJumpToAct(context, cid, themeColor, fragment, parentFragment);
        channel.setMethodCallHandler(pluginJumpToAct);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        try {

            // Replies with a JSON string holding cid, sid and baseUrl; sid is copied from the
            // shared request parameters.
            if (call.method.equals("getParamMethod")) {
                HashMap<String, String> map = new HashMap<>();
                map.put("cid", cid);

                HashMap<String, String> map2 = TokenUtils.getRequestHeadersAndParams();

                map.put("sid", map2.get("sid"));

                // Removes every "/api/" substring, so a base ending in "/api/" becomes just its
                // scheme and host.
                String baseUrl = "https://api.newsapp.example/api/".replace("/api/", "").trim();
                // Single quotes keep the URL's ':' and '/' inside one value when the map's
                // toString form, such as {cid=1, sid=x, baseUrl='...'}, is parsed as lenient JSON
                // below.
                map.put("baseUrl", "'" + baseUrl + "'");

                try {
                    JSONObject data = new JSONObject(map.toString());
                    result.success(data.toString());
                } catch (JSONException e) {
                    // On a parse failure the call gets no reply.
                    e.printStackTrace();
                }
            } else if (call.method.equals("intoZqListDetails")) {
                // Arguments must be a Boolean; any other type throws ClassCastException, which the
                // outer catch swallows.
                boolean isBack = (boolean) call.arguments;
                if (isBack) {
                    // Sends the flag back to Dart as "pushToDetails" before opening the native
                    // detail page that carries cid.
                    channel.invokeMethod("pushToDetails", call.arguments);

                    Intent in = new Intent();
                    in.setClass(mContext, FlutterZQDetailActivity.class);
                    in.putExtra("flutterID", cid);
                    mContext.startActivity(in);
                } else {
                    // With false, the native side is asked to add a Flutter view through EventBus
                    // instead.
                    addFlutterView();
                }
                // Both branches reply with the same string.
                result.success("pushToDetails");
            } else if (call.method.equals("scrollPosition")) {
                // Expects a map with integer "currentIndex" and "totalLength"; a missing
                // currentIndex fails on unboxing and ends in the outer catch.
                HashMap<String, Integer> params2 = (HashMap<String, Integer>) call.arguments;

                int index = params2.get("currentIndex");
                Integer totalLength = params2.get("totalLength");
                Loger.e("test66", "收到flutter传过来的position：" + index);
                if (parentFragment != null) {
                    // Index 0 sets leftFlag and leaves rightFlag unchanged. For totalLength 5,
                    // index 4 gives leftFlag false and rightFlag true, and index 2 clears both. No
                    // result is sent for this method.
                    if (index == 0) {//到头了
                        parentFragment.getViewPager().leftFlag = true;
                    } else {
                        parentFragment.getViewPager().leftFlag = false;
                        if (index == totalLength - 1) {//到尾部了
                            parentFragment.getViewPager().rightFlag = true;
                        } else {
                            parentFragment.getViewPager().rightFlag = false;
                        }
                    }
                }

            } else if (call.method.equals("getDeviceInfo")) {
                HashMap<String, String> map1 = new HashMap<>();
                HashMap<String, String> map2 = TokenUtils.getRequestHeadersAndParams();
                map1.put("deviceID", map2.get("deviceID"));
                map1.put("userAgent", WebViewUtils.getUserAgent());

                map1.put("sid", map2.get("sid"));

                String deviceID = map2.get("deviceID");
                String userAgent = WebViewUtils.getUserAgent();
                // Throws IllegalArgumentException for an unparseable colour; the outer catch then
                // leaves the call unanswered.
                int themeColorInt = Color.parseColor(themeColor);
                String themeColorStr = ColorUtil.getRGBColor(themeColorInt);
                String sid = map2.get("sid");

                // The reply is built by string concatenation, so values are inserted into the JSON
                // text exactly as they are.
                String jsonS = "{\"deviceID\":\"" + deviceID + "\", \"userAgent\":\"" + userAgent + "\", \"themeColor\":\"" + themeColorStr + "\", \"sid\":\"" + sid + "\"}";
                Loger.d("flutter传值", "jsonS:" + jsonS);
                try {
                    result.success(jsonS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (call.method.equals("goArticleDetail")) {
                try {
                    // Every field is read by cast. An absent int key (articleType, columnID,
                    // discussClosed) fails on unboxing, the inner catch prints it, and nothing is
                    // opened.
                    HashMap<String, Object> itemMap = (HashMap<String, Object>) call.arguments;
                    int articleType = (int) itemMap.get("articleType");
                    String columnName = (String) itemMap.get("columnName");
                    String countPraise = (String) itemMap.get("countPraise");
                    String countDiscuss = (String) itemMap.get("countDiscuss");
                    String title = (String) itemMap.get("title");
                    String abstractX = (String) itemMap.get("abstract");
                    String columnFullColumn = (String) itemMap.get("columnFullColumn");
                    String pic1 = (String) itemMap.get("pic1");
                    String logourl = (String) itemMap.get("logourl");
                    if (pic1 == null || "null".equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1)) {
                        pic1 = (String) itemMap.get("pic1");
                    }
                    String startTime = (String) itemMap.get("活动开始时间");

                    String contentUrl = (String) itemMap.get("contentUrl");
                    String version = (String) itemMap.get("version");
                    String audioStr = (String) itemMap.get("音频文件");
                    int columnID = (int) itemMap.get("columnID");
                    String fileID = (String) itemMap.get("fileID");
                    int discussClosed = (int) itemMap.get("discussClosed");
                    String sharePic = (String) itemMap.get("sharePic");
                    String countClick = (String) itemMap.get("countClick");
                    // All values are flattened to strings for the ActivityUtils handlers; the ints
                    // are converted with + "".
                    HashMap<String, String> map = new HashMap<>();
                    map.put("columnName", columnName);
                    map.put("articleType", articleType + "");
                    map.put("countPraise", countPraise);
                    map.put("countDiscuss", countDiscuss);
                    map.put("title", title);
                    map.put("abstractX", abstractX);
                    map.put("columnFullColumn", columnFullColumn);
                    map.put("pic1", pic1);
                    map.put("logourl", logourl);

                    map.put("startTime", startTime);

                    map.put("contentUrl", contentUrl);
                    map.put("version", version);
                    map.put("audioStr", audioStr);
                    map.put("columnID", columnID + "");
                    map.put("fileID", fileID + "");
                    map.put("discussClosed", discussClosed + "");
                    map.put("sharePic", sharePic);
                    map.put("countClick", countClick);

                    // Reports the click with the file id and this column's cid before the page
                    // opens.
                    GetuiGsDataAnalysis.getInstance().articleClickEvent(fileID + "", cid + "", "政情", columnName);

                    // Opens the page that matches articleType. Types 0 and 7, and any type not
                    // listed, use the plain article handler; the others pick video, image,
                    // special, live, ad, small-video, political, activity or audio pages.
                    if (articleType == 0) {
                        ActivityUtils.dealItemClick(mContext, map, columnID);
                    } else {
                        if (articleType == 4) {
                            ActivityUtils.dealAdItemClick(mContext, map, "" + articleType, null);
                        } else if (articleType == 2) {
                            // Video items need four more fields that only this handler reads,
                            // added to the shared map.
                            String videoUrl = (String) itemMap.get("videoUrl");
                            String sharePic2 = (String) itemMap.get("sharePic");
                            String isShowReadCount = (String) itemMap.get("isShowReadCount");
                            String publishTime = (String) itemMap.get("publishTime");
                            map.put("videoUrl", videoUrl);
                            map.put("sharePic", sharePic2);
                            map.put("isShowReadCount", isShowReadCount);
                            map.put("publishTime", publishTime);
                            ActivityUtils.dealVideoItemClick(mContext, map, null);
                        } else if (articleType == 1) {
                            ActivityUtils.dealImageItemClick(mContext, map, columnID);
                        } else if (articleType == 3) {
                            // Special topics also need linkID, which must be present as an int.
                            int linkID = (int) itemMap.get("linkID");
                            map.put("linkID", linkID + "");
                            ActivityUtils.dealSpecial(mContext, map);
                        } else if (articleType == 6) {
                            // The integer linkID is turned into a string, and the live start and
                            // end times are copied under their original keys.
                            String linkID = ((int) itemMap.get("linkID")) + "";
                            if (StringUtils.isBlank(linkID)) {
                                linkID = fileID;
                            }
                            String streamStartTime = (String) itemMap.get("直播开始时间");
                            String streamEndTime = (String) itemMap.get("直播结束时间");

                            map.put("linkID", linkID);
                            map.put("直播开始时间", streamStartTime);
                            map.put("直播结束时间", streamEndTime);
                            ActivityUtils.dealLive(mContext, map, null);
                        } else if (articleType == 7) {
                            ActivityUtils.dealItemClick(mContext, map, columnID);
                        } else if (articleType == 8) {

                            // Ad items: link type 1 opens a URL and link type 2 opens an in-app
                            // page; other values do nothing.
                            int adLinkType = MapUtils.getInteger(itemMap, "adLinkType");
                            if (adLinkType == 1) {
                                if (!StringUtils.isBlank(contentUrl)) {
                                    // Credit-mall URLs open CreditActivity with "&uid=" and the
                                    // account uid appended when an account exists. The cast needs
                                    // mContext to be a BaseActivity, and a blank contentUrl opens
                                    // nothing.
                                    if (contentUrl.toLowerCase().contains("duiba")) {
                                        Account account = ((BaseActivity) mContext).getAccountInfo();
                                        String creditUrl = contentUrl;
                                        if (account != null) {
                                            creditUrl = creditUrl + "&uid=" + account.getUid();
                                        }
                                        Intent intent = new Intent(mContext, CreditActivity.class);
                                        intent.putExtra("url", creditUrl);
                                        mContext.startActivity(intent);
                                    } else {
                                        ActivityUtils.dealAdItemClick(mContext, map, "" + articleType, null);
                                    }
                                }
                            } else if (adLinkType == 2) {

                                int adArticleType = MapUtils.getInteger(itemMap, "adArticleType");
                                int articleLinkID = MapUtils.getInteger(itemMap, "articleLinkID");
                                Bundle bundle = new Bundle();
                                // The target id comes from articleLinkID for types 6 and 3, and
                                // aid comes from it for type 20; otherwise both come from fileID.
                                // For example, adArticleType 3, articleLinkID 55 and fileID "100"
                                // give id 55 and aid 100. A non-numeric fileID throws
                                // NumberFormatException.
                                if (adArticleType == 6 || adArticleType == 3) {
                                    bundle.putInt("id", articleLinkID);
                                } else {
                                    bundle.putInt("id", Integer.valueOf(fileID));
                                }
                                if (adArticleType == 20) {
                                    bundle.putInt("aid", articleLinkID);
                                } else {
                                    bundle.putInt("aid", Integer.valueOf(fileID));
                                }

                                bundle.putString("ti", title);
                                bundle.putInt("ty", adArticleType);
                                bundle.putString("link", contentUrl);
                                // BaseActivity maps the bundle to an Intent, and a null result
                                // opens nothing.
                                Intent intent = ((BaseActivity) mContext).getActivityFromLinkType(bundle);
                                if (intent != null) {
                                    mContext.startActivity(intent);
                                }
                            }
                        } else if (articleType == 21) {

                            ActivityUtils.dealSmallVideoItemClick(mContext, map, null);

                        } else if (articleType == 16) {
                            // Political items take their content from the item map and need a
                            // numeric fileID.
                            ActivityUtils.PoliticalItemClick(mContext, sharePic, Integer.valueOf(fileID), discussClosed, title, MapUtils.getString(itemMap, "content"), columnID, false);
                        } else if (articleType == 20) {
                            // Activity items need the int fields activityFileID and
                            // activeListType.
                            String activityFileID = "" + ((int) itemMap.get("activityFileID"));
                            String activeListType = "" + ((int) itemMap.get("activeListType"));
                            ActivityUtils.ActivitesDetailsItemClick(mContext, fileID, Integer.valueOf(activeListType),
                                    activityFileID, "0", columnName, sharePic, null);
                        } else if ("22".equalsIgnoreCase("" + articleType)) {
                            Intent intent = new Intent(mContext, AudioDialogActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isLinkInto", true);
                            // The audio dialog prefers originColumnID over columnID, and fileID
                            // becomes the id to play; it must parse as an int.
                            if(itemMap.containsKey("originColumnID")){
                                bundle.putString("columnID", "" + itemMap.get("originColumnID"));
                            }else{
                                bundle.putString("columnID", "" + itemMap.get("columnID"));
                            }
                            bundle.putInt("playingID", Integer.parseInt(fileID));
                            bundle.putBoolean("showLoading", true);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        } else if (articleType == 4) {
                            ActivityUtils.dealAdItemClick(mContext, map, "" + articleType, null);
                        } else {
                            ActivityUtils.dealItemClick(mContext, map, columnID);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (call.method.equals("goZqDetail")) {
                try {

                    // Opens a political column's detail page. No result is sent, and any failure
                    // in reading the map is printed by the inner catch.
                    HashMap<String, Object> itemMap = (HashMap<String, Object>) call.arguments;
                    String columnName = (String) itemMap.get("columnName");
                    int articleType = (int) itemMap.get("articleType");
                    String description = (String) itemMap.get("description");
                    String imgUrl = (String) itemMap.get("imgUrl");
                    String showColRead = (String) itemMap.get("showColRead");
                    String showColPubTime = (String) itemMap.get("showColPubTime");
                    String keyword = (String) itemMap.get("keyword");
                    int columnID = (int) itemMap.get("columnID");
                    // topCount is optional and defaults to 0; the other int keys must be present.
                    int topCount = 0;
                    if (itemMap.containsKey("topCount")) {
                        topCount = (int) itemMap.get("topCount");
                    }
                    NewColumn bean = new NewColumn();
                    bean.columnID = columnID;
                    bean.columnName = columnName;
                    bean.description = description;
                    bean.imgUrl = imgUrl;
                    bean.topCount = topCount;
                    bean.keyword = keyword;
                    bean.showColPubTime = showColPubTime;
                    bean.showColRead = showColRead;

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(mContext, HomePoliticalDetailActivity.class);
                    // The column is passed to the detail activity as a Serializable extra under
                    // "political_column".
                    bundle.putSerializable("political_column", bean);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                    // Analytics run after the activity has started, so a failure here does not
                    // stop the navigation.
                    GetuiGsDataAnalysis.getInstance().articleClickEvent(columnID + "", cid + "", "政情", columnName);
                    // The extra tracking event is sent only when the app config enables it; its
                    // JSON payload repeats the columnID.
                    if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                        if (forcePointPresenter == null) {
                            forcePointPresenter = new ForcePointPresenterImpl();
                        }
                        forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\""+((int)itemMap.get("columnID"))+"\",\"category_column_source\":\"政情人物详情\"}");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Any method name not handled above is reported to Dart as not implemented.
                result.notImplemented();
            }

        } catch (Exception e) {
            // Catches whatever the branches did not, so that an exception does not leave
            // onMethodCall.
            e.printStackTrace();
        }
    }


    /**
     * Static, so it needs no handler instance; whichever EventBus subscriber handles
     * FlutterZQMessageEvent adds the view.
     */
    public static void addFlutterView() {
        EventBus.getDefault().post(new MessageEvent.FlutterZQMessageEvent("addPoliticalFlutterView"));
    }

}
