/*
 * Connects a HomeActivityNew to the views of its layout and then releases them. The constructor
 * looks up each view by resource id under one root view, checks it against the type of the
 * matching activity field and assigns it. Four of those views also get click listeners that
 * forward to the activity's onClick. The binding keeps its own references to those four views so
 * that unbind can later detach their listeners after it has cleared every activity field. Build
 * the binding once and call unbind at most once, because a second unbind call throws.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CustomGridView;
import com.evmeto.news.view.DragGridView;
import com.evmeto.news.widget.CustomRoundView;
import com.evmeto.news.widget.LinearGradientView;
import com.evmeto.news.widget.ScrollWebViewX5;
import com.evnenia.foethedog.Rota3DSwithView;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeActivityNew_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity while the bindings are live; unbind sets it to null, and that null is
   * the only marker it checks to refuse a second release.
   */
  private HomeActivityNew target;

  /**
   * The clickable views are kept here as plain View references, independent of the activity's
   * fields, so unbind can still reach them to remove listeners after those fields are nulled.
   */
  private View layoutErrorView;

  private View imgWxHomeMsgView;

  private View imgScoreRankView;

  /**
   * The activity has no field for this view, because only its click is bound, so this reference is
   * the only way unbind can find it again.
   */
  private View rightJifenBtnLayoutView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the layout must already be in the window when this runs, or the first required lookup
   * fails.
   */
  public HomeActivityNew_ViewBinding(HomeActivityNew target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches under source, and each fails with an exception if its id is absent
   * or its type does not match. The quoted description names the field or method involved so the
   * failure message points at it.
   */
  public HomeActivityNew_ViewBinding(final HomeActivityNew target, View source) {
    this.target = target;

    // Lookups run in this order and the first failure aborts the constructor, so fields assigned
    // before it stay set on the activity while later ones stay unset.
    target.swipeRefreshWebview = Utils.findRequiredViewAsType(source, R.id.swiperefresh_webview, "field 'swipeRefreshWebview'", SwipeRefreshLayout.class);
    target.shequTitle = Utils.findRequiredViewAsType(source, R.id.shequ_title, "field 'shequTitle'", TextView.class);
    target.shequ = Utils.findRequiredViewAsType(source, R.id.shequ, "field 'shequ'", RelativeLayout.class);
    target.shequWebLayout = Utils.findRequiredViewAsType(source, R.id.shequWebLayout, "field 'shequWebLayout'", LinearLayout.class);
    target.home_webview = Utils.findRequiredViewAsType(source, R.id.home_webview, "field 'home_webview'", ScrollWebViewX5.class);
    target.rota3DSwithView = Utils.findRequiredViewAsType(source, R.id.roat_main, "field 'rota3DSwithView'", Rota3DSwithView.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
    target.img_left_close = Utils.findRequiredViewAsType(source, R.id.img_left_close, "field 'img_left_close'", ImageView.class);
    // The field is a plain View, so the found view is assigned without a type cast; only its
    // presence is required.
    target.view_toolbar_bottom_line = Utils.findRequiredView(source, R.id.view_toolbar_bottom_line, "field 'view_toolbar_bottom_line'");
    target.btnSplashSkip = Utils.findRequiredViewAsType(source, R.id.btnSplashSkip, "field 'btnSplashSkip'", TextView.class);
    target.huashuSplashView = Utils.findRequiredViewAsType(source, R.id.huashu_splash_view, "field 'huashuSplashView'", FrameLayout.class);
    target.huashuSplashImgaeView = Utils.findRequiredViewAsType(source, R.id.huashu_splash_imageview, "field 'huashuSplashImgaeView'", ImageView.class);
    target.top_big_img_parent_layout = Utils.findRequiredViewAsType(source, R.id.top_big_img_parent_layout, "field 'top_big_img_parent_layout'", FrameLayout.class);
    target.top_big_img = Utils.findRequiredViewAsType(source, R.id.top_big_img, "field 'top_big_img'", CustomRoundView.class);
    target.top_big_img_style2 = Utils.findRequiredViewAsType(source, R.id.top_big_img_style2, "field 'top_big_img_style2'", LinearGradientView.class);
    target.top_big_img_shadow_bg = Utils.findRequiredViewAsType(source, R.id.top_big_img_shadow_bg, "field 'top_big_img_shadow_bg'", ImageView.class);
    target.top_big_img_style_bg = Utils.findRequiredViewAsType(source, R.id.top_big_img_style_bg, "field 'top_big_img_style_bg'", ImageView.class);
    target.layout_toolbar_container = Utils.findRequiredViewAsType(source, R.id.layout_toolbar_container, "field 'layout_toolbar_container'", LinearLayout.class);
    target.flNewsNiceTabContaner = Utils.findRequiredViewAsType(source, R.id.fl_news_nice_tab_contaner, "field 'flNewsNiceTabContaner'", FrameLayout.class);
    target.columns_parent_layout = Utils.findRequiredViewAsType(source, R.id.columns_parent_layout, "field 'columns_parent_layout'", FrameLayout.class);
    target.columns_layout1 = Utils.findRequiredViewAsType(source, R.id.columns_layout1, "field 'columns_layout1'", RelativeLayout.class);
    target.columns_layout = Utils.findRequiredViewAsType(source, R.id.columns_layout, "field 'columns_layout'", RelativeLayout.class);
    target.tabslide_bg = Utils.findRequiredView(source, R.id.tabslide_bg, "field 'tabslide_bg'");
    target.column_title = Utils.findRequiredViewAsType(source, R.id.column_title, "field 'column_title'", TextView.class);
    target.right_custom_img = Utils.findRequiredViewAsType(source, R.id.right_custom_img, "field 'right_custom_img'", ImageView.class);
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    target.bottom_splite_line = Utils.findRequiredView(source, R.id.bottom_splite_line, "field 'bottom_splite_line'");
    target.rl_home_bottom_navigation_bottom = Utils.findRequiredViewAsType(source, R.id.rl_home_bottom_navigation_bottom, "field 'rl_home_bottom_navigation_bottom'", RelativeLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.avloadingIndicatorView, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'layoutContainer'", FrameLayout.class);
    // One lookup serves both the field and the click binding, so the description names both to
    // make a failure message say which binding it broke.
    View view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    // castView checks the already-found view against LinearLayout and throws with the field name
    // if the layout holds a different type under this id.
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    // Stored so unbind can clear this view's listener; the activity field alone would not be
    // enough, because unbind nulls it first.
    layoutErrorView = view;
    // The debouncing listener filters rapid repeat taps before they reach doClick, so a double tap
    // on the error layout is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same activity onClick receives clicks from all four bound views, with the tapped
        // view passed as the argument.
        target.onClick(p0);
      }
    });
    target.left_navagation_menu_layout2 = Utils.findRequiredViewAsType(source, R.id.left_navagation_menu_layout2, "field 'left_navagation_menu_layout2'", RelativeLayout.class);
    target.left_navagation_menu2 = Utils.findRequiredViewAsType(source, R.id.left_navagation_menu2, "field 'left_navagation_menu2'", ImageView.class);
    target.left_navagation_menu_red_dot2 = Utils.findRequiredViewAsType(source, R.id.left_navagation_menu_red_dot2, "field 'left_navagation_menu_red_dot2'", ImageView.class);
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    // The local variable view is reused for each clickable lookup; its value is copied into the
    // matching binding field before the next reassignment.
    view = Utils.findRequiredView(source, R.id.img_wx_home_msg, "field 'imgWxHomeMsg' and method 'onClick'");
    target.imgWxHomeMsg = Utils.castView(view, R.id.img_wx_home_msg, "field 'imgWxHomeMsg'", ImageView.class);
    imgWxHomeMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baoliaoNotification = Utils.findRequiredViewAsType(source, R.id.baoliao_notification, "field 'baoliaoNotification'", LinearLayout.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // The field name uses underscores while the binding field is named imgScoreRankView; the two
    // refer to the same found view.
    view = Utils.findRequiredView(source, R.id.img_score_rank, "field 'img_score_rank' and method 'onClick'");
    target.img_score_rank = Utils.castView(view, R.id.img_score_rank, "field 'img_score_rank'", ImageView.class);
    imgScoreRankView = view;
    // Same forwarding as the other clickable views, so this image also reaches the activity's
    // shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llHomeBottomNavigationBottom = Utils.findRequiredViewAsType(source, R.id.ll_home_bottom_navigation_bottom, "field 'llHomeBottomNavigationBottom'", LinearLayout.class);
    // Looked up as a plain View under the id ll_column_custmer, although the field is named
    // popViewSubScribe; the id, not the name, decides which view is bound.
    target.popViewSubScribe = Utils.findRequiredView(source, R.id.ll_column_custmer, "field 'popViewSubScribe'");
    // The upper grid must be a DragGridView, while the lower one and the three numbered grids must
    // be CustomGridView; a layout that swaps them fails the type check.
    target.customGridviewAbove = Utils.findRequiredViewAsType(source, R.id.custom_gridview_above, "field 'customGridviewAbove'", DragGridView.class);
    target.customGridviewUnder = Utils.findRequiredViewAsType(source, R.id.custom_gridview_under, "field 'customGridviewUnder'", CustomGridView.class);
    target.tvColumnComplete = Utils.findRequiredViewAsType(source, R.id.tv_column_complete, "field 'tvColumnComplete'", TextView.class);
    target.my_category_tip_text = Utils.findRequiredViewAsType(source, R.id.my_category_tip_text, "field 'my_category_tip_text'", TextView.class);
    target.my_category_text = Utils.findRequiredViewAsType(source, R.id.my_category_text, "field 'my_category_text'", TextView.class);
    target.more_category_text = Utils.findRequiredViewAsType(source, R.id.more_category_text, "field 'more_category_text'", TextView.class);
    target.more_category_tip_text = Utils.findRequiredViewAsType(source, R.id.more_category_tip_text, "field 'more_category_tip_text'", TextView.class);
    target.column_back_layout = Utils.findRequiredViewAsType(source, R.id.column_back_layout, "field 'column_back_layout'", RelativeLayout.class);
    target.column_left_back = Utils.findRequiredViewAsType(source, R.id.column_left_back, "field 'column_left_back'", ImageView.class);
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
    target.column_left_custom_btn = Utils.findRequiredViewAsType(source, R.id.column_left_custom_btn, "field 'column_left_custom_btn'", ImageView.class);
    // Bound only for its click, so the description mentions the method alone and no activity field
    // is assigned.
    view = Utils.findRequiredView(source, R.id.right_jifen_btn_layout, "method 'onClick'");
    rightJifenBtnLayoutView = view;
    // The last listener set in the constructor; if any earlier lookup had thrown, this view would
    // have no listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local so the field can be cleared at once while the fields are still
    // reachable through the copy.
    HomeActivityNew target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the field resets means a later unbind call fails the null check, even
    // though the activity's fields are being reset in this same call.
    this.target = null;

    // Each assignment drops the activity's reference to a view bound in the constructor, so after
    // unbind every one of those fields reads null and code using them must check first.
    target.swipeRefreshWebview = null;
    target.shequTitle = null;
    target.shequ = null;
    target.shequWebLayout = null;
    target.home_webview = null;
    target.rota3DSwithView = null;
    target.back_btn = null;
    target.img_left_close = null;
    target.view_toolbar_bottom_line = null;
    target.btnSplashSkip = null;
    target.huashuSplashView = null;
    target.huashuSplashImgaeView = null;
    target.top_big_img_parent_layout = null;
    target.top_big_img = null;
    target.top_big_img_style2 = null;
    target.top_big_img_shadow_bg = null;
    target.top_big_img_style_bg = null;
    target.layout_toolbar_container = null;
    target.flNewsNiceTabContaner = null;
    target.columns_parent_layout = null;
    target.columns_layout1 = null;
    target.columns_layout = null;
    target.tabslide_bg = null;
    target.column_title = null;
    target.right_custom_img = null;
    target.status_bar_view = null;
    target.bottom_splite_line = null;
    target.rl_home_bottom_navigation_bottom = null;
    target.contentInitProgressbar = null;
    target.layoutContainer = null;
    // The field for the error layout is cleared here, but its listener is still attached until
    // layoutErrorView is handled below.
    target.layoutError = null;
    target.left_navagation_menu_layout2 = null;
    target.left_navagation_menu2 = null;
    target.left_navagation_menu_red_dot2 = null;
    target.imgFloatingHomeMsg = null;
    target.imgWxHomeMsg = null;
    target.baoliaoNotification = null;
    target.textView = null;
    target.textTitle = null;
    target.img_score_rank = null;
    target.llHomeBottomNavigationBottom = null;
    target.popViewSubScribe = null;
    target.customGridviewAbove = null;
    target.customGridviewUnder = null;
    target.tvColumnComplete = null;
    target.my_category_tip_text = null;
    target.my_category_text = null;
    target.more_category_text = null;
    target.more_category_tip_text = null;
    target.column_back_layout = null;
    target.column_left_back = null;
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
    target.column_left_custom_btn = null;

    // Listeners are removed and the binding's own references are dropped, so these views stop
    // forwarding clicks to the activity's onClick and the binding no longer holds them.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    imgWxHomeMsgView.setOnClickListener(null);
    imgWxHomeMsgView = null;
    imgScoreRankView.setOnClickListener(null);
    imgScoreRankView = null;
    // The last step removes the listener from the view the activity never held a field for, so it
    // is reached only through this reference.
    rightJifenBtnLayoutView.setOnClickListener(null);
    rightJifenBtnLayoutView = null;
  }
}
