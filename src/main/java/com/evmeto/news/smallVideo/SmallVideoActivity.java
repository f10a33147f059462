/*
 * Hosts a SmallVideoFragment for one column. getBundleExtras stores the serialized column and its
 * name from the launching extras. initView then converts the column with ExchangeColumnBean,
 * passes it as a fragment argument, and places the fragment in the frament_video container.
 * initView adds nothing when column is null, so it depends on getBundleExtras having filled the
 * field first.
 */
package com.evmeto.news.smallVideo;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.ExchangeColumnBean;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.smallVideo.fragment.SmallVideoFragment;
import com.evmeto.news.util.NetworkUtils;

/**
 * 小视频
 */

public class SmallVideoActivity extends BaseActivity {
    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected void initView() {
        setStatusBar();
        // Without a column no fragment is attached, and the layout stays empty.
        if (column != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            SmallVideoFragment videoViewpageFragment = new SmallVideoFragment(this);
            //使用Bundle传递参数给Fragment
            Bundle bundle = new Bundle();
            // The fragment receives the converted column, videoPlayer set to true, and TopCount
            // set to zero.
            bundle.putSerializable("column", ExchangeColumnBean.exchangeNewColumn(column));
            bundle.putBoolean("videoPlayer", true);
            bundle.putInt("TopCount", 0);
            videoViewpageFragment.setArguments(bundle);
            transaction.replace(R.id.frament_video, videoViewpageFragment);
            // commitAllowingStateLoss lets the commit proceed even after the activity's state was
            // saved; the fragment may then be lost if that state is restored.
            transaction.commitAllowingStateLoss();
        }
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
        return R.layout.activity_small_video;
    }

    /**
     * Filled in getBundleExtras; it stays null when the launcher passes no "column" extra.
     */
    NewColumn column;
    String columnName;

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key yields null, while a value of another type throws ClassCastException here.
        column = (NewColumn) extras.getSerializable("column");
        columnName = extras.getString("columnName");
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }
}
