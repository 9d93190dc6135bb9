/*
 * Binds a redeem list layout with a back image, a banner wrapped in LayoutBannerBinding and a
 * RecyclerView under a RelativeLayout root. inflate creates it with no parent and passes the root
 * to bind, which checks back, banner and recyclerView in order. The first one missing is named in
 * a NullPointerException; otherwise the private constructor stores the results.
 */
package com.lanberia.horrorringcalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanberia.horrorringcalling.R;

public final class ActivityRedeemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LayoutBannerBinding banner;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityRedeemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull LayoutBannerBinding banner, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.back = back;
    this.banner = banner;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_redeem, null, false));
  }

  @NonNull
  public static ActivityRedeemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // The nested binding is built as soon as banner is found, before recyclerView is looked up,
      // so an error from LayoutBannerBinding.bind takes precedence over a missing recyclerView.
      LayoutBannerBinding binding_banner = LayoutBannerBinding.bind(banner);
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // Requires the root to be a RelativeLayout; a root of another type fails this cast.
      return new ActivityRedeemBinding((RelativeLayout) rootView, back, binding_banner, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
