package com.evmeto.news.home.ui;

import com.evmeto.news.base.BaseFragment;
import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * Base of a tab that shows one shop browser page: the subclass names its layout and the id of
 * the browser in it, and decides what back does.
 */
public abstract class WebViewFragment extends BaseFragment {

    protected abstract int getWebViewId();

    protected abstract int getLayoutId();

    /** True when the page went back, false when there was nothing to go back to. */
    public abstract boolean onBackPressed();

    public YouzanBrowser getWebView() {
        return getView() == null ? null : (YouzanBrowser) getView().findViewById(getWebViewId());
    }
}
