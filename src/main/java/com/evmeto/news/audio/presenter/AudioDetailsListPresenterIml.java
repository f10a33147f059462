/*
 * Loads an audio column's item list page by page and reports the list and the column's details to
 * an AudioDetailsListView. Each load first gets an app token from BaseService, signs the request
 * parameters with it, builds the list URL and enqueues a Retrofit call whose body is converted and
 * parsed as JSON. getColumnsList starts from the first page, getNetData reloads from the start
 * with a new sort order, and getNextData continues after the last item loaded. The flags these
 * methods set decide whether results go to getNewData or getNextData. lastFileID and rowNumber
 * form a paging cursor that each non-empty response advances.
 */
package com.evmeto.news.audio.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioColumnsBean;
import com.evmeto.news.audio.view.AudioDetailsListView;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.memberCenter.beans.Account;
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

public class AudioDetailsListPresenterIml implements Presenter {
    private Context mContext;
    /**
     * Paging cursor: the file ID of the last item received, or 0 to start from the beginning. It
     * is sent in the URL and included in the signed text.
     */
    public int lastFileID;
    /**
     * Number of items received so far in the current listing. It is reset to 0 when loading
     * restarts.
     */
    public int rowNumber;
    private String columnID;
    private AudioDetailsListView audioDetailsListView;
    public ACache mCache;

    /**
     * Sort flag passed unchanged into the list URL. getNetData and getNextData replace it with the
     * value they receive.
     */
    private int isAsc;
    private boolean isRefresh;
    private boolean isLoadMore;
    /**
     * Set only by getColumnsList, cleared by getNextData and left unchanged by getNetData. While
     * it is true, a failed load also reports null column details.
     */
    private boolean isFirstPage;
    private int perPageNumber = 0;

    /**
     * Latest enqueued list request, kept so detachView can cancel it. Each load overwrites it.
     */
    private Call getColumnsCall;
    private ReaderApplication readApp;

    public AudioDetailsListPresenterIml(int perPageNumber, Context context, AudioDetailsListView audioDetailsListView, int isAsc, String columnID, ReaderApplication readApp) {
        this.mContext = context;
        this.perPageNumber = perPageNumber;
        this.audioDetailsListView = audioDetailsListView;
        this.columnID = columnID;
        this.isAsc = isAsc;

        this.readApp = readApp;
        // The cache is built from the application context, not from the constructor's context.
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {

    }

    /**
     * 获取音频栏目详情
     */
    public void getColumnsList() {
        // Resetting the cursor makes the request start at the first item.
        isFirstPage = true;
        lastFileID = 0;
        rowNumber = 0;
        loadListData();
    }

    /**
     * 获取音频列表
     */
    public void loadListData() {
        //获取tokenApp
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String tokenApp) {
                // Request params are fetched fresh on each load. nonce and deviceID are held in
                // finals so the response callback converts the body with the same values this
                // request used.
                final HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
                try {
                    final String nonce = params.get("nonce");
                    final String deviceID = params.get("deviceID");
                    String resVersion = params.get("resVersion");

                    // The sign is computed over tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, columnID, lastFileID, rowNumber, deviceID and source,
                    // concatenated in that order. The first argument is derived from tokenApp and
                    // the list path. The cursor values read here are the same ones passed to the
                    // URL below.
                    String sign = AESCrypt.encrypt(StringUtils.getAppStr(tokenApp, "/audio/getAudoList"), params.get("tenant") + nonce + params.get("timeStamp")
                            + params.get("version") + params.get("appVersion") + resVersion + columnID
                            + lastFileID + rowNumber + params.get("deviceID") + params.get("source"));

                    String url_api = TokenUtils.getAudioDetailsListUrl(perPageNumber, params.get("sid"), columnID + "", isAsc, lastFileID,
                            rowNumber, params.get("deviceID"), params.get("source"), sign);

                    // String.replace removes every occurrence of "api/", not only the first.
                    String url = url_api.replace("api/", "");

                    // This is "1" when the application's olderVersion flag is set, otherwise "0".
                    String API_GATEWAY_IS_OPEN = ReaderApplication.getInstace().olderVersion ? "1" : "0";
                    getColumnsCall = ApiNewsList.getInstance().getNewsList(API_GATEWAY_IS_OPEN,
                            url, params, tokenApp, nonce);

                    getColumnsCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // A null or non-2xx response goes to this callback's own onFailure,
                            // which sends empty lists.
                            if (response == null || !response.isSuccessful()) {
                                onFailure(null, null); //请求失败
                                return;
                            }

                            if (response.body() != null && response.body().toString() != null) {
                                String string_result = response.body().toString();
                                if (!StringUtils.isBlank(string_result)) {
                                    try {
                                        // The body is converted with this request's nonce and
                                        // deviceID before parsing. Errors in either step reach the
                                        // catch below and are reported through onFailure.
                                        string_result = StringUtils.getAESKey(nonce, deviceID, string_result);
                                        JSONObject jsonObject = new JSONObject(string_result);

                                        // An explicit success:false is treated as an empty page
                                        // rather than a failure, so column details are not
                                        // reported.
                                        if (jsonObject.has("success") && !jsonObject.optBoolean("success")) { //没有数据或者请求失败
                                            if (!isFirstPage && isLoadMore) {
                                                audioDetailsListView.getNextData(new ArrayList<>());
                                            } else {
                                                audioDetailsListView.getNewData(new ArrayList<>());
                                            }
                                        } else {
                                            if (jsonObject.has("list")) {
                                                String arrayListStr = jsonObject.optString("list");
                                                ArrayList<AudioColumnsBean.ColumnBean.ListBean> resultList = AudioColumnsBean.arrayListFromData(arrayListStr);

                                                // Only load-more results are appended through
                                                // getNextData; first loads and refreshes replace the
                                                // list. After getNetData, isLoadMore is false, so
                                                // results go to getNewData even if an earlier
                                                // getNextData cleared isFirstPage.
                                                if (!isFirstPage && isLoadMore) {
                                                    audioDetailsListView.getNextData(resultList);
                                                } else {
                                                    audioDetailsListView.getNewData(resultList);
                                                }

                                                //记录
                                                if (resultList != null && resultList.size() > 0) {
                                                    lastFileID = resultList.get(resultList.size() - 1).getFileID();
                                                    rowNumber = rowNumber + resultList.size();
                                                }
                                            }

                                            // Column details are reported for any response
                                            // carrying "column", including load-more pages.
                                            if (jsonObject.has("column")) {
                                                String columnBeanStr = jsonObject.optString("column");
                                                AudioColumnsBean.ColumnBean columnBean = AudioColumnsBean.objectFromData2(columnBeanStr);

                                                if (audioDetailsListView != null) {
                                                    audioDetailsListView.getColumnsDetailsData(columnBean);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // If onFailure itself throws, the error is logged and
                                        // onFailure is called once more.
                                        try {
                                            onFailure(null, null);
                                            e.printStackTrace();
                                        } catch (Exception e2) {
                                            Loger.i("JSON", "JSON:" + e2.getMessage());
                                            onFailure(null, null);
                                        }
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (audioDetailsListView != null) {
                                // Only a failed first-page load clears the column details with
                                // null. The empty list is then routed by the same rule as
                                // successful results.
                                if (isFirstPage) { //失败
                                    audioDetailsListView.getColumnsDetailsData(null);
                                }

                                if (!isFirstPage && isLoadMore) {
                                    audioDetailsListView.getNextData(new ArrayList<>());
                                } else {
                                    audioDetailsListView.getNewData(new ArrayList<>());
                                }
                            }
                        }
                    });

                } catch (GeneralSecurityException e) {
                    // If signing fails, only the stack trace is printed: no request is sent and
                    // the view gets no callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String fail) {
                // A failure to get a token always reports an empty replacement list, even during
                // load-more.
                if (audioDetailsListView != null) {
                    audioDetailsListView.getNewData(new ArrayList<>());
                }
            }
        });
    }

    /**
     * 刷新（排序）
     *
     * @param isAsc
     */
    public void getNetData(int isAsc) {
        // isFirstPage keeps its current value, so after an earlier getNextData a failed refresh
        // does not report null column details.
        this.isAsc = isAsc;
        rowNumber = 0; //记录获取条数
        lastFileID = 0;
        isRefresh = true;
        isLoadMore = false;

        loadListData();
    }

    /**
     * 加载更多（排序）
     *
     * @param isAsc
     */
    public void getNextData(int isAsc) {
        this.isAsc = isAsc;
        isRefresh = false;
        isLoadMore = true;
        // The cursor is left as the last non-empty response set it, so the request continues from
        // lastFileID and rowNumber.
        isFirstPage = false;

        loadListData();
    }

    /**
     * 从缓存读取登录账号信息
     *
     * @return
     */
    public Account getAccountInfo() {
        Account user = null;
        // Reads the "login" entry from the cache. A null, empty or whitespace-only entry returns
        // null without parsing.
        String user_str = mCache.getAsString("login");
        if (user_str != null && !user_str.trim().equals("")) {
            user = Account.objectFromData(user_str);
        }

        return user;
    }

    public void detachView() {
        // Cancels the latest list request, then drops the view. onFailure and the column-details
        // step check for a null view before using it.
        if (getColumnsCall != null) {
            getColumnsCall.cancel();
            getColumnsCall = null;
        }

        if (audioDetailsListView != null) {
            audioDetailsListView = null;
        }
    }
}
