/*
 * Feeds a pager from two lists owned by the caller, where fragment i goes with title i. The
 * adapter keeps references to those lists and reads them on each call.
 */
package com.evmeto.news.activites;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments with their tab titles, paired by index.
 */
public class ActivitesFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<Fragment> fragments;
    private ArrayList<String> titles;

    public ActivitesFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // There is no bounds check here. The pager only asks for positions below getCount().
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null fragment list gives zero pages. The titles list plays no part in the count.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title list or a shorter one gives an empty title instead of an exception. For
        // example, with 3 fragments and 2 titles, page 2 gets "".
        return titles != null && position < titles.size() ? titles.get(position) : "";
    }
}
