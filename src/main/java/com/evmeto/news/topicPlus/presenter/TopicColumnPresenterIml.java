/*
 * Loads one page of topics for a catalog column and tells TopicColumnListView whether more pages
 * exist and which topicID to continue from. The request is signed through BaseService and the JSON
 * body is checked for a "success" flag. On an appToken failure the cached token is cleared and the
 * request is sent again. Every outcome, success or failure, ends with hideLoading on the attached
 * view.
 */
package com.evmeto.news.topicPlus.presenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.topicPlus.bean.TopicListBean;
import com.evmeto.news.topicPlus.view.TopicColumnListView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import org.json.JSONObject;

import retrofit2.Call;

public class TopicColumnPresenterIml implements Presenter {
    private TopicColumnListView topicColumnListView;
    private Call call;

    public TopicColumnPresenterIml(TopicColumnListView topicColumnListView) {
        this.topicColumnListView = topicColumnListView;
    }

    @Override
    public void initialized() {

    }

    /**
     * rowNumber is sent as the page size and lastID as the continuation point; uid must be
     * non-null because the URL builder trims it.
     */
    public void getTopicColumnListData(String uid,int rowNumber,int lastID,int catalogID) {

       // Resets the BaseService singleton's shared firstLoadRetry field before each request.
       BaseService.getInstance().firstLoadRetry=0;
        // The leading "" forces string concatenation instead of int addition: rowNumber 10, lastID
        // 0 and catalogID 5 give "1005", not 15.
        String signMid = "" + rowNumber + lastID + catalogID;
        BaseService.getInstance().simpleGetRequestWithToken("/topicApi/getTopicListDy",
                getTopicColumnListUrl(uid,rowNumber,lastID,catalogID), signMid, new CallBackListener<String>() {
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
                                            // Retries with exactly the same paging arguments after
                                            // removing the cached "app_token".
                                            getTopicColumnListData(uid, rowNumber, lastID, catalogID);
                                        }else{
                                            onFail(msg);
                                        }
                                    } else {
                                        if (topicColumnListView != null) {
                                            if (!StringUtils.isBlank(result)) {
                                                TopicListBean topicListBean = TopicListBean.objectFromData(result);
                                                // More data is assumed only when a full page of at
                                                // least 10 items arrives; for example, 10 items
                                                // gives true and the 10th item's topicID as the next
                                                // lastID, while 7 items gives false.
                                                if (topicListBean != null && topicListBean.getList() != null && topicListBean.getList().size() > 0) {
                                                    topicColumnListView.setHasMoretData(topicListBean.getList().size() >= 10, topicListBean.getList().get(topicListBean.getList().size() - 1).getTopicID(), topicListBean);
                                                    topicColumnListView.getTopicColumnListData(topicListBean);
                                                } else {
                                                    // An empty or unparsable list reports no more data
                                                    // with cursor 0 and still passes the bean, then null
                                                    // as the list data.
                                                    topicColumnListView.setHasMoretData(false, 0, topicListBean);
                                                    topicColumnListView.getTopicColumnListData(null);
                                                }
                                            } else {
                                                topicColumnListView.getTopicColumnListData(null);
                                            }
                                            // Runs after every success branch, so the loading
                                            // indicator is cleared whether or not items arrived.
                                            topicColumnListView.hideLoading();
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
                        // Failure clears the list, stops loading, then shows the message, which is
                        // the msg, the exception text, or the network error.
                        if (topicColumnListView != null) {
                            topicColumnListView.getTopicColumnListData(null);
                            topicColumnListView.hideLoading();
                            topicColumnListView.showError(result);
                        }
                    }
                });

    }

    private String getTopicColumnListUrl(String uid,int rowNumber,int lastID,int catalogID) {
        // The uid parameter is omitted entirely when uid is blank after trimming; version=1 and
        // sid are always sent.
        return "https://apiconfigtest.newsapi.example/api/".replace("api/","") +"topicApi/getTopicListDy"+
                "?"+"sid=zwbd"+"&rowNumber="+rowNumber+"&lastID="+lastID+"&version=1"+
                (StringUtils.isBlank(uid.trim())? "" :"&uid="+uid) +"&catalogID="+catalogID	;
    }

    /**
     * Nulling the view stops late callbacks from touching it.
     */
    public void detachView() {
        if (topicColumnListView != null) {
            topicColumnListView = null;
        }
        if (null != call)
            call.cancel();
    }
}
