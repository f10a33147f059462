/*
 * Shows the audio download screen as a two-page ViewPager, with downloaded items first and
 * in-progress downloads second, plus tab labels, underline views and a top-right manage button.
 * Tab clicks move the pager, and swipes reach showOrHideView, which recolours the labels, moves
 * the underline and decides whether the manage button is visible. The manage button toggles
 * openManagerFlag and reports the pre-toggle state to a registered rightManagerClickListener.
 */
package com.evmeto.news.audio.download;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.widget.ViewPagerSlide;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的下载
 */

public class DownloadActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;

    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.my_download)
    TextView my_download;
    @BindView(R.id.my_download_view)
    View my_download_view;
    @BindView(R.id.downloading)
    TextView downloading;
    @BindView(R.id.downloading_view)
    View downloading_view;
    @BindView(R.id.right_manager)
    public TextView right_manager;
    @BindView(R.id.viewpager)
    ViewPagerSlide viewPager;
    /**
     * Kept as a field so showOrHideView can read its downloads list size.
     */
    DownloadedFragment downloadedFragment;
    private boolean fromInteractionActivity;
    /**
     * Index 0 holds the downloaded fragment and index 1 the downloading one; onClick and
     * showOrHideView rely on this order.
     */
    private List<PageInfo> pages = new ArrayList<>();

    //是否可以打开管理
    private boolean openManagerFlag = true;

    /**
     * Null until setRightManagerClickListener is called; while it is null, the manage click skips
     * the callback.
     */
    private rightManagerClickListener rightManagerClickListener;//接口
    public interface rightManagerClickListener{
        /**
         * Receives true when manage mode is being opened and false when it is being closed.
         */
        public void rightManagerClickListener(boolean openManagerFlag);
    }

    public void setRightManagerClickListener(DownloadActivity.rightManagerClickListener rightManagerClickListener) {
        this.rightManagerClickListener = rightManagerClickListener;
    }

    @Override
    protected void initView() {
        if(readApp.isDarkMode){
            setStatusBar(4);
        }else {
            StatusBarUtil.StatusBarLightMode(this);
        }
        // Pads the root by the status bar height so the header is not drawn beneath the bar.
        parent_layout.setPadding(0, readApp.staBarHeight, 0, 0);//获取顶部状态栏高度
        // The initial colours match page 0, with the downloaded label and its underline in
        // dialogColor.
        my_download.setTextColor(dialogColor);
        my_download_view.setBackgroundColor(dialogColor);
        downloading_view.setBackgroundColor(dialogColor);
    }

    @Override
    protected void initData() {
        DownloadingFragment downloadingFragment = new DownloadingFragment();
        downloadedFragment = new DownloadedFragment();
        // Cleared first so a repeated initData does not append a second pair of pages.
        pages.clear();
        pages.add(new PageInfo("我的下载", downloadedFragment));
        pages.add(new PageInfo("下载中", downloadingFragment));
        //设置显示第几个列表
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position).fragment;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {

                return pages.get(position).title;
            }
        });
        // Added after setAdapter, so the initial page 0 is not reported here and initView's
        // styling stands for it.
        viewPager.addOnPageChangeListener(this);
    }

    private class PageInfo {
        String title;
        Fragment fragment;

        private PageInfo(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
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
        return R.layout.download_manager_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @OnClick({R.id.left_back, R.id.my_download, R.id.downloading,R.id.right_manager})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.my_download:
                viewPager.setCurrentItem(0);
                break;
            case R.id.downloading:
                viewPager.setCurrentItem(1);
                break;
            case R.id.right_manager://点击管理
                // The text is chosen before the flag flips: true shows 取消 as manage mode opens,
                // and false restores 管理.
                right_manager.setText(openManagerFlag ? "取消" : "管理");
                if(rightManagerClickListener!=null) rightManagerClickListener.rightManagerClickListener(openManagerFlag);//此方法控制选择（全选）按钮的显示和删除按钮的显示
                // Toggled after the callback, so the listener receives the state that held at the
                // click.
                openManagerFlag = !openManagerFlag;
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes and tab clicks that change the page both end here.
        showOrHideView(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    public void showOrHideView(int position) {
        // Page 0 highlights the downloaded tab and shows manage only when
        // downloadedFragment.downloads is non-empty. Page 1 highlights the downloading tab and
        // always hides manage.
        if (position == 0) {
            // The visibility checks skip setVisibility calls when the view is already in the
            // wanted state.
            if (my_download_view.getVisibility()!=View.VISIBLE){
                my_download_view.setVisibility(View.VISIBLE);
            }
            my_download.setTextColor(dialogColor);
            if (downloading_view.getVisibility()!=View.INVISIBLE){
                downloading_view.setVisibility(View.INVISIBLE);
            }
            // In dark mode the inactive label takes the dark gray resource; otherwise it takes the
            // fixed #999999.
            downloading.setTextColor(readApp.isDarkMode?this.getResources().getColor(R.color.gray_999_dark):Color.parseColor("#999999"));

            //设置右上角的管理按钮是否为可见
            if(null!=downloadedFragment&&downloadedFragment.downloads.size()>0){
                right_manager.setVisibility(View.VISIBLE);
            }
            else {
                right_manager.setVisibility(View.INVISIBLE);
            }
        }
        else if(position==1){
            if(downloading_view.getVisibility()!=View.VISIBLE){
                downloading_view.setVisibility(View.VISIBLE);
            }
            downloading.setTextColor(dialogColor);
            if(my_download_view.getVisibility()!=View.INVISIBLE){
                my_download_view.setVisibility(View.INVISIBLE);
            }
            my_download.setTextColor(Color.parseColor("#999999"));

            right_manager.setVisibility(View.INVISIBLE);//隐藏管理

            //此处检测是否选中，如果选中的话取消选中
            if(null!=pages &&pages.size()>1){
                Fragment fragment = pages.get(1).fragment;
            }
            // Example: swiping to page 1 while manage mode is open (openManagerFlag false) runs
            // the manage branch, which sets 管理, passes false to the listener and sets the flag
            // back to true.
            if(!openManagerFlag){
                right_manager.performClick();
            }
        }
        }
}
