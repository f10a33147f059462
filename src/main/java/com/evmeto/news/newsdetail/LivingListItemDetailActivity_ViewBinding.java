/*
 * Looks up the views of LivingListItemDetailActivity's layout by resource id, stores each one in a
 * field of the activity, and routes clicks on sixteen of those views to the activity's single
 * onClick method. The constructor does all the lookups in one pass. Any missing id or wrong view
 * type makes it throw, so a half-bound activity never results. Each clickable view is also kept in
 * a field of this class, because unbind later nulls the activity's fields and still has to reach
 * those views to detach their listeners. The binding is meant to be built once and unbound once; a
 * second unbind throws.
 */
package com.evmeto.news.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Implements the ButterKnife Unbinder contract, so the owner can release every view reference with
 * one unbind call. Adding a bound view means adding both a lookup line in the constructor and a
 * nulling line in unbind.
 */
public class LivingListItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind. A null value means the bindings were
   * already cleared, and unbind checks it for that reason.
   */
  private LivingListItemDetailActivity target;

  /**
   * This and the fifteen fields below it hold only the views that got a click listener. They exist
   * so unbind can remove those listeners after the activity's own fields have been set to null.
   */
  private View seeListItemDetailBtnLivingView;

  private View seeListItemDetailBtnDiscussingView;

  private View seeListItemIntroductionBtnLivingView;

  private View llLiveOrderView;

  private View seeListItemDetailTvPayView;

  private View seeListItemDetailLayUserView;

  private View seeListItemDetailBackView;

  private View seeListItemDetailCommentView;

  private View seeListItemDetailShareView;

  private View imgLiveDescShowView;

  private View layoutLiveRefreshView;

  private View llLiveZoomView;

  private View btnRefreshStartView;

  private View alivcTitleBackSmallView;

  private View alivcErrorBackSmallView;

  /**
   * Last of the sixteen listener-holding fields. Each is assigned in the constructor right after
   * its lookup, so all of them are non-null once the constructor returns.
   */
  private View layoutErrorView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window content. It must therefore run after the activity has set its content view, otherwise
   * the first required lookup throws.
   */
  public LivingListItemDetailActivity_ViewBinding(LivingListItemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the search root as a separate argument, so the same binding could run against any view
   * tree that holds all these ids. The lookup order below only affects which missing id is
   * reported first, not the result.
   */
  public LivingListItemDetailActivity_ViewBinding(final LivingListItemDetailActivity target,
      View source) {
    // Stored before any lookup, so the field is set even though a later failed lookup leaves no
    // usable binding object.
    this.target = target;

    // Finds the view by id and casts it to the field's type in one call. The quoted text only
    // names the field in the exception message if the id is absent or the view has another type.
    target.bottomImgLayout = Utils.findRequiredViewAsType(source, R.id.bottom_img_layout, "field 'bottomImgLayout'", LinearLayout.class);
    target.liveBottomLL = Utils.findRequiredViewAsType(source, R.id.live_bottom_ll, "field 'liveBottomLL'", LinearLayout.class);
    target.zoomContext = Utils.findRequiredViewAsType(source, R.id.zoom_context, "field 'zoomContext'", TextView.class);
    target.liveStateText = Utils.findRequiredViewAsType(source, R.id.live_state_text, "field 'liveStateText'", TextView.class);
    target.rlLiveTopInfo = Utils.findRequiredViewAsType(source, R.id.rl_live_top_info, "field 'rlLiveTopInfo'", RelativeLayout.class);
    target.tvLiveTopInfoStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_top_info_status, "field 'tvLiveTopInfoStatus'", TypefaceTextView.class);
    // Lookup and cast are split here because the uncast View is also needed for the listener field
    // below. The message names both the field and the onClick method so a failure points to either
    // use.
    View view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
    target.seeListItemDetailBtnLiving = Utils.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'", TextView.class);
    seeListItemDetailBtnLivingView = view;
    // The debouncing listener drops a quick repeat tap, so a double tap does not call onClick
    // twice. Clicks are forwarded unchanged, so the activity must tell buttons apart by the
    // clicked view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the target captured from the constructor parameter, not this.target. Once unbind
        // nulls this.target the listener would still work, which is why unbind removes the
        // listeners explicitly.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
    target.seeListItemDetailBtnDiscussing = Utils.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'", TextView.class);
    seeListItemDetailBtnDiscussingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The resource id is matched exactly as written, capital letter included. Renaming it in the
    // layout without changing this line makes the constructor throw.
    view = Utils.findRequiredView(source, R.id.see_list_item_Introduction_btn_living, "field 'seeListItemIntroductionBtnLiving' and method 'onClick'");
    target.seeListItemIntroductionBtnLiving = Utils.castView(view, R.id.see_list_item_Introduction_btn_living, "field 'seeListItemIntroductionBtnLiving'", TextView.class);
    seeListItemIntroductionBtnLivingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLiveTopAppName = Utils.findRequiredViewAsType(source, R.id.tv_live_top_app_name, "field 'tvLiveTopAppName'", TextView.class);
    target.ivLiveTopIcon = Utils.findRequiredViewAsType(source, R.id.img_live_top_icon, "field 'ivLiveTopIcon'", ImageView.class);
    // A LinearLayout container is the click target here, so taps anywhere inside it, including on
    // the text and image bound just below, reach onClick unless a child handles them first.
    view = Utils.findRequiredView(source, R.id.ll_live_order, "field 'llLiveOrder' and method 'onClick'");
    target.llLiveOrder = Utils.castView(view, R.id.ll_live_order, "field 'llLiveOrder'", LinearLayout.class);
    llLiveOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain bindings with no listener: the activity only reads or changes these views, so no
    // reference is kept for unbind.
    target.tvLiveOrder = Utils.findRequiredViewAsType(source, R.id.tv_live_order, "field 'tvLiveOrder'", TextView.class);
    target.imgLiveOrder = Utils.findRequiredViewAsType(source, R.id.img_live_order, "field 'imgLiveOrder'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay' and method 'onClick'");
    target.seeListItemDetailTvPay = Utils.castView(view, R.id.see_list_item_detail_tv_pay, "field 'seeListItemDetailTvPay'", TextView.class);
    seeListItemDetailTvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser' and method 'onClick'");
    target.seeListItemDetailLayUser = Utils.castView(view, R.id.see_list_item_detail_lay_user, "field 'seeListItemDetailLayUser'", LinearLayout.class);
    seeListItemDetailLayUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.seeListItemDetailIvUser = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_iv_user, "field 'seeListItemDetailIvUser'", ImageView.class);
    // The FrameLayout, the ViewPager and the ViewPager's FrameLayout wrapper are only bound here.
    // Which one is shown, and any adapter, is left to the activity.
    target.seeListItemDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'", FrameLayout.class);
    target.viewpagerDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'", ViewPager.class);
    target.flViewpagerDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl_viewpager_detail_fragment_content, "field 'flViewpagerDetailFragmentContent'", FrameLayout.class);
    // The back control is an ImageView made clickable through its listener. Like every other
    // listener, it forwards to the same onClick.
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
    target.seeListItemDetailBack = Utils.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'", ImageView.class);
    seeListItemDetailBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
    target.seeListItemDetailComment = Utils.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'", TextView.class);
    seeListItemDetailCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
    target.seeListItemDetailShare = Utils.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'", ImageView.class);
    seeListItemDetailShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field keeps its underscore name while its listener field follows the camel-case pattern.
    // Binding goes purely by resource id, so field naming has no effect on which view is found.
    view = Utils.findRequiredView(source, R.id.img_live_desc_show, "field 'img_live_desc_show' and method 'onClick'");
    target.img_live_desc_show = Utils.castView(view, R.id.img_live_desc_show, "field 'img_live_desc_show'", ImageView.class);
    imgLiveDescShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.seeListItemDetailHeader = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_header, "field 'seeListItemDetailHeader'", RelativeLayout.class);
    target.seeListItemDetailFooter = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_footer, "field 'seeListItemDetailFooter'", LinearLayout.class);
    target.layout_des = Utils.findRequiredViewAsType(source, R.id.layout_des, "field 'layout_des'", LinearLayout.class);
    // The whole refresh RelativeLayout is clickable, so a tap anywhere on that overlay reaches
    // onClick.
    view = Utils.findRequiredView(source, R.id.layout_live_refresh, "field 'layoutLiveRefresh' and method 'onClick'");
    target.layoutLiveRefresh = Utils.castView(view, R.id.layout_live_refresh, "field 'layoutLiveRefresh'", RelativeLayout.class);
    layoutLiveRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_live_zoom, "field 'llLiveZoom' and method 'onClick'");
    target.llLiveZoom = Utils.castView(view, R.id.ll_live_zoom, "field 'llLiveZoom'", LinearLayout.class);
    llLiveZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The not-started-state views are bound without listeners. btn_startAlert is a TextView with
    // no listener here, so any tap handling for it must be set elsewhere.
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.btn_startAlert = Utils.findRequiredViewAsType(source, R.id.btn_startAlert, "field 'btn_startAlert'", TextView.class);
    target.layout_live_notstart = Utils.findRequiredViewAsType(source, R.id.layout_live_notstart, "field 'layout_live_notstart'", RelativeLayout.class);
    target.tvRefreshAlert = Utils.findRequiredViewAsType(source, R.id.tv_refresh_alert, "field 'tvRefreshAlert'", TextView.class);
    // The refresh button gets its own listener even though the layoutLiveRefresh container above
    // also has one, so onClick may see either view depending on which one handles the touch.
    view = Utils.findRequiredView(source, R.id.btn_refresh_start, "field 'btnRefreshStart' and method 'onClick'");
    target.btnRefreshStart = Utils.castView(view, R.id.btn_refresh_start, "field 'btnRefreshStart'", TextView.class);
    btnRefreshStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two small back ImageViews each get a listener. Since both call the same onClick, the
    // activity decides per view id whether they act the same.
    view = Utils.findRequiredView(source, R.id.alivc_title_back_small, "field 'alivc_title_back_small' and method 'onClick'");
    target.alivc_title_back_small = Utils.castView(view, R.id.alivc_title_back_small, "field 'alivc_title_back_small'", ImageView.class);
    alivcTitleBackSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alivc_error_back_small, "field 'alivc_error_back_small' and method 'onClick'");
    target.alivc_error_back_small = Utils.castView(view, R.id.alivc_error_back_small, "field 'alivc_error_back_small'", ImageView.class);
    alivcErrorBackSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgRefreshBg = Utils.findRequiredViewAsType(source, R.id.img_refresh_bg, "field 'imgRefreshBg'", ImageView.class);
    // The whole error LinearLayout is clickable. The image and styled text bound right after it
    // are only bound and have no listener of their own.
    view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
    target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    layoutErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.err_iv, "field 'errorIv'", ImageView.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    target.layoutLivingContent = Utils.findRequiredViewAsType(source, R.id.layout_living_content, "field 'layoutLivingContent'", LinearLayout.class);
    target.layoutLiving = Utils.findRequiredViewAsType(source, R.id.layout_living, "field 'layoutLiving'", LinearLayout.class);
    target.progress_barLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_barLayout'", RelativeLayout.class);
    // Bound with the untyped lookup because the field is a plain View, so no cast or type check is
    // needed.
    target.vLivingContent = Utils.findRequiredView(source, R.id.v_living_content, "field 'vLivingContent'");
    target.see_list_item_detail_lay = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_lay, "field 'see_list_item_detail_lay'", LinearLayout.class);
    target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    target.player_parent_layout = Utils.findRequiredViewAsType(source, R.id.player_parent_layout, "field 'player_parent_layout'", RelativeLayout.class);
    target.player_parent_video_layout = Utils.findRequiredViewAsType(source, R.id.player_parent_video_layout, "field 'player_parent_video_layout'", RelativeLayout.class);
    target.join_count = Utils.findRequiredViewAsType(source, R.id.join_count, "field 'join_count'", TextView.class);
    target.blank_view1 = Utils.findRequiredView(source, R.id.blank_view1, "field 'blank_view1'");
    target.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
    target.ivHeaderTop0 = Utils.findRequiredViewAsType(source, R.id.iv_header_top0, "field 'ivHeaderTop0'", ImageView.class);
    // The field name differs from the resource id. Renaming only the field does not change which
    // view is bound, since the id alone selects it.
    target.tvLiveDescription = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail__living_fragment__header_title, "field 'tvLiveDescription'", TextView.class);
    target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
    target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
    // Three header images and two header views are bound from separate ids. Their stacking and
    // visibility depend on the layout file and the activity, not on this code.
    target.ivLiveHeader = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail__living_fragment__header_bg, "field 'ivLiveHeader'", ImageView.class);
    target.zoomBg = Utils.findRequiredView(source, R.id.zoom_bg, "field 'zoomBg'");
    target.ivLiveHeader0 = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail__living_fragment__header_bg0, "field 'ivLiveHeader0'", ImageView.class);
    target.ivHeaderTop = Utils.findRequiredView(source, R.id.iv_header_top, "field 'ivHeaderTop'");
    target.loading_bar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading_bar'", MaterialProgressBar.class);
    // Only the RecyclerView instance is stored. The adapter and layout manager must be set by the
    // activity before items can show.
    target.channelRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_recyclerView, "field 'channelRecyclerView'", RecyclerView.class);
    target.videoLineBg = Utils.findRequiredViewAsType(source, R.id.video_line_bg, "field 'videoLineBg'", ImageView.class);
    target.videoPlayBg = Utils.findRequiredViewAsType(source, R.id.video_play_bg, "field 'videoPlayBg'", ImageView.class);
    target.videoPlayFullBg = Utils.findRequiredViewAsType(source, R.id.video_play_full_bg, "field 'videoPlayFullBg'", ImageView.class);
    target.tranImg = Utils.findRequiredViewAsType(source, R.id.tran_img, "field 'tranImg'", ImageView.class);
    // Last lookup. Once this returns, every field assigned above and all sixteen listener fields
    // are non-null, which unbind relies on because it does not null-check them.
    target.pip_hint = Utils.findRequiredViewAsType(source, R.id.pip_hint, "field 'pip_hint'", TextView.class);
  }

  /**
   * Undoes the constructor in two phases: it first nulls every activity field, then detaches and
   * drops each stored listener view. Any activity code that reads these fields after unbind gets
   * null.
   */
  @Override
  public void unbind() {
    LivingListItemDetailActivity target = this.target;
    // Makes unbind single-use. A second call finds target already null and throws instead of
    // running the listener removal again on fields that are null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the guard above trips on any later call even if a step
    // below were to throw partway.
    this.target = null;

    // Nulling every bound field lets the activity let go of its view tree. The list must match the
    // constructor's assignments one for one, or a view stays referenced after unbind.
    target.bottomImgLayout = null;
    target.liveBottomLL = null;
    target.zoomContext = null;
    target.liveStateText = null;
    target.rlLiveTopInfo = null;
    target.tvLiveTopInfoStatus = null;
    target.seeListItemDetailBtnLiving = null;
    target.seeListItemDetailBtnDiscussing = null;
    target.seeListItemIntroductionBtnLiving = null;
    target.tvLiveTopAppName = null;
    target.ivLiveTopIcon = null;
    target.llLiveOrder = null;
    target.tvLiveOrder = null;
    target.imgLiveOrder = null;
    target.seeListItemDetailTvPay = null;
    target.seeListItemDetailLayUser = null;
    target.seeListItemDetailIvUser = null;
    target.seeListItemDetailFragmentContent = null;
    target.viewpagerDetailFragmentContent = null;
    target.flViewpagerDetailFragmentContent = null;
    target.seeListItemDetailBack = null;
    target.seeListItemDetailComment = null;
    target.seeListItemDetailShare = null;
    target.img_live_desc_show = null;
    target.seeListItemDetailHeader = null;
    target.seeListItemDetailFooter = null;
    target.layout_des = null;
    target.layoutLiveRefresh = null;
    target.llLiveZoom = null;
    target.tv_start_time = null;
    target.btn_startAlert = null;
    target.layout_live_notstart = null;
    target.tvRefreshAlert = null;
    target.btnRefreshStart = null;
    target.alivc_title_back_small = null;
    target.alivc_error_back_small = null;
    target.imgRefreshBg = null;
    target.layoutError = null;
    target.errorIv = null;
    target.view_error_tv = null;
    target.layoutLivingContent = null;
    target.layoutLiving = null;
    target.progress_barLayout = null;
    target.vLivingContent = null;
    target.see_list_item_detail_lay = null;
    target.contentInitProgressbar = null;
    target.player_parent_layout = null;
    target.player_parent_video_layout = null;
    target.join_count = null;
    target.blank_view1 = null;
    target.blank_view = null;
    target.ivHeaderTop0 = null;
    target.tvLiveDescription = null;
    target.ratio_framelayout = null;
    target.player_layout = null;
    target.ivLiveHeader = null;
    target.zoomBg = null;
    target.ivLiveHeader0 = null;
    target.ivHeaderTop = null;
    target.loading_bar = null;
    target.channelRecyclerView = null;
    target.videoLineBg = null;
    target.videoPlayBg = null;
    target.videoPlayFullBg = null;
    target.tranImg = null;
    target.pip_hint = null;

    // Removing the listener matters because each anonymous listener captures the activity. A view
    // that outlives this binding would otherwise keep the activity reachable, and taps would still
    // reach onClick.
    seeListItemDetailBtnLivingView.setOnClickListener(null);
    // The local reference is dropped right after its listener is removed. The same two steps
    // repeat for all sixteen stored views, in the order they were bound.
    seeListItemDetailBtnLivingView = null;
    seeListItemDetailBtnDiscussingView.setOnClickListener(null);
    seeListItemDetailBtnDiscussingView = null;
    seeListItemIntroductionBtnLivingView.setOnClickListener(null);
    seeListItemIntroductionBtnLivingView = null;
    llLiveOrderView.setOnClickListener(null);
    llLiveOrderView = null;
    seeListItemDetailTvPayView.setOnClickListener(null);
    seeListItemDetailTvPayView = null;
    seeListItemDetailLayUserView.setOnClickListener(null);
    seeListItemDetailLayUserView = null;
    seeListItemDetailBackView.setOnClickListener(null);
    seeListItemDetailBackView = null;
    seeListItemDetailCommentView.setOnClickListener(null);
    seeListItemDetailCommentView = null;
    seeListItemDetailShareView.setOnClickListener(null);
    seeListItemDetailShareView = null;
    imgLiveDescShowView.setOnClickListener(null);
    imgLiveDescShowView = null;
    layoutLiveRefreshView.setOnClickListener(null);
    layoutLiveRefreshView = null;
    llLiveZoomView.setOnClickListener(null);
    llLiveZoomView = null;
    btnRefreshStartView.setOnClickListener(null);
    btnRefreshStartView = null;
    alivcTitleBackSmallView.setOnClickListener(null);
    alivcTitleBackSmallView = null;
    alivcErrorBackSmallView.setOnClickListener(null);
    alivcErrorBackSmallView = null;
    // Last of the sixteen pairs. After this, the binding holds no view and no activity, so it can
    // be discarded.
    layoutErrorView.setOnClickListener(null);
    layoutErrorView = null;
  }
}
