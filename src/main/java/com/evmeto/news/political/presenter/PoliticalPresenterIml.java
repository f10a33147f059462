/*
 * Runs the network requests for the political screens and hands parsed results to a PoliticalView,
 * plus article stat counts to an IPoliticalView. Seven request methods share one pattern: they ask
 * BaseService for an app token, then, inside that callback, read headers from TokenUtils, build a
 * URL (all but the column-info request also add an AESCrypt sign over header values and
 * arguments), and enqueue a Retrofit call kept in a field. Most responses are passed through
 * StringUtils.getAESKey with the request's nonce and device ID, parsed as JSON, and routed by
 * their success, msg, list or info keys. A msg containing "appToken" drops the cached token and
 * reissues the same method, bounded by the retry counters. detachView cancels whatever call each
 * field last held.
 */
package com.evmeto.news.political.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.model.NewsDetailService;
import com.evmeto.news.political.model.PoliticalBean;
import com.evmeto.news.political.model.PoliticalCatalogResponse;
import com.evmeto.news.political.model.PoliticalColumnsResponse;
import com.evmeto.news.political.model.PoliticalDetailsResponse;
import com.evmeto.news.political.model.PoliticalStatResponse;
import com.evmeto.news.political.view.IPoliticalView;
import com.evmeto.news.political.view.PoliticalView;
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
 * One instance serves one PoliticalView for its whole life, and every request method may be called
 * repeatedly. All results come back on asynchronous callbacks, so the view must tolerate updates
 * that arrive in any order.
 */
public class PoliticalPresenterIml implements Presenter {
    private Context mContext;
    /**
     * Receives results, loading state and errors. Each callback checks it for null, so a presenter
     * built with a null view still sends requests but delivers nothing.
     */
    private PoliticalView politicalView;
    /**
     * Shared by getMyPoliticalListData, getPoliticalDetailsData and getPoliticalColumnsData.
     * Whichever of them enqueued last owns this field, so detachView can cancel only that one
     * call.
     */
    private Call myPoliticalCall;
    /**
     * Each Call field keeps the latest request of its kind for detachView. A new request
     * overwrites the field without cancelling the one it replaces.
     */
    private Call PoliticalCall;
    private Call PoliticalCatalogCall;
    private Call evaluatePoliticalCall;
    private Call PoliticalStatCall;
    /**
     * Sent as the reply-type argument of the political list URL. It is read when the token
     * callback builds the URL, not when getPoliticalListData is called, so it must be set before
     * the token arrives to take effect.
     */
    private String replyType = "";
    /**
     * Counts token retries for getPoliticalListData only. The method checks it against 3 and
     * increments it only after the retry call returns, and nothing in this class resets it.
     */
    public int firstLoadRetry = 0;
    /**
     * One counter shared by the my-list, catalog, evaluate, stat, details and column-info
     * requests, and never reset here. For example, two appToken failures in the catalog request
     * and one in the stat request bring it to 3. After that, any of these requests that gets an
     * appToken message goes straight to onFailure.
     */
    private int tokenRetry = 0;
    /**
     * Used only by getArticleStatCount. Until setNewsDetailView is called, stat-count results are
     * dropped.
     */
    public IPoliticalView newsDetailView;

    /**
     * Turns loading on at construction, before any request is made. Every later path that hides it
     * therefore balances this first call.
     */
    public PoliticalPresenterIml(Context context, PoliticalView view) {
        mContext = context;
        this.politicalView = view;
        if (null != politicalView) {
            politicalView.showLoading();
        }
    }

    public void setReplyType(String value) {
        replyType = value;
    }

    public void setNewsDetailView(IPoliticalView newsDetailView) {
        this.newsDetailView = newsDetailView;
    }

    /**
     * Fetches the article stat count through NewsDetailService rather than the token-and-sign path
     * used by the other methods. Only success is handled; start and failure are ignored, and no
     * loading state is touched.
     */
    public void getArticleStatCount(String aid) {
        NewsDetailService.getInstance().getArticleStatDy(aid, new CallBackListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object data) {
                // The listener is used raw, so the payload is cast here. A non-String payload
                // would throw ClassCastException inside the callback.
                String result = (String) data;
                ArticalStatCountBean bean = ArticalStatCountBean.objectFromData(result);
                // The bean is forwarded only when the raw text is not blank and a detail view has
                // been attached. Otherwise the parsed bean is discarded.
                if (!StringUtils.isBlank(result) && newsDetailView != null) {
                    newsDetailView.getArticleStatCount(bean);
                }
            }

            @Override
            public void onFail(Object data) {

            }
        });
    }
    /**
     * Loads one page of a column's political list. lastFileID and rowNumber are sent both in the
     * URL and in the signed string. Parsed items go to politicalView.getPoliticalList, and the
     * view's loading is hidden.
     */
    public void getPoliticalListData(final String columnID,final  int lastFileID, final int rowNumber) {

        // 先请求token，有了token后才能请求新闻列表
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            // result here is the app token. It is used both to derive appStr for signing and as a
            // header value on the Retrofit call.
            @Override
            public void onSuccess(String result) {
                // Called once per request, so the nonce and timestamp read below are those of this
                // request. The same nonce and deviceID are captured by the response callback to
                // decode the body.
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                String nonce = headers.get("nonce");
                String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");
                //签名
                String interfaceUrl = "/politics/getPoliticalList";
                // Combines the token with this endpoint's path. The signing key material therefore
                // differs per endpoint even with the same token.
                String appStr = StringUtils.getAppStr(result, interfaceUrl);
                // The order of this concatenation is the sign input. Values are joined without
                // separators, and a null header appends the text "null". For example, rowNumber 1
                // with lastFileID 23 and rowNumber 12 with lastFileID 3 both contribute "123".
                // rowNumber comes before lastFileID here, while the URL helper takes lastFileID
                // first.
                String params = headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + resVersion
                        + rowNumber + lastFileID + headers.get("deviceID") + headers.get("source");
                String sign = null;
                // If encryption throws GeneralSecurityException, the trace is printed and sign
                // stays null. The URL is then still built and the request still sent with that
                // null.
                try {
                    sign = AESCrypt.encrypt(appStr, params);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                // The literal "1" and replyType select what this list returns, in contrast to the
                // "2" used by getMyPoliticalListData.
                String url = TokenUtils.getPoliticalUrl(columnID,"1",replyType, headers.get("sid"), lastFileID, rowNumber, headers.get("deviceID"), headers.get("source"), sign);
                BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                // The URL is transformed by getwToken before use. The untouched url is also passed
                // to the call alongside it.
                String dynamicUrl = StringUtils.getwToken(url, null);
                // The token from onSuccess goes in as a header argument together with tenant,
                // timestamp, nonce, version and user agent. The returned Call is stored so
                // detachView can cancel it.
                PoliticalCall = baseApiInterface.customGetMethod_appVersion(dynamicUrl, url, headers.get("tenant"), result, headers.get("timeStamp"), nonce, headers.get("version"), headers.get("UserAgent"));
                PoliticalCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        // Any non-2xx or null response goes to this callback's own onFailure. The
                        // this. prefix points at the Retrofit Callback, not the presenter.
                        if (response != null && response.isSuccessful()) {
                            // With a raw Callback the body is an Object, so toString gives the
                            // text. A null body throws NullPointerException here, which is outside
                            // the try and so is not turned into onFailure.
                            String result = response.body().toString();
                            if (!StringUtils.isBlank(result)) {
                                try {
                                    // Decoding sits inside the try. A throw here, or unparseable
                                    // output in the next line, ends in onFailure through the
                                    // catch.
                                    result = StringUtils.getAESKey(nonce, deviceID, result);
                                    JSONObject object = new JSONObject(result);
                                    // Both "success" and "msg" must be present. Otherwise the
                                    // response counts as a failure even if it carries a list.
                                    if (!object.has("success") || !object.has("msg")) {
                                        this.onFailure(null, null);
                                    } else {
                                        // When success is false, the msg text decides the route:
                                        // an appToken message retries, a list is still delivered,
                                        // and anything else fails.
                                        if (!object.optBoolean("success")) {
                                            String msg = object.optString("msg");
                                            if (msg.contains("appToken")) {
                                                // Removes the token cached under "app_token" before
                                                // re-entering the method. The retry then goes
                                                // through getAppToken again instead of reusing the
                                                // rejected value.
                                                ACache mACache = ACache.get(ReaderApplication.applicationContext);
                                                mACache.remove("app_token");
                                                //token不正确 再请求一次token，再次请求数据
                                                if (firstLoadRetry < 3) {
                                                    getPoliticalListData(columnID,lastFileID, rowNumber);
                                                    firstLoadRetry++;
                                                }
                                            } else if (object.has("list")) {
                                                if (politicalView != null) {
                                                    String Data = object.optString("list");
                                                    // The bean is built from the whole decoded JSON, not
                                                    // from the list string read just above. Its getList
                                                    // supplies the items.
                                                    PoliticalBean bean = PoliticalBean.objectFromData(result);
                                                    ArrayList<PoliticalBean.PoliticalListchildBean> dataBeans=bean.getList();
                                                    politicalView.getPoliticalList(dataBeans);
                                                    politicalView.hideLoading();
                                                }
                                            } else {
                                                this.onFailure(null, null);
                                            }
                                        } else {
                                            // Success true delivers the list without checking that
                                            // a "list" key exists. What getList yields in that
                                            // case depends on PoliticalBean.
                                            if (politicalView != null) {
                                                String Data = object.optString("list");
                                                PoliticalBean bean = PoliticalBean.objectFromData(result);
                                                ArrayList<PoliticalBean.PoliticalListchildBean> dataBeans=bean.getList();
                                                politicalView.getPoliticalList(dataBeans);
                                                politicalView.hideLoading();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // Catches decoding errors, JSON errors and any runtime
                                    // exception from the view callbacks. Each is logged and
                                    // reported as a generic failure.
                                    Loger.i("JSON", "JSON:" + e.getMessage());
                                    this.onFailure(null, null);
                                }
                            }
                        } else {
                            this.onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        // The error message is always empty, and loading is hidden, so the view
                        // cannot tell which step failed.
                        if (null != politicalView) {
                            politicalView.showError("");
                            politicalView.hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFail(String result) {
                // A token failure never reaches the list request. The view gets the same empty
                // error as a failed request.
                showTokenFail();
            }
        });
    }

    /**
     * Loads one page of the given user's own list. It signs against the same interface path as the
     * column list but builds its URL with getMyPoliticalUrl, "2" and uid. Its results go to
     * getMyPoliticalList, and its retries use the shared tokenRetry.
     */
    public void getMyPoliticalListData(final String uid, final int lastFileID, final int rowNumber) {
        // 先请求token，有了token后才能请求新闻列表
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                String nonce = headers.get("nonce");
                String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");
                //签名
                String interfaceUrl = "/politics/getPoliticalList";
                // The same path string as getPoliticalListData, so both requests derive the same
                // appStr from a given token.
                String appStr = StringUtils.getAppStr(result, interfaceUrl);
                String params = headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + resVersion
                        + rowNumber + lastFileID + headers.get("deviceID") + headers.get("source");
                String sign = null;
                try {
                    sign = AESCrypt.encrypt(appStr, params);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                // uid appears in the URL, while the signed string above carries only paging,
                // device and source values after the common headers.
                String url = TokenUtils.getMyPoliticalUrl("2", headers.get("sid"),uid, lastFileID, rowNumber, headers.get("deviceID"), headers.get("source"), sign);
                BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                String dynamicUrl = StringUtils.getwToken(url, null);
                // Stored in myPoliticalCall, the field also written by the details and column-info
                // requests.
                myPoliticalCall = baseApiInterface.customGetMethod_appVersion(dynamicUrl, url, headers.get("tenant"), result, headers.get("timeStamp"), nonce, headers.get("version"), headers.get("UserAgent"));
                myPoliticalCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            // Decoding runs here before the blank check and before the try. The
                            // blank test therefore applies to the decoded text, not the raw body.
                            result = StringUtils.getAESKey(nonce, deviceID, result);
                            if (!StringUtils.isBlank(result)) {
                                try {
                                    JSONObject object = new JSONObject(result);
                                    if (!object.has("success") || !object.has("msg")) {
                                        this.onFailure(null, null);
                                    } else {
                                        if (!object.optBoolean("success")) {
                                            String msg = object.optString("msg");
                                            if (msg.contains("appToken")) {
                                                ACache mACache = ACache.get(ReaderApplication.applicationContext);
                                                mACache.remove("app_token");
                                                //token不正确 再请求一次token，再次请求数据
                                                if (tokenRetry < 3) {
                                                    tokenRetry++;
                                                    getMyPoliticalListData(uid, lastFileID, rowNumber);
                                                } else {
                                                    this.onFailure(null, null);
                                                }
                                            } else if (object.has("list")) {
                                                if (politicalView != null) {
                                                    String data = object.optString("list");
                                                    // As in the column list, the PoliticalBean is built
                                                    // from the whole decoded JSON and only its list is
                                                    // passed on.
                                                    PoliticalBean bean = PoliticalBean.objectFromData(result);
                                                    ArrayList<PoliticalBean.PoliticalListchildBean> dataBeans=bean.getList();
                                                    politicalView.getMyPoliticalList(dataBeans);
                                                    politicalView.hideLoading();
                                                }
                                            } else {
                                                this.onFailure(null, null);
                                            }
                                        } else {
                                            // A success response is delivered without requiring a
                                            // "list" key.
                                            if (politicalView != null) {
                                                String data = object.optString("list");
                                                PoliticalBean bean = PoliticalBean.objectFromData(result);
                                                ArrayList<PoliticalBean.PoliticalListchildBean> dataBeans=bean.getList();
                                                politicalView.getMyPoliticalList(dataBeans);
                                                politicalView.hideLoading();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Loger.i("JSON", "JSON:" + e.getMessage());
                                    this.onFailure(null, null);
                                }
                            }
                        } else {
                            this.onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (null != politicalView) {
                            politicalView.showError("");
                            politicalView.hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFail(String result) {
                showTokenFail();
            }
        });
    }

    /**
     * Fetches the political catalog, with no arguments. The result is parsed from the "list" field
     * into a PoliticalCatalogResponse.ListBean for getPoliticalCatalogList.
     */
    public void getPoliticalCatalogListData() {
        // 先请求token，有了token后才能请求新闻列表
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                String nonce = headers.get("nonce");
                String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");
                //签名
                String interfaceUrl = "/politics/getCatalogList";
                String appStr = StringUtils.getAppStr(result, interfaceUrl);
                // No request arguments sit between resVersion and deviceID. The sign covers only
                // the common header values.
                String params = headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + resVersion
                        + headers.get("deviceID") + headers.get("source");
                String sign = null;
                try {
                    sign = AESCrypt.encrypt(appStr, params);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                // Only sid, deviceID, source and the sign go into the catalog URL.
                String url = TokenUtils.getPoliticalCatalogListUrl(headers.get("sid"), headers.get("deviceID"), headers.get("source"), sign);
                BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                String dynamicUrl = StringUtils.getwToken(url, null);
                PoliticalCatalogCall = baseApiInterface.customGetMethod_appVersion(dynamicUrl, url, headers.get("tenant"), result, headers.get("timeStamp"), nonce, headers.get("version"), headers.get("UserAgent"));
                PoliticalCatalogCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            if (!StringUtils.isBlank(result)) {
                                try {
                                    result = StringUtils.getAESKey(nonce, deviceID, result);
                                    JSONObject object = new JSONObject(result);
                                    if (!object.has("success") || !object.has("msg")) {
                                        this.onFailure(null, null);
                                    } else {
                                        if (!object.optBoolean("success")) {
                                            String msg = object.optString("msg");
                                            if (msg.contains("appToken")) {
                                                ACache mACache = ACache.get(ReaderApplication.applicationContext);
                                                mACache.remove("app_token");
                                                //token不正确 再请求一次token，再次请求数据
                                                if (tokenRetry < 3) {
                                                    tokenRetry++;
                                                    getPoliticalCatalogListData();
                                                } else {
                                                    this.onFailure(null, null);
                                                }
                                            } else if (object.has("list")) {
                                                if (politicalView != null) {
                                                    String Data = object.optString("list");
                                                    // Unlike the list requests, only the "list" string
                                                    // is parsed, into a single ListBean.
                                                    PoliticalCatalogResponse.ListBean dataBeans = PoliticalCatalogResponse.arrayPoliticalCatalogListFromData(Data);
                                                    politicalView.getPoliticalCatalogList(dataBeans);
                                                    politicalView.hideLoading();
                                                }
                                            } else {
                                                this.onFailure(null, null);
                                            }
                                        } else {
                                            if (politicalView != null) {
                                                String Data = object.optString("list");
                                                PoliticalCatalogResponse.ListBean dataBeans = PoliticalCatalogResponse.arrayPoliticalCatalogListFromData(Data);
                                                politicalView.getPoliticalCatalogList(dataBeans);
                                                politicalView.hideLoading();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Loger.i("JSON", "JSON:" + e.getMessage());
                                    this.onFailure(null, null);
                                }
                            }
                        } else {
                            this.onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (null != politicalView) {
                            politicalView.showError("");
                            politicalView.hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFail(String result) {
                showTokenFail();
            }
        });
    }

    /**
     * Submits the user's evaluation for one item. The three arguments are signed and sent in the
     * URL, and success is reported through evaluatePolitical.
     */
    public void evaluateMyPolitical(String uid,String evaluate, String aid) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String result) {
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                String nonce = headers.get("nonce");
                String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");
                //签名
                String interfaceUrl = "/politics/evaluatePolitical";
                String appStr = StringUtils.getAppStr(result, interfaceUrl);
                // uid, evaluate and aid are joined in that order with no separators. Reordering
                // them changes the sign input.
                String params = headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + resVersion
                        + uid + evaluate + aid+ headers.get("deviceID") + headers.get("source");
                String sign = null;
                try {
                    sign = AESCrypt.encrypt(appStr, params);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                // The URL helper receives uid, evaluate and aid in the same order as the signed
                // string.
                String url = TokenUtils.evaluatePoliticalUrl(headers.get("sid"), uid, evaluate, aid,headers.get("deviceID"), headers.get("source"),  sign);
                BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                String dynamicUrl = StringUtils.getwToken(url, null);
                evaluatePoliticalCall = baseApiInterface.customGetMethod_appVersion(dynamicUrl, url, headers.get("tenant"), result, headers.get("timeStamp"), nonce, headers.get("version"), headers.get("UserAgent"));
                evaluatePoliticalCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            if (!StringUtils.isBlank(result)) {
                                try {
                                    result = StringUtils.getAESKey(nonce, deviceID, result);
                                    JSONObject object = new JSONObject(result);

                                    if (!object.has("success") || !object.has("msg")) {
                                        this.onFailure(null, null);
                                    } else {
                                        // Kept as a local so the success branch can forward it to
                                        // the view.
                                        boolean resultFlag = object.optBoolean("success");
                                        if (!resultFlag) {
                                            String msg = object.optString("msg");
                                            if (msg.contains("appToken")) {
                                                ACache mACache = ACache.get(ReaderApplication.applicationContext);
                                                mACache.remove("app_token");
                                                //token不正确 再请求一次token，再次请求数据
                                                if (tokenRetry < 3) {
                                                    tokenRetry++;
                                                    evaluateMyPolitical(uid,evaluate, aid);
                                                } else {
                                                    this.onFailure(null, null);
                                                }
                                            } else {
                                                this.onFailure(null, null);
                                            }
                                        } else {
                                            if (politicalView != null) {
                                                // Inside this branch resultFlag is always true. A
                                                // false result reaches the view only as showError.
                                                politicalView.evaluatePolitical(resultFlag);
                                                politicalView.hideLoading();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Loger.i("JSON", "JSON:" + e.getMessage());
                                    this.onFailure(null, null);
                                }
                            }
                        } else {
                            this.onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (null != politicalView) {
                            politicalView.showError("");
                            politicalView.hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFail(String result) {
                showTokenFail();
            }
        });
    }

    /**
     * Fetches stat data for one item. It is the only request here that also sends the uid header,
     * both in the signed string and on the call.
     */
    public void getPoliticalStat(String aid) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String result) {
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                String nonce = headers.get("nonce");
                String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");
                //签名
                String interfaceUrl = "/politics/getPoliticalStatDy";
                String appStr = StringUtils.getAppStr(result, interfaceUrl);
                // The uid header is placed between deviceID and source in the signed string. Its
                // position must match what the URL helper sends.
                String params = headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version")+ headers.get("appVersion") + resVersion
                        + aid + headers.get("deviceID") + headers.get("uid") + headers.get("source");
                String sign = null;
                try {
                    sign = AESCrypt.encrypt(appStr, params);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                String url = TokenUtils.getPoliticalStatUrl(headers.get("sid"),  aid,headers.get("deviceID"), headers.get("uid"), headers.get("source"), sign);
                BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                String dynamicUrl = StringUtils.getwToken(url, null);
                // Uses the Uid variant of the API method, which takes headers.get("uid") as an
                // extra header argument.
                PoliticalStatCall = baseApiInterface.customGetMethod_Uid_appVersion(dynamicUrl, url, headers.get("tenant"), result, headers.get("timeStamp"), nonce, headers.get("uid"), headers.get("version"), headers.get("UserAgent"));
                PoliticalStatCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            if (!StringUtils.isBlank(result)) {
                                try {
                                    result = StringUtils.getAESKey(nonce, deviceID, result);
                                    JSONObject object = new JSONObject(result);

                                    if (!object.has("success") || !object.has("msg")) {
                                        this.onFailure(null, null);
                                    } else {
                                        boolean resultFlag = object.optBoolean("success");
                                        if (!resultFlag) {
                                            String msg = object.optString("msg");
                                            if (msg.contains("appToken")) {
                                                ACache mACache = ACache.get(ReaderApplication.applicationContext);
                                                mACache.remove("app_token");
                                                //token不正确 再请求一次token，再次请求数据
                                                if (tokenRetry < 3) {
                                                    tokenRetry++;
                                                    getPoliticalStat(aid);
                                                } else {
                                                    this.onFailure(null, null);
                                                }
                                            } else {
                                                this.onFailure(null, null);
                                            }
                                        } else {
                                            // The stat is delivered only when "info" exists. A
                                            // success response without it changes nothing: no
                                            // result, no error, and loading stays as it was.
                                            if (politicalView != null&&object.has("info")) {
                                                String data=object.optString("info");
                                                PoliticalStatResponse dataBean = PoliticalStatResponse.PoliticalStatFromData(data);
                                                politicalView.getPoliticalStat(dataBean);
                                                politicalView.hideLoading();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Loger.i("JSON", "JSON:" + e.getMessage());
                                    this.onFailure(null, null);
                                }
                            }
                        } else {
                            this.onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (null != politicalView) {
                            politicalView.showError("");
                            politicalView.hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFail(String result) {
                showTokenFail();
            }
        });
    }

    /**
     * Fetches the details of one item by aid and hands a PoliticalDetailsResponse built from the
     * "info" field to getPoliticalDetailsData.
     */
    public void getPoliticalDetailsData(String aid) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(String result) {
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                String nonce = headers.get("nonce");
                String deviceID = headers.get("deviceID");
                String resVersion = headers.get("resVersion");
                //签名
                String interfaceUrl = "/politics/getPoliticsInfo";
                String appStr = StringUtils.getAppStr(result, interfaceUrl);
                String params = headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + resVersion
                        + aid + headers.get("deviceID") + headers.get("source");
                String sign = null;
                try {
                    sign = AESCrypt.encrypt(appStr, params);
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
                String url = TokenUtils.getPoliticalInfoUrl(headers.get("sid"), aid, headers.get("deviceID"), headers.get("source"), sign);
                BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                String dynamicUrl = StringUtils.getwToken(url, null);
                // Writes myPoliticalCall as well. Starting a details request while a my-list
                // request is in flight leaves detachView able to cancel only this one.
                myPoliticalCall = baseApiInterface.customGetMethod_appVersion(dynamicUrl, url, headers.get("tenant"), result, headers.get("timeStamp"), nonce, headers.get("version"), headers.get("UserAgent"));
                myPoliticalCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            if (!StringUtils.isBlank(result)) {
                                try {
                                    result = StringUtils.getAESKey(nonce, deviceID, result);
                                    JSONObject object = new JSONObject(result);

                                    if (!object.has("success") || !object.has("msg")) {
                                        this.onFailure(null, null);
                                    } else {
                                        boolean resultFlag = object.optBoolean("success");
                                        if (!resultFlag) {
                                            String msg = object.optString("msg");
                                            if (msg.contains("appToken")) {
                                                ACache mACache = ACache.get(ReaderApplication.applicationContext);
                                                mACache.remove("app_token");
                                                //token不正确 再请求一次token，再次请求数据
                                                if (tokenRetry < 3) {
                                                    tokenRetry++;
                                                    getPoliticalDetailsData(aid);
                                                } else {
                                                    this.onFailure(null, null);
                                                }
                                            } else {
                                                this.onFailure(null, null);
                                            }
                                        } else {
                                            if (politicalView != null) {
                                                // If "info" is missing, optString yields an empty
                                                // string. What the parser then returns depends on
                                                // PoliticalDetailsResponse.
                                                String Data = object.optString("info");
                                                PoliticalDetailsResponse response2 = PoliticalDetailsResponse.PoliticalCataDetailsFromData(Data);
                                                politicalView.getPoliticalDetailsData(response2);
                                                politicalView.hideLoading();
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Loger.i("JSON", "JSON:" + e.getMessage());
                                    this.onFailure(null, null);
                                }
                            }
                        } else {
                            this.onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (null != politicalView) {
                            politicalView.showError("");
                            politicalView.hideLoading();
                        }
                    }
                });
            }

            @Override
            public void onFail(String result) {
                showTokenFail();
            }
        });

    }
    /**
     * Fetches column info. Unlike the other request methods, it builds no sign, sends no device or
     * source values in the URL, and calls the plain customGetMethod.
     */
    public void getPoliticalColumnsData() {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                // Only sid is passed, so this URL does not vary with device or source.
                String url = TokenUtils.getPoliticalColumnInfoUrl(headers.get("sid"));
                BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                String dynamicUrl = StringUtils.getwToken(url, null);
                // The nonce comes straight from the header map. No response callback needs it,
                // since this body is not decoded.
                myPoliticalCall = baseApiInterface.customGetMethod(dynamicUrl, url, headers.get("tenant"), result, headers.get("timeStamp"), headers.get("nonce"), headers.get("version"), headers.get("UserAgent"));
                myPoliticalCall.enqueue(new Callback() {
                    @Override
                    public void onResponse(Call call, Response response) {
                        if (response != null && response.isSuccessful()) {
                            String result = response.body().toString();
                            if (!StringUtils.isBlank(result)) {
                                try {
                                    // The body is parsed as JSON directly, with no getAESKey step,
                                    // so this endpoint's response is expected as plain JSON text.
                                    JSONObject object = new JSONObject(result);
                                    if (!object.has("success") || !object.has("msg")) {
                                        this.onFailure(null, null);
                                    } else {
                                        boolean resultFlag = object.optBoolean("success");
                                        if (!resultFlag) {
                                            String msg = object.optString("msg");
                                            if (msg.contains("appToken")) {
                                                ACache mACache = ACache.get(ReaderApplication.applicationContext);
                                                mACache.remove("app_token");
                                                //token不正确 再请求一次token，再次请求数据
                                                if (tokenRetry < 3) {
                                                    // A token retry here shares tokenRetry with the
                                                    // other request methods.
                                                    tokenRetry++;
                                                    getPoliticalColumnsData();
                                                } else {
                                                    this.onFailure(null, null);
                                                }
                                            } else {
                                                this.onFailure(null, null);
                                            }
                                        } else {
                                            if (politicalView != null) {
                                                String Data = object.optString("info");
                                                PoliticalColumnsResponse dataBean = PoliticalColumnsResponse.politicalColumnsFromData(Data);
                                                // This success path calls no hideLoading. Loading is
                                                // cleared only when the view does so itself or an
                                                // error path runs.
                                                politicalView.getPoliticalColumnsData(dataBean);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    Loger.i("JSON", "JSON:" + e.getMessage());
                                    this.onFailure(null, null);
                                }
                            }
                        } else {
                            this.onFailure(null, null);
                        }
                    }

                    @Override
                    public void onFailure(Call call, Throwable t) {
                        if (null != politicalView) {
                            politicalView.showError("");
                            politicalView.hideLoading();
                        }
                    }
                });


            }

            @Override
            public void onFail(String result) {
                showTokenFail();
            }
        });
    }

    /** A failed token fetch is reported to the view as an error, as a failed request is. */
    private void showTokenFail() {
        if (null != politicalView) {
            politicalView.showError("");
            politicalView.hideLoading();
        }
    }

    /**
     * Presenter 解除绑定
     */
    public void detachView() {
        // Cancels and clears each stored call, so calling detachView twice is harmless. Retrofit
        // reports a cancelled enqueued call through onFailure, and politicalView is kept, so the
        // view may still receive showError and hideLoading afterwards.
        if (null != PoliticalCall) {
            PoliticalCall.cancel();
            PoliticalCall = null;
        }
        // One cancel covers whichever of the my-list, details or column-info requests last wrote
        // this field.
        if (null != myPoliticalCall) {
            myPoliticalCall.cancel();
            myPoliticalCall = null;
        }
        if (null != PoliticalCatalogCall) {
            PoliticalCatalogCall.cancel();
            PoliticalCatalogCall = null;
        }
        if (null != evaluatePoliticalCall) {
            evaluatePoliticalCall.cancel();
            evaluatePoliticalCall = null;
        }
        if (null != PoliticalStatCall) {
            PoliticalStatCall.cancel();
            PoliticalStatCall = null;
        }
    }

    /**
     * Required by the Presenter interface. Nothing is set up here; the constructor already shows
     * loading.
     */
    @Override
    public void initialized() {
    }

}
