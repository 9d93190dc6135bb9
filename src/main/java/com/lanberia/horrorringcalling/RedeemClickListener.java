/*
 * Mode 0 dismisses RedeemActivity's result dialog and any other mode goes back, so one class
 * serves both buttons.
 */
package com.lanberia.horrorringcalling;

import android.view.View;

public final class RedeemClickListener implements View.OnClickListener {
    /**
     * Only 0 selects dismissing the dialog; every other value behaves as back.
     */
    public final int mode;
    public final RedeemActivity activity;

    public RedeemClickListener(RedeemActivity activity, int mode) {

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
                activity.onBackPressed();
                break;
        }
    }
}
