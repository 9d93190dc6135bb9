package com.lanberia.horrorringcalling.fragment;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.onesignal.OneSignal;

/**
 * Shows the interstitial as soon as it loads. OneSignal.promptForPushNotifications(false, null)
 * runs only after dismissal, so a load error means that call never happens.
 */
class FbInterstitialListener implements InterstitialAdListener {
    public final InterstitialAd interstitialAd;

    public FbInterstitialListener(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    public void onInterstitialDisplayed(Ad ad) {}

    public void onInterstitialDismissed(Ad ad) {
        OneSignal.promptForPushNotifications(false, null);
    }

    public void onError(Ad ad, AdError adError) {}

    public void onAdLoaded(Ad ad) {
        interstitialAd.show();
    }

    public void onAdClicked(Ad ad) {}

    public void onLoggingImpression(Ad ad) {
        Log.d("TAG", "Interstitial ad impression logged!");
    }
}
