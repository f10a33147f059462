/*
 * Hosts three MyNewsSourceReplyFragment pages in a ViewPager bound to an XTabLayout; each page
 * receives the column title and a replyType of 1, 2 or 3. The "columnName" extra becomes the
 * activity title. initView sets the window's system-bar flags and the status bar, builds two
 * layered drawables, colors the tabs with dialogColor, and then creates the pages and the pager
 * adapter. initData fills uid from the signed-in account.
 */
package com.evmeto.news.baoliao.ui;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.home.ui.adapter.NewsFragmentPagerAdapter2;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.ViewPagerSlide;
import com.galvovex.common.util.VersionJudgeUtils;

import java.util.ArrayList;

public class MySourceReplyListActivity extends BaseActivity {

    @BindView(R.id.my_tipoffs_list)
    FrameLayout myTipoffsFrameLayout;
    @BindView(R.id.xTablayout)
    XTabLayout xTablayout;
    @BindView(R.id.vp_news)
    ViewPagerSlide vpNews;
    private MySourceReplyFragment mySourceReplyFragment;
    ArrayList<Fragment> fragmentList = new ArrayList<>();
    /**
     * Stays "-1" unless initData finds an account.
     */
    private String uid = "-1";

    private LayerDrawable layerDrawable1;
    private LayerDrawable layerDrawable2;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_source_reply;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    private String title;
    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("columnName");
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return title;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }
    ArrayList<String> titlelist = new ArrayList<>();
    /**
     * Puts a single MySourceReplyFragment into the my_tipoffs_list container, passing the title
     * under the "columnName" key that the fragment reads in getBundleExtras.
     */
    private void initMyTipoffsFragments() {

        MySourceReplyFragment mySourceReplyFragment = new MySourceReplyFragment();
        Bundle bundle=new Bundle();
        bundle.putString("columnName", title);
        mySourceReplyFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        // replace, not add, so calling this again still leaves one fragment in the container.
        fm.beginTransaction().replace(R.id.my_tipoffs_list, mySourceReplyFragment).commit();
    }



    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void initView() {

        // The window flags are set only on API 21 and above, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // lets the window paint the status bar itself.
        if (VersionJudgeUtils.API21()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }

        setStatusBar();

        // Each layer drawable puts a white layer over a colored base with a 2 px bottom inset, so
        // a 2 px strip of the base color shows along the bottom edge: dialogColor for the first,
        // the ddd gray for the second.
        ShapeDrawable shapeDrawableBg0 = new ShapeDrawable();
        shapeDrawableBg0.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBg0.getPaint().setColor(dialogColor);//指定颜色
        ShapeDrawable shapeDrawableBg2 = new ShapeDrawable();
        shapeDrawableBg2.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBg2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));//指定颜色
        ShapeDrawable shapeDrawableBg1 = new ShapeDrawable();
        shapeDrawableBg1.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawableBg1.getPaint().setColor(getResources().getColor(R.color.white));//指定颜色
        Drawable[] layers1 = {shapeDrawableBg0,shapeDrawableBg1};
        Drawable[] layers2 = {shapeDrawableBg2,shapeDrawableBg1};
        layerDrawable1 = new LayerDrawable(layers1);
        layerDrawable1.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable1.setLayerInset(1, 0, 0, 0, 2);
        layerDrawable2 = new LayerDrawable(layers2);
        layerDrawable1.setLayerInset(0, 0, 0, 0, 0);
        layerDrawable2.setLayerInset(1, 0, 0, 0, 2);

        // Unselected tab text follows dark mode; selected text and the indicator use dialogColor.
        xTablayout.setTabTextColors(getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.text_color_333), dialogColor);  //tablayout设置默认文字颜色，选中文字颜色
        xTablayout.setSelectedTabIndicatorColor(dialogColor);
        MyNewsSourceReplyFragment mySourceReplyFragment = new MyNewsSourceReplyFragment();
        Bundle bundle1=new Bundle();
        bundle1.putString("columnName", title);
        // replyType 1, 2 and 3 line up with the tab titles added below in the same order, since
        // both lists go to the pager adapter together.
        bundle1.putInt("replyType", 1);
        mySourceReplyFragment.setArguments(bundle1);
        MyNewsSourceReplyFragment mySourceReplyFragment1 = new MyNewsSourceReplyFragment();
        Bundle bundle2=new Bundle();
        bundle2.putInt("replyType", 2);
        bundle2.putString("columnName", title);
        mySourceReplyFragment1.setArguments(bundle2);
        MyNewsSourceReplyFragment mySourceReplyFragment2 = new MyNewsSourceReplyFragment();
        Bundle bundle3=new Bundle();
        bundle3.putInt("replyType", 3);
        bundle3.putString("columnName", title);
        mySourceReplyFragment2.setArguments(bundle3);
        fragmentList.add(mySourceReplyFragment);
        fragmentList.add(mySourceReplyFragment1);
        fragmentList.add(mySourceReplyFragment2);
        // Titles read pending reply, replied, and not approved.
        titlelist.add("待回复");
        titlelist.add("已回复");
        titlelist.add("未通过");
        NewsFragmentPagerAdapter2 mPagerAdapter = new NewsFragmentPagerAdapter2(getSupportFragmentManager(), fragmentList, titlelist);
        vpNews.setAdapter(mPagerAdapter);
        // Called after setAdapter so the pager already holds its three pages when the tabs are
        // built.
        xTablayout.setupWithViewPager(vpNews);// 将TabLayout和ViewPager绑定
    }
    @Override
    protected void initData() {
        // Only overwrites the "-1" default when an account exists.
        if (getAccountInfo() != null) {
            uid =  "" + getAccountInfo().getUid();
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
}
