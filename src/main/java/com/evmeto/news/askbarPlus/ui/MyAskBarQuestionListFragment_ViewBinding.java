/*
 * Butter Knife view binding for MyAskBarQuestionListFragment. The constructor finds the list view,
 * the no-data layout and its image by id in the inflated view and assigns them to the fragment's
 * fields. unbind sets those fields back to null.
 */
package com.evmeto.news.askbarPlus.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;

public class MyAskBarQuestionListFragment_ViewBinding implements Unbinder {
    private MyAskBarQuestionListFragment target;

    public MyAskBarQuestionListFragment_ViewBinding(MyAskBarQuestionListFragment target, View source) {
        this.target = target;

        // Each findRequired lookup throws if the layout lacks the id or the view has a different
        // type.
        target.lvMyAskbarQuestions = Utils.findRequiredViewAsType(source, R.id.lv_my_askbar_questions, "field 'lvMyAskbarQuestions'", ListViewOfNews.class);
        target.llMyAskbarPlusNoData = Utils.findRequiredView(source, R.id.ll_my_askbar_plus_no_data, "field 'llMyAskbarPlusNoData'");
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_my_askbar_plus_no_data, "field 'errorIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyAskBarQuestionListFragment target = this.target;
        // unbind may run once per binding; a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMyAskbarQuestions = null;
        target.llMyAskbarPlusNoData = null;
        target.errorIv = null;
    }
}
