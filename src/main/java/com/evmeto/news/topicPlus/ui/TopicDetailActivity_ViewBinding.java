/*
 * Connects TopicDetailActivity's fields to the views of its inflated layout and sends clicks on
 * nine of those views to the activity's single OnClick method. The constructor walks the layout in
 * a fixed order, looking up each view by resource id under the source view and checking it against
 * the field's type. A missing id or a wrong type throws IllegalStateException at that point. Each
 * clickable view is also kept in a private field, so unbind can null every activity field and
 * strip the listeners, releasing the activity from the view tree.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ScrollFloatinigButton;
import com.evmeto.news.widget.TypefaceTextViewInCircle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TopicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses its null state to reject a second call.
   */
  private TopicDetailActivity target;

  /**
   * This field and the eight below hold only views that received a listener, so unbind can still
   * reach them after the activity's fields are nulled.
   */
  private View view7f090356;

  private View view7f09098e;

  private View view7f090972;

  private View view7f090973;

  private View view7f090242;

  private View view7f090243;

  private View view7f090db2;

  private View view7f090610;

  private View view7f09061c;

  /**
   * Binding form for an activity: it searches the whole decor view, so it must run after the
   * content view is set, or every required lookup fails.
   */
  public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call its OnClick.
   */
  public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; if the id is missing or the
    // view is not the requested class, it throws with the quoted field name in the message.
    target.imgTopicDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_detail_top_img, "field 'imgTopicDetailTopImg'", ImageView.class);
    target.imgTopicDetailBackTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_detail_back_top_img, "field 'imgTopicDetailBackTopImg'", ImageView.class);
    target.llTopicDiscussTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_top_info, "field 'llTopicDiscussTopInfo'", LinearLayout.class);
    target.tvTopicDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_title, "field 'tvTopicDetailTitle'", TextView.class);
    target.tvTopicDetailTitleBottom = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_title_bottom, "field 'tvTopicDetailTitleBottom'", TextView.class);
    target.tvTopicDetailTitleDes = Utils.findRequiredViewAsType(source, R.id.tv_topic_detail_title_des, "field 'tvTopicDetailTitleDes'", TextView.class);
    target.tvTopicIsFollow = Utils.findRequiredViewAsType(source, R.id.tv_topic_is_follow, "field 'tvTopicIsFollow'", TextView.class);
    // The field and id names differ here (rlyTopicBottom is bound from collapsing_topic_rly), so
    // renaming either one means editing this line too.
    target.rlyTopicBottom = Utils.findRequiredViewAsType(source, R.id.collapsing_topic_rly, "field 'rlyTopicBottom'", RelativeLayout.class);
    target.llTopicDiscussLayout = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_layout, "field 'llTopicDiscussLayout'", RelativeLayout.class);
    // These four fields are bound as TypefaceTextViewInCircle, so the layout must declare that
    // widget for these ids; a plain TextView would fail the type check.
    target.tvTopicFollowCountBottom = Utils.findRequiredViewAsType(source, R.id.tv_topic_follow_count_bottom, "field 'tvTopicFollowCountBottom'", TypefaceTextViewInCircle.class);
    target.tvTopicFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_follow_count, "field 'tvTopicFollowCount'", TypefaceTextViewInCircle.class);
    target.tvTopicStartEndTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_start_end_time, "field 'tvTopicStartEndTime'", TypefaceTextViewInCircle.class);
    target.tvTopicStartEndTimeBottom = Utils.findRequiredViewAsType(source, R.id.tv_topic_start_end_time_bottom, "field 'tvTopicStartEndTimeBottom'", TypefaceTextViewInCircle.class);
    target.topic_adv_bottom_info = Utils.findRequiredViewAsType(source, R.id.topic_adv_bottom_info, "field 'topic_adv_bottom_info'", RelativeLayout.class);
    target.tv_topic_follow_count_bottom2 = Utils.findRequiredViewAsType(source, R.id.tv_topic_follow_count_bottom2, "field 'tv_topic_follow_count_bottom2'", TextView.class);
    target.tv_topic_start_end_time_bottom2 = Utils.findRequiredViewAsType(source, R.id.tv_topic_start_end_time_bottom2, "field 'tv_topic_start_end_time_bottom2'", TextView.class);
    target.topicToolbar = Utils.findRequiredViewAsType(source, R.id.topic_toolbar, "field 'topicToolbar'", Toolbar.class);
    target.topicToolbarlayout = Utils.findRequiredViewAsType(source, R.id.topic_toolbar_layout, "field 'topicToolbarlayout'", RelativeLayout.class);
    target.collapsingTopic = Utils.findRequiredViewAsType(source, R.id.collapsing_topic, "field 'collapsingTopic'", CollapsingToolbarLayout.class);
    target.appbarLayoutTopic = Utils.findRequiredViewAsType(source, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'", AppBarLayout.class);
    // The discussion list is bound from the swipe_target id, not from an id named after the field.
    target.lvTopicDiscussList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'lvTopicDiscussList'", XRecyclerView.class);
    target.ll_topic_detail_back = Utils.findRequiredViewAsType(source, R.id.ll_topic_detail_back, "field 'll_topic_detail_back'", LinearLayout.class);
    // For clickable views the lookup and the cast are split. findRequiredView fetches the raw view
    // and castView checks its type. That same raw view then gets the listener and is saved for
    // unbind.
    view = Utils.findRequiredView(source, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic' and method 'OnClick'");
    target.edtTopicInputTopic = Utils.castView(view, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'", TypefaceTextViewInCircle.class);
    view7f090356 = view;
    // Every listener forwards the clicked view to target.OnClick, so the activity must branch on
    // that view's id; DebouncingOnClickListener discards clicks that come in before it re-enables
    // after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.edtTopicDiscussInputComment = Utils.findRequiredViewAsType(source, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'", TypefaceTextViewInCircle.class);
    // Bound as a plain View, so no type check is made, and no listener is set on it here.
    target.imgBtnDetailShare = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    target.error_bottom_back = Utils.findRequiredViewAsType(source, R.id.error_bottom_back, "field 'error_bottom_back'", LinearLayout.class);
    target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
    target.error_bottom_layout = Utils.findRequiredViewAsType(source, R.id.error_bottom_layout, "field 'error_bottom_layout'", RelativeLayout.class);
    target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_share, "field 'rightShare' and method 'OnClick'");
    target.rightShare = Utils.castView(view, R.id.right_share, "field 'rightShare'", ImageView.class);
    view7f09098e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_flow_btn, "field 'rightFlowBtn' and method 'OnClick'");
    target.rightFlowBtn = Utils.castView(view, R.id.right_flow_btn, "field 'rightFlowBtn'", TextView.class);
    view7f090972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_flow_btn_bottom, "field 'rightFlowBtnBottom' and method 'OnClick'");
    target.rightFlowBtnBottom = Utils.castView(view, R.id.right_flow_btn_bottom, "field 'rightFlowBtnBottom'", TextView.class);
    view7f090973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound only; unlike its neighbours, this view gets no listener.
    target.joinTv = Utils.findRequiredViewAsType(source, R.id.join_tv, "field 'joinTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.collapsing_left_back, "field 'collapsingLeftBack' and method 'OnClick'");
    target.collapsingLeftBack = Utils.castView(view, R.id.collapsing_left_back, "field 'collapsingLeftBack'", ImageView.class);
    view7f090242 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The field name collapsingRightshare keeps a lower-case s, and the quoted strings repeat it,
    // because that text is what the exception reports.
    view = Utils.findRequiredView(source, R.id.collapsing_right_share, "field 'collapsingRightshare' and method 'OnClick'");
    target.collapsingRightshare = Utils.castView(view, R.id.collapsing_right_share, "field 'collapsingRightshare'", ImageView.class);
    view7f090243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake' and method 'OnClick'");
    target.tvTopicDetailITake = Utils.castView(view, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", LinearLayout.class);
    view7f090db2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.llTopicDiscussTopInfoBottom = Utils.findRequiredViewAsType(source, R.id.ll_topic_discuss_top_info_bottom, "field 'llTopicDiscussTopInfoBottom'", RelativeLayout.class);
    target.llTopicimgBottom = Utils.findRequiredViewAsType(source, R.id.ll_topic_img_bottom, "field 'llTopicimgBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'OnClick'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
    view7f090610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Also bound as a plain View without a type check.
    target.topic_toolbar_view = Utils.findRequiredView(source, R.id.topic_toolbar_view, "field 'topic_toolbar_view'");
    target.toorbar_back_lay = Utils.findRequiredViewAsType(source, R.id.toorbar_back_lay, "field 'toorbar_back_lay'", RelativeLayout.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.left_error_back, "field 'left_error_back' and method 'OnClick'");
    target.left_error_back = Utils.castView(view, R.id.left_error_back, "field 'left_error_back'", ImageView.class);
    view7f09061c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.history_topic_layout = Utils.findRequiredViewAsType(source, R.id.history_topic_layout, "field 'history_topic_layout'", FrameLayout.class);
    // Last lookup. If any earlier lookup threw, the fields set before it stay assigned and none of
    // the listeners after that point is registered.
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", ScrollFloatinigButton.class);
  }

  @Override
  public void unbind() {
    TopicDetailActivity target = this.target;
    // Rejects a second unbind, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from holding views after unbind; any activity code
    // that touches these fields afterwards sees null.
    target.imgTopicDetailTopImg = null;
    target.imgTopicDetailBackTopImg = null;
    target.llTopicDiscussTopInfo = null;
    target.tvTopicDetailTitle = null;
    target.tvTopicDetailTitleBottom = null;
    target.tvTopicDetailTitleDes = null;
    target.tvTopicIsFollow = null;
    target.rlyTopicBottom = null;
    target.llTopicDiscussLayout = null;
    target.tvTopicFollowCountBottom = null;
    target.tvTopicFollowCount = null;
    target.tvTopicStartEndTime = null;
    target.tvTopicStartEndTimeBottom = null;
    target.topic_adv_bottom_info = null;
    target.tv_topic_follow_count_bottom2 = null;
    target.tv_topic_start_end_time_bottom2 = null;
    target.topicToolbar = null;
    target.topicToolbarlayout = null;
    target.collapsingTopic = null;
    target.appbarLayoutTopic = null;
    target.lvTopicDiscussList = null;
    target.ll_topic_detail_back = null;
    target.edtTopicInputTopic = null;
    target.edtTopicDiscussInputComment = null;
    target.imgBtnDetailShare = null;
    target.error_bottom_back = null;
    target.layout_error = null;
    target.error_bottom_layout = null;
    target.view_error_tv = null;
    target.rightShare = null;
    target.rightFlowBtn = null;
    target.rightFlowBtnBottom = null;
    target.joinTv = null;
    target.collapsingLeftBack = null;
    target.collapsingRightshare = null;
    target.tvTopicDetailITake = null;
    target.llTopicDiscussTopInfoBottom = null;
    target.llTopicimgBottom = null;
    target.leftBack = null;
    target.topic_toolbar_view = null;
    target.toorbar_back_lay = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
    target.left_error_back = null;
    target.history_topic_layout = null;
    target.share_layout = null;

    // Each saved clickable view drops its listener, which breaks the path from the view tree back
    // to the activity through the captured target; the saved field is then nulled too.
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
    view7f09098e.setOnClickListener(null);
    view7f09098e = null;
    view7f090972.setOnClickListener(null);
    view7f090972 = null;
    view7f090973.setOnClickListener(null);
    view7f090973 = null;
    view7f090242.setOnClickListener(null);
    view7f090242 = null;
    view7f090243.setOnClickListener(null);
    view7f090243 = null;
    view7f090db2.setOnClickListener(null);
    view7f090db2 = null;
    view7f090610.setOnClickListener(null);
    view7f090610 = null;
    view7f09061c.setOnClickListener(null);
    view7f09061c = null;
  }
}
