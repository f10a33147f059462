package com.evmeto.news.core.network.httpclient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Makes the OkHttp clients the app's API calls go through.
 * <p>
 * The setting that points the app at a server: the system property {@code news.server}
 * (e.g. {@code http://127.0.0.1:8089}), read at run time. When it is set, every request to a
 * placeholder host ({@code *.example}) or to the fixed address {@code 203.0.113.10} goes to that
 * server instead: scheme, host and port are replaced, path and query stay. Unset, nothing is
 * rewritten.
 */
public class OkHttpClientFactory {

    public static final String SERVER_PROPERTY = "news.server";
    static final String FIXED_ADDRESS = "203.0.113.10";

    private static final int TIMEOUT_SECONDS = 30;

    public static OkHttpClient getClient() {
        return builder().build();
    }

    /** A client that also sends the given headers with every request. */
    public static OkHttpClient getClient(final HashMap<String, String> headers) {
        return builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder request = chain.request().newBuilder();
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getKey() != null && header.getValue() != null) {
                        request.header(header.getKey(), header.getValue());
                    }
                }
                return chain.proceed(request.build());
            }
        }).build();
    }

    private static OkHttpClient.Builder builder() {
        return new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(serverInterceptor());
    }

    /** The interceptor that applies the {@code news.server} setting (see the class comment). */
    public static Interceptor serverInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl target = rewrite(request.url());
                if (target != request.url()) {
                    request = request.newBuilder().url(target).build();
                }
                return chain.proceed(request);
            }
        };
    }

    /** The URL on the configured server when the URL's host is a placeholder one; else the URL itself. */
    public static HttpUrl rewrite(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        String host = url.host();
        if (!host.endsWith(".example") && !host.equals(FIXED_ADDRESS)) {
            return url;
        }
        HttpUrl origin = HttpUrl.parse(server.trim());
        if (origin == null) {
            return url;
        }
        return url.newBuilder().scheme(origin.scheme()).host(origin.host()).port(origin.port()).build();
    }
}
