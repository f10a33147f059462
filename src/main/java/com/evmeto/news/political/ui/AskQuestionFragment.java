/*
 * Drives a question submission form. The user picks a category, an accepting department and a
 * region from lists loaded by PoliticalPresenterIml, types a title and content, may give a name
 * and phone, and can attach up to nine images, one video and one audio file. Each attachment grid
 * is backed by a list of paths whose last entry, while there is room, is the "camera_default"
 * placeholder tile that opens a picker popup. On submit, checkNullColumn validates the form and
 * setPostMap fills the shared map. Uploads then run as a chain (images, then video, then audio),
 * each callback extending attachmentJsonStr before it starts the next step or calls
 * submitPolitical, and submitStatus resets all lists and flags afterwards.
 */
package com.evmeto.news.political.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseFragment;
import com.evmeto.news.common.reminder.ReminderProgressUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.political.adapter.PoliticalCityCheckAdapter;
import com.evmeto.news.political.adapter.PoliticalGridImageAdapter;
import com.evmeto.news.political.model.PoliticalBean;
import com.evmeto.news.political.model.PoliticalCatalogResponse;
import com.evmeto.news.political.model.PoliticalColumnsResponse;
import com.evmeto.news.political.model.PoliticalDetailsResponse;
import com.evmeto.news.political.model.PoliticalStatResponse;
import com.evmeto.news.political.presenter.PoliticalPresenterIml;
import com.evmeto.news.political.presenter.PoliticalSubmitPresenterIml;
import com.evmeto.news.political.view.PoliticalSubmitView;
import com.evmeto.news.political.view.PoliticalView;
import com.evmeto.news.topicPlus.presenter.CompressUploadImagesPresenterIml;
import com.evmeto.news.topicPlus.view.CompressUploadView;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.CursorUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.FileTypeUtil;
import com.evmeto.news.util.SoftInputManager;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.GlideEngine;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.MyGridView;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.WheelView;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 问政提问提交
 */
public class AskQuestionFragment extends BaseFragment implements PoliticalView, PoliticalSubmitView, CompressUploadView {
    private String columnName;
    @BindView(R.id.political_title_edit)
    TypefaceEditText political_title_edit;
    @BindView(R.id.political_class_dialog)
    TypefaceTextView political_class_dialog;
    @BindView(R.id.class_more)
    ImageView class_more;
    @BindView(R.id.political_group_dialog)
    TypefaceTextView political_group_dialog;
    @BindView(R.id.group_more)
    ImageView group_more;
    @BindView(R.id.political_city_dialog)
    TypefaceTextView political_city_dialog;
    @BindView(R.id.city_more)
    ImageView city_more;
    @BindView(R.id.political_content_edit)
    TypefaceEditText political_content_edit;
    @BindView(R.id.grideview_images_bl)
    MyGridView grideview_images_bl;
    @BindView(R.id.political_attachments_img_size)
    TypefaceTextView political_attachments_img_size;
    @BindView(R.id.grideview_video_bl)
    MyGridView grideview_video_bl;
    @BindView(R.id.political_attachments_video_size)
    TypefaceTextView political_attachments_video_size;
    @BindView(R.id.grideview_audio_bl)
    MyGridView grideview_audio_bl;
    @BindView(R.id.political_attachments_audio_size)
    TypefaceTextView political_attachments_audio_size;
    @BindView(R.id.political_user_name_edit)
    TypefaceEditText political_user_name_edit;
    @BindView(R.id.political_user_phone_edit)
    TypefaceEditText political_user_phone_edit;

    @BindView(R.id.political_privacy_check)
    CheckBox political_privacy_check;

    @BindView(R.id.political_privacy_hint_tv)
    TypefaceTextView political_privacy_hint_tv;
    @BindView(R.id.political_privacy_bottom_splite1)
    View political_privacy_bottom_splite1;
    @BindView(R.id.political_privacy_bottom_splite2)
    View political_privacy_bottom_splite2;
    @BindView(R.id.political_privacy_pub)
    RadioButton political_privacy_pub;
    @BindView(R.id.political_privacy_pri)
    RadioButton political_privacy_pri;
    @BindView(R.id.privacy_parent_layout)
    RelativeLayout privacy_parent_layout;
    @BindView(R.id.privacy_parent_layout_tv)
    RelativeLayout privacy_parent_layout_tv;
    @BindView(R.id.user_name_layout)
    RelativeLayout user_name_layout;
    @BindView(R.id.user_name_bottom_splite)
    View user_name_bottom_splite;
    @BindView(R.id.user_phone_layout)
    RelativeLayout user_phone_layout;
    @BindView(R.id.user_phone_bottom_splite)
    View user_phone_bottom_splite;
    @BindView(R.id.user_privacy_hint_layout)
    RelativeLayout user_privacy_hint_layout;
    @BindView(R.id.user_privacy_hint_tv)
    TypefaceTextView user_privacy_hint_tv;
    @BindView(R.id.user_privacy_pub)
    RadioButton user_privacy_pub;
    @BindView(R.id.user_privacy_pri)
    RadioButton user_privacy_pri;
    @BindView(R.id.privacy_url)
    TypefaceTextView privacy_url;
    @BindView(R.id.user_privacy_parent_layout)
    RelativeLayout user_privacy_parent_layout;
    @BindView(R.id.user_privacy_splite1)
    View user_privacy_splite1;
    @BindView(R.id.user_privacy_splite2)
    View user_privacy_splite2;

    @BindView(R.id.bottom_layout)
    LinearLayout bottom_layout;
    /**
     * Loads column and catalog data; its catalog callback, getPoliticalCatalogList, fills the
     * three option lists used by the picker dialogs.
     */
    private PoliticalPresenterIml presenterIml;
    private SoftInputManager softInputManager;
    /**
     * Does the video and audio uploads and the final submission, and reports back through
     * uploadOssVideoGetUrl, uploadOssAudioGetUrl and submitStatus.
     */
    private PoliticalSubmitPresenterIml submitPresenterIml;
    /**
     * Set only by the identity radio buttons. setPostMap sends it as "1" or "0", and when it is
     * true the phone is sent empty.
     */
    private boolean isAnonymous;
    private boolean isSecrecy;//0公开，1保密
    /**
     * Option lists taken from the catalog response. They stay null until getPoliticalCatalogList
     * runs, and showClassDialog returns without a dialog while its list is null or empty.
     */
    private ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> typeList;
    private ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> acceptdepList;
    private ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> regionList;

    /**
     * Backing list of the image grid. While fewer than nine images are picked it ends with the
     * "camera_default" placeholder, so for real images index i here matches index i in
     * selectPicList, which deleteImage relies on.
     */
    private ArrayList<String> mImageDataList = new ArrayList<>();
    private PoliticalGridImageAdapter gridImageAdapter;
    /**
     * Picked images as LocalMedia. They are handed back to the gallery as preselected data, and
     * setPicDataResult either replaces or extends this list depending on isTakePhoto.
     */
    private ArrayList<LocalMedia> selectPicList = new ArrayList<>();
    /**
     * When false, a gallery result replaces the current image selection; when true, it is
     * appended. bt1 clears it before opening the image gallery.
     */
    private boolean isTakePhoto;
    /**
     * Holds the placeholder, the picked video's path, or on Android Q and above the path of a
     * generated thumbnail jpg. For that reason uploads on Q read AndroidQVideoPath instead of this
     * list.
     */
    private ArrayList<String> mVideoDataList = new ArrayList<>();
    private PoliticalGridImageAdapter gridVideoAdapter;
    private ArrayList<LocalMedia> selectVideoList = new ArrayList<>();

    private ArrayList<String> mAudioDataList = new ArrayList<>();
    private PoliticalGridImageAdapter gridAudioAdapter;
    private ArrayList<LocalMedia> selectAudioList = new ArrayList<>();
    /**
     * JSON array text that grows across the upload callbacks. It is null or blank until the first
     * attachment URL arrives, is then extended by string splicing, and submitStatus resets it to
     * null.
     */
    private String attachmentJsonStr;
    private String cameraFilePath;
    private int currentPicSizeQ = 0;
    /**
     * onEndUploadedImages also checks this path to decide whether a video upload follows.
     * deleteVideo and submitStatus clear it.
     */
    private String AndroidQVideoPath = "";//Android Q版本相册视频选取后临时地址
    /**
     * Checked together with mAudioDataList to decide whether an audio upload follows. deleteAudio
     * and submitStatus clear it.
     */
    private String AndroidQAudioPath = "";//Android Q版本相册音频选取后临时地址

    /**
     * Each flag is set to true when its upload starts. uploadOssVideoGetUrl reads isUploadedAudio
     * before starting audio, and submitStatus clears all three.
     */
    private boolean isUploadedImage = false, isUploadedVideo = false, isUploadedAudio = false;
    /**
     * Request code passed to the audio gallery's forResult and matched again in onActivityResult.
     */
    private static final int AUDIO_FLAG = 1115;
    /**
     * Read from the arguments. A value of 1 shows the identity choice section (anonymous) or the
     * public/private section (agreement); any other value hides it.
     */
    private int anonymous;
    private int agreement;
    private MaterialDialog materialDialog;
    /**
     * Derived from agreement and anonymous in the two init methods. The user flag also changes
     * which name and phone rules checkNullColumn applies.
     */
    private boolean isShowPoliticalPrivacyLayout = true;
    private boolean isShowUserPoliticalPrivacyLayout = true;
    /**
     * Name and phone sent with the request. checkNullColumn assigns them at submit time, and the
     * name falls back to "匿名" when the user picks the private identity option.
     */
    private String normalUserName = "匿名";
    private String normalUserPhone = "";
    /**
     * politicalTitle and politicalContent hold the trimmed text accepted by checkNullColumn.
     * politicalType, politicalAccept and regionID are ids chosen in the dialogs or filled by
     * initNormalData; while any of them is blank, submission is refused.
     */
    private String politicalTitle = "";
    private String politicalContent = "";
    private String politicalType = "";
    private String politicalAccept = "";
    private String regionID = "";
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    /**
     * Indeterminate dialog shown while a thumbnail is generated. The worker thread that saves the
     * thumbnail dismisses it.
     */
    private MaterialDialog dialogBitmap;
    private ArrayList<String> tempVideoThumbnailList = new ArrayList<>();
    /**
     * Request parameters shared across the whole upload chain. setPostMap fills the text fields,
     * the last upload callback adds "attachment", and submitStatus clears the map.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Written on the calling thread in uploadAudioOss before the worker thread reads it, so the
     * path is fixed before the upload starts.
     */
    String tempAudioPath = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_ask_political_layout;
    }

    @Override
    protected void initViewsAndEvents() {
        // The agreement box starts unchecked each time the view is built. checkNullColumn refuses
        // to submit until it is checked.
        political_privacy_check.setChecked(false);
        political_privacy_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box records the global agreement and, when the host is a
                // BaseActivity, starts SDK initialisation and the phone-state permission check.
                // Unchecking only clears the flag.
                if (isChecked) {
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
        // Prefills the name with the account nickname and, if it is not blank, the phone with the
        // account mobile. Both stay editable.
        if (readApp.getAccountInfo() != null) {
            political_user_name_edit.setText(readApp.getAccountInfo().getNickName());
            if (!StringUtils.isBlank(readApp.getAccountInfo().getMobile()))
                political_user_phone_edit.setText(readApp.getAccountInfo().getMobile());
        }

        // In dark mode the bottom bar gets the dark item colour and every input and picker field
        // gets the same grey hint colour.
        if (readApp.isDarkMode) {
            bottom_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));

            String hintColor = "#666666";
            political_title_edit.setHintTextColor(Color.parseColor(hintColor));
            political_class_dialog.setHintTextColor(Color.parseColor(hintColor));
            political_group_dialog.setHintTextColor(Color.parseColor(hintColor));
            political_city_dialog.setHintTextColor(Color.parseColor(hintColor));
            political_content_edit.setHintTextColor(Color.parseColor(hintColor));
            political_user_name_edit.setHintTextColor(Color.parseColor(hintColor));
            political_user_phone_edit.setHintTextColor(Color.parseColor(hintColor));
        }
        // Tints the agreement link text and the content cursor with the theme colour dialogColor.
        privacy_url.setTextColor(dialogColor);
        CursorUtil.setCursorDrawableColor(political_content_edit, dialogColor);
        // Must exist before any grid click, because each placeholder click hides the keyboard
        // before showing the popup.
        softInputManager = SoftInputManager.from(political_title_edit);
        presenterIml = new PoliticalPresenterIml(mContext, this);
        submitPresenterIml = new PoliticalSubmitPresenterIml(mContext, this, this);
        submitPresenterIml.initialized();
        // Both requests are asynchronous. The catalog result arrives in getPoliticalCatalogList,
        // and until then the class and department dialogs do not open.
        presenterIml.getPoliticalColumnsData();
        presenterIml.getPoliticalCatalogListData();
        initPrivacyLayout();
        initUserPrivacyLayout();
        // initImageAtts also creates the compress-and-upload presenter that uploadImages uses, so
        // it has to run before any submit.
        initImageAtts();
        initVideoAtts();
        initAudioAtts();
        // Installed last. From then on, the thumbnail worker threads in onActivityResult and
        // setVideoDataResult post their grid refresh requests to this handler.
        initHandler();

    }

    private void initHandler() {
        //拿到进度
        ReminderProgressUtils.getInstance().handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // arg1 selects the action: 0 refreshes the video grid, 1 the audio grid, 2 does
                // nothing, 5 updates progress, 10 shows the progress dialog with obj as text, and
                // 11 cancels pending 10 messages.
                if (msg.arg1 == 0) {
                    //视频
                    gridVideoAdapter.notifyDataSetChanged();
                } else if (msg.arg1 == 1) {
                    //音频
                    gridAudioAdapter.notifyDataSetChanged();
                } else if (msg.arg1 == 2) {

                } else if (msg.arg1 == 5) {
                    // For arg1 5 the shared reminder dialog is switched to a determinate 0 to 100
                    // bar. arg2 is the percentage and obj is the label; for example, arg2 40 fills
                    // the bar to 40 of 100.
                    ReminderProgressUtils.getInstance().dialog.getProgressBar().setIndeterminate(false);
                    ReminderProgressUtils.getInstance().dialog.getProgressBar().setMax(100);
                    ReminderProgressUtils.getInstance().dialog.getProgressBar().setSecondaryProgress(100);
                    ReminderProgressUtils.getInstance().dialog.getProgressLabel().setVisibility(View.VISIBLE);

                    ReminderProgressUtils.getInstance().dialog.setProgress(msg.arg2);
                    ReminderProgressUtils.getInstance().dialog.setContent(msg.obj + "");
                } else if (msg.arg1 == 10) {
                    showMdDialog(msg.obj + "");
                } else if (msg.arg1 == 11) {
                    // Drops queued "show dialog" requests that have not been handled yet, so a
                    // delayed 10 cannot reopen the dialog after the work it announced has ended.
                    removeMessages(10);
                }
            }
        };

    }
    private void initAudioAtts() {
        // The list is empty on first setup, so this always adds the placeholder. Adapter type 3
        // marks the grid as audio.
        if (mAudioDataList.size() < 9) {
            mAudioDataList.add("camera_default");
        }
        gridAudioAdapter = new PoliticalGridImageAdapter(mContext, mAudioDataList, this, 3);
        grideview_audio_bl.setAdapter(gridAudioAdapter);
        // Starts the grid one column wide (60 dp) to fit the single placeholder tile.
        setIAttachmentListWidth(1,3);
        grideview_audio_bl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the placeholder opens the picker, and only when it is the last tile;
                // tapping a real attachment does nothing. For example, with ["camera_default"] the
                // size is 1, position 0 is last and 1 - 1 = 0 differs from 9, so the audio popup
                // opens.
                if (mAudioDataList.get(position).contains("default") && (position == mAudioDataList.size() - 1) && (mAudioDataList.size() - 1 != 9)) {
                    softInputManager.hide();
                    // The popup shows itself inside its constructor. Mode 3 selects the audio
                    // buttons.
                    MyPopupWindw menuWindow = new MyPopupWindw(mContext, 3);
                    menuWindow.setOutsideTouchable(true);
                }
            }
        });

    }

    private void initVideoAtts() {
        // Same setup as the audio grid. Adapter type 2 marks the grid as video, and the popup
        // opens in mode 2.
        if (mVideoDataList.size() < 9) {
            mVideoDataList.add("camera_default");
        }
        gridVideoAdapter = new PoliticalGridImageAdapter(mContext, mVideoDataList, this, 2);
        grideview_video_bl.setAdapter(gridVideoAdapter);
        setIAttachmentListWidth(1,2);
        grideview_video_bl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mVideoDataList.get(position).contains("default") && (position == mVideoDataList.size() - 1) && (mVideoDataList.size() - 1 != 9)) {
                    softInputManager.hide();
                    MyPopupWindw menuWindow = new MyPopupWindw(mContext, 2);
                    menuWindow.setOutsideTouchable(true);
                }
            }
        });
    }

    private void initImageAtts() {
        // The presenter reports progress through this fragment's CompressUploadView methods. The
        // extra listener passed here has empty bodies.
        compressUploadImagesPresenterIml = new CompressUploadImagesPresenterIml(mContext, this, new CallBackListener<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean aBoolean) {


            }

            @Override
            public void onFail(Boolean aBoolean) {

            }
        });
        // Initialises the upload client on the host activity before any image upload can start.
        if (activity != null && activity instanceof BaseActivity) {
            ((BaseActivity) activity).initOSS();
        }
        if (mImageDataList.size() < 9) {
            mImageDataList.add("camera_default");
        }
        // Adapter type 1 marks the image grid. It and the click listener read mImageDataList
        // directly, so later edits need only notifyDataSetChanged.
        gridImageAdapter = new PoliticalGridImageAdapter(mContext, mImageDataList, this, 1);
        grideview_images_bl.setAdapter(gridImageAdapter);
        setIAttachmentListWidth(1,1);
        grideview_images_bl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, with three images plus the placeholder (four tiles), tapping
                // position 3 opens the gallery and camera choices, while positions 0 to 2 are
                // ignored.
                if (mImageDataList.get(position).contains("default") && (position == mImageDataList.size() - 1) && (mImageDataList.size() - 1 != 9)) {
                    softInputManager.hide();
                    MyPopupWindw menuWindow = new MyPopupWindw(mContext, 1);
                    menuWindow.setOutsideTouchable(true);
                }
            }
        });
    }

    /**
     * Used by onDestroy to dismiss the shared progress dialog.
     */
    public MaterialDialog getDialog() {
        return materialDialog;
    }

    /**
     * One progress dialog is reused for compression, upload progress and handler message 10. The
     * first call builds an indeterminate, non-cancelable dialog; later calls only change its text
     * and re-show it through show2 when it is hidden. Nothing is shown once the fragment is
     * detached or the host is finishing.
     */
    public void showMdDialog(String content) {
        if (isDetached() || activity.isFinishing()) {
            return;
        }
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(mContext)
                    .content(content)
                    .canceledOnTouchOutside(false)
                    .widgetColor(dialogColor)
                    .progress(true, 0)
                    .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                    .show();
            materialDialog.setCancelable(false);
        } else {


            materialDialog.setContent(content);
            if (!materialDialog.isShowing() && !isDetached()) {
                materialDialog.show2(activity);
            }
        }
    }

    /**
     * Closes the dialog only when it exists, is showing and isDismiss is true. Passing false does
     * nothing.
     */
    public void dimissMdDialog(boolean isDismiss) {
        if (materialDialog != null && materialDialog.isShowing()) {
            if (isDismiss) {
                materialDialog.dismiss();
            }
        }
    }

    /**
     * Called by the image adapter with a tile index. It removes that index from both parallel
     * lists, updates the counter from selectPicList, and sizes the grid before re-adding the
     * placeholder. For example, nine images with no placeholder, after deleting index 2, give
     * eight paths, the label "8/9", and nine tiles again once the placeholder returns.
     */
    public void deleteImage(int position) {
        if (position <= mImageDataList.size()) {
            mImageDataList.remove(position);
            selectPicList.remove(position);
            political_attachments_img_size.setText(selectPicList.size() + "/9");
            setIAttachmentListWidth(mImageDataList.size(),1);
            if (mImageDataList.size() < 9 && !mImageDataList.contains("camera_default"))
                mImageDataList.add("camera_default");
            gridImageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Also clears AndroidQVideoPath, so the upload chain no longer sees a video; the counter drops
     * to "0/1" and the placeholder comes back.
     */
    public void deleteVideo(int position) {
        if (position <= mVideoDataList.size()) {
            mVideoDataList.remove(position);
            selectVideoList.remove(position);
            AndroidQVideoPath = "";
            political_attachments_video_size.setText(selectVideoList.size() + "/1");
            if (mVideoDataList.size() < 9 && !mVideoDataList.contains("camera_default"))
                mVideoDataList.add("camera_default");
            gridVideoAdapter.notifyDataSetChanged();
            setIAttachmentListWidth(mVideoDataList.size(),2);
        }
    }

    /**
     * Clears AndroidQAudioPath for the same reason, so onEndUploadedImages and
     * uploadOssVideoGetUrl skip the audio step.
     */
    public void deleteAudio(int position) {
        if (position <= mAudioDataList.size()) {
            mAudioDataList.remove(position);
            selectAudioList.remove(position);
            AndroidQAudioPath = "";
            political_attachments_audio_size.setText(selectAudioList.size() + "/1");
            if (mAudioDataList.size() < 9 && !mAudioDataList.contains("camera_default"))
                mAudioDataList.add("camera_default");
            gridAudioAdapter.notifyDataSetChanged();
            setIAttachmentListWidth(mAudioDataList.size(),2);
        }
    }

    @Override
    public void onStartCompressImages() {
        // First step after compressLinkImages: shows the dialog with the start text for images.
        showMdDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
        Loger.e("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(int progress) {
        Loger.e("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        // Posts to the UI thread before touching the dialog, so this callback may come from any
        // thread. The text is the resource string followed by the percentage, for example
        // "...35%".
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
            }
        });
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> photosHashMap) {
        // Compression is done. The resulting paths go to the image upload under the "politics" and
        // "pic" arguments, keeping the map's order.
        Loger.e("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + photosHashMap);
        //压缩图片后回调后开启上传
        compressUploadImagesPresenterIml.UploadImagesToOSS("politics", "pic", photosHashMap);
    }
    @Override
    public void onStartUploadedImages() {
        //上传图片前回调
        showMdDialog(getResources().getString(R.string.upload_start_hint, "图片"));
    }
    @Override
    public void onUploadImagesProgress(int progress) {
        //上传图片进度
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");

            }
        });
    }
    @Override
    public void onEndUploadedImages(HashMap<String, String> photosHashMap) {
        // Closes the progress dialog once the image URLs are back. Video and audio uploads that
        // follow reopen it with their own progress.
        dimissMdDialog(true);
        //上传成功后回调，将返回的Url拼成json上传接口
        Loger.e("onEndUploadedImages", "onEndUploadedImages-onEndUploadedImages-" + photosHashMap);
        // Collects the uploaded URLs in the map's iteration order. Each entry becomes an object
        // with url, a 1-based order string and type "jpg"; for two URLs the array holds objects
        // with order "1" and "2".
        ArrayList<String> images = new ArrayList<>();

        if (submitPresenterIml != null) {
            int i = 0;
            for (Map.Entry<String, String> entry : photosHashMap.entrySet()) {
                i++;
                images.add(entry.getValue());
            }

            try {
                JSONArray jsonArrayattachmentList = new JSONArray();
                for (int m = 0; m < images.size(); m++) {
                    JSONObject jsonObjectDiscussImage = new JSONObject();
                    jsonObjectDiscussImage.put("url", images.get(m));
                    jsonObjectDiscussImage.put("order", m + 1 + "");
                    jsonObjectDiscussImage.put("type", "jpg");
                    jsonArrayattachmentList.put(jsonObjectDiscussImage);
                }
                attachmentJsonStr = jsonArrayattachmentList.toString();
                // setPostMap has already removed the placeholders, so empty lists and blank Q
                // paths mean there is nothing else to upload and the form is submitted now.
                // Otherwise the video goes next, and audio follows after the video URL arrives.
                // Audio goes directly when there is no video.
                if (mVideoDataList.size() == 0 && StringUtils.isBlank(AndroidQVideoPath) && mAudioDataList.size() == 0 && StringUtils.isBlank(AndroidQAudioPath)) {
                    map.put("attachment", attachmentJsonStr);
                    submitPresenterIml.submitPolitical(map);
                } else {
                    if (mVideoDataList.size() > 0 || !StringUtils.isBlank(AndroidQVideoPath)) {
                        //有视频时，上传视频
                        uploadVideoOss();
                    } else if (mAudioDataList.size() > 0 || !StringUtils.isBlank(AndroidQAudioPath)) {
                        //有音频时，上传音频
                        uploadAudioOss();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void submitStatus(boolean sucess) {
        // Called by the submit presenter when submission finishes, whether it succeeded or failed.
        // Each grid is rebuilt to the single placeholder, and all upload flags, the JSON text and
        // the request map are cleared.
        mImageDataList.clear();
        if (mImageDataList.size() < 9) {
            mImageDataList.add("camera_default");
        }
        if (gridImageAdapter != null)
            gridImageAdapter.notifyDataSetChanged();

        AndroidQVideoPath = "";
        mVideoDataList.clear();
        if (mVideoDataList.size() < 9) {
            mVideoDataList.add("camera_default");
        }
        if (gridVideoAdapter != null)
            gridVideoAdapter.notifyDataSetChanged();

        AndroidQAudioPath = "";
        mAudioDataList.clear();
        if (mAudioDataList.size() < 9) {
            mAudioDataList.add("camera_default");
        }
        if (gridAudioAdapter != null)
            gridAudioAdapter.notifyDataSetChanged();

        isUploadedImage = false;
        isUploadedVideo = false;
        isUploadedAudio = false;
        attachmentJsonStr = null;
        map.clear();
        selectPicList = new ArrayList<>();
        // On success it shows a toast and finishes the host activity, unless the host is
        // HomeActivity. On failure it hands back to the presenter's notifyFail.
        if (sucess) {
            ToastUtils.show("提交成功");
            if (!(activity instanceof HomeActivity)) {
                activity.finish();
            }
        } else {
            submitPresenterIml.notifyFail();
        }

    }

    @Override
    public void uploadOssVideoGetUrl(String Url) {
        // A blank URL ends the chain through notifyFail. Otherwise the video object (order "1",
        // type "mp4") is spliced into the existing array by dropping its closing bracket, so
        // "[{img}]" becomes "[{img},{video}]". It starts a new one-element array when nothing came
        // before.
        if (!StringUtils.isBlank(Url)) {
            JSONObject jsonObjectVideo = new JSONObject();
            try {
                jsonObjectVideo.put("url", Url);
                jsonObjectVideo.put("order", 1 + "");
                jsonObjectVideo.put("type", "mp4");

                if (!StringUtils.isBlank(attachmentJsonStr)) {
                    attachmentJsonStr = attachmentJsonStr.substring(0, attachmentJsonStr.length() - 1) + "," + jsonObjectVideo.toString() + "]";
                } else {

                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObjectVideo);
                    attachmentJsonStr = jsonArray.toString();
                }

                // Continues with audio when audio was picked and its upload has not started.
                // Otherwise it attaches the JSON and submits.
                if (!isUploadedAudio && (mAudioDataList.size() > 0 || !StringUtils.isBlank(AndroidQAudioPath))) {
                    uploadAudioOss();

                } else {
                    map.put("attachment", attachmentJsonStr);
                    submitPresenterIml.submitPolitical(map);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            submitPresenterIml.notifyFail();
        }
    }

    /**
     * Marks video as started and uploads on a worker thread. On Q the stored sandbox path is used,
     * because the grid list then holds the thumbnail. Below Q the placeholder is removed and the
     * first path is uploaded. Type 1 labels the progress as video.
     */
    private void uploadVideoOss() {
        isUploadedVideo = true;
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (VersionJudgeUtils.isQversion()) {//Android Q及以上使用沙盒路径
                    submitPresenterIml.uploadVideo(AndroidQVideoPath, 1);
                } else {

                    if (mVideoDataList.contains("camera_default")) {
                        mVideoDataList.remove("camera_default");
                    }
                    if (mVideoDataList.size() > 0) {
                        submitPresenterIml.uploadVideo(mVideoDataList.get(0), 1);
                    }
                }
            }
        }).start();
    }


    @Override
    public void uploadOssAudioGetUrl(String Url) {
        if (!StringUtils.isBlank(Url)) {
            JSONObject jsonObjectVideo = new JSONObject();
            try {
                jsonObjectVideo.put("url", Url);
                jsonObjectVideo.put("order", 1 + "");
                jsonObjectVideo.put("type", "mp3");


                if (!StringUtils.isBlank(attachmentJsonStr)) {
                    attachmentJsonStr = attachmentJsonStr.substring(0, attachmentJsonStr.length() - 1) + "," + jsonObjectVideo.toString() + "]";
                } else {

                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(jsonObjectVideo);
                    attachmentJsonStr = jsonArray.toString();
                }

                map.put("attachment", attachmentJsonStr);
                submitPresenterIml.submitPolitical(map);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            submitPresenterIml.notifyFail();
        }
    }
    @Override
    public void onUploadVideoAudioProgress(long progress, int type) {
        //上传视频、音频进度
        String s = "正在上传" + (type == 1 ? "视频" : "音频") + ",上传进度:" + progress + "%";
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showMdDialog(s);
            }
        });

    }

    /**
     * Chooses the path on the calling thread. On Q it is the stored sandbox path; otherwise it is
     * the first list path after the placeholder is removed. When that list is empty, tempAudioPath
     * keeps its earlier value, "" at first. Type 2 labels the progress as audio.
     */
    private void uploadAudioOss() {
        //上传音频
        if (VersionJudgeUtils.isQversion()) {

            tempAudioPath = AndroidQAudioPath;
        } else {

            if (mAudioDataList.contains("camera_default")) {
                mAudioDataList.remove("camera_default");
            }
            if (mAudioDataList.size() > 0) {

                tempAudioPath = mAudioDataList.get(0);
            }
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                submitPresenterIml.uploadVideo(tempAudioPath, 2);
            }
        }).start();
    }

    @Override
    public void evaluatePolitical(boolean sucess) {

    }

    @Override
    public void getPoliticalStat(PoliticalStatResponse politicalStatResponse) {

    }

    @Override
    public void getPoliticalDetailsData(PoliticalDetailsResponse politicalDetailsResponse) {

    }

    @Override
    public void getPoliticalColumnsData(PoliticalColumnsResponse politicalColumnsResponse) {

    }

    @OnClick({R.id.privacy_url,R.id.political_class_dialog, R.id.class_more,
            R.id.political_city_dialog, R.id.city_more,
            R.id.political_group_dialog, R.id.group_more})
    public void onViewClicked(View v) {
        // Ignores a second tap that comes quickly after the first, so a dialog or web page is not
        // opened twice.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            // Each text case has an empty block and falls through into its arrow case. Tapping
            // either the field or its arrow opens the same dialog. Type 1 writes politicalType and
            // type 2 writes politicalAccept.
            case R.id.political_class_dialog: {
            }
            case R.id.class_more: {
                showClassDialog(typeList, mContext.getResources().getString(R.string.political_select_hint_2), 1);
                break;
            }
            case R.id.political_city_dialog: {
            }
            case R.id.city_more: {
                // showCityDialog builds its list from regionList; the list passed in is not read.
                showCityDialog(typeList, mContext.getResources().getString(R.string.political_select_hint_3));
                break;
            }
            case R.id.political_group_dialog: {
            }
            case R.id.group_more: {
                showClassDialog(acceptdepList, mContext.getResources().getString(R.string.political_select_hint_1), 2);
                break;
            }
            case R.id.privacy_url:
                // The page address is the API base with its "api/" segment removed, followed by a
                // fixed page path. It opens in the web activity with sharing turned off.
                String url = "https://apiconfig.example/api/".replace("api/", "") + "politics/privacy/app.html";
                Intent topicIntent2 = new Intent(activity, HomeServiceWebViewActivity.class);
                Bundle topicBundle2 = new Bundle();
                topicBundle2.putString("url", url);
                topicBundle2.putString("columnName", "用户协议");
                topicBundle2.putBoolean("isShowShare", false);
                topicIntent2.putExtras(topicBundle2);
                startActivity(topicIntent2);
                break;
            default:
                break;
        }
    }
    /**
     * lastTypePos and lastAcceptPos keep the last chosen index for each picker (-1 means none).
     * firstType and firstAccept mark the first callback of each picker. firstNorPos is the initial
     * wheel position and is shared by both pickers.
     */
    int lastTypePos = -1;
    boolean firstType = true;
    boolean firstAccept = true;
    int lastAcceptPos = -1;
    int firstNorPos = 0;
    //弹出条件选择弹框
    private void showClassDialog(final ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> data, String title, final int currentType) {
        // A null or empty list, for example before the catalog has loaded, produces no dialog.
        if (data == null || data.size() == 0) {
            return;
        }
        // The wheel is given this offset, and the listener subtracts it from selectedIndex to get
        // the list index. For example, selectedIndex 3 gives entry 1.
        final int showSize = 2;
        // Bottom-aligned, full-width dialog with a transparent window background, so the layout's
        // own rounded background shows. Touching outside closes it.
        final Dialog dialog = new Dialog(mContext, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.view_political_class_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WheelView wheelView = (WheelView) view.findViewById(R.id.wheelListview);
        LinearLayout parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
        // In dark mode the layout's background drawable is recoloured to the dark card colour.
        if (readApp.isDarkMode) {
            GradientDrawable bgShape = (GradientDrawable) parent_layout.getBackground();
            bgShape.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }
        final TypefaceTextView dialog_title = (TypefaceTextView) view.findViewById(R.id.dialog_title);
        dialog_title.setText(title);
        dialog_title.setTextColor(dialogColor);
        wheelView.setOffset(showSize);
        wheelView.setItems(data);
        // Starts the wheel at this picker's last choice. With no choice yet it keeps the current
        // firstNorPos, which may have been left there by the other picker, and uses 0 when that
        // position is past the end of the list.
        if (currentType == 1) {
            firstNorPos = lastTypePos == -1 ? firstNorPos : lastTypePos;
        } else {
            firstNorPos = lastAcceptPos == -1 ? firstNorPos : lastAcceptPos;
        }
        if (data.size() > firstNorPos) {
            wheelView.setSeletion(firstNorPos);
        } else {
            wheelView.setSeletion(0);
        }
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                int index = selectedIndex - showSize;
                if (currentType == 1) {
                    // The first callback of each picker commits the entry at firstNorPos (or 0
                    // when out of range) instead of the reported index. Because the flag is a
                    // field, this happens once per fragment, not once per dialog.
                    if (firstType) {
                        politicalType = typeList.get((firstNorPos >= typeList.size()) ? 0 : firstNorPos).getId() + "";
                        political_class_dialog.setText(typeList.get((firstNorPos >= typeList.size()) ? 0 : firstNorPos).getName());
                        firstType = false;

                    } else {
                        // Later callbacks first re-apply the previous choice. When the index is
                        // past the end they return, keeping that choice; otherwise they commit the
                        // new entry and remember its index.
                        if (lastTypePos != -1) {
                            politicalType = typeList.get(lastTypePos).getId() + "";
                            political_class_dialog.setText(typeList.get(lastTypePos).getName());

                        }
                        if (index >= typeList.size()) {
                            return;

                        }
                        politicalType = typeList.get(index).getId() + "";
                        political_class_dialog.setText(item);
                        lastTypePos = index;
                    }


                } else if (currentType == 2) {
                    // Same flow as the category picker, applied to the accepting-department list
                    // and politicalAccept.
                    if (firstAccept) {

                        politicalAccept = acceptdepList.get((firstNorPos >= acceptdepList.size()) ? 0 : firstNorPos).getId() + "";
                        political_group_dialog.setText(acceptdepList.get((firstNorPos >= acceptdepList.size()) ? 0 : firstNorPos).getName());
                        firstAccept = false;

                    } else {
                        if (lastAcceptPos != -1) {
                            politicalAccept = acceptdepList.get(lastAcceptPos).getId() + "";
                            political_group_dialog.setText(acceptdepList.get(lastAcceptPos).getName());
                        }
                        if (index >= acceptdepList.size()) {
                            return;

                        }
                        politicalAccept = acceptdepList.get(index).getId() + "";
                        political_group_dialog.setText(item);
                        lastAcceptPos = index;
                    }


                }


            }

        });


    }

    /**
     * Indices of the path chosen through the region levels. They are fields, so they persist
     * between dialog openings.
     */
    int ProvinceIndex = 0, CityIndex = 0, CountryIndex = 0;

    //弹出城市选择弹框
    private void showCityDialog(ArrayList<PoliticalCatalogResponse.ListBean.RegionBean> data, String title) {
        // One list walks three region levels in turn, and the adapter's currentIndex (0, 1 or 2)
        // says which level is showing. A choice finishes when the tapped entry has no children or
        // the third level is reached; that sets regionID and the field text and closes the dialog.
        final Dialog dialog = new Dialog(mContext, R.style.DialogThemeMax);
        dialog.setCancelable(false);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.view_political_city_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        TypefaceTextView dialog_title = (TypefaceTextView) view.findViewById(R.id.dialog_title);
        LinearLayout provinces_layout = (LinearLayout) view.findViewById(R.id.provinces_layout);
        final TypefaceTextView provinces_tv = (TypefaceTextView) view.findViewById(R.id.provinces_tv);
        final ImageView provinces_line = (ImageView) view.findViewById(R.id.provinces_line);
        final LinearLayout city_layout = (LinearLayout) view.findViewById(R.id.city_layout);
        final TypefaceTextView city_tv = (TypefaceTextView) view.findViewById(R.id.city_tv);
        final ImageView city_line = (ImageView) view.findViewById(R.id.city_line);
        final LinearLayout country_layout = (LinearLayout) view.findViewById(R.id.country_layout);
        final TypefaceTextView country_tv = (TypefaceTextView) view.findViewById(R.id.country_tv);
        final ImageView country_line = (ImageView) view.findViewById(R.id.country_line);
        ListViewOfNews listview = (ListViewOfNews) view.findViewById(R.id.listview);
        // A gray theme turns the level underline images gray; otherwise they take the theme
        // colour.
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(provinces_line);
            ColorFilterUtils.setImageView2Gray(city_line);
            ColorFilterUtils.setImageView2Gray(country_line);
        } else {
            provinces_line.setColorFilter(dialogColor);
            city_line.setColorFilter(dialogColor);
            country_line.setColorFilter(dialogColor);
        }

        dialog_title.setText(title);
        dialog_title.setTextColor(dialogColor);
        // The adapter starts on the top level of regionList; setCityData and setCountryData later
        // swap in deeper levels.
        final PoliticalCityCheckAdapter adapter = new PoliticalCityCheckAdapter(mContext, regionList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are shifted down by one before indexing, so row 1 maps to entry 0.
                int itemPostion = position - 1;
                // Top level: records the province, moves the adapter to its children and shows the
                // second tab. A province with no children is chosen as it is, and its name and id
                // become the result.
                if (adapter.getCurrentIndex() == 0) {
                    provinces_tv.setText(regionList.get(itemPostion).getName());
                    provinces_line.setVisibility(View.INVISIBLE);
                    ProvinceIndex = itemPostion;
                    ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> childList = (ArrayList) regionList.get(itemPostion).getChildren();
                    adapter.setCurrentIndex(1);
                    adapter.setCityData(childList);
                    city_layout.setVisibility(View.VISIBLE);
                    city_line.setVisibility(View.VISIBLE);
                    if (regionList.get(ProvinceIndex).getChildren().size() <= 0) {
                        political_city_dialog.setText(regionList.get(ProvinceIndex).getName());
                        regionID = regionList.get(ProvinceIndex).getId() + "";
                        dialog.dismiss();
                    }
                } else if (adapter.getCurrentIndex() == 1) {
                    city_tv.setText(regionList.get(ProvinceIndex).getChildren().get(itemPostion).getName());
                    city_line.setVisibility(View.INVISIBLE);
                    CityIndex = itemPostion;
                    ArrayList<PoliticalCatalogResponse.ListBean.RegionBean.ChildrenBean> childList = (ArrayList) regionList.get(ProvinceIndex).getChildren().get(CityIndex).getChildren();
                    adapter.setCurrentIndex(2);
                    adapter.setCountryData(childList);
                    country_layout.setVisibility(View.VISIBLE);
                    country_line.setVisibility(View.VISIBLE);
                    if (regionList.get(ProvinceIndex).getChildren().get(CityIndex).getChildren().size() <= 0) {
                        political_city_dialog.setText(regionList.get(ProvinceIndex).getName() + regionList.get(ProvinceIndex).getChildren().get(CityIndex).getName());
                        regionID = regionList.get(ProvinceIndex).getChildren().get(CityIndex).getId() + "";
                        dialog.dismiss();
                    }
                } else if (adapter.getCurrentIndex() == 2) {
                    country_tv.setText(regionList.get(ProvinceIndex).getChildren().get(CityIndex).getChildren().get(itemPostion).getName());
                    CountryIndex = itemPostion;
                    political_city_dialog.setText(regionList.get(ProvinceIndex).getName() + regionList.get(ProvinceIndex).getChildren().get(CityIndex).getName() + regionList.get(ProvinceIndex).getChildren().get(CityIndex).getChildren().get(CountryIndex).getName());
                    regionID = regionList.get(ProvinceIndex).getChildren().get(CityIndex).getChildren().get(CountryIndex).getId() + "";
                    dialog.dismiss();
                }
            }
        });
        // The level tabs have empty click handlers, so tapping a tab does not go back to an
        // earlier level.
        provinces_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        city_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        country_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initPrivacyLayout() {



        // setButtonTintList exists only from API 21, so older devices keep the default button
        // colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            political_privacy_pub.setButtonTintList(ColorStateList.valueOf(dialogColor));
            political_privacy_pri.setButtonTintList(ColorStateList.valueOf(dialogColor));
            user_privacy_pub.setButtonTintList(ColorStateList.valueOf(dialogColor));
            user_privacy_pri.setButtonTintList(ColorStateList.valueOf(dialogColor));
            political_privacy_check.setButtonTintList(ColorStateList.valueOf(dialogColor));

        }
        // Only agreement 1 shows the public/private choice. When it is hidden, isSecrecy stays
        // false and setPostMap sends "0".
        isShowPoliticalPrivacyLayout = agreement == 1;
        if (isShowPoliticalPrivacyLayout) {
            privacy_parent_layout.setVisibility(View.VISIBLE);
            privacy_parent_layout_tv.setVisibility(View.VISIBLE);
            political_privacy_bottom_splite1.setVisibility(View.VISIBLE);
            political_privacy_bottom_splite2.setVisibility(View.VISIBLE);
            // A button that becomes checked sets the hint and isSecrecy. The unchecked branch only
            // swaps the hint text; the flag changes only on a check.
            political_privacy_pub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        political_privacy_hint_tv.setText(mContext.getResources().getString(R.string.political_privacy_pub));
                        isSecrecy = false;
                    } else {
                        political_privacy_hint_tv.setText(mContext.getResources().getString(R.string.political_privacy_pri));
                    }
                }
            });
            political_privacy_pri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        political_privacy_hint_tv.setText(mContext.getResources().getString(R.string.political_privacy_pri));
                        isSecrecy = true;
                    } else {
                        political_privacy_hint_tv.setText(mContext.getResources().getString(R.string.political_privacy_pub));
                    }
                }
            });
        } else {
            privacy_parent_layout.setVisibility(View.GONE);
            privacy_parent_layout_tv.setVisibility(View.GONE);
            political_privacy_bottom_splite1.setVisibility(View.GONE);
            political_privacy_bottom_splite2.setVisibility(View.GONE);
        }
    }
    private void initUserPrivacyLayout() {
        // Only anonymous 1 shows the identity choice together with the name and phone rows.
        isShowUserPoliticalPrivacyLayout = anonymous == 1;
        if (isShowUserPoliticalPrivacyLayout) {
            user_privacy_parent_layout.setVisibility(View.VISIBLE);
            user_privacy_hint_layout.setVisibility(View.VISIBLE);
            user_name_layout.setVisibility(View.VISIBLE);
            user_phone_layout.setVisibility(View.VISIBLE);
            user_phone_bottom_splite.setVisibility(View.VISIBLE);
            user_name_bottom_splite.setVisibility(View.VISIBLE);
            user_privacy_splite1.setVisibility(View.VISIBLE);
            user_privacy_splite2.setVisibility(View.VISIBLE);
            // Public shows the name and phone rows and clears isAnonymous. Private, in the next
            // listener, hides those rows and sets isAnonymous, which makes setPostMap send an
            // empty phone.
            user_privacy_pub.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        user_privacy_hint_tv.setText(mContext.getResources().getString(R.string.user_political_privacy_pub));
                        user_name_layout.setVisibility(View.VISIBLE);
                        user_phone_layout.setVisibility(View.VISIBLE);
                        user_phone_bottom_splite.setVisibility(View.VISIBLE);
                        user_name_bottom_splite.setVisibility(View.VISIBLE);
                        isAnonymous = false;
                    } else {
                        user_privacy_hint_tv.setText(mContext.getResources().getString(R.string.user_political_privacy_pri));
                    }
                }
            });
            user_privacy_pri.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        user_privacy_hint_tv.setText(mContext.getResources().getString(R.string.user_political_privacy_pri));
                        user_name_layout.setVisibility(View.GONE);
                        user_phone_layout.setVisibility(View.GONE);
                        user_phone_bottom_splite.setVisibility(View.GONE);
                        user_name_bottom_splite.setVisibility(View.GONE);
                        isAnonymous = true;
                    } else {
                        user_privacy_hint_tv.setText(mContext.getResources().getString(R.string.user_political_privacy_pub));
                    }
                }
            });
        } else {
            user_privacy_parent_layout.setVisibility(View.GONE);
            user_privacy_hint_layout.setVisibility(View.GONE);
            user_privacy_splite1.setVisibility(View.GONE);
            user_privacy_splite2.setVisibility(View.GONE);
            // With the choice hidden, the name and phone are preset from the account.
            // checkNullColumn then replaces both with the typed values, because this mode always
            // requires them.
            Account account = readApp.getAccountInfo();
            if (account != null) {
                normalUserName = ReaderApplication.getInstace().originName;
                normalUserPhone = account.getMobile();
            }
        }
    }

    /**
     * Entry point for the submit action; it runs validation, which starts the upload chain when
     * every check passes.
     */
    public void rightSubmit() {
        checkNullColumn();
    }

    /**
     * Checks run in a fixed order: category, region, department, title, content, name, phone,
     * phone length, agreement. The first failure shows its field label with "不能为空", or the phone
     * or agreement message, and stops.
     */
    private void checkNullColumn() {
        String title = political_title_edit.getText().toString().trim();
        String content = political_content_edit.getText().toString().trim();
        String username = political_user_name_edit.getText().toString().trim();
        String userphone = political_user_phone_edit.getText().toString().trim();
        if (StringUtils.isBlank(politicalType)) {
            ToastUtils.show(mContext.getResources().getString(R.string.political_ask_class) + "不能为空");
            return;
        }
        if (StringUtils.isBlank(regionID)) {
            ToastUtils.show(mContext.getResources().getString(R.string.political_ask_city) + "不能为空");
            return;
        }
        if (StringUtils.isBlank(politicalAccept)) {
            ToastUtils.show(mContext.getResources().getString(R.string.political_ask_group) + "不能为空");
            return;
        }
        if (StringUtils.isBlank(title)) {
            ToastUtils.show(mContext.getResources().getString(R.string.political_ask_title_1) + "不能为空");
            return;
        } else {
            politicalTitle = title;
        }
        if (StringUtils.isBlank(content)) {
            ToastUtils.show(mContext.getResources().getString(R.string.political_ask_content) + "不能为空");
            return;
        } else {
            politicalContent = content;
        }

        // A name is required unless the identity choice is shown and private is picked. In the
        // else-if the inner test reduces to "private checked or isAnonymous", because the outer
        // flag is already true; those cases send "匿名".
        if ((!isShowUserPoliticalPrivacyLayout && StringUtils.isBlank(username)) || ((isShowUserPoliticalPrivacyLayout && StringUtils.isBlank(username)) && !user_privacy_pri.isChecked())) {
            ToastUtils.show(mContext.getResources().getString(R.string.political_ask_user_name) + "不能为空");
            return;
        } else if ((isShowUserPoliticalPrivacyLayout && (!isShowUserPoliticalPrivacyLayout || user_privacy_pri.isChecked() || isAnonymous))) {
            normalUserName = "匿名";
        } else {
            normalUserName = username;
        }
        // The phone is required when the identity choice is shown and private is not picked. With
        // private picked, normalUserPhone is kept (a blank value becomes ""). In every other case
        // the typed phone is used.
        if (isShowUserPoliticalPrivacyLayout && StringUtils.isBlank(userphone) && !user_privacy_pri.isChecked()) {
            ToastUtils.show(mContext.getResources().getString(R.string.political_ask_user_phone) + "不能为空");
            return;
        } else if (isShowUserPoliticalPrivacyLayout && user_privacy_pri.isChecked()) {
            if (StringUtils.isBlank(normalUserPhone))
                normalUserPhone = "";
        } else {
            normalUserPhone = userphone;
        }
        // && binds tighter than ||, so the check fails when either the choice is hidden and the
        // phone is blank, or a non-blank phone is not 11 characters while private is unchecked.
        // For example, "12345" with private unchecked shows the phone error.
        if (!isShowUserPoliticalPrivacyLayout && StringUtils.isBlank(userphone) || (!StringUtils.isBlank(userphone) && userphone.length()!=11) && !user_privacy_pri.isChecked() ) {
            ToastUtils.show(getResources().getString(R.string.login_phone_error));
            return;
        }

         // The agreement box is checked last, so field errors are reported before the agreement
         // reminder.
         if(!political_privacy_check.isChecked()){
            ToastUtils.show("需要同意"+mContext.getResources().getString(R.string.political_ask_privacy_agreed_tv));
            return;
         }
        setPostMap();

    }

    /**
     * Fills the shared map with the text fields and the chosen ids (groupID comes from
     * politicalType). Placeholders are removed before the lists are counted, so the sizes mean
     * real attachments only. The first non-empty kind starts the chain: images, else video, else
     * audio; with no attachments the form is submitted at once.
     */
    private void setPostMap() {


        map.put("title", politicalTitle);
        map.put("content", politicalContent);
        map.put("isAnonymous", isAnonymous ? "1" : "0");
        if (!isAnonymous) {
            map.put("userName", normalUserName);
            map.put("phone", normalUserPhone);
        } else {
            map.put("userName", normalUserName);
            map.put("phone", "");
        }
        map.put("isSecrecy", isSecrecy ? "1" : "0");
        map.put("groupID", politicalType);
        map.put("acceptDep", politicalAccept);
        map.put("regionID", regionID);
        if (mImageDataList.contains("camera_default")) {
            mImageDataList.remove("camera_default");//取消默认图片
        }
        if (mVideoDataList.contains("camera_default")) {
            mVideoDataList.remove("camera_default");//取消视频默认图片
        }
        if (mAudioDataList.contains("camera_default")) {
            mAudioDataList.remove("camera_default");//取消音频默认图片
        }
        ToastUtils.show("正在提交");

        Loger.e("log", "uploadImages前:" + map.toString());
        // Only the first step is chosen here; later steps are started from the upload callbacks.
        if (mImageDataList.size() > 0) {
            uploadImages();
        } else if (mVideoDataList.size() > 0) {
            uploadVideoOss();
        } else if (mAudioDataList.size() > 0) {
            uploadAudioOss();
        } else {
            Loger.e("log", "无附件上传:" + map.toString());
            if (submitPresenterIml != null)
                submitPresenterIml.submitPolitical(map);
        }
    }

    private CompressUploadImagesPresenterIml compressUploadImagesPresenterIml;
    /**
     * Keys and values are both the local path. A LinkedHashMap keeps grid order, and a path picked
     * twice collapses into one entry. Compression reports back through onStartCompressImages and
     * the following callbacks.
     */
    private void uploadImages() {
        isUploadedImage = true;
        LinkedHashMap<String, String> imgMap = new LinkedHashMap<>();
        for (int i = 0; i < mImageDataList.size(); i++) {
            imgMap.put(mImageDataList.get(i), mImageDataList.get(i));
        }
        compressUploadImagesPresenterIml.compressLinkImages(imgMap);
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt returns 0 for a missing key, so absent flags hide both optional sections.
        columnName = extras.getString("columnName");
        anonymous = extras.getInt("anonymous");
        agreement = extras.getInt("agreement");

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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. 188 comes from the image gallery, 909 from the video
        // gallery and AUDIO_FLAG from the audio gallery, matching the forResult calls in the
        // popup.
        if (resultCode == Activity.RESULT_OK) {//选图、选视频、选音频返回
            switch (requestCode) {
                case 188: {
                    if (data != null) {
                        setPicDataResult(data, null);
                    }
                    break;
                }

                case 909:
                    if (data != null)
                        setVideoDataResult(data, null);
                    break;
                case AUDIO_FLAG: {
                    if (data != null) {
                        // Below Q the picked audio path goes straight into the grid. On Q the
                        // sandbox path is kept for upload, and the grid shows a thumbnail
                        // generated from the media id in the last segment of the picked path; for
                        // example, "x/y/42" gives id 42.
                        selectAudioList = PictureSelector.obtainSelectorList(data);
                        if (VersionJudgeUtils.isQversion()) {
                            AndroidQAudioPath = selectAudioList.get(0).getSandboxPath();
                            Loger.e("log", "AndroidQVideoPath:" + AndroidQAudioPath);
                            Bitmap bitmap;
                            try {
                                // A non-numeric last segment makes Long.valueOf throw. The
                                // Throwable catch below handles it, so the thumbnail step is
                                // skipped and the grid list is left as it was.
                                String[] split = selectAudioList.get(0).getPath().split("/");
                                long video_id = Long.valueOf(split[split.length - 1]);
                                bitmap = getThumbnail(mContext.getContentResolver(), video_id);
                                final Bitmap bitmap2 = bitmap;
                                // The timestamp names the temporary thumbnail file, so picks made
                                // in different seconds write separate files.
                                final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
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
                                // Runs on a worker thread. It saves the jpg at quality 80 when a
                                // bitmap exists, builds the path either way, puts that path in the
                                // grid list, asks the handler (arg1 1) to refresh the audio grid,
                                // and closes the dialog.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (bitmap2 != null)
                                            BitmapUtil.saveBmpToSd(bitmap2, "tempAudioThumbnail" + timeStamp + ".jpg", 80);
                                        String path = BitmapUtil.ImagePictures + "/tempAudioThumbnail" + timeStamp + ".jpg";
                                        Loger.e("log", "临时缩略图path : " + path);
                                        mAudioDataList.clear();
                                        //添加缩略图路径
                                        mAudioDataList.add(path);

                                        Message message = new Message();
                                        message.arg1 = 1;
                                        ReminderProgressUtils.getInstance().handler.sendMessage(message);

                                        dialogBitmap.dismiss();
                                    }
                                }).start();


                            } catch (Throwable p_e) {
                                p_e.printStackTrace();
                            }

                        } else {
                            // Below Q this already runs on the result thread, so the adapter is
                            // notified directly instead of through the handler.
                            mAudioDataList.clear();
                            mAudioDataList.add(selectAudioList.get(0).getPath());
                            gridAudioAdapter.notifyDataSetChanged();
                        }

                        // Only one audio file is allowed, so the counter is always set to "1/1".
                        political_attachments_audio_size.setText(1 + "/1");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void setVideoDataResult(Intent data, ArrayList<LocalMedia> cameraPicList) {
        // Takes its list either from a gallery result intent or from the camera callback's list. A
        // null result becomes an empty list.
        if (data != null) {
            selectVideoList = PictureSelector.obtainSelectorList(data);
        } else if (cameraPicList != null) {
            selectVideoList = cameraPicList;
        }
        if (selectVideoList == null) {
            selectVideoList = new ArrayList<>();
        }
        // On Q the sandbox copy is kept for upload; below Q the media path is used. uploadVideoOss
        // chooses between this field and the list by the same version test.
        if (VersionJudgeUtils.isQversion() && selectVideoList.size() > 0) {
            AndroidQVideoPath = selectVideoList.get(0).getSandboxPath();
        } else {
            AndroidQVideoPath = selectVideoList.get(0).getPath();
        }
        Bitmap bitmap;
        // On Q the grid shows a generated thumbnail, with the same id parsing, file naming and
        // background save as the audio case, and handler arg1 0 refreshes the video grid. Below Q
        // the grid shows the video path directly.
        if (VersionJudgeUtils.isQversion()) {
            try {
                String[] split = selectVideoList.get(0).getPath().split("/");
                long video_id = Long.valueOf(split[split.length - 1]);
                bitmap = getThumbnail(mContext.getContentResolver(), video_id);
                final Bitmap bitmap2 = bitmap;
                final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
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

                        if (bitmap2 != null)
                            BitmapUtil.saveBmpToSd(bitmap2, "tempVideoThumbnail" + timeStamp + ".jpg", 80);

                        String path = BitmapUtil.ImagePictures + "/tempVideoThumbnail" + timeStamp + ".jpg";
                        Loger.e("log", "临时缩略图path : " + path);
                        mVideoDataList.clear();
                        //添加视频缩略图路径
                        mVideoDataList.add(path);
                        Message message = new Message();
                        message.arg1 = 0;
                        ReminderProgressUtils.getInstance().handler.sendMessage(message);
                        dialogBitmap.dismiss();
                    }
                }).start();


            } catch (Throwable p_e) {
                p_e.printStackTrace();
            }

        } else {

            mVideoDataList.clear();
            mVideoDataList.add(selectVideoList.get(0).getPath());
            gridVideoAdapter.notifyDataSetChanged();
        }


        // Only one video is allowed, so the counter is set to "1/1" here.
        political_attachments_video_size.setText(1 + "/1");
    }

    private void setPicDataResult(Intent data, ArrayList<LocalMedia> cameraPicList) {
        // A gallery result replaces the selection unless isTakePhoto is set, and camera results
        // are always appended. The grid list is then rebuilt from the selection, using the sandbox
        // path on Q and the media path otherwise.
        if (data != null) {
            if (!isTakePhoto) {
                selectPicList = PictureSelector.obtainSelectorList(data);
            } else {
                selectPicList.addAll(PictureSelector.obtainSelectorList(data));
            }
        } else if (cameraPicList != null) {
            selectPicList.addAll(cameraPicList);
        }
        if (selectPicList == null) {
            selectPicList = new ArrayList<>();
        }
        mImageDataList.clear();
        for (int i = 0; i < selectPicList.size(); i++) {
            LocalMedia media = selectPicList.get(i);
            String path = "";
            if (VersionJudgeUtils.isQversion()) {
                path = media.getSandboxPath();
            } else {
                path = media.getPath();
            }
            mImageDataList.add(path);
        }
        if (mImageDataList.contains("camera_default")) {
            mImageDataList.remove("camera_default");//取消默认图片
        }

        // Fewer than nine gets the placeholder and a counter of one less than the tile count; for
        // example, four images make five tiles and "4/9". Exactly nine shows "9/9" without a
        // placeholder. More than nine drops the placeholder and leaves the counter unchanged.
        if (mImageDataList.size() < 9) {
            mImageDataList.add("camera_default");
            political_attachments_img_size.setText(mImageDataList.size() - 1 + "/9");
        } else if (mImageDataList.size() > 9) {
            if (mImageDataList.contains("camera_default")) {
                mImageDataList.remove("camera_default");
            }
        } else {
            political_attachments_img_size.setText(mImageDataList.size() + "/9");
        }
        gridImageAdapter.notifyDataSetChanged();
        // The width is computed from the tile count including the placeholder, so four images plus
        // the placeholder still give three columns.
        setIAttachmentListWidth(mImageDataList.size(),1);
    }

    /**
     * Asks MediaStore for the mini-kind thumbnail of the given video id. The result can be null,
     * and the callers then skip saving it.
     */
    private Bitmap getThumbnail(ContentResolver cr, long video_id) throws Throwable {
        return MediaStore.Video.Thumbnails.getThumbnail(cr, video_id, MediaStore.Video.Thumbnails.MINI_KIND, null);
    }

    /**
     * number is the tile count; position picks the grid (1 images, 2 video, anything else audio).
     * Width is min(number, 3) × 60 dp and the column count is min(number, 3). For example, five
     * tiles give 180 dp and three columns, and two tiles give 120 dp and two columns.
     */
    public void setIAttachmentListWidth(int number, int position) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) grideview_images_bl
                .getLayoutParams();
        LinearLayout.LayoutParams video_params = (LinearLayout.LayoutParams) grideview_video_bl
                .getLayoutParams();
        LinearLayout.LayoutParams audio_params = (LinearLayout.LayoutParams) grideview_audio_bl
                .getLayoutParams();
        // The image params are written before the branch, but they are applied only when position
        // is 1.
        params.width = DisplayUtil.dip2px(mContext, (number <= 3 ? number : 3) * 60);// 设置图片自定义宽度
        if (position == 1) {
            grideview_images_bl.setLayoutParams(params);
        } else if (position == 2) {
            video_params.width = DisplayUtil.dip2px(mContext, (number <= 3 ? number : 3) * 60);// 设置图片自定义宽度
            grideview_video_bl.setLayoutParams(video_params);
        } else {
            audio_params.width = DisplayUtil.dip2px(mContext, (number <= 3 ? number : 3) * 60);// 设置图片自定义宽度
            grideview_audio_bl.setLayoutParams(audio_params);
        }
        if (number <= 3) {
            if (position == 1) {
                grideview_images_bl.setNumColumns(number);
            } else if (position == 2) {
                grideview_video_bl.setNumColumns(number);
            } else {
                grideview_audio_bl.setNumColumns(number);
            }
        } else {
            if (position == 1) {
                grideview_images_bl.setNumColumns(3);
            } else if (position == 2) {
                grideview_video_bl.setNumColumns(3);
            } else {
                grideview_audio_bl.setNumColumns(3);
            }
        }
    }

    /**
     * 选择照片提示弹窗
     */
    public class MyPopupWindw extends PopupWindow {
        /**
         * Full-screen popup anchored at the bottom of the fragment's root view and shown from
         * inside the constructor. position chooses which pair of actions is visible. bt5, which is
         * never hidden, and a tap on the backdrop both close it.
         */
        public MyPopupWindw(final Context mContext, int position) {
            View view = View.inflate(mContext, R.layout.political_select_images_popupwindow, null);
            LinearLayout mll = (LinearLayout) view.findViewById(R.id.see_select_images_popupwindow_ll);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            update();

            Button bt1 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button bt2 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button bt3 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button bt4 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button bt5 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_5);
            Button bt6 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_6);
            Button bt7 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_7);
            bt1.setVisibility(View.GONE);
            bt2.setVisibility(View.GONE);
            bt3.setVisibility(View.GONE);
            bt4.setVisibility(View.GONE);
            bt6.setVisibility(View.GONE);
            bt7.setVisibility(View.GONE);
            // 1 shows the image gallery (bt1) and camera (bt3). 2 shows the video gallery (bt2)
            // and recorder (bt4). Anything else shows the audio gallery (bt6) and the help page
            // (bt7).
            if (position == 1) {
                bt1.setVisibility(View.VISIBLE);
                bt3.setVisibility(View.VISIBLE);
            } else if (position == 2) {
                bt2.setVisibility(View.VISIBLE);
                bt4.setVisibility(View.VISIBLE);
            } else {
                bt6.setVisibility(View.VISIBLE);
                bt7.setVisibility(View.VISIBLE);
            }
            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //请求存储权限
                    isTakePhoto = false;
                    // The rationale text depends on a global config flag. finalRationale keeps
                    // that choice for the settings prompt shown on failure.
                    String rationale = "";
                    if(readApp.configBean.OverallSetting.isAuthorityDenied){
                        rationale = mContext.getResources().getString(R.string.storage);
                    }else{
                        rationale = String.format(mContext.getResources().getString(R.string.storage_denied),"示例新闻");
                    }
                    String finalRationale = rationale;
                    ((BaseActivity)activity).showPermissionDialog(rationale, new CallBackListener<Boolean>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            //权限够了，打开相册
                            PictureSelector.create(AskQuestionFragment.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setMaxSelectNum(9)
                                    .setMinSelectNum(1)
                                    .setImageSpanCount(4)
                                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                                    .isPreviewImage(true)
                                    .isPreviewVideo(true)
                                    .isDisplayCamera(false)
                                    .isPreviewZoomEffect(true)
                                    .setOutputCameraDir(VersionJudgeUtils.getAbsolutePath(mContext))
                                    .setCompressEngine(new FileTypeUtil.ImageCompressEngine())//压缩引擎
                                    .setSandboxFileEngine(new FileTypeUtil.MeSandboxFileEngine())
                                    .isGif(false)
                                    .setSelectedData(selectPicList)
                                    .forResult(188);

                            // The popup closes after the picker has been started; the picked
                            // images come back through onActivityResult with code 188.
                            dismiss();
                        }

                        @Override
                        public void onFail(Boolean aBoolean) {
                            //权限不够
                            dismiss();
                            ((BaseActivity)activity).onPermissionsGoSetting(finalRationale);
                        }
                    },Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
            // Takes one photo with the camera after storage and camera permission are granted. The
            // result comes back through the callback and setPicDataResult(null, result), which
            // appends to the current selection.
            bt3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String rationale = "";
                    if(readApp.configBean.OverallSetting.isAuthorityDenied){
                        rationale = mContext.getResources().getString(R.string.storage);
                    }else{
                        rationale = String.format(mContext.getResources().getString(R.string.storage_denied),"示例新闻");
                    }
                    String finalRationale = rationale;
                    ((BaseActivity)activity).showPermissionDialog(rationale, new CallBackListener<Boolean>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            //权限够了，调用相机
                            PictureSelector.create(AskQuestionFragment.this)
                                    .openCamera(SelectMimeType.ofImage())
                                    .setCompressEngine(new FileTypeUtil.ImageCompressEngine())//压缩引擎
                                    .setSandboxFileEngine(new FileTypeUtil.MeSandboxFileEngine())
                                    .isOriginalControl(true)
                                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                                        @Override
                                        public void onResult(ArrayList<LocalMedia> result) {
                                            if (result != null)
                                                setPicDataResult(null, result);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    });

                            dismiss();
                        }

                        @Override
                        public void onFail(Boolean aBoolean) {
                            //权限不够
                            dismiss();
                            ((BaseActivity)activity).onPermissionsGoSetting(finalRationale);
                        }
                    },Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA);




                }
            });
            // Opens the single-select video gallery, limited to mp4, after permission is granted;
            // the result returns with code 909. It also sets isTakePhoto, which affects how later
            // image gallery results are merged until bt1 clears it.
            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    //请求权限 CAMERA，WRITE_EXTERNAL_STORAGE
                    isTakePhoto = true;
                    String rationale = "";
                    if(readApp.configBean.OverallSetting.isAuthorityDenied){
                        rationale = mContext.getResources().getString(R.string.storage);
                    }else{
                        rationale = String.format(mContext.getResources().getString(R.string.storage_denied),"示例新闻");
                    }
                    String finalRationale = rationale;
                    ((BaseActivity)activity).showPermissionDialog(rationale, new CallBackListener<Boolean>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            //权限够了，打开视频相册
                            PictureSelector.create(AskQuestionFragment.this)
                                    .openGallery(SelectMimeType.ofVideo())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setMaxSelectNum(1)
                                    .setMinSelectNum(1)
                                    .setImageSpanCount(4)
                                    .setSelectionMode(SelectModeConfig.SINGLE)
                                    .setQueryOnlyMimeType(PictureMimeType.ofMP4()) // 只查询mp4视频格式
                                    .isPreviewVideo(true)
                                    .isDisplayCamera(false)
                                    .isPreviewZoomEffect(true)
                                    .setOutputCameraDir(VersionJudgeUtils.getAbsolutePath(mContext))
                                    .setCompressEngine(new FileTypeUtil.ImageCompressEngine())//压缩引擎
                                    .setSandboxFileEngine(new FileTypeUtil.MeSandboxFileEngine())
                                    .isGif(false)
                                    .forResult(909);
                            // Closes the popup once the video gallery has been launched; a
                            // permission failure also closes it and then offers the settings
                            // screen.
                            dismiss();
                        }

                        @Override
                        public void onFail(Boolean aBoolean) {
                            //权限不够
                            dismiss();
                            ((BaseActivity)activity).onPermissionsGoSetting(finalRationale);
                        }
                    },Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            });
            // Records a video without a permission prompt of its own. Recording is capped at 300
            // seconds with quality setting 0, and the result goes to setVideoDataResult through
            // the callback.
            bt4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureSelector.create(AskQuestionFragment.this)
                            .openCamera(SelectMimeType.ofVideo())
                            .setVideoQuality(0)
                            .setRecordVideoMaxSecond(300)
                            .setSandboxFileEngine(new FileTypeUtil.MeSandboxFileEngine())
                            .isOriginalControl(true)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    if (result != null)
                                        setVideoDataResult(null, result);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                    dismiss();
                }

            });
            // Opens a single-select audio gallery limited to "audio/mpeg". Files larger than 1024
            // × 1024 × 50 = 52,428,800 bytes are filtered out. The result returns with AUDIO_FLAG.
            bt6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PictureSelector.create(AskQuestionFragment.this)
                            .openGallery(SelectMimeType.ofAudio())
                            .setImageEngine(GlideEngine.createGlideEngine())
                            .setMaxSelectNum(1)
                            .setMinSelectNum(1)
                            .setImageSpanCount(4)
                            .setFilterMaxFileSize(1024L * 1024L * 50L)// 过滤最大不能超过多少M的文件
                            .setQueryOnlyMimeType("audio/mpeg")//查询指定音频格式
                            .setSelectionMode(SelectModeConfig.SINGLE)
                            .isPreviewAudio(true)
                            .isDisplayCamera(false)
                            .forResult(AUDIO_FLAG);
                    dismiss();
                }
            });
            bt5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            bt7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guarded against double taps. It opens a help page in the web activity,
                    // titled with the hint string minus its full-width question mark, and then
                    // closes the popup.
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    String url = "https://apiconfig.example/api/".replace("api/", "") + "politics/radioMethod/app.html";
                    Intent topicIntent2 = new Intent(activity, HomeServiceWebViewActivity.class);
                    Bundle topicBundle2 = new Bundle();
                    topicBundle2.putString("url", url);
                    topicBundle2.putString("columnName", mContext.getString(R.string.select_audio_hint).replace("？",""));
                    topicBundle2.putBoolean("isShowShare", false);
                    topicIntent2.putExtras(topicBundle2);
                    startActivity(topicIntent2);
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void onDestroy() {
        // Detaches and drops both presenters and dismisses and drops the shared progress dialog.
        super.onDestroy();
        // After detachView the field is set to null. Callbacks such as onEndUploadedImages test
        // submitPresenterIml for null, so they skip submission once the fragment has been
        // destroyed.
        if (presenterIml != null) {
            presenterIml.detachView();
            presenterIml = null;
        }
        if (submitPresenterIml != null) {
            submitPresenterIml.detachView();
            submitPresenterIml = null;
        }
        if (getDialog() != null) {
            getDialog().dismiss();
            materialDialog = null;
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> politicalListResponseArrayList) {

    }

    @Override
    public void getMyPoliticalList(ArrayList<PoliticalBean.PoliticalListchildBean> myPoliticalListResponseArrayList) {

    }

    @Override
    public void getPoliticalCatalogList(PoliticalCatalogResponse.ListBean politicalCatalogArrayList) {
        // Casts the catalog lists to ArrayList and then applies single-choice defaults. Until this
        // runs, the pickers stay closed and submission is blocked by blank ids.
        typeList = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>) politicalCatalogArrayList.getType();
        acceptdepList = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>) politicalCatalogArrayList.getAcceptDep();
        regionList = (ArrayList<PoliticalCatalogResponse.ListBean.RegionBean>) politicalCatalogArrayList.getRegion();
        initNormalData();
    }

    private void initNormalData() {
        // Auto-selects when a list has exactly one entry, filling both the id and the field text.
        // Region is auto-selected only when there is one top-level region with no children;
        // otherwise the user must go through the region levels.
        if (typeList != null && typeList.size() == 1) {
            politicalType = typeList.get(0).getId() + "";
            political_class_dialog.setText(typeList.get(0).getName());
        }
        if (acceptdepList != null && acceptdepList.size() == 1) {
            politicalAccept =acceptdepList.get(0).getId() + "";
            political_group_dialog.setText(acceptdepList.get(0).getName());
        }
        if (regionList != null && regionList.size() == 1 && regionList.get(0).getChildren().size() == 0) {
            regionID =  regionList.get(0).getId() + "";
            political_city_dialog.setText(regionList.get(0).getName());
        }
    }
}
