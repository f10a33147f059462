/*
 * Screen for creating a circle: the user types a name and a description, picks a header and a
 * background image, ticks the terms box and taps create. uploadPicOss checks the input and has the
 * images compressed. The callbacks below then upload them to OSS, store the returned URLs and send
 * the create request from uploadSocial. Progress-dialog changes go through RefreshHandler
 * messages, so all dialog work runs on the handler's thread. Leaving with any input offers to keep
 * a draft in mCache under save_social_data, and initView restores that draft on the next open when
 * its saveFlag is set.
 */
package com.evmeto.news.socialHub;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.socialHub.bean.SocialBean;
import com.evmeto.news.socialHub.presenter.SocialConfigPresenterIml;
import com.evmeto.news.socialHub.views.SocicalConfigView;
import com.evmeto.news.topicPlus.presenter.CompressUploadImagesPresenterIml;
import com.evmeto.news.topicPlus.ui.TopicDiscussImageShowActivity;
import com.evmeto.news.topicPlus.view.CompressUploadView;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.FileTypeUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.GlideEngine;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 创建圈子
 */
public class CreateSocialActivity extends BaseActivity implements CompressUploadView, SocicalConfigView {
    /**
     * Created in initView, so the Handler is bound to the main thread's Looper; dimissMdDialog and
     * showUploadingDialog use it before it exists only if called before initView.
     */
    private RefreshHandler refreshHandler;
    /**
     * Built on the first "show" message and then reused; it is never reset to null, so later shows
     * only swap the text and re-show it.
     */
    private MaterialDialog materialDialog = null;
    private boolean isUploadedImage;//是否上传图片

    @BindView(R.id.checkbox)
    AppCompatCheckBox cb_agreement;
    @BindView(R.id.privacy_tv)
    TextView privacy_tv;
    private boolean isAgree;//同意协议

    @BindView(R.id.hint_des_count)
    TextView hint_des_count;
    @BindView(R.id.hint_name_count)
    TextView hint_name_count;

    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;

    @BindView(R.id.upload_11)
    ImageView upload_11;//左右图片上传
    @BindView(R.id.upload21_delete_icon)
    ImageView upload21_delete_icon;
    @BindView(R.id.upload_21)
    ImageView upload_21;
    @BindView(R.id.upload11_delete_icon)
    ImageView upload11_delete_icon;
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.icon2)
    ImageView icon2;
    @BindView(R.id.icon3)
    ImageView icon3;
    @BindView(R.id.icon4)
    ImageView icon4;
    /**
     * Each image slot keeps two values: the local path the user picked, which drives preview,
     * validation and the draft, and the remote URL filled in after upload, which is what the
     * create request sends. Clearing a slot empties both.
     */
    private String upload11PicLocalUrl = "", upload11PicUploadUrl = "";
    private String upload21PicLocalUrl = "", upload21PicUploadUrl = "";


    /**
     * 上传多图的oss服务
     */
    private CompressUploadImagesPresenterIml compressUploadImagesPresenterIml;
    /**
     * Counts OSS re-initialisations in onEndCompressImages; it is reset only when the retries give
     * up.
     */
    private int retryCount = 0;
    @BindView(R.id.baoliao_save)
    TextView baoliao_save;//提交上传动作

    @BindView(R.id.edit_name)
    EditText edit_name;//主题名称
    @BindView(R.id.edit_des)
    EditText edit_des;//主题简介


    @BindView(R.id.social_name_hint)
    TextView social_name_hint;
    @BindView(R.id.social_abs_hint)
    TextView social_abs_hint;
    @BindView(R.id.social_header_hint)
    TextView social_header_hint;
    @BindView(R.id.social_bg_hint)
    TextView social_bg_hint;

    private SocialConfigPresenterIml socialConfigPresenterIml;


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /*******************存储保存的数据********************/
    private String save_social_data = "save_social_data";
    /**
     * Holds the latest picker result from onActivityResult.
     */
    private ArrayList<LocalMedia> selectPicList;
    private String title;//页面标题保留

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // Uses the "title" bundle extra when one was given, otherwise the fixed default title.
        return StringUtils.isEmpty(title) ? "创建圈子" : title;
    }

    @Override
    protected void initView() {

        setStatusBar();
        // The argument is not read by setRightUploadBtn.
        setRightUploadBtn(0);

        // Dark mode swaps in dark placeholder images here only; the delete path in setImageGlide
        // always loads the normal placeholders.
        if (readApp.isDarkMode) {
            upload_11.setImageDrawable(getResources().getDrawable(R.drawable.upload11_icon_dark));
            upload_21.setImageDrawable(getResources().getDrawable(R.drawable.upload21_icon_dark));
        }

        if (readApp.isOneKeyGray) {
            ColorFilterUtils.setImageView2Gray(icon1);
            ColorFilterUtils.setImageView2Gray(icon2);
            ColorFilterUtils.setImageView2Gray(icon3);
            ColorFilterUtils.setImageView2Gray(icon4);
            privacy_tv.setTextColor(dialogColor);
        }

        // With any unsaved input, the toolbar back button opens the keep/discard dialog instead of
        // closing, the same as the hardware back key in onKeyDown.
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkUseSave()) {
                    cancelAction();//取消发布操作
                } else {
                    finish();
                }
            }
        });
        //上传图片OSS服务
        initOSS();
        refreshHandler = new RefreshHandler(this);

        //项目名称
        edit_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入文字中的状态
                int text_count = s.toString().length();
                // Only shows the running count, for example 7 characters give "7/10"; nothing here
                // stops longer input.
                hint_name_count.setText(text_count + "/10");

            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入文字后的状态

            }
        });

        //事件描述
        edit_des.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int text_count = s.toString().length();
                // Same display-only counter for the description, for example 45 characters give
                // "45/200".
                hint_des_count.setText(text_count + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入文字后的状态
            }

        });

        // The draft is restored only when saveFlag is true. Creating a circle or choosing discard
        // stores a bean with saveFlag false, so neither brings back old input.
        SocialBean bean = (SocialBean)mCache.getAsObject(save_social_data);
        if(bean != null && bean.saveFlag){
            if (!StringUtils.isEmpty(bean.title)) {
                edit_name.setText(bean.title);
                int text_count = edit_name.getText().toString().length();
                hint_name_count.setText(text_count + "/10");
            }
            if (!StringUtils.isEmpty(bean.content)) {
                edit_des.setText(bean.content);
                int text_count = edit_des.getText().toString().length();
                hint_des_count.setText(text_count + "/200");
            }
            if (!StringUtils.isEmpty(bean.headerImgPath)) {
                upload11PicLocalUrl = bean.headerImgPath;
                // Restoring a path through setImageGlide(…, true) shows the image and its delete
                // icon exactly as a fresh pick would; only the local path is restored, so the
                // image is uploaded again on create.
                setImageGlide(0,true);

            }
            if (!StringUtils.isEmpty(bean.bgImgPath)) {
                upload21PicLocalUrl = bean.bgImgPath;
                setImageGlide(1,true);
            }
        }


        //动态监听checkbox的状态改变
        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isAgree mirrors the box, but uploadPicOss checks cb_agreement.isChecked()
                // directly.
                isAgree = isChecked;
                if (isAgree) {//同意协议
                    Drawable drawable = getResources().getDrawable(R.drawable.checkbox_circle_sel_icon);
                    if (readApp.isOneKeyGray) {
                        // In one-key gray mode the checked icon is tinted with dialogColor so it
                        // matches the gray theme.
                        drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
                    }
                    cb_agreement.setBackgroundDrawable(drawable);
                    // Ticking the box also flips the app-wide privacy flag and starts the
                    // inherited SDK setup and phone-status permission check; unticking only clears
                    // the flag.
                    readApp.isAgreePrivacy = true;
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                } else {//不同意协议
                    cb_agreement.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkbox_circle_normal_icon));
                    readApp.isAgreePrivacy = false;
                }
            }
        });

        privacy_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        privacy_tv.getPaint().setAntiAlias(true);//抗锯齿
    }

    private void setRightUploadBtn(int type) {

        baoliao_save.setVisibility(View.VISIBLE);

        // The toolbar colour string comes from the app config; Color.parseColor throws
        // IllegalArgumentException if it cannot be parsed.
        String theme_bg_color = ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg;
        // Only pure white counts as light: "#FFFFFF" gives black text, while any other colour,
        // even "#FEFEFE", gives white text.
        boolean isLight = Color.parseColor(theme_bg_color) == Color.WHITE;
        int defultColor = isLight?Color.BLACK:Color.WHITE;
        baoliao_save.setTextColor(defultColor);
        baoliao_save.setText("创建");

        int hPadding = DisplayUtil.dip2px(mContext,8);
        int vPadding = DisplayUtil.dip2px(mContext,4);
        baoliao_save.setPadding(hPadding, vPadding, hPadding, vPadding);
        baoliao_save.setBackground(null);

        ViewGroup.LayoutParams layoutParams = baoliao_save.getLayoutParams();
        // The right margin is set only for RelativeLayout or LinearLayout parents; under any other
        // parent type the button keeps its layout margins.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).rightMargin = DisplayUtil.dip2px(mContext,6);
            baoliao_save.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).rightMargin = DisplayUtil.dip2px(mContext,6);
            baoliao_save.setLayoutParams(layoutParams);
        }

    }

    @Override
    protected void initData() {
        //获取圈子配置
        socialConfigPresenterIml = new SocialConfigPresenterIml(mContext);
        // The config request is made only when a social module name is set; otherwise the labels
        // keep their layout text.
        if (!StringUtils.isEmpty(readApp.socialModuleName)) {
            socialConfigPresenterIml.getSocialConfig(new CallBackListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String bean) {
                    //加载完成获取配置数据
                    social_name_hint.setText("名称：");
                    social_abs_hint.setText("简介：");
                    social_header_hint.setText("头像");
                    social_bg_hint.setText("背景图");
                }

                @Override
                public void onFail(String message) {
                }
            });
        }
    }

    @OnClick({R.id.baoliao_save, R.id.privacy_tv, R.id.upload11_delete_icon, R.id.upload21_delete_icon, R.id.upload_11, R.id.upload_21})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.baoliao_save://发布-圈子

                // Validation runs first inside uploadPicOss; the circle itself is created only
                // after both images come back with remote URLs.
                uploadPicOss();//先传图片，在上传圈子资料
                break;
            case R.id.privacy_tv://协议
                // With no declaration URL configured, tapping the terms link does nothing.
                if (!StringUtils.isEmpty(readApp.createDeclare)) {
                    Intent intent_p = new Intent(this, HomeServiceWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", readApp.createDeclare);
                    bundle.putString("columnName", getResources().getString(R.string.user_rule));
                    bundle.putBoolean("isShowShare", false);
                    intent_p.putExtras(bundle);
                    startActivity(intent_p);
                }

                break;
            case R.id.upload11_delete_icon:
                setImageGlide(0, false);
                break;

            case R.id.upload21_delete_icon:
                setImageGlide(1, false);
                break;

            case R.id.upload_11:
                selectPic(0);
                break;
            case R.id.upload_21:
                selectPic(1);
                break;
        }
    }

    private void selectPic(int index) {
        // A slot that already holds an image opens it full-screen instead of the picker, so the
        // user must delete it first to choose another.
        if (index == 0) {
            if (!StringUtils.isEmpty(upload11PicLocalUrl)) {
                //查看大图
                ArrayList<String> images = new ArrayList<>();
                images.add(upload11PicLocalUrl);
                //显示指定图片
                Intent intent_images = new Intent(mContext, TopicDiscussImageShowActivity.class);
                Bundle bundle_images = new Bundle();
                // The viewer gets a one-item list and starts at position 0.
                bundle_images.putStringArrayList("topic_discuss_images_list", images);
                bundle_images.putInt("current_image_positon", 0);
                intent_images.putExtras(bundle_images);
                startActivity(intent_images);
                return;
            }

        } else {
            if (!StringUtils.isEmpty(upload21PicLocalUrl)) {
                //查看大图
                ArrayList<String> images = new ArrayList<>();
                images.add(upload21PicLocalUrl);
                //显示指定图片
                Intent intent_images = new Intent(mContext, TopicDiscussImageShowActivity.class);
                Bundle bundle_images = new Bundle();
                bundle_images.putStringArrayList("topic_discuss_images_list", images);
                bundle_images.putInt("current_image_positon", 0);
                intent_images.putExtras(bundle_images);
                startActivity(intent_images);
                return;
            }
        }

        final String tip_show;
        // The permission explanation text depends on the app-wide isAuthorityDenied config flag.
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            tip_show = mContext.getResources().getString(R.string.permission_picture_selected);
        } else {
            tip_show = String.format(mContext.getResources().getString(R.string.permission_picture_selected_1), "示例资讯");
        }

        showPermissionDialog(tip_show, new CallBackListener<Boolean>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean bean) {
                // Single-image gallery pick with compression, cropping and sandbox copying, camera
                // and GIFs hidden.
                PictureSelector.create(CreateSocialActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)//最大可选图片数
                        .setMinSelectNum(1)//最小可选图片数
                        .setImageSpanCount(4)//照片选择一行的个数
                        .setSelectionMode(SelectModeConfig.SINGLE)//单选
                        .isPreviewImage(true)//是否可预览图片
                        .isPreviewVideo(true)//是否可预览视频
                        .isDisplayCamera(false)//是否显示拍照按钮
                        .isPreviewZoomEffect(true)//图片列表点击 缩放效果
                        .setOutputCameraDir(VersionJudgeUtils.getAbsolutePath(mContext))
                        .setCompressEngine(new FileTypeUtil.ImageCompressEngine())
                        .setCropEngine(new FileTypeUtil.ImageCropEngine(index == 0 ? 1 : 2, 1))
                        .setSandboxFileEngine(new FileTypeUtil.MeSandboxFileEngine())
                        .isGif(false)// 是否显示 gif 图片
                        .forResult(index == 0 ? 188 : 189);

            }

            @Override
            public void onFail(Boolean message) {
                // If the storage permissions are refused, the same explanation text is shown with
                // a route to the system settings.
                onPermissionsGoSetting(tip_show);
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the two picker request codes are handled; every request code, these included, still
        // reaches super.onActivityResult.
        switch (requestCode) {
            case 189:
            case 188:
                // 结果回调
                if (data != null) {
                    selectPicList = PictureSelector.obtainSelectorList(data);
                    // The picker allows one image, so normally a single pass; if the list held
                    // more, the last path would win.
                    for (LocalMedia media : selectPicList) {
                        String path = "";
                        // When VersionJudgeUtils.isQversion() is true, the sandbox copy path is
                        // used, otherwise the media's own path.
                        if (VersionJudgeUtils.isQversion()) {
                            path = media.getSandboxPath();
                        } else {
                            path = media.getPath();
                        }
                        if (requestCode == 188) {
                            upload11PicLocalUrl = path;
                            setImageGlide(0, true);

                        } else {
                            upload21PicLocalUrl = path;
                            setImageGlide(1, true);
                        }
                    }
                }
                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * visibale true shows the slot's local path and its delete icon; false shows the placeholder,
     * hides the icon and clears both the local path and any uploaded URL for that slot.
     */
    private void setImageGlide(int index, boolean visibale) {

        if (index == 0) {
            // Index 0 is the header slot (upload_11); any other index is the background slot
            // (upload_21).
            Glide.with(mContext)
                    .load(visibale ? upload11PicLocalUrl: getResources().getDrawable(R.drawable.upload11_icon))
                    .into(upload_11);

            upload11_delete_icon.setVisibility(visibale ? View.VISIBLE : View.GONE);

            if (!visibale)//移除数据
            {
                upload11PicLocalUrl = "";
                upload11PicUploadUrl = "";
            }


        } else {

            Glide.with(mContext)
                    .load(visibale ? upload21PicLocalUrl: getResources().getDrawable(R.drawable.upload21_icon))
                    .into(upload_21);

            upload21_delete_icon.setVisibility(visibale ? View.VISIBLE : View.GONE);

            if (!visibale)//移除数据
            {
                upload21PicLocalUrl = "";
                upload21PicUploadUrl = "";
            }

        }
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
        return R.layout.create_social_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.create_social_activity_layout_older;
    }


    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            title = bundle.getString("title");
        }
    }

    private void uploadPicOss() {

        // Checks run in order and stop at the first failure with a toast: name, description,
        // header image, background image, then the terms box.
        if (StringUtils.isEmpty(edit_name.getText().toString())) {
            ToastUtils.show("请输入圈子名称");
            return;
        }

        if (StringUtils.isEmpty(edit_des.getText().toString())) {
            ToastUtils.show("请输入圈子简介");
            return;
        }

        if (StringUtils.isEmpty(upload11PicLocalUrl)) {
            ToastUtils.show("请上传圈子头像");
            return;
        }

        if (StringUtils.isEmpty(upload21PicLocalUrl)) {
            ToastUtils.show("请上传圈子背景图");
            return;
        }

        if (!cb_agreement.isChecked()) {
            ToastUtils.show("请勾选同意服务条款");
            return;
        }

        if (!StringUtils.isEmpty(upload11PicLocalUrl) || !StringUtils.isEmpty(upload21PicLocalUrl)) {
            //先上传图片图片
            compressUploadImagesPresenterIml = new CompressUploadImagesPresenterIml(mContext, this, new CallBackListener<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean bean) {

                }

                @Override
                public void onFail(Boolean message) {

                }
            });

            isUploadedImage = true;

            // Each key and value is the local path, so the upload result can later be looked up by
            // local path in onEndUploadedImages. If both slots held the same path, the map would
            // hold one entry.
            HashMap<String, String> photoes = new HashMap<>();
            if (!StringUtils.isEmpty(upload11PicLocalUrl)) {
                photoes.put(upload11PicLocalUrl, upload11PicLocalUrl);
            }
            if (!StringUtils.isEmpty(upload21PicLocalUrl)) {
                photoes.put(upload21PicLocalUrl, upload21PicLocalUrl);
            }
            compressUploadImagesPresenterIml.compressImages(photoes);

        } else {
            uploadSocial();
        }
    }

    @Override
    public void onStartCompressImages() {
        // The first call builds the progress dialog through RefreshHandler; later calls only
        // change its text.
        showUploadingDialog(getResources().getString(R.string.upload_compress_start_hint, "图片"));
    }

    @Override
    public void onCompressImagesProgress(final int progress) {

        // Progress may arrive off the main thread, so the text is built inside runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint, "图片") + progress + "%");
            }
        });
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> photoPath) {
        // initSuccessOss is inherited. If it stays false, the method calls itself after each
        // initOSS: passes with retryCount 0 to 3 retry, so up to four re-inits, and the pass that
        // sees 4 shows the failure toast, resets the counter and hides the dialog.
        if (initSuccessOss) {
            // The two string arguments are passed through as given; the uploaded URLs arrive in
            // onEndUploadedImages.
            compressUploadImagesPresenterIml.UploadImagesToOSS("report","pic", photoPath);

        } else {
            if (retryCount <= 3) {
                retryCount++;
                initOSS();
                onEndCompressImages(photoPath);

            } else {
                ToastUtils.show("上传失败，请重试");
                retryCount = 0;
                dimissMdDialog(true);

            }
        }
    }


    @Override
    public void onStartUploadedImages() {
        showUploadingDialog(getResources().getString(R.string.upload_start_hint, "图片"));

    }

    @Override
    public void onUploadImagesProgress(final int progress) {

        CreateSocialActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // At 100 percent the dialog text is updated and a hide message is queued right
                // behind it, so the two run in that order.
                showUploadingDialog(getResources().getString(R.string.upload_ing_hint2, "图片") + progress + "%");
                if (progress == 100) {
                    dimissMdDialog(true);
                }
            }
        });
    }


    /**
     * Posts message 2; the dialog is dismissed only when isDismiss is true.
     */
    public void dimissMdDialog(boolean isDismiss) {
        Message msg = refreshHandler.obtainMessage();
        msg.what = 2;
        msg.obj = isDismiss;
        refreshHandler.sendMessage(msg);

    }

    public void showUploadingDialog(String content) {

        // Nothing is posted once the activity is finishing or destroyed, so no dialog is built on
        // a dead window.
        if (this.isDestroyed() || this.isFinishing()) {
            return;

        }

        Message msg = refreshHandler.obtainMessage();
        msg.obj = content;
        msg.what = 1;
        refreshHandler.sendMessage(msg);
    }

    /**
     * Inner class, so it reads and writes the activity's materialDialog and mContext directly; the
     * weak reference is checked only as a guard before each message.
     */
    private class RefreshHandler extends Handler {
        WeakReference<Activity> mActivityReference = null;

        RefreshHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Activity activity = mActivityReference.get();
            // Messages that arrive after the activity has been collected, or with no context, are
            // dropped.
            if (activity == null || mContext == null) {
                return;
            }

            switch (msg.what) {

                case 1://显示加载框
                    String content = (String) msg.obj;
                    if (materialDialog == null) {

                        // Indeterminate progress dialog that neither an outside touch nor back can
                        // cancel.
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
                        // A dialog that was dismissed after an earlier upload is shown again
                        // through show2 with the activity, unless the activity is destroyed.
                        if (!materialDialog.isShowing() && !CreateSocialActivity.this.isDestroyed()) {
                            materialDialog.show2(mActivityReference.get());
                        }
                    }
                    break;
                case 2://隐藏加载框
                    // The flag comes from dimissMdDialog; false leaves the dialog showing.
                    boolean flag = (boolean) msg.obj;
                    if (materialDialog != null && flag) {
                        materialDialog.dismiss();
                    }
                    break;

            }
        }
    }


    /**
     * 上传圈子资料
     */
    private void uploadSocial() {

        String title = edit_name.getText().toString();
        String content = edit_des.getText().toString();

        // These are the remote URLs set in onEndUploadedImages, not the local paths.
        String circleAvator = upload11PicUploadUrl;
        String bgAvator = upload21PicUploadUrl;

        socialConfigPresenterIml.createSocial(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String bean) {
                // After a successful create, an empty bean with saveFlag false replaces any draft
                // so the next open starts blank.
                SocialBean cleared = new SocialBean();
                cleared.saveFlag = false;
                mCache.put(save_social_data, cleared);
                CreateSocialActivity.this.finish();
            }

            @Override
            public void onFail(String message) {

            }
        }, title, content, circleAvator, bgAvator);


    }

    public MaterialDialog getDialog() {
        return materialDialog;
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

    //查询是否有临时内容编辑
    public boolean checkUseSave() {
        // Text is trimmed, so a name of only spaces counts as empty. Any one non-empty field or
        // image path makes this true.
        String social_name = edit_name.getText().toString().trim();
        String social_content = edit_des.getText().toString().trim();
        if (StringUtils.isEmpty(social_content) && StringUtils.isEmpty(social_name) && StringUtils.isEmpty(upload11PicLocalUrl) && StringUtils.isEmpty(upload21PicLocalUrl)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 按下键盘上返回按钮
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && checkUseSave()) {
            cancelAction();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Assigned at the end of cancelAction, after the button listeners are made; the buttons can
     * only be tapped once it is shown, and the null checks guard the dismiss.
     */
    AlertDialog alertDialog = null;
    @Override
    public void cancelAction() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.video_edit_dialog, null);
        TextView edit_content = view.findViewById(R.id.edit_content);
        edit_content.setTextColor(dialogColor);
        TextView edit_save = view.findViewById(R.id.edit_save);
        edit_save.setTextColor(dialogColor);
        TextView edit_cancle = view.findViewById(R.id.edit_cancle);

        View viewA = view.findViewById(R.id.view1);
        View viewB = view.findViewById(R.id.view2);


        if(readApp.isDarkMode){
            viewA.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            viewB.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }


        edit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keep draft: writes every field plus both local image paths with saveFlag true,
                // then closes.
                saveData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();

            }

            private void saveData() {

                // Upload URLs are not stored, so a restored draft uploads its images again.
                SocialBean socialHubNoticeList = new SocialBean();
                socialHubNoticeList.title = edit_name.getText().toString();
                socialHubNoticeList.content = edit_des.getText().toString();

                socialHubNoticeList.headerImgPath = upload11PicLocalUrl;
                socialHubNoticeList.bgImgPath = upload21PicLocalUrl;
                socialHubNoticeList.saveFlag = true;
                mCache.put(save_social_data, socialHubNoticeList);
            }
        });

        edit_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discard: overwrites the draft with an empty bean whose saveFlag is false, then
                // closes.
                clearData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }

            private void clearData() {
                SocialBean socialHubNoticeList = new SocialBean();
                socialHubNoticeList.saveFlag = false;
                mCache.put(save_social_data, socialHubNoticeList);
            }
        });

        AlertDialog.Builder alertDiaog = new AlertDialog.Builder(mContext);
        alertDiaog.setView(view);
        alertDialog = alertDiaog.create();
        alertDialog.show();
        // The width is set after show(), which is when the window exists to resize; 300dp wide,
        // height wraps the content.
        alertDialog.getWindow().setLayout(DisplayUtil.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);


    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> picPaths) {
        // Only a non-empty result overwrites a stored upload URL, so a missing entry leaves the
        // earlier value (empty after a delete). If either URL is still empty, the upload is
        // reported as failed and uploadSocial does not run.
        if (picPaths != null) {


            // Both lookups use the local path as key, matching how uploadPicOss built the upload
            // map.
            String url = picPaths.get(upload11PicLocalUrl);
            if (!StringUtils.isEmpty(url)) {
                upload11PicUploadUrl = url;
            }

            String url2 = picPaths.get(upload21PicLocalUrl);
            if (!StringUtils.isEmpty(url2)) {
                upload21PicUploadUrl = url2;
            }
        }

        if (StringUtils.isEmpty(upload11PicUploadUrl) || StringUtils.isEmpty(upload21PicUploadUrl)) {
            ToastUtils.show("上传失败，请重试");
            dimissMdDialog(true);
            return;
        }
        // Reached only when both slots have a remote URL; the create request then uses those URLs.
        uploadSocial();
    }

}
