/*
 * Looks up each view that VideoDetailsActivity needs by resource id, stores it in the activity's
 * fields, and routes clicks from sixteen of those views to the activity's single onViewClicked
 * handler through debouncing listeners. All lookups run once, in order, inside the two-argument
 * constructor, using Butter Knife's Utils helpers; a missing id or a view of the wrong class
 * throws there with a message naming the field. The clickable views are also kept in this object's
 * own fields so that unbind can detach their listeners. unbind nulls every activity field and
 * listener and may run only once per binding.
 */
package com.evmeto.news.videoPlayer.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.NonScrollListView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.wang.avi.AVLoadingIndicatorView;

public class VideoDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; set in the constructor and set to null by unbind,
   * which is what makes a second unbind call fail.
   */
  private VideoDetailsActivity target;

  /**
   * This field and the fifteen below hold the raw View of each clickable id, separate from the
   * typed field on the activity, so unbind can still reach every view carrying a listener after it
   * has nulled the activity's fields.
   */
  private View btnShareWechatmomentsView;

  private View btnShareWechatView;

  private View btnShareQqView;

  private View btnShareSinaView;

  private View imgBtnCommontViewerView;

  private View imgBtnDetailShareView;

  private View imgBtnDetailCollectView;

  private View imgBtnDetailCollectCancleView;

  private View imgBtnCommentPublishView;

  private View layoutErrorView;

  private View likeCountView;

  private View imgGreatNorView;

  private View imgCancelGreatView;

  private View newsListAdParLayView;

  private View controllerStopPlay2View;

  private View imgBackView;

  /**
   * Binds against the activity's whole window by using its decor view as the search root, so the
   * content layout must already be set before this runs or the required lookups throw.
   */
  public VideoDetailsActivity_ViewBinding(VideoDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does every lookup and listener registration; target is final so the anonymous listeners below
   * can capture it and call back into the activity.
   */
  public VideoDetailsActivity_ViewBinding(final VideoDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped lookup result long enough to cast it,
    // store it in a private field and attach a listener.
    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // serves only to name the field and handler in that exception's message.
    view = Utils.findRequiredView(source, R.id.btn_share_wechatmoments, "field 'btn_share_wechatmoments' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout and fails with the field name if the
    // layout declares a different class, so a layout change that swaps the element type breaks
    // binding here rather than later at use.
    target.btn_share_wechatmoments = Utils.castView(view, R.id.btn_share_wechatmoments, "field 'btn_share_wechatmoments'", LinearLayout.class);
    btnShareWechatmomentsView = view;
    // Butter Knife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // a fast double tap reaches the handler once; the clicked view is passed on so the one handler
    // can tell which view fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and cast in one call; it is used for views that get
    // no click binding, so nothing is kept in this object for them.
    target.wechatmoments_img = Utils.findRequiredViewAsType(source, R.id.wechatmoments_img, "field 'wechatmoments_img'", ImageView.class);
    // The remaining three share buttons follow the same pattern as the first: look up, cast to
    // LinearLayout, remember the view, attach the shared handler.
    view = Utils.findRequiredView(source, R.id.btn_share_wechat, "field 'btn_share_wechat' and method 'onViewClicked'");
    target.btn_share_wechat = Utils.castView(view, R.id.btn_share_wechat, "field 'btn_share_wechat'", LinearLayout.class);
    btnShareWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wechat_img = Utils.findRequiredViewAsType(source, R.id.wechat_img, "field 'wechat_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_share_qq, "field 'btn_share_qq' and method 'onViewClicked'");
    target.btn_share_qq = Utils.castView(view, R.id.btn_share_qq, "field 'btn_share_qq'", LinearLayout.class);
    btnShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qq_img = Utils.findRequiredViewAsType(source, R.id.qq_img, "field 'qq_img'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_share_sina, "field 'btn_share_sina' and method 'onViewClicked'");
    target.btn_share_sina = Utils.castView(view, R.id.btn_share_sina, "field 'btn_share_sina'", LinearLayout.class);
    btnShareSinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sina_img = Utils.findRequiredViewAsType(source, R.id.sina_img, "field 'sina_img'", ImageView.class);
    // Bound as a FrameLayout, unlike the LinearLayout share buttons, yet it routes to the same
    // click handler.
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onViewClicked'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", FrameLayout.class);
    imgBtnCommontViewerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onViewClicked'");
    target.imgBtnDetailShare = Utils.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'", LinearLayout.class);
    imgBtnDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The collect button and the cancel-collect button below are two separate ImageButtons, each
    // with its own listener, both sending clicks to the same handler.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onViewClicked'");
    target.imgBtnDetailCollect = Utils.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'", ImageButton.class);
    imgBtnDetailCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onViewClicked'");
    target.imgBtnDetailCollectCancle = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'", ImageButton.class);
    imgBtnDetailCollectCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout that contains the collect controls is bound for display only and gets no
    // listener.
    target.collectLayout = Utils.findRequiredViewAsType(source, R.id.collect_layout, "field 'collectLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onViewClicked'");
    target.imgBtnCommentPublish = Utils.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'", RelativeLayout.class);
    imgBtnCommentPublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.comment_list_layout = Utils.findRequiredViewAsType(source, R.id.comment_list_layout, "field 'comment_list_layout'", LinearLayout.class);
    target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nf_progress_bar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // The whole error layout is clickable, so a tap anywhere on it reaches the handler, which
    // receives the layout itself as the clicked view.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onViewClicked'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
    target.details_content = Utils.findRequiredViewAsType(source, R.id.details_content, "field 'details_content'", TextView.class);
    target.video_item_flag = Utils.findRequiredViewAsType(source, R.id.video_item_flag, "field 'video_item_flag'", TypefaceTextView.class);
    target.videoplayer_title = Utils.findRequiredViewAsType(source, R.id.videoplayer_title, "field 'videoplayer_title'", TextView.class);
    target.flag_layout = Utils.findRequiredViewAsType(source, R.id.flag_layout, "field 'flag_layout'", RelativeLayout.class);
    target.see_count = Utils.findRequiredViewAsType(source, R.id.see_count, "field 'see_count'", TypefaceTextView.class);
    // Bound with findRequiredView and no cast because the activity field is a plain View; any view
    // class in the layout is accepted for this id.
    target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
    target.video_create_time = Utils.findRequiredViewAsType(source, R.id.video_create_time, "field 'video_create_time'", TypefaceTextView.class);
    target.tv_detailed_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_detailed_comment_num, "field 'tv_detailed_comment_num'", TypefaceTextView.class);
    // NonScrollListView is a project class, so the layout must declare exactly that class for this
    // id or the cast fails.
    target.listview_related = Utils.findRequiredViewAsType(source, R.id.listview_related, "field 'listview_related'", NonScrollListView.class);
    target.related_parent_layout = Utils.findRequiredViewAsType(source, R.id.related_parent_layout, "field 'related_parent_layout'", LinearLayout.class);
    target.splite_line_big2 = Utils.findRequiredView(source, R.id.splite_line_big2, "field 'splite_line_big2'");
    target.splite_line_big = Utils.findRequiredView(source, R.id.splite_line_big, "field 'splite_line_big'");
    target.related_tv_nodata = Utils.findRequiredViewAsType(source, R.id.related_tv_nodata, "field 'related_tv_nodata'", TypefaceTextView.class);
    target.related_tv = Utils.findRequiredViewAsType(source, R.id.related_tv, "field 'related_tv'", TypefaceTextView.class);
    target.related_framelayout = Utils.findRequiredViewAsType(source, R.id.related_framelayout, "field 'related_framelayout'", FrameLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // A text view that also accepts clicks; it is stored both on the activity as TypefaceTextView
    // and here as a plain View for listener removal.
    view = Utils.findRequiredView(source, R.id.like_count, "field 'like_count' and method 'onViewClicked'");
    target.like_count = Utils.castView(view, R.id.like_count, "field 'like_count'", TypefaceTextView.class);
    likeCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The like image and the cancel-like image below are bound as separate clickable views, each
    // with its own listener to the shared handler.
    view = Utils.findRequiredView(source, R.id.img_great_nor, "field 'img_great_nor' and method 'onViewClicked'");
    target.img_great_nor = Utils.castView(view, R.id.img_great_nor, "field 'img_great_nor'", ImageView.class);
    imgGreatNorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_cancel_great, "field 'img_cancel_great' and method 'onViewClicked'");
    target.img_cancel_great = Utils.castView(view, R.id.img_cancel_great, "field 'img_cancel_great'", ImageView.class);
    imgCancelGreatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.dianzan_tv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzan_tv'", TypefaceTextViewInCircle.class);
    target.iv_no_data = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'iv_no_data'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TypefaceTextView.class);
    target.comment_fragment_container = Utils.findRequiredViewAsType(source, R.id.comment_fragment_container, "field 'comment_fragment_container'", FrameLayout.class);
    // Another untyped binding, so the activity sees only the View API for this element.
    target.vCommentContent = Utils.findRequiredView(source, R.id.v_comment_content, "field 'vCommentContent'");
    target.tv_news_item_title = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tv_news_item_title'", TypefaceTextViewInCircle.class);
    target.tv_news_item_title_ad = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title_ad, "field 'tv_news_item_title_ad'", TypefaceTextView.class);
    target.img_news_item_image = Utils.findRequiredViewAsType(source, R.id.img_news_item_image, "field 'img_news_item_image'", ImageView.class);
    // A clickable LinearLayout; as with the other clickable views, a click anywhere inside it that
    // no child consumes is reported with this layout as the clicked view.
    view = Utils.findRequiredView(source, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay' and method 'onViewClicked'");
    target.news_list_ad_par_lay = Utils.castView(view, R.id.news_list_ad_par_lay, "field 'news_list_ad_par_lay'", LinearLayout.class);
    newsListAdParLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as SeekBar, so the layout element for this id must be a SeekBar or a subclass of it.
    target.bottom_progress_bar = Utils.findRequiredViewAsType(source, R.id.bottom_progress_bar, "field 'bottom_progress_bar'", SeekBar.class);
    target.splite_line_big1 = Utils.findRequiredView(source, R.id.splite_line_big1, "field 'splite_line_big1'");
    target.nodata_layout = Utils.findRequiredViewAsType(source, R.id.nodata_layout, "field 'nodata_layout'", RelativeLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.videoplayer_editor = Utils.findRequiredViewAsType(source, R.id.videoplayer_editor, "field 'videoplayer_editor'", TypefaceTextView.class);
    target.video_source = Utils.findRequiredViewAsType(source, R.id.video_source, "field 'video_source'", TextView.class);
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    target.video_top_layout = Utils.findRequiredViewAsType(source, R.id.video_top_layout, "field 'video_top_layout'", RelativeLayout.class);
    target.video_top_bg = Utils.findRequiredViewAsType(source, R.id.video_top_bg, "field 'video_top_bg'", ImageView.class);
    // The ImageButton over the player area, clickable through the same shared handler as every
    // other bound control.
    view = Utils.findRequiredView(source, R.id.controller_stop_play2, "field 'controller_stop_play2' and method 'onViewClicked'");
    target.controller_stop_play2 = Utils.castView(view, R.id.controller_stop_play2, "field 'controller_stop_play2'", ImageButton.class);
    controllerStopPlay2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable binding; its view is stored for unbind like the fifteen before it.
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onViewClicked'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.share_line_layout = Utils.findRequiredViewAsType(source, R.id.share_line_layout, "field 'share_line_layout'", LinearLayout.class);
    target.share_btn_layout = Utils.findRequiredViewAsType(source, R.id.share_btn_layout, "field 'share_btn_layout'", LinearLayout.class);
    target.commit_tv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commit_tv'", TypefaceTextView.class);
    target.not_data_layout = Utils.findRequiredViewAsType(source, R.id.not_data_layout, "field 'not_data_layout'", FrameLayout.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", LinearLayout.class);
    target.pip_hint = Utils.findRequiredViewAsType(source, R.id.pip_hint, "field 'pip_hint'", TextView.class);
    target.great_layout = Utils.findRequiredViewAsType(source, R.id.great_layout, "field 'great_layout'", RelativeLayout.class);
    target.loading_bg = Utils.findRequiredViewAsType(source, R.id.loading_bg, "field 'loading_bg'", RelativeLayout.class);
    target.img_bj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'img_bj'", ImageView.class);
    target.img_bj2 = Utils.findRequiredViewAsType(source, R.id.img_bj2, "field 'img_bj2'", ImageView.class);
    target.attachement_parent_layout = Utils.findRequiredViewAsType(source, R.id.attachement_parent_layout, "field 'attachement_parent_layout'", LinearLayout.class);
    target.attachement_splite_view = Utils.findRequiredView(source, R.id.attachement_splite_view, "field 'attachement_splite_view'");
    target.attchments_list = Utils.findRequiredViewAsType(source, R.id.attchments_list, "field 'attchments_list'", NonScrollListView.class);
    // Final lookup; if any earlier lookup threw, the constructor stops at that point, leaving
    // fields bound before it already assigned and their listeners attached.
    target.see_progress = Utils.findRequiredViewAsType(source, R.id.see_progress, "field 'see_progress'", TextView.class);
  }

  /**
   * Releases the activity's references to the layout; the order matters only in that target is
   * taken and cleared before anything else is touched.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the activity's fields are still
    // nulled through the local.
    VideoDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields twice or
    // touching views whose references were dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so that any later call, even one made after this method
    // throws partway, is rejected by the check above.
    this.target = null;

    // Each field assigned in the constructor is set to null here so the activity keeps no
    // reference to the views; a binding added to the constructor needs a matching line in this
    // list.
    target.btn_share_wechatmoments = null;
    target.wechatmoments_img = null;
    target.btn_share_wechat = null;
    target.wechat_img = null;
    target.btn_share_qq = null;
    target.qq_img = null;
    target.btn_share_sina = null;
    target.sina_img = null;
    target.imgBtnCommontViewer = null;
    target.imgBtnDetailShare = null;
    target.imgBtnDetailCollect = null;
    target.imgBtnDetailCollectCancle = null;
    target.collectLayout = null;
    target.imgBtnCommentPublish = null;
    target.comment_list_layout = null;
    target.nfProgressBar = null;
    target.bottom_layout = null;
    target.layoutError = null;
    target.errorIv = null;
    target.details_content = null;
    target.video_item_flag = null;
    target.videoplayer_title = null;
    target.flag_layout = null;
    target.see_count = null;
    target.splite_line = null;
    target.video_create_time = null;
    target.tv_detailed_comment_num = null;
    target.listview_related = null;
    target.related_parent_layout = null;
    target.splite_line_big2 = null;
    target.splite_line_big = null;
    target.related_tv_nodata = null;
    target.related_tv = null;
    target.related_framelayout = null;
    target.scrollview = null;
    target.like_count = null;
    target.img_great_nor = null;
    target.img_cancel_great = null;
    target.dianzan_tv = null;
    target.iv_no_data = null;
    target.tv_no_data = null;
    target.comment_fragment_container = null;
    target.vCommentContent = null;
    target.tv_news_item_title = null;
    target.tv_news_item_title_ad = null;
    target.img_news_item_image = null;
    target.news_list_ad_par_lay = null;
    target.bottom_progress_bar = null;
    target.splite_line_big1 = null;
    target.nodata_layout = null;
    target.view_error_tv = null;
    target.videoplayer_editor = null;
    target.video_source = null;
    target.ratio_framelayout = null;
    target.player_layout = null;
    target.video_top_layout = null;
    target.video_top_bg = null;
    target.controller_stop_play2 = null;
    target.img_back = null;
    target.share_line_layout = null;
    target.share_btn_layout = null;
    target.commit_tv = null;
    target.not_data_layout = null;
    target.top_layout = null;
    target.pip_hint = null;
    target.great_layout = null;
    target.loading_bg = null;
    target.img_bj = null;
    target.img_bj2 = null;
    target.attachement_parent_layout = null;
    target.attachement_splite_view = null;
    target.attchments_list = null;
    // Nulling the activity's fields does not detach listeners, which is why the private copies are
    // still needed for the steps that follow.
    target.see_progress = null;

    // Removing the listener drops the anonymous object that captured target, so the view no longer
    // holds a path back to the activity; the field can be read without a null check because a
    // constructor that returned normally assigned all sixteen.
    btnShareWechatmomentsView.setOnClickListener(null);
    // The stored view is then dropped so this binding object holds no view either.
    btnShareWechatmomentsView = null;
    btnShareWechatView.setOnClickListener(null);
    btnShareWechatView = null;
    btnShareQqView.setOnClickListener(null);
    btnShareQqView = null;
    btnShareSinaView.setOnClickListener(null);
    btnShareSinaView = null;
    imgBtnCommontViewerView.setOnClickListener(null);
    imgBtnCommontViewerView = null;
    imgBtnDetailShareView.setOnClickListener(null);
    imgBtnDetailShareView = null;
    imgBtnDetailCollectView.setOnClickListener(null);
    imgBtnDetailCollectView = null;
    imgBtnDetailCollectCancleView.setOnClickListener(null);
    imgBtnDetailCollectCancleView = null;
    imgBtnCommentPublishView.setOnClickListener(null);
    imgBtnCommentPublishView = null;
    // The error layout's listener is removed the same way as the buttons' listeners, since it was
    // registered with the same kind of handler.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
    likeCountView.setOnClickListener(null);
    likeCountView = null;
    imgGreatNorView.setOnClickListener(null);
    imgGreatNorView = null;
    imgCancelGreatView.setOnClickListener(null);
    imgCancelGreatView = null;
    newsListAdParLayView.setOnClickListener(null);
    newsListAdParLayView = null;
    controllerStopPlay2View.setOnClickListener(null);
    controllerStopPlay2View = null;
    // Last of the sixteen detach-and-clear pairs; after it both the activity and this object have
    // released every bound view and listener.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
