/*
 * Binds CreateSocialActivity's layout views to the activity's fields through ButterKnife's
 * Unbinder contract, and sends clicks on six of them to the activity's single onViewClicked
 * method. The constructor finds each view by id under a root view, casts it to the field's
 * declared type and stores it on the activity. The six clickable views are also kept here, so
 * unbind can detach their listeners after it has nulled the activity's fields. Bindings can be
 * cleared only once: unbind nulls the target first, and a second call throws.
 */
package com.evmeto.news.socialHub;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class CreateSocialActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is non-null from construction until unbind, and null afterwards marks
   * the bindings as cleared.
   */
  private CreateSocialActivity target;

  /**
   * A private copy of the clickable view, kept so unbind can still reach it to remove the listener
   * after the activity's field has been nulled.
   */
  private View baoliaoSaveView;

  private View upload11View;

  private View upload11DeleteView;

  private View upload21View;

  private View upload21DeleteView;

  private View privacyTvView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set;
   * otherwise every required lookup fails.
   */
  public CreateSocialActivity_ViewBinding(CreateSocialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateSocialActivity_ViewBinding(final CreateSocialActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is absent from the root; the description
    // string only appears in that exception's message.
    view = Utils.findRequiredView(source, R.id.baoliao_save, "field 'baoliao_save' and method 'onViewClicked'");
    target.baoliao_save = Utils.castView(view, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
    baoliaoSaveView = view;
    // ButterKnife's debouncing listener drops a click that arrives while another debounced click
    // is still pending. All six listeners call the same onViewClicked, so the activity must tell
    // the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does the lookup and the typed
    // cast in one call.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.hint_name_count = Utils.findRequiredViewAsType(source, R.id.hint_name_count, "field 'hint_name_count'", TextView.class);
    target.edit_des = Utils.findRequiredViewAsType(source, R.id.edit_des, "field 'edit_des'", EditText.class);
    target.hint_des_count = Utils.findRequiredViewAsType(source, R.id.hint_des_count, "field 'hint_des_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.upload_11, "field 'upload_11' and method 'onViewClicked'");
    target.upload_11 = Utils.castView(view, R.id.upload_11, "field 'upload_11'", ImageView.class);
    upload11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload11_delete_icon, "field 'upload11_delete_icon' and method 'onViewClicked'");
    target.upload11_delete_icon = Utils.castView(view, R.id.upload11_delete_icon, "field 'upload11_delete_icon'", ImageView.class);
    upload11DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_21, "field 'upload_21' and method 'onViewClicked'");
    target.upload_21 = Utils.castView(view, R.id.upload_21, "field 'upload_21'", ImageView.class);
    upload21View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.upload21_delete_icon, "field 'upload21_delete_icon' and method 'onViewClicked'");
    target.upload21_delete_icon = Utils.castView(view, R.id.upload21_delete_icon, "field 'upload21_delete_icon'", ImageView.class);
    upload21DeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the layout id: cb_agreement is bound to R.id.checkbox, so
    // renaming either side needs this line changed too.
    target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'cb_agreement'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.privacy_tv, "field 'privacy_tv' and method 'onViewClicked'");
    target.privacy_tv = Utils.castView(view, R.id.privacy_tv, "field 'privacy_tv'", TextView.class);
    privacyTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.icon1 = Utils.findRequiredViewAsType(source, R.id.icon1, "field 'icon1'", ImageView.class);
    target.icon2 = Utils.findRequiredViewAsType(source, R.id.icon2, "field 'icon2'", ImageView.class);
    target.icon3 = Utils.findRequiredViewAsType(source, R.id.icon3, "field 'icon3'", ImageView.class);
    target.icon4 = Utils.findRequiredViewAsType(source, R.id.icon4, "field 'icon4'", ImageView.class);
    target.social_name_hint = Utils.findRequiredViewAsType(source, R.id.social_name_hint, "field 'social_name_hint'", TextView.class);
    target.social_abs_hint = Utils.findRequiredViewAsType(source, R.id.social_abs_hint, "field 'social_abs_hint'", TextView.class);
    target.social_header_hint = Utils.findRequiredViewAsType(source, R.id.social_header_hint, "field 'social_header_hint'", TextView.class);
    target.social_bg_hint = Utils.findRequiredViewAsType(source, R.id.social_bg_hint, "field 'social_bg_hint'", TextView.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreateSocialActivity target = this.target;
    // Reading and nulling the target before any other work makes a second unbind fail fast instead
    // of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baoliao_save = null;
    target.edit_name = null;
    target.hint_name_count = null;
    target.edit_des = null;
    target.hint_des_count = null;
    target.upload_11 = null;
    target.upload11_delete_icon = null;
    target.upload_21 = null;
    target.upload21_delete_icon = null;
    target.cb_agreement = null;
    target.privacy_tv = null;
    target.icon1 = null;
    target.icon2 = null;
    target.icon3 = null;
    target.icon4 = null;
    target.social_name_hint = null;
    target.social_abs_hint = null;
    target.social_header_hint = null;
    target.social_bg_hint = null;
    target.img_left_navagation_back = null;

    // Each listener is an anonymous class that captures the activity. Clearing it stops the views
    // from holding the activity after unbind.
    baoliaoSaveView.setOnClickListener(null);
    baoliaoSaveView = null;
    upload11View.setOnClickListener(null);
    upload11View = null;
    upload11DeleteView.setOnClickListener(null);
    upload11DeleteView = null;
    upload21View.setOnClickListener(null);
    upload21View = null;
    upload21DeleteView.setOnClickListener(null);
    upload21DeleteView = null;
    privacyTvView.setOnClickListener(null);
    privacyTvView = null;
  }
}
