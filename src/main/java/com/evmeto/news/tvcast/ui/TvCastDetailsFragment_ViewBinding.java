/*
 * Binds views from a layout onto the fields of a TvCastDetailsFragment and wires its click
 * handling, then reverses both in unbind. The constructor looks up each view by resource id under
 * the given source view, checks it against the field's type and stores it on the target. Four of
 * those views, the error layout and the three date radio buttons, also get a click listener that
 * forwards to target.onViewClicked, and they are kept in private fields so unbind can detach those
 * listeners. unbind works once per instance: it nulls all twenty-two bound fields on the target
 * and releases the four listener views.
 */
package com.evmeto.news.tvcast.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.RatioFrameLayout;
import com.evmeto.news.widget.TypefaceTextView;
import com.evmeto.news.widget.ViewPagerSlide;
import com.wang.avi.AVLoadingIndicatorView;

public class TvCastDetailsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is set to null by unbind, so null here means the bindings are
     * already cleared.
     */
    private TvCastDetailsFragment target;
    /**
     * Views that carry a click listener, held only so unbind can remove each listener.
     */
    private View view7f0905ea;
    private View view7f0901d3;
    private View view7f0901d2;
    private View view7f0901cf;

    public TvCastDetailsFragment_ViewBinding(final TvCastDetailsFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onViewClicked'");
        // castView fails with a message naming this field if the found view is not a LinearLayout.
        target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        view7f0905ea = view;
        // The debouncing listener drops a click that comes in before its previous click has been
        // reset, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same handler, which can tell them apart only by the
                // view it is passed.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call, and no listener
        // is attached.
        target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
        // Looked up without a type check, so only View methods are assumed on this field.
        target.tvcast_parent_layout = Utils.findRequiredView(source, R.id.tvcast_parent_layout, "field 'tvcast_parent_layout'");
        target.tv_top_bg = Utils.findRequiredViewAsType(source, R.id.tv_top_bg, "field 'tv_top_bg'", ImageView.class);
        // Same lookup, cast and listener pattern as the error layout, repeated for each of the
        // three date buttons.
        view = Utils.findRequiredView(source, R.id.btn_yesterday2, "field 'btn_yesterday2' and method 'onViewClicked'");
        target.btn_yesterday2 = Utils.castView(view, R.id.btn_yesterday2, "field 'btn_yesterday2'", RadioButton.class);
        view7f0901d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_yesterday, "field 'btn_yesterday' and method 'onViewClicked'");
        target.btn_yesterday = Utils.castView(view, R.id.btn_yesterday, "field 'btn_yesterday'", RadioButton.class);
        view7f0901d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_today, "field 'btn_today' and method 'onViewClicked'");
        target.btn_today = Utils.castView(view, R.id.btn_today, "field 'btn_today'", RadioButton.class);
        view7f0901cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.view_error_tv = Utils.findRequiredViewAsType(source, R.id.view_error_tv, "field 'view_error_tv'", TypefaceTextView.class);
        target.view_error_iv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'view_error_iv'", ImageView.class);
        target.tv_top_layout = Utils.findRequiredViewAsType(source, R.id.tv_top_layout, "field 'tv_top_layout'", RelativeLayout.class);
        target.loading_bar = Utils.findRequiredViewAsType(source, R.id.loading_bar, "field 'loading_bar'", ProgressBar.class);
        target.date_check_group = Utils.findRequiredViewAsType(source, R.id.date_check_group, "field 'date_check_group'", RadioGroup.class);
        target.ratio_framelayout = Utils.findRequiredViewAsType(source, R.id.ratio_framelayout, "field 'ratio_framelayout'", RatioFrameLayout.class);
        target.date_layout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'date_layout'", LinearLayout.class);
        target.date_bottom_splite = Utils.findRequiredView(source, R.id.date_bottom_splite, "field 'date_bottom_splite'");
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPagerSlide.class);
        target.player_layout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'player_layout'", RelativeLayout.class);
        target.pip_hint = Utils.findRequiredView(source, R.id.pip_hint, "field 'pip_hint'");
        target.channel_group_layout = Utils.findRequiredViewAsType(source, R.id.channel_group_layout, "field 'channel_group_layout'", RadioGroup.class);
        target.top_scroll_view = Utils.findRequiredViewAsType(source, R.id.top_scroll_view, "field 'top_scroll_view'", HorizontalScrollView.class);
        target.img_left_back = Utils.findRequiredViewAsType(source, R.id.img_left_back, "field 'img_left_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        TvCastDetailsFragment target = this.target;
        // A second unbind, or one after a failed construction, ends up here and throws instead of
        // clearing anything twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first marks this binding as spent before any field is touched.
        this.target = null;

        // Nulling each field keeps the fragment from holding views after its view hierarchy is
        // gone.
        target.layout_error = null;
        target.loading_layout = null;
        target.avloadingprogressbar = null;
        target.tvcast_parent_layout = null;
        target.tv_top_bg = null;
        target.btn_yesterday2 = null;
        target.btn_yesterday = null;
        target.btn_today = null;
        target.view_error_tv = null;
        target.view_error_iv = null;
        target.tv_top_layout = null;
        target.loading_bar = null;
        target.date_check_group = null;
        target.ratio_framelayout = null;
        target.date_layout = null;
        target.date_bottom_splite = null;
        target.viewpager = null;
        target.player_layout = null;
        target.pip_hint = null;
        target.channel_group_layout = null;
        target.top_scroll_view = null;
        target.img_left_back = null;

        // Removing the listener breaks the link from the view back to the target through the
        // anonymous listener, and then the view reference itself is dropped.
        view7f0905ea.setOnClickListener(null);
        view7f0905ea = null;
        view7f0901d3.setOnClickListener(null);
        view7f0901d3 = null;
        view7f0901d2.setOnClickListener(null);
        view7f0901d2 = null;
        view7f0901cf.setOnClickListener(null);
        view7f0901cf = null;
    }
}
