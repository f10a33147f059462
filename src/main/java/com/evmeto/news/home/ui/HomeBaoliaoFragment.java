/*
 * Runs a tip-off submission form: title, content, contact name and phone, an agreement checkbox,
 * optional category tags, and a grid holding either pictures or one video. The grid is driven by
 * mDataList, which mixes local paths, remote URLs and the placeholder strings "camera_default" and
 * "video_default" that the adapter shows as add buttons; parallel lists track picker selections,
 * local paths and video thumbnails. On submit, the fields are read and checked. Pictures are then
 * compressed on a worker thread, or a video is compressed through BaoliaoService with progress
 * arriving in MyBroadcast. uploadInfo then passes a BaoliaoPostBean to the presenter. Background
 * steps report back by sending Messages, whose arg1 picks an action, to the handler kept in
 * ReminderVideoProgressUtils. Drafts go to a cache under "baoliao_data" in saveData and are
 * restored in initViewsAndEvents.
 */
package com.evmeto.news.home.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.baoliao.adapter.BaoLiaoClassAdapter;
import com.evmeto.news.baoliao.bean.MySourceReplyListResponse;
import com.evmeto.news.baoliao.view.BaoliaoView;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.model.BaoliaoBackBean;
import com.evmeto.news.home.model.BaoliaoPostBean;
import com.evmeto.news.home.model.BaoliaoResponse;
import com.evmeto.news.home.model.BaoliaoServiceBean;
import com.evmeto.news.home.model.TipOffClassBean;
import com.evmeto.news.home.presenter.BaoliaoListPresenter;
import com.evmeto.news.home.presenter.BaoliaoPresenterIml;
import com.evmeto.news.home.presenter.BaoliaoServicePresenterIml;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.topicPlus.ui.TopicDiscussImageShowActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.CursorUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.FileTypeUtil;
import com.evmeto.news.util.SoftInputManager;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.util.multiplechoicealbun.adpter.GridRecyclerAdapter;
import com.evmeto.news.util.multiplechoicealbun.util.ImageUtils;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.widget.GlideEngine;
import com.evmeto.news.widget.MarQueeTextView;
import com.evmeto.news.widget.MyGridView;
import com.evmeto.news.widget.TypefaceButton;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.toast.ToastUtils;
import com.hw.videoprocessor.AudioProcessThread;
import com.hw.videoprocessor.VideoDecodeThread;
import com.hw.videoprocessor.util.AudioUtil;
import com.iceteck.silicompressorr.SiliCompressor;
import com.iceteck.silicompressorr.videocompression.MediaController;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the BaoliaoView for BaoliaoPresenterIml, so the presenter reports upload outcomes
 * through submitBaoliaoResilt. The grid, dialogs and lists are shared between the UI thread and
 * the worker threads started in submit, getBaoliaoFialMap and onActivityResult.
 */
public class HomeBaoliaoFragment extends BaseFragment implements BaoliaoView {

    @BindView(R.id.et_baoliao_title)
    EditText etBaoliaoTitle;
    @BindView(R.id.grideview_images_bl)
    MyGridView grideviewImagesBl;
    @BindView(R.id.et_baoliao_content)
    EditText etBaoliaoContent;
    @BindView(R.id.et_baoliao_name)
    TypefaceEditText etBaoliaoName;
    @BindView(R.id.et_baoliao_phone)
    TypefaceEditText etBaoliaoPhone;
    @BindView(R.id.cb_agreement)
    AppCompatCheckBox cbAgreement;
    @BindView(R.id.tv_agreement)
    TypefaceTextView tvAgreement;
    @BindView(R.id.btn_commit_bl)
    TypefaceButton btnCommitBl;
    @BindView(R.id.progress_bar)
    MaterialProgressBar progressBar;

    private TextView agreementText;
    /**
     * Holds the picture-compression worker started in submit, so that submitBaoliaoResilt can
     * interrupt it and drop the reference once a result arrives.
     */
    public Thread thread;
    @BindView(R.id.ll_baoliao_marquee)
    LinearLayout llBaoLiaoMarquee;
    @BindView(R.id.iv_baoliao_marquee)
    ImageView ivBaoLiaoMarquee;
    @BindView(R.id.tv_baoliao_marquee)
    MarQueeTextView tvBaoLiaoMarquee;
    /**
     * Set when the user chooses to keep uploading from the video dialog. onDetach then leaves the
     * presenter attached, but only if isHomeLeft is also set.
     */
    boolean isBackUpload = false;
    private boolean isupload = false;
    @BindView(R.id.grid_recycler)
    RecyclerView gridRecycler;
    /**
     * Grid model, passed by reference to every GridRecyclerAdapter built here, so changes followed
     * by notifyDataSetChanged redraw the grid. For a video it holds the video path at index 0,
     * followed by thumbnail paths once getBaoliaoFialMap has run.
     */
    private ArrayList<String> mDataList = new ArrayList<String>();
    /**
     * Thumbnail paths for the video entry. When editing they are remote URLs from the server;
     * after a local pick they are a JPEG written under BitmapUtil.ImagePictures. getBaoliaoFialMap
     * checks the first entry to decide whether compression is needed.
     */
    private ArrayList<String> videoThumbnails = new ArrayList<String>();
    /**
     * Display names appended alongside grid changes. They are only cleared in the reset paths, so
     * they can drift from mDataList.
     */
    private ArrayList<String> mDataListName = new ArrayList<String>();
    @BindView(R.id.cb_agreement_layout)
    RelativeLayout cb_agreement_layout;
    @BindView(R.id.rg_top_type_bl)
    RadioGroup rgTopTypeBl;
    @BindView(R.id.radio_btn01_bl)
    RadioButton radioBtn01Bl;
    @BindView(R.id.radio_btn02_bl)
    RadioButton radioBtn02Bl;
    @BindView(R.id.radio_btn03_bl)
    RadioButton radioBtn03Bl;
    @BindView(R.id.tv_baoliaoTitle)
    ImageView tvBaoliaoTitle;
    @BindView(R.id.tv_baoliao2)
    TypefaceTextView tvBaoliao2;
    @BindView(R.id.tv_baoliao3)
    ImageView tvBaoliao3;

    @BindView(R.id.baoliao_layout)
    LinearLayout baoliao_layout;
    @BindView(R.id.tv_baoliao1)
    ImageView tvBaoliao1;
    @BindView(R.id.tv_baoliao4)
    ImageView tvBaoliao4;
    @BindView(R.id.tv_baoliao5)
    ImageView tvBaoliao5;

    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.errorIv)
    ImageView errorIv;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;
    @BindView(R.id.class_parent_layout)
    LinearLayout class_parent_layout;
    @BindView(R.id.class_recyclerview)
    RecyclerView class_recyclerview;
    @BindView(R.id.class_red_dot)
    ImageView class_red_dot;

    public static final Object lockObject = new Object();

    int mFirstY;
    int mCurrentY;
    private String nameStr;
    private String phoneStr;
    private String contentStr;
    private boolean isSubmit = false;

    private boolean isAgree;

    private String topicStr;

    private boolean isHomeLeft;

    private boolean isActivity;
    public MaterialDialog dialog;
    private NewColumn column;
    private MySourceReplyListResponse data;
    private String userId;
    BaoliaoBackBean baoliaoBackBean;
    private BaoliaoPresenterIml baoliaoPresenterIml;
    BaoliaoPostBean postBean;

    AlertDialog alertDialog;
    private String videoPath = "";
    private ArrayList<LocalMedia> selectPicList;
    private ArrayList<LocalMedia> selectVideoList;
    /**
     * Local picture paths in the same order as selectPicList. They are passed to the full-screen
     * viewer, and their presence is what decides whether a grid tap opens the viewer or the video
     * player.
     */
    private ArrayList<String> inComingDataList = new ArrayList<String>();
    /**
     * Holds at most one local video path after a pick. The grid tap plays its first entry, and a
     * restored draft sets videoPath from it.
     */
    private ArrayList<String> inComingVideoDataList = new ArrayList<String>();
    private HashMap<Integer,String> saveHttpAttachment = new HashMap<Integer,String>();
    /**
     * Either "picture", "video", empty or null; compared case-insensitively in submit and
     * uploadInfo. Any value other than the two type constants sends the report without
     * attachments.
     */
    private String mediaType;
    private static final String TYPE_VIDEO = "video";
    private static final String TYPE_PICTURE = "picture";
    private static final String CONSTRAINT_VIDEO_HEIGHT = "720";
    private static final String CONSTRAINT_VIDEO_WIDTH = "1280";
    private String cameraFilePath;
    private boolean isTakePhoto;
    GridRecyclerAdapter gridRecyclerAdapter;
    private MaterialDialog dialogBitmap;
    /**
     * Reset to true before the compression service starts. It is set false when the user cancels
     * or when starting the service throws.
     */
    boolean compressionSuccess = true;
    /**
     * Category labels; the radio group copies one of the first three into type, so the fourth is
     * never chosen from the radio buttons.
     */
    private String[] types = {"线索", "投诉", "举报", "求助"};
    /**
     * Category sent in postBean. setClassTagRecyclerview sets it to the first tag's id, and
     * tapping a tag replaces it. While editing, compressVideo sends the original report's category
     * instead.
     */
    private int classifyID;
    /**
     * Read from the column or the extras in getBundleExtras. The value 3 makes initViewsAndEvents
     * fetch and show the category tags.
     */
    private int tipOffType;
    private ArrayList<TipOffClassBean> topClassTagList;
    /**
     * Created with the fragment, registered in initViewsAndEvents and unregistered in onDetach. It
     * receives compression progress and completion from the service.
     */
    MyBroadcast receiver = new MyBroadcast();
    /**
     * Together with homeToolbar, picks the top padding branch in onUserVisible and
     * initViewsAndEvents; only index 0 gets the taller toolbar offset.
     */
    int currentIndex = 0;
    boolean isHomeScroll = false;
    TextView videoContent;
    MaterialProgressBar progress;
    TextView progressNum;
    TextView upload;
    private SoftInputManager softInputManager;
    public static final String FILE_PROVIDER_AUTHORITY = "com.evmeto.news.compressvideo" +
            ".provider";
    ValueAnimator anim;
    ObjectAnimator mAnimator = null;
    ObjectAnimator animator1 = null;
    private float mStartY = 0.0F;
    private float mLastY = 0.0F;
    int mLastDeltaY = 0;
    private boolean hideMarquee = false;
    LinearLayout logo_search_custom_column_layout;
    LinearLayout layout_toolbar_container;
    View toolbar_top_v1;
    Toolbar homeToolbar;
    View toolHeaderLine;
    View toolbar_top_v0;

    /**
     * Stores the host's toolbar views only when a toolbar is given. Without one, every toolbar
     * field stays null and currentIndex stays 0, so the padding branches that require homeToolbar
     * are skipped.
     */
    public HomeBaoliaoFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container,
                               View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {

        if (homeToolbar != null) {
            this.logo_search_custom_column_layout = logo_search_custom_column_layout;
            this.layout_toolbar_container = layout_toolbar_container;
            this.toolbar_top_v1 = toolbar_top_v1;
            this.homeToolbar = homeToolbar;
            this.toolHeaderLine = toolHeaderLine;
            this.currentIndex = currentIndex;
            this.toolbar_top_v0 = toolbar_top_v0;
        }
    }

    /**
     * Used when the framework recreates the fragment. The toolbar references remain null, and the
     * layout falls back to the padding that does not use them.
     */
    public HomeBaoliaoFragment() {

    }

    /**
     * The presenter's loading and error callbacks are left empty. Visible feedback comes from
     * setLoadingShow, setLayoutErrorShow and the upload dialogs instead.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    /**
     * tipOffType comes from the column when there is one, with 0 mapped to 1. Otherwise it comes
     * from the extra, defaulting to 1. For example, a column with tipOffType 0 gives 1, and one
     * with 3 gives 3. The handler is installed last, so a handler exists before any background
     * message is sent.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            isHomeLeft = extras.getBoolean("isHomeLeft");
            isActivity = extras.getBoolean("isActivity");
            isHomeScroll = extras.getBoolean("isHomeScroll");
            tipOffType = extras.getInt("tipOffType", 1);
            NewColumn serializable = (NewColumn) extras.getSerializable("column");
            this.column = serializable;
            if (column != null) {
                tipOffType = column.tipOffType;
                if (tipOffType == 0)
                    tipOffType = 1;
            } else {
                tipOffType = extras.getInt("tipOffType", 1);
            }
            if (extras.containsKey("data")) {
                data = (MySourceReplyListResponse) extras.getSerializable("data");
            }
            if (extras.containsKey("topClassTagList")) {
                topClassTagList = (ArrayList<TipOffClassBean>) extras.getSerializable("topClassTagList");
            }

        }
        initBaoliaoHandler();
    }

    /**
     * Installs the default message handler on the main looper, in the singleton, so services and
     * worker threads can post to it. In arg1, 1 replaces mDataList with the processed paths in obj
     * and uploads; 0 changes the button text; 2 uploads as is; 3 and 6 refresh the grid and close
     * the thumbnail dialog; 4 and 5 update the video dialog's text and progress.
     */
    private void initBaoliaoHandler() {
        ReminderVideoProgressUtils.getInstance().handler = new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 1 carries the list built by the picture worker, which mixes compressed
                // local paths and untouched remote URLs. The list is copied into the shared
                // mDataList before uploadInfo reads it.
                if (msg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                    if (mDataList!=null){
                        mDataList.clear();
                    }
                    if (msg.obj != null) {
                        mDataList.addAll((ArrayList<String>) msg.obj);
                    }
                    uploadInfo();
                } else if (msg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (msg.arg1 == 2) {
                    uploadInfo();
                } else if (msg.arg1 == 3) {
                    gridRecyclerAdapter.notifyDataSetChanged();
                    if (dialogBitmap != null) {
                        dialogBitmap.dismiss();
                    }
                } else if (msg.arg1 == 4) {
                    if ((alertDialog == null || alertDialog.isShowing())) {
                        return;
                    }
                    progress.setVisibility(View.INVISIBLE);
                    progressNum.setVisibility(View.INVISIBLE);
                    videoContent.setText(msg.obj + "");
                } else if (msg.arg1 == 5) {
                    if ((alertDialog == null || alertDialog.isShowing())) {
                        return;
                    }
                    progress.setProgress(msg.arg2);
                    progressNum.setText(msg.arg2 + "");
                    videoContent.setText(msg.obj + "");
                } else if (msg.arg1 == 6) {
                    // The refresh for message 6 is wrapped in a try block, so a failing notify
                    // still lets the thumbnail dialog close.
                    try {

                        gridRecyclerAdapter.notifyDataSetChanged();

                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }
                    if (dialogBitmap != null) {
                        dialogBitmap.dismiss();
                    }
                }
            }
        };
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_baoliao_fragment;
    }

    @Override
    protected void onUserInvisible() {
    }

    /**
     * Fragments switched with show and hide do not pass through onUserVisible. Calling it when the
     * fragment becomes shown re-runs the access check and the padding each time.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            onUserVisible();
    }

    /**
     * columnRestrict true with a logged-in user hides the access overlay, and every other case
     * shows it. The padding offsets the content under a floating toolbar. For example, at density
     * 3, 40dp is 120px; with a 60px toolbar offset and a 72px status bar, the top padding becomes
     * 252px. In zoom mode it is 46dp plus the status bar.
     */
    @Override
    protected void onUserVisible() {
        if (column != null && column.accessType != 0) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {
                    showColumnRestrictError(false);
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        }
        if (readApp.configBean.FenceSetting.isScroll && !isActivity && isHomeScroll && homeToolbar != null && currentIndex == 0 &&
                readApp.configBean.TopOldSetting.TopOldSettingList.isShowToolsBarHeader.equals("1")) {
            if (ReaderApplication.getInstace().isZoom) {
                baoliao_layout.setPadding(0,
                        DisplayUtil.dip2px(mContext, 46) +
                                readApp.staBarHeight, 0, 0);
            } else {
                baoliao_layout.setPadding(0,
                        DisplayUtil.dip2px(mContext, 40) +
                                ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
            }
        }
    }

    @Override
    protected void onFirstUserVisible() {
    }

    /**
     * Posting to the view lets this be called from any thread. The tint is applied inside the
     * posted block so it follows the current theme, grey or the theme colour, when the bar
     * appears.
     */
    public void setLoadingShow(final boolean loadingShow) {
        if (progressBar != null && !isDetached()) {
            //不能直接set
            progressBar.post(new Runnable() {
                @Override
                public void run() {
                    if (themeData.themeGray == 1) {
                        progressBar.setProgressTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                    } else {
                        progressBar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
                    }
                    progressBar.setVisibility(loadingShow ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    /**
     * When the gray theme is on, a colour matrix with saturation 0 turns the error image
     * grayscale. The filter is only applied when the layout is being shown.
     */
    public void setLayoutErrorShow(final boolean loadingShow) {
        if (layoutError != null) {
            layoutError.post(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(loadingShow ? View.VISIBLE : View.GONE);
                    if (errorIv != null) {
                        if (loadingShow && (themeData.themeGray == 1)) {
                            ColorMatrix matrixpic = new ColorMatrix();
                            matrixpic.setSaturation(0);
                            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                                    matrixpic);
                            errorIv.setColorFilter(filter);
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void initViewsAndEvents() {

        // EventBus throws if the same subscriber registers twice, so the check guards against
        // repeat calls.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //注册广播
        IntentFilter filter = new IntentFilter("BaoliaoReceiver");
        // On API 33 and later the flag is passed so this receiver only gets broadcasts from within
        // the app; older versions use the two-argument call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) getActivity().registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED); else getActivity().registerReceiver(receiver, filter);

        // The else binds to the inner if. So when scrolling is on and the page is not an activity,
        // a missing toolbar or a non-zero index gets 46dp plus the status bar, while index 0 with
        // a toolbar and the header setting "1" gets 40dp plus the toolbar height and the status
        // bar.
        if (isHomeScroll && readApp.configBean.FenceSetting.isScroll && !isActivity)
            if (homeToolbar != null && currentIndex == 0 && readApp.configBean.TopOldSetting.TopOldSettingList.
                    isShowToolsBarHeader.equals("1"))
                baoliao_layout.setPadding(0,
                        DisplayUtil.dip2px(mContext, 40) +
                                ReaderApplication.getInstace().homeToolbarTopHeight + readApp.staBarHeight, 0, 0);
            else
                baoliao_layout.setPadding(0,
                        DisplayUtil.dip2px(mContext, 46) +
                                readApp.staBarHeight, 0, 0);

        // Every accent, including icons, cursors, the agreement link and the rounded commit
        // button, is taken from dialogColor so the form matches the theme.
        progressBar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        ivBaoLiaoMarquee.setColorFilter(dialogColor);
        tvBaoliaoTitle.setColorFilter(dialogColor);
        tvBaoliao1.setColorFilter(dialogColor);
        tvBaoliao3.setColorFilter(dialogColor);
        tvBaoliao4.setColorFilter(dialogColor);
        tvBaoliao5.setColorFilter(dialogColor);

        tvAgreement.setTextColor(dialogColor);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(dialogColor);
        gd.setCornerRadius(15);
        btnCommitBl.setBackgroundDrawable(gd);

        // 设置光标颜色
        CursorUtil.setCursorDrawableColor(etBaoliaoTitle, dialogColor);
        CursorUtil.setCursorDrawableColor(etBaoliaoContent, dialogColor);
        CursorUtil.setCursorDrawableColor(etBaoliaoName, dialogColor);
        CursorUtil.setCursorDrawableColor(etBaoliaoPhone, dialogColor);

        // A length filter is only added when the configured limit is positive; zero or less leaves
        // the content unlimited. The hint text comes from config either way.
        if (readApp.configBean.DetailsSetting.baoliao_input_text_length > 0) {
            etBaoliaoContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(readApp.configBean.DetailsSetting.baoliao_input_text_length)});
        }
        etBaoliaoContent.setHint(readApp.configBean.DetailsSetting.baoliao_input_font_length);

        String msg = "“掌握保定”";
        tvAgreement.setText(msg);

        selectPicList = new ArrayList<>();
        selectVideoList = new ArrayList<>();

        // A non-cancelable progress dialog is built once here. submit reuses it while pictures
        // compress and only builds a new one if it is null.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .progress(true, 0)
                .title(getString(R.string.uploadfile_waiting_title))
                .widgetColor(dialogColor)
                .canceledOnTouchOutside(false)
                .content(getString(R.string.uploadfile_waiting_content))
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace()
                        .getTypeface());
        dialog = builder.build();
        // The presenter enters edit mode when a report was passed in, carrying its id as a string
        // and its category. These fields are set before initialized() runs, so that call sees
        // them.
        baoliaoPresenterIml = new BaoliaoPresenterIml(this);
        baoliaoPresenterIml.fromUpdate = data != null;
        baoliaoPresenterIml.updateTipoffID = data != null ? data.getId() + "" : "";
        baoliaoPresenterIml.classifyID = data != null ? data.getClassifyID() : 0;
        baoliaoPresenterIml.initialized();

        // Only the first three radio ids map to a label; any other id leaves type unchanged.
        rgTopTypeBl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_btn01_bl:
                        type = types[0];
                        break;
                    case R.id.radio_btn02_bl:
                        type = types[1];
                        break;
                    case R.id.radio_btn03_bl:
                        type = types[2];
                        break;
                    default:
                        break;
                }
            }
        });

        // The checkbox always starts unchecked, so agreement has to be given again each time the
        // view is built. isAgree mirrors the box and is updated by the listener below, not by this
        // click handler.
        cbAgreement.setChecked(false);
        isAgree = cbAgreement.isChecked();
        cb_agreement_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isAgree == true) {
                    cbAgreement.setChecked(false);
                } else {
                    cbAgreement.setChecked(true);
                }
            }
        });


        cbAgreement.setButtonDrawable(getResources().getDrawable(R.drawable.cb_common));
        cbAgreement.setSupportButtonTintList(BitmapUtil.createColorStateList(dialogColor, dialogColor, dialogColor, dialogColor));
        // Each change writes both privacy cache keys as "true" or "false" and sets the app-wide
        // privacy flag. Agreeing on a BaseActivity host also starts SDK initialisation and the
        // phone-state permission check.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                isAgree = isChecked;
                cbAgreement.setSupportButtonTintList(BitmapUtil.createColorStateList(dialogColor, dialogColor, dialogColor, dialogColor));
                mCache.put("cache_private_where_or_not_approve", (isChecked ? "true" : "false"));
                mCache.put("cache_private_where_click", (isChecked ? "true" : "false"));
                if (isAgree) {
                    readApp.isAgreePrivacy = true;
                    if (activity != null && activity instanceof BaseActivity) {
                        ((BaseActivity) activity).initSDKMethod();
                        ((BaseActivity) activity).checkReadPhoneStatusPermissions();
                    }
                } else {
                    readApp.isAgreePrivacy = false;
                }
            }
        });
        // Editing data is restored first, then the cached draft is added on top. Both can fill
        // mDataList before the placeholder check below runs.
        baoliaoBackBean = (BaoliaoBackBean) WelcomeService.getInstance().mCache.getAsObject("baoliao_data");
        if (data != null) {
            //编辑时获取图片
            //帖子附件信息
            MySourceReplyListResponse.AttachmentsBean attachmentsBean = data.getAttachments();
            // Remote pictures are followed by a camera placeholder so more can be added. Remote
            // videos go into mDataList directly, with their server thumbnails in videoThumbnails.
            if (attachmentsBean != null) {
                if (attachmentsBean.getPics() != null && attachmentsBean.getPics().size() > 0) {
                    ArrayList<String> existed = attachmentsBean.getPics();
                    mDataList.addAll(existed);
                    if (existed.size() > 0) {
                        mDataList.add("camera_default");
                    }
                    mediaType = TYPE_PICTURE;
                }
                if (attachmentsBean.getVideos() != null && attachmentsBean.getVideos().size() > 0) {
                    ArrayList<String> existed = attachmentsBean.getVideos();
                    ArrayList<String> videoPics = attachmentsBean.getVideoPics();
                    if (videoPics != null && videoPics.size() > 0) {
                        videoThumbnails.addAll(videoPics);
                    }
                    if (existed != null && existed.size() > 0) {
                        mDataList.addAll(existed);
                        mediaType = "video";
                    }
                }
            }
            //编辑时获取内容
            String str = data.getContent();
            etBaoliaoContent.setText(str);
            etBaoliaoTitle.setText(data.getTopic());
            if (StringUtils.isEmpty(mediaType)) {
                mediaType = "";
            }
        }

        // The draft's mImageList is whatever mDataList held at saveData time, placeholders
        // included, and it is appended as is. videoPath is restored from the first local video so
        // that compressVideo can find the file again.
        if (baoliaoBackBean != null) {
            //获取图片
            ArrayList<String> inselectImgDataList = baoliaoBackBean.mImageList;
            if (inselectImgDataList != null && inselectImgDataList.size() > 0) {
                mDataList.addAll(inselectImgDataList);
            }
            //获取视频
            ArrayList<String> inselectVideoDataList = baoliaoBackBean.mVideoList;
            if (inselectVideoDataList != null && inselectVideoDataList.size() > 0) {
                videoThumbnails.addAll(inselectVideoDataList);
            }
            //获取内容
            String str = baoliaoBackBean.getBaoliaoContent();
            if (str != null && !str.equals("")) {
                etBaoliaoContent.setText(str);
            }
            //获取标题
            String str1 = baoliaoBackBean.getTopic();
            if (str1 != null && !str1.equals("")) {
                etBaoliaoTitle.setText(str1);
            }
            //获取图片
            ArrayList<String> inselectImgDataList1 = baoliaoBackBean.getInselectImgDataList();
            if (inselectImgDataList1 != null && inselectImgDataList1.size() > 0) {
                inComingDataList.addAll(inselectImgDataList1);
            }
            //获取视频
            ArrayList<String> inselectVideoDataList1 = baoliaoBackBean.getInselectVideoDataList();
            if (inselectVideoDataList1 != null && inselectVideoDataList1.size() > 0) {
                inComingVideoDataList.addAll(inselectVideoDataList1);
                videoPath = inComingVideoDataList.get(0);
            }
            if (baoliaoBackBean != null && null != baoliaoBackBean.getName()) {
                etBaoliaoName.setText(baoliaoBackBean.getName());
            }
            if (baoliaoBackBean != null && null != baoliaoBackBean.getPhone()) {
                etBaoliaoPhone.setText(baoliaoBackBean.getPhone());
            }
            if (baoliaoBackBean != null && null != baoliaoBackBean.getMediaType()) {
                mediaType = baoliaoBackBean.getMediaType();
            }
        }

        // An empty grid offers both adders, camera first and video second. The first pick then
        // sets mediaType and replaces them.
        if (mDataList.size() <= 0) {
            mDataList.add("camera_default");
            mDataList.add("video_default");
        }

        // When the passed tag list has more than one entry, its first entry is dropped before
        // display. For example, [t0, t1, t2] becomes [t1, t2], and classifyID starts as t1's id. A
        // single-entry list is not shown.
        if (topClassTagList != null && topClassTagList.size() > 1) {
            topClassTagList.remove(0);
            setClassTagRecyclerview(topClassTagList);
        }

        // 设置光标颜色
        CursorUtil.setCursorDrawableColor(etBaoliaoTitle, dialogColor);
        CursorUtil.setCursorDrawableColor(etBaoliaoContent, dialogColor);
        CursorUtil.setCursorDrawableColor(etBaoliaoName, dialogColor);
        CursorUtil.setCursorDrawableColor(etBaoliaoPhone, dialogColor);
        softInputManager = SoftInputManager.from(etBaoliaoContent);
        // Five columns per row. The adapter keeps references to mDataList and videoThumbnails, so
        // later code changes those lists in place instead of replacing them.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        gridRecycler.setLayoutManager(gridLayoutManager);
        gridRecyclerAdapter = new GridRecyclerAdapter(mContext, mDataList, videoThumbnails);
        gridRecycler.setAdapter(gridRecyclerAdapter);
        gridRecyclerAdapter.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int postion) {
                // Taps are ignored with a toast while an upload is running. The bounds check
                // guards a position past the end of mDataList.
                if (!ReminderVideoProgressUtils.getInstance().getisSubmiting()) {
                    //点击查看大图，点击添加图片，点击添加视频
                    if (postion > mDataList.size() - 1)
                        return;
                    String imagePath = mDataList.get(postion);
                    if (imagePath.contains("camera_default")) {
                        softInputManager.hide();
                        PictureSelectorImg();
                    } else if (imagePath.contains("video_default")) {
                        PictureSelectorVideo();
                    } else {
                        if (inComingDataList != null && inComingDataList.size() > 0) {
                            //查看大图
                            Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArrayList("topic_discuss_images_list", inComingDataList);
                            bundle.putInt("current_image_positon", postion);
                            bundle.putBoolean("isDelete", true);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 200);
                        } else if (inComingVideoDataList != null && inComingVideoDataList.size() > 0) {
                            //点击播放视频
                            Intent intent = new Intent();
                            intent.setClass(mContext, VideoBraviZoViewActivity.class);
                            intent.putExtra("url", inComingVideoDataList.get(0));
                            mContext.startActivity(intent);
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }

            @Override
            public void onItemDeleteClick(final int postion) {

                // The local index must be computed before the removal, because it counts remote
                // entries up to this position. For [url1, url2, a.jpg, b.jpg, camera], deleting
                // position 3 gives localPos 1 and removes the second local pick. Deleting position
                // 1 gives -1, and no local list is touched.
                if (mDataList.size() > 0) {
                    int localPos = toLocalIndex(postion);
                    mDataList.remove(postion);
                    if (selectPicList.size() > 0) {
                        if (localPos >= 0 && localPos < selectPicList.size())
                            selectPicList.remove(localPos);
                    }

                    if (selectVideoList.size() > 0) {
                        if (localPos >= 0 && localPos < selectVideoList.size())
                            selectVideoList.remove(localPos);
                    }
                    if (inComingDataList.size() > 0) {
                        if (localPos >= 0 && localPos < inComingDataList.size())
                            inComingDataList.remove(localPos);
                    }
                    // With two to eight entries and no camera placeholder left, one is appended so
                    // the user can add pictures again.
                    if (mDataList.size() > 1 && mDataList.size() < 9) {
                        boolean isSelect = true;
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i).equals("camera_default")) {
                                isSelect = false;
                            }
                        }
                        if (isSelect) {
                            mDataList.add("camera_default");
                        }
                    }
                    // At one or zero entries only a placeholder or nothing remains, so all media
                    // state is cleared and the grid goes back to offering both picture and video.
                    if (mDataList.size() == 1 || mDataList.size() == 0) {
                        inComingDataList.clear();
                        inComingVideoDataList.clear();
                        mDataList.clear();
                        videoThumbnails.clear();
                        mediaType = "";
                        mDataList.add("camera_default");
                        mDataList.add("video_default");
                    }
                    // A fresh adapter and listener are installed after the first delete. The
                    // nested listener repeats the delete logic but refreshes with
                    // notifyDataSetChanged instead of building another adapter, and its tap
                    // handler has no video-playback branch.
                    gridRecyclerAdapter = new GridRecyclerAdapter(mContext, mDataList, videoThumbnails);
                    gridRecycler.setAdapter(gridRecyclerAdapter);
                    gridRecyclerAdapter.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(int postion) {
                            if (!ReminderVideoProgressUtils.getInstance().getisSubmiting()) {
                                //点击查看大图，点击添加图片，点击添加视频
                                if (postion > mDataList.size() - 1)
                                    return;
                                String imagePath = mDataList.get(postion);
                                if (imagePath.contains("camera_default")) {
                                    softInputManager.hide();
                                    PictureSelectorImg();
                                } else if (imagePath.contains("video_default")) {
                                    PictureSelectorVideo();
                                } else {
                                    if (inComingDataList != null && inComingDataList.size() > 0) {
                                        //查看大图
                                        Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putStringArrayList("topic_discuss_images_list", inComingDataList);
                                        bundle.putInt("current_image_positon", postion);
                                        bundle.putBoolean("isDelete", true);
                                        intent.putExtras(bundle);
                                        startActivityForResult(intent, 200);
                                    }
                                }
                            } else {
                                ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                            }
                        }

                        @Override
                        public void onItemDeleteClick(int postion) {

                            if (mDataList.size() > 0) {
                                int localPos = toLocalIndex(postion);
                                mDataList.remove(postion);
                                if (selectPicList.size() > 0) {
                                    if (localPos >= 0 && localPos < selectPicList.size())
                                        selectPicList.remove(localPos);
                                }
                                if (selectVideoList.size() > 0) {
                                    if (localPos >= 0 && localPos < selectVideoList.size())
                                        selectVideoList.remove(localPos);
                                }
                                if (inComingDataList.size() > 0) {
                                    if (localPos >= 0 && localPos < inComingDataList.size())
                                        inComingDataList.remove(localPos);
                                }
                                if (mDataList.size() > 1 && mDataList.size() < 9) {
                                    boolean isSelect = true;
                                    for (int i = 0; i < mDataList.size(); i++) {
                                        if (mDataList.get(i).equals("camera_default")) {
                                            isSelect = false;
                                        }
                                    }
                                    if (isSelect) {
                                        mDataList.add("camera_default");
                                    }
                                }
                                if (mDataList.size() == 1 || mDataList.size() == 0) {
                                    inComingDataList.clear();
                                    inComingVideoDataList.clear();
                                    mDataList.clear();
                                    videoThumbnails.clear();
                                    mediaType = "";
                                    mDataList.add("camera_default");
                                    mDataList.add("video_default");
                                }
                                if (gridRecyclerAdapter != null) {
                                    gridRecyclerAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }
        });
        // The submitting flag in the singleton stops a second submit while a video upload
        // continues in the background.
        btnCommitBl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ReminderVideoProgressUtils.getInstance().getisSubmiting()) {
                    submit();
                } else {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }

            }
        });

        // Tapping the error layout re-creates the presenter if needed and calls initialized()
        // again as a retry.
        layoutError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (baoliaoPresenterIml == null) {
                    baoliaoPresenterIml = new BaoliaoPresenterIml(HomeBaoliaoFragment.this);
                }
                baoliaoPresenterIml.initialized();
            }
        });

        // Opens the protocol page under the configured base URL in the in-app web view, with
        // sharing turned off.
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HomeServiceWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", ReaderApplication.getInstace().configUrl + "/protocol.html");
                bundle.putString("columnName", getResources().getString(R.string.baoliao_user_rule));
                bundle.putBoolean("isShowShare", false);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // Account name and phone fill the contact fields only where the draft has no saved value,
        // so draft edits win.
        if (getAccount() != null) {
            if (baoliaoBackBean == null || baoliaoBackBean.getName() == null) {
                etBaoliaoName.setText(getAccount().getNickName());
            }
            if (baoliaoBackBean == null || baoliaoBackBean.getPhone() == null) {
                etBaoliaoPhone.setText(getAccount().getMobile());
            }
        }
        // When no column is set, columnRestrict keeps the value it had before this call; whenever
        // it is false, the access overlay is shown.
        if (column != null) {
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(column.accessType, column.allowUserGroupID);
        }
        if (!columnRestrict)
            showColumnRestrictError(true);
        // Category type 3 loads the category list with the argument "2". The tag area is made
        // visible right away, and the tags fill in when the request succeeds; a failure leaves it
        // empty.
        if (tipOffType == 3) {
            BaoliaoListPresenter baoliaoListPresenter = new BaoliaoListPresenter(null);
            baoliaoListPresenter.getTipOffClassList("2", new CallBackListener<ArrayList<TipOffClassBean>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ArrayList<TipOffClassBean> result) {

                    setClassTagRecyclerview(result);
                }

                @Override
                public void onFail(ArrayList<TipOffClassBean> result) {

                }
            });
            class_parent_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the wrapping category chips and preselects the first tag's id as classifyID. A tap
     * stores the chosen id both in the adapter, for highlighting, and in classifyID, for upload.
     */
    private void setClassTagRecyclerview(ArrayList<TipOffClassBean> result) {
        if (result != null && result.size() > 0 && class_parent_layout != null) {
            if (readApp.isOneKeyGray) {
                class_red_dot.setColorFilter(dialogColor);
            }
            class_parent_layout.setVisibility(View.VISIBLE);
            classifyID = result.get(0).id;
            int singleCount = 4;
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            class_recyclerview.setLayoutManager(layoutManager);
            BaoLiaoClassAdapter baoLiaoClassAdapter = new BaoLiaoClassAdapter(
                    false,
                    singleCount, result, mContext);
            class_recyclerview.setAdapter(baoLiaoClassAdapter);
            baoLiaoClassAdapter.setOnItemClickListener(new BaoLiaoClassAdapter.OnItemClickListener() {
                @Override
                public void onClick(View v, int position,TipOffClassBean data) {
                    baoLiaoClassAdapter.selectClassifyID = data.id;
                    baoLiaoClassAdapter.notifyDataSetChanged();
                    classifyID = data.id;
                }
            });
        }
    }

    /**
     * The second hint is shown when the user is logged in but not allowed in, and the first hint
     * in every other case. The click listener is only attached when the overlay goes from hidden
     * to visible. On a tap, a logged-in user with access hides the overlay, and a user who is not
     * logged in gets the one-key login flow.
     */
    private void showColumnRestrictError(boolean isShowError) {
        if (isShowError) {
            restrict_error_tv.setText(getResources().getString(!columnRestrict && readApp.isLogins ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (columnRestrict || !readApp.isLogins) {
                            if (readApp.isLogins) {
                                showColumnRestrictError(false);
                            } else {
                                if (readApp.isLogins && getAccountInfo() != null) {
                                    //已经登录 - 需要设置用户信息
                                    showColumnRestrictError(false);
                                } else {
                                    //单点登录
                                    Bundle bundleLogin = new Bundle();
                                    bundleLogin.putBoolean("isdetail", true);
                                    new OneKeyLoginCommon(activity, mContext, bundleLogin);
                                }
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE)
                layout_column_restrict_error.setVisibility(View.GONE);
        }
    }

    String filePath;

    /**
     * The permission prompt text depends on the config flag. After permission is granted, the
     * gallery opens for up to nine images, less one for each remote image while editing. For
     * example, editing with three server images allows six more picks. Placeholders contain no
     * "http:", so they are not counted. The result arrives as request 188.
     */
    public void PictureSelectorImg() {
        String necessary;
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            necessary = mContext.getResources().getString(R.string.permission_picture_selected);
        } else {
            necessary = String.format(mContext.getResources().getString(R.string.permission_picture_selected_1), "掌握保定");
        }
        String message = necessary;
        ((BaseActivity) activity).showPermissionDialog(necessary, new CallBackListener<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {
                // 已上传的网络图片占用可选数量
                int copyMaxSelectPicCount = maxSelectPicCount;
                if (data != null) {
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).contains("http:") || mDataList.get(i).contains("https:")) {
                            copyMaxSelectPicCount--;
                        }
                    }
                }
                // Passing the earlier selection back in means the picker returns the full set, and
                // the 188 handler replaces the local entries with it.
                PictureSelector.create(HomeBaoliaoFragment.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(copyMaxSelectPicCount)
                        .setMinSelectNum(1)
                        .setImageSpanCount(4)
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .isPreviewImage(true)
                        .isPreviewVideo(true)
                        .isDisplayCamera(false)
                        .isPreviewZoomEffect(true)
                        .setOutputCameraDir(VersionJudgeUtils.getAbsolutePath(mContext))
                        .setCompressEngine(new FileTypeUtil.ImageCompressEngine())
                        .setSandboxFileEngine(new FileTypeUtil.MeSandboxFileEngine())
                        .isGif(false)
                        .setSelectedData(selectPicList)
                        .forResult(188);
            }

            @Override
            public void onFail(Boolean result) {
                ((BaseActivity) activity).onPermissionsGoSetting(message);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private int maxSelectPicCount = 9;

    /**
     * Maps a grid index to the index among local entries only; -1 when the entry is remote.
     */
    private int toLocalIndex(int postion) {
        int remote = 0;
        for (int i = 0; i <= postion && i < mDataList.size(); i++) {
            String p = mDataList.get(i);
            if (p.contains("http:") || p.contains("https:")) {
                if (i == postion) return -1;
                remote++;
            }
        }
        return postion - remote;
    }

    /**
     * Opens a single-choice, MP4-only gallery and returns one video as request 909. The permission
     * text and settings fallback mirror the picture picker.
     */
    public void PictureSelectorVideo() {
        String necessary;
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            necessary = mContext.getResources().getString(R.string.permission_video_selected);
        } else {
            necessary = String.format(mContext.getResources().getString(R.string.permission_video_selected_denied), "掌握保定");
        }
        String message = necessary;
        ((BaseActivity) activity).showPermissionDialog(necessary, new CallBackListener<Boolean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {
                int maxSelectPicCount = 9 - currentPicSizeQ;
                if (maxSelectPicCount != 9) {
                    maxSelectPicCount += selectPicList.size();
                }
                PictureSelector.create(HomeBaoliaoFragment.this)
                        .openGallery(SelectMimeType.ofVideo())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(4)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .setQueryOnlyMimeType(PictureMimeType.ofMP4())
                        .isPreviewVideo(true)
                        .isDisplayCamera(false)
                        .isPreviewZoomEffect(true)
                        .setOutputCameraDir(VersionJudgeUtils.getAbsolutePath(mContext))
                        .setCompressEngine(new FileTypeUtil.ImageCompressEngine())
                        .setSandboxFileEngine(new FileTypeUtil.MeSandboxFileEngine())
                        .isGif(false)
                        .setSelectedData(selectVideoList)
                        .forResult(909);
            }

            @Override
            public void onFail(Boolean result) {
                ((BaseActivity) activity).onPermissionsGoSetting(message);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    //检测提交信息
    private boolean submitCheck() {
        if (StringUtils.isBlank(topicStr)) {
            ToastUtils.show(getString(R.string.baoliao_topic_tips));
            return false;
        }
        if (StringUtils.isBlank(contentStr)) {
            ToastUtils.show(getString(R.string.baoliao_content_tips));
            return false;
        }
        if (StringUtils.isBlank(nameStr)) {
            ToastUtils.show(getString(R.string.baoliao_lianxiren_tips));
            return false;
        }
        if (StringUtils.isBlank(phoneStr)) {
            ToastUtils.show(getString(R.string.baoliao_mobile_tijiao));
            return false;
        }
        if (!isAgree) {
            ToastUtils.show(getString(R.string.baoliao_fuwutiaokuan1) + "掌握保定" + getString(R.string.baoliao_fuwutiaokuan2));
            return false;
        }
        if (phoneStr == null || phoneStr.length() < 11 || !VertifyUtils.IsMobileFormat
                (phoneStr)) {
            ToastUtils.show(getString(R.string.baoliao_mobile_right_tijiao));
            return false;
        }
        return true;
    }

    /**
     * Fast double taps are dropped before anything else. The fields are then captured into the
     * string fields that uploadInfo, compressVideo and onPause read, so they hold the values as
     * they were at submit time.
     */
    private void submit() {
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        // This replaces the handler from initBaoliaoHandler. Created without a looper, it binds to
        // the thread running submit, the UI thread for a button click. Message 1 here also clears
        // both picker selections.
        ReminderVideoProgressUtils.getInstance().handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.arg1 == 1) {
                    btnCommitBl.setText(getString(R.string.baoliao_now_tijiao));
                    mDataList.clear();
                    if (selectPicList != null) {
                        selectPicList.clear();
                    }
                    if (selectVideoList != null) {
                        selectVideoList.clear();
                    }
                    if (msg.obj != null) {
                        mDataList.addAll((ArrayList<String>) msg.obj);
                    }
                    uploadInfo();
                } else if (msg.arg1 == 0) {
                    btnCommitBl.setText(getString(R.string.baoliao_already_tijiao));
                } else if (msg.arg1 == 2) {
                    uploadInfo();
                } else if (msg.arg1 == 3) {
                    gridRecyclerAdapter.notifyDataSetChanged();
                    if (dialogBitmap != null) {
                        dialogBitmap.dismiss();
                    }
                } else if (msg.arg1 == 4) {
                    if ((alertDialog == null || !alertDialog.isShowing())) {
                        return;
                    }
                    progress.setVisibility(View.VISIBLE);
                    progressNum.setVisibility(View.VISIBLE);
                    videoContent.setText("" + msg.obj);
                } else if (msg.arg1 == 5) {
                    if ((alertDialog == null || !alertDialog.isShowing())) {
                        return;
                    }
                    progress.setProgress(msg.arg2);
                    progressNum.setText(msg.arg2 + "%");
                    videoContent.setText("" + msg.obj);
                } else if (msg.arg1 == 6) {
                    gridRecyclerAdapter.notifyDataSetChanged();
                    if (dialogBitmap != null) {
                        dialogBitmap.dismiss();
                    }
                }
            }
        };
        //核对上传信息
        topicStr = etBaoliaoTitle.getText().toString().trim();
        contentStr = etBaoliaoContent.getText().toString().trim();
        nameStr = etBaoliaoName.getText().toString().trim();
        phoneStr = etBaoliaoPhone.getText().toString().trim();
        softInputManager.hide();
        if (!submitCheck()) {
            return;
        }
        // The camera placeholder is taken out so it is never sent as a file path.
        for (int i = 0; i < mDataList.size(); i++) {
            String imgPath = mDataList.get(i);
            if (!StringUtils.isEmpty(imgPath)) {
                if (imgPath.contains("camera_default")) {
                    mDataList.remove(i);
                }
            }
        }
        // Pictures are handled on a worker thread. It sends message 0 to change the button text,
        // shows the wait dialog on the UI thread, and compresses each local path while keeping
        // remote URLs. It then sends message 1 with the new list; the handler swaps that list into
        // mDataList and calls uploadInfo.
        if (TYPE_PICTURE.equalsIgnoreCase(mediaType)) {
            Loger.i(TAG_LOG, TAG_LOG + "-0");
            List<String> imgPathList = new ArrayList<>();
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    Loger.i(TAG_LOG, TAG_LOG + "-0-1");
                    Message message0 = new Message();
                    message0.arg1 = 0;
                    ReminderVideoProgressUtils.getInstance().handler.sendMessage(message0);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dialog != null) {
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.setCancelable(false);
                                dialog.show();
                                return;
                            }
                            MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                                    .progress(true, 0)
                                    .title(getString(R.string.uploadfile_waiting_title))
                                    .widgetColor(dialogColor)
                                    .content(getString(R.string.uploadfile_waiting_content))
                                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                            dialog = builder.build();
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setCancelable(false);
                            dialog.show();
                        }
                    });

                    for (String imgPath : mDataList) {
                        if (imgPath.contains("http://") || imgPath.contains("https://")) {
                            imgPathList.add(imgPath);
                        } else {
                            imgPathList.add(ImageUtils.compressImage(imgPath));
                        }
                    }
                    Message message = new Message();
                    message.arg1 = 1;
                    message.obj = imgPathList;
                    ReminderVideoProgressUtils.getInstance().handler.sendMessage(message);
                }
            });
            thread.start();
        } else if (TYPE_VIDEO.equalsIgnoreCase(mediaType)) {
            Loger.i(TAG_LOG, TAG_LOG + "-1");
            getBaoliaoFialMap();
        } else {
            Loger.i(TAG_LOG, TAG_LOG + "-2");
            uploadInfo();
        }
    }

    /**
     * 开始上传
     */
    public void uploadInfo() {
        //初始化
        postBean = new BaoliaoPostBean();
        postBean.userName = nameStr;
        postBean.phone = phoneStr;
        postBean.content = contentStr;
        postBean.topic = topicStr;
        postBean.classifyID = classifyID;

        //开始上传
        if (TYPE_PICTURE.equalsIgnoreCase(mediaType)) {
            baoliaoPresenterIml.submitBaoliao(postBean, mDataList, mediaType);
        } else if (TYPE_VIDEO.equalsIgnoreCase(mediaType)) {
            baoliaoPresenterIml.uploadVideoInfo(postBean, mDataList, mediaType);
        } else {
            mDataList.clear();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    baoliaoPresenterIml.uploadVideoInfo(postBean, mDataList, mediaType);
                }
            }).start();
        }
    }

    //视频处理
    private void getBaoliaoFialMap() {
        Loger.i(TAG_LOG, TAG_LOG + "-getBaoliaoFialMap-" + mDataList.toString());
        if (videoThumbnails != null && videoThumbnails.size() > 0) {
            if (videoThumbnails.get(0).contains("http:") || videoThumbnails.get(0).contains("https:")) {
                for (int i = 0; i < videoThumbnails.size(); i++) {
                    String imgPath = videoThumbnails.get(i);
                    mDataList.add(imgPath);
                }
                uploadInfo();
            } else {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The static cancel flags of the video library are set before
                                // compression starts; the cancel button below sets each one to the
                                // opposite value.
                                AudioUtil.isCancle = false;
                                AudioProcessThread.isCancle = true;
                                VideoDecodeThread.isCancle = false;
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                LayoutInflater inflater = LayoutInflater.from(mContext);
                                View view1 = inflater.inflate(R.layout.video_dialog, null);
                                upload = (TextView) view1.findViewById(R.id.upload);
                                TextView upload_cancle = (TextView) view1.findViewById(R.id.upload_cancle);

                                upload.setTextColor(dialogColor);
                                upload.setVisibility(View.VISIBLE);
                                videoContent = (TextView) view1.findViewById(R.id.video_content);
                                progress = (MaterialProgressBar) view1.findViewById(R.id.progress);
                                progress.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                progress.setProgressTintList(ColorStateList.valueOf(dialogColor));
                                progressNum = (TextView) view1.findViewById(R.id.progress_num);
                                progressNum.setTextColor(dialogColor);
                                // Cancel marks compression as failed, flips the cancel flags, and
                                // detaches both this presenter and any presenter kept on the
                                // application. It then clears the submitting flags and drops the
                                // dialog so a new submit can start.
                                upload_cancle.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        compressionSuccess = false;
                                        AudioProcessThread.isCancle = false;
                                        AudioUtil.isCancle = true;
                                        VideoDecodeThread.isCancle = true;
                                        btnCommitBl.setText(getString(R.string.submit));
                                        baoliaoPresenterIml.detachView();
                                        if (ReaderApplication.getInstace().baoliaoPresenterIml != null) {
                                            ReaderApplication.getInstace().baoliaoPresenterIml.detachView();
                                            ReaderApplication.getInstace().baoliaoPresenterIml = null;
                                        }
                                        ReminderVideoProgressUtils.getInstance().isSubmiting = false;
                                        isSubmit = false;
                                        alertDialog.dismiss();
                                        alertDialog = null;
                                    }
                                });
                                // Keeping the upload going in the background shows a progress
                                // notification. It then passes a success result with msg
                                // "submitVideoing" to submitBaoliaoResilt, which resets the form
                                // without posting the success event.
                                upload.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        isBackUpload = true;
                                        ReminderVideoProgressUtils.getInstance().showNotificationwithProgressBar(ReminderVideoProgressUtils.getInstance().createUuid(), "正在提交", "压缩中");
                                        submitBaoliaoResilt("{\"success\":true, \"msg\":\"submitVideoing\"}");
                                        alertDialog.dismiss();
                                    }
                                });
                                builder.setView(view1);
                                alertDialog = builder.create();
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.setCancelable(false);
                                alertDialog.show();
                                alertDialog.getWindow().setLayout(DisplayUtil.dip2px(mContext, 300), WindowManager.LayoutParams.WRAP_CONTENT);
                                // The same dialog is handed to the singleton so code outside this
                                // fragment can update or cancel it.
                                ReminderVideoProgressUtils.getInstance().dialog = alertDialog;
                                ReminderVideoProgressUtils.getInstance().dialog.setCanceledOnTouchOutside(false);
                                ReminderVideoProgressUtils.getInstance().dialog.setCancelable(false);
                                ReminderVideoProgressUtils.getInstance().dialog.show();
                                ReminderVideoProgressUtils.getInstance().showDialogwithProgressBar("压缩中...");
                            }
                        });
                        // After this loop mDataList is [videoPath, thumb.jpg]. MyBroadcast and
                        // VideoCompressAsyncTask rely on the video sitting at index 0 when they
                        // swap in the compressed file.
                        for (String imgPath : videoThumbnails) {
                            imgPath = ImageUtils.compressImage(imgPath);
                            mDataList.add(imgPath);
                        }
                        // 压缩视频
                        compressVideo();
                    }
                });
                thread.start();
            }
        } else {
            ToastUtils.show("请选择视频");
        }
    }

    /**
     * The form fields are captured when the fragment pauses so later code sees the latest input;
     * the title is read separately in submit, isBack and saveData.
     */
    @Override
    public void onPause() {
        super.onPause();
        contentStr = etBaoliaoContent.getText().toString().trim();
        nameStr = etBaoliaoName.getText().toString().trim();
        phoneStr = etBaoliaoPhone.getText().toString().trim();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    Intent intentService;

    /**
     * The receiver and EventBus are released here. The presenter is detached unless both
     * isHomeLeft and isBackUpload are set, since the inner test then reduces to !isBackUpload.
     * Both upload dialogs are cancelled.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
        }
        EventBus.getDefault().unregister(this);
        if (baoliaoPresenterIml != null) {
            if (!isHomeLeft) {
                baoliaoPresenterIml.detachView();
            } else {
                if (!isHomeLeft || !isBackUpload) {
                    baoliaoPresenterIml.detachView();
                }
            }
            if (dialog != null) {
                dialog.cancel();
            }
            if (ReminderVideoProgressUtils.getInstance().dialog != null) {
                ReminderVideoProgressUtils.getInstance().dialog.cancel();
            }
            isSubmit = false;
        }
    }

    /**
     * 爆料轮播
     */
    public void getBaoLiaoMarQuee(String content, boolean hideMarquee) {
        if (hideMarquee) {
            content = "";
        }
        if (!StringUtils.isBlank(content)) {
            tvBaoLiaoMarquee.setText(content);
            tvBaoLiaoMarquee.setSelected(true);
            llBaoLiaoMarquee.setVisibility(View.VISIBLE);
        } else {
            llBaoLiaoMarquee.setVisibility(View.GONE);
        }
    }

    private String type = "";
    private ArrayList<String> CameraList = new ArrayList<>();
    /**
     * Grid size recorded after camera, picker and delete results. PictureSelectorVideo reads it.
     */
    private int currentPicSizeQ = 0;

    /**
     * Looks up the system's mini thumbnail by MediaStore id. It is used on the Q path, where the
     * picked path ends in a numeric id.
     */
    private Bitmap getThumbnail(ContentResolver cr, long id) throws Throwable {
        return MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Images.Thumbnails.MINI_KIND, null);
    }

    private String tempVideoPath = "";

    /**
     * On Q-level devices every video is compressed. Older ones only compress files above 10485760
     * bytes, so an 8 MB file skips compression and message 2 uploads it as is. Output always goes
     * to cut_video.mp4 in the cache folder, so each run overwrites the last. A missing source file
     * shows a toast and closes the dialog.
     */
    private void compressVideo() {

        File f = new File(FileUtils.VideoCacheSDs);
        if (!f.exists()) {
            f.mkdirs();
        }

        boolean isCompress = false;
        File srcVideo = new File(videoPath);
        if (srcVideo.exists()) {

            if (VersionJudgeUtils.isQversion()) {
                isCompress = true;
            } else
                isCompress = srcVideo.length() > 10 * 1024 * 1024;
            if (isCompress) {
                String name = "cut_video";
                String extn = ".mp4";

                File file = new File(f, name + extn);
                filePath = file.getAbsolutePath();
                compressionSuccess = true;
                try {
                    // The service gets all upload fields and the current mDataList, so it can
                    // finish the report without this fragment. In edit mode the original id and
                    // category are kept.
                    intentService = new Intent(getActivity(), BaoliaoService.class);
                    intentService.putExtra("videoPath", videoPath);
                    intentService.putExtra("filePath", filePath);
                    intentService.putExtra("contentStr", contentStr);
                    intentService.putExtra("topicStr", topicStr);
                    intentService.putExtra("nameStr", nameStr);
                    intentService.putExtra("phoneStr", phoneStr);
                    intentService.putExtra("dataList", mDataList);
                    intentService.putExtra("isOne", true);
                    intentService.putExtra("fromUpdate", data == null ? false : true);
                    intentService.putExtra("updateTipoffID", data != null ? data.getId() + "" : "");
                    intentService.putExtra("classifyID", data != null ? data.getClassifyID() : classifyID);
                    baoliaoPresenterIml.classifyID = data != null ? data.getClassifyID() : classifyID;
                    getActivity().startService(intentService);
                } catch (Exception e) {
                    e.printStackTrace();
                    compressionSuccess = false;
                }

            } else {
                Message message2 = new Message();
                message2.arg1 = 2;
                ReminderVideoProgressUtils.getInstance().handler.sendMessage(message2);
            }
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("文件不存在,请重新选择.");
                    alertDialog.dismiss();
                }
            });
        }
    }

    //生成缓存文件夹
    private File getTempMovieDir() {
        // mkdirs returns false when the folder already exists; the result is ignored and the
        // folder is returned either way.
        File dir = new File(mContext.getCacheDir(), "movie");
        dir.mkdirs();
        return dir;
    }

    /**
     * Arguments in paths are, in order: source path, destination folder, width, height and
     * bitrate. Each is parsed as an integer except the two paths. On success, index 0 of mDataList
     * becomes the compressed file and message 2 starts the upload.
     */
    class VideoCompressAsyncTask extends AsyncTask<String, Float, String> {
        long startTime;
        long endTime;
        Context mContext;
        String sourcePath;

        public VideoCompressAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... paths) {
            String filePath = null;
            try {
                sourcePath = paths[0];
                File sourceFile = new File(sourcePath);
                int destinationWidth = Integer.parseInt(paths[2]);
                int destinationHeight = Integer.parseInt(paths[3]);
                int bitrate = Integer.parseInt(paths[4]);
                startTime = System.currentTimeMillis();
                filePath = SiliCompressor.with(mContext).compressVideo(sourcePath, paths[1], destinationWidth, destinationHeight, bitrate, new MediaController.CompressProgressListener() {
                    @Override
                    public void onProgress(float percent) {
                        publishProgress(percent);
                    }
                });
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }

            return filePath;
        }

        @Override
        protected void onProgressUpdate(Float... currentPosition) {
            super.onProgressUpdate(currentPosition);
            if (dialog != null && dialog.isShowing() && progress != null) {
                progress.setProgress(Integer.parseInt(currentPosition[0] + ""));

            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            Loger.e("log", "onCancelled: ");
        }

        @Override
        protected void onPostExecute(String compressedFilePath) {
            super.onPostExecute(compressedFilePath);

            endTime = System.currentTimeMillis();

            long diff = endTime - startTime;

            File file = new File(sourcePath);
            File file2 = new File(compressedFilePath);


            // Sizes go from bytes to KB, and to MB above 1024 KB. For example, 5242880 bytes is
            // 5120 KB, which prints as "5.0 MB". The sizes and elapsed time are computed only here
            // and not logged.
            float input = file.length() / 1024.0F;  // Size in KB
            float output = file2.length() / 1024.0F;
            String inSize = "";  // Size in KB
            String outSize = "";
            if (input >= 1024) {
                inSize = input / 1024 + " MB";
            } else {
                inSize = input + " KB";
            }

            if (output >= 1024) {
                output = output / 1024;
                outSize = output + " MB";
            } else {
                outSize = output + " KB";
            }


            Loger.e("log", "onPostExecute=============" + "Path: " + compressedFilePath);


            if (mDataList.size() > 0) {
                mDataList.remove(0);
                mDataList.add(0, compressedFilePath);
                Message message2 = new Message();
                message2.arg1 = 2;
                ReminderVideoProgressUtils.getInstance().handler.sendMessage(message2);
            }
        }
    }

    /**
     * An unparsable result leaves response null and counts as failure. Success posts a
     * notification event unless msg is "submitVideoing", and finishes the host when it was opened
     * as a standalone page. Either way the form is reset and the picture worker is interrupted.
     */
    @Override
    public void submitBaoliaoResilt(String result) {
        Loger.i(TAG_LOG, TAG_LOG + "-submitBaoliaoResilt-" + result);
        isSubmit = false;
        BaoliaoResponse response = null;
        try {
            response = BaoliaoResponse.objectFromData(result);
        } catch (Exception ignore) {

        }

        if (ReminderVideoProgressUtils.getInstance().dialog != null) {
            ReminderVideoProgressUtils.getInstance().dialog.cancel();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (response != null && response.success) {
            if (StringUtils.isBlank(response.msg) || !response.msg.equals("submitVideoing")) {
                EventBus.getDefault().post(new MessageEvent.VideoNotificationMessageEvent(true, mContext.getResources().getString(R.string.ask_submint_success), true));
            }
            if (isHomeLeft)
                getActivity().finish();
        } else {
            EventBus.getDefault().post(new MessageEvent.VideoNotificationMessageEvent(true, mContext.getResources().getString(R.string.base_upload_fail), false));
        }

        VideoUploadMessageEvent(null);
        try {
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
            // The shared handler is only dropped while the grid is empty. onActivityResult
            // installs a new one before sending, if it finds none.
            if (ReminderVideoProgressUtils.getInstance() != null && ReminderVideoProgressUtils.getInstance().handler != null && mDataList.size() <= 0) {
                ReminderVideoProgressUtils.getInstance().handler.removeCallbacks(null);
                ReminderVideoProgressUtils.getInstance().handler = null;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Returns false as soon as a title, content, local picture or video thumbnail exists, and true
     * only when the form holds none of them.
     */
    public boolean isBack() {
        topicStr = etBaoliaoTitle.getText().toString().trim();
        contentStr = etBaoliaoContent.getText().toString().trim();
        if (topicStr != null && !StringUtils.isBlank(topicStr)) {
            return false;
        } else if (contentStr != null && !StringUtils.isBlank(contentStr)) {
            return false;
        } else if (inComingDataList != null && inComingDataList.size() >= 1) {
            return false;
        } else if (videoThumbnails != null && videoThumbnails.size() > 0) {
            return false;
        }
        return true;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    Uri capturedUri = null;

    /**
     * Opening a read descriptor shows whether the resolver can serve the URI. It is closed right
     * away, and a FileNotFoundException counts as not existing.
     */
    public boolean isContentUriExists(Context context, Uri uri) {
        if (context == null) return false;
        ContentResolver cr = context.getContentResolver();
        try {
            AssetFileDescriptor afd = cr.openAssetFileDescriptor(uri, "r");
            if (afd == null) {
                return false;
            } else {
                try {
                    afd.close();
                } catch (IOException e) {
                }
            }
        } catch (FileNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Only content URIs are queried, and only for the DATA column of the first row; any other
     * scheme, an empty cursor or a null cursor returns "".
     */
    public String getAndroidQVideoPath(Uri uri, Context context) {
        String path = "";
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Request codes: 100 camera photo, 909 video pick, 188 picture pick, 200 image viewer, 300
     * thumbnail delete, 500 captured video. The refresh after the switch runs for every result,
     * including cancelled ones.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    mediaType = TYPE_PICTURE;
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                        return;
                    // The camera image is decoded into a 400 by 400 bitmap and saved under a
                    // millisecond timestamp name before it is added to the grid.
                    Bitmap bitmap = ImageUtils.getStrBitmap(mContext, cameraFilePath, 400, 400);// 获取相机返回的数据，并转换为图片
                    String filepath = com.evmeto.news.util.multiplechoicealbun.util.FileUtils.saveBitToSD(bitmap, System.currentTimeMillis() + ".jpg",
                            mContext);
                    for (int i = 0; i < mDataList.size(); i++) {
                        String checkPath = mDataList.get(i);
                        if (checkPath.contains("camera_default")) {
                            mDataList.remove(mDataList.size() - 1);
                        }
                    }
                    mDataList.add(filepath);

                    mDataListName.add("CameraName" + ".jpg");

                    currentPicSizeQ = mDataList.size();
                    if (mDataList.size() < 9) {
                        mDataList.add("camera_default");
                        mDataListName.add("camera_default");
                    }
                    gridRecyclerAdapter.notifyDataSetChanged();
                    break;
                // 选择视频返回
                case 909:
                    if (data != null) {
                        selectVideoList = PictureSelector.obtainSelectorList(data);
                        LocalMedia localMedia = selectVideoList.get(0);
                        if (VersionJudgeUtils.isQversion()) {
                            videoPath = localMedia.getSandboxPath();
                        } else {
                            videoPath = localMedia.getPath();
                        }
                        // Duration arrives in milliseconds. With a 5-minute limit the cap is 300
                        // seconds, so a 301000 ms clip gives 301, is rejected, and the picker
                        // reopens.
                        long duration = localMedia.getDuration() / 1000;
                        if (duration > readApp.configBean.DetailsSetting.upload_video_max_minute * 60) {
                            ToastUtils.show("不能上传大于" + readApp.configBean.DetailsSetting.upload_video_max_minute + "分钟的视频");
                            PictureSelectorVideo();
                            return;
                        }
                        long size = localMedia.getSize();
                        // The configured size is scaled by 100 MB. A setting of 2 gives 2 × 100 ×
                        // 1048576 = 209715200 bytes, matching the "200M" in the toast.
                        if (size > readApp.configBean.DetailsSetting.upload_video_max_size * 100 * 1024 * 1024) {
                            ToastUtils.show("不能上传大于" + readApp.configBean.DetailsSetting.upload_video_max_size + "00M的视频");
                            PictureSelectorVideo();
                            return;
                        }
                        mediaType = TYPE_VIDEO;
                        try {
                            String path = localMedia.getPath();
                            String[] strArray = path.split("/");
                            Bitmap thumbNail = null;
                            // On Q-level devices the last path segment is parsed as the MediaStore
                            // id. A non-numeric segment throws, and the catch below clears all
                            // video state.
                            if (VersionJudgeUtils.isQversion()) {
                                long video_id = Long.valueOf(strArray[strArray.length - 1]);
                                thumbNail = getThumbnail(mContext.getContentResolver(), video_id);
                            } else {
                                thumbNail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                            }
                            // The timestamp has one-second resolution, so two picks in the same
                            // second write to the same thumbnail file.
                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                            String timeStamp = df.format(new Date());
                            Bitmap finalThumbNail = thumbNail;
                            // The JPEG is saved at quality 80 off the UI thread. The path is built
                            // even when no bitmap was produced.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (finalThumbNail != null) {
                                        BitmapUtil.saveBmpToSd(finalThumbNail, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                    }
                                    String tempPath = BitmapUtil.ImagePictures + "/tempVideoThumbnail" + timeStamp + ".jpg";
                                    Loger.e("log", "临时缩略图path : " + tempPath);
                                    // The grid reads these lists on the main thread (its layout after the
                                    // notify at the end of onActivityResult), so they change there.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            videoThumbnails.clear();
                                            videoThumbnails.add(tempPath);

                                            inComingVideoDataList.clear();
                                            inComingVideoDataList.add(videoPath);
                                            if (inComingVideoDataList != null) {
                                                mDataList.clear();
                                                for (int i = 0; i < inComingVideoDataList.size(); i++) {
                                                    String imgPath = inComingVideoDataList.get(i);
                                                    mDataList.add(imgPath);
                                                    mDataListName.add(localMedia.getFileName());
                                                    Loger.e("log", "mDataList :" + mDataList.get(0));
                                                    Loger.e("log", "mDataListName :" + mDataListName.get(0));
                                                }
                                            }
                                            // submitBaoliaoResilt may have set the shared handler
                                            // to null. Reinstalling the default one first keeps
                                            // message 6 from being sent to null.
                                            if (ReminderVideoProgressUtils.getInstance().handler == null) {
                                                initBaoliaoHandler();
                                            }
                                            Message message5 = new Message();
                                            message5.arg1 = 6;
                                            ReminderVideoProgressUtils.getInstance().handler.sendMessage(message5);
                                        }
                                    });
                                }
                            }).start();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            selectVideoList.clear();
                            videoThumbnails.clear();
                            inComingVideoDataList.clear();
                            mDataList.clear();
                            mDataListName.clear();
                            videoPath = "";
                            mediaType = "";
                        }
                    }
                    break;
                case 188:
                    if (data != null) {
                        // isTakePhoto false replaces the selection. Because the picker was given
                        // the earlier picks, its result is already the whole set.
                        if (!isTakePhoto) {
                            selectPicList = PictureSelector.obtainSelectorList(data);
                        } else {
                            selectPicList.addAll(PictureSelector.obtainSelectorList(data));
                        }
                        mediaType = TYPE_PICTURE;
                        if (inComingDataList != null) {
                            inComingDataList.clear();
                            for (LocalMedia localMedia : selectPicList) {
                                String mImgPath = "";
                                // Each pick contributes one path: the crop path when cropped but
                                // not compressed, the sandbox path on Q-level devices or the plain
                                // path for an untouched original, and the compressed path
                                // otherwise.
                                if (localMedia.isCut() && !localMedia.isCompressed()) {
                                    // 裁剪过
                                    mImgPath = localMedia.getCutPath();
                                } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                                    //原图
                                    if (VersionJudgeUtils.isQversion()) {
                                        mImgPath = localMedia.getSandboxPath();
                                    } else {
                                        mImgPath = localMedia.getPath();
                                    }
                                } else {
                                    //压缩过
                                    mImgPath = localMedia.getCompressPath();
                                }
                                inComingDataList.add(mImgPath);
                            }
                            for (int i = 0; i < mDataList.size(); i++) {
                                String imgPath = mDataList.get(i);
                                if (!imgPath.contains("http:") && !imgPath.contains("https:")) {
                                    mDataList.remove(i);
                                    i--;
                                }
                            }
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String imgPath = inComingDataList.get(i);
                                mDataList.add(imgPath);
                                mDataListName.add(new File(imgPath).getName());
                            }
                            currentPicSizeQ = mDataList.size();
                            // Under nine entries the camera adder comes back. At exactly nine none
                            // is added, and above nine any placeholder is removed.
                            if (mDataList.size() < 9) {
                                mDataList.add("camera_default");
                                mDataListName.add("camera_default");
                            } else if (mDataList.size() > 9) {
                                if (mDataList.contains("camera_default")) {
                                    mDataList.remove("camera_default");
                                }
                            }
                            gridRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // The viewer returns the media type and the updated lists. For pictures the grid
                // is rebuilt with a trailing adder when under nine. For video, the last path
                // becomes videoPath and the thumbnails list is replaced.
                case 200:
                    //查看大图返回
                    Bundle bundle2 = data.getExtras();
                    mediaType = bundle2.getString("mediaType");

                    if (TYPE_PICTURE.equals(mediaType)) {
                        inComingDataList = (ArrayList<String>) bundle2.getSerializable("dataList");
                        if (inComingDataList != null) {
                            mDataList.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String imgPath = inComingDataList.get(i);
                                mDataList.add(imgPath);
                                mDataListName.add(new File(imgPath).getName());
                            }
                            if (mDataList.size() < 9) {
                                mDataList.add("camera_default");
                                mDataListName.add("camera_default");
                            }
                            gridRecyclerAdapter.notifyDataSetChanged();
                        }
                    } else if (TYPE_VIDEO.equals(mediaType)) {
                        videoThumbnails = (ArrayList<String>) bundle2.getSerializable("videoThumbnails");
                        inComingDataList = (ArrayList<String>) bundle2.getSerializable("dataList");
                        if (inComingDataList != null) {
                            mDataList.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String imgPath = inComingDataList.get(i);
                                mDataList.add(imgPath);
                                mDataListName.add(new File(imgPath).getName());
                                videoPath = imgPath;
                            }
                            gridRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                // Deleting a picture removes its grid slot. On Q-level devices it also removes the
                // picker entry with the same path, and it restores the adder when under nine.
                // Deleting the video resets the grid to a single camera adder.
                case 300:
                    try {
                        //图片缩略图点击删除
                        int position = data.getIntExtra("position", -1);
                        String mediaType = data.getStringExtra("mediaType");
                        String path = data.getStringExtra("path");
                        if (mediaType.equals("picture")) {
                            mDataList.remove(position);
                            if (VersionJudgeUtils.isQversion()) {
                                for (int i = 0; i < selectPicList.size(); i++) {
                                    LocalMedia media = selectPicList.get(i);
                                    if (media.getPath().equals(path)) {
                                        selectPicList.remove(i);
                                        break;
                                    }
                                }
                            }

                            currentPicSizeQ = mDataList.size();
                            if (mDataList.size() < 9) {
                                if (!mDataList.contains("camera_default"))
                                    mDataList.add(mDataList.size(), "camera_default");
                            }
                        } else if (mediaType.equals("video")) {
                            mDataList.clear();
                            selectVideoList.clear();
                            videoThumbnails.clear();
                            mDataList.add("camera_default");
                        }
                        gridRecyclerAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // A frame from the returned URI becomes the thumbnail. The current videoPath fills
                // the grid, and message 3 refreshes the grid and closes the progress dialog once
                // the worker is done.
                case 500:
                    mediaType = TYPE_VIDEO;
                    if (data.getData() != null) {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        mmr.setDataSource(mContext, data.getData());
                        Bitmap bitmap1 = mmr.getFrameAtTime();
                        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        String timeStamp = df.format(new Date());
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                                .progress(true, 0)
                                .title(getString(R.string.uploadfile_waiting_title))
                                .widgetColor(dialogColor)
                                .canceledOnTouchOutside(false)
                                .content("正在生成缩略图...")
                                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface());
                        dialogBitmap = builder.build();
                        dialogBitmap.setCanceledOnTouchOutside(false);
                        dialogBitmap.setCancelable(false);
                        dialogBitmap.show();
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (bitmap1 != null) {
                                    BitmapUtil.saveBmpToSd(bitmap1, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                }
                                String tempPath = BitmapUtil.ImagePictures + "/tempVideoThumbnail" + timeStamp + ".jpg";
                                videoThumbnails.add(tempPath);

                                inComingDataList.clear();
                                inComingDataList.add(videoPath);

                                if (inComingDataList != null) {
                                    mDataList.clear();
                                    for (int i = 0; i < inComingDataList.size(); i++) {
                                        String imgPath = inComingDataList.get(i);
                                        mDataList.add(imgPath);
                                        mDataListName.add(new File(imgPath).getName());
                                    }
                                }
                                Message message2 = new Message();
                                message2.arg1 = 3;
                                ReminderVideoProgressUtils.getInstance().handler.sendMessage(message2);
                            }
                        }).start();
                    }
                    break;
                default:
                    break;

            }
        }
        gridRecyclerAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the current lists and fields under "baoliao_data". The lists are passed as they are,
     * placeholders included, and the restore code in initViewsAndEvents appends them back.
     */
    public void saveData() {
        topicStr = etBaoliaoTitle.getText().toString().trim();
        contentStr = etBaoliaoContent.getText().toString().trim();
        nameStr = etBaoliaoName.getText().toString().trim();
        phoneStr = etBaoliaoPhone.getText().toString().trim();
        BaoliaoBackBean baoliaoBackBean = new BaoliaoBackBean();
        baoliaoBackBean.setmImageList(mDataList);
        baoliaoBackBean.setmVideoList(videoThumbnails);
        baoliaoBackBean.setBaoliaoContent(contentStr);
        baoliaoBackBean.setTopic(topicStr);
        baoliaoBackBean.setInselectImgDataList(inComingDataList);
        baoliaoBackBean.setInselectVideoDataList(inComingVideoDataList);
        baoliaoBackBean.setName(nameStr);
        baoliaoBackBean.setPhone(phoneStr);
        baoliaoBackBean.setMediaType(mediaType);
        WelcomeService.getInstance().mCache.put("baoliao_data", baoliaoBackBean);
    }

    /**
     * Writes a null bean under the draft key, overwriting the saved draft.
     */
    public void clearData() {
        BaoliaoBackBean baoliaoBackBean = null;
        WelcomeService.getInstance().mCache.put("baoliao_data", baoliaoBackBean);
    }

    /**
     * Extras: servicePress is the integer percent for the dialog, serviceProgres is the value for
     * the notification, and serviceSuccess marks completion. A presenter packed in the extras is
     * detached first.
     */
    class MyBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int servicePress = intent.getIntExtra("servicePress", 0);
            float serviceProgres = intent.getFloatExtra("serviceProgres", 0);
            boolean serviceSuccess = intent.getBooleanExtra("serviceSuccess", false);
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                BaoliaoServiceBean baoliaoServiceBean = (BaoliaoServiceBean) bundle.getSerializable("baoliaoPresenter");
                if (baoliaoServiceBean != null) {
                    BaoliaoServicePresenterIml baoliaoServicePresenterIml = baoliaoServiceBean.getBaoliaoPresenterIml();
                    if (baoliaoServicePresenterIml != null)
                        baoliaoServicePresenterIml.detachView();
                }
            }

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ReminderVideoProgressUtils.getInstance().showDialogwithProgressBar("压缩中...");
                    if (alertDialog != null && alertDialog.isShowing()) {
                        if (progress != null) {
                            progress.setProgress(servicePress);
                        }
                        if (progressNum != null)
                            progressNum.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressNum.setText(servicePress + "%");
                                }
                            });
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ReminderVideoProgressUtils.getInstance().setNotificationwithProgressBar( "压缩中", serviceProgres );
                        }
                    });
                }
            });
            // On success for a video, index 0 (the original video) is swapped for the compressed
            // file at filePath. Message 2 then makes uploadInfo send it with the thumbnails that
            // follow.
            if (serviceSuccess && TYPE_VIDEO.equalsIgnoreCase(mediaType) && mDataList.size() > 0) {

                mDataList.remove(0);
                mDataList.add(0, filePath);
                Message message2 = new Message();
                message2.arg1 = 2;
                ReminderVideoProgressUtils.getInstance().handler.sendMessage(message2);
            }
        }
    }

    /**
     * Any upload notification event resets the form the same way a finished upload does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoNotificationMessage(MessageEvent.VideoNotificationMessageEvent event) {
        VideoUploadMessageEvent(null);
    }

    /**
     * Clears every media list, puts back both adders, empties title and content, and restores the
     * button text. mediaType becomes null, so a new submit sends text only until something is
     * picked. A standalone host that is not already finishing is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoUploadMessageEvent(MessageEvent.VideoUploadMessageEvent event) {
        //刷新界面
        try {
            inComingDataList.clear();
            inComingVideoDataList.clear();
            if (selectVideoList != null) {
                selectVideoList.clear();
            }
            if (selectPicList != null) {
                selectPicList.clear();
            }

            mDataList.clear();
            videoThumbnails.clear();
            mDataListName.clear();

            if (mDataList != null && mDataList.size() == 0) {
                mDataList.add("camera_default");
                mDataList.add("video_default");
                mDataListName.add("camera_default");
            }
            gridRecyclerAdapter.notifyDataSetChanged();
            etBaoliaoContent.setText("");
            etBaoliaoTitle.setText("");
            btnCommitBl.setText(getString(R.string.submit));
            mediaType = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!getActivity().isFinishing() && isHomeLeft) {
            getActivity().finish();
        }
    }
}
