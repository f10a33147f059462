/* Stand-in for the XiaoE shop SDK (com.xiaoe.shop.webcore, not on Maven Central): page actions handed to the app (1 share, 2 login, 4 page title). */
package com.xiaoe.shop.webcore.core.bridge;

public interface JsBridgeListener {
    void onJsInteract(int actionType, JsCallbackResponse response);
}
