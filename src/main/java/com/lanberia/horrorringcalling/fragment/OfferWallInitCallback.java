/*
 * Handles the outcome of offer wall SDK initialisation for HomeFragment. On failure it only prints
 * the error. On success it builds a listener and launches the offer wall on the fragment's
 * activity, and that listener toasts failures and refreshes the wallet balance when a reward is
 * claimed.
 */
package com.lanberia.horrorringcalling.fragment;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alvarel.sdkone.offerwall.OfferWall;
import com.alvarel.sdkone.offerwall.models.OfferWallInitListener;
import com.alvarel.sdkone.offerwall.models.OfferWallListener;
import com.alvarel.sdkone.offerwall.models.Reward;
import com.alvarel.sdkone.offerwall.models.errors.InitError;

class OfferWallInitCallback implements OfferWallInitListener {
    public final HomeFragment fragment;

    public OfferWallInitCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onInitFailed(@NonNull InitError error) {
        System.out.println("OfferWallConfig___onInitFailed   " + error.getMessage());
    }

    public void onInitSuccess() {
        System.out.println("OfferWallConfig___onInitSuccess");
        // The listener is created only after initialisation succeeds, and OfferWall.launch is
        // called with it immediately.
        OfferWallListener offerWallListener = new OfferWallListener() {
            public void onFailed(@NonNull String message) {
                // The toast uses the fragment's cached activity, which onCreateView assigns.
                Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
                System.out.println("OfferWallConfig___onFailed: " + message);
            }

            public void onOfferWallShowed() {
                System.out.println("OfferWallConfig___Offer wall showed.");
            }

            public void onOfferWallClosed() {
                System.out.println("OfferWallConfig___Offer wall closed.");
            }

            public void onRewardClaimed(@NonNull Reward reward) {
                // Any exception from loadReferBalance is swallowed, so the claim is still printed.
                // The refreshed balance arrives asynchronously through that method's own callback.
                try {
                    fragment.loadReferBalance();
                } catch (Exception e) {}
                System.out.println("OfferWallConfig___Offer wall reward claimed.");
            }
        };

        OfferWall.launch(fragment.activity, offerWallListener);
    }
}
