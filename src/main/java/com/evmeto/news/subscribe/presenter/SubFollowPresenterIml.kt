/*
 * Posts a signed request to the subscribe column-follow endpoint in two network steps.
 * subColFollow first fetches an app token, then reads a fresh header set from TokenUtils. It
 * builds the signed form parameters with subColFollowMap and posts them to the subColFollowUrl
 * address with those headers, the nonce and the token. The nonce from that header set feeds the
 * signature, the post and the handling of the reply, so all three must come from the same
 * getRequestHeadersAndParams call. Results reach the caller only through the supplied
 * callBackListener.
 */
package com.evmeto.news.subscribe.presenter

import com.evmeto.news.common.TokenUtils
import com.evmeto.news.core.network.service.BaseService
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.home.presenter.AESCrypt
import com.evmeto.news.subscribe.view.SubFollowViewK
import com.evmeto.news.util.StringUtils
import com.evmeto.news.welcome.presenter.Presenter
import com.galvovex.common.util.Loger
import java.util.HashMap

class SubFollowPresenterIml (subFollowViewK: SubFollowViewK) : Presenter {

    /**
     * Two steps: fetch an app token, then post the signed follow request with it. If the token
     * fetch fails, the failure is logged and passed to callBackListener.onFail.
     */
    fun subColFollow(uid: String, cid: String, type: String, deviceID: String,
                     callBackListener: CallBackListener<String>) {

        BaseService.getInstance().getAppToken(object :
            CallBackListener<String> {
            override fun onStart() {

            }

            override fun onSuccess(result: String) {
                var headers = TokenUtils.getRequestHeadersAndParams()
                var nonce = headers.get("nonce")
                // Inside this callback result is the token; the nested onSuccess below shadows it
                // with the server response.
                BaseService.getInstance().simplePostRequestWithToken(subColFollowUrl(),
                    subColFollowMap(uid, cid, type,
                        deviceID, result, nonce.toString(), headers), headers, nonce, result,object : CallBackListener<String> {
                    override fun onStart() {

                    }

                    override fun onSuccess(result: String) {
                        // The reply goes through StringUtils.getAESKey with the same nonce and the
                        // deviceID argument, and only that processed value reaches
                        // callBackListener.
                        val result1 = StringUtils.getAESKey(nonce, deviceID, result)
                        Loger.e("==subColFollow.success.result==", result1)
                        callBackListener.onSuccess(result1)
                    }

                    override fun onFail(result: String) {
                        callBackListener.onFail(result)
                        Loger.e("==subColFollow.fail.result==", result)
                    }
                })
            }

            override fun onFail(result: String) {
                callBackListener.onFail(result)
                Loger.i("CommitJiFenUserBehavior", "-CommitJiFenUserBehavior2-onFail:$result")
            }
        })

    }

    fun subColFollowUrl(): String {
        // Dropping the api/ segment puts the endpoint at the host root of the base address.
        return "https://news-api.example/api/".replace("api/", "", ignoreCase = false) + "subscribe/subColFollowDy";
    }

    fun subColFollowMap(uid: String,  cid: String,type: String,deviceID: String,token: String,nonce: String,headers: HashMap<String,String>): HashMap<String, String> {
        val map = HashMap<String, String>()
        // If resVersion is missing it is concatenated as the text null, the same way toString
        // renders any other missing header.
        var resVersion = headers.get("resVersion")
        // sign over the request headers and parameters
        var sign = AESCrypt.encrypt(
            StringUtils.getAppStr(
                token,
                "/subscribe/subColFollowDy"
            ),(headers.get("tenant").toString())+
                    nonce+
                    (headers.get("timeStamp").toString())+
                    (headers.get("version").toString())+
                    (headers.get("appVersion")).toString()+resVersion+
                    uid+
                    cid+
                    type+
                    (headers.get("deviceID")).toString()+
                    (headers.get("source")).toString())
        // deviceID and source come from the header set, not from the deviceID argument, so they
        // match the values that were signed.
        map["sid"] = "YOUR_SID"
        map["cid"] = cid
        map["uid"] = uid
        map["type"] = type
        map["deviceID"] = (headers.get("deviceID")).toString()
        map["source"] =(headers.get("source")).toString()
        map["sign"] = sign

        Loger.i("=====subColFollowMap=====","subColFollowMap:$map")
        return map
    }

    override fun initialized() {

    }
}
