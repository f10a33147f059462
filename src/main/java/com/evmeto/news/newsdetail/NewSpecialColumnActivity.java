/*
 * Shows a special column screen: it takes its settings from the launch bundle, hosts a
 * NewSpecialColumnFragemnt that gets the same bundle, reports reading for the item id, and offers
 * sharing. getBundleExtras fills the ids, titles and image urls. initView sets up the window, the
 * top image ratio and the share icon, then places the fragment; initData creates the presenter and
 * sends the read and behaviour reports. shareShow builds the share link and, when the mini-program
 * option is on, a window screenshot, then opens a share dialog that is built once and reused. The
 * screenshot is freed through distroyWxBitmap, which gets ClearWxBitmap events on EventBus while
 * the activity is registered, from initView until onDestroy.
 */
package com.evmeto.news.newsdetail;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.newsdetail.bean.NewsSpecialDataResponse;
import com.evmeto.news.newsdetail.fragments.NewSpecialColumnFragemnt;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.newsdetail.presenter.NewsSpecialPresenterIml;
import com.evmeto.news.newsdetail.view.DetailSpecialView;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class NewSpecialColumnActivity extends BaseActivity implements DetailSpecialView {
    String switchStyle="1";
    /**
     * Read from config in initData and added to the share link as the columnStyle parameter.
     */
    int selectStyle;
    /**
     * Window screenshot used for the mini-program share image; distroyWxBitmap recycles it and
     * sets it to null.
     */
    private Bitmap temWxBitmap;
    /**
     * Root view whose drawing cache holds the screenshot, kept so distroyWxBitmap can destroy that
     * cache.
     */
    private View view;
    private String specialTitle;
    private String topImageUrl;
    private NewsSpecialPresenterIml newsSpecialPresenterIml;
    private String linkID;//专题链接id
    /**
     * Item id used for behaviour reports and the share link; a valid magic_window_id extra
     * replaces it.
     */
    private String fileID;
    private boolean hideReadCountFromServer = false;//隐藏浏览数
    private String abstractStr;
    private String titleImageUrl;
    private String sharePic;
    /**
     * Placeholder image picked in initView: a cached file from the theme, or the bundled resource.
     */
    private Drawable drawable31;
    private Call[] hideReadCounts;
    private Call[] articlesDyRequest;
    private int columnID;
    public String columnFullName;

    @BindView(R.id.special_columns_fragment)
    FrameLayout specialColumnsFragment;
    @BindView(R.id.img_layout)
    RatioFrameLayout img_layout;

    private ArrayList<HashMap<String, String>> dataLists=new ArrayList<>();
    private ArrayList<ArrayList<HashMap<String, String>>> dataSpecialLists=new ArrayList<>();
    private ArrayList<HashMap<String, String>> dataSpecialList=new ArrayList<>();
    ArrayList<HashMap<String, String>> dataListsTemp;
    private ArrayList<HashMap<String, Object>> dataPosList = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> dataPosListTemp = new ArrayList<>();
    private ArrayList<NewsSpecialDataResponse> newsSpecialDataResponseArrayList=new ArrayList<>();
    private boolean isFromGeTui = false;//是否是通过个推打开新闻
    @BindView(R.id.toolbar_layout)
    LinearLayout toolbarLayout;
    private boolean isAbstractShow = false;
    Column parentColumn;
    /**
     * The whole launch bundle, passed unchanged to the fragment as its arguments.
     */
    Bundle fragmentExtras;
    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "专栏";
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so ClearWxBitmap events reach
        // distroyWxBitmap only in between.
        EventBus.getDefault().register(this);
        // On API 21 and later the content is drawn behind the status bar, with stable layout
        // insets.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }
        setStatusBar();
        // The ratio comes from a config string; Float.valueOf throws NumberFormatException if the
        // string is not a number.
        img_layout.setRatioCusCode(Float.valueOf(readApp.configBean.DetailsSetting.special_top_img));
        img_right_share.setVisibility(columnRestrict ? View.GONE : View.VISIBLE);
        Drawable drawableShare = getResources().getDrawable(R.drawable.share_img);
        img_right_share.setImageDrawable(BitmapUtil.tintDrawable(drawableShare, ColorStateList.valueOf(iconColor)));
        toolbarLayout.setVisibility(View.VISIBLE);
            // The on-disk placeholder is used only when the theme names a placeholder and the
            // cached file exists; otherwise holder_31 is used.
            if (themeData != null && !StringUtils.isBlank(themeData.placeholderImg) && new File(FileUtils.ImagePictures + "/bitmap_md31.png").exists()) {
                drawable31 = new BitmapDrawable(BitmapUtil.getBitmapFromFile(FileUtils.ImagePictures + "/bitmap_md31.png"));
            } else {
                drawable31 = mContext.getResources().getDrawable(R.drawable.holder_31);
            }
            specialColumnsFragment.setVisibility(View.VISIBLE);
            // The fragment gets fragmentExtras as its arguments, so getBundleExtras must have run
            // before this or the arguments are null.
            NewSpecialColumnFragemnt newSpecialColumnFragemnt=new NewSpecialColumnFragemnt();
            newSpecialColumnFragemnt.setArguments(fragmentExtras);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.special_columns_fragment,newSpecialColumnFragemnt);
            // commitAllowingStateLoss lets the commit go through even after state has been saved;
            // the transaction is then not kept on restore.
            fragmentTransaction.commitAllowingStateLoss();


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Access is checked again on every resume, from the column's access type and allowed user
        // group id; without a parent column the earlier value stays.
        if (parentColumn != null) {
            columnRestrict = checkColumnContainUserGroupID(parentColumn.accessType, parentColumn.allowUserGroupID);
        }
        img_right_share.setVisibility(columnRestrict ? View.VISIBLE : View.INVISIBLE);
        }

    @Override
    protected void initData() {
        selectStyle=readApp.configBean.DetailsSetting.selectStyle;
        newsSpecialPresenterIml = new NewsSpecialPresenterIml(this);
        // Reports run only when a file id is present; Integer.valueOf throws NumberFormatException
        // if the id is not numeric.
        if(!StringUtils.isEmpty(fileID)){
           //稿件点击量
            commitJifenUserBehavior(Integer.valueOf(fileID));
            markReadStatus(Integer.valueOf(fileID));
            UserBehaviorService.getInstance().postUserBehavior("" + fileID, "0","0", "0", null);
            // Pairs with the call in onDestroy, which passes true instead of false for the same
            // column and id.
            commitDataShowAnalysis(columnFullName, fileID, false);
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
        return R.layout.news_columns_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        fragmentExtras=extras;
        parentColumn = (Column) extras.getSerializable("Column");
        linkID = extras.getString("linkID");
        fileID = extras.getString("fileID");
        specialTitle = extras.getString("specialTitle");
        abstractStr = extras.getString("abstract");
        isFromGeTui = extras.getBoolean("isFromGeTui");
        titleImageUrl = extras.getString("titleImageUrl");
        sharePic = extras.getString("share_pic");
        columnFullName = extras.getString("columnFullName");
        // The try covers only the columnID and magic_window_id reads; the fields set above keep
        // their values if it throws.
        try {
            if (extras.containsKey("columnID")) {
                columnID = extras.getInt("columnID");
            }
            String magicParamsID = getIntent().getStringExtra("magic_window_id");
            // A magic_window_id that is not null, not the text "null" and not empty replaces both
            // ids. For example, "123" sets linkID and fileID to "123".
            if (magicParamsID != null && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0) {
                linkID = magicParamsID;
                fileID = magicParamsID;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick({R.id.img_right_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_right_share:
                shareShow();
                break;
            default:
                break;
             }
        }


    /**
     * The DetailSpecialView callbacks below do nothing in this activity.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorCode) {

    }

    @Override
    public void getArticle(HashMap<String, String> column) {

    }

    @Override
    public void showException(String errorCode) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void getSpecialData(HashMap<String, String> data) {

    }

    public void shareShow(){
        // Image priority: titleImageUrl, then topImageUrl, then empty. sharePic is checked
        // afterwards, so when it is set it overrides both.
        String shareImg = "";
        if (!StringUtils.isBlank(titleImageUrl)) {
            shareImg = titleImageUrl;
        } else if (!StringUtils.isBlank(topImageUrl)) {
            shareImg = topImageUrl;
        } else {
            shareImg = "";
        }
        if (!StringUtils.isBlank(sharePic)) {
            shareImg = sharePic;
        }
        // For example, fileID "42" with selectStyle 1 gives the header url followed by
        // /special_detail?newsid=42_zwbd&columnStyle=1.
        String url = HeaderUrlUtils.getInstance().getHeaderUrl() + "/special_detail?newsid=" + fileID + "_zwbd"+"&columnStyle="+selectStyle;//专题分享url
        boolean isShowWxMinProgram = readApp.configBean.ShareSetting.isShowWxMinProgram;
        if (isShowWxMinProgram) {
            //获取屏幕截屏图
            distroyWxBitmap(new MessageEvent.ClearWxBitmap(false, ""));
            int decorViewWidth = getWindow().getDecorView().getRootView().getWidth();
            int decorViewHeight = getWindow().getDecorView().getRootView().getHeight();
            temWxBitmap = Bitmap.createBitmap(decorViewWidth, decorViewHeight, Bitmap.Config.ARGB_8888);
            view = getWindow().getDecorView().getRootView();
            // temWxBitmap ends up as the root view's drawing cache, and the cache stays enabled
            // until distroyWxBitmap turns it off.
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            temWxBitmap = view.getDrawingCache();
        }
        // The dialog is built once, with the values in place at the first share, and is shown
        // again as-is on later taps.
        if (shareAlertDialog == null) {
            // The screenshot is cropped using its height minus the status bar height, or 0 when
            // there is no screenshot, then turned into the mini-program image.
            shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, specialTitle,
                    parentColumn != null ? parentColumn.columnId : -1,columnFullName,
                    abstractStr, "0", "3", shareImg, url, "" + fileID, "" + fileID, BitmapUtil.drawWXMiniBitmap(BitmapUtil.cropBitmapBottom(temWxBitmap,  temWxBitmap != null ? temWxBitmap.getHeight() - getStatusBarHeight() : 0, true)), null);
            shareAlertDialog.createDialog(this, false);
            boolean isShowNewsPoster = readApp.configBean.DetailsSetting.isShowNewsPoster;
            // When news posters are turned off in config, the dialog's report target type is set
            // to "3".
            if (!isShowNewsPoster) {
                shareAlertDialog.setCustomReportTargetType("3");
            }
            shareAlertDialog.hidesharePoster();
            shareAlertDialog.show();
        } else {
            shareAlertDialog.show();
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(MessageEvent.ClearWxBitmap s){
        // Does nothing unless both the view and the screenshot are set, so repeated or early
        // events are ignored.
        if (s != null&&view != null&&temWxBitmap!=null) {
            view.destroyDrawingCache();
            view.setDrawingCacheEnabled(false);
            if (!temWxBitmap.isRecycled()){
                temWxBitmap.recycle();
                temWxBitmap = null;
                }
                // After cleanup, a non-blank message in the event is shown as a toast.
                if (!StringUtils.isBlank(s.msg)) {
                    ToastUtils.show(s.msg);
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SpecialColumnMessageEvent(MessageEvent.SpecialScrollMessageEvent s) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; the closing analytics call follows with true.
        EventBus.getDefault().unregister(this);
        commitDataShowAnalysis(columnFullName, fileID, true);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }


}
