/*
 * Routes the login screen's clicks by mode: 0 starts the Google sign-in intent for a result, 1
 * opens DemoLoginActivity, and any other mode dismisses the error dialog.
 */
package com.lanberia.horrorringcalling;

import android.content.Intent;
import android.view.View;

public final class LoginClickListener implements View.OnClickListener {
    public final int mode;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The request code 100 is the code that LoginActivity gets back along with the
                // sign-in result.
                activity.startActivityForResult(activity.googleSignInClient.getSignInIntent(), 100);
                break;
            case 1:
                activity.startActivity(new Intent(activity.activity, DemoLoginActivity.class));
                break;
            default:
                activity.errorDialog.dismiss();
                break;
        }
    }
}
