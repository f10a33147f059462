/*
 * Fetches live-stream detail text over the network and passes it to a caller's listener, from a
 * lazily created singleton. getLivingData calls onStart, then hands the live ID to ApiNewsDetail's
 * getNewsDetail and enqueues the call. It later reports the response body's toString through
 * onSuccess. An unsuccessful response, a null body or a transport failure all end in onFail with
 * an empty message.
 */
package com.evmeto.news.newsdetail.model;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.digital.model.CallBackListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LivingDetailService {
    /**
     * Volatile so the double-checked creation in getInstance never hands out a reference to an
     * object that is not yet fully built.
     */
    private static volatile LivingDetailService instance = null;

    private LivingDetailService() {

    }

    /**
     * The first check avoids locking once the instance exists. The second check, made under the
     * lock, stops two threads that both saw null from creating two instances. The lock object is
     * the NewsDetailService class, so this creation is serialised with that class's own
     * getInstance.
     */
    public static LivingDetailService getInstance() {
        if (instance == null) {
            synchronized (NewsDetailService.class) {
                if (instance == null) {
                    instance = new LivingDetailService();
                }
            }
        }

        return instance;
    }

    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * 直播详情 获取
     *
     * @param LivingID
     * @param callBackListener
     */
    public void getLivingData(String LivingID, final CallBackListener callBackListener) {

        if (callBackListener != null) {
            callBackListener.onStart();
        }
        // The ID goes unchanged as the request argument of the same ApiNewsDetail method that
        // NewsDetailService calls with a full URL.
        Call call = ApiNewsDetail.getInstance().getNewsDetail(LivingID);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                // Only a 2xx response with a non-null body reaches onSuccess. Every other outcome,
                // including onFailure below, sends an empty message, so the listener cannot tell
                // the causes apart.
                if (response != null && response.isSuccessful()) {

                    if (response.body() != null && response.body().toString() != null) {

                        if (callBackListener != null) {
                            callBackListener.onSuccess(response.body().toString());
                        }

                    } else {
                        if (callBackListener != null) {
                            callBackListener.onFail("");
                        }
                    }

                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                if (callBackListener != null) {
                    callBackListener.onFail("");
                }
            }
        });
    }
}
