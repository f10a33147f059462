/*
 * Base contract giving every presenter a single initialization hook.
 */
package com.evmeto.news.welcome.presenter;

public interface Presenter {

    void initialized();
}
