/*
 * Looks up the detail screen's views by resource id under a root view, stores each one in the
 * matching field of the activity, and sends clicks from thirteen of those views to the activity's
 * single onClick method. Every lookup is required, so a missing id or a view of the wrong class
 * throws an exception during binding. References to the clickable views are kept in this object so
 * that unbind can detach their listeners. unbind then clears every field the constructor filled,
 * and it may run only once, because a non-null target is what marks the binding as live.
 */
package com.evmeto.news.political.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;
import com.wang.avi.AVLoadingIndicatorView;

public class LinkPoliticalDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is what makes a second unbind call
     * throw.
     */
    private LinkPoliticalDetailActivity target;

    /**
     * These thirteen views each got a click listener and are kept only so unbind can remove it.
     * The last two have no matching field on the activity.
     */
    private View layoutErrorView;
    private View backBtnView;
    private View shareBtnView;
    private View collectBtnView;
    private View collectCancleBtnView;
    private View commontBtnView;
    private View imgBtnCommontViewerView;
    private View praiseBtnView;
    private View praiseCancleBtnView;
    private View iconVoiceView;
    private View mLeftIvView;
    private View voiceLayoutControllerView;
    private View voiceLayoutControllerPlayPauseView;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window hierarchy of the activity.
     */
    public LinkPoliticalDetailActivity_ViewBinding(LinkPoliticalDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binding runs in a fixed order from top to bottom. If any lookup throws, the fields bound
     * before it stay set and no later listeners are attached.
     */
    public LinkPoliticalDetailActivity_ViewBinding(final LinkPoliticalDetailActivity target, View source) {
        this.target = target;

        target.mLayoutNewDetal = Utils.findRequiredViewAsType(source, R.id.fl_web_view, "field 'mLayoutNewDetal'", FrameLayout.class);
        target.nfProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'nfProgressBar'", AVLoadingIndicatorView.class);
        // Reused for each view that needs both a field and a listener. The untyped lookup result
        // is stored in the listener field, and the checked cast of the same view is stored on the
        // activity.
        View view;
        view = Utils.findRequiredView(source, R.id.layout_error, "field 'layoutError' and method 'onClick'");
        target.layoutError = Utils.castView(view, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
        layoutErrorView = view;
        // The debouncing listener drops a click that follows another too closely. It then passes
        // the clicked view to onClick, so the activity has to tell the buttons apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound for display only, with no click handler.
        target.errorIv = Utils.findRequiredViewAsType(source, R.id.iv_error, "field 'errorIv'", ImageView.class);
        target.layoutPraise = Utils.findRequiredViewAsType(source, R.id.layout_praise, "field 'layoutPraise'", LinearLayout.class);
        // Back button. Its click goes to the same shared onClick as every other bound button.
        view = Utils.findRequiredView(source, R.id.lldetail_back, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.lldetail_back, "field 'backBtn'", LinearLayout.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
        target.shareBtn = Utils.castView(view, R.id.img_btn_detail_share, "field 'shareBtn'", ImageButton.class);
        shareBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // A plain container field. The collect and collect-cancel buttons that follow are bound as
        // separate views, each with its own listener.
        target.collectParentLayout = Utils.findRequiredViewAsType(source, R.id.collect_parent_layout, "field 'collectParentLayout'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
        target.collectBtn = Utils.castView(view, R.id.img_btn_detail_collect, "field 'collectBtn'", ImageButton.class);
        collectBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The cancel variant has its own id and listener, so onClick receives a different view id
        // than for collectBtn.
        view = Utils.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
        target.collectCancleBtn = Utils.castView(view, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn'", ImageButton.class);
        collectCancleBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
        target.commontBtn = Utils.castView(view, R.id.img_btn_comment_publish, "field 'commontBtn'", ImageButton.class);
        commontBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
        target.imgBtnCommontViewer = Utils.castView(view, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer'", ImageButton.class);
        imgBtnCommontViewerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Praise and praise-cancel follow the same pattern as collect: two separate views, each
        // with its own id.
        view = Utils.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn' and method 'onClick'");
        target.praiseBtn = Utils.castView(view, R.id.img_detail_praise, "field 'praiseBtn'", ImageButton.class);
        praiseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn' and method 'onClick'");
        target.praiseCancleBtn = Utils.castView(view, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'", ImageButton.class);
        praiseCancleBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The cast is checked against TypefaceTextView, so the layout must declare that class or a
        // subclass of it for this id.
        target.praiseNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'", TypefaceTextView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_detail_bottom, "field 'layoutBottom'", RelativeLayout.class);
        target.commentNumTV = Utils.findRequiredViewAsType(source, R.id.tv_detail_comment_num, "field 'commentNumTV'", TypefaceTextView.class);
        target.share_parent_layout = Utils.findRequiredViewAsType(source, R.id.share_parent_layout, "field 'share_parent_layout'", LinearLayout.class);
        // Looked up without a type, so any View class in the layout is accepted here. topToolbar
        // below is handled the same way.
        target.vLinkAndAdvDetailContent = Utils.findRequiredView(source, R.id.v_link_and_adv_detail_content, "field 'vLinkAndAdvDetailContent'");
        target.layoutVoice = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'layoutVoice'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.icon_iv_voice, "field 'iconVoice' and method 'onClick'");
        target.iconVoice = Utils.castView(view, R.id.icon_iv_voice, "field 'iconVoice'", ImageView.class);
        iconVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The play/pause image, the title and the progress bar are display fields only. Taps on
        // the voice player are caught by the two controller views bound at the end.
        target.voiceBtnPlayPause = Utils.findRequiredViewAsType(source, R.id.voice_btn_play_pause, "field 'voiceBtnPlayPause'", ImageView.class);
        target.voiceArticleTitle = Utils.findRequiredViewAsType(source, R.id.voice_tv_acticletitle, "field 'voiceArticleTitle'", TypefaceTextView.class);
        target.audioProgressBar = Utils.findRequiredViewAsType(source, R.id.audioProgressBar, "field 'audioProgressBar'", ProgressBar.class);
        target.topToolbar = Utils.findRequiredView(source, R.id.top_toolbar, "field 'topToolbar'");
        target.tvHomeImg = Utils.findRequiredViewAsType(source, R.id.tv_home_img, "field 'tvHomeImg'", ImageView.class);
        target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_title_left, "field 'mLeftIv' and method 'onClick'");
        target.mLeftIv = Utils.castView(view, R.id.iv_title_left, "field 'mLeftIv'", ImageView.class);
        mLeftIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound only for its click. The activity has no field for this view, so it is stored here
        // just so unbind can detach the listener.
        view = Utils.findRequiredView(source, R.id.voice_layout_controller, "method 'onClick'");
        voiceLayoutControllerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Same as the controller above: the view is stored only to detach its listener, and it
        // carries no activity field.
        view = Utils.findRequiredView(source, R.id.voice_layout_controller_play_pause, "method 'onClick'");
        voiceLayoutControllerPlayPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LinkPoliticalDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity no longer holds views from this layout, so any
        // later use of these fields sees null.
        target.mLayoutNewDetal = null;
        target.nfProgressBar = null;
        target.layoutError = null;
        target.errorIv = null;
        target.layoutPraise = null;
        target.backBtn = null;
        target.shareBtn = null;
        target.collectParentLayout = null;
        target.collectBtn = null;
        target.collectCancleBtn = null;
        target.commontBtn = null;
        target.imgBtnCommontViewer = null;
        target.praiseBtn = null;
        target.praiseCancleBtn = null;
        target.praiseNumTV = null;
        target.layoutBottom = null;
        target.commentNumTV = null;
        target.share_parent_layout = null;
        target.vLinkAndAdvDetailContent = null;
        target.layoutVoice = null;
        target.iconVoice = null;
        target.voiceBtnPlayPause = null;
        target.voiceArticleTitle = null;
        target.audioProgressBar = null;
        target.topToolbar = null;
        target.tvHomeImg = null;
        target.tv_home_title = null;
        target.mLeftIv = null;

        // Each anonymous listener captures the activity through target. Removing the listener and
        // dropping the stored view releases both of those references.
        layoutErrorView.setOnClickListener(null);
        layoutErrorView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        shareBtnView.setOnClickListener(null);
        shareBtnView = null;
        collectBtnView.setOnClickListener(null);
        collectBtnView = null;
        collectCancleBtnView.setOnClickListener(null);
        collectCancleBtnView = null;
        commontBtnView.setOnClickListener(null);
        commontBtnView = null;
        imgBtnCommontViewerView.setOnClickListener(null);
        imgBtnCommontViewerView = null;
        praiseBtnView.setOnClickListener(null);
        praiseBtnView = null;
        praiseCancleBtnView.setOnClickListener(null);
        praiseCancleBtnView = null;
        iconVoiceView.setOnClickListener(null);
        iconVoiceView = null;
        mLeftIvView.setOnClickListener(null);
        mLeftIvView = null;
        voiceLayoutControllerView.setOnClickListener(null);
        voiceLayoutControllerView = null;
        voiceLayoutControllerPlayPauseView.setOnClickListener(null);
        voiceLayoutControllerPlayPauseView = null;
    }
}
