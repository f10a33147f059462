/*
 * Wraps the e-paper network requests in a lazily created singleton and pairs several of them with
 * the ACache store. Each method calls onStart on the listener it is given, enqueues an
 * asynchronous request, parses the body into a response bean and passes it to onSuccess, or passes
 * onFail a fallback value when the request or parsing fails. The paper list, page layouts and
 * article details are written to the cache after a good response and read back when the network
 * fails. Layouts are delivered from the cache before the request, and a cached article detail
 * replaces the request entirely. Activated card info is kept as cache entries whose key and value
 * are the same composed string.
 */
package com.evmeto.news.digital.model;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.epaper.bean.EPaperLayoutListResponse;
import com.evmeto.news.digital.epaper.bean.EPaperLayoutResponse;
import com.evmeto.news.digital.epaperhistory.bean.ActivateEcardResponse;
import com.evmeto.news.digital.epaperhistory.bean.EPaperResponse;
import com.evmeto.news.digital.epaperhistory.bean.PerEpaperResponse;
import com.evmeto.news.digital.epaperhistory.bean.UserCardListResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EpaperService {

    private EpaperService() {
    }

    /**
     * Volatile so that a thread reading a non-null instance in the unlocked check of getInstance
     * also sees a fully constructed object.
     */
    private static volatile EpaperService instance;

    /**
     * Created once, when the singleton is constructed, and shared by every method and every
     * callback below; all cache keys in this class live in this one store.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating an instance.
     */
    public static EpaperService getInstance() {
        if (instance == null) {
            synchronized (EpaperService.class) {
                if (instance == null) {
                    instance = new EpaperService();
                }
            }
        }
        return instance;
    }

    /**
     * Returns whatever getEpaperList last cached under the same key, or null if nothing was
     * stored; the cast assumes only EPaperResponse objects go under that key.
     */
    public EPaperResponse getLoaclEpaperList() {
        EPaperResponse ePaperResponse = (EPaperResponse) mCache.getAsObject("getEpaperList_response");
        return ePaperResponse;
    }

    /**
     * The key joins the prefix and the three arguments with underscores, so loginId "u1", cardNum
     * "c9" and dateTime "t" give "hasactivecardlist_u1_c9_t", and that same string is stored as
     * the value.
     */
    public void saveActivedCardInfoToLocal(String loginId, String cardNum, String dateTime) {
        StringBuffer bufferKey = new StringBuffer();
        bufferKey.append("hasactivecardlist");
        bufferKey.append("_");
        bufferKey.append(loginId);
        bufferKey.append("_");
        bufferKey.append(cardNum);
        bufferKey.append("_");
        bufferKey.append(dateTime);
        mCache.put(bufferKey.toString(), bufferKey.toString());
    }

    /**
     * Must build exactly the same key as saveActivedCardInfoToLocal; a change to the prefix or
     * separator in only one of the two makes earlier saved entries unreachable.
     */
    public String getActivedCardInfoFromLocal(String loginId, String cardNum, String dateTime) {
        StringBuffer bufferKey = new StringBuffer();
        bufferKey.append("hasactivecardlist");
        bufferKey.append("_");
        bufferKey.append(loginId);
        bufferKey.append("_");
        bufferKey.append(cardNum);
        bufferKey.append("_");
        bufferKey.append(dateTime);
        return mCache.getAsString(bufferKey.toString());
    }

    /**
     * Always asks the network and uses the cache only as a fallback; finalIsLoadLocal is fixed at
     * false, so every !finalIsLoadLocal check below passes and the listener is reached on each
     * path except an empty result.
     */
    public void getEpaperList(final CallBackListener<EPaperResponse> callback, EpaperGetPagesCallBackInterface epaperGetPagesCallBackInterface) {
        callback.onStart();
        boolean finalIsLoadLocal = false;

        TokenUtils.getRequestHeadersAndParams();
        final String siteCode = "zwbd";
        BaseService.getInstance().firstLoadRetry = 0;
        String signParamsMid = "";
        // The site code is passed to TokenUtils.getPapersDyUrl to build the request URL, and the
        // empty signParamsMid is passed along with it.
        BaseService.getInstance().simpleGetRequestWithToken("/api/getPapersDy", TokenUtils.getPapersDyUrl(siteCode), signParamsMid, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                // A null or empty result calls neither onSuccess nor onFail, so the listener is
                // left in the state that onStart put it in.
                if (result != null && result.length() > 0) {
                    try {
                        EPaperResponse resultBean = EPaperResponse.objectFromData(result);
                        // Only a list with at least one paper is cached, so an empty answer from
                        // the server never overwrites a good list saved earlier.
                        if (resultBean != null && resultBean.papers != null && resultBean.papers.size() > 0) {
                            mCache.put("getEpaperList_response", resultBean);
                            if (callback != null && !finalIsLoadLocal) {
                                callback.onSuccess(resultBean);
                            }
                            if (epaperGetPagesCallBackInterface != null) {
                                // Gets the paper count of the fresh response, for example 4 papers
                                // gives 4; it is not called when the data comes from the cache
                                // fallback.
                                epaperGetPagesCallBackInterface.onEpaperGetPagesCallback(resultBean.papers.size());
                            }
                        } else {
                            // The server answered with no papers, so the last cached list is
                            // offered instead, and only when that is also empty does the listener
                            // get an empty EPaperResponse.
                            if (callback != null && !finalIsLoadLocal) {
                                //需要获取本地缓存
                                EPaperResponse response2 = (EPaperResponse) mCache.getAsObject("getEpaperList_response");
                                if (response2 != null && response2.papers != null && response2.papers.size() > 0) {
                                    callback.onSuccess(response2);
                                } else {
                                    callback.onFail(new EPaperResponse());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse errors are routed into this listener's own onFail, so they get the
                        // same cache fallback as a network failure.
                        onFail(e.getMessage());
                    }
                }
            }

            @Override
            public void onFail(String result) {
                if (callback != null && !finalIsLoadLocal) {
                    //需要获取本地缓存
                    EPaperResponse response = (EPaperResponse) mCache.getAsObject("getEpaperList_response");
                    if (response != null && response.papers != null && response.papers.size() > 0) {
                        callback.onSuccess(response);
                    } else {
                        callback.onFail(new EPaperResponse());
                    }
                }
            }
        });
    }

    /**
     * No caching here; the epaper_type value read from the application config is sent along with
     * the id.
     */
    public void getPerEpaperList(String id, final CallBackListener<PerEpaperResponse> callback) {
        callback.onStart();
        String type = ReaderApplication.getInstace().configBean.EpaperSetting.epaper_type;
        Call call = ApiEpaper.getInstance().getPerEpaperList(id, type);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    String resultStr = response.body().toString();
                    // A blank body or the literal text "null" counts as a failure and yields an
                    // empty PerEpaperResponse.
                    if ("".equals(resultStr) || "null".equalsIgnoreCase(resultStr)) {
                        if (callback != null) {
                            callback.onFail(new PerEpaperResponse());
                        }
                    } else {
                        //判断返回内容是否为 JSON 对象
                        if (!resultStr.startsWith("{") || !resultStr.endsWith("}")) {
                            if (callback != null) {
                                // Unlike the other failure paths, this one passes null, so the
                                // listener must cope with a null argument when the body is not a
                                // JSON object.
                                callback.onFail(null);
                            }
                        } else {
                            PerEpaperResponse result = PerEpaperResponse.objectFromData(resultStr);
                            if (result != null) {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            } else {
                                // A body that did not parse is handled as a network failure, which
                                // gives the listener an empty PerEpaperResponse.
                                onFailure(call, null);
                            }
                        }
                    }

                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onFail(new PerEpaperResponse());
                }
            }
        });
    }

    /**
     * An empty date is replaced by today in yyyy-MM-dd form for the cache key, which is the
     * prefix, the id, an underscore and the date, so id "7" and date "D" give
     * "getEpaperList_response7_D".
     */
    public void getPerPaperLayout(final String id, final String date1, final CallBackListener<EPaperLayoutResponse> callBackListener) {
        callBackListener.onStart();
        String date = date1;
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String curData = sDateFormat.format(new Date());
        if ("".equals(date)) {
            date = curData;
        }
        boolean isLoadLocal = false;
        // A cached layout list with at least one entry is delivered at once, and isLoadLocal then
        // stops the network callbacks from calling the listener a second time.
        EPaperLayoutResponse response = (EPaperLayoutResponse) mCache.getAsObject("getEpaperList_response" + id + "_" + date);
        if (response != null && response.layouts != null && response.layouts.size() > 0) {
            if (callBackListener != null) {
                isLoadLocal = true;
                callBackListener.onSuccess(response);
            }
        }
        // Effectively final copies are needed because the anonymous Callback below captures them.
        boolean finalIsLoadLocal = isLoadLocal;
        String finalDate = date;
        // The request is sent with date1 as the caller gave it, which may be empty, while the
        // cache keys in onResponse use the filled-in date.
        Call call = ApiEpaper.getInstance().getPerEpaperLayout(id, date1);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    String resultStr = response.body().toString();
                    // A body that is not wrapped in braces is treated as a failure and goes
                    // through the cache fallback in onFailure.
                    if (!resultStr.endsWith("}") || !resultStr.startsWith("{")) {
                        onFailure(call, null);
                    } else {

                        EPaperLayoutResponse result = EPaperLayoutResponse.objectFromData(resultStr);
                        if (result != null && result.layouts != null && result.layouts.size() > 0) {
                            // The cache is refreshed even when the listener was already served
                            // from it, so the next call starts with the newest layouts.
                            mCache.put("getEpaperList_response" + id + "_" + finalDate, result);
                            if (callBackListener != null && !finalIsLoadLocal) {
                                callBackListener.onSuccess(result);
                            }
                        } else {
                            // The server sent no layouts and the listener has not been served yet,
                            // so the cached layouts are tried before an empty EPaperLayoutResponse
                            // is reported.
                            if (callBackListener != null && !finalIsLoadLocal) {
                                //需要获取本地缓存
                                EPaperLayoutResponse response2 = (EPaperLayoutResponse) mCache.getAsObject("getEpaperList_response" + id + "_" + finalDate);
                                if (response2 != null && response2.layouts != null && response2.layouts.size() > 0) {
                                    callBackListener.onSuccess(response2);
                                } else {
                                    callBackListener.onFail(new EPaperLayoutResponse());
                                }
                            }
                        }
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Reached on network errors and, through the calls above, on unsuccessful or
                // non-JSON responses; it does nothing if cached data was already delivered.
                if (callBackListener != null && !finalIsLoadLocal) {
                    //需要获取本地缓存
                    EPaperLayoutResponse response = (EPaperLayoutResponse) mCache.getAsObject("getEpaperList_response" + id + "_" + date1);
                    if (response != null && response.layouts != null && response.layouts.size() > 0) {
                        callBackListener.onSuccess(response);
                    } else {
                        callBackListener.onFail(new EPaperLayoutResponse());
                    }
                }
            }
        });
    }

    /**
     * No caching and no JSON shape check here; any non-null parse result goes straight to
     * onSuccess.
     */
    public void getPerPaperList(String id, String date, final CallBackListener callBackListener) {
        callBackListener.onStart();
        Call call = ApiEpaper.getInstance().getPerList(id, date);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    // Parsing happens on the body's string form; a null parse result is routed to
                    // onFailure below.
                    EPaperLayoutListResponse response1 = EPaperLayoutListResponse.objectFromData(response.body().toString());
                    if (response1 != null) {
                        if (callBackListener != null) {
                            callBackListener.onSuccess(response1);
                        }
                    } else {
                        onFailure(call, null);
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callBackListener != null) {
                    callBackListener.onFail(new EPaperLayoutResponse());
                }
            }
        });
    }

    /**
     * Returns the enqueued Call, or null when a cached detail was delivered and no request was
     * made; the cache key is "news_detail_", attId, an underscore and newsId, so attId 3 and
     * newsId 15 give "news_detail_3_15".
     */
    public Call getEpaperNewsDetail(String pubServer, int attId, int newsId, final CallBackListener callBackListener) {
        Call call = null;
        if (callBackListener != null) {
            callBackListener.onStart();
        }
        boolean isCallBack = false;
        String  localDetail = mCache.getAsString("news_detail_"+attId+"_"+newsId);
        // A cached entry that is empty or the literal text "null" counts as missing, so the
        // article is requested again.
        if (localDetail != null && !"".equals(localDetail) && !"null".equalsIgnoreCase(localDetail)) {
             if (callBackListener != null) {
                 isCallBack=true;
                callBackListener.onSuccess(localDetail);
            }
        }
        // Because of this early return, finalIsCallBack is always false inside the callbacks
        // below, so their !finalIsCallBack checks always pass.
        if(isCallBack){
            return call;
        }
        // The request uses only newsId, turned into a string; attId only takes part in the cache
        // key.
        call=ApiEpaper.getInstance().getPaperArticle(newsId+"");
        boolean finalIsCallBack = isCallBack;
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.isSuccessful()) {
                    if (response.body() != null && response.body().toString() != null) {
                        String result = response.body().toString();
                        // The raw body text is stored, replacing any earlier entry, so onFailure
                        // and later calls can return it without a request.
                        mCache.put("news_detail_"+attId+"_"+newsId,result);
                        if (callBackListener != null && !finalIsCallBack) {
                            callBackListener.onSuccess(result);
                        }
                    } else {
                        if (callBackListener != null && !finalIsCallBack) {
                            // Failures here pass an empty string rather than a response bean, so
                            // listeners of this method get String values on both paths.
                            callBackListener.onFail("");
                        }
                    }

                } else {
                    if (callBackListener != null && !finalIsCallBack) {
                        callBackListener.onFail("");
                    }
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // After a network error the cache is read again, and any non-empty stored text is
                // delivered as a success before falling back to onFail with an empty string.
                String  localDetail = mCache.getAsString("news_detail_"+attId+"_"+newsId);
                if (callBackListener != null && localDetail != null && localDetail.length()>0&& !finalIsCallBack ) {
                    //需要获取本地缓存
                    callBackListener.onSuccess(localDetail);
                } else {
                    if (callBackListener != null && !finalIsCallBack) {
                        callBackListener.onFail("");
                    }
                }
            }
        });
        return call;
    }

    /**
     * Requires a non-null body before parsing; a failed parse, a null body or an unsuccessful
     * response all end in onFailure, which hands the listener an empty ActivateEcardResponse.
     */
    public void activateEpaperCardNum(String loginId, String cardNumber, final CallBackListener<ActivateEcardResponse> callback) {
        callback.onStart();
        Call call = ApiEpaper.getInstance().activateEpaperCardNum(loginId, cardNumber);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.body() != null && response.isSuccessful()) {
                    ActivateEcardResponse result = ActivateEcardResponse.objectFromData(response.body().toString());
                    if (result != null) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else {
                        onFailure(call, null);
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onFail(new ActivateEcardResponse());
                }
            }
        });
    }

    /**
     * Follows the same pattern as activateEpaperCardNum with no caching; every failure path ends
     * with an empty UserCardListResponse passed to onFail.
     */
    public void getUserCurPCardList(String loginId, final CallBackListener<UserCardListResponse> callback) {
        callback.onStart();
        Call call = ApiEpaper.getInstance().getCurPCard(loginId);
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response != null && response.body() != null && response.isSuccessful()) {
                    UserCardListResponse result = UserCardListResponse.objectFromData(response.body().toString());
                    if (result != null) {
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else {
                        onFailure(call, null);
                    }
                } else {
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                if (callback != null) {
                    callback.onFail(new UserCardListResponse());
                }
            }
        });
    }
}
