/*
 * Loads news article details for the detail screen through ApiNewsDetail, from a lazily created
 * singleton. Detail JSON is cached in ACache under "news_detail_<attId>_<newsId>" for seven days.
 * Article files go under the app's private "files" directory, with a "true" marker per article
 * version. The cache-first loaders deliver a cached copy at once, still refresh the cache, and
 * suppress the second callback. getNewsJsonFromServer falls back to getArticalJsonData when a
 * download fails. getArticleStatDy first obtains an app token, then sends an AES-encrypted request
 * and decrypts the reply. Helpers also build URLs, write article JS files and post like events.
 */
package com.evmeto.news.newsdetail.model;

import android.content.Context;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.FileUtils;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.model.ApiWelcome;
import com.galvovex.common.util.Loger;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 请求服务类，获取网络请求，采用的单例模式
 */
public class NewsDetailService {
    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance.
     */
    private static volatile NewsDetailService instance = null;
    /**
     * Holds the most recent statistics request; each getArticleStatDy run overwrites it.
     */
    private Call call;
    /**
     * Rebuilt on every getArticleStatDy run rather than kept from the first one.
     */
    private BaseApiInterface baseApiInterface;

    private NewsDetailService() {
    }

    /**
     * Double-checked locking on the class object: lock-free once created, and a single instance
     * even when two threads race on the first call.
     */
    public static NewsDetailService getInstance() {
        if (instance == null) {
            synchronized (NewsDetailService.class) {
                if (instance == null) {
                    instance = new NewsDetailService();
                }
            }
        }
        return instance;
    }

    /**
     * One cache bound to the application context. Because the class is a singleton, every method
     * shares it and its keys.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * 保证只加载一次getArticleStatDy，为了第一次加载失败的情况下，再次请求一次
     */
    private boolean firstLoad = true;


    /**
     * 新闻详情 获取URL
     *
     * @param configUrl
     * @param attId
     * @param newsId
     * @param callBackListener
     */
    public Call getNewsDetail(String configUrl, final int attId, final int newsId, final CallBackListener callBackListener) {

        // Fires before any cache or network work, so the listener sees onStart even when the
        // request later fails.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        String localNewsDetails = mCache.getAsString("news_detail_" + attId + "_" + newsId);
        if (localNewsDetails != null && !"".equals(localNewsDetails) && !"null".equalsIgnoreCase(localNewsDetails)) {

        }
        String url = getNewsDetailUrl(configUrl, attId, newsId);
        Call call = ApiNewsDetail.getInstance().getNewsDetail(url);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response != null && response.isSuccessful()) {

                    if (response.body() != null && response.body().toString() != null) {

                        //WenZhang 成功就存缓存
                        int time = 60 * 60 * 24 * 7;// 设置缓存7天
                        // The duration is 60*60*24*7 = 604800 seconds. The key has the same form
                        // as in the other loaders, so all of them read and overwrite one shared
                        // entry per article.
                        mCache.put("news_detail_" + attId + "_" + newsId, response.body().toString(), time);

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

                // Only a transport failure falls back to the cached copy. A non-2xx response or a
                // null body takes the branches above and reports onFail even when a cached copy
                // exists.
                String cacheJson = mCache.getAsString("news_detail_" + attId + "_" + newsId);
                //WZ-error-没网络的时候加载缓存数据
                if (callBackListener != null && cacheJson != null && cacheJson.length() > 0) {
                    callBackListener.onSuccess(cacheJson);
                } else {
                    if (callBackListener != null) {
                        callBackListener.onFail("");
                    }
                }
            }
        });

        // Returned so the caller can cancel the request, for example when the screen closes.
        return call;
    }

    /**
     * 列表页加载生成简短信息
     *
     * @param attId
     * @param newsId
     * @param callBackListener
     * @return
     */
    public Call getNewsListDetail(final int attId, final int newsId, final CallBackListener callBackListener) {

        if (callBackListener != null) {
            callBackListener.onStart();
        }
        // Set to true only when a usable cached copy exists and a listener is present. From then
        // on the network result just refreshes the cache, and the listener gets exactly one
        // onSuccess.
        boolean isCallBackLocalCache = false;
        String localNewsDetails = mCache.getAsString("news_detail_" + attId + "_" + newsId);
        // An entry that is null, empty or the literal text "null" counts as no cache, so a stored
        // "null" is never delivered.
        if (localNewsDetails != null && !"".equals(localNewsDetails) && !"null".equalsIgnoreCase(localNewsDetails)) {
            if (callBackListener != null) {
                isCallBackLocalCache = true;
                callBackListener.onSuccess(localNewsDetails);
            }
        }

        // The fixed getArticle endpoint is used, so attId does not affect the request.
        String url = getNewsSimpleUrl(newsId);
        Call call = ApiNewsDetail.getInstance().getNewsDetail(url);

        // A final copy is needed because the anonymous Callback can capture only final or
        // effectively final locals.
        final boolean finalIsCallBackLocalCache = isCallBackLocalCache;
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response != null && response.isSuccessful()) {

                    if (response.body() != null && response.body().toString() != null) {

                        String strResponse = response.body().toString();
                        //WenZhang 成功就存缓存
                        int time = 60 * 60 * 24 * 7;// 设置缓存7天
                        // The cache is rewritten even when the cached copy was already delivered,
                        // so the next open shows the refreshed text.
                        mCache.put("news_detail_" + attId + "_" + newsId, strResponse, time);

                        // When the cached copy has already gone out, this network result is stored
                        // but not delivered a second time.
                        if (callBackListener != null && !finalIsCallBackLocalCache) {
                            callBackListener.onSuccess(strResponse);
                        }

                    } else {
                        if (callBackListener != null && !finalIsCallBackLocalCache) {
                            callBackListener.onFail("");
                        }
                    }

                } else {
                    if (callBackListener != null && !finalIsCallBackLocalCache) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                // When nothing was delivered earlier, a transport failure still recovers from the
                // cache. The cache could have been filled since the check at the start, for
                // example by a parallel loader.
                String cacheJson = mCache.getAsString("news_detail_" + attId + "_" + newsId);
                //WZ-error-没网络的时候加载缓存数据
                if (callBackListener != null && cacheJson != null && cacheJson.length() > 0 && !finalIsCallBackLocalCache) {
                    callBackListener.onSuccess(cacheJson);
                } else {
                    if (callBackListener != null && !finalIsCallBackLocalCache) {
                        callBackListener.onFail("");
                    }
                }
            }
        });

        // The live call is returned so the caller can cancel it.
        return call;
    }

    /**
     * 获取文章的动态统计数据
     *
     * @param articleId
     * @param callBackListener
     */
    public void getArticleStatDy(String articleId, final CallBackListener callBackListener) {
        // The two requests are chained: the app token must arrive before headers and the encrypted
        // body can be built. The token's onStart is ignored, and the caller's onStart fires only
        // once a token is in hand.
        BaseService.getInstance().getAppToken(new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String t) {

                String token = t;
                if (callBackListener != null) {
                    callBackListener.onStart();
                }

                boolean isLoadLocal = false;
                // The headers depend on articleId. Nonce and deviceID are read from this same map
                // again later to decrypt the reply, so both sides of the exchange use one set of
                // values.
                HashMap<String, String> requestHeadersParams = TokenUtils.getRequestHeadersAndParams(articleId);
                try {
                    String nonce = requestHeadersParams.get("nonce");
                    final String deviceID = requestHeadersParams.get("deviceID");
                    String resVersion = requestHeadersParams.get("resVersion");

                    // The plain text to encrypt is built from the token and the endpoint path.
                    String bodyToSign = StringUtils.getAppStr(t, "/api/getArticleStatDy");
                    // The key material is the concatenation, in fixed order, of tenant, nonce,
                    // timeStamp, version, appVersion, resVersion, articleId, deviceID, uid and
                    // source. Changing the order or any single piece changes the ciphertext.
                    String signType = requestHeadersParams.get("tenant") + nonce + requestHeadersParams.get("timeStamp")
                            + requestHeadersParams.get("version") + requestHeadersParams.get("appVersion") + resVersion + articleId + requestHeadersParams.get("deviceID") + requestHeadersParams.get("uid") + requestHeadersParams.get("source");

                    // If encryption throws a GeneralSecurityException, the catch below only prints
                    // the error. The listener then gets onStart with no onSuccess or onFail.
                    bodyToSign = AESCrypt.encrypt(bodyToSign, signType);


                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                    // The request is built from sid, articleId, uid, deviceID, source and the
                    // encrypted body. The getwToken result of it is sent as the params argument.
                    String aesJson = ApiWelcome.getInstance().getArticleStatDy(requestHeadersParams.get("sid"), articleId, requestHeadersParams.get("uid"), requestHeadersParams.get("deviceID"), requestHeadersParams.get("source"), bodyToSign);
                    String params = StringUtils.getwToken(aesJson, null);

                    // The token from BaseService goes in as its own argument, next to the
                    // timestamp, nonce, uid, version and user-agent values from the same header
                    // map.
                    call = baseApiInterface.customGetMethod_Uid_appVersion(params, aesJson, requestHeadersParams.get("tenant"), token, requestHeadersParams.get("timeStamp"), nonce, requestHeadersParams.get("uid"), requestHeadersParams.get("version"), requestHeadersParams.get("UserAgent"));
                    final boolean finalIsLoadLocal = isLoadLocal;

                    call.enqueue(new Callback() {

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (response != null && response.isSuccessful()) {

                                String aByte = response.body().toString();
                                String aesString = aByte;
                                if (!StringUtils.isBlank(aesString)) {
                                    try {
                                        // The reply is decrypted with this request's own nonce and
                                        // deviceID, which is why both are captured as locals
                                        // before the Callback is created.
                                        aesString = StringUtils.getAESKey(nonce, deviceID, aesString);
                                        if (!finalIsLoadLocal && callBackListener != null) {
                                            callBackListener.onSuccess(aesString);
                                        }
                                    } catch (Exception e) {
                                        // A decryption error, a blank body or a non-2xx status are
                                        // all routed through onFailure, so each ends as a single
                                        // onFail("").
                                        onFailure(null, null);
                                        e.printStackTrace();
                                    }
                                } else {
                                    onFailure(null, null);
                                }

                            } else {
                                onFailure(null, null);
                            }

                        }

                        @Override
                        public void onFailure(Call call, Throwable t) {
                            if (!finalIsLoadLocal && callBackListener != null) {
                                // The cache_config entry holds app config, not article statistics,
                                // so a failure is always reported as onFail.
                                callBackListener.onFail("");
                            }
                        }
                    });

                } catch (GeneralSecurityException e) {
                    // Reached only from the encryption step; no request is sent and the listener
                    // gets no result.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String strMsg) {

                // firstLoad is an instance field of the singleton and is never set back to true.
                // Only the first token failure in the service's lifetime retries; later failures
                // leave the listener without any callback.
                if (firstLoad) {
                    Loger.e("log", "第一次失败，再次请求一次.");
                    // The retry runs the whole method again, so a successful retry calls the
                    // listener's onStart.
                    getArticleStatDy(articleId, callBackListener);
                    firstLoad = false;
                }

            }
        });
    }


    /**
     * 新闻详情 获取
     *
     * @param attId
     * @param newsId
     * @param callBackListener
     */
    public Call getNewsDetail(final int attId, final int newsId, final CallBackListener callBackListener) {

        // Same cache-first flow as getNewsListDetail: deliver a cached copy at once, then refresh
        // the cache from the getArticle endpoint without a second callback.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        boolean isCallBackLocalCache = false;
        String localNewsDetails = mCache.getAsString("news_detail_" + attId + "_" + newsId);
        if (localNewsDetails != null && !"".equals(localNewsDetails) && !"null".equalsIgnoreCase(localNewsDetails)) {
            if (callBackListener != null) {
                isCallBackLocalCache = true;
                callBackListener.onSuccess(localNewsDetails);
            }
        }

        // Only newsId shapes the URL; attId is used just for the cache key.
        String url = getNewsSimpleUrl(newsId);
        Call call = ApiNewsDetail.getInstance().getNewsDetail(url);

        final boolean finalIsCallBackLocalCache = isCallBackLocalCache;
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

                if (response != null && response.isSuccessful()) {

                    if (response.body() != null && response.body().toString() != null) {

                        String strResponse = response.body().toString();
                        //WenZhang 成功就存缓存
                        int time = 60 * 60 * 24 * 7;// 设置缓存7天
                        // This writes the same key as the other loaders, so a refresh here also
                        // updates what getNewsDetail(configUrl, …) falls back to.
                        mCache.put("news_detail_" + attId + "_" + newsId, strResponse, time);

                        if (callBackListener != null && !finalIsCallBackLocalCache) {
                            callBackListener.onSuccess(strResponse);
                        }

                    } else {
                        if (callBackListener != null && !finalIsCallBackLocalCache) {
                            callBackListener.onFail("");
                        }
                    }

                } else {
                    if (callBackListener != null && !finalIsCallBackLocalCache) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {

                // The cache is used only on a transport failure, and only when no cached copy went
                // out at the start.
                String cacheJson = mCache.getAsString("news_detail_" + attId + "_" + newsId);
                //WZ-error-没网络的时候加载缓存数据
                if (callBackListener != null && cacheJson != null && cacheJson.length() > 0 && !finalIsCallBackLocalCache) {
                    callBackListener.onSuccess(cacheJson);
                } else {
                    if (callBackListener != null && !finalIsCallBackLocalCache) {
                        callBackListener.onFail("");
                    }
                }
            }
        });

        return call;
    }


    /**
     * 下载文页文件file
     * 下载成功后保存于应用私有目录 files/attId/article_newsId.js
     *
     * @param configUrl
     * @param attId
     * @param newsId
     * @param callBackListener
     */
    public void getNewsJsonFromServer(String configUrl, final int attId, final int newsId, final String articleVersion, final CallBackListener callBackListener) {

        // Fires before the version check, so it comes even when the stored file is returned at
        // once.
        if (callBackListener != null) {
            callBackListener.onStart();
        }

        /**
         * 如果下载过此版本的文章并且路径存在，进行数据处理
         */
        String hasDownThisVersion = mCache.getAsString("news_detail_" + attId + "_" + newsId + "_" + articleVersion);
        // A null version always forces a download. Without this check, concatenation would build a
        // key ending in "_null" that could match an earlier marker.
        if (null == articleVersion)
            hasDownThisVersion = null;
        Loger.e("=======getNewsJsonFromServer=hasDownThisVersion=", hasDownThisVersion + "");

        // Context.getDir gives a private directory named "app_files". For attId 3 and newsId 42
        // the path is ".../app_files/3/article_42.js".
        File fileFolder = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE);
        String strFileCache = fileFolder.getPath() + "/" + attId + "/" + "article_" + newsId + ".js";
        Loger.e("=======getNewsJsonFromServer=fileDir=", strFileCache);
        File fileCache = new File(strFileCache);

        boolean isCacheExists = false;
        if (fileCache.exists())
            isCacheExists = true;

        // The file is reused only when the marker for this exact version is "true" and the file
        // still exists. A deleted file or a new version string both trigger a new download.
        if ("true".equalsIgnoreCase(hasDownThisVersion) && isCacheExists) {
            if (callBackListener != null) {
                Loger.e("=======getNewsJsonFromServer=fileCache=", fileCache.getAbsolutePath());
                callBackListener.onSuccess(fileCache.getAbsolutePath());
            }
        } else {
            // Here configUrl is the URL of the article file itself, which is downloaded as a raw
            // body.
            Call<ResponseBody> call = ApiNewsDetail.getInstance().getNewsDetailFile(configUrl);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {

                    // A 2xx response is handled here. Other responses switch to the structured
                    // JSON source.
                    if (response != null && response.isSuccessful()) {
                        String fileFouder = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + attId + "/";
                        Loger.e("=======getNewsJsonFromServer=fileFouder=", "" + fileFouder);
                        // The response stream is written into the per-attId folder under the same
                        // name that the existence check above looks for.
                        File file = FileUtils.write2SDFromInputNoDelete(fileFouder, "article_" + newsId + ".js", response.body().byteStream());
                        // The version marker is stored only after the file exists on disk. If the
                        // file is missing, the code goes to onFailure and so to the fallback
                        // source.
                        if (file.exists() && callBackListener != null) {
                            int time = 60 * 60 * 24 * 7;// 设置缓存7天
                            mCache.put("news_detail_" + attId + "_" + newsId + "_" + articleVersion, "true", time);
                            Loger.e("=======getNewsJsonFromServer=file.getAbsolutePath()=", file.getAbsolutePath());
                            callBackListener.onSuccess(file.getAbsolutePath());
                        } else {
                            onFailure(call, null);
                        }
                    } else {
                        onFailure(call, null);
                    }
                }

                /**
                 * 下载出错，调用下载静态文件的接口
                 * @param call
                 * @param t
                 */
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (callBackListener != null) {
                        Loger.e("=======getNewsJsonFromServer=onFailure=", "onFailure");
                        // The fallback calls the listener's onStart again and then delivers a file
                        // path in the same form as a successful download. The fallback stores its
                        // file as "<newsId>_article.js" rather than "article_<newsId>.js".
                        getArticalJsonData(getArticalJsonUrl(newsId), attId, newsId, articleVersion, callBackListener);
                    }
                }
            });
        }
    }

    /**
     * 通过接口获取结构化文章详情
     *
     * @param configUrl
     * @param attId
     * @param newsId
     * @param articleVersion
     * @param callBackListener
     */
    public void getArticalJsonData(String configUrl, final int attId, final int newsId, final String articleVersion, final CallBackListener callBackListener) {
        // This runs again when getArticalJsonData is entered as a fallback, so the listener sees
        // onStart twice on that path.
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        boolean isCallBackLocalCache = false;
        File fileFolder = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE);
        // The name differs from getNewsJsonFromServer's "article_<newsId>.js", so the two sources
        // keep separate files in the same folder.
        String strFileCache = fileFolder.getPath() + "/" + attId + "/" + newsId + "_article.js";
        File fileCache = new File(strFileCache);
        // An existing file is delivered at once, whatever its version. The version check below
        // only decides whether to download again.
        if (fileCache.exists() && callBackListener != null) {
            isCallBackLocalCache = true;
            callBackListener.onSuccess(fileCache.getAbsolutePath());
        }
        String hasDownThisVersion = mCache.getAsString("news_detail_" + attId + "_" + newsId + "_" + articleVersion);
        // The method stops only when a local file was delivered and this version is marked as
        // downloaded. In every other case it fetches again to refresh the file.
        if (isCallBackLocalCache && "true".equalsIgnoreCase(hasDownThisVersion)) {
            return;
        }
        Call<ResponseBody> call = ApiNewsDetail.getInstance().getNewsDetailFile(configUrl);
        final boolean finalIsCallBackLocalCache = isCallBackLocalCache;
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                if (response != null && response.isSuccessful()) {
                    String fileFouder = ReaderApplication.getInstace().getDir("files", Context.MODE_PRIVATE).getPath() + "/" + attId + "/";
                    // Overwrites the file under the name checked above. The text read back on the
                    // next line is used only for logging.
                    File file = FileUtils.write2SDFromInputNoDelete(fileFouder, newsId + "_article.js", response.body().byteStream());
                    String articalString = FileUtils.readJS(new File(fileFouder + newsId + "_article.js"));
                    Loger.i("AAA-article.json", "AAAA-AAAA-0:" + fileFouder + newsId + "_article.js");
                    Loger.i("AAA-article.json", "AAAA-AAAA-articalString:" + articalString);
                    // When a local file was already delivered, a successful download goes to
                    // onFailure, where the listener is kept silent. In that case the version
                    // marker is not written, so the next call downloads again.
                    if (file.exists() && callBackListener != null && !finalIsCallBackLocalCache) {
                        int time = 60 * 60 * 24 * 7;// 设置缓存7天
                        mCache.put("news_detail_" + attId + "_" + newsId + "_" + articleVersion, "true", time);
                        callBackListener.onSuccess(file.getAbsolutePath());
                    } else {
                        onFailure(call, null);
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Silent once a local file has been delivered, so the listener never gets onFail
                // after onSuccess.
                if (callBackListener != null && !finalIsCallBackLocalCache) {
                    callBackListener.onFail("");
                }
            }
        });
    }


    /**
     * 结构化文章的json路径
     *
     * @param newsId
     * @return
     */
    public static String getArticalJsonUrl(int newsId) {
        String columnfileUrl = "https://apiconfig.example/api/getOSSArticle?sid=zwbd";

        StringBuffer strb = new StringBuffer();
        strb.append(columnfileUrl);
        strb.append("&aid=");
        strb.append(newsId);

        return strb.toString();
    }

    /**
     * 新闻文件HTML的路径
     *
     * @param pubHTTP       配置路径
     * @param parentcolumnid
     * @param newsId
     * @return
     */
    public static String getNewsDetailUrl(String pubHTTP, int parentcolumnid, int newsId) {

        String columnfileUrl = pubHTTP + "getArticleContent";

        StringBuffer strb = new StringBuffer();
        strb.append(columnfileUrl);

        strb.append("?articleId=");
        strb.append(newsId);

        return strb.toString();
    }

    /**
     * 文件路径简易版
     *
     * @param newsId
     * @return
     */
    public static String getNewsSimpleUrl(int newsId) {

        String columnfileUrl = "https://apiconfig.example/api/getArticle?sid=zwbd";

        StringBuffer strb = new StringBuffer();
        strb.append(columnfileUrl);

        strb.append("&aid=");
        strb.append(newsId);

        return strb.toString();
    }


    /**
     * 根据API网络请求地址的得到的字符串，将其生产特定名称的文件存储到指定路径的目录下面
     *
     * @param sourceStr 请求网络字符串
     * @param jsonName  存储文件名称
     */
    public boolean createArticleJs(String sourceStr, Context mContext, String jsonName, Map<String, String> mapAddToContent, String articleSaveFileDir) {

        // Stays null when the source does not parse. The script then becomes "var gArticleJson
        // =null;" and is still written.
        String newsourceStr = null;
        try {
            JSONObject json = new JSONObject(sourceStr);
            // JSONObject.put replaces any existing isAttention value, so the written article
            // always starts as not followed.
            json.put("isAttention", false);
            newsourceStr = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON becomes a global gArticleJson assignment, so a page script can read the article
        // without parsing.
        String json = "var gArticleJson =" + newsourceStr + ";";

        if (mapAddToContent != null) {
            Set<String> setKey = mapAddToContent.keySet();
            Iterator<String> iterator = setKey.iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = mapAddToContent.get(key);
                // Each entry becomes a global JS string, e.g. key title with value A gives var
                // title="A";. Values go quoted and escaped as JS strings, in the map's
                // iteration order.
                json += "var " + key + "=" + JSONObject.quote(String.valueOf(value)) + ";";
            }
        }
        // The result of this first write is ignored; only the second write decides the return
        // value.
        FileUtils.writeFile(mContext, articleSaveFileDir, jsonName, json.getBytes(),
                FileUtils.getStorePlace());

        // 将新闻的article保存在SDcard一个单独的位置
        String DownLoadDir = "FounderReader" + File.separator + "localClientTemplate";
        // A second copy of the same script goes to a fixed "article.js" in the localClientTemplate
        // directory and overwrites the previous article's copy there.
        boolean isSuccess = FileUtils.writeFile(mContext, DownLoadDir, "article.js", json.getBytes(),
                FileUtils.getStorePlace());

        return isSuccess;
    }

    /**
     * 更新点赞
     *
     * @param userId
     * @param theNewsID
     * @param callBackListener
     */
    public Call updataPrise(String userId, String theNewsID, final CallBackListener callBackListener) {
        // The endpoint is fixed. The user and article IDs travel only in the parameter map.
        String params = getPriseUrl();
        Call call = ApiNewsDetail.getInstance().getPriseDetail(params, getPriseHashMap(userId, theNewsID));
        // The response body's toString goes to onSuccess. Any unsuccessful status, null body or
        // transport error gives onFail(""). This method does not call onStart.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {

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

        return call;
    }

    /**
     * 点赞url拼接
     *
     * @return
     */
    public String getPriseUrl() {
        String configBase = "https://apiconfig.example/api/event";
        return configBase;
    }

    /**
     * 点赞url参数
     *
     * @param userID
     * @param theNewsID
     * @return
     */
    public HashMap getPriseHashMap(String userID, String theNewsID) {
        // All values are strings. A null theNewsID becomes the text "null" through the "" +
        // concatenation, while userID is stored as it is.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", "" + theNewsID);
        map.put("type", "0");
        map.put("eventType", "1");
        map.put("userID", userID);
        // The device ID is sent alongside the user ID, and the site ID comes from the
        // application's siteid field.
        map.put("userOtherID", TokenUtils.getDeviceID());
        map.put("siteID", ReaderApplication.siteid + "");
        return map;
    }
}
