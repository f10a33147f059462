/*
 * Hosts one member-centre list, chosen by an int passed in the launch extras under
 * MEMBER_CENTER_TYPE. getBundleExtras stores the extras, and initData reads the type, sets the
 * toolbar title and places the matching fragment in fl_member_center_container. Only the comment
 * type (1) and the collect type (4) produce a title and a fragment. Any other value, including
 * MEMBER_CENTER_TYPE_PRIVATELETTER (7) and the default 0, leaves both unset.
 */
package com.evmeto.news.memberCenter.ui;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.memberCenter.ui.fragments.MyCollectFragment;
import com.evmeto.news.memberCenter.ui.fragments.MyCommentListFragment;
import com.evmeto.news.util.NetworkUtils;
import com.galvovex.common.util.VersionJudgeUtils;

/**
 * 个人中心的界面
 */

public class MyMemberCenterActivity extends BaseActivity {
    //评论查看类型
    public static final int MEMBER_CENTER_TYPE_COMMENT = 1;

    //查看我的收藏
    public static final int MEMBER_CNETER_TYPE_COLLECT = 4;

    //私信
    public static final int MEMBER_CENTER_TYPE_PRIVATELETTER = 7;

    /**
     * Extras key under which callers put one of the type constants above.
     */
    public static final String MEMBER_CENTER_TYPE = "mctype";

    /**
     * 根据不同的type显示不同的view
     */
    private int mMemberCenterType;

    /**
     * Assigned in initData before setFragment reads it.
     */
    private FragmentManager fm;


    private Bundle bundle = null;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_home_title)
    TextView tvHomeTitle;


    @Override
    protected boolean isHideNavigation() {
        return false;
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
        return getString(R.string.person_center);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Kept for initData, where getInt is called on it directly, so it must be non-null by
        // then.
        bundle = extras;


    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.member_center_activity_fullscreen;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {

        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
    }

    @Override
    protected void initData() {

        // A missing key yields 0, which matches no case in setTitleBar or setFragment.
        mMemberCenterType = bundle.getInt(MEMBER_CENTER_TYPE, 0);
        fm = getSupportFragmentManager();
        if (mMemberCenterType == (MEMBER_CNETER_TYPE_COLLECT)) {
            setTitleBar(mMemberCenterType);
            setFragment(mMemberCenterType);
        } else {
            setTitleBar(mMemberCenterType);
            setFragment(mMemberCenterType);
        }

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }
    /**
     * 设置titlebar标题
     */
    private void setTitleBar(int type) {
        // Starts as null, so a type not handled by the switch passes null to setText.
        String titleString = null;
        switch (type) {
            case MEMBER_CNETER_TYPE_COLLECT:
                titleString = getString(R.string.my_save);
                break;
            case MEMBER_CENTER_TYPE_COMMENT:
                titleString = getString(R.string.my_comment);
                break;

        }
        tvHomeTitle.setText(titleString);
    }

    /**
     * 设置Fragment
     */
    private void setFragment(int type) {
        // If the container already holds a fragment, such as one the FragmentManager restored when
        // the activity was recreated, nothing is replaced and the type cannot switch the list
        // already shown.
        Fragment fragment = fm.findFragmentById(R.id.fl_member_center_container);
        if (fragment == null) {
            switch (type) {
                case MEMBER_CNETER_TYPE_COLLECT:
                    fragment = new MyCollectFragment();
                    break;
                case MEMBER_CENTER_TYPE_COMMENT:
                    fragment = new MyCommentListFragment();
                    break;
            }
            // Unknown types leave fragment null, and no transaction is committed.
            if (fragment != null) {
                fm.beginTransaction().replace(R.id.fl_member_center_container, fragment).commit();
            }
        }
    }


}
