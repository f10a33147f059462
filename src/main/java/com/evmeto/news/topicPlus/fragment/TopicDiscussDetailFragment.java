/*
 * Shows one topic discussion post and its comment thread inside a ListView. The post itself lives
 * in an inflated header view and can show plain or linked text, HTML in a web view, a single sized
 * picture, a three-column picture grid, or a video cover. loadData fires three independent
 * requests (content, hot comments, normal comments); the two comment callbacks each set an arrival
 * flag, and whichever lands second merges both lists into mComment for the adapter. EventBus
 * comment events trigger a comment reload, and onDestroy posts a sticky event with updated praise
 * and comment counts. When hosted on a scrolling home page, touch moves slide a shared home
 * toolbar in or out.
 */
package com.evmeto.news.topicPlus.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.bravizo.model.interfaces.ViewAction;
import com.bravizo.model.view.control.ControlView;
import com.bravizo.model.widget.AliyunScreenMode;
import com.bravizo.model.widget.AliyunVodPlayerView;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.askbarPlus.ui.AskBarPlusDetailActivity;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.CommentBaseFragment;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.comment.bean.CommentDeleteMsg;
import com.evmeto.news.comment.bean.CommentMsg;
import com.evmeto.news.comment.bean.NewsComment;
import com.evmeto.news.comment.presenter.CommentPresenterIml;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.comment.view.CommentView;
import com.evmeto.news.common.AdUtils;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.OssImageInfoCommon.OssImageInfoBean;
import com.evmeto.news.common.OssImageInfoCommon.OssImageInfoPresenterIml;
import com.evmeto.news.common.OssImageInfoCommon.OssImageInfoView;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.provider.TopicDetailDiscussListHelper;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.topicPlus.adapter.DetailTopicDiscussCommentListAdapter;
import com.evmeto.news.topicPlus.adapter.TopicDetailDiscussAdapter;
import com.evmeto.news.topicPlus.bean.TopicDiscussContentResponse;
import com.evmeto.news.topicPlus.bean.TopicImageBean;
import com.evmeto.news.topicPlus.presenter.DetailTopicPlusPresenterIml;
import com.evmeto.news.topicPlus.presenter.TopicFollowPresenterIml;
import com.evmeto.news.topicPlus.ui.TopicDiscussDetailFragmentActivity;
import com.evmeto.news.topicPlus.ui.TopicDiscussImageShowActivity;
import com.evmeto.news.topicPlus.ui.TopicPlusColumnDetailActivity;
import com.evmeto.news.topicPlus.view.DetailTopicDiscussContentView;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.DividerGridItemDecoration;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.MyRecycelView;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.widget.operateMonitor.MonitorTimer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.toast.ToastUtils;
import com.tencent.smtt.sdk.WebView;
import com.wang.avi.AVLoadingIndicatorView;
import com.zzhoujay.richtext.ImageHolder;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.Callback;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for four presenters or adapters at once: discussion content
 * (setTopicDiscussContent), comment lists (getHotCommentsData, getNomalCommentsData,
 * setHasMoretData), OSS image info, and comment item clicks and deletes from the list adapter.
 * Commenting, the bottom sheet and commitBundle come from CommentBaseFragment.
 */
public class TopicDiscussDetailFragment extends CommentBaseFragment implements DetailTopicDiscussContentView,
        DetailTopicDiscussCommentListAdapter.OnRecyclerViewItemClickListener,
         CommentView, OssImageInfoView, DetailTopicDiscussCommentListAdapter.OnCommentItemClickListener {

    /**
     * Image URL handed to the share dialog; it stays an empty string until the discussion content
     * arrives and replaces it with the response's image URL.
     */
    String imgUrl = "";
    /**
     * Set from the "isHome" extra; when true the IDs are read from the column keyword JSON instead
     * of the bundle, the back row is hidden and the app bar stays hidden even after content loads.
     */
    boolean isHome;
    private String topicTitle;
    private String topicTopImgUrl;
    /**
     * Null until setTopicDiscussContent receives a non-null response; shareShowTopicPlus and
     * onDestroy check it before use, and initPriase reads it so it must be assigned first.
     */
    private TopicDiscussContentResponse topicDiscussContentResponse;
    /**
     * Topic ID used only for building the share URL and share IDs; it can be null when the home
     * column has a blank keyword.
     */
    private String topicID; // 话题详情页传递的主题ID
    /**
     * Discussion ID sent to every content and comment request; 0 when a home column carries no
     * usable keyword.
     */
    private int discussID; // 话题详情页传递的帖子ID
    /**
     * Only filled when isHome is true; passed on to setCommitData so a new comment is tied to that
     * column.
     */
    Column currentColumn;
    @BindView(R.id.img_topic_discuss_detail_top_img)
    ImageView imgTopicDiscussDetailTopImg;
    @BindView(R.id.img_topic_discuss_detail_top_img_bg)
    ImageView imgTopicDiscussDetailTopImgBg;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.ll_topic_detail_bottom)
    LinearLayout ll_topic_detail_bottom;
    @BindView(R.id.ll_topic_detail_back)
    LinearLayout llTopicDetailBack;
    @BindView(R.id.left_layout)
    RelativeLayout left_layout;
    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @BindView(R.id.tv_topic_dicuss_detail_title)
    TextView tvTopicDicussDetailTitle;
    @BindView(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.lv_topic_discuss_content)
    ListViewOfNews lvTopicDiscussContent;
    @BindView(R.id.edt_topic_input_topic)
    TextView edtTopicInputTopic;
    @BindView(R.id.edt_topic_discuss_input_comment)
    TextView edtTopicDiscussInputComment;
    private FooterView footerView;
    private CommentPresenterIml commentPresenterIml = null;

    /**
     * Merged list the adapter displays; getCommentData replaces this reference with a new list, so
     * setData must pass it back to the adapter after each merge.
     */
    private ArrayList<NewsComment.ListEntity> mComment = new ArrayList<NewsComment.ListEntity>();
    /**
     * Hot comments from the last hot request; only the first MAX_HOT_COUNT of them end up in the
     * merged list.
     */
    private ArrayList<NewsComment.ListEntity> mHotComment = new ArrayList<NewsComment.ListEntity>();
    /**
     * Every normal comment loaded so far across pages; its size is the row offset for the next
     * page request.
     */
    private ArrayList<NewsComment.ListEntity> mNomalComment = new ArrayList<NewsComment.ListEntity>();

    /**
     * Arrival flags for the two comment requests. A merge happens only in the callback that finds
     * the other flag already set; getCommentData and setData clear both afterwards.
     */
    private boolean isGetHotData = false;
    private boolean isGetNomalData = false;
    /**
     * Paging state from setHasMoretData: hasMore gates bottom loads, and lastFileId is the cursor
     * sent with the next normal-comment request, reset to "0" for a fresh first page.
     */
    private boolean hasMore = false;
    private String lastFileId = "0";
    /**
     * isRefresh makes comment callbacks clear old lists first; isGetBottom makes the
     * normal-comment callback append straight to the shown list; isFirstComming forces a clear on
     * the very first response.
     */
    private boolean isRefresh = false;
    private boolean isGetBottom = false;
    private boolean isFirstComming = true;
    /**
     * Number of hot comments at the head of mComment; recomputed on every merge as the smaller of
     * MAX_HOT_COUNT and the hot list size, or 0 when there are none.
     */
    private int showHotCount = 3; // 显示热门的数目
    private static final int MAX_HOT_COUNT = 3;
    /**
     * Row offset for paged normal comments: 0 on refresh, the current normal list size on a bottom
     * load.
     */
    private int rowNumber = 0;
    /**
     * Source type sent with both comment requests and, unless the bundle marks a user article,
     * copied into commitBundle for new comments.
     */
    private int sourceType = 5;
    /**
     * Defaults to true when the extra is absent, which selects the fixed "详情" toolbar title and
     * status-bar padding in setTopicDiscussContent.
     */
    private boolean isFromTopicDetail = false;

    private DetailTopicDiscussCommentListAdapter detailTopicDiscussCommentListAdapter;

    private int listThreeImageHeightPx;
    private int listThreeImageWithPx;

    /**
     * Views inside the list header, looked up in initDetailListTopView and filled in
     * setTopicDiscussContent and initPriase.
     */
    TypefaceTextViewInCircle tvTopicDiscussContent;
    TextView tvTopicDiscussName;
    TextView tvTopicDiscussDate;
    ImageView imgTopicDiscussOnePic;
    MyRecycelView rvTopicDiscussImage;
    TypefaceTextViewInCircle tvTopicDiscussDianzan1;
    ImageView imgTopicDiscussGreatImage;
    LinearLayout llTopicDiscussGreat;
    TypefaceTextViewInCircle tvTopicDiscussGreatCount;
    LinearLayout llTopicDiscussItem;
    CircleImageView imgTopicDiscussFace;
    ImageView imgTopicDiscussCancelImage;
    private TopicDetailDiscussAdapter detailTopicImagesDiscussRVAdapter;
    private TopicDetailDiscussListHelper topicDetailDiscussListHelper;

    private View headView;
    private DetailTopicPlusPresenterIml detailTopicPlusPresenterIml;
    LinearLayout tvNoData;

    /**
     * Placeholder drawable: a cached bitmap file when a theme placeholder is configured and the
     * file exists, otherwise the packaged holder_21 resource.
     */
    private Drawable drawable21;
    /**
     * Praise and comment counts carried by the sticky TopicDataMessageEvent posted in onDestroy;
     * countPraise is overwritten only by a positive count from the praise request.
     */
    private int countPraise;
    private int commentCount;
    private boolean isCreationArticle;
    private String newsTitle;
    private String columnFullName;
    WebView ttopic_discuss_content_webview;
    LinearLayout llVideoplayer;
    ImageView img_news_item_big_riv_image;
    RatioFrameLayout rflNewsItemBigImage;
    RelativeLayout small_player_layout;
    RelativeLayout player_layout;
    RelativeLayout video_top_layout;
    ImageButton controller_stop_play2;
    TextView videoplayer_title;
    SeekBar bottom_progress_bar2;
    /**
     * ali_player is the player currently attached to a layout; FullScreePlayer keeps the instance
     * moved into video_layout in landscape so it can be moved back in portrait.
     */
    private AliyunVodPlayerView ali_player;
    private AliyunVodPlayerView FullScreePlayer;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    @BindView(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;


    /**
     * Status-bar height cached from the application; used to pad and size the toolbar because the
     * window is laid out under the status bar.
     */
    private int staBarHeight;
    /**
     * Shared theme state kept on the application object; this fragment writes themeGray and
     * themeColor on it, so the changes are visible app-wide.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Guards the single re-render setRichText performs in gray mode after images load; without it
     * the done callback would re-render forever.
     */
    private boolean loadedRichText;

    /**
     * Leaves every home-toolbar field null, so the scroll-driven toolbar animation and its padding
     * branch are skipped.
     */
    public TopicDiscussDetailFragment() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_discuss_detail;
    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {
    }

    LinearLayout layout_toolbar_container;

    /**
     * Reads the launch bundle and also fills commitBundle, which the comment sheet uses for new
     * comments. For home columns the IDs come from the column keyword JSON; for example
     * {"discussID":12,"topicDetailID":"7"} yields discussID 12 and topicID "7". If parsing throws,
     * the IDs already read from the bundle stay in place.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        commitBundle = extras;
        isHomeScroll = extras.getBoolean("isHomeScroll",false);
        isCreationArticle = extras.getBoolean("isCreationArticle", false);
        // Only an explicit true extra selects home mode; a missing key reads as false.
        if(extras.getBoolean("isHome")){
            isHome = true;
        }else{
            isHome = false;
        }
        topicTitle = extras.getString("topicTitle", "话题");
        topicID = extras.getString("topicID");
        discussID = extras.getInt("discussID");
        // A home column without a keyword, or with none at all, clears the IDs to 0 and null
        // rather than keeping bundle values.
        if(isHome){
            currentColumn = (Column) extras.getSerializable("column");
            if(currentColumn != null){
                String keyword = currentColumn.keyword;
                if(!StringUtils.isBlank(keyword)){
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(keyword);
                        discussID = jsonObject.optInt("discussID");
                        topicID = jsonObject.optString("topicDetailID");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    discussID =  0;
                    topicID = null;
                }
            }else{
                discussID =  0;
                topicID = null;
            }

        }
        // User-uploaded articles comment under sourceType 13, articleType 25 and their own article
        // ID; everything else uses sourceType 5, articleType 103 and the discussion ID. The
        // sourceType field itself stays 5 for fetching comments.
        if (extras.getBoolean("fromUserArticle")) {  //上传文章的内容
            commitBundle.putInt("sourceType", 13);
            commitBundle.putInt("articleType", 25);
            int articleID = extras.getInt("articleID", 0);
            commitBundle.putInt("newsid", articleID);
        } else {
            commitBundle.putInt("sourceType", sourceType);
            commitBundle.putInt("articleType", 103);
            commitBundle.putInt("newsid", discussID);
        }
        commitBundle.putString("topic", topicTitle);
        // Falls back to the topic title, itself "话题" by default, when no news title was passed.
        newsTitle = extras.getString("newsTitle") == null ? topicTitle : extras.getString("newsTitle");
        columnFullName = extras.getString("columnFullName", "");
        isFromTopicDetail = extras.getBoolean("isFromTopicDetail", true);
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

    /**
     * Uses the height cached on the application, asking StatusBarUtil only when that cache is
     * still 0.
     */
    @Override
    public int getStatusBarHeight() {
        int tempBarHeight = readApp.staBarHeight;
        int result = tempBarHeight;
        if (tempBarHeight == 0) {
            result = StatusBarUtil.getStatusBarHeight(getContext());
        }

        return result;
    }

    /**
     * Sets up theme colours, window flags and views, then builds the header, footer and adapter;
     * initDetailListTopView and initFooterView must run before initData, which sets the adapter
     * and may start loading.
     */
    @Override
    protected void initViewsAndEvents() {
        // Start time in whole seconds since the epoch.
        startTime = System.currentTimeMillis() / 1000;

        // A gray flag of 0 with no theme colour is promoted to 2, so the chain below takes the
        // config colour instead of parsing a blank string.
        if(themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)){
            themeData.themeGray = 2;
        }
        // dialogColor priority: the gray colour when gray mode is on, then the theme colour, then
        // the config's overall theme colour.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        // From API 21 on, the window draws a transparent status bar with content laid out beneath
        // it, which is why the toolbar and list are padded by the status-bar height later.
        if (VersionJudgeUtils.API21()) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        staBarHeight = readApp.staBarHeight;
        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // a previous call already did it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
            themeData.themeColor = readApp.configresponse.theme.themeColor;
        }

        // The cached placeholder file is only used when themeData is present, a placeholder image
        // is configured and the file exists on disk.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md21.png").exists()) {
            drawable21 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md21.png"));
        } else {
            drawable21 = mContext.getResources().getDrawable(R.drawable.holder_21);
        }

        // Home mode hides the back row entirely; otherwise the toolbar-topping setting chooses
        // between the left_layout back button, which calls onBackPressed, and the
        // llTopicDetailBack row.
        if(isHome){
            llTopicDetailBack.setVisibility(View.GONE);
        }else{
            boolean otherDetailsToolbarTopping = readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping;
            if(otherDetailsToolbarTopping){
                llTopicDetailBack.setVisibility(View.GONE);
                left_layout.setVisibility(View.VISIBLE);
                left_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                });
            }else{
                llTopicDetailBack.setVisibility(View.VISIBLE);
                left_layout.setVisibility(View.GONE);

            }
        }

        // Until content arrives the app bar and list stay hidden and only the loading spinner
        // shows; setTopicDiscussContent reverses this.
        appbarLayoutTopic.setVisibility(View.GONE);
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            avloadingprogressbar.setIndicatorColor(!StringUtils.isBlank(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        }
        avloadingprogressbar.setVisibility(View.VISIBLE);
        lvTopicDiscussContent.setVisibility(View.GONE);
        // The header is added here, before initData sets the adapter; on older platform versions
        // ListView rejects header views added after an adapter.
        initDetailListTopView();
        // INVISIBLE rather than GONE keeps the input's space in the bottom bar when all comments
        // are closed.
        edtTopicDiscussInputComment.setVisibility(checkCloseAllComment() ? View.INVISIBLE : View.VISIBLE);
        if(readApp.isDarkMode){
            // Assumes the input's background is a GradientDrawable; the cast throws otherwise.
            // Only the fill colour changes for dark mode.
            GradientDrawable background = (GradientDrawable) edtTopicDiscussInputComment.getBackground();
            background.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        edtTopicInputTopic.setVisibility(View.GONE);
        initFooterView();
        initData();

        // On a scrolling home page the list is padded under the home toolbar: 86dp plus status bar
        // when the header toolbar is shown on the first tab, 46dp plus status bar otherwise.
        if(isHomeScroll && readApp.configBean.FenceSetting.isScroll){
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                lvTopicDiscussContent.setPadding(0,  DisplayUtil.dip2px(mContext, 86) + readApp.staBarHeight, 0, 0);
                // Tracks finger movement to hide or show the home toolbar. Returning false leaves
                // the event to the list, so scrolling still works.
                lvTopicDiscussContent.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float y = event.getY();
                        float translationY = homeToolbar.getTranslationY();
                        int direction = 0;
                        int mTouchSlop = 20;
                        boolean mShow = false;
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // A new gesture resets all tracking to the touch-down position so
                                // the first move compares against it.
                                mFirstY = (int) event.getY();
                                mLastY = mFirstY;
                                mLastDeltaY = mFirstY;
                                break;

                            case MotionEvent.ACTION_UP:
                                Log.d("xinwa", "Action_up");
                                break;

                            case MotionEvent.ACTION_MOVE:
                                mCurrentY = (int) event.getY();
                                float mDeltaY = y - mLastY;
                                Log.d("xinwa", mLastDeltaY + "Action_up" + mCurrentY + "<==========>" + (mCurrentY - mLastDeltaY));
                                float transY = translationY + mDeltaY;

                                // Compares against the previous move event, not the touch-down
                                // point. Example: previous 300, current 325 gives 25, above the
                                // 20px slop, so animToolBar gets 325 and 300; the positive
                                // difference means show the toolbar.
                                if (Math.abs(mCurrentY - mLastDeltaY) > mTouchSlop && !mShow) {
                                        animToolBar(direction, mCurrentY, mLastDeltaY);
                                }

                                // Stored after the check so the next move event compares against
                                // this one.
                                mLastY = y;
                                mLastDeltaY = mCurrentY;
                                break;
                        }
                        return false;
                    }
                });
            } else {
                lvTopicDiscussContent.setPadding(0, DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight, 0, 0);
            }
        }

        // Keeps isTop current; onUserVisible reads it to decide whether to nudge the list when the
        // toolbar is hidden.
        lvTopicDiscussContent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // When scrolling stops on the first item, isTop is true only if that item's top
                // edge is exactly at 0.
                if (i == SCROLL_STATE_IDLE) {
                    View firstVisibleItemView;
                    if (lvTopicDiscussContent.getFirstVisiblePosition() == 0) {
                        firstVisibleItemView = lvTopicDiscussContent.getChildAt(0);
                        if (firstVisibleItemView != null && firstVisibleItemView.getTop() == 0) {
                            isTop = true;
                            Log.e(TAG_LOG, firstVisibleItemView.getTop() + "===============>" + isTop);
                        } else {
                            isTop = false;
                            Log.e(TAG_LOG, firstVisibleItemView.getTop() + "===============>" + isTop);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
                // During a scroll isTop is true only when the estimated offset equals exactly 40dp
                // plus the home toolbar top height plus the status bar; any other offset, or a
                // later first item, clears it.
                int scrollY = getScrollY();
                if (firstVisiableItem == 0 && Math.abs(DisplayUtil.dip2px(mContext, 40) + ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight) == Math.abs(scrollY)) {
                    isTop = true;
                } else {
                    isTop = false;
                }
            }
        });
    }

    /**
     * Estimates the scroll offset by assuming every row is as tall as the first visible child.
     * Example: first visible position 2, child height 300 and top -120 give 120 + 600 = 720.
     * Returns 0 with no children.
     */
    public int getScrollY() {
        View c = lvTopicDiscussContent.getChildAt(0);
        if (c == null) {
            return 0;
        }
        int firstVisiblePosition = lvTopicDiscussContent.getFirstVisiblePosition();
        int top = c.getTop();
        return -top + c.getHeight() * firstVisiblePosition;
    }

    boolean isTop = true;


    int mCurrentX, mCurrentY;
    int mFirstX, mFirstY;
    boolean isHomeScroll;
    int currentIndex = 0;

    /**
     * A negative delta (finger moving up) hides the home toolbar by translating it up 46dp; a
     * non-negative one slides it back to 0. The global isZoom flag records whether it is hidden
     * and is shared with other screens. layout_toolbar_container is animated on every call.
     */
    private void animToolBar(int flag, int mCurrentY, int mFirstY) {
        if (homeToolbar != null) {
            if (themeData.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0) {
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }
            Log.e("xxxxxxxxxxuiuuii", mCurrentY + "<==========>" + mFirstY);
            // A running toolbar animation is cancelled only when the requested direction differs
            // from the current isZoom state; the container and value animators are always
            // cancelled.
            if (mAnimator != null && mAnimator.isRunning() && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.cancel();
            }
            if (animator1 != null && animator1.isRunning()) {
                animator1.cancel();
            }
            if (anim != null && anim.isRunning()) {
                anim.cancel();
            }

            if (mCurrentY - mFirstY < 0) {
                if (!ReaderApplication.getInstace().isZoom) {
                    // The hide animation is built only if the toolbar is not already hidden; at
                    // its end the top view is shown and, from API 23, the status bar switches to
                    // dark icons.
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), -DisplayUtil.dip2px(mContext ,46));
                    ViewGroup.LayoutParams layoutParams = toolbar_top_v1.getLayoutParams();
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbar_top_v0.setVisibility(View.VISIBLE);
                            if (VersionJudgeUtils.API23()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            }
                        }
                    });
                }
            } else {
                ViewGroup.LayoutParams layoutParams = toolbar_top_v1.getLayoutParams();
                // The show animation is built only if the toolbar is currently hidden; at its end
                // the top view is removed from layout and the UI flag resets to layout-stable.
                if (ReaderApplication.getInstace().isZoom) {
                    mAnimator = ObjectAnimator.ofFloat(homeToolbar, "translationY", homeToolbar.getTranslationY(), 0);
                    mAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            toolbar_top_v0.setVisibility(View.GONE);
                            if (VersionJudgeUtils.API16()) {
                                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                            }
                        }
                    });
                }
            }
            // isZoom still holds the old state here, so this starts the toolbar animation only on
            // a real change; a repeated upward move while hidden does not restart it.
            if (mAnimator != null && (mCurrentY - mFirstY < 0) != ReaderApplication.getInstace().isZoom) {
                mAnimator.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                mAnimator.start();
                mAnimator.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
            }
            // isZoom is updated only after the comparison above. The container is sent to -46dp
            // when hiding and 0 when showing.
            if (mCurrentY - mFirstY < 0) {
                ReaderApplication.getInstace().isZoom = true;
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), -DisplayUtil.dip2px(mContext,46));
            } else {
                animator1 = ObjectAnimator.ofFloat(layout_toolbar_container, "translationY", layout_toolbar_container.getTranslationY(), 0);
                ReaderApplication.getInstace().isZoom = false;
            }
            if (animator1 != null) {
                animator1.setDuration(mContext.getResources().getInteger(R.integer.ScrollAnimatorTime));
                animator1.setInterpolator(AnimationUtils.loadInterpolator(getActivity(), android.R.interpolator.linear));
                animator1.start();
            }
        }
    }

    LinearLayout logo_search_custom_column_layout;
    View toolHeaderLine;
    ValueAnimator anim;
    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;
    View toolbar_top_v1;
    View toolbar_top_v0;
    Toolbar homeToolbar;
    private float mStartY = 0, mLastY = 0;
    int mLastDeltaY = 0, mLastDeltaX = 0;
    /**
     * Used by the home page to share its toolbar views. Nothing is stored unless homeToolbar is
     * non-null, so a null toolbar behaves like the empty constructor.
     */
    public TopicDiscussDetailFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {
        if(homeToolbar!=null){
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine  =toolHeaderLine;
            this.currentIndex = currentIndex;
            this.toolbar_top_v0 =toolbar_top_v0;
        }
    }

    /**
     * Creates the presenters, wires clicks and the list's refresh and bottom listeners, and
     * installs the adapter. The first load starts only when the parent reports this fragment is in
     * the current column; otherwise onUserVisible loads later.
     */
    protected void initData() {
        commitCommentPresenterIml = new CommitCommentPresenterIml(mContext, this);
        commentPresenterIml = new CommentPresenterIml(this);

        detailTopicPlusPresenterIml = new DetailTopicPlusPresenterIml(this);

        if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
            loadData();
        }

        llTopicDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Logged-in users, or anyone when anonymous comments are allowed, get the comment sheet.
        // Accounts of a positive user type with no mobile number, where binding is required, get
        // the phone-binding flow instead; others get the login flow.
        edtTopicDiscussInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                if (readApp.isLogins || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {    //未绑定手机号
                        Bundle b = new Bundle();
                        b.putBoolean("isBingPhone", true);
                        b.putBoolean("isChangePhone", false);
                        new OneKeyLoginCommon(activity, mContext, b, true);
                    } else {
                        // Comment ID 0 makes this a top-level comment on the discussion rather
                        // than a reply.
                        setCommitData(0, discussID, topicTitle, getResources().getString(R.string.askbar_question_comment_hint_bottom), currentColumn);
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                } else {
                    new OneKeyLoginCommon(activity, mContext, null);
                }
            }
        });

        appbarLayoutTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvTopicDiscussContent.smoothScrollToTop();
            }
        });
        imgTopicDiscussDetailTopImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvTopicDiscussContent.smoothScrollToTop();
            }
        });

        // Pull-to-refresh clears both arrival flags and refetches the content, hot comments and
        // the first page of normal comments.
        lvTopicDiscussContent.setOnRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                isGetBottom = false;
                isGetNomalData = false;
                isGetHotData = false;
                loadData();
            }
        });
        // A bottom load fetches only the next page of normal comments, offset by the count already
        // loaded. Example: 20 loaded gives rowNumber 20. Hot comments are not refetched, so no
        // merge happens; the page is appended directly.
        lvTopicDiscussContent.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
            @Override
            public void onGetBottom() {
                isRefresh = false;
                isGetBottom = true;
                isGetNomalData = false;
                isGetHotData = false;
                if (hasMore) {
                    rowNumber = mNomalComment.size();
                    getNomalComments();
                }
            }
        });

        // The adapter gets the initial showHotCount of 3; setData later passes the real count
        // computed during each merge.
        detailTopicDiscussCommentListAdapter = new DetailTopicDiscussCommentListAdapter(mContext, mComment, showHotCount,this,this);
        lvTopicDiscussContent.setAdapter(detailTopicDiscussCommentListAdapter);
        if (themeData.themeGray == 1) {
            lvTopicDiscussContent.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            lvTopicDiscussContent.setLoadingColor(!StringUtils.isBlank(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        }
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowTopicPlus();
            }
        });
    }


    /**
     * Builds the share URL from the header URL, topicID and discussID, and a summary from the
     * first 50 characters of the content. Example: an 80-character post is shared as its first 50
     * characters. Nothing is shown when the title or URL is blank.
     */
    public void shareShowTopicPlus() {
        String sharenewsUrl = HeaderUrlUtils.getInstance().getHeaderUrl()+ "/topicColumn/zwbd/" + topicID + "/" + discussID;
        if (StringUtils.isBlank(newsTitle) || StringUtils.isBlank(sharenewsUrl))
            return;
        String content = topicDiscussContentResponse != null && topicDiscussContentResponse.getContent() != null ? topicDiscussContentResponse.getContent() : "";
        if (content.length() > 50)
            content = content.substring(0, 50);
        // This setting replaces the title with the summary and writes it back into newsTitle, so
        // later shares keep the summary as their title.
        if(readApp.configBean.DetailsSetting.topic_discuss_details_title_share_custom) {
            newsTitle = content;
        }

        NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview;
        newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(
                mContext,
                newsTitle,
                parentColumn != null ? parentColumn.columnId : -1,
                columnFullName,
                content,
                "0",
                "-1",
                imgUrl,
                sharenewsUrl,
                "" + topicID,
                "" + topicID,
                null,
                null);
        newShareAlertDialogRecyclerview.createDialog(activity, false);//分享框
        // Reports the share under target type "105" and uses the discussion ID as the custom
        // column ID for statistics; the poster option is hidden.
        newShareAlertDialogRecyclerview.setCustomReportTargetType("105");
        newShareAlertDialogRecyclerview.hidesharePoster();
        newShareAlertDialogRecyclerview.setCustomReportColumnID("" + discussID);//自定义统计
        newShareAlertDialogRecyclerview.show();//分享框

    }

    /**
     * Inflates the post header against the list with attachToRoot false so it gets list layout
     * params, caches its child views, then adds it as the list header.
     */
    private void initDetailListTopView() {

        headView = LayoutInflater.from(mContext).inflate(R.layout.activity_topic_discuss_detail_top, lvTopicDiscussContent, false);
        tvNoData = (LinearLayout) headView.findViewById(R.id.tv_no_data);
        imgTopicDiscussFace = (CircleImageView) headView.findViewById(R.id.img_topic_discuss_face);
        tvTopicDiscussName = (TextView) headView.findViewById(R.id.tv_topic_discuss_name);
        tvTopicDiscussDate = (TextView) headView.findViewById(R.id.tv_topic_discuss_date);
        llTopicDiscussItem = (LinearLayout) headView.findViewById(R.id.ll_topic_discuss_item);
        tvTopicDiscussContent = (TypefaceTextViewInCircle) headView.findViewById(R.id.tv_topic_discuss_content);
        ttopic_discuss_content_webview = (WebView) headView.findViewById(R.id.ttopic_discuss_content_webview);
        imgTopicDiscussOnePic = (ImageView) headView.findViewById(R.id.img_topic_discuss_one_pic);
        rvTopicDiscussImage = (MyRecycelView) headView.findViewById(R.id.rv_topic_discuss_image);
        tvTopicDiscussGreatCount = (TypefaceTextViewInCircle) headView.findViewById(R.id.tv_topic_discuss_great_count);
        tvTopicDiscussDianzan1 = (TypefaceTextViewInCircle) headView.findViewById(R.id.tv_topic_discuss_dianzan_1);
        imgTopicDiscussGreatImage = (ImageView) headView.findViewById(R.id.img_topic_discuss_great_image);
        imgTopicDiscussCancelImage = (ImageView) headView.findViewById(R.id.img_topic_discuss_cancel_image);
        llTopicDiscussGreat = (LinearLayout) headView.findViewById(R.id.ll_topic_discuss_great);
        img_news_item_big_riv_image = (ImageView) headView.findViewById(R.id.img_news_item_big_riv_image);
        rflNewsItemBigImage = (RatioFrameLayout) headView.findViewById(R.id.rfl_news_item_big_image);
        llVideoplayer = (LinearLayout) headView.findViewById(R.id.ll_videoplayer);
        small_player_layout = (RelativeLayout) headView.findViewById(R.id.small_player_layout);//点击播放按钮后隐藏
        player_layout = (RelativeLayout) headView.findViewById(R.id.player_layout);//小窗播放界面
        video_top_layout = (RelativeLayout) headView.findViewById(R.id.video_top_layout);
        controller_stop_play2 = (ImageButton) headView.findViewById(R.id.controller_stop_play2);//播放按钮后控制器的控制隐藏
        videoplayer_title = (TextView) headView.findViewById(R.id.videoplayer_title);
        bottom_progress_bar2 = (SeekBar) headView.findViewById(R.id.bottom_progress_bar2);//进度条
        lvTopicDiscussContent.addHeaderView(headView);

        // Grey pill background for the praise button: 20dp corners and a 1dp size argument, with
        // the colour swapped in dark mode.
        llTopicDiscussGreat.setBackground(DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 20), readApp.isDarkMode ? getResources().getColor(R.color.gray_f6f6f6_dark) : Color.parseColor("#F6F6F6"), false, DisplayUtil.dip2px(mContext, 1)));
    }

    /**
     * Binds a loaded discussion into the header. A null response is ignored, leaving the spinner
     * visible. Media is chosen as: a pictures list (zero, one or many) first, a videos list only
     * when pictures are absent, and neither hides both picture views.
     */
    @Override
    public void setTopicDiscussContent(final TopicDiscussContentResponse topicDiscussContentResponse) {
        if (topicDiscussContentResponse != null) {
            loadedSuccessData = true;

            this.topicDiscussContentResponse = topicDiscussContentResponse;
            imgUrl = topicDiscussContentResponse.getImgUrl();
            newsTitle = topicDiscussContentResponse.getTitle();
            countPraise = topicDiscussContentResponse.getPraiseCount();
            commentCount = topicDiscussContentResponse.getCommentCount();
            // Starts an OSS image-info request only for a post with exactly one non-blank picture;
            // its result goes to getOssImageInfo.
            getOneImageSize();
            // Must follow the response assignment above, because initPriase reads the discussion
            // ID and praise count from that field.
            initPriase();
            topicTitle = topicDiscussContentResponse.getTitle();
            topicTopImgUrl = topicDiscussContentResponse.getImgUrl();

            detailTopicDiscussCommentListAdapter.setConfigBean(topicDiscussContentResponse.getConfig());
            left_back.setColorFilter(Color.parseColor(readApp.configBean.TopNewSetting.toolbar_icon_bg));

            // Coming from a topic detail page gives a fixed "详情" title, theme-coloured toolbar and
            // header images, and a toolbar padded and sized to 46dp plus the status bar.
            if (isFromTopicDetail) {
                topicToolbar.setBackgroundColor(dialogColor);
                tvTopicDicussDetailTitle.setText("详情");
                imgTopicDiscussDetailTopImg.setBackgroundColor(dialogColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(dialogColor);
                topicToolbar.setPadding(0, staBarHeight, 0, 0);
                DisplayUtil.setLayoutHeight(topicToolbar, DisplayUtil.dip2px(mContext, 46) + staBarHeight);
            } else {
                tvTopicDicussDetailTitle.setText(topicTitle);
                if (VersionJudgeUtils.API21()) {
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
                imgTopicDiscussDetailTopImg.setBackgroundColor(dialogColor);
                imgTopicDiscussDetailTopImgBg.setBackgroundColor(dialogColor);
                // Otherwise the status bar itself is tinted when the old home is in use, the
                // configured status colour is not white and gray mode is off; in every other case
                // the toolbar is padded like the branch above.
                if (!readApp.userNewHome &&  Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color) != getResources().getColor(R.color.white) && themeData.themeGray != 1) {
                    setStatusBar();
                } else {
                    topicToolbar.setPadding(0, staBarHeight, 0, 0);
                    DisplayUtil.setLayoutHeight(topicToolbar, DisplayUtil.dip2px(mContext, 46) + staBarHeight);
                }
            }
            if (StringUtils.isBlank(topicDiscussContentResponse.getFaceUrl())) {
                imgTopicDiscussFace.setImageResource(R.drawable.sub_normal_icon11);
            } else {

                // Both branches return when there is no context. Returning here skips everything
                // below, including hiding the spinner and showing the list.
                if (VersionJudgeUtils.API17()) {
                    if (mContext == null) {
                        return;
                    }
                } else {
                    if (mContext == null) {
                        return;
                    }
                }

                // Loads the avatar through OSS processing that fills a 160×160 square; GIF URLs
                // keep their format while others are also converted to webp.
                Glide.with(mContext).load(topicDiscussContentResponse.getFaceUrl() + ((topicDiscussContentResponse.getFaceUrl() != null && (topicDiscussContentResponse.getFaceUrl().endsWith(".gif") || topicDiscussContentResponse.getFaceUrl().endsWith(".GIF"))) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(imgTopicDiscussFace);
            }
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(imgTopicDiscussFace);
            }

            tvTopicDiscussName.setText(topicDiscussContentResponse.getNickName());
            if (themeData.themeGray == 1) {
                tvTopicDiscussName.setTextColor(getResources().getColor(R.color.one_key_grey));
                tvTopicDiscussDianzan1.setTextColor(getResources().getColor(R.color.one_key_grey));
            } else {
                tvTopicDiscussName.setTextColor(!StringUtils.isBlank(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
                tvTopicDiscussDianzan1.setTextColor(!StringUtils.isBlank(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            }
            // The relative creation time and the IP location text are joined directly, with no
            // separator added here.
            if (!StringUtils.isBlank(topicDiscussContentResponse.getCreateTime())) {
                String ip = topicDiscussContentResponse.getIpLocation();
                tvTopicDiscussDate.setText(DateUtils.transRelativeTime(topicDiscussContentResponse.getCreateTime()) + ip);

            }

            // Plain content, with neither "<p>" nor "<font" and not a creation article, goes into
            // the text view with links made clickable. Anything else, e.g. "hi <font
            // color=red>x</font>", is loaded as HTML into the web view and the text view is
            // hidden.
            if (!isCreationArticle && ((StringUtils.isEmpty(topicDiscussContentResponse.getContent()) || !topicDiscussContentResponse.getContent().contains("<p>"))&& (StringUtils.isEmpty(topicDiscussContentResponse.getContent()) || !topicDiscussContentResponse.getContent().contains("<font")))) {
                StringUtils.setTextLink(mContext, tvTopicDiscussContent, topicDiscussContentResponse.getContent());
            } else {
                ttopic_discuss_content_webview.setVisibility(View.VISIBLE);
                tvTopicDiscussContent.setVisibility(View.GONE);
                String content = topicDiscussContentResponse.getContent();
                ttopic_discuss_content_webview.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
            }


            if (!StringUtils.isEmpty(topicDiscussContentResponse.getContent()) && topicDiscussContentResponse.getContent().contains("<p>") && topicDiscussContentResponse.getContent().contains("</p>")) {
                // From Android N the compact mode separates block elements with single line
                // breaks; older versions use the deprecated one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tvTopicDiscussContent.setText(Html.fromHtml(topicDiscussContentResponse.getContent(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    tvTopicDiscussContent.setText(Html.fromHtml(topicDiscussContentResponse.getContent()));
                }
            }

            if (topicDiscussContentResponse.getAttUrls() != null && topicDiscussContentResponse.getAttUrls().getPics() != null) {

                // Zero pictures hides both the single-image view and the grid.
                if (topicDiscussContentResponse.getAttUrls().getPics().size() == 0) {
                    imgTopicDiscussOnePic.setVisibility(View.GONE);
                    rvTopicDiscussImage.setVisibility(View.GONE);

                } else if (topicDiscussContentResponse.getAttUrls().getPics().size() == 1) {

                    // For one picture, fetches its OSS image/info JSON first, sizes the view with
                    // getOneImageSize from the returned height and width, then loads a version
                    // scaled to at most 720px wide. Nothing is loaded if the info request fails or
                    // returns blank.
                    BaseService.getInstance().simpleGetRequest(getOssImageInfoUrl(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl()), new CallBackListener<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            if(!StringUtils.isBlank(result)){
                                OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(result);
                                if(ossImageInfoBean != null){
                                    float imageHeight = Float.parseFloat(ossImageInfoBean.getImageHeight().getValue());
                                    float imageWidth = Float.parseFloat(ossImageInfoBean.getImageWidth().getValue());

                                    TopicImageBean oneTopicImageBean = getOneImageSize(mContext, imageHeight, imageWidth);
                                    ViewGroup.LayoutParams params = imgTopicDiscussOnePic.getLayoutParams();

                                    params.width = (int) oneTopicImageBean.getImageWidth();
                                    params.height = (int) oneTopicImageBean.getImageHeight();
                                    imgTopicDiscussOnePic.setLayoutParams(params);
                                    Glide.with(ReaderApplication.getInstace())
                                            .load(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl() + (topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl() != null && (topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") || topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp"))
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(imgTopicDiscussOnePic);

                                }
                            }
                        }

                        @Override
                        public void onFail(String result) {

                        }
                    });
                    // Gray mode is applied to the view right away, before the asynchronous image
                    // arrives.
                    if (themeData.themeGray == 1) {
                        ColorFilterUtils.setImageView2Gray(imgTopicDiscussOnePic);
                    }

                    imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                    rvTopicDiscussImage.setVisibility(View.GONE);


                    // Opens the image viewer with a one-item list at position 0.
                    imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            ArrayList<String> imageShowArrayList = new ArrayList<String>();
                            imageShowArrayList.add(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl());
                            Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
                            bundle.putInt("current_image_positon", 0);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });

                } else {

                    // Two or more pictures go into a three-column grid. The divider is added only
                    // when none exists, so rebinding on refresh does not stack decorations.
                    imgTopicDiscussOnePic.setVisibility(View.GONE);
                    rvTopicDiscussImage.setVisibility(View.VISIBLE);

                    ArrayList<String> discussImagesArrayList = new ArrayList<String>();
                    for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity picsEntity : topicDiscussContentResponse.getAttUrls().getPics()) {
                        discussImagesArrayList.add(picsEntity.getUrl());
                    }
                    detailTopicImagesDiscussRVAdapter = new TopicDetailDiscussAdapter(mContext, discussImagesArrayList);
                    rvTopicDiscussImage.setLayoutManager(new GridLayoutManager(mContext, 3));
                    if (rvTopicDiscussImage.getItemDecorationCount() <= 0) {
                        rvTopicDiscussImage.addItemDecoration(new DividerGridItemDecoration(mContext, getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
                    }
                    rvTopicDiscussImage.setAdapter(detailTopicImagesDiscussRVAdapter);
                    Loger.i(TAG_LOG, TAG_LOG + "-rvTopicDiscussImage.getWidth():" + rvTopicDiscussImage.getWidth());
                    // Tapping a grid cell opens the viewer with every picture URL and the tapped
                    // position.
                    detailTopicImagesDiscussRVAdapter.setOnItemClickListener(new TopicDetailDiscussAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            ArrayList<String> imageShowArrayList = new ArrayList<String>();
                            for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity picsEntity : topicDiscussContentResponse.getAttUrls().getPics()) {
                                imageShowArrayList.add(picsEntity.getUrl());
                            }
                            Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
                            bundle.putInt("current_image_positon", position);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                    });
                }

            } else if (topicDiscussContentResponse.getAttUrls() != null && topicDiscussContentResponse.getAttUrls().getVideos() != null) { // 视频
                llVideoplayer.setVisibility(View.VISIBLE);
                rflNewsItemBigImage.setRatioCusCode(AdUtils.getInstance().getIntAdSizeScale(5));
                small_player_layout.setVisibility(View.VISIBLE);
                // The cover is sized only when video pictures exist; with none, the cover image
                // keeps its layout defaults.
                if (topicDiscussContentResponse.getAttUrls().getVideoPics() != null && topicDiscussContentResponse.getAttUrls().getVideoPics().size() > 0) {

                    BaseService.getInstance().simpleGetRequest(getOssImageInfoUrl(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()), new CallBackListener<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String result) {
                            if (!StringUtils.isBlank(result)) {
                                OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(result);
                                if(ossImageInfoBean != null){
                                    float imageHeight = Float.parseFloat(ossImageInfoBean.getImageHeight().getValue());
                                    float imageWidth = Float.parseFloat(ossImageInfoBean.getImageWidth().getValue());

                                    // A landscape or square cover spans the screen width less 54dp
                                    // and half the screen width in height. Example: a 1080px
                                    // screen where 54dp is 162px gives 918×540, loaded as a
                                    // 720×405 fill crop.
                                    int leftMargin = DisplayUtil.dip2px(mContext, 54);
                                    int width = readApp.screenWidth;
                                    int itemHeight = width / 2;
                                    ViewGroup.LayoutParams params1 = img_news_item_big_riv_image.getLayoutParams();
                                    params1.width = width  - leftMargin;
                                    params1.height = itemHeight;
                                    img_news_item_big_riv_image.setLayoutParams(params1);
                                    if (imageWidth >= imageHeight) {

                                        Glide.with(ReaderApplication.getInstace())
                                                .load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl() + (topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl() != null && (topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".gif") || topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp"))
                                                .centerCrop()
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .into(img_news_item_big_riv_image);
                                    } else {
                                        // A portrait cover uses half of the screen width less 10dp
                                        // as its height and 9/16 of that as width, with integer
                                        // division. Example: 1080px with 10dp as 30px gives 525;
                                        // 525/16 is 32, times 9 is 288, so 288×525.
                                        TopicImageBean oneTopicImageBean = getOneImageSize(mContext, imageHeight, imageWidth);
                                        int youLeftMargin = DisplayUtil.dip2px(mContext, 10);
                                        int youWidth = readApp.screenWidth;
                                        int itemWidth = (youWidth - youLeftMargin) / 2;
                                        ViewGroup.LayoutParams params = img_news_item_big_riv_image.getLayoutParams();
                                        params.width = itemWidth/16*9;
                                        params.height = itemWidth;
                                        img_news_item_big_riv_image.setLayoutParams(params);
                                        Glide.with(ReaderApplication.getInstace())
                                                .load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl())
                                                .centerCrop()
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .into(img_news_item_big_riv_image);
                                    }
                                }
                            }
                        }

                        // If the info request fails, the original cover URL is loaded with centre
                        // crop and no sizing.
                        @Override
                        public void onFail(String result) {
                            Glide.with(ReaderApplication.getInstace())
                                    .load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl())
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(img_news_item_big_riv_image);
                        }
                    });
                }


                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(img_news_item_big_riv_image);
                }
                // Tapping play opens the full video activity with the first video's URL. When the
                // return-home monitor is enabled, its close flag is cleared and the timer reset,
                // so the user is not sent home while watching.
                controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                            MonitorTimer.CLOSE_FLAG = false;
                            MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000).reset();
                        }
                        String videoUrl =   topicDiscussContentResponse.getAttUrls().getVideos().get(0).getUrl();

                        Intent intent = new Intent();
                        intent.setClass(mContext, VideoBraviZoViewActivity.class);
                        intent.putExtra("url", videoUrl);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                imgTopicDiscussOnePic.setVisibility(View.GONE);
                rvTopicDiscussImage.setVisibility(View.GONE);

            }



            // Home mode keeps the app bar hidden; otherwise it appears only now that content has
            // loaded.
            if (isHome) {
                appbarLayoutTopic.setVisibility(View.GONE);
            } else {
                appbarLayoutTopic.setVisibility(View.VISIBLE);
            }
            // The spinner is replaced by the list only after a successful bind; an early return
            // above leaves the spinner up.
            avloadingprogressbar.setVisibility(View.GONE);
            lvTopicDiscussContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     *  html格式转化专用，并与富文本框架对接
     */
    private void setRichText(String content, TextView text) {
        // Removes this exact style block, including its newline and four-space indent; any other
        // spacing is left untouched.
        if (content.contains("<style>\n" + "    * {max-width:100%;}\n" + "</style>")) {
            content = content.replace("<style>\n" + "    * {max-width:100%;}\n" + "</style>", "");
        }

        // Renames every font and span tag, open and close, e.g. <span>x</span> becomes
        // <myspan>x</myspan>, before the rich-text parser sees them. replaceAll takes a regex, but
        // these patterns contain no special characters.
        if (content.contains("<font")) {
            content = content.replaceAll("<font", "<myfont").replaceAll("/font>", "/myfont>");
        }
        if (content.contains("<span")) {
            content = content.replaceAll("<span", "<myspan").replaceAll("/span>", "/myspan>");
        }
        // Captured for the gray-mode re-render in the done callback, which needs the already
        // rewritten content.
        String finalContent1 = content;
        RichText.from(content)
                .autoFix(true)
                .oneKeyGray(themeData.isOneKeyGray)
                .autoPlay(true)
                .scaleType(ImageHolder.ScaleType.center_inside)
                .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                .urlClick(new OnUrlClickListener() {

                    @Override
                    public boolean urlClicked(String url) {
                        // Link routing: with in-app navigation on, question links open the
                        // question detail, topic links open a discussion or topic column, and
                        // anything else or any parsing error opens the web view page. With
                        // navigation off every link opens the web view.
                        if (readApp.configBean.ListFunctionSetting.isOpenIntentActivity) {
                            // Example: ".../askPlusColumn?newsid=123_4?version=2" drops the
                            // version part, keeps "newsid=123_4" after the split, strips "newsid="
                            // and takes "123" before the underscore, so news_id is 123. A
                            // non-numeric ID throws and falls back to the web view.
                            if(url.contains("askPlusColumn")) {
                                try {
                                    String baseUl = "askPlusColumn\\?";
                                    String linkUrl = url;
                                    if (linkUrl.contains("?version")) {
                                        String[] split = linkUrl.split("\\?version");
                                        linkUrl = split[0];
                                    }

                                    String[] split = linkUrl.split(baseUl);
                                    String[] urlS = split[1].replace("newsid=", "").split("_");

                                    String replace = urlS[0];
                                    Log.e("uuuuuuuuuuuuu",replace);
                                    Intent intent = new Intent(mContext, AskBarPlusDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("news_id", Integer.parseInt(replace));
                                    bundle.putString("news_title", "问答");
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }
                            }else if (url.contains("topicColumn")) {
                                Log.e("yyyyyy","=====>"+url);
                                String url1 = url;
                                try {
                                    String baseU = "topicColumn/";
                                    int topicDetailType = 1;
                                    String linkUrl = url1;
                                    if (linkUrl.contains("?version")) {
                                        String[] split1 = linkUrl.split("\\?version");
                                        linkUrl = split1[0];
                                    }
                                    // The type value may be followed by "&version…", which is cut
                                    // off; a blank value keeps the default 1. A non-numeric type
                                    // throws and falls back to the web view.
                                    if (linkUrl.contains("?topicDetailType")) {
                                        String[] split2 = linkUrl.split("\\?topicDetailType=");
                                        linkUrl = split2[0];
                                        String LinkUrls = split2[1];
                                        if (LinkUrls.contains("&version")) {
                                            String[] split5 = LinkUrls.split("&version");
                                            Log.e("lllllllllllllllllllll", "====>" + split5[0]);
                                            topicDetailType = Integer.parseInt(split5[0]);
                                        }else if (!StringUtils.isBlank(LinkUrls)) {
                                            topicDetailType = Integer.parseInt(LinkUrls);
                                        }
                                    }

                                    String[] split = linkUrl.split(baseU);
                                    String[] urlS = split[1].replace(baseU, "").split("/");
                                    String keyword = "{";
                                    String topicDetailID = "";
                                    String discussID = "";
                                    // Three or more segments read the topic at index 1 and the
                                    // discussion at index 2; each is parsed as an int first, so
                                    // non-numeric segments throw into the fallback. Example
                                    // keyword: {topicDetailID:7,discussID:12}.
                                    if(urlS.length >=3){
                                        for (int i = 0; i <urlS.length ; i++) {
                                            Log.e("yyyyyyyyyyyy",urlS[i]+"");
                                            if(i == 1){
                                                int columnID = Integer.parseInt(urlS[1]);
                                                topicDetailID = urlS[1];
                                                keyword = keyword +"topicDetailID:"+urlS[1];
                                            }else if(i == 2){
                                                int columnID = Integer.parseInt(urlS[2]);
                                                discussID = urlS[2];
                                                keyword = keyword +",discussID:"+urlS[2]+"}";
                                            }
                                        }

                                    }else {
                                        for (int i = 0; i <urlS.length ; i++) {
                                            Log.e("yyyyyyyyyyyy",urlS[i]+"");
                                            if(i == 1){
                                                int columnID = Integer.parseInt(urlS[1]);
                                                topicDetailID = urlS[1];
                                                keyword = keyword +"topicDetailID:"+urlS[1]+"}";
                                            }
                                        }
                                    }

                                    // The keyword and link are used only by the topic-column
                                    // branch; the discussion branch passes the IDs in the bundle
                                    // instead.
                                    NewColumn column = new NewColumn();
                                    column.keyword  = keyword;

                                    if(urlS.length >=3){
                                        Intent intent = new Intent(mContext, TopicDiscussDetailFragmentActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putString("topicID", topicDetailID);
                                        bundle.putInt("discussID", Integer.parseInt(discussID));
                                        bundle.putString("newsTitle", "话题");
                                        bundle.putString("columnFullName", "话题");
                                        bundle.putBoolean("isFromTopicDetail", true);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }else {
                                        column.linkUrl = url1;
                                        column.columnID = 0;
                                        Intent intent = new Intent(mContext, TopicPlusColumnDetailActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("column", column);
                                        bundle.putString("topicTitle", "话题");
                                        bundle.putInt("topicDetailType", topicDetailType);
                                        intent.putExtras(bundle);
                                        mContext.startActivity(intent);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", url1);
                                    bundle.putString("columnName", "");
                                    bundle.putBoolean("isShowShare", false);
                                    intent.putExtras(bundle);
                                    mContext.startActivity(intent);
                                }

                            } else {
                                Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("url", url);
                                bundle.putString("columnName", "");
                                bundle.putBoolean("isShowShare", false);
                                intent.putExtras(bundle);
                                mContext.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putString("columnName", "");
                            bundle.putBoolean("isShowShare", false);
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }
                        // Returning true marks every link click as handled here.
                        return true;
                    }
                }).done(new Callback() {
            @Override
            public void done(boolean imageLoadDone) {
                // In gray mode the content is rendered once more after its images finish loading;
                // loadedRichText stops that second render from triggering a third.
                if (imageLoadDone) {
                    if (themeData.themeGray == 1) {
                        if (!loadedRichText) {
                            loadedRichText = true;
                            setRichText(finalContent1,  text);
                        }
                    }
                }
            }
        }).into(text,mContext);

        String finalContent = content;
        ViewTreeObserver vto = (  text).getViewTreeObserver();
        // Before each draw, content that has "<p" but no "rgb" is cut to two lines fewer than it
        // currently lays out when it has more than one line. Example: 6 lines become a maximum of
        // 4. The listener stays registered and returns true, so drawing continues.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (finalContent.contains("rgb")) {
                } else {
                    if (finalContent.contains("<p")) {
                        final int lineCount1;
                        lineCount1 = text.getLineCount();
                        int i = text.getLineHeight();
                        int height = text.getHeight();

                        if (lineCount1 > 1)
                            (  text).setMaxLines(lineCount1 - 2);

                    }
                }
                return true;
            }
        });
    }


    /**
     * isUpdateCount is set by a successful praise or comment update and makes onDestroy post the
     * count event.
     */
    private int topImageHeight = 0;
    private int topImageHeightPx = 0;
    private boolean isUpdateCount = false;

    /**
     * Builds a fresh player inside player_layout and hides the cover controls. The player caches
     * while playing, fits the video by aspect, does not auto-play and has gestures off until
     * landscape. Listeners drive the small progress bar and restore the cover on completion.
     */
    private void initBraviZo(String title) {
        video_top_layout.setVisibility(View.GONE);
        player_layout.setVisibility(View.VISIBLE);
        AliyunVodPlayerView aliyunVodPlayerView = null;
        aliyunVodPlayerView = new AliyunVodPlayerView(mContext, getActivity(), dialogColor, themeData.themeGray == 1, "");

        ali_player = aliyunVodPlayerView;
        // Any previous player view is removed so the layout holds only the new instance.
        if (player_layout.getChildCount() > 0) {
            player_layout.removeAllViews();
        }
        player_layout.addView(ali_player);

        if (player_layout.getVisibility() != View.VISIBLE) {
            player_layout.setVisibility(View.VISIBLE);
        }
        video_top_layout.setVisibility(View.GONE);
        if (player_layout.getChildCount() > 0 || player_layout.getChildAt(0) != null) {
            //标记是否应该重新插入视频来刷新
            ali_player.checkisCastView(false);
            ali_player.setKeepScreenOn(true);
            String sdDir = VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace().getApplicationContext()) + "/video_save_cache";

            //设置边播边存
            ali_player.setPlayingCache(true, sdDir, 3600, 300);
            //设置缩放模式
            ali_player.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            //关闭自动播放
            ali_player.setAutoPlay(false);

            ali_player.setOpenGesture(false);

            if (ali_player.getmControlView() != null) {
                ali_player.getmControlView().isOpenSmallBack(false);
                ali_player.getmControlView().isShowCenterPlayBtn(true); //显示中间大的开始暂停按钮
                ali_player.getmControlView().setTitleTxt(title);
            }


            // Gray mode swaps in a gray progress drawable; otherwise from Lollipop on the bar is
            // tinted with dialogColor.
            if (themeData.themeGray == 1) {
                bottom_progress_bar2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
            } else {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(dialogColor));
                }
            }

            ali_player.setOnPlayListener(new AliyunVodPlayerView.PlayListener() {
                @Override
                public void start() {
                    // Starting a video stops every audio player managed by these three managers,
                    // so audio and video do not play together.
                    AudioMp3Manager.destoryAllAudioMedia(false,false);
                    AudioContentManager.destoryAllAudioMedia(false,false);
                    AudioPlayerManager.destoryAllAudioMedia(false);
                }
                @Override
                public void pause() {
                }
            });

            ali_player.setOnPreparedListener(new IPlayer.OnPreparedListener() {
                @Override
                public void onPrepared() {
                    Loger.e("小窗视频", "===onPrepared==");
                    if (VersionJudgeUtils.API17() || ali_player == null) {
                        ali_player.onDestroy();
                        ali_player = null;
                    } else {
                        small_player_layout.setVisibility(View.VISIBLE);
                        video_top_layout.setVisibility(View.GONE);
                        if (ali_player.getPlayerView() != null && ali_player.getVisibility() != View.VISIBLE) {
                            ali_player.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            //第一帧显示后，用视频长度设置进度条最大值
            ali_player.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
                @Override
                public void onRenderingStart() {
                    if (ali_player.getCurrentMediaInfo() != null) {
                        int duration = ali_player.getCurrentMediaInfo().getDuration();
                        bottom_progress_bar2.setMax(duration);
                    }
                }
            });

            ali_player.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete() {

                }
            });

            //播放完成
            ali_player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
                // On completion the return-home timer restarts if enabled, and the view returns to
                // the cover state with the player and progress bar hidden.
                @Override
                public void onCompletion() {
                    if(ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                        MonitorTimer.CLOSE_FLAG = true;
                        MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000).start();
                    }
                    Loger.d("小窗视频", "onCompletion=====播放结束");

                    small_player_layout.setVisibility(View.VISIBLE);
                    player_layout.setVisibility(View.GONE);
                    video_top_layout.setVisibility(View.VISIBLE);
                    bottom_progress_bar2.setVisibility(View.GONE);
                }
            });

            //失败回调
            ali_player.setOnErrorListener(new IPlayer.OnErrorListener() {
                @Override
                public void onError(ErrorInfo errorInfo) {
                    Loger.e("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
                }
            });

            //屏幕亮度调节后的监听
            ali_player.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
                @Override
                public void onScreenBrightness(int mBrightness) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).setWindowBrightness(mBrightness);
                    }
                    if (ali_player != null) {
                        ali_player.setScreenBrightness(mBrightness);
                    }
                }
            });

            //音量调节
            ali_player.setOnVolumeListener(new AliyunVodPlayerView.OnScreenVolumeListener() {
                @Override
                public void OnScreenVolume(float mVolume) {
                    // The control reports volume on a 0–100 scale; the player gets a fraction,
                    // e.g. 50 becomes 0.5.
                    ali_player.setCurrentVolume(mVolume / 100);
                }
            });

            //流量提示显示与隐藏的监听事件
            ali_player.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetLAlertistener() {
                @Override
                public void onShowNetAlert() {
                    video_top_layout.setVisibility(View.GONE);
                }

                @Override
                public void onHideNetAlert() {

                }
            });
            ali_player.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
                @Override
                public void mOutPlayerInfoListener(long currPos) {
                    // Positions past the media duration are ignored so the bar never exceeds its
                    // maximum.
                    if ((int) currPos > ali_player.getMediaInfo().getDuration()) return;
                    int currentSecond = (int) currPos;
                    bottom_progress_bar2.setProgress(currentSecond);
                }
            });
            //设置进度条的变化和控制器的隐藏
            if (ali_player != null && ali_player.getmControlView() != null) {
                ali_player.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                    @Override
                    public void OnControlHideShowListener(boolean isShow) {

                        // The thin progress bar shows only while the full controls are hidden, and
                        // never while the cover layout is visible.
                        if (video_top_layout.getVisibility() == View.VISIBLE) return;
                        bottom_progress_bar2.setVisibility(isShow ? View.GONE : View.VISIBLE);
                    }
                });

                ali_player.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                    @Override
                    public void onClick() {
                        // In full-screen mode the back control drops to small mode; in small mode
                        // it does nothing.
                        if (ali_player.getScreenMode() == AliyunScreenMode.Full) {
                            ali_player.changeScreenMode(AliyunScreenMode.Small, false);
                        } else if (ali_player.getScreenMode() == AliyunScreenMode.Small) {

                        }
                    }
                });
            }
        }
    }

    /**
     * Prepares a URL source with a 5000 ms network timeout and one retry, hiding the player
     * surface and controls until playback starts. A null player returns immediately.
     */
    public void setPlaySource(AliyunVodPlayerView bravizo, String video_url, String title) {
        if (bravizo == null) return;
        if (bravizo != null && bravizo.getPlayerView() != null) {
            if (bravizo.getmControlView() != null) {
                bravizo.getPlayerView().setVisibility(View.GONE);
                bravizo.getmControlView().hide(ViewAction.HideType.Normal);
            }
        }
        //使用url播放
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(video_url);
        PlayerConfig playerConfig = bravizo.getPlayerConfig();
        if (playerConfig != null) {
            playerConfig.mNetworkTimeout = 5000;
            playerConfig.mNetworkRetryCount = 1;
            bravizo.setPlayerConfig(playerConfig);
        }
        urlSource.setTitle(title);
        bravizo.setLocalSource(urlSource, false);
    }

    /**
     * 停止播放器并销毁
     */
    public void stopLastPlayer() {
        // Returns the layouts to the cover state before releasing the player; it also runs from
        // onDestroy, where ali_player may be null if no video was played.
        small_player_layout.setVisibility(View.VISIBLE);
        player_layout.setVisibility(View.GONE);
        bottom_progress_bar2.setVisibility(View.GONE);
        video_top_layout.setVisibility(View.VISIBLE);
        if (ali_player != null) {
            ali_player.onDestroy();
            ali_player = null;
        }
    }

    /**
     * Moves the player between layouts on rotation. Landscape detaches it from its parent and
     * places it in video_layout; portrait clears video_layout and reattaches the saved instance to
     * player_layout. Gestures are enabled only in landscape, and nothing happens without a player.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isportrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (ali_player != null) {
            if (isportrait) {
                //重新设置为mini竖屏显示模式
                if (video_layout.getChildCount() > 0) {
                    video_layout.removeAllViews();
                    check2PortaitWindow(FullScreePlayer);
                }

            } else {//切换为全屏横屏显示模式
                AliyunVodPlayerView braviZo = ali_player;
                ViewGroup parent = (ViewGroup) braviZo.getParent();
                // A view can have only one parent, so the player is removed from its current
                // layout before video_layout adds it.
                parent.removeAllViews();
                FullScreePlayer = braviZo;
                video_layout.removeAllViews();
                video_layout.addView(braviZo);
            }

            video_layout.setVisibility(isportrait ? View.GONE : View.VISIBLE);
            ali_player.setScreenMode(isportrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            ali_player.getmControlView().setScreenModeStatus(isportrait ? AliyunScreenMode.Small : AliyunScreenMode.Full);

            ali_player.updateBackBtn();
            ali_player.setOpenGesture(!isportrait);

            video_layout.bringToFront();

        }
    }

    /**
     * Makes the given player current again and places it back in the small layout; null does
     * nothing.
     */
    public void check2PortaitWindow(AliyunVodPlayerView aliyunVodPlayerView) {
        if (aliyunVodPlayerView != null) {
            ali_player = aliyunVodPlayerView;
            player_layout.removeAllViews();
            player_layout.addView(ali_player);
        }
    }

    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int getNum) {

    }

    /**
     * Starts an image-info request for the first picture only when the post has exactly one
     * picture with a non-blank URL.
     */
    private void getOneImageSize() {
        if(topicDiscussContentResponse.getAttUrls() != null && topicDiscussContentResponse.getAttUrls().getPics() != null) {
            List<TopicDiscussContentResponse.AttUrlsEntity.PicsEntity> topicDiscussImagesList = topicDiscussContentResponse.getAttUrls().getPics();
            if(topicDiscussImagesList != null && topicDiscussImagesList.size() > 0) {
                String topicDiscussOneImageUrl = topicDiscussImagesList.get(0).getUrl();
                if(topicDiscussContentResponse.getAttUrls().getPics().size() == 1 && !StringUtils.isBlank(topicDiscussOneImageUrl)){
                    OssImageInfoPresenterIml ossImageInfoPresenterIml = new OssImageInfoPresenterIml(this);
                    ossImageInfoPresenterIml.getOssImageInfo(topicDiscussOneImageUrl);
                }
            }
        }
    }

    /**
     * Sizes a single picture from its pixel size. The base is (screen − 154dp − 12) × 0.72; e.g.
     * 1080px with 154dp as 462px gives 606 × 0.72 = 436.32. Ratio is width / height: 600×800
     * (0.75) gives 327.24×436.32, 1200×600 (2) gives 436.32×218.16, and 4000×1000 (4) gives
     * 618×202.
     */
    private TopicImageBean getOneImageSize(Context mContext, float imageHeight, float imageWidth) {
        int leftMargin = DisplayUtil.dip2px(mContext, 154);
        int width = readApp.screenWidth;
        float itemWidth = (float) ((width - leftMargin - 12) * 0.72);
        TopicImageBean topicImageBean = new TopicImageBean();
        float ratioHW = imageWidth / imageHeight;
        // Exactly 1 falls into the second branch. A zero height with a positive width gives an
        // infinite ratio and the widest branch; 0/0 gives NaN, matches no branch and leaves the
        // bean's defaults.
        if (ratioHW < 0) {
            topicImageBean.setImageWidth(itemWidth / 3);
            topicImageBean.setImageHeight(itemWidth);
        } else if (0 <= ratioHW && ratioHW <= 1) {
            topicImageBean.setImageWidth(itemWidth * ratioHW);
            topicImageBean.setImageHeight(itemWidth);
        } else if (1 <= ratioHW && ratioHW <= 3) {
            topicImageBean.setImageWidth(itemWidth);
            topicImageBean.setImageHeight(itemWidth / ratioHW);
        } else if (3 < ratioHW) {
            topicImageBean.setImageWidth(width - leftMargin);
            topicImageBean.setImageHeight((width - leftMargin - 12) / 3);
        }
        return topicImageBean;


    }

    /**
     * Resets the paging cursor and refresh flags, then fires the content, hot comment and first
     * normal page requests together; the comment callbacks may arrive in either order.
     */
    public void loadData() {
        isRefresh = true;
        isGetBottom = false;
        lastFileId = "0";
        rowNumber = 0;
        getTopicDicussContent();
        getHotComments();
        getNomalComments();
    }

    private void getTopicDicussContent() {
        detailTopicPlusPresenterIml.getTopicDiscussContent(String.valueOf(discussID));
    }


    private void getHotComments() {
        commentPresenterIml.getHotDyComments(String.valueOf(discussID), sourceType);
    }

    private void getNomalComments() {
        // Sends the cursor and row offset set by loadData, a delete event or a bottom load.
        commentPresenterIml.getNomalDyComments(String.valueOf(discussID), sourceType, lastFileId, rowNumber, 0, false,null);
    }

    /**
     * Praise state comes from a local helper store keyed by discussion ID: a positive value shows
     * the praised icon. The button increments locally, stores the new count, then calls the
     * server.
     */
    private void initPriase(){
        topicDetailDiscussListHelper = new TopicDetailDiscussListHelper(mContext);
        int listEntityPriase = topicDetailDiscussListHelper.select(topicDiscussContentResponse.getDiscussID());
        imgTopicDiscussCancelImage.setColorFilter(dialogColor);
        if (listEntityPriase > 0) {
            imgTopicDiscussGreatImage.setVisibility(View.GONE);
            imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
        } else {
            imgTopicDiscussGreatImage.setVisibility(View.VISIBLE);
            imgTopicDiscussCancelImage.setVisibility(View.GONE);
        }
        tvTopicDiscussGreatCount.setText(String.valueOf(topicDiscussContentResponse.getPraiseCount()));
        tvTopicDiscussDianzan1.setVisibility(View.GONE);
        llTopicDiscussGreat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already praised post only shows a toast; nothing is sent again.
                if (imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(mContext.getString(R.string.comment_dianzan_des));
                    return;
                }
                // The count label is set in onAnimationStart, which runs on a later frame after
                // the increment below, so it shows the new count while the "+1" label animates.
                if (tvTopicDiscussGreatCount != null) {
                    imgTopicDiscussGreatImage.setVisibility(View.GONE);
                    imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            tvTopicDiscussGreatCount.setText(String.valueOf(topicDiscussContentResponse.getPraiseCount()));
                            tvTopicDiscussDianzan1.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            tvTopicDiscussDianzan1.setVisibility(View.GONE);
                            tvTopicDiscussDianzan1.clearAnimation();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    tvTopicDiscussDianzan1.startAnimation(animation);
                }

                topicDiscussContentResponse.setPraiseCount(topicDiscussContentResponse.getPraiseCount() + 1);
                // Recording the praise locally makes the praised icon show the next time this
                // discussion opens.
                topicDetailDiscussListHelper.create(topicDiscussContentResponse.getDiscussID(), topicDiscussContentResponse.getPraiseCount());
                TopicFollowPresenterIml topicFollowPresenterIml = new TopicFollowPresenterIml(null);
                // A positive server count replaces countPraise and marks counts for the onDestroy
                // event. A failure shows a toast, while the local increment and stored praise
                // stay.
                topicFollowPresenterIml.discussPraiseDy(topicDiscussContentResponse.getDiscussID(), new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        if(!StringUtils.isBlank(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int countPraiseTemp = jsonObject.getInt("praiseCount");
                                if (countPraiseTemp > 0) {
                                    countPraise = countPraiseTemp;
                                    isUpdateCount = true;
                                    Loger.i("prise-onSuccess", "prise-onSuccess:" + countPraiseTemp);
                                }
                            } catch (JSONException e) {
                                Loger.i("prise-onFail", "prise-onFail:" + e.toString());
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        ToastUtils.show(mContext.getString(R.string.base_operator_fail));
                    }
                });
            }
        });
    }


    /**
     * Tapping a comment opens the reply sheet when comments are open, with a hint made of the
     * reply string and the user name passed through conversionMobile.
     */
    @Override
    public void onItemClick(Object o) {
        if (!checkCloseAllComment()) {
            NewsComment.ListEntity item = ((NewsComment.ListEntity) o);
            String hintText = getResources().getString(R.string.base_replay) + VertifyUtils.conversionMobile(item.getUserName());
            setCommitData(item.getCommentID(), discussID, topicTitle, hintText,currentColumn);
            showCommentComit(true);
            mMyBottomSheetDialog.show();
        }
    }

    /**
     * Only a true update is recorded; the flag is never cleared here, so one update is enough for
     * onDestroy to post counts.
     */
    @Override
    protected void updataCommentList(boolean isUpdata) {
        if(isUpdata){
            isUpdateCount = true;
        }
    }


    // ----------
    // 以下是评论的加载和显示处理
    // ----------

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> data) {
        // Stores hot comments and merges only if the normal page already arrived. Example: normal
        // arrives first and sets its flag without merging; hot then arrives, sees the flag and
        // merges. Empty data on refresh clears both lists so removed comments disappear.
        isGetHotData = true;
        if (data != null && data.size() > 0) {
            if (isRefresh || isFirstComming) {
                mHotComment.clear();
                mComment.clear();
            }
            mHotComment.addAll(data);
        } else {
            if (isRefresh) {
                mHotComment.clear();
                mComment.clear();
            }
        }
        if (isGetNomalData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-0-" + mComment.size());
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-1-" + mComment.size());
            setData("");
        }
    }

    /**
     * Stores a page of normal comments. After a refresh or first load it waits for the hot list
     * and merges; on a bottom load it appends the page straight to mComment and the adapter.
     */
    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> data,String discussShowType) {
        isGetNomalData = true;
        if (data != null && data.size() > 0) {
            if (isRefresh || isFirstComming) {
                mNomalComment.clear();
                mComment.clear();
            }
            mNomalComment.addAll(data);
            // Appending here skips the merge because onGetBottom cleared the hot flag and no hot
            // request is made, so the hot comments already at the head stay in place.
            if (isGetBottom) {
                Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-isGetBottom-" + isGetBottom);
                isGetBottom = false;
                mComment.addAll(data);
                detailTopicDiscussCommentListAdapter.setNomalData(data);
            }
        } else {
            if (isRefresh) {
                mNomalComment.clear();
                mComment.clear();
            }
        }
        // Ends the pull-to-refresh spinner as soon as normal comments return, whether or not a
        // merge follows.
        if (isRefresh) {
            lvTopicDiscussContent.onRefreshComplete();
        }
        if (isGetHotData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-0-" + mComment.size());
            // The global config can force display type "1", which drops hot comments from the
            // merge entirely, so showHotCount becomes 0.
            if("1".equals(ReaderApplication.getInstace().configresponse.theme.discussShowType)){
                discussShowType = "1";
            }
            if("1".equals(discussShowType)){//1时不显示热门
                mHotComment.clear();
            }
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-1-" + mComment.size());
            setData(discussShowType);
        }
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> data) {

    }

    /**
     * Appends the OSS image/info query, which returns the image's metadata, including height and
     * width, as JSON.
     */
    private String getOssImageInfoUrl(String imgUrl) {
        return imgUrl + "?x-oss-process=image/info";
    }




    /**
     * Stores the next-page cursor and whether more exists, and adds or removes the loading footer
     * to match.
     */
    @Override
    public void setHasMoretData(boolean hasMore, String thisLastdocID) {
        Loger.i(TAG_LOG, TAG_LOG + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + lastFileId);
        this.hasMore = hasMore;
        lastFileId = thisLastdocID;
        addFootViewForListView(hasMore);
    }


    /**
     * Merges hot and normal comments into a new list: up to showHotCount hot items first, each
     * flagged as hot, then every normal item. Both arrival flags are cleared so the next pair of
     * responses has to arrive again before another merge. Example: showHotCount 3 with 5 hot and
     * 20 normal gives 23 items. With 2 hot, showHotCount is 2; each merge works it out again from
     * the full limit.
     */
    private ArrayList<NewsComment.ListEntity> getCommentData(ArrayList<NewsComment.ListEntity> hotCommentData, ArrayList<NewsComment.ListEntity> nomalCommentData) {
        Loger.i(TAG_LOG, TAG_LOG + "AAA-getCommentData-0-" + mComment.size());
        isGetNomalData = false;
        isGetHotData = false;
        if (isFirstComming) {
            isFirstComming = false;
        }
        ArrayList<NewsComment.ListEntity> data = new ArrayList<>();
        if (hotCommentData != null && hotCommentData.size() > 0) {
            showHotCount = MAX_HOT_COUNT <= hotCommentData.size() ? MAX_HOT_COUNT : hotCommentData.size();
            for (int i = 0; i < showHotCount; i++) {
                // This flags the shared entity object, so the same item in mHotComment is marked
                // hot as well.
                hotCommentData.get(i).setIsHotComment(true);
                data.add(hotCommentData.get(i));
            }
        } else {
            showHotCount = 0;
        }
        if (nomalCommentData != null && nomalCommentData.size() > 0) {
            data.addAll(nomalCommentData);
        }
        return data;
    }

    /**
     * Clears all request flags, passes the display type to the adapter, and shows either the
     * merged list or the empty-state view. At 10 or more items the footer is added even without a
     * hasMore answer; fewer leaves the footer to setHasMoretData.
     */
    private void setData(String discussShowType) {
        isGetNomalData = false;
        isGetHotData = false;
        isRefresh = false;
        detailTopicDiscussCommentListAdapter.discussShowType = discussShowType;
        if (mComment.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + ":mCommentData:" + mComment.size());
            tvNoData.setVisibility(View.GONE);
            if (mComment.size() >= 10)
                addFootViewForListView(true);
            detailTopicDiscussCommentListAdapter.setData(mComment, showHotCount);
        } else {
            detailTopicDiscussCommentListAdapter.clearData();
            addFootViewForListView(false);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Tints the status bar from the configured toolbar status colour. If that equals the overall
     * theme colour, the user's dialogColor is used; white switches to dark icons from API 23; gray
     * mode forces dialogColor and resets the UI flags.
     */
    protected void setStatusBar() {
        int mStatusBarColorNomal;
        mStatusBarColorNomal = Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color);


        if (mStatusBarColorNomal == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color))
            mStatusBarColorNomal = dialogColor;

        if (mStatusBarColorNomal == getResources().getColor(R.color.white)) {

            if (VersionJudgeUtils.API23()) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }

        }

        if (themeData.themeGray == 1) {
            if (VersionJudgeUtils.API16()) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            mStatusBarColorNomal = dialogColor;
        }

        if (VersionJudgeUtils.API21()) {
            getActivity().getWindow().setStatusBarColor(mStatusBarColorNomal);
        }
    }


    /**
     * After a delete, successful or not, the hot list and first page of normal comments are
     * reloaded; the post content is not refetched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg msg) {
        if (msg.isSuccess()) {
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(msg.msg);
        }

        isRefresh = true;
        isGetBottom = false;
        lastFileId = "0";
        rowNumber = 0;
        getHotComments();
        getNomalComments();

    }

    /**
     * A new comment event reloads both comment lists from the first page in the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg msg) {

        isRefresh = true;
        isGetBottom = false;
        lastFileId = "0";
        rowNumber = 0;
        getHotComments();
        getNomalComments();
    }

    /**
     * The footer is created once and only added or removed from the list later.
     */
    public void initFooterView() {
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    /**
     * The footer count check stops a second copy being added; removal is wrapped because
     * removeFooterView may fail when the footer is not attached.
     */
    public void addFootViewForListView(boolean hasMore) {
        if (hasMore) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            if (lvTopicDiscussContent.getFooterViewsCount() != 1) {
                lvTopicDiscussContent.addFooterView(footerView);
            }

        } else {
            try {
                lvTopicDiscussContent.removeFooterView(footerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Detaches the content presenter, unregisters from EventBus and releases the player. A sticky
     * event is posted only if counts changed and content was loaded.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (detailTopicPlusPresenterIml != null) {
            detailTopicPlusPresenterIml.detachView();
            detailTopicPlusPresenterIml = null;
        }
        EventBus.getDefault().unregister(this);
        stopLastPlayer();
        if (isUpdateCount) {
            if (topicDiscussContentResponse != null) {
                // Sticky, so a screen that subscribes after this one closes still receives the
                // updated counts.
                EventBus.getDefault().postSticky(new MessageEvent.TopicDataMessageEvent(discussID,countPraise,commentCount));
            }
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * If the list sits at the top while the shared toolbar is hidden, it scrolls down 46dp and
     * clears isTop. Every time the fragment becomes visible in the current column, all data
     * reloads.
     */
    @Override
    protected void onUserVisible() {
        if(isHomeScroll && readApp.configBean.FenceSetting.isScroll) {
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
                if (isTop && ReaderApplication.getInstace().isZoom) {
                    lvTopicDiscussContent.scrollBy(0, DisplayUtil.dip2px(mContext, 46));
                    isTop = false;
                }
            }
        }
        if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
            loadData();
        }
    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * Deleting a comment goes through the commit presenter; the resulting delete event then
     * reloads the comment lists.
     */
    @Override
    public void onCommentItemDelete(HashMap stringStringHashMap) {
        commitCommentPresenterIml.deleteCommintComment(stringStringHashMap);
    }

}
