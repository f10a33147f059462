/*
 * Connects views from the search screen's layout to fields of SearchNewsActivity and sends taps on
 * nine of those views to that activity's single onClick method. The constructor finds each view by
 * resource id under a source view and casts it to the field's declared type. For each clickable
 * view it also keeps the view in a private field and attaches a debouncing listener. unbind undoes
 * this once: it nulls the activity's view fields and removes every listener through the saved
 * references, and a second call throws.
 */
package com.evmeto.news.search.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evmeto.news.R;
import com.evmeto.news.widget.ViewPagerSlide;
import com.evmeto.news.widget.tabSlideLayout.TabSlideLayout;

/**
 * Holds the bound activity and one reference per view that got a click listener, so unbind can
 * still reach those views after the activity's own fields are nulled.
 */
public class SearchNewsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that it already ran.
   */
  private SearchNewsActivity target;

  private View searchbtView;

  private View clearbtView;

  private View historyIconView;

  private View historyTitleView;

  private View rightDelBtnView;

  private View hotMoreTvView;

  private View topicMoreTvView;

  private View articleMoreTvView;

  private View imgRightGalleyView;

  /**
   * Binds against the window's decor view, so every id below must already be present in the
   * content the activity has set, or binding fails here.
   */
  public SearchNewsActivity_ViewBinding(SearchNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup uses ButterKnife's required variants, which throw if the id is absent under
   * source or the view is not of the requested class; the quoted string only names the field or
   * method in that error message. Clickable views are first found as a plain View and then cast,
   * so the uncast reference can be kept for removing the listener later.
   */
  public SearchNewsActivity_ViewBinding(final SearchNewsActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view; its value is copied into the matching
    // private field before the next lookup overwrites it.
    View view;
    target.sub_list = Utils.findRequiredViewAsType(source, R.id.sub_list, "field 'sub_list'", FrameLayout.class);
    target.viewSlideBar = Utils.findRequiredViewAsType(source, R.id.sub_slide_layout, "field 'viewSlideBar'", TabSlideLayout.class);
    target.viewPagerSlide = Utils.findRequiredViewAsType(source, R.id.sub_vp, "field 'viewPagerSlide'", ViewPagerSlide.class);
    view = Utils.findRequiredView(source, R.id.bt_search_searchbt, "field 'btSearchSearchbt' and method 'onClick'");
    target.btSearchSearchbt = Utils.castView(view, R.id.bt_search_searchbt, "field 'btSearchSearchbt'", ImageView.class);
    searchbtView = view;
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a fast double tap reaches onClick once. All nine listeners call the same target.onClick,
    // which has to tell the views apart by the View it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_search_clearbt, "field 'btSearchClearbt' and method 'onClick'");
    target.btSearchClearbt = Utils.castView(view, R.id.bt_search_clearbt, "field 'btSearchClearbt'", ImageView.class);
    clearbtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baoliaoSave = Utils.findRequiredViewAsType(source, R.id.baoliao_save, "field 'baoliaoSave'", TextView.class);
    target.imgRightSubmit = Utils.findRequiredViewAsType(source, R.id.img_right_submit, "field 'imgRightSubmit'", ImageView.class);
    target.imgRightShare = Utils.findRequiredViewAsType(source, R.id.img_right_share, "field 'imgRightShare'", ImageView.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.search_history_layout = Utils.findRequiredViewAsType(source, R.id.search_history_layout, "field 'search_history_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.search_history_icon, "field 'search_history_icon' and method 'onClick'");
    target.search_history_icon = Utils.castView(view, R.id.search_history_icon, "field 'search_history_icon'", ImageView.class);
    historyIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_history_title, "field 'search_history_title' and method 'onClick'");
    target.search_history_title = Utils.castView(view, R.id.search_history_title, "field 'search_history_title'", TextView.class);
    historyTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_del_btn, "field 'right_del_btn' and method 'onClick'");
    target.right_del_btn = Utils.castView(view, R.id.right_del_btn, "field 'right_del_btn'", ImageView.class);
    rightDelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview_history = Utils.findRequiredViewAsType(source, R.id.recyclerview_history, "field 'recyclerview_history'", RecyclerView.class);
    // Divider and spacer views are bound as plain View with no cast, so any view class in the
    // layout is accepted for these ids.
    target.history_splite_line = Utils.findRequiredView(source, R.id.history_splite_line, "field 'history_splite_line'");
    target.hot_blank_line = Utils.findRequiredView(source, R.id.hot_blank_line, "field 'hot_blank_line'");
    view = Utils.findRequiredView(source, R.id.hot_more_tv, "field 'hot_more_tv' and method 'onClick'");
    target.hot_more_tv = Utils.castView(view, R.id.hot_more_tv, "field 'hot_more_tv'", TextView.class);
    hotMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.hot_title_layout = Utils.findRequiredViewAsType(source, R.id.hot_title_layout, "field 'hot_title_layout'", LinearLayout.class);
    target.top_title_layout = Utils.findRequiredViewAsType(source, R.id.top_title_layout, "field 'top_title_layout'", LinearLayout.class);
    target.hot_recyclerview = Utils.findRequiredViewAsType(source, R.id.hot_recyclerview, "field 'hot_recyclerview'", RecyclerView.class);
    target.hot_splite_line = Utils.findRequiredView(source, R.id.hot_splite_line, "field 'hot_splite_line'");
    target.topic_blank_line = Utils.findRequiredView(source, R.id.topic_blank_line, "field 'topic_blank_line'");
    view = Utils.findRequiredView(source, R.id.topic_more_tv, "field 'topic_more_tv' and method 'onClick'");
    target.topic_more_tv = Utils.castView(view, R.id.topic_more_tv, "field 'topic_more_tv'", TextView.class);
    topicMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topic_recyclerview = Utils.findRequiredViewAsType(source, R.id.topic_recyclerview, "field 'topic_recyclerview'", RecyclerView.class);
    target.article_recyclerview = Utils.findRequiredViewAsType(source, R.id.article_recyclerview, "field 'article_recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.article_more_tv, "field 'article_more_tv' and method 'onClick'");
    target.article_more_tv = Utils.castView(view, R.id.article_more_tv, "field 'article_more_tv'", TextView.class);
    articleMoreTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.article_title_layout = Utils.findRequiredViewAsType(source, R.id.article_title_layout, "field 'article_title_layout'", LinearLayout.class);
    target.article_splite_line = Utils.findRequiredView(source, R.id.article_splite_line, "field 'article_splite_line'");
    target.article_blank_line = Utils.findRequiredView(source, R.id.article_blank_line, "field 'article_blank_line'");
    target.search_child_layout = Utils.findRequiredViewAsType(source, R.id.search_child_layout, "field 'search_child_layout'", LinearLayout.class);
    // No activity field receives this view. It is looked up only to attach the click handler, so
    // unbind removes its listener but has no target field to null for it.
    view = Utils.findRequiredView(source, R.id.img_right_galley, "method 'onClick'");
    imgRightGalleyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the field, so the nulling below can still
    // reach the activity after this binding is marked as cleared.
    SearchNewsActivity target = this.target;
    // Makes unbind single-use; a second call fails here instead of touching already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor assigned on the activity, so the activity no longer
    // refers to views from this layout.
    target.sub_list = null;
    target.viewSlideBar = null;
    target.viewPagerSlide = null;
    target.btSearchSearchbt = null;
    target.btSearchClearbt = null;
    target.baoliaoSave = null;
    target.imgRightSubmit = null;
    target.imgRightShare = null;
    target.scrollview = null;
    target.search_history_layout = null;
    target.search_history_icon = null;
    target.search_history_title = null;
    target.right_del_btn = null;
    target.recyclerview_history = null;
    target.history_splite_line = null;
    target.hot_blank_line = null;
    target.hot_more_tv = null;
    target.hot_title_layout = null;
    target.top_title_layout = null;
    target.hot_recyclerview = null;
    target.hot_splite_line = null;
    target.topic_blank_line = null;
    target.topic_more_tv = null;
    target.topic_recyclerview = null;
    target.article_recyclerview = null;
    target.article_more_tv = null;
    target.article_title_layout = null;
    target.article_splite_line = null;
    target.article_blank_line = null;
    target.search_child_layout = null;

    // Listeners are removed through the saved references because the activity fields were just
    // nulled and the gallery view never had one. Removing them drops the listeners' hold on the
    // activity, and nulling the saved views drops this object's hold on the layout.
    searchbtView.setOnClickListener(null);
    searchbtView = null;
    clearbtView.setOnClickListener(null);
    clearbtView = null;
    historyIconView.setOnClickListener(null);
    historyIconView = null;
    historyTitleView.setOnClickListener(null);
    historyTitleView = null;
    rightDelBtnView.setOnClickListener(null);
    rightDelBtnView = null;
    hotMoreTvView.setOnClickListener(null);
    hotMoreTvView = null;
    topicMoreTvView.setOnClickListener(null);
    topicMoreTvView = null;
    articleMoreTvView.setOnClickListener(null);
    articleMoreTvView = null;
    imgRightGalleyView.setOnClickListener(null);
    imgRightGalleyView = null;
  }
}
