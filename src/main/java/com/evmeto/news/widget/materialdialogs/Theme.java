package com.evmeto.news.widget.materialdialogs;

/**
 * Light or dark colours of a {@link MaterialDialog}.
 */
public enum Theme {
    LIGHT,
    DARK
}
