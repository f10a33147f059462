/*
 * Looks up the activity's bottom-bar views, stores three of them in its fields and wires four
 * click handlers to onClick. It keeps each clicked view so unbind can detach them. unbind clears
 * both the fields and the listeners, so neither side keeps the other alive.
 */
package com.evmeto.news.socialHub;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

/**
 * Binds the post screen's bottom bar. The bar, the like and share icons and the toolbar share
 * button all route to onClick(View).
 */
public class SocialDynamicActivity_ViewBinding implements Unbinder {
  private SocialDynamicActivity target;

  private View commentPublishLayout1View;

  private View dianzanIvView;

  private View imgRightShareView;

  private View shareTvView;

  public SocialDynamicActivity_ViewBinding(SocialDynamicActivity target) {
    // Uses the window's decor view as the root, so every id must be in the activity's own layout.
    this(target, target.getWindow().getDecorView());
  }

  public SocialDynamicActivity_ViewBinding(final SocialDynamicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and uses this text in the error, so a layout
    // without one of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.comment_publish_layout1, "field 'comment_publish_layout1' and method 'onClick'");
    target.comment_publish_layout1 = Utils.castView(view, R.id.comment_publish_layout1, "field 'comment_publish_layout1'", RelativeLayout.class);
    commentPublishLayout1View = view;
    // The debouncing listener drops a second click that comes right after the first, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dianzan_iv, "field 'dianzan_iv' and method 'onClick'");
    target.dianzan_iv = Utils.castView(view, R.id.dianzan_iv, "field 'dianzan_iv'", ImageView.class);
    dianzanIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The toolbar share button is wired only for clicks; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.img_right_share, "method 'onClick'");
    imgRightShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'share_tv' and method 'onClick'");
    target.share_tv = Utils.castView(view, R.id.share_tv, "field 'share_tv'", ImageView.class);
    shareTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SocialDynamicActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comment_publish_layout1 = null;
    target.dianzan_iv = null;
    target.share_tv = null;

    commentPublishLayout1View.setOnClickListener(null);
    commentPublishLayout1View = null;
    dianzanIvView.setOnClickListener(null);
    dianzanIvView = null;
    imgRightShareView.setOnClickListener(null);
    imgRightShareView = null;
    shareTvView.setOnClickListener(null);
    shareTvView = null;
  }
}
