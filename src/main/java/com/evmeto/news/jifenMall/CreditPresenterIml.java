/*
 * Runs three network requests and hands each result to its own optional view: article stat counts
 * through NewsDetailService, a mall URL that arrives encrypted in a JSON reply, and a POST of
 * AESCrypt-signed account fields whose reply becomes a CiticbankSignBean. creditView comes from
 * the constructor, and the other two views come from setCiticbankView and setView. Each delivering
 * callback skips a view that is null. Only the mall-URL request is kept in the call field, which
 * detachView cancels.
 */
package com.evmeto.news.jifenMall;

import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.WebViewUtils;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.api.ApiGenerator;
import com.evmeto.news.core.network.api.BaseApiInterface;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.model.CiticbankSignBean;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.home.view.CiticbankView;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.bean.ArticalStatCountBean;
import com.evmeto.news.newsdetail.model.NewsDetailService;
import com.evmeto.news.political.view.IPoliticalView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.security.GeneralSecurityException;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreditPresenterIml implements Presenter {

    /**
     * Latest mall-URL request; a new getHomeMallUrl call overwrites it, so detachView cancels only
     * the newest one.
     */
    private Call call;

    private CreditView creditView;
    CiticbankView citicbankView;
    IPoliticalView StatView;

    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    public CreditPresenterIml(CreditView creditView) {
        this.creditView = creditView;
    }
    public void setCiticbankView(CiticbankView citicbankView) {
        this.citicbankView = citicbankView;
    }
    public void setView(IPoliticalView StatView) {
        this.StatView = StatView;
    }

    @Override
    public void initialized() {

    }

    /**
     * StatView gets a parsed ArticalStatCountBean only for a non-blank reply; blank replies and
     * failures produce no callback at all.
     */
    public void getArticleStatCount(String did) {
        NewsDetailService.getInstance().getArticleStatDy(did, new CallBackListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(Object response) {
                String responsetemp = (String) response;
                if (!StringUtils.isBlank(responsetemp) && StatView != null) {
                    ArticalStatCountBean mBean = ArticalStatCountBean.objectFromData(responsetemp);
                    StatView.getArticleStatCount(mBean);
                }
            }

            @Override
            public void onFail(Object response) {

            }


        });
    }

    /**
     * Delivers a decrypted mall URL to creditView. It passes null when success is false or the
     * reply cannot be parsed or decrypted, and an empty string when the request itself fails, so
     * the two no-URL cases can be told apart.
     */
    public void getHomeMallUrl(String user_id,String redirect){
        HashMap<String, String> publicParams = TokenUtils.getRequestHeadersAndParams();

        final String xkydeviceid = publicParams.get("deviceID");
        call = BaseService.getInstance().simpleGetRequest(getRequestHomeMallUrl(user_id,redirect,xkydeviceid), new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String bean) {
                String realurl=null;
                // getBoolean and getString throw JSONException for a missing or mistyped key, and
                // decrypt can throw as well; the catch turns every such case into null.
                try {
                    JSONObject jsonObject = new JSONObject(bean);
                    boolean  sucess= jsonObject.getBoolean("success");
                    if(sucess){
                       String str=jsonObject.getString("mallUrl");
                             realurl=AESCrypt.decrypt("YOUR_AES_KEY",str);
                    }
                    Loger.i("getHomeMallUrl", "-getHomeMallUrl-realUrl-" + realurl);
                } catch (Exception e) {
                    realurl=null;
                }
                if (creditView != null) {
                    creditView.getHomeMallUrl(realurl);
                }
            }

            @Override
            public void onFail(String bean) {
                if (creditView != null) {
                    creditView.getHomeMallUrl("");
                }

            }
        });

    }

    /**
     * Posts the form from getCiticbankUrl and passes citicbankView the parsed bean, or null for an
     * empty body or a failed request. The Call is a local variable, so detachView cannot cancel
     * it.
     */
    public void getCiticbankSignAndEncrypt() {
        String homeUrl = "https://h5cms.mediahub.example//api/getCiticbankSignAndEncryptBody";
        BaseApiInterface mBaseApiInterface = ApiGenerator.createApiClient(BaseApiInterface.class);
        HashMap<String, String> params = getCiticbankUrl();
        String token = StringUtils.getwToken(null, params);
        Call call = mBaseApiInterface.PostMethodMemBer(token, homeUrl, params, WebViewUtils.getUserAgent());
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                // Retrofit leaves body() null for non-2xx responses, so HTTP errors are reported
                // the same way as network failures.
                if (response.body() == null) {
                    if (citicbankView != null) {
                        citicbankView.getCiticbankSign(null);
                    }
                    return;
                }
                String responsetemp = response.body().toString();
                CiticbankSignBean mBean = CiticbankSignBean.objectFromData(responsetemp);
                if (citicbankView != null) {
                    citicbankView.getCiticbankSign(mBean);
                }
            }
            @Override
            public void onFailure(Call call, Throwable t) {
                if (citicbankView != null) {
                    citicbankView.getCiticbankSign(null);
                }
            }
        });

    }
    /**
     * Builds the POST form, where sign is the AESCrypt encryption of sid, sources, mobile and uid
     * joined in that order. With no account, uid is "0" and mobile is empty, so the encrypted text
     * is "zwbd"+"4"+""+"0" = "zwbd40".
     */
    public HashMap<String, String> getCiticbankUrl() {
        String sid = "zwbd";
        String uid = "0";
        String mobile = "";
        String sources ="4";
        Account account = ReaderApplication.getInstace().getAccountInfo();
        if (account != null) {
            uid = String.valueOf(account.getUid());
            mobile = account.getMobile();
        }
        // If encryption throws, sign stays null and is still put into the map under "sign".
        String sign = null;
        try {
            sign = AESCrypt.encrypt("YOUR_AES_KEY",sid+sources+mobile+ uid);
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sid", "zwbd");
        params.put("uid", uid);
        params.put("mobile", mobile);
        params.put("sources", sources);
        params.put("sign", sign);
        return params;

    }



    /**
     * sid is fixed, uid and redirect are added only when non-blank, and xkydeviceid is always
     * added, all with no URL encoding. Example: user_id "15", a blank redirect and device "abc"
     * yield the query sid=zwbd&uid=15&xkydeviceid=abc.
     */
    private String getRequestHomeMallUrl(String user_id,String redirect, String xkydeviceid) {
        StringBuilder builder = new StringBuilder("https://apiconfigtest.mediahub.example/api/getMall?sid=zwbd");

        builder.append(StringUtils.isBlank(user_id) ? "" : "&uid="+user_id);
        builder.append("&xkydeviceid=").append(xkydeviceid);
        builder.append(StringUtils.isBlank(redirect) ? "" : "&redirect="+redirect);

        return builder.toString();
    }

    /**
     * Nulling the field after cancelling makes a second call a no-op; the views stay attached.
     */
    public void detachView() {
        if (call!=null) {
            call.cancel();
            call=null;
        }
    }

}
