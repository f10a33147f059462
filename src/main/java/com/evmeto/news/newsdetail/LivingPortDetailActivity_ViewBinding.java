/*
 * Binds the live detail activity's layout to its fields. The constructor finds 25 views by id
 * under a source view, checks the type of each, and stores them on the target. Five of them are
 * clickable, and their clicks go to the activity's single onClick(View). This binder keeps its own
 * references to those five so it can remove their listeners later. unbind() reverses all of this
 * exactly once: it nulls every target field, then detaches the listeners, and a second call
 * throws.
 */
package com.evmeto.news.newsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LivingPortDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() nulls this field, and the null marks the binding as already
   * cleared.
   */
  private LivingPortDetailActivity target;

  /**
   * Kept so unbind() can detach listeners after the matching target fields have already been
   * nulled.
   */
  private View shareView;
  private View floatingHideShowView;
  private View commentView;
  private View btnRefreshStartView;
  private View leftBackView;

  /**
   * Uses the decor view as the search root, so setContentView must have run first or the required
   * lookups throw.
   */
  public LivingPortDetailActivity_ViewBinding(LivingPortDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails fast: a missing id throws with the quoted field description, and a view of
   * the wrong class throws from the cast. The layout and the target's field types must stay in
   * step.
   */
  public LivingPortDetailActivity_ViewBinding(final LivingPortDetailActivity target, View source) {
    this.target = target;

    // Plain field bindings get no listener, so this binder keeps no extra reference to them.
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.bottom_type_btn_layout = Utils.findRequiredViewAsType(source, R.id.bottom_type_btn_layout, "field 'bottom_type_btn_layout'", RadioGroup.class);
    target.floating_layout = Utils.findRequiredViewAsType(source, R.id.floating_layout, "field 'floating_layout'", RelativeLayout.class);
    target.page_layout = Utils.findRequiredViewAsType(source, R.id.page_layout, "field 'page_layout'", RelativeLayout.class);
    View view;
    // Clickable views are found untyped first, then cast into the field, so the same object is
    // saved for unbinding.
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    // Debounced: after one click is passed on, more clicks are dropped until the main thread
    // re-enables the listener. All five handlers forward the clicked view to the same
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floating_hide_show, "field 'floating_hide_show' and method 'onClick'");
    target.floating_hide_show = Utils.castView(view, R.id.floating_hide_show, "field 'floating_hide_show'", ImageView.class);
    floatingHideShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
    target.top_title = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'top_title'", TextView.class);
    target.top_live_join = Utils.findRequiredViewAsType(source, R.id.top_live_join, "field 'top_live_join'", TextView.class);
    target.des_scrollview = Utils.findRequiredViewAsType(source, R.id.des_scrollview, "field 'des_scrollview'", ScrollView.class);
    target.des_tv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'des_tv'", TextView.class);
    // Bound as a TextView here. A different activity elsewhere may bind a view with this same id
    // under another type.
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'see_list_item_detail_comment' and method 'onClick'");
    target.see_list_item_detail_comment = Utils.castView(view, R.id.see_list_item_detail_comment, "field 'see_list_item_detail_comment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.living_recyclerview = Utils.findRequiredViewAsType(source, R.id.living_recyclerview, "field 'living_recyclerview'", RecyclerView.class);
    target.comment_recyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'comment_recyclerview'", RecyclerView.class);
    target.top_live_status = Utils.findRequiredViewAsType(source, R.id.top_live_status, "field 'top_live_status'", TextView.class);
    target.left_red = Utils.findRequiredViewAsType(source, R.id.left_red, "field 'left_red'", TextView.class);
    target.start_time_tv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'start_time_tv'", TextView.class);
    target.normal_bg_img = Utils.findRequiredViewAsType(source, R.id.normal_bg_img, "field 'normal_bg_img'", ImageView.class);
    target.player_bg_img = Utils.findRequiredViewAsType(source, R.id.player_bg_img, "field 'player_bg_img'", ImageView.class);
    target.tvRefreshAlert = Utils.findRequiredViewAsType(source, R.id.tv_refresh_alert, "field 'tvRefreshAlert'", TextView.class);
    // The refresh start button is the only clickable view inside the refresh area; the layout and
    // alert text around it only get fields.
    view = Utils.findRequiredView(source, R.id.btn_refresh_start, "field 'btnRefreshStart' and method 'onClick'");
    target.btnRefreshStart = Utils.castView(view, R.id.btn_refresh_start, "field 'btnRefreshStart'", TextView.class);
    btnRefreshStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutLiveRefresh = Utils.findRequiredViewAsType(source, R.id.layout_live_refresh, "field 'layoutLiveRefresh'", RelativeLayout.class);
    // Bound to MaterialProgressBar from the materialprogressbar library, so the layout must use
    // that class under this id.
    target.loading_bar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading_bar'", MaterialProgressBar.class);
    // Fifth and last clickable view; its listener reference is removed last in unbind().
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup: if any earlier required view is missing, the throw ends the constructor and the
    // fields bound so far stay set.
    target.bottom_parent_layout = Utils.findRequiredViewAsType(source, R.id.bottom_parent_layout, "field 'bottom_parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets this.target be cleared first, so any later call throws instead of
    // clearing twice.
    LivingPortDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound, so the activity stops holding views
    // once unbound.
    target.player_layout = null;
    target.bottom_type_btn_layout = null;
    target.floating_layout = null;
    target.page_layout = null;
    target.share = null;
    target.floating_hide_show = null;
    target.parent_layout = null;
    target.top_title = null;
    target.top_live_join = null;
    target.des_scrollview = null;
    target.des_tv = null;
    target.see_list_item_detail_comment = null;
    target.living_recyclerview = null;
    target.comment_recyclerview = null;
    target.top_live_status = null;
    target.left_red = null;
    target.start_time_tv = null;
    target.normal_bg_img = null;
    target.player_bg_img = null;
    target.tvRefreshAlert = null;
    target.btnRefreshStart = null;
    target.layoutLiveRefresh = null;
    target.loading_bar = null;
    target.left_back = null;
    target.bottom_parent_layout = null;

    // Only views that got a listener are detached here; each reference is nulled after its
    // listener is removed.
    shareView.setOnClickListener(null);
    shareView = null;
    floatingHideShowView.setOnClickListener(null);
    floatingHideShowView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    btnRefreshStartView.setOnClickListener(null);
    btnRefreshStartView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
  }
}
