/*
 * Connects FeedBackActivity's ButterKnife fields to views found under a root view, and routes
 * clicks on the back image and the commit button to the activity's onClick through
 * DebouncingOnClickListener. unbind undoes all of this and may run only once; a second call
 * throws.
 */
package com.evmeto.news.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first thing in unbind, which is how a repeated unbind is
   * detected.
   */
  private FeedBackActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the
   * activity's own fields have been cleared.
   */
  private View imgLeftNavagationBackView;

  private View btnFeedbackCommitView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the content
    // view must already be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // and castView then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.img_left_navagation_back, "field 'imgLeftNavagationBack'", ImageView.class);
    imgLeftNavagationBackView = view;
    // The debouncing listener drops a repeat click that arrives before the main thread has handled
    // the first one, and only then calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.edt_feedback_content, "field 'edtFeedbackContent'", TypefaceEditText.class);
    target.tvFeedbackWordnum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_wordnum, "field 'tvFeedbackWordnum'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback_commit, "field 'btnFeedbackCommit' and method 'onClick'");
    target.btnFeedbackCommit = Utils.castView(view, R.id.btn_feedback_commit, "field 'btnFeedbackCommit'", Button.class);
    btnFeedbackCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleTb = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTitleTb'", Toolbar.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeftNavagationBack = null;
    target.edtFeedbackContent = null;
    target.tvFeedbackWordnum = null;
    target.btnFeedbackCommit = null;
    target.mTitleTb = null;

    // Listeners are removed through the stored views rather than the target fields, because those
    // fields were nulled just above.
    imgLeftNavagationBackView.setOnClickListener(null);
    imgLeftNavagationBackView = null;
    btnFeedbackCommitView.setOnClickListener(null);
    btnFeedbackCommitView = null;
  }
}
