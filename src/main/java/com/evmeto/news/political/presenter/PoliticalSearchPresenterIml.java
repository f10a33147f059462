/*
 * Runs a keyword search for political-section news and hands the results to a PoliticalSearchView.
 * Each search first fetches an app token through BaseService, then builds a signed parameter map,
 * posts it with Retrofit, decrypts the reply and parses it into PoliticalBean entries. The view
 * gets an empty list with clear set to true when the token fetch fails, the transport fails, the
 * HTTP status is not a success, or decryption or parsing throws. The pending Call is kept in a
 * field so detachView can cancel it, and every callback checks the view for null, so replies
 * arriving after detaching do not reach it.
 */
package com.evmeto.news.political.presenter;

import android.content.Context;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.political.model.PoliticalBean;
import com.evmeto.news.political.view.PoliticalSearchView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PoliticalSearchPresenterIml implements Presenter {
    private Context context;
    private PoliticalSearchView searchView;
    /**
     * Latest search request; each searchNews that obtains a token replaces it, so detachView
     * cancels only the most recent one.
     */
    private Call callSearch = null;

    public PoliticalSearchPresenterIml(Context context, PoliticalSearchView searchView) {
        this.context = context;
        this.searchView = searchView;
    }

    @Override
    public void initialized() {

    }

    /**
     * rowNumber and lastFileID go into both the signature and the body as paging values; isClear
     * is passed unchanged to loadSearchDataView on success, while failures always pass true.
     */
    public void searchNews(String keyWords, int rowNumber, int lastFileID, boolean isClear) {
        // A keyword that is empty after trimming, e.g. "   ", skips the network entirely and shows
        // the input_key string through showError instead.
        if (!keyWords.trim().equals("")) {
            // The request is built inside the token callback because result is the app token,
            // which feeds the signature and is also passed as a header argument.
            BaseService.getInstance().getAppToken(new CallBackListener<String>() {
                @Override
                public void onStart() {
                    if (searchView != null) {
                        searchView.showLoading();
                    }
                }

                @Override
                public void onSuccess(String result) {
                    // params is read once so the nonce, timestamp and deviceID used in the
                    // signature are the same ones sent with the request and later used to decrypt
                    // the reply.
                    HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
                    String nonce = params.get("nonce");
                    String deviceID = params.get("deviceID");
                    String resVersion = params.get("resVersion");
                    //区别参数
                    String newsType = "/politics/search";
                    String dataSign = null;
                    try {
                        // encrypt gets getAppStr(token, path) and the concatenation, in this fixed
                        // order, of tenant, nonce, timeStamp, version, appVersion, resVersion,
                        // rowNumber, lastFileID, deviceID and source; the keyword is not part of
                        // it, and changing the order changes the sign.
                        dataSign = AESCrypt.encrypt(StringUtils.getAppStr(result, newsType), params.get("tenant") + nonce + params.get("timeStamp") + params.get("version")
                                + params.get("appVersion") + resVersion + rowNumber + lastFileID + params.get("deviceID") + params.get("source"));
                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                    HashMap<String, String> search = new HashMap<>();
                    search.put("sid", params.get("sid"));
                    search.put("keyword", keyWords);
                    search.put("version", "1");
                    // Paging values are sent as decimal strings, e.g. 20 and 0 become "20" and
                    // "0".
                    search.put("rowNumber", rowNumber + "");
                    search.put("lastFileID", lastFileID + "");
                    search.put("deviceID", params.get("deviceID"));
                    search.put("source", params.get("source"));
                    search.put("sign", dataSign);

                    BaseApiInterface apiService = ApiGenerator.createApiClient(BaseApiInterface.class);
                    // getwToken runs after sign has been put, so it sees the final body map.
                    String wToken = StringUtils.getwToken(null, search);
                    callSearch = apiService.customPostMethod_appVersion(wToken, TokenUtils.getPoliticalSearchUrl(), search, params.get("tenant"), result, params.get("timeStamp"), nonce, params.get("version"), WebViewUtils.getUserAgent());
                    callSearch.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                String searchData = response.body().toString();
                                if (!StringUtils.isBlank(searchData)) {
                                    try {
                                        // The body is decrypted with the same nonce and deviceID
                                        // that went out with the request before being parsed.
                                        searchData = StringUtils.getAESKey(nonce, deviceID, searchData);
                                        PoliticalBean politicalBean = PoliticalBean.objectFromData(searchData);
                                        ArrayList<PoliticalBean.PoliticalListchildBean> newsData = politicalBean.getList();
                                        if (searchView != null) {
                                            searchView.hideLoading();
                                            searchView.loadSearchDataView(newsData, isClear);
                                        }
                                    } catch (Exception e) {
                                        Loger.i("JSON", "JSON:" + e.getMessage());
                                        // Any decrypt or parse exception is routed to this
                                        // callback's own onFailure, which reports an empty,
                                        // clearing result.
                                        this.onFailure(null, null);
                                    }
                                }
                            } else {
                                this.onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (searchView != null) {
                                searchView.hideLoading();
                                searchView.loadSearchDataView(new ArrayList<PoliticalBean.PoliticalListchildBean>(), true);
                            }
                        }
                    });
                }

                @Override
                public void onFail(String result) {
                    if (searchView != null) {
                        searchView.hideLoading();
                        searchView.loadSearchDataView(new ArrayList<PoliticalBean.PoliticalListchildBean>(), true);
                    }
                }
            });
        } else {
            if (searchView != null) {
                searchView.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key));
            }
        }
    }

    /**
     * Drops the view first so callbacks still in flight find it null, then cancels the latest
     * search; both steps check for null, so repeated calls do nothing more.
     */
    public void detachView() {
        if (searchView != null) {
            searchView = null;
        }
        if (callSearch != null) {
            callSearch.cancel();
        }
    }
}
