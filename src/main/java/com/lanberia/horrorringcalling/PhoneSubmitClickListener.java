/*
 * Serves two screens through a single owner reference whose type depends on the mode. Mode 0
 * treats owner as MainActivity and submits a phone number; any other mode treats it as
 * HomeFragment and passes the field to applyReferCode. A phone number is accepted only when its
 * trimmed text is exactly ten characters long. The loading dialog is then shown, and a "phone"
 * request built by Fun.buildRequest is queued, with MainActivity.PhoneSubmitCallback handling the
 * reply.
 */
package com.lanberia.horrorringcalling;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanberia.horrorringcalling.fragment.HomeFragment;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Fun;

public final class PhoneSubmitClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Its runtime type must match the mode, or the cast in onClick throws ClassCastException.
     */
    public final Object owner;
    public final EditText phoneField;

    public PhoneSubmitClickListener(Object owner, EditText phoneField, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.phoneField = phoneField;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) owner;
                if (phoneField.getText().toString().trim().isEmpty()) {
                    Toast.makeText(mainActivity.activity, "Enter valid Phone no.", Toast.LENGTH_SHORT).show();
                } else if (!phoneField.getText().toString().trim().equals("") && !phoneField.getText().toString().trim().equals(" ")) {
                    // Together the two bounds require a length of exactly 10: "98765 4321" passes,
                    // and "987654321" shows the toast. Only the length is checked, not whether the
                    // characters are digits.
                    if (phoneField.getText().toString().trim().length() >= 10 && phoneField.getText().toString().trim().length() <= 10) {
                        String phone = phoneField.getText().toString().trim();
                        mainActivity.loadingDialog.show();
                        ApiInterface apiService = ApiClient.getClient(mainActivity.activity).create(ApiInterface.class);
                        // enqueue runs the call asynchronously, so onClick returns with the
                        // loading dialog still showing, and the callback receives the same trimmed
                        // phone text.
                        apiService.sendRequest(Fun.buildRequest(mainActivity.activity, null, "phone", phone, mainActivity.prefs.getUserId(), mainActivity.prefs.getToken()))
                                .enqueue(new MainActivity.PhoneSubmitCallback(mainActivity, phone));
                    } else {
                        Toast.makeText(mainActivity.activity, "Enter valid Phone no.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mainActivity.activity, "Enter valid Phone no.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                HomeFragment.applyReferCode((HomeFragment) owner,phoneField);
                break;
        }
    }
}
