/* Stand-in for Aliyun one-key phone login (com.mobile.auth.gatewayauth, vendor AAR not on Maven Central; the carrier sign-in service is not rebuilt): there is no helper (getInstance gives null), so the app goes to its own login screen. */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public class PhoneNumberAuthHelper {

    private PhoneNumberAuthHelper() {
    }

    /** One-key login is unavailable in this build: no helper. */
    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return null;
    }

    public PnsReporter getReporter() {
        return new PnsReporter();
    }

    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable() {
    }

    public void closeAuthPageReturnBack(boolean returnBack) {
    }

    public void accelerateLoginPage(int timeout, PreLoginResultListener listener) {
    }

    public void getLoginToken(Context context, int timeout) {
    }

    public void setAuthListener(TokenResultListener listener) {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }
}
