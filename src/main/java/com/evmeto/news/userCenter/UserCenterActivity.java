/*
 * Builds a standalone user-center screen on top of BaseActivity, which calls back for its layout,
 * themes and view setup. initView picks one colour from the app theme settings and paints the
 * status bar and toolbar with it. It then adds one of two user-center fragments into
 * fl_baoliao_container, chosen by a config flag, and passes each the argument fromLeftInto = true.
 * Each branch shows a different white back icon, and both icons lead to onBackPressed.
 */
package com.evmeto.news.userCenter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.home.ui.HomeUserCenterFragmentK2;
import com.evmeto.news.home.ui.HomeUserCenterFragmentKNew;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.VersionJudgeUtils;

/**
 * 单独的用户中心页面
 */

public class UserCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_toolbar_bottom_line)
    View view_toolbar_bottom_line;

    @BindView(R.id.tv_home_title)
    TypefaceTextView tv_home_title;

    @BindView(R.id.toorbar_back_lay)
    RelativeLayout toorbar_back_lay;
    @BindView(R.id.img_left_navagation_back)
    ImageView imgLeftNavagationBack;
    @BindView(R.id.img_left_navagation_back2)
    ImageView img_left_navagation_back2;

    /**
     * Both back icons share this handler, so only one of them needs to be visible; initView
     * decides which one that is.
     */
    @OnClick({R.id.img_left_navagation_back, R.id.img_left_navagation_back2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_left_navagation_back:
            case R.id.img_left_navagation_back2:
                onBackPressed();
                break;
        }
    }

    private boolean isHomeLeft = false;


    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.usercenter_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void initView() {
        setSwipeBackEnable(false);
        // The Application object is cast to ThemeData, so the app's Application class must be a
        // ThemeData, otherwise this throws ClassCastException.
        themeData = (ThemeData) getApplication();
        // themeGray picks the colour source: 1 uses the fixed grey resource, 0 parses the user
        // theme colour string, and any other value falls back to the app config's theme_color.
        // Color.parseColor throws IllegalArgumentException if the string it gets is not a valid
        // colour.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else if (themeData.themeGray == 0) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        // The status bar is coloured only when the API21 check passes. setStatusBarColor has an
        // effect only after FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added.
        if (VersionJudgeUtils.API21()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(dialogColor);

        }
        // In grey mode the back layout and icon keep the backgrounds from the layout; in every
        // other mode they are cleared so the toolbar colour shows through.
        if (themeData.themeGray != 1) {
            //设置头部颜色
            toorbar_back_lay.setBackgroundColor(Color.TRANSPARENT);
            imgLeftNavagationBack.setBackgroundColor(Color.TRANSPARENT);
        }
        //新的头部的设置
        toolbar.setBackgroundColor(dialogColor);
        // The bottom line is given the toolbar colour and then hidden on the next lines, so it
        // stays invisible unless other code shows it.
        view_toolbar_bottom_line.setBackgroundColor(dialogColor);
        tv_home_title.setTextColor(Color.WHITE);
        tv_home_title.setText("");
        view_toolbar_bottom_line.setVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The open_jrnsh_config flag picks the fragment. Both fragments are added into the same
        // container and get the same arguments; only the back-button setup differs between the
        // branches.
        if (ReaderApplication.getInstace().configBean.FenceSetting.jrnshSetting.open_jrnsh_config) {
            HomeUserCenterFragmentK2 homeUserCenterFragmentK = new HomeUserCenterFragmentK2();
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromLeftInto", true);
            homeUserCenterFragmentK.setArguments(bundle);
            ft.add(R.id.fl_baoliao_container, homeUserCenterFragmentK);
            // The back arrow is tinted white so it stands out against the coloured toolbar. The
            // layout that holds this icon stays visible in this branch.
            imgLeftNavagationBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(Color.WHITE)));
        } else {
            HomeUserCenterFragmentKNew homeUserCenterFragmentK = new HomeUserCenterFragmentKNew();
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromLeftInto", true);
            homeUserCenterFragmentK.setArguments(bundle);
            ft.add(R.id.fl_baoliao_container, homeUserCenterFragmentK);
            // The layout holding the first back icon is hidden and the second icon is shown in its
            // place, tinted white in the same way.
            toorbar_back_lay.setVisibility(View.GONE);
            img_left_navagation_back2.setVisibility(View.VISIBLE);
            img_left_navagation_back2.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(Color.WHITE)));
        }
        // commit() is asynchronous, so the fragment is attached after initView returns, not right
        // away.
        ft.commit();

    }

    @Override
    protected void initData() {
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.TopicDetailTheme;
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.TopicDetailTheme_Dark;
    }
}
