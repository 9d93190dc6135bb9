/*
 * Handles clicks on the redeem-details screen: mode 0 goes back, mode 1 validates the entered
 * details and then calls submitRedeem, and other modes dismiss the activity's dialog. For the
 * "bank" redeem type, three fields must be non-empty. They are checked in order, so only the first
 * empty one is reported. For every other type, the user detail must contain an "@".
 */
package com.lanberia.horrorringcalling;

import android.view.View;
import android.widget.Toast;

import java.util.Objects;

public final class OtherRedeemClickListener implements View.OnClickListener {
    public final int mode;
    public final OtherRedeemActivity activity;

    public OtherRedeemClickListener(OtherRedeemActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // Objects.equals accepts a null redeemType, and a null type takes the UPI branch.
                if(Objects.equals(activity.redeemType, "bank")){
                    // The bank fields are checked without trimming, so a field holding only spaces
                    // counts as filled.
                    if(activity.binding.data1Input.getText().toString().isEmpty()){
                        Toast.makeText(activity.activity, "Please Enter Valid Account Number", Toast.LENGTH_SHORT).show();
                    } else if(activity.binding.data2Input.getText().toString().isEmpty()){
                        Toast.makeText(activity.activity, "Please Enter Valid Account Name", Toast.LENGTH_SHORT).show();
                    }
                    else if(activity.binding.data3Input.getText().toString().isEmpty()){
                        Toast.makeText(activity.activity, "Please Enter Valid Ifsc Code", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        activity.submitRedeem();
                    }
                } else {
                    // Only the presence of "@" is checked: "name@bank" passes, and "name" shows
                    // the UPI toast.
                    if(activity.binding.userDetail.getText().toString().trim().contains("@")){
                        activity.submitRedeem();
                    } else {
                        Toast.makeText(activity.activity, "Please Enter valid UPI ID", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                activity.dialog.dismiss();
                break;
        }
    }
}
