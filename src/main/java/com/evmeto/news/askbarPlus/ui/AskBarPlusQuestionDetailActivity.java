/*
 * Shows one ask-bar question with its answer at the top of a comment list, lets the reader praise
 * the answer once, and lets them post, reply to and delete comments. getBundleExtras reads the
 * question id and title, initView inflates the question header and registers for EventBus events,
 * and initData starts the detail request and the first comment load. Hot and normal comments are
 * requested side by side, and each callback records its arrival in a flag. Only once both have
 * arrived are they merged and pushed to the adapter, which exists only after the question detail
 * has come back. The top image arrives either through a FastBlur event or from a bitmap cache
 * keyed by the ask bar id, and posted or deleted comments trigger a full reload through EventBus.
 */
package com.evmeto.news.askbarPlus.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.askbarPlus.adapter.DetailAskBarPlusQuestionCommentListAdapter;
import com.evmeto.news.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.evmeto.news.askbarPlus.bean.AskBarQuestionDetailBean;
import com.evmeto.news.askbarPlus.presenter.MyAskBarQuestionDetailIml;
import com.evmeto.news.askbarPlus.view.MyAskBarQuestionDetailView;
import com.evmeto.news.base.AskBarBaseActivity;
import com.evmeto.news.comment.bean.CommentDeleteMsg;
import com.evmeto.news.comment.bean.CommentMsg;
import com.evmeto.news.comment.bean.NewsComment;
import com.evmeto.news.comment.presenter.CommentPresenterIml;
import com.evmeto.news.comment.presenter.CommitCommentPresenterIml;
import com.evmeto.news.comment.view.CommentView;
import com.evmeto.news.common.MessageEvent;
import com.evmeto.news.core.network.service.BaseService;
import com.evmeto.news.digital.model.CallBackListener;
import com.evmeto.news.home.presenter.AESCrypt;
import com.evmeto.news.newsdetail.fragments.DetailLivingFragment;
import com.evmeto.news.oneKeyLogin.OneKeyLoginCommon;
import com.evmeto.news.provider.AskBarPlusQuestionHelper;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.DateUtils;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.evmeto.news.util.VertifyUtils;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.widget.FooterView;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.hjq.toast.ToastUtils;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the callback target of both comment presenters, the question detail presenter and the
 * comment adapter, so network results and item clicks all land on the methods below on this
 * instance.
 */
public class AskBarPlusQuestionDetailActivity extends AskBarBaseActivity implements
		DetailAskBarPlusQuestionCommentListAdapter.OnRecyclerViewItemClickListener, CommentView, MyAskBarQuestionDetailView,DetailAskBarPlusQuestionCommentListAdapter.OnCommentItemClickListener {

	@BindView(R.id.lv_askbar_question_comment)
	ListViewOfNews lvAskbarQuestionComment;
	@BindView(R.id.avi)
	AVLoadingIndicatorView avLoadingIndicatorView;
	@BindView(R.id.content_botom)
	LinearLayout contentBotom;
	@BindView(R.id.edt_askbar_plus_input_comment)
	TextView edtAskbarPlusInputComment;
	@BindView(R.id.edt_askbar_plus_input_ask)
	TypefaceTextViewInCircle edtAskbarPlusInputAsk;

	/**
	 * -------------------------headView
	 * --------------------------------------
	 */
	private View headView;
	@BindView(R.id.img_askbar_plus_detail_top_img)
	ImageView imgAskbarPlusDetailTopImg;
	@BindView(R.id.lldetail_back)
	LinearLayout lldetailBack;
	@BindView(R.id.tv_askbar_plus_title)
	TextView tvAskbarPlusTitle;
	@BindView(R.id.img_back)
	ImageView imgBack;
	@BindView(R.id.img_btn_detail_share)
	ImageButton imgBtnDetailShare;
	@BindView(R.id.ll_btn_detail_share)
	LinearLayout llBtnDetailShare;
	@BindView(R.id.ll_askbar_plus_detail_bottom)
	LinearLayout llAskbarPlusDetailBottom;
	/**
	 * These header views live in headView, not in the activity layout, so initView looks them up
	 * by hand and they stay null until it runs.
	 */
	CircleImageView imgAskbarPlusAskFace;
	TextView tvAskbarPlusAskName;
	TextView tvAskbarPlusAskDate;
	TypefaceTextViewInCircle tvAskbarPlusAskContent;
	CircleImageView imgAskbarPlusAnswerFace;
	TextView tvAskbarPlusAnswerName;
	TextView tvAskbarPlusAnswerDate;
	LinearLayout llAskbarPlusAnswerGreat;
	TypefaceTextViewInCircle tvAskbarPlusAnswerGreatCount;
	TypefaceTextViewInCircle tvAskbarPlusAnswerContent;
	View viewAskbarPlusLine;
	LinearLayout llAskbarPlusAnswer;
	TypefaceTextViewInCircle tvAskbarAnwserDianzan1;
	ImageView imgAskbarAnwserGreatImage;
	ImageView imgAskbarAnwserCancelImage;
	@BindView(R.id.img_left_navagation_back)
	ImageView img_left_navagation_back;
	TextView tvNoData;


	/**
	 * Question as returned by the detail request; set only when that response carries both the
	 * entity and the detail bean, and read by initPriase and the praise click.
	 */
	private AskBarPlusQuestListResponse.ListEntity listEntity;
	/**
	 * Question passed in the intent under "askbar_question"; when present, its praise count is
	 * preferred for the first count shown.
	 */
	private AskBarPlusQuestListResponse.ListEntity listEntityTemp = null;

	private String askbartitle;
	private String qid;
	private String askbarTopImg;

	private AskBarPlusQuestionHelper askBarPlusQuestionHelper;

	private MyAskBarQuestionDetailIml myAskBarQuestionDetailIml;

	private CommentPresenterIml commentPresenterIml = null;

	/**
	 * Merged list handed to the adapter: up to three hot comments followed by every loaded normal
	 * comment. getCommentData replaces it with a new list, so the adapter only sees changes
	 * through setData or setNomalData.
	 */
	private ArrayList<NewsComment.ListEntity> mComment = new ArrayList<NewsComment.ListEntity>();

	/**
	 * Raw hot and normal pages are kept apart so the merge can be rebuilt whenever either side
	 * arrives.
	 */
	private ArrayList<NewsComment.ListEntity> mHotComment = new ArrayList<NewsComment.ListEntity>();
	private ArrayList<NewsComment.ListEntity> mNomalComment = new ArrayList<NewsComment.ListEntity>();
	/**
	 * Set when that side's response for the current load arrives, and cleared after a merge or at
	 * the start of the next load; the merge runs only when the second of the two arrives.
	 */
	private boolean isGetHotData = false;
	private boolean isGetNomalData = false;
	/**
	 * Paging state reported by setHasMoretData; lastFileId is the cursor for the next normal page
	 * and goes back to "0" on every reload.
	 */
	private boolean hasMore = false;
	private String lastFileId = "0";
	/**
	 * Marks a full reload in progress; responses then clear the old lists instead of appending,
	 * and showLoading skips its indicator.
	 */
	private boolean isRefresh = false;
	/**
	 * Marks a load-more request; the normal response then appends straight to the adapter instead
	 * of waiting for a merge.
	 */
	private boolean isGetBottom = false;
	/**
	 * True until the first merge, which reveals the list; the first responses also clear their
	 * lists.
	 */
	private boolean isFirstComming = true;

	/**
	 * Number of hot comments at the head of mComment, passed to the adapter so it can tell them
	 * apart.
	 */
	private int showHotCount = 3;
	private static final int MAX_HOT_COUNT = 3;

	/**
	 * Offset for the next normal page, equal to the number of normal comments already loaded; 0 on
	 * reload.
	 */
	private int rowNumber = 0;

	//----------ADater-----
	private DetailAskBarPlusQuestionCommentListAdapter detailAskBarPlusQuestionCommentListAdapter;

	//--------footview
	private FooterView footerView;

	/**
	 * Comment source type sent with every hot and normal comment request; getBundleExtras writes
	 * the same 4 into the commit bundle.
	 */
	private int sourceType = 4;
	private int topImageHeight = 0;
	private int topImageHeightPx = 0;
	/**
	 * Answerer id from the detail bean, given to the adapter along with the question id.
	 */
	private int askbarAuthorId;
	@Override
	public void showLoading() {
		/*
		 * 这里判断下如果是刷新则不显示。
		 */
		if (!isRefresh) {
			// The gray theme overrides the theme color; otherwise themeColor must be a string
			// Color.parseColor accepts, or it throws IllegalArgumentException.
			if(themeData.themeGray == 1){
				avLoadingIndicatorView.setIndicatorColor(getResources().getColor(R.color.one_key_grey));
			}else{
				avLoadingIndicatorView.setIndicatorColor(Color.parseColor(themeData.themeColor));
			}
			avLoadingIndicatorView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showException(String msg) {

	}

	@Override
	public void showNetError() {

	}

	@Override
	public void showError(String msg) {

	}

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void rightMoveEvent() {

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
	protected boolean isHideNavigation() {
		return false;
	}

	@Override
	protected void getCommentBundleExtras(Bundle bundle) {
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		try {
			getCommentBundleExtras(extras);
			// commitBundle and extras are the same Bundle object, so the values put below are
			// written into the extras themselves.
			commitBundle = extras;
			askbartitle = extras.getString("askbar_title");
			qid = extras.getString("askbar_question_qid");
			commitBundle.putInt("sourceType", 4);
			commitBundle.putInt("articleType", 102);
			// Integer.valueOf throws NumberFormatException when qid is missing or not numeric; the
			// catch then skips the topic and the serialized question, so listEntityTemp stays
			// null.
			commitBundle.putInt("newsid", Integer.valueOf(qid));
			commitBundle.putString("topic", askbartitle);

			if (extras.containsKey("askbar_question"))
				listEntityTemp = (AskBarPlusQuestListResponse.ListEntity) extras.getSerializable("askbar_question");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_askbar_plus_question_detail;
	}

	@Override
	protected int getContentViewLayoutOlderVersionID() {
		return 0;
	}

	@Override
	public void setContentView(int layoutResId) {
		// On API 21 and up the status bar is made transparent and content is laid out beneath it,
		// so the top image can extend behind the status bar; the flags are set before super
		// inflates the layout.
		if (VersionJudgeUtils.API21()) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
		}
		super.setContentView(layoutResId);
	}

	protected void initView() {
		// EventBus throws if the same subscriber registers twice, so registration is guarded in
		// case initView runs again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// Inflated without a parent; addHeaderView below makes it the list header, so it scrolls
		// with the comments.
		headView = LayoutInflater.from(mContext).inflate(R.layout.activity_askbar_plus_detail_question_top, null);

		//------------------底部加载更多
		initFooterView();

		imgAskbarPlusAskFace = headView.findViewById(R.id.img_askbar_plus_ask_face);
		tvAskbarPlusAskName = headView.findViewById(R.id.tv_askbar_plus_ask_name);
		tvAskbarPlusAskDate = headView.findViewById(R.id.tv_askbar_plus_ask_date);
		tvAskbarPlusAskContent = headView.findViewById(R.id.tv_askbar_plus_ask_content);

		imgAskbarPlusAnswerFace = headView.findViewById(R.id.img_askbar_plus_answer_face);
		tvAskbarPlusAnswerName = headView.findViewById(R.id.tv_askbar_plus_answer_name);
		tvAskbarPlusAnswerDate = headView.findViewById(R.id.tv_askbar_plus_answer_date);
		llAskbarPlusAnswerGreat = headView.findViewById(R.id.ll_askbar_plus_answer_great);
		tvAskbarPlusAnswerGreatCount = headView.findViewById(R.id.tv_askbar_plus_answer_great_count);
		tvAskbarAnwserDianzan1 = headView.findViewById(R.id.tv_askbar_anwser_dianzan_1);
		imgAskbarAnwserGreatImage = headView.findViewById(R.id.img_askbar_anwser_great_image);
		imgAskbarAnwserCancelImage = headView.findViewById(R.id.img_askbar_anwser_cancel_image);

		tvAskbarPlusAnswerContent = headView.findViewById(R.id.tv_askbar_plus_answer_content);
		viewAskbarPlusLine = headView.findViewById(R.id.view_askbar_plus_line);
		llAskbarPlusAnswer = headView.findViewById(R.id.ll_askbar_plus_answer);
		tvNoData = headView.findViewById(R.id.tv_no_data);

		// Config decides which back control shows: either the left navigation arrow, wired here to
		// onBackPressed, or the lldetailBack row, whose click is set in initData.
		if (readApp.configBean.DetailsSetting.DetailTopSetting.detailToolbarTopping) {
			img_left_navagation_back.setVisibility(View.VISIBLE);
			lldetailBack.setVisibility(View.GONE);
			img_left_navagation_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});
		} else {
			img_left_navagation_back.setVisibility(View.GONE);
			lldetailBack.setVisibility(View.VISIBLE);
		}
		lvAskbarQuestionComment.setLoadingColor(dialogColor);
		lvAskbarQuestionComment.addHeaderView(headView);
		edtAskbarPlusInputAsk.setVisibility(View.GONE);
		// With all comments closed the input is made INVISIBLE rather than GONE, so it keeps its
		// place in the bottom bar.
		edtAskbarPlusInputComment.setVisibility(checkCloseAllComment() ? View.INVISIBLE : View.VISIBLE);
		imgBtnDetailShare.setVisibility(View.GONE);
		llBtnDetailShare.setVisibility(View.GONE);
		tvAskbarPlusAskName.setTextColor(dialogColor);
		tvAskbarPlusAnswerName.setTextColor(dialogColor);
		tvAskbarAnwserDianzan1.setTextColor(dialogColor);
		// The "already praised" image is tinted with dialogColor at runtime, starting from a gray
		// source drawable under the gray theme.
		Bitmap plabit = BitmapUtil.drawableToBitmap3(mContext.getResources().getDrawable(themeData.themeGray == 1 ? R.drawable.great_image_cancle_gray : R.drawable.great_cancel_button_new));
		plabit = BitmapUtil.tintBitmap(plabit, dialogColor);
		Drawable drawable = new BitmapDrawable(plabit);
		imgAskbarAnwserCancelImage.setImageDrawable(drawable);
		lvAskbarQuestionComment.setLoadingColor(dialogColor);
	}


	@Override
	protected void initData() {
		myAskBarQuestionDetailIml = new MyAskBarQuestionDetailIml(this);
		// The result arrives in getAskBarPlusQuestionDetail, which creates the adapter. If comment
		// results arrive first, setData skips the adapter, and the adapter created there starts
		// from the current mComment and showHotCount instead.
		myAskBarQuestionDetailIml.getAskBarQuestionDetail(qid);

		commitCommentPresenterIml = new CommitCommentPresenterIml(this, this);
		commentPresenterIml = new CommentPresenterIml(this);

		lldetailBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		//评论点击
		edtAskbarPlusInputComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();

				// Three cases. A guest is sent to the login flow when commenting without login is
				// switched off. A logged-in account with uType above 0 and no mobile number is
				// sent to phone binding when config requires one. Everyone else gets the comment
				// sheet for a top-level comment, with parent id 0 and the "speak more" hint.
				if (!readApp.isLogins&&!readApp.configBean.DetailsSetting.isOpenNotLoggedInCommitComment) {   //跳转登录
					OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(AskBarPlusQuestionDetailActivity.this,mContext,  null);
				} else if (getAccountInfo() != null && getAccountInfo().getuType() > 0 && StringUtils.isBlank(getAccountInfo().getMobile()) && ReaderApplication.getInstace().configBean.UserCenterSetting.isMustBingPhone) { //没有手机号   去绑定手机号
					Bundle bundle = new Bundle();
					bundle.putBoolean("isBingPhone",true);
					bundle.putBoolean("isChangePhone",false);
					OneKeyLoginCommon oneKeyLoginCommon = new OneKeyLoginCommon(AskBarPlusQuestionDetailActivity.this,mContext,  bundle,true);
				}else {
					setCommitData(0, 0, "", mContext.getResources().getString(R.string.speak_more));
					showCommentComit(false);
					mMyBottomSheetDialog.show();
				}
			}
		});

		imgAskbarPlusDetailTopImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (lvAskbarQuestionComment != null)
					lvAskbarQuestionComment.smoothScrollToTop();
			}
		});


		//--------滑动监听--
		lvAskbarQuestionComment.setOnRefreshListener(new ListViewOfNews.OnListViewRefreshListener() {
			// Resets the flags and reloads both lists; loadData sets the same flags again, so a
			// pull always starts from the first page.
			@Override
			public void onRefresh() {
				isRefresh = true;
				isGetBottom = false;
				isGetNomalData = false;
				isGetHotData = false;

				loadData();
			}
		});
		lvAskbarQuestionComment.setOnGetBottomListener(new ListViewOfNews.OnListViewGetBottomListener() {
			// Load-more fetches only the next normal page, starting at the number of normal
			// comments already held; with 20 loaded, rowNumber becomes 20. Nothing is requested
			// while hasMore is false. The hot flag stays false, so the response skips the merge
			// and is appended directly.
			@Override
			public void onGetBottom() {
				isRefresh = false;
				isGetBottom = true;
				isGetNomalData = false;
				isGetHotData = false;

				if (hasMore) {
					rowNumber = mNomalComment.size();
					getNomalComments();
				}
			}
		});

		loadData();
	}

	@Override
	protected int setDarkModeTheme() {
		return R.style.MyAppThemeAskBarDark;
	}

	@Override
	protected int setNormalModeTheme() {
		return R.style.MyAppThemeAskBar;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onItemClick(Object article) {
		// Replies are blocked entirely when all comments are closed. Otherwise the sheet opens
		// with the tapped comment's id as parent, along with the question id. Its hint is the
		// reply prefix followed by the commenter name passed through
		// VertifyUtils.conversionMobile.
		if (!checkCloseAllComment()) {
			NewsComment.ListEntity comment = (NewsComment.ListEntity) article;

			String hintText = getResources().getString(R.string.base_replay) + VertifyUtils.conversionMobile(comment.getUserName());
			setCommitData(comment.getCommentID(), Integer.valueOf(qid), askbarTitle, hintText);
			showCommentComit(true);
			mMyBottomSheetDialog.show();
		}

	}


	/**
	 * Praise state is kept per question in the local AskBarPlusQuestionHelper store: a stored
	 * record means this device already praised, so the "praised" image shows. The first count
	 * comes from the intent's entity when there is one, otherwise from the stored record or the
	 * fetched question. It reads listEntity, so it runs only from getAskBarPlusQuestionDetail
	 * after that field is set.
	 */
	private void initPriase() {
		askBarPlusQuestionHelper = new AskBarPlusQuestionHelper(mContext);
		AskBarPlusQuestListResponse.ListEntity listEntityPriase = askBarPlusQuestionHelper.select(listEntity.getQid());
		int dianzanCount;
		if (listEntityPriase != null) {
			imgAskbarAnwserGreatImage.setVisibility(View.GONE);
			imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);
			if (listEntityTemp != null){
				dianzanCount=listEntityTemp.getPraiseCount();
			}
			else {
				dianzanCount=listEntityPriase.getPraiseCount();
			}
		} else {
			imgAskbarAnwserGreatImage.setVisibility(View.VISIBLE);
			imgAskbarAnwserCancelImage.setVisibility(View.GONE);
			if (listEntityTemp != null){
				dianzanCount=listEntityTemp.getPraiseCount();
			}
			else {
				dianzanCount=listEntity.getPraiseCount();
			}
		}
		tvAskbarPlusAnswerGreatCount.setText(String.valueOf(dianzanCount));
		tvAskbarAnwserDianzan1.setVisibility(View.GONE);

		llAskbarPlusAnswerGreat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A second tap only shows a toast, so each question can be praised once per
				// device, as recorded in the store.
				if (imgAskbarAnwserCancelImage.getVisibility() == View.VISIBLE) {
					ToastUtils.show(mContext.getString(R.string.comment_dianzan_des));
				} else {
					if (tvAskbarPlusAnswerGreatCount != null) {
						imgAskbarAnwserGreatImage.setVisibility(View.GONE);
						imgAskbarAnwserCancelImage.setVisibility(View.VISIBLE);
						// The animation's start callback runs when the view next draws, after this
						// click handler has finished, so the label already shows the count
						// incremented below: 7 becomes 8. The extra tvAskbarAnwserDianzan1 label
						// is visible only while the animation runs.
						Animation a = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
						a.setAnimationListener(new Animation.AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
								tvAskbarPlusAnswerGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));
								tvAskbarAnwserDianzan1.setVisibility(View.VISIBLE);
							}

							@Override
							public void onAnimationEnd(Animation animation) {
								tvAskbarAnwserDianzan1.setVisibility(View.GONE);
								tvAskbarAnwserDianzan1.clearAnimation();
							}

							@Override
							public void onAnimationRepeat(Animation animation) {
							}
						});

						tvAskbarAnwserDianzan1.startAnimation(a);
					}
					// The count and the stored record change before the request is sent, so the
					// screen and store reflect the praise at once, whatever the server answers.
					listEntity.setPraiseCount(listEntity.getPraiseCount() + 1);
					askBarPlusQuestionHelper.create(listEntity);

					// The request carries the site id, question id and signature from getPriseMap.
					// Only a non-blank reply whose praiseCount is above 0 replaces the shown and
					// stored count and posts a sticky TopicPraiseME event with the new count and
					// question id. A reply that fails to parse as JSON is ignored.
					BaseService.getInstance().simplePostRequest(getPriseUrl(), getPriseMap("" + qid), new CallBackListener<String>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onSuccess(String result) {
							if (!StringUtils.isBlank(result)) {
								try {
									JSONObject jsonObject = new JSONObject(result);
									int countPraise = jsonObject.getInt("praiseCount");
									String qid = jsonObject.getString("qid");
									if (countPraise > 0) {
										tvAskbarPlusAnswerGreatCount.setText(String.valueOf(countPraise));
										askBarPlusQuestionHelper.updatePraise(Integer.parseInt(qid), countPraise);
										EventBus.getDefault().postSticky(new MessageEvent.TopicPraiseME(countPraise, qid));
										Loger.i("prise-onSuccess", "prise-onSuccess:" + countPraise);
									}
								} catch (JSONException e) {
								}
							}
						}

						@Override
						public void onFail(String error) {
							ToastUtils.show(mContext.getString(R.string.base_operator_fail));
						}
					});
				}
			}
		});
	}

	// ---------------评论相关

	/**
	 * 获取热点评论
	 *
	 * @param list 热点评论的数据
	 */
	@Override
	public void getHotCommentsData(List<NewsComment.ListEntity> list) {
		// On a reload or the first load, a non-empty page replaces the old hot comments and the
		// merged list; an empty page clears them only on reload. The merge waits until the normal
		// page of the same load has also arrived.
		isGetHotData = true;
		if (list != null && list.size() > 0) {
			if (isRefresh || isFirstComming) {
				mHotComment.clear();
				mComment.clear();
			}
			mHotComment.addAll(list);

		} else {
			if (isRefresh) {
				mHotComment.clear();
				mComment.clear();
			}
		}
		// For example, if the normal page of 12 came first and then a hot page of 2 arrives, the
		// merge yields 14 entries, the first 2 marked hot. setData then shows them with a footer,
		// since 14 is at least 10.
		if (isGetNomalData) {
			Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-0-" + mComment.size());
			mComment = getCommentData(mHotComment, mNomalComment);
			Loger.i(TAG_LOG, TAG_LOG + "AAA-getHotCommentsData-1-" + mComment.size());
			setData();
		}
	}

	@Override
	public void getNomalCommentsData(List<NewsComment.ListEntity> list, String discussShowType) {
		// Same clearing rules as the hot side. A load-more page goes straight to the adapter
		// through setNomalData and is also appended to mComment, so the merged list keeps matching
		// what is shown.
		isGetNomalData = true;
		// 请求普通评论网络数据成功
		if (list != null && list.size() > 0) {
			if (isRefresh || isFirstComming) {
				mNomalComment.clear();
				mComment.clear();
			}
			mNomalComment.addAll(list);
			// 滑动到底部加载更多
			if (isGetBottom) { // 如果是从底部滑动加载更多
				Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-isGetBottom-" + isGetBottom);
				isGetBottom = false;
				mComment.addAll(list);
				detailAskBarPlusQuestionCommentListAdapter.setNomalData(list);
			}
		} else {
			if (isRefresh) {
				mNomalComment.clear();
				mComment.clear();
			}
		}

		// The refresh spinner stops as soon as the normal page arrives, even if the hot page is
		// still pending.
		if (isRefresh) {
			lvAskbarQuestionComment.onRefreshComplete();
		}

		if (isGetHotData) {
			Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-0-" + mComment.size());
			mComment = getCommentData(mHotComment, mNomalComment);
			Loger.i(TAG_LOG, TAG_LOG + "AAA-getNomalCommentsData-1-" + mComment.size());
			setData();
		}
	}

	@Override
	public void getNomalCommentsDataFromRealTime(List<NewsComment.ListEntity> list) {

	}

	@Override
	public void setHasMoretData(boolean hasMore, String lastFileId) {
		// The log runs before the assignment, so it shows the previous cursor next to the new
		// hasMore.
		Loger.i(TAG_LOG, TAG_LOG + "AAA-setHasMoretData-hasMore-" + hasMore + "，lastFileId：" + this.lastFileId);
		this.hasMore = hasMore;
		this.lastFileId = lastFileId;

		// The footer follows the server's hasMore; setData may also add it when 10 or more
		// comments are held.
		addFootViewForListView(hasMore);
	}

	/**
	 * Besides merging, this ends the load's UI state: it clears both arrival flags, hides the
	 * loading indicator, reveals the list on the first merge and stops the refresh spinner. Hot
	 * entries are flagged with setIsHotComment on the shared objects, so the same objects in
	 * mHotComment carry the flag too.
	 */
	private ArrayList<NewsComment.ListEntity> getCommentData(ArrayList<NewsComment.ListEntity> hotCommentData, ArrayList<NewsComment.ListEntity> nomalCommentData) {
		Loger.i(TAG_LOG, TAG_LOG + "AAA-getCommentData-0-" + mComment.size());
		isGetNomalData = false;
		isGetHotData = false;

		avLoadingIndicatorView.setVisibility(View.GONE);
		if (isFirstComming) {
			lvAskbarQuestionComment.setVisibility(View.VISIBLE);
			isFirstComming = false;
		}
		if (isRefresh) {
			lvAskbarQuestionComment.onRefreshComplete();
		}

		ArrayList<NewsComment.ListEntity> data = new ArrayList<NewsComment.ListEntity>();
		if (hotCommentData != null && hotCommentData.size() > 0) {
			// showHotCount is narrowed to the hot comments actually present, worked out again from
			// the full limit on each load. With 3 and only 2 hot comments it becomes 2, and a later
			// load with 5 hot comments shows 3. With no hot comments it drops to 0.
			int showHotCountTemp = MAX_HOT_COUNT <= hotCommentData.size() ? MAX_HOT_COUNT : hotCommentData.size();
			showHotCount = showHotCountTemp;
			for (int i = 0; i < showHotCountTemp; i++) {
				hotCommentData.get(i).setIsHotComment(true);
				data.add(hotCommentData.get(i));
			}
		} else {
			showHotCount = 0;
		}

		// Every normal comment follows the hot ones, and nothing removes duplicates, so a comment
		// present in both pages appears twice.
		if (nomalCommentData != null && nomalCommentData.size() > 0) {
			data.addAll(nomalCommentData);
		}
		return data;
	}

	/**
	 * 填充数据
	 */
	private void setData() {
		// Clears the load flags, isRefresh included, so later responses append unless a new reload
		// starts.
		isGetNomalData = false;
		isGetHotData = false;
		isRefresh = false;

		if (mComment.size() > 0) {
			Loger.i(TAG_LOG, TAG_LOG + ":mCommentData:" + mComment.size());
			tvNoData.setVisibility(View.GONE);
			// With 10 or more comments the footer is added regardless of hasMore. With none, the
			// adapter is cleared, the footer removed and the "no data" text in the header shown.
			if (mComment.size() >= 10) {
				addFootViewForListView(true);
			}
			if (detailAskBarPlusQuestionCommentListAdapter != null) {
				detailAskBarPlusQuestionCommentListAdapter.setData(mComment, showHotCount);
			}
		} else {
			if (detailAskBarPlusQuestionCommentListAdapter != null) {
				detailAskBarPlusQuestionCommentListAdapter.clearData();
			}
			addFootViewForListView(false);
			tvNoData.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reloads both lists from the first page after a comment is posted, and also resets the static
	 * DetailLivingFragment.isPostEvent flag.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
	public void CommentMsg(CommentMsg event) {
		DetailLivingFragment.isPostEvent = false;
		loadData();
	}

	/**
	 * Starts a full reload from the first page: the cursor and offset go back to 0, and isRefresh
	 * makes both responses replace their lists rather than append. The hot and normal requests go
	 * out back to back and may return in either order.
	 */
	public void loadData() {
		isRefresh = true;
		isGetBottom = false;
		isGetNomalData = false;
		isGetHotData = false;
		lastFileId = "0";
		rowNumber = 0;

		getHotComments();
		getNomalComments();
	}

	private void getHotComments() {
		commentPresenterIml.getHotDyComments(qid, sourceType);
	}

	private void getNomalComments() {
		commentPresenterIml.getNomalDyComments(qid, sourceType, lastFileId, rowNumber, 0, false, null);
	}

	/**
	 * Returns a fixed endpoint for the praise post; nothing about the question changes it.
	 */
	private String getPriseUrl() {
		String priseUrl = "";
		priseUrl = "https://apiconfigtest.example/api/submitAskPlusQuestionEvent";
		Loger.e("========getPriseUrl==", priseUrl);
		return priseUrl;
	}

	private HashMap getPriseMap(String qid) {
		HashMap<String, String> priseMap = new HashMap();
		// The sign is an AESCrypt encryption, under a fixed key, of the site id followed by the
		// question id. If encryption throws, the catch leaves the map empty, since every put comes
		// after it.
		try {
			String sign = AESCrypt.encrypt("YOUR_ASK_ENCRYPT_KEY", "YOUR_SITE_ID" + qid);
			priseMap.put("sid", "YOUR_SITE_ID");
			priseMap.put("qid", qid + "");
			priseMap.put("sign", sign);
		} catch (Exception e) {
		}

		Loger.e("========getPriseMap===" + qid, priseMap.toString());
		return priseMap;
	}

	/**
	 * Runs on an EventBus background thread, so both image updates go through runOnUiThread, with
	 * a zero-saturation filter applied first under the gray theme. The bitmap is cached under
	 * "askbar_top_img_bitmap_" plus aid, the key getAskBarPlusQuestionDetail checks first. A later
	 * detail response with the same ask bar id therefore uses the cached bitmap instead of loading
	 * the URL.
	 */
	@Subscribe(threadMode = ThreadMode.ASYNC)
	public void FastBlur(final MessageEvent.FastBlurMessageEvent FastBlurMessageEvent) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (themeData.themeGray == 1) {
					ColorMatrix matrixpic = new ColorMatrix();
					matrixpic.setSaturation(0);

					ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
					imgAskbarPlusDetailTopImg.setColorFilter(filter);
				}
				imgAskbarPlusDetailTopImg.setImageBitmap(FastBlurMessageEvent.blurBitmap);
			}
		});
		final Bitmap overlay = FastBlurMessageEvent.blurBitmap;
		mCache.put("askbar_top_img_bitmap_" + aid, overlay);

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (themeData.themeGray == 1) {
					ColorMatrix matrixpic = new ColorMatrix();
					matrixpic.setSaturation(0);

					ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
					imgAskbarPlusDetailTopImg.setColorFilter(filter);
				}
				imgAskbarPlusDetailTopImg.setImageBitmap(overlay);
			}
		});

	}

	@Override
	protected void updataCommentList(boolean isUpdata) {
		// Hides the comment keyboard; the lists reload only when isUpdata is true.
		if (softInputManagerComment != null) {
			softInputManagerComment.hide();
		}
		if (isUpdata) {
			loadData();
		}
	}
	//-------------------------------底部加载更多

	public void initFooterView() {
		// Created once and reused; addFootViewForListView adds and removes this same instance.
		footerView = new FooterView(mContext);
		footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
		footerView.setGravity(Gravity.CENTER);
	}

	/**
	 * 来自ListView控件
	 * 有数据
	 * 设置是否显示底部加载更多
	 *
	 * @param hasMore //true为显示，false为隐藏
	 */
	public void addFootViewForListView(boolean hasMore) {
		// 显示底部加载更多
		if (hasMore) {
			footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
			// ListView counts footers separately from headers, so a count other than 1 means this
			// footer is not attached yet. The check stops repeated calls from adding it twice, and
			// a false flag removes it.
			if (lvAskbarQuestionComment.getFooterViewsCount() != 1) {
				lvAskbarQuestionComment.addFooterView(footerView);
			}
		} else {
			lvAskbarQuestionComment.removeFooterView(footerView);
		}
	}


	/**
	 * 网络已经连接
	 */
	@Override
	public void onNetConnected(NetworkUtils.NetType type) {
	}

	/**
	 * 网络断开连接
	 */
	@Override
	public void onNetDisConnect() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		isGetHotData = false;
		isGetNomalData = false;
		hasMore = false;
		lastFileId = "0";
		isRefresh = false;
		isGetBottom = false;
		isFirstComming = true;

		if (myAskBarQuestionDetailIml != null) {
			// Detaching the detail presenter and unregistering from EventBus stop further
			// callbacks into this finished screen. As a sticky event, the AskBarDataMessageEvent
			// is kept for subscribers that register later.
			myAskBarQuestionDetailIml.detachView();
			myAskBarQuestionDetailIml = null;
		}

		EventBus.getDefault().unregister(this);
		EventBus.getDefault().postSticky(new MessageEvent.AskBarDataMessageEvent(true, false,0));

	}

	@Override
	public void onBackPressed() {
		// super runs first, then the ask-bar keyboard is hidden.
		super.onBackPressed();
		if (softInputManagerAskBar != null) {
			softInputManagerAskBar.hide();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
	public void CommentMsg(CommentDeleteMsg event) {
		// On success a fixed toast shows, otherwise the event's message does; both cases reload
		// the comments from the first page.
		if (event.isSuccess()) {
			ToastUtils.show("删除成功");
		} else {
			ToastUtils.show(event.msg);
		}
		DetailLivingFragment.isPostEvent = false;
		loadData();
	}

	@Override
	public void getAskBarPlusQuestionDetail(AskBarPlusQuestListResponse.ListEntity listEntity, AskBarQuestionDetailBean data) {
		// Nothing is shown unless both the entity and the detail bean are present; the adapter,
		// aid and listEntity are set only here.
		if (data != null && listEntity != null) {
			this.listEntity = listEntity;
			askbarTopImg = data.getImgUrl();
			aid = "" + data.getAskbarID();
			askbarAuthorId = data.getAnswerID();
			// The adapter starts from the current mComment and showHotCount, so comments merged
			// before this response still appear; later merges reach it through setData.
			DetailAskBarPlusQuestionCommentListAdapter adapter = new DetailAskBarPlusQuestionCommentListAdapter(mContext, mComment, showHotCount, listEntity.getQid(),askbarAuthorId, this,this);
			detailAskBarPlusQuestionCommentListAdapter = adapter;
			lvAskbarQuestionComment.setAdapter(adapter);

			if (!StringUtils.isBlank(askbartitle))
				tvAskbarPlusTitle.setText(askbartitle);

			tvAskbarPlusAskName.setText(listEntity.getAskUserName());
			String askTimeStr = listEntity.getCreateTime();
			String answerTimeStr = listEntity.getAnswerTime();

			if (!StringUtils.isBlank(askTimeStr)) {
				String ip = listEntity.getIpLocation();
				// The location is appended directly after the relative time, with nothing between
				// them.
				tvAskbarPlusAskDate.setText(DateUtils.transRelativeTime(askTimeStr) + ip);
			}
			if (!StringUtils.isBlank(answerTimeStr)) {
				String ip = listEntity.getAnswerIpLocation();
				tvAskbarPlusAnswerDate.setText(DateUtils.transRelativeTime(answerTimeStr) + ip);
			}

			if (!StringUtils.isBlank(listEntity.getContent())) {
				StringUtils.setTextLink(mContext, tvAskbarPlusAskContent, listEntity.getContent());
			}
			if (!StringUtils.isBlank(listEntity.getAnswerName())) {
				tvAskbarPlusAnswerName.setText(listEntity.getAnswerName());
			}
			// With no answer text, both the answer block and its text are hidden; the answerer
			// name and face are still filled in when present.
			if (!StringUtils.isBlank(listEntity.getAnswerContent())) {
				llAskbarPlusAnswer.setVisibility(View.VISIBLE);
				tvAskbarPlusAnswerContent.setVisibility(View.VISIBLE);
				StringUtils.setTextLink(mContext, tvAskbarPlusAnswerContent, listEntity.getAnswerContent());
			} else {
				llAskbarPlusAnswer.setVisibility(View.GONE);
				tvAskbarPlusAnswerContent.setVisibility(View.GONE);
			}

			// Faces load only for non-blank strings that StringUtils.isURL accepts.
			if (!StringUtils.isBlank(listEntity.getAskFaceUrl()) && StringUtils.isURL(listEntity.getAskFaceUrl())) {
				Glide.with(mContext).load(listEntity.getAskFaceUrl()).into(imgAskbarPlusAskFace);
			}
			if (!StringUtils.isBlank(listEntity.getAnswerFaceUrl()) && StringUtils.isURL(listEntity.getAnswerFaceUrl())) {
				Glide.with(mContext).load(listEntity.getAnswerFaceUrl()).into(imgAskbarPlusAnswerFace);
			}
			if (themeData.themeGray == 1) {
				ColorFilterUtils.setImageView2Gray(imgAskbarPlusAskFace);
				ColorFilterUtils.setImageView2Gray(imgAskbarPlusAnswerFace);
			}


			tvAskbarPlusAnswerGreatCount.setText(String.valueOf(listEntity.getPraiseCount()));

			// A cached bitmap for this ask bar wins over the URL; the image is downloaded only on
			// a miss.
			Bitmap askBarTopImg = mCache.getAsBitmap("askbar_top_img_bitmap_" + aid);
			if (askBarTopImg != null) {
				if (themeData.themeGray == 1) {
					ColorMatrix matrixpic = new ColorMatrix();
					matrixpic.setSaturation(0);

					ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
					imgAskbarPlusDetailTopImg.setColorFilter(filter);
				}
				imgAskbarPlusDetailTopImg.setImageDrawable(new BitmapDrawable(getResources(), askBarTopImg));
			} else {
				if (!StringUtils.isBlank(askbarTopImg) && StringUtils.isURL(askbarTopImg)) {
					// The query suffix asks the image service for a copy resized to width 480. The
					// extension check below uses the bare URL: "a/top.GIF" splits to "GIF", which
					// lowercases to "gif", so Glide loads the animation straight into the view,
					// bypassing the bitmap cache. Any other extension is decoded to a Bitmap and
					// posted as a FastBlurMessageEvent, handled here in FastBlur. A URL with no
					// dot compares the whole string.
					final String imgUrl = askbarTopImg + "?x-oss-process=image/resize,m_lfit,w_480,limit_0/auto-orient,1";
					Loger.i(TAG_LOG, TAG_LOG + ",topImageHeight:" + topImageHeight);
					Loger.i(TAG_LOG, TAG_LOG + ",topImageHeightPx:" + topImageHeightPx);
					Loger.i(TAG_LOG, TAG_LOG + ",TAG_LOG:" + imgUrl);
					if (themeData.themeGray == 1) {
						ColorMatrix matrixpic = new ColorMatrix();
						matrixpic.setSaturation(0);

						ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
						imgAskbarPlusDetailTopImg.setColorFilter(filter);
					}
					String[] strs = askbarTopImg.split("\\.");
					if (strs[strs.length - 1].toString().toLowerCase().equals("gif")) {
						Glide.with(mContext).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(imgAskbarPlusDetailTopImg);
					} else {
						Glide.with(mContext).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Drawable>() {
							@Override
							public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
								// 下载完成后转为Bitmap并通过事件交给FastBlur显示
								Bitmap bitmap = BitmapUtil.drawable2Bitmap(resource);
								EventBus.getDefault().post(new MessageEvent.FastBlurMessageEvent(null, true, bitmap));
							}
						});
					}
				}
			}
			// Runs last, after listEntity is set, because the praise setup reads it.
			initPriase();
		}
	}

	@Override
	public void onCommentItemDelete(HashMap map) {
		// Forwards the adapter's delete request, with the map as the adapter built it, to the
		// commit presenter.
		commitCommentPresenterIml.deleteCommintComment(map);
	}
}
