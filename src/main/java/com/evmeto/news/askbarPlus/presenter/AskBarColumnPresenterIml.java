/*
 * Loads the ask-bar column list from two sources and sends follow or unfollow requests, reporting
 * every result to an AskBarColumnListView. One source is a plain GET that is decoded into
 * AskBarListResponse. The other is an article request whose JSON is mapped by hand into
 * AskBarListResponse.ListEntity items. Each load calls setHasMoretData with a paging cursor before
 * it delivers the list, and tags both calls with a source flag: 0 for the GET path and 1 for the
 * article path. The Call handles are kept in fields so that detachView can cancel any request
 * still pending.
 */
package com.evmeto.news.askbarPlus.presenter;

import android.app.Activity;

import com.evmeto.news.askbarPlus.view.AskBarColumnListView;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.AskBarListResponse;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Describe:   加载更多数据后的Presenter
 */
public class AskBarColumnPresenterIml implements Presenter {
    /**
     * Every callback calls this view without a null check, so it must stay valid until detachView
     * runs.
     */
    private AskBarColumnListView askBarColumnListView;
    private Call call;
    /**
     * The article request returns an array of calls. detachView cancels only its first element.
     */
    private Call[] callArticles;
    private Call callFollow;

    public AskBarColumnPresenterIml(AskBarColumnListView askBarColumnListView) {
        this.askBarColumnListView = askBarColumnListView;
    }

    @Override
    public void initialized() {

    }

    /**
     * The view sees showLoading, then the cursor, then the list, then hideLoading. On failure it
     * sees a null list, hideLoading, and then the error text.
     */
    public void getAskBarColumnListData(String uid, int rowNumber, int lastID) {
        Loger.i("AskBarColumnPresenterIml", "AskBarColumnPresenterIml-onMyRefresh-get-rowNumber+" + rowNumber);
        call = BaseService.getInstance().simpleGetRequest(getAskBarColumnListUrl(uid, rowNumber, lastID), new CallBackListener<String>() {
            @Override
            public void onStart() {
                askBarColumnListView.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result)) {
                    AskBarListResponse askBarListResponse = AskBarListResponse.objectFromData(result);
                    if (askBarListResponse != null && askBarListResponse.getList() != null && askBarListResponse.getList().size() > 0) {
                        // A full page of 10 or more items means more may follow, and the last
                        // item's aid becomes the next cursor. For example, 10 items ending with
                        // aid 57 give (true, 57, 0, 0), while 7 items give false.
                        askBarColumnListView.setHasMoretData(askBarListResponse.getList().size() >= 10, askBarListResponse.getList().get(askBarListResponse.getList().size() - 1).getAid(), 0, 0);
                        askBarColumnListView.setAskBarColumnListData(askBarListResponse.getList(), 0);
                    } else {
                        askBarColumnListView.setHasMoretData(false, 0, 0, 0);
                        askBarColumnListView.setAskBarColumnListData(null, 0);
                    }
                } else {
                    // A blank body delivers a null list without calling setHasMoretData, so the
                    // view keeps its previous paging state.
                    askBarColumnListView.setAskBarColumnListData(null, 0);
                }
                askBarColumnListView.hideLoading();
            }

            @Override
            public void onFail(String result) {
                askBarColumnListView.setAskBarColumnListData(null, 0);
                askBarColumnListView.hideLoading();
                askBarColumnListView.showError(result);
            }
        });

    }

    public void getAskBarColumnListDataBefore(Activity activity, int recLastID, String cid, int lastFileID, int rowNumber) {
        // Resets the shared retry counter on the service singleton before every new article load.
        BaseService.getInstance().firstLoadRetry = 0;
        callArticles = BaseService.getInstance().getArticlesDyRequest(activity, recLastID, cid, lastFileID, rowNumber, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    // The substring test only screens out bodies that never mention "list". If
                    // "list" appears elsewhere, getJSONArray throws, and the catch below handles
                    // it like an empty result.
                    if (!StringUtils.isBlank(result) && result.contains("list")) {
                        Map<String, String> params = new HashMap<>();
                        JSONObject jsonObj = new JSONObject(result);
                        JSONArray articlesArray = jsonObj.getJSONArray("list");
                        ArrayList<AskBarListResponse.ListEntity> listEntityArrayList = new ArrayList<>();
                        for (int i = 0; i < articlesArray.length(); i++) {
                            JSONObject jsonObject = articlesArray.getJSONObject(i);

                            AskBarListResponse.ListEntity listEntity = new AskBarListResponse.ListEntity();
                            // The article's fileID becomes the aid, and that aid later serves as
                            // the paging cursor.
                            listEntity.setAid(jsonObject.optInt("fileID"));
                            listEntity.setTitle(jsonObject.optString("title"));

                            // optString returns "" for a missing key, so each optional field is
                            // set only when the article carries a non-blank value and otherwise
                            // keeps the entity's default.
                            if (!StringUtils.isBlank(jsonObject.optString("tag")))
                                listEntity.setTag(jsonObject.optString("tag"));
                            if (!StringUtils.isBlank(jsonObject.optString("pic1")))
                                listEntity.setImgUrl(jsonObject.optString("pic1"));
                            // Appends ":00" to the raw value, so "10:30" becomes "10:30:00".
                            if (!StringUtils.isBlank(jsonObject.optString("提问开始时间")))
                                listEntity.setBeginTime(jsonObject.optString("提问开始时间") + ":00");
                            if (!StringUtils.isBlank(jsonObject.optString("提问结束时间")))
                                listEntity.setEndTime(jsonObject.optString("提问结束时间") + ":00");

                            listEntity.setAskbarType(1);//设置为专栏问答的类型
                            listEntityArrayList.add(listEntity);
                        }
                        if (listEntityArrayList.size() > 0) {
                            // Same 10-item page rule as the GET path, but with source flag 1, and
                            // recLastID is passed back through to the view.
                            askBarColumnListView.setHasMoretData(listEntityArrayList.size() >= 10, listEntityArrayList.get(listEntityArrayList.size() - 1).getAid(), 1, recLastID);
                            askBarColumnListView.setAskBarColumnListData(listEntityArrayList, 1);
                        } else {
                            askBarColumnListView.setHasMoretData(false, 0, 1, recLastID);
                            askBarColumnListView.setAskBarColumnListData(null, 1);
                        }
                    } else {
                        askBarColumnListView.setHasMoretData(false, 0, 1, recLastID);
                        askBarColumnListView.setAskBarColumnListData(null, 1);
                    }
                } catch (Exception e) {
                    Loger.i("JSON", "JSON:" + e.getMessage());
                    askBarColumnListView.setHasMoretData(false, 0, 1, recLastID);
                    askBarColumnListView.setAskBarColumnListData(null, 1);
                }
            }

            @Override
            public void onFail(String result) {
                // Unlike the success path, failure here does not call setHasMoretData or
                // showError.
                askBarColumnListView.setAskBarColumnListData(null, 1);
            }
        });
    }

    public void setAskFollow(String uid, String aid, String authorId, int type) {
        callFollow = BaseService.getInstance().simplePostRequest(getFollowAskBarUrl(), getFollowAskHashMap(uid, aid, authorId, type), new CallBackListener<String>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result)) {
                    askBarColumnListView.followResult(result, type);
                }
            }

            @Override
            public void onFail(String result) {
                askBarColumnListView.followResult("", type);
            }
        });
    }

    private String getAskBarColumnListUrl(String uid, int rowNumber, int lastID) {
        // Query parameters are appended to a base URL that already has sid.
        String url = "https://api.example/api/getAskBarPlusList?sid=YOUR_SID";
        // String.valueOf of an int is never blank, so rowNumber and lastID are always appended.
        // For example, rowNumber 10 and lastID 0 add "&rowNumber=10&lastID=0".
        if (!StringUtils.isBlank(String.valueOf(rowNumber))) {
            url = url + "&rowNumber=" + rowNumber;
        }
        if (!StringUtils.isBlank(String.valueOf(lastID))) {
            url = url + "&lastID=" + lastID;
        }
        // uid must be non-null, because trim is called on it. A blank uid is left out of the URL.
        if (!StringUtils.isBlank(uid.trim())) {
            url = url + (StringUtils.isBlank(uid.trim()) ? "" : "&uid=" + uid);
        }
        return url;
    }

    private String getFollowAskBarUrl() {//关注与取消问答吧接口
        String url = "https://api.example/api/submitAskBarPlusFollow";
        return url;
    }

    /**
     * The sign is made by encrypting sid, uid and aid joined in that order, and the type number is
     * sent as its decimal string. authorId does not appear in the map.
     */
    private HashMap getFollowAskHashMap(String uid, String aid, String authorId, int type) {
        HashMap<String, String> hashMap = null;
        // The map is created only after encryption succeeds, so if encrypt throws, the method
        // returns null.
        try {
            String sign = AESCrypt.encrypt("YOUR_AES_KEY", "YOUR_SID" + uid + aid);
            hashMap = new HashMap<>();
            hashMap.put("sid", "YOUR_SID");
            hashMap.put("aid", aid);
            hashMap.put("uid", uid);
            hashMap.put("sign", sign);
            hashMap.put("type", "" + type);

            // The logged map includes the computed sign.
            Loger.i("getFollowAskHashMap", "getFollowAskHashMap-hashMap:" + hashMap);
            return hashMap;
        } catch (Exception ignored) {
        }
        return hashMap;
    }

    /**
     * Each handle is nulled after it is cancelled, so a second call to detachView does nothing
     * more.
     */
    public void detachView() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        if (callArticles != null && callArticles.length > 0 && callArticles[0] != null) {
            callArticles[0].cancel();
            callArticles[0] = null;
        }
        if (callFollow != null) {
            callFollow.cancel();
            callFollow = null;
        }
    }
}
