/*
 * Binds MyTopicDiscussFragment's list view, empty-state view and empty-state image from the
 * inflated layout by ID, and clears them again on unbind.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;

public class MyTopicDiscussFragment_ViewBinding implements Unbinder {
    private MyTopicDiscussFragment target;

    public MyTopicDiscussFragment_ViewBinding(MyTopicDiscussFragment target, View source) {
        this.target = target;

        // A required lookup fails if the layout lacks the ID; the quoted field name is used in
        // that failure message.
        target.lvMyTopicDiscuss = Utils.findRequiredViewAsType(source, R.id.lv_my_topic_discuss, "field 'lvMyTopicDiscuss'", ListViewOfNews.class);
        target.llMyTopicDiscussNoData = Utils.findRequiredView(source, R.id.ll_my_topic_discuss_no_data, "field 'llMyTopicDiscussNoData'");
        target.errorIv= Utils.findRequiredViewAsType(source,R.id.iv_my_topic_discuss_no_data,"field 'errorIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        MyTopicDiscussFragment target = this.target;
        // unbind may run only once, because a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped first, so the bound fields are nulled through the local copy.
        this.target = null;

        target.lvMyTopicDiscuss = null;
        target.llMyTopicDiscussNoData = null;
        target.errorIv = null;
    }
}
