/*
 * Handles the server reply to the refer-code request sent by HomeFragment.applyReferCode. Loading
 * is hidden on both success and failure. Status 1 stores the new balance, closes the refer sheet
 * and shows a "Congratulation" dialog, and any other status shows an "Oops" dialog with the
 * server's message.
 */
package com.lanberia.horrorringcalling.fragment;

import com.lanberia.horrorringcalling.modal.SpinResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ReferBonusCallback implements Callback<SpinResponse> {
    public final HomeFragment fragment;

    public ReferBonusCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onFailure(Call<SpinResponse> call, Throwable t) {
        fragment.hideLoading();
    }

    public void onResponse(Call<SpinResponse> call, Response<SpinResponse> response) {
        fragment.hideLoading();
        if (response.isSuccessful()) {
            SpinResponse spinResponse = response.body();
            if (spinResponse.getStatus() == 1) {
                // Only the preference is written here, not tvWalletBalance, so the new balance
                // appears when onResume next runs.
                fragment.pref.putInt(spinResponse.getBalance(), "walletbal");
                fragment.bottomSheetDialog.dismiss();
                fragment.showResultDialog(spinResponse.getMessage(), "Congratulation", true);
            } else {
                fragment.showResultDialog(spinResponse.getMessage(), "Oops", false);
            }
        }
    }
}
