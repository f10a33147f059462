/*
 * Connects PublishDynamicSocialActivity's fields to the views found by ID under a root view, and
 * routes clicks on the location, time and city rows to the activity's onClick. Every field is
 * required: a view that is missing or of the wrong class throws an exception naming that field.
 * unbind clears every field, detaches the three click listeners and works only once, throwing on
 * any later call.
 */
package com.evmeto.news.socialHub;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class PublishDynamicSocialActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind, which nulls it and throws if it is already null.
   */
  private PublishDynamicSocialActivity target;

  /**
   * Held so that unbind can detach their listeners. The other bound views get no listener here.
   */
  private View location_parent_layoutView;
  private View take_time_parent_layoutView;
  private View city_parent_layoutView;

  public PublishDynamicSocialActivity_ViewBinding(PublishDynamicSocialActivity target) {
    // Uses the window's decor view as the root, so this must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public PublishDynamicSocialActivity_ViewBinding(final PublishDynamicSocialActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception thrown when the ID has no view or the
    // view is not a TextView.
    target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
    target.discuss_change_content_et = Utils.findRequiredViewAsType(source, R.id.discuss_change_content_et, "field 'discuss_change_content_et'", EditText.class);
    target.hint_des_count = Utils.findRequiredViewAsType(source, R.id.hint_des_count, "field 'hint_des_count'", TextView.class);
    target.discuss_change_url_rv = Utils.findRequiredViewAsType(source, R.id.discuss_change_url_rv, "field 'discuss_change_url_rv'", RecyclerView.class);
    target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    target.select_social_layout = Utils.findRequiredViewAsType(source, R.id.select_social_layout, "field 'select_social_layout'", LinearLayout.class);
    target.current_social_name = Utils.findRequiredViewAsType(source, R.id.current_social_name, "field 'current_social_name'", TextView.class);
    target.delete_social = Utils.findRequiredViewAsType(source, R.id.delete_social, "field 'delete_social'", ImageView.class);
    target.privacy_tv = Utils.findRequiredViewAsType(source, R.id.privacy_tv, "field 'privacy_tv'", TextView.class);
    target.baoliao_save = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
    // The field name differs from the layout ID, so renaming the checkbox ID in the layout means
    // changing this lookup, not the field.
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'cb_agreement'", AppCompatCheckBox.class);
    // Divider lines are bound as plain View, with no type check.
    target.select_social_line = Utils.findRequiredView(source, R.id.select_social_line, "field 'select_social_line'");
    target.category_bottom_line = Utils.findRequiredView(source, R.id.category_bottom_line, "field 'category_bottom_line'");
    target.category_recyclerview = Utils.findRequiredViewAsType(source, R.id.category_recyclerview, "field 'category_recyclerview'", RecyclerView.class);
    target.location_icon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'location_icon'", ImageView.class);
    // The row is stored in the activity field and also here, so unbind can still reach it after
    // the field is cleared.
    view = Utils.findRequiredView(source, R.id.location_parent_layout, "field 'location_parent_layout' and method 'onClick'");
    target.location_parent_layout = view;
    location_parent_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three rows call the same onClick, which has to tell them apart by the clicked view.
        target.onClick(p0);
      }
    });
    target.location_bottom_line = Utils.findRequiredView(source, R.id.location_bottom_line, "field 'location_bottom_line'");
    target.location_tv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'location_tv'", TextView.class);
    // Same pattern as the location row: one lookup serves the field, the unbind reference and the
    // listener.
    view = Utils.findRequiredView(source, R.id.take_time_parent_layout, "field 'take_time_parent_layout' and method 'onClick'");
    target.take_time_parent_layout = view;
    take_time_parent_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.take_titme_bottom_line = Utils.findRequiredView(source, R.id.take_titme_bottom_line, "field 'take_titme_bottom_line'");
    target.take_photo_time_tv = Utils.findRequiredViewAsType(source, R.id.take_photo_time_tv, "field 'take_photo_time_tv'", TextView.class);
    // The third and last row that forwards its clicks to onClick.
    view = Utils.findRequiredView(source, R.id.city_parent_layout, "field 'city_parent_layout' and method 'onClick'");
    target.city_parent_layout = view;
    city_parent_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.city_bottom_line = Utils.findRequiredView(source, R.id.city_bottom_line, "field 'city_bottom_line'");
    target.city_tv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'city_tv'", TextView.class);
    // This row is bound without a listener, unlike the location, time and city rows above.
    target.take_position_parent_layout = Utils.findRequiredView(source, R.id.take_position_parent_layout, "field 'take_position_parent_layout'");
    target.take_position_bottom_line = Utils.findRequiredView(source, R.id.take_position_bottom_line, "field 'take_position_bottom_line'");
    target.edit_take_position = Utils.findRequiredViewAsType(source, R.id.edit_take_position, "field 'edit_take_position'", EditText.class);
    target.social_name_hint = Utils.findRequiredViewAsType(source, R.id.social_name_hint, "field 'social_name_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    PublishDynamicSocialActivity target = this.target;
    // Throwing here keeps a second unbind from calling setOnClickListener on references that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object lives on.
    target.tv_home_title = null;
    target.img_left_navagation_back = null;
    target.discuss_change_content_et = null;
    target.hint_des_count = null;
    target.discuss_change_url_rv = null;
    target.parent_layout = null;
    target.icon1 = null;
    target.select_social_layout = null;
    target.current_social_name = null;
    target.delete_social = null;
    target.privacy_tv = null;
    target.baoliao_save = null;
    target.cb_agreement = null;
    target.select_social_line = null;
    target.category_bottom_line = null;
    target.category_recyclerview = null;
    target.location_icon = null;
    target.location_parent_layout = null;
    target.location_bottom_line = null;
    target.location_tv = null;
    target.take_time_parent_layout = null;
    target.take_titme_bottom_line = null;
    target.take_photo_time_tv = null;
    target.city_parent_layout = null;
    target.city_bottom_line = null;
    target.city_tv = null;
    target.take_position_parent_layout = null;
    target.take_position_bottom_line = null;
    target.edit_take_position = null;
    target.social_name_hint = null;

    // Listeners are removed through the references kept for this purpose, since the matching
    // activity fields are already null.
    location_parent_layoutView.setOnClickListener(null);
    location_parent_layoutView = null;
    take_time_parent_layoutView.setOnClickListener(null);
    take_time_parent_layoutView = null;
    city_parent_layoutView.setOnClickListener(null);
    city_parent_layoutView = null;
  }
}
