/*
 * Binds the six views of one political list row into a HomePoliticalAdapter.ViewHolderItem and
 * later clears them. The constructor looks up each view by resource ID in the row's root view and
 * casts it to the field's type. Butter Knife's Utils.findRequiredViewAsType throws if an ID is
 * missing or has the wrong type, so a layout change fails when the row is bound. unbind() nulls
 * the same six fields and may run once per binding.
 */
package com.evmeto.news.home.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;

public class HomePoliticalAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind() sets this to null, which is how a repeated unbind is detected.
   */
  private HomePoliticalAdapter.ViewHolderItem target;

  public HomePoliticalAdapter$ViewHolderItem_ViewBinding(HomePoliticalAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // The quoted field names only feed the message of the exception thrown when a view is absent
    // or of the wrong type.
    target.listPoliticalArticlesContainer = Utils.findRequiredViewAsType(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'", LinearLayout.class);
    target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
    target.tvHomePoliName = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'", TypefaceTextView.class);
    target.tvHomePoliJob = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'", TypefaceTextView.class);
    target.imgPoliticalImage = Utils.findRequiredViewAsType(source, R.id.img_political_image, "field 'imgPoliticalImage'", ImageView.class);
    target.tvPoliticalShowMoreTag = Utils.findRequiredViewAsType(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    HomePoliticalAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind() call fails the null check above instead of
    // touching a released holder.
    this.target = null;

    target.listPoliticalArticlesContainer = null;
    target.imgHomePoliticalItemHead = null;
    target.tvHomePoliName = null;
    target.tvHomePoliJob = null;
    target.imgPoliticalImage = null;
    target.tvPoliticalShowMoreTag = null;
  }
}
