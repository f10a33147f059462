/*
 * Binds the tip list fragment's list, loading indicator, error layout and error text from its
 * inflated view, and clears them again in unbind. There are no click listeners, so unbind only
 * nulls the fields. It throws if it is called a second time.
 */
package com.evmeto.news.baoliao.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class MyNewsSourceReplyFragment_ViewBinding implements Unbinder {
    private MyNewsSourceReplyFragment target;

    /**
     * Only the constructor that takes a root is offered, so the caller must pass the fragment's
     * own view tree.
     */
    public MyNewsSourceReplyFragment_ViewBinding(MyNewsSourceReplyFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if its id is missing from the layout or its
        // class does not match.
        target.lvMyTipoffs = Utils.findRequiredViewAsType(source, R.id.lv_my_tipoffs, "field 'lvMyTipoffs'", ListViewOfNews.class);
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
    }

    @Override
    public void unbind() {
        MyNewsSourceReplyFragment target = this.target;
        // Guards against a second unbind, which would otherwise null fields on a fragment this
        // binding no longer owns.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMyTipoffs = null;
        target.avloadingprogressbar = null;
        target.layout_error = null;
        target.view_error_tv = null;
    }
}
