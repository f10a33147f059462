/*
 * Shows one ask-bar session: a collapsing header with cover image and title, an author card added
 * as the list's header view, and a paged list of questions below it. initViewsAndEvents builds the
 * views and registers with EventBus, then initData runs if the column's access check passes.
 * initData shows the bundled images and asks the presenter for the session info, and the presenter
 * answers through getAskBarPlusBaseInfo, getAskBarPlusQuestionListData, followResult and
 * priaseResult. Paging state (pageNum, isRefresh, isLoadMore) is shared between the list listeners
 * and those callbacks, while isFollow and authorID hold the follow state that the follow buttons
 * send back. EventBus subscribers refresh the list, praise counts and cover bitmap when other
 * screens post changes, and onDestroy detaches the presenter and unregisters.
 */
package com.evmeto.news.askbarPlus.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.askbarPlus.adapter.DetailAskBarPlusQuestionRVListAdapter;
import com.evmeto.news.askbarPlus.bean.AskBarPlusMainInfoResponse;
import com.evmeto.news.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.evmeto.news.askbarPlus.presenter.DetailAskBarPlusPresenterIml;
import com.evmeto.news.base.AskBarBaseFragment;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.bean.NewColumn;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.common.PriaseView;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.newsdetail.view.DetailAskBarPlusView;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.sharesdk.HeaderUrlUtils;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.DrawableUtils;
import com.evmeto.news.util.StringUtils;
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

public class AskBarPlusDetailFragment extends AskBarBaseFragment implements AppBarLayout.OnOffsetChangedListener, DetailAskBarPlusView, PriaseView {

    /**
     * Session id, read from the int extra "news_id" and kept as a string; it keys every presenter
     * request, the share link and the cached blur bitmap.
     */
    private String aid;
    private String columnFullName;
    private String newsTitle;
    /**
     * Cover and author image URLs start out as bundle values so the images can show before the
     * network reply; getAskBarPlusBaseInfo replaces them with the server's values.
     */
    private String imageTopPathUrl;
    private String imageAuthorPathUrl;
    int currentIndex;
    int fragmentIndex;
    private boolean isFromGetui;
    @BindView(R.id.appbar_layout_askbar_plus)
    AppBarLayout appbarLayoutAskbarPlus;
    @BindView(R.id.askbar_plus_toolbar)
    Toolbar askbarPlusToolbar;
    @BindView(R.id.rl_ask_bar_plus_top_info)
    RelativeLayout rlAskBarPlusTopInfo;

    @BindView(R.id.tv_askbar_plus_title)
    TextView tvAskBarPlusTitle;
    /**
     * Not bound by ButterKnife. This view and the author views below live in the inflated list
     * header and are looked up in initViewsAndEvents, so they are null until that runs.
     */
    TextView tvAskbarPlusIsFollow;

    @BindView(R.id.tv_askbar_plus_follow_num)
    TextView tvAskbarPlusFollowNum;

    @BindView(R.id.tv_askbar_plus_question_status)
    TextView tvAskbarPlusQuestionStatus;

    @BindView(R.id.tv_askbar_plus_question_num)
    TextView tvAskbarPlusQuestionNum;

    TextView tvAskbarPlusAuthorName;

    TextView tvAskbarPlusAuthorJob;

    TextView tvAskbarPlusAuthorDes;

    @BindView(R.id.tv_topic_detail_i_take)
    LinearLayout tvTopicDetailITake;


    @BindView(R.id.lv_askbar_plus_question_list)
    XRecyclerView lvAskbarPlus1uestionList;

    FrameLayout topic_abstract_layout;
    LinearLayout imgSwitchLayout;

    @BindView(R.id.topic_toolbar_view)
    View topic_toolbar_view;

    @BindView(R.id.img_askbar_plus_detail_top_img)
    SelfadaptionImageView imgAskbarPlusDetailTopImg;

    @BindView(R.id.roung_img_askbar_plus_photo)
    CircleImageView roungImgAskbarPlusPhoto;

    @BindView(R.id.img_topic_detail_back_top_img)
    ImageView imgTopicDetailBackTopImg;
    ImageView topicImgSwitch;

    @BindView(R.id.collapsing_askbar_plus)
    CollapsingToolbarLayout collapsingAskbarPlus;
    @BindView(R.id.collapsing_left_back)
    ImageView collapsingLeftBack;
    @BindView(R.id.collapsing_right_share)
    ImageView collapsingRightshare;
    @BindView(R.id.right_share)
    ImageView rightShare;
    @BindView(R.id.right_flow_btn)
    TextView rightFlowBtn;
    @BindView(R.id.leftBack)
    ImageView leftBack;

    /**
     * True while the author description is fully expanded. The text area and the arrow icon both
     * flip this one flag, so the two toggles stay in step.
     */
    public boolean isAbstractShow = false;
    /**
     * isRefresh marks a reply that must replace the list rather than extend it; isLoadMore becomes
     * true only after a non-empty page arrives, and it gates onLoadMore.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    private View headerView;
    /**
     * isFirstIn and intNum together make onOffsetChanged skip its first two callbacks; intNum
     * stops counting at 3.
     */
    private boolean isFirstIn = true;
    private int intNum = 0;
    private NewColumn currentColumn;

    private boolean isFollow = false;
    private String uid;
    private String authorID;
    /**
     * Next page index to request. It is reset to 0 on refresh and incremented once for each
     * non-empty page received.
     */
    private int pageNum = 0;
    /**
     * Set while a follow is made automatically after a question is submitted, so followResult
     * shows no toast for it; followResult clears it again.
     */
    private boolean isCommitFollow = false;
    private DetailAskBarPlusQuestionRVListAdapter detailAskBarPlusQuestionRVListAdapter;
    /**
     * Shared with the adapter by reference: the callbacks mutate this list and then call
     * notifyDataSetChanged, so reassigning the field would leave the adapter showing the old list.
     */
    private ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntityList = new ArrayList<>();
    /**
     * Whether the session is currently open for questions; it decides whether the ask button is
     * shown.
     */
    private boolean isAsk = false;
    private String askbarTime;
    /**
     * Last session info from the server, null until the first reply. Item clicks read its model
     * without a null check, while the ask button checks for null first.
     */
    private AskBarPlusMainInfoResponse askBarPlusMainInfoResponse;
    /**
     * While this is true, taps on either follow button are ignored; followResult resets it to
     * false.
     */
    private boolean isFolowOpt = false;
    @BindView(R.id.layout_column_restrict_error)
     LinearLayout  layout_column_restrict_error;//无权限访问
    @BindView(R.id.restrict_error_tv)
     TextView  restrict_error_tv;//无权限访问提示语
    /**
     * Empty-state layout inside the list header. It is shown when the first load or a refresh
     * leaves the list empty.
     */
    private  LinearLayout  layout_error;//重新刷新
    private int topImageHeight = 0;
    private int topImageHeightPx = 0;

    public AskBarPlusDetailFragment(){

    }

    public AskBarPlusDetailFragment(Toolbar homeToolbar, LinearLayout layout_toolbar_container, View toolbar_top_v1, LinearLayout logo_search_custom_column_layout, View toolHeaderLine, int currentIndex, View toolbar_top_v0) {

    }


    @Override
    public void getCommentBundleExtras(Bundle extras) {
        // Any exception, including a null bundle, is swallowed, and the fields not yet read keep
        // their previous values. aid is read as an int with default 0, so a missing id becomes the
        // string "0".
        try {
            aid = extras.getInt("news_id", 0) + "";
            newsTitle = extras.getString("news_title");
            columnFullName = extras.getString("columnFullName");
            askbarTime = extras.getString("askbar_time");
            imageTopPathUrl = extras.getString("imageTopPathUrl");
            imageAuthorPathUrl= extras.getString("imageAuthorPathUrl");
            currentIndex = extras.getInt("currentIndex", -1);
            fragmentIndex = extras.getInt("fragmentIndex", -1);
            currentColumn = (NewColumn) extras.getSerializable("column");
            isFromGetui = extras.getBoolean("isFromGeTui", false);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_askbar_plus_detail;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void initViewsAndEvents() {
              // The transparent status bar is applied only when the hosting activity is not the
              // home screen and the API level check passes.
              if (!(activity instanceof HomeActivityNew) && VersionJudgeUtils.API21()) {
                  Window window = getActivity().getWindow();
                  window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                  window.setStatusBarColor(Color.TRANSPARENT);
              }
             // Registration happens before the adapter and presenter exist, so sticky events
             // delivered during register must cope with those being null, as the subscribers below
             // do.
             EventBus.getDefault().register(this);
            ViewGroup.LayoutParams layoutParams1 = collapsingAskbarPlus.getLayoutParams();
            // Sets the header height to 9/17 of the screen width using integer division: a 1080 px
            // wide screen gives 1080 / 17 = 63, then 63 * 9 = 567 px.
            layoutParams1.height = DisplayUtil.getWidth(mContext) / 17 * 9;
            collapsingAskbarPlus.setLayoutParams(layoutParams1);


            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingAskbarPlus.getLayoutParams();
            // Replaces any scroll flags from the layout with SCROLL alone, so the whole header
            // scrolls out together with the list.
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
            collapsingAskbarPlus.setLayoutParams(params);

            // The overlay icons drawn on the cover image are tinted white, and the toolbar icons,
            // shown once the header collapses, are tinted gray.
            collapsingLeftBack.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.backbutton), mContext.getResources().getColor(R.color.white)));
            collapsingRightshare.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.white)));
            leftBack.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.backbutton), mContext.getResources().getColor(R.color.gray_888888)));
            rightShare.setImageDrawable(BitmapUtil.tintDrawable(mContext.getResources().getDrawable(R.drawable.share_img), mContext.getResources().getColor(R.color.gray_888888)));
            // Both drawables paint the ask button in dialogColor with an 80 px radius on every
            // corner (the array holds an x and y radius per corner). The second
            // setBackgroundDrawable call replaces the first.
            GradientDrawable rgd = new GradientDrawable();
            rgd.setColor(dialogColor);//默认颜色
            rgd.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
            tvTopicDetailITake.setBackgroundDrawable(rgd);

            GradientDrawable lgd = new GradientDrawable();
            lgd.setColor(dialogColor);//默认颜色
            lgd.setCornerRadii(new float[]{80, 80, 80, 80, 80, 80, 80, 80});
            tvTopicDetailITake.setBackgroundDrawable(lgd);


            // Inflated with no parent, so the header gets its width by copying the screen width
            // into the head_askbar params object and then assigning that object to the header
            // root.
            headerView = LayoutInflater.from(mContext).inflate(R.layout.activity_askbar_plus_detail_author_info, null);
            LinearLayout headAskbar = headerView.findViewById(R.id.head_askbar);
            ViewGroup.LayoutParams layoutParams = headAskbar.getLayoutParams();
            layoutParams.width = DisplayUtil.getWidth(mContext);
            headerView.setLayoutParams(layoutParams);

            tvAskbarPlusIsFollow = headerView.findViewById(R.id.tv_askbar_plus_is_follow);
            tvAskbarPlusAuthorName = headerView.findViewById(R.id.tv_askbar_plus_author_name);
            tvAskbarPlusAuthorJob = headerView.findViewById(R.id.tv_askbar_plus_author_job);
            tvAskbarPlusAuthorDes = headerView.findViewById(R.id.tv_special_abstract);

            topic_abstract_layout = headerView.findViewById(R.id.topic_abstract_layout);
            imgSwitchLayout = headerView.findViewById(R.id.img_switch_layout);
            topicImgSwitch = headerView.findViewById(R.id.topic_img_switch);


            // The empty-state layout is part of the header, so it scrolls with the list and sits
            // above any questions.
            layout_error = headerView.findViewById(R.id.a_f_search_error_layout);
            lvAskbarPlus1uestionList.addHeaderView(headerView);

            lvAskbarPlus1uestionList.setRefreshProgressStyle(22);
            lvAskbarPlus1uestionList.setLoadingMoreProgressStyle(22);
            // The adapter receives this fragment and the shared listEntityList, so every later
            // change to that list shows up after notifyDataSetChanged.
            detailAskBarPlusQuestionRVListAdapter = new DetailAskBarPlusQuestionRVListAdapter(mContext, this, listEntityList);
            lvAskbarPlus1uestionList.setCurrentColumnID(aid);
            lvAskbarPlus1uestionList.setAdapter(detailAskBarPlusQuestionRVListAdapter);
            lvAskbarPlus1uestionList.setLayoutManager(new LinearLayoutManager(getActivity()));
            lvAskbarPlus1uestionList.setNestedScrollingEnabled(true);
            // Offset changes drive the title fade, the collapse state and whether pull-to-refresh
            // is allowed; see onOffsetChanged.
            appbarLayoutAskbarPlus.addOnOffsetChangedListener(this);

            // 初始状态 透明度设为 0%
            askbarPlusToolbar.setAlpha(0f);

            lvAskbarPlus1uestionList.setLoadingColor(dialogColor, readApp.isDarkMode);
            FooterView footerView = new FooterView(mContext);
            footerView.setGrayColor(dialogColor, readApp.isDarkMode);
            lvAskbarPlus1uestionList.addLoadingView(footerView);
             // columnRestrict is true when access is allowed. It is recomputed here only when a
             // column was passed in; otherwise the value inherited from the base class is used.
             if (currentColumn != null) {
                 //本地栏目权限判断
                 columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
             }

            // Data is loaded only when access is allowed and this fragment sits in the currently
            // selected column of its parent.
            if (columnRestrict) {
                if (IsLocatedInCurrentColumn_Fragment(getParentFragment())) {
                    initData();
                }

            } else {
                showColumnRestrictError(true);
            }
    }

//显示栏目权限错误信息
    private void showColumnRestrictError(boolean isShowError) {
        // The second hint is used when the user is logged in but still lacks access; any other
        // case gets the general hint.
        if (isShowError) {
            restrict_error_tv.setText(getResources().getString(!columnRestrict && readApp.isLogins ?
                    R.string.column_restrict_hint2 : R.string.column_restrict_hint));
            // The click listener is attached only when the layout goes from hidden to shown, so
            // repeated calls do not stack work.
            if (layout_column_restrict_error.getVisibility()!=View.VISIBLE) {
                layout_column_restrict_error.setVisibility(View.VISIBLE);
                layout_column_restrict_error.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap does something only when access is allowed or the user is logged
                        // out. A logged-in user without access gets no response.
                        if (columnRestrict||!readApp.isLogins) {
                            // If questions are already loaded, the tap just hides the error;
                            // otherwise it reloads the data when logged in, or opens the login
                            // flow when not.
                            if (readApp.isLogins && listEntityList != null && listEntityList.size() > 0) {
                                showColumnRestrictError(false);
                            } else {
                                //重新加载fg
                                if (readApp.isLogins && getAccountInfo() != null) {

                                    showColumnRestrictError(false);
                                    initData();
                                } else { //　未登录，则直接登录
                                    // The "isdetail" flag goes to the login flow so it knows it
                                    // was opened from a detail screen.
                                    Bundle bundleLogin = new Bundle();
                                    bundleLogin.putBoolean("isdetail", true);
                                    new OneKeyLoginCommon(activity, mContext, bundleLogin);
                                }
                            }
                        }
                    }
                });
            }
        } else {
            if (layout_column_restrict_error.getVisibility()!=View.GONE){
                layout_column_restrict_error.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // uid is refreshed on every resume so that load-more and follow requests use the current
        // account after a login made on another screen.
        if(getAccountInfo() != null){
            uid = getAccountInfo().getUid() + "";
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onFirstUserVisible() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment is treated as becoming visible, so the access check and data
        // load run again.
        if(!hidden) {
            onUserVisible();
        }

    }

    @Override
    public void onUserVisible() {
        // An open column (no column, or accessType 0) reloads everything each time it becomes
        // visible, provided it is the current column.
        if (currentColumn == null||currentColumn.accessType==0) {
            if (IsLocatedInCurrentColumn_Fragment(getParentFragment())){
                initData();
            }
        }else {
            // A restricted column is checked again on each visit. An allowed, logged-in user hides
            // the error and loads only when the list is still empty; in every other case the error
            // stays shown.
            columnRestrict = ((BaseActivity) activity).checkColumnContainUserGroupID(currentColumn.accessType, currentColumn.allowUserGroupID);
            if (columnRestrict) {
                if (readApp.isLogins) {

                    showColumnRestrictError(false);
                    if (listEntityList==null||listEntityList.size()<=0){
                        if (IsLocatedInCurrentColumn_Fragment(getParentFragment())){
                            initData();
                        }
                    }
                } else {
                    showColumnRestrictError(true);
                }
            } else {
                showColumnRestrictError(true);
            }
        }
    }

    @Override
    public void onUserInvisible() {

    }

    public void initData() {

        Loger.i(TAG_LOG, TAG_LOG + ",imageTopPath:" + imageTopPathUrl);
        // Images from the bundle are shown right away, and getAskBarPlusBaseInfo later reloads
        // them from the server's URLs. When themeGray is 1, each image is also turned gray.
        if (!StringUtils.isBlank(imageTopPathUrl)){
            Glide.with(mContext)
                    .load(imageTopPathUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgAskbarPlusDetailTopImg);
                if (themeData.themeGray == 1)
                    ColorFilterUtils.setImageView2Gray(imgAskbarPlusDetailTopImg);
        }

        if (!StringUtils.isBlank(imageAuthorPathUrl)){
            Glide.with(mContext)
                    .load(imageAuthorPathUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(roungImgAskbarPlusPhoto);
            if (themeData.themeGray == 1)
                ColorFilterUtils.setImageView2Gray(roungImgAskbarPlusPhoto);
        }



            // Created lazily so repeated initData calls reuse one presenter; onDestroy detaches it
            // and sets it back to null.
            if(detailAskBarPlusPresenterIml == null) {
                detailAskBarPlusPresenterIml = new DetailAskBarPlusPresenterIml(this);
            }
        // Asks for the session info for page 0 on the first call, sending an empty uid when no
        // account exists. The result arrives in getAskBarPlusBaseInfo.
        detailAskBarPlusPresenterIml.getAskBarMainInfo(aid,(getAccountInfo() != null ? getAccountInfo().getUid() + ""
                : ""),pageNum + "");

        // setOnClickListener replaces any earlier listener, so calling initData again does not
        // stack follow handlers.
        rightFlowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fast double tap is dropped before any request is sent.
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                if (!isFolowOpt) {
                    if (ReaderApplication.getInstace().isLogins) {
                        uid = "" + getAccountInfo().getUid();
                        isCommitFollow = false;
                        if (detailAskBarPlusPresenterIml != null) {
                            // Sends 1 to follow when not following and 0 to unfollow; followResult
                            // receives the same value as its type. getAccountInfo is expected to
                            // be non-null whenever isLogins is true.
                            detailAskBarPlusPresenterIml.setAskFollow(uid, "" + aid, "" + authorID, !isFollow ? 1 : 0);

                        }
                    } else {
                        // A logged-out user is sent to login, with a flag telling it the request
                        // came from the ask bar.
                        Bundle loginBundle = new Bundle();
                        loginBundle.putBoolean("isAskBarLogin", true);
                        new OneKeyLoginCommon(activity, mContext, loginBundle);
                    }
                }
            }
        });
        // The follow button in the author card runs the same steps as the toolbar follow button.
        tvAskbarPlusIsFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastDoubleClick()) {
                    return;
                }
                if (!isFolowOpt) {
                    if (ReaderApplication.getInstace().isLogins) {
                        uid = "" + getAccountInfo().getUid();
                        isCommitFollow = false;
                        if (detailAskBarPlusPresenterIml != null) {
                            detailAskBarPlusPresenterIml.setAskFollow(uid, "" + aid, "" + authorID, !isFollow ? 1 : 0);

                        }
                    } else {
                        Bundle loginBundle = new Bundle();
                        loginBundle.putBoolean("isAskBarLogin", true);
                        new OneKeyLoginCommon(activity, mContext, loginBundle);
                    }
                }
            }
        });

        lvAskbarPlus1uestionList.setLoadingListener(new XRecyclerView.LoadingListener() {
                @Override
                public void onRefresh() {
                    // A refresh starts again from page 0 through the same main-info request used
                    // on first load, and isRefresh makes the next list reply replace the current
                    // items.
                    isRefresh = true;
                    isLoadMore = false;
                    pageNum = 0;
                    detailAskBarPlusPresenterIml.getAskBarMainInfo(aid, (getAccountInfo() != null ? getAccountInfo().getUid() + "" : ""), pageNum + "");
                }

                @Override
                public void onLoadMore() {
                    // More pages are requested only after the last page came back non-empty. The
                    // request uses the uid field, not a fresh account lookup.
                    if (isLoadMore) {
                        isRefresh = false;
                        isLoadMore = true;
                        detailAskBarPlusPresenterIml.getAskBarQuestListData(aid, uid, pageNum + "");
                    }
                }
            });

        detailAskBarPlusQuestionRVListAdapter.setOnItemClickListener(new DetailAskBarPlusQuestionRVListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes listEntityList directly, as the adapter's click listener
                // supplies it.
                AskBarPlusQuestListResponse.ListEntity listEntity = listEntityList.get(position);
                    Loger.i(TAG_LOG, TAG_LOG + "-listEntity-1-position:" + listEntity.getContent());
                    // Only answered questions open the detail screen, which gets the session id,
                    // question, author id, cover image and title.
                    if (!StringUtils.isBlank(listEntity.getAnswerContent())) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("askbar_aid", aid);
                        bundle.putSerializable("askbar_question", listEntity);
                        bundle.putInt("askbar_author_id", askBarPlusMainInfoResponse.getModel().getAuthorID());
                        bundle.putString("askbar_top_img", askBarPlusMainInfoResponse.getModel().getImgUrl());
                        bundle.putString("askbar_title", askBarPlusMainInfoResponse.getModel().getTitle());
                        bundle.putString("askbar_question_qid", listEntity.getQid() + "");
                        intent.putExtras(bundle);
                        intent.setClass(mContext, AskBarPlusQuestionDetailActivity.class);
                        startActivity(intent);
                    }
            }

        });

        // Tapping the collapsed toolbar scrolls the list to the top and expands the header again,
        // with animation.
        askbarPlusToolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lvAskbarPlus1uestionList.smoothScrollToPosition(0);
                appbarLayoutAskbarPlus.setExpanded(true, true);
            }
        });
    }

  @OnClick({R.id.right_share,R.id.tv_topic_detail_i_take,R.id.leftBack,R.id.collapsing_right_share,R.id.collapsing_left_back})
    public void OnClick(View view) {
        // Both share icons, the one over the cover and the one in the toolbar, open the same share
        // dialog.
        switch (view.getId()) {
            case R.id.collapsing_right_share:
            case R.id.right_share:
              shareShowAskPlus();
                break;
            case R.id.tv_topic_detail_i_take:
                Intent intent = new Intent();
                if (readApp.isLogins) {

                    // A logged-in account with a user type above 0 and no mobile number is sent to
                    // phone binding first, but only when the app config requires it.
                    if(getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) &&
                            ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBingPhone",true);
                        bundle.putBoolean("isChangePhone",false);
                        new OneKeyLoginCommon(activity,mContext,bundle,true);
                    } else {
                        // The question dialog opens only after the session info has arrived,
                        // because it needs the title, publish status and aid. This fragment is
                        // passed as the callback for the dialog.
                        if(askBarPlusMainInfoResponse != null){
                            uid = "" + getAccountInfo().getUid();
                            showAskBarQuestionCommit(askBarPlusMainInfoResponse.getModel().getTitle(), askBarPlusMainInfoResponse.getModel().getPublishStatus() + "", askBarPlusMainInfoResponse.getModel().getAid() + "",uid,this);
                            mAskBarMyBottomSheetDialog.show();
                        }

                    }
                } else {
                    // A logged-out user is sent to login with no extra flags.
                    new OneKeyLoginCommon(activity, mContext, null);
                }
                break;

            default:
                break;
        }
    }


    private void setTopicData(String description) {

        // A null or whitespace-only description hides both the text and its container. Otherwise
        // the text is formatted, and the view is hidden again if formatting leaves it empty.
        if (description != null && !description.trim().equals("")) {
            tvAskbarPlusAuthorDes.setVisibility(View.VISIBLE);
            if (!StringUtils.formatString(description, mContext).equals("")) {
                tvAskbarPlusAuthorDes.setText(StringUtils.formatString(description, mContext));
            } else {
                tvAskbarPlusAuthorDes.setVisibility(View.GONE);
            }

            // A copy of the full formatted text is kept so the expand and collapse handlers can
            // restore or cut it.
            final StringBuffer descriptionStr = new StringBuffer(StringUtils.formatString(description, mContext));
            ViewTreeObserver observer = tvAskbarPlusAuthorDes.
                    getViewTreeObserver();
            // Line counts exist only after layout, so the cut to three lines waits for the next
            // global layout. The listener removes itself on that first call, so it runs once.
            observer.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            ViewTreeObserver obs = tvAskbarPlusAuthorDes.
                                    getViewTreeObserver();
                            obs.removeGlobalOnLayoutListener(this);
                            if (tvAskbarPlusAuthorDes.getLineCount() > 3) {

                                // Keeps the text up to the end of the third line minus four
                                // characters and adds "...". Example: if the third line ends at
                                // index 120, characters 0 to 115 are kept, then the dots.
                                int lineEndIndex = tvAskbarPlusAuthorDes.getLayout().getLineEnd(2);
                                String text = descriptionStr.subSequence(0, lineEndIndex - 4) + "...";
                                tvAskbarPlusAuthorDes.setText(text);
                                topicImgSwitch.setBackgroundDrawable(getResources()
                                        .getDrawable(R.drawable.special_bottom));
                                topicImgSwitch.setVisibility(View.VISIBLE);
                                imgSwitchLayout.setVisibility(View.VISIBLE);
                            } else {
                                topicImgSwitch.setVisibility(View.GONE);
                                imgSwitchLayout.setVisibility(View.GONE);
                            }
                        }
                    });

            // The text area and the arrow icon run the same toggle and share isAbstractShow.
            imgSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }

                    if (!isAbstractShow) {

                        // Measures the full text, then the text with two extra characters. If the
                        // extra characters wrap onto a new line, the last line is full, so a
                        // newline is added and the text ends with an empty line.
                        tvAskbarPlusAuthorDes.setText(descriptionStr);
                        int count1 = tvAskbarPlusAuthorDes.getLineCount();
                        String descriptionStrTemp = descriptionStr + "你好";
                        tvAskbarPlusAuthorDes.setText(descriptionStrTemp);
                        int count2 = tvAskbarPlusAuthorDes.getLineCount();
                        if (count1 < count2) {
                            tvAskbarPlusAuthorDes.setText(descriptionStr + "\n");
                        } else {
                            tvAskbarPlusAuthorDes.setText(descriptionStr);

                        }
                        Drawable an1 = BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(dialogColor));
                        topicImgSwitch.setBackgroundDrawable(an1);
                    } else {
                        // Collapsing uses the current layout, which holds the full text, to find
                        // the end of the third line. The cut matches the one made on first layout.
                        int lineEndIndex = tvAskbarPlusAuthorDes.getLayout().getLineEnd(2);
                        String text = descriptionStr.subSequence(0, lineEndIndex - 4) + "...";
                        tvAskbarPlusAuthorDes.setText(text);

                        topicImgSwitch.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.special_bottom));
                    }

                    isAbstractShow = !isAbstractShow;
                }
            });

            // Same expand and collapse steps as the text-area listener above.
            topicImgSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ViewUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (!isAbstractShow) {
                        tvAskbarPlusAuthorDes.setText(descriptionStr);
                        int count1 = tvAskbarPlusAuthorDes.getLineCount();
                        String descriptionStrTemp = descriptionStr + "你好";
                        tvAskbarPlusAuthorDes.setText(descriptionStrTemp);
                        int count2 = tvAskbarPlusAuthorDes.getLineCount();
                        if (count1 < count2) {
                            tvAskbarPlusAuthorDes.setText(descriptionStr + "\n");
                        } else {
                            tvAskbarPlusAuthorDes.setText(descriptionStr);

                        }
                        Drawable an2 = BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.special_top), ColorStateList.valueOf(dialogColor));
                        topicImgSwitch.setBackgroundDrawable(an2);
                    } else {
                        int lineEndIndex = tvAskbarPlusAuthorDes.getLayout().getLineEnd(2);
                        String text = descriptionStr.subSequence(0, lineEndIndex - 4) + "...";
                        tvAskbarPlusAuthorDes.setText(text);
                        topicImgSwitch.setBackgroundDrawable(getResources()
                                .getDrawable(R.drawable.special_bottom));
                    }

                    isAbstractShow = !isAbstractShow;
                }
            });


        } else {
            // With no description, both the text view and its container are hidden.
            tvAskbarPlusAuthorDes.setVisibility(View.GONE);
            topic_abstract_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // intNum counts the first three callbacks and then stays at 3. It only matters for the
        // isFirstIn check below.
        if (intNum < 3)
            intNum++;

        if (!isFirstIn) {
            // The fade is measured against half the scroll range. With a range of 600, halfScroll
            // is 300. At offset -150, the title alpha becomes (300-150)/300 = 0.5. At offset -450,
            // the follow button is shown fully, and the computed 0.5 is only logged.
            int halfScroll = appBarLayout.getTotalScrollRange() / 2;
            int offSetAbs = Math.abs(verticalOffset);


            float percentage ;

            if (offSetAbs >= halfScroll) {
                percentage= (float) (offSetAbs - halfScroll) / (float) halfScroll;
                tvAskbarPlusIsFollow.setAlpha(1.0f);
                Loger.i(TAG_LOG, TAG_LOG + "-onOffsetChanged--percentage-1--percentage," + (1.0f - percentage));
            } else {
                percentage= (float) (halfScroll - offSetAbs) / (float) halfScroll;
                tvAskBarPlusTitle.setAlpha(percentage);
            }

            // State changes to EXPANDED at offset 0, and to COLLAPSED once the scroll passes half
            // the range minus 20 dp. With a 600 range at density 3, that is 300 - 60 = 240 px.
            // Anything in between is INTERNEDIATE.
            if (verticalOffset == 0) {
                if (state != CollapsingToolbarLayoutState.EXPANDED) {
                    // 完全展开
                    state = CollapsingToolbarLayoutState.EXPANDED;
                    tvAskbarPlusIsFollow.setAlpha(1.0f);
                }
            } else if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange() / 2) - DisplayUtil.dip2px(mContext, 20)) {
                if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                    // 完全折叠
                    state = CollapsingToolbarLayoutState.COLLAPSED;
                }

            } else {
                // 中间状态
                if ( state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                    // Going back from collapsed to the middle state shows the top info block again
                    // and hides the title text.
                    if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                        rlAskBarPlusTopInfo.setAlpha(1.0f);
                        tvAskBarPlusTitle.setAlpha(0.0f);
                    }
                    // 设置为中间状态
                    state = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }

            // Pull-to-refresh is allowed only while the header is fully expanded; otherwise the
            // list's drag scrolls the header instead.
            if (verticalOffset >= 0) {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(true);
            } else {
                lvAskbarPlus1uestionList.setPullRefreshEnabled(false);
            }
        } else {
            // Callback one raises intNum to 1 and is skipped. Callback two raises it to 2 and
            // clears isFirstIn, so handling starts with the third callback.
            if (intNum == 2) {
                isFirstIn = !isFirstIn;
            }
        }
    }

    /**
     * Null until the first handled offset, so the first comparison always moves it into one of the
     * three states.
     */
    private CollapsingToolbarLayoutState state;

    private enum CollapsingToolbarLayoutState {
        EXPANDED,
        COLLAPSED,
        INTERNEDIATE
    }

    /**
     * Makes the first list reply update the empty-state layout even when it was not a refresh.
     */
    private boolean tempFirst = true;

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

    public void shareShowAskPlus() {

        String shareImageUrl = "";

        if (!StringUtils.isBlank(imageTopPathUrl)||!StringUtils.isBlank(imageTopPathUrl)){
            shareImageUrl = imageTopPathUrl;
        }

            // The share link is built from the configured header URL, a fixed path and the session
            // id.
            String sharenewsUrl = HeaderUrlUtils.getInstance().getHeaderUrl() + "/askPlusColumn?newsid=" + aid + "_zwbd";

            // The dialog is shown only when a title came in the bundle. The parent column id falls
            // back to -1 when there is no parent column.
            if (!StringUtils.isBlank(newsTitle) && !StringUtils.isBlank(sharenewsUrl)){
                NewShareAlertDialogRecyclerview newShareAlertDialog = new NewShareAlertDialogRecyclerview(mContext, newsTitle, parentColumn != null ? parentColumn.columnId : -1,
                        columnFullName, "", "0",
                        "-1", shareImageUrl, sharenewsUrl,
                        aid + "", aid + "", null, null);
                newShareAlertDialog.createDialog(activity, false);
                newShareAlertDialog.setCustomReportTargetType("102");
                newShareAlertDialog.hidesharePoster();
                newShareAlertDialog.show();

            }

    }

    @Override
    public void getAskBarPlusBaseInfo(AskBarPlusMainInfoResponse askBarPlusMainInfoResponse) {
            // A reply without a model is ignored, and the previously shown info stays in place.
            if(askBarPlusMainInfoResponse == null)  return;
                    if(askBarPlusMainInfoResponse.getModel() == null)
                            return;

        // Kept for item clicks, the ask dialog and the follow-count update in followResult.
        this.askBarPlusMainInfoResponse = askBarPlusMainInfoResponse;
        tvAskBarPlusTitle.setText(askBarPlusMainInfoResponse.getModel().getTitle());
        // Fills the follow-count format string with the interest count and colours it with
        // dialogColor.
        tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(askBarPlusMainInfoResponse.getModel().getInterestCount())));
        tvAskbarPlusFollowNum.setTextColor(dialogColor);

        // The current time goes through string formatting and back so it is compared at the same
        // second resolution as the server times.
        Date currentTime = DateUtils.str2Date(DateUtils.getCurrentTime(), "yyyy-MM-dd HH:mm:ss");
        Date beginTime = DateUtils.str2Date(askBarPlusMainInfoResponse.getModel().getBeginTime(),
                "yyyy-MM-dd HH:mm:ss");

        // Sets a first "starts in" text from the begin time; the status block below may replace it
        // with a text for the current phase.
        askbarTime = String.format(mContext.getResources().getString(R.string.askbar_start_time), DateUtils.compressDataTimeForAskBar(currentTime, beginTime));

        // Server image URLs replace the bundle ones, so the share image and later loads use the
        // server's values.
        imageTopPathUrl = askBarPlusMainInfoResponse.getModel().getImgUrl();
        imageAuthorPathUrl =  askBarPlusMainInfoResponse.getModel().getAuthorFace();
        if (!StringUtils.isBlank(imageAuthorPathUrl)){
            Glide.with(mContext)
                    .load(imageAuthorPathUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(roungImgAskbarPlusPhoto);
            if (themeData.themeGray == 1)
                ColorFilterUtils.setImageView2Gray(roungImgAskbarPlusPhoto);
        }

        if (!StringUtils.isBlank(imageTopPathUrl)){
            Glide.with(mContext)
                    .load(imageTopPathUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgAskbarPlusDetailTopImg);
            if (themeData.themeGray == 1)
                ColorFilterUtils.setImageView2Gray(imgAskbarPlusDetailTopImg);
        }

        tvAskbarPlusFollowNum.setTextColor(dialogColor);

            // Colours the toolbar follow button. Gray theme: not following gives a filled gray
            // button with white text, following gives a white button with gray outline and text.
            // Otherwise the theme colour replaces gray for "not following". The background must be
            // a GradientDrawable for the cast to work.
            if (themeData.themeGray == 1) {
                if (askBarPlusMainInfoResponse.getModel().getIsFollow() == 0) {
                    GradientDrawable myGradBottom1 = (GradientDrawable) rightFlowBtn.getBackground();//对应背景
                    myGradBottom1.setStroke(DisplayUtil.dip2px(mContext, 1), mContext.getResources().getColor(R.color.one_key_grey));
                    myGradBottom1.setColor(mContext.getResources().getColor(R.color.one_key_grey));

                    rightFlowBtn.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable myGradBottom1 = (GradientDrawable) rightFlowBtn.getBackground();//对应背景
                    myGradBottom1.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.one_key_grey));
                    myGradBottom1.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));

                }

            } else {
                if (askBarPlusMainInfoResponse.getModel().getIsFollow() == 0) {
                    GradientDrawable myGradBottom1 = (GradientDrawable) rightFlowBtn.getBackground();//对应背景
                    myGradBottom1.setStroke(DisplayUtil.dip2px(mContext, 1), Color.parseColor(themeData.themeColor));
                    myGradBottom1.setColor(Color.parseColor(themeData.themeColor));
                    rightFlowBtn.setTextColor(Color.WHITE);

                } else {
                    GradientDrawable myGradBottom1 = (GradientDrawable) rightFlowBtn.getBackground();//对应背景
                    myGradBottom1.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.one_key_grey));
                    myGradBottom1.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));

                }
            }


        // The author-card follow button is outlined in dialogColor when not following and in
        // #ededed when following, with matching text colour.
        int buttonColor = askBarPlusMainInfoResponse.getModel().getIsFollow() == 0 ? dialogColor : Color.parseColor("#ededed");
        GradientDrawable drawableF = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 30), buttonColor, false, DisplayUtil.dip2px(mContext, 1));
        tvAskbarPlusIsFollow.setTextColor(buttonColor);
        tvAskbarPlusIsFollow.setBackground(drawableF);

        // Blank author name or title hides that view. Nothing here makes them visible again, so a
        // later reply with a value still leaves them hidden.
        if (!StringUtils.isBlank(askBarPlusMainInfoResponse.getModel().getAuthorName())){
            tvAskbarPlusAuthorName.setText(askBarPlusMainInfoResponse.getModel().getAuthorName());
        }else {
            tvAskbarPlusAuthorName.setVisibility(View.GONE);
        }

        if (!StringUtils.isBlank(askBarPlusMainInfoResponse.getModel().getAuthorTitle())){
            tvAskbarPlusAuthorJob.setText(askBarPlusMainInfoResponse.getModel().getAuthorTitle());
        }else {
            tvAskbarPlusAuthorJob.setVisibility(View.GONE);
        }

        // The description container is shown only for a non-blank description; setTopicData then
        // handles truncation.
        if (!StringUtils.isBlank(askBarPlusMainInfoResponse.getModel().getAuthorDesc())){
            topic_abstract_layout.setVisibility(View.VISIBLE);
            setTopicData(askBarPlusMainInfoResponse.getModel().getAuthorDesc());
        }else {
            topic_abstract_layout.setVisibility(View.GONE);
        }

        Loger.i(TAG_LOG, TAG_LOG+"-getAskCount:"+askBarPlusMainInfoResponse.getModel().getAskCount());
        // Puts the server's question count into the format string and colours it with dialogColor.
        tvAskbarPlusQuestionNum.setText(getResources().getString(R.string.askbar_questions_count, askBarPlusMainInfoResponse.getModel().getAskCount()));
        tvAskbarPlusQuestionNum.setTextColor(dialogColor);

            // Both follow buttons show "followed" only for isFollow 1; any other value shows
            // "follow".
            tvAskbarPlusIsFollow.setText(askBarPlusMainInfoResponse.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
            rightFlowBtn.setText(askBarPlusMainInfoResponse.getModel().getIsFollow() == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));

            // Applies the same follow-button styling as above again, now after the button texts
            // have been set.
            if (themeData.themeGray == 1) {
                if (askBarPlusMainInfoResponse.getModel().getIsFollow() == 0) {
                    GradientDrawable myGradBottom1 = (GradientDrawable) rightFlowBtn.getBackground();//对应背景
                    myGradBottom1.setStroke(DisplayUtil.dip2px(mContext, 1), mContext.getResources().getColor(R.color.one_key_grey));
                    myGradBottom1.setColor(mContext.getResources().getColor(R.color.one_key_grey));

                    rightFlowBtn.setTextColor(Color.WHITE);
                } else {
                    GradientDrawable myGradBottom1 = (GradientDrawable) rightFlowBtn.getBackground();//对应背景
                    myGradBottom1.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.one_key_grey));
                    myGradBottom1.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));

                }

            } else {
                if (askBarPlusMainInfoResponse.getModel().getIsFollow() == 0) {
                    GradientDrawable myGradBottom1 = (GradientDrawable) rightFlowBtn.getBackground();//对应背景
                    myGradBottom1.setStroke(DisplayUtil.dip2px(mContext, 1), Color.parseColor(themeData.themeColor));
                    myGradBottom1.setColor(Color.parseColor(themeData.themeColor));
                    rightFlowBtn.setTextColor(Color.WHITE);

                } else {
                    GradientDrawable myGradBottom1 = (GradientDrawable) rightFlowBtn.getBackground();//对应背景
                    myGradBottom1.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.one_key_grey));
                    myGradBottom1.setColor(Color.WHITE);
                    rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));

                }
            }

                // This status block runs in both theme branches. publishStatus 3 marks
                // the session as ended and hides the ask button.
                if (askBarPlusMainInfoResponse.getModel().getPublishStatus() == 3) {
                    String askBarStatus = getResources().getString(R.string.askbar_question_end);
                    tvAskbarPlusQuestionStatus.setText(getResources().getString(R.string.askbar_question_end));
                    isAsk = false;
                    tvTopicDetailITake.setVisibility(isAsk ? View.VISIBLE : View.GONE);
                } else {
                    // Begin and end times are parsed with the same pattern. If either fails to
                    // parse, the status text and the ask button's visibility are left as they
                    // were.
                    Date startTime = DateUtils.str2Date(askBarPlusMainInfoResponse.getModel().getBeginTime(),
                            "yyyy-MM-dd HH:mm:ss");
                    Date endTime = DateUtils.str2Date(askBarPlusMainInfoResponse.getModel().getEndTime(),
                            "yyyy-MM-dd HH:mm:ss");

                    if (startTime != null && endTime != null) {

                        // When the end is not after the start, no status text is set and isAsk
                        // keeps its previous value, but the button's visibility is still applied
                        // from it.
                        if (endTime.after(startTime)) {

                            String askBarStatus = "";
                            // Before the start, the status reads "not started" plus the time until
                            // the start, and asking is closed.
                            if (currentTime.before(startTime)) {
                                askbarTime = String.format(mContext.getResources().getString(R.string.askbar_start_time), DateUtils.compressDataTimeForAskBar(currentTime, beginTime));
                                String time = DateUtils.compressDataTimeForAskBar(currentTime, startTime);
                                askBarStatus = getResources().getString(R.string.askbar_question_no_start) + " , " + askbarTime;
                                tvAskbarPlusQuestionStatus.setText(askBarStatus);
                                isAsk = false;
                            } else if (currentTime.after(startTime) && currentTime.before(endTime)) {
                                // Between start and end, the status reads "in progress" plus the
                                // time left, and asking is open. A current time exactly equal to
                                // the start or the end matches no branch and keeps the previous
                                // isAsk.
                                askbarTime = String.format(mContext.getResources().getString(R.string.askbar_end_time), DateUtils.compressDataTimeForAskBar(currentTime, endTime));
                                String time = DateUtils.compressDataTimeForAskBar(currentTime, endTime);
                                String askbarTimeTemp = String.format(mContext.getResources().getString(R.string.askbar_end_time), time);
                                if (askbarTime != null && !askbarTime.equals("")) {
                                    askBarStatus = getResources().getString(R.string.askbar_question_staring) + " , " + askbarTime;
                                } else {
                                    askBarStatus = getResources().getString(R.string.askbar_question_staring) + " , " + askbarTimeTemp;
                                }
                                tvAskbarPlusQuestionStatus.setText(askBarStatus);
                                isAsk = true;
                            } else if (currentTime.after(endTime)) {
                                // After the end, the status reads "ended" and asking is closed.
                                String time = DateUtils.compressDataTimeForAskBar(currentTime, endTime);
                                askBarStatus = getResources().getString(R.string.askbar_question_end);
                                tvAskbarPlusQuestionStatus.setText(getResources().getString(R.string.askbar_question_end));
                                isAsk = false;
                            }

                        }
                        // The ask button is shown only while isAsk is true.
                        tvTopicDetailITake.setVisibility(isAsk ? View.VISIBLE : View.GONE);

                    }

                }

            // isFollow and authorID are set last. Follow taps made before the first reply send an
            // authorID that has not been set yet.
            isFollow = askBarPlusMainInfoResponse.getModel().getIsFollow() == 1;

            authorID = askBarPlusMainInfoResponse.getModel().getAuthorID() + "";
    }

    @Override
    public void getAskBarPlusQuestionListData(AskBarPlusQuestListResponse askBarPlusQuestListResponse) {

        // The local list shadows the field; "this." marks the field shared with the adapter.
        ArrayList<AskBarPlusQuestListResponse.ListEntity> listEntityList = askBarPlusQuestListResponse.getList();
         if (listEntityList != null && listEntityList.size() > 0) {
                // A non-empty page advances pageNum. If page 0 returns 10 items, pageNum becomes
                // 1, and the next load-more asks for page "1".
                pageNum++;
                if (isRefresh) {
                    this.listEntityList.clear();
                }
                // The load-more spinner is closed only when this reply came from loading more.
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
                // An empty page after a load-more marks the end of the list, and isLoadMore turns
                // false, so onLoadMore stops sending requests.
                if (isLoadMore) {
                    lvAskbarPlus1uestionList.setNoMore(true);
                }
                isLoadMore = false;
                Loger.i(TAG_LOG, TAG_LOG + "-getAskBarPlusQuestionListData-1-");
            }


        // The empty-state view is updated only on a refresh or the first reply. An empty load-more
        // page keeps the items already loaded, so the empty view is not shown.
        if(isRefresh || tempFirst) {
            tempFirst =false;
            if (layout_error != null) {
                layout_error.setVisibility(this.listEntityList.size()>0?View.GONE: View.VISIBLE);
                if(layout_error.getVisibility() == View.VISIBLE) {
                    // When shown, the empty view gets a 50 dp top padding.
                    layout_error.setPadding(0, DisplayUtil.dip2px(mContext, 50), 0, 0);
                }
            }
        }

            // The refresh spinner is closed and the adapter redrawn before isRefresh is cleared,
            // so the next reply appends.
            if (isRefresh) {
                lvAskbarPlus1uestionList.refreshComplete();
            }
            detailAskBarPlusQuestionRVListAdapter.notifyDataSetChanged();
            isRefresh = false;

    }

    @Override
    public void followResult(String result, int type) {
        // A reply that is not valid JSON, or has no "success" key, falls into the catch and shows
        // the failure toast.
        try {
            JSONObject jsonObject = new JSONObject(result);
             // type is the value sent with the request: 1 means now followed, 0 means now
             // unfollowed. The button texts and colours follow it instead of the server's
             // isFollow.
             if (jsonObject.getBoolean("success")) {
                 tvAskbarPlusIsFollow.setText(type == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
                 rightFlowBtn.setText(type == 1 ? getResources().getString(R.string.askbar_followed) : getResources().getString(R.string.askbar_follow));
                  // Same colour rules as in getAskBarPlusBaseInfo, keyed by type: 0 means not
                  // following and gets the filled style.
                  if (themeData.themeGray == 1) {
                      if (type == 0) {
                          GradientDrawable myGradBottom1 = (GradientDrawable) rightFlowBtn.getBackground();//对应背景
                          myGradBottom1.setStroke(DisplayUtil.dip2px(mContext, 1), mContext.getResources().getColor(R.color.one_key_grey));
                          myGradBottom1.setColor(mContext.getResources().getColor(R.color.one_key_grey));
                          rightFlowBtn.setTextColor(Color.WHITE);

                      } else {
                          GradientDrawable myGradBottom1 = (GradientDrawable) rightFlowBtn.getBackground();//对应背景
                          myGradBottom1.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.one_key_grey));
                          myGradBottom1.setColor(Color.WHITE);
                          rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));

                      }
                  } else {
                      if (type == 0) {
                          GradientDrawable myGradBottom1 = (GradientDrawable) rightFlowBtn.getBackground();//对应背景
                          myGradBottom1.setStroke(DisplayUtil.dip2px(mContext, 1), Color.parseColor(themeData.themeColor));
                          myGradBottom1.setColor(Color.parseColor(themeData.themeColor));
                          rightFlowBtn.setTextColor(Color.WHITE);

                      } else {
                          GradientDrawable myGradBottom1 = (GradientDrawable) rightFlowBtn.getBackground();//对应背景
                          myGradBottom1.setStroke(DisplayUtil.dip2px(mContext, 1), getResources().getColor(R.color.one_key_grey));
                          myGradBottom1.setColor(Color.WHITE);
                          rightFlowBtn.setTextColor(getResources().getColor(R.color.one_key_grey));

                      }
                  }



              // The author-card follow button gets dialogColor when unfollowed and #ededed when
              // followed, as in getAskBarPlusBaseInfo.
              int buttonColor = type == 0 ? dialogColor : Color.parseColor("#ededed");
                GradientDrawable drawableF = DrawableUtils.getDrawable(DisplayUtil.dip2px(mContext, 30), buttonColor, false, DisplayUtil.dip2px(mContext, 1));
                tvAskbarPlusIsFollow.setTextColor(buttonColor);
                tvAskbarPlusIsFollow.setBackground(drawableF);

                // No toast is shown for the automatic follow made after submitting a question.
                if (!isCommitFollow)
                 ToastUtils.show(type == 1 ? getResources().getString(R.string.askbar_follow_success) : getResources().getString(R.string.askbar_un_follow_success));
                //更新关注数量
                if (askBarPlusMainInfoResponse != null) {
                    // The new count comes from "interestCount" in the reply; optInt gives 0 if the
                    // key is missing.
                    tvAskbarPlusFollowNum.setText(getResources().getString(R.string.askbar_follow_flag, String.valueOf(jsonObject.optInt("interestCount"))));
                }

                    // isFollow follows type, so the next tap sends the opposite value.
                    isFollow = type == 1;

                  // The cache flag and the sticky event tell the "my follows" screens to reload;
                  // because the event is sticky, a screen that registers later still receives it.
                  mCache.put("is_update_my_askbar_follows_list", "1");
                  EventBus.getDefault().postSticky(new MessageEvent.MyAskBarFollowsDataMessageEvent(true, aid, type));


            } else {
                // On failure the server's "msg" is shown in a toast, again unless this was the
                // automatic follow.
                if (!isCommitFollow)
                    ToastUtils.show(type == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + jsonObject.getString("msg"));
            }
        } catch (Exception e) {
                if (!isCommitFollow)
                    ToastUtils.show(type == 1 ? getResources().getString(R.string.askbar_follow_fail) : getResources().getString(R.string.askbar_un_follow_fail) + e.getMessage());
        }
        // Both flags are reset whether the request succeeded or failed.
        isCommitFollow = false;
        isFolowOpt = false;

    }

    /**
     * Runs on a background thread, so every view change goes through runOnUiThread. The bitmap is
     * cached under a key that includes aid, so each session keeps its own blurred cover.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void FastBlur(final MessageEvent.FastBlurMessageEvent fastBlurMessageEvent) {
        //更新app界面
              getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imgAskbarPlusDetailTopImg.setImageBitmap(fastBlurMessageEvent.blurBitmap);
            }
        });

        // The same bitmap is set a second time after caching; the extra call changes nothing
        // visible.
        final Bitmap overlay = fastBlurMessageEvent.blurBitmap;

        mCache.put("askbar_top_img_bitmap" + aid, overlay);

              getActivity().runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                      imgAskbarPlusDetailTopImg.setImageBitmap(overlay);
                  }
            });
    }

    /**
     * Sticky and on the main thread, so an event posted before registration arrives during
     * register, when the adapter and presenter can still be null; both are checked.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarData(final MessageEvent.AskBarDataMessageEvent askBarDataMessageEvent) {

        // updateNotify only redraws the current rows.
        if (askBarDataMessageEvent.updateNotify && detailAskBarPlusQuestionRVListAdapter != null) {
            detailAskBarPlusQuestionRVListAdapter.notifyDataSetChanged();
        }
        // updateNewDataNotify reloads from page 0 with isRefresh set, so the next list reply
        // replaces the items.
        if (askBarDataMessageEvent.updateNewDataNotify) {
            isRefresh = true;
            pageNum = 0;
            if (detailAskBarPlusPresenterIml != null) {
                detailAskBarPlusPresenterIml.getAskBarMainInfo(aid,(getAccountInfo() != null ? getAccountInfo().getUid() + ""
                        : ""),pageNum + "");
            }
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateAskBarPraise(MessageEvent.TopicPraiseME event) {
          if(event == null) {
              return;
          }
            // Question ids are compared as strings with the event's discussID, and only the first
            // match is updated.
            for (AskBarPlusQuestListResponse.ListEntity listEntity : this.listEntityList) {
                if(("" + listEntity.getQid()).equals(event.discussID)) {
                    listEntity.setPraiseCount(event.praiseCount);
                    break;
                }
            }
            if(detailAskBarPlusQuestionRVListAdapter != null) {
                detailAskBarPlusQuestionRVListAdapter.notifyDataSetChanged();
            }
            // The sticky event is removed after handling so it is not delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(event);
     }

    /**
     * Called after a question is submitted. It reloads from page 0 and, if the user does not
     * follow yet, follows automatically.
     */
    @Override
    public void commitAnswerSucess() {
        isRefresh = true;
        pageNum = 0;
        // isCommitFollow silences the toasts of the automatic follow in followResult.
        isCommitFollow = true;

        // The automatic follow always sends 1, since it runs only when not following;
        // getAccountInfo must be non-null here.
        if (!isFollow) {
            uid = "" + getAccountInfo().getUid();
            if (detailAskBarPlusPresenterIml != null) {
                detailAskBarPlusPresenterIml.setAskFollow(uid, "" + aid, "" + authorID, !isFollow ? 1 : 0);
            }
        }

     // The session info is requested again, so counts and the question list reflect the new
     // question.
     if (detailAskBarPlusPresenterIml != null) {
            detailAskBarPlusPresenterIml.getAskBarMainInfo(aid,(getAccountInfo() != null ? getAccountInfo().getUid() + ""
                    : ""),pageNum + "");
        }
    }

    @Override
    public void updataCommentList(boolean isUpdata) {

    }

    @Override
    public void priaseResult(String result) {
        if (!StringUtils.isBlank(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A reply missing "praiseCount" or "qid" throws JSONException, which is ignored,
                // so the list stays as it was.
                int countPraise = jsonObject.getInt("praiseCount");
                int qid = jsonObject.getInt("qid");

                Loger.i("prise-onSuccess", "prise-onSuccess:" + countPraise);
                // Only the first question with the matching id gets the new praise count.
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
    public void onDestroy() {
        super.onDestroy();
            // Detaching and nulling the presenter stops later replies from reaching this fragment;
            // the null checks elsewhere rely on it.
            if (detailAskBarPlusPresenterIml != null) {
                detailAskBarPlusPresenterIml.detachView();
                detailAskBarPlusPresenterIml = null;
            }

        // Balances the register call in initViewsAndEvents so EventBus no longer delivers events
        // to this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
