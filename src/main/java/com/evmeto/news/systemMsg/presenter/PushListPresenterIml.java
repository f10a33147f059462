/*
 * Loads the user's push-message history one page at a time and hands each page to a PushListView.
 * getNetData or getNextData sets the paging flags and cursor, then loadNewsListData fetches an app
 * token, signs and sends the request, and parses the reply. The shared fields lastFileID and
 * rowNum carry the paging cursor from one response into the next request. isFirstPage and
 * isLoadMore decide whether results go to getNewData or getNextData. detachView cancels the
 * pending call and drops the view, so later callbacks find no view.
 */
package com.evmeto.news.systemMsg.presenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.view.PushListView;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.ApiNewsList;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * PushListPresenter的具体实现类
 */
public class PushListPresenterIml implements Presenter{

    private static final String TAG = PushListPresenterIml.class.getSimpleName();

    /**
     * The request currently in flight; it is replaced on every load and kept only so detachView
     * can cancel it.
     */
    private Call getPushListCall;

    private PushListView mPushListView;

    /**
     * Paging cursor: lastFileID and rowNum start at 0, are overwritten from each successful
     * response, and are sent in the next request; getNetData resets both to 0, while getNextData
     * keeps them so the server continues after the last page.
     */
    public int lastFileID;//起始fileId
    int rowNum = 0; //从第一次获取数据开始累加该值
    /**
     * Counts reloads triggered by an appToken error message; both public entry points reset it to
     * 0, so each refresh or next-page action allows its own retries.
     */
    public int firstLoadRetry = 0; //appToken失效时的重试次数

    /**
     * Only the pair (!isFirstPage && isLoadMore) sends results to getNextData; every other
     * combination, including a fresh refresh, goes to getNewData.
     */
    private boolean isFirstPage; //是否重新刷新栏目首页
    private boolean isLoadMore; //判断栏目更多详细列表第一次请求时调用上拉加载还是下拉刷新
    private boolean isRefresh;  //栏目更多详细列表下次加载是否为刷新操作


    public ACache mCache;

    public PushListPresenterIml(PushListView mPushListView) {

        this.mPushListView = mPushListView;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    public void initialized() {

    }

    /**
     * 获取推送历史列表
     */
    public void loadNewsListData() {

        // The token arrives asynchronously, so headers, signature and request are all built inside
        // onSuccess; if getting the token fails, onFail reports a null list to the view.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {


            @Override
            public void onStart() { }

            @Override
            public void onSuccess(String token) {

                final HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();

                try {

                    String nonce = headers.get("nonce");
                    String deviceID = headers.get("deviceID");
                    String resVersion = headers.get("resVersion");
                    String configAppVersion = ReaderApplication.getInstace().configBean.EngineerSetting.appVersion;

                    // The signed string joins the header values, app version, rowNum and
                    // lastFileID in this exact order; changing the order or a value changes the
                    // sign sent in params.
                    String sppStr = StringUtils.getAppStr(token, "/api/getPushHistoryList");
                    String str =  headers.get("tenant") + nonce + headers.get("timeStamp")
                        + headers.get("version") + configAppVersion + resVersion + headers.get("uid")
                        + rowNum + lastFileID + headers.get("deviceID") + headers.get("source");
                    String sign = AESCrypt.encrypt(sppStr, str);//签名
                    String params = TokenUtils.getMyPushHistoryList(headers.get("sid"), rowNum, lastFileID, headers.get("uid"), headers.get("deviceID"), headers.get("source"), sign);

                    getPushListCall = ApiNewsList.getInstance().getNewsList(ReaderApplication.getInstace().olderVersion ? "1" : "0", params, headers, token, nonce);
                    getPushListCall.enqueue(new Callback() {

                        @Override
                        public void onResponse(Call call, Response response) {

                            if (response != null && response.isSuccessful()) {
                                if (response.body() != null) {
                                    if (response.body().toString() != null) {
                                        String res = response.body().toString();
                                        if (!StringUtils.isBlank(res)) {

                                            try {

                                                // The body is transformed using the nonce and
                                                // deviceID captured for this same request before it
                                                // is parsed as JSON, so those two locals must come
                                                // from the headers used to send it.
                                                res = StringUtils.getAESKey(nonce, deviceID, res);
                                                JSONObject JSON = new JSONObject(res);
                                                if (JSON.has("success") && JSON.has("msg")) {
                                                    boolean success = JSON.optBoolean("success");
                                                    if (!success) {
                                                        // An appToken error removes the cached "app_token"
                                                        // and reloads, which fetches a new token; reloads
                                                        // stop once firstLoadRetry reaches 3, and at that
                                                        // point the view is not called.
                                                        if (JSON.optString("msg").contains("appToken")) {
                                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                            if(firstLoadRetry < 3) {
                                                                loadNewsListData();
                                                                firstLoadRetry++;
                                                            }
                                                        } else {
                                                            // Calls the Retrofit onFailure below directly, which
                                                            // reports a null list through onFail.
                                                            onFailure(null, null);//执行下面的操作
                                                        }
                                                    } else {

                                                        try {

                                                            String listS = JSON.optString("list");
                                                            // The cursor advances before the list is parsed, so
                                                            // if parsing then throws, the next getNextData still
                                                            // starts after this page.
                                                            lastFileID = JSON.optInt("lastFileID");
                                                            rowNum = JSON.optInt("rowNumber");
                                                            ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
                                                            JSONArray jsonArray = new JSONArray(listS); //列表数据大于0
                                                            // An empty array means no more pages; it is reported
                                                            // the same way as a failure, with a null list.
                                                            if (jsonArray.length() > 0) {
                                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                                                    Iterator iter = jsonObject.keys();
                                                                    HashMap<String, String> columnsMap = new HashMap<String, String>();
                                                                    while (iter.hasNext()) {
                                                                        // Every value is turned into a string with toString,
                                                                        // so nested objects or arrays arrive as JSON text;
                                                                        // items that have no keys are skipped.
                                                                        String key = iter.next().toString();
                                                                        String value = jsonObject.get(key).toString();
                                                                        columnsMap.put(key, value);
                                                                    }
                                                                    if (columnsMap.size() > 0) {
                                                                        list.add(columnsMap);
                                                                    }
                                                                }

                                                                if (mPushListView != null) {
                                                                    // For example, after getNextData, isFirstPage is
                                                                    // false and isLoadMore is true, so the page is
                                                                    // appended through getNextData; after getNetData the
                                                                    // page replaces the list through getNewData.
                                                                    if (!isFirstPage && isLoadMore) { //栏目更多详细列表的下拉加载
                                                                        mPushListView.getNextData(list);
                                                                    } else { //首页更新部分频道栏目和数据
                                                                        mPushListView.getNewData(list);
                                                                    }
                                                                }

                                                            } else { //加载完全部内容后
                                                                onFail("");
                                                            }

                                                        } catch (Exception e) {

                                                            e.printStackTrace();
                                                            onFail("");
                                                        }
                                                    }

                                                } else {
                                                    // A reply that lacks "success" or "msg" only cancels
                                                    // the call; the view gets neither data nor null
                                                    // here.
                                                    call.cancel(); //if (JSON.has("success") && JSON.has("msg")) 对应else执行
                                                }

                                            } catch (Exception e) {

                                                Loger.i("JSON", "JSON:" + e.getMessage());
                                                onFailure(null, null); //解析异常
                                            }

                                        } else {
                                            onFailure(null, null); //if (!StringUtils.isBlank(res)) 对应else执行
                                        }
                                    }
                                }
                            } else {
                                onFailure(null, null); //if (response != null && response.isSuccessful()) 对应else执行
                            }
                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {

                            // Every error path in this callback ends here, and onFail sends the
                            // view a null list.
                            onFail("");
                        }
                    });

                } catch (GeneralSecurityException e) {

                    e.printStackTrace();
                    onFail("");
                }
            }

            @Override
            public void onFail(String result) {

                if (mPushListView != null) {
                    if (!isFirstPage && isLoadMore) { //栏目更多详细列表的加载更多
                        mPushListView.getNextData(null);
                    } else { //刷新或者首页首次加载
                        mPushListView.getNewData(null);
                    }
                }
            }
        });
    }

    /**
     * 刷新栏目内页
     */
    public void getNetData() {

        // Starts over from the first page: the flags route results to getNewData, and the cursor
        // and retry count go back to 0.
        isRefresh = true;
        isLoadMore = false;
        isFirstPage = true;
        firstLoadRetry = 0;

        lastFileID=0;
        rowNum = 0;
        loadNewsListData();
    }

    /**
     * 加载栏目内页下一页
     */
    public void getNextData() {

        // Continues from the stored cursor; the flags route results to getNextData.
        isLoadMore = true;
        isFirstPage = false;
        isRefresh = false;
        firstLoadRetry = 0;

        loadNewsListData();
    }

    /**
     * Cancelling the call and nulling the view means any late callback skips its view update,
     * because every callback checks mPushListView first.
     */
    public void detachView() {

        if (getPushListCall != null) {
            getPushListCall.cancel();
            getPushListCall = null;
        }

        if (mPushListView != null) {
            mPushListView = null;
        }
    }



}
