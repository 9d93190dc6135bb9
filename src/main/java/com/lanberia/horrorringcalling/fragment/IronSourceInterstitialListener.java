/*
 * Handles the LevelPlay interstitial that HomeFragment loads when neither the fb nor the adx
 * branch applies. An interstitial is shown as soon as it is ready, and failures, opening, clicks
 * and closing are ignored.
 */
package com.lanberia.horrorringcalling.fragment;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

class IronSourceInterstitialListener implements LevelPlayInterstitialListener {
    public IronSourceInterstitialListener() {
    }

    public void onAdReady(AdInfo adInfo) {
        // The interstitial is shown from inside the ready callback, with no check on whether the
        // screen is still in front.
        IronSource.showInterstitial();
    }

    public void onAdLoadFailed(IronSourceError ironSourceError) {

    }

    public void onAdOpened(AdInfo adInfo) {

    }

    public void onAdShowSucceeded(AdInfo adInfo) {

    }

    public void onAdShowFailed(IronSourceError ironSourceError, AdInfo adInfo) {

    }

    public void onAdClicked(AdInfo adInfo) {

    }

    public void onAdClosed(AdInfo adInfo) {

    }
}
