/*
 * Shows a stream list in the column detail screen's topic container. It uses the SDK list for the
 * configured recommend key, or an empty BlankFragment. getBundleExtras reads a column, an id and
 * the parent column name. Of these, this class uses only the parent name again, as the screen
 * title.
 */
package com.evmeto.news.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.util.NetworkUtils;
import com.dm.mdstream.utils.StreamPageUtils;

/**
 * 栏目详情页代理Activity
 */
public class NewsAgentActivity extends BaseActivity  {

    Fragment newfragment=null;
    //列表基础信息
    NewColumn column;
    String columnStyle;
    int thisAttID=0;
    String theParentColumnName;

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        // The plain commit at the end throws IllegalStateException if the activity state has
        // already been saved. The other activities here use commitAllowingStateLoss instead.
        setStatusBar();
        //创建Fragment管理者
        FragmentManager fragmentManager = getSupportFragmentManager();
        //开启事务
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The list fragment is used only when the SDK switch and privacy consent are both on;
        // otherwise a BlankFragment fills the container.
        if (readApp.configBean.OverallSetting.ManaSDK.mana_init_switch_flag && readApp.isAgreePrivacy) {
            newfragment = StreamPageUtils.createStreamListFragment(readApp.configBean.OverallSetting.ManaSDK.mana_recommend_key);
        } else {
            newfragment = new BlankFragment();
        }
        //添加到事务中
        fragmentTransaction.replace(R.id.topic, newfragment);
        //记得提交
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
        // All three reads share one try block. If the column cast fails, thisAttID stays 0 and
        // theParentColumnName stays null, so the title comes back null.
        try {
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
        // Null when the extra is absent or its read was skipped by the exception.
        return theParentColumnName;
    }

}
