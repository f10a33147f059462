/*
 * Builds the creation center screen in one of two modes picked by the boolean "isDraft" extra. The
 * full mode shows the user's avatar, total and yesterday statistics fetched through the presenter,
 * and a row of four status tabs. The draft mode hides all of those and shows only a coloured
 * header with an edit toggle. Both modes host a CreationListFragment in frameLayout, and tab and
 * draft clicks are forwarded to it. Because initView and initData both read isDraft,
 * getBundleExtras has to have stored it before either of them runs.
 */
package com.evmeto.news.creation.views;

import android.content.Intent;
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
import com.evmeto.news.ScreenUtils;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.common.TokenUtils;
import com.evmeto.news.creation.beans.CreationStatBean;
import com.evmeto.news.creation.fragment.CreationListFragment;
import com.evmeto.news.creation.presenter.CreationConfigPresenterIml;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.floatingAction.FloatingActionButton;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;

import java.util.Date;

public class CreationUserActivity extends BaseActivity {
    /**
     * Comes from the "isDraft" extra and stays false when there are no extras. It decides the
     * layout, whether statistics load, and the status argument passed to the fragment.
     */
    private boolean isDraft;
    @BindView(R.id.left_back)
    ImageView left_back;
    @BindView(R.id.header_img)
    ImageView header_img;
    @BindView(R.id.header_shadow_img)
    ImageView header_shadow_img;
    @BindView(R.id.header_shadow_tv)
    TextView header_shadow_tv;
    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.top_parent_layout)
    RelativeLayout top_parent_layout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.creation_title)
    TextView creation_title;
    @BindView(R.id.all_read_count)
    TextView all_read_count;
    @BindView(R.id.all_like_count)
    TextView all_like_count;
    @BindView(R.id.all_comment_count)
    TextView all_comment_count;
    @BindView(R.id.yesterday_read_count)
    TextView yesterday_read_count;
    @BindView(R.id.yesterday_like_count)
    TextView yesterday_like_count;
    @BindView(R.id.yesterday_comment_count)
    TextView yesterday_comment_count;
    @BindView(R.id.create)
    TextView create;
    @BindView(R.id.button_create)
    FloatingActionButton button_create;
    @BindView(R.id.top_tab_layout)
    LinearLayout top_tab_layout;

    @BindView(R.id.header_layout)
    LinearLayout header_layout;
    @BindView(R.id.count_layout)
    LinearLayout count_layout;
    @BindView(R.id.draft)
    public TextView draft;

    @BindView(R.id.all_button)
    public TextView all_button;
    @BindView(R.id.published_button)
    public TextView published_button;
    @BindView(R.id.auditing_button)
    public TextView auditing_button;
    @BindView(R.id.not_pass_button)
    public TextView not_pass_button;

    @BindView(R.id.all_bottom_view)
    public View all_bottom_view;
    @BindView(R.id.published_bottom_view)
    public View published_bottom_view;
    @BindView(R.id.auditing_bottom_view)
    public View auditing_bottom_view;
    @BindView(R.id.not_pass_bottom_view)
    public View not_pass_bottom_view;

    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;

    /**
     * Lets onWindowFocusChanged resize the list container only on the first focus gain.
     */
    private boolean first = true;
    /**
     * Created in initData. Tab clicks and draft clicks are ignored while it is still null.
     */
    private CreationListFragment creationListFragment;
    /**
     * Flips on each accepted draft click in draft mode and picks the draft button label to match.
     */
    private boolean openingDraftBtn = false;
    /**
     * Holds 0 for all, 1 for published, 2 for auditing and 3 for not passed. It starts at -1, so
     * the first tap on any tab, including the all tab, is not treated as a repeat.
     */
    private int lastClickType = -1;
    /**
     * Created only in full mode, because draft mode never requests statistics.
     */
    private CreationConfigPresenterIml creationConfigPresenterIml;


    /**
     * Resets all four tabs to the theme's plain text colour and hides every underline, then
     * colours only the chosen pair with dialogColor. Resetting everything first means exactly one
     * tab looks selected, whichever tab was highlighted before.
     */
    private void setButtonStyle(TextView selectBtn, View selectBottomView) {
        int notSelectColor = getResources().getColor(readApp.isDarkMode ? R.color.title_text_color_dark : R.color.title_text_color_light);
        all_button.setTextColor(notSelectColor);
        published_button.setTextColor(notSelectColor);
        auditing_button.setTextColor(notSelectColor);
        not_pass_button.setTextColor(notSelectColor);
        all_bottom_view.setVisibility(View.INVISIBLE);
        auditing_bottom_view.setVisibility(View.INVISIBLE);
        published_bottom_view.setVisibility(View.INVISIBLE);
        not_pass_bottom_view.setVisibility(View.INVISIBLE);

        selectBottomView.setVisibility(View.VISIBLE);
        selectBottomView.setBackgroundColor(dialogColor);//选中颜色
        selectBtn.setTextColor(dialogColor);
    }

    @OnClick({R.id.left_back, R.id.all_button, R.id.published_button, R.id.auditing_button, R.id.create, R.id.button_create, R.id.draft, R.id.not_pass_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                onBackPressed();
                break;
            case R.id.all_button:
                // A tap on the tab that is already current does nothing. For example, two taps on
                // published set lastClickType to 1 and load once, and the second tap breaks out
                // here.
                if (creationListFragment == null || lastClickType == 0)
                    break;
                lastClickType = 0;
                setButtonStyle(all_button, all_bottom_view);
                creationListFragment.loadAllTypeData();
                break;
            case R.id.published_button:
                if (creationListFragment == null || lastClickType == 1)
                    break;
                lastClickType = 1;
                setButtonStyle(published_button, published_bottom_view);
                creationListFragment.loadPublishedTypeData();
                break;
            case R.id.auditing_button:
                if (creationListFragment == null || lastClickType == 2)
                    break;
                lastClickType = 2;
                setButtonStyle(auditing_button, auditing_bottom_view);
                creationListFragment.loadAuditingTypeData();
                break;
            case R.id.not_pass_button:
                if (creationListFragment == null || lastClickType == 3)
                    break;
                lastClickType = 3;
                setButtonStyle(not_pass_button, not_pass_bottom_view);
                creationListFragment.loadNotPassTypeData();
                break;
            // Both the text button and the floating button open PublishCreationActivity.
            case R.id.create:
            case R.id.button_create:
                Intent intent = new Intent();
                intent.setClass(mContext, PublishCreationActivity.class);
                startActivity(intent);
                break;
            case R.id.draft:
                // In draft mode this button toggles the fragment's edit state. In full mode it
                // opens a second instance of this activity with isDraft set to true.
                if (isDraft) {
                    // An empty or missing list skips the toggle. setDraftButton and the flag below
                    // therefore always change together.
                    if (creationListFragment == null || creationListFragment.getListSize() <= 0)
                        break;
                    creationListFragment.setDraftButton();
                    openingDraftBtn = !openingDraftBtn;
                    // The first accepted click sets the flag to true and shows "取消"; the next one
                    // sets it back to false and restores "编辑".
                    draft.setText(openingDraftBtn ? "取消" : "编辑");
                } else {
                    Intent intentDraft = new Intent();
                    intentDraft.putExtra("isDraft", true);
                    intentDraft.setClass(mContext, CreationUserActivity.class);
                    startActivity(intentDraft);
                }
                break;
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
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "创作中心";
    }


    @Override
    public void onNetDisConnect() {
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType netType) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The work runs on the first focus gain only, when views have been laid out and their
        // screen positions can be read.
        if (!hasFocus || !first)
            return;

        first = false;
        int[] top = ScreenUtils.getViewScreenLocation(frameLayout);
        // Stretches the list container from its top edge to the bottom of the screen. For example,
        // a screenHeight of 2000 and a top of 600 give a height of 1400.
        if (top.length == 2) {
            int topDistance = top[1];
            int displayHeight = readApp.screenHeight;
            int fixBottomHeight = displayHeight - topDistance;
            ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
            lp.height = fixBottomHeight;
            frameLayout.setLayoutParams(lp);
        }
    }

    @Override
    protected void initView() {

        StatusBarUtil.setTransparentForWindow(this);
        // The window is transparent under the status bar, so the header is padded down by the
        // status bar height plus 13dp.
        top_parent_layout.setPadding(0, readApp.staBarHeight + DisplayUtil.dip2px(mContext, 13), 0, 0);
        all_button.setTextColor(dialogColor);
        // Draft mode hides the create buttons, tabs, avatar header and statistics. It also sets
        // the header height to 46dp plus the status bar height and fills it with dialogColor.
        if (isDraft) {
            create.setVisibility(View.GONE);
            button_create.setVisibility(View.GONE);
            top_tab_layout.setVisibility(View.GONE);
            header_layout.setVisibility(View.GONE);
            count_layout.setVisibility(View.GONE);
            draft.setText("编辑");
            title.setText("草稿箱");

            ViewGroup.LayoutParams lp = top_parent_layout.getLayoutParams();
            lp.height = DisplayUtil.dip2px(mContext, 46) + readApp.staBarHeight;
            top_parent_layout.setLayoutParams(lp);
            top_parent_layout.setBackgroundColor(dialogColor);
        } else {
            // Full mode draws the statistics card with a 10dp corner radius in the card colour for
            // the current theme.
            GradientDrawable customBackground = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 10), getResources().getColor(readApp.isDarkMode ? R.color.card_bg_color_dark : R.color.card_bg_color_light), true, 0);
            count_layout.setBackground(customBackground);
        }
        // In one-key gray mode, the header colour and the create icon switch to their gray forms.
        if (readApp.isOneKeyGray) {
            top_parent_layout.setBackgroundColor(dialogColor);
            button_create.setImageDrawable(getResources().getDrawable(R.drawable.ic_artical_create_gray));
        }
        all_bottom_view.setBackgroundColor(dialogColor);
    }

    @Override
    protected void initData() {
        // Avatar and statistics are loaded only outside draft mode.
        if (!isDraft) {
            String mHeadPhoto = getAccountInfo().getFaceUrl();
            // With isAuditingPic set, a configured image replaces the user's photo and the shadow
            // overlay is shown. Glide loads here skip both the memory cache and the disk cache, so
            // each load fetches the image again.
            if (readApp.isAuditingPic) {
                Glide.with(mContext).load(readApp.AuditingPic).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(header_img);
            } else {
                // A null or empty face URL falls back to the placeholder drawable without calling
                // Glide.
                if (mHeadPhoto != null && !mHeadPhoto.equals("")) {
                    Glide.with(mContext).load(mHeadPhoto).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.sub_normal_icon11).into(header_img);
                } else {
                    header_img.setBackgroundResource(R.drawable.sub_normal_icon11);
                }
            }

            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(header_img);
            }

            if (readApp.isAuditingPic) {
                header_shadow_img.setVisibility(View.VISIBLE);
                header_shadow_tv.setVisibility(View.VISIBLE);
            }

            // This "day 0" text stays on screen until stats arrive, and it also stays if the
            // request fails.
            creation_title.setText("在" + readApp.configBean.appName + "创作的第0天");

            creationConfigPresenterIml = new CreationConfigPresenterIml(mContext);
            // The uid is read from the same header and parameter map that TokenUtils builds for
            // requests.
            String uid = TokenUtils.getRequestHeadersAndParams().get("uid");
            creationConfigPresenterIml.getUserContributeStat(uid, new CallBackListener<CreationStatBean>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(CreationStatBean result) {
                    String contributeTime = result.totlize.contributeTime;
                    // A user with no contribute time sees a welcome line instead of a day count.
                    if (StringUtils.isEmpty(contributeTime)) {
                        creation_title.setText("欢迎来到创作中心");
                    } else {
                        Date startDate = DateUtils.str2Date(contributeTime, "yyyy-MM-dd");
                        Date nowDate = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd");
                        // Both branches end up showing the gap plus one. A start date on the same
                        // day as today gives a gap of 0 and shows day 1. A start date three days
                        // earlier gives a gap of 3 and shows day 4.
                        int dayCount = DateUtils.getGapCount(startDate, nowDate);
                        if(dayCount==0&&!StringUtils.isEmpty(contributeTime)){
                            dayCount = 1;
                        }else {
                            dayCount++;
                        }
                        creation_title.setText("在" + readApp.configBean.appName + "创作的第" + dayCount + "天");
                    }
                    // The numbers are joined to "" to turn them into text for setText.
                    all_read_count.setText(result.totlize.readNum + "");
                    all_like_count.setText(result.totlize.contributePraiseNum + "");
                    all_comment_count.setText(result.totlize.discussNum + "");

                    // Each of yesterday's counts is shown after the "昨日" prefix.
                    yesterday_read_count.setText("昨日" + result.daylize.readCount);
                    yesterday_like_count.setText("昨日" + result.daylize.praiseCount);
                    yesterday_comment_count.setText("昨日" + result.daylize.discussCount);
                }

                @Override
                public void onFail(CreationStatBean result) {
                }
            });
        }
        // The fragment is added in both modes. Its status argument is "0" for drafts and "-1"
        // otherwise, and page_type is always "1". commitAllowingStateLoss lets the commit go
        // through even after the state has been saved, at the cost of the transaction possibly not
        // being restored.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        creationListFragment = new CreationListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("page_type", "1");
        bundle.putString("status", isDraft ? "0" : "-1");
        creationListFragment.setArguments(bundle);
        transaction.add(R.id.frameLayout, creationListFragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_creation_user;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return R.layout.activity_creation_user_older;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With null extras, isDraft keeps its default of false, which means full mode.
        if (extras != null) {
            isDraft = extras.getBoolean("isDraft", false);
        }
    }
}
