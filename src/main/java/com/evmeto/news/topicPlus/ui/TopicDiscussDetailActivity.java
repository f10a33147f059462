/*
 * Shows one topic discussion post with its author, text, images or video cover and praise control,
 * above a paged list of comments that the user can reply to, share from or delete. loadData resets
 * paging and fires three requests (the post content, the hot comments and the first page of normal
 * comments), and the answers come back through the view callbacks this activity implements. The
 * two comment callbacks each raise a flag, and the merged list of up to three hot comments
 * followed by the normal ones is built only after both have answered. Scrolling to the bottom
 * instead appends the next page of normal comments directly, using the offset and cursor saved by
 * setHasMoretData. Comment events from EventBus and a successful submit restart from the first
 * page, and on destroy the activity releases the player and may post an updated praise count.
 */
package com.evmeto.news.topicPlus.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.CommentBaseActivity;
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
import com.evmeto.news.topicPlus.view.DetailTopicDiscussContentView;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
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
import com.wang.avi.AVLoadingIndicatorView;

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
 * Acts as the view for the discussion-content presenter, the comment presenters and the image-info
 * presenter, and as the click target for comment rows and their delete action. Comment submission,
 * the bottom sheet dialog, theme data and the shared application object come from
 * CommentBaseActivity.
 */
public class TopicDiscussDetailActivity extends CommentBaseActivity implements DetailTopicDiscussContentView,
        DetailTopicDiscussCommentListAdapter.
                OnRecyclerViewItemClickListener, CommentView, OssImageInfoView, DetailTopicDiscussCommentListAdapter.OnCommentItemClickListener {

    @BindView(R.id.topic_toolbar)
    Toolbar topicToolbar;
    @BindView(R.id.img_topic_discuss_detail_top_img)
    ImageView imgTopicDiscussDetailTopImg;
    @BindView(R.id.img_topic_discuss_detail_top_img_bg)
    ImageView imgTopicDiscussDetailTopImgBg;
    @BindView(R.id.avloadingprogressbar)
    AVLoadingIndicatorView avloadingprogressbar;
    @BindView(R.id.appbar_layout_topic)
    AppBarLayout appbarLayoutTopic;
    @BindView(R.id.ll_topic_detail_back)
    LinearLayout llTopicDetailBack;
    @BindView(R.id.tv_topic_dicuss_detail_title)
    TextView tvTopicDicussDetailTitle;

    @BindView(R.id.edt_topic_discuss_input_comment)
    TextView edtTopicDiscussInputComment;
    @BindView(R.id.edt_topic_input_topic)
    TextView edtTopicInputTopic;
    @BindView(R.id.img_btn_detail_share)
    View imgBtnDetailShare;
    @BindView(R.id.ll_btn_detail_share)
    LinearLayout llBtnDetailShare;
    @BindView(R.id.lv_topic_discuss_content)
    ListViewOfNews lvTopicDiscussContent;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;

    /**
     * The last post received in setTopicDiscussContent; it stays null until that callback runs, so
     * sharing falls back to an empty summary before then.
     */
    private TopicDiscussContentResponse topicDiscussContentResponse;
    private DetailTopicPlusPresenterIml detailTopicPlusPresenterIml;
    /**
     * The list the adapter shows, rebuilt by getCommentData from the two lists below; it is
     * replaced by a new object on each merge, so the adapter is handed the new list in setData.
     */
    private ArrayList<NewsComment.ListEntity> mComment = new ArrayList<>();
    /**
     * Every hot comment received since the last refresh; only the first MAX_HOT_COUNT of them are
     * shown.
     */
    private ArrayList<NewsComment.ListEntity> mHotComment = new ArrayList<>();
    /**
     * Every normal comment loaded so far across pages; its size is the row offset for the next
     * page.
     */
    private ArrayList<NewsComment.ListEntity> mNomalComment = new ArrayList<>();
    /**
     * The flag pair below records which of the two comment requests has answered in the current
     * round; getCommentData and setData clear both.
     */
    private boolean isGetHotData = false;
    private boolean isGetNomalData = false;
    /**
     * Set from setHasMoretData; bottom scrolling requests another page only while it is true.
     */
    private boolean hasMore = false;
    /**
     * Paging cursor sent with each normal-comment request; "0" starts from the first page and
     * setHasMoretData replaces it with the last id of the page just received.
     */
    private String lastFileId = "0";
    /**
     * True while a full reload is in progress, so the next comment callbacks clear the old lists
     * before adding results.
     */
    private boolean isRefresh = false;
    /**
     * True while a bottom-scroll page is pending; getNomalCommentsData then appends that page
     * straight to the adapter and clears the flag.
     */
    private boolean isGetBottom = false;
    /**
     * True until the first merge, so the first answers clear the lists even when isRefresh is
     * false.
     */
    private boolean isFirstComming = true;
    /**
     * Hot comments shown at the top, at most MAX_HOT_COUNT; getCommentData sets it on each merge.
     */
    private int showHotCount = 3;
    private static final int MAX_HOT_COUNT = 3;
    /**
     * Row offset of the next normal-comment page, zero on reload and the count of loaded normal
     * comments on bottom scroll.
     */
    private int rowNumber = 0;
    /**
     * Source type sent with every comment request and put into the submit bundle.
     */
    private int sourceType = 5;
    private int discussID;
    /**
     * Chosen by the caller; true gives a solid themed toolbar with a fixed title, false shows the
     * topic title over the transparent status bar.
     */
    private boolean isFromTopicDetail = false;
    private TopicDetailDiscussAdapter detailTopicImagesDiscussRVAdapter;
    private String topicTitle;
    private CommentPresenterIml commentPresenterIml = null;
    private int topImageHeight = 0;
    private int topImageHeightPx = 0;
    private FooterView footerView;
    private String topicID;
    private String newsTitle;
    private String columnFullName;
    private String topicTopImgUrl;
    /**
     * Status bar height copied from the application after the content view is set, used to size
     * the toolbar.
     */
    private int staBarHeight;
    /**
     * The player moved into the full-screen container on landscape, kept so it can be returned to
     * the inline container on portrait.
     */
    private AliyunVodPlayerView FullScreePlayer;
    ForcePointPresenterImpl forcePointPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_discuss_detail;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The extras are kept as commitBundle and given the keys comment submission reads: source
        // type, article type 103, the discussion id as the news id, and the topic title.
        commitBundle = extras;
        topicTitle = extras.getString("topicTitle");
        discussID = extras.getInt("discussID");
        commitBundle.putInt("sourceType", sourceType);
        commitBundle.putInt("articleType", 103);
        commitBundle.putInt("newsid", discussID);
        commitBundle.putString("topic", topicTitle);
        topicID = extras.getString("topicID");
        // The share title falls back to the topic title when the caller passed no news title.
        newsTitle = extras.getString("newsTitle") == null ? topicTitle : extras.getString("newsTitle");
        columnFullName = extras.getString("columnFullName");
        isFromTopicDetail = extras.getBoolean("isFromTopicDetail");
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }


    @Override
    public void setContentView(int layoutResID) {
        // On API 21 and later the window draws its own bar background with a transparent status
        // bar and lays content out underneath it, which is why the toolbar later adds staBarHeight
        // to its height.
        if (VersionJudgeUtils.API21()) {
            //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);
            //让 contentView 延伸到状态栏并且设置状态栏颜色透明
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        super.setContentView(layoutResID);
        // Read after super.setContentView so the application value is in place.
        staBarHeight = readApp.staBarHeight;
    }

    @Override
    protected void initView() {
        // View start time in whole seconds, used by onDestroy to work out view duration.
        startTime = System.currentTimeMillis() / 1000;
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A configured theme color overrides the activity's theme color; otherwise the color
        // fallback used throughout is the global theme color.
        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
            themeData.themeColor = readApp.configresponse.theme.themeColor;
        }
        // A placeholder bitmap saved to disk is used when the theme names one and the file exists;
        // otherwise the bundled placeholder drawable is used.
        if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md21.png").exists()) {
            drawable21 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md21.png"));
        } else {
            drawable21 = mContext.getResources().getDrawable(R.drawable.holder_21);
        }
        // The app bar and the list stay hidden behind the loading spinner until
        // setTopicDiscussContent reveals them with the post.
        appbarLayoutTopic.setVisibility(View.GONE);
        if (themeData.themeGray == 1) {
            avloadingprogressbar.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
        } else {
            avloadingprogressbar.setIndicatorColor(!StringUtils.isBlank(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        }
        avloadingprogressbar.setVisibility(View.VISIBLE);
        lvTopicDiscussContent.setVisibility(View.GONE);
        // Builds the header holding the post itself, so the post scrolls with the comments and the
        // list's position 0 is the header.
        initDetailListTopView();
        edtTopicDiscussInputComment.setVisibility(View.VISIBLE);
        edtTopicInputTopic.setVisibility(View.GONE);
        initFooterView();
    }

    @Override
    protected void initData() {
        // All three presenters must exist before loadData, which calls into each of them.
        commitCommentPresenterIml = new CommitCommentPresenterIml(this, this);
        commentPresenterIml = new CommentPresenterIml(this);
        detailTopicPlusPresenterIml = new DetailTopicPlusPresenterIml(this);
        loadData();
        llTopicDetailBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edtTopicDiscussInputComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // A guest who may not comment gets the login flow; a logged-in account with a
                // positive user type and no mobile number goes to phone binding when binding is
                // required; anyone else gets the comment sheet.
                if (!readApp.isLogins && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    new OneKeyLoginCommon(TopicDiscussDetailActivity.this, mContext, null);
                } else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginCommon(TopicDiscussDetailActivity.this, mContext, bundle, true);
                } else {
                    // Comment id 0 targets the discussion itself rather than a reply to another
                    // comment.
                    int commentID = 0;
                    setCommitData(commentID, discussID, topicTitle, getResources().getString(R.string.askbar_question_comment_hint_bottom));
                    showCommentComit(false);
                    mMyBottomSheetDialog.show();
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
        // Pull-to-refresh clears both arrival flags so the next round waits for both comment
        // answers again, then reloads everything.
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
        // Bottom scroll asks only for normal comments; the offset is the count already loaded, so
        // with 20 normal comments loaded the next request starts at row 20 with the saved cursor.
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
        // The adapter starts with the current showHotCount of 3; setData passes the real count
        // after each merge.
        detailTopicDiscussCommentListAdapter = new DetailTopicDiscussCommentListAdapter(mContext, mComment, showHotCount, this, this);
        lvTopicDiscussContent.setAdapter(detailTopicDiscussCommentListAdapter);
        // The share button uses the normal icon as its default state and a tinted copy, gray in
        // gray mode and the theme color otherwise, for its other states; the list's loading
        // indicator gets the same color.
        if (themeData.themeGray == 1) {
            //设置分享
            Bitmap plabit = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            plabit = BitmapUtil.tintBitmap(plabit, getResources().getColor(R.color.one_key_grey));
            Drawable nigPress = new BitmapDrawable(plabit);

            imgBtnDetailShare.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), nigPress, nigPress, nigPress));
            lvTopicDiscussContent.setLoadingColor(getResources().getColor(R.color.one_key_grey));
        } else {
            //设置分享
            Bitmap plabit = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
            plabit = BitmapUtil.tintBitmap(plabit, !StringUtils.isBlank(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            Drawable nigPress = new BitmapDrawable(plabit);

            imgBtnDetailShare.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), nigPress, nigPress, nigPress));
            lvTopicDiscussContent.setLoadingColor(!StringUtils.isBlank(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        }
        imgBtnDetailShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareShowTopicPlus();
            }
        });
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeAskBarDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppThemeAskBar;
    }

    /**
     * 网站中topicPlus文章（文件分享）
     */
    public void shareShowTopicPlus() {
        String sharenewsUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/topicColumn/zwbd/" + topicID + "/" + discussID;
        if (StringUtils.isBlank(newsTitle) || StringUtils.isBlank(sharenewsUrl)) {
            // 分享链接不可为空！
            return;
        }
        // The summary is the post text cut to its first 50 characters, so 120 characters of
        // content share as 50; it is empty if the post has not loaded.
        String summary = topicDiscussContentResponse != null ? topicDiscussContentResponse.getContent()
                : "";
        if (summary.length() > 50)
            summary = summary.substring(0, 50);
        // The column id is -1 when no parent column is set; the dialog is then configured with
        // report target type 105, the poster option hidden and the discussion id as the reported
        // column id.
        NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(mContext, newsTitle, parentColumn != null ? parentColumn.columnId : -1,
                columnFullName, summary, "0", "-1", "", sharenewsUrl, "" + topicID, "" + topicID, null, null);
        newShareAlertDialogRecyclerview.createDialog(this, false);
        newShareAlertDialogRecyclerview.setCustomReportTargetType("105");
        newShareAlertDialogRecyclerview.hidesharePoster();
        newShareAlertDialogRecyclerview.setCustomReportColumnID(discussID + "");
        newShareAlertDialogRecyclerview.show();
    }

    /**
     * Widgets inside the list header, looked up once in initDetailListTopView and filled by
     * setTopicDiscussContent.
     */
    CircleImageView imgTopicDiscussFace;
    TextView tvTopicDiscussName;
    TextView tvTopicDiscussDate;
    LinearLayout llTopicDiscussItem;
    TypefaceTextViewInCircle tvTopicDiscussContent;
    ImageView imgTopicDiscussOnePic;

    MyRecycelView rvTopicDiscussImage;
    TypefaceTextViewInCircle tvTopicDiscussGreatCount;
    TypefaceTextViewInCircle tvTopicDiscussDianzan1;
    ImageView imgTopicDiscussGreatImage;
    ImageView imgTopicDiscussCancelImage;
    LinearLayout llTopicDiscussGreat;
    LinearLayout tvNoData;

    /**
     * Header widgets for the video cover, the inline player containers and their progress bar.
     */
    ImageView img_news_item_big_riv_image;
    TextView videoplayer_title;
    LinearLayout llVideoplayer;
    RelativeLayout player_layout;
    RelativeLayout small_player_layout;
    RelativeLayout video_top_layout;
    RatioFrameLayout rflNewsItemBigImage;
    ImageButton controller_stop_play2;
    SeekBar bottom_progress_bar2;

    /**
     * Praise and comment counts; countPraise is updated from the server's answer and both are
     * posted in onDestroy when isUpdateCount is set.
     */
    private int countPraise;
    private int commentCount;
    private View headView;
    /**
     * Local store of praised discussions, used to show the already-praised state across visits.
     */
    private TopicDetailDiscussListHelper topicDetailDiscussListHelper;
    private Drawable drawable21;
    private DetailTopicDiscussCommentListAdapter detailTopicDiscussCommentListAdapter;

    /**
     * Inflates the header against the list without attaching it, looks up every header widget, and
     * adds it as the list's header view.
     */
    private void initDetailListTopView() {

        headView = LayoutInflater.from(mContext).inflate(R.layout.activity_topic_discuss_detail_top, lvTopicDiscussContent, false);
        tvNoData = (LinearLayout) headView.findViewById(R.id.tv_no_data);
        imgTopicDiscussFace = (CircleImageView) headView.findViewById(R.id.img_topic_discuss_face);
        tvTopicDiscussName = (TextView) headView.findViewById(R.id.tv_topic_discuss_name);
        tvTopicDiscussDate = (TextView) headView.findViewById(R.id.tv_topic_discuss_date);
        llTopicDiscussItem = (LinearLayout) headView.findViewById(R.id.ll_topic_discuss_item);
        tvTopicDiscussContent = (TypefaceTextViewInCircle) headView.findViewById(R.id.tv_topic_discuss_content);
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
        small_player_layout = (RelativeLayout) headView.findViewById(R.id.small_player_layout);
        player_layout = (RelativeLayout) headView.findViewById(R.id.player_layout);
        video_top_layout = (RelativeLayout) headView.findViewById(R.id.video_top_layout);
        controller_stop_play2 = (ImageButton) headView.findViewById(R.id.controller_stop_play2);
        videoplayer_title = (TextView) headView.findViewById(R.id.videoplayer_title);
        bottom_progress_bar2 = (SeekBar) headView.findViewById(R.id.bottom_progress_bar2);
        lvTopicDiscussContent.addHeaderView(headView);
    }

    @Override
    public void setTopicDiscussContent(final TopicDiscussContentResponse topicDiscussContentResponse) {
        if (null == topicDiscussContentResponse) {
            return;
        }
        this.topicDiscussContentResponse = topicDiscussContentResponse;
        countPraise = topicDiscussContentResponse.getPraiseCount();
        commentCount = topicDiscussContentResponse.getCommentCount();
        // Starts an image-info request for a single picture through the presenter; its answer
        // arrives in getOssImageInfo.
        getOneImageSize();
        initPriase();
        // The title and top image URL are replaced by the server's values, so later replies use
        // the loaded title.
        topicTitle = topicDiscussContentResponse.getTitle();
        topicTopImgUrl = topicDiscussContentResponse.getImgUrl();
        detailTopicDiscussCommentListAdapter.setConfigBean(topicDiscussContentResponse.getConfig());
        if (isFromTopicDetail) {
            // This first color is overwritten by the gray or theme color just below.
            topicToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            if (themeData.themeGray == 1) {
                topicToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
            } else {
                topicToolbar.setBackgroundColor(!StringUtils.isBlank(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            }
            tvTopicDicussDetailTitle.setText("详情");
            if (VersionJudgeUtils.API21()) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            imgTopicDiscussDetailTopImg.setBackgroundColor(dialogColor);
            imgTopicDiscussDetailTopImgBg.setBackgroundColor(dialogColor);
            // Parsing the configured status bar color and comparing it with white decides whether
            // setStatusBar runs; gray mode skips it.
            if (Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color) != getResources().getColor(R.color.white) && themeData.themeGray != 1) {
                setStatusBar();
            }
            // Toolbar height is 32 dp plus the status bar, since content is laid out under the
            // status bar.
            DisplayUtil.setLayoutHeight(topicToolbar, DisplayUtil.dip2px(this, 32) + staBarHeight);
        } else {
            tvTopicDicussDetailTitle.setText(topicTitle);
            if (VersionJudgeUtils.API21()) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            if (VersionJudgeUtils.API21()) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            imgTopicDiscussDetailTopImg.setBackgroundColor(dialogColor);
            imgTopicDiscussDetailTopImgBg.setBackgroundColor(dialogColor);
            if (Color.parseColor(readApp.configBean.TopNewSetting.toolbar_status_color) != getResources().getColor(R.color.white) && themeData.themeGray != 1) {
                setStatusBar();
            }
        }

        if (!StringUtils.isBlank(topicDiscussContentResponse.getFaceUrl())) {
            // Glide must not start a load for a destroyed activity, so the method returns early in
            // that case; isDestroyed exists only from API 17, and older versions check the context
            // alone.
            if (VersionJudgeUtils.API17()) {
                if (isDestroyed() || mContext == null) {
                    return;
                }
            } else {
                if (mContext == null) {
                    return;
                }
            }
            // The avatar is requested as a 160 by 160 fill; GIF URLs get the same query without
            // the trailing webp format step.
            Glide.with(mContext)
                    .load(topicDiscussContentResponse.getFaceUrl() + (topicDiscussContentResponse.getFaceUrl() != null && (topicDiscussContentResponse.getFaceUrl().endsWith(".gif") || topicDiscussContentResponse.getFaceUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_160,h_160,limit_0/auto-orient,1/format,webp"))
                    .placeholder(R.drawable.sub_normal_icon11)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgTopicDiscussFace);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(imgTopicDiscussFace);
            }
        } else {
            imgTopicDiscussFace.setImageResource(R.drawable.sub_normal_icon11);
        }
        tvTopicDiscussName.setText(topicDiscussContentResponse.getNickName());
        if (themeData.themeGray == 1) {
            tvTopicDiscussName.setTextColor(getResources().getColor(R.color.one_key_grey));
            tvTopicDiscussDianzan1.setTextColor(getResources().getColor(R.color.one_key_grey));
        } else {
            tvTopicDiscussName.setTextColor(!StringUtils.isBlank(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            tvTopicDiscussDianzan1.setTextColor(!StringUtils.isBlank(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
        }
        // The date line is the relative time followed directly by the IP location text, with no
        // separator between them.
        if (!StringUtils.isBlank(topicDiscussContentResponse.getCreateTime())) {
            String ip = topicDiscussContentResponse.getIpLocation();
            tvTopicDiscussDate.setText(DateUtils.transRelativeTime(topicDiscussContentResponse.getCreateTime()) + ip);
        }
        tvTopicDiscussContent.setText(topicDiscussContentResponse.getContent());
        if (null != topicDiscussContentResponse.getAttUrls() && null != topicDiscussContentResponse.getAttUrls().getPics()) {// 图片
            // An empty picture list hides both the single image and the grid.
            if (topicDiscussContentResponse.getAttUrls().getPics().size() == 0) {
                imgTopicDiscussOnePic.setVisibility(View.GONE);
                rvTopicDiscussImage.setVisibility(View.GONE);
            } else if (topicDiscussContentResponse.getAttUrls().getPics().size() == 1) {// 单张图片
                // A single picture needs two steps: the image-info query returns its pixel size,
                // the view is sized from that, and then the picture itself is loaded. If the info
                // request fails, nothing is loaded.
                BaseService.getInstance().simpleGetRequest(getOssImageInfoUrl(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl()), new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        if (!StringUtils.isBlank(result)) {
                            OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(result);
                            if (null != ossImageInfoBean) {
                                // The reported width and height are strings that are parsed as
                                // floats before sizing.
                                float imageHeight = Float.parseFloat(ossImageInfoBean.getImageHeight().getValue());
                                float imageWidth = Float.parseFloat(ossImageInfoBean.getImageWidth().getValue());
                                // The view is sized with getOneImageSize before loading, so the
                                // image is fitted into a box with the source's aspect ratio.
                                TopicImageBean topicImageBean = getOneImageSize(mContext, imageHeight, imageWidth);
                                ViewGroup.LayoutParams paramsTop = imgTopicDiscussOnePic.getLayoutParams();
                                paramsTop.width = (int) topicImageBean.getImageWidth();
                                paramsTop.height = (int) topicImageBean.getImageHeight();
                                imgTopicDiscussOnePic.setLayoutParams(paramsTop);
                                Glide.with(ReaderApplication.getInstace())
                                        .load(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl() +
                                                (topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl() != null && (topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl().endsWith(".gif") ||
                                                        topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1" : "?x-oss-process=image/resize,m_lfit,w_720,limit_1/auto-orient,1/format,webp"))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(imgTopicDiscussOnePic);
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {

                    }
                });
                // The gray filter is applied at once, before the asynchronous load completes.
                if (themeData.themeGray == 1) {
                    ColorFilterUtils.setImageView2Gray(imgTopicDiscussOnePic);
                }
                imgTopicDiscussOnePic.setVisibility(View.VISIBLE);
                rvTopicDiscussImage.setVisibility(View.GONE);
                // Tapping the image opens the viewer with a one-item list at position 0.
                imgTopicDiscussOnePic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> imageShowArrayList = new ArrayList<>();
                        imageShowArrayList.add(topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl());
                        Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
                        bundle.putInt("current_image_positon", 0);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            } else {// 多张图片
                // Two or more pictures go into a three-column grid.
                imgTopicDiscussOnePic.setVisibility(View.GONE);
                rvTopicDiscussImage.setVisibility(View.VISIBLE);
                ArrayList<String> discussImagesArrayList = new ArrayList<>();
                for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity picsEntity : topicDiscussContentResponse.getAttUrls().getPics()) {
                    discussImagesArrayList.add(picsEntity.getUrl());
                }
                detailTopicImagesDiscussRVAdapter = new TopicDetailDiscussAdapter(mContext, discussImagesArrayList);
                rvTopicDiscussImage.setLayoutManager(new GridLayoutManager(mContext, 3));
                // The divider is added only when none exists, because a reload runs this method
                // again on the same RecyclerView and would otherwise stack dividers.
                if (rvTopicDiscussImage.getItemDecorationCount() <= 0) {
                    rvTopicDiscussImage.addItemDecoration(new DividerGridItemDecoration(mContext, getResources().getDrawable(R.drawable.topic_discuss_image_show_divider)));
                }
                rvTopicDiscussImage.setAdapter(detailTopicImagesDiscussRVAdapter);
                Loger.i(TAG_LOG, TAG_LOG + "-rvTopicDiscussImage.getWidth():" + rvTopicDiscussImage.getWidth());
                detailTopicImagesDiscussRVAdapter.setOnItemClickListener(new TopicDetailDiscussAdapter.OnRecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ArrayList<String> imageShowArrayList = new ArrayList<>();
                        // The viewer list is rebuilt from the post at tap time, and the tapped
                        // grid position becomes the starting image.
                        for (TopicDiscussContentResponse.AttUrlsEntity.PicsEntity picsEntity : topicDiscussContentResponse.getAttUrls().getPics()) {
                            imageShowArrayList.add(picsEntity.getUrl());
                        }
                        Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("topic_discuss_images_list", imageShowArrayList);
                        bundle.putInt("current_image_positon", position);// 其他多张
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
            }
        } else if (null != topicDiscussContentResponse.getAttUrls() && null != topicDiscussContentResponse.getAttUrls().getVideos()) {// 视频展示
            // The video cover box uses the ad size scale code 5 for its ratio, and the small
            // player layout is shown.
            llVideoplayer.setVisibility(View.VISIBLE);
            rflNewsItemBigImage.setRatioCusCode(AdUtils.getInstance().getIntAdSizeScale(5));

            small_player_layout.setVisibility(View.VISIBLE);
            // The cover is sized and loaded only when the post has at least one cover picture; the
            // first one is used.
            if (null != topicDiscussContentResponse.getAttUrls().getVideoPics() && topicDiscussContentResponse.getAttUrls().getVideoPics().size() > 0) {
                BaseService.getInstance().simpleGetRequest(getOssImageInfoUrl(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()), new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        if (!StringUtils.isBlank(result)) {
                            OssImageInfoBean ossImageInfoBean = OssImageInfoBean.objectFromData(result);
                            if (null != ossImageInfoBean) {
                                float imageHeight = Float.parseFloat(ossImageInfoBean.getImageHeight().getValue());
                                float imageWidth = Float.parseFloat(ossImageInfoBean.getImageWidth().getValue());
                                ViewGroup.LayoutParams layoutParams;
                                // The cover box is the screen width minus 54 dp wide and half the
                                // screen width high: at 1080 px and 3x density that is 1080 − 162
                                // = 918 wide and 540 high.
                                int margin1 = DisplayUtil.dip2px(mContext, 54);
                                int screenWidth = readApp.screenWidth;
                                int videoHeight = 0;
                                layoutParams = img_news_item_big_riv_image.getLayoutParams();
                                layoutParams.width = screenWidth - margin1;
                                videoHeight = screenWidth / 2;
                                layoutParams.height = videoHeight;
                                img_news_item_big_riv_image.setLayoutParams(layoutParams);
                                // A cover at least as wide as it is tall keeps that box and is
                                // loaded as a 720 by 405 center-cropped fill.
                                if(imageWidth>=imageHeight) {
                                    Glide.with(ReaderApplication.getInstace())
                                            .load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl() +
                                                    (topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl() != null && (topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".gif") ||
                                                            topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl().endsWith(".GIF")) ? "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1" : "?x-oss-process=image/resize,m_fill,w_720,h_405,limit_0/auto-orient,1/format,webp"))
                                            .centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(img_news_item_big_riv_image);
                                }else{
                                    TopicImageBean topicImageBean = getOneImageSize(mContext, imageHeight, imageWidth);
                                    ViewGroup.LayoutParams paramsTop;
                                    int margin = DisplayUtil.dip2px(mContext, 10);
                                    int screenWidth2 = readApp.screenWidth;
                                    int videoHeight2 = 0;
                                    // A taller-than-wide cover gets a portrait box: at 1080 px and
                                    // 3x density, (1080 − 30) / 2 = 525 high and 525 / 16 × 9 = 32
                                    // × 9 = 288 wide, because the division is done on integers
                                    // first.
                                    videoHeight2 = (screenWidth2 - margin) / 2;
                                    paramsTop = img_news_item_big_riv_image.getLayoutParams();
                                    paramsTop.width = videoHeight2/16*9;
                                    paramsTop.height = videoHeight2;
                                    img_news_item_big_riv_image.setLayoutParams(paramsTop);
                                    Glide.with(ReaderApplication.getInstace())
                                            .load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .into(img_news_item_big_riv_image);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        // If the size lookup fails, the cover is still loaded from its plain URL
                        // into the box as it is.
                        Glide.with(ReaderApplication.getInstace())
                                .load(topicDiscussContentResponse.getAttUrls().getVideoPics().get(0).getUrl()).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(img_news_item_big_riv_image);
                    }
                });
            }
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(img_news_item_big_riv_image);
            }
            controller_stop_play2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While the video plays elsewhere, the return-home timer is reset and its
                    // close flag cleared so the timer does not count.
                    if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                        MonitorTimer.CLOSE_FLAG = false;
                        MonitorTimer timer = MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000);
                        timer.reset();// 停止:不做计时
                    }
                    // Playback opens the separate video activity with the first video URL rather
                    // than the inline player.
                    String videoUrl = topicDiscussContentResponse.getAttUrls().getVideos().get(0).getUrl();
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
        appbarLayoutTopic.setVisibility(View.VISIBLE);
        avloadingprogressbar.setVisibility(View.GONE);
        lvTopicDiscussContent.setVisibility(View.VISIBLE);
    }

    private AliyunVodPlayerView ali_player;

    /**
     * Builds a fresh inline player inside player_layout, replacing anything already there, and
     * wires its callbacks to the header's cover, progress bar and layouts. It does not play on its
     * own, because auto-play is off. A source must be given through setPlaySource.
     */
    private void initBraviZo(String title) {
        video_top_layout.setVisibility(View.GONE);
        player_layout.setVisibility(View.VISIBLE);
        ali_player = new AliyunVodPlayerView(mContext, this, dialogColor, themeData.themeGray == 1 ? true : false, "");
        if (player_layout.getChildCount() > 0) {
            player_layout.removeAllViews();
        }
        player_layout.addView(ali_player);

        // 显示
        if (player_layout.getVisibility() != View.VISIBLE) {
            player_layout.setVisibility(View.VISIBLE);
        }
        video_top_layout.setVisibility(View.GONE);
        if (player_layout.getChildCount() <= 0 && player_layout.getChildAt(0) == null)
            return;
        ali_player.checkisCastView(false);
        ali_player.setKeepScreenOn(true);
        String sdDir = VersionJudgeUtils.getAbsolutePath(ReaderApplication.getInstace().getApplicationContext());
        sdDir = sdDir + "/video_save_cache";
        // Caching is turned on in a video_save_cache folder under the app's absolute path, with
        // the values 3600 (60 × 60) and 300 passed on to the player.
        ali_player.setPlayingCache(true, sdDir, 60 * 60, 300);
        ali_player.setVideoScalingMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        ali_player.setAutoPlay(false);
        ali_player.setOpenGesture(false);
        if (ali_player.getmControlView() != null) {
            ali_player.getmControlView().isOpenSmallBack(false);
            ali_player.getmControlView().isShowCenterPlayBtn(true);
            ali_player.getmControlView().setTitleTxt(title);
        }
        // The small progress bar is gray in gray mode; otherwise it is tinted with the dialog
        // color, which the tint API allows only from Lollipop.
        if (themeData.themeGray == 1) {
            bottom_progress_bar2.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.video_list_seekbar_gray));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                bottom_progress_bar2.setProgressTintList(ColorStateList.valueOf(dialogColor));
            }
        }
        ali_player.setOnPlayListener(new AliyunVodPlayerView.PlayListener() {
            @Override
            public void start() {
                // Starting video playback stops every other audio player in the app so the two do
                // not play together.
                AudioMp3Manager.destoryAllAudioMedia(false, false);
                AudioContentManager.destoryAllAudioMedia(false, false);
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
                // If the activity was destroyed while the player prepared, the player is released
                // and dropped here; the UI is not touched.
                if (VersionJudgeUtils.API17()) {
                    if (isDestroyed() || ali_player == null) {
                        if (ali_player != null) {
                            ali_player.onDestroy();
                        }
                        ali_player = null;
                        return;
                    }
                } else {
                    if (ali_player == null) {
                        return;
                    }
                }
                small_player_layout.setVisibility(View.VISIBLE);
                video_top_layout.setVisibility(View.GONE);

                if (ali_player.getPlayerView() != null) {
                    if (ali_player.getVisibility() != View.VISIBLE) {
                        ali_player.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        ali_player.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                // The progress bar maximum is the media duration once the first frame renders, so
                // later positions map straight onto it.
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
        ali_player.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // When playback ends, the return-home timer is restarted and the header returns to
                // showing the cover with the progress bar hidden.
                if (ReaderApplication.getInstace().configBean.FenceSetting.isOpeanMonitorReturnHome) {
                    MonitorTimer.CLOSE_FLAG = true;
                    MonitorTimer timer = MonitorTimer.getInstance(ReaderApplication.getInstace().configBean.FenceSetting.MonitorReturnHomePageTime, 1000);
                    timer.start();// 开始
                }
                Loger.d("小窗视频", "onCompletion=====播放结束");

                small_player_layout.setVisibility(View.VISIBLE);
                player_layout.setVisibility(View.GONE);
                video_top_layout.setVisibility(View.VISIBLE);

                bottom_progress_bar2.setVisibility(View.GONE);
            }
        });
        ali_player.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                Loger.e("小窗视频", "error:" + errorInfo.getCode() + "; msg :" + errorInfo.getMsg());
            }
        });
        ali_player.setOnScreenBrightness(new AliyunVodPlayerView.OnScreenBrightnessListener() {
            @Override
            public void onScreenBrightness(int brightness) {
                // Brightness from gestures is applied to the window first and then given back to
                // the player.
                setWindowBrightness(brightness);
                if (ali_player != null) {
                    ali_player.setScreenBrightness(brightness);
                }
            }
        });
        ali_player.setOnVolumeListener(new AliyunVodPlayerView.OnScreenVolumeListener() {
            @Override
            public void OnScreenVolume(float mVolume) {
                // The gesture volume arrives on a 0 to 100 scale and the player takes a 0 to 1
                // fraction, so 50 becomes 0.5.
                ali_player.setCurrentVolume(mVolume / 100);
            }
        });
        ali_player.setShowOrHideNetAlertListener(new AliyunVodPlayerView.ShowOrHideNetLAlertistener() {
            @Override
            public void onShowNetAlert() {
                video_top_layout.setVisibility(View.GONE);
            }

            @Override
            public void onHideNetAlert() {
                //隐藏提示框的回调
            }
        });
        ali_player.setOnPlayerInfoListener(new AliyunVodPlayerView.OnPlayerInfoListener() {
            @Override
            public void mOutPlayerInfoListener(long currPos) {
                // Positions past the duration are ignored so the bar never passes its maximum.
                if (((int) currPos) > ali_player.getMediaInfo().getDuration()) {
                    return;
                }
                bottom_progress_bar2.setProgress((int) currPos);
            }
        });
        if (ali_player != null && ali_player.getmControlView() != null) {
            ali_player.getmControlView().setOnControlHideShowListener(new ControlView.OnControlHideShowListener() {
                @Override
                public void OnControlHideShowListener(boolean isShow) {
                    // While the cover is showing, the progress bar is left alone; otherwise it is
                    // hidden when the controls show and shown when they hide.
                    if (video_top_layout.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    bottom_progress_bar2.setVisibility(isShow == true ? View.GONE : View.VISIBLE);
                }
            });
            ali_player.getmControlView().setOnBackClickListener(new ControlView.OnBackClickListener() {
                @Override
                public void onClick() {
                    // Back in full-screen returns the player to small mode; in small mode nothing
                    // happens.
                    if (ali_player.getScreenMode() == AliyunScreenMode.Full) {
                        ali_player.changeScreenMode(AliyunScreenMode.Small, false);
                    } else if (ali_player.getScreenMode() == AliyunScreenMode.Small) {
                    }
                }
            });
        }

    }

    /**
     * Hides the player surface and controls, sets a 5000 network timeout and one retry when the
     * player has a config, and hands over the URL and title as the source; auto-play off means it
     * will not start by itself.
     */
    public void setPlaySource(AliyunVodPlayerView ali_player, String video_url, String title) {
        if (ali_player == null) {
            return;
        }
        if (ali_player != null && ali_player.getPlayerView() != null && ali_player.getmControlView() != null) {
            ali_player.getPlayerView().setVisibility(View.GONE);
            ali_player.getmControlView().hide(ViewAction.HideType.Normal);
        }
        UrlSource urlSource = new UrlSource();
        urlSource.setUri(video_url);
        PlayerConfig playerConfig = ali_player.getPlayerConfig();
        if (playerConfig != null) {
            playerConfig.mNetworkTimeout = 5000;
            playerConfig.mNetworkRetryCount = 1;
            ali_player.setPlayerConfig(playerConfig);
        }
        urlSource.setTitle(title);
        ali_player.setLocalSource(urlSource, false);
    }

    /**
     * Restores the cover state of the header and destroys and drops the inline player if there is
     * one; onDestroy calls it so the player is released with the activity.
     */
    public void stopLastPlayer() {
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
     * Moves the inline player between the header container and the full-screen video_layout on
     * rotation; with no player nothing changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isPortait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        if (ali_player == null) return;
        if (isPortait) {
            // On portrait, the full-screen container is emptied and the saved player goes back
            // into the header container.
            if (video_layout.getChildCount() > 0) {
                video_layout.removeAllViews();
                check2PortaitWindow(FullScreePlayer);
            }
        } else {
            // 横屏时把播放器移到全屏容器中
            ViewGroup parent = (ViewGroup) ali_player.getParent();
            // This removes every child of the inline container. initBraviZo leaves the player as
            // its only child.
            parent.removeAllViews();
            // The player is remembered so the portrait branch can bring this same instance back.
            FullScreePlayer = ali_player;
            video_layout.removeAllViews();
            video_layout.addView(ali_player);
        }

        // The full-screen container is shown only in landscape; the player's screen mode, control
        // state, back button and gestures follow, with gestures on only in full-screen.
        video_layout.setVisibility(isPortait ? View.GONE : View.VISIBLE);
        if (ali_player != null) {
            ali_player.setScreenMode(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            ali_player.getmControlView().setScreenModeStatus(isPortait ? AliyunScreenMode.Small : AliyunScreenMode.Full);
            ali_player.updateBackBtn();
            ali_player.setOpenGesture(!isPortait);
            video_layout.bringToFront();
        }
    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showException(String error) {

    }

    /**
     * Puts the given player back as the only child of the inline container and makes it the
     * current player; a null player changes nothing.
     */
    public void check2PortaitWindow(AliyunVodPlayerView player) {
        if (player != null) {
            ali_player = player;
            player_layout.removeAllViews();
            player_layout.addView(ali_player);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getOssImageInfo(OssImageInfoBean ossImageInfoBean, int getNum) {

    }

    /**
     * Fits a single picture into a box based on the screen width. With 1080 px and 3x density, the
     * margin is 462 and the base is (1080 − 462 − 12) × 0.72 = 436.32. A ratio of 0.5 gives 218.16
     * by 436.32. A ratio of 1 takes the first matching branch and gives a square. A ratio of 2
     * gives 436.32 by 218.16. A ratio of 4 gives 618 by 202 (606 / 3 on integers). A zero height
     * makes the ratio infinite, which takes the last branch. Zero over zero is NaN, and no branch
     * then sets any size.
     */
    private TopicImageBean getOneImageSize(Context mContext, float imageHeight, float imageWidth) {
        int marginSize = DisplayUtil.dip2px(mContext, 154);
        int screenWidth = readApp.screenWidth;
        float baseHeight = (float) ((screenWidth - marginSize - 12) * 0.72);
        TopicImageBean topicImageBean = new TopicImageBean();
        float imageRatio = imageWidth / imageHeight;
        if (imageRatio < 0) {
            topicImageBean.setImageWidth(baseHeight / 3);
            topicImageBean.setImageHeight(baseHeight);
        } else if (0 <= imageRatio && imageRatio <= 1) {
            topicImageBean.setImageWidth(baseHeight * imageRatio);
            topicImageBean.setImageHeight(baseHeight);
        } else if (1 <= imageRatio && imageRatio <= 3) {
            topicImageBean.setImageWidth(baseHeight);
            topicImageBean.setImageHeight(baseHeight / imageRatio);
        } else if (3 < imageRatio) {
            topicImageBean.setImageWidth(screenWidth - marginSize);
            topicImageBean.setImageHeight((screenWidth - marginSize - 12) / 3);
        }
        return topicImageBean;
    }

    /**
     * Starts the image-info lookup through the presenter only when the post has exactly one
     * picture with a non-blank URL.
     */
    private void getOneImageSize() {
        String topicDiscussOneImageUrl;
        if (null != topicDiscussContentResponse.getAttUrls() && null != topicDiscussContentResponse.getAttUrls().getPics()
                && !topicDiscussContentResponse.getAttUrls().getPics().isEmpty()) {// 单张或多张图片
            topicDiscussOneImageUrl = topicDiscussContentResponse.getAttUrls().getPics().get(0).getUrl();
            if (topicDiscussContentResponse.getAttUrls().getPics().size() == 1 && !StringUtils.isBlank(topicDiscussOneImageUrl)) {//单张
                OssImageInfoPresenterIml ossImageInfoPresenterIml = new OssImageInfoPresenterIml(TopicDiscussDetailActivity.this);
                ossImageInfoPresenterIml.getOssImageInfo(topicDiscussOneImageUrl);
            }
        }
    }

    /**
     * Display width and height in pixels, stored by initOneImageSize.
     */
    private int listThreeImageWithPx;
    private int listThreeImageHeightPx;

    /**
     * Sizes the single picture from the display height alone. For a 2340 px high display and a
     * ratio of 0.5, the width is 2340 / 4 = 585 and the height is 585 × 1.78 = 1041.3, truncated
     * when set. Widths from ratio 0.56 up to 1 keep the image's own ratio. Wider images take a
     * height of display height / 3.5 and a width capped at 1.78 times that.
     */
    private void initOneImageSize(String imgRealWith, String imgRealHeight) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        listThreeImageWithPx = size.x;
        listThreeImageHeightPx = size.y;
        Loger.i(TAG_LOG, TAG_LOG + "-" + "listThreeImageWithPx-" + listThreeImageWithPx);
        Loger.i(TAG_LOG, TAG_LOG + "-" + "listThreeImageHeightPx-" + listThreeImageHeightPx);
        double imgShowWithInt = 0;
        double imgShowHeightInt = 0;
        int imgRealWithInt = 0;
        int imgRealHeightInt = 0;
        try {
            imgRealWithInt = Integer.valueOf(imgRealWith);
            imgRealHeightInt = Integer.valueOf(imgRealHeight);
        } catch (Exception e) {
            // Any parse failure leaves the width at zero, which sends the method to the fallback
            // branch below.
            imgRealWithInt = 0;
        }
        if (imgRealWithInt > 0 && imgRealHeightInt > 0) {
            float radio = (float) imgRealWithInt / (float) imgRealHeightInt;
            Loger.i(TAG_LOG, TAG_LOG + "-" + "CCC-" + 0 + ",radio:" + radio);
            if (radio > 0 && radio < 0.56) {
                imgShowWithInt = listThreeImageHeightPx / 4;
                imgShowHeightInt = imgShowWithInt * 1.78;
                Loger.i(TAG_LOG, TAG_LOG + "-" + "CCC-" + 0 + ",imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio >= 0.56 && radio < 1) {
                imgShowWithInt = listThreeImageHeightPx / 4;
                imgShowHeightInt = imgShowWithInt / radio;
                Loger.i(TAG_LOG, TAG_LOG + "-" + "CCC-" + 1 + ",imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio == 1) {
                imgShowWithInt = listThreeImageHeightPx / 4;
                imgShowHeightInt = imgShowWithInt;
                Loger.i(TAG_LOG, TAG_LOG + "-" + "CCC-" + 2 + ",imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio > 1 && radio <= 1.78) {
                imgShowHeightInt = listThreeImageHeightPx / 3.5;
                imgShowWithInt = imgShowHeightInt * radio;
                Loger.i(TAG_LOG, TAG_LOG + "-" + "CCC-" + 3 + ",imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            } else if (radio > 1.78) {
                imgShowHeightInt = listThreeImageHeightPx / 3.5;
                imgShowWithInt = imgShowHeightInt * 1.78;
                Loger.i(TAG_LOG, TAG_LOG + "-" + "CCC-" + 4 + ",imgShowWithInt:" + imgShowWithInt + ",imgShowHeightInt:" + imgShowHeightInt);
            }
        } else {
            // Unknown sizes get a portrait box a quarter of the display height wide and 1.78 times
            // that high.
            imgShowWithInt = listThreeImageHeightPx / 4;
            imgShowHeightInt = imgShowWithInt * 1.78;
        }
        LinearLayout.LayoutParams layoutParamsThree1 = new LinearLayout.LayoutParams(
                (int) imgShowWithInt, (int) (imgShowHeightInt));
        imgTopicDiscussOnePic.setLayoutParams(layoutParamsThree1);
    }

    /**
     * Starts a full reload from the first page. The three requests are independent, and their
     * answers may come back in any order.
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

    /**
     * 加载讨论内容
     */
    private void getTopicDicussContent() {
        detailTopicPlusPresenterIml.getTopicDiscussContent(String.valueOf(discussID));

    }

    /**
     * 获取热点评论数据
     */
    private void getHotComments() {
        commentPresenterIml.getHotDyComments(String.valueOf(discussID), sourceType);
    }

    /**
     * 获取非热点评论数据
     */
    private void getNomalComments() {
        // Normal comments are paged by the cursor and row offset kept in lastFileId and rowNumber.
        commentPresenterIml.getNomalDyComments(String.valueOf(discussID), sourceType, lastFileId, rowNumber, 0, false, null);
    }

    /**
     * Sets up the praise control for the loaded post. The local store decides whether the praised
     * or unpraised icon shows, both icons are tinted to the theme, and the click handler praises
     * once and reports it to the server.
     */
    private void initPriase() {
        topicDetailDiscussListHelper = new TopicDetailDiscussListHelper(mContext);
        int listEntityPriase = topicDetailDiscussListHelper.select(topicDiscussContentResponse.getDiscussID());
        if (themeData.themeGray == 1) {
            //点赞和取消
            Bitmap plabit = BitmapUtil.drawableToBitmap3(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            plabit = BitmapUtil.tintBitmap(plabit, mContext.getResources().getColor(R.color.one_key_grey));
            Drawable nigPress = new BitmapDrawable(plabit);
            imgTopicDiscussGreatImage.setImageDrawable(nigPress);
            Bitmap plabit2 = BitmapUtil.drawableToBitmap3(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            plabit2 = BitmapUtil.tintBitmap(plabit2, mContext.getResources().getColor(R.color.one_key_grey));
            Drawable nigPress2 = new BitmapDrawable(plabit2);
            imgTopicDiscussCancelImage.setImageDrawable(nigPress2);
        } else {
            //点赞和取消
            Bitmap plabit = BitmapUtil.drawableToBitmap3(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_nomal));
            plabit = BitmapUtil.tintBitmap(plabit, !StringUtils.isBlank(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            Drawable nigPress = new BitmapDrawable(plabit);
            imgTopicDiscussGreatImage.setImageDrawable(nigPress);
            Bitmap plabit2 = BitmapUtil.drawableToBitmap3(mContext.getResources().getDrawable(R.drawable.ic_topic_discuss_content_great_press));
            plabit2 = BitmapUtil.tintBitmap(plabit2, !StringUtils.isBlank(themeData.themeColor) ? Color.parseColor(themeData.themeColor) : Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color));
            Drawable nigPress2 = new BitmapDrawable(plabit2);
            imgTopicDiscussCancelImage.setImageDrawable(nigPress2);
        }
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
                // An already-praised post shows a notice and sends nothing.
                if (imgTopicDiscussCancelImage.getVisibility() == View.VISIBLE) {
                    ToastUtils.show(mContext.getString(R.string.comment_dianzan_des));
                    return;
                }
                if (tvTopicDiscussGreatCount != null) {
                    imgTopicDiscussGreatImage.setVisibility(View.GONE);
                    imgTopicDiscussCancelImage.setVisibility(View.VISIBLE);
                    Animation animationLow = AnimationUtils.loadAnimation(mContext,
                            R.anim.dianzan);
                    animationLow.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // This runs when the animation first draws, after the click handler
                            // below has already raised the count, so the label shows the new
                            // total.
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
                    tvTopicDiscussDianzan1.startAnimation(animationLow);
                }
                // The count is raised and saved locally before the server answers, so the praised
                // state holds even if the request fails.
                topicDiscussContentResponse.setPraiseCount(topicDiscussContentResponse.getPraiseCount() + 1);
                topicDetailDiscussListHelper.create(topicDiscussContentResponse.getDiscussID(), topicDiscussContentResponse.getPraiseCount());
                TopicFollowPresenterIml topicFollowPresenterIml = new TopicFollowPresenterIml(null);
                topicFollowPresenterIml.discussPraiseDy(topicDiscussContentResponse.getDiscussID(), new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        if (!StringUtils.isBlank(result)) {
                            int countPraiseTemp = 0;
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                countPraiseTemp = jsonObject.getInt("praiseCount");
                                // A positive praise count from the server replaces countPraise and
                                // marks the counts as changed, so onDestroy posts them; a zero or
                                // missing value is ignored.
                                if (countPraiseTemp > 0) {
                                    //点赞成功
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
                        // A failed request shows a notice but keeps the local praise.
                        ToastUtils.show(mContext.getString(R.string.base_operator_fail));
                    }
                });

            }
        });
    }

    /**
     * Opens the reply sheet for a tapped comment, with a hint naming its author through
     * conversionMobile. When checkCloseAllComment reports true, nothing opens.
     */
    @Override
    public void onItemClick(Object object) {
        boolean isNotLoginComment = checkCloseAllComment();
        if (isNotLoginComment) {
            return;
        }
        NewsComment.ListEntity item = (NewsComment.ListEntity) object;
        String hint = getResources().getString(R.string.base_replay) + VertifyUtils.conversionMobile(item.getUserName());
        setCommitData(item.getCommentID(), discussID, topicTitle, hint);
        showCommentComit(true);
        mMyBottomSheetDialog.show();
    }

    /**
     * Called after a submit; the keyboard is hidden, and a successful submit marks the counts as
     * changed and reloads everything.
     */
    @Override
    protected void updataCommentList(boolean isUpdata) {
        if (null != softInputManagerComment) {
            softInputManagerComment.hide();
        }
        if (isUpdata) {
            isUpdateCount = true;
            loadData();
        }
    }

    @Override
    public void getHotCommentsData(List<NewsComment.ListEntity> result) {
        isGetHotData = true;
        if (result != null && result.size() > 0) {// 热点评论不为空
            if (isRefresh || isFirstComming) {// 下拉刷新
                mHotComment.clear();
                mComment.clear();
            }
            mHotComment.addAll(result);
        } else {
            if (isRefresh) {// 下拉刷新
                mHotComment.clear();
                mComment.clear();
            }
        }
        // The merge waits for the normal-comment answer; if it has already arrived, both lists are
        // combined and shown now.
        if (isGetNomalData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA-" + "getHotCommentsData-0-" + mComment.size());
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-" + "getHotCommentsData-1-" + mComment.size());
            setData();
        }
    }

    @Override
    public void getNomalCommentsData(List<NewsComment.ListEntity> result, String discussShowType) {
        isGetNomalData = true;
        if (result != null && result.size() > 0) {// 非热点评论不为空
            if (isRefresh || isFirstComming) {// 下拉刷新 或 第一次进入新闻页面
                mNomalComment.clear();
                mComment.clear();
            }
            mNomalComment.addAll(result);
            if (isGetBottom) {
                Loger.i(TAG_LOG, TAG_LOG + "AAA-" + "getNomalCommentsData-isGetBottom-" + isGetBottom);
                isGetBottom = false;
                mComment.addAll(result);
                detailTopicDiscussCommentListAdapter.setNomalData(result);
            }
        } else {
            if (isRefresh) {// 下拉刷新
                mNomalComment.clear();
                mComment.clear();
            }
        }
        // The refresh spinner stops as soon as the normal comments answer, whether or not the
        // merge can run yet.
        if (isRefresh) {
            lvTopicDiscussContent.onRefreshComplete();
        }
        // A bottom-scroll page does not wait for hot comments, because onGetBottom cleared the hot
        // flag and asks only for normal comments.
        if (isGetHotData) {
            Loger.i(TAG_LOG, TAG_LOG + "AAA-" + "getNomalCommentsData-0-" + mComment.size());
            mComment = getCommentData(mHotComment, mNomalComment);
            Loger.i(TAG_LOG, TAG_LOG + "AAA-" + "getNomalCommentsData-1-" + mComment.size());
            setData();
        }
    }

    @Override
    public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> result) {

    }


    /**
     * Adds the image-info query, whose answer OssImageInfoBean parses for pixel width and height.
     */
    private String getOssImageInfoUrl(String imgUrl) {
        return imgUrl + "?x-oss-process=image/info";
    }

    @Override
    public void setHasMoretData(boolean hasMore, String thisLastdocID) {
        Loger.i(TAG_LOG, TAG_LOG + "AAA-" + "setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + lastFileId);
        this.hasMore = hasMore;
        this.lastFileId = thisLastdocID;
        addFootViewForListView(hasMore);
    }

    /**
     * 获取综合评论数据(热点评论+非热点评论)
     */
    private ArrayList<NewsComment.ListEntity> getCommentData(ArrayList<NewsComment.ListEntity> hotCommentData, ArrayList<NewsComment.ListEntity> nomalCommentData) {
        Loger.i(TAG_LOG, TAG_LOG + "AAA-" + "getCommentData-0-" + mComment.size());
        isGetNomalData = false;
        isGetHotData = false;
        if (isFirstComming) {
            isFirstComming = false;
        }
        ArrayList<NewsComment.ListEntity> data = new ArrayList<>();
        if (hotCommentData != null && hotCommentData.size() > 0) {
            // Example: a limit of 3 with 2 hot comments gives 2; each merge starts again from 3.
            int showHotCountTemp = MAX_HOT_COUNT <= hotCommentData.size() ? MAX_HOT_COUNT : hotCommentData.size();
            showHotCount = showHotCountTemp;
            for (int i = 0; i < showHotCountTemp; i++) {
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
     * 设置网络请求成功获取数据
     */
    private void setData() {
        isGetNomalData = false;
        isGetHotData = false;
        isRefresh = false;
        if (mComment.size() > 0) {
            Loger.i(TAG_LOG, TAG_LOG + ":mCommentData:" + mComment.size());
            tvNoData.setVisibility(View.GONE);
            if (mComment.size() >= 10) {
                addFootViewForListView(true);
            }
            detailTopicDiscussCommentListAdapter.setData(mComment, showHotCount);
        } else {
            detailTopicDiscussCommentListAdapter.clearData();
            addFootViewForListView(false);
            tvNoData.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentDeleteMsg e) {
        if (e.isSuccess()) {
            ToastUtils.show("删除成功");
        } else {
            ToastUtils.show(e.msg);
        }
        // 刷新评论列表
        isRefresh = true;
        isGetBottom = false;
        lastFileId = "0";
        rowNumber = 0;
        getHotComments();
        getNomalComments();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CommentMsg(CommentMsg event) {
        // 刷新评论列表
        isRefresh = true;
        isGetBottom = false;
        lastFileId = "0";
        rowNumber = 0;
        getHotComments();
        getNomalComments();
    }

    /**
     * The footer is created once and reused, so addFootViewForListView can add and remove the same
     * instance.
     */
    public void initFooterView() {
        footerView = new FooterView(mContext);
        footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
        footerView.setGravity(Gravity.CENTER);
    }

    //添加尾部文本视图
    public void addFootViewForListView(boolean hasMore) {
        if (hasMore) {
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            if (lvTopicDiscussContent.getFooterViewsCount() != 1) {// 没有添加过尾部
                lvTopicDiscussContent.addFooterView(footerView);
            }
        } else {
            lvTopicDiscussContent.removeFooterView(footerView);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Set when the praise or comment counts may have changed; onDestroy then posts them for other
     * screens.
     */
    private boolean isUpdateCount = false;

    @Override
    protected void onDestroy() {
        // The presenter is detached so late answers do not reach this finished activity.
        super.onDestroy();
        if (null != detailTopicPlusPresenterIml) {
            detailTopicPlusPresenterIml.detachView();
            detailTopicPlusPresenterIml = null;
        }
        // When the tracking SDK is on, a page-view record is sent with the topic id, start and end
        // times in seconds and their difference, for example 1000 and 1075 giving 75.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            //数据采集
            if (null == forcePointPresenter) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            long endTime = System.currentTimeMillis() / 1000;
            forcePointPresenter.forcePoint("news_page_view", "{\"news_id\":\"" + topicID + "\"," +
                    "\"news_view_start\":\"" + startTime + "\"," +
                    "\"news_view_duration_end\":\"" + endTime + "\"," +
                    "\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }
        // Unregistering stops the EventBus handlers from reloading comments after the activity is
        // gone.
        EventBus.getDefault().unregister(this);
        stopLastPlayer();
        if (isUpdateCount && null != topicDiscussContentResponse) {
            // The event is posted sticky so a screen that registers later still gets the
            // discussion id and its updated counts.
            EventBus.getDefault().postSticky(new MessageEvent.TopicDataMessageEvent(discussID, countPraise, commentCount));
        }
    }

    @Override
    public void onCommentItemDelete(HashMap map) {
        commitCommentPresenterIml.deleteCommintComment(map);

    }
}
