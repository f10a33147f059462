/*
 * Finds the fragment's four view fields by id inside the given view tree, and sets them back to
 * null on unbind.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.wang.avi.AVLoadingIndicatorView;

import uk.co.senab.photoview.PhotoView;

public class TopicDiscussImageShowFragment_ViewBinding implements Unbinder {
    private TopicDiscussImageShowFragment target;

    public TopicDiscussImageShowFragment_ViewBinding(TopicDiscussImageShowFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent or the view has a different type. The layout must
        // therefore contain all four views, each with the type declared here.
        target.flTopicDiscussImageShow = Utils.findRequiredViewAsType(source, R.id.fl_topic_discuss_image_show, "field 'flTopicDiscussImageShow'", FrameLayout.class);
        target.imgTopicDiscussImageShow = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_image_show, "field 'imgTopicDiscussImageShow'", PhotoView.class);
        target.imgTopicDiscussImageShowBig = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_image_show_big, "field 'imgTopicDiscussImageShowBig'", SubsamplingScaleImageView.class);
        target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        TopicDiscussImageShowFragment target = this.target;
        // target is nulled before the fields are cleared, so a second unbind fails at once with
        // this exception instead of clearing nothing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flTopicDiscussImageShow = null;
        target.imgTopicDiscussImageShow = null;
        target.imgTopicDiscussImageShowBig = null;
        target.avloadingprogressbar = null;
    }
}
