/*
 * Loads circle lists for a circle-list view: a paged list from socialCircle/getSocialCircleList, a
 * recommended list, and follow or unfollow requests. Each request reads uid and sid from
 * TokenUtils.getRequestHeadersAndParams(), resets the shared BaseService retry counter, builds a
 * `mid` string by joining the uid with the request values, and sends it with the query string
 * through simpleGetRequestWithToken. Paged loads store their position in lastFileID and rowNum,
 * and treat a result as a next page only when both values are nonzero. Responses are read from
 * their "list" field into RecSocialListBean lists and passed to the view.
 */
package com.evmeto.news.socialHub.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.socialHub.bean.RecSocialListBean;
import com.evmeto.news.socialHub.views.MoreSocicalListView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreSocialListPresenterIml implements Presenter {
    private static final String TAG = MoreSocialListPresenterIml.class.getSimpleName();

    private boolean isRefresh;
    private boolean isLoadMore;
    private int adLastID = 0;
    private String uid = "";
    private boolean isFirstPage;
    public int lastFileID;
    public int rowNum = 0;
    private Context mContext;
    private MoreSocicalListView mNewsColumnListView;
    public ACache mCache;
    /**
     * Fixed at construction. Both values are sent as list filters and appended to the request
     * `mid`.
     */
    public int isMine = 0,isMyFollow = 0;

    public int firstLoadRetry = 0;

    public MoreSocialListPresenterIml(Context context, int isMine, int isMyFollow, MoreSocicalListView mNewsColumnListView1) {
        this.mContext = context;
        this.isMine = isMine;
        this.isMyFollow = isMyFollow;
        this.mNewsColumnListView = mNewsColumnListView1;
        // The cache comes from the application context, not from the context passed in.
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * 更多 热门圈子数据
     */
    public void getMoreSocialList() {
        // Starts from the first page (cursor 0, row 0) with no extra callback, so only the view
        // receives the result.
        isFirstPage = true;
        firstLoadRetry = 0;
        loadNewsListData(0, 0,null);
    }

    /**
     * Stores the requested position in the public lastFileID and rowNum fields, then asks for up
     * to 20 items. Passing 0 and 0 requests the first page.
     */
    public void loadNewsListData(final int lastFileID, final int thisRowNumber, CallBackListener<ArrayList<RecSocialListBean>> callBackListener) {
        this.lastFileID = lastFileID;
        this.rowNum = thisRowNumber;
        int maxCount = 20;
        HashMap<String, String> map = TokenUtils.getRequestHeadersAndParams();
        // The BaseService singleton is shared by every presenter, so its retry counter is cleared
        // before each new request.
        BaseService.getInstance().firstLoadRetry = 0;
        String mineUid = map.get("uid");
        // signature source: uid followed by the paging and filter parameters
        String mid = mineUid + thisRowNumber + "" + lastFileID + "" + maxCount + "" + isMine + "" + isMyFollow;
        String datas = TokenUtils.getSocialListUrl(map.get("sid"), mineUid + "", thisRowNumber, lastFileID, maxCount,isMine,isMyFollow);
        BaseService.getInstance().simpleGetRequestWithToken("socialCircle/getSocialCircleList", datas, mid, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String rsp) {
                // A null or empty response is dropped. Neither the view nor the callback is told.
                if (null != rsp && rsp.length() > 0) {
                    try {
                        JSONObject obj = new JSONObject(rsp);
                        String datas = obj.optString("list");
                        // optString returns "" when "list" is missing, so that case also delivers
                        // nothing.
                        if(!StringUtils.isEmpty(datas)){
                            ArrayList<RecSocialListBean> mRecSocialListBeans = RecSocialListBean.arrayListFromData(datas);
                            if(mRecSocialListBeans != null && mNewsColumnListView != null){
                                // Both values must be nonzero to append. For example,
                                // getNextData(0, 20) is treated as a first page and replaces the
                                // list.
                                if(thisRowNumber != 0 && lastFileID != 0){
                                    mNewsColumnListView.getNextData(mRecSocialListBeans,"");
                                }else{
                                    mNewsColumnListView.getNewData(mRecSocialListBeans,"");
                                    // The extra callback fires only for first-page results.
                                    if(callBackListener != null){
                                        callBackListener.onSuccess(mRecSocialListBeans);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSON parse error goes through onFail, so the callback receives null.
                        onFail("");
                    }
                }
            }

            @Override
            public void onFail(String code) {
                // Failure reaches the caller as onSuccess(null), so callers have to check for
                // null. The view is not notified.
                if(callBackListener != null){
                    callBackListener.onSuccess(null);
                }
            }
        });
    }

    @Override
    public void initialized() {
    }

    public void detachView() {

    }

    /**
     * Fetches recommended circles using only the uid as `mid`. Parsed beans go to
     * getRecSocialListData, and a failure passes null to the same method.
     */
    public void getRecListData() {
        HashMap<String, String> map = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        String mid = map.get("uid");
        String datas = TokenUtils.getRecSocialListUrl(map.get("sid"), map.get("uid"));
        BaseService.getInstance().simpleGetRequestWithToken("/socialCircle/getRecommendCircle", datas, mid, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String rsp) {
                if (null != rsp && rsp.length() > 0) {
                    try {
                        JSONObject obj = new JSONObject(rsp);
                        String datas = obj.optString("list");
                        if(!StringUtils.isEmpty(datas)){
                            ArrayList<RecSocialListBean> mRecSocialListBeans = RecSocialListBean.arrayListFromData(datas);
                            if(mRecSocialListBeans != null && mNewsColumnListView != null){
                                mNewsColumnListView.getRecSocialListData(mRecSocialListBeans);
                            }
                        }

                    } catch (JSONException e) {
                        // A parse error here leaves the view without any call, unlike the onFail
                        // path.
                        e.printStackTrace();

                    }
                }
            }

            @Override
            public void onFail(String code) {
                if(mNewsColumnListView != null){
                    mNewsColumnListView.getRecSocialListData(null);
                }
            }
        });
    }

    /**
     * 关注
     */
    public void followSocial(String isFollow,String aid ,CallBackListener<String> callBackListener) {
        // Follows or unfollows circle aid. `mid` is uid + aid + isFollow, so uid "12", aid "5" and
        // isFollow "1" give "1251".
        HashMap<String, String> map = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        String mid = map.get("uid");
        mid += aid + isFollow;
        String datas = TokenUtils.followSocialUrl(map.get("sid"), aid, isFollow, map.get("uid"));
        BaseService.getInstance().simpleGetRequestWithToken("/socialCircle/follow", datas, mid, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String rsp) {
                if (null != rsp && rsp.length() > 0) {
                    try {
                        JSONObject obj = new JSONObject(rsp);
                        String success = obj.optString("success");
                        if(callBackListener != null){
                            // Only an exact "true" in "success" reports "true". Any other value,
                            // including a missing field, reports "false".
                            callBackListener.onSuccess("" + "true".equals(success));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String code) {
                if(callBackListener != null){
                    // Unlike the list loaders, this method forwards the failure code through
                    // onFail.
                    callBackListener.onFail(code);
                }
            }
        });
    }


    /**
     * Clears the paging fields and flags, then sends the same first-page request as
     * getMoreSocialList.
     */
    public void getNetData() {
        this.isRefresh = true;
        this.isLoadMore = false;
        isFirstPage = true;
        firstLoadRetry = 0;
        this.lastFileID = 0;
        this.rowNum = 0;
        loadNewsListData(0, 0,null);
    }

    /**
     * Appends results only when the caller passes a nonzero cursor and a nonzero row number.
     */
    public void getNextData(int theLastFileID, int rowNumber) {
        isRefresh = false;
        isLoadMore = true;
        this.isFirstPage = false;
        this.firstLoadRetry = 0;
        loadNewsListData(theLastFileID, rowNumber,null);
    }
}
