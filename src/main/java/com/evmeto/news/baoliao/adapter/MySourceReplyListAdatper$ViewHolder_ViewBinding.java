/*
 * Fills the row views of MySourceReplyListAdatper.ViewHolder from an inflated list row. The
 * constructor finds eight views by id inside the given source view and stores them in the holder's
 * fields. unbind() later sets those same fields back to null. The holder's own constructor starts
 * this through ButterKnife.bind, and each binding can be unbound only once.
 */
package com.evmeto.news.baoliao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.NonScrollGridView;
import com.evmeto.news.widget.TypefaceTextView;

public class MySourceReplyListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind() runs; null here marks a binding that has already been
   * cleared.
   */
  private MySourceReplyListAdatper.ViewHolder target;

  public MySourceReplyListAdatper$ViewHolder_ViewBinding(MySourceReplyListAdatper.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or the view found there is not of
    // the given class; the quoted text names the field in that error.
    target.my_tipoffs_plan_tv = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_plan_tv, "field 'my_tipoffs_plan_tv'", TypefaceTextView.class);
    target.my_tipoffs_time = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_time, "field 'my_tipoffs_time'", TypefaceTextView.class);
    target.my_tipoffs_content = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_content, "field 'my_tipoffs_content'", TypefaceTextView.class);
    target.my_tipoffs_official_content = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_official_content, "field 'my_tipoffs_official_content'", TypefaceTextView.class);
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.my_tipoffs_video_img = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_video_img, "field 'my_tipoffs_video_img'", ImageView.class);
    target.imgs_layout = Utils.findRequiredViewAsType(source, R.id.imgs_layout, "field 'imgs_layout'", RelativeLayout.class);
    target.my_tipoffs_imgs_gridview = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_imgs_gridview, "field 'my_tipoffs_imgs_gridview'", NonScrollGridView.class);
  }

  @Override
  public void unbind() {
    MySourceReplyListAdatper.ViewHolder target = this.target;
    // A second call ends here because the first call nulled target; this.target is cleared before
    // the fields so that this check always applies.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_tipoffs_plan_tv = null;
    target.my_tipoffs_time = null;
    target.my_tipoffs_content = null;
    target.my_tipoffs_official_content = null;
    target.video_layout = null;
    target.my_tipoffs_video_img = null;
    target.imgs_layout = null;
    target.my_tipoffs_imgs_gridview = null;
  }
}
