/*
 * Supplies a ViewPager tab strip with fragment pages, titles and icon URLs taken from three
 * parallel lists indexed by page position. getCount follows the fragment list, so the title and
 * icon lists must be at least as long, or getPageTitle and getPageIconResUrl throw. setFragments
 * replaces all three lists and calls notifyDataSetChanged.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evmeto.news.R;
import com.evmeto.news.widget.niceTabLayoutVp.NiceTabLayout;
import com.galvovex.common.util.Loger;

import java.util.ArrayList;

public class NewsFragmentPagerAdapter extends FragmentStatePagerAdapter implements NiceTabLayout.IconTabProvider {

    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private ArrayList<String> iconImagesList = new ArrayList<>();

    /**
     * Last fragment returned by getItem. It is null until getItem first runs.
     */
    private Fragment currentFragment;


    private FragmentManager mFragmentManager;


    public NewsFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles, ArrayList<String> iconImagesList) {
        super(fm);
        mFragmentManager = fm;
        // The lists are kept by reference, not copied, so later changes the caller makes to them
        // show up in this adapter.
        this.fragments = fragments;
        this.titles = titles;
        this.iconImagesList = iconImagesList;
        Loger.e("getPageIconResUrl:",iconImagesList.toString());
    }

    public void setFragments(ArrayList<Fragment> fragments,ArrayList<String> titles, ArrayList<String> iconImagesList) {
        // When a different list object is passed, the old list is emptied before it is replaced.
        // Because it is the caller's list, anyone still holding it sees it empty.
        if (this.fragments != fragments) {
            this.fragments.clear();
        }
        this.fragments = fragments;
        this.titles=titles;
        this.iconImagesList=iconImagesList;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept alive; nothing is removed here.
    }

    @Override
    public Fragment getItem(int position) {
        currentFragment = fragments.get(position);
        return currentFragment;
    }

    public Fragment getCurrentFragment() {
        return currentFragment != null ? currentFragment : null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 此方法用来显示tab上的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
       return titles.get(position);
    }

    @Override
    public int getPageIconResId(int position) {
        // Returns the same drawable for every position. Per-tab icons come only from
        // getPageIconResUrl.
        return R.drawable.bottom_digitalnews_press;
    }

    @Override
    public String getPageIconResUrl(int position) {
        Loger.e("getPageIconResUrl: ",iconImagesList.get(position));
        // A null entry falls back to a fixed default icon URL, but a position past the end of the
        // list still throws.
        return iconImagesList.get(position)==null?"http://img.example/pic/default_tab_icon.png":iconImagesList.get(position);
    }

}
