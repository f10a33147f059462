/*
 * Checks OkHttpClientFactory.rewrite under its server system property. When the property is set,
 * URLs on the placeholder API host and on the fixed IP address take the configured scheme, host
 * and port but keep their path and query, while other hosts pass unchanged. When it is unset,
 * nothing is rewritten.
 */
package com.evmeto.news.core.network.httpclient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;

/** The news.server setting: which request URLs go to the configured server, and what of them stays. */
public class OkHttpClientFactoryTest {

    private String setting;

    @Before
    public void keepSetting() {
        // Saved before each test so that changing the process-wide property here does not leak
        // into other tests.
        setting = System.getProperty(OkHttpClientFactory.SERVER_PROPERTY);
    }

    @After
    public void restoreSetting() {
        // Cleared rather than set when it was absent, since System.setProperty throws on a null
        // value.
        if (setting == null) {
            System.clearProperty(OkHttpClientFactory.SERVER_PROPERTY);
        } else {
            System.setProperty(OkHttpClientFactory.SERVER_PROPERTY, setting);
        }
    }

    @Test
    public void placeholderHostsAndTheFixedAddressGoToTheServerOthersStay() {
        System.setProperty(OkHttpClientFactory.SERVER_PROPERTY, "http://127.0.0.1:8089");
        assertEquals("http://127.0.0.1:8089/api/getArticlesDy?sid=zwbd&cid=1",
                rewrite("https://api.news-service.example/api/getArticlesDy?sid=zwbd&cid=1"));
        assertEquals("http://127.0.0.1:8089/upload/a.jpg", rewrite("http://203.0.113.10:8080/upload/a.jpg"));
        // Other hosts keep their scheme and host whatever their path.
        assertEquals("https://example.com/api/x", rewrite("https://example.com/api/x"));
        assertEquals("https://www.example.org/api/x", rewrite("https://www.example.org/api/x"));
    }

    @Test
    public void unsetSettingRewritesNothing() {
        System.clearProperty(OkHttpClientFactory.SERVER_PROPERTY);
        assertEquals("https://api.news-service.example/api/x", rewrite("https://api.news-service.example/api/x"));
    }

    private static String rewrite(String url) {
        return OkHttpClientFactory.rewrite(HttpUrl.get(url)).toString();
    }
}
