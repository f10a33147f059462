/*
 * Connects SocialHubPagerFragment's view fields to views found under a given root view, and routes
 * clicks on six of those views to the fragment's single onViewClicked handler. The constructor
 * does every lookup at once. A view that is missing or of the wrong type throws, with the quoted
 * field description as the message. The six clickable views are also kept in this object's own
 * fields, so unbind can detach their listeners after it clears the fragment's references. unbind
 * may run only once.
 */
package com.evmeto.news.socialHub;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.ViewPagerSlide;

public class SocialHubPagerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private SocialHubPagerFragment target;

  /**
   * Holds the layout_error view so unbind can remove its click listener. The next five fields do
   * the same for square_tv, follow_tv, share_social, create_social and publish_social, in that
   * order.
   */
  private View view2131297770;

  private View view2131299258;

  private View view2131299350;

  private View view2131298032;

  private View view2131298034;

  private View view2131298035;

  /**
   * source is the root in which every id is searched. If any view is absent, construction stops at
   * that lookup, and the fields assigned before it stay set.
   */
  public SocialHubPagerFragment_ViewBinding(final SocialHubPagerFragment target, View source) {
    this.target = target;

    View view;
    target.viewErrorTv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'viewErrorTv'", TypefaceTextView.class);
    // The description names both the field and the method, so an error message for this view also
    // covers its click binding. The same view is then cast, remembered and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    view2131297770 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the next main-thread
    // frame. doClick passes on the clicked view, so onViewClicked can tell which of the six views
    // was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups only set fields and attach no listener, so unbind just nulls them.
    target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    target.imgFloatingHomeMsg = Utils.findRequiredViewAsType(source, R.id.img_Floating_home_msg, "field 'imgFloatingHomeMsg'", ImageView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.square_tv, "field 'square_tv' and method 'onViewClicked'");
    target.square_tv = Utils.castView(view, R.id.square_tv, "field 'square_tv'", TextView.class);
    view2131299258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_tv, "field 'follow_tv' and method 'onViewClicked'");
    target.follow_tv = Utils.castView(view, R.id.follow_tv, "field 'follow_tv'", TextView.class);
    view2131299350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.create_social_name = Utils.findRequiredViewAsType(source, R.id.create_social_name, "field 'create_social_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_social, "field 'create_social' and method 'onViewClicked'");
    target.create_social = Utils.castView(view, R.id.create_social, "field 'create_social'", ImageView.class);
    view2131298034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_social, "field 'publish_social' and method 'onViewClicked'");
    target.publish_social = Utils.castView(view, R.id.publish_social, "field 'publish_social'", ImageView.class);
    view2131298035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_social, "field 'share_social' and method 'onViewClicked'");
    target.share_social = Utils.castView(view, R.id.share_social, "field 'share_social'", ImageView.class);
    view2131298032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SocialHubPagerFragment target = this.target;
    // The first call clears target, so any later call throws here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's references are dropped so it no longer holds views of a destroyed layout.
    target.viewErrorTv = null;
    target.layoutError = null;
    target.vpNews = null;
    target.imgFloatingHomeMsg = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.top_layout = null;
    target.square_tv = null;
    target.follow_tv = null;
    target.create_social_name = null;
    target.create_social = null;
    target.publish_social = null;
    target.share_social = null;
    target.parent_layout = null;

    // Each anonymous listener captures target, so leaving a listener set would keep the fragment
    // reachable through its view.
    view2131297770.setOnClickListener(null);
    view2131297770 = null;
    view2131299258.setOnClickListener(null);
    view2131299258 = null;
    view2131299350.setOnClickListener(null);
    view2131299350 = null;
    view2131298034.setOnClickListener(null);
    view2131298034 = null;
    view2131298035.setOnClickListener(null);
    view2131298035 = null;
    view2131298032.setOnClickListener(null);
    view2131298032 = null;
  }
}
