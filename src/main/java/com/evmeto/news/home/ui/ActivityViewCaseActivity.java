/*
 * Hosts a single ActivitesViewPagerFragment that lists the content of a column, which arrives as a
 * serialized NewColumn. getBundleExtras reads the column and the title from the extras. initData
 * then builds the fragment's arguments from that column and puts the fragment into the topic
 * container.
 */
package com.evmeto.news.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evmeto.news.R;
import com.evmeto.news.activites.ActivitesViewPagerFragment;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.util.NetworkUtils;

/**
 * 活动主题栏目内容列表
 */
public class ActivityViewCaseActivity extends BaseActivity {

    NewColumn column;
    int thisAttID;//附件类栏目id
    String columnStyle;
    String theParentColumnName;
    Fragment newfragment = null;

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setStatusBar();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        newfragment = new ActivitesViewPagerFragment();
        Bundle args1 = new Bundle();
        // The fragment's thisAttID is the column's own columnID, not the thisAttID extra. Its
        // parent name is column.columnName, while the title bar uses the theParentColumnName
        // extra. column must be present here, because a missing extra leaves it null.
        args1.putInt("thisAttID", column.columnID);
        args1.putSerializable("column", column);
        args1.putString("theParentColumnName", column.columnName);
        args1.putString("activites_ismine", "0");
        args1.putBoolean("isNewsViewPager", true);
        newfragment.setArguments(args1);
        fragmentTransaction.replace(R.id.topic, newfragment);
        // commit only schedules the transaction, so the fragment is attached after this method
        // returns.
        fragmentTransaction.commit();
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topic_plus_column_detail;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Any failure while reading extras, such as a value that is not a NewColumn, is only
        // printed, and the fields keep their default values.
        try {
            column = (NewColumn) extras.getSerializable("column");
            thisAttID = extras.getInt("thisAttID");
            theParentColumnName = extras.getString("theParentColumnName");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return theParentColumnName;
    }
}
