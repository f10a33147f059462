/*
 * Fetches the detail of one ask-bar question over HTTP and hands the result to the attached view.
 * getAskBarQuestionDetail builds the request URL, starts a GET through the shared BaseService and
 * keeps the returned Call. The callback parses the same response text into two beans and passes
 * both to the view, or passes two nulls on failure. detachView clears the view reference, so any
 * callback that arrives after it returns without touching the view.
 */
package com.evmeto.news.askbarPlus.presenter;

import com.evmeto.news.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.evmeto.news.askbarPlus.bean.AskBarQuestionDetailBean;
import com.evmeto.news.askbarPlus.view.MyAskBarQuestionDetailView;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import retrofit2.Call;

public class MyAskBarQuestionDetailIml implements Presenter {

    private MyAskBarQuestionDetailView myAskBarQuestionDetailView;
    /**
     * Holds the request started last by getAskBarQuestionDetail; detachView sets it to null.
     */
    private Call myAskBarQuestionDetailCall;

    public MyAskBarQuestionDetailIml(MyAskBarQuestionDetailView myAskBarQuestionDetailView) {
        this.myAskBarQuestionDetailView = myAskBarQuestionDetailView;
    }

    @Override
    public void initialized() {

    }

    public void getAskBarQuestionDetail(String qid) {
        myAskBarQuestionDetailCall = BaseService.getInstance().simpleGetRequest(getAskBarQuestionDetailUrl(qid), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                Loger.e("=========", "===success==" + result);
                // The view may be detached while the request is still running, and in that case
                // nothing is delivered.
                if (myAskBarQuestionDetailView == null) {
                    return;
                }
                // A blank body is dropped silently, so the view gets no call at all here, unlike
                // on failure, where it gets two nulls.
                if (StringUtils.isBlank(result)) {
                    return;
                }
                // The same response text is parsed twice, once as a list entry and once as a
                // detail bean, and the view receives both objects together.
                AskBarPlusQuestListResponse.ListEntity entity = AskBarPlusQuestListResponse.ListEntity.objectFromData(result);
                AskBarQuestionDetailBean bean = AskBarQuestionDetailBean.objectFromData(result);
                myAskBarQuestionDetailView.getAskBarPlusQuestionDetail(entity, bean);
            }

            @Override
            public void onFail(String result) {
                Loger.e("=========", "===fail==" + result);
                if (myAskBarQuestionDetailView == null) {
                    return;
                }
                // Failure reaches the view as a pair of nulls, which the view must check for.
                myAskBarQuestionDetailView.getAskBarPlusQuestionDetail(null, null);
            }
        });
    }

    private String getAskBarQuestionDetailUrl(String qid) {
        String url = "https://api.example/api/getAskBarPlusQuestionDetail?sid=YOUR_SID";
        // The qid parameter is added only when qid is not blank. For example, qid "42" appends
        // "&qid=42", while null or "" leaves the base URL as it is.
        url += !StringUtils.isBlank(qid) ? "&qid=" + qid : "";
        Loger.e("====getAskBarQuestionDetailUrl====", url + "");
        return url;
    }

    public void detachView() {
        if (myAskBarQuestionDetailView != null) {
            myAskBarQuestionDetailView = null;
        }
        if (myAskBarQuestionDetailCall != null) {
            myAskBarQuestionDetailCall = null;
        }
    }
}
