/*
 * Loads column data for a column id in two network stages. It first gets an app token through
 * BaseService, then signs and sends a column request, and hands the processed reply to
 * LocationViewK. Failures in the request or reply reach the view as an empty string through
 * onFail. A reply that rejects the token clears the cached token and restarts the whole sequence,
 * and firstLoadRetry is shared across these attempts. The pending column call is kept in
 * allColumns so detachView can cancel it.
 */
package com.evmeto.news.home.presenter

import com.evmeto.news.ReaderApplication
import com.evmeto.news.common.TokenUtils
import com.evmeto.news.core.cache.ACache
import com.evmeto.news.core.network.service.BaseService
import com.evmeto.news.digital.model.CallBackListener
import com.evmeto.news.home.view.LocationViewK
import com.evmeto.news.util.StringUtils
import com.evmeto.news.welcome.model.ApiWelcome
import com.evmeto.news.welcome.presenter.Presenter
import com.galvovex.common.util.Loger
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.security.GeneralSecurityException

public class LocationPresenterImlK(var locationViewK: LocationViewK) : Presenter {
    /**
     * Counts restarts after the token is rejected. It is one field per presenter, so every load
     * started on this instance draws on the same count.
     */
    var firstLoadRetry = 0
    private var getsunColumnsCall: Call<*>? = null
    /**
     * Holds the most recent column request so detachView can cancel it; each new load overwrites
     * it.
     */
    var allColumns: Call<*>? = null

    override fun initialized() {
    }

    /**
     * The result reaches locationViewK.getSunColumnsX either as the processed JSON string or as an
     * empty string on failure, except when a GeneralSecurityException is thrown.
     */
    fun getSunColumnsXData(cid: String) {
        val callBackListener: CallBackListener<String> = object : CallBackListener<String> {
            override fun onStart() {}

            // Runs with the token string from getAppToken; result feeds both the signature key and
            // the getAllColumns call.
            override fun onSuccess(result: String?) {
                // All request values come from this one header map, so the signed fields, the URL
                // fields and the nonce and deviceID used later on the reply are the same values.
                val header = TokenUtils.getRequestHeadersAndParams()
                // api_level goes only into the signed string; it is not passed into the URL built
                // below.
                val api_level = 2
                val nonce = header["nonce"]
                val deviceid = header["deviceID"]
                val resversion = header["resVersion"]
                val path = "/api/getSunColumnsDy"
                try {
                    // The signed text joins tenant, nonce, timeStamp, version, appVersion,
                    // resVersion, cid, api_level, deviceID and source in that order, so any change
                    // to the order or the fields changes dySign. Because the chain starts with a
                    // String, a missing header entry becomes the text null rather than throwing.
                    val dySign =
                        AESCrypt.encrypt(
                            StringUtils.getAppStr(result, path), "" + header["tenant"]
                                    + nonce + header["timeStamp"]
                                    + header["version"] + header["appVersion"]
                                    + resversion + cid + api_level
                                    + header["deviceID"] + header["source"]
                        )
                    // The URL carries sid, cid, deviceID, uid, source and the signature.
                    val url = TokenUtils.getSunColumnsUrl(
                        header["sid"],
                        "$cid",
                        header["deviceID"],
                        header["uid"],
                        header["source"],
                        dySign
                    )
                    // wToken is taken from the finished URL, so it has to be computed after dySign
                    // is embedded.
                    val wToken = StringUtils.getwToken(url, null)
                    allColumns =
                        ApiWelcome.getInstance()
                            .getAllColumns(wToken, url, header, nonce, result)
                    // If getAllColumns returns null, no request is sent and the view gets no
                    // callback.
                    if (allColumns != null) {
                        (allColumns as Call<Any?>).enqueue(object : Callback<Any?> {
                            override fun onResponse(
                                call: Call<Any?>,
                                response: Response<Any?>
                            ) {
                                // A non-success status, a null body or a blank body each fall
                                // through to onFail.
                                if (response.isSuccessful) {
                                    if (null != response.body()) {
                                        var responStr = response.body().toString()
                                        if (!StringUtils.isBlank(responStr)) {
                                            try {
                                                // The body is passed through StringUtils.getAESKey
                                                // with the same nonce and deviceID that went into
                                                // the request, before it is parsed as JSON.
                                                responStr = StringUtils.getAESKey(
                                                    nonce,
                                                    deviceid,
                                                    responStr
                                                )
                                                val jsonObject = JSONObject(responStr)
                                                // A reply with no success field counts as success,
                                                // so only an explicit false is treated as an error.
                                                val success = jsonObject.optBoolean("success", true)
                                                if (!success) {
                                                    val msg = jsonObject.optString("msg")
                                                    // Token rejected: drop the cached one and retry a limited number of times
                                                    if (msg.contains("appToken")) {
                                                        ACache.get(ReaderApplication.applicationContext)
                                                            .remove("app_token")

                                                        // This allows at most three retries, since each
                                                        // retry re-enters getSunColumnsXData. The count
                                                        // starts again once a load succeeds or gives up.
                                                        if (firstLoadRetry < 3) {
                                                            getSunColumnsXData(cid)
                                                            firstLoadRetry++
                                                        } else {
                                                            firstLoadRetry = 0
                                                            onFail("")
                                                        }
                                                    } else onFail("")
                                                } else {
                                                    firstLoadRetry = 0
                                                    // If the view throws while handling the data, onFail
                                                    // runs, and the view is then called a second time
                                                    // with an empty string.
                                                    try {
                                                        locationViewK.getSunColumnsX(responStr)
                                                    }catch (e: Exception){
                                                        e.printStackTrace()
                                                        onFail("")
                                                    }

                                                }
                                            } catch (e1: Exception) {
                                                // Both JSON parse errors and exceptions from
                                                // getAESKey land here.
                                                Loger.i("JSON","JSON:"+e1.message)
                                                onFail("")
                                            }
                                        } else onFail("")
                                    } else onFail("")
                                } else onFail("")
                            }

                            // Network errors and a cancel from detachView both reach onFailure,
                            // which reports an empty result to the view.
                            override fun onFailure(call: Call<Any?>, t: Throwable) {
                                onFail("")
                            }
                        })
                    }
                } catch (e: GeneralSecurityException) {
                    e.printStackTrace()
                }
            }

            // Failure uses the same view method as data, so the view can tell failure apart only
            // by the empty string.
            override fun onFail(result: String) {
                locationViewK.getSunColumnsX("")
            }
        }
        // Control starts here: the token request drives onSuccess or onFail above.
        BaseService.getInstance().getAppToken(callBackListener)
    }

    /**
     * Only the column request is cancelled; the getAppToken request is not tracked here.
     */
    fun detachView() {
        if (allColumns != null) {
            allColumns!!.cancel()
        }
    }
}
