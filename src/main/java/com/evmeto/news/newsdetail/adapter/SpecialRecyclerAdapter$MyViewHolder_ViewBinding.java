/*
 * Binds and clears the title view of a SpecialRecyclerAdapter.MyViewHolder: the constructor finds
 * the view by id in the item layout and stores it on the holder, and unbind nulls it so the holder
 * drops the view.
 */
package com.evmeto.news.newsdetail.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;

public class SpecialRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {

    private SpecialRecyclerAdapter.MyViewHolder target;

    public SpecialRecyclerAdapter$MyViewHolder_ViewBinding(SpecialRecyclerAdapter.MyViewHolder target, View source) {
        this.target = target;

        // The quoted field description is used in the error thrown when the id is absent or the
        // view is not a TypefaceTextView.
        target.titleView = Utils.findRequiredViewAsType(source, R.id.sp_sub_column_gv_item, "field 'titleView'", TypefaceTextView.class);
    }

    @Override
    public void unbind() {
        SpecialRecyclerAdapter.MyViewHolder target = this.target;
        // A second unbind call fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
    }
}
