/*
 * Fills the two view fields of a ColumnSpecialApter.ViewHolder by id from its item view. On unbind
 * it clears them along with its own target.
 */
package com.evmeto.news.subscribe.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class ColumnSpecialApter$ViewHolder_ViewBinding implements Unbinder {
    private ColumnSpecialApter.ViewHolder target;

    public ColumnSpecialApter$ViewHolder_ViewBinding(ColumnSpecialApter.ViewHolder target,
                                                   View source) {
        this.target = target;

        // Butter Knife throws IllegalStateException if the id is missing or the view has the wrong
        // type, naming the quoted field in the message.
        target.columnSpecialImg = Utils.findRequiredViewAsType(source, R.id.column_special_img, "field 'columnSpecialImg'", ImageView.class);
        target.columnSpecialName = Utils.findRequiredViewAsType(source, R.id.column_special_name, "field 'columnSpecialName'", TextView.class);
    }

    @Override
    public void unbind() {
        ColumnSpecialApter.ViewHolder target = this.target;
        // A second unbind throws, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.columnSpecialImg = null;
        target.columnSpecialName = null;
    }
}
