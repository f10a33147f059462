/*
 * Composes and publishes a post to a social circle: body text counted against 2000, up to nine
 * pictures or one video, and optional category, area, shoot month, shoot place and device
 * location. Picked media go into inComingDataList, picSizeList and videoThumbnails. mDataList
 * mirrors the grid, including the "camera_default" and "video_default" placeholder tiles. A
 * picture post runs compress, upload, then publishDynamicSocial through presenter callbacks. A
 * video post starts TopicService, whose progress comes back through the "TopicReceiver" broadcast
 * and the Handler kept on ReminderVideoProgressUtils. Leaving with unsaved input offers to save a
 * draft under one fixed cache key, and initView restores it on the next open.
 */
package com.evmeto.news.socialHub;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activity.VideoBraviZoViewActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.EasyPermissions;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.multiplechoicealbun.util.ImageUtils;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.model.BaoliaoBackBean;
import com.evmeto.news.home.model.BaoliaoServiceBean;
import com.evmeto.news.home.presenter.BaoliaoServicePresenterIml;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.socialHub.adapter.SocialTagClassAdapter;
import com.evmeto.news.socialHub.bean.CategoryBean;
import com.evmeto.news.socialHub.bean.CreatSocialPostBean;
import com.evmeto.news.socialHub.bean.RecSocialListBean;
import com.evmeto.news.socialHub.bean.SocialDetailBean;
import com.evmeto.news.socialHub.presenter.MoreSocialListPresenterIml;
import com.evmeto.news.socialHub.presenter.SocialConfigPresenterIml;
import com.evmeto.news.socialHub.views.MoreSocicalListView;
import com.evmeto.news.topicPlus.presenter.CompressUploadImagesPresenterIml;
import com.evmeto.news.topicPlus.presenter.TopicFollowPresenterIml;
import com.evmeto.news.topicPlus.ui.TopicDiscussImageShowActivity;
import com.evmeto.news.topicPlus.ui.TopicService;
import com.evmeto.news.topicPlus.view.CompressUploadView;
import com.evmeto.news.topicPlus.view.TopicFollowView;
import com.evmeto.news.topicPlus.view.TopicPublishViewK;
import com.evmeto.news.topicPlus.view.TopicUploadView;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.FileTypeUtil;
import com.evmeto.news.util.LocationUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.SoftInputManager;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.multiplechoicealbun.adpter.GridRecyclerAdapter;
import com.evmeto.news.welcome.model.WelcomeService;
import com.evmeto.news.wheel.WheelPicker;
import com.evmeto.news.widget.GlideEngine;
import com.evmeto.news.widget.materialdialogs.DialogAction;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.toast.ToastUtils;
import com.hw.videoprocessor.AudioProcessThread;
import com.hw.videoprocessor.VideoDecodeThread;
import com.hw.videoprocessor.util.AudioUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements several presenter view interfaces, but most of their callbacks are empty here. The
 * ones that matter are the image compress and upload chain, insertDiscuss and onUploadSuccess.
 * State lives in fields spread through the class. Many of them, such as mDataList,
 * inComingDataList, videoPath and alertDialog, are read by several listeners, the broadcast
 * receiver and the shared handler.
 */
public class PublishDynamicSocialActivity extends BaseActivity implements CompressUploadView,
        TopicPublishViewK, TopicUploadView, TopicFollowView, MoreSocicalListView {

    @BindView(R.id.tv_home_title)
    TextView tv_home_title;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;

    @BindView(R.id.select_social_layout)
    LinearLayout select_social_layout;
    @BindView(R.id.current_social_name)
    TextView current_social_name;
    @BindView(R.id.social_name_hint)
    TextView social_name_hint;
    /**
     * Registered in initView for the "TopicReceiver" action and unregistered in onDestroy. It
     * passes the video service's compress progress to the dialog and the notification, and starts
     * the video upload once compression succeeds.
     */
    MyBroadcast receiver = new MyBroadcast();
    @BindView(R.id.icon1)
    ImageView icon1;
    @BindView(R.id.location_icon)
    ImageView location_icon;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.delete_social)
    ImageView delete_social;
    @BindView(R.id.select_social_line)
    View select_social_line;
    @BindView(R.id.baoliao_save)
    TextView baoliao_save;
    @BindView(R.id.discuss_change_url_rv)
    RecyclerView discuss_change_url_rv;
    @BindView(R.id.discuss_change_content_et)
    EditText discuss_change_content_et;
    @BindView(R.id.hint_des_count)
    TextView hint_des_count;
    @BindView(R.id.checkbox)
    AppCompatCheckBox cb_agreement;
    @BindView(R.id.privacy_tv)
    TextView privacy_tv;
    @BindView(R.id.category_recyclerview)
    RecyclerView category_recyclerview;
    @BindView(R.id.category_bottom_line)
    View category_bottom_line;
    /**
     * Created on the first non-empty category list and reused afterwards through updateData. Its
     * selectIndex is saved into the draft and restored from it together with selectCatID.
     */
    private SocialTagClassAdapter socialTagClassAdapter;
    private ArrayList<RecSocialListBean> socialListData;
    /**
     * Circle settings, taken from the extras or, after a circle is picked, from getSocialDetail.
     * Its showPosition, showTakephotoTime and showTakephotoPosition flags (1 means show) decide
     * which optional rows appear.
     */
    private RecSocialListBean recSocialListBean;
    /**
     * Draft read back from the cache under getCacheKey. Null means there is no draft, and the
     * screen starts from the extras alone.
     */
    private BaoliaoBackBean dynamicCache;
    TopicFollowPresenterIml topicFollowPresenterIml;
    /**
     * Set once a draft has been restored, so that initView skips getCategoryData. A fetch would
     * reach the update branch of setTagClassAdapter, which zeroes the restored selectCatID.
     */
    private boolean firstInIsCache = false;
    /**
     * Mirrors the agreement checkbox; the publish button refuses to go on while it is false.
     */
    private boolean isAgree;

    /**
     * Id of the last tapped category tag, with 0 meaning none. It is sent as the text of
     * categoryID, so a post with no pick sends "0".
     */
    public long selectCatID = 0;
    //        所在地
    @BindView(R.id.city_parent_layout)
    View city_parent_layout;
    @BindView(R.id.city_bottom_line)
    View city_bottom_line;
    @BindView(R.id.city_tv)
    TextView city_tv;
    //         拍摄日期
    @BindView(R.id.take_time_parent_layout)
    View take_time_parent_layout;
    @BindView(R.id.take_titme_bottom_line)
    View take_titme_bottom_line;
    @BindView(R.id.take_photo_time_tv)
    TextView take_photo_time_tv;
    //    拍摄地点
    @BindView(R.id.edit_take_position)
    EditText edit_take_position;
    @BindView(R.id.take_position_parent_layout)
    View take_position_parent_layout;
    @BindView(R.id.take_position_bottom_line)
    View take_position_bottom_line;
    /**
     * Reset to 0 and "" whenever the area row is hidden or the circle is cleared. The posted
     * areaID comes from cityListData and lastSelectCityPosition instead.
     */
    public long selectCityID = 0;
    public String selectCityName = "";
    /**
     * Area choices for the wheel. After a successful fetch, index 0 is a blank entry with id 0,
     * and lastSelectCityPosition indexes into this list.
     */
    private ArrayList<CategoryBean> cityListData = new ArrayList<>();
    private SocialConfigPresenterIml socialConfigPresenterIml;
    /**
     * Length of the body text. It drives the "n/2000" counter and, once above 200, stops the
     * parent from taking scroll gestures away from the edit text.
     */
    private int desCount = 0;
    /**
     * Id of the target circle. It starts as "0" and comes from the extras or a draft, then becomes
     * the picked circle's id; the delete button sets it to "". It is posted as aid and handed to
     * the video service as topicID.
     */
    String aid = "0";
    /**
     * Circle name from the extras or the draft. When it is not empty, initView shows it together
     * with the delete button.
     */
    String name = "";
    @BindView(R.id.location_parent_layout)
    View location_parent_layout;
    @BindView(R.id.location_bottom_line)
    View location_bottom_line;
    @BindView(R.id.location_tv)
    TextView location_tv;
    private MoreSocialListPresenterIml moreSocialListPresenterIml;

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
        // Swipe-back is turned off, so the ways out are the back key and the title back button.
        // Both check isBack and offer to save a draft.
        setSwipeBackEnable(false);
        socialConfigPresenterIml = new SocialConfigPresenterIml(mContext);
        // When the app holds no createDeclare value, the label comes from getSocialConfig, and a
        // non-empty result gives the hint "选择" plus that text. Otherwise the app's
        // socialModuleName is used the same way.
        if (StringUtils.isEmpty(readApp.createDeclare)) {
            socialConfigPresenterIml.getSocialConfig(new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    if (!StringUtils.isEmpty(result)) {
                        social_name_hint.setText("选择" + result);
                    }
                }

                @Override
                public void onFail(String result) {

                }
            });
        } else {
            if (!StringUtils.isEmpty(readApp.socialModuleName) && !StringUtils.isEmpty(readApp.socialModuleName)) {
                social_name_hint.setText("选择" + readApp.socialModuleName);
            }
        }
        //  设置底部小标签
        setBottomTagViews();

        // setBottomTagViews above runs before the draft is read, and it only acts on a circle bean
        // that came in the extras. The draft is whatever saveData last stored under the same key.
        dynamicCache = (BaoliaoBackBean) WelcomeService.getInstance().mCache
                .getAsObject(getCacheKey());
        if (dynamicCache != null) {
            firstInIsCache = true;
            String baoliaoContent = dynamicCache.getBaoliaoContent();
            discuss_change_content_et.setText(baoliaoContent);
            if (!StringUtils.isEmpty(baoliaoContent)) {
                // The counter shows the restored length, e.g. a 15-character draft gives
                // "15/2000". The TextWatcher keeps it current on later edits.
                desCount = baoliaoContent.toString().length();
                hint_des_count.setText(desCount + "/2000");
            }
            ArrayList<String> imageList = dynamicCache.getmImageList();
            videoThumbnails = dynamicCache.getmVideoList();
            inComingDataList = dynamicCache.getInselectImgDataList();
            inComingVideoDataList = dynamicCache.getInselectVideoDataList();
            name = dynamicCache.getName();
            // A draft with a circle name posts to that circle. One kept before its id was saved
            // keeps the given aid.
            if (!StringUtils.isEmpty(name) && dynamicCache.getTopic() != null) {
                aid = dynamicCache.getTopic();
            }
            mediaType = dynamicCache.getMediaType();
            // A restored video keeps its source path in videoPath and reinstalls the shared
            // handler, so service messages reach this screen's lists and grid.
            if (inComingVideoDataList != null && inComingVideoDataList.size() > 0) {
                videoPath = inComingVideoDataList.get(0);
                initBaoliaoHandler();
            }
            // The saved grid list, placeholders included, replaces the empty default, so a
            // restored draft shows the same tiles it was saved with.
            mDataList = imageList;

            // Each optional row is restored only when its saved value is non-null. saveData writes
            // a row only while it is visible, so a row's visibility carries through the draft.
            if (dynamicCache.city != null) {
//                所在地
                city_parent_layout.setVisibility(View.VISIBLE);
                city_tv.setText(dynamicCache.city);
                cityListData = dynamicCache.cityListData;
            }
            if (dynamicCache.categoryBeans != null) {
//                 分类
                setTagClassAdapter(dynamicCache.categoryBeans);
                // The category id and the adapter's highlighted index are restored together, so
                // the tag shown as selected matches the id that will be posted.
                this.selectCatID = dynamicCache.selectCatID;
                socialTagClassAdapter.selectIndex = dynamicCache.selectIndex;
                socialTagClassAdapter.notifyDataSetChanged();
            }
            if (dynamicCache.takeTime != null) {
//                拍摄日期
                take_time_parent_layout.setVisibility(View.VISIBLE);
                take_photo_time_tv.setText(dynamicCache.takeTime);
            }

            if (dynamicCache.takePosition != null) {
//                拍摄地点
                take_position_parent_layout.setVisibility(View.VISIBLE);
                edit_take_position.setText(dynamicCache.takePosition);
            }
        }
        // A circle name from the extras or the draft shows the delete button. Categories and areas
        // are fetched only for a fresh screen, as a restored draft already carries them.
        if (!StringUtils.isEmpty(name)) {
            current_social_name.setText(name);
            if (delete_social.getVisibility() != View.VISIBLE) {
                delete_social.setVisibility(View.VISIBLE);
            }
            if (!firstInIsCache) {
                getCategoryData();
            }
        }
        // Created for the TopicFollowView callbacks; followResult is empty on this screen.
        topicFollowPresenterIml = new TopicFollowPresenterIml(this);
        //        注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // Registration is guarded because EventBus throws when the same subscriber registers
            // twice. The subscriber method is VideoUploadMessageEvent, and onDestroy unregisters
            // it.
            EventBus.getDefault().register(this);
        }

        if (readApp.isDarkMode) {
            parent_layout.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        IntentFilter intentFilter = new IntentFilter("TopicReceiver");
        // From Android 13 the call takes an export flag. Registering as not exported keeps
        // broadcasts from other apps on this action away from the receiver.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) this.registerReceiver(receiver, intentFilter, android.content.Context.RECEIVER_NOT_EXPORTED); else this.registerReceiver(receiver, intentFilter);

        Window window = getWindow();
        // The translucent status flag is added and then cleared again. The net effect is only the
        // system-bar-background flag, and setStatusBar chooses the colors.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        setStatusBar();

        //在这里添加默认的相机和视频占位项
        if (mDataList.size() <= 0) {
            // An empty grid gets the add-picture and add-video tiles. The grid click handler
            // recognizes them by these strings, and the publish code skips "camera_default".
            mDataList.add("camera_default");
            mDataList.add("video_default");
        }


        // rgd takes the toolbar color, or dialogColor when the configured color is a theme color
        // or the gray theme is on. lgd holds the press color and fills the remaining three state
        // slots passed to addStateDrawable1.
        GradientDrawable rgd = new GradientDrawable();
        GradientDrawable lgd = new GradientDrawable();
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            rgd.setColor(dialogColor);
        } else {
            rgd.setColor(Color.parseColor(ReaderApplication.getInstace().
                    configBean.TopOldSetting.toolbar_bg));
            if (themeData.themeGray == 1) {
                rgd.setColor(dialogColor);
            }
        }
        lgd.setColor(getResources().getColor(R.color.selector_press));

        tv_home_title.setText("");
        img_left_navagation_back.setBackgroundDrawable(BitmapUtil.addStateDrawable1(this, rgd, lgd, lgd, lgd));
        img_left_navagation_back.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.
                        new_title_imagebtn_back),
                ColorStateList.valueOf(iconColor)));
    }

    /**
     * Shows or hides the location, shoot-month and shoot-place rows from the circle's three flags.
     * Any value other than 1 hides a row together with its divider. With no circle bean nothing
     * changes, so the rows keep their layout defaults or the state a draft gave them.
     */
    private void setBottomTagViews() {
        if (recSocialListBean != null) {
            int showPosition = recSocialListBean.showPosition;
            int showTakephotoTime = recSocialListBean.showTakephotoTime;
            int showTakephotoPosition = recSocialListBean.showTakephotoPosition;
            if (showPosition == 1) {
//                显示位置
                location_parent_layout.setVisibility(View.VISIBLE);
                location_bottom_line.setVisibility(View.VISIBLE);
                // When the location row is shown, location starts at once if permission is already
                // held, without asking. Asking happens only when the row is tapped.
                checkLocationPermission(false);
            } else {
                location_parent_layout.setVisibility(View.GONE);
                location_bottom_line.setVisibility(View.GONE);
            }

            if (showTakephotoTime == 1) {
//                拍摄日期
                take_time_parent_layout.setVisibility(View.VISIBLE);
                take_titme_bottom_line.setVisibility(View.VISIBLE);
            } else {
                take_time_parent_layout.setVisibility(View.GONE);
                take_titme_bottom_line.setVisibility(View.GONE);
            }

            if (showTakephotoPosition == 1) {
//                拍摄地点
                take_position_parent_layout.setVisibility(View.VISIBLE);
                take_position_bottom_line.setVisibility(View.VISIBLE);
            } else {
                take_position_parent_layout.setVisibility(View.GONE);
                take_position_bottom_line.setVisibility(View.GONE);
            }

//        调整线条
            ViewGroup.LayoutParams layoutParams = select_social_line.getLayoutParams();
            // The divider under the circle selector shrinks to 0dp when any optional row shows,
            // since each visible row brings its own bottom line; otherwise it is 1dp. For example,
            // flags 0, 1, 0 give 0dp.
            if (showPosition == 1 || showTakephotoTime == 1 || showTakephotoPosition == 1) {
                layoutParams.height = DisplayUtil.dip2px(mContext, 0);
            } else {
                layoutParams.height = DisplayUtil.dip2px(mContext, 1);
            }
            select_social_line.setLayoutParams(layoutParams);
        }

    }

    /**
     * 点击定位UI判断
     */
    private void checkLocationPermission(boolean openPermissionDialog) {
        /**判断是否开启了定位权限配置**/
        boolean open_location_permission = readApp.configBean.OverallSetting.open_location_permission;
        // The app-wide config switch gates everything. With it off, the row shows no location and
        // no permission is ever requested.
        if (open_location_permission) {
            /**判断定位权限是否开启**/
            if (getPackageManager().checkPermission("android.permission.ACCESS_FINE_LOCATION",
                    PublishDynamicSocialActivity.this.getPackageName()) != PackageManager.PERMISSION_GRANTED
                    && getPackageManager().checkPermission("android.permission.ACCESS_COARSE_LOCATION",
                    PublishDynamicSocialActivity.this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {

                // When neither fine nor coarse location is granted, only a row tap
                // (openPermissionDialog true) asks for it. The silent call from setBottomTagViews
                // does nothing in that case.
                if (openPermissionDialog) {
                    String s = mContext.getResources().getString(R.string.home_location);
                    showPermissionDialog(s, new CallBackListener<Boolean>() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Boolean result) {
                            // After the dialog, location starts only if both fine and coarse
                            // location are granted. Granting coarse alone leaves the row empty.
                            if (EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                                    && EasyPermissions.hasPermissions(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                                // Each call builds a new LocationUtil on the application and calls
                                // startLocation only when it has not started. The listener fills
                                // location_tv once a fix arrives.
                                LocationUtil locationUtil = new LocationUtil(readApp);
                                /**判断是否开启定位**/
                                if (!locationUtil.isStartLocation()) {
                                    locationUtil.startLocation();
                                }
                                locationUtil.setOnLocationSuccessListener(new LocationUtil.onLocationSuccessListener() {
                                    @Override
                                    public void onLocationSuccessListener() {
                                        setLocationData();
                                    }
                                });
                            }

                        }

                        @Override
                        public void onFail(Boolean result) {

                        }
                    }, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
                }
            } else {
                // Either permission is already held, so location starts and the listener is
                // attached as in the dialog path.
                LocationUtil locationUtil = new LocationUtil(readApp);
                /**判断是否开启定位**/
                if (!locationUtil.isStartLocation()) {
                    locationUtil.startLocation();
                }
                locationUtil.setOnLocationSuccessListener(new LocationUtil.onLocationSuccessListener() {
                    @Override
                    public void onLocationSuccessListener() {
                        setLocationData();
                    }
                });
            }
        }
    }

    private void setLocationData() {
        // Static getters on LocationUtil supply the last located city. Only the city name is
        // written, and getCreatSocialPostBean later posts this text as gpsPosition.
        String locCityName = LocationUtil.getLocCityName();
        LocationUtil.getDistrictName();
        location_tv.setText("" + locCityName);
    }

    private void getCategoryData() {
        // Any area index from a previous circle is dropped, since the area list is about to be
        // replaced.
        lastSelectCityPosition = -1;
        // Categories (type 2) and areas are requested in parallel for the circle. An empty aid, as
        // left by the delete button, hides both rows and clears their selections. The default "0"
        // is not empty, so it still sends both requests.
        if (!StringUtils.isEmpty(aid)) {
            SocialDataCommon socialDataCommon = new SocialDataCommon();
            socialDataCommon.getCategory(aid, 2, new CallBackListener<ArrayList<CategoryBean>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ArrayList<CategoryBean> result) {
                    setTagClassAdapter(result);
                }

                @Override
                public void onFail(ArrayList<CategoryBean> result) {
                    // A failed category fetch hides the tag row and zeroes the category, so no
                    // stale id is posted.
                    selectCatID = 0;
                    category_recyclerview.setVisibility(View.GONE);
                    category_bottom_line.setVisibility(View.GONE);
                }
            });

            socialConfigPresenterIml.getAreaList(aid, new CallBackListener<ArrayList<CategoryBean>>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(ArrayList<CategoryBean> result) {
                    // The result list itself is kept and changed in place.
                    cityListData = result;
                    if (result != null && result.size() > 0) {
                        CategoryBean categoryBean = new CategoryBean();
                        categoryBean.name = "";
                        categoryBean.id = 0;
                        // A blank entry with id 0 is inserted first so that the wheel opens on "no
                        // area". For example, areas A and B become blank, A, B, and choosing the
                        // blank posts areaID "0".
                        cityListData.add(0, categoryBean);
                        if (city_parent_layout.getVisibility() != View.VISIBLE) {
                            city_parent_layout.setVisibility(View.VISIBLE);
                        }
                        city_bottom_line.setVisibility(View.VISIBLE);
                    } else {
                        // An empty or null area list hides the row and resets the selection.
                        selectCityID = 0;
                        selectCityName = "";
                        city_parent_layout.setVisibility(View.GONE);
                        city_bottom_line.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFail(ArrayList<CategoryBean> result) {
                    // On failure the row is hidden and the list emptied. saveData stores areas
                    // only from a non-empty list, so none carry into a draft.
                    selectCityID = 0;
                    selectCityName = "";
                    city_parent_layout.setVisibility(View.GONE);
                    city_bottom_line.setVisibility(View.GONE);
                    cityListData.clear();
                }
            });
        } else {
            selectCatID = 0;
            category_recyclerview.setVisibility(View.GONE);
            category_bottom_line.setVisibility(View.GONE);

            cityListData.clear();
            selectCityID = 0;
            selectCityName = "";
            city_parent_layout.setVisibility(View.GONE);
            city_bottom_line.setVisibility(View.GONE);
        }
    }

    private void setTagClassAdapter(ArrayList<CategoryBean> result) {
        // A null or empty list hides the tag row and zeroes the selection.
        if (result != null && result.size() > 0) {
            if (category_recyclerview.getVisibility() != View.VISIBLE) {
                category_recyclerview.setVisibility(View.VISIBLE);
            }
            if (socialTagClassAdapter == null) {
                // The first list builds the adapter with a row-wise, start-aligned flexbox, so
                // tags wrap like words.
                socialTagClassAdapter = new SocialTagClassAdapter(false, result, mContext, true);
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
                layoutManager.setFlexDirection(FlexDirection.ROW);
                layoutManager.setJustifyContent(JustifyContent.FLEX_START);
                category_recyclerview.setLayoutManager(layoutManager);
                category_recyclerview.setAdapter(socialTagClassAdapter);

                socialTagClassAdapter.setOnItemClickListener(new SocialTagClassAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View v, int position, CategoryBean data) {
                        // Tapping a tag records its id; the adapter itself tracks the highlighted
                        // index.
                        selectCatID = data.id;
                    }
                });
            } else {
                // A later list, from another circle, replaces the data and zeroes the id, so no
                // category from the earlier circle is posted.
                socialTagClassAdapter.updateData(result);
                selectCatID = 0;
            }
            category_bottom_line.setVisibility(View.VISIBLE);
        } else {
            selectCatID = 0;
            category_recyclerview.setVisibility(View.GONE);
            category_bottom_line.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        // OSS setup from the base class runs before the image upload presenter is created. The
        // presenter's own status callback is left empty.
        initOSS();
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
        // Media tiles sit in a five-column grid. The adapter is given mDataList and
        // videoThumbnails, so later edits to them need notifyDataSetChanged to show.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        discuss_change_url_rv.setLayoutManager(gridLayoutManager);
        gridRecyclerAdapter = new GridRecyclerAdapter(mContext, mDataList, videoThumbnails);
        discuss_change_url_rv.setAdapter(gridRecyclerAdapter);

        gridRecyclerAdapter.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int postion) {
                // While ReminderVideoProgressUtils reports a video submission in progress, tiles
                // ignore taps and show a wait toast instead.
                if (!ReminderVideoProgressUtils.getInstance().getisSubmiting()) {
                    // Positions past the end of the list are ignored.
                    if (postion <= mDataList.size() - 1) {
                        String path = mDataList.get(postion);
                        // Placeholder tiles are matched with contains. The camera tile hides the
                        // keyboard and opens the multi-image picker; the video tile opens the
                        // single-video picker.
                        if (path.contains("camera_default")) {
                            softInputManager.hide();
                            PictureSelectorImg();
                        } else if (path.contains("video_default")) {
                            PictureSelectorVideo();
                        } else {
                            // A real tile opens the image viewer at that position when pictures
                            // are picked, with deletion allowed. It uses request 200, so the
                            // edited list comes back in onActivityResult.
                            if (inComingDataList != null && inComingDataList.size() > 0) {
                                Intent intent = new Intent(mContext, TopicDiscussImageShowActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("topic_discuss_images_list", inComingDataList);
                                bundle.putInt("current_image_positon", postion);
                                bundle.putBoolean("isDelete", true);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 200);
                            } else if (inComingVideoDataList != null && inComingVideoDataList.size() > 0) {
                                //视频播放
                                Intent intent = new Intent();
                                // With no pictures but a picked video, the tile plays the first
                                // video path in the player screen.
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
                // The tapped tile is removed from the grid. The picked lists drop the entry with the
                // same path, as they need not sit at the grid's positions.
                if (mDataList.size() > 0) {
                    // Removing by the tapped position also returns the path, which is used to find
                    // the same item in the other lists.
                    String removedPath = mDataList.remove(postion);
                    // picSizeList runs parallel to inComingDataList, so the same index is removed
                    // from both. For example, paths a, b, c with sizes s1, s2, s3 leave a, c and
                    // s1, s3 after deleting b.
                    int listIndex = inComingDataList.indexOf(removedPath);
                    if (listIndex != -1) {
                        inComingDataList.remove(listIndex);
                        if (listIndex < picSizeList.size()) {
                            picSizeList.remove(listIndex);
                        }
                    }
                    // The picker's preselection drops the first media whose sandbox path or plain
                    // path equals the removed one, so reopening the picker does not show it as
                    // still chosen.
                    for (int i = 0; i < selectPicList.size(); i++) {
                        LocalMedia media = selectPicList.get(i);
                        if (removedPath.equals(media.getSandboxPath()) || removedPath.equals(media.getPath())) {
                            selectPicList.remove(i);
                            break;
                        }
                    }
                    // In video mode, the picker's video list is trimmed by grid position.
                    if (TYPE_VIDEO.equals(mediaType) && selectVideoList.size() > postion) {
                        selectVideoList.remove(postion);
                    }

                    // With 2 to 8 tiles left and no camera tile among them, one is appended so
                    // more pictures can be added. For example, nine pictures fill the grid without
                    // it; deleting one leaves eight plus the camera tile.
                    if (mDataList.size() > 1 && mDataList.size() < 9) {
                        boolean isSelect = true;
                        for (int i = 0; i < mDataList.size(); i++) {
                            if (mDataList.get(i) == "camera_default") {
                                isSelect = false;
                            }
                        }
                        if (isSelect) {
                            mDataList.add("camera_default");
                        }
                    }
                    // With one tile or none left, all media state goes back to the two
                    // placeholders and an empty media type, so the next pick may be pictures or a
                    // video. For example, deleting the only picture leaves just the camera tile,
                    // which triggers this.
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


        /**发布**/
        baoliao_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: agreement, double-tap guard, non-blank text, login,
                // network. A failed login check opens one-key login, and a failed network check
                // does nothing visible.
                if (!isAgree) {
                    ToastUtils.show("请勾选同意服务条款");
                    return;
                }
                if (!ViewUtil.isFastDoubleClick()) {
                    if (!StringUtils.isBlank(discuss_change_content_et.getText().toString())) {
//                        开启登录
                        if (!readApp.isLogins) {
                            new OneKeyLoginCommon(PublishDynamicSocialActivity.this, mContext, null);
                        } else {
                            boolean networkAvailable = NetworkUtils.isNetworkAvailable(mContext);
                            if (networkAvailable) {
                                softInputManager.hide();
                                // Pictures go through insertTopicDiscuss: compress, upload, then
                                // publish.
                                if (TYPE_PICTURE.equals(mediaType)) {
                                    insertTopicDiscuss(inComingDataList);
                                } else if (TYPE_VIDEO.equals(mediaType)) {
                                    // A video without a thumbnail does nothing. Otherwise a
                                    // progress dialog opens that only its buttons can close, and
                                    // compressVideo starts the work.
                                    if (videoThumbnails != null && videoThumbnails.size() > 0) {
                                        // The static cancel flags of the video processing threads
                                        // are set before a run. The dialog's cancel button sets
                                        // each of them the other way.
                                        AudioUtil.isCancle = false;
                                        AudioProcessThread.isCancle = true;
                                        VideoDecodeThread.isCancle = false;
                                        // The dialog's views are kept in fields so that handler
                                        // messages 4 and 5 and the broadcast receiver can update
                                        // the text and progress while it is open.
                                        AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                                        View view = LayoutInflater.from(mContext).inflate(R.layout.video_dialog, null);
                                        upload = (TextView) view.findViewById(R.id.upload);
                                        View view1 = view.findViewById(R.id.view1);
                                        View view2 = view.findViewById(R.id.view2);
                                        TextView upload_cancle = (TextView) view.findViewById(R.id.upload_cancle);
//                    判断是否为夜间模式
                                        if (readApp.isDarkMode) {
                                            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
                                        }
                                        // The upload text, progress bar and percentage take
                                        // dialogColor so the dialog follows the theme color.
                                        upload.setTextColor(dialogColor);
                                        upload.setVisibility(View.VISIBLE);
                                        videoContent = (TextView) view.findViewById(R.id.video_content);
                                        progress = (MaterialProgressBar) view.findViewById(R.id.progress);
                                        progress.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
                                        progress.setProgressTintList(ColorStateList.valueOf(dialogColor));
                                        progressNum = (TextView) view.findViewById(R.id.progress_num);
                                        progressNum.setTextColor(dialogColor);
                                        // Cancel detaches this screen's presenter and any
                                        // presenter held on the application. It also clears the
                                        // submitting flag so tiles respond to taps again, and
                                        // drops the dialog.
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
                                        upload.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                /*启动通知栏上传*/
                                                ReminderVideoProgressUtils.getInstance().showNotificationwithProgressBar(ReminderVideoProgressUtils.getInstance().createUuid(), "正在提交", "压缩中");
                                                // Choosing background upload posts a progress
                                                // notification and closes the screen; the service
                                                // started by compressVideo keeps running.
                                                alertDialog.dismiss();
                                                finish();
                                            }
                                        });
                                        builder1.setView(view);
                                        alertDialog = builder1.create();
                                        alertDialog.setCanceledOnTouchOutside(false);
                                        alertDialog.setCancelable(false);
                                        alertDialog.show();
                                        alertDialog.getWindow().setLayout(DisplayUtil.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);


                                        // The same dialog is handed to ReminderVideoProgressUtils,
                                        // which sets its "压缩中..." stage text.
                                        ReminderVideoProgressUtils.getInstance().dialog = alertDialog;
                                        ReminderVideoProgressUtils.getInstance().dialog.setCanceledOnTouchOutside(false);
                                        ReminderVideoProgressUtils.getInstance().dialog.setCancelable(false);
                                        ReminderVideoProgressUtils.getInstance().dialog.show();
                                        ReminderVideoProgressUtils.getInstance().showDialogwithProgressBar("压缩中...");

                                        // Each thumbnail is compressed and appended after the
                                        // video path, e.g. [video] becomes [video, compressed
                                        // thumbnail]. This list reaches the service as dataList.
                                        for (int i = 0; i < videoThumbnails.size(); i++) {
                                            String picturePath = videoThumbnails.get(i);
                                            mDataList.add(ImageUtils.compressImage(picturePath));
                                        }

                                        compressVideo();
                                    }
                                } else {
                                    // Text-only posts, with mediaType null or empty, go through
                                    // insertTopicDiscuss with an empty list, which publishes
                                    // straight away.
                                    insertTopicDiscuss(inComingDataList);
                                }
                            }
                        }

                    } else {
                        ToastUtils.show(mContext.getResources().getString(R.string.please_input_discuss_content));
                    }

                }

            }
        });

//     点击 x 清除所选aid
        delete_social.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the circle sets aid to "", empties the name and hides the category row.
                // The three row flags are zeroed on the circle bean, so setBottomTagViews hides
                // the optional rows.
                current_social_name.setText("");
                aid = "";

                category_recyclerview.setVisibility(View.GONE);
                category_bottom_line.setVisibility(View.GONE);

                if (delete_social.getVisibility() != View.INVISIBLE) {
                    delete_social.setVisibility(View.INVISIBLE);
                }

                if (recSocialListBean != null) {
                    recSocialListBean.showPosition = 0;
                    recSocialListBean.showTakephotoTime = 0;
                    recSocialListBean.showTakephotoPosition = 0;
                    setBottomTagViews();
                }

//                清除定位发布城市
                selectCatID = 0;
                // Category, area and the area list are reset so none of them carries over to the
                // next circle or into the draft.
                selectCityID = 0;
                selectCityName = "";
                city_parent_layout.setVisibility(View.GONE);
                city_bottom_line.setVisibility(View.GONE);
                cityListData.clear();
            }
        });

        select_social_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the circle list in selection mode, titled from the app's module name or a
                // default. The picked circle comes back to request 12334 with result code 12335.
                Intent intent = new Intent(mContext, MoreSocialActivity.class);
                String socialModuleName = readApp.socialModuleName;
                intent.putExtra("title",
                        !StringUtils.isEmpty(socialModuleName) ? "选择" + socialModuleName : "选择圈子");
                intent.putExtra("fromSelectSocial", true);
                startActivityForResult(intent, 12334);
            }
        });


        /**后退**/
        img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isBack true means there is no text and no media, so the screen closes. Otherwise
                // cancelAction asks whether to keep a draft.
                if (!isBack()) {
                    cancelAction();
                } else {
                    finish();
                }

            }
        });


        /**发布**/
        baoliao_save.setVisibility(View.VISIBLE);
        // Parsed as an ARGB int, -1 is opaque white (0xFFFFFFFF). A white toolbar therefore gets
        // black text, and any other color gets white text.
        baoliao_save.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == -1 ? Color.BLACK : Color.WHITE);
        baoliao_save.setText("发布");
        // The button gets 8dp side padding and 4dp top and bottom padding. With its background
        // removed, it shows as text only.
        int h = DisplayUtil.dip2px(mContext, 8);
        int v = DisplayUtil.dip2px(mContext, 4);
        baoliao_save.setPadding(h, v, h, v);
        baoliao_save.setBackground(null);

//        灰色模式
        if (readApp.isOneKeyGray) {
            // In one-key gray mode the two icons are grayed and the terms link takes dialogColor.
            ColorFilterUtils.setImageView2Gray(icon1);
            ColorFilterUtils.setImageView2Gray(location_icon);
            privacy_tv.setTextColor(dialogColor);
        }

        // The 6dp right margin is set for a RelativeLayout or LinearLayout parent; other parent
        // types keep their margin.
        ViewGroup.LayoutParams layoutParams = baoliao_save.getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) layoutParams).rightMargin = DisplayUtil.dip2px(mContext, 6);
            baoliao_save.setLayoutParams(layoutParams);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).rightMargin = DisplayUtil.dip2px(mContext, 6);
            baoliao_save.setLayoutParams(layoutParams);
        }

        privacy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//                跳转到隐私条款
                if (!StringUtils.isEmpty(readApp.publishDeclare)) {
                    // The terms link opens in the in-app web view with sharing off, and only when
                    // a publishDeclare URL is configured.
                    Intent intent_p = new Intent(PublishDynamicSocialActivity.this, HomeServiceWebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", readApp.publishDeclare);
                    bundle.putString("columnName", getResources().getString(R.string.user_rule));
                    bundle.putBoolean("isShowShare", false);
                    intent_p.putExtras(bundle);
                    PublishDynamicSocialActivity.this.startActivity(intent_p);
                }
            }
        });
        // The underline and antialiasing make the terms text look like a link.
        privacy_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        privacy_tv.getPaint().setAntiAlias(true);//抗锯齿

        cb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking records consent in the app, then runs initSDKMethod and the phone-state
                // permission check from the base class. Unchecking only swaps the icon and clears
                // the app flag.
                isAgree = isChecked;
                if (isAgree) {
                    Drawable drawable = getResources().getDrawable(R.drawable.checkbox_circle_sel_icon);
                    if (readApp.isOneKeyGray) {
                        drawable.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
                    }
                    cb_agreement.setBackgroundDrawable(drawable);

                    readApp.isAgreePrivacy = true;
                    initSDKMethod();
                    checkReadPhoneStatusPermissions();
                } else {
                    cb_agreement.setBackgroundDrawable(getResources().getDrawable(R.drawable.checkbox_circle_normal_icon));
                    readApp.isAgreePrivacy = false;
                }
            }
        });

        //输入框输入文字多,不能上下滑动
        discuss_change_content_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Past 200 characters, a touch stops the parent from intercepting, so the edit
                // text can scroll its own content. ACTION_UP gives interception back. Returning
                // false leaves normal EditText handling in place.
                if (desCount > 200) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                return false;
            }
        });

        discuss_change_content_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the characters of the whole text, e.g. a fifth typed character shows
                // "5/2000".
                desCount = s.toString().length();
                hint_des_count.setText(desCount + "/2000");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Returns true only when the trimmed text is blank, no picture paths are picked and there are
     * no video thumbnails. Any one of these makes the screen ask before leaving.
     */
    public boolean isBack() {
        String contentStr = discuss_change_content_et.getText().toString().trim();
        if (contentStr != null && !StringUtils.isBlank(contentStr)) {
            return false;
        }

        // Video posts are judged by videoThumbnails, picture posts by inComingDataList.
        if (inComingDataList == null || inComingDataList.size() < 1) {
            if (videoThumbnails == null || videoThumbnails.size() <= 0) {
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }

    }

    @Override
    public void cancelAction() {

        // Builds the leave dialog: one button keeps a draft and closes, the other drops the draft
        // and closes. The dialog is stored in alertDialog, the field the video dialog also uses.
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_edit_dialog, null);
        TextView edit_content = (TextView) view.findViewById(R.id.edit_content);
        edit_content.setTextColor(dialogColor);
        TextView edit_save = (TextView) view.findViewById(R.id.edit_save);
        edit_save.setTextColor(dialogColor);
        TextView edit_cancle = (TextView) view.findViewById(R.id.edit_cancle);
        View view1 = view.findViewById(R.id.view1);
        View view2 = view.findViewById(R.id.view2);
//                    判断是否为夜间模式
        if (readApp.isDarkMode) {
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }

        edit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveData runs before finish so the draft holds the current text and media.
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
                // Discarding writes an empty draft so the next open starts clean.
                clearData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();
        // The width is fixed at 300dp and the height wraps the content.
        alertDialog.getWindow().setLayout(DisplayUtil.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Captures the screen into a BaoliaoBackBean: grid list, thumbnails, text, circle name and id,
     * picked picture and video paths, and media type. Categories, areas and the optional rows are
     * added as they currently stand.
     */
    public void saveData() {
        String content = discuss_change_content_et.getText().toString();
        BaoliaoBackBean baoliaoBackBean = new BaoliaoBackBean();
        baoliaoBackBean.setmImageList(mDataList);
        baoliaoBackBean.setmVideoList(videoThumbnails);
        baoliaoBackBean.setBaoliaoContent(content);
        baoliaoBackBean.setName(current_social_name.getText().toString().trim());
        // The circle's id goes in the draft's topic, as a video post hands it on as topicID.
        baoliaoBackBean.setTopic(aid);
        baoliaoBackBean.setInselectImgDataList(inComingDataList);
        baoliaoBackBean.setInselectVideoDataList(inComingVideoDataList);
        baoliaoBackBean.setMediaType(mediaType);

        // Categories are stored only when a tag adapter exists. Areas also need a non-empty list.
        if (socialTagClassAdapter != null) {
            ArrayList<CategoryBean> dataList = socialTagClassAdapter.getmData();
            if (dataList != null) {
                baoliaoBackBean.categoryBeans = dataList;
                baoliaoBackBean.selectCatID = this.selectCatID;
                baoliaoBackBean.selectIndex = socialTagClassAdapter.selectIndex;
            }

            if (cityListData != null && cityListData.size() > 0) {
                baoliaoBackBean.cityListData = this.cityListData;
            }
        }

        // An optional row is saved only while it is visible. initView shows a row again only when
        // its saved value is non-null.
        if (city_parent_layout.getVisibility() == View.VISIBLE) {
//                所在地
            baoliaoBackBean.city = city_tv.getText().toString();
        }
        if (take_time_parent_layout.getVisibility() == View.VISIBLE) {
//                拍摄日期
            baoliaoBackBean.takeTime = take_photo_time_tv.getText().toString();
        }
        if (take_position_parent_layout.getVisibility() == View.VISIBLE) {
//                拍摄地点
            baoliaoBackBean.takePosition = edit_take_position.getText().toString();
        }

        // Stored under the single draft key, replacing any earlier draft.
        WelcomeService.getInstance().mCache.put(getCacheKey(), baoliaoBackBean);
    }

    public void clearData() {
        BaoliaoBackBean baoliaoBackBean = null;
        // Writes null under the draft key; initView restores only a non-null draft.
        WelcomeService.getInstance().mCache.put(getCacheKey(), baoliaoBackBean);
    }

    /**
     * One fixed key, so all circles share a single draft and each save replaces the last one.
     */
    public String getCacheKey() {
        return "dynamic_data";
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
        return R.layout.publish_dynamic_social_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.publish_dynamic_social_activity_layout_older;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // A missing aid becomes "0". The name may be null, which initView treats as empty. The
            // circle bean arrives serialized.
            aid = extras.getString("aid", "0");
            name = extras.getString("name");
            recSocialListBean = (RecSocialListBean) extras.getSerializable("RecSocialListBean");
        }

    }

    @Override
    public void onStartCompressImages() {
        // The presenter reports compress start, progress and end, then upload start, progress and
        // end. Each stage reuses the single progress dialog from showMdDialog.
        showMdDialog("准备压缩图片");
        Loger.i("onStartCompressImages", "onStartCompressImages-1234-onStartCompressImages");
    }

    @Override
    public void onCompressImagesProgress(int progress) {
        Loger.i("onCompressImagesProgress", "onCompressImagesProgress-onCompressImagesProgress--progress:" + progress);
        // Progress updates are posted to the main thread before they touch the dialog.
        runOnUiThread(new Runnable() {
            public void run() {
                showMdDialog("正在压缩图片,压缩进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onEndCompressImages(LinkedHashMap<String, String> photosHashMap) {
        Loger.i("ShowCommitDiscussDialogView", "ShowCommitDiscussDialogView-1234--onEndCompressImages:" + photosHashMap);
        // The map from original to compressed paths goes to the upload step with its folder
        // arguments; onEndUploadedImages receives the result.
        compressUploadImagesPresenterIml.UploadImagesToOSS("topic", "pic", photosHashMap);
    }

    @Override
    public void onStartUploadedImages() {
        showMdDialog("开始上传图片");
    }

    @Override
    public void onUploadImagesProgress(int progress) {
        runOnUiThread(new Runnable() {
            public void run() {
                showMdDialog("正在上传图片,上传进度:" + progress + "%");
            }
        });
    }

    @Override
    public void onEndUploadedImages(HashMap<String, String> photosHashMap) {
        // The dialog is dismissed here, and showMdDialog below shows it again with the submit
        // text.
        dimissMdDialog(true);
        ArrayList<String> imageDiscussList = new ArrayList<>();
        if (photosHashMap != null && photosHashMap.size() > 0) {
            // Only the values, the uploaded addresses, are kept, in the map's iteration order. The
            // keys, the local paths, are not used.
            Iterator<Map.Entry<String, String>> iterator = photosHashMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();//:最开始选择后的本地图片地址
                String uploadFilePath = entry.getValue();//压缩上传后返回的图片地址
                imageDiscussList.add(uploadFilePath);
            }
        }
        runOnUiThread(new Runnable() {
            public void run() {
                showMdDialog("正在提交内容");
            }
        });

        // uid is refreshed from the account and is empty when signed out.
        if ((getAccountInfo() == null)) {
            uid = "";
        } else {
            uid = "" + getAccountInfo().getUid();
        }

        insertTopicDiscussContent(imageDiscussList);
    }

    /**
     * Builds the post request from the screen: circle id, body text, picture attachments,
     * location, category, area, shoot month and shoot place. Optional fields stay unset when their
     * input is empty.
     */
    public CreatSocialPostBean getCreatSocialPostBean(ArrayList<String> imageDiscussList) {
        CreatSocialPostBean creatSocialPostBean = new CreatSocialPostBean();
        creatSocialPostBean.aid = aid;
        creatSocialPostBean.content = discuss_change_content_et.getText().toString();
        String picAttachmentJsonStr = "";
        // A null or empty list, as for video and text posts, leaves attach as "". Otherwise
        // SocialDataCommon combines the uploaded addresses with the "width#height" entries of
        // picSizeList.
        if (imageDiscussList != null && imageDiscussList.size() > 0) {
            SocialDataCommon socialDataCommon = new SocialDataCommon();
            picAttachmentJsonStr = socialDataCommon.getPicAttachmentJsonStr(imageDiscussList, picSizeList);
        }

        creatSocialPostBean.attach = picAttachmentJsonStr;

//        定位
        String locationStr = location_tv.getText().toString();
        // The location text is posted unless it is empty or contains 失败 (failed).
        if (!StringUtils.isEmpty(locationStr) && !locationStr.contains("失败")) {
            creatSocialPostBean.gpsPosition = locationStr;
        }
//        分类
        creatSocialPostBean.categoryID = "" + selectCatID;
        // An area is posted once the area wheel has set an index since the last fetch; opening the
        // wheel alone sets index 0, the blank. For example, a list of blank, A (id 7), B at
        // position 1 gives areaID "7", and an unset index gives "".
        if (cityListData != null && lastSelectCityPosition != -1 && cityListData.size() > 0) {
            CategoryBean categoryBean = cityListData.get(lastSelectCityPosition);
            creatSocialPostBean.areaID = "" + categoryBean.id;
        } else {
            creatSocialPostBean.areaID = "";
        }
//        拍摄日期
        String takeTime = take_photo_time_tv.getText().toString();
        if (!StringUtils.isEmpty(takeTime)) {
            // The picker's "YYYY年MM月" text becomes "YYYY-MM": 年 turns into a dash and 月 is
            // dropped.
            takeTime = takeTime.replaceAll("年", "-").replaceAll("月", "");
            creatSocialPostBean.takePhotoTime = takeTime;
        }

//        拍摄地点
        String takePosition = edit_take_position.getText().toString();
        if (!StringUtils.isEmpty(takePosition)) {
            creatSocialPostBean.takePhotoPosition = takePosition;
        }
        return creatSocialPostBean;
    }

    @Override
    public void insertDiscuss() {
        // Only closes the progress dialog.
        dimissMdDialog(true);
    }

    /**
     * Loading and error callbacks are left empty; this screen shows progress through showMdDialog
     * and the video dialog.
     */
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

    public void initBaoliaoHandler() {
        // Replaces the one handler held by ReminderVideoProgressUtils, so the screen that called
        // this last receives the video messages. It runs on the main looper, whatever thread sends
        // to it.
        ReminderVideoProgressUtils.getInstance().handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // arg1 codes: 1 replaces the grid list with the message's list, 2 submits the
                // video post, 3 and 6 refresh the grid. 4 shows the progress views with a status
                // text, 5 sets arg2 as the percentage, and 0 is ignored.
                if (msg.arg1 == 1) {
                    mDataList.clear();
                    if (msg.obj != null) {
                        mDataList.addAll((ArrayList<String>) msg.obj);
                    }
                } else if (msg.arg1 == 0) {

                } else if (msg.arg1 == 2) {
                    insertTopicVideoDiscuss();
                } else if (msg.arg1 == 3) {
                    gridRecyclerAdapter.notifyDataSetChanged();
                } else if (msg.arg1 == 4) {
                    // Codes 4 and 5 touch the dialog views only while the video dialog is showing,
                    // since those fields are set only when it is built.
                    if (alertDialog != null && alertDialog.isShowing()) {
                        progress.setVisibility(View.VISIBLE);
                        progressNum.setVisibility(View.VISIBLE);
                        videoContent.setText("" + msg.obj);
                    }
                } else if (msg.arg1 == 5) {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        // For example, arg2 45 moves the bar to 45 and the label to "45%".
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

    private File getTempMovieDir() {
        // Returns a "movie" folder inside the app's cache directory, creating it when it is
        // missing.
        File movie = new File(getCacheDir(), "movie");
        movie.mkdirs();
        return movie;
    }

    ArrayList<String> scanList = new ArrayList<>();
    SoftInputManager softInputManager = null;
    GridRecyclerAdapter gridRecyclerAdapter = null;
    CompressUploadImagesPresenterIml compressUploadImagesPresenterIml = null;
    MaterialDialog materialDialog = null;
    String uid = null;
    /**
     * Grid model: real picture paths or the video path, plus placeholder strings, and after
     * publish the compressed thumbnails. The adapter reads this list directly.
     */
    ArrayList<String> mDataList = new ArrayList<>();
    /**
     * Local paths of saved video thumbnails; a video pick leaves one entry.
     */
    ArrayList<String> videoThumbnails = new ArrayList<>();
    public ArrayList<String> mDataListName = new ArrayList<>();
    /**
     * Picked picture paths in pick order, without placeholders; the compress step reads this list.
     */
    public ArrayList<String> inComingDataList = new ArrayList<>();
    /**
     * One "width#height" entry per picked picture, at the same index as in inComingDataList.
     */
    public ArrayList<String> picSizeList = new ArrayList<>();
    /**
     * Path of the picked video, one entry.
     */
    public ArrayList<String> inComingVideoDataList = new ArrayList<>();
    /**
     * When set, picker results are appended to selectPicList instead of replacing it.
     */
    public boolean isTakePhoto = false;
    /**
     * Preselection handed to the picture picker, so it reopens with the current choice.
     */
    ArrayList<LocalMedia> selectPicList = new ArrayList<>();
    ArrayList<LocalMedia> selectVideoList = new ArrayList<>();
    public String TYPE_PICTURE = "picture";
    public String TYPE_VIDEO = "video";
    /**
     * "picture", "video", or null or "" for text only; the publish button branches on it.
     */
    public String mediaType = null;
    /**
     * Video size, duration in ms and aspect ratio as text, each "0" until a video is picked. They
     * go to the service and to the video info upload.
     */
    public String videoSize = "0";
    public String videoLength = "0";
    public String videoRatio = "0";
    /**
     * Grid size right after a pick, not counting the camera tile.
     */
    public int currentPicSizeQ = 0;
    /**
     * Source path of the picked video, read by compressVideo.
     */
    public String videoPath = "";
    public String cameraFilePath = null;
    MaterialDialog dialog = null;
    TextView upload = null;
    TextView progressNum = null;
    TextView videoContent = null;
    AlertDialog alertDialog = null;
    MaterialProgressBar progress = null;
    /**
     * Output path of the compressed video. On success the receiver swaps it into the grid's first
     * slot.
     */
    String filePath = null;
    Intent intentService = null;
    String current_social_id = "0";


    public void compressVideo() {
        // The cache folder is created if missing. The output is always VID_Topic.mp4 inside it, so
        // each run replaces the previous file.
        File f = new File(FileUtils.VideoCacheSDs);
        if (!f.exists()) {
            f.mkdirs();
        }

        String fileExtn = ".mp4";
        String filePrefix = "VID_Topic";

        File srcVideo = new File(videoPath);
        boolean isGreater = true;
        // A missing source file shows a toast and closes the dialog instead of starting the
        // service.
        if (srcVideo.exists()) {
            if (isGreater) {
                File dest = new File(f, filePrefix + fileExtn);
                filePath = dest.getAbsolutePath();
                try {
                    if ((getAccountInfo() == null)) {
                        uid = "";
                    } else {
                        uid = "" + getAccountInfo().getUid();
                    }
                    // Everything the service needs travels in the intent: source path and
                    // metadata, output path, grid list with thumbnails, circle id as topicID, uid,
                    // the single-social-post flags, the success hint, and the post bean built
                    // without picture attachments.
                    intentService = new Intent(this, TopicService.class);
                    intentService.putExtra("videoPath", videoPath);
                    intentService.putExtra("videoSize", videoSize);
                    intentService.putExtra("videoLength", videoLength);
                    intentService.putExtra("videoRatio", videoRatio);
                    intentService.putExtra("filePath", filePath);
                    intentService.putExtra("dataList", mDataList);
                    intentService.putExtra("topicID", aid);
                    intentService.putExtra("uid", uid);
                    intentService.putExtra("isOne", true);
                    intentService.putExtra("isSocical", true);
                    intentService.putExtra("hint", "发布成功");

                    CreatSocialPostBean creatSocialPostBean = getCreatSocialPostBean(null);
                    intentService.putExtra("creatSocialPostBean", creatSocialPostBean);
                    // The service compresses the video and reports back through the
                    // "TopicReceiver" broadcast. Exceptions while building the intent are printed,
                    // and the dialog stays open.
                    startService(intentService);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Message message2 = new Message();
                message2.arg1 = 2;
                ReminderVideoProgressUtils.getInstance().handler.sendMessage(message2);
            }
        } else {
            runOnUiThread(new Runnable() {
                public void run() {
                    ToastUtils.show("文件不存在,请重新选择.");
                    alertDialog.dismiss();
                }
            });
        }
    }


    public void PictureSelectorImg() {
        String s;
        // The permission explanation comes from config: either a plain text or a formatted text
        // with a fixed argument.
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            s = mContext.getResources().getString(R.string.permission_video_selected);
        } else {
            s = String.format(mContext.getResources().getString(R.string.permission_video_selected_denied), "掌握保定");
        }

        String s1 = s;
        showPermissionDialog(s, new CallBackListener<Boolean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Boolean result) {
                // Once storage permission is granted, opens an image-only picker for 1 to 9 items
                // in multiple mode, without a camera tile or GIFs, preselected with selectPicList.
                // Results return as PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(PublishDynamicSocialActivity.this)
                        .openGallery(SelectMimeType.ofImage())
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
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }

            // A refusal leads to the prompt that sends the user to the system settings.
            @Override
            public void onFail(Boolean result) {
//                             用户选择拒绝后，弹窗

                onPermissionsGoSetting(s1);


            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void checkBack() {
        // Closes at once when the text is blank and the grid list is empty. Otherwise it shows a
        // dialog whose negative button leaves and whose positive button stays.
        if (StringUtils.isBlank(discuss_change_content_et.getText().toString()) && mDataList.size() <= 0) {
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
        // The back key is always consumed here and follows the same isBack rule as the title back
        // button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isBack()) {
                cancelAction();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public void insertTopicDiscuss(ArrayList<String> inComingDataList) {
        if ((getAccountInfo() == null)) {
            uid = "";
        } else {
            uid = "" + getAccountInfo().getUid();
        }
        for (int i = 0; i < inComingDataList.size(); i++) {
            Log.e("camera_default", "===================camera_default>" + inComingDataList.get(i));
        }
        // Placeholders are skipped. Each path maps to itself so the compress step can pair every
        // original with its compressed file.
        if (inComingDataList != null && inComingDataList.size() > 0) {
            LinkedHashMap compressHashMapList = new LinkedHashMap();
            for (String imgUrl : inComingDataList) {
                if (!imgUrl.equals("camera_default")) {
                    Log.e("camera_default", "===================>" + imgUrl);
                    compressHashMapList.put(imgUrl, imgUrl);
                }
            }
            Log.e("camera_default", "===================>" + compressHashMapList.toString());
            if (compressHashMapList.size() > 0) {
                // Compression hands on to onEndCompressImages.
                compressUploadImagesPresenterIml.compressLinkImages(compressHashMapList);
            } else {
                // With only placeholders present, the passed list is emptied; from publish this is
                // the field itself. The text is then posted without pictures.
                inComingDataList.clear();
                insertTopicDiscussContent(inComingDataList);
            }
        } else {
            insertTopicDiscussContent(inComingDataList);
        }
    }

    public void insertTopicVideoDiscuss() {
        if ((getAccountInfo() == null)) {
            uid = "";
        } else {
            uid = "" + getAccountInfo().getUid();
        }

        // Thumbnails are appended here only when the publish button has not already added them.
        if (mDataList.size() <= 1) {
            for (int i = 0; i < videoThumbnails.size(); i++) {
                String picturePath = videoThumbnails.get(i);
                mDataList.add(ImageUtils.compressImage(picturePath));
            }
        }

        // The post bean carries no picture attachments. The presenter uploads the video info with
        // the grid list and the success hint.
        CreatSocialPostBean creatSocialPostBean = getCreatSocialPostBean(null);
        compressUploadImagesPresenterIml.uploadDynamicSocialVideoInfo("发布成功", videoSize, videoLength, videoRatio,
                creatSocialPostBean, mDataList);
    }

    public void insertTopicDiscussContent(ArrayList<String> discussImagesList) {

//        组装数据,进行提交操作
        CreatSocialPostBean creatSocialPostBean = getCreatSocialPostBean(discussImagesList);

        // attachType "1" is set for both picture and text posts; the video path does not call this
        // method.
        creatSocialPostBean.attachType = "1";

        //        已登录才提交
        if (readApp.isLogins && getAccountInfo() != null) {
            // Publishing needs both the login flag and an account. Success dismisses the dialog,
            // clears the draft and closes the screen; failure only dismisses the dialog, so the
            // user can retry.
            socialConfigPresenterIml.publishDynamicSocial(new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {

                    dimissMdDialog(true);
                    clearData();
                    finish();
                }

                @Override
                public void onFail(String result) {
                    dimissMdDialog(true);
                }
            }, creatSocialPostBean);
        } else {
            // Signed out: a toast appears and the one-key login flow opens.
            ToastUtils.show(mContext.getResources().getString(R.string.please_login));
            new OneKeyLoginCommon(this, mContext, null);
        }
    }

    public void showMdDialog(String content) {
        // One indeterminate progress dialog is built lazily and kept. Later calls change its text
        // and show it again, so each stage message replaces the previous one.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(mContext)
                    .content(content)
                    .canceledOnTouchOutside(false)
                    .widgetColor(dialogColor)
                    .progress(true, 0).typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface()).show();
        } else {
            materialDialog.setContent(content);
            materialDialog.show();
        }
    }

    public void dimissMdDialog(Boolean isDismiss) {
        // Dismisses only while the dialog is showing and only when passed true; false does
        // nothing.
        if (materialDialog != null && materialDialog.isShowing()) {
            if (isDismiss) {
                materialDialog.dismiss();
            }

        }
    }

    @OnClick({R.id.city_parent_layout, R.id.location_parent_layout, R.id.take_time_parent_layout})
    public void onClick(View v) {
        // ButterKnife routes three rows here. The area row opens the wheel as type 1, the
        // shoot-month row as type 0, and the location row checks permission with the dialog
        // allowed.
        switch (v.getId()) {
            case R.id.city_parent_layout:
//                发布城市
                showTimePicker(1);
                break;
            case R.id.take_time_parent_layout:
//                拍摄年月
                showTimePicker(0);
                break;

            case R.id.location_parent_layout:
//                检测系统定位权限
                checkLocationPermission(true);
                break;
        }

    }

    /**
     * Wheel positions are kept across openings; -1 means none yet, and showTimePicker fills in
     * defaults on first open.
     */
    private int lastSelectYearPosition = -1;
    private int lastSelectMonthPosition = -1;
    private String currentSelectTimeYear = "";
    private String currentSelectTimeMonth = "";
    /**
     * Index into cityListData of the chosen area; -1 means none since the last fetch.
     */
    private int lastSelectCityPosition = -1;

    private void showTimePicker(int dataType) {
        // Built as a full-width dialog at the bottom of the screen, 265dp tall, with a transparent
        // window background.
        Dialog dialog = new Dialog(mContext, R.style.DialogThemeMax);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getLayoutInflater().inflate(R.layout.view_date_picker_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(mContext,265));
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        WheelPicker wheelYearPicker = (WheelPicker) view.findViewById(R.id.wheel_year_picker);
        WheelPicker wheelMonthPicker = (WheelPicker) view.findViewById(R.id.wheel_month_picker);
        TextView ok_tv = (TextView) view.findViewById(R.id.ok_tv);
        LinearLayout parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
        TextView cancle = (TextView) view.findViewById(R.id.cancle);
        View left_blank_view = view.findViewById(R.id.left_blank_view);
        View year_tv = view.findViewById(R.id.year_tv);
        View month_tv = view.findViewById(R.id.month_tv);

        ok_tv.setTextColor(dialogColor);
        if (readApp.isDarkMode) {
            // In dark mode the card background, cast to GradientDrawable, is recolored. The local
            // parent_layout here is the dialog's own view, not the screen's field.
            GradientDrawable background = (GradientDrawable) parent_layout.getBackground();
            background.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        List<String> Yeardata = new ArrayList<>();
        List<String> Monthdata = new ArrayList<>();
        // Type 1 puts area names in the first wheel and leaves the month wheel empty, with the
        // year and month labels hidden.
        if (dataType == 1) {
//            获取城市列表
            for (int i = 0; i < cityListData.size(); i++) {
                Yeardata.add(cityListData.get(i).name);
            }

            left_blank_view.setVisibility(View.GONE);
            year_tv.setVisibility(View.GONE);
            month_tv.setVisibility(View.GONE);
        } else {
//            获取当前年份
            Calendar calendar = Calendar.getInstance();
            // Years run from 2000 through the current year inclusive, so the wheel holds
            // currentYear − 1999 entries. Months are "01" to "12", with a zero added below 10.
            int currentYear = calendar.get(Calendar.YEAR);
//            从2000年到今年
            for (int i = 2000; i <= currentYear; i++) {
                Yeardata.add("" + i);
            }
//            获取12个月
            for (int i = 1; i <= 12; i++) {
                if (i <= 9) {
                    Monthdata.add("0" + i);
                } else {
                    Monthdata.add("" + i);
                }
            }
        }


        wheelYearPicker.setData(Yeardata);
        wheelMonthPicker.setData(Monthdata);
        wheelYearPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // Changing the year moves the month wheel back to its first month. In area mode
                // the index is only recorded.
                if (dataType == 0) {
//                    选择年
                    lastSelectYearPosition = position;
                    wheelMonthPicker.setSelectedItemPosition(0);
                } else {
//                    选择城市
                    lastSelectCityPosition = position;
                }

            }
        });

        wheelMonthPicker.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (dataType == 0) {
//                    选择月
                    lastSelectMonthPosition = position;
                }

            }
        });

        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // OK reads the wheels' current positions, not the listener fields. It writes
                // "YYYY年MM月" for the shoot month, or the area name, where the blank area shows
                // empty text.
                if (dataType == 0) {
//                    选择年
                    int currentItemPosition = wheelYearPicker.getCurrentItemPosition();
                    currentSelectTimeYear = Yeardata.get(currentItemPosition);
                    int currentItemPosition2 = wheelMonthPicker.getCurrentItemPosition();
                    currentSelectTimeMonth = Monthdata.get(currentItemPosition2);
                    take_photo_time_tv.setText(currentSelectTimeYear + "年" + currentSelectTimeMonth + "月");
                } else {
//                    选择城市
                    int currentItemPosition = wheelYearPicker.getCurrentItemPosition();
                    // The index becomes lastSelectCityPosition, which getCreatSocialPostBean uses
                    // for areaID.
                    lastSelectCityPosition = currentItemPosition;
                    city_tv.setText("" + cityListData.get(lastSelectCityPosition).name);
                }

            }
        });


        setWheelViewStyle(wheelYearPicker);
        setWheelViewStyle(wheelMonthPicker);

        int selectYearPositionT;
        int selectMonthPositionT;
        // Defaults on open are the last year in the list (the current one), the first month, and
        // for areas index 0, the blank entry. These defaults are also written back to the fields.
        if (dataType == 0) {
            if (lastSelectYearPosition == -1) {
                lastSelectYearPosition = Yeardata.size() - 1;
            }
            if (lastSelectMonthPosition == -1) {
                lastSelectMonthPosition = 0;
            }
            selectYearPositionT = lastSelectYearPosition;
            selectMonthPositionT = lastSelectMonthPosition;

        } else {
            if (lastSelectCityPosition == -1) {
                lastSelectCityPosition = 0;
            }
            selectYearPositionT = lastSelectCityPosition;
            selectMonthPositionT = -1;
        }
        // Positions are set without animation. In area mode the empty month wheel gets -1.
        wheelYearPicker.setSelectedItemPosition(selectYearPositionT, false);
        wheelMonthPicker.setSelectedItemPosition(selectMonthPositionT, false);
    }

    private void setWheelViewStyle(WheelPicker wheelPicker) {
        // Both wheels share this style: non-cyclic, with five rows visible.
        wheelPicker.setCyclic(false);
        //是否有指示器
        wheelPicker.setIndicator(false);
        //大气模式，靠近中间字体大，往两边字体越来越小
        wheelPicker.setAtmospheric(true);
        //设置帘幕覆盖
        wheelPicker.setCurtain(true);
        wheelPicker.setVisibleItemCount(5);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A circle pick returns to request 12334 with result 12335, carrying the new aid and name.
        // Categories and areas are fetched again, then the circle detail supplies the flags for
        // the optional rows.
        if (data != null && requestCode == 12334 && resultCode == 12335) {
            aid = data.getStringExtra("aid");
            final String name = data.getStringExtra("name");
            current_social_name.setText("" + name);
            if (delete_social.getVisibility() != View.VISIBLE) {
                delete_social.setVisibility(View.VISIBLE);
            }

//            获取分类数据及城市数据
            getCategoryData();

//            获取圈子辅助信息（获取圈子的推荐底部按钮）
            socialConfigPresenterIml = new SocialConfigPresenterIml(mContext);
            // A new presenter replaces the one from initView for this call and later ones.
            socialConfigPresenterIml.getSocialDetail(aid, new CallBackListener<SocialDetailBean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(SocialDetailBean result) {
                    if (result != null) {
                        if (result.info != null) {
                            recSocialListBean = result.info;
                            setBottomTagViews();
                        }
                    }
                }

                @Override
                public void onFail(SocialDetailBean result) {
                }
            });

        } else {

            // Other requests are handled only with RESULT_OK, while the grid refresh at the end
            // runs whatever the result code.
            if (resultCode == Activity.RESULT_OK) {

//                下面是从相册的回调
                switch (requestCode) {

                    case PictureConfig.CHOOSE_REQUEST:
                        if (data != null) {
                            // Picker results replace the preselection unless isTakePhoto asks for
                            // appending.
                            if (!isTakePhoto) {
                                selectPicList = PictureSelector.obtainSelectorList(data);
                            } else {
                                selectPicList.addAll(PictureSelector.obtainSelectorList(data));
                            }
                            mediaType = TYPE_PICTURE;
                            // Picture paths and sizes are rebuilt together from the selection so
                            // their indexes stay matched. Android 10 and later use the path of the
                            // sandbox copy.
                            if (inComingDataList != null) {
                                inComingDataList.clear();
                                picSizeList.clear();
                                for (LocalMedia media : selectPicList) {
                                    String path;
                                    if (VersionJudgeUtils.isQversion()) {
                                        path = media.getSandboxPath();
                                    } else {
                                        path = media.getPath();
                                    }
//                                图片宽度
                                    int width = media.getWidth();
                                    // Width and height fall back to the crop sizes when the media
                                    // reports 0. They are stored as "width#height", e.g.
                                    // "1080#1920".
                                    int cropImageWidth = media.getCropImageWidth();
                                    if (width == 0) {
                                        width = cropImageWidth;
                                    }
//                                    图片高度
                                    int height = media.getHeight();
                                    int cropImageHeight = media.getCropImageHeight();
                                    if (height == 0) {
                                        height = cropImageHeight;
                                    }

//                                组装格式： 图片宽度#图片高度
                                    picSizeList.add(width + "#" + height);
                                    inComingDataList.add(path);
                                }
                                // The grid becomes the picked paths plus the camera tile when
                                // fewer than nine are picked. The video tile is not added back, so
                                // a picture post cannot gain a video. For example, three pictures
                                // show four tiles and nine show nine.
                                mDataList.clear();
                                for (int i = 0; i < inComingDataList.size(); i++) {
                                    String string = inComingDataList.get(i);
                                    mDataList.add(string);
                                    // Names are taken at the same index from selectPicList, which
                                    // lines up with inComingDataList here.
                                    mDataListName.add(selectPicList.get(i).getFileName());
                                }
                                // currentPicSizeQ stores the count before the camera tile is
                                // added.
                                currentPicSizeQ = mDataList.size();
                                if (mDataList.size() < 9) {
                                    mDataList.add("camera_default");
                                    mDataListName.add("camera_default");
                                } else {
                                    if (mDataList.size() > 9) {
                                        if (mDataList.contains("camera_default")) {
                                            mDataList.remove("camera_default");
                                        }
                                    }
                                }
                                gridRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                        break;

                    case 100:
                        // Camera capture (request 100) returns early when external storage is not
                        // mounted.
                        mediaType = TYPE_PICTURE;
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            return;
                        }

                        // The photo at cameraFilePath is decoded to a 400 by 400 target and saved
                        // under a name made from the time in milliseconds.
                        Bitmap bitmap = com.evmeto.news.util.multiplechoicealbun.util.ImageUtils.getStrBitmap(mContext,
                                cameraFilePath, 400, 400);
                        String cameraImagePath = com.evmeto.news.util.multiplechoicealbun.util.FileUtils.saveBitToSD(bitmap,
                                System.currentTimeMillis() + ".jpg", mContext);

                        for (int i = 0; i < mDataList.size(); i++) {
                            String path = mDataList.get(i);
                            if (path.contains("camera_default")) {
                                mDataList.remove((mDataList.size() - 1));
                            }
                        }

                        // The new photo is appended, followed by the camera tile while the grid
                        // holds fewer than nine.
                        mDataList.add(cameraImagePath);
                        mDataListName.add("CameraName.jpg");
                        currentPicSizeQ = mDataList.size();
                        if (mDataList.size() < 9) {
                            mDataList.add("camera_default");
                            mDataListName.add("camera_default");
                        }
                        gridRecyclerAdapter.notifyDataSetChanged();
                        break;

                    case 200:
                        // The image viewer (request 200) returns the media type and the edited
                        // lists.
                        Bundle data2 = data.getExtras();
                        mediaType = data2.getString("mediaType");
                        // For pictures, the grid is rebuilt from the returned paths, plus the
                        // camera tile when fewer than nine.
                        if (TYPE_PICTURE.equals(mediaType)) {
                            inComingDataList = (ArrayList<String>) data2.getSerializable("dataList");
                            if (inComingDataList != null) {
                                mDataList.clear();
                                for (int i = 0, len = inComingDataList.size(); i < len; i++) {
                                    String string = inComingDataList.get(i);
                                    mDataList.add(string);
                                    mDataListName.add(new File(string).getName());
                                }
                                if (mDataList.size() < 9) {
                                    mDataList.add("camera_default");
                                    mDataListName.add("camera_default");
                                }
                                gridRecyclerAdapter.notifyDataSetChanged();
                            }
                        } else if (TYPE_VIDEO.equals(mediaType)) {
                            // For video, the thumbnails and the grid come from the returned lists,
                            // and videoPath becomes the last returned path. No placeholder is
                            // added.
                            videoThumbnails = (ArrayList<String>) data2.getSerializable("videoThumbnails");
                            inComingDataList = (ArrayList<String>) data2.getSerializable("dataList");
                            if (inComingDataList != null) {
                                mDataList.clear();
                                for (int i = 0, len = inComingDataList.size(); i < len; i++) {
                                    String string = inComingDataList.get(i);
                                    mDataList.add(string);
                                    mDataListName.add(new File(string).getName());
                                    videoPath = string;
                                }
                                gridRecyclerAdapter.notifyDataSetChanged();
                            }
                        }
                        break;

                    case 909:
                        if (data != null) {
                            // A single video was picked (request 909). Android 10 and later use
                            // the sandbox path.
                            selectVideoList = PictureSelector.obtainSelectorList(data);
                            LocalMedia media = selectVideoList.get(0);
                            if (VersionJudgeUtils.isQversion()) {
                                videoPath = media.getSandboxPath();
                            } else {
                                videoPath = media.getPath();
                            }
                            long duration = media.getDuration();  // 视频总时长ms
                            // Duration limit: milliseconds divided by 1000, compared with minutes
                            // times 60. For example, a limit of 5 allows 300 s, so a 301000 ms
                            // clip is refused and the picker opens again.
                            if ((duration / 1000) > ((readApp.configBean.DetailsSetting.upload_video_max_minute * 60))) {
                                ToastUtils.show("不能上传大于" + readApp.configBean.DetailsSetting.upload_video_max_minute + "分钟的视频");
                                PictureSelectorVideo();
                                return;
                            }

                            long size = media.getSize();
                            // The size limit is the config value times 100 MiB, matching the "00M"
                            // suffix in the toast. For example, a value of 2 allows 209715200
                            // bytes.
                            if (size > (readApp.configBean.DetailsSetting.upload_video_max_size * 100 * 1024 * 1024)) {
                                ToastUtils.show("不能上传大于" + readApp.configBean.DetailsSetting.upload_video_max_size + "00M" + "的视频");
                                PictureSelectorVideo();
                                return;
                            }
//                视频文件大小
                            videoSize = (size / 100) + "";
//                视频时长
                            videoLength = (duration) + "";

//视频 宽高比
                            if (media.getHeight() > 0) {
                                // The ratio is width over height as float text, e.g. 1920 by 1080
                                // gives "1.7777778". A zero height leaves the previous value.
                                videoRatio = ((float) media.getWidth() / (float) media.getHeight()) + "";
                            }

                            mediaType = TYPE_VIDEO;
                            try {
                                // On Android 10 and later, the last segment of media.getPath() is
                                // parsed as a MediaStore id for getThumbnail. A non-numeric
                                // segment throws and lands in the catch below.
                                String[] temps = media.getPath().split("/");
                                Bitmap bitmap1;
                                if (VersionJudgeUtils.isQversion()) {
                                    long video_id = Long.valueOf(temps[temps.length - 1]);
                                    bitmap1 = getThumbnail(mContext.getContentResolver(), video_id);
                                } else {
                                    // Older versions build a micro thumbnail straight from the
                                    // file path.
                                    bitmap1 = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MICRO_KIND);
                                }
                                // The timestamp, down to the second, gives each thumbnail file its
                                // own name.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
                                Date date = new Date();
                                String timeStamp = sdf.format(date);
                                Bitmap finalBitmap = bitmap1;
                                // The thumbnail is written off the main thread. The path is built
                                // whether or not the bitmap was saved, so a null bitmap still
                                // leaves one entry in videoThumbnails. The lists change and the grid
                                // refresh is sent as message 6 on the main thread.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (finalBitmap != null) {
                                            BitmapUtil.saveBmpToSd(finalBitmap, "tempVideoThumbnail" + timeStamp + ".jpg", 80);
                                        }
                                        String path = BitmapUtil.ImagePictures + "/" + "tempVideoThumbnail" + timeStamp + ".jpg";
                                        Loger.e("log", "临时缩略图path : " + path);
                                        // The grid reads these lists on the main thread (its layout after the
                                        // notify at the end of onActivityResult), so they change there.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                videoThumbnails.clear();
                                                videoThumbnails.add(path);

//                            PictureSelector获取
                                                inComingVideoDataList.clear();
                                                // Only one video path is kept.
                                                inComingVideoDataList.add(videoPath);

                                                if (inComingVideoDataList != null) {
                                                    mDataList.clear();
                                                    for (int i = 0, len = inComingVideoDataList.size(); i < len; i++) {
                                                        String string = inComingVideoDataList.get(i);
                                                        mDataList.add(string);
                                                        mDataListName.add(new File(string).getName());
                                                        Loger.e("log", "mDataList :" + mDataList.get(0));
                                                        Loger.e("log", "mDataListName :" + mDataListName.get(0));
                                                    }
                                                }
                                                // Reinstalling the handler makes message 6 refresh
                                                // this screen's grid.
                                                initBaoliaoHandler();
                                                Message message2 = new Message();
                                                message2.arg1 = 6;
                                                ReminderVideoProgressUtils.getInstance().handler.sendMessage(message2);
                                            }
                                        });
                                    }
                                }).start();

                            } catch (Throwable throwable) {
                                // A failure before the worker thread starts resets all video state
                                // to nothing picked.
                                throwable.printStackTrace();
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
                }
            }
            // Runs for every result other than a circle pick, unless a case returned early.
            gridRecyclerAdapter.notifyDataSetChanged();
        }
    }

    public void PictureSelectorVideo() {
        String s;
        if (readApp.configBean.OverallSetting.isAuthorityDenied) {
            s = mContext.getResources().getString(R.string.permission_video_selected);
        } else {
            s = String.format(mContext.getResources().getString(R.string.permission_video_selected_denied), "掌握保定");
        }

        String s1 = s;
        showPermissionDialog(s, new CallBackListener<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {
                int remainingNum = 9 - currentPicSizeQ;
                if (remainingNum != 9) {
                    int tempSelectMediaNum = remainingNum + selectPicList.size();
                }

                // Opens a single-select picker restricted to MP4 video with preview, preselected
                // with the current video. The result comes back as request 909.
                PictureSelector.create(PublishDynamicSocialActivity.this)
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
                //                             用户选择拒绝后，弹窗

                onPermissionsGoSetting(s1);


            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //定义广播接收器
    class MyBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // servicePress is the whole percentage shown in the dialog, serviceProgres the float
            // for the notification, and serviceSuccess marks finished compression. Missing extras
            // default to 0 or false.
            int servicePress = intent.getIntExtra("servicePress", 0);
            float serviceProgres = intent.getFloatExtra("serviceProgres", 0);
            boolean serviceSuccess = intent.getBooleanExtra("serviceSuccess", false);
            boolean serviceYSWC = intent.getBooleanExtra("serviceYSWC", false);


            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // If the broadcast carries a service bean holding a presenter, that presenter's
                // view is detached.
                BaoliaoServiceBean baoliaoPresenter = (BaoliaoServiceBean) bundle.getSerializable("baoliaoPresenter");
                if (baoliaoPresenter != null) {
                    BaoliaoServicePresenterIml baoliaoPresenterIml = baoliaoPresenter.getBaoliaoPresenterIml();
                    if (baoliaoPresenterIml != null) {
                        baoliaoPresenterIml.detachView();
                    }
                }
            }


            // A receiver registered without a handler runs on the main thread, so runOnUiThread
            // runs this block at once.
            runOnUiThread(new Runnable() {
                public void run() {
                    ReminderVideoProgressUtils.getInstance().showDialogwithProgressBar("压缩中...");

                    // Dialog views are updated only while the video dialog is showing. After the
                    // user chooses background upload, only the notification moves.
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
                        public void run() {
                            ReminderVideoProgressUtils.getInstance().setNotificationwithProgressBar("压缩中", serviceProgres);
                        }
                    });


                }
            });

            // On success, the grid's first entry, the source video, is replaced by the compressed
            // output path, and message 2 starts insertTopicVideoDiscuss. For example, [src.mp4,
            // thumb] becomes [.../VID_Topic.mp4, thumb].
            if (serviceSuccess) {
                if (mDataList.size() > 0) {
                    mDataList.remove(0);
                    mDataList.add(0, filePath);
                    Message message2 = new Message();
                    message2.arg1 = 2;
                    ReminderVideoProgressUtils.getInstance().handler.sendMessage(message2);
                }
            }
        }
    }

    /**
     * Closes the screen whenever a TopicVideoUploadMessageEvent is posted; delivery is on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void VideoUploadMessageEvent(MessageEvent.TopicVideoUploadMessageEvent event) {
        finish();
    }

    public Bitmap getThumbnail(ContentResolver cr, long videoId) throws Throwable {
        // Fetches the MediaStore mini thumbnail for the video id. When this returns null, no
        // thumbnail file is written.
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, videoId, MediaStore.Images.Thumbnails.MINI_KIND, null);
        return bitmap;
    }

    /**
     * Tests whether a content URI can be opened for reading. A null context, a null descriptor or
     * FileNotFoundException gives false; otherwise the descriptor is closed at once and true is
     * returned. Other exceptions, such as SecurityException, are not caught here.
     */
    public boolean isContentUriExists(Context context, Uri uri) {
        if (context == null) return false;
        final ContentResolver resolver = context.getContentResolver();
        try {
            final AssetFileDescriptor afd = resolver.openAssetFileDescriptor(uri, "r");
            if (afd == null) return false;
            try {
                afd.close();
            } catch (IOException e) {
                // ignored
            }
            return true;
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    /**
     * The list callbacks of MoreSocicalListView are left empty on this screen.
     */
    @Override
    public void getNewData(ArrayList<RecSocialListBean> cat, String title) {

    }

    @Override
    public void getNextData(ArrayList<RecSocialListBean> cat, String title) {

    }

    @Override
    public void showCloseApp() {

    }

    @Override
    public void getRecSocialListData(ArrayList<RecSocialListBean> socialListData) {

    }

    @Override
    public void onUploadSuccess() {
        // The upload presenter reporting completion closes the screen.
        finish();
    }

    @Override
    public void followResult(String result, int isFollow) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations made in initView, EventBus and the receiver, are undone here.
        EventBus.getDefault().unregister(this);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

}
