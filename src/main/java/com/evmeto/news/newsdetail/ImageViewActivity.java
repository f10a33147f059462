/*
 * Shows an article's images as a swipeable gallery. Each entry of imagearrayEntity becomes an
 * ImageViewerFragment in the ViewPager, and the title, caption and page counter follow the
 * selected page, while a bottom bar offers comment, share, praise, collect and image download. The
 * list is filled either by the presenter's getImageViewData callback, which appends at most one
 * live ad, or in initData from detailImgBeanArray, taken from the extras or from the sticky
 * DetailMessageEvent that EventBus delivers when initView registers. getArticleStatCount sets the
 * praise and collect buttons, using the local provider managers for logged-out users, and the
 * praise and collect actions post user behaviors whose callbacks update those buttons. initView
 * must run before initData because it creates the presenter and receives the sticky event;
 * onDestroy unregisters from EventBus, sends analytics and detaches the presenter.
 */
package com.evmeto.news.newsdetail;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.AdvBean;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.comment.ui.CommentActivity;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.common.ReaderHelper;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.ImageViewDetailResponse;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.fragments.ImageViewerFragment;
import com.evmeto.news.newsdetail.model.CollectProviderManager;
import com.evmeto.news.newsdetail.model.DetailMessageEvent;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.newsdetail.presenter.ImageViewPresneterIml;
import com.evmeto.news.newsdetail.view.ImageViewView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.MediaLibraryUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.ImageViewPager;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * 图片查看
 */
public class ImageViewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ImageViewView {
    private String TAG = "ImageViewActivity";
    @BindView(R.id.ll_detail_bottom)
    LinearLayout llDetailBottom;
    @BindView(R.id.tv_img_detail_title)
    com.evmeto.news.widget.TypefaceTextView tvImgDetailTitle;
    @BindView(R.id.tv_img_detail_title_ad)
    TextView tvImgDetailTitleAd;

    @BindView(R.id.tv_img_detail_content)
    com.evmeto.news.widget.TypefaceTextView tvImgDetailContent;
    @BindView(R.id.comment_publish_layout)
    LinearLayout comment_publish_layout;
    @BindView(R.id.img_btn_comment_publish)
    ImageButton imgBtnCommentPublish;
    @BindView(R.id.img_btn_commont_viewer)
    ImageButton imgBtnCommontViewer;
    @BindView(R.id.share_parent_layout)
    LinearLayout share_parent_layout;

    @BindView(R.id.img_btn_detail_share)
    ImageButton imgBtnDetailShare;
    @BindView(R.id.layout_praise)
    LinearLayout layout_praise;
    @BindView(R.id.img_btn_detail_photo_download_news)
    ImageButton imgBtnDetailPhotoDownload;
    @BindView(R.id.layout_detail_download_image)
    RelativeLayout layoutDetailDownloadImage;
    @BindView(R.id.image_viewpager)
    ImageViewPager imageViewpager;
    @BindView(R.id.tv_page_header)
    com.evmeto.news.widget.TypefaceTextView tvPageHeade;
    @BindView(R.id.tv_page_header_single)
    com.evmeto.news.widget.TypefaceTextView tvPageHeaderSingle;
    @BindView(R.id.tv_page_header_sum)
    com.evmeto.news.widget.TypefaceTextView tvPageHeaderSum;
    @BindView(R.id.text_image_scrollview)
    ScrollView textImageScrollview;
    @BindView(R.id.content_botom)
    LinearLayout contentBotom;
    @BindView(R.id.layout_error)
    View layoutError;
    @BindView(R.id.view_error_iv)
    ImageView errorIv;
    @BindView(R.id.img_left_navagation_back)
    ImageView img_left_navagation_back;
    @BindView(R.id.lldetail_back)
    LinearLayout llDetailBack;
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @BindView(R.id.collect_parent_layout)
    FrameLayout collect_parent_layout;
    @BindView(R.id.img_btn_detail_collect)
    ImageButton imgBtnDetailCollect;
    @BindView(R.id.img_btn_detail_collect_cancle)
    ImageButton imgBtnDetailCollectCancle;
    @BindView(R.id.img_detail_praise)
    ImageButton imgDetailPraise;
    @BindView(R.id.img_detail_praise_cancle)
    ImageButton imgDetailPraiseCancle;
    @BindView(R.id.tv_detail_praise_num)
    com.evmeto.news.widget.TypefaceTextView tvDetailPraiseNum;
    /**
     * Public, unlike the other bound views. showLoading and getArticleStatCount decide its
     * visibility from discussClosed, checkCloseAllComment() and the isShowDiscussCount setting.
     */
    @BindView(R.id.tv_detail_comment_num)
    public com.evmeto.news.widget.TypefaceTextView commentNumTV;
    /**
     * blank_view1 and blank_view2 are placeholders that getImageViewData shows in place of the
     * share and praise buttons when those are closed, so the bar keeps its spacing.
     */
    @BindView(R.id.blank_view1)
    View blank_view1;
    @BindView(R.id.blank_view2)
    View blank_view2;
    /**
     * Created in initView and used by initData to request images and stat counts, so initData must
     * not run before initView. It is detached in onDestroy.
     */
    private ImageViewPresneterIml imageViewPresneterIml;
    private Animation animShow;
    private Animation animHide;
    private Animation animTopShow;
    private Animation animTopHide;
    /**
     * Backing list for ImageFragmentPagerAdapter, page counters and captions. initData appends
     * converted detail beans to it, and getImageViewData replaces it with the response's image
     * list and may append one ad entry. An entry with imageType 1 and a non-blank advTitle is
     * treated as an ad page.
     */
    private ArrayList<ImageViewDetailResponse.ImagesEntity> imagearrayEntity = new ArrayList<ImageViewDetailResponse.ImagesEntity>();
    /**
     * Passed to CommentActivity and to every analytics call, so it travels with the activity from
     * extras to destruction.
     */
    public String columnFullName = "";
    Column parentColumn;
    private int columnID;
    private int newsID;
    private String newsTitle;//通过newsID从上级页面传过来
    private String newDetailTitle;//通过newsID从上级页面传过来
    /**
     * Only read from the extras and handed to the share dialog as its abstract text.
     */
    private String newsAbstract;

    private String fullNodeName;
    private int theParentColumnId;
    /**
     * Seeded from the extras, overwritten by getArticleStatCount, and incremented locally when a
     * praise request fails.
     */
    private int countPraise;
    private String contentUrl;
    /**
     * 1 hides the comment button and count; it comes from the extras and is then overwritten by
     * the server response in getImageViewData.
     */
    private int discussClosed;
    private int shareClosed;//是否禁止分享，若禁止分享则隐藏分享按钮
    private int thumbsClosed;//是否禁止点赞，若禁止点赞则隐藏点赞按钮
    /**
     * URL of the page currently shown. It is used for download, for the share image when sharePic
     * is blank, and as a fallback image when collecting; onPageSelected updates it on every page
     * change.
     */
    private String imageUrl;
    private int countComment;
    /**
     * True while the caption, counter and bottom bar are shown; setButtonBarInvisible flips it
     * each time it toggles the chrome on a non-ad page.
     */
    private boolean isButtonBarVisible = true;
    private String COLLECT_ICON = "";
    /**
     * Screen capture handed to the share dialog. shareShow fills it from the decor view's drawing
     * cache, and distroyWxBitmap recycles it and sets it back to null.
     */
    private Bitmap temWxBitmap;
    private ImageFragmentPagerAdapter imageFragmentPagerAdapter;
    /**
     * Praise state that decides whether dealPrise posts a new praise or only shows the
     * already-praised toast.
     */
    private boolean isPrised = false;
    /**
     * When the extras supply this bean, getArticleStatCount keeps it and ignores the server's
     * stats; otherwise the first server result is stored here.
     */
    private ArticalStatCountBean articalStatCountBean;
    /**
     * When true, both back buttons and the hardware back key call fromGetuiFinish() instead of
     * finish().
     */
    private boolean isFromGetui = false;
    private String sharePic;
    /**
     * Mode string compared against "from_activity", "from_epaper" and "from_event"; it decides
     * what initData loads and whether the bottom bar is shown. Extras or the sticky event may
     * override the default.
     */
    private String isNewDetailStr = "from_activity";
    private View view;
    /**
     * Starting page taken from the sticky event. getImageViewData uses it only when it is nonzero
     * and smaller than the list size.
     */
    private int newDetailImgCurrentPosition = 0;
    private ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean> detailImgBeanArray;//新版的详情

    /**
     * Last position reported by onPageScrolled; setButtonBarInvisible reads it to tell whether the
     * current page is an ad.
     */
    private int imagePosition = 0;
    /**
     * Measured by the pre-draw listener in initViewPage and restored by onPageSelected for article
     * pages, while ad pages are limited to one line.
     */
    private int lineCount = 20;//标题最大行数，默认20足够；
    /**
     * Casts the application context, so the Application object must be a ThemeData or this field's
     * initializer throws ClassCastException when the activity is created.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    /**
     * 按钮点击
     */
    @OnClick({R.id.layout_error, R.id.img_btn_detail_collect, R.id.img_btn_detail_collect_cancle, R.id.img_left_navagation_back, R.id.img_btn_detail_photo_download_news, R.id.img_btn_detail_share, R.id.img_detail_praise, R.id.img_detail_praise_cancle, R.id.lldetail_back, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer})
    public void onClick(View view) {
        // Drops rapid repeated taps before any button logic runs, so a double tap cannot open two
        // screens or send two requests.
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        Intent intent;
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
            case R.id.lldetail_back:
                // Both back buttons share this path; the flag chooses between the special finish
                // helper and a plain finish().
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
            case R.id.img_btn_comment_publish:
                intent = new Intent();
                // Commenting is allowed when the user is logged in, or when the config lets
                // logged-out users comment. Otherwise the else branch opens the one-key login with
                // redirect flags and returns without opening comments.
                if (readApp.isLogins || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    // For an account whose uType is above zero and whose mobile is blank, the
                    // bind-phone flow opens instead of the comment screen, but only when the
                    // config requires a bound phone.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0) {
                        if (StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            //第三登录的没有绑定手机
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            new OneKeyLoginCommon(this, mContext, bundle, true);
                            return;
                        }
                    }
                    // Opens CommentActivity in input mode with this article's id, title, column
                    // and full column name; the sourceType 0 and articleType 1 values are the ones
                    // every comment launch in this class uses.
                    intent.setClass(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", true);
                    bundle.putInt("newsid", newsID);
                    bundle.putString("topic", newsTitle);
                    bundle.putSerializable("Column", parentColumn);
                    bundle.putInt("sourceType", 0);
                    bundle.putInt("articleType", 1);
                    bundle.putString("columnFullName", columnFullName);
                    intent.putExtras(bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginCommon(this, mContext, bundle);
                    return;
                }
                startActivity(intent);
                break;
            case R.id.img_btn_commont_viewer:
                // Viewing comments checks for account info rather than the isLogins flag that the
                // publish button checks, and opens CommentActivity with isInput false.
                if (getAccountInfo() != null || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    Intent commentIntent = new Intent(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", false);
                    bundle.putInt("newsid", newsID);
                    bundle.putString("topic", newsTitle);
                    bundle.putSerializable("Column", parentColumn);
                    bundle.putInt("sourceType", 0);
                    bundle.putInt("articleType", 1);
                    bundle.putString("columnFullName", columnFullName);
                    commentIntent.putExtras(bundle);
                    startActivity(commentIntent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isdetail", true);
                    bundle.putBoolean("isRedirectLogin", true);
                    new OneKeyLoginCommon(this, mContext, bundle);
                }
                break;

            case R.id.img_btn_detail_photo_download_news:
                String permissionText = "";
                // The storage-permission explanation depends on a config flag: one string resource
                // as is, or the denied-permission template formatted with a fixed argument.
                if (readApp.configBean.OverallSetting.isAuthorityDenied) {
                    permissionText = mContext.getResources().getString(R.string.storage);
                } else {
                    permissionText = String.format(mContext.getResources().getString(R.string.storage_denied), "\u638c\u63e1\u4fdd\u5b9a");
                }
                // Copies the reassigned permissionText into a variable that is never reassigned,
                // because Java lets the anonymous callback below capture only effectively final
                // locals.
                String permissionTextCopy = permissionText;
                // Requests both storage permissions. If they are granted the current imageUrl is
                // downloaded, otherwise the user is pointed to the settings screen with the same
                // explanation text.
                showPermissionDialog(permissionText, new CallBackListener<Boolean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        downloadImage();
                    }

                    @Override
                    public void onFail(Boolean result) {
                        onPermissionsGoSetting(permissionTextCopy);
                    }
                }, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");

                break;
            case R.id.img_btn_detail_share:
                shareShow();
                break;
            // The normal and cancel praise buttons both go to dealPrise, which itself refuses a
            // second praise when isPrised is already true.
            case R.id.img_detail_praise:
                //点赞
                dealPrise();
                break;
            case R.id.img_detail_praise_cancle:
                //点赞
                dealPrise();
                break;
            // The collect button adds a collection and the cancel button removes it; dealCollect
            // also checks login first.
            case R.id.img_btn_detail_collect:
                dealCollect(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                dealCollect(false);
                break;
            //错误页点击重新加载
            case R.id.layout_error:
                // Tapping the error layout reruns the whole initData path, including the
                // read-status and behavior reports.
                initData();
                break;
        }
    }

    /**
     * Reads launch parameters from the extras. Missing int keys come back as 0 and missing strings
     * as null, except the keys read with explicit defaults.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            parentColumn = (Column) extras.getSerializable("Column");
            columnID = extras.getInt("column_id");
            newsID = extras.getInt("news_id");
            newsTitle = extras.getString("news_title");
            newsAbstract = extras.getString("news_abstract");
            fullNodeName = extras.getString("fullNodeName");
            theParentColumnId = extras.getInt("theParentColumnId");
            countPraise = extras.getInt("countPraise");
            contentUrl = extras.getString("contentUrl");
            discussClosed = extras.getInt("discussClosed");
            countComment = extras.getInt("countComment");
            columnFullName = extras.getString("columnFullName");
            COLLECT_ICON = extras.getString("COLLECT_ICON", "");
            isFromGetui = extras.getBoolean("isFromGeTui", false);
            sharePic = extras.getString("share_pic", "");
            isNewDetailStr = extras.getString("isNewDetailStr", "from_activity");
            articalStatCountBean = (ArticalStatCountBean) extras.getSerializable("articalStatCountBean");
            // Unchecked cast of the serialized list; it stays null if the key is absent, which
            // initData and initViewPageNewDetail check before use.
            detailImgBeanArray = (ArrayList<NewsDetailResponse.ImagesBean.ImagearrayBean>) extras.getSerializable("detailImgBeanArray");

        }

        // Starts the last-page scroll counter from zero for this launch.
        moveTimes = 0;
        Intent intent = this.getIntent();
        try {
            // A non-empty "magic_window_id" extra overrides newsID when it parses as an int. The
            // text "null" in any case is ignored, and a value such as "12ab" throws
            // NumberFormatException, which is caught so newsID keeps the extras value; "1234" sets
            // newsID to 1234.
            String magicParamsID = intent.getStringExtra("magic_window_id");
            if (magicParamsID != null && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0) {
                newsID = Integer.parseInt(magicParamsID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key (returns true) only when the flag is set, so the special finish
        // helper runs instead of the default back handling.
        if (isFromGetui) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                fromGetuiFinish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.image_view_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return getResources().getString(R.string.tuji);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    /**
     * Sets up the screen before initData: EventBus registration, timing, the presenter, theme
     * colour, toolbar placement and tinted bottom icons.
     */
    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, hence the check. Registering
        // here also delivers any pending sticky DetailMessageEvent to getNewDetailImgData before
        // initData reads its fields.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        layoutDetailDownloadImage.setVisibility(View.GONE);
        // View start time in whole seconds; onDestroy subtracts it from the end time to get the
        // view duration.
        startTime = System.currentTimeMillis() / 1000l;
        imageViewPresneterIml = new ImageViewPresneterIml(this);

        // Any link of readApp.configresponse.theme may be missing, so the copy is wrapped in a try
        // and themeData keeps its previous colour on failure.
        try {
            if (readApp.configresponse.theme.themeColor != null) {
                themeData.themeColor = readApp.configresponse.theme.themeColor;
            }
        }catch (Exception e){
            e.printStackTrace();

        }

        // When the toolbar sits on top, the top back arrow is shown; in "from_activity" mode only
        // the bottom back button is hidden, and in every other mode the whole bottom bar is
        // hidden. Otherwise the bottom back button is used.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
            img_left_navagation_back.setVisibility(View.VISIBLE);
            if ("from_activity".equals(isNewDetailStr)) {
                llDetailBack.setVisibility(View.GONE);
            } else {
                llDetailBottom.setVisibility(View.GONE);
            }
        } else {
            img_left_navagation_back.setVisibility(View.GONE);
            llDetailBack.setVisibility(View.VISIBLE);
        }

        commentNumTV.setTextColor(dialogColor);
        tvDetailPraiseNum.setTextColor(dialogColor);

        // Converts the icon to a bitmap, tints it with dialogColor, and passes the untinted icon
        // together with the tinted copy to addStateDrawable1 to build the button's state
        // background. The share icon below is built the same way.
        Bitmap plabit1 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        plabit1 = BitmapUtil.tintBitmap(plabit1, dialogColor);
        Drawable drawable1 = new BitmapDrawable(plabit1);
        imgBtnCommentPublish.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal), drawable1, drawable1, drawable1));


        Bitmap plabit3 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        plabit3 = BitmapUtil.tintBitmap(plabit3, dialogColor);
        Drawable drawable3 = new BitmapDrawable(plabit3);
        imgBtnDetailShare.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal), drawable3, drawable3, drawable3));

        tvImgDetailTitleAd.setTextColor(dialogColor);

    }

    /**
     * Shows the progress ring and hides content, bottom bar, error and download layouts while data
     * loads.
     */
    @Override
    public void showLoading() {
        setProgressVisible(View.VISIBLE);
        contentBotom.setVisibility(View.GONE);
        llDetailBottom.setVisibility(View.GONE);
        layoutError.setVisibility(View.GONE);
        layoutDetailDownloadImage.setVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the comment slot's width in the bar. The count is shown
        // only when the isShowDiscussCount setting is "1" and countComment is above zero, e.g.
        // setting "1" with 0 comments hides it.
        if (discussClosed == 1 || checkCloseAllComment()) {
            imgBtnCommentPublish.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            imgBtnCommentPublish.setVisibility(View.VISIBLE);
            if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && countComment > 0) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void hideLoading() {
        setProgressVisible(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {
        setProgressVisible(View.GONE);
        layoutError.setVisibility(View.VISIBLE);
        // Only the gray theme (themeGray == 1) desaturates the error image; other themes leave it
        // in colour.
        if (themeData.themeGray == 1) {
            ColorMatrix matrixpic = new ColorMatrix();
            matrixpic.setSaturation(0);
            //新建一个颜色过滤器为灰度
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
            errorIv.setColorFilter(filter);
        }
    }

    /**
     * Loads the gallery according to isNewDetailStr, then records the read behaviour and the read
     * status.
     */
    @Override
    protected void initData() {
        // The "sid" value from the request header map is passed to the image request.
        HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
        // "from_activity" asks the presenter for both the image data and the stat counts, while
        // "from_epaper" only hides the action buttons.
        if ("from_activity".equals(isNewDetailStr)) {
            imageViewPresneterIml.getImageViewData(newsID, columnID, params.get("sid"));
            imageViewPresneterIml.getArticleStatCount(String.valueOf(newsID));
        } else if ("from_epaper".equals(isNewDetailStr)) {
            hideBottomViews();
        }

        // This is a separate if from the one above: "from_event" requests server images and hides
        // the actions, and every other mode, "from_activity" included, also builds pages from
        // detailImgBeanArray right away.
        if ("from_event".equals(isNewDetailStr)) {
            imageViewPresneterIml.getImageViewData(newsID, columnID, params.get("sid"));
            hideBottomViews();
        } else {
            setProgressVisible(View.GONE);
            // Converts each detail bean into an entity. A summary is copied only when the URL is
            // non-empty, and every bean still adds an entity, so the page count equals the array
            // size; a bean with an empty URL and summary "x" yields an entity with neither set.
            if (detailImgBeanArray != null && detailImgBeanArray.size() > 0) {
                for (int i = 0; i < detailImgBeanArray.size(); i++) {
                    NewsDetailResponse.ImagesBean.ImagearrayBean bean = detailImgBeanArray.get(i);
                    ImageViewDetailResponse.ImagesEntity imgentity = new ImageViewDetailResponse.ImagesEntity();
                    String imgUrl = detailImgBeanArray.get(i).imageUrl;
                    String imgContent = detailImgBeanArray.get(i).summary;
                    if (imgUrl != null && !imgUrl.equals("")) {
                        imgentity.setImageUrl(imgUrl);
                        if (imgContent != null && !imgContent.equals("")) {
                            imgentity.setSummary(imgContent);
                        }
                    }
                    imagearrayEntity.add(imgentity);
                }
            }
            initViewPageNewDetail(newDetailImgCurrentPosition);
        }
        // The read check must come before markReadStatus below, otherwise every visit would look
        // already read and the first-view behavior would never be posted.
        if (!ReadStatusHelper.isRead(mContext, newsID)) {
            UserBehaviorService.getInstance().postUserBehavior("" + newsID, "0", "0", "0", null);
        }

        commitJifenUserBehavior(newsID);
        //标记为已读
        markReadStatus(newsID);

        // A count of zero leaves the text as it was.
        if (countComment > 0) {
            commentNumTV.setText(countComment + "");
        }

    }

    /**
     * INVISIBLE keeps the buttons' space so the bar layout does not shift.
     */
    private void hideBottomViews() {
        comment_publish_layout.setVisibility(View.INVISIBLE);
        layout_praise.setVisibility(View.INVISIBLE);
        share_parent_layout.setVisibility(View.INVISIBLE);
        collect_parent_layout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.ImageViewThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
       return R.style.ImageViewTheme;
    }


    private ImageViewDetailResponse imageViewDetailResponse;

    /**
     * Presenter callback with the gallery response. It has three cases: images present, ads only,
     * or neither.
     */
    @Override
    public void getImageViewData(ImageViewDetailResponse imageViewDetailResponse) {
        // A new data set restarts the last-page scroll counter.
        moveTimes = 0;
        if (imageViewDetailResponse != null && imageViewDetailResponse.getImages() != null && imageViewDetailResponse.getImages().size() > 0) {
            this.imageViewDetailResponse = imageViewDetailResponse;
            // From here on the pager reads the response's own image list, and the ad entry below
            // is appended to that list.
            imagearrayEntity = (ArrayList<ImageViewDetailResponse.ImagesEntity>) imageViewDetailResponse.getImages();
            discussClosed = this.imageViewDetailResponse.getDiscussClosed();
            shareClosed = this.imageViewDetailResponse.getShareClosed();
            thumbsClosed = this.imageViewDetailResponse.getThumbsClosed();

            // 计算当前有几个按钮被隐藏，显示出空白的view占位
            int blankViewVisibleCount = 0;
            if (shareClosed == 1) {
                share_parent_layout.setVisibility(View.GONE);
                blankViewVisibleCount++;
            }
            if (thumbsClosed == 1) {
                layout_praise.setVisibility(View.GONE);
                blankViewVisibleCount++;
            }
            if (blankViewVisibleCount == 1) {
                blank_view1.setVisibility(View.VISIBLE);
            } else if (blankViewVisibleCount == 2) {
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            }


            // Each ad for which ReaderHelper.isEndShow(endTime) returns false is skipped; the rest
            // become ad entries marked with imageType 1 and carrying their link fields, used by
            // setButtonBarInvisible.
            if (imageViewDetailResponse.adv != null && imageViewDetailResponse.adv.size() > 0) {

                ArrayList<ImageViewDetailResponse.ImagesEntity> advListT = new ArrayList<>();
                for (AdvBean bean : imageViewDetailResponse.adv) {
                    if (!ReaderHelper.isEndShow(bean.endTime)) {
                        continue;
                    }

                    ImageViewDetailResponse.ImagesEntity imagesEntity = new ImageViewDetailResponse.ImagesEntity();
                    imagesEntity.setImageUrl(bean.imgUrl);
                    imagesEntity.advTitle = bean.title;
                    imagesEntity.advID = bean.advID;
                    imagesEntity.contentUrl = bean.contentUrl;
                    imagesEntity.type = "" + bean.type;
                    // imageType 1 together with a non-blank advTitle is what the page-change and
                    // tap code test to treat a page as an ad.
                    imagesEntity.imageType = 1;
                    imagesEntity.adSubscript = bean.adSubscript;
                    imagesEntity.adArticleType = bean.adArticleType;
                    imagesEntity.adLinkType = bean.adLinkType;
                    imagesEntity.articleID = bean.articleID;
                    imagesEntity.articleLinkID = bean.articleLinkID;
                    advListT.add(imagesEntity);
                }

                if (advListT.size() > 0) {
                    // 随机取一条广告追加到图集末尾
                    Random random = new Random();
                    // nextInt(n) returns 0 to n-1, so with three live ads cur is 0, 1 or 2 and
                    // exactly one of them is appended.
                    int cur = random.nextInt(advListT.size());
                    int realAdPosition = cur;
                    Loger.i(TAG_LOG, TAG_LOG + "cur-pos:" + realAdPosition);
                    if (realAdPosition > advListT.size() - 1){
                        realAdPosition = advListT.size() - 1;
                    }
                    ImageViewDetailResponse.ImagesEntity t = advListT.get(realAdPosition);
                    imagearrayEntity.add(t);
                }
            }
            // Opens at the remembered page only when it is nonzero and inside the list; for
            // example position 5 with 4 entries falls back to page 0.
            if (newDetailImgCurrentPosition != 0 && imagearrayEntity.size() > newDetailImgCurrentPosition) {
                imageUrl = imagearrayEntity.get(newDetailImgCurrentPosition).getImageUrl();
                initViewPage(newDetailImgCurrentPosition);
            } else {
                imageUrl = imagearrayEntity.get(0).getImageUrl();
                initViewPage(0);
            }

            setProgressVisible(View.GONE);
            layoutError.setVisibility(View.GONE);
            contentBotom.setVisibility(View.VISIBLE);
            // "from_activity" always shows the bottom bar; other modes hide it when the toolbar is
            // on top.
            if ("from_activity".equals(isNewDetailStr)) {
                llDetailBottom.setVisibility(View.VISIBLE);
            } else {
                if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                    llDetailBottom.setVisibility(View.GONE);
                } else {
                    llDetailBottom.setVisibility(View.VISIBLE);
                }
            }
            layoutDetailDownloadImage.setVisibility(View.GONE);
        } else if (imageViewDetailResponse != null && imageViewDetailResponse.adv != null && imageViewDetailResponse.adv.size() > 0) {
            // 只有广告的时候，只取第一条有效广告
            for (AdvBean bean : imageViewDetailResponse.adv) {
                if (!ReaderHelper.isEndShow(bean.endTime)) {
                    continue;
                }
                ImageViewDetailResponse.ImagesEntity imagesEntity = new ImageViewDetailResponse.ImagesEntity();
                imagesEntity.setImageUrl(bean.imgUrl);
                imagesEntity.advTitle = bean.title;
                imagesEntity.advID = bean.advID;
                imagesEntity.contentUrl = bean.contentUrl;
                imagesEntity.type = "" + bean.type;
                imagesEntity.imageType = 1;
                imagesEntity.adArticleType = bean.adArticleType;
                imagesEntity.adLinkType = bean.adLinkType;
                imagesEntity.articleID = bean.articleID;
                imagesEntity.articleLinkID = bean.articleLinkID;
                imagearrayEntity.add(imagesEntity);
                break;
            }
            if (newDetailImgCurrentPosition != 0 && imagearrayEntity.size() > newDetailImgCurrentPosition) {
                imageUrl = imagearrayEntity.get(newDetailImgCurrentPosition).getImageUrl();
                initViewPage(newDetailImgCurrentPosition);
            } else {
                imageUrl = imagearrayEntity.get(0).getImageUrl();
                initViewPage(0);
            }

            setProgressVisible(View.GONE);
            layoutError.setVisibility(View.GONE);
            contentBotom.setVisibility(View.VISIBLE);
            llDetailBottom.setVisibility(View.VISIBLE);
            layoutDetailDownloadImage.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
        }
        // Reported on every callback, whichever branch ran.
        commitDataShowAnalysis(columnFullName, newsID + "", false);
    }

    /**
     * Applies praise, collect and comment-count state from the stats bean.
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean articleStatCountBean) {
        // The first bean wins: one supplied by the extras, or the first one the server returns, is
        // reused on later calls instead of the new argument.
        if (this.articalStatCountBean != null) {
            articleStatCountBean = this.articalStatCountBean;
        } else {
            this.articalStatCountBean = articleStatCountBean;
        }
        if (articleStatCountBean != null) {
            // Any nonzero isPraise or isCollect counts as set.
            isPrised = articleStatCountBean.getIsPraise() == 0 ? false : true;
            showPriseBtn(articleStatCountBean.getIsPraise() == 0 ? false : true);
            showCollectBtn(articleStatCountBean.getIsCollect() == 0 ? false : true);
            countPraise = articleStatCountBean.getCountPraise();

            // Same visibility rules as showLoading, except that the count comes from the stats and
            // is formatted with StringUtils.getCountRule.
            if (discussClosed == 1 || checkCloseAllComment()) {
                imgBtnCommentPublish.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.INVISIBLE);
            } else {
                imgBtnCommentPublish.setVisibility(View.VISIBLE);
                if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && (articleStatCountBean.getCountDiscuss() > 0)) {
                    commentNumTV.setText(StringUtils.getCountRule(Float.valueOf(articleStatCountBean.getCountDiscuss())));
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }

            }

            tvDetailPraiseNum.setVisibility(articleStatCountBean.getCountPraise() > 0 ? View.VISIBLE : View.GONE);
            tvDetailPraiseNum.setText(articleStatCountBean.getCountPraise() + "");

            // When the article has praises but not from this user, the praise button gets the
            // tinted normal icon as a state background and its foreground image is cleared.
            if (!isPrised && articleStatCountBean.getCountPraise() > 0) {
                Bitmap plabit2 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
                plabit2 = BitmapUtil.tintBitmap(plabit2, dialogColor);
                Drawable drawable2 = new BitmapDrawable(plabit2);
                imgDetailPraise.setImageDrawable(null);
                imgDetailPraise.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext, getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal), drawable2, drawable2, drawable2));
            }

            // For logged-out users the locally saved praise and collect records override the
            // server flags set above.
            if (!readApp.isLogins) {
                setIsCollect();
                setIsPriseAndPriseNum();
            }
        }
    }

    /**
     * Sticky subscriber run on the main thread, usually during registration in initView. It copies
     * the detail page's data and removes the sticky event so it is not delivered again to a later
     * subscriber.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getNewDetailImgData(DetailMessageEvent detailMessageEvent) {
        newsID = detailMessageEvent.getNewsID();
        isNewDetailStr = detailMessageEvent.isNewDetailStr();
        newDetailTitle = detailMessageEvent.getNewDetailTitle();
        newDetailImgCurrentPosition = detailMessageEvent.getCurrentPosition();
        detailImgBeanArray = detailMessageEvent.getDetailImgBeanArray();
        columnID = detailMessageEvent.columnID;
        EventBus.getDefault().removeStickyEvent(detailMessageEvent);
    }

    /**
     * 初始化ViewPager
     *
     * @param currentPosition
     */
    private void initViewPage(int currentPosition) {

        // A new adapter is built on every call, so the pager recreates its pages from the current
        // imagearrayEntity.
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter();
        imageViewpager.setAdapter(imageFragmentPagerAdapter);

        if (imagearrayEntity.size() > 0) {
            // Keeps every page's fragment alive instead of the default one neighbour per side; a
            // 12-image gallery holds all 12 pages.
            imageViewpager.setOffscreenPageLimit(imagearrayEntity.size());
        }

        imageViewpager.addOnPageChangeListener(this);
        // Positions outside the list leave the pager on its default item.
        if (currentPosition < imagearrayEntity.size()) {
            imageViewpager.setCurrentItem(currentPosition);
        }
        String index = "1/";
        // Sets the caption from the first entry; the branches below overwrite it for the requested
        // page.
        if (imagearrayEntity != null && imagearrayEntity.size() > 0) {
            tvImgDetailContent.setText(imagearrayEntity.get(0).getSummary());
        }
        // On page 0 an ad page shows its subscript and ad title, and an article page shows the
        // response title, or newDetailTitle when no response exists.
        if (currentPosition == 0) {
            if (imagearrayEntity != null && imagearrayEntity.size() > 0) {
                ImageViewDetailResponse.ImagesEntity imagesEntity = imagearrayEntity.get(0);
                tvImgDetailContent.setText(imagesEntity.getSummary());
                if (imagesEntity.imageType == 1 && StringUtils.isNotNull(imagesEntity.advTitle)) {
                    tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                    tvImgDetailTitleAd.setText(imagesEntity.adSubscript);
                    tvImgDetailTitle.setText(imagesEntity.advTitle);
                } else {
                    tvImgDetailTitle.setText(imageViewDetailResponse != null ? imageViewDetailResponse.getTitle() : newDetailTitle);
                    tvImgDetailTitleAd.setVisibility(View.GONE);

                    // Measures the title's line count once on the first pre-draw, then removes
                    // itself. Returning false cancels that one drawing pass, which is redrawn
                    // afterwards.
                    tvImgDetailTitle.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // 记录标题实际行数，切回非广告页时恢复
                            lineCount = tvImgDetailTitle.getLineCount();
                            tvImgDetailTitle.getViewTreeObserver().removeOnPreDrawListener(this);
                            return false;
                        }
                    });
                }
            }
        } else {
            // Other pages use a 1-based label, e.g. position 2 gives "3/".
            index = (currentPosition + 1) + "/";
            if (imagearrayEntity != null && currentPosition < imagearrayEntity.size()) {
                ImageViewDetailResponse.ImagesEntity imagesEntity = imagearrayEntity.get(currentPosition);
                if (imagesEntity != null) {
                    tvImgDetailContent.setText(imagesEntity.getSummary());
                    if (imagesEntity.imageType == 1 && StringUtils.isNotNull(imagesEntity.advTitle)) {
                        tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                        tvImgDetailTitleAd.setText(imagesEntity.adSubscript);
                        tvImgDetailTitle.setText(imagesEntity.advTitle);
                    } else {
                        tvImgDetailTitle.setText(imageViewDetailResponse != null ? imageViewDetailResponse.getTitle() : newDetailTitle);
                        tvImgDetailTitleAd.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Fills the three counters; on page 0 of 7 entries they read "1/7", "1/" and "7".
        tvPageHeade.setText(index + imagearrayEntity.size());
        tvPageHeaderSingle.setText(index + "");
        tvPageHeaderSum.setText(imagearrayEntity.size() + "");

        moveTimes = 0;

    }


    /**
     * 新版详情初始化ViewPager
     *
     * @param currentPosition
     */
    private void initViewPageNewDetail(int currentPosition) {

        // Detail-page variant, used when pages were built locally from detailImgBeanArray.
        imageFragmentPagerAdapter = new ImageFragmentPagerAdapter();
        imageViewpager.setAdapter(imageFragmentPagerAdapter);

        if (detailImgBeanArray != null && detailImgBeanArray.size() > 0) {
            // Keeps all pages in memory, sized from the source array, which equals the converted
            // list's size.
            imageViewpager.setOffscreenPageLimit(detailImgBeanArray.size());
        }

        imageViewpager.addOnPageChangeListener(this);
        imageViewpager.setCurrentItem(currentPosition);
        // Scrolls the caption back near its top for the opening page.
        textImageScrollview.scrollTo(1, 1);
        // Caption and title come from the first entry, using the same ad-or-article rule as
        // initViewPage.
        if (imagearrayEntity != null && imagearrayEntity.size() > 0) {
            ImageViewDetailResponse.ImagesEntity imagesEntity = imagearrayEntity.get(0);
            tvImgDetailContent.setText(imagesEntity.getSummary());
            if (imagesEntity.imageType == 1 && StringUtils.isNotNull(imagesEntity.advTitle)) {
                tvImgDetailTitleAd.setVisibility(View.VISIBLE);
                tvImgDetailTitleAd.setText(imagesEntity.adSubscript);
                tvImgDetailTitle.setText(imagesEntity.advTitle);
            } else {
                tvImgDetailTitle.setText(imageViewDetailResponse != null ? imageViewDetailResponse.getTitle() : newDetailTitle);
                tvImgDetailTitleAd.setVisibility(View.GONE);
            }
            // For example position 2 with 5 entries shows "3/5".
            tvPageHeade.setText((newDetailImgCurrentPosition + 1) + "/" + imagearrayEntity.size());
        }
        tvPageHeaderSingle.setText(newDetailImgCurrentPosition + "");
        moveTimes = 0;
    }


    /**
     * 设置加载圈主题色
     *
     * @param visible
     */
    public void setProgressVisible(int visible) {
        // Nothing changes, not even visibility, when no theme colour is set. Color.parseColor
        // throws IllegalArgumentException on a string it cannot parse, such as an empty one.
        if (themeData != null && themeData.themeColor != null) {
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.one_key_grey)));
            } else {
                contentInitProgressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            contentInitProgressbar.setVisibility(visible);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Loger.e("onPageScrollStateChanged", state + " :  : ");
    }

    /**
     * Runs many times per drag, with position being the leftmost visible page.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Loger.e("onPageScrolled", position + " : " + positionOffset + " : " + positionOffsetPixels);

        // Each callback on the last page raises moveTimes. Once three earlier callbacks have been
        // counted, the comment list opens unless comments are closed, so a short settle does not
        // trigger it but an extra pull past the end does.
        if (imagearrayEntity != null && position == imagearrayEntity.size() - 1) {
            if (moveTimes >= 3) {
                if (discussClosed != 1 && !checkCloseAllComment()) {
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isInput", false);
                    bundle.putInt("newsid", newsID);
                    bundle.putString("topic", newsTitle);
                    bundle.putSerializable("Column", parentColumn);
                    bundle.putInt("sourceType", 0);
                    bundle.putInt("articleType", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
            moveTimes++;
        }
        // Remembered for setButtonBarInvisible.
        imagePosition = position;
    }


    /**
     * 显示分享界面
     */
    public void shareShow() {
        // Sharing needs the server response for the title, so it does nothing on locally built
        // galleries.
        if (imageViewDetailResponse != null) {
            // When the config enables the mini program share, the previous capture is released
            // first (a blank message means no toast), then the decor view's drawing cache becomes
            // the new capture.
            if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
                distroyWxBitmap(new MessageEvent.ClearWxBitmap(false, ""));

                int scaleW = this.getWindow().getDecorView().getRootView().getWidth();
                int scaleH = this.getWindow().getDecorView().getRootView().getHeight();
                temWxBitmap = Bitmap.createBitmap(scaleW, scaleH, Bitmap.Config.ARGB_8888);
                view = this.getWindow().getDecorView().getRootView();
                view.setDrawingCacheEnabled(true);
                view.buildDrawingCache();
                temWxBitmap = view.getDrawingCache();
            }
            // The share link is the header URL with a fixed path, the news id and a fixed suffix.
            String shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/news_detail?newsid=" + newsID + "_zwbd";
            // The dialog is built once and reused, so the capture, title and image passed here
            // apply only to the first share from this activity.
            if (shareAlertDialog == null) {
                shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, imageViewDetailResponse.getTitle(), parentColumn != null ? parentColumn.columnId : -1, "", newsAbstract, "0", "0",
                        StringUtils.isBlank(sharePic) ? imageUrl : sharePic, shareUrl, newsID + "", newsID + "", BitmapUtil.drawWXMiniBitmap(BitmapUtil.cropBitmapBottom(temWxBitmap, (null != temWxBitmap ? temWxBitmap.getHeight() - getStatusBarHeight() : 0), true)), null);
                shareAlertDialog.createDialog(this, false);
                shareAlertDialog.setCustomReportTargetType("0");

                // The poster option is removed when the config turns off news posters.
                if (!readApp.configBean.DetailsSetting.isShowNewsPoster) {
                    shareAlertDialog.hidesharePoster();
                }

                shareAlertDialog.show();
            } else {
                shareAlertDialog.show();
            }
        }

    }


    /**
     * Also an EventBus subscriber, so other screens can ask this activity to release its capture.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(MessageEvent.ClearWxBitmap event) {
        if (event != null) {
            // Acts only when a capture exists: it frees the drawing cache, recycles the bitmap and
            // clears the field so the next share captures again, then shows the event message if
            // there is one.
            if (view != null && temWxBitmap != null) {
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(false);
                if (temWxBitmap != null && !temWxBitmap.isRecycled()) {
                    temWxBitmap.recycle();
                    temWxBitmap = null;
                }

                if (!StringUtils.isBlank(event.msg)) {
                    ToastUtils.show(event.msg);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Counters are 1-based; selecting position 0 of 4 shows "1/4" and "1/".
        tvPageHeade.setText((position + 1) + "/" + imagearrayEntity.size());
        tvPageHeaderSingle.setText((position + 1) + "/");
        ImageViewDetailResponse.ImagesEntity imagesEntity = imagearrayEntity.get(position);
        tvImgDetailContent.setText(imagesEntity.getSummary());
        // Ad pages use a single title line; article pages restore the measured lineCount, which
        // defaults to 20 until measured.
        if (imagesEntity.imageType == 1 && StringUtils.isNotNull(imagesEntity.advTitle)) {
            tvImgDetailTitleAd.setVisibility(View.VISIBLE);
            tvImgDetailTitleAd.setText(imagesEntity.adSubscript);
            tvImgDetailTitle.setText(imagesEntity.advTitle);
            tvImgDetailTitle.setMaxLines(1);
        } else {
            tvImgDetailTitle.setText(imageViewDetailResponse != null ? imageViewDetailResponse.getTitle() : newDetailTitle);
            tvImgDetailTitleAd.setVisibility(View.GONE);
            tvImgDetailTitle.setMaxLines(lineCount);
        }

        // Tracks the current page's URL for download and collect, and resets the caption scroll.
        imageUrl = imagearrayEntity.get(position).getImageUrl();
        textImageScrollview.scrollTo(1, 1);
        if (imageUrl != null && !imageUrl.equals("")) {
            // SVG URLs, matched in lower or upper case, hide the download button while other
            // images show it; an empty URL leaves the button as it was.
            if ((imageUrl.contains(".svg") || imageUrl.contains(".SVG"))) {
                imgBtnDetailPhotoDownload.setVisibility(View.INVISIBLE);
            } else {
                imgBtnDetailPhotoDownload.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 点击隐藏显示分享 等控件
     */
    public void setButtonBarInvisible() {
        Loger.d("imageType:", imagePosition + "");

        // The size check guards a stale imagePosition after the list shrinks.
        if (imagearrayEntity.size() > imagePosition && imagearrayEntity.get(imagePosition).imageType == 1 && StringUtils.isNotNull(imagearrayEntity.get(imagePosition).advTitle)) {
            ImageViewDetailResponse.ImagesEntity imagesEntity = imagearrayEntity.get(imagePosition);
            Loger.d("imageType:", imagesEntity.advTitle);
            if (ViewUtil.isFastDoubleClick()) {
                return;
            }
            String url = imagesEntity.contentUrl;
            // adLinkType 1 is a web link: URLs containing the marker string tested here go to
            // CreditActivity with the account uid appended when someone is logged in, and any
            // other non-blank URL opens the link detail activity. A blank URL opens nothing.
            if (imagesEntity.adLinkType == 1) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("news_title", imagesEntity.advTitle);
                bundle.putString("article_type", "8");
                bundle.putInt("news_id", imagesEntity.advID);
                String imageUrl = imagesEntity.getImageUrl();
                String sharePic = imagesEntity.getSharePic();
                bundle.putString("leftImageUrl", imageUrl);
                bundle.putString("share_pic", sharePic);
                intent.putExtras(bundle);
                if (url != null && url.toLowerCase() != null && url.contains("duiba")) {
                    Account account = ReaderApplication.getInstace().getAccountInfo();
                    if (account != null) {
                        url += "&uid=" + account.getUid();
                    }
                    intent.putExtra("url", url);
                    Loger.e("duiba url", url);
                    intent.setClass(mContext, CreditActivity.class);
                    mContext.startActivity(intent);
                } else if (!StringUtils.isBlank(url)) {
                    intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
                    mContext.startActivity(intent);
                }
            } else if (imagesEntity.adLinkType == 2) {
                int adArticleType = imagesEntity.adArticleType;
                int articleLinkID = imagesEntity.articleLinkID;
                int articleID = imagesEntity.articleID;
                String title = imagesEntity.advTitle;
                Bundle bundle = new Bundle();
                if (adArticleType == 6 || adArticleType == 3) {
                    bundle.putInt("id", articleLinkID);
                } else {
                    bundle.putInt("id", articleID);
                }
                if (adArticleType == 20) {
                    bundle.putInt("aid", articleLinkID);
                } else {
                    bundle.putInt("aid", articleID);
                }

                bundle.putString("ti", title);
                bundle.putInt("ty", adArticleType);
                bundle.putString("link", url);

                // getActivityFromLinkType may return null, in which case the tap does nothing.
                Intent intent = getActivityFromLinkType(bundle);
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
        } else {

            // Animations are rebuilt and old ones cleared so a half-finished slide does not fight
            // the new one.
            initColumnsPopAnims();
            tvPageHeade.clearAnimation();
            contentBotom.clearAnimation();
            layoutDetailDownloadImage.clearAnimation();
            textImageScrollview.clearAnimation();

            // Hiding keeps the caption INVISIBLE so it holds its place, and shows the download
            // layout with the SVG rule from onPageSelected.
            if (isButtonBarVisible) {
                tvPageHeade.setVisibility(View.GONE);
                textImageScrollview.setVisibility(View.INVISIBLE);
                contentBotom.setVisibility(View.GONE);
                llDetailBottom.setVisibility(View.GONE);
                layoutDetailDownloadImage.setVisibility(View.VISIBLE);

                if (imageUrl != null && !imageUrl.equals("")) {
                    if ((imageUrl.contains(".svg") || imageUrl.contains(".SVG"))) {
                        imgBtnDetailPhotoDownload.setVisibility(View.INVISIBLE);
                    } else {
                        imgBtnDetailPhotoDownload.setVisibility(View.VISIBLE);
                    }
                }
                isButtonBarVisible = false;
                contentBotom.setAnimation(animHide);
                layoutDetailDownloadImage.setAnimation(animShow);
                textImageScrollview.setAnimation(animHide);
                tvPageHeade.setAnimation(animTopHide);
            } else {
                tvPageHeade.setVisibility(View.VISIBLE);
                textImageScrollview.setVisibility(View.VISIBLE);
                contentBotom.setVisibility(View.VISIBLE);
                if ("from_activity".equals(isNewDetailStr)) {
                    llDetailBottom.setVisibility(View.VISIBLE);
                } else {
                    if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                        llDetailBottom.setVisibility(View.GONE);
                    } else {
                        llDetailBottom.setVisibility(View.VISIBLE);
                    }
                }
                layoutDetailDownloadImage.setVisibility(View.GONE);
                isButtonBarVisible = true;
                contentBotom.setAnimation(animShow);
                layoutDetailDownloadImage.setAnimation(animHide);
                textImageScrollview.setAnimation(animShow);
                tvPageHeade.setAnimation(animTopShow);
            }
        }
    }

    /**
     * Logged-out path: the praise state comes from the local store, and the count from
     * countPraise, which was set from the extras or the stats.
     */
    private void setIsPriseAndPriseNum() {
        isPrised = PriseProviderManager.getInstance().selectOneNews(newsID + "");
        this.showPriseBtn(isPrised);
        if (isPrised) {
            tvDetailPraiseNum.setText(countPraise + "");
            tvDetailPraiseNum.setVisibility(View.VISIBLE);
        } else {
            tvDetailPraiseNum.setText(countPraise + "");
            // An unpraised article with zero praises hides the number; a praised one always shows
            // it.
            if (countPraise > 0) {
                tvDetailPraiseNum.setVisibility(View.VISIBLE);
            } else {
                tvDetailPraiseNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Logged-out collect state, read from the local store by news id.
     */
    private void setIsCollect() {
        boolean isCollect = CollectProviderManager.getInstance().selectOneNews(newsID + "");
        this.showCollectBtn(isCollect);
    }

    /**
     * Two stacked buttons stand for the two states and only one is visible. The visible praised
     * button gets the pressed icon tinted with dialogColor.
     */
    public void showPriseBtn(boolean isPrise) {
        imgDetailPraise.setVisibility(isPrise ? View.GONE : View.VISIBLE);
        imgDetailPraiseCancle.setVisibility(isPrise ? View.VISIBLE : View.GONE);
        Bitmap plabit = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
        Drawable drawable = new BitmapDrawable(plabit);
        imgDetailPraiseCancle.setBackgroundDrawable(drawable);
    }

    /**
     * Same two-button scheme as showPriseBtn, for collect.
     */
    public void showCollectBtn(boolean isCollect) {
        imgBtnDetailCollect.setVisibility(isCollect ? View.GONE : View.VISIBLE);
        imgBtnDetailCollectCancle.setVisibility(isCollect ? View.VISIBLE : View.GONE);

        Bitmap plabit = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
        Drawable drawable = new BitmapDrawable(plabit);
        imgBtnDetailCollectCancle.setBackgroundDrawable(drawable);
    }

    /**
     * Posts a praise behavior (type "2") only when not yet praised; otherwise a toast reports that
     * it is already praised.
     */
    private void dealPrise() {
        if (!isPrised) {
            UserBehaviorService.getInstance().postUserBehavior(newsID + "", "" + 0, "" + 2, "" + 0, new CallBackListener<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse result) {
                    // On success the praise is saved locally and the server's new count replaces
                    // the displayed number; any exception in this block routes to onFail.
                    if (result != null && result.isSuccess()) {
                        isPrised = PriseProviderManager.getInstance().saveNews(mContext, newsID + "");
                        showPriseBtn(result.isSuccess());
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(columnID + "", parentColumn != null ? (parentColumn.getColumnId() + "") : "", parentColumn != null ? parentColumn.getColumnName() : "", newsTitle, "");
                        try {
                            int cPraise = result.getCountPraise();
                            tvDetailPraiseNum.setText(cPraise + "");
                            if (tvDetailPraiseNum.getVisibility() != View.VISIBLE) {
                                tvDetailPraiseNum.setVisibility(View.VISIBLE);
                            }

                            showPriseBtn(true);
                            DataAnalysisService.getInstance().ArticlelikeEvent(columnFullName, newsID + "");

                        } catch (Exception e) {
                            onFail(null);
                        }

                    } else {
                        onFail(null);
                    }
                }

                @Override
                public void onFail(EventResponse result) {
                    isPrised = PriseProviderManager.getInstance().saveNews(mContext, newsID + "");
                    showPriseBtn(isPrised);
                    ToastUtils.show(getResources().getString(R.string.prise_sucess));
                    tvDetailPraiseNum.setText((++countPraise) + "");
                    if (tvDetailPraiseNum.getVisibility() != View.VISIBLE && thumbsClosed != 1) {
                        tvDetailPraiseNum.setVisibility(View.VISIBLE);
                    }
                }

            });
        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }
    }

    /**
     * 收藏
     */
    private void dealCollect(boolean isDoCollect) {
        // isDestroyed() exists from API 17, so older devices skip this check.
        if (VersionJudgeUtils.API17()) {
            if (isDestroyed()) {
                return;
            }
        }
        // Collecting needs a login; a logged-out tap opens the one-key login with no extras.
        if (ReaderApplication.getInstace().isLogins) {
            if (isDoCollect) {
                // Falls back to the first response image when no current image URL is known.
                if (imageUrl == null || imageUrl.length() <= 0) {
                    if (imageViewDetailResponse != null && imageViewDetailResponse.getImages() != null && imageViewDetailResponse.getImages().size() > 0) {
                        if (imageViewDetailResponse.getImages() != null && imageViewDetailResponse.getImages().size() > 0) {
                            imageUrl = imageViewDetailResponse.getImages().get(0).getImageUrl();
                        }
                    }
                }

                // Collect type "6" is posted when the server response has a title, or for a
                // locally built gallery with a non-blank title and a positive news id; otherwise
                // nothing is sent.
                if (imageViewDetailResponse != null && imageViewDetailResponse.getTitle() != null) {
                    collectOrCancle("6");
                } else if (!(StringUtils.isBlank(newDetailTitle) || newsID <= 0)) {
                    String image = detailImgBeanArray.get(imageViewpager.getCurrentItem()).imageUrl;
                    DataAnalysisService.getInstance().ArticalCollectedEvent(columnFullName, newsID + "");
                    collectOrCancle("6");
                }
            } else {
                // Cancelling posts type "7" and deletes the local record right away, before the
                // server answers.
                collectOrCancle("7");
                CollectProviderManager.getInstance().deleteNews(newsID + "");
            }
        } else {
            new OneKeyLoginCommon(this, mContext, null);
        }
    }

    /**
     * Posts a collect ("6") or cancel ("7") behavior. The buttons change only in onSuccess, and a
     * failure leaves them as they were.
     */
    private void collectOrCancle(String collectType) {
        UserBehaviorService.getInstance().postUserBehavior(newsID + "", 0 + "", "" + collectType, 0 + "", new CallBackListener<EventResponse>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(EventResponse result) {
                boolean resultCollect = result.isSuccess();
                // For "6" the button follows the server's success flag and the toast reports
                // success or failure; "7" always shows the uncollected state.
                if ("6".equalsIgnoreCase(collectType)) {
                    GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(true, columnID + "", parentColumn != null ? (parentColumn.getColumnId() + "") : "", parentColumn != null ? parentColumn.getColumnName() : "", newsTitle, "");
                    showCollectBtn(resultCollect);
                    DataAnalysisService.getInstance().ArticalCollectedEvent(columnFullName, newsID + "");
                    ToastUtils.show(getResources().getString(resultCollect ? R.string.collect_success : R.string.collect_fail));
                } else if ("7".equalsIgnoreCase(collectType)) {
                    GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(false, columnID + "", parentColumn != null ? (parentColumn.getColumnId() + "") : "", parentColumn != null ? parentColumn.getColumnName() : "", newsTitle, "");
                    showCollectBtn(false);
                    ToastUtils.show(getResources().getString(R.string.collect_cancle));
                }

            }

            @Override
            public void onFail(EventResponse result) {
            }
        });
    }

    /**
     * 下载图片
     */
    private void downloadImage() {
        Loger.i(TAG_LOG, TAG_LOG + "-downloadImage-imageUrl:" + imageUrl);
        // A null or empty URL does nothing at all. The file name is the text after the last slash,
        // so ".../a/pic.jpg" gives "pic.jpg" and ".../pic.jpg?x=1" gives "pic.jpg?x=1".
        if (imageUrl != null && !imageUrl.equals("")) {
            ToastUtils.show(getResources().getString(R.string.setting_down));
            String imgName = imageUrl;
            String[] strs = imageUrl.split("/");
            imgName = strs[strs.length - 1];//图片名称
            BaseService.getInstance().downloadImagesFile(imageUrl, imgName, new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(final String result) {
                    Loger.i(TAG_LOG, TAG_LOG + "-downloadImage-result:" + result);
                    // An empty result path ends silently without a toast.
                    if (result == null || result.equals("")) {
                        return;
                    }
                    try {
                        File file = new File(result);
                        // Android Q and later insert through FileUtils.insertImage, older versions
                        // through MediaStore.Images.Media.insertImage; both then refresh the media
                        // library for the file.
                        if (VersionJudgeUtils.isQversion()) {
                            FileUtils.insertImage(file.getName(), file.getAbsolutePath(), mContext);
                            MediaLibraryUtils.updateMediaLibrary(mContext, file.getAbsolutePath());
                        } else {
                            MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                            MediaLibraryUtils.updatePicture(mContext, file.getAbsolutePath());
                        }
                        // Toasts are posted to the UI thread so they show whichever thread
                        // delivers the callback.
                        ImageViewActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(getResources().getString(R.string.setting_down_success));
                            }
                        });

                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String result) {
                    ImageViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.show(getResources().getString(R.string.down_fail_2));
                        }
                    });
                }
            });
        }
    }


    private Call callUpPrise;
    /**
     * Counts onPageScrolled callbacks on the last page; initViewPage, initViewPageNewDetail,
     * getImageViewData and getBundleExtras reset it to 0.
     */
    private int moveTimes = 0;

    /**
     * Builds one ImageViewerFragment per entry of imagearrayEntity, and the state adapter saves
     * and rebuilds fragments as they leave the pager.
     */
    private class ImageFragmentPagerAdapter extends FragmentStatePagerAdapter {
        public ImageFragmentPagerAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {

            // Reads the live list size, so the list must not change size without a new adapter or
            // notifyDataSetChanged, or ViewPager throws IllegalStateException.
            return imagearrayEntity.size();
        }

        @Override
        public Fragment getItem(int position) {
            ImageViewerFragment fragment = new ImageViewerFragment();
            Bundle bundle = new Bundle();
            ImageViewDetailResponse.ImagesEntity imagesEntity = imagearrayEntity.get(position);
            // The entity goes to the fragment under "imgEntity"; the cast requires ImagesEntity to
            // be Serializable.
            bundle.putSerializable("imgEntity", (Serializable) imagesEntity);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Added fragments report POSITION_NONE so notifyDataSetChanged recreates them; others
            // get the default answer.
            Fragment f = (Fragment) object;
            if (f.isAdded()) {
                return POSITION_NONE;
            }

            return super.getItemPosition(object);
        }

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Seconds since the epoch, set in initView.
     */
    long startTime;
    ForcePointPresenterImpl forcePointPresenter;

    /**
     * Sent on every pause, not only when leaving, with a fixed value of 1.0f.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 离开页面时发送停留时长埋点数据
        GetuiGsDataAnalysis.getInstance().pageRemainTimeEvent(columnID + "", parentColumn != null ? (parentColumn.getColumnId() + "") : "", parentColumn != null ? (parentColumn.getColumnName() + "") : "", newsTitle, "", 1.0f);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering must match initView's registration so EventBus stops delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        commitDataShowAnalysis(columnFullName, newsID + "", true);
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            //提交强制点数据
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            long endTime = System.currentTimeMillis() / 1000l;
            // Sends the view window as JSON strings; for example startTime 1000 and endTime 1045
            // give a duration of "45".
            forcePointPresenter.forcePoint("news_page_view", "{\"news_id\":\"" + newsID + "\",\"news_view_start\":\"" + startTime + "\",\"news_view_duration_end\":\"" + endTime + "\",\"news_view_duration\":\"" + (endTime - startTime) + "\"}");
        }
        if (callUpPrise != null) {
            callUpPrise.cancel();
            callUpPrise = null;
        }
        commitDataBackAnalysis(columnFullName, newsID + "");
        // Detaching stops the presenter from calling back into this destroyed view.
        if (imageViewPresneterIml != null) {
            imageViewPresneterIml.detachView();
        }
    }

    /**
     * 初始化显示隐藏控件的位移动画
     */
    private void initColumnsPopAnims() {
        // 计算动画
        animTopShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1,
                Animation.RELATIVE_TO_SELF, 0);
        // Slides the top counter in from one own height above to its resting place over 300 ms.
        animTopShow.setDuration(300);

        // Reverse of animTopShow: slides up by one own height to hide.
        animTopHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        animTopHide.setDuration(300);

        // Slides bottom views up from one own height below into place over 300 ms.
        animShow = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        animShow.setDuration(300);
        // Slides bottom views down by one own height to hide, over 300 ms.
        animHide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        animHide.setDuration(300);

    }
}
