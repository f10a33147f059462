/*
 * Fetches one page of a user relation list from /api/getUserRelationList and passes the parsed
 * entries to a SocicalUserListView. Each entry method sets some paging flags and then calls
 * loadNewsListData, which builds headers and the URL through TokenUtils and sends the request
 * through the BaseService singleton. The reply's JSON list field becomes
 * SocialUserListBean.listBean items, which go to getNewData or getNextData according to that
 * request's page cursor. A failure sends an empty list to the same method.
 */
package com.evmeto.news.socialHub.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.socialHub.bean.SocialUserListBean;
import com.evmeto.news.socialHub.views.SocicalUserListView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialUserListPresenterIml implements Presenter {

    private static final String TAG = SocialUserListPresenterIml.class.getSimpleName();
    private Context mContext;
    private SocicalUserListView mNewsColumnListView;
    private boolean isRefresh;
    private boolean isFirstPage;
    private boolean isLoadMore;
    /**
     * Cursor of the most recently issued request. Every loadNewsListData call overwrites it, so
     * while replies are in flight it may not match the reply being handled.
     */
    public int lastFileID;
    private int adLastID = 0;
    public int rowNum = 0;
    public ACache mCache;
    public int firstLoadRetry = 0;
    private String listDataType; //当前要展示的列表数据类型:粉丝 / 关注

    public SocialUserListPresenterIml(Context context, String listDataType, SocicalUserListView newsColumnListView) {
        mContext = context;
        mNewsColumnListView = newsColumnListView;
        this.listDataType = listDataType;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {

    }

    public void getSocialUserList() {
        isFirstPage = true;
        firstLoadRetry = 0;
        loadNewsListData(0, 0, null);
    }

    /**
     * Pass 0 and 0 for the first page; only a call with both values non-zero counts as a later
     * page. The optional callBackListener gets the list for first-page results and null on any
     * failure. It gets nothing for later pages.
     */
    public void loadNewsListData(final int lastFileID, final int thisRowNumber, CallBackListener<ArrayList<SocialUserListBean.listBean>> callBackListener) {
        // Inside the response handlers lastFileID and thisRowNumber are the captured parameters,
        // so a newer call made in between does not change which branch an older response takes.
        this.lastFileID = lastFileID;
        this.rowNum = thisRowNumber;

        final int pageSize = 20;
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        // Resets a counter on the shared BaseService instance before every request made by this
        // presenter.
        BaseService.getInstance().firstLoadRetry = 0;
        // Plain concatenation without separators: uid "7", list type "t", row 20 and last ID 105
        // give "7t20105".
        String signParamsMid = headers.get("uid") + listDataType + thisRowNumber + lastFileID;
        BaseService.getInstance().simpleGetRequestWithToken("/api/getUserRelationList",
                TokenUtils.getSocialUserListUrl(headers.get("sid"), headers.get("uid") ,listDataType, thisRowNumber, lastFileID, pageSize),
                signParamsMid , new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        // A null or empty reply returns without telling the view or the callback.
                        if (result != null && result.length() > 0) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                String list = jsonObject.optString("list");
                                // Likewise, a reply whose list field is missing or empty ends here
                                // with no notification.
                                if (!StringUtils.isEmpty(list)) {
                                    ArrayList<SocialUserListBean.listBean> listData = SocialUserListBean.arrayInfoListFromData(list);
                                    if (listData != null && mNewsColumnListView != null) {
                                        // An append needs both cursor values non-zero. A call with
                                        // row 20 and last ID 0 still goes to getNewData and
                                        // replaces the list.
                                        if (thisRowNumber != 0 && lastFileID != 0) {
                                            mNewsColumnListView.getNextData(listData);
                                        } else {
                                            mNewsColumnListView.getNewData(listData);
                                            if (callBackListener != null) {
                                                callBackListener.onSuccess(listData);
                                            }
                                        }
                                    } else {
                                        // A null parse result, or a null view field, is routed
                                        // through the failure path so the callback still hears
                                        // back.
                                        onFail("");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onFail("");
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        if (mNewsColumnListView != null) {
                            // Uses the same page test as the success path, so the empty list
                            // reaches the method the view was waiting on.
                            if (thisRowNumber != 0 && lastFileID != 0) {
                                mNewsColumnListView.getNextData(new ArrayList<>());
                            } else {
                                mNewsColumnListView.getNewData(new ArrayList<>());
                            }
                        }
                        if (callBackListener != null) {
                            // Listeners must accept null here, unlike the non-null list passed on
                            // success.
                            callBackListener.onSuccess(null);
                        }
                    }
                });
    }

    /**
     * Clears the cursor and flags and reloads from the first page.
     */
    public void getNetData() {
        isRefresh = true;
        isLoadMore = false;
        isFirstPage = true;
        firstLoadRetry = 0;
        lastFileID = 0;
        rowNum = 0;
        loadNewsListData(0, 0, null);
    }

    /**
     * The caller supplies the cursor; if either value is 0, the reply is treated as a first page.
     */
    public void getNextData(int lastID, int rowNum) {
        isRefresh = false;
        isLoadMore = true;
        isFirstPage = false;
        firstLoadRetry = 0;
        loadNewsListData(lastID, rowNum, null);
    }


    public void detachView() {
    }
}
