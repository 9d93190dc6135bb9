/*
 * Binds a wallet layout under a RelativeLayout root: an animationView button, a back image, a
 * balance text, a banner wrapped in LayoutBannerBinding, and a TabLayout with a ViewPager. inflate
 * creates the layout with no parent and passes its root to bind, which looks the views up in
 * declaration order. The first missing id is named in a NullPointerException; otherwise the
 * private constructor stores every result.
 */
package com.lanberia.horrorringcalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lanberia.horrorringcalling.R;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton animationView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView balance;

  @NonNull
  public final LayoutBannerBinding banner;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityWalletBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton animationView, @NonNull ImageView back, @NonNull TextView balance,
      @NonNull LayoutBannerBinding banner, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.back = back;
    this.balance = balance;
    this.banner = banner;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_wallet, null, false));
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // id outlives the labeled block so that, after any break, the error code below still knows
    // which of the six ids failed.
    int id;
    missingId: {
      id = R.id.animationView;
      AppCompatButton animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }
      id = R.id.banner;
      View banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }
      // Only the nested binding is kept; the banner View itself is not stored.
      // LayoutBannerBinding.bind runs before tabLayout and viewPager are checked.
      LayoutBannerBinding binding_banner = LayoutBannerBinding.bind(banner);
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ActivityWalletBinding((RelativeLayout) rootView, animationView, back, balance,
          binding_banner, tabLayout, viewPager);
    }
    // A missing tabLayout, for example, yields a message ending in id/tabLayout, since
    // getResourceName returns the package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
