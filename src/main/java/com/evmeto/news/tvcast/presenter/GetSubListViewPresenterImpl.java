/*
 * Fetches the sub-list for a column from the "/api/getSubList" endpoint and passes the parsed
 * entries to the attached GetSubListView. getSubList builds a query URL from the shared request
 * headers, the configured version and its arguments. It sends the URL through the BaseService
 * singleton, signed with cid plus recVersion. The reply is parsed as JSON: a "false" success flag
 * or a parse error leads to emptyData, and otherwise the "list" array goes to the view. detachView
 * drops the view, so callbacks that arrive later change nothing.
 */
package com.evmeto.news.tvcast.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.cache.ACacheColumns;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.tvcast.bean.GetSubListBean;
import com.evmeto.news.tvcast.view.GetSubListView;
import com.evmeto.news.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSubListViewPresenterImpl implements Presenter {
    private GetSubListView getSubListView;
    private ACache mCache;
    private ACacheColumns mCacheColumns;
    private ReaderApplication readApp = null;
    private Context mContext;
    public int firstLoadRetry = 0;
    private int theParentColumnId;
    
    /**
     * getSubList reads configBean from readApp, so the application instance must exist before a
     * request is made.
     */
    public GetSubListViewPresenterImpl(Context context, GetSubListView getSubListView, int theParentColumnId) {
        mContext = context;
        this.getSubListView = getSubListView;
        this.theParentColumnId = theParentColumnId;
        readApp = ReaderApplication.getInstace();
        mCache = ACache.get(ReaderApplication.applicationContext);
        mCacheColumns = ACacheColumns.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {
        // No request starts here; callers must call getSubList to load data.
        firstLoadRetry = 0;
    }

    public void getSubList(String cid,String recVersion) {
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        // The counter lives on the shared BaseService instance, so every other user of getInstance
        // sees this reset too.
        BaseService.getInstance().firstLoadRetry = 0;
        // This is plain concatenation: cid "12" and recVersion "3" give "123".
        String signParamsMid = cid + recVersion;
        BaseService.getInstance().simpleGetRequestWithToken("/api/getSubList", getSubListUrl(headers.get("sid"), cid, recVersion,
                readApp.configBean.EngineerSetting.version, headers.get("uid")), signParamsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // A null or empty reply calls neither getSubListData nor emptyData, so the view
                // keeps its previous state.
                if (result != null && result.length() > 0) {
                    try {
                        if (getSubListView != null) {
                            JSONObject jsonObject = new JSONObject(result);
                            String success = jsonObject.optString("success");
                            // Only the exact text "false" counts as failure, so a missing
                            // "success" key falls through to the list branch.
                            if ("false".equals(success)) {
                                onFail(jsonObject.optString("msg"));
                            } else {
                                // A reply without "list" also calls no view method.
                                if (jsonObject.has("list")) {
                                    String listStr = jsonObject.optString("list");
                                    ArrayList<GetSubListBean> getSubListBeans = GetSubListBean.objectFromData2(listStr);
                                    getSubListView.getSubListData(getSubListBeans);

                                }

                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (getSubListView != null) {
                    getSubListView.emptyData();
                }
            }
        });
    }

    /**
     * Values are appended as they are, and a null argument becomes the text "null". For example,
     * sid "s1" and cid "7" give a query that starts "?sid=s1&cid=7&recVersion=".
     */
    public String getSubListUrl(String sid, String cid, String recVersion,String version,String uid) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://apiconfigtest.example").append("/api/getSubList");
        urlBuilder.append("?sid=").append(sid).append("&cid=")
        .append(cid)
        .append("&recVersion=").append(recVersion)
        .append("&version=").append(version)
       .append("&uid=").append(uid);
      return  urlBuilder.toString();

    }

    /**
     * Pending callbacks then skip their view updates, but the request already sent is not
     * cancelled.
     */
    public void detachView() {
        if (getSubListView != null) {
            getSubListView = null;
        }
    }
}
