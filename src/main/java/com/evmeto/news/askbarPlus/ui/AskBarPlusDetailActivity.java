/*
 * Shows one ask-bar topic: a collapsing header with a top image, author avatar, title, counts and
 * status, above a pull-to-refresh list of questions whose first row is an inflated author-info
 * header. Intent extras seed the fields, initView builds and styles the views, and initData loads
 * the extra images and asks the presenter for the topic's main info. The presenter answers through
 * getAskBarPlusBaseInfo, getAskBarPlusQuestionListData, followResult and priaseResult, which fill
 * the header and the shared listEntityList that the adapter renders. pageNum, isRefresh and
 * isLoadMore carry paging state between the loading listener and the list callback. EventBus
 * events update praise counts, force reloads or swap the top image for a blurred bitmap.
 */
package com.evmeto.news.askbarPlus.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.askbarPlus.adapter.DetailAskBarPlusQuestionRVListAdapter;
import com.evmeto.news.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.evmeto.news.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.evmeto.news.askbarPlus.presenter.DetailAskBarPlusPresenterIml;
import com.evmeto.news.base.AskBarBaseActivity;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.PriaseView;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.newsdetail.view.DetailAskBarPlusView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.SystemUtil;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.SelfadaptionImageView;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.NewShareAlertDialogRecyclerview;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.hjq.toast.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the app bar offset listener that fades the header, as the presenter's view for topic
 * and question data, and as the receiver of praise results.
 */
public class AskBarPlusDetailActivity extends AskBarBaseActivity implements AppBarLayout.OnOffsetChangedListener, DetailAskBarPlusView, PriaseView {

    @BindView(R.id.appbar_layout_askbar_plus)
    AppBarLayout appbarLayoutAskbarPlus;
    @BindView(R.id.tv_askbar_plus_title)
    TextView tvAskBarPlusTitle;
    @BindView(R.id.tv_askbar_plus_follow_num)
    TextView tvAskbarPlusFollowNum;
    @BindView(R.id.tv_askbar_plus_question_num)
    TextView tvAskbarPlusQuestionNum;
    /**
     * Question list; the author-info headerView is added as its header row in initView, and the
     * question adapter renders listEntityList.
     */
    @BindView(R.id.lv_askbar_plus_question_list)
    XRecyclerView lvAskbarPlus1uestionList;
    /**
     * These header widgets live in headerView, which is inflated by hand, so ButterKnife does not
     * bind them; initView assigns them with findViewById, and they stay null until then.
     */
    TextView tvAskbarPlusIsFollow;
    TextView tvAskbarPlusAuthorName;
    TextView tvAskbarPlusAuthorJob;
    TextView tvAskbarPlusAuthorDes;
    LinearLayout imgSwitchLayout;
    ImageView topicImgSwitch;
    FrameLayout topic_abstract_layout;
    @BindView(R.id.topic_toolbar_view)
    View topic_toolbar_view;
    @BindView(R.id.img_askbar_plus_detail_top_img)
    SelfadaptionImageView imgAskbarPlusDetailTopImg;
    @BindView(R.id.roung_img_askbar_plus_photo)
    CircleImageView roungImgAskbarPlusPhoto;
    @BindView(R.id.tv_askbar_plus_question_status)
    TextView tvAskbarPlusQuestionStatus;
    /**
     * The take-part button; getAskBarPlusBaseInfo shows it only while the topic is open for
     * questions (isAsk) and hides it once publishStatus is 3.
     */
    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;

    /**
     * Top info block; onOffsetChanged fades it out as the app bar collapses past half its range.
     */
    @BindView(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlAskBarPlusTopInfo;

    /**
     * Collapsed toolbar; initView starts it fully transparent, onOffsetChanged fades it in, and
     * tapping it scrolls back to the top.
     */
    @BindView(R.id.askbar_plus_toolbar)
    Toolbar askbarPlusToolbar;

    @BindView(R.id.img_topic_detail_back_top_img)
    ImageView imgTopicDetailBackTopImg;

    @BindView(R.id.collapsing_askbar_plus)
    CollapsingToolbarLayout collapsingAskbarPlus;

    @BindView(R.id.collapsing_right_share)
    ImageView collapsingRightshare;

    @BindView(R.id.collapsing_left_back)
    ImageView collapsingLeftBack;

    @BindView(R.id.left_back)
    ImageView leftBack;

    @BindView(R.id.right_share)
    ImageView rightShare;
    //关注按钮
    @BindView(R.id.right_flow_btn)
    TextView rightFlowBtn;

    private View headerView;
    /**
     * Whether the author description is shown in full; imgSwitchLayout and topicImgSwitch share
     * and flip this same flag.
     */
    public boolean isAbstractShow = false;
    /**
     * True while a page-0 reload is pending; the list callback then clears the old rows before
     * adding new ones and resets it to false.
     */
    private boolean isRefresh = false;
    /**
     * Means another page may exist: it becomes true after a non-empty page and false after an
     * empty one, and onLoadMore sends no request while it is false.
     */
    private boolean isLoadMore = false;
    private String newsTitle;
    /**
     * isFirstIn and intNum make onOffsetChanged skip its first two calls. Trace: call 1 sets
     * intNum to 1 and does nothing; call 2 sets intNum to 2 and flips isFirstIn to false; call 3
     * and later run the fade logic. intNum stops counting at 3.
     */
    private boolean isFirstIn = true;
    private int intNum = 0;
    /**
     * Server follow state of this topic; it picks the type sent to setAskFollow (1 to follow when
     * false, 0 to unfollow when true).
     */
    private boolean isFollow = false;
    /**
     * Number of non-empty question pages received; it is sent as the page argument, reset to 0 on
     * every reload and raised by one for each non-empty page.
     */
    private int pageNum = 0;
    /**
     * Account id as a string; refreshed in onResume and again before each follow or question
     * request, because the user may have logged in meanwhile.
     */
    private String uid;
    /**
     * True when the follow request comes from commitAnswerSucess rather than a tap; followResult
     * then shows no toast, and it is reset to false at the end of followResult.
     */
    private boolean isCommitFollow = false;
    /**
     * The same list object is handed to the adapter, and this class only changes it in place
     * (clear, addAll, setPraiseCount) before calling notifyDataSetChanged.
     */
    private ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntityList = new ArrayList<>();
    /**
     * Whether questions can be asked now; set by the time checks in getAskBarPlusBaseInfo and used
     * to show or hide tvTopicDetailITake.
     */
    private boolean isAsk = false;
    /**
     * Topic id as a string, built from the int extra "news_id"; when the extra is missing it is
     * "0".
     */
    private String aid;
    private String columnFullName;
    /**
     * Follow taps are handled only while this is false; followResult sets it back to false when a
     * result arrives.
     */
    private boolean isFolowOpt=false;


    /**
     * Last collapse state applied; it is null until the first change, so the first EXPANDED,
     * COLLAPSED or INTERNEDIATE branch always runs once.
     */
    private CollapsingToolbarLayoutState state;
    private String imageTopPathUrl;
    private String imageAuthorPathUrl;
    private String authorID;
    private DetailAskBarPlusQuestionRVListAdapter detailAskBarPlusQuestionRVListAdapter;
    private String askbarTime;
    private LinearLayout layout_error;
    /**
     * Set from the "isFromGeTui" extra; when true, the back key is routed to fromGetuiFinish in
     * onKeyDown.
     */
    private boolean isFromGetui;
    private int topImageHeight = 0;
    private int topImageHeightPx = 0;


    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransitionStart() {
        return true;
    }

    @Override
    protected boolean toggleOverridePendingTransitionFinish() {
        return true;
    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {
        // getInt returns 0 for a missing key, and concatenating it with "" turns it into the
        // string id passed to every presenter call.
        aid = extras.getInt("news_id", 0) + "";
        newsTitle = extras.getString("news_title");
        columnFullName = extras.getString("columnFullName");
        askbarTime = extras.getString("askbar_time");
        imageTopPathUrl = extras.getString("imageTopPathUrl");
        imageAuthorPathUrl = extras.getString("imageAuthorPathUrl");
        isFromGetui = extras.getBoolean("isFromGeTui", false);

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_askbar_plus_detail;
    }

    @Override
    protected int getContentViewLayoutOlderVersionID() {
        return 0;
    }

    /**
     * On API 21 and later, the window is told to draw the system bar backgrounds and the status
     * bar color is set to transparent before the layout is inflated, so the header image can sit
     * behind the status bar. setStatusBarColor has an effect only when that flag is set.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (VersionJudgeUtils.API21()) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.setContentView(layoutResID);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // When no account is present, the uid from before is kept.
        if (getAccountInfo() != null) {
            uid = getAccountInfo().getUid() + "";
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber is registered twice, so registration is guarded
        // in case initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setSwipeBackEnable(false);

        ViewGroup.LayoutParams layoutParams1 = collapsingAskbarPlus.getLayoutParams();
        // Gives the collapsing header a 9:17 aspect ratio from the screen width, using integer
        // division first. Example: width 1080 gives 1080 / 17 = 63, then 63 * 9 = 567 px, not 571.
        layoutParams1.height = DisplayUtil.getWidth(mContext) / 17 * 9;
        collapsingAskbarPlus.setLayoutParams(layoutParams1);

        // The expanded-state back and share icons are tinted white to sit over the image; the
        // toolbar copies below are tinted gray for the collapsed white bar.
        collapsingLeftBack.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                mContext.getResources().getColor(R.color.white)));

        collapsingRightshare.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img),
                mContext.getResources().getColor(R.color.white)));

        leftBack.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.new_title_imagebtn_back),
                mContext.getResources().getColor(R.color.gray_888888)));

        rightShare.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img),
                mContext.getResources().getColor(R.color.gray_888888)));

        // A pill-shaped background in the theme's dialogColor, with an 80 px radius on all four
        // corners, for the take-part button.
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(dialogColor);
        myGrad.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(myGrad);

        GradientDrawable myGradBottom1 = new GradientDrawable();
        myGradBottom1.setColor(dialogColor);
        myGradBottom1.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
        tvTopicDetailITake.setBackgroundDrawable(myGradBottom1);

        // Inflating with a null parent drops the root's XML layout params, so the inner
        // head_askbar's params are reused with the width forced to the full screen width and then
        // set on headerView.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.activity_askbar_plus_detail_author_info, null);

        LinearLayout headAskbar = (LinearLayout) headerView.findViewById(R.id.head_askbar);
        ViewGroup.LayoutParams layoutParams = headAskbar.getLayoutParams();
        layoutParams.width = DisplayUtil.getWidth(mContext);
        headerView.setLayoutParams(layoutParams);
        tvAskbarPlusIsFollow = (TextView) headerView.findViewById(R.id.tv_askbar_plus_is_follow);
        tvAskbarPlusAuthorName = (TextView) headerView.findViewById(R.id.tv_askbar_plus_author_name);
        tvAskbarPlusAuthorJob = (TextView) headerView.findViewById(R.id.tv_askbar_plus_author_job);
        tvAskbarPlusAuthorDes = (TextView) headerView.findViewById(R.id.tv_special_abstract);
        topic_abstract_layout = (FrameLayout) headerView.findViewById(R.id.topic_abstract_layout);
        imgSwitchLayout = (LinearLayout) headerView.findViewById(R.id.img_switch_layout);
        topicImgSwitch = (ImageView) headerView.findViewById(R.id.topic_img_switch);
        layout_error = (LinearLayout) headerView.findViewById(R.id.layout_error);


        CoordinatorLayout.LayoutParams recyclerLayoutParams = (CoordinatorLayout.LayoutParams)lvAskbarPlus1uestionList.getLayoutParams();

        // On API 28 and later, for the two listed system models only, the list is pulled up by 50
        // dp with a negative top margin; other devices keep the layout's margin.
        String systemModel = SystemUtil.getSystemModel();
        if (VersionJudgeUtils.API28() && ("ANA-AN00".equals(systemModel)
                || "MI 9".equals(systemModel))) {
            if (recyclerLayoutParams instanceof CoordinatorLayout.LayoutParams ) {
                recyclerLayoutParams.topMargin = -DisplayUtil.dip2px(mContext,50);
                lvAskbarPlus1uestionList.setLayoutParams(recyclerLayoutParams);
            }
        }


        lvAskbarPlus1uestionList.addHeaderView(headerView);
        lvAskbarPlus1uestionList.setRefreshProgressStyle(22);
        lvAskbarPlus1uestionList.setLoadingMoreProgressStyle(22);
        // The adapter receives listEntityList itself, which every later callback mutates before
        // notifying it.
        detailAskBarPlusQuestionRVListAdapter = new DetailAskBarPlusQuestionRVListAdapter(mContext, this, listEntityList);
        lvAskbarPlus1uestionList.setCurrentColumnID(aid);
        lvAskbarPlus1uestionList.setAdapter(detailAskBarPlusQuestionRVListAdapter);
        lvAskbarPlus1uestionList.setLayoutManager(new LinearLayoutManager(this));
        lvAskbarPlus1uestionList.setNestedScrollingEnabled(true);


        // Offset changes drive onOffsetChanged; the toolbar stays invisible until the header has
        // collapsed past half its range.
        appbarLayoutAskbarPlus.addOnOffsetChangedListener(this);
        askbarPlusToolbar.setAlpha(0f);


        // The pull and footer loading indicators take the theme color and follow dark mode.
        lvAskbarPlus1uestionList.setLoadingColor(dialogColor, readApp.isDarkMode);
        FooterView footerView = new FooterView(mContext);
        footerView.setGrayColor(dialogColor, readApp.isDarkMode);
        lvAskbarPlus1uestionList.addLoadingView(footerView);

        StatusBarUtil.setTransparentForWindow(this);

    }

    /**
     * Back finishes directly without the base class behaviour; when opened from a push, onKeyDown
     * intercepts the back key before this runs.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Loads the image URLs passed in the extras right away, so the header shows images before the
     * server reply; getAskBarPlusBaseInfo loads them again from the server model.
     */
    @Override
    protected void initData() {
        Loger.i(TAG_LOG, TAG_LOG + ",imageTopPath:" + imageTopPathUrl);

        if (!StringUtils.isBlank(imageTopPathUrl)) {
            Glide.with(mContext)
                    .load(imageTopPathUrl)
                    .placeholder(mContext.getResources().getDrawable(R.drawable.holder_169))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgAskbarPlusDetailTopImg);

            // When the gray theme is on (themeGray == 1), the loaded image is turned grayscale.
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(imgAskbarPlusDetailTopImg);
            }
        }
        if (!StringUtils.isBlank(imageAuthorPathUrl)) {

            Glide.with(mContext)
                    .load(imageAuthorPathUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(roungImgAskbarPlusPhoto);

            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(roungImgAskbarPlusPhoto);
            }
        }

        // The presenter is created here, and every later caller checks it for null. The first
        // request asks for page "0" and sends an empty uid when nobody is logged in.
        detailAskBarPlusPresenterIml = new DetailAskBarPlusPresenterIml(this);
        detailAskBarPlusPresenterIml.getAskBarMainInfo(aid, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageNum + "");

        // Follow button in the collapsed toolbar. After a debounce, a logged-in user's request
        // sends type 1 when not following and 0 when following, and the result comes back in
        // followResult; a guest is sent to one-key login instead.
        rightFlowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                if(!isFolowOpt) {

                    if (ReaderApplication.getInstace().isLogins) {
                        // When isLogins is true, getAccountInfo is taken to be non-null here.
                        uid = getAccountInfo().getUid() + "";
                        isCommitFollow = false;
                        if (detailAskBarPlusPresenterIml != null)
                            detailAskBarPlusPresenterIml.setAskFollow(uid, aid + "", authorID + "", isFollow ? 0 : 1);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isAskBarLogin", true);
                        // The login helper is built only for the work its constructor does; the
                        // instance is not kept.
                        OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(AskBarPlusDetailActivity.this, mContext, bundle);
                    }
                }
            }
        });

        // Follow chip in the author header; it takes the same path as rightFlowBtn, so both
        // controls stay in sync through followResult.
        tvAskbarPlusIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                if(!isFolowOpt) {
                    if (ReaderApplication.getInstace().isLogins) {
                        uid = getAccountInfo().getUid() + "";
                        isCommitFollow = false;
                        if (detailAskBarPlusPresenterIml != null)
                            detailAskBarPlusPresenterIml.setAskFollow(uid, aid + "", authorID + "", isFollow ? 0 : 1);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isAskBarLogin", true);
                        OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(AskBarPlusDetailActivity.this, mContext, bundle);
                    }
                }
            }
        });

        lvAskbarPlus1uestionList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh starts over from page 0 and reloads the topic's main info as
                // well, not only the question list.
                isRefresh = true;
                isLoadMore = false;
                pageNum = 0;

                detailAskBarPlusPresenterIml.getAskBarMainInfo(aid, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageNum + "");

            }

            @Override
            public void onLoadMore() {

                // Requests the next page only after a non-empty page. isRefresh is cleared so the
                // reply is appended, and once an empty page sets isLoadMore to false, further
                // pulls do nothing.
                if (isLoadMore) {
                    isRefresh = false;
                    isLoadMore = true;
                    detailAskBarPlusPresenterIml.getAskBarQuestListData(aid, uid, pageNum + "");
                }
            }
        });

        //问答回调
        detailAskBarPlusQuestionRVListAdapter.setOnItemClickListener(new DetailAskBarPlusQuestionRVListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {

                    // The click position is used as an index into listEntityList.
                    AskBarPlusQuestListResponse.ListEntity listEntity = listEntityList.get(position);

                    Loger.i(TAG_LOG,TAG_LOG+"-listEntity-1-position:"+listEntity.getContent());

                    // Only answered questions open the answer page; the author id, top image and
                    // title come from the last main-info response.
                    if (!StringUtils.isBlank(listEntity.getAnswerContent())) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("askbar_aid", aid);
                        bundle.putSerializable("askbar_question", listEntity);
                        bundle.putInt("askbar_author_id", askBarPlusMainInfoResponse.getModel().getAuthorID());
                        bundle.putString("askbar_top_img", askBarPlusMainInfoResponse.getModel().getImgUrl());
                        bundle.putString("askbar_title", askBarPlusMainInfoResponse.getModel().getTitle());
                        bundle.putString("askbar_question_qid", String.valueOf(listEntity.getQid()));
                        intent.putExtras(bundle);
                        intent.setClass(mContext, AskBarPlusQuestionDetailActivity.class);
                        startActivity(intent);
                    }
            }
        });


        // Tapping the collapsed toolbar scrolls the list back to its first row and expands the app
        // bar with animation, which also brings back the expanded header styling.
        askbarPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvAskbarPlus1uestionList.smoothScrollToPosition(0);
                appbarLayoutAskbarPlus.setExpanded(true,true);
            }
        });


    }


    /**
     * ButterKnife binds these five ids to this handler: both share icons share one case, and both
     * back icons share another.
     */
    @OnClick({R.id.collapsing_right_share, R.id.right_share, R.id.left_back, R.id.collapsing_left_back, R.id.tv_topic_detail_i_take})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.collapsing_right_share:
            case R.id.right_share:
                shareShowAskPlus();
                break;
            case R.id.left_back:
            case R.id.collapsing_left_back:
                fromGetuiFinish();
                break;
            case R.id.tv_topic_detail_i_take://我来参与
                Intent intent = new Intent();
                if (readApp.isLogins) {
                    // A logged-in user with a uType above 0 and no mobile number, when the config
                    // requires a bound phone, is sent to the phone-binding flow and gets no
                    // question dialog.
                    if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile())
                            && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone", true);
                        bundle.putBoolean("isChangePhone", false);
                        OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(this, mContext, bundle, true);
                        return;
                    }
                    // The question dialog opens only after main info has arrived; it takes the
                    // topic title, publish status, aid and uid, and a successful submission calls
                    // commitAnswerSucess.
                    if (askBarPlusMainInfoResponse != null) {
                        uid = getAccountInfo().getUid() + "";
                        showAskBarQuestionCommit(askBarPlusMainInfoResponse.getModel().getTitle(), askBarPlusMainInfoResponse.getModel().getPublishStatus() + "",
                                askBarPlusMainInfoResponse.getModel().getAid() + "", uid, this);
                        mAskBarMyBottomSheetDialog.show();
                    }
                } else {
                    // Guests get the plain login flow with no extras bundle.
                    OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(this, mContext, null);
                }
                break;
        }
    }


    @Override
    protected int setDarkModeTheme() {
        return R.style.MyAppThemeAskBarDark;
    }

    @Override
    protected int setNormalModeTheme() {
        return R.style.MyAppThemeAskBar;
    }

    /**
     * Shows the author description, collapsed to three lines when it is longer. A null or
     * whitespace-only text hides both the text and its frame. Otherwise the formatted text is set
     * first, and after layout a listener measures it to decide whether the expand arrow is needed.
     */
    private void setTopicData(String description) {

        if (description == null || description.trim().equals("")) {
            tvAskbarPlusAuthorDes.setVisibility(View.GONE);
            topic_abstract_layout.setVisibility(View.GONE);
        } else {
            tvAskbarPlusAuthorDes.setVisibility(View.VISIBLE);
            if (!StringUtils.formatString(description, mContext).equals("")) {
                String s = StringUtils.formatString(description, mContext);
                StringUtils.setTextLink(mContext, tvAskbarPlusAuthorDes, s);
            } else {
                tvAskbarPlusAuthorDes.setVisibility(View.GONE);
            }

            String s = StringUtils.formatString(description, mContext);
            StringBuffer descriptionStr = new StringBuffer(s);

            // The listener removes itself on its first call, so the truncation check runs once,
            // against the first layout of the full text.
            ViewTreeObserver vto = tvAskbarPlusAuthorDes.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    ViewTreeObserver obs = tvAskbarPlusAuthorDes.getViewTreeObserver();
                    obs.removeGlobalOnLayoutListener(this);

                    // getLineEnd(2) is the end offset of the third line (line indexes start at 0),
                    // and four characters are dropped to make room for "...". Example: if the
                    // third line ends at 60, characters 0 to 55 are kept and "..." is appended.
                    if (tvAskbarPlusAuthorDes.getLineCount() > 3) {
                        int lineEndIndex = tvAskbarPlusAuthorDes.getLayout().getLineEnd(2);
                        String text = descriptionStr.subSequence(0, lineEndIndex - 4) + "...";
                        setAuthorDesCustom(text);
                        topicImgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        topicImgSwitch.setVisibility(View.VISIBLE);
                        imgSwitchLayout.setVisibility(View.VISIBLE);

                    } else {
                        topicImgSwitch.setVisibility(View.GONE);
                        imgSwitchLayout.setVisibility(View.GONE);

                    }
                }
            });

            // Toggles between the full and the truncated description. When expanding, the full
            // text s is shown; when collapsing, the cut point is measured again on the current
            // full-text layout with the same minus-four rule.
            imgSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ViewUtil.isFastDoubleClick()) {
                        if (!isAbstractShow) {
                            setAuthorDesCustom(s);
                            // Line counts are compared with and without two extra characters. If
                            // those characters would wrap onto a new line, the last line is
                            // already full, so a newline is appended to give the text an extra
                            // trailing line; otherwise s is shown as it is.
                            int count1 = tvAskbarPlusAuthorDes.getLineCount();
                            //添加“你好”，数量视自己情况而定，与tvSpecialAbstract一行的文字数一致
                            setAuthorDesCustom(s + "你好");
                            int count2 = tvAskbarPlusAuthorDes.getLineCount();
                            if (count1 < count2) {
                                setAuthorDesCustom(s + "\n");
                            } else {
                                setAuthorDesCustom(s);
                            }

                            Drawable icon = getResources().getDrawable(R.drawable.special_top);
                            Drawable _icon = BitmapUtil.tintDrawable(icon, ColorStateList.valueOf(dialogColor));
                            topicImgSwitch.setBackgroundDrawable(_icon);

                        } else {
                            int lineEndIndex = tvAskbarPlusAuthorDes.getLayout().getLineEnd(2);
                            String text = descriptionStr.subSequence(0, lineEndIndex - 4) + "...";
                            setAuthorDesCustom(text);
                            topicImgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        // The flag flips after each tap that passes the debounce; it is shared
                        // with the arrow's own click handler below.
                        isAbstractShow = !isAbstractShow;
                    }
                }
            });

            // The arrow image repeats the same toggle, so a tap on either view expands or
            // collapses the description.
            topicImgSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ViewUtil.isFastDoubleClick()) {
                        if (!isAbstractShow) {
                            setAuthorDesCustom(s);
                            int count1 = tvAskbarPlusAuthorDes.getLineCount();
                            //添加“你好”，数量视自己情况而定，与tvSpecialAbstract一行的文字数一致
                            setAuthorDesCustom(s + "你好");
                            int count2 = tvAskbarPlusAuthorDes.getLineCount();
                            if (count1 < count2) {
                                setAuthorDesCustom(s + "\n");
                            } else {
                                setAuthorDesCustom(s);
                            }

                            Drawable icon = getResources().getDrawable(R.drawable.special_top);
                            Drawable _icon = BitmapUtil.tintDrawable(icon, ColorStateList.valueOf(dialogColor));
                            topicImgSwitch.setBackgroundDrawable(_icon);

                        } else {
                            int lineEndIndex = tvAskbarPlusAuthorDes.getLayout().getLineEnd(2);
                            String text = descriptionStr.subSequence(0, lineEndIndex - 4) + "...";
                            setAuthorDesCustom(text);
                            topicImgSwitch.setBackgroundDrawable(getResources().getDrawable(R.drawable.special_bottom));
                        }
                        isAbstractShow = !isAbstractShow;
                    }
                }
            });
        }
    }


    /**
     * Goes through setTextLink so that links in the description stay formatted as links after
     * every truncate or expand.
     */
    private void setAuthorDesCustom(String text) {
        StringUtils.setTextLink(mContext, tvAskbarPlusAuthorDes, text);
    }


    /**
     * Fades between the expanded header and the collapsed toolbar. halfScroll is half the total
     * scroll range. Past it, the fraction beyond half sets the toolbar alpha, and its complement
     * sets the top info and follow chip. Before it, the title fades instead. Example: range 600
     * gives halfScroll 300; offset -450 gives (450 - 300) / 300 = 0.5, and offset -150 gives a
     * title alpha of (300 - 150) / 300 = 0.5.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (intNum < 3)
            intNum++;
        if (!isFirstIn) {
            int halfScroll = appBarLayout.getTotalScrollRange() / 2;
            int offSetAbs = Math.abs(verticalOffset);
            if (offSetAbs >= halfScroll) {
                float percentage = (float) (offSetAbs - halfScroll) / halfScroll;
                askbarPlusToolbar.setAlpha(percentage);
                rlAskBarPlusTopInfo.setAlpha(1 - percentage);
                topic_toolbar_view.setAlpha(percentage);
                imgTopicDetailBackTopImg.setAlpha(percentage);
                imgTopicDetailBackTopImg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                tvAskbarPlusIsFollow.setAlpha(1 - percentage);
                Loger.i(TAG_LOG, TAG_LOG + "-onOffsetChanged--percentage-1--percentage," + (1 - percentage));
            } else {
                float percentage = (float) (halfScroll - offSetAbs) / halfScroll;
                tvAskBarPlusTitle.setAlpha(percentage);
            }

            // Offset 0 means fully expanded, and all alphas are reset to the expanded look. The
            // COLLAPSED test starts 20 dp before halfScroll; for example, with a range of 600 and
            // a density of 3 it starts at 300 - 60 = 240 px.
            if (verticalOffset == 0) {
                if (state != CollapsingToolbarLayoutState.EXPANDED) {

                    state = CollapsingToolbarLayoutState.EXPANDED;
                    rlAskBarPlusTopInfo.setAlpha(1);
                    tvAskBarPlusTitle.setAlpha(1);
                    askbarPlusToolbar.setAlpha(0);
                    imgTopicDetailBackTopImg.setAlpha(0);
                    tvAskbarPlusIsFollow.setAlpha(1);
                    imgTopicDetailBackTopImg.setBackgroundColor(mContext.getResources().getColor(R.color.shadow_bg));
                    // setSystemUiVisibility replaces all flags, so setting only LAYOUT_STABLE
                    // clears the light-status-bar flag and gives light status icons over the
                    // image.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                }
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() / 2 - DisplayUtil.dip2px(mContext, 20)) {
                if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                    state = CollapsingToolbarLayoutState.COLLAPSED;
                    // Light status bar (dark icons) over the white collapsed toolbar.
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            } else {
                if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    // Coming back from collapsed, the info block becomes fully opaque again and
                    // the title is hidden.
                    if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                        rlAskBarPlusTopInfo.setAlpha(1);
                        tvAskBarPlusTitle.setAlpha(0);
                    }
                    state = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }

            // Pull-to-refresh is allowed only while the app bar is fully expanded (offset 0);
            // while it is partly collapsed, a downward drag expands the header instead of
            // refreshing.
            if (verticalOffset >= 0) {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(true);
            } else {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(false);
            }

        } else {
            // The second skipped callback ends the start phase; see isFirstIn.
            if (intNum == 2)
                isFirstIn = !isFirstIn;
        }
    }

    /**
     * The presenter's loading, error and network callbacks are left empty here, so those states
     * change nothing on screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void showNetError() {

    }

    //分享
    public void shareShowAskPlus() {

        // The share link is the header base URL plus the path /askPlusColumn and a newsid query
        // made from aid with "_zwbd" appended; for example, aid 15 gives newsid=15_zwbd.
        String sharenewsUrl = "";
        //传不传图片
        String shareImageUrl = "";
        // The top image URL is used as the share image only when it is not blank; otherwise an
        // empty image URL is passed.
        if (!(StringUtils.isBlank(imageTopPathUrl))||!(StringUtils.isBlank(imageTopPathUrl))) {
            shareImageUrl = imageTopPathUrl;
        }

        String newsIdSearch = "newsid=";

        sharenewsUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/askPlusColumn?" + newsIdSearch + aid + "_zwbd";

        // With no title yet (neither from the extras nor from the server), nothing is shared and
        // no dialog appears.
        if (StringUtils.isBlank(newsTitle) || StringUtils.isBlank(sharenewsUrl)) {
            return;
        }

        NewShareAlertDialogRecyclerview shareAlertDialogRecyclerview;
        // The parent column id is -1 when there is no parent column; aid fills both id arguments.
        shareAlertDialogRecyclerview = new NewShareAlertDialogRecyclerview(mContext, newsTitle, parentColumn != null ? parentColumn.columnId : -1, columnFullName,
                "", "0", "-1", shareImageUrl, sharenewsUrl,
                aid + "", aid + "", null, null);
        shareAlertDialogRecyclerview.createDialog(this, false);
        shareAlertDialogRecyclerview.setCustomReportTargetType("102");
        // The share dialog is configured with report type "102" and no poster option before it is
        // shown.
        shareAlertDialogRecyclerview.hidesharePoster();
        shareAlertDialogRecyclerview.show();
    }

    /**
     * Last non-null main-info response; it is null until the first callback, which is why the
     * question clicks and the take-part button depend on it.
     */
    private AskBarPlusMainInfoResponse askBarPlusMainInfoResponse;

    @Override
    public void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse askBarPlusMainInfoResponse) {

        // A null response or model is ignored, and the header keeps showing what it had.
        if (askBarPlusMainInfoResponse == null || askBarPlusMainInfoResponse.getModel() == null)
            return;

        this.askBarPlusMainInfoResponse = askBarPlusMainInfoResponse;
        tvAskBarPlusTitle.setText("");
        newsTitle = askBarPlusMainInfoResponse.getModel().getTitle();
        // The current time is formatted and parsed back with the same pattern as the server times,
        // so it can be compared with them.
        Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
        Date beginTime = DateUtils.str2Date(askBarPlusMainInfoResponse.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
        // This start-time text is written first and later replaced by the status branch below for
        // upcoming or open topics.
        askbarTime = String.format(mContext.getResources().getString(R.string.askbar_start_time), DateUtils.compressDataTimeForAskBar(currentTime, beginTime));
        tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(askBarPlusMainInfoResponse.getModel().getInterestCount())));
        tvAskbarPlusFollowNum.setTextColor(dialogColor);

        // The server URLs replace the ones from the extras, so sharing and reloads use the server
        // values.
        imageTopPathUrl = askBarPlusMainInfoResponse.getModel().getImgUrl();


        imageAuthorPathUrl = askBarPlusMainInfoResponse.getModel().getAuthorFace();
        if (!StringUtils.isBlank(imageAuthorPathUrl)) {

            Glide.with(mContext)
                    .load(imageAuthorPathUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(roungImgAskbarPlusPhoto);

            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(roungImgAskbarPlusPhoto);
            }
        }


        if (!StringUtils.isBlank(imageTopPathUrl)) {
            Glide.with(mContext)
                    .load(imageTopPathUrl)
                    .placeholder(mContext.getResources().getDrawable(R.drawable.holder_169))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(imgAskbarPlusDetailTopImg);
            if (themeData.themeGray == 1) {
                ColorFilterUtils.setImageView2Gray(imgAskbarPlusDetailTopImg);
            }
        }

        //文字色值动态化，文字随主题色，半圆圆弧
        tvAskbarPlusFollowNum.setTextColor(dialogColor);
        // The follow chip uses the theme color when the user is not following and light gray
        // #ededed when they are, with a 30 dp corner radius and a 1 dp stroke.
        int color = askBarPlusMainInfoResponse.getModel().getIsFollow() == 0 ? dialogColor : Color.parseColor("#ededed");
        GradientDrawable drawableF = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 30), color, false, DisplayUtil.dip2px(mContext, 1));
        tvAskbarPlusIsFollow.setTextColor(color);
        tvAskbarPlusIsFollow.setBackground(drawableF);
        if (!StringUtils.isBlank(askBarPlusMainInfoResponse.getModel().getAuthorName())) {
            tvAskbarPlusAuthorName.setText(askBarPlusMainInfoResponse.getModel().getAuthorName());
        } else {
            tvAskbarPlusAuthorName.setVisibility(View.GONE);
        }
        if (!StringUtils.isBlank(askBarPlusMainInfoResponse.getModel().getAuthorTitle())) {
            StringUtils.setTextLink(mContext, tvAskbarPlusAuthorJob, askBarPlusMainInfoResponse.getModel().getAuthorTitle());
        } else {
            tvAskbarPlusAuthorJob.setVisibility(View.GONE);
        }
        // A non-blank description goes through setTopicData, which may truncate it and show the
        // expand arrow.
        if (!StringUtils.isBlank(askBarPlusMainInfoResponse.getModel().getAuthorDesc())) {
            topic_abstract_layout.setVisibility(View.VISIBLE);
            setTopicData(askBarPlusMainInfoResponse.getModel().getAuthorDesc());
        } else {
            topic_abstract_layout.setVisibility(View.GONE);
        }


        Loger.i(TAG_LOG, TAG_LOG + "-getAskCount:" + askBarPlusMainInfoResponse.getModel().getAskCount());

        tvAskbarPlusQuestionNum.setText(getResources().getString(R.string.askbar_questions_count, askBarPlusMainInfoResponse.getModel().getAskCount()));
        tvAskbarPlusQuestionNum.setTextColor(dialogColor);


        // A value of 1 means followed; any other value shows the follow label, on both the header
        // chip and the toolbar button.
        tvAskbarPlusIsFollow.setText(askBarPlusMainInfoResponse.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
        rightFlowBtn.setText(askBarPlusMainInfoResponse.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));

        // The status text and the take-part button are updated in both themes.
        if (themeData.themeGray == 1) {
            setFlowBtnBackground( askBarPlusMainInfoResponse.getModel().getIsFollow());

        } else {
            setFlowBtnBackground( askBarPlusMainInfoResponse.getModel().getIsFollow());
        }
            // Publish status 3 always means ended. Otherwise the status comes from the begin and
            // end times: before the start it is not started, between the two it is open (isAsk
            // true), and after the end it is ended. The take-part button is updated only when both
            // times parse and the end is after the start.
            if (askBarPlusMainInfoResponse.getModel().getPublishStatus() == 3) {
                String  askBarStatus = getResources().getString(R.string.askbar_question_end);
                tvAskbarPlusQuestionStatus.setText(getResources().getString(R.string.askbar_question_end));
                isAsk = false;
                tvTopicDetailITake.setVisibility(View.GONE);
            } else {
                // startTime parses the same begin time as beginTime above; str2Date returning null
                // for either time skips the whole status update.
                Date startTime = DateUtils.str2Date(askBarPlusMainInfoResponse.getModel().getBeginTime(), "yyyy-MM-dd HH:mm:ss");
                Date endTime = DateUtils.str2Date(askBarPlusMainInfoResponse.getModel().getEndTime(), "yyyy-MM-dd HH:mm:ss");
                if (startTime != null && endTime != null) {
                    if (endTime.after(startTime)) {
                        if (currentTime.before(startTime)) {
                            askbarTime = String.format(mContext.getResources().getString(R.string.askbar_start_time), DateUtils.compressDataTimeForAskBar(currentTime, beginTime));
                            String time = DateUtils.compressDataTimeForAskBar(currentTime, startTime);
                            String askBarStatus = getResources().getString(R.string.askbar_question_no_start) + " " + askbarTime;
                            tvAskbarPlusQuestionStatus.setText(askBarStatus);
                            isAsk = false;
                        } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                            // While the topic is open, the status shows the remaining time until
                            // the end.
                            askbarTime = String.format(mContext.getResources().getString(R.string.askbar_end_time), DateUtils.compressDataTimeForAskBar(currentTime, endTime));
                            String time = DateUtils.compressDataTimeForAskBar(currentTime, endTime);
                            String askBarStatus;
                            String templateAskbarTime = String.format(mContext.getResources().getString(R.string.askbar_end_time), time);
                            if (askbarTime != null && !askbarTime.equals("")) {
                                askBarStatus = getResources().getString(R.string.askbar_question_staring) + " " + askbarTime;
                            } else {
                                askBarStatus = getResources().getString(R.string.askbar_question_staring) + " " + templateAskbarTime;
                            }

                            tvAskbarPlusQuestionStatus.setText(askBarStatus);
                            isAsk = true;
                        } else if (currentTime.after(endTime)) {
                            String time = DateUtils.compressDataTimeForAskBar(currentTime, endTime);
                            String askBarStatus = getResources().getString(R.string.askbar_question_end);
                            tvAskbarPlusQuestionStatus.setText(getResources().getString(R.string.askbar_question_end));
                            isAsk = false;
                        }
                    }
                    tvTopicDetailITake.setVisibility(isAsk ? View.VISIBLE : View.GONE);
                }
            }
        // isFollow and authorID are stored last; follow taps before the first response use their
        // defaults.
        isFollow = (askBarPlusMainInfoResponse.getModel().getIsFollow() == 1);//是否关注
        authorID = askBarPlusMainInfoResponse.getModel().getAuthorID() + "";

    }

    /**
     * Merges one page of questions into listEntityList. A non-empty page raises pageNum, clears
     * the old rows on a refresh, ends the load-more spinner and appends. An empty page clears on a
     * refresh and shows no-more if it was a load-more. Example: page 0 with 10 rows gives pageNum
     * 1 and isLoadMore true; the next empty page sets no-more and isLoadMore false.
     */
    @Override
    public void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse askBarPlusQuestListResponse) {

        // This local shadows the field, so this.listEntityList is the adapter's list and
        // listEntityList is the new page.
        ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntityList = askBarPlusQuestListResponse.getList();
        if (listEntityList != null && listEntityList.size() > 0) {
            pageNum++;
            if (isRefresh) {
                this.listEntityList.clear();
            }
            if (isLoadMore) {
                lvAskbarPlus1uestionList.loadMoreComplete();
            }
            Loger.i(TAG_LOG, TAG_LOG + "-getAskBarPlusQuestionListData-0-");
            this.listEntityList.addAll(listEntityList);
            isLoadMore = true;
        } else {
            if (isRefresh) {
                this.listEntityList.clear();
            }
            if (isLoadMore) {
                lvAskbarPlus1uestionList.setNoMore(true);

            }
            isLoadMore = false;
            Loger.i(TAG_LOG, TAG_LOG + "-getAskBarPlusQuestionListData-1-");

        }

        // tempFirst is true only for the first response; the error layout is set to GONE on that
        // response and after each refresh.
        if (isRefresh || tempFirst) {
            tempFirst = false;
            if (layout_error != null) {
                if (listEntityList != null && listEntityList.size() == 0) {
                    layout_error.setVisibility(View.GONE);

                } else {
                    layout_error.setVisibility(View.GONE);
                }

                if (layout_error.getVisibility() == View.VISIBLE) {

                    layout_error.setPadding(0, DisplayUtil.dip2px(mContext, 50), 0, 0);

                }
            }
        }

        // The pull spinner is stopped only for refreshes, and isRefresh is cleared so later pages
        // are appended.
        if (isRefresh) {
            lvAskbarPlus1uestionList.refreshComplete();
        }
        detailAskBarPlusQuestionRVListAdapter.notifyDataSetChanged();
        isRefresh = false;
    }

    private boolean tempFirst = true;

    /**
     * Handles the server reply to a follow or unfollow request. On success, it updates both
     * labels, the button and chip colors, the follow count from "interestCount" (0 if missing),
     * and isFollow. It marks the cached follows list for update and posts a sticky event. A
     * failure or a reply that does not parse as JSON shows a fail toast unless the follow came
     * from a question commit.
     */
    @Override
    public void followResult(String result, int type) {

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.getBoolean("success")) {

                tvAskbarPlusIsFollow.setText(type == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
                rightFlowBtn.setText(type == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
                if (themeData.themeGray == 1) {
                    setFlowBtnBackground(type);

                } else {
                    setFlowBtnBackground(type);
                }

                int color = type == 0 ? dialogColor : Color.parseColor("#ededed");

                GradientDrawable drawableF = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 30), color, false, DisplayUtil.dip2px(mContext, 1));
                tvAskbarPlusIsFollow.setTextColor(color);
                tvAskbarPlusIsFollow.setBackground(drawableF);

                if (!isCommitFollow) {
                    ToastUtils.show(type == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                }

                if (askBarPlusMainInfoResponse != null) {
                    // The count is updated only after main info has loaded, so the header already
                    // shows the count text it replaces.
                    tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(jsonObject.optInt("interestCount"))));
                }

                isFollow = type == 1;

                // The cache flag and the sticky event tell other screens that this topic's follow
                // state changed; the sticky event stays available to subscribers that register
                // later.
                mCache.put("is_update_my_askbar_follows_list", "1");

                EventBus.getDefault().postSticky(new MessageEvent.MyAskBarFollowsDataMessageEvent(true, aid, type));
            } else {
                if (!isCommitFollow) {
                    ToastUtils.show(type == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + jsonObject.getString("msg"));
                }
            }
        } catch (Exception e) {
            if (!isCommitFollow) {
                ToastUtils.show(type == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + e.getMessage());
            }
        }
        // Both flags are reset on every path, including exceptions, so the next tap is handled
        // again.
        isCommitFollow = false;
        isFolowOpt=false;
    }

    /**
     * Styles rightFlowBtn for type 0 (not followed) with the theme color, and any other type with
     * gray, dark or transparent colors. It changes the button's existing background in place, so
     * that background must be a GradientDrawable or the cast throws.
     */
    private void setFlowBtnBackground(int type) {

        if (type == 0) {
            //关注

            GradientDrawable myGradBottom1 = (GradientDrawable) rightFlowBtn.getBackground();

            // Color.parseColor throws IllegalArgumentException if themeColor is not a valid color
            // string.
            myGradBottom1.setStroke(DisplayUtil.dip2px(mContext, 1), Color.parseColor(themeData.themeColor));
            myGradBottom1.setColor(Color.parseColor(themeData.themeColor));
            rightFlowBtn.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);

        } else {
            //已关注

            GradientDrawable myGradBottom1 = (GradientDrawable) rightFlowBtn.getBackground();
            myGradBottom1.setStroke(DisplayUtil.dip2px(mContext, 1), readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark)
                    : getResources().getColor(R.color.one_key_grey));
            // In one-key gray mode the followed fill is transparent; otherwise it is the dark item
            // color in dark mode and white in light mode.
            myGradBottom1.setColor(readApp.isOneKeyGray ? getResources().getColor(R.color.transparent) : readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : Color.WHITE);

            rightFlowBtn.setTextColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : getResources().getColor(R.color.one_key_grey));

        }
    }


    /**
     * ASYNC mode delivers this on a background thread, so the image view is updated through
     * runOnUiThread, while the blurred bitmap is cached under a key that includes aid.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(final MessageEvent.FastBlurMessageEvent fastBlurMessageEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                imgAskbarPlusDetailTopImg.setImageBitmap(fastBlurMessageEvent.blurBitmap);
            }
        });
        final Bitmap overlay = fastBlurMessageEvent.blurBitmap;
        mCache.put("askbar_top_img_bitmap" + aid, overlay);


        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                imgAskbarPlusDetailTopImg.setImageBitmap(overlay);
            }
        });


    }


    /**
     * Sticky, main-thread handler. updateNotify only redraws the list; updateNewDataNotify reloads
     * from page 0 in refresh mode. The presenter null check covers a delivery that arrives before
     * initData creates the presenter.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarData(final MessageEvent.AskBarDataMessageEvent askBarDataMessageEvent) {

        if (askBarDataMessageEvent.updateNotify && detailAskBarPlusQuestionRVListAdapter != null) {
            detailAskBarPlusQuestionRVListAdapter.notifyDataSetChanged();
        }


        if (askBarDataMessageEvent.updateNewDataNotify) {
            isRefresh = true;
            pageNum = 0;

            if (detailAskBarPlusPresenterIml != null)
                detailAskBarPlusPresenterIml.getAskBarMainInfo(aid, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageNum + "");
        }

    }

    /**
     * Copies a praise count onto the question whose qid, as a string, equals discussID, then
     * removes the sticky event so it is not replayed when the activity registers again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarPraise(MessageEvent.TopicPraiseME event) {


        if (event != null) {
            for (AskBarPlusQuestListResponse.ListEntity listEntity : listEntityList) {
                if (("" + listEntity.getQid()).equals(event.discussID)) {
                    listEntity.setPraiseCount(event.praiseCount);
                    break;
                }
            }
            if (detailAskBarPlusQuestionRVListAdapter != null)
                detailAskBarPlusQuestionRVListAdapter.notifyDataSetChanged();

            // Sticky事件处理后及时移除
            EventBus.getDefault().removeStickyEvent(event);
        }


    }


    /**
     * Runs after the user submits a question. A user who is not following is followed
     * automatically, with isCommitFollow set so no toast appears, and the page is reloaded from
     * page 0.
     */
    @Override
    public void commitAnswerSucess() {
        isRefresh = true;
        pageNum = 0;
        isCommitFollow = true;
        if (!isFollow) {
            uid = getAccountInfo().getUid() + "";
            if (detailAskBarPlusPresenterIml != null)
                detailAskBarPlusPresenterIml.setAskFollow(uid, aid + "", authorID + "", isFollow ? 0 : 1);
        }

        if (detailAskBarPlusPresenterIml != null)
            detailAskBarPlusPresenterIml.getAskBarMainInfo(aid, getAccountInfo() != null ? getAccountInfo().getUid() + "" : "", pageNum + "");

    }


    @Override
    protected void updataCommentList(boolean isUpdata) {

    }

    /**
     * Parses "praiseCount" and "qid" and updates the first matching question. A blank result or a
     * JSON error leaves the list unchanged.
     */
    @Override
    public void priaseResult(String result) {
        if (!StringUtils.isBlank(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int countPraise = jsonObject.getInt("praiseCount");
                int qid = jsonObject.getInt("qid");
                Loger.i("prise-onSuccess", "prise-onSuccess:" + countPraise);
                for (AskBarPlusQuestListResponse.ListEntity listEntity : listEntityList) {
                    if (listEntity.getQid() == qid) {
                        listEntity.setPraiseCount(countPraise);
                        break;
                    }
                }
                detailAskBarPlusQuestionRVListAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
            }
        }
    }


    @Override
    public void onNetConnected(NetworkUtils.NetType type) {

    }

    @Override
    public void onNetDisConnect() {

    }


    /**
     * The presenter is detached and set to null so that the null checks in this class skip it
     * afterwards, and the activity stops receiving events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.detachView();
            detailAskBarPlusPresenterIml = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Opened from a push, back goes through fromGetuiFinish and the key is consumed; otherwise
        // the default handling leads to onBackPressed.
        if (isFromGetui && keyCode == KeyEvent.KEYCODE_BACK) {//监控/拦截/屏蔽返回键
            fromGetuiFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Collapse states tracked by onOffsetChanged so that each state's styling is applied once per
     * change instead of on every offset.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

}
