/*
 * Binds the activity's layout_newslist_content FrameLayout, looking it up from the window's decor
 * view by default, and clears it again on unbind.
 */
package com.evmeto.news.subscribe.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class SubRanKingNewsListActivity_ViewBinding implements Unbinder {
    private SubRanKingNewsListActivity target;

    public SubRanKingNewsListActivity_ViewBinding(SubRanKingNewsListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubRanKingNewsListActivity_ViewBinding(SubRanKingNewsListActivity target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the view is missing or has another type.
        target.layout_newslist_content = Utils.findRequiredViewAsType(source, R.id.layout_newslist_content, "field 'layout_newslist_content'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        SubRanKingNewsListActivity target = this.target;
        // A second unbind throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_newslist_content = null;
    }
}
