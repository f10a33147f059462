package com.evmeto.news.widget;

/**
 * The stages of a pull-to-refresh (or push-to-load) gesture, told to its header or footer view.
 */
public interface SwipeTrigger {

    void onPrepare();

    /** {@code y}: how far the view has been pulled; {@code isComplete}: the refresh has finished. */
    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
