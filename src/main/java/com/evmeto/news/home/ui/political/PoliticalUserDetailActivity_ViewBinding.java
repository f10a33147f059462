/*
 * Looks up six views of PoliticalUserDetailActivity by id and stores them in its fields, then
 * clears all six on unbind. The one-argument constructor searches the window's decor view, and the
 * other searches any given root. Each lookup is required, so a layout lacking one of these ids
 * fails at bind time. A second unbind throws IllegalStateException.
 */
package com.evmeto.news.home.ui.political;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class PoliticalUserDetailActivity_ViewBinding implements Unbinder {
    private PoliticalUserDetailActivity target;

    public PoliticalUserDetailActivity_ViewBinding(PoliticalUserDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PoliticalUserDetailActivity_ViewBinding(PoliticalUserDetailActivity target, View source) {
        this.target = target;

        target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
        target.tvPoliticalDetailName = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_name, "field 'tvPoliticalDetailName'", TextView.class);
        target.tvPoliticalDetailDesTop = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_des_top, "field 'tvPoliticalDetailDesTop'", TextView.class);
        target.tvPoliticalDetailJop = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_jop, "field 'tvPoliticalDetailJop'", TextView.class);
        target.img_special_back = Utils.findRequiredViewAsType(source, R.id.img_special_back, "field 'img_special_back'", ImageView.class);
        // vPoliticalContent is held as a plain View, so no type check is needed; the activity's
        // setContentView sizes this view and relies on it being set.
        target.vPoliticalContent = Utils.findRequiredView(source, R.id.v_political_content, "field 'vPoliticalContent'");
    }

    @Override
    public void unbind() {
        PoliticalUserDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind hit the check above instead of clearing
        // fields twice.
        this.target = null;

        target.imgHomePoliticalItemHead = null;
        target.tvPoliticalDetailName = null;
        target.tvPoliticalDetailDesTop = null;
        target.tvPoliticalDetailJop = null;
        target.img_special_back = null;
        target.vPoliticalContent = null;
    }
}
