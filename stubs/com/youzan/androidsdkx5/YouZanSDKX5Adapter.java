/* Stand-in for the Youzan shop SDK (com.youzan, not on Maven Central): says the shop view runs on the X5 WebView. */
package com.youzan.androidsdkx5;

public class YouZanSDKX5Adapter {
}
