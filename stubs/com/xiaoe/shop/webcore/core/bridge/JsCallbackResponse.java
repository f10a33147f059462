/* Stand-in for the XiaoE shop SDK (com.xiaoe.shop.webcore, not on Maven Central): the data of a page action. */
package com.xiaoe.shop.webcore.core.bridge;

public class JsCallbackResponse {

    private final String responseData;

    public JsCallbackResponse(String responseData) {
        this.responseData = responseData;
    }

    public String getResponseData() {
        return responseData;
    }
}
