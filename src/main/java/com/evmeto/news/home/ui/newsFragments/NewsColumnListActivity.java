/*
 * Hosts a NewsColumnListFragment for one news column, locked to portrait, with a back button in
 * its own toolbar. The column, top style and list style are read from the extras in
 * getBundleExtras, and initView passes them unchanged to the fragment as arguments. Full-screen
 * video is handled together with the hosted content: changeFullFlag records that a video is full
 * screen, and onKeyDown then turns the back key into a return to portrait. onConfigurationChanged
 * hides or restores the system bars when the orientation flips.
 */
package com.evmeto.news.home.ui.newsFragments;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.VersionJudgeUtils;

public class NewsColumnListActivity extends BaseActivity {

    private Column column;
    private int topStyle = 0;
    private int listStyle = 0;
    private boolean isVideoFull = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        try {
            column = (Column) extras.getSerializable("column");
            if (extras.containsKey("topStyle")) {
                topStyle = extras.getInt("topStyle");
            } else {
                topStyle = 1;
            }

            if (extras.containsKey("listStyle")) {
                listStyle = extras.getInt("listStyle");
            } else {
                listStyle = ReaderApplication.getInstace().configBean.NewsListSetting.news_list_style;
            }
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
        if (column != null) {
            return StringUtils.isBlank(column.getColumnName()) ? "" : column.getColumnName();
        } else {
            return "";
        }

    }

    @Override
    protected void initView() {
        // On API 21 and later the translucent status flag is added and then cleared, so the window
        // ends up without it but with system bar background drawing enabled.
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        NewsColumnListFragment fragment = new NewsColumnListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("topStyle", topStyle);
        bundle.putInt("listStyle", listStyle);
        bundle.putSerializable("column", column);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fl_newColumnList_container, fragment);
        // The commit is skipped once the activity is finishing or destroyed, so in that case no
        // fragment is added.
        if (!this.isDestroyed() && !this.isFinishing()) {
            if (transaction != null)
                transaction.commit();
        }

    }

    @Override
    protected void initData() {


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Portrait is requested before super.onCreate, so the screen is fixed before the base
        // class sets up the activity.
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }
    @OnClick({R.id.imgLeftNavagationBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeftNavagationBack:
                onBackPressed();
                break;
        }
    }
    @BindView(R.id.imgLeftNavagationBack)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    /**
     * Shows or hides the toolbar row that holds the back button; true shows it.
     */
    public void hideShowFullScreenViews(boolean isShow) {

        toorbar_back_lay.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            StatusBarUtil.hideVirtualButtons(this.getWindow().getDecorView());
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        } else {
            StatusBarUtil.showVirtualButtons(this.getWindow().getDecorView());
            StatusBarUtil.setColor(this, dialogColor, 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isVideoFull) {
                setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isVideoFull = false;
            } else {
                onBackPressed();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, keyEvent);
        }
    }

    public void changeFullFlag(boolean isFull) {
        isVideoFull = isFull;
    }
}
