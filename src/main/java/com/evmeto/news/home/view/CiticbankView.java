/*
 * Callback for the sign reply; CreditPresenterIml passes null when its request fails.
 */
package com.evmeto.news.home.view;

import com.evmeto.news.home.model.CiticbankSignBean;

public interface CiticbankView {

    void getCiticbankSign(CiticbankSignBean mBean);
}
