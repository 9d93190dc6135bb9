/*
 * Finds each view of the captcha layout by id and keeps it in a final field, so CaptchaActivity
 * reaches its input, buttons and two switchable layouts without lookups. inflate builds the layout
 * with no parent and hands it to bind, which checks every id in turn and, at the first one absent,
 * throws naming that id's resource. The banner view is wrapped in its own LayoutBannerBinding.
 */
package com.lanberia.horrorringcalling.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanberia.horrorringcalling.R;

/** View binding for activity_captcha.xml, written by hand in the generated style. */
public final class ActivityCaptchaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText answerInput;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LayoutBannerBinding banner;

  @NonNull
  public final LinearLayout captchaLayout;

  @NonNull
  public final TextView captchaText;

  @NonNull
  public final AppCompatButton claimButton;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatButton taskButton;

  @NonNull
  public final LinearLayout taskLayout;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityCaptchaBinding(@NonNull RelativeLayout rootView, @NonNull EditText answerInput, @NonNull ImageView back, @NonNull LayoutBannerBinding banner, @NonNull LinearLayout captchaLayout, @NonNull TextView captchaText, @NonNull AppCompatButton claimButton, @NonNull AppCompatButton submitButton, @NonNull AppCompatButton taskButton, @NonNull LinearLayout taskLayout) {
    this.rootView = rootView;
    this.answerInput = answerInput;
    this.back = back;
    this.banner = banner;
    this.captchaLayout = captchaLayout;
    this.captchaText = captchaText;
    this.claimButton = claimButton;
    this.submitButton = submitButton;
    this.taskButton = taskButton;
    this.taskLayout = taskLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached: the caller sets the root as content itself, as CaptchaActivity
    // does with setContentView.
    return bind(inflater.inflate(R.layout.activity_captcha, null, false));
  }

  @NonNull
  public static ActivityCaptchaBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the missing view.
    int id;
    // A labelled block: break missingId skips the return and falls through to the throw below.
    missingId: {
      id = R.id.answerInput;
      EditText answerInput = ViewBindings.findChildViewById(rootView, id);
      if (answerInput == null) {
        break missingId;
      }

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
      // The banner is found as a plain View, then wrapped in its own binding, reached as
      // banner.bannerContainer and banner.nativeTemplate.
      LayoutBannerBinding binding_banner = LayoutBannerBinding.bind(banner);

      id = R.id.captchaLayout;
      LinearLayout captchaLayout = ViewBindings.findChildViewById(rootView, id);
      if (captchaLayout == null) {
        break missingId;
      }

      id = R.id.captchaText;
      TextView captchaText = ViewBindings.findChildViewById(rootView, id);
      if (captchaText == null) {
        break missingId;
      }

      id = R.id.claimButton;
      AppCompatButton claimButton = ViewBindings.findChildViewById(rootView, id);
      if (claimButton == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.taskButton;
      AppCompatButton taskButton = ViewBindings.findChildViewById(rootView, id);
      if (taskButton == null) {
        break missingId;
      }

      id = R.id.taskLayout;
      LinearLayout taskLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException here.
      return new ActivityCaptchaBinding((RelativeLayout) rootView, answerInput, back, binding_banner, captchaLayout, captchaText, claimButton, submitButton, taskButton, taskLayout);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message,
    // e.g. ending in id/taskLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
