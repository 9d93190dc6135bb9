/*
 * Signs the user in with Google, then registers that account with the app's backend and opens
 * MainActivity on success. onCreate builds the view, the Pref store, the loading and error dialogs
 * and the GoogleSignInClient, and wires the Google button and privacy link to LoginClickListener.
 * A result with request code 100 goes to onActivityResult, which reads the account, adds the
 * OneSignal device user id and posts a JSON login request through ApiClient. A reply code of 201
 * saves the user fields to Pref and starts MainActivity, while any other reply shows the error
 * dialog with the server's message.
 */
package com.lanberia.horrorringcalling;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.lanberia.horrorringcalling.databinding.ActivityLoginBinding;
import com.lanberia.horrorringcalling.modal.LoginResponse;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;
import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    public final static int NONE = 0;
    public GoogleSignInClient googleSignInClient;
    /**
     * Self reference set in onCreate, used inside the anonymous Retrofit callback where this would
     * mean the callback.
     */
    public LoginActivity activity;
    public ActivityLoginBinding binding;
    public AlertDialog loadingDialog, errorDialog;
    public Pref prefs;
    /**
     * Google account id from the last sign-in result, saved under both "uid" and "personud" once
     * the backend accepts the login.
     */
    public String accountId;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled here; other codes just reach super.
        if (requestCode == 100) {
            String email;
            String name;
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Throws ApiException when sign-in failed or was cancelled, which skips the
                // backend call and only logs the status code below.
                GoogleSignInAccount account = task.getResult(ApiException.class);

                OSDeviceState device = OneSignal.getDeviceState();
                name = account.getDisplayName();
                email = account.getEmail();
                String uid = account.getId();
                String photoUri = String.valueOf(account.getPhotoUrl());
                accountId = uid;
                // String.valueOf turns a missing photo URL into the text "null" rather than a null
                // reference.
                String uri = String.valueOf(account.getPhotoUrl());

                // The device id sent is the OneSignal user id of this install.
                String json = Fun.buildLoginRequest(activity, name, email, uid, device.getUserId(), uri, "sign", null);
                // Shown before the asynchronous call; both onResponse and onFailure dismiss it.
                loadingDialog.show();
                ApiClient.getClient(this).create(ApiInterface.class).login(json).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<LoginResponse> call, Response<LoginResponse> response) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Any exception in this block is caught and ignored, leaving the screen as
                        // it is with no message.
                        try {
                            if (response.isSuccessful()) {
                                LoginResponse loginResponse = response.body();
                                assert loginResponse != null;
                                // Only code 201 in the body counts as success; an HTTP 200
                                // carrying another code falls through to the error dialog below.
                                if (loginResponse.getCode() == 201) {
                                    //save data...


                                    prefs.saveUser(response.body().getUser().getUserId(), response.body().getUser().getUsername(), response.body().getUser().getEmail(),
                                            response.body().getUser().getPhone(), response.body().getUser().getProfile(),
                                            response.body().getUser().getToken());
                                    // Editor writes stay pending until the commit below writes
                                    // them all at once.
                                    prefs.editor.putString("refferal_id", response.body().getUser().getReferralId());


                                    prefs.putInt(response.body().getUser().getBalance(), "walletbal");
                                    prefs.editor.putString("uid", accountId);
                                    prefs.editor.commit();

                                    // The balance is written again and the account id also stored
                                    // under "personud", persisted by a second commit.
                                    prefs.putInt(response.body().getUser().getBalance(), "walletbal");
                                    prefs.editor.putString("personud", accountId);
                                    prefs.editor.commit();
                                    //open another activity
                                    Intent intent = new Intent(activity, MainActivity.class);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    // Returning here keeps the error dialog from showing after a
                                    // successful login.
                                    return;
                                }
                            }
                            //error
                            String msg = response.body() != null ? response.body().getMessage() : response.message();
                            // Shown first so the dialog's content views exist when looked up.
                            errorDialog.show();
                            TextView mess = errorDialog.findViewById(R.id.messageTV);
                            mess.setText(msg);
                            // Action code 2 is the error dialog's close button; 0 and 1 are set in
                            // onCreate.
                            errorDialog.findViewById(R.id.close).setOnClickListener(new LoginClickListener(activity, 2));
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {
                        // Network failures are only logged; the user sees the loading dialog close
                        // and nothing else.
                        Log.e("login_failer", "onFailure: " + t.getMessage());
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                Log.w("Login Activity", "signInResult:failed code=" + e.getStatusCode());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        Fun.setupWindow(this);
        setContentView(binding.getRoot());
        activity = this;
        prefs = new Pref(this);

        // Created once and reused for every sign-in attempt.
        loadingDialog = Fun.createLoadingDialog(activity);
        errorDialog = Fun.createErrorDialog(activity);


        // Email must be requested here, otherwise getEmail on the signed-in account returns null.
        GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        builder.requestEmail();
        GoogleSignInOptions gso = builder.build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);
        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this);


        // Each LoginClickListener gets this activity and an action code: 0 for the Google button,
        // 1 for the privacy link.
        binding.lgoogle.setOnClickListener(new LoginClickListener(this, 0));
        binding.privacy.setOnClickListener(new LoginClickListener(this, 1));
    }
}
