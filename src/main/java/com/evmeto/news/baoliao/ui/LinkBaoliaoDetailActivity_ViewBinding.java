/*
 * Binds the views of the link tip detail screen to the activity's fields. These are the bottom bar
 * (back, collect, share, comment, praise), the top toolbar, the voice player, the loading and
 * error states and the web content frame. Fourteen of the views get a debouncing listener that
 * calls the activity's single onClick with the tapped view. Each of those views is also kept in a
 * member here so that unbind can strip its listener after nulling every activity field. Two of
 * them, the voice controller areas, have no activity field and are reachable only through these
 * members.
 */
package com.evmeto.news.baoliao.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class LinkBaoliaoDetailActivity_ViewBinding implements Unbinder {
  private LinkBaoliaoDetailActivity target;

  /**
   * One member per view that got a click listener, so unbind can detach each one; plain views
   * bound without a listener have no member here.
   */
  private View lldetailBackView;
  private View imgBtnDetailCollectView;
  private View imgBtnDetailCollectCancleView;
  private View imgBtnDetailShareView;
  private View imgBtnCommentPublishView;
  private View imgDetailPraiseView;
  private View imgDetailPraiseCancleView;
  private View imgRightShareView;
  private View llBackView;
  private View iconIvVoiceView;
  private View imgBtnCommontViewerView;
  private View llErrorView;
  private View voiceLayoutControllerView;
  private View voiceLayoutControllerPlayPauseView;

  public LinkBaoliaoDetailActivity_ViewBinding(LinkBaoliaoDetailActivity target) {
    // The default source is the decor view, so ids are looked up across the whole window, not just
    // the content layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: any id missing from the layout, or any view of an unexpected class,
   * throws IllegalStateException and stops binding at that point.
   */
  public LinkBaoliaoDetailActivity_ViewBinding(final LinkBaoliaoDetailActivity target, View source) {
    this.target = target;
    // The one local view is reused for every clickable lookup; each is saved into its member
    // before view is reassigned.
    View view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
    lldetailBackView = view;
    // Every listener below forwards to the same target.onClick, so telling the tapped views apart
    // is left to that method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Collect and collect-cancel are separate buttons with separate listeners, though both reach
    // the same handler.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
    target.collectBtn = Utils.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
    imgBtnDetailCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
    target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
    imgBtnDetailCollectCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
    target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
    imgBtnDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The comment count is found and typed directly; it gets no listener and so has no member to
    // clean up.
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    imgBtnCommentPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Praise and praise-cancel follow the same two-button pattern as collect.
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
    target.praiseBtn = Utils.castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
    imgDetailPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
    target.praiseCancleBtn = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
    imgDetailPraiseCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These count and container views are bound for the activity's use only; no taps are wired to
    // them.
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    target.collect_parent_layout = Utils.findRequiredViewAsType(source, R.id.collect_parent_layout, "field 'collect_parent_layout'", FrameLayout.class);
    target.praise_layout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'praise_layout'", LinearLayout.class);
    target.comment_publish_layout = Utils.findRequiredViewAsType(source, R.id.comment_publish_layout, "field 'comment_publish_layout'", LinearLayout.class);
    // A second share control sits on the top toolbar, separate from the bottom-bar share button.
    view = Utils.findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
    target.img_right_share = Utils.castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    imgRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The top toolbar is bound as a plain View, so only View methods are available on it without a
    // cast.
    target.topToolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'topToolbar'", View.class);
    target.tvHomeImg = Utils.findRequiredViewAsType(source, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    // The view with id ll_back is cast to ImageView; if the layout gives that id another class,
    // castView throws.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = Utils.castView(view, R.id.ll_back, "field 'mLeftIv'", ImageView.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on come the content area, the loading indicator and the voice player's title and
    // play/pause image, all without listeners.
    target.vLinkAndAdvDetailContent = Utils.findRequiredViewAsType(source, R.id.v_link_and_adv_detail_content, "field 'vLinkAndAdvDetailContent'", View.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    target.voiceArticleTitle = Utils.findRequiredViewAsType(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    // Only the voice icon among these voice views is clickable through this binding.
    view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
    target.iconVoice = Utils.castView(view, R.id.icon_iv_voice, "field 'iconVoice'", ImageView.class);
    iconIvVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The audio progress bar, bottom content, full-screen video holder, web frame and praise and
    // bottom layouts are lookups only.
    target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
    target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
    target.fullVieoLayout = Utils.findRequiredViewAsType(source, R.id.fullVieoLayout, "field 'fullVieoLayout'", RelativeLayout.class);
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'mLayoutNewDetal'", FrameLayout.class);
    target.layoutPraise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layoutPraise'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    imgBtnCommontViewerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The error layout is clickable, so a tap on the error state reaches onClick like any button.
    view = Utils.findRequiredView(source, R.id.ll_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.ll_error, "field 'layoutError'", LinearLayout.class);
    llErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'errorIv'", ImageView.class);
    // This view and the next are bound for their click only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    voiceLayoutControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    voiceLayoutControllerPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LinkBaoliaoDetailActivity target = this.target;
    // Throws on a second call, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled so that the activity holds none of the
    // destroyed views.
    target.backBtn = null;
    target.collectBtn = null;
    target.collectCancleBtn = null;
    target.shareBtn = null;
    target.commentNumTV = null;
    target.commontBtn = null;
    target.praiseBtn = null;
    target.praiseCancleBtn = null;
    target.praiseNumTV = null;
    target.share_parent_layout = null;
    target.collect_parent_layout = null;
    target.praise_layout = null;
    target.comment_publish_layout = null;
    target.img_right_share = null;
    target.topToolbar = null;
    target.tvHomeImg = null;
    target.tv_home_title = null;
    target.mLeftIv = null;
    target.vLinkAndAdvDetailContent = null;
    target.nfProgressBar = null;
    target.layoutVoice = null;
    target.voiceArticleTitle = null;
    target.voiceBtnPlayPause = null;
    target.iconVoice = null;
    target.audioProgressBar = null;
    target.content_botom = null;
    target.fullVieoLayout = null;
    target.mLayoutNewDetal = null;
    target.layoutPraise = null;
    target.layoutBottom = null;
    target.imgBtnCommontViewer = null;
    target.layoutError = null;
    target.errorIv = null;

    // Each saved view loses its listener, which captured the activity, before the member is
    // dropped.
    lldetailBackView.setOnClickListener(null);
    lldetailBackView = null;
    imgBtnDetailCollectView.setOnClickListener(null);
    imgBtnDetailCollectView = null;
    imgBtnDetailCollectCancleView.setOnClickListener(null);
    imgBtnDetailCollectCancleView = null;
    imgBtnDetailShareView.setOnClickListener(null);
    imgBtnDetailShareView = null;
    imgBtnCommentPublishView.setOnClickListener(null);
    imgBtnCommentPublishView = null;
    imgDetailPraiseView.setOnClickListener(null);
    imgDetailPraiseView = null;
    imgDetailPraiseCancleView.setOnClickListener(null);
    imgDetailPraiseCancleView = null;
    imgRightShareView.setOnClickListener(null);
    imgRightShareView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    iconIvVoiceView.setOnClickListener(null);
    iconIvVoiceView = null;
    imgBtnCommontViewerView.setOnClickListener(null);
    imgBtnCommontViewerView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
    voiceLayoutControllerView.setOnClickListener(null);
    voiceLayoutControllerView = null;
    voiceLayoutControllerPlayPauseView.setOnClickListener(null);
    voiceLayoutControllerPlayPauseView = null;
  }
}
