/*
 * Binds the six views of a political list row to the holder's fields by resource id, and later
 * clears them. The constructor looks up each id in the source view. It fails if a view is missing
 * or has the wrong type. unbind nulls every field and drops its own reference, so it can succeed
 * only once.
 */
package com.evmeto.news.political.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.TypefaceTextViewNoPadding;

public class MyPoliticalListAdatper$ViewHolder_ViewBinding implements Unbinder {
  private MyPoliticalListAdatper.ViewHolder target;

  public MyPoliticalListAdatper$ViewHolder_ViewBinding(MyPoliticalListAdatper.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast to the given
    // class; the quoted field name goes into that error message.
    target.my_political_plan_tv = Utils.findRequiredViewAsType(source, R.id.my_political_plan_tv, "field 'my_political_plan_tv'", TypefaceTextView.class);
    target.my_political_time = Utils.findRequiredViewAsType(source, R.id.my_political_time, "field 'my_political_time'", TypefaceTextView.class);
    target.my_political_title = Utils.findRequiredViewAsType(source, R.id.my_political_title, "field 'my_political_title'", TypefaceTextView.class);
    target.my_political_content = Utils.findRequiredViewAsType(source, R.id.my_political_content, "field 'my_political_content'", TypefaceTextViewNoPadding.class);
    target.my_political_official_content = Utils.findRequiredViewAsType(source, R.id.my_political_official_content, "field 'my_political_official_content'", TypefaceTextView.class);
    target.my_content_layout = Utils.findRequiredViewAsType(source, R.id.my_content_layout, "field 'my_content_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyPoliticalListAdatper.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what makes any later call hit the check
    // above.
    this.target = null;

    target.my_political_plan_tv = null;
    target.my_political_time = null;
    target.my_political_title = null;
    target.my_political_content = null;
    target.my_political_official_content = null;
    target.my_content_layout = null;
  }
}
