/*
 * Holds a scratch layout's root RelativeLayout as a final field, with a prizeText view, a
 * playButton, a ScratchCard and two nested bindings, LayoutBannerBinding and ToolbarBinding;
 * getRoot returns the root.
 */
package com.lanberia.horrorringcalling.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import com.lanberia.horrorringcalling.util.ScratchCard;

/** View binding for activity_scratch.xml, written by hand in the generated style. */
public final class ActivityScratchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutBannerBinding banner;

  @NonNull
  public final TextView prizeText;

  @NonNull
  public final AppCompatButton playButton;

  @NonNull
  public final ScratchCard scratchCard;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Public and unchecked: there is no inflate or bind here, so the caller must build both nested
   * bindings and find each view before calling this.
   */
  public ActivityScratchBinding(@NonNull RelativeLayout rootView, @NonNull LayoutBannerBinding banner, @NonNull TextView prizeText, @NonNull AppCompatButton playButton, @NonNull ScratchCard scratchCard, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.banner = banner;
    this.prizeText = prizeText;
    this.playButton = playButton;
    this.scratchCard = scratchCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
