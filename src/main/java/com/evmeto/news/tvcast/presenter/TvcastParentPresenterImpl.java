/*
 * Loads live TV programme data for a parent column, and the programme list of one channel, and
 * feeds the results to a TvcastView. getTvcastProList and getTvcastList both start by getting an
 * app token from BaseService. Each then encrypts a string built from the shared request headers
 * and an id with AESCrypt, builds the URL through TokenUtils and sends a token-authenticated GET.
 * Replies may be encrypted and are decrypted with the nonce and device id before parsing. An error
 * that mentions appToken removes the cached token and repeats the request at most three times.
 * detachView cancels the stored Call handles of both requests and releases the view.
 */
package com.evmeto.news.tvcast.presenter;

import android.content.Context;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.cache.ACacheColumns;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.tvcast.bean.TvcastProgrammeBean;
import com.evmeto.news.tvcast.view.TvcastView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;

/**
 *@Description: 直播
 */
@SuppressWarnings("ALL")
public class TvcastParentPresenterImpl implements Presenter {
    private TvcastView tvcastView;
    private ACache mCache;
    private ACacheColumns mCacheColumns;
    private ReaderApplication readApp = null;
    private Context mContext;
    /**
     * Counts token-error retries of getTvcastProList; only initialized sets it back to 0.
     */
    public int firstLoadRetry = 0;
    /**
     * This is the column whose programmes getTvcastProList requests. It serves as the URL's column
     * parameter and is also part of the encrypted string.
     */
    private int theParentColumnId;

    /**
     * readApp is the instance the caller passes in, while both caches are looked up with the
     * global application context rather than context.
     */
    public TvcastParentPresenterImpl(Context context, TvcastView tvcastView, int theParentColumnId, ReaderApplication readerApplication) {
        mContext = context;
        this.tvcastView = tvcastView;
        this.theParentColumnId = theParentColumnId;
        this.readApp = readerApplication;
        mCache = ACache.get(ReaderApplication.applicationContext);
        mCacheColumns = ACacheColumns.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {
        // Resetting the counter before the load gives each call to initialized a fresh budget of
        // three token retries.
        firstLoadRetry = 0;
        getTvcastProList();
    }

    /**
     * These are the handles from the last programme request; detachView cancels only element 0.
     */
    private Call[] call;

    public void getTvcastProList() {
        // The token request's failure callback is empty, so if no app token is obtained the view
        // gets no loading, data or error state.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();
                try {
                    HashMap<String, String> headers = requestHeadersAndParams;
                    final String nonce = headers.get("nonce");
                    final String deviceID = headers.get("deviceID");

                    String resVersion = headers.get("resVersion");
                    // The column id becomes text, e.g. 25 gives "25", and forms the
                    // request-specific part of the encrypted string.
                    String centerParameter = "" + theParentColumnId;

                    // The first argument comes from the app token and the endpoint path. The
                    // second joins tenant, nonce, timestamp, version, app version, resource
                    // version, column id, device id and source in that order. Changing any part or
                    // the order changes the encrypted value the URL carries.
                    String encrypt = AESCrypt.encrypt(StringUtils.getAppStr(appToken,"/api/getSvaProListDy"), headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + resVersion + centerParameter + headers.get("deviceID") + headers.get("source"));

                    final String url = TokenUtils.getTvcastProListDyUrl(headers.get("sid"), "" + theParentColumnId, headers.get("deviceID"),headers.get("uid"), headers.get("source"), encrypt);
                    // isLoadLocal is fixed at false, so the final copy always lets parsed data
                    // reach the view.
                    boolean isLoadLocal =false;
                    final boolean finalIsLoadLocal = isLoadLocal;
                    // wToken is derived from the complete URL, so it must be computed after the
                    // signed URL is built.
                    String wToken = StringUtils.getwToken(url, null);
                    // The handles are kept so detachView can cancel them; a retry replaces them
                    // with the new request's handles.
                    call = BaseService.getInstance().simpleGetRequestWithToken(wToken, nonce, url, headers,appToken, new CallBackListener<String>() {
                        @Override
                        public void onStart() {
                            if (tvcastView != null) {
                                tvcastView.showLoading();
                            }
                        }

                        @Override
                        public void onSuccess(String result) {
                            if (tvcastView != null) {
                                tvcastView.hideLoading();
                            }
                            if (!StringUtils.isBlank(result)) {

                                try {
                                    //解密返回数据
                                    String resultStr = StringUtils.getAESKey(nonce, deviceID, result);

                                    // A decrypted body that starts with "{" is handled as a status
                                    // object, and anything else as the programme array. An empty
                                    // or null decrypted string throws here, and the outer catch
                                    // turns that into onFail("").
                                    if (resultStr.substring(0, 1).equalsIgnoreCase("{")) {
                                        JSONObject jsonObject = new JSONObject(resultStr);
                                        // An object lacking either key is dropped with no view
                                        // call, so loading is already hidden but no data or error
                                        // appears.
                                        if (jsonObject.has("success") && jsonObject.has("msg")) {
                                            boolean success = jsonObject.optBoolean("success");
                                            if (!success) {
                                                String msg = jsonObject.optString("msg");
                                                // An error mentioning appToken removes the cached
                                                // "app_token" before repeating the request. Retries
                                                // stop once firstLoadRetry reaches 3 and the error
                                                // is shown; the counter is only reset by initialized.
                                                if (msg.contains("appToken")) {
                                                    mCache.remove("app_token");
                                                    if (firstLoadRetry < 3) {
                                                        getTvcastProList();
                                                        firstLoadRetry++;
                                                    } else {
                                                        onFail(msg);
                                                    }
                                                } else {
                                                    onFail(msg);
                                                }
                                            } else {
                                                // A successful status object arriving where the
                                                // programme array was expected is still shown as an
                                                // error with an empty message.
                                                onFail("");
                                            }
                                        }

                                    } else {
                                        if (!finalIsLoadLocal) {

                                            try {
                                                ArrayList<TvcastProgrammeBean> tvcastProgrammeBeans = TvcastProgrammeBean.objectFromData2(resultStr);
                                                // If the view was detached, this call throws; the
                                                // catch then routes to onFail, which finds no view
                                                // and does nothing.
                                                tvcastView.initTvcastProData(tvcastProgrammeBeans);

                                            }catch (Exception e){
                                                e.printStackTrace();
                                                onFail("");
                                            }
                                        }

                                    }

                                } catch (Exception e) {
                                    onFail("");
                                    e.printStackTrace();
                                }
                            } else {
                                onFail("");
                            }

                        }

                        @Override
                        public void onFail(String result) {
                            if (tvcastView != null) {
                                // The message is either the server's msg or an empty string.
                                tvcastView.showError(result);
                            }

                        }
                    });
                }catch (Exception e) {
                    e.printStackTrace();
                    if (tvcastView != null) {
                        // Any failure while building or signing the request shows a fixed
                        // no-programme message instead of server text.
                        tvcastView.showError(mContext.getResources().getString(R.string.no_program_data_content));
                    }
                }

            }

            @Override
            public void onFail(String result) {

            }
        });

    }

    /**
     * These are the handles of the last channel-list request, which detachView cancels.
     */
    private Call[] call2;
    /**
     * Bounds token retries of getTvcastList and is set to 0 whenever an array reply arrives.
     */
    private int listLoadRetry = 0;

    /**
     * Requests the programme list for linkId and hands columnID back to the view along with the
     * results; datetime may be empty and is passed into the URL.
     */
    public void getTvcastList(final int linkId, final int columnID, String datetime) {
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String appToken) {
                HashMap<String, String> requestHeadersAndParams = TokenUtils.getRequestHeadersAndParams();


                try {
                    HashMap<String, String> headers = requestHeadersAndParams;
                    final String nonce = headers.get("nonce");
                    final String deviceID = headers.get("deviceID");
                    String resVersion = headers.get("resVersion");
                    boolean isLoadLocal = false;

                    String centerParameter;
                    // Whether or not datetime is set, the signed part is linkId alone, e.g. linkId
                    // 40 gives "40"; datetime reaches the server only through the URL.
                    if (!StringUtils.isEmpty(datetime)) {
                        centerParameter = "" + linkId;
                    } else {
                        centerParameter = "" + linkId ;
                    }

                    String encrypt = AESCrypt.encrypt(StringUtils.getAppStr(appToken,"/api/getSvaListDy"), headers.get("tenant") + nonce + headers.get("timeStamp") + headers.get("version") + headers.get("appVersion") + resVersion + centerParameter + headers.get("deviceID") + headers.get("source"));
                    final boolean finalIsLoadLocal = isLoadLocal;
                    final String url = TokenUtils.getTvCastDyUrl(headers.get("sid"), "" + linkId, columnID,datetime, headers.get("deviceID"),headers.get("uid"), headers.get("source"), encrypt);

                    String wToken = StringUtils.getwToken(url, null);

                    // Unlike the programme request, this one shows no loading indicator in
                    // onStart.
                    call2 = BaseService.getInstance().simpleGetRequestWithToken(wToken, nonce, url, headers,appToken, new CallBackListener<String>() {
                        @Override
                        public void onStart() {


                        }

                        @Override
                        public void onSuccess(String result) {
                            if (result != null) {

                                if (!StringUtils.isBlank(result)) {
                                    //非明文JSON时先解密
                                    if (!result.contains("{") && !result.contains("}")) {
                                        result = StringUtils.getAESKey(nonce, deviceID, result);
                                        if (StringUtils.isBlank(result)) {
                                            onFail("");
                                            return;
                                        }
                                    }


                                    // An array reply also clears the retry counter, so a later
                                    // token error again gets three retries.
                                    if (result.substring(0, 1).equalsIgnoreCase("[")) {
                                        listLoadRetry = 0;

                                        try {
                                        if (!finalIsLoadLocal) {
                                            ArrayList<TvcastProgrammeBean.SvaListBean> svaListBeans = TvcastProgrammeBean.SvaListBean.arrayTvcastListBeanFromData(result);

                                            if (tvcastView != null) {
                                                // An empty array is reported through emptyData
                                                // instead of being passed on.
                                                if (svaListBeans.size() > 0) {
                                                    tvcastView.initTvcastListData(svaListBeans, columnID);
                                                } else {
                                                    tvcastView.emptyData();
                                                }
                                            }


                                        }

                                        }
                                        catch (Exception e){
                                            onFail("");
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {

                                            JSONObject jsonObject = new JSONObject(result);
                                            // As with the programme request, an object without
                                            // both keys produces no view call.
                                            if (jsonObject.has("success") && jsonObject.has("msg")) {
                                                boolean success = jsonObject.optBoolean("success");
                                                if (!success) {
                                                    String msg = jsonObject.optString("msg");
                                                    // A token error removes the cached "app_token" and
                                                    // repeats the request with the same arguments, up to
                                                    // three times in a row.
                                                    if (msg.contains("appToken")) {
                                                        mCache.remove("app_token");
                                                        if (listLoadRetry < 3) {
                                                            listLoadRetry++;
                                                            getTvcastList(linkId, columnID, datetime);
                                                        } else {
                                                            onFail(msg);
                                                        }

                                                    } else {
                                                        onFail(msg);
                                                    }
                                                } else {
                                                    // A successful status object without an array still
                                                    // means there is no list, so the empty state is
                                                    // shown.
                                                    onFail("");
                                                }
                                            }

                                        }catch (Exception e){
                                            onFail("");
                                            e.printStackTrace();
                                        }

                                    }


                                } else {
                                    onFail("");
                                }
                            } else {
                                onFail("");
                            }
                        }

                        @Override
                        public void onFail(String result) {
                            if (tvcastView != null) {
                                // Every failure on this path shows the empty state; server
                                // messages are not displayed.
                                tvcastView.emptyData();
                            }

                        }
                    });
                }catch (Exception e) {
                    // Exceptions while building this request are only logged, and the view
                    // receives neither an error nor an empty state.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String result) {
                // If no app token is obtained, the empty state is shown; the programme request
                // does nothing in that case.
                if (tvcastView != null) {
                    tvcastView.emptyData();
                }
            }
        });

    }


    /**
     * Cancels element 0 of each stored Call array and then sets that array to null; an array whose
     * first entry is null is left in place. Dropping the view afterwards makes any callback still
     * queued skip its view updates.
     */
    public void detachView() {
        if (call != null && call.length > 0) {
            if (call[0] != null) {
                call[0].cancel();
                call = null;
            }
        }
        if (call2 != null && call2.length > 0) {
            if (call2[0] != null) {
                call2[0].cancel();
                call2 = null;
            }
        }
        if (tvcastView != null) {
            tvcastView = null;
        }
    }
}
