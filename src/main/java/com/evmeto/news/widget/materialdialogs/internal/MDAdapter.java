/*
 * Contract for objects that are handed a MaterialDialog through setDialog.
 */
package com.evmeto.news.widget.materialdialogs.internal;

import com.evmeto.news.widget.materialdialogs.MaterialDialog;

public interface MDAdapter {

    public void setDialog(MaterialDialog dialog);
}
