/*
 * LifeMoreLayout unfold callback that ignores the unfold event; it holds the adapter but never
 * uses it.
 */
package com.evmeto.news.subscribe.adapter;

import com.evmeto.news.life.LifeMoreLayout;

class NoOpLifeUnfoldCallback implements LifeMoreLayout.unfoldInterface {
    final SubAdapter subAdapter;

    NoOpLifeUnfoldCallback(final SubAdapter subAdapter) {
        this.subAdapter = subAdapter;
    }

    @Override
    public void unfoldCallback() {
    }
}
