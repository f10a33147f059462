/*
 * Shows a HomePoliticalFragment full-screen for one local column, titled with that column's name.
 * getBundleExtras copies the column id and name from the launching extras into fields, and
 * initView and initData read those fields, so it must run before both. initView prepares the
 * status bar and places the fragment in the FrameLayout, handing it the id. initData only sets the
 * title.
 */
package com.evmeto.news.home.ui.political;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;
import com.galvovex.common.util.VersionJudgeUtils;

public class LocalPoliticalDetailActivity extends BaseActivity {
    @BindView(R.id.fl_local_political_detail_contaner)
    FrameLayout flLocalPoliticalDetailContaner;
    private int localColumnId;
    private String localColumnName;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key yields 0, which is then passed on to the fragment as the id.
        localColumnId = extras.getInt("localColumnId");
        localColumnName = extras.getString("localColumnName");
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_local_political_detail;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void initView() {
        // Only when VersionJudgeUtils.API21() holds does the window get
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which lets the activity paint the status bar area
        // itself.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            // Translucent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Clear translucent status bar again
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        HomePoliticalFragment homePoliticalFragment = new HomePoliticalFragment();
        Bundle bundle = new Bundle();
        // The id is passed under "thisAttID", not "localColumnId", so the fragment must read that
        // key.
        bundle.putInt("thisAttID", localColumnId);
        homePoliticalFragment.setArguments(bundle);
        // replace removes any fragment already in the container, so a repeated initView swaps in a
        // new fragment instead of stacking a second one.
        ft.replace(R.id.fl_local_political_detail_contaner, homePoliticalFragment);
        // Unlike commit(), this does not throw when the activity state is already saved, but the
        // transaction can then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void initData() {
        setTitle(localColumnName);
    }

    @Override
    public void leftMoveEvent() {

    }

    @Override
    public void rightMoveEvent() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }
}
