package com.evmeto.news.home.ui.trade;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.evmeto.news.home.ui.adapter.NewsFragmentPagerAdapter2;

import java.util.ArrayList;

/**
 * Pager adapter of the trade column pages: one page per column, titled by the column name.
 */
public class TradeFragmentPagerAdapter extends NewsFragmentPagerAdapter2 {

    public TradeFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm, fragments, titles);
    }
}
