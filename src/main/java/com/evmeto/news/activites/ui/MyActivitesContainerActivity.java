/*
 * Hosts a two-tab screen. initView lets content draw under the status bar, pads a custom header to
 * sit below it and places an ActivitesViewPagerFragment into frame_layout, with its
 * activites_ismine argument set to "1". initData picks a theme colour and paints the header,
 * leaving the header text and tab underlines white. Taps on the two header labels go to
 * checkViewPager, which moves the underline and tells the fragment which page to show, and the
 * back area finishes the activity. showError swaps the fragment container for an error panel.
 */
package com.evmeto.news.activites.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.evmeto.news.ReaderApplication;
import com.evmeto.news.ThemeData;
import com.evmeto.news.activites.ActivitesViewPagerFragment;
import com.evmeto.news.base.BaseActivity;
import com.evmeto.news.util.DisplayUtil;
import com.evmeto.news.util.NetworkUtils;
import com.evmeto.news.util.StatusBarUtil;
import com.evmeto.news.widget.TypefaceTextView;
import com.galvovex.common.util.ColorFilterUtils;
import com.galvovex.common.util.VersionJudgeUtils;
import com.wang.avi.AVLoadingIndicatorView;

public class MyActivitesContainerActivity extends BaseActivity {
  @BindView(R.id.frame_layout)
  FrameLayout frameLayout;
  @BindView(R.id.loading_view)
  AVLoadingIndicatorView loadingView;
  @BindView(R.id.view_error_iv)
  ImageView viewErrorIv;
  @BindView(R.id.view_error_tv)
  TypefaceTextView viewErrorTv;
  @BindView(R.id.layout_error)
  LinearLayout layoutError;
  @BindView(R.id.back_layout)
  RelativeLayout backLayout;
  @BindView(R.id.back_img)
  ImageView back_img;
  @BindView(R.id.top_v1)
  TextView topV1;
  @BindView(R.id.top_v2)
  TextView topV2;
  @BindView(R.id.top_layout)
  RelativeLayout topLayout;
  @BindView(R.id.v1_line)
  ImageView v1_line;
  @BindView(R.id.v2_line)
  ImageView v2_line;

  /**
   * Casts the application context when the activity object is created, so the application must be
   * a ThemeData or construction fails with ClassCastException.
   */
  private ThemeData themeData = (ThemeData) ReaderApplication.applicationContext;

  private ActivitesViewPagerFragment fragment;
  /**
   * Set by initData and applied to the loading indicator and header background.
   */
  int themeColor;

  @Override protected boolean ActivityIsBackUp() {
    return false;
  }

  @Override protected String ActivityTitle() {
    return null;
  }

  @Override protected void initView() {
    StatusBarUtil.StatusBarLightMode(this);
    // On API 21 and later the layout extends under the status bar, which is why the header below
    // is made taller and padded by the status bar height.
    if (VersionJudgeUtils.API21()) {
      // 内容延伸到状态栏下方
      getWindow().getDecorView().setSystemUiVisibility(
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

    }

    ViewGroup.LayoutParams layparam = topLayout.getLayoutParams();
    // The height is 46 dp in pixels plus the status bar height; for example, if dip2px gives 138
    // and staBarHeight is 72, the header is 210 px tall, with its top 72 px taken by padding,
    // leaving 138 px for the title row.
    layparam.height = DisplayUtil.dip2px(mContext, 46.0f) + readApp.staBarHeight;
    topLayout.setLayoutParams(layparam);

    topLayout.setPadding(0, readApp.staBarHeight, 0, 0);

    FragmentManager fm = getSupportFragmentManager();
    FragmentTransaction ft = fm.beginTransaction();
    fragment = new ActivitesViewPagerFragment ();
    Bundle bundle1 = new Bundle();
    bundle1.putString("activites_ismine", "1");
    fragment.setArguments(bundle1);
    // replace removes anything already in frame_layout. commitAllowingStateLoss lets the commit
    // proceed even after state has been saved, at the cost that the change may be lost if the
    // activity is restored from that state.
    ft.replace(R.id.frame_layout, fragment);
    ft.commitAllowingStateLoss();
  }

  @Override protected void initData() {

    // themeGray 1 selects the grey resource, 0 selects the themeData colour string, and any other
    // value falls back to the configured overall theme colour; Color.parseColor throws
    // IllegalArgumentException if the chosen string is not a valid colour.
    if (themeData.themeGray == 1) {
      themeColor = getResources().getColor(R.color.one_key_grey);
    } else if (themeData.themeGray == 0) {
      themeColor = Color.parseColor(themeData.themeColor);
    } else {
      themeColor = Color.parseColor(ReaderApplication.getInstace().configBean.OverallSetting.theme_color);
    }
    loadingView.setIndicatorColor(themeColor);

    topLayout.setBackgroundColor(themeColor);
    topV1.setTextColor(Color.WHITE);
    back_img.setColorFilter(Color.WHITE);
    v1_line.setBackgroundColor(Color.WHITE);
    v2_line.setBackgroundColor(Color.WHITE);
    // The cast holds because setBackgroundColor leaves a ColorDrawable as the view's background;
    // that one drawable object is then assigned to both underline views.
    ColorDrawable colorDrawable = (ColorDrawable) v1_line.getBackground();
    colorDrawable.setColor(Color.WHITE);
    v1_line.setBackground(colorDrawable);
    v2_line.setBackground(colorDrawable);

  }

  @Override protected int getContentViewLayoutID() {
    return R.layout.my_activites_container_layout;
  }

  @Override protected int getContentViewLayoutOlderVersionID() {
    return 0;
  }

  @Override protected void getBundleExtras(Bundle extras) {

  }

  public void showError(boolean isShowError) {
    if (isShowError) {
      layoutError.setVisibility(View.VISIBLE);
      // In the grey theme the error image is also greyed, and only when the panel is being shown.
      if (themeData.themeGray == 1) {
        ColorFilterUtils.setImageView2Gray(viewErrorIv);
      }
      frameLayout.setVisibility(View.GONE);
    } else {
      layoutError.setVisibility(View.GONE);
      frameLayout.setVisibility(View.VISIBLE);
    }
  }

  @Override protected void onResume() {
    super.onResume();
  }

  @Override public void onPause() {
    super.onPause();
  }

  @Override public void onNetConnected(NetworkUtils.NetType type) {

  }

  @Override public void onNetDisConnect() {

  }

  @Override protected void onDestroy() {
    super.onDestroy();

  }

  /**
   * 夜间模式
   */
  @Override protected int setDarkModeTheme() {
    return R.style.TopicDetailTheme_Dark;
  }

  @Override protected int setNormalModeTheme() {
    return R.style.TopicDetailTheme;
  }

  @OnClick({ R.id.back_layout, R.id.top_v1, R.id.top_v2 })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_layout:
        finish();
        break;
      case R.id.top_v1:
        checkViewPager(0);
        break;
      case R.id.top_v2:
        checkViewPager(1);
        break;
    }
  }

  /**
   * falg 0 selects the first tab and any other value the second. Only the underline visibility
   * changes, because both labels stay white either way. The null check covers a call before
   * initView has created the fragment.
   */
  public void checkViewPager(int falg) {

    if (falg == 0) {
      topV1.setTextColor(Color.WHITE);
      topV2.setTextColor(Color.WHITE);
      v1_line.setVisibility(View.VISIBLE);
      v2_line.setVisibility(View.INVISIBLE);
    } else {
      topV2.setTextColor(Color.WHITE);
      topV1.setTextColor(Color.WHITE);
      v2_line.setVisibility(View.VISIBLE);
      v1_line.setVisibility(View.INVISIBLE);
    }
    if (fragment != null) {

      fragment.setCurrentPosition(falg, false);
    }
  }
}
