/*
 * Hosts HomeServiceBookCaseFragment in the R.id.topic container of
 * activity_topic_plus_column_detail. getBundleExtras reads a NewColumn, the attachment id and the
 * parent column name from the launch extras. initData passes the id and the column on to the
 * fragment as arguments. The parent column name is returned as the title.
 */
package com.evmeto.news.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bookcase.ui.HomeServiceBookCaseFragment;
import com.evmeto.news.util.NetworkUtils;

public class HomeServiceBookCaseActivity extends BaseActivity {
    Fragment newfragment=null;
    String theParentColumnName;
    String columnStyle;
    int thisAttID;
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setStatusBar();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        new Bundle();
        // 用add的话，不同的fragment会重叠在一起，用repalce就不会，调用replace方法相当于先remove后add
        newfragment = new HomeServiceBookCaseFragment();
            Bundle bundle = new Bundle();//用于activity跳转时带过去的数据
            bundle.putInt("thisAttID", thisAttID);
            // The column arrives under the key "column" but is handed on under "NewColumn", so the
            // fragment must read that key. The value is null if the extra was absent or its read
            // failed.
            bundle.putSerializable("NewColumn",column);
            newfragment.setArguments(bundle);// bundle作为参数传递，不要直接使用，在fragment中重新获取

        transaction.replace(R.id.topic,newfragment);
        // A plain commit, so it throws IllegalStateException if it runs after the activity state
        // has been saved.
        transaction.commit();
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

    NewColumn column;
    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            // The column is read first, so a failing cast here skips the other two reads, leaving
            // thisAttID at 0 and the name null.
            column= (NewColumn) extras.getSerializable("column");
            thisAttID=extras.getInt("thisAttID");
            theParentColumnName=extras.getString("theParentColumnName");
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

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
