/*
 * Shows a swipeable, full-screen preview of a list of image addresses and hands the list back when
 * it closes. The caller's extras supply the list and the starting index. initData builds one
 * TopicDiscussImageShowFragment per address and gives them to a ViewPager through the inner state
 * adapter, which shares the activity's fragment list. onPageSelected keeps a "current/total"
 * counter in step with the visible page. The back button and the hardware back key both finish
 * through setFinishResultData, so on those paths the caller receives result code 200 with the list
 * under "dataList".
 */
package com.evmeto.news.topicPlus.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;

import java.util.ArrayList;

/**
 * 图片预览
 */
public class TopicDiscussImageShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.btn_back)
    ImageView btn_back;
    @BindView(R.id.fl_topic_discuss_imageshow_container)
    FrameLayout flTopicDiscussImageshowContainer;
    @BindView(R.id.vp_topic_discuss_imageshow)
    ViewPager vpTopicDiscussImageshow;
    @BindView(R.id.tv_topic_discuss_image_show_current)
    TextView tvTopicDiscussImageShowCurrent;

    private TopicDiscussImageShowViewPagerAdapter topicDiscussImageShowViewPagerAdapter;

    private ArrayList<TopicDiscussImageShowFragment> topicDiscussImageShowFragments = new ArrayList<>();

    private ArrayList<String> imageShowArrayList = new ArrayList<>();

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    private int currentImagePositon = 0;
    private int dialogColor;

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_topicdiscuss_imageshow;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The list is null if the extra is absent, and initFragments then builds no pages. A
        // missing position falls back to 0.
        imageShowArrayList = extras.getStringArrayList("topic_discuss_images_list");
        currentImagePositon = extras.getInt("current_image_positon");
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
        return "预览";
    }



    @Override
    protected void initView() {
        setSwipeBackEnable(false);

        // Changes the application-wide ThemeData. Custom-colour mode 0 with no colour is moved to
        // mode 2, so the branches below never pass a blank string to Color.parseColor.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)){
            themeData.themeGray = 2;
        }
        // Mode 1 uses the fixed grey and mode 0 uses themeColor. Any other value uses the
        // configured overall theme colour.
        if (themeData.themeGray ==1){
            dialogColor = getResources().getColor(R.color.one_key_grey);
        }else if(themeData.themeGray ==0){
            dialogColor = Color.parseColor(themeData.themeColor);
        }else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
    }

    @Override
    protected void initData() {
        initFragments();
        initAdapter();

        // Set here because the page listener is registered after setCurrentItem, so the initial
        // jump never reaches onPageSelected. Integer addition runs before concatenation: position
        // 2 of 5 images gives 3 and the text "3/5".
        tvTopicDiscussImageShowCurrent.setText(currentImagePositon+1+"/"+topicDiscussImageShowFragments.size());

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFinishResultData();
            }
        });
    }

    @Override
    protected int setDarkModeTheme() {
        return com.evmeto.news.R.style.ImageViewThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return com.evmeto.news.R.style.ImageViewTheme;
    }

    private void setFinishResultData() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataList", imageShowArrayList);
        intent.putExtras(bundle);
        // The list is returned as received, because nothing in this activity edits it.
        setResult(200,intent);
        finish();
    }

    private void initFragments(){
        // Cleared first because this runs twice during initData, directly and again from
        // initAdapter. Without the clear, every address would get two pages.
        topicDiscussImageShowFragments.clear();
        if (imageShowArrayList != null && imageShowArrayList.size() > 0 ){
            for (String imageUrl :imageShowArrayList){
                TopicDiscussImageShowFragment topicDiscussImageShowFragment = new TopicDiscussImageShowFragment();
                Bundle bundle = new Bundle();
                bundle.putString("topic_discuss_image_url",imageUrl );
                topicDiscussImageShowFragment.setArguments(bundle);
                topicDiscussImageShowFragments.add(topicDiscussImageShowFragment);
            }
        }
    }

    /**
     * 初始化适配器
     */
    private void initAdapter(){
        initFragments();
        // The adapter keeps a reference to this same list, so later changes to it change what
        // getItem and getCount return.
        topicDiscussImageShowViewPagerAdapter = new TopicDiscussImageShowViewPagerAdapter(getSupportFragmentManager(),topicDiscussImageShowFragments);
        vpTopicDiscussImageshow.setAdapter(topicDiscussImageShowViewPagerAdapter);
        // Must follow setAdapter, because the pager has no pages to move to until the adapter is
        // set.
        vpTopicDiscussImageshow.setCurrentItem(currentImagePositon);
        vpTopicDiscussImageshow.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentImagePositon = position;
        tvTopicDiscussImageShowCurrent.setText(position+1+"/"+topicDiscussImageShowFragments.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    private class TopicDiscussImageShowViewPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<TopicDiscussImageShowFragment> topicDiscussImageShowFragments = new ArrayList<>();

        private TopicDiscussImageShowViewPagerAdapter(FragmentManager fragmentManager,ArrayList<TopicDiscussImageShowFragment> topicDiscussImageShowFragments) {
            super(fragmentManager);
            this.topicDiscussImageShowFragments = topicDiscussImageShowFragments;

        }

        @Override
        public Fragment getItem(int position) {
            return topicDiscussImageShowFragments.get(position);
        }

        @Override
        public int getCount() {
            return topicDiscussImageShowFragments.size();
        }

        /**
         * Does not call the superclass, so fragments that scroll out of the pager's window are not
         * removed or state-saved by the adapter.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed so that the result is set before finishing. Every other key
        // gets the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setFinishResultData();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }
}
