/*
 * Declares the generic Retrofit endpoints the app calls, with a full or relative URL passed on
 * each call through @Url. Variants differ by HTTP method and by body encoding (form fields, JSON
 * or multipart). They also differ in which headers are fixed in @Headers and which are passed as
 * arguments; Retrofit sends both sets together. Most endpoints return text as Call<String>, while
 * downloads return a raw ResponseBody.
 */
package com.evmeto.news.core.network.api;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 网络请求
 */
public interface BaseApiInterface<T> {

    @GET()
    Call<String> simpleGetMethod(@Header("wToken") String wToken, @Url String url, @Header("User-Agent") String userAgent);

    /**
     * Overload that takes tenant, authtoken, timestamp, nonce, version and appVersion as per-call
     * headers, sent with the fixed form content type and resVersion.
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded", "resVersion: 1"})
    @GET()
    Call<String> simpleGetMethod(@Header("wToken") String wToken, @Header("tenant") String tenant, @Header("authtoken") String authtoken, @Header("timestamp") String timestamp, @Header("nonce") String nonce, @Header("version") String version, @Header("appVersion") String appVersion, @Url String url, @Header("User-Agent") String userAgent);

    /**
     * Same as the three-argument GET but with a fixed Referer header.
     */
    @Headers("Referer: newsvendor.example")
    @GET()
    Call<String> simpleGetMethodRefer(@Header("wToken") String wToken, @Url String url, @Header("User-Agent") String userAgent);

    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "resVersion: 1"})
    @POST()
    Call<String> PostMethodMemBer(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> map, @Header("User-Agent") String userAgent);

    /**
     * Form POST that sends a fixed Referer header in place of a fixed Content-Type.
     */
    @FormUrlEncoded
    @Headers({"Referer: newsvendor.example", "resVersion: 1"})
    @POST()
    Call<String> PostMethodMemBerRefer(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> map, @Header("User-Agent") String userAgent);


    /**
     * Signed GET without an appVersion header, with the URL as the second argument.
     */
    @GET()
    @Headers({"Content-Type: application/x-www-form-urlencoded", "resVersion: 1"})
    Call<String> customGetMethod(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("authtoken") String authtoken, @Header("timestamp") String timestamp, @Header("nonce") String nonce, @Header("version") String version, @Header("User-Agent") String userAgent);

    /**
     * Here appVersion is fixed in the annotation instead of being passed by the caller.
     */
    @GET()
    @Headers({"Content-Type: application/x-www-form-urlencoded", "appVersion: 20230517", "resVersion: 1"})
    Call<String> customGetMethod_appVersion(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("authtoken") String authtoken, @Header("timestamp") String timestamp, @Header("nonce") String nonce, @Header("version") String version, @Header("User-Agent") String userAgent);

    /**
     * Same as customGetMethod_appVersion but without the resVersion header.
     */
    @GET()
    @Headers({"Content-Type: application/x-www-form-urlencoded", "appVersion: 20230517"})
    Call<String> customGetMethod_appVersionNoResVersion(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("authtoken") String authtoken, @Header("timestamp") String timestamp, @Header("nonce") String nonce, @Header("version") String version, @Header("User-Agent") String userAgent);

    /**
     * Adds a per-call uid header to the customGetMethod_appVersion set.
     */
    @GET()
    @Headers({"Content-Type: application/x-www-form-urlencoded", "appVersion: 20230517", "resVersion: 1"})
    Call<String> customGetMethod_Uid_appVersion(@Header("wToken") String wToken, @Url String url, @Header("tenant") String tenant, @Header("authtoken") String authtoken, @Header("timestamp") String timestamp, @Header("nonce") String nonce, @Header("uid") String uid, @Header("version") String version, @Header("User-Agent") String userAgent);

    /**
     * Each map entry becomes a header next to the fixed ones, so the caller picks the dynamic set
     * at runtime.
     */
    @GET()
    @Headers({"Content-Type: application/x-www-form-urlencoded", "appVersion: 20230517", "resVersion: 1"})
    Call<String> customGetMethod_appVersion_HeaderMap(@Url String url, @HeaderMap Map<String, String> headers);


    /**
     * The caller supplies the already serialized JSON as a RequestBody.
     */
    @Headers({"Content-Type: application/json", "resVersion: 1"})
    @POST()
    Call<String> PostMethodJson(@Url String url, @Body RequestBody route, @Header("User-Agent") String userAgent);

    /**
     * Signed JSON POST in which appkey, timestamp and sign come from the caller; it takes no
     * User-Agent argument.
     */
    @Headers({"Content-Type: application/json", "resVersion: 1"})
    @POST()
    Call<String> customPost4_force_appVersion(@Header("appkey") String appkey, @Header("timestamp") String timestamp, @Header("sign") String sign,
                                              @Url String url, @Body RequestBody requestBody);

    /**
     * Signed form POST whose per-call headers follow the URL and fields.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "appVersion: 20230517", "resVersion: 1"})
    @POST()
    Call<String> customPostMethod_appVersion(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> map,
                                             @Header("tenant") String tenant, @Header("authtoken") String authtoken, @Header("timestamp") String timestamp, @Header("nonce") String nonce, @Header("version") String version,
                                             @Header("User-Agent") String userAgent);

    /**
     * Same as customPostMethod_appVersion but without the authtoken header.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "appVersion: 20230517", "resVersion: 1"})
    @POST()
    Call<String> customPostAppTokenMethod_appVersion(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> map,
                                                     @Header("tenant") String tenant, @Header("timestamp") String timestamp, @Header("nonce") String nonce, @Header("version") String version,
                                                     @Header("User-Agent") String userAgent);

    /**
     * Same headers as customPostMethod_appVersion, but the header arguments come before the URL.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "appVersion: 20230517", "resVersion: 1"})
    @POST()
    Call<String> customPostMethodBean_appVersion(@Header("wToken") String wToken, @Header("tenant") String tenant, @Header("authtoken") String authtoken, @Header("timestamp") String timestamp, @Header("nonce") String nonce, @Header("version") String version, @Url String url, @FieldMap HashMap<String, String> map, @Header("User-Agent") String userAgent);

    /**
     * Form POST whose only per-call headers are wToken and User-Agent.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "appVersion: 20230517", "resVersion: 1"})
    @POST()
    Call<String> customPostMethodNoHead(@Header("wToken") String wToken, @Url String url, @FieldMap HashMap<String, String> map, @Header("User-Agent") String userAgent);

    @Headers({"Content-Type: application/x-www-form-urlencoded", "resVersion: 1"})
    @GET()
    Call<ResponseBody> downloadGetMethod(@Header("wToken") String wToken, @Url String url, @Header("User-Agent") String userAgent);

    @Headers({"appVersion: 20230517", "resVersion: 1"})
    @Multipart
    @POST()
    Call<String> customMultiFileUpload(@Url String url, @PartMap Map<String, RequestBody> params, @Header("User-Agent") String userAgent);

    /**
     * @Streaming 大文件时要加不然会OOM
     * 其中@Path("url") String apkUrl 就是动态设置url
     * @param apkUrl
     * @return
     */
    @Streaming
    @GET("/{url}")
    Call<ResponseBody> downloadFile(@Path(value = "url", encoded = true) String apkUrl, @Header("User-Agent") String userAgent);


}
