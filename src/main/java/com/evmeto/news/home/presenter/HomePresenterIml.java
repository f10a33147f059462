/*
 * Runs two wxSubMsg requests through BaseService for whichever view the constructor was given. The
 * constructor taking HomeView serves getWxActivityData and the one taking HomeDetailView serves
 * sendWxSubMsg; neither method checks its view for null, so each must be used only with its
 * matching constructor. Both requests are kept in fields so detachView can cancel them.
 */
package com.evmeto.news.home.presenter;

import android.content.Context;

import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.HomeWxResponse;
import com.evmeto.news.home.view.HomeDetailView;
import com.evmeto.news.home.view.HomeView;
import com.evmeto.news.welcome.presenter.Presenter;

import java.util.HashMap;

import retrofit2.Call;

public class HomePresenterIml implements Presenter {

    private HomeView homeView;
    private HomeDetailView homeDetailView;
    private Call call;
    private Call call2;
    private Context context;

    public HomePresenterIml(Context context, HomeView homeView) {
        this.context = context;
        this.homeView = homeView;
    }

    public HomePresenterIml(Context context, HomeDetailView homeDetailView) {
        this.context = context;
        this.homeDetailView = homeDetailView;
    }

    @Override
    public void initialized() {

    }

    /**
     * 微信订阅消息-发送
     */
    public void sendWxSubMsg(HashMap<String, String> postData) {
        // Posts without the common headers to a URL with no query parameters, so postData carries
        // everything; success text and error message both go to sendWxSubMsgResult, leaving the
        // view to tell them apart.
        call2 = BaseService.getInstance().simplePostRequestNoHead(getSendWxSubMsgUrl(), postData, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String wxActivityData) {
                homeDetailView.sendWxSubMsgResult(wxActivityData);
            }

            @Override
            public void onFail(String errMsg) {
                homeDetailView.sendWxSubMsgResult(errMsg);
            }
        });
    }

    /**
     * 微信订阅消息列表
     */
    public void getWxActivityData() {
        call = BaseService.getInstance().simpleGetRequest(getWxActivityUrl(), new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String wxActivityData) {
                // The raw string is mapped to HomeWxResponse here, while a failed request gives
                // the view null instead.
                HomeWxResponse homeWxResponse = HomeWxResponse.objectFromData(wxActivityData);
                homeView.getWxActivityData(homeWxResponse);
            }

            @Override
            public void onFail(String errMsg) {
                homeView.getWxActivityData(null);
            }
        });
    }

    /**
     * Each call is cancelled and cleared on its own, so a request that never ran is simply
     * skipped.
     */
    public void detachView() {
        if (call != null) {
            call.cancel();
            call = null;
        }
        if (call2 != null) {
            call2.cancel();
            call2 = null;
        }
    }

    /**
     * 微信活动 -获取列表的url
     */
    private String getWxActivityUrl() {
        String wxPushBaseUrl = "https://apiconfigtest.example/api/";
        // String.replace removes every "api/" in the base, here only its last path segment, so the
        // result is the host root followed by wxSubMsg/getWXMsgList? and then the sid parameter.
        String wxActivityUrl = wxPushBaseUrl.replace("api/", "") + "wxSubMsg/getWXMsgList?";
        StringBuffer url = new StringBuffer();
        url.append(wxActivityUrl);
        url.append("sid=");
        url.append("zwbd");
        return url.toString();
    }

    /**
     * 发送微信订阅消息 -url
     */
    private String getSendWxSubMsgUrl() {
        String wxPushBaseUrl = "https://apiconfigtest.example/api/";
        String wxActivityUrl = wxPushBaseUrl.replace("api/", "") + "wxSubMsg/sendWxSubMsg?";
        return wxActivityUrl;
    }
}
