/*
 * Binds and unbinds the three views of one cell holder in the service grid. The constructor looks
 * up each view id inside the cell's root view and stores it in the holder's field. It fails with
 * the quoted field name if a view is missing or has another type. unbind clears the same fields
 * and works once per binding.
 */
package com.evmeto.news.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder target;

    public HomeServiceFragment$MyRecylerViewAdapter$MyViewHolder_ViewBinding(HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.homeServiceGriditemImage = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_image, "field 'homeServiceGriditemImage'", ImageView.class);
        target.homeServiceGriditemTitle = Utils.findRequiredViewAsType(source, R.id.home_service_griditem_title, "field 'homeServiceGriditemTitle'", TextView.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        HomeServiceFragment.MyRecylerViewAdapter.MyViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once; the holder fields are nulled after the binding has let go of its target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeServiceGriditemImage = null;
        target.homeServiceGriditemTitle = null;
        target.parent_layout = null;
    }
}
