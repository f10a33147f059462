/*
 * Runs the home screen's left navigation drawer: it builds the menu from configured strings, shows
 * the signed-in user's header, and routes taps to other screens. onCreate parses the config
 * entries into HomeLeftBean items, sorts them, and keeps the visible ones in
 * homeLeftBeanArrayList. LeftDrawerListAdapter and the item click handler both index that list by
 * position. onCreateView binds and themes the views, but anything that touches the host needs
 * setUp to have stored the BaseActivity, context and DrawerLayout first. Public calls and EventBus
 * events refresh the header and badges; the bus registration is made in onCreate and dropped in
 * onDetach.
 */
package com.evmeto.news.home.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.baoliao.ui.BaoLiaoActivity;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.ConfigBean;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.common.reminder.ReminderVideoProgressUtils;
import com.evmeto.news.creation.views.CreationUserActivity;
import com.evmeto.news.digital.epaper.ui.EpapaerActivity;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.service.HomeServiceWebViewActivity;
import com.evmeto.news.jifenMall.CreditActivity;
import com.evmeto.news.memberCenter.beans.Account;
import com.evmeto.news.memberCenter.beans.AccountBaseInfo;
import com.evmeto.news.memberCenter.ui.AboutActivity;
import com.evmeto.news.memberCenter.ui.MyMemberCenterActivity;
import com.evmeto.news.memberCenter.ui.SettingActivity;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.search.ui.SearchNewsActivity;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.socialHub.SocialDataCommon;
import com.evmeto.news.socialHub.SocialUserActivity;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must implement NavigationDrawerCallbacks, which onAttach checks. It must also
 * call setUp before drawer control, item taps or header refreshes are used, since activity,
 * context and mDrawerLayout stay null until then.
 */
public class NavigationDrawerFragment extends Fragment {


    @BindView(R.id.login_head_left)
    CircleImageView loginHeadLeft;
    @BindView(R.id.title_nickname_left)
    TextView titleNicknameLeft;
    @BindView(R.id.list_left_drawer)
    ListView listLeftDrawer;
    /**
     * Set from the host in onAttach and cleared in onDetach. Nothing in this class calls it.
     */
    private NavigationDrawerCallbacks mCallbacks;
    /**
     * Preference key recording whether the drawer has been opened at least once. onCreate reads
     * it; the first onDrawerOpened writes it.
     */
    private static final String PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned";
    /**
     * Bundle key shared by onSaveInstanceState and the restore in onCreate.
     */
    private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";
    /**
     * Host activity handed to setUp. Click handlers and header refreshes dereference it, so they
     * require setUp to have run.
     */
    private BaseActivity activity;

    @BindView(R.id.header_shadow_img)
    ImageView header_shadow_img;
    @BindView(R.id.header_shadow_tv)
    TextView header_shadow_tv;
    @BindView(R.id.tv_user_score)
    TextView tvUserScore;

    @BindView(R.id.tv_shareto_friend)
    LinearLayout tv_shareto_friend;
    @BindView(R.id.tv_shareto_friend_new)
    ImageView tv_shareto_friend_new;
    /**
     * Same id as the row icon in ViewHolder, but looked up in the drawer layout, where
     * onCreateView fills it with the share icon tinted in dialogColor.
     */
    @BindView(R.id.left_my_comment_icon)
    ImageView ivShareToFriend;
    @BindView(R.id.left_tv_shareto_friend)
    TextView tvShareToFriend;
    @BindView(R.id.drawer_parent_layout)
    LinearLayout drawer_parent_layout;
    @BindView(R.id.name_audit_tv)
    ImageView name_audit_tv;
    @BindView(R.id.login_head_left_bg)
    CircleImageView loginHeadLeftBg;

    /**
     * Unbinder returned by ButterKnife.bind in onCreateView. It is released in onDestroyView,
     * after which the bound view fields are null.
     */
    Unbinder bind;
    private Context context;

    private DrawerLayout mDrawerLayout;
    /**
     * Guard for getUserBaseInfo. It is set there before the refresh and never reset anywhere in
     * this class, so once true, later calls that have an account skip the refresh.
     */
    public boolean isGetingUserInfo = false;
    private View mFragmentContainerView;
    /**
     * Restored from saved state in onCreate and written back in onSaveInstanceState; no other code
     * here changes it.
     */
    private int mCurrentSelectedPosition = 0;
    private boolean mUserLearnedDrawer;
    private ActionBarDrawerToggle mDrawerToggle;
    private LeftDrawerListAdapter leftDrawerListAdapter;
    /**
     * Every parsed menu item, visible or hidden, in sort order once initHomeLeftData finishes.
     */
    private ArrayList<HomeLeftBean> homeLeftBeanArrayListTemp = new ArrayList<>();
    /**
     * Visible items only. The adapter and the click handler both index this list by row position,
     * so they always agree on which item a row shows.
     */
    private ArrayList<HomeLeftBean> homeLeftBeanArrayList = new ArrayList<>();
    /**
     * Latest unread counts passed to refreshLeftListData. They go along as an extra when the
     * my-activity item is opened and are cleared by a ClearMessageEvent.
     */
    private AccountBaseInfo.InteractionEntity interactionEntity;
    private boolean isReadNewData = false;
    /**
     * Evaluated when the fragment is constructed, so the application context must already be a
     * ThemeData at that point.
     */
    ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
    private boolean mFromSavedInstanceState;
    /**
     * Theme accent colour. onCreateView computes it, and LeftDrawerListAdapter.getView recomputes
     * it for every row using the same three-way rule.
     */
    int dialogColor = 0;

    /**
     * Handles taps on the header avatar, nickname, invite button and score label. The avatar and
     * nickname ids share one branch, and so do the two invite ids.
     */
    @OnClick({R.id.login_head_left, R.id.title_nickname_left, R.id.tv_shareto_friend,
            R.id.tv_shareto_friend_new, R.id.tv_user_score})
    public void onClick(View view) {
        // One Intent is created up front; the invite and score branches replace it with fresh
        // ones.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_nickname_left:
            case R.id.login_head_left:
                // Fast repeat taps are dropped by skipping the whole branch rather than returning.
                // The effect is the same, because the case ends at break.
                if(!ViewUtil.isFastDoubleClick()) {
                    if (activity.readApp.isLogins) {
                        // A signed-in account with uType above zero and no mobile number goes into
                        // the phone-binding flow when the config requires a bound phone. Every
                        // other signed-in case opens the social user page.
                        if (activity.getAccountInfo() != null && activity.getAccountInfo().getuType() > 0 && StringUtils.isBlank(activity.getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBingPhone", true);
                            bundle.putBoolean("isChangePhone", false);
                            new OneKeyLoginCommon(activity, context, bundle, true);
                        } else {
                            intent.setClass(context, SocialUserActivity.class);
                            SocialDataCommon socialDataCommon = new SocialDataCommon();
                            // originUid comes from a new SocialDataCommon, not from the account
                            // info checked above; listType is fixed at 4.
                            intent.putExtra("originUid", socialDataCommon.getUid());
                            intent.putExtra("listType", 4);
                            activity.startActivity(intent);
                        }
                    } else {
                        // Not signed in: start the login flow with no extra bundle.
                        new OneKeyLoginCommon(activity, getContext(), null);
                    }
                }
                break;
            case R.id.tv_shareto_friend_new:
            case R.id.tv_shareto_friend:
                //邀请码
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                intent = new Intent();
                Bundle bundle = new Bundle();
                // Without account info, the invite URL is built from an empty code and a count of
                // 0.
                String inviteCode = "";
                int inviteNum = 0;
                if (activity.getAccountInfo() != null) {
                    activity.getAccountInfo().getUid();
                    inviteCode = activity.getAccountInfo().inviteCode;
                    inviteNum = activity.getAccountInfo().getInviteNum();
                }
                // TokenUtils builds the full invite page URL from the code and count, and
                // HomeInviteCodeWebViewActivity loads it with the mall flag set.
                String inviteCodeUrl = TokenUtils.getInviteCodeUrl(inviteCode, inviteNum);

                bundle.putString("url", inviteCodeUrl);
                bundle.putString("columnName", getResources().getString(R.string.share_invite_code));
                bundle.putString("isInviteCode", "1");
                bundle.putBoolean("isMall", true);
                intent.putExtras(bundle);
                intent.setClass(context, HomeInviteCodeWebViewActivity.class);
                startActivity(intent);

                break;
            case R.id.tv_user_score:
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }

                // The score page needs both the login flag and account info. If either is missing,
                // the login flow opens with isdetail set to true.
                if (activity.readApp.isLogins && activity.getAccountInfo() != null) {
                    intent = new Intent();
                    bundle = new Bundle();
                    String uid = activity.getAccountInfo().getUid() + "";
                    String sid = "zwbd";
                    // For a uid of 42 this produces the header URL followed by
                    // /myScore?uid=42&sid=zwbd.
                    String url = HeaderUrlUtils.getInstance().getHeaderUrl() + "/myScore?uid=" + uid + "&sid=" + sid;
                    bundle.putString("url", url);
                    bundle.putString("isInviteCode", "1");
                    bundle.putBoolean("isMall", true);
                    // The title is 我的 followed by the configured score unit.
                    bundle.putString("columnName", "我的" + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
                    intent.putExtras(bundle);
                    intent.setClass(context, HomeInviteCodeWebViewActivity.class);
                    startActivity(intent);
                } else {
                    Bundle onekeyBundle = new Bundle();
                    onekeyBundle.putBoolean("isdetail", true);
                    new OneKeyLoginCommon(activity, getContext(), onekeyBundle);//登陆
                }
        }
    }

    /**
     * Reads the learned-drawer flag, restores the saved position, registers for events and builds
     * the menu data. The data is built here, before onCreateView, so the adapter already has items
     * when it is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once here, so onDrawerOpened writes the preference only on the first open.
        mUserLearnedDrawer = PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean(PREF_USER_LEARNED_DRAWER, false);
        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
            mFromSavedInstanceState = true;
        }

        // The isRegistered check avoids a second register call, which EventBus rejects for an
        // already registered subscriber. Because registration happens before any view exists, a
        // sticky ClearMessageEvent can arrive before the adapter is created.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initHomeLeftData();

    }

    /**
     * Turns config strings into menu items: each entry's second field picks the icon, the full
     * list is sorted by the fourth field, and the visible entries are copied out. Every string
     * needs at least four comma-separated parts, otherwise the array indexing below throws.
     */
    private void initHomeLeftData() {

        // Sorts ascending by sort value. For sorts 3 and 1, 3 - 1 = 2, so the item with sort 1
        // comes first. Equal sorts return 0, and Collections.sort is stable, so such items keep
        // the order in which they were added.
        Comparator<HomeLeftBean> comparator = new Comparator<HomeLeftBean>() {
            @Override
            public int compare(HomeLeftBean o1, HomeLeftBean o2) {
                if (o1.getSort() == o2.getSort()) {
                    return 0;
                }
                return o1.getSort() - o2.getSort();
            }
        };
        //获取数组
        ArrayList<String> home_left_name_arr = new ArrayList<>();

        // All names come from the user-left section of the global config bean. Only the creation
        // entry is null-checked below.
        ConfigBean.UserCenterSettingBean.UserLeftSettingBean userLeftSettingBean = ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting;


        String home_left_zhanneixin = userLeftSettingBean.home_left_name.home_left_zhanneixin;  //站内信
        home_left_name_arr.add(home_left_zhanneixin);
        String home_left_jifenshangcheng = userLeftSettingBean.home_left_name.home_left_jifenshangcheng;  //积分商城
        home_left_name_arr.add(home_left_jifenshangcheng);
        String home_left_youzanshangcheng = userLeftSettingBean.home_left_name.home_left_youzanshangcheng;  //有赞商城
        home_left_name_arr.add(home_left_youzanshangcheng);
        String home_left_active = userLeftSettingBean.home_left_name.home_left_active;  //我的活动
        home_left_name_arr.add(home_left_active);
        String home_left_zhuanjifen = userLeftSettingBean.home_left_name.home_left_zhuanjifen;  //赚积分
        home_left_name_arr.add(home_left_zhuanjifen);
        String home_left_comment = userLeftSettingBean.home_left_name.home_left_comment;  //我的评论
        home_left_name_arr.add(home_left_comment);
        String home_left_collect = userLeftSettingBean.home_left_name.home_left_collect; //我的收藏
        home_left_name_arr.add(home_left_collect);

        String home_left_search = userLeftSettingBean.home_left_name.home_left_search;  //搜索
        home_left_name_arr.add(home_left_search);
        String home_left_paper = userLeftSettingBean.home_left_name.home_left_paper;  //报纸
        home_left_name_arr.add(home_left_paper);

        String home_left_baoliao = userLeftSettingBean.home_left_name.home_left_baoliao;  //爆料
        home_left_name_arr.add(home_left_baoliao);

        String home_left_setting = userLeftSettingBean.home_left_name.home_left_setting;  //设置
        home_left_name_arr.add(home_left_setting);
        String home_left_qrscan = userLeftSettingBean.home_left_name.home_left_qrscan;  //扫一扫
        home_left_name_arr.add(home_left_qrscan);
        String home_left_about = userLeftSettingBean.home_left_name.home_left_about;  //关于
        home_left_name_arr.add(home_left_about);

        String home_left_yaoqing = userLeftSettingBean.home_left_name.home_left_yaoqing;  //邀请码
        home_left_name_arr.add(home_left_yaoqing);
        String home_left_jubao = userLeftSettingBean.home_left_name.home_left_jubao;  //举报
        home_left_name_arr.add(home_left_jubao);
        String home_left_creation = userLeftSettingBean.home_left_name.home_left_creation;  //创作中心
        // The creation entry is added only when the config response is loaded, the entry is not
        // null, and userContribute equals 1.
        if (ReaderApplication.getInstace().configresponse != null && home_left_creation != null) {
            if (ReaderApplication.getInstace().configresponse.userContribute == 1) {//开启投稿功能
                home_left_name_arr.add(home_left_creation);
            }
        }

        // 每项格式：名称,英文标识,是否显示,排序
        for (int i = 0; i < home_left_name_arr.size(); i++) {
            // Example: the entry Mall,home_left_jifen,1,2 splits into title Mall, tag
            // home_left_jifen (points-mall icon), shown, and sort 2.
            String homeLeftItem = home_left_name_arr.get(i);
            String[] homeleftItem = homeLeftItem.split(",");
            String homeLeftNameEn = homeleftItem[1];
            Drawable drawable2 = null;
            String ivdrawble = "";
            // Tags are tested with contains in this order, and the first match wins. A tag that
            // matches nothing leaves the icon null and the icon name empty.
            if (homeLeftNameEn.contains("zhanneixin")) {//zhanneixin
                drawable2 = getResources().getDrawable(R.drawable.icon_tab_zhanneixin);
                ivdrawble = "icon_tab_zhanneixin";
            } else if (homeLeftNameEn.contains("jifen") && !homeLeftNameEn.contains("zhuanjifen")) {//jifen
                drawable2 = getResources().getDrawable(R.drawable.icon_tab_jifen_mall);
                ivdrawble = "icon_tab_jifen_mall";
            } else if (homeLeftNameEn.contains("youzan")) {//youzan
                drawable2 = getResources().getDrawable(R.drawable.icon_tab_youzan_mall);
                ivdrawble = "icon_tab_youzan_mall";
            } else if (homeLeftNameEn.contains("active")) {//active
                drawable2 = getResources().getDrawable(R.drawable.icon_tab_my_active);
                ivdrawble = "icon_tab_my_active";
            } else if (homeLeftNameEn.contains("zhuanjifen")) {// icon_tab_my_zhuanjifen
                drawable2 = getResources().getDrawable(R.drawable.icon_tab_my_zhuanjifen);
                ivdrawble = "icon_tab_my_zhuanjifen";
            } else if (homeLeftNameEn.contains("comment")) {//comment
                drawable2 = getResources().getDrawable(R.drawable.icon_tab_my_comment);
                ivdrawble = "icon_tab_my_comment";
            } else if (homeLeftNameEn.contains("collect")) {//collect
                drawable2 = getResources().getDrawable(R.drawable.icon_left_my_collect);
                ivdrawble = "icon_left_my_collect";
            } else if (homeLeftNameEn.contains("search")) {//search icon_tab_search
                drawable2 = getResources().getDrawable(R.drawable.icon_tab_search);
                ivdrawble = "icon_tab_search";
            } else if (homeLeftNameEn.contains("pager")) {// icon_tab_pager
                drawable2 = getResources().getDrawable(R.drawable.icon_tab_pager);
                ivdrawble = "icon_tab_pager";
            } else if (homeLeftNameEn.contains("baoliao")) {// icon_tab_baoliao
                drawable2 = getResources().getDrawable(R.drawable.icon_tab_baoliao);
                ivdrawble = "icon_tab_baoliao";

            } else if (homeLeftNameEn.contains("setting")) {
                drawable2 = getResources().getDrawable(R.drawable.icon_tab_setting);
                ivdrawble = "icon_tab_setting";
            } else if (homeLeftNameEn.contains("qrc_scan")) {
                drawable2 = getResources().getDrawable(R.drawable.icon_tab_qrc_scan);
                ivdrawble = "icon_tab_qrc_scan";
            } else if (homeLeftNameEn.contains("about")) {
                drawable2 = getResources().getDrawable(R.drawable.icon_tab_about);
                ivdrawble = "icon_tab_about";
            } else if (homeLeftNameEn.contains("yaoqing")) {
                drawable2 = getResources().getDrawable(R.drawable.icon_tab_yaoqing);
                ivdrawble = "icon_tab_yaoqing";
            } else if (homeLeftNameEn.contains("jubao")) {
                drawable2 = getResources().getDrawable(R.drawable.icon_tab_jubao);
                ivdrawble = "icon_tab_jubao";
            } else if (homeLeftNameEn.contains("creation")) {
                drawable2 = getResources().getDrawable(R.drawable.icon_tab_creation);
                ivdrawble = "icon_tab_creation";
            }
            // Only the exact string 1 makes an item visible; any other value hides it.
            String showing = homeleftItem[2];
            String leftSort = homeleftItem[3];
            String title = homeleftItem[0];
            // When the title contains the configured social label and a social module name is set,
            // the text 圈子 in the title is replaced by that module name.
            if (title.contains(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.interaction_my_soical) && !StringUtils.isEmpty(ReaderApplication.getInstace().socialModuleName)) {
                title = title.replace("圈子", ReaderApplication.getInstace().socialModuleName);
            }
            // Integer.valueOf throws NumberFormatException for a non-numeric sort field. Every
            // item starts without the unread badge.
            HomeLeftBean homeLeftBean = new HomeLeftBean(title, drawable2, ivdrawble, showing.equals("1"), Integer.valueOf(leftSort), false);
            homeLeftBeanArrayListTemp.add(homeLeftBean);


        }

        // Sorting the full list before filtering keeps the visible list in sort order as well.
        Collections.sort(homeLeftBeanArrayListTemp, comparator);
        // Appends to homeLeftBeanArrayList rather than replacing it, so the method expects to run
        // once per fragment instance.
        for (int i = 0; i < homeLeftBeanArrayListTemp.size(); i++) {
            if (homeLeftBeanArrayListTemp.get(i).isShow()) {
                homeLeftBeanArrayList.add(homeLeftBeanArrayListTemp.get(i));
            }
        }
    }

    /**
     * Inflates the drawer, binds the views, and applies the theme colour, config text colour,
     * background and size mode. It then wires the list, whose click handler maps the tapped row to
     * its HomeLeftBean and dispatches on the item's name.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.drawer_home, container, false);
        // Binding must come first; every @BindView field used below is null until it returns.
        bind = ButterKnife.bind(this, view);


        // themeGray 1 forces grey. themeGray 0 with a nonblank themeColor uses that colour. Every
        // other case, including other themeGray values, falls back to the configured theme_color.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if (themeData.themeGray == 1) {
            dialogColor = getResources().getColor(R.color.one_key_grey);
        } else if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
            dialogColor = Color.parseColor(themeData.themeColor);
        } else {
            dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
        }

        // 设置圆角弧度
        GradientDrawable lgd = new GradientDrawable();
        // The radius of 30 and stroke of 1 are passed as pixel values, with no dp conversion.
        lgd.setCornerRadius(30);
        lgd.setStroke(1, dialogColor);
        tvUserScore.setBackgroundDrawable(lgd);
        tvUserScore.setTextColor(dialogColor);


        GradientDrawable rgd = new GradientDrawable();
        rgd.setCornerRadius(10);
        rgd.setStroke(1, dialogColor);
        tv_shareto_friend.setBackgroundDrawable(rgd);
        tvShareToFriend.setTextColor(dialogColor);
        tv_shareto_friend_new.setColorFilter(dialogColor);

        // With close_my_integral set the score label is hidden, although later code still updates
        // its text.
        if (ReaderApplication.getInstace().configBean.UserCenterSetting.close_my_integral){
            tvUserScore.setVisibility(View.GONE);
        }

        String leftUITextColor = ReaderApplication.getInstace().configBean.UserCenterSetting.leftUITextColor;
        titleNicknameLeft.setTextColor(Color.parseColor(leftUITextColor));
        // Text and icon sizes are adjusted here only in older-version mode; otherwise the layout's
        // defaults apply. Later mode changes go through olderVersionSwitch.
        if (ReaderApplication.getInstace().olderVersion) {
            initHeaderUI();
            initBottomInviteView();
        }


        // Background and text colours come from config strings parsed with Color.parseColor.
        drawer_parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUIBg));
        // The share icon is tinted through a ColorStateList built from the single dialogColor.
        ivShareToFriend.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.icon_share_blue), ColorStateList.valueOf(dialogColor)));

        // In the grey theme, the avatar, its background image and the share icon are greyed too.
        if (themeData.themeGray == 1) {
            ColorFilterUtils.setImageView2Gray(loginHeadLeft);
            ColorFilterUtils.setImageView2Gray(loginHeadLeftBg);
            ColorFilterUtils.setImageView2Gray(ivShareToFriend);
        }

        // The adapter reads homeLeftBeanArrayList, which initHomeLeftData already filled in
        // onCreate.
        leftDrawerListAdapter = new LeftDrawerListAdapter();
        listLeftDrawer.setAdapter(leftDrawerListAdapter);
        listLeftDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                // Position i indexes the filtered visible list, the same list getItem uses.
                HomeLeftBean homeLeftBean = homeLeftBeanArrayList.get(i);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String leftName = homeLeftBean.getLeftName();
                // Creation is matched by the substring 创作中心; every other item is matched by
                // equality with its configured name. A name that matches nothing does nothing on
                // tap.
                if (leftName.contains("创作中心")) {//创作中心
                    // Here the login check comes before the fast-click guard, so a tap while
                    // signed out always opens login.
                    if (activity.readApp.isLogins && activity.getAccountInfo() != null) {//需要登录
                        if (ViewUtil.isFastDoubleClick()) {
                            return;
                        }
                        intent.putExtras(bundle);
                        intent.setClass(activity, CreationUserActivity.class);
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", "创作中心");
                        activity.startActivity(intent);
                    } else {
                        new OneKeyLoginCommon(activity, getContext(), null);//登陆
                        return;
                    }
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen)) {//我的积分
                    // The my-points entry needs login and account info. It builds the same myScore
                    // URL as the header score label, but takes the uid from the application's
                    // account info instead of the activity's.
                    if (activity.readApp.isLogins && activity.getAccountInfo() != null) {
                        Bundle bundle2 = new Bundle();
                        String uid = ReaderApplication.getInstace().getAccountInfo().getUid() + "";
                        String sid = "zwbd";
                        String url = HeaderUrlUtils.getInstance().getHeaderUrl() + "/myScore?uid=" + uid + "&sid=" + sid;
                        bundle2.putString("url", url);
                        bundle2.putString("isInviteCode", "1");
                        bundle2.putBoolean("isMall", true);
                        bundle2.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen);
                        intent.putExtras(bundle2);
                        intent.setClass(activity, HomeInviteCodeWebViewActivity.class);
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_wodejifen);
                        activity.startActivity(intent);
                    } else {
                        new OneKeyLoginCommon(activity, getContext(), null);//登陆
                        return;
                    }

                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen)) {//积分商城
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    // A configured custom points link takes priority and opens in
                    // HomeServiceWebViewActivity. Otherwise CreditActivity opens with
                    // duibaMallUrl, or an empty URL when the config response is absent, but only
                    // when StringUtils.isMaiLeJiFenUrl returns false.
                    String custom_jifen_link_url = ReaderApplication.getInstace().configBean.UserCenterSetting.custom_jifen_link_url;
                    if (!StringUtils.isEmpty(custom_jifen_link_url)) {
                        Intent myintent = new Intent();
                        Bundle mybundle = new Bundle();
                        mybundle.putString("columnName", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen);
                        mybundle.putString("url", custom_jifen_link_url);
                        myintent.putExtras(mybundle);
                        myintent.setClass(getContext(), HomeServiceWebViewActivity.class);
                        startActivity(myintent);
                    } else if (!StringUtils.isMaiLeJiFenUrl("home", activity, true, null)) {
                        intent.setClass(context, CreditActivity.class);
                        intent.putExtra("url", ReaderApplication.getInstace().configresponse != null ? ReaderApplication.getInstace().configresponse.duibaMallUrl : "");
                        activity.startActivity(intent);
                    }

                    // The click is recorded on every path through this branch, including when
                    // nothing was launched.
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jifen);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName)) {//有赞商城
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }

                    // Without privacy consent, the dialog is shown and the tap ends there.
                    // Allowing consent only initialises the SDKs, so the item must be tapped again
                    // to reach YouZanBasicActivity.
                    if (!ReaderApplication.getInstace().isAgreePrivacy) {
                        // The instanceof test is false only when activity is null, since the field
                        // is declared as BaseActivity.
                        if (activity instanceof BaseActivity) {
                            activity.showPrivacyDialog();
                            activity.setmOnPrivacyClickListener(new BaseActivity.onPrivacyClickListener() {
                                @Override
                                public void onPrivacyClickListener(boolean isAllow) {
                                    // Clearing materialPrivacyDialog drops the activity's
                                    // reference to the dialog once the user answers.
                                    activity.materialPrivacyDialog = null;
                                    if (isAllow) {
                                        activity.initSDKMethod();
                                    }
                                }
                            });
                        }
                        return;
                    }
                    intent.setClass(context, YouZanBasicActivity.class);

                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.youZanLeftName);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active)) {//我的活动
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }

                    intent.setClass(context, MyInteractionActivity.class);
                    // The interaction counts from refreshLeftListData are passed along when
                    // present; after a clear event this extra is omitted.
                    if (interactionEntity != null) {
                        intent.putExtra("interaction", interactionEntity);
                    }
                    activity.startActivity(intent);

                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment)) {//我的评论
                    // My comments and my collection both open MyMemberCenterActivity and are told
                    // apart by mctype 1 and 4. Only the comments branch checks login.
                    if (activity.readApp.isLogins && activity.getAccountInfo() != null) {//需要登录

                        intent.setClass(context, MyMemberCenterActivity.class);
                        bundle.putInt("mctype", 1);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_comment);
                    } else {
                        new OneKeyLoginCommon(activity, getContext(), null);//登陆
                        return;
                    }


                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect)) {//我的收藏
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }

                    intent.setClass(context, MyMemberCenterActivity.class);
                    bundle.putInt("mctype", 4);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_collect);


                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search)) {//搜索
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }

                    intent.putExtra("columnId", "0");


                    intent.setClass(context, SearchNewsActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_search);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager)) {//报纸
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }

                    intent.setClass(context, EpapaerActivity.class);
                    bundle.putString("leftOrTab", "0");
                    bundle.putBoolean("isHomeLeft", true);
                    bundle.putBoolean("isBackVisible", true);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_pager);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao)) {//爆料
                    // While ReminderVideoProgressUtils reports a submission in progress, a toast
                    // is shown instead of opening BaoLiaoActivity.
                    if (!ReminderVideoProgressUtils.getInstance().getisSubmiting()) {
                        if (ViewUtil.isFastDoubleClick()) {
                            return;
                        }
                        intent.setClass(context, BaoLiaoActivity.class);
                        intent.putExtra("isHomeLeft", true);
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                        activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_baoliao);
                    } else {
                        ToastUtils.show(getResources().getString(R.string.baoliao_uploading_waiting));
                    }
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting)) {//设置
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }

                    intent.setClass(context, SettingActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_setting);
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan)) {//扫一扫
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    // The scanner opens only after showPermissionDialog reports the camera
                    // permission as granted. On failure, the activity is asked to send the user to
                    // settings, using the same message.
                    String s1 = getResources().getString(R.string.camera_can);
                    activity.showPermissionDialog(s1, new CallBackListener<Boolean>() {

                        @Override
                        public void onStart() {


                        }

                        @Override
                        public void onSuccess(Boolean message) {

                            // intent and bundle are effectively final locals, which is what lets
                            // this callback fill them after the click handler has returned.
                            intent.setClass(context, ScanActivity.class);

                            // With AR enabled, the scanner also receives ar_type 7 and an empty
                            // key and path.
                            if (ReaderApplication.getInstace().configBean.OverallSetting.ArSDK.use_ar) {//AR
                                bundle.putString("ar_key", "");
                                bundle.putInt("ar_type", 7);
                                bundle.putString("ar_path", "");
                            }
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                            activity.AnalysisColumnClickCount("left_function", "home_left_select_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_qrc_scan);
                        }

                        @Override
                        public void onFail(Boolean flag) {

                            activity.onPermissionsGoSetting(s1);
                        }
                    }, Manifest.permission.CAMERA);

                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_about)) {//关于
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    intent.setClass(context, AboutActivity.class);
                    startActivity(intent);
                    // About is counted under setting_use with the about-us string, not under
                    // left_function like the other items.
                    activity.AnalysisColumnClickCount("setting_use", "setting_use_click", getString(R.string.member_about_us));
                } else if (leftName.equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao)) {
                    //举报
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    // The report screen opens with target, targetID and targetType all set to the
                    // string 0.
                    bundle.putString("target", "0");
                    bundle.putString("targetID", "0");
                    bundle.putString("targetType", "0");
                    intent.putExtras(bundle);
                    intent.setClass(context, ReportActivity.class);
                    startActivity(intent);
                    activity.AnalysisColumnClickCount("setting_use", "setting_use_click", ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_jubao);
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // activity is set only by setUp, so the score caption is written here only when setUp has
        // already run and the host is neither finishing nor being removed.
        if (activity != null && !activity.isFinishing() &&  !isRemoving()) {
            tvUserScore.setText(getResources().getString(R.string.login_make) + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
        }
    }

    public boolean isDrawerOpen() {

        // Returns false before setUp, while mDrawerLayout is still null.
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void openDrawer() {
        if (!isDrawerOpen()) {
            mDrawerLayout.openDrawer(mFragmentContainerView);
        }
    }

    public void closeDrawer() {
        // Does nothing when the drawer is not open, including before setUp.
        if (isDrawerOpen()) {
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
    }

    /**
     * Stores the counts and updates the badges. A null entity, or all seven counters zero (the
     * unread-message one zero or below), clears every badge. Any nonzero counter badges only the
     * my-activity item and leaves the others as they were; for example, commentReply 2 with the
     * rest 0 badges just that item. Must run after onCreateView has created the adapter.
     */
    public void refreshLeftListData(AccountBaseInfo.InteractionEntity entity) {
        interactionEntity = entity;

        if (entity != null) {
            if (entity.getCommentReply() == 0 && entity.getCouponReply() == 0 && entity.getActivityReply() == 0 && entity.getTipoffReply() == 0
                    && entity.getPoliticsReply() == 0 && entity.getUnRedMsgReply() <= 0 && entity.getAskPlusReply() == 0) {


                for (HomeLeftBean homeLeftBean : homeLeftBeanArrayList) {
                    homeLeftBean.setShowNewData(false);
                }
            } else {
                for (HomeLeftBean homeLeftBean : homeLeftBeanArrayList) {
                    if (homeLeftBean.getLeftName().equals(ReaderApplication.getInstace().configBean.UserCenterSetting.UserLeftSetting.navigation_left_active)) {//我的活动
                        homeLeftBean.setShowNewData(true);
                    }
                }


            }
        } else {
            for (HomeLeftBean homeLeftBean : homeLeftBeanArrayList) {
                homeLeftBean.setShowNewData(false);
            }
        }
        leftDrawerListAdapter.notifyDataSetChanged();

    }

    public void setUp(final BaseActivity activity, Toolbar toolbar, int fragmentId, DrawerLayout drawerLayout, String userCenterPosition) {
        // Returns without changes when the host is finishing or destroyed, or the fragment is
        // being removed or detached; in that case activity, context and the drawer fields stay
        // unset.
        if (activity.isFinishing() || activity.isDestroyed() || isRemoving() || isDetached()) {
            return;
        }
        this.activity = activity;
        context = getContext();
        mFragmentContainerView = activity.findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        // A position of 1 locks the drawer closed; null or any other value unlocks it.
        if (userCenterPosition != null && userCenterPosition.equals("1")) {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        mDrawerToggle = new ActionBarDrawerToggle(
                getActivity(),
                mDrawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        ) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Callbacks can arrive after the fragment is removed; this check stops the
                // preference and view work in that case.
                if (!isAdded()) {
                    return;
                }

                // The learned flag is persisted, with apply, on the first open only.
                if (!mUserLearnedDrawer) {
                    mUserLearnedDrawer = true;
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply();
                }

                activity.invalidateOptionsMenu();
                // Every open refreshes the header from the account, subject to the
                // isGetingUserInfo guard.
                getUserBaseInfo();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                if (!isAdded()) {
                    return;
                }
            }
        };
        // The toggle's own indicator is disabled, so the toolbar's navigation listener below is
        // what opens the drawer.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the view found by fragmentId in setUp.
                    mDrawerLayout.openDrawer(mFragmentContainerView);
                }
            });
        }
        // syncState is posted so that it runs after setUp returns and the DrawerLayout has been
        // laid out.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });


        // Making the toggle the drawer's listener is what makes onDrawerOpened above run on every
        // open.
        mDrawerLayout.setDrawerListener(mDrawerToggle);

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Fails fast with a ClassCastException carrying a clear message when the host does not
            // implement NavigationDrawerCallbacks.
            mCallbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        mCallbacks = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore it and set mFromSavedInstanceState.
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards configuration changes to the toggle created in setUp.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }


    private ActionBar getActionBar() {
        return activity.getSupportActionBar();
    }

    @Override
    public void onDestroyView() {
        if (bind != null) {
            // Unbinding nulls the bound views, so header and list updates must not run between
            // this call and the next onCreateView.
            bind.unbind();
        }
        super.onDestroyView();
    }

    public void refreshLoginInfo(Account account) {
        // Fills the header from an account, or resets it to the signed-out look when the account
        // is null. A blank nickname shows 新闻用户 plus the last six characters of the mobile: an
        // 11-character mobile gives startindex 5. A mobile shorter than six characters makes
        // substring throw.
        if (account != null) {
            if (StringUtils.isBlank(account.getNickName())) {
                String mobile = account.getMobile();
                int startindex = mobile.length() - 6;//截取后6位数字
                titleNicknameLeft.setText("新闻用户" + mobile.substring(startindex, mobile.length()));
            } else {
                titleNicknameLeft.setText(account.getNickName());
            }

            // The name-audit marker follows the application's isAuditingName flag.
            if (ReaderApplication.getInstace().isAuditingName) {
                name_audit_tv.setVisibility(View.VISIBLE);
            } else {
                name_audit_tv.setVisibility(View.GONE);
            }

            int scores = account.getScores();
            tvUserScore.setText(scores + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
            // Without WiFi, only the placeholder avatar is shown and the network image is skipped.
            if (!themeData.isWiFi) {
                loginHeadLeft.setImageDrawable(getResources().getDrawable(R.drawable.sub_normal_icon11));
            } else {
                /**
                 *
                 * 头像审核
                 */
                if (ReaderApplication.getInstace().isAuditingPic) {
                    // While the avatar is under review, the shadow image and its caption are
                    // shown.
                    header_shadow_img.setVisibility(View.VISIBLE);
                    header_shadow_tv.setVisibility(View.VISIBLE);
                } else {
                    header_shadow_img.setVisibility(View.GONE);
                    header_shadow_tv.setVisibility(View.GONE);
                }
                // The avatar is fetched with no disk cache and immediate priority, then set
                // through a custom target rather than loaded straight into the view. Unlike
                // getUserBaseInfo, this path does not reapply the grey filter.
                Glide.with(activity).load(account.getFaceUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .priority(Priority.IMMEDIATE)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                loginHeadLeft.setImageDrawable(resource);
                            }
                        });
            }
        } else {
            header_shadow_img.setVisibility(View.GONE);
            header_shadow_tv.setVisibility(View.GONE);
            titleNicknameLeft.setText(activity.getResources().getString(R.string.login_left_login_name));
            name_audit_tv.setVisibility(View.GONE);
            loginHeadLeft.setImageResource(R.drawable.sub_normal_icon11);
        }

    }

    public void loginOut() {
        // Resets the header to the signed-out look. Unlike the null branch of refreshLoginInfo, it
        // also resets the score label.
        header_shadow_img.setVisibility(View.GONE);
        header_shadow_tv.setVisibility(View.GONE);
        titleNicknameLeft.setText(activity.getResources().getString(R.string.login_left_login_name));
        name_audit_tv.setVisibility(View.GONE);
        loginHeadLeft.setImageResource(R.drawable.sub_normal_icon11);
        tvUserScore.setText(activity.getResources().getString(R.string.login_left_info) + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);
    }

    /*
     * 获取用户基本信息
     */
    public void getUserBaseInfo() {
        // Refreshes score, nickname, audit marker and avatar from the activity's account, then
        // asks JifenBehaviorService for base info by uid. With no account and no login it falls
        // back to loginOut. With no account but the login flag set, it does nothing.
        Account account = activity.getAccountInfo();
        if (account != null && !isGetingUserInfo) {
            // Set before the work and not cleared here; see the field for the effect on later
            // calls.
            isGetingUserInfo = true;
            int scores = account.getScores();
            tvUserScore.setText(scores + ReaderApplication.getInstace().configBean.OverallSetting.scoreMallUnit);

            if (StringUtils.isBlank(account.getNickName())) {
                String mobile = account.getMobile();
                int startindex = mobile.length() - 6;//截取后6位数字
                titleNicknameLeft.setText("新闻用户" + mobile.substring(startindex, mobile.length()));
            } else {
                titleNicknameLeft.setText(account.getNickName());
            }

            if (ReaderApplication.getInstace().isAuditingName) {
                name_audit_tv.setVisibility(View.VISIBLE);
            } else {
                name_audit_tv.setVisibility(View.GONE);
            }

            if (!themeData.isWiFi) {
                loginHeadLeft.setImageDrawable(getResources().getDrawable(R.drawable.sub_normal_icon11));
            } else {
                /**
                 *
                 * 头像审核
                 */
                if (ReaderApplication.getInstace().isAuditingPic) {
                    header_shadow_img.setVisibility(View.VISIBLE);
                    header_shadow_tv.setVisibility(View.VISIBLE);
                } else {
                    header_shadow_img.setVisibility(View.GONE);
                    header_shadow_tv.setVisibility(View.GONE);
                }
                Glide.with(activity).load(account.getFaceUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.sub_normal_icon11)
                        .into(loginHeadLeft);
            }
            // The grey theme is reapplied to the avatar and its background after the new image
            // request.
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(loginHeadLeft);
                ColorFilterUtils.setImageView2Gray(loginHeadLeftBg);
            }
            // The uid is passed as a string.
            JifenBehaviorService.getInstance().getUserBaseInfo("" + account.getUid());
        } else if (account == null && !activity.readApp.isLogins) {//为未登录状态的时候
            loginOut();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void olderVersionSwitch(MessageEvent.SwitchOlderVersionMessageEvent event) {
        // Resizes the header for the mode carried in the event. The avatar becomes 100 dp or 82
        // dp, its background 102 dp or 84 dp, and the shadow matches the background; all three are
        // square.
        boolean olderVersion = event.olderVersion;
        ViewGroup.LayoutParams headLayoutParams = loginHeadLeft.getLayoutParams();
        headLayoutParams.width = DisplayUtil.dip2px(activity, olderVersion ? 100 : 82);
        headLayoutParams.height = headLayoutParams.width;
        loginHeadLeft.setLayoutParams(headLayoutParams);

        ViewGroup.LayoutParams headBgLayoutParams = loginHeadLeftBg.getLayoutParams();
        headBgLayoutParams.width = DisplayUtil.dip2px(activity, olderVersion ? 102 : 84);
        headBgLayoutParams.height = headBgLayoutParams.width;
        loginHeadLeftBg.setLayoutParams(headBgLayoutParams);

        ViewGroup.LayoutParams shadowHeaderLayoutParams = header_shadow_img.getLayoutParams();
        shadowHeaderLayoutParams.width = headBgLayoutParams.width;
        shadowHeaderLayoutParams.height = shadowHeaderLayoutParams.width;
        header_shadow_img.setLayoutParams(shadowHeaderLayoutParams);

        // These two read ReaderApplication's olderVersion, not the event's value, so they agree
        // with the sizes above only if that flag was updated before the event was posted.
        initHeaderUI();
        initBottomInviteView();

        // Refreshing the adapter re-inflates every row, and getView chooses the older or normal
        // row layout.
        if (leftDrawerListAdapter != null) {
            leftDrawerListAdapter.notifyDataSetChanged();
        }
    }

    private void initBottomInviteView() {
        // Sizes the invite icon view to the drawable's intrinsic size, plus 20 dp on each axis in
        // older mode. Example: a 48 px icon at density 2 becomes 40 + 48 = 88 px.
        Drawable rightDrawable = getResources().getDrawable(R.drawable.invite_btn_icon);
        int intrinsicWidth = rightDrawable.getIntrinsicWidth();
        int intrinsicHeight = rightDrawable.getIntrinsicHeight();
        ViewGroup.LayoutParams layoutParams = tv_shareto_friend_new.getLayoutParams();
        layoutParams.width = ReaderApplication.getInstace().olderVersion ? DisplayUtil.dip2px(getContext(), 20) + intrinsicWidth : intrinsicWidth;
        layoutParams.height = ReaderApplication.getInstace().olderVersion ? DisplayUtil.dip2px(getContext(), 20) + intrinsicHeight : intrinsicHeight;
        tv_shareto_friend_new.setLayoutParams(layoutParams);
    }

    private void initHeaderUI() {
        boolean olderVersion = ReaderApplication.getInstace().olderVersion;
        // setTextSize with a float uses sp: 16, 22 and 14 in older mode, otherwise 12, 18 and 10.
        header_shadow_tv.setTextSize(olderVersion ? 16 : 12);
        titleNicknameLeft.setTextSize(olderVersion ? 22 : 18);
        tvUserScore.setTextSize(olderVersion ? 14 : 10);
    }

    /**
     * Row views, filled by the generated NavigationDrawerFragment$ViewHolder_ViewBinding.
     */
    static class ViewHolder {
        @BindView(R.id.left_item)
        TextView leftItem;
        @BindView(R.id.left_my_comment_icon)
        ImageView leftMyCommentIcon;
        @BindView(R.id.left_show_data)
        ImageView leftShowData;
        @BindView(R.id.left_item_v)
        View leftItemV;
        @BindView(R.id.parent_layout)
        LinearLayout parent_layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Serves rows straight from homeLeftBeanArrayList by position.
     */
    private class LeftDrawerListAdapter extends BaseAdapter {

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused. Each call inflates a new row and picks the older or
            // normal layout from the current olderVersion flag, so a mode switch shows up on the
            // next notifyDataSetChanged.
            View v = LayoutInflater.from(activity).inflate(ReaderApplication.getInstace().olderVersion ? R.layout.drawer_left_list_item_older : R.layout.drawer_left_list_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(v);
            v.setTag(viewHolder);

            // Same colour rule as onCreateView; the result overwrites the shared dialogColor
            // field.
            if (themeData.themeGray == 1) {
                dialogColor = getResources().getColor(R.color.one_key_grey);
            } else if (themeData.themeGray == 0 && !StringUtils.isBlank(themeData.themeColor)) {
                dialogColor = Color.parseColor(themeData.themeColor);
            } else {
                dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
            }

            viewHolder.parent_layout.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUIBg));

            // setBackgroundTintList was added to View in API 21. When the check fails, leftItemV
            // keeps its layout tint.
            if (VersionJudgeUtils.API21()) {
                viewHolder.leftItemV.setBackgroundTintList(BitmapUtil.createColorStateList(dialogColor, dialogColor, dialogColor, dialogColor));
            }
            viewHolder.leftItem.setText(homeLeftBeanArrayList.get(position).getLeftName());
            viewHolder.leftItem.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUITextColor));
            Drawable drawable2 = homeLeftBeanArrayList.get(position).getLeftIcon2();
            viewHolder.leftMyCommentIcon.setImageDrawable(drawable2);
            viewHolder.leftMyCommentIcon.setColorFilter(Color.parseColor(ReaderApplication.getInstace().configBean.UserCenterSetting.leftUITextColor));
            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // when the badge toggles.
            viewHolder.leftShowData.setVisibility(homeLeftBeanArrayList.get(position).isShowNewData() ? View.VISIBLE : View.INVISIBLE);

            ViewGroup.LayoutParams iconLayoutParams = viewHolder.leftMyCommentIcon.getLayoutParams();
            // The icon size comes from config in dp and is applied to both width and height.
            iconLayoutParams.width = DisplayUtil.dip2px(context, ReaderApplication.getInstace().configBean.UserCenterSetting.user_center_list_icon_size);
            iconLayoutParams.height = iconLayoutParams.width;
            viewHolder.leftMyCommentIcon.setLayoutParams(iconLayoutParams);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(viewHolder.leftShowData);
                ColorFilterUtils.setImageView2Gray(viewHolder.leftMyCommentIcon);
            }

            return v;
        }

        @Override
        public long getItemId(int i) {
            // Ids are row positions, so an id follows the position rather than the item when the
            // list changes.
            return i;
        }

        @Override
        public Object getItem(int i) {
            return homeLeftBeanArrayList.get(i);
        }

        @Override
        public int getCount() {
            return homeLeftBeanArrayList.size();
        }
    }

    /**
     * Required of the host by the cast in onAttach.
     */
    public interface NavigationDrawerCallbacks {

        void onNavigationDrawerItemSelected(int position);
    }

    /**
     * Sticky events are delivered during register in onCreate, before onCreateView creates the
     * adapter, hence the null check. The event is removed in every case, so it is not delivered
     * again on a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getUserJiFenScore(MessageEvent.ClearMessageEvent clearMessageEvent) {
        // Only a clear event resets the badges and drops interactionEntity, so the my-activity
        // screen then opens without counts.
        if (clearMessageEvent.isClear) {
            for (HomeLeftBean homeLeftBean : homeLeftBeanArrayList) {
                homeLeftBean.setShowNewData(false);
            }
            interactionEntity = null;
            if (leftDrawerListAdapter != null) {
                leftDrawerListAdapter.notifyDataSetChanged();
            }
        }
        EventBus.getDefault().removeStickyEvent(clearMessageEvent);
    }
}
