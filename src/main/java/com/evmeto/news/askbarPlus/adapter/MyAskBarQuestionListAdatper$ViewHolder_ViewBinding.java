/*
 * Binds the five views of a question-list row into a MyAskBarQuestionListAdatper.ViewHolder by id
 * and type, and nulls them again on unbind. unbind may run only once per binding.
 */
package com.evmeto.news.askbarPlus.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class MyAskBarQuestionListAdatper$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws IllegalStateException.
   */
  private MyAskBarQuestionListAdatper.ViewHolder target;

  public MyAskBarQuestionListAdatper$ViewHolder_ViewBinding(
      MyAskBarQuestionListAdatper.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, fails here with the field named in the message.
    target.tvMyAskbarQuestionTag = Utils.findRequiredViewAsType(source, R.id.tv_my_askbar_question_tag, "field 'tvMyAskbarQuestionTag'", TextView.class);
    target.tvMyAskbarQuestionTime = Utils.findRequiredViewAsType(source, R.id.tv_my_askbar_question_time, "field 'tvMyAskbarQuestionTime'", TextView.class);
    target.tvMyAskbarQuestionContent = Utils.findRequiredViewAsType(source, R.id.tv_my_askbar_question_content, "field 'tvMyAskbarQuestionContent'", TypefaceTextViewInCircle.class);
    target.tvMyAskbarQuestionStatus = Utils.findRequiredViewAsType(source, R.id.tv_my_askbar_question_status, "field 'tvMyAskbarQuestionStatus'", TextView.class);
    target.imgMyAskbarQuestionRepled = Utils.findRequiredViewAsType(source, R.id.img_my_askbar_question_repled, "field 'imgMyAskbarQuestionRepled'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyAskBarQuestionListAdatper.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding no longer holds the holder.
    this.target = null;

    // Drops the holder's references to the row's views.
    target.tvMyAskbarQuestionTag = null;
    target.tvMyAskbarQuestionTime = null;
    target.tvMyAskbarQuestionContent = null;
    target.tvMyAskbarQuestionStatus = null;
    target.imgMyAskbarQuestionRepled = null;
  }
}
