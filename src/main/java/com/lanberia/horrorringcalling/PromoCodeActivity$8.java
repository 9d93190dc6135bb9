package com.lanberia.horrorringcalling;

import android.widget.Toast;

import com.lanberia.horrorringcalling.modal.SpinResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback for the promo-code request. It updates the stored balance and shows the result
 * dialog.
 */
class PromoCodeActivity$8 implements Callback<SpinResponse> {

    public final PromoCodeActivity activity;
    public PromoCodeActivity$8(PromoCodeActivity activity) {this.activity = activity;}

    @Override
    public final void onResponse(Call<SpinResponse> call, Response<SpinResponse> response) {

        // Any HTTP response, even a failed one, closes the loader and shows an interstitial before
        // the body is read.
        this.activity.loadingDialog.dismiss();
        this.activity.showInterstitial();

        try {

            // Success needs both a 2xx response and status 1 in the body. The new balance is saved
            // before the dialog opens.
            if (response.isSuccessful() && response.body().getStatus() == 1) {

                this.activity.pref.setBalance(response.body().getBalance());
                this.activity.showResult(response.body().getMessage(), "Congratulation", true);
                Toast.makeText(this.activity.activity, "+" + response.body().getMessage(), Toast.LENGTH_SHORT).show();

            } else {

                // Non-2xx responses have a null body(), so this line throws and the catch shows
                // the generic toast instead.
                this.activity.showResult(response.body().getMessage(), "Oops", false);
                Toast.makeText(this.activity.activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();

            }
        } catch (Exception e) {
            Toast.makeText(this.activity.activity, "something went wrong please try again", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onFailure(Call<SpinResponse> call, Throwable t) {
        // A network failure only closes the loader, and no message is shown.
        this.activity.loadingDialog.dismiss();
    }
}
