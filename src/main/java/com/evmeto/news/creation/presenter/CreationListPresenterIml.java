/*
 * Loads pages of contributed articles into a CreationListView. getCreationiceList and getNetData
 * request the first page with lastFileID and row number 0, and getNextData requests a later page
 * with the paging values the caller passes. All three go through loadNewsListData, which picks the
 * endpoint, builds the sign string and URL, and sends a GET through BaseService. The list field of
 * the response becomes AudioArticleBean entries, which go to the view as new data for a first page
 * or as next data for a later one; failures take the same route with a null list.
 */
package com.evmeto.news.creation.presenter;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.creation.views.CreationListView;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CreationListPresenterIml implements Presenter {

    private static final String TAG = CreationListPresenterIml.class.getSimpleName();

    public ACache mCache;
    private Context mContext;

    private boolean isRefresh;
    private boolean isFirstPage;
    private boolean isLoadMore;
    private int adLastID = 0;
    /**
     * Paging values of the latest request; the response callback reads rowNum from this field when
     * the response arrives, so a newer request made in the meantime decides which view method an
     * older response reaches.
     */
    public int lastFileID;
    public int rowNum = 0;

    private CreationListView mNewsColumnListView;
    public int firstLoadRetry = 0;

    /**
     * -1 means no column; only with page_type "2" and a cid other than -1 does loading switch to
     * the column endpoint.
     */
    private long cid = -1;
    private String page_type;
    private String originUid;

    public CreationListPresenterIml(Context context, String page_type,int cid, String originUid, CreationListView newsColumnListView){
        mContext = context;
        mNewsColumnListView = newsColumnListView;
        this.page_type = page_type;
        this.originUid = originUid;
        this.cid = cid;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized(){

    }

    public void detachView(){

    }


    public void getCreationiceList(String status) {
        isFirstPage = true;
        firstLoadRetry = 0;
        loadNewsListData(status,0,0);
    }

    public void loadNewsListData(final String status, final int lastFileID, final int thisRowNumber) {
        this.lastFileID = lastFileID;
        this.rowNum = thisRowNumber;

        final HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        final String uid = headers.get("uid");
        String to_uid = uid;
        // The list owner is originUid when it is non-blank and differs from the logged-in uid: uid
        // "7" with originUid "9" gives to_uid "9", and originUid "" keeps "7".
        if (!uid.equals(originUid)&&!StringUtils.isBlank(originUid)){
            to_uid = originUid;
        }

        String path ="/api/getUserContributeArticleList";
        // For uid "7", to_uid "9", status "1" and a first page this gives "79100".
        String signParamsMid = uid+to_uid+status+lastFileID+thisRowNumber;
        String url = TokenUtils.getUserContributeArticleListUrl(headers.get("sid"), uid,to_uid,status,thisRowNumber, lastFileID);
        if ("2".equals(page_type)&&cid!=-1){
            path ="/api/getContributeArticle";
            // Here the string starts empty so the numbers concatenate as text: cid 5 on a first
            // page gives "500", not a sum.
            signParamsMid = "" + cid + lastFileID + rowNum;
            url = TokenUtils.getContributeArticleUrl(headers.get("sid"),uid, cid+"", thisRowNumber, lastFileID);
        }

        BaseService.getInstance().simpleGetRequestWithToken(path, url, signParamsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {

                if (null != result && result.length() > 0) {

                    try {
                        JSONObject jsonObject = new JSONObject(result);

                        String list = jsonObject.optString("list");


                        // An empty or missing list field leaves the view without any callback, as
                        // does a blank result.
                        if (!StringUtils.isEmpty(list)){
                            ArrayList<AudioArticleBean> audioArticleBeans = AudioArticleBean.jsonDataArticleList(list);


                                            if (audioArticleBeans != null && mNewsColumnListView != null) {
                                                // lastFileID here is the captured parameter and
                                                // rowNum is the field; both must be nonzero for next
                                                // data. lastFileID 120 with row number 20 reaches
                                                // getNextData, while 0 and 0, or 0 with 20, reach
                                                // getNewData.
                                                if (rowNum != 0 && lastFileID != 0) {
                                                    mNewsColumnListView.getNextData(audioArticleBeans, "");
                                                } else {
                                                    mNewsColumnListView.getNewData(audioArticleBeans, "");
                                                }
                                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed response reports failure to the view with an empty message.
                        onFail( "");
                    }
                }

            }

            @Override
            public void onFail(String result) {

                // The same paging test as success picks which view method receives the failure,
                // with a null list and the failure text.
                if (rowNum != 0 && lastFileID != 0) {
                    mNewsColumnListView.getNextData(null, result);
                } else {
                    mNewsColumnListView.getNewData(null, result);
                }

            }

        });
    }

    /**
     * 获取到栏目下的文章数据
     *
     */
    public void getNetData(String status) {
        // Unlike getCreationiceList, this also zeroes the paging fields before loadNewsListData
        // sets them again.
        isRefresh = true;
        isLoadMore = false;
        isFirstPage = true;

        firstLoadRetry = 0;
        lastFileID = 0;
        rowNum = 0;

        loadNewsListData(status, 0, 0);

    }

    /**
     * 加载更多
     */
    public void getNextData(String status, int lastFileID, int thisRowNumber) {
        isRefresh = false;
        isLoadMore = true;
        isFirstPage = false;

        firstLoadRetry = 0;

        // The caller supplies the paging values, usually taken from the last loaded page; passing
        // 0 for either makes the result arrive as new data instead of next data.
        loadNewsListData(status, lastFileID, thisRowNumber);

    }

}
