/*
 * Holds the e-paper article page: the Service only returns no binder, and the nested activity does
 * the work. The activity reads its extras, then in initData builds an EpaperNewsDetailPresenter,
 * starts it and asks for the article's praise and comment counts. The presenter answers through
 * the INewsDetailView callbacks: setLoading, refreshView and the two stat callbacks that feed
 * showCounts. Collect and praise state come from the device's provider managers and decide which
 * button of each pair is visible; onClick routes the toolbar and bottom bar taps. The presenter is
 * detached when the activity is destroyed.
 */
package com.evmeto.news.digital.epaper.ui;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.base.BaseWebview;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.comment.ui.CommentUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.epaper.p.EpaperNewsDetailPresenter;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.ArticleStatDyBean;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.model.CollectProviderManager;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.newsdetail.v.INewsDetailView;
import com.evmeto.news.sharesdk.ShareAndBusnessUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.evmeto.news.widget.TypefaceTextView;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.HashMap;

/**
 * Holder of the e-paper article page, after the pattern of newsdetail.NewsDetailService: the
 * service itself does no work; the page is the nested EpapaerNewsDetailActivity.
 */
public class EpaperNewsDetailService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // No binder is returned, so clients cannot bind to this service.
        return null;
    }

    /**
     * One e-paper article (extras news_id, column_id, news_title, column_url, article_version).
     * EpaperNewsDetailPresenter fetches it into the local article template, which the web view
     * then shows; without the template the article's own HTML is shown.
     */
    public static class EpapaerNewsDetailActivity extends BaseActivity implements INewsDetailView<NewsDetailResponse> {
        /**
         * These view fields are read by initView, onClick and the view callbacks, so they must
         * refer to the layout's views before those run.
         */
        ImageView tvHomeImg;
        TextView tv_title;
        ImageView mLeftIv;
        ImageView img_right_share;
        View topToolbar;
        FrameLayout mLayoutNewDetal;
        AVLoadingIndicatorView nfProgressBar;
        LinearLayout layoutError;
        ImageView errorIv;
        LinearLayout backBtn;
        ImageButton shareBtn;
        ImageButton collectBtn;
        ImageButton collectCancleBtn;
        ImageButton commontBtn;
        ImageButton imgBtnCommontViewer;
        ImageButton praiseBtn;
        ImageButton praiseCancleBtn;
        TypefaceTextView praiseNumTV;
        RelativeLayout layoutBottom;
        ViewStub firtshowTipsLayout;
        BaseWebview mWebView;
        LinearLayout llDetailTTS;
        TextView tvDetailTTSPlayPauseResume;
        ImageView voiceBtnPlayPause;
        View vDigitalNewsDetailContent;
        LinearLayout layoutVoice;
        ImageView iconVoice;
        TypefaceTextView voiceArticleTitle;
        LinearLayout share_parent_layout;
        TypefaceTextView commentNumTV;
        FrameLayout collectParentLayout;

        /**
         * Zero when the extras are missing or lack the key, since Bundle.getInt returns 0 for
         * absent keys.
         */
        private int newsID;
        private int columnID;
        private String title;
        private String contentUrl;
        private String articleVersion;
        private String newsAbstract;
        private String columnFullName;
        private String sharePic;
        /**
         * Mirrors which praise button is visible; only showPriseBtn writes it.
         */
        private boolean isPrise;
        private EpaperNewsDetailPresenter presenter;

        @Override
        protected void getBundleExtras(Bundle extras) {
            // Null extras leave the ids at 0 and every string null.
            if (extras != null) {
                newsID = extras.getInt("news_id");
                columnID = extras.getInt("column_id");
                title = extras.getString("news_title");
                contentUrl = extras.getString("column_url");
                articleVersion = extras.getString("article_version");
                newsAbstract = extras.getString("news_abstract");
                columnFullName = extras.getString("columnFullName");
                sharePic = extras.getString("share_pic");
            }
        }

        @Override
        protected int getContentViewLayoutID() {
            return R.layout.epaper_news_detail_activity;
        }

        @Override
        protected int getContentViewLayoutOlderVersionID() {
            return 0;
        }

        @Override
        protected void initView() {
            // The title may be null here; the error, read-aloud and voice bars start hidden.
            tv_title.setText(title);
            layoutError.setVisibility(View.GONE);
            llDetailTTS.setVisibility(View.GONE);
            layoutVoice.setVisibility(View.GONE);
        }

        @Override
        protected void initData() {
            // setView comes before start() so the presenter's loading callbacks have a view to
            // reach.
            presenter = new EpaperNewsDetailPresenter(columnID, newsID, contentUrl, articleVersion);
            presenter.setView(this);
            presenter.start();
            // The user id is sent as text, or as an empty string when no account is signed in.
            presenter.getArticleStatCount(newsID + "", getAccountInfo() != null ? getAccountInfo().getUid() + "" : "");
            // The local records decide the initial state: true shows the cancel button of each
            // pair.
            showCollectBtn(CollectProviderManager.getInstance().selectOneNews(newsID + ""));
            showPriseBtn(PriseProviderManager.getInstance().selectOneNews(newsID + ""));
        }

        /**
         * Bottom bar actions as on the news article page; e-paper articles are collected on the
         * device with their column and content url (article type "99"), which MyCollectFragment
         * opens again here.
         */

        public void onClick(View view) {
            // Dispatches on the tapped view id; paired ids, such as the two back buttons, share
            // one branch.
            switch (view.getId()) {
                case R.id.leftview:
                case R.id.lldetail_back:
                    finish();
                    break;
                case R.id.layout_error:
                    // Tapping the error layout starts the presenter again to retry loading.
                    if (presenter != null) {
                        presenter.start();
                    }
                    break;
                case R.id.img_right_share:
                case R.id.img_btn_detail_share:
                    // The share link is built from newsID alone.
                    NewShareAlertDialogRecyclerview shareDialog = new NewShareAlertDialogRecyclerview(mContext, title, columnID, columnFullName, newsAbstract, "99", "-1",
                            sharePic, ShareAndBusnessUtils.getInstance(mContext).getShareUrl(newsID, mContext), newsID + "", newsID + "", null, null);
                    shareDialog.createDialog(this, false);
                    shareDialog.show();
                    break;
                case R.id.img_btn_detail_collect:
                    // A true result from saveNews shows the cancel button; false keeps the collect
                    // button visible.
                    showCollectBtn(CollectProviderManager.getInstance().saveNews(title, columnID, sharePic, newsID + "", "99", contentUrl));
                    break;
                case R.id.img_btn_detail_collect_cancle:
                    // Successful deletion returns true and shows the collect button again; a
                    // failed delete keeps the cancel button.
                    showCollectBtn(!CollectProviderManager.getInstance().deleteNews(newsID + ""));
                    break;
                case R.id.img_detail_praise:
                case R.id.img_detail_praise_cancle:
                    // Both praise buttons land here; once praised only a toast shows, so a praise
                    // cannot be undone from this page.
                    if (isPrise) {
                        ToastUtils.show(getResources().getString(R.string.had_prise));
                        break;
                    }
                    // The server is asked first; the local praise record and the count change only
                    // in onSuccess, and a failure changes nothing.
                    UserBehaviorService.getInstance().postUserBehavior(newsID + "", "99", "2", "0", new CallBackListener<EventResponse>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(EventResponse result) {
                            showPriseBtn(PriseProviderManager.getInstance().saveNews(mContext, newsID + ""));
                            ToastUtils.show(getResources().getString(R.string.prise_sucess));
                            // The count comes from the server reply and is shown even when zero,
                            // unlike in showCounts.
                            praiseNumTV.setText(StringUtils.getCountRule(result.getCountPraise()));
                            praiseNumTV.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onFail(EventResponse result) {
                        }
                    });
                    break;
                case R.id.img_btn_comment_publish:
                case R.id.img_btn_commont_viewer:
                    // The boolean is true for the publish button and false for the viewer button.
                    CommentUtils.gotoCommentActivity(this, view.getId() == R.id.img_btn_comment_publish, readApp, mContext, getAccountInfo(),
                            newsID + "", title, columnFullName, 99, 0);
                    break;
                default:
                    break;
            }
        }

        /**
         * Exactly one button of the pair is visible at a time.
         */
        private void showCollectBtn(boolean isCollect) {
            collectBtn.setVisibility(isCollect ? View.GONE : View.VISIBLE);
            collectCancleBtn.setVisibility(isCollect ? View.VISIBLE : View.GONE);
        }

        private void showPriseBtn(boolean isPrise) {
            this.isPrise = isPrise;
            praiseBtn.setVisibility(isPrise ? View.GONE : View.VISIBLE);
            praiseCancleBtn.setVisibility(isPrise ? View.VISIBLE : View.GONE);
        }

        /** Praise and comment counts under their buttons, hidden while zero. */
        private void showCounts(int countPraise, int countDiscuss) {
            // Shared by both stat callbacks; getCountRule formats each number before it is shown.
            praiseNumTV.setText(StringUtils.getCountRule(countPraise));
            praiseNumTV.setVisibility(countPraise > 0 ? View.VISIBLE : View.GONE);
            commentNumTV.setText(StringUtils.getCountRule(countDiscuss));
            commentNumTV.setVisibility(countDiscuss > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showContentLayout(boolean isShow) {
            mLayoutNewDetal.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showError(boolean isShow, Throwable throwable) {
            layoutError.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setLoading(boolean isShow) {
            nfProgressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        @Override
        public void showToast(String message) {
            ToastUtils.show(message);
        }

        @Override
        public void getArticle(HashMap<String, String> newsContent) {
        }

        @Override
        public void refreshView(NewsDetailResponse article) {
            // The spinner is hidden first whatever the outcome.
            setLoading(false);
            // A null article counts as a failed load: the error layout shows and the content is
            // hidden.
            if (article == null) {
                showError(true, null);
                showContentLayout(false);
                return;
            }
            if (!StringUtils.isBlank(article.title)) {
                voiceArticleTitle.setText(article.title);
            }
            // Template file under the app's files directory; its presence picks which of the two
            // loading paths is used.
            File template = new File(ReaderApplication.getInstace().getFilesDir(), "FounderReader/localClientTemplate/news_detail.html");
            if (template.exists()) {
                // Loads the template by file URL; this method puts neither the title nor the
                // content into that page.
                mWebView.loadUrl("file://" + template.getAbsolutePath() + "?sid=zwbd");
            } else {
                // Fallback page: the title as a heading over the content, each null becoming an
                // empty string, with a viewport sized to the device width.
                String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"/></head><body><h2>"
                        + (article.title == null ? "" : article.title) + "</h2>" + (article.content == null ? "" : article.content) + "</body></html>";
                mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
            // Both paths end with the error hidden and the content shown.
            showError(false, null);
            showContentLayout(true);
        }

        @Override
        public void getArticleStatCount(ArticalStatCountBean data) {
            // A null reply is ignored, so the counts already shown stay.
            if (data != null) {
                showCounts(data.getCountPraise(), data.getCountDiscuss());
            }
        }

        @Override
        public void getArticleStatDy(ArticleStatDyBean data) {
            if (data != null) {
                showCounts(data.countPraise, data.countDiscuss);
            }
        }

        @Override
        public void onItemClick(View itemView) {
        }

        @Override
        protected void onDestroy() {
            // The presenter is null when initData never ran; it is detached before the superclass
            // finishes destruction.
            if (presenter != null) {
                presenter.detachView();
            }
            super.onDestroy();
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
        protected boolean ActivityIsBackUp() {
            // Returns false and a null title, leaving these two hooks without a value for this
            // page.
            return false;
        }

        @Override
        protected String ActivityTitle() {
            return null;
        }

        @Override
        public void onNetConnected(NetworkUtils.NetType type) {
        }

        @Override
        public void onNetDisConnect() {
        }
    }
}
