/*
 * Fills four view fields of a ColumnRecommenddapter.ViewHolder by id from its item view. On unbind
 * it clears them along with its own target. people_layout is not handled here; the holder
 * constructor looks it up itself.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class ColumnRecommenddapter$ViewHolder_ViewBinding implements Unbinder {
    private ColumnRecommenddapter.ViewHolder target;

    public ColumnRecommenddapter$ViewHolder_ViewBinding(ColumnRecommenddapter.ViewHolder target,
                                                      View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent, so every layout variant
        // the adapter inflates must contain all four ids.
        target.columnReImg = Utils.findRequiredViewAsType(source, R.id.column_re_img, "field 'columnReImg'", ImageView.class);
        target.columnReName = Utils.findRequiredViewAsType(source, R.id.column_re_name, "field 'columnReName'", TextView.class);
        target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", LinearLayout.class);
        // Bound as a plain View, so any view type carrying this id works.
        target.parent_layout = Utils.findRequiredView(source, R.id.parent_layout, "field 'parent_layout'");
    }

    @Override
    public void unbind() {
        ColumnRecommenddapter.ViewHolder target = this.target;
        // Unbinding twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.columnReImg = null;
        target.columnReName = null;
        target.recommendLayout = null;
        target.parent_layout = null;
    }
}
