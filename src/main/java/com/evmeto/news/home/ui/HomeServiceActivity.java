/*
 * Shows a service column. getBundleExtras stores the attachment id, the parent column name and a
 * column style from the launch extras. initData then puts one of two fragments into R.id.topic,
 * and each fragment receives only thisAttID as its argument. The parent column name is returned as
 * the title.
 */
package com.evmeto.news.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.home.ui.service.HomeServiceClassifyFragmentK;
import com.evmeto.news.home.ui.service.HomeServiceFragment;
import com.evmeto.news.util.NetworkUtils;

public class HomeServiceActivity extends BaseActivity {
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
        if("服务".equals(columnStyle)) {
            newfragment = new HomeServiceFragment();
            Bundle bundle = new Bundle();//用于activity跳转时带过去的数据
            bundle.putInt("thisAttID", thisAttID);
            newfragment.setArguments(bundle);// bundle作为参数传递，不要直接使用，在fragment中重新获取
        }else{
            newfragment = new HomeServiceClassifyFragmentK();
            Bundle bundle = new Bundle();//用于activity跳转时带过去的数据
            bundle.putInt("thisAttID",thisAttID);
            newfragment.setArguments(bundle);// bundle作为参数传递，不要直接使用，在fragment中重新获取
        }

        transaction.replace(R.id.topic,newfragment);
        // A plain commit throws IllegalStateException if it runs after the activity state has been
        // saved.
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

    @Override
    protected void getBundleExtras(Bundle extras) {
        // No try block here. A missing key leaves thisAttID at 0 and the strings null, and a null
        // style then routes to the classify fragment.
        thisAttID=extras.getInt("thisAttID");
        theParentColumnName=extras.getString("theParentColumnName");
        columnStyle=extras.getString("columnStyle");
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
