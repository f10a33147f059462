/*
 * Serves a ViewPager prebuilt fragments from a list by position, and their titles from a parallel
 * list.
 */
package com.evmeto.news.newsdetail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evmeto.news.newsdetail.fragments.SpecialColumnFragment;

import java.util.List;

/**
 * The pages of a special topic: one SpecialColumnFragment each, titled by the matching entry of
 * titles.
 */
public class SpecialColumnAdapter extends FragmentStatePagerAdapter {

    private final List<SpecialColumnFragment> fragments;
    private final List<String> titles;

    public SpecialColumnAdapter(FragmentManager fm, List<SpecialColumnFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored fragment instead of creating one, so the pager reuses the instances
        // in the list.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be fewer than fragments: with three fragments and two titles, page 2 gets an
        // empty title instead of an exception.
        return position < titles.size() ? titles.get(position) : "";
    }
}
