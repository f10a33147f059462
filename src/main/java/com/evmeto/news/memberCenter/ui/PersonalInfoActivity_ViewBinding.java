/*
 * Connects the views of a PersonalInfoActivity layout to that activity's fields and its click
 * handler, and later disconnects them. The two-argument constructor looks up each id under the
 * given root view and assigns the typed view to the matching activity field. For ten clickable
 * views it also keeps the view in a private field and installs a listener that forwards clicks to
 * target.onClick. unbind may run at most once after construction: it nulls every activity field,
 * then removes the ten listeners through the kept views.
 */
package com.evmeto.news.memberCenter.ui;

import android.view.View;
import android.widget.EditText;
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
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; unbind sets it to null, which is how a second unbind call is
   * detected and rejected.
   */
  private PersonalInfoActivity target;

  /**
   * Each private View field from here down holds one clickable view, so unbind can still reach it
   * to remove its listener after the activity's own field has been nulled.
   */
  private View imgRightSubmitView;

  private View personalInfoChangeHeadView;

  private View personalInfoEtAdressView;

  private View personalInfoConfirmView;

  private View tvOthersPhoneBtnView;

  private View layPwdShowView;

  private View personalInfoSexView;

  private View introductionClearView;

  private View personalInfoCoverView;

  private View coverDeleteView;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window
   * content; the content view must already be set, or the required lookups fail.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it. All lookups are required:
   * ButterKnife's Utils throws IllegalStateException, quoting the given description, when an id is
   * absent or the view is not of the requested class. A layout change that drops or retypes any of
   * these ids therefore makes construction fail.
   */
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found untyped, then the same instance is cast
    // into the activity field, kept in a private field and given a listener.
    View view;
    // Views that need only a field and no click handling are found and cast in one step with
    // findRequiredViewAsType.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'imgRightSubmit' and method 'onClick'");
    target.imgRightSubmit = Utils.castView(view, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    imgRightSubmitView = view;
    // DebouncingOnClickListener drops a repeat click that arrives in quick succession and
    // otherwise calls doClick. All ten listeners forward to the same target.onClick, so the
    // activity has to tell the sources apart by the view passed as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personalInfoHead = Utils.findRequiredViewAsType(source, R.id.personal_info_head, "field 'personalInfoHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_change_head, "field 'personalInfoChangeHead' and method 'onClick'");
    target.personalInfoChangeHead = Utils.castView(view, R.id.personal_info_change_head, "field 'personalInfoChangeHead'", RelativeLayout.class);
    personalInfoChangeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personalInfoEtNickname = Utils.findRequiredViewAsType(source, R.id.personal_info_et_nickname, "field 'personalInfoEtNickname'", TypefaceEditText.class);
    target.personalInfoEtEmail = Utils.findRequiredViewAsType(source, R.id.personal_info_et_email, "field 'personalInfoEtEmail'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.personal_info_et_adress, "field 'personalInfoEtAdress' and method 'onClick'");
    target.personalInfoEtAdress = Utils.castView(view, R.id.personal_info_et_adress, "field 'personalInfoEtAdress'", TextView.class);
    personalInfoEtAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ed_address2 = Utils.findRequiredViewAsType(source, R.id.ed_address2, "field 'ed_address2'", EditText.class);
    target.personalInfoOldpassword = Utils.findRequiredViewAsType(source, R.id.personal_info_oldpassword, "field 'personalInfoOldpassword'", TypefaceEditText.class);
    target.personalInfoEtNewpassword = Utils.findRequiredViewAsType(source, R.id.personal_info_et_newpassword, "field 'personalInfoEtNewpassword'", TypefaceEditText.class);
    target.personalInfoEtRepeatPassword = Utils.findRequiredViewAsType(source, R.id.personal_info_et_repeat_password, "field 'personalInfoEtRepeatPassword'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.personal_info_confirm, "field 'personalInfoConfirm' and method 'onClick'");
    target.personalInfoConfirm = Utils.castView(view, R.id.personal_info_confirm, "field 'personalInfoConfirm'", TextView.class);
    personalInfoConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_password_old = Utils.findRequiredViewAsType(source, R.id.layout_password_old, "field 'layout_password_old'", LinearLayout.class);
    target.layout_password_new = Utils.findRequiredViewAsType(source, R.id.layout_password_new, "field 'layout_password_new'", LinearLayout.class);
    target.layout_password_new_repeat = Utils.findRequiredViewAsType(source, R.id.layout_password_new_repeat, "field 'layout_password_new_repeat'", LinearLayout.class);
    target.layout_phone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layout_phone'", LinearLayout.class);
    target.tvOthersPhone = Utils.findRequiredViewAsType(source, R.id.tv_others_phone, "field 'tvOthersPhone'", TypefaceTextViewInCircle.class);
    // The layout id tv_bing_phone_btn is bound to the field tvOthersPhoneBtn; the id and the field
    // name differ, so renaming either one means updating this lookup and the cast on the next line
    // together.
    view = Utils.findRequiredView(source, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn' and method 'onClick'");
    target.tvOthersPhoneBtn = Utils.castView(view, R.id.tv_bing_phone_btn, "field 'tvOthersPhoneBtn'", TypefaceTextViewInCircle.class);
    tvOthersPhoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // v1 to v4 are bound as plain View with no cast, so any view class in the layout is accepted
    // for these ids.
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.v4 = Utils.findRequiredView(source, R.id.v4, "field 'v4'");
    view = Utils.findRequiredView(source, R.id.lay_person_pwd_show, "field 'layPwdShow' and method 'onClick'");
    target.layPwdShow = Utils.castView(view, R.id.lay_person_pwd_show, "field 'layPwdShow'", LinearLayout.class);
    layPwdShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPwdShow = Utils.findRequiredViewAsType(source, R.id.iv_person_pwd_show, "field 'ivPwdShow'", ImageView.class);
    target.pwd_hint_parent_layout = Utils.findRequiredViewAsType(source, R.id.pwd_hint_parent_layout, "field 'pwd_hint_parent_layout'", LinearLayout.class);
    target.pwd_hint_1 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_1, "field 'pwd_hint_1'", TextView.class);
    target.pwd_hint_2 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_2, "field 'pwd_hint_2'", TextView.class);
    target.header_shadow_img = Utils.findRequiredViewAsType(source, R.id.header_shadow_img, "field 'header_shadow_img'", ImageView.class);
    target.header_shadow_tv = Utils.findRequiredViewAsType(source, R.id.header_shadow_tv, "field 'header_shadow_tv'", TextView.class);
    target.auditing_nickname = Utils.findRequiredViewAsType(source, R.id.auditing_nickname, "field 'auditing_nickname'", TextView.class);
    target.name_audit_tv = Utils.findRequiredViewAsType(source, R.id.name_audit_tv, "field 'name_audit_tv'", TextView.class);
    target.nickname_parent_layout = Utils.findRequiredViewAsType(source, R.id.nickname_parent_layout, "field 'nickname_parent_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.personal_info_sex, "field 'personal_info_sex' and method 'onClick'");
    target.personal_info_sex = Utils.castView(view, R.id.personal_info_sex, "field 'personal_info_sex'", TextView.class);
    personalInfoSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.personal_info_et_introduction = Utils.findRequiredViewAsType(source, R.id.personal_info_et_introduction, "field 'personal_info_et_introduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.introduction_clear, "field 'introduction_clear' and method 'onClick'");
    target.introduction_clear = Utils.castView(view, R.id.introduction_clear, "field 'introduction_clear'", TextView.class);
    introductionClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.introduction_count = Utils.findRequiredViewAsType(source, R.id.introduction_count, "field 'introduction_count'", TextView.class);
    // The cover image and the cover delete icon below both route clicks to onClick, which receives
    // the ImageView instance itself as p0.
    view = Utils.findRequiredView(source, R.id.personal_info_cover, "field 'personal_info_cover' and method 'onClick'");
    target.personal_info_cover = Utils.castView(view, R.id.personal_info_cover, "field 'personal_info_cover'", ImageView.class);
    personalInfoCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cover_delete, "field 'cover_delete' and method 'onClick'");
    target.cover_delete = Utils.castView(view, R.id.cover_delete, "field 'cover_delete'", ImageView.class);
    coverDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before anything else, so any later unbind sees
    // null and throws instead of clearing the bindings a second time.
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields sees null, so it must not touch
    // them once unbind has run.
    target.toolbar = null;
    target.imgRightSubmit = null;
    target.personalInfoHead = null;
    target.personalInfoChangeHead = null;
    target.personalInfoEtNickname = null;
    target.personalInfoEtEmail = null;
    target.personalInfoEtAdress = null;
    target.ed_address2 = null;
    target.personalInfoOldpassword = null;
    target.personalInfoEtNewpassword = null;
    target.personalInfoEtRepeatPassword = null;
    target.personalInfoConfirm = null;
    target.layout_password_old = null;
    target.layout_password_new = null;
    target.layout_password_new_repeat = null;
    target.layout_phone = null;
    target.tvOthersPhone = null;
    target.tvOthersPhoneBtn = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
    target.v4 = null;
    target.layPwdShow = null;
    target.ivPwdShow = null;
    target.pwd_hint_parent_layout = null;
    target.pwd_hint_1 = null;
    target.pwd_hint_2 = null;
    target.header_shadow_img = null;
    target.header_shadow_tv = null;
    target.auditing_nickname = null;
    target.name_audit_tv = null;
    target.nickname_parent_layout = null;
    target.personal_info_sex = null;
    target.personal_info_et_introduction = null;
    target.introduction_clear = null;
    target.introduction_count = null;
    target.personal_info_cover = null;
    target.cover_delete = null;

    // Clearing the listeners releases the anonymous listener objects, which hold the activity.
    // None of the kept views can be null here, because the constructor assigns all ten before it
    // can return.
    imgRightSubmitView.setOnClickListener(null);
    imgRightSubmitView = null;
    personalInfoChangeHeadView.setOnClickListener(null);
    personalInfoChangeHeadView = null;
    personalInfoEtAdressView.setOnClickListener(null);
    personalInfoEtAdressView = null;
    personalInfoConfirmView.setOnClickListener(null);
    personalInfoConfirmView = null;
    tvOthersPhoneBtnView.setOnClickListener(null);
    tvOthersPhoneBtnView = null;
    layPwdShowView.setOnClickListener(null);
    layPwdShowView = null;
    personalInfoSexView.setOnClickListener(null);
    personalInfoSexView = null;
    introductionClearView.setOnClickListener(null);
    introductionClearView = null;
    personalInfoCoverView.setOnClickListener(null);
    personalInfoCoverView = null;
    coverDeleteView.setOnClickListener(null);
    coverDeleteView = null;
  }
}
