/*
 * Mode 0 goes back from the wallet screen, and any other mode starts RedeemActivity without
 * finishing the wallet, so back returns to it.
 */
package com.lanberia.horrorringcalling;

import android.content.Intent;
import android.view.View;

public final class WalletClickListener implements View.OnClickListener {
    public final int mode;
    public final WalletActivity activity;

    public WalletClickListener(WalletActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;
            default:
                activity.startActivity(new Intent(activity.activity, RedeemActivity.class));
                break;
        }
    }
}
