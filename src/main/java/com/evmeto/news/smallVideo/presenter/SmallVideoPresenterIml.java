/*
 * Fetches article data and article statistics for the small-video screen and hands the results to
 * a SmallVideoView. getArticle builds a GET URL from the news id plus the sid and source read from
 * TokenUtils' request headers, sends it through BaseService and keeps the returned Call.
 * getArticleStateCount asks NewsDetailService for statistics and wraps the JSON in an
 * ArticalStatCountBean. Both failure callbacks are empty, so the view hears nothing when a request
 * fails.
 */
package com.evmeto.news.smallVideo.presenter;

import com.alibaba.fastjson.JSON;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.model.NewsDetailService;
import com.evmeto.news.smallVideo.view.SmallVideoView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SmallVideoPresenterIml implements Presenter {

    SmallVideoView smallVideoView;
    /**
     * Holds the latest article request; each getArticle call replaces it.
     */
    private Call getArticleCall;
    public SmallVideoPresenterIml(SmallVideoView smallVideoUI) {
        this.smallVideoView = smallVideoUI;
    }

    @Override
    public void initialized() {

    }
    public void getArticle(final int newsID){
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        String sid = headers.get("sid");
        String source = headers.get("source");

        getArticleCall = BaseService.getInstance()
                .simpleGetRequest(getArticle(newsID, sid, source), new CallBackListener<String>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        // fastjson parses the body into the map given to the view; the view is
                        // skipped when parsing yields null or no view is set.
                        HashMap hashMap = JSON.parseObject(result, HashMap.class);
                        if (hashMap !=null){
                            if (smallVideoView!=null){
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    // org.json reads the success flag a second time. When it is
                                    // false the view gets null, and when it is true the view gets
                                    // the map. If the flag is absent or not boolean, the
                                    // JSONException path still passes the map. In every case the
                                    // id is passed as a string.
                                    boolean success = jsonObject.getBoolean("success");
                                    if (!success){
                                        smallVideoView.getArticle(null,""+newsID);
                                    }else {
                                        smallVideoView.getArticle(hashMap,""+newsID);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    smallVideoView.getArticle(hashMap,""+newsID);
                                }

                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {

                    }
                });
    }
    public void getArticleStateCount(final String aid) {

        NewsDetailService.getInstance().getArticleStatDy(aid, new CallBackListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object result) {
                // The result is cast to String and the bean is built before the blank check, but
                // the view is called only when the body is not blank and a view is set.
                String jsonString = (String) result;
                ArticalStatCountBean articleStatDyBean = ArticalStatCountBean.objectFromData(jsonString);
                if (!StringUtils.isBlank(jsonString)) {
                    if(smallVideoView != null) {
                        smallVideoView.getArticleStatCount(articleStatDyBean,aid);
                    }
                }
            }

            @Override
            public void onFail(Object result) {

            }

        });
    }
    /**
     * Example: aid 42, sid "abc" and source "app" append api/getArticle?aid=42&sid=abc&source=app
     * to the domain. The values go in as they are, without URL encoding.
     */
    public static String getArticle(int aid, String sid, String source) {
        String domain = "https://news-api.example/";
        return domain + "api/getArticle?aid=" + aid + "&sid=" + sid + "&source=" + source;
    }

}
