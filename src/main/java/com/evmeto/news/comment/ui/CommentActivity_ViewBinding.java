/*
 * Fills CommentActivity's six fields when constructed and keeps the three clickable views for
 * unbind, which clears the fields, detaches the listeners and refuses a second call. img_back,
 * img_btn_comment and top_close_img are each looked up twice: once typed for a field and once
 * plainly for its click listener. Either lookup throws when the id is missing from the layout.
 */
package com.evmeto.news.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * ButterKnife binding for CommentActivity: its six views and the clicks of img_back, img_btn_comment and top_close_img.
 */
public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  private View imgBackView;
  private View imgBtnCommentView;
  private View topCloseImgView;

  public CommentActivity_ViewBinding(CommentActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.top_close_img = Utils.findRequiredViewAsType(source, R.id.top_close_img, "field 'top_close_img'", ImageView.class);
    target.top_close_layout = Utils.findRequiredViewAsType(source, R.id.top_close_layout, "field 'top_close_layout'", RelativeLayout.class);
    target.imgBtnComment = Utils.findRequiredViewAsType(source, R.id.img_btn_comment, "field 'imgBtnComment'", TextView.class);
    // Bound as a plain View, so any view type may carry this id.
    target.vCommentContent = Utils.findRequiredViewAsType(source, R.id.v_comment_content, "field 'vCommentContent'", View.class);
    // This second lookup only attaches the listener; its description names the method so a failure
    // says which binding broke.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clicks reach the same onClick, which must tell them apart by the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment, "method 'onClick'");
    imgBtnCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_close_img, "method 'onClick'");
    topCloseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // target doubles as the bound flag: null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.contentInitProgressbar = null;
    target.top_close_img = null;
    target.top_close_layout = null;
    target.imgBtnComment = null;
    target.vCommentContent = null;

    // The listeners capture target, so removing them lets the activity be collected while the
    // views live on.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgBtnCommentView.setOnClickListener(null);
    imgBtnCommentView = null;
    topCloseImgView.setOnClickListener(null);
    topCloseImgView = null;
  }
}
