/*
 * Reports a tracking point for a fragment and page, but only after the user has agreed to the
 * privacy terms. The upload goes to a path under the tracking base URL taken from the loaded app
 * configuration and runs asynchronously. Failures are ignored, and a response is only logged.
 */
package com.evmeto.news.welcome.presenter;

import android.util.Log;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.home.ForceUrlApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForcePointPresenterImpl implements ForcePointPresenter {

    public void initialized() {
    }
    @Override
    public void forcePoint(String framentName, String  page_name) {
        // Without privacy consent, nothing is sent and no request is built.
        if (ReaderApplication.getInstace().isAgreePrivacy) {
            getForcePoint(framentName, page_name);
        }
    }

    public void getForcePoint(String framentName, String page_name){
        // An empty page name is replaced by two literal quote characters, so the request carries
        // "" instead of an empty value.
        if(page_name.equals("")){
            page_name="\"\"";
        }
        // configBean must already be loaded, since the base URL is read from its OverallSetting.
        Call app_launch = ForceUrlApi.getInstance().getForcePoint(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.Four_force_BaseUrl+"analysis/api/upload/client/info",framentName,page_name);
        app_launch.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable t) {

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String responseText = response.toString();
                    Log.e("四力埋点数据",responseText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
