/*
 * Lets the user redeem a reward from a detail screen. onCreate checks and binds the layout, reads
 * the reward's id, type and image from the intent extras, and shows either a single detail field
 * or the bank layout depending on the type. submitRedeem collects the entered text, packs it with
 * the stored user and device ids into an encrypted JSON string through buildEncryptedPayload, and
 * posts it with Retrofit. Its callback restores the submit button, saves the returned balance on
 * success and reports the result through showResultDialog.
 */
package com.lanberia.horrorringcalling;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.lanberia.horrorringcalling.databinding.ActivityOtherRedeemBinding;
import com.lanberia.horrorringcalling.databinding.LayoutBannerBinding;
import com.lanberia.horrorringcalling.modal.SpinResponse;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.services.WebApi;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class OtherRedeemActivity extends AppCompatActivity {

    /**
     * Built by hand in onCreate from the checked views rather than inflated by the binding class.
     */
    public ActivityOtherRedeemBinding binding;
    /**
     * Points back at this activity and serves as the Context for dialogs, toasts, Glide and the
     * Retrofit client.
     */
    public OtherRedeemActivity activity;
    public Pref pref;
    /**
     * loadingDialog covers the request while it is in flight; dialog is the reusable result popup
     * that showResultDialog fills in.
     */
    public AlertDialog loadingDialog, dialog;
    public Bundle bundle;
    /**
     * These three come from the intent extras "type", "id" and "image" in onCreate; redeemType and
     * rewardId are sent with every redeem request.
     */
    public String redeemType;
    public String rewardId;
    public String image;

    /**
     * Static, and takes the activity only for its package name, which feeds the "wallx" value. Any
     * encryption failure is rethrown unchecked, so submitRedeem's outer catch handles it like any
     * other setup failure.
     */
    public static String buildEncryptedPayload(OtherRedeemActivity activity, String userDetail, String redeemType, String uid, String rewardId, String data1, String data2, String data3, String devid) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", "redeem");

        jsonObject.addProperty("userdetail", userDetail);
        jsonObject.addProperty("redeem_type", redeemType);
        jsonObject.addProperty("uid", uid);
        jsonObject.addProperty("rdmid", rewardId);

        jsonObject.addProperty("data1", data1);
        jsonObject.addProperty("data2", data2);
        jsonObject.addProperty("data3", data3);

        jsonObject.addProperty("devid", devid);
        // The key is computed from the uid and the package name together, so the same user gets a
        // different value under another package name.
        jsonObject.addProperty("wallx", Fun.buildWalletKey(uid, activity.getPackageName()));
        try {
            return Pref.encrypt(jsonObject.toString());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * message goes into messageTV and title into detailTV, so a success call shows the server text
     * above a green "Congratulation" line.
     */
    public void showResultDialog(String message, String title, boolean success) {
        // The dialog is shown before its views are looked up, because an AlertDialog only installs
        // its content when it is first created.
        dialog.show();
        TextView messageText = dialog.findViewById(R.id.messageTV);
        TextView detailText = dialog.findViewById(R.id.detailTV);
        messageText.setText(message);
        detailText.setText(title);
        LottieAnimationView lottieAnimationView = dialog.findViewById(R.id.lottie);
        int green = Color.parseColor("#2ABF88");
        int red = Color.parseColor("#ff0000");
        if (success) {
            detailText.setTextColor(green);
            lottieAnimationView.setImageAssetsFolder("raw/");
            lottieAnimationView.setAnimation(R.raw.anim_sucess);
            lottieAnimationView.playAnimation();
            lottieAnimationView.loop(true);
        } else {
            detailText.setTextColor(red);
            lottieAnimationView.setImageAssetsFolder("raw/");
            lottieAnimationView.setAnimation(R.raw.anim_bad);
            lottieAnimationView.playAnimation();
            lottieAnimationView.loop(true);
        }
        // A new close listener is set on every call and replaces the previous one, so repeated
        // results never stack handlers.
        dialog.findViewById(R.id.close).setOnClickListener(view -> {
            dialog.dismiss();
        });

    }

    public void submitRedeem() {
        try {
            // Disabling and dimming the button stops repeat taps while a request is pending; each
            // exit path below sets it back to enabled and full alpha.
            binding.submit.setEnabled(false);
            binding.submit.setAlpha(0.7f);
            loadingDialog.show();
            Retrofit retrofit = ApiClient.getClient(activity);
            // Every field is trimmed and all four inputs are sent whatever the type, so text left
            // in a hidden field still travels in the payload.
            Objects.requireNonNull(retrofit).create(ApiInterface.class).redeem(buildEncryptedPayload(activity, binding.userDetail.getText().toString().trim(), redeemType, pref.getUserId(), rewardId, binding.data1Input.getText().toString().trim(), binding.data2Input.getText().toString().trim(), binding.data3Input.getText().toString().trim(), pref.getDeviceId()))
                    .enqueue(new Callback<SpinResponse>() {

                        @Override
                        public void onResponse(Call<SpinResponse> call, Response<SpinResponse> response) {

                            // Checked first because the outer catch or an earlier response may
                            // already have dismissed it.
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            binding.submit.setEnabled(true);
                            binding.submit.setAlpha(1f);
                            try {
                                boolean success = response.isSuccessful();
                                SpinResponse data = response.body();
                                // Because of short-circuiting, requireNonNull only runs for a
                                // successful HTTP response; a null body there throws into the
                                // catch, while a body with any status other than 1 falls to the
                                // else branch.
                                if (success && Objects.requireNonNull(data).getStatus() == 1) {
                                    // The returned balance is stored under the "walletbal" key
                                    // before the dialog opens.
                                    pref.putInt(data.getBalance(), "walletbal");
                                    showResultDialog(data.getData(), "Congratulation", true);
                                } else {
                                    // If the body is null here, getData throws and the catch below
                                    // runs. No dialog is shown; the button is restored and a toast
                                    // tells the user.
                                    showResultDialog(data.getData(), "Oops", false);
                                }
                            } catch (Exception e) {
                                binding.submit.setEnabled(true);
                                binding.submit.setAlpha(1f);
                                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<SpinResponse> call, Throwable t) {
                            binding.submit.setEnabled(true);
                            binding.submit.setAlpha(1f);
                            if (loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                        }
                    });

        } catch (Exception unused) {
            binding.submit.setEnabled(true);
            binding.submit.setAlpha(1f);
            loadingDialog.dismiss();
            Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the root is cast to RelativeLayout when the binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_other_redeem, null, false);
        int id;
        // Views are bound by hand; a missing required view fails with its resource name.
        missingView:
        {
            id = R.id.data3Input;
            EditText data3Input = ViewBindings.findChildViewById(view, id);
            if (data3Input == null) {
                break missingView;
            }
            id = R.id.data2Input;
            EditText data2Input = ViewBindings.findChildViewById(view, id);
            if (data2Input == null) {
                break missingView;
            }
            id = R.id.data1Input;
            EditText data1Input = ViewBindings.findChildViewById(view, id);
            if (data1Input == null) {
                break missingView;
            }
            id = R.id.banner;
            View banner = ViewBindings.findChildViewById(view, id);
            if (banner == null) {
                break missingView;
            }
            // The result is discarded; the call only checks the banner's own child views.
            LayoutBannerBinding.bind(banner);
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(view, id);
            if (back == null) {
                break missingView;
            }
            id = R.id.card;
            // Card, logo, layoutHeader, layoutImage and layoutMain are checked but not kept, so
            // the layout must still contain them even though nothing here uses them.
            if (ViewBindings.<CardView>findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.image;
            RoundedImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingView;
            }
            id = R.id.logo;
            if (ViewBindings.<ImageView>findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.layoutHeader;
            if (ViewBindings.<RelativeLayout>findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.layoutImage;
            if (ViewBindings.<RelativeLayout>findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.layoutBank;
            LinearLayout layoutBank = ViewBindings.findChildViewById(view, id);
            if (layoutBank == null) {
                break missingView;
            }
            id = R.id.layoutMain;
            if (ViewBindings.<RelativeLayout>findChildViewById(view, id) == null) {
                break missingView;
            }
            id = R.id.userDetail;
            EditText userDetail = ViewBindings.findChildViewById(view, id);
            if (userDetail == null) {
                break missingView;
            }
            id = R.id.submit;
            AppCompatButton submit = ViewBindings.findChildViewById(view, id);
            if (submit == null) {
                break missingView;
            }
            // The binding is built before setContentView, and the dialogs and pref are set up
            // before the submit listener is attached, so a tap can never reach submitRedeem with
            // them unset.
            binding = new ActivityOtherRedeemBinding((RelativeLayout) view, data3Input, data2Input, data1Input, back, imageView, layoutBank, userDetail, submit);
            Fun.setupWindow(this);
            setContentView(binding.getRoot());
            activity = this;
            pref = new Pref(this);

            loadingDialog = Fun.createLoadingDialog(activity);
            dialog = Fun.createResultDialog(activity);
            binding.back.setOnClickListener(v -> {
                finish();
            });

            // Only "id", "type" and "image" are stored in fields; the other extras are read into
            // locals.
            bundle = getIntent().getExtras();
            String amount = bundle.getString("amount");
            String coin = bundle.getString("coin");
            String description = bundle.getString("description");
            rewardId = bundle.getString("id");
            String title = bundle.getString("title");
            String hint = bundle.getString("hint");
            image = bundle.getString("image");
            redeemType = bundle.getString("type");
            // The image URL is the API base URL plus "images/" plus the extra, so an extra of
            // "card.png" loads from "images/card.png" under that base.
            Glide.with(activity).load(WebApi.Api.BASE_URL + "images/" + image).into(binding.image);
            // Objects.equals accepts a null type, so a missing "type" extra takes the else branch
            // and shows the single userDetail field.
            if (Objects.equals(redeemType, "bank")) {
                binding.userDetail.setVisibility(View.GONE);
                binding.layoutBank.setVisibility(View.VISIBLE);
            } else {
                binding.userDetail.setVisibility(View.VISIBLE);
                binding.layoutBank.setVisibility(View.GONE);
            }


            binding.submit.setOnClickListener(new OtherRedeemClickListener(this, 1));
            // Returning here skips the exception below, which is reached only through a break.
            return;
        }
        // id holds the last ID tried, so the message names the first view that was missing; if
        // data1Input is absent, its resource name is reported.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


}
