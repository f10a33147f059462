/*
 * Binds HomeServiceFragment's list, loading indicator, error layouts, error image and restriction
 * text to their views. Clicks on the error layout are passed to the fragment's onClick. The only
 * constructor takes an explicit root, which the caller supplies from the fragment's view. unbind
 * clears the fields and detaches the click listener, and works only once.
 */
package com.evmeto.news.home.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.wang.avi.AVLoadingIndicatorView;

public class HomeServiceFragment_ViewBinding implements Unbinder {
    private HomeServiceFragment target;

    /**
     * Kept so unbind can remove the click listener it installs.
     */
    private View layoutErrorView;

    public HomeServiceFragment_ViewBinding(final HomeServiceFragment target, View source) {
        this.target = target;

        target.wwHomeService = Utils.findRequiredViewAsType(source, R.id.ww_home_service, "field 'wwHomeService'", RecyclerView.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", AVLoadingIndicatorView.class);
        // The description names both the field and the onClick method, so the error for a missing
        // view mentions both users of this id.
        View view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        // castView checks that the found view is a LinearLayout before it is stored.
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        // The debouncing listener ignores a click that arrives right after another one, so a
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.error_iv, "field 'errorIv'", ImageView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeServiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wwHomeService = null;
        target.contentInitProgressbar = null;
        target.layoutError = null;
        target.errorIv = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;

        // Detaching the listener drops its reference to the fragment, which the view would
        // otherwise keep reachable after unbind.
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
    }
}
