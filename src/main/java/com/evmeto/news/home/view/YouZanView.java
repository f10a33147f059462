/*
 * Callbacks receiving token strings, one for login and one at token initialization.
 */
package com.evmeto.news.home.view;

public interface YouZanView {

    void loginView(String tokenData);

    void initTokenView(String mToken);
}
