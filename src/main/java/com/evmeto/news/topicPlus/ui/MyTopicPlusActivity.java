/*
 * Shows the signed-in user's topic lists. On load it sends the discuss-list and follow-list
 * requests one after the other, and each callback sets its own arrival flag and appends rows to
 * its own field list. Only when both flags are set does setMyTopicDataList clear them and pick a
 * layout: a lone discuss fragment when isHasTopicDetail was passed, a recommendation fragment when
 * the page type is -1 and both lists are empty, or else a ViewPager whose fragments get the
 * gathered lists as arguments. Tab headers and pager stay in step through onClick, onPageSelected
 * and setMyTopicTopIndicator.
 */
package com.evmeto.news.topicPlus.ui;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.topicPlus.bean.TopicDetailDiscussListResponse;
import com.evmeto.news.topicPlus.bean.TopicListBean;
import com.evmeto.news.topicPlus.presenter.MyTopicPresenterIml;
import com.evmeto.news.topicPlus.view.MyTopicDiscussView;
import com.evmeto.news.topicPlus.view.MyTopicFollowView;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.ViewPagerSlide;
import com.galvovex.common.util.VersionJudgeUtils;

import java.util.ArrayList;
import java.util.List;

public class MyTopicPlusActivity extends BaseActivity implements ViewPager.OnPageChangeListener, MyTopicDiscussView, MyTopicFollowView {

    @BindView(R.id.my_topic_plus_recommend_list)
    FrameLayout myTopicPlusRecommendList;

    @BindView(R.id.my_topic_data_list)
    LinearLayout myTopicDataList;

    @BindView(R.id.ll_my_topic_plus_loading)
    View llMyTopicPlusLoading;

    @BindView(R.id.tv_my_topic_plus_discuss)
    TextView tvMyTopicPlusDiscuss;

    @BindView(R.id.tv_my_topic_plus_follow)
    TextView tvMyTopicPlusFollow;

    @BindView(R.id.my_topic_plus_question_follow)
    LinearLayout myTopicPlusQuestionFollow;

    @BindView(R.id.vp_my_topic_plus)
    ViewPagerSlide vpMyTopicPlus;

    private MyTopicPlusViewPagerAdapter myTopicPlusViewPagerAdapter;
    /**
     * Sent as the page string for both requests and not advanced anywhere here, so only page "0"
     * is asked for.
     */
    private int pageNum = 0;
    /**
     * Stays "-1" when getAccountInfo returns null, and that string is then what both requests
     * carry.
     */
    private String uid = "-1";
    /**
     * Arrival flags for the two requests: each callback sets its own, and whichever callback finds
     * both set builds the layout.
     */
    private boolean isGetDiscussList = false;
    private boolean isGetFollowList = false;
    private MyTopicFollowFragment myTopicFollowFragment;
    private MyTopicDiscussFragment myTopicDiscussFragment;
    /**
     * Both lists are created as ArrayList, which is what lets the casts to ArrayList succeed when
     * they are put into fragment bundles.
     */
    private List<TopicListBean.ListBean> myTopicFollowBeanList = new ArrayList<>();
    private List<TopicDetailDiscussListResponse.ListEntity> myTopicDiscussBeanList = new ArrayList<>();
    /**
     * Backs the pager adapter; insertion order is page order, so in mode -1 discuss is index 0 and
     * follow is index 1.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    private MyTopicPresenterIml myTopicPresenterIml;
    private boolean isHasTopicDetail = false;
    private String myTopicTitle;
    private String title;
    private int topicPageType;// 0 参与 ， 1 关注 ， -1 参与/关注
    /**
     * layerDrawable1 is the selected-tab background and layerDrawable2 the unselected one; both
     * stay null for page types 0 and 1, because initView builds them only in the other branch.
     */
    private LayerDrawable layerDrawable1;
    private LayerDrawable layerDrawable2;

    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_my_topic_plus;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        title = extras.getString("columnName");
        isHasTopicDetail = extras.getBoolean("isHasTopicDetail");
        myTopicTitle = extras.getString("myTopicTitle");
        // A missing extra gives -1, the combined two-tab mode.
        topicPageType = extras.getInt("topicPageType", -1);
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // The per-page title wins; the column name is used only when myTopicTitle is null or
        // blank.
        return StringUtils.isBlank(myTopicTitle) ? title : myTopicTitle;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    public void getTopicFollow(TopicListBean topicListBean) {
        // A null or empty response still counts as arrived, so the page is built even when this
        // request returns nothing.
        isGetFollowList = true;
        if (topicListBean != null && topicListBean.getList() != null && topicListBean.getList().size() > 0) {
            myTopicFollowBeanList.addAll(topicListBean.getList());
        }
        // If the discuss list came first, this is the second callback and it builds the page;
        // otherwise getTopicDiscussList will.
        if (isGetFollowList && isGetDiscussList) {
            setMyTopicDataList();
        }
    }

    @Override
    public void getTopicDiscussList(TopicDetailDiscussListResponse topicDetailDiscussListResponse) {
        isGetDiscussList = true;
        // Tab labels are set only for a non-null response; a null response leaves the labels from
        // the layout.
        if (topicDetailDiscussListResponse != null) {
            if (topicDetailDiscussListResponse.getList() != null && topicDetailDiscussListResponse.getList().size() > 0) {
                myTopicDiscussBeanList.addAll(topicDetailDiscussListResponse.getList());
            }

            TopicDetailDiscussListResponse.ConfigBean config = topicDetailDiscussListResponse.getConfig();
            String followTopicText = "关注的话题";
            String joinTopicText = "参与的话题";
            if (config != null) {
                // Each label falls back to its default text when the config value is null or
                // blank, and config supplies both tabs' labels.
                tvMyTopicPlusDiscuss.setText(topicDetailDiscussListResponse.getConfig().getMyParticipate() == null || StringUtils.isBlank(topicDetailDiscussListResponse.getConfig().getMyParticipate()) ? joinTopicText : topicDetailDiscussListResponse.getConfig().getMyParticipate());
                tvMyTopicPlusFollow.setText(topicDetailDiscussListResponse.getConfig().getMyAttention() == null || StringUtils.isBlank(topicDetailDiscussListResponse.getConfig().getMyAttention()) ? followTopicText : topicDetailDiscussListResponse.getConfig().getMyAttention());
            } else {
                tvMyTopicPlusDiscuss.setText("参与的话题");
                tvMyTopicPlusFollow.setText("关注的话题");
            }
        }
        if (isGetDiscussList && isGetFollowList) {
            setMyTopicDataList();
        }
    }

    /**
     * Both flags are reset before a layout is chosen, so another pair of callbacks would start
     * again from no arrivals. Example: page type -1 with both lists empty goes to the
     * recommendation view, while page type 0 with empty lists still goes to initMyTopicView with
     * one empty tab.
     */
    private synchronized void setMyTopicDataList() {
        isGetDiscussList = false;
        isGetFollowList = false;
        if (isHasTopicDetail) {
            initMyTopicDiscussView();
        } else {
            if (topicPageType == -1 && (myTopicDiscussBeanList == null || myTopicDiscussBeanList.size() <= 0)
                    && (myTopicFollowBeanList == null || myTopicFollowBeanList.size() <= 0)) {//无关注和参与
                initMyTopicRecommendView();
            } else {
                initMyTopicView();
            }
        }
    }

    /**
     * Adds one fragment for page type 0 or 1, both for -1, and none for any other value.
     */
    private void initMyTopicFragments() {
        // Discuss is added first so it sits at pager index 0, matching index 0 in onClick and
        // setMyTopicTopIndicator.
        if (topicPageType == 0 || topicPageType == -1) {
            myTopicDiscussFragment = new MyTopicDiscussFragment();
            Bundle bundleQuestionListBundle = new Bundle();
            bundleQuestionListBundle.putSerializable("my_topic_discuss_list_data", (ArrayList<TopicDetailDiscussListResponse.ListEntity>) myTopicDiscussBeanList);
            myTopicDiscussFragment.setArguments(bundleQuestionListBundle);
            fragmentArrayList.add(myTopicDiscussFragment);
        }
        if (topicPageType == 1 || topicPageType == -1) {
            myTopicFollowFragment = new MyTopicFollowFragment();
            Bundle bundleFollowsListBundle = new Bundle();
            bundleFollowsListBundle.putSerializable("my_topic_follow_list_data", (ArrayList<TopicListBean.ListBean>) myTopicFollowBeanList);
            // The column name is passed on so the follow fragment receives the same name this
            // activity fell back to for its title.
            bundleFollowsListBundle.putSerializable("column_name", title);
            myTopicFollowFragment.setArguments(bundleFollowsListBundle);
            fragmentArrayList.add(myTopicFollowFragment);
        }
    }

    /**
     * Shares the FrameLayout container with initMyTopicDiscussView; replace swaps out whatever
     * fragment that container already holds.
     */
    private void initMyTopicRecommendView() {
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.VISIBLE);
        llMyTopicPlusLoading.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();
        TopicPlusColumnListFragment topicPlusColumnListFragment = new TopicPlusColumnListFragment();
        Bundle bundle=new Bundle();
        bundle.putBoolean("isAddTopImage",true);
        topicPlusColumnListFragment.setArguments(bundle);
        // The flag asks the column list fragment to show its top image in this recommendation
        // mode.
        fm.beginTransaction().replace(R.id.my_topic_plus_recommend_list, topicPlusColumnListFragment).commit();
    }

    /**
     * The detail mode bypasses the pager and shows a single discuss fragment in the FrameLayout,
     * whatever the page type.
     */
    private void initMyTopicDiscussView() {
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.VISIBLE);
        llMyTopicPlusLoading.setVisibility(View.GONE);
        FragmentManager fm = getSupportFragmentManager();

        myTopicDiscussFragment = new MyTopicDiscussFragment();
        Bundle bundleQuestionListBundle = new Bundle();
        bundleQuestionListBundle.putSerializable("my_topic_discuss_list_data", (ArrayList<TopicDetailDiscussListResponse.ListEntity>) myTopicDiscussBeanList);
        // Passed so the fragment can tell it is in detail mode.
        bundleQuestionListBundle.putBoolean("isHasTopicDetail", isHasTopicDetail);
        myTopicDiscussFragment.setArguments(bundleQuestionListBundle);

        fm.beginTransaction().replace(R.id.my_topic_plus_recommend_list, myTopicDiscussFragment).commit();

    }

    private void initMyTopicView() {
        myTopicDataList.setVisibility(View.VISIBLE);
        myTopicPlusRecommendList.setVisibility(View.GONE);
        llMyTopicPlusLoading.setVisibility(View.GONE);
        // Registered here rather than in initView, so only the pager mode tracks swipes.
        vpMyTopicPlus.addOnPageChangeListener(this);

        // Must run before setAdapter, because the adapter reads fragmentArrayList for getCount and
        // getItem.
        initMyTopicFragments();

        // In modes 0 and 1 the header row is hidden and both drawables are null, so this call only
        // has visible effect in mode -1.
        this.setMyTopicTopIndicator(0);
        myTopicPlusViewPagerAdapter = new MyTopicPlusViewPagerAdapter(getSupportFragmentManager());
        vpMyTopicPlus.setAdapter(myTopicPlusViewPagerAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the header highlight in step when the user swipes instead of tapping a header.
        setMyTopicTopIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes uid on each resume; the requests read uid only once, in initData.
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        }
    }

    @Override
    protected void initView() {
        if (VersionJudgeUtils.API21()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        // Starts in the loading state, with both content areas hidden until both callbacks have
        // arrived.
        myTopicDataList.setVisibility(View.GONE);
        myTopicPlusRecommendList.setVisibility(View.GONE);
        llMyTopicPlusLoading.setVisibility(View.VISIBLE);
        if (topicPageType == 0 || topicPageType == 1) {
            // Single-type pages hide the two-tab header row and skip building the header
            // backgrounds.
            myTopicPlusQuestionFollow.setVisibility(View.GONE);
        } else {

            // Layer 0 of the selected background, filled with dialogColor, the accent that shows
            // as an underline.
            ShapeDrawable shapeDrawableBg0 = new ShapeDrawable();
            shapeDrawableBg0.getPaint().setStyle(Paint.Style.FILL);
            shapeDrawableBg0.getPaint().setColor(dialogColor);
            Drawable bg0 = shapeDrawableBg0;

            // Layer 0 of the unselected background: a grey fill, or the dark item colour in dark
            // mode.
            ShapeDrawable shapeDrawableBg2 = new ShapeDrawable();
            shapeDrawableBg2.getPaint().setStyle(Paint.Style.FILL);
            shapeDrawableBg2.getPaint().setColor(getResources().getColor(readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.text_color_ddd));
            Drawable bg2 = shapeDrawableBg2;

            // Shared top layer for both backgrounds: white, or the dark item colour in dark mode.
            ShapeDrawable shapeDrawableBg1 = new ShapeDrawable();
            shapeDrawableBg1.getPaint().setStyle(Paint.Style.FILL);
            shapeDrawableBg1.getPaint().setColor(getResources().getColor(readApp.isDarkMode ? R.color.item_bg_color_dark : R.color.white));
            Drawable bg1 = shapeDrawableBg1;

            Drawable[] drawables1 = new Drawable[]{bg0, bg1};
            Drawable[] drawables2 = new Drawable[]{bg2, bg1};
            layerDrawable1 = new LayerDrawable(drawables1);

            layerDrawable1.setLayerInset(0, 0, 0, 0, 0);
            // Insetting layer 1 by 2 px at the bottom leaves a 2 px strip of layer 0 showing: an
            // accent underline on the selected tab and a grey one on the other.
            layerDrawable1.setLayerInset(1, 0, 0, 0, 2);
            layerDrawable2 = new LayerDrawable(drawables2);

            layerDrawable1.setLayerInset(0, 0, 0, 0, 0);
            layerDrawable2.setLayerInset(1, 0, 0, 0, 2);

            tvMyTopicPlusDiscuss.setBackgroundDrawable(layerDrawable1);
            tvMyTopicPlusFollow.setBackgroundDrawable(layerDrawable2);
        }
    }

    @Override
    protected void initData() {
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        }
        // The activity is passed twice, as both the discuss view and the follow view, so both
        // callbacks come back here.
        myTopicPresenterIml = new MyTopicPresenterIml(mContext, this, this);
        // Both requests carry uid and page number as strings; their callbacks can arrive in either
        // order, which the flags handle.
        myTopicPresenterIml.getTopicDiscussListData(uid + "", pageNum + "");
        myTopicPresenterIml.getTopicFollowListData(uid + "", pageNum + "");
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @OnClick({R.id.tv_my_topic_plus_discuss, R.id.tv_my_topic_plus_follow})
    public void onClick(View view) {
        // Header index 0 is discuss and 1 is follow, matching the fragment order built for mode
        // -1.
        switch (view.getId()) {
            case R.id.tv_my_topic_plus_discuss:
                setMyTopicTopIndicator(0);
                vpMyTopicPlus.setCurrentItem(0);
                break;
            case R.id.tv_my_topic_plus_follow:
                setMyTopicTopIndicator(1);
                vpMyTopicPlus.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    /**
     * Any non-zero index counts as the follow tab. The selected header gets layerDrawable1,
     * dialogColor text and the selected state, and the other gets layerDrawable2 and the selector
     * colour.
     */
    private void setMyTopicTopIndicator(int currentIndicator) {

        tvMyTopicPlusDiscuss.setBackgroundDrawable(currentIndicator == 0 ? layerDrawable1 : layerDrawable2);
        tvMyTopicPlusFollow.setBackgroundDrawable(currentIndicator == 0 ? layerDrawable2 : layerDrawable1);

        tvMyTopicPlusDiscuss.setSelected(currentIndicator == 0);
        tvMyTopicPlusFollow.setSelected(currentIndicator != 0);

        if (currentIndicator == 0) {
            tvMyTopicPlusDiscuss.setTextColor(dialogColor);
            tvMyTopicPlusFollow.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        } else {
            tvMyTopicPlusFollow.setTextColor(dialogColor);
            tvMyTopicPlusDiscuss.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    /**
     * getItem returns the stored instance instead of creating one, so fragmentArrayList must be
     * filled before the adapter is set.
     */
    private class MyTopicPlusViewPagerAdapter extends FragmentStatePagerAdapter {

        private MyTopicPlusViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int id) {
            return fragmentArrayList.get(id);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter, which was created in initData.
        myTopicPresenterIml.detachView();
    }
}
