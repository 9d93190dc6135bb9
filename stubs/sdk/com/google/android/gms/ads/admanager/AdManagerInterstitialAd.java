// Stand-in for the Google Mobile Ads SDK (play-services-ads), which is not served here: an
// interstitial that loads at once (or fails with no fill when MobileAds.noFill is set) and, when
// shown, is shown and dismissed at once.
package com.google.android.gms.ads.admanager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public class AdManagerInterstitialAd {
    private FullScreenContentCallback fullScreenContentCallback;

    AdManagerInterstitialAd() {
    }

    /** Posts onAdLoaded with a new ad, or onAdFailedToLoad on no fill. */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.noFill) {
                loadCallback.onAdFailedToLoad(new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            } else {
                loadCallback.onAdLoaded(new AdManagerInterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Posts onAdShowedFullScreenContent, onAdImpression, then onAdDismissedFullScreenContent to
     * the callback set when they run, so one set just after show() gets them, as on a device.
     */
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
                fullScreenContentCallback.onAdImpression();
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
