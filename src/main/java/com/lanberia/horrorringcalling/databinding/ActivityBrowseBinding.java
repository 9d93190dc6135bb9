/*
 * Holds the views of a browse screen, a toolbar and a web view under a RelativeLayout root, built
 * by code that has already found those views.
 */
package com.lanberia.horrorringcalling.databinding;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityBrowseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WebView webview;

  public ActivityBrowseBinding(@NonNull RelativeLayout rootView, @NonNull MaterialToolbar toolbar,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  /**
   * Returns the layout given to the constructor, ready for setContentView.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
