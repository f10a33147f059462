/*
 * Wires the activity's annotated fields to views found under a root view. Each lookup is by id and
 * is required, and some are cast to a typed view. The question and follow tabs also get debounced
 * click listeners that forward to the activity's onClick. unbind nulls every bound field and
 * removes both listeners, and it can succeed only once.
 */
package com.evmeto.news.askbarPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class MyAskBarPlusActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also makes a second unbind fail.
   */
  private MyAskBarPlusActivity target;

  /**
   * Tab views are kept so unbind can detach their click listeners.
   */
  private View questionTabView;
  private View followTabView;

  public MyAskBarPlusActivity_ViewBinding(MyAskBarPlusActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public MyAskBarPlusActivity_ViewBinding(final MyAskBarPlusActivity target, View source) {
    this.target = target;

    target.myAskbarPlusRecommendList = Utils.findRequiredViewAsType(source, R.id.my_askbar_plus_recommend_list, "field 'myAskbarPlusRecommendList'", FrameLayout.class);
    target.myAskbarDataList = Utils.findRequiredViewAsType(source, R.id.my_askbar_data_list, "field 'myAskbarDataList'", LinearLayout.class);
    target.llMyAskbarPlusLoading = Utils.findRequiredView(source, R.id.ll_my_askbar_plus_loading, "field 'llMyAskbarPlusLoading'");
    // The description string names the field and method for the error raised when the id is
    // missing.
    View view = Utils.findRequiredView(source, R.id.tv_my_askbar_plus_question, "field 'tvMyAskbarPlusQuestion' and method 'onClick'");
    target.tvMyAskbarPlusQuestion = Utils.castView(view, R.id.tv_my_askbar_plus_question, "field 'tvMyAskbarPlusQuestion'", TextView.class);
    questionTabView = view;
    // The debouncing wrapper suppresses rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_askbar_plus_follow, "field 'tvMyAskbarPlusFollow' and method 'onClick'");
    target.tvMyAskbarPlusFollow = Utils.castView(view, R.id.tv_my_askbar_plus_follow, "field 'tvMyAskbarPlusFollow'", TextView.class);
    followTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myAskbarPlusQuestionFollow = Utils.findRequiredViewAsType(source, R.id.my_askbar_plus_question_follow, "field 'myAskbarPlusQuestionFollow'", LinearLayout.class);
    target.vpMyAskbarPlus = Utils.findRequiredViewAsType(source, R.id.vp_my_askbar_plus, "field 'vpMyAskbarPlus'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyAskBarPlusActivity target = this.target;
    // A second call throws IllegalStateException instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myAskbarPlusRecommendList = null;
    target.myAskbarDataList = null;
    target.llMyAskbarPlusLoading = null;
    target.tvMyAskbarPlusQuestion = null;
    target.tvMyAskbarPlusFollow = null;
    target.myAskbarPlusQuestionFollow = null;
    target.vpMyAskbarPlus = null;

    questionTabView.setOnClickListener(null);
    questionTabView = null;
    followTabView.setOnClickListener(null);
    followTabView = null;
  }
}
