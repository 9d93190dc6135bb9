/*
 * Shows a login form with email and password fields and stores the account the server returns once
 * a login succeeds. onCreate binds the views, creates reusable loading and error dialogs and gives
 * the submit button a DemoLoginClickListener. UserSign is the Retrofit callback for a
 * LoginResponse. It dismisses the loading dialog, then on success writes the user fields into Pref
 * and opens MainActivity, and otherwise fills in and shows the error dialog. UserSign reads the
 * activity, pref and dialog fields that onCreate sets, so onCreate must run before any response
 * arrives.
 */
package com.lanberia.horrorringcalling;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.lanberia.horrorringcalling.databinding.ActivityDemoLoginBinding;
import com.lanberia.horrorringcalling.modal.LoginResponse;
import com.lanberia.horrorringcalling.util.Fun;
import com.lanberia.horrorringcalling.util.Pref;


import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DemoLoginActivity extends AppCompatActivity {

    public ActivityDemoLoginBinding binding;

    public DemoLoginActivity activity;

    public Pref pref;

    public AlertDialog loadingDialog, errorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind the views by hand, failing with the ID of the first missing view.
        View view = getLayoutInflater().inflate(R.layout.activity_demo_login, null, false);
        int missingId = R.id.email;
        EditText email = ViewBindings.findChildViewById(view, R.id.email);
        if (email != null) {
            missingId = R.id.email_box;
            // email_box, login_box and password_box are only checked for presence; the binding
            // keeps just the email field, the password field and the button.
            if (ViewBindings.findChildViewById(view, R.id.email_box) != null) {
                missingId = R.id.login_box;
                if (ViewBindings.findChildViewById(view, R.id.login_box) != null) {
                    missingId = R.id.password_box;
                    if (ViewBindings.findChildViewById(view, R.id.password_box) != null) {
                        missingId = R.id.password;
                        EditText password = ViewBindings.findChildViewById(view, R.id.password);
                        if (password != null) {
                            missingId = R.id.submit;
                            AppCompatButton login = ViewBindings.findChildViewById(view, R.id.submit);
                            if (login != null) {
                                binding = new ActivityDemoLoginBinding((RelativeLayout) view, email, password, login);
                                Fun.setupWindow(this);
                                setContentView(binding.getRoot());

                                // UserSign reaches the screen through this field, and uses
                                // activity.activity as the Intent's context.
                                activity = this;
                                pref = new Pref(activity);

                                loadingDialog = Fun.createLoadingDialog(activity);
                                errorDialog = Fun.createErrorDialog(activity);

                                // The submit button gets listener mode 1; the error dialog's close
                                // button reuses the same class with 0.
                                binding.login.setOnClickListener(new DemoLoginClickListener(this, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    class UserSign implements Callback<LoginResponse> {
        public final DemoLoginActivity activity;

        public UserSign() {
            this.activity = DemoLoginActivity.this;
        }

        @Override
        public void onFailure(final Call<LoginResponse> call, final Throwable t) {
            // A network or conversion failure is only logged: the loading dialog closes and no
            // error dialog appears.
            Log.e("login_failer", "onFailure: " + t.getMessage());
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        }

        @Override
        public void onResponse(@NonNull final Call<LoginResponse> call, final Response<LoginResponse> response) {
            // The loading dialog closes first, whatever the outcome below.
            if (activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
            // Both catch blocks swallow every exception. For example, a successful HTTP response
            // with an empty body throws inside the if, and the method ends with no dialog and no
            // navigation.
            try {
                final boolean successful = response.isSuccessful();
                final LoginResponse body = response.body();
                try {
                    // Only an HTTP success whose body code is 201 counts as a login. An HTTP error has
                    // no body, so the error dialog shows the status message instead.
                    if (successful && body.getCode() == 201) {
                        activity.pref.saveUser(body.getUser().getUserId(), body.getUser().getUsername(), body.getUser().getEmail(), body.getUser().getPhone(), body.getUser().getProfile(), body.getUser().getToken());
                        // This putString is not committed on its own; the commit on the uid line
                        // writes the referral ID as well, since all of them go through the same
                        // pref.editor.
                        activity.pref.editor.putString("refferal_id", body.getUser().getReferralId());
                        // putInt takes the value first and the key second, storing the balance
                        // under walletbal.
                        activity.pref.putInt(body.getUser().getBalance(), "walletbal");
                        activity.pref.editor.putString("uid", "01010101").commit();
                        activity.pref.editor.putString("personud", "01010101").commit();
                        final Intent intent = new Intent(activity.activity, MainActivity.class);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    } else {
                        // Example: HTTP 200 with body code 400 shows the body's message, while
                        // HTTP 500 with a null body shows the status message.
                        final String message = body != null ? body.getMessage() : response.message();
                        // The dialog is shown before its views are searched, so its content has
                        // been built when messageTV and close are looked up.
                        activity.errorDialog.show();
                        ((TextView) activity.errorDialog.findViewById(R.id.messageTV)).setText(message);
                        activity.errorDialog.findViewById(R.id.close).setOnClickListener(new DemoLoginClickListener(activity, 0));
                    }
                } catch (Exception ex) {}
            } catch (Exception ex2) {}
        }
    }
}
