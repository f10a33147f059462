/*
 * Connects NewRegisterActivity2's fields to views under a root view and routes clicks from six of
 * those views to the activity's onClick, passing the clicked view. The constructor fills
 * twenty-seven fields, and each of the six clickable views is also kept in a private field here.
 * unbind clears the target reference, nulls all twenty-seven fields and removes the six listeners.
 * It throws if called a second time.
 */
package com.evmeto.news.memberCenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class NewRegisterActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null state to reject a second call.
   */
  private NewRegisterActivity2 target;

  /**
   * These six fields mirror the clickable views so their listeners can still be removed in unbind
   * after the activity's fields are nulled.
   */
  private View imgLeftNavagationBackView;

  private View btnRegistView;

  private View layoutGetCodeView;

  private View tvLoginCountryCodeView;

  private View tvVoiceCodeView;

  private View layPwdShowView;

  public NewRegisterActivity2_ViewBinding(NewRegisterActivity2 target) {
    // With no explicit root, the decor view of the activity's window is searched, so the layout
    // must already be set on the activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewRegisterActivity2_ViewBinding(final NewRegisterActivity2 target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id raises an error whose message includes the quoted
    // field text, and the typed lookup or cast checks the declared widget class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The back arrow field is bound to R.id.iv_back, an id that does not follow the field name;
    // renaming either side means editing this line and its description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'imgLeftNavagationBack' and method 'onClick'");
    target.imgLeftNavagationBack = Utils.castView(view, R.id.iv_back, "field 'imgLeftNavagationBack'", ImageView.class);
    imgLeftNavagationBackView = view;
    // Every clickable view gets its own debouncing listener, but all six forward to the same
    // onClick, so which control was pressed is known only from the view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layRegistPwdOne = Utils.findRequiredViewAsType(source, R.id.lay_regist_pwd_one, "field 'layRegistPwdOne'", LinearLayout.class);
    target.layRegistPwdTwo = Utils.findRequiredViewAsType(source, R.id.lay_regist_pwd_two, "field 'layRegistPwdTwo'", LinearLayout.class);
    target.layRegistSharetoCode = Utils.findRequiredViewAsType(source, R.id.lay_regist_shareto_code, "field 'layRegistSharetoCode'", LinearLayout.class);
    target.edtRegistPwdOne = Utils.findRequiredViewAsType(source, R.id.edt_regist_pwd_one, "field 'edtRegistPwdOne'", TypefaceEditText.class);
    target.edtRegistPwdTwo = Utils.findRequiredViewAsType(source, R.id.edt_regist_pwd_two, "field 'edtRegistPwdTwo'", TypefaceEditText.class);
    target.edtRegistShareTToCode = Utils.findRequiredViewAsType(source, R.id.edt_regist_shareto_code, "field 'edtRegistShareTToCode'", TypefaceEditText.class);
    target.ivRegistShareToCode = Utils.findRequiredViewAsType(source, R.id.iv_regist_shareto_code, "field 'ivRegistShareToCode'", ImageView.class);
    // btnRegist is bound to R.id.btn_regist and sends its clicks to onClick in the same way as the
    // back arrow.
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", Button.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layoutGetCode is a LinearLayout that takes clicks itself, while tvGetGode, bound below to
    // R.id.tv_get_code, gets no listener of its own here.
    view = Utils.findRequiredView(source, R.id.layout_get_code, "field 'layoutGetCode' and method 'onClick'");
    target.layoutGetCode = Utils.castView(view, R.id.layout_get_code, "field 'layoutGetCode'", LinearLayout.class);
    layoutGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editPhoneNum = Utils.findRequiredViewAsType(source, R.id.edit_phone_num, "field 'editPhoneNum'", TypefaceEditText.class);
    target.edtRegistCode = Utils.findRequiredViewAsType(source, R.id.edt_regist_code, "field 'edtRegistCode'", TypefaceEditText.class);
    // tvGetGode is typed as TypefaceTextViewInCircle, so the view declared for R.id.tv_get_code in
    // the layout must be that class or the lookup fails.
    target.tvGetGode = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tvGetGode'", TypefaceTextViewInCircle.class);
    target.Vercode = Utils.findRequiredViewAsType(source, R.id.vercode, "field 'Vercode'", LinearLayout.class);
    // The country code text is clickable, while ll_new_login_country_code and country_right_back,
    // bound at the end, get no listener.
    view = Utils.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
    target.tvLoginCountryCode = Utils.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'", TextView.class);
    tvLoginCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvVercodeNull maps to R.id.tv_vercode_get_null and is display-only in this binding.
    target.tvVercodeNull = Utils.findRequiredViewAsType(source, R.id.tv_vercode_get_null, "field 'tvVercodeNull'", TextView.class);
    // tvVoiceCode is bound to R.id.tv_voice_regist, another id that differs from the field name.
    view = Utils.findRequiredView(source, R.id.tv_voice_regist, "field 'tvVoiceCode' and method 'onClick'");
    target.tvVoiceCode = Utils.castView(view, R.id.tv_voice_regist, "field 'tvVoiceCode'", TextView.class);
    tvVoiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layPwdShow (R.id.lay_regist_pwd_show) takes clicks, while ivPwdShow, bound right after it,
    // gets none.
    view = Utils.findRequiredView(source, R.id.lay_regist_pwd_show, "field 'layPwdShow' and method 'onClick'");
    target.layPwdShow = Utils.castView(view, R.id.lay_regist_pwd_show, "field 'layPwdShow'", LinearLayout.class);
    layPwdShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPwdShow = Utils.findRequiredViewAsType(source, R.id.iv_regist_pwd_show, "field 'ivPwdShow'", ImageView.class);
    // tvRole uses R.id.tv_role_regist; the six fields after it keep snake_case names that match
    // their ids exactly.
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tv_role_regist, "field 'tvRole'", TextView.class);
    target.pwd_hint_parent_layout = Utils.findRequiredViewAsType(source, R.id.pwd_hint_parent_layout, "field 'pwd_hint_parent_layout'", LinearLayout.class);
    target.pwd_hint_1 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_1, "field 'pwd_hint_1'", TextView.class);
    target.pwd_hint_2 = Utils.findRequiredViewAsType(source, R.id.pwd_hint_2, "field 'pwd_hint_2'", TextView.class);
    target.country_right_back = Utils.findRequiredViewAsType(source, R.id.country_right_back, "field 'country_right_back'", ImageView.class);
    target.ll_new_login_country_code = Utils.findRequiredViewAsType(source, R.id.ll_new_login_country_code, "field 'll_new_login_country_code'", LinearLayout.class);
    target.phone_layout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phone_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the activity's fields can still be cleared
    // below.
    NewRegisterActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added to the constructor needs a
    // matching line, or the activity keeps its view reference after unbinding.
    target.toolbar = null;
    target.imgLeftNavagationBack = null;
    target.layRegistPwdOne = null;
    target.layRegistPwdTwo = null;
    target.layRegistSharetoCode = null;
    target.edtRegistPwdOne = null;
    target.edtRegistPwdTwo = null;
    target.edtRegistShareTToCode = null;
    target.ivRegistShareToCode = null;
    target.btnRegist = null;
    target.layoutGetCode = null;
    target.editPhoneNum = null;
    target.edtRegistCode = null;
    target.tvGetGode = null;
    target.Vercode = null;
    target.tvLoginCountryCode = null;
    target.tvVercodeNull = null;
    target.tvVoiceCode = null;
    target.layPwdShow = null;
    target.ivPwdShow = null;
    target.tvRole = null;
    target.pwd_hint_parent_layout = null;
    target.pwd_hint_1 = null;
    target.pwd_hint_2 = null;
    target.country_right_back = null;
    target.ll_new_login_country_code = null;
    target.phone_layout = null;

    // Detaching goes through the stored views because the target fields were nulled above, and
    // each stored view is dropped right after its listener is removed.
    imgLeftNavagationBackView.setOnClickListener(null);
    imgLeftNavagationBackView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    layoutGetCodeView.setOnClickListener(null);
    layoutGetCodeView = null;
    tvLoginCountryCodeView.setOnClickListener(null);
    tvLoginCountryCodeView = null;
    tvVoiceCodeView.setOnClickListener(null);
    tvVoiceCodeView = null;
    layPwdShowView.setOnClickListener(null);
    layPwdShowView = null;
  }
}
