/*
 * Binds TvcastSavListFragment's four annotated view fields from a source view and routes
 * layout_error clicks to onViewClicked through a debouncing listener. The constructor does the
 * binding, and unbind undoes it exactly once.
 */
package com.evmeto.news.tvcast.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.evmeto.news.widget.TypefaceTextView;

public class TvcastSavListFragment_ViewBinding implements Unbinder {
    private TvcastSavListFragment target;

    private View layoutErrorView;





    public TvcastSavListFragment_ViewBinding(final TvcastSavListFragment target, View source) {
        this.target = target;

        // Butter Knife's required lookups throw IllegalStateException if the id is missing from
        // the layout or the view has a different type.
        target.sav_listview = Utils.findRequiredViewAsType(source, R.id.sav_listview, "field 'sav_listview'", ListViewOfNews.class);


        View view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");

        target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        // The error view is kept so that unbind can detach its click listener.
        layoutErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });

        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
        target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        TvcastSavListFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.sav_listview = null;

        target.layout_error = null;
        target.view_error_tv = null;
        target.view_error_iv = null;

        // Removing the listener stops the view from keeping a reference to the fragment.
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;


    }
}
