/*
 * Looks up the four view fields of FlutterZQDetailActivity by id and clears them again. The
 * one-argument constructor searches under the window's decor view. findRequiredView and
 * findRequiredViewAsType throw, naming the field, if a view is missing or has another type. unbind
 * nulls each field and works only once; a second call throws IllegalStateException.
 */
package com.evmeto.news.political.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FlutterZQDetailActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the binding as already released.
     */
    private FlutterZQDetailActivity target;

    public FlutterZQDetailActivity_ViewBinding(FlutterZQDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FlutterZQDetailActivity_ViewBinding(FlutterZQDetailActivity target, View source) {
        this.target = target;

        target.flutter_details_view = Utils.findRequiredViewAsType(source, R.id.flutter_details_view, "field 'flutter_details_view'", FrameLayout.class);
        target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.nf_progress_bar, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", RelativeLayout.class);
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        FlutterZQDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flutter_details_view = null;
        target.nfProgressBar = null;
        target.parent_layout = null;
        target.view = null;
    }
}
