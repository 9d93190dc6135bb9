// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here: the
// events of a shown interstitial, with the callbacks this app overrides.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
