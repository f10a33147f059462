/*
 * Starts WeChat or Alipay payments by posting a signed request, and holds small static helpers for
 * payment screens. Each payment first fetches an app token and builds headers and params from
 * TokenUtils. It signs a fixed concatenation of fields with an AES key taken from the token
 * response, posts the request, and decrypts the reply with the same nonce and device ID. If a
 * reply reports an appToken failure, the cached token is dropped and the whole flow runs once
 * more, guarded by tokenRetried. Failure replies that parse as JSON show their msg as a toast and
 * reach PayView.payCallback(false, ...).
 */
package com.evmeto.news.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.MapUtils;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.pay.ui.MyPayCommentActivityK;
import com.evmeto.news.pay.view.PayView;
import com.evmeto.news.util.MD5Util;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.UUIDUtil;
import com.evmeto.news.widget.materialdialogs.MaterialDialog;
import com.galvovex.common.util.Loger;
import com.hjq.toast.ToastUtils;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {

    /**
     * Always the application context, so it outlives the activity passed in.
     */
    private Context mContext;
    private PayView payView;

    /**
     * Shared by all instances and created when the class loads. The payment flows remove
     * "app_token" from it, and getAccountInfo reads "login" from it.
     */
    public static ACache mCache = ACache.get(ReaderApplication.applicationContext);
    private static final String TAG = "PayUtils";
    private Activity activity;
    private View anchorView;
    /**
     * Set just before a payment is re-run after an appToken error and cleared by the next reply,
     * so each call retries at most once. It belongs to the instance and is shared by the WeChat
     * and Alipay flows.
     */
    private boolean tokenRetried;

    public PayUtils(Activity activity, View itemView, PayView payView){
        mContext = ReaderApplication.getInstace().getApplicationContext();
        this.activity = activity;
        this.anchorView = itemView;
        this.payView = payView;
    }

    /**
     * Runs asynchronously: token fetch, then a signed post, then reply handling in the nested
     * callback. pay_type and pay_key are never sent; they are only carried so that a retry can
     * repeat the exact call.
     */
    public void gotoWxPay(final String text, final int total_fee, final String pay_type, final String otherOrderNo, final String callBackUrl, final String pay_key){
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(final String momentJson) {
                // Supplies nonce, timestamp, device and user fields. The same map is signed into
                // AppStr and sent with the request.
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();

                try {
                    // Kept final because the reply must be decrypted with the same nonce and
                    // device ID that went out with this request.
                    final String nonceString = headers.get("nonce");
                    final String deviceID = headers.get("deviceID");
                    String resVersion = headers.get("resVersion");

                    HashMap<String, String> params = new HashMap<>();
                    params.put("sid", headers.get("sid"));
                    // A blank or null description falls back to a fixed label, and that label is
                    // what gets signed.
                    params.put("textInfo", StringUtils.isBlank(text)? "掌握保定-打赏":text);
                    // Sent as decimal text, e.g. 100 becomes "100", which is also the form signed
                    // in AppStr.
                    params.put("total_fee", total_fee + "");
                    // A new random nonce for each attempt. paySource below hashes the sign key
                    // with it, so paySource changes on every request.
                    params.put("noncestr", UUIDUtil.getUUID(false));
                    //paySource：sign_key 加随机值后的MD5
                    params.put("paySource", MD5Util.md5("YOUR_PAY_SIGN_KEY" + params.get("noncestr")));
                    params.put("orderType", "2");
                    params.put("uid", headers.get("uid"));
                    params.put("deviceID", headers.get("deviceID"));
                    params.put("source", headers.get("source"));
                    params.put("otherOrderNo", otherOrderNo);
                    params.put("callBackUrl", callBackUrl);

                    // The AES key comes from the token response together with this config path,
                    // not from the headers.
                    String SecretKeyStr = StringUtils.getAppStr(momentJson, "/aliPay/getClientPayConfigDy");

                    // Fields are joined in a fixed order with no separators, so adding, dropping
                    // or reordering a field changes the signature. A missing header value joins as
                    // the text "null". sid, uid, paySource, otherOrderNo and callBackUrl are sent
                    // but not signed.
                    String AppStr = headers.get("tenant") + nonceString + headers.get("timeStamp")
                            + headers.get("version") + headers.get("appVersion") + resVersion
                            + params.get("textInfo") + params.get("total_fee") + params.get("noncestr")
                            + params.get("orderType") + headers.get("deviceID") + headers.get("source");

                    // If encryption throws, the catch below only prints the trace. No request is
                    // sent and payView is not told.
                    String signStr = AESCrypt.encrypt(SecretKeyStr, AppStr);

                    params.put("sign", signStr);

                    // The WeChat endpoint is the only request difference from gotoAliPay.
                    String url = TokenUtils.getWxPayUrl();

                    Loger.i("simpleGetRequest urlParams ", url);

                    BaseService.getInstance().simplePostRequestWithToken(url, params, headers, nonceString, momentJson, new CallBackListener<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String momentJson2) {
                            // Reads the flag, then clears it, so every outcome except a fresh
                            // retry leaves it false. retried being true means this reply answers a
                            // retry, so a second appToken error goes to onFail instead of looping.
                            final boolean retried = tokenRetried;
                            tokenRetried = false;
                            if(!StringUtils.isBlank(momentJson2)) {
                                try {
                                    // Replaces the raw body with its decrypted text, so onFail
                                    // after this point receives the decrypted form.
                                    momentJson2 = StringUtils.getAESKey(nonceString, deviceID, momentJson2);
                                    JSONObject jsonObject = new JSONObject(momentJson2);
                                    // A reply that lacks success or msg reaches neither branch, so
                                    // no toast or callback follows.
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        boolean success = jsonObject.optBoolean("success");
                                        if (success == false) {
                                            String msg = jsonObject.optString("msg");
                                            // Example: a reply {success:false, msg containing
                                            // "appToken"} with retried false removes the cached
                                            // token and re-runs gotoWxPay from the token fetch. If
                                            // that second run fails the same way, retried is true
                                            // and the flow ends in onFail.
                                            if (msg.contains("appToken") && !retried) {
                                                tokenRetried = true;
                                                mCache.remove("app_token");
                                                PayUtils.this.gotoWxPay(text, total_fee, pay_type, otherOrderNo, callBackUrl, pay_key);
                                            } else{
                                                onFail(momentJson2);
                                            }
                                        } else {
                                            onFail(momentJson2);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // The same text is passed on, so onFail's own JSON parse fails
                                    // too and shows nothing.
                                    onFail(momentJson2);
                                }
                            }else{
                                onFail(momentJson2);
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            // errorMsg has to be JSON with a msg field. Any exception here is
                            // caught and dropped, so non-JSON text gives no toast and no
                            // payCallback. After detachView, payView is null: the toast still
                            // shows, but the payCallback call throws inside this try.
                            try{
                                JSONObject jsonObject = new JSONObject(errorMsg);
                                ToastUtils.show(jsonObject.optString("msg"));
                                payView.payCallback(false, errorMsg);
                                Loger.e(TAG, errorMsg);
                            }catch (Exception e){}

                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // A failed token fetch is only logged; payView is not told.
                Loger.e(TAG, errorMsg);
            }
        });
    }

    /**
     * Follows the same steps as gotoWxPay, so keep the two in step when changing signing or reply
     * handling.
     */
    public void gotoAliPay(final String text, final int total_fee, final String pay_type, final String otherOrderNo, final String callBackUrl, final String pay_key) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(final String momentJson) {
                HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();

                try {
                    // As in the WeChat flow, these must be the values used later to decrypt the
                    // reply.
                    final String nonceString = headers.get("nonce");
                    final String deviceID = headers.get("deviceID");
                    String resVersion = headers.get("resVersion");

                    HashMap<String, String> params = new HashMap<>();
                    params.put("sid", headers.get("sid"));
                    params.put("textInfo", StringUtils.isBlank(text)? "掌握保定-打赏":text);
                    params.put("total_fee", total_fee + "");
                    params.put("noncestr", UUIDUtil.getUUID(false));
                    //paySource：sign_key 加随机值后的MD5
                    params.put("paySource", MD5Util.md5("YOUR_PAY_SIGN_KEY" + params.get("noncestr")));
                    params.put("orderType", "2");
                    params.put("uid", headers.get("uid"));
                    params.put("deviceID", headers.get("deviceID"));
                    params.put("source", headers.get("source"));
                    params.put("otherOrderNo", otherOrderNo);
                    params.put("callBackUrl", callBackUrl);

                    String SecretKeyStr = StringUtils.getAppStr(momentJson, "/aliPay/getClientPayConfigDy");

                    String AppStr = headers.get("tenant") + nonceString + headers.get("timeStamp")
                            + headers.get("version") + headers.get("appVersion") + resVersion
                            + params.get("textInfo") + params.get("total_fee") + params.get("noncestr")
                            + params.get("orderType") + headers.get("deviceID") + headers.get("source");

                    String signStr = AESCrypt.encrypt(SecretKeyStr, AppStr);

                    params.put("sign", signStr);

                    // The Alipay endpoint; everything else in the request matches gotoWxPay.
                    String url = TokenUtils.getALiPayUrl();

                    Loger.i("simpleGetRequest urlParams ", url);

                    BaseService.getInstance().simplePostRequestWithToken(url, params, headers, nonceString, momentJson, new CallBackListener<String>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String momentJson2) {
                            // The same one-retry guard, shared with gotoWxPay on this instance.
                            final boolean retried = tokenRetried;
                            tokenRetried = false;
                            if(!StringUtils.isBlank(momentJson2)) {
                                try {
                                    momentJson2 = StringUtils.getAESKey(nonceString, deviceID, momentJson2);
                                    JSONObject jsonObject = new JSONObject(momentJson2);
                                    if (jsonObject.has("success") && jsonObject.has("msg")) {
                                        boolean success = jsonObject.optBoolean("success");
                                        if (success == false) {
                                            String msg = jsonObject.optString("msg");
                                            if (msg.contains("appToken") && !retried) {
                                                tokenRetried = true;
                                                mCache.remove("app_token");
                                                // A retry re-enters gotoAliPay with the original
                                                // arguments, not goToPay.
                                                PayUtils.this.gotoAliPay(text, total_fee, pay_type, otherOrderNo, callBackUrl, pay_key);
                                            } else{
                                                onFail(momentJson2);
                                            }
                                        } else {
                                            onFail(momentJson2);
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    onFail(momentJson2);
                                }
                            }else{
                                onFail(momentJson2);
                            }
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            try{
                                JSONObject jsonObject = new JSONObject(errorMsg);
                                ToastUtils.show(jsonObject.optString("msg"));
                                payView.payCallback(false, errorMsg);
                                Loger.e(TAG, errorMsg);
                            }catch (Exception e){}

                        }
                    });
                } catch (GeneralSecurityException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // Token fetch failures are only logged here as well.
                Loger.e(TAG, errorMsg);
            }
        });
    }



    /** An H5 page's payment link (goappreciate://...?text=&total_fee=&pay_type=&otherOrderNo=&callBackUrl=&pay_key=), handed on to its payment. */
    public void goToPay(String orderNumber){
        // Parameters are read by name from the link's query string.
        HashMap<String, String> link = StringUtils.getUrlParamsMap(orderNumber);
        String payType = MapUtils.getString(link, "pay_type");
        // Only a pay_type of "alipay", in any letter case, picks Alipay; any other value, or none,
        // goes to WeChat. Example: "AliPay" leads to gotoAliPay, and "wx" leads to gotoWxPay.
        if ("alipay".equalsIgnoreCase(payType)) {
            gotoAliPay(MapUtils.getString(link, "text"), MapUtils.getInteger(link, "total_fee"), payType, MapUtils.getString(link, "otherOrderNo"),
                    MapUtils.getString(link, "callBackUrl"), MapUtils.getString(link, "pay_key"));
        } else {
            gotoWxPay(MapUtils.getString(link, "text"), MapUtils.getInteger(link, "total_fee"), payType, MapUtils.getString(link, "otherOrderNo"),
                    MapUtils.getString(link, "callBackUrl"), MapUtils.getString(link, "pay_key"));
        }
    }

    /**
     * Returns the lowercase hex SHA-1 of the string's bytes in the platform default charset. Each
     * byte gives two digits, so a digest is 40 characters. If SHA-1 is unavailable, it returns an
     * empty string.
     */
    public static String SHA1(String decript) {
        StringBuilder builder = new StringBuilder();
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-1");
                digest.update(decript.getBytes());
                byte messageDigest[] = digest.digest();
                // Create Hex String
                for (int i = 0; i < messageDigest.length; i++) {
                    // Masking with 0xFF maps a negative byte into 0..255 before formatting, e.g.
                    // byte -1 becomes 255 and prints "ff".
                    builder.append(String.format("%02x", messageDigest[i] & 0xFF));
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            return builder.toString();
        }

    /**
     * Shows a success dialog that tapping outside cannot close. Both text buttons are tinted
     * dialogColor: one dismisses the dialog and opens MyPayCommentActivityK, the other only
     * dismisses it.
     */
    public static void showPaySucessDialog(final Context mContext, int dialogColor){
        final MaterialDialog materialDialog = new MaterialDialog.Builder(mContext)
                .customView(R.layout.home_pay_sucess_view, false)
                .canceledOnTouchOutside(false)
                .typeface(ReaderApplication.getInstace().getTypeface(), ReaderApplication.getInstace().getTypeface())
                .show();

        // A transparent window background, so only the custom layout's own background shows.
        if (materialDialog.getWindow() != null)
            materialDialog.getWindow().setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.md_transparent));

        View view = materialDialog.getCustomView();
        // If there is no custom view, the buttons are left unwired and untinted.
        if (view != null) {
            TextView tvShow = (TextView) view.findViewById(R.id.pay_sucess_view_show_tv);
            tvShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    materialDialog.dismiss();
                    // Dismisses first, then starts the activity from the context passed in.
                    mContext.startActivity(new Intent(mContext, MyPayCommentActivityK.class));
                }
            });
            TextView tvCancel = (TextView) view.findViewById(R.id.pay_sucess_view_cancel_tv);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    materialDialog.dismiss();
                }
            });
            tvShow.setTextColor(dialogColor);
            tvCancel.setTextColor(dialogColor);
        }

        // Returning false leaves every key, back included, to the dialog's default handling.
        materialDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    event.getRepeatCount();
                }
                return false;
            }
        });
    }

    /**
     * Returns null when no "login" entry is cached or the entry is blank. Otherwise it returns the
     * text parsed by Account.objectFromData, so callers must check for null.
     */
    public static Account getAccountInfo(){
        Account account = null;
        String account_str = mCache.getAsString("login");
        Loger.i(TAG, "PayUtils-PayUtils-get-"+account_str);
        if(account_str != null && !account_str.trim().equals("")){
            account = Account.objectFromData(account_str);
        }
        return account;
    }

    /**
     * Drops the held view, activity and anchor so this object no longer keeps them alive. Request
     * callbacks already in flight still run afterwards.
     */
    public void detachView(){
        if(payView != null){
            payView = null;
        }
        if(activity != null){
            activity  = null;
        }
        if(anchorView != null){
            anchorView = null;
        }
    }
}
