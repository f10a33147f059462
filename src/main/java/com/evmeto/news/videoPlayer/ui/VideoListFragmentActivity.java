/*
 * Hosts a portrait-locked screen that shows one column's video list by placing a
 * NewsColumnRvListFragment in the container. getBundleExtras supplies the column and its title.
 * initView picks a theme colour, styles the toolbar title and back icon, and then adds the
 * fragment. Public methods let other code hide the toolbar and status bar and mark video as full
 * screen. While video is marked full screen, the back key returns to portrait instead of leaving.
 */
package com.evmeto.news.videoPlayer.ui;

import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.Column;
import com.evmeto.news.home.ui.newsFragments.NewsColumnRvListFragment;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.VersionJudgeUtils;

public class VideoListFragmentActivity extends BaseActivity {

    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;

    @BindView(R.id.tv_home_title)
    TypefaceTextView tvHomeTitle;

    @BindView(R.id.rv_toolbar)
    RelativeLayout rv_toolbar;

    /**
     * Filled from the "column" extra and passed unchanged to the fragment's arguments.
     */
    public Column currentColumn = null;
    private String theParentColumnName;
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    /**
     * Theme colour used for the title when the toolbar font colour is itself a theme-colour
     * setting.
     */
    int dialogColor;

    @Override
    protected void initView() {

        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Lets the window paint the status bar background itself, which setting a status bar
            // colour requires on API 21 and above.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // A themeGray of 1 forces grey and 0 uses the user theme colour. Any other value falls
        // back to the configured overall theme colour. Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        if (themeData.themeGray == 1) {
            dialogColor = mContext.getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        setStatusBar();


        // The title and back icon are restyled only when the configured header colour equals the
        // white resource. Otherwise they keep their layout defaults.
        if (Color.parseColor(readApp.configBean.TopOldSetting.toolsbar_header_theme_color) == getResources().getColor(R.color.white)) {
            if (readApp.isThemeColor(readApp.configBean.TopOldSetting.toolbar_font_bg)) {
                tvHomeTitle.setTextColor(readApp.configBean.TopOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) : dialogColor);
            } else {
                tvHomeTitle.setTextColor(readApp.configBean.TopOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) : Color.parseColor(readApp.configBean.TopOldSetting.toolbar_font_bg));
            }
            // Grey mode overrides whichever title colour was chosen just above.
            if (themeData.themeGray == 1) {
                tvHomeTitle.setTextColor(getResources().getColor(R.color.white));
            }


            // Tints the back arrow white when the logo uses the theme colour, and otherwise with
            // iconColor.
            imgLeftNavagationBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(readApp.configBean.TopOldSetting.isShowLogoThemeColor ? getResources().getColor(R.color.white) : iconColor)));


            tvHomeTitle.setText(theParentColumnName);
        }
        // Runs last, so the fragment receives whatever currentColumn getBundleExtras has set.
        addFragment();
    }

    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        NewsColumnRvListFragment newsColumnRvListFragment = new NewsColumnRvListFragment();
        Bundle args1 = new Bundle();
        // The videoPlayer flag and a TopCount of 0 go to the shared column list fragment.
        args1.putBoolean("videoPlayer", true);
        args1.putInt("TopCount", 0);
        args1.putSerializable("column", currentColumn);
        newsColumnRvListFragment.setArguments(args1);

        // Uses replace rather than add, so any fragment already in the container is removed.
        // commit runs asynchronously.
        fragmentTransaction.replace(R.id.container, newsColumnRvListFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Locks portrait before creation. Landscape is only entered while video is marked full
        // screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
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

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_list_fragment;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        currentColumn = (Column) extras.getSerializable("column");
        // Becomes both the toolbar title and the value returned by ActivityTitle.
        theParentColumnName = extras.getString("columnName");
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

    public void setTabViewVisible(boolean visible) {

        // Passing false hides the toolbar with GONE, so it takes no space, and adds
        // FLAG_FULLSCREEN to hide the status bar. Passing true reverses both.
        rv_toolbar.setVisibility(visible ? View.VISIBLE : View.GONE);

        // 显示或隐藏状态栏
        if (visible) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * Set only through changeFullFlag and cleared only by the back key handler.
     */
    private boolean isVideoFull = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches return true and consume the back key. In full screen the first press only
        // restores portrait, and a second press then calls onBackPressed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isVideoFull) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isVideoFull = false;
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void changeFullFlag(boolean b) {
        this.isVideoFull = b;
    }
}
