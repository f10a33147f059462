/*
 * Shows the detail screen for one social post, with its comment list, a like button and two share
 * entries. getBundleExtras fills id, isPrev, isInput and an optional header from the launch
 * extras. initView sets up the share icon and back handling, then calls loadData, which fetches
 * the post through SocialDetailsPresenterIml. The callback stores the result in header and calls
 * addHeader, which sets the like state, attaches the comment fragment and may open the comment
 * input. The fromLogin flag links the login flows started from onClick to the refresh done in
 * onResume.
 */
package com.evmeto.news.socialHub;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.activites.view.LeftBackListener;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.bean.EventResponse;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.comment.ui.SocialCommentListFragment;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.newsdetail.model.PriseProviderManager;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.socialHub.bean.DynamicSocialListBean;
import com.evmeto.news.socialHub.presenter.SocialConfigPresenterIml;
import com.evmeto.news.socialHub.presenter.SocialDetailsPresenterIml;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.Utils;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;

/**
 * 动态详情
 */

public class SocialDynamicActivity extends CommentBaseActivity implements XRecyclerView.LoadingListener {
    /**
     * Like button. It switches to the selected icon with the dialog color tint once the post
     * counts as praised.
     */
    @BindView(R.id.dianzan_iv)
    ImageView dianzan_iv;
    /**
     * Second share entry. It is hidden together with the top-bar share icon when the loaded post's
     * status is not "1".
     */
    @BindView(R.id.share_tv)
    ImageView share_tv;
    @BindView(R.id.comment_publish_layout1)
    RelativeLayout comment_publish_layout1;//底部栏布局
    private SocialConfigPresenterIml socialConfigPresenterIml;
    private SocialDetailsPresenterIml socialDetailsPresenterIml;
    /**
     * Set from the "header" extra, then replaced by each successful load, and read by the like and
     * share handlers.
     */
    private DynamicSocialListBean header;     //头部动态内容
    private View headerView;
    /**
     * id comes from the "id" extra, or from "aid" when that is empty, and must parse as an integer
     * for loadData and addHeader. isPrev defaults to "" and is passed through to the detail
     * request.
     */
    private String id, isPrev;
    private String title;
    /**
     * onRefresh resets this flag, and loadData's callback calls addHeader only while it is false.
     */
    private boolean isAddHeader = false;//是否添加了头部
    /**
     * Set only after a like request succeeds. From then on onKeyDown sends the back key through
     * forResutActivity.
     */
    private boolean dianzanFlag = false;
    /**
     * Raised when a comment tap starts the login or phone-binding flow. onResume consumes it to
     * reload once the user is logged in.
     */
    private boolean fromLogin = false;
    SocialCommentListFragment commentListFragment;
    CommitCommentPresenterIml commitCommentPresenterIml;
    /**
     * Read from the "isInput" extra. When true, addHeader simulates a tap on the comment bar.
     */
    private boolean isInput; //是否弹出评论弹窗
    /**
     * Created lazily on the first share tap and reused afterwards.
     */
    private SocialDataCommon socialDataCommon;

    @Override
    public void onNetConnected(NetworkUtils.NetType networkType) {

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
        return !StringUtils.isEmpty(title) ? title : "";
    }


    @Override
    protected void initView() {
        setStatusBar();
        // When the config enables recoloring, the configured color string is parsed with
        // Color.parseColor. Otherwise the share icon is tinted gray_888888.
        if (readApp.configBean.DetailsSetting.DetailTopSetting.isChangeImageColor) {
            img_right_share.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), Color.parseColor(readApp.configBean.DetailsSetting.DetailTopSetting.imgColor)));
        } else {
            img_right_share.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.gray_888888)));
        }
        img_right_share.setVisibility(View.VISIBLE);
        // The toolbar back arrow takes the same exit path as the intercepted back key.
        setLeftBackListener(new LeftBackListener() {
            @Override
            public void leftBackListener() {
                forResutActivity();
            }
        });
        loadData();
    }

    private void forResutActivity() {
        if (dianzanFlag) {
            finish();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is taken over only after a successful like. Otherwise the default handling
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && dianzanFlag) {
            forResutActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void addHeader() {
        // For logged-out users the like state comes from the local PriseProviderManager store,
        // keyed by header.id. A stored id forces isPraise to "1".
        if (header != null && !readApp.isLogins) {
            if (PriseProviderManager.getInstance().selectOneNews(header.id)) {
                header.isPraise = "1";
            }
        }
        if (header != null && "1".equals(header.isPraise)) {//点赞的状态
            dianzan_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
            dianzan_iv.setColorFilter(dialogColor);

        }
        FragmentManager fm = getSupportFragmentManager();
        // An existing fragment in the container is reused, so a refresh does not stack a second
        // comment list. A new one is built only when none exists and header is set.
        commentListFragment = (SocialCommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);
        if (commentListFragment == null && header != null) {
            commentListFragment = new SocialCommentListFragment();
            Bundle intentBundle = new Bundle();
            intentBundle.putBoolean("isInput", false);
            // header.id is parsed with Integer.valueOf, so a non-numeric id throws
            // NumberFormatException here.
            intentBundle.putInt("newsid", Integer.valueOf(header.id));
            intentBundle.putString("topic", header.content);
            intentBundle.putInt("sourceType", 11);
            intentBundle.putInt("articleType", 23);
            intentBundle.putSerializable("header", header);// 评论的是动态
            commentListFragment.setArguments(intentBundle);
            fm.beginTransaction().replace(R.id.comment_fragment_container, commentListFragment).commitAllowingStateLoss();
            commitCommentPresenterIml = new CommitCommentPresenterIml(this, this);
            // commitBundle, also assigned in getCommentBundleExtras, now holds the same arguments
            // given to the comment fragment.
            commitBundle = intentBundle;
        }
        // The simulated click runs onClick, so the login and phone-binding checks still apply
        // before the input opens.
        if (isInput) {
            comment_publish_layout1.performClick();
        }
        if (readApp.isDarkMode) {
            // The cast requires the bar's background to be a GradientDrawable; any other drawable
            // throws ClassCastException.
            GradientDrawable background = (GradientDrawable) comment_publish_layout1.getBackground();
            background.setColor(getResources().getColor(R.color.card_bg_color_dark));
        }

    }


    private void loadData() {
        if (socialDetailsPresenterIml == null) {
            socialDetailsPresenterIml = new SocialDetailsPresenterIml(mContext);
        }

        // Read tracking runs only when isPrev is empty, the default. ReadStatusHelper ensures the
        // "11"/"0" behavior is posted once per id.
        if ("".equals(isPrev)) {
            if (!ReadStatusHelper.isRead(mContext, Integer.valueOf(id))) {
                UserBehaviorService.getInstance().postUserBehavior(id, "11", "0", "0", null);
                ReadStatusHelper.newsRead(mContext, Integer.valueOf(id));
            }
        }
        // The fetch is asynchronous. onFail is empty, so a failed request leaves the current
        // header and views unchanged.
        socialDetailsPresenterIml.getSocialDynamicDetails(id, isPrev, new CallBackListener<DynamicSocialListBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(DynamicSocialListBean result) {
                header = result;

                // Both branches test the same thing: addHeader runs whenever a result arrived and
                // isAddHeader is false.
                if (header != null && !isAddHeader) {
                    addHeader();
                } else if (!isAddHeader && header != null) {
                    addHeader();
                }
                // Only status "1" keeps the share entries. Any other status, or a null result,
                // hides both the top icon and share_tv.
                if (header != null && header.status.equals("1")) {
                } else {
                    // 未通过审核的动态隐藏分享入口
                    img_right_share.setVisibility(View.GONE);
                    share_tv.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFail(DynamicSocialListBean result) {

            }
        });
    }

    @Override
    protected void initData() {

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
        return R.layout.social_dynamic_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.social_dynamic_activity_layout_older;
    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {
        commitBundle = extras;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            title = extras.getString("title");
            isPrev = extras.getString("isPrev", "");
            title = "";
            header = (DynamicSocialListBean) extras.getSerializable("header");
            // The fallback covers launches that pass the post id under "aid" instead of "id".
            id = extras.getString("id");
            if (StringUtils.isEmpty(id)) {
                id = extras.getString("aid");
            }
            isInput = extras.getBoolean("isInput");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before refreshing so later resumes do not reload again. Nothing
        // happens if the user came back still logged out.
        if (fromLogin && readApp.isLogins) {
            fromLogin = false;
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the flag lets the next successful load run addHeader again with fresh data.
        isAddHeader = false;
        loadData();
    }

    @Override
    public void onLoadMore() {
    }


    @OnClick({R.id.comment_publish_layout1, R.id.dianzan_iv, R.id.img_right_share, R.id.share_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_publish_layout1://底部评论可输入
                // The handler body runs only when Utils.isFastClick() returns true.
                if (Utils.isFastClick()) {
                    // When logged out and the config forbids anonymous comments, one-key login
                    // starts and the method returns without opening the input.
                    if (!readApp.isLogins && !readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {//未登录不能评论
                        fromLogin = true;
                        new OneKeyLoginCommon(this, mContext, null);
                        return;
                    } else {
                        // Logged-in accounts with uType above 0 and a blank mobile must bind a
                        // phone when isMustBingPhone is on. The binding flow opens instead of the
                        // input.
                        if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) &&
                                ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            new OneKeyLoginCommon(this, mContext, bundle, true);
                            fromLogin = true;
                            return;
                        }
                    }
                    showCommentComit(false);
                    // The bottom sheet is shown only if it is not already visible, so repeated
                    // taps do not show it twice.
                    if (!mMyBottomSheetDialog.isShowing()) {
                        mMyBottomSheetDialog.show();
                    }

                }
                break;
            case R.id.dianzan_iv:
                if (header != null) {
                    // isPraise "1" only shows the already-liked toast. Any other value posts
                    // behavior type "11" with action "2" for this id.
                    boolean b = "1".equals(header.isPraise);
                    if (!b) {
                        /*
                         * 点赞
                         */
                        UserBehaviorService.getInstance().postUserBehavior(id, "11", "2", "0", new CallBackListener<EventResponse>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(EventResponse result) {
                                // A non-null response marks the post liked on screen and in
                                // header. The id is broadcast as SocialUpdateListMessageEvent and
                                // saved locally so that addHeader restores the state for
                                // logged-out users.
                                if (result != null) {
                                    dianzanFlag = true;
                                    dianzan_iv.setColorFilter(ReaderApplication.getInstace().dialogColor);
                                    ToastUtils.show("点赞成功");
                                    header.isPraise = "1";
                                    dianzan_iv.setImageDrawable(mContext.getResources().getDrawable(R.drawable.new_small_dianzan_sel_icon));
                                    EventBus.getDefault().post(new MessageEvent.SocialUpdateListMessageEvent(header.id));
                                    PriseProviderManager.getInstance().saveNews(mContext, header.id);
                                }
                            }

                            @Override
                            public void onFail(EventResponse result) {

                            }
                        });
                    } else {
                        ToastUtils.show("您已经赞过了");
                    }
                }
                break;
            case R.id.img_right_share:
            case R.id.share_tv:
                if (socialDataCommon == null) {
                    socialDataCommon = new SocialDataCommon();
                }
                // columnName stays empty for every share from this screen.
                String content = "";
                String shareImg = "";
                String columnName = "";
                if (header != null) {
                    content = header.content;
                }

                String share_title = "";
                if (header != null) {
                    // With nickName "Lee" the title becomes "Lee的动态". This line needs
                    // header.userInfo to be non-null.
                    share_title = header.userInfo.nickName + "的动态";
                }

                if (header != null && header.status.equals("1")) {
                    if (header != null && header.attachements != null && (header.attachements.images != null || header.attachements.videoInfo != null)) {//封面图
                        // attachmentType "1" takes the first image's url, or "" when the list is
                        // empty. Any other type takes the video cover, or "" without videoInfo.
                        if (header.attachmentType.equals("1")) {
                            shareImg = header.attachements.images.size() > 0 ? header.attachements.images.get(0).url : "";
                        } else {
                            shareImg = header.attachements.videoInfo != null ? header.attachements.videoInfo.cover : "";
                        }

                    }
                    // The share uses the launch id rather than header.id, along with the title,
                    // cover and post text built above.
                    socialDataCommon.showSocialDynamicDetailShare(mContext, share_title, shareImg, id, columnName, content);
                } else {
                    ToastUtils.show("未通过审核的动态不能分享");
                }
                break;
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }
}
