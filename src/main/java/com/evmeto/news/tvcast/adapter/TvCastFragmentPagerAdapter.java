/*
 * Pager adapter that serves a caller-supplied list of fragments with empty page titles. Because
 * getItemPosition returns POSITION_NONE, every notifyDataSetChanged call, such as the one in
 * setFragments, makes the pager discard its current pages and ask getItem for them again.
 */
package com.evmeto.news.tvcast.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TvCastFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private FragmentManager fragmentManager;

    public TvCastFragmentPagerAdapter(FragmentManager fm, List<Fragment> frglist) {
        super(fm);
        fragmentManager = fm;
        fragmentList = frglist;
    }

    /**
     * The old list is cleared in place before the new one is stored, so the list given to the
     * constructor or to an earlier setFragments call ends up empty.
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        if (fragmentList != null) {
            fragmentList.clear();
        }
        this.fragmentList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // A null list or a position past the end yields null instead of throwing.
        if (fragmentList != null && position < fragmentList.size()) {
            return fragmentList.get(position);
        }
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public int getCount() {
        return fragmentList == null ? 0 : fragmentList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Super is called, so pages that leave the pager's range are removed and state-saved.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
