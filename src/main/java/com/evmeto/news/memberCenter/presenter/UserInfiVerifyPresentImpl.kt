/*
 * Sends a name and a verification code to a verification endpoint and reports the outcome to a
 * UserInfoVerifyView. getVerifyResult builds the request URL with getVerifyUrl and issues a GET
 * through the BaseService singleton. It maps the request's start, success and failure callbacks
 * onto the view's loading, result and error methods.
 */
package com.evmeto.news.memberCenter.presenter

import com.evmeto.news.core.network.service.BaseService
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.memberCenter.view.UserInfoVerifyView
import com.evmeto.news.welcome.presenter.Presenter
import java.net.URLEncoder

class UserInfiVerifyPresentImpl (userInfoVerifyView:UserInfoVerifyView):Presenter{

    private var userInfoVerifyView:UserInfoVerifyView?= null;

    init {
        this.userInfoVerifyView = userInfoVerifyView;
    }

    fun getVerifyResult(verifyPwd:String, verifyName:String){
        val url = getVerifyUrl(verifyPwd, verifyName)
        BaseService.getInstance().simpleGetRequest(url, object : CallBackListener<String> {
            override fun onStart() {
                userInfoVerifyView?.showLoading();
            }

            // Loading is hidden before the raw response body is handed to the view on success, and
            // before the failure text is handed over on failure.
            override fun onSuccess(result: String?) {
                userInfoVerifyView?.hideLoading();
                userInfoVerifyView?.verifyResult(result);
            }

            override fun onFail(result: String?) {
                userInfoVerifyView?.hideLoading();
                userInfoVerifyView?.showError(result);
            }

        })
    }

    fun getVerifyUrl(verifyPwd:String, verifyName:String):String {
        val verifyUrl_base = "https://apiconfigtest.example/api/";
        // Both values are encoded as UTF-8 form data, so a value with a space such as "a b" is
        // sent as a+b, and an & inside the code cannot split the query.
        val encodedName = URLEncoder.encode(verifyName, "UTF-8")
        val encodedPwd = URLEncoder.encode(verifyPwd, "UTF-8")
        val verifyUrl_end = "api/verifyBaseUserInfo?name=${encodedName}&pwd=${encodedPwd}";
        // replace strips every api/ from the base and the suffix adds one back, so the path
        // carries a single api/ segment.
        val verifyUrl = verifyUrl_base.replace("api/", "") + verifyUrl_end;
        return verifyUrl;
    }

    override fun initialized() {

    }
}
