/*
 * Handles the demo login screen's sign-in and error-dialog buttons, chosen by the action code
 * given at construction. Sign-in checks email and then password, stopping at the first empty field
 * with an inline error and a toast. Otherwise it builds the request string with
 * Fun.buildLoginRequest, shows the loading dialog and enqueues userSign, and the reply arrives on
 * the activity's UserSign inner callback.
 */
package com.lanberia.horrorringcalling;

import android.view.View;
import android.widget.Toast;

import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Fun;

import java.util.Objects;

public final class DemoLoginClickListener implements View.OnClickListener {

    private final int action;
    private final DemoLoginActivity activity;

    public DemoLoginClickListener(DemoLoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        switch (action) {
            case SIGN_IN:

                if (activity.binding.email.getText().toString().isEmpty()) {
                    activity.binding.email.setError("Please Enter Email");
                    Toast.makeText(activity.activity, "Please Enter Email", Toast.LENGTH_SHORT).show();
                } else if (activity.binding.password.getText().toString().isEmpty()) {
                    activity.binding.password.setError("Please Enter Password");
                    Toast.makeText(activity.activity, "Please Enter Password", Toast.LENGTH_SHORT).show();
                } else {
                    // The emptiness checks above use untrimmed text, while the values placed in
                    // the request are trimmed.
                    String requestData = Fun.buildLoginRequest(activity.activity, activity.binding.password.getText().toString().trim(), activity.binding.email.getText().toString().trim(), "01010101", "", "", "sign", "");
                    activity.loadingDialog.show();
                    // requireNonNull throws NullPointerException at once if ApiClient.getClient
                    // returns null.
                    ApiInterface apiService = Objects.requireNonNull(ApiClient.getClient(activity)).create(ApiInterface.class);
                    // enqueue returns immediately, so the click handler finishes while the request
                    // runs.
                    apiService.userSign(requestData).enqueue(activity.new UserSign());
                }
                break;
            case ERROR_POPUP_DISMISS:
                activity.errorDialog.dismiss();
                break;
        }
    }

    /**
     * Any other action value makes onClick do nothing.
     */
    private static final int SIGN_IN = 1;
    private static final int ERROR_POPUP_DISMISS = 0;
}
