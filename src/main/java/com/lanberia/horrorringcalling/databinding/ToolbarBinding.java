package com.lanberia.horrorringcalling.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for toolbar.xml (an app bar holding the MaterialToolbar), written by hand in the
 * generated style; ScratchActivity builds it from its include.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final MaterialToolbar toolbar;

  public ToolbarBinding(@NonNull MaterialToolbar toolbar) {
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return (View) toolbar.getParent();
  }
}
