/*
 * Callbacks from a paging view: setup complete, a page released, a page selected, each with its
 * page view.
 */
package com.evmeto.news.smallVideo.listener;

import android.view.View;

public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放
     */
    void onPageRelease(boolean isNext, int postion, View view);

    /**
     * 选中
     */
    void onPageSelected(int postion, boolean isBottom, View view);
}
