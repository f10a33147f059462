/*
 * Loads the current user's discussion comments, or with pageType 1 their praise list, one page at
 * a time, and passes each page to the list view. getList and getNetData start from the first page
 * using zeros, while getNextData passes a last id and a page order. All three go through
 * loadNewsListData, which records the values it receives, builds the request, and on reply decides
 * whether the page replaces the list or extends it.
 */
package com.evmeto.news.topicPlus.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.topicPlus.bean.MyTopicCommentBean;
import com.evmeto.news.topicPlus.view.MytopicCommentListView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTopicCommentListPresenterIml implements Presenter {

    private static final String TAG = MyTopicCommentListPresenterIml.class.getSimpleName();
    private Context mContext;
    private boolean isFirstPage;
    private int adLastID = 0;
    private boolean isRefresh, isLoadMore;
    private MytopicCommentListView mNewsColumnListView;
    /**
     * rowNum and lastFileID hold the arguments of the most recent loadNewsListData call.
     */
    public int rowNum = 0;
    private int pageType = 0;
    public int firstLoadRetry = 0;
    public int lastFileID;
    public ACache mCache;

    public MyTopicCommentListPresenterIml(Context context, int pageType, MytopicCommentListView columnListFragment) {
        this.mContext = context;
        this.pageType = pageType;
        mNewsColumnListView = columnListFragment;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {

    }

    public void getList() {
        isFirstPage = true;
        firstLoadRetry = 0;
        loadNewsListData(0, 0);
    }

    public void loadNewsListData(final int tempLastFileID, final int pageOrder) {
        this.lastFileID = tempLastFileID;
        rowNum = pageOrder;
        HashMap<String, String> data = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        String uid = data.get("uid");
        // The middle parameter is uid, last id and page order joined as text, for example "7", 120
        // and 2 give "71202".
        String paramsMid = uid + tempLastFileID + pageOrder;
        String sid = data.get("sid");
        String paramsUrl;
        String paramsUrls;
        paramsUrl = "/topicApi/getMyDiscussCommentsList";
        paramsUrls = TokenUtils.getMyTopicCommentListUrl(sid, uid, pageOrder, tempLastFileID);
        // pageType 1 switches both the path and the URL to the praise list, and any other value
        // keeps the comments list.
        if (pageType == 1) {
            paramsUrl = "/topicApi/getMyDiscussCommentPraiseList";
            paramsUrls = TokenUtils.getMyTopicCommentPraiseListUrl(sid, uid, pageOrder, tempLastFileID);
        }
        BaseService.getInstance().simpleGetRequestWithToken(paramsUrl, paramsUrls, paramsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (result != null && result.length() > 0) {
                    try {
                        JSONObject jObject = new JSONObject(result);
                        String list = jObject.optString("list", "");
                        // A missing or empty "list" field leaves the view untouched.
                        if (!StringUtils.isEmpty(list)) {
                            ArrayList<MyTopicCommentBean> comments = (ArrayList<MyTopicCommentBean>) MyTopicCommentBean.arrayConfigBeanFromData(list);
                            if (comments != null && mNewsColumnListView != null) {
                                // Both values must be non-zero for a next page; if either is zero,
                                // the first page is replaced. pageOrder and tempLastFileID are the
                                // values captured for this request, so a later load cannot change
                                // them first.
                                if (pageOrder != 0 && tempLastFileID != 0) {
                                    //加载下一页
                                    mNewsColumnListView.getNextData(comments, "");
                                } else {
                                    //第一页
                                    mNewsColumnListView.getNewData(comments, "");
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSON error is reported to the view with an empty message.
                        onFail("");
                    }
                }
            }

            @Override
            public void onFail(String result) {
                // Failures use the same first-page or next-page test and pass null data along with
                // the message.
                if (pageOrder != 0 && tempLastFileID != 0) {
                    mNewsColumnListView.getNextData(null, result);
                } else {
                    mNewsColumnListView.getNewData(null, result);
                }
            }
        });
    }

    public void getNetData() {
        isRefresh = true;
        isLoadMore = false;
        isFirstPage = true;
        firstLoadRetry = 0;
        lastFileID = 0;
        rowNum = 0;
        // Passing zeros makes the reply count as a first page, which replaces the list.
        loadNewsListData(0, 0);
    }

    public void getNextData(int lastFileID, int pageOrder) {
        isRefresh = false;
        isLoadMore = true;
        isFirstPage = false;
        firstLoadRetry = 0;
        // Non-zero values for both lastFileID and pageOrder are needed for the reply to be
        // appended instead of replacing the list.
        loadNewsListData(lastFileID, pageOrder);
    }


    public void detachView() {

    }
}
