/*
 * Shows a full-screen pager of help images, with the image count taken from the application's
 * configuration, and opens the home screen when the finish button is pressed. onCreate reads the
 * intent flags, may first launch a news detail screen for a pushed URL, builds one ImageView per
 * image through initImage, and wires the pager to SlideImageAdapter with this activity as page
 * listener. Bitmaps arrive asynchronously through mHandler, which sets each one onto the ImageView
 * carried in the message. The page callbacks fade the finish button in while swiping from the
 * second-to-last page, and keep it visible only when scrolling settles on the last page.
 */
package com.evmeto.news.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.R;
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.home.ui.HomeActivity;
import com.evmeto.news.home.ui.HomeActivityNew;
import com.evmeto.news.newsdetail.NewsDetailService;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.view.BitmapData;
import com.evmeto.news.view.GetBitMap;
import com.galvovex.common.util.ColorFilterUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;


/**
 * 程序帮助类 Main界面，ViewPager 显示帮助图片
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener{

	private static final String TAG = "HelpActivity";
	private TextView hint;
	private Button button;
	private Drawable helpfinishDrawable;
	/**
	 * Set at the end of onCreate, so finishHelpActivity reaches the latest instance without
	 * keeping it alive after it is destroyed.
	 */
	private static WeakReference<HelpActivity> mActivityWeakReference;

	/**
	 * Does nothing if no instance has been created yet or if the last one has been collected.
	 */
	public static void finishHelpActivity(){
		if (mActivityWeakReference != null && mActivityWeakReference.get() != null) {
			mActivityWeakReference.get().finish();
		}
	}

	private int mCount;

	/**
	 * Static, so a URL stored here before launch is read by showTuiS; an empty string means there
	 * is nothing to open.
	 */
	public static String tuiSURL = "";
	private boolean isTuiS = false;
	private boolean isFromGeTui = false;
	private int theNewsID;
	private int currentCounter;
	public static String title;
	private String getui_title;
	private boolean isGray, isRight;
	/**
	 * Page index last passed to onPageScrolled. It is -1 until the first scroll callback, so the
	 * button stays hidden if scrolling settles before any callback arrives.
	 */
	private int lastValue = -1;
	private ViewPager viewPager;  //对应的viewPager
    private int[] imageResId;//图片Id
	private List<View> views;//图片集合;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//全屏 隐藏底部虚拟键
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		View decorView = getWindow().getDecorView();
		int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
		decorView.setSystemUiVisibility(uiOptions);

		setContentView(R.layout.help_main);

		readApp = (ReaderApplication) this.getApplication();
		mContext = this.getApplicationContext();

		try {
			isRight = this.getIntent().getBooleanExtra("isRight", false);
			isGray = this.getIntent().getBooleanExtra("isGray", false);
			isTuiS =this.getIntent().getBooleanExtra("isTuiS", false);
			// Skipped when state is being restored, so recreating the activity does not open the
			// detail screen a second time.
			if(isTuiS && savedInstanceState == null){
				showTuiS();
				isTuiS = false;
			}
			isFromGeTui = this.getIntent().getBooleanExtra("isFromGeTui", false);
			getui_title = this.getIntent().getStringExtra("getui_title");

			theNewsID = this.getIntent().getIntExtra("theNewsID", -1);
			// getExtras() returns null when the intent carries no extras; the catch below then
			// leaves currentCounter at 0 while the fields read earlier keep their values.
			currentCounter = this.getIntent().getExtras().getInt("currentCounter");

		} catch (Exception e) {
			e.printStackTrace();
		}

		hint = (TextView) findViewById(R.id.hint);
		views = new ArrayList<View>();


		// Must run after views is created and before the adapter is set, because the adapter reads
		// views for its count and pages.
		initImage();

		// Chosen by isGray, which was read from the intent above; onPageScrolled later changes
		// this drawable's alpha during the fade.
		helpfinishDrawable  = getResources().getDrawable(isGray ? R.drawable.help_coming_border_bg_gray : R.drawable.help_coming_border_bg);
		button = (Button) findViewById(R.id.imgbutton_help_finish);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(new SlideImageAdapter());
		viewPager.setOnPageChangeListener(this);
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Forwards whatever extras started this activity to the home screen, or an empty
				// bundle if there were none.
				Bundle bl = HelpActivity.this.getIntent().getExtras();
				Intent intent = new Intent();
				intent.setClass(HelpActivity.this.getApplication()
						.getApplicationContext(), readApp.userNewHome ? HomeActivityNew.class
						: HomeActivity.class);
				if(bl == null) bl = new Bundle();
				intent.putExtras(bl);
				HelpActivity.this.startActivity(intent);

			}
		});

		mActivityWeakReference = new WeakReference<HelpActivity>(
				this);

	}


	private ArrayList<Integer> pics = new ArrayList<Integer>();
	private void initImage() {
		// Resources are looked up by name as help1, help2 and so on up to the configured count; a
		// count of 3 gives help1 to help3, and a name with no resource yields id 0.
		int count = readApp.configBean.ListFunctionSetting.use_help_num;
		for (int i = 1; i <= count; i++) {
			int addressId =getResources().getIdentifier("help"+i +"","drawable",getPackageName());
			pics.add(addressId);
		}

		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);
		for (int i = 0; i < pics.size(); i++) {

				ImageView iv = new ImageView(this);
				iv.setLayoutParams(mParams);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);

				// 图片较大，交给 GetBitMap 异步加载
				GetBitMap.instance().add(this, mHandler, pics.get(i), 1, iv);
				// The tag is the page index, which onClick reads to move to the following page.
				iv.setTag(i);
				iv.setOnClickListener(this);
				if(isGray) ColorFilterUtils.setImageView2Gray(iv);
				views.add(iv);
		}
		// Used as the total in the page hint that onPageSelected sets.
		mCount = pics.size();
	}

	/**
	 * 点击图片后跳到下一页
	 */
	private void setCurView(int position) {
		// Turns the tapped page index into the next one. Tapping the last page, for example index
		// 2 of 3, gives 3, so the method returns without moving.
		position++;
		if (position < 0 || position >= pics.size()) {
			return;
		}
		viewPager.setCurrentItem(position);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void showTuiS(){
		if(!tuiSURL.equals("")){

			String fileid = null;
			if (null != tuiSURL) {
				// Takes everything after the first '=': "...?id=42" gives "42". With no '=',
				// indexOf returns -1, so the whole URL is used.
				fileid = tuiSURL.substring(tuiSURL.indexOf("=") + 1);
			}

			Bundle bl = new Bundle();
			bl.putString("fileId", fileid);
			bl.putString("imageUrl", "");
			bl.putString("columnId", "" + readApp.thisColumnID);
			bl.putInt("totalCounter", 1);
			bl.putInt("currentID", 0);
			bl.putInt("thisParentColumnId", 0);
			bl.putString("thisParentColumnName", "");
			bl.putString("theTitle", title);
			bl.putString("theAbstract", title);
			bl.putString("theShareUrl", "");
			// The full URL is passed along with the extracted fileId, and isTuiS below marks the
			// detail screen as opened from a push.
			bl.putString("theContentUrl", tuiSURL);

			bl.putBoolean("isCollect", false);
			bl.putBoolean("isTuiS", true);

			Intent intent = new Intent();
			intent.putExtras(bl);

			intent.setClass(HelpActivity.this, NewsDetailService.NewsDetailActivity.class);

			startActivity(intent);
		}
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		// Once scrolling stops, the button is shown only if the page last reported by
		// onPageScrolled is the final one.
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			if(lastValue == pics.size() - 1){
				button.setVisibility(View.VISIBLE);
			}else {
				button.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {
		// On the second-to-last page, positionOffset runs from 0 to 1 as the last page slides in.
		// An offset of 0.5 gives alpha 127 for both the text and the drawable.
		if(pics.size() > 1 && position == pics.size() - 2){
			if(position >= (pics.size() - 2 -0.5)){
			button.setVisibility(View.VISIBLE);
			}
			int Alpha = (int) (255 * positionOffset);
			helpfinishDrawable.setAlpha(Alpha);
			button.setTextColor(Color.argb(Alpha, 255, 255, 255));
			button.setBackgroundDrawable(helpfinishDrawable);
		}
		// On the last page the view alpha is reset to full, while the drawable and text keep the
		// alpha from the last fade step.
		if(pics.size() > 0 && position == pics.size() - 1){
			button.setVisibility(View.VISIBLE);
			button.setAlpha(1.0f);
		}
		// With one image there is no earlier page to fade from, so the button is shown at full
		// colour at once.
		if(pics.size() == 1){
			button.setVisibility(View.VISIBLE);
			button.setTextColor(Color.rgb(255,255,255));
			button.setBackgroundDrawable(helpfinishDrawable);
			button.setAlpha(1.0f);
		}
		// Read by onPageScrollStateChanged once scrolling stops.
		lastValue = position;

	}

	/**
	 * 更新页码提示
	 */
	@Override
	public void onPageSelected(int arg0) {
		// Pages are zero-based, so page 0 of 4 shows "1/4".
		hint.setText(arg0 + 1 + "/" + mCount);

	}

	private final int UPDATEDATA = 1;
	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper and
	 * image updates run on the UI thread.
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case UPDATEDATA:
					Bundle data = msg.getData();
					// Expects a BitmapData parcelable under the key "bitmap" that carries both the
					// decoded bitmap and its target ImageView.
					BitmapData bitmapData = (BitmapData)data.getParcelable("bitmap");
					bitmapData.imageView.setImageBitmap(bitmapData.bitmap);
					break;
				default:
					break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		setCurView(index);
	}

	/**
	 * Serves the prebuilt views list directly. Each page view exists for the activity's lifetime
	 * and is only attached to or detached from the pager.
	 */
	private class SlideImageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			if (views != null) {
				return views.size();
			}
			return 0;
		}

		/**
		 * Attaches the prebuilt view for the position and returns that same view as the key, which
		 * isViewFromObject compares by identity.
		 */
		@Override

		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {

		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View container) {

		}

		@Override
		public void finishUpdate(View container) {
			// Requests a redraw after the pager finishes adding or removing pages.
			container.postInvalidate();
		}

	}

	@Override
	public void onNetConnected(NetworkUtils.NetType type) {

	}

	@Override
	public void onNetDisConnect() {

	}

	@Override
	protected String ActivityTitle() {
		return "";
	}

	@Override
	protected boolean ActivityIsBackUp() {
		return false;
	}

	@Override
	protected int getContentViewLayoutID() {
		// Returns the same layout that onCreate sets directly.
		return R.layout.help_main;
	}

	@Override
	protected int getContentViewLayoutOlderVersionID() {
		return 0;
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected int setNormalModeTheme() {
		return R.style.MyAppTheme;
	}

	@Override
	protected int setDarkModeTheme() {
		return R.style.MyAppThemeDark;
	}
}
