/*
 * Screen where a signed-in user edits their profile (nickname, avatar, cover image, sex, region
 * plus detailed address, introduction and password), and where they can log out or go to phone
 * binding. initData copies the cached Account into fields and views. submitAccountInfo reads the
 * views back through getEditParameter, validates them in checkInfo and hands the map built by
 * getModifyInfo to the presenter, whose reply arrives in modifyInfo. A picked image goes through
 * the picture selector, setPicDataResult and createImageView, then initOSS and uploadImageOSS; an
 * avatar URL is submitted at once, while a cover URL is only kept in coverPhoto for the next
 * submit. A successful save rewrites the cached account, posts sticky EventBus events and closes
 * the screen.
 */
package com.evmeto.news.memberCenter.ui;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activity.SelectPicPopupWindow;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.AuditBean;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.UploadOSSService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.memberCenter.presenter.LoginPresenterImpl;
import com.evmeto.news.memberCenter.presenter.PersonnalInfoPrensenterImpl;
import com.evmeto.news.memberCenter.view.LoginView;
import com.evmeto.news.memberCenter.view.PersonalInfoView;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.CursorUtil;
import com.evmeto.news.util.FileTypeUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.GlideEngine;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.evmeto.news.widget.materialdialogs.DialogAction;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.evmeto.news.widget.materialdialogs.Theme;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.addresspicker.AddressPicker;
import com.example.addresspicker.SexPicker;
import com.example.addresspicker.contract.OnAddressPickedListener;
import com.example.addresspicker.contract.OnLinkageSelectedListener;
import com.example.addresspicker.contract.OnOptionPickedListener;
import com.example.addresspicker.contract.OnOptionSelectedListener;
import com.example.addresspicker.dialog.DialogColor;
import com.example.addresspicker.dialog.DialogConfig;
import com.example.addresspicker.entity.CityEntity;
import com.example.addresspicker.entity.CountyEntity;
import com.example.addresspicker.entity.ProvinceEntity;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.youzan.androidsdk.YouzanSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as PersonalInfoView, so the presenter reports save results through modifyInfo, and as
 * LoginView, whose loginComplete stores an account and closes; the IBridgePictureBehavior callback
 * onSelectFinish does nothing here.
 */
public class PersonalInfoActivity extends BaseActivity implements PersonalInfoView, LoginView, IBridgePictureBehavior {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;

    @BindView(R.id.personal_info_head)
    CircleImageView personalInfoHead;

    @BindView(R.id.personal_info_et_nickname)
    TypefaceEditText personalInfoEtNickname;

    @BindView(R.id.personal_info_et_email)
    TypefaceEditText personalInfoEtEmail;

    /**
     * Shows the region with the tilde separators removed. getEditParameter reads this displayed
     * text back into mAddress, which is why getModifyInfo has to rebuild the tilde form before
     * sending it.
     */
    @BindView(R.id.personal_info_et_adress)
    TextView personalInfoEtAdress;

    @BindView(R.id.personal_info_et_introduction)
    EditText personal_info_et_introduction;

    //简介编辑字数显示
    @BindView(R.id.introduction_count)
    TextView introduction_count;

    //简介清除
    @BindView(R.id.introduction_clear)
    TextView introduction_clear;

    @BindView(R.id.header_shadow_img)
    ImageView header_shadow_img;

    @BindView(R.id.header_shadow_tv)
    TextView header_shadow_tv;

    @BindView(R.id.name_audit_tv)
    TextView name_audit_tv;

    /**
     * Read-only label shown in place of the nickname box while readApp.isAuditingName is set;
     * getEditParameter then takes mNickname from this label instead of the edit box.
     */
    @BindView(R.id.auditing_nickname)
    TextView auditing_nickname;

    @BindView(R.id.personal_info_oldpassword)
    TypefaceEditText personalInfoOldpassword;

    @BindView(R.id.personal_info_et_newpassword)
    TypefaceEditText personalInfoEtNewpassword;

    /**
     * Eye icon that lay_person_pwd_show swaps between open and closed as the new-password field
     * switches between plain and masked text.
     */
    @BindView(R.id.iv_person_pwd_show)
    ImageView ivPwdShow;
    @BindView(R.id.lay_person_pwd_show)
    LinearLayout layPwdShow;

    @BindView(R.id.personal_info_et_repeat_password)
    TypefaceEditText personalInfoEtRepeatPassword;

    @BindView(R.id.personal_info_change_head)
    RelativeLayout personalInfoChangeHead;

    @BindView(R.id.personal_info_confirm)
    TextView personalInfoConfirm;

    /**
     * Free-text detail address that getModifyInfo appends as a fourth tilde part. setLoginInfo
     * removes that fourth part again when it fills the region label.
     */
    @BindView(R.id.ed_address2)
    EditText ed_address2;

    @BindView(R.id.personal_info_cover)
    ImageView personal_info_cover;

    @BindView(R.id.cover_delete)
    ImageView cover_delete;

    @BindView(R.id.personal_info_sex)
    TextView personal_info_sex;

    //绑定手机layout
    @BindView(R.id.layout_phone)
    LinearLayout layout_phone;

    //绑定手机号码
    @BindView(R.id.tv_others_phone)
    TypefaceTextViewInCircle tvOthersPhone;

    //绑定手机号码按钮
    @BindView(R.id.tv_bing_phone_btn)
    TypefaceTextViewInCircle tvOthersPhoneBtn;

    //昵称上边框
    @BindView(R.id.v1)
    View v1;

    //用户名框
    @BindView(R.id.nickname_parent_layout)
    LinearLayout nickname_parent_layout;

    //旧密码框
    @BindView(R.id.layout_password_old)
    LinearLayout layout_password_old;

    //新密码框
    @BindView(R.id.layout_password_new)
    LinearLayout layout_password_new;

    //确认密码框
    @BindView(R.id.layout_password_new_repeat)
    LinearLayout layout_password_new_repeat;

    //旧密码框规则提示
    @BindView(R.id.pwd_hint_parent_layout)
    LinearLayout pwd_hint_parent_layout;

    @BindView(R.id.pwd_hint_1)
    TextView pwd_hint_1;
    @BindView(R.id.pwd_hint_2)
    TextView pwd_hint_2;

    //性别--地址框
    @BindView(R.id.v2)
    View v2;

    //地址--邮箱
    @BindView(R.id.v3)
    View v3;

    //绑定手机号码上边线。
    @BindView(R.id.v4)
    View v4;

    private static final int maxPixel = 300;
    private String fileType;
    private ArrayList<String> imageNames = new ArrayList<String>();
    private ArrayList<String> filePaths = new ArrayList<String>();
    private PersonnalInfoPrensenterImpl personnalInfoPrensenterImpl = null;
    private LoginPresenterImpl loginPresenterImpl = null;
    private SelectPicPopupWindow mPopupwindow;
    private String mUserId;
    private String mHeadPhoto;
    private String mNickname;
    private String mPhone;
    private String mAddress;

    private String mEmail;
    private String mUserDes;//用户简介

    /**
     * URL of the cover image, sent as userCover on every modify request; an empty string means no
     * cover, which is what cover_delete sets.
     */
    private String coverPhoto = "";
    private String mSex;//性别
    /**
     * Separator between province, city, county and detail in the stored address; "~" has no
     * special meaning in a regex, so String.split treats it literally.
     */
    private String addressSpliteStr = "~";

    private String mNewpassword;
    private boolean isUpdatePwd = false;

    /**
     * The "password" entry here is compared by checkInfo with the AES-encrypted old password the
     * user types, so the code expects it to hold that encrypted form; non-third-party submits send
     * it as the password.
     */
    private SharedPreferences user_info = null;

    protected Uri outputFileUri;
    protected String picturePath;
    protected String pictureName;
    private Bitmap tempBitmap = null;

    protected int REQUEST_CODE_GETIMAGE_BYCAMERA = 1000;
    protected int REQUEST_CODE_GETIMAGE_BYSDCARD = 1001;
    protected int REQUEST_CODE_GETIMAGE_CLIP = 1002;
    protected int REQUEST_CODE_GETIMAGE_BYSDCARD2 = 9973;

    private String oldPwd = null;
    public Account account = null;
    private List<LocalMedia> selectList = new ArrayList<>();

    private boolean isRegistLogin = false;

    private String isThirdLogin = "";//是否是第三方登录，1-是

    /**
     * Counts OSS initialisation attempts for one picture; createImageView resets it to 0 before
     * each upload and initOSS gives up once it reaches 3.
     */
    private int initSum = 0;

    /**
     * True when the pending modify request comes from an avatar upload and false for a form
     * submit; modifyInfo picks its success message from it.
     */
    private boolean isUpdateUserHead = false;

    //用于判断是绑定手机还是更改已绑定手机的指示flag
    private boolean isBingPhone = false;
    private boolean isChangePhone = false;

    /**
     * Current visibility of the new password; each tap on the eye toggles it.
     */
    private boolean isPwdShow = false;

    /**
     * 用来暂存上次编辑的简介内容
     */
    private String lastEditIntroductionStr = "";


    /**
     * Crop aspect ratio passed to ImageCropEngine; showPicSelect sets 1:1 for the avatar and 2:1
     * for the cover before the picker opens.
     */
    int tailorX = 1;
    int tailorY = 1;
    private int currentPicType = 0;//0-用户头像，1-封面

    /**
     * One ButterKnife handler for all of the screen's buttons, dispatched on view id. Each case
     * opens a dialog or picker, changes local state, or starts the submit.
     */
    @OnClick({R.id.img_right_submit, R.id.introduction_clear, R.id.personal_info_cover, R.id.cover_delete, R.id.personal_info_change_head, R.id.personal_info_confirm, R.id.personal_info_et_adress, R.id.tv_bing_phone_btn, R.id.personal_info_sex,R.id.lay_person_pwd_show})
    public void onClick(View view) {
        switch (view.getId()) {
            // Log out. The first confirmation leads to one of two paths, chosen by whether the app
            // can be used at all without a login.
            case R.id.img_right_submit:
                //退出登录
                new MaterialDialog.Builder(mContext).content(getResources().getString(R.string.login_exit))
                        .positiveText(getString(R.string.base_sure)).positiveColor(dialogColor)
                        .negativeText(getString(R.string.base_cancle)).negativeColor(dialogColor)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // When login is optional, the session ends at once: the cached "login"
                        // entry is removed, readApp is marked logged out, sticky logout events
                        // tell other screens, and the Youzan SDK is logged out only when privacy
                        // consent was given and that SDK is switched on.
                        if(!readApp.configBean.UserCenterSetting.is_need_login_into_app){
                            boolean isDelete = mCache.remove("login");
                            Loger.i(TAG_LOG, TAG_LOG + "-personal_info_confirm-is delete-" + isDelete);
                            EventBus.getDefault().postSticky(new MessageEvent.JiFenMallLoginMessageEvent(true));
                            readApp.isLogins = false;
                            EventBus.getDefault().postSticky(new MessageEvent.LoginOutInfoMessageEvent("LoginOut"));
                            if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                YouzanSDK.userLogout(mContext);
                            }
                            finish();
                        }else{
                            //需要登录之后才能进入APP的，显示再次确认弹窗
                            new MaterialDialog.Builder(mContext).content(getResources().getString(R.string.logout_tips))
                                    .positiveText(getString(R.string.base_sure)).positiveColor(dialogColor)
                                    .negativeText(getString(R.string.base_cancle)).negativeColor(dialogColor)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    //上报退出事件
                                    DataAnalysisService.getInstance().DMAPPExitEvent();

                                    // Runs the same cleanup as the optional-login path, after the
                                    // exit event has been reported.
                                    boolean isDelete = mCache.remove("login");
                                    Loger.i(TAG_LOG, TAG_LOG + "-personal_info_confirm-is delete-" + isDelete);
                                    EventBus.getDefault().postSticky(new MessageEvent.JiFenMallLoginMessageEvent(true));
                                    readApp.isLogins = false;
                                    EventBus.getDefault().postSticky(new MessageEvent.LoginOutInfoMessageEvent("LoginOut"));
                                    if (readApp.isAgreePrivacy && readApp.configBean.OverallSetting.OthersSDK.youzan_sdk_init_switch) {
                                        YouzanSDK.userLogout(mContext);
                                    }
                                    finish();
                                    // The app is not usable while logged out in this mode, so the
                                    // whole app exits after this screen finishes.
                                    getBaseApplication().exitApp();
                                }
                            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
                        }
                    }
                }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();

                break;
            case R.id.introduction_clear:
                // Setting empty text goes through the introduction watcher, which resets the
                // counter to 0/500, clears lastEditIntroductionStr and hides this clear button.
                personal_info_et_introduction.setText("");
                break;
            case R.id.cover_delete:
                // Only local state changes here. The empty coverPhoto reaches the server as
                // userCover with the next submit.
                this.coverPhoto = "";
                cover_delete.setVisibility(View.GONE);
                personal_info_cover.setImageDrawable(null);
                break;
            case R.id.personal_info_change_head:
                //头像审核中不可修改
                if (readApp.isAuditingPic) {
                    return;
                }
                showPicSelect(0);
                break;
            case R.id.personal_info_cover:
                showPicSelect(1);
                break;
            case R.id.personal_info_confirm:
                // The soft keyboard is hidden before submitting so it does not cover the progress
                // or error dialogs.
                InputMethodManager inputmanger = (InputMethodManager) getSystemService(PersonalInfoActivity.INPUT_METHOD_SERVICE);
                inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                submitAccountInfo();
                break;
            case R.id.personal_info_et_adress://省市县地址
                onProvinceCityCounty(view);
                break;
            case R.id.personal_info_sex://性别
                onSex(view);
                break;
            case R.id.tv_bing_phone_btn:
                //根据是否绑定过手机号码，跳转到更改或绑定手机
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }

                Intent intent = new Intent(mContext, NewRegisterActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBingPhone", isBingPhone);
                bundle.putBoolean("isChangePhone", isChangePhone);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.lay_person_pwd_show://密码可视
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // HideReturnsTransformationMethod shows the new password as plain text, and
                // PasswordTransformationMethod masks it again.
                isPwdShow = !isPwdShow;
                if(isPwdShow){
                    Glide.with(mContext).load(R.drawable.icon_eye_open).placeholder(R.drawable.icon_eye_close).into(ivPwdShow);
                    personalInfoEtNewpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                }else{
                    Glide.with(mContext).load(R.drawable.icon_eye_close).placeholder(R.drawable.icon_eye_close).into(ivPwdShow);
                    personalInfoEtNewpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
                break;
        }
    }

    private void showPicSelect(int type) {
        // The target and crop ratio are stored in fields because the picker callbacks and the
        // upload read currentPicType, tailorX and tailorY later instead of taking arguments. Type
        // 0 is the avatar at 1:1; type 1 is the cover at 2:1.
        currentPicType = type;
        tailorX = type == 0 ? 1 : 2;
        tailorY = 1;

        // Kept in a field so itemsOnClick can dismiss this chooser when one of its two rows is
        // tapped.
        phototDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.view_personal_header, true)
                .theme(readApp.isDarkMode ? Theme.DARK : Theme.LIGHT)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();

        View photoView = phototDialog.getCustomView();

        TextView title = (TextView) photoView.findViewById(R.id.title);
        LinearLayout lay1 = (LinearLayout) photoView.findViewById(R.id.view_personal_lay1);
        ImageView iv1 = (ImageView) photoView.findViewById(R.id.view_personal_iv1);
        LinearLayout lay2 = (LinearLayout) photoView.findViewById(R.id.view_personal_lay2);
        ImageView iv2 = (ImageView) photoView.findViewById(R.id.view_personal_iv2);

        title.setText(type == 0 ? getResources().getString(R.string.setting_user_header) : "设置您的个人封面");

        // In the gray theme both icons are loaded from resources and then grayed so they match the
        // rest of the screen.
        if (themeData.themeGray == 1) {
            Glide.with(mContext).load(R.drawable.icon_person_photo).into(iv1);
            Glide.with(mContext).load(R.drawable.icon_person_gallery).into(iv2);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(iv2);
                ColorFilterUtils.setImageView2Gray(iv1);
            }
        }

        // Both rows share itemsOnClick, which tells camera from gallery by view id.
        lay1.setOnClickListener(itemsOnClick);
        lay2.setOnClickListener(itemsOnClick);
    }


    private MaterialDialog phototDialog;

    /**
     * Opens the three-level region picker preset with the current address. A tilde form with at
     * least three parts is split directly, and plain text goes through localAddressVerify. When
     * neither sets them, the three address fields keep whatever they held before, empty at first.
     */
    public void onProvinceCityCounty(View view) {
        DialogConfig.setDialogStyle(4);
        DialogConfig.setDialogColor(new DialogColor().cancelTextColor(Color.parseColor("#999999")).topLineColor(Color.TRANSPARENT).titleTextColor(Color.TRANSPARENT).okTextColor(dialogColor));
        AddressPicker picker = new AddressPicker(this);
        picker.setAddressMode(0);

        String addressText = mAddress;


        if (!StringUtils.isEmpty(addressText)) {
            if (addressText.contains(addressSpliteStr)) {
                String[] split = addressText.split(addressSpliteStr);
                if (split.length >= 3) {
                    addressFirst = split[0];
                    addressSecond = split[1];
                    addressThird = split[2];
                }
            } else {
                localAddressVerify(addressText);
            }
        }

        // Preset wheels use addressFirst, addressSecond and addressThird, which are shared with
        // getModifyInfo's address rebuild.
        picker.setDefaultValue(addressFirst, addressSecond, addressThird);
        picker.setOnAddressPickedListener(new OnAddressPickedListener() {
            @Override
            public void onAddressPicked(ProvinceEntity province, CityEntity city, CountyEntity county) {
                String name = province.getName();
                String cityName = city.getName();
                String countyName = county.getName();
                // The chosen names become both the label text and the tilde form for submission,
                // through setAddressStr.
                setAddressStr(name, cityName, countyName);
            }

        });
        // Reformats the item shown on each wheel whenever the linked selection changes, so all
        // three wheels show their current items.
        picker.getWheelLayout().setOnLinkageSelectedListener(new OnLinkageSelectedListener() {
            @Override
            public void onLinkageSelected(Object first, Object second, Object third) {
                picker.getFirstWheelView().formatItem(first);
                picker.getSecondWheelView().formatItem(second);
                picker.getThirdWheelView().formatItem(third);
            }
        });
        picker.show();
    }

    //把不含分隔符的地址拆分为省、市、县
    private void localAddressVerify(String addressText) {

        // Splits an address with no tilde into province, city and county by looking for marker
        // characters; a part is only overwritten when its pattern matches. Autonomous region
        // example: for "内蒙古自治区呼和浩特市玉泉区", indexOf("区") hits the end of "自治区", giving first
        // "内蒙古自治区"; the rest, "呼和浩特市玉泉区", split on "市" gives second "呼和浩特市" and third "玉泉区".
        if (addressText.contains("自治区")) {//处理：内蒙古自治区呼和浩特市玉泉区
            int qu = addressText.indexOf("区");
            if (qu > 0) {
                addressFirst = addressText.substring(0, qu + 1);
                String substring = addressText.substring(qu + 1, addressText.length());
                String[] cityParts = substring.split("市");
                if (cityParts.length > 1) {
                    addressSecond = cityParts[0] + "市";
                    addressThird = cityParts[1];
                }
            }

        } else if (addressText.contains("别行政区")) {//特别行政区

            // Splitting on "区" removes that character from every part, and String.split drops the
            // trailing empty string. For "X特别行政区Y区Z区" the parts are "X特别行政", "Y" and "Z"; fewer
            // than three parts leave all fields unchanged.
            String[] parts = addressText.split("区");
            if (parts.length >= 3) {
                addressFirst = parts[0];
                addressSecond = parts[1];
                addressThird = parts[2];
            }
        } else if (addressText.contains("省")) {

            // Province example: "A省B市C区" gives first "A省"; the remainder "B市C区" split on "市" gives
            // second "B市" and third "C区". With no "市" after the province, the split has one part
            // and only the province is set.
            int sheng = addressText.indexOf("省");
            if (sheng > 0) {
                addressFirst = addressText.substring(0, sheng + 1);
                String substring = addressText.substring(sheng + 1, addressText.length());
                String[] cityParts = substring.split("市");
                if (cityParts.length > 1) {
                    addressSecond = cityParts[0] + "市";
                    addressThird = cityParts[1];
                }
            }
        } else if (addressText.contains("市")) {
            // Municipality example: "A市B区" gives first "A市", but "B区" has no further "市", so the
            // split has one part and the second and third fields keep their previous values.
            int shi = addressText.indexOf("市");

            if (shi > 0) {
                addressFirst = addressText.substring(0, shi + 1);
                String substring = addressText.substring(shi + 1, addressText.length());
                String[] cityParts = substring.split("市");
                if (cityParts.length > 1) {
                    addressSecond = cityParts[0] + "市";
                    addressThird = cityParts[1];
                }
            }
        }
    }


    private void setAddressStr(String province, String city, String county) {
        // An empty province clears both the label and addressSubmitStr but leaves mAddress alone.
        // Otherwise "A", "B", "C" show as "ABC" and are stored as "A~B~C" in both addressSubmitStr
        // and mAddress.
        if (StringUtils.isEmpty(province)) {
            personalInfoEtAdress.setText("");
            addressSubmitStr = "";
        } else {
            personalInfoEtAdress.setText(province + city + county);
            addressSubmitStr = province + addressSpliteStr + city + addressSpliteStr + county;
            mAddress = addressSubmitStr;
        }
    }

    private void setSexStr(String sex) {
        // Null becomes an empty string, so mSex is never null after this call, which
        // getModifyInfo's equals checks rely on.
        if (StringUtils.isEmpty(sex)) {
            sex = "";
        }
        personal_info_sex.setText(sex);
        mSex = sex;
    }

    /**
     * The sex picker includes a secrecy option. Both the final pick and every wheel selection call
     * setSexStr, so the label follows the wheel while the user scrolls.
     */
    public void onSex(View view) {
        DialogConfig.setDialogStyle(4);
        DialogConfig.setDialogColor(new DialogColor().cancelTextColor(Color.parseColor("#999999")).topLineColor(Color.TRANSPARENT).titleTextColor(Color.TRANSPARENT).okTextColor(dialogColor));

        SexPicker picker = new SexPicker(this);
        picker.setBodyWidth(320);
        picker.setIncludeSecrecy(true);
        picker.setDefaultValue(mSex);
        picker.setOnOptionPickedListener(new OnOptionPickedListener() {
            @Override
            public void onOptionPicked(int position, Object item) {
                String sex = picker.getWheelView().formatItem(position);
                setSexStr(sex);
            }
        });
        picker.getWheelLayout().setOnOptionSelectedListener(new OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, Object item) {
                String sex = picker.getWheelView().formatItem(position);
                setSexStr(sex);
            }
        });
        picker.show();
    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        // isThirdLogin must be set here before initView runs, because initView uses it to decide
        // whether the phone binding row is shown.
        isRegistLogin = extras.getBoolean("isRegistLogin", false);

        Account account = getAccountInfo();

        if (account != null && account.isIsThirdPartyLogin()) {
            isThirdLogin = "1";
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.setting_personal_info;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "修改资料";
    }

    /**
     * A left swipe does nothing; a right swipe, handled in rightMoveEvent, closes the screen.
     */
    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        // On API 21 and later the window is allowed to draw the system bar background before
        // setStatusBar colours it.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();

        // EventBus throws if an object is registered twice, so registration is guarded; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Cursor colours follow the theme's dialogColor in every editable field.
        CursorUtil.setCursorDrawableColor(personalInfoEtNickname, dialogColor);
        CursorUtil.setCursorDrawableColor(personal_info_et_introduction, dialogColor);
        CursorUtil.setCursorDrawableColor(personalInfoEtEmail, dialogColor);
        CursorUtil.setCursorDrawableColor(personalInfoOldpassword, dialogColor);
        CursorUtil.setCursorDrawableColor(personalInfoEtNewpassword, dialogColor);
        CursorUtil.setCursorDrawableColor(personalInfoEtRepeatPassword, dialogColor);
        CursorUtil.setCursorDrawableColor(ed_address2, dialogColor);

        // The top-right button stays invisible, so its logout branch in onClick only runs if
        // another code path makes it visible.
        imgRightSubmit.setVisibility(View.INVISIBLE);
        imgRightSubmit.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.ok), ColorStateList.valueOf(iconColor)));


        // The phone binding row and its top line are shown only for third-party logins.
        if ("1".equalsIgnoreCase(isThirdLogin)) {
            layout_phone.setVisibility(View.VISIBLE);
            //横线
            v4.setVisibility(View.VISIBLE);
        } else {
            layout_phone.setVisibility(View.GONE);
        }

        //重置以下几个属性
        layout_password_old.setVisibility(View.GONE);
        // The password section and the v1 to v3 dividers are always hidden here; getEditParameter
        // still reads the new-password field, which then stays empty unless other code shows it.
        pwd_hint_parent_layout.setVisibility(View.GONE);
        layout_password_new.setVisibility(View.GONE);
        layout_password_new_repeat.setVisibility(View.GONE);
        v1.setVisibility(View.GONE);
        v2.setVisibility(View.GONE);
        v3.setVisibility(View.GONE);


        // Rounded fill in dialogColor for the confirm button, wrapped by BitmapUtil together with
        // a pressed-state drawable.
        GradientDrawable rgd = new GradientDrawable();
        rgd.setColor(dialogColor);//内部填充
        rgd.setCornerRadius(15f);
        rgd.setStroke(1, dialogColor);
        personalInfoConfirm.setBackgroundDrawable(BitmapUtil.addStateDrawable2(this, rgd, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press, R.drawable.first_quick_customize_ok_press));

        GradientDrawable gd = new GradientDrawable();
        gd.setColor(dialogColor);//内部填充
        gd.setCornerRadius(32);
        gd.setStroke(1, dialogColor);
        Drawable fpwd = getResources().getDrawable(readApp.isDarkMode ? R.drawable.forgetpwd_nomal_dark : R.drawable.forgetpwd_nomal);
        tvOthersPhoneBtn.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, fpwd, gd, fpwd, fpwd));

        introduction_clear.setTextColor(dialogColor);
        introduction_clear.setVisibility(View.GONE);
        // Stops the parent from taking touch events while the finger is down, so the multi-line
        // introduction can scroll itself. Returning false leaves normal EditText handling intact.
        personal_info_et_introduction.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        personal_info_et_introduction.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the introduction at 500 characters. For example, pasting enough text to
                // reach 510 shows a toast and restores lastEditIntroductionStr; that setText calls
                // this method again with the old length, which refreshes the counter.
                int length = s.length();
                if (length > 500) {
                    ToastUtils.show("已达到可输入上限");
                    personal_info_et_introduction.setText(lastEditIntroductionStr);
                } else {
                    introduction_count.setText(length + "/500");
                    lastEditIntroductionStr = s.toString();
                }
                introduction_clear.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initData() {
        // isRegistLogin comes from the launching Intent and prompts a newly registered user to set
        // a user name.
        if (isRegistLogin) {
            ToastUtils.show(getResources().getString(R.string.login_persion_username));
        }
        user_info = getSharedPreferences("user_info", MODE_PRIVATE);

        // The account is stored in the public field as well as used for the local copies, because
        // setLoginInfo, submitAccountInfo and getLoginMap read it later.
        account = getAccountInfo();
        getUserInfo(account);

        // While an avatar is under review, the pending image from readApp.AuditingPic is shown
        // instead of the current one. Caching is skipped so a changed image at the same URL is not
        // shown stale.
        if (readApp.isAuditingPic) {
            Glide.with(mContext).load(readApp.AuditingPic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(this.personalInfoHead);
        } else {
            if (null != mHeadPhoto && !mHeadPhoto.equals("")) {
                Glide.with(mContext).load(mHeadPhoto).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(this.personalInfoHead);
            } else {
                this.personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
            }
        }

        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(personalInfoHead);
        }

        if (readApp.isAuditingPic) {
            header_shadow_img.setVisibility(View.VISIBLE);
            header_shadow_tv.setVisibility(View.VISIBLE);
        }

        // A nickname under review swaps the edit box for the read-only label and shows the review
        // notice.
        if (readApp.isAuditingName) {
            name_audit_tv.setVisibility(View.VISIBLE);
            personalInfoEtNickname.setVisibility(View.GONE);
            auditing_nickname.setVisibility(View.VISIBLE);
        }

        setLoginInfo();

        // The presenter is created last; uploads and submits call it and so can only start after
        // initData.
        personnalInfoPrensenterImpl = new PersonnalInfoPrensenterImpl(this);
        personnalInfoPrensenterImpl.initialized();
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
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setLayoutErrorShow(boolean isShow) {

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
     * One field holds the progress dialog, so dimissMdDialog closes whichever one showMdDialog
     * created last.
     */
    private MaterialDialog materialDialog;

    private void showMdDialog(String content) {
        // Indeterminate progress that a touch outside cannot dismiss, so the user waits for the
        // request to finish.
        materialDialog = new MaterialDialog.Builder(this).content(content).canceledOnTouchOutside(false).widgetColor(dialogColor).progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
    }

    private void dimissMdDialog() {
        if (null != materialDialog && materialDialog.isShowing()) {
            materialDialog.dismiss();
        }
    }


    @Override
    public void loginComplete(Account account, boolean isLoginOthers) {
        // Stores the account JSON, caches the uid, marks the app logged in and posts sticky events
        // with the account and the last picked avatar bitmap before closing; a null account only
        // shows a failure toast and closes.
        if (account != null) {
            updateAccountInfo(new Gson().toJson(account));
            dimissMdDialog();
            mCache.put("user_id", account.getUid() + "");
            readApp.isLogins = true;
            EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
            EventBus.getDefault().postSticky(new MessageEvent.UpdateUserPicMessageEvent(tempBitmap));
            finish();
        } else {
            ToastUtils.show(getResources().getString(R.string.login_fail));
            finish();
        }
    }

    @Override
    public void modifyInfo(String result) {
        // Parses the presenter's JSON reply. A non-empty auditStatusList means parts went into
        // review and wins over the success field; otherwise "success" and "msg" decide the
        // outcome. Bad JSON leaves isSuccess false and the default failure message.
        boolean isSuccess = false;
        String msg = getResources().getString(R.string.login_update_fail);
        ArrayList<AuditBean> auditList = new ArrayList<>();
        if (!StringUtils.isBlank(result)) {
            try {
                JSONObject json = new JSONObject(result);
                JSONArray auditStatusList = json.optJSONArray("auditStatusList");
                if (auditStatusList != null)
                    auditList = (ArrayList) AuditBean.arrayAuditBeanFromData(auditStatusList.toString());
                if (null != auditList && auditList.size() > 0) {
                    isSuccess = false;
                    msg = "";
                    for (int i = 0; i < auditList.size(); i++) {
                        // Type 1 entries put the new avatar into review and type 2 entries the
                        // nickname; the review URL and name are kept on readApp for initData and
                        // setLoginInfo to show later.
                        if (auditList.get(i).type == 1) {
                            readApp.AuditingPic = auditList.get(i).auditFaceUrl;
                            readApp.isAuditingPic = true;
                        }

                        if (auditList.get(i).type == 2) {
                            readApp.AuditingName = auditList.get(i).auditNickName;
                            readApp.isAuditingName = true;
                        }

                    }
                } else {
                    // optBoolean yields false and optString an empty string when the key is
                    // missing, which ends on the generic failure toast below.
                    isSuccess = json.optBoolean("success");
                    msg = json.optString("msg");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (isSuccess) {
            if (isSuccess) {
                msg = !isUpdateUserHead ? getResources().getString(R.string.login_update_info_success) : getResources().getString(R.string.login_update_header_success);
            }
            ToastUtils.show(msg);
        }
        dimissMdDialog();
        // The method stops here only when the save failed with no review entries. A reply with
        // review entries carries on and saves the local account although isSuccess is false.
        if (!isSuccess && (null == auditList || auditList.size() == 0)) {
            ToastUtils.show(StringUtils.isBlank(msg) ? getResources().getString(R.string.login_update_fail) : msg);
            return;
        }

        // Rebuilds the cached account from the screen's fields so other screens see the edits
        // without reloading, including the tilde address from addressSubmitStr.
        account = getAccountInfo();
        account.setFaceUrl(mHeadPhoto);
        account.setNickName(mNickname);
        account.setAddress(addressSubmitStr);
        account.setUserCover(coverPhoto);
        account.setUserDes(mUserDes);
        // Maps the sex label to the stored code: "男" is 1, "女" is 2, anything else, including the
        // secrecy choice, is 0.
        int sexT = 0;
        if ("男".equals(this.mSex)) {
            sexT = 1;
        } else if ("女".equals(this.mSex)) {
            sexT = 2;
        }

        account.setSex(sexT);
        account.userID = mUserId;
        mCache.put("user_id", account.getUid() + "");
        updateAccountInfo(new Gson().toJson(account));
        readApp.isLogins = true;
        EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(account));
        // The tempBitmap sent here is the last avatar picked on this screen, or null if none was
        // picked.
        EventBus.getDefault().postSticky(new MessageEvent.UpdateUserPicMessageEvent(tempBitmap));

        finish();

    }


    //第三方登录参数
    private HashMap getLoginOthersInfo(String type, String nickName, String userId) {
        // Builds third-party login parameters and caches the code under "thirdCode", where
        // submitAccountInfo and the avatar upload read it back as the password value.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sid", "YOUR_SITE_ID");
        params.put("code", userId);
        mCache.put("thirdCode", userId);
        params.put("uType", type);
        params.put("nickName", nickName);
        return params;
    }

    private void initOSS(final String filePath) {
        // Example: createImageView sets initSum to 0; calls one to three start an initialisation,
        // each failure calls back in, and the fourth call shows the failure toast instead.
        showMdDialog(getResources().getString(currentPicType == 0 ? R.string.login_update_header_wait : R.string.login_update_cover_wait));
        if (initSum < 3) {
            initSum++;
            UploadOSSService.getInstance().initialized(new CallBackListener<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean result) {
                    // Only a true result goes on to the upload.
                    if (result) {
                        uploadImageOSS(filePath);
                    }
                }

                @Override
                public void onFail(Boolean result) {
                    initOSS(filePath);
                }
            });
        } else {
            dimissMdDialog();
            ToastUtils.show(getResources().getString(currentPicType == 0 ? R.string.login_update_header_fail : R.string.login_update_cover_fail));
        }
    }


    private void uploadImageOSS(final String filePath) {
        // Uploads the file and stores the returned URL in mHeadPhoto or coverPhoto, depending on
        // currentPicType. An avatar URL is submitted immediately; a cover URL waits for the next
        // form submit.
        UploadOSSService.getInstance().uploadUserHead(1, filePath, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(final String result) {
                Loger.i(TAG_LOG, TAG_LOG + "upLoadUseHead:" + result);
                Loger.i(TAG_LOG, TAG_LOG + "-uploadImage-" + result);
                if (currentPicType == 0) {
                    mHeadPhoto = result;

                } else {
                    coverPhoto = result;
                }
                if (currentPicType == 0) {

                    if (!StringUtils.isBlank(result)) {
                        // Posted with runOnUiThread so the view reads and the presenter call run
                        // on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                HashMap<String, String> params = null;
                                Account account = getAccountInfo();
                                String crachName = "";
                                if (account != null) {
                                    // A blank nickname falls back to the fixed prefix plus the
                                    // last six digits of the mobile; a mobile ending in 123456
                                    // gives the prefix followed by 123456.
                                    if (StringUtils.isBlank(personalInfoEtNickname.getText().toString().trim()) && !StringUtils.isBlank(account.getMobile()) && account.getMobile().length() >= 6) {
                                        crachName = "示例资讯" + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length());
                                    } else {
                                        crachName = personalInfoEtNickname.getText().toString().trim();
                                    }
                                }

                                //是否为第三方登录
                                if ("1".equals(isThirdLogin)) {
                                    // For third-party accounts the cached third-party code is sent
                                    // as the password, falling back to the account's userID when
                                    // nothing is cached.
                                    String thirdUserId = mCache.getAsString("thirdCode");
                                    if (StringUtils.isBlank(thirdUserId) && account != null) {
                                        thirdUserId = account.userID;
                                    }
                                    // Refreshes mUserDes, mSex and the other fields from the
                                    // views, because getModifyInfo reads them directly rather than
                                    // taking them as arguments.
                                    getEditParameter();
                                    params = getModifyInfo(account, crachName, mAddress, result, thirdUserId + "", null);
                                } else {
                                    getEditParameter();
                                    params = getModifyInfo(account, crachName, mAddress, result, user_info.getString("password", ""), null);
                                }
                                // Set before the request so modifyInfo shows the avatar-specific
                                // success message.
                                isUpdateUserHead = true;
                                personnalInfoPrensenterImpl.modifyLoginInfo(params);
                            }
                        });
                    } else {
                        // A blank returned URL counts as a failure: the previous avatar is shown
                        // again, the local picture is deleted and the progress dialog is closed.
                        if (null != mHeadPhoto && !mHeadPhoto.equals("")) {
                            Glide.with(mContext).load(mHeadPhoto).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(personalInfoHead);
                        } else {
                            personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
                        }
                        ToastUtils.show(getResources().getString(R.string.login_update_header_fail));
                        deleteClipImage(picturePath);
                        dimissMdDialog();
                    }
                } else {
                    // A cover upload only needs the progress dialog closed; coverPhoto already
                    // holds the new URL.
                    dimissMdDialog();
                }
            }

            @Override
            public void onFail(String result) {
                if (currentPicType == 0) {
                    cover_delete.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(coverPhoto))
                        Glide.with(mContext).load(coverPhoto).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(personal_info_cover);
                    else
                        personal_info_cover.setImageDrawable(null);
                } else {
                    if (null != mHeadPhoto && !mHeadPhoto.equals("")) {
                        Glide.with(mContext).load(mHeadPhoto).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(personalInfoHead);
                    } else {
                        personalInfoHead.setBackgroundResource(R.drawable.sub_normal_icon11);
                    }
                }
                // The failure toast matches currentPicType; the local picture file is deleted and
                // the progress dialog closed whichever branch ran above.
                ToastUtils.show(getResources().getString(currentPicType == 0 ? R.string.login_update_header_fail : R.string.login_update_cover_fail));
                deleteClipImage(picturePath);
                dimissMdDialog();
            }
        });
    }


    private void getEditParameter() {
        // mAddress gets the displayed region text without tildes, not the stored tilde form;
        // getModifyInfo rebuilds that form.
        mAddress = personalInfoEtAdress.getText().toString().trim();
        mNickname = (readApp.isAuditingName ? auditing_nickname.getText().toString() : personalInfoEtNickname.getText().toString()).trim();
        mEmail = personalInfoEtEmail.getText().toString().trim();
        mSex = personal_info_sex.getText().toString().trim();
        mNewpassword = personalInfoEtNewpassword.getText().toString().trim();
        mUserDes = personal_info_et_introduction.getText().toString().trim();
    }

    private void deleteClipImage(String filePath) {
        // Deletes the picture and then tries its parent folder; File.delete removes a folder only
        // when it is empty, so a folder holding other files stays.
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
            if (file.getParentFile().exists()) {
                file.getParentFile().delete();
            }
        }
    }


    //显示当前用户信息
    private void setLoginInfo() {
        // Fills the views from the account; does nothing when no account is cached.
        // updateOtherPhone also calls it after a phone change.
        if (account != null) {
            if (readApp.isAuditingName) {
                auditing_nickname.setText(readApp.AuditingName);
            } else {
                // A blank nickname shows the fixed prefix plus the last six mobile digits, as in
                // the avatar upload.
                if (StringUtils.isBlank(account.getNickName()) && !StringUtils.isBlank(account.getMobile()) && account.getMobile().length() >= 6) {//有可能为""字符串，也有可能为null值
                    personalInfoEtNickname.setText("示例资讯" + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length()));
                } else {
                    personalInfoEtNickname.setText(account.getNickName());
                }
            }

            // Example: "A~B~C~D" splits into four parts, so replaceStr is "D"; removing tildes and
            // spaces gives "ABCD", and removing "D" leaves "ABC". The detail part therefore only
            // appears in ed_address2's source data, not in the region label.
            String replaceStr = "";
            if(mAddress.contains(addressSpliteStr)){
                String[] split = mAddress.split(addressSpliteStr );
                if(split != null && split.length >= 4){
                    replaceStr = split[3];
                }
            }
            String mAddressT = mAddress.replaceAll(addressSpliteStr , "").replaceAll(" " , "").replace(replaceStr , "");
            personalInfoEtAdress.setText(mAddressT);
            tvOthersPhone.setText(account.getMobile());

            // No bound mobile means the button offers binding; otherwise it offers changing the
            // phone. The flags travel to NewRegisterActivity2.
            if (StringUtils.isBlank(account.getMobile())) {
                tvOthersPhoneBtn.setText(mContext.getResources().getString(R.string.other_bing_phone_text));
                isBingPhone = true;
                isChangePhone = false;
            } else {
                tvOthersPhoneBtn.setText(mContext.getResources().getString(R.string.other_bing_phone_again_text));
                isBingPhone = false;
                isChangePhone = true;
            }

            coverPhoto = account.getUserCover();
            if (!StringUtils.isEmpty(coverPhoto)) {
                cover_delete.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(coverPhoto).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(personal_info_cover);
            }

            mUserDes = account.getUserDes();
            personal_info_et_introduction.setText(mUserDes);

            // Reverse of the mapping in modifyInfo: 1 is "男", 2 is "女", anything else shows an
            // empty label.
            int sex = account.getSex();
            if (sex == 1) {
                mSex = "男";
            } else if (sex == 2) {
                mSex = "女";
            } else {
                mSex = "";
            }
            setSexStr(mSex);

        }
    }


    private HashMap<String, String> getLoginMap() {
        // Builds the parameters for a mobile login with the stored password; oldPwd is refreshed
        // from preferences on each call.
        oldPwd = user_info.getString("password", "");
        HashMap<String, String> loginInfo = new HashMap<String, String>();
        loginInfo.put("countryCode", account.getCountryCode());
        loginInfo.put("mobile", account.getMobile());
        loginInfo.put("password", oldPwd);
        loginInfo.put("sid", "YOUR_SITE_ID");
        return loginInfo;
    }


    /**
     * 验证信息是否合法
     */
    private boolean checkInfo() {
        // Checks run in order and stop at the first failure, focusing and selecting the offending
        // field: nickname present, nickname at most 12 characters, email format when an email is
        // given, then the old-password and rule checks, only when a new password was entered.
        String oldPassword = personalInfoOldpassword.getText().toString().trim();
        String newPassword = personalInfoEtNewpassword.getText().toString().trim();
        String confirmPassword = personalInfoEtRepeatPassword.getText().toString().trim();


        if (StringUtils.isBlank(mNickname)) {
            new MaterialDialog.Builder(mContext).content(getResources().getString(R.string.login_username_error))
                    .positiveText(getString(R.string.base_sure)).positiveColor(dialogColor)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                }
            }).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        } else if (!StringUtils.isBlank(mNickname) && mNickname.length() > 12) {
            ToastUtils.show(getResources().getString(R.string.login_username_error1));
            personalInfoEtNickname.requestFocus();
            personalInfoEtNickname.selectAll();
            return false;
        } else if (!StringUtils.isBlank(mEmail) && !VertifyUtils.EmailFormat(mEmail)) {
            ToastUtils.show(getResources().getString(R.string.login_email_error));
            personalInfoEtEmail.requestFocus();
            personalInfoEtEmail.selectAll();
            return false;
        } else if (!StringUtils.isBlank(newPassword)) {//填写新密码
            if (StringUtils.isBlank(oldPassword)) {//验证旧密码
                ToastUtils.show(getResources().getString(R.string.login_notoldpwd_error));

                personalInfoOldpassword.requestFocus();
                personalInfoOldpassword.selectAll();
                return false;
            } else {
                // The typed old password is encrypted before comparing with the stored value; if
                // encryption throws, the plain text is compared. The check is skipped when nothing
                // is stored.
                oldPwd = user_info.getString("password", "");
                oldPassword = (null == oldPassword ? "" : oldPassword).trim();
                String newOldPwd = oldPassword;
                try {
                    newOldPwd = AESCrypt.encrypt("YOUR_AES_KEY", newOldPwd);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                if (!StringUtils.isBlank(oldPassword) && !StringUtils.isBlank(oldPwd) && !oldPwd.equals(newOldPwd)) {
                    ToastUtils.show(getResources().getString(R.string.login_oldpwd_error));
                    personalInfoOldpassword.requestFocus();
                    personalInfoOldpassword.selectAll();
                    return false;
                }

                // A new password that fails StringUtils.checkDataValid shows a dialog and focuses
                // the repeat field.
                if (StringUtils.checkDataValid(newPassword) == false) {
                    customEasyDalog(this, dialogColor, "", getResources().getString(R.string.login_pwd_error), "确定", true, null, null);
                    personalInfoEtRepeatPassword.requestFocus();
                    personalInfoEtRepeatPassword.selectAll();
                    return false;
                }
            }
        }

        return true;
    }

    //提交修改资料信息
    private void submitAccountInfo() {

        // The fields are refreshed first so checkInfo and the 60-character address limit see the
        // current view contents.
        getEditParameter();

        if (!checkInfo()) return;
        if (null != mAddress && mAddress.length() > 60) {
            ToastUtils.show(getResources().getString(R.string.login_address_error));
            return;
        }


        //是否为第三方登录
        HashMap<String, String> params = null;
        // Third-party accounts send the cached third-party code as the password and an empty new
        // password; other accounts send the stored password and whatever new password was typed.
        if ("1".equals(isThirdLogin)) {
            String thirdUserId = mCache.getAsString("thirdCode");
            if (StringUtils.isBlank(thirdUserId)) {
                if (account != null) {
                    thirdUserId = account.userID;
                }
            }
            // While a nickname is under review, readApp.originName is sent instead of the label
            // text, so the name in review is not submitted again.
            params = getModifyInfo(account, readApp.isAuditingName ? readApp.originName : mNickname, mAddress, null, thirdUserId, "");
        } else {
            params = getModifyInfo(account, readApp.isAuditingName ? readApp.originName : mNickname, mAddress, null, user_info.getString("password", ""), mNewpassword);
        }

        if (null != params) {
            // Cleared so modifyInfo shows the general info success message instead of the avatar
            // one.
            isUpdateUserHead = false;
            showMdDialog(getResources().getString(R.string.login_updateinfo_waiting));
            personnalInfoPrensenterImpl.modifyLoginInfo(params);
        } else {
            ToastUtils.show(getResources().getString(R.string.login_updateinfo_not));
        }

    }

    /**
     * Builds the modify request from the arguments and from fields (mUserId, mUserDes, coverPhoto,
     * mSex, addressSubmitStr, ed_address2). It also changes addressSubmitStr, isUpdatePwd and the
     * three address fields as it goes.
     */
    private HashMap getModifyInfo(Account account, String nickName, String address, String faceUrl, String password, String newPassword) {
        Loger.e("getModifyInfo ", account.toString());
        HashMap<String, String> modifyInfo = new HashMap<String, String>();
        modifyInfo.put("sid", "YOUR_SITE_ID");
        modifyInfo.put("uid", mUserId);
        // The introduction is encoded with StringUtils.getEncodeStrNoReplace before sending; the
        // address below gets the same encoding.
        modifyInfo.put("userDes", StringUtils.getEncodeStrNoReplace(mUserDes));
        modifyInfo.put("userCover", coverPhoto);

        int sexInteger = 0;
        // mSex must not be null here; setSexStr and getEditParameter both leave it non-null.
        if (mSex.equals("男")) {
            sexInteger = 1;
        } else if (mSex.equals("女")) {
            sexInteger = 2;
        }
        modifyInfo.put("sex", sexInteger + "");
        modifyInfo.put("password", password);
        modifyInfo.put("encryptMode", "1");

        if (!StringUtils.isBlank(nickName)) {
            modifyInfo.put("nickName", nickName);
        }

        // Example: with no new pick, addressSubmitStr takes mAddress such as "A省B市C区". It has no
        // tilde, so localAddressVerify splits it and it becomes "A省~B市~C区"; with detail text "D"
        // it is sent as "A省~B市~C区~D".
        if (StringUtils.isEmpty(addressSubmitStr)) {//未选择地址时使用当前地址
            addressSubmitStr = mAddress;
        }
        if (addressSubmitStr.contains(addressSpliteStr) == false) {
            localAddressVerify(addressSubmitStr);
            addressSubmitStr = addressFirst + addressSpliteStr + addressSecond + addressSpliteStr + addressThird;
        }
        String customEditAddress = ed_address2.getText().toString().trim();
        addressSubmitStr += StringUtils.isEmpty(customEditAddress)?"":((addressSpliteStr + customEditAddress));

        String encodeStr = StringUtils.getEncodeStrNoReplace(addressSubmitStr);
        modifyInfo.put("address", encodeStr);

        boolean ismodify = true;
        // faceUrl is sent only when it is non-blank and differs from the account's current one, so
        // form submits, which pass null, never change the avatar.
        if (!StringUtils.isBlank(faceUrl) && !faceUrl.equals(account.getFaceUrl())) {
            modifyInfo.put("faceUrl", faceUrl);
            ismodify = true;
        }
        // A typed new password is AES-encrypted, with any space in the result turned into "+". If
        // encryption throws, no newPassword key is added.
        if (!StringUtils.isBlank(newPassword)) {
            isUpdatePwd = true;
            String newPwd = newPassword;

            try {
                newPwd = AESCrypt.encrypt("YOUR_AES_KEY", newPwd).replaceAll(" ", "+");
                modifyInfo.put("newPassword", newPwd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ismodify = true;
        } else if (!StringUtils.isBlank(password)) {
            // With no new password, the current password value is repeated as newPassword.
            modifyInfo.put("newPassword", password);
        }
        return ismodify ? modifyInfo : null;
    }


    /**
     * Looks up the file path of a media URI through the MediaStore DATA column; returns an empty
     * string when the query gives no cursor or no rows, and closes the cursor in every case.
     */
    protected String getAbsoluteImagePath(Uri uri) {
        String imagePath = "";

        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        int column_index = 0;
        if (cursor != null) {
            column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                imagePath = cursor.getString(column_index);
            }
        }
        if (null != cursor)
            cursor.close();

        return imagePath;
    }


    /**
     * Region parts shared by the picker preset, localAddressVerify and getModifyInfo; nothing
     * resets them, so a failed parse keeps the values from before.
     */
    String addressFirst = "";
    String addressSecond = "";
    String addressThird = "";
    /**
     * Tilde-form address that will be submitted. setAddressStr sets it from a pick, getModifyInfo
     * fills it from mAddress when empty, and modifyInfo stores it on the account.
     */
    private String addressSubmitStr = "";        //新地址---请求提交的地址;

    /**
     * Handles both rows of the picture chooser. The dialog is closed first, then the matching
     * permission is requested with a rationale text chosen by the isAuthorityDenied setting.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            if (mPopupwindow != null) {
                mPopupwindow.dismiss();
            }
            if (phototDialog != null) {
                phototDialog.dismiss();
            }
            switch (v.getId()) {
                case R.id.modify_userinfo_take_photo:
                // Camera path: after CAMERA permission is granted, a photo is taken and cropped to
                // tailorX:tailorY. The result comes back through the callback, not
                // onActivityResult.
                case R.id.view_personal_lay1: {
                    String tip;
                    if (readApp.configBean.OverallSetting.isAuthorityDenied) {
                        tip = mContext.getResources().getString(R.string.permission_camera_rationale);
                    } else {
                        String format = String.format(mContext.getResources().getString(R.string.permission_camera_rationale_denied), "示例资讯");
                        tip = format;
                    }
                    showPermissionDialog(tip, new CallBackListener<Boolean>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            PictureSelector.create(PersonalInfoActivity.this)
                                    .openCamera(SelectMimeType.ofImage())
                                    .setCropEngine(new FileTypeUtil.ImageCropEngine(tailorX, tailorY))
                                    .setCompressEngine(new FileTypeUtil.ImageCompressEngine())
                                    .setOutputCameraDir(VersionJudgeUtils.getAbsolutePath(mContext))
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
                        }

                        @Override
                        public void onFail(Boolean result) {
                            // A refused permission leads to onPermissionsGoSetting with the same
                            // rationale text.
                            onPermissionsGoSetting(tip);
                        }
                    }, Manifest.permission.CAMERA);
                    break;
                }
                case R.id.modify_userinfo_pick_photo:
                // Gallery path: after storage permission, exactly one image is picked. Max and min
                // selection are both 1, so multiple mode still returns a single item, and no GIFs
                // are offered. The result comes back through onActivityResult with
                // PictureConfig.CHOOSE_REQUEST.
                case R.id.view_personal_lay2: {
                    String tip;
                    if (readApp.configBean.OverallSetting.isAuthorityDenied) {
                        tip = mContext.getResources().getString(R.string.permission_picture_selected);
                    } else {
                        String format = String.format(mContext.getResources().getString(R.string.permission_picture_selected_1), "示例资讯");
                        tip = format;
                    }
                    showPermissionDialog(tip, new CallBackListener<Boolean>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            PictureSelector.create(PersonalInfoActivity.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setMaxSelectNum(1)
                                    .setMinSelectNum(1)
                                    .setImageSpanCount(4)
                                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                                    .isPreviewImage(true)
                                    .isDisplayCamera(false)
                                    .isPreviewZoomEffect(true)
                                    .setOutputCameraDir(VersionJudgeUtils.getAbsolutePath(mContext))
                                    .setCompressEngine(new FileTypeUtil.ImageCompressEngine())
                                    .setCropEngine(new FileTypeUtil.ImageCropEngine(tailorX, tailorY))
                                    .isGif(false)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }

                        @Override
                        public void onFail(Boolean result) {
                            onPermissionsGoSetting(tip);
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                }

                default:
                    break;
            }
        }
    };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request code is handled here; a null Intent, as when the user backs
        // out, is ignored.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (data != null) {
                setPicDataResult(data, null);
            }
        }
    }

    //处理选择的图片数据
    private void setPicDataResult(Intent data, List<LocalMedia> list) {
        // Accepts either a gallery Intent or a camera list. Only the first picked item is used,
        // and nothing happens when the list is empty.
        if (data != null) {
            selectList = PictureSelector.obtainSelectorList(data);
        } else if (list != null) {
            selectList = list;
        }
        if (selectList == null) selectList = new ArrayList<>();
        HashMap<String, Object> imageMap = new HashMap<>();
        if (selectList.size() > 0) {
            LocalMedia media = selectList.get(0);
            if (media != null) {
                // Path choice: cropped but not compressed uses the crop output; neither cropped
                // nor compressed uses the sandbox copy on Android Q and later, or the original
                // path before that; any compressed result uses the compressed file.
                if (media.isCut() && !media.isCompressed()) {
                    picturePath = media.getCutPath();
                } else if (!media.isCut() && !media.isCompressed()) {
                    //原图地址
                    if (VersionJudgeUtils.isQversion()) {
                        picturePath = media.getSandboxPath();//沙盒地址
                    }else{
                        picturePath = media.getPath();
                    }
                } else {
                    picturePath = media.getCompressPath();//压缩后地址
                }
                // The "JPG" key tells createImageView to decode the value as a file path.
                imageMap.put("JPG", picturePath);
                createImageView(imageMap);
            }
        }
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
        // Pairs with the guarded register in initView so the sticky phone event is not delivered
        // to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    private BitmapFactory.Options options;


    /**
     * 根据获取到的图片地址，对图片进行压缩，显示在画面上
     */
    private void createImageView(HashMap<String, Object> imageMap) {
        // Decodes the picked image at reduced size, applies the EXIF rotation, shows it as the
        // avatar or cover, then starts the upload of the file path. An image that fails to decode
        // shows an error toast and stops before any upload.
        if (null != imageMap && imageMap.size() > 0) {
            options = new BitmapFactory.Options();
            // Example: a 4000x3000 photo decodes to 1000x750. ARGB_4444 uses 2 bytes per pixel, so
            // that bitmap takes about 1.5 MB.
            options.inSampleSize = 4;// width，hight设为原来的四分一（该参数请使用2的整数倍）,这也减小了空间;
            options.inPreferredConfig = Bitmap.Config.ARGB_4444;
            options.inPurgeable = true;//同时设置才会有效
            options.inInputShareable = true;//当系统内存不够时候图片自动被回收
            Bitmap bitMap = null;

            Set<Map.Entry<String, Object>> set = imageMap.entrySet();
            if (null != set) {
                for (Iterator<Map.Entry<String, Object>> it = set.iterator(); it.hasNext(); ) {
                    Map.Entry<String, Object> me = it.next();
                    System.out.println(me.getKey() + ":" + me.getValue() + ":" + me.hashCode());
                    String key = me.getKey();
                    Object value = me.getValue();
                    // This local shadows the field of the same name; only the "JPG" key sets it,
                    // and it is the path that gets uploaded.
                    String picturePath = null;
                    if (key.equals("JPG")) {
                        picturePath = (String) value;
                        Loger.i("log", "picturePath===" + picturePath);
                        bitMap = BitmapFactory.decodeFile(picturePath, options);
                    } else if (key.equals("Camera")) {
                        bitMap = (Bitmap) value;
                    } else if (key.equals("Video")) {
                        bitMap = BitmapFactory.decodeResource(this.getResources(), R.drawable.video_icon2);
                    }
                    if (null == bitMap) {
                        ToastUtils.show(getResources().getString(R.string.login_updateinfo_imgerror));
                        return;
                    }
                    int digree = 0;
                    ExifInterface exif = null;
                    // For keys other than "JPG" the path is null, so the constructor throws; the
                    // exception is caught and no rotation is applied.
                    try {
                        exif = new ExifInterface(picturePath);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (exif != null) {
                        // 读取图片中相机方向信息
                        int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                        switch (ori) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                digree = 90;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_180:
                                digree = 180;
                                break;
                            case ExifInterface.ORIENTATION_ROTATE_270:
                                digree = 270;
                                break;
                            default:
                                digree = 0;
                                break;
                        }
                    }
                    // Rotates the decoded bitmap by the EXIF angle so a photo taken sideways is
                    // shown upright; only 90, 180 and 270 rotate it.
                    if (digree != 0) {
                        // 旋转图片
                        Matrix m = new Matrix();
                        m.postRotate(digree);
                        bitMap = Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(), bitMap.getHeight(), m, true);
                    }

                    if (personalInfoHead != null && null != personal_info_cover) {
                        if (currentPicType == 0) {
                            personalInfoHead.setImageBitmap(bitMap);
                            personalInfoHead.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // Kept so the sticky UpdateUserPicMessageEvent posted after a save
                            // carries the new avatar.
                            tempBitmap = bitMap;
                        } else {
                            this.personal_info_cover.setImageBitmap(bitMap);
                            this.personal_info_cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            this.cover_delete.setVisibility(View.VISIBLE);
                        }
                        // Each new picture restarts the retry count before initOSS tries to upload
                        // it.
                        initSum = 0;
                        initOSS(picturePath);
                    }
                }
            }
        }
    }

    /**
     * Reads the stream to its end in 1024-byte chunks and returns all the bytes; the caller keeps
     * ownership of the input stream and must close it.
     */
    public byte[] getBytes(InputStream is) throws IOException {
        ByteArrayOutputStream outstream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = is.read(buffer)) != -1) {
            outstream.write(buffer, 0, len);
        }
        outstream.close();
        return outstream.toByteArray();
    }


    private void getUserInfo(Account account) {
        // Copies the account into the m* fields used by initData and setLoginInfo; with a null
        // account they stay null.
        if (account != null) {
            mUserId = account.getUid() + "";
            mHeadPhoto = account.getFaceUrl();
            // A blank nickname gives the prefix plus the last six mobile digits; otherwise
            // mNickname comes from readApp.originName rather than from the account.
            if (StringUtils.isBlank(account.getNickName()) && !StringUtils.isBlank(account.getMobile()) && account.getMobile().length() >= 6) {//有可能为""字符串，也有可能为null值
                mNickname = "示例资讯" + account.getMobile().substring(account.getMobile().length() - 6, account.getMobile().length());
            } else {
                mNickname = ReaderApplication.getInstace().originName;
            }
            mPhone = account.getMobile();
            mAddress = account.getAddress();
        }
    }


    /**
     * Text watcher for the nickname box that limits it to 13 characters. When the text is longer,
     * it shows a toast, deletes the character just before the cursor, writes the text back and
     * puts the cursor back at editStart.
     */
    private class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本
        private int editStart;//光标开始位置
        private int editEnd;//光标结束位置
        private final int charMaxNum = 13;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            editStart = personalInfoEtNickname.getSelectionStart();
            editEnd = personalInfoEtNickname.getSelectionEnd();

            if (temp.length() > charMaxNum) {
                ToastUtils.show(getResources().getString(R.string.login_updateinfo_input_error));
                // Deletes from editStart - 1 to editEnd, so for a plain cursor only the character
                // just typed is removed.
                s.delete(editStart - 1, editEnd);
                int tempSelection = editStart;
                personalInfoEtNickname.setText(s);
                personalInfoEtNickname.setSelection(tempSelection);
            }
        }
    }

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {

    }

    /**
     * Receives the new phone number after binding or changing it. It updates and re-displays the
     * account, then replaces the cached "login" JSON so later reads of the account see the new
     * number.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateOtherPhone(MessageEvent.RefreshUserInfoMessageEvent refreshUserInfoMessageEvent) {

        account = getAccountInfo();
        account.setCountryCode(refreshUserInfoMessageEvent.countryCode);
        account.setMobile(refreshUserInfoMessageEvent.otherPhone);

        setLoginInfo();

        mCache.remove("login");
        mCache.put("user_id", account.getUid() + "");
        mCache.put("login", new Gson().toJson(account));
        // The event is sticky, so it is removed here to stop it from being delivered again to the
        // next instance of this screen.
        EventBus.getDefault().removeStickyEvent(refreshUserInfoMessageEvent);
    }

}
