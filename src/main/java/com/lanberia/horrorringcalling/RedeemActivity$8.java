package com.lanberia.horrorringcalling;

import android.widget.Button;

import androidx.annotation.NonNull;

import com.lanberia.horrorringcalling.modal.SpinResponse;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the submit response. The spinner is dismissed and the button restored on every outcome.
 */
class RedeemActivity$8 implements Callback<SpinResponse> {
    public final RedeemActivity activity;
    public final Button button;

    public RedeemActivity$8(RedeemActivity satActivity, Button satButton) {
        activity = satActivity;
        button = satButton;
    }

    @Override
    public void onFailure(@NonNull Call<SpinResponse> call, Throwable t) {
        button.setEnabled(true);
        button.setAlpha(1f);
        if (activity.spinDialog.isShowing()) {
            activity.spinDialog.dismiss();
        }
    }

    @Override
    public void onResponse(Call<SpinResponse> call, Response<SpinResponse> response) {
        if (activity.spinDialog.isShowing()) {
            activity.spinDialog.dismiss();
        }

        button.setEnabled(true);
        button.setAlpha(1F);

        try {
            // Status 1 stores the balance under "walletbal" and shows success. Any other status
            // shows the failure dialog. A null body throws, so no dialog is shown.
            if (response.isSuccessful() && Objects.requireNonNull(response.body()).getStatus() == 1) {
                activity.pref.saveValue(Objects.requireNonNull(response.body())
                        .getBalance(), "walletbal");
                activity.showResultDialog(response.body().getData(), "Congratulation", true);
            } else {
                activity.showResultDialog(Objects.requireNonNull(response.body()).getData(), "Oops", false);
            }
        } catch (Exception e) {
            button.setEnabled(true);
            button.setAlpha(1F);
        }
    }
}
