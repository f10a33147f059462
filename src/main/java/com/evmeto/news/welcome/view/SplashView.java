/*
 * Extends BaseView with callbacks taking a ConfigResponse and a close-app request.
 */
package com.evmeto.news.welcome.view;

import com.evmeto.news.welcome.beans.ConfigResponse;
import com.evmeto.news.welcome.view.base.BaseView;

public interface SplashView extends BaseView {

    void loadSplashData(ConfigResponse splashBean);

    void showCloseApp();

}
