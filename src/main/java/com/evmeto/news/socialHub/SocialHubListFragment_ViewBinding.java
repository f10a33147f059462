/*
 * Binds the SocialHubListFragment's layout views to the fragment's fields and wires one click
 * handler, then undoes both on unbind. The constructor looks up each view by id in the source view
 * and fails if a view is absent or of the wrong type. It keeps the clickable view so unbind can
 * detach its listener. unbind runs after the constructor and only once, since a second call
 * throws.
 */
package com.evmeto.news.socialHub;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class SocialHubListFragment_ViewBinding implements Unbinder {
  private SocialHubListFragment target;

  /**
   * Keeps the add_icon view so unbind can still reach it after the fragment's own field has been
   * nulled.
   */
  private View view7f090085;

  public SocialHubListFragment_ViewBinding(final SocialHubListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
    // The raw view is fetched first and cast afterwards because it is needed both as the field and
    // as the click listener's owner.
    view = Utils.findRequiredView(source, R.id.add_icon, "field 'add_icon' and method 'onViewClicked'");
    target.add_icon = Utils.castView(view, R.id.add_icon, "field 'add_icon'", ImageView.class);
    view7f090085 = view;
    // The debouncing listener filters rapid repeat clicks before forwarding them to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.add_tv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'add_tv'", TextView.class);
    target.my_list_error_layout = Utils.findRequiredViewAsType(source, R.id.my_list_error_layout, "field 'my_list_error_layout'", LinearLayout.class);
    target.my_list_error_icon = Utils.findRequiredViewAsType(source, R.id.my_list_error_icon, "field 'my_list_error_icon'", ImageView.class);
    target.my_list_error_tv = Utils.findRequiredViewAsType(source, R.id.my_list_error_tv, "field 'my_list_error_tv'", TextView.class);
    target.my_list_top_tv = Utils.findRequiredViewAsType(source, R.id.my_list_top_tv, "field 'my_list_top_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    SocialHubListFragment target = this.target;
    // A null target means unbind already ran, so a repeated call fails loudly instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingView = null;
    target.error_layout = null;
    target.add_icon = null;
    target.add_tv = null;
    target.my_list_error_layout = null;
    target.my_list_error_icon = null;
    target.my_list_error_tv = null;
    target.my_list_top_tv = null;

    // Clearing the listener drops the anonymous class's captured reference to target.
    view7f090085.setOnClickListener(null);
    view7f090085 = null;
  }
}
