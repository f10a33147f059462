/*
 * Binds the activity's fragment container and its top-right text view by id under a root view. A
 * missing id or a view of the wrong class throws during binding. unbind clears both fields and can
 * be called only once.
 */
package com.evmeto.news.political.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextViewInCircle;

public class MyPoliticalListActivity_ViewBinding implements Unbinder {
    private MyPoliticalListActivity target;

    public MyPoliticalListActivity_ViewBinding(MyPoliticalListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyPoliticalListActivity_ViewBinding(MyPoliticalListActivity target, View source) {
        this.target = target;

        target.my_political_list = Utils.findRequiredViewAsType(source, R.id.my_political_list, "field 'my_political_list'", FrameLayout.class);
        target.img_right_galley = Utils.findRequiredViewAsType(source, R.id.img_right_galley, "field 'img_right_galley'", TypefaceTextViewInCircle.class);
    }

    @Override
    public void unbind() {
        MyPoliticalListActivity target = this.target;
        // target is nulled before the fields, so any second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.my_political_list = null;
        target.img_right_galley = null;
    }
}
