/*
 * Connects the activity's four view fields to views found by id, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one searches
 * the given view tree.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

public class TopicDiscussImageShowActivity_ViewBinding implements Unbinder {
    private TopicDiscussImageShowActivity target;

    public TopicDiscussImageShowActivity_ViewBinding(TopicDiscussImageShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TopicDiscussImageShowActivity_ViewBinding(TopicDiscussImageShowActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has another type. The
        // quoted field name is used in that error.
        target.flTopicDiscussImageshowContainer = Utils.findRequiredViewAsType(source, R.id.fl_topic_discuss_imageshow_container, "field 'flTopicDiscussImageshowContainer'", FrameLayout.class);
        target.vpTopicDiscussImageshow = Utils.findRequiredViewAsType(source, R.id.vp_topic_discuss_imageshow, "field 'vpTopicDiscussImageshow'", ViewPager.class);
        target.tvTopicDiscussImageShowCurrent = Utils.findRequiredViewAsType(source, R.id.tv_topic_discuss_image_show_current, "field 'tvTopicDiscussImageShowCurrent'", TextView.class);
        target.btn_back = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btn_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        TopicDiscussImageShowActivity target = this.target;
        // The first unbind nulls target, so a second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flTopicDiscussImageshowContainer = null;
        target.vpTopicDiscussImageshow = null;
        target.tvTopicDiscussImageShowCurrent = null;
        target.btn_back = null;
    }
}
