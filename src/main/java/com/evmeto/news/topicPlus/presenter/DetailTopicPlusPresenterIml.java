/*
 * Drives the topic detail screens: it loads a topic's main info and then its discussion list,
 * fetches topic ads, loads one discussion's content, and submits new or edited discussions. Every
 * network method goes through the BaseService singleton with an endpoint path, a full URL and a
 * middle parameter string built from that request's own values. Responses are parsed with org.json
 * and passed either to the view given to the constructor or to a caller's CallBackListener. The
 * main-info request starts the list request only after it succeeds, so the list always follows the
 * header data. The public discussID field decides whether a commit inserts a new discussion or
 * modifies an existing one.
 */
package com.evmeto.news.topicPlus.presenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.adv.bean.ColumenAdvBean;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.topicPlus.bean.TopicBean;
import com.evmeto.news.topicPlus.bean.TopicDetailDiscussListResponse;
import com.evmeto.news.topicPlus.bean.TopicDetailMainInfoResponse;
import com.evmeto.news.topicPlus.bean.TopicDiscussContentResponse;
import com.evmeto.news.topicPlus.view.DetailTopicDiscussCommitView;
import com.evmeto.news.topicPlus.view.DetailTopicDiscussContentView;
import com.evmeto.news.topicPlus.view.DetailTopicPlusView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * One instance serves one of three views, chosen by the constructor used, and the other two view
 * fields stay null. The view callbacks check their own view for null before using it, so a method
 * aimed at another screen does nothing visible rather than crash.
 */
public class DetailTopicPlusPresenterIml implements Presenter {
    private DetailTopicPlusView detailTopicPlusView;
    private DetailTopicDiscussCommitView detailTopicDiscussCommitView;
    private DetailTopicDiscussContentView detailTopicDiscussContentView;
    private Call callAskBarMainInfo;
    private Call topicDiscussList;
    private Call discussContentCall;
    private Call topicDiscussContent;
    /**
     * When non-empty, commitTopicDiscussContent sends a modify request for this discussion instead
     * of an insert. The field is not cleared after a request, so it stays in effect for later
     * commits on the same instance.
     */
    public String discussID;

    public DetailTopicPlusPresenterIml(DetailTopicPlusView detailTopicPlusView) {
        this.detailTopicPlusView = detailTopicPlusView;
    }

    public DetailTopicPlusPresenterIml(DetailTopicDiscussCommitView detailTopicDiscussCommitView) {
        this.detailTopicDiscussCommitView = detailTopicDiscussCommitView;
    }

    public DetailTopicPlusPresenterIml(DetailTopicDiscussContentView detailTopicDiscussContentView) {
        this.detailTopicDiscussContentView = detailTopicDiscussContentView;
    }

    @Override
    public void initialized() {

    }

    /**
     * 获取话题详情主体内容
     *
     * @param aid
     * @param uid
     */
    public void getTopicMainInfo(final String aid, String uid, final String pageNum) {
        // The uid argument is overwritten with the uid from the shared request headers, so the
        // value the caller passes has no effect on the request.
        HashMap<String, String> data = TokenUtils.getRequestHeadersAndParams();
        // Resets BaseService's shared firstLoadRetry counter to 0 before each new request, as the
        // other loaders here also do.
        BaseService.getInstance().firstLoadRetry = 0;
        uid = data.get("uid");
        // The middle parameter is the uid followed by the topic id, for example uid "7" and aid
        // "42" give "742".
        String paramsMid = uid + aid;
        // Copied into a final local so the anonymous callback can pass the header uid on to the
        // retry and to the list request.
        final String tempUid = uid;
        BaseService.getInstance().simpleGetRequestWithToken("/topicApi/getTopicInfoDy", getTopicMainInfoUrl(aid, uid), paramsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {
                if (detailTopicPlusView != null) {
                    detailTopicPlusView.showLoading();
                }
            }

            @Override
            public void onSuccess(String result) {
                // If the view has been detached by the time the response arrives, nothing is
                // parsed and the list request is never made.
                if (detailTopicPlusView != null) {
                    if (!StringUtils.isBlank(result)) {
                        try {
                            JSONObject object = new JSONObject(result);
                            boolean success = object.optBoolean("success");
                            String msg = object.optString("msg", "");
                            if (!success) {
                                // A failure whose msg mentions "appToken" removes the cached
                                // "app_token" and repeats the same call with the same arguments.
                                // Any other failure goes to onFail with the server's message.
                                if (msg.contains("appToken")) {
                                    ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                    getTopicMainInfo(aid, tempUid, pageNum);
                                } else {
                                    onFail(msg);
                                }
                            } else {
                                // The same raw result string is parsed a second time into the
                                // typed response bean, after the success flag has been checked.
                                TopicDetailMainInfoResponse topicDetailMainInfoResponse = TopicDetailMainInfoResponse.objectFromData(result);
                                if (detailTopicPlusView != null) {
                                    detailTopicPlusView.setTopicDetailBaseInfo(topicDetailMainInfoResponse);
                                }
                                //对详情主体内容获取成功后再去获取详情下面的列表数据
                                getTopicDetailDiscussListData(aid, tempUid, pageNum);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON takes the same failure path, which clears the header
                            // info and shows the parser's message.
                            onFail(e.getMessage());
                            e.printStackTrace();
                        }
                    } else {
                        // A blank body counts as a failure with an empty message.
                        onFail("");
                    }

                }
            }

            @Override
            public void onFail(String result) {
                if (detailTopicPlusView != null) {
                    // Passing null clears the header area before the loading indicator is hidden
                    // and the error is shown.
                    detailTopicPlusView.setTopicDetailBaseInfo(null);
                    detailTopicPlusView.hideLoading();
                    detailTopicPlusView.showError(result);
                }
            }
        });
    }

    /**
     * 获取详情下面的列表数据
     */
    public void getTopicDetailDiscussListData(final String aid, final String uid, String pageNum) {
        BaseService.getInstance().firstLoadRetry = 0;
        // The middle parameter is the page number followed by the topic id, for example page "1"
        // and topic "42" give "142".
        String paramsMid = pageNum + aid;
        BaseService.getInstance().simpleGetRequestWithToken("/topicApi/getDiscussListDy", getTopicDetailDiscussListUrl(aid, pageNum), paramsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A blank body reaches neither branch, so no data and no error are shown, and the
                // loading indicator stays as it was.
                if (!StringUtils.isBlank(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String msg = object.optString("msg", "");
                        // A response without a "success" key is a failure carrying its msg, which
                        // may be empty.
                        if (object.has("success")) {
                            boolean success = object.optBoolean("success");
                            if (!success) {
                                if (msg.contains("appToken")) {
                                    ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                    // The token retry reuses the captured aid, uid and pageNum, so
                                    // it requests the same page again.
                                    getTopicDetailDiscussListData(aid, uid, pageNum);
                                } else {
                                    onFail(msg);
                                }

                            } else {
                                //成功
                                if (detailTopicPlusView != null && !StringUtils.isBlank(result)) {
                                    TopicDetailDiscussListResponse topicDetailDiscussListResponse = TopicDetailDiscussListResponse.objectFromData(result);
                                    detailTopicPlusView.setTopicDetailDiscussListData(topicDetailDiscussListResponse);
                                    // The list request hides the loading indicator itself, so the
                                    // loading shown by the main-info request ends only when the
                                    // list arrives or a failure occurs.
                                    detailTopicPlusView.hideLoading();
                                }
                            }
                        } else {
                            onFail(msg);
                        }
                    } catch (Exception e) {
                        Loger.i("JSON", "JSON:" + e.getMessage());
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (detailTopicPlusView != null) {
                    detailTopicPlusView.hideLoading();
                    detailTopicPlusView.showError(result);
                }
            }
        });
    }

    /**
     * 获取话题广告
     * @param cid
     */
    public void getTopicAdv(String cid, final CallBackListener<List<ColumenAdvBean.ListBean>> callBackListener) {
        // sid and uid come from the shared request headers. The middle parameter is cid followed
        // by uid.
        HashMap<String, String> data = TokenUtils.getRequestHeadersAndParams();
        BaseService.getInstance().firstLoadRetry = 0;
        String sid = data.get("sid");
        String uid = data.get("uid");
        String paramsMid = cid + uid;
        BaseService.getInstance().simpleGetRequestWithToken("topicApi/getTopicAdv", TokenUtils.getTopicAdvUrl(uid, sid, cid), paramsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result)) {
                    try {
                        //有数据和无数据返回的格式不一样
                        if (result.startsWith("[{")) {
                            List<ColumenAdvBean.ListBean> list = ColumenAdvBean.jsonDataList(result);
                            if (callBackListener != null) {
                                callBackListener.onSuccess(list);
                            }
                        } else {
                            ColumenAdvBean columenAdvBean = ColumenAdvBean.objectFromData(result);
                            boolean success = columenAdvBean.getSuccess();
                            if (success) {
                                List<ColumenAdvBean.ListBean> list = columenAdvBean.getList();
                                if (callBackListener != null) {
                                    callBackListener.onSuccess(list);
                                }
                            } else {
                                // An object response with success false fails with an empty
                                // message.
                                onFail("");
                            }
                        }
                    } catch (Exception e) {
                        Loger.i("JSON", "JSON:" + e.getMessage());
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String result) {
                // The caller receives null on every failure, whatever message caused it.
                if (callBackListener != null) {
                    callBackListener.onFail(null);
                }
            }
        });
    }

    /**
     * 发表话题
     *
     * @param topicDiscussContent
     * @param uid
     * @param publishStatus
     * @param topicID
     * @param discussImagesList
     * @param callBackListener
     */
    public void commitTopicDiscussContent(TopicBean topicBean, String topicDiscussContent, String uid, String publishStatus,
                                          String topicID, ArrayList<String> discussImagesList, final CallBackListener<String> callBackListener) {
        // These are the base form fields. attUrls is added further on only when there is media to
        // send.
        HashMap<String, String> commitHashMap = new HashMap<>();
        commitHashMap.put("uid", uid);
        commitHashMap.put("topicID", topicID);
        commitHashMap.put("content", topicDiscussContent);
        commitHashMap.put("publishStatus", publishStatus);
        // The encoded content goes into the middle parameter, while the form field keeps the raw
        // text.
        String contentEncode = StringUtils.getEncodeStr(topicDiscussContent);
        // A non-null topicBean takes precedence. Its video cover and video URLs are sent, and
        // discussImagesList is ignored.
        if (topicBean != null) {
            try {
                JSONObject jsonObjectImages = new JSONObject();
                JSONObject jsonObjectDiscussImage = new JSONObject();
                JSONArray jsonArrayDiscussVideoImageList = new JSONArray();

                JSONObject jsonObjectDiscussVideo = new JSONObject();

                // videoPics and videos are each added as a one-element array of {"url": ...} only
                // when non-empty. With both empty, attUrls is sent as "{}".
                if (topicBean.getVideoPics() != null && !topicBean.getVideoPics().equals("")) {
                    jsonObjectDiscussImage.put("url", topicBean.getVideoPics());
                    jsonArrayDiscussVideoImageList.put(jsonObjectDiscussImage);
                    jsonObjectImages.put("videoPics", jsonArrayDiscussVideoImageList);
                }
                JSONArray jsonArrayDiscussVideoList = new JSONArray();

                if (topicBean.getVideos() != null && !topicBean.getVideos().equals("")) {
                    jsonObjectDiscussVideo.put("url", topicBean.getVideos());
                    jsonArrayDiscussVideoList.put(jsonObjectDiscussVideo);
                    jsonObjectImages.put("videos", jsonArrayDiscussVideoList);
                }
                commitHashMap.put("attUrls", jsonObjectImages.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Each image URL becomes a {"url": ...} entry in a "pics" array, so two URLs a and b
            // give {"pics":[{"url":"a"},{"url":"b"}]}.
            if (discussImagesList != null && discussImagesList.size() > 0) {
                JSONObject jsonObjectImages = new JSONObject();
                JSONArray jsonArrayDiscussImageList = new JSONArray();

                Iterator<String> iterator = discussImagesList.iterator();
                while (iterator.hasNext()) {
                    String imgURl = iterator.next();
                    JSONObject jsonObjectDiscussImage = new JSONObject();
                    try {
                        jsonObjectDiscussImage.put("url", imgURl);
                        jsonArrayDiscussImageList.put(jsonObjectDiscussImage);
                        // "pics" and attUrls are rewritten on every pass, so after the loop
                        // attUrls holds the complete list.
                        jsonObjectImages.put("pics", jsonArrayDiscussImageList);
                        commitHashMap.put("attUrls", jsonObjectImages.toString());
                        Loger.i("getUpdataArticalHashMapInfo", "getCommitTopicDiscussContentHashMap:" + commitHashMap.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String paramsUrls = TokenUtils.creatTopicJoinUrl();
        String paramsUrl = "/topicApi/insertDiscussDy";
        String paramsMid;
        // A non-empty discussID switches both the sign URL and the path to modify and adds
        // discussID to the form. Otherwise discussID is set to "" so that the concatenation below
        // adds nothing instead of the text "null".
        if (!StringUtils.isEmpty(discussID)) {
            paramsUrls = TokenUtils.updateTopicJoinUrl();
            paramsUrl = "/topicApi/modifyDiscussDy";
            commitHashMap.put("discussID", discussID);
        } else {
            discussID = "";
        }
        // For example, uid "7", topic "42", no discussID and encoded content E give "742" followed
        // by E.
        paramsMid = uid + topicID + discussID + contentEncode;
        BaseService.getInstance().simplePostRequestWithToken(paramsUrls, paramsUrl, commitHashMap, paramsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A blank success body reaches neither callback. Any non-blank body is passed
                // through unparsed, so the caller must check the server's success flag.
                if (!StringUtils.isBlank(result)) {
                    try {
                        //发表话题数据
                        if (callBackListener != null) {
                            callBackListener.onSuccess(result);
                        }
                    } catch (Exception e) {
                        Loger.i("JSON", "JSON:" + e.getMessage());
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (callBackListener != null) {
                    callBackListener.onFail(result);
                }
            }
        });
    }

    /**
     * 获取评论详情
     */
    public void getTopicDiscussContent(final String discussID) {
        BaseService.getInstance().firstLoadRetry = 0;
        // The middle parameter is the discussion id alone, and the uid is only added to the URL.
        String paramsMid = discussID;
        HashMap<String, String> data = TokenUtils.getRequestHeadersAndParams();
        String uid = data.get("uid");
        BaseService.getInstance().simpleGetRequestWithToken("/topicApi/getTopicDiscussContentDy", getTopicDiscussContentUrl(discussID, uid), paramsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (!StringUtils.isBlank(result)) {
                    try {
                        JSONObject object = new JSONObject(result);
                        String msg = object.optString("msg", "");
                        if (object.has("success")) {
                            boolean success = object.optBoolean("success");
                            if (!success) {
                                if (msg.contains("appToken")) {
                                    ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                    // On a token failure the cached token is dropped and the same
                                    // discussion is requested again.
                                    getTopicDiscussContent(discussID);
                                } else {
                                    onFail(msg);
                                }
                            } else {
                                // result was already checked for blank above, so only the view
                                // check decides whether the content is delivered.
                                if (!StringUtils.isBlank(result) && detailTopicDiscussContentView != null) {
                                    TopicDiscussContentResponse topicDiscussContentResponse = TopicDiscussContentResponse.objectFromData(result);
                                    detailTopicDiscussContentView.setTopicDiscussContent(topicDiscussContentResponse);
                                }
                            }
                        } else {
                            onFail(msg);
                        }
                    } catch (Exception e) {
                        Loger.i("JSON", "JSON:" + e.getMessage());
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (detailTopicDiscussContentView != null) {
                    // A failure hands null to the content view and shows no message.
                    detailTopicDiscussContentView.setTopicDiscussContent(null);
                }

            }
        });

    }

    private String getTopicDiscussContentUrl(String discussID, String uid) {
        // String.replace removes every "api/" occurrence in the base, and the endpoint is then
        // appended to what remains. sid comes first in the query so that later parameters can all
        // start with "&".
        String url = "https://api.example/api/".replace("api/", "") + "topicApi/getTopicDiscussContentDy";
        url = url + "?sid=YOUR_SID";
        // A blank discussID or uid leaves that parameter out of the query.
        url += !StringUtils.isBlank(discussID) ? "&discussID=" + discussID : "";
        if (!StringUtils.isBlank(uid)) {
            url += "&uid=" + uid;
        }
        return url;
    }

    private String getTopicMainInfoUrl(String aid, String uid) {
        String url = "https://api.example/api/".replace("api/", "") + "topicApi/getTopicInfoDy";
        url = url + "?sid=YOUR_SID";
        url += !StringUtils.isBlank(aid) ? "&topicID=" + aid : "";
        // For example, aid "42" and a blank uid give the base followed by "&topicID=42" and no uid
        // parameter.
        url += !StringUtils.isBlank(uid) ? "&uid=" + uid : "";
        return url;
    }

    private String getTopicDetailDiscussListUrl(String topicID, String pageNum) {
        String url = "https://api.example/api/".replace("api/", "") + "topicApi/getDiscussListDy";
        // The uid is read from the shared headers and appended even when absent, unlike the topic
        // id and page number.
        HashMap<String, String> data = TokenUtils.getRequestHeadersAndParams();
        url = url + "?sid=YOUR_SID";
        url += !StringUtils.isBlank(topicID) ? "&topicID=" + topicID : "";
        url += !StringUtils.isBlank(pageNum) ? "&pageNum=" + pageNum : "";
        url += "&uid=" + data.get("uid");
        return url;
    }

    /**
     * Builds a standalone form that includes sid and an AES sign computed over sid, uid, topicID
     * and content joined together. Images become a "pics" array that is written once after the
     * loop. Any exception is swallowed, and whatever fields were put before it are returned.
     */
    private HashMap getCommitTopicDiscussContentHashMap(String topicDiscussContent, String uid, String publishStatus, String topicID, ArrayList<String> discussImagesList) {
        HashMap<String, String> discussCommitHashMap = new HashMap<>();
        try {
            String sign = AESCrypt.encrypt("YOUR_AES_KEY", "YOUR_SID" + uid + topicID + topicDiscussContent);
            discussCommitHashMap.put("sid", "YOUR_SID");
            discussCommitHashMap.put("topicID", topicID);
            discussCommitHashMap.put("uid", uid);
            discussCommitHashMap.put("publishStatus", publishStatus);
            discussCommitHashMap.put("content", topicDiscussContent);
            discussCommitHashMap.put("sign", sign);
            if (discussImagesList != null && discussImagesList.size() > 0) {
                JSONObject jsonObjectImages = new JSONObject();
                JSONArray jsonArrayDiscussImageList = new JSONArray();

                Iterator<String> iterator = discussImagesList.iterator();
                while (iterator.hasNext()) {
                    String imgURl = iterator.next();
                    JSONObject jsonObjectDiscussImage = new JSONObject();
                    jsonObjectDiscussImage.put("url", imgURl);
                    jsonArrayDiscussImageList.put(jsonObjectDiscussImage);
                }
                jsonObjectImages.put("pics", jsonArrayDiscussImageList);
                discussCommitHashMap.put("attUrls", jsonObjectImages.toString());
            }
            Loger.i("getUpdataArticalHashMapInfo", "getCommitTopicDiscussContentHashMap:" + discussCommitHashMap.toString());
        } catch (Exception e) {
        }
        return discussCommitHashMap;
    }

    /**
     * Dropping the main view makes the main-info and list callbacks skip their view updates once
     * the screen is gone. Each stored Call that is set is cancelled and cleared.
     */
    public void detachView() {
        if (detailTopicPlusView != null) {
            detailTopicPlusView = null;
        }
        if (callAskBarMainInfo != null) {
            callAskBarMainInfo.cancel();
            callAskBarMainInfo = null;
        }
        if (topicDiscussList != null) {
            topicDiscussList.cancel();
            topicDiscussList = null;

        }
        if (discussContentCall != null) {
            discussContentCall.cancel();
            discussContentCall = null;
        }
    }
}
