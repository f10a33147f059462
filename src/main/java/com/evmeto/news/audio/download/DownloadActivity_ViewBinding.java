/*
 * Binds DownloadActivity's views and click handling. The constructor looks up each view by id in
 * the source view, casts it into the activity's field, and attaches a DebouncingOnClickListener
 * that forwards to onClick for the four clickable ids. Those clickable views are also kept in
 * their own fields so unbind can detach their listeners. unbind clears every field and listener
 * once, and a second call throws IllegalStateException.
 */
package com.evmeto.news.audio.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ViewPagerSlide;

public class DownloadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; its null check there stops a second unbind.
   */
  private DownloadActivity target;

  /**
   * Each of these view fields holds a clickable view only so that unbind can remove its listener.
   */
  private View view7f090610;

  private View view7f090785;

  private View view7f090328;

  private View view7f09097c;


  public DownloadActivity_ViewBinding(DownloadActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadActivity_ViewBinding(final DownloadActivity target, View source) {
    this.target = target;
    View view;
    // The quoted strings name the field, and the method where one is bound, in the error raised
    // when a required view is absent or has the wrong type.
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
    target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
    view7f090610 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramView) {
        target.onClick(paramView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_download,"field 'my_download' and method 'onClick'");
    target.my_download = Utils.castView(view, R.id.my_download, "field 'my_download'", TextView.class);
    view7f090785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramView) {
        target.onClick(paramView);
      }
    });
    // No click listener is attached here, since this underline view is only shown or hidden by the
    // activity.
    target.my_download_view = Utils.findRequiredView(source,R.id.my_download_view,"field 'my_download_view'");
    view = Utils.findRequiredView(source, R.id.downloading,"field 'downloading' and method 'onClick'");
    target.downloading = Utils.castView(view, R.id.downloading, "field 'downloading'", TextView.class);
    view7f090328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramView) {
        target.onClick(paramView);
      }
    });
    target.downloading_view = Utils.findRequiredView(source,R.id.downloading_view,"field 'downloading_view'");
    view = Utils.findRequiredView(source, R.id.right_manager,"field 'right_manager' and method 'onClick'");
    target.right_manager = Utils.castView(view, R.id.right_manager, "field 'right_manager'", TextView.class);
    view7f09097c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramView) {
        target.onClick(paramView);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPagerSlide.class);
  }

  @Override
  public void unbind() {
    DownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call hits the check above.
    this.target = null;

    target.parent_layout = null;
    target.left_back = null;
    target.my_download = null;
    target.my_download_view = null;
    target.downloading = null;
    target.downloading_view = null;
    target.right_manager = null;
    target.viewPager = null;


    // Removing the listeners stops the views from holding the anonymous classes that capture the
    // activity.
    view7f090610.setOnClickListener(null);
    view7f090610 = null;
    view7f090785.setOnClickListener(null);
    view7f090785 = null;
    view7f090328.setOnClickListener(null);
    view7f090328 = null;
    view7f09097c.setOnClickListener(null);
    view7f09097c = null;
  }
}
