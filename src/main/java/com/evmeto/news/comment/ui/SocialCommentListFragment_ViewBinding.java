/*
 * Binds SocialCommentListFragment's seven view fields to the views found in its inflated layout,
 * and releases them in unbind. The IDs and types match CommentListFragment_ViewBinding, so both
 * fragments need layouts of the same structure. Any missing ID or mismatched view type makes the
 * constructor throw.
 */
package com.evmeto.news.comment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class SocialCommentListFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind; a null value signals that the bindings are gone.
     */
    private SocialCommentListFragment target;

    public SocialCommentListFragment_ViewBinding(SocialCommentListFragment target, View source) {
        this.target = target;

        // comment_list must be a ListViewOfNews in this layout, unlike the RecyclerView expected
        // by CommentListFragmentNew_ViewBinding.
        target.lvCommentList = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'lvCommentList'", ListViewOfNews.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TypefaceTextView.class);
        target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_no_data, "field 'ivNoData'", ImageView.class);
        target.listview_top = Utils.findRequiredViewAsType(source, R.id.listview_top, "field 'listview_top'", TextView.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SocialCommentListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first makes a second unbind throw rather than silently repeat.
        this.target = null;

        target.lvCommentList = null;
        target.contentInitProgressbar = null;
        target.tvNoData = null;
        target.ivNoData = null;
        target.listview_top = null;
        target.parent_layout = null;
        target.noDataLayout = null;
    }
}
