package com.evmeto.news.subscribe.adapter;

import com.evmeto.news.life.LifeMoreLayout;

class SubAdapter$20 implements LifeMoreLayout.unfoldInterface {
    final SubAdapter subAdapter;

    SubAdapter$20(final SubAdapter subAdapter) {
        this.subAdapter = subAdapter;
    }

    /**
     * Empty callback: unfolding triggers nothing in this adapter.
     */
    @Override
    public void unfoldCallback() {
    }
}
