/*
 * Callbacks the order-query presenter drives: loading state, tip text and closing.
 */
package com.evmeto.news.wxapi.view;

public interface WXPayEntryView {
    void showLoading();

    void showTips(String msg);

    void finish();

    void hideLoading();

}
