package com.lanberia.horrorringcalling;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanberia.horrorringcalling.modal.LoginResponse;
import com.lanberia.horrorringcalling.util.Pref;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Login callback. Both outcomes close the loading dialog first if it is showing.
 */
class DemoLoginActivity$1 implements Callback<LoginResponse> {
    public final DemoLoginActivity activity;

    public DemoLoginActivity$1(final DemoLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(final Call<LoginResponse> call, final Throwable t) {
        // A transport failure is only logged and the loading dialog closed; the error dialog is
        // used only for server responses.
        Log.e("login_failer", "onFailure: " + t.getMessage());
        final DemoLoginActivity activity = this.activity;
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onResponse(@NonNull final Call<LoginResponse> call, final Response<LoginResponse> response) {
        final DemoLoginActivity activity = this.activity;
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        try {
            final boolean successful = response.isSuccessful();
            final LoginResponse body = response.body;
            try {
                // Only an HTTP success whose body code is 201 counts as a login. If body is null,
                // the NullPointerException is caught below and the screen stays as it is.
                if (successful && body.getCode() == 201) {
                    activity.pref.saveUser(body.getData().getId(), body.getData().getName(), body.getData().getEmail(), body.getData().getPhone(), body.getData().getImage(), body.getData().getToken());
                    activity.pref.setValue(body.getData().getWalletBalance(), "walletbal");
                    final Pref pref = activity.pref;
                    Objects.requireNonNull(pref);
                    // Each value is committed before MainActivity is started.
                    pref.editor.putString("uid", "01010101").commit();
                    final Pref pref2 = activity.pref;
                    Objects.requireNonNull(pref2);
                    pref2.editor.putString("personud", "01010101").commit();
                    final Intent intent = new Intent(activity.activity, MainActivity.class);
                    activity.overridePendingTransition(2130771996, 2130771997);
                    activity.startActivity(intent);
                } else {
                    final String message = body.getMessage();
                    // show() must come before findViewById, because the dialog's views exist only
                    // once it is shown.
                    activity.errorDialog.show();
                    ((TextView) activity.errorDialog.findViewById(2131296943)).setText((CharSequence) message);
                    activity.errorDialog.findViewById(com.ironsource.sdk.mediation.R.id.close).setOnClickListener(new DemoLoginClickListener(activity, 0));
                }
            } catch (Exception ex) {}
        } catch (Exception ex2) {}
    }
}
