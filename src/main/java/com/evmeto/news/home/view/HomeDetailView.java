/*
 * Callback that receives the outcome of the sendWxSubMsg request as a plain string.
 */
package com.evmeto.news.home.view;

public interface HomeDetailView {

    void sendWxSubMsgResult(String result);
}
