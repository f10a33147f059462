/*
 * Loads paged post lists from socialCircle/getPostList for a post-list view. The lists can be
 * filtered by user, main post aid, type, category and the mine or follow flags. The constructor
 * normalizes uid, type and isMine against the logged-in uid. loadNewsListData builds the signed
 * request and splits the response into posts, related column articles and member groups. A
 * lastFileID of 0 replaces the view's list, and any other value appends to it. detachView cancels
 * any Retrofit calls held in the two call fields.
 */
package com.evmeto.news.socialHub.presenter;

import android.content.Context;

import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.audio.bean.MemberGroupBean;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.socialHub.bean.DynamicSocialListBean;
import com.evmeto.news.socialHub.views.SocicalListView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class SocialListPresenterIml implements Presenter {
    private static final String TAG = SocialListPresenterIml.class.getSimpleName();
    private boolean isRefresh;
    private boolean isLoadMore;
    private Context mContext;
    public int lastFileID;
    public ACache mCache;
    private Call getConfigCall, getActivitesListCall;
    private int adLastID = 0;
    private String uid;
    private String aid = "0"; //主贴id
    private boolean isFirstPage;
    public int rowNum = 0;
    private SocicalListView mNewsColumnListView;
    public int firstLoadRetry = 0;
    public int categoryID = 0;
    private int isMine = 0,isMyFollow = 0,type = 0;

    @Override
    public void initialized() {

    }

    public SocialListPresenterIml(Context context, String uid, String aid, SocicalListView mNewsColumnListView1,int isMine,int isMyFollow,int type,int categoryID) {
        this.mContext = context;
        this.mNewsColumnListView = mNewsColumnListView1;
        this.uid = uid;
        this.categoryID = categoryID;
        this.aid = aid;
        this.isMine = isMine;
        this.isMyFollow = isMyFollow;
        HashMap<String, String> mHashMap = TokenUtils.getRequestHeadersAndParams();
        String mUid = mHashMap.get("uid");

        // An empty uid becomes "0". With type 1 it becomes the logged-in uid instead, and type
        // drops to 0. In that case isMine is not forced to 1, because the else-if branch is
        // skipped.
        if(StringUtils.isEmpty(uid)){
            this.uid = "0";
            if(type == 1){
                this.uid = mUid;
                type = 0;
            }
        }else if(this.uid.equals(mUid)){
            this.isMine = 1;
        }
        // Type is remapped as 2→0, 3→1 and 4→0, and other values are kept. For example, an empty
        // uid with type 3 ends as uid "0" and type 1.
        if(type == 2){
            type = 0;
        }else if(type == 3){
            type = 1;
        }else if(type == 4){
            type = 0;
        }

        this.type = type;

        // This cache uses the passed context, unlike the other presenters, which use the
        // application context.
        mCache = ACache.get(mContext);
    }

    public void getSocialList() {
        isFirstPage = true;
        firstLoadRetry = 0;
        loadNewsListData(0, 0);
    }

    public void loadNewsListData(final int lastFileID, final int thisRowNumber) {
        this.lastFileID = lastFileID;
        this.rowNum = thisRowNumber;
        int maxCount = 20;
        HashMap<String, String> map = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        String mineUid = map.get("uid");
        // signature source: uid followed by the query parameters
        String mid = mineUid + aid + type + maxCount + uid + isMine + isMyFollow + thisRowNumber + lastFileID;
        String datas = TokenUtils.getSocialDynamicListUrl(map.get("sid"),mineUid,uid, aid, thisRowNumber, lastFileID, type, maxCount, isMine,isMyFollow,categoryID);
        BaseService.getInstance().simpleGetRequestWithToken("socialCircle/getPostList", datas, mid, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String rsp) {
                if (null != rsp && rsp.length() > 0) {
                    try {
                        JSONObject obj = new JSONObject(rsp);
                        String datas = obj.optString("list");
                        String articleListData = obj.optString("relColumnArticle");
                        String relGroupListData = obj.optString("memberGroup");
                        // Articles and member groups are parsed before "list" is checked. If
                        // "list" is empty, nothing is delivered.
                        ArrayList<AudioArticleBean> mArticles = AudioArticleBean.jsonDataArticleList(articleListData);
                        ArrayList<MemberGroupBean> mrelGroupList = MemberGroupBean.jsonDataArticleList(relGroupListData);
                        if(!StringUtils.isEmpty(datas)){
                            ArrayList<DynamicSocialListBean> mDynamicSocialListBeanList = DynamicSocialListBean.arrayListFromData(datas);
                            if(mNewsColumnListView != null){
                                // The choice depends only on lastFileID. getNextData(0, 20)
                                // therefore replaces the list, and rowNum plays no part.
                                if(lastFileID == 0){
                                    mNewsColumnListView.getSocialListNewData(mDynamicSocialListBeanList,mArticles,mrelGroupList);
                                }else{
                                    mNewsColumnListView.getSocialListNextData(mDynamicSocialListBeanList,mArticles,mrelGroupList);
                                }

                            }
                        }
                    } catch (JSONException e) {
                        // A parse error leaves the view without any call.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(String code) {
                // On failure the view receives three empty lists, not null, on the same
                // new-or-next path as a success.
                if(mNewsColumnListView != null){
                    if(lastFileID == 0){
                        mNewsColumnListView.getSocialListNewData(new ArrayList<DynamicSocialListBean>(),new ArrayList<AudioArticleBean>(),new ArrayList<MemberGroupBean>());
                    }else{
                        mNewsColumnListView.getSocialListNextData(new ArrayList<DynamicSocialListBean>(),new ArrayList<AudioArticleBean>(),new ArrayList<MemberGroupBean>());
                    }
                }

            }
        });
    }


    /**
     * Reloads from the first page, resetting lastFileID and rowNum to 0, so the result replaces
     * the list.
     */
    public void getNetData() {
        this.isRefresh = true;
        this.isLoadMore = false;
        this.isFirstPage = true;
        this.firstLoadRetry = 0;
        loadNewsListData(0, 0);
    }

    /**
     * Appends when theLastFileID is nonzero. rowNumber is only sent to the server and added to
     * `mid`.
     */
    public void getNextData(int theLastFileID, int rowNumber) {
        this.isRefresh = false;
        this.isLoadMore = true;
        this.isFirstPage = false;
        this.firstLoadRetry = 0;
        loadNewsListData(theLastFileID, rowNumber);
    }


    /**
     * Each call is cancelled and then nulled, so calling this again does nothing further.
     */
    public void detachView() {
        if (getConfigCall != null) {
            getConfigCall.cancel();
            getConfigCall = null;
        }

        if (getActivitesListCall != null) {
            getActivitesListCall.cancel();
            getActivitesListCall = null;
        }
    }

}
