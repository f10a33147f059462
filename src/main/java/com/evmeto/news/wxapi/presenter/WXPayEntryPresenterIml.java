/*
 * Queries the payment result of an order by its trade number over a signed, token-authenticated
 * POST. Each query first asks BaseService for an app token, builds a signature from the request
 * header values, posts, then decodes the reply and reads it as JSON. getTradeState reports to the
 * WXPayEntryView through loading, tips and finish. getTradeStateWithoutView follows the same path
 * but only logs. Both share mCache and each keeps its own retry flag, so a token rejection is
 * retried once per query by dropping the cached token and starting over.
 */
package com.evmeto.news.wxapi.presenter;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.wxapi.view.WXPayEntryView;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryPresenterIml {


    /**
     * Null when the no-argument constructor is used. In that case only getTradeStateWithoutView
     * works, because it never touches the view.
     */
    private WXPayEntryView wxPayEntryView;

    /**
     * Set just before a token-triggered retry of getTradeState, then read and cleared on the next
     * reply. A second appToken rejection in a row therefore goes to onFail instead of looping.
     */
    private boolean tokenRetried;

    /**
     * The same one-retry guard for getTradeStateWithoutView. It is kept separate so the two query
     * paths never consume each other's retry.
     */
    private boolean tokenRetriedWithoutView;

    public WXPayEntryPresenterIml(WXPayEntryView wxPayEntryView) {
        this.wxPayEntryView = wxPayEntryView;
    }


    public WXPayEntryPresenterIml() {


    }

    /**
     * Built when the presenter is created, using ReaderApplication.applicationContext as it stands
     * at that moment. The retry branches remove "app_token" from it.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    private static final String TAG = "WXPayEntryPresenterIml";

    private static final String SUCCESS = "SUCCESS"; //支付成功
    private static final String REFUND = "REFUND";//转入退款
    private static final String NOTPAY = "NOTPAY";//未支付
    private static final String CLOSED = "CLOSED";//已关闭
    private static final String REVOKED = "REVOKED";//已撤销（刷卡支付）
    private static final String USERPAYING = "USERPAYING";//用户支付中
    private static final String PAYERROR = "PAYERROR";//支付失败(其他原因，如银行返回失败)

    /**
     * An order result (status plus order_msg) is shown as a tip and then finish() is called. An
     * error mentioning appToken drops the cached token and repeats the whole call once with the same
     * arguments. Any other reply, an empty body or a signing error shows "查询订单失败！".
     */
    public void getTradeState(final String out_trade_no, final boolean isAppPaySuccessful) {
        wxPayEntryView.showLoading();
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                final HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                try {
                    // The nonce serves twice: it is part of the signed string, and later it is
                    // passed with deviceID to decode the reply. Both uses rely on the same header
                    // map fetched above.
                    final String nonceStr = requestHeadersAndParams.get("nonce");
                    String deviceID = requestHeadersAndParams.get("deviceID");
                    String resVersionInHeader = requestHeadersAndParams.get("resVersion");
                    final String sign_nonce = StringUtils.getAppStr(appToken, "/wxPay/orderResultDy");
                    // The signed plaintext is a plain concatenation, with no separators, of
                    // tenant, nonce, timeStamp, version, appVersion, resVersion, out_trade_no,
                    // deviceID and source. Reordering changes the signature, and a missing map
                    // entry becomes the text "null".
                    String newStr = requestHeadersAndParams.get("tenant") + nonceStr + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion") + resVersionInHeader + out_trade_no + requestHeadersAndParams.get("deviceID") + requestHeadersAndParams.get("source");
                    // Encrypted with a key derived from the app token and the
                    // "/wxPay/orderResultDy" path. A GeneralSecurityException here skips the
                    // request and shows the failure tip.
                    String sign = AESCrypt.encrypt(sign_nonce, newStr);
                    String baseUrl = TokenUtils.getOrderResultUrl();

                    // Of the body fields, only out_trade_no and sign are computed here; the rest
                    // are copied from the header map.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("sid", requestHeadersAndParams.get("sid"));
                    map.put("out_trade_no", out_trade_no);
                    map.put("uid", requestHeadersAndParams.get("uid"));
                    map.put("deviceID", requestHeadersAndParams.get("deviceID"));
                    map.put("source", requestHeadersAndParams.get("source"));
                    map.put("sign", sign);
                    Loger.i("simpleGetRequest urlParams ", baseUrl);
                    BaseService.getInstance().simplePostRequestWithToken(baseUrl, map, requestHeadersAndParams, nonceStr, appToken, new CallBackListener<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            Loger.i(TAG, response);
                            // The flag is captured and reset before any branch runs. Whatever this
                            // reply holds, the next query therefore starts with its retry
                            // available.
                            final boolean retried = tokenRetried;
                            tokenRetried = false;
                            if (!StringUtils.isBlank(response)) {
                                try {
                                    // The raw body is replaced by what getAESKey returns for the
                                    // nonce and deviceID. That result is what gets parsed as JSON
                                    // and what onFail receives on errors.
                                    response = StringUtils.getAESKey(nonceStr, deviceID, response);
                                    JSONObject jb = new JSONObject(response);
                                    // A reply carrying both success and msg is treated as an error
                                    // envelope, and it counts as a failure even when success is
                                    // true. Only success false with an appToken msg on a first
                                    // attempt leads to a retry.
                                    if (jb.has("success") && jb.has("msg")) {
                                        boolean success = jb.optBoolean("success");
                                        if (!success) {
                                            // Example: a first reply
                                            // {"success":false,"msg":"appToken invalid"} with
                                            // retried false sets the flag, drops the cached token
                                            // and calls getTradeState again. If the second reply
                                            // says the same, retried is now true and onFail shows
                                            // the tip.
                                            if (jb.optString("msg").contains("appToken") && !retried) {
                                                tokenRetried = true;
                                                mCache.remove("app_token");
                                                getTradeState(out_trade_no, isAppPaySuccessful);
                                            } else {
                                                // This onFail is the inner listener's own method, so
                                                // it logs and shows the failure tip rather than
                                                // reaching the outer token listener.
                                                onFail(response);
                                            }
                                        } else {
                                            onFail(response);
                                        }
                                    } else {
                                        if (jb.has("status") && jb.has("order_msg")) {
                                            // Example: status "SUCCESS" and order_msg "paid" give
                                            // the tip "SUCCESS：paid", joined by a full-width
                                            // colon, and then the view is asked to finish.
                                            wxPayEntryView.showTips(jb.getString("status") + "：" + jb.getString("order_msg"));
                                            wxPayEntryView.finish();
                                        } else {
                                            onFail(response);
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A body that cannot be parsed as JSON lands here and is
                                    // reported like any other failure.
                                    e.printStackTrace();
                                    onFail(response);
                                }
                            } else {
                                onFail(response);
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            Loger.e(TAG, errorMsg);
                            wxPayEntryView.showTips("查询订单失败！");
                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                    wxPayEntryView.showTips("查询订单失败！");
                }
            }

            // The token fetch failed, so no order request is sent; the code is logged and the
            // failure tip is shown.
            @Override
            public void onFail(String code) {
                Loger.e(TAG, code);
                wxPayEntryView.showTips("查询订单失败！");
            }
        });
    }

    /***
     * 获取订单状态
     *
     * @param out_trade_no 订单号
     */
    public void getTradeStateWithoutView(final String out_trade_no,final boolean isAppPaySuccessful) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                final HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                try {
                    final String nonceStr = requestHeadersAndParams.get("nonce");
                    String deviceID = requestHeadersAndParams.get("deviceID");
                    String resVersionInHeader = requestHeadersAndParams.get("resVersion");
                    final String sign_nonce = StringUtils.getAppStr(appToken, "/wxPay/orderResultDy");
                    String newStr = requestHeadersAndParams.get("tenant") + nonceStr + requestHeadersAndParams.get("timeStamp") + requestHeadersAndParams.get("version") + requestHeadersAndParams.get("appVersion") + resVersionInHeader + out_trade_no + requestHeadersAndParams.get("deviceID") + requestHeadersAndParams.get("source");
                    String sign = AESCrypt.encrypt(sign_nonce, newStr);
                    String baseUrl = TokenUtils.getOrderResultUrl();

                    HashMap<String, String> map = new HashMap<>();
                    map.put("sid", requestHeadersAndParams.get("sid"));
                    map.put("out_trade_no", out_trade_no);
                    map.put("uid", requestHeadersAndParams.get("uid"));
                    map.put("deviceID", requestHeadersAndParams.get("deviceID"));
                    map.put("source", requestHeadersAndParams.get("source"));
                    map.put("sign", sign);
                    Loger.i("simpleGetRequest urlParams ", baseUrl);
                    BaseService.getInstance().simplePostRequestWithToken(baseUrl, map, requestHeadersAndParams, nonceStr, appToken, new CallBackListener<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String response) {
                            Loger.i(TAG, response);
                            // Same handling as getTradeState, but it reads this path's own flag.
                            final boolean retried = tokenRetriedWithoutView;
                            tokenRetriedWithoutView = false;
                            if (!StringUtils.isBlank(response)) {
                                try {
                                    response = StringUtils.getAESKey(nonceStr, deviceID, response);
                                    JSONObject jb = new JSONObject(response);
                                    if (jb.has("success") && jb.has("msg")) {
                                        boolean success = jb.optBoolean("success");
                                        if (!success) {
                                            if (jb.optString("msg").contains("appToken") && !retried) {
                                                tokenRetriedWithoutView = true;
                                                mCache.remove("app_token");
                                                getTradeStateWithoutView(out_trade_no,isAppPaySuccessful);
                                            } else {
                                                onFail(response);
                                            }
                                        } else {
                                            onFail(response);
                                        }
                                    } else {
                                        // A reply with status and order_msg is accepted with no
                                        // further action. Only replies missing either key are
                                        // logged as failures.
                                        if (!(jb.has("status") && jb.has("order_msg"))) {
                                            onFail(response);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    onFail(response);
                                }
                            } else {
                                onFail(response);
                            }
                        }

                        // On this path failures are only logged, and nothing is shown to the user.
                        @Override
                        public void onFail(String errorMsg) {
                            Loger.e(TAG, errorMsg);
                        }
                    });
                } catch (GeneralSecurityException e) {
                    // Signing errors are only printed; no callback runs and no tip is shown.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code) {
                Loger.e(TAG, code);

            }
        });
    }
}
