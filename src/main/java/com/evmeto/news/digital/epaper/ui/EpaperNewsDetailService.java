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
import com.evmeto.news.digital.epaper.p.EpaperNewsDetailPresenter;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.ArticleStatDyBean;
import com.evmeto.news.newsdetail.bean.NewsDetailResponse;
import com.evmeto.news.newsdetail.v.INewsDetailView;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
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
        return null;
    }

    /**
     * One e-paper article (extras news_id, column_id, news_title, column_url, article_version).
     * EpaperNewsDetailPresenter fetches it into the local article template, which the web view
     * then shows; without the template the article's own HTML is shown.
     */
    public static class EpapaerNewsDetailActivity extends BaseActivity implements INewsDetailView<NewsDetailResponse> {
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

        private int newsID;
        private int columnID;
        private String title;
        private String contentUrl;
        private String articleVersion;
        private EpaperNewsDetailPresenter presenter;

        @Override
        protected void getBundleExtras(Bundle extras) {
            if (extras != null) {
                newsID = extras.getInt("news_id");
                columnID = extras.getInt("column_id");
                title = extras.getString("news_title");
                contentUrl = extras.getString("column_url");
                articleVersion = extras.getString("article_version");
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
            tv_title.setText(title);
            layoutError.setVisibility(View.GONE);
            llDetailTTS.setVisibility(View.GONE);
            layoutVoice.setVisibility(View.GONE);
        }

        @Override
        protected void initData() {
            presenter = new EpaperNewsDetailPresenter(columnID, newsID, contentUrl, articleVersion);
            presenter.setView(this);
            presenter.start();
        }

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.leftview:
                case R.id.lldetail_back:
                    finish();
                    break;
                case R.id.layout_error:
                    if (presenter != null) {
                        presenter.start();
                    }
                    break;
                default:
                    break;
            }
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
            setLoading(false);
            if (article == null) {
                showError(true, null);
                showContentLayout(false);
                return;
            }
            if (!StringUtils.isBlank(article.title)) {
                voiceArticleTitle.setText(article.title);
            }
            File template = new File(ReaderApplication.getInstace().getFilesDir(), "FounderReader/localClientTemplate/news_detail.html");
            if (template.exists()) {
                mWebView.loadUrl("file://" + template.getAbsolutePath() + "?sid=zwbd");
            } else {
                String html = "<html><head><meta name=\"viewport\" content=\"width=device-width\"/></head><body><h2>"
                        + (article.title == null ? "" : article.title) + "</h2>" + (article.content == null ? "" : article.content) + "</body></html>";
                mWebView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            }
            showError(false, null);
            showContentLayout(true);
        }

        @Override
        public void getArticleStatCount(ArticalStatCountBean data) {
        }

        @Override
        public void getArticleStatDy(ArticleStatDyBean data) {
        }

        @Override
        public void onItemClick(View itemView) {
        }

        @Override
        protected void onDestroy() {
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
