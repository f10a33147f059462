/*
 * Wires NewLoginActivity's login form. The constructor finds nineteen views under the root, stores
 * each in a field of the activity, and hangs a debounced click listener on twelve of them. All
 * twelve listeners forward to the single target.onClick, which has to tell the views apart by
 * their IDs. Each clicked view is also kept in a private field of this binding, because unbind
 * needs it to detach the listener after the activity's fields are cleared. The binding lives from
 * construction to one unbind; a second unbind throws.
 */
package com.evmeto.news.memberCenter.ui;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;

/**
 * Binds NewLoginActivity's views and click handlers by view ID, as ButterKnife's generated bindings do.
 */
public class NewLoginActivity_ViewBinding implements Unbinder {
  private NewLoginActivity target;

  /**
   * These twelve view fields exist only so unbind can reach the clicked views; they mirror the
   * activity's fields but stay set after those are nulled.
   */
  private View btnLoginView;

  private View btnRegistView;

  private View newloginForgetPasswordView;

  private View newloginForgetPasswordTvView;

  private View imgCheckboxView;

  private View ivNewloginWbView;

  private View ivNewloginWxView;

  private View ivNewloginQqView;

  private View ivNewloginFacebookView;

  private View tvLoginCountryCodeView;

  private View tvProtocolHtmlView;

  private View tvPrivcayHtmlView;

  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    // The one-argument form searches the activity's decor view, so it needs the content view set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    // view is reused for every clickable: it holds the untyped lookup, which is cast to the
    // field's type, saved for unbind and given a listener.
    View view;
    // findRequiredView throws IllegalStateException with this description if the ID is missing,
    // and castView throws if the view is not an ImageView; views bound before a failure stay
    // assigned.
    view = Utils.findRequiredView(source, R.id.iv_newlogin_qq, "field 'ivNewLoginQq' and method 'onClick'");
    target.ivNewLoginQq = Utils.castView(view, R.id.iv_newlogin_qq, "field 'ivNewLoginQq'", ImageView.class);
    ivNewloginQqView = view;
    // DebouncingOnClickListener ignores clicks after one is handled until a runnable posted to the
    // main thread re-enables them. That flag is shared by every such listener, so a quick double
    // tap calls onClick once, and a tap on another view in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; since every listener calls the same onClick, its ID is the only
        // thing that tells the twelve cases apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newlogin_wb, "field 'ivNewloginWb' and method 'onClick'");
    target.ivNewloginWb = Utils.castView(view, R.id.iv_newlogin_wb, "field 'ivNewloginWb'", ImageView.class);
    ivNewloginWbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newlogin_wx, "field 'ivNewloginWx' and method 'onClick'");
    target.ivNewloginWx = Utils.castView(view, R.id.iv_newlogin_wx, "field 'ivNewloginWx'", ImageView.class);
    ivNewloginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook' and method 'onClick'");
    target.ivNewloginFacebook = Utils.castView(view, R.id.iv_newlogin_facebook, "field 'ivNewloginFacebook'", ImageView.class);
    ivNewloginFacebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four are bound without listeners: the keyboard view, the toolbar, and the phone and
    // password inputs.
    target.keyboardview = Utils.findRequiredViewAsType(source, R.id.keyboardview, "field 'keyboardview'", KeyboardView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtLoginPhone = Utils.findRequiredViewAsType(source, R.id.edt_login_phone, "field 'edtLoginPhone'", TypefaceEditText.class);
    target.edtLoginPassword = Utils.findRequiredViewAsType(source, R.id.edt_login_password, "field 'edtLoginPassword'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // imgCheckbox is a CompoundButton, which toggles its checked state in performClick before the
    // listener runs, so the state changes even when the debouncer drops the call to onClick.
    view = Utils.findRequiredView(source, R.id.img_checkbox, "field 'imgCheckbox' and method 'onClick'");
    target.imgCheckbox = Utils.castView(view, R.id.img_checkbox, "field 'imgCheckbox'", AppCompatCheckBox.class);
    imgCheckboxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol_html, "field 'tvProtocolHtml' and method 'onClick'");
    target.tvProtocolHtml = Utils.castView(view, R.id.tv_protocol_html, "field 'tvProtocolHtml'", TypefaceTextView.class);
    tvProtocolHtmlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = Utils.castView(view, R.id.btn_regist, "field 'btnRegist'", TextView.class);
    btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.newlogin_forget_password, "field 'newloginForgetPassword' and method 'onClick'");
    target.newloginForgetPassword = Utils.castView(view, R.id.newlogin_forget_password, "field 'newloginForgetPassword'", ImageView.class);
    newloginForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The forget-password image and its text are separate views under different IDs, and both
    // reach onClick.
    view = Utils.findRequiredView(source, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv' and method 'onClick'");
    target.newLoginForgetPasswordTv = Utils.castView(view, R.id.newlogin_forget_password_tv, "field 'newLoginForgetPasswordTv'", TextView.class);
    newloginForgetPasswordTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_country_code, "field 'tvLoginCountryCode' and method 'onClick'");
    target.tvLoginCountryCode = Utils.castView(view, R.id.tv_login_country_code, "field 'tvLoginCountryCode'", TextView.class);
    tvLoginCountryCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvThridLoginTopMsg = Utils.findRequiredViewAsType(source, R.id.tv_thrid_login_top_msg, "field 'tvThridLoginTopMsg'", TextView.class);
    // The description strings name the field as the activity declares it, here tv_privcay_html,
    // and appear only in the error message of a failed lookup.
    view = Utils.findRequiredView(source, R.id.tv_privcay_html, "field 'tv_privcay_html' and method 'onClick'");
    target.tv_privcay_html = Utils.castView(view, R.id.tv_privcay_html, "field 'tv_privcay_html'", TypefaceTextView.class);
    tvPrivcayHtmlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.country_back_iv = Utils.findRequiredViewAsType(source, R.id.country_back_iv, "field 'country_back_iv'", ImageView.class);
    target.tvLoginUserprotocolText = Utils.findRequiredViewAsType(source, R.id.tv_login_userprotocol_text, "field 'tvLoginUserprotocolText'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    // Reading and clearing target first makes a repeated unbind fail at once with
    // IllegalStateException.
    NewLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, nineteen in all, so the activity keeps no views after
    // unbind.
    target.ivNewLoginQq = null;
    target.ivNewloginWb = null;
    target.ivNewloginWx = null;
    target.ivNewloginFacebook = null;
    target.keyboardview = null;
    target.toolbar = null;
    target.edtLoginPhone = null;
    target.edtLoginPassword = null;
    target.btnLogin = null;
    target.imgCheckbox = null;
    target.tvProtocolHtml = null;
    target.btnRegist = null;
    target.newloginForgetPassword = null;
    target.newLoginForgetPasswordTv = null;
    target.tvLoginCountryCode = null;
    target.tvThridLoginTopMsg = null;
    target.tv_privcay_html = null;
    target.country_back_iv = null;
    target.tvLoginUserprotocolText = null;

    // Each listener is an anonymous class holding the activity, so removing it stops the view from
    // keeping the activity reachable; the saved view is then dropped too.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnRegistView.setOnClickListener(null);
    btnRegistView = null;
    newloginForgetPasswordView.setOnClickListener(null);
    newloginForgetPasswordView = null;
    newloginForgetPasswordTvView.setOnClickListener(null);
    newloginForgetPasswordTvView = null;
    imgCheckboxView.setOnClickListener(null);
    imgCheckboxView = null;
    ivNewloginWbView.setOnClickListener(null);
    ivNewloginWbView = null;
    ivNewloginWxView.setOnClickListener(null);
    ivNewloginWxView = null;
    ivNewloginQqView.setOnClickListener(null);
    ivNewloginQqView = null;
    ivNewloginFacebookView.setOnClickListener(null);
    ivNewloginFacebookView = null;
    tvLoginCountryCodeView.setOnClickListener(null);
    tvLoginCountryCodeView = null;
    tvProtocolHtmlView.setOnClickListener(null);
    tvProtocolHtmlView = null;
    tvPrivcayHtmlView.setOnClickListener(null);
    tvPrivcayHtmlView = null;
  }
}
