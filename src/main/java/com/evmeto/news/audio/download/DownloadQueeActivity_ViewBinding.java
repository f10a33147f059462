/*
 * Wires the activity's fields and click handlers to views in its layout, following ButterKnife's
 * generated binding. The constructor finds each view, casts it and assigns the matching field. For
 * the back button, manager button, episodes label and shadow it also attaches a debouncing
 * listener that forwards to the activity's onClick. Those four views are kept so unbind can remove
 * their listeners; unbind nulls every bound field and may run only once.
 */
package com.evmeto.news.audio.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class DownloadQueeActivity_ViewBinding implements Unbinder {
    private DownloadQueeActivity target;
    private View view2131296599;
    private View view2131297808;
    private View view2131298684;
    private View view2131298890;

    /**
     * Searches from the window's decor view, so the lookups succeed only after the activity's
     * layout has been set.
     */
    public DownloadQueeActivity_ViewBinding(DownloadQueeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws when the view is absent or of another type; the quoted text
     * names the field or method in that error.
     */
    public DownloadQueeActivity_ViewBinding(final DownloadQueeActivity target, View source) {
        this.target = target;
        target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.left_back, "field 'left_back' and method 'onClick'");
        target.left_back = Utils.castView(view, R.id.left_back, "field 'left_back'", ImageView.class);
        this.view2131297808 = view;
        // The debouncing listener drops a second click that arrives before the first has finished
        // posting its re-enable, so a fast double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View rightManagerView = Utils.findRequiredView(source, R.id.right_manager, "field 'right_manager' and method 'onClick'");
        target.right_manager = Utils.castView(rightManagerView, R.id.right_manager, "field 'right_manager'", TextView.class);
        this.view2131298684 = rightManagerView;
        rightManagerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
        target.total_episodes = Utils.findRequiredViewAsType(source, R.id.total_episodes, "field 'total_episodes'", TextView.class);
        View selectEpisodesView = Utils.findRequiredView(source, R.id.select_episodes, "field 'select_episodes' and method 'onClick'");
        target.select_episodes = Utils.castView(selectEpisodesView, R.id.select_episodes, "field 'select_episodes'", TextView.class);
        this.view2131298890 = selectEpisodesView;
        selectEpisodesView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", LinearLayout.class);
        target.bottom_checkbox = Utils.findRequiredViewAsType(source, R.id.bottom_checkbox, "field 'bottom_checkbox'", CheckBox.class);
        target.select_hint = Utils.findRequiredViewAsType(source, R.id.select_hint, "field 'select_hint'", TextView.class);
        target.bottom_download_button = Utils.findRequiredViewAsType(source, R.id.bottom_download_button, "field 'bottom_download_button'", TextView.class);
        target.episodes_layout = Utils.findRequiredViewAsType(source, R.id.episodes_layout, "field 'episodes_layout'", RelativeLayout.class);
        target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", RelativeLayout.class);
        // This view gets only a click handler and no field, so it is kept here just so unbind can
        // detach the listener.
        View bgShadowView = Utils.findRequiredView(source, R.id.bg_shadow, "method 'onClick'");
        this.view2131296599 = bgShadowView;
        bgShadowView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The null check makes unbinding one-shot: the first call clears target, and a second call
        // reaches the exception below.
        DownloadQueeActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.parent_layout = null;
            target.left_back = null;
            target.right_manager = null;
            target.recyclerView = null;
            target.total_episodes = null;
            target.select_episodes = null;
            target.bottom_layout = null;
            target.bottom_checkbox = null;
            target.select_hint = null;
            target.bottom_download_button = null;
            target.episodes_layout = null;
            target.error_layout = null;
            // Removing the listeners drops the views' references to the activity through the
            // anonymous classes that capture target.
            this.view2131297808.setOnClickListener(null);
            this.view2131297808 = null;
            this.view2131298684.setOnClickListener(null);
            this.view2131298684 = null;
            this.view2131298890.setOnClickListener(null);
            this.view2131298890 = null;
            this.view2131296599.setOnClickListener(null);
            this.view2131296599 = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
