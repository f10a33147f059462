/*
 * Callback a view implements to receive the Account when the forget flow completes.
 */
package com.evmeto.news.memberCenter.view;

import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.welcome.view.base.BaseView;

public interface ForgetView extends BaseView {
    void forgetComplete(Account account);
}
