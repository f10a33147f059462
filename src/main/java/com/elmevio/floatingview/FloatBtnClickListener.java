/*
 * Callback pair a floating button uses to report start and pause clicks.
 */
package com.elmevio.floatingview;

public interface FloatBtnClickListener {
    /**
     * 点击开始
     */
    void onClickStart();

    /**
     * 点击停止
     */
    void onClickPause();
}
