/*
 * Hosts a SubRankingListFragment that shows one subscription ranking. getBundleExtras takes the
 * column name, column ID and rank ID from the launch extras. initData passes the two IDs to a new
 * fragment as arguments and places it in layout_newslist_content. initView records the start time
 * in seconds, and onDestroy reports the viewing span under the rank ID when forced tracking is
 * enabled in the configuration. A right-move gesture finishes the activity.
 */
package com.evmeto.news.subscribe.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.welcome.presenter.ForcePointPresenterImpl;
import com.galvovex.common.util.VersionJudgeUtils;

/**订阅号排行样式*/
public class SubRanKingNewsListActivity extends BaseActivity {
    /**
     * Filled in by SubRanKingNewsListActivity_ViewBinding.
     */
    @BindView(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;
    private Column column;
    private String columnID;
    private String rankID;//排行榜ID
    private String activityTitle = "";

    /**
     * Epoch seconds set in initView; onDestroy subtracts it to get the viewing duration.
     */
    long startTime;
    /**
     * Created lazily in onDestroy, and only when forced tracking is on.
     */
    ForcePointPresenterImpl forcePointPresenter;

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

    /**
     * Titles longer than ten characters become their first ten plus "...", so a 14-character name
     * shows as 10 characters and an ellipsis; the field itself is overwritten, and a repeat call
     * yields the same string.
     */
    @Override
    protected String ActivityTitle() {
        if(!StringUtils.isBlank(activityTitle)&&activityTitle.length()>10){
            activityTitle = activityTitle.substring(0,10)+"...";
        }

        return activityTitle;
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void initView() {
        startTime= System.currentTimeMillis()/1000;
        // After the add, clear and add of flags, translucent status ends up off and the system bar
        // backgrounds are drawn by the window.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
    }

    @Override
    protected void initData() {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment;

        // Each call creates a new fragment, which replaces whatever occupies the container; the
        // IDs travel under the keys columnID and rankID.
        fragment = new SubRankingListFragment();
        Bundle args = new Bundle();
        args.putString("columnID", columnID);
        args.putString("rankID", rankID);
        ((SubRankingListFragment) fragment).setArguments(args);
        ft.replace(R.id.layout_newslist_content, fragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, at the
        // cost of possibly losing the transaction on restore.
        ft.commitAllowingStateLoss();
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
        return R.layout.activity_newslist;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // Values stay at their defaults when extras are null.
            activityTitle = extras.getString("columnName");
            columnID = extras.getString("columnID");
            rankID = extras.getString("rankID");
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing is reported unless the configured isOpenForce flag is true.
        if (ReaderApplication.getInstace().configBean.OverallSetting.MaidianSDK.isOpenForce) {
            if (forcePointPresenter == null) {
                forcePointPresenter = new ForcePointPresenterImpl();
            }
            long endTime = System.currentTimeMillis()/1000;
            // Every value is a quoted string, so a start of 1000 and an end of 1075 give
            // "news_view_duration":"75"; a null rankID is written as the text null.
            String msg="{\"news_id\":\""+rankID+"\",\"news_view_start\":\""+startTime+"\",\"news_view_duration_end\":\""+endTime+"\",\"news_view_duration\":\""+(endTime-startTime)+"\"}";
            forcePointPresenter.forcePoint("news_page_view",msg);
        }
    }

}
