/*
 * Supplies the full-screen callback attached to Ad Manager interstitials; every handler is empty,
 * so clicks, impressions, showing and dismissal trigger nothing.
 */
package com.lanberia.horrorringcalling.fragment;

import com.google.android.gms.ads.FullScreenContentCallback;

class AdxFullScreenCallback
        extends FullScreenContentCallback {
    public AdxFullScreenCallback() {
    }

    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
