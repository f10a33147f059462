/*
 * Hosts a political-column list inside activity_topic_plus_column_detail. getBundleExtras reads
 * the attachment id, the parent column name and an optional NewColumn from the launch extras.
 * initData relies on those fields to place one of two fragments into the R.id.topic container,
 * passing the values on as arguments. A global configuration flag picks between
 * HomePoliticalTabFragment and FlutterPoliticalFragment. The parent column name is also returned
 * as the activity title.
 */
package com.evmeto.news.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.home.ui.political.HomePoliticalTabFragment;
import com.evmeto.news.political.ui.FlutterPoliticalFragment;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;

public class HomePoliticalActivity extends BaseActivity {
    Fragment newfragment=null;
    String theParentColumnName;
    int thisAttID;
    /**
     * Seconds, not milliseconds: initData divides the clock by 1000, so 1700000000123 ms is stored
     * as 1700000000.
     */
    long startTime;
    ForcePointPresenterImpl forcePointPresenter;
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        startTime=System.currentTimeMillis()/1000;
        setStatusBar();
        //加判断条件，选择列表样式
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 开启Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        new Bundle();
        // 用add的话，不同的fragment会重叠在一起，用repalce就不会，调用replace方法相当于先remove后add
        if (readApp.configBean.OverallSetting.isShowPoliticalListLeftAndRight != false) {
            newfragment = new HomePoliticalTabFragment();
        } else {
            newfragment = new FlutterPoliticalFragment();
        }
        Bundle bundle=new Bundle();//用于activity跳转时带过去的数据
        bundle.putInt("thisAttID", thisAttID);
        bundle.putString("theParentColumnName",theParentColumnName);
        // Always true from this activity, whatever column was passed in.
        bundle.putBoolean("isLv1Column",true);//默认是一级栏目
        // The column key is added only when a column was received, so the fragment must cope with
        // the key being absent.
        if(column!=null){
            bundle.putSerializable("column",column);

        }
        newfragment.setArguments(bundle);// bundle作为参数传递，不要直接使用，在fragment中重新获取
        transaction.replace(R.id.topic,newfragment);
        // commitAllowingStateLoss lets the commit proceed even after the activity state has been
        // saved, at the cost that this change may be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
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
        // Any exception while reading, such as a failed NewColumn cast, is printed and swallowed.
        // Fields read before the failure keep their values, and the rest stay at 0 or null.
        try {
            thisAttID=extras.getInt("thisAttID");
            theParentColumnName=extras.getString("theParentColumnName");
            column= (NewColumn) extras.getSerializable("column");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
