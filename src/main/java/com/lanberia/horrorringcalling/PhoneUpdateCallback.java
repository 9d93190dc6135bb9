package com.lanberia.horrorringcalling;

import android.widget.Toast;

import com.lanberia.horrorringcalling.modal.SpinResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Stores the phone number only after the server confirms it.
 */
class PhoneUpdateCallback implements Callback<SpinResponse> {
    public final String phone;
    public final MainActivity activity;

    public PhoneUpdateCallback(MainActivity activity, String temp) {
        this.activity = activity;
        this.phone = temp;
    }

    @Override
    public void onFailure(Call<SpinResponse> call, Throwable t) {
        if (activity.loadingDialog.isShowing())
            activity.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(Call<SpinResponse> call, Response<SpinResponse> response) {
        try {
            if (response.isSuccessful()) {
                // Dismissed only for a successful HTTP response. onFailure dismisses it for
                // network errors.
                if (activity.loadingDialog.isShowing())
                    activity.loadingDialog.dismiss();
                // Status 1 means accepted. Any other status shows the server message and leaves
                // the sheet open for another try.
                if (response.body().getStatus() == 1) {
                    activity.prefs.editor.putString("phone", phone);
                    activity.prefs.editor.commit();
                    activity.phoneDialog.dismiss();
                    Toast.makeText(activity.activity, "Update Successfully", Toast.LENGTH_SHORT).show();
                } else
                    Toast.makeText(activity.activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }
}
