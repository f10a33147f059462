/*
 * Puts one list fragment into layout_newslist_content and chooses which one from the launch
 * extras. getBundleExtras fills column, newColumn, the bookcase and read history flags, and the
 * title. initData shows a bookcase fragment when isBookCase is set and a NewColumn exists. It
 * shows a read history list when the config flag and isReadHistoryClassBook are both on, and the
 * column list in all other cases.
 */
package com.evmeto.news.home.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.bookcase.ui.HomeServiceBookCaseFragment;
import com.evmeto.news.home.ui.newsFragments.NewsColumnListFragment;
import com.evmeto.news.memberCenter.ui.fragments.ReadHistoryFragment;
import com.evmeto.news.util.NetworkUtils;
import com.galvovex.common.util.VersionJudgeUtils;

/**
 * 新闻列表Activity
 */
public class NewsListActivity extends BaseActivity  {

    @BindView(R.id.layout_newslist_content)
    FrameLayout layout_newslist_content;
    //列表基础信息
    private  Column column;
    private boolean isBookCase;
    private boolean isReadHistoryClassBook;
    private String historyType;
    private NewColumn newColumn;
    /**
     * Starts empty and is replaced by the column name only when a Column extra is present.
     */
    private String activityTitle = "";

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
        return activityTitle;
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right move event closes this screen, while a left move does nothing.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void initView() {


        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // With this flag the window paints the status bar background itself, which lets a
            // status bar colour take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
    }

    @Override
    protected void initData() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        //判断是否是书架按钮
        if (isBookCase && newColumn != null) {//书架按钮
            HomeServiceBookCaseFragment newsColumnListFragment = new HomeServiceBookCaseFragment();
            Bundle args1 = new Bundle();
            args1.putSerializable("NewColumn", newColumn);//栏目对象
            newsColumnListFragment.setArguments(args1);
            ft.replace(R.id.layout_newslist_content, newsColumnListFragment);
        } else {//正常情况
            //判断是否跳转到了阅读历史的单独分类列表
            if (readApp.configBean.FenceSetting.jrnshSetting.open_jrnsh_config && isReadHistoryClassBook) {
                ReadHistoryFragment readHistoryFragment = new ReadHistoryFragment();
                Bundle args1 = new Bundle();
                args1.putString("historyType", historyType);
                readHistoryFragment.setArguments(args1);
                // This branch uses add, which places the fragment over anything already in the
                // container. The other two branches use replace.
                ft.add(R.id.layout_newslist_content, readHistoryFragment);
            } else {
                NewsColumnListFragment newsColumnListFragment = new NewsColumnListFragment();
                Bundle args1 = new Bundle();
                // Passed as is, so this is null when the extra was missing or could not be cast.
                args1.putSerializable("column", column);
                args1.putBoolean("audioList",true);
                newsColumnListFragment.setArguments(args1);
                ft.replace(R.id.layout_newslist_content, newsColumnListFragment);
            }
        }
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
        if (extras!=null){
            try {
                // If this cast fails, the outer catch skips every read below it. Both flags then
                // stay false and the title stays empty, so initData shows the column list with a
                // null column.
                column= (Column) extras.getSerializable("column");
                try {
                    // The inner try keeps a bad NewColumn value from stopping the flag and title
                    // reads that follow.
                    if (extras.getSerializable("NewColumn")!=null) {
                        newColumn= (NewColumn) extras.getSerializable("NewColumn");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                isBookCase=extras.getBoolean("isBookCase",false);
                if(column!=null){
                    activityTitle=column.getColumnName();
                }

                isReadHistoryClassBook = extras.getBoolean("isReadHistoryClassBook", false);
                if (isReadHistoryClassBook) {
                    // Read only when the flag is set, with an empty string for a missing key.
                    // Without the flag, historyType stays null.
                    historyType = extras.getString("historyType", "");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }


    @Override
    protected boolean isHideNavigation() {
        return false;
    }

}
