/*
 * Holds a redeem form's root RelativeLayout and eight views as final fields set once by the public
 * constructor: three data inputs, a userDetail field, a back image, a RoundedImageView, a
 * layoutBank container and a submit button. getRoot returns the root. With no inflate or bind
 * here, callers find each view and pass it in.
 */
package com.lanberia.horrorringcalling.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityOtherRedeemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText data3Input;

  @NonNull
  public final EditText data2Input;

  @NonNull
  public final EditText data1Input;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final LinearLayout layoutBank;

  @NonNull
  public final EditText userDetail;

  @NonNull
  public final AppCompatButton submit;

  /**
   * Parameters run data3Input, data2Input, data1Input, so a positional caller must pass the third
   * input first.
   */
  public ActivityOtherRedeemBinding(@NonNull RelativeLayout rootView, @NonNull EditText data3Input,
      @NonNull EditText data2Input, @NonNull EditText data1Input, @NonNull ImageView back,
      @NonNull RoundedImageView image, @NonNull LinearLayout layoutBank,
      @NonNull EditText userDetail, @NonNull AppCompatButton submit) {
    this.rootView = rootView;
    this.data3Input = data3Input;
    this.data2Input = data2Input;
    this.data1Input = data1Input;
    this.back = back;
    this.image = image;
    this.layoutBank = layoutBank;
    this.userDetail = userDetail;
    this.submit = submit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
