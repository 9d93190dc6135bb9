/*
 * Mode 0 dismisses the result dialog, and any other mode validates the promo code and sends it. A
 * non-blank code is trimmed, the loading dialog is shown, and a "promocodec" request built by
 * Fun.buildRequest is queued, with PromoCodeActivity.PromoCodeCallback handling the reply.
 */
package com.lanberia.horrorringcalling;

import android.view.View;
import android.widget.Toast;

import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;
import com.lanberia.horrorringcalling.util.Fun;

public final class PromoCodeClickListener implements View.OnClickListener {
    public final int mode;
    public final PromoCodeActivity activity;

    public PromoCodeClickListener(PromoCodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.resultDialog.dismiss();
                break;
            default:
                // Empty or whitespace-only input fails this trimmed check and shows the toast.
                if (activity.binding.promoCodeEditText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(activity.activity, "Please enter valid code", Toast.LENGTH_SHORT).show();
                } else if (activity.binding.promoCodeEditText.getText().toString().equals(" ")) {
                    Toast.makeText(activity.activity, "Please enter valid code", Toast.LENGTH_SHORT).show();
                } else {
                    String code = activity.binding.promoCodeEditText.getText().toString().trim();
                    activity.loadingDialog.show();
                    ApiInterface apiService = ApiClient.getClient(activity.activity).create(ApiInterface.class);
                    // The trimmed code fills both the value argument and the last argument of
                    // buildRequest.
                    apiService.sendRequest(Fun.buildRequest(activity.activity, null, "promocodec", code, activity.pref.getUserId(), code))
                            .enqueue(new PromoCodeActivity.PromoCodeCallback(activity));
                }
                break;
        }
    }
}
