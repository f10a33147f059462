/*
 * Shows the detail page of one social circle, picked by the "aid" extra. initData reads aid, loads
 * the circle detail and fills the header in one of two layouts: a waterfall style when
 * info.listStyle is 1, or a classic style with a blurred banner. In both cases it installs a fresh
 * SocialHubPagerFragment in frame_layout to hold the post list. initData runs again on
 * pull-to-refresh and when onResume returns from a login started by the join button. Each run
 * rebuilds the fragment and measures the description again. onOffsetChanged follows the collapsing
 * app bar to fade the toolbar, track the collapse state and, in the waterfall style, allow refresh
 * only while the bar is fully expanded.
 */
package com.evmeto.news.socialHub;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.audio.bean.AudioArticleBean;
import com.evmeto.news.audio.manager.AudioPlayerManager;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.ReadStatusHelper;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.newsdetail.model.UserBehaviorService;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.socialHub.adapter.SocialTagClassAdapter;
import com.evmeto.news.socialHub.bean.CategoryBean;
import com.evmeto.news.socialHub.bean.SocialDetailBean;
import com.evmeto.news.socialHub.presenter.MoreSocialListPresenterIml;
import com.evmeto.news.socialHub.presenter.SocialConfigPresenterIml;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.AnimDialog;
import com.bumptech.glide.Glide;
import com.galvovex.common.util.ColorFilterUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.toast.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;

public class SocialDetailsActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.blank_view)
    View blank_view;
    @BindView(R.id.category_recyclerview)
    RecyclerView category_recyclerview;
    @BindView(R.id.coordinator)
    CoordinatorLayout coordinator;
    @BindView(R.id.create_social)
    ImageView create_social;
    @BindView(R.id.create_social_name)
    TextView create_social_name;
    @BindView(R.id.des_parent_layout)
    View des_parent_layout;
    @BindView(R.id.des_tv)
    TextView des_tv;
    @BindView(R.id.expand_img)
    ImageView expand_img;
    @BindView(R.id.expand_parent_layout)
    RelativeLayout expand_parent_layout;
    @BindView(R.id.follow_layout)
    RelativeLayout follow_layout;
    @BindView(R.id.follow_state_tv)
    TextView follow_state_tv;
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    @BindView(R.id.guanfang_flag)
    ImageView guanfang_flag;
    @BindView(R.id.hot_layout)
    LinearLayout hot_layout;
    @BindView(R.id.hot_line)
    View hot_line;
    @BindView(R.id.hot_tv)
    TextView hot_tv;
    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.layout1)
    View layout1;
    @BindView(R.id.left_back1)
    ImageView left_back1;
    @BindView(R.id.left_back2)
    ImageView left_back2;
    @BindView(R.id.new_layout)
    LinearLayout new_layout;
    @BindView(R.id.new_line)
    View new_line;
    @BindView(R.id.new_tv)
    TextView new_tv;
    @BindView(R.id.notice_layout)
    LinearLayout notice_layout;
    @BindView(R.id.notice_tv)
    TextView notice_tv;
    @BindView(R.id.publish_social)
    ImageView publish_social;
    @BindView(R.id.right_share_1)
    ImageView right_share_1;
    @BindView(R.id.right_share_2)
    ImageView right_share_2;
    @BindView(R.id.share_social)
    ImageView share_social;
    @BindView(R.id.social_header_img)
    ImageView social_header_img;
    @BindView(R.id.social_main_flag)
    TextView social_main_flag;
    @BindView(R.id.splite_line)
    View splite_line;
    @BindView(R.id.swiperefresh)
    public SwipeRefreshLayout swiperefresh;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.user_header_img)
    ImageView user_header_img;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.user_parent_layout)
    View user_parent_layout;
    @BindView(R.id.user_splite)
    TextView user_splite;
    @BindView(R.id.style2_all_hot_tv)
    TextView style2_all_hot_tv;
    @BindView(R.id.style2_banner)
    Banner style2_banner;
    @BindView(R.id.style2_banner_parent_layout)
    View style2_banner_parent_layout;
    @BindView(R.id.style2_follow_layout)
    RelativeLayout style2_follow_layout;
    @BindView(R.id.style2_follow_tv)
    TextView style2_follow_tv;
    @BindView(R.id.style2_icon)
    ImageView style2_icon;
    @BindView(R.id.style2_title)
    TextView style2_title;
    @BindView(R.id.style2_user_parent_layout)
    View style2_user_parent_layout;
    @BindView(R.id.style2_user_round_layout)
    View style2_user_round_layout;
    public boolean isAbstractShow = false;
    /**
     * Written by onOffsetChanged for waterfall circles and read by checkAppBarStyle to choose the
     * category list layout.
     */
    public float last_percentage;
    /**
     * Null until the first successful detail load. Methods reached before that, such as
     * isWaterFallsList and the share click, check for null first.
     */
    public SocialDetailBean detailBean;

    @BindView(R.id.main_slide_layout)
    LinearLayout main_slide_layout;

    @BindView(R.id.sub_detail_tb_new)
    Toolbar sub_detail_tb_new;
    @BindView(R.id.sub_detail_ctl_tab_new)
    CollapsingToolbarLayout sub_detail_ctl_tab_new;
    @BindView(R.id.sub_detail_abl_new)
    AppBarLayout sub_detail_abl_new;
    @BindView(R.id.top_bg)
    ImageView top_bg;

    @BindView(R.id.layout_error)
    LinearLayout layout_error;

    @BindView(R.id.layout_column_restrict_error)
    LinearLayout layout_column_restrict_error;
    @BindView(R.id.restrict_error_tv)
    TextView restrict_error_tv;

    @BindView(R.id.left_back)
    ImageView left_back;

    /**
     * Created lazily on the first non-manager click of the join button and reused for later join
     * or leave requests.
     */
    private MoreSocialListPresenterIml presenterIml;
    /**
     * Set when the join button starts a login, so onResume can reload the detail once the user
     * comes back.
     */
    private boolean fromLogin = false;

    /**
     * Comes from the "title" extra and is used only by ActivityTitle; the visible headers use
     * info.title instead.
     */
    private String title;
    /**
     * This flag and isFlextList record which layout manager category_recyclerview has, so
     * checkAppBarStyle only swaps managers when the choice changes.
     */
    private boolean isNormalList;
    private boolean isFlextList;
    private SocialConfigPresenterIml socialConfigPresenterIml;
    private String aid;
    String collapse = "收起";
    /**
     * The pager fragment from the latest load. initData replaces it on every successful load, and
     * the tab clicks and category clicks forward to it.
     */
    private SocialHubPagerFragment fragment;
    /**
     * Created on the first non-empty category response. Later loads only pass new data to it, so
     * its item click listener is registered once.
     */
    private SocialTagClassAdapter socialTagClassAdapter;
    /**
     * The category whose posts are shown. It is passed as "categoryID" to each new fragment and
     * reset to 0 on refresh or when the categories reload or fail.
     */
    private int selectCatID;
    /**
     * Character offsets into the description measured on the first layout pass after each load; 0
     * means not yet measured.
     */
    private int startFlag = 0, endFlag = 0;
    /**
     * True means the next click on the inline expand button shows the full description; each click
     * flips it.
     */
    private boolean expandState = true;
    /**
     * Holds the last non-empty info.createModuleName and is passed as the title to
     * CreateSocialActivity. It stays null if no load has supplied one.
     */
    private String createModuleName;
    /**
     * Created the first time share is tapped and reused after that.
     */
    private SocialDataCommon socialDataCommon;


    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {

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
        // Uses the title extra when it is non-empty; otherwise it falls back to a fixed label.
        return !StringUtils.isEmpty(title) ? title : "详情";
    }

    @Override
    protected void initView() {
        // Makes the status bar transparent with dark icons so the header image can run under it.
        StatusBarUtil.setTransparentForWindowAndBlakFont(this);
        // Registers this activity for app bar offsets; onOffsetChanged drives the toolbar fade and
        // the refresh toggle.
        sub_detail_abl_new.addOnOffsetChangedListener(this);
        // The toolbar starts fully transparent and onOffsetChanged raises its alpha as the bar
        // collapses past its midpoint.
        sub_detail_tb_new.setAlpha(0);
        // Selects the first ("new") tab to match the first page of the pager fragment.
        updateTabLayoutViews(0);
        share_social.setVisibility(View.INVISIBLE);
        if (readApp.isDarkMode) {
            layout1.setBackgroundColor(mContext.getResources().getColor(R.color.item_bg_color_dark));
            sub_detail_ctl_tab_new.setBackgroundColor(mContext.getResources().getColor(R.color.item_bg_color_dark));
        }
        // Pull-to-refresh stays off until onOffsetChanged sees an expanded app bar on a waterfall
        // circle.
        swiperefresh.setEnabled(false);
    }

    /**
     * Returns false until detailBean is loaded, so callers before that take the classic-style
     * path.
     */
    public boolean isWaterFallsList() {
        if (detailBean == null)
            return false;
        return detailBean.info.listStyle == 1;
    }

    /**
     * Tracks the app bar position as classified by onOffsetChanged; checkAppBarStyle only acts on
     * COLLAPSED.
     */
    public enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Null until the first offset callback arrives.
     */
    CollapsingToolbarLayoutState state;

    /**
     * Index 0 selects the "new" tab and any other value selects the "hot" tab, so only 0 and 1
     * match pager pages.
     */
    public void updateTabLayoutViews(int currentIndex) {
        if (currentIndex == 0) {
            setSelectTab(new_tv, new_line);
            setNormalTab(hot_tv, hot_line);
        } else {
            setSelectTab(hot_tv, hot_line);
            setNormalTab(new_tv, new_line);
        }
    }

    /**
     * The selected tab gets title colouring and a larger size, 21 in the older-version layout and
     * 18 otherwise, plus an underline drawn as an 8dp rounded shape in dialogColor.
     */
    private void setSelectTab(TextView tv, View line) {
        tv.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.title_text_color_dark) : getResources().getColor(R.color.black));
        tv.setTextSize(readApp.olderVersion ? 21 : 18);
        line.setVisibility(View.VISIBLE);
        GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 8), dialogColor, true, 0);
        line.setBackground(drawable);
    }

    /**
     * Unselected tabs are one point smaller than selected ones (20 or 17). The underline is made
     * INVISIBLE rather than GONE, so it keeps its space and the tab row does not shift when
     * selection changes.
     */
    private void setNormalTab(TextView tv, View line) {
        tv.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.gray_999_dark) : getResources().getColor(R.color.gray_999_dark));
        tv.setTextSize(readApp.olderVersion ? 20 : 17);
        line.setVisibility(View.INVISIBLE);
    }

    /**
     * aid must parse as an int here, since Integer.valueOf throws NumberFormatException otherwise.
     * getBundleExtras turns an empty aid into "0" for that reason.
     */
    @Override
    protected void initData() {
        if (!ReadStatusHelper.isRead(mContext, Integer.valueOf(aid))) {
            // The behaviour event is posted only while ReadStatusHelper reports this aid unread,
            // and it is marked read right after, so repeat visits do not post again.
            UserBehaviorService.getInstance().postUserBehavior(aid, "12", "0", "0", null);
            ReadStatusHelper.newsRead(mContext, Integer.valueOf(aid));
        }
        socialConfigPresenterIml = new SocialConfigPresenterIml(mContext);
        // All view setup below runs in the success callback, so every reload repeats it against
        // the new detailBean.
        socialConfigPresenterIml.getSocialDetail(aid, new CallBackListener<SocialDetailBean>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(SocialDetailBean result) {
                // A null result changes nothing; the error layout is only shown by onFail.
                if (result != null) {
                    detailBean = result;
                    // createModuleName is only overwritten by a non-empty value, so an empty value
                    // keeps the one from an earlier load.
                    if (detailBean.info != null && !StringUtils.isEmpty(detailBean.info.createModuleName)) {
                        create_social_name.setText(detailBean.info.createModuleName);
                        createModuleName = detailBean.info.createModuleName;
                    }
                    if (isWaterFallsList()) {
                        // A refresh clears the category, stops the spinner at once and runs
                        // initData again. That rebuilds the pager fragment with category 0 instead
                        // of refreshing the old one.
                        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                            @Override
                            public void onRefresh() {
                                selectCatID = 0;
                                swiperefresh.setRefreshing(false);
                                initData();
                            }
                        });
                        // The waterfall header uses the unblurred image; the classic branch below
                        // appends the blur suffix instead.
                        Glide.with(mContext).load(detailBean.info.imageUrl).into(top_bg);
                        Glide.with(mContext).load(detailBean.info.userInfo.avatar).into(style2_icon);
                        style2_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String uid = detailBean.info.userInfo.uid;
                                SocialDataCommon dataCommon = new SocialDataCommon();
                                dataCommon.intoPersonActivityFormOther(mContext, uid, 4, 0);
                            }
                        });
                        // The header image is treated as half the screen width tall. The user
                        // card's top margin puts it 44dp above that edge so it overlaps the image.
                        // Example: with a 1080px width and density 3, 540 - 132 gives a 408px
                        // margin.
                        int bgHeight = readApp.screenWidth / 2;
                        ViewGroup.MarginLayoutParams l1 = (ViewGroup.MarginLayoutParams) style2_user_parent_layout.getLayoutParams();
                        l1.topMargin = bgHeight - DisplayUtil.dip2px(mContext, 44);
                        style2_user_parent_layout.setLayoutParams(l1);
                        // layout1 is anchored below the user card so the description block follows
                        // it rather than the classic header.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout1.getLayoutParams();
                        if (layoutParams instanceof RelativeLayout.LayoutParams) {
                            layoutParams.addRule(RelativeLayout.BELOW, R.id.style2_user_parent_layout);
                            layout1.setLayoutParams(layoutParams);
                        }
                        // The classic user row is replaced by the waterfall card, which shows the
                        // creator avatar, title and heat.
                        user_parent_layout.setVisibility(View.GONE);
                        style2_user_parent_layout.setVisibility(View.VISIBLE);
                        int padding = DisplayUtil.dip2px(mContext, 15);
                        int padding20 = DisplayUtil.dip2px(mContext, 20);
                        layout1.setPadding(padding, 0, padding, padding20);

                        layout1.setBackgroundColor(getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark :
                                R.color.white_light));
                        // The notice block's side and bottom margins are cleared so it lines up
                        // with layout1's new 15dp side padding.
                        expand_parent_layout.setPadding(0, 0, 0, 0);
                        ViewGroup.MarginLayoutParams layoutParams1 = (ViewGroup.MarginLayoutParams) notice_layout.getLayoutParams();
                        layoutParams1.leftMargin = 0;
                        layoutParams1.rightMargin = 0;
                        layoutParams1.bottomMargin = 0;
                        notice_layout.setLayoutParams(layoutParams1);
                        GradientDrawable round_drawable = (GradientDrawable) getResources().getDrawable(readApp.isDarkMode ? R.drawable.top_round12_white_dark_bg :
                                R.drawable.top_round12_white_light_bg);
                        style2_user_round_layout.setBackground(round_drawable);
                        des_parent_layout.setBackgroundColor(getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark :
                                R.color.white_light));
                        // The title shown in the card has the IP location text appended straight
                        // after it.
                        String ipStr = readApp.getIpLocationStr(detailBean.info.ipAddress, detailBean.info.ip);
                        style2_title.setText(detailBean.info.title + ipStr);
                        // countHot must be a numeric string because it goes through Float.valueOf
                        // before StringUtils.getCountRule formats it.
                        style2_all_hot_tv.setText("热度:" + StringUtils.getCountRule(Float.valueOf(detailBean.info.countHot)));
                        style2_all_hot_tv.setTextColor(dialogColor);
                        // In gray mode the hot icon is tinted with the grey colour and set as the
                        // left drawable of the heat text.
                        if (readApp.isOneKeyGray) {
                            Drawable nav_up = getResources().getDrawable(R.drawable.hot_icon);
                            nav_up.setBounds(nav_up.getIntrinsicWidth(),
                                    nav_up.getIntrinsicHeight(), 0, 0);
                            nav_up.setColorFilter(getResources().getColor(R.color.one_key_grey), PorterDuff.Mode.SRC_IN);
                            style2_all_hot_tv.setCompoundDrawables(nav_up, null, null, null);
                        }
                        // title2 is the classic expanded-header title; the waterfall card shows
                        // style2_title instead.
                        title2.setVisibility(View.INVISIBLE);
                        ArrayList<AudioArticleBean> relArticle = result.relArticle;
                        // The related-article banner is shown only when relArticle has items;
                        // otherwise its parent keeps its layout visibility.
                        if (relArticle != null && relArticle.size() > 0) {
                            style2_banner_parent_layout.setVisibility(View.VISIBLE);
                            SocialArticleBannerAdapter adapter = new SocialArticleBannerAdapter(relArticle, mContext);
                            style2_banner.setBannerGalleryEffect(6, 10, 0.85f);
                            style2_banner.setAdapter(adapter);
                            // While the banner is dragged, pull-to-refresh is switched off so
                            // horizontal swipes are not read as a refresh. It is switched back on
                            // at idle only if onOffsetChanged last saw the bar expanded
                            // (isEnableRefresh).
                            style2_banner.addOnPageChangeListener(new OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                                    if (isEnableRefresh) {
                                        swiperefresh.setEnabled(false);
                                    }
                                }

                                @Override
                                public void onPageSelected(int position) {

                                }

                                @Override
                                public void onPageScrollStateChanged(int state) {
                                    if (state == ViewPager2.SCROLL_STATE_IDLE) {
                                        if (isEnableRefresh) {
                                            swiperefresh.setEnabled(true);
                                        }
                                    }
                                }
                            });
                        }
                        // Categories are requested only for a non-empty aid, and the row is shown
                        // or hidden from the result.
                        if (!StringUtils.isEmpty(aid)) {
                            SocialDataCommon socialDataCommon = new SocialDataCommon();
                            socialDataCommon.getCategory(aid, 1, new CallBackListener<ArrayList<CategoryBean>>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(ArrayList<CategoryBean> result) {
                                    // A non-empty list makes the row visible. The first list
                                    // creates the adapter with a wrapping flexbox layout, and
                                    // later lists reuse it.
                                    if (result != null && result.size() > 0) {
                                        if (category_recyclerview.getVisibility() != View.VISIBLE) {
                                            category_recyclerview.setVisibility(View.VISIBLE);
                                        }
                                        if (socialTagClassAdapter == null) {
                                            socialTagClassAdapter = new SocialTagClassAdapter(true, result, mContext, false);
                                            FlexboxLayoutManager linearLayoutManager = new FlexboxLayoutManager(mContext);
                                            linearLayoutManager.setFlexDirection(FlexDirection.ROW);
                                            linearLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                                            category_recyclerview.setLayoutManager(linearLayoutManager);
                                            category_recyclerview.setAdapter(socialTagClassAdapter);
                                            socialTagClassAdapter.setOnItemClickListener(new SocialTagClassAdapter.OnItemClickListener() {
                                                @Override
                                                public void onClick(View v, int position, CategoryBean data) {
                                                    selectCatID = data.id;
                                                    if (fragment != null)
                                                        fragment.updateCategoryListData(selectCatID);
                                                }
                                            });
                                        } else {
                                            // On reload the adapter gets the new list and the
                                            // selection returns to 0, matching the fragment just
                                            // built with the previous id.
                                            socialTagClassAdapter.updateData(result);
                                            selectCatID = 0;
                                        }
                                    } else {
                                        // An empty list or a failed request hides the row and
                                        // clears the selected category.
                                        selectCatID = 0;
                                        category_recyclerview.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onFail(ArrayList<CategoryBean> result) {
                                    selectCatID = 0;
                                    category_recyclerview.setVisibility(View.GONE);
                                }
                            });
                        }
                    } else {
                        // The classic header loads a blurred version by appending
                        // AudioPlayerManager.blurSuffix to the image URL, then loads the circle
                        // avatar and the creator avatar.
                        Glide.with(mContext).load(detailBean.info.imageUrl + AudioPlayerManager.blurSuffix).into(top_bg);
                        Glide.with(mContext).load(detailBean.info.circleAvatar).into(social_header_img);
                        Glide.with(mContext).load(detailBean.info.userInfo.avatar).into(user_header_img);
                    }
                    // Both titles are set in either style; title1 also supplies the share title in
                    // onClick.
                    title1.setText(detailBean.info.title);
                    title2.setText(detailBean.info.title);
                    // Gray mode greys out every header image and action icon after they are
                    // assigned.
                    if (readApp.isOneKeyGray) {
                        ColorFilterUtils.setImageView2Gray(style2_icon);
                        ColorFilterUtils.setImageView2Gray(top_bg);
                        ColorFilterUtils.setImageView2Gray(social_header_img);
                        ColorFilterUtils.setImageView2Gray(user_header_img);
                        ColorFilterUtils.setImageView2Gray(publish_social);
                        ColorFilterUtils.setImageView2Gray(create_social);
                        ColorFilterUtils.setImageView2Gray(share_social);
                    }
                    user_name.setText(detailBean.info.userInfo.nickName);
                    String ipStr = readApp.getIpLocationStr(detailBean.info.ipAddress,detailBean.info.ip);
                    ip.setText(ipStr);
                    // For showType "1" or "2" the main_slide_layout is hidden. The split line is
                    // shown when there is a notice or a description, checked before the
                    // description is normalised below.
                    String showType = detailBean.info.showType;
                    if ("1".equals(showType) || "2".equals(showType)) {
                        main_slide_layout.setVisibility(View.GONE);
                        if ((detailBean.noticeList != null && detailBean.noticeList.size() > 0) || !StringUtils.isEmpty(detailBean.info.description))
                            splite_line.setVisibility(View.VISIBLE);
                    }
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    // When an earlier fragment exists, removing and detaching each of its child
                    // pages is added to a transaction on its child manager. Its onDestroy is
                    // called directly, and the tabs are reset to index 0 to match the new
                    // fragment's first page.
                    if (fragment != null) {
                        FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
                        for (int m = 0; m < fragment.fragments.size(); m++) {
                            Fragment fragment1 = fragment.fragments.get(m);
                            fragmentTransaction.remove(fragment1);
                            fragmentTransaction.detach(fragment1);
                        }
                        fragment.onDestroy();
                        updateTabLayoutViews(0);
                    }
                    // The new fragment receives the page flag, showType, aid and the currently
                    // selected category through its arguments.
                    fragment = new SocialHubPagerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isSocialDetailPage", true);
                    bundle.putString("showType", showType);
                    bundle.putString("aid", aid);
                    bundle.putInt("categoryID", selectCatID);
                    fragment.setArguments(bundle);
                    transaction.replace(R.id.frame_layout, fragment);
                    // commitAllowingStateLoss lets the replace go through even if the callback
                    // arrives after the activity saved its state, where a plain commit would throw
                    // IllegalStateException.
                    transaction.commitAllowingStateLoss();
                    // Becomes true when the owner badge or the official flag is shown, and decides
                    // whether the user_splite separator appears.
                    boolean isMainShow = false;
                    Account accountInfo = readApp.getAccountInfo();
                    if (accountInfo != null) {
                        // The account uid is an int and the creator uid a string, so the account
                        // uid is turned into text before comparing.
                        int uid = accountInfo.getUid();
                        String s = "" + uid;
                        if (s.equals(detailBean.info.userInfo.uid)) {
                            social_main_flag.setVisibility(View.VISIBLE);
                            isMainShow = true;
                            // The owner badge is a white (or white_dark) rounded shape with 2dp
                            // corners and a 1dp dialogColor outline, with matching text colour.
                            float radius2 = DisplayUtil.dip2px(mContext, 2);
                            float[] outerR2 = new float[]{radius2, radius2, radius2, radius2, radius2, radius2, radius2, radius2};
                            GradientDrawable drawable = new GradientDrawable();
                            drawable.setCornerRadii(outerR2);
                            drawable.setColor(readApp.isDarkMode ? getResources().getColor(R.color.white_dark) : Color.WHITE);
                            drawable.setStroke(DisplayUtil.dip2px(mContext, 1), dialogColor);
                            social_main_flag.setBackground(drawable);
                            social_main_flag.setTextColor(dialogColor);
                            // The owner gets the manager version of the action button, which posts
                            // a notice, on whichever button the current style shows.
                            if (isWaterFallsList()) {
                                setFollowState(true, style2_follow_tv, style2_follow_layout);
                            } else {
                                setFollowState(true, follow_state_tv, follow_layout);
                            }
                        } else {
                            // Other logged-in users, and logged-out users below, get the join or
                            // joined button chosen from info.isFollow.
                            social_main_flag.setVisibility(View.GONE);
                            if (isWaterFallsList()) {
                                setFollowState(false, style2_follow_tv, style2_follow_layout);
                            } else {
                                setFollowState(false, follow_state_tv, follow_layout);
                            }
                        }
                    } else {
                        social_main_flag.setVisibility(View.GONE);
                        if (isWaterFallsList()) {
                            setFollowState(false, style2_follow_tv, style2_follow_layout);
                        } else {
                            setFollowState(false, follow_state_tv, follow_layout);
                        }
                    }
                    // userTpye "1" shows the official flag, which also turns on the separator.
                    if ("1".equals(detailBean.info.userInfo.userTpye)) {
                        guanfang_flag.setVisibility(View.VISIBLE);
                        isMainShow = true;
                    } else guanfang_flag.setVisibility(View.GONE);
                    if (isMainShow)
                        user_splite.setVisibility(View.VISIBLE);
                    else user_splite.setVisibility(View.GONE);
                    // Line breaks are flattened so the measured layout matches one running
                    // paragraph: "\n" becomes two spaces and "\r" becomes one. A null description
                    // is treated as empty.
                    if (detailBean.info.description == null)
                        detailBean.info.description = "";
                    detailBean.info.description = detailBean.info.description.replaceAll("\n", "  ");
                    detailBean.info.description = detailBean.info.description.replaceAll("\r", " ");
                    // The flags must be zero before the pre-draw pass so expandText measures the
                    // new description and not the cut point of an earlier load.
                    startFlag = endFlag = 0;
                    des_tv.setText(detailBean.info.description);
                    // getLayout only has line data after layout, so the measuring waits for the
                    // next pre-draw. The listener removes itself to run once per load, and
                    // returning false skips that frame, so the untrimmed text is never drawn
                    // before expandText replaces it.
                    des_tv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            des_tv.getViewTreeObserver().removeOnPreDrawListener(this);
                            expandText(detailBean.info.description);
                            return false;
                        }
                    });
                    // Only the first notice's title is shown. Tapping the text opens that notice,
                    // and tapping the surrounding block opens the notice list for this circle with
                    // the creator's uid.
                    if (detailBean.noticeList != null && detailBean.noticeList.size() > 0) {
                        notice_layout.setVisibility(View.VISIBLE);
                        GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 4), getResources().getColor(readApp.isDarkMode ? R.color.item_bg_color_dark :
                                R.color.gray_f6f6f6_light), true, 0);
                        notice_layout.setBackground(drawable);
                        notice_tv.requestFocus();
                        notice_tv.setText(detailBean.noticeList.get(0).title);
                        notice_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(mContext, SocialNoticeDetailActivity.class);
                                intent.putExtra("noticeID", detailBean.noticeList.get(0).noticeID);
                                startActivity(intent);
                            }
                        });
                        notice_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(SocialDetailsActivity.this, SocialNoticeListActivity.class);
                                intent.putExtra("aid", aid);
                                String title = "公告";
                                String type = "public";
                                String uid = TokenUtils.getRequestHeadersAndParams().get("uid");
                                intent.putExtra("title", title);
                                intent.putExtra("type", type);
                                intent.putExtra("originUid", detailBean.info.userInfo.uid);
                                startActivity(intent);
                            }
                        });
                    } else notice_layout.setVisibility(View.GONE);
                }

            }

            // On failure the error layout appears with its own back button, since the header's
            // back buttons may not be usable without data.
            @Override
            public void onFail(SocialDetailBean result) {
                layout_error.setVisibility(View.VISIBLE);
                left_back.setVisibility(View.VISIBLE);
                left_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        });
    }

    /**
     * Called once per load from the pre-draw listener, when des_tv holds the full normalised
     * description and has a layout. If it takes more than two lines, the text is cut to fit two
     * lines with "..." and the expand button is shown; otherwise the full text stays and the
     * button is hidden.
     */
    private void expandText(String des) {
        CharSequence text = des_tv.getText();
        int width = des_tv.getWidth();
        TextPaint paint = des_tv.getPaint();
        Layout layout = des_tv.getLayout();
        int maxLine = 2;
        int line = layout.getLineCount();
        if (line > maxLine) {
            // endFlag and startFlag are measured only while they are still 0. Each load resets
            // them, so the cut point always matches the current description. Only endFlag affects
            // the cut.
            int end = endFlag;
            if (startFlag == 0) {
                int lineStart = layout.getLineStart(maxLine - 1);
                startFlag = lineStart;
            }
            if (endFlag == 0) {
                // getLineVisibleEnd gives the character offset just past the last visible
                // character of the second line, leaving out trailing whitespace.
                int visibleEnd = layout.getLineVisibleEnd(maxLine - 1);
                end = endFlag = visibleEnd;
            }
            // Three characters are dropped to make room for "...", so the result is as long as the
            // two visible lines. Example: a visible end of 58 gives substring(0, 55) + "...", 58
            // characters. This needs end to be at least 3.
            final String str = des.substring(0, end - 3) + "...";
            des_tv.setText(str);
            expand_img.setVisibility(View.VISIBLE);
            expand_img.setColorFilter(dialogColor);
            expand_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Waterfall circles show the full description in a bottom dialog; classic
                    // circles toggle it inline.
                    if (isWaterFallsList()) {
                        final AnimDialog dialog = new AnimDialog(mContext);
                        View inflate = LayoutInflater.from(mContext).inflate(R.layout.social_des_dialog_view, null);
                        TextView title = inflate.findViewById(R.id.title);
                        TextView all_hot_tv = inflate.findViewById(R.id.all_hot_tv);
                        TextView all_des_tv = inflate.findViewById(R.id.all_des_tv);
                        ImageView right_icon = inflate.findViewById(R.id.right_icon);
                        LinearLayout parent_layout = inflate.findViewById(R.id.parent_layout);
                        dialog.setContentView(inflate);
                        dialog.setCancelable(true);
                        right_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        detailBean.info.description = detailBean.info.description.replaceAll("\n", "  ");
                        detailBean.info.description = detailBean.info.description.replaceAll("\r", " ");
                        all_des_tv.setText(detailBean.info.description);
                        title.setText(detailBean.info.title);
                        all_hot_tv.setText("热度:" + StringUtils.getCountRule(Float.valueOf(detailBean.info.countHot)));
                        all_hot_tv.setTextColor(dialogColor);
                        if (readApp.isOneKeyGray) {
                            Drawable nav_up = getResources().getDrawable(R.drawable.hot_icon);
                            nav_up.setBounds(nav_up.getIntrinsicWidth(),
                                    nav_up.getIntrinsicHeight(), 0, 0);
                            nav_up.setColorFilter(getResources().getColor(R.color.one_key_grey), PorterDuff.Mode.SRC_IN);
                            all_hot_tv.setCompoundDrawables(nav_up, null, null, null);
                        }
                        right_icon.setColorFilter(dialogColor);
                        parent_layout.setBackground(getResources().getDrawable(ReaderApplication.getInstace().isDarkMode ? R.drawable.top_round_white_dark_bg :
                                R.drawable.top_round_white_light_bg));
                        // The dialog sits at the bottom at full width and two thirds of the screen
                        // height, divided first: a 2400px screen gives 800 * 2 = 1600px. The decor
                        // background and padding are cleared so the rounded parent_layout reaches
                        // the edges.
                        Window dialogWindow = dialog.getWindow();
                        dialogWindow.setGravity(Gravity.BOTTOM);
                        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = readApp.screenHeight / 3 * 2;
                        dialogWindow.getDecorView().setBackground(null);
                        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                        dialogWindow.setAttributes(lp);
                        dialog.show();
                    } else {
                        // The spacer grows to 20dp when expanding and shrinks to 0 when
                        // collapsing, decided by expandState before it is flipped.
                        ViewGroup.LayoutParams layoutParams = blank_view.getLayoutParams();
                        layoutParams.height = DisplayUtil.dip2px(mContext, expandState ? 20 : 0);
                        blank_view.setLayoutParams(layoutParams);
                        // Expanding shows the full text with no line limit and an up arrow.
                        // Collapsing returns to two lines with the trimmed str captured in the
                        // measuring pass, plus a down arrow.
                        if (expandState) {
                            des_tv.setText(des);
                            des_tv.setMaxLines(Integer.MAX_VALUE);
                            blank_view.setVisibility(View.VISIBLE);
                            expand_img.setImageDrawable(getResources().getDrawable(R.drawable.special_top));
                        } else {
                            blank_view.setVisibility(View.VISIBLE);
                            des_tv.setMaxLines(maxLine);
                            des_tv.setText(str);
                            expand_img.setImageDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        expand_img.setColorFilter(dialogColor);
                        expandState = !expandState;
                    }
                }
            });
        } else {
            // Text of two lines or fewer is shown as it is and needs no expand button.
            des_tv.setText(des);
            expand_img.setVisibility(View.GONE);
        }
    }


    /**
     * Sets the text, background and click action of one action button, either the classic or the
     * waterfall one. isManager turns it into a post-notice button. Otherwise it shows joined or
     * join from info.isFollow, and the click toggles membership and calls this method again to
     * redraw.
     */
    private void setFollowState(boolean isManager, TextView follow_state_tv, RelativeLayout follow_layout) {
        // The filled colour is white for classic circles and a mid grey for waterfall circles;
        // dark mode uses white_dark in either case.
        int fillColor = Color.WHITE;
        if (isWaterFallsList())
            fillColor = Color.parseColor("#666666");
        if (isManager) {
            follow_state_tv.setText("发公告");
            GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 30), readApp.isDarkMode ? getResources().getColor(R.color.white_dark) : fillColor, false, DisplayUtil.dip2px(mContext, 1));
            follow_layout.setBackground(drawable);
            follow_state_tv.setCompoundDrawables(null, null, null, null);
        } else {
            // Before the detail loads, the non-manager path leaves the text and background as they
            // are, but the click listener below is still attached.
            if (detailBean != null) {
                // isFollow "1" means joined: the button uses the plain fillColor background with
                // no icon, and in waterfall style the text takes that colour too.
                if ("1".equals(detailBean.info.isFollow)) {
                    follow_state_tv.setText("已加入");
                    GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 30), readApp.isDarkMode ? getResources().getColor(R.color.white_dark) : fillColor, false, DisplayUtil.dip2px(mContext, 1));
                    follow_layout.setBackground(drawable);
                    follow_state_tv.setCompoundDrawables(null, null, null, null);
                    if (isWaterFallsList()) {
                        follow_state_tv.setTextColor(fillColor);
                    }
                } else {
                    // Not joined: a plus icon shrunk by 13dp on each side, a dialogColor
                    // background and white text. Example: a 72px icon at density 3 ends up 33px.
                    follow_state_tv.setText("加入");
                    Drawable nav_up = getResources().getDrawable(R.drawable.add_icon_2);
                    int padding = DisplayUtil.dip2px(mContext, 13);
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth() - padding, nav_up.getMinimumHeight() - padding);//需要设置，不然不显示
                    follow_state_tv.setCompoundDrawables(nav_up, null, null, null);
                    GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 30), dialogColor, true, DisplayUtil.dip2px(mContext, 1));
                    follow_layout.setBackground(drawable);
                    follow_state_tv.setTextColor(Color.WHITE);
                }
            }
        }
        // Each call replaces the listener, which captures the isManager value of that call.
        follow_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isManager) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PublishSocialNoticeActivity.class);
                    intent.putExtra("aid", aid);
                    startActivity(intent);
                } else {
                    if (presenterIml == null) {
                        presenterIml = new MoreSocialListPresenterIml(mContext, 0, 0, null);
                    }
                    // Logged-out users are sent to login. fromLogin makes onResume reload the
                    // detail so the button shows the new state.
                    if (!readApp.isLogins) {
                        fromLogin = true;
                        new OneKeyLoginCommon(SocialDetailsActivity.this, mContext, null);
                    } else {
                        // The current state is captured at click time: a joined user sends "0" to
                        // leave, others send "1" to join, and the same value picks the toast and
                        // the new local state.
                        boolean equals = "1".equals(detailBean.info.isFollow);
                        // 加入圈子/取消加入
                        presenterIml.followSocial(equals ? "0" : "1", aid, new CallBackListener<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                String socialName = "圈子";
                                // The toast names the module with readApp.socialModuleName when it
                                // is set, or with a default label.
                                if (!StringUtils.isEmpty(readApp.socialModuleName))
                                    socialName = readApp.socialModuleName;
                                ToastUtils.show(equals ? "取消加入" + socialName : "加入" + socialName + "成功");
                                // 更新本地的加入状态
                                detailBean.info.isFollow = equals ? "0" : "1";
                                // The button is redrawn through the non-manager path on whichever
                                // button the current style uses.
                                if (isWaterFallsList())
                                    setFollowState(false, style2_follow_tv, style2_follow_layout);
                                else setFollowState(false, follow_state_tv, follow_layout);
                            }

                            // On failure nothing changes, so the button keeps its old state.
                            @Override
                            public void onFail(String result) {

                            }
                        });
                    }
                }

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading so later resumes, for example from notice or
        // publish screens, do not reload again.
        if (fromLogin) {
            fromLogin = false;
            initData();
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
        return R.layout.social_details_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.social_details_activity_layout_older;
    }

    /**
     * 初始化bundle数据
     *
     * @param extras
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        // When extras are null, title and aid stay null; an empty aid becomes "0" so initData can
        // parse it.
        if (null != extras) {
            title = extras.getString("title");
            aid = extras.getString("aid");
            if (StringUtils.isEmpty(aid))
                aid = "0";
        }

    }

    @OnClick({R.id.left_back1, R.id.left_back2, R.id.right_share_1, R.id.right_share_2, R.id.layout_error,R.id.share_social,
            R.id.create_social, R.id.publish_social, R.id.new_layout, R.id.hot_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            // Taps on the error layout are consumed and do nothing.
            case R.id.layout_error:
                break;
            case R.id.share_social:
            case R.id.right_share_1:
            case R.id.right_share_2:
                if (socialDataCommon == null)
                    socialDataCommon = new SocialDataCommon();
                // Share uses the current title1 text as both title arguments and des_tv's current
                // text, which may be the trimmed two-line version. Before the detail loads, the
                // picture and uid are empty strings.
                String columnName = title1.getText().toString();
                String description = des_tv.getText().toString();
                String sharePic = "";
                String shareUid = "";
                if (detailBean != null) {
                    sharePic = detailBean.info.circleAvatar;
                    shareUid = detailBean.info.userInfo.uid;
                }
                socialDataCommon.showSocialDetailShare(mContext, shareUid, columnName, sharePic
                        , aid, columnName, description);
                break;
            case R.id.publish_social:
                // Publishing needs login. The circle's fileID is passed as the "aid" extra,
                // together with its title and the whole info bean.
                if (!readApp.isLogins) {
                    new OneKeyLoginCommon(SocialDetailsActivity.this, mContext, null);
                } else {
                    Intent intent = new Intent(mContext, PublishDynamicSocialActivity.class);
                    if (detailBean != null) {
                        intent.putExtra("aid", detailBean.info.fileID);
                        intent.putExtra("name", detailBean.info.title);
                        intent.putExtra("RecSocialListBean", detailBean.info);
                    }
                    startActivity(intent);
                }
                break;
            case R.id.create_social:
                // Creating a circle needs login; createModuleName is null if no load has supplied
                // one.
                if (!readApp.isLogins) {
                    new OneKeyLoginCommon(SocialDetailsActivity.this, mContext, null);
                } else {
                    Intent intent = new Intent(mContext, CreateSocialActivity.class);
                    intent.putExtra("title", createModuleName);
                    startActivity(intent);
                }
                break;
            case R.id.new_layout:
                // The tab row is updated first and the fragment's page changes after, and only if
                // a fragment exists yet.
                updateTabLayoutViews(0);
                if (fragment != null)
                    fragment.setCurrentPosition(0, true);
                break;
            case R.id.hot_layout:
                updateTabLayoutViews(1);
                if (fragment != null)
                    fragment.setCurrentPosition(1, true);
                break;
            case R.id.left_back1:
            case R.id.left_back2:
                finish();
                break;
        }
    }


    // 折叠后分类列表改为横向列表，否则使用流式布局
    public void checkAppBarStyle() {
        if (isWaterFallsList()) {
            if (last_percentage >= 0.9 && state == CollapsingToolbarLayoutState.COLLAPSED) {
                if (!isNormalList) {
                    isNormalList = true;
                    isFlextList = false;
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    category_recyclerview.setLayoutManager(linearLayoutManager);
                    category_recyclerview.setAdapter(socialTagClassAdapter);
                }
            } else {
                if (!isFlextList) {
                    isFlextList = true;
                    isNormalList = false;
                    FlexboxLayoutManager linearLayoutManager = new FlexboxLayoutManager(mContext);
                    linearLayoutManager.setFlexDirection(FlexDirection.ROW);
                    linearLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                    category_recyclerview.setLayoutManager(linearLayoutManager);
                    category_recyclerview.setAdapter(socialTagClassAdapter);
                }
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float percentage = 0;
        int scrollRange = (appBarLayout.getTotalScrollRange() / 2);
        int absT = Math.abs(verticalOffset);
        if (absT >= scrollRange) {
            percentage = (float) (absT - scrollRange) / (float) scrollRange;
            sub_detail_tb_new.setVisibility(View.VISIBLE);
            sub_detail_tb_new.setAlpha(percentage);
        } else {
            percentage = (float) (scrollRange - absT) / (float) scrollRange;
        }
        // At rest the toolbar alpha is forced to 0 once when entering EXPANDED, because the
        // lower-half branch never changes it.
        if (verticalOffset == 0) {//mean is expanded
            if (state != CollapsingToolbarLayoutState.EXPANDED) {
                state = CollapsingToolbarLayoutState.EXPANDED;
                sub_detail_tb_new.setAlpha(0f);
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2 - DisplayUtil.dip2px(mContext, 20)) {
            if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                state = CollapsingToolbarLayoutState.COLLAPSED;
            }
        } else {//mean is interneiated
            if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                state = CollapsingToolbarLayoutState.INTERNEDIATE;

            }
        }
        // Only waterfall circles store the percentage and allow refresh. Refresh is on only at
        // offset 0 or above, so a pull cannot start while the header is partly scrolled, and the
        // spinner takes the theme colour.
        if (detailBean != null && isWaterFallsList()) {
            last_percentage = percentage;
            if (verticalOffset >= 0) {
                isEnableRefresh = true;
                swiperefresh.setEnabled(true);
                swiperefresh.setColorSchemeColors(Color.parseColor(themeData.themeColor), Color.parseColor(themeData.themeColor));
            } else {
                isEnableRefresh = false;
                swiperefresh.setEnabled(false);
            }
        }
    }

    int temp = 0;
    /**
     * Mirrors whether the app bar was last seen fully expanded; the banner listener reads it
     * before turning refresh back on.
     */
    public boolean isEnableRefresh = false;

    /**
     * Shows or hides the column-restricted error screen and its back button, which finishes the
     * activity.
     */
    private void showColumnRestrictError(boolean isShowError) {
        left_back.setVisibility(isShowError ? View.VISIBLE : View.GONE);
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (isShowError) {
            restrict_error_tv.setText(getResources().getString((!columnRestrict && readApp.isLogins) ? R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the layout goes from hidden to visible, so
            // repeated calls while it is shown do not register it again.
            if (layout_column_restrict_error.getVisibility() != View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!columnRestrict && readApp.isLogins) {
                            return;
                        } else {
                            if (readApp.isLogins) {
                                showColumnRestrictError(false);
                            } else if (readApp.isLogins && getAccountInfo() != null) {
                                showColumnRestrictError(false);
                                initData();
                            } else {
                                Bundle bundleLogin = new Bundle();
                                bundleLogin.putBoolean("isdetail", true);
                                new OneKeyLoginCommon(SocialDetailsActivity.this, mContext, bundleLogin);
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility() != View.GONE)
                layout_column_restrict_error.setVisibility(View.GONE);
        }
    }
}
