/*
 * Binds views from the detail activity's layout to its fields and sends clicks on five of them to
 * the activity's one onClick(View) method. The constructor finds each view by id under a source
 * view, which is the window's decor view by default. It stores each view on the target and keeps
 * its own reference to each clickable view. unbind() clears the target's view fields and removes
 * those listeners, and works only once.
 */
package com.evmeto.news.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class LivingPicListItemDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, and that null also marks the
   * binding as already cleared.
   */
  private LivingPicListItemDetailActivity target;

  /**
   * The five clickable views are held here rather than read back from the target, because unbind()
   * nulls the target's fields before it removes the listeners.
   */
  private View livingBtnView;
  private View discussingBtnView;
  private View backView;
  private View commentView;
  private View shareView;

  /**
   * Searches from the activity's decor view, so the content view must already be set or the
   * required lookups throw.
   */
  public LivingPicListItemDetailActivity_ViewBinding(LivingPicListItemDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id throws with the quoted field description, and castView
   * throws if the view is not the expected class.
   */
  public LivingPicListItemDetailActivity_ViewBinding(final LivingPicListItemDetailActivity target,
      View source) {
    this.target = target;

    target.seeListItemRlay = Utils.findRequiredViewAsType(source, R.id.living_list_item_detail_rl, "field 'seeListItemRlay'", RelativeLayout.class);
    View view;
    // Found as a plain View first, so the same reference can be cast into the typed field and also
    // kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving' and method 'onClick'");
    target.seeListItemDetailBtnLiving = Utils.castView(view, R.id.see_list_item_detail_btn_living, "field 'seeListItemDetailBtnLiving'", TextView.class);
    livingBtnView = view;
    // All five clickable views call the same target.onClick, which must tell them apart by the
    // view passed in. The debouncing listener drops further clicks until the main thread
    // re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing' and method 'onClick'");
    target.seeListItemDetailBtnDiscussing = Utils.castView(view, R.id.see_list_item_detail_btn_discussing, "field 'seeListItemDetailBtnDiscussing'", TextView.class);
    discussingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.seeListItemDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.see_list_item_detail_fragment_content, "field 'seeListItemDetailFragmentContent'", FrameLayout.class);
    target.viewpagerDetailFragmentContent = Utils.findRequiredViewAsType(source, R.id.viewpager_detail_fragment_content, "field 'viewpagerDetailFragmentContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack' and method 'onClick'");
    target.seeListItemDetailBack = Utils.castView(view, R.id.see_list_item_detail_back, "field 'seeListItemDetailBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment' and method 'onClick'");
    target.seeListItemDetailComment = Utils.castView(view, R.id.see_list_item_detail_comment, "field 'seeListItemDetailComment'", ImageView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare' and method 'onClick'");
    target.seeListItemDetailShare = Utils.castView(view, R.id.see_list_item_detail_share, "field 'seeListItemDetailShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local so the field can be cleared first; a second call then hits
    // the null check and throws.
    LivingPicListItemDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeListItemRlay = null;
    target.seeListItemDetailBtnLiving = null;
    target.seeListItemDetailBtnDiscussing = null;
    target.seeListItemDetailFragmentContent = null;
    target.viewpagerDetailFragmentContent = null;
    target.seeListItemDetailBack = null;
    target.seeListItemDetailComment = null;
    target.seeListItemDetailShare = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures the activity.
    livingBtnView.setOnClickListener(null);
    livingBtnView = null;
    discussingBtnView.setOnClickListener(null);
    discussingBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
