/*
 * Binds the image-detail screen's views from a root view into the fields of an ImageViewActivity
 * and wires eleven of them to the activity's single onClick handler through debounced listeners.
 * The two-argument constructor looks up each view by resource id, stores it on the target, and for
 * clickable views also keeps the view in a private field here. unbind later reverses this: it
 * nulls every bound field on the activity, detaches the listeners it attached, and drops its own
 * references. An instance binds exactly once and can be unbound exactly once.
 */
package com.evmeto.news.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ImageViewPager;
import com.evmeto.news.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps the returned instance and calls unbind
 * when the views go away, typically in onDestroy.
 */
public class ImageViewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private ImageViewActivity target;

  /**
   * Holds the same view stored in target.layoutError, kept here so unbind can detach its click
   * listener even after the activity field has been cleared; each of the following view fields
   * does the same for one clickable view.
   */
  private View viewLayoutError;

  private View viewImgBtnDetailPhotoDownload;

  private View viewLlDetailBack;

  private View viewImgBtnCommentPublish;

  private View viewImgBtnCommontViewer;

  private View viewImgDetailPraise;

  private View viewImgDetailPraiseCancle;

  private View viewImgBtnDetailShare;

  private View viewImgBtnDetailCollect;

  private View viewImgBtnDetailCollectCancle;

  private View viewImgLeftNavagationBack;

  /**
   * Uses the window's decor view as the search root, so it only finds the views once
   * setContentView has installed the layout; called earlier, the first required lookup throws.
   */
  public ImageViewActivity_ViewBinding(ImageViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup in a fixed sequence; if any required id is absent or has the wrong
   * class, ButterKnife throws IllegalStateException and the fields assigned before it stay set
   * while the rest stay null.
   */
  public ImageViewActivity_ViewBinding(final ImageViewActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message, naming which field and method
    // needed the missing view.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = view;
    viewLayoutError = view;
    // Every listener in this constructor forwards to the same target.onClick, so that method must
    // branch on the clicked view's id; the debouncing base class drops further clicks until it
    // re-enables itself on the next main-thread post, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The typed lookup also casts, failing with a message if the layout declares a different class
    // than ImageView, such as a plain View.
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_error_content, "field 'errorIv'", ImageView.class);
    target.imageViewpager = Utils.findRequiredViewAsType(source, R.id.image_viewpager, "field 'imageViewpager'", ImageViewPager.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.tvPageHeaderSingle = Utils.findRequiredViewAsType(source, R.id.tv_page_header_single, "field 'tvPageHeaderSingle'", TypefaceTextView.class);
    target.tvPageHeaderSum = Utils.findRequiredViewAsType(source, R.id.tv_page_header_sum, "field 'tvPageHeaderSum'", TypefaceTextView.class);
    // Clickable views are fetched untyped first so the same View can be both cast into the typed
    // activity field on the next line and kept, uncast, in the private field used by unbind.
    view = Utils.findRequiredView(source, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownload' and method 'onClick'");
    target.imgBtnDetailPhotoDownload = Utils.castView(view, R.id.img_btn_detail_photo_download_news, "field 'imgBtnDetailPhotoDownload'", ImageButton.class);
    viewImgBtnDetailPhotoDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views need no private copy, because unbind only has to null them on the
    // activity.
    target.tvPageHeade = Utils.findRequiredViewAsType(source, R.id.tv_page_header, "field 'tvPageHeade'", TypefaceTextView.class);
    target.tvImgDetailTitleAd = Utils.findRequiredViewAsType(source, R.id.tv_img_detail_title_ad, "field 'tvImgDetailTitleAd'", TextView.class);
    target.tvImgDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_img_detail_title, "field 'tvImgDetailTitle'", TypefaceTextView.class);
    target.tvImgDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_img_detail_content, "field 'tvImgDetailContent'", TypefaceTextView.class);
    target.textImageScrollview = Utils.findRequiredViewAsType(source, R.id.text_image_scrollview, "field 'textImageScrollview'", ScrollView.class);
    target.llDetailBottom = Utils.findRequiredViewAsType(source, R.id.ll_detail_bottom, "field 'llDetailBottom'", LinearLayout.class);
    target.layoutDetailDownloadImage = Utils.findRequiredViewAsType(source, R.id.layout_detail_download_image, "field 'layoutDetailDownloadImage'", RelativeLayout.class);
    target.contentBotom = Utils.findRequiredViewAsType(source, R.id.content_botom, "field 'contentBotom'", LinearLayout.class);
    // This back container is bound as a LinearLayout, while the separate left navigation back
    // control further down is an ImageView; both reach onClick.
    view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'llDetailBack' and method 'onClick'");
    target.llDetailBack = Utils.castView(view, R.id.lldetail_back, "field 'llDetailBack'", LinearLayout.class);
    viewLlDetailBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish' and method 'onClick'");
    target.imgBtnCommentPublish = Utils.castView(view, R.id.img_btn_comment_publish, "field 'imgBtnCommentPublish'", ImageButton.class);
    viewImgBtnCommentPublish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
    target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
    viewImgBtnCommontViewer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The praise and praise-cancel buttons are both bound and both listened to; which one is shown
    // is left to the activity, as is the same pair for collect and collect-cancel below.
    view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'imgDetailPraise' and method 'onClick'");
    target.imgDetailPraise = Utils.castView(view, R.id.img_detail_praise, "field 'imgDetailPraise'", ImageButton.class);
    viewImgDetailPraise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle' and method 'onClick'");
    target.imgDetailPraiseCancle = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'imgDetailPraiseCancle'", ImageButton.class);
    viewImgDetailPraiseCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDetailPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'tvDetailPraiseNum'", TypefaceTextView.class);
    view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare' and method 'onClick'");
    target.imgBtnDetailShare = Utils.castView(view, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'", ImageButton.class);
    viewImgBtnDetailShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect' and method 'onClick'");
    target.imgBtnDetailCollect = Utils.castView(view, R.id.img_btn_detail_collect, "field 'imgBtnDetailCollect'", ImageButton.class);
    viewImgBtnDetailCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle' and method 'onClick'");
    target.imgBtnDetailCollectCancle = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'imgBtnDetailCollectCancle'", ImageButton.class);
    viewImgBtnDetailCollectCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
    target.layout_praise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layout_praise'", LinearLayout.class);
    target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
    // These two blank views are stored as plain View with no cast, so any view class under these
    // ids is accepted.
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.blank_view2 = Utils.findRequiredView(source, R.id.blank_view2, "field 'blank_view2'");
    // The description string spells the field name exactly as the activity declares it, so error
    // messages match the source field.
    view = Utils.findRequiredView(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back' and method 'onClick'");
    target.img_left_navagation_back = Utils.castView(view, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    viewImgLeftNavagationBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last two lookups have no listener, so they add no private field and nothing to detach in
    // unbind.
    target.comment_publish_layout = Utils.findRequiredViewAsType(source, R.id.comment_publish_layout, "field 'comment_publish_layout'", LinearLayout.class);
    target.collect_parent_layout = Utils.findRequiredViewAsType(source, R.id.collect_parent_layout, "field 'collect_parent_layout'", FrameLayout.class);
  }

  /**
   * Undoes the constructor; calling it a second time throws IllegalStateException because the
   * first call cleared target.
   */
  @Override
  public void unbind() {
    ImageViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets below, so even a failure partway through leaves this binder
    // marked as unbound.
    this.target = null;

    // Nulling the activity's fields stops the activity from holding the view hierarchy after it is
    // torn down; any activity code that reads these fields afterwards sees null.
    target.layoutError = null;
    target.errorIv = null;
    target.imageViewpager = null;
    target.contentInitProgressbar = null;
    target.tvPageHeaderSingle = null;
    target.tvPageHeaderSum = null;
    target.imgBtnDetailPhotoDownload = null;
    target.tvPageHeade = null;
    target.tvImgDetailTitleAd = null;
    target.tvImgDetailTitle = null;
    target.tvImgDetailContent = null;
    target.textImageScrollview = null;
    target.llDetailBottom = null;
    target.layoutDetailDownloadImage = null;
    target.contentBotom = null;
    target.llDetailBack = null;
    target.imgBtnCommentPublish = null;
    target.imgBtnCommontViewer = null;
    target.imgDetailPraise = null;
    target.imgDetailPraiseCancle = null;
    target.tvDetailPraiseNum = null;
    target.imgBtnDetailShare = null;
    target.imgBtnDetailCollect = null;
    target.imgBtnDetailCollectCancle = null;
    target.commentNumTV = null;
    target.layout_praise = null;
    target.share_parent_layout = null;
    target.blank_view1 = null;
    target.blank_view2 = null;
    target.img_left_navagation_back = null;
    target.comment_publish_layout = null;
    target.collect_parent_layout = null;

    // Each anonymous listener captured the final target, so removing it from the view breaks the
    // view-to-activity reference; these calls rely on the private fields, which stay non-null
    // until this point because the constructor either set all of them or threw.
    viewLayoutError.setOnClickListener(null);
    viewLayoutError = null;
    viewImgBtnDetailPhotoDownload.setOnClickListener(null);
    viewImgBtnDetailPhotoDownload = null;
    viewLlDetailBack.setOnClickListener(null);
    viewLlDetailBack = null;
    viewImgBtnCommentPublish.setOnClickListener(null);
    viewImgBtnCommentPublish = null;
    viewImgBtnCommontViewer.setOnClickListener(null);
    viewImgBtnCommontViewer = null;
    viewImgDetailPraise.setOnClickListener(null);
    viewImgDetailPraise = null;
    viewImgDetailPraiseCancle.setOnClickListener(null);
    viewImgDetailPraiseCancle = null;
    viewImgBtnDetailShare.setOnClickListener(null);
    viewImgBtnDetailShare = null;
    viewImgBtnDetailCollect.setOnClickListener(null);
    viewImgBtnDetailCollect = null;
    viewImgBtnDetailCollectCancle.setOnClickListener(null);
    viewImgBtnDetailCollectCancle = null;
    viewImgLeftNavagationBack.setOnClickListener(null);
    viewImgLeftNavagationBack = null;
  }
}
