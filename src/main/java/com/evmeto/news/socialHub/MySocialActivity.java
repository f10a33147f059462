/*
 * Shows three swipeable pages, each headed by a tab label with an underline view, and keeps the
 * underlines in step with the page on display. initView builds the three fragments with their
 * argument bundles, stores them in order in the pages list and hands that list to a pager adapter.
 * Tab clicks only move the pager, and the pager's page-change callback then calls
 * updateTopViewSelect, so swipes and clicks update the tabs through one path. Tab positions 0, 1
 * and 2 are hard-coded in the click handler and in the underline logic, so they must match the
 * order in which pages are added.
 */
package com.evmeto.news.socialHub;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的社群
 */

public class MySocialActivity  extends BaseActivity implements  ViewPager.OnPageChangeListener{

    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.my_create)
    TextView my_create;
    @BindView(R.id.my_create_view)
    View my_create_view;
    @BindView(R.id.my_into)
    TextView my_into;
    @BindView(R.id.my_into_view)
    View my_into_view;
    @BindView(R.id.my_dynamic)
    TextView my_dynamic;
    @BindView(R.id.my_dynamic_view)
    View my_dynamic_view;
    @BindView(R.id.vp_news)
    ViewPagerSlide viewPager;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;

    /**
     * Ordered list behind the adapter. A page's index here is its pager position, and the adapter
     * reads the list on every call rather than keeping a copy.
     */
    private List<PageInfo> pages = new ArrayList<>();
    /**
     * Set in initView and used there only to read the uid passed to the third page.
     */
    private SocialDataCommon socialDataCommon;

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected void initView() {
        setStatusBar();
        top_layout.setBackgroundColor(dialogColor);
        // Marks tab 0 before the adapter is attached, which matches the pager's starting page. The
        // page-change callback fires only on later changes, so without this call no underline
        // would show at first.
        updateTopViewSelect(0);

        if(readApp.isDarkMode) {
            parent_layout.setBackgroundColor(mContext.getResources().getColor(R.color.item_bg_color_dark));
        }
        socialDataCommon = new SocialDataCommon();
        // Read once here, so the third page keeps this value for as long as its fragment's
        // arguments are not replaced.
        String  originUid = socialDataCommon.getUid();
        MoreSocialListFragment moreSocialListFragment = new MoreSocialListFragment();
        Bundle bundle1 = new Bundle();
        // Both list pages use the same fragment class and differ only in which integer flag key
        // their arguments carry.
        bundle1.putInt("isMine", 1);
        moreSocialListFragment.setArguments(bundle1);
        MoreSocialListFragment myFollowFragment = new MoreSocialListFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("isMyFollow", 1);
        myFollowFragment.setArguments(bundle2);
        SocialHubListFragment social = new SocialHubListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("originUid", originUid);
        // These three keys reach SocialHubListFragment only through its arguments bundle.
        bundle.putInt("listType", 4);
        bundle.putBoolean("isMyDynamicList", true);
        social.setArguments(bundle);
        // Clearing first keeps the list at exactly three entries if initView runs again. The order
        // of the adds fixes positions 0, 1 and 2.
        this.pages.clear();
        this.pages.add(new PageInfo("我创建的", moreSocialListFragment));
        this.pages.add(new PageInfo("我加入的", myFollowFragment));
        this.pages.add(new PageInfo("我的动态", social));
        // FragmentPagerAdapter calls getItem only for a position that has no fragment in the
        // fragment manager yet, and it returns these prebuilt instances.
        this.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MySocialActivity.this.pages.get(position).fragment;
            }

            @Override
            public int getCount() {
                return MySocialActivity.this.pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return MySocialActivity.this.pages.get(position).title;
            }
        });
        // Without this listener neither swipes nor tab clicks would move the underline, because
        // onPageSelected is the only caller of updateTopViewSelect after startup.
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_social_list_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        updateTopViewSelect(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * Clicks only change the pager position. The underline update arrives afterwards through
     * onPageSelected.
     */
    @OnClick({R.id.my_create, R.id.my_into, R.id.my_dynamic, R.id.left_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_create:
                viewPager.setCurrentItem(0);
                break;
            case R.id.my_into:
                viewPager.setCurrentItem(1);
                break;
            case R.id.my_dynamic:
                viewPager.setCurrentItem(2);
                break;
            case R.id.left_back: //返回
                finish();
                break;
        }
    }

    /**
     * Pairs a tab title with its fragment. getPageTitle returns the title and getItem returns the
     * fragment.
     */
    private class PageInfo {
        String title;
        Fragment fragment;

        private PageInfo(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    /**
     * Resets all three tabs to the normal color and hides every underline, then shows the one for
     * index. For example, index 1 leaves only my_into_view visible, and an index outside 0 to 2
     * leaves all three hidden.
     */
    private void updateTopViewSelect(int index) {
        int normalTvColor = getResources().getColor(readApp.isDarkMode ?R.color.white_dark:R.color.white_light);
        my_create.setTextColor(normalTvColor);
        my_into.setTextColor(normalTvColor);
        my_dynamic.setTextColor(normalTvColor);

        // The selected tab gets the same text color as the others, so only the visibility of its
        // underline marks the selection.
        my_create_view.setBackgroundColor(normalTvColor);
        my_into_view.setBackgroundColor(normalTvColor);
        my_dynamic_view.setBackgroundColor(normalTvColor);

        my_create_view.setVisibility(View.INVISIBLE);
        my_into_view.setVisibility(View.INVISIBLE);
        my_dynamic_view.setVisibility(View.INVISIBLE);

        if(index ==0) {

            my_create_view.setVisibility(View.VISIBLE);

        }else if(index==1) {
            my_into_view.setVisibility(View.VISIBLE);
        }
        else if(index==2) {

            my_dynamic_view.setVisibility(View.VISIBLE);

        }
    }
}
