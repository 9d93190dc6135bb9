package com.lanberia.horrorringcalling;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

/**
 * The scratch screen's Facebook banner: the container is shown when the banner loads and hidden
 * on error.
 */
class ScratchAdListener implements AdListener {
    public final ScratchActivity activity;

    public ScratchAdListener(ScratchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        activity.binding.banner.bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        activity.binding.banner.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
