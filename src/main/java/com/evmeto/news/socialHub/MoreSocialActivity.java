/*
 * Hosts one of three list fragments in frame_layout, chosen from the launch extras, and sets its
 * title from the same extras. getBundleExtras stores title, fromSelectSocial and listDataType in
 * fields, and initView reads those fields to pick the fragment and build its arguments, so the
 * extras must be read before the view is set up.
 */
package com.evmeto.news.socialHub;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;

public class MoreSocialActivity extends BaseActivity {

    private String title;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // An absent or empty title extra falls back to the fixed heading.
        return StringUtils.isEmpty(title) ? "发现更多" : title;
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
        return R.layout.more_social_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With no extras, all three fields keep their defaults: null title, false and null. That
        // leads to the default heading and a MoreSocialListFragment with fromSelectSocial false.
        if (extras != null) {
            title = extras.getString("title");
            fromSelectSocial = extras.getBoolean("fromSelectSocial");
            listDataType = extras.getString("listDataType");
        }
    }

    private boolean fromSelectSocial;
    private String listDataType;
    Fragment fragment;

    @Override
    protected void initView() {
        setStatusBar();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Bundle bundle = new Bundle();
        // Selection example: "socialNewPage" gives a SocialHubPagerFragment with an empty argument
        // bundle. Any other non-empty value gives a SocialUserListFragment that receives
        // listDataType. A null or empty value gives a MoreSocialListFragment that receives
        // fromSelectSocial.
        if (!StringUtils.isEmpty(listDataType)) {
            if ("socialNewPage".equals(listDataType)) {
                fragment = new SocialHubPagerFragment();
            } else {
                fragment = new SocialUserListFragment();
                bundle.putString("listDataType", listDataType);
            }
        } else {
            fragment = new MoreSocialListFragment();
            bundle.putBoolean("fromSelectSocial", fromSelectSocial);
        }
        fragment.setArguments(bundle);
        transaction.replace(R.id.frame_layout, fragment);
        // commitAllowingStateLoss lets the replace go through even after the activity's state has
        // been saved, but that transaction is lost if the activity is later restored from that
        // state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
