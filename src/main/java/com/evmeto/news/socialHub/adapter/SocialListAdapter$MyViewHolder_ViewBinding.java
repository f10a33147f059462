/*
 * Binds each view field of a SocialListAdapter.MyViewHolder to the matching child of an inflated
 * item view, and clears those fields again on unbind. The constructor keeps the holder as target
 * and fills every field by looking up its resource id in source. unbind() reads that target,
 * throws if it was already released, then drops its own reference and nulls every field. Each
 * binding can be unbound once only; a second call fails.
 */
package com.evmeto.news.socialHub.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.MyRecycelView;

public class SocialListAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It stays set until unbind(), which nulls it, and that
   * null is how a repeated unbind is detected.
   */
  private SocialListAdapter.MyViewHolder target;

  /**
   * Expects source to be the root item view whose layout holds every id listed below. Each lookup
   * happens once, here, so later code on the holder reads plain fields with no further searching.
   */
  public SocialListAdapter$MyViewHolder_ViewBinding(SocialListAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent from source or the view
    // cannot be cast to the requested class. The quoted field name is only used in that error
    // message, so a layout missing any of these ids fails at bind time, not later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.author_tv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'author_tv'", TextView.class);
    target.right_more_img = Utils.findRequiredViewAsType(source, R.id.right_more_img, "field 'right_more_img'", ImageView.class);
    target.status_tv = Utils.findRequiredViewAsType(source, R.id.status_tv, "field 'status_tv'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TextView.class);
    target.dianzan_layout = Utils.findRequiredViewAsType(source, R.id.dianzan_layout, "field 'dianzan_layout'", LinearLayout.class);
    target.dianzan_tv = Utils.findRequiredViewAsType(source, R.id.dianzan_tv, "field 'dianzan_tv'", TextView.class);
    target.dianzan_iv = Utils.findRequiredViewAsType(source, R.id.dianzan_iv, "field 'dianzan_iv'", ImageView.class);
    target.comment_layout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'comment_layout'", LinearLayout.class);
    target.comment_tv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'comment_tv'", TextView.class);
    target.share_layout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'share_layout'", LinearLayout.class);
    target.share_tv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'share_tv'", TextView.class);
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.user_layout2 = Utils.findRequiredViewAsType(source, R.id.user_layout2, "field 'user_layout2'", LinearLayout.class);
    target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageButton.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'image1'", ImageView.class);
    target.rvTopicDiscussImage = Utils.findRequiredViewAsType(source, R.id.rv_topic_discuss_image, "field 'rvTopicDiscussImage'", MyRecycelView.class);
    target.ll_videoplayer = Utils.findRequiredViewAsType(source, R.id.ll_videoplayer, "field 'll_videoplayer'", LinearLayout.class);
    target.video_img = Utils.findRequiredViewAsType(source, R.id.video_img, "field 'video_img'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    // bottom_line is declared as a plain View, so it is fetched without a type check or cast.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The reference is copied into a local first so the field can be cleared before the holder's
    // fields are reset.
    SocialListAdapter.MyViewHolder target = this.target;
    // Guards against unbinding twice; the second call would otherwise work on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the holder object outlive its views without keeping them
    // referenced.
    target.title = null;
    target.time = null;
    target.author_tv = null;
    target.right_more_img = null;
    target.status_tv = null;
    target.content = null;
    target.more_tv = null;
    target.dianzan_layout = null;
    target.dianzan_tv = null;
    target.dianzan_iv = null;
    target.comment_layout = null;
    target.comment_tv = null;
    target.share_layout = null;
    target.share_tv = null;
    target.header_img = null;
    target.user_layout2 = null;
    target.center_play_icon = null;
    target.image1 = null;
    target.rvTopicDiscussImage = null;
    target.ll_videoplayer = null;
    target.video_img = null;
    target.layout = null;
    target.bottom_line = null;
    target.bottom_layout = null;
    target.parent_layout = null;
  }
}
