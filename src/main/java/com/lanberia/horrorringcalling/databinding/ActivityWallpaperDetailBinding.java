/*
 * Binds a wallpaper detail layout under a RelativeLayout root: an action button, a back image, a
 * banner LinearLayout, an image view and a toolbar text view. inflate builds the layout without a
 * parent and passes its root to bind, which looks up each view in declaration order. The first
 * missing id is named in a NullPointerException; otherwise the private constructor stores the
 * views.
 */
package com.lanberia.horrorringcalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.horrorringcalling.R;

public final class ActivityWallpaperDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageView back;

  /**
   * Unlike the banner fields in the promo code, redeem and wallet bindings, this one holds the
   * LinearLayout directly, not a nested LayoutBannerBinding.
   */
  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final ImageView image;

  /**
   * toolbar is typed TextView, so the view under R.id.toolbar in this layout must be a TextView,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView toolbar;

  private ActivityWallpaperDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton actionButton, @NonNull ImageView back, @NonNull LinearLayout banner,
      @NonNull ImageView image, @NonNull TextView toolbar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.back = back;
    this.banner = banner;
    this.image = image;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_wallpaper_detail, null, false));
  }

  @NonNull
  public static ActivityWallpaperDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.banner;
      LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }
      id = R.id.toolbar;
      TextView toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Requires a RelativeLayout root; any other root type fails this cast.
      return new ActivityWallpaperDetailBinding((RelativeLayout) rootView, actionButton, back,
          banner, image, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
