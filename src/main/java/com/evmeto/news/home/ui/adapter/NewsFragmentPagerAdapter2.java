/*
 * Serves a ViewPager's pages from the fragment list it is given and labels each tab from the title
 * at the same index.
 */
package com.evmeto.news.home.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over a fixed list of pages and their titles, paired by index.
 */
public class NewsFragmentPagerAdapter2 extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public NewsFragmentPagerAdapter2(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone; titles never limit it.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be null or shorter than fragments: position 3 with two titles gives an empty
        // title instead of an exception.
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
