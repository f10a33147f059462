/*
 * Connects MySocialActivity's view fields to the views with matching IDs under a root view, and
 * routes clicks on the back button and the three tabs to onViewClicked. Each lookup throws an
 * exception naming the field if the view is missing or of the wrong type. unbind reverses this
 * work exactly once: it clears every field, detaches the four click listeners and marks the
 * binding as spent, so a second call throws.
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
import com.evmeto.news.widget.ViewPagerSlide;

public class MySocialActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private MySocialActivity target;

  /**
   * Kept only so that unbind can remove the listeners set on these four views.
   */
  private View leftBackView;
  private View myCreateClickView;
  private View myIntoClickView;
  private View myDynamicClickView;

  public MySocialActivity_ViewBinding(MySocialActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MySocialActivity_ViewBinding(final MySocialActivity target, View source) {
    this.target = target;

    View view;
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", RelativeLayout.class);
    // The view is looked up once and reused for the typed field, the unbind reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onViewClicked'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    leftBackView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_create, "field 'my_create' and method 'onViewClicked'");
    target.my_create = Utils.castView(view, R.id.my_create, "field 'my_create'", TextView.class);
    myCreateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Underline views are bound as plain View, so no type check is made.
    target.my_create_view = Utils.findRequiredView(source, R.id.my_create_view, "field 'my_create_view'");
    view = Utils.findRequiredView(source, R.id.my_into, "field 'my_into' and method 'onViewClicked'");
    target.my_into = Utils.castView(view, R.id.my_into, "field 'my_into'", TextView.class);
    myIntoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.my_into_view = Utils.findRequiredView(source, R.id.my_into_view, "field 'my_into_view'");
    view = Utils.findRequiredView(source, R.id.my_dynamic, "field 'my_dynamic' and method 'onViewClicked'");
    target.my_dynamic = Utils.castView(view, R.id.my_dynamic, "field 'my_dynamic'", TextView.class);
    myDynamicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.my_dynamic_view = Utils.findRequiredView(source, R.id.my_dynamic_view, "field 'my_dynamic_view'");
    // The view must be a ViewPagerSlide. A plain ViewPager in the layout would fail here.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'viewPager'", ViewPagerSlide.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MySocialActivity target = this.target;
    // A second unbind stops here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_layout = null;
    target.left_back = null;
    target.my_create = null;
    target.my_create_view = null;
    target.my_into = null;
    target.my_into_view = null;
    target.my_dynamic = null;
    target.my_dynamic_view = null;
    target.viewPager = null;
    target.parent_layout = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    myCreateClickView.setOnClickListener(null);
    myCreateClickView = null;
    myIntoClickView.setOnClickListener(null);
    myIntoClickView = null;
    myDynamicClickView.setOnClickListener(null);
    myDynamicClickView = null;
  }
}
