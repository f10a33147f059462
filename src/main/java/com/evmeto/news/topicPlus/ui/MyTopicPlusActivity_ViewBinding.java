/*
 * Binds MyTopicPlusActivity's annotated view fields to views looked up in a source view, which
 * defaults to the window's decor view. It also wires both tab headers to the activity's onClick
 * through debouncing listeners. The two header views are kept in this object so unbind can remove
 * their listeners. unbind then clears every bound field, and throws if it is called again.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ViewPagerSlide;

public class MyTopicPlusActivity_ViewBinding implements Unbinder {
    private MyTopicPlusActivity target;

    private View tvMyTopicPlusDiscussView;
    private View tvMyTopicPlusFollowView;

    public MyTopicPlusActivity_ViewBinding(MyTopicPlusActivity target) {
        // Looks up views from the whole window, so the activity's content must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyTopicPlusActivity_ViewBinding(final MyTopicPlusActivity target, View source) {
        this.target = target;

        // The findRequired lookups throw when an id is absent or the view has the wrong type, so a
        // layout missing any of these ids fails here instead of leaving a null field.
        target.myTopicPlusRecommendList = Utils.findRequiredViewAsType(source, R.id.my_topic_plus_recommend_list, "field 'myTopicPlusRecommendList'", FrameLayout.class);
        target.myTopicDataList = Utils.findRequiredViewAsType(source, R.id.my_topic_data_list, "field 'myTopicDataList'", LinearLayout.class);
        target.llMyTopicPlusLoading = Utils.findRequiredView(source, R.id.ll_my_topic_plus_loading, "field 'llMyTopicPlusLoading'");
        View view;
        view = Utils.findRequiredView(source, R.id.tv_my_topic_plus_discuss, "field 'tvMyTopicPlusDiscuss' and method 'onClick'");
        target.tvMyTopicPlusDiscuss = Utils.castView(view, R.id.tv_my_topic_plus_discuss, "field 'tvMyTopicPlusDiscuss'", TextView.class);
        tvMyTopicPlusDiscussView = view;
        // A debouncing listener collapses rapid repeat taps into one onClick call, so a double tap
        // does not switch tabs twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_topic_plus_follow, "field 'tvMyTopicPlusFollow' and method 'onClick'");
        target.tvMyTopicPlusFollow = Utils.castView(view, R.id.tv_my_topic_plus_follow, "field 'tvMyTopicPlusFollow'", TextView.class);
        tvMyTopicPlusFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.myTopicPlusQuestionFollow = Utils.findRequiredViewAsType(source, R.id.my_topic_plus_question_follow, "field 'myTopicPlusQuestionFollow'", LinearLayout.class);
        target.vpMyTopicPlus = Utils.findRequiredViewAsType(source, R.id.vp_my_topic_plus, "field 'vpMyTopicPlus'", ViewPagerSlide.class);
    }

    @Override
    public void unbind() {
        MyTopicPlusActivity target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind fails loudly
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myTopicPlusRecommendList = null;
        target.myTopicDataList = null;
        target.llMyTopicPlusLoading = null;
        target.tvMyTopicPlusDiscuss = null;
        target.tvMyTopicPlusFollow = null;
        target.myTopicPlusQuestionFollow = null;
        target.vpMyTopicPlus = null;

        // Listeners are removed through the views kept here, because the target's fields were
        // nulled just above.
        tvMyTopicPlusDiscussView.setOnClickListener(null);
        tvMyTopicPlusDiscussView = null;
        tvMyTopicPlusFollowView.setOnClickListener(null);
        tvMyTopicPlusFollowView = null;
    }
}
