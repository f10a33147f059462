/*
 * Callbacks for scroll direction with its distance, and for reaching the top or bottom.
 */
package com.evmeto.news.home.observer;

public interface IObserverListener {

    void onUpScrolling(int dy);
    void onDownScrolling(int dy);

    void onScrollToTop();
    void onScrollToBottom();
}
