/*
 * Binds a promo code layout: a text field, a submit button and a banner view wrapped in its own
 * LayoutBannerBinding. inflate builds the layout with no parent and hands the root to bind, which
 * checks banner, promoCodeEditText and submitButton in that order. The first missing one is named
 * in a NullPointerException; otherwise the private constructor stores the results.
 */
package com.lanberia.horrorringcalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanberia.horrorringcalling.R;

/** View binding for activity_promo_code.xml, written by hand in the generated style. */
public final class ActivityPromoCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutBannerBinding banner;

  @NonNull
  public final EditText promoCodeEditText;

  @NonNull
  public final AppCompatButton submitButton;

  private ActivityPromoCodeBinding(@NonNull RelativeLayout rootView, @NonNull LayoutBannerBinding banner, @NonNull EditText promoCodeEditText, @NonNull AppCompatButton submitButton) {
    this.rootView = rootView;
    this.banner = banner;
    this.promoCodeEditText = promoCodeEditText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_promo_code, null, false));
  }

  @NonNull
  public static ActivityPromoCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      // banner is fetched as a plain View because only its nested LayoutBannerBinding is kept, not
      // the view itself.
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so any exception from LayoutBannerBinding.bind
      // propagates out of this method ahead of a missing promoCodeEditText or submitButton.
      LayoutBannerBinding binding_banner = LayoutBannerBinding.bind(banner);

      id = R.id.promoCodeEditText;
      EditText promoCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeEditText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, or ClassCastException is thrown.
      return new ActivityPromoCodeBinding((RelativeLayout) rootView, binding_banner, promoCodeEditText, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
