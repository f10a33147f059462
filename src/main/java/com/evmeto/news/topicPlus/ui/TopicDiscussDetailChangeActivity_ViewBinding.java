/*
 * Binds the topic discussion edit screen's fields to its layout views and routes taps on four of
 * them to the activity's single onClick handler. The two-argument constructor searches under
 * source for each id and stores typed views in the activity. For each clickable view it also keeps
 * its own reference so the listener can be removed later. unbind clears the activity fields, then
 * detaches the four listeners, and throws if called twice.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class TopicDiscussDetailChangeActivity_ViewBinding implements Unbinder {
  private TopicDiscussDetailChangeActivity target;

  /**
   * These are this binding's own references to the views that received click listeners. unbind
   * still needs them to remove the listeners after the activity's fields have been nulled.
   */
  private View viewDetailSureTv;

  private View viewDetailUrlIv;

  private View viewDetailNameRb;

  private View viewDetailBackIv;

  @UiThread
  public TopicDiscussDetailChangeActivity_ViewBinding(TopicDiscussDetailChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDiscussDetailChangeActivity_ViewBinding(final TopicDiscussDetailChangeActivity target,
      View source) {
    this.target = target;

    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.discuss_change_title_tv, "field 'detailTitleTv'", TextView.class);
    target.detailContentTv = Utils.findRequiredViewAsType(source, R.id.discuss_change_content_et, "field 'detailContentTv'", EditText.class);
    target.detailHomeTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'detailHomeTitleTv'", TextView.class);
    // Fetched untyped first so one view can be both cast into the field and given a listener. The
    // description names both the field and onClick, so a missing id reports both bindings.
    View view = Utils.findRequiredView(source, R.id.img_right_galley, "field 'detailSureTv' and method 'onClick'");
    // castView throws IllegalStateException if the view with this id is not a TextView.
    target.detailSureTv = Utils.castView(view, R.id.img_right_galley, "field 'detailSureTv'", TextView.class);
    viewDetailSureTv = view;
    // Every listener forwards the tapped view to target.onClick, so the activity must tell the
    // four sources apart by that view. The debouncing base ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for each clickable view in turn. Its value is saved into
    // the matching field before being overwritten.
    view = Utils.findRequiredView(source, R.id.discuss_change_url_iv, "field 'detailUrlIv' and method 'onClick'");
    target.detailUrlIv = Utils.castView(view, R.id.discuss_change_url_iv, "field 'detailUrlIv'", ImageView.class);
    viewDetailUrlIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailUrlRv = Utils.findRequiredViewAsType(source, R.id.discuss_change_url_rv, "field 'detailUrlRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.discuss_change_name_rb, "field 'detailNameRb' and method 'onClick'");
    target.detailNameRb = Utils.castView(view, R.id.discuss_change_name_rb, "field 'detailNameRb'", RadioButton.class);
    viewDetailNameRb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Stored as a plain View, so no type check is applied to this id.
    target.detailLineV = Utils.findRequiredView(source, R.id.discuss_change_lines_v, "field 'detailLineV'");
    view = Utils.findRequiredView(source, R.id.img_id, "field 'detailBackIv' and method 'onClick'");
    target.detailBackIv = Utils.castView(view, R.id.img_id, "field 'detailBackIv'", ImageView.class);
    viewDetailBackIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDiscussDetailChangeActivity target = this.target;
    // A second unbind throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailTitleTv = null;
    target.detailContentTv = null;
    target.detailHomeTitleTv = null;
    target.detailSureTv = null;
    target.detailUrlIv = null;
    target.detailUrlRv = null;
    target.detailNameRb = null;
    target.detailLineV = null;
    target.detailBackIv = null;

    // Detaching listeners stops a late tap from reaching onClick on a released activity. This
    // works after the activity fields are nulled because these saved references are separate from
    // them.
    viewDetailSureTv.setOnClickListener(null);
    viewDetailSureTv = null;
    viewDetailUrlIv.setOnClickListener(null);
    viewDetailUrlIv = null;
    viewDetailNameRb.setOnClickListener(null);
    viewDetailNameRb = null;
    viewDetailBackIv.setOnClickListener(null);
    viewDetailBackIv = null;
  }
}
