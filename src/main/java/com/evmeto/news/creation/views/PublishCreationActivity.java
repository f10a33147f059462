/*
 * Lets a user compose an article: a title, a title-image layout of one small, one large or three
 * images, an optional topic, and an HTML body edited on another screen and returned through
 * EventBus. Startup fills the form from a cached draft whose saveFlag is set, else fetches the
 * default topic, and then applies any changeData article passed in. Each image slot goes from the
 * gallery or camera picker through the cropper, and the cropped path replaces the slot's old file.
 * Publishing or saving a draft opens a checklist dialog that uploads title images before
 * submitting, and leaving with input offers to cache a draft.
 */
package com.evmeto.news.creation.views;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.ActivityUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.UrlConstants;
import com.evmeto.news.creation.beans.CreationConfigBean;
import com.evmeto.news.creation.beans.CreationSubmitBean;
import com.evmeto.news.creation.presenter.CreationConfigPresenterIml;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.floatingAction.FloatingActionButton;
import com.evmeto.news.floatingAction.FloatingActionMenu;
import com.evmeto.news.socialHub.ArticalPublishContentActivity2;
import com.evmeto.news.topicPlus.presenter.CompressUploadImagesPresenterIml;
import com.evmeto.news.topicPlus.view.CompressUploadView;
import com.evmeto.news.util.CropperActivity;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.FileTypeUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.GlideEngine;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.luck.picture.lib.basic.IBridgePictureBehavior;
import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringEscapeUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import richeditor.RichEditor3;

/**
 * Implements IBridgePictureBehavior so picker results delivered through onSelectFinish reach the
 * same onActivityResult branch that handles request code 188.
 */
public class PublishCreationActivity extends BaseActivity implements IBridgePictureBehavior {
    /**
     * One view serves both the small (type 0) and large (type 1) single layouts, so its picture is
     * reloaded from the matching path whenever the spinner switches between them.
     */
    @BindView(R.id.single_image)
    ImageView single_image;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;

    /**
     * Sets titleImageType: position 0 is the small single image, 1 the large single image, 2 the
     * three images; its listener swaps the visible layout and reloads that layout's stored paths.
     */
    @BindView(R.id.spinner_title_image)
    Spinner spinnerTitleImage;
    @BindView(R.id.three_image1)
    ImageView three_image1;
    @BindView(R.id.three_image2)
    ImageView three_image2;
    @BindView(R.id.three_image3)
    ImageView three_image3;
    @BindView(R.id.three_images_title_layout)
    LinearLayout three_images_title_layout;
    /**
     * Sized in initView from leftImageShowNormalRatio; tapping it opens the image action dialog
     * for slot 1 when the large layout is chosen and slot 0 otherwise.
     */
    @BindView(R.id.single_image_layout)
    RelativeLayout single_image_layout;
    @BindView(R.id.single_image_title_layout)
    RelativeLayout single_image_parent_layout;
    /**
     * The three frames share one size, computed for the first from
     * listThreeArticalImageShowNormalRatio and copied to the other two.
     */
    @BindView(R.id.three_framelayout1)
    FrameLayout three_framelayout1;
    @BindView(R.id.three_framelayout2)
    FrameLayout three_framelayout2;
    @BindView(R.id.three_framelayout3)
    FrameLayout three_framelayout3;
    @BindView(R.id.topic_delete)
    ImageView topic_delete;
    /**
     * Its text is also what a cached draft stores as the topic name; it is cleared together with
     * topicID when the delete icon is tapped.
     */
    @BindView(R.id.topic_tv)
    TextView topic_tv;
    @BindView(R.id.topic_layout)
    LinearLayout topic_layout;

    @BindView(R.id.add_icon)
    ImageView add_icon;

    /**
     * Holds the publish and save buttons; it is opened at startup so both are visible at once.
     */
    @BindView(R.id.fa_artical_operation)
    FloatingActionMenu fa_artical_operation;
    @BindView(R.id.button_publish)
    FloatingActionButton button_publish;
    @BindView(R.id.button_save)
    FloatingActionButton button_save;
    @BindView(R.id.red_dot)
    TextView red_dot;

    /**
     * Width-to-height ratio strings from the news-list config, kept after initView because the
     * cropper is given them through getImgTypeRatio and getImgTypeRatioFloag; empty when the
     * config has none.
     */
    private String leftImageShowNormalRatio;
    private String listThreeArticalImageShowNormalRatio;

    /**
     * Request code for the cropper screen; onActivityResult sends its RESULT_OK reply to
     * setCropperImage.
     */
    protected int REQUEST_CODE_GETIMAGE_CLIP = 1002;
    /**
     * Current cropped path or server URL for each slot: small single, large single and the three
     * images. An empty string means the slot has no image, and the small and large single images
     * are kept apart so switching the spinner loses neither.
     */
    private String singleSmallPic1 = "";
    private String singleBigPic1 = "";
    /**
     * Pre-crop path of each slot's picked photo, set when the picker returns and read by the
     * re-crop action; it is cleared only when a delete also removes that original file.
     */
    private String singleSmallPic1Origin = "";
    private String singleBigPic1Origin = "";
    private String threePic1 = "";
    private String threePic2 = "";
    private String threePic3 = "";
    private String threePic1Origin = "";
    private String threePic2Origin = "";
    private String threePic3Origin = "";
    /**
     * Layout chosen in the spinner: 0 small single, 1 large single, 2 three images. It decides
     * which paths are checked, submitted and cached.
     */
    private int titleImageType = 0;
    /**
     * True only for the large single layout; decides which single-image path the single view and
     * setCropperImage work on.
     */
    private boolean isBigImage;
    /**
     * Slot of the image being acted on: 0 small single, 1 large single, 2 to 4 the three images.
     * Set when an action is chosen in the image dialog and read again when picker and cropper
     * results return, so it must hold steady in between.
     */
    private int clickImageType;

    /**
     * Upload input rebuilt on each confirm, holding keys pic1 to pic3 only for non-blank paths, in
     * slot order.
     */
    private LinkedHashMap<String, String> photosHashMap = new LinkedHashMap<>();
    /**
     * Chosen topic; 0 means none, and checkUseSave counts any other value as input worth saving.
     */
    private long topicID = 0;
    private CompressUploadImagesPresenterIml compressUploadImagesPresenterIml;

    // 以下参数为正文编辑功能
    @BindView(R.id.editor)
    RichEditor3 editor;
    @BindView(R.id.edt_article_title)
    EditText edt_article_title;
    /**
     * Receives the same HTML as editor; once it has loaded, its document scroll height is read
     * back and used as the editor's height.
     */
    @BindView(R.id.editor_height)
    WebView editor_height;
    @BindView(R.id.article_content_hint)
    TextView article_content_hint;
    /**
     * Article body after getArticalContent has stripped width attributes and applied replaceStr; a
     * blank body blocks publishing.
     */
    private String articalPublishContent;
    private boolean firstLoad;
    /**
     * The leave-confirmation dialog built in cancelAction, kept so its buttons can dismiss it.
     */
    AlertDialog alertDialog = null;

    /**
     * mCache key for the draft; a stored bean with saveFlag false marks that nothing should be
     * restored.
     */
    private String save_creation_data="save_creation_data";

    /**
     * Article to edit, taken from the extras; when set, its file ID is sent as the submitted
     * bean's aid.
     */
    private AudioArticleBean changeData;

    @Override
    protected String ActivityTitle() {
        return "发布文章";
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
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
        return R.layout.activity_publish_creation;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_publish_creation_older;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With null extras, or no changeData entry, changeData stays null and the screen starts as
        // a new article.
        if (extras != null) {
            changeData = (AudioArticleBean) extras.getSerializable("changeData");
        }
    }

    @Override
    protected void initView() {
        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            // 注册广播
            EventBus.getDefault().register(this);
        }

        Drawable drawableAdd = getResources().getDrawable(R.drawable.custom_column).mutate();
        add_icon.setImageDrawable(drawableAdd);

        fa_artical_operation.open(true);
        // The single image frame is 100dp wide, or 120dp in the older-version layout, and its
        // height is width divided by the ratio: with ratio 1.5 and a 300px width the height is
        // 200px. A non-numeric ratio makes Float.valueOf throw.
        if (!StringUtils.isEmpty(leftImageShowNormalRatio = readApp.configBean.NewsListSetting.leftImageShowNormalRatio)) {
            ViewGroup.LayoutParams layoutParams = single_image_layout.getLayoutParams();
            Float fRatio = Float.valueOf(leftImageShowNormalRatio);
            layoutParams.width = DisplayUtil.dip2px(mContext, readApp.olderVersion ? 120 : 100);
            layoutParams.height = (int) (layoutParams.width / fRatio);
            single_image_layout.setLayoutParams(layoutParams);
        }

        // Same sizing for the three-image frames; only the first frame's size is computed and the
        // others copy it.
        if (!StringUtils.isEmpty(listThreeArticalImageShowNormalRatio = readApp.configBean.NewsListSetting.listThreeArticalImageShowNormalRatio)) {
            Float fRatio = Float.valueOf(listThreeArticalImageShowNormalRatio);

            ViewGroup.LayoutParams layoutParams1 = three_framelayout1.getLayoutParams();
            layoutParams1.width = DisplayUtil.dip2px(mContext, readApp.olderVersion ? 120 : 100);
            layoutParams1.height = (int) (layoutParams1.width / fRatio);
            three_framelayout1.setLayoutParams(layoutParams1);

            ViewGroup.LayoutParams layoutParams2 = three_framelayout2.getLayoutParams();
            layoutParams2.width = layoutParams1.width;
            layoutParams2.height = layoutParams1.height;
            three_framelayout2.setLayoutParams(layoutParams2);

            ViewGroup.LayoutParams layoutParams3 = three_framelayout3.getLayoutParams();
            layoutParams3.width = layoutParams1.width;
            layoutParams3.height = layoutParams1.height;
            three_framelayout3.setLayoutParams(layoutParams3);
        }

        initOSS();
        if (readApp.isOneKeyGray) {
            red_dot.setTextColor(dialogColor);
            button_publish.setImageDrawable(getResources().getDrawable(R.drawable.ic_artical_publish_gray));
            button_save.setImageDrawable(getResources().getDrawable(R.drawable.ic_artical_save_gray));
        }
        // When isThemeColor accepts the toolbar color, the spacer view is sized to the status bar
        // height and the window is drawn under it; otherwise the toolbar takes the configured
        // color and the title and back icon take dialogColor.
        if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            view1.setBackgroundColor(dialogColor);
            top_parent_layout.setBackgroundColor(dialogColor);
            StatusBarUtil.setTransparentForWindow(this);
            ViewGroup.LayoutParams layoutParams = view1.getLayoutParams();
            layoutParams.height = readApp.staBarHeight;
            view1.setLayoutParams(layoutParams);
        } else {
            top_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
            title.setTextColor(dialogColor);
            left_back.setColorFilter(dialogColor);
        }

        // Color.parseColor returns packed ARGB and opaque white packs to -1, so setStatusBar runs
        // only for a white toolbar.
        if (-1 == Color.parseColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
            setStatusBar();
        }

        // Spinner position selected once the adapter is set; a restored draft's titleImageType
        // replaces the default 0.
        int normalSelectTitleImageIndex = 0;
        // A cached bean with saveFlag false is how the dialog's no-save button marks that there is
        // nothing to restore.
        CreationSubmitBean submitBeanTmp = (CreationSubmitBean)mCache.getAsObject(save_creation_data);
        if(submitBeanTmp!=null&&submitBeanTmp.saveFlag){
            edt_article_title.setText(submitBeanTmp.title + "");
            normalSelectTitleImageIndex = submitBeanTmp.titleImageType;

            topicID= submitBeanTmp.topicID;
            String topicName=submitBeanTmp.topicName;
            // The topic row is shown only when both a name and a nonzero ID were saved, though
            // topicID is restored either way.
            if (!StringUtils.isEmpty(topicName)&&topicID!=0) {
                topic_tv.setText(topicName);
                topic_tv.setVisibility(View.VISIBLE);
                topic_delete.setVisibility(View.VISIBLE);
            }

            articalPublishContent = submitBeanTmp.content;
            if (!StringUtils.isBlank(articalPublishContent)) {
                // Sends the cached body through the same cleanup and loading as a body returned
                // from the editor screen.
                getArticalContent(new MessageEvent.ArticalMessageEvent(articalPublishContent, articalPublishContent));
            }
            // Draft pictures go back by layout: a large image to singleBigPic1, a three-image
            // draft to all three slots, any other draft to the small single slot. Original paths
            // are not part of the draft, so they stay empty.
            if(submitBeanTmp.bigPic==1){
                singleBigPic1=submitBeanTmp.pic1;
                titleImageType = 1;
                isBigImage = true;
                Glide.with(mContext).load(singleBigPic1).into(single_image);
            }else{
                if(submitBeanTmp.titleImageType==2){
                    threePic1=submitBeanTmp.pic1;
                    threePic2=submitBeanTmp.pic2;
                    threePic3=submitBeanTmp.pic3;
                    titleImageType=2;
                    Glide.with(mContext).load(threePic1).into(three_image1);
                    Glide.with(mContext).load(threePic2).into(three_image2);
                    Glide.with(mContext).load(threePic3).into(three_image3);
                }else{
                    singleSmallPic1=submitBeanTmp.pic1;
                    Glide.with(mContext).load(singleSmallPic1).into(single_image);
                }
            }

        }else{
            // Without a draft, the server config supplies a default topic for the user ID taken
            // from the request parameters; the label text is set even when the title is empty, but
            // the row stays hidden then.
            CreationConfigPresenterIml creationPresenterIml = new CreationConfigPresenterIml(mContext);
            String readerUid = TokenUtils.getRequestHeadersAndParams().get("uid");
            creationPresenterIml.getUserContributeConfig(readerUid, new CallBackListener<CreationConfigBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(CreationConfigBean result) {
                    if (result != null) {

                        topic_tv.setText(result.topicTitle);
                        if (!StringUtils.isEmpty(result.topicTitle)) {
                            topic_tv.setVisibility(View.VISIBLE);
                            topic_delete.setVisibility(View.VISIBLE);
                        }

                        topicID = result.topicID;

                    }
                }

                @Override
                public void onFail(CreationConfigBean result) {

                }
            });
        }

        // Entries come from UrlConstants.TITLE_IMAGES_NAMES, whose order must match the positions
        // 0 to 2 handled in the listener.
        ArrayAdapter<String> adapterQuality = new ArrayAdapter<String>(mContext, R.layout.title_image_spinner_item, UrlConstants.TITLE_IMAGES_NAMES);
        adapterQuality.setDropDownViewResource(R.layout.title_image_spinner_dropdown_item);
        spinnerTitleImage.setAdapter(adapterQuality);
        spinnerTitleImage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each case sets titleImageType and isBigImage, swaps the visible layout and
                // reloads that layout's stored paths, clearing a view whose path is blank, so
                // images chosen for one layout survive switching away and back.
                switch (position) {
                    case 0:
                        titleImageType = 0;
                        three_images_title_layout.setVisibility(View.GONE);
                        single_image_parent_layout.setVisibility(View.VISIBLE);
                        isBigImage = false;
                        if(!StringUtils.isBlank(singleSmallPic1))
                            Glide.with(mContext).load(singleSmallPic1).into(single_image);
                        else
                            single_image.setImageBitmap(null);
                        break;
                    case 1:
                        titleImageType = 1;
                        three_images_title_layout.setVisibility(View.GONE);
                        single_image_parent_layout.setVisibility(View.VISIBLE);
                        isBigImage = true;
                        if(!StringUtils.isBlank(singleBigPic1))
                            Glide.with(mContext).load(singleBigPic1).into(single_image);
                        else
                            single_image.setImageBitmap(null);
                        break;
                    case 2:
                        titleImageType = 2;
                        three_images_title_layout.setVisibility(View.VISIBLE);
                        single_image_parent_layout.setVisibility(View.GONE);
                        isBigImage=false;
                        if(!StringUtils.isBlank(threePic1))
                            Glide.with(mContext).load(threePic1).into(three_image1);
                        else
                            three_image1.setImageBitmap(null);
                        if(!StringUtils.isBlank(threePic2))
                            Glide.with(mContext).load(threePic2).into(three_image2);
                        else
                            three_image2.setImageBitmap(null);
                        if(!StringUtils.isBlank(threePic3))
                            Glide.with(mContext).load(threePic3).into(three_image3);
                        else
                            three_image3.setImageBitmap(null);
                        break;
                    default:
                        break;

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Selecting the restored index makes the listener set titleImageType and isBigImage to
        // match it.
        spinnerTitleImage.setSelection(normalSelectTitleImageIndex);

        // 正文属性
        article_content_hint.setVisibility(View.VISIBLE);
        // With no body the editor stays hidden and the hint is the tap target; getArticalContent
        // swaps the two once content exists.
        if (StringUtils.isEmpty(articalPublishContent)) {
            editor.setVisibility(View.GONE);
        }

        // 短按正文时打开编辑器
        editor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A press shorter than MAX_CLICK_DURATION between down and up counts as a tap and
                // opens the editor screen; longer presses do nothing. Returning true consumes
                // every touch, so the rich editor itself never handles one.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startClickTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        long clickDuration = System.currentTimeMillis() - startClickTime;
                        if (clickDuration < MAX_CLICK_DURATION) {
                            openEditorPage();
                        }
                        break;
                }
                return true;
            }
        });
        editor_height.setWebChromeClient(new WebChromeClient());
        editor_height.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // When the measuring WebView finishes, its body scroll height in CSS pixels times
                // the display density becomes the editor height: 250 at density 3 gives 750px.
                // Empty or non-numeric results leave the height unchanged.
                super.onPageFinished(view, url);
                // 获取html内容的高度
                if (!firstLoad)
                    editor_height.evaluateJavascript("javascript: document.querySelector(\"body\").scrollHeight", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {
                            if (!StringUtils.isEmpty(value) && StringUtils.isNumber(value)) {
                                int contentHeight = Integer.valueOf(value);
                                ViewGroup.LayoutParams layoutParams = editor.getLayoutParams();
                                layoutParams.height = (int) (contentHeight * getResources().getDisplayMetrics().density);
                                editor.setLayoutParams(layoutParams);
                            }
                        }
                    });
            }
        });

        // Only the measuring WebView gets these settings; the height query above needs JavaScript
        // turned on.
        initWebviewSetting(editor_height);

        // Runs last so an article being edited overrides anything restored from the draft.
        updateFromChangeData();

    }

    /**
     * Allows network loads and DOM storage, turns caching off, enables JavaScript and file access,
     * and lays content out in a single column scaled to fit the width.
     */
    private void initWebviewSetting(WebView webviewContent) {
        webviewContent.getSettings().setBlockNetworkLoads(false);
        webviewContent.getSettings().setDomStorageEnabled(true);
        webviewContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置WebView属性，能够执行Javascript脚本
        webviewContent.getSettings().setJavaScriptEnabled(true);

        //设置可以访问文件
        webviewContent.getSettings().setAllowFileAccess(true);

        webviewContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自适应屏幕
        webviewContent.getSettings().setLoadWithOverviewMode(true);
    }

    private void updateFromChangeData(){
        // Title images are applied at once from the passed bean, while body and topic come from a
        // server fetch by file ID. A large image wins over the three-image flags, either
        // three-image flag selects the three-image layout, and otherwise the first picture goes to
        // the small single slot.
        if(changeData!=null){
            String pic1;
            String pic2;
            String pic3;

            pic1 =changeData.getPic1();
            pic2 =changeData.getPic2();
            pic3 =changeData.getPic3();
            int bigPic=changeData.getBigPic();
            int isTripleGraph = changeData.getIsTripleGraph();
            int isThreeArticleImg = changeData.getIsThreeArticleImg();

            edt_article_title.setText(changeData.getTitle() + "");

            if(bigPic==1){
                singleBigPic1=pic1;
                titleImageType = 1;
                isBigImage = true;
                // The spinner selection also runs its listener, which reloads the view from the
                // path stored just before.
                spinnerTitleImage.setSelection(1);
                Glide.with(mContext).load(singleBigPic1).into(single_image);
            }else{
                if(isTripleGraph==1||isThreeArticleImg==1){
                    threePic1=pic1;
                    threePic2=pic2;
                    threePic3=pic3;
                    titleImageType = 2;
                    spinnerTitleImage.setSelection(2);
                    Glide.with(mContext).load(threePic1).into(three_image1);
                    Glide.with(mContext).load(threePic2).into(three_image2);
                    Glide.with(mContext).load(threePic3).into(three_image3);
                }else{
                    singleSmallPic1=pic1;
                    titleImageType = 0;
                    isBigImage = false;
                    spinnerTitleImage.setSelection(0);
                    Glide.with(mContext).load(singleSmallPic1).into(single_image);
                }
            }

            CreationConfigPresenterIml creationPresenterIml = new CreationConfigPresenterIml(mContext);
            String readerUid = TokenUtils.getRequestHeadersAndParams().get("uid");
            // On success the fetched content replaces changeData's content, the topic name and
            // link ID are applied, and a non-blank body is processed like an editor result. Any
            // exception, including one from a null result, is caught and printed, stopping at the
            // step that failed.
            creationPresenterIml.getContributeArticleInfo(readerUid,changeData.getFileID()+"",new CallBackListener<AudioArticleBean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(AudioArticleBean result) {
                    try {
                        String content = result.getContent();
                        String urlDecode = content;
                        changeData.setContent(urlDecode);
                        articalPublishContent = changeData.getContent();

                        if(!StringUtils.isBlank(result.getTopicName())){
                            topic_tv.setText(result.getTopicName());
                            topic_tv.setVisibility(View.VISIBLE);
                            topic_delete.setVisibility(View.VISIBLE);
                        }
                        topicID=result.getLinkID();

                        if (!StringUtils.isBlank(articalPublishContent)) {
                            getArticalContent(new MessageEvent.ArticalMessageEvent(articalPublishContent,articalPublishContent));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(AudioArticleBean result) {

                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.left_back, R.id.topic_layout, R.id.topic_tv, R.id.single_image_layout, R.id.three_image1, R.id.three_image2, R.id.three_image3, R.id.topic_delete, R.id.article_content_hint, R.id.button_publish, R.id.button_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                // The back arrow behaves like the hardware back key: with any input it asks about
                // saving a draft before leaving.
                if (checkUseSave()) {
                    cancelAction();
                } else {
                    onBackPressed();
                }
                break;
            case R.id.single_image_layout:
                // isFastDoubleClick drops a second tap in quick succession so one gesture does not
                // open two dialogs.
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // Passes the current path of whichever single slot the chosen layout uses, so the
                // dialog offers the right actions.
                selectedImage(isBigImage?singleBigPic1:singleSmallPic1,isBigImage?1:0);
                break;
            case R.id.three_image1:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
               selectedImage(threePic1,2);
                break;
            case R.id.three_image2:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
               selectedImage(threePic2,3);
                break;
            case R.id.three_image3:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                selectedImage(threePic3,4);
                break;
            case R.id.topic_delete:
                // Clearing the label text matters because a cached draft stores the topic name
                // from it.
                topic_tv.setVisibility(View.GONE);
                topic_delete.setVisibility(View.GONE);
                topic_tv.setText("");
                topicID=0;
                break;
            case R.id.topic_layout:
            case R.id.topic_tv:
                // Opens the topic picker with the current ID; the reply comes back under request
                // code 18811.
                ActivityUtils.startTopicListActivity(this,topicID,true,"选择话题",18811);
                break;
            case R.id.article_content_hint:
                openEditorPage();
                break;
            case R.id.button_publish:
                // 0 publishes and 1 saves to drafts; both go through the same checklist dialog.
                showCenterDialog(0);
                break;
            case R.id.button_save:
                showCenterDialog(1);
                break;
        }
    }

    /**
     * The current body travels to the editor screen in the extras; the edited HTML comes back as
     * the ArticalMessageEvent handled by getArticalContent.
     */
    private void openEditorPage() {
        ToastUtils.show("打开编辑器页面");
        Intent openEditor = new Intent(mContext, ArticalPublishContentActivity2.class);
        Bundle bundle = new Bundle();
        bundle.putString("articalPublishContent", articalPublishContent);
        openEditor.putExtras(bundle);
        startActivity(openEditor);
    }

    private void showCenterDialog(int type) {

        // While title images upload, no new dialog opens, so a second submission cannot start from
        // here.
        if(updating){
            ToastUtils.show("正在上传，请稍后");
            return;
        }

        // canceledOnTouchOutside lets a tap outside close the dialog without submitting anything.
        MaterialDialog dialogContent = new MaterialDialog.Builder(mContext).canceledOnTouchOutside(true).customView(R.layout.publish_artical_ok_dialog, false).show();
        Window window = dialogContent.getWindow();
        if (window != null) {
            // Rounded 16dp background in the dark or light card color.
            GradientDrawable dialogBg = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 16), getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.white_light), true, 0);
            window.setBackgroundDrawable(dialogBg);
        }

        View dialogView = dialogContent.getCustomView();
        if (dialogView != null) {

            TextView tv_publish_top_title = dialogView.findViewById(R.id.tv_publish_top_title);
            TextView tv_artical_title = dialogView.findViewById(R.id.tv_artical_title);
            CheckBox cb_artical_title = dialogView.findViewById(R.id.cb_artical_title);
            CheckBox cb_artical_pic = dialogView.findViewById(R.id.cb_artical_pic);
            TextView tv_artical_pic = dialogView.findViewById(R.id.tv_artical_pic);
            CheckBox cb_artical_content = dialogView.findViewById(R.id.cb_artical_content);
            TextView tv_artical_content = dialogView.findViewById(R.id.tv_artical_content);
            TextView tv_artical_publish_ok = dialogView.findViewById(R.id.tv_artical_publish_ok);
            TextView tv_artical_publish_cancel = dialogView.findViewById(R.id.tv_artical_publish_cancel);

            if (readApp.isOneKeyGray) {
                cb_artical_title.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
                cb_artical_pic.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
                cb_artical_content.setBackground(getResources().getDrawable(R.drawable.selector_artical_publish_status_gray));
            }
            // The three checklist states are computed once, when the dialog opens, and the confirm
            // button checks these captured values rather than the live form.
            boolean isEnterContent = !StringUtils.isBlank(articalPublishContent);
            cb_artical_content.setChecked(isEnterContent);
            tv_artical_content.setText("稿件内容:" + (isEnterContent ? "已设置" : "未设置"));

            // For the three-image layout one non-blank slot is enough to count as having a title
            // image.
            boolean isExistPic = false;
            if (titleImageType == 0) {
                isExistPic = !StringUtils.isBlank(singleSmallPic1);
            } else if (titleImageType == 1) {
                isExistPic = !StringUtils.isBlank(singleBigPic1);
            } else if (titleImageType == 2) {
                isExistPic = !StringUtils.isBlank(threePic1) || !StringUtils.isBlank(threePic2) || !StringUtils.isBlank(threePic3);
            }
            cb_artical_pic.setChecked(isExistPic);
            tv_artical_pic.setText("稿件标题图:" + (isExistPic ? "已设置" : "未设置"));

            boolean isEnterTitle = !StringUtils.isBlank(edt_article_title.getText().toString().trim());
            cb_artical_title.setChecked(isEnterTitle);
            tv_artical_title.setText("稿件标题:" + (isEnterTitle ? "已设置" : "未设置"));

            if (type == 0) {
                tv_publish_top_title.setText("发布");
            } else if (type == 1) {
                tv_publish_top_title.setText("保存到草稿");
            }

            tv_artical_publish_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run body, upload in progress, then title; a missing title image does
                    // not block submission.
                    if(!isEnterContent){
                        ToastUtils.show("请输入正文内容");
                        return;
                    }
                    if(updating){
                        ToastUtils.show("正在上传，请稍后");
                        return;
                    }
                    if(!isEnterTitle){
                        ToastUtils.show("请输入标题");
                        return;
                    }

                    CreationSubmitBean submitBean=new CreationSubmitBean();
                    submitBean.content=articalPublishContent;
                    submitBean.title=edt_article_title.getText().toString().trim();
                    // isBigImage and titleImageType go out as 0/1 flags, and only the chosen
                    // layout's paths are gathered, so images kept for other layouts are not sent.
                    submitBean.bigPic=isBigImage?1:0;
                    submitBean.isThreeArticleImg=titleImageType==2?1:0;

                    String pic1="";
                    String pic2="";
                    String pic3="";
                    if (titleImageType == 0) {
                        pic1=singleSmallPic1;
                    } else if (titleImageType == 1) {
                        pic1=singleBigPic1;
                    } else if (titleImageType == 2) {
                        pic1=threePic1;
                        pic2=threePic2;
                        pic3=threePic3;
                    }

                    // Rebuilt from scratch each time so no path from an earlier attempt or another
                    // layout is uploaded.
                    photosHashMap.clear();
                    if(!StringUtils.isBlank(pic1)){
                        photosHashMap.put("pic1",pic1);
                    }
                    if(!StringUtils.isBlank(pic2)){
                        photosHashMap.put("pic2",pic2);
                    }
                    if(!StringUtils.isBlank(pic3)){
                        photosHashMap.put("pic3",pic3);
                    }

                    // linkID carries the topic, 0 when none; aid is filled only when editing an
                    // existing article.
                    submitBean.linkID=topicID;
                    if(changeData!=null){
                        submitBean.aid=changeData.getFileID();
                    }
                    // isDarft is 0 for publish and 1 for a draft, following the dialog type.
                    if (type == 0) {
                        submitBean.isDarft = 0;
                    } else if (type == 1) {
                        submitBean.isDarft = 1;
                    }

                    // updating is set before the upload starts and cleared by the article submit
                    // callbacks or a failed upload.
                    if(photosHashMap.size()>0){
                        updating=true;
                        ToastUtils.show("正在上传标题图，请稍后");
                        compressUploadImagesPresenterIml = new CompressUploadImagesPresenterIml(mContext, new CompressUploadView() {
                            @Override
                            public void onStartCompressImages() {

                            }

                            @Override
                            public void onCompressImagesProgress(int progress) {

                            }

                            @Override
                            public void onEndCompressImages(LinkedHashMap<String, String> photosHashMap) {

                            }

                            @Override
                            public void onStartUploadedImages() {

                            }

                            @Override
                            public void onUploadImagesProgress(int progress) {

                            }

                            @Override
                            public void onEndUploadedImages(HashMap<String, String> photosHashMap) {
                                // The uploaded map's values become the submitted picture fields; a
                                // key absent from the map leaves that field null.
                                submitBean.pic1=photosHashMap.get("pic1");
                                submitBean.pic2=photosHashMap.get("pic2");
                                submitBean.pic3=photosHashMap.get("pic3");
                                uploadArticle(submitBean);
                            }
                        }, new CallBackListener<Boolean>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(Boolean result) {

                            }

                            @Override
                            public void onFail(Boolean result) {
                                // A failed upload clears updating so the user can retry, and the
                                // article is not submitted.
                                updating=false;
                                ToastUtils.show("标题图上传失败，请重试");
                            }
                        });
                        // Results arrive in onEndUploadedImages, which submits, or in onFail.
                        compressUploadImagesPresenterIml.UploadImagesToOSS("creation", "pic", photosHashMap);
                    }else{
                        // With no title images the article is submitted directly, and updating is
                        // not set on this path.
                        uploadArticle(submitBean);
                    }


                }
                // Each submission builds its own presenter; the dialog it dismisses is the one
                // whose confirm button started it.
                private void uploadArticle(CreationSubmitBean submitBean){
                    CreationConfigPresenterIml creationPresenterIml = new CreationConfigPresenterIml(mContext);
                    creationPresenterIml.submitContributeArticl(submitBean, new CallBackListener<Boolean>() {
                        @Override
                        public void onStart() {

                        }

                        // Success and failure both clear updating and close the dialog; only
                        // success finishes the screen.
                        @Override
                        public void onSuccess(Boolean result) {
                            updating=false;
                            dialogContent.dismiss();
                            finish();
                        }

                        @Override
                        public void onFail(Boolean result) {
                            updating=false;
                            dialogContent.dismiss();
                        }
                    });
                }
            });

            tv_artical_publish_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogContent.dismiss();
                }
            });

        }

    }

    // dialogs
    protected String[] pickImage1 = new String[]{"重新剪裁", "本地选择", "拍照", "删除"};
    /**
     * pickImage2 has no re-crop entry because a server image has no local original to crop again.
     */
    protected String[] pickImage2 = new String[]{"本地选择", "拍照", "删除"};
    protected String[] pickImage3 = new String[]{"本地选择", "拍照"};
    /**
     * 0 when the dialog shows pickImage2, 1 for pickImage1, 2 for pickImage3; lets the callback
     * map the tapped text back to an action.
     */
    private int selectedTag;//用来记录选择的是哪个dialog的哪一项
    /**
     * Longest press in milliseconds that still counts as a tap on the body preview.
     */
    private int MAX_CLICK_DURATION = 200;
    private long startClickTime;
    /**
     * Blocks starting another submission while title images upload.
     */
    private boolean updating = false;

    /**
     * 显示图片的操控dialog
     *
     * @param url url为空?显示图片选择：图片更换
     */
    public void selectedImage(String url,int type) {
        // The menu depends on the slot's path: a server URL starting with http offers pick, camera
        // and delete; a local path adds re-crop from the kept original; a blank path offers only
        // pick and camera.
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(mContext);
        if (!StringUtils.isBlank(url)) {
            if (url.startsWith("https") || url.startsWith("http")) {
                //线上数据
                selectedTag = 0;//跟pickImage2进行比对
                builder.items(pickImage2);
            } else {
                builder.items(pickImage1);
                selectedTag = 1;//跟pickImage1比对
            }
        } else {
            builder.items(pickImage3);
            selectedTag = 2;
        }
        builder.itemsCallback(new MaterialDialog.ListCallback() {
            //显示图片的dialog
            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                // clickImageType is set only when an action is chosen, so picker, cropper and
                // delete all act on the slot that opened this dialog. Actions are matched by item
                // text, so each array's entries must stay distinct.
                clickImageType=type;
                switch (selectedTag) {
                    case 0:
                        //跟pickImage2比对
                        if (pickImage2[0].equals(text)) {
                            pickPhotos();
                        } else if (pickImage2[1].equals(text)) {
                            takePhotos();
                        } else if (pickImage2[2].equals(text)) {
                            deletePickPhoto();
                        }
                        break;
                    case 1:
                        //跟pickImage1比对
                        if (pickImage1[0].equals(text)) {
                            //重新剪裁
                            selectedPhotoAgain();
                        } else if (pickImage1[1].equals(text)) {
                            pickPhotos();
                        } else if (pickImage1[2].equals(text)) {
                            takePhotos();
                        } else if (pickImage1[3].equals(text)) {
                            deletePickPhoto();
                        }
                        break;
                    case 2:
                        if (pickImage3[0].equals(text)) {
                            pickPhotos();
                        } else if (pickImage3[1].equals(text)) {
                            takePhotos();
                        }
                        break;
                }
            }
        });
        builder.show();
    }

    private void pickPhotos() {
        // After storage permission is granted, opens a single-image gallery with no GIFs and no
        // camera tile; the result arrives under 188 through onActivityResult or onSelectFinish.
        String permissionsTip = mContext.getResources().getString(R.string.storage);
        showPermissionDialog(permissionsTip, new CallBackListener<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {
                PictureSelector.create(PublishCreationActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setMaxSelectNum(1)
                        .setMinSelectNum(1)
                        .setImageSpanCount(4)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isPreviewImage(true)
                        .isPreviewVideo(true)
                        .isDisplayCamera(false)
                        .isPreviewZoomEffect(true)
                        .setSandboxFileEngine(new FileTypeUtil.MeSandboxFileEngine())
                        .isGif(false)
                        .forResult(188);
            }

            @Override
            public void onFail(Boolean result) {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void deletePickPhoto() {
        // Sets the slot to an empty path and also removes its local cropped and original files.
        setCropperImage("",true);
    }

    public String getImgTypeRatio(){
        // The configured ratio for the slot's layout, else the fixed string 169 for slot 1 and 43
        // for every other slot, three-image slots without a config included.
        if(clickImageType==0||clickImageType==1){
            if (!StringUtils.isEmpty(leftImageShowNormalRatio)) {
                return leftImageShowNormalRatio;
            }
        }else{
            if (!StringUtils.isEmpty(listThreeArticalImageShowNormalRatio)) {
                return listThreeArticalImageShowNormalRatio;
            }
        }
        if(clickImageType==1)
            return  "169";
        else
            return "43";
    }

    public float getImgTypeRatioFloag(){
        // Parsed configured ratio for the slot's layout, or 0 when none is set; unlike
        // getImgTypeRatio there is no fixed fallback.
        if(clickImageType==0||clickImageType==1){
            if (!StringUtils.isEmpty(leftImageShowNormalRatio)) {
                return Float.valueOf(leftImageShowNormalRatio);
            }
        }else{
            if (!StringUtils.isEmpty(listThreeArticalImageShowNormalRatio)) {
                return Float.valueOf(listThreeArticalImageShowNormalRatio);
            }
        }
        return 0;
    }

    private void selectedPhotoAgain() {
        // Re-crops from the slot's original photo only when that path is set and the file still
        // exists; otherwise it returns with no feedback, as after a draft restore, which keeps no
        // originals.
        String orignalPic="";
        // 只使用仍存在的原图重新剪裁
        switch (clickImageType){
            case 0:
                if(!StringUtils.isBlank(singleSmallPic1Origin)&&new File(singleSmallPic1Origin).exists()){
                    orignalPic=singleSmallPic1Origin;
                }
                break;
            case 1:
                if(!StringUtils.isBlank(singleBigPic1Origin)&&new File(singleBigPic1Origin).exists()){
                    orignalPic=singleBigPic1Origin;
                }
                break;
            case 2:
                if(!StringUtils.isBlank(threePic1Origin)&&new File(threePic1Origin).exists()){
                    orignalPic=threePic1Origin;
                }
                break;
            case 3:
                if(!StringUtils.isBlank(threePic2Origin)&&new File(threePic2Origin).exists()){
                    orignalPic=threePic2Origin;
                }
                break;
            case 4:
                if(!StringUtils.isBlank(threePic3Origin)&&new File(threePic3Origin).exists()){
                    orignalPic=threePic3Origin;
                }
                break;
        }
        if(StringUtils.isBlank(orignalPic))
            return;
        Intent intent = new Intent(mContext, CropperActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("cropper_filePath", orignalPic);
        bundle.putString("imgRatio", getImgTypeRatio());
        bundle.putFloat("imgRatioFloat", getImgTypeRatioFloag());
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_CODE_GETIMAGE_CLIP);
    }

    private void takePhotos() {
        // After camera permission is granted, opens the camera; the photo returns under 188 just
        // like a gallery pick.
        String permissionsTip = mContext.getResources().getString(R.string.activits_open_file_camera_permission_toast);
        showPermissionDialog(permissionsTip, new CallBackListener<Boolean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean result) {
                PictureSelector.create(PublishCreationActivity.this)
                        .openCamera(SelectMimeType.ofImage())
                        .setSandboxFileEngine(new FileTypeUtil.MeSandboxFileEngine())
                        .forResultActivity(188);
            }

            @Override
            public void onFail(Boolean result) {

            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Topic picker reply: the row is shown whenever id and name are both non-empty, but
        // topicID changes only when id is numeric.
        if (requestCode == 18811 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                String id = bundle.getString("id", "");
                String name = bundle.getString("name", "");
                if (!StringUtils.isEmpty(id) && !StringUtils.isEmpty(name)) {
                    topic_tv.setText(name);
                    topic_tv.setVisibility(View.VISIBLE);
                    topic_delete.setVisibility(View.VISIBLE);
                    if(StringUtils.isNumber(id))
                        topicID = Long.valueOf(id);
                }
            }
        }else if(requestCode==REQUEST_CODE_GETIMAGE_CLIP && resultCode==RESULT_OK){
            // The crop replaces the slot's image without deleting its original, so the original
            // stays available for another re-crop.
            if (data != null) {
                String cropperImage = data.getExtras().getString("cropper_image");
                String imgRatio = data.getExtras().getString("imgRatio");
                Loger.i(TAG_LOG, TAG_LOG + "cropper image:" + cropperImage);
                Loger.i(TAG_LOG, TAG_LOG + "cropper imgRatio:" + imgRatio);
                setCropperImage(cropperImage,false);

            }
        }else if (requestCode == 188 && data != null) {
            // Only a single selected item is handled; its sandbox copy is preferred, with the real
            // path used when there is none.
            ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (selectList != null && selectList.size() == 1) {
                LocalMedia media = selectList.get(0);
                String newFilePath = media.getSandboxPath();
                if (StringUtils.isEmpty(newFilePath)) {
                    newFilePath = media.getRealPath();
                }
                // The picked file becomes the slot's original before cropping, so re-crop can
                // start from it later even if this crop is abandoned.
                if(clickImageType==0)
                    singleSmallPic1Origin = newFilePath;
                else if(clickImageType==1)
                    singleBigPic1Origin= newFilePath;
                else if(clickImageType==2)
                    threePic1Origin = newFilePath;
                else if(clickImageType==3)
                    threePic2Origin = newFilePath;
                else if(clickImageType==4)
                    threePic3Origin = newFilePath;
                // Each new pick goes straight to the cropper with the slot's ratio; the visible
                // image changes only when the crop returns.
                if(!StringUtils.isBlank(newFilePath)){
                    Intent intent = new Intent(mContext, CropperActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cropper_filePath", newFilePath);
                    bundle.putString("imgRatio", getImgTypeRatio());
                    bundle.putFloat("imgRatioFloat", getImgTypeRatioFloag());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE_GETIMAGE_CLIP);
                }
            }
        }
    }


    /**
     * The old cropped file is deleted when it exists locally; a server URL is no local file, so
     * nothing is deleted for it. With delteOrigin the original photo is deleted too and its path
     * cleared. Slots 0 and 1 are picked by isBigImage rather than clickImageType, then the new
     * path is loaded into the view.
     */
    private void setCropperImage(String cropperImage,boolean delteOrigin){
        if(clickImageType==0||clickImageType==1){
            if(isBigImage){
                if (!StringUtils.isBlank(singleBigPic1) && new File(singleBigPic1).exists())
                    new File(singleBigPic1).delete();
                if(delteOrigin&&!StringUtils.isBlank(singleBigPic1Origin) && new File(singleBigPic1Origin).exists()) {
                    new File(singleBigPic1Origin).delete();
                    singleBigPic1Origin="";
                }
                singleBigPic1 = cropperImage;
            }else {
                if (!StringUtils.isBlank(singleSmallPic1) && new File(singleSmallPic1).exists())
                    new File(singleSmallPic1).delete();
                if(delteOrigin&&!StringUtils.isBlank(singleSmallPic1Origin) && new File(singleSmallPic1Origin).exists()) {
                    new File(singleSmallPic1Origin).delete();
                    singleSmallPic1Origin="";
                }
                singleSmallPic1 = cropperImage;
            }
            Glide.with(mContext).load(cropperImage).into(single_image);
        }else{
            if(clickImageType==2){
                if (!StringUtils.isBlank(threePic1) && new File(threePic1).exists())
                    new File(threePic1).delete();
                if(delteOrigin&&!StringUtils.isBlank(threePic1Origin) && new File(threePic1Origin).exists()) {
                    new File(threePic1Origin).delete();
                    threePic1Origin="";
                }
                threePic1=cropperImage;
                Glide.with(mContext).load(cropperImage).into(three_image1);
            }else if(clickImageType==3){
                if (!StringUtils.isBlank(threePic2) && new File(threePic2).exists())
                    new File(threePic2).delete();
                if(delteOrigin&&!StringUtils.isBlank(threePic2Origin) && new File(threePic2Origin).exists()) {
                    new File(threePic2Origin).delete();
                    threePic2Origin="";
                }
                threePic2=cropperImage;
                Glide.with(mContext).load(cropperImage).into(three_image2);
            }else if(clickImageType==4){
                if (!StringUtils.isBlank(threePic3) && new File(threePic3).exists())
                    new File(threePic3).delete();
                if(delteOrigin&&!StringUtils.isBlank(threePic3Origin) && new File(threePic3Origin).exists()) {
                    new File(threePic3Origin).delete();
                    threePic3Origin="";
                }
                threePic3=cropperImage;
                Glide.with(mContext).load(cropperImage).into(three_image3);
            }
        }
    }

    /**
     * 获取富文本编辑后的内容
     *
     * @param articalMessageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getArticalContent(MessageEvent.ArticalMessageEvent articalMessageEvent) {
        // Handles editor results on the main thread as well as direct calls from the restore
        // paths. Width attributes are removed case-insensitively, and the lazy match stops at the
        // first closing quote, so <img width="300" src="a"> becomes <img  src="a">. Both WebViews
        // then load the result, and the hint and editor swap visibility.
        articalPublishContent = articalMessageEvent.articalPublishContentAfter;

        Pattern p_script;
        Matcher m_script;
        // 匹配width属性的正则表达式
        String regEx_script = "(width=\"[\\s\\S]*?\")";
        p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        m_script = p_script.matcher(articalPublishContent);
        // 去除width属性
        articalPublishContent = m_script.replaceAll("");

        articalPublishContent = replaceStr();
        editor.loadDataWithBaseURL("", articalPublishContent, "text/html", "UTF-8", null);
        editor_height.loadDataWithBaseURL("", articalPublishContent, "text/html", "UTF-8", null);
        article_content_hint.setVisibility(StringUtils.isBlank(articalPublishContent) ? View.VISIBLE : View.GONE);
        editor.setVisibility(StringUtils.isBlank(articalPublishContent) ? View.GONE : View.VISIBLE);

        // Removing the sticky event keeps a later registration from receiving the same body again.
        EventBus.getDefault().removeStickyEvent(articalMessageEvent);
    }

    public String replaceStr() {
        // Trims the body, undoes Java escapes such as a backslash and n turning into a newline,
        // gives img tags max-width 100% with auto height, stretches mediaTarget videos to full
        // width, and drops one quote character at each end. A body wrapped as "<p>x</p>" becomes
        // <p>x</p>; an empty trimmed body returns empty.
        String result = articalPublishContent.trim();
        if (result.length() > 0) {
            String mTempStr = StringEscapeUtils.unescapeJava(result);
            mTempStr = mTempStr.replace("<img", "<img style=\"max-width:100%;height:auto\"");
            mTempStr = mTempStr.replace("<video class=\"mediaTarget\"", "<video class=\"mediaTarget\" style=\"width:100%;height:auto\"");
            result = mTempStr;
            if (result.length() > 0) {
                if (result.startsWith("\""))
                    result = result.substring(1, result.length());
                if (result.endsWith("\""))
                    result = result.substring(0, result.length() - 1);
            }
        }
        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted, and only when checkUseSave finds input; returning true
        // holds off the default close until a dialog button finishes the activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (checkUseSave()) {
                cancelAction();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 离开页面时有数据，提示是否保存到缓存
     */
    @Override
    public void cancelAction() {
        //有数据修改过，提示要不要保存
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.video_edit_dialog, null);
        // Both buttons close the screen, one after caching the form and one after marking the
        // cache empty; dismissing the dialog any other way leaves the screen open.
        TextView content = contentView.findViewById(R.id.edit_content);
        content.setTextColor(dialogColor);
        // 保存
        TextView save = contentView.findViewById(R.id.edit_save);
        save.setTextColor(dialogColor);
        // 不保存
        TextView cancel = contentView.findViewById(R.id.edit_cancle);
        View view1 = contentView.findViewById(R.id.view1);
        View view2 = contentView.findViewById(R.id.view2);
        if (readApp.isDarkMode) {
            view1.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
            view2.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The draft is cached before the dialog closes and the activity finishes.
                saveData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }

            private void saveData() {
                // Caches the form under save_creation_data with saveFlag true. Only the chosen
                // layout's paths are kept and the topic name comes from the label text; original
                // photo paths are not stored, so initView restores pictures without their re-crop
                // originals.
                CreationSubmitBean submitBean=new CreationSubmitBean();
                submitBean.content=articalPublishContent;
                submitBean.title=edt_article_title.getText().toString().trim();
                submitBean.bigPic=isBigImage?1:0;
                submitBean.isThreeArticleImg=titleImageType==2?1:0;
                submitBean.topicName=topic_tv.getText().toString();
                submitBean.topicID=topicID;
                submitBean.titleImageType=titleImageType;
                submitBean.saveFlag=true;

                String pic1="";
                String pic2="";
                String pic3="";
                if (titleImageType == 0) {
                    pic1=singleSmallPic1;
                } else if (titleImageType == 1) {
                    pic1=singleBigPic1;
                } else if (titleImageType == 2) {
                    pic1=threePic1;
                    pic2=threePic2;
                    pic3=threePic3;
                }

                submitBean.pic1=pic1;
                submitBean.pic2=pic2;
                submitBean.pic3=pic3;

                mCache.put(save_creation_data,submitBean);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearData();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                finish();
            }

            private void clearData() {
                // Overwrites the cache with an empty bean whose saveFlag is false, which initView
                // reads as no draft.
                CreationSubmitBean submitBean=new CreationSubmitBean();
                submitBean.saveFlag=false;
                mCache.put(save_creation_data,submitBean);
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setView(contentView);
        alertDialog = builder.create();
        alertDialog.show();
        // The size is set after show, once the window exists: 300dp wide with content height.
        alertDialog.getWindow().setLayout(DisplayUtil.dip2px(mContext, 300), ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public boolean checkUseSave() {
        String content=articalPublishContent;
        String title=edt_article_title.getText().toString().trim();
        boolean hasImg=false;
        // Only the chosen layout's images count; images held for a layout that is not selected do
        // not trigger the save prompt.
        if (titleImageType == 0) {
            hasImg=!StringUtils.isEmpty(singleSmallPic1);
        } else if (titleImageType == 1) {
            hasImg=!StringUtils.isEmpty(singleBigPic1);
        } else if (titleImageType == 2) {
            hasImg=!StringUtils.isEmpty(threePic1)||!StringUtils.isEmpty(threePic2)||!StringUtils.isEmpty(threePic3);
        }

        // Any non-empty body, title or chosen-layout image, or a nonzero topic, counts as input
        // worth asking about.
        return !StringUtils.isEmpty(content) || !StringUtils.isEmpty(title)||hasImg||topicID!=0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the closed screen no longer receives ArticalMessageEvent posts.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onSelectFinish(PictureCommonFragment.SelectorResult result) {
        // Feeds the picker's bridge result into onActivityResult as request 188 with RESULT_OK,
        // reusing the same slot and cropper handling.
        onActivityResult(188,RESULT_OK,result.mResultData);
    }
}
