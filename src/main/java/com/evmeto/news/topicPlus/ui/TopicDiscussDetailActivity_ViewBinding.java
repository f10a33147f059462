/*
 * Connects the topic discussion detail screen's fields to the views in its layout, and later
 * releases them. The constructor looks up each required view by resource id under a root view and
 * stores it in the matching activity field. unbind nulls those same fields. A binding is meant to
 * be released once: the first unbind clears the stored target, so a second call throws.
 */
package com.evmeto.news.topicPlus.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ListViewOfNews;
import com.google.android.material.appbar.AppBarLayout;
import com.wang.avi.AVLoadingIndicatorView;

public class TopicDiscussDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. unbind clears it, and that null is also how a
   * repeated unbind is detected.
   */
  private TopicDiscussDetailActivity target;

  @UiThread
  public TopicDiscussDetailActivity_ViewBinding(TopicDiscussDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the whole window can match
    // an id, not only the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDiscussDetailActivity_ViewBinding(TopicDiscussDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent under source
    // or the found view is not of the given class. A layout change that drops or retypes one of
    // these views therefore fails here, at bind time, rather than later as a null field.
    target.video_layout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'video_layout'", RelativeLayout.class);
    target.topicToolbar = Utils.findRequiredViewAsType(source, R.id.topic_toolbar, "field 'topicToolbar'", Toolbar.class);
    target.appbarLayoutTopic = Utils.findRequiredViewAsType(source, R.id.appbar_layout_topic, "field 'appbarLayoutTopic'", AppBarLayout.class);
    target.imgTopicDiscussDetailTopImg = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_detail_top_img, "field 'imgTopicDiscussDetailTopImg'", ImageView.class);
    target.imgTopicDiscussDetailTopImgBg = Utils.findRequiredViewAsType(source, R.id.img_topic_discuss_detail_top_img_bg, "field 'imgTopicDiscussDetailTopImgBg'", ImageView.class);
    target.tvTopicDicussDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_dicuss_detail_title, "field 'tvTopicDicussDetailTitle'", TextView.class);
    target.lvTopicDiscussContent = Utils.findRequiredViewAsType(source, R.id.lv_topic_discuss_content, "field 'lvTopicDiscussContent'", ListViewOfNews.class);
    target.avloadingprogressbar = Utils.findRequiredViewAsType(source, R.id.avloadingprogressbar, "field 'avloadingprogressbar'", AVLoadingIndicatorView.class);
    target.llTopicDetailBack = Utils.findRequiredViewAsType(source, R.id.ll_topic_detail_back, "field 'llTopicDetailBack'", LinearLayout.class);
    target.edtTopicInputTopic = Utils.findRequiredViewAsType(source, R.id.edt_topic_input_topic, "field 'edtTopicInputTopic'", TextView.class);
    target.edtTopicDiscussInputComment = Utils.findRequiredViewAsType(source, R.id.edt_topic_discuss_input_comment, "field 'edtTopicDiscussInputComment'", TextView.class);
    target.llBtnDetailShare = Utils.findRequiredViewAsType(source, R.id.ll_btn_detail_share, "field 'llBtnDetailShare'", LinearLayout.class);
    // Stored as a plain View with no type check, so a view of any class with this id is accepted.
    target.imgBtnDetailShare = Utils.findRequiredView(source, R.id.img_btn_detail_share, "field 'imgBtnDetailShare'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDiscussDetailActivity target = this.target;
    // Reading into a local first lets the check and the clearing work on one reference, so a
    // repeated unbind fails fast instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references into the view tree. Any code that reads
    // these fields after unbind gets null.
    target.video_layout = null;
    target.topicToolbar = null;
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
  }
}
