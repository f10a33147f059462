/*
 * Hosts a Flutter screen inside a news tab and answers Dart method calls with native data and
 * navigation. initViewsAndEvents copies parentColumnId, which getBundleExtras reads from the
 * arguments, into flutterID. addFlutterView then makes sure a FlutterEngine is cached under
 * "engine_id" plus that id, creating one from the application's engine group if needed, and pads
 * the frame below the toolbar. onResume swaps in a FlutterFragment bound to that cached engine and
 * registers the generated plugins and this class's channel, and from then on onMethodCall receives
 * the calls. onMethodCall picks a branch by method name: it returns parameters or device info,
 * updates the parent pager's edge flags, or starts activities for articles and columns.
 */
package com.evmeto.news.political.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.audio.ui.AudioDialogActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.NewsListBaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.home.ui.newsFragments.NewsViewPagerFragment;
import com.evmeto.news.home.ui.political.HomePoliticalDetailActivity;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.util.ColorUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.galvovex.common.util.Loger;

import io.flutter.embedding.android.FlutterFragment;
import io.flutter.embedding.android.RenderMode;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class FlutterPoliticalFragment extends NewsListBaseFragment implements MethodChannel.MethodCallHandler {
    /**
     * ButterKnife binds this container; the child FlutterFragment is swapped into it by id, and
     * addFlutterView sets its top padding.
     */
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * Column id taken from the "thisAttID" extra. It is sent to Dart as cid, keys the counter
     * plugin, and is copied into flutterID to build the engine cache key.
     */
    public int parentColumnId;
    Context context;
    /**
     * The application context doubles as the theme holder; getDeviceInfo parses its themeColor.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private boolean flutterIsFirstFrameRendered = false;
    /**
     * Replaced on every onResume by registerCustomPlugin; intoZqListDetails uses it to call back
     * into Dart.
     */
    MethodChannel channel;
    int dialogColor;
    /**
     * Created lazily, only when goZqDetail runs with the force-point setting on.
     */
    ForcePointPresenterImpl forcePointPresenter;
    private int retryCount = 0;
    /**
     * Tab index of the host activity. initViewsAndEvents sets it to -1 unless the host is
     * HomeActivity or HomeActivityNew, and only the value 0 selects the taller padding in
     * addFlutterView.
     */
    int currentIndex = 0;
    /**
     * Child fragment currently placed in frame_layout: a cached-engine fragment after onResume, a
     * default FlutterFragment after onPause.
     */
    FlutterFragment flutterFragment;
    FragmentTransaction fragmentTransaction;
    /**
     * Engine created by addFlutterView when the cache had none for this key; onResume falls back
     * to it if the cache lookup returns null.
     */
    FlutterEngine andRunDefaultEngine;

    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;
    ValueAnimator anim;
    private float mStartY = 0;
    private float mLastY = 0;
    int mCurrentY;
    int mFirstY;
    int mLastDeltaY = 0;

    LinearLayout logo_search_custom_column_layout;
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    Toolbar homeToolbar;
    View toolHeaderLine;
    /**
     * Read from the "isLv1Column" extra; the visibility callbacks return early when it is set.
     */
    private boolean isLv1Column;
    /**
     * Assigned in registerCustomPlugin by casting the parent fragment, so the parent must be a
     * NewsViewPagerFragment or null; scrollPosition skips its work when this is null.
     */
    private NewsViewPagerFragment parentFragment;
    View toolbar_top_v0;
    /**
     * True between initViewsAndEvents and onDestroyView.
     */
    private boolean isLoadCreat;

    /**
     * A public no-argument constructor is what the framework uses when it recreates the fragment,
     * and in that case none of the toolbar views are set.
     */
    public FlutterPoliticalFragment() {
    }

    /**
     * The toolbar views and index are stored only when homeToolbar is non-null. The index stored
     * here is overwritten in initViewsAndEvents by the host activity's own currentIndex, or by -1.
     */
    public FlutterPoliticalFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int index, View toolbar_top_v0) {
        if (null != homeToolbar) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex = index;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }

    private String theParentColumnName;
    /**
     * Copy of parentColumnId that forms the "engine_id" cache key, so each column keeps its own
     * Flutter engine.
     */
    private int flutterID;

    @Override
    protected void initViewsAndEvents() {
        context = getContext();
        isLoadCreat = true;
        // EventBus throws if a subscriber registers twice, so registration is guarded;
        // onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Resetting to -1 first means a host other than the two home activities never counts as
        // the first tab.
        currentIndex = -1;
        if (getActivity() instanceof HomeActivity) {
            currentIndex = ((HomeActivity) getActivity()).currentIndex;
        } else if (getActivity() instanceof HomeActivityNew) {
            currentIndex = ((HomeActivityNew) getActivity()).currentIndex;
        }
        // parentColumnId must already be set when this runs, or every column would share the key
        // built from 0.
        flutterID = parentColumnId;

        // Failures while setting up the engine are printed and do not stop view creation, and
        // onResume still tries to attach the fragment.
        try {
            addFlutterView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Skips all work once the fragment is no longer attached. Otherwise it reuses or creates the
     * engine for this column and, when the scroll setting is on, reserves space for the toolbar.
     * For example, if dip2px turns 46 dp into 138 px and the status bar is 72 px, the top padding
     * is 210 px; on tab 0 with the header shown, the height is 40 dp plus homeToolbarTopHeight
     * plus the status bar.
     */
    private void addFlutterView() {
        if (isDetached() || !isAdded() || mContext == null) {
            return;
        }
        FlutterEngine flutterEngine = FlutterEngineCache.getInstance().get("engine_id" + flutterID);
        if (null == flutterEngine) {
            andRunDefaultEngine = readApp.flutterEngineGroup.createAndRunDefaultEngine(ReaderApplication.applicationContext);
        }
        // The key is written again even when the engine came from the cache; this makes sure
        // onResume's withCachedEngine lookup for the same key finds an engine.
        FlutterEngineCache.getInstance().put("engine_id" + flutterID, flutterEngine == null ? andRunDefaultEngine : flutterEngine);
        // When the scroll setting is off, no padding is applied and the Flutter view starts at the
        // top of the frame.
        if (readApp.configBean.FenceSetting.isScroll) {

            // The equals call runs on the configuration string, so isShowToolsBarHeader must be
            // non-null when this is tab 0.
            if (currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                frameLayout.setPadding(0, DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
            } else {
                frameLayout.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }
        }
    }

    /**
     * Only logs the change; nothing is shown or hidden here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Loger.e("flutter", "onHiddenChanged" + hidden);
        if (isLv1Column) {
            return;
        }

    }


    /**
     * On each pause, the engine-bound fragment is replaced in frame_layout by a new default
     * FlutterFragment and a fresh transaction is committed. Exceptions are printed and not
     * rethrown.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (null != flutterFragment) {
                fragmentTransaction.remove(flutterFragment);
                fragmentTransaction.detach(flutterFragment);
                flutterFragment = null;
            }
            flutterFragment = new FlutterFragment();
            fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout, flutterFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * On each resume, builds a FlutterFragment tied to this column's cached engine with texture
     * rendering and commits it, allowing state loss. It then registers all plugins on the engine
     * again and re-attaches this object as the channel handler. It depends on addFlutterView
     * having cached an engine under the same key.
     */
    @Override
    public void onResume() {
        super.onResume();
        Loger.e("flutter", "onResume");

        try {
            if (null != fragmentTransaction) {
                fragmentTransaction.remove(flutterFragment);
                fragmentTransaction.detach(flutterFragment);
                flutterFragment = null;
            }
            flutterFragment = FlutterFragment.withCachedEngine("engine_id" + flutterID).renderMode(RenderMode.texture).build();
            fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout, flutterFragment).commitAllowingStateLoss();
            // If the cache returns null, plugin registration uses the engine this fragment created
            // in addFlutterView.
            FlutterEngine flutterEngine = FlutterEngineCache.getInstance().get("engine_id" + flutterID);
            //每次都注册
            GeneratedPluginRegistrant.registerWith(flutterEngine == null ? andRunDefaultEngine : flutterEngine);
            registerCustomPlugin(flutterEngine == null ? andRunDefaultEngine : flutterEngine, mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Only logs the visibility hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Loger.e("flutter", "setUserVisibleHint" + isVisibleToUser);
        if (isLv1Column) {
            return;
        }
    }

    /**
     * Returning false here and in isGetBootomData turns off the base class's refresh and load-more
     * behaviour for this tab.
     */
    @Override
    protected boolean isRefreshData() {
        return false;
    }

    @Override
    protected boolean isGetBootomData() {
        return false;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.flutter_political_fragment;
    }

    /**
     * Absent keys give Bundle defaults: an id of 0, a null name and false for isLv1Column.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        parentColumnId = extras.getInt("thisAttID");
        theParentColumnName = extras.getString("theParentColumnName");
        isLv1Column = extras.getBoolean("isLv1Column");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void listenerColumSwitch(MessageEvent.HomeBottomColumnSwitch home) {
        int lastIndex = home.lastIndex;
        int newIndex = home.newIndex;
    }

    @Subscribe
    public void listenerAddFlutterView(MessageEvent.FlutterZQMessageEvent home) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Unregistering here pairs with the registration in initViewsAndEvents, so events stop
     * reaching this fragment once its view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isLoadCreat = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }


    /**
     * Opens a MethodChannel named FlutterPluginJumpToAct.CHANNEL on the engine's Dart executor and
     * makes this fragment its handler, which replaces any handler set on that channel in an
     * earlier resume. It also registers the counter plugin with the column id as a string.
     */
    private void registerCustomPlugin(FlutterEngine flutterEngine, Context context) {
        parentFragment = (NewsViewPagerFragment) getParentFragment();

        channel = new MethodChannel(flutterEngine.getDartExecutor(), FlutterPluginJumpToAct.CHANNEL);

        channel.setMethodCallHandler(this);

        FlutterPluginCounter.registerWith(flutterEngine, context, "" + parentColumnId);
    }

    /**
     * Picks a branch by exact method name, and each branch returns after it runs. An unknown name
     * gets notImplemented. Any exception, including bad casts of call.arguments, is caught by the
     * outer catch and printed.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        try {
            String content = "";

            // Replies with a JSON string holding cid, sid and baseUrl. The map stores cid as text,
            // and the put below replaces it with the int, so Dart receives a number: for column 12
            // it gets "cid":12, not "cid":"12".
            if (call.method.equals("getParamMethod")) {
                HashMap<String, String> map = new HashMap<>();
                map.put("cid", "" + parentColumnId);
                HashMap<String, String> token = TokenUtils.getRequestHeadersAndParams();
                map.put("sid", token.get("sid"));
                // Removes the "/api/" path segment and trims the result, leaving only the scheme
                // and host part as the base address.
                String baseUrlS = "https://apiconfigtest.example/api/".replace("/api/", "").trim();
                map.put("baseUrl", baseUrlS);
                JSONObject jsonObject = null;

                try {
                    jsonObject = new JSONObject(map);
                    jsonObject.put("cid", parentColumnId);
                    result.success(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }

            if (call.method.equals("intoZqListDetails")) {
                // The argument must be a Boolean, otherwise the cast throws and the outer catch
                // handles it.
                boolean isDetailView = (boolean) call.arguments;

                if (isDetailView) {//详情
                    // Tells the Dart side about the push before the native detail activity opens
                    // for this column.
                    channel.invokeMethod("pushToDetails", "");

                    Intent intent = new Intent();
                    intent.setClass(mContext, FlutterZQDetailActivity.class);
                    intent.putExtra("flutterID", "" + parentColumnId);
                    mContext.startActivity(intent);
                }
                // The reply is the same whether or not a detail page was opened.
                result.success("pushToDetails");
                return;
            }


            // Reads and clears a one-shot flag on the application. For example, with onKeyDown
            // true the first call replies "success" and resets the flag, and the next call replies
            // "fail".
            if (call.method.equals("isFinish")) {
                if (readApp.onKeyDown) {
                    readApp.onKeyDown = false;
                    result.success("success");
                } else {
                    result.success("fail");
                }
                return;
            }

            //判断是否滚动到了flutter那边的首页或者最后一页
            if (call.method.equals("scrollPosition")) {
                // Tells the parent ViewPager whether the Flutter pager is at an edge. With
                // totalLength 5: index 0 sets leftFlag and leaves rightFlag unchanged; index 4
                // clears leftFlag and sets rightFlag; index 2 clears both. A missing currentIndex
                // fails on unboxing and is swallowed by the outer catch.
                HashMap<String, Integer> data = (HashMap<String, Integer>) call.arguments;
                int currentIndex = data.get("currentIndex");
                Integer totalLength = data.get("totalLength");
                Loger.e("test66", "收到flutter传过来的position：" + currentIndex);
                if (parentFragment != null) {
                    if (currentIndex == 0) {
                        parentFragment.getViewPager().leftFlag = true;
                    } else {
                        parentFragment.getViewPager().leftFlag = false;
                        if (currentIndex == totalLength - 1) {
                            parentFragment.getViewPager().rightFlag = true;
                        } else {
                            parentFragment.getViewPager().rightFlag = false;
                        }
                    }
                }
                return;
            }

            if (call.method.equals("getDeviceInfo")) {

                HashMap<String, String> map = new HashMap<>();
                HashMap<String, String> token = TokenUtils.getRequestHeadersAndParams();

                map.put("deviceID", token.get("deviceID"));
                map.put("userAgent", WebViewUtils.getUserAgent());
                map.put("sid", token.get("sid"));


                String deviceID = token.get("deviceID");
                String userAgent = WebViewUtils.getUserAgent();
                // Color.parseColor throws on a theme color string it cannot parse, and the outer
                // catch then ends the call.
                int themeColor = Color.parseColor(themeData.themeColor);
                String themeColorRGB = ColorUtil.getRGBColor(themeColor);
                String sid = token.get("sid");
                String appName = "掌握保定";
                // The reply is a JSON text built by string concatenation with five fields:
                // deviceID, userAgent, themeColor as RGB text, sid and appName.
                content = "{" +
                        "\"deviceID\":\"" + deviceID + "\", " +
                        "\"userAgent\":\"" + userAgent + "\", " +
                        "\"themeColor\":\"" + themeColorRGB + "\", " +
                        "\"sid\":\"" + sid + "\", " +
                        "\"appName\":\"" + appName + "\"" +
                        "}";
                // the session id is left out of the log
                Loger.d("flutter传值", "deviceID:" + deviceID + ", themeColor:" + themeColorRGB + ", appName:" + appName);
                try {
                    result.success(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }

            // Copies the article fields Dart sends into a string map, records a click event, then
            // opens a screen chosen by articleType. Integer fields such as articleType, columnID
            // and discussClosed must arrive as Integers, or the casts throw into the outer catch.
            // Any type not listed goes to dealItemClick.
            if (call.method.equals("goArticleDetail")) {
                HashMap<String, Object> data = (HashMap<String, Object>) call.arguments;
                int articleType = (int) data.get("articleType");//文章类型
                String columnName = (String) data.get("columnName");//文章栏目
                String countPraise = (String) data.get("countPraise");//文章赞扬
                String countDiscuss = (String) data.get("countDiscuss");//评论数量
                String title = (String) data.get("title");//文章标题
                String abstractX = (String) data.get("abstract");//文章摘要
                String columnFullColumn = (String) data.get("columnFullColumn");//columnFullColumn
                String pic1 = (String) data.get("pic1");
                String logourl = (String) data.get("logourl");
                if (pic1 == null || "null".equalsIgnoreCase(pic1) || "".equalsIgnoreCase(pic1)) {
                    pic1 = (String) data.get("pic1");
                }
                String startTime = (String) data.get("活动开始时间");//活动开始时间
                String contentUrl = (String) data.get("contentUrl");//文章链接
                String version = (String) data.get("version");//文章版本号
                String audioStr = (String) data.get("音频文件");//音频地址
                int columnID = (int) data.get("columnID");//文章栏目ID
                String fileID = (String) data.get("fileID");//文章ID
                int acceptDiscuss = (int) data.get("discussClosed");//是否允许评论，1：不允许
                // Comments are forced closed (1) whenever the host BaseActivity reports that all
                // comments are closed, whatever Dart sent.
                if (activity instanceof BaseActivity) {
                    if (((BaseActivity) activity).checkCloseAllComment()) {
                        acceptDiscuss = 1;
                    }
                }
                String sharePic = (String) data.get("sharePic");//文章sharePic
                String countClick = (String) data.get("countClick");//文章countClick
                HashMap<String, String> map = new HashMap<>();

                map.put("columnName", columnName);
                map.put("articleType", "" + articleType);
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
                map.put("columnID", "" + columnID);
                map.put("fileID", "" + fileID);
                map.put("discussClosed", "" + acceptDiscuss);
                map.put("sharePic", sharePic);
                map.put("countClick", countClick);

                // Click analytics use the article's fileID, this tab's column id and a fixed
                // category label.
                GetuiGsDataAnalysis.getInstance().articleClickEvent("" + fileID, "" + parentColumnId + "", "政情", columnName);
                if (articleType == 0) {
                    //合成新闻
                    ActivityUtils.dealItemClick(mContext, map, columnID);
                } else if (articleType == 4) {
                    //广告
                    ActivityUtils.dealAdItemClick(mContext, map, articleType + "", null);
                } else if (articleType == 2) {//视频
                    String videoUrl = (String) data.get("videoUrl");
                    String isShowReadCount = (String) data.get("isShowReadCount");
                    String publishTime = (String) data.get("publishTime");
                    map.put("videoUrl", videoUrl);
                    map.put("sharePic", sharePic);
                    map.put("isShowReadCount", isShowReadCount);
                    map.put("publishTime", publishTime);
                    ActivityUtils.dealVideoItemClick(mContext, map, null);
                } else if (articleType == 1) {//图集
                    ActivityUtils.dealImageItemClick(mContext, map, columnID);
                } else if (articleType == 3) {//专栏
                    int linkID = (int) data.get("linkID");//linkID
                    map.put("linkID", "" + linkID);
                    ActivityUtils.dealSpecial(mContext, map);
                } else if (articleType == 6) {//直播
                    String id = "" + (int) data.get("linkID");
                    if (StringUtils.isBlank(id)) {
                        id = fileID;
                    }
                    String liveStartTimeS = (String) data.get("直播开始时间");
                    String liveEndTimeS = (String) data.get("直播结束时间");
                    map.put("linkID", id);
                    map.put("直播开始时间", liveStartTimeS);
                    map.put("直播结束时间", liveEndTimeS);
                    ActivityUtils.dealLive(mContext, map, null);
                } else if (articleType == 7) {//链接
                    ActivityUtils.dealItemClick(mContext, map, columnID);
                } else if (articleType == 8) {//专栏广告
                    // adLinkType 1 opens the content URL and 2 opens an in-app target. A URL that
                    // contains the marker checked below gets the user's uid appended and opens in
                    // CreditActivity; other URLs go through dealAdItemClick.
                    int adLinkTypeInt = MapUtils.getInteger(data, "adLinkType");
                    if (adLinkTypeInt == 1) {
                        if (!StringUtils.isBlank(contentUrl)) {
                            if (contentUrl.toLowerCase().contains("duiba")) {
                                // This cast requires mContext to be a BaseActivity; otherwise the
                                // outer catch stops the navigation.
                                Account account = ((BaseActivity) mContext).getAccountInfo();
                                if (account != null) {
                                    contentUrl += "&uid=" + account.getUid();
                                }
                                Intent intent = new Intent(mContext, CreditActivity.class);
                                intent.putExtra("url", contentUrl);
                                mContext.startActivity(intent);
                            } else {
                                ActivityUtils.dealAdItemClick(mContext, map, articleType + "", null);
                            }
                        }
                    } else if (adLinkTypeInt == 2) {
                        int adArticleType = MapUtils.getInteger(data, "adArticleType");
                        int articleLinkID = MapUtils.getInteger(data, "articleLinkID");

                        Bundle bundle = new Bundle();
                        // Example: adArticleType 3, articleLinkID 77 and fileID "12" give id 77
                        // and aid 12. With adArticleType 20 the two are swapped: id 12 and aid 77.
                        int id = adArticleType == 6 || adArticleType == 3 ? articleLinkID : Integer.valueOf(fileID);
                        bundle.putInt("id", id);
                        bundle.putInt("aid", adArticleType == 20 ? articleLinkID : Integer.valueOf(fileID));
                        bundle.putString("ti", title);
                        bundle.putInt("ty", adArticleType);
                        bundle.putString("link", contentUrl);
                        // getActivityFromLinkType may return null, and then nothing is started.
                        Intent intent = ((BaseActivity) mContext).getActivityFromLinkType(bundle);
                        if (intent != null) {
                            mContext.startActivity(intent);
                        }
                    }
                } else if (articleType == 21) {
                    ActivityUtils.dealSmallVideoItemClick(mContext, map, null);
                } else if (articleType == 16) {
                    ActivityUtils.PoliticalItemClick(mContext, sharePic, Integer.valueOf(fileID), acceptDiscuss, title, MapUtils.getString(data, "content"), columnID, false);
                } else if (articleType == 20) {//活动
                    String activityFileID = "" + (int) data.get("activityFileID");
                    String activeListTypeS = "" + (int) data.get("activeListType");
                    ActivityUtils.ActivitesDetailsItemClick(mContext, fileID, Integer.valueOf(activeListTypeS), activityFileID, "0", columnName, sharePic, null);
                } else if ("22".equalsIgnoreCase(articleType + "")) {
                    Intent intent = new Intent(mContext, AudioDialogActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isLinkInto", true);
                    if (data.containsKey("originColumnID")) {
                        String content_id = data.get("originColumnID") + "";

                        bundle.putString("columnID", content_id);
                    } else {
                        String content_id = data.get("columnID") + "";

                        bundle.putString("columnID", content_id);
                    }

                    bundle.putInt("playingID", Integer.parseInt(fileID));
                    bundle.putBoolean("showLoading", true);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                } else if (articleType == 4) {//首页广告图
                    ActivityUtils.dealAdItemClick(mContext, map, articleType + "", null);
                } else {
                    ActivityUtils.dealItemClick(mContext, map, columnID);
                }
                return;
            }

            // Builds a NewColumn from the Dart map and opens HomePoliticalDetailActivity with it
            // serialized under "political_column". It then records the click and, when force-point
            // tracking is on, sends a news_page_click event. Errors are caught locally, so the
            // outer catch never sees them.
            if (call.method.equals("goZqDetail")) {

                try {
                    HashMap<String, Object> data = (HashMap<String, Object>) call.arguments;
                    String columnName = (String) data.get("columnName");//文章栏目
                    int articleType = (int) data.get("articleType");//文章类型
                    String description = (String) data.get("description");
                    String imgUrl = (String) data.get("imgUrl");
                    String showColRead = (String) data.get("showColRead");
                    String showColPubTime = (String) data.get("showColPubTime");
                    String keyword = (String) data.get("keyword");
                    int columnID = (int) data.get("columnID");
                    int topCount = 0;
                    // topCount is optional and defaults to 0 when Dart leaves it out.
                    if (data.containsKey("topCount")) {
                        topCount = (int) data.get("topCount");
                    } else {
                        topCount = 0;
                    }
                    NewColumn newColumn = new NewColumn();
                    newColumn.columnID = columnID;
                    newColumn.columnName = columnName;
                    newColumn.description = description;
                    newColumn.imgUrl = imgUrl;
                    newColumn.topCount = topCount;
                    newColumn.keyword = keyword;
                    newColumn.showColPubTime = showColPubTime;
                    newColumn.showColRead = showColRead;

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    intent.setClass(mContext, HomePoliticalDetailActivity.class);
                    bundle.putSerializable("political_column", newColumn);
                    intent.putExtras(bundle);

                    mContext.startActivity(intent);
                    GetuiGsDataAnalysis.getInstance().articleClickEvent("" + columnID, "" + parentColumnId + "", "政情", columnName);
                    if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {//开启了埋点才调用
                        if (forcePointPresenter == null) {
                            forcePointPresenter = new ForcePointPresenterImpl();
                        }
                        // Example: columnID 305 produces the payload
                        // {"news_id":"305","category_column_source":...} with the fixed label.
                        forcePointPresenter.forcePoint("news_page_click", "{\"news_id\":\"" + (int) data.get("columnID") + "\",\"category_column_source\":\"政情人物详情\"}");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // Reached only when the method name matched none of the branches above.
            result.notImplemented();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
