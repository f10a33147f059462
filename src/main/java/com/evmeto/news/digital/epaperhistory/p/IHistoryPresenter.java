/*
 * Contract for a presenter that binds a typed view, starts loading and detaches.
 */
package com.evmeto.news.digital.epaperhistory.p;

import com.evmeto.news.digital.epaperhistory.v.IHistoryEpaperView;

public interface IHistoryPresenter <T> {

    void start();

    void setView(IHistoryEpaperView<T> view);

    void detachView();
}
