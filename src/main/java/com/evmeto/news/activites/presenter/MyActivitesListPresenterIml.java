/*
 * Loads one page of either the user's collected activities or the activities they joined, and
 * hands it to an ActivitesCollectListView. Each request first obtains an app token from
 * BaseService and builds a signed parameter string from the common header map. It sends the
 * request through ApiNewsList with Retrofit, then decrypts the reply with that request's nonce and
 * device ID before parsing the JSON list. getActivitesList picks the list kind and starts from the
 * first page, getNetData refreshes and getNextData pages on; the isFirstPage and isLoadMore flags
 * they set decide whether results go to getNewData or getNextData. A token rejection clears the
 * cached app token and retries the same page up to three times.
 */
package com.evmeto.news.activites.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.bean.ActivitesListBean;
import com.evmeto.news.activites.view.ActivitesCollectListView;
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

public class MyActivitesListPresenterIml implements Presenter {
    private static final String    TAG = MyActivitesListPresenterIml.class.getSimpleName();
    private                Call    getConfigCall;
    /**
     * Holds the pending list request so detachView can cancel it.
     */
    private                Call    getActivitesListCall;
    private                Context mContext;
    /**
     * Together with isLoadMore, this routes results: only a non-first page in load-more mode
     * appends through getNextData; every other case replaces the list through getNewData.
     */
    private                boolean isFirstPage;
    //广告的位置ID
    private                int     adLastID = 0;
    private                String  uid      = "";
    /**
     * Row count sent with and signed into the current request; kept so that retries and refresh
     * resend the same value.
     */
    public                 int     rowNum   = 0;
    private int columnID;

    private boolean isRefresh;
    private boolean isLoadMore;

    /**
     * Counts token-failure retries for the current load; each public load method resets it to 0.
     */
    public int firstLoadRetry = 0;

    private ReaderApplication           readApp;
    private ActivitesCollectListView mNewsColumnListView;

    /**
     * Holds the login account read by getAccountInfo.
     */
    public  ACache mCache;

    public MyActivitesListPresenterIml(Context context, ActivitesCollectListView newsColumnListView, int columnID, ReaderApplication readApp) {
        this.mContext = context;
        this.mNewsColumnListView = newsColumnListView;
        // columnID is sent only with the joined-activities request.
        this.columnID = columnID;
        this.readApp = readApp;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {
    }

    /**
     * Starts a fresh load of the chosen kind with 0 for both lastFileID and rowNum; the kind is
     * remembered for later refresh and paging.
     */
    public void getActivitesList(int collectListOrMyActivitesList) {
        this.collectListOrMyActivitesList = collectListOrMyActivitesList;
        isFirstPage = true;
        firstLoadRetry = 0;
        loadNewsListData(collectListOrMyActivitesList, 0, 0);
    }

    /**
     * Paging cursor of the latest request, signed into it alongside rowNum.
     */
    public int lastFileID;
    private int collectListOrMyActivitesList;

    //分别获取，我参与活动列表的数据和对应的收藏数据，这里用一个标志位进行区分0，就是收藏数据，1,就是我参与活动列表的接口
    public void loadNewsListData(int collectListOrMyActivitesList, int lastFileID, int thisRowNumber) {
        // Stored before the asynchronous token call, so retries and refresh reuse this cursor and
        // row count.
        this.lastFileID = lastFileID;
        this.rowNum = thisRowNumber;
        String url = "";
        // Only logs; the account and the empty url here play no part in the request.
        if (getAccountInfo() != null) {
            Loger.e("====getAccountInfo().getUid()=",getAccountInfo().getUid() + "");
        }
        Loger.e("=====urlParams===uid=="+uid, url);
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String appToken) {
                // Fetched after the token arrives, so the nonce and timestamp belong to this
                // request.
                HashMap<String, String> map = TokenUtils.getRequestHeadersAndParams();
                String requestUrl = "";

                try {
                    // nonce and deviceID are kept final because the response callback needs the
                    // same values to decrypt the reply.
                    final String nonce = map.get("nonce");
                    final String deviceID = map.get("deviceID");
                    String resVersion = map.get("resVersion");
                    if (collectListOrMyActivitesList == 0) {
                        //收藏列表
                        requestUrl = StringUtils.getAppStr(appToken, "/activity/getCollectList");
                        // The signature input joins tenant, nonce, timestamp, version, appVersion,
                        // resVersion, rowNum, lastFileID, deviceID and source in this order, with
                        // the numbers as decimal text; changing the order or the fields changes
                        // sign.
                        String appStr = map.get("tenant") + nonce + map.get("timeStamp") + map.get("version") + map.get("appVersion") + resVersion + rowNum + lastFileID + map.get("deviceID") + map.get("source");

                        String sign = AESCrypt.encrypt(requestUrl, appStr);
                        String urlParams = TokenUtils.getMyActivitesCollectList(map.get("sid"), rowNum, lastFileID, map.get("uid"), map.get("deviceID"), map.get("source"), sign);
                        getActivitesListCall = ApiNewsList.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0",urlParams, map, appToken, nonce);
                    } else {
                        //我参与的活动列表
                        requestUrl = StringUtils.getAppStr(appToken, "/activity/getActiveList");
                        String appStr = map.get("tenant") + nonce + map.get("timeStamp") + map.get("version") + map.get("appVersion") + resVersion + rowNum + lastFileID + map.get("deviceID") + map.get("source");
                        String sign = AESCrypt.encrypt(requestUrl, appStr);
                        // The joined-activities list also carries columnID and a fixed 2, which
                        // the collect list omits.
                        String urlParams = TokenUtils.getActivitesList(map.get("sid"), rowNum, 2, map.get("uid"), columnID, lastFileID, map.get("deviceID"), map.get("source"), sign);
                        getActivitesListCall = ApiNewsList.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0",urlParams, map, appToken, nonce);
                    }
                    getActivitesListCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // Every transport-level problem is routed to onFailure, which gives
                            // the view an empty list so it can finish loading.
                            if (response == null || !response.isSuccessful()) {
                                onFailure(null, null);
                                return;
                            }

                            if (response.body() == null || response.body().toString() == null) {
                                onFailure(null, null);
                                return;
                            }

                            String loadDataStr = response.body().toString();
                            if (StringUtils.isBlank(loadDataStr)) {
                                onFailure(null, null);
                            } else {
                                try {
                                    // The body is decrypted before JSON parsing; a decryption or
                                    // parse exception lands in the catch below and yields an empty
                                    // list.
                                    loadDataStr = StringUtils.getAESKey(nonce, deviceID, loadDataStr);
                                    JSONObject resObj = new JSONObject(loadDataStr);
                                    if (resObj.has("success") && resObj.has("msg")) {
                                        boolean flag = resObj.optBoolean("success");
                                        if (!flag) {
                                            if (resObj.optString("msg").contains("appToken")) {//如果是Token验证失败的原因，再刷新一次Token
                                                ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                // Retries the same kind, cursor and row count at
                                                // most three times; once firstLoadRetry reaches 3,
                                                // the view receives no callback for this load.
                                                if (firstLoadRetry < 3) {
                                            /*如果Token验证失败，就再根据APPtoken去加载一次列表数据*/
                                                    loadNewsListData(collectListOrMyActivitesList, lastFileID, rowNum);
                                                    firstLoadRetry = firstLoadRetry + 1;
                                                }
                                            } else {
                                                onFailure(null, null);
                                            }
                                        } else {
                                            try {
                                                String feedNewsStr = resObj.optString("list");
                                                // A list parse failure here is only logged, and the
                                                // view gets no data for this page.
                                                ArrayList<ActivitesListBean> mColumnList = ActivitesListBean.arrayListFromData(feedNewsStr);
                                                if (mNewsColumnListView != null) {
                                                    if (!isFirstPage && isLoadMore) {
                                                        mNewsColumnListView.getNextData(mColumnList);
                                                    } else {
                                                        mNewsColumnListView.getNewData(mColumnList);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        // A reply lacking success or msg only cancels the call;
                                        // the view is not notified.
                                        call.cancel();
                                    }
                                } catch (Exception e) {
                                    Loger.i("JSON", "JSON:" + e.getMessage());
                                    onFailure(null, null);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // The empty list follows the same append-or-replace routing as a
                            // successful reply.
                            if (mNewsColumnListView != null) {
                                if (!isFirstPage && isLoadMore) {
                                    mNewsColumnListView.getNextData(new ArrayList<ActivitesListBean>());
                                } else {
                                    mNewsColumnListView.getNewData(new ArrayList<ActivitesListBean>());
                                }
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // A signing failure is only logged; no request is sent and the view is not
                    // notified.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // When no token can be obtained, the view gets an empty replacement list, even
                // during load more.
                if (mNewsColumnListView != null) {
                    mNewsColumnListView.getNewData(new ArrayList<ActivitesListBean>());
                }
            }
        });
    }

    //刷新列表
    public void getNetData() {
        // Refresh replaces the list but resends the lastFileID and rowNum of the previous request
        // instead of resetting them.
        isRefresh = true;
        isLoadMore = false;
        isFirstPage = true;
        firstLoadRetry = 0;
        loadNewsListData(collectListOrMyActivitesList, lastFileID, rowNum);
    }

    //加载下一页
    public void getNextData(int start, int num) {
        // Next page appends; start and num become the cursor and row count that are sent and
        // signed.
        isRefresh = false;
        isLoadMore = true;
        isFirstPage = false;
        firstLoadRetry = 0;
        loadNewsListData(collectListOrMyActivitesList, start, num);
    }

    /**
     * 获取帐号信息
     *
     * @return account
     */
    public Account getAccountInfo() {
        // Returns null when no login entry is cached or the entry is blank; otherwise parses it
        // with Account.objectFromData.
        Account account = null;
        String account_str = mCache.getAsString("login");
        if (account_str != null && !account_str.trim().equals("")) {
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    /**
     * Cancels pending requests and drops the references; call it when the view goes away.
     */
    public void detachView() {
        if (getConfigCall != null) {
            getConfigCall.cancel();
            getConfigCall = null;
        }
        if (getActivitesListCall != null) {
            getActivitesListCall.cancel();
            getActivitesListCall = null;
        }
    }

}
