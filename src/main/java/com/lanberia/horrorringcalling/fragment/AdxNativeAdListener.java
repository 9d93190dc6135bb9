/*
 * Listens to the Ad Manager native ad load that HomeFragment.onCreateView starts. The builder's
 * forNativeAd handler puts the ad into nativeTemplate, and this listener only decides whether the
 * container around it is visible.
 */
package com.lanberia.horrorringcalling.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Toggles nativeAdContainer rather than bannerContainer: visible once loaded, gone on
 * failure. Impressions only pass to super.
 */
class AdxNativeAdListener extends AdListener {
    public final HomeFragment fragment;

    public AdxNativeAdListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        // super runs first in each override, so the base AdListener behaviour is kept before the
        // container changes.
        super.onAdFailedToLoad(adError);
        fragment.binding.layoutBanner.nativeAdContainer.setVisibility(View.GONE);
    }

    public void onAdImpression() {
        super.onAdImpression();
    }

    public void onAdLoaded() {
        super.onAdLoaded();
        fragment.binding.layoutBanner.nativeAdContainer.setVisibility(View.VISIBLE);
    }
}
