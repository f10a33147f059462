/*
 * Connects EpapaerNewsDetailActivity's fields to views looked up by id under a root view, using
 * the ButterKnife Unbinder contract. Clickable views get a DebouncingOnClickListener that forwards
 * to target.onClick. Each clickable view is also kept in a field of this class so unbind can
 * detach its listener. The one-argument constructor uses the window's decor view as the root.
 * unbind nulls the target's view fields and these listener references. It must run at most once,
 * because a second call throws.
 */
package com.evmeto.news.digital.epaper.ui;

import android.view.View;
import android.view.ViewStub;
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
import com.evmeto.news.base.BaseWebview;
import com.evmeto.news.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class EpaperNewsDetailService$EpapaerNewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value marks the bindings as already cleared.
   */
  private EpaperNewsDetailService.EpapaerNewsDetailActivity target;

  /**
   * This and the other *View fields hold only the views given a click listener, so unbind can
   * remove those listeners.
   */
  private View mLeftIvView;

  private View imgRightShareView;

  private View layoutErrorView;

  private View backBtnView;

  private View shareBtnView;

  private View collectBtnView;

  private View collectCancleBtnView;

  private View commontBtnView;

  private View imgBtnCommontViewerView;

  private View praiseBtnView;

  private View praiseCancleBtnView;

  private View tvDetailTTSPlayPauseResumeView;

  private View iconVoiceView;

  private View voiceLayoutControllerPlayPauseView;

  private View voiceLayoutControllerView;

  /**
   * Searching from the decor view covers the activity's whole window, so setContentView must
   * already have run when this is constructed.
   */
  public EpaperNewsDetailService$EpapaerNewsDetailActivity_ViewBinding(EpaperNewsDetailService.EpapaerNewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EpaperNewsDetailService$EpapaerNewsDetailActivity_ViewBinding(final EpaperNewsDetailService.EpapaerNewsDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another type.
    // The quoted text names the field in that error message.
    target.tvHomeImg = Utils.findRequiredViewAsType(source, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_title'", TextView.class);
    // The view is found first and then cast, so the same reference can go to target.mLeftIv and to
    // mLeftIvView for later listener removal.
    View view = Utils.findRequiredView(source, R.id.leftview, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = Utils.castView(view, R.id.leftview, "field 'mLeftIv'", ImageView.class);
    mLeftIvView = view;
    // Repeated clicks in quick succession are ignored. Each anonymous listener captures target, so
    // the view holds a reference back to the activity until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click reaches the single target.onClick, which has to branch on the clicked
        // view's id.
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.img_right_share, "field 'img_right_share' and method 'onClick'");
    target.img_right_share = Utils.castView(view, R.id.img_right_share, "field 'img_right_share'", ImageView.class);
    imgRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Bound as a plain View with no cast, so any view type under top_toolbar is accepted.
    target.topToolbar = Utils.findRequiredView(source, R.id.top_toolbar, "field 'topToolbar'");
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'", FrameLayout.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    // The error layout is clickable too, so taps on it reach the same onClick as the toolbar and
    // bottom-bar buttons.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_url_error, "field 'errorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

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

    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
    target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
    commontBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    imgBtnCommontViewerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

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
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    // The field holds the ViewStub itself; the layout it stands for exists only after the stub is
    // inflated, and the inflated view replaces the stub in the hierarchy.
    target.firtshowTipsLayout = Utils.findRequiredViewAsType(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'", ViewStub.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_detail, "field 'mWebView'", BaseWebview.class);
    target.llDetailTTS = Utils.findRequiredViewAsType(source, R.id.ll_detail_tts, "field 'llDetailTTS'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume' and method 'onClick'");
    target.tvDetailTTSPlayPauseResume = Utils.castView(view, R.id.tv_detail_tts_play_pause_resume, "field 'tvDetailTTSPlayPauseResume'", TextView.class);
    tvDetailTTSPlayPauseResumeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
    // Bound without a cast, like topToolbar, so the layout decides its concrete type.
    target.vDigitalNewsDetailContent = Utils.findRequiredView(source, R.id.v_digital_news_detail_content, "field 'vDigitalNewsDetailContent'");
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
    target.iconVoice = Utils.castView(view, R.id.icon_iv_voice, "field 'iconVoice'", ImageView.class);
    iconVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.voiceArticleTitle = Utils.findRequiredViewAsType(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    target.collectParentLayout = Utils.findRequiredViewAsType(source, R.id.collect_parent_layout, "field 'collectParentLayout'", FrameLayout.class);
    // Only a click handler is attached here; the target gets no field for this view, so
    // voiceLayoutControllerPlayPauseView is its only stored reference.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
    voiceLayoutControllerPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // Like the previous view, this one is bound only for clicks, and unbind clears its listener
    // through voiceLayoutControllerView.
    view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
    voiceLayoutControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

  }

  @Override
  public void unbind() {
    EpaperNewsDetailService.EpapaerNewsDetailActivity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // After these assignments, target code that reads any of these view fields gets null, so it
    // must not touch them once unbind has run.
    target.tvHomeImg = null;
    target.tv_title = null;
    target.mLeftIv = null;
    target.img_right_share = null;
    target.topToolbar = null;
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
    target.firtshowTipsLayout = null;
    target.mWebView = null;
    target.llDetailTTS = null;
    target.tvDetailTTSPlayPauseResume = null;
    target.voiceBtnPlayPause = null;
    target.vDigitalNewsDetailContent = null;
    target.layoutVoice = null;
    target.iconVoice = null;
    target.voiceArticleTitle = null;
    target.share_parent_layout = null;
    target.commentNumTV = null;
    target.collectParentLayout = null;

    // Removing each listener drops the view's hold on the listener that captured target, and
    // nulling the field releases the view from this binding.
    mLeftIvView.setOnClickListener(null);
    mLeftIvView = null;

    imgRightShareView.setOnClickListener(null);
    imgRightShareView = null;

    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;

    shareBtnView.setOnClickListener(null);
    shareBtnView = null;

    collectBtnView.setOnClickListener(null);
    collectBtnView = null;

    collectCancleBtnView.setOnClickListener(null);
    collectCancleBtnView = null;

    commontBtnView.setOnClickListener(null);
    commontBtnView = null;

    imgBtnCommontViewerView.setOnClickListener(null);
    imgBtnCommontViewerView = null;

    praiseBtnView.setOnClickListener(null);
    praiseBtnView = null;

    praiseCancleBtnView.setOnClickListener(null);
    praiseCancleBtnView = null;

    tvDetailTTSPlayPauseResumeView.setOnClickListener(null);
    tvDetailTTSPlayPauseResumeView = null;

    iconVoiceView.setOnClickListener(null);
    iconVoiceView = null;

    // The last two views have no target fields, so clearing them here is the only cleanup they
    // get.
    voiceLayoutControllerPlayPauseView.setOnClickListener(null);
    voiceLayoutControllerPlayPauseView = null;

    voiceLayoutControllerView.setOnClickListener(null);
    voiceLayoutControllerView = null;

  }
}
