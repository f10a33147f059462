/*
 * Binds the views and click handlers of LinkNewsDetailActivity by resource id, and later undoes
 * that binding. The one-argument constructor uses the activity window's decor view as the view
 * tree. The two-argument constructor finds each id, casts it to the field's declared type and
 * stores it on the activity. Eleven clickable views get a DebouncingOnClickListener that forwards
 * to the activity's single onClick. Each of those views is also kept in a private field here, so
 * unbind can detach its listener. unbind may run only once; a second call throws.
 */
package com.evmeto.news.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class LinkAndAdvDetailService$LinkNewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private LinkAndAdvDetailService.LinkNewsDetailActivity target;

  /**
   * This field and the ten like it below hold only the views that got a click listener, so unbind
   * can remove those listeners after the activity's own fields are nulled.
   */
  private View layout_errorView;

  private View lldetail_backView;

  private View img_btn_detail_shareView;

  private View img_btn_detail_collectView;

  private View img_btn_detail_collect_cancleView;

  private View img_btn_comment_publishView;

  private View img_btn_commont_viewerView;

  private View img_detail_praiseView;

  private View img_detail_praise_cancleView;

  private View img_closeView;

  private View iv_title_leftView;

  public LinkAndAdvDetailService$LinkNewsDetailActivity_ViewBinding(
      LinkAndAdvDetailService.LinkNewsDetailActivity target) {
    // Binding against the decor view needs the layout to be set on the window already: a required
    // id that is absent makes ButterKnife's lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public LinkAndAdvDetailService$LinkNewsDetailActivity_ViewBinding(
      final LinkAndAdvDetailService.LinkNewsDetailActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id. Each one is found without a type, cast for the
    // activity field, kept in a private field here and then given a listener.
    View view;
    // The quoted descriptions are used only to build ButterKnife's exception message when an id is
    // missing or has the wrong view type.
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'mLayoutNewDetal'", FrameLayout.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.avi, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layout_errorView = view;
    // Every clickable view calls the same target.onClick, which tells the buttons apart by view
    // id. The debouncing listener drops a second click that comes before it re-enables itself, and
    // onClick adds its own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
    lldetail_backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    img_btn_detail_shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = Utils.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
    img_btn_detail_collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    img_btn_detail_collect_cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    img_btn_comment_publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    img_btn_commont_viewerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = Utils.castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
    img_detail_praiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
    img_detail_praise_cancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    // vLinkAndAdvDetailContent, blank_view1, blank_view2 and topToolbar are plain View fields, so
    // no cast is applied to them.
    target.vLinkAndAdvDetailContent = Utils.findRequiredView(source, R.id.v_link_and_adv_detail_content, "field 'vLinkAndAdvDetailContent'");
    target.layout_praise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.blank_view2 = Utils.findRequiredView(source, R.id.blank_view2, "field 'blank_view2'");
    target.collect_parent_layout = Utils.findRequiredViewAsType(source, R.id.collect_parent_layout, "field 'collect_parent_layout'", FrameLayout.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    // img_close is an ImageView, but it is bound and debounced the same way as the ImageButtons
    // above.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    img_closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topToolbar = Utils.findRequiredView(source, R.id.top_toolbar, "field 'topToolbar'");
    target.tvHomeImg = Utils.findRequiredViewAsType(source, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = Utils.castView(view, R.id.iv_title_left, "field 'mLeftIv'", ImageView.class);
    iv_title_leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
    target.fullVieoLayout = Utils.findRequiredViewAsType(source, R.id.fullVieoLayout, "field 'fullVieoLayout'", RelativeLayout.class);
    // The field name differs from the id here: R.id.parent_layout is bound to top_parent_layout.
    target.top_parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'top_parent_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied into a local so it can be checked and used after this.target is cleared.
    // With the field null, any later call fails at the check.
    LinkAndAdvDetailService.LinkNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound activity field is nulled, so the activity stops holding the views of its view
    // tree through these fields.
    target.mLayoutNewDetal = null;
    target.nfProgressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.backBtn = null;
    target.shareBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.commontBtn = null;
    target.imgBtnCommontViewer = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.layoutBottom = null;
    target.commentNumTV = null;
    target.vLinkAndAdvDetailContent = null;
    target.layout_praise = null;
    target.share_parent_layout = null;
    target.blank_view1 = null;
    target.blank_view2 = null;
    target.collect_parent_layout = null;
    target.layout_content = null;
    target.img_close = null;
    target.topToolbar = null;
    target.tvHomeImg = null;
    target.tv_home_title = null;
    target.mLeftIv = null;
    target.content_botom = null;
    target.fullVieoLayout = null;
    target.top_parent_layout = null;

    // Each anonymous listener captures target, so its listener is removed from the view before the
    // field here is dropped. Otherwise the view would still reach the activity.
    layout_errorView.setOnClickListener(null);
    layout_errorView = null;
    lldetail_backView.setOnClickListener(null);
    lldetail_backView = null;
    img_btn_detail_shareView.setOnClickListener(null);
    img_btn_detail_shareView = null;
    img_btn_detail_collectView.setOnClickListener(null);
    img_btn_detail_collectView = null;
    img_btn_detail_collect_cancleView.setOnClickListener(null);
    img_btn_detail_collect_cancleView = null;
    img_btn_comment_publishView.setOnClickListener(null);
    img_btn_comment_publishView = null;
    img_btn_commont_viewerView.setOnClickListener(null);
    img_btn_commont_viewerView = null;
    img_detail_praiseView.setOnClickListener(null);
    img_detail_praiseView = null;
    img_detail_praise_cancleView.setOnClickListener(null);
    img_detail_praise_cancleView = null;
    img_closeView.setOnClickListener(null);
    img_closeView = null;
    iv_title_leftView.setOnClickListener(null);
    iv_title_leftView = null;
  }
}
