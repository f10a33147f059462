/*
 * Loads an article's detail for an image-viewing screen with a GET built by TokenUtils.getArticle,
 * parses it into ImageViewDetailResponse and hands it to the view, with showLoading and
 * hideLoading around the request. A successful body is cached under its request URL, so a later
 * failed request can still show the last good copy. detachView cancels the pending call and drops
 * the view; after that, callbacks that check the view for null skip their updates.
 * getArticleStatCount loads the article's counters through a separate service.
 */
package com.evmeto.news.newsdetail.presenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.bean.ImageViewDetailResponse;
import com.evmeto.news.newsdetail.model.NewsDetailService;
import com.evmeto.news.newsdetail.view.ImageViewView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;

import retrofit2.Call;

public class ImageViewPresneterIml  implements Presenter {

    private ImageViewView imageViewView;
    /**
     * Holds only the latest request; the column re-request in onSuccess overwrites it, so
     * detachView cancels that newer call.
     */
    private Call imgViewCall;
    /**
     * Disk cache keyed by the full request URL; onSuccess fills it and onFail reads it.
     */
    private ACache aCache;

    public ImageViewPresneterIml(ImageViewView imageViewView) {
        this.imageViewView = imageViewView;
        aCache = ACache.get(ReaderApplication.getInstace());
    }

    @Override
    public void initialized() {

    }

    public void  getImageViewData(final int newsID,   final int columnID, String sid) {
        final String url = TokenUtils.getArticle(newsID,columnID,sid);
        imgViewCall = BaseService.getInstance().simpleGetRequest(url, new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (imageViewView != null)
                    imageViewView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                if (imageViewView != null) {
                    // A null or empty body counts as an error and is passed to showError
                    // unchanged.
                    if (result != null && !result.equals("")) {

                        ImageViewDetailResponse imageViewDetailResponse = ImageViewDetailResponse.objectFromData(result);

                        boolean callbackHasSend = false;
                        if(imageViewDetailResponse != null ){
                            // When the caller gave no positive column ID but the response names
                            // one, the request is repeated with that ID instead of delivering this
                            // result. For example, columnID 0 and a response columnID of 7 trigger
                            // getImageViewData(newsID, 7, sid); that reply fails this test, so it
                            // is cached and shown.
                            if(!(columnID > 0 )  &&  imageViewDetailResponse.getColumnID() > 0){
                                int tCid = imageViewDetailResponse.getColumnID();
                                callbackHasSend = true;
                                getImageViewData(newsID,tCid,sid);
                            }else {
                                callbackHasSend = false;
                                if (aCache != null)
                                    aCache.put(url, result);
                            }

                        }
                        // A body that parsed to null still reaches the view as null, because
                        // callbackHasSend stays false.
                        if(!callbackHasSend)
                            imageViewView.getImageViewData(imageViewDetailResponse);
                    }else {
                        imageViewView.showError(result);
                    }

                    imageViewView.hideLoading();
                }

            }

            @Override
            public void onFail(String result) {
                // Falls back to the cached body for the same URL so the view still gets data, but
                // showError runs afterwards either way.
                if(aCache != null){
                    String result2 = aCache.getAsString(url);
                    if(!StringUtils.isBlank(result2)){
                        ImageViewDetailResponse imageViewDetailResponse = ImageViewDetailResponse.objectFromData(result2);
                        if (imageViewView != null &&  imageViewDetailResponse != null) {
                            imageViewView.getImageViewData(imageViewDetailResponse);
                        }
                    }
                }


                if (imageViewView != null) {
                    imageViewView.showError(result);
                    imageViewView.hideLoading();
                }
            }
        });
    }


    public void detachView() {
        if (imgViewCall != null) {
            imgViewCall.cancel();
            imgViewCall = null;
        }

        if (imageViewView != null) {
            imageViewView = null;
        }

    }

    public void getArticleStatCount(String aid) {
        NewsDetailService.getInstance().getArticleStatDy(aid, new CallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                // The listener is raw, so the result arrives as Object and is cast; a blank body
                // or a detached view skips delivery.
                String resultStr = (String) result;
                if (!StringUtils.isBlank(resultStr)
                        && imageViewView != null) {
                    ArticalStatCountBean articalStatCountBean = ArticalStatCountBean.objectFromData(resultStr);
                    imageViewView.getArticleStatCount(articalStatCountBean);
                }
            }

            @Override
            public void onFail(Object result) {
            }
        });
    }
}
