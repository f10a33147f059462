/*
 * Connects a HomeActivity to the views of its inflated layout and later releases them. Each
 * constructor call looks up every required view by id inside the source view, checks it against
 * the declared class and stores it in a field of the activity. Four of those views also get a
 * debounced click listener that forwards to the activity's onClick. The binder keeps its own
 * references to those four clickable views so that unbind can detach their listeners. unbind nulls
 * every field the constructor set, and a binder can be unbound only once, so construction must
 * come after the layout is in place.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CustomGridView;
import com.evmeto.news.view.DragGridView;
import com.evmeto.news.widget.ScrollWebViewX5;
import com.evnenia.foethedog.Rota3DSwithView;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private HomeActivity target;

  /**
   * These four fields hold the views that were given click listeners, kept only so unbind can
   * remove those listeners. The other bound views need no such handle because unbind only clears
   * their fields on the target.
   */
  private View view7f0905ea;

  private View view7f090518;

  private View view7f0904e2;

  private View view7f090530;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   * Otherwise the first required lookup finds nothing and throws IllegalStateException.
   */
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing view or a view of the wrong class makes the Utils lookups throw
   * IllegalStateException, with the quoted description naming the field. The source parameter is
   * the root searched for every id, and target is final because the anonymous listeners capture
   * it.
   */
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    // Reused scratch variable for views that need both a field and a listener, or only a listener.
    View view;
    // For example, swiperefresh_webview must resolve to a SwipeRefreshLayout or a subclass of it
    // inside source. If the layout declares it as some other class, the cast check throws rather
    // than storing a wrong type.
    target.swipeRefreshWebview = Utils.findRequiredViewAsType(source, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'", SwipeRefreshLayout.class);
    target.shequTitle = Utils.findRequiredViewAsType(source, R.id.shequ_title, "field 'shequTitle'", TextView.class);
    target.shequ = Utils.findRequiredViewAsType(source, R.id.shequ, "field 'shequ'", RelativeLayout.class);
    target.shequWebLayout = Utils.findRequiredViewAsType(source, R.id.shequWebLayout, "field 'shequWebLayout'", LinearLayout.class);
    target.home_webview = Utils.findRequiredViewAsType(source, R.id.home_webview, "field 'home_webview'", ScrollWebViewX5.class);
    target.rota3DSwithView = Utils.findRequiredViewAsType(source, R.id.roat_main, "field 'rota3DSwithView'", Rota3DSwithView.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.baoliao_back_btn, "field 'back_btn'", ImageView.class);
    target.img_left_close = Utils.findRequiredViewAsType(source, R.id.img_left_close, "field 'img_left_close'", ImageView.class);
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.home_layout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'home_layout'", RelativeLayout.class);
    target.rl_home_bottom_navigation_bottom = Utils.findRequiredViewAsType(source, R.id.rl_home_bottom_navigation_bottom, "field 'rl_home_bottom_navigation_bottom'", RelativeLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.llHomeBottomNavigationBottom = Utils.findRequiredViewAsType(source, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'", LinearLayout.class);
    target.btnSplashSkip = Utils.findRequiredViewAsType(source, R.id.btnSplashSkip, "field 'btnSplashSkip'", TextView.class);
    target.huashuSplashView = Utils.findRequiredViewAsType(source, R.id.huashu_splash_view, "field 'huashuSplashView'", FrameLayout.class);
    target.huashuSplashImgaeView = Utils.findRequiredViewAsType(source, R.id.huashu_splash_imageview, "field 'huashuSplashImgaeView'", ImageView.class);
    // Looked up untyped first and cast separately so the same raw View can be both stored as
    // layoutError and given a listener. The description names both uses so a lookup failure
    // reports them.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    // Must be recorded here, because unbind calls setOnClickListener on this field without a null
    // check.
    view7f0905ea = view;
    // The debouncing listener drops a further tap that arrives before the current one's frame has
    // passed, so a quick double tap reaches onClick once. The tapped view is handed through as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onClick serves all four clickable views, so it must tell them apart from the
        // view it receives, for instance by its id.
        target.onClick(p0);
      }
    });
    target.layout_toolbar_container = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_container, "field 'layout_toolbar_container'", LinearLayout.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'layoutContainer'", FrameLayout.class);
    // These three are bound as plain View with no cast, so any view class under these ids is
    // accepted.
    target.popViewSubScribe = Utils.findRequiredView(source, R.id.ll_column_custmer, "field 'popViewSubScribe'");
    target.vCateGory = Utils.findRequiredView(source, R.id.my_category_v, "field 'vCateGory'");
    target.vCateGoryMore = Utils.findRequiredView(source, R.id.more_category_v, "field 'vCateGoryMore'");
    target.tvColumnComplete = Utils.findRequiredViewAsType(source, R.id.tv_column_complete, "field 'tvColumnComplete'", TextView.class);
    target.my_category_tip_text = Utils.findRequiredViewAsType(source, R.id.my_category_tip_text, "field 'my_category_tip_text'", TextView.class);
    target.my_category_text = Utils.findRequiredViewAsType(source, R.id.my_category_text, "field 'my_category_text'", TextView.class);
    target.more_category_text = Utils.findRequiredViewAsType(source, R.id.more_category_text, "field 'more_category_text'", TextView.class);
    target.more_category_tip_text = Utils.findRequiredViewAsType(source, R.id.more_category_tip_text, "field 'more_category_tip_text'", TextView.class);
    target.customGridviewAbove = Utils.findRequiredViewAsType(source, R.id.custom_gridview_above, "field 'customGridviewAbove'", DragGridView.class);
    target.customGridviewUnder = Utils.findRequiredViewAsType(source, R.id.custom_gridview_under, "field 'customGridviewUnder'", CustomGridView.class);
    target.custom_layout1 = Utils.findRequiredViewAsType(source, R.id.custom_layout1, "field 'custom_layout1'", LinearLayout.class);
    target.custom_channel_text1 = Utils.findRequiredViewAsType(source, R.id.custom_channel_text1, "field 'custom_channel_text1'", TextView.class);
    target.custom_tip_text1 = Utils.findRequiredViewAsType(source, R.id.custom_tip_text1, "field 'custom_tip_text1'", TextView.class);
    target.custom_gridview1 = Utils.findRequiredViewAsType(source, R.id.custom_gridview1, "field 'custom_gridview1'", CustomGridView.class);
    target.custom_layout2 = Utils.findRequiredViewAsType(source, R.id.custom_layout2, "field 'custom_layout2'", LinearLayout.class);
    target.custom_channel_text2 = Utils.findRequiredViewAsType(source, R.id.custom_channel_text2, "field 'custom_channel_text2'", TextView.class);
    target.custom_tip_text2 = Utils.findRequiredViewAsType(source, R.id.custom_tip_text2, "field 'custom_tip_text2'", TextView.class);
    target.custom_gridview2 = Utils.findRequiredViewAsType(source, R.id.custom_gridview2, "field 'custom_gridview2'", CustomGridView.class);
    target.custom_layout3 = Utils.findRequiredViewAsType(source, R.id.custom_layout3, "field 'custom_layout3'", LinearLayout.class);
    target.custom_channel_text3 = Utils.findRequiredViewAsType(source, R.id.custom_channel_text3, "field 'custom_channel_text3'", TextView.class);
    target.custom_tip_text3 = Utils.findRequiredViewAsType(source, R.id.custom_tip_text3, "field 'custom_tip_text3'", TextView.class);
    target.custom_gridview3 = Utils.findRequiredViewAsType(source, R.id.custom_gridview3, "field 'custom_gridview3'", CustomGridView.class);
    target.moreNodata = Utils.findRequiredViewAsType(source, R.id.moreNodata, "field 'moreNodata'", TextView.class);
    target.moreNodata1 = Utils.findRequiredViewAsType(source, R.id.moreNodata1, "field 'moreNodata1'", TextView.class);
    target.moreNodata2 = Utils.findRequiredViewAsType(source, R.id.moreNodata2, "field 'moreNodata2'", TextView.class);
    target.moreNodata3 = Utils.findRequiredViewAsType(source, R.id.moreNodata3, "field 'moreNodata3'", TextView.class);
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    // Same two-step pattern as layoutError: one lookup yields both the imgWxHomeMsg field and the
    // click target.
    view = Utils.findRequiredView(source, R.id.img_wx_home_msg, "field 'imgWxHomeMsg' and method 'onClick'");
    target.imgWxHomeMsg = Utils.castView(view, R.id.img_wx_home_msg, "field 'imgWxHomeMsg'", ImageView.class);
    view7f090518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeToolbar = Utils.findRequiredViewAsType(source, R.id.home_top_tb, "field 'homeToolbar'", Toolbar.class);
    target.bottom_splite_line = Utils.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
    target.toolbar_top_v2 = Utils.findRequiredView(source, R.id.toolbar_top_v2, "field 'toolbar_top_v2'");
    target.toolbar_top_v0 = Utils.findRequiredView(source, R.id.toolbar_top_v0, "field 'toolbar_top_v0'");
    target.baoliaoNotification = Utils.findRequiredViewAsType(source, R.id.baoliao_notification, "field 'baoliaoNotification'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // Bound only for its click, with no field on the activity. view7f0904e2 is therefore the only
    // reference the binder keeps, and unbind's only way to reach the listener.
    view = Utils.findRequiredView(source, R.id.img_score_rank, "method 'onClick'");
    view7f0904e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like img_score_rank, this view gets a listener but no target field.
    view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "method 'onClick'");
    view7f090530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the member before nulling fields. A second call then
    // sees null and throws IllegalStateException instead of running twice.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be collected once the layout goes away, as long as
    // the activity keeps no other references to them. After this, any HomeActivity code that reads
    // these fields gets null.
    target.swipeRefreshWebview = null;
    target.shequTitle = null;
    target.shequ = null;
    target.shequWebLayout = null;
    target.home_webview = null;
    target.rota3DSwithView = null;
    target.back_btn = null;
    target.img_left_close = null;
    target.drawer_layout = null;
    target.home_layout = null;
    target.rl_home_bottom_navigation_bottom = null;
    target.contentInitProgressbar = null;
    target.llHomeBottomNavigationBottom = null;
    target.btnSplashSkip = null;
    target.huashuSplashView = null;
    target.huashuSplashImgaeView = null;
    target.layoutError = null;
    target.layout_toolbar_container = null;
    target.layoutContainer = null;
    target.popViewSubScribe = null;
    target.vCateGory = null;
    target.vCateGoryMore = null;
    target.tvColumnComplete = null;
    target.my_category_tip_text = null;
    target.my_category_text = null;
    target.more_category_text = null;
    target.more_category_tip_text = null;
    target.customGridviewAbove = null;
    target.customGridviewUnder = null;
    target.custom_layout1 = null;
    target.custom_channel_text1 = null;
    target.custom_tip_text1 = null;
    target.custom_gridview1 = null;
    target.custom_layout2 = null;
    target.custom_channel_text2 = null;
    target.custom_tip_text2 = null;
    target.custom_gridview2 = null;
    target.custom_layout3 = null;
    target.custom_channel_text3 = null;
    target.custom_tip_text3 = null;
    target.custom_gridview3 = null;
    target.moreNodata = null;
    target.moreNodata1 = null;
    target.moreNodata2 = null;
    target.moreNodata3 = null;
    target.imgFloatingHomeMsg = null;
    target.imgWxHomeMsg = null;
    target.homeToolbar = null;
    target.bottom_splite_line = null;
    target.toolbar_top_v2 = null;
    target.toolbar_top_v0 = null;
    target.baoliaoNotification = null;
    target.textView = null;
    target.textTitle = null;

    // Detaching the listeners removes each view's reference to its anonymous listener, which holds
    // the target activity. The fields are dereferenced directly, which works because a completed
    // constructor has set all four.
    view7f0905ea.setOnClickListener(null);
    view7f0905ea = null;
    view7f090518.setOnClickListener(null);
    view7f090518 = null;
    view7f0904e2.setOnClickListener(null);
    view7f0904e2 = null;
    view7f090530.setOnClickListener(null);
    view7f090530 = null;
  }
}
