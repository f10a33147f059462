/*
 * Builds GET requests for two message endpoints, appending the uid and sid from TokenUtils' header
 * map plus the message id and type as query parameters, and hands both to BaseService. Detail
 * results go to the attached MsgStatusListView, while read-status results go to a listener the
 * caller passes in. Only the detail request's call handles are kept, so that detachView can cancel
 * it and drop the view; after that, the null checks in the detail callbacks make late responses do
 * nothing.
 */
package com.evmeto.news.systemMsg.presenter;

import android.content.Context;

import com.evmeto.news.activites.bean.MsgListBean;
import com.evmeto.news.activites.view.MsgStatusListView;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.UrlConstants;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * One system message's details (getAppSysMsgInfo) and marking messages read (readAppSysMsg; the id
 * "-1" stands for all of them).
 */
public class MsgStatusPresenterIml {

    /**
     * Receives detail results and errors. detachView sets it to null, and every detail callback
     * checks for null before using it.
     */
    private MsgStatusListView mMsgStatusListView;
    /**
     * Holds the handles from the latest loadMsgDetails call only. Each load overwrites it, and
     * detachView cancels just the first entry.
     */
    private Call[] calls;

    public MsgStatusPresenterIml(Context context, MsgStatusListView msgStatusListView) {
        this.mMsgStatusListView = msgStatusListView;
    }

    /**
     * The third argument to simpleGetRequestWithToken is the plain concatenation uid + id +
     * msgType; for uid "7", id "12" and msgType "1" it is "7121".
     */
    public void loadMsgDetails(String id, String msgType) {
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        String uid = headers.get("uid");
        String url = TokenUtils.API_ROOT + "api/" + UrlConstants.URL_SYSTEM_GET_MSG_DETAILS + "?sid=" + headers.get("sid") + "&uid=" + uid
                + "&id=" + id + "&msgType=" + msgType;
        calls = BaseService.getInstance().simpleGetRequestWithToken("/api/" + UrlConstants.URL_SYSTEM_GET_MSG_DETAILS, url, uid + id + msgType, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The view was detached before the response came back, so the result is dropped.
                if (mMsgStatusListView == null) {
                    return;
                }
                // bean stays null when Gson throws, so getMsgDetails must accept null for an
                // unparseable body.
                MsgListBean bean = null;
                try {
                    bean = new Gson().fromJson(result, MsgListBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mMsgStatusListView.getMsgDetails(bean);
            }

            @Override
            public void onFail(String msg) {
                // An error that arrives after detachView is silently dropped.
                if (mMsgStatusListView != null) {
                    mMsgStatusListView.showError(msg);
                }
            }
        });
    }

    /**
     * Tells the listener "true" once the server has marked the message (or, for id "-1", all
     * messages) read, and "false" when it refused.
     */
    public void clearMsgReadStatus(String id, String msgType, final CallBackListener<String> callBackListener) {
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        String uid = headers.get("uid");
        String url = TokenUtils.API_ROOT + "api/" + UrlConstants.URL_SYSTEM_ITEM_STATUS + "?sid=" + headers.get("sid") + "&uid=" + uid
                + "&id=" + id + "&msgType=" + msgType;
        // This request's handle is not stored, so detachView does not affect it and the listener
        // is still called after a detach.
        BaseService.getInstance().simpleGetRequestWithToken("/api/" + UrlConstants.URL_SYSTEM_ITEM_STATUS, url, uid + id + msgType, new CallBackListener<String>() {
            @Override
            public void onStart() {
                callBackListener.onStart();
            }

            @Override
            public void onSuccess(String result) {
                boolean success = false;
                try {
                    // A missing "success" key or malformed JSON both leave false. For example,
                    // {"success":true} yields "true", and {"msg":"x"} yields "false".
                    success = new JSONObject(result).optBoolean("success", false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The listener gets the string "true" or "false", not the server body.
                callBackListener.onSuccess(String.valueOf(success));
            }

            @Override
            public void onFail(String msg) {
                callBackListener.onFail(msg);
            }
        });
    }

    /**
     * Call when the view is torn down. Afterwards loadMsgDetails results are ignored, but
     * clearMsgReadStatus listeners still fire.
     */
    public void detachView() {
        // calls is null until the first loadMsgDetails, and its first entry may itself be null.
        if (calls != null && calls[0] != null) {
            calls[0].cancel();
        }
        mMsgStatusListView = null;
    }
}
