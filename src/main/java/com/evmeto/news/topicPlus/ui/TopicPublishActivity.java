/*
 * Composes and publishes a topic discussion post made of text plus either pictures or one video,
 * and keeps an unfinished post as a draft. initView fills the grid list mDataList from an existing
 * discussion passed in the extras, or from a draft cached under "topic_data", and uses
 * "camera_default" and "video_default" as add-tile tokens. Pictures go through
 * CompressUploadImagesPresenterIml: compress, upload, then insertTopicDiscussContent posts the
 * text and the returned paths. A video is compressed by TopicService, whose "TopicReceiver"
 * broadcasts drive the progress dialog and, on success, send an arg1 2 message to the handler held
 * by ReminderVideoProgressUtils, which calls insertTopicVideoDiscuss.
 */
package com.evmeto.news.topicPlus.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.multiplechoicealbun.util.ImageUtils;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
import com.evmeto.news.creation.views.TopicMarqueeDetailActivity;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.BaoliaoBackBean;
import com.evmeto.news.home.model.BaoliaoServiceBean;
import com.evmeto.news.home.presenter.BaoliaoServicePresenterIml;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.topicPlus.bean.TopicDetailDiscussListResponse;
import com.evmeto.news.topicPlus.presenter.CompressUploadImagesPresenterIml;
import com.evmeto.news.topicPlus.presenter.DetailTopicPlusPresenterIml;
import com.evmeto.news.topicPlus.presenter.TopicFollowPresenterIml;
import com.evmeto.news.topicPlus.presenter.TopicPublishPresenterImlK;
import com.evmeto.news.topicPlus.view.CompressUploadView;
import com.evmeto.news.topicPlus.view.DetailTopicDiscussCommitView;
import com.evmeto.news.topicPlus.view.TopicFollowView;
import com.evmeto.news.topicPlus.view.TopicPublishViewK;
import com.evmeto.news.topicPlus.view.TopicUploadView;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.FileTypeUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.SoftInputManager;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.multiplechoicealbun.adpter.GridRecyclerAdapter;
import com.evmeto.news.view.TopicDiscussAddPicsLines;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.widget.GlideEngine;
import com.evmeto.news.widget.MarQueeTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.widget.materialdialogs.DialogAction;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.hw.videoprocessor.AudioProcessThread;
import com.hw.videoprocessor.VideoDecodeThread;
import com.hw.videoprocessor.util.AudioUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the view for several presenters. Many of the required callbacks are empty. The ones that
 * carry work are the picture compress and upload steps ending in onEndUploadedImages, and
 * onUploadSuccess, which closes the screen.
 */
public class TopicPublishActivity extends BaseActivity implements CompressUploadView, TopicPublishViewK, TopicUploadView, TopicFollowView {

    /**
     * Right toolbar button. initView gives it the finish label, and initData wires its click to
     * the checks and the publish flow.
     */
    @BindView(R.id.img_right_galley)
    TypefaceTextViewInCircle img_right_galley;
    /**
     * Five-column grid of attached media, backed by mDataList and videoThumbnails through
     * gridRecyclerAdapter.
     */
    @BindView(R.id.discuss_change_url_rv)
    RecyclerView discuss_change_url_rv;
    /**
     * Hidden in initData, where the grid takes its place.
     */
    @BindView(R.id.discuss_change_lines_v)
    TopicDiscussAddPicsLines discuss_change_lines_v;
    /**
     * Post text. Submitting is refused while it is blank, and its text goes into drafts, the
     * service intent and every submission call.
     */
    @BindView(R.id.discuss_change_content_et)
    EditText discuss_change_content_et;
    @BindView(R.id.discuss_change_title_tv)
    TextView discuss_change_title_tv;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.bottom_marquee_layout)
    LinearLayout bottom_marquee_layout;
    /**
     * Shows the description extra. Tapping it opens TopicMarqueeDetailActivity with the full text.
     */
    @BindView(R.id.bottom_marquee)
    MarQueeTextView bottom_marquee;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.red_dot)
    TextView red_dot;
    /**
     * Discussion from the "discussBean" extra. When present, initView seeds the text and media
     * from it, and every submission path sends its non-zero discussID so the server edits that
     * entry.
     */
    private TopicDetailDiscussListResponse.ListEntity listBean;
    /**
     * Read in getBundleExtras. hintWord titles the toolbar and description feeds the marquee.
     * talkAbout is only stored.
     */
    private String talkAbout, hintWord, description;

    /**
     * Created in initView. After a successful text or picture submission it follows the topic for
     * the signed-in user.
     */
    TopicFollowPresenterIml topicFollowPresenterIml;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        topicFollowPresenterIml = new TopicFollowPresenterIml(this);
        // A second EventBus register call for the same subscriber throws, so the check guards
        // against that. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (readApp.isDarkMode) {
            parent_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        if (readApp.isOneKeyGray) {
            red_dot.setTextColor(dialogColor);
        }

        // The marquee appears only when description is non-empty. Otherwise its layout keeps its
        // layout-file visibility.
        if (!StringUtils.isEmpty(description)) {
            bottom_marquee_layout.setVisibility(View.VISIBLE);
            String marqueeMsg = description;
            bottom_marquee.setText(marqueeMsg);
            bottom_marquee.setFocusable(true);
            bottom_marquee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("title", "参与说明");
                    intent.putExtra("content", marqueeMsg);
                    intent.setClass(mContext, TopicMarqueeDetailActivity.class);
                    startActivity(intent);
                }
            });
        }

        // Progress from TopicService arrives under this action. From API 33 the not-exported flag
        // keeps broadcasts from other apps out. onDestroy unregisters the receiver.
        IntentFilter filter = new IntentFilter("TopicReceiver");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) this.registerReceiver(receiver, filter, android.content.Context.RECEIVER_NOT_EXPORTED); else this.registerReceiver(receiver, filter);

        Window window = getWindow();
        // Adding and then clearing the translucent flag leaves it unset. The system-bar flag lets
        // the window paint its own status bar background before setStatusBar runs.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setStatusBar();

        // Editing an existing discussion. Pictures take precedence: a post with both pictures and
        // videos seeds only its pictures. For a video, the grid holds the video URLs and
        // videoThumbnails holds the cover URLs.
        if (listBean != null) {
            discuss_change_content_et.setText(listBean.getContent());
            // Replaces any "topicid" extra with the discussion's own topic.
            topicID = "" + listBean.getTopicID();

            TopicDetailDiscussListResponse.ListEntity.AttUrlsEntity attUrls = listBean.getAttUrls();
            if (attUrls.getPics() != null && attUrls.getPics().size() > 0) {
                ArrayList<String> imageList = new ArrayList<>();
                for (int i = 0; i < attUrls.getPics().size(); i++) {
                    String imagePath = attUrls.getPics().get(i).getUrl();
                    imageList.add(imagePath);
                }
                inComingDataList.addAll(imageList);
                mDataList.addAll(imageList);
            } else {
                if (attUrls.getVideos() != null && attUrls.getVideos().size() > 0) {
                    ArrayList<String> videoList = new ArrayList<>();
                    for (int i = 0; i < attUrls.getVideos().size(); i++) {
                        String imagePath = attUrls.getVideos().get(i).getUrl();
                        videoList.add(imagePath);
                    }
                    if (attUrls.getVideoPics() != null && attUrls.getVideoPics().size() > 0) {
                        ArrayList<String> videoImageList = new ArrayList<>();
                        for (int i = 0; i < attUrls.getVideoPics().size(); i++) {
                            String imagePath = attUrls.getVideoPics().get(i).getUrl();
                            videoImageList.add(imagePath);
                        }
                        videoThumbnails.addAll(videoImageList);
                    }
                    inComingVideoDataList.addAll(videoList);
                    mDataList.addAll(videoList);
                }
            }
        } else {
            // No discussion was passed, so the draft written by saveData is restored field by
            // field. Each list is copied only when it is non-empty.
            BaoliaoBackBean mData = (BaoliaoBackBean) WelcomeService.getInstance().mCache.getAsObject("topic_data");
            if (mData != null) {
                ArrayList<String> imageList = mData.mImageList;
                if (imageList != null && imageList.size() > 0) {
                    mDataList.addAll(imageList);
                }
                // The draft's mVideoList holds thumbnails, because saveData stores videoThumbnails
                // there.
                ArrayList<String> videoList = mData.mVideoList;
                if (videoList != null && videoList.size() > 0) {
                    videoThumbnails.addAll(videoList);
                }
                String baoliaoContent = mData.getBaoliaoContent();
                if (baoliaoContent != null && !baoliaoContent.equals("")) {
                    discuss_change_content_et.setText(baoliaoContent);
                }
                ArrayList<String> inselectImgDataList = mData.getInselectImgDataList();
                if (inselectImgDataList != null && inselectImgDataList.size() > 0) {
                    inComingDataList.addAll(inselectImgDataList);
                }
                ArrayList<String> inselectVideoDataList = mData.getInselectVideoDataList();
                if (inselectVideoDataList != null && inselectVideoDataList.size() > 0) {
                    inComingVideoDataList.addAll(inselectVideoDataList);
                    // videoPath is restored as well, because compressVideo reads the source file
                    // from it.
                    videoPath = inComingVideoDataList.get(0);
                }
                if (mData != null && mData.getMediaType() != null) {
                    mediaType = mData.getMediaType();
                }
            }
        }
        // An empty grid shows both add tiles. onItemClick recognises them by these token strings,
        // not by position.
        if (mDataList.size() <= 0) {
            mDataList.add("camera_default");
            mDataList.add("video_default");
        }

        // rgd is passed first to addStateDrawable1 and lgd fills the other three slots. rgd takes
        // dialogColor when the configured toolbar colour is the theme colour or when theme gray is
        // on; otherwise it uses toolbar_bg parsed as a colour.
        GradientDrawable rgd = new GradientDrawable();
        GradientDrawable lgd = new GradientDrawable();
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            rgd.setColor(dialogColor);
        } else {
            rgd.setColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            if (themeData.themeGray == 1) {
                rgd.setColor(dialogColor);
            }
        }
        lgd.setColor(getResources().getColor(R.color.selector_press));
        img_right_galley.setVisibility(View.VISIBLE);
        // A non-blank hintWord replaces the default title string.
        tv_home_title.setText(!StringUtils.isBlank(hintWord) ? hintWord : getResources().getString(R.string.topic_detail_i_take));
        img_right_galley.setText(getResources().getString(R.string.ssdk_oks_finish));
        img_left_navagation_back.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, rgd, lgd, lgd, lgd));
        img_right_galley.setTextColor(iconColor);
        tv_home_title.setTextColor(iconColor);
        img_right_galley.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, rgd, lgd, lgd, lgd));
        img_left_navagation_back.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
        discuss_change_title_tv.setText(getResources().getString(R.string.topic_publish_title));
    }

    @Override
    protected void initData() {
        initOSS();
        topicPublishImlK = new TopicPublishPresenterImlK(this);
        // Its listener does nothing. This activity, passed as the view, receives the compress and
        // upload callbacks further down.
        compressUploadImagesPresenterIml = new CompressUploadImagesPresenterIml(mContext, this, new CallBackListener<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {

            }

            @Override
            public void onFail(Boolean result) {

            }
        });
        softInputManager = SoftInputManager.from(discuss_change_content_et);

        // Five columns. Nine pictures with no add tile fill two rows: 5 then 4.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        discuss_change_url_rv.setLayoutManager(gridLayoutManager);
        gridRecyclerAdapter = new GridRecyclerAdapter(mContext, mDataList, videoThumbnails);
        discuss_change_url_rv.setAdapter(gridRecyclerAdapter);
        gridRecyclerAdapter.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                // While ReminderVideoProgressUtils reports a submission in progress, any tap only
                // shows the wait toast.
                if (!ReminderVideoProgressUtils.getInstance().getisSubmiting()) {
                    // Positions past the end of mDataList are ignored.
                    if (postion <= mDataList.size() - 1) {
                        String path = mDataList.get(postion);
                        if (path.contains("camera_default")) {
                            softInputManager.hide();
                            PictureSelectorImg();
                        } else if (path.contains("video_default")) {
                            PictureSelectorVideo();
                        } else {
                            // A media tile opens the picture preview when pictures are held. It
                            // uses request 200, so onActivityResult gets back the edited list.
                            // Otherwise the first video plays in VideoBraviZoViewActivity, with no
                            // result expected.
                            if (inComingDataList != null && inComingDataList.size() > 0) {
                                Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("topic_discuss_images_list", inComingDataList);
                                bundle.putInt("current_image_positon", postion);
                                bundle.putBoolean("isDelete", true);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 200);
                            } else if (inComingVideoDataList != null && inComingVideoDataList.size() > 0) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, VideoBraviZoViewActivity.class);
                                intent.putExtra("url", inComingVideoDataList.get(0));
                                mContext.startActivity(intent);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                }
            }

            @Override
            public void onItemDeleteClick(int postion) {
                Log.e("onItemDeleteClick", "=============>" + postion);
                if (mDataList.size() > 0) {
                    mDataList.remove(postion);
                    if (selectPicList.size() > 0) {
                        selectPicList.remove(postion);
                    }
                    if (inComingDataList.size() > 0) {
                        inComingDataList.remove(postion);
                    }
                    if (selectVideoList.size() > 0) {
                        selectVideoList.remove(postion);
                    }
                    if (mDataList.size() > 1 && mDataList.size() < 9) {
                        boolean isSelect = true;
                        for (int i = 0; i < mDataList.size(); i++) {
                            if ("camera_default".equals(mDataList.get(i))) {
                                isSelect = false;
                            }
                        }
                        if (isSelect) {
                            mDataList.add("camera_default");
                        }
                    }
                    // Size 0 or 1 means at most one entry is left. For example, one picture plus
                    // its tile: deleting the picture leaves size 1, so all media state and
                    // mediaType are cleared and both add tiles return.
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

        discuss_change_url_rv.setVisibility(View.VISIBLE);
        discuss_change_lines_v.setVisibility(View.GONE);
        // Checks run in order: non-blank text, then login (otherwise OneKeyLoginCommon starts
        // sign-in), then network; with no network nothing happens. A picture type, or a null or
        // empty type, goes to insertTopicDiscuss. A video type starts compression only when a
        // thumbnail is held.
        img_right_galley.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!StringUtils.isBlank(discuss_change_content_et.getText().toString())) {
                    if (!readApp.isLogins) {
                        //一键登录
                        new OneKeyLoginCommon(TopicPublishActivity.this, mContext, null);

                    } else {
                        if (NetworkUtils.isNetworkAvailable(mContext)) {
                            softInputManager.hide();
                            if (TYPE_PICTURE.equals(mediaType)) {
                                insertTopicDiscuss(inComingDataList);
                            } else if (TYPE_VIDEO.equals(mediaType)) {
                                if (videoThumbnails != null && videoThumbnails.size() > 0) {
                                    // Sets the video library's static cancel flags for a run. The
                                    // cancel button below sets each of the three to the opposite
                                    // value.
                                    AudioUtil.isCancle = false;
                                    AudioProcessThread.isCancle = true;
                                    VideoDecodeThread.isCancle = false;
                                    AlertDialog.Builder builder;
                                    builder = new AlertDialog.Builder(mContext);
                                    View videoDialog = LayoutInflater.from(mContext).inflate(R.layout.video_dialog, null);
                                    // upload, videoContent, progress and progressNum are fields so
                                    // that the broadcast receiver and the shared handler can
                                    // update this dialog later.
                                    upload = (TextView) videoDialog.findViewById(R.id.upload);
                                    View view1 = videoDialog.findViewById(R.id.view1);
                                    View view2 = videoDialog.findViewById(R.id.view2);
                                    TextView upload_cancle = videoDialog.findViewById(R.id.upload_cancle);
                                    if (readApp.isDarkMode) {
                                        view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                        view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                    }
                                    upload.setTextColor(dialogColor);
                                    upload.setVisibility(View.VISIBLE);
                                    videoContent = (TextView) videoDialog.findViewById(R.id.video_content);
                                    progress = (MaterialProgressBar) videoDialog.findViewById(R.id.progress);
                                    progress.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                    progress.setProgressTintList(ColorStateList.valueOf(dialogColor));
                                    progressNum = (TextView) videoDialog.findViewById(R.id.progress_num);
                                    progressNum.setTextColor(dialogColor);
                                    // Cancelling detaches this activity's presenter and any
                                    // presenter held by ReaderApplication, then clears the
                                    // submitting flag so grid taps work again. alertDialog is set
                                    // to null, so later progress updates skip the dialog.
                                    upload_cancle.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AudioProcessThread.isCancle = false;
                                            AudioUtil.isCancle = true;
                                            VideoDecodeThread.isCancle = true;
                                            compressUploadImagesPresenterIml.detachView();
                                            if (ReaderApplication.getInstace().compressUploadImagesPresenterIml != null) {
                                                ReaderApplication.getInstace().compressUploadImagesPresenterIml.detachView();
                                                ReaderApplication.getInstace().compressUploadImagesPresenterIml = null;
                                            }
                                            ReminderVideoProgressUtils.getInstance().isSubmiting = false;
                                            alertDialog.dismiss();
                                            alertDialog = null;
                                        }
                                    });
                                    // Moves the job to a notification with a new id and closes the
                                    // screen. The started service is not stopped here.
                                    upload.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ReminderVideoProgressUtils.getInstance().showNotificationwithProgressBar(ReminderVideoProgressUtils.getInstance().createUuid(), "正在提交", "压缩中");

                                            alertDialog.dismiss();
                                            finish();
                                        }
                                    });
                                    builder.setView(videoDialog);
                                    alertDialog = builder.create();
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.setCancelable(false);//手机返回键是否生效
                                    alertDialog.show();
                                    alertDialog.getWindow().setLayout(DisplayUtil.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);//wrap_content

                                    // Handing the dialog to ReminderVideoProgressUtils lets its
                                    // showDialogwithProgressBar and the shared handler update the
                                    // same dialog.
                                    ReminderVideoProgressUtils.getInstance().dialog = alertDialog;
                                    ReminderVideoProgressUtils.getInstance().dialog.setCanceledOnTouchOutside(false);
                                    ReminderVideoProgressUtils.getInstance().dialog.setCancelable(false);//手机返回键是否生效
                                    ReminderVideoProgressUtils.getInstance().dialog.show();
                                    ReminderVideoProgressUtils.getInstance().showDialogwithProgressBar("压缩中...");
                                    // Compressed covers are appended after the video path before
                                    // compressVideo copies mDataList into the service intent. For
                                    // example, [video.mp4] becomes [video.mp4, cover.jpg].
                                    for (int i = 0; i < videoThumbnails.size(); i++) {
                                        String picturePath = videoThumbnails.get(i);
                                        mDataList.add(ImageUtils.compressImage(picturePath));
                                    }
                                    compressVideo();
                                }
                            } else {
                                insertTopicDiscuss(inComingDataList);
                            }
                        }
                    }
                } else {
                    ToastUtils.show(mContext.getResources().getString(R.string.please_input_discuss_content));
                }
            }
        });

        // Behaves like the hardware back key in onKeyDown: with nothing to keep it finishes,
        // otherwise it offers the draft dialog.
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isBack()) {
                    cancelAction();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * True only when the trimmed text is blank, inComingDataList has no picture and
     * videoThumbnails is empty. Callers then leave without asking about a draft.
     */
    public boolean isBack() {
        boolean isBack = false;
        String contentStr = discuss_change_content_et.getText().toString().trim();
        if (contentStr == null || StringUtils.isBlank(contentStr)) {
            if ((inComingDataList == null || inComingDataList.size() < 1) && (videoThumbnails == null || videoThumbnails.size() <= 0)) {
                isBack = true;
            }
        }
        return isBack;
    }

    @Override
    public void cancelAction() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.video_edit_dialog, null);
        TextView edit_content = v.findViewById(R.id.edit_content);
        edit_content.setTextColor(dialogColor);
        TextView edit_save = v.findViewById(R.id.edit_save);
        edit_save.setTextColor(dialogColor);
        TextView edit_cancle = v.findViewById(R.id.edit_cancle);
        View view1 = v.findViewById(R.id.view1);
        View view2 = v.findViewById(R.id.view2);
        if (readApp.isDarkMode) {
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        edit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }
        });

        edit_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(v);
        alertDialog = builder.create();
        alertDialog.show();
        alertDialog.getWindow().setLayout(DisplayUtil.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);//wrap_content
    }

    /**
     * Stores the grid list with its add-tile tokens, the thumbnails, the text, the selected
     * picture and video paths and mediaType. initView reads these same fields back when no
     * discussion is passed.
     */
    public void saveData() {
        String baoliaoContent = discuss_change_content_et.getText().toString();
        BaoliaoBackBean baoliaoBackBean = new BaoliaoBackBean();
        baoliaoBackBean.setmImageList(mDataList);
        baoliaoBackBean.setmVideoList(videoThumbnails);
        baoliaoBackBean.setBaoliaoContent(baoliaoContent);
        baoliaoBackBean.setInselectImgDataList(inComingDataList);
        baoliaoBackBean.setInselectVideoDataList(inComingVideoDataList);
        baoliaoBackBean.setMediaType(mediaType);
        WelcomeService.getInstance().mCache.put("topic_data", baoliaoBackBean);
    }

    /**
     * Overwrites the draft key with a null bean instead of leaving the old draft in place.
     */
    public void clearData() {
        BaoliaoBackBean baoliaoBackBean = null;
        WelcomeService.getInstance().mCache.put("topic_data", baoliaoBackBean);
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_topic_discuss_change;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * Starts empty. It is set from the "topicid" extra, replaced by listBean's topic in initView,
     * and sent with every submission.
     */
    String topicID = "";

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras.containsKey("topicid")) {
            topicID = extras.getString("topicid");
        }
        if (extras.containsKey("hintWord")) {
            hintWord = extras.getString("hintWord", "");
        }
        if (extras.containsKey("talkAbout")) {
            talkAbout = extras.getString("talkAbout", "");
        }
        if (extras.containsKey("description")) {
            description = extras.getString("description", "");
        }
        if (extras != null)
            listBean = (TopicDetailDiscussListResponse.ListEntity) extras.getSerializable("discussBean");
    }

    /**
     * Registered in initView and unregistered in onDestroy.
     */
    MyBroadcast receiver = new MyBroadcast();

    /**
     * servicePress is an integer percentage shown in the dialog, serviceProgres is a float passed
     * to the notification, and serviceSuccess marks finished compression.
     */
    class MyBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int servicePress = intent.getIntExtra("servicePress", 0);
            float serviceProgres = intent.getFloatExtra("serviceProgres", 0);
            boolean serviceSuccess = intent.getBooleanExtra("serviceSuccess", false);
            intent.getBooleanExtra("serviceYSWC", false);
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // When the broadcast carries a BaoliaoServiceBean, its presenter is detached so it
                // stops calling back into a view.
                BaoliaoServiceBean baoliaoServiceBean = (BaoliaoServiceBean) extras.getSerializable("baoliaoPresenter");
                if (baoliaoServiceBean != null) {
                    BaoliaoServicePresenterIml baoliaoServicePresenterIml = baoliaoServiceBean.getBaoliaoPresenterIml();
                    if (baoliaoServicePresenterIml != null) {
                        baoliaoServicePresenterIml.detachView();
                    }
                }
            }
            // A receiver registered without a handler runs on the main thread, so runOnUiThread
            // runs these blocks immediately. Only the progressNum text update is queued. The
            // dialog views change only while alertDialog is showing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ReminderVideoProgressUtils.getInstance().showDialogwithProgressBar("压缩中...");
                    if (alertDialog != null && alertDialog.isShowing()) {
                        if (progress != null) {
                            progress.setProgress(servicePress);
                        }
                        if (progressNum != null) {
                            progressNum.post(new Runnable() {
                                @Override
                                public void run() {
                                    progressNum.setText(servicePress + "%");
                                }
                            });
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ReminderVideoProgressUtils.getInstance().setNotificationwithProgressBar("压缩中", serviceProgres);
                        }
                    });
                }
            });
            // On success the first grid entry, the original video path, is replaced with the
            // compressed file at filePath. For example, [video.mp4, cover.jpg] becomes
            // [VID_Topic.mp4 path, cover.jpg]. The arg1 2 message then makes the shared handler
            // submit.
            if (serviceSuccess) {
                if (mDataList.size() > 0) {
                    mDataList.remove(0);
                    mDataList.add(0, filePath);
                    Message message = new Message();
                    message.arg1 = 2;
                    ReminderVideoProgressUtils.getInstance().handler.sendMessage(message);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        topicPublishImlK.detachView();
    }

    @Override
    public void onStartCompressImages() {
        showMdDialog("准备压缩图片");
        Loger.i("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(int progress) {
        Loger.i("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> photosHashMap) {
        Loger.i("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + photosHashMap);
        compressUploadImagesPresenterIml.UploadImagesToOSS("topic", "pic", photosHashMap);
    }

    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> photosHashMap) {
        dimissMdDialog(true);
        ArrayList<String> imageDiscussList = new ArrayList<>();
        if (photosHashMap != null && photosHashMap.size() > 0) {
            Iterator<Map.Entry<String, String>> iterator = photosHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                String uploadFilePath = entry.getValue();
                imageDiscussList.add(uploadFilePath);
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog("正在提交内容");
            }
        });

        // uid becomes an empty string, not null, when there is no account, so
        // insertTopicDiscussContent still submits.
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }
        insertTopicDiscussContent(topicID, uid, discuss_change_content_et.getText().toString(), "0", imageDiscussList);
    }

    @Override
    public void insertDiscuss() {
        dimissMdDialog(true);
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
    public void onUploadSuccess() {
        finish();
    }

    @Override
    public void followResult(String content, int type) {

    }

    private File getTempMovieDir() {
        File movie = new File(getCacheDir(), "movie");
        movie.mkdirs();
        return movie;
    }

    /**
     * Destination of the compressed video. compressVideo sets it, and the receiver swaps it into
     * mDataList on success.
     */
    String filePath = null;
    TopicPublishPresenterImlK topicPublishImlK = null;
    ArrayList<String> scanList = new ArrayList<>();
    SoftInputManager softInputManager = null;
    GridRecyclerAdapter gridRecyclerAdapter = null;
    CompressUploadImagesPresenterIml compressUploadImagesPresenterIml = null;
    /**
     * The single progress dialog that showMdDialog builds once and then reuses.
     */
    MaterialDialog materialDialog = null;
    Intent intentService = null;
    String uid = null;

    /**
     * Starts TopicService to compress videoPath into the fixed file VID_Topic.mp4 in the video
     * cache folder, so each run writes to the same name. The grid list, topic, discussion id, uid
     * and text travel as intent extras. If the source file is missing, a toast is shown and the
     * upload dialog is dismissed instead.
     */
    public void compressVideo() {
        File videoCacheDir = new File(FileUtils.VideoCacheSDs);
        if (!videoCacheDir.exists()) {
            videoCacheDir.mkdirs();
        }
        File src = new File(videoPath);

        boolean isExisted = src.exists();
        if (isExisted) {
            boolean shouldCompress = true;
            if (shouldCompress) {
                final File dest = new File(videoCacheDir, "VID_Topic" + ".mp4");
                filePath = dest.getAbsolutePath();

                try {
                    if (getAccountInfo() == null) {
                        uid = "";
                    } else {
                        uid = getAccountInfo().getUid() + "";
                    }
                    // the service compresses the video and reports progress through the "TopicReceiver" broadcast
                    intentService = new Intent(TopicPublishActivity.this, TopicService.class);
                    intentService.putExtra("videoPath", videoPath);
                    intentService.putExtra("filePath", filePath);
                    intentService.putExtra("dataList", mDataList);
                    intentService.putExtra("topicID", topicID);
                    // Empty unless an existing discussion with a non-zero id is being edited.
                    // insertTopicVideoDiscuss and insertTopicDiscussContent use the same rule.
                    intentService.putExtra("discussID", listBean != null && listBean.getDiscussID() != 0 ? listBean.getDiscussID() + "" : "");
                    intentService.putExtra("uid", uid);
                    intentService.putExtra("isOne", true);
                    intentService.putExtra("content", discuss_change_content_et.getText().toString());
                    startService(intentService);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Message message = new Message();
                message.arg1 = 2;
                ReminderVideoProgressUtils.getInstance().handler.sendMessage(message);
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("文件不存在,请重新选择.");
                    alertDialog.dismiss();
                }
            });
        }
    }

    /**
     * Replaces the handler held by ReminderVideoProgressUtils with one on the main looper that
     * points at this activity. It must exist before the receiver sends its arg1 2 success message.
     * arg1 picks the action: 1 replaces mDataList with msg.obj, 2 submits the video post, 3 and 6
     * refresh the grid, 4 shows the progress views with msg.obj, and 5 sets progress to arg2
     * percent.
     */
    public void initBaoliaoHandler() {
        ReminderVideoProgressUtils.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.arg1 == 1) {
                    mDataList.clear();
                    if (msg.obj != null) {
                        mDataList.addAll((ArrayList<String>) msg.obj);
                    }
                } else if (msg.arg1 == 0) {
                } else if (msg.arg1 == 2) {
                    //topic上传视频评论
                    insertTopicVideoDiscuss();
                } else if (msg.arg1 == 3) {
                    gridRecyclerAdapter.notifyDataSetChanged();
                } else if (msg.arg1 == 4) {
                    // Actions 4 and 5 touch the upload dialog only while it is showing. Its views
                    // are the fields set when the dialog was built.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        progress.setVisibility(View.VISIBLE);
                        progressNum.setVisibility(View.VISIBLE);
                        videoContent.setText("" + msg.obj);
                    }
                } else if (msg.arg1 == 5) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        progress.setProgress(msg.arg2);
                        progressNum.setText(msg.arg2 + "%");
                        videoContent.setText("" + msg.obj);
                    }

                } else if (msg.arg1 == 6) {
                    gridRecyclerAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Photo file read by the camera branch of onActivityResult.
     */
    public String cameraFilePath = null;

    /**
     * When false, a picker result replaces selectPicList. When true, it is appended to it.
     */
    public boolean isTakePhoto = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 100 camera, 188 picture picker, 200 picture or video
        // preview, 909 video picker.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                mediaType = TYPE_PICTURE;
                //相机拍照 返回图片
                if (!Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                    return;
                }
                // The photo is decoded at up to 400 by 400 and saved under a millisecond-time
                // name.
                Bitmap bm = com.evmeto.news.util.multiplechoicealbun.util.ImageUtils.getStrBitmap(mContext, cameraFilePath, 400, 400);
                String cameraImagePath = com.evmeto.news.util.multiplechoicealbun.util.FileUtils.saveBitToSD(bm, System.currentTimeMillis() + ".jpg", mContext);

                // The last entry is removed once for every entry containing "camera_default". When
                // the tile is last, this takes it off before the new photo is appended.
                for (int i = 0; i < mDataList.size(); i++) {
                    String path = mDataList.get(i);
                    if (path.contains("camera_default")) {
                        mDataList.remove(mDataList.size() - 1);
                    }
                }

                mDataList.add(cameraImagePath);
                mDataListName.add("CameraName.jpg");

                // Recorded before the add tile goes back. For example, three photos give 3, and
                // the tile makes the grid 4.
                currentPicSizeQ = mDataList.size();
                if (mDataList.size() < 9) {
                    mDataList.add("camera_default");
                    mDataListName.add("camera_default");
                }
                gridRecyclerAdapter.notifyDataSetChanged();
            } else if (requestCode == 188) {
                //从图片选择库中返回 图片
                if (data != null) {
                    if (isTakePhoto == false) {
                        selectPicList = PictureSelector.obtainSelectorList(data);
                    } else {
                        selectPicList.addAll(PictureSelector.obtainSelectorList(data));
                    }
                    mediaType = TYPE_PICTURE;
                    if (inComingDataList != null) {
                        inComingDataList.clear();
                        for (LocalMedia media : selectPicList) {
                            String path = "";
                            // When isQversion holds, the copy made by the picker's
                            // MeSandboxFileEngine is used; otherwise the original path is used.
                            // The video branch follows the same rule.
                            if (VersionJudgeUtils.isQversion()) {
                                path = media.getSandboxPath();
                            } else {
                                path = media.getPath();
                            }
                            inComingDataList.add(path);
                        }
                        // mDataList and selectPicList share indexes here, which onItemDeleteClick
                        // relies on.
                        mDataList.clear();
                        for (int i = 0; i < inComingDataList.size(); i++) {
                            String item = inComingDataList.get(i);
                            mDataList.add(item);
                            mDataListName.add(selectPicList.get(i).getFileName());
                        }

                        currentPicSizeQ = mDataList.size();

                        // Fewer than nine pictures get a trailing add tile, and more than nine
                        // lose it. Exactly nine, the picker's maximum, adds nothing.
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
            } else if (requestCode == 200) {
                //选择新的图片或者删除某张图片 返回新的list列表
                Bundle bundle = data.getExtras();
                mediaType = bundle.getString("mediaType");
                if (TYPE_PICTURE.equals(mediaType)) {
                    inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                    if (inComingDataList != null) {
                        mDataList.clear();
                        for (int i = 0; i < inComingDataList.size(); i++) {
                            String item = inComingDataList.get(i);
                            mDataList.add(item);
                            File f = new File(item);
                            mDataListName.add(f.getName());
                        }

                        if (mDataList.size() < 9) {
                            mDataList.add("camera_default");
                            mDataListName.add("camera_default");
                        }
                        gridRecyclerAdapter.notifyDataSetChanged();
                    }
                } else if (TYPE_VIDEO.equals(mediaType)) {
                    // Video branch. The returned thumbnails and list replace the fields, and
                    // videoPath ends as the last returned entry.
                    videoThumbnails = (ArrayList<String>) bundle.getSerializable("videoThumbnails");
                    inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                    if (inComingDataList != null) {
                        mDataList.clear();
                        for (int i = 0; i < inComingDataList.size(); i++) {
                            String item = inComingDataList.get(i);
                            mDataList.add(item);
                            File f = new File(item);
                            mDataListName.add(f.getName());
                            videoPath = item;
                        }

                        gridRecyclerAdapter.notifyDataSetChanged();
                    }
                }
            } else if (requestCode == 909) {
                //选择视频
                if (data != null) {
                    // The picker is single-select, so only the first item is used.
                    selectVideoList = PictureSelector.obtainSelectorList(data);
                    LocalMedia localMedia = selectVideoList.get(0);
                    if (VersionJudgeUtils.isQversion()) {
                        videoPath = localMedia.getSandboxPath();
                    } else {
                        videoPath = localMedia.getPath();
                    }
                    // Duration arrives in milliseconds and is compared in seconds. For example,
                    // 185000 ms gives 185 s, which is rejected when upload_video_max_minute is 3
                    // (a 180 s limit). A rejected clip reopens the picker and returns before
                    // mediaType changes.
                    long duration = localMedia.getDuration() / 1000;
                    if (duration > readApp.configBean.DetailsSetting.upload_video_max_minute * 60) {
                        ToastUtils.show("不能上传大于" + readApp.configBean.DetailsSetting.upload_video_max_minute + "分钟的视频");
                        PictureSelectorVideo();
                        return;
                    }

                    long size = localMedia.getSize();
                    // The size limit counts hundreds of megabytes. A value of 2 allows 2 × 100 ×
                    // 1024 × 1024 = 209,715,200 bytes, and the toast shows "2" followed by "00M".
                    if (size > readApp.configBean.DetailsSetting.upload_video_max_size * 100 * 1024 * 1024) {
                        ToastUtils.show("不能上传大于" + readApp.configBean.DetailsSetting.upload_video_max_size + "00M的视频");
                        PictureSelectorVideo();
                        return;
                    }

                    mediaType = TYPE_VIDEO;
                    //封面操作
                    //抽取缩率图提取工具,并保存到相应位置，还有就是显示到view上
                    try {
                        // On isQversion, the last path segment is parsed as a media-store id for
                        // the thumbnail lookup. A non-numeric segment throws, and the catch below
                        // resets the video state.
                        String[] split = localMedia.getPath().split("/");
                        Bitmap bitmap = null;
                        if (VersionJudgeUtils.isQversion()) {
                            long VideoID = Long.valueOf(split[split.length - 1]);
                            bitmap = getThumbnail(mContext.getContentResolver(), VideoID);
                        } else {
                            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MICRO_KIND);
                        }

                        // One timestamp names the saved thumbnail, so the background save and the
                        // path built after it refer to the same file.
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                        final String timeStamp = dateFormat.format(new Date());
                        Bitmap finalBitmap = bitmap;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The bitmap is saved off the main thread at quality 80. The path
                                // is built even when no bitmap was produced.
                                if (finalBitmap != null) {
                                    BitmapUtil.saveBmpToSd(finalBitmap, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                }
                                String path = BitmapUtil.ImagePictures + "/" + "tempVideoThumbnail" + timeStamp + ".jpg";
                                Loger.e("log", "临时缩略图path : " + path);

                                // The grid reads these lists on the main thread (its layout after the notify at
                                // the end of onActivityResult), so they change there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        videoThumbnails.clear();
                                        videoThumbnails.add(path);

                                        inComingVideoDataList.clear();
                                        inComingVideoDataList.add(videoPath);
                                        if (inComingVideoDataList != null) {
                                            mDataList.clear();
                                            for (int i = 0; i < inComingVideoDataList.size(); i++) {
                                                String item = inComingVideoDataList.get(i);
                                                mDataList.add(item);
                                                File f = new File(item);
                                                mDataListName.add(f.getName());
                                                Loger.e("log", "mDataList :" + mDataList.get(0));
                                                Loger.e("log", "mDataListName :" + mDataListName.get(0));

                                            }
                                        }
                                        // Creating the handler here points it at this activity
                                        // before the arg1 6 grid refresh. The same handler later
                                        // receives the compression success message.
                                        initBaoliaoHandler();
                                        Message message = new Message();
                                        message.arg1 = 6;
                                        ReminderVideoProgressUtils.getInstance().handler.sendMessage(message);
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
            }
        }
        gridRecyclerAdapter.notifyDataSetChanged();
    }

    public Bitmap getThumbnail(ContentResolver cr, long videoId) throws Throwable {
        // Asks the media store for the MINI_KIND thumbnail of the given video id.
        return MediaStore.Video.Thumbnails.getThumbnail(cr, videoId, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    /**
     * 这个uri连接，检查下content provider是否确实存在
     *
     * @param context
     * @param uri
     * @return
     */
    public boolean isContentUriExists(Context context, Uri uri) {
        if (context == null) {
            return false;
        }
        ContentResolver cr = context.getContentResolver();
        // check the file exit
        try {
            // Opening the URI read-only is the existence test. A null descriptor or
            // FileNotFoundException gives false, and an error while closing is ignored.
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

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoUploadMessageEvent(MessageEvent.TopicVideoUploadMessageEvent mTopicVideoUploadMessageEvent) {
        finish();
    }

    /**
     * Compressed covers are appended to mDataList unless the submit click already did, so the
     * uploaded list is the compressed video path followed by its covers once.
     */
    public void insertTopicVideoDiscuss() {
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }
        //先压缩图片
        if (mDataList.size() <= 1) {
            for (int i = 0; i < videoThumbnails.size(); i++) {
                String picturePath = videoThumbnails.get(i);
                String pic_path = ImageUtils.compressImage(picturePath);
                mDataList.add(pic_path);
            }
        }
        // The discussion id is set on the presenter field just before uploadVideoInfo is called
        // with status "0" and the full mDataList.
        compressUploadImagesPresenterIml.discussID = listBean != null && listBean.getDiscussID() != 0 ? listBean.getDiscussID() + "" : "";
        compressUploadImagesPresenterIml.uploadVideoInfo(getResources().getString(R.string.topic_submint_success), topicID, uid, discuss_change_content_et.getText().toString(), "0", mDataList);
    }

    /**
     * Skips add-tile tokens, maps each remaining path to itself and hands the map to
     * compressLinkImages, which starts the callback chain above. For example, ["a.jpg",
     * "camera_default"] gives {a.jpg=a.jpg}. Duplicate paths collapse into one entry. With no real
     * pictures, the text is submitted with an empty list.
     */
    public void insertTopicDiscuss(ArrayList<String> inComingDataList) {
        if (getAccountInfo() == null) {
            uid = "";
        } else {
            uid = getAccountInfo().getUid() + "";
        }
        for (int i = 0; i < inComingDataList.size(); i++) {
            Log.e("camera_default", "===================camera_default>" + inComingDataList.get(i));
        }
        if (inComingDataList != null && inComingDataList.size() > 0) {
            LinkedHashMap<String, String> compressHashMapList = new LinkedHashMap<>();
            for (String imgUrl : inComingDataList) {
                if (!imgUrl.equals("camera_default")) {
                    Log.e("camera_default", "===================>" + imgUrl);
                    compressHashMapList.put(imgUrl, imgUrl);
                }
            }
            Log.e("camera_default", "===================>" + compressHashMapList.toString());

            if (compressHashMapList.size() > 0) {
                compressUploadImagesPresenterIml.compressLinkImages(compressHashMapList);
            } else {
                // The submit click passes the inComingDataList field itself, so this clear empties
                // the field too.
                inComingDataList.clear();
                insertTopicDiscussContent(topicID, uid, discuss_change_content_et.getText().toString(), "0", inComingDataList);
            }
        } else {
            insertTopicDiscussContent(topicID, uid, discuss_change_content_et.getText().toString(), "0", inComingDataList);
        }

    }

    /**
     * Posts the text and image paths through a new DetailTopicPlusPresenterIml. A null uid shows
     * the login toast instead, while an empty uid is still sent.
     */
    public void insertTopicDiscussContent(String topicID, String uid, String content, String publishstatus, ArrayList<String> discussImagesList) {
        if (uid != null) {
            DetailTopicPlusPresenterIml detailTopicPlusPresenterIml = new DetailTopicPlusPresenterIml(new DetailTopicDiscussCommitView() {
                @Override
                public void commitTopicDiscussSucess() {

                }
            });
            detailTopicPlusPresenterIml.discussID = listBean != null && listBean.getDiscussID() != 0 ? listBean.getDiscussID() + "" : "";
            detailTopicPlusPresenterIml.commitTopicDiscussContent(null, content, uid, publishstatus, topicID, discussImagesList, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    // Success is judged by the JSON "success" flag. True posts a notification
                    // event with the server msg or a default text, follows the topic and closes
                    // the screen. Parse errors are only printed.
                    if (!StringUtils.isBlank(result.toString())) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            boolean data = jsonObject.optBoolean("success");
                            String msg = jsonObject.optString("msg");
                            if (data) {
                                EventBus.getDefault().post(new MessageEvent.VideoNotificationMessageEvent(true, !StringUtils.isEmpty(msg) ? msg : mContext.getResources().getString(R.string.topic_submint_success), true));
                                String mlogin_uid = getAccountInfo().getUid() + "";
                                if (topicFollowPresenterIml != null) {
                                    topicFollowPresenterIml.setTopicFollow(mlogin_uid, topicID + "", 1);
                                }
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Either way the dialog closes and a sticky TopicPublishMessEvent is posted,
                    // so subscribers that register later still receive it.
                    dimissMdDialog(true);
                    EventBus.getDefault().postSticky(new MessageEvent.TopicPublishMessEvent(true, topicID));
                }

                @Override
                public void onFail(String result) {
                    // Shows the failure text from the server, or a generic failure string when
                    // that text is blank.
                    dimissMdDialog(true);
                    ToastUtils.show(!StringUtils.isBlank(result) ? result : getResources().getString(R.string.base_operator_fail));
                }
            });
        } else {
            ToastUtils.show(mContext.getResources().getString(R.string.please_login));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the indeterminate dialog once and afterwards only changes its text and shows it
     * again, so consecutive compress, upload and submit steps share one dialog.
     */
    public void showMdDialog(String content) {
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(mContext)
                    .content(content)
                    .canceledOnTouchOutside(false)
                    .widgetColor(dialogColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
        } else {
            materialDialog.setContent(content);
            materialDialog.show();
        }
    }

    /**
     * Dismisses only when the flag is true and the dialog exists and is showing.
     */
    public void dimissMdDialog(Boolean isDismiss) {
        if (materialDialog != null) {
            if (materialDialog.isShowing() && isDismiss) {
                materialDialog.dismiss();
            }
        }
    }

    MaterialDialog dialog = null;
    TextView upload = null;
    TextView progressNum = null;
    TextView videoContent = null;
    /**
     * Shared by the video upload dialog and the draft dialog from cancelAction. It refers to
     * whichever was built last.
     */
    AlertDialog alertDialog = null;
    MaterialProgressBar progress = null;

    /**
     * mediaType holds one of these two strings, or null or empty when nothing is chosen. The
     * submit click branches on it.
     */
    public String TYPE_PICTURE = "picture";
    public String TYPE_VIDEO = "video";
    public String mediaType = null;
    /**
     * Grid contents: local paths or URLs plus the add-tile tokens. For a video, it is the video
     * path followed by compressed covers once submission starts.
     */
    ArrayList<String> mDataList = new ArrayList<>();
    ArrayList<LocalMedia> selectList = new ArrayList<>();
    ArrayList<String> videoThumbnails = new ArrayList<>();
    public ArrayList<String> mDataListName = new ArrayList<>();
    /**
     * Picture paths without tokens. These are what insertTopicDiscuss compresses and what the
     * preview at request 200 edits.
     */
    public ArrayList<String> inComingDataList = new ArrayList<>();
    /**
     * Video paths. Tapping a media tile when no picture is held plays the first entry.
     */
    public ArrayList<String> inComingVideoDataList = new ArrayList<>();

    /**
     * Passed to the pickers through setSelectedData, so they reopen with these items already
     * selected.
     */
    ArrayList<LocalMedia> selectPicList = new ArrayList<>();
    ArrayList<LocalMedia> selectVideoList = new ArrayList<>();

    /**
     * Grid size recorded after picture changes, before the add tile is appended.
     */
    public int currentPicSizeQ = 0;

    /**
     * Local file that compressVideo reads. It is set by the video picker, the preview result or a
     * restored draft.
     */
    public String videoPath = "";

    /**
     * Shows the permission explanation first. When granted, it opens a multi-select picture picker
     * for 1 to 9 images with request 188. When refused, it points the user to the settings with
     * the same message.
     */
    public void PictureSelectorImg() {
        String message;
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            message = mContext.getResources().getString(R.string.permission_picture_selected);
        } else {
            message = String.format(mContext.getResources().getString(R.string.permission_picture_selected_1), "掌握保定");
        }
        // message is assigned in two branches, so it is not effectively final. The anonymous
        // listener needs this final copy.
        String messageCopy = message;
        showPermissionDialog(message, new CallBackListener<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean result) {
                PictureSelector.create(TopicPublishActivity.this).openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(9)
                        .setMinSelectNum(1)
                        .setImageSpanCount(4)
                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                        .isPreviewImage(true)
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
                onPermissionsGoSetting(messageCopy);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Same permission flow, opening a single-select picker limited to MP4 videos with request 909.
     */
    public void PictureSelectorVideo() {
        String message;
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            message = mContext.getResources().getString(R.string.permission_video_selected);
        } else {
            message = String.format(mContext.getResources().getString(R.string.permission_video_selected_denied), "掌握保定");
        }
        String messageCopy = message;
        showPermissionDialog(message, new CallBackListener<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean result) {
                int currentPicSizeQ = 9 - TopicPublishActivity.this.currentPicSizeQ;
                if (currentPicSizeQ != 9) {
                    currentPicSizeQ += selectPicList.size();
                }

                PictureSelector.create(TopicPublishActivity.this).openGallery(SelectMimeType.ofVideo())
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
                onPermissionsGoSetting(messageCopy);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    /**
     * Leaves at once when the text is blank and mDataList is empty. Otherwise it asks for
     * confirmation: the negative button finishes, and the positive button only closes the dialog.
     */
    public void checkBack() {
        if (StringUtils.isBlank(discuss_change_content_et.getText().toString())
                && mDataList.size() <= 0) {//发送的图片、视频
            finish();
        } else {
            new MaterialDialog.Builder(mContext)
                    .title(getResources().getString(R.string.topic_discuss_commit_cancel_commit))
                    .canceledOnTouchOutside(false)
                    .negativeText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_ok))
                    .negativeColor(dialogColor)
                    .positiveText(getResources().getString(R.string.topic_discuss_commit_cancel_commit_cancel))
                    .positiveColor(dialogColor)
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dialog.dismiss();
                        }
                    }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isBack()) {
                cancelAction();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
