/*
 * Binds the six views of one political list row to the holder's fields when the holder is created,
 * and releases them on unbind. The constructor looks up each view by id in the inflated row and
 * casts it to the field's type. unbind then nulls every field and the stored target.
 */
package com.evmeto.news.home.ui.political;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.TypefaceTextView;

public class HomePoliticalListActivity$HomePoliticalAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that is how a second unbind call is detected.
   */
  private HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder target;

  public HomePoliticalListActivity$HomePoliticalAdapter$ViewHolder_ViewBinding(
      HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type, and the quoted field name is used in
    // Butter Knife's error message when the view is missing or of another type.
    target.listPoliticalArticlesContainer = Utils.findRequiredViewAsType(source, R.id.list_political_articles_container, "field 'listPoliticalArticlesContainer'", LinearLayout.class);
    target.imgHomePoliticalItemHead = Utils.findRequiredViewAsType(source, R.id.img_home_political_item_head, "field 'imgHomePoliticalItemHead'", ImageView.class);
    target.tvHomePoliName = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_name, "field 'tvHomePoliName'", TypefaceTextView.class);
    target.tvHomePoliJob = Utils.findRequiredViewAsType(source, R.id.tv_home_poli_job, "field 'tvHomePoliJob'", TypefaceTextView.class);
    target.imgPoliticalImage = Utils.findRequiredViewAsType(source, R.id.img_political_image, "field 'imgPoliticalImage'", ImageView.class);
    target.tvPoliticalShowMoreTag = Utils.findRequiredViewAsType(source, R.id.tv_political_show_more_tag, "field 'tvPoliticalShowMoreTag'", TypefaceTextView.class);
  }

  @Override
  public void unbind() {
    HomePoliticalListActivity.HomePoliticalAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once, because a repeated call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listPoliticalArticlesContainer = null;
    target.imgHomePoliticalItemHead = null;
    target.tvHomePoliName = null;
    target.tvHomePoliJob = null;
    target.imgPoliticalImage = null;
    target.tvPoliticalShowMoreTag = null;
  }
}
