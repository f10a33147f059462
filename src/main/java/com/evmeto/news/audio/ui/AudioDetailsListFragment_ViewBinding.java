/*
 * Looks up the audio details list fragment's views in a source view, stores them in the fragment's
 * fields, and sends clicks on play_btn and sum_count to the fragment's onViewClicked. The
 * constructor does all lookups at once and fails on the first id that is missing or of the wrong
 * class. unbind reverses this work and may run only once, because a second call throws.
 */
package com.evmeto.news.audio.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.wang.avi.AVLoadingIndicatorView;

public class AudioDetailsListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind treats a null value as the sign that the
   * bindings were already released.
   */
  private AudioDetailsListFragment target;

  /**
   * Holds play_btn as a plain View only so that unbind can detach its click listener; view7f090bc6
   * does the same for sum_count.
   */
  private View view7f09088e;

  private View view7f090bc6;

  public AudioDetailsListFragment_ViewBinding(final AudioDetailsListFragment target,
      View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    View view;
    // The untyped result is kept for the listener, while castView checks that it is a TextView
    // before it goes into the field; the message names both the field and the handler, so a
    // missing id is reported with both.
    view = Utils.findRequiredView(source, R.id.play_btn, "field 'play_btn' and method 'onViewClicked'");
    target.play_btn = Utils.castView(view, R.id.play_btn, "field 'play_btn'", TextView.class);
    view7f09088e = view;
    // Both clickable views pass the clicked View to the same onViewClicked, so the fragment must
    // tell play_btn and sum_count apart by that argument; the debouncing base class ignores a
    // click that arrives before clicks are re-enabled after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sum_count, "field 'sum_count' and method 'onViewClicked'");
    target.sum_count = Utils.castView(view, R.id.sum_count, "field 'sum_count'", TextView.class);
    view7f090bc6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.top_header_play_layout = Utils.findRequiredViewAsType(source, R.id.top_header_play_layout, "field 'top_header_play_layout'", RelativeLayout.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    // splite_line is bound as a plain View with no cast, so any view class under that id is
    // accepted.
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
  }

  @Override
  public void unbind() {
    AudioDetailsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.play_btn = null;
    target.sum_count = null;
    target.top_header_play_layout = null;
    target.layout_error = null;
    target.view_error_iv = null;
    target.splite_line = null;
    target.view_error_tv = null;
    target.loadingView = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reference the fragment after unbind.
    view7f09088e.setOnClickListener(null);
    view7f09088e = null;
    view7f090bc6.setOnClickListener(null);
    view7f090bc6 = null;
  }
}
