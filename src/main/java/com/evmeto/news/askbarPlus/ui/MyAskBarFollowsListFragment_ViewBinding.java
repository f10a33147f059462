/*
 * Binds the single ListViewOfNews of MyAskBarFollowsListFragment from a root view into
 * lvMyAskbarFollows, failing if the id is missing or not that type, and unbind clears it once.
 */
package com.evmeto.news.askbarPlus.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;

public class MyAskBarFollowsListFragment_ViewBinding implements Unbinder {
    private MyAskBarFollowsListFragment target;

    public MyAskBarFollowsListFragment_ViewBinding(MyAskBarFollowsListFragment target, View source) {
        this.target = target;

        target.lvMyAskbarFollows = Utils.findRequiredViewAsType(source, R.id.lv_my_askbar_follows,
                "field 'lvMyAskbarFollows'", ListViewOfNews.class);
    }

    @Override
    public void unbind() {
        MyAskBarFollowsListFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lvMyAskbarFollows = null;
    }
}
