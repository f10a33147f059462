/*
 * Wires views from an inflated layout into the fields of NewsWebViewFragment and sends clicks on
 * three image views to the fragment's onClick. The constructor looks up each view by id, and any
 * view that is missing or of the wrong type fails immediately. The three clickable views are also
 * kept in this object so that unbind can remove their listeners. unbind can be called only once:
 * it nulls the fragment's view fields and listeners, and a second call throws.
 */
package com.evmeto.news.home.ui.newsFragments;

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

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsWebViewFragment_ViewBinding implements Unbinder {
  private NewsWebViewFragment target;

  /**
   * Kept here, apart from the fragment's fields, so that unbind can still reach these views to
   * clear their listeners after it has nulled the target's fields.
   */
  private View imgbtnWebviewBackView;
  private View imgCloseView;
  private View imgShareView;

  public NewsWebViewFragment_ViewBinding(final NewsWebViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the given
    // class, and the quoted text names the field in that error.
    target.flNewsWebview = Utils.findRequiredViewAsType(source, R.id.fl_news_webview, "field 'flNewsWebview'", FrameLayout.class);
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
    target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
    View view;
    // Fetched as a plain View first so that the same object can be cast into the field and can
    // also receive the click listener.
    view = Utils.findRequiredView(source, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack' and method 'onClick'");
    target.imgbtnWebviewBack = Utils.castView(view, R.id.imgbtn_webview_back, "field 'imgbtnWebviewBack'", ImageView.class);
    imgbtnWebviewBackView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same target.onClick, so the fragment must tell them apart by
        // the view it is passed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onClick'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "field 'img_share' and method 'onClick'");
    target.img_share = Utils.castView(view, R.id.img_share, "field 'img_share'", ImageView.class);
    imgShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_column_restrict_error = Utils.findRequiredViewAsType(source, R.id.layout_column_restrict_error, "field 'layout_column_restrict_error'", LinearLayout.class);
    target.restrict_error_tv = Utils.findRequiredViewAsType(source, R.id.restrict_error_tv, "field 'restrict_error_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsWebViewFragment target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here and does not
    // dereference fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flNewsWebview = null;
    target.proNewslist = null;
    target.layout_content = null;
    target.imgbtnWebviewBack = null;
    target.img_close = null;
    target.img_share = null;
    target.layout_column_restrict_error = null;
    target.restrict_error_tv = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // fragment reachable.
    imgbtnWebviewBackView.setOnClickListener(null);
    imgbtnWebviewBackView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    imgShareView.setOnClickListener(null);
    imgShareView = null;
  }
}
