/*
 * Connects the image view in an item view to the ViewHolder field imgTopicDiscussThree1Pic,
 * looking it up by id with a required lookup of type ImageView. unbind clears the field and the
 * stored target.
 */
package com.evmeto.news.topicPlus.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

/**
 * ViewHolder
 */
public class DetailTopicImagesDiscussRVAdapter$ViewHolder_ViewBinding implements Unbinder {
    private DetailTopicImagesDiscussRVAdapter.ViewHolder target;

    public DetailTopicImagesDiscussRVAdapter$ViewHolder_ViewBinding(DetailTopicImagesDiscussRVAdapter.ViewHolder target, View source) {
        this.target = target;
        target.imgTopicDiscussThree1Pic = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_three_1_pic, "field 'imgTopicDiscussThree1Pic'", ImageView.class);
    }

    @Override
    public void unbind() {
        DetailTopicImagesDiscussRVAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imgTopicDiscussThree1Pic = null;
    }
}
