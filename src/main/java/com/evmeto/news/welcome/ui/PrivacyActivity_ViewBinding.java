/*
 * Connects PrivacyActivity's annotated fields and its onClick handler to the views of its layout.
 * The constructor finds each view by id under a root view, checks its type and stores it in the
 * activity's field. For the five clickable views, it also installs a DebouncingOnClickListener
 * that forwards to target.onClick and keeps that view in its own field. unbind later nulls the
 * activity's fields, removes the five listeners and drops its own references; it may run only
 * once.
 */
package com.evmeto.news.welcome.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
     */
    private PrivacyActivity target;
    /**
     * These five fields hold the clickable views btn_privacy_cancel, btn_privacy_ok,
     * btn_privacy_privacy, btn_privacy_use and btn_close, in that order, so unbind can detach
     * their listeners.
     */
    private View view7f0901ab;
    private View view7f0901ac;
    private View view7f0901ad;
    private View view7f0901ae;
    private View view7f0901a0;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set for the lookups to succeed.
     */
    public PrivacyActivity_ViewBinding(PrivacyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
        this.target = target;
        // findRequiredView throws IllegalStateException naming the field and method if the id is
        // absent, and castView throws if the view is not a TextView, so a layout mismatch fails
        // here at bind time.
        View view = Utils.findRequiredView(source, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel' and method 'onClick'");
        target.btn_privacy_cancel = Utils.castView(view, R.id.btn_privacy_cancel, "field 'btn_privacy_cancel'", TextView.class);
        this.view7f0901ab = view;
        // The debouncing listener ignores further clicks until its posted re-enable runs on the
        // main thread, which cuts down repeated handling of rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views with no click handler are found and type-checked in one step.
        target.logoIv = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'logoIv'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_privacy_ok, "field 'btn_privacy_ok' and method 'onClick'");
        target.btn_privacy_ok = Utils.castView(view2, R.id.btn_privacy_ok, "field 'btn_privacy_ok'", TextView.class);
        this.view7f0901ac = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy' and method 'onClick'");
        target.btn_privacy_privacy = Utils.castView(view3, R.id.btn_privacy_privacy, "field 'btn_privacy_privacy'", TextView.class);
        this.view7f0901ad = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.btn_privacy_use, "field 'btn_privacy_use' and method 'onClick'");
        target.btn_privacy_use = Utils.castView(view4, R.id.btn_privacy_use, "field 'btn_privacy_use'", TextView.class);
        this.view7f0901ae = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layout_des = Utils.findRequiredViewAsType(source, R.id.layout_des, "field 'layout_des'", RelativeLayout.class);
        target.layout_privacy_container = Utils.findRequiredViewAsType(source, R.id.layout_privacy_container, "field 'layout_privacy_container'", LinearLayout.class);
        View view5 = Utils.findRequiredView(source, R.id.btn_close, "field 'btn_close' and method 'onClick'");
        target.btn_close = Utils.castView(view5, R.id.btn_close, "field 'btn_close'", TextView.class);
        this.view7f0901a0 = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.cb_agreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cb_agreement'", AppCompatCheckBox.class);
    }

    @Override
    public void unbind() {
        // Nulls the activity's view fields first, then detaches the listeners on the stored views;
        // a second call throws IllegalStateException because target is already null.
        PrivacyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btn_privacy_cancel = null;
        target.logoIv = null;
        target.btn_privacy_ok = null;
        target.btn_privacy_privacy = null;
        target.btn_privacy_use = null;
        target.layout_des = null;
        target.layout_privacy_container = null;
        target.btn_close = null;
        target.tv_content = null;
        target.cb_agreement = null;
        // Clearing each listener drops the anonymous listener's reference to target, so the views
        // no longer point back to the activity.
        this.view7f0901ab.setOnClickListener(null);
        this.view7f0901ab = null;
        this.view7f0901ac.setOnClickListener(null);
        this.view7f0901ac = null;
        this.view7f0901ad.setOnClickListener(null);
        this.view7f0901ad = null;
        this.view7f0901ae.setOnClickListener(null);
        this.view7f0901ae = null;
        this.view7f0901a0.setOnClickListener(null);
        this.view7f0901a0 = null;
    }
}
