/*
 * Binds AskBarPlusDetailActivity's fields to the views of its layout and connects five of those
 * views to the activity's OnClick handler. The one-argument constructor binds against the window's
 * decor view, and the two-argument constructor does the actual work. It requires each id to be
 * present and, where a type is given, of that type. Each clickable view is also kept in a field of
 * this class, so unbind can first clear the activity's fields and then remove the listeners.
 * unbind works only once; a second call throws.
 */
package com.evmeto.news.askbarPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.SelfadaptionImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AskBarPlusDetailActivity_ViewBinding implements Unbinder {
  private AskBarPlusDetailActivity target;

  /**
   * This field and the four below keep the clickable views for unbind, apart from the activity's
   * own fields, which unbind sets to null first.
   */
  private View collapsingLeftBackView;

  private View collapsingRightshareView;

  private View leftBackView;

  private View rightShareView;

  private View tvTopicDetailITakeView;

  public AskBarPlusDetailActivity_ViewBinding(AskBarPlusDetailActivity target) {
    // The decor view is used as the root for lookups, so the activity's content must already be
    // set. Otherwise the required lookups fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  public AskBarPlusDetailActivity_ViewBinding(final AskBarPlusDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each clickable view goes through the same steps: it is found as a plain View, cast into the
    // typed field, kept here, and then given a listener. All five share the one OnClick method, so
    // the activity tells them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.collapsing_left_back, "field 'collapsingLeftBack' and method 'OnClick'");
    target.collapsingLeftBack = Utils.castView(view, R.id.collapsing_left_back, "field 'collapsingLeftBack'", ImageView.class);
    collapsingLeftBackView = view;
    // The debounced listener keeps a quick second tap from running OnClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collapsing_right_share, "field 'collapsingRightshare' and method 'OnClick'");
    target.collapsingRightshare = Utils.castView(view, R.id.collapsing_right_share, "field 'collapsingRightshare'", ImageView.class);
    collapsingRightshareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views that are not clickable need only the typed lookup. A missing id, or a view of another
    // class, throws as soon as binding runs.
    target.askbarPlusToolbar = Utils.findRequiredViewAsType(source, R.id.askbar_plus_toolbar, "field 'askbarPlusToolbar'", Toolbar.class);
    target.appbarLayoutAskbarPlus = Utils.findRequiredViewAsType(source, R.id.appbar_layout_askbar_plus, "field 'appbarLayoutAskbarPlus'", AppBarLayout.class);
    target.collapsingAskbarPlus = Utils.findRequiredViewAsType(source, R.id.collapsing_askbar_plus, "field 'collapsingAskbarPlus'", CollapsingToolbarLayout.class);
    target.rlAskBarPlusTopInfo = Utils.findRequiredViewAsType(source, R.id.rl_ask_bar_plus_top_info, "field 'rlAskBarPlusTopInfo'", RelativeLayout.class);
    target.imgAskbarPlusDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_askbar_plus_detail_top_img, "field 'imgAskbarPlusDetailTopImg'", SelfadaptionImageView.class);
    target.tvAskBarPlusTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_title, "field 'tvAskBarPlusTitle'", TextView.class);
    target.imgTopicDetailBackTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_detail_back_top_img, "field 'imgTopicDetailBackTopImg'", ImageView.class);
    target.roungImgAskbarPlusPhoto = Utils.findRequiredViewAsType(source, R.id.roung_img_askbar_plus_photo, "field 'roungImgAskbarPlusPhoto'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.left_back, "field 'leftBack' and method 'OnClick'");
    target.leftBack = Utils.castView(view, R.id.left_back, "field 'leftBack'", ImageView.class);
    leftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // This view is bound as a plain View, with no type cast or type check.
    target.topic_toolbar_view = Utils.findRequiredView(source, R.id.topic_toolbar_view, "field 'topic_toolbar_view'");
    view = Utils.findRequiredView(source, R.id.right_share, "field 'rightShare' and method 'OnClick'");
    target.rightShare = Utils.castView(view, R.id.right_share, "field 'rightShare'", ImageView.class);
    rightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rightFlowBtn = Utils.findRequiredViewAsType(source, R.id.right_flow_btn, "field 'rightFlowBtn'", TextView.class);
    target.lvAskbarPlus1uestionList = Utils.findRequiredViewAsType(source, R.id.lv_askbar_plus_question_list, "field 'lvAskbarPlus1uestionList'", XRecyclerView.class);
    target.tvAskbarPlusFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_follow_num, "field 'tvAskbarPlusFollowNum'", TextView.class);
    target.tvAskbarPlusQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_question_num, "field 'tvAskbarPlusQuestionNum'", TextView.class);
    target.tvAskbarPlusQuestionStatus = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_question_status, "field 'tvAskbarPlusQuestionStatus'", TextView.class);
    // The last clickable view is a LinearLayout, so a tap anywhere inside it reaches OnClick
    // unless a clickable child handles that tap itself.
    view = Utils.findRequiredView(source, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake' and method 'OnClick'");
    target.tvTopicDetailITake = Utils.castView(view, R.id.tv_topic_detail_i_take, "field 'tvTopicDetailITake'", LinearLayout.class);
    tvTopicDetailITakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AskBarPlusDetailActivity target = this.target;
    // target is set to null just below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting these to null drops the activity's references to the views of its layout.
    target.collapsingLeftBack = null;
    target.collapsingRightshare = null;
    target.askbarPlusToolbar = null;
    target.appbarLayoutAskbarPlus = null;
    target.collapsingAskbarPlus = null;
    target.rlAskBarPlusTopInfo = null;
    target.imgAskbarPlusDetailTopImg = null;
    target.tvAskBarPlusTitle = null;
    target.imgTopicDetailBackTopImg = null;
    target.roungImgAskbarPlusPhoto = null;
    target.leftBack = null;
    target.topic_toolbar_view = null;
    target.rightShare = null;
    target.rightFlowBtn = null;
    target.lvAskbarPlus1uestionList = null;
    target.tvAskbarPlusFollowNum = null;
    target.tvAskbarPlusQuestionNum = null;
    target.tvAskbarPlusQuestionStatus = null;
    target.tvTopicDetailITake = null;

    // Listeners are removed through the views kept here, because the activity's own fields are
    // already null at this point. Each removal also releases the activity that the anonymous
    // listener captured.
    collapsingLeftBackView.setOnClickListener(null);
    collapsingLeftBackView = null;
    collapsingRightshareView.setOnClickListener(null);
    collapsingRightshareView = null;
    leftBackView.setOnClickListener(null);
    leftBackView = null;
    rightShareView.setOnClickListener(null);
    rightShareView = null;
    tvTopicDetailITakeView.setOnClickListener(null);
    tvTopicDetailITakeView = null;
  }
}
