/*
 * Callback through which a view receives the account and a success flag after login.
 */
package com.evmeto.news.memberCenter.view;

import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.welcome.view.base.BaseView;

public interface LoginView extends BaseView {
    void loginComplete( Account account, boolean isSuccess);

}
