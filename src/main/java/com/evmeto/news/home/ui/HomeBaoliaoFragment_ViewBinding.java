/*
 * Fills the view fields of a HomeBaoliaoFragment from a given root view and clears them again on
 * unbind. The constructor looks up each id inside source, checks the view's class and assigns it
 * to the matching fragment field. No listeners are attached, so unbind only has to null fields.
 * With no single-argument constructor, the caller supplies the root, such as the fragment's
 * inflated view, and must create the binder after that view exists.
 */
package com.evmeto.news.home.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.MarQueeTextView;
import com.evmeto.news.widget.MyGridView;
import com.evmeto.news.widget.TypefaceButton;
import com.evmeto.news.widget.TypefaceEditText;
import com.evmeto.news.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class HomeBaoliaoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind clears this, and the null value is how it rejects a second call.
   */
  private HomeBaoliaoFragment target;

  /**
   * Each lookup throws IllegalStateException, quoting the field description, when an id is absent
   * from source or its view is not of the stated class. Construction either binds every field or
   * stops partway, leaving the fields assigned before the failure set on the fragment.
   */
  public HomeBaoliaoFragment_ViewBinding(HomeBaoliaoFragment target, View source) {
    this.target = target;

    // The three radio buttons and their RadioGroup are bound as separate fields. The group is
    // looked up by its own id rather than reached through the buttons.
    target.radioBtn01Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn01_bl, "field 'radioBtn01Bl'", RadioButton.class);
    target.radioBtn02Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn02_bl, "field 'radioBtn02Bl'", RadioButton.class);
    target.radioBtn03Bl = Utils.findRequiredViewAsType(source, R.id.radio_btn03_bl, "field 'radioBtn03Bl'", RadioButton.class);
    target.rgTopTypeBl = Utils.findRequiredViewAsType(source, R.id.rg_top_type_bl, "field 'rgTopTypeBl'", RadioGroup.class);
    target.etBaoliaoTitle = Utils.findRequiredViewAsType(source, R.id.et_baoliao_title, "field 'etBaoliaoTitle'", EditText.class);
    target.etBaoliaoContent = Utils.findRequiredViewAsType(source, R.id.et_baoliao_content, "field 'etBaoliaoContent'", EditText.class);
    target.grideviewImagesBl = Utils.findRequiredViewAsType(source, R.id.grideview_images_bl, "field 'grideviewImagesBl'", MyGridView.class);
    target.gridRecycler = Utils.findRequiredViewAsType(source, R.id.grid_recycler, "field 'gridRecycler'", RecyclerView.class);
    // The name and phone inputs must be TypefaceEditText. The title and content inputs above only
    // need to be EditText or a subclass of it.
    target.etBaoliaoName = Utils.findRequiredViewAsType(source, R.id.et_baoliao_name, "field 'etBaoliaoName'", TypefaceEditText.class);
    target.etBaoliaoPhone = Utils.findRequiredViewAsType(source, R.id.et_baoliao_phone, "field 'etBaoliaoPhone'", TypefaceEditText.class);
    target.cb_agreement_layout = Utils.findRequiredViewAsType(source, R.id.cb_agreement_layout, "field 'cb_agreement_layout'", RelativeLayout.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TypefaceTextView.class);
    target.btnCommitBl = Utils.findRequiredViewAsType(source, R.id.btn_commit_bl, "field 'btnCommitBl'", TypefaceButton.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", MaterialProgressBar.class);
    // Unlike the activity's layoutError, this one gets no click listener, so it is a plain field.
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    target.errorIv = Utils.findRequiredViewAsType(source, R.id.errorIv, "field 'errorIv'", ImageView.class);
    target.llBaoLiaoMarquee = Utils.findRequiredViewAsType(source, R.id.ll_baoliao_marquee, "field 'llBaoLiaoMarquee'", LinearLayout.class);
    target.tvBaoLiaoMarquee = Utils.findRequiredViewAsType(source, R.id.tv_baoliao_marquee, "field 'tvBaoLiaoMarquee'", MarQueeTextView.class);
    target.ivBaoLiaoMarquee = Utils.findRequiredViewAsType(source, R.id.iv_baoliao_marquee, "field 'ivBaoLiaoMarquee'", ImageView.class);
    // tvBaoliaoTitle, tvBaoliao1, tvBaoliao3, tvBaoliao4 and tvBaoliao5 are checked as ImageView,
    // while tvBaoliao2 is checked as TypefaceTextView. The layout must declare each id with a
    // matching class or binding throws.
    target.tvBaoliaoTitle = Utils.findRequiredViewAsType(source, R.id.tv_baoliaoTitle, "field 'tvBaoliaoTitle'", ImageView.class);
    target.tvBaoliao1 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao1, "field 'tvBaoliao1'", ImageView.class);
    target.tvBaoliao2 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao2, "field 'tvBaoliao2'", TypefaceTextView.class);
    target.tvBaoliao3 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao3, "field 'tvBaoliao3'", ImageView.class);
    target.tvBaoliao4 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao4, "field 'tvBaoliao4'", ImageView.class);
    target.tvBaoliao5 = Utils.findRequiredViewAsType(source, R.id.tv_baoliao5, "field 'tvBaoliao5'", ImageView.class);
    target.baoliao_layout = Utils.findRequiredViewAsType(source, R.id.baoliao_layout, "field 'baoliao_layout'", LinearLayout.class);
    target.class_parent_layout = Utils.findRequiredViewAsType(source, R.id.class_parent_layout, "field 'class_parent_layout'", LinearLayout.class);
    target.class_recyclerview = Utils.findRequiredViewAsType(source, R.id.class_recyclerview, "field 'class_recyclerview'", RecyclerView.class);
    target.class_red_dot = Utils.findRequiredViewAsType(source, R.id.class_red_dot, "field 'class_red_dot'", ImageView.class);
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy plus early clear means a repeated unbind throws IllegalStateException instead
    // of silently succeeding.
    HomeBaoliaoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are released, because this binder attached no listeners. After this, fragment
    // code must not touch these views until a new binder is created.
    target.radioBtn01Bl = null;
    target.radioBtn02Bl = null;
    target.radioBtn03Bl = null;
    target.rgTopTypeBl = null;
    target.etBaoliaoTitle = null;
    target.etBaoliaoContent = null;
    target.grideviewImagesBl = null;
    target.gridRecycler = null;
    target.etBaoliaoName = null;
    target.etBaoliaoPhone = null;
    target.cb_agreement_layout = null;
    target.cbAgreement = null;
    target.tvAgreement = null;
    target.btnCommitBl = null;
    target.progressBar = null;
    target.layoutError = null;
    target.errorIv = null;
    target.llBaoLiaoMarquee = null;
    target.tvBaoLiaoMarquee = null;
    target.ivBaoLiaoMarquee = null;
    target.tvBaoliaoTitle = null;
    target.tvBaoliao1 = null;
    target.tvBaoliao2 = null;
    target.tvBaoliao3 = null;
    target.tvBaoliao4 = null;
    target.tvBaoliao5 = null;
    target.baoliao_layout = null;
    target.class_parent_layout = null;
    target.class_recyclerview = null;
    target.class_red_dot = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;
  }
}
