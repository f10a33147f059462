/*
 * Binds MyTopicFollowFragment's list view and empty-state layout from the inflated view by ID, and
 * clears them on unbind.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;

public class MyTopicFollowFragment_ViewBinding implements Unbinder {
    private MyTopicFollowFragment target;

    public MyTopicFollowFragment_ViewBinding(MyTopicFollowFragment target, View source) {
        this.target = target;

        target.lvMyTopicFollow = Utils.findRequiredViewAsType(source, R.id.lv_my_topic_follow, "field 'lvMyTopicFollow'", ListViewOfNews.class);
        // The empty-state view is looked up as a LinearLayout, so a view of another type under
        // this ID fails the binding.
        target.ll_my_topic_discuss_no_data = Utils.findRequiredViewAsType(source, R.id.ll_my_topic_discuss_no_data, "field 'll_my_topic_discuss_no_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyTopicFollowFragment target = this.target;
        // A second unbind call throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMyTopicFollow = null;
        target.ll_my_topic_discuss_no_data = null;
    }
}
