/*
 * Receives the mall URL, which is null or empty when CreditPresenterIml cannot get one.
 */
package com.evmeto.news.jifenMall;

public interface CreditView {

    void getHomeMallUrl(String url);

}
