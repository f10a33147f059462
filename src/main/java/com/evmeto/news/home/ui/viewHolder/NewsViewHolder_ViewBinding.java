/*
 * Binder that ButterKnife finds by name for NewsViewHolder: the constructor looks up each view by
 * ID and assigns it to the holder, and unbind clears those fields again.
 */
package com.evmeto.news.home.ui.viewHolder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.RoundImageView;

public class NewsViewHolder_ViewBinding implements Unbinder {
    private NewsViewHolder target;

    public NewsViewHolder_ViewBinding(NewsViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when a view with this ID is missing or has another type,
        // so the item layout must contain all three.
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
        target.ratioFrameLayout = Utils.findRequiredViewAsType(source, R.id.ratioFrameLayout, "field 'ratioFrameLayout'", RatioFrameLayout.class);
        target.imageview = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'imageview'", RoundImageView.class);
    }

    @Override
    public void unbind() {
        NewsViewHolder target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parent_layout = null;
        target.ratioFrameLayout = null;
        target.imageview = null;
    }
}
