/*
 * Shows one user's social profile: a header with avatar, nickname, cover image and post, fan,
 * follow and creation counts, plus two switchable tabs holding a creation list and a social list.
 * initView first lays the header out under a transparent status bar, then asks
 * JifenBehaviorService for the profile of originUid as seen by the current uid. The success
 * callback fills the header, picks the starting tab and turns the action button into either an
 * edit-profile button or a follow button. Clicks later swap tabs, open fan and follow lists,
 * follow or unfollow, or build a share link. The relateType, isMyPage and
 * currentUserAccountBaseInfo fields carry the result of that one request into those click
 * handlers.
 */
package com.evmeto.news.socialHub;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.JifenBehaviorService;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.creation.fragment.CreationListFragment;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.memberCenter.beans.AccountBaseInfo;
import com.evmeto.news.memberCenter.ui.PersonalInfoActivity;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.socialHub.presenter.SocialConfigPresenterIml;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.hjq.toast.ToastUtils;

import java.net.URLEncoder;
import java.security.GeneralSecurityException;
import java.util.HashMap;

public class SocialUserActivity extends BaseActivity {

    @BindView(R.id.my_list_error_layout)
    LinearLayout my_list_error_layout;
    @BindView(R.id.header_img)
    ImageView header_img;
    @BindView(R.id.top_bg_img)
    ImageView top_bg_img;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.fans_count)
    TextView fans_count;
    @BindView(R.id.follow_count)
    TextView follow_count;
    @BindView(R.id.creation_count)
    TextView creation_count;
    @BindView(R.id.dynamic_count)
    TextView dynamic_count;
    @BindView(R.id.creation_line)
    View creation_line;
    @BindView(R.id.dynamic_line)
    View dynamic_line;
    @BindView(R.id.frame_layout)
    FrameLayout frame_layout;
    /**
     * Created in initView before the profile request, because both the request and later click
     * handlers read the current uid and the own-page check from it.
     */
    private SocialDataCommon socialDataCommon;
    @BindView(R.id.edit_layout)
    RelativeLayout edit_layout;
    @BindView(R.id.edit_tv)
    TextView edit_tv;
    @BindView(R.id.creation_layout)
    LinearLayout creation_layout;
    @BindView(R.id.dynamic_layout)
    LinearLayout dynamic_layout;
    @BindView(R.id.fans_layout)
    LinearLayout fans_layout;
    @BindView(R.id.follow_layout)
    LinearLayout follow_layout;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.right_layout)
    LinearLayout right_layout;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.parent_layout)
    LinearLayout parent_layout;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
    @BindView(R.id.name_right_tag)
    ImageView name_right_tag;
    @BindView(R.id.auditing_head_icon)
    View auditing_head_icon;
    @BindView(R.id.user_layout)
    RelativeLayout user_layout;

    /**
     * True only once the profile request has succeeded and originUid belongs to the current user.
     * Until then the action button is treated as a follow button, and onResume does not refresh
     * the header.
     */
    private boolean isMyPage = false;
    private SocialConfigPresenterIml socialConfigPresenterIml;
    /**
     * Relationship code from the profile response. The shown code treats "1" as a one-way follow
     * by the current user, "3" as mutual, and "0" or "2" as not followed. It stays null on the
     * user's own page and before the request returns.
     */
    private String relateType;
    /**
     * Null until the profile request succeeds. The follow and share handlers check it before use,
     * so clicks made before then either show a toast or do nothing.
     */
    private AccountBaseInfo currentUserAccountBaseInfo;
    /**
     * Uid of the profile being shown, taken from the "originUid" extra. It is passed to both list
     * fragments and compared with the current user in every own-page check.
     */
    private String originUid;
    /**
     * Forwarded unchanged to SocialHubListFragment as "listType". It is 0 when the extra is
     * absent.
     */
    private int listType;
    private String title;
    private boolean isEachOther;
    /**
     * The first onResume comes straight after initView, which is already loading the profile from
     * the network, so it is skipped. Every later resume on the user's own page refills the header
     * from getAccountInfo().
     */
    private boolean firstIn = true;
    /**
     * Starting tab requested by the caller. A value of 1 opens the social list first, and any
     * other value opens the creation list, unless the contribute switch in the config hides the
     * creation tab.
     */
    private int autoCheckToIndex;

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }


    @Override
    protected void initView() {
        // The window draws under the status bar, so every top-anchored view below is pushed down
        // by readApp.staBarHeight by hand.
        StatusBarUtil.setTransparentForWindow(this);
        if (readApp.isDarkMode) {
            parent_layout.setBackgroundColor(mContext.getResources().getColor(R.color.item_bg_color_dark));
        }
        ViewGroup.LayoutParams top_layoutLayoutParams = top_layout.getLayoutParams();
        // The header grows by the status bar height so its content area stays at 140dp. For
        // example, a 24dp status bar gives a total of 164dp.
        top_layoutLayoutParams.height = DisplayUtil.dip2px(mContext, 140) + readApp.staBarHeight;
        top_layout.setLayoutParams(top_layoutLayoutParams);

        ViewGroup.MarginLayoutParams backLayoutParams = (ViewGroup.MarginLayoutParams) back.getLayoutParams();
        backLayoutParams.topMargin = readApp.staBarHeight;
        back.setLayoutParams(backLayoutParams);

        ViewGroup.MarginLayoutParams shareLayoutParams = (ViewGroup.MarginLayoutParams) share.getLayoutParams();
        shareLayoutParams.topMargin = readApp.staBarHeight;
        share.setLayoutParams(shareLayoutParams);

        ViewGroup.MarginLayoutParams user_layoutLayoutParams = (ViewGroup.MarginLayoutParams) user_layout.getLayoutParams();
        user_layoutLayoutParams.topMargin = readApp.staBarHeight;
        user_layout.setLayoutParams(user_layoutLayoutParams);
        top_layout.setBackgroundColor(dialogColor);
        socialDataCommon = new SocialDataCommon();

        if (readApp.isOneKeyGray) {
            creation_line.setBackgroundColor(dialogColor);
            dynamic_line.setBackgroundColor(dialogColor);
        }

        // This is the only profile load. Views that depend on it keep their layout defaults until
        // one of the two callbacks runs.
        JifenBehaviorService.getInstance().getUserBaseInfoAndOtherUser(socialDataCommon.getUid(), originUid, new CallBackListener<AccountBaseInfo>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(AccountBaseInfo result) {
                currentUserAccountBaseInfo = result;

                if (currentUserAccountBaseInfo != null) {
                    setUserCover(currentUserAccountBaseInfo.getUserCover());

                    // The creation tab is hidden only when a config response exists and
                    // userContribute is 0. If the config is missing, the code falls through to
                    // autoCheckToIndex.
                    if (readApp.configresponse != null && readApp.configresponse.userContribute == 0) {
                        creation_layout.setVisibility(View.GONE);
                        setButtonStyle(dynamic_count, dynamic_line);
                        showSocialListFragment();
                    } else if (autoCheckToIndex == 1) {
                        showSocialListFragment();
                        setButtonStyle(dynamic_count, dynamic_line);
                    } else {
                        showCreationListFragment();
                        setButtonStyle(creation_count, creation_line);
                    }
                }

                // Own-page test. On your own page the button reads "edit profile" with style 1,
                // and the audit markers show when the app flags pending avatar or name reviews. On
                // another user's page the button reflects relateType.
                if (socialDataCommon.isMyUserData(originUid)) {

                    if (readApp.isAuditingPic)
                        auditing_head_icon.setVisibility(View.VISIBLE);

                    if (readApp.isAuditingName)
                        name_right_tag.setVisibility(View.VISIBLE);

                    edit_tv.setText("编辑资料");
                    setFollowBg(1);
                    isMyPage = true;
                } else {
                    relateType = result.getRelateType();
                    // Codes "3" and "1" both read "followed" with style 1, while "2" and "0" read
                    // "follow" with the tinted style 2. Any other code leaves the layout's text as
                    // it is.
                    if ("3".equals(relateType)) {
                        edit_tv.setText("已关注");
                        setFollowBg(1);
                    } else if ("2".equals(relateType) || "0".equals(relateType)) {
                        edit_tv.setText("关注");
                        setFollowBg(2);
                    } else if ("1".equals(relateType)) {
                        edit_tv.setText("已关注");
                        setFollowBg(1);
                    }
                    // For code "0" the share icon is made invisible but still takes up its space.
                    if ("0".equals(relateType)) {
                        share.setVisibility(View.INVISIBLE);
                    }
                }

                String nickName = result.getNickName();
                user_name.setText(nickName);


                AccountBaseInfo.relateTotalNumBean relateTotalNum = result.getRelateTotalNum();
                // Counts are shown only when the response carries the totals bean. Each count is
                // parsed to a float and formatted by StringUtils.getCountRule before its label is
                // appended.
                if (relateTotalNum != null) {

                    float postNum = Float.valueOf(relateTotalNum.postNum);
                    float fansNum = Float.valueOf(relateTotalNum.fansNum);
                    float followNum = Float.valueOf(relateTotalNum.followNum);
                    float creationNum = Float.valueOf(relateTotalNum.contributeNum);

                    String postNumStr = StringUtils.getCountRule(postNum);
                    String fansNumStr = StringUtils.getCountRule(fansNum);
                    String followNumStr = StringUtils.getCountRule(followNum);
                    String creationNumStr = StringUtils.getCountRule(creationNum);

                    dynamic_count.setText(postNumStr + "动态");
                    fans_count.setText(fansNumStr + "粉丝");
                    follow_count.setText(followNumStr + "关注");
                    creation_count.setText(creationNumStr + "创作");
                }

                // The avatar is loaded only for a non-empty URL. The same bundled icon serves as
                // placeholder and as error image, so a broken link looks like no avatar.
                if (!StringUtils.isEmpty(result.getFaceUrl())) {
                    Glide.with(mContext).load(result.getFaceUrl())
                            .error(getResources().getDrawable(R.drawable.sub_normal_icon11))
                            .placeholder(getResources().getDrawable(R.drawable.sub_normal_icon11))
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(header_img);
                }

                // In the gray display mode the avatar and the cover both get a gray filter, to
                // match the gray tab lines set just above the request.
                if (readApp.isOneKeyGray) {
                    ColorFilterUtils.setImageView2Gray(header_img);
                }

            }

            @Override
            public void onFail(AccountBaseInfo result) {
                edit_tv.setVisibility(View.GONE);
                user_name.setVisibility(View.GONE);
                frame_layout.setVisibility(View.GONE);
                right_layout.setVisibility(View.INVISIBLE);
                my_list_error_layout.setVisibility(View.VISIBLE);
                ToastUtils.show("用户不存在");
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstIn) {
            firstIn = false;
            return;
        }
        // On the user's own page, this overwrites avatar, name and cover with the values from
        // getAccountInfo(). It does nothing on another user's page or when that returns null.
        if (isMyPage && getAccountInfo() != null) {
            String userCover = getAccountInfo().getUserCover();
            String nickName = getAccountInfo().getNickName();
            String faceUrl = getAccountInfo().getFaceUrl();

            // An empty avatar URL keeps the current image, while setUserCover below clears the
            // cover when its URL is empty.
            if (!StringUtils.isEmpty(faceUrl)) {

                Glide.with(mContext).load(faceUrl)
                        .error(getResources().getDrawable(R.drawable.sub_normal_icon11))
                        .placeholder(getResources().getDrawable(R.drawable.sub_normal_icon11))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(header_img);
            }

            user_name.setText(nickName);
            setUserCover(userCover);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }

    /**
     * Loads the cover into top_bg_img, graying it in gray mode. An empty or null URL clears the
     * image instead of keeping the previous cover.
     */
    private void setUserCover(String url) {
        if (!StringUtils.isEmpty(url)) {
            Glide.with(mContext).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(top_bg_img);
            if (readApp.isOneKeyGray) {
                ColorFilterUtils.setImageView2Gray(top_bg_img);
            }
        } else {
            top_bg_img.setImageDrawable(null);
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.social_user_activity_layout;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.social_user_activity_layout_older;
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
    protected void getBundleExtras(Bundle extras) {

        if (extras != null) {
            originUid = extras.getString("originUid");
            listType = extras.getInt("listType");
            autoCheckToIndex = extras.getInt("autoCheckToIndex", 0);
        }
    }


    /**
     * Each fragment is created on first use and then reused. The two show methods hide the other
     * one rather than replacing it, so each list keeps its state across tab switches.
     */
    private SocialHubListFragment socialHubListFragment;
    private CreationListFragment creationListFragment;

    /**
     * Shows the social list, creating and adding it to frame_layout the first time with the
     * profile uid, a user-detail flag and listType.
     */
    private void showSocialListFragment() {
        //开启事务
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        //隐藏所有Fragment
        if (creationListFragment != null) {
            transaction.hide(creationListFragment);
        }

        if (socialHubListFragment != null) {
            transaction.show(socialHubListFragment);
        } else {
            socialHubListFragment = new SocialHubListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("originUid", originUid);
            bundle.putBoolean("isUserDetai", true);
            bundle.putInt("listType", listType);
            socialHubListFragment.setArguments(bundle);
            transaction.add(R.id.frame_layout, socialHubListFragment);
        }
        // commitAllowingStateLoss lets the switch go through even if the activity state was
        // already saved, which can happen because this runs from a network callback.
        transaction.commitAllowingStateLoss();

        // The social list gets 20dp of top padding, and the creation list resets it to 0. Each
        // show method must set the padding, since both share frame_layout.
        frame_layout.setPadding(0, DisplayUtil.dip2px(mContext, 20), 0, 0);
    }

    /**
     * Mirror of showSocialListFragment for the creation list. It hides the social list if that
     * exists and shows or lazily adds the creation list.
     */
    private void showCreationListFragment() {
        //开启事务
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        //隐藏所有Fragment
        if (socialHubListFragment != null) {
            transaction.hide(socialHubListFragment);
        }

        if (creationListFragment != null) {
            transaction.show(creationListFragment);
        } else {
            creationListFragment = new CreationListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("originUid", originUid);
            bundle.putString("page_type", "0");
            // Status is "-1" when no originUid was given and "1" otherwise. page_type is always
            // "0" here.
            bundle.putString("status", StringUtils.isBlank(originUid) ? "-1" : "1");
            creationListFragment.setArguments(bundle);
            transaction.add(R.id.frame_layout, creationListFragment);
        }
        transaction.commitAllowingStateLoss();

        frame_layout.setPadding(0, 0, 0, 0);
    }


    @OnClick({R.id.creation_layout, R.id.dynamic_layout, R.id.fans_layout,
            R.id.follow_layout, R.id.edit_tv, R.id.back, R.id.share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.creation_layout:
                setButtonStyle(creation_count, creation_line);
                showCreationListFragment();
                break;
            case R.id.dynamic_layout:
                setButtonStyle(dynamic_count, dynamic_line);
                showSocialListFragment();
                break;
            case R.id.fans_layout:
                if (socialDataCommon.isMyUserData(originUid)) {
                    Intent intent = new Intent(mContext, MoreSocialActivity.class);
                    intent.putExtra("title", "粉丝");
                    intent.putExtra("listDataType", "fans");
                    startActivity(intent);
                }
                break;
            case R.id.follow_layout:
                if (socialDataCommon.isMyUserData(originUid)) {
                    Intent intent = new Intent(mContext, MoreSocialActivity.class);
                    intent.putExtra("title", "关注");
                    intent.putExtra("listDataType", "follow");
                    startActivity(intent);
                }
                break;
            case R.id.edit_tv:
                // On your own page the button opens profile editing. Otherwise it toggles follow
                // and needs a login and a loaded profile.
                if (isMyPage) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PersonalInfoActivity.class);
                    startActivity(intent);
                } else {

                    // When not logged in, this builds a OneKeyLoginCommon for this activity and
                    // returns, so no follow request is sent.
                    if (!readApp.isLogins) {
                        OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(this, mContext, null);
                        return;
                    }


                    if (socialConfigPresenterIml == null) {
                        socialConfigPresenterIml = new SocialConfigPresenterIml(mContext);
                    }
                    String type = "follow";
                    // Codes "3" and "1" mean the user is already followed, so the click sends
                    // "unfollow". Any other code, null included, sends "follow".
                    if ("3".equals(relateType)) {
                        type = "unfollow";
                    } else if ("1".equals(relateType)) {
                        type = "unfollow";
                    } else {
                        type = "follow";
                    }


                    if (currentUserAccountBaseInfo != null) {

                        socialConfigPresenterIml.userFollow(socialDataCommon.getUid(), currentUserAccountBaseInfo.getUid() + "", type, new CallBackListener<String>() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String result) {
                                // The callback result decides the new code. After "follow", a
                                // previous "3" or a set isEachOther gives "3", and anything else
                                // gives "1". Any other result is taken as an unfollow and resets
                                // the code to "0", which a second click turns back into "follow".
                                if ("follow".equals(result)) {
                                    relateType = relateType.equals("3") || isEachOther ? "3" : "1";//当为1表示自己单向关注别人
                                } else {//取消
                                    relateType = "0";
                                }

                                // Same mapping as the initial load, except that code "3" now reads
                                // "mutual follow" rather than "followed". A failed request leaves
                                // the button and relateType unchanged.
                                if ("3".equals(relateType)) {
                                    edit_tv.setText("互相关注");
                                    setFollowBg(1);
                                } else if ("2".equals(relateType) || "0".equals(relateType)) {

                                    edit_tv.setText("关注");
                                    setFollowBg(2);
                                } else if ("1".equals(relateType)) {
                                    edit_tv.setText("已关注");
                                    setFollowBg(1);
                                }
                            }

                            @Override
                            public void onFail(String result) {

                            }
                        });
                    } else {
                        ToastUtils.show("设置失败，请检查登录状态");
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // The share link needs the loaded profile. Tapping share before it arrives does
                // nothing.
                if (currentUserAccountBaseInfo != null) {
                    try {
                        HashMap<String, String> headers = TokenUtils.getRequestHeadersAndParams();
                        String sid = headers.get("sid");
                        String mZhuKe = "SHARE_SIGN_KEY_PLACEHOLDER";
                        // The token is the AES encryption, under the fixed key above, of the
                        // session id and the profile uid joined by "_". For example, sid "s1" and
                        // uid 42 encrypt "s1_42".
                        String codeValue = AESCrypt.encrypt(mZhuKe, sid + "_" + currentUserAccountBaseInfo.getUid());
                        // URLEncoder.encode(String) uses the platform default charset. Encoding
                        // keeps characters such as '+' and '/' in the encrypted value from
                        // breaking the path segment.
                        String encode = URLEncoder.encode(codeValue);
                        StringBuilder stringBuilder = new StringBuilder();
                        // The link is the configured base address with its "api/" segment removed,
                        // followed by "userHomePage/", the sid, "/" and the encoded token.
                        stringBuilder.append("https://config.example/api/".replace("api/", ""));
                        stringBuilder.append("userHomePage/");
                        stringBuilder.append(sid);
                        stringBuilder.append("/");
                        stringBuilder.append(encode);
                        String webPage = stringBuilder.toString();
                        // The dialog is titled with the nickname plus "'s personal homepage" and
                        // uses the avatar as its image. The profile uid is passed in both uid
                        // positions and again through setTo_uid.
                        NewShareAlertDialogRecyclerview newShareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(mContext, currentUserAccountBaseInfo.getNickName() + "的个人主页", 0, "", "      ", "11", "11",
                                currentUserAccountBaseInfo.getFaceUrl(), webPage, currentUserAccountBaseInfo.getUid() + "", currentUserAccountBaseInfo.getUid() + "", null, null);
                        newShareAlertDialogRecyclerview.setTo_uid(currentUserAccountBaseInfo.getUid() + "");
                        newShareAlertDialogRecyclerview.createDialog(this, true);
                        // These calls come after createDialog, so they act on a dialog already
                        // built from the arguments above.
                        newShareAlertDialogRecyclerview.hidesharePoster();
                        newShareAlertDialogRecyclerview.hideReportButton();

                    } catch (GeneralSecurityException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    /**
     * Resets both tab labels to the theme's title color and hides both underlines before
     * highlighting only the chosen pair. Without the reset, both tabs could stay highlighted.
     * Hiding uses INVISIBLE, so the row height does not jump.
     */
    private void setButtonStyle(TextView button, View view) {
        int textColor = getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light);
        creation_count.setTextColor(textColor);
        dynamic_count.setTextColor(textColor);
        creation_line.setVisibility(View.INVISIBLE);
        dynamic_line.setVisibility(View.INVISIBLE);
        view.setVisibility(View.VISIBLE);
        button.setTextColor(dialogColor);
        view.setBackgroundColor(dialogColor);
    }

    /**
     * Styles the action button. 0 keeps the column icon with the untinted background, 1 removes
     * the icon, and any other value tints the icon and text with dialogColor and passes true as
     * the third background argument.
     */
    private void setFollowBg(final int isedit) {
        int mainColor = readApp.isDarkMode ? getResources().getColor(R.color.white_dark) : Color.WHITE;
        int followBgColor = readApp.isDarkMode ? getResources().getColor(R.color.white_dark) : Color.WHITE;
        int followtextColor = mainColor;

        Drawable drawableL = getResources().getDrawable(R.drawable.custom_column);
        int padding = DisplayUtil.dip2px(mContext, 7);
        // The icon bounds are shrunk by 7dp on each axis from its minimum size.
        // setCompoundDrawables needs explicit bounds, unlike the WithIntrinsicBounds variant.
        drawableL.setBounds(0, 0, drawableL.getMinimumWidth() - padding, drawableL.getMinimumHeight() - padding);

        if (isedit == 0) {

            edit_tv.setCompoundDrawables(drawableL, null, null, null);

            GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 20),
                    followBgColor, false, DisplayUtil.dip2px(mContext, 1));
            edit_layout.setBackground(drawable);
            edit_tv.setTextColor(followtextColor);
        } else if (isedit == 1) {

            edit_tv.setCompoundDrawables(null, null, null, null);

            GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 20),
                    followBgColor, false, DisplayUtil.dip2px(mContext, 1));
            edit_layout.setBackground(drawable);
            edit_tv.setTextColor(followtextColor);
        } else {

            // SRC_IN keeps the icon's shape but paints every pixel dialogColor. The drawable comes
            // fresh from getResources().getDrawable in this call.
            drawableL.setColorFilter(dialogColor, PorterDuff.Mode.SRC_IN);
            edit_tv.setCompoundDrawables(drawableL, null, null, null);

            GradientDrawable drawable = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 20),
                    followBgColor, true, DisplayUtil.dip2px(mContext, 1));
            edit_layout.setBackground(drawable);
            edit_tv.setTextColor(dialogColor);
        }
    }


}
