/*
 * Callback through which a payment result is reported as a success flag plus a string.
 */
package com.evmeto.news.pay.view;

public interface PayView {
    public void payCallback(boolean isSuccess, String pay);
}
