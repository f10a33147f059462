/*
 * Downloads files through Retrofit and reports the result, and optionally the download progress,
 * to listeners. A lazily created singleton builds its API interface through createApiClients. When
 * a ProgressListener is given, that method wraps every network response body in a
 * ProgressResponseBody so that reading the body reports progress. downloadNewVersionFile enqueues
 * a GET request, writes the response body to storage on a new thread, and then calls onSuccess
 * with the file path or onFail. The static builder and httpClient are shared by every
 * createApiClients call, so a call with a base URL or a listener changes them for all clients
 * built afterwards.
 */
package com.evmeto.news.core.network.service;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.glide.ProgressListener;
import com.evmeto.news.core.glide.ProgressResponseBody;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.api.ToMediaConverterFactory;
import com.evmeto.news.core.network.api.gosn.GsonConverterFactory;
import com.evmeto.news.core.network.httpclient.OkHttpClientFactory;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BaseProgressService {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * half-constructed instance.
     */
    private static volatile BaseProgressService instance;
    BaseApiInterface baseApiInterface;
    /**
     * Default builder. It is replaced for all later clients whenever createApiClients receives a
     * non-empty base URL.
     */
    private static Retrofit.Builder builder =
            new Retrofit.Builder()
                    .baseUrl("https://config.example/api/")
                    .addConverterFactory(new ToMediaConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create());
    /**
     * Set only when a listener is passed and never reset. Once set, later clients created without
     * a listener still use this intercepted client.
     */
    public static OkHttpClient httpClient;
    private HashMap<String,Call> callHashMap = new HashMap<>();
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    private BaseProgressService(ProgressListener progressListener) {
        baseApiInterface=createApiClients(BaseApiInterface.class,null,null,progressListener);
    }

    /**
     * Only the first caller's listener takes effect; later calls return the existing instance and
     * ignore their argument.
     */
    public static BaseProgressService getInstance(ProgressListener progressListener) {
        if (instance == null) {
            synchronized (BaseProgressService.class) {
                if (instance == null) {
                    instance = new BaseProgressService(progressListener);
                }
            }
        }
        return instance;
    }

    public void downloadNewVersionFile(String fileUrl, final String fileName, boolean isCovered, final CallBackListener callBackListener) {

        if (callBackListener != null)
            callBackListener.onStart();

        String token=StringUtils.getwToken(fileUrl,null);
        Call<ResponseBody> call = baseApiInterface.downloadGetMethod(token,fileUrl, WebViewUtils.getUserAgent());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Retrofit on Android delivers enqueue callbacks on the main thread, so the stream
                // is copied to a file on a new thread. The listener's onSuccess and onFail are
                // therefore called on that worker thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing response, body or stream ends in onFail with an empty message,
                        // the same as a file that was not written.
                        if (response != null && response.body() != null && response.body().byteStream() != null) {
                            File file = FileUtils.write2SDFromInput(fileName,response.body().byteStream(), isCovered);
                            Loger.i("downloadFile","-downloadFile-"+file.getAbsolutePath());
                            // Success is judged only by whether the file exists after the write,
                            // not by the HTTP status code.
                            if (file.exists()) {
                                Loger.i("downloadFile","-downloadFile-0");
                                if (callBackListener != null)
                                    callBackListener.onSuccess(file.getPath());
                            } else {
                                if (callBackListener != null) {
                                    Loger.i("downloadFile","-downloadFile-1");
                                    callBackListener.onFail("");
                                }
                            }
                        } else {
                            if (callBackListener != null) {
                                Loger.i("downloadFile","-downloadFile-1");
                                callBackListener.onFail("");
                            }
                        }
                    }
                }).start();

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callBackListener != null)
                    callBackListener.onFail("");
            }
        });
    }

    /**
     * 创建接口
     * @param progressListener 监听回调
     */
    public static  <T> T createApiClients(Class<T> client,String baseUrl,HashMap key,final  ProgressListener progressListener) {

        // A null, empty or "null" base URL keeps the current builder, so createApiClients(X.class,
        // null, null, l) reuses the last base URL that was set.
        if(!isEmptry(baseUrl)){
            builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(new ToMediaConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create());
        }

        if(progressListener != null){ //如果监听回调为空，则不设置网络拦截器
            Loger.i("createApiClient","createApiClient-------0--------");
            httpClient = OkHttpClientFactory.getClient()
                    .newBuilder()
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Loger.i("createApiClient","createApiClient-------1--------");
                            okhttp3.Request request = chain.request();
                            // As a network interceptor, this runs for each network response,
                            // including redirect hops. The body is wrapped so that bytes read
                            // later are reported to the listener.
                            okhttp3.Response originalResponse = chain.proceed(request);
                            return originalResponse.newBuilder()
                                    .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                                    .build();

                        }
                    })
                    .build();
        }

        // Falls back to the shared factory client only while no intercepted client has ever been
        // built.
        Retrofit retrofit = builder.client(httpClient != null ? httpClient : OkHttpClientFactory.getClient()).build();

        return retrofit.create(client);
    }

    /**
     * Treats "null" in any letter case as empty: "NULL" gives true, while " " gives false because
     * its length is 1.
     */
    public static boolean isEmptry(CharSequence str){
        return str == null || str.length() == 0 || "null".equalsIgnoreCase(str.toString());
    }
}
