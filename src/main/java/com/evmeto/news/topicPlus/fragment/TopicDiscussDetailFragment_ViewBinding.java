/*
 * Connects TopicDiscussDetailFragment's sixteen view fields to its inflated layout and releases
 * them in unbind. The constructor looks up each field by resource ID, mostly with a checked view
 * type. unbind nulls the same fields and can run only once per binding object.
 */
package com.evmeto.news.topicPlus.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicDiscussDetailFragment_ViewBinding implements Unbinder {
  private TopicDiscussDetailFragment target;

  public TopicDiscussDetailFragment_ViewBinding(TopicDiscussDetailFragment target, View source) {
    this.target = target;

    // Every lookup here is required, so this layout has to contain all sixteen IDs or construction
    // fails.
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.topicToolbar = Utils.findRequiredViewAsType(source, R.id.topic_toolbar, "field 'topicToolbar'", Toolbar.class);
    target.left_layout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'left_layout'", RelativeLayout.class);
    target.left_back = Utils.findRequiredViewAsType(source, R.id.left_back, "field 'left_back'", ImageView.class);
    target.appbarLayoutTopic = Utils.findRequiredViewAsType(source, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'", AppBarLayout.class);
    target.imgTopicDiscussDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_detail_top_img, "field 'imgTopicDiscussDetailTopImg'", ImageView.class);
    target.imgTopicDiscussDetailTopImgBg = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_detail_top_img_bg, "field 'imgTopicDiscussDetailTopImgBg'", ImageView.class);
    target.tvTopicDicussDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_dicuss_detail_title, "field 'tvTopicDicussDetailTitle'", TextView.class);
    target.lvTopicDiscussContent = Utils.findRequiredViewAsType(source, R.id.lv_topic_discuss_content, "field 'lvTopicDiscussContent'", ListViewOfNews.class);
    // The field avloadingprogressbar is filled from the loading_view ID, so the field name does
    // not match the layout ID.
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.llTopicDetailBack = Utils.findRequiredViewAsType(source, R.id.ll_topic_detail_back, "field 'llTopicDetailBack'", LinearLayout.class);
    // Both input-looking fields are bound as TextView, so the fragment can only use TextView
    // methods on them.
    target.edtTopicInputTopic = Utils.findRequiredViewAsType(source, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'", TextView.class);
    target.edtTopicDiscussInputComment = Utils.findRequiredViewAsType(source, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'", TextView.class);
    target.llBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'", LinearLayout.class);
    // This one uses findRequiredView without a type argument, so it checks that the view exists
    // but not its class.
    target.imgBtnDetailShare = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
    target.ll_topic_detail_bottom = Utils.findRequiredViewAsType(source, R.id.ll_topic_detail_bottom, "field 'll_topic_detail_bottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TopicDiscussDetailFragment target = this.target;
    // Clearing target before nulling the fields means a repeated unbind fails here instead of
    // acting twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment must not use any of these views after unbind, since every bound field becomes
    // null.
    target.video_layout = null;
    target.topicToolbar = null;
    target.left_layout = null;
    target.left_back = null;
    target.appbarLayoutTopic = null;
    target.imgTopicDiscussDetailTopImg = null;
    target.imgTopicDiscussDetailTopImgBg = null;
    target.tvTopicDicussDetailTitle = null;
    target.lvTopicDiscussContent = null;
    target.avloadingprogressbar = null;
    target.llTopicDetailBack = null;
    target.edtTopicInputTopic = null;
    target.edtTopicDiscussInputComment = null;
    target.llBtnDetailShare = null;
    target.imgBtnDetailShare = null;
    target.ll_topic_detail_bottom = null;
  }
}
