/*
 * Hosts the topic discussion detail fragment inside a frame in its layout. The extras handed to
 * getBundleExtras are kept and, in initView, given to a new fragment as its arguments before that
 * fragment replaces whatever occupies the frame. Theme, layout and title choices are supplied to
 * the base class through the overridden hooks.
 */
package com.evmeto.news.topicPlus.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.topicPlus.fragment.TopicDiscussDetailFragment;
import com.evmeto.news.util.NetworkUtils;

public class TopicDiscussDetailFragmentActivity extends BaseActivity {


    @BindView(R.id.topic_fragment)
    FrameLayout topic_fragment;

    @BindView(R.id.status_bar_view)
    View status_bar_view;

    /**
     * Set only by getBundleExtras. initView passes it on, so if initView ran before it was set,
     * the fragment would receive null arguments.
     */
    Bundle extras;

    String topicTitle;

    Column column;

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return  null;
    }

    @Override
    protected void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        TopicDiscussDetailFragment topicFragment = new TopicDiscussDetailFragment();
        Bundle bundle = new Bundle();
        // The fragment reads its arguments from the extras this activity was given.
        topicFragment.setArguments(extras);
        // replace removes any fragment already in the frame, so each run leaves a single detail
        // fragment there. commit schedules the change rather than applying it at once.
        transaction.replace(R.id.topic_fragment, topicFragment);
        transaction.commit();
        setStatusBar();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeAskBarDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppThemeAskBar;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        this.extras = extras;
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
