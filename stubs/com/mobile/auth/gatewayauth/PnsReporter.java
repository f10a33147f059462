/* Stand-in for Aliyun one-key phone login (com.mobile.auth.gatewayauth, vendor AAR not on Maven Central; the carrier sign-in service is not rebuilt): the SDK's logger switch. */
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
