/*
 * Hub screen for the user's topics, in one of two modes chosen by the page_type extra. In mode 0
 * it shows a header with joined, followed and liked entries above a list fragment; in mode 1 it
 * hides that header, changes its title and shows the list fragment alone. initData adds the list
 * fragment into the frame container with the same page_type. The joined and followed entries check
 * login, then open MyTopicPlusActivity with topicPageType 0 or 1; the liked entry reopens this
 * activity in mode 1.
 */
package com.evmeto.news.topicPlus.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.topicPlus.fragment.MyTopicLikeListFragment;
import com.evmeto.news.util.NetworkUtils;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.VersionJudgeUtils;

public class MyTopicPlusHomeActivity extends BaseActivity {

    @BindView(R.id.top_layout)
    LinearLayout top_layout;

    @BindView(R.id.my_join_topic_layout)
    LinearLayout my_join_topic_layout;  //参与的话题

    @BindView(R.id.my_follow_topic_layout)
    LinearLayout my_follow_topic_layout; //关注的话题

    @BindView(R.id.my_like_topic_layout)
    LinearLayout my_like_topic_layout; //获赞

    @BindView(R.id.join_icon)
    ImageView join_icon;

    @BindView(R.id.follow_icon)
    ImageView follow_icon;

    @BindView(R.id.like_icon)
    ImageView like_icon;

    @BindView(R.id.splite_line)
    View splite_line;

    /**
     * Default title, kept unless page_type is 1.
     */
    private String title = "我的话题";
    private int page_type;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.my_topic_plus_home_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // A missing extra gives mode 0, and null extras leave the field at its default of 0.
            page_type = extras.getInt("page_type",0);
            if(page_type == 1){
                title = "获赞";
            }
        }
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
    protected void initView() {
        if (VersionJudgeUtils.API21()) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        setStatusBar();
        // Mode 1 hides the entry header and its separator line.
        if(page_type == 1){
            top_layout.setVisibility(View.GONE);
            splite_line.setVisibility(View.GONE);
        } else {
            // Applies the gray filter to the three entry icons only when readApp.isOneKeyGray is
            // set.
            if (readApp.isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(join_icon);
                ColorFilterUtils.setImageView2Gray(follow_icon);
                ColorFilterUtils.setImageView2Gray(like_icon);
            }
        }
    }

    @Override
    protected void initData() {
        //创建fragmentManager 对象
        FragmentManager fragmentManager = getSupportFragmentManager();
        //创建一个事务
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // page_type is forwarded so the fragment lists in the same mode. The transaction commits
        // allowing state loss, so it does not throw if state was already saved.
        MyTopicLikeListFragment myTopicLikeListFragment = new MyTopicLikeListFragment();
        Bundle bundleQuestionListBundle = new Bundle();
        bundleQuestionListBundle.putInt("page_type", page_type);
        myTopicLikeListFragment.setArguments(bundleQuestionListBundle);

        //使用add方法加入
        fragmentTransaction.add(R.id.frameLayout, myTopicLikeListFragment);
        //提交事务
        fragmentTransaction.commitAllowingStateLoss();

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @OnClick({R.id.my_join_topic_layout, R.id.my_follow_topic_layout, R.id.my_like_topic_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_join_topic_layout:
                // The text becomes MyTopicPlusActivity's title, and page type 0 makes it a
                // discuss-only page.
                intoTopicPlusPage("参与的话题", 0);
                break;
            case R.id.my_follow_topic_layout:
                intoTopicPlusPage("关注的话题", 1);
                break;
            // Starts a new instance of this activity in mode 1 rather than switching in place, and
            // without the login check the other two entries go through.
            case R.id.my_like_topic_layout://获赞
                Intent intent = new Intent();
                intent.putExtra("page_type", 1);
                intent.setClass(mContext, MyTopicPlusHomeActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void intoTopicPlusPage(String title, int topicPageType) {
        //判断如果没有登录，要先去登录
        if (!readApp.isLogins || getAccountInfo() == null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isRedirectLogin", true);
            new OneKeyLoginCommon(this, mContext, bundle);
            return;
        }
        Intent intentPlusTopic = new Intent();
        Bundle bundle = new Bundle();
        // MyTopicPlusActivity uses columnName only as a fallback title, when myTopicTitle is
        // blank.
        bundle.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus);
        bundle.putString("myTopicTitle", title);
        bundle.putInt("topicPageType", topicPageType);
        intentPlusTopic.putExtras(bundle);
        intentPlusTopic.setClass(mContext, MyTopicPlusActivity.class);
        startActivity(intentPlusTopic);
        // The click is counted only on the logged-in path, after the page has been started.
        AnalysisColumnClickCount("my_interaction", "my_interaction_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_topic_plus);
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }
}
