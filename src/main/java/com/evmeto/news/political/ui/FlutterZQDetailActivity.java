/*
 * Hosts a Flutter screen inside this activity and bridges it to native navigation. getBundleExtras
 * reads a column id, and that id does two jobs: it selects the cached Flutter engine (key
 * "engine_id" plus the id), and it is sent to Dart as "cid". onResume attaches a fragment bound to
 * that cached engine and opens a MethodChannel whose calls arrive in onMethodCall. onMethodCall
 * answers parameter and device-info requests and starts native activities for tapped articles and
 * columns. FlutterCount tracks how many Flutter levels are open; the back key and
 * "intoZqListDetails" calls change it, and the activity finishes when it reaches zero.
 */
package com.evmeto.news.political.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.home.ui.political.HomePoliticalDetailActivity;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.ColorUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.galvovex.common.util.Loger;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.util.LogUtils;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FlutterZQDetailActivity extends BaseActivity implements MethodChannel.MethodCallHandler {
    /**
     * The application context cast to ThemeData; initView and the getDeviceInfo reply read
     * themeGray and themeColor from it.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * Taken from FlutterEngineCache in onResume; its Dart executor carries the method channel.
     */
    FlutterEngine flutterEngine;
    FlutterFragment flutterFragment;
    /**
     * The transaction most recently used to put a fragment into the container; onResume and
     * onPause read it before building a new one.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Assigned in onResume, so it stays null until a resume succeeds; onKeyDown and the
     * intoZqListDetails branch use it to call into Dart.
     */
    MethodChannel channel;

    @BindView(R.id.flutter_details_view)
    FrameLayout flutter_details_view;
    @BindView(R.id.nf_progress_bar)
    AVLoadingIndicatorView nfProgressBar;
    @BindView(R.id.parent_layout)
    RelativeLayout parent_layout;
    @BindView(R.id.view)
    View view;

    /**
     * Defaults to "0" when the extra is absent, and must be digits because getBundleExtras parses
     * it as an int.
     */
    String flutterID;//缓存池建值
    /**
     * Numeric form of flutterID, sent to Dart as "cid" and used as the parent column in click
     * analytics.
     */
    private int parentColumnId;

    //返回上一级栏目 标识
    int FlutterCount = 1;

    private boolean loadFinish = false;
    /**
     * Created lazily in goZqDetail, only when the forced tracking switch is on, and then reused
     * for later clicks.
     */
    ForcePointPresenterImpl forcePointPresenter;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        StatusBarUtil.StatusBarLightMode(this);
        int color;
        if (themeData.themeGray == 1) {//设置了灰色
            color = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            color = Color.parseColor(themeData.themeColor);
        }else {
            color = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        view.setBackgroundColor(color);

        StatusBarUtil.setStatusBarColors(this, color);
        // setSystemUiVisibility replaces the whole flag set on the decor view with LAYOUT_STABLE
        // alone.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        nfProgressBar.setIndicatorColor(color);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The replace below swaps out whatever fragment is in the container anyway; this
            // remove only touches the earlier transaction object.
            if (fragmentTransaction != null) {
                fragmentTransaction.remove(flutterFragment);
            }

            flutterEngine = FlutterEngineCache.getInstance().get("engine_id" + flutterID);
            // Texture render mode draws Flutter into a TextureView, so it composes with ordinary
            // views in the layout.
            flutterFragment = FlutterFragment.withCachedEngine("engine_id" + flutterID)
                    .renderMode(RenderMode.texture)
                    .build();

            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.flutter_details_view, flutterFragment).commit();

            //通信通道构造：flutter引擎的dart执行器 + 通道名称标识
            channel = new MethodChannel(flutterEngine.getDartExecutor(), FlutterPluginJumpToAct.CHANNEL);
            //响应处理flutter发过来的调用
            channel.setMethodCallHandler(this);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            //先移除当前的
            if (flutterFragment != null) {
                fragmentTransaction.remove(flutterFragment);
            }

            //创建一个新的
            flutterFragment = new FlutterFragment();
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // commitAllowingStateLoss avoids the IllegalStateException that commit throws once the
            // activity state has been saved.
            fragmentTransaction.replace(R.id.flutter_details_view, flutterFragment).commitAllowingStateLoss();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听系统返回键  事件
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Set before anything else so that a later "isFinish" call from Dart can tell the pop
            // came from the back key.
            readApp.onKeyDown = true;
            FlutterCount--;
            LogUtils.e("============flutter界面==============onKeyDown");
            if (FlutterCount == 0) {
                finish();
            } else {
                channel.invokeMethod("popToList", "pop");
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_flutter_zq_detail;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        flutterID = extras.getString("flutterID", "0");
        parentColumnId = Integer.parseInt(flutterID);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * flutter 传值过来 直接以返回值形式 返回供flutter使用
     * flutter与Native中使用Map传值
     */
    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        LogUtils.e("=================>" + methodCall.method);
        try {
            if (methodCall.method.equals("getParamMethod")) {//用原生给flutter传值
                // 传递到Flutter: 返回成功
                HashMap<String, String> map = new HashMap<String, String>();
                // cid is parentColumnId as text; sid comes from the shared request headers and is
                // null when the headers lack it.
                map.put("cid", parentColumnId + "");
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                String sid = headers.get("sid");
                map.put("sid", sid);

                String baseUrl = "https://config.example/api/";
                // Stripping "/api/" leaves only the origin, so a value ending in "/api/" loses
                // that suffix and no trailing slash remains.
                baseUrl = baseUrl.replace("/api/", "").trim();
                // Single quotes keep the URL as one string value when map.toString() is parsed
                // below; an unquoted colon or slash would end the value early.
                map.put("baseUrl", "'" + baseUrl + "'");

                try {
                    // HashMap.toString gives text such as {cid=12, sid=abc, baseUrl='...'}.
                    // JSONObject accepts '=' as a key separator and unquoted or single-quoted
                    // values, so this becomes a real JSON object, and its toString is the reply. A
                    // JSONException is only printed.
                    JSONObject jsonObject = new JSONObject(map.toString());
                    result.success(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (methodCall.method.equals("intoZqListDetails")) {
                if (methodCall.method.equals("intoZqListDetails")) {
                    // The argument must be a Boolean. false means Dart went back one level and
                    // true means it opened a deeper one. Example: at count 2, false gives 1 and
                    // the activity stays; at count 1, false gives 0 and the activity finishes. On
                    // true the count grows and "pushToDetails" is sent to Dart over the same
                    // channel.
                    boolean into = (boolean) methodCall.arguments;
                    if (into == false) {//返回上一级
                        FlutterCount -= 1;
                        if (FlutterCount == 0) {
                            finish();
                        }
                    } else {
                        //进入下一级 更新层级数
                        FlutterCount += 1;
                        channel.invokeMethod("pushToDetails", "");
                    }
                }
                //直接返回成功告诉 flutter
                result.success("pushToDetails");
            } else if (methodCall.method.equals("isFinish")) {
                //告诉flutter是否由返回键触发
                if (readApp.onKeyDown) {
                    // The flag is consumed, so only the first isFinish after a back press gets
                    // "success"; later calls get "fail".
                    readApp.onKeyDown = false;
                    result.success("success");
                } else {
                    result.success("fail");
                }
            } else if (methodCall.method.equals("scrollPosition")) {
                //接收Flutter端传来的滑动位置
                HashMap hashMap = (HashMap) methodCall.arguments;
                // The values are only logged. currentIndex must arrive as an Integer, or the cast
                // fails into the outer catch.
                int currentIndex = (int) hashMap.get("currentIndex");
                Integer totalLength = (Integer) hashMap.get("totalLength");
                Loger.e("test66", "收到flutter传过来的position：" + currentIndex);
            } else if (methodCall.method.equals("getDeviceInfo")) {
                //返回设备信息
                HashMap<String, String> map = new HashMap<String, String>();
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                map.put("deviceID", headers.get("deviceID"));
                map.put("userAgent", WebViewUtils.getUserAgent());
                map.put("sid", headers.get("sid"));
                String deviceID = headers.get("deviceID");
                String userAgent = WebViewUtils.getUserAgent();
                // Color.parseColor throws on a missing or malformed themeColor, and the outer
                // handler catches it, so no reply is sent.
                int themeC= Color.parseColor(themeData.themeColor);
                String themeColor = ColorUtil.getRGBColor(themeC);
                String sid = headers.get("sid");
                String appName = "掌握保定";
                // The reply is JSON text with five string fields: deviceID, userAgent, themeColor
                // (as formatted by ColorUtil.getRGBColor), sid and a fixed app name. A null header
                // value appears as the text null inside quotes.
                String jsonS = "{\"deviceID\":\"" + deviceID +
                        "\", \"userAgent\":\"" + userAgent +
                        "\", \"themeColor\":\"" + themeColor +
                        "\", \"sid\":\"" + sid +
                        "\", \"appName\":\"" + appName +
                        "\"}";
                Loger.d("flutter传值", "jsonS:" + jsonS);
                try {
                    result.success(jsonS);//通道 MethodChannel 返回
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (methodCall.method.equals("goArticleDetail")) {
                // Opens the native screen for a tapped article. Arguments from Dart are read into
                // typed locals and copied as strings into contextHashMap, the form the
                // ActivityUtils handlers take. A click analytics event is then sent, and
                // articleType chooses the handler. A cast failure, for example an int field sent
                // as a string, is caught and printed, and nothing opens.
                try {
                    //按稿件类型 挨个判断跳转
                    HashMap hashMap = (HashMap) methodCall.arguments;
                    int articleType = (int) hashMap.get("articleType");
                    String columnName = (String) hashMap.get("columnName");
                    String countPraise = (String) hashMap.get("countPraise");
                    String countDiscuss = (String) hashMap.get("countDiscuss");
                    String title = (String) hashMap.get("title");
                    String abstractX = (String) hashMap.get("abstract");
                    String columnFullColumn = (String) hashMap.get("columnFullColumn");

                    String pic1 = (String) hashMap.get("pic1");
                    String logourl = (String) hashMap.get("logourl");

                    if (pic1 == null || "null".equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1)) {
                        pic1 = (String) hashMap.get("pic1");
                    }

                    String startTime = (String) hashMap.get("活动开始时间");
                    String contentUrl = (String) hashMap.get("contentUrl");

                    String version = (String) hashMap.get("version");
                    String audioStr = (String) hashMap.get("音频文件");
                    // columnID, discussClosed and articleType are unboxed to int, so Dart must
                    // send them as integers; the String casts let null through.
                    int columnID = (int) hashMap.get("columnID");
                    String fileID = (String) hashMap.get("fileID");

                    int discussClosed = (int) hashMap.get("discussClosed");
                    String sharePic = (String) hashMap.get("sharePic");
                    String countClick = (String) hashMap.get("countClick");

                    HashMap<String, String> contextHashMap = new HashMap<String, String>();
                    contextHashMap.put("columnName", columnName);
                    contextHashMap.put("articleType", articleType + "");

                    contextHashMap.put("countPraise", countPraise);
                    contextHashMap.put("countDiscuss", countDiscuss);

                    contextHashMap.put("title", title);
                    contextHashMap.put("abstractX", abstractX);
                    contextHashMap.put("columnFullColumn", columnFullColumn);
                    contextHashMap.put("pic1", pic1);
                    contextHashMap.put("logourl", logourl);
                    contextHashMap.put("startTime", startTime);
                    contextHashMap.put("contentUrl", contentUrl);

                    contextHashMap.put("version", version);
                    contextHashMap.put("audioStr", audioStr);
                    contextHashMap.put("columnID", columnID + "");
                    // Concatenation turns a null fileID into the text "null".
                    contextHashMap.put("fileID", fileID + "");

                    contextHashMap.put("discussClosed", discussClosed + "");
                    contextHashMap.put("sharePic", sharePic);
                    contextHashMap.put("countClick", countClick);

                    // The analytics event uses a fixed category label for this section, with this
                    // screen's column as the parent.
                    GetuiGsDataAnalysis.getInstance().articleClickEvent(fileID + "", parentColumnId + "", "政情", columnName);

                    // Type codes: 0, 7 and unlisted types use the general item handler; 4 is an
                    // ad, 2 a video, 1 a picture set, 3 a special topic, 6 a live item, 8 an ad
                    // routed by link type, 21 a short video, 16 a political item, 20 an activity
                    // signup list, and 22 opens the audio player.
                    if (articleType == 0) {
                        ActivityUtils.dealItemClick(mContext, contextHashMap, columnID);
                    } else if (articleType == 4) {//广告处理
                        ActivityUtils.dealAdItemClick(mContext, contextHashMap, articleType + "", null);
                    } else if (articleType == 2) {//视频
                        String videoUrl = (String) hashMap.get("videoUrl");
                        String isShowReadCount = (String) hashMap.get("isShowReadCount");
                        String publishTime = (String) hashMap.get("publishTime");

                        contextHashMap.put("videoUrl", videoUrl);
                        contextHashMap.put("sharePic", sharePic);
                        contextHashMap.put("isShowReadCount", isShowReadCount);
                        contextHashMap.put("publishTime", publishTime);

                        ActivityUtils.dealVideoItemClick(mContext, contextHashMap, null);
                    } else if (articleType == 1) {//图集
                        ActivityUtils.dealImageItemClick(mContext, contextHashMap, columnID);
                    } else if (articleType == 3) {//专题
                        int linkID = (int) hashMap.get("linkID");
                        contextHashMap.put("linkID", linkID + "");

                        ActivityUtils.dealSpecial(mContext, contextHashMap);
                    } else if (articleType == 6) {//直播组件
                        // linkID must arrive as an integer; it is stored as text in the handler
                        // map along with the live start and end times.
                        String linkID = ((int) hashMap.get("linkID")) + "";
                        if (StringUtils.isBlank(linkID)) {
                            linkID = fileID;
                        }

                        String 直播开始时间 = (String) hashMap.get("直播开始时间");
                        String 直播结束时间 = (String) hashMap.get("直播结束时间");

                        contextHashMap.put("linkID", linkID);
                        contextHashMap.put("直播开始时间", 直播开始时间);
                        contextHashMap.put("直播结束时间", 直播结束时间);

                        ActivityUtils.dealLive(mContext, contextHashMap, null);
                    } else if (articleType == 7) {
                        ActivityUtils.dealItemClick(mContext, contextHashMap, columnID);
                    } else if (articleType == 8) {
                        // adLinkType 1 opens contentUrl, and 2 opens an article through
                        // getActivityFromLinkType; other values open nothing.
                        int adLinkType = MapUtils.getInteger(hashMap, "adLinkType");
                        if (adLinkType == 1) {
                            if (!StringUtils.isBlank(contentUrl)) {
                                // A URL containing this marker opens in CreditActivity, with
                                // "&uid=" plus the signed-in user's uid appended when an account
                                // exists. Other URLs go to the ad handler. A blank contentUrl
                                // opens nothing.
                                if (contentUrl.toLowerCase().contains("duiba")) {
                                    Account data = ((BaseActivity) mContext).getAccountInfo();
                                    if (data != null) {
                                        contentUrl += "&uid=" + data.getUid();
                                    }
                                    Intent intent = new Intent(mContext, CreditActivity.class);
                                    intent.putExtra("url", contentUrl);
                                    mContext.startActivity(intent);
                                } else {
                                    ActivityUtils.dealAdItemClick(mContext, contextHashMap, articleType + "", null);
                                }
                            }
                        } else if (adLinkType == 2) {
                            int adArticleType = MapUtils.getInteger(hashMap, "adArticleType");
                            int articleLinkID = MapUtils.getInteger(hashMap, "articleLinkID");

                            Bundle b = new Bundle();
                            // id is articleLinkID for linked types 6 and 3 and fileID otherwise;
                            // aid is articleLinkID only for type 20. Example: adArticleType 3,
                            // articleLinkID 55 and fileID "9" give id 55 and aid 9.
                            // Integer.valueOf throws on a non-numeric fileID.
                            b.putInt("id", adArticleType == 6 || adArticleType == 3 ? articleLinkID : Integer.valueOf(fileID));
                            b.putInt("aid", (adArticleType == 20) ? articleLinkID : Integer.valueOf(fileID));
                            b.putString("ti", title);
                            b.putInt("ty", adArticleType);
                            b.putString("link", contentUrl);
                            Intent activityFromLinkType = ((BaseActivity) mContext).getActivityFromLinkType(b);
                            // When getActivityFromLinkType returns null, nothing is started.
                            if (activityFromLinkType != null) {
                                mContext.startActivity(activityFromLinkType);
                            }
                        }
                    } else if (articleType == 21) {//小视频
                        ActivityUtils.dealSmallVideoItemClick(mContext, contextHashMap, null);
                    } else if (articleType == 16) {//政情
                        String content = MapUtils.getString(hashMap, "content");
                        // fileID must be numeric for Integer.valueOf; the content text is read
                        // leniently through MapUtils.
                        ActivityUtils.PoliticalItemClick(mContext, sharePic, Integer.valueOf(fileID), discussClosed, title,
                                content, columnID,
                                false);
                    } else if (articleType == 20) {//活动报名列表
                        // Both values arrive as integers and are turned into text; activeListType
                        // is parsed back to an int for the call below.
                        String activityFileID = ((int) hashMap.get("activityFileID")) + "";
                        String activeListType = ((int) hashMap.get("activeListType")) + "";

                        ActivityUtils.ActivitesDetailsItemClick(mContext, fileID, Integer.valueOf(activeListType), activityFileID,
                                "0",
                                columnName, sharePic, null);
                    } else if ("22".equalsIgnoreCase(articleType + "")) {
                        Intent intent = new Intent(mContext, AudioDialogActivity.class);
                        Bundle b = new Bundle();
                        b.putBoolean("isLinkInto", true);
                        // A present originColumnID, of any type, overrides columnID and is stored
                        // as its string form; playingID needs a numeric fileID.
                        if (hashMap.containsKey("originColumnID")) {
                            String originColumnID = "" + hashMap.get("originColumnID");
                            b.putString("columnID", originColumnID);
                        } else {
                            b.putString("columnID", columnID + "");
                        }
                        b.putInt("playingID", Integer.parseInt(fileID));
                        b.putBoolean("showLoading", true);
                        intent.putExtras(b);
                        mContext.startActivity(intent);
                    } else if (articleType == 4) {
                        ActivityUtils.dealAdItemClick(mContext, contextHashMap, articleType + "", null);
                    } else {
                        ActivityUtils.dealItemClick(mContext, contextHashMap, columnID);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (methodCall.method.equals("goZqDetail")) {
                try {
                    // Opens the native political column page. The arguments fill a NewColumn,
                    // which is passed to HomePoliticalDetailActivity as the Serializable extra
                    // "political_column". The click is then logged, and a forced tracking event is
                    // sent when the global config switch is on. topCount defaults to 0 when
                    // absent; columnID and articleType must be integers.
                    HashMap hashMap = (HashMap) methodCall.arguments;
                    String columnName = (String) hashMap.get("columnName");
                    int articleType = (int) hashMap.get("articleType");
                    String description = (String) hashMap.get("description");
                    String imgUrl = (String) hashMap.get("imgUrl");
                    String showColRead = (String) hashMap.get("showColRead");
                    String showColPubTime = (String) hashMap.get("showColPubTime");
                    String keyword = (String) hashMap.get("keyword");
                    int columnID = (int) hashMap.get("columnID");
                    int topCount = hashMap.containsKey("topCount") ? (int) hashMap.get("topCount") : 0;

                    NewColumn political_column = new NewColumn();
                    political_column.columnID = columnID;
                    political_column.columnName = columnName;
                    political_column.description = description;
                    political_column.imgUrl = imgUrl;
                    political_column.topCount = topCount;
                    political_column.keyword = keyword;
                    political_column.showColPubTime = showColPubTime;
                    political_column.showColRead = showColRead;

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(mContext, HomePoliticalDetailActivity.class);
                    bundle.putSerializable("political_column", political_column);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);

                    GetuiGsDataAnalysis.getInstance().articleClickEvent(columnID + "", parentColumnId + "", "政情", columnName);
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
                        if (forcePointPresenter == null) {
                            forcePointPresenter = new ForcePointPresenterImpl();
                        }
                        // The tracking payload is JSON text with the column id as news_id and a
                        // fixed source label.
                        forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" + (int) hashMap.get("columnID") + "\",\"category_column_source\":\"政情人物详情\"}");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // Reports an unknown method name back to Dart, so that call completes as not
                // implemented.
                result.notImplemented();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
