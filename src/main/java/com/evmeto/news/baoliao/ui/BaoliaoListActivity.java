/*
 * Hosts a BaoliaoListFragment in fl_baoliao_container and forwards it one integer id taken from
 * the "thisAttID" extra. The toolbar back icon and the system back button both finish the screen
 * directly. When the config flag is on, onDestroy reports a page view carrying that id and the
 * start and end times in epoch seconds.
 */
package com.evmeto.news.baoliao.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.galvovex.common.util.VersionJudgeUtils;

public class BaoliaoListActivity extends BaseActivity {
    /**
     * Taken from the "thisAttID" extra and 0 when the extra or the whole bundle is missing; it is
     * sent to the fragment and reported as news_id.
     */
    int sid;
    private boolean isHomeLeft = false;
    /**
     * Never reassigned, so ActivityTitle always returns an empty string.
     */
    private String title = "";
    BaoliaoListFragment baoliaoListFragment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    ForcePointPresenterImpl forcePointPresenter;
    long startTime;

    @OnClick({R.id.img_left_navagation_back})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
                onBackPressed();
                break;
        }
    }

    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    AlertDialog alertDialog;

    @Override
    protected void getBundleExtras(Bundle extras)
    {
        if(extras==null){
            return;
        }
        // Defaults to 0 when the key is absent.
        sid=extras.getInt("thisAttID",0);
    }

    @Override
    protected int getContentViewLayoutID()
    {
        return R.layout.baoliao_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    public void onNetDisConnect()
    {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type)
    {

    }

    @Override
    protected boolean ActivityIsBackUp()
    {
        return true;
    }

    @Override
    public boolean canBackFinish()
    {
        return false;
    }

    @Override
    protected String ActivityTitle()
    {
        return  title;
    }

    @Override
    public void leftMoveEvent()
    {

    }

    @Override
    public void rightMoveEvent()
    {
    }

    @Override
    protected boolean isHideNavigation()
    {
        return false;
    }

    @Override
    protected void initView()
    {
        // Whole epoch seconds, matched against endTime in onDestroy.
        startTime = System.currentTimeMillis()/1000;
        setSwipeBackEnable(false);
        if (VersionJudgeUtils.API21()){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        // Recolors the back arrow with iconColor so it matches the active theme.
        imgLeftNavagationBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        baoliaoListFragment = new BaoliaoListFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the id under the same key the activity read it from.
        bundle.putInt("thisAttID", sid);
        baoliaoListFragment.setArguments(bundle);
        transaction.replace(R.id.fl_baoliao_container, baoliaoListFragment);
        transaction.commit();
    }

    @Override
    protected void initData()
    {
    }

    @Override
    protected int setDarkModeTheme(){
        return R.style.MyAppThemeDark;
    }
    @Override
    protected int setNormalModeTheme(){
        return R.style.MyAppTheme;
    }


    @Override
    public void onBackPressed() {
        // Finishes unconditionally, since this screen has nothing to save.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reporting runs only when the config flag is on; the presenter is created on first use.
        if(ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce){
            if(forcePointPresenter==null)forcePointPresenter = new ForcePointPresenterImpl();
            long endTime = System.currentTimeMillis()/1000;
            // For example, sid 42, start 1000 and end 1030 give
            // {"news_id":"42","news_view_start":"1000","news_view_duration_end":"1030"}.
            forcePointPresenter.forcePoint("news_page_view","{\"news_id\":\""+sid+"\",\"news_view_start\":\""+startTime+"\",\"news_view_duration_end\":\""+endTime+"\"}");
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
