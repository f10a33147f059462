/*
 * Turns full-width characters into their half-width forms, one char at a time, keeping the length
 * of the text.
 */
package com.evmeto.news.util;

/**
 * Full-width (全角) to half-width (半角) characters.
 */
public class BCConvert {

    public static String full2half(String src) {
        if (src == null) {
            return null;
        }
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }
}
