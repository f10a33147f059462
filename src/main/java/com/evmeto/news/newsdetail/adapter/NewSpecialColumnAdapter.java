/*
 * Supplies a ViewPager with one page per special-column fragment in the given list, and rebuilds
 * the pages whenever the data set changes.
 */
package com.evmeto.news.newsdetail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.evmeto.news.newsdetail.fragments.NewLandSpecialColumnFragment;

import java.util.List;

public class NewSpecialColumnAdapter extends FragmentStatePagerAdapter {

    List<String> titles;
    List<NewLandSpecialColumnFragment> datas;
    public NewSpecialColumnAdapter(FragmentManager fm, List<NewLandSpecialColumnFragment> tabFragments) {
        super(fm);
        this.datas = tabFragments;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every current page is gone, so notifyDataSetChanged
        // drops and recreates all fragments instead of reusing them.
        return PagerAdapter.POSITION_NONE;
    }


    @Override
    public Fragment getItem(int position) {
        if(datas!=null && datas.size()>0){
            return datas.get(position);
        }
        return null;
    }

}
