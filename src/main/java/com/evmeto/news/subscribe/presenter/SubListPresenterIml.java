/*
 * Loads the subscription screens' data (recommended columns, the user's own subscriptions and the
 * recommended ranking list) and hands each result to whichever of the three view callbacks was
 * supplied. Recommended columns use a plain GET through BaseService. The other two first obtain an
 * app token, build a signed query from the shared request header map, and enqueue a Retrofit call
 * whose JSON reply is checked for success and msg. A token rejection clears the cached app_token,
 * and for the subscription list it triggers a bounded re-request. Request handles are kept in
 * fields so detachView can cancel them.
 */
package com.evmeto.news.subscribe.presenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.bean.RecSubColumn;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.subscribe.bean.SubRankListBean;
import com.evmeto.news.subscribe.view.GetSubRankListView;
import com.evmeto.news.subscribe.view.MySubViewK;
import com.evmeto.news.subscribe.view.RecSubColViewK;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;
import com.google.gson.Gson;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Presenter hook initialized is empty, so loading starts only when a caller invokes one of the
 * public get methods.
 */
public class SubListPresenterIml implements Presenter {
    /**
     * Belongs to this presenter and is separate from BaseService's own firstLoadRetry, which
     * getMySubscribeData resets to zero before each token request.
     */
    int firstLoadRetry = 0; // Token失效重试次数
    /**
     * 推荐栏目订阅
     */
    private RecSubColViewK recSubColViewK;
    /**
     * 我的订阅
     */
    private MySubViewK mySubViewK;

    /**
     * 订阅排行榜
     */
    private GetSubRankListView getSubRankListView;

    /**
     * Each load method overwrites its own handle (call, call3, getRecSubRankListCall), so only the
     * latest request of each kind can be cancelled by detachView.
     */
    private Call call, call2, call3, getRecSubRankListCall;
    /**
     * Cache bound to the application context; the token-rejection paths remove its app_token
     * entry.
     */
    public ACache mCache;


    /**
     * Any of the three views may be null; every callback that reaches a view checks it first, so
     * one presenter can serve a screen that needs only some of them.
     */
    public SubListPresenterIml(RecSubColViewK recSubColViewK, MySubViewK mySubViewK, GetSubRankListView getSubRankListView) {
        this.recSubColViewK = recSubColViewK;
        this.mySubViewK = mySubViewK;
        this.getSubRankListView = getSubRankListView;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {

    }

    /**
     *  //获取推荐栏目订阅数据
     */
    public void getRecSubColumnsData(String cid, String uid) {
        // The URL is built with version 1, and the handle is stored in call for detachView.
        call = BaseService.getInstance().simpleGetRequestRefer(getRecSubColumnsUrl(cid, uid, 1), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // Blank replies are dropped, so the view gets no callback at all in that case.
                if (recSubColViewK != null && !StringUtils.isBlank(result)) {
                    recSubColViewK.getRecSubColumns(result);

                }
            }

            @Override
            public void onFail(String result) {
                if (recSubColViewK != null) {
                    Loger.e("======SubListPresenterImlK.getRecSubColumn.false==", result + "");
                    // Failure text goes to the same view method as a success body, so the view
                    // must tell the two apart itself.
                    recSubColViewK.getRecSubColumns(result);

                }
            }
        });
    }

    /**
     *  //获取我的订阅数据
     */
    public void getMySubscribeData(final int rowNumber, final int lastFileID, final int perPageNumber, final String pageNum, final String isShowAr, final String cid) {
        // uid is read once here for the signature; getMySubscribeUrlDy reads it again from its own
        // header map when building the query.
        final String uid = TokenUtils.getRequestHeadersAndParams().get("uid");
        // Resets BaseService's counter before asking for the token; the presenter's own
        // firstLoadRetry is left as it is.
        BaseService.getInstance().firstLoadRetry = 0;
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The header map is fetched after the token arrives, and the nonce, timeStamp and
                // tenant used for both the sign and the request arguments come from this one map.
                final HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                try {
                    String nonce = headers.get("nonce");
                    String deviceID = headers.get("deviceID");
                    String resVersion = headers.get("resVersion");
                    // The signed string concatenates header fields, then uid, rowNumber,
                    // lastFileID, perPageNumber, pageNum, isShowAr, cid, deviceID and source,
                    // which is the sequence the query uses after sid. A missing header is
                    // concatenated as the text null. If encrypt throws GeneralSecurityException,
                    // no request is sent and the view is never told.
                    String sign = AESCrypt.encrypt(StringUtils.getAppStr(result, "/subscribe/getMySubscribeDy?"),
                            headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + resVersion + uid + rowNumber + lastFileID + perPageNumber + pageNum + isShowAr + cid + deviceID + headers.get("source"));
                    BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    String urlParams = getMySubscribeUrlDy(rowNumber, lastFileID, perPageNumber, pageNum, isShowAr, cid, sign);
                    // wToken is derived from the finished query, so it includes the embedded sign.
                    String wToken = StringUtils.getwToken(urlParams, null);
                    // The app token result is passed to customGetMethod_appVersion between tenant
                    // and timeStamp, alongside nonce, version and UserAgent.
                    call3 = baseApiInterface.customGetMethod_appVersion(wToken, urlParams,
                            headers.get("tenant"), result, headers.get("timeStamp"), nonce, headers.get("version"), headers.get("UserAgent"));
                    call3.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                // The body is turned into text with toString before parsing, and
                                // an empty body falls through to onFailure.
                                String result = response.body().toString();
                                if (!StringUtils.isBlank(result)) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                                            boolean success = jsonObject.optBoolean("success");
                                            if (!success) {
                                                String msg = jsonObject.optString("msg");
                                                // A msg mentioning appToken means the token was
                                                // rejected: the cached app_token is removed and the
                                                // whole load, including a new token request, runs
                                                // again while firstLoadRetry is below 3. For
                                                // example, the first three rejections re-request
                                                // with the counter at 0, 1 and 2, and the fourth
                                                // finds 3 and stops, giving the view no callback.
                                                if (msg.contains("appToken")) {
                                                    mCache.remove("app_token");
                                                    if (firstLoadRetry < 3) {
                                                        getMySubscribeData(rowNumber, lastFileID, perPageNumber, pageNum, isShowAr, cid);
                                                        firstLoadRetry++;
                                                    }
                                                } else {// 除了 token失效，其它情况都按失败处理
                                                    // Calling onFailure directly with nulls routes every
                                                    // other server error to the same empty-string view
                                                    // update.
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                try {
                                                    // Only a success reply with a non-blank body reaches
                                                    // the view, which receives the raw JSON text.
                                                    if (mySubViewK != null && !StringUtils.isBlank(result)) {
                                                        Loger.e("======SubListPresenterImlK.getMySubscribeData==", result + "");
                                                        mySubViewK.getMySubscribe(result);

                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        } else {
                                            // A reply lacking success or msg is neither shown nor
                                            // reported as a failure; the call is only cancelled.
                                            call.cancel();
                                        }
                                    } catch (Exception e) {
                                        // Unparseable JSON lands here and is reported the same way
                                        // as a network failure.
                                        onFailure(null, null);
                                        e.printStackTrace();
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
                            // The empty string is how the view learns that loading failed; with no
                            // view attached the failure is dropped.
                            if (mySubViewK != null) {
                                Loger.e("======SubListPresenterImlK.getMySubscribeData==onFail", t + "");
                                // 通知视图描画
                                mySubViewK.getMySubscribe("");
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            // If the token request fails, nothing is fetched and the view is not notified.
            @Override
            public void onFail(String result) {
            }
        });
    }

    /**
     * //获取 推荐排行榜数据
     */
    public void getRecSubRankList(final int cid, final String subRecType) {
        // Unlike getMySubscribeData, this does not reset BaseService's firstLoadRetry and has no
        // re-request of its own.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                final HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                try {
                    final String nonce = headers.get("nonce");
                    String deviceID = headers.get("deviceID");
                    final String resVersion = headers.get("resVersion");
                    // The sign covers header fields, then cid, uid, subRecType, deviceID and
                    // source, which is the order these are handed to TokenUtils.getRecSubRankList
                    // after sid.
                    String sign = AESCrypt.encrypt(StringUtils.getAppStr(result, "/subscribe/getRecSubRankList"),
                            headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + resVersion + cid + headers.get("uid") + subRecType + headers.get("deviceID") + headers.get("source"));
                    BaseApiInterface baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    String urlParams = TokenUtils.getRecSubRankList(headers.get("sid"), cid, headers.get("uid"), subRecType, headers.get("deviceID"),
                            headers.get("source"), sign);
                    String wToken = StringUtils.getwToken(urlParams, null);
                    getRecSubRankListCall = baseApiInterface.customGetMethod_appVersion(wToken, urlParams,
                            headers.get("tenant"), result, headers.get("timeStamp"), nonce, headers.get("version"), headers.get("UserAgent"));
                    // A final copy lets the anonymous callback pass deviceID to the reply
                    // transform.
                    final String deviceID1 = deviceID;
                    getRecSubRankListCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                String result = response.body().toString();
                                if (!StringUtils.isBlank(result)) {
                                    try {
                                        // The body is replaced by StringUtils.getAESKey's output
                                        // for this request's nonce and deviceID before JSON
                                        // parsing, so the reply is read with the same values that
                                        // went into the sign.
                                        result = StringUtils.getAESKey(nonce, deviceID1, result);
                                        JSONObject jsonObject = new JSONObject(result);
                                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                                            boolean success = jsonObject.optBoolean("success");
                                            if (!success) {
                                                String msg = jsonObject.optString("msg");
                                                // A token rejection only drops the cached app_token;
                                                // no re-request is made and the view gets no
                                                // callback.
                                                if (msg.contains("appToken")) {
                                                    mCache.remove("app_token");
                                                } else {// 除了 token失效，其它情况都按失败处理
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                if (getSubRankListView != null) {
                                                    // The transformed text is parsed a second time, into
                                                    // SubRankListBean.
                                                    SubRankListBean subRankListBean = SubRankListBean.objectFromData(result);
                                                    List<SubRankListBean.RecSubListBean> recSubList = subRankListBean.recSubList;
                                                    ArrayList<HashMap<String, String>> hashMapList = new ArrayList<>();
                                                    // Each entry becomes a string map. recType 12 yields
                                                    // articleType 112 with recSubs as JSON, and recType
                                                    // 13 yields 113 with recArticles as JSON and fileID
                                                    // copied from columnID. Other types are skipped. For
                                                    // example, types 12, 7 and 13 give two maps, and the
                                                    // view receives true with them.
                                                    if (recSubList != null && recSubList.size() > 0) {
                                                        for (int i = 0; i < recSubList.size(); i++) {
                                                            SubRankListBean.RecSubListBean recSubListBean = recSubList.get(i);
                                                            String recType = recSubListBean.recType;
                                                            if ("12".equals(recType)) {
                                                                List<RecSubColumn.RecSubsBean> recSubs = recSubListBean.recSubs;
                                                                RecSubColumn.RecSubsPhaseInfoBean rankPhaseInfor = recSubListBean.rankPhaseInfor;
                                                                // Nested beans are stored as Gson JSON strings so
                                                                // every map value is a String.
                                                                String recSubsJson = new Gson().toJson(recSubs);
                                                                String rankPhaseInforJson = new Gson().toJson(rankPhaseInfor);
                                                                HashMap<String, String> map = new HashMap<>();
                                                                map.put("recSubs", recSubsJson);
                                                                map.put("rankPhaseInfor", rankPhaseInforJson);
                                                                map.put("articleType", "112");
                                                                map.put("recName", recSubListBean.recName);
                                                                map.put("columnID", recSubListBean.columnID);
                                                                hashMapList.add(map);
                                                            } else if ("13".equals(recType)) {
                                                                List<RecSubColumn.RecArticlesBean> recArticles = recSubListBean.recArticles;
                                                                RecSubColumn.RecSubsPhaseInfoBean rankPhaseInfor = recSubListBean.rankPhaseInfor;
                                                                String recArticlesJson = new Gson().toJson(recArticles);
                                                                String rankPhaseInforJson = new Gson().toJson(rankPhaseInfor);
                                                                HashMap<String, String> map = new HashMap<>();
                                                                map.put("recArticles", recArticlesJson);
                                                                map.put("rankPhaseInfor", rankPhaseInforJson);
                                                                map.put("articleType", "113");
                                                                map.put("recName", recSubListBean.recName);
                                                                map.put("columnID", recSubListBean.columnID);
                                                                map.put("fileID", recSubListBean.columnID);
                                                                hashMapList.add(map);
                                                            }
                                                        }
                                                        // true is sent whenever recSubList was non-empty,
                                                        // even if no entry matched and hashMapList is empty.
                                                        getSubRankListView.getSubRankListView(true, hashMapList);
                                                    } else {
                                                        // A null or empty recSubList reports false with a
                                                        // null list.
                                                        getSubRankListView.getSubRankListView(false, null);
                                                    }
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

                            }
                        }
                        @Override
                        public void onFailure(Call call, Throwable t) {
                            // Failures report false and null, the same signal as an empty ranking.
                            if (getSubRankListView != null) {
                                getSubRankListView.getSubRankListView(false, null);
                            }
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            // If the token request fails, nothing is fetched and the ranking view is not notified.
            @Override
            public void onFail(String result) {
            }
        });
    }

    /**
     * //获取我的订阅数据 url
     */
    public String getMySubscribeUrlDy(int rowNumber, int lastFileID, int perPageNumber, String pageNum, String isShowAr, String cid, String sign) {
        // Reads sid, uid, deviceID and source from a fresh header map; the sign argument was built
        // by getMySubscribeData from its own map.
        final HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
        String deviceID = params.get("deviceID");
        String uid = params.get("uid");
        String source = params.get("source");
        // The base address is the constant with its api/ segment removed, and query values are
        // appended as given with no encoding.
        String baseUrl = "https://news.example/api/".replace("api/", "");
        return baseUrl + "subscribe/getMySubscribeDy?sid=" + params.get("sid") + "&uid=" + uid + "&rowNumber=" + rowNumber + "&lastFileID=" + lastFileID + "&perPageNumber=" + perPageNumber + "&pageNum=" + pageNum + "&isShowAr=" + isShowAr + "&cid=" + cid + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
    }

    /**
     * 获取我的订阅数据,原地址
     *
     */
    public String getMySubscribeUrl(String uid, String pageNum, String isShowAr, String cid) {
        // Targets the same endpoint path with only sid, uid, pageNum, isShowAr and cid, and
        // carries no sign.
        final HashMap<String, String> params = TokenUtils.getRequestHeadersAndParams();
        String baseUrl = "https://news.example/api/".replace("api/", "");
        return baseUrl + "subscribe/getMySubscribeDy?sid=" + params.get("sid") + "&uid=" + uid + "&pageNum=" + pageNum + "&isShowAr=" + isShowAr + "&cid=" + cid;
    }

    /**
     * //获取推荐栏目订阅数据 url
     *
     * @param uid       未登录 为空
     */
    public String getRecSubColumnsUrl(String cid, String uid, int version) {
        String baseUrl = "https://news.example/api/".replace("api/", "");
        // A null or empty uid omits the uid parameter and puts version before cid. For example,
        // cid 5 with an empty uid ends in version=1&cid=5, while uid 9 gives
        // cid=5&version=1&uid=9.
        if (uid != null && !uid.equals("")) {
            return baseUrl + "subscribe/getRecSubColumns?sid=zwbd&cid=" + cid + "&version=" + version + "&uid=" + uid;
        } else {
            return baseUrl + "subscribe/getRecSubColumns?sid=zwbd&version=" + version + "&cid=" + cid;
        }

    }

    /**
     * Cancels and clears each stored request handle. Of the views, only the ranking view reference
     * is dropped, and Retrofit reports a cancelled call through onFailure, so the subscription
     * view may still receive an empty-string update.
     */
    public void detachView() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        if (call2 != null) {
            call2.cancel();
            call2 = null;
        }
        if (call3 != null) {
            call3.cancel();
            call3 = null;
        }
        if (getRecSubRankListCall != null) {
            getRecSubRankListCall.cancel();
            getRecSubRankListCall = null;
        }
        if (getSubRankListView != null) {
            getSubRankListView = null;
        }
    }
}
