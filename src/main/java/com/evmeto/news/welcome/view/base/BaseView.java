/*
 * Callbacks a view implements for loading, exception, network-error and error states.
 */
package com.evmeto.news.welcome.view.base;

public interface BaseView {
    void showLoading();

    void hideLoading();

    void showException(String msg);

    void showNetError();

    void showError(String errorMsg);
}
