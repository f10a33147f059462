/*
 * Binds the three ImageView fields of GridRecyclerAdapter.MyViewHolder to views in an item layout
 * by id, and clears them on unbind. The constructor throws if any id is missing or is not an
 * ImageView.
 */
package com.evmeto.news.util.multiplechoicealbun.adpter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class GridRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {

    private GridRecyclerAdapter.MyViewHolder target;

    public GridRecyclerAdapter$MyViewHolder_ViewBinding(GridRecyclerAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.imageview = Utils.findRequiredViewAsType(source, R.id.img_topic_dicuss_image, "field 'imageview'", ImageView.class);
        target.row_video = Utils.findRequiredViewAsType(source, R.id.video_icon, "field 'row_video'", ImageView.class);
        target.imageClose = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_image_close, "field 'imageClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        GridRecyclerAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a second unbind hit the
        // IllegalStateException above.
        this.target = null;

        target.imageview = null;
        target.row_video = null;
        target.imageClose = null;
    }
}
