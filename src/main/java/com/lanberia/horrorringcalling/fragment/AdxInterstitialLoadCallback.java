/*
 * Receives the result of the Ad Manager interstitial load started in HomeFragment.onCreateView. A
 * loaded ad is shown straight away on the fragment's cached activity, and load failures are
 * ignored.
 */
package com.lanberia.horrorringcalling.fragment;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;

class AdxInterstitialLoadCallback extends AdManagerInterstitialAdLoadCallback {
    public final HomeFragment fragment;

    public AdxInterstitialLoadCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onAdFailedToLoad(@NonNull LoadAdError interstitialAdError) {
    }

    public void onAdLoaded(@NonNull AdManagerInterstitialAd interstitialAd) {
        // The ad is shown on the Activity that HomeFragment stored in its activity field, so
        // onCreateView must have assigned that field before this load completes.
        interstitialAd.show(fragment.activity);
        // The callback is attached after show() is called, and its handlers are all empty.
        interstitialAd.setFullScreenContentCallback(new AdxFullScreenCallback());
    }
}
