/*
 * Connects AudioListActivity's fragment container to its field and clears it again in unbind.
 */
package com.evmeto.news.audio.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evmeto.news.R;

/**
 * Binds AudioListActivity's fragment container.
 */
public class AudioListActivity_ViewBinding implements Unbinder {
  private AudioListActivity target;


  public AudioListActivity_ViewBinding(AudioListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AudioListActivity_ViewBinding(final AudioListActivity target, View source) {
    this.target = target;
    View view;
    // Throws if the layout has no FrameLayout with this id.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AudioListActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;

  }
}
