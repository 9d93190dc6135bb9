package com.lanberia.horrorringcalling;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

class ScratchAdListener implements AdListener {
    @Override
    public void onError(Ad ad, AdError adError) {
        throw null;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        throw null;
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
