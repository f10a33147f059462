/*
 * Loads the current user's own topic lists: the topics they follow and the discussions they
 * posted. Each request goes through the shared BaseService singleton with a path, a full URL and a
 * signing middle string built from uid and pageNum. The response JSON is checked for a "success"
 * flag and parsed into a bean for whichever view was supplied. An "appToken" failure clears the
 * cached token and repeats the call. After detachView the views are null, so late callbacks are
 * dropped.
 */
package com.evmeto.news.topicPlus.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.topicPlus.bean.TopicDetailDiscussListResponse;
import com.evmeto.news.topicPlus.bean.TopicListBean;
import com.evmeto.news.topicPlus.view.MyTopicDiscussView;
import com.evmeto.news.topicPlus.view.MyTopicFollowView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import org.json.JSONObject;

import retrofit2.Call;

public class MyTopicPresenterIml implements Presenter {
    private Context mContext;
    private MyTopicDiscussView myTopicDiscussView;
    private Call myTopicDiscussCall;
    private Call myTopicFollowCall;
    private MyTopicFollowView myTopicFollowView;

    /**
     * Either view may be left out by the two-argument constructors; the callbacks test the
     * matching view for null, so results for a missing view are dropped.
     */
    public MyTopicPresenterIml(Context mContext,MyTopicDiscussView myTopicDiscussView,MyTopicFollowView myTopicFollowView) {
        this.mContext = mContext;
        this.myTopicDiscussView = myTopicDiscussView;
        this.myTopicFollowView = myTopicFollowView;
    }

    public MyTopicPresenterIml(Context mContext,MyTopicDiscussView myTopicDiscussView) {
        this.mContext = mContext;
        this.myTopicDiscussView = myTopicDiscussView;
    }

    public MyTopicPresenterIml(Context mContext, MyTopicFollowView myTopicFollowView) {
        this.mContext = mContext;
        this.myTopicFollowView = myTopicFollowView;
    }

    /**
     * Nothing is needed at start-up; each request is started explicitly by the caller.
     */
    @Override
    public void initialized() {

    }

    private String getTopicDiscussListUrl(String uid,String pageNum){
        try {
            // Removing "api/" from the base strips its trailing path segment, leaving the host
            // root with its slash, so the topicApi path and the sid, uid and pageNum query are
            // appended directly.
            String url = "https://apiconfigtest.newsapi.example/api/".replace("api/","") + "topicApi/getMyDiscussListDy" +
                    "?sid=zwbd&uid="+uid +"&pageNum="+pageNum;
            return url;
        }catch (Exception e){
            return null;
        }
    }

    private String getTopicFollowListUrl(String uid,String pageNum){
        try {
            String url = "https://apiconfigtest.newsapi.example/api/".replace("api/","") + "topicApi/getMyFollowListDy" +
                    "?sid=zwbd&uid="+uid +"&pageNum="+pageNum;
            return url;
        }catch (Exception e){
            return null;
        }
    }
    /**
     * Requests one page of followed topics and reports the parsed TopicListBean, or null on any
     * failure, to myTopicFollowView.getTopicFollow.
     */
    public void getTopicFollowListData(String uid,String pageNum) {
        // Resets the shared firstLoadRetry field on the BaseService singleton to 0 before every
        // request, including the repeat after a token failure.
        BaseService.getInstance().firstLoadRetry=0;
        // The signing middle part is plain concatenation, so uid "12" with pageNum "3" gives
        // "123".
        String signMid = uid + pageNum;
        BaseService.getInstance().simpleGetRequestWithToken("/topicApi/getMyFollowListDy",
                getTopicFollowListUrl(uid,pageNum), signMid, new CallBackListener<String>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onSuccess(String result) {
                        // A blank body calls neither the view nor onFail, so the view gets no
                        // answer at all in that case.
                        if (!StringUtils.isBlank(result)){
                            try {
                                JSONObject jsonObj = new JSONObject(result);
                                String msg = jsonObj.optString("msg", "");
                                if (jsonObj.has("success")) {
                                    boolean successBoolean = jsonObj.optBoolean("success");
                                    if (!successBoolean) {
                                        // A failure whose msg mentions appToken removes the cached
                                        // "app_token" and sends the same request again with the
                                        // same uid and pageNum.
                                        if (msg.contains("appToken")) {
                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                            getTopicFollowListData(uid, pageNum);
                                        }else{
                                            onFail(msg);
                                        }
                                    } else {
                                        // The view may have been nulled by detachView while the
                                        // request was running.
                                        if(myTopicFollowView != null){
                                            if(!StringUtils.isBlank(result)){
                                                TopicListBean topicListBean = TopicListBean.objectFromData(result);
                                                myTopicFollowView.getTopicFollow(topicListBean);
                                            }
                                        }
                                    }
                                }else{
                                    // A body without a "success" key counts as a failure and
                                    // reports the msg, or "" if msg is absent.
                                    onFail(msg);
                                }
                            }catch(Exception e) {
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                // Malformed JSON or a parsing error inside the bean conversion
                                // ends up here, so the view still gets its null result.
                                onFail(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        // A null bean is the view's only failure signal; the message text is not
                        // forwarded.
                        if(myTopicFollowView != null){
                            myTopicFollowView.getTopicFollow(null);
                        }
                    }
                });
    }
    /**
     * Same flow as getTopicFollowListData, but for the user's own discussions, parsed into
     * TopicDetailDiscussListResponse.
     */
    public void getTopicDiscussListData(String uid,String pageNum) {
        BaseService.getInstance().firstLoadRetry=0;
        String signMid = uid + pageNum;
        BaseService.getInstance().simpleGetRequestWithToken("/topicApi/getMyDiscussListDy",
                getTopicDiscussListUrl(uid,pageNum), signMid, new CallBackListener<String>() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onSuccess(String result) {
                        if (!StringUtils.isBlank(result)){
                            try {
                                JSONObject jsonObj = new JSONObject(result);
                                String msg = jsonObj.optString("msg", "");
                                if (jsonObj.has("success")) {
                                    boolean successBoolean = jsonObj.optBoolean("success");
                                    if (!successBoolean) {
                                        if (msg.contains("appToken")) {
                                            ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                            // Same token-clearing repeat as the follow list, with
                                            // the same arguments.
                                            getTopicDiscussListData(uid, pageNum);
                                        }else{
                                            onFail(msg);
                                        }
                                    } else {
                                        if(myTopicDiscussView != null){
                                            if(!StringUtils.isBlank(result)){
                                                TopicDetailDiscussListResponse topicDetailDiscussListResponse = TopicDetailDiscussListResponse.objectFromData(result);
                                                myTopicDiscussView.getTopicDiscussList(topicDetailDiscussListResponse);
                                            }
                                        }
                                    }
                                }else{
                                    onFail(msg);
                                }
                            }catch(Exception e) {
                                Loger.i("JSON", "JSON:" + e.getMessage());
                                onFail(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(String result) {
                        if(myTopicDiscussView != null){
                            // A null response tells the discuss view the load failed.
                            myTopicDiscussView.getTopicDiscussList(null);
                        }
                    }
                });
    }
    /**
     * Dropping both views makes any callback that arrives later do nothing; the null checks make
     * repeated calls harmless.
     */
    public void detachView() {
        if (myTopicDiscussView != null) {
            myTopicDiscussView = null;
        }
        if (myTopicFollowView != null) {
            myTopicFollowView = null;
        }
        if (null !=  myTopicDiscussCall)
            myTopicDiscussCall.cancel();

        if (null !=  myTopicFollowCall)
            myTopicFollowCall.cancel();



    }
}
