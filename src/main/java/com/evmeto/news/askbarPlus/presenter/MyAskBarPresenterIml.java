/*
 * Loads the two "my ask bar" lists, followed bars and the user's own questions. Each list comes
 * from a GET request built by getMyAskBarListUrl; the reply is parsed with the matching Gson bean
 * and its list is passed to the matching view. Either view may be null, since each single-view
 * constructor leaves the other out, and a null view simply drops that list's result. detachView
 * cancels the latest call of each kind and nulls both views, so callbacks that still arrive do
 * nothing.
 */
package com.evmeto.news.askbarPlus.presenter;

import android.content.Context;

import com.evmeto.news.askbarPlus.bean.MyAskBarFollowsBean;
import com.evmeto.news.askbarPlus.bean.MyAskBarQuestionBean;
import com.evmeto.news.askbarPlus.view.MyAskBarFollowsView;
import com.evmeto.news.askbarPlus.view.MyAskBarQuestionView;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;

import retrofit2.Call;

/**
 * Describe:   我的问答吧：关注的问答吧列表与我的提问列表。A failed or blank reply hands the view
 * null, which the views treat as an empty page.
 */
public class MyAskBarPresenterIml implements Presenter {

    private Context mContext;
    private MyAskBarFollowsView myAskBarFollowsView;
    private MyAskBarQuestionView myAskBarQuestionView;
    private Call followsCall;
    private Call questionCall;

    public MyAskBarPresenterIml(Context context, MyAskBarFollowsView myAskBarFollowsView) {
        // Follows screen only, so getMyAskBarQuestionListData would discard its result.
        this(context, myAskBarFollowsView, null);
    }

    public MyAskBarPresenterIml(Context context, MyAskBarQuestionView myAskBarQuestionView) {
        this(context, null, myAskBarQuestionView);
    }

    public MyAskBarPresenterIml(Context context, MyAskBarFollowsView myAskBarFollowsView, MyAskBarQuestionView myAskBarQuestionView) {
        this.mContext = context;
        this.myAskBarFollowsView = myAskBarFollowsView;
        this.myAskBarQuestionView = myAskBarQuestionView;
    }

    /**
     * Nothing to set up; requests start only when one of the get…Data methods is called.
     */
    @Override
    public void initialized() {

    }

    public void getMyAskBarFollowsListData(String pageNum, String uid) {
        followsCall = BaseService.getInstance().simpleGetRequest(getMyAskBarListUrl("getMyAskBarPlusFollows", pageNum, uid), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // The view is null after detachView or when the presenter was built for the other
                // view; the result is then thrown away.
                if (myAskBarFollowsView == null) {
                    return;
                }
                MyAskBarFollowsBean bean;
                try {
                    // A blank body skips parsing. A Gson parse failure is a RuntimeException,
                    // caught here so it reaches the view as null instead of escaping the callback.
                    bean = StringUtils.isBlank(result) ? null : MyAskBarFollowsBean.objectFromData(result);
                } catch (RuntimeException e) {
                    bean = null;
                }
                // The view gets null for a blank or malformed body, and also for a reply without
                // "list".
                myAskBarFollowsView.getMyAskBarFollowsList(bean == null ? null : bean.getList());
            }

            @Override
            public void onFail(String result) {
                if (myAskBarFollowsView != null) {
                    // To the view, a failure looks the same as an empty parse: a null list.
                    myAskBarFollowsView.getMyAskBarFollowsList(null);
                }
            }
        });
    }

    public void getMyAskBarQuestionListData(String pageNum, String uid) {
        questionCall = BaseService.getInstance().simpleGetRequest(getMyAskBarListUrl("getMyAskPlusQuestionList", pageNum, uid), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                if (myAskBarQuestionView == null) {
                    return;
                }
                MyAskBarQuestionBean bean;
                try {
                    bean = StringUtils.isBlank(result) ? null : MyAskBarQuestionBean.objectFromData(result);
                } catch (RuntimeException e) {
                    bean = null;
                }
                myAskBarQuestionView.getMyAskBarQuestionList(bean == null ? null : bean.getList());
            }

            @Override
            public void onFail(String result) {
                if (myAskBarQuestionView != null) {
                    myAskBarQuestionView.getMyAskBarQuestionList(null);
                }
            }
        });
    }

    private String getMyAskBarListUrl(String api, String pageNum, String uid) {
        // A blank pageNum or uid is left out. For example, api "getMyAskPlusQuestionList" with
        // pageNum "2" and uid "" gives the base URL followed by "&pageNum=2". Values are appended
        // as given, with no URL encoding.
        String url = "https://api.example/api/" + api + "?sid=YOUR_SID";
        url += !StringUtils.isBlank(pageNum) ? "&pageNum=" + pageNum : "";
        url += !StringUtils.isBlank(uid) ? "&uid=" + uid : "";
        return url;
    }

    public void detachView() {
        // Only the most recent call of each kind is held, so that is the one cancelled.
        if (followsCall != null) {
            followsCall.cancel();
            followsCall = null;
        }
        if (questionCall != null) {
            questionCall.cancel();
            questionCall = null;
        }
        // Clearing the views after cancelling keeps any late callback from reaching them.
        myAskBarFollowsView = null;
        myAskBarQuestionView = null;
    }
}
