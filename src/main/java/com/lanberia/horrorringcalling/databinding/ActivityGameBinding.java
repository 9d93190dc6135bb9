/*
 * Gives typed, final-field access to the ten views of the game layout, including a LuckyWheel and
 * a NativeAdView, plus its RelativeLayout root. inflate builds the layout with no parent and
 * passes the root to bind. bind looks each view up by id in declaration order. The first lookup
 * that finds nothing stops the search, and that id's name is thrown in a NullPointerException;
 * otherwise the private constructor stores every view.
 */
package com.lanberia.horrorringcalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bluehomestudio.luckywheel.LuckyWheel;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanberia.horrorringcalling.R;

/** View binding for activity_game.xml, written by hand in the generated style. */
public final class ActivityGameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton adTaskButton;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LuckyWheel luckyWheel;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final FrameLayout nativeTemplate;

  @NonNull
  public final LinearLayout playButton;

  @NonNull
  public final TextView playText;

  /**
   * Private, so every instance comes from bind after all ten lookups have succeeded.
   */
  private ActivityGameBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton adTaskButton, @NonNull ImageView back, @NonNull FrameLayout bannerContainer, @NonNull TextView limitText, @NonNull ProgressBar loadingView, @NonNull LuckyWheel luckyWheel, @NonNull NativeAdView nativeAdView, @NonNull FrameLayout nativeTemplate, @NonNull LinearLayout playButton, @NonNull TextView playText) {
    this.rootView = rootView;
    this.adTaskButton = adTaskButton;
    this.back = back;
    this.bannerContainer = bannerContainer;
    this.limitText = limitText;
    this.loadingView = loadingView;
    this.luckyWheel = luckyWheel;
    this.nativeAdView = nativeAdView;
    this.nativeTemplate = nativeTemplate;
    this.playButton = playButton;
    this.playText = playText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root is returned unattached and gets no layout params from
    // a parent; attaching it is left to the caller.
    return bind(inflater.inflate(R.layout.activity_game, null, false));
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose view
    // was not found.
    int id;
    // Each step sets id first and then searches; break missingId skips the constructor and jumps
    // to the error code below. If back and playText are both absent, back is the one reported
    // because it is checked earlier.
    missingId: {
      id = R.id.adTaskButton;
      // findChildViewById searches beneath rootView and returns null when nothing has this id. Its
      // generic return type lets the result be assigned without a cast, so a view of a different
      // class under this id fails with ClassCastException at the assignment.
      AppCompatButton adTaskButton = ViewBindings.findChildViewById(rootView, id);
      if (adTaskButton == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.limitText;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.luckyWheel;
      LuckyWheel luckyWheel = ViewBindings.findChildViewById(rootView, id);
      if (luckyWheel == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.nativeTemplate;
      FrameLayout nativeTemplate = ViewBindings.findChildViewById(rootView, id);
      if (nativeTemplate == null) {
        break missingId;
      }

      id = R.id.playButton;
      LinearLayout playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playText;
      TextView playText = ViewBindings.findChildViewById(rootView, id);
      if (playText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException here, after all lookups have succeeded.
      return new ActivityGameBinding((RelativeLayout) rootView, adTaskButton, back, bannerContainer, limitText, loadingView, luckyWheel, nativeAdView, nativeTemplate, playButton, playText);
    }
    // getResourceName gives the full package:type/entry name, so a missing playText is reported
    // with a name ending in id/playText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
