/*
 * Callbacks for a view that shows history e-paper data, loading state, errors and item taps.
 */
package com.evmeto.news.digital.epaperhistory.v;

import android.view.View;

public interface IHistoryEpaperView<T> {
    void showError(Throwable e);
    void setLoading(boolean isShow);
    void setView(T t);
    void refreshView();
    void onItemClick(View v, int postion);

}
