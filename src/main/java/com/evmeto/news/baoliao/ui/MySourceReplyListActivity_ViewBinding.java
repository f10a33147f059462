/*
 * Connects three MySourceReplyListActivity fields to views found under a root view and clears them
 * on unbind. Each lookup uses findRequiredViewAsType, so a missing id or wrong view type throws
 * during construction. A second unbind throws IllegalStateException because target is nulled on
 * the first.
 */
package com.evmeto.news.baoliao.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.evmeto.news.R;
import com.evmeto.news.widget.ViewPagerSlide;

public class MySourceReplyListActivity_ViewBinding implements Unbinder {
    private MySourceReplyListActivity target;

    public MySourceReplyListActivity_ViewBinding(MySourceReplyListActivity target) {
        // Uses the window's decor view as the root, so this must run after the activity's content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    public MySourceReplyListActivity_ViewBinding(MySourceReplyListActivity target, View source) {
        this.target = target;

        target.myTipoffsFrameLayout = Utils.findRequiredViewAsType(source, R.id.my_tipoffs_list, "field 'myTipoffsFrameLayout'", FrameLayout.class);
        target.xTablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'xTablayout'", XTabLayout.class);
        target.vpNews = Utils.findRequiredViewAsType(source, R.id.vp_news, "field 'vpNews'", ViewPagerSlide.class);
    }

    @Override
    public void unbind() {
        MySourceReplyListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myTipoffsFrameLayout = null;
        target.xTablayout = null;
        target.vpNews = null;
    }
}
