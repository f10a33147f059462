/*
 * Looks up every widget the social details screen uses in a view hierarchy, stores each one in a
 * field of a SocialDetailsActivity, and routes clicks on ten of them to that activity's single
 * onClick method. The constructor does all the lookups and listener wiring in one pass, and unbind
 * later reverses it by nulling the activity's fields and detaching the listeners. Between the two
 * calls the binding holds the activity in target and each clickable view in its own field. unbind
 * can run only once, and the activity's widget fields are usable only between construction and
 * unbind.
 */
package com.evmeto.news.socialHub;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.youth.banner.Banner;

/**
 * Binding object that ties one activity instance to one view tree; the activity keeps it as an
 * Unbinder so it can call unbind when its views go away.
 */
public class SocialDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null by unbind, and that null is how a
     * second unbind call is detected.
     */
    private SocialDetailsActivity target;

    /**
     * Each of these ten fields keeps one view that received a click listener, so unbind can remove
     * exactly those listeners without looking the views up again.
     */
    private View view7f090611;
    private View view7f090612;
    private View view7f09098f;
    private View view7f090990;
    private View view7f0905ea;
    private View view7f0907b6;
    private View view7f09045c;
    private View view7f0902ac;
    private View view7f0908e4;
    private View view7f090a9e;

    /**
     * Binds against the window's decor view, so it finds widgets only once the activity's content
     * view is set; called earlier, the required lookups fail and throw.
     */
    public SocialDetailsActivity_ViewBinding(SocialDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source view can be any root that contains every id below; all lookups are required, so a
     * single missing id or a view of the wrong class throws IllegalStateException and leaves the
     * target partly bound.
     */
    public SocialDetailsActivity_ViewBinding(final SocialDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it to the given class, using the
        // quoted description in the error message if the view is absent or of another type.
        target.sub_detail_tb_new = Utils.findRequiredViewAsType(source, R.id.sub_detail_tb_new, "field 'sub_detail_tb_new'", Toolbar.class);
        target.sub_detail_abl_new = Utils.findRequiredViewAsType(source, R.id.sub_detail_abl_new, "field 'sub_detail_abl_new'", AppBarLayout.class);
        // left_back gets only a field here, no listener, unlike left_back1 and left_back2 below,
        // so taps on it reach onClick only if the activity wires it itself.
        target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageView.class);
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
        target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
        target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);

        // Clickable views take a two-step path: findRequiredView returns a plain View, and the
        // description mentions the method too, so a missing view reports both the field and the
        // onClick it would have driven.
        View view = Utils.findRequiredView(source, R.id.left_back1, "field 'left_back1' and method 'onClick'");
        // castView checks the already found view against ImageView and fails with the same kind of
        // message if the layout holds a different widget under this id.
        target.left_back1 = Utils.castView(view, R.id.left_back1, "field 'left_back1'", ImageView.class);
        // Kept so unbind can clear this listener.
        view7f090611 = view;
        // DebouncingOnClickListener lets a click through only while its shared enabled flag is
        // set, clears the flag, and posts a task to set it again, so a second tap on this or any
        // other debounced view before that task runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every bound click goes to the same target.onClick, passing the tapped view, so
                // that method must tell the ten views apart itself, for instance by comparing p0's
                // id.
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.left_back2, "field 'left_back2' and method 'onClick'");
        target.left_back2 = Utils.castView(view, R.id.left_back2, "field 'left_back2'", ImageView.class);
        view7f090612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.right_share_1, "field 'right_share_1' and method 'onClick'");
        target.right_share_1 = Utils.castView(view, R.id.right_share_1, "field 'right_share_1'", ImageView.class);
        view7f09098f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.right_share_2, "field 'right_share_2' and method 'onClick'");
        target.right_share_2 = Utils.castView(view, R.id.right_share_2, "field 'right_share_2'", ImageView.class);
        view7f090990 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // findRequiredView without a type leaves the field as a plain View, so any widget class
        // under this id is accepted.
        target.splite_line = Utils.findRequiredView(source, R.id.splite_line, "field 'splite_line'");
        target.main_slide_layout = Utils.findRequiredViewAsType(source, R.id.main_slide_layout, "field 'main_slide_layout'", LinearLayout.class);
        target.top_bg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'top_bg'", ImageView.class);
        target.social_header_img = Utils.findRequiredViewAsType(source, R.id.social_header_img, "field 'social_header_img'", ImageView.class);
        target.user_header_img = Utils.findRequiredViewAsType(source, R.id.user_header_img, "field 'user_header_img'", ImageView.class);
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.user_splite = Utils.findRequiredViewAsType(source, R.id.user_splite, "field 'user_splite'", TextView.class);
        target.guanfang_flag = Utils.findRequiredViewAsType(source, R.id.guanfang_flag, "field 'guanfang_flag'", ImageView.class);
        target.social_main_flag = Utils.findRequiredViewAsType(source, R.id.social_main_flag, "field 'social_main_flag'", TextView.class);
        target.ip = Utils.findRequiredViewAsType(source, R.id.ip, "field 'ip'", TextView.class);
        target.follow_state_tv = Utils.findRequiredViewAsType(source, R.id.follow_state_tv, "field 'follow_state_tv'", TextView.class);
        target.follow_layout = Utils.findRequiredViewAsType(source, R.id.follow_layout, "field 'follow_layout'", RelativeLayout.class);

        // layout_error is both stored and clickable; its taps go to onClick like the toolbar
        // buttons.
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layout_error' and method 'onClick'");
        target.layout_error = Utils.castView(view, R.id.layout_error, "field 'layout_error'", LinearLayout.class);
        view7f0905ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // new_layout and hot_layout below are bound the same way and both feed onClick, with
        // new_tv, new_line, hot_tv and hot_line as their separate non-clickable children.
        view = Utils.findRequiredView(source, R.id.new_layout, "field 'new_layout' and method 'onClick'");
        target.new_layout = Utils.castView(view, R.id.new_layout, "field 'new_layout'", LinearLayout.class);
        view7f0907b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.new_tv = Utils.findRequiredViewAsType(source, R.id.new_tv, "field 'new_tv'", TextView.class);
        target.new_line = Utils.findRequiredView(source, R.id.new_line, "field 'new_line'");

        view = Utils.findRequiredView(source, R.id.hot_layout, "field 'hot_layout' and method 'onClick'");
        target.hot_layout = Utils.castView(view, R.id.hot_layout, "field 'hot_layout'", LinearLayout.class);
        view7f09045c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.hot_tv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'hot_tv'", TextView.class);
        target.hot_line = Utils.findRequiredView(source, R.id.hot_line, "field 'hot_line'");
        target.des_tv = Utils.findRequiredViewAsType(source, R.id.des_tv, "field 'des_tv'", TextView.class);
        target.expand_img = Utils.findRequiredViewAsType(source, R.id.expand_img, "field 'expand_img'", ImageView.class);
        target.expand_parent_layout = Utils.findRequiredViewAsType(source, R.id.expand_parent_layout, "field 'expand_parent_layout'", RelativeLayout.class);
        target.blank_view = Utils.findRequiredView(source, R.id.blank_view, "field 'blank_view'");
        target.notice_layout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'notice_layout'", LinearLayout.class);
        target.notice_tv = Utils.findRequiredViewAsType(source, R.id.notice_tv, "field 'notice_tv'", TextView.class);

        // create_social, publish_social and share_social are the last three clickable views; with
        // the four toolbar images, layout_error, new_layout and hot_layout they make the ten whose
        // listeners unbind removes.
        view = Utils.findRequiredView(source, R.id.create_social, "field 'create_social' and method 'onClick'");
        target.create_social = Utils.castView(view, R.id.create_social, "field 'create_social'", ImageView.class);
        view7f0902ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.publish_social, "field 'publish_social' and method 'onClick'");
        target.publish_social = Utils.castView(view, R.id.publish_social, "field 'publish_social'", ImageView.class);
        view7f0908e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.share_social, "field 'share_social' and method 'onClick'");
        target.share_social = Utils.castView(view, R.id.share_social, "field 'share_social'", ImageView.class);
        view7f090a9e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // From here to the end of the constructor the lookups only assign fields, so none of these
        // views is clicked through this binding.
        target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
        target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
        // These container views are typed as plain View, which lets the layout use any ViewGroup
        // for them without breaking the binding.
        target.user_parent_layout = Utils.findRequiredView(source, R.id.user_parent_layout, "field 'user_parent_layout'");
        target.des_parent_layout = Utils.findRequiredView(source, R.id.des_parent_layout, "field 'des_parent_layout'");
        target.style2_user_parent_layout = Utils.findRequiredView(source, R.id.style2_user_parent_layout, "field 'style2_user_parent_layout'");
        target.style2_user_round_layout = Utils.findRequiredView(source, R.id.style2_user_round_layout, "field 'style2_user_round_layout'");
        target.sub_detail_ctl_tab_new = Utils.findRequiredViewAsType(source, R.id.sub_detail_ctl_tab_new, "field 'sub_detail_ctl_tab_new'", CollapsingToolbarLayout.class);
        target.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1'");
        target.style2_title = Utils.findRequiredViewAsType(source, R.id.style2_title, "field 'style2_title'", TextView.class);
        target.style2_follow_tv = Utils.findRequiredViewAsType(source, R.id.style2_follow_tv, "field 'style2_follow_tv'", TextView.class);
        target.style2_follow_layout = Utils.findRequiredViewAsType(source, R.id.style2_follow_layout, "field 'style2_follow_layout'", RelativeLayout.class);
        target.style2_all_hot_tv = Utils.findRequiredViewAsType(source, R.id.style2_all_hot_tv, "field 'style2_all_hot_tv'", TextView.class);
        target.style2_icon = Utils.findRequiredViewAsType(source, R.id.style2_icon, "field 'style2_icon'", ImageView.class);
        target.style2_banner_parent_layout = Utils.findRequiredView(source, R.id.style2_banner_parent_layout, "field 'style2_banner_parent_layout'");
        // style2_banner must be an instance of the Banner widget class; a differently typed view
        // under this id makes the cast check throw.
        target.style2_banner = Utils.findRequiredViewAsType(source, R.id.style2_banner, "field 'style2_banner'", Banner.class);
        target.category_recyclerview = Utils.findRequiredViewAsType(source, R.id.category_recyclerview, "field 'category_recyclerview'", RecyclerView.class);
        // The last lookups fill the list, refresh and label fields; the constructor does not
        // configure them, so adapters and refresh listeners are left to the activity.
        target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
        target.create_social_name = Utils.findRequiredViewAsType(source, R.id.create_social_name, "field 'create_social_name'", TextView.class);
    }

    /**
     * Reverses the constructor: after it returns, the activity's widget fields are null and the
     * ten views no longer call back into the activity.
     */
    @Override
    public void unbind() {
        // Copies target into a local before clearing the field, so the nulling below can still
        // reach the activity.
        SocialDetailsActivity target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the binding itself stops referencing the activity even if a later line
        // fails.
        this.target = null;
        // Every field set in the constructor is nulled here; a widget field added to the
        // constructor needs a matching line in this list or it keeps pointing at the old view.
        target.sub_detail_tb_new = null;
        target.sub_detail_abl_new = null;
        target.left_back = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;
        target.title1 = null;
        target.title2 = null;
        target.left_back1 = null;
        target.left_back2 = null;
        target.right_share_1 = null;
        target.right_share_2 = null;
        target.splite_line = null;
        target.main_slide_layout = null;
        target.top_bg = null;
        target.social_header_img = null;
        target.user_header_img = null;
        target.user_name = null;
        target.user_splite = null;
        target.guanfang_flag = null;
        target.social_main_flag = null;
        target.ip = null;
        target.follow_state_tv = null;
        target.follow_layout = null;
        target.layout_error = null;
        target.new_layout = null;
        target.new_tv = null;
        target.new_line = null;
        target.hot_layout = null;
        target.hot_tv = null;
        target.hot_line = null;
        target.des_tv = null;
        target.expand_img = null;
        target.expand_parent_layout = null;
        target.blank_view = null;
        target.notice_layout = null;
        target.notice_tv = null;
        target.create_social = null;
        target.publish_social = null;
        target.share_social = null;
        target.frame_layout = null;
        target.coordinator = null;
        target.user_parent_layout = null;
        target.des_parent_layout = null;
        target.style2_user_parent_layout = null;
        target.style2_user_round_layout = null;
        target.sub_detail_ctl_tab_new = null;
        target.layout1 = null;
        target.style2_title = null;
        target.style2_follow_tv = null;
        target.style2_follow_layout = null;
        target.style2_all_hot_tv = null;
        target.style2_icon = null;
        target.style2_banner_parent_layout = null;
        target.style2_banner = null;
        target.category_recyclerview = null;
        target.swiperefresh = null;
        target.create_social_name = null;

        // Each anonymous listener captured the activity as target, so removing it stops the view
        // tree from keeping the activity reachable; the stored view field is then dropped too.
        view7f090611.setOnClickListener(null);
        view7f090611 = null;
        view7f090612.setOnClickListener(null);
        view7f090612 = null;
        view7f09098f.setOnClickListener(null);
        view7f09098f = null;
        view7f090990.setOnClickListener(null);
        view7f090990 = null;
        view7f0905ea.setOnClickListener(null);
        view7f0905ea = null;
        view7f0907b6.setOnClickListener(null);
        view7f0907b6 = null;
        view7f09045c.setOnClickListener(null);
        view7f09045c = null;
        view7f0902ac.setOnClickListener(null);
        view7f0902ac = null;
        view7f0908e4.setOnClickListener(null);
        view7f0908e4 = null;
        view7f090a9e.setOnClickListener(null);
        view7f090a9e = null;
    }
}
