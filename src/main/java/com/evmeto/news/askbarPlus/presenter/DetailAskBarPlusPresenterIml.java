/*
 * Drives the detail screen of one ask bar through a DetailAskBarPlusView. A GET for the bar's main
 * info is sent first. Only when that succeeds with a non-blank body and the view is still attached
 * does the code chain into a GET for the question list, reusing the same aid, uid and page number.
 * Follow and question-submit requests are signed POSTs. Every view call is guarded by a null
 * check, so detachView can drop the view and any later responses are silently ignored.
 */
package com.evmeto.news.askbarPlus.presenter;

import com.evmeto.news.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.evmeto.news.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.newsdetail.view.DetailAskBarPlusView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.util.HashMap;

import retrofit2.Call;

public class DetailAskBarPlusPresenterIml implements Presenter {
    /**
     * Set to null by detachView. Every callback tests it before use.
     */
    private DetailAskBarPlusView detailAskBarPlusView;
    private Call callAskBarMainInfo;
    /**
     * Holds the question-list request so detachView can cancel it. The follow and submit requests
     * are not stored.
     */
    private Call AskBarQuestList;

    public DetailAskBarPlusPresenterIml(DetailAskBarPlusView detailAskBarPlusView) {
        this.detailAskBarPlusView = detailAskBarPlusView;
    }

    @Override
    public void initialized() {

    }

    /**
     * pageNum is not used in the main-info URL. It is only forwarded to getAskBarQuestListData
     * once the main info has arrived.
     */
    public void getAskBarMainInfo(final String aid, final String uid, final String pageNum) {
        callAskBarMainInfo = BaseService.getInstance().simpleGetRequest(getAskBarMainInfoUrl(aid, uid), new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (detailAskBarPlusView != null)
                    detailAskBarPlusView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                if (detailAskBarPlusView != null && !StringUtils.isBlank(result)) {
                    AskBarPlusMainInfoResponse askBarPlusMainInfoResponse = AskBarPlusMainInfoResponse.objectFromData(result);
                    // The view gets the base info before the list request is sent, so the list
                    // always arrives after the header data.
                    detailAskBarPlusView.getAskBarPlusBaseInfo(askBarPlusMainInfoResponse);
                    //获取问答列表
                    getAskBarQuestListData(aid, uid, pageNum);
                }
            }

            @Override
            public void onFail(String result) {
                if (detailAskBarPlusView != null) {
                    // A failure still hands the view an empty response object, so the view
                    // receives a non-null value.
                    detailAskBarPlusView.getAskBarPlusBaseInfo(new AskBarPlusMainInfoResponse());
                    detailAskBarPlusView.hideLoading();
                    detailAskBarPlusView.showError(result);
                }
            }
        });
    }

    /**
     * Neither success path in this class calls hideLoading. Only the failure callbacks do.
     */
    public void getAskBarQuestListData(String askID, String uid, String pageNum) {
        AskBarQuestList = BaseService.getInstance().simpleGetRequest(getAskBarQuestListUrl(askID, uid, pageNum), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (detailAskBarPlusView != null && !StringUtils.isBlank(result)) {
                    AskBarPlusQuestListResponse askBarPlusQuestListResponse = AskBarPlusQuestListResponse.objectFromData(result);
                    detailAskBarPlusView.getAskBarPlusQuestionListData(askBarPlusQuestListResponse);
                }
            }

            @Override
            public void onFail(String result) {
                if (detailAskBarPlusView != null) {
                    detailAskBarPlusView.hideLoading();
                    detailAskBarPlusView.showError(result);
                }
            }
        });
    }

    public void setAskFollow(String uid, String aid, String authorId, int type) {
        BaseService.getInstance().simplePostRequest(getFollowAskBarUrl(), getFollowAskHashMap(uid, aid, authorId, type), new CallBackListener<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A blank success body produces no callback. A failed request reports "" to the
                // view.
                if (detailAskBarPlusView != null && !StringUtils.isBlank(result)) detailAskBarPlusView.followResult(result, type);
            }

            @Override
            public void onFail(String result) {
                if (detailAskBarPlusView != null) detailAskBarPlusView.followResult("", type);
            }
        });
    }

    //提问接口
    public void commitAskBarContent(String askContent, String uid, String publishStatus, String aid, final CallBackListener<String> callBackListener) {
        // Passes results straight through to the caller's listener without the view null check, so
        // callBackListener must be non-null. onStart is not forwarded.
        BaseService.getInstance().simplePostRequest(getCommitAskContentUrl(), getCommitAskContentHashMap(askContent, uid, publishStatus, aid), new CallBackListener<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                callBackListener.onSuccess(result);
            }

            @Override
            public void onFail(String result) {
                callBackListener.onFail(result);
            }
        });
    }

    private String getAskBarMainInfoUrl(String aid, String uid) {
        String url = "https://api.example/api/getAskBarPlusDetail?sid=YOUR_SID";
        // String.valueOf turns null into the text "null", which passes the outer test. The inner
        // ternary then decides whether the parameter is appended.
        if (!StringUtils.isBlank(String.valueOf(aid))) {
            url = url + (StringUtils.isBlank(aid) ? "" : "&aid=" + aid);
        }
        if (!StringUtils.isBlank(String.valueOf(uid))) {
            url = url + (StringUtils.isBlank(uid) ? "" : "&uid=" + uid);
        }
        return url;
    }

    /**
     * Parameters are added in the order askID, pageNum, uid. For example, askID "12", pageNum "1"
     * and a blank uid add "&askID=12&pageNum=1".
     */
    private String getAskBarQuestListUrl(String askID, String uid, String pageNum) {
        String url = "https://api.example/api/getAskPlusQuestionList?sid=YOUR_SID";
        if (!StringUtils.isBlank(String.valueOf(askID))) {
            url = url + (StringUtils.isBlank(askID) ? "" : "&askID=" + askID);
        }
        if (!StringUtils.isBlank(String.valueOf(pageNum))) {
            url = url + (StringUtils.isBlank(pageNum) ? "" : "&pageNum=" + pageNum);
        }
        if (!StringUtils.isBlank(uid)) {
            url = url + (StringUtils.isBlank(uid) ? "" : "&uid=" + uid);
        }
        return url;
    }

    private String getFollowAskBarUrl() {//关注与取消问答吧接口
        String url = "https://api.example/api/submitAskBarPlusFollow";
        return url;
    }

    /**
     * The sign is made from sid, uid and aid, in that order. authorId is not sent. If encrypt
     * throws, the map is never created and null is returned.
     */
    private HashMap getFollowAskHashMap(String uid, String aid, String authorId, int type) {
        HashMap<String, String> hashMap = null;
        try {
            String sign = AESCrypt.encrypt("YOUR_AES_KEY", "YOUR_SID" + uid + aid);
            hashMap = new HashMap<>();
            hashMap.put("sid", "YOUR_SID");
            hashMap.put("aid", aid);
            hashMap.put("uid", uid);
            hashMap.put("sign", sign);
            hashMap.put("type", "" + type);

            Loger.i("getFollowAskHashMap", "getFollowAskHashMap-hashMap:" + hashMap);
            return hashMap;
        } catch (Exception ignored) {
        }
        return hashMap;
    }

    private String getCommitAskContentUrl() {//提问接口
        String url = "https://api.example/api/addAskBarPlusQuestion";
        return url;
    }

    /**
     * The sign covers sid, uid, aid and the question text, in that order, while publishStatus is
     * sent as askStatus outside the signed text. Because the map exists before encryption, a
     * failure returns an empty map rather than null.
     */
    private HashMap getCommitAskContentHashMap(String askContent, String uid, String publishStatus, String aid) {
        HashMap<String, String> hashMap = new HashMap<>();
        try {
            String sign = AESCrypt.encrypt("YOUR_AES_KEY", "YOUR_SID" + uid + aid + askContent);
            hashMap.put("sid", "YOUR_SID");
            hashMap.put("content", askContent);
            hashMap.put("uid", uid);
            hashMap.put("askStatus", publishStatus);
            hashMap.put("aid", aid);
            hashMap.put("sign", sign);
        } catch (Exception e) {
        }
        return hashMap;
    }

    /**
     * The view is cleared before the calls are cancelled, so callbacks that still run find it null
     * and do nothing. The call fields keep their references after cancel.
     */
    public void detachView() {
        if (detailAskBarPlusView != null) detailAskBarPlusView = null;
        if (callAskBarMainInfo != null) callAskBarMainInfo.cancel();
        if (AskBarQuestList != null) AskBarQuestList.cancel();
    }

}
