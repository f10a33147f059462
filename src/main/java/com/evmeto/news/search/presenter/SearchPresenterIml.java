/*
 * Runs keyword searches and loads the hot-search panel through the app's signed GET API, passing
 * results to a SearchView or to a callback. Each request first obtains an app token from
 * BaseService, builds a signature by AES-encrypting a concatenation of header fields with a key
 * made from that token and the API path, and sends it through a BaseApiInterface created on first
 * use. Response bodies go through StringUtils.getAESKey with the request's nonce and deviceID
 * before JSON parsing. A failure message mentioning appToken clears the cached token and repeats
 * the request, with searches and hot-search loads sharing one retry counter. A searching flag
 * admits one search at a time, and detachView drops the view and cancels calls in flight.
 */
package com.evmeto.news.search.presenter;

import android.content.Context;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioArticleBean;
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

public class SearchPresenterIml implements Presenter, CallBackListener<String> {
    private Context context;
    private SearchView searchView;
    /**
     * Kept so detachView can cancel the search that is still running.
     */
    private Call callSearch = null;
    /**
     * Shared by searchNews and getHotSearch; whichever runs first creates it.
     */
    private BaseApiInterface baseApiInterface = null;
    /**
     * Set just before a search is sent; the completion paths clear it only while searchView is
     * non-null, and while it is set a new search only shows a toast.
     */
    private boolean searching = false;//除去热搜推荐的词，防止反复快速请求搜索接口
    /**
     * Kept so detachView can cancel a hot-search load that is still running.
     */
    private Call hotSearchCall;//热搜相关
    /**
     * Counts appToken retries for searches and hot-search loads together; once it reaches 3,
     * searchNews stops retrying and reports failure.
     */
    public int firstLoadRetry = 0;
    public boolean fromEaperSearch;

    /**
     * Sets the type query parameter of later searches: "1" when true, "0" otherwise.
     */
    public void setFromEaperSearch(boolean fromEaperSearch){
        this.fromEaperSearch = fromEaperSearch;
    }


    public SearchPresenterIml(Context context, SearchView searchView) {
        this.context = context;
        this.searchView = searchView;
    }

    @Override
    public void initialized() {

    }

    /**
     * A keyword that is blank after trimming shows the input_key error and sends nothing; start is
     * sent as rowNumber and colStyle is passed through unchanged.
     */
    public void searchNews(final String keyWords, final int start, final boolean searchPaper, final String colStyle) {
        if (!keyWords.trim().equals("")) {
            if (searchView != null)
                searchView.showLoading();
        }else {
            if (searchView != null)
                searchView.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key));
            return;
        }

        // The token arrives asynchronously, and the request is built and sent inside this
        // listener, so nothing below runs until a token is available.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                HashMap<String, String> header = TokenUtils.getRequestHeadersAndParams();
                String url;
                try {
                    final String tenant = header.get("tenant");
                    final String nonce = header.get("nonce");
                    final String refer = result;
                    final String timeStamp = header.get("timeStamp");
                    final String deviceID = header.get("deviceID");
                    // The same encoded word goes into both the signature string and the URL, so
                    // the server can rebuild one from the other.
                    String wordEncode = URLEncoder.encode(keyWords.trim());
                    String resVersion = header.get("resVersion");
                    // Field order matters because the server must rebuild the same string; for
                    // example start 0 with searchPaper true appends "01" right after the encoded
                    // word.
                    String str = tenant + nonce + timeStamp + header.get("version") + header.get("appVersion") + resVersion + header.get("uid")
                            + wordEncode + start + (searchPaper ? 1 : 0) + header.get("deviceID") + header.get("source");
                    String url1 = "/api/searchAllDy";
                    String appStr = StringUtils.getAppStr(refer, url1);
                    String encrypt = AESCrypt.encrypt(appStr, str);

                    if (baseApiInterface == null) {
                        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    }
                    String type = "0";
                    if(fromEaperSearch){
                        type = "1";
                    }
                    // The lock is checked after the token arrives, so two quick taps both fetch a
                    // token but only the first sends a search.
                    if (!searching) {
                        searching = true;
                        url = getSearchUrl(wordEncode, start, header.get("uid"), header.get("deviceID"),
                                header.get("source"), searchPaper,type,encrypt,colStyle);

                        String wToken = StringUtils.getwToken(url, null);
                        callSearch = baseApiInterface.customGetMethod_appVersion(wToken, url, tenant, refer, timeStamp, nonce, header.get("version"), header.get("UserAgent"));
                        callSearch.enqueue(new Callback() {
                            @Override
                            public void onResponse(Call call, Response response) {
                                if (response != null && response.isSuccessful()) {
                                    Object body = response.body();
                                    String result = body.toString();
                                    if (!StringUtils.isBlank(result)) {
                                        try {

                                            // Uses the nonce and deviceID captured for this
                                            // request, which is why both are kept as finals
                                            // outside the callback.
                                            result = StringUtils.getAESKey(nonce, deviceID, result);

                                            JSONObject obj = new JSONObject(result);
                                            // Bodies with both success and msg are checked for
                                            // failure first; bodies lacking either key are read as
                                            // results directly.
                                            if (obj.has("success") && obj.has("msg")) {
                                                boolean success = obj.optBoolean("success");
                                                if (!success) {
                                                    String msg = obj.optString("msg");
                                                    if (msg.contains("appToken")) {
                                                        // Removing the cached token makes the repeated
                                                        // searchNews call fetch a fresh one.
                                                        ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                        if (firstLoadRetry < 3) { //获取token后回调
                                                            // release the lock so the retry is not rejected as a duplicate search
                                                            searching = false;
                                                            searchNews(keyWords, start, searchPaper,colStyle);
                                                            firstLoadRetry++;
                                                        } else {
                                                            onFailure(null, null);
                                                        }
                                                    } else {
                                                        onFailure(null, null);
                                                    }
                                                } else {
                                                    ArrayList<HashMap<String, String>> resList = getSearchResult(obj);
                                                    // Twenty rows is a full page, so exactly 20 means
                                                    // more may follow and 19 or fewer ends paging.
                                                    boolean mHasMore = ((resList != null) && (resList.size() == 20));

                                                    if (searchView != null) {
                                                        searching = false;
                                                        searchView.hideLoading();
                                                        searchView.loadSearchData(resList, mHasMore);
                                                    }
                                                }
                                            } else {
                                                ArrayList<HashMap<String, String>> resList = getSearchResult(obj);
                                                boolean mHasMore = ((resList != null) && (resList.size() == 20));

                                                if (searchView != null) {
                                                    searching = false;
                                                    searchView.hideLoading();
                                                    searchView.loadSearchData(resList, mHasMore);
                                                }
                                            }
                                        } catch (Exception e) {
                                            Loger.i("JSON", "JSON:" + e.getMessage());
                                            // Inside this Callback, onFailure(null, null) leads to
                                            // onFail("") of the enclosing token listener, which
                                            // clears searching and loads an empty list with no
                                            // more pages.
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
                                // onFail resolves to the enclosing token listener's method, not
                                // the presenter's own onFail.
                                onFail("");
                            }
                        });
                    } else {
                        // Only shown while an earlier search has not cleared the lock.
                        ToastUtils.show("正在搜索，请稍后重试");
                    }
                } catch (GeneralSecurityException e) {
                    // An encryption error gives the same empty result as a network failure.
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
                    // An empty list with hasMore false ends loading without showing an error
                    // message.
                    searchView.loadSearchData(new ArrayList<HashMap<String, String>>(), false);
                }
            }
        });


    }


    //热搜
    public void getHotSearch(final CallBackListener<SearchHotBean> singleCallBackListener) {
        // Parsed data goes to singleCallBackListener when it is non-null, otherwise to searchView;
        // the searching lock is not used for these loads.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(final String refer) {
                HashMap<String, String> headerMap = TokenUtils.getRequestHeadersAndParams();
                String url;
                try {
                    final String nonce = headerMap.get("nonce");
                    final String deviceID = headerMap.get("deviceID");
                    String resVersion = headerMap.get("resVersion");
                    // The hot-search signature has the same header fields as a search, without the
                    // keyword, start offset or paper flag.
                    String str = headerMap.get("tenant") + nonce + headerMap.get("timeStamp") + headerMap.get("version") + headerMap.get("appVersion") + resVersion+ headerMap.get("deviceID") + headerMap.get("source");
                    String url1 = "/api/getHotSearch";
                    String appStr = StringUtils.getAppStr(refer, url1);
                    String encrypt = AESCrypt.encrypt(appStr, str);
                    if (baseApiInterface == null) {
                        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

                    }

                    // TokenUtils builds this URL from sid, deviceID, uid, source and the sign
                    // computed above.
                    url = TokenUtils.getHotSearch(headerMap.get("sid"), headerMap.get("deviceID"), headerMap.get("uid"), headerMap.get("source"),encrypt);

                    String wToken = StringUtils.getwToken(url, null);
                    hotSearchCall = baseApiInterface.customGetMethod_appVersion(wToken, url, headerMap.get("tenant"), refer, headerMap.get("timeStamp"), nonce, headerMap.get("version"), headerMap.get("UserAgent"));
                    hotSearchCall.enqueue(new Callback() {
                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {
                                Object body = response.body();
                                String result = body.toString();
                                if (!StringUtils.isBlank(result)) {
                                    try {

                                        result = StringUtils.getAESKey(nonce, deviceID, result);

                                        JSONObject obj = new JSONObject(result);
                                        if (obj.has("success") && obj.has("msg")) {
                                            boolean success = obj.optBoolean("success");
                                            if (!success) {
                                                String msg = obj.optString("msg");
                                                if (msg.contains("appToken")) {
                                                    ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                    // Shares firstLoadRetry with searchNews, so retries
                                                    // used by searches reduce those left for hot-search
                                                    // loads.
                                                    if (firstLoadRetry < 3) { //获取token后回调
                                                        getHotSearch(singleCallBackListener);
                                                        firstLoadRetry++;
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }
                                            } else {
                                                if (searchView != null || singleCallBackListener != null) {
                                                    // info is parsed as its own JSON object, and its
                                                    // wordList, topicList and articleList strings are
                                                    // each handed to the matching bean parser.
                                                    String info = obj.optString("info");
                                                    JSONObject jsonObject = new JSONObject(info);
                                                    String wordList = jsonObject.optString("wordList");
                                                    String topicList = jsonObject.optString("topicList");
                                                    String articleList = jsonObject.optString("articleList");
                                                    List<SearchHotBean.WordListBean> wordListBeans = SearchHotBean.jsonObjDataWordList(wordList);
                                                    List<SearchHotBean.TopicListBean> topicListBeans = SearchHotBean.jsonObjDataTopicList(topicList);
                                                    List<AudioArticleBean> articleListBeans = AudioArticleBean.jsonDataArticleList(articleList);
                                                    SearchHotBean searchHotBean = new SearchHotBean();
                                                    searchHotBean.setWordList(wordListBeans);
                                                    searchHotBean.setTopicList(topicListBeans);
                                                    searchHotBean.setArticleList(articleListBeans);
                                                    // A supplied callback takes precedence, so the view
                                                    // gets nothing when both are present.
                                                    if (singleCallBackListener != null) {
                                                        singleCallBackListener.onSuccess(searchHotBean);
                                                    } else if (searchView != null) {
                                                        searchView.loadHotSearchData(searchHotBean);
                                                    }
                                                }
                                            }
                                        } else {
                                            // Without success and msg keys only the view receives
                                            // data, and the bean has no article list.
                                            if (searchView != null) {
                                                String info = obj.optString("info");
                                                JSONObject jsonObject = new JSONObject(info);
                                                String wordList = jsonObject.optString("wordList");
                                                String topicList = jsonObject.optString("topicList");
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
                                        // Parse errors end in the token listener's onFail(""),
                                        // which gives the view null hot-search data.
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

                Loger.e("search:", result);
                if (searchView != null) {
                    // null tells the view the load failed; singleCallBackListener gets no call on
                    // this path.
                    searchView.loadHotSearchData(null);
                }
            }
        });

    }

    /**
     * The presenter is itself a CallBackListener; this start hook shows the loading state.
     */
    @Override
    public void onStart() {
        if (searchView != null)
            searchView.showLoading();
    }

    @Override
    public void onSuccess(String public_api) {

    }

    /**
     * Copies each object in the "list" array into a map of string values, so {"id":5,"title":"a"}
     * becomes id to "5" and title to "a". If "list" is absent, optJSONArray gives null, the
     * resulting exception is caught, and an empty list is returned.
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
                        // Nested objects or arrays are stored as their JSON text, and a JSON null
                        // as the text "null".
                        String value = object.get(key).toString();

                        map.put(key, value);
                    }
                    resList.add(map);
                }
            } else {
                resList.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resList;

    }

    @Override
    public void onFail(String public_api) {
        if (searchView != null) {
            searchView.hideLoading();
            searchView.showError(ReaderApplication.getInstace().getResources().getString(R.string.input_key_error));
        }
    }

    /**
     * keyWords must already be URL-encoded, because the parameters are joined as given; rowNumber
     * carries the start offset.
     */
    private String getSearchUrl(String keyWords, int rowNumber, String userID, String deviceID, String source, boolean searchPaper,
                                String type,String sign,String colStyle) {
        String url = "https://api.newsapp.example/api/searchAllDy";
        url = url + "?sid=YOUR_SID&uid=" + userID + "&keyword=" + keyWords + "&rowNumber=" + rowNumber + "&colStyle=" + colStyle + "&hasPaper=" + (searchPaper ? 1 : 0) + "&deviceID=" + deviceID + "&source=" + source + "&type=" + type + "&sign=" + sign;

        return url;
    }

    /**
     * Retrofit reports a cancelled call through onFailure, and since searchView is already null
     * those paths skip every view update.
     */
    public void detachView() {
        if (searchView != null)
            searchView = null;
        if (callSearch != null) {
            callSearch.cancel();
            callSearch = null;
        }
        if (hotSearchCall != null) {
            hotSearchCall.cancel();
            hotSearchCall = null;
        }

    }

}
