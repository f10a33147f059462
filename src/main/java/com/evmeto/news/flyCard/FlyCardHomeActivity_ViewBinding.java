/*
 * Connects FlyCardHomeActivity's view fields to the views of its layout with ButterKnife, and
 * clears them again. The constructor looks up each id under a root view and writes the result
 * straight into the activity's fields, so those fields must be visible to this class. unbind then
 * nulls the same fields and drops the activity reference. The binding is one-shot: it must be
 * built after the activity's content view is set, and unbind may run only once.
 */
package com.evmeto.news.flyCard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.flyCard.adapterniubility.SimpleIndicatorView;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.ViewPagerSlide;

public class FlyCardHomeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private FlyCardHomeActivity target;

  /**
   * Binds against the window's decor view, so setContentView must already have run. Otherwise the
   * required lookups below fail and the constructor throws.
   */
  public FlyCardHomeActivity_ViewBinding(FlyCardHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The quoted string passed with each id only feeds the error that the findRequired calls throw
   * when a view is absent or of another type. A layout change that drops or retypes any of these
   * ids makes this constructor throw at bind time rather than later.
   */
  public FlyCardHomeActivity_ViewBinding(FlyCardHomeActivity target, View source) {
    this.target = target;

    // The found view is cast to the class given, so the activity's field must be declared as that
    // class or one of its supertypes.
    target.topTabBar = Utils.findRequiredViewAsType(source, R.id.topTabBar, "field 'topTabBar'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPagerSlide.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
    // The field name and the id differ here: simpleIndicatorView is bound from R.id.indicator, so
    // renaming that id in the layout means editing this line.
    target.simpleIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'simpleIndicatorView'", SimpleIndicatorView.class);
    // Untyped lookups like this one return a plain View, so the matching field must be declared as
    // View.
    target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    target.like_count = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'like_count'", TextView.class);
    target.like_icon = Utils.findRequiredViewAsType(source, R.id.like_icon, "field 'like_icon'", ImageView.class);
    target.comment_icon = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'comment_icon'", ImageView.class);
    target.share_icon = Utils.findRequiredViewAsType(source, R.id.share_icon, "field 'share_icon'", ImageView.class);
    target.home_icon = Utils.findRequiredViewAsType(source, R.id.home_icon, "field 'home_icon'", ImageView.class);
    target.comment_count = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'comment_count'", TextView.class);
    target.audio_layout = Utils.findRequiredViewAsType(source, R.id.audio_layout, "field 'audio_layout'", RelativeLayout.class);
    target.comment_layout = Utils.findRequiredView(source, R.id.comment_layout, "field 'comment_layout'");
    target.like_layout = Utils.findRequiredView(source, R.id.like_layout, "field 'like_layout'");
    target.fly_audio_title = Utils.findRequiredViewAsType(source, R.id.fly_audio_title, "field 'fly_audio_title'", TextView.class);
    target.fly_audio_parent_layout = Utils.findRequiredView(source, R.id.fly_audio_parent_layout, "field 'fly_audio_parent_layout'");
    target.fly_audio_start = Utils.findRequiredViewAsType(source, R.id.fly_audio_start, "field 'fly_audio_start'", ImageView.class);
    target.audio_icon = Utils.findRequiredViewAsType(source, R.id.audio_icon, "field 'audio_icon'", ImageView.class);
    target.fly_audio_close = Utils.findRequiredViewAsType(source, R.id.fly_audio_close, "field 'fly_audio_close'", TextView.class);
    target.topView = Utils.findRequiredView(source, R.id.topView, "field 'topView'");
    // title through shadow_layout_child are searched under the same root as the pager and tab bar,
    // so these ids must exist in the activity's own view tree, not only inside slide items.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.video_play_icon = Utils.findRequiredViewAsType(source, R.id.video_play_icon, "field 'video_play_icon'", ImageView.class);
    target.ratioFrameLayout = Utils.findRequiredViewAsType(source, R.id.ratioFrameLayout, "field 'ratioFrameLayout'", RatioFrameLayout.class);
    target.slide_item_bottom_layout = Utils.findRequiredViewAsType(source, R.id.slide_item_bottom_layout, "field 'slide_item_bottom_layout'", RelativeLayout.class);
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    target.living_status_layout = Utils.findRequiredView(source, R.id.living_status_layout, "field 'living_status_layout'");
    target.living_status_tv = Utils.findRequiredViewAsType(source, R.id.living_status_tv, "field 'living_status_tv'", TextView.class);
    target.black_bg = Utils.findRequiredViewAsType(source, R.id.black_bg, "field 'black_bg'", RelativeLayout.class);
    target.center_icon_parent_layout = Utils.findRequiredViewAsType(source, R.id.center_icon_parent_layout, "field 'center_icon_parent_layout'", RelativeLayout.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    target.home_layout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'home_layout'", RelativeLayout.class);
    target.share_layout = Utils.findRequiredView(source, R.id.share_layout, "field 'share_layout'");
    target.shadow_layout_child = Utils.findRequiredViewAsType(source, R.id.shadow_layout_child, "field 'shadow_layout_child'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Keeps a local copy before the field is nulled, so the rest of the method can still clear the
    // activity's fields.
    FlyCardHomeActivity target = this.target;
    // A second call throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so the activity no longer holds these views; code that
    // touches them after unbind sees null.
    target.topTabBar = null;
    target.viewPager = null;
    target.bottom_layout = null;
    target.simpleIndicatorView = null;
    target.parent_layout = null;
    target.like_count = null;
    target.like_icon = null;
    target.comment_icon = null;
    target.share_icon = null;
    target.home_icon = null;
    target.comment_count = null;
    target.audio_layout = null;
    target.comment_layout = null;
    target.like_layout = null;
    target.fly_audio_title = null;
    target.fly_audio_parent_layout = null;
    target.fly_audio_start = null;
    target.audio_icon = null;
    target.fly_audio_close = null;
    target.topView = null;
    target.title = null;
    target.content = null;
    target.video_play_icon = null;
    target.ratioFrameLayout = null;
    target.slide_item_bottom_layout = null;
    target.pic = null;
    target.living_status_layout = null;
    target.living_status_tv = null;
    target.black_bg = null;
    target.center_icon_parent_layout = null;
    target.layout1 = null;
    target.layout2 = null;
    target.home_layout = null;
    target.share_layout = null;
    target.shadow_layout_child = null;
  }
}
