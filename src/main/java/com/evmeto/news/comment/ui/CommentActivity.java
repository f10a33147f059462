/*
 * Shows the comment list for one article and lets the user open a comment input sheet.
 * getCommentBundleExtras stores the launch extras. setContentView reads them to choose between the
 * normal layout and a bottom-anchored dialog-style window. initView passes the same extras as
 * arguments to the CommentListFragment it attaches, and it also creates the commit presenter.
 * initData opens the input sheet at once when the extras ask for it, while the comment button
 * opens it only after login and phone-binding checks. updataCommentList reloads the fragment's
 * list, and onDestroy reports the page-stay event.
 */
package com.evmeto.news.comment.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.GetuiGsDataAnalysis;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.Utils;
import com.galvovex.common.util.VersionJudgeUtils;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 评论列表的展示
 */

public class CommentActivity extends CommentBaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    /**
     * Set in initView, either restored from the FragmentManager or newly created. It is cleared in
     * onDestroy, so updataCommentList does nothing after that.
     */
    public CommentListFragment commentListFragment;
    @BindView(R.id.top_close_img)
    ImageView top_close_img;

    @BindView(R.id.top_close_layout)
    RelativeLayout top_close_layout;

    @BindView(R.id.img_btn_comment)
    TextView imgBtnComment; // 弹出输入框

    @BindView(R.id.v_comment_content)
    View vCommentContent;

    /**
     * Both bundles refer to the same extras object, assigned in getCommentBundleExtras.
     * intentBundle feeds the layout choice and the fragment arguments, and commitBundle feeds the
     * isInput check.
     */
    private Bundle intentBundle;
    private Bundle commitBundle;

    /**
     * Read once from the extras in setContentView. When true, the back arrow and the status-bar
     * spacer are hidden and the top close button is shown.
     */
    private boolean isDialogActivityStyle;

    @OnClick({R.id.img_back, R.id.img_btn_comment, R.id.top_close_img})
    public void onClick(View v) {
        // Back and top close both finish the activity; the comment button takes the gated path
        // below.
        switch (v.getId()) {
            case R.id.img_back:
            case R.id.top_close_img:
                this.finish();
                break;

            case R.id.img_btn_comment:
                Intent commentIntentViewer = new Intent();
                // Proceeds only when Utils.isFastClick() returns true; otherwise the click is
                // dropped with no feedback.
                if (!Utils.isFastClick()) {
                    return;
                }
                // The sheet is reachable when the user is logged in or the config allows
                // commenting while logged out; every other case goes to the login flow.
                if (readApp.isLogins || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {

                    // An account with uType above zero and a blank mobile number, under a config
                    // that sets isMustBingPhone, is sent to the phone-binding flow instead, and
                    // the sheet stays closed.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && (StringUtils.isBlank(getAccountInfo().getMobile())) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        new OneKeyLoginCommon(this, mContext, bundle, true);
                        return;
                    } else {
                        // showCommentComit(false) prepares the input before the sheet is shown.
                        // The isShowing check keeps an open sheet from being shown a second time.
                        showCommentComit(false);
                        if (!mMyBottomSheetDialog.isShowing()) {
                            mMyBottomSheetDialog.show();
                        }
                    }

                } else {
                    new OneKeyLoginCommon(this, mContext, null);
                }
                break;
        }

    }


    @Override
    public void showLoading() {
        // Re-tinted on every call, so the bar follows dialogColor as it stands at that moment.
        contentInitProgressbar.setSupportIndeterminateTintList(ColorStateList.valueOf(dialogColor));
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showException(String s) {
    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showError(String s) {
    }


    @Override
    protected void getCommentBundleExtras(Bundle extras) {
        intentBundle = extras;
        commitBundle = extras;
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.comment_activity;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    public void leftMoveEvent() {

    }

    /**
     * A right move closes the screen; a left move is ignored.
     */
    @Override
    public void rightMoveEvent() {
        finish();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    /**
     * Styling runs right after the layout is set. intentBundle is dereferenced without a null
     * check, so getCommentBundleExtras must have run first. imgBtnComment, imgBack and the other
     * bound views must also already be bound.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        StatusBarUtil.transparencyBar(this);
        // 设置状态栏中字体的颜色
        StatusBarUtil.StatusBarLightMode(this);
        if (readApp.isDarkMode) {
            if (VersionJudgeUtils.API21()) {
                this.getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            // The button background must be a GradientDrawable, or this cast throws. In dark mode
            // its fill is switched to the dark card colour.
            GradientDrawable d = (GradientDrawable) imgBtnComment.getBackground();
            d.setColor(getResources().getColor(R.color.card_bg_color_dark));


        }
        isDialogActivityStyle = intentBundle.getBoolean("isDialogActivityStyle", false);
        if (isDialogActivityStyle) {
            imgBack.setVisibility(View.GONE);
            vCommentContent.setVisibility(View.GONE);
            top_close_layout.setVisibility(View.VISIBLE);
            setTheme(R.style.dialogActivityStyle);
            this.setFinishOnTouchOutside(true);
            // The window spans the full screen width and a fraction of its height, pinned to the
            // bottom. For example, a screenHeight of 1720 px gives 1720 / 1.72 = a height of 1000
            // px.
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.width = readApp.screenWidth;
            lp.height = (int) (readApp.screenHeight / 1.72);
            lp.gravity = Gravity.BOTTOM;
            Drawable mDrawables = mContext.getResources().getDrawable(R.drawable.round_black_bg);
            this.getWindow().setBackgroundDrawable(mDrawables);
            this.getWindow().setAttributes(lp);

            //Drawable自带的函数,用来设置Drawable显示的区域
            Drawable rightDrawable = getResources().getDrawable(R.drawable.edit_icon);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size first. The icon goes in the left slot.
            rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
            imgBtnComment.setCompoundDrawables(rightDrawable, null, null, null);
        }
        // Sizes the spacer to the status-bar height in both styles, even when it was just hidden.
        DisplayUtil.setLayoutHeight(vCommentContent, readApp.staBarHeight);



    }

    @Override
    protected void initView() {
        FragmentManager fm = getSupportFragmentManager();
        // After recreation the FragmentManager restores the fragment into the container, so an
        // existing one is reused. Only a newly created fragment receives the extras as arguments,
        // which keeps a second copy from being added.
        commentListFragment = (CommentListFragment) fm.findFragmentById(R.id.comment_fragment_container);
        if (commentListFragment == null) {
            commentListFragment = new CommentListFragment();
            commentListFragment.setArguments(this.intentBundle);
            fm.beginTransaction().replace(R.id.comment_fragment_container, commentListFragment)
                    .commit();
        }
        // A new presenter is created on every initView call, with this activity passed for both
        // arguments.
        commitCommentPresenterIml = new CommitCommentPresenterIml(this,this);
    }

    @Override
    protected void initData() {

        // When the launcher set isInput, the input sheet opens as soon as data init runs. This
        // path makes no login or phone check of its own.
        Boolean isInput = commitBundle.getBoolean("isInput", false);
        if (isInput) {
            showCommentComit(false);
            mMyBottomSheetDialog.show();


        }
    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppTheme;
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    @Override
    protected void onDestroy() {
        // The fragment reference is cleared before reporting, so any later updataCommentList call
        // is a no-op.
        super.onDestroy();
        commentListFragment = null;
        // Reports the page-stay event with the article id. The column id and name are sent only
        // when parentColumn is set, otherwise empty strings, and the final value is always 1.
        GetuiGsDataAnalysis.getInstance().pageRemainTimeEvent(newsid + "",
                (parentColumn != null ? parentColumn.getColumnId() + "" : ""),
                (parentColumn != null ? parentColumn.getColumnName() + "" : ""), newsTitle, "", (float) (1));
    }

    @Override
    protected void updataCommentList(boolean isDel) {
        // isDel is not used; every update reloads the whole list through the fragment.
        if (commentListFragment != null) {
            commentListFragment.loadData();
        }
    }
}
