/*
 * Connects SplashActivity's view fields and onClick handler to its layout. The constructor looks
 * up nine views by id under a root view, checks each against its field's type and assigns it. Four
 * of them, the gif image, the still image, the skip button and the error layout, also get a
 * debouncing click listener that forwards to target.onClick, and this object keeps them in its
 * fields. unbind nulls the activity's nine fields and detaches those four listeners, and throws if
 * called a second time.
 */
package com.evmeto.news.welcome.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;
    /**
     * Clickable views kept for unbind: ivSpashGif, ivSpash, btnSplashSkip and layoutError, in that
     * order.
     */
    private View view7f090596;
    private View view7f090595;
    private View view7f090196;
    private View view7f0905ea;

    /**
     * Searches from the window's decor view, so the content view must be set before this runs.
     */
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.ivSpashGif, "field 'ivSpashGif' and method 'onClick'");
        // castView to GifImageView fails at bind time if the layout puts another view type under
        // this id.
        target.ivSpashGif = Utils.castView(view, R.id.ivSpashGif, "field 'ivSpashGif'", GifImageView.class);
        this.view7f090596 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", FrameLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.ivSpash, "field 'ivSpash' and method 'onClick'");
        target.ivSpash = Utils.castView(view2, R.id.ivSpash, "field 'ivSpash'", ImageView.class);
        this.view7f090595 = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field player_layout is bound to the id videoFrameLayout; because the two names
        // differ, renaming either needs the other checked.
        target.player_layout = Utils.findRequiredViewAsType(source, R.id.videoFrameLayout, "field 'player_layout'", FrameLayout.class);
        target.flSplashWebview = Utils.findRequiredViewAsType(source, R.id.flSplashWebview, "field 'flSplashWebview'", FrameLayout.class);
        View view4 = Utils.findRequiredView(source, R.id.btnSplashSkip, "field 'btnSplashSkip' and method 'onClick'");
        target.btnSplashSkip = Utils.castView(view4, R.id.btnSplashSkip, "field 'btnSplashSkip'", TextView.class);
        this.view7f090196 = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The whole error layout is clickable and goes to the same onClick as the other three
        // views, which receives the clicked view so the handler can tell them apart by id.
        View view3 = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view3, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        this.view7f0905ea = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.view_error_iv, "field 'errorIv'", ImageView.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Nulls the nine activity fields, then detaches the four listeners; a second call throws
        // because target is already null.
        SplashActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.ivSpashGif = null;
        target.parent_layout = null;
        target.ivSpash = null;
        target.player_layout = null;
        target.flSplashWebview = null;
        target.btnSplashSkip = null;
        target.layoutError = null;
        target.errorIv = null;
        target.layoutContent = null;
        this.view7f090596.setOnClickListener(null);
        this.view7f090596 = null;
        this.view7f090595.setOnClickListener(null);
        this.view7f090595 = null;
        this.view7f090196.setOnClickListener(null);
        this.view7f090196 = null;
        this.view7f0905ea.setOnClickListener(null);
        this.view7f0905ea = null;
    }
}
