package com.evmeto.news.util;

/**
 * Strips HTML from a text.
 */
public class HtmlFilterUtil {

    /** The text without tags, scripts and styles, trimmed. */
    public static String delHTMLTag(String htmlStr) {
        return StringUtils.delHTMLTag(htmlStr);
    }
}
