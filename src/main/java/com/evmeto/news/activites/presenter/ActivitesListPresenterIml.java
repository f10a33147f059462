/*
 * Fetches activity data for a list screen and hands each result to an ActivitesListView: a paged
 * activity list, activity groups, one activity's details, its Sata record, and a cancel request
 * whose outcome goes to a caller-supplied listener. Every request follows the same path:
 * BaseService supplies an app token, TokenUtils supplies header values, AESCrypt signs the
 * endpoint string with a concatenation of those values, Retrofit enqueues the call, and the
 * response body is passed through StringUtils.getAESKey with the nonce and deviceID before being
 * read as JSON with success, msg and payload fields. A failure whose msg mentions appToken drops
 * the cached app_token and repeats the request, bounded by the shared firstLoadRetry counter.
 * Paging flags and cursor fields are set by getActivitesList, getNetData and getNextData before
 * each list load, and read later in the callback to choose between the view's getNewData and
 * getNextData. detachView cancels the list, group, Sata and cancel calls.
 */
package com.evmeto.news.activites.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.bean.ActivitesDetailsBean;
import com.evmeto.news.activites.bean.ActivitesGroupBean;
import com.evmeto.news.activites.bean.ActivitesListBean;
import com.evmeto.news.activites.bean.ActivitesSataBean;
import com.evmeto.news.activites.view.ActivitesListView;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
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

/**
 * Implements the welcome Presenter interface, but its initialized hook does nothing; all work
 * starts from the public request methods, each of which reports back asynchronously through
 * Retrofit callbacks.
 */
public class ActivitesListPresenterIml implements Presenter {
    private static final String TAG = ActivitesListPresenterIml.class.getSimpleName();
    private Context mContext;
    /**
     * Receiver of every list, group, details and Sata result; each callback checks it for null
     * before use, so a null view makes results drop silently instead of throwing.
     */
    private ActivitesListView mNewsColumnListView;
    private int adLastID = 0;
    private String uid = "";
    private ReaderApplication readApp;
    /**
     * Each Call field holds the most recent request of its kind so detachView can cancel it; a new
     * request overwrites the field without cancelling the previous one.
     */
    private Call getActivitesListCall;//获取活动列表接口
    private Call cancleActiviteStatusCall;//获取取消报名接口
    private Call getActivitesStatusCall;
    private Call getActivitesDetailsCall, getActivitesGroupCall;
    /**
     * isLoadMore and isFirstPage together decide, inside the list callback, whether results are
     * appended (getNextData) or replace the list (getNewData); they are read when the reply
     * arrives, not when the request starts.
     */
    private boolean isLoadMore;
    private boolean isRefresh;
    private boolean isFirstPage;
    /**
     * Cursor for the list endpoint: lastFileID and rowNum are both sent as query values and both
     * enter the signature string, so they must match between the two.
     */
    public int lastFileID;
    public int rowNum = 0;
    /**
     * Retry budget for appToken failures; it is shared by all five request kinds and only
     * getActivitesList resets it to 0, so retries spent by one request reduce those left for the
     * others.
     */
    public int firstLoadRetry = 0;
    /**
     * Cache holding the app_token entry removed on token failures and the login entry read by
     * getAccountInfo.
     */
    public ACache mCache;

    /**
     * Last value passed to getActivitesList; getNetData and getNextData resend it so refresh and
     * paging keep the same filter.
     */
    int mine;

    /**
     * columnID is stored for the list query only; the other endpoints do not send it.
     */
    public ActivitesListPresenterIml(Context mContext, ActivitesListView mNewsColumnListView, int columnID, ReaderApplication readApp) {
        this.mContext = mContext;
        this.mNewsColumnListView = mNewsColumnListView;
        this.columnID = columnID;
        this.readApp = readApp;
        // The cache is opened with the application context rather than the passed-in context, so
        // it does not depend on the lifetime of the screen that created this presenter.
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * Empty hook required by Presenter; no setup happens here, so the request methods can be
     * called right after construction.
     */
    @Override
    public void initialized() {
    }


    /**
     * 获取活动列表
     */
    public void getActivitesList(int mine) {
        // Remembered so later refresh and next-page calls reuse the same value without the caller
        // passing it again.
        this.mine = mine;
        // Forcing isFirstPage true makes the callback deliver via getNewData whatever isLoadMore
        // holds from earlier paging.
        isFirstPage = true;
        // A fresh first load gets the full budget of three appToken retries again.
        firstLoadRetry = 0;
        loadNewsListData(mine, 0, 0);
    }

    /**
     * Set only by the constructor and read inside the list request's anonymous callback.
     */
    private int columnID;

    /**
     * Requests one page of activities. Control goes through the app token fetch, then a signed
     * Retrofit call, then the JSON reply; the result always lands on the view either as a list
     * (possibly empty) or, when the reply lacks success/msg or signing throws, not at all.
     */
    public void loadNewsListData(int mine, final int lastFileID, final int thisRowNumber) {
        // Stores the cursor in the fields so the signature and query built later inside onSuccess
        // use the same values, and so getNetData can reuse them.
        this.lastFileID = lastFileID;
        String urlParams = "";
        // rowNum is read from the field inside onSuccess, so a later call that changes it before
        // the token arrives changes what this request sends.
        rowNum = thisRowNumber;
        // Logging only; the account is read again from the cache here and not used to build the
        // request.
        if (getAccountInfo() != null) {
            Loger.e("====getAccountInfo().getUid()=", "" + getAccountInfo().getUid());
        }
        Loger.e("=====urlParams===uid==" + uid, urlParams);
        // The token string delivered to onSuccess is used both to build the signed endpoint and as
        // a request parameter for ApiNewsList.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Header and identity values (tenant, nonce, timeStamp, version, appVersion,
                // resVersion, sid, uid, deviceID, source) are taken once per request so the
                // signature, query and response decoding all use the same nonce and deviceID.
                HashMap<String, String> headTokenmMap = TokenUtils.getRequestHeadersAndParams();
                String urlParams = "";
                try {
                    String nonce = headTokenmMap.get("nonce");
                    final String deviceID = headTokenmMap.get("deviceID");
                    final String resVersion = headTokenmMap.get("resVersion");
                    // The endpoint string built from the token is used as the key argument of
                    // AESCrypt.encrypt, so a different token gives a different signature for the
                    // same parameters.
                    String url = StringUtils.getAppStr(result, "/activity/getActiveList");
                    // Order of the signature fields: tenant, nonce, timeStamp, version,
                    // appVersion, resVersion, rowNum, lastFileID, deviceID, source. With rowNum 0
                    // and lastFileID 0 the two cursor values appear as "00" between resVersion and
                    // deviceID; changing the order here without the matching change where the
                    // signature is checked breaks every list request.
                    String baseStr = headTokenmMap.get("tenant") + nonce + headTokenmMap.
                            get("timeStamp") + headTokenmMap.get("version") + headTokenmMap.get
                            ("appVersion") + resVersion + rowNum + lastFileID + headTokenmMap.get
                            ("deviceID") + headTokenmMap.get("source");
                    // AESCrypt.encrypt can throw GeneralSecurityException; the catch at the end of
                    // this try only prints it, so no request is sent and the view gets no
                    // callback.
                    String sign = AESCrypt.encrypt(url, baseStr);

                    // The query carries the same rowNum and lastFileID used in the signature plus
                    // mine, uid and columnID, which are not part of the signed string.
                    urlParams = TokenUtils.getActivitesList(headTokenmMap.get("sid"), rowNum, mine, headTokenmMap.get("uid"), columnID, lastFileID, headTokenmMap.get
                            ("deviceID"), headTokenmMap.get("source"), sign);
                    // The olderVersion flag of the application is turned into the string "1" or
                    // "0" for ApiNewsList; the token and nonce are passed along with the query and
                    // headers.
                    ActivitesListPresenterIml.this.getActivitesListCall = ApiNewsList.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0", urlParams, headTokenmMap, result, nonce);
                    // Every path through onResponse ends in one of: view delivery of parsed beans,
                    // a retry, call.cancel, or a call to this callback's own onFailure with nulls.
                    getActivitesListCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            // Each nested check that fails (null response, non-2xx, null body,
                            // blank body) falls through to onFailure, which gives the view an
                            // empty list instead of leaving it waiting.
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    if (response.body() != null && response.body().toString() != null) {
                                        String str = response.body().toString();
                                        if (!StringUtils.isBlank(str)) {
                                            try {
                                                // The body is transformed with this request's nonce
                                                // and deviceID before JSON parsing; any exception
                                                // from this or from the JSON constructor lands in
                                                // the catch below and becomes an empty list.
                                                str = StringUtils.getAESKey(nonce, deviceID, str);

                                                JSONObject jsonObj = new JSONObject(str);
                                                // Replies missing either success or msg are treated
                                                // as unusable: the call is cancelled and no view
                                                // method runs.
                                                if (jsonObj.has("success") && jsonObj.has("msg")) {
                                                    boolean success = jsonObj.optBoolean("success");
                                                    if (!success) {
                                                        String msg = jsonObj.optString("msg");
                                                        // An appToken message means the cached token is
                                                        // stale: removing app_token lets the repeated
                                                        // request obtain a new one. Example: firstLoadRetry
                                                        // 0, 1 and 2 each allow one repeat; once it reaches
                                                        // 3 the failure is dropped with no view callback.
                                                        if (msg.contains("appToken")) {
                                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                            // The repeat reuses the lastFileID and rowNum of
                                                            // this request, so the same page is fetched again.
                                                            if (firstLoadRetry < 3) {
                                                                loadNewsListData(mine, lastFileID, rowNum);
                                                                firstLoadRetry++;
                                                            }
                                                        } else {
                                                            onFailure(null, null);
                                                        }
                                                    } else {
                                                        try {
                                                            // The page is read from the list field as a string
                                                            // and parsed by ActivitesListBean; a parse exception
                                                            // is only printed, so the view then receives nothing
                                                            // for this page.
                                                            String listS = jsonObj.optString("list");
                                                            ArrayList<ActivitesListBean> list = ActivitesListBean.arrayListFromData(listS);

                                                            if (mNewsColumnListView != null) {
                                                                // Only a request started by getNextData (isFirstPage
                                                                // false, isLoadMore true) appends; first loads and
                                                                // refreshes replace the list.
                                                                if (!isFirstPage && isLoadMore) {
                                                                    mNewsColumnListView.getNextData(list);
                                                                } else {
                                                                    mNewsColumnListView.getNewData(list);
                                                                }
                                                            }
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                } else {
                                                    // Cancelling here does not call onFailure, so the
                                                    // view gets no callback for a reply without
                                                    // success/msg.
                                                    call.cancel();
                                                }

                                            } catch (Exception e) {
                                                // Logged with the exception message, then handled
                                                // like any transport failure.
                                                Loger.i("JSON", "JSON:" + e.getMessage());
                                                onFailure(null, null);
                                            }
                                        } else {
                                            onFailure(null, null);
                                        }
                                    } else {
                                        onFailure(null, null);
                                    }
                                } else {
                                    onFailure(null, null);
                                }
                            } else {
                                onFailure(null, null);
                            }
                        }

                        // Also called directly with null arguments by onResponse; neither argument
                        // is read, so the nulls are harmless. It delivers an empty list using the
                        // same append-or-replace rule as a successful reply, so the view can stop
                        // its loading state.
                        @Override
                        public void onFailure(Call call, Throwable t) {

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
                    e.printStackTrace();
                }
            }

            // When the app token cannot be obtained the view always gets an empty replacement
            // list, even during paging, since this path does not check isLoadMore.
            @Override
            public void onFail(String result) {
                if (mNewsColumnListView != null) {
                    mNewsColumnListView.getNewData(new ArrayList<ActivitesListBean>());
                }
            }
        });

    }


    /**
     * Loads activity groups. Same token, signing and decoding path as the list, with no paging;
     * results go to the view's getActivitesGroup, which receives null on failure rather than an
     * empty list.
     */
    public void getActivitesGroup() {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // nonce and deviceID are final locals so the response callback decodes the body
                // with the same values used to sign the request.
                HashMap<String, String> headTokenmMap = TokenUtils.getRequestHeadersAndParams();
                final String nonce = headTokenmMap.get("nonce");
                final String deviceID = headTokenmMap.get("deviceID");
                final String resVersion = headTokenmMap.get("resVersion");
                try {
                    String url = StringUtils.getAppStr(result, "/activity/getGroup");

                    // Signature fields: tenant, nonce, timeStamp, version, appVersion, resVersion,
                    // deviceID, source; unlike the list request there are no cursor values between
                    // resVersion and deviceID.
                    String baseStr = headTokenmMap.get("tenant") + nonce + headTokenmMap.
                            get("timeStamp") + headTokenmMap.get("version") + headTokenmMap.get
                            ("appVersion") + resVersion + headTokenmMap.get
                            ("deviceID") + headTokenmMap.get("source");
                    String sign = AESCrypt.encrypt(url, baseStr);

                    BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    // baseStr1 holds the request parameters including the signature; it is passed
                    // to the API both on its own and after StringUtils.getwToken has derived
                    // urlParams1 from it.
                    String baseStr1 = TokenUtils.getActivitesGroup(headTokenmMap.get("deviceID"), headTokenmMap.get("source"),headTokenmMap.get("sid"),sign);
                    String urlParams1 = StringUtils.getwToken(baseStr1, null);
                    // The remaining header values (tenant, token, timeStamp, nonce, version,
                    // UserAgent) are sent with the call; the token string is the same one used to
                    // build the signed endpoint.
                    getActivitesGroupCall = baseApiInterface.customGetMethod_appVersion(
                            urlParams1, baseStr1,
                            headTokenmMap.get("tenant"), result, headTokenmMap.get("timeStamp"), nonce, headTokenmMap.get("version"), headTokenmMap.get("UserAgent"));
                    getActivitesGroupCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    // Unlike the list request, the body is not checked for null
                                    // before toString is called.
                                    String str = response.body().toString();

                                    if (!StringUtils.isBlank(str)) {
                                        try {
                                            str = StringUtils.getAESKey(nonce, deviceID, str);
                                            JSONObject jsonObject = new JSONObject(str);
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                boolean success = jsonObject.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObject.optString("msg");
                                                    // A stale-token reply clears the cached token and
                                                    // restarts the whole method, including a new token
                                                    // fetch and a new nonce, while firstLoadRetry is
                                                    // below 3.
                                                    if (msg.contains("appToken")) {
                                                        mCache.remove("app_token");
                                                        if (firstLoadRetry < 3) {
                                                            getActivitesGroup();
                                                            firstLoadRetry++;
                                                        }
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    try {
                                                        // Groups are read from the list field; on a parse
                                                        // exception only the stack trace is printed and the
                                                        // view is not called.
                                                        String listS = jsonObject.optString("list");
                                                        ArrayList<ActivitesGroupBean> list = ActivitesGroupBean.arrayListFromData(listS);
                                                        if (mNewsColumnListView != null) {
                                                            mNewsColumnListView.getActivitesGroup(list);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                // A reply without success or msg ends with the call
                                                // cancelled and no view callback.
                                                call.cancel();
                                            }
                                        } catch (Exception e) {
                                            onFailure(null, null);
                                            e.printStackTrace();
                                        }


                                    } else {
                                        onFailure(null, null);
                                    }


                                } else {
                                    onFailure(null, null);

                                }
                            } else {
                                onFailure(null, null);

                            }
                        }

                        // Reports failure as null, so the view's getActivitesGroup must accept a
                        // null list.
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (mNewsColumnListView != null) {
                                mNewsColumnListView.getActivitesGroup(null);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            // A failed token fetch produces no view callback for groups.
            @Override
            public void onFail(String result) {

            }
        });
    }


    /**
     * 获取活动详情
     */
    public void getActivitesDetailData(String aid) {
        // Fetches one activity's details for aid. The aid appears both in the signed string and in
        // the query, so the two must carry the same value.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> headTokenmMap = TokenUtils.getRequestHeadersAndParams();
                final String nonce = headTokenmMap.get("nonce");
                final String deviceID = headTokenmMap.get("deviceID");
                final String resVersion = headTokenmMap.get("resVersion");
                try {
                    String url = StringUtils.getAppStr(result, "/activity/getActiveInfo");

                    // Signature fields: tenant, nonce, timeStamp, version, appVersion, resVersion,
                    // aid, deviceID, source; aid sits where the list request puts its cursor.
                    String baseStr = headTokenmMap.get("tenant") + nonce + headTokenmMap.
                            get("timeStamp") + headTokenmMap.get("version") + headTokenmMap.get
                            ("appVersion") + resVersion + aid + headTokenmMap.get
                            ("deviceID") + headTokenmMap.get("source");
                    String sign = AESCrypt.encrypt(url, baseStr);

                    BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    // sid, aid, uid, deviceID, source and the signature are combined into the
                    // query by TokenUtils; uid is sent but not signed.
                    String baseStr1 = TokenUtils.getActivitesDetailsUrl(headTokenmMap.get("sid"), aid, headTokenmMap.get("uid"), headTokenmMap.get("deviceID"), headTokenmMap.get("source"),sign);
                    String urlParams1 = StringUtils.getwToken(baseStr1, null);
                    getActivitesDetailsCall = baseApiInterface.customGetMethod_appVersion(
                            urlParams1, baseStr1,
                            headTokenmMap.get("tenant"), result, headTokenmMap.get("timeStamp"), nonce, headTokenmMap.get("version"), headTokenmMap.get("UserAgent"));
                    getActivitesDetailsCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    String str = response.body().toString();

                                    if (!StringUtils.isBlank(str)) {
                                        try {
                                            str = StringUtils.getAESKey(nonce, deviceID, str);
                                            JSONObject jsonObject = new JSONObject(str);
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                boolean success = jsonObject.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObject.optString("msg");
                                                    if (msg.contains("appToken")) {
                                                        mCache.remove("app_token");
                                                        if (firstLoadRetry < 3) {
                                                            // Retries with the same aid; the new request gets a
                                                            // fresh nonce and signature.
                                                            getActivitesDetailData(aid);
                                                            firstLoadRetry++;
                                                        }
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    try {
                                                        // The whole decoded reply, not a nested field, is
                                                        // parsed into ActivitesDetailsBean, so the bean
                                                        // reads its fields from the same object that holds
                                                        // success and msg.
                                                        ActivitesDetailsBean bean = ActivitesDetailsBean.objectFromData(str);
                                                        if (mNewsColumnListView != null) {
                                                            mNewsColumnListView.getActivitesDetailsData(bean);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                // No view callback is made when success or msg is
                                                // missing.
                                                call.cancel();
                                            }
                                        } catch (Exception e) {
                                            onFailure(null, null);
                                            e.printStackTrace();
                                        }
                                    } else {
                                        onFailure(null, null);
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
                            // Failure reaches the view as a null bean through the same method used
                            // for success.
                            if (mNewsColumnListView != null) {
                                mNewsColumnListView.getActivitesDetailsData(null);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            // Token fetch failure leaves the details request without any view callback.
            @Override
            public void onFail(String result) {

            }
        });
    }


    /**
     * Fetches the Sata record for aid, signed and sent exactly like the details request but
     * against the getActiveSata endpoint.
     */
    public void getActivitesSataData(String aid) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

                HashMap<String, String> headTokenmMap = TokenUtils.getRequestHeadersAndParams();

                final String nonce = headTokenmMap.get("nonce");
                final String deviceID = headTokenmMap.get("deviceID");
                final String resVersion = headTokenmMap.get("resVersion");
                try {
                    String url = StringUtils.getAppStr(result, "/activity/getActiveSata");

                    // Same field order as the details signature; only the endpoint string used as
                    // the encryption key differs.
                    String baseStr = headTokenmMap.get("tenant") + nonce + headTokenmMap.
                            get("timeStamp") + headTokenmMap.get("version") + headTokenmMap.get
                            ("appVersion") + resVersion + aid + headTokenmMap.get
                            ("deviceID") + headTokenmMap.get("source");
                    String sign = AESCrypt.encrypt(url, baseStr);

                    BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    String baseStr1 = TokenUtils.getActivitesSataUrl(headTokenmMap.get("sid"), aid, headTokenmMap.get("uid"), headTokenmMap.get("deviceID"), headTokenmMap.get("source"),sign);
                    String urlParams1 = StringUtils.getwToken(baseStr1, null);
                    getActivitesStatusCall = baseApiInterface.customGetMethod_appVersion(
                            urlParams1, baseStr1,
                            headTokenmMap.get("tenant"), result, headTokenmMap.get("timeStamp"), nonce, headTokenmMap.get("version"), headTokenmMap.get("UserAgent"));
                    getActivitesStatusCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    String str = response.body().toString();

                                    if (!StringUtils.isBlank(str)) {
                                        try {
                                            str = StringUtils.getAESKey(nonce, deviceID, str);
                                            JSONObject jsonObject = new JSONObject(str);
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                boolean success = jsonObject.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObject.optString("msg");
                                                    if (msg.contains("appToken")) {
                                                        mCache.remove("app_token");
                                                        if (firstLoadRetry < 3) {
                                                            getActivitesSataData(aid);
                                                            firstLoadRetry++;
                                                        }
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    try {
                                                        // Only the info field is parsed into
                                                        // ActivitesSataBean; if it is absent optString
                                                        // yields an empty string and the outcome depends on
                                                        // objectFromData.
                                                        String data = jsonObject.optString("info");
                                                        ActivitesSataBean bean = ActivitesSataBean.objectFromData(data);
                                                        if (mNewsColumnListView != null) {
                                                            mNewsColumnListView.getActivitesSataData(bean);
                                                        }
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            } else {
                                                call.cancel();
                                            }
                                        } catch (Exception e) {
                                            onFailure(null, null);
                                            e.printStackTrace();
                                        }
                                    } else {
                                        onFailure(null, null);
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

                            if (mNewsColumnListView != null) {
                                // A null bean is the view's signal that the Sata request failed.
                                mNewsColumnListView.getActivitesSataData(null);
                            }

                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String result) {

            }
        });
    }

    /**
     * Sends a cancel request for aid and reports to callBackListener instead of the view:
     * onSuccess with the server msg, onFail with the server msg for a rejected request, onFail
     * with an empty string for transport or parse errors.
     */
    public void cancleActivitesSubmitMethod(String aid, final CallBackListener<String> callBackListener) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> headTokenmMap = TokenUtils.getRequestHeadersAndParams();
                final String nonce = headTokenmMap.get("nonce");
                final String deviceID = headTokenmMap.get("deviceID");
                final String resVersion = headTokenmMap.get("resVersion");
                try {
                    String url = StringUtils.getAppStr(result, "/activity/cancleActive");

                    // Signature fields match the details and Sata requests, with aid between
                    // resVersion and deviceID.
                    String baseStr = headTokenmMap.get("tenant") + nonce + headTokenmMap.
                            get("timeStamp") + headTokenmMap.get("version") + headTokenmMap.get
                            ("appVersion") + resVersion + aid + headTokenmMap.get
                            ("deviceID") + headTokenmMap.get("source");
                    String sign = AESCrypt.encrypt(url, baseStr);

                    BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    String baseStr1 = TokenUtils.cancleActiveSataUrl(headTokenmMap.get("sid"), aid, headTokenmMap.get("uid"), headTokenmMap.get("deviceID"), headTokenmMap.get("source"),sign);
                    String urlParams1 = StringUtils.getwToken(baseStr1, null);
                    cancleActiviteStatusCall = baseApiInterface.customGetMethod_appVersion(
                            urlParams1, baseStr1,
                            headTokenmMap.get("tenant"), result, headTokenmMap.get("timeStamp"), nonce, headTokenmMap.get("version"), headTokenmMap.get("UserAgent"));
                    cancleActiviteStatusCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null) {
                                if (response.isSuccessful()) {
                                    String str = response.body().toString();

                                    if (!StringUtils.isBlank(str)) {
                                        try {
                                            str = StringUtils.getAESKey(nonce, deviceID, str);
                                            JSONObject jsonObject = new JSONObject(str);
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                boolean success = jsonObject.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObject.optString("msg");
                                                    // A stale-token reply re-runs the cancel with the
                                                    // same listener, so the listener still gets exactly
                                                    // one result if the retry completes.
                                                    if (msg.contains("appToken")) {
                                                        mCache.remove("app_token");
                                                        if (firstLoadRetry < 3) {
                                                            cancleActivitesSubmitMethod(aid, callBackListener);
                                                            firstLoadRetry++;
                                                        }
                                                    } else {
                                                        // Server-side refusals pass the msg text to the
                                                        // listener, so the caller can show the server's
                                                        // reason.
                                                        if (callBackListener != null) {
                                                            callBackListener.onFail(msg);
                                                        }
                                                    }
                                                } else {
                                                    // On success the server msg is passed to onSuccess;
                                                    // no payload field is read.
                                                    if (callBackListener != null) {
                                                        String msg = jsonObject.optString("msg");
                                                        callBackListener.onSuccess(msg);
                                                    }

                                                }
                                            } else {
                                                // Cancelling here calls neither listener method, so
                                                // the caller gets no result for a reply without
                                                // success or msg.
                                                call.cancel();
                                            }
                                        } catch (Exception e) {
                                            onFailure(null, null);
                                            e.printStackTrace();
                                        }
                                    } else {
                                        onFailure(null, null);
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
                            // Transport, status and parse failures all reach the caller as onFail
                            // with an empty string, distinguishing them from server refusals,
                            // which carry a msg.
                            if (callBackListener != null) {
                                callBackListener.onFail("");

                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            // A failed token fetch never reaches callBackListener for the cancel request.
            @Override
            public void onFail(String result) {

            }
        });
    }


    /**
     * 下拉刷新
     */
    public void getNetData() {
        // Marks a pull-to-refresh so the list callback replaces the current data.
        isRefresh = true;
        isLoadMore = false;
        isFirstPage = true;
        // Reuses the cursor recorded by the most recent load, so after paging the refresh requests
        // from that cursor rather than from 0.
        loadNewsListData(mine,lastFileID, rowNum);
    }

    /**
     * 上拉加载下一页
     */
    public void getNextData(int lastFileID, int thisRowNumber) {
        // Clearing isFirstPage and setting isLoadMore makes the callback append to the existing
        // list.
        isRefresh = false;
        isLoadMore = true;
        isFirstPage = false;
        // The caller supplies the cursor for the next page; loadNewsListData stores it in the
        // fields for later refreshes.
        loadNewsListData(mine, lastFileID, thisRowNumber);
    }

    /**
     * Reads the login entry from the cache and parses it into an Account; returns null when the
     * entry is missing, empty or only whitespace.
     */
    public Account getAccountInfo() {
        Account acc = null;
        String account_str = mCache.getAsString("login");
        // The trim check means a whitespace-only cache entry counts as logged out instead of being
        // parsed.
        if (account_str != null && !account_str.trim().equals("")) {
            acc = Account.objectFromData(account_str);
        }
        return acc;
    }

    /**
     * Cancels and clears the list, group, Sata and cancel calls so their callbacks stop delivering
     * to a view that is going away; call it when the view is torn down.
     */
    public void detachView() {
        // Each field is nulled after cancelling so a second detachView call does nothing.
        if (getActivitesListCall != null) {
            getActivitesListCall.cancel();
            getActivitesListCall = null;
        }
        if (getActivitesGroupCall != null) {
            getActivitesGroupCall.cancel();
            getActivitesGroupCall = null;
        }

        if (getActivitesStatusCall != null) {
            getActivitesStatusCall.cancel();
            getActivitesStatusCall = null;
        }
        if (cancleActiviteStatusCall != null) {
            cancleActiviteStatusCall.cancel();
            cancleActiviteStatusCall = null;
        }
    }
}
