/*
 * Connects the activity's FrameLayout field to the view with the container id, and clears the
 * field again on unbind. The one-argument constructor searches the window's decor view. unbind
 * works once, and a second call throws IllegalStateException.
 */
package com.evmeto.news.home.ui.political;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class LocalPoliticalDetailActivity_ViewBinding implements Unbinder {
    private LocalPoliticalDetailActivity target;

    public LocalPoliticalDetailActivity_ViewBinding(LocalPoliticalDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LocalPoliticalDetailActivity_ViewBinding(LocalPoliticalDetailActivity target, View source) {
        this.target = target;

        // Fails with an exception if the id is absent or the view is not a FrameLayout.
        target.flLocalPoliticalDetailContaner = Utils.findRequiredViewAsType(source, R.id.fl_local_political_detail_contaner, "field 'flLocalPoliticalDetailContaner'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LocalPoliticalDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind call hit the check above.
        this.target = null;

        target.flLocalPoliticalDetailContaner = null;
    }
}
