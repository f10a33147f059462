package com.evmeto.news.widget;

import android.text.Html;

/**
 * HTML helpers.
 */
public class HtmlUtil {

    /** The plain text of an HTML fragment: tags dropped, entities such as {@code &amp;} decoded. */
    public static String htmlDecode(String html) {
        if (html == null) return "";
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }
}
