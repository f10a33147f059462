/*
 * Wires the activity's annotated fields to views found by id under a root view, and sends clicks
 * on the edit button and the single picture to the activity's onClick. Both click listeners are
 * DebouncingOnClickListener instances, which ignore repeat taps arriving in quick succession.
 * unbind can run only once: it clears every bound field and both listeners, and any later call
 * throws IllegalStateException.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.MyGridView;

public class TopicDiscussDetailVerifyActivity_ViewBinding implements Unbinder {
  private TopicDiscussDetailVerifyActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the same holds for detailUrlIvView.
   */
  private View detailChangeTvView;

  private View detailUrlIvView;

  public TopicDiscussDetailVerifyActivity_ViewBinding(TopicDiscussDetailVerifyActivity target) {
    // The activity constructor searches the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TopicDiscussDetailVerifyActivity_ViewBinding(final TopicDiscussDetailVerifyActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, and castView then
    // checks the view's type.
    view = Utils.findRequiredView(source, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv' and method 'onClick'");
    target.detailChangeTv = Utils.castView(view, R.id.topic_discuss_detail_change_tv, "field 'detailChangeTv'", TextView.class);
    detailChangeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailStateIv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_state_iv, "field 'detailStateIv'", ImageView.class);
    target.detailStateTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_state_tv, "field 'detailStateTv'", TextView.class);
    target.detailTitleTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_title_tv, "field 'detailTitleTv'", TextView.class);
    target.detailContentTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_content_tv, "field 'detailContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv' and method 'onClick'");
    target.detailUrlIv = Utils.castView(view, R.id.topic_discuss_detail_url_iv, "field 'detailUrlIv'", ImageView.class);
    detailUrlIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.detailUrlGv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_url_gv, "field 'detailUrlGv'", MyGridView.class);
    target.detailTimeTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_time_tv, "field 'detailTimeTv'", TextView.class);
    target.detailReasonTv = Utils.findRequiredViewAsType(source, R.id.topic_discuss_detail_reason_tv, "field 'detailReasonTv'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicDiscussDetailVerifyActivity target = this.target;
    // Clearing target before the field resets makes any second unbind fail here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailChangeTv = null;
    target.detailStateIv = null;
    target.detailStateTv = null;
    target.detailTitleTv = null;
    target.detailContentTv = null;
    target.detailUrlIv = null;
    target.detailUrlGv = null;
    target.detailTimeTv = null;
    target.detailReasonTv = null;

    detailChangeTvView.setOnClickListener(null);
    detailChangeTvView = null;
    detailUrlIvView.setOnClickListener(null);
    detailUrlIvView = null;
  }
}
