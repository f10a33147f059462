/*
 * A singleton that builds Retrofit calls and URLs for the welcome flow: fetching the launch
 * configuration, fetching columns with signed headers, and downloading a template file. Each
 * request method rebuilds the shared API client before using it, so the client created in
 * getInstance is replaced on every call. The methods only return a Call; callers must enqueue or
 * execute it themselves. The two URL builders just join their arguments into query strings for the
 * same host.
 */
package com.evmeto.news.welcome.model;

import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;

import java.util.HashMap;

import retrofit2.Call;

public class ApiWelcome {
    /**
     * Shared by all request methods and reassigned by each of them before use.
     */
    private static BaseApiInterface baseApiInterface;
    private ApiWelcome() {
    }

    /**
     * volatile so the instance written inside the synchronized block is seen by threads that read
     * it without the lock.
     */
    private static volatile ApiWelcome instance;

    /**
     * Double-checked locking: the second null test stops two threads that both passed the first
     * test from each creating an instance.
     */
    public static ApiWelcome getInstance() {
        if (instance == null) {
            synchronized (ApiWelcome.class) {
                if (instance == null) {
                    instance = new ApiWelcome();
                    baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
                }
            }
        }
        return instance;
    }

    /*加载欢迎页配置*/
    public Call getWelcomAppCinfig(String url) {
        // Rebuilt here even when getInstance already created one, so this call always uses a newly
        // created client.
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);

        // The token is derived from the full request URL, so it must be computed from the same url
        // passed to the request.
        String wToken = StringUtils.getwToken(url, null);
        Call certList = baseApiInterface.simpleGetMethod(wToken, url, WebViewUtils.getUserAgent());
        return certList;
    }


    /* 欢迎页 接口地址*/
    public String getWelcomAppConfigUrl(String sid, String uid, String deviceID, String source,String sign){
        // Arguments are inserted verbatim with no encoding; a null argument appears as the text
        // null in the query.
        return "https://api.example/api/getConfigDy?sid="+sid+"&uid="+uid+"&deviceID="+deviceID+"&source="+source+"&sign="+sign ;
    }

    /* 新闻统计接口*/
    public String getArticleStatDy(String sid, String aid, String uid, String deviceID, String source, String sign){
        return "https://api.example/api/getArticleStatDy?sid="+sid+"&aid="+aid+"&uid="+uid+"&deviceID="+deviceID+"&source="+source+"&sign="+sign ;
    }

    public Call getAllColumns(String wToken, String url, HashMap<String, String> mHeaderDatas, String nonce, String strSignature) {
        Loger.i("getAllColumns", "-getAllColumns-:" + url);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        // Header values come from the map keys tenant, timeStamp, version and UserAgent; a missing
        // key passes null for that header.
        Call alllist = baseApiInterface.customGetMethod_appVersion(wToken, url, mHeaderDatas.get("tenant"), strSignature, mHeaderDatas.get("timeStamp"), nonce, mHeaderDatas.get("version"),mHeaderDatas.get("UserAgent"));
        return alllist;
    }

    /**
     * 根据底版更新地址，获取底版更新文件
     */
    public Call downloadTemplateFile(String url, String filename) {
        Loger.e("dTemplateFileUrl:", "url: "+url);
        baseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        String wToken = StringUtils.getwToken(url, null);
        Call mCall = baseApiInterface.downloadGetMethod(wToken, url, WebViewUtils.getUserAgent());
        return mCall;
    }
}
