package com.evmeto.news.util;

/**
 * Decryption of an encrypted config.json. The config the app ships is plain text, and no
 * decoder for an encrypted one is provided: the text is returned as it is.
 */
public class ConfigAESUtil {

    public static String decrypt(String content, String key) {
        return content;
    }
}
