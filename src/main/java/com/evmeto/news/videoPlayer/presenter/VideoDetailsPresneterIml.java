/*
 * Loads video details and article stat counts and passes the parsed results to views. The details
 * request goes out by URL; on success the raw response text is cached under that URL, and on
 * failure the cached text stands in for it. Two view references are kept: the constructor's view
 * gets loading state, details and errors, while the view given to setView gets only stat counts.
 * detachView cancels the pending details request and drops the constructor's view, so later
 * callbacks skip it.
 */
package com.evmeto.news.videoPlayer.presenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.model.NewsDetailService;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.videoPlayer.bean.VideoDetailResponse;
import com.evmeto.news.videoPlayer.view.VideoDetailsView;
import com.evmeto.news.welcome.presenter.Presenter;

import retrofit2.Call;

public class VideoDetailsPresneterIml implements Presenter {

    /**
     * Set only through setView and read only by getArticleStatCount; detachView leaves it in
     * place.
     */
    private VideoDetailsView newsDetailView;
    private VideoDetailsView videoDetailsView;
    /**
     * Handle of the latest details request, kept so detachView can cancel it; each call to
     * getVideoDetailsData replaces it.
     */
    private Call imgViewCall;
    private ACache aCache;

    public VideoDetailsPresneterIml(VideoDetailsView newsDetailsView) {
        this.videoDetailsView = newsDetailsView;
        aCache = ACache.get(ReaderApplication.getInstace());
    }

    @Override
    public void initialized() {

    }

    /**
     * The URL is both the request address and the cache key, so the cache holds one response per
     * URL.
     */
    public void getVideoDetailsData(final String url) {
        imgViewCall = BaseService.getInstance()
                .simpleGetRequest(url, new CallBackListener<String>() {

                    @Override
                    public void onStart() {
                        if (videoDetailsView != null) {
                            videoDetailsView.showLoading();
                        }

                    }

                    @Override
                    public void onSuccess(String content) {
                        if (videoDetailsView != null) {
                            // Null or empty text counts as an error and is passed as the error
                            // message itself.
                            if (content != null && !content.equals("")) {
                                VideoDetailResponse imageViewDetailResponse = VideoDetailResponse
                                        .objectFromData(content);
                                // Text is cached only if it parses to a response, yet the view is
                                // told even when parsing gives null.
                                if (imageViewDetailResponse != null
                                        && aCache != null) {
                                    aCache.put(url, content);
                                }
                                videoDetailsView
                                        .getVideoDetailsData(imageViewDetailResponse);

                            } else {
                                videoDetailsView.showError(content);
                            }

                            // Loading is hidden on both branches, after the data or error has been
                            // delivered.
                            videoDetailsView.hideLoading();
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        // Fall back to the cached response for this url
                        if (aCache != null) {
                            String content = aCache.getAsString(url);
                            // A blank cache entry means nothing was stored for this URL, so no
                            // stale data is shown.
                            if(!StringUtils.isBlank(content)){
                                VideoDetailResponse imageViewDetailResponse = VideoDetailResponse
                                        .objectFromData(content);
                                if (videoDetailsView != null
                                        && imageViewDetailResponse != null) {
                                    videoDetailsView
                                            .getVideoDetailsData(imageViewDetailResponse);
                                }
                            }
                        }
                        // The error and hideLoading still happen after cached data has been
                        // delivered, so the view sees both.
                        if (videoDetailsView != null) {
                            videoDetailsView.showError(result);
                            videoDetailsView.hideLoading();
                        }

                    }
                });
    }

    public void getArticleStatCount(String aid) {
        NewsDetailService.getInstance().getArticleStatDy(aid, new CallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {
                // The untyped listener delivers an Object, which is cast to String here.
                String content = (String) data;
                ArticalStatCountBean articleStatDyBean = ArticalStatCountBean
                        .objectFromData(content);
                // Parsing has already run, so a blank body is dropped only after the parse call.
                if ((!StringUtils.isBlank(content))
                        && newsDetailView != null) {
                    newsDetailView.getArticleStatCount(articleStatDyBean);
                }
            }

            @Override
            public void onFail(Object error) {

            }
        });
    }

    public void setView(VideoDetailsView newsDetailView1) {
        this.newsDetailView = newsDetailView1;
    }

    /**
     * Clearing videoDetailsView turns every details callback into a no-op, because each one checks
     * it for null.
     */
    public void detachView() {
        if (imgViewCall != null) {
            imgViewCall.cancel();
            imgViewCall = null;
        }

        if (videoDetailsView != null) {
            videoDetailsView = null;
        }
    }
}
