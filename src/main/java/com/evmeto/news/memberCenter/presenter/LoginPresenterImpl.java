/*
 * Runs the login screen's two sign-in flows and reports each outcome to a LoginView. Password
 * login hands the form map straight to MemberCenterService, with the presenter itself as the
 * callback. Third-party login with a URL photo first downloads the photo, initializes the OSS
 * upload service (up to three tries) and uploads the file. It then adds the returned address to
 * the login map as "faceUrl" and calls loginOthersService; without a URL photo it calls that
 * service at once. The isLoginOthers flag, set by each entry point, tells the shared success
 * handler which rules apply, and loginOtherInfo carries the map across the asynchronous steps.
 */
package com.evmeto.news.memberCenter.presenter;

import android.app.Activity;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.common.UploadOSSService;
import com.evmeto.news.core.cache.ACache;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.memberCenter.model.MemberCenterService;
import com.evmeto.news.memberCenter.view.LoginView;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.evmeto.news.welcome.presenter.Presenter;
import com.galvovex.common.util.Loger;

import java.util.HashMap;

public class LoginPresenterImpl implements Presenter, CallBackListener<String> {
    private static final String TAG = LoginPresenterImpl.class.getSimpleName();

    private LoginView loginView;
    private Activity activity;

    /**
     * Set by login and loginOthers before each request and read later by the success handlers, so
     * it reflects whichever entry point was called last.
     */
    private boolean isLoginOthers = false;//是否第三方登录
    /**
     * Holds a reference to the caller's own map, so adding "faceUrl" later also changes the map
     * the caller passed in.
     */
    private HashMap loginOtherInfo = new HashMap();
    /**
     * Counts OSS initialization attempts for the current photo; it is reset to 0 after each
     * successful download and capped at 3 in initOSS.
     */
    private int initSum = 0;
    /**
     * Allows one fallback download of the default avatar; the shown code only ever sets it to
     * false, so the fallback runs at most once per presenter.
     */
    private boolean retryFlag = true;
    public LoginPresenterImpl(Activity activity, LoginView loginView) {
        this.activity=activity;
        this.loginView = loginView;
    }

    @Override
    public void initialized() {

    }

    /**
     * 登录
     * @param loginInfoMap
     */
    public void login(HashMap loginInfoMap){
        isLoginOthers=false;
        // The retry counter on the shared service singleton is reset before each request, so every
        // login starts from zero attempts.
        MemberCenterService.getInstance().firstLoadRetry = 0;
        MemberCenterService.getInstance().loginService(loginInfoMap,this);
    }

    /**
     * 第三方登录
     */
    public void loginOthers(HashMap loginInfoMap, String userPhoto) {
        isLoginOthers=true;
        loginOtherInfo=loginInfoMap;
        // A blank or non-URL photo skips the download and upload steps, and the login goes out
        // with the map exactly as given.
        if (!StringUtils.isBlank(userPhoto)&& StringUtils.isURL(userPhoto)){//判断是否是url链接
            Loger.i(TAG, TAG+"-loginOthers-0-");
            downloadLoginOthersUserPhoto(userPhoto);
        }else {
            Loger.i(TAG, TAG+"-loginOthers-1-");
            MemberCenterService.getInstance().firstLoadRetry = 0;
            MemberCenterService.getInstance().loginOthersService(loginOtherInfo,this);
        }
    }


    @Override
    public void onStart() {
        loginView.showLoading();
    }

    @Override
    public void onSuccess(String response) {
        /** 清除token **/
        ACache mCache = ACache.get(ReaderApplication.applicationContext);
        // The cached "app_token" is dropped on every response to this presenter's own callback,
        // before the account is parsed and whatever the login type.
        mCache.remove("app_token");

        Account account = Account.objectFromData(response);
        // A third-party result must also pass isSuccess(), or it becomes a null result. A password
        // result is passed on whenever parsing yields an account; a null parse reaches the view
        // only as hideLoading.
        if (isLoginOthers) {
            if (account != null && account.isSuccess()) {
                account.setIsThirdPartyLogin(true);
                loginView.loginComplete(account, isLoginOthers);
            } else {
                loginView.loginComplete(null, isLoginOthers);
            }
        } else {
            if (account != null) {
                account.setIsThirdPartyLogin(false);
                loginView.loginComplete(account, isLoginOthers);
            }
        }

        loginView.hideLoading();
    }

    @Override
    public void onFail(String error) {
        Loger.i(TAG, TAG+"-login-onFail-"+error);
        // Blank error text is replaced by the localized retry message, and mess below repeats the
        // same choice for the tracking event.
        loginView.showError(!StringUtils.isBlank(error) ? error : activity.getString(R.string.login_fail_try_again));
        loginView.hideLoading();
        String mess="";
        if (!StringUtils.isBlank(error))
            mess=error;
        else
            mess=activity.getString(R.string.login_fail_try_again);
        // The tracking event is sent only when the force-point switch in the global configuration
        // is on, with the failure reason embedded as a JSON string value.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            ForcePointPresenterImpl forcePointPresenter = new ForcePointPresenterImpl();
            forcePointPresenter.forcePoint("login_app", "{\"login_type\":\"手机号密码登录\",\"fail_reason\":\"" + mess + "\"}");
        }
    }

    /**
     * 登录方式为第三方且第三方用户图像不为空,先下载到本地
     */
    public void downloadLoginOthersUserPhoto(String userPhoto) {
        // Downloads into a file named "userphoto.png"; the string delivered on success is treated
        // as the local file path.
        BaseService.getInstance().downloadFile(false, userPhoto, "userphoto.png", true, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                final String userPhotoFile = response;
                // A null or empty path ends the flow with a null result and no upload is
                // attempted.
                if (userPhotoFile != null && !userPhotoFile.equals("")) {
                    Loger.i(TAG, TAG+"-userPhotoFile-path-"+userPhotoFile);
                    initSum = 0;
                    initOSS(userPhotoFile);
                } else {
                    loginView.loginComplete(null, isLoginOthers);
                }
            }

            @Override
            public void onFail(String error) {
                Loger.i(TAG, TAG+"-downloadLoginOthersUserPhoto-onFail-"+error);
                // The first failure retries once with the fixed default avatar; a later failure
                // reports a null result to the view.
                if (retryFlag) {
                    retryFlag = false;
                    // 下载失败时改用默认头像重试一次
                    downloadLoginOthersUserPhoto("https://oss.portal.example/global/app/v1/common/img/default_user_head_icon.png");
                } else {
                    loginView.loginComplete(null, isLoginOthers);
                }
            }
        });
    }

    /**
     * 初始化OSS
     */
    private void initOSS(final String userPhotoFile) {
        // Failures call initOSS again, so from initSum 0 attempts 1, 2 and 3 run and the fourth
        // call reports null. Only a true result moves on to the upload; a false one stops without
        // notifying the view.
        if (initSum < 3) {
            initSum++;
            UploadOSSService.getInstance().initialized(new CallBackListener<Boolean>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(Boolean response) {
                    if (response)
                        uploadLoginOthersUserPhoto(userPhotoFile);
                }

                @Override
                public void onFail(Boolean errorMsg) {
                    initOSS(userPhotoFile);
                }
            });

        } else {
            if (loginView!=null)
                loginView.loginComplete(null, isLoginOthers);
        }

    }

    /**
     * 登录方式为第三方他登录，且第三方用户头像图片存在，上传用户头像并登录
     */
    private void uploadLoginOthersUserPhoto(final String result) {
        Loger.i(TAG, TAG+"start loging other:result-0:"+result);
        // The upload is started on the activity's UI thread, whatever thread delivered the OSS
        // initialization result.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UploadOSSService.getInstance().uploadUserHead(0, result, new CallBackListener<String>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(final String userphoto) {
                        // The uploaded address is stored under "faceUrl" in the same map that is
                        // then sent to loginOthersService.
                        loginOtherInfo.put("faceUrl", userphoto);
                        Loger.i(TAG, TAG+"start login other:result-1:"+loginOtherInfo.toString());
                                /** 三方登录 **/
                                MemberCenterService.getInstance().firstLoadRetry = 0;
                                // This inline callback mirrors the presenter's onSuccess but does
                                // not clear the cached "app_token". Its failure path only reports
                                // a null result, with no showError or hideLoading.
                                MemberCenterService.getInstance().loginOthersService(loginOtherInfo, new CallBackListener<String>() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String response) {
                                        Account account = Account.objectFromData(response);
                                        if (isLoginOthers) {
                                            if (account != null && account.isSuccess()) {
                                                account.setIsThirdPartyLogin(true);
                                                loginView.loginComplete(account, isLoginOthers);
                                            } else {
                                                loginView.loginComplete(null, isLoginOthers);
                                            }
                                        } else {
                                            if (account != null) {
                                                account.setIsThirdPartyLogin(false);
                                                loginView.loginComplete(account, isLoginOthers);
                                            }
                                        }

                                        loginView.hideLoading();
                                    }

                                    @Override
                                    public void onFail(String error) {
                                        loginView.loginComplete(null, isLoginOthers);
                                    }
                                });
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Upload failure ends the third-party flow with a null result and no error
                        // message.
                        loginView.loginComplete(null, isLoginOthers);
                    }
                });


            }
        });
    }
}
