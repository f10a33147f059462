/*
 * Fetches one post from socialCircle/getPostInfo and returns it as a DynamicSocialListBean through
 * the caller's callback. The request is keyed by the current uid, the post aid and the prev value.
 * Every failure path, including a missing "info" object or unparsable JSON, ends with the callback
 * receiving null.
 */
package com.evmeto.news.socialHub.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.socialHub.bean.DynamicSocialListBean;
import com.evmeto.news.welcome.presenter.Presenter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SocialDetailsPresenterIml implements Presenter {
    private static final String TAG = SocialDetailsPresenterIml.class.getSimpleName();

    private boolean isRefresh;
    private boolean isLoadMore;
    private Context mContext;
    public int lastFileID;
    public ACache mCache;
    private int adLastID = 0;
    private String uid = "";
    private boolean isFirstPage;
    public int rowNum = 0;

    public SocialDetailsPresenterIml(Context context) {
        this.mContext = context;
        // The cache is taken from the application context.
        mCache = ACache.get(ReaderApplication.applicationContext);
    }


    @Override
    public void initialized() {
    }

    public void detachView() {

    }

    /**
     * 获取单条动态数据
     */
    public void getSocialDynamicDetails(String aid, String prev, CallBackListener<DynamicSocialListBean> callBackListener) {
        // `mid` is uid + aid + prev. For example, uid "12", aid "300" and prev "1" give "123001".
        HashMap<String, String> map = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        String mid = map.get("uid");
        mid += aid + prev;
        String datas = TokenUtils.getSocialDynamicDetailsUrl(map.get("sid"), aid, prev, map.get("uid"));
        BaseService.getInstance().simpleGetRequestWithToken("/socialCircle/getPostInfo", datas, mid, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String rsp) {
                // A null or empty response calls neither onSuccess nor onFail, so the callback is
                // never invoked.
                if (null != rsp && rsp.length() > 0) {
                    try {
                        JSONObject obj = new JSONObject(rsp);
                        JSONObject infoObj = obj.optJSONObject("info");
                        // The response body is the "info" object. If it is absent, or no callback
                        // was given, control passes to onFail.
                        if(infoObj != null && callBackListener != null){
                            DynamicSocialListBean dynamicSocialListBean = DynamicSocialListBean.objectFromData(infoObj.toString());
                            callBackListener.onSuccess(dynamicSocialListBean);
                        }else {
                            // The codes passed here are not read, because onFail only reports
                            // null.
                            onFail("76");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("77");
                    }
                }
            }

            @Override
            public void onFail(String code) {
                // Failures arrive as onSuccess(null), so callers must test for null.
                if(callBackListener != null){
                    callBackListener.onSuccess(null);
                }
            }
        });
    }



}
