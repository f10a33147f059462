/*
 * Binds the views of AskBarPlusDetailFragment's layout into the fragment's fields and routes
 * clicks on five of them to the fragment's OnClick. The constructor looks up every id under the
 * given root view and fails at once if one is missing or has the wrong type. The five clickable
 * views are also kept in this object's own fields, so that unbind can later remove their
 * listeners. unbind must follow the constructor exactly once: it clears the fragment's view fields
 * and the listeners, and a second call throws.
 */
package com.evmeto.news.askbarPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.view.CircleImageView;
import com.evmeto.news.view.SelfadaptionImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AskBarPlusDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null and uses that null as the sign that
     * bindings were already cleared.
     */
    private AskBarPlusDetailFragment target;

    /**
     * Each of the five view fields holds one clickable view only so that unbind can remove its
     * click listener; the numbers in their names carry no meaning for the code.
     */
    private View view2131297281;
    private View view2131297280;

    private View view2131297808;
    private View view2131298363;

    private View view2131298219;

    /**
     * Every id looked up here must exist under source: findRequiredView throws
     * IllegalStateException naming the field when an id is absent, and castView throws when the
     * view is not of the requested class. target is final because the click listeners capture it.
     */
    public AskBarPlusDetailFragment_ViewBinding(final AskBarPlusDetailFragment target, View source) {
        this.target = target;

        // The description string only appears in the exception message if the lookup fails.
        View collapsingLeftBack = Utils.findRequiredView(source, R.id.collapsing_left_back,
                "field 'collapsingLeftBack' and method 'OnClick'");
        target.collapsingLeftBack = Utils.castView(collapsingLeftBack,
                R.id.collapsing_left_back, "field 'collapsingLeftBack'", ImageView.class);
        view2131297281 = collapsingLeftBack;
        // DebouncingOnClickListener drops a click that follows another too quickly, then calls
        // doClick; all five clickable views call the same target.OnClick, so the fragment must
        // tell them apart by the id of the view it receives.
        collapsingLeftBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        View collapsingRightshare = Utils.findRequiredView(source, R.id.collapsing_right_share,
                "field 'collapsingRightshare' and method 'OnClick'");
        target.collapsingRightshare = Utils.castView(collapsingRightshare,
                R.id.collapsing_right_share, "field 'collapsingRightshare'", ImageView.class);
        view2131297280 = collapsingRightshare;
        collapsingRightshare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // cast in one call.
        target.askbarPlusToolbar = Utils.findRequiredViewAsType(source, R.id.askbar_plus_toolbar,
                "field 'askbarPlusToolbar'", Toolbar.class);
        target.appbarLayoutAskbarPlus = Utils.findRequiredViewAsType(source, R.id.appbar_layout_askbar_plus,
                "field 'appbarLayoutAskbarPlus'", AppBarLayout.class);
        target.collapsingAskbarPlus = Utils.findRequiredViewAsType(source, R.id.collapsing_askbar_plus,
                "field 'collapsingAskbarPlus'", CollapsingToolbarLayout.class);
        target.rlAskBarPlusTopInfo = Utils.findRequiredViewAsType(source, R.id.rl_ask_bar_plus_top_info,
                "field 'rlAskBarPlusTopInfo'", RelativeLayout.class);
        target.imgAskbarPlusDetailTopImg = Utils.findRequiredViewAsType(source,
                R.id.img_askbar_plus_detail_top_img,
                "field 'imgAskbarPlusDetailTopImg'", SelfadaptionImageView.class);
        target.tvAskBarPlusTitle = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_title,
                "field 'tvAskBarPlusTitle'", TextView.class);
        target.imgTopicDetailBackTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_detail_back_top_img,
                "field 'imgTopicDetailBackTopImg'", ImageView.class);
        target.roungImgAskbarPlusPhoto = Utils.findRequiredViewAsType(source, R.id.roung_img_askbar_plus_photo,
                "field 'roungImgAskbarPlusPhoto'", CircleImageView.class);
        // One local variable is reused for each remaining clickable view, so each one is copied
        // into its own field before the variable is reassigned.
        View view;
        view = Utils.findRequiredView(source, R.id.leftBack, "field 'leftBack' and method 'OnClick'");
        target.leftBack = Utils.castView(view, R.id.leftBack, "field 'leftBack'", ImageView.class);
        view2131297808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.topic_toolbar_view = Utils.findRequiredView(source, R.id.topic_toolbar_view,
                "field 'topic_toolbar_view'");
        view = Utils.findRequiredView(source, R.id.right_share, "field 'rightShare' and method 'OnClick'");
        target.rightShare = Utils.castView(view, R.id.right_share, "field 'rightShare'", ImageView.class);
        view2131298363 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.rightFlowBtn = Utils.findRequiredViewAsType(source, R.id.right_flow_btn,
                "field 'rightFlowBtn'", TextView.class);
        target.lvAskbarPlus1uestionList = Utils.findRequiredViewAsType(source, R.id.lv_askbar_plus_question_list,
                "field 'lvAskbarPlus1uestionList'", XRecyclerView.class);

        target.tvAskbarPlusFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_follow_num,
                "field 'tvAskbarPlusFollowNum'", TextView.class);
        target.tvAskbarPlusQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_question_num,
                "field 'tvAskbarPlusQuestionNum'", TextView.class);
        target.tvAskbarPlusQuestionStatus = Utils.findRequiredViewAsType(source, R.id.tv_askbar_plus_question_status,
                "field 'tvAskbarPlusQuestionStatus'", TextView.class);
        // The field is cast to LinearLayout, so the element with this id in the layout must be a
        // LinearLayout or binding throws.
        view = Utils.findRequiredView(source, R.id.tv_topic_detail_i_take,
                "field 'tvTopicDetailITake' and method 'OnClick'");
        target.tvTopicDetailITake = Utils.castView(view, R.id.tv_topic_detail_i_take,
                "field 'tvTopicDetailITake'", LinearLayout.class);
        view2131298219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error,
                "field 'layout_column_restrict_error'", LinearLayout.class);
        target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv,
                "field 'restrict_error_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and this.target is cleared before any field is touched,
        // so a repeated or re-entrant call hits the IllegalStateException instead of clearing
        // twice.
        AskBarPlusDetailFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the fragment from holding views of a layout that has
        // been torn down.
        target.collapsingLeftBack = null;
        target.collapsingRightshare = null;
        target.askbarPlusToolbar = null;
        target.appbarLayoutAskbarPlus = null;
        target.collapsingAskbarPlus = null;
        target.rlAskBarPlusTopInfo = null;
        target.imgAskbarPlusDetailTopImg = null;
        target.tvAskBarPlusTitle = null;
        target.imgTopicDetailBackTopImg = null;
        target.roungImgAskbarPlusPhoto = null;
        target.leftBack = null;
        target.topic_toolbar_view = null;
        target.rightShare = null;
        target.rightFlowBtn = null;
        target.lvAskbarPlus1uestionList = null;
        target.tvAskbarPlusFollowNum = null;
        target.tvAskbarPlusQuestionNum = null;
        target.tvAskbarPlusQuestionStatus = null;
        target.tvTopicDetailITake = null;
        target.layout_column_restrict_error = null;
        target.restrict_error_tv = null;

        // The removed listeners capture target, so detaching them also drops the references from
        // these views back to the fragment.
        view2131297281.setOnClickListener(null);
        view2131297281 = null;
        view2131297280.setOnClickListener(null);
        view2131297280 = null;
        view2131297808.setOnClickListener(null);
        view2131297808 = null;
        view2131298363.setOnClickListener(null);
        view2131298363 = null;
        view2131298219.setOnClickListener(null);
        view2131298219 = null;
    }
}
