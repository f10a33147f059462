/*
 * Finds the publish screen's title bar, discussion title and content fields, link list, picture
 * lines and bottom marquee views by id and assigns them into the activity's fields. No click
 * listeners are attached, so unbind only has to null the fields, and it refuses a second call.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.TopicDiscussAddPicsLines;
import com.evmeto.news.widget.MarQueeTextView;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class TopicPublishActivity_ViewBinding implements Unbinder {
  private TopicPublishActivity target;

  /**
   * Uses the window's decor view as the search root. The activity must therefore have set its
   * content view first, or the required lookups throw.
   */
  public TopicPublishActivity_ViewBinding(TopicPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TopicPublishActivity_ViewBinding(TopicPublishActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, and the field
    // named in the description appears in that error.
    target.img_right_galley = Utils.findRequiredViewAsType(source, R.id.img_right_galley, "field 'img_right_galley'", TypefaceTextViewInCircle.class);
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    target.discuss_change_title_tv = Utils.findRequiredViewAsType(source, R.id.discuss_change_title_tv, "field 'discuss_change_title_tv'", TextView.class);
    target.discuss_change_content_et = Utils.findRequiredViewAsType(source, R.id.discuss_change_content_et, "field 'discuss_change_content_et'", EditText.class);
    target.discuss_change_url_rv = Utils.findRequiredViewAsType(source, R.id.discuss_change_url_rv, "field 'discuss_change_url_rv'", RecyclerView.class);
    target.discuss_change_lines_v = Utils.findRequiredViewAsType(source, R.id.discuss_change_lines_v, "field 'discuss_change_lines_v'", TopicDiscussAddPicsLines.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.bottom_marquee = Utils.findRequiredViewAsType(source, R.id.bottom_marquee, "field 'bottom_marquee'", MarQueeTextView.class);
    target.bottom_marquee_layout = Utils.findRequiredViewAsType(source, R.id.bottom_marquee_layout, "field 'bottom_marquee_layout'", LinearLayout.class);
    target.red_dot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'red_dot'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicPublishActivity target = this.target;
    // Guards against double unbinding; the target reference is cleared before the fields, so the
    // binding keeps no reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops every view reference assigned in the constructor, in the same set
    // of fields.
    target.img_right_galley = null;
    target.tv_home_title = null;
    target.img_left_navagation_back = null;
    target.discuss_change_title_tv = null;
    target.discuss_change_content_et = null;
    target.discuss_change_url_rv = null;
    target.discuss_change_lines_v = null;
    target.parent_layout = null;
    target.bottom_marquee = null;
    target.bottom_marquee_layout = null;
    target.red_dot = null;
  }
}
