/* Stand-in for Aliyun one-key phone login (com.mobile.auth.gatewayauth, vendor AAR not on Maven Central; the carrier sign-in service is not rebuilt): clicks on the authorisation page. */
package com.mobile.auth.gatewayauth;

import android.content.Context;

public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
