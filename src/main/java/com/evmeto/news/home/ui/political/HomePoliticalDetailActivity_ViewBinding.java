/*
 * Binds the views of HomePoliticalDetailActivity's layout to its fields and routes clicks on five
 * of them to target.onClick. The constructor looks up each id in the source view with the
 * Butterknife Utils helpers, which throw when an id is missing or the view has the wrong type. The
 * layout must therefore contain all of these ids with matching classes. The clickable views are
 * also kept in fields of this object so that unbind can detach their listeners. unbind reverses
 * the constructor and may run only once.
 */
package com.evmeto.news.home.ui.political;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * target is set only between construction and unbind; null means the bindings are cleared.
 */
public class HomePoliticalDetailActivity_ViewBinding implements Unbinder {
    private HomePoliticalDetailActivity target;

    /**
     * Held only so that unbind can remove this view's listener; view7f090da0, view7f0904e8,
     * view7f090e15 and view7f0902f1 below serve the same purpose for their views.
     */
    private View view7f090d9f;

    private View view7f090da0;

    private View view7f0904e8;

    private View view7f090e15;

    private View view7f0902f1;

    public HomePoliticalDetailActivity_ViewBinding(HomePoliticalDetailActivity target) {
        // With no source given, lookups search the activity window's decor view, so the activity's
        // content must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public HomePoliticalDetailActivity_ViewBinding(final HomePoliticalDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found once as a plain View, then cast for the field. The
        // same instance gets the listener and is kept for unbind.
        View view;
        target.llPoliticalView = Utils.findRequiredViewAsType(source, R.id.ll_political_view, "field 'llPoliticalView'", LinearLayout.class);
        target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
        target.tvPoliticalDetailName = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_name, "field 'tvPoliticalDetailName'", TextView.class);
        target.tvPoliticalDetailDesTop = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_des_top, "field 'tvPoliticalDetailDesTop'", TextView.class);
        target.tvPoliticalDetailJop = Utils.findRequiredViewAsType(source, R.id.tv_political_detail_jop, "field 'tvPoliticalDetailJop'", TextView.class);
        // The description names the field and the method, and it appears in the exception thrown
        // when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_show_political_about_newslit, "field 'tvShowPoliticalAboutNewslit' and method 'onClick'");
        target.tvShowPoliticalAboutNewslit = Utils.castView(view, R.id.tv_show_political_about_newslit, "field 'tvShowPoliticalAboutNewslit'", TextView.class);
        view7f090d9f = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled
        // and reset, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five clickable views call the same target.onClick, which has to tell them
                // apart by the view passed in.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show_political_detail_des, "field 'tvShowPoliticalDetailDes' and method 'onClick'");
        target.tvShowPoliticalDetailDes = Utils.castView(view, R.id.tv_show_political_detail_des, "field 'tvShowPoliticalDetailDes'", TextView.class);
        view7f090da0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lvHomePoliticalDetailNewlist = Utils.findRequiredViewAsType(source, R.id.lv_home_political_detail_newlist, "field 'lvHomePoliticalDetailNewlist'", ListViewOfNews.class);
        // The view with this id must be a TextView or a subclass, or the cast fails.
        target.webviewPoliticalDetailDesBottom = Utils.findRequiredViewAsType(source, R.id.webview_political_detail_des_bottom, "field 'webviewPoliticalDetailDesBottom'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_special_back, "field 'imgSpecialBack' and method 'onClick'");
        target.imgSpecialBack = Utils.castView(view, R.id.img_special_back, "field 'imgSpecialBack'", ImageView.class);
        view7f0904e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.imgSpecialShare = Utils.findRequiredViewAsType(source, R.id.img_special_share, "field 'imgSpecialShare'", ImageView.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
        // Bound as a plain View, as are v1_line and v2_line, so any view class with these ids is
        // accepted.
        target.vPoliticalContent = Utils.findRequiredView(source, R.id.v_political_content, "field 'vPoliticalContent'");
        target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
        target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
        target.relative_layout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relative_layout'", RelativeLayout.class);
        target.v1_line = Utils.findRequiredView(source, R.id.v1_line, "field 'v1_line'");
        target.v2_line = Utils.findRequiredView(source, R.id.v2_line, "field 'v2_line'");
        target.left_circle = Utils.findRequiredViewAsType(source, R.id.left_circle, "field 'left_circle'", ImageView.class);
        target.detail_des_layout = Utils.findRequiredViewAsType(source, R.id.detail_des_layout, "field 'detail_des_layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.user_layout, "field 'user_layout' and method 'onClick'");
        target.user_layout = Utils.castView(view, R.id.user_layout, "field 'user_layout'", LinearLayout.class);
        view7f090e15 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.detail_layout, "field 'detail_layout' and method 'onClick'");
        target.detail_layout = Utils.castView(view, R.id.detail_layout, "field 'detail_layout'", LinearLayout.class);
        view7f0902f1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomePoliticalDetailActivity target = this.target;
        // A second unbind finds target null and throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so the binding counts as cleared even if a later
        // step throws.
        this.target = null;

        // Drops every view reference that the constructor gave the activity.
        target.llPoliticalView = null;
        target.imgHomePoliticalItemHead = null;
        target.tvPoliticalDetailName = null;
        target.tvPoliticalDetailDesTop = null;
        target.tvPoliticalDetailJop = null;
        target.tvShowPoliticalAboutNewslit = null;
        target.tvShowPoliticalDetailDes = null;
        target.lvHomePoliticalDetailNewlist = null;
        target.webviewPoliticalDetailDesBottom = null;
        target.imgSpecialBack = null;
        target.imgSpecialShare = null;
        target.contentInitProgressbar = null;
        target.vPoliticalContent = null;
        target.video_layout = null;
        target.frame_layout = null;
        target.relative_layout = null;
        target.v1_line = null;
        target.v2_line = null;
        target.left_circle = null;
        target.detail_des_layout = null;
        target.user_layout = null;
        target.detail_layout = null;

        // Listeners are removed through the kept references because the activity's own fields were
        // just nulled.
        view7f090d9f.setOnClickListener(null);
        view7f090d9f = null;
        view7f090da0.setOnClickListener(null);
        view7f090da0 = null;
        view7f0904e8.setOnClickListener(null);
        view7f0904e8 = null;
        view7f090e15.setOnClickListener(null);
        view7f090e15 = null;
        view7f0902f1.setOnClickListener(null);
        view7f0902f1 = null;
    }
}
