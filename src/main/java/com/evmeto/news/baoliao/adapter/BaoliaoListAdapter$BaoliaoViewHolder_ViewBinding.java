/*
 * Connects each view field of a BaoliaoListAdapter.BaoliaoViewHolder to the matching child of an
 * inflated item view, and later releases those references. The constructor looks up every id
 * inside the given source view and assigns the cast result to the holder. unbind() detaches the
 * holder first and then nulls each field, so the bindings can be cleared only once per binding
 * object.
 */
package com.evmeto.news.baoliao.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.RatioFrameLayout;

public class BaoliaoListAdapter$BaoliaoViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled. unbind() sets it to null, and a later unbind() call detects
     * a repeat by that null.
     */
    private BaoliaoListAdapter.BaoliaoViewHolder target;

    public BaoliaoListAdapter$BaoliaoViewHolder_ViewBinding(BaoliaoListAdapter.BaoliaoViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has a different type. The
        // quoted string only names the field in that error.
        target.layoutAdRatio = Utils.findRequiredViewAsType(source, R.id.layoutAdRatio, "field 'layoutAdRatio'", RatioFrameLayout.class);
        target.baoliao_type = Utils.findRequiredViewAsType(source, R.id.baoliao_type, "field 'baoliao_type'", TextView.class);
        target.saImgNewsImageRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_rou, "field 'saImgNewsImageRou'", ImageView.class);
        target.tvNewsItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_item_title, "field 'tvNewsItemTitle'", TextView.class);
        // Both the left and the right image frames are required here. The adapter binds either of
        // its two item layouts through this class, so each of those layouts must contain every id
        // looked up below.
        target.fl_news_list_nomal_left_image = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_left_image, "field 'fl_news_list_nomal_left_image'", FrameLayout.class);
        target.flNewsListNomalRightImage = Utils.findRequiredViewAsType(source, R.id.fl_news_list_nomal_right_image, "field 'flNewsListNomalRightImage'", FrameLayout.class);
        target.saImgNewsImageRightRou = Utils.findRequiredViewAsType(source, R.id.sa_img_news_image_right_rou, "field 'saImgNewsImageRightRou'", ImageView.class);
        target.baoliaoTime = Utils.findRequiredViewAsType(source, R.id.baoliao_time, "field 'baoliaoTime'", TextView.class);
        target.political_item_status = Utils.findRequiredViewAsType(source, R.id.political_item_status, "field 'political_item_status'", TextView.class);
        target.imgNumber = Utils.findRequiredViewAsType(source, R.id.img_number, "field 'imgNumber'", TextView.class);
        target.center_play_icon = Utils.findRequiredViewAsType(source, R.id.center_play_icon, "field 'center_play_icon'", ImageView.class);
        target.center_play_icon2 = Utils.findRequiredViewAsType(source, R.id.center_play_icon2, "field 'center_play_icon2'", ImageView.class);
        target.data_layout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'data_layout'", LinearLayout.class);
        target.layout_error = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The holder is copied to a local so that the field can be cleared before the views are
        // released.
        BaoliaoListAdapter.BaoliaoViewHolder target = this.target;
        // A second call finds the field already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutAdRatio = null;
        target.baoliao_type = null;
        target.saImgNewsImageRou = null;
        target.tvNewsItemTitle = null;
        target.fl_news_list_nomal_left_image = null;
        target.flNewsListNomalRightImage = null;
        target.saImgNewsImageRightRou = null;
        target.baoliaoTime = null;
        target.political_item_status = null;
        target.imgNumber = null;
        target.center_play_icon = null;
        target.center_play_icon2 = null;
        target.data_layout = null;
        target.layout_error = null;
        target.view_error_tv = null;
    }
}
