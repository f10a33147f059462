/*
 * Builds Retrofit service proxies from shared static state. That state is one Retrofit.Builder,
 * replaced whenever a base URL is passed, and one OkHttpClient created lazily on the first call.
 * When a progress listener is given, a call derives a client whose network interceptor wraps each
 * response body for progress. The chosen client is set on the shared builder, a Retrofit is built,
 * and the proxy for the given interface is returned.
 */
package com.evmeto.news.core.network.api;

import com.evmeto.news.core.glide.ProgressListener;
import com.evmeto.news.core.glide.ProgressResponseBody;
import com.evmeto.news.core.network.api.gosn.GsonConverterFactory;
import com.evmeto.news.core.network.httpclient.OkHttpClientFactory;
import com.galvovex.common.util.Loger;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;

/**
 * Api 生成器
 */
public final class ApiGenerator {
    /**
     * Created on first use and reused by every later call; it is public, so other code can read or
     * replace it.
     */
    public static OkHttpClient httpClient;
    /**
     * Converter factories are tried in order, so ToMediaConverterFactory gets the first chance at
     * each type before Gson.
     */
    private static Retrofit.Builder builder = new Retrofit.Builder().baseUrl("https://apiconfig.newsvendor.example/api/")
            .addConverterFactory(new ToMediaConverterFactory())
            .addConverterFactory(GsonConverterFactory.create());

    private ApiGenerator() {
    }

    public static <T> T createApiClient(Class<T> clz) {
        // A null base URL keeps whatever base the shared builder holds now.
        return createApiClient(clz, null);
    }

    public static <T> T createApiClients(Class<T> clz, ProgressListener progressListener) {
        // Progress variant; with no base URL passed, the current shared builder is used.
        return createApiClient(clz, null, null, progressListener);
    }

    public static <T> T createApiClient(Class<T> clz, String baseUrl) {
        return createApiClient(clz, baseUrl, null, null);
    }

    public static <T> T createApiClient(Class<T> clz, String baseUrl, HashMap hashMap, final ProgressListener progressListener) {
        if (!isEmptry(baseUrl)) {
            // A non-empty baseUrl replaces the shared builder, so later calls without a base URL
            // also use this one instead of the default.
            builder = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(new ToMediaConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create());
        }

        if (httpClient == null) {
            // hashMap shapes the client only on its first creation; once httpClient exists, it is
            // ignored.
            if (hashMap != null) {
                httpClient = OkHttpClientFactory.getClient(hashMap);
            } else {
                httpClient = OkHttpClientFactory.getClient();
            }
        }
        OkHttpClient okHttpClient = httpClient;
        //有进度监听时，使用带进度拦截器的客户端
        if (progressListener != null) {
            Loger.i("createApiClient", "createApiClient-------0--------");
            // newBuilder shares the base client's connection pool and settings and adds the
            // interceptor only to this copy.
            okHttpClient = httpClient.newBuilder()
                    .addNetworkInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Loger.i("createApiClient", "createApiClient-------1--------");
                            // As a network interceptor it sees each response from the wire and
                            // swaps in a ProgressResponseBody built around the original body and
                            // the listener.
                            Response originalResponse = chain.proceed(chain.request());
                            return originalResponse.newBuilder()
                                    .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                                    .build();
                        }
                    })
                    .build();
        }

        // client() changes the shared builder, so each call overwrites the client set by the
        // previous one.
        Retrofit retrofit = builder
                .client(okHttpClient)
                .build();
        return retrofit.create(clz);
    }

    public static boolean isEmptry(CharSequence str) {
        // Null, empty and any casing of "null" count as empty: "NULL" gives true and "a" gives
        // false.
        if (str != null && str.length() != 0 && (!"null".equalsIgnoreCase(str.toString()))) {
            return false;
        } else {
            return true;
        }
    }


}
