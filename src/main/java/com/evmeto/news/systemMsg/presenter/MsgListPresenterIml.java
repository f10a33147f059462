/*
 * Requests pages of system messages through BaseService and passes the parsed MsgListBean lists to
 * the MyMsgListView. First-page loads and load-more share loadMsgList; they differ only in the
 * paging values and in which view callback receives the result. A successful reply also updates
 * readApp.unReadSystemCount when it carries that key. detachView cancels the latest request and
 * drops the view, after which the callbacks return early.
 */
package com.evmeto.news.systemMsg.presenter;

import android.content.Context;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.bean.MsgListBean;
import com.evmeto.news.activites.view.MyMsgListView;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.UrlConstants;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Loads the user's system messages page by page (getAppSysMsgList) and keeps the application's
 * unread count as the server gives it.
 */
public class MsgListPresenterIml {

    private Context mContext;
    private MyMsgListView mMyMsgListView;
    private ReaderApplication readApp;
    private Call[] calls;

    public MsgListPresenterIml(Context context, MyMsgListView myMsgListView, ReaderApplication readApp) {
        this.mContext = context;
        this.mMyMsgListView = myMsgListView;
        this.readApp = readApp;
    }

    /**
     * The first page; its result goes to getNewData.
     */
    public void getMsgList() {
        loadMsgList(0, 0, false);
    }

    /**
     * Reloads the first page, as after an error.
     */
    public void getNetData() {
        getMsgList();
    }

    /**
     * The page after lastFileID; its result goes to getNextData.
     */
    public void getNextData(int lastFileID, int rowNumber) {
        loadMsgList(lastFileID, rowNumber, true);
    }

    private void loadMsgList(int lastFileID, int rowNumber, final boolean isLoadMore) {
        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
        String uid = headers.get("uid");
        // The paging values go into the query string; for example, lastFileID 57 and rowNumber 20
        // add &lastFileID=57&rowNumber=20. sid and uid come from the header map, and a missing key
        // shows up as the text null.
        String url = TokenUtils.API_ROOT + "api/" + UrlConstants.URL_GET_MY_MSG_LIST + "?sid=" + headers.get("sid") + "&uid=" + uid
                + "&lastFileID=" + lastFileID + "&rowNumber=" + rowNumber;
        // The returned array is kept so that detachView can cancel it; each new load replaces it.
        calls = BaseService.getInstance().simpleGetRequestWithToken("/api/" + UrlConstants.URL_GET_MY_MSG_LIST, url, uid + lastFileID + rowNumber, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // Covers replies that arrive after detachView has set the view to null.
                if (mMyMsgListView == null) {
                    return;
                }
                ArrayList<MsgListBean> list = new ArrayList<>();
                try {
                    JSONObject json = new JSONObject(result);
                    // Overwritten only when the key is present, so a reply without it keeps the
                    // previous count.
                    if (json.has("unReadCount")) {
                        readApp.unReadSystemCount = json.optInt("unReadCount");
                    }
                    // A missing list key parses as an empty array. If parsing throws, the error is
                    // printed and the view still gets a callback with an empty list.
                    ArrayList<MsgListBean> items = new Gson().fromJson(json.optString("list", "[]"), new TypeToken<ArrayList<MsgListBean>>() {
                    }.getType());
                    if (items != null) {
                        list.addAll(items);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (isLoadMore) {
                    mMyMsgListView.getNextData(list);
                } else {
                    mMyMsgListView.getNewData(list);
                }
            }

            @Override
            public void onFail(String msg) {
                if (mMyMsgListView == null) {
                    return;
                }
                // A failed load-more hands back an empty page instead of an error, so rows already
                // shown stay. Only a first-page failure shows an error, and it falls back to
                // network_error when msg is null or empty.
                if (isLoadMore) {
                    mMyMsgListView.getNextData(new ArrayList<MsgListBean>());
                } else {
                    mMyMsgListView.showError(msg != null && !msg.isEmpty() ? msg : mContext.getString(R.string.network_error));
                }
            }
        });
    }

    public void detachView() {
        // Only calls[0] of the most recent load is cancelled.
        if (calls != null && calls[0] != null) {
            calls[0].cancel();
        }
        mMyMsgListView = null;
    }
}
