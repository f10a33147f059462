/*
 * Loads paged notices for main post aid and notice type from
 * socialCircle/getSocialCircleNoticeList. The "list" field is parsed into
 * SocialDetailBean.infoBean items and passed to the view as a new or a next page. An optional
 * callback also receives first-page results. Paging state is kept in lastFileID and rowNum, and a
 * page counts as "next" only when both are nonzero. Failures reach the view as null data together
 * with the error code.
 */
package com.evmeto.news.socialHub.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.socialHub.bean.SocialDetailBean;
import com.evmeto.news.socialHub.views.SocicalNoticeListView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialNoticeListPresenterIml implements Presenter {

    private static final String TAG = SocialNoticeListPresenterIml.class.getSimpleName();

    private boolean isRefresh;
    private boolean isLoadMore;
    private int adLastID = 0;
    private String aid = "";   // 主贴ID 
    private boolean isFirstPage;
    public int lastFileID;
    public int rowNum = 0;
    private Context mContext;
    private SocicalNoticeListView mNewsColumnListView;
    public ACache mCache;
    private String type = "";

    public int firstLoadRetry = 0;

    public SocialNoticeListPresenterIml(Context context, String aid, String type, SocicalNoticeListView mNewsColumnListView1) {
        this.mContext = context;
        this.aid = aid;
        this.type = type;
        this.mNewsColumnListView = mNewsColumnListView1;
        // The cache is taken from the application context.
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    /**
     * 更多系统公告
     */
    public void getSocialNoticeList() {
        // Starts from the first page with no extra callback.
        isFirstPage = true;
        firstLoadRetry = 0;
        loadNewsListData(0, 0,null);
    }

    public void loadNewsListData(final int lastFileID, final int thisRowNumber, CallBackListener<ArrayList<SocialDetailBean.infoBean>> callBackListener) {
        this.lastFileID = lastFileID;
        this.rowNum = thisRowNumber;
        int maxCount = 20;
        HashMap<String, String> map = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        String mid = map.get("uid");
        // `mid` is type + aid + uid + row + cursor. For example, type "1", aid "8", uid "12", row
        // 0 and cursor 0 give "181200".
        mid = type + aid + mid + thisRowNumber + "" + lastFileID;
        String datas = TokenUtils.getSocialNoticeListUrl(map.get("sid"), aid,type, map.get("uid"), thisRowNumber, lastFileID, maxCount);
        BaseService.getInstance().simpleGetRequestWithToken("socialCircle/getSocialCircleNoticeList", datas, mid, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String rsp) {
                // A null or empty response is dropped without notifying the view.
                if (null != rsp && rsp.length() > 0) {
                    try {
                        JSONObject obj = new JSONObject(rsp);
                        String datas = obj.optString("list");
                        if(!StringUtils.isEmpty(datas)){
                            ArrayList<SocialDetailBean.infoBean> mRecSocialListBeans = SocialDetailBean.arrayInfoListFromData(datas);
                            if(mRecSocialListBeans != null && mNewsColumnListView != null){
                                // Appends only when both the row and the cursor are nonzero.
                                // Otherwise the list is replaced and the callback is notified.
                                if(thisRowNumber != 0 && lastFileID != 0){
                                    mNewsColumnListView.getNextData(mRecSocialListBeans,"");
                                }else{
                                    mNewsColumnListView.getNewData(mRecSocialListBeans,"");
                                    if(callBackListener != null){
                                        callBackListener.onSuccess(mRecSocialListBeans);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse error is reported through onFail with an empty code.
                        onFail("");
                    }
                }
            }

            @Override
            public void onFail(String code) {
                // Failure uses the same page rule as success. The view gets null data plus the
                // code, and the callback hears onSuccess(null) only for a first page.
                if(thisRowNumber != 0 && lastFileID != 0){
                    mNewsColumnListView.getNextData(null,code);
                }else{
                    mNewsColumnListView.getNewData(null,code);
                    if(callBackListener != null){
                        callBackListener.onSuccess(null);
                    }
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
     * Resets the paging fields to zero before asking for the first page.
     */
    public void getNetData() {
        this.isRefresh = true;
        this.isLoadMore = false;
        isFirstPage = true;
        this.firstLoadRetry = 0;
        this.lastFileID = 0;
        this.rowNum = 0;
        loadNewsListData(0, 0,null);
    }

    /**
     * Appends results only when both arguments are nonzero.
     */
    public void getNextData(int theLastFileID, int rowNumber) {
        this.isRefresh = false;
        this.isLoadMore = true;
        this.isFirstPage = false;
        this.firstLoadRetry = 0;
        loadNewsListData(theLastFileID, rowNumber,null);
    }
}
