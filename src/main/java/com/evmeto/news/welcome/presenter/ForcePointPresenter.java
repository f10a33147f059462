/*
 * Presenter contract for reporting a tracking point for a fragment and page.
 */
package com.evmeto.news.welcome.presenter;

public interface ForcePointPresenter extends Presenter {
    void forcePoint(String framentName,String page_name);


}
