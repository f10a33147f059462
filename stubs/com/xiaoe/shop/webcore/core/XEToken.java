/* Stand-in for the XiaoE shop SDK (com.xiaoe.shop.webcore, not on Maven Central): a shop login cookie. */
package com.xiaoe.shop.webcore.core;

public class XEToken {

    private final String tokenKey;
    private final String tokenValue;

    public XEToken(String tokenKey, String tokenValue) {
        this.tokenKey = tokenKey;
        this.tokenValue = tokenValue;
    }

    public String getTokenKey() {
        return tokenKey;
    }

    public String getTokenValue() {
        return tokenValue;
    }
}
