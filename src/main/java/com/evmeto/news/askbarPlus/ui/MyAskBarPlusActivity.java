/*
 * Shows the signed-in user's own ask-bar questions and follows, or a recommendation list when the
 * user has neither. initData asks the presenter for both lists at once. Each callback appends its
 * results and sets a flag, and setMyAskbarDataList picks the layout only once both flags are set.
 * A non-empty result builds a two-page ViewPager under two tabs. Tab clicks and page swipes both
 * go through setMyAskBarTopIndicator, which swaps the two prebuilt layer backgrounds and text
 * colours between the tabs.
 */
package com.evmeto.news.askbarPlus.ui;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.askbarPlus.bean.MyAskBarFollowsBean;
import com.evmeto.news.askbarPlus.bean.MyAskBarQuestionBean;
import com.evmeto.news.askbarPlus.presenter.MyAskBarPresenterIml;
import com.evmeto.news.askbarPlus.view.MyAskBarFollowsView;
import com.evmeto.news.askbarPlus.view.MyAskBarQuestionView;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StringUtils;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAskBarPlusActivity extends BaseActivity implements ViewPager.OnPageChangeListener,MyAskBarFollowsView,MyAskBarQuestionView {

	@BindView(R.id.my_askbar_plus_recommend_list)
	FrameLayout myAskbarPlusRecommendList;
	@BindView(R.id.my_askbar_data_list)
	LinearLayout myAskbarDataList;
	@BindView(R.id.ll_my_askbar_plus_loading)
	View llMyAskbarPlusLoading;
	@BindView(R.id.tv_my_askbar_plus_question)
	TextView tvMyAskbarPlusQuestion;
	@BindView(R.id.tv_my_askbar_plus_follow)
	TextView tvMyAskbarPlusFollow;
	@BindView(R.id.my_askbar_plus_question_follow)
	LinearLayout myAskbarPlusQuestionFollow;
	@BindView(R.id.vp_my_askbar_plus)
	ViewPager vpMyAskbarPlus;

	/**
	 * Page index sent with every list request; the shown code never changes it from 0.
	 */
	private int pageNum = 0;
	/**
	 * Stays "-1" until account info is available; onResume and initData refresh it as a decimal
	 * string.
	 */
	private String uid = "-1";
	/**
	 * Arrival flags for the two requests. Each callback sets its own flag and setMyAskbarDataList
	 * clears both, so the layout decision runs once per pair of responses, whichever order they
	 * arrive in.
	 */
	private boolean isGetQuestionList = false;
	private boolean isGetFollowsList = false;
	/**
	 * Theme accent colour, used for the selected tab's bottom strip and text.
	 */
	private int dialogColor;
	/**
	 * layerDrawable1 is the selected tab style with an accent strip, and layerDrawable2 is the
	 * unselected style with a grey strip; the two tabs swap them.
	 */
	private LayerDrawable layerDrawable1,layerDrawable2;

	private MyAskBarPresenterIml myAskBarPresenterIml;
	private List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList = new ArrayList<>();
	private List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList = new ArrayList<>();
	private MyAskBarQuestionListFragment myAskBarQuestionListFragment;
	private MyAskBarFollowsListFragment myAskBarFollowsListFragment;
	/**
	 * Backs the pager adapter; index 0 is the question page and index 1 the follows page, matching
	 * the tab positions passed to setMyAskBarTopIndicator.
	 */
	private ArrayList<Fragment> fragmentArrayList = new ArrayList<>();
	private MyAskBarPlusViewPagerAdapter myAskBarPlusViewPagerAdapter;
	private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;
	private String title;
	
	@Override
	protected boolean ActivityIsBackUp() {
		return true;
	}

	@Override
	protected String ActivityTitle() {
		return title;
	}
	@Override
	protected boolean isHideNavigation() {
		return false;
	}
	@Override
	protected void getBundleExtras(Bundle extras) {
		// Comes from the "columnName" extra and is returned as the screen title by ActivityTitle.
		title = extras.getString("columnName");
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_my_askbar_plus;
	}

	@Override
	protected int getContentViewLayoutOlderVersionID() {
		return 0;
	}

	@Override
	public void onNetConnected(NetworkUtils.NetType type) {

	}

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void rightMoveEvent() {

	}

	@Override
	public void onNetDisConnect() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// With no account info, the previous uid is kept, which starts as "-1".
		if(getAccountInfo() != null) {
			uid = ""+getAccountInfo().getUid();
		}
	}

	@Override
	protected void initView() {
		if (VersionJudgeUtils.API21()) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		setStatusBar();

		// themeGray 1 uses a grey resource and 0 parses themeColor; any other value falls back to
		// the configured overall theme colour. Color.parseColor throws IllegalArgumentException on
		// an unparseable string.
		if (themeData.themeGray == 1) {
			dialogColor = getResources().getColor(R.color.one_key_grey);
		} else if (themeData.themeGray == 0) {
			dialogColor = Color.parseColor(themeData.themeColor);
		} else {
			dialogColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
		}

		// Only the loading view shows until both list responses have arrived.
		myAskbarDataList.setVisibility(View.GONE);
		myAskbarPlusRecommendList.setVisibility(View.GONE);
		llMyAskbarPlusLoading.setVisibility(View.VISIBLE);

		// Tab backgrounds: a colored layer under a plain layer, leaving a 2px bottom line
		ShapeDrawable shapeDrawableBg0 = new ShapeDrawable();
		shapeDrawableBg0.getPaint().setStyle(Paint.Style.FILL);
		shapeDrawableBg0.getPaint().setColor(dialogColor);

		ShapeDrawable shapeDrawableBg2 = new ShapeDrawable();
		shapeDrawableBg2.getPaint().setStyle(Paint.Style.FILL);
		shapeDrawableBg2.getPaint().setColor(getResources().getColor(R.color.text_color_ddd));

		ShapeDrawable shapeDrawableBg1 = new ShapeDrawable();
		shapeDrawableBg1.getPaint().setStyle(Paint.Style.FILL);
		shapeDrawableBg1.getPaint().setColor(readApp.isDarkMode ? getResources().getColor(R.color.item_bg_color_dark) : getResources().getColor(R.color.white));

		Drawable[] drawablesBg = {shapeDrawableBg0, shapeDrawableBg1};
		Drawable[] drawablesBg2 = {shapeDrawableBg2, shapeDrawableBg1};
		// Layer 0 fills the whole bounds, and layer 1 (white, or the dark item colour in dark
		// mode) is inset 2 px from the bottom. Only a 2 px strip of layer 0 shows: the accent
		// colour in layerDrawable1, grey in layerDrawable2.
		layerDrawable1 = new LayerDrawable(drawablesBg);
		layerDrawable1.setLayerInset(0, 0, 0, 0, 0);
		layerDrawable1.setLayerInset(1, 0, 0, 0, 2);

		layerDrawable2 = new LayerDrawable(drawablesBg2);
		layerDrawable1.setLayerInset(0, 0, 0, 0, 0);
		layerDrawable2.setLayerInset(1, 0, 0, 0, 2);

		// Starts with the question tab styled as selected.
		tvMyAskbarPlusQuestion.setBackgroundDrawable(layerDrawable1);
		tvMyAskbarPlusFollow.setBackgroundDrawable(layerDrawable2);
	}

	@Override
	protected void initData() {
		if(getAccountInfo() != null) {
			uid = ""+getAccountInfo().getUid();
		}
		myAskBarPresenterIml = new MyAskBarPresenterIml(mContext, this, this);
		// Both requests go out together; results come back through getMyAskBarFollowsList and
		// getMyAskBarQuestionList.
		myAskBarPresenterIml.getMyAskBarFollowsListData(""+pageNum,""+uid);
		myAskBarPresenterIml.getMyAskBarQuestionListData(""+pageNum,""+uid);
	}

	@Override
	protected int setDarkModeTheme() {
		return R.style.MyAppThemeDark;
	}

	@Override
	protected int setNormalModeTheme() {
		return R.style.MyAppTheme;
	}

	@OnClick({R.id.tv_my_askbar_plus_question,R.id.tv_my_askbar_plus_follow})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_my_askbar_plus_question:
				// Styles the tab directly. onPageSelected repeats the styling if the page actually
				// changes.
				setMyAskBarTopIndicator(0);
				vpMyAskbarPlus.setCurrentItem(0);
				break;
			case R.id.tv_my_askbar_plus_follow:
				setMyAskBarTopIndicator(1);
				vpMyAskbarPlus.setCurrentItem(1);
				break;
		}
	}

	@Override
	public void getMyAskBarFollowsList(List<MyAskBarFollowsBean.ListEntity> myAskBarFollowsBeanList) {
		// The flag is set before the null or empty check, so an empty or null response still
		// counts as arrived; only non-empty lists are appended.
		isGetFollowsList = true;
		if(myAskBarFollowsBeanList != null && myAskBarFollowsBeanList.size() > 0) {
			this.myAskBarFollowsBeanList.addAll(myAskBarFollowsBeanList);
		}
		if(isGetFollowsList && isGetQuestionList) {
			setMyAskbarDataList();
		}
	}

	@Override
	public void getMyAskBarQuestionList(List<MyAskBarQuestionBean.ListEntity> myAskBarQuestionBeanList) {
		isGetQuestionList = true;
		if(myAskBarQuestionBeanList != null && myAskBarQuestionBeanList.size() > 0) {
			this.myAskBarQuestionBeanList.addAll(myAskBarQuestionBeanList);
		}
		if(isGetQuestionList && isGetFollowsList) {
			setMyAskbarDataList();
		}
	}

	/**
	 * Example: 0 follows and 3 questions lead to initMyAskBarView, while 0 and 0 lead to
	 * initMyAskBarRecommendView. Both flags are cleared first, so the decision needs two fresh
	 * responses before it runs again.
	 */
	private synchronized void setMyAskbarDataList() {
		isGetQuestionList = false;
		isGetFollowsList = false;
		if((myAskBarQuestionBeanList == null || myAskBarQuestionBeanList.size() <= 0) && (myAskBarFollowsBeanList == null || myAskBarFollowsBeanList.size() <= 0)) {
			initMyAskBarRecommendView();
			Loger.i(TAG_LOG, TAG_LOG + "-setMyAskbarDataList-" + 1);
		} else {
			initMyAskBarView();
			Loger.i(TAG_LOG, TAG_LOG + "-setMyAskbarDataList-" + 0);
		}
	}

	private void initMyAskBarFragments() {
		myAskBarQuestionListFragment = new MyAskBarQuestionListFragment();
		Bundle bundleQuestionListBundle = new Bundle();
		// The cast holds because both list fields are created as ArrayList and are only ever
		// appended to.
		bundleQuestionListBundle.putSerializable("my_askbar_question_list_data", (ArrayList<MyAskBarQuestionBean.ListEntity>) myAskBarQuestionBeanList);
		myAskBarQuestionListFragment.setArguments(bundleQuestionListBundle);

		myAskBarFollowsListFragment = new MyAskBarFollowsListFragment();
		Bundle bundleFollowsListBundle = new Bundle();
		bundleFollowsListBundle.putSerializable("my_askbar_follows_list_data", (ArrayList<MyAskBarFollowsBean.ListEntity>) myAskBarFollowsBeanList);
		myAskBarFollowsListFragment.setArguments(bundleFollowsListBundle);

		// Insertion order fixes the page index: questions first, follows second.
		fragmentArrayList.add(myAskBarQuestionListFragment);
		fragmentArrayList.add(myAskBarFollowsListFragment);
	}
	private void initMyAskBarRecommendView() {
		myAskbarDataList.setVisibility(View.GONE);
		myAskbarPlusRecommendList.setVisibility(View.VISIBLE);
		llMyAskbarPlusLoading.setVisibility(View.GONE);
		//AskBarPlusColumnListFragment
		FragmentManager fm = getSupportFragmentManager();
		AskBarPlusColumnListFragment askBarPlusColumnListFragment = new AskBarPlusColumnListFragment();
		Bundle bundle = new Bundle();
		// Argument flags that tell the column list fragment it is hosted from this screen.
		bundle.putBoolean("isAddTopImage", true);
		bundle.putBoolean("isFromMyAskbar", true);
		bundle.putBoolean("isFromMyAsk",true);
		askBarPlusColumnListFragment.setArguments(bundle);
		// The fragment is committed only while the activity is neither finishing nor destroyed;
		// otherwise the recommend frame becomes visible but stays empty.
		if (!isDestroyed() && !isFinishing()) {
			fm.beginTransaction().replace(R.id.my_askbar_plus_recommend_list, askBarPlusColumnListFragment).commit();
		}
	}
	private void initMyAskBarView() {
		myAskbarDataList.setVisibility(View.VISIBLE);
		myAskbarPlusRecommendList.setVisibility(View.GONE);
		llMyAskbarPlusLoading.setVisibility(View.GONE);
		// Registered so that swipes restyle the tabs through onPageSelected.
		vpMyAskbarPlus.addOnPageChangeListener(this);
		// Fragments must exist before the adapter is set, since getItem and getCount read
		// fragmentArrayList directly.
		initMyAskBarFragments();
		setMyAskBarTopIndicator(0);
		myAskBarPlusViewPagerAdapter = new MyAskBarPlusViewPagerAdapter(getSupportFragmentManager());
		vpMyAskbarPlus.setAdapter(myAskBarPlusViewPagerAdapter);
	}
	private void setMyAskBarTopIndicator(int position) {
		// Position 0 gives the question tab the selected background and accent text; any other
		// position gives them to the follow tab.
		tvMyAskbarPlusQuestion.setBackgroundDrawable(position == 0 ? layerDrawable1 : layerDrawable2);
		tvMyAskbarPlusFollow.setBackgroundDrawable(position == 0 ? layerDrawable2 : layerDrawable1);
		tvMyAskbarPlusQuestion.setSelected(position == 0);
		tvMyAskbarPlusFollow.setSelected(position != 0);
		if(position == 0) {
			tvMyAskbarPlusQuestion.setTextColor(dialogColor);
			// The unselected tab's text colour comes from a single getColor lookup on the selector
			// resource.
			tvMyAskbarPlusFollow.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
		} else {
			tvMyAskbarPlusFollow.setTextColor(dialogColor);
			tvMyAskbarPlusQuestion.setTextColor(getResources().getColor(R.color.selector_ask_bar_follow_btn_textcolor));
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the tab styling in step with swipes as well as tab clicks.
		setMyAskBarTopIndicator(position);
	}

	private void updateMyFollows() {
		// A cached value of exactly "1" means the follows list should refresh; blank or any other
		// value means no refresh.
		String isUpdateStr = mCache.getAsString("is_update_my_askbar_follows_list");
		boolean isUpdate = (!StringUtils.isBlank(isUpdateStr) && isUpdateStr.equals("1")) ? true : false;
		// Reset right after reading, so one "1" triggers a single refresh.
		mCache.put("is_update_my_askbar_follows_list", 0);
		Loger.i(TAG_LOG, TAG_LOG + "-updateMyFollows-isUpdate:" + isUpdate);
		// Needs initMyAskBarFragments to have run first; before that, the follows fragment field
		// is null.
		myAskBarFollowsListFragment.updateMyFollows(isUpdate);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	/**
	 * Pages come straight from fragmentArrayList, so getItem returns the stored instances rather
	 * than new ones, and getCount is 2 once the fragments are built.
	 */
	private class MyAskBarPlusViewPagerAdapter extends FragmentStatePagerAdapter {

		private MyAskBarPlusViewPagerAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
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
}
