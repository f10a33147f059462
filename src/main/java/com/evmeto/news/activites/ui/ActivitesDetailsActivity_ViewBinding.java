/*
 * Binds the views of an ActivitesDetailsActivity layout into the activity's fields and routes taps
 * on seven views to the activity's single onViewClicked handler, which must tell them apart from
 * the View it receives. The constructor looks up every view by id under a root view. It also
 * stores the clickable views in this object so unbind can later detach their listeners. unbind may
 * run only once: it drops the activity reference, nulls every bound field and removes each
 * listener, and a second call throws IllegalStateException.
 */
package com.evmeto.news.activites.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

public class ActivitesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; unbind sets it to null, which is how
   * a repeated unbind is detected.
   */
  private ActivitesDetailsActivity target;

  /**
   * The clickable views are kept here only so unbind can clear their listeners; for
   * img_right_share the activity has no field, so its reference here is the only handle on it.
   */
  private View leftCommentView;
  private View commentImgView;
  private View likeImgView;
  private View imgCollectView;
  private View imgCallView;
  private View tvSignUpView;
  private View imgRightShareView;

  public ActivitesDetailsActivity_ViewBinding(ActivitesDetailsActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this binding is created, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ActivitesDetailsActivity_ViewBinding(final ActivitesDetailsActivity target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException naming the quoted field if the id is
    // absent under source or the view has another type, so a layout missing any of these ids fails
    // at bind time instead of leaving a null field.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // A clickable view is found first as a plain View and then cast for the field, so the field
    // and the listener refer to the same instance.
    View view = Utils.findRequiredView(source, R.id.left_comment, "field 'left_comment' and method 'onViewClicked'");
    target.left_comment = Utils.castView(view, R.id.left_comment, "field 'left_comment'", TextView.class);
    leftCommentView = view;
    // The listener ignores a click that arrives before the previous debounced click has been
    // processed, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comment_img, "field 'commentImg' and method 'onViewClicked'");
    target.commentImg = Utils.castView(view, R.id.comment_img, "field 'commentImg'", ImageView.class);
    commentImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // commentTv and likeTv must be the custom TypefaceTextViewInCircle type; the cast fails if the
    // layout declares a plain TextView under these ids.
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TypefaceTextViewInCircle.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.like_img, "field 'likeImg' and method 'onViewClicked'");
    target.likeImg = Utils.castView(view, R.id.like_img, "field 'likeImg'", ImageView.class);
    likeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.likeTv = Utils.findRequiredViewAsType(source, R.id.like_tv, "field 'likeTv'", TypefaceTextViewInCircle.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'likeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_collect, "field 'imgCollect' and method 'onViewClicked'");
    target.imgCollect = Utils.castView(view, R.id.img_collect, "field 'imgCollect'", ImageView.class);
    imgCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'collectLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_call, "field 'imgCall' and method 'onViewClicked'");
    target.imgCall = Utils.castView(view, R.id.img_call, "field 'imgCall'", ImageView.class);
    imgCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.callLayout = Utils.findRequiredViewAsType(source, R.id.call_layout, "field 'callLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tv_sign_up' and method 'onViewClicked'");
    target.tv_sign_up = Utils.castView(view, R.id.tv_sign_up, "field 'tv_sign_up'", TextView.class);
    tvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // collect_right_line is bound as a plain View, so any view type under this id is accepted.
    target.collect_right_line = Utils.findRequiredView(source, R.id.collect_right_line, "field 'collect_right_line'");
    // img_right_share is bound only for its click, so its description string names just the method
    // for error messages.
    view = Utils.findRequiredView(source, R.id.img_right_share, "method 'onViewClicked'");
    imgRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the reference to a local before clearing the field, so the rest of unbind can still
    // reach the activity while a repeat call sees null.
    ActivitesDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any use of these activity fields throws NullPointerException, so the
    // activity must not touch its views once unbound.
    target.loadingView = null;
    target.toorbar_back_lay = null;
    target.frameLayout = null;
    target.layoutError = null;
    target.errorIv = null;
    target.bottom_layout = null;
    target.left_comment = null;
    target.view_error_tv = null;
    target.commentImg = null;
    target.commentTv = null;
    target.commentLayout = null;
    target.likeImg = null;
    target.likeTv = null;
    target.likeLayout = null;
    target.imgCollect = null;
    target.collectLayout = null;
    target.imgCall = null;
    target.callLayout = null;
    target.tv_sign_up = null;
    target.collect_right_line = null;

    // Each anonymous listener holds the activity, so removing them releases it; the stored views
    // are never null here because the constructor either set all seven or threw.
    leftCommentView.setOnClickListener(null);
    leftCommentView = null;
    commentImgView.setOnClickListener(null);
    commentImgView = null;
    likeImgView.setOnClickListener(null);
    likeImgView = null;
    imgCollectView.setOnClickListener(null);
    imgCollectView = null;
    imgCallView.setOnClickListener(null);
    imgCallView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
    imgRightShareView.setOnClickListener(null);
    imgRightShareView = null;
  }
}
