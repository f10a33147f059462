package com.evmeto.news.newsdetail;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseWebview;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.comment.ui.CommentActivity;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.ArticleStatDyBean;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.model.CollectProviderManager;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.newsdetail.v.INewsDetailView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.pay.view.PayView;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;
import java.net.URLEncoder;
import java.util.HashMap;

public class NewsDetailService extends Service {

    /**
     * Article detail screen. It loads a local HTML template into mWebView and keeps the bottom bar
     * (comment, praise, share) in step with the article data and the app config.
     */
    public static class NewsDetailActivity extends CommentBaseActivity
            implements INewsDetailView, View.OnTouchListener, PayView, AudioPlayerView {

        /**
         * Static, so every instance shares it. refreshView rebuilds it on each call, and the
         * posted Runnable reads it later.
         */
        private static String TEMPLATE_URL = "";

        private String newsTitle;
        public String columnFullName;
        private boolean isAudioInto;
        private int audioRatio;
        private String type;
        public int columnID;
        /**
         * Kept as a decimal string. getArticle overwrites it, refreshView compares it to "65" and
         * "70", and gotoCommentActivity parses it back with Integer.valueOf.
         */
        public String articleType = "0"; //文章类型
        private boolean isPrise = false;
        private int countPraise = 0;
        private int shareCount = 0;
        private int discussClosed = 0;
        private int isactive = 0;

        @BindView(R.id.tv_detail_praise_num)
        public TypefaceTextView praiseNumTV;
        //点赞按钮组件
        @BindView(R.id.img_detail_praise)
        public ImageButton praiseBtn;

        @BindView(2131296509)
        AVLoadingIndicatorView nfProgressBar;

        public BaseWebview mWebView;

        @BindView(R.id.layout_newdetail)
        FrameLayout mLayoutNewDetal;

        private String payDes = "觉得不错，赞赏一下~！";
        private String amount = "0.66";

        private String ipAddress = "";
        private String ip = "";
        private int ipSwitch;
        private int shareClosed;
        private int thumbsClosed;
        private NewsDetailResponse newsDetailResponse;
        private int newsID;
        private String newsAbstract;
        private ArticalStatCountBean articalStatCountBean;
        @BindView(R.id.layout_error)
        public LinearLayout layoutError;

        @BindView(R.id.iv_loading)
        ImageView errorIv;

        @BindView(R.id.tv_detail_comment_num)
        public TypefaceTextView commentNumTV;

        @BindView(R.id.img_btn_comment_publish)
        public ImageButton commontBtn;

        @BindView(R.id.blank_view1)
        View blank_view1;

        @BindView(R.id.blank_view2)
        View blank_view2;

        @BindView(R.id.layout_praise)
        LinearLayout layout_praise;

        @BindView(R.id.share_parent_layout)
        LinearLayout share_parent_layout;

        Column parentColumn;


        @BindView(R.id.tv_detail_share_count_num)
        TextView tv_detail_share_count_num;

        @Override
        public void setLoading(final boolean loading) {
            // When loading ends and the toolbar is not pinned, the status bar goes white. Colours
            // for the pinned toolbar are set only when loading starts.
            if (!loading){
                if (!readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping){
                    StatusBarUtil.setStatusBarColor(this, R.color.white);
                }
            }else {
                StatusBarUtil.StatusBarLightMode(this);
                if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
                    if (ReaderApplication.getInstace().isThemeColor(readApp.configBean.TopOldSetting.toolbar_bg)) {
                        int color = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                        // parseColor throws IllegalArgumentException on a malformed string. A
                        // result of 0 (fully transparent) counts as "no colour", as does the
                        // switch being off.
                        if (color != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                            mToolbar.setBackgroundColor(color);
                            mLineV.setBackgroundColor(color);
                            StatusBarUtil.setStatusBarColors(this,color);
                        } else {
                            StatusBarUtil.setStatusBarColors(this, dialogColor);
                            mToolbar.setBackgroundColor(dialogColor);
                            mLineV.setBackgroundColor(dialogColor);
                        }
                    }else {
                        int color = Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarColor);
                        if (color != 0 && readApp.configBean.DetailsSetting.DetailTopSetting.isOpenToolbarColr) {
                            mToolbar.setBackgroundColor(color);
                            mLineV.setBackgroundColor(color);
                            StatusBarUtil.setStatusBarColors(this,color);
                        }else {
                            StatusBarUtil.setStatusBarColors(this, Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                            mToolbar.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                            mLineV.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
                        }
                    }
                    // Runs after the branches above, so grey mode overrides any toolbar colour
                    // chosen there.
                    if (themeData.themeGray == 1) {
                        StatusBarUtil.setStatusBarColors(this, dialogColor);
                        mToolbar.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                        mLineV.setBackgroundColor(getResources().getColor(R.color.one_key_grey));
                    }
                }
            }
            // Callers may be off the main thread, so the progress bar is only touched through
            // runOnUiThread.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nfProgressBar.setIndicatorColor(dialogColor);
                    if(loading){
                        nfProgressBar.setVisibility(View.VISIBLE);
                    }
                    else{
                        nfProgressBar.setVisibility(View.GONE);
                    }
                }
            });
        }

        @Override
        public void showError(final boolean show, Throwable error) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    layoutError.setVisibility(show ? View.VISIBLE : View.GONE);
                    // Saturation 0 draws the error image in greyscale. The filter is only ever
                    // added here, never cleared.
                    if (show && themeData.themeGray==1){
                        ColorMatrix matrixpic = new ColorMatrix();
                        matrixpic.setSaturation(0);
                        ColorMatrixColorFilter filter=new ColorMatrixColorFilter(matrixpic);
                        errorIv.setColorFilter(filter);
                    }
                }
            });
        }

        @Override
        public void showContentLayout(final boolean show) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mLayoutNewDetal.setVisibility(View.VISIBLE);
                }
            });
        }

        @Override
        public void refreshView(Object data) {
            String tmplate = "file://" + ReaderApplication.getInstace().getApplicationContext()
                    .getFilesDir() + "/FounderReader/localClientTemplate/";
            // Types "65" and "70" use fixed templates with no query string; every other type gets
            // news_detail.html with parameters.
            if (!StringUtils.isBlank(articleType) && articleType.equals("65")) {
                TEMPLATE_URL = tmplate + "food_template.html";
            } else if (!StringUtils.isBlank(articleType) && articleType.equals("70")) {
                TEMPLATE_URL = tmplate + "content_template_gift.html";
            } else {
                String isLoginInfo = "";
                Account account = getAccountInfo();
                // uid and uname are appended only for a logged-in account; a blank full name is
                // sent as an empty value.
                if (account != null) {
                    isLoginInfo = "&uid=" + account.getUid() + "&uname="
                            + (StringUtils.isBlank(account.getFullName()) ? "" : account.getFullName());
                }
                String netStatus = "";
                if (NetworkUtils.isWifi(mContext)) {
                    netStatus = "WIFI";
                } else {
                    netStatus = "no";
                }

                String theme_color = "";
                // The first character (the '#') is dropped, e.g. "#C7000B" becomes "C7000B".
                if (themeData.themeColor != null && !themeData.themeColor.equals("")) {
                    //从1开始截取，去掉那个#号
                    theme_color = themeData.themeColor.substring(1, themeData.themeColor.length());
                }

                boolean avilibleWechat = true;
                boolean avilibleQQ = true;
                String chat;
                if (avilibleWechat) {
                    chat = "1";
                } else {
                    chat = "0";
                }
                String qq;
                if (avilibleQQ) {
                    qq = "1";
                } else {
                    qq = "0";
                }
                // Both flags are true here, so thirdType is always "1,1".
                String thirdType = chat + "," + qq;
                String baseUrl;
                //接口源请求域名
                baseUrl = "https://api.example/api/".replace("/api/", "");
                baseUrl = URLEncoder.encode(baseUrl);

                // The global comment switch wins over the article's own flag, so the page is told
                // comments are closed too.
                if (checkCloseAllComment()){
                    this.discussClosed = 1;
                }

                TEMPLATE_URL = tmplate + "news_detail.html?" + "sid=zwbd"
                        + "&cid=" + columnID + "&isactive=" + isactive + "&showvoice="
                        + ("1".equalsIgnoreCase(readApp.configBean.OverallSetting.XunfeiSDK.isShowSpeechTSS)
                        || "1".equalsIgnoreCase(readApp.configBean.DetailsSetting.isShowSpeechTSS) ? 1 : 0) + "&netStatus="
                        + netStatus + isLoginInfo + "&deviceID=" + TokenUtils.getDeviceID()
                        + "&themeColor=" + theme_color + "&themeGray=" + themeData.themeGray
                        + "&themeDark=" + (themeData.isDarkMode ? 1 : 0) + "&placeVoice=" + themeData.placeVoice
                        + ((!StringUtils.isBlank(readApp.configBean.OverallSetting.font_name)) ?
                        "&fontName=" + readApp.configBean.OverallSetting.font_name : "")
                        + "&thirdType=" + thirdType + "&baseUrl=" + baseUrl + "&aid=" + newsID
                        + "&rememberAppShareLocation=" + themeData.rememberAppShareLocation+ "&discussClosed=" + discussClosed+"&relPicRatio=" + StringUtils.getRelPicRatio();
            }
            if (isAudioInto) {
                TEMPLATE_URL = TEMPLATE_URL + "&audioImageScale=" + audioRatio;

            }
            TEMPLATE_URL = TEMPLATE_URL + "&videoPlayBtnLocation=" + readApp.configBean.FenceSetting.video_icon_position;
            Loger.e("TEMPLATE_URL", "" + TEMPLATE_URL);
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String url = mWebView.getUrl();
                        // The food and gift templates and the audio entry always reload the page.
                        if (articleType.equals("65") || articleType.equals("70") || isAudioInto){
                            mWebView.loadUrl(TEMPLATE_URL, WebViewUtils.getRefererHeader(mWebView.getUrl()));
                        } else {
                            // Other types load only if no shared WebView exists or the current
                            // page is blank. Otherwise the page already shown is kept. A null
                            // getUrl() throws here, and the catch below then loads the template.
                            if (readApp.mWebView == null || url.equals("about:blank") || url.equals("")){
                                mWebView.loadUrl(TEMPLATE_URL, WebViewUtils.getRefererHeader(mWebView.getUrl()));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mWebView.loadUrl(TEMPLATE_URL, WebViewUtils.getRefererHeader(mWebView.getUrl()));
                    }
                }
            });
        }

        private void analysisBean(String result) {
            try {
                // Parses once. Later calls are ignored while newsDetailResponse is set. amount and
                // payDes take the response values as they are, null included.
                if (result != null && newsDetailResponse == null) {
                    newsDetailResponse = NewsDetailResponse.objectFromData(result);
                    if (newsDetailResponse != null) {
                        amount = newsDetailResponse.praiseAmount;
                        payDes = newsDetailResponse.praiseDescription;


                        // The abstract and title are filled only when no abstract was supplied.
                        // Without one from the server, the share text is built from the two
                        // resource strings around the app name.
                        if (StringUtils.isBlank(newsAbstract)) {
                            if (newsDetailResponse != null) {
                                newsAbstract = newsDetailResponse.attAbstract;
                                if (newsAbstract == null || newsAbstract.toString().equals("")) {
                                    newsAbstract = this.getResources().getString(R.string.share_left_text) + "掌握保定" + this.getResources().getString(R.string.share_right_text);
                                }
                                newsTitle = newsDetailResponse.title;
                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void getArticleStatCount(ArticalStatCountBean detailResponse) {
            if (detailResponse != null) {
                articalStatCountBean = detailResponse;
                countPraise = detailResponse.getCountPraise();
                shareCount = detailResponse.getCountShareClick();
                boolean isCollect;
                // Server state is applied first. For guests it is replaced below by the locally
                // stored state.
                isPrise = detailResponse.getIsPraise() != 0;
                showPriseBtn(detailResponse.getIsPraise() != 0);
                showCollectBtn(detailResponse.getIsCollect() != 0);

                //未点赞但已有点赞数时，给点赞按钮着色
                if (!isPrise && countPraise > 0) {
                    Bitmap plabit2 = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal));
                    plabit2 = BitmapUtil.tintBitmap(plabit2, dialogColor);
                    Drawable drawable2 = new BitmapDrawable(plabit2);
                    praiseBtn.setImageDrawable(null);
                    praiseBtn.setBackgroundDrawable(BitmapUtil.addStateDrawable1(mContext,
                            getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_nomal),
                            drawable2, drawable2, drawable2));
                }

                praiseNumTV.setVisibility(countPraise > 0 ? View.VISIBLE : View.GONE);
                praiseNumTV.setText(StringUtils.getCountRule(countPraise));

                //配置项：详情页显示分享数
                if (readApp.configBean.DetailsSetting.news_details_show_share_count) {
                    // The share count is only ever shown here, never hidden, so a zero count keeps
                    // whatever visibility the layout set.
                    if (shareCount > 0) {
                        tv_detail_share_count_num.setVisibility(View.VISIBLE);
                        tv_detail_share_count_num.setText(StringUtils.getCountRule(shareCount));
                    }
                }

                // Guests have no server-side record, so collect and praise come from the local
                // stores keyed by the article id as a string.
                if (!readApp.isLogins) {
                    isCollect = CollectProviderManager.getInstance().selectOneNews(newsID + "");
                    showCollectBtn(isCollect);

                    isPrise = PriseProviderManager.getInstance().selectOneNews(newsID + "");
                    showPriseBtn(isPrise);
                    praiseNumTV.setVisibility(countPraise > 0 ? View.VISIBLE : View.GONE);
                }
            }
        }

        @Override
        public void getArticleStatDy(ArticleStatDyBean detailResponse) {

        }

        @Override
        public void getArticle(HashMap detailData) {
            if (detailData == null || isFinishing() || mContext == null) {
                return;
            }

            Object shareClose = detailData.get("shareClosed");
            Object thumbsClose = detailData.get("thumbsClosed");
            Object articleType = detailData.get("articleType");
            Object discussCloseObj = detailData.get("discussClosed");

            Object countDiscussObj = detailData.get("countDiscuss");

            // ipSwitch must be present and an Integer: unboxing a missing value throws
            // NullPointerException.
            ipAddress = (String) detailData.get("ipAddress");
            ip = (String) detailData.get("ip");
            ipSwitch = (int) detailData.get("ipSwitch");
            // Each flag is read only when present and non-empty. Otherwise the previous field
            // value stays. When present, it must be an Integer or the cast throws.
            if (shareClose != null && !"".equalsIgnoreCase(shareClose.toString())){
                shareClosed = (int) detailData.get("shareClosed");
            }
            if (thumbsClose != null && !"".equalsIgnoreCase(thumbsClose.toString())){
                thumbsClosed = (int) detailData.get("thumbsClosed");
            }
            if (discussCloseObj != null && !"".equalsIgnoreCase(discussCloseObj.toString())){
                discussClosed = (int) detailData.get("discussClosed");
            }

            int countDiscuss = 0;
            if (countDiscussObj != null && !"".equalsIgnoreCase(countDiscussObj.toString())){
                countDiscuss = (int) detailData.get("countDiscuss");
            }

            // App config overrides the server: global comment closing and hiding all like buttons
            // force the flags to 1.
            if (checkCloseAllComment()){
                this.discussClosed = 1;
            }
            if (readApp.configBean.DetailsSetting.news_details_hide_all_like_button) {
                this.thumbsClosed = 1;
            }
            // INVISIBLE keeps the comment button's space in the bar, while the count text
            // collapses.
            if(this.discussClosed == 1 ){
                commontBtn.setVisibility(View.INVISIBLE);
                commentNumTV.setVisibility(View.GONE);
            }else {
                // The count is shown only when the config value is exactly "1" and there is at
                // least one comment.
                if ("1".equals(readApp.configBean.DetailsSetting.isShowDiscussCount) && countDiscuss > 0) {
                    commentNumTV.setVisibility(View.VISIBLE);
                } else {
                    commentNumTV.setVisibility(View.GONE);
                }
                commentNumTV.setText(StringUtils.getCountRule(countDiscuss));
            }

            // Stored as text, e.g. 65 becomes "65". refreshView reads this value to pick the
            // template.
            if (articleType != null && !"".equalsIgnoreCase(articleType.toString())){
                int articleTypeT = (int) detailData.get("articleType");
                this.articleType = articleTypeT+"";
            }

            // Each hidden action is replaced by one blank spacer: one hidden shows blank_view1,
            // two hidden show both.
            int count = 0;
            if(this.shareClosed == 1){
                share_parent_layout.setVisibility(View.GONE);
                count++;
            }
            if (this.thumbsClosed ==1){
                layout_praise.setVisibility(View.GONE);
                count++;
            }
            if (count == 1){
                blank_view1.setVisibility(View.VISIBLE);
            }else if (count == 2){
                blank_view1.setVisibility(View.VISIBLE);
                blank_view2.setVisibility(View.VISIBLE);
            }


        }

        @Override
        public void onItemClick(View v) {

        }

        /**
         * 显示评论窗口
         */
        public void showCommitDialog() {
            //是否开启游客评论
            if (!readApp.isLogins && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                // Guests may comment only when the config allows it. Otherwise the one-key login
                // flow opens instead.
                new OneKeyLoginCommon(this, mContext, null);
            } else {
                // An account with positive uType, no mobile number, and a config that requires a
                // bound phone is sent to phone binding first.
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                        && StringUtils.isBlank(getAccountInfo().getMobile()) &&
                        ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isBingPhone", true);
                    bundle1.putBoolean("isChangePhone", false);
                    new OneKeyLoginCommon(this, mContext, bundle1, true);
                } else {
                    showCommentComit(false);
                    this.mMyBottomSheetDialog.show();
                }
            }
        }

        @Override
        public void showToast(final String tip) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(tip);
                }
            });

        }

        public void gotoCommentActivity(boolean isInput) {
            Intent commentIntentViewer = new Intent();
            //是否开启游客评论
            if (!readApp.isLogins && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                // Same guest and phone-binding gates as showCommitDialog, in the same order.
                new OneKeyLoginCommon(this, mContext, null);
            } else {
                //是否需要强制绑定手机号
                if (getAccountInfo() != null && getAccountInfo().getuType() > 0
                        && StringUtils.isBlank(getAccountInfo().getMobile()) &&
                        ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putBoolean("isBingPhone", true);
                    bundle1.putBoolean("isChangePhone", false);
                    new OneKeyLoginCommon(this, mContext, bundle1, true);
                } else {
                    commentIntentViewer.setClass(mContext, CommentActivity.class);
                    Bundle bundleVier = new Bundle();
                    bundleVier.putBoolean("isInput", isInput);
                    bundleVier.putInt("newsid", newsID);
                    bundleVier.putString("topic", newsTitle);
                    bundleVier.putSerializable("Column", parentColumn);
                    // A missing or non-numeric type is sent as 0.
                    bundleVier.putInt("sourceType", StringUtils.isNumber(type) ? Integer.valueOf(type) : 0);
                    if (newsDetailResponse != null) {
                        // When both activity times are set, the comment screen gets type 7.
                        // Otherwise the stored type string is parsed, which throws
                        // NumberFormatException if it is not numeric. Without a parsed response,
                        // no articleType is put at all.
                        if (!StringUtils.isEmpty(newsDetailResponse.活动开始时间) && !StringUtils.isEmpty(newsDetailResponse.活动结束时间)) {
                            bundleVier.putInt("articleType", 7);
                        } else {
                            bundleVier.putInt("articleType", Integer.valueOf(articleType));
                        }
                    }
                    bundleVier.putString("columnFullName", columnFullName);
                    commentIntentViewer.putExtras(bundleVier);
                    startActivity(commentIntentViewer);
                }
            }
        }

    }
}
