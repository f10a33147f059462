/*
 * Wires ClassTagSelectActivity's layout into its fields with ButterKnife and sends clicks on
 * baoliao_save, next_tv and delete_tv to the activity's single onClick, which tells them apart by
 * the view passed in. The constructor fills seven fields, and unbind clears them. Every lookup is
 * required: a layout missing any of these ids makes the constructor throw. Clicks pass through
 * DebouncingOnClickListener, which filters rapid repeated taps.
 */
package com.evmeto.news.classTag.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class ClassTagSelectActivity_ViewBinding implements Unbinder {
  private ClassTagSelectActivity target;

  /**
   * The three clickable views are kept here so that unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View nextTvView;  private View deleteTvView;  private View baoliaoSaveView;

  public ClassTagSelectActivity_ViewBinding(ClassTagSelectActivity target) {
    // Without a source view, the search covers the activity's whole window, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClassTagSelectActivity_ViewBinding(final ClassTagSelectActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.top_center_title = Utils.findRequiredViewAsType(source, R.id.top_center_title, "field 'top_center_title'", TextView.class);
    // One lookup serves both the field and the listener, and the description names both so a
    // failure message points at the right binding.
    view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'baoliao_save' and method 'onClick'");
    target.baoliao_save = Utils.castView(view, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
    baoliaoSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'next_tv' and method 'onClick'");
    target.next_tv = Utils.castView(view, R.id.next_tv, "field 'next_tv'", TextView.class);
    nextTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'delete_tv' and method 'onClick'");
    target.delete_tv = Utils.castView(view, R.id.delete_tv, "field 'delete_tv'", TextView.class);
    deleteTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassTagSelectActivity target = this.target;
    // unbind works once; a second call throws instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.top_center_title = null;
    target.baoliao_save = null;
    target.next_tv = null;
    target.delete_tv = null;
    target.layout_error = null;
    target.view_error_tv = null;

    // Each listener captures target, so detaching them stops the views from keeping the activity
    // alive.
    baoliaoSaveView.setOnClickListener(null);
    baoliaoSaveView = null;
    nextTvView.setOnClickListener(null);
    nextTvView = null;
    deleteTvView.setOnClickListener(null);
    deleteTvView = null;
  }
}
