/*
 * Callbacks for fragment visibility changes, back presses and the activity's pause, resume and
 * destroy.
 */
package com.evmeto.news.widget;

public interface FragmentLifecycle {

    /**
     * 当fragment处于不可见的时候调用
     */
    void onFragmentPause();

    /**
     * 当fragment处于可见的时候调用
     */
    void onFragmentResume();

    /**
     * 返回键
     */
    void onBackPressed();

    /**
     * 当activity暂停的时候调用
     */
    void onActivityPause();

    /**
     * 当activity可见的时候调用
     */
    void onActivityResume();

    void onActivityDestroy();

}
