/*
 * ButterKnife binder that fills the eight @BindView fields of PublishSocialNoticeActivity from a
 * view tree and sets them back to null on unbind.
 */
package com.evmeto.news.socialHub;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

import richeditor.RichEditor3;

public class PublishSocialNoticeActivity_ViewBinding implements Unbinder {
  private PublishSocialNoticeActivity target;

  /**
   * Binds against the activity window's decor view, so it must run after the content view is set.
   */
  public PublishSocialNoticeActivity_ViewBinding(PublishSocialNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PublishSocialNoticeActivity_ViewBinding(PublishSocialNoticeActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of a different type, makes binding fail
    // with an exception that names the field.
    target.editor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'editor'", RichEditor3.class);
    target.article_content_hint = Utils.findRequiredViewAsType(source, R.id.article_content_hint, "field 'article_content_hint'", TextView.class);
    target.baoliao_save = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'baoliao_save'", TextView.class);
    target.edit_title = Utils.findRequiredViewAsType(source, R.id.title, "field 'edit_title'", EditText.class);
    target.title_right_count = Utils.findRequiredViewAsType(source, R.id.title_right_count, "field 'title_right_count'", TextView.class);
    target.hint_des_count = Utils.findRequiredViewAsType(source, R.id.hint_des_count, "field 'hint_des_count'", TextView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
    target.img_left_navagation_back = Utils.findRequiredViewAsType(source, R.id.img_left_navagation_back, "field 'img_left_navagation_back'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishSocialNoticeActivity target = this.target;
    // Unbinding works only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.editor = null;
    target.article_content_hint = null;
    target.baoliao_save = null;
    target.edit_title = null;
    target.title_right_count = null;
    target.hint_des_count = null;
    target.content_layout = null;
    target.img_left_navagation_back = null;
  }
}
