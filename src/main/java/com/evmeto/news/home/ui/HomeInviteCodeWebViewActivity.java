/*
 * Shows a web page in a WebView whose surrounding controls switch between an invite-code toolbar
 * and an article bottom bar with comment, share, collect and praise buttons. getBundleExtras reads
 * the launch extras and builds the page address in m_url. initView configures the views, creates
 * the WebView and installs its JavaScript bridge, URL interception and error tracking. initData
 * then loads m_url into that WebView, so it must run after initView. The page calls back through
 * the "myScoreTask" bridge and through intercepted URLs, while login and registration results
 * arrive as EventBus events that push the user's id, invite code and account data into the page as
 * javascript: URLs.
 */
package com.evmeto.news.home.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.evmeto.news.BuildConfig;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.baoliao.ui.BaoLiaoActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseWebview;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.bean.QRCodeBean;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.comment.ui.CommentActivity;
import com.evmeto.news.comment.view.CommitCommentView;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewCustomClient;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.jifenMall.CreditPresenterIml;
import com.evmeto.news.jifenMall.CreditView;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.memberCenter.view.Interface;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.model.CollectProviderManager;
import com.evmeto.news.newsdetail.model.DetailMessageEvent;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.political.view.IPoliticalView;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.SoftInputManager;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;

import java.util.HashMap;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Fields such as m_url, updateUr, qid, mInited and mNetworkError are shared between the WebView
 * callbacks, the click handler and the lifecycle methods. Several presenter-view callbacks further
 * down are empty, so only getHomeMallUrl, getArticleStatCount and isCommitCommentSucess react to
 * presenter results.
 */
public class HomeInviteCodeWebViewActivity extends BaseActivity implements CreditView, CommitCommentView, IPoliticalView {
    /**
     * Whole seconds since the epoch, taken in initView. onDestroy subtracts it from its own end
     * time: a start of 1000 and an end of 1075 report a view duration of 75.
     */
    long startTime;
    /**
     * Created and initialized in getBundleExtras so that initView can attach the view and request
     * article counts; detached in onDestroy.
     */
    private CreditPresenterIml creditPresenterIml;
    /**
     * Comes from the "columnName" extra and is returned as the activity title.
     */
    private String thisColumnName;
    @BindView(R.id.fl_home_webview_activity)
    FrameLayout flHomeWebviewActivity;
    @BindView(R.id.content_botom)
    LinearLayout content_botom;//底部

    /**
     * Spinner shown while a page loads; it is tinted grey in gray theme and with themeColor
     * otherwise.
     */
    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    /**
     * Standard article bottom bar, used unless isAskPlus is 1 and isAsk is not.
     */
    @BindView(R.id.ll_detail_bottom)
    View llDetailBottom;
    /**
     * Ask-plus bottom bar with the comment input, used only when isAskPlus is 1 and isAsk is not.
     */
    @BindView(R.id.layout_ask_plus_detail_bottom)
    View layoutAskPlusDetailBottom;
    /**
     * Stays INVISIBLE on the ask-plus entry page and becomes visible in onPageFinished once the
     * WebView has history to go back to.
     */
    @BindView(R.id.edit_askplus_detail_comment)
    EditText editAskPlusDetailComment;
    @BindView(R.id.img_askplus_detail_commit_comment)
    ImageView imgAskPlusDetailCommitComment;
    @BindView(R.id.img_askplus_detail_share)
    ImageView imgAskPlusDetailShare;
    @BindView(R.id.img_askplus_detail_back)
    ImageView imgAskPlusDetailBack;

    /**
     * Visible only in invite-code mode, which also hides the bottom bar.
     */
    @BindView(R.id.home_service_activity_toobar)
    RelativeLayout home_service_activity_toobar;
    @BindView(R.id.img_right_submit)
    ImageView imgRightSubmit;

    @BindView(R.id.img_btn_comment_publish)
    public ImageButton commontBtn;
    @BindView(R.id.img_btn_detail_share)
    public ImageButton shareBtn;
    @BindView(R.id.tv_detail_comment_num)
    public TypefaceTextView commentNumTV;
    @BindView(R.id.img_btn_detail_collect)
    public ImageButton collectBtn;
    @BindView(R.id.img_btn_detail_collect_cancle)
    public ImageButton collectCancleBtn;
    @BindView(R.id.tv_detail_praise_num)
    public TypefaceTextView praiseNumTV;
    @BindView(R.id.img_detail_praise)
    public ImageButton praiseBtn;
    @BindView(R.id.img_detail_praise_cancle)
    public ImageButton praiseCancleBtn;
    /**
     * Created only in ask-plus mode. commitComment and the ask-plus submit button depend on it.
     */
    public CommitCommentPresenterIml commitCommentPresenterIml;
    /**
     * Shown by showError(true), which also hides the frame that holds the WebView; tapping
     * ll_error retries the load.
     */
    @BindView(R.id.layout_error)
    LinearLayout layoutError;
    @BindView(R.id.error_iv)
    ImageView errorIv;
    /**
     * webview
     */
    private BaseWebview webView;


    /**
     * Set only in ask-plus mode, where commitComment uses it to hide the keyboard.
     */
    private SoftInputManager softInputManager;
    /**
     * Unmodified page address. m_url starts with the same value and then gains query parameters
     * before it is loaded.
     */
    private String newsUrl;
    private String leftImageUrl;
    private String newsAbstract;
    /**
     * Preferred over leftImageUrl as the share image whenever it is not blank.
     */
    private String sharePic;
    /**
     * A value of 1 switches the page address and bottom bar to ask mode; it is checked before
     * isAskPlus, so it wins when both are 1.
     */
    private int isAsk;
    /**
     * A value of 1 selects the ask-plus column page, the ask-plus bottom bar and qid tracking in
     * onPageFinished.
     */
    private int isAskPlus;
    /**
     * Set only from the local praise record when the user is not logged in. While it is true, a
     * tap on the praise button does nothing.
     */
    private boolean isPrise = false;

    private int countPraise = 0;
    private boolean isPrised = false;
    /**
     * Address actually loaded. It gains theme, device and uid parameters in getBundleExtras and
     * initView, and onResume replaces it after a login.
     */
    private String m_url;

    /**
     * Set when the page asks for login and the user is not logged in. While it is set, each
     * onResume with a logged-in account reloads the invite page.
     */
    private boolean fromLogin;
    /**
     * Filled from the account by the loadHtml methods and sent to the page; null or the text
     * "null" become "".
     */
    String inviteCode;
    /**
     * Becomes true on the first page that finishes without a recorded error. After that, finished
     * pages keep the error layout hidden until a retry resets it.
     */
    private boolean mInited = false;
    /**
     * Set by onReceivedError and read in onPageFinished to decide whether the first load
     * succeeded.
     */
    private boolean mNetworkError = false;
    String newsTitle;
    int newsID;
    String articleType;
    /**
     * Overwritten from the "isInviteCode" extra, which may be null. Only the exact text "1"
     * enables invite-code mode.
     */
    private String isInviteCode = "0";
    /**
     * Forwarded as "inviteCode" in the login bundle when the page demands login, but only if it is
     * non-empty.
     */
    public String inviteUserCode;//推荐人邀请码

    /**
     * A value of 1 hides the comment button and count. initView also forces it to 1 when
     * checkCloseAllComment is true.
     */
    private int discussClosed = 0;
    private int countComment = 0;
    public String columnFullName;
    /**
     * When true, every close and back path calls fromGetuiFinish instead of finish.
     */
    private boolean isFromGetui;
    /**
     * Question id parsed from ask-plus detail URLs in onPageFinished; commitComment refuses to
     * post while it is 0 or less.
     */
    private int qid;
    /**
     * Page reloaded after a comment is posted. It starts as m_url and, in ask-plus mode, follows
     * each finished URL.
     */
    private String updateUr = null;
    /**
     * Code the page reports through getInvitationCode. onResume falls back to readApp.inviteCode
     * when it is empty and appends it to the invite URL.
     */
    private String originCode = "";
    /**
     * Appended to the app's private files directory to form the WebView application-cache path.
     */
    private static final String APP_CACHE_DIRNAME = "/webcache";

    /**
     * Most branches first call ViewUtil.isFastDoubleClick and return early on a rapid repeat tap.
     * The close button and the ask-plus submit button skip that check.
     */
    @OnClick({R.id.img_btn_detail_collect, R.id.img_btn_detail_share, R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_detail_praise, R.id.img_btn_detail_collect_cancle, R.id.img_detail_praise_cancle, R.id.img_right_submit, R.id.lldetail_back, R.id.img_askplus_detail_commit_comment, R.id.img_askplus_detail_share, R.id.img_askplus_detail_back, R.id.ll_error})
    public void onClick(View view) {
        switch (view.getId()) {
            // Retry from the error layout. Both flags are cleared before initData reloads m_url,
            // so the next onPageFinished judges the new load on its own; the error layout is then
            // hidden at once.
            case R.id.ll_error:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }

                mNetworkError = false;
                mInited = false;
                initData();
                showError(false);
                break;
            case R.id.img_btn_detail_collect:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                collectOperator(true);
                break;
            case R.id.img_btn_detail_collect_cancle:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                collectOperator(false);
                break;
            case R.id.img_btn_detail_share:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                shareShow();
                break;
            case R.id.img_btn_comment_publish:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                gotoCommentActivity(true);
                break;
            case R.id.img_btn_commont_viewer:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                gotoCommentActivity(false);
                break;
            case R.id.img_detail_praise:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // A praise request is sent only while the local record does not already mark the
                // article as praised.
                if (!isPrise) {
                    priseOperator(true);
                }
                break;
            case R.id.img_detail_praise_cancle:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // The praised-state button only leads to the "already praised" toast, because
                // priseOperator(false) sends no request.
                priseOperator(false);
                break;
            // Close always finishes the activity and ignores the WebView history, unlike the back
            // buttons below.
            case R.id.img_right_submit:
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }

                break;
            case R.id.lldetail_back:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                // Back first walks the WebView history and closes the activity only when there is
                // nothing to go back to.
                if (webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                } else if (!webView.canGoBack()) {
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.img_askplus_detail_commit_comment:
                commitComment();
                break;
            case R.id.img_askplus_detail_share:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                shareShowAskPlus();
                break;
            case R.id.img_askplus_detail_back:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                if (isFromGetui) {
                    fromGetuiFinish();
                } else {
                    finish();
                }
                break;
        }
    }

    /**
     * Maps the button to a behaviour type, "6" to collect and "7" to cancel. Without a login it
     * opens the one-key login flow and sends nothing.
     */
    public void collectOperator(boolean isCollect) {
        if (ReaderApplication.getInstace().isLogins) {
            if (isCollect) {
                collectOrCancle("6");
            } else {
                collectOrCancle("7");
            }
        } else {
            new OneKeyLoginCommon(HomeInviteCodeWebViewActivity.this, mContext, null);
        }


    }

    /**
     * Posts the collect or cancel behaviour for newsID and updates the buttons from the reply. The
     * login check is repeated here because the method can be reached from collectOperator only
     * after it has already passed.
     */
    private void collectOrCancle(final String collectType) {

        if (ReaderApplication.getInstace().isLogins) {
            UserBehaviorService.getInstance().postUserBehavior("" + newsID, "0", collectType, "0", new CallBackListener<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse result) {
                    boolean isSuccess = result.isSuccess();
                    // For a collect, the cancel button appears only if the server reports success,
                    // and the analytics event and a toast follow. A cancel always restores the
                    // collect button, whatever the reply says.
                    if ("6".equalsIgnoreCase(collectType)) {
                        showCollectBtn(isSuccess);
                        DataAnalysisService.getInstance().ArticalCollectedEvent(columnFullName, "" + newsID);
                        ToastUtils.show(getResources().getString(isSuccess ? R.string.collect_success : R.string.collect_fail));
                    } else if ("7".equalsIgnoreCase(collectType)) {
                        showCollectBtn(false);

                        ToastUtils.show(getResources().getString(R.string.collect_cancle));

                    }

                }

                @Override
                public void onFail(EventResponse result) {
                    ToastUtils.show(getResources().getString(R.string.collect_fail));

                }
            });

        } else {
            new OneKeyLoginCommon(HomeInviteCodeWebViewActivity.this, mContext, null);
        }
    }

    /**
     * true means collected: the collect button is hidden and the cancel button shown. Each call
     * rebuilds the cancel button's background by tinting the pressed icon with dialogColor.
     */
    public void showCollectBtn(boolean isShow) {
        collectBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
        collectCancleBtn.setVisibility(!isShow ? View.GONE : View.VISIBLE);

        Bitmap plabit = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
        plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
        Drawable drawable = new BitmapDrawable(plabit);
        collectCancleBtn.setBackgroundDrawable(drawable);
    }

    /**
     * The share link is built from the configured header URL; for newsID 123 it ends in
     * "/link_detail?newsid=123_zwbd". A null, empty or literal "null" title is replaced by the
     * WebView's current title, and nothing is shown if the title is still blank.
     */
    public void shareShow() {
        Loger.e("LinkAdnAdvShareShow", newsTitle + newsUrl);
        String sharenewsUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/link_detail?newsid=" + newsID + "_zwbd";
        if (newsTitle == null || "".equals(newsTitle) || (newsTitle.equalsIgnoreCase("null"))) {
            newsTitle = webView.getTitle();
        }
        if (!StringUtils.isBlank(newsTitle) && !StringUtils.isBlank(sharenewsUrl)) {



            // The dialog gets the title, column name, abstract, sharePic or else leftImageUrl, the
            // share link, and newsID twice as a string. It is created, then given report target
            // type "4" and has its poster option hidden, and only then shown.
            final NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(
                    mContext,
                    newsTitle,
                    -1,
                    columnFullName,
                    newsAbstract,
                    "0",
                    "-1",
                    StringUtils.isBlank(sharePic) ? leftImageUrl : sharePic,
                    sharenewsUrl,
                    "" + newsID,
                    "" + newsID,
                    null,
                    null);

            newShareAlertDialogRecyclerview.createDialog(HomeInviteCodeWebViewActivity.this, false);

            newShareAlertDialogRecyclerview.setCustomReportTargetType("4");

            newShareAlertDialogRecyclerview.hidesharePoster();

            newShareAlertDialogRecyclerview.show();
        }

    }

    /**
     * Same dialog as shareShow but with the askPlusColumn link. There is no fallback to the
     * WebView title here, so a blank newsTitle means no dialog appears.
     */
    public void shareShowAskPlus() {
        Loger.e("LinkAdnAdvShareShow", newsTitle + newsUrl);
        String sharenewsUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/askPlusColumn?newsid=" + newsID + "_zwbd";
        if (!StringUtils.isBlank(newsTitle) && !StringUtils.isBlank(sharenewsUrl)) {
            final NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(
                    mContext,
                    newsTitle,
                    -1,
                    columnFullName,
                    newsAbstract,
                    "0",
                    "-1",
                    StringUtils.isBlank(sharePic) ? leftImageUrl : sharePic,
                    sharenewsUrl,
                    "" + newsID,
                    "" + newsID,
                    null,
                    null);

            newShareAlertDialogRecyclerview.createDialog(HomeInviteCodeWebViewActivity.this, false);

            newShareAlertDialogRecyclerview.setCustomReportTargetType("4");

            newShareAlertDialogRecyclerview.hidesharePoster();

            newShareAlertDialogRecyclerview.show();
        }

    }

    /**
     * true marks the article as praised: the plain button is hidden and the cancel-style button
     * shown with the pressed icon tinted in dialogColor.
     */
    public void showPriseBtn(boolean isShow) {

        praiseBtn.setVisibility(isShow ? View.GONE : View.VISIBLE);
        praiseCancleBtn.setVisibility(!isShow ? View.GONE : View.VISIBLE);

        Bitmap plabit = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
        plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
        Drawable drawable = new BitmapDrawable(plabit);
        praiseCancleBtn.setBackgroundDrawable(drawable);

    }

    /**
     * With true it posts behaviour "2" for newsID. Only with false does it skip the request and
     * just toast that the article is already praised.
     */
    public void priseOperator(final boolean isPrises) {

        if (isPrises) {

            UserBehaviorService.getInstance().postUserBehavior("" + newsID, "0", "2", "0", new CallBackListener<EventResponse>() {


                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse result) {
                    // On success the praised button is shown and the count comes from the server
                    // reply. A null reply, a failed reply or an exception while reading the count
                    // all end in the empty onFail, so nothing further is shown.
                    if (result != null && result.isSuccess()) {


                        showPriseBtn(true);
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));


                        try {
                            // This local variable shadows the countPraise field, so the field
                            // keeps the value from the launch extras.
                            int countPraise = result.getCountPraise();
                            praiseNumTV.setText("" + countPraise);
                            DataAnalysisService.getInstance().ArticlelikeEvent(columnFullName, "" + newsID);
                        } catch (Exception e) {
                            onFail(null);
                        }


                    } else {
                        onFail(null);
                    }


                }

                @Override
                public void onFail(EventResponse result) {

                }
            });

        } else {
            ToastUtils.show(getResources().getString(R.string.had_prise));
        }

    }

    /**
     * 去评论页
     *
     * @param isInput 是否直接弹出输入框
     */

    public void gotoCommentActivity(boolean isInput) {
        Intent commentIntentViewer = new Intent();

        // Guests are sent to login only when the config forbids anonymous comments; otherwise they
        // reach the comment screen.
        if (!readApp.isLogins && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
            ToastUtils.show(mContext.getResources().getString(R.string.please_login));
            new OneKeyLoginCommon(HomeInviteCodeWebViewActivity.this, mContext, null);
            return;
        } else if (this.getAccountInfo() != null && this.getAccountInfo().getuType() > 0
                && StringUtils.isBlank(this.getAccountInfo().getMobile())
                && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            // A logged-in account with uType above 0 and no mobile number is sent to phone binding
            // instead, but only when the config requires a bound phone.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new OneKeyLoginCommon(HomeInviteCodeWebViewActivity.this, mContext, bundle, true);
        } else {
            commentIntentViewer.setClass(mContext, CommentActivity.class);
            Bundle bundleVier = new Bundle();

            bundleVier.putBoolean("isInput", isInput);
            bundleVier.putInt("newsid", newsID);
            bundleVier.putString("topic", newsTitle);
            bundleVier.putInt("sourceType", 0);
            // A null or non-numeric articleType makes parseInt throw. The exception is swallowed
            // and the comment screen opens without the "articleType" extra.
            try {
                bundleVier.putInt("articleType", Integer.parseInt(articleType));
            } catch (Exception e) {

            }

            commentIntentViewer.putExtras(bundleVier);
            startActivity(commentIntentViewer);
        }

    }

    @Override
    public boolean canBackFinish() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A configured theme colour overrides the default in themeData before any URL parameters
        // are built from it.
        if (ReaderApplication.getInstace().configresponse.theme.themeColor != null) {
            themeData.themeColor = ReaderApplication.getInstace().configresponse.theme.themeColor;
        }

        thisColumnName = extras.getString("columnName");
        // newsUrl and m_url both start from the "url" extra. The branches below may replace both,
        // and only m_url later gains parameters.
        newsUrl = m_url = extras.getString("url");
        ismall = extras.getBoolean("isMall");
        // The presenter is built here because initView attaches the view to it and requests
        // article counts straight away.
        creditPresenterIml = new CreditPresenterIml(this);
        creditPresenterIml.initialized();
        newsTitle = extras.getString("news_title");
        newsID = extras.getInt("news_id");
        articleType = extras.getString("article_type");
        isAsk = extras.getInt("isAsk");
        isAskPlus = extras.getInt("isAskPlus");
        String magicParamsID = extras.getString("magic_window_id");
        // A non-empty "magic_window_id" other than "null" replaces news_id. A non-numeric value
        // makes parseInt throw.
        if (magicParamsID != null && !magicParamsID.equalsIgnoreCase("null") && magicParamsID.length() > 0) {
            newsID = Integer.parseInt(magicParamsID);
        }
        // Ask pages ignore the "url" extra. The replace call removes the "api/" segment from the
        // base, so newsID 42 gives the base followed by "link_detail?newsid=42_zwbd".
        if (isAsk == 1) {
            newsUrl = m_url = "https://apiconfig.example/api/".replace("api/", "") + "link_detail?newsid=" + newsID + "_zwbd";
        } else if (isAskPlus == 1) {

            // Ask-plus adds "&uid=" plus the account uid when an account is stored, and leaves the
            // parameter out for guests.
            newsUrl = m_url = "https://apiconfig.example/api/".replace("api/", "")
                    + "askPlusColumn?newsid=" + newsID + "_" + "zwbd"
                    + (getAccountInfo() != null ? ("&uid=" + getAccountInfo().getUid()) : "");

        } else if (newsUrl == null || newsUrl.equals("")) {
            // Without a usable "url" extra, the activity falls back to the same link_detail page
            // that ask mode uses.
            newsUrl = m_url = "https://apiconfig.example/api/".replace("api/", "") + "link_detail?newsid=" + newsID + "_zwbd";
        }


        // Vote topic pages get the device id and uid from the token headers. The first parameter
        // is joined with "&" when the URL already has a query and with "?" otherwise.
        if (m_url != null && m_url.contains("voteTopicDetail")) {
            HashMap<String, String> deviceIdUid = TokenUtils.getRequestHeadersAndParams();
            if (m_url.contains("?")) {
                m_url += "&xky_deviceid=" + deviceIdUid.get("deviceID") + "&uid=" + deviceIdUid.get("uid");
            } else {
                m_url += "?xky_deviceid=" + deviceIdUid.get("deviceID") + "&uid=" + deviceIdUid.get("uid");
            }

        }

        // substring(1) drops the first character of the colour, so "#E53935" is sent as "E53935".
        // Each parameter is added only if the URL does not already mention it, and it is always
        // joined with "&".
        if (!StringUtils.isEmpty(m_url)) {
            if (!m_url.contains("themeColor")) {
                m_url += "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length());
            }

            if (!m_url.contains("themeGray")) {
                m_url += "&themeGray=" + themeData.themeGray;
            }
        }

        newsAbstract = extras.getString("news_abstract");
        leftImageUrl = extras.getString("leftImageUrl");
        sharePic = extras.getString("share_pic", "");


        // getString returns null when the extra is missing, and a null value leaves the activity
        // in article mode.
        isInviteCode = extras.getString("isInviteCode");
        discussClosed = extras.getInt("discussClosed");
        countComment = extras.getInt("countComment");
        countPraise = extras.getInt("countPraise");
        columnFullName = extras.getString("columnFullName");
        // Defaults to false, so without this extra every close uses a plain finish.
        isFromGetui = extras.getBoolean("isFromGeTui", false);
        this.inviteUserCode = extras.getString("inviteCode");


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_invite_code;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    /**
     * The column name from the extras is used as the title; the WebChromeClient may replace it
     * later with the page title.
     */
    @Override
    protected String ActivityTitle() {
        return thisColumnName;
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * The right-swipe gesture closes the activity in the same way as the close button.
     */
    @Override
    public void rightMoveEvent() {
        if (isFromGetui) {
            fromGetuiFinish();
        } else {
            finish();
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        // A global comment switch overrides the per-article discussClosed extra.
        if (checkCloseAllComment()) {
            discussClosed = 1;
        }
        // Stored in whole seconds so that onDestroy can report both ends and the duration in the
        // same unit.
        startTime = System.currentTimeMillis() / 1000;
        // Cleared again in onDestroy.
        readApp.isOpenWebView = true;
        creditPresenterIml.setView(this);
        // The counts arrive asynchronously in getArticleStatCount, which sets the counters and the
        // praise and collect buttons.
        creditPresenterIml.getArticleStatCount(String.valueOf(newsID));

        // When the configured toolbar background is white, the title text is drawn in dialogColor.
        if (Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) == getResources().getColor(R.color.white)) {
            TypefaceTextView tv_title = (TypefaceTextView) findViewById(R.id.tv_home_title);
            tv_title.setTextColor(dialogColor);
        }

        // Theme colour, gray flag and dark flag (1 or 0) are appended with "&" when the URL
        // already has a query and with "?" otherwise. For example ".../link_detail?newsid=42_zwbd"
        // gains "&themeColor=…&themeGray=0&themeDark=0".
        if (m_url.contains("?")) {
            m_url = m_url + "&themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        } else {
            m_url = m_url + "?themeColor=" + themeData.themeColor.substring(1, themeData.themeColor.length()) + "&themeGray=" + themeData.themeGray + "&themeDark=" + (readApp.isDarkMode ? 1 : 0);
        }
        // The finished address is kept so that a successful comment can reload it.
        updateUr = m_url;
        Loger.e("HomeInviteCodeWebViewActivity ", "" + newsUrl);
        Loger.e("HomeInviteCodeWebViewActivity ", "m_url:" + m_url);
        // The translucent-status flag is added and then cleared, so on API 21+ the window ends up
        // only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        }

        setStatusBar();

        // Invite-code mode swaps the article bottom bar for the top toolbar.
        if ("1".equalsIgnoreCase(isInviteCode)) {
            content_botom.setVisibility(View.GONE);
            home_service_activity_toobar.setVisibility(View.VISIBLE);
        } else {
            content_botom.setVisibility(View.VISIBLE);
            home_service_activity_toobar.setVisibility(View.GONE);
        }
        // Closed discussion makes the comment button and count INVISIBLE, so they still take up
        // their space. Otherwise the count shows only when the config value is "1".
        if (discussClosed == 1) {
            commontBtn.setVisibility(View.INVISIBLE);
            commentNumTV.setVisibility(View.INVISIBLE);
        } else {
            commontBtn.setVisibility(View.VISIBLE);
            if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount)) {
                commentNumTV.setVisibility(View.VISIBLE);
            } else {
                commentNumTV.setVisibility(View.GONE);
            }
        }
        // The close icon is tinted with iconColor and always shown.
        imgRightSubmit.setVisibility(View.VISIBLE);
        imgRightSubmit.setImageDrawable(
                BitmapUtil.tintDrawable(
                        getResources().getDrawable(R.drawable.icon_close),
                        ColorStateList.valueOf(iconColor)));
        // Each bar is null-checked before use, so a layout without one of them does not crash
        // here.
        if (isAsk == 1) {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        } else if (isAskPlus == 1) {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.GONE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.VISIBLE);
            }
            if (editAskPlusDetailComment != null) {
                editAskPlusDetailComment.setVisibility(View.INVISIBLE);
            }

            // Only the ask-plus mode creates the comment presenter and keyboard helper. The input
            // stays hidden and share is shown until the page navigates deeper.
            commitCommentPresenterIml = new CommitCommentPresenterIml(this, this);
            imgAskPlusDetailCommitComment.setVisibility(View.GONE);
            imgAskPlusDetailShare.setVisibility(View.VISIBLE);
            softInputManager = SoftInputManager.from(editAskPlusDetailComment);
        } else {
            if (llDetailBottom != null) {
                llDetailBottom.setVisibility(View.VISIBLE);
            }
            if (layoutAskPlusDetailBottom != null) {
                layoutAskPlusDetailBottom.setVisibility(View.GONE);
            }
        }
        // Registering only when not yet registered avoids EventBus throwing on a second
        // registration. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The WebView is created in code and attached to flHomeWebviewActivity after it is
        // configured.
        webView = new BaseWebview(mContext);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setHorizontalScrollBarEnabled(false);
        webView.getSettings().setJavaScriptEnabled(true);//用于加载js
        webView.getSettings().setDatabaseEnabled(true);//启用数据库
        // Remote debugging is switched on only when the app is built debuggable and
        // BuildConfig.DEBUG is true.
        if (VersionJudgeUtils.API19()) {
            if ((0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                BaseWebview.setWebContentsDebuggingEnabled(BuildConfig.DEBUG);//用于 chrome 调试
            }
        }
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // On API 21 and later this call replaces the compatibility mode set above, so mixed
        // content ends up always allowed.
        if (VersionJudgeUtils.API21()) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW); //允许http 和https 混合
        }
        webView.getSettings().setSavePassword(false);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("accessibility");

        // Exposed to page scripts as "myScoreTask". WebView runs these methods on its own
        // background thread, not the UI thread. openPage maps codes 60, 70 and 80 to the invite
        // page, 90 to the credit mall, 120 to BaoLiao, 140 to the StringUtils mall check and 1 to
        // a list refresh event. Any other code opens the new or old home screen, depending on
        // readApp.userNewHome.
        webView.addJavascriptInterface(new Interface() {
            @JavascriptInterface
            public void openPage(int item) {
                Log.e("HTML5App", "==================>" + item);
                if (item == 60 || item == 70 || item == 80) {
                    IntentActivity();
                } else if (item == 90) {
                    IntentDuiba();
                } else if (item == 120) {
                    IntentBaoliao();
                } else if (item == 140) {
                    StringUtils.isMaiLeJiFenUrl("home_custom", HomeInviteCodeWebViewActivity.this, true, null);
                } else if (item == 1) {
                    EventBus.getDefault().post(new MessageEvent.refreshList("refresh", 1));
                } else {
                    Class tagertClass = readApp.userNewHome ? HomeActivityNew.class : HomeActivity.class;
                    Intent intent = new Intent(HomeInviteCodeWebViewActivity.this, tagertClass);
                    startActivity(intent);

                }
            }

            @JavascriptInterface
            public void getInvitationCode(String originCode) {
                // Only stores the code; onResume reads it when it rebuilds the invite URL after a
                // login.
                HomeInviteCodeWebViewActivity.this.originCode = originCode;
            }
        }, "myScoreTask");
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBuiltInZoomControls(true); // 设置显示缩放按钮
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);


        // The same settings object as webView.getSettings(), so calls made through either name
        // apply together.
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);


        // File pages may not reach other origins here, but dark mode turns both options on again
        // further down.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        webView.getSettings().setDatabaseEnabled(true);
        // Resolves to the files directory followed by "/webcache".
        String cacheDirPath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        webView.getSettings().setAppCachePath(cacheDirPath);//设置  Application Caches 缓存目录
        webView.getSettings().setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setScrollbarFadingEnabled(false);//滑动条是否可以隐藏

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setSaveFormData(true);


        // The second setUserAgentString replaces the first, so the final user agent is exactly
        // WebViewUtils.getUserAgent().
        String ua = webSettings.getUserAgentString();
        webSettings.setUserAgentString(ua + " xkyApp");
        webSettings.setUserAgentString(WebViewUtils.getUserAgent());


        // Dark mode also paints the WebView background in the dark item colour, which shows while
        // a page is still blank.
        if (readApp.isDarkMode) {
            webSettings.setAllowFileAccessFromFileURLs(true);
            webSettings.setAllowUniversalAccessFromFileURLs(true);
            webView.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
        }
        // When the page hands over scanned QR data, ScanQrUrlData resolves it and
        // getScanQrJson2Str parses the result into a list. A non-empty list opens a chooser, and a
        // non-blank chosen URL opens HomeServiceWebViewActivity with an empty title and no share.
        // Failures are only logged.
        webView.setReturnScanQrCodeData(new BaseWebview.ReturnScanQrCodeData() {
            @Override
            public void returnScanQrCodeData(String data, String img_type) {
                ScanQrUrlData("zwbd", data, img_type, new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        List<QRCodeBean.ListBean> qrCodeBeans = getScanQrJson2Str(result);
                        if (qrCodeBeans != null && qrCodeBeans.size() > 0) {
                            showScanDialog(mContext, qrCodeBeans, new onWebviewScanQrResult() {
                                @Override
                                public void ScanQrResult(String url) {
                                    Loger.e("qrcode", "ScanQrResult data:" + url);
                                    if (!StringUtils.isBlank(url)) {

                                        Intent intent_p = new Intent(HomeInviteCodeWebViewActivity.this, HomeServiceWebViewActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", url);
                                        bundle.putString("title", "");
                                        bundle.putBoolean("isShowShare", false);
                                        intent_p.putExtras(bundle);
                                        startActivity(intent_p);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        Loger.e("qrcode", "onFail：" + result);
                    }
                });
            }
        });
        // The client is given the share image, news id and column name; the overrides below add
        // loading, interception and error tracking.
        webView.setWebViewClient(new WebViewCustomClient(StringUtils.isBlank(sharePic) ? leftImageUrl : sharePic, null, "", "" + newsID, "0", columnFullName, ReaderApplication.getInstace().getApplicationContext(), this) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                // The spinner is tinted grey in gray theme and with the parsed themeColor
                // otherwise, then made visible at the start of each page.
                if (themeData.themeGray == 1) {
                    contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
                } else {
                    contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
                }
                contentInitProgressbar.setVisibility(View.VISIBLE);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The result of the super call is ignored. Every path below returns true, so the
                // WebView never loads a URL on its own; unmatched URLs are loaded again
                // explicitly.
                super.shouldOverrideUrlLoading(view, url);
                Loger.e("shouldOverrideUrlLoading11111111111", url);



                // A URL starting with "checkuserlogin", in any letter case, is a login request
                // from the page rather than a page to load.
                if (url.toLowerCase().startsWith("checkuserlogin")) {

                    // With no login or no stored account, fromLogin is set so that onResume
                    // reloads the invite page when the user comes back. The inviter's code goes
                    // into the login bundle only if it is non-empty.
                    if (!readApp.isLogins || getAccountInfo() == null) {
                        fromLogin = true;
                        Bundle bundle = new Bundle();
                        if (HomeInviteCodeWebViewActivity.this.inviteUserCode != null && !HomeInviteCodeWebViewActivity.this.inviteUserCode.equals("")) {
                            bundle.putString("inviteCode", HomeInviteCodeWebViewActivity.this.inviteUserCode);
                        }
                        bundle.putBoolean("isdetail", true);

                        new OneKeyLoginCommon(HomeInviteCodeWebViewActivity.this, HomeInviteCodeWebViewActivity.this.mContext, bundle);
                        ToastUtils.show(HomeInviteCodeWebViewActivity.this.mContext.getResources().getString(R.string.please_login));

                    } else {
                        // An already logged-in user gets the id, invite code and account data
                        // pushed into the current page.
                        loadHtmlActiveAlertDialog();

                    }

                    return true;

                } else if (url.contains("userShare")) {

                    // A share request carries type, code and imgUrl parameters. The code is saved
                    // into the stored account even when type is missing.
                    HashMap<String, String> paramsMap = StringUtils.getUrlParamsMap(url);
                    String type = MapUtils.getString(paramsMap, "type");
                    String code = MapUtils.getString(paramsMap, "code");
                    String inviteImgUrl = MapUtils.getString(paramsMap, "imgUrl") ;
                    Account account = getAccountInfo();
                    if (account != null) {
                        account.inviteCode = code;
                        updateAccountInfo(new Gson().toJson(account));
                    }
                    Loger.e("contains-inviteImgUrl",inviteImgUrl);
                    Loger.e("contains", url + type);
                    // An empty, missing or literal "null" type shares nothing, but the request is
                    // still consumed by returning true.
                    if (type != null && !"".equals(type) && !type.equalsIgnoreCase("null")) {
                        String name = ReaderApplication.getInstace().getResources().getString(R.string.share_code_desc);
                        String sid = "zwbd";
                        String desc = "邀请码为【" + code + "】，与好友一起下载应用，共享积分赢大礼。";
                        String title = "【掌握保定】邀请你一起加入哦，邀请码为【" + code  + "】";

                        // For code AB12 the link is the header URL followed by
                        // "/invitecode_share?code=AB12&sid=zwbd&sc=zwbd&app=1".
                        String shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/invitecode_share?code=" + code + "&sid=" + sid + "&sc=zwbd&app=1";


                        ShareAndBusnessUtils shareAndBusnessUtils = ShareAndBusnessUtils.getInstance(HomeInviteCodeWebViewActivity.this.mContext);
                        shareAndBusnessUtils.setBusnessParames(title, "" + newsID, "0", "3");
                        shareAndBusnessUtils.setShareMusic(true, "");
                        // Types "1" to "7" pick the ShareSDK platform: WeChat Moments, WeChat,
                        // Sina Weibo, QZone, QQ, Email and SMS. "8" copies the link to the
                        // clipboard, and any other value does nothing.
                        switch (type) {
                            case "1":
                                //朋友圈分享
                                shareAndBusnessUtils.showShareAssignWhere(desc, title, "", inviteImgUrl, shareUrl, new WechatMoments(), "" + newsID, null);
                                break;
                            case "2":

                                shareAndBusnessUtils.showShareAssignWhere(desc, title, "", inviteImgUrl, shareUrl, new Wechat(), "" + newsID, null);
                                break;
                            case "3":

                                shareAndBusnessUtils.showShareAssignWhere(desc, title, "", inviteImgUrl, shareUrl, new SinaWeibo(), "" + newsID, null);
                                break;
                            case "4":

                                shareAndBusnessUtils.showShareAssignWhere(desc, title, "", inviteImgUrl, shareUrl, new QZone(), "" + newsID, null);
                                break;
                            case "5":

                                shareAndBusnessUtils.showShareAssignWhere(desc, title, "", inviteImgUrl, shareUrl, new QQ(), "" + newsID, null);
                                break;
                            case "6":

                                shareAndBusnessUtils.showShareAssignWhere(desc, title, "", inviteImgUrl, shareUrl, new Email(), "" + newsID, null);
                                break;
                            case "7":

                                shareAndBusnessUtils.showShareAssignWhere(desc, title, "", inviteImgUrl, shareUrl, new ShortMessage(), "" + newsID, null);
                                break;
                            case "8":
                                // 复制
                                ClipboardManager cmb = (ClipboardManager) HomeInviteCodeWebViewActivity.this.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                ClipData clip = ClipData.newPlainText("掌握保定", shareUrl);
                                cmb.setPrimaryClip(clip);
                                ToastUtils.show(ReaderApplication.getInstace().getResources().getString(R.string.share_title_already_copy));
                                break;
                        }


                    }

                    return true;

                } else {
                    // Every other URL is loaded in this WebView with a referer header taken from
                    // the page that is currently shown.
                    HomeInviteCodeWebViewActivity.this.webView.loadUrl(url, WebViewUtils.getRefererHeader(HomeInviteCodeWebViewActivity.this.webView.getUrl()));
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                Loger.i(TAG_LOG, "-onReceivedError-");
                mNetworkError = true;

            }




            @Override
            public void onPageFinished(WebView view, String url) {
                Loger.e("onPageFinished11111111111", url);

                if (isAskPlus == 1) {
                    if (HomeInviteCodeWebViewActivity.this.webView.canGoBack()) {
                        editAskPlusDetailComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.VISIBLE);
                        imgAskPlusDetailShare.setVisibility(View.GONE);
                        if (!StringUtils.isBlank(url) && url.contains("askPlusColumnInfo?")) {
                            // Everything after "qid=" up to the end of the URL is parsed, so
                            // "...askPlusColumnInfo?qid=57" gives 57 and "...?qid=57&x=1" fails
                            // and gives 0. If "qid=" is absent, indexOf gives -1 and the text from
                            // index 3 is parsed, which also falls back to 0.
                            int start = url.indexOf("qid=") + ("qid=").length();
                            String qidStr = url.substring(start, url.length());
                            if (!StringUtils.isBlank(qidStr)) {
                                try {
                                    qid = Integer.valueOf(qidStr);
                                } catch (Exception e) {
                                    qid = 0;

                                }
                            }
                        } else {
                            qid = 0;
                        }

                    } else {
                        qid = 0;
                        editAskPlusDetailComment.setVisibility(View.INVISIBLE);
                        imgAskPlusDetailCommitComment.setVisibility(View.GONE);
                        imgAskPlusDetailShare.setVisibility(View.VISIBLE);
                    }
                    // Tracks the current ask-plus page so that a successful comment reloads the
                    // question being viewed.
                    updateUr = url;
                    Loger.i(TAG_LOG, TAG_LOG + "-qid:" + qid);
                }

                // The first finish with no recorded error marks the page as loaded. An error on
                // the first load leaves mInited false, and the error layout is shown.
                if (!mInited && !mNetworkError) {
                    mInited = true;
                }

                if (mInited) {
                    showError(false);
                } else {
                    showError(true);
                }
            }


        });
        // The chrome client handles titles and the loading spinner.
        webView.setWebChromeClient(new HomeWebChromeClient());
        flHomeWebviewActivity.addView(webView);

        // The back icon is set twice, and only the second image stays: it is tinted with
        // dialogColor when the old toolbar background equals the new toolbar icon colour, and with
        // iconColor otherwise.
        ImageView imgLeftNavagationBack = (ImageView) findViewById(R.id.img_left_navagation_back);
        imgLeftNavagationBack.setImageDrawable(
                BitmapUtil.tintDrawable(
                        getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        ColorStateList.valueOf(iconColor)));
        imgLeftNavagationBack.setImageDrawable(
                BitmapUtil.tintDrawable(
                        getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                        ColorStateList.valueOf(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg) ==
                                Color.parseColor(readApp.configBean.TopNewSetting.toolbar_icon_bg) ? dialogColor : iconColor)))
        ;
        // Same rule as the lldetail_back button: WebView history first, then the Getui or plain
        // finish.
        imgLeftNavagationBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();// 返回前一个页面
                } else {
                    if (isFromGetui) {
                        fromGetuiFinish();
                    } else {
                        finish();
                    }
                }

            }
        });
        // The counters share dialogColor with the tinted bottom-bar icons.
        commentNumTV.setTextColor(dialogColor);
        praiseNumTV.setTextColor(dialogColor);

        // Each bottom button gets a state drawable built from the untinted icon and a copy tinted
        // with dialogColor, passed for the remaining three state slots.
        Bitmap plabit1 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal));
        plabit1 = BitmapUtil.tintBitmap(plabit1, dialogColor);
        Drawable drawable1 = new BitmapDrawable(plabit1);
        commontBtn.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext,
                getResources().getDrawable(R.drawable.ic_img_detail_bottom_comment_see_nomal),
                drawable1,
                drawable1,
                drawable1
        ));


        Bitmap plabit3 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal));
        plabit3 = BitmapUtil.tintBitmap(plabit3, dialogColor);
        Drawable drawable3 = new BitmapDrawable(plabit3);
        shareBtn.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext,

                getResources().getDrawable(R.drawable.ic_img_detail_bottom_share_nomal),
                drawable3,
                drawable3,
                drawable3
        ));

    }

    /**
     * Opens the credit mall at the configured duibaMallUrl. The empty bundle adds no extras.
     */
    private void IntentDuiba() {
        Intent intent = new Intent();
        Bundle bundle2 = new Bundle();
        intent.setClass(mContext, CreditActivity.class);
        intent.putExtra("url", readApp.configresponse.duibaMallUrl);
        intent.putExtras(bundle2);
        startActivity(intent);

    }

    /**
     * Opens the BaoLiao screen marked as coming from the home page and records a column click with
     * the configured BaoLiao label.
     */
    private void IntentBaoliao() {
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();

        Intent intent = new Intent();
        intent.setClass(mContext, BaoLiaoActivity.class);
        intent.putExtra("isHomeLeft", true);//是否是首页来
        intent.putExtras(bundle);
        startActivity(intent);
        AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao);

    }

    /**
     * Opens a new instance of this activity in invite-code mode. The URL comes from the account's
     * invite code and invite count, or from "" and 0 for a guest. isMall is set to true, and the
     * title is the share-invite-code string.
     */
    private void IntentActivity() {
        //跳转邀请码
        if (ViewUtil.isFastDoubleClick()) {
            return;
        }
        Intent intent = new Intent();


        Bundle bundle2 = new Bundle();
        String url1 = "";
        int uid = 0;
        String inviteCode = "";
        int shareQuantity = 0;
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid();
            inviteCode = getAccountInfo().inviteCode;
            shareQuantity = getAccountInfo().getInviteNum();
        }
        url1 = TokenUtils.getInviteCodeUrl(inviteCode, shareQuantity);

        bundle2.putString("url", url1);
        bundle2.putString("columnName", getResources().getString(R.string.share_invite_code));
        bundle2.putString("isInviteCode", "1");
        bundle2.putBoolean("isMall", true);
        intent.putExtras(bundle2);
        intent.setClass(mContext, HomeInviteCodeWebViewActivity.class);

        startActivity(intent);

    }


    /**
     * The comment count from the extras is shown only when positive, and getArticleStatCount may
     * overwrite it. The referer comes from webView.getUrl(), which is null before anything has
     * loaded.
     */
    @Override
    protected void initData() {
        if (countComment > 0) {
            commentNumTV.setText("" + countComment);
        }

        webView.loadUrl(m_url, WebViewUtils.getRefererHeader(webView.getUrl()));
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    private boolean ismall = false;

    public void getMalllUrlInfo() {
    }

    /**
     * Opens the credit mall only for a non-blank URL from the presenter; a blank one is ignored.
     */
    @Override
    public void getHomeMallUrl(String homeMallUrl) {
        if (!StringUtils.isBlank(homeMallUrl)) {
            Intent intent = new Intent();
            intent.setClass(this, CreditActivity.class);
            intent.putExtra("url", homeMallUrl);
            startActivity(intent);
        }
    }

    /**
     * Sticky events also reach this activity when they were posted before it registered. Removing
     * the event afterwards stops it from reaching later registrations.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(MessageEvent.RedirectLoginMessageEvent redirectLoginMessageEvent) {
        loadHtmlActiveAlertDialog();
        EventBus.getDefault().removeStickyEvent(redirectLoginMessageEvent);

    }

    //用于订阅 通过邀请码的注册  粘性事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RedirectEvent(MessageEvent.RegistLoginMessageEvent redirectLoginMessageEvent) {
        // Passes the registration result and code to the page, then removes the sticky event for
        // the same reason as above.
        loadHtmlRegistActiveAlertDialog(redirectLoginMessageEvent.isSuccess, redirectLoginMessageEvent.code);
        EventBus.getDefault().removeStickyEvent(redirectLoginMessageEvent);

    }

    //用于订阅 普通的登录事件
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void LoginSuccess(MessageEvent.LoginInfoMessageEvent event) {
        // After a normal login the page receives the user's id, invite code and account data.
        loadHtmlActiveAlertDialog();
        EventBus.getDefault().removeStickyEvent(event);

    }

    /**
     * Server counts set the counters and the praise and collect buttons. For a guest the buttons
     * are then reset from the local praise and collect records, and isPrise is taken from that
     * local record.
     */
    @Override
    public void getArticleStatCount(ArticalStatCountBean articalStatCountBean) {
        if (articalStatCountBean != null) {
            commentNumTV.setText(String.valueOf(articalStatCountBean.getCountDiscuss()));
            praiseNumTV.setText(String.valueOf(articalStatCountBean.getCountPraise()));
            isPrised = articalStatCountBean.getIsPraise() != 0;
            showPriseBtn(articalStatCountBean.getIsPraise() != 0);
            showCollectBtn(articalStatCountBean.getIsCollect() != 0);

            if (!readApp.isLogins) {
                isPrise = PriseProviderManager.getInstance().selectOneNews("" + newsID);
                showPriseBtn(isPrise);
                boolean isCollect = CollectProviderManager.getInstance().selectOneNews("" + newsID);
                showCollectBtn(isCollect);
            }

        }
    }

    /**
     * In gray theme the error image is desaturated with saturation 0. Showing the error hides the
     * WebView frame, and hiding it brings the frame back.
     */
    public void showError(boolean isShowError) {
        if (isShowError) {
            layoutError.setVisibility(View.VISIBLE);
            if (themeData.themeGray == 1) {
                ColorMatrix matrixpic = new ColorMatrix();
                matrixpic.setSaturation(0);
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
                errorIv.setColorFilter(filter);
            }
            flHomeWebviewActivity.setVisibility(View.GONE);
        } else {
            layoutError.setVisibility(View.GONE);
            flHomeWebviewActivity.setVisibility(View.VISIBLE);
        }
    }

    //监听返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A Getui launch closes through fromGetuiFinish even when the WebView has history.
        if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {
            fromGetuiFinish();
            return true;
        }
        // Back walks the WebView history before it closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()) {
            finish();
        }
        return false;

    }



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

    //接收消息
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void getData(DetailMessageEvent detailMessageEvent) {
        // A new-detail event pushes the user's data into the page. Otherwise, an account with
        // uType above 0 and no mobile is sent to phone binding when the config requires it.
        if (detailMessageEvent != null && detailMessageEvent.isNewDetail) {
            loadHtmlActiveAlertDialog();
        } else if (this.getAccountInfo() != null && this.getAccountInfo().getuType() > 0
                && StringUtils.isBlank(this.getAccountInfo().getMobile())
                && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBingPhone", true);
            bundle.putBoolean("isChangePhone", false);
            new OneKeyLoginCommon(HomeInviteCodeWebViewActivity.this, mContext, bundle, true);

        }
    }

    /**
     * Runs only when there is a stored account and WebViewUtils.isTrustedPage passes for the
     * current URL against m_url. For uid 1001 and a null invite code, the first call is
     * "javascript: userCodeFromClient('1001','')". The second call passes the account JSON from
     * getPostUserInfo, with the AES-derived password hash, through JSONObject.quote as one
     * JavaScript string literal.
     */
    private void loadHtmlActiveAlertDialog() {
        Account account = getAccountInfo();
        Loger.e("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + account);
        if (account != null && WebViewUtils.isTrustedPage(webView.getUrl(), m_url)) {
            account.userID = "" + account.getUid();
            Loger.e("newsdetail loadHtmlActiveAlertDialog:", account.toString());
            int userID = account.getUid();
            inviteCode = account.inviteCode;
            if (inviteCode == null || "null".equalsIgnoreCase(inviteCode)) {
                inviteCode = "";
            }
            // Callers reach this method on the main thread, where runOnUiThread runs the block at
            // once, so userCodeFromClient is sent before postUserInfo.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Loger.e("newsdetail runOnUiThread:", inviteCode + " : " + userID);
                    webView.loadUrl("javascript: userCodeFromClient('" + userID + "','" + inviteCode + "')", WebViewUtils.getRefererHeader(webView.getUrl()));

                }
            });

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Loger.e("newsdetail runOnUiThread:", inviteCode + " : " + userID);
                    String passwordMD5 = Account.getAesToMd5Pwd(mContext);
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, passwordMD5)) + ")", WebViewUtils.getRefererHeader(webView.getUrl()));

                }
            });

        }


    }

    /**
     * Same guard as loadHtmlActiveAlertDialog. It first calls inviteSuccess, with a fixed message
     * and the code on success and with no arguments on failure, then sends userCodeFromClient and
     * postUserInfo in that order.
     */
    private void loadHtmlRegistActiveAlertDialog(boolean isSuccess, String code) {
        Account account = getAccountInfo();
        Loger.e("loadHtmlActiveAlertDialog", "loadHtmlActiveAlertDialog : " + account);
        if (account != null && WebViewUtils.isTrustedPage(webView.getUrl(), m_url)) {
            account.userID = "" + account.getUid();
            Loger.e("newsdetail loadHtmlActiveAlertDialog:", account.toString());
            int userID = account.getUid();
            inviteCode = account.inviteCode;
            if (inviteCode == null || "null".equalsIgnoreCase(inviteCode)) {
                inviteCode = "";
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Loger.e("newsdetail loadHtmlRegistActiveAlertDialog", "" + isSuccess);
                    if (isSuccess) {
                        webView.loadUrl("javascript: inviteSuccess('\"邀请码激活成功 \"','" + code + "')", WebViewUtils.getRefererHeader(webView.getUrl()));
                    } else {

                        webView.loadUrl("javascript: inviteSuccess()", WebViewUtils.getRefererHeader(webView.getUrl()));
                    }
                }
            });
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Loger.e("newsdetail runOnUiThread:", inviteCode + " : " + userID);
                    webView.loadUrl("javascript: userCodeFromClient('" + userID + "','" + inviteCode + "')", WebViewUtils.getRefererHeader(webView.getUrl()));

                }
            });

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Loger.e("newsdetail runOnUiThread:", inviteCode + " : " + userID);
                    String passwordMD5 = Account.getAesToMd5Pwd(mContext);
                    webView.loadUrl("javascript: postUserInfo(" + JSONObject.quote(Account.getPostUserInfo(account, passwordMD5)) + ")", WebViewUtils.getRefererHeader(webView.getUrl()));

                }
            });

        }


    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    ForcePointPresenterImpl forcePointPresenter;

    /**
     * With force reporting enabled in the config, a news_page_view record is sent with the start,
     * end and duration in seconds; start 1000 and end 1075 give a duration of "75". The WebView is
     * torn down before super.onDestroy; afterwards analytics are committed, EventBus is
     * unregistered and the presenter is detached.
     */
    @Override
    protected void onDestroy() {
        readApp.isOpenWebView = false;

        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            long endTime = System.currentTimeMillis() / 1000;
            forcePointPresenter.forcePoint("news_page_view",
                    "{\"news_id\":\"" + newsID + "\",\"news_view_start\":\""
                            + startTime + "\",\"news_view_duration_end\":\""
                            + endTime + "\",\"news_view_duration\":\""
                            + (endTime - startTime) + "\"}");
        }
        onDestroyWebView(flHomeWebviewActivity, webView);
        super.onDestroy();
        commitDataBackAnalysis(columnFullName, "" + newsID);
        EventBus.getDefault().unregister(this);
        if (creditPresenterIml != null) {
            creditPresenterIml.detachView();
        }

    }

    /**
     * Posts only non-blank text and only while qid is above 0. A guest posts with uid "-1" and the
     * default mobile-user name. Integer.valueOf(articleType) throws when articleType is null or
     * not a number.
     */
    private void commitComment() {
        String commentMsg = editAskPlusDetailComment.getText().toString().trim();
        if (!StringUtils.isBlank(commentMsg)) {
            if (qid > 0) {
                Account account = getAccountInfo();
                String uid;
                String userName;
                if (null != account) {
                    uid = "" + getAccountInfo().getUid();
                    userName = ReaderApplication.getInstace().originName;
                } else {
                    uid = "-1";
                    userName = getString(R.string.base_mobile_user);
                }
                softInputManager.hide();

                // The question id is sent as the root id with source type 4; the result arrives in
                // isCommitCommentSucess.
                HashMap commintInfo = getCommintCommentMap(qid, newsTitle, commentMsg, 4, Integer.valueOf(articleType), uid, userName);

                commitCommentPresenterIml.getCommintComment(commintInfo);
            } else {
                ToastUtils.show(getResources().getString(R.string.askplus_error));
            }

        } else {
            ToastUtils.show(getResources().getString(R.string.no_comment));

        }
    }

    @Override
    protected void onResume() {
        super.onResume();


        // After a login the page demanded, the invite URL is rebuilt from the fresh account,
        // followed by "&inviteCode=" and the page's code or else the app-wide one. m_url and
        // updateUr follow the new URL.
        if (fromLogin && readApp.isLogins && getAccountInfo() != null) {

            Account accountInfo = getAccountInfo();
            String inviteCode = accountInfo.inviteCode;
            int shareQuantity = accountInfo.getInviteNum();
            if (StringUtils.isEmpty(originCode)) {
                originCode = readApp.inviteCode;
            }

            String url1 = TokenUtils.getInviteCodeUrl(inviteCode, shareQuantity) + "&inviteCode=" + originCode;
            m_url = url1;
            updateUr = url1;
            webView.loadUrl(url1, WebViewUtils.getRefererHeader(webView.getUrl()));

        } else {
            if (webView != null) {
                // Without a pending login, the page's InitGetData script is called so it can
                // refresh its data on each return to the activity.
                webView.loadUrl("javascript:InitGetData()");
            }
        }

        // resumeTimers resumes JavaScript timers for all WebViews in the process, not just this
        // one.
        webView.onResume();
        webView.resumeTimers();
    }


    /**
     * Builds the comment request. The title is encoded by StringUtils.getEncodeStr; the comment
     * text and user fields go in unchanged.
     */
    public HashMap getCommintCommentMap(int newsid, String newsTitle, String commentMsg, int sourceType, int articleType, String userId, String userName) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sid", "zwbd");
        map.put("rootID", "" + newsid);
        map.put("sourceType", "" + sourceType);
        map.put("articleType", "" + articleType);
        String topic = StringUtils.getEncodeStr(newsTitle);
        map.put("topic", topic);
        map.put("content", commentMsg);
        map.put("userID", userId);
        map.put("userName", userName);


        return map;
    }

    @Override
    public void isCommitCommentSucess(String msg, boolean result, int noAudit) {
        if (result) {
            // noAudit 1 selects the published-without-review message, and any other value the
            // normal success message. The current page is then reloaded and the input cleared.
            ToastUtils.show(noAudit != -1 && noAudit == 1 ? getResources().getString(R.string.commit_success_noAudit) : getResources().getString(R.string.commit_success));
            webView.loadUrl(updateUr, WebViewUtils.getRefererHeader(webView.getUrl()));
            editAskPlusDetailComment.setText("");

        }
    }

    /**
     * Shows page titles in the activity title bar and drives the loading spinner from progress
     * reports.
     */
    private class HomeWebChromeClient extends WebChromeClient {

        public HomeWebChromeClient() {

        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Empty titles and titles containing "http", which is typically the URL shown while no
            // title exists, are ignored.
            if (!StringUtils.isEmpty(title) && !title.contains("http")) {
                setTitle(title);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            // The tint is updated on every progress report; a themeGray value other than 0 or 1
            // leaves it unchanged.
            if (themeData.themeGray == 1) {
                contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey)));
            } else if (themeData.themeGray == 0) {
                contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(Color.parseColor(themeData.themeColor)));
            }
            // At 100 percent the spinner hides, and in gray theme js2JavaDocumentOneKeyGray is
            // applied to the loaded page.
            if (progress == 100) {
                contentInitProgressbar.setVisibility(View.GONE);
                if (themeData.themeGray == 1) {
                    js2JavaDocumentOneKeyGray(view);
                }
            } else {
                contentInitProgressbar.setVisibility(View.VISIBLE);
            }
        }
    }

}
