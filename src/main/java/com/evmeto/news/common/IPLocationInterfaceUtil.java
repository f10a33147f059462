/*
 * Looks up the device's location from the server and publishes it on ReaderApplication.
 * getIpAddressConfig first checks privacy consent and the configuration switches, then gets an app
 * token from BaseService, signs a request built from the shared request headers and sends it
 * through Retrofit. A successful reply is parsed into an IPLBSAddressBean, copied into the
 * application's province, nation, city, ip and district fields, stored in the static
 * ReaderApplication.iplbsAddressBean and passed to the registered listener. A reply that rejects
 * the app token clears the cached token and retries, at most three times per instance. The shared
 * instance is a lazily created singleton, which DestoryInstance drops when no lookup is needed.
 */
package com.evmeto.news.common;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.beans.IPLBSAddressBean;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IPLocationInterfaceUtil {
    /**
     * Receives the address after a successful lookup; set it before calling getIpAddressConfig,
     * because the reply arrives asynchronously.
     */
    private onGetIpDataListener onGetIpDataListener;
    ReaderApplication application = ReaderApplication.getInstace();
    private BaseApiInterface baseApiInterface = null;
    /**
     * Counts token-related retries; nothing in this class resets it, so the limit of three retries
     * covers the whole life of this instance.
     */
    public int firstLoadRetry = 0;
    private static volatile IPLocationInterfaceUtil instance = null;

    /**
     * Double-checked locking on the volatile field creates just one instance, even when threads
     * race on the first call.
     */
    public static IPLocationInterfaceUtil getInstance() {
        if (instance == null) {
            synchronized (IPLocationInterfaceUtil.class) {
                if (instance == null) {
                    instance = new IPLocationInterfaceUtil();
                }
            }
        }

        return instance;
    }

    public void setOnGetIpDataListener(IPLocationInterfaceUtil.onGetIpDataListener onGetIpDataListener) {
        this.onGetIpDataListener = onGetIpDataListener;
    }

    /**
     * 获取地址
     */
    public void getIpAddressConfig() {
        // Without privacy consent, or with location turned off in the overall settings, the lookup
        // is skipped and the singleton is dropped.
        if (!ReaderApplication.getInstace().isAgreePrivacy || !ReaderApplication.getInstace().configBean.OverallSetting.open_location_permission) {
            DestoryInstance();
            return;
        }
        // Also skipped when the column setting turns off automatic location checks or an address
        // is already stored, so once a lookup succeeds, later calls stop here.
        if (!ReaderApplication.getInstace().configBean.ListFunctionSetting.isAutoCheckLocationColumn || ReaderApplication.iplbsAddressBean != null) {
            DestoryInstance();
            return;
        }
        //获取appToken
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String t) {
                //获取url
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();

                try {
                    String nonce = headers.get("nonce");
                    String deviceID = headers.get("deviceID");
                    String resVersion = headers.get("resVersion");
                    String oldStr = StringUtils.getAppStr(t, "/api/appIPLBSAddress");
                    // The signing input joins tenant, nonce, timestamp, version, app version,
                    // resource version, device ID and source in this fixed order, all taken from
                    // the same header map that the request below is built from.
                    String allStr = headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + resVersion + headers.get("deviceID") + headers.get("source");
                    String sign = AESCrypt.encrypt(oldStr, allStr);
                    if (baseApiInterface == null)
                        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    // Source is fixed to 4, and the sign is appended unchanged as the last query
                    // parameter.
                    String url = getIpAddUrl(headers.get("sid"), headers.get("deviceID"), "4", sign);
                    final String iplbsAddressUrl = StringUtils.getwToken(url, null);
                    Call<String> call = baseApiInterface.customGetMethod_appVersion(iplbsAddressUrl, url, headers.get("tenant"), t, headers.get("timeStamp")
                            , nonce, headers.get("version"), headers.get("UserAgent"));

                    call.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response != null && response.isSuccessful()) {
                                String result = response.body().toString();
                                if (!StringUtils.isBlank(result)) {
                                    try {
                                        // The body goes through StringUtils.getAESKey before it is
                                        // parsed as JSON, using the nonce and device ID captured
                                        // above for this request.
                                        result = StringUtils.getAESKey(nonce, deviceID, result);
                                        JSONObject jsonObj = new JSONObject(result);
                                        // A reply that carries both success and msg is treated as
                                        // an error envelope; any other object is taken to be the
                                        // address itself.
                                        if (jsonObj.has("success") && jsonObj.has("msg")) {
                                            boolean success = jsonObj.optBoolean("success");
                                            if (!success) {
                                                // When the message mentions appToken, the cached
                                                // app_token entry is removed before retrying; the
                                                // counter is raised after the retry starts, so it
                                                // reads 0, 1 and 2 on the three retries and a value
                                                // of 3 stops any more.
                                                if (jsonObj.optString("msg").contains("appToken")) {
                                                    ACache.get(ReaderApplication.applicationContext).remove("app_token");
                                                    if (firstLoadRetry < 3) {
                                                        getIpAddressConfig();
                                                        firstLoadRetry++;
                                                    }
                                                } else {
                                                    onFailure(null, null);
                                                }

                                            } else {
                                                // An envelope with success true still holds no
                                                // address, so it is handled as a failure.
                                                onFailure(null, null);
                                            }
                                        } else {
                                            IPLBSAddressBean iplbsAddressBean = IPLBSAddressBean.objectFromData(result);
                                            // These fields are copied before isSuccess is checked,
                                            // so they are set even by an address reply that
                                            // reports failure.
                                            ReaderApplication.getInstace().province = iplbsAddressBean.getProvince();
                                            ReaderApplication.getInstace().nation = iplbsAddressBean.getNation();
                                            ReaderApplication.getInstace().city = iplbsAddressBean.getCity();
                                            ReaderApplication.getInstace().ip = iplbsAddressBean.getIp();
                                            ReaderApplication.getInstace().district = iplbsAddressBean.getDistrict();
                                            Loger.e("ipaddress", "==========" + iplbsAddressBean);
                                            if (iplbsAddressBean.isSuccess() && iplbsAddressBean != null) {
                                                // Storing the bean makes later getIpAddressConfig
                                                // calls return early at the check above.
                                                ReaderApplication.iplbsAddressBean = iplbsAddressBean;
                                                if (onGetIpDataListener != null) {
                                                    onGetIpDataListener.onGetIpDataListener(ReaderApplication.iplbsAddressBean);
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Loger.i("JSON", "JSON:" + e.getMessage());
                                        onFailure(null, null);
                                    }
                                } else Loger.e("ipaddress:", "result is blank!");
                            } else {
                                Loger.e("ipaddress:", "result is failure!");
                                onFailure(null, null);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Failure is only logged, whether it comes from the network or from
                            // the direct calls above with null arguments; the listener is not
                            // notified.
                            Loger.e("ipaddress:", "result is failure!");
                        }
                    });


                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }

            }

            /**
             * 请求失败
             *
             * @param errorMsg
             */
            @Override
            public void onFail(String errorMsg) {
                // A failure to get the token is only logged, and no retry is made here.
                Loger.e("ipaddress:", errorMsg);
            }
        });
    }

    private static String getIpAddUrl(String sid, String deviceID, String source, String sign) {
        String Url = "https://api.example/api/appIPLBSAddress" + "?sid=" + sid + "&deviceID=" + deviceID + "&source=" + source + "&sign=" + sign;
        return Url;
    }

    public interface onGetIpDataListener {
        void onGetIpDataListener(IPLBSAddressBean ipData);
    }

    /**
     * Clears the listener and the static reference, so the next getInstance call builds a fresh
     * object with firstLoadRetry at 0; callbacks already in flight still refer to this object,
     * whose listener is now null.
     */
    public void DestoryInstance() {
        if (onGetIpDataListener != null) {
            onGetIpDataListener = null;
        }
        if (instance != null) {
            instance = null;
        }
    }
}
