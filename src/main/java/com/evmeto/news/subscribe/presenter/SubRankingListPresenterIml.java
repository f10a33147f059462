/*
 * Loads the ranking phases and the ranked article lists for a subscription type and hands each
 * parsed list to a SubRankingListView. Each fetch first gets an app token from BaseService. It
 * then builds a signed URL and headers, enqueues an asynchronous Retrofit GET, and in the callback
 * decrypts the body, parses the JSON and passes the list to the view. A pair of retry flags is
 * shared between a request and its later callback, so that an "appToken" error message triggers at
 * most one rerun in a row. The enqueued calls are kept in fields so detachView can cancel them.
 */
package com.evmeto.news.subscribe.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.subscribe.bean.RankPhaseResponse;
import com.evmeto.news.subscribe.view.SubRankingListView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubRankingListPresenterIml implements Presenter {

    private Context context;
    /**
     * Every callback checks this for null before calling it.
     */
    private SubRankingListView subRankingListView;
    /**
     * Only the most recently enqueued call of each kind is held, because a new request overwrites
     * the field; detachView can cancel only that one.
     */
    private Call phaseCall;
    private Call rankListCall;
    /**
     * The flag is set true just before a token retry is launched, and the next response reads it
     * and clears it. A second "appToken" error in a row is therefore handled as an ordinary error
     * instead of being retried again.
     */
    private boolean phaseTokenRetried;
    private boolean rankTokenRetried;

    public SubRankingListPresenterIml(Context context, SubRankingListView subRankingListView) {
        this.context = context;
        this.subRankingListView = subRankingListView;
    }

    @Override
    public void initialized() {

    }

    /**
     * The phase list request runs in three steps: get the token, sign and send the request, then
     * decrypt and parse the response. Results reach the view only through loadPhaseView, and
     * failures are only logged.
     */
    public void  getSubRankPhaseList(final String subTypeSlug){
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToke) {
                // nonce and deviceID are final because the callback needs the same values that
                // were sent with the request to decrypt the response.
                HashMap<String, String> reqHeader = TokenUtils.getRequestHeadersAndParams();
                final String tenant = reqHeader.get("tenant");
                final String nonce = reqHeader.get("nonce");
                final String deviceID = reqHeader.get("deviceID");
                final String timeStamp = reqHeader.get("timeStamp");
                String sign = null;
                String resVersion = reqHeader.get("resVersion");
                // The rank type is fixed at "0" and goes into both the signed string and the URL,
                // so both places must change together.
                String subRankType = "0";
                try {
                    String service = "/subscribe/getSubRankPhaseList";
                    String appStr = StringUtils.getAppStr(appToke, service);
                    // The signature encrypts a concatenation of header values, the rank type and
                    // the user and device fields, in this exact order, using a key string derived
                    // from the token and the service path.
                    sign = AESCrypt.encrypt(appStr, tenant + nonce + timeStamp + reqHeader.get("version") + reqHeader.get("appVersion") + resVersion + reqHeader.get("uid") + subRankType + reqHeader.get("deviceID") + reqHeader.get("source"));
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                String url = TokenUtils.getSubRankPhaseListUrl(reqHeader.get("sid"), reqHeader.get("uid"), subRankType, subTypeSlug, reqHeader.get("deviceID"),reqHeader.get("source"),sign);

                BaseApiInterface client = ApiGenerator.createApiClient(BaseApiInterface.class);
                // This is computed after the URL is built because it is derived from the full URL,
                // which includes the sign.
                String contentMD5 = StringUtils.getwToken(url, null);

                phaseCall  = client.customGetMethod_appVersion(contentMD5, url, tenant, appToke, timeStamp, nonce, reqHeader.get("version"),reqHeader.get("UserAgent"));
                phaseCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // The flag is read and reset before any early return, so a failed HTTP
                        // response also ends the retry chain.
                        final boolean retried = phaseTokenRetried;
                        phaseTokenRetried = false;
                        // A null or non-2xx response goes to onFailure, which for the phase list
                        // only writes a log line.
                        if (null == response || !response.isSuccessful()) {
                            onFailure(null,null);
                            return;
                        }
                        // If the body is blank, the view is never called.
                        String ciphertext = response.body().toString();
                        if (!StringUtils.isBlank(ciphertext)) {
                            try {
                                ciphertext = StringUtils.getAESKey(nonce, deviceID, ciphertext);
                                JSONObject jsonObject = new JSONObject(ciphertext);
                                // Both "success" and "msg" must be present; otherwise the response
                                // is treated as a failure.
                                if (jsonObject.has("success") && jsonObject.has("msg")) {
                                    boolean success = jsonObject.optBoolean("success");
                                    if (success) {
                                        // If success is true but there is no "rankPhaseList" key,
                                        // nothing is passed to the view.
                                        if (jsonObject.has("rankPhaseList")) {
                                            String dataString = jsonObject.optString("rankPhaseList");
                                            ArrayList<RankPhaseResponse> phaseList = (ArrayList<RankPhaseResponse>) RankPhaseResponse.arrayFromData(dataString);
                                            if(subRankingListView!=null){
                                                subRankingListView.loadPhaseView(phaseList);
                                            }

                                        }
                                    } else {
                                        String msg = jsonObject.optString("msg");
                                        // Any message mentioning "appToken" discards the cached
                                        // token and reruns the whole method once, which fetches a
                                        // fresh token.
                                        if (msg.contains("appToken") && !retried) {
                                            // expired app token: drop the cached one and retry
                                            phaseTokenRetried = true;
                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                            getSubRankPhaseList(subTypeSlug);
                                        } else {
                                            // For an error other than a first token error, a list
                                            // that is still present is shown. For example, success
                                            // false with msg "empty" plus a "rankPhaseList" key
                                            // still calls loadPhaseView.
                                            if (jsonObject.has("rankPhaseList")) {
                                                String dataString = jsonObject.optString("rankPhaseList");
                                                ArrayList<RankPhaseResponse> phaseList = (ArrayList<RankPhaseResponse>) RankPhaseResponse.arrayFromData(dataString);
                                                if(subRankingListView!=null){
                                                    subRankingListView.loadPhaseView(phaseList);
                                                }

                                            } else {
                                                onFailure(null,null);
                                            }
                                        }
                                    }
                                } else {
                                    onFailure(null,null);
                                }
                            } catch (Exception e) {
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                onFailure(null,null);
                            }
                        }


                    }

                    // The view is not notified here, unlike the rank-list failure handler, which
                    // passes null.
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Loger.e("ranking","onFailure");
                    }
                });
            }

            // If the token fetch fails, no request is sent and the view gets no callback.
            @Override
            public void onFail(String message) {
            }
        });
    }
    /**
     * The rank list request follows the same token, sign, send and decrypt path as the phase list.
     * The difference is that every failure ends in loadRankListView(null), so the view sees either
     * a parsed list or null.
     */
    public void getSubRankList(final String subTypeSlug, final  String rankID) {
        // 获取 appTocken
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String appToke) {
                final HashMap<String, String> reqHeader = TokenUtils.getRequestHeadersAndParams();
                final String tenant = reqHeader.get("tenant");
                final String nonce = reqHeader.get("nonce");
                final String timeStamp = reqHeader.get("timeStamp");
                final String deviceID = reqHeader.get("deviceID");
                String sign = null;
                String resVersion = reqHeader.get("resVersion");
                try {
                    String service = "/subscribe/getSubRankList";
                    String appStr = StringUtils.getAppStr(appToke, service);
                    // The order differs from the phase list: rankID and subTypeSlug come before
                    // uid, and there is no rank type.
                    String data = tenant + nonce + timeStamp + reqHeader.get("version") + reqHeader.get("appVersion") + resVersion + rankID + subTypeSlug + reqHeader.get("uid") + reqHeader.get("deviceID") + reqHeader.get("source");
                    sign = AESCrypt.encrypt(appStr,data);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                String url = TokenUtils.getSubRankListUrl(reqHeader.get("sid"),subTypeSlug,rankID,reqHeader.get("uid"),reqHeader.get("deviceID"),reqHeader.get("source"),sign);

                final BaseApiInterface client = ApiGenerator.createApiClient(BaseApiInterface.class);
                String contentMD5 = StringUtils.getwToken(url, null);

                rankListCall  = client.customGetMethod_appVersion(contentMD5, url, tenant, appToke, timeStamp, nonce, reqHeader.get("version"),reqHeader.get("UserAgent"));
                rankListCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // This retry flag is kept separate from the phase flag, so the two
                        // requests do not consume each other's single retry.
                        final boolean retried = rankTokenRetried;
                        rankTokenRetried = false;
                        if (null == response || !response.isSuccessful()) {
                            onFailure(null,null);
                            return;
                        }
                        String ciphertext = response.body().toString();
                        if (!StringUtils.isBlank(ciphertext)) {
                            try {
                                ciphertext = StringUtils.getAESKey(nonce, deviceID, ciphertext);
                                JSONObject jsonObject = new JSONObject(ciphertext);
                                if (jsonObject.has("success") && jsonObject.has("msg")) {
                                    boolean success = jsonObject.optBoolean("success");
                                    if (success) {
                                        // If success is true but there is no "rankList" key, the
                                        // view is not called at all, not even with null.
                                        if (jsonObject.has("rankList")) {
                                            String dataString = jsonObject.optString("rankList");
                                            ArrayList<RecSubColumn.RecSubsArticlesBean> articleList = (ArrayList<RecSubColumn.RecSubsArticlesBean>) RecSubColumn.RecSubsArticlesBean.arrayBeanFromData(dataString);
                                            if(subRankingListView!=null){
                                                subRankingListView.loadRankListView(articleList);
                                            }

                                        }
                                    } else {
                                        String msg = jsonObject.optString("msg");
                                        if (msg.contains("appToken") && !retried) {
                                            // expired app token: drop the cached one and retry
                                            rankTokenRetried = true;
                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                            // The retry reuses the same subTypeSlug and rankID, once,
                                            // as the phase-list retry.
                                            getSubRankList(subTypeSlug,rankID);
                                        } else {
                                            if (jsonObject.has("rankList")) {
                                                String dataString = jsonObject.optString("rankList");
                                                ArrayList<RecSubColumn.RecSubsArticlesBean> articleList = (ArrayList<RecSubColumn.RecSubsArticlesBean>) RecSubColumn.RecSubsArticlesBean.arrayBeanFromData(dataString);
                                                if(subRankingListView!=null){
                                                    subRankingListView.loadRankListView(articleList);
                                                }

                                            } else {
                                                onFailure(null,null);
                                            }
                                        }
                                    }
                                } else {
                                    onFailure(null,null);
                                }
                            } catch (Exception e) {
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                onFailure(null,null);
                            }
                        }


                    }

                    // Explicit calls to this method pass null for both arguments, so the code here
                    // must not use them.
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        Loger.e("ranking","onFailure");
                        // The view must accept null in place of a list; null is how it learns the
                        // load failed.
                        if(subRankingListView!=null){
                            subRankingListView.loadRankListView(null);
                        }
                    }
                });
            }

            @Override
            public void onFail(String message) {
            }
        });
    }
    /**
     * Retrofit reports a cancelled call through its onFailure callback. Because the view field is
     * not cleared, the rank-list callback can still call loadRankListView(null) after
     * cancellation.
     */
    public void detachView(){
        if(phaseCall!=null){
            phaseCall.cancel();
            phaseCall = null;
        }
        if(rankListCall!=null){
            rankListCall.cancel();
            rankListCall = null;
        }
    }
}
