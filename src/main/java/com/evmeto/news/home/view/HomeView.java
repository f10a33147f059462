/*
 * Callback that receives the parsed HomeWxResponse for getWxActivityData.
 */
package com.evmeto.news.home.view;

import com.evmeto.news.home.model.HomeWxResponse;

public interface HomeView {

    void getWxActivityData(HomeWxResponse mResponse);
}
