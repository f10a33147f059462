/*
 * Binds DownloadedFragment's annotated fields to views found in the inflated layout, and wires the
 * select-all checkbox and the delete button to the fragment's onClick. Views are looked up by ID
 * and cast to the field type; a missing view fails at bind time. unbind reverses all of this and
 * may run only once.
 */
package com.evmeto.news.audio.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class DownloadedFragment_ViewBinding implements Unbinder {
  private DownloadedFragment target;

  private View bottomCheckboxView;

  private View bottomDeleteButtonView;

  /**
   * Each required view must exist in source with the matching type; the string argument names the
   * field in the error raised when it does not.
   */
  public DownloadedFragment_ViewBinding(final DownloadedFragment target, View source) {
    this.target = target;

    target.nodata_hint = Utils.findRequiredViewAsType(source, R.id.download_hint, "field 'nodata_hint'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.download_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.bottom_checkbox, "field 'bottom_checkbox' and method 'onClick'");
    target.bottom_checkbox = Utils.castView(view, R.id.bottom_checkbox, "field 'bottom_checkbox'", CheckBox.class);
    bottomCheckboxView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding the view to
    // target.onClick, which switches on the view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.select_hint = Utils.findRequiredViewAsType(source, R.id.select_hint, "field 'select_hint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_delete_button, "field 'bottom_delete_button' and method 'onClick'");
    target.bottom_delete_button = Utils.castView(view, R.id.bottom_delete_button, "field 'bottom_delete_button'", TextView.class);
    bottomDeleteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadedFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nodata_hint = null;
    target.recyclerView = null;
    target.bottom_layout = null;
    target.bottom_checkbox = null;
    target.select_hint = null;
    target.bottom_delete_button = null;

    // Listeners are removed from the kept views so they no longer hold the fragment after
    // unbinding.
    bottomCheckboxView.setOnClickListener(null);
    bottomCheckboxView = null;
    bottomDeleteButtonView.setOnClickListener(null);
    bottomDeleteButtonView = null;
  }
}
