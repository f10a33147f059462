/*
 * Connects CommentListFragmentNew's view fields to the views of its inflated layout, and
 * disconnects them again. The constructor looks up each ID in source with findRequiredViewAsType,
 * which throws when a view is missing or of another type, so the layout must hold all ten. unbind
 * nulls the same fields and the stored target, and a second call throws.
 */
package com.evmeto.news.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class CommentListFragmentNew_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    private CommentListFragmentNew target;

    public CommentListFragmentNew_ViewBinding(CommentListFragmentNew target, View source) {
        this.target = target;

        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TypefaceTextView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.listview_top = Utils.findRequiredViewAsType(source, R.id.listview_top, "field 'listview_top'", TextView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        target.more_tv_view = Utils.findRequiredViewAsType(source, R.id.more_tv_view, "field 'more_tv_view'", RelativeLayout.class);
        target.more_tv = Utils.findRequiredViewAsType(source, R.id.more_tv, "field 'more_tv'", TypefaceTextView.class);

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.header_view = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'header_view'", ClassicsHeader.class);
        // comment_list is bound as a RecyclerView here, so the layout this fragment inflates must
        // hold a RecyclerView under that ID.
        target.comment_list = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'comment_list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        CommentListFragmentNew target = this.target;
        // The target is copied to a local and the field nulled first, so a repeated unbind fails
        // at once instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.contentInitProgressbar = null;
        target.tvNoData = null;
        target.ivNoData = null;
        target.listview_top = null;
        target.noDataLayout = null;
        target.more_tv_view = null;
        target.more_tv = null;
        target.refreshLayout = null;
        target.header_view = null;
        target.comment_list = null;
    }
}
