/*
 * Runs a full-screen card reader for news columns. It fetches the list of columns, keeps only
 * visible ones of the supported styles, and shows their names in a horizontal tab strip above a
 * ViewPager that has one page per column. Each page holds a stack of article cards that the
 * presenter fills through the NewsColumnListView callbacks. The top card drives a bottom bar with
 * play, like, comment and share buttons. The tab strip and the pager are kept in step through
 * static flags on FlyCardDataCommon and a PagerHandler whose message codes 1 to 4 scroll the
 * strip, re-centre it, or load the centred column. Plain articles can be read aloud: the text is
 * split into sentences that the speech synthesizer speaks one after another, each completion
 * starting the next.
 */
package com.evmeto.news.flyCard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.audio.observer.IObserverAudioListener;
import com.evmeto.news.audio.observer.SubjectAudioManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.comment.bean.CommentMsg;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.flyCard.adapter.DefaultTransformer2;
import com.evmeto.news.flyCard.adapter.GalleryLayoutManager2;
import com.evmeto.news.flyCard.adapter.SlideAdapter;
import com.evmeto.news.flyCard.adapter.SlideBaseAdapter;
import com.evmeto.news.flyCard.adapter.TopTabBarRecyclerViewAdapter;
import com.evmeto.news.flyCard.adapterniubility.SimpleIndicatorView;
import com.evmeto.news.flyCard.adapterniubility.ViewPagerHolder;
import com.evmeto.news.flyCard.adapterniubility.ViewPagerLoopAdapter;
import com.evmeto.news.flyCard.widget.SlideItemTouchHelperCallback;
import com.evmeto.news.flyCard.widget.SlideRootView;
import com.evmeto.news.home.presenter.NewsColumnPresenterIml;
import com.evmeto.news.home.view.NewsColumnListView;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.newsdetail.fragments.DetailLivingFragment;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.subscribe.adapter.SubAdapter;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.HtmlFilterUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.welcome.beans.ColumnsResponse;
import com.evmeto.news.welcome.presenter.Presenter;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.ViewPagerSlide;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives column data from the presenter as a NewsColumnListView and receives audio player events
 * as an IObserverAudioListener. Of the audio callbacks, only pause and start change the UI. The
 * setup order matters: initView creates the handler and requests the columns; the column response
 * builds the tab strip and the pager; the pager's first onPageSelected triggers the first article
 * load.
 */
public class FlyCardHomeActivity extends BaseActivity implements NewsColumnListView, IObserverAudioListener {
    @BindView(R.id.topTabBar)
    RecyclerView topTabBar;
    @BindView(R.id.indicator)
    SimpleIndicatorView simpleIndicatorView;
    @BindView(R.id.viewPager)
    ViewPagerSlide viewPager;
    @BindView(R.id.black_bg)
    public RelativeLayout black_bg;
    @BindView(R.id.center_icon_parent_layout)
    public RelativeLayout center_icon_parent_layout;
    @BindView(R.id.parent_layout)
    View parent_layout;
    @BindView(R.id.ratioFrameLayout)
    public RatioFrameLayout ratioFrameLayout;
    @BindView(R.id.pic)
    public ImageView pic;
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.content)
    public TextView content;
    @BindView(R.id.video_play_icon)
    public ImageView video_play_icon;
    @BindView(R.id.living_status_layout)
    public View living_status_layout;
    @BindView(R.id.slide_item_bottom_layout)
    public RelativeLayout slide_item_bottom_layout;
    @BindView(R.id.living_status_tv)
    public TextView living_status_tv;
    @BindView(R.id.layout1)
    public RelativeLayout layout1;
    @BindView(R.id.layout2)
    public RelativeLayout layout2;
    @BindView(R.id.shadow_layout_child)
    RelativeLayout shadow_layout_child;
    @BindView(R.id.home_layout)
    public RelativeLayout home_layout;
    @BindView(R.id.audio_layout)
    RelativeLayout audio_layout;
    @BindView(R.id.fly_audio_parent_layout)
    View fly_audio_parent_layout;
    @BindView(R.id.fly_audio_start)
    ImageView fly_audio_start;
    @BindView(R.id.fly_audio_close)
    TextView fly_audio_close;
    @BindView(R.id.fly_audio_title)
    TextView fly_audio_title;
    @BindView(R.id.audio_icon)
    ImageView audio_icon;
    @BindView(R.id.comment_layout)
    View comment_layout;
    @BindView(R.id.comment_icon)
    ImageView comment_icon;
    @BindView(R.id.comment_count)
    TextView comment_count;
    @BindView(R.id.like_layout)
    View like_layout;
    @BindView(R.id.like_icon)
    ImageView like_icon;
    @BindView(R.id.like_count)
    TextView like_count;
    @BindView(R.id.share_layout)
    View share_layout;
    @BindView(R.id.share_icon)
    ImageView share_icon;
    @BindView(R.id.home_icon)
    ImageView home_icon;
    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    @BindView(R.id.topView)
    View topView;
    /**
     * Created only after the column list arrives, so touch and handler code that uses it depends
     * on setTopBarDataAndView having run.
     */
    private GalleryLayoutManager2 topBarLayoutManager;
    private TopTabBarRecyclerViewAdapter topTabBarAdapter;
    /**
     * Looping adapter whose pages are columns; its callbacks hold most of the pager-to-tab sync
     * logic.
     */
    private ViewPagerLoopAdapter<NewColumn> viewPageAdapter;
    /**
     * Replaced with a new NewsColumnPresenterIml for every request that getPageListData actually
     * sends, each built from the then-current column.
     */
    private Presenter mNewsColumnPresenterIml;
    /**
     * Paging cursor returned by the presenter through setHasMoretData and passed back in
     * getNextDataFromNet.
     */
    private int thisLastdocID = 0;//分页用参数
    /**
     * -1 means the presenter has not supplied a row number yet; in that case getPageListData uses
     * the size of dataLists instead.
     */
    private int rowNumber = -1;//分页用参数
    /**
     * If this is not positive when more data is loaded, getPageListData takes it from the fileID
     * of the last item in dataLists.
     */
    private int adLastID = 0;//分页用参数
    private String columnID;
    /**
     * Column id from the "cid" extra, or "-1" when that extra is empty. It is used for the
     * column-list request, analytics and the audio share URL.
     */
    private int currentColumnDataID;
    private boolean isHashMore;//是否有更多数据，true代表有更多数据，false代表无更多数据
    private boolean isRefresh;
    private ArrayList<NewColumn> columnList = new ArrayList<>();
    private NewColumn currentColumn;
    /**
     * Article maps for the current column. A fresh load replaces its contents and a next page
     * appends to it; loadLocalData swaps in a new list.
     */
    private ArrayList<HashMap<String, String>> dataLists = new ArrayList<>();
    private PagerHandler pagerHandler;
    /**
     * Last pager positionOffset that was forwarded to the tab strip, so repeated callbacks with
     * the same offset send no extra scroll message.
     */
    private float lastScrollViewPagerXOffset = 0;
    int recLastID = 0;
    /**
     * Tab position that attach starts on; onItemSelected updates it with the tab selected last.
     */
    private int lastScrollPosition = GalleryLayoutManager2.normalSelectPosition;
    /**
     * When true, getPageListData requests even if the column id equals currentColumnDataID. It is
     * set when a page is bound or a tab is selected, and cleared once a request is really sent.
     */
    private boolean touchChange = false;
    /**
     * Direction of the last vertical drag on the card stack (true when the finger moved down).
     * ACTION_UP uses it to pick which "no more content" toast to show.
     */
    private boolean scrollDown = true;
    /**
     * Set by a tab click so that the delayed misalignment correction in onItemScroll skips one
     * run; that correction clears it again.
     */
    private boolean fromTabBarClick = false;
    /**
     * Pager scrollX recorded when a tab touch starts or a tab is selected. The delayed correction
     * in onItemScroll scrolls the pager back to it.
     */
    private int lastScrollX = 0;
    /**
     * Gate that lets the per-gesture set-up in the tab touch listener run once between ACTION_DOWN
     * and ACTION_UP.
     */
    private boolean flag2 = true;
    /**
     * Pager item at the start of the current gesture. -1 until first set; several checks treat
     * values of 0 or below as not yet known.
     */
    private long touchStartViewPagerIndex = -1;
    /**
     * Centred tab index captured when a pager drag starts, used to put the tab strip back if the
     * pager ends on the same item.
     */
    private long touchStartTopBarIndex = -1;
    /**
     * Adapters keyed by pager position. bindDataToView overwrites the entry each time a page is
     * bound, so each key holds the adapter of the page bound last at that position.
     */
    private HashMap<Integer, SlideAdapter> adapterHashMap = new HashMap<>();
    /**
     * Card-stack root views keyed by pager position, filled alongside adapterHashMap.
     */
    private HashMap<Integer, SlideRootView> slideRootViewHashMap = new HashMap<>();
    /**
     * Column index derived from the indicator's position_scroll by getCurrentPagePosition; it
     * selects entries in columnList and both maps.
     */
    public volatile int currentViewPagerPosition = 0;
    /**
     * Makes the first onPageSelected take its position directly and start the first load,
     * bypassing the gesture-based tab sync.
     */
    private boolean firstLoad = true;
    /**
     * fileID of the article whose text requestArticleContent fetches for reading aloud.
     */
    private String playAudioFileID = "0";

    /**
     * Reports a failed synthesizer init: any non-zero code is shown in a toast appended to the
     * error string.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            Loger.d(TAG_LOG, "InitListener init() code = " + code);
            // Zero is the success code; every other value counts as an init error.
            if (code != 0) {
                ToastUtils.show(getResources().getString(R.string.live_init_error) + code);
            }
        }
    };


    /**
     * Fixed to "cloud" here, so setTTSParam always takes its cloud branch and applies the stored
     * voice, speed, pitch and volume.
     */
    private String mEngineType = "cloud";
    /**
     * Keeps the bar button, the audio icon and ttsIsPlay in line with the synthesizer's state. A
     * sentence that completes without error makes onCompleted call getNextTTSContent, so playback
     * chains through audioPlayContent with no loop.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_pause_icon));
            isReadyStartPlay = true;
            ttsIsPlay = true;
            setVideoPlayIcon(true);
        }

        @Override
        public void onSpeakPaused() {
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_start_icon));
            setVideoPlayIcon(false);
            ttsIsPlay = false;
        }

        @Override
        public void onSpeakResumed() {
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_pause_icon));
            setVideoPlayIcon(true);
            ttsIsPlay = true;
        }

        // Only records the percentages; nothing in this class reads mPercentForBuffering or
        // mPercentForPlaying.
        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
            // 合成进度
            mPercentForBuffering = percent;
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            mPercentForPlaying = percent;
            Loger.i(TAG_LOG, TAG_LOG + "--tts -onSpeakProgress,percent:" + percent + ",beginPos:" + beginPos + ",endPos:" + endPos);
        }

        @Override
        public void onCompleted(SpeechError error) {
            // A clean finish advances to the next sentence. When an error occurs the chain stops
            // and the error's plain description is shown instead.
            if (error == null) {
                ttsIsPlay = false;
                getNextTTSContent();
            } else if (error != null) {
                ToastUtils.show(error.getPlainDescription(true));
            }
            // Cleared in both outcomes because the utterance has ended either way.
            isReadyStartPlay = false;
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }


    };

    private boolean isReadyStartPlay;

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void firstFrameStart(int videoWidth) {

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
     * Applies the window and theme adjustments, registers for EventBus and audio observer events,
     * wires the home button to back, and then requests the column list. The GradientDrawable casts
     * assume these views use shape drawables as backgrounds.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setTransparentForWindow(this);
        // The window is made transparent first, so the root is padded by the status bar height to
        // keep content below it.
        parent_layout.setPadding(0, readApp.staBarHeight, 0, 0);
        // In dark mode the four card backgrounds are recoloured in place and set back on their
        // views, and the comment, share and home icons are tinted.
        if (readApp.isDarkMode) {//深色模式
            GradientDrawable bg1 = (GradientDrawable) layout1.getBackground();
            GradientDrawable bg2 = (GradientDrawable) layout2.getBackground();
            GradientDrawable bg3 = (GradientDrawable) shadow_layout_child.getBackground();
            GradientDrawable bg4 = (GradientDrawable) home_layout.getBackground();
            int cardColor = getResources().getColor(R.color.card_bg_color_dark);
            bg1.setColor(cardColor);
            bg2.setColor(cardColor);
            bg3.setColor(cardColor);
            bg4.setColor(cardColor);
            layout1.setBackground(bg1);
            layout2.setBackground(bg2);
            shadow_layout_child.setBackground(bg3);
            home_layout.setBackground(bg4);
            comment_icon.setColorFilter(getResources().getColor(R.color.white_dark));
            share_icon.setColorFilter(getResources().getColor(R.color.white_dark));
            home_icon.setColorFilter(getResources().getColor(R.color.white_dark));
        }
        // EventBus rejects a second register call for the same subscriber, so registration is
        // guarded; onDestroy does the matching unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // In the one-key grey mode the centre icon background takes the grey colour.
        if (readApp.isOneKeyGray) {
            GradientDrawable drawable = (GradientDrawable) center_icon_parent_layout.getBackground();
            drawable.setColor(getResources().getColor(R.color.one_key_grey));
        }
        // Observer registration is undone in onStop.
        SubjectAudioManager.getInstance().registrationObserver(this);
        // The like and comment count badges use dialogColor as their fill.
        GradientDrawable likeBg = (GradientDrawable) like_count.getBackground();
        GradientDrawable commentBg = (GradientDrawable) comment_count.getBackground();
        likeBg.setColor(dialogColor);
        commentBg.setColor(dialogColor);
        home_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Screens at most 1920 px tall get a smaller gap: the pager's top margin becomes 85 dp and
        // the bottom bar's bottom margin 15 dp.
        if (readApp.screenHeight <= 1920) {//较小屏幕时调整顶部栏及底部图标位置
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewPager.getLayoutParams();
            marginLayoutParams.topMargin = DisplayUtil.dip2px(mContext, 85);
            viewPager.setLayoutParams(marginLayoutParams);
            ViewGroup.MarginLayoutParams marginLayoutParams2 = (ViewGroup.MarginLayoutParams) bottom_layout.getLayoutParams();
            marginLayoutParams2.bottomMargin = DisplayUtil.dip2px(mContext, 15);
            bottom_layout.setLayoutParams(marginLayoutParams2);
        }
        // Created before the column request, because the tab and pager listeners built from its
        // response post messages to this handler.
        pagerHandler = new PagerHandler(this);
        getColumnListData();
    }

    @Override
    protected void initData() {

    }

    /**
     * 设置顶部切换tabBar的数据及界面
     */
    private void setTopBarDataAndView() {
        // Smooth scrolling is turned off so setCurrentItem moves the pager at once and the
        // follow-up getCurrentItem reads return the new item.
        viewPager.setIsSmoothScroll(false);
        // The layout manager receives the column count and is attached at lastScrollPosition.
        topBarLayoutManager = new GalleryLayoutManager2(RecyclerView.HORIZONTAL, columnList.size());
        topBarLayoutManager.attach(topTabBar, lastScrollPosition);
        // 设置滑动缩放效果
        topBarLayoutManager.setItemTransformer(new DefaultTransformer2());
        topTabBarAdapter = new TopTabBarRecyclerViewAdapter(FlyCardHomeActivity.this, columnList);
        topTabBar.setAdapter(topTabBarAdapter);
        topTabBarAdapter.setmOnItemClickListener(new TopTabBarRecyclerViewAdapter.OnRecyclerViewItemClickListener() {
            // Moves the pager by the number of tabs between the centred tab and the clicked one,
            // one item per step. Only distances of 1 or 2 move it. Example: centred tag 3, clicked
            // "5": difference 2 with leftOrRight false, so the pager goes +1 twice. After that it
            // re-centres the strip through message 4 and loads the column.
            @Override
            public void onItemClick(View view, String data) {
                fromTabBarClick = true;
                int differenceValue = 0;
                boolean leftOrRight = false;
                View centerView = topBarLayoutManager.findCenterView();
                // The click listener passes the tab index as a string; it has to parse as an
                // integer.
                int originScrollIndex = Integer.valueOf(data);
                if (centerView != null) {
                    int tagPosition = (int) centerView.getTag();
                    int currentPosition = tagPosition;
                    if (currentPosition < originScrollIndex) {
                        leftOrRight = false;
                        differenceValue = originScrollIndex - currentPosition;
                    } else if (currentPosition > originScrollIndex) {
                        differenceValue = currentPosition - originScrollIndex;
                        leftOrRight = true;
                    }
                    // Both steps start from the current item, so a two-tab jump reads the item
                    // again after the first move.
                    int originViewPagerScrollIndex = viewPager.getCurrentItem();
                    if (differenceValue == 1) {
                        viewPager.setCurrentItem(leftOrRight ? originViewPagerScrollIndex - 1 : originViewPagerScrollIndex + 1);
                    } else if (differenceValue == 2) {
                        viewPager.setCurrentItem(leftOrRight ? originViewPagerScrollIndex - 1 : originViewPagerScrollIndex + 1);
                        int movedItem = viewPager.getCurrentItem();
                        viewPager.setCurrentItem(leftOrRight ? movedItem - 1 : movedItem + 1);
                    }
                }
                // Recording the new item as the gesture start keeps the later pager callbacks from
                // treating this jump as a mismatch.
                touchStartViewPagerIndex = viewPager.getCurrentItem();
                getCurrentPagePosition();
                currentColumn = columnList.get(currentViewPagerPosition);
                // Set before message 4 is sent: with arg1 at 0, the handler scrolls the strip to
                // currentCenterTagPosition.
                topBarLayoutManager.currentCenterTagPosition = originScrollIndex;
                pagerHandler.sendEmptyMessage(4);
                getPageListData(false);
                Loger.e(TAG_LOG, "顶部tabBar 点击请求数据:" + currentColumn.columnName);
            }
        });
        // Runs when the strip snaps to a neighbouring tab. The pager moves one item in the same
        // direction, and touchChange forces the load even if the column id matches the previous
        // request.
        topBarLayoutManager.setOnItemSelectedListener(new GalleryLayoutManager2.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RecyclerView recyclerView, View item, int position, boolean leftOrRight) {
                lastScrollPosition = position;
                int originViewPagerScrollIndex = viewPager.getCurrentItem();
                // leftOrRight true means the previous item and false the next one, the same
                // convention the click handler uses.
                int targetItem = leftOrRight ? originViewPagerScrollIndex - 1 : originViewPagerScrollIndex + 1;
                viewPager.setCurrentItem(targetItem);
                touchStartViewPagerIndex = targetItem;
                touchChange = true;
                getCurrentPagePosition();
                currentColumn = columnList.get(currentViewPagerPosition);
                topBarLayoutManager.currentCenterTagPosition = position;
                getPageListData(false);
                // Baseline for the delayed correction in onItemScroll once the strip has stopped.
                lastScrollX = viewPager.getScrollX();
                Loger.d(TAG_LOG, "onItemSelected：" + touchStartViewPagerIndex + " lastScrollX:" + lastScrollX);
            }

            // Makes the pager follow the tab strip. When dx is non-zero the strip's movement is
            // scaled into pager pixels. When dx is 0 the strip has stopped, and the pager's
            // scrollX is snapped to a whole page.
            @Override
            public void onItemScroll(RecyclerView recyclerView, View item, int position, int dx, boolean isRightScroll) {
                int screenWidth = readApp.screenWidth;
                Loger.d(TAG_LOG, "isTabBarScrolling:" + FlyCardDataCommon.isTabBarScrolling + " isViewPagerScrolling:" + FlyCardDataCommon.isViewPagerScrolling);
                // Snap step. Within 500 px of zero it goes to 0. Otherwise the page count is
                // truncated. Example: screen 1080, scrollX 2300, so multiple 2 and the pager goes
                // to 2160.
                if (dx == 0) {
                    int scrollX = viewPager.getScrollX();
                    int scrollRemainder = scrollX % screenWidth;
                    if (Math.abs(scrollX) < 500) {
                        viewPager.scrollTo(0, 0);
                    } else {
                        int multiple = Math.abs(scrollX) / screenWidth;
                        int finalScrollX = screenWidth * (multiple);
                        //viewPager自动移动可能到一半位置，手动纠正一下
                        if (scrollX < 0) {
                            viewPager.scrollTo((-finalScrollX), 0);
                        } else {
                            viewPager.scrollTo((finalScrollX), 0);
                        }
                        Loger.e(TAG_LOG, " scrollX:" + scrollX + "  scrollX%1080=" + (scrollRemainder) + "    v2:" + finalScrollX + " lastScrollX:" + lastScrollX);
                        // After 240 ms, if the snapped position differs from lastScrollX and the
                        // pager is not being touched and no tab click is in progress, the pager is
                        // moved back to lastScrollX.
                        getWindow().peekDecorView().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (Math.abs(finalScrollX) != Math.abs(lastScrollX)
                                        && !FlyCardDataCommon.isViewPagerTouch && !fromTabBarClick) {
                                    Loger.e(TAG_LOG, "===========错位了，要往回滑动屏幕宽度的距离");
                                    viewPager.scrollTo(lastScrollX, 0);
                                }
                                fromTabBarClick = false;
                            }
                        }, 240);
                    }
                } else {
                    // Converts strip pixels to pager pixels as dx × (screenWidth / tab width) /
                    // density. Example: screen 1080, tab width 77 px so scale 14, density 3: dx 10
                    // moves the pager 46 px.
                    int itemWidth = DisplayUtil.dip2px(mContext, 25.5f);
                    int scale = screenWidth / itemWidth;
                    float density = Resources.getSystem().getDisplayMetrics().density;
                    int newWidth = (int) (dx * scale / density);
                    if (isRightScroll) {
                        viewPager.scrollBy((newWidth), 0);
                    } else {
                        viewPager.scrollBy((newWidth), 0);
                    }
                }
            }

            @Override
            public void onItemStateChange(RecyclerView recyclerView, int state) {
            }
        });
        // Tracks touches on the tab strip. Down and move set isTabBarScrolling and, once per
        // gesture, store the centred tab as currentCenterTagPosition. Up and cancel post message 3
        // after 120 ms to load the column that ends up centred.
        topTabBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Re-arms the once-per-gesture block for the next touch.
                        flag2 = true;
                        pagerHandler.sendEmptyMessageDelayed(3, 120);
                        break;
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        // While this flag is set, getPageListData refuses to request; message 2
                        // clears it before loading.
                        FlyCardDataCommon.isTabBarScrolling = true;
                        if (flag2) {//一次触摸只执行一次
                            flag2 = false;
                            View centerView2 = topBarLayoutManager.findCenterView();
                            if (centerView2 != null) {
                                int tagPosition = (int) centerView2.getTag();
                                topBarLayoutManager.currentCenterTagPosition = tagPosition;
                            }
                            FlyCardDataCommon.isViewPagerTouch = false;
                        }
                        // The pager offset is captured on ACTION_DOWN, or on the first move if
                        // nothing was recorded yet.
                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || lastScrollX == 0) {
                            lastScrollX = viewPager.getScrollX();
                        }
                        break;
                }
                // Returning false leaves the touch to the RecyclerView so it still scrolls.
                return false;
            }
        });
        topTabBar.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

        });
        topBarLayoutManager.setOnCenterPositionChange(new GalleryLayoutManager2.onCenterPositionChange() {
            @Override
            public void onCenterPositionChange(int tagPosition, int centerTagPosition) {

            }
        });
        initViewPager();
    }

    /**
     * 获取对应栏目的数据
     */
    private void getPageListData(boolean isLoadMore) {
        // Sends at most one request for currentColumn and returns quietly in two cases. The first
        // is when the column matches currentColumnDataID, touchChange is false and no next page is
        // wanted. The second is while the strip or the pager is scrolling. Otherwise it builds a
        // presenter for the column and either starts a fresh load or requests the next page with
        // the stored cursors.
        if (currentColumn != null) {
            //如果请求的数据是当前数据则不请求,但是如果是加载更多则新请求
            if (currentColumn.columnID == currentColumnDataID && !touchChange && !isLoadMore) {
                Loger.e(TAG_LOG, "请求的接口数据是当前栏目，不重新请求:" + currentColumn.columnName);
            } else if (FlyCardDataCommon.isTabBarScrolling || FlyCardDataCommon.isViewPagerScrolling) {
                Loger.e(TAG_LOG, "正在滑动，不请求数据isTabBarScrolling：" + FlyCardDataCommon.isTabBarScrolling + "  isViewPagerScrolling：" + FlyCardDataCommon.isViewPagerScrolling);
            } else {
                // Clearing touchChange and recording the column id makes the next same-column
                // call, other than a load-more, be skipped.
                touchChange = false;
                currentColumnDataID = currentColumn.columnID;
                Loger.e(TAG_LOG, "请求的接口数据：currentColumn:" + currentColumn.columnName);
                // A new presenter per request, built from currentColumn and given the value "1"
                // for customElderMode.
                mNewsColumnPresenterIml = new NewsColumnPresenterIml(mContext, FlyCardHomeActivity.this, Column.NewColumn2ColumnBean(currentColumn), readApp);
                ((NewsColumnPresenterIml) mNewsColumnPresenterIml).customElderMode = "1";
                if (isLoadMore) {
                    // Without a row number from the presenter, the cursor comes from the local
                    // list. This requires dataLists to be non-empty and its last item to have a
                    // numeric fileID.
                    if (rowNumber == -1) {
                        rowNumber = dataLists.size();
                        if (adLastID <= 0) {
                            adLastID = Integer.valueOf(dataLists.get(dataLists.size() - 1).get("fileID"));
                        }
                    }
                    ((NewsColumnPresenterIml) mNewsColumnPresenterIml).getNextDataFromNet(true, thisLastdocID, rowNumber, adLastID, recLastID);
                } else {
                    // A non-load-more request starts the presenter's initial load; results come
                    // back through getNewData and setHasMoretData.
                    mNewsColumnPresenterIml.initialized();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Clears the dark overlay that a comment click or fullscreen video leaves, and resets the
        // status bar to transparent.
        super.onResume();
        black_bg.setVisibility(View.GONE);
        if (VersionJudgeUtils.API21()) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onPause() {
        // The shared video player is static on FlyCardDataCommon, so it is paused here whenever
        // the activity leaves the foreground.
        super.onPause();
        if (FlyCardDataCommon.aliyunVodPlayerView != null) {
            FlyCardDataCommon.aliyunVodPlayerView.pause();
        }
    }

    @Override
    public void loadLocalData(ArrayList<HashMap<String, String>> dataList) {
        // Replaces the list reference instead of copying into it.
        this.dataLists = dataList;
    }

    @Override
    public void startLoadNetData(boolean isRefresh, boolean isNews) {
    }

    @Override
    public void getNewData(int cid, ArrayList<HashMap<String, String>> data, boolean hasTopData, boolean showTopData, boolean isTopData) {
        // Results can arrive after the activity is finishing or destroyed, or before the tab strip
        // is bound; those are ignored.
        if (isFinishing() || mContext == null || isDestroyed() || topTabBar == null) {
            return;
        }
        // The pinned item and the notice item are each dropped from the front of the list, so with
        // both flags set the first two entries are removed.
        if (hasTopData) {
            //判断是否有 置顶数据
            data.remove(0);
        }
        if (showTopData) {
            //判断是否有 公告数据
            data.remove(0);
        }
        // An empty result becomes a single map with "isHint" and "isNoData" set to "true". The
        // bottom bar is cleared, and updateBottomViewData hides the share button for such an item.
        boolean isHintData;//无数据时只放入一条提示数据
        if (data.size() > 0) {
            dataLists.clear();
            dataLists.addAll(data);
            isHintData = false;
        } else {
            updateBottomViewData(null);
            isHintData = true;
            HashMap<String, String> map = new HashMap<>();
            map.put("isHint", "true");
            map.put("isNoData", "true");
            data.add(map);
            dataLists.clear();
            dataLists.addAll(data);
        }
        // The cache key uses currentColumn's id, not cid.
        mCache.put("key_news_column_update_time_" + currentColumn.columnID, "" + System.currentTimeMillis());
        // Queued on the decor view so the card update runs on the UI thread after the current
        // work.
        getWindow().peekDecorView().post(new Runnable() {
            @Override
            public void run() {
                updateViewPagerItemViewData(cid + "", data, false, isHintData);
            }
        });
    }

    @Override
    public void getNextData(int cid, ArrayList<HashMap<String, String>> data) {
        // An empty next page changes nothing, neither the list nor the cache time.
        if (data.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + "-getNextData-" + data.size());
            dataLists.addAll(data);
            mCache.put("key_news_column_update_time_" + currentColumn.columnID, "" + System.currentTimeMillis());
            getWindow().peekDecorView().post(new Runnable() {
                @Override
                public void run() {
                    updateViewPagerItemViewData(cid + "", data, true, false);
                }
            });
        }
    }

    @Override
    public void setHasMoretData(boolean hasMore, int thisLastdocID, int rowNumber, int adLastID, int recLastID) {
        // Stores the cursors that getPageListData sends with the next page request.
        isHashMore = hasMore;
        this.thisLastdocID = thisLastdocID;
        this.rowNumber = rowNumber;
        this.adLastID = adLastID;
        this.recLastID = recLastID;
    }

    /**
     * Looks up the current position's adapter. When none has been bound it returns a new empty
     * SlideAdapter that is not stored, so callers always get an object but changes to it are not
     * kept.
     */
    public synchronized SlideAdapter getCurrentPageSlideAdapter() {
        SlideAdapter slideAdapter = adapterHashMap.get(currentViewPagerPosition);
        if (slideAdapter == null) {
            slideAdapter = new SlideAdapter(mContext);
        }
        return slideAdapter;
    }

    /**
     * Same fallback as getCurrentPageSlideAdapter: an unbound position gets a new SlideRootView
     * that is not stored.
     */
    public SlideRootView getCurrentSlideRootView() {
        SlideRootView slideRootView = slideRootViewHashMap.get(currentViewPagerPosition);
        if (slideRootView == null) {
            slideRootView = new SlideRootView(FlyCardHomeActivity.this);
        }
        return slideRootView;
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // Builds the column pager. Its scroll callbacks forward pager movement to the tab strip.
        // Its state changes decide when to load a column or restore the tab. bindDataToView gives
        // each page a card stack with swipe, tap and pull-down handling.
        viewPageAdapter = new ViewPagerLoopAdapter<NewColumn>(viewPager, simpleIndicatorView) {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels, boolean isLeft) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels, isLeft);
                Loger.e(TAG_LOG, "lastScrollViewPagerXOffset:" + lastScrollViewPagerXOffset + " positionOffset:" + positionOffset + " positionOffsetPixels:" + positionOffsetPixels);
                // Only during a real drag, and only when the offset changed, is a tab scroll sent.
                // The offset is mirrored above 0.6, scaled by 20 dp and halved. Example: 20 dp at
                // 60 px, offset 0.3 gives 18 and arg1 9; offset 0.8 gives 12 and arg1 6.
                if (FlyCardDataCommon.isViewPagerScrolling && positionOffset > 0
                        && lastScrollViewPagerXOffset != positionOffset) {
                    int topItemWidth = DisplayUtil.dip2px(mContext, 20);
                    int scrollX = (int) (topItemWidth * (positionOffset > 0.6 ? (1 - positionOffset) : positionOffset));
                    // The empty message 1 carries arg1 0, which the handler's case 1 ignores; the
                    // message built next carries the scroll.
                    pagerHandler.sendEmptyMessage(1);
                    Message message = new Message();
                    message.arg1 = scrollX / 2;
                    message.arg2 = isLeft ? 0 : 1;
                    message.what = 1;
                    pagerHandler.sendMessage(message);
                    lastScrollViewPagerXOffset = positionOffset;
                    Loger.d(TAG_LOG, "handler一次：" + scrollX);
                }
                // The pager has come to rest on the page where the touch began while the strip has
                // drifted to another tab. Message 4 with the remembered centre tab scrolls it
                // back.
                if (!FlyCardDataCommon.isTabBarScrolling && positionOffset == 0 && positionOffsetPixels == 0) {
                    if (touchStartViewPagerIndex == position) {
                        View centerView = topBarLayoutManager.findCenterView();
                        if (centerView != null) {
                            int tagPosition = (int) centerView.getTag();
                            int currentPosition = tagPosition;
                            if (currentPosition != touchStartTopBarIndex) {
                                // Only positive values are sent, because the handler reads arg1 0
                                // as "use currentCenterTagPosition".
                                if (topBarLayoutManager.currentCenterTagPosition > 0) {
                                    Message message = new Message();
                                    message.what = 4;
                                    message.arg1 = topBarLayoutManager.currentCenterTagPosition;
                                    pagerHandler.sendMessage(message);
                                    Loger.d(TAG_LOG, "手指按下滑动着不动位置了，但是按下时的tab下标和当前滑动过去的tab下标不一致，还原按下时的tab下标：" + (topBarLayoutManager.currentCenterTagPosition));
                                }
                            }
                        }
                    }
                }

                Loger.e(TAG_LOG, "touchStartViewPagerIndex:" + touchStartViewPagerIndex + " p:" + position + "  touchStartTabBarIndex:" + topBarLayoutManager.currentCenterTagPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Covers the initial -1 and 0, so the comparisons below start from the item shown
                // now.
                if (touchStartViewPagerIndex <= 0) {
                    touchStartViewPagerIndex = viewPager.getCurrentItem();
                }
                switch (state) {
                    // If the page changed since the touch started, reading aloud is stopped and
                    // its bar hidden. Any pending message 2 is then replaced with one that fires
                    // 120 ms later, so a run of page changes leads to a single load.
                    case ViewPager.SCROLL_STATE_IDLE: {
                        FlyCardDataCommon.isViewPagerScrolling = false;
                        int currentItem = viewPager.getCurrentItem();
                        if (touchStartViewPagerIndex != currentItem) {
                            fly_audio_parent_layout.setVisibility(View.INVISIBLE);
                            TTSPause();
                            ttsIsPlay = false;
                            pagerHandler.removeMessages(2);
                            Loger.e(TAG_LOG, "viewpager state=0请求数据，也调用handler2:" + currentColumn.columnName);
                            pagerHandler.sendEmptyMessageDelayed(2, 120);
                        } else if (topBarLayoutManager.currentCenterTagPosition != touchStartTopBarIndex) {
                            // Same page as before, but the strip moved: it is sent back to the tab
                            // captured when the drag started.
                            Message message = new Message();
                            message.what = 4;
                            message.arg1 = (int) touchStartTopBarIndex;
                            pagerHandler.sendMessage(message);
                        }
                    }
                    break;
                    // A drag starts: both scrolling flags are set and the starting pager item and
                    // centred tab are captured. A currentCenterTagPosition of 0 is taken as unset
                    // and read from the centred view.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        FlyCardDataCommon.isViewPagerScrolling = true;
                        FlyCardDataCommon.isViewPagerTouch = true;
                        touchStartViewPagerIndex = viewPager.getCurrentItem();
                        int firstSelectIndex = topBarLayoutManager.currentCenterTagPosition;
                        if (firstSelectIndex == 0) {
                            View centerView = topBarLayoutManager.findCenterView();
                            if (centerView != null) {
                                int tagPosition = (int) centerView.getTag();
                                topBarLayoutManager.currentCenterTagPosition = tagPosition;
                            }
                        }
                        touchStartTopBarIndex = topBarLayoutManager.currentCenterTagPosition;
                        break;
                    // Settling clears the scrolling flag early, so the load scheduled at idle is
                    // not blocked by it.
                    case ViewPager.SCROLL_STATE_SETTLING:
                        FlyCardDataCommon.isViewPagerScrolling = false;
                        break;
                    default:
                        break;
                }
            }

            @Override
            public int getItemLayoutID(int viewType, NewColumn bean) {
                return R.layout.slide_recyclerview_layout;
            }

            @Override
            public void bindDataToView(final ViewPagerHolder holder, final int position, NewColumn bean) {
                // A newly bound page sets touchChange, so the next getPageListData call reloads
                // even for the same column id.
                touchChange = true;
                SlideRootView slideRootView = holder.itemView.findViewById(R.id.rvContent);
                // Each bind gets a fresh adapter that replaces any earlier one for this position.
                // Its data arrives later through updateViewPagerItemViewData.
                final SlideAdapter myAdapter = new SlideAdapter(mContext, true);
                slideRootView.setAdapter(myAdapter);
                SlideAdapter sAdapterT = adapterHashMap.get(position);
                if (sAdapterT != null) {
                    List<HashMap<String, String>> dataList = sAdapterT.getFirstPageDataList();
                    Loger.e(TAG_LOG, "dataList:" + dataList.size());
                }
                // Both maps have to be filled before data arrives, since
                // updateViewPagerItemViewData looks up the adapter of the matching column by
                // index.
                adapterHashMap.put(position, myAdapter);
                slideRootViewHashMap.put(position, slideRootView);
                // The adapter asks for the next page through load, and reports through swipe which
                // card is now on top so the bottom bar shows its buttons.
                myAdapter.setOnLoadEventListener(new SlideBaseAdapter.OnLoadEventListener() {
                    @Override
                    public void load(Object id) {
                        Log.e(TAG_LOG, "新增翻页数据");
                        getPageListData(true);
                    }

                    @Override
                    public void noData() {
                        Log.e(TAG_LOG, "noData");
                    }

                    @Override
                    public void swipe(int currentPosition, Object id) {
                        Log.e(TAG_LOG, "swipe:" + id + " currentPosition:" + currentPosition);
                        // Only map payloads are taken as card data.
                        if (id != null && id instanceof HashMap) {
                            HashMap<String, String> dataTemp = (HashMap<String, String>) id;
                            updateBottomViewData(dataTemp);
                        }
                    }

                    @Override
                    public void updateRemoveItemDataView() {
                    }

                    @Override
                    public void swipe(Object id) {

                    }
                });

                // Handles gestures on the card stack. A single tap opens the top card, which is
                // the last entry of the adapter's list. A vertical scroll moves the pull-down
                // preview of the last removed card. A fling resets it.
                final GestureDetector gestureDetector = new GestureDetector(mContext, new GestureDetector.OnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent motionEvent) {
                        return false;
                    }

                    @Override
                    public void onShowPress(MotionEvent motionEvent) {

                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent motionEvent) {
                        SubAdapter subAdapter = new SubAdapter();
                        subAdapter.mContext = mContext;
                        List<HashMap<String, String>> dataList = myAdapter.getDataList();
                        if (dataList != null && dataList.size() > 0) {
                            HashMap<String, String> stringStringHashMap = dataList.get(dataList.size() - 1);
                            subAdapter.itemClick(null, stringStringHashMap);
                        }
                        return false;
                    }

                    @Override
                    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float distanceY) {
                        // distanceY above 0 means the finger moved up. The preview moves by its
                        // absolute value, and the Y difference between the start and current
                        // events is passed as rawY to scale the stack. Both directions are skipped
                        // while a card is being dragged.
                        if (motionEvent != null && motionEvent1 != null) {
                            float x1 = motionEvent.getY();
                            float x2 = motionEvent1.getY();
                            if (distanceY > 0) {
                                scrollDown = false;
                                // isDowning is driven by the item touch helper's drawing listener,
                                // so a card drag and the preview never move together.
                                if (!isDowning) {
                                    Log.e("slideRecyclerview", "上滑===========   滑动距离：" + distanceY);
                                    setTopViewMove(false, false, Math.abs(distanceY), 0, x1 - x2);
                                }
                            } else {
                                scrollDown = true;
                                if (!isDowning) {
                                    Log.e("slideRecyclerview", "下滑===========   滑动距离：" + distanceY);
                                    setTopViewMove(true, false, Math.abs(distanceY), 0, x1 - x2);
                                    return true;
                                }
                            }
                        }
                        return false;
                    }

                    @Override
                    public void onLongPress(MotionEvent motionEvent) {

                    }

                    @Override
                    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                        resetTopView();
                        return false;
                    }
                });

                // Every event goes to the gesture detector. On ACTION_UP it first shows a toast
                // when the stack cannot move further in the drag direction, then resets the
                // preview.
                slideRootView.getSlideRecyclerview().setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        int action = motionEvent.getAction();
                        Log.e("slideRecyclerview", "action:" + action);
                        if (action == MotionEvent.ACTION_UP) {
                            SlideAdapter slideAdapter1 = getCurrentPageSlideAdapter();
                            List<HashMap<String, String>> removedDataList = slideAdapter1.getRemovedDataList();
                            List<HashMap<String, String>> dataList = slideAdapter1.getDataList();
                            // After a downward drag with no removed cards to bring back, "no more
                            // new content" is shown. After an upward drag with a single card left,
                            // "no more content" is shown.
                            if (removedDataList.size() <= 0 && scrollDown) {
                                ToastUtils.show("无更多新内容");
                            } else if (dataList.size() == 1 && !scrollDown) {
                                ToastUtils.show("无更多内容");
                            }
                            resetTopView();
                        }
                        return gestureDetector.onTouchEvent(motionEvent);
                    }
                });

                // Marks the span in which the touch helper is drawing a dragged card; onScroll
                // ignores vertical moves during that span.
                slideRootView.itemTouchHelperCallback.setDrawingListener(mContext, new SlideItemTouchHelperCallback.DrawingListener() {
                    @Override
                    public void onDrawingListener() {
                        isDowning = true;
                    }

                    @Override
                    public void onDrawEndListener() {
                        isDowning = false;
                    }
                });
            }

            @Override
            public void onItemClick(ViewPagerHolder holder, int position, NewColumn bean) {

            }

            @Override
            public void onPageSelected(ViewPagerHolder holder, int position, NewColumn bean) {
                super.onPageSelected(holder, position, bean);
                Loger.e("onPageSelected ViewPagerLoopAdapter", position + "");
                // The first selection sets the column from the given position and loads it,
                // because no gesture start exists yet to compare with.
                if (firstLoad) {
                    currentViewPagerPosition = position;
                    currentColumn = columnList.get(currentViewPagerPosition);
                    firstLoad = false;
                    getPageListData(false);
                } else if (!FlyCardDataCommon.isTabBarScrolling && touchStartViewPagerIndex > 0) {
                    View centerView = topBarLayoutManager.findCenterView();
                    if (centerView != null) {
                        int tagPosition = (int) centerView.getTag();
                        int currentPosition = tagPosition;
                        int currentItem = viewPager.getCurrentItem();
                        // With exactly two columns, equal items take the forward branch with
                        // offset 0, so the centre is set to the tab now centred.
                        if (currentItem < touchStartViewPagerIndex) {
                            int offset = (int) (touchStartViewPagerIndex - currentItem);
                            topBarLayoutManager.currentCenterTagPosition = (currentPosition - offset);
                        } else if (currentItem > touchStartViewPagerIndex || columnList.size() == 2) {
                            int offset = (int) (currentItem - touchStartViewPagerIndex);
                            topBarLayoutManager.currentCenterTagPosition = (currentPosition + offset);
                        }
                        pagerHandler.sendEmptyMessage(4);
                    }
                } else {
                    boolean isTabBarScrolling = FlyCardDataCommon.isTabBarScrolling;
                }
            }
        };
        // Auto-advance of the looping adapter is off, so pages change only by touch or code.
        viewPageAdapter.setLoopAuto(false);
        viewPager.setAdapter(viewPageAdapter);
        // An offscreen limit of 1 keeps the neighbouring pages bound, so their adapters stay in
        // adapterHashMap.
        viewPager.setOffscreenPageLimit(1);
        viewPageAdapter.add(columnList);
        viewPageAdapter.notifyDataSetChanged();
    }

    @Override
    public void pause() {
        // When the audio player pauses, the bar button returns to the plain audio icon at 27 dp.
        setAudioIconLayout(27);
        audio_icon.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_icon));
    }

    @Override
    public void stop() {

    }

    @Override
    public void destory() {

    }

    @Override
    public void start() {
        setVideoPlayIcon(true);
    }

    @Override
    public void bufferListener(long l) {

    }

    @Override
    public void playInfoListener(long l) {

    }

    @Override
    public void loadingStart() {

    }

    @Override
    public void loadingEnd() {

    }

    @Override
    public void onCompletion() {

    }

    @Override
    public void articleRecall(int i, String s) {

    }

    @Override
    public void noMediaSource() {

    }

    @Override
    public void playNext() {

    }

    @Override
    public void playLast() {

    }

    @Override
    public void CanPlayNext(boolean b) {

    }

    @Override
    public void CanPlayLast(boolean b) {

    }

    @Override
    public void onTimingClosed() {

    }

    @Override
    public void playingArticleData(AudioArticleBean audioArticleBean) {

    }

    /**
     * Static and holding the activity through a WeakReference, so queued and delayed messages do
     * not keep it alive. Messages that arrive after the activity is collected are dropped.
     */
    private static class PagerHandler extends Handler {
        private final WeakReference<FlyCardHomeActivity> weakReference;

        public PagerHandler(FlyCardHomeActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The activity's fields are reached through the reference for each message, never
            // stored.
            FlyCardHomeActivity activity = weakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1: {
                        // Message 1 scrolls the tab strip. arg2 0 (isLeft) scrolls right by arg1
                        // pixels and anything else scrolls left. A zero amount is skipped.
                        boolean mDirection = msg.arg2 == 0;
                        int scrollX = msg.arg1;
                        Loger.e(TAG_LOG, "lastScrollViewPagerXOffset:" + activity.lastScrollViewPagerXOffset + " scrollX:" + scrollX);
                        if (scrollX != activity.lastScrollViewPagerXOffset && scrollX != 0) {
                            activity.topTabBar.smoothScrollBy(mDirection ? scrollX : (-scrollX), 0);
                        }
                    }
                    break;
                    case 2:
                        // Message 2 loads the column now under the pager. The tab scrolling flag
                        // is cleared first, otherwise getPageListData would refuse the request.
                        activity.getCurrentPagePosition();
                        activity.currentColumn = activity.columnList.get(activity.currentViewPagerPosition);
                        FlyCardDataCommon.isTabBarScrolling = false;
                        activity.getPageListData(false);
                        Loger.e(TAG_LOG, "顶部tabBar请求数据:" + activity.currentColumn.columnName);
                        break;
                    case 3:
                        // Message 3 follows the end of a tab touch. If a tab is centred, any
                        // pending load is replaced by one 10 ms later.
                        View centerView3 = activity.topBarLayoutManager.findCenterView();
                        if (centerView3 != null) {
                            int tagPosition = (int) centerView3.getTag();
                            this.removeMessages(2);
                            this.sendEmptyMessageDelayed(2, 10);
                        }
                        break;
                    case 4: {
                        // Message 4 re-centres the strip. A non-zero arg1 is a target tab reached
                        // after stopping the current fling; with arg1 0 it scrolls to
                        // currentCenterTagPosition only if another tab is centred.
                        int position = activity.topBarLayoutManager.currentCenterTagPosition;
                        int customPosition = msg.arg1;
                        // Because 0 selects the fallback, tab 0 cannot be requested through arg1.
                        if (customPosition != 0) {
                            activity.topTabBar.stopScroll();
                            activity.topTabBar.smoothScrollToPosition(customPosition);
                            activity.topTabBar.smoothScrollBy(2, 0);
                        } else {
                            // Compares the stored centre with the view actually centred, and moves
                            // only on a mismatch.
                            View checkCenterView = activity.topBarLayoutManager.findCenterView();
                            if (checkCenterView != null) {
                                int tagPosition = (int) checkCenterView.getTag();
                                if (position != tagPosition) {
                                    activity.topTabBar.smoothScrollToPosition(position);
                                    activity.topBarLayoutManager.currentCenterTagPosition = position;
                                    activity.topTabBar.smoothScrollBy(2, 0);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void getCurrentColumn(NewColumn currentColumn) {

    }

    @Override
    public void setSubColumn(NewColumn subColumn, ArrayList<NewColumn> subscribe) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
        // The position is refreshed only once the pager exists. The bottom bar is cleared either
        // way, so no buttons stay from a card that failed to load.
        if (viewPageAdapter != null) {
            getCurrentPagePosition();
        }
        updateBottomViewData(null);
    }

    @Override
    public void showException(String err) {

    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showCloseApp() {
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
        return R.layout.fly_card_home_activity_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateFlyCardBottomIcon(MessageEvent.UpdateFlyCardBottomIcon event) {
        // Shows or hides the audio button only when the event's fileID equals that of the card on
        // top of the current page.
        if(event != null){
            boolean isShow = event.isShow;
            SlideAdapter currentPageSlideAdapter = getCurrentPageSlideAdapter();
            if (currentPageSlideAdapter != null && currentPageSlideAdapter.getDataList() != null) {
                HashMap<String, String> objectHashMap = currentPageSlideAdapter.getCurrentShowData();
                if(event.dataFileID.equals(objectHashMap.get("fileID"))){
                    audio_layout.setVisibility(isShow?View.VISIBLE:View.GONE);
                }
            }
        }
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * Finds the column whose id matches cid by comparing strings. That column's adapter gets the
     * data (appended for a next page, replaced otherwise) and the bottom bar shows its top card.
     * Other bound columns are marked load-finished and refreshed when they hold first-page data.
     */
    private void updateViewPagerItemViewData(String cid, ArrayList<HashMap<String, String>> data, boolean isNextData, boolean isHintData) {
        if (viewPageAdapter != null) {
            SlideAdapter slideAdapter1;
            for (int i = 0; i < columnList.size(); i++) {
                // cid was turned into a string by the caller, so the column id is compared in the
                // same form.
                if (cid.equals(columnList.get(i).columnID + "")) {
                    // Expects the matching column's page to be bound already, since the adapter
                    // comes from adapterHashMap.
                    slideAdapter1 = adapterHashMap.get(i);
                    if (isNextData) {
                        slideAdapter1.addData(data, true);
                    } else {
                        slideAdapter1.setData(data, isHintData);
                    }
                    slideAdapter1.setLoadFinish();
                    List<HashMap<String, String>> dataList = slideAdapter1.getDataList();
                    if (dataList != null && dataList.size() > 0) {
                        // The last element of the list is the card shown on top, so the bottom bar
                        // follows it.
                        updateBottomViewData(dataList.get(dataList.size() - 1));
                        slideRootViewHashMap.get(i).setAdapter(slideAdapter1);
                        slideAdapter1.notifyDataSetChanged();
                    }
                } else {//更新非当前页的数据
                    // Non-matching columns only get setLoadFinish and a refresh; their data is
                    // left as it is.
                    slideAdapter1 = adapterHashMap.get(i);
                    if (slideAdapter1 != null) {
                        slideAdapter1.setLoadFinish();
                        List<HashMap<String, String>> dataList2 = slideAdapter1.getFirstPageDataList();
                        if (dataList2 != null && dataList2.size() > 0) {
                            slideRootViewHashMap.get(i).setAdapter(slideAdapter1);
                            slideAdapter1.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the bottom bar from one card's map: play, like, comment and share. Each listener
     * captures the values of that card. A null map hides all four buttons. Every call ends by
     * hiding the reading bar and pausing speech, so a new top card always stops reading aloud.
     */
    public void updateBottomViewData(HashMap<String, String> dataTemp) {
        if (dataTemp != null) {
            HashMap<String, String> objectHashMap = dataTemp;
            HashMap<String, String> shareData = objectHashMap;
            final String thumbsClosed = objectHashMap.get("thumbsClosed");
            final String discussClosed = objectHashMap.get("discussClosed");
            final String shareClosed = objectHashMap.get("shareClosed");
            final String title = objectHashMap.get("title");
            final String articleType = objectHashMap.get("articleType");
            final String fileID = objectHashMap.get("fileID");
            final String isNoData = objectHashMap.get("isNoData");
            // Only types 0, 6, 2, 22 and 21 get the play button; any other type hides it and drops
            // its listener.
            if ("0".equals(articleType) || "6".equals(articleType) || "2".equals(articleType)
                    || "22".equals(articleType) || "21".equals(articleType)) {
                // For live items the button is hidden before the start and shown while live or
                // after the end; other status values leave its visibility as it was.
                if ("6".equals(articleType)) {//直播
                    int livingStatus = FlyCardDataCommon.getLivingStatus(objectHashMap);
                    if(livingStatus == 0){//未开始
                        audio_layout.setVisibility(View.GONE);
                    }else if(livingStatus == 1){//正在直播
                        audio_layout.setVisibility(View.VISIBLE);
                    }else if(livingStatus == 2){//已结束
                        audio_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    audio_layout.setVisibility(View.VISIBLE);
                }
                ttsIsPlay = false;
                // For types 0 and 22, the icon shows pause only when this card's fileID is the
                // file the audio player is playing.
                if ("0".equals(articleType) || "22".equals(articleType)) {
                    String fileIDAudioPlaying = AudioPlayerManager.get().fileID;
                    AudioPlayerManager.PlayState mPlayState = AudioPlayerManager.mPlayState;
                    if (fileID.equals(fileIDAudioPlaying) ) {
                        if (mPlayState == AudioPlayerManager.PlayState.Playing) {
                            setVideoPlayIcon(true);
                        } else {
                            setVideoPlayIcon(false);
                        }
                    } else {
                        setAudioIconLayout(27);
                        audio_icon.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_icon));
                    }
                } else {
                    setVideoPlayIcon(false);
                }
                // The click first checks the reading bar. If it is visible, the click toggles
                // speech. Otherwise type 22 uses the audio player, types 2, 6 and 21 use the video
                // player, and the remaining type, 0, starts reading the article aloud.
                audio_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int visibility = fly_audio_parent_layout.getVisibility();
                        if (visibility != View.VISIBLE) {
                            // For the file already loaded, play(false) is called whatever the
                            // state; only the icon chosen before it differs. Another file is
                            // queued through addAudioPlay with this card's map.
                            if ("22".equals(articleType)) {
                                String fileIDAudioPlaying = AudioPlayerManager.get().fileID;
                                AudioPlayerManager.PlayState mPlayState = AudioPlayerManager.mPlayState;
                                if (fileID.equals(fileIDAudioPlaying)) {
                                    if (mPlayState == AudioPlayerManager.PlayState.Playing) {
                                        setAudioIconLayout(27);
                                        audio_icon.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_icon));
                                        AudioPlayerManager.get().play(false);
                                    } else {
                                        setVideoPlayIcon(true);
                                        AudioPlayerManager.get().play(false);
                                    }
                                } else {
                                    setVideoPlayIcon(true);
                                    FlyCardDataCommon fly = new FlyCardDataCommon();
                                    fly.addAudioPlay(shareData);
                                }
                            } else if ("2".equals(articleType) || "6".equals(articleType)
                                    || "21".equals(articleType)) {//视频
                                // A video that is loaded and not finished is toggled between
                                // playing and paused. Otherwise the play icon of the top card's
                                // holder, at the last position, is clicked to start playback.
                                if (FlyCardDataCommon.aliyunVodPlayerView != null && !FlyCardDataCommon.isPlayComplete) {//播放未完成时切换暂停/播放，否则重新播放当前
                                    boolean playing = FlyCardDataCommon.aliyunVodPlayerView.isPlaying();
                                    if (playing) {
                                        FlyCardDataCommon.aliyunVodPlayerView.pause();
                                    } else {
                                        FlyCardDataCommon.aliyunVodPlayerView.start();
                                    }
                                } else {
                                    SlideAdapter slideAdapter1 = adapterHashMap.get(currentViewPagerPosition);
                                    if (slideAdapter1 != null) {
                                        int count = slideAdapter1.getDataList().size();
                                        SlideAdapter.CoorVH holderWithPosition = slideAdapter1.getHolderWithPosition(count - 1);
                                        holderWithPosition.video_play_icon.performClick();
                                    }
                                }
                            } else {//文章
                                // Records the file whose text requestArticleContent fetches.
                                playAudioFileID = fileID;
                                requestArticleContent();
                            }
                        } else {
                            playAudio();
                        }
                    }
                });
            } else {
                // Unsupported types also hide the reading bar and clear the click listener, so a
                // stale handler cannot fire.
                fly_audio_parent_layout.setVisibility(View.INVISIBLE);
                audio_layout.setVisibility(View.GONE);
                audio_layout.setOnClickListener(null);
            }
            // Hides the embedded player layout in every cached holder of the current page before
            // the buttons are rebuilt.
            updateCurrentViewHolderListViews();
            // Likes are shown when thumbsClosed is "0" and the type is not 3 (special topic).
            // countPraise has to parse as a float. The arrays let the click callback change the
            // count and liked state.
            if ("0".equals(thumbsClosed) && !"3".equals(articleType)) {
                final float[] countPraise = {Float.valueOf(objectHashMap.get("countPraise"))};
                final boolean[] isPrise = new boolean[1];
                isPrise[0] = PriseProviderManager.getInstance().selectOneNews("" + fileID);
                // An item liked locally but reporting 0 shows 1, and the map is updated to "1" so
                // the card shows the same count.
                if (isPrise[0] && countPraise[0] == 0) {
                    countPraise[0] = 1;
                    objectHashMap.put("countPraise", "1");
                }
                if (countPraise[0] == 0) {
                    like_count.setVisibility(View.GONE);
                } else {
                    like_count.setVisibility(View.VISIBLE);
                    // Counts above 99 show "99+"; otherwise the map's own text is shown, so "12"
                    // stays "12" rather than "12.0".
                    like_count.setText((countPraise[0] > 99) ? "99+" : (countPraise[0] == 0 ? "" : objectHashMap.get("countPraise")));
                }
                like_layout.setVisibility(View.VISIBLE);
                if (isPrise[0]) {
                    like_icon.setColorFilter(dialogColor);
                } else {
                    like_icon.setColorFilter((readApp.isDarkMode ? getResources().getColor(R.color.white_dark) : Color.BLACK));
                }
                like_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A second like only shows a toast. Local state and the count change only
                        // after the server accepts the action.
                        if (isPrise[0]) {
                            ToastUtils.show(mContext.getResources().getText(R.string.comment_dianzan_des));
                        } else {
                            UserBehaviorService.getInstance().postUserBehavior("" + fileID, "0", "2", "0", new CallBackListener<EventResponse>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(EventResponse result) {
                                    isPrise[0] = PriseProviderManager.getInstance().saveNews(mContext, "" + fileID);
                                    GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(columnID + "", currentColumn != null ? currentColumn.columnID + "" : "", (currentColumn != null ? currentColumn.getColumnName() : ""), title, "");
                                    DataAnalysisService.getInstance().ArticlelikeEvent(currentColumn.columnName, "" + fileID);
                                    like_icon.setColorFilter(dialogColor);
                                    PriseProviderManager.getInstance().saveNews(mContext, "" + fileID);
                                    // The float count is formatted without ".0". Example: 5.0
                                    // becomes 6.0, then "6.0", then "6"; above 99 it is "99+".
                                    countPraise[0] += 1;
                                    String count = countPraise[0] > 99 ? "99+" : countPraise[0] + "";
                                    count = count.replace(".0", "");
                                    like_count.setText(count);
                                    like_count.setVisibility(View.VISIBLE);
                                    // Also increments the map's countPraise and calls
                                    // updateBottomViewData again with it, which rebuilds the whole
                                    // bar.
                                    updateCurrentData("countPraise");
                                }

                                @Override
                                public void onFail(EventResponse result) {

                                }
                            });
                        }
                    }
                });
            } else {
                like_layout.setVisibility(View.GONE);
            }
            // Comments follow the same rule as likes: discussClosed "0" and a type other than 3.
            // countDiscuss has to parse as a float.
            if ("0".equals(discussClosed) && !"3".equals(articleType)) {
                float commentCount = Float.valueOf(objectHashMap.get("countDiscuss"));
                if (commentCount == 0) {
                    comment_count.setVisibility(View.GONE);
                } else {
                    comment_count.setVisibility(View.VISIBLE);
                    comment_count.setText((commentCount > 99) ? "99+" : (commentCount == 0 ? "" : objectHashMap.get("countDiscuss")));
                }
                comment_layout.setVisibility(View.VISIBLE);
                comment_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dims the screen with a half-transparent black overlay and tints the
                        // status bar before the comment dialog opens; onResume undoes both.
                        int bgColor = Color.parseColor("#80000000");
                        if (VersionJudgeUtils.API21()) {
                            getWindow().setStatusBarColor(bgColor);
                        }
                        black_bg.setBackgroundColor(bgColor);
                        black_bg.setVisibility(View.VISIBLE);
                        // The comment target defaults to the fileID with source type 0. Activity
                        // items (20) use type 10 and live items (6) type 1, and both switch to a
                        // numeric linkID when one is present.
                        int sourceType = 0;
                        int id = Integer.valueOf(fileID);
                        if ("20".equals(articleType)) {
                            sourceType = 10;
                            String linkID = objectHashMap.get("linkID");
                            if (StringUtils.isNumber(linkID)) {
                                id = Integer.valueOf(linkID);
                            }
                        } else if ("6".equals(articleType)) {//直播
                            sourceType = 1;
                            String linkID = objectHashMap.get("linkID");
                            if (StringUtils.isNumber(linkID)) {
                                id = Integer.valueOf(linkID);
                            }
                        }
                        // Title, id and type travel under the keys "ti", "id" and "ty";
                        // articleType has to parse as an integer here.
                        Bundle bundle = new Bundle();
                        bundle.putString("ti", title);
                        bundle.putInt("id", id);
                        bundle.putInt("ty", Integer.valueOf(articleType));
                        bundle.putBoolean("isDialogActivityStyle", true);
                        goToCommentActivity(bundle, sourceType);
                    }
                });
            } else {
                comment_layout.setVisibility(View.GONE);
            }

            // Share is hidden when shareClosed is "1" and for the hint item that stands for an
            // empty list.
            if (!"1".equals(shareClosed) && !"true".equals(isNoData)) {
                share_layout.setVisibility(View.VISIBLE);
                final String sharePic = objectHashMap.get("sharePic");
                final String abs = objectHashMap.get("abstract");
                final String linkID = objectHashMap.get("linkID");
                final String[] shareUrl = {""};
                String fileLinkID = linkID;
                // An empty linkID becomes "-1" for the URLs that use it.
                if (StringUtils.isEmpty(linkID)) {
                    fileLinkID = "-1";
                }
                ShareAndBusnessUtils instance = ShareAndBusnessUtils.getInstance(ReaderApplication.getInstace().getApplicationContext());
                final String finalLinkID1 = fileLinkID;
                final String finalFileID = fileID;
                // The share URL is built at click time from the article type; unlisted types fall
                // back to the news-detail URL.
                share_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("6".equals(articleType)) {//直播
                            shareUrl[0] = "" + HeaderUrlUtils.getInstance().getHeaderUrl() + "/live_detail?newsid=" + finalLinkID1 + "_zwbd";
                        } else if ("2".equals(articleType)) {//视频
                            shareUrl[0] = instance.getShareUrl(Integer.valueOf(finalFileID), mContext);
                        } else if ("3".equals(articleType)) {//专题
                            shareUrl[0] = "" + HeaderUrlUtils.getInstance().getHeaderUrl() + "/special_detail?newsid=" + finalFileID + "_zwbd" + "&columnStyle=" + readApp.configBean.DetailsSetting.selectStyle;
                        } else if ("4".equals(articleType)) {//链接
                            shareUrl[0] = "" + HeaderUrlUtils.getInstance().getHeaderUrl() + "/link_detail?newsid=" + finalFileID + "_zwbd";
                        } else if ("20".equals(articleType)) {//活动
                            // The "api/" segment is removed from the base before the activity page
                            // path is added. fileID goes in as a query parameter only when it is
                            // not empty.
                            String urlPrefix = "https://news-api.example/api/".replace("api/", "");
                            String getFileID = "";
                            if (!StringUtils.isEmpty(finalFileID)) {
                                getFileID = "?fileID=" + finalFileID;
                            }
                            String url = urlPrefix + "activeInfo/" + finalLinkID1 + "_zwbd.html" + getFileID;
                            shareUrl[0] = url;
                        } else if ("21".equals(articleType)) {//短视频
                            shareUrl[0] = instance.getShareUrl(Integer.parseInt(finalFileID), mContext);
                        } else if ("16".equals(articleType)) {
                            // Type 16 adds the device id, theme colour (first character dropped),
                            // grey flag, dark-mode flag and user id to the URL as query
                            // parameters.
                            HashMap<String, String> map = TokenUtils.getRequestHeadersAndParams();
                            String thirdType = "1,1";
                            String postUrl = "https://news-api.example/api/".replace("api/", "") + "politicsDetail/" + finalFileID + "_zwbd.html"
                                    + "?deviceID=" + map.get("deviceID")
                                    + "&thirdType=" + thirdType
                                    + "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length())
                                    + "&themeGray=" + themeData.themeGray
                                    + "&themeDark=" + (readApp.isDarkMode ? 1 : 0)
                                    + "&uid=" + readApp.getAccountInfo().getUid();
                            shareUrl[0] = postUrl;
                        } else if ("22".equals(articleType)) {//音频
                            // The skin number in the audio URL is 1 when the list image ratio
                            // setting contains "1.3" and 2 otherwise.
                            int skin = 1;
                            if (ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3")) {
                                skin = 1;
                            } else {
                                skin = 2;
                            }
                            String postUrl = "https://news-api.example/api/".replace("api/", "") + "audioInfo/" + finalFileID + "_" + columnID + "_" + skin + "_zwbd.html";
                            shareUrl[0] = postUrl;
                        } else {
                            shareUrl[0] = "" + HeaderUrlUtils.getInstance().getHeaderUrl() + "/news_detail?newsid=" + finalFileID + "_zwbd";
                        }
                        // The dialog gets the current column's id and name, so currentColumn must
                        // be set when share is clicked.
                        NewShareAlertDialogRecyclerview newShareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, title,
                                currentColumn.columnID, currentColumn.columnName, abs, articleType, "0",
                                sharePic, shareUrl[0],
                                finalFileID, finalFileID, null, null);
                        newShareAlertDialog.createDialog(FlyCardHomeActivity.this, false);
                        newShareAlertDialog.setCustomReportTargetType(articleType);
                        if ("1".equals(shareClosed)) {
                            newShareAlertDialog.hideAllShare();
                        }
                        newShareAlertDialog.show();
                    }
                });
            } else {
                share_layout.setVisibility(View.GONE);
            }
        } else {
            like_layout.setVisibility(View.GONE);
            comment_layout.setVisibility(View.GONE);
            audio_layout.setVisibility(View.GONE);
            share_layout.setVisibility(View.GONE);
        }
        // Runs for every card, null included, so moving to another card always ends reading aloud.
        fly_audio_parent_layout.setVisibility(View.INVISIBLE);
        TTSPause();
        ttsIsPlay = false;
    }

    /**
     * Makes audio_icon a square of the given size in dp.
     */
    private void setAudioIconLayout(int iconWidth) {
        ViewGroup.LayoutParams layoutParams = audio_icon.getLayoutParams();
        layoutParams.width = DisplayUtil.dip2px(mContext, iconWidth);
        layoutParams.height = layoutParams.width;
        audio_icon.setLayoutParams(layoutParams);
    }

    /**
     * Hides the player container of every holder cached by the current page's adapter, so no
     * embedded video stays visible when the top card changes.
     */
    private void updateCurrentViewHolderListViews() {
        SlideAdapter slideAdapter1 = adapterHashMap.get(currentViewPagerPosition);
        if (slideAdapter1 != null) {
            // holderListMap belongs to the adapter; only visibility is changed here, and its
            // entries are left in place.
            HashMap<Integer, SlideAdapter.CoorVH> holderListMap = slideAdapter1.holderListMap;
            if (holderListMap != null && holderListMap.size() > 0) {
                Set<Integer> setKey = holderListMap.keySet();
                Iterator<Integer> iterator = setKey.iterator();
                while (iterator.hasNext()) {
                    Integer next = iterator.next();
                    SlideAdapter.CoorVH coorVH = holderListMap.get(next);
                    if (coorVH != null && coorVH.player_layout != null) {
                        holderListMap.get(next).title.getText().toString();
                        holderListMap.get(next).player_layout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * A comment event adds one to countDiscuss on the current top card and resets the static
     * isPostEvent flag on DetailLivingFragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg event) { //更新当前评论数据
        DetailLivingFragment.isPostEvent = false;
        updateCurrentData("countDiscuss");
    }

    /**
     * Adds one to a numeric field of the top card and redraws the bar. Example: "12" gives 13.0,
     * then "13.0", then "13". The field has to hold a number, and an empty list does nothing.
     */
    public void updateCurrentData(String key) {
        SlideAdapter currentSlideAdapter = getCurrentPageSlideAdapter();
        List<HashMap<String, String>> dataList = currentSlideAdapter.getDataList();
        if (dataList.size() > 0) {
            // The top card is the last entry; the map is changed in place, so the adapter's data
            // holds the new count too.
            HashMap<String, String> stringStringHashMap = dataList.get(dataList.size() - 1);
            if (stringStringHashMap != null) {
                Float countPraise = Float.valueOf(stringStringHashMap.get(key));
                countPraise += 1;
                stringStringHashMap.put(key, (countPraise + "").replace(".0", ""));
                updateBottomViewData(stringStringHashMap);
            }
        }
    }

    /**
     * 获取文章内容并进行语音朗读
     */
    private void requestArticleContent() {
        // Fetches the article, strips HTML and splits the text on "。" into audioPlayContent. It
        // stops other audio managers, makes sure the synthesizer exists, then starts reading from
        // the first sentence. The reading bar is shown only when the response has an articleType
        // key.
        BaseService.getInstance().simpleGetRequest(NewsDetailService.getNewsSimpleUrl(Integer.valueOf(playAudioFileID)), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> res = JSON.parseObject(result, HashMap.class);
                // Responses without articleType are ignored, so nothing is read and the bar stays
                // hidden.
                if (res != null && res.containsKey("articleType")) {
                    fly_audio_parent_layout.setVisibility(View.VISIBLE);
                    // Other audio playback is stopped first so the synthesized speech is not mixed
                    // with it.
                    AudioMp3Manager.destoryAllAudioMedia(false,false);
                    AudioContentManager.destoryAllAudioMedia(false,false);
                    AudioPlayerManager.destoryAllAudioMedia(false);
                    String content = MapUtils.getString(res, "content");
                    content = HtmlFilterUtil.delHTMLTag(content);
                    // Each piece between "。" marks becomes one utterance. The index goes back to
                    // -1 so getNextTTSContent starts at 0.
                    String[] splitContent = content.split("。");
                    audioPlayContent.clear();
                    currentPlayContentIndex = -1;
                    if (splitContent != null && splitContent.length > 0) {
                        for (int i = 0; i < splitContent.length; i++) {
                            audioPlayContent.add(splitContent[i]);
                        }
                        // With privacy already accepted, the SDK is initialised and a new
                        // synthesizer is created and configured. If only isInitedSDK is true, the
                        // existing synthesizer is kept. Otherwise the privacy dialog is shown and
                        // creation waits for the user's answer.
                        if (readApp.isAgreePrivacy || readApp.isInitedSDK) {
                            //APP已授权和初始化时
                            if (readApp.isAgreePrivacy) {
                                readApp.initXunfeiSDK();
                                mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
                                setTTSParam();
                            }
                        } else {
                            // The callback creates the synthesizer only if the user allows; a
                            // refusal leaves mTts unchanged.
                            showPrivacyDialog();
                            setmOnPrivacyClickListener(new onPrivacyClickListener() {
                                @Override
                                public void onPrivacyClickListener(boolean isAllow) {
                                    materialPrivacyDialog = null;
                                    if (isAllow) {
                                        initSDKMethod();
                                        checkReadPhoneStatusPermissions();
                                        mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
                                        setTTSParam();
                                    }
                                }
                            });
                        }
                        // Runs right away, even while the privacy dialog is open. If mTts is still
                        // null then, TTSPlay shows the failure toast instead of speaking.
                        TTSCancel();
                        getNextTTSContent();
                        fly_audio_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TTSCancel();
                                fly_audio_parent_layout.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(String result) {

            }
        });
    }

    /**
     * Playing shows the pause icon at 27 dp; not playing shows the start icon at 37 dp.
     */
    public void setVideoPlayIcon(boolean play) {
        setAudioIconLayout(play ? 27 : 37);
        audio_icon.setImageDrawable(getResources().getDrawable(play ? R.drawable.fly_audio_pause_icon : R.drawable.fly_audio_start_icon));
    }

    /**
     * Pauses when speech is playing. Otherwise it resumes, or fetches the article again if the
     * last run reached its end, and shows the pause icon.
     */
    private void playAudio() {
        if (ttsIsPlay) {
            Loger.i(TAG_LOG, TAG_LOG + "--tts - pause");
            TTSPause();
        } else {
            Loger.i(TAG_LOG, TAG_LOG + "--tts - resume");
            TTSResume();
            setVideoPlayIcon(true);
        }
    }

    /**
     * Moves the shared video player between the screen-wide black overlay in landscape and the top
     * card's player container in portrait, and sets the status bar colour to match.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only orientation matters here; with no player nothing changes.
        boolean isFull = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        AliyunVodPlayerView aliyunVodPlayerView = FlyCardDataCommon.aliyunVodPlayerView;
        if (aliyunVodPlayerView != null) {
            aliyunVodPlayerView.updateBackBtn();
            // In landscape the overlay is cleared and takes the player, filling the screen in
            // black.
            if (isFull) {
                black_bg.setBackgroundColor(Color.parseColor("#000000"));
                black_bg.setVisibility(View.VISIBLE);
                black_bg.removeAllViews();
                black_bg.addView(aliyunVodPlayerView);
                if (VersionJudgeUtils.API21()) {
                    getWindow().setStatusBarColor(Color.BLACK);
                }
            } else {
                // Back in portrait the overlay is hidden and the player goes back into the top
                // card's holder, the last position of the current page's adapter, if that holder
                // exists.
                black_bg.removeAllViews();
                black_bg.setVisibility(View.GONE);
                if (VersionJudgeUtils.API21()) {
                    getWindow().setStatusBarColor(Color.TRANSPARENT);
                }
                SlideAdapter slideAdapter1 = adapterHashMap.get(currentViewPagerPosition);
                if (slideAdapter1 != null) {
                    int count = slideAdapter1.getDataList().size();
                    SlideAdapter.CoorVH holderWithPosition = slideAdapter1.getHolderWithPosition(count - 1);
                    if (holderWithPosition != null) {
                        holderWithPosition.player_layout.removeAllViews();
                        holderWithPosition.player_layout.addView(aliyunVodPlayerView);
                    }
                }
            }
        }
    }

    /**
     * In landscape with a player, back returns the video to portrait instead of leaving the
     * activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && FlyCardDataCommon.aliyunVodPlayerView != null) {
            FlyCardDataCommon.aliyunVodPlayerView.changedToPortrait(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Speaks one sentence. Html.fromHtml turns any remaining markup or entities into plain text
     * first. The bar button is wired to playAudio only when startSpeaking returns 0.
     */
    private void TTSPlay(String content) {
        if (null != mTts) {
            String text = content;
            int code = mTts.startSpeaking(Html.fromHtml(text).toString(), mTtsListener);
            if (code == 0) {
                fly_audio_start.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playAudio();
                    }
                });
            }
        } else {
            ToastUtils.show(getResources().getString(R.string.detail_notsuccess_playvoice));
        }
    }

    // 取消合成
    private void TTSCancel() {
        // Stops the current utterance without changing the sentence index; callers set the index
        // themselves.
        isReadyStartPlay = false;
        if (null != mTts) {
            mTts.stopSpeaking();
            ttsIsPlay = false;
        }
    }

    /**
     * Configures the synthesizer from the "tts_setting" preferences. The params are cleared first,
     * then engine, voice, speed, pitch and volume are set, with "50" as the default for each
     * level. Speech takes audio focus and a WAV copy is written under the external storage
     * directory.
     */
    private void setTTSParam() {
        if (null != mTts) {
            SharedPreferences mSharedPreferences =
                    getSharedPreferences("tts_setting", Context.MODE_PRIVATE);
            // Default voice from resources, replaced by the stored preference in the cloud branch.
            voicer = getResources().getString(R.string.tts_voice_name);
            // 清空参数
            mTts.setParameter("params", null);
            // 根据合成引擎设置相应参数
            if (mEngineType.equals("cloud")) {
                mTts.setParameter("engine_type", "cloud");
                // 设置在线合成发音人
                voicer = mSharedPreferences.getString("voice_name_preference", voicer);
                mTts.setParameter("voice_name", voicer);
                //设置合成语速
                mTts.setParameter("speed", mSharedPreferences.getString("speed_preference", "50"));
                //设置合成音调
                mTts.setParameter("pitch", mSharedPreferences.getString("pitch_preference", "50"));
                //设置合成音量
                mTts.setParameter("volume", mSharedPreferences.getString("volume_preference", "50"));
            } else {
                mTts.setParameter("engine_type", "local");
                // 设置本地合成发音人 voice_name。
                mTts.setParameter("voice_name", "");
            }
            //设置播放器音频流类型
            mTts.setParameter("stream_type", mSharedPreferences.getString("stream_preference", "3"));
            //设置播放合成音频打断音乐播放
            mTts.setParameter("request_audio_focus", "true");
            // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
            mTts.setParameter("audio_format", "wav");
            // Writing to this path needs external storage write access.
            mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        }
    }

    /**
     * Moves to the next sentence and speaks it, or ends the run. Example: three sentences use
     * indices 0 to 2, and after the third completes the index becomes 3 and the run ends. The end
     * resets the index to -1, shows the start icons and sets ttsIsPlayComplete, so the next resume
     * fetches the article again.
     */
    private void getNextTTSContent() {
        currentPlayContentIndex += 1;
        if (currentPlayContentIndex > audioPlayContent.size() - 1) {
            currentPlayContentIndex = -1;
            TTSPause();
            fly_audio_start.setImageDrawable(getResources().getDrawable(R.drawable.fly_audio_start_icon));
            ttsIsPlay = false;
            ttsIsPlayComplete = true;
            setVideoPlayIcon(false);
        } else {
            String content = audioPlayContent.get(currentPlayContentIndex);
            fly_audio_title.setText(content);
            TTSPlay(content);
            ttsIsPlayComplete = false;
        }
    }

    /**
     * True while speech is playing; playAudio uses it to choose between pause and resume.
     */
    private boolean ttsIsPlay;
    /**
     * Set when the last sentence has been spoken; TTSResume then restarts from the article fetch
     * instead of resuming.
     */
    private boolean ttsIsPlayComplete;
    /**
     * Pauses the utterance; with no synthesizer nothing happens, ttsIsPlay included.
     */
    private void TTSPause() {
        if (null != mTts) {
            mTts.pauseSpeaking();
            ttsIsPlay = false;
        }
    }

    /**
     * After a finished run, resuming fetches and reads the article from the start; otherwise the
     * paused utterance continues.
     */
    private void TTSResume() {
        if (null != mTts) {
            if (ttsIsPlayComplete){
                requestArticleContent();
            }else{
                mTts.resumeSpeaking();
            }
            ttsIsPlay = true;
        }
    }

    /**
     * Created in requestArticleContent, destroyed and set to null in onDestroy; every TTS helper
     * checks it for null.
     */
    private SpeechSynthesizer mTts;
    private String voicer;
    private int mPercentForBuffering = 0;
    private int mPercentForPlaying = 0;
    /**
     * -1 means no sentence has been spoken yet; getNextTTSContent increments it before reading.
     */
    private int currentPlayContentIndex = -1;
    private ArrayList<String> audioPlayContent = new ArrayList<String>();
    /**
     * Top margin of the pull-down preview in pixels. 0 means not yet set, and setTopViewMove then
     * starts it at normalMargin.
     */
    private int currentTopMargin = 0;
    /**
     * Card height taken from FlyCardDataCommon on the first preview move; 0 until then.
     */
    private int normalMargin = 0;
    /**
     * Makes the preview load the last removed card's data once per drag; a reset clears it.
     */
    private boolean updatedTopViewData = false;
    /**
     * True while the item touch helper draws a dragged card; blocks the preview from moving.
     */
    private boolean isDowning;

    /**
     * Ends a pull-down. If the preview's margin is less than half the screen height, the last
     * removed card is put back on the stack, removed from history and shown in the bar. In every
     * case the preview is hidden again above the stack.
     */
    private void resetTopView() {
        // The comparison uses the absolute margin, so the preview's negative start position counts
        // by its size.
        if (Math.abs(currentTopMargin) < readApp.screenHeight / 2) {
            SlideAdapter slideAdapter1 = getCurrentPageSlideAdapter();
            List<HashMap<String, String>> removedDataList = slideAdapter1.getRemovedDataList();
            // The most recently removed card is the last entry of the removed list.
            if (removedDataList.size() > 0) {
                HashMap<String, String> dataTemp = removedDataList.get(removedDataList.size() - 1);
                if (dataTemp != null) {
                    updateBottomViewData(dataTemp);//更新为最新数据
                    List<HashMap<String, String>> dataList = new ArrayList<>();
                    dataList.add(dataTemp);
                    slideAdapter1.addData(dataList, true);
                    slideAdapter1.setLoadFinish();
                    // Taken out of history so it is not restored twice.
                    slideAdapter1.removeHistoryData(removedDataList.size() - 1);
                }
            }
        }
        // Sets currentTopMargin to normalMargin before the reset move; setTopViewMove then
        // overrides it with -normalMargin.
        isDowning = false;
        currentTopMargin = normalMargin;
        setTopViewMove(false, true, 1, 0, 0);
    }

    public View getTopView() {
        return topView;
    }

    /**
     * Moves the preview view that shows the last removed card by f pixels. Its alpha follows the
     * distance, and the visible cards are rescaled so the stack appears to make room. A reset puts
     * it back fully hidden above the stack.
     */
    private void setTopViewMove(boolean down, boolean fromReset, float f, float rawX, float rawY) {
        int historyDataSize = getCurrentPageSlideAdapter().getRemovedDataList().size();

        // A move with no distance, or with no removed cards to preview, does nothing; a reset
        // still runs.
        if (f <= 0 || (historyDataSize == 0 && !fromReset)) {
            return;
        }
        if (getTopView() == null) {
            return;
        }
        // On the first move of a drag, the preview's views are filled from the last removed card's
        // data.
        if (!updatedTopViewData && !fromReset) {//将topView的数据替换成最近移除的数据
            Object historyData = getCurrentPageSlideAdapter().getLastRemovedItemData();
            if (historyData != null) {
                HashMap<String, String> objectHashMap = (HashMap<String, String>) historyData;
                FlyCardDataCommon.setItemeViews(mContext, -1, objectHashMap,
                        ratioFrameLayout, slide_item_bottom_layout, title, pic,
                        content, video_play_icon, null, living_status_layout,
                        living_status_tv, null);
                updatedTopViewData = true;
            }
        }
        if (fromReset) {
            updatedTopViewData = false;
        }
        // On first use the preview is sized to one card and placed its own height above its normal
        // spot, out of view.
        if(normalMargin == 0){
            normalMargin = FlyCardDataCommon.recyclerviewItemHeight;
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getTopView().getLayoutParams();
            marginLayoutParams.height = normalMargin;
            marginLayoutParams.width = FlyCardDataCommon.recyclerviewItemWidth;
            marginLayoutParams.topMargin = -normalMargin;
            getTopView().setLayoutParams(marginLayoutParams);
        }
        // A margin of 0 is taken as unset and starts at normalMargin.
        if (currentTopMargin == 0) {
            currentTopMargin = normalMargin;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) getTopView().getLayoutParams();
        // Down adds f to the margin and up subtracts it.
        if (down) {
            marginLayoutParams.topMargin = (int) (currentTopMargin + f);
        } else {
            marginLayoutParams.topMargin = (int) (currentTopMargin - f);
        }
        // A reset always ends at -normalMargin, whatever f was.
        if (fromReset) {
            currentTopMargin = -normalMargin;
            marginLayoutParams.topMargin = currentTopMargin;
        }
        Log.e("slideRecyclerview", "setTopViewMove: " + marginLayoutParams.topMargin);
        getTopView().setLayoutParams(marginLayoutParams);
        currentTopMargin = marginLayoutParams.topMargin;
        try {
            // Alpha falls with distance from the rest position. Example: card height 900, margin
            // -300, alpha about 0.67; at -900 it is 0.
            float alpha = 1 - (float) Math.abs(currentTopMargin) / (float) normalMargin;
            getTopView().setAlpha(alpha);

            // v is the drag length from (rawX, rawY) over 1.5 times the stack width, capped at 1;
            // rawX is 0 from every caller here. Each card lower in the stack is scaled down by
            // SCALE and moved down by TRANSLATION_Y dp per level, plus v times one more step.
            float hypot = (float) Math.hypot(rawX, rawY);
            float j = getCurrentSlideRootView().getSlideRecyclerview().getWidth() * 1.5f; // 动画卡片
            float v = hypot / j;
            v = v > 1 ? 1 : v;
            int SHOW_MAX_COUNT = FlyCardDataCommon.SHOW_MAX_COUNT;
            int translationY = DisplayUtil.dip2px(mContext, FlyCardDataCommon.TRANSLATION_Y);
            int count = getCurrentSlideRootView().getSlideRecyclerview().getChildCount();
            int adapterCount = getCurrentPageSlideAdapter().getDataList().size();
            // When the adapter holds more than SHOW_MAX_COUNT cards, the depth used for scaling is
            // capped there, while the loop still runs over the child count read before.
            for (int childIndex = 0; childIndex < count; childIndex++) {
                if (adapterCount > SHOW_MAX_COUNT) {//防止错误情况
                    count = SHOW_MAX_COUNT;
                }
                View view = getCurrentSlideRootView().getSlideRecyclerview().getChildAt(childIndex);
                float scalex = 1.0f - (count - childIndex - 1) * FlyCardDataCommon.SCALE
                    - FlyCardDataCommon.SCALE * v;
                view.setScaleX(scalex);
                float y = (count - childIndex - 1) * translationY
                    + translationY * v;
                view.setTranslationY(y);
            }
        }catch (Exception e){
        }
    }

    /**
     * 获取顶部tabBar栏目列表数据
     */
    private void getColumnListData() {
        // Requests the columns for columnID. It keeps those with isHide 0 whose style is one of
        // the seven listed ones (news, news icon, live, audio, activity, short video, video),
        // makes the first kept one the current column, and builds the tab strip and pager.
        // Failures are ignored.
        BaseService.getInstance().getColumnsDyRequest(String.valueOf(columnID), "", new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A null or empty response leaves everything as it is.
                if (result != null && result.length() > 0) {
                    ColumnsResponse columnsResponse = ColumnsResponse.objectFromData(result);
                    columnList.clear();
                    // Columns present in the response lead to building the strip even if the
                    // filter keeps none of them. An empty column array hides the bottom buttons.
                    if (columnsResponse.columns.size() > 0) {
                        for (int i = 0; i < columnsResponse.columns.size(); i++) {
                            NewColumn temp = columnsResponse.columns.get(i);
                            String columnStyle = temp.columnStyle;
                            boolean isShow = temp.isHide == 0;
                            boolean isNotLS = false;
                            if (columnStyle.equals("新闻") || columnStyle.equals("新闻icon") || columnStyle.equals("直播") ||
                                    columnStyle.equals("音频") || columnStyle.equals("活动") || columnStyle.equals("小视频") || columnStyle.equals("视频")) {
                                isNotLS = true;
                            }
                            if (isShow && isNotLS) {
                                // Only the first column kept becomes current; a column set earlier
                                // stays current.
                                if (currentColumn == null) {
                                    currentColumn = temp;
                                }
                                columnList.add(temp);
                            }
                        }
                        setTopBarDataAndView();
                    }else {
                        like_layout.setVisibility(View.GONE);
                        comment_layout.setVisibility(View.GONE);
                        audio_layout.setVisibility(View.GONE);
                        share_layout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(String result) {

            }
        });
    }

    /**
     * Derives the pager position from the indicator's position_scroll. Values past the last column
     * wrap to 0. Example: 5 columns and position_scroll 5 give 0.
     */
    private void getCurrentPagePosition() {
        currentViewPagerPosition = simpleIndicatorView.position_scroll;
        if (currentViewPagerPosition > columnList.size() - 1) {
            currentViewPagerPosition = 0;
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "cid" extra picks the column list; an empty value becomes "-1".
        columnID = extras.getString("cid");
        if (StringUtils.isEmpty(columnID)) {
            columnID = "-1";
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The audio observer is removed and the static video player destroyed each time the
        // activity stops.
        SubjectAudioManager.getInstance().unregistrationObserver(this);
        FlyCardDataCommon.destroyPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the guarded register in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Speech is stopped before the synthesizer is destroyed, and the reference is cleared so
        // the null checks in the TTS helpers hold afterwards.
        if (null != mTts) {
            mTts.stopSpeaking();
            mTts.destroy();
            mTts = null;
        }
    }
}
