/*
 * Shows a column of paper title rows inside a ScrollView next to a ViewPager that holds one
 * PerEpaperFragment per paper. initData reads the paper id from the "currentEpaper" extra, wires
 * the pager and adapter, then starts HistoryPresenter, which calls back setLoading, setView or
 * showError. setView builds one row per paper, highlights the first, refreshes the adapter and
 * jumps to the page of the passed id. A row click selects its page; each page change restyles the
 * rows and scrolls the selected one to the vertical middle. When a fragment reports a chosen date,
 * the activity returns it with result code 2001 and closes.
 */
package com.evmeto.news.digital.epaperhistory.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.digital.BaseFragmentActivity;
import com.evmeto.news.digital.epaperhistory.bean.EPaperResponse;
import com.evmeto.news.digital.epaperhistory.p.HistoryPresenter;
import com.evmeto.news.digital.epaperhistory.p.IHistoryPresenter;
import com.evmeto.news.digital.epaperhistory.v.IHistoryEpaperView;
import com.evmeto.news.digital.utils.ViewUtil;
import com.evmeto.news.util.BitmapUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.Loger;
import com.galvovex.common.util.VersionJudgeUtils;
import com.umeng.analytics.MobclickAgent;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HistoryEpaperActivity extends BaseFragmentActivity implements IHistoryEpaperView<EPaperResponse>, PerEpaperFragment.SelectDateCallBackListener {

	/**
	 * Last response from the presenter; the adapter and row clicks read papers from it, so it must
	 * be set before notifyDataSetChanged.
	 */
	private EPaperResponse ePaperResponse;
	/**
	 * The text, icon and row arrays run in parallel and are indexed by paper position; setView
	 * rebuilds them.
	 */
	private TextView[] textViewList;
	private ImageView[] imageViewsList;
	private View[] views;
	/**
	 * Paper id parsed from the launching intent; 0 means none was given and no initial page jump
	 * happens.
	 */
	private int currentEpaperID;
	/**
	 * Last selected page; it starts at 0 to match the first row, which setView highlights.
	 */
	private int currentItem = 0;
	/**
	 * Despite its name, this caches the scroll view's height; 0 means not yet measured.
	 */
	private int scrllViewWidth = 0;
	/**
	 * Cached half of that height, also recomputed while it is 0.
	 */
	private int scrollViewMiddle = 0;
	private PerEpaperAdapter perAdapter;

	// define controller
	private IHistoryPresenter presenter;
	private MaterialProgressBar mLoadingView;
	// define view in activity
	private LinearLayout layout_top;
	private ScrollView scrollView;
	private LinearLayout mErrorLayout;
	private ImageView mErrorIv;
	private ViewPager pager_layout;


	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the pager on the selected position; the call is skipped when the pager is
			// already there.
			if (pager_layout.getCurrentItem() != position) {
				pager_layout.setCurrentItem(position);
			}

			// Rows are restyled and scrolled only when the page really changed, which avoids
			// repeated work when the same page is reported again.
			if (currentItem != position) {
				changeTextColor(position);
				changeTextLocation(position);
			}
			currentItem = position;
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	@Override
	protected void initView() {
		// Slides the screen in from the right.
		overridePendingTransition(R.anim.slide_right_in, 0);
		initUI();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page tracking runs only after the user accepted privacy terms and the SDK was
		// initialised; onPause uses the same check so the calls stay paired.
		if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
			MobclickAgent.onResume(this);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (ReaderApplication.getInstace().isAgreePrivacy && ReaderApplication.getInstace().isInitedSDK) {
			MobclickAgent.onPause(this);
		}
	}

	@Override
	protected boolean ActivityIsBackUp() {
		return true;
	}

	@Override
	protected String ActivityTitle() {
		return getString(R.string.forward_epaper);
	}

	@Override
	public void leftMoveEvent() {

	}

	@Override
	public void rightMoveEvent() {
		finish();
	}

	@Override
	protected boolean toggleOverridePendingTransitionStart() {
		return true;
	}

	@Override
	protected boolean toggleOverridePendingTransitionFinish() {
		return true;
	}

	public void initUI() {
		if (VersionJudgeUtils.API21()) {
			Window window = getWindow();
			// Translucent status bar
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// Drawing system bar backgrounds is what lets setStatusBarColor in setStatusBar take
			// effect on API 21 and later.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		}
		mErrorLayout = findViewById(R.id.error_layout);
		mErrorIv = findViewById(R.id.error_img);

		RelativeLayout mTitleLay = findViewById(R.id.title_bar_view_rl);
		View mLineV = findViewById(R.id.title_bar_view_line);
		TypefaceTextView title_view_title = findViewById(R.id.title_view_title);
		title_view_title.setText(getString(R.string.forward_epaper));
		FrameLayout title_btn_back = findViewById(R.id.title_btn_back);
		ImageView imageLeftBack = findViewById(R.id.image_left_back);
		// Tints the back arrow with the inherited iconColor.
		imageLeftBack.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.new_title_imagebtn_back), ColorStateList.valueOf(iconColor)));
		title_btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(0, R.anim.slide_right_out);
			}
		});

		mLoadingView = findViewById(R.id.MulitiSubject_loading);
		scrollView = findViewById(R.id.scrlllview);

		pager_layout = findViewById(R.id.pager_layout);

		layout_top = findViewById(R.id.layout_top);


		// The title bar uses dialogColor when the configured value counts as the theme color;
		// otherwise it parses the configured color, but the gray theme still forces dialogColor.
		if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg)) {
			mTitleLay.setBackgroundColor(dialogColor);
		} else {
			mTitleLay.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_bg));
			if (themeData.themeGray == 1) {
				mTitleLay.setBackgroundColor(dialogColor);
			}
		}
		// The bottom line under the title bar follows the same rule, using its own configured
		// color.
		if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color)) {
			mLineV.setBackgroundColor(dialogColor);
		} else {
			mLineV.setBackgroundColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_bottom_line_color));
			if (themeData.themeGray == 1) {
				mLineV.setBackgroundColor(dialogColor);
			}
		}
		if (ReaderApplication.getInstace().isThemeColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg)) {
			title_view_title.setTextColor(dialogColor);
		} else {
			title_view_title.setTextColor(Color.parseColor(ReaderApplication.getInstace().configBean.TopOldSetting.toolbar_font_bg));
		}
		// In the gray theme the title text is forced to white, whatever color was picked above.
		if (themeData.themeGray == 1) {
			title_view_title.setTextColor(getResources().getColor(R.color.white));
		}
		mLoadingView.setProgressTintList(ColorStateList.valueOf(dialogColor));
		setStatusBar();
	}

	@Override
	protected void setStatusBar() {
		// The status bar starts from its configured color and switches to dialogColor when that
		// equals the overall theme color.
		int mStatusBarColorNomal = Color.parseColor(ReaderApplication.getInstace().configBean.TopNewSetting.toolbar_status_color);
		if (mStatusBarColorNomal == Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color)) {
			mStatusBarColorNomal = dialogColor;
		}
		// A white status bar on API 23 and later gets the light status bar flag so its icons stay
		// readable.
		if (mStatusBarColorNomal == getResources().getColor(R.color.white) && VersionJudgeUtils.API23()) {
			// 设置状态栏底色白色
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
		if (themeData.themeGray == 1) {
			if (VersionJudgeUtils.API16()) {
				// setSystemUiVisibility replaces the whole flag set, so in the gray theme this
				// drops the light status bar flag set just above.
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			}
			mStatusBarColorNomal = dialogColor;
		}
		if (VersionJudgeUtils.API21()) {
			getWindow().setStatusBarColor(mStatusBarColorNomal);
		}
	}

	@Override
	public void initData() {
		try{
			// The extra is expected as "id:rest", for example "12:x", which splits into ["12",
			// "x"] and sets currentEpaperID to 12; fewer than two parts or a non-numeric id leave
			// it at 0.
			String epaperAndDate = getIntent().getStringExtra("currentEpaper");
		  if(epaperAndDate!= null && !"null".equalsIgnoreCase(epaperAndDate) && epaperAndDate.length()>0) {
				String[] ss = epaperAndDate.split(":");
				if(ss!= null && ss.length>=2) {
					try{
						String epaperID = ss[0];
						currentEpaperID = Integer.parseInt(epaperID);
					}catch (Exception e) {}

				}
			}
			// Listener and adapter are attached before the presenter starts, so setView can notify
			// an adapter that already exists; until then getCount reports 0 because the response
			// is null.
			pager_layout.addOnPageChangeListener(onPageChangeListener);
			perAdapter = new PerEpaperAdapter(getSupportFragmentManager());
			pager_layout.setAdapter(perAdapter);

			// The view is bound before start so the presenter's callbacks reach this activity.
			presenter = new HistoryPresenter();
			presenter.setView(this);
			presenter.start();
		}catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even when setup above threw, so the dark background is still applied.
		if (ReaderApplication.getInstace().isDarkMode) {
			scrollView.setBackgroundColor(getResources().getColor(R.color.item_bg_color_dark));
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
	protected int getContentViewLayoutID() {
		return R.layout.activity_historypaper;
	}

	@Override
	protected int getContentViewLayoutOlderVersionID() {
		return 0;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	protected boolean isHideNavigation() {
		return false;
	}

	@Override
	public void setLoading(boolean isLoading) {
		// loading
		mLoadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showError(Throwable t) {
		// load error ,show error
		mErrorLayout.setVisibility(View.VISIBLE);
		if (themeData.themeGray == 1) {
			ColorMatrix matrixpic = new ColorMatrix();
			matrixpic.setSaturation(0);
			ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixpic);
			mErrorIv.setColorFilter(filter);
		}

		mErrorLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// click to refresh view
				refreshView();
			}
		});
	}

	@Override
	public void refreshView() {
		// Rapid repeat taps are ignored, and the presenter is created here when initData failed
		// before creating it.
		if (ViewUtil.isFastDoubleClick()) return;
		if (presenter == null) {
			presenter = new HistoryPresenter();
			presenter.setView(this);
		}
		presenter.start();
	}

	@Override
	public void setView(EPaperResponse response) {
		// success load,set view data.
		mErrorLayout.setVisibility(View.GONE);
		ePaperResponse = response;
		// With no papers the method returns early and leaves the row arrays as they were.
		if(response == null || response.papers == null || response.papers.size() <= 0) {
			return;
		}

		textViewList = new TextView[response.papers.size()];
		imageViewsList = new ImageView[response.papers.size()];
		views = new View[response.papers.size()];
		LayoutInflater infalter = LayoutInflater.from(this);
		for(int i=0; i<response.papers.size();i++) {
			final EPaperResponse.Paper paperInfo = response.papers.get(i);
			View view = infalter.inflate(R.layout.item_history_epaper, null);
			// The row's view id equals its paper index; onItemClick uses it as the pager page.
			view.setId(i);
			TextView textView = view.findViewById(R.id.text);
			ImageView imageView =  view.findViewById(R.id.iv_itemhistory_lefticon);
			if (themeData.themeGray == 1) {
				imageView.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(getResources().getColor(R.color.one_key_grey))));
			} else {
				imageView.setImageDrawable(BitmapUtil.tintDrawable(getResources().getDrawable(R.drawable.icon_vertical_read), ColorStateList.valueOf(Color.parseColor(themeData.themeColor))));
			}
			textView.setText(paperInfo.name);
			textViewList[i] = textView;
			final int finalI =i;
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemClick(v, finalI);
				}
			});

			imageViewsList[i] =imageView;
			views[i] = view;
			layout_top.addView(view);

		}
		// Highlights the first row to match pager page 0, which is also the initial currentItem.
		imageViewsList[0].setVisibility(View.VISIBLE);
		imageViewsList[0].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.white);
		textViewList[0].setBackgroundResource(!ReaderApplication.getInstace().isDarkMode ? R.color.white : R.color.card_bg_color_dark);
		// The adapter is notified only after ePaperResponse holds the new list, so getCount
		// returns the new size.
		perAdapter.notifyDataSetChanged();

		// Jumps to the page whose paper id matches, e.g. ids [5, 9, 12] with currentEpaperID 12
		// select page 2; the page change fires onPageSelected, which restyles and scrolls the
		// rows.
		if(currentEpaperID != 0 ) {
			for(int i=0;i<response.papers.size();i++) {
				EPaperResponse.Paper paper = response.papers.get(i);
				if(paper.id == currentEpaperID) {
					pager_layout.setCurrentItem(i);
					break;
				}
			}
		}
	}

	@Override
	public void onItemClick(View v, int pos) {
		if (ViewUtil.isFastDoubleClick()) return;
		EPaperResponse.Paper paper = ePaperResponse.papers.get(pos);
		// The row's id equals pos, so this selects that paper's page.
		pager_layout.setCurrentItem(v.getId());
	}

	@Override
	public void onNetConnected(NetworkUtils.NetType type) {

	}

	@Override
	public void onNetDisConnect() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the presenter's view so a response arriving after destruction is ignored.
		presenter.detachView();
	}

	@Override
	public void onSelectDateListener(String selectDate) {
		// 选择日期后， 关闭当前页面
		Loger.e("onSelectDateListener : ", selectDate);
		Intent intent = new Intent();
		intent.putExtra("selectData", selectDate);
		// Hands the chosen date back to the caller under "selectData" with result code 2001, then
		// closes with the slide-out animation.
		setResult(2001, intent);
		this.finish();
		overridePendingTransition(0, R.anim.slide_right_out);
	}

	/**
	 * 根据传入的index高亮选中项，其余项恢复默认样式
	 *
	 * @param id
	 */
	private void changeTextColor(int id) {

		// Every other row is reset to the unselected colors and hides its icon, then the selected
		// row gets its icon and highlight after the loop.
		for (int i = 0; i < textViewList.length; i++) {
			if (i == id) {
				continue;
			}
			imageViewsList[i].setVisibility(View.GONE);
			textViewList[i].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.item_bg_color_dark : R.color.color_histroy_gray);
			textViewList[i].setTextColor(getResources().getColor(ReaderApplication.getInstace().isDarkMode ? R.color.title_text_color_dark : R.color.color_histroy_text));
		}
			imageViewsList[id].setVisibility(View.VISIBLE);
			imageViewsList[id].setBackgroundResource(ReaderApplication.getInstace().isDarkMode ? R.color.card_bg_color_dark : R.color.white);
			textViewList[id].setBackgroundResource(!ReaderApplication.getInstace().isDarkMode ? R.color.white : R.color.card_bg_color_dark);
	}

	/**
	 * 根据传入的clickPosition来改变滚动条的位置，被点击的项显示在ScrollView的中间
	 *
	 * @param clickPosition 点击事件发生的那一项设置在页面的正中央
	 */
	private void changeTextLocation(int clickPosition) {
		// Centers the row vertically: a row with top 400 and height 80 in a 600-tall scroll view
		// gives 400 - 300 + 40 = 140, which puts the row's midpoint at the visible middle.
		int x = views[clickPosition].getTop() -
				getScrollViewMiddle() +
				getViewheight(views[clickPosition]) / 2;
		scrollView.smoothScrollTo(0, x);
	}

	/**
	 * ScrollView的中点
	 *
	 * @return ScrollView高度的一半
	 */
	private int getScrollViewMiddle() {
		// The value is cached on first use; if the scroll view has not been laid out yet it reads
		// 0 and is measured again on the next call.
		if (scrollViewMiddle == 0) {
			scrollViewMiddle = getScrollViewheight() / 2;
		}
		return scrollViewMiddle;
	}

	/**
	 *
	 * @return ScrollView的高度
	 */
	private int getScrollViewheight() {
		if (scrllViewWidth == 0) {
			scrllViewWidth = scrollView.getBottom() - scrollView.getTop();
		}
		return scrllViewWidth;
	}

	/**
	 * 根据传入的参数view来获得view的高度
	 * @param view
	 * @return
	 */
	private int getViewheight(View view) {
		return view.getBottom() - view.getTop();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
		// Plays the same right slide-out used by the back button in the title bar.
		overridePendingTransition(0, R.anim.slide_right_out);
	}

	/**
	 * Creates one fragment per paper and passes that paper's id and code as arguments; the count
	 * follows ePaperResponse, so getItem is only reached once a non-empty list has been set.
	 */
	private class PerEpaperAdapter extends FragmentPagerAdapter {
		public PerEpaperAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			PerEpaperFragment fragment = new PerEpaperFragment();
			Bundle bundle = new Bundle();
			long epaperId =ePaperResponse.papers.get(position).id;
			bundle.putLong("PER_EPAPER_ID", epaperId);
			bundle.putString("PER_EPAPER_CODE", ePaperResponse.papers.get(position).code);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public int getCount() {
			// A null response or paper list means no pages, which keeps getItem from being asked
			// for data that does not exist yet.
			return ePaperResponse==null || ePaperResponse.papers==null?0: ePaperResponse.papers.size();
		}
	}
}
