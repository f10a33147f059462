/*
 * Splash presenter contract whose only operation starts loading the launch configuration.
 */
package com.evmeto.news.welcome.presenter;

/**
 * 欢迎页逻辑
 */
public interface SplashPresenter extends Presenter {
    void loadConfigData();


}
