// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here: the
// AdLoader's event listener, with the callbacks this app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
