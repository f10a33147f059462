/*
 * Binds the news detail activity's views from a root view: each required id is looked up, cast to
 * the field's type and written onto the activity, and clickable ones get a listener that forwards
 * to the activity's single onClick, while one item forwards touches to onTouchEvent. Views that
 * carry a listener are also kept in this object's own fields, because unbind needs them to detach
 * the listeners after it has nulled the activity's fields. The constructor does all binding
 * eagerly, so any id absent from the layout aborts construction; unbind is the one way back and
 * may be called only once.
 */
package com.evmeto.news.newsdetail;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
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

public class NewsDetailService$NewsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Live as long as the bindings are; unbind sets it to null, and a null here is what makes a
   * second unbind throw.
   */
  private NewsDetailService.NewsDetailActivity target;

  /**
   * Holds the same view as target.mLeftIv, kept separately so the listener can still be removed in
   * unbind after the activity's fields are cleared.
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

  private View voiceArticleTitleView;

  private View iconVoiceView;

  private View tvDetailTTSPlayPauseResumeView;

  private View commentPublishLayout1View;

  private View voiceLayoutControllerView;

  private View voiceLayoutControllerPlayPauseView;

  private View voiceLayoutItemView;

  public NewsDetailService$NewsDetailActivity_ViewBinding(NewsDetailService.NewsDetailActivity target) {
    // Searches the whole window, so the activity's content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it; the activity therefore
   * stays reachable from these views until unbind removes the listeners.
   */
  public NewsDetailService$NewsDetailActivity_ViewBinding(final NewsDetailService.NewsDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text only labels the binding in the exception thrown when the id is missing or
    // the view has another type; it has no effect on the lookup itself.
    target.tvHomeImg = Utils.findRequiredViewAsType(source, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_title'", TextView.class);
    // Views that are both fields and click targets are looked up once as plain View, then cast
    // with castView, so the same instance feeds the activity field, the kept reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_left_operator, "field 'mLeftIv' and method 'onClick'");
    target.mLeftIv = Utils.castView(view, R.id.iv_left_operator, "field 'mLeftIv'", ImageView.class);
    mLeftIvView = view;
    // The debouncing listener handles a click only while a shared flag is set, clears it, and
    // re-enables clicks from a runnable posted to the view; the flag is shared by all such
    // listeners, so a second tap on this or any other bound button before that runnable runs is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click bindings end in this same onClick, which receives the tapped view and has to
        // tell the sources apart from it, for example by its id.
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
    // Bound as plain View with no cast, so any view type with this id is accepted.
    target.topToolbar = Utils.findRequiredView(source, R.id.top_toolbar, "field 'topToolbar'");
    target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.layout_newdetail, "field 'mLayoutNewDetal'", FrameLayout.class);
    target.flNewsDetailWebViewContaner = Utils.findRequiredViewAsType(source, R.id.fl_newsdetail_webview_contaner, "field 'flNewsDetailWebViewContaner'", FrameLayout.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nfProgressBar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    // The whole error layout is clickable, and its taps go through the same onClick as the toolbar
    // buttons.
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
    // The back control is bound as a LinearLayout, so the whole layout is the click target,
    // debounced like the buttons.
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
    // Collect and its cancel counterpart are bound as two separate buttons with separate kept
    // references; both must be present in the layout, since each lookup is required.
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
    // These counters are bound as the app's TypefaceTextView, so the cast fails if the layout
    // declares a different class for either id.
    target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle' and method 'onClick'");
    target.voiceArticleTitle = Utils.castView(view, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
    voiceArticleTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
    // Binds the ViewStub object itself, not any layout it may later inflate.
    target.firtshowTipsLayout = Utils.findRequiredViewAsType(source, R.id.layout_firstshow, "field 'firtshowTipsLayout'", ViewStub.class);
    target.fullVieoLayout = Utils.findRequiredViewAsType(source, R.id.fullVieoLayout, "field 'fullVieoLayout'", RelativeLayout.class);
    target.content_botom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'content_botom'", LinearLayout.class);
    target.llDetailTTS = Utils.findRequiredViewAsType(source, R.id.ll_detail_tts, "field 'llDetailTTS'", LinearLayout.class);
    target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
    // The voice icon and the TTS play/pause text also forward to onClick, so that one method
    // drives the voice controls as well.
    view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
    target.iconVoice = Utils.castView(view, R.id.icon_iv_voice, "field 'iconVoice'", ImageView.class);
    iconVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // Plain View lookup like the blank views below; none of these gets a listener, so unbind only
    // nulls their fields.
    target.vNewsDetailContent = Utils.findRequiredView(source, R.id.v_news_detail_content, "field 'vNewsDetailContent'");
    target.layout_praise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.blank_view2 = Utils.findRequiredView(source, R.id.blank_view2, "field 'blank_view2'");
    target.adv_layout = Utils.findRequiredViewAsType(source, R.id.adv_layout, "field 'adv_layout'", LinearLayout.class);
    target.tv_detail_share_count_num = Utils.findRequiredViewAsType(source, R.id.tv_detail_share_count_num, "field 'tv_detail_share_count_num'", TextView.class);
    target.comment_parent_layout = Utils.findRequiredViewAsType(source, R.id.comment_parent_layout, "field 'comment_parent_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.comment_publish_layout1, "field 'comment_publish_layout1' and method 'onClick'");
    target.comment_publish_layout1 = Utils.castView(view, R.id.comment_publish_layout1, "field 'comment_publish_layout1'", RelativeLayout.class);
    commentPublishLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
    target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
    // Method-only binding: no activity field holds this view, so the kept reference here is the
    // only handle unbind has for removing the listener.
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
    // This item gets a plain touch listener, not a debounced click one, so every touch event,
    // including moves, is forwarded without filtering.
    view = Utils.findRequiredView(source, R.id.voice_layout_item, "method 'onTouchEvent'");
    voiceLayoutItemView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // Only the view is passed on; the boolean the activity returns decides whether the view's
        // own touch handling still runs for that event.
        return target.onTouchEvent(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailService.NewsDetailActivity target = this.target;
    // Fails fast on a second call, since the first one already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so the object counts as unbound even if a later step throws.
    this.target = null;

    // Nulling the activity's fields lets the views be released while the activity lives on; any
    // later use of these fields by the activity meets null.
    target.tvHomeImg = null;
    target.tv_title = null;
    target.mLeftIv = null;
    target.img_right_share = null;
    target.topToolbar = null;
    target.mLayoutNewDetal = null;
    target.flNewsDetailWebViewContaner = null;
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
    target.commentNumTV = null;
    target.voiceArticleTitle = null;
    target.layoutBottom = null;
    target.firtshowTipsLayout = null;
    target.fullVieoLayout = null;
    target.content_botom = null;
    target.llDetailTTS = null;
    target.layoutVoice = null;
    target.iconVoice = null;
    target.tvDetailTTSPlayPauseResume = null;
    target.voiceBtnPlayPause = null;
    target.vNewsDetailContent = null;
    target.layout_praise = null;
    target.share_parent_layout = null;
    target.blank_view1 = null;
    target.blank_view2 = null;
    target.adv_layout = null;
    target.tv_detail_share_count_num = null;
    target.comment_parent_layout = null;
    target.comment_publish_layout1 = null;
    target.blank_view = null;
    target.audioProgressBar = null;

    // Listeners are removed after the fields are nulled; each listener captured the activity, so
    // leaving them on would keep it reachable through the views.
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
    voiceArticleTitleView.setOnClickListener(null);
    voiceArticleTitleView = null;
    iconVoiceView.setOnClickListener(null);
    iconVoiceView = null;
    tvDetailTTSPlayPauseResumeView.setOnClickListener(null);
    tvDetailTTSPlayPauseResumeView = null;
    commentPublishLayout1View.setOnClickListener(null);
    commentPublishLayout1View = null;
    voiceLayoutControllerView.setOnClickListener(null);
    voiceLayoutControllerView = null;
    voiceLayoutControllerPlayPauseView.setOnClickListener(null);
    voiceLayoutControllerPlayPauseView = null;
    // The touch item is detached with setOnTouchListener, matching how it was bound; clearing a
    // click listener would leave the touch one in place.
    voiceLayoutItemView.setOnTouchListener(null);
    voiceLayoutItemView = null;
  }
}
