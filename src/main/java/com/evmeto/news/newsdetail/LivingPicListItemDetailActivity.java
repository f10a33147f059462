/*
 * Shows one live item as two swipeable pages, a picture fragment and a comment list, switched
 * either by swiping a ViewPager or by two half-rounded header buttons. The launch Bundle is
 * captured in getCommentBundleExtras and reused as the comment fragment's arguments, and
 * initFragment fills fragmentArrayList before the adapter reads it in initData. changeButtonState
 * paints the two buttons from the theme colour that initView resolves into dialogColor, and it
 * runs on button clicks and on every page change so the header follows the pager. The share flow
 * can take a screenshot of the window into temWxBitmap, which distroyWxBitmap later releases when
 * it is called directly or when an EventBus event arrives.
 */
package com.evmeto.news.newsdetail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.base.CommentBaseActivity;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.comment.ui.CommentListFragment;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.newsdetail.bean.SeeLiving;
import com.evmeto.news.newsdetail.fragments.DetailLivingPicFragment;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivingPicListItemDetailActivity extends CommentBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private boolean isFromMyComment = false;
    /**
     * The live item parsed from the launch extras; its fileId and linkID strings must hold
     * integers, because initData and initFragment pass them through Integer.valueOf, which throws
     * NumberFormatException otherwise.
     */
    private SeeLiving seeLiving;
    private CommentListFragment mDiscussFragment;
    private DetailLivingPicFragment mLivingFragment;
    /**
     * The activity's own launch Bundle, kept so initFragment can add keys to it and hand it,
     * extras included, to the comment fragment as its arguments.
     */
    private Bundle intentBundle;
    /**
     * Page list read by the pager adapter: index 0 is the picture fragment and index 1 the comment
     * list. It is filled once in initFragment.
     */
    private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private LivingDetailViewPageAdapter livingDetailViewPageAdapter;
    @BindView(R.id.see_list_item_detail_back)
    ImageView seeListItemDetailBack;
    @BindView(R.id.see_list_item_detail_btn_living)
    TextView seeListItemDetailBtnLiving;
    @BindView(R.id.see_list_item_detail_btn_discussing)
    TextView seeListItemDetailBtnDiscussing;
    @BindView(R.id.see_list_item_detail_comment)
    ImageView seeListItemDetailComment;
    @BindView(R.id.see_list_item_detail_share)
    ImageView seeListItemDetailShare;
    @BindView(R.id.living_list_item_detail_rl)
    RelativeLayout seeListItemRlay;
    @BindView(R.id.see_list_item_detail_fragment_content)
    FrameLayout seeListItemDetailFragmentContent;
    @BindView(R.id.viewpager_detail_fragment_content)
    ViewPager viewpagerDetailFragmentContent;

    /**
     * The application object cast to ThemeData, so the themeGray value that initView may rewrite
     * stays changed on that object beyond this screen.
     */
    private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

    public String columnFullName;

    /**
     * When set, leaving through the back button, back key or rightMoveEvent goes through
     * fromGetuiFinish instead of finish.
     */
    private boolean isFromGeTui = false;

    /**
     * 对话框颜色
     */
    private int dialogColor;

    /**
     * Called by the base class with the launch extras; a missing boolean key reads as false and a
     * missing string as null.
     */
    @Override
    protected void getCommentBundleExtras(Bundle bundle) {
        intentBundle = bundle;
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        isFromMyComment = bundle.getBoolean("isMyComment");
        isFromGeTui = bundle.getBoolean("isFromGeTui");
        columnFullName = bundle.getString("columnFullName");

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.living_list_item_detail_activity;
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
        return "直播";
    }

    @Override
    public void leftMoveEvent() {
    }

    /**
     * Uses the same exit path as the header back button, so the isFromGeTui case is handled the
     * same way whichever way the user leaves.
     */
    @Override
    public void rightMoveEvent() {
        if (isFromGeTui){
            fromGetuiFinish();
        }else{
            finish();
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            //添加状态栏透明
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //取消状态栏透明
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //添加Flag把状态栏设为可绘制模式
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        // A colour mode of 0 with no theme colour would make Color.parseColor fail below, so it
        // falls back to mode 2, the configured colour. Example: themeGray 0 and themeColor "" give
        // themeGray 2, and dialogColor then comes from OverallSetting.theme_color.
        if (themeData.themeGray == 0 && StringUtils.isBlank(themeData.themeColor)) {// 主题色为空时使用配置的主题色
            themeData.themeGray = 2;
        }
        // dialogColor resolves as follows: mode 1 gives the fixed grey, mode 0 gives the parsed
        // themeColor, and any other value gives the app-config colour.
        if (themeData.themeGray == 1) {// 灰色模式
            dialogColor = getResources().getColor(R.color.one_key_grey);
        }else if (themeData.themeGray == 0){//与按钮同一样颜色
            dialogColor = Color.parseColor(themeData.themeColor);
        }else{
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }
        //设置状态栏
        setStatusBar();
        //实例化评论中心
        commitCommentPresenterIml = new CommitCommentPresenterIml(this, this);

        //设置顶部颜色
        if (themeData.themeGray==1){
            // In grey mode the header and both buttons use one_key_grey in place of dialogColor.
            // Otherwise this branch matches the else branch.
            seeListItemRlay.setBackgroundColor(mContext.getResources().getColor(R.color.one_key_grey));
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(mContext.getResources().getColor(R.color.one_key_grey));
            // GradientDrawable radii come as four x/y pairs for the top-left, top-right,
            // bottom-right and bottom-left corners, so 60s on the left corners round only the left
            // button's outer side. The right button uses 30s on its right corners.
            gd.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
            gd.setStroke(1, mContext.getResources().getColor(R.color.white));
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtil.addStateDrawable2(mContext,gd,R.drawable
                    .shape_left_half_selected,R.drawable.shape_left_half_selected,R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtil.createColorStateList( mContext.getResources().getColor(R.color.white),mContext.getResources().getColor(R.color.one_key_grey)
                    , mContext.getResources().getColor(R.color.one_key_grey), mContext.getResources().getColor(R.color.one_key_grey)));

            GradientDrawable gdRight = new GradientDrawable();
            gdRight.setColor(mContext.getResources().getColor(R.color.one_key_grey));
            gdRight.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
            gdRight.setStroke(1, mContext.getResources().getColor(R.color.white));

            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtil.addStateDrawable2(mContext,gdRight,R.drawable
                    .shape_right_half_selected,R.drawable.shape_right_half_selected,R.drawable.shape_right_half_selected));
            // This call replaces both backgrounds just set with the page-0 look, so the visible
            // starting style comes from changeButtonState.
            changeButtonState(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        }else{
            // Same layout as the grey branch, painted with the resolved dialogColor.
            seeListItemRlay.setBackgroundColor(dialogColor);
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(dialogColor);
            gd.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
            gd.setStroke(1,  mContext.getResources().getColor(R.color.white));
            seeListItemDetailBtnLiving.setBackgroundDrawable(BitmapUtil.addStateDrawable2(mContext,gd,R.drawable
                    .shape_left_half_selected,R.drawable.shape_left_half_selected,R.drawable.shape_left_half_selected));
            seeListItemDetailBtnLiving.setTextColor(BitmapUtil.createColorStateList( mContext.getResources().getColor(R.color.white),dialogColor
                    , dialogColor, dialogColor));

            GradientDrawable gdRight = new GradientDrawable();
            gdRight.setColor(dialogColor);
            gdRight.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
            gdRight.setStroke(1,  mContext.getResources().getColor(R.color.white));

            seeListItemDetailBtnDiscussing.setBackgroundDrawable(BitmapUtil.addStateDrawable2(mContext,gdRight,R.drawable
                    .shape_right_half_selected,R.drawable.shape_right_half_selected,R.drawable.shape_right_half_selected));
            changeButtonState(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
        }
    }

    @Override
    protected void initData() {
        // The living button starts selected to match page 0, which the pager shows first.
        seeListItemDetailBtnLiving.setSelected(true);
        // This must come before the adapter is set, because getCount and getItem read
        // fragmentArrayList directly.
        initFragment();
        // A limit of 1 keeps one neighbouring page alive on each side, so with only two pages both
        // fragments stay created while the user swipes.
        viewpagerDetailFragmentContent.setOffscreenPageLimit(1);
        viewpagerDetailFragmentContent.addOnPageChangeListener(this);
        livingDetailViewPageAdapter = new LivingDetailViewPageAdapter(getSupportFragmentManager());
        viewpagerDetailFragmentContent.setAdapter(livingDetailViewPageAdapter);
        //积分用户行为上报
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));

        //记录本地已读
        markReadStatus(Integer.valueOf(seeLiving.fileId));

        UserBehaviorService.getInstance().postUserBehavior(seeLiving.fileId + "",
                "0",  "0", "0", null);

    }

    @Override
    protected int setDarkModeTheme() {
        return R.style.LivingThemeDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.LivingTheme;
    }

    /**
     * The picture fragment gets a fresh Bundle holding only the item and "aid". The comment
     * fragment gets intentBundle extended with the news id, source/article type and topic, so any
     * extra that came with the launch Intent also reaches it.
     */
    private void initFragment() {
        mLivingFragment = new DetailLivingPicFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putString("aid", seeLiving.fileId);
        intentBundle.putInt("newsid",  Integer.valueOf(seeLiving.linkID));
        intentBundle.putInt("sourceType", 1);
        intentBundle.putInt("articleType", 6);
        intentBundle.putString("topic", seeLiving.title);
        mLivingFragment.setArguments(bundle);
        fragmentArrayList.add(mLivingFragment);

        // The keys set here are written again with the same values, so the comment fragment's
        // arguments end with showSubmitFrame true, canReply false, newsid from linkID, sourceType
        // 1, articleType 6 and the item title as topic.
        mDiscussFragment = new CommentListFragment();
        intentBundle.putBoolean("showSubmitFrame", true);
        intentBundle.putBoolean("canReply", false);
        intentBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        intentBundle.putInt("sourceType", 1);
        intentBundle.putInt("articleType", 6);
        intentBundle.putString("topic", seeLiving.title);
        mDiscussFragment.setArguments(intentBundle);
        fragmentArrayList.add(mDiscussFragment);

    }

    private void setDefaultFragment() {
        FragmentTransaction transaction;
        mFragmentManager = getSupportFragmentManager();
        transaction = mFragmentManager.beginTransaction();
        mLivingFragment = new DetailLivingPicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("aid", seeLiving.fileId);
        bundle.putSerializable("seeLiving", seeLiving);
        intentBundle.putInt("newsid", Integer.valueOf(seeLiving.linkID));
        intentBundle.putInt("sourceType", 1);
        intentBundle.putInt("articleType", 6);
        intentBundle.putString("topic", seeLiving.title);
        intentBundle.putString("columnFullName", columnFullName);

        mLivingFragment.setArguments(bundle);
        transaction.replace(R.id.see_list_item_detail_fragment_content, mLivingFragment, "mLivingFragment");
        transaction.commit();

        //积分用户行为上报
        commitJifenUserBehavior(Integer.valueOf(seeLiving.fileId));

        //记录本地已读
        markReadStatus(Integer.valueOf(seeLiving.fileId));

        UserBehaviorService.getInstance().postUserBehavior(seeLiving.fileId + "",
        "0",  "0", "0", null);

    }

    @Override
    @OnClick({R.id.see_list_item_detail_back, R.id.see_list_item_detail_btn_discussing, R.id.see_list_item_detail_btn_living, R.id.see_list_item_detail_share, R.id.see_list_item_detail_comment})
    public void onClick(View v) {
        // The two tab buttons call changeButtonState before moving the pager. setCurrentItem then
        // fires onPageSelected, which applies the same state again.
        switch (v.getId()) {
            case R.id.see_list_item_detail_back:
                if (isFromGeTui){
                    fromGetuiFinish();
                }else{
                    finish();
                }
                break;
            case R.id.see_list_item_detail_btn_discussing:
                changeButtonState(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 1);
                viewpagerDetailFragmentContent.setCurrentItem(1);
                break;
            case R.id.see_list_item_detail_btn_living:
                changeButtonState(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, 0);
                viewpagerDetailFragmentContent.setCurrentItem(0);
                break;
            case R.id.see_list_item_detail_comment:
                Intent intent = new Intent();
                // The comment sheet opens only when the user is logged in or the config allows
                // comments without login; otherwise a login flow starts with the isdetail and
                // isRedirectLogin flags.
                if (readApp.isLogins || readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {
                    // A logged-in account with uType above 0 and no mobile number is sent to phone
                    // binding instead of the comment sheet, but only when the config requires a
                    // bound phone.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone){
                        Bundle bt = new Bundle();
                        bt.putBoolean("isBingPhone",true);
                        bt.putBoolean("isChangePhone",false);
                        new OneKeyLoginCommon(this, mContext, bt,true);
                    }else{
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }
                } else {//打开登录
                    Bundle bt = new Bundle();
                    bt.putBoolean("isdetail",true);
                    bt.putBoolean("isRedirectLogin",true);
                    new OneKeyLoginCommon(this, mContext, bt);
                }
                break;
            // Sharing needs mLivingFragment, which initFragment creates, for its abstract title
            // and top image.
            case R.id.see_list_item_detail_share:
                shareShow();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This keeps the button states in step when the user swipes between pages. Positions
        // other than 0 and 1 are ignored.
        changeButtonState(seeListItemDetailBtnLiving, seeListItemDetailBtnDiscussing, position);
    }

    /**
     * Serves the prebuilt fragments from fragmentArrayList instead of creating new ones per
     * position, so the pager always shows the same two instances made in initFragment.
     */
    private class LivingDetailViewPageAdapter extends FragmentStatePagerAdapter {

        public LivingDetailViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentArrayList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentArrayList.size();
        }
    }

    private void markReadStatus() {
        if (ReadStatusHelper.isReadStatusMarked(mContext, seeLiving.fileId)) {
            ReadStatusHelper.newsRead(mContext, Integer.valueOf(seeLiving.fileId));
        }
    }

    /**
     * status 0 marks the left (living) button selected and status 1 the right (discussing) button.
     * The selected button gets the stock selected shape with text in the theme colour, and the
     * other gets a filled shape in the theme colour with white text. Any other status returns
     * without changing either button.
     */
    private void changeButtonState(TextView leftButton, TextView rightButton, int status) {
        Drawable drawable;
        switch (status) {
            case 0:
                leftButton.setSelected(true);
                rightButton.setSelected(false);
                // In grey mode one_key_grey takes the place of dialogColor for the fill and the
                // selected text.
                if (themeData.themeGray == 1) {// 灰色模式

                    GradientDrawable gdRight = new GradientDrawable();
                    gdRight.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    gdRight.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
                    gdRight.setStroke(1, mContext.getResources().getColor(R.color.white));

                    drawable = mContext.getResources().getDrawable(R.drawable.shape_left_half_selected);
                    leftButton.setBackgroundDrawable(drawable);
                    leftButton.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                    rightButton.setBackgroundDrawable(gdRight);
                    rightButton.setTextColor(mContext.getResources().getColor(R.color.white));
                }else{
                    GradientDrawable gdRight = new GradientDrawable();
                    gdRight.setColor(dialogColor);
                    gdRight.setCornerRadii(new float[]{0, 0, 30, 30, 30, 30, 0, 0});
                    gdRight.setStroke(1, mContext.getResources().getColor(R.color.white));

                    drawable = mContext.getResources().getDrawable(R.drawable.shape_left_half_selected);
                    leftButton.setBackgroundDrawable(drawable);
                    leftButton.setTextColor(dialogColor);
                    rightButton.setBackgroundDrawable(gdRight);
                    rightButton.setTextColor(mContext.getResources().getColor(R.color.white));
                }
                return;
            // Mirror of case 0: the left button gets the filled left-rounded shape and the right
            // button the selected shape.
            case 1:
                leftButton.setSelected(false);
                rightButton.setSelected(true);
                if (themeData.themeGray == 1) {// 灰色模式
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                    gd.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
                    gd.setStroke(1, mContext.getResources().getColor(R.color.white));
                    leftButton.setBackgroundDrawable(gd);
                    leftButton.setTextColor(mContext.getResources().getColor(R.color.white));
                    drawable = mContext.getResources().getDrawable(R.drawable.shape_right_half_selected);
                    rightButton.setBackgroundDrawable(drawable);
                    rightButton.setTextColor(mContext.getResources().getColor(R.color.one_key_grey));
                }else{
                    GradientDrawable gd = new GradientDrawable();
                    gd.setColor(dialogColor);
                    gd.setCornerRadii(new float[]{60, 60, 0, 0, 0, 0, 60, 60});
                    gd.setStroke(1, dialogColor);
                    leftButton.setBackgroundDrawable(gd);
                    leftButton.setTextColor(mContext.getResources().getColor(R.color.white));
                    drawable = mContext.getResources().getDrawable(R.drawable.shape_right_half_selected);
                    rightButton.setBackgroundDrawable(drawable);
                    rightButton.setTextColor(dialogColor);
                }
                return;
            default:
                return;
        }
    }

    private Bitmap temWxBitmap;

    private View view;

    /**
     * Builds the share link from the header URL and the item id. Example: fileId "123" gives
     * <header>/live_detail?newsid=123_zwbd.
     */
    public void shareShow() {
        String shareUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/live_detail?newsid=" +  seeLiving.fileId + "_zwbd";
        // With mini-program sharing on, any earlier capture is released first, then the whole
        // window's root view is captured through its drawing cache into temWxBitmap.
        if (readApp.configBean.ShareSetting.isShowWxMinProgram){// 小程序分享
            distroyWxBitmap(new MessageEvent.ClearWxBitmap(false,""));
            int width = getWindow().getDecorView().getRootView().getWidth();
            int height = getWindow().getDecorView().getRootView().getHeight();
            temWxBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            view = getWindow().getDecorView().getRootView();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache();
            temWxBitmap = view.getDrawingCache();
        }

         // The dialog is built only on the first share and reused afterwards, so the title,
         // abstract and image it holds are those read from the picture fragment at that first
         // call.
         if (shareAlertDialog == null) {
            // A null parentColumn is passed as column id -1, and a blank abstract title or top
            // image is passed as an empty string.
            shareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, seeLiving.title, parentColumn == null ? -1 : parentColumn.columnId, columnFullName,(StringUtils.isBlank(mLivingFragment.getAbstractTitle()) ? "" : mLivingFragment.getAbstractTitle()),
                    "0", "10", StringUtils.isBlank(mLivingFragment.getLivingAbstractTopImage()) ? "" : mLivingFragment.getLivingAbstractTopImage(),shareUrl,
                    seeLiving.fileId+"", seeLiving.linkID+"",null,null);
            shareAlertDialog.createDialog(this,false);
            shareAlertDialog.setCustomReportTargetType("6");//自定义上报目标类型
            shareAlertDialog.hidesharePoster();
            shareAlertDialog.show();
        } else {
             shareAlertDialog.show();
        }


    }



    /**
     * Runs on the main thread when an event is posted on EventBus, and shareShow also calls it
     * directly with an empty message so that no toast appears.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void distroyWxBitmap(MessageEvent.ClearWxBitmap isDistroyBean) {
        if (isDistroyBean != null) {//销毁截图bitmap
            // Nothing is released unless a capture exists, that is, both the captured view and its
            // bitmap are set.
            if (view != null && temWxBitmap != null) {
                view.destroyDrawingCache();
                view.setDrawingCacheEnabled(false);
                // recycle is skipped on a bitmap that is already recycled; the field is cleared
                // only in the branch that recycles it.
                if (!temWxBitmap.isRecycled()) {
                    temWxBitmap.recycle();
                    temWxBitmap = null;
                }
                // A non-blank message on the event is shown as a toast, but only after a capture
                // has actually been released.
                if (!StringUtils.isBlank(isDistroyBean.msg)) {
                    ToastUtils.show(isDistroyBean.msg);
                }
            }
        }
    }


    /**
     * Called by the base class after a comment action; it reloads the comment page, and the null
     * check covers a call made before initFragment has run.
     */
    @Override
    protected void updataCommentList(boolean showSubmitFrame) {
        if (mDiscussFragment != null) {
            mDiscussFragment.loadData();
        }
    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The back key is consumed here only when isFromGeTui is set, so that exit goes through
     * fromGetuiFinish. All other keys keep the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isFromGeTui && (keyCode == KeyEvent.KEYCODE_BACK)) {
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
