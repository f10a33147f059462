/*
 * Presenter contract for the e-paper screen: attach or detach a view, load the paper list, then
 * load one layout.
 */
package com.evmeto.news.digital.epaper.p;

import com.evmeto.news.digital.epaper.v.IEpaperView;

public interface IEpaperPresenter<T> {

    void start(int cur, String datestr);

    void setView(IEpaperView<T> epaperView);

    void detachView();

    void loadPerEpaperLayout();
}
