/*
 * Submits a redeem request for the list entry at position. Mode 0 does this for RedeemActivity,
 * and any other mode delegates to RedeemFragment.submitRedeem. In mode 0 the trimmed UPI text must
 * contain "@". The submit button is then disabled and dimmed, the loading dialog is shown, and a
 * payload is queued that carries the UPI ID, the entry's type and redeem id, and the stored user
 * id and token. RedeemActivity.RedeemCallback receives the button, and the catch block restores
 * the button and dialog if building or queuing the request throws.
 */
package com.lanberia.horrorringcalling;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lanberia.horrorringcalling.fragment.RedeemFragment;
import com.lanberia.horrorringcalling.services.ApiClient;
import com.lanberia.horrorringcalling.services.ApiInterface;

public final class RedeemSubmitClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Must be a RedeemActivity when mode is 0 and a RedeemFragment otherwise, to match the casts
     * in onClick.
     */
    public final Object owner;
    public final EditText upiField;
    public final Button submitButton;
    /**
     * This is an index into redeemActivity.redeemList; an index outside the list throws in get,
     * and the catch below turns that into a toast.
     */
    public final int position;

    public RedeemSubmitClickListener(Object owner, EditText upiField, Button submitButton, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.upiField = upiField;
        this.submitButton = submitButton;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                RedeemActivity redeemActivity = (RedeemActivity) owner;
                // The UPI check and the request both use the trimmed text.
                if (upiField.getText().toString().trim().contains("@")) {
                    try {
                        // Disabling the button first stops repeated taps from queuing duplicate
                        // requests while this one is pending.
                        submitButton.setEnabled(false);
                        submitButton.setAlpha(0.7F);
                        redeemActivity.loadingDialog.show();
                        ApiInterface apiService = ApiClient.getClient(redeemActivity).create(ApiInterface.class);
                        apiService.sendRequest(RedeemActivity.buildRedeemPayload(redeemActivity.activity, upiField.getText().toString().trim(),
                                redeemActivity.redeemList.get(position).getType(), redeemActivity.pref.getUserId(),
                                redeemActivity.redeemList.get(position).getRedeemId(), redeemActivity.pref.getToken()))
                                .enqueue(new RedeemActivity.RedeemCallback(redeemActivity, submitButton));
                    } catch (Exception e) {
                        // Undoes the three UI changes made above so the user can try again.
                        submitButton.setEnabled(true);
                        submitButton.setAlpha(1F);
                        redeemActivity.loadingDialog.dismiss();
                        Toast.makeText(redeemActivity.activity, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(redeemActivity.activity, "Please Enter valid UPI ID", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                RedeemFragment.submitRedeem((RedeemFragment) owner, upiField, submitButton, position);
                break;
        }
    }
}
