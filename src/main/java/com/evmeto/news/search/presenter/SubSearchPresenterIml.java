/*
 * Drives the search screen's two network requests, a keyword search and a hot-search list, and
 * reports each back to a SearchView. Both first obtain an app token from BaseService and build a
 * signature by encrypting an ordered concatenation of TokenUtils values. They then issue a GET
 * through a BaseApiInterface created on first use, decrypt the reply with the request's nonce and
 * device ID, parse the JSON and pass the result to the view. A reply whose message mentions
 * appToken drops the cached token and restarts the request, bounded by a counter the two paths
 * share. detachView cancels pending calls and clears the view; callbacks check the view for null
 * before touching it.
 */
package com.evmeto.news.search.presenter;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.search.bean.SearchHotBean;
import com.evmeto.news.search.view.SearchView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements CallBackListener itself, but only onStart and onFail do any work; the two request
 * methods pass their own anonymous listeners to getAppToken instead.
 */
public class SubSearchPresenterIml implements Presenter, CallBackListener<String> {
    /**
     * Set by the constructor and cleared by detachView; every path that reaches the view tests it
     * for null first.
     */
    private SearchView searchView;
    /**
     * The pending keyword search, kept only so detachView can cancel it; each new search
     * overwrites it.
     */
    private Call callSearch = null;
    /**
     * Shared by both request paths; whichever runs first creates it.
     */
    private BaseApiInterface baseApiInterface = null;
    /**
     * Guards against overlapping keyword searches: set just before the request is enqueued,
     * cleared on a delivered result, before a token retry, or in the token listener's failure
     * path. While it is set, a new search only shows a toast.
     */
    private boolean searching = false;
    /**
     * Token-expiry retry count shared by searchNews and getHotSearch; this class only increments
     * it, so both paths together retry while it is below 3.
     */
    public int firstLoadRetry = 0;
    /**
     * The pending hot-search request, replaced on each getHotSearch call and cancelled by
     * detachView.
     */
    private Call hotSearchCall;
    /**
     * When true, the search request sends type=1, otherwise type=0.
     */
    public boolean fromEaperSearch;

    public SubSearchPresenterIml(SearchView searchView) {
        this.searchView = searchView;
    }

    public void setFromEaperSearch(boolean fromEaperSearch) {
        this.fromEaperSearch = fromEaperSearch;
    }

    @Override
    public void initialized() {

    }

    /**
     * Only shows the loading state; no request is started here.
     */
    @Override
    public void onStart() {
        if (searchView != null) {
            searchView.showLoading();
        }
    }

    @Override
    public void onSuccess(String result) {

    }

    /**
     * Flattens the reply's list array into one string map per element. If list is absent,
     * optJSONArray gives null and length() throws, so the catch returns the empty list. An element
     * that is not an object throws ClassCastException, leaving only the rows collected before it.
     */
    private ArrayList<HashMap<String, String>> getSearchResult(JSONObject strMsg) {
        ArrayList<HashMap<String, String>> resList = new ArrayList<HashMap<String, String>>();
        try {
            if (strMsg != null && !strMsg.equals("")) {
                JSONArray jsonArray = strMsg.optJSONArray("list");
                for (int i = 0; i < jsonArray.length(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    JSONObject object = (JSONObject) jsonArray.get(i);
                    Iterator iter = object.keys();
                    while (iter.hasNext()) {
                        String key = iter.next().toString();
                        // Every value is stored in its string form, so a number 12 becomes "12"
                        // and nested objects or arrays arrive as their JSON text.
                        String value = object.get(key).toString();
                        map.put(key, value);
                    }
                    resList.add(map);
                }
            } else resList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resList;
    }


    /**
     * The request methods do not reach this method: their onFail calls resolve to their own
     * anonymous listeners.
     */
    @Override
    public void onFail(String result) {
        if (searchView != null) {
            searchView.hideLoading();
            searchView.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key_error));
        }
    }

    /**
     * Builds the search URL by plain concatenation, so keyWords must already be URL-encoded, which
     * searchNews does, while every other value is inserted exactly as given.
     */
    private String getSearchUrl(String keyWords, String cid, int rowNumber, String uid, String deviceID, String source, boolean searchPaper, String type, String sign, String colStyle, String sortMethod, int isSearchSubColumn) {
        String keyWordType = "";
        if("-20".equals(sortMethod)){//订阅选择搜索标题
            keyWordType = "&keyWordType=title";
            // The sentinel is replaced, so the server sees sortMethod=0, and keyWordType=title is
            // appended after sign at the very end.
            sortMethod = "0";
        }
        String urlSearch = "https://apiconfigtest.example/api/searchAllDy?sid=YOUR_SITE_ID&uid=" + uid;
        // isSearchSubColumn of -1 leaves that parameter out entirely, while 2 adds
        // &isSearchSubColumn=2; searchPaper true sends hasPaper=1, false sends 0.
        String url_search = urlSearch + "&keyword=" + keyWords + "&colID=" + cid + "&rowNumber="+rowNumber+"&colStyle="+colStyle+"&sortMethod="+sortMethod+"&hasPaper="+(searchPaper?1:0)+"&deviceID=" + deviceID + "&source=" + source + "&type=" + type   + (isSearchSubColumn!=-1?"&isSearchSubColumn="+isSearchSubColumn:"")+"&sign=" + sign +keyWordType;
        return url_search;
    }

    /**
     * Call when the view goes away. A cancelled Retrofit call still reports through onFailure,
     * which then finds searchView null and only logs.
     */
    public void detachView() {
        if (searchView != null) {
            searchView = null;
        }

        if (callSearch != null) {
            callSearch.cancel();
            callSearch = null;
        }

        if (hotSearchCall != null) {
            hotSearchCall.cancel();
            hotSearchCall = null;
        }
    }

    /**
     * start is sent as rowNumber and is also part of the signature, as is the paper flag;
     * colStyle, sortMethod, cid and isSearchSubColumn only go into the URL.
     */
    public void searchNews(String keyWords, String cid, int start, boolean searchPaper, String colStyle, String sortMethod, int isSearchSubColumn) {
        // A blank or whitespace-only keyword never reaches the network; the input_key prompt is
        // shown without the loading state.
        if (!keyWords.trim().equals("")) {
            if (searchView != null) {
                searchView.showLoading();
            }
            // Every search first fetches the app token; that token both seeds the signing key and
            // is passed into the request call.
            BaseService.getInstance().getAppToken(new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    // The nonce, timestamp and device ID read here are reused for the URL, the
                    // call arguments and decrypting the reply, so all of them must come from this
                    // one map.
                    HashMap<String, String> params_and_headers = TokenUtils.getRequestHeadersAndParams();
                    try {
                        String tenant = params_and_headers.get("tenant");
                        String nonce = params_and_headers.get("nonce");
                        String timeStamp = params_and_headers.get("timeStamp");
                        String deviceID = params_and_headers.get("deviceID");
                        String resVersion = params_and_headers.get("resVersion");
                        // Encoded once, and the same encoded text is both signed and placed in the
                        // URL.
                        String keywordEncode = URLEncoder.encode(keyWords.trim());
                        //校验签名参数顺序应该和header顺序一致
                        String sign = AESCrypt.encrypt(StringUtils.getAppStr(result, "/api/searchAllDy"), tenant + nonce + timeStamp + params_and_headers.get("version") + params_and_headers.get("appVersion") + resVersion + params_and_headers.get("uid") + keywordEncode + start +(searchPaper?1:0)+ params_and_headers.get("deviceID") + params_and_headers.get("source"));//校验参数不能改变顺序
                        if (baseApiInterface == null)
                            baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                        String type = "0";
                        if(fromEaperSearch)type = "1";
                        // A search already in flight is neither queued nor replaced; the new one
                        // is dropped with a toast.
                        if(!searching){
                            searching = true;
                            String dailyUrl = getSearchUrl(keywordEncode, cid, start, params_and_headers.get("uid"), params_and_headers.get("deviceID"), params_and_headers.get("source"),searchPaper,type, sign, colStyle, sortMethod, isSearchSubColumn);
                            // The wToken is derived from the finished URL, so it has to be
                            // computed after every query parameter is in place.
                            String wToken = StringUtils.getwToken(dailyUrl, null);
                            callSearch = baseApiInterface.customGetMethod_appVersion(
                                    wToken,
                                    dailyUrl,
                                    tenant,
                                    result,
                                    timeStamp,
                                    nonce,
                                    params_and_headers.get("version"),
                                    params_and_headers.get("UserAgent"));
                            callSearch.enqueue(new Callback() {
                                @Override
                                public void onResponse(Call call, Response response) {
                                    if (response != null && response.isSuccessful()) {
                                        // This local result shadows the token string of the
                                        // enclosing onSuccess; from here on it holds the response
                                        // text.
                                        String result = response.body().toString();
                                        if (!StringUtils.isBlank(result)) {
                                            try {
                                                // 解码返回结果
                                                result = StringUtils.getAESKey(nonce, deviceID, result);
                                                JSONObject jsonObj;
                                                jsonObj = new JSONObject(result);
                                                // Only a body carrying both success and msg is
                                                // checked for failure; a body lacking either is
                                                // parsed as results directly, through the same steps
                                                // as the success branch.
                                                if (jsonObj.has("success") && jsonObj.has("msg")) {
                                                    boolean success = jsonObj.optBoolean("success");
                                                    if (!success) {
                                                        String messge = jsonObj.optString("msg");
                                                        // A message mentioning appToken is handled as a
                                                        // rejected token: the cached app_token entry is
                                                        // removed and the whole search, including
                                                        // getAppToken, runs again.
                                                        if (messge.contains("appToken")) {
                                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                            if (firstLoadRetry < 3) {
                                                                // Must be cleared before the recursive call, or the
                                                                // retried search would hit the in-flight guard and
                                                                // only show the toast.
                                                                searching = false;
                                                                searchNews(keyWords, cid, start, searchPaper, colStyle, sortMethod, isSearchSubColumn);
                                                                firstLoadRetry++;
                                                            } else {
                                                                // onFailure(null, null) is the Callback's own
                                                                // method; it logs and passes on to the token
                                                                // listener's onFail, which clears searching and
                                                                // gives the view an empty list.
                                                                onFailure(null, null);
                                                            }
                                                        } else {
                                                            onFailure(null, null);
                                                        }
                                                    } else {
                                                        ArrayList<HashMap<String, String>> resList = getSearchResult(jsonObj);
                                                        boolean mHasMore;
                                                        // A full page of exactly 20 rows signals that more
                                                        // may follow: 20 rows gives hasMore true, while 19
                                                        // or 0 gives false.
                                                        if (resList != null && resList.size() == 20) {
                                                            mHasMore = true;
                                                        } else {
                                                            mHasMore = false;
                                                        }
                                                        if (searchView != null) {
                                                            searching = false;
                                                            searchView.hideLoading();
                                                            searchView.loadSearchData(resList, mHasMore);
                                                        }
                                                    }
                                                } else {
                                                    ArrayList<HashMap<String, String>> resList = getSearchResult(jsonObj);
                                                    boolean mHasMore;
                                                    if (resList != null && resList.size() == 20) {
                                                        mHasMore = true;
                                                    } else {
                                                        mHasMore = false;
                                                    }
                                                    if (searchView != null) {
                                                        searching = false;
                                                        searchView.hideLoading();
                                                        searchView.loadSearchData(resList, mHasMore);
                                                    }
                                                }

                                            } catch (Exception e) {
                                                // Any decryption or JSON error ends on the same
                                                // failure path, so the view receives an empty list.
                                                Loger.i("JSON", "JSON:" + e.getMessage());
                                                onFailure(null, null);
                                            }
                                        } else {
                                            Loger.e("search:", "result is blank!");
                                            onFailure(null, null);
                                        }
                                    } else {
                                        Loger.e("search:", "result is failure!");
                                        onFailure(null, null);
                                    }
                                }

                                @Override
                                public void onFailure(Call call, Throwable t) {
                                    Loger.e("search:", "result is failure!");
                                    // The Callback has no onFail of its own, so this resolves to
                                    // the enclosing token listener's onFail, not the presenter's.
                                    onFail("");
                                }
                            });
                        }else {
                            ToastUtils.show("正在搜索，请稍后重试");
                        }
                    } catch (GeneralSecurityException e) {
                        onFail("");
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail(String result) {
                    Loger.e("search:", "onFail：" + result);
                    if (searchView != null) {
                        searching = false;
                        searchView.hideLoading();
                        searchView.loadSearchData(new ArrayList<HashMap<String, String>>(), false);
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
     * 获取热搜
     */
    public void getHotSearch() {
        // Follows the same token, sign, request and decrypt steps as searchNews, but has no
        // in-flight guard; each call overwrites hotSearchCall.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> params_and_headers = TokenUtils.getRequestHeadersAndParams();
                try {
                    String nonce = params_and_headers.get("nonce");
                    String deviceID = params_and_headers.get("deviceID");
                    String resVersion = params_and_headers.get("resVersion");
                    //校验签名参数顺序应该和header顺序一致
                    String sign = AESCrypt.encrypt(StringUtils.getAppStr(result, "/api/getHotSearch"), params_and_headers.get("tenant") + nonce + params_and_headers.get("timeStamp") + params_and_headers.get("version") + params_and_headers.get("appVersion") + resVersion+ params_and_headers.get("deviceID") + params_and_headers.get("source"));//校验参数不能改变顺序
                    if (baseApiInterface == null)
                        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    String hotSearchUrl = TokenUtils.getHotSearch(params_and_headers.get("sid"), params_and_headers.get("deviceID"), params_and_headers.get("uid"), params_and_headers.get("source"), sign);
                    String wToken = StringUtils.getwToken(hotSearchUrl, null);
                    hotSearchCall = baseApiInterface.customGetMethod_appVersion(
                            wToken,
                            hotSearchUrl,
                            params_and_headers.get("tenant"),
                            result,
                            params_and_headers.get("timeStamp"),
                            nonce,
                            params_and_headers.get("version"),
                            params_and_headers.get("UserAgent"));
                    hotSearchCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {

                            if (response != null && response.isSuccessful()) {
                                String result = response.body().toString();
                                if (!StringUtils.isBlank(result)) {
                                    try {
                                        // Decrypts with the nonce and deviceID captured before the
                                        // request, as the keyword search does.
                                        result = StringUtils.getAESKey(nonce, deviceID, result);
                                        JSONObject jsonObj = new JSONObject(result);
                                        if (jsonObj.has("success") && jsonObj.has("msg")) {
                                            boolean success = jsonObj.optBoolean("success");
                                            if (!success) {
                                                String messge = jsonObj.optString("msg");
                                                if (messge.contains("appToken")) {
                                                    ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                    // Restarts the whole hot-search flow while the
                                                    // counter shared with keyword search is below 3.
                                                    if (firstLoadRetry < 3) {
                                                        getHotSearch();
                                                        firstLoadRetry++;
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                if (searchView != null) {
                                                    // info is itself JSON text and is parsed a second
                                                    // time; if it is missing, optString gives an empty
                                                    // string, new JSONObject throws, and the catch
                                                    // reports failure so the view gets null.
                                                    String info = jsonObj.optString("info");
                                                    JSONObject t = new JSONObject(info);
                                                    String wordList = t.optString("wordList");
                                                    String topicList = t.optString("topicList");
                                                    // wordList and topicList are passed on as raw JSON
                                                    // text for SearchHotBean to parse into beans.
                                                    List<SearchHotBean.WordListBean> wordListBeans = SearchHotBean.jsonObjDataWordList(wordList);
                                                    List<SearchHotBean.TopicListBean> topicListBeans = SearchHotBean.jsonObjDataTopicList(topicList);
                                                    SearchHotBean searchHotBean = new SearchHotBean();
                                                    searchHotBean.setWordList(wordListBeans);
                                                    searchHotBean.setTopicList(topicListBeans);
                                                    searchView.loadHotSearchData(searchHotBean);
                                                }
                                            }
                                        } else {
                                            // A body lacking success or msg is read exactly like a
                                            // successful one.
                                            if (searchView != null) {
                                                String info = jsonObj.optString("info");
                                                JSONObject t = new JSONObject(info);
                                                String wordList = t.optString("wordList");
                                                String topicList = t.optString("topicList");
                                                List<SearchHotBean.WordListBean> wordListBeans = SearchHotBean.jsonObjDataWordList(wordList);
                                                List<SearchHotBean.TopicListBean> topicListBeans = SearchHotBean.jsonObjDataTopicList(topicList);
                                                SearchHotBean searchHotBean = new SearchHotBean();
                                                searchHotBean.setWordList(wordListBeans);
                                                searchHotBean.setTopicList(topicListBeans);
                                                searchView.loadHotSearchData(searchHotBean);
                                            }
                                        }

                                    } catch (Exception e) {
                                        Loger.i("JSON", "JSON:" + e.getMessage());
                                        onFailure(null, null);
                                    }
                                } else {
                                    Loger.e("search:", "result is blank!");
                                    onFailure(null, null);
                                }
                            } else {
                                Loger.e("search:", "result is failure!");
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            Loger.e("search:", "result is failure!");
                            // Resolves to the enclosing token listener's onFail, which hands the
                            // view null.
                            onFail("");
                        }
                    });
                } catch (GeneralSecurityException e) {
                    onFail("");
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String result) {
                // Every hot-search failure ends here, and the view is given null rather than an
                // empty bean, so loadHotSearchData must accept null.
                Loger.e("search:", result);
                if (searchView != null) {
                    searchView.loadHotSearchData(null);
                }
            }
        });
    }
}
