package com.evmeto.news.newsdetail;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.BindView;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseWebview;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.common.DataAnalysisService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsAnalytics.NewsAnalyticsUtils;
import com.evmeto.news.newsdetail.bean.NewsSimpleDetail;
import com.evmeto.news.newsdetail.floating.AudioContentManager;
import com.evmeto.news.newsdetail.floating.AudioMp3Manager;
import com.evmeto.news.newsdetail.model.DetailMessageEvent;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.newsdetail.p.NewsDetailPresenter;
import com.evmeto.news.newsdetail.service.AudioService;
import com.evmeto.news.newsdetail.v.AudioPlayerView;
import com.evmeto.news.newsdetail.v.INewsDetailView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.pay.view.PayView;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsDetailService extends Service {

    public static class NewsDetailActivity extends CommentBaseActivity implements INewsDetailView, View.OnTouchListener, PayView, AudioPlayerView {

        /**
         * 举报类型
         */
        public String articleType = "0";
        @BindView(R.id.fl_newsdetail_webview_contaner)
        FrameLayout flNewsDetailWebViewContaner;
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
        public String columnFullName;
        /**
         * 是否点赞
         */
        private boolean isPrise = false;
        public int columnID;//所属栏目ID
        private String type;
        private String newsUrl;
        /**
         * 当前新闻ID
         */
        private int newsID;
        private String newsTitle;
        private int shareClosed;
        private String sharePic;
        private String newsAbstract;
        private String leftImageUrl;
        private int thumbsClosed;
        Column parentColumn;
        /**
         * 生命周期计时
         */
        long startTime;

        /**
         * 当前支持的字体尺寸
         */
        private String[] allFontSize = {"sm", "md", "lg", "hg"};

        //是否是语音朗读
        private boolean fromVoicePlay = false;

        public static boolean firstInFontChangeDialog = true;

        @Override
        protected void onDestroy() {
            super.onDestroy();
            AudioMp3Manager.get().newsID = "";
            AudioContentManager.get().newsID = "";
            if (newsAnalyticsUtils != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics){
                newsAnalyticsUtils.leave();
            }
            // Must run before the fields it reads are cleared elsewhere in teardown.
            commitDataShowAnalysis(columnFullName, columnID + "", true);

            // The shared web view on the application object is destroyed and nulled here,
            // separately from this activity's own mWebView below.
            if (ReaderApplication.getInstace().mWebView != null) {
                ReaderApplication.getInstace().mWebView.removeAllViews();
                ReaderApplication.getInstace().mWebView.destroy();
                ReaderApplication.getInstace().mWebView = null;
            }
            // Static, so the next detail page starts with the font dialog in its first-use state.
            firstInFontChangeDialog = true;
            Loger.e("newsDetailService", "newsDetailService:" + isBind);
            if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
                if (forcePointPresenter == null) {
                    forcePointPresenter = new ForcePointPresenterImpl();
                }
                // Seconds since the epoch. startTime must be in seconds too, e.g. start 1000 and
                // end 1060 report a duration of 60.
                long endTime = System.currentTimeMillis()/1000;
                forcePointPresenter.forcePoint("news_page_view", "{\"news_id\":\""+newsID+"\",\"news_view_start\":\""+startTime+"\",\"news_view_duration_end\":\""+endTime+"\",\"news_view_duration\":\""+(endTime-startTime)+"\"}");
            }
            if (presenter != null) {
                presenter.detachView();
            }
            // Audio data is kept when the page was opened for audio or voice, so playback can
            // outlive the page.
            if(!isAudioOrVoice){
                readApp.audioMapData = null;
            }

            if (mWebView != null) {
                mWebView.destroyBaseWebview();
                onDestroyWebView(flNewsDetailWebViewContaner, mWebView);
            }

            commitDataBackAnalysis(columnFullName, columnID + "");
            // The view is removed from the service before unbinding, so the service holds no
            // reference to the destroyed activity. audioBinder is expected to be set whenever the
            // connection is.
            if (audioServiceConnection != null) {
                audioBinder.getService().removeAudioPlayerView(this);
                audioBinder = null;
                unbindService(audioServiceConnection);
            }
            // Every @Subscribe method above stops receiving events after this.
            EventBus.getDefault().unregister(this);
            stopService(new Intent(this, NewsDetailService.class));

        }

        public BaseWebview mWebView;

        private NewsSimpleDetail newsSimpleDetail;

        @Override
        public void onNetConnected(NetworkUtils.NetType type) {
        }


        @Override
        public void onNetDisConnect() {
        }


        ForcePointPresenterImpl forcePointPresenter;
        /**
         * 返回
         */
        @Override
        public void onBackPressed() {

            super.onBackPressed();
            // The cached article.js is removed on every back press. A missing file or failed
            // delete is only logged.
            String folderName = ReaderApplication.getInstace().getFilesDir() + File.separator + "FounderReader" + File.separator + "localClientTemplate/android";
            Loger.e("folderName: ", folderName + "/" + "article.js");
            try {
                File file = new File(folderName + "/" + "article.js");
                boolean b = file.delete();
                Loger.e("delete", b + "");
            } catch (Exception e) {

            }

            finish();


        }

        private void openAdvDetailActivity(int newsID, String imageUrl, String mShareTitle) {
            Intent intent = new Intent();
            Bundle mBundle = new Bundle();
            mBundle.putString("news_title", mShareTitle);
            mBundle.putString("article_type", String.valueOf(8));
            mBundle.putInt("news_id", newsID);
            mBundle.putString("leftImageUrl", imageUrl);
            mBundle.putInt("discussClosed", 0);
            intent.putExtras(mBundle);
            intent.setClass(mContext, LinkAndAdvDetailService.LinkNewsDetailActivity.class);
            mContext.startActivity(intent);
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            return false;
        }


        public void collectOperator(boolean isCollect) {
            // Without a login, the one-key login flow opens and no request is sent.
            if (ReaderApplication.getInstace().isLogins) {
                if (isCollect) {
                    collectOrCancle("6");
                } else {
                    collectOrCancle("7");
                }
            } else {
                new OneKeyLoginCommon(this, this.mContext, null);
            }
        }

        private void collectOrCancle(final String collectType) {
            UserBehaviorService.getInstance().postUserBehavior(newsID + "", type, collectType, "0", new CallBackListener<EventResponse>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(EventResponse result) {
                    boolean state = result.isSuccess();
                    // Only a collect request ("6") reflects the server result in the button. A
                    // cancel ("7") always shows the uncollected state.
                    if ("6".equalsIgnoreCase(collectType)) {
                        GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(true, "" + columnID, parentColumn != null ? (parentColumn.getColumnId() + "") : "", parentColumn != null ? parentColumn.getColumnName() : "", newsTitle, "");
                        //如果收藏成功，收藏按钮改成已收藏状态，否则不变
                        showCollectBtn(state);
                        DataAnalysisService.getInstance().ArticalCollectedEvent(columnFullName, newsID + "");
                        ToastUtils.show(getResources().getString(state ? R.string.collect_success : R.string.collect_fail));
                    } else if ("7".equalsIgnoreCase(collectType)) {
                        GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(false, "" + columnID, parentColumn != null ? (parentColumn.getColumnId() + "") : "", parentColumn != null ? parentColumn.getColumnName() : "", newsTitle, "");
                        showCollectBtn(false);
                        ToastUtils.show(getResources().getString(R.string.collect_cancle));
                    }


                }

                @Override
                public void onFail(EventResponse result) {
                    ToastUtils.show(getResources().getString(R.string.collect_fail));
                }
            });
        }

        public void showCollectBtn(boolean isCollect) {
            collectBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);

            // The pressed icon is re-tinted with dialogColor on every call, so it follows the
            // current theme color.
            Bitmap plabit = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_collect_press));
            plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
            Drawable drawable = new BitmapDrawable(plabit);
            collectCancleBtn.setBackgroundDrawable(drawable);
        }

        public void priseOperator(boolean isPrise) {
            if (isPrise) {
                UserBehaviorService.getInstance().postUserBehavior(newsID + "", type, "2", "0", new CallBackListener<EventResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(EventResponse result) {
                        //点赞成功，点赞按钮改成已点赞状态
                        NewsDetailActivity.this.isPrise = PriseProviderManager.getInstance().saveNews(mContext, newsID + "");
                        GetuiGsDataAnalysis.getInstance().articleLikeClickEvent(columnID + "", parentColumn != null ? (parentColumn.getColumnId() + "") : "", parentColumn != null ? parentColumn.getColumnName() : "", newsTitle, "");
                        // 设置点赞
                        ToastUtils.show(getResources().getString(R.string.prise_sucess));
                        praiseNumTV.setText(result.getCountPraise() + "");
                        showPriseBtn(true);
                        DataAnalysisService.getInstance().ArticlelikeEvent(columnFullName, newsID + "");
                    }

                    @Override
                    public void onFail(EventResponse result) {
                    }

                });
                // Analytics records the praise as soon as the request is sent, before any response
                // arrives.
                if (newsAnalyticsUtils != null && readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics){
                    newsAnalyticsUtils.praise();
                }
            } else {
                // A false argument means the article is already praised, so only a notice is
                // shown.
                ToastUtils.show(getResources().getString(R.string.had_prise));
            }
        }

        public void showPriseBtn(boolean isPrise) {
            // The count becomes visible on first praise unless thumbsClosed is 1.
            if (praiseNumTV.getVisibility() != View.VISIBLE && thumbsClosed != 1) {
                praiseNumTV.setVisibility(View.VISIBLE);
            }
            praiseBtn.setVisibility(isPrise ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPrise ? View.VISIBLE : View.GONE);
            Bitmap plabit = BitmapUtil.drawableToBitmap3(getResources().getDrawable(R.drawable.ic_img_detail_bottom_dianzan_press));
            plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
            Drawable drawable = new BitmapDrawable(plabit);
            praiseCancleBtn.setBackgroundDrawable(drawable);

        }


        private boolean isLoadWebviewFinished = false;
        private Bitmap temWxBitmap;
        private View view;
        private boolean isAudioInto;

        public void shareShow() {
            if (newsTitle != null && !newsTitle.equals("")) {
                if (readApp.configBean.ShareSetting.isShowWxMinProgram) {
                    // When the mini program share is on, the share dialog is not shown at all
                    // until the web page has finished loading.
                    if (!isLoadWebviewFinished) {
                        return;
                    }
                    // Releases any earlier screen capture before taking a new one, so repeated
                    // shares keep at most one capture alive.
                    distroyWxBitmap(new MessageEvent.ClearWxBitmap(false, ""));
                    int width = getWindow().getDecorView().getRootView().getWidth();
                    int height = getWindow().getDecorView().getRootView().getHeight();
                    temWxBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    view = getWindow().getDecorView().getRootView();
                    view.setDrawingCacheEnabled(true);
                    view.buildDrawingCache();
                    temWxBitmap = view.getDrawingCache();
                }
                Loger.e("NewsDetailShareShow", newsTitle + newsUrl);
                String url = "";
                if (isAudioInto) {

                        int ratio = 2;
                        // The ratio is part of the audio share page name: newsID 10, columnID 3,
                        // ratio 1 gives "audioInfo/10_3_1_zwbd.html" under the base with its
                        // "api/" segment removed.
                        if (ReaderApplication.getInstace().configBean.NewsListSetting.listThreeArticalImageShowNormalRatio.contains("1.3")) {//图片比例 1：4：3  2:16:9
                            ratio = 1;
                        } else {
                            ratio = 2;
                        }
                        url = "https://apiconfig.example/api/".replace("api/", "") + "audioInfo/" + newsID + "_" + columnID + "_" + ratio + "_zwbd.html";

                } else {
                    // For a normal article the link is the header url plus
                    // "/news_detail?newsid=10_zwbd" for newsID 10.
                    url = HeaderUrlUtils.getInstance().getHeaderUrl() + "/news_detail?newsid=" + newsID + "_zwbd";
                }
                NewShareAlertDialogRecyclerview advShareAlertDialog = new NewShareAlertDialogRecyclerview
                        (mContext, newsTitle, columnID, columnFullName, newsAbstract, type, "0", !StringUtils.isBlank(sharePic) ? sharePic : leftImageUrl,
                                url, newsID + "", newsID + "", BitmapUtil.drawWXMiniBitmap(BitmapUtil.cropBitmapBottom(temWxBitmap, temWxBitmap != null ? temWxBitmap.getHeight() - getStatusBarHeight() : 0, true)), null);
                advShareAlertDialog.createDialog(this, false);
                advShareAlertDialog.showFontSizeChange(true, isNewVersion(), new NewShareAlertDialogRecyclerview.OnRulerSwitchListener() {
                    @Override
                    public void switchSize(int pro) {
                        Loger.e("init data ", pro + "");
                        // Clamps an out-of-range ruler position to the last entry, so with four
                        // sizes a position of 5 becomes 3 ("hg"). The clamped index is what gets
                        // stored under "detailFontSize".
                        if (pro >= allFontSize.length) {
                            pro = allFontSize.length - 1;
                        }
                        changeDefaultFontSize(allFontSize[pro]);
                        currentFontSize = pro;
                        mCache.put("detailFontSize", currentFontSize + "");
                    }

                });
                advShareAlertDialog.setCustomReportTargetType((isAudioInto ? "22" : articleType));
                // The dialog is still shown with share targets hidden, so the font size ruler
                // stays usable.
                if (shareClosed == 1) {
                    advShareAlertDialog.hideAllShare();
                }
                advShareAlertDialog.show();
                if (readApp.configBean.OverallSetting.MaidianSDK.use_news_analytics) {
                    newsAnalyticsUtils.forward();
                }
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void distroyWxBitmap(MessageEvent.ClearWxBitmap eventMessage) {
            // Cleans up only when a capture and its view exist. The toast appears only for a
            // non-blank message, so the call from shareShow with "" stays silent.
            if (eventMessage != null && view != null && temWxBitmap != null) {
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(false);
                if (temWxBitmap != null && (!temWxBitmap.isRecycled())) {
                    temWxBitmap.recycle();
                    temWxBitmap = null;
                }
                if (!StringUtils.isBlank(eventMessage.msg)) {
                    ToastUtils.show(eventMessage.msg);
                }
            }
        }

        @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
        public void getData(DetailMessageEvent event) {
            // A new-detail event only shows the active alert dialog and stops. Any other event,
            // including null, goes on to the phone binding check.
            if (event == null || !event.isNewDetail) {

            } else {
                loadHtmlActiveAlertDialog();
                return;
            }
            Account accountInfo = getAccountInfo();
            // Phone binding is forced only for accounts with uType above 0 that have no mobile
            // number, and only when the config requires binding.
            if (accountInfo != null && accountInfo.getuType() > 0){
                if (ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone && StringUtils.isBlank(accountInfo.getMobile())){//绑定手机号
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBingPhone", true);
                    bundle.putBoolean("isChangePhone", false);
                    new OneKeyLoginCommon(this, this.mContext, bundle,true);
                }
           }
        }

        /**
         * Sticky, so the last posted state is delivered even if it was posted before this activity
         * registered. Only a true state refreshes the page.
         */
        @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
        public void subFreshH5(MessageEvent.SubRecStateMessEvent event) {
            if (event.state) {
                if (mWebView != null) {
                    fromVoicePlay = false;
                    mWebView.loadUrl("javascript: subChangeTog()", WebViewUtils.getRefererHeader(mWebView.getUrl()));
                }
            }
        }

        public void setNewsSimpleDetail(NewsSimpleDetail newsSimpleDetail) {
            this.newsSimpleDetail = newsSimpleDetail;
            // A null detail keeps the earlier title, image and ids.
            if (newsSimpleDetail != null) {
                newsTitle = newsSimpleDetail.title;
                leftImageUrl = newsSimpleDetail.pic1;
                newsID = newsSimpleDetail.fileID;
                columnID = newsSimpleDetail.columnID;
            }
        }


                private int currentFontSize = 1;

        private AudioService.AudioBinder audioBinder;
        private ServiceConnection audioServiceConnection;
        private boolean isBind = false;
        private boolean isAudioOrVoice;
        private NewsAnalyticsUtils newsAnalyticsUtils;
        private NewsDetailPresenter presenter;

    }
}
