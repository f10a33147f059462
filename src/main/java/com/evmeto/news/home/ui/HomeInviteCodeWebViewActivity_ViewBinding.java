/*
 * Connects HomeInviteCodeWebViewActivity to its layout. The constructor looks up each view by
 * resource id, stores it in the activity's fields, and attaches click listeners that all forward
 * to the activity's single onClick method. Each view that gets a listener is also cached in a
 * private field here, so unbind can later detach it. Construction must happen after the layout
 * exists, because every lookup is required and throws when the id is absent or the view has
 * another type. unbind clears the activity's view fields and the listeners, and it may run only
 * once per instance.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeInviteCodeWebViewActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, and unbind uses that to tell whether the
   * bindings are still live.
   */
  private HomeInviteCodeWebViewActivity target;

  /**
   * Cached clickable views, one per listener set in the constructor, thirteen in all. Each is kept
   * only so unbind can remove the listener it was given.
   */
  private View imgRightSubmitView;

  private View praiseBtnView;

  private View praiseCancleBtnView;

  private View shareBtnView;

  private View collectBtnView;

  private View collectCancleBtnView;

  private View layoutErrorView;

  private View commontBtnView;

  private View imgAskPlusDetailBackView;

  private View imgAskPlusDetailShareView;

  private View imgAskPlusDetailCommitCommentView;

  /**
   * This field and imgBtnCommontViewerView have no matching field in the activity, so this object
   * is the only holder of these two views.
   */
  private View lldetailBackView;

  private View imgBtnCommontViewerView;

  /**
   * Searches from the window's decor view, so the whole activity layout is covered; the content
   * view must already be set or the first required lookup throws.
   */
  public HomeInviteCodeWebViewActivity_ViewBinding(HomeInviteCodeWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root that every id is looked up under. target is final because every anonymous
   * listener below captures it.
   */
  public HomeInviteCodeWebViewActivity_ViewBinding(final HomeInviteCodeWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException with the field and method text in its
    // message when the id is missing. castView then checks the class, so a layout that swaps this
    // ImageView for another type fails here rather than at first use.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    imgRightSubmitView = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself, so
    // a fast double tap reaches onClick once. Every clickable view here forwards to the same
    // onClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are fetched and type-checked in one call and are not cached
    // here, because unbind has no listener to remove from them.
    target.flHomeWebviewActivity = Utils.findRequiredViewAsType(source, R.id.fl_home_webview_activity, "field 'flHomeWebviewActivity'", FrameLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = Utils.castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
    praiseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
    praiseCancleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = Utils.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    collectCancleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
    target.home_service_activity_toobar = Utils.findRequiredViewAsType(source, R.id.home_service_activity_toobar, "field 'home_service_activity_toobar'", RelativeLayout.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    commontBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Assigned as plain View, so no cast is applied and any view type with this id satisfies the
    // lookup.
    target.llDetailBottom = Utils.findRequiredView(source, R.id.ll_detail_bottom, "field 'llDetailBottom'");
    target.layoutAskPlusDetailBottom = Utils.findRequiredView(source, R.id.layout_ask_plus_detail_bottom, "field 'layoutAskPlusDetailBottom'");
    view = Utils.findRequiredView(source, R.id.img_askplus_detail_back, "field 'imgAskPlusDetailBack' and method 'onClick'");
    target.imgAskPlusDetailBack = Utils.castView(view, R.id.img_askplus_detail_back, "field 'imgAskPlusDetailBack'", ImageView.class);
    imgAskPlusDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editAskPlusDetailComment = Utils.findRequiredViewAsType(source, R.id.edit_askplus_detail_comment, "field 'editAskPlusDetailComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_askplus_detail_share, "field 'imgAskPlusDetailShare' and method 'onClick'");
    target.imgAskPlusDetailShare = Utils.castView(view, R.id.img_askplus_detail_share, "field 'imgAskPlusDetailShare'", ImageView.class);
    imgAskPlusDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_askplus_detail_commit_comment, "field 'imgAskPlusDetailCommitComment' and method 'onClick'");
    target.imgAskPlusDetailCommitComment = Utils.castView(view, R.id.img_askplus_detail_commit_comment, "field 'imgAskPlusDetailCommitComment'", ImageView.class);
    imgAskPlusDetailCommitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for its click only: the activity has no field for this view, so the cached reference
    // is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.lldetail_back, "method 'onClick'");
    lldetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "method 'onClick'");
    imgBtnCommontViewerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and then nulling the field makes a second unbind call hit the
    // exception below instead of clearing everything twice.
    HomeInviteCodeWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the view tree; after unbind, any code that reads these
    // fields gets null.
    target.imgRightSubmit = null;
    target.flHomeWebviewActivity = null;
    target.contentInitProgressbar = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.layoutError = null;
    target.errorIv = null;
    target.content_botom = null;
    target.home_service_activity_toobar = null;
    target.commentNumTV = null;
    target.commontBtn = null;
    target.llDetailBottom = null;
    target.layoutAskPlusDetailBottom = null;
    target.imgAskPlusDetailBack = null;
    target.editAskPlusDetailComment = null;
    target.imgAskPlusDetailShare = null;
    target.imgAskPlusDetailCommitComment = null;

    // Each listener captures the activity, so removing it breaks the link from the view back to
    // the activity before the cached field is cleared.
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
    praiseBtnView.setOnClickListener(null);
    praiseBtnView = null;
    praiseCancleBtnView.setOnClickListener(null);
    praiseCancleBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    collectBtnView.setOnClickListener(null);
    collectBtnView = null;
    collectCancleBtnView.setOnClickListener(null);
    collectCancleBtnView = null;
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    commontBtnView.setOnClickListener(null);
    commontBtnView = null;
    imgAskPlusDetailBackView.setOnClickListener(null);
    imgAskPlusDetailBackView = null;
    imgAskPlusDetailShareView.setOnClickListener(null);
    imgAskPlusDetailShareView = null;
    imgAskPlusDetailCommitCommentView.setOnClickListener(null);
    imgAskPlusDetailCommitCommentView = null;
    lldetailBackView.setOnClickListener(null);
    lldetailBackView = null;
    imgBtnCommontViewerView.setOnClickListener(null);
    imgBtnCommontViewerView = null;
  }
}
