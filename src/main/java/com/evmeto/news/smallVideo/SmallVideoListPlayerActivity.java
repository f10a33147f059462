/*
 * Hosts a vertically scrolled list of short videos in AliyunListPlayerView and keeps playback in
 * step with the lifecycle, the network and the article data. getBundleExtras fills dataLists from
 * the mCache entry or from the intent. initView gives each video URL a UUID and hands the list and
 * the index-to-UUID table to the player view, then asks SmallVideoPresenterIml for the article and
 * its counts. The presenter's getArticle and getArticleStatCount callbacks write the server's
 * flags back into the dataLists entry at currentPostion, and the share dialog reads them from
 * there. NetWatchdog events reach the activity through weak-reference listeners, which switch the
 * prompt and speed overlays and pause or restart the player using the shared flags is4G,
 * isUnConect, isNetConnet, isDelete and isFristVideo.
 */
package com.evmeto.news.smallVideo;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.ShareFunctionBean;
import com.evmeto.news.bean.ShareRouteBean;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.smallVideo.adapter.AliyunRecyclerViewAdapter;
import com.evmeto.news.smallVideo.bean.SmallRelatedVideoBean;
import com.evmeto.news.smallVideo.bean.VideoBean;
import com.evmeto.news.smallVideo.presenter.SmallVideoPresenterIml;
import com.evmeto.news.smallVideo.util.NetSpeed;
import com.evmeto.news.smallVideo.util.NetSpeedTimer;
import com.evmeto.news.smallVideo.util.NetWatchdog;
import com.evmeto.news.smallVideo.view.AliyunListPlayerView;
import com.evmeto.news.smallVideo.view.SmallVideoView;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.ShareFunctionHorizotalList;
import com.evmeto.news.widget.ShareRouteHorizotalList;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.RecordFlagUtils;
import com.galvovex.common.util.VersionJudgeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 列表播放器使用代码
 */
public class SmallVideoListPlayerActivity extends BaseActivity implements SmallVideoView, Handler.Callback {
    @BindView(R.id.iv_back)
    ImageView mBackImageView;
    /**
     * Made visible when getArticle receives an article map and hidden when it receives null, so
     * sharing is offered only for articles that loaded.
     */
    @BindView(R.id.iv_share)
    ImageView share;
    /**
     * Index into dataLists used by the share dialog, getArticle and the reconnect logic; starts
     * from the "currentPostion" extra, and getArticle resets it to 0 when it rebuilds the list
     * without a column.
     */
    public int currentPostion;
    /**
     * Set to true when getArticle receives a null map; while it is true the network handlers keep
     * speedLayout hidden.
     */
    public boolean isDelete = false;
    /**
     * Set by onNetUnConnected; onReNetConnected uses it to refetch the article for currentPostion
     * once after a reconnect and then clears it.
     */
    public boolean isNetConnet = false;
    /**
     * True after onWifiTo4G and false after on4GToWifi; onResume and onReNetConnected combine it
     * with the stored 4G consent flag to decide whether playback may resume.
     */
    public boolean is4G = false;
    @BindView(R.id.net_speed)
    TextView NetSpeed;
    /**
     * Built by initSpeed and stopped in onDestroy when present; its readings come back as messages
     * to handleMessage.
     */
    NetSpeedTimer mNetSpeedTimer;
    @BindView(R.id.speed_layout)
    public LinearLayout speedLayout;
    /**
     * Overlay for the cellular and disconnected prompts; the empty click listener set in initView
     * makes it clickable, so taps stop at the overlay instead of reaching the views beneath it.
     */
    @BindView(R.id.prompt_layout)
    public FrameLayout promptLayout;
    @BindView(R.id.prompt_text)
    TextView prompt_text;
    /**
     * Button inside promptLayout; its click listener is attached in onWifiTo4G.
     */
    @BindView(R.id.play_video)
    TextView playVideo;
    SmallVideoPresenterIml smallVideoPresenterIml;
    @BindView(R.id.list_player_view)
    AliyunListPlayerView mListPlayerView;                   // 列表播放视图
    /**
     * Parent column from the "Column" extra, used in the share dialog and in the page-time event
     * sent from onDestroy.
     */
    Column parentColumn;
    /**
     * Null when the screen shows a single article: getArticle then replaces the whole list with
     * the fetched article, and the share dialog passes column id 0.
     */
    Column currentColumn;
    ShareAndBusnessUtils shareAndBusnessUtils;
    private String mUserToken;                              // 用户Token
    private NetWatchdog mNetWatchDog;                       // 网络状态监听
    /**
     * aid is the id of the article being loaded, and getVideoArticle overwrites it with the
     * selected item's fileID; columnID is only reported in onDestroy.
     */
    private String aid, columnID;
    public boolean isSmallViewRecommend;                       //是否有相关新闻的小视频
    /**
     * Chooses the source of dataLists in getBundleExtras: the cache entry
     * "small_video_dataMapList" when true, otherwise the "dataMapList" extra.
     */
    boolean isSmallVideo;
    /**
     * Both share lists are cleared and rebuilt on every tap of the share button.
     */
    private List<ShareFunctionBean> shareFunctionList = new ArrayList<>();
    private List<ShareRouteBean> shareRouteList = new ArrayList<>();
    /**
     * Cleared by the first call to on4GToWifi or onWifiTo4G; on4GToWifi shows speedLayout only
     * while this is still true.
     */
    boolean isFristVideo = true;

    /**
     * Last article map received in getArticle, forwarded to the player view.
     */
    HashMap<String, String> dataMap = new HashMap<>();
    private boolean mIsLoadMore = false;
    private int mLastVideoId = -1;
    /**
     * One string map per video, with keys such as "videoUrl", "fileID", "title", "shareClosed" and
     * "thumbsClosed"; index i matches player position i and key i of the UUID table built in
     * initView. It is null when the chosen source holds nothing.
     */
    ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();   // 文章数据源
    /**
     * lastFileID and rowNumber come from the extras and are copied onto the player view's
     * thisLastdocID and rowNumber for paging.
     */
    public int lastFileID;                            // 上次加载的fileID
    public int rowNumber;  //按条加载
    public boolean isUnConect;              //网络断开
    List<VideoBean> videoBeans = new ArrayList<>();
    /**
     * Stat counts keyed by article id; entries build up across getArticleStatCount calls, and the
     * whole map is passed to the player view each time.
     */
    HashMap<String, ArticalStatCountBean> stringListHashMap = new HashMap<>();
    ForcePointPresenterImpl forcePointPresenter;
    /**
     * Seconds since the epoch, set in initView; onDestroy subtracts it from its own seconds value
     * to get the view duration.
     */
    long startTime;


    @Override
    protected int setDarkModeTheme() {
        return 0;
    }

    @Override
    protected int setNormalModeTheme() {
        return 0;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_aliyun_list_player;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // initView reads every field set here, so a missing extra surfaces there as a null or zero
        // value; Bundle.getInt returns 0 for absent keys.
        parentColumn = (Column) extras.getSerializable("Column");//父栏目
        mUserToken = extras.getString("list_player_user_token");
        aid = extras.getString("aid");
        columnID = extras.getString("columnID");
        currentPostion = extras.getInt("currentPostion");
        isSmallViewRecommend = extras.getBoolean("isSmallViewRecommend", false);
        // Copies the "isSmallVideo" flag, which Bundle reports as false when it is absent.
        if (extras.getBoolean("isSmallVideo")) {
            isSmallVideo = true;
        } else {
            isSmallVideo = false;
        }

        if (isSmallVideo) {
            // Unchecked cast of the cached list; if this yields null, initView skips the list
            // setup and the player view receives null.
            dataLists = (ArrayList<HashMap<String, String>>) mCache.getAsObject("small_video_dataMapList");
        } else {
            dataLists = (ArrayList<HashMap<String, String>>) extras.getSerializable("dataMapList");
        }
        currentColumn = (Column) extras.getSerializable("currentColumn");
        lastFileID = extras.getInt("lastFileID");
        rowNumber = extras.getInt("rowNumber");
    }

    @Override
    protected void initView() {
        // Seconds rather than milliseconds, to match endTime in onDestroy.
        startTime = System.currentTimeMillis() / 1000;
        // EventBus throws if a subscriber registers twice, so registration is guarded;
        // refreshSmall is the subscriber method.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setStatusBar(4);
        initSts(true);
        try {
            // The read check runs before markReadStatus marks the article, so the behavior post
            // goes out only on a first view. Integer.valueOf throws for a null or non-numeric aid,
            // and the catch then skips just this post.
            if (!ReadStatusHelper.isRead(mContext, Integer.valueOf(aid))) {
                UserBehaviorService.getInstance().postUserBehavior(aid + "", "0", "0", "0", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        markReadStatus();
        shareAndBusnessUtils = ShareAndBusnessUtils.getInstance(ReaderApplication.getInstace().getApplicationContext());
        promptLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The presenter reports back through the SmallVideoView callbacks getArticle and
        // getArticleStatCount.
        smallVideoPresenterIml = new SmallVideoPresenterIml(this);

        mListPlayerView.setVideoActivity(this);
        if (dataLists != null && dataLists.size() > 0) {
            // Each video URL is registered under a fresh UUID, and the SparseArray maps list index
            // to that UUID. For three items the table holds keys 0, 1 and 2, each pointing to its
            // own UUID.
            SparseArray<String> mSparseArray = new SparseArray<>();
            for (int i = 0; i < dataLists.size(); i++) {
                String randomUUID = UUID.randomUUID().toString();
                mListPlayerView.addUrl(dataLists.get(i).get("videoUrl"), randomUUID);
                mSparseArray.put(i, randomUUID);
                new HashMap<>();
            }
            mListPlayerView.setData(dataLists);

            mListPlayerView.setCorrelationTable(mSparseArray);
            mListPlayerView.setMovePostion(currentPostion, false);

            // 初始化新闻源和当前栏目
            mListPlayerView.thisLastdocID = lastFileID;
            mListPlayerView.rowNumber = rowNumber;
            // A first batch of fewer than 20 items is treated as the last page; for example, 12
            // items set isNoMoreData to true.
            if (dataLists != null && dataLists.size() < 20) {
                mListPlayerView.isNoMoreData = true;
            }
            mListPlayerView.dataLists = dataLists;
            mListPlayerView.setCurrentColumn(currentColumn);
            // Recommended-video lists have pull-to-refresh closed on the player view.
            if (isSmallViewRecommend) {
                mListPlayerView.setCloseRefresh();
            }
        }

        // Runs outside the block, so the player view also receives dataLists when it is null or
        // empty.
        mListPlayerView.setData(dataLists);
        // 初始化监听
        initListener();
        if (currentColumn != null) {
            mListPlayerView.setColumn(currentColumn);
        }
        // The two requests answer through getArticle and getArticleStatCount; Integer.parseInt
        // throws for a non-numeric aid.
        if (!StringUtils.isBlank(aid)) {
            smallVideoPresenterIml.getArticle(Integer.parseInt(aid));
            smallVideoPresenterIml.getArticleStateCount(aid);
        }
    }


    private void initSpeed() {
        // The Handler is bound to this activity as its Callback, so timer readings arrive in
        // handleMessage; the timer is set to a 1000 ms delay and a 2000 ms period.
        Handler handler = new Handler(this);
        mNetSpeedTimer = new NetSpeedTimer(this, new NetSpeed(), handler)
                .setDelayTime(1000)
                .setPeriodTime(2000);
        mNetSpeedTimer.startSpeedTimer();
    }

    /**
     * Points aid at the fileID of the item at postion and requests its counts, then its article;
     * onReNetConnected calls it with currentPostion after a reconnect.
     */
    public void getVideoArticle(int postion) {
        aid = String.valueOf(dataLists.get(postion).get("fileID"));

        if (!StringUtils.isBlank(aid)) {
            smallVideoPresenterIml.getArticleStateCount(aid);
            smallVideoPresenterIml.getArticle(Integer.parseInt(aid));
        }
    }

    @Override
    protected void initData() {
        //全面屏
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 刷新当前的栏目服务器数据
     */
    private void refreshListDatas() {
        initSts(false);
    }

    private void markReadStatus() {
        // Marks the article read only when ReadStatusHelper reports marking enabled for aid and
        // aid is not null; in that case aid must be numeric, because parseInt here has no catch.
        boolean isReadStatusMarked = ReadStatusHelper.isReadStatusMarked(mContext, aid);
        if (isReadStatusMarked && aid != null) {
            ReadStatusHelper.newsRead(mContext, Integer.parseInt(aid));
            boolean isRead = ReadStatusHelper.isRead(mContext, Integer.parseInt(aid));
            Loger.i(TAG_LOG, TAG_LOG + "--isRead--" + isRead);
        }
    }

    @OnClick({R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_share:
                shareFunctionList.clear();
                shareRouteList.clear();

                // String.valueOf turns a missing flag into the text "null", which is not "0", so a
                // missing shareClosed hides every share route.
                String finalShareClosed = String.valueOf(dataLists.get(currentPostion).get("shareClosed"));
                HashMap<String, String> map = dataLists.get(currentPostion);
                if ("0".equalsIgnoreCase(finalShareClosed)) {
                    String imgUrl = "";
                    // The dedicated share picture is preferred, and "pic1" is used when it is
                    // blank.
                    if (!StringUtils.isBlank(map.get("sharePic")))
                        imgUrl = map.get("sharePic");
                    else imgUrl = map.get("pic1");
                    // Nine route entries are added in display order; all except the copy-link
                    // entry carry the item's video URL.
                    shareRouteList.add(new ShareRouteBean(R.drawable.create_poster_icon, "生成海报",
                            imgUrl, map.get("videoUrl"), "生成海报"));

                    shareRouteList.add(new ShareRouteBean(R.drawable.share_wechat, mContext.getResources().getString(R.string.ssdk_wechat),
                            imgUrl, map.get("videoUrl"), mContext.getResources().getString(R.string.ssdk_wechat)));
                    shareRouteList.add(new ShareRouteBean(R.drawable.share_wechatmements, mContext.getResources().getString(R.string.ssdk_wechatmoments),
                            imgUrl, map.get("videoUrl"), mContext.getResources().getString(R.string.ssdk_wechatmoments)));
                    shareRouteList.add(new ShareRouteBean(R.drawable.share_qq, mContext.getResources().getString(R.string.ssdk_qq),
                            imgUrl, map.get("videoUrl"), mContext.getResources().getString(R.string.ssdk_qq)));
                    shareRouteList.add(new ShareRouteBean(R.drawable.share_qzone, mContext.getResources().getString(R.string.ssdk_qzone),
                            imgUrl, map.get("videoUrl"), mContext.getResources().getString(R.string.ssdk_qzone)));
                    shareRouteList.add(new ShareRouteBean(R.drawable.share_sina, mContext.getResources().getString(R.string.ssdk_sinaweibo),
                            imgUrl, map.get("videoUrl"), mContext.getResources().getString(R.string.ssdk_sinaweibo)));
                    shareRouteList.add(new ShareRouteBean(R.drawable.share_message, "短信",
                            imgUrl, map.get("videoUrl"), "短信"));
                    shareRouteList.add(new ShareRouteBean(R.drawable.dialog_email, mContext.getResources().getString(R.string.ssdk_email),
                            imgUrl, map.get("videoUrl"), mContext.getResources().getString(R.string.ssdk_email)));
                    // The copy-link entry carries the article share URL that getShareUrl builds
                    // from the item's fileID instead of the video URL.
                    if (currentColumn == null) {
                        String fileID = String.valueOf(map.get("fileID"));
                        shareRouteList.add(new ShareRouteBean(R.drawable.logo_share_copylink, mContext.getResources().getString(R.string.logo_share_copylink),
                                imgUrl, shareAndBusnessUtils.getShareUrl(Integer.parseInt(fileID), mContext), mContext.getResources().getString(R.string.logo_share_copylink)));
                    } else {
                        shareRouteList.add(new ShareRouteBean(R.drawable.logo_share_copylink, mContext.getResources().getString(R.string.logo_share_copylink),
                                imgUrl, shareAndBusnessUtils.getShareUrl(Integer.valueOf(map.get("fileID")), mContext), mContext.getResources().getString(R.string.logo_share_copylink)));
                    }

                }

                // Praise is offered only when thumbsClosed is "0", while collect and report are
                // always added, so the list ends up with two or three entries.
                if ("0".equals(String.valueOf(dataLists.get(currentPostion).get("thumbsClosed")))) {
                    shareFunctionList.add(new ShareFunctionBean(R.drawable.dialog_praise, "点赞",
                            currentPostion, dataLists.get(currentPostion)));
                }

                shareFunctionList.add(new ShareFunctionBean(R.drawable.dialog_collect_new_nor, "收藏",
                        currentPostion, dataLists.get(currentPostion)));

                shareFunctionList.add(new ShareFunctionBean(R.drawable.report_article_icon, "举报", currentPostion, dataLists.get(currentPostion)));

                View popupView = LayoutInflater.from(mContext).inflate(
                        R.layout.share_popup, null, false);

                // The dialog style, and the background set below, follow the application-wide
                // dark-mode flag.
                final Dialog dialog = new Dialog(mContext, ReaderApplication.getInstace().isDarkMode ? R.style.style_dialog_dark : R.style.style_dialog);
                dialog.setContentView(popupView);
                dialog.show();
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.getDecorView().setPadding(0, 0, 0, 0);
                dialog.getWindow().setBackgroundDrawableResource(ReaderApplication.getInstace().isDarkMode ? R.drawable.live_circle_bg_dark : R.drawable.live_circle_bg);

                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                // The dialog is 95% of the screen width, so a 1080 px screen gives 1026 px, with
                // its height set by the content; it sits at the bottom because of the gravity set
                // above.
                lp.width = (int) (readApp.screenWidth * 0.95);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                TypefaceTextView tv_cancle = popupView.findViewById(R.id.tv_cancle);
                View splite_line = popupView.findViewById(R.id.splite_line);
                LinearLayout parent_layout = popupView.findViewById(R.id.parent_layout);
                LinearLayout layoutGalleryShareRoute = popupView.findViewById(R.id.ll_gallery_shareroute);
                LinearLayout layoutGalleryShareFunction = popupView.findViewById(R.id.ll_gallery_function);
                if (readApp.isDarkMode) {
                    parent_layout.setBackgroundColor(mContext.getResources().getColor(R.color.card_bg_color_dark));
                    tv_cancle.setTextColor(mContext.getResources().getColor(R.color.title_text_color_dark));
                    splite_line.setBackgroundColor(mContext.getResources().getColor(R.color.item_divider_color_dark));
                }
                ShareRouteHorizotalList shareRouteHorizotalList;
                // Without a column, the route list gets column id 0 and an empty abstract; with
                // one, it gets the column id and the item's "abstract".
                if (currentColumn == null) {
                    String fileID = String.valueOf(dataLists.get(currentPostion).get("fileID"));
                    shareRouteHorizotalList =
                            new ShareRouteHorizotalList(fileID, dialog,
                                    this, mContext, shareRouteList,
                                    dataLists.get(currentPostion).get("title"), shareAndBusnessUtils.getShareUrl(Integer.valueOf(fileID), mContext), fileID, 1, 0, "", parentColumn);
                } else {
                    shareRouteHorizotalList =
                            new ShareRouteHorizotalList(dataLists.get(currentPostion).get("fileID")
                                    , dialog, this, mContext, shareRouteList,
                                    dataLists.get(currentPostion).get("title"),
                                    shareAndBusnessUtils.getShareUrl(Integer.valueOf(dataLists.get(currentPostion).get("fileID")), mContext)
                                    , dataLists.get(currentPostion).get("fileID"), 1, currentColumn.columnId, dataLists.get(currentPostion).get("abstract"), parentColumn);
                }

                // Old children are removed first, so the child-count check adds exactly one route
                // list; when sharing is closed, the whole route strip is hidden.
                if ("0".equalsIgnoreCase(finalShareClosed)) {
                    layoutGalleryShareRoute.setVisibility(View.VISIBLE);
                    if (layoutGalleryShareRoute != null) {
                        layoutGalleryShareRoute.removeAllViews();
                    }

                    if (shareRouteHorizotalList != null && layoutGalleryShareRoute.getChildCount() < 1)
                        layoutGalleryShareRoute.addView(shareRouteHorizotalList);

                } else {
                    //  隐藏分享界面，发海报、微信朋友圈
                    layoutGalleryShareRoute.setVisibility(View.GONE);
                }

                ShareFunctionHorizotalList shareFunctionHorizotalList =
                        new ShareFunctionHorizotalList(this, mContext, shareFunctionList, 1);
                if (layoutGalleryShareFunction != null) {
                    layoutGalleryShareFunction.removeAllViews();
                }
                if (layoutGalleryShareFunction.getChildCount() < 1)
                    layoutGalleryShareFunction.addView(shareFunctionHorizotalList);

                // The list always holds at least collect and report, so index 0 exists; it is the
                // praise entry when thumbs are open and the collect entry otherwise.
                shareFunctionList.get(0).setDialog(dialog);

                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });


                break;
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    /**
     * 初始化数据
     */
    private void initSts(final boolean needLoadData) {


    }

    private void initListener() {
        mNetWatchDog = new NetWatchdog(this);
        mNetWatchDog.setNetChangeListener(new MyNetChangeListener(this));
        mNetWatchDog.setNetConnectedListener(new MyNetConnectedListener(this));
        mListPlayerView.setOnRefreshDataListener(new MyOnRefreshListener(this));
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.e("aliyun", "=====>onStart");
        if (mListPlayerView != null) {
            mListPlayerView.setOnBackground(false);
        }

        // 启动网络状态监听
        if (mNetWatchDog != null) {
            mNetWatchDog.startWatch();
        }
    }

    /**
     * Delivered on the main thread, so it may touch the player view; it forwards the praised
     * article's id to setPraise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSmall(MessageEvent.smallMessageEvent smallMessageEvent) {
        mListPlayerView.setPraise(smallMessageEvent.aid);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.e("aliyun", "=====>onPause");
        // 进入后台或锁屏，页面不可见
        if (mListPlayerView != null) {
            mListPlayerView.setOnStateBackground(true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("aliyun", "=====>onResume");
        /**
         * 释放音频sdk资源
         * */
        AudioMp3Manager.destoryAllAudioMedia(false, false);
        AudioContentManager.destoryAllAudioMedia(false, false);
        AudioPlayerManager.destoryAllAudioMedia(false);
        // On cellular, playback resumes only if the user already agreed to play over 4G; if is4G
        // is true and consent is false, the player stays in the background state behind the
        // prompt.
        if (is4G) {
            if (RecordFlagUtils.getInstance().is_agree_play_4g_record) {
                // 页面切换到前台可见
                if (mListPlayerView != null) {
                    mListPlayerView.setOnBackground(false);
                }
            }
        } else {
            // 页面切换到前台可见
            if (mListPlayerView != null) {
                mListPlayerView.setOnBackground(false);
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.e("aliyun", "=====>onStop");
        // 页面完全不可见，退出到后台
        if (mListPlayerView != null)
            mListPlayerView.setOnStateBackground(true);
        // 停止网络状态监听，在Stop的时候停止
        if (mNetWatchDog != null) {
            mNetWatchDog.stopWatch();
        }
    }

    /**
     * These view callbacks do nothing; network changes reach this activity through the NetWatchdog
     * listeners set in initListener.
     */
    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        /*离开界面事件*/
        GetuiGsDataAnalysis.getInstance().pageRemainTimeEvent("" + columnID, parentColumn != null ? ("" + parentColumn.getColumnId()) : "", parentColumn != null ? ("" + parentColumn.getColumnName()) : "", "小视频", "", 100);

        EventBus.getDefault().unregister(this);
        // The force-point presenter is created on first use. The JSON is built by string
        // concatenation; startTime 1000 and endTime 1090 give a "news_view_duration" of "90".
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            long endTime = System.currentTimeMillis() / 1000;
            forcePointPresenter.forcePoint("news_page_view",
                    "{\"news_id\":\"" + columnID + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }
        // The speed timer and the player view are released last, after the analytics calls.
        if (mNetSpeedTimer != null)
            mNetSpeedTimer.stopSpeedTimer();
        if (mListPlayerView != null)
            mListPlayerView.destroy();
    }

    @Override
    public void getArticle(HashMap<String, String> map, String aid) {
        // Same audio release as in onResume, repeated for each article loaded.
        AudioMp3Manager.destoryAllAudioMedia(false, false);
        AudioContentManager.destoryAllAudioMedia(false, false);
        AudioPlayerManager.destoryAllAudioMedia(false);
        if (map != null) {
            // When checkCloseAllComment holds, comments are marked closed whatever the server
            // sent.
            if (checkCloseAllComment()) {
                map.put("discussClosed", "1");
            }
            share.setVisibility(View.VISIBLE);
            HashMap<String, Boolean> hashMap = new HashMap<>();
            // The delete map is keyed by article id; false means the article exists.
            hashMap.put(aid, false);
            mListPlayerView.setAritleDelete(hashMap);
            try {
                // findViewHolderForLayoutPosition gives null for a row that is not laid out, and
                // the catch absorbs the resulting exception, so only the overlay update is
                // skipped.
                AliyunRecyclerViewAdapter.ViewHolder viewHolder = ((AliyunRecyclerViewAdapter.ViewHolder) mListPlayerView.mListPlayerRecyclerView.findViewHolderForLayoutPosition(mListPlayerView.mCurrentPosition));
                viewHolder.getAritleDelete().setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            dataMap = map;
            mListPlayerView.setDataMap(dataMap);
            HashMap<String, List<SmallRelatedVideoBean>> hashMapList2 = new HashMap<>();
            if (map.containsKey("related")) {
                // The "related" value is serialized back to JSON and parsed into beans; the list
                // is set as current and also stored under aid.
                List<SmallRelatedVideoBean> list = SmallRelatedVideoBean.arraySmallRelatedBeanFromData(JSON.toJSONString(map.get("related")));
                mListPlayerView.setRelatedData(list);
                hashMapList2.put(aid, list);
                mListPlayerView.setRelatedListData(hashMapList2);
            }

            if (map.containsKey("editor")) {
                mListPlayerView.setEditorData(map.get("editor"));
            }


            // Copies the server's share, thumbs and comment flags into the current list entry,
            // which is where onClick reads them; for example, a server shareClosed of "0" ends up
            // as "0" in the entry and the share routes are shown.
            if (dataLists != null && dataLists.size() > 0) {
                HashMap<String, String> hashMap1 = dataLists.get(currentPostion);
                String shareClosed = String.valueOf(map.get("shareClosed"));
                hashMap1.put("shareClosed", shareClosed);
                String thumbsClosed = String.valueOf(map.get("thumbsClosed"));
                hashMap1.put("thumbsClosed", thumbsClosed);
                String discussClosed = "";
                if (checkCloseAllComment()) {
                    discussClosed = "1";
                } else {
                    discussClosed = String.valueOf(map.get("discussClosed"));
                }
                hashMap1.put("discussClosed", discussClosed);
                dataLists.set(currentPostion, hashMap1);
                mListPlayerView.setData(dataLists);
            }
            mListPlayerView.setColumnID(columnID);
            mListPlayerView.setAid(aid);

            // With no column, the list shrinks to just the fetched article at position 0. Its
            // playable URL is the first entry of "videos", which is also stored under "videoUrl";
            // key 0 of the UUID table is added only when a video exists, and moveTo then gets that
            // UUID, or null if there was none.
            if (currentColumn == null) {
                dataLists.clear();
                dataLists.add(map);
                currentPostion = 0;
                if (dataLists != null && dataLists.size() > 0) {
                    SparseArray<String> mSparseArray = new SparseArray<>();
                    for (int i = 0; i < dataLists.size(); i++) {
                        String randomUUID = UUID.randomUUID().toString();
                        List<VideoBean> videoBeans = VideoBean.arrayRecSubsBeanFromData(JSON.toJSONString(dataLists.get(i).get("videos")));
                        if (videoBeans.size() > 0) {
                            mListPlayerView.addUrl(videoBeans.get(0).getVideoUrl(), randomUUID);
                            mSparseArray.put(i, randomUUID);
                            HashMap<String, String> hashMap2 = dataLists.get(i);
                            hashMap2.put("videoUrl", videoBeans.get(0).getVideoUrl());
                        }
                    }
                    //重新加载数据
                    mListPlayerView.setData(dataLists);
                    mListPlayerView.setCorrelationTable(mSparseArray);
                    mListPlayerView.setVideoActivity(this);
                    mListPlayerView.setMovePostion(currentPostion, false);
                    String remoteUrl = mSparseArray.get(0);
                    mListPlayerView.moveTo(remoteUrl);
                }

                mListPlayerView.setData(dataLists);
            }
        } else {
            // Deleted-article branch: the delete map gets true under aid, and isDelete keeps the
            // speed bar hidden from here on.
            HashMap<String, Boolean> hashMap = new HashMap<>();
            hashMap.put(aid, true);
            share.setVisibility(View.GONE);
            isDelete = true;
            mListPlayerView.setAritleDelete(hashMap);
            try {
                AliyunRecyclerViewAdapter.ViewHolder viewHolder = ((AliyunRecyclerViewAdapter.ViewHolder) mListPlayerView.mListPlayerRecyclerView.findViewHolderForLayoutPosition(mListPlayerView.mCurrentPosition));
                viewHolder.getAritleDelete().setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mListPlayerView.stopPlay();
        }
    }


    @Override
    public void getArticleStatCount(ArticalStatCountBean data, String aid) {
        Account mAccount = getAccountInfo();
        stringListHashMap.put(aid, data);
        mListPlayerView.setMapCountBean(stringListHashMap);
        if (mAccount != null) {
            mListPlayerView.setIsPrise(data.getIsPraise() == 1);
        } else {
            mListPlayerView.setIsPrise(PriseProviderManager.getInstance().selectOneNews(aid + ""));
        }

        mListPlayerView.setCommentDiscuss(data.getCountDiscuss());
    }

    /**
     * Messages with what NetSpeedTimer.NET_SPEED_TIMER_DEFAULT carry the speed text in obj.
     * Returning false lets other handling continue.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case NetSpeedTimer.NET_SPEED_TIMER_DEFAULT:
                String pingAndSpeed = (String) msg.obj;
                Log.i("TAGSpeed", "current net speed  = " + pingAndSpeed);
                // NetSpeed here is the TextView field; inside this class a variable name takes
                // precedence over the imported NetSpeed class when the name is used as an
                // expression.
                NetSpeed.setText(pingAndSpeed);
                break;
        }
        return false;
    }

    /**
     * 下拉刷新
     */

    private void onRefresh() {
        // Clearing the load-more flag and the last video id means the following refresh starts
        // from the top.
        mIsLoadMore = false;
        mLastVideoId = -1;

        refreshListDatas();
    }

    /**
     * 上拉加载
     */
    private void onLoadMore() {
        mIsLoadMore = true;


    }


    private void onNetDisconnected() {
    }

    /**
     * 4G网络切换到wifi
     */
    private void on4GToWifi() {
        // The speed bar is hidden first and shown again only on the first network switch for an
        // article that is not deleted; a paused player keeps it hidden.
        is4G = false;
        speedLayout.setVisibility(View.GONE);
        if (isFristVideo) {
            if (isDelete) speedLayout.setVisibility(View.GONE);
            else speedLayout.setVisibility(View.VISIBLE);
        }
        isFristVideo = false;
        if (mListPlayerView.mIsPause) {
            mListPlayerView.pausePlay();
            speedLayout.setVisibility(View.GONE);
        }


    }

    /**
     * wifi切换到4G网络
     */
    private void onWifiTo4G(SmallVideoListPlayerActivity mActivity) {
        // Without stored 4G consent, the player is paused and the continue prompt is shown. With
        // consent, the speed bar is shown, unless the article is deleted or the player is paused,
        // which the last two checks enforce.
        is4G = true;
        if (!RecordFlagUtils.getInstance().is_agree_play_4g_record) {
            promptLayout.setVisibility(View.VISIBLE);
            speedLayout.setVisibility(View.GONE);
            prompt_text.setText("您正在使用流量播放");
            playVideo.setText("继续播放");

            mListPlayerView.mAliListPlayer.pause();
            isFristVideo = false;

        } else {
            speedLayout.setVisibility(View.VISIBLE);
            if (isFristVideo) {
                if (isDelete)
                    speedLayout.setVisibility(View.GONE);
                else speedLayout.setVisibility(View.VISIBLE);

            }
            isFristVideo = false;
        }
        if (isDelete) speedLayout.setVisibility(View.GONE);
        if (mListPlayerView.mIsPause) speedLayout.setVisibility(View.GONE);


        // When connected, tapping the button records 4G consent, which later switches and onResume
        // honour, then hides the prompt and starts playback. When disconnected, it only restarts
        // playback and leaves the prompt in place.
        playVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUnConect) {
                    promptLayout.setVisibility(View.GONE);
                    RecordFlagUtils.getInstance().is_agree_play_4g_record = true;
                    mListPlayerView.mAliListPlayer.start();
                    mListPlayerView.mIsPause = false;
                    mListPlayerView.mPlayIconImageView.setVisibility(View.GONE);
                } else {
                    mListPlayerView.mAliListPlayer.start();
                    mListPlayerView.mIsPause = false;
                    mListPlayerView.mPlayIconImageView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 网络断开
     */
    private void onNetUnConnected() {
        // isUnConect tells onReNetConnected that a disconnect happened, and isNetConnet asks it to
        // refetch the article once; the prompt switches to the retry text.
        isUnConect = true;
        isNetConnet = true;
        mListPlayerView.mAliListPlayer.pause();
        promptLayout.setVisibility(View.VISIBLE);
        prompt_text.setText(getString(R.string.smallVideo_net_unconnect));
        playVideo.setText(getString(R.string.smallVideo_net_resert));
        speedLayout.setVisibility(View.GONE);


    }

    /**
     * 网络连接后
     */
    private void onReNetConnected(boolean isReconnect) {
        // The prompt stays up on reconnect only on cellular without consent.
        if (is4G && !RecordFlagUtils.getInstance().is_agree_play_4g_record) {
            promptLayout.setVisibility(View.VISIBLE);
        } else {
            promptLayout.setVisibility(View.GONE);
        }

        // Recovery runs only after a recorded disconnect. A player paused by the user reloads the
        // current position but stays paused, with the cover and play icon shown; otherwise the
        // player moves back to its current videoUrl.
        if (isUnConect) {

            if (mListPlayerView.mIsPause) {
                if (isNetConnet) {
                    getVideoArticle(currentPostion);
                    isNetConnet = false;
                }
                mListPlayerView.stopPlay();
                mListPlayerView.startConnectPlay(mListPlayerView.mCurrentPosition);
                mListPlayerView.mIsPause = true;
                AliyunRecyclerViewAdapter.ViewHolder viewHolder = ((AliyunRecyclerViewAdapter.ViewHolder) mListPlayerView.mListPlayerRecyclerView.findViewHolderForLayoutPosition(mListPlayerView.mCurrentPosition));
                if (viewHolder != null) {
                    viewHolder.getCoverView().setVisibility(View.VISIBLE);
                    viewHolder.getPlayIcon().setVisibility(View.VISIBLE);
                }
                mListPlayerView.mPlayIconImageView.setVisibility(View.VISIBLE);
            } else {
                if (isNetConnet) {
                    getVideoArticle(currentPostion);
                    isNetConnet = false;
                }
                mListPlayerView.moveTo(mListPlayerView.videoUrl);
            }
        }
        // Cleared after recovery, so a later reconnect without a disconnect in between skips the
        // block above; the speed bar is then shown unless the article is deleted.
        isUnConect = false;

        if (isDelete) speedLayout.setVisibility(View.GONE);
        else speedLayout.setVisibility(View.VISIBLE);


    }

    /**
     * 网络状态切换事件监听
     */
    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        private WeakReference<SmallVideoListPlayerActivity> weakReference;

        public MyNetChangeListener(SmallVideoListPlayerActivity activity) {
            weakReference = new WeakReference<SmallVideoListPlayerActivity>(activity);
        }

        @Override
        public void onWifiTo4G() {
            SmallVideoListPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onWifiTo4G(activity);
            }
        }

        @Override
        public void on4GToWifi() {
            SmallVideoListPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.on4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            SmallVideoListPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetDisconnected();
            }
        }
    }

    /**
     * 网络连接状态监听
     */
    private static class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {
        private final WeakReference<SmallVideoListPlayerActivity> weakReference;

        public MyNetConnectedListener(SmallVideoListPlayerActivity activity) {
            weakReference = new WeakReference<SmallVideoListPlayerActivity>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            SmallVideoListPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            SmallVideoListPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onNetUnConnected();
            }
        }
    }


    /**
     * 下拉刷新事件监听
     */
    private static class MyOnRefreshListener implements AliyunListPlayerView.OnRefreshDataListener {
        private WeakReference<SmallVideoListPlayerActivity> weakReference;

        public MyOnRefreshListener(SmallVideoListPlayerActivity activity) {
            weakReference = new WeakReference<SmallVideoListPlayerActivity>(activity);
        }

        @Override
        public void onRefresh() {
            SmallVideoListPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onRefresh();
            }
        }

        @Override
        public void onLoadMore() {
            SmallVideoListPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.onLoadMore();
            }
        }
    }
}
