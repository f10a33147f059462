package com.evmeto.news.widget.materialdialogs;

/**
 * The three buttons of a {@link MaterialDialog}.
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
